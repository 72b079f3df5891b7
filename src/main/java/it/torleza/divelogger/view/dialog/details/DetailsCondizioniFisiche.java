/*
 * Builds a Swing panel that records a diver's physical condition for one dive and moves it between
 * the on-screen controls and the object returned by Controller.getDiveInfo(). Five button groups
 * hold single-choice answers, two sets of check boxes hold multi-choice answers, and two text
 * fields hold free text. The constructor must build the components first, then apply translated
 * labels from Messages, then clear every group so that no answer starts preselected. loadInfo
 * copies stored values into the controls and salva copies them back, both using the same integer
 * code for each group, and salva writes nothing unless valido returns true.
 */
package it.torleza.divelogger.view.dialog.details;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.model.Preferences;
import it.torleza.divelogger.utility.ButtonGroupVerifier;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Keeps no dive data of its own; loadInfo and salva call Controller.getDiveInfo() on every access
 * instead of holding a reference, so both always work on whatever object that call returns at the
 * time.
 */
public class DetailsCondizioniFisiche extends JPanel {

    /**
     * Creates new form DetailsCondizioniFisiche
     */
    public DetailsCondizioniFisiche() {
	// initComponents has to run first because every component field starts null, and every later
	// statement here, the listeners included, dereferences those fields.
	initComponents();
	updateLayout();
	// updateLanguage runs after initComponents so its Messages texts replace the Italian defaults
	// assigned there.
	updateLanguage();

	// Clearing the groups after initComponents removes the default selection it gives sforzo1, so
	// a new panel shows no answer in any of the five groups until loadInfo or the user picks one.
	gruppoCondizioneTermica.clearSelection();
	gruppoEsercizio.clearSelection();
	gruppoSentiStamani.clearSelection();
	gruppoSforzo.clearSelection();
	gruppoAlcolici.clearSelection();

	// Keeps the "none" box problemi1 consistent with the ten specific problem boxes: after any of
	// them is clicked, problemi1 ends up checked exactly when problemi2 through problemi11 are all
	// unchecked. For example, ticking problemi3 makes selezionato true and unchecks problemi1, and
	// unticking problemi3 again with nothing else ticked re-checks problemi1.
	ActionListener setToQualcuno = new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		// Each |= folds one box into the flag without short-circuiting, so every box is read; the
		// flag ends true if at least one of the ten is selected.
		boolean selezionato = false;
		selezionato |= problemi2.isSelected();
		selezionato |= problemi3.isSelected();
		selezionato |= problemi4.isSelected();
		selezionato |= problemi5.isSelected();
		selezionato |= problemi6.isSelected();
		selezionato |= problemi7.isSelected();
		selezionato |= problemi8.isSelected();
		selezionato |= problemi9.isSelected();
		selezionato |= problemi10.isSelected();
		selezionato |= problemi11.isSelected();
		// The state of the box that was just clicked is already updated when this runs, so its new
		// value counts in the flag.
		problemi1.setSelected(!selezionato);

	    }
	};

	// Clicking problemi1 always leaves it checked, even when the click was meant to uncheck it,
	// and it clears every other problem box, so "none" can never be combined with a specific
	// problem through the mouse.
	ActionListener setToNessuno = new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		// Forcing problemi1 back to true undoes the uncheck that the click itself just made;
		// without it, one click could leave no problem box ticked at all.
		problemi1.setSelected(true);
		problemi2.setSelected(false);
		problemi3.setSelected(false);
		problemi4.setSelected(false);
		problemi5.setSelected(false);
		problemi6.setSelected(false);
		problemi7.setSelected(false);
		problemi8.setSelected(false);
		problemi9.setSelected(false);
		problemi10.setSelected(false);
		problemi11.setSelected(false);
	    }
	};

	// Only action events reach these listeners, so they run on user clicks and on doClick but not
	// on setSelected calls; loadInfo therefore restores the check boxes without triggering this
	// linking.
	problemi1.addActionListener(setToNessuno);
	problemi2.addActionListener(setToQualcuno);
	problemi3.addActionListener(setToQualcuno);
	problemi4.addActionListener(setToQualcuno);
	problemi5.addActionListener(setToQualcuno);
	// problemi7 already has a listener from initComponents; this call adds a second one, and both
	// run on each click of that box.
	problemi6.addActionListener(setToQualcuno);
	problemi7.addActionListener(setToQualcuno);
	problemi8.addActionListener(setToQualcuno);
	problemi9.addActionListener(setToQualcuno);
	problemi10.addActionListener(setToQualcuno);
	problemi11.addActionListener(setToQualcuno);

    }

    /**
     * Reads the "screen" entry of the shared Preferences instance; the null test keeps equals from
     * being called when the property is absent.
     */
    public void updateLayout() {
	// The property is looked up on every call, so a later change to the preference is seen the
	// next time this method runs.
	String screen = Preferences.getInstance().getProperty("screen");
	if (screen != null) {
	    if (screen.equals("800x600")) {
	    }
	}
    }

    /**
     * Sets every visible text and panel title from the Messages lookup, overwriting the literals
     * given in initComponents; each key is fetched on every call and nothing is cached in this
     * class, so the method can be called again to relabel the panel in place.
     */
    public void updateLanguage() {
	jLabel1.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.title"));
	salva.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.farmaciAssunti.salva"));

	comeTiSenti0.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.comeTiSenti.riposato"));
	comeTiSenti1.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.comeTiSenti.stanco"));
	comeTiSenti2.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.comeTiSenti.esausto"));

	quantoEsercizio0.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.quantoEsercizio.niente"));
	quantoEsercizio1.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.quantoEsercizio.leggero"));
	quantoEsercizio2.setText(Messages.getInstance().getProperty(
		"Details.condizioniFisiche.quantoEsercizio.moderato"));
	quantoEsercizio3.setText(Messages.getInstance()
		.getProperty("Details.condizioniFisiche.quantoEsercizio.pesante"));

	condizioneTermica0.setText(Messages.getInstance().getProperty(
		"Details.condizioniFisiche.condizioneTermica.adeguata"));
	condizioneTermica1.setText(Messages.getInstance()
		.getProperty("Details.condizioniFisiche.condizioneTermica.freddo"));
	condizioneTermica2.setText(Messages.getInstance().getProperty(
		"Details.condizioniFisiche.condizioneTermica.moltoFreddo"));
	condizioneTermica3.setText(Messages.getInstance()
		.getProperty("Details.condizioniFisiche.condizioneTermica.caldo"));

	haiBevuto0.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.haiBevuto.si"));
	haiBevuto1.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.haiBevuto.no"));

	farmaci1.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.farmaciAssunti.allergia"));
	farmaci2.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.farmaciAssunti.antibiotici"));
	farmaci3.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.farmaciAssunti.antidepressivi"));
	farmaci4.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.farmaciAssunti.antiepilettici"));
	farmaci5.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.farmaciAssunti.asma"));
	farmaci6.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.farmaciAssunti.contraccettivi"));
	farmaci7.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.farmaciAssunti.pressione"));
	farmaci8.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.farmaciAssunti.decongestionanti"));
	farmaci9.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.farmaciAssunti.diarrea"));
	farmaci10.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.farmaciAssunti.raffreddoreInfluenza"));
	farmaci11.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.farmaciAssunti.cuoreCircolazione"));
	farmaci12.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.farmaciAssunti.insulina"));
	farmaci13.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.farmaciAssunti.diabeticiOrali"));
	farmaci14.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.farmaciAssunti.antidolorifici"));
	farmaci15.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.farmaciAssunti.altro"));

	problemi1.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.problemiImmersione.nessuno"));
	problemi2.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.problemiImmersione.compensazione"));
	problemi3.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.problemiImmersione.vertigini"));
	problemi4.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.problemiImmersione.malDiMare"));
	problemi5.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.problemiImmersione.ariaEsaurita"));
	problemi6.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.problemiImmersione.assetto"));
	problemi7.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.problemiImmersione.condivisoAria"));
	problemi8.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.problemiImmersione.risalitaRapida"));
	problemi9.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.problemiImmersione.omissioneDeco"));
	problemi10.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.problemiImmersione.malDiTesta"));
	problemi11.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.problemiImmersione.altro"));

	// Each setBorder call replaces the border built in initComponents with a new titled border
	// carrying the translated title, rather than editing the old one.
	jPanel1.setBorder(BorderFactory.createTitledBorder((Messages.getInstance().getProperty(
		"Details.condizioniFisiche.comeTiSenti"))));
	jPanel2.setBorder(BorderFactory.createTitledBorder((Messages.getInstance().getProperty(
		"Details.condizioniFisiche.quantoEsercizio"))));
	jPanel3.setBorder(BorderFactory.createTitledBorder((Messages.getInstance().getProperty(
		"Details.condizioniFisiche.haiBevuto"))));
	jPanel4.setBorder(BorderFactory.createTitledBorder((Messages.getInstance().getProperty(
		"Details.condizioniFisiche.condizioneTermica"))));
	jPanel5.setBorder(BorderFactory.createTitledBorder((Messages.getInstance().getProperty(
		"Details.condizioniFisiche.farmaciAssunti"))));
	jPanel7.setBorder(BorderFactory.createTitledBorder((Messages.getInstance().getProperty(
		"Details.condizioniFisiche.problemiImmersione"))));

	// The effort option keys sit directly under Details.condizioniFisiche rather than under a
	// sforzo subsection as the other groups' keys do, so new effort texts must be added at that
	// level.
	sforzo1.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.riposato"));
	sforzo2.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.leggero"));
	sforzo3.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.moderato"));
	sforzo4.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.severo"));
	sforzo5.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.estenuante"));
	sforzoPanel.setBorder(BorderFactory.createTitledBorder((Messages.getInstance().getProperty(
		"Details.condizioniFisiche.sforzo"))));

    }

    /**
     * Passes each of the five button groups to ButtonGroupVerifier and returns true only if every
     * verify call returns true. The check boxes and the two text fields take no part in this test,
     * so any combination of them is accepted.
     */
    public boolean valido() {
	boolean ok = true;

	// A new verifier is made on each call, so nothing held by one is shared between calls to
	// valido.
	ButtonGroupVerifier bgb = new ButtonGroupVerifier();

	// The &= operator does not short-circuit, so all five verify calls run even after one has
	// returned false.
	ok &= bgb.verify(gruppoCondizioneTermica);
	ok &= bgb.verify(gruppoEsercizio);
	ok &= bgb.verify(gruppoSentiStamani);
	ok &= bgb.verify(gruppoSforzo);
	ok &= bgb.verify(gruppoAlcolici);

	return ok;
    }

    /**
     * Writes the panel's answers into Controller.getDiveInfo() and returns true, or writes nothing
     * and returns false when valido fails, so a false result means this call left the stored data
     * unchanged.
     */
    public boolean salva() {
	if (valido()) {

	    // Each radio group is stored as the zero-based position of its selected button in
	    // on-screen order; for example, comeTiSenti2 selected stores 2. loadInfo reads the same
	    // codes back, so the branch order here and the switch cases there must change together.
	    if (comeTiSenti0.isSelected()) {
		Controller.getDiveInfo().setCondizioniComeTiSenti(0);
	    } else if (comeTiSenti1.isSelected()) {
		Controller.getDiveInfo().setCondizioniComeTiSenti(1);
	    } else if (comeTiSenti2.isSelected()) {
		Controller.getDiveInfo().setCondizioniComeTiSenti(2);
	    } else {
		Controller.getDiveInfo().setCondizioniComeTiSenti(-1);
	    }

	    // The four exercise levels map to 0 through 3, so quantoEsercizio3 selected stores 3.
	    if (quantoEsercizio0.isSelected()) {
		Controller.getDiveInfo().setCondizioneQuantoEsercizio(0);
	    } else if (quantoEsercizio1.isSelected()) {
		Controller.getDiveInfo().setCondizioneQuantoEsercizio(1);
	    } else if (quantoEsercizio2.isSelected()) {
		Controller.getDiveInfo().setCondizioneQuantoEsercizio(2);
	    } else if (quantoEsercizio3.isSelected()) {
		Controller.getDiveInfo().setCondizioneQuantoEsercizio(3);
	    } else {
		Controller.getDiveInfo().setCondizioneQuantoEsercizio(-1);
	    }

	    // Thermal codes follow the field suffix: condizioneTermica0 stores 0 and
	    // condizioneTermica3 stores 3.
	    if (condizioneTermica0.isSelected()) {
		Controller.getDiveInfo().setCondizioneCondizioneTermica(0);
	    } else if (condizioneTermica1.isSelected()) {
		Controller.getDiveInfo().setCondizioneCondizioneTermica(1);
	    } else if (condizioneTermica2.isSelected()) {
		Controller.getDiveInfo().setCondizioneCondizioneTermica(2);
	    } else if (condizioneTermica3.isSelected()) {
		Controller.getDiveInfo().setCondizioneCondizioneTermica(3);
	    } else {
		Controller.getDiveInfo().setCondizioneCondizioneTermica(-1);
	    }

	    // Code 0 is stored for haiBevuto0 and 1 for haiBevuto1; -1 means neither is selected.
	    if (haiBevuto0.isSelected()) {
		Controller.getDiveInfo().setCondizioneAlcolici(0);
	    } else if (haiBevuto1.isSelected()) {
		Controller.getDiveInfo().setCondizioneAlcolici(1);
	    } else {
		Controller.getDiveInfo().setCondizioneAlcolici(-1);
	    }

	    // Each check box is stored as one boolean with no encoding, and all fifteen are written on
	    // every save, so unticking a box overwrites a previously stored true.
	    Controller.getDiveInfo().setCondizioneFarmaci1(farmaci1.isSelected());
	    Controller.getDiveInfo().setCondizioneFarmaci2(farmaci2.isSelected());
	    Controller.getDiveInfo().setCondizioneFarmaci3(farmaci3.isSelected());
	    Controller.getDiveInfo().setCondizioneFarmaci4(farmaci4.isSelected());
	    Controller.getDiveInfo().setCondizioneFarmaci5(farmaci5.isSelected());
	    Controller.getDiveInfo().setCondizioneFarmaci6(farmaci6.isSelected());
	    Controller.getDiveInfo().setCondizioneFarmaci7(farmaci7.isSelected());
	    Controller.getDiveInfo().setCondizioneFarmaci8(farmaci8.isSelected());
	    Controller.getDiveInfo().setCondizioneFarmaci9(farmaci9.isSelected());
	    Controller.getDiveInfo().setCondizioneFarmaci10(farmaci10.isSelected());
	    Controller.getDiveInfo().setCondizioneFarmaci11(farmaci11.isSelected());
	    Controller.getDiveInfo().setCondizioneFarmaci12(farmaci12.isSelected());
	    Controller.getDiveInfo().setCondizioneFarmaci13(farmaci13.isSelected());
	    Controller.getDiveInfo().setCondizioneFarmaci14(farmaci14.isSelected());
	    Controller.getDiveInfo().setCondizioneFarmaci15(farmaci15.isSelected());
	    // The free text is stored as typed whether or not farmaci15 is ticked, so text can be kept
	    // while its box is unchecked.
	    Controller.getDiveInfo().setCondizioneFarmaciAltro(farmaciAltro.getText());

	    // problemi1 is stored like any other box; only the constructor's listeners keep it
	    // opposite to the rest, and only while the user is clicking.
	    Controller.getDiveInfo().setCondizioneProblemi1(problemi1.isSelected());
	    Controller.getDiveInfo().setCondizioneProblemi2(problemi2.isSelected());
	    Controller.getDiveInfo().setCondizioneProblemi3(problemi3.isSelected());
	    Controller.getDiveInfo().setCondizioneProblemi4(problemi4.isSelected());
	    Controller.getDiveInfo().setCondizioneProblemi5(problemi5.isSelected());
	    Controller.getDiveInfo().setCondizioneProblemi6(problemi6.isSelected());
	    Controller.getDiveInfo().setCondizioneProblemi7(problemi7.isSelected());
	    Controller.getDiveInfo().setCondizioneProblemi8(problemi8.isSelected());
	    Controller.getDiveInfo().setCondizioneProblemi9(problemi9.isSelected());
	    Controller.getDiveInfo().setCondizioneProblemi10(problemi10.isSelected());
	    Controller.getDiveInfo().setCondizioneProblemi11(problemi11.isSelected());
	    // As with the drugs, this text is stored independently of problemi11.
	    Controller.getDiveInfo().setCondizioneProblemiAltro(problemiAltro.getText());

	    // Effort buttons are numbered from 1 but their codes from 0: sforzo1 stores 0 and sforzo5
	    // stores 4, which the switch in loadInfo mirrors.
	    if (sforzo1.isSelected()) {
		Controller.getDiveInfo().setCondizioneSforzo(0);
	    } else if (sforzo2.isSelected()) {
		Controller.getDiveInfo().setCondizioneSforzo(1);
	    } else if (sforzo3.isSelected()) {
		Controller.getDiveInfo().setCondizioneSforzo(2);
	    } else if (sforzo4.isSelected()) {
		Controller.getDiveInfo().setCondizioneSforzo(3);
	    } else if (sforzo5.isSelected()) {
		Controller.getDiveInfo().setCondizioneSforzo(4);
	    } else {
		Controller.getDiveInfo().setCondizioneSforzo(-1);
	    }

	    // true is returned only after every setter above has run, so a caller sees success only
	    // once all answers have been written.
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Copies the stored answers from Controller.getDiveInfo() into the controls, the reverse of
     * salva. Radio buttons are selected with doClick, which also fires their action listeners and
     * briefly shows a press, while check boxes and text fields are set with setSelected and
     * setText, which fire no action events.
     */
    public void loadInfo() {
	// Codes 0 to 2 click the matching mood button; any other value matches no case.
	switch (Controller.getDiveInfo().getCondizioniComeTiSenti()) {
	case 0:
	    comeTiSenti0.doClick();
	    break;
	case 1:
	    comeTiSenti1.doClick();
	    break;
	case 2:
	    comeTiSenti2.doClick();
	    break;
	// A code outside the listed cases, such as -1, leaves the group as it already is: on a freshly
	// built panel it stays empty, and on a panel loaded before it keeps the earlier choice.
	default:
	}
	// Exercise codes 0 to 3 click quantoEsercizio0 to quantoEsercizio3, the inverse of salva's
	// mapping.
	switch (Controller.getDiveInfo().getCondizioneQuantoEsercizio()) {
	case 0:
	    quantoEsercizio0.doClick();
	    break;
	case 1:
	    quantoEsercizio1.doClick();
	    break;
	case 2:
	    quantoEsercizio2.doClick();
	    break;
	case 3:
	    quantoEsercizio3.doClick();
	    break;
	default:
	}
	// Thermal codes map back the same way, with unknown values falling through to the empty
	// default.
	switch (Controller.getDiveInfo().getCondizioneCondizioneTermica()) {
	case 0:
	    condizioneTermica0.doClick();
	    break;
	case 1:
	    condizioneTermica1.doClick();
	    break;
	case 2:
	    condizioneTermica2.doClick();
	    break;
	case 3:
	    condizioneTermica3.doClick();
	    break;
	default:
	}
	// Clicking haiBevuto0 here also runs the listener that initComponents attached to it.
	switch (Controller.getDiveInfo().getCondizioneAlcolici()) {
	case 0:
	    haiBevuto0.doClick();
	    break;
	case 1:
	    haiBevuto1.doClick();
	    break;
	default:
	}

	// Each box is assigned straight from its stored flag; because setSelected fires no action
	// event, setToNessuno and setToQualcuno do not run, and the stored problemi1 value is shown
	// even when it disagrees with the other problem boxes.
	farmaci1.setSelected(Controller.getDiveInfo().isCondizioneFarmaci1());
	farmaci2.setSelected(Controller.getDiveInfo().isCondizioneFarmaci2());
	farmaci3.setSelected(Controller.getDiveInfo().isCondizioneFarmaci3());
	farmaci4.setSelected(Controller.getDiveInfo().isCondizioneFarmaci4());
	farmaci5.setSelected(Controller.getDiveInfo().isCondizioneFarmaci5());
	farmaci6.setSelected(Controller.getDiveInfo().isCondizioneFarmaci6());
	farmaci7.setSelected(Controller.getDiveInfo().isCondizioneFarmaci7());
	farmaci8.setSelected(Controller.getDiveInfo().isCondizioneFarmaci8());
	farmaci9.setSelected(Controller.getDiveInfo().isCondizioneFarmaci9());
	farmaci10.setSelected(Controller.getDiveInfo().isCondizioneFarmaci10());
	farmaci11.setSelected(Controller.getDiveInfo().isCondizioneFarmaci11());
	farmaci12.setSelected(Controller.getDiveInfo().isCondizioneFarmaci12());
	farmaci13.setSelected(Controller.getDiveInfo().isCondizioneFarmaci13());
	farmaci14.setSelected(Controller.getDiveInfo().isCondizioneFarmaci14());
	farmaci15.setSelected(Controller.getDiveInfo().isCondizioneFarmaci15());
	farmaciAltro.setText(Controller.getDiveInfo().getCondizioneFarmaciAltro());

	problemi1.setSelected(Controller.getDiveInfo().isCondizioneProblemi1());
	problemi2.setSelected(Controller.getDiveInfo().isCondizioneProblemi2());
	problemi3.setSelected(Controller.getDiveInfo().isCondizioneProblemi3());
	problemi4.setSelected(Controller.getDiveInfo().isCondizioneProblemi4());
	problemi5.setSelected(Controller.getDiveInfo().isCondizioneProblemi5());
	problemi6.setSelected(Controller.getDiveInfo().isCondizioneProblemi6());
	problemi7.setSelected(Controller.getDiveInfo().isCondizioneProblemi7());
	problemi8.setSelected(Controller.getDiveInfo().isCondizioneProblemi8());
	problemi9.setSelected(Controller.getDiveInfo().isCondizioneProblemi9());
	problemi10.setSelected(Controller.getDiveInfo().isCondizioneProblemi10());
	problemi11.setSelected(Controller.getDiveInfo().isCondizioneProblemi11());
	problemiAltro.setText(Controller.getDiveInfo().getCondizioneProblemiAltro());

	// Code 2, for example, clicks sforzo3, undoing salva's shift of one between button number and
	// code.
	switch (Controller.getDiveInfo().getCondizioneSforzo()) {
	case 0:
	    sforzo1.doClick();
	    break;
	case 1:
	    sforzo2.doClick();
	    break;
	case 2:
	    sforzo3.doClick();
	    break;
	case 3:
	    sforzo4.doClick();
	    break;
	case 4:
	    sforzo5.doClick();
	    break;
	default:
	}

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

	// All groups and components are created before any is configured, because later statements add
	// buttons to groups and place components across several layouts, which needs every object to
	// exist first.
	gruppoSentiStamani = new ButtonGroup();
	gruppoEsercizio = new ButtonGroup();
	gruppoCondizioneTermica = new ButtonGroup();
	gruppoAlcolici = new ButtonGroup();
	gruppoSforzo = new ButtonGroup();
	jPanel7 = new JPanel();
	problemi1 = new JCheckBox();
	problemi2 = new JCheckBox();
	problemi3 = new JCheckBox();
	problemi4 = new JCheckBox();
	problemi5 = new JCheckBox();
	problemi6 = new JCheckBox();
	problemi7 = new JCheckBox();
	problemi8 = new JCheckBox();
	problemi9 = new JCheckBox();
	problemi10 = new JCheckBox();
	problemi11 = new JCheckBox();
	problemiAltro = new JTextField();
	jLabel1 = new JLabel();
	jPanel1 = new JPanel();
	comeTiSenti0 = new JRadioButton();
	comeTiSenti1 = new JRadioButton();
	comeTiSenti2 = new JRadioButton();
	jPanel2 = new JPanel();
	quantoEsercizio0 = new JRadioButton();
	quantoEsercizio1 = new JRadioButton();
	quantoEsercizio2 = new JRadioButton();
	quantoEsercizio3 = new JRadioButton();
	jPanel3 = new JPanel();
	haiBevuto0 = new JRadioButton();
	haiBevuto1 = new JRadioButton();
	jPanel4 = new JPanel();
	condizioneTermica0 = new JRadioButton();
	condizioneTermica1 = new JRadioButton();
	condizioneTermica2 = new JRadioButton();
	condizioneTermica3 = new JRadioButton();
	jPanel5 = new JPanel();
	farmaci1 = new JCheckBox();
	farmaci2 = new JCheckBox();
	farmaci3 = new JCheckBox();
	farmaci4 = new JCheckBox();
	farmaci5 = new JCheckBox();
	farmaci6 = new JCheckBox();
	farmaci8 = new JCheckBox();
	farmaci7 = new JCheckBox();
	farmaci9 = new JCheckBox();
	farmaci10 = new JCheckBox();
	farmaci11 = new JCheckBox();
	farmaci12 = new JCheckBox();
	farmaci13 = new JCheckBox();
	farmaci14 = new JCheckBox();
	farmaci15 = new JCheckBox();
	farmaciAltro = new JTextField();
	salva = new JButton();
	sforzoPanel = new JPanel();
	sforzo1 = new JRadioButton();
	sforzo2 = new JRadioButton();
	sforzo3 = new JRadioButton();
	sforzo4 = new JRadioButton();
	sforzo5 = new JRadioButton();

	// The Italian titles and labels assigned in this method are defaults that the constructor's
	// call to updateLanguage replaces right after.
	jPanel7.setBorder(BorderFactory.createTitledBorder("Problemi in immersione"));

	problemi1.setText("Nessuno");

	problemi2.setText("Compensazione");

	problemi3.setText("Vertigini");

	problemi4.setText("Mal di mare");

	problemi5.setText("Aria esaurita");

	problemi6.setText("Assetto");

	problemi7.setText("Condiviso aria");
	// Forwards clicks on problemi7 to problemi7ActionPerformed.
	problemi7.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		problemi7ActionPerformed(evt);
	    }
	});

	problemi8.setText("Risalita rapida");

	problemi9.setText("Omissione di Deco");

	problemi10.setText("Mal di testa");

	problemi11.setText("Altro");

	// Lays out the problem boxes in two columns: problemi1 to problemi5 on the left paired row by
	// row with problemi7 to problemi11 on the right, problemi6 alone on a last row, and
	// problemiAltro after problemi11 at a fixed width of 69 pixels.
	GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
	jPanel7.setLayout(jPanel7Layout);
	jPanel7Layout.setHorizontalGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel7Layout.createSequentialGroup().addContainerGap().addGroup(jPanel7Layout
			.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel7Layout.createSequentialGroup().addComponent(problemi1)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(problemi7))
			.addGroup(jPanel7Layout.createSequentialGroup().addComponent(problemi2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(problemi8))
			.addGroup(jPanel7Layout.createSequentialGroup().addComponent(problemi3)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(problemi9))
			.addGroup(jPanel7Layout.createSequentialGroup().addComponent(problemi4)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(problemi10))
			.addGroup(jPanel7Layout.createSequentialGroup().addComponent(problemi5)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(problemi11)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
					problemiAltro, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE))
			.addComponent(problemi6))
		.addContainerGap(36, Short.MAX_VALUE)));

	// Linking the widths of the six left-column boxes makes them equally wide, so the right column
	// starts at the same x on every row whatever the label lengths.
	jPanel7Layout.linkSize(SwingConstants.HORIZONTAL,
		new Component[] { problemi1, problemi2, problemi3, problemi4, problemi5, problemi6 });

	// Each row is a baseline-aligned parallel group so paired boxes share a text baseline; the
	// closing container gap prefers 98 pixels and may stretch up to Short.MAX_VALUE.
	jPanel7Layout.setVerticalGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel7Layout.createSequentialGroup()
			.addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(problemi1).addComponent(problemi7))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(problemi2).addComponent(problemi8))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(problemi3).addComponent(problemi9))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(problemi4).addComponent(problemi10))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(problemi5).addComponent(problemi11).addComponent(problemiAltro,
					GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
					GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(problemi6)
			.addContainerGap(98, Short.MAX_VALUE)));

	// The title keeps its current style with bold added by OR-ing the style bits, and grows by
	// four points; a 12-point font, for example, becomes 16-point bold.
	jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | Font.BOLD,
		jLabel1.getFont().getSize() + 4));
	jLabel1.setText("Condizioni fisiche");

	jPanel1.setBorder(BorderFactory.createTitledBorder("Come ti senti stamani?"));

	// Adding the three mood buttons to gruppoSentiStamani makes them mutually exclusive and gives
	// valido a group to check.
	gruppoSentiStamani.add(comeTiSenti0);
	comeTiSenti0.setText("Riposato");

	gruppoSentiStamani.add(comeTiSenti1);
	comeTiSenti1.setText("Stanco");

	gruppoSentiStamani.add(comeTiSenti2);
	comeTiSenti2.setText("Esausto");

	// Stacks the three mood options vertically, leaving a stretchable right gap that prefers 119
	// pixels.
	GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
	jPanel1.setLayout(jPanel1Layout);
	jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel1Layout.createSequentialGroup().addContainerGap()
			.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(comeTiSenti0).addComponent(comeTiSenti1)
				.addComponent(comeTiSenti2))
			.addContainerGap(119, Short.MAX_VALUE)));
	jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel1Layout.createSequentialGroup().addComponent(comeTiSenti0)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(comeTiSenti1)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(comeTiSenti2)
			.addContainerGap(29, Short.MAX_VALUE)));

	jPanel2.setBorder(BorderFactory
		.createTitledBorder("Quanto esercizio hai fatto nelle 24 ore prima dell'immersione?"));

	// Adding the four exercise buttons to one group lets only one level be selected at a time.
	gruppoEsercizio.add(quantoEsercizio0);
	quantoEsercizio0.setText("Niente");

	gruppoEsercizio.add(quantoEsercizio1);
	quantoEsercizio1.setText("Leggero");

	gruppoEsercizio.add(quantoEsercizio2);
	quantoEsercizio2.setText("Moderato");

	gruppoEsercizio.add(quantoEsercizio3);
	quantoEsercizio3.setText("Pesante");

	GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
	jPanel2.setLayout(jPanel2Layout);
	// Places the exercise options on one row; the UNRELATED gap before quantoEsercizio3 is wider
	// than the RELATED gaps between the others.
	jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(quantoEsercizio0)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(quantoEsercizio1)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(quantoEsercizio2)
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(quantoEsercizio3)
			.addContainerGap(90, Short.MAX_VALUE)));
	jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel2Layout.createSequentialGroup()
			.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(quantoEsercizio0).addComponent(quantoEsercizio1)
				.addComponent(quantoEsercizio2).addComponent(quantoEsercizio3))
			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

	jPanel3.setBorder(BorderFactory.createTitledBorder("Hai bevuto alcolici?"));

	// Grouping the yes and no buttons makes the alcohol answer single-choice.
	gruppoAlcolici.add(haiBevuto0);
	haiBevuto0.setText("Si");
	// Forwards clicks on haiBevuto0 to haiBevuto0ActionPerformed.
	haiBevuto0.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		haiBevuto0ActionPerformed(evt);
	    }
	});

	gruppoAlcolici.add(haiBevuto1);
	haiBevuto1.setText("No");

	GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
	jPanel3.setLayout(jPanel3Layout);
	jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addComponent(haiBevuto0)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(haiBevuto1)
			.addContainerGap(109, Short.MAX_VALUE)));
	jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel3Layout.createSequentialGroup()
			.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(haiBevuto0).addComponent(haiBevuto1))
			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

	jPanel4.setBorder(BorderFactory.createTitledBorder("Condizione Termica"));

	// The four thermal buttons share one group and one row, in the same order as their codes in
	// salva.
	gruppoCondizioneTermica.add(condizioneTermica0);
	condizioneTermica0.setText("Adeguata");

	gruppoCondizioneTermica.add(condizioneTermica1);
	condizioneTermica1.setText("Freddo");

	gruppoCondizioneTermica.add(condizioneTermica2);
	condizioneTermica2.setText("Molto freddo");

	gruppoCondizioneTermica.add(condizioneTermica3);
	condizioneTermica3.setText("Caldo");

	GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
	jPanel4.setLayout(jPanel4Layout);
	jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel4Layout.createSequentialGroup().addContainerGap()
			.addComponent(condizioneTermica0)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(condizioneTermica1)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(condizioneTermica2)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(condizioneTermica3)
			.addContainerGap(78, Short.MAX_VALUE)));
	jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel4Layout.createSequentialGroup()
			.addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(condizioneTermica0).addComponent(condizioneTermica1)
				.addComponent(condizioneTermica2).addComponent(condizioneTermica3))
			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

	jPanel5.setBorder(BorderFactory.createTitledBorder("Farmaci Assunti Oggi"));

	farmaci1.setText("Allergia");

	farmaci2.setText("Antibiotici");

	farmaci3.setText("Anti-depressivi");

	farmaci4.setText("Anti-epilettici");

	farmaci5.setText("Asma");

	farmaci6.setText("Contraccettivi");

	farmaci8.setText("Decongestionanti");

	farmaci7.setText("Pressione");

	farmaci9.setText("Diarrea");

	farmaci10.setText("Raffreaddore/Influenza");

	farmaci11.setText("Cuore/circolazione");
	// Forwards clicks on farmaci11 to farmaci11ActionPerformed.
	farmaci11.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		farmaci11ActionPerformed(evt);
	    }
	});

	farmaci12.setText("Insulina");

	farmaci13.setText("Diabetici orali");

	farmaci14.setText("Antidolorifici(Aspirina)");

	farmaci15.setText("Altro");

	// Lays out the drug boxes in two columns: farmaci1 to farmaci7 on the left paired with
	// farmaci9 to farmaci15 on the right, farmaciAltro after farmaci15 at a fixed 111 pixels, and
	// farmaci8 alone on the last row.
	GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
	jPanel5.setLayout(jPanel5Layout);
	jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel5Layout.createSequentialGroup().addContainerGap().addGroup(jPanel5Layout
			.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel5Layout.createSequentialGroup().addComponent(farmaci1)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(farmaci9))
			.addGroup(jPanel5Layout.createSequentialGroup().addComponent(farmaci2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(farmaci10))
			.addGroup(jPanel5Layout.createSequentialGroup().addComponent(farmaci3)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(farmaci11))
			.addGroup(jPanel5Layout.createSequentialGroup().addComponent(farmaci4)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(farmaci12))
			.addGroup(jPanel5Layout.createSequentialGroup().addComponent(farmaci5)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(farmaci13))
			.addGroup(jPanel5Layout.createSequentialGroup().addComponent(farmaci6)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(farmaci14))
			.addComponent(farmaci8)
			.addGroup(jPanel5Layout.createSequentialGroup().addComponent(farmaci7)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(farmaci15).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(farmaciAltro, GroupLayout.PREFERRED_SIZE, 111,
					GroupLayout.PREFERRED_SIZE)))
		.addContainerGap(23, Short.MAX_VALUE)));

	// Linking the widths of farmaci1 to farmaci8 aligns the right column, including for farmaci8,
	// which sits on its own row.
	jPanel5Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] { farmaci1, farmaci2, farmaci3, farmaci4,
		farmaci5, farmaci6, farmaci7, farmaci8 });

	jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel5Layout.createSequentialGroup()
			.addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(farmaci1).addComponent(farmaci9))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(farmaci2).addComponent(farmaci10))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(farmaci3).addComponent(farmaci11))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(farmaci4).addComponent(farmaci12))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(farmaci5).addComponent(farmaci13))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(farmaci6).addComponent(farmaci14))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(farmaci7).addComponent(farmaci15).addComponent(farmaciAltro,
					GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
					GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(farmaci8)
			.addContainerGap(52, Short.MAX_VALUE)));

	salva.setText("Salva");

	sforzoPanel.setBorder(BorderFactory.createTitledBorder("Sforzo Fisico d'immersione"));

	// sforzo1 starts selected here, but the constructor clears gruppoSforzo afterwards, so this
	// default is not visible on a new panel.
	gruppoSforzo.add(sforzo1);
	sforzo1.setSelected(true);
	sforzo1.setText("Risposato");

	gruppoSforzo.add(sforzo2);
	sforzo2.setText("Leggero");

	gruppoSforzo.add(sforzo3);
	sforzo3.setText("Moderato");

	gruppoSforzo.add(sforzo4);
	sforzo4.setText("Severo");

	gruppoSforzo.add(sforzo5);
	sforzo5.setText("Estenuante");

	GroupLayout sforzoPanelLayout = new GroupLayout(sforzoPanel);
	sforzoPanel.setLayout(sforzoPanelLayout);
	sforzoPanelLayout
		.setHorizontalGroup(sforzoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(sforzoPanelLayout.createSequentialGroup().addContainerGap()
				.addGroup(sforzoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(sforzo1).addComponent(sforzo2).addComponent(sforzo3)
					.addComponent(sforzo4).addComponent(sforzo5))
				.addContainerGap(79, Short.MAX_VALUE)));
	sforzoPanelLayout
		.setVerticalGroup(sforzoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(sforzoPanelLayout.createSequentialGroup().addComponent(sforzo1)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(sforzo2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(sforzo3)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(sforzo4)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(sforzo5)
				.addContainerGap(23, Short.MAX_VALUE)));

	// Linking vertical sizes gives the five effort buttons equal heights, keeping the UNRELATED
	// gaps between them evenly spaced.
	sforzoPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] { sforzo1, sforzo2, sforzo3, sforzo4,
		sforzo5 });

	// Arranges the whole panel: the title on top; then the mood panel on the left, with the
	// exercise and alcohol panels side by side to its right and the thermal panel below the
	// exercise panel; then the drug, problem and effort panels in a row; and the save button
	// aligned to the right edge.
	GroupLayout layout = new GroupLayout(this);
	setLayout(layout);
	layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout
		.createSequentialGroup().addContainerGap().addGroup(layout
			.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel1)
			.addGroup(layout.createSequentialGroup()
				.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
					GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel4,
					GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
						jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			.addGroup(layout.createSequentialGroup().addComponent(jPanel5, GroupLayout.PREFERRED_SIZE,
				GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
					GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(sforzoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
					Short.MAX_VALUE))
			.addComponent(salva, GroupLayout.Alignment.TRAILING))
		.addContainerGap()));
	// The false argument makes this parallel group non-resizable, so it takes the height of its
	// contents, with the mood panel matching the stack of exercise, alcohol and thermal panels; a
	// fixed 31-pixel gap closes the panel below salva.
	layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jLabel1)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
				.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(layout.createSequentialGroup().addGroup(layout
					.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE)
					.addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE)))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jPanel5, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE,
					GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(sforzoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
					GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(salva).addGap(31, 31, 31)));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Target of the listener that initComponents adds to problemi7; the constructor registers
     * setToQualcuno on the same box, and both run on each click.
     */
    private void problemi7ActionPerformed(ActionEvent evt) {
    }

    /**
     * Target of haiBevuto0's listener, which also runs when loadInfo clicks haiBevuto0 for a
     * stored alcohol code of 0.
     */
    private void haiBevuto0ActionPerformed(ActionEvent evt) {
    }

    /**
     * Target of farmaci11's listener; it runs on user clicks only, since loadInfo sets that box
     * with setSelected.
     */
    private void farmaci11ActionPerformed(ActionEvent evt) {
    }

    // Variables declaration//GEN-BEGIN:variables
    private JRadioButton comeTiSenti0;
    private JRadioButton comeTiSenti1;
    private JRadioButton comeTiSenti2;
    private JRadioButton condizioneTermica0;
    private JRadioButton condizioneTermica1;
    private JRadioButton condizioneTermica2;
    private JRadioButton condizioneTermica3;
    private JCheckBox farmaci1;
    private JCheckBox farmaci10;
    private JCheckBox farmaci11;
    private JCheckBox farmaci12;
    private JCheckBox farmaci13;
    private JCheckBox farmaci14;
    private JCheckBox farmaci15;
    private JCheckBox farmaci2;
    private JCheckBox farmaci3;
    private JCheckBox farmaci4;
    private JCheckBox farmaci5;
    private JCheckBox farmaci6;
    private JCheckBox farmaci7;
    private JCheckBox farmaci8;
    private JCheckBox farmaci9;
    /**
     * Free text for other drugs, written by salva and filled by loadInfo regardless of whether
     * farmaci15 is ticked.
     */
    private JTextField farmaciAltro;
    /**
     * The five single-choice groups that valido passes to ButtonGroupVerifier, and that the
     * constructor clears so that none starts with a selection.
     */
    private ButtonGroup gruppoCondizioneTermica;
    private ButtonGroup gruppoEsercizio;
    private ButtonGroup gruppoSentiStamani;
    private ButtonGroup gruppoSforzo;
    private ButtonGroup gruppoAlcolici;
    private JRadioButton haiBevuto0;
    private JRadioButton haiBevuto1;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel7;
    /**
     * The "none" box; after each click on any problem box, the constructor's listeners leave it
     * checked exactly when the other ten are unchecked.
     */
    private JCheckBox problemi1;
    private JCheckBox problemi10;
    private JCheckBox problemi11;
    private JCheckBox problemi2;
    private JCheckBox problemi3;
    private JCheckBox problemi4;
    private JCheckBox problemi5;
    private JCheckBox problemi6;
    private JCheckBox problemi7;
    private JCheckBox problemi8;
    private JCheckBox problemi9;
    /**
     * Free text for other problems, stored independently of problemi11.
     */
    private JTextField problemiAltro;
    private JRadioButton quantoEsercizio0;
    private JRadioButton quantoEsercizio1;
    private JRadioButton quantoEsercizio2;
    private JRadioButton quantoEsercizio3;
    /**
     * Public so code outside this panel can reach the button; no listener is attached to it
     * anywhere in this class.
     */
    public JButton salva;
    /**
     * The effort buttons are numbered 1 to 5, while salva and loadInfo use the codes 0 to 4 for
     * them.
     */
    private JRadioButton sforzo1;
    private JRadioButton sforzo2;
    private JRadioButton sforzo3;
    private JRadioButton sforzo4;
    private JRadioButton sforzo5;
    private JPanel sforzoPanel;
    // End of variables declaration//GEN-END:variables
}
