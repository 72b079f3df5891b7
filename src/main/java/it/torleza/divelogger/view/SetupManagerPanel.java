/*
 * Builds a Swing setup screen for a gas mix table and dive-algorithm settings, reading values
 * through Controller's static accessors and writing each edit straight back through them. The
 * constructor builds the widgets (initComponents), may rebuild them into a narrower scrolled
 * arrangement (updateLayout), then installs SetupManagerTableModel, whose cells read and write
 * Controller's mix table row by row. updateModel and updateDiveSettings copy AlgorithmSettings and
 * DiveSettings into the widgets, and the listeners push edits back, so loading a widget can echo
 * the same value into the settings. The static algorithm, circuit and safety-stop strings are what
 * both directions compare combo items against.
 */
package it.torleza.divelogger.view;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.AlgorithmSettings;
import it.torleza.divelogger.model.DiveSettings;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.model.MixTable;
import it.torleza.divelogger.model.Preferences;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.pushingpixels.substance.api.renderers.SubstanceDefaultTableCellRenderer;

/**
 * Most widgets are fields declared at the bottom of the class and are null until initComponents
 * runs, so every other method assumes the constructor has already called it. The GF labels and
 * spinners, the status combo and the log are created by field initializers instead, which run
 * before the constructor body.
 */
public class SetupManagerPanel extends javax.swing.JPanel {

    /**
     * These three strings must equal the items put into comboAlgoritmo ("BUL", "VPM", "VPM+BUL"),
     * because comboAlgoritmoItemStateChanged and updateDiveSettings match items by equals. BUL
     * pairs with algorithm code 0, VPM with 1 and VPM+BUL with 2.
     */
    private static String ALGORITHM_BUL = "BUL";
    private static String ALGORITHM_VPM = "VPM";
    private static String ALGORITHM_VPM_BUL = "VPM+BUL";

    /**
     * Matched against comboTipoImmersione items and paired with circuit codes 0 (OC), 1 (SCR) and
     * 2 (CCR). The combo models built in this class hold only "OC", so selecting SCR or CCR on
     * this non-editable combo leaves the current selection as it is.
     */
    private static String IMMERSION_TYPE_OC = "OC";
    private static String IMMERSION_TYPE_SCR = "SCR";
    private static String IMMERSION_TYPE_CCR = "CCR";

    /**
     * Row labels for the GF high, GF low and GF shape spinners; only setBuhlman places them in
     * panelDettagliAlgoritmo, and updateLanguage and setBuhlman set their text from Messages.
     */
    private JLabel algorithmLabel1 = new JLabel();
    private JLabel algorithmLabel2 = new JLabel();
    private JLabel algorithmLabel3 = new JLabel();

    /**
     * The GF spinners get integer SpinnerNumberModel instances in the constructor, so their
     * listeners can cast getValue() to Integer; they are shown only while setBuhlman's layout is
     * in the details panel.
     */
    private JSpinner spinnerGFHigh = new JSpinner();
    private JSpinner spinnerGFLow = new JSpinner();
    private JSpinner spinnerGFShape = new JSpinner();
    private Log log = LogFactory.getLog(SetupManagerPanel.class);
    /**
     * Cell editor for the status column of the mix table. Its three items are localized status
     * labels added once in the constructor; setValueAt maps the chosen label back to a
     * MixTable.Mix code by comparing it with the same Messages keys.
     */
    private JComboBox comboStatus = new JComboBox<String>();

    /**
     * Initial values equal the items of comboSafetyStop's first model ("SI", "NO"). They are
     * static and not final: updateLanguage replaces both with localized text at the same time it
     * rebuilds the combo, and because they are static the new values apply to every instance of
     * this panel.
     */
    private static String SAFETY_STOP_YES = "SI";
    private static String SAFETY_STOP_NO = "NO";

