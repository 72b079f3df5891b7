package it.torleza.divelogger.model;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only table of the gas changes of a dive, one row per entry of DiveSegment.getMixes(): the
 * time, the mix and the depth of the change (entries 0 to 2 of each row).
 */
public class MixGasesTableModel extends AbstractTableModel {

	private ArrayList<String[]> mixes;

	public MixGasesTableModel(ArrayList<String[]> mixes) {
		this.mixes = mixes;
	}

	@Override
	public int getRowCount() {
		return mixes.size();
	}

	@Override
	public int getColumnCount() {
		return 3;
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
			case 0:
				return Messages.getInstance().getProperty("Logbook.mixGas.tempo");
			case 1:
				return Messages.getInstance().getProperty("Logbook.mixGas.miscela");
			default:
				return Messages.getInstance().getProperty("Logbook.mixGas.profondita");
		}
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		return mixes.get(rowIndex)[columnIndex];
	}
}
