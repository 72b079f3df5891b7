/*
 * Plain data object behind the dive details form. Most fields have a getter and a setter that
 * store and return the value unchanged, with no range check. The buddy list is edited in place
 * through its row methods. The four equipment combo positions also have a string getter that works
 * out, on each call, the number the position shows, or "" when nothing is chosen. Only the
 * position is stored, so the shown value always follows from it.
 */
package it.torleza.divelogger.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable holder for the details of one dive: place, kind of dive, physical conditions,
 * equipment and buddies, filled by the Details panels and saved by XStream as diveInfo, so the
 * field names are the file format. Choices are stored as codes (the position of the chosen button
 * or combo entry) that start at -1, meaning not filled; texts start as "" and flags as false.
 */
public class DiveInfo implements Serializable {

	// Luogo
	private String luogoluogoImmersione = "";
	/**
	 * Place texts are free strings stored as typed; nothing here checks or parses them.
	 */
	private String luogoNazione = "";
	private String luogoRegione = "";
	private String luogoProvincia = "";
	private String luogoCitta = "";
	private String luogoPorto = "";
	/**
	 * The GPS coordinates are kept as text, so any format the user types is saved as is.
	 */
	private String luogoGPSLat1 = "";
	private String luogoGPSLon1 = "";
	/**
	 * Altitude is text too, with no unit or number check.
	 */
	private String luogoAltitudine = "";
	/**
	 * Choice code, -1 until a choice is set.
	 */
	private int luogoAcqua = -1;
	private int luogoPosizione = -1;
	/**
	 * Free text that goes with the luogoPosizione choice; both are stored whatever the choice is.
	 */
	private String luogoPosizioneAltro = "";
	private int luogoAmbiente = -1;
	/**
	 * The field name is used as it stands; since the field names are the saved element names,
	 * changing it changes the element written.
	 */
	private String luohoAmbienteAltro = "";
	/**
	 * Choice code, -1 until set, like luogoCorrente below.
	 */
	private int luogoVisibilita = -1;
	private int luogoCorrente = -1;
	/**
	 * Weather values are free text, not numbers.
	 */
	private String luogoMeteoVento = "";
	private String luogoMeteoAltezza = "";
	private String luogoMeteoCondizioniMarine = "";
	// Tipologia
	private int tipologiaProgramma = -1;
	/**
	 * Each tipologia choice code is followed by its free-text companion in this block.
	 */
	private String tipologiaProgrammaAltro = "";
	private int tipologiaProposito = -1;
	private String tipologiaPropositoAltro = "";
	private int tipologiaDivePlan = -1;
	private String tipologiaDivePlanAltro = "";
	private int tipologiaTabelle = -1;
	private String tipologiaTabelleAltro = "";
	// Condizioni fisiche
	private int condizioniComeTiSenti = -1;
	/**
	 * Condition codes, all -1 until set; condizioniComeTiSenti above uses a different prefix, and
	 * its getter and setter follow it.
	 */
	private int condizioneQuantoEsercizio = -1;
	private int condizioneAlcolici = -1;
	private int condizioneSforzo = -1;
	private int condizioneCondizioneTermica = -1;
	/**
	 * Fifteen independent flags, one per medication checkbox; any number of them can be true
	 * together.
	 */
	private boolean condizioneFarmaci1 = false;
	private boolean condizioneFarmaci2 = false;
	private boolean condizioneFarmaci3 = false;
	private boolean condizioneFarmaci4 = false;
	private boolean condizioneFarmaci5 = false;
	private boolean condizioneFarmaci6 = false;
	private boolean condizioneFarmaci7 = false;
	private boolean condizioneFarmaci8 = false;
	private boolean condizioneFarmaci9 = false;
	private boolean condizioneFarmaci10 = false;
	private boolean condizioneFarmaci11 = false;
	private boolean condizioneFarmaci12 = false;
	private boolean condizioneFarmaci13 = false;
	private boolean condizioneFarmaci14 = false;
	private boolean condizioneFarmaci15 = false;
	/**
	 * Free text that goes with the medication flags.
	 */
	private String condizioneFarmaciAltro = "";
	/**
	 * Eleven independent problem flags, all false by default.
	 */
	private boolean condizioneProblemi1 = false;
	private boolean condizioneProblemi2 = false;
	private boolean condizioneProblemi3 = false;
	private boolean condizioneProblemi4 = false;
	private boolean condizioneProblemi5 = false;
	private boolean condizioneProblemi6 = false;
	private boolean condizioneProblemi7 = false;
	private boolean condizioneProblemi8 = false;
	private boolean condizioneProblemi9 = false;
	private boolean condizioneProblemi10 = false;
	private boolean condizioneProblemi11 = false;
	private String condizioneProblemiAltro = "";
	// Attrezzatura
	private int attrezzaturaTipoMuta = -1;
	/**
	 * Free text that goes with the suit type code.
	 */
	private String attrezzaturaTipoMutaAltro = "";
	private int attrezzaturaAttrezzatura = -1;
	private int attrezzaturaTipoBoccaglio = -1;
	private String attrezzaturaTipoBoccaglioAltro = "";
	/**
	 * Choice code for the bottom mix, -1 until set; its nitrox percentage is the separate index
	 * below.
	 */
	private int attrezzaturaMiscelaFondo = -1;
	/**
	 * Index into the EAN21..EAN99 list, so index i means EAN(i + 21). The same holds for the deco gas.
	 */
	private int attrezzaturaMiscelaFontoNitrox = 0;
	/**
	 * Choice code for the deco gas, -1 until set.
	 */
	private int attrezzaturaGasDeco = -1;
	/**
	 * Starts at 0, not -1, so by the index rule above an untouched value already reads as EAN21;
	 * index 11, for example, means EAN32.
	 */
	private int attrezzaturaGasDecoNitrox = 0;
	/**
	 * These four are the positions in DetailsAttrezzatura's combos, where index 0 is the select
	 * entry. The getters without Int give the value that the position stands for.
	 */
	private int attrezzaturaPressioneInizialeInt = -1;
	/**
	 * Like the initial pressure, these start at -1; the derived getters give "" both for -1 and
	 * for the select entry at 0.
	 */
	private int attrezzaturaPressioneFinaleInt = -1;
	private int attrezzaturaVolumeBombolaInt = -1;
	private int attrezzaturaZavorraInt = -1;
	/**
	 * The mouthpiece problem flags are numbered from 0, while the equipment flags below start at
	 * 1.
	 */
	private boolean attrezzaturaProblemaBoccaglio0 = false;
	private boolean attrezzaturaProblemaBoccaglio1 = false;
	private boolean attrezzaturaProblemaBoccaglio2 = false;
	private boolean attrezzaturaProblemaBoccaglio3 = false;
	private boolean attrezzaturaProblemaBoccaglio4 = false;
	private boolean attrezzaturaProblemaAttrezzatura1 = false;
	private boolean attrezzaturaProblemaAttrezzatura2 = false;
	private boolean attrezzaturaProblemaAttrezzatura3 = false;
	private boolean attrezzaturaProblemaAttrezzatura4 = false;
	private boolean attrezzaturaProblemaAttrezzatura5 = false;
	private boolean attrezzaturaProblemaAttrezzatura6 = false;
	private boolean attrezzaturaProblemaAttrezzatura7 = false;
	private boolean attrezzaturaProblemaAttrezzatura8 = false;
	private boolean attrezzaturaProblemaAttrezzatura9 = false;
	private boolean attrezzaturaProblemaAttrezzatura10 = false;
	private boolean attrezzaturaProblemaAttrezzatura11 = false;
	/**
	 * Free text that goes with the equipment problem flags.
	 */
	private String attrezzaturaProblemaAttrezzaturaAltro = "";
	// Compagni
	/**
	 * One row per buddy: nome, cognome, email.
	 */
	private ArrayList<String[]> compagni = new ArrayList<String[]>();

