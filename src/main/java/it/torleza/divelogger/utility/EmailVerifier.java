/*
 * Checks an email text field. Blank or whitespace-only text passes; otherwise the raw text must
 * match the pattern. The background turns white on success and red on failure, and the recolor is
 * queued on the event dispatch thread from a new thread.
 */
package it.torleza.divelogger.utility;

import java.awt.Color;
import java.awt.EventQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

// Accetta le stringhe vuote e quelle che
// corrispondono ad un pattern di email
public class EmailVerifier extends InputVerifier {

	private static Pattern pattern = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}$");
	/**
	 * Overwritten on each call with the last component checked.
	 */
	public JComponent input;

	@Override
	public boolean verify(JComponent input) {
		this.input = input;
		try {
			JTextField tf = (JTextField) input;
			String text = tf.getText();
			if (text.trim().equals("")) {
				new Evidenza(input, Color.white).start();
				return true;
			}
			// The untrimmed text is matched, so spaces around an address make it fail.
			Matcher matcher = pattern.matcher(text);
			if (matcher.matches()) {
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
