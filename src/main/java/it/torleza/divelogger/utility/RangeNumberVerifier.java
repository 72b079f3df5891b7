/*
 * Accepts a trimmed int between min and max, with both ends included, painting the field white or
 * red. Blank text passes only when required is false. For min 1 and max 10, "10" passes, while
 * "11" and "0" turn red.
 */
package it.torleza.divelogger.utility;

import java.awt.Color;
import java.awt.EventQueue;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class RangeNumberVerifier extends InputVerifier {

	public JComponent input;
	boolean required;
	int min;
	int max;
	
	/**
	 * The bounds are stored as given; if min is above max, no number can pass.
	 */
	public RangeNumberVerifier(boolean required, int min, int max) {
		super();
		this.required = required;
		this.min = min;
		this.max = max;
	}

	@Override
	public boolean verify(JComponent input) {
		this.input = input;
		try {
			JTextField tf = (JTextField) input;
			String text = tf.getText();
			if (!required && text.trim().length() == 0) {
				new Evidenza(input, Color.white).start();
				return true;
			}
			// A non-number throws here and falls to the catch, so it gives red and false just like
			// an out-of-range value.
			int i = Integer.parseInt(text.trim());
			if (i < this.min || i > this.max)
			{
				new Evidenza(input, Color.red).start();
				return false;
			}
			
			new Evidenza(input, Color.white).start();
			return true;

		} catch (Throwable t) {
			new Evidenza(input, Color.red).start();
			return false;
		}
	}

	private class Evidenza extends Thread {

		JComponent input;
		Color color;

		public Evidenza(JComponent input, Color color) {
			this.input = input;
			this.color = color;
		}

		@Override
		public void run() {
			EventQueue.invokeLater(new Runnable() {

				@Override
				public void run() {
					input.setBackground(color);
				}
			});

		}
	}
}