	/**
	 * Returns the list itself, not a copy: rows added, removed or edited by the caller change this
	 * object directly.
	 */
	public ArrayList<String[]> getCompagni() {
		return compagni;
	}

	/**
	 * Appends an empty buddy row.
	 */
	public void addCompagnoRow() {
		// Each call adds a new three-element array, so rows never share storage, and a new buddy
		// starts with all three cells empty.
		compagni.add(new String[]{"", "", ""});
	}

	/**
	 * Removes the given row, as given by JTable.getSelectedRow(); -1 (no selection) removes nothing.
	 */
	public void removeCompagnoRow(int row) {
		// Both bounds are checked, so -1 and any index equal to or past the size leave the list
		// unchanged.
		if (row >= 0 && row < compagni.size()) {
			// Later rows move up one place: removing row 1 of three makes the old row 2 become row
			// 1.
			compagni.remove(row);
		}
	}

	/**
	 * Index k of the initial pressure combo holds 301 - k bar (the list goes from 300 down to 0).
	 */
	public String getAttrezzaturaPressioneIniziale() {
		// Covers both -1 (never set) and 0 (the select entry).
		if (attrezzaturaPressioneInizialeInt <= 0) {
			return "";
		}
		// Worked values: k = 1 gives 300, k = 101 gives 200, k = 301 gives 0.
		return String.valueOf(301 - attrezzaturaPressioneInizialeInt);
	}

