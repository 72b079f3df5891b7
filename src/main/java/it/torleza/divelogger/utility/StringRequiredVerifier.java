/*
 * Passes a text field only when it holds at least one non-whitespace character, painting it white.
 * Otherwise the field is painted red and verify returns false, so "  " fails and " a " passes.
 */
package it.torleza.divelogger.utility;

import java.awt.Color;
import java.awt.EventQueue;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class StringRequiredVerifier extends InputVerifier {

	public JComponent input;

	public StringRequiredVerifier() {
		super();
	}

	@Override
	public boolean verify(JComponent input) {
		this.input = input;
		try {
			JTextField tf = (JTextField) input;
			String text = tf.getText();
			// Because of the trim, text made only of spaces, tabs or line breaks counts as empty.
			if (text.trim().length() > 0) {
				new Evidenza(input, Color.white).start();
				return true;
			}
			new Evidenza(input, Color.red).start();
			return false;

		} catch (Throwable t) {
			new Evidenza(input, Color.red).start();
			return false;
		}
	}

	/**
	 * Exists only to post the background change onto the event dispatch thread, then ends.
	 */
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
