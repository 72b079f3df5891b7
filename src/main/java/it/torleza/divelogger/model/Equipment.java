/*
 * Plain Modello holder for one piece of equipment's type, version numbers, serial number and a
 * pending Command. All members are direct getters and setters except getSoftwareString. That
 * method reports only the long version number; the separate major, minor, patch and deco-firmware
 * fields are never combined into it.
 */
package it.torleza.divelogger.model;

import it.torleza.divelogger.communication.protocol.Command;

import java.io.Serializable;

public class Equipment extends Modello implements Serializable {

	private int equipType;
	private long longVersion;

	//versione short
	private int versionMajor; //versione numerica
	private int versionMinor; //versione numerica
	private int versionPatch; //versione numerica
	private int versionDecoFw; //versione numerica
	private long serialNumber;
	/**
	 * Starts as null and changes only through setNextCommand, so readers must check it first.
	 */
	private Command nextCommand = null;
	

	public int getEquipType() {
		return equipType;
	}

	public void setEquipType(int equipType) {
		this.equipType = equipType;
	}

	public int getVersionMajor() {
		return versionMajor;
	}

	public void setVersionMajor(int versionMajor) {
		this.versionMajor = versionMajor;
	}

	public int getVersionMinor() {
		return versionMinor;
	}

	public void setVersionMinor(int versionMinor) {
		this.versionMinor = versionMinor;
	}

	public int getVersionPatch() {
		return versionPatch;
	}

	public void setVersionPatch(int versionPatch) {
		this.versionPatch = versionPatch;
	}

	public int getVersionDecoFw() {
		return versionDecoFw;
	}

	public void setVersionDecoFw(int versionDecoFw) {
		this.versionDecoFw = versionDecoFw;
	}

	public long getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(long serialNumber) {
		this.serialNumber = serialNumber;
	}

	public long getLongVersion() {
		return longVersion;
	}

	public void setLongVersion(long longVersion) {
		this.longVersion = longVersion;
	}
	
	/**
	 * Renders longVersion as a plain decimal string, for example 10203 becomes "10203". It ignores
	 * the short version fields.
	 */
	public String getSoftwareString(){
		return getLongVersion()+"";
	}

	public Command getNextCommand() {
		return nextCommand;
	}

	public void setNextCommand(Command nextCommand) {
		this.nextCommand = nextCommand;
	}
	
	
}
