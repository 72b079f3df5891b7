/*
 * Holds the decompression-algorithm settings as plain ints with defaults, and checks them with
 * validate(). Callers set the fields through the setters and then call validate(). It returns
 * every broken rule as one newline-terminated message string, or an empty string when all checks
 * pass. Only the parameters that belong to the selected algorithm are checked.
 */
package it.torleza.divelogger.model;

import java.io.Serializable;

public class AlgorithmSettings extends Modello implements Serializable {
	private int activeAlgorithm = 0; // Default 0
	private int gfHigh = 90; // Default 90
	private int gfLow = 80; // Default 80
	private int shape = 50; // Default 50
	private int r0 = 50; // Default 50
	private int buhlThreshIdx = 0; // Default 0
	
	public AlgorithmSettings(){
		
	}

	public int getActiveAlgorithm() {
		return activeAlgorithm;
	}

	public void setActiveAlgorithm(int activeAlgorithm) {
		this.activeAlgorithm = activeAlgorithm;
	}

	public int getGfHigh() {
		return gfHigh;
	}

	public void setGfHigh(int gfHigh) {
		this.gfHigh = gfHigh;
	}

	public int getGfLow() {
		return gfLow;
	}

	public void setGfLow(int gfLow) {
		this.gfLow = gfLow;
	}

	public int getShape() {
		return shape;
	}

	public void setShape(int shape) {
		this.shape = shape;
	}

	public int getR0() {
		return r0;
	}

	public void setR0(int r0) {
		this.r0 = r0;
	}

	public int getBuhlThreshIdx() {
		return buhlThreshIdx;
	}

	public void setBuhlThreshIdx(int buhlThreshIdx) {
		this.buhlThreshIdx = buhlThreshIdx;
	}
	
	/**
	 * Checks run in sequence and append to the result, so one call can report several errors. For
	 * example, gfLow 80 with gfHigh 75 fails twice: gfHigh is below max(70, 80) = 80, and gfLow is
	 * above gfHigh. An activeAlgorithm outside 0–2 gets its own message and skips every parameter
	 * check.
	 */
	public String validate(){
		String result="";
		//Verifica tipo algoritmo (0-1-2)
		if(activeAlgorithm<0 || activeAlgorithm>2) result+="Non è possibile settare il tipo di algoritmo selezionato\n";
		//Verifica dei parametri
		if(activeAlgorithm ==0) {
			//Verifica GF High
			if(gfHigh<Math.max(70, gfLow) || gfHigh>100)  result+="Non è possibile settare il valore di GF High indicato\n";
			//Verifica GF Low
			if(gfLow<30 || gfLow>gfHigh) result+="Non è possibile settare il valore di GF Low indicato\n";
			//Verifica Shape
			if(shape<0 || shape>100) result+="Non è possibile settare il valore di GF Shape indicato\n";
		
		}
		// R0 (40–100) is checked for algorithms 1 and 2.
		if(activeAlgorithm ==1 || activeAlgorithm ==2) {
			//Verifica parametro R0
			if(r0<40 || r0>100)  result+="Non è possibile settare il valore di R0 indicato\n";
		}
		// Only algorithm 2 also checks the threshold index, from -2 to 2 inclusive.
		if( activeAlgorithm ==2) {
			//Verifica parametro thres
			if(buhlThreshIdx<-2 || buhlThreshIdx>2)  result+="Non è possibile settare il valore di Threshold Index indicato\n";
		}
		
		return result;
	}
}