    /**
     * Creates new form SetupManagerPanel
     */
    public SetupManagerPanel() {
        // Runs first because every generated widget field is null until initComponents creates it;
        // all later steps in the constructor touch those fields.
        initComponents();
        // On a small screen this rebuilds the panel inside a scroll pane; otherwise it does
        // nothing and the initComponents layout stays.
        updateLayout();
        // Adds the status labels in this order, which is the order shown in the status editor
        // drop-down; the same three Messages keys are what setValueAt compares the chosen item
        // against.
        comboStatus.addItem(Messages.getInstance().getProperty("SetupManager.mixTable.status.MIX_ACT"));
        comboStatus.addItem(Messages.getInstance().getProperty("SetupManager.mixTable.status.MIX_DIS"));
        comboStatus.addItem(Messages.getInstance().getProperty("SetupManager.mixTable.status.MIX_EN"));
        // Replaces the placeholder DefaultTableModel from initComponents (and updateLayout) with
        // the model that reads Controller's mix table; the JTable rebuilds its columns from the
        // new model, with headers taken from getColumnName.
        tabellaGas.setModel(new SetupManagerTableModel());
        tabellaGas.getTableHeader().setResizingAllowed(false);
        tabellaGas.getTableHeader().setReorderingAllowed(false);
        tabellaGas.updateUI();
        // getColumn looks a column up by identifier; a column created from the model uses its
        // header text, which is the localized name from getColumnName, so this key must match
        // SetupManagerTableModel's column 4 name or JTable throws IllegalArgumentException.
        TableColumn statusColumn = tabellaGas.getColumn(Messages.getInstance().getProperty("SetupManager.mixTable.header.stato"));
        statusColumn.setCellEditor(new DefaultCellEditor(comboStatus));

        // Both panels start hidden; panelRebreather is hidden again by switchToCompact at the end
        // of the constructor.
        panelRebreather.setVisible(false);
        panelDisplay.setVisible(false);
        // Lays out the GF fields in the details panel before updateModel runs; updateDiveSettings
        // may then switch to another algorithm layout.
        setBuhlman();
        // SpinnerNumberModel(value, min, max, step): the threshold index runs -2..2 starting at 0,
        // GF high 30..100 starting at 95, GF low 30..100 starting at 70, GF shape 0..100 starting
        // at 50, all stepping by 1.
        spinnerThreshold.setModel(new SpinnerNumberModel(0, -2, 2, 1));
        spinnerGFHigh.setModel(new SpinnerNumberModel(95, 30, 100, 1));
        spinnerGFLow.setModel(new SpinnerNumberModel(70, 30, 100, 1));
        spinnerGFShape.setModel(new SpinnerNumberModel(50, 0, 100, 1));
        // Copies the current settings into the widgets. The spinner and focus listeners below are
        // attached afterwards, so this first load does not echo spinner or field values back
        // through them; the combo and safety-stop-minutes listeners from initComponents are
        // already attached and do fire.
        updateModel();

        // Each spinner change is written at once to Controller's AlgorithmSettings. The cast to
        // Integer holds because all four models above are built from int arguments.
        spinnerThreshold.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                Controller.getAlgorithmSettings().setBuhlThreshIdx((Integer) spinnerThreshold.getValue());
            }
        });
        spinnerGFHigh.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                Controller.getAlgorithmSettings().setGfHigh((Integer) spinnerGFHigh.getValue());
            }
        });
        spinnerGFLow.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                Controller.getAlgorithmSettings().setGfLow((Integer) spinnerGFLow.getValue());
            }
        });
        spinnerGFShape.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                Controller.getAlgorithmSettings().setShape((Integer) spinnerGFShape.getValue());
            }
        });

        // R0 is committed only when the field loses focus, not on each keystroke, so a half-typed
        // value is never validated.
        textR0.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {
                // Read before parsing so any rejected input can be replaced with the stored value,
                // shown as a decimal: a stored 57 becomes 57.0 / 100 = "0.57".
                double oldValue = Controller.getAlgorithmSettings().getR0();
                try {
                    Double d = Double.parseDouble(textR0.getText());
                    // Scales to hundredths in decimal (no binary rounding) and truncates toward
                    // zero, so "0.57" gives 57, "0.75" gives 75 and "0.759" also gives 75.
                    int newValue = java.math.BigDecimal.valueOf(d).movePointRight(2).intValue();
                    // Accepts 40..100 hundredths, that is text from "0.40" to "1.00". Example:
                    // "1.2" gives 120, which is logged and replaced by the previous value; "0.5"
                    // gives 50 and is stored as 50.
                    if (newValue >= 40 && newValue <= 100) {
                        Controller.getAlgorithmSettings().setR0(newValue);
                    } else {
                        log.error("R0 value not correct" + newValue);
                        textR0.setText("" + oldValue / 100);
                    }
                } catch (Throwable t) {
                    // Any failure while parsing or storing, such as the NumberFormatException from
                    // text like "abc", restores the previous value without logging.
                    textR0.setText("" + oldValue / 100);
                }
            }

        });

        // Same pattern as the R0 field, but the value is held in thousandths and committed when
        // the field loses focus.
        textMaxPo2.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {
                // Held in DiveSettings as an integer count of thousandths; assigning it to a
                // double makes oldValue / 1000 a decimal, so a stored 1400 is shown again as
                // "1.4".
                double oldValue = Controller.getDiveSettings().getMaxPPO2();
                try {
                    Double d = Double.parseDouble(textMaxPo2.getText());
                    // "1.5" gives 1500. Scales to thousandths in decimal, as R0 does, so "1.005"
                    // gives 1005; digits beyond the third decimal are dropped, so "1.5009" gives 1500.
                    int newValue = java.math.BigDecimal.valueOf(d).movePointRight(3).intValue();
                    // Accepts 700..1600 thousandths, text from "0.7" to "1.6". Example: "1.8"
                    // gives 1800 and is rejected with the old value restored; "1.45" gives 1450
                    // and is stored.
                    if (newValue >= 700 && newValue <= 1600) {
                        Controller.getDiveSettings().setMaxPPO2(newValue);
                    } else {
                        log.error("MaxPpo2 value not correct" + newValue);
                        textMaxPo2.setText("" + oldValue / 1000);
                    }
                } catch (Throwable t) {
                    // Unparseable text, like an empty field, restores the stored value.
                    textMaxPo2.setText("" + oldValue / 1000);
                }
            }

        });

        // The "#" pattern shows the threshold index as a bare integer such as -2 or 1.
        spinnerThreshold.setEditor(new JSpinner.NumberEditor(spinnerThreshold, "#"));
        // Leaves the panel in its compact state with the rebreather settings hidden.
        switchToCompact();
    }

    public void switchToFull() {
    }

    public void switchToCompact() {
        // Only the rebreather panel is touched; panelDisplay keeps whatever visibility it had.
        panelRebreather.setVisible(false);
    }

    /**
     * Rebuilds the whole screen for a small display and leaves it untouched otherwise. Components
     * are added to new GroupLayouts on jPanel1 and this panel, and GroupLayout adds each grouped
     * component to its host container, which moves it out of its previous parent. Widget objects
     * from initComponents are reused, so field references stay valid.
     */
    public void updateLayout() {
        String screen = Preferences.getInstance().getProperty("screen");
        // Small-screen mode is taken from Controller's debug flag or the "screen" preference being
        // exactly "800x600"; the null check covers an unset preference.
        if (Controller.debugSmallScreen || (screen != null && screen.equals("800x600"))) {
            // jScrollPane1 and jPanel1 are created only here, so outside small-screen mode both
            // fields stay null.
            jScrollPane1 = new JScrollPane();
            jPanel1 = new JPanel();


            // A white background with setOpaque(false) means the background is not painted and the
            // parent shows through.
            setBackground(new Color(255, 255, 255));
            setOpaque(false);

            labelTitle.setHorizontalAlignment(SwingConstants.CENTER);
            labelTitle.setText("Setup Manager");

            jScrollPane1.setBorder(null);
            jScrollPane1.setOpaque(false);

            // Texts and settings from here on repeat those of initComponents, with sizes changed
            // in the layouts below; until updateLanguage runs, the borders and labels show these
            // fixed strings.
            panelDisplay.setBorder(BorderFactory.createTitledBorder("Impostazioni Display"));
            panelDisplay.setOpaque(false);

            labelContrasto.setText("Contrasto:");

            sliderContrasto.setOpaque(false);

            labelUnitaMisura.setText("Unità di misura:");

            // The unit combo offers a single choice, so it can show but not change the unit.
            comboUnitaMisura.setModel(new DefaultComboBoxModel<String>(new String[]{"Metri/Gradi Centigradi"}));

            // TitledBorder.CENTER centers the "BackLight" title; DEFAULT_POSITION keeps it on the
            // top edge.
            panelBackLight.setBorder(BorderFactory.createTitledBorder(null, "BackLight", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
            panelBackLight.setOpaque(false);

            labelOn.setText("On:");

            // Sliders limited to 1..5 with a tick at every step and snap-to-ticks, so only whole
            // values 1 to 5 can be picked; sliderOn starts at 2.
            sliderOn.setMaximum(5);
            sliderOn.setMinimum(1);
            sliderOn.setMinorTickSpacing(1);
            sliderOn.setPaintLabels(true);
            sliderOn.setPaintTicks(true);
            sliderOn.setSnapToTicks(true);
            sliderOn.setValue(2);
            sliderOn.setOpaque(false);

            labelOff.setText("Off:");

            // No explicit value is set for sliderOff: a fresh JSlider holds 50 in 0..100, and
            // setMaximum(5) clamps that value to 5, so this slider starts at its maximum.
            sliderOff.setMaximum(5);
            sliderOff.setMinimum(1);
            sliderOff.setMinorTickSpacing(1);
            sliderOff.setPaintLabels(true);
            sliderOff.setPaintTicks(true);
            sliderOff.setSnapToTicks(true);
            sliderOff.setOpaque(false);

            labelOntime.setText("Ontime:");

            // GroupLayout size triples read (min, preferred, max): DEFAULT_SIZE as min with
            // Short.MAX_VALUE as max lets a label stretch from a preferred 60 px, while
            // PREFERRED_SIZE on both sides pins spinnerOntime to 65 px. The sliders sit in a
            // non-resizable parallel group, so they share one width.
            GroupLayout panelBackLightLayout = new GroupLayout(panelBackLight);
            panelBackLight.setLayout(panelBackLightLayout);
            panelBackLightLayout.setHorizontalGroup(
                    panelBackLightLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panelBackLightLayout.createSequentialGroup()
                                    .addContainerGap()
                                    .addGroup(panelBackLightLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(labelOntime, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
                                            .addComponent(labelOff, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
                                            .addComponent(labelOn, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addGroup(panelBackLightLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                            .addComponent(spinnerOntime, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(sliderOff, GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE)
                                            .addComponent(sliderOn, 0, 0, Short.MAX_VALUE))
                                    .addContainerGap())
            );
            // Labels and sliders form two side-by-side columns in the vertical direction, each row
            // with its own fixed height (22 and 23 px labels, 23 and 19 px sliders), followed by
            // the Ontime row aligned on its baseline and a fixed 42 px gap.
            panelBackLightLayout.setVerticalGroup(
                    panelBackLightLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panelBackLightLayout.createSequentialGroup()
                                    .addGroup(panelBackLightLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(panelBackLightLayout.createSequentialGroup()
                                                    .addComponent(labelOn, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(labelOff, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                            .addGroup(panelBackLightLayout.createSequentialGroup()
                                                    .addComponent(sliderOn, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(sliderOff, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(panelBackLightLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                            .addComponent(labelOntime, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(spinnerOntime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addGap(42, 42, 42))
            );

            // The backlight panel sits below the contrast and unit rows; labels share a column
            // with a preferred width of 120 px and the controls share a trailing-aligned column.
            GroupLayout panelDisplayLayout = new GroupLayout(panelDisplay);
            panelDisplay.setLayout(panelDisplayLayout);
            panelDisplayLayout.setHorizontalGroup(
                    panelDisplayLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panelDisplayLayout.createSequentialGroup()
                                    .addContainerGap()
                                    .addGroup(panelDisplayLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(panelBackLight, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addGroup(panelDisplayLayout.createSequentialGroup()
                                                    .addGroup(panelDisplayLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                            .addComponent(labelUnitaMisura, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                            .addComponent(labelContrasto, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE))
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addGroup(panelDisplayLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                            .addComponent(sliderContrasto, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
                                                            .addComponent(comboUnitaMisura, 0, 100, Short.MAX_VALUE))))
                                    .addContainerGap())
            );
            // panelBackLight gets a fixed height of 155 px in this layout, separated from the rows
            // above by a fixed 18 px gap.
            panelDisplayLayout.setVerticalGroup(
                    panelDisplayLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panelDisplayLayout.createSequentialGroup()
                                    .addGroup(panelDisplayLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(labelContrasto, GroupLayout.DEFAULT_SIZE, 35, Short.MAX_VALUE)
                                            .addComponent(sliderContrasto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addGroup(panelDisplayLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(labelUnitaMisura, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(comboUnitaMisura, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addGap(18, 18, 18)
                                    .addComponent(panelBackLight, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)
                                    .addContainerGap())
            );

            // getResource resolves the icon on the classpath; if the file is absent it returns
            // null and the ImageIcon(URL) constructor throws NullPointerException, so the icon
            // must ship with the classes.
            buttonDownload.setIcon(new ImageIcon(getClass().getResource("/it/torleza/icons/download.png"))); // NOI18N
            buttonDownload.setText("Scarica dal dispositivo");

            buttonUpload.setIcon(new ImageIcon(getClass().getResource("/it/torleza/icons/upload.png"))); // NOI18N
            buttonUpload.setText("Carica sul dispositivo");

            // The rebreather panel is built here even though the constructor keeps it hidden.
            panelRebreather.setBorder(BorderFactory.createTitledBorder("Impostazioni Rebreather"));
            panelRebreather.setOpaque(false);

            labelSetPoint.setText("SetPoint:");

            labelOrefizio.setText("Orefizio diluente SCR:");

            labelConsumoO2.setText("Consumo O2:");

            labelPressione.setText("Pressione intermedia:");

            labelBilancio.setText("Bilanciato:");

            // Right-aligned numeric fields each prefilled with "1.1"; no code shown reads them
            // back.
            textSetPoint.setHorizontalAlignment(SwingConstants.RIGHT);
            textSetPoint.setText("1.1");

            textOrefizio.setHorizontalAlignment(SwingConstants.RIGHT);
            textOrefizio.setText("1.1");

            textConsumo.setHorizontalAlignment(SwingConstants.RIGHT);
            textConsumo.setText("1.1");

            textPressione.setHorizontalAlignment(SwingConstants.RIGHT);
            textPressione.setText("1.1");

            checkBoxBilanciato.setOpaque(false);

            // Five labels sit in one stretchable column (preferred 129 px) and their fields in a
            // second (preferred 91 px), separated by the platform's related-components gap.
            GroupLayout panelRebreatherLayout = new GroupLayout(panelRebreather);
            panelRebreather.setLayout(panelRebreatherLayout);
            panelRebreatherLayout.setHorizontalGroup(
                    panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.TRAILING, panelRebreatherLayout.createSequentialGroup()
                                    .addContainerGap()
                                    .addGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(labelBilancio, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)
                                            .addComponent(labelPressione, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)
                                            .addComponent(labelSetPoint, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)
                                            .addComponent(labelOrefizio, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)
                                            .addComponent(labelConsumoO2, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(checkBoxBilanciato, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                                            .addComponent(textPressione, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                                            .addComponent(textConsumo, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                                            .addComponent(textOrefizio, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                                            .addComponent(textSetPoint, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE))
                                    .addContainerGap())
            );
            // Rows are stacked top to bottom: set point, orifice, O2 consumption, intermediate
            // pressure, balanced; the pressure row uses a fixed 9 px gap after its label to line
            // up with the field's unrelated gap.
            panelRebreatherLayout.setVerticalGroup(
                    panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panelRebreatherLayout.createSequentialGroup()
                                    .addContainerGap()
                                    .addGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                            .addComponent(labelSetPoint, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(textSetPoint, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                            .addComponent(labelOrefizio, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                                            .addComponent(textOrefizio))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(labelConsumoO2, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                                            .addComponent(textConsumo))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(GroupLayout.Alignment.TRAILING, panelRebreatherLayout.createSequentialGroup()
                                                    .addComponent(textPressione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED))
                                            .addGroup(panelRebreatherLayout.createSequentialGroup()
                                                    .addComponent(labelPressione, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                                    .addGap(9, 9, 9)))
                                    .addGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                            .addComponent(labelBilancio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(checkBoxBilanciato, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                    .addContainerGap())
            );

            // The gas table gets the same border and scroll setup as in initComponents, with a
            // narrower preferred width below.
            panelTabellaGas.setBorder(BorderFactory.createTitledBorder("Tabella Gas"));
            panelTabellaGas.setOpaque(false);

            scrollPaneTabella.setOpaque(false);

            // Placeholder model with 8 empty rows and a Boolean status column; the constructor
            // calls updateLayout before it installs SetupManagerTableModel, so this model is
            // replaced right away.
            tabellaGas.setModel(new DefaultTableModel(
                    new Object[][]{
                            {"", null, null, null, null},
                            {null, null, null, null, null},
                            {null, null, null, null, null},
                            {null, null, null, null, null},
                            {null, null, null, null, null},
                            {null, null, null, null, null},
                            {null, null, null, null, null},
                            {null, null, null, null, null}
                    },
                    new String[]{"Mix", "O2", "He", "N2", "Stato"}
            ) {
                // Indexed by column number, so both arrays must keep one entry per header (five);
                // a sixth column would throw ArrayIndexOutOfBoundsException here.
                Class[] types = new Class[]{java.lang.String.class, java.lang.Integer.class, java.lang.Integer.class, java.lang.Integer.class, java.lang.Boolean.class};
                boolean[] canEdit = new boolean[]{false, true, true, true, true};

                public Class getColumnClass(int columnIndex) {
                    return types[columnIndex];
                }

                public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return canEdit[columnIndex];
                }
            });
            tabellaGas.setOpaque(false);
            tabellaGas.getTableHeader().setResizingAllowed(false);
            tabellaGas.getTableHeader().setReorderingAllowed(false);
            scrollPaneTabella.setViewportView(tabellaGas);

            // The scroll pane stretches horizontally from a preferred 483 px and has a fixed
            // height of 155 px, with the remaining vertical space given to the trailing container
            // gap.
            GroupLayout panelTabellaGasLayout = new GroupLayout(panelTabellaGas);
            panelTabellaGas.setLayout(panelTabellaGasLayout);
            panelTabellaGasLayout.setHorizontalGroup(
                    panelTabellaGasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panelTabellaGasLayout.createSequentialGroup()
                                    .addContainerGap()
                                    .addComponent(scrollPaneTabella, GroupLayout.DEFAULT_SIZE, 483, Short.MAX_VALUE)
                                    .addContainerGap())
            );
            panelTabellaGasLayout.setVerticalGroup(
                    panelTabellaGasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panelTabellaGasLayout.createSequentialGroup()
                                    .addContainerGap()
                                    .addComponent(scrollPaneTabella, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)
                                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );

            // Dive settings are rebuilt with the same controls as initComponents on the same
            // widget objects.
            panelDiveSetting.setBorder(BorderFactory.createTitledBorder("Dive Setting"));
            panelDiveSetting.setOpaque(false);

            labelTipoImmersione.setText("Tipo Immersione:");

            // The circuit combo gets only "OC" as a choice.
            comboTipoImmersione.setModel(new DefaultComboBoxModel<String>(new String[]{"OC"}));
            // These combos already received a listener in initComponents, so in small-screen mode
            // each one has two and the handler runs twice per event; each handler reads the
            // current selection, so both runs write the same value.
            comboTipoImmersione.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent evt) {
                    comboTipoImmersioneItemStateChanged(evt);
                }
            });

            labelAlgoritmo.setText("Algoritmo:");

            // Item strings must equal the ALGORITHM_* constants, because selection is mapped back
            // to an algorithm code by equals.
            comboAlgoritmo.setModel(new DefaultComboBoxModel<String>(new String[]{"BUL", "VPM", "VPM+BUL"}));
            comboAlgoritmo.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent evt) {
                    comboAlgoritmoItemStateChanged(evt);
                }
            });

            // Min and max are both 265x144, which asks layouts to hold the details box at that
            // size whichever algorithm layout is inside it.
            panelDettagliAlgoritmo.setBorder(BorderFactory.createTitledBorder("Dettagli Algoritmo Selezionato"));
            panelDettagliAlgoritmo.setMaximumSize(new Dimension(265, 144));
            panelDettagliAlgoritmo.setMinimumSize(new Dimension(265, 144));
            panelDettagliAlgoritmo.setOpaque(false);

            jLabel1.setText("R0:");

            jLabel5.setText("Threshold Index:");

            // The constructor installs an equal model again afterwards, so the range -2..2 is set
            // twice.
            spinnerThreshold.setModel(new SpinnerNumberModel(0, -2, 2, 1));

            // This first arrangement of R0 and threshold is discarded when the constructor calls
            // setBuhlman, which clears the details panel and lays out the GF fields.
            GroupLayout panelDettagliAlgoritmoLayout = new GroupLayout(panelDettagliAlgoritmo);
            panelDettagliAlgoritmo.setLayout(panelDettagliAlgoritmoLayout);
            panelDettagliAlgoritmoLayout.setHorizontalGroup(
                    panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panelDettagliAlgoritmoLayout.createSequentialGroup()
                                    .addContainerGap()
                                    .addGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                            .addComponent(jLabel5, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(jLabel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 68, Short.MAX_VALUE))
                                    .addGap(18, 18, 18)
                                    .addGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(spinnerThreshold, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(textR0, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE))
                                    .addContainerGap(52, Short.MAX_VALUE))
            );
            panelDettagliAlgoritmoLayout.setVerticalGroup(
                    panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panelDettagliAlgoritmoLayout.createSequentialGroup()
                                    .addContainerGap()
                                    .addGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                            .addComponent(jLabel1)
                                            .addComponent(textR0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                            .addComponent(jLabel5)
                                            .addComponent(spinnerThreshold, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addContainerGap(51, Short.MAX_VALUE))
            );

            labelMaxPo2.setText("Max PO2 :");

            // "SI" and "NO" equal the initial SAFETY_STOP_YES and SAFETY_STOP_NO, which
            // comboSafetyStopItemStateChanged compares against.
            comboSafetyStop.setModel(new DefaultComboBoxModel<String>(new String[]{"SI", "NO"}));
            comboSafetyStop.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent evt) {
                    comboSafetyStopItemStateChanged(evt);
                }
            });

            jLabel3.setText("Safety stop:");

            // The no-argument SpinnerNumberModel has value 0, no minimum or maximum and step 1;
            // setValue(5) below makes 5 the starting minutes.
            spinnerSafetyStopMin.setModel(new SpinnerNumberModel());
            spinnerSafetyStopMin.setEditor(new JSpinner.NumberEditor(spinnerSafetyStopMin, "#"));
            // Not focusable, so the minutes are changed with the arrow buttons rather than by
            // typing.
            spinnerSafetyStopMin.setFocusable(false);
            spinnerSafetyStopMin.setValue(new Integer(5));
            // Each change writes the minutes to DiveSettings; like the combos, this spinner also
            // keeps its listener from initComponents, so small-screen mode runs the handler twice
            // per change.
            spinnerSafetyStopMin.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent evt) {
                    spinnerSafetyStopMinStateChanged(evt);
                }
            });

            jLabel4.setText("Safety stop min:");

            // Labels and controls for Max PO2, safety stop and minutes share two columns with a
            // fixed 86 px gap on the right; algorithm and circuit rows sit above the details
            // panel, which stretches to the width of that block.
            GroupLayout panelDiveSettingLayout = new GroupLayout(panelDiveSetting);
            panelDiveSetting.setLayout(panelDiveSettingLayout);
            panelDiveSettingLayout.setHorizontalGroup(
                    panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panelDiveSettingLayout.createSequentialGroup()
                                    .addContainerGap()
                                    .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(panelDiveSettingLayout.createSequentialGroup()
                                                    .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                            .addComponent(labelMaxPo2, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
                                                            .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                            .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                    .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                            .addComponent(comboSafetyStop, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                                                            .addComponent(spinnerSafetyStopMin, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                                                            .addComponent(textMaxPo2, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE))
                                                    .addGap(86, 86, 86))
                                            .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                    .addComponent(panelDettagliAlgoritmo, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .addGroup(GroupLayout.Alignment.LEADING, panelDiveSettingLayout.createSequentialGroup()
                                                            .addGap(2, 2, 2)
                                                            .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                                    .addComponent(labelAlgoritmo, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                    .addComponent(labelTipoImmersione, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 96, Short.MAX_VALUE))
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                            .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                    .addComponent(comboAlgoritmo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                    .addComponent(comboTipoImmersione, 0, 155, Short.MAX_VALUE)))))
                                    .addContainerGap())
            );
            // Rows run circuit, algorithm, details panel, Max PO2, safety stop, minutes, with
            // baseline alignment where label and control share a row.
            panelDiveSettingLayout.setVerticalGroup(
                    panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panelDiveSettingLayout.createSequentialGroup()
                                    .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                            .addComponent(labelTipoImmersione)
                                            .addComponent(comboTipoImmersione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(labelAlgoritmo)
                                            .addComponent(comboAlgoritmo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(panelDettagliAlgoritmo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                            .addComponent(labelMaxPo2)
                                            .addComponent(textMaxPo2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                            .addComponent(comboSafetyStop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                                            .addComponent(spinnerSafetyStopMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );


            // Holds everything but the title: the gas table on top, then a left column with dive
            // settings (fixed 297 px wide) and the two buttons, and a right column with the
            // rebreather and display panels.
            GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
            jPanel1.setLayout(jPanel1Layout);
            jPanel1Layout.setHorizontalGroup(
                    jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addContainerGap()
                                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(panelTabellaGas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addGroup(jPanel1Layout.createSequentialGroup()
                                                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                                    .addComponent(buttonUpload, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                    .addComponent(buttonDownload, GroupLayout.Alignment.LEADING))
                                                            .addComponent(panelDiveSetting, GroupLayout.PREFERRED_SIZE, 297, GroupLayout.PREFERRED_SIZE))
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                            .addComponent(panelRebreather, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                            .addComponent(panelDisplay, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                    .addContainerGap(29, Short.MAX_VALUE))
            );
            // The left and right columns start at the same vertical position 12 px below the gas
            // table.
            jPanel1Layout.setVerticalGroup(
                    jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addContainerGap()
                                    .addComponent(panelTabellaGas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addGap(12, 12, 12)
                                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                            .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                                    .addComponent(panelDiveSetting, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(buttonDownload)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(buttonUpload))
                                            .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                                    .addComponent(panelRebreather, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(panelDisplay, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                    .addContainerGap())
            );

            // jPanel1 becomes the scrolled content, so on a small screen the panels scroll inside
            // a fixed box.
            jScrollPane1.setViewportView(jPanel1);

            // Replaces the layout set by initComponents: the title spans the width (preferred 630
            // px) and the scroll pane is fixed at 546x500 px, followed by a fixed 242 px gap
            // below.
            GroupLayout layout = new GroupLayout(this);
            this.setLayout(layout);
            layout.setHorizontalGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(labelTitle, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 630, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                    .addGap(12, 12, 12)
                                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 546, GroupLayout.PREFERRED_SIZE)
                                    .addContainerGap())
            );
            layout.setVerticalGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                    .addComponent(labelTitle, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 500, GroupLayout.PREFERRED_SIZE)
                                    .addGap(242, 242, 242))
            )
            ;
        }
    }

    /**
     * Re-reads every visible text from Messages; ends with updateModel, so the table columns and
     * all widget values are rebuilt in the current language.
     */
    public void updateLanguage() {
        jLabel1.setText(Messages.getInstance().getProperty("SetupManager.diveSettings.r0"));
        jLabel5.setText(Messages.getInstance().getProperty("SetupManager.diveSettings.threshold"));

        // The GF labels are updated here even when setBuhlman's layout is not showing, so they are
        // correct once it is.
        algorithmLabel1.setText(Messages.getInstance().getProperty("SetupManager.diveSettings.gfHigh"));
        algorithmLabel2.setText(Messages.getInstance().getProperty("SetupManager.diveSettings.gfLow"));
        algorithmLabel3.setText(Messages.getInstance().getProperty("SetupManager.diveSettings.gfShape"));

        labelTitle.setText(Messages.getInstance().getProperty("SetupManager"));
        panelTabellaGas.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("SetupManager.borders.tabellaGas")));
        panelDiveSetting.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("SetupManager.borders.diveSettings")));
        labelTipoImmersione.setText(Messages.getInstance().getProperty("SetupManager.diveSettings.tipoImmersione"));
        labelAlgoritmo.setText(Messages.getInstance().getProperty("SetupManager.diveSettings.algoritmo"));
        panelDettagliAlgoritmo.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("SetupManager.borders.dettagliAlgoritmo")));
        jLabel1.setText(Messages.getInstance().getProperty("SetupManager.diveSettings.r0"));
        jLabel5.setText(Messages.getInstance().getProperty("SetupManager.diveSettings.threshold"));
        labelMaxPo2.setText(Messages.getInstance().getProperty("SetupManager.diveSettings.maxPPo2"));

        // The new model holds the localized yes/no; the two static constants are reassigned just
        // after from the same keys, so they equal the combo items again before updateModel calls
        // setSelectedItem with them.
        comboSafetyStop.setModel(new DefaultComboBoxModel<String>(
                new String[]{Messages.getInstance().getProperty("SetupManager.diveSettings.safetyStop.yes"),
                        Messages.getInstance().getProperty("SetupManager.diveSettings.safetyStop.no")}));
        SAFETY_STOP_YES = Messages.getInstance().getProperty("SetupManager.diveSettings.safetyStop.yes");
        SAFETY_STOP_NO = Messages.getInstance().getProperty("SetupManager.diveSettings.safetyStop.no");
        jLabel3.setText(Messages.getInstance().getProperty("SetupManager.diveSettings.safetyStop"));
        jLabel4.setText(Messages.getInstance().getProperty("SetupManager.diveSettings.safetyStopMin"));

        buttonDownload.setText(Messages.getInstance().getProperty("SetupManager.buttons.download"));
        buttonUpload.setText(Messages.getInstance().getProperty("SetupManager.buttons.upload"));
        // A new table model makes JTable recreate its columns, so headers pick up the new language
        // through getColumnName.
        updateModel();
    }

    /**
     * Each call installs a fresh SetupManagerTableModel; JTable then recreates its columns, which
     * drops any editor or renderer set on the old ones, so the status editor and number renderers
     * are attached again here every time.
     */
    public void updateModel() {
        tabellaGas.setModel(new SetupManagerTableModel());
        tabellaGas.updateUI();
        TableColumn statusColumn = tabellaGas.getColumn(Messages.getInstance().getProperty("SetupManager.mixTable.header.stato"));
        statusColumn.setCellEditor(new DefaultCellEditor(comboStatus));

        // Sets CENTER on every call before delegating, so mix number, O2, He and N2 cells render
        // centered regardless of the alignment the parent renderer starts with.
        final SubstanceDefaultTableCellRenderer.NumberRenderer numberRenderer = new SubstanceDefaultTableCellRenderer.NumberRenderer() {

            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                this.setHorizontalAlignment(SwingConstants.CENTER);
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        };
        // One renderer instance is shared by the four numeric columns; the status column keeps the
        // editor set above and the table's default renderer.
        tabellaGas.getColumn(Messages.getInstance().getProperty("SetupManager.mixTable.header.mix")).setCellRenderer(numberRenderer);
        tabellaGas.getColumn(Messages.getInstance().getProperty("SetupManager.mixTable.header.o2")).setCellRenderer(numberRenderer);
        tabellaGas.getColumn(Messages.getInstance().getProperty("SetupManager.mixTable.header.he")).setCellRenderer(numberRenderer);
        tabellaGas.getColumn(Messages.getInstance().getProperty("SetupManager.mixTable.header.n2")).setCellRenderer(numberRenderer);

        // Widgets are refreshed after the table so one call brings the whole screen in line with
        // Controller.
        updateDiveSettings();
    }

    /**
     * Maps stored integer codes to combo items and pushes stored numbers into the fields and
     * spinners. Selecting an item fires the combo's listener, which writes the same code back;
     * setting spinner values likewise echoes through their listeners once those are attached.
     */
    public void updateDiveSettings() {
        AlgorithmSettings as = Controller.getAlgorithmSettings();
        DiveSettings ds = Controller.getDiveSettings();
        // Codes 0, 1 and 2 choose BUL, VPM and VPM+BUL; any other code leaves both the combo and
        // the details panel unchanged.
        switch (as.getActiveAlgorithm()) {
            case 0:
                comboAlgoritmo.setSelectedItem(ALGORITHM_BUL);
                // Called directly because JComboBox fires no item event when the item is already
                // selected; without it, reloading the same algorithm would not lay out its
                // details.
                setBuhlman();
                break;
            case 1:
                comboAlgoritmo.setSelectedItem(ALGORITHM_VPM);
                setVPM();
                break;
            case 2:
                comboAlgoritmo.setSelectedItem(ALGORITHM_VPM_BUL);
                setVPMBUL();
                break;
        }
        // Codes 0, 1 and 2 map to OC, SCR and CCR; other codes leave the selection unchanged.
        switch (ds.getDivingCircuit()) {
            case 0:
                comboTipoImmersione.setSelectedItem(IMMERSION_TYPE_OC);
                break;
            case 1:
                comboTipoImmersione.setSelectedItem(IMMERSION_TYPE_SCR);
                break;
            case 2:
                comboTipoImmersione.setSelectedItem(IMMERSION_TYPE_CCR);
                break;
        }
        // Zero means no safety stop and any other value means yes; the strings are the localized
        // ones once updateLanguage has run.
        if (ds.getSafetyStop() == 0) {
            comboSafetyStop.setSelectedItem(SAFETY_STOP_NO);
        } else {
            comboSafetyStop.setSelectedItem(SAFETY_STOP_YES);
        }
        spinnerSafetyStopMin.setValue(ds.getSafetyStopMin());
        // The cast makes the division a double one: a stored 1500 gives 1.5 and the text "1.5",
        // where integer division would show "1".
        textMaxPo2.setText((double) ds.getMaxPPO2() / 1000 + "");

        if (ds.getSafetyStop() == 0) {
            comboSafetyStop.setSelectedItem(SAFETY_STOP_NO);
        } else {
            comboSafetyStop.setSelectedItem(SAFETY_STOP_YES);
        }
        spinnerSafetyStopMin.setValue(ds.getSafetyStopMin());

        // R0 is stored in hundredths, so 57 is shown as "0.57", the form the R0 focus listener
        // parses back.
        textR0.setText((double) as.getR0() / 100 + "");
        spinnerThreshold.setValue(as.getBuhlThreshIdx());
        spinnerGFHigh.setValue(as.getGfHigh());
        spinnerGFLow.setValue(as.getGfLow());
        spinnerGFShape.setValue(as.getShape());
    }

    /**
     * Swaps the details panel to the three GF rows. removeAll clears whatever a previous layout
     * added, and adding the labels and spinners to the new GroupLayout puts them back into the
     * panel.
     */
    public void setBuhlman() {
        panelDettagliAlgoritmo.removeAll();
        algorithmLabel1.setText(Messages.getInstance().getProperty("SetupManager.diveSettings.gfHigh"));
        algorithmLabel2.setText(Messages.getInstance().getProperty("SetupManager.diveSettings.gfLow"));
        algorithmLabel3.setText(Messages.getInstance().getProperty("SetupManager.diveSettings.gfShape"));


        GroupLayout panelDettagliAlgoritmoLayout = new GroupLayout(panelDettagliAlgoritmo);
        panelDettagliAlgoritmo.setLayout(panelDettagliAlgoritmoLayout);
        // Labels sit in one column (GF shape label fixed at 90 px), a fixed 2 px gap, then the
        // spinners in a non-resizable column that takes the GF high spinner's preferred 54 px
        // width; a 148 px gap fills the right side.
        panelDettagliAlgoritmoLayout.setHorizontalGroup(
                panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelDettagliAlgoritmoLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(algorithmLabel1)
                                        .addComponent(algorithmLabel2)
                                        .addComponent(algorithmLabel3, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                                .addGap(2, 2, 2)
                                .addGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(spinnerGFShape)
                                        .addComponent(spinnerGFLow)
                                        .addComponent(spinnerGFHigh, GroupLayout.DEFAULT_SIZE, 54, Short.MAX_VALUE))
                                .addContainerGap(148, Short.MAX_VALUE))
        );
        // Three baseline-aligned rows, GF high, GF low, GF shape, with a 13 px preferred gap that
        // can grow below.
        panelDettagliAlgoritmoLayout.setVerticalGroup(
                panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelDettagliAlgoritmoLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(algorithmLabel1)
                                        .addComponent(spinnerGFHigh, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(algorithmLabel2)
                                        .addComponent(spinnerGFLow, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(algorithmLabel3)
                                        .addComponent(spinnerGFShape, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(13, Short.MAX_VALUE))
        );
    }

    /**
     * Lays out R0 and threshold like setVPMBUL, then hides the threshold row, so with VPM only R0
     * is visible. The hidden state persists on those widgets until setVPMBUL shows them again.
     */
    public void setVPM() {
        panelDettagliAlgoritmo.removeAll();
        jLabel1.setText(Messages.getInstance().getProperty("SetupManager.diveSettings.r0"));
        jLabel5.setText(Messages.getInstance().getProperty("SetupManager.diveSettings.threshold"));

        GroupLayout panelDettagliAlgoritmoLayout = new GroupLayout(panelDettagliAlgoritmo);
        panelDettagliAlgoritmo.setLayout(panelDettagliAlgoritmoLayout);
        // Labels take a shared column (R0 label preferred 68 px), a fixed 18 px gap, then
        // threshold spinner and R0 field in a non-resizable column sized by the field's preferred
        // 71 px.
        panelDettagliAlgoritmoLayout.setHorizontalGroup(
                panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelDettagliAlgoritmoLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(jLabel5, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jLabel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 68, Short.MAX_VALUE))
                                .addGap(18, 18, 18)
                                .addGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(spinnerThreshold)
                                        .addComponent(textR0, GroupLayout.DEFAULT_SIZE, 71, Short.MAX_VALUE))
                                .addContainerGap(130, Short.MAX_VALUE))
        );
        panelDettagliAlgoritmoLayout.setVerticalGroup(
                panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelDettagliAlgoritmoLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel1)
                                        .addComponent(textR0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel5)
                                        .addComponent(spinnerThreshold, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(51, Short.MAX_VALUE))
        );

        // The hidden row still holds its place in the layout; only its widgets are not painted.
        jLabel5.setVisible(false);
        spinnerThreshold.setVisible(false);
    }

    /**
     * Same layout as setVPM but with the threshold row visible, so VPM+BUL shows both R0 and the
     * threshold index.
     */
    public void setVPMBUL() {
        panelDettagliAlgoritmo.removeAll();
        jLabel1.setText(Messages.getInstance().getProperty("SetupManager.diveSettings.r0"));
        jLabel5.setText(Messages.getInstance().getProperty("SetupManager.diveSettings.threshold"));

        GroupLayout panelDettagliAlgoritmoLayout = new GroupLayout(panelDettagliAlgoritmo);
        panelDettagliAlgoritmo.setLayout(panelDettagliAlgoritmoLayout);
        panelDettagliAlgoritmoLayout.setHorizontalGroup(
                panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelDettagliAlgoritmoLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(jLabel5, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jLabel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 68, Short.MAX_VALUE))
                                .addGap(18, 18, 18)
                                .addGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(spinnerThreshold)
                                        .addComponent(textR0, GroupLayout.DEFAULT_SIZE, 71, Short.MAX_VALUE))
                                .addContainerGap(130, Short.MAX_VALUE))
        );
        panelDettagliAlgoritmoLayout.setVerticalGroup(
                panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelDettagliAlgoritmoLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel1)
                                        .addComponent(textR0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel5)
                                        .addComponent(spinnerThreshold, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(51, Short.MAX_VALUE))
        );

        // Required because setVPM hides these two widgets and a later switch to VPM+BUL would
        // otherwise keep them hidden.
        jLabel5.setVisible(true);
        spinnerThreshold.setVisible(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every generated widget before any property or layout refers to it; jScrollPane1
        // and jPanel1 are not among them and exist only after updateLayout's small-screen branch.
        labelTitle = new JLabel();
        panelTabellaGas = new JPanel();
        scrollPaneTabella = new JScrollPane();
        tabellaGas = new JTable();
        panelDiveSetting = new JPanel();
        labelTipoImmersione = new JLabel();
        comboTipoImmersione = new JComboBox<String>();
        labelAlgoritmo = new JLabel();
        comboAlgoritmo = new JComboBox<String>();
        panelDettagliAlgoritmo = new JPanel();
        jLabel1 = new JLabel();
        jLabel5 = new JLabel();
        spinnerThreshold = new JSpinner();
        textR0 = new JTextField();
        labelMaxPo2 = new JLabel();
        textMaxPo2 = new JTextField();
        comboSafetyStop = new JComboBox<String>();
        jLabel3 = new JLabel();
        spinnerSafetyStopMin = new JSpinner();
        jLabel4 = new JLabel();
        panelRebreather = new JPanel();
        labelSetPoint = new JLabel();
        labelOrefizio = new JLabel();
        labelConsumoO2 = new JLabel();
        labelPressione = new JLabel();
        labelBilancio = new JLabel();
        textSetPoint = new JTextField();
        textOrefizio = new JTextField();
        textConsumo = new JTextField();
        textPressione = new JTextField();
        checkBoxBilanciato = new JCheckBox();
        panelDisplay = new JPanel();
        labelContrasto = new JLabel();
        sliderContrasto = new JSlider();
        labelUnitaMisura = new JLabel();
        comboUnitaMisura = new JComboBox<String>();
        panelBackLight = new JPanel();
        labelOn = new JLabel();
        sliderOn = new JSlider();
        labelOff = new JLabel();
        sliderOff = new JSlider();
        labelOntime = new JLabel();
        spinnerOntime = new JSpinner();
        jLabel2 = new JLabel();
        buttonDownload = new JButton();
        buttonUpload = new JButton();

        // White but not opaque, so Swing does not paint this background and the parent's shows
        // through.
        setBackground(new Color(255, 255, 255));
        setOpaque(false);

        labelTitle.setHorizontalAlignment(SwingConstants.CENTER);
        labelTitle.setText("Setup Manager");

        panelTabellaGas.setBorder(BorderFactory.createTitledBorder("Tabella Gas"));
        panelTabellaGas.setOpaque(false);

        scrollPaneTabella.setOpaque(false);

        // Placeholder 8-row model with a Boolean status column; the constructor replaces it with
        // SetupManagerTableModel right after updateLayout.
        tabellaGas.setModel(new DefaultTableModel(
                new Object[][]{
                        {"", null, null, null, null},
                        {null, null, null, null, null},
                        {null, null, null, null, null},
                        {null, null, null, null, null},
                        {null, null, null, null, null},
                        {null, null, null, null, null},
                        {null, null, null, null, null},
                        {null, null, null, null, null}
                },
                new String[]{"Mix", "O2", "He", "N2", "Stato"}
        ) {
            // One entry per column in each array, indexed directly by column number; mix names are
            // read-only and the other four columns editable.
            Class[] types = new Class[]{String.class, Integer.class, Integer.class, Integer.class, Boolean.class};
            boolean[] canEdit = new boolean[]{false, true, true, true, true};

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        tabellaGas.setOpaque(false);
        tabellaGas.getTableHeader().setResizingAllowed(false);
        tabellaGas.getTableHeader().setReorderingAllowed(false);
        scrollPaneTabella.setViewportView(tabellaGas);

        // The table's scroll pane stretches sideways from a preferred 692 px and is fixed at 155
        // px high.
        GroupLayout panelTabellaGasLayout = new GroupLayout(panelTabellaGas);
        panelTabellaGas.setLayout(panelTabellaGasLayout);
        panelTabellaGasLayout.setHorizontalGroup(
                panelTabellaGasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelTabellaGasLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(scrollPaneTabella, GroupLayout.DEFAULT_SIZE, 692, Short.MAX_VALUE)
                                .addContainerGap())
        );
        panelTabellaGasLayout.setVerticalGroup(
                panelTabellaGasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelTabellaGasLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(scrollPaneTabella, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelDiveSetting.setBorder(BorderFactory.createTitledBorder("Dive Setting"));
        panelDiveSetting.setOpaque(false);

        labelTipoImmersione.setText("Tipo Immersione:");

        // Only "OC" is offered, so comboTipoImmersioneItemStateChanged can in practice store only
        // circuit code 0.
        comboTipoImmersione.setModel(new DefaultComboBoxModel<String>(new String[]{"OC"}));
        // Forwards to comboTipoImmersioneItemStateChanged, which stores the selected circuit code;
        // it fires for both the deselected and the newly selected item.
        comboTipoImmersione.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                comboTipoImmersioneItemStateChanged(evt);
            }
        });

        labelAlgoritmo.setText("Algoritmo:");

        comboAlgoritmo.setModel(new DefaultComboBoxModel<String>(new String[]{"BUL", "VPM", "VPM+BUL"}));
        // Every selection change runs comboAlgoritmoItemStateChanged, which swaps the details
        // layout and stores the algorithm code.
        comboAlgoritmo.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                comboAlgoritmoItemStateChanged(evt);
            }
        });

        panelDettagliAlgoritmo.setBorder(BorderFactory.createTitledBorder("Dettagli Algoritmo Selezionato"));
        panelDettagliAlgoritmo.setOpaque(false);

        jLabel1.setText("R0:");

        jLabel5.setText("Threshold Index:");

        // The constructor sets an equal model again, so the range -2..2 with step 1 is kept either
        // way.
        spinnerThreshold.setModel(new SpinnerNumberModel(0, -2, 2, 1));

        // Initial R0 and threshold arrangement; the constructor's setBuhlman call clears it and
        // lays out the GF rows instead.
        GroupLayout panelDettagliAlgoritmoLayout = new GroupLayout(panelDettagliAlgoritmo);
        panelDettagliAlgoritmo.setLayout(panelDettagliAlgoritmoLayout);
        panelDettagliAlgoritmoLayout.setHorizontalGroup(
                panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelDettagliAlgoritmoLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(jLabel5, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jLabel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 68, Short.MAX_VALUE))
                                .addGap(18, 18, 18)
                                .addGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(spinnerThreshold, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(textR0, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(108, Short.MAX_VALUE))
        );
        panelDettagliAlgoritmoLayout.setVerticalGroup(
                panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelDettagliAlgoritmoLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel1)
                                        .addComponent(textR0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel5)
                                        .addComponent(spinnerThreshold, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(51, Short.MAX_VALUE))
        );

        labelMaxPo2.setText("Max PO2 :");

        // Items must equal SAFETY_STOP_YES and SAFETY_STOP_NO, which start as "SI" and "NO"; the
        // match decides whether the minutes spinner is enabled.
        comboSafetyStop.setModel(new DefaultComboBoxModel<String>(new String[]{"SI", "NO"}));
        comboSafetyStop.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                comboSafetyStopItemStateChanged(evt);
            }
        });

        jLabel3.setText("Safety stop:");

        // Default SpinnerNumberModel: value 0, no bounds, step 1, so the minutes have no upper or
        // lower limit from the model.
        spinnerSafetyStopMin.setModel(new SpinnerNumberModel());
        //renderer of spinnerSafetyStopMin
        spinnerSafetyStopMin.setEditor(new JSpinner.NumberEditor(spinnerSafetyStopMin, "#"));
        spinnerSafetyStopMin.setFocusable(false);
        // The starting 5 is set before the listener is attached, so it is not written to
        // DiveSettings at this point.
        spinnerSafetyStopMin.setValue(new Integer(5));
        // Every later change of the minutes, including those made by updateDiveSettings, is
        // written to DiveSettings.
        spinnerSafetyStopMin.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                spinnerSafetyStopMinStateChanged(evt);
            }
        });

        jLabel4.setText("Safety stop min:");

        // Two stacked blocks: a 14 px indent with circuit and algorithm labels and combos
        // (algorithm combo preferred 193 px), then the details panel and the Max PO2, safety stop
        // and minutes rows; textMaxPo2 is fixed at 194 px and the minutes spinner at 43 px.
        GroupLayout panelDiveSettingLayout = new GroupLayout(panelDiveSetting);
        panelDiveSetting.setLayout(panelDiveSettingLayout);
        panelDiveSettingLayout.setHorizontalGroup(
                panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelDiveSettingLayout.createSequentialGroup()
                                .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(panelDiveSettingLayout.createSequentialGroup()
                                                .addGap(14, 14, 14)
                                                .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                        .addComponent(labelAlgoritmo, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(labelTipoImmersione, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 96, Short.MAX_VALUE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(comboTipoImmersione, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(comboAlgoritmo, 0, 193, Short.MAX_VALUE)))
                                        .addGroup(panelDiveSettingLayout.createSequentialGroup()
                                                .addContainerGap()
                                                .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                        .addComponent(panelDettagliAlgoritmo, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addGroup(GroupLayout.Alignment.LEADING, panelDiveSettingLayout.createSequentialGroup()
                                                                .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                        .addComponent(labelMaxPo2, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
                                                                        .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(comboSafetyStop, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(textMaxPo2, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(spinnerSafetyStopMin, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE))))))
                                .addContainerGap())
        );
        // Rows run top to bottom: circuit, algorithm, details panel, Max PO2, safety stop,
        // minutes, with leftover height given to the bottom gap.
        panelDiveSettingLayout.setVerticalGroup(
                panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelDiveSettingLayout.createSequentialGroup()
                                .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(labelTipoImmersione)
                                        .addComponent(comboTipoImmersione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(labelAlgoritmo)
                                        .addComponent(comboAlgoritmo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(panelDettagliAlgoritmo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(labelMaxPo2)
                                        .addComponent(textMaxPo2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(comboSafetyStop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                                        .addComponent(spinnerSafetyStopMin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Rebreather controls are built and laid out here but the constructor hides the panel, and
        // switchToCompact hides it again.
        panelRebreather.setBorder(BorderFactory.createTitledBorder("Impostazioni Rebreather"));
        panelRebreather.setOpaque(false);

        labelSetPoint.setText("SetPoint:");

        labelOrefizio.setText("Orefizio diluente SCR:");

        labelConsumoO2.setText("Consumo O2:");

        labelPressione.setText("Pressione intermedia:");

        labelBilancio.setText("Bilanciato:");

        // Each field starts at "1.1"; no code shown reads these fields.
        textSetPoint.setHorizontalAlignment(SwingConstants.RIGHT);
        textSetPoint.setText("1.1");

        textOrefizio.setHorizontalAlignment(SwingConstants.RIGHT);
        textOrefizio.setText("1.1");

        textConsumo.setHorizontalAlignment(SwingConstants.RIGHT);
        textConsumo.setText("1.1");

        textPressione.setHorizontalAlignment(SwingConstants.RIGHT);
        textPressione.setText("1.1");

        checkBoxBilanciato.setOpaque(false);

        // Labels share a stretchable column (preferred 156 px) and fields a trailing-aligned
        // column (preferred 191 px).
        GroupLayout panelRebreatherLayout = new GroupLayout(panelRebreather);
        panelRebreather.setLayout(panelRebreatherLayout);
        panelRebreatherLayout.setHorizontalGroup(
                panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, panelRebreatherLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(labelSetPoint, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)
                                        .addComponent(labelConsumoO2, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)
                                        .addComponent(labelOrefizio, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)
                                        .addComponent(labelPressione, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)
                                        .addComponent(labelBilancio, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(checkBoxBilanciato, GroupLayout.DEFAULT_SIZE, 191, Short.MAX_VALUE)
                                        .addComponent(textPressione, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 191, Short.MAX_VALUE)
                                        .addComponent(textConsumo, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 191, Short.MAX_VALUE)
                                        .addComponent(textSetPoint, GroupLayout.DEFAULT_SIZE, 191, Short.MAX_VALUE)
                                        .addComponent(textOrefizio, GroupLayout.DEFAULT_SIZE, 191, Short.MAX_VALUE))
                        )
        );
        // The checkbox is stacked under the pressure field and the balanced label under the
        // pressure label, keeping the two columns of the last two rows aligned.
        panelRebreatherLayout.setVerticalGroup(
                panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelRebreatherLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(labelSetPoint, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(textSetPoint, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(labelOrefizio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(textOrefizio))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(labelConsumoO2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(textConsumo))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addGroup(panelRebreatherLayout.createSequentialGroup()
                                                .addComponent(textPressione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(checkBoxBilanciato))
                                        .addGroup(GroupLayout.Alignment.LEADING, panelRebreatherLayout.createSequentialGroup()
                                                .addComponent(labelPressione, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(labelBilancio, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)))
                                .addContainerGap())
        );

        // Display settings: contrast slider, unit combo and the nested backlight panel.
        panelDisplay.setBorder(BorderFactory.createTitledBorder("Impostazioni Display"));
        panelDisplay.setOpaque(false);

        labelContrasto.setText("Contrasto:");

        sliderContrasto.setOpaque(false);

        labelUnitaMisura.setText("Unità di misura:");

        comboUnitaMisura.setModel(new DefaultComboBoxModel<String>(new String[]{"Metri/Gradi Centigradi"}));

        panelBackLight.setBorder(BorderFactory.createTitledBorder(null, "BackLight", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        panelBackLight.setOpaque(false);

        labelOn.setText("On:");

        // sliderOn takes whole values 1 to 5 and starts at 2; sliderOff gets the same range with
        // no explicit value, so its default 50 is clamped to 5 by setMaximum.
        sliderOn.setMaximum(5);
        sliderOn.setMinimum(1);
        sliderOn.setMinorTickSpacing(1);
        sliderOn.setPaintLabels(true);
        sliderOn.setPaintTicks(true);
        sliderOn.setSnapToTicks(true);
        sliderOn.setValue(2);
        sliderOn.setOpaque(false);

        labelOff.setText("Off:");

        sliderOff.setMaximum(5);
        sliderOff.setMinimum(1);
        sliderOff.setMinorTickSpacing(1);
        sliderOff.setPaintLabels(true);
        sliderOff.setPaintTicks(true);
        sliderOff.setSnapToTicks(true);
        sliderOff.setOpaque(false);

        labelOntime.setText("Ontime:");

        jLabel2.setText("jLabel2");

        // Labels on the left each have their own sequential group so On, Ontime and Off can carry
        // different trailing gaps; jLabel2 sits right after the Off label with a fixed 11 px gap.
        GroupLayout panelBackLightLayout = new GroupLayout(panelBackLight);
        panelBackLight.setLayout(panelBackLightLayout);
        panelBackLightLayout.setHorizontalGroup(
                panelBackLightLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, panelBackLightLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelBackLightLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(panelBackLightLayout.createSequentialGroup()
                                                .addComponent(labelOn, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE)
                                                .addGap(34, 34, 34))
                                        .addGroup(panelBackLightLayout.createSequentialGroup()
                                                .addComponent(labelOntime, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
                                        .addGroup(panelBackLightLayout.createSequentialGroup()
                                                .addComponent(labelOff, GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jLabel2)
                                                .addGap(11, 11, 11)))
                                .addGroup(panelBackLightLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(sliderOff, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(sliderOn, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(panelBackLightLayout.createSequentialGroup()
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(spinnerOntime, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap()
                        ));
        // The two label rows and the two slider rows are stacked in parallel columns, followed by
        // the Ontime label and spinner on a shared baseline.
        panelBackLightLayout.setVerticalGroup(
                panelBackLightLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelBackLightLayout.createSequentialGroup()
                                .addGroup(panelBackLightLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(panelBackLightLayout.createSequentialGroup()
                                                .addComponent(labelOn, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(panelBackLightLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(jLabel2)
                                                        .addComponent(labelOff, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                                        .addGroup(panelBackLightLayout.createSequentialGroup()
                                                .addComponent(sliderOn, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(sliderOff, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelBackLightLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(labelOntime, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(spinnerOntime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap())
        );

        // The backlight panel spans the width of the label and control columns above it through a
        // non-resizable trailing group.
        GroupLayout panelDisplayLayout = new GroupLayout(panelDisplay);
        panelDisplay.setLayout(panelDisplayLayout);
        panelDisplayLayout.setHorizontalGroup(
                panelDisplayLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelDisplayLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelDisplayLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(panelBackLight, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(GroupLayout.Alignment.LEADING, panelDisplayLayout.createSequentialGroup()
                                                .addGroup(panelDisplayLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                        .addComponent(labelUnitaMisura, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(labelContrasto, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(panelDisplayLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(comboUnitaMisura, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(sliderContrasto, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        ));
        // Contrast row, unit row, a fixed 18 px gap, then the backlight panel at its preferred
        // height.
        panelDisplayLayout.setVerticalGroup(
                panelDisplayLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelDisplayLayout.createSequentialGroup()
                                .addGroup(panelDisplayLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(labelContrasto, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 35, Short.MAX_VALUE)
                                        .addComponent(sliderContrasto, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelDisplayLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(labelUnitaMisura, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(comboUnitaMisura, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addComponent(panelBackLight, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap()
                        ));

        // Icons are loaded from the classpath; a missing file makes getResource return null and
        // the ImageIcon constructor throw NullPointerException.
        buttonDownload.setIcon(new ImageIcon(getClass().getResource("/it/torleza/icons/download.png"))); // NOI18N
        buttonDownload.setText("Scarica dal dispositivo");

        buttonUpload.setIcon(new ImageIcon(getClass().getResource("/it/torleza/icons/upload.png"))); // NOI18N
        buttonUpload.setText("Carica sul dispositivo");

        // Title across the top (stretching from a preferred 744 px), the gas table below it, then
        // dive settings with the two buttons on the left and rebreather and display panels on the
        // right.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(labelTitle, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 744, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(panelDiveSetting, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                .addComponent(buttonUpload, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(buttonDownload, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(panelRebreather, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(panelDisplay, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(panelTabellaGas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addContainerGap())
        );
        // The left and right columns start together 12 px below the gas table, with a fixed 35 px
        // gap at the bottom.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(labelTitle, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(panelTabellaGas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(12, 12, 12)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                .addComponent(panelDiveSetting, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(buttonDownload)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(buttonUpload))
                                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                .addComponent(panelRebreather, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(panelDisplay, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addGap(35, 35, 35))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Fires for both the deselected and the selected item on every change; since it reads the
     * current selection instead of the event's item, both calls act on the new algorithm. An item
     * matching none of the three constants changes nothing.
     */
    private void comboAlgoritmoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_comboAlgoritmoItemStateChanged
        if (comboAlgoritmo.getSelectedItem().equals(ALGORITHM_BUL)) {
            // The layout swap comes before the settings update so the details panel already
            // matches the algorithm when its code is stored.
            setBuhlman();
            Controller.getAlgorithmSettings().setActiveAlgorithm(0);
        }
        if (comboAlgoritmo.getSelectedItem().equals(ALGORITHM_VPM)) {
            setVPM();
            Controller.getAlgorithmSettings().setActiveAlgorithm(1);
        }
        if (comboAlgoritmo.getSelectedItem().equals(ALGORITHM_VPM_BUL)) {
            setVPMBUL();
            Controller.getAlgorithmSettings().setActiveAlgorithm(2);
        }
    }//GEN-LAST:event_comboAlgoritmoItemStateChanged

    /**
     * Yes enables the minutes spinner and stores 1; No disables it and stores 0. Comparison uses
     * the static constants, so after a language change it works only because updateLanguage
     * rebuilt the items and the constants from the same keys.
     */
    private void comboSafetyStopItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_comboSafetyStopItemStateChanged
        if (comboSafetyStop.getSelectedItem().equals(SAFETY_STOP_YES)) {
            spinnerSafetyStopMin.setEnabled(true);
            Controller.getDiveSettings().setSafetyStop(1);
        }
        if (comboSafetyStop.getSelectedItem().equals(SAFETY_STOP_NO)) {
            spinnerSafetyStopMin.setEnabled(false);
            Controller.getDiveSettings().setSafetyStop(0);
        }
    }//GEN-LAST:event_comboSafetyStopItemStateChanged

    /**
     * Maps the selected circuit string to code 0, 1 or 2 and stores it; a string matching none of
     * the three changes nothing.
     */
    private void comboTipoImmersioneItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_comboTipoImmersioneItemStateChanged
        if (comboTipoImmersione.getSelectedItem().equals(IMMERSION_TYPE_OC)) {
            Controller.getDiveSettings().setDivingCircuit(0);
        }
        if (comboTipoImmersione.getSelectedItem().equals(IMMERSION_TYPE_SCR)) {
            Controller.getDiveSettings().setDivingCircuit(1);
        }
        if (comboTipoImmersione.getSelectedItem().equals(IMMERSION_TYPE_CCR)) {
            Controller.getDiveSettings().setDivingCircuit(2);
        }
    }//GEN-LAST:event_comboTipoImmersioneItemStateChanged

    private void spinnerSafetyStopMinStateChanged(ChangeEvent evt) {//GEN-FIRST:event_spinnerSafetyStopMinStateChanged
        // The cast holds because the spinner uses a SpinnerNumberModel built with int values,
        // whose values are Integer.
        Controller.getDiveSettings().setSafetyStopMin((Integer) spinnerSafetyStopMin.getValue());
}//GEN-LAST:event_spinnerSafetyStopMinStateChanged


    /**
     * Table model that keeps no cell data of its own: row count, values and edits all go through
     * Controller's mix table accessors, and DefaultTableModel is used only for its fallback
     * getValueAt and its listener handling.
     */
    class SetupManagerTableModel extends DefaultTableModel {

        public SetupManagerTableModel() {
            // Starts with no rows or columns in the inherited storage; the overrides below supply
            // the real counts from Controller.
            super();
        }
        /**
         * Column 4 is String because the status cell holds a localized label edited through the
         * comboStatus combo; O2, He and N2 are Integer, so JTable edits them with its number
         * editor and passes Integer to setValueAt.
         */
        Class[] types = new Class[]{
                java.lang.String.class, java.lang.Integer.class, java.lang.Integer.class, java.lang.Integer.class, java.lang.String.class
        };

        @Override
        public Class getColumnClass(int columnIndex) {
            return types[columnIndex];
        }

        /**
         * Localized headers; JTable uses these names as column identifiers, so updateModel's and
         * the constructor's getColumn lookups depend on these same Messages keys.
         */
        @Override
        public String getColumnName(int column) {
            switch (column) {
                case 0:
                    return Messages.getInstance().getProperty("SetupManager.mixTable.header.mix");
                case 1:
                    return Messages.getInstance().getProperty("SetupManager.mixTable.header.o2");
                case 2:
                    return Messages.getInstance().getProperty("SetupManager.mixTable.header.he");
                case 3:
                    return Messages.getInstance().getProperty("SetupManager.mixTable.header.n2");
                case 4:
                    return Messages.getInstance().getProperty("SetupManager.mixTable.header.stato");
            }
            // Any column index outside 0..4 gets an empty header.
            return "";
        }

        /**
         * Columns 0 and 3 are read-only on every row. For rows 0, 1 and 11 the second test also
         * locks O2 and He, so only the status column is editable there. Examples: row 0, column 1
         * gives false; row 2, column 1 gives true; row 11, column 4 gives true.
         */
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            if (columnIndex == 0 || columnIndex == 3) {
                return false;
            } else if ((rowIndex == 0 || rowIndex == 1 || rowIndex == 11) && (columnIndex == 0 || columnIndex == 1 || columnIndex == 2 || columnIndex == 3)) {
                return false;
            } else
                return true;
        }

        @Override
        public int getRowCount() {
            // Asked by JTable on each repaint, so rows appear or disappear as Controller's mix
            // table changes, without a fire call from this model.
            return Controller.getMixTableRows();
        }

        @Override
        public int getColumnCount() {
            return 5;
        }

        @Override
        public Object getValueAt(int row, int column) {
            // The mix number is the one-based row index: row 0 shows 1.
            if (column == 0) {
                return (row + 1);
            }
            if (column == 1) {
                return Controller.getMixTableO2(row);
            }
            if (column == 2) {
                return Controller.getMixTableHe(row);
            }
            if (column == 3) {
                return Controller.getMixTableN2(row);
            }
            // Translates the stored status code into the label used by the status editor; CCR and
            // SCR can be displayed even though comboStatus offers only the first three.
            if (column == 4) {
                switch (Controller.getMixTableStatus(row)) {
                    case MixTable.Mix.MIX_ACT:
                        return Messages.getInstance().getProperty("SetupManager.mixTable.status.MIX_ACT");

                    case MixTable.Mix.MIX_DIS:
                        return Messages.getInstance().getProperty("SetupManager.mixTable.status.MIX_DIS");

                    case MixTable.Mix.MIX_EN:
                        return Messages.getInstance().getProperty("SetupManager.mixTable.status.MIX_EN");
                    case MixTable.Mix.MIX_CCR:
                        return Messages.getInstance().getProperty("SetupManager.mixTable.status.MIX_CCR");
                    case MixTable.Mix.MIX_SCR:
                        return Messages.getInstance().getProperty("SetupManager.mixTable.status.MIX_SCR");
                }
            }
            // Reached for a status code matching none of the five cases and for column indices
            // above 4; DefaultTableModel then reads from its own inherited storage.
            return super.getValueAt(row, column);
        }

        /**
         * Writes an edit through to Controller; the table model keeps no copy. O2 and He edits are
         * checked against each other so their sum stays at or below 100.
         */
        @Override
        public void setValueAt(Object aValue, int row, int column) {
            // The mix number is derived from the row index and cannot be stored.
            if (column == 0) {
                return;
            }
            if (column == 1) {
                try {
                    final int newVal = ((Integer) aValue).intValue();
                    // Example: He already 35, so an O2 of 65 gives 100 and is stored, while 66
                    // gives 101 and is dropped; the cell then keeps showing the stored value.
                    if (Controller.getMixTableHe(row) + newVal <= 100) {
                        Controller.setMixTableO2(row, newVal);
                    }
                } catch (Throwable t) {
                }
            }
            if (column == 2) {
                try {
                    final int newVal = ((Integer) aValue).intValue();
                    // Mirrors the O2 branch: He is stored only while stored O2 plus the new He is
                    // at most 100, so O2 40 allows He up to 60.
                    if (Controller.getMixTableO2(row) + newVal <= 100) {
                        Controller.setMixTableHe(row, newVal);
                    }
                } catch (Throwable t) {
                    // Unlike the O2 branch, a failed He edit is logged.
                    log.error("Error in input for O2", t);
                }
            }
            // The chosen label is compared with each of the five localized status labels; a label
            // matching none stores nothing, and a null value would throw at equals.
            if (column == 4) {
                String newStatus = (String) aValue;
                if (newStatus.equals(Messages.getInstance().getProperty("SetupManager.mixTable.status.MIX_ACT"))) {
                    Controller.setMixTableStatus(row, MixTable.Mix.MIX_ACT);
                }
                if (newStatus.equals(Messages.getInstance().getProperty("SetupManager.mixTable.status.MIX_DIS"))) {
                    Controller.setMixTableStatus(row, MixTable.Mix.MIX_DIS);
                }
                if (newStatus.equals(Messages.getInstance().getProperty("SetupManager.mixTable.status.MIX_EN"))) {
                    Controller.setMixTableStatus(row, MixTable.Mix.MIX_EN);
                }
                if (newStatus.equals(Messages.getInstance().getProperty("SetupManager.mixTable.status.MIX_CCR"))) {
                    Controller.setMixTableStatus(row, MixTable.Mix.MIX_CCR);
                }
                if (newStatus.equals(Messages.getInstance().getProperty("SetupManager.mixTable.status.MIX_SCR"))) {
                    Controller.setMixTableStatus(row, MixTable.Mix.MIX_SCR);
                }
            }

        }
    }

    /**
     * Renderer that centers cell text; super sets text and colours first, then the alignment is
     * overridden, and the renderer itself is returned as the component.
     */
    public class MyRenderer extends DefaultTableCellRenderer {

        public MyRenderer() {
            super();
        }

        @Override
        public Component getTableCellRendererComponent(
                JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            this.setHorizontalAlignment(SwingConstants.CENTER);
            return this;
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    public JButton buttonDownload;
    public JButton buttonUpload;
    private JCheckBox checkBoxBilanciato;
    private JComboBox comboAlgoritmo;
    private JComboBox comboSafetyStop;
    private JComboBox comboTipoImmersione;
    private JComboBox comboUnitaMisura;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel labelAlgoritmo;
    private JLabel labelBilancio;
    private JLabel labelConsumoO2;
    private JLabel labelContrasto;
    private JLabel labelMaxPo2;
    private JLabel labelOff;
    private JLabel labelOn;
    private JLabel labelOntime;
    private JLabel labelOrefizio;
    private JLabel labelPressione;
    private JLabel labelSetPoint;
    private JLabel labelTipoImmersione;
    private JLabel labelTitle;
    private JLabel labelUnitaMisura;
    private JPanel panelBackLight;
    private JPanel panelDettagliAlgoritmo;
    private JPanel panelDisplay;
    private JPanel panelDiveSetting;
    private JPanel panelRebreather;
    private JPanel panelTabellaGas;
    private JScrollPane scrollPaneTabella;
    private JSlider sliderContrasto;
    private JSlider sliderOff;
    private JSlider sliderOn;
    private JSpinner spinnerOntime;
    private JSpinner spinnerSafetyStopMin;
    private JSpinner spinnerThreshold;
    private JTable tabellaGas;
    private JTextField textConsumo;
    private JTextField textMaxPo2;
    private JTextField textOrefizio;
    private JTextField textPressione;
    private JTextField textR0;
    private JTextField textSetPoint;
    /**
     * Created only in updateLayout's small-screen branch; otherwise they remain null.
     */
    private JScrollPane jScrollPane1;
    private JPanel jPanel1;

    // End of variables declaration//GEN-END:variables
}