	/**
	 * Index k of the final pressure combo holds k - 1 bar.
	 */
	public String getAttrezzaturaPressioneFinale() {
		// Same empty rule as the initial pressure: -1 and 0 give "".
		if (attrezzaturaPressioneFinaleInt <= 0) {
			return "";
		}
		// Worked values: k = 1 gives 0, k = 201 gives 200.
		return String.valueOf(attrezzaturaPressioneFinaleInt - 1);
	}

	/**
	 * Index k of the tank volume combo holds k + 1 litres (the list starts at 2).
	 */
	public String getAttrezzaturaVolumeBombola() {
		// -1 and 0 give "", so no volume is shown until a real entry is picked.
		if (attrezzaturaVolumeBombolaInt <= 0) {
			return "";
		}
		// Worked values: k = 1 gives 2 litres, k = 14 gives 15 litres.
		return String.valueOf(attrezzaturaVolumeBombolaInt + 1);
	}

	/**
	 * Index k of the ballast combo holds k - 1 kg.
	 */
	public String getAttrezzaturaZavorra() {
		// -1 and 0 give "" here too.
		if (attrezzaturaZavorraInt <= 0) {
			return "";
		}
		// Worked values: k = 1 gives 0 kg, k = 13 gives 12 kg.
		return String.valueOf(attrezzaturaZavorraInt - 1);
	}

	public String getLuogoluogoImmersione() {
		return luogoluogoImmersione;
	}

	/**
	 * Stores the reference as given; a null passed in replaces the "" default.
	 */
	public void setLuogoluogoImmersione(String luogoluogoImmersione) {
		this.luogoluogoImmersione = luogoluogoImmersione;
	}

	public String getLuogoNazione() {
		return luogoNazione;
	}

	public void setLuogoNazione(String luogoNazione) {
		this.luogoNazione = luogoNazione;
	}

	public String getLuogoRegione() {
		return luogoRegione;
	}

	public void setLuogoRegione(String luogoRegione) {
		this.luogoRegione = luogoRegione;
	}

	public String getLuogoProvincia() {
		return luogoProvincia;
	}

	public void setLuogoProvincia(String luogoProvincia) {
		this.luogoProvincia = luogoProvincia;
	}

	public String getLuogoCitta() {
		return luogoCitta;
	}

	public void setLuogoCitta(String luogoCitta) {
		this.luogoCitta = luogoCitta;
	}

	public String getLuogoPorto() {
		return luogoPorto;
	}

	public void setLuogoPorto(String luogoPorto) {
		this.luogoPorto = luogoPorto;
	}

	public String getLuogoGPSLat1() {
		return luogoGPSLat1;
	}

	public void setLuogoGPSLat1(String luogoGPSLat1) {
		this.luogoGPSLat1 = luogoGPSLat1;
	}

	public String getLuogoGPSLon1() {
		return luogoGPSLon1;
	}

	public void setLuogoGPSLon1(String luogoGPSLon1) {
		this.luogoGPSLon1 = luogoGPSLon1;
	}

	public String getLuogoAltitudine() {
		return luogoAltitudine;
	}

	public void setLuogoAltitudine(String luogoAltitudine) {
		this.luogoAltitudine = luogoAltitudine;
	}

	public int getLuogoAcqua() {
		return luogoAcqua;
	}

	/**
	 * Any int is stored; reading it back gives that same value, and only -1 means not filled.
	 */
	public void setLuogoAcqua(int luogoAcqua) {
		this.luogoAcqua = luogoAcqua;
	}

	public int getLuogoPosizione() {
		return luogoPosizione;
	}

	public void setLuogoPosizione(int luogoPosizione) {
		this.luogoPosizione = luogoPosizione;
	}

	public String getLuogoPosizioneAltro() {
		return luogoPosizioneAltro;
	}

	public void setLuogoPosizioneAltro(String luogoPosizioneAltro) {
		this.luogoPosizioneAltro = luogoPosizioneAltro;
	}

	public int getLuogoAmbiente() {
		return luogoAmbiente;
	}

	public void setLuogoAmbiente(int luogoAmbiente) {
		this.luogoAmbiente = luogoAmbiente;
	}

	public String getLuohoAmbienteAltro() {
		return luohoAmbienteAltro;
	}

	/**
	 * The setter follows the field's own spelling; callers must use this name.
	 */
	public void setLuohoAmbienteAltro(String luohoAmbienteAltro) {
		this.luohoAmbienteAltro = luohoAmbienteAltro;
	}

	public int getLuogoVisibilita() {
		return luogoVisibilita;
	}

