package it.torleza.divelogger.utility;

import java.awt.Color;
import java.awt.EventQueue;

import javax.swing.InputVerifier;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Passes a combo box where something beyond the first entry (the localized select text) is
 * chosen. Otherwise the combo turns red.
 */
public class ComboVerifier extends InputVerifier {

	public JComponent input;

	public ComboVerifier() {
		super();
	}

	@Override
	public boolean verify(JComponent input) {
		this.input = input;
		try {
			JComboBox<?> cb = (JComboBox<?>) input;
			// Index 0 is the select entry and -1 means nothing chosen.
			if (cb.getSelectedIndex() > 0) {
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
