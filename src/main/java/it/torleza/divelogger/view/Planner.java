/*
 * Builds a Swing panel for planning a dive: a title, a gas table, a depth and time table, a
 * decompression button, dive-setting and rebreather input panels, and an area that hosts a chart.
 * Construction runs in two steps. initComponents creates every child, fills the tables and combo
 * boxes with starting values and arranges them with nested GroupLayouts. initGraphics then places
 * the chart from ChartProducer into the ascent-planning panel. That second step depends on the
 * first, because panelPlanning and its BorderLayout exist only after initComponents has run.
 */
package it.torleza.divelogger.view;

import it.torleza.charts.ChartProducer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Made transparent in initComponents so the container holding it supplies the background. Its
 * children are laid out in two columns under a full-width title, with the decompression button at
 * the bottom left.
 */
public class Planner extends JPanel {

    private JCheckBox checkBoxBilanciato;
    /**
     * Declared as a raw JComboBox but given a typed String model in initComponents; that unchecked
     * call is what the annotation on initComponents covers.
     */
    private JComboBox comboAlgoritmo;
    private JComboBox comboTipoImmersione;
    private JButton jButton1;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    /**
     * Depth and time table, shown inside jPanel1 under the "Pianificazione" border.
     */
    private JTable jTable1;
    private JLabel labelAlgoritmo;
    private JLabel labelBilancio;
    private JLabel labelConsumoO2;
    private JLabel labelMaxPo2;
    private JLabel labelOrefizio;
    private JLabel labelPressione;
    private JLabel labelSetPoint;
    private JLabel labelTipoImmersione;
    /**
     * Has no children, so its size comes only from the gaps in its own GroupLayout.
     */
    private JPanel panelDettagliAlgoritmo;
    private JPanel panelDiveSetting;
    /**
     * Uses a BorderLayout so initGraphics can add the chart without constraints and have it fill
     * the panel.
     */
    private JPanel panelPlanning;
    private JPanel panelRebreather;
    private JScrollPane scrollPaneTabella1;
    /**
     * Gas table, whose model reports the column classes String, Integer, Integer, Integer.
     */
    private JTable tabellaGas1;
    private JTextField textConsumo;
    private JTextField textMaxPo2;
    private JTextField textOrefizio;
    private JTextField textPressione;
    private JTextField textSetPoint;

    /**
     * The order of the two calls matters: the chart can only be attached once the panel that
     * receives it has been created.
     */
    public Planner()
    {
        // Until this runs, panelPlanning is null, so calling initGraphics first would throw a
        // NullPointerException.
        initComponents();
        this.initGraphics();
    }

    public void initGraphics() 
    {
        // With a BorderLayout, add without a constraint places the chart in CENTER, so it takes
        // all space inside the titled border. The method is public, so a second call adds another
        // chart: BorderLayout then lays out only the latest centre component, while the earlier
        // one stays a child of the panel.
        panelPlanning.add(ChartProducer.getChartPlanner());
    }