	public void setLuogoVisibilita(int luogoVisibilita) {
		this.luogoVisibilita = luogoVisibilita;
	}

	public int getLuogoCorrente() {
		return luogoCorrente;
	}

	public void setLuogoCorrente(int luogoCorrente) {
		this.luogoCorrente = luogoCorrente;
	}

	public String getLuogoMeteoVento() {
		return luogoMeteoVento;
	}

	public void setLuogoMeteoVento(String luogoMeteoVento) {
		this.luogoMeteoVento = luogoMeteoVento;
	}

	public String getLuogoMeteoAltezza() {
		return luogoMeteoAltezza;
	}

	public void setLuogoMeteoAltezza(String luogoMeteoAltezza) {
		this.luogoMeteoAltezza = luogoMeteoAltezza;
	}

	public String getLuogoMeteoCondizioniMarine() {
		return luogoMeteoCondizioniMarine;
	}

	public void setLuogoMeteoCondizioniMarine(String luogoMeteoCondizioniMarine) {
		this.luogoMeteoCondizioniMarine = luogoMeteoCondizioniMarine;
	}

	public int getTipologiaProgramma() {
		return tipologiaProgramma;
	}

	/**
	 * Stores the choice code as given; the matching free text is set separately.
	 */
	public void setTipologiaProgramma(int tipologiaProgramma) {
		this.tipologiaProgramma = tipologiaProgramma;
	}

	public String getTipologiaProgrammaAltro() {
		return tipologiaProgrammaAltro;
	}

	public void setTipologiaProgrammaAltro(String tipologiaProgrammaAltro) {
		this.tipologiaProgrammaAltro = tipologiaProgrammaAltro;
	}

	public int getTipologiaProposito() {
		return tipologiaProposito;
	}

	public void setTipologiaProposito(int tipologiaProposito) {
		this.tipologiaProposito = tipologiaProposito;
	}

	public String getTipologiaPropositoAltro() {
		return tipologiaPropositoAltro;
	}

	public void setTipologiaPropositoAltro(String tipologiaPropositoAltro) {
		this.tipologiaPropositoAltro = tipologiaPropositoAltro;
	}

	public int getTipologiaDivePlan() {
		return tipologiaDivePlan;
	}

	public void setTipologiaDivePlan(int tipologiaDivePlan) {
		this.tipologiaDivePlan = tipologiaDivePlan;
	}

	public String getTipologiaDivePlanAltro() {
		return tipologiaDivePlanAltro;
	}

	public void setTipologiaDivePlanAltro(String tipologiaDivePlanAltro) {
		this.tipologiaDivePlanAltro = tipologiaDivePlanAltro;
	}

	public int getTipologiaTabelle() {
		return tipologiaTabelle;
	}

	public void setTipologiaTabelle(int tipologiaTabelle) {
		this.tipologiaTabelle = tipologiaTabelle;
	}

	public String getTipologiaTabelleAltro() {
		return tipologiaTabelleAltro;
	}

	public void setTipologiaTabelleAltro(String tipologiaTabelleAltro) {
		this.tipologiaTabelleAltro = tipologiaTabelleAltro;
	}

	public int getCondizioniComeTiSenti() {
		return condizioniComeTiSenti;
	}

	/**
	 * Stores the code as given; -1 stays the not-filled value.
	 */
	public void setCondizioniComeTiSenti(int condizioniComeTiSenti) {
		this.condizioniComeTiSenti = condizioniComeTiSenti;
	}

	public int getCondizioneQuantoEsercizio() {
		return condizioneQuantoEsercizio;
	}

	public void setCondizioneQuantoEsercizio(int condizioneQuantoEsercizio) {
		this.condizioneQuantoEsercizio = condizioneQuantoEsercizio;
	}

	public int getCondizioneAlcolici() {
		return condizioneAlcolici;
	}

	public void setCondizioneAlcolici(int condizioneAlcolici) {
		this.condizioneAlcolici = condizioneAlcolici;
	}

	public int getCondizioneSforzo() {
		return condizioneSforzo;
	}

	public void setCondizioneSforzo(int condizioneSforzo) {
		this.condizioneSforzo = condizioneSforzo;
	}

	public int getCondizioneCondizioneTermica() {
		return condizioneCondizioneTermica;
	}

	public void setCondizioneCondizioneTermica(int condizioneCondizioneTermica) {
		this.condizioneCondizioneTermica = condizioneCondizioneTermica;
	}

	/**
	 * Boolean getters use the is prefix; each flag is read on its own.
	 */
	public boolean isCondizioneFarmaci1() {
		return condizioneFarmaci1;
	}

