/*
 * A Swing form for recording the equipment used on a dive, backed by the shared record returned by
 * Controller.getDiveInfo(). The constructor builds the widgets through initComponents, then clears
 * the designer's default choices and fills the combo boxes with numeric ranges. It also wires
 * listeners that switch the "other" text fields and the gas-percentage combos on and off, and keep
 * each "none" checkbox consistent with its problem boxes. loadInfo copies the stored record into
 * the widgets, and salva checks them with valido before writing them back. Radio choices are
 * stored as small integer codes, and the combos are stored as list positions rather than the
 * values shown.
 */
package it.torleza.divelogger.view.dialog.details;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.model.Preferences;
import it.torleza.divelogger.utility.ButtonGroupVerifier;
import it.torleza.divelogger.utility.ComboVerifier;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

/**
 * A panel that owns every widget of the form and holds no data of its own: everything a user picks
 * lives only in the widgets until salva copies it into the dive record. The intended order is to
 * construct the panel, call loadInfo to show the stored record, and call salva to write the edits
 * back.
 */
public class DetailsAttrezzatura extends javax.swing.JPanel {

    /** Creates new form DetailsAttrezzatura */
    public DetailsAttrezzatura() {
        // The generated builder leaves designer defaults (preselected radios, placeholder combo
        // models, hard-coded labels); each of the following steps overwrites one of these.
        initComponents();
        updateLayout();

        // initComponents preselects attrezzaturaMuta0, attrezzaturaAttrezzatura2 and
        // attrezzaturaBoccaglio0. Clearing every group means the form opens with no radio chosen,
        // and salva maps an empty group to the code -1.
        groupAttrezzatura.clearSelection();
        groupBoccaglio.clearSelection();
        groupDeco.clearSelection();
        groupMiscela.clearSelection();
        groupMuta.clearSelection();
        groupProblemi.clearSelection();

        // Builds 79 entries, "EAN21" through "EAN99", so the item at index i reads "EAN" plus (21
        // + i); for example, index 11 shows "EAN32". salva stores this index, not the text, so the
        // start value and step of this loop fix how stored numbers are read back.
        comboMiscela.removeAllItems();
        for (int i = 21; i < 100; i++) {
            comboMiscela.addItem("EAN" + i);
        }


        // Uses the same 79-entry list as comboMiscela, so one stored index means the same mix in
        // both combos; for example, index 29 is "EAN50" in each.
        comboGasDeco.removeAllItems();
        for (int i = 21; i < 100; i++) {
            comboGasDeco.addItem("EAN" + i);
        }

        // Drops the "Item 1" to "Item 4" models set by initComponents, which leaves each model
        // empty with no selection.
        attrezzaturaPressioneFinale.removeAllItems();
        attrezzaturaPressioneIniziale.removeAllItems();
        attrezzaturaZavorra.removeAllItems();
        attrezzaturaVolumeBombole.removeAllItems();

        // Each combo gets a text placeholder at index 0. Because DefaultComboBoxModel selects the
        // first element added to an empty model, the combo starts on this placeholder, and every
        // number added below sits one position further along.
        attrezzaturaPressioneFinale.addItem(Messages.getInstance().getProperty("UserAnagrafica.seleziona"));
        attrezzaturaPressioneIniziale.addItem(Messages.getInstance().getProperty("UserAnagrafica.seleziona"));
        attrezzaturaZavorra.addItem(Messages.getInstance().getProperty("UserAnagrafica.seleziona"));
        attrezzaturaVolumeBombole.addItem(Messages.getInstance().getProperty("UserAnagrafica.seleziona"));

        // Descending list: index k shows 301 - k. Index 1 shows 300, index 101 shows 200 and index
        // 301 shows 0, so this combo holds 302 entries, including the placeholder.
        for (int i = 300; i >= 0; i--) {
            attrezzaturaPressioneIniziale.addItem(i);
        }

        // Ascending list: index k shows k - 1. Index 1 shows 0, index 51 shows 50 and index 301
        // shows 300, which is the reverse of the initial-pressure order.
        for (int i = 0; i <= 300; i++) {
            attrezzaturaPressioneFinale.addItem(i);
        }

        // Index k shows k + 1: index 1 shows 2, index 11 shows 12 and index 98 shows 99, so the
        // valid positions are 0 to 98.
        for (int i = 2; i <= 99; i++) {
            attrezzaturaVolumeBombole.addItem(i);
        }

        // Index k shows k - 1: index 1 shows 0, index 7 shows 6 and index 21 shows 20, so the
        // valid positions are 0 to 21.
        for (int i = 0; i <= 20; i++) {
            attrezzaturaZavorra.addItem(i);
        }

        // Runs after initComponents, so the strings looked up by key replace the texts the builder
        // hard-coded. The four combo placeholders were already read above and are not touched by
        // updateLanguage.
        updateLanguage();

        // The first two suit radios lock and empty the free-text field, while the third (below)
        // unlocks it. A click on any radio in the group therefore leaves the field enabled exactly
        // when attrezzaturaMuta2 was the one clicked.
        attrezzaturaMuta0.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionAttrezzatura();
            }
        });

        attrezzaturaMuta1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionAttrezzatura();
            }
        });
        attrezzaturaMuta2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                attrezzaturaMutaAltro.setEnabled(true);
            }
        });


        // Mirrors the suit group: attrezzaturaBoccaglio0 and attrezzaturaBoccaglio1 lock and empty
        // attrezzaturaBoccaglioAltro, and attrezzaturaBoccaglio2 unlocks it.
        attrezzaturaBoccaglio0.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionTipBoccaglio();
            }
        });

        attrezzaturaBoccaglio1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionTipBoccaglio();
            }
        });
        attrezzaturaBoccaglio2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                attrezzaturaBoccaglioAltro.setEnabled(true);
            }
        });

        // Of the four bottom-mix radios, only attrezzaturaMiscela1 enables comboMiscela, and the
        // other three disable it through optionMiscela. Disabling keeps the combo's current index.
        attrezzaturaMiscela0.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionMiscela();
            }
        });

        attrezzaturaMiscela1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                comboMiscela.setEnabled(true);
            }
        });
        attrezzaturaMiscela2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionMiscela();
            }
        });
        attrezzaturaMiscela3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionMiscela();
            }
        });

        // Same scheme for the deco gas: only attrezzaturaGas1 enables comboGasDeco, while
        // attrezzaturaGas0 and attrezzaturaGas2 disable it and keep its index.
        attrezzaturaGas0.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionGasDeco();
            }
        });

        attrezzaturaGas1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                comboGasDeco.setEnabled(true);
            }
        });

        attrezzaturaGas2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionGasDeco();
            }
        });

        // Keeps "Nessuno" (problemiAttrezzatura1) checked exactly when none of boxes 2 to 11 is
        // checked. Ticking any problem unticks it, and unticking the last problem ticks it again.
        // The free-text field follows box 11 ("Altro").
        ActionListener setToQualcuno = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // An ActionListener on a checkbox runs after Swing has toggled the clicked box, so
                // isSelected here already reflects the click. For example, if boxes 3 and 7 are
                // checked and the user unticks 7, box 3 still counts and "Nessuno" stays
                // unchecked.
                boolean selezionato = false;
                selezionato |= problemiAttrezzatura2.isSelected();
                selezionato |= problemiAttrezzatura3.isSelected();
                selezionato |= problemiAttrezzatura4.isSelected();
                selezionato |= problemiAttrezzatura5.isSelected();
                selezionato |= problemiAttrezzatura6.isSelected();
                selezionato |= problemiAttrezzatura7.isSelected();
                selezionato |= problemiAttrezzatura8.isSelected();
                selezionato |= problemiAttrezzatura9.isSelected();
                selezionato |= problemiAttrezzatura10.isSelected();
                selezionato |= problemiAttrezzatura11.isSelected();
                problemiAttrezzatura1.setSelected(!selezionato);
                problemiAttrezzaturaAltro.setEnabled(problemiAttrezzatura11.isSelected());
            }
        };
        // Checking "Nessuno" clears all other problem boxes. Clicking it while it is already
        // checked leaves it checked, because it is set to true rather than toggled. The free-text
        // field is disabled with box 11.
        ActionListener setToNessuno = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                problemiAttrezzatura1.setSelected(true);
                problemiAttrezzatura2.setSelected(false);
                problemiAttrezzatura3.setSelected(false);
                problemiAttrezzatura4.setSelected(false);
                problemiAttrezzatura5.setSelected(false);
                problemiAttrezzatura6.setSelected(false);
                problemiAttrezzatura7.setSelected(false);
                problemiAttrezzatura8.setSelected(false);
                problemiAttrezzatura9.setSelected(false);
                problemiAttrezzatura10.setSelected(false);
                problemiAttrezzatura11.setSelected(false);
                problemiAttrezzaturaAltro.setEnabled(false);
            }
        };
        // setSelected does not fire ActionEvents, so the calls made inside these two listeners do
        // not trigger each other. Only a real click, or doClick, on a box starts one of them.
        problemiAttrezzatura1.addActionListener(setToNessuno);
        problemiAttrezzatura2.addActionListener(setToQualcuno);
        problemiAttrezzatura3.addActionListener(setToQualcuno);
        problemiAttrezzatura4.addActionListener(setToQualcuno);
        problemiAttrezzatura5.addActionListener(setToQualcuno);
        problemiAttrezzatura6.addActionListener(setToQualcuno);
        problemiAttrezzatura7.addActionListener(setToQualcuno);
        problemiAttrezzatura8.addActionListener(setToQualcuno);
        problemiAttrezzatura9.addActionListener(setToQualcuno);
        problemiAttrezzatura10.addActionListener(setToQualcuno);
        problemiAttrezzatura11.addActionListener(setToQualcuno);

        // The same "none versus any" rule for the mouthpiece boxes, with problemiBoccaglio0 as the
        // "none" box. All five also belong to groupProblemi, so Swing lets at most one be checked.
        // Clicking box 2, for instance, has already unchecked box 0 before this listener runs, and
        // the listener then finds selezionato true.
        ActionListener setToQualcunoB = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                boolean selezionato = false;
                selezionato |= problemiBoccaglio1.isSelected();
                selezionato |= problemiBoccaglio2.isSelected();
                selezionato |= problemiBoccaglio3.isSelected();
                selezionato |= problemiBoccaglio4.isSelected();
                problemiBoccaglio0.setSelected(!selezionato);
            }
        };

        // Checking box 0 selects it through the group, which already clears the box that was
        // checked before. The false calls on boxes 1 to 4 leave them unchecked.
        ActionListener setToNessunoB = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                problemiBoccaglio0.setSelected(true);
                problemiBoccaglio1.setSelected(false);
                problemiBoccaglio2.setSelected(false);
                problemiBoccaglio3.setSelected(false);
                problemiBoccaglio4.setSelected(false);
            }
        };

        // Box 0 gets the "reset" listener and boxes 1 to 4 the "recompute" listener; loadInfo sets
        // these boxes with setSelected, so neither listener runs while a record is loaded.
        problemiBoccaglio0.addActionListener(setToNessunoB);
        problemiBoccaglio1.addActionListener(setToQualcunoB);
        problemiBoccaglio2.addActionListener(setToQualcunoB);
        problemiBoccaglio3.addActionListener(setToQualcunoB);
        problemiBoccaglio4.addActionListener(setToQualcunoB);
    }

    public void updateLayout() {
        String screen = Preferences.getInstance().getProperty("screen");
        if (screen != null && screen.equals("800x600")) {
        }
    }

    /**
     * Re-reads every visible label, radio and checkbox text from Messages by key, fetching the
     * Messages instance again for each lookup. It is public and repeats cleanly, so a later call
     * relabels the form without touching any selection.
     */
    public void updateLanguage() {
        attrezzaturaMuta0.setText(Messages.getInstance().getProperty("Details.attrezzatura.tipoMuta.mutaUmida"));
        attrezzaturaMuta1.setText(Messages.getInstance().getProperty("Details.attrezzatura.tipoMuta.mutaStagna"));
        attrezzaturaMuta2.setText(Messages.getInstance().getProperty("Details.attrezzatura.tipoMuta.altro"));

        attrezzaturaAttrezzatura0.setText(Messages.getInstance().getProperty("Details.attrezzatura.attrezzatura.scuba"));
        attrezzaturaAttrezzatura1.setText(Messages.getInstance().getProperty("Details.attrezzatura.attrezzatura.rebreather"));
        attrezzaturaAttrezzatura2.setText(Messages.getInstance().getProperty("Details.attrezzatura.attrezzatura.tecnica"));


        attrezzaturaBoccaglio0.setText(Messages.getInstance().getProperty("Details.attrezzatura.tipoboccaglio.standard"));
        attrezzaturaBoccaglio1.setText(Messages.getInstance().getProperty("Details.attrezzatura.tipoboccaglio.suMisura"));
        attrezzaturaBoccaglio2.setText(Messages.getInstance().getProperty("Details.attrezzatura.tipoboccaglio.altro"));


        attrezzaturaMiscela0.setText(Messages.getInstance().getProperty("Details.attrezzatura.miscelaDiFondo.aria"));
        attrezzaturaMiscela1.setText(Messages.getInstance().getProperty("Details.attrezzatura.miscelaDiFondo.nitrox"));
        attrezzaturaMiscela2.setText(Messages.getInstance().getProperty("Details.attrezzatura.miscelaDiFondo.trimix"));
        attrezzaturaMiscela3.setText(Messages.getInstance().getProperty("Details.attrezzatura.miscelaDiFondo.helix"));


        attrezzaturaGas0.setText(Messages.getInstance().getProperty("Details.attrezzatura.gasPerDeco.aria"));
        attrezzaturaGas1.setText(Messages.getInstance().getProperty("Details.attrezzatura.gasPerDeco.nitrox"));
        attrezzaturaGas2.setText(Messages.getInstance().getProperty("Details.attrezzatura.gasPerDeco.ossigeno"));

        labelPressioneIniziale.setText(Messages.getInstance().getProperty("Details.attrezzatura.informazioniAggiuntive.pressioneIniziale"));
        labelPressioneFinale.setText(Messages.getInstance().getProperty("Details.attrezzatura.informazioniAggiuntive.pressioneFinale"));
        labelVolume.setText(Messages.getInstance().getProperty("Details.attrezzatura.informazioniAggiuntive.volumeBombole"));
        labelZavorra.setText(Messages.getInstance().getProperty("Details.attrezzatura.informazioniAggiuntive.zavorraInKg"));

        problemiBoccaglio0.setText(Messages.getInstance().getProperty("Details.attrezzatura.problemiBoccaglio.nessuno"));
        problemiBoccaglio1.setText(Messages.getInstance().getProperty("Details.attrezzatura.problemiBoccaglio.doloriGengivali"));
        problemiBoccaglio2.setText(Messages.getInstance().getProperty("Details.attrezzatura.problemiBoccaglio.doloreMuscoli"));
        problemiBoccaglio3.setText(Messages.getInstance().getProperty("Details.attrezzatura.problemiBoccaglio.scricchiolii"));
        problemiBoccaglio4.setText(Messages.getInstance().getProperty("Details.attrezzatura.problemiBoccaglio.doloriCervicali"));

        problemiAttrezzatura1.setText(Messages.getInstance().getProperty("Details.attrezzatura.problemiAttrezzatura.nessuno"));
        problemiAttrezzatura2.setText(Messages.getInstance().getProperty("Details.attrezzatura.problemiAttrezzatura.maschera"));
        problemiAttrezzatura3.setText(Messages.getInstance().getProperty("Details.attrezzatura.problemiAttrezzatura.pinne"));
        problemiAttrezzatura4.setText(Messages.getInstance().getProperty("Details.attrezzatura.problemiAttrezzatura.zavorra"));
        problemiAttrezzatura5.setText(Messages.getInstance().getProperty("Details.attrezzatura.problemiAttrezzatura.GAV"));
        problemiAttrezzatura6.setText(Messages.getInstance().getProperty("Details.attrezzatura.problemiAttrezzatura.protezioneTermica"));
        problemiAttrezzatura7.setText(Messages.getInstance().getProperty("Details.attrezzatura.problemiAttrezzatura.computer"));
        problemiAttrezzatura8.setText(Messages.getInstance().getProperty("Details.attrezzatura.problemiAttrezzatura.profondimetro"));
        problemiAttrezzatura9.setText(Messages.getInstance().getProperty("Details.attrezzatura.problemiAttrezzatura.erogatori"));
        problemiAttrezzatura10.setText(Messages.getInstance().getProperty("Details.attrezzatura.problemiAttrezzatura.boccaglio"));
        problemiAttrezzatura11.setText(Messages.getInstance().getProperty("Details.attrezzatura.problemiAttrezzatura.altro"));

        salva.setText(Messages.getInstance().getProperty("Details.compagni.salva"));


        // A titled border is created fresh for each of the eight section panels, replacing the
        // border whose title initComponents hard-coded.
        jPanel1.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Details.attrezzatura.tipoMuta")));
        jPanel2.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Details.attrezzatura.attrezzatura")));
        jPanel3.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Details.attrezzatura.tipoboccaglio")));
        jPanel4.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Details.attrezzatura.miscelaDiFondo")));
        jPanel5.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Details.attrezzatura.gasPerDeco")));
        jPanel6.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Details.attrezzatura.informazioniAggiuntive")));
        jPanel7.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Details.attrezzatura.problemiBoccaglio")));
        jPanel8.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Details.attrezzatura.problemiAttrezzatura")));
        // jLabel4 is the bold heading above the sections, enlarged in initComponents.
        jLabel4.setText(Messages.getInstance().getProperty("Details.attrezzatura.title"));
    }

    /**
     * Emptying the field as well as disabling it means a later switch back to "Altro" starts
     * blank. salva reads this field only when attrezzaturaMuta2 is selected.
     */
    public void optionAttrezzatura() {
        attrezzaturaMutaAltro.setEnabled(false);
        attrezzaturaMutaAltro.setText("");
    }

    /**
     * Same as optionAttrezzatura for the mouthpiece "other" field, which salva reads only when
     * attrezzaturaBoccaglio2 is selected.
     */
    public void optionTipBoccaglio() {
        attrezzaturaBoccaglioAltro.setEnabled(false);
        attrezzaturaBoccaglioAltro.setText("");
    }

    /**
     * Only disables the combo; its selected index stays, and loadInfo restores a stored index into
     * it whether or not it is enabled.
     */
    public void optionMiscela() {
        comboMiscela.setEnabled(false);

    }

    /**
     * Like optionMiscela, this leaves comboGasDeco's selection in place; salva reads it only when
     * attrezzaturaGas1 is selected.
     */
    public void optionGasDeco() {
        comboGasDeco.setEnabled(false);
    }

    /**
     * Returns true only if all ten checks pass. The non-short-circuit &= on booleans evaluates its
     * right side every time, so every verify call runs even after an earlier one has returned
     * false. The six button groups are checked first, then the four numeric combos; the
     * gas-percentage combos are not checked here.
     */
    public boolean valido() {
        boolean ok = true;
        // Prima per i grupppi
        ButtonGroupVerifier bgb = new ButtonGroupVerifier();
        ok &= bgb.verify(groupAttrezzatura);
        ok &= bgb.verify(groupBoccaglio);
        ok &= bgb.verify(groupDeco);
        ok &= bgb.verify(groupMiscela);
        ok &= bgb.verify(groupMuta);
        ok &= bgb.verify(groupProblemi);
        //Poi per le comboBox
        ComboVerifier cv = new ComboVerifier();
        ok &= cv.verify(attrezzaturaPressioneFinale);
        ok &= cv.verify(attrezzaturaPressioneIniziale);
        ok &= cv.verify(attrezzaturaVolumeBombole);
        ok &= cv.verify(attrezzaturaZavorra);
        return ok;
    }

    /**
     * Returns false and writes nothing when valido fails. Otherwise it copies every widget into
     * the record from Controller.getDiveInfo() and returns true. The caller decides what to do
     * with the result, since nothing here shows a message.
     */
    public boolean salva() {
        if (valido()) {
            // A posto avanti tutta

            if (attrezzaturaMuta0.isSelected()) {
                Controller.getDiveInfo().setAttrezzaturaTipoMuta(0);
            } else if (attrezzaturaMuta1.isSelected()) {
                Controller.getDiveInfo().setAttrezzaturaTipoMuta(1);
            } else if (attrezzaturaMuta2.isSelected()) {
                Controller.getDiveInfo().setAttrezzaturaTipoMuta(2);
                Controller.getDiveInfo().setAttrezzaturaTipoMutaAltro(attrezzaturaMutaAltro.getText());
            } else {
                Controller.getDiveInfo().setAttrezzaturaTipoMuta(-1);
            }

            // Same code scheme as the suit: 0 to 2 for the three radios and -1 for none, with no
            // accompanying text.
            if (attrezzaturaAttrezzatura0.isSelected()) {
                Controller.getDiveInfo().setAttrezzaturaAttrezzatura(0);
            } else if (attrezzaturaAttrezzatura1.isSelected()) {
                Controller.getDiveInfo().setAttrezzaturaAttrezzatura(1);
            } else if (attrezzaturaAttrezzatura2.isSelected()) {
                Controller.getDiveInfo().setAttrezzaturaAttrezzatura(2);
            } else {
                Controller.getDiveInfo().setAttrezzaturaAttrezzatura(-1);
            }

            // Codes 0 to 2 and -1, as for the suit, including the rule that the free text is
            // written only with code 2.
            if (attrezzaturaBoccaglio0.isSelected()) {
                Controller.getDiveInfo().setAttrezzaturaTipoBoccaglio(0);
            } else if (attrezzaturaBoccaglio1.isSelected()) {
                Controller.getDiveInfo().setAttrezzaturaTipoBoccaglio(1);
            } else if (attrezzaturaBoccaglio2.isSelected()) {
                Controller.getDiveInfo().setAttrezzaturaTipoBoccaglio(2);
                Controller.getDiveInfo().setAttrezzaturaTipoBoccaglioAltro(attrezzaturaBoccaglioAltro.getText());
            } else {
                Controller.getDiveInfo().setAttrezzaturaTipoBoccaglio(-1);
            }

            // Codes 0 to 3 and -1. The mix list position is written only with code 1, so picking
            // "EAN32" stores 11 (32 - 21); with other codes the stored position keeps its earlier
            // value.
            if (attrezzaturaMiscela0.isSelected()) {
                Controller.getDiveInfo().setAttrezzaturaMiscelaFondo(0);
            } else if (attrezzaturaMiscela1.isSelected()) {
                Controller.getDiveInfo().setAttrezzaturaMiscelaFondo(1);
                Controller.getDiveInfo().setAttrezzaturaMiscelaFontoNitrox(comboMiscela.getSelectedIndex());
            } else if (attrezzaturaMiscela2.isSelected()) {
                Controller.getDiveInfo().setAttrezzaturaMiscelaFondo(2);
            } else if (attrezzaturaMiscela3.isSelected()) {
                Controller.getDiveInfo().setAttrezzaturaMiscelaFondo(3);
            } else {
                Controller.getDiveInfo().setAttrezzaturaMiscelaFondo(-1);
            }

            // Codes 0 to 2 and -1. The deco-gas list position is written only with code 1 and uses
            // the same numbering as comboMiscela.
            if (attrezzaturaGas0.isSelected()) {
                Controller.getDiveInfo().setAttrezzaturaGasDeco(0);
            } else if (attrezzaturaGas1.isSelected()) {
                Controller.getDiveInfo().setAttrezzaturaGasDeco(1);
                Controller.getDiveInfo().setAttrezzaturaGasDecoNitrox(comboGasDeco.getSelectedIndex());
            } else if (attrezzaturaGas2.isSelected()) {
                Controller.getDiveInfo().setAttrezzaturaGasDeco(2);
            } else {
                Controller.getDiveInfo().setAttrezzaturaGasDeco(-1);
            }

            // Positions, not the numbers shown, are stored. An initial pressure of 200 is stored
            // as 101, a final pressure of 50 as 51, a weight of 6 as 7 and a volume of 12 as 11,
            // and the placeholder is stored as 0. If the combo fills in the constructor change,
            // every stored value shifts meaning.
            Controller.getDiveInfo().setAttrezzaturaPressioneInizialeInt(attrezzaturaPressioneIniziale.getSelectedIndex());
            Controller.getDiveInfo().setAttrezzaturaPressioneFinaleInt(attrezzaturaPressioneFinale.getSelectedIndex());
            Controller.getDiveInfo().setAttrezzaturaZavorraInt(attrezzaturaZavorra.getSelectedIndex());
            Controller.getDiveInfo().setAttrezzaturaVolumeBombolaInt(attrezzaturaVolumeBombole.getSelectedIndex());


            // Each mouthpiece box is stored as its own flag. Because the boxes share
            // groupProblemi, at most one of these five writes is true.
            Controller.getDiveInfo().setAttrezzaturaProblemaBoccaglio0(problemiBoccaglio0.isSelected());
            Controller.getDiveInfo().setAttrezzaturaProblemaBoccaglio1(problemiBoccaglio1.isSelected());
            Controller.getDiveInfo().setAttrezzaturaProblemaBoccaglio2(problemiBoccaglio2.isSelected());
            Controller.getDiveInfo().setAttrezzaturaProblemaBoccaglio3(problemiBoccaglio3.isSelected());
            Controller.getDiveInfo().setAttrezzaturaProblemaBoccaglio4(problemiBoccaglio4.isSelected());


            // Eleven independent flags, with the "Nessuno" box stored as flag 1. The free text is
            // saved whatever box 11's state is, because optionAttrezzatura-style clearing is not
            // applied to this field.
            Controller.getDiveInfo().setAttrezzaturaProblemaAttrezzatura1(problemiAttrezzatura1.isSelected());
            Controller.getDiveInfo().setAttrezzaturaProblemaAttrezzatura2(problemiAttrezzatura2.isSelected());
            Controller.getDiveInfo().setAttrezzaturaProblemaAttrezzatura3(problemiAttrezzatura3.isSelected());
            Controller.getDiveInfo().setAttrezzaturaProblemaAttrezzatura4(problemiAttrezzatura4.isSelected());
            Controller.getDiveInfo().setAttrezzaturaProblemaAttrezzatura5(problemiAttrezzatura5.isSelected());
            Controller.getDiveInfo().setAttrezzaturaProblemaAttrezzatura6(problemiAttrezzatura6.isSelected());
            Controller.getDiveInfo().setAttrezzaturaProblemaAttrezzatura7(problemiAttrezzatura7.isSelected());
            Controller.getDiveInfo().setAttrezzaturaProblemaAttrezzatura8(problemiAttrezzatura8.isSelected());
            Controller.getDiveInfo().setAttrezzaturaProblemaAttrezzatura9(problemiAttrezzatura9.isSelected());
            Controller.getDiveInfo().setAttrezzaturaProblemaAttrezzatura10(problemiAttrezzatura10.isSelected());
            Controller.getDiveInfo().setAttrezzaturaProblemaAttrezzatura11(problemiAttrezzatura11.isSelected());
            Controller.getDiveInfo().setAttrezzaturaProblemaAttrezzaturaAltro(problemiAttrezzaturaAltro.getText());

            return true;
        } else {
            return false;
        }
    }

    /**
     * Reverses salva. Radio codes are applied with doClick so that the same listeners a user click
     * would fire enable or disable the dependent fields. A code outside the listed cases, such as
     * -1, clicks nothing and leaves whatever the group already had selected.
     */
    public void loadInfo() {
        switch (Controller.getDiveInfo().getAttrezzaturaTipoMuta()) {
            case 0:
                attrezzaturaMuta0.doClick();
                break;
            case 1:
                attrezzaturaMuta1.doClick();
                break;
            case 2:
                attrezzaturaMuta2.doClick();
                break;
        }
        // Must come after the switch: clicking attrezzaturaMuta0 or attrezzaturaMuta1 runs
        // optionAttrezzatura, which empties the field. Setting the text first would lose it, and
        // the stored text is shown only when "Altro" ended up selected.
        attrezzaturaMutaAltro.setText(attrezzaturaMuta2.isSelected() ? Controller.getDiveInfo().getAttrezzaturaTipoMutaAltro() : "");

        switch (Controller.getDiveInfo().getAttrezzaturaAttrezzatura()) {
            case 0:
                attrezzaturaAttrezzatura0.doClick();
                break;
            case 1:
                attrezzaturaAttrezzatura1.doClick();
                break;
            case 2:
                attrezzaturaAttrezzatura2.doClick();
                break;
        }


        switch (Controller.getDiveInfo().getAttrezzaturaTipoBoccaglio()) {
            case 0:
                attrezzaturaBoccaglio0.doClick();
                break;
            case 1:
                attrezzaturaBoccaglio1.doClick();
                break;
            case 2:
                attrezzaturaBoccaglio2.doClick();
                break;
        }
        // Same order rule as the suit field: doClick on radios 0 and 1 empties
        // attrezzaturaBoccaglioAltro, so the stored text is applied afterwards and only for radio
        // 2.
        attrezzaturaBoccaglioAltro.setText(attrezzaturaBoccaglio2.isSelected() ? Controller.getDiveInfo().getAttrezzaturaTipoBoccaglioAltro() : "");


        switch (Controller.getDiveInfo().getAttrezzaturaMiscelaFondo()) {
            case 0:
                attrezzaturaMiscela0.doClick();
                break;
            case 1:
                attrezzaturaMiscela1.doClick();
                break;
            case 2:
                attrezzaturaMiscela2.doClick();
                break;
            case 3:
                attrezzaturaMiscela3.doClick();
                break;
        }
        // Restored unconditionally, even when a different mix disabled the combo.
        // JComboBox.setSelectedIndex accepts -1 to clear the selection and throws
        // IllegalArgumentException for an index outside the list, which here means anything above
        // 78.
        comboMiscela.setSelectedIndex(Controller.getDiveInfo().getAttrezzaturaMiscelaFontoNitrox());


        switch (Controller.getDiveInfo().getAttrezzaturaGasDeco()) {
            case 0:
                attrezzaturaGas0.doClick();
                break;
            case 1:
                attrezzaturaGas1.doClick();
                break;
            case 2:
                attrezzaturaGas2.doClick();
                break;
        }
        // Same rule as comboMiscela: any index from -1 to 78 is accepted, whatever the deco-gas
        // code was.
        comboGasDeco.setSelectedIndex(Controller.getDiveInfo().getAttrezzaturaGasDecoNitrox());


        // Positions are written back directly. Stored 0 reselects the placeholder, and the
        // accepted ranges are 0 to 301 for both pressures, 0 to 21 for the weight and 0 to 98 for
        // the volume, plus -1 for no selection.
        attrezzaturaPressioneIniziale.setSelectedIndex(Controller.getDiveInfo().getAttrezzaturaPressioneInizialeInt());
        attrezzaturaPressioneFinale.setSelectedIndex(Controller.getDiveInfo().getAttrezzaturaPressioneFinaleInt());
        attrezzaturaZavorra.setSelectedIndex(Controller.getDiveInfo().getAttrezzaturaZavorraInt());
        attrezzaturaVolumeBombole.setSelectedIndex(Controller.getDiveInfo().getAttrezzaturaVolumeBombolaInt());

        // setSelected fires no ActionEvent, so setToNessunoB and setToQualcunoB do not run here.
        // Within groupProblemi, each true call unchecks the box checked before it, so if several
        // stored flags are true the later box in this sequence is the one left checked.
        problemiBoccaglio0.setSelected(Controller.getDiveInfo().isAttrezzaturaProblemaBoccaglio0());
        problemiBoccaglio1.setSelected(Controller.getDiveInfo().isAttrezzaturaProblemaBoccaglio1());
        problemiBoccaglio2.setSelected(Controller.getDiveInfo().isAttrezzaturaProblemaBoccaglio2());
        problemiBoccaglio3.setSelected(Controller.getDiveInfo().isAttrezzaturaProblemaBoccaglio3());
        problemiBoccaglio4.setSelected(Controller.getDiveInfo().isAttrezzaturaProblemaBoccaglio4());

        // Stored flags are shown exactly as saved. The "Nessuno" rule from setToQualcuno is not
        // reapplied, because setSelected does not trigger it.
        problemiAttrezzatura1.setSelected(Controller.getDiveInfo().isAttrezzaturaProblemaAttrezzatura1());
        problemiAttrezzatura2.setSelected(Controller.getDiveInfo().isAttrezzaturaProblemaAttrezzatura2());
        problemiAttrezzatura3.setSelected(Controller.getDiveInfo().isAttrezzaturaProblemaAttrezzatura3());
        problemiAttrezzatura4.setSelected(Controller.getDiveInfo().isAttrezzaturaProblemaAttrezzatura4());
        problemiAttrezzatura5.setSelected(Controller.getDiveInfo().isAttrezzaturaProblemaAttrezzatura5());
        problemiAttrezzatura6.setSelected(Controller.getDiveInfo().isAttrezzaturaProblemaAttrezzatura6());
        problemiAttrezzatura7.setSelected(Controller.getDiveInfo().isAttrezzaturaProblemaAttrezzatura7());
        problemiAttrezzatura8.setSelected(Controller.getDiveInfo().isAttrezzaturaProblemaAttrezzatura8());
        problemiAttrezzatura9.setSelected(Controller.getDiveInfo().isAttrezzaturaProblemaAttrezzatura9());
        problemiAttrezzatura10.setSelected(Controller.getDiveInfo().isAttrezzaturaProblemaAttrezzatura10());
        problemiAttrezzatura11.setSelected(Controller.getDiveInfo().isAttrezzaturaProblemaAttrezzatura11());

        problemiAttrezzaturaAltro.setText(Controller.getDiveInfo().getAttrezzaturaProblemaAttrezzaturaAltro());
        // Set explicitly because setToQualcuno, which normally ties this field to box 11, is not
        // triggered by the setSelected calls above.
        problemiAttrezzaturaAltro.setEnabled(problemiAttrezzatura11.isSelected());
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel3 = new javax.swing.JLabel();
        // Six groups are created: five hold radio buttons, while groupProblemi holds the five
        // mouthpiece checkboxes, which makes them mutually exclusive.
        groupMuta = new javax.swing.ButtonGroup();
        groupAttrezzatura = new javax.swing.ButtonGroup();
        groupBoccaglio = new javax.swing.ButtonGroup();
        groupMiscela = new javax.swing.ButtonGroup();
        groupDeco = new javax.swing.ButtonGroup();
        groupProblemi = new javax.swing.ButtonGroup();
        jLabel4 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        attrezzaturaMuta0 = new javax.swing.JRadioButton();
        attrezzaturaMuta1 = new javax.swing.JRadioButton();
        attrezzaturaMuta2 = new javax.swing.JRadioButton();
        attrezzaturaMutaAltro = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        attrezzaturaAttrezzatura0 = new javax.swing.JRadioButton();
        attrezzaturaAttrezzatura1 = new javax.swing.JRadioButton();
        attrezzaturaAttrezzatura2 = new javax.swing.JRadioButton();
        jPanel3 = new javax.swing.JPanel();
        attrezzaturaBoccaglio0 = new javax.swing.JRadioButton();
        attrezzaturaBoccaglio1 = new javax.swing.JRadioButton();
        attrezzaturaBoccaglio2 = new javax.swing.JRadioButton();
        attrezzaturaBoccaglioAltro = new javax.swing.JTextField();
        jPanel4 = new javax.swing.JPanel();
        attrezzaturaMiscela0 = new javax.swing.JRadioButton();
        attrezzaturaMiscela1 = new javax.swing.JRadioButton();
        attrezzaturaMiscela2 = new javax.swing.JRadioButton();
        attrezzaturaMiscela3 = new javax.swing.JRadioButton();
        // The combos are created with the diamond operator but assigned to raw JComboBox fields,
        // which is what lets the constructor add both a String placeholder and Integer items.
        comboMiscela = new javax.swing.JComboBox<>();
        jPanel5 = new javax.swing.JPanel();
        attrezzaturaGas0 = new javax.swing.JRadioButton();
        attrezzaturaGas1 = new javax.swing.JRadioButton();
        attrezzaturaGas2 = new javax.swing.JRadioButton();
        comboGasDeco = new javax.swing.JComboBox<>();
        jPanel6 = new javax.swing.JPanel();
        labelPressioneIniziale = new javax.swing.JLabel();
        labelPressioneFinale = new javax.swing.JLabel();
        labelVolume = new javax.swing.JLabel();
        labelZavorra = new javax.swing.JLabel();
        attrezzaturaPressioneIniziale = new javax.swing.JComboBox<>();
        attrezzaturaPressioneFinale = new javax.swing.JComboBox<>();
        attrezzaturaVolumeBombole = new javax.swing.JComboBox<>();
        attrezzaturaZavorra = new javax.swing.JComboBox<>();
        jPanel7 = new javax.swing.JPanel();
        problemiBoccaglio1 = new javax.swing.JCheckBox();
        problemiBoccaglio2 = new javax.swing.JCheckBox();
        problemiBoccaglio3 = new javax.swing.JCheckBox();
        problemiBoccaglio4 = new javax.swing.JCheckBox();
        problemiBoccaglio0 = new javax.swing.JCheckBox();
        jPanel8 = new javax.swing.JPanel();
        problemiAttrezzatura1 = new javax.swing.JCheckBox();
        problemiAttrezzatura2 = new javax.swing.JCheckBox();
        problemiAttrezzatura3 = new javax.swing.JCheckBox();
        problemiAttrezzatura4 = new javax.swing.JCheckBox();
        problemiAttrezzatura5 = new javax.swing.JCheckBox();
        problemiAttrezzatura6 = new javax.swing.JCheckBox();
        problemiAttrezzatura7 = new javax.swing.JCheckBox();
        problemiAttrezzatura8 = new javax.swing.JCheckBox();
        problemiAttrezzatura9 = new javax.swing.JCheckBox();
        problemiAttrezzatura10 = new javax.swing.JCheckBox();
        problemiAttrezzatura11 = new javax.swing.JCheckBox();
        problemiAttrezzaturaAltro = new javax.swing.JTextField();
        salva = new javax.swing.JButton();

        jLabel3.setText("jLabel3");

        // The heading font keeps its current style with bold added and is 4 points larger than the
        // default label font.
        jLabel4.setFont(jLabel4.getFont().deriveFont(jLabel4.getFont().getStyle() | java.awt.Font.BOLD, jLabel4.getFont().getSize()+4));
        jLabel4.setText("Attrezzatura");

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo Muta"));

        groupMuta.add(attrezzaturaMuta0);
        // This default selection exists only until the constructor calls groupMuta.clearSelection.
        attrezzaturaMuta0.setSelected(true);
        attrezzaturaMuta0.setText("Muta umida");

        groupMuta.add(attrezzaturaMuta1);
        attrezzaturaMuta1.setText("Muta Stagna");

        groupMuta.add(attrezzaturaMuta2);
        attrezzaturaMuta2.setText("Altro");

        // Suit panel: the three radios are stacked, and the "other" field sits beside the third
        // radio at a fixed width of 79 pixels, aligned on its baseline.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(attrezzaturaMuta0)
                    .addComponent(attrezzaturaMuta1)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(attrezzaturaMuta2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(attrezzaturaMutaAltro, javax.swing.GroupLayout.PREFERRED_SIZE, 79, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(92, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(attrezzaturaMuta0)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(attrezzaturaMuta1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(attrezzaturaMuta2)
                    .addComponent(attrezzaturaMutaAltro, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(17, Short.MAX_VALUE))
        );

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Attrezzatura"));

        groupAttrezzatura.add(attrezzaturaAttrezzatura0);
        attrezzaturaAttrezzatura0.setText("Scuba, Open");

        groupAttrezzatura.add(attrezzaturaAttrezzatura1);
        attrezzaturaAttrezzatura1.setText("Rebreather");

        groupAttrezzatura.add(attrezzaturaAttrezzatura2);
        // Preselected here, but the constructor clears groupAttrezzatura, so the form opens with
        // no equipment type chosen.
        attrezzaturaAttrezzatura2.setSelected(true);
        attrezzaturaAttrezzatura2.setText("Tecnica");

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(attrezzaturaAttrezzatura0)
                    .addComponent(attrezzaturaAttrezzatura1)
                    .addComponent(attrezzaturaAttrezzatura2))
                .addContainerGap(132, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(attrezzaturaAttrezzatura0)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(attrezzaturaAttrezzatura1, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(attrezzaturaAttrezzatura2)
                .addContainerGap(18, Short.MAX_VALUE))
        );

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo di Boccaglio"));

        groupBoccaglio.add(attrezzaturaBoccaglio0);
        // Also cleared by the constructor through groupBoccaglio.clearSelection.
        attrezzaturaBoccaglio0.setSelected(true);
        attrezzaturaBoccaglio0.setText("Standard");

        groupBoccaglio.add(attrezzaturaBoccaglio1);
        attrezzaturaBoccaglio1.setText("Su misura, fatta dal Dentista");

        groupBoccaglio.add(attrezzaturaBoccaglio2);
        attrezzaturaBoccaglio2.setText("Altro");

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(attrezzaturaBoccaglio0)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(attrezzaturaBoccaglio2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(attrezzaturaBoccaglioAltro))
                    .addComponent(attrezzaturaBoccaglio1))
                .addContainerGap(118, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(attrezzaturaBoccaglio0)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(attrezzaturaBoccaglio1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(attrezzaturaBoccaglio2)
                    .addComponent(attrezzaturaBoccaglioAltro, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Miscela di Fondo"));

        groupMiscela.add(attrezzaturaMiscela0);
        attrezzaturaMiscela0.setText("Aria");

        groupMiscela.add(attrezzaturaMiscela1);
        attrezzaturaMiscela1.setText("Nitrox %");

        groupMiscela.add(attrezzaturaMiscela2);
        attrezzaturaMiscela2.setText("Trimix");

        groupMiscela.add(attrezzaturaMiscela3);
        attrezzaturaMiscela3.setText("Helix");

        // These three entries are discarded; the constructor rebuilds the list as EAN21 to EAN99.
        comboMiscela.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "EAN50", "EAN36", "EAN32" }));

        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(attrezzaturaMiscela0, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(attrezzaturaMiscela1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(attrezzaturaMiscela2, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(attrezzaturaMiscela3, javax.swing.GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(comboMiscela, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(90, 90, 90))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(attrezzaturaMiscela0)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(attrezzaturaMiscela1)
                    .addComponent(comboMiscela, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(1, 1, 1)
                .addComponent(attrezzaturaMiscela2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(attrezzaturaMiscela3)
                .addContainerGap(15, Short.MAX_VALUE))
        );

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Gas per deco"));

        groupDeco.add(attrezzaturaGas0);
        attrezzaturaGas0.setText("Aria");

        groupDeco.add(attrezzaturaGas1);
        attrezzaturaGas1.setText("Nitrox %");

        groupDeco.add(attrezzaturaGas2);
        attrezzaturaGas2.setText("Ossigeno");

        // These four entries are also discarded and replaced by the constructor's EAN21 to EAN99
        // list.
        comboGasDeco.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Aria", "EAN50", "EAN36", "EAN32" }));

        javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(attrezzaturaGas0, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(attrezzaturaGas1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(attrezzaturaGas2, javax.swing.GroupLayout.Alignment.LEADING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboGasDeco, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(91, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addComponent(attrezzaturaGas0)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(attrezzaturaGas1)
                    .addComponent(comboGasDeco, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(1, 1, 1)
                .addComponent(attrezzaturaGas2)
                .addContainerGap(87, Short.MAX_VALUE))
        );

        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Informazioni Aggiuntive"));

        labelPressioneIniziale.setText("Pressione Iniziale");

        labelPressioneFinale.setText("Pressione Finale");

        labelVolume.setText("Volume Bombole");

        labelZavorra.setText("Zavorra in Kg");

        // Placeholder models for the four numeric combos; the constructor removes them and builds
        // the numeric ranges with a leading text entry.
        attrezzaturaPressioneIniziale.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        attrezzaturaPressioneFinale.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        attrezzaturaVolumeBombole.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        attrezzaturaZavorra.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(labelPressioneIniziale)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(attrezzaturaPressioneIniziale, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(labelPressioneFinale)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(attrezzaturaPressioneFinale, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(labelVolume)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(attrezzaturaVolumeBombole, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(labelZavorra)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(attrezzaturaZavorra, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(129, Short.MAX_VALUE))
        );

        // Gives the four labels one shared width, so the four combos start at the same horizontal
        // position.
        jPanel6Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {labelPressioneFinale, labelPressioneIniziale, labelVolume, labelZavorra});

        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelPressioneIniziale)
                    .addComponent(attrezzaturaPressioneIniziale, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelPressioneFinale)
                    .addComponent(attrezzaturaPressioneFinale, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelVolume)
                    .addComponent(attrezzaturaVolumeBombole, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelZavorra)
                    .addComponent(attrezzaturaZavorra, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(60, Short.MAX_VALUE))
        );

        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("Problemi relativi al boccaglio"));

        // Adding checkboxes to a ButtonGroup makes them behave like radio buttons: checking one
        // unchecks the others, and clicking the checked one leaves it checked.
        groupProblemi.add(problemiBoccaglio1);
        problemiBoccaglio1.setText("Dolori e/o irritazioni gengivali");

        groupProblemi.add(problemiBoccaglio2);
        problemiBoccaglio2.setText("Dolore e/o affaticamento dei muscoli della bocca");

        groupProblemi.add(problemiBoccaglio3);
        problemiBoccaglio3.setText("Scricchiolii a livello dell'articolazione dentale");
        problemiBoccaglio3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                problemiBoccaglio3ActionPerformed(evt);
            }
        });

        groupProblemi.add(problemiBoccaglio4);
        problemiBoccaglio4.setText("Dolori cervicali");
        problemiBoccaglio4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                problemiBoccaglio4ActionPerformed(evt);
            }
        });

        // Box 0 is the mouthpiece "none" choice. Its placeholder text is replaced in
        // updateLanguage, and its membership in the same group is what keeps it exclusive with
        // boxes 1 to 4.
        groupProblemi.add(problemiBoccaglio0);
        problemiBoccaglio0.setText("jCheckBox1");

        javax.swing.GroupLayout jPanel7Layout = new javax.swing.GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(problemiBoccaglio1)
                    .addComponent(problemiBoccaglio2)
                    .addComponent(problemiBoccaglio3)
                    .addComponent(problemiBoccaglio4)
                    .addComponent(problemiBoccaglio0))
                .addContainerGap(64, Short.MAX_VALUE))
        );
        // Box 0 is laid out on top, above boxes 1 to 4, with a stretchable gap after it that
        // absorbs any extra height of the panel.
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel7Layout.createSequentialGroup()
                .addComponent(problemiBoccaglio0)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(problemiBoccaglio1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(problemiBoccaglio2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(problemiBoccaglio3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(problemiBoccaglio4)
                .addContainerGap())
        );

        jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder("Problemi con l'attrezzatura"));

        // Unlike the mouthpiece boxes, these eleven boxes belong to no ButtonGroup, so several can
        // be checked at once; only setToQualcuno and setToNessuno link them.
        problemiAttrezzatura1.setText("Nessuno");

        problemiAttrezzatura2.setText("Maschera");

        problemiAttrezzatura3.setText("Pinne");

        problemiAttrezzatura4.setText("Zavorra");

        problemiAttrezzatura5.setText("GAV");

        problemiAttrezzatura6.setText("Protezione termica");

        problemiAttrezzatura7.setText("Computer");

        problemiAttrezzatura8.setText("Profondimetro");

        problemiAttrezzatura9.setText("Erogatori");

        problemiAttrezzatura10.setText("Boccaglio");

        problemiAttrezzatura11.setText("Altro");

        javax.swing.GroupLayout jPanel8Layout = new javax.swing.GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        // Three columns: boxes 1 to 4, boxes 5 to 8, and boxes 9 to 11, with the 75-pixel
        // free-text field to the right of box 11.
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(problemiAttrezzatura1)
                    .addComponent(problemiAttrezzatura2)
                    .addComponent(problemiAttrezzatura3)
                    .addComponent(problemiAttrezzatura4))
                .addGap(18, 18, 18)
                .addGroup(jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(problemiAttrezzatura6)
                    .addComponent(problemiAttrezzatura5)
                    .addComponent(problemiAttrezzatura7)
                    .addComponent(problemiAttrezzatura8))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 35, Short.MAX_VALUE)
                .addGroup(jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel8Layout.createSequentialGroup()
                        .addComponent(problemiAttrezzatura11)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(problemiAttrezzaturaAltro, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(problemiAttrezzatura10)
                    .addComponent(problemiAttrezzatura9))
                .addContainerGap())
        );

        // Gives the first six boxes one width, so the first two columns line up regardless of
        // label length.
        jPanel8Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {problemiAttrezzatura1, problemiAttrezzatura2, problemiAttrezzatura3, problemiAttrezzatura4, problemiAttrezzatura5, problemiAttrezzatura6});

        // Four rows read across the columns: (1, 5, 9), (2, 6, 10), (3, 7, 11 with its text field)
        // and (4, 8).
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addGroup(jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(problemiAttrezzatura1)
                    .addComponent(problemiAttrezzatura5)
                    .addComponent(problemiAttrezzatura9))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(problemiAttrezzatura2)
                    .addComponent(problemiAttrezzatura6)
                    .addComponent(problemiAttrezzatura10))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(problemiAttrezzatura3)
                    .addComponent(problemiAttrezzatura7)
                    .addComponent(problemiAttrezzatura11)
                    .addComponent(problemiAttrezzaturaAltro, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(problemiAttrezzatura4)
                    .addComponent(problemiAttrezzatura8))
                .addGap(7, 7, 7))
        );

        // Localized later in updateLanguage; this button only shows text, since the panel attaches
        // no listener to it.
        salva.setText("Salva");

        // Outer layout: the heading, then a two-by-three grid of panels 1, 2 and 3 over 4, 5 and
        // 6, then panels 7 and 8 side by side, and the save button aligned to the right edge.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4, javax.swing.GroupLayout.DEFAULT_SIZE, 788, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel7, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jPanel8, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(jPanel2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanel5, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jPanel6, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(salva, javax.swing.GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        // Vertically, the heading comes first, then the row of panels 1 to 3, the row of panels 4
        // to 6, the two problem panels, the save button and a fixed 35-pixel bottom gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel5, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel6, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel7, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel8, javax.swing.GroupLayout.Alignment.TRAILING, 0, 149, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(salva)
                .addGap(35, 35, 35))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void problemiBoccaglio3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_problemiBoccaglio3ActionPerformed
    }//GEN-LAST:event_problemiBoccaglio3ActionPerformed

    private void problemiBoccaglio4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_problemiBoccaglio4ActionPerformed
    }//GEN-LAST:event_problemiBoccaglio4ActionPerformed
    Font header = new Font("Times New Roman", Font.BOLD, 22);
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JRadioButton attrezzaturaAttrezzatura0;
    private javax.swing.JRadioButton attrezzaturaAttrezzatura1;
    private javax.swing.JRadioButton attrezzaturaAttrezzatura2;
    private javax.swing.JRadioButton attrezzaturaBoccaglio0;
    private javax.swing.JRadioButton attrezzaturaBoccaglio1;
    private javax.swing.JRadioButton attrezzaturaBoccaglio2;
    /**
     * Free text used only with attrezzaturaBoccaglio2; it is enabled and emptied by the mouthpiece
     * radios' listeners.
     */
    private javax.swing.JTextField attrezzaturaBoccaglioAltro;
    private javax.swing.JRadioButton attrezzaturaGas0;
    private javax.swing.JRadioButton attrezzaturaGas1;
    private javax.swing.JRadioButton attrezzaturaGas2;
    private javax.swing.JRadioButton attrezzaturaMiscela0;
    private javax.swing.JRadioButton attrezzaturaMiscela1;
    private javax.swing.JRadioButton attrezzaturaMiscela2;
    private javax.swing.JRadioButton attrezzaturaMiscela3;
    private javax.swing.JRadioButton attrezzaturaMuta0;
    private javax.swing.JRadioButton attrezzaturaMuta1;
    private javax.swing.JRadioButton attrezzaturaMuta2;
    /**
     * Free text used only with attrezzaturaMuta2; salva writes it to the record only in that case.
     */
    private javax.swing.JTextField attrezzaturaMutaAltro;
    /**
     * Raw combo type, holding the String placeholder at index 0 followed by Integer values; code
     * reading it uses positions, never the item objects.
     */
    private javax.swing.JComboBox attrezzaturaPressioneFinale;
    private javax.swing.JComboBox attrezzaturaPressioneIniziale;
    private javax.swing.JComboBox attrezzaturaVolumeBombole;
    private javax.swing.JComboBox attrezzaturaZavorra;
    /**
     * Shares the EAN21 to EAN99 list with comboMiscela; its position is saved only when
     * attrezzaturaGas1 is chosen.
     */
    private javax.swing.JComboBox comboGasDeco;
    /**
     * Position i shows the mix "EAN" plus (21 + i); the position is saved only when
     * attrezzaturaMiscela1 is chosen.
     */
    private javax.swing.JComboBox comboMiscela;
    private javax.swing.ButtonGroup groupAttrezzatura;
    private javax.swing.ButtonGroup groupBoccaglio;
    private javax.swing.ButtonGroup groupDeco;
    private javax.swing.ButtonGroup groupMiscela;
    private javax.swing.ButtonGroup groupMuta;
    /**
     * Holds the five mouthpiece checkboxes, not radios, and is one of the six groups valido
     * checks.
     */
    private javax.swing.ButtonGroup groupProblemi;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JLabel labelPressioneFinale;
    private javax.swing.JLabel labelPressioneIniziale;
    private javax.swing.JLabel labelVolume;
    private javax.swing.JLabel labelZavorra;
    /**
     * The "Nessuno" box of the equipment problems: setToNessuno clears boxes 2 to 11 when it is
     * clicked, and setToQualcuno rechecks it when all of them are unchecked.
     */
    private javax.swing.JCheckBox problemiAttrezzatura1;
    private javax.swing.JCheckBox problemiAttrezzatura10;
    /**
     * The "Altro" problem box; its state decides whether problemiAttrezzaturaAltro is editable,
     * both on click and after loadInfo.
     */
    private javax.swing.JCheckBox problemiAttrezzatura11;
    private javax.swing.JCheckBox problemiAttrezzatura2;
    private javax.swing.JCheckBox problemiAttrezzatura3;
    private javax.swing.JCheckBox problemiAttrezzatura4;
    private javax.swing.JCheckBox problemiAttrezzatura5;
    private javax.swing.JCheckBox problemiAttrezzatura6;
    private javax.swing.JCheckBox problemiAttrezzatura7;
    private javax.swing.JCheckBox problemiAttrezzatura8;
    private javax.swing.JCheckBox problemiAttrezzatura9;
    /**
     * Enabled only while box 11 is checked, but its text is saved and loaded regardless of that
     * box.
     */
    private javax.swing.JTextField problemiAttrezzaturaAltro;
    /**
     * The mouthpiece "none" box, kept exclusive with boxes 1 to 4 by groupProblemi and reset by
     * setToNessunoB.
     */
    private javax.swing.JCheckBox problemiBoccaglio0;
    private javax.swing.JCheckBox problemiBoccaglio1;
    private javax.swing.JCheckBox problemiBoccaglio2;
    private javax.swing.JCheckBox problemiBoccaglio3;
    private javax.swing.JCheckBox problemiBoccaglio4;
    /**
     * Public so code holding the panel can reach the button; this panel registers no listener on
     * it and never calls salva() by itself.
     */
    public javax.swing.JButton salva;
    // End of variables declaration//GEN-END:variables
}
