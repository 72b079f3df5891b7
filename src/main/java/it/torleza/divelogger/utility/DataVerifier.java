package it.torleza.divelogger.utility;

import java.awt.Color;
import java.awt.EventQueue;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Checks dd/MM/yyyy dates. A valid date turns the background white and an invalid one red. Blank
 * text passes only when required is false.
 */
public class DataVerifier extends InputVerifier {

	private static Pattern pattern = Pattern.compile("^\\d{2}/\\d{2}/\\d{4}$");
	public JComponent input;

	boolean required;

	/**
	 * Leaves required false, so blank text is accepted.
	 */
	public DataVerifier() {
	}

	public DataVerifier(boolean required) {
		this.required = required;
	}

	@Override
	public boolean verify(JComponent input) {
		this.input = input;
		try {
			// A component that is not a JTextField throws here and is reported as invalid by the
			// catch below.
			JTextField tf = (JTextField) input;
			String text = tf.getText();
			if (!required && text.trim().length() == 0) {
				new Evidenza(input, Color.white).start();
				return true;
			}
			if (isValidDate(text)) {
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

	public boolean isValidDate(String inDate) {

		if (inDate == null)
			return false;

		// set the format to use as a constructor argument
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

		// The pattern is 10 characters long, so "1/2/2020" (8 characters) is rejected before
		// parsing, even though the dd and MM fields alone would read it. The text must also be
		// two, two and four digits, since parse stops early on "01/02/202x" or "1/02/20201".
		if (inDate.trim().length() != dateFormat.toPattern().length() || !pattern.matcher(inDate.trim()).matches())
			return false;

		// Strict parsing makes out-of-range values such as 31/02/2020 fail instead of rolling over
		// into March.
		dateFormat.setLenient(false);

		try {
			// parse the inDate parameter
			dateFormat.parse(inDate.trim());
		} catch (ParseException pe) {
			return false;
		}
		return true;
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
			// The extra thread only posts the color change. The background itself is set on the
			// event dispatch thread.
			EventQueue.invokeLater(new Runnable() {

				@Override
				public void run() {
					input.setBackground(color);
				}
			});

		}
	}
}