	public void setCondizioneFarmaci1(boolean condizioneFarmaci1) {
		this.condizioneFarmaci1 = condizioneFarmaci1;
	}

	public boolean isCondizioneFarmaci2() {
		return condizioneFarmaci2;
	}

	public void setCondizioneFarmaci2(boolean condizioneFarmaci2) {
		this.condizioneFarmaci2 = condizioneFarmaci2;
	}

	public boolean isCondizioneFarmaci3() {
		return condizioneFarmaci3;
	}

	public void setCondizioneFarmaci3(boolean condizioneFarmaci3) {
		this.condizioneFarmaci3 = condizioneFarmaci3;
	}

	public boolean isCondizioneFarmaci4() {
		return condizioneFarmaci4;
	}

	public void setCondizioneFarmaci4(boolean condizioneFarmaci4) {
		this.condizioneFarmaci4 = condizioneFarmaci4;
	}

	public boolean isCondizioneFarmaci5() {
		return condizioneFarmaci5;
	}

	public void setCondizioneFarmaci5(boolean condizioneFarmaci5) {
		this.condizioneFarmaci5 = condizioneFarmaci5;
	}

	public boolean isCondizioneFarmaci6() {
		return condizioneFarmaci6;
	}

	public void setCondizioneFarmaci6(boolean condizioneFarmaci6) {
		this.condizioneFarmaci6 = condizioneFarmaci6;
	}

	public boolean isCondizioneFarmaci7() {
		return condizioneFarmaci7;
	}

	public void setCondizioneFarmaci7(boolean condizioneFarmaci7) {
		this.condizioneFarmaci7 = condizioneFarmaci7;
	}

	public boolean isCondizioneFarmaci8() {
		return condizioneFarmaci8;
	}

	public void setCondizioneFarmaci8(boolean condizioneFarmaci8) {
		this.condizioneFarmaci8 = condizioneFarmaci8;
	}

	public boolean isCondizioneFarmaci9() {
		return condizioneFarmaci9;
	}

	public void setCondizioneFarmaci9(boolean condizioneFarmaci9) {
		this.condizioneFarmaci9 = condizioneFarmaci9;
	}

	public boolean isCondizioneFarmaci10() {
		return condizioneFarmaci10;
	}

	public void setCondizioneFarmaci10(boolean condizioneFarmaci10) {
		this.condizioneFarmaci10 = condizioneFarmaci10;
	}

	public boolean isCondizioneFarmaci11() {
		return condizioneFarmaci11;
	}

	public void setCondizioneFarmaci11(boolean condizioneFarmaci11) {
		this.condizioneFarmaci11 = condizioneFarmaci11;
	}

	public boolean isCondizioneFarmaci12() {
		return condizioneFarmaci12;
	}

	public void setCondizioneFarmaci12(boolean condizioneFarmaci12) {
		this.condizioneFarmaci12 = condizioneFarmaci12;
	}

	public boolean isCondizioneFarmaci13() {
		return condizioneFarmaci13;
	}

	public void setCondizioneFarmaci13(boolean condizioneFarmaci13) {
		this.condizioneFarmaci13 = condizioneFarmaci13;
	}

	public boolean isCondizioneFarmaci14() {
		return condizioneFarmaci14;
	}

	public void setCondizioneFarmaci14(boolean condizioneFarmaci14) {
		this.condizioneFarmaci14 = condizioneFarmaci14;
	}

	public boolean isCondizioneFarmaci15() {
		return condizioneFarmaci15;
	}

	public void setCondizioneFarmaci15(boolean condizioneFarmaci15) {
		this.condizioneFarmaci15 = condizioneFarmaci15;
	}

	public String getCondizioneFarmaciAltro() {
		return condizioneFarmaciAltro;
	}

	/**
	 * Stores the text as given, whatever the medication flags are.
	 */
	public void setCondizioneFarmaciAltro(String condizioneFarmaciAltro) {
		this.condizioneFarmaciAltro = condizioneFarmaciAltro;
	}

	public boolean isCondizioneProblemi1() {
		return condizioneProblemi1;
	}

	/**
	 * Each problem flag is set on its own; setting one never clears another.
	 */
	public void setCondizioneProblemi1(boolean condizioneProblemi1) {
		this.condizioneProblemi1 = condizioneProblemi1;
	}

	public boolean isCondizioneProblemi2() {
		return condizioneProblemi2;
	}

	public void setCondizioneProblemi2(boolean condizioneProblemi2) {
		this.condizioneProblemi2 = condizioneProblemi2;
	}

	public boolean isCondizioneProblemi3() {
		return condizioneProblemi3;
	}

	public void setCondizioneProblemi3(boolean condizioneProblemi3) {
		this.condizioneProblemi3 = condizioneProblemi3;
	}

