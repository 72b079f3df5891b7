/*
 * Holds the answers for one DAN event report as plain fields with getters and setters. The class
 * does no validation and no cross-field logic. Strings default to empty, booleans to false and
 * ints to 0, so an unfilled report still reads without nulls, except for the segment list. Unlike
 * the settings classes here, it neither extends Modello nor implements Serializable.
 */
package it.torleza.divelogger.model;

import java.util.ArrayList;

public class DanEventInfo {
	private String danEventGroup = "";
	
	private boolean esposizione48Ore = false;
	
	/**
	 * The end of the exposure is split between a free-form date string and a separate int hour.
	 * Nothing here parses or checks the date string, and it starts empty.
	 */
	private String esposizioneFineData = "";
	private int esposizioneFineOra = 0;
	/**
	 * Hours and minutes are stored as separate ints, with no range check or carry between them.
	 */
	private int altitudineOre = 0;
	private int altitudineMinuti = 0;

	/**
	 * These three flags are independent booleans, so any combination, including all or none, can
	 * be set at once.
	 */
	private boolean esposizioneTipoAereoCommerciale = false;
	private boolean esposizioneTipoTerra = false; // o mare in Altitudine
	private boolean esposizioneTipoAereoPressurizzato = false;
	/**
	 * This metre value, like the one below, is kept as text and is not converted or checked. It
	 * pairs with its boolean flag only by name.
	 */
	private String esposizioneTipoTerraMt = ""; // Altitudine mare
	private String esposizioneTipoAereoPressurizzatoMt = "";

	/**
	 * The description string is kept even when sintomi is false; nothing clears it.
	 */
	private boolean sintomi = false;
	private String sintomiDescrizione = "";
	
	/**
	 * Unlike the other fields, this starts as null until setSegmenti is called. getSegmenti
	 * returns the stored list itself, so changes made through it change this object.
	 */
	private ArrayList<DiveSegment> segmenti;
	

	public String getDanEventGroup() {
		return danEventGroup;
	}

	public void setDanEventGroup(String danEventGroup) {
		this.danEventGroup = danEventGroup;
	}

	public boolean isEsposizione48Ore() {
		return esposizione48Ore;
	}

	public void setEsposizione48Ore(boolean esposizione48Ore) {
		this.esposizione48Ore = esposizione48Ore;
	}

	public String getEsposizioneFineData() {
		return esposizioneFineData;
	}

	public void setEsposizioneFineData(String esposizioneFineData) {
		this.esposizioneFineData = esposizioneFineData;
	}

	public boolean isEsposizioneTipoAereoCommerciale() {
		return esposizioneTipoAereoCommerciale;
	}

	public void setEsposizioneTipoAereoCommerciale(
			boolean esposizioneTipoAereoCommerciale) {
		this.esposizioneTipoAereoCommerciale = esposizioneTipoAereoCommerciale;
	}

	public boolean isEsposizioneTipoTerra() {
		return esposizioneTipoTerra;
	}

	public void setEsposizioneTipoTerra(boolean esposizioneTipoTerra) {
		this.esposizioneTipoTerra = esposizioneTipoTerra;
	}

	public boolean isEsposizioneTipoAereoPressurizzato() {
		return esposizioneTipoAereoPressurizzato;
	}

	public void setEsposizioneTipoAereoPressurizzato(
			boolean esposizioneTipoAereoPressurizzato) {
		this.esposizioneTipoAereoPressurizzato = esposizioneTipoAereoPressurizzato;
	}

	public String getEsposizioneTipoTerraMt() {
		return esposizioneTipoTerraMt;
	}

	public void setEsposizioneTipoTerraMt(String esposizioneTipoTerraMt) {
		this.esposizioneTipoTerraMt = esposizioneTipoTerraMt;
	}

	public String getEsposizioneTipoAereoPressurizzatoMt() {
		return esposizioneTipoAereoPressurizzatoMt;
	}

	public void setEsposizioneTipoAereoPressurizzatoMt(
			String esposizioneTipoAereoPressurizzatoMt) {
		this.esposizioneTipoAereoPressurizzatoMt = esposizioneTipoAereoPressurizzatoMt;
	}

	

	public boolean isSintomi() {
		return sintomi;
	}

	public void setSintomi(boolean sintomi) {
		this.sintomi = sintomi;
	}

	public ArrayList<DiveSegment> getSegmenti() {
		return segmenti;
	}

	public void setSegmenti(ArrayList<DiveSegment> segmenti) {
		this.segmenti = segmenti;
	}

	public int getEsposizioneFineOra() {
		return esposizioneFineOra;
	}

	public void setEsposizioneFineOra(int esposizioneFineOra) {
		this.esposizioneFineOra = esposizioneFineOra;
	}

	public int getAltitudineOre() {
		return altitudineOre;
	}

	public void setAltitudineOre(int altitudineOre) {
		this.altitudineOre = altitudineOre;
	}

	public int getAltitudineMinuti() {
		return altitudineMinuti;
	}

	public void setAltitudineMinuti(int altitudineMinuti) {
		this.altitudineMinuti = altitudineMinuti;
	}

	public String getSintomiDescrizione() {
		return sintomiDescrizione;
	}

	public void setSintomiDescrizione(String sintomiDescrizione) {
		this.sintomiDescrizione = sintomiDescrizione;
	}

	
	
	

}
