package it.torleza.divelogger.model;

import java.io.File;

/**
 * Node of the log book tree (ModelloAlbero) and of the DAN dialog's tree. The type tells the
 * level: 0 the root, 1 the folder of one device (named by its serial number), 2 a dive file.
 */
public class TreeLeaf {

	private int tipo;
	/**
	 * Null for the root.
	 */
	private File file;

	public TreeLeaf(int tipo, File file) {
		this.tipo = tipo;
		this.file = file;
	}

	public int getTipo() {
		return tipo;
	}

	public File getFile() {
		return file;
	}

	/**
	 * The text shown in the tree: the log book title for the root, the serial number for a device
	 * folder and the dive number for a dive file (000042.xml shows 42).
	 */
	@Override
	public String toString() {
		if (tipo == 0) {
			return Messages.getInstance().getProperty("Logbook");
		} else if (tipo == 1) {
			return file.getName();
		}
		return String.valueOf(Integer.parseInt(file.getName().replace(".xml", "")));
	}
}