    /**
     * Suppresses the unchecked warnings from setting typed models on raw JComboBox fields and from
     * the raw Class arrays in the table models.
     */
    @SuppressWarnings("unchecked")                         
    private void initComponents() {

        // Every component is created before any is configured, because the layout groups further
        // down refer to components from several panels at once.
        jLabel1 = new JLabel();
        jPanel2 = new JPanel();
        scrollPaneTabella1 = new JScrollPane();
        tabellaGas1 = new JTable();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        panelPlanning = new JPanel();
        jButton1 = new JButton();
        panelDiveSetting = new JPanel();
        labelTipoImmersione = new JLabel();
        comboTipoImmersione = new JComboBox<>();
        labelAlgoritmo = new JLabel();
        comboAlgoritmo = new JComboBox<>();
        panelDettagliAlgoritmo = new JPanel();
        labelMaxPo2 = new JLabel();
        textMaxPo2 = new JTextField();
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

        // Like the other setOpaque(false) calls below, this lets the parent's background show
        // through instead of painting this panel's own.
        setOpaque(false);

        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Planner");

        jPanel2.setBorder(BorderFactory.createTitledBorder("Tabella Gas"));
        jPanel2.setOpaque(false);

        scrollPaneTabella1.setOpaque(false);

        // Eight rows by four columns. Only the first cell holds an empty string; every other cell
        // is null, so the table starts empty. The row count is fixed here and nothing in this
        // class adds or removes rows.
        tabellaGas1.setModel(new DefaultTableModel(
            new Object[][] {
                {"", null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Nome", "O2", "N2", "He"
            }
        ) {
            // Needs one entry per column, because getColumnClass indexes it directly. Adding a
            // fifth column without extending this array would throw ArrayIndexOutOfBoundsException
            // when JTable asks for that column's class.
            Class[] types = new Class [] {
                String.class, Integer.class, Integer.class, Integer.class
            };

            // Reporting Integer for O2, N2 and He makes JTable right-align those cells and edit
            // them as numbers. Its default editor refuses to commit text that Integer cannot
            // parse, such as "21%", and keeps the cell in edit mode.
            @Override
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        tabellaGas1.setOpaque(false);
        // Setting the table as the scroll pane's viewport view is also what makes JTable show its
        // column header.
        scrollPaneTabella1.setViewportView(tabellaGas1);

        // GroupLayout needs each child in both the horizontal and the vertical group. A component
        // added to only one of them makes layout fail with an IllegalStateException.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Minimum is the component's own, preferred is 242, and maximum is Short.MAX_VALUE. The
        // scroll pane therefore starts at 242 by 252 and stretches with its panel on both axes.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPaneTabella1, GroupLayout.DEFAULT_SIZE, 242, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPaneTabella1, GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE)
        );

        jPanel1.setBorder(BorderFactory.createTitledBorder("Pianificazione"));
        jPanel1.setOpaque(false);

        jScrollPane1.setOpaque(false);

        // Three filled rows and one empty row. Units are part of the cell text, as in "20 metri"
        // or "3 min", and both columns report String, so depths and times are held as text rather
        // than numbers.
        jTable1.setModel(new DefaultTableModel(
            new Object[][] {
                {"2 metri", "1 min"},
                {"20 metri", "3 min"},
                {"40 metri", "5 min"},
                {null, null}
            },
            new String [] {
                "Profondità", "Tempo"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        jTable1.setOpaque(false);
        jScrollPane1.setViewportView(jTable1);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 242, Short.MAX_VALUE)
        );
        // Container gaps above and below give the scroll pane a margin inside the border; its
        // preferred height is 152.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                .addContainerGap())
        );

        panelPlanning.setBorder(BorderFactory.createTitledBorder("Pianificazione risalita"));
        panelPlanning.setOpaque(false);
        // Set here, before initGraphics runs, so the chart added later goes into the CENTER
        // region.
        panelPlanning.setLayout(new BorderLayout());

        // In the main layout this button sits under jPanel1, 219 pixels wide.
        jButton1.setText("Calcola Tappe Decompressione");

        panelDiveSetting.setBorder(BorderFactory.createTitledBorder("Dive Setting"));
        panelDiveSetting.setOpaque(false);

        labelTipoImmersione.setText("Tipo Immersione:");

        // DefaultComboBoxModel selects the first item of a non-empty array, so "OC" is selected at
        // start.
        comboTipoImmersione.setModel(new DefaultComboBoxModel<>(new String[] { "OC", "OCR" }));

        labelAlgoritmo.setText("Algoritmo:");

        comboAlgoritmo.setModel(new DefaultComboBoxModel<>(new String[] { "BUL", " " }));

        panelDettagliAlgoritmo.setBorder(BorderFactory.createTitledBorder("Dettagli Algoritmo Selezionato"));
        panelDettagliAlgoritmo.setOpaque(false);

        GroupLayout panelDettagliAlgoritmoLayout = new GroupLayout(panelDettagliAlgoritmo);
        panelDettagliAlgoritmo.setLayout(panelDettagliAlgoritmoLayout);
        // The gaps from 0 to 291 horizontally and from 0 to 51 vertically give the empty panel a
        // preferred size of 291 by 51 while still letting it grow.
        panelDettagliAlgoritmoLayout.setHorizontalGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 291, Short.MAX_VALUE)
        );
        panelDettagliAlgoritmoLayout.setVerticalGroup(panelDettagliAlgoritmoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 51, Short.MAX_VALUE)
        );

        labelMaxPo2.setText("Max PO2 :");

        // "Valore" is real field content, not a hint: reading the field before the user types
        // returns that word.
        textMaxPo2.setText("Valore");

