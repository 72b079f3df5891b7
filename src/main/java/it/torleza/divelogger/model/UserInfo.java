/*
 * Holds one person's profile as a serializable set of fields: personal details, certification
 * data, a group of dan values, and two fixed-size checklists of medical-condition rows and
 * medicine rows. Every field starts at a non-null default: empty strings for text, 0 for most ints
 * and -1 for the two dan selectors. A new object can therefore be read before any setter runs. The
 * constructor fills both checklists, and callers then read and edit the rows through the live
 * lists the getters return. Setters store exactly what they are given, with no parsing or
 * validation.
 */
package it.torleza.divelogger.model;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInfo implements Serializable{

	//Anagrafica
	private String anagraficaNome = "";
	private String anagraficaCognome = "";
	private String anagraficaIndirizzo = "";
	private String anagraficaCitta = "";
	private String anagraficaProvincia = "";
	private String anagraficaCap = "";
	private String anagraficaNazione = "";
	private String anagraficaDataNascita = "";
	/**
	 * Stored as an int, not text, and a new profile starts at 0; nothing in this class gives the
	 * numbers a meaning.
	 */
	private int anagraficaSesso = 0;
	private String anagraficaAltezza = "";
	private String anagraficaPeso = "";
	private String anagraficaEmail = "";
	private String anagraficaTelefono1 = "";
	private String anagraficaTelefono2 = "";
	private String anagraficaCodiceFiscale = "";
	//Sezione Brevetto
	private String brevettoAnnoCertificazione = "";
	/**
	 * Numeric twin of brevettoAnnoCertificazione. The two are stored independently, and no method
	 * here converts one into the other.
	 */
	private int brevettoAnnoCertificazioneInt = 0;
	private String brevettoSeriale = "";
	private String brevettoAgenziaDidattica = "";
	private int brevettoLivelloCertifica = 0;
	private String brevettoAnnoPrimaCertificazione = "";
	private String brevettoMassimaProfondita = "";
	/**
	 * These two ints pair with the String year and depth fields above and, like
	 * brevettoAnnoCertificazioneInt, are written only through their own setters.
	 */
	private int brevettoAnnoPrimaCertificazioneInt = 0;
	private int brevettoMassimaProfonditaInt = 0;
	/**
	 * Unlike the other ints, these two start at -1, so an untouched value differs from a stored 0.
	 */
	private int danMembro = -1;
	private int danOrganizzazione = -1;
	private String danNumeroDan = "";
	private String danCodiceRO = "";
	private String danCodiceRD = "";
	private String danCodiceBase = "";
	/**
	 * The constructor fills this list so that each row's position equals its index field, 0 to 17.
	 */
	private ArrayList<CondizioneMedicaRow> condizioniMedicheRows = new ArrayList<CondizioneMedicaRow>(); // 18 sempre
	/**
	 * A single text value kept beside the fixed rows, not inside any of them.
	 */
	private String condiziniMedicheAltro = "";
	/**
	 * The constructor fills this list so that each row's position equals its index field, 0 to 13.
	 */
	private ArrayList<FarmacoRow> farmaciRows = new ArrayList<FarmacoRow>(); // 14 sempre
	private String farmaciAltro = "";
	
	/**
	 * Builds both checklists in order, so list position and row index agree. Rows are created with
	 * plain new because they are inner classes bound to this instance.
	 */
	public UserInfo(){
		for (int i=0;i<18;i++)
		{
			CondizioneMedicaRow cr = new CondizioneMedicaRow();
			cr.setIndex(i);
			// Every other row keeps both flags false and data empty.
			if (i == 0)
			{// La prima è presente e passata
				cr.setPassato(true);
				cr.setPresente(true);
			}
			condizioniMedicheRows.add(cr);
		}
		// Medicine rows get only an index; sino stays false and nome empty until edited.
		for (int i=0;i<14;i++)
		{
			FarmacoRow fr = new FarmacoRow();
			fr.setIndex(i);
			farmaciRows.add(fr);
		}		
	}
	
	public String getAnagraficaNome() {
		return anagraficaNome;
	}
	public void setAnagraficaNome(String anagraficaNome) {
		this.anagraficaNome = anagraficaNome;
	}
	public String getAnagraficaCognome() {
		return anagraficaCognome;
	}
	public void setAnagraficaCognome(String anagraficaCognome) {
		this.anagraficaCognome = anagraficaCognome;
	}
	public String getAnagraficaIndirizzo() {
		return anagraficaIndirizzo;
	}
	public void setAnagraficaIndirizzo(String anagraficaIndirizzo) {
		this.anagraficaIndirizzo = anagraficaIndirizzo;
	}
	public String getAnagraficaCitta() {
		return anagraficaCitta;
	}
	public void setAnagraficaCitta(String anagraficaCitta) {
		this.anagraficaCitta = anagraficaCitta;
	}
	
	public void setAnagraficaProvincia(String anagraficaProvincia) {
		this.anagraficaProvincia = anagraficaProvincia;
	}
	
	public String getAnagraficaProvincia() {
		return anagraficaProvincia;
	}
	
	public String getAnagraficaCap() {
		return anagraficaCap;
	}
	public void setAnagraficaCap(String anagraficaCap) {
		this.anagraficaCap = anagraficaCap;
	}
	public String getAnagraficaNazione() {
		return anagraficaNazione;
	}
	public void setAnagraficaNazione(String anagraficaNazione) {
		this.anagraficaNazione = anagraficaNazione;
	}
	public String getAnagraficaDataNascita() {
		return anagraficaDataNascita;
	}
	public void setAnagraficaDataNascita(String anagraficaDataNascita) {
		this.anagraficaDataNascita = anagraficaDataNascita;
	}
	public int getAnagraficaSesso() {
		return anagraficaSesso;
	}
	public void setAnagraficaSesso(int anagraficaSesso) {
		this.anagraficaSesso = anagraficaSesso;
	}
	public String getAnagraficaAltezza() {
		return anagraficaAltezza;
	}
	public void setAnagraficaAltezza(String anagraficaAltezza) {
		this.anagraficaAltezza = anagraficaAltezza;
	}
	public String getAnagraficaPeso() {
		return anagraficaPeso;
	}
	public void setAnagraficaPeso(String anagraficaPeso) {
		this.anagraficaPeso = anagraficaPeso;
	}
	public String getAnagraficaEmail() {
		return anagraficaEmail;
	}
	public void setAnagraficaEmail(String anagraficaEmail) {
		this.anagraficaEmail = anagraficaEmail;
	}
	public String getAnagraficaTelefono1() {
		return anagraficaTelefono1;
	}
	public void setAnagraficaTelefono1(String anagraficaTelefono1) {
		this.anagraficaTelefono1 = anagraficaTelefono1;
	}
	public String getAnagraficaTelefono2() {
		return anagraficaTelefono2;
	}
	public void setAnagraficaTelefono2(String anagraficaTelefono2) {
		this.anagraficaTelefono2 = anagraficaTelefono2;
	}
	public String getAnagraficaCodiceFiscale() {
		return anagraficaCodiceFiscale;
	}
	public void setAnagraficaCodiceFiscale(String anagraficaCodiceFiscale) {
		this.anagraficaCodiceFiscale = anagraficaCodiceFiscale;
	}
	public String getBrevettoAnnoCertificazione() {
		return brevettoAnnoCertificazione;
	}
	public void setBrevettoAnnoCertificazione(String brevettoAnnoCertificazione) {
		this.brevettoAnnoCertificazione = brevettoAnnoCertificazione;
	}
	public String getBrevettoSeriale() {
		return brevettoSeriale;
	}
	public void setBrevettoSeriale(String brevettoSeriale) {
		this.brevettoSeriale = brevettoSeriale;
	}
	public String getBrevettoAgenziaDidattica() {
		return brevettoAgenziaDidattica;
	}
	public void setBrevettoAgenziaDidattica(String brevettoAgenziaDidattica) {
		this.brevettoAgenziaDidattica = brevettoAgenziaDidattica;
	}
	public int getBrevettoLivelloCertifica() {
		return brevettoLivelloCertifica;
	}
	public void setBrevettoLivelloCertifica(int brevettoLivelloCertifica) {
		this.brevettoLivelloCertifica = brevettoLivelloCertifica;
	}
	public String getBrevettoAnnoPrimaCertificazione() {
		return brevettoAnnoPrimaCertificazione;
	}
	public void setBrevettoAnnoPrimaCertificazione(
			String brevettoAnnoPrimaCertificazione) {
		this.brevettoAnnoPrimaCertificazione = brevettoAnnoPrimaCertificazione;
	}
	public String getBrevettoMassimaProfondita() {
		return brevettoMassimaProfondita;
	}
	public void setBrevettoMassimaProfondita(String brevettoMassimaProfondita) {
		this.brevettoMassimaProfondita = brevettoMassimaProfondita;
	}
	public int getDanMembro() {
		return danMembro;
	}
	public void setDanMembro(int danMembro) {
		this.danMembro = danMembro;
	}

	public int getDanOrganizzazione() {
		return danOrganizzazione;
	}

	public void setDanOrganizzazione(int danOrganizzazione) {
		this.danOrganizzazione = danOrganizzazione;
	}

	public String getDanNumeroDan() {
		return danNumeroDan;
	}

	public void setDanNumeroDan(String danNumeroDan) {
		this.danNumeroDan = danNumeroDan;
	}

	public String getDanCodiceRO() {
		return danCodiceRO;
	}

	public void setDanCodiceRO(String danCodiceRO) {
		this.danCodiceRO = danCodiceRO;
	}

	public String getDanCodiceRD() {
		return danCodiceRD;
	}

	public void setDanCodiceRD(String danCodiceRD) {
		this.danCodiceRD = danCodiceRD;
	}
	
	public void setDanCodiceBase(String danCodiceBase)
	{
		this.danCodiceBase = danCodiceBase;
	}
	
	public String getDanCodiceBase()
	{
		return this.danCodiceBase;
	}
	
	/**
	 * One checklist line for a medical condition, holding an index, two boolean flags and a text
	 * value. As a non-static inner class, each row keeps a reference to the UserInfo that created
	 * it, so serializing a row also writes that UserInfo.
	 */
	public class CondizioneMedicaRow implements java.io.Serializable{
		/**
		 * Equals the row's position in condizioniMedicheRows when the constructor built the list.
		 */
		private int index = 0;
		private boolean passato = false;
		private boolean presente = false;
		private String data = "";
		
		public int getIndex() {
			return index;
		}
		public void setIndex(int index) {
			this.index = index;
		}
		public boolean isPassato() {
			return passato;
		}
		public void setPassato(boolean passato) {
			this.passato = passato;
		}
		public boolean isPresente() {
			return presente;
		}
		public void setPresente(boolean presente) {
			this.presente = presente;
		}
		public String getData() {
			return data;
		}
		public void setData(String data) {
			this.data = data;
		}
		/**
		 * Clears the text and passato but leaves presente and index as they were. A reset row
		 * therefore keeps its place and its presente value.
		 */
		public void reset()
		{
			this.data = "";
			this.passato = false;
		}
	}

	/**
	 * Returns the list itself, not a copy, so adding, removing or editing rows through it changes
	 * this profile directly.
	 */
	public ArrayList<CondizioneMedicaRow> getCondizioniMedicheRows() {
		return condizioniMedicheRows;
	}

	/**
	 * Keeps the given reference as the new list, null included. Nothing here checks its size or
	 * the rows' index values, so the 0-to-17 layout from the constructor holds only if the
	 * caller's list keeps it.
	 */
	public void setCondizioniMedicheRows(
			ArrayList<CondizioneMedicaRow> condizioniMedicheRows) {
		this.condizioniMedicheRows = condizioniMedicheRows;
	}

	public String getCondiziniMedicheAltro() {
		return condiziniMedicheAltro;
	}

	public void setCondiziniMedicheAltro(String condiziniMedicheAltro) {
		this.condiziniMedicheAltro = condiziniMedicheAltro;
	}

	/**
	 * One medicine line, holding a boolean sino, an index and a name. It is an inner class like
	 * CondizioneMedicaRow and carries the same link to its enclosing UserInfo.
	 */
	public class FarmacoRow implements java.io.Serializable{
		private boolean sino = false;
		private int index = 0;
		private String nome = "";
		
		public boolean isSino() {
			return sino;
		}
		public void setSino(boolean sino) {
			this.sino = sino;
		}
		public int getIndex() {
			return index;
		}
		public void setIndex(int index) {
			this.index = index;
		}
		public String getNome() {
			return nome;
		}
		public void setNome(String nome) {
			this.nome = nome;
		}
	}

	/**
	 * Returns the live list, not a copy, so changes made through it show up in this profile.
	 */
	public ArrayList<FarmacoRow> getFarmaciRows() {
		return farmaciRows;
	}

	/**
	 * Keeps the given reference as is. The list's size and the rows' index values are not checked
	 * against the 0-to-13 layout the constructor builds.
	 */
	public void setFarmaciRows(ArrayList<FarmacoRow> farmaciRows) {
		this.farmaciRows = farmaciRows;
	}

	public String getFarmaciAltro() {
		return farmaciAltro;
	}

	public void setFarmaciAltro(String farmaciAltro) {
		this.farmaciAltro = farmaciAltro;
	}

	/**
	 * Read and written only through this pair; setting the String year field never changes this
	 * value.
	 */
	public int getBrevettoAnnoCertificazioneInt() {
		return brevettoAnnoCertificazioneInt;
	}

	public void setBrevettoAnnoCertificazioneInt(int brevettoAnnoCertificazioneInt) {
		this.brevettoAnnoCertificazioneInt = brevettoAnnoCertificazioneInt;
	}

	public int getBrevettoAnnoPrimaCertificazioneInt() {
		return brevettoAnnoPrimaCertificazioneInt;
	}

	public void setBrevettoAnnoPrimaCertificazioneInt(
			int brevettoAnnoPrimaCertificazioneInt) {
		this.brevettoAnnoPrimaCertificazioneInt = brevettoAnnoPrimaCertificazioneInt;
	}

	/**
	 * This value is independent of brevettoMassimaProfondita; neither setter updates the other
	 * field.
	 */
	public int getBrevettoMassimaProfonditaInt() {
		return brevettoMassimaProfonditaInt;
	}

	public void setBrevettoMassimaProfonditaInt(int brevettoMassimaProfonditaInt) {
		this.brevettoMassimaProfonditaInt = brevettoMassimaProfonditaInt;
	}
}
