/*
 * Accepts text that parses as an int after trimming, painting the field white, or red on failure.
 * With required false, blank text also passes. Any exception, including a bad number or a
 * component that is not a JTextField, gives false.
 */
package it.torleza.divelogger.utility;

import java.awt.Color;
import java.awt.EventQueue;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class GenericNumberVerifier extends InputVerifier {

	public JComponent input;

	boolean required;

	public GenericNumberVerifier(boolean required) {
		super();
		this.required = required;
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
			// The parsed value is discarded; all that matters is that no exception is thrown. "42"
			// passes, while "4.2" and "99999999999", which is beyond int range, fail.
			Integer.parseInt(text.trim());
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
