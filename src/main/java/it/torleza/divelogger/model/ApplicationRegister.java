/*
 * Plain Modello holder with eight boolean flags, each false until set, and one Command reference
 * that starts as null. The class has no logic: every member is a direct getter or setter, and no
 * field's value affects another. Any meaning of the flags, or any use of the stored Command, lies
 * in the code that reads them.
 */
package it.torleza.divelogger.model;

import it.torleza.divelogger.communication.protocol.Command;

public class ApplicationRegister extends Modello{
	private boolean chrono = false;
	private boolean mixAnalyzer = false;
	private boolean pitchAndRoll = false;
	private boolean moon = false;
	private boolean magnetometer = false;
	private boolean gps = false;
	private boolean fitness = false;
	private boolean ethilometer = false;
	/**
	 * Stays null until setNextCommand is called, so readers must handle null.
	 */
	private Command nextCommand = null;
	public boolean isChrono() {
		return chrono;
	}
	public void setChrono(boolean chrono) {
		this.chrono = chrono;
	}
	public boolean isMixAnalyzer() {
		return mixAnalyzer;
	}
	public void setMixAnalyzer(boolean mixAnalyzer) {
		this.mixAnalyzer = mixAnalyzer;
	}
	public boolean isPitchAndRoll() {
		return pitchAndRoll;
	}
	public void setPitchAndRoll(boolean pitchAndRoll) {
		this.pitchAndRoll = pitchAndRoll;
	}
	public boolean isMoon() {
		return moon;
	}
	public void setMoon(boolean moon) {
		this.moon = moon;
	}
	public boolean isMagnetometer() {
		return magnetometer;
	}
	public void setMagnetometer(boolean magnetometer) {
		this.magnetometer = magnetometer;
	}
	public boolean isGps() {
		return gps;
	}
	public void setGps(boolean gps) {
		this.gps = gps;
	}
	public boolean isFitness() {
		return fitness;
	}
	public void setFitness(boolean fitness) {
		this.fitness = fitness;
	}
	public boolean isEthilometer() {
		return ethilometer;
	}
	public void setEthilometer(boolean ethilometer) {
		this.ethilometer = ethilometer;
	}
	public Command getNextCommand() {
		return nextCommand;
	}
	public void setNextCommand(Command nextCommand) {
		this.nextCommand = nextCommand;
	}
	
	
	
}
