/*
 * Stores dive-mode settings as ints with defaults, and validate() checks each one against a fixed
 * inclusive range. Every check runs regardless of divingCircuit. Each failure appends its own
 * newline-terminated message, and an empty result means all values passed. The defaults pass: 1400
 * and 1600 both fall within their ranges, and 1600 sits exactly on the upper bound.
 */
package it.torleza.divelogger.model;

import java.io.Serializable;

public class DiveSettings extends Modello implements Serializable {
	private int divingCircuit = 0; // default 0
	private int setPointMbar = 1400; // default 1400
	private int maxPPO2 = 1600; // default 1600
	private int safetyStop = 1; // 0=no 1=yes --- default 1
	private int safetyStopMin = 5; // Default 5
	
	public DiveSettings(){
	}

	public int getDivingCircuit() {
		return divingCircuit;
	}

	public void setDivingCircuit(int divingCircuit) {
		this.divingCircuit = divingCircuit;
	}

	public int getSetPointMbar() {
		return setPointMbar;
	}

	public void setSetPointMbar(int setPointMbar) {
		this.setPointMbar = setPointMbar;
	}

	public int getMaxPPO2() {
		return maxPPO2;
	}

	public void setMaxPPO2(int maxPPO2) {
		this.maxPPO2 = maxPPO2;
	}

	public int getSafetyStop() {
		return safetyStop;
	}

	public void setSafetyStop(int safetyStop) {
		this.safetyStop = safetyStop;
	}

	public int getSafetyStopMin() {
		return safetyStopMin;
	}

	public void setSafetyStopMin(int safetyStopMin) {
		this.safetyStopMin = safetyStopMin;
	}
	
	/**
	 * Example: setPointMbar 300 and safetyStopMin 40 give two messages, one for the setpoint
	 * (below 400) and one for the safety stop minutes (above 30). Every other default still
	 * passes.
	 */
	public String validate(){
		String result="";
		//Verifica del circuito (0-1-2)
		if(divingCircuit<0 || divingCircuit>2) result+="Non è possibile settare il tipo immersione selezionato\n";
		//Verifica set point
		if(setPointMbar<400 || setPointMbar>1600) result+="Non è possibile settare il setpoint indicato\n";
		//Verifica max ppo2
		if(maxPPO2<700 || maxPPO2>1600) result+="Non è possibile settare il maxppo2 indicato\n";
		//Verifica safetystop (0-1)
		if(safetyStop<0 || safetyStop>1) result+="Non è possibile settare lo safety stop indicato\n";
		//Verifica tempo safetystop
		if(safetyStopMin<1 || safetyStopMin>30) result+="Non è possibile settare lo safety stop min indicato\n";
		return result;
	}
}
