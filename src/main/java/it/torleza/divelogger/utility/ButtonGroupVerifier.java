/*
 * Checks that at least one button in a Swing ButtonGroup is selected, then colors the group's
 * check boxes and radio buttons to show the result. They turn black when something is selected,
 * and red when nothing is or when the scan throws. The recolor is handed to a new thread, which
 * queues it on the event dispatch thread, so verify returns before the color is applied.
 */
package it.torleza.divelogger.utility;

import java.awt.Color;
import java.awt.EventQueue;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

public class ButtonGroupVerifier{
	/**
	 * Overwritten on every call with the last group checked.
	 */
	public ButtonGroup input;

    public boolean verify(ButtonGroup input) 
    {
        this.input = input;
        try 
        {
        	Enumeration<AbstractButton> buttons = input.getElements();
			while (buttons.hasMoreElements()) 
			{
				AbstractButton b = buttons.nextElement();
				if( b.isSelected())
				{
					// The scan stops at the first selected button; later buttons are not examined.
					new Evidenza(input, Color.black).start();
					return true;
				}
			}
        	
        	
            new Evidenza(input, Color.red).start();
            return false;
        } 
        catch (Throwable t) 
        {
            // Any exception or error during the scan is reported as false and red.
            new Evidenza(input, Color.red).start();
            return false;
        }
    }

    private class Evidenza extends Thread {

        ButtonGroup input;
        Color color;

        public Evidenza(ButtonGroup input, Color color) {
            this.input = input;
            this.color = color;
        }

        @Override
        public void run() {
            EventQueue.invokeLater(new Runnable() {

                @Override
                public void run() {
                	Enumeration<AbstractButton> buttons = input.getElements();
        			while (buttons.hasMoreElements())
        			{
        				AbstractButton b = buttons.nextElement();
        				// Only JCheckBox and JRadioButton members are recolored; other button
        				// types in the group keep their foreground.
        				if (b instanceof JCheckBox) 
        				{
        					b.setForeground(color);
        				}
        				
        				if (b instanceof JRadioButton) 
        				{
        					b.setForeground(color);
        				}
        			}
                	
                }
            });

        }
    }
}
