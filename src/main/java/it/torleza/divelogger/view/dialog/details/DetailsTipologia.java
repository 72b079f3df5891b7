/*
 * Swing panel where the user classifies a dive in four separate radio groups: program, purpose,
 * dive plan and tables used. Each group ends in a choice paired with a free-text field. The
 * constructor builds the widgets, relabels them from the Messages bundle, empties every group and
 * wires the listeners: a fixed choice disables and empties that group's field, and the last choice
 * enables it. loadInfo copies the integer codes held by Controller.getDiveInfo() into the buttons
 * by simulated clicks, and salva writes them back after valido accepts all four groups. A code is
 * the button's position in its group counted from 0, and -1 stands for a group with no button
 * selected.
 */
package it.torleza.divelogger.view.dialog.details;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.utility.ButtonGroupVerifier;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

/**
 * Keeps no data of its own beyond its widgets. Everything it reads or writes lives in the object
 * returned by Controller.getDiveInfo(), which loadInfo and salva reach through static calls.
 */
public class DetailsTipologia extends JPanel {

    /**
     * Order matters here. initComponents must run first, because updateLanguage and the listener
     * wiring use the widget fields it creates. updateLanguage then replaces the Italian texts set
     * there.
     */
    public DetailsTipologia() {
        initComponents();
        updateLanguage();
        // Leaves all four groups with no selected button. On an untouched panel, if valido lets
        // salva through, none of its selection branches match and each group stores -1.
        gruppoDivePlan.clearSelection();
        gruppoProgramma.clearSelection();
        gruppoProposito.clearSelection();
        gruppoTabelle.clearSelection();
        // The three fixed program choices share one handler that disables and empties
        // programmaAltro. The doClick calls in loadInfo go through these same listeners.
        programma0.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionProgramma();
            }
        });
        programma1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionProgramma();
            }
        });
        programma2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionProgramma();
            }
        });
        // Only the last program choice, code 3, enables the text field. It keeps any text already
        // there, and salva stores that text with setTipologiaProgrammaAltro.
        programma3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                programmaAltro.setEnabled(true);
            }
        });
        // Purpose follows the same pattern: codes 0 to 3 lock propositoAltro, and code 4 unlocks
        // it.
        proposito0.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionProposito();
            }
        });
        proposito1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionProposito();
            }
        });
        proposito2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionProposito();
            }
        });
        proposito3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionProposito();
            }
        });
        proposito4.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                propositoAltro.setEnabled(true);
            }
        });
        // The dive plan group works the same way, with divePlan4 as the free-text choice.
        // divePlan3 is a fixed choice and clears the field like the first three.
        divePlan0.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionDivePlan();
            }
        });
        divePlan1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionDivePlan();
            }
        });
        divePlan2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionDivePlan();
            }
        });
        divePlan3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionDivePlan();
            }
        });
        divePlan4.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                divePlanAltro.setEnabled(true);
            }
        });
        // The tables group has six buttons: codes 0 to 4 lock tabelleAltro, and tabelle5 unlocks
        // it.
        tabelle0.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionTabelle();
            }
        });
        tabelle1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionTabelle();
            }
        });
        tabelle2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionTabelle();
            }
        });
        tabelle3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionTabelle();
            }
        });
        tabelle4.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                optionTabelle();
            }
        });
        tabelle5.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                tabelleAltro.setEnabled(true);
            }
        });
    }

    /**
     * Relabels the title, every titled border, every radio button and the save button from the
     * Messages singleton. It touches no selection and no field text, so it can run again after
     * construction to switch language without losing input. Each call builds new titled borders
     * rather than editing the old ones.
     */
    public void updateLanguage() {
        jLabel1.setText(Messages.getInstance().getProperty("Details.tipologia.title"));
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Details.tipologia.programma")));
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Details.tipologia.proposito")));
        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Details.tipologia.divePlan")));
        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Details.tipologia.tabelleUsate")));
        programma0.setText(Messages.getInstance().getProperty("Details.tipologia.programma.ricreativo"));
        programma1.setText(Messages.getInstance().getProperty("Details.tipologia.programma.addestramento"));
        programma2.setText(Messages.getInstance().getProperty("Details.tipologia.programma.medico"));
        programma3.setText(Messages.getInstance().getProperty("Details.tipologia.programma.altro"));
        proposito0.setText(Messages.getInstance().getProperty("Details.tipologia.proposito.turismo"));
        proposito1.setText(Messages.getInstance().getProperty("Details.tipologia.proposito.studente"));
        proposito2.setText(Messages.getInstance().getProperty("Details.tipologia.proposito.ricerca"));
        proposito3.setText(Messages.getInstance().getProperty("Details.tipologia.proposito.fotografia"));
        proposito4.setText(Messages.getInstance().getProperty("Details.tipologia.proposito.altro"));
        divePlan0.setText(Messages.getInstance().getProperty("Details.tipologia.divePlan.computer"));
        divePlan1.setText(Messages.getInstance().getProperty("Details.tipologia.divePlan.tabelle"));
        divePlan2.setText(Messages.getInstance().getProperty("Details.tipologia.divePlan.niente"));
        divePlan3.setText(Messages.getInstance().getProperty("Details.tipologia.divePlan.altroSub"));
        divePlan4.setText(Messages.getInstance().getProperty("Details.tipologia.divePlan.altro"));
        tabelle0.setText(Messages.getInstance().getProperty("Details.tipologia.tabelleUsate.padi"));
        tabelle1.setText(Messages.getInstance().getProperty("Details.tipologia.tabelleUsate.naui"));
        tabelle2.setText(Messages.getInstance().getProperty("Details.tipologia.tabelleUsate.usnavy"));
        tabelle3.setText(Messages.getInstance().getProperty("Details.tipologia.tabelleUsate.bsac"));
        tabelle4.setText(Messages.getInstance().getProperty("Details.tipologia.tabelleUsate.buelhmann"));
        tabelle5.setText(Messages.getInstance().getProperty("Details.tipologia.tabelleUsate.altro"));
        // The save button reuses the Details.gps.save key rather than a key under
        // Details.tipologia.
        salva.setText(Messages.getInstance().getProperty("Details.gps.save"));
    }

    /**
     * Called by the fixed-choice listeners of the program group. The comment in loadInfo relies on
     * this method emptying the field. Disabling the field stops typing that would be lost, because
     * salva reads programmaAltro only when programma3 is selected.
     */
    public void optionProgramma() {
        programmaAltro.setEnabled(false);
        programmaAltro.setText("");
    }

    /**
     * Purpose counterpart of optionProgramma; salva reads propositoAltro only when proposito4 is
     * selected.
     */
    public void optionProposito() {
        propositoAltro.setEnabled(false);
        propositoAltro.setText("");
    }

    /**
     * Dive plan counterpart; salva reads divePlanAltro only when divePlan4 is selected.
     */
    public void optionDivePlan() {
        divePlanAltro.setEnabled(false);
        divePlanAltro.setText("");
    }

    /**
     * Tables counterpart; salva reads tabelleAltro only when tabelle5 is selected.
     */
    public void optionTabelle() {
        tabelleAltro.setEnabled(false);
        tabelleAltro.setText("");
    }

    /**
     * Runs one check per group and returns true only when all four return true.
     * ButtonGroupVerifier decides what makes a group pass.
     */
    public boolean valido() {
        boolean ok = true;
        ButtonGroupVerifier bgb = new ButtonGroupVerifier();
        // The non-short-circuit &= calls verify on every group even after one fails. The calls run
        // in a fixed order: dive plan, program, purpose, tables.
        ok &= bgb.verify(gruppoDivePlan);
        ok &= bgb.verify(gruppoProgramma);
        ok &= bgb.verify(gruppoProposito);
        ok &= bgb.verify(gruppoTabelle);
        return ok;
    }

    /**
     * Writes the four selections into Controller.getDiveInfo() and returns true, but only when
     * valido accepts them. When valido fails, nothing is written and false is returned. Each group
     * maps its selected button to that button's index; for example, with proposito3 selected the
     * purpose is stored as 3.
     */
    public boolean salva() {
        if (valido()) {
            if (programma0.isSelected()) {
                Controller.getDiveInfo().setTipologiaProgramma(0);
            } else if (programma1.isSelected()) {
                Controller.getDiveInfo().setTipologiaProgramma(1);
            } else if (programma2.isSelected()) {
                Controller.getDiveInfo().setTipologiaProgramma(2);
            } else if (programma3.isSelected()) {
                // The free text is stored only with the Altro code. When a fixed choice is saved,
                // the earlier Altro text in the dive info is left unchanged, not cleared.
                Controller.getDiveInfo().setTipologiaProgramma(3);
                Controller.getDiveInfo().setTipologiaProgrammaAltro(programmaAltro.getText());
            } else {
                // Reached only when no program button is selected.
                Controller.getDiveInfo().setTipologiaProgramma(-1);
            }
            if (proposito0.isSelected()) {
                Controller.getDiveInfo().setTipologiaProposito(0);
            } else if (proposito1.isSelected()) {
                Controller.getDiveInfo().setTipologiaProposito(1);
            } else if (proposito2.isSelected()) {
                Controller.getDiveInfo().setTipologiaProposito(2);
            } else if (proposito3.isSelected()) {
                Controller.getDiveInfo().setTipologiaProposito(3);
            } else if (proposito4.isSelected()) {
                // Code 4 is the purpose Altro, the only purpose branch that also saves
                // propositoAltro.
                Controller.getDiveInfo().setTipologiaProposito(4);
                Controller.getDiveInfo().setTipologiaPropositoAltro(propositoAltro.getText());
            } else {
                Controller.getDiveInfo().setTipologiaProposito(-1);
            }
            if (divePlan0.isSelected()) {
                Controller.getDiveInfo().setTipologiaDivePlan(0);
            } else if (divePlan1.isSelected()) {
                Controller.getDiveInfo().setTipologiaDivePlan(1);
            } else if (divePlan2.isSelected()) {
                Controller.getDiveInfo().setTipologiaDivePlan(2);
            } else if (divePlan3.isSelected()) {
                // divePlan3 is a fixed choice here, stored as plain code 3 with no text. The
                // plan's free text goes only with code 4.
                Controller.getDiveInfo().setTipologiaDivePlan(3);
            } else if (divePlan4.isSelected()) {
                Controller.getDiveInfo().setTipologiaDivePlan(4);
                Controller.getDiveInfo().setTipologiaDivePlanAltro(divePlanAltro.getText());
            } else {
                Controller.getDiveInfo().setTipologiaDivePlan(-1);
            }
            if (tabelle0.isSelected()) {
                Controller.getDiveInfo().setTipologiaTabelle(0);
            } else if (tabelle1.isSelected()) {
                Controller.getDiveInfo().setTipologiaTabelle(1);
            } else if (tabelle2.isSelected()) {
                Controller.getDiveInfo().setTipologiaTabelle(2);
            } else if (tabelle3.isSelected()) {
                Controller.getDiveInfo().setTipologiaTabelle(3);
            } else if (tabelle4.isSelected()) {
                Controller.getDiveInfo().setTipologiaTabelle(4);
            } else if (tabelle5.isSelected()) {
                // Code 5 is the last table choice and the only one whose text is saved.
                Controller.getDiveInfo().setTipologiaTabelle(5);
                Controller.getDiveInfo().setTipologiaTabelleAltro(tabelleAltro.getText());
            } else {
                Controller.getDiveInfo().setTipologiaTabelle(-1);
            }
            return true;
        }
        return false;
    }

    /**
     * Reverses salva: for each group it clicks the button whose index equals the stored code, then
     * fills that group's text field. doClick fires the action listeners wired in the constructor,
     * so the field's enabled state follows the stored code as if the user had clicked. A code with
     * no matching case, such as -1 from salva, clicks nothing, and the group keeps the selection
     * and field state it had before the call.
     */
    public void loadInfo() {
        // Example: a stored program code of 2 clicks programma2, whose listener disables
        // programmaAltro. The line after the switch then sets the field to an empty string,
        // because programma3 is not selected.
        switch (Controller.getDiveInfo().getTipologiaProgramma()) {
            case 0:
                programma0.doClick();
                break;
            case 1:
                programma1.doClick();
                break;
            case 2:
                programma2.doClick();
                break;
            case 3:
                programma3.doClick();
                break;
        }
        // Written after the click on purpose, because a click on a fixed choice empties the field.
        // Set in the other order, the stored text would be wiped. A fixed choice keeps the field
        // empty, so an older "Altro" text is not shown again, nor saved with a later "Altro".
        programmaAltro.setText(programma3.isSelected() ? Controller.getDiveInfo().getTipologiaProgrammaAltro() : "");
        switch (Controller.getDiveInfo().getTipologiaProposito()) {
            case 0:
                proposito0.doClick();
                break;
            case 1:
                proposito1.doClick();
                break;
            case 2:
                proposito2.doClick();
                break;
            case 3:
                proposito3.doClick();
                break;
            case 4:
                proposito4.doClick();
                break;
        }
        // Same click-then-write order for purpose, tied to proposito4.
        propositoAltro.setText(proposito4.isSelected() ? Controller.getDiveInfo().getTipologiaPropositoAltro() : "");
        switch (Controller.getDiveInfo().getTipologiaDivePlan()) {
            case 0:
                divePlan0.doClick();
                break;
            case 1:
                divePlan1.doClick();
                break;
            case 2:
                divePlan2.doClick();
                break;
            case 3:
                divePlan3.doClick();
                break;
            case 4:
                divePlan4.doClick();
                break;
        }
        // Same order for the dive plan, tied to divePlan4; selecting divePlan3 leaves the field
        // empty.
        divePlanAltro.setText(divePlan4.isSelected() ? Controller.getDiveInfo().getTipologiaDivePlanAltro() : "");
        switch (Controller.getDiveInfo().getTipologiaTabelle()) {
            case 0:
                tabelle0.doClick();
                break;
            case 1:
                tabelle1.doClick();
                break;
            case 2:
                tabelle2.doClick();
                break;
            case 3:
                tabelle3.doClick();
                break;
            case 4:
                tabelle4.doClick();
                break;
            case 5:
                tabelle5.doClick();
                break;
        }
        // Same order for tables, tied to tabelle5, the sixth button.
        tabelleAltro.setText(tabelle5.isSelected() ? Controller.getDiveInfo().getTipologiaTabelleAltro() : "");
    }

    /**
     * Creates every widget and adds each group's radio buttons to its ButtonGroup, so at most one
     * button per group is selected. It then lays everything out with GroupLayout. The Italian
     * texts given here are only initial values, and updateLanguage overwrites them in the
     * constructor.
     */
    private void initComponents() {

        gruppoProgramma = new ButtonGroup();
        gruppoProposito = new ButtonGroup();
        gruppoDivePlan = new ButtonGroup();
        gruppoTabelle = new ButtonGroup();
        jLabel1 = new JLabel();
        jPanel1 = new JPanel();
        programma0 = new JRadioButton();
        programma1 = new JRadioButton();
        programma2 = new JRadioButton();
        programma3 = new JRadioButton();
        programmaAltro = new JTextField();
        jPanel2 = new JPanel();
        proposito0 = new JRadioButton();
        proposito1 = new JRadioButton();
        proposito2 = new JRadioButton();
        proposito3 = new JRadioButton();
        proposito4 = new JRadioButton();
        propositoAltro = new JTextField();
        jPanel3 = new JPanel();
        divePlan0 = new JRadioButton();
        divePlan1 = new JRadioButton();
        divePlan2 = new JRadioButton();
        divePlan3 = new JRadioButton();
        divePlan4 = new JRadioButton();
        divePlanAltro = new JTextField();
        jPanel4 = new JPanel();
        tabelle0 = new JRadioButton();
        tabelle1 = new JRadioButton();
        tabelle2 = new JRadioButton();
        tabelle3 = new JRadioButton();
        tabelle4 = new JRadioButton();
        tabelle5 = new JRadioButton();
        tabelleAltro = new JTextField();
        salva = new JButton();

        // Derives the title font from the label's current font: it keeps the style, adds bold and
        // grows the size by 4 points, so 12 becomes 16.
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | Font.BOLD, jLabel1.getFont().getSize()+4));
        jLabel1.setText("Tipologia Immersione");

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Programma"));

        gruppoProgramma.add(programma0);
        programma0.setText("Ricreativo");

        gruppoProgramma.add(programma1);
        programma1.setText("Addestramento");

        gruppoProgramma.add(programma2);
        programma2.setText("Medico");

        gruppoProgramma.add(programma3);
        programma3.setText("Altro");

        // Each group panel stacks its buttons in one column, and the last row pairs the Altro
        // button with its text field.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // In addComponent, -2 and -1 are GroupLayout.PREFERRED_SIZE and DEFAULT_SIZE. So
        // (programmaAltro, -2, 78, -2) pins the field's minimum and maximum to its preferred width
        // of 78, and it stays 78 pixels wide whatever the panel width. The trailing gap starts at
        // 65 and can grow to Short.MAX_VALUE to take up any extra width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(programma0)
                        .addComponent(programma1)
                        .addComponent(programma2)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(programma3)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(programmaAltro, -2, 78, -2)))
                    .addContainerGap(65, Short.MAX_VALUE))
        );
        // BASELINE aligns the text of the last button with the field's text. The field keeps its
        // default preferred height, and the bottom gap of 79 can stretch.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addComponent(programma0)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(programma1)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(programma2)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(programma3)
                        .addComponent(programmaAltro, -2, -1, -2))
                    .addContainerGap(79, Short.MAX_VALUE))
        );

        // Placeholder border title; updateLanguage replaces the whole border.
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Proposito"));

        gruppoProposito.add(proposito0);
        proposito0.setText("Turismo");

        gruppoProposito.add(proposito1);
        proposito1.setText("Studente");

        gruppoProposito.add(proposito2);
        proposito2.setText("Ricerca");

        gruppoProposito.add(proposito3);
        proposito3.setText("Fotografia");

        gruppoProposito.add(proposito4);
        proposito4.setText("Altro");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Same shape as the program panel, with one more fixed row and the field pinned at 73
        // pixels.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(proposito0)
                        .addComponent(proposito1)
                        .addComponent(proposito2)
                        .addComponent(proposito3)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addComponent(proposito4)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(propositoAltro, -2, 73, -2)))
                    .addContainerGap(49, Short.MAX_VALUE))
        );
        // Five rows; the bottom gap starts at 56 and can stretch.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addComponent(proposito0)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(proposito1)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(proposito2)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(proposito3)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(proposito4)
                        .addComponent(propositoAltro, -2, -1, -2))
                    .addContainerGap(56, Short.MAX_VALUE))
        );

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Dive Plan"));

        gruppoDivePlan.add(divePlan0);
        divePlan0.setText("Computer");

        gruppoDivePlan.add(divePlan1);
        divePlan1.setText("Tabelle");

        gruppoDivePlan.add(divePlan2);
        divePlan2.setText("Niente");

        gruppoDivePlan.add(divePlan3);
        divePlan3.setText("Altro sub");

        gruppoDivePlan.add(divePlan4);
        divePlan4.setText("Altro");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // Here the Altro button and its field are separated by a RELATED gap, which is narrower
        // than the UNRELATED gap the other panels use. The field is pinned at 79 pixels.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(divePlan0)
                        .addComponent(divePlan1)
                        .addComponent(divePlan2)
                        .addComponent(divePlan3)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                            .addComponent(divePlan4)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(divePlanAltro, -2, 79, -2)))
                    .addContainerGap(40, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addComponent(divePlan0)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(divePlan1)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(divePlan2)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(divePlan3)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(divePlan4)
                        .addComponent(divePlanAltro, -2, -1, -2))
                    .addContainerGap(56, Short.MAX_VALUE))
        );

        // Button texts in this group are placeholders as well; the tabelleUsate keys replace them.
        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Tabelle usate"));

        gruppoTabelle.add(tabelle0);
        tabelle0.setText("PADI");

        gruppoTabelle.add(tabelle1);
        tabelle1.setText("NAUI");

        gruppoTabelle.add(tabelle2);
        tabelle2.setText("US NAvy");

        gruppoTabelle.add(tabelle3);
        tabelle3.setText("BSAC");

        gruppoTabelle.add(tabelle4);
        tabelle4.setText("Buehlmann");

        gruppoTabelle.add(tabelle5);
        tabelle5.setText("Altro");

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The field is pinned at 88 pixels, and five fixed choices sit above the Altro row.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(tabelle0)
                        .addComponent(tabelle1)
                        .addComponent(tabelle2)
                        .addComponent(tabelle3)
                        .addComponent(tabelle4)
                        .addGroup(jPanel4Layout.createSequentialGroup()
                            .addComponent(tabelle5)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(tabelleAltro, -2, 88, -2)))
                    .addContainerGap(33, Short.MAX_VALUE))
        );
        // Six rows, the most of any group; this drives the shared height set by linkSize below.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
                    .addComponent(tabelle0)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(tabelle1)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(tabelle2)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(tabelle3)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(tabelle4)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(tabelle5)
                        .addComponent(tabelleAltro, -2, -1, -2))
                    .addContainerGap(33, Short.MAX_VALUE))
        );

        salva.setText("Salva");

        // The outer layout places the four group panels side by side, each free to grow to
        // Short.MAX_VALUE. Fixed gaps of 6 and 10 pixels come before the third and fourth panels.
        // The title sits at the left edge, and TRAILING pushes the save button to the right edge.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jPanel1, -1, -1, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jPanel2, -1, -1, Short.MAX_VALUE)
                            .addGap(6, 6, 6)
                            .addComponent(jPanel3, -1, -1, Short.MAX_VALUE)
                            .addGap(10, 10, 10)
                            .addComponent(jPanel4, -1, -1, Short.MAX_VALUE))
                        .addComponent(jLabel1)
                        .addComponent(salva, Alignment.TRAILING))
                    .addContainerGap())
        );
        // From top to bottom: the title, an UNRELATED gap, the row of panels, the save button and
        // a fixed 63-pixel gap. The panel row's parallel group is built with resizable false, so
        // the row is not stretched.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel1)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                        .addComponent(jPanel4, Alignment.LEADING, -2, -1, -2)
                        .addComponent(jPanel3, -1, -1, Short.MAX_VALUE)
                        .addComponent(jPanel2, -1, -1, Short.MAX_VALUE)
                        .addComponent(jPanel1, Alignment.LEADING, -1, -1, Short.MAX_VALUE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(salva)
                    .addGap(63, 63, 63))
        );

        // Gives the four group panels one common height, the largest of their preferred heights.
        // Their borders line up even though they hold four, five, five and six rows.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jPanel1, jPanel2, jPanel3, jPanel4});

    }

    /**
     * One group per section; valido checks all four, and loadInfo selects within them through
     * doClick.
     */
    private ButtonGroup gruppoDivePlan;
    private ButtonGroup gruppoProgramma;
    private ButtonGroup gruppoProposito;
    private ButtonGroup gruppoTabelle;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JRadioButton programma0;
    private JRadioButton programma1;
    private JRadioButton programma2;
    private JRadioButton programma3;
    /**
     * Free text for program code 3. programma3 enables it, and the other three program buttons
     * disable and empty it.
     */
    private JTextField programmaAltro;
    private JRadioButton proposito0;
    private JRadioButton proposito1;
    private JRadioButton proposito2;
    private JRadioButton proposito3;
    private JRadioButton proposito4;
    /**
     * Free text for purpose code 4, under the same enable and clear rule.
     */
    private JTextField propositoAltro;
    /**
     * Public, unlike the other widgets, so code outside the panel can reach it. This panel adds no
     * listener to it.
     */
    public JButton salva;
    private JRadioButton divePlan0;
    private JRadioButton divePlan1;
    private JRadioButton divePlan2;
    private JRadioButton divePlan3;
    private JRadioButton divePlan4;
    /**
     * Free text for dive plan code 4, enabled only by divePlan4.
     */
    private JTextField divePlanAltro;
    private JRadioButton tabelle0;
    private JRadioButton tabelle1;
    private JRadioButton tabelle2;
    private JRadioButton tabelle3;
    private JRadioButton tabelle4;
    private JRadioButton tabelle5;
    /**
     * Free text for table code 5, enabled only by tabelle5.
     */
    private JTextField tabelleAltro;
}
