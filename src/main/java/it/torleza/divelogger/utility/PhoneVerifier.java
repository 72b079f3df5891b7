/*
 * Checks a phone text field against a plus-and-digits pattern. The background is painted white on
 * a match and red on a mismatch, and the change is queued on the event dispatch thread from a new
 * thread. Blank text passes the InputVerifier override.
 */
package it.torleza.divelogger.utility;

import java.awt.Color;
import java.awt.EventQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

// Verifica che sia una stringa vuota oppure un "+" seguito da 7-15 cifre, senza spazi
public class PhoneVerifier extends InputVerifier {

	/**
	 * For example, "+390612345", with 9 digits, passes, while "+39 06 12345" fails on its spaces
	 * and "0612345" fails without the plus sign.
	 */
	private static Pattern pattern = Pattern.compile("^\\+\\d{7,15}$");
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
			// The untrimmed text is matched, so a leading or trailing space makes a number fail.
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

	/**
	 * Swing's focus handling calls only the one-argument verify, so this form runs only when code
	 * calls it by name.
	 */
	public boolean verify(JComponent input, boolean required) {
		this.input = input;
		try {
			JTextField tf = (JTextField) input;
			String text = tf.getText();
			if (text.trim().equals("")) {
				new Evidenza(input, Color.red).start();
				return true;
			}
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
	
	/**
	 * Swing components are meant to be changed on the event dispatch thread, so this thread only
	 * posts the color change there and then ends.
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
