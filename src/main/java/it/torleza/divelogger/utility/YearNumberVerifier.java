package it.torleza.divelogger.utility;

import java.awt.Color;
import java.awt.EventQueue;
import java.util.regex.Pattern;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

// Verifica che sia un numero di 4 caratteri, vuoti li considera validi.
public class YearNumberVerifier extends InputVerifier {

	private static Pattern pattern = Pattern.compile("^\\d{2}/\\d{2}/\\d{4}$");

	@Override
	public boolean verify(JComponent input) {
		try {
			JTextField tf = (JTextField) input;
			String text = tf.getText();
			// Blank text is always valid; there is no required option.
			if (text.trim().equals("")) {
				new Evidenza(input, Color.white).start();
				return true;
			}
			// Exactly four trimmed characters, the first a digit, which must then parse as an int.
			// "2020" passes, "20a0" fails, and so does a sign, as in "-123", that parseInt accepts.
			if (text.trim().length() != 4 || !Character.isDigit(text.trim().charAt(0))) {
				new Evidenza(input, Color.red).start();
				return false;
			}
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