        GroupLayout panelDiveSettingLayout = new GroupLayout(panelDiveSetting);
        panelDiveSetting.setLayout(panelDiveSettingLayout);
        // The two labels share a non-resizable parallel group, so both take the width of the wider
        // one, with a preferred width of 96 for the type label. The two combos likewise share one
        // width, with 193 preferred for the algorithm combo. The Max PO2 row is fixed at 105 for
        // the label and 194 for the field.
        panelDiveSettingLayout.setHorizontalGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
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
                        .addComponent(panelDettagliAlgoritmo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(panelDiveSettingLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(labelMaxPo2, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textMaxPo2, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The type row aligns label and combo by text baseline, the algorithm row by top edge. The
        // trailing container gap prefers 45 but can stretch, so extra height collects below the
        // Max PO2 row.
        panelDiveSettingLayout.setVerticalGroup(panelDiveSettingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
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
                .addContainerGap(45, Short.MAX_VALUE))
        );

        panelRebreather.setBorder(BorderFactory.createTitledBorder("Impostazioni Rebreather"));
        panelRebreather.setOpaque(false);

        labelSetPoint.setText("SetPoint:");

        labelOrefizio.setText("Orefizio diluente SCR:");

        labelConsumoO2.setText("Consumo O2:");

        labelPressione.setText("Pressione intermedia:");

        labelBilancio.setText("Bilanciato:");

        // Each of the four rebreather fields is right-aligned and starts with the text "1.1".
        textSetPoint.setHorizontalAlignment(SwingConstants.RIGHT);
        textSetPoint.setText("1.1");

        textOrefizio.setHorizontalAlignment(SwingConstants.RIGHT);
        textOrefizio.setText("1.1");

        textConsumo.setHorizontalAlignment(SwingConstants.RIGHT);
        textConsumo.setText("1.1");

        textPressione.setHorizontalAlignment(SwingConstants.RIGHT);
        textPressione.setText("1.1");

        checkBoxBilanciato.setOpaque(false);

        GroupLayout panelRebreatherLayout = new GroupLayout(panelRebreather);
        panelRebreather.setLayout(panelRebreatherLayout);
        // Labels sit in one column with a preferred width of 114 and the inputs in a second column
        // with 74; both columns stretch. The Bilanciato label and the checkbox are aligned to the
        // trailing edge within their columns.
        panelRebreatherLayout.setHorizontalGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelRebreatherLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelBilancio, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)
                    .addComponent(labelSetPoint, GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)
                    .addComponent(labelConsumoO2, GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)
                    .addComponent(labelPressione, GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)
                    .addComponent(labelOrefizio, GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(checkBoxBilanciato, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
                    .addComponent(textPressione, GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
                    .addComponent(textConsumo, GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
                    .addComponent(textSetPoint, GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
                    .addComponent(textOrefizio, GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The checkbox sits in a TRAILING parallel group beside the stack of the pressure row and
        // the Bilanciato label. As a result, its bottom edge lines up with the bottom of
        // labelBilancio rather than with that label's baseline.
        panelRebreatherLayout.setVerticalGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelRebreatherLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelSetPoint, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .addComponent(textSetPoint, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(textOrefizio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelOrefizio))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(textConsumo)
                    .addComponent(labelConsumoO2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(checkBoxBilanciato)
                    .addGroup(GroupLayout.Alignment.LEADING, panelRebreatherLayout.createSequentialGroup()
                        .addGroup(panelRebreatherLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(labelPressione, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                            .addComponent(textPressione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelBilancio, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // The top-level layout of this panel combines the sub-panels built above.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The left column holds jPanel1 and jPanel2 in a non-resizable group, so both share the
        // wider preferred width. The right column puts panelDiveSetting, fixed at 331, beside
        // panelRebreather and above panelPlanning, which stretches to that same combined width.
        // Extra width goes to the trailing container gap, not the panels. The button row is 219
        // wide followed by a gap preferring 620, close to the title's preferred 849.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(panelDiveSetting, GroupLayout.PREFERRED_SIZE, 331, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(panelRebreather, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(panelPlanning, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 219, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(620, Short.MAX_VALUE))
            .addComponent(jLabel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 849, Short.MAX_VALUE)
        );
        // Vertically, the title is 28 high. Below it, the gas table sits beside the chart panel,
        // which is fixed at 279, aligned at their bottoms. The last row holds the dive settings,
        // the planning table with a 9 pixel gap and the button, and the rebreather panel. Extra
        // height goes to jPanel2, panelDiveSetting and jPanel1, whose maximum is Short.MAX_VALUE.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelPlanning, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panelDiveSetting, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(9, 9, 9)
                        .addComponent(jButton1))
                    .addComponent(panelRebreather, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }                       


}