	public boolean isCondizioneProblemi4() {
		return condizioneProblemi4;
	}

	public void setCondizioneProblemi4(boolean condizioneProblemi4) {
		this.condizioneProblemi4 = condizioneProblemi4;
	}

	public boolean isCondizioneProblemi5() {
		return condizioneProblemi5;
	}

	public void setCondizioneProblemi5(boolean condizioneProblemi5) {
		this.condizioneProblemi5 = condizioneProblemi5;
	}

	public boolean isCondizioneProblemi6() {
		return condizioneProblemi6;
	}

	public void setCondizioneProblemi6(boolean condizioneProblemi6) {
		this.condizioneProblemi6 = condizioneProblemi6;
	}

	public boolean isCondizioneProblemi7() {
		return condizioneProblemi7;
	}

	public void setCondizioneProblemi7(boolean condizioneProblemi7) {
		this.condizioneProblemi7 = condizioneProblemi7;
	}

	public boolean isCondizioneProblemi8() {
		return condizioneProblemi8;
	}

	public void setCondizioneProblemi8(boolean condizioneProblemi8) {
		this.condizioneProblemi8 = condizioneProblemi8;
	}

	public boolean isCondizioneProblemi9() {
		return condizioneProblemi9;
	}

	public void setCondizioneProblemi9(boolean condizioneProblemi9) {
		this.condizioneProblemi9 = condizioneProblemi9;
	}

	public boolean isCondizioneProblemi10() {
		return condizioneProblemi10;
	}

	public void setCondizioneProblemi10(boolean condizioneProblemi10) {
		this.condizioneProblemi10 = condizioneProblemi10;
	}

	public boolean isCondizioneProblemi11() {
		return condizioneProblemi11;
	}

	public void setCondizioneProblemi11(boolean condizioneProblemi11) {
		this.condizioneProblemi11 = condizioneProblemi11;
	}

	/**
	 * Returns the free text as stored, "" until set.
	 */
	public String getCondizioneProblemiAltro() {
		return condizioneProblemiAltro;
	}

	public void setCondizioneProblemiAltro(String condizioneProblemiAltro) {
		this.condizioneProblemiAltro = condizioneProblemiAltro;
	}

	public int getAttrezzaturaTipoMuta() {
		return attrezzaturaTipoMuta;
	}

	public void setAttrezzaturaTipoMuta(int attrezzaturaTipoMuta) {
		this.attrezzaturaTipoMuta = attrezzaturaTipoMuta;
	}

	public String getAttrezzaturaTipoMutaAltro() {
		return attrezzaturaTipoMutaAltro;
	}

	public void setAttrezzaturaTipoMutaAltro(String attrezzaturaTipoMutaAltro) {
		this.attrezzaturaTipoMutaAltro = attrezzaturaTipoMutaAltro;
	}

	public int getAttrezzaturaAttrezzatura() {
		return attrezzaturaAttrezzatura;
	}

	public void setAttrezzaturaAttrezzatura(int attrezzaturaAttrezzatura) {
		this.attrezzaturaAttrezzatura = attrezzaturaAttrezzatura;
	}

	public int getAttrezzaturaTipoBoccaglio() {
		return attrezzaturaTipoBoccaglio;
	}

	public void setAttrezzaturaTipoBoccaglio(int attrezzaturaTipoBoccaglio) {
		this.attrezzaturaTipoBoccaglio = attrezzaturaTipoBoccaglio;
	}

	public String getAttrezzaturaTipoBoccaglioAltro() {
		return attrezzaturaTipoBoccaglioAltro;
	}

	public void setAttrezzaturaTipoBoccaglioAltro(String attrezzaturaTipoBoccaglioAltro) {
		this.attrezzaturaTipoBoccaglioAltro = attrezzaturaTipoBoccaglioAltro;
	}

	public int getAttrezzaturaMiscelaFondo() {
		return attrezzaturaMiscelaFondo;
	}

	public void setAttrezzaturaMiscelaFondo(int attrezzaturaMiscelaFondo) {
		this.attrezzaturaMiscelaFondo = attrezzaturaMiscelaFondo;
	}

	/**
	 * Returns the raw index; add 21 for the EAN percentage, so 0 reads as EAN21.
	 */
	public int getAttrezzaturaMiscelaFontoNitrox() {
		return attrezzaturaMiscelaFontoNitrox;
	}

	/**
	 * The index is stored unchecked; nothing here limits it to the EAN21..EAN99 range.
	 */
	public void setAttrezzaturaMiscelaFontoNitrox(int attrezzaturaMiscelaFontoNitrox) {
		this.attrezzaturaMiscelaFontoNitrox = attrezzaturaMiscelaFontoNitrox;
	}

	public int getAttrezzaturaGasDeco() {
		return attrezzaturaGasDeco;
	}

	public void setAttrezzaturaGasDeco(int attrezzaturaGasDeco) {
		this.attrezzaturaGasDeco = attrezzaturaGasDeco;
	}

	/**
	 * Same raw index rule as the bottom mix: index i means EAN(i + 21).
	 */
	public int getAttrezzaturaGasDecoNitrox() {
		return attrezzaturaGasDecoNitrox;
	}

	public void setAttrezzaturaGasDecoNitrox(int attrezzaturaGasDecoNitrox) {
		this.attrezzaturaGasDecoNitrox = attrezzaturaGasDecoNitrox;
	}

	/**
	 * Returns the raw combo position; getAttrezzaturaPressioneIniziale gives the bar value derived
	 * from it.
	 */
	public int getAttrezzaturaPressioneInizialeInt() {
		return attrezzaturaPressioneInizialeInt;
	}

	/**
	 * Takes the combo position, not the pressure: position 1 stands for 300 bar.
	 */
	public void setAttrezzaturaPressioneInizialeInt(int attrezzaturaPressioneInizialeInt) {
		this.attrezzaturaPressioneInizialeInt = attrezzaturaPressioneInizialeInt;
	}

	public int getAttrezzaturaPressioneFinaleInt() {
		return attrezzaturaPressioneFinaleInt;
	}

	/**
	 * Takes the position; position 1 stands for 0 bar.
	 */
	public void setAttrezzaturaPressioneFinaleInt(int attrezzaturaPressioneFinaleInt) {
		this.attrezzaturaPressioneFinaleInt = attrezzaturaPressioneFinaleInt;
	}

	public int getAttrezzaturaVolumeBombolaInt() {
		return attrezzaturaVolumeBombolaInt;
	}

	/**
	 * Takes the position; position 1 stands for 2 litres.
	 */
	public void setAttrezzaturaVolumeBombolaInt(int attrezzaturaVolumeBombolaInt) {
		this.attrezzaturaVolumeBombolaInt = attrezzaturaVolumeBombolaInt;
	}

	public int getAttrezzaturaZavorraInt() {
		return attrezzaturaZavorraInt;
	}

	/**
	 * Takes the position; position 1 stands for 0 kg.
	 */
	public void setAttrezzaturaZavorraInt(int attrezzaturaZavorraInt) {
		this.attrezzaturaZavorraInt = attrezzaturaZavorraInt;
	}

	public boolean isAttrezzaturaProblemaBoccaglio0() {
		return attrezzaturaProblemaBoccaglio0;
	}

	/**
	 * Flag 0 is a real mouthpiece problem, not an empty marker, and starts false like the rest.
	 */
	public void setAttrezzaturaProblemaBoccaglio0(boolean attrezzaturaProblemaBoccaglio0) {
		this.attrezzaturaProblemaBoccaglio0 = attrezzaturaProblemaBoccaglio0;
	}

	public boolean isAttrezzaturaProblemaBoccaglio1() {
		return attrezzaturaProblemaBoccaglio1;
	}

	public void setAttrezzaturaProblemaBoccaglio1(boolean attrezzaturaProblemaBoccaglio1) {
		this.attrezzaturaProblemaBoccaglio1 = attrezzaturaProblemaBoccaglio1;
	}

	public boolean isAttrezzaturaProblemaBoccaglio2() {
		return attrezzaturaProblemaBoccaglio2;
	}

	public void setAttrezzaturaProblemaBoccaglio2(boolean attrezzaturaProblemaBoccaglio2) {
		this.attrezzaturaProblemaBoccaglio2 = attrezzaturaProblemaBoccaglio2;
	}

	public boolean isAttrezzaturaProblemaBoccaglio3() {
		return attrezzaturaProblemaBoccaglio3;
	}

	public void setAttrezzaturaProblemaBoccaglio3(boolean attrezzaturaProblemaBoccaglio3) {
		this.attrezzaturaProblemaBoccaglio3 = attrezzaturaProblemaBoccaglio3;
	}

	public boolean isAttrezzaturaProblemaBoccaglio4() {
		return attrezzaturaProblemaBoccaglio4;
	}

	public void setAttrezzaturaProblemaBoccaglio4(boolean attrezzaturaProblemaBoccaglio4) {
		this.attrezzaturaProblemaBoccaglio4 = attrezzaturaProblemaBoccaglio4;
	}

	public boolean isAttrezzaturaProblemaAttrezzatura1() {
		return attrezzaturaProblemaAttrezzatura1;
	}

	/**
	 * Equipment problem flags are independent and all start false.
	 */
	public void setAttrezzaturaProblemaAttrezzatura1(boolean attrezzaturaProblemaAttrezzatura1) {
		this.attrezzaturaProblemaAttrezzatura1 = attrezzaturaProblemaAttrezzatura1;
	}

	public boolean isAttrezzaturaProblemaAttrezzatura2() {
		return attrezzaturaProblemaAttrezzatura2;
	}

	public void setAttrezzaturaProblemaAttrezzatura2(boolean attrezzaturaProblemaAttrezzatura2) {
		this.attrezzaturaProblemaAttrezzatura2 = attrezzaturaProblemaAttrezzatura2;
	}

	public boolean isAttrezzaturaProblemaAttrezzatura3() {
		return attrezzaturaProblemaAttrezzatura3;
	}

	public void setAttrezzaturaProblemaAttrezzatura3(boolean attrezzaturaProblemaAttrezzatura3) {
		this.attrezzaturaProblemaAttrezzatura3 = attrezzaturaProblemaAttrezzatura3;
	}

	public boolean isAttrezzaturaProblemaAttrezzatura4() {
		return attrezzaturaProblemaAttrezzatura4;
	}

	public void setAttrezzaturaProblemaAttrezzatura4(boolean attrezzaturaProblemaAttrezzatura4) {
		this.attrezzaturaProblemaAttrezzatura4 = attrezzaturaProblemaAttrezzatura4;
	}

	public boolean isAttrezzaturaProblemaAttrezzatura5() {
		return attrezzaturaProblemaAttrezzatura5;
	}

	public void setAttrezzaturaProblemaAttrezzatura5(boolean attrezzaturaProblemaAttrezzatura5) {
		this.attrezzaturaProblemaAttrezzatura5 = attrezzaturaProblemaAttrezzatura5;
	}

	public boolean isAttrezzaturaProblemaAttrezzatura6() {
		return attrezzaturaProblemaAttrezzatura6;
	}

	public void setAttrezzaturaProblemaAttrezzatura6(boolean attrezzaturaProblemaAttrezzatura6) {
		this.attrezzaturaProblemaAttrezzatura6 = attrezzaturaProblemaAttrezzatura6;
	}

	public boolean isAttrezzaturaProblemaAttrezzatura7() {
		return attrezzaturaProblemaAttrezzatura7;
	}

	public void setAttrezzaturaProblemaAttrezzatura7(boolean attrezzaturaProblemaAttrezzatura7) {
		this.attrezzaturaProblemaAttrezzatura7 = attrezzaturaProblemaAttrezzatura7;
	}

	public boolean isAttrezzaturaProblemaAttrezzatura8() {
		return attrezzaturaProblemaAttrezzatura8;
	}

	public void setAttrezzaturaProblemaAttrezzatura8(boolean attrezzaturaProblemaAttrezzatura8) {
		this.attrezzaturaProblemaAttrezzatura8 = attrezzaturaProblemaAttrezzatura8;
	}

	public boolean isAttrezzaturaProblemaAttrezzatura9() {
		return attrezzaturaProblemaAttrezzatura9;
	}

	public void setAttrezzaturaProblemaAttrezzatura9(boolean attrezzaturaProblemaAttrezzatura9) {
		this.attrezzaturaProblemaAttrezzatura9 = attrezzaturaProblemaAttrezzatura9;
	}

	public boolean isAttrezzaturaProblemaAttrezzatura10() {
		return attrezzaturaProblemaAttrezzatura10;
	}

	public void setAttrezzaturaProblemaAttrezzatura10(boolean attrezzaturaProblemaAttrezzatura10) {
		this.attrezzaturaProblemaAttrezzatura10 = attrezzaturaProblemaAttrezzatura10;
	}

	public boolean isAttrezzaturaProblemaAttrezzatura11() {
		return attrezzaturaProblemaAttrezzatura11;
	}

	public void setAttrezzaturaProblemaAttrezzatura11(boolean attrezzaturaProblemaAttrezzatura11) {
		this.attrezzaturaProblemaAttrezzatura11 = attrezzaturaProblemaAttrezzatura11;
	}

	public String getAttrezzaturaProblemaAttrezzaturaAltro() {
		return attrezzaturaProblemaAttrezzaturaAltro;
	}

	/**
	 * Stores the text as given; a null passed in replaces the "" default.
	 */
	public void setAttrezzaturaProblemaAttrezzaturaAltro(String attrezzaturaProblemaAttrezzaturaAltro) {
		this.attrezzaturaProblemaAttrezzaturaAltro = attrezzaturaProblemaAttrezzaturaAltro;
	}
}
