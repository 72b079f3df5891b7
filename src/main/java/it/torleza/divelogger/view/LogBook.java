/*
 * Shows a dive logbook screen as one Swing panel: a tree view, a profile chart area, a tissue
 * chart area, a mix-gas table, a block of dive-detail labels and a column of chart check boxes.
 * The constructor builds every component and a default layout, may rebuild parts of that layout
 * for an 800x600 screen, loads the tree model and the localized texts, records the check-box
 * panel's size and hides the boxes meant only for full mode. After that, callers push content in:
 * updateDiveDetails fills the labels from a DiveSegment, updateProfiloGrafico and
 * updateGraficoTessuti swap in chart panels built elsewhere, and updateMixGases replaces the table
 * model. switchToFull and switchToCompact show or hide checkGrafici3 to checkGrafici5, and since
 * every method touches Swing components they belong on the event dispatch thread.
 */
package it.torleza.divelogger.view;

import it.torleza.divelogger.charts.ChartProducer;
import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.DiveSegment;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.model.MixGasesTableModel;
import it.torleza.divelogger.model.ModelloAlbero;
import it.torleza.divelogger.model.Preferences;
import it.torleza.divelogger.model.Sample;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Keeps all its components as fields created in initComponents; every public method reads or
 * writes those fields directly, so each one needs construction to have run initComponents first.
 */
public class LogBook extends javax.swing.JPanel {

    /**
     * Preferred size of panelGrafici with every box shown, read once at the end of the
     * constructor (before it is laid out) and never updated. switchToFull restores panelGrafici
     * to it.
     */
    int width = 0;
    int height = 0;

    /** Creates new form LogBook */
    public LogBook() {
        // initComponents must run first: updateLayout, updateTree and updateLanguage all reach
        // into the fields it creates and would throw NullPointerException on any of them before
        // it.
        initComponents();
        // Runs before the size is recorded below, so on a small screen width and height come from
        // the rebuilt check-box layout rather than the default one.
        updateLayout();
        // Replaces the sample nodes built in initComponents with a ModelloAlbero.
        updateTree();
        updateLanguage();
        // Read after updateLanguage, so the localized check-box texts rather than the ones set in
        // initComponents decide the preferred width.
        width = panelGrafici.getPreferredSize().width;
        height = panelGrafici.getPreferredSize().height;
        // Start state: checkGrafici3 to checkGrafici5 stay hidden until switchToFull, and
        // checkGrafici7 stays hidden and cleared until updateDiveDetails receives a segment of
        // type Controller.EQUIPMENT_TYPE_IDIVE_FREE; checkGrafici6 is shown from the start.
        checkGrafici3.setVisible(false);
        checkGrafici4.setVisible(false);
        checkGrafici5.setVisible(false);
        checkGrafici6.setVisible(true);
        checkGrafici7.setVisible(false);
        checkGrafici7.setSelected(false);
    }

    /**
     * Rebuilds the layouts of the tree, mix-gas, details, profile and check-box panels and of this
     * panel itself when the debug flag is on or the saved "screen" preference equals "800x600";
     * otherwise the layout from initComponents stays as it is. Both paths end by hiding the speed
     * and surface-time rows, which only updateDiveDetails shows again.
     */
    public void updateLayout() {
        // A missing preference gives null, which the check below handles like any size other than
        // "800x600", so the default layout stays.
        String screen = Preferences.getInstance().getProperty("screen");
        if (Controller.debugSmallScreen || (screen != null && screen.equals("800x600"))) {
            // Each sub-layout here follows the same pattern: the scroll pane gets its view again
            // and a new GroupLayout replaces the old one with smaller preferred sizes, for example
            // 119 by 104 pixels for the mix-gas table against 141 by 145 in initComponents, and
            // 107 by 190 for the tree against 141 by 280.
            jScrollPane2.setViewportView(mixTables);
            GroupLayout panelMixGasLayout = new GroupLayout(panelMixGas);
            panelMixGas.setLayout(panelMixGasLayout);
            panelMixGasLayout.setHorizontalGroup(
                    panelMixGasLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE));
            panelMixGasLayout.setVerticalGroup(
                    panelMixGasLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE));
            setOpaque(false);
            labelTitle.setHorizontalAlignment(SwingConstants.CENTER);
            panelLogBook.setOpaque(false);
            jScrollPane1.setViewportView(treeLogbook);
            // The tree's height also sets the height of the bottom row, so it leaves room for the
            // speed and surface-time rows of the details.
            GroupLayout panelLogBookLayout = new GroupLayout(panelLogBook);
            panelLogBook.setLayout(panelLogBookLayout);
            panelLogBookLayout.setHorizontalGroup(
                    panelLogBookLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE));
            panelLogBookLayout.setVerticalGroup(
                    panelLogBookLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE));
            // BorderLayout replaces the details panel's GroupLayout, so jPanel1 fills the whole
            // details box instead of keeping its preferred width with a trailing gap of at least
            // 20 pixels.
            panelDettagli.setLayout(new BorderLayout());
            // The captions lose the bold 11-point font set in initComponents, so all sixteen
            // caption and value labels use plain 12-point Tahoma in the single column built below.
            detailsDate.setFont(new Font("Tahoma", Font.PLAIN, 12));
            jLabel10.setFont(new Font("Tahoma", Font.PLAIN, 12));
            jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 12));
            jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 12));
            detailsDiveMode.setFont(new Font("Tahoma", Font.PLAIN, 12));
            detailsTime.setFont(new Font("Tahoma", Font.PLAIN, 12));
            jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 12));
            detailsTemp.setFont(new Font("Tahoma", Font.PLAIN, 12));
            detailsDepthAvg.setFont(new Font("Tahoma", Font.PLAIN, 12));
            jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 12));
            detailsDepthMax.setFont(new Font("Tahoma", Font.PLAIN, 12));
            labelSpeed.setFont(new Font("Tahoma", Font.PLAIN, 12));
            labelSurftime.setFont(new Font("Tahoma", Font.PLAIN, 12));
            valueSpeed.setFont(new Font("Tahoma", Font.PLAIN, 12));
            valueSurftime.setFont(new Font("Tahoma", Font.PLAIN, 12));
            jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 12));
            // Stacks the eight caption/value pairs in one column of captions next to one column of
            // values, in place of the two pairs per row of the default layout; the fixed 371-pixel
            // gap on the right and 96-pixel gap at the bottom add to jPanel1's preferred width and
            // height.
            GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
            jPanel1.setLayout(jPanel1Layout);
            // Horizontally: a container gap, the caption group starting at 115 pixels, a related
            // gap, then the value group starting at 155 pixels; every label in both groups may
            // grow without limit.
            jPanel1Layout.setHorizontalGroup(
                    jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE).addComponent(jLabel9, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE).addComponent(jLabel4, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE).addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE).addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE).addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE).addComponent(labelSpeed, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE).addComponent(labelSurftime, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(detailsTime, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE).addComponent(detailsTemp, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE).addComponent(detailsDate, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE).addComponent(detailsDepthMax, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE).addComponent(detailsDiveMode, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE).addComponent(detailsDepthAvg, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE).addComponent(valueSpeed, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE).addComponent(valueSurftime, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)).addGap(371, 371, 371)));
            // Rows run date, maximum depth, dive time, dive mode, average depth, temperature,
            // speed and surface time; GroupLayout skips invisible components by default, so while
            // the speed and surface-time labels are hidden their rows take no height.
            jPanel1Layout.setVerticalGroup(
                    jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(detailsDate).addComponent(jLabel1)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 16, Short.MAX_VALUE).addComponent(detailsDepthMax)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel3).addComponent(detailsTime)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel4).addComponent(detailsDiveMode)).addGap(5, 5, 5).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(detailsDepthAvg).addComponent(jLabel9)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, 16, Short.MAX_VALUE).addComponent(detailsTemp)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(labelSpeed).addComponent(valueSpeed)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(labelSurftime).addComponent(valueSurftime)).addGap(96, 96, 96)));
            // Gives all sixteen caption and value labels one common height, so each caption stays
            // on the row of its value.
            jPanel1Layout.linkSize(SwingConstants.VERTICAL, new java.awt.Component[]{detailsDate, detailsDepthAvg, detailsDepthMax, detailsDiveMode, detailsTemp, detailsTime, jLabel1, jLabel10, jLabel2, jLabel3, jLabel4, jLabel9, labelSpeed, valueSpeed, labelSurftime, valueSurftime});
            // Adding jPanel1 again takes it out of the old details layout and puts it in the
            // centre of the new BorderLayout.
            panelDettagli.add(jPanel1, BorderLayout.CENTER);
            // The preferred height of 309 matches the fixed 309-pixel row the root layout below
            // gives this panel.
            panelProfilo.setPreferredSize(new java.awt.Dimension(553, 309));
            panelProfilo.setLayout(new BorderLayout());
            panelProfiloButtons.setPreferredSize(new java.awt.Dimension(641, 30));
            GroupLayout panelProfiloButtonsLayout = new GroupLayout(panelProfiloButtons);
            panelProfiloButtons.setLayout(panelProfiloButtonsLayout);
            // The stretchable gap before buttonDettagliEventoDan starts at 96 pixels here against
            // 250 in initComponents, so the button row's preferred width is 154 pixels smaller.
            panelProfiloButtonsLayout.setHorizontalGroup(
                    panelProfiloButtonsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelProfiloButtonsLayout.createSequentialGroup().addComponent(buttonDettagliUtente).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 96, Short.MAX_VALUE).addComponent(buttonDettagliEventoDan, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(buttonDettagliImmersione)));
            panelProfiloButtonsLayout.setVerticalGroup(
                    panelProfiloButtonsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelProfiloButtonsLayout.createSequentialGroup().addGroup(panelProfiloButtonsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(buttonDettagliUtente).addComponent(buttonDettagliImmersione).addComponent(buttonDettagliEventoDan)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
            panelProfilo.add(panelProfiloButtons, BorderLayout.SOUTH);
            panelProfiloGrafico.setPreferredSize(new java.awt.Dimension(641, 250));
            panelProfiloGrafico.setLayout(new BorderLayout());

            panelProfilo.add(panelProfiloGrafico, BorderLayout.CENTER);

            // The check boxes use the same plain font as the detail labels and no margins, and
            // their preferred width drops to 134 pixels (146 for checkGrafici6); checkGrafici1
            // stays disabled and, as set in initComponents, selected.
            panelGrafici.setOpaque(false);
            checkGrafici1.setFont(new Font("Tahoma", Font.PLAIN, 12));
            checkGrafici1.setEnabled(false);
            checkGrafici1.setMargin(new Insets(0, 0, 0, 0));
            checkGrafici2.setFont(new Font("Tahoma", Font.PLAIN, 12));

            checkGrafici2.setMargin(new Insets(0, 0, 0, 0));
            checkGrafici3.setFont(new Font("Tahoma", Font.PLAIN, 12));
            checkGrafici3.setMargin(new Insets(0, 0, 0, 0));
            checkGrafici4.setFont(new Font("Tahoma", Font.PLAIN, 12));

            checkGrafici4.setMargin(new Insets(0, 0, 0, 0));
            checkGrafici5.setFont(new Font("Tahoma", Font.PLAIN, 12));

            checkGrafici5.setMargin(new Insets(0, 0, 0, 0));
            GroupLayout panelGraficiLayout = new GroupLayout(panelGrafici);
            panelGrafici.setLayout(panelGraficiLayout);
            panelGraficiLayout.setHorizontalGroup(
                    panelGraficiLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelGraficiLayout.createSequentialGroup().addContainerGap().addGroup(panelGraficiLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(checkGrafici2, GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE).addComponent(checkGrafici1, GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE).addComponent(checkGrafici5, GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE).addComponent(checkGrafici4, GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE).addComponent(checkGrafici3, GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE).addComponent(checkGrafici6, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE).addComponent(checkGrafici7, GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE)).addContainerGap()));
            // Each box is a fixed 20 pixels high; the only gap that can stretch lies between
            // checkGrafici5 and checkGrafici6, so the last two boxes sit at the bottom, and hidden
            // boxes 3 to 5 take no space.
            panelGraficiLayout.setVerticalGroup(
                    panelGraficiLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelGraficiLayout.createSequentialGroup().addComponent(checkGrafici1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(checkGrafici2, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(checkGrafici3, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(checkGrafici4, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(checkGrafici5, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 5, Short.MAX_VALUE).addComponent(checkGrafici6, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(checkGrafici7, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addContainerGap()));

            // The small-screen root layout: the title on top, the profile panel at a fixed 309
            // pixels, then one bottom row of tree, check boxes and details; panelGraficoTessuti
            // and panelMixGas appear in neither group.
            GroupLayout layout = new GroupLayout(this);
            this.setLayout(layout);
            // Horizontally the title stretches from 553 pixels, the tree and check-box panels keep
            // their preferred widths, and the details panel, sized 0 to unlimited, takes whatever
            // width the row has left.
            layout.setHorizontalGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(labelTitle, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 553, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup().addComponent(panelLogBook, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(panelGrafici, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(panelDettagli, 0, 0, Short.MAX_VALUE)).addComponent(panelProfilo, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
            // The bottom row is a non-resizable parallel group, so the tree, check-box and details
            // panels all get the same height, taken from their preferred sizes.
            layout.setVerticalGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(labelTitle, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(panelProfilo, GroupLayout.PREFERRED_SIZE, 309, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(panelDettagli, 0, 0, Short.MAX_VALUE).addComponent(panelGrafici, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(panelLogBook, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));

        }
        // Hidden on both layouts; only updateDiveDetails shows these four labels, and only for
        // segments of type Controller.EQUIPMENT_TYPE_IDIVE_FREE.
        labelSpeed.setVisible(false);
        valueSpeed.setVisible(false);
        labelSurftime.setVisible(false);
        valueSurftime.setVisible(false);

    }

    /**
     * Shows checkGrafici3 to checkGrafici5 unselected, then sets panelGrafici to the size recorded
     * in the constructor with every box present. setSize changes the current bounds, not the
     * preferred size, so a later layout pass of the parent can size the panel again.
     */
    public void switchToFull() {
        checkGrafici3.setVisible(true);
        checkGrafici4.setVisible(true);
        checkGrafici5.setVisible(true);
        checkGrafici3.setSelected(false);
        checkGrafici4.setSelected(false);
        checkGrafici5.setSelected(false);
        panelGrafici.setSize(width, height);
        // Reapplies the look and feel to panelGrafici and its children, then invalidates,
        // validates and repaints it, so the newly visible boxes are laid out at once.
        SwingUtilities.updateComponentTreeUI(panelGrafici);
    }

    /**
     * The reverse of switchToFull: boxes 3 to 5 are cleared before they are hidden, so none of
     * them is left selected while invisible. The panel size is not changed here; GroupLayout drops
     * the hidden boxes and the stretchable gap above checkGrafici6 takes up their space.
     */
    public void switchToCompact() {
        checkGrafici3.setSelected(false);
        checkGrafici4.setSelected(false);
        checkGrafici5.setSelected(false);
        checkGrafici3.setVisible(false);
        checkGrafici4.setVisible(false);
        checkGrafici5.setVisible(false);
        SwingUtilities.updateComponentTreeUI(panelGrafici);
    }

    /**
     * Each call creates and installs a new ModelloAlbero, discarding the previous model; listeners
     * added to treeLogbook itself stay, since only the model is swapped.
     */
    public void updateTree() {
        treeLogbook.setModel(new ModelloAlbero());
    }

    /**
     * Fetches every caption from the Messages singleton by key and sets it again, so calling it
     * after the language changes relabels the panel in place; borders are replaced by new titled
     * borders rather than retitled. The speed and surface-time captions are set in
     * updateDiveDetails instead, and checkGrafici7 keeps the text given in initComponents.
     */
    public void updateLanguage() {
        // The title label and the tree box share the "Logbook" key.
        labelTitle.setText(Messages.getInstance().getProperty("Logbook"));
        panelLogBook.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Logbook")));
        panelGraficoTessuti.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Logbook.borders.graficoTessuti")));
        panelDettagli.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Logbook.borders.dettagliImmersione")));
        panelProfilo.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Logbook.borders.profilo")));
        panelMixGas.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Logbook.borders.mixGas")));
        panelGrafici.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Logbook.borders.grafici")));

        jLabel10.setText(Messages.getInstance().getProperty("Logbook.dettagliImmersione.temperatura"));
        jLabel4.setText(Messages.getInstance().getProperty("Logbook.dettagliImmersione.diveMode"));
        jLabel1.setText(Messages.getInstance().getProperty("Logbook.dettagliImmersione.data"));
        jLabel3.setText(Messages.getInstance().getProperty("Logbook.dettagliImmersione.tempo"));
        jLabel9.setText(Messages.getInstance().getProperty("Logbook.dettagliImmersione.profonditaMedia"));
        jLabel2.setText(Messages.getInstance().getProperty("Logbook.dettagliImmersione.profondita"));

        buttonDettagliUtente.setText(Messages.getInstance().getProperty("Logbook.buttons.dettagliUtente"));
        buttonDettagliImmersione.setText(Messages.getInstance().getProperty("Logbook.buttons.dettagliImmersione"));
        buttonDettagliEventoDan.setText(Messages.getInstance().getProperty("Logbook.buttons.dettagliEventoDan"));

        checkGrafici1.setText(Messages.getInstance().getProperty("Logbook.grafici.standard"));
        checkGrafici2.setText(Messages.getInstance().getProperty("Logbook.grafici.temperatura"));
        checkGrafici3.setText(Messages.getInstance().getProperty("Logbook.grafici.ppo21"));
        checkGrafici4.setText(Messages.getInstance().getProperty("Logbook.grafici.ppo22"));
        checkGrafici5.setText(Messages.getInstance().getProperty("Logbook.grafici.ppo23"));
        checkGrafici6.setText(Messages.getInstance().getProperty("Logbook.grafici.FirstStop"));
    }

    /**
     * Fills the two chart areas with charts drawn from empty data: a profile from a flat segment
     * of 20 samples at depth 0, and a tissue chart for a new Sample with null as second argument.
     * The constructor does not call it, and it adds without removing first, unlike
     * updateProfiloGrafico and updateGraficoTessuti.
     */
    public void initGraphics() {
        DiveSegment d = new DiveSegment();
        for (int i = 0; i < 20; i++) {
            Sample sample = new Sample();
            // Runtime steps of 1000 give samples at 0, 1000, and so on up to 19000 seconds, all at
            // zero depth.
            sample.setRuntimeS(1000 * i);
            sample.setDepthDm(0);
            d.addSample(sample);
        }
        // The eight flags go to ChartProducer unchanged; with no constraint, BorderLayout puts the
        // chart in the centre of the area.
        panelProfiloGrafico.add(ChartProducer.getChartProfiloGrafico(d, true, false, false, false, false, false, true, false));
        panelGraficoTessuti.add(ChartProducer.getChartTessuti(new Sample(), null));
        panelMixGas.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Logbook.borders.mixGas")));
    }

    public void updateGraficoSequenze(JPanel panel) {
    }

    /**
     * Swaps the tissue chart: removes every child of panelGraficoTessuti, adds the given panel to
     * the centre of its BorderLayout, then revalidates and repaints through updateComponentTreeUI.
     * Container.add throws on null, so the caller must supply a panel.
     */
    public void updateGraficoTessuti(JPanel panel) {
        panelGraficoTessuti.removeAll();
        panelGraficoTessuti.add(panel);
        SwingUtilities.updateComponentTreeUI(panelGraficoTessuti);
    }

    /**
     * Same swap for the profile chart area; afterwards the previous chart panel is no longer a
     * child of panelProfiloGrafico.
     */
    public void updateProfiloGrafico(JPanel panel) {
        panelProfiloGrafico.removeAll();
        panelProfiloGrafico.add(panel);
        SwingUtilities.updateComponentTreeUI(panelProfiloGrafico);
    }

    /**
     * Splits a second count into minutes within the hour, whole hours and seconds, returned in
     * that order as {minutes, hours, seconds}. For 3725 s: 3725 / 60 = 62 minutes, 62 % 60 = 2,
     * 3725 % 60 = 5 and 62 / 60 = 1, giving {2, 1, 5}.
     */
    public int[] getRuntime(long seconds) {
        int result[] = new int[3];
        // The minute count is kept twice: totalMinutes feeds the hour count and dM is reduced to
        // the remainder within the hour.
        int dM = (int) (seconds / 60);
        int totalMinutes = dM;
        // Java's division and % keep the sign of negative input, so -90 s gives {-1, 0, -30}.
        dM %= 60;

        result[2] = (int) (seconds % 60);
        // totalMinutes / 60 is integer division, so this is whole hours: 62 gives 1.
        result[1] = (int) Math.floor(totalMinutes / 60);
        result[0] = dM;

        return result;
    }

    /**
     * Fills the detail labels from one DiveSegment and picks between two sets of rows by equipment
     * type. For Controller.EQUIPMENT_TYPE_IDIVE_FREE it shows time in minutes and seconds, the
     * speed range, the last surface time and checkGrafici7, and shows checkGrafici6 unless the
     * dive mode is "FREE"; any other type shows hours and minutes, hides the extra rows and hides
     * and clears checkGrafici7. ds must not be null.
     */
    public void updateDiveDetails(DiveSegment ds) {
        detailsDate.setText(ds.getDiveDate());
        // "#.#" keeps at most one decimal and drops a zero fraction, so 18.27 becomes "18.3" and
        // 18.0 becomes "18"; the decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("#.#");
        detailsDepthMax.setText(df.format(ds.getMaxDepth()) + "");
        detailsDepthAvg.setText(df.format(ds.getAvgDepth()) + "");
        detailsDiveMode.setText(ds.getDiveMode());
        // Temperature skips the formatter, so it shows the full string conversion of getAvgTemp's
        // value.
        detailsTemp.setText(ds.getAvgTemp() + "");

        if (ds.getEquipmentType() == Controller.EQUIPMENT_TYPE_IDIVE_FREE) {
            detailsTime.setText(ds.getDiveMinutes() + " " + Messages.getInstance().getProperty("minuti") + " " + ds.getDiveSeconds() + " s");
            labelSpeed.setVisible(true);
            valueSpeed.setVisible(true);
            labelSurftime.setVisible(true);
            valueSurftime.setVisible(true);
            labelSpeed.setText(Messages.getInstance().getProperty("Logbook.dettagliImmersione.ascdescspeed"));
            // Example: a maximum speed of 0.84 and a minimum of -1.26 give "0.8m/s -1.3m/s";
            // Math.abs drops the minimum's own sign and the literal " -" is written before it
            // instead.
            valueSpeed.setText(df.format(ds.getMaxSpeed()) + "m/s -" + df.format(Math.abs(ds.getMinSpeed())) + "m/s");
            labelSurftime.setText(Messages.getInstance().getProperty("Logbook.dettagliImmersione.lastsurfacetime"));
            if (ds.getSegmentHeader().getLastSurfaceTimeS() > 0 && ds.getSegmentHeader().getLastSurfaceTimeS() < 45*60) { // 45 minuti di superficie max !

                // Only indexes 0 and 2 are shown; the guard above keeps the value under 2700 s, so
                // the hour part at index 1 is always 0 here. Example: 754 s gives {12, 0, 34} and
                // the text "12", the "minuti" message, "34 s".
                int surftime[] = getRuntime(ds.getSegmentHeader().getLastSurfaceTimeS());
                valueSurftime.setText(df.format(surftime[0]) + " " + Messages.getInstance().getProperty("minuti") + " " + df.format(surftime[2]) + " s");
            } else {
                // Zero, negative or 2700 s and above leave the value empty while its caption stays
                // visible.
                valueSurftime.setText("");
            }
            // checkGrafici7 is shown with whatever selection it had; only the other branch clears
            // it.
            checkGrafici7.setVisible(true);
            // getDiveMode must not return null on this path, because equals is called on its
            // result.
            if (ds.getDiveMode().equals("FREE")) {    // in modalità FREE la profondità di primo stop non viene mostrata
                checkGrafici6.setVisible(false);
            } else {
                checkGrafici6.setVisible(true);
            }
        } else {
            // Other equipment always shows checkGrafici6, undoing a hide left by an earlier "FREE"
            // dive.
            checkGrafici6.setVisible(true);

            checkGrafici7.setVisible(false);
            // Clearing as well as hiding keeps a selection made for one segment from carrying over
            // to the next.
            checkGrafici7.setSelected(false);
            // Example: 1 hour and 5 minutes shows "1", the "ore" message, "5", the "minuti"
            // message.
            detailsTime.setText(ds.getDiveHours() + " " + Messages.getInstance().getProperty("ore") + " " + ds.getDiveMinutes() + " " + Messages.getInstance().getProperty("minuti"));
            labelSpeed.setVisible(false);
            valueSpeed.setVisible(false);
            labelSurftime.setVisible(false);
            valueSurftime.setVisible(false);
        }


        SwingUtilities.updateComponentTreeUI(panelProfiloGrafico);
    }

    /**
     * Installs a new MixGasesTableModel built from the given rows on each call, replacing the
     * model from initComponents or from the previous call; the table's columns are rebuilt from
     * the new model because autoCreateColumnsFromModel is left at its default here.
     */
    public void updateMixGases(ArrayList<String[]> mixes) {
        mixTables.setModel(new MixGasesTableModel(mixes));

    }

    // Builds the default form layout; updateLayout() replaces parts of it for small screens
    private void initComponents() {
        // Every component is created before any is configured, so the layout code further down can
        // refer to any of them.
        groupGrafici = new ButtonGroup();
        labelTitle = new JLabel();
        panelLogBook = new JPanel();
        jScrollPane1 = new JScrollPane();
        treeLogbook = new JTree();
        panelGraficoTessuti = new JPanel();
        panelMixGas = new JPanel();
        jScrollPane2 = new JScrollPane();
        mixTables = new JTable();
        panelDettagli = new JPanel();
        jPanel1 = new JPanel();
        detailsDate = new JLabel();
        jLabel10 = new JLabel();
        jLabel4 = new JLabel();
        jLabel1 = new JLabel();
        detailsDiveMode = new JLabel();
        detailsTime = new JLabel();
        jLabel3 = new JLabel();
        detailsTemp = new JLabel();
        detailsDepthAvg = new JLabel();
        jLabel9 = new JLabel();
        detailsDepthMax = new JLabel();
        jLabel2 = new JLabel();
        labelSpeed = new JLabel();
        valueSpeed = new JLabel();
        labelSurftime = new JLabel();
        valueSurftime = new JLabel();
        panelProfilo = new JPanel();
        panelProfiloButtons = new JPanel();
        buttonDettagliUtente = new JButton();
        buttonDettagliImmersione = new JButton();
        buttonDettagliEventoDan = new JButton();
        panelProfiloGrafico = new JPanel();
        panelGrafici = new JPanel();
        checkGrafici1 = new JCheckBox();
        checkGrafici2 = new JCheckBox();
        checkGrafici3 = new JCheckBox();
        checkGrafici4 = new JCheckBox();
        checkGrafici5 = new JCheckBox();
        checkGrafici6 = new JCheckBox();
        checkGrafici7 = new JCheckBox();

        // This panel and most of its boxes are non-opaque, so whatever the parent paints shows
        // through.
        setOpaque(false);

        labelTitle.setHorizontalAlignment(SwingConstants.CENTER);
        labelTitle.setText("LogBook");

        panelLogBook.setBorder(BorderFactory.createTitledBorder("LogBook"));
        panelLogBook.setOpaque(false);

        // A fixed three-level tree; the constructor replaces this model through updateTree right
        // after updateLayout.
        DefaultMutableTreeNode treeNode1 = new DefaultMutableTreeNode("00001");
        DefaultMutableTreeNode treeNode2 = new DefaultMutableTreeNode("utente1");
        DefaultMutableTreeNode treeNode3 = new DefaultMutableTreeNode("immesrione1");
        treeNode2.add(treeNode3);
        treeNode3 = new DefaultMutableTreeNode("immersione2");
        treeNode2.add(treeNode3);
        treeNode3 = new DefaultMutableTreeNode("immersione3");
        treeNode2.add(treeNode3);
        treeNode1.add(treeNode2);
        treeNode2 = new DefaultMutableTreeNode("utente2");
        treeNode3 = new DefaultMutableTreeNode("immesrione1");
        treeNode2.add(treeNode3);
        treeNode3 = new DefaultMutableTreeNode("immersione2");
        treeNode2.add(treeNode3);
        treeNode3 = new DefaultMutableTreeNode("immersione3");
        treeNode2.add(treeNode3);
        treeNode1.add(treeNode2);
        treeNode2 = new DefaultMutableTreeNode("utente3");
        treeNode1.add(treeNode2);
        treeLogbook.setModel(new DefaultTreeModel(treeNode1));
        jScrollPane1.setViewportView(treeLogbook);

        GroupLayout panelLogBookLayout = new GroupLayout(panelLogBook);
        panelLogBook.setLayout(panelLogBookLayout);
        panelLogBookLayout.setHorizontalGroup(
                panelLogBookLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE));
        panelLogBookLayout.setVerticalGroup(
                panelLogBookLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE));

        panelGraficoTessuti.setBorder(BorderFactory.createTitledBorder("Grafico Tessuti"));
        panelGraficoTessuti.setOpaque(false);
        panelGraficoTessuti.setLayout(new BorderLayout());

        panelMixGas.setBorder(BorderFactory.createTitledBorder("Mix Gas"));
        panelMixGas.setOpaque(false);

        // Four empty rows under three String columns; updateMixGases replaces this model, so the
        // column names and read-only flags here apply only until then.
        mixTables.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null},
                    {null, null, null},
                    {null, null, null},
                    {null, null, null}
                },
                new String[]{
                    "Time", "Mix", "Met."
                }) {

            // types and canEdit are indexed by column, so columnIndex must be 0 to 2; the model
            // reports three columns, so JTable asks for no others.
            Class[] types = new Class[]{
                String.class, String.class, String.class
            };
            boolean[] canEdit = new boolean[]{
                false, false, false
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                // Every entry is false, so no cell can be edited, whatever the row.
                return canEdit[columnIndex];
            }
        });
        mixTables.setOpaque(false);
        jScrollPane2.setViewportView(mixTables);

        GroupLayout panelMixGasLayout = new GroupLayout(panelMixGas);
        panelMixGas.setLayout(panelMixGasLayout);
        panelMixGasLayout.setHorizontalGroup(
                panelMixGasLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE));
        panelMixGasLayout.setVerticalGroup(
                panelMixGasLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE));

        panelDettagli.setBorder(BorderFactory.createTitledBorder("Dettagli Immersione"));
        panelDettagli.setOpaque(false);

        detailsDate.setFont(new Font("Tahoma", Font.PLAIN, 12));
        // A single space instead of empty text gives each value label a one-line preferred height
        // before any dive is loaded, so the rows keep their spacing.
        detailsDate.setText(" ");

        // Captions use bold 11-point and values plain 12-point Tahoma; the small-screen path in
        // updateLayout turns the captions plain 12-point.
        jLabel10.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel10.setText("Temperatura Media:");

        jLabel4.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel4.setText("DiveMode:");

        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel1.setText("Data:");

        detailsDiveMode.setFont(new Font("Tahoma", Font.PLAIN, 12));
        detailsDiveMode.setText(" ");

        detailsTime.setFont(new Font("Tahoma", Font.PLAIN, 12));
        detailsTime.setText(" ");

        jLabel3.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel3.setText("Tempo Immersione:");

        detailsTemp.setFont(new Font("Tahoma", Font.PLAIN, 12));
        detailsTemp.setText(" ");

        detailsDepthAvg.setFont(new Font("Tahoma", Font.PLAIN, 12));
        detailsDepthAvg.setText(" ");

        jLabel9.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel9.setText("Profondit\u00e0 Media:");

        detailsDepthMax.setFont(new Font("Tahoma", Font.PLAIN, 12));
        detailsDepthMax.setText(" ");

        jLabel2.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel2.setText("Profondit\u00e0 Massima:");

        labelSpeed.setFont(new Font("Tahoma", Font.BOLD, 11));
        // These four labels are hidden by updateLayout during construction and get their texts
        // from updateDiveDetails before it shows them, so the texts set here are never seen.
        labelSpeed.setText("jLabel5");

        valueSpeed.setFont(new Font("Tahoma", Font.PLAIN, 12));
        valueSpeed.setText("jLabel6");

        labelSurftime.setFont(new Font("Tahoma", Font.BOLD, 11));
        labelSurftime.setText("jLabel7");

        valueSurftime.setFont(new Font("Tahoma", Font.PLAIN, 12));
        valueSurftime.setText("jLabel8");

        // The default details layout puts two caption/value pairs on each row: date beside average
        // depth, maximum depth beside temperature, time beside speed, and dive mode beside surface
        // time.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE).addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE).addComponent(jLabel2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE).addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(detailsDepthMax, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(detailsDate, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)).addComponent(detailsTime, GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE).addComponent(detailsDiveMode, GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(labelSurftime, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(labelSpeed, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE).addComponent(jLabel9)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(detailsTemp, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE).addComponent(detailsDepthAvg, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE).addComponent(valueSpeed, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE).addComponent(valueSurftime)).addContainerGap()));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(detailsDate, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE).addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE).addComponent(detailsDepthAvg, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(detailsTemp).addComponent(detailsDepthMax, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE).addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)).addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE).addComponent(detailsTime, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)).addGap(7, 7, 7).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(detailsDiveMode, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE).addComponent(labelSurftime).addComponent(valueSurftime))).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(labelSpeed).addComponent(valueSpeed))).addContainerGap()));

        // jPanel1 keeps its preferred width inside the details box with a gap of at least 20
        // pixels to its right; the small-screen path in updateLayout replaces this with a
        // BorderLayout.
        GroupLayout panelDettagliLayout = new GroupLayout(panelDettagli);
        panelDettagli.setLayout(panelDettagliLayout);
        panelDettagliLayout.setHorizontalGroup(
                panelDettagliLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelDettagliLayout.createSequentialGroup().addContainerGap().addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(20, Short.MAX_VALUE)));
        panelDettagliLayout.setVerticalGroup(
                panelDettagliLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

        panelProfilo.setBorder(BorderFactory.createTitledBorder("Profilo D'immersione"));
        panelProfilo.setOpaque(false);
        panelProfilo.setLayout(new BorderLayout());

        panelProfiloButtons.setOpaque(false);
        panelProfiloButtons.setPreferredSize(new java.awt.Dimension(641, 30));

        // Only buttonDettagliEventoDan starts enabled; the other two buttons are created disabled
        // and no method of this class enables them.
        buttonDettagliUtente.setText("Dettagli Utente");
        buttonDettagliUtente.setEnabled(false);

        buttonDettagliImmersione.setText("Dettagli Immersione");
        buttonDettagliImmersione.setEnabled(false);

        buttonDettagliEventoDan.setText("Dettagli Evento Dan");

        GroupLayout panelProfiloButtonsLayout = new GroupLayout(panelProfiloButtons);
        panelProfiloButtons.setLayout(panelProfiloButtonsLayout);
        panelProfiloButtonsLayout.setHorizontalGroup(
                panelProfiloButtonsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelProfiloButtonsLayout.createSequentialGroup().addComponent(buttonDettagliUtente).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 250, Short.MAX_VALUE).addComponent(buttonDettagliEventoDan, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(buttonDettagliImmersione)));
        panelProfiloButtonsLayout.setVerticalGroup(
                panelProfiloButtonsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelProfiloButtonsLayout.createSequentialGroup().addGroup(panelProfiloButtonsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(buttonDettagliUtente).addComponent(buttonDettagliImmersione).addComponent(buttonDettagliEventoDan)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        panelProfilo.add(panelProfiloButtons, BorderLayout.SOUTH);

        // The chart area prefers 641 by 250 pixels and uses BorderLayout, so a panel added without
        // constraint fills it, which is what updateProfiloGrafico and initGraphics do.
        panelProfiloGrafico.setPreferredSize(new java.awt.Dimension(641, 250));
        panelProfiloGrafico.setLayout(new BorderLayout());
        panelProfilo.add(panelProfiloGrafico, BorderLayout.CENTER);

        panelGrafici.setBorder(BorderFactory.createTitledBorder("Grafici"));
        panelGrafici.setOpaque(false);

        // Selected and disabled, so this box always reads as selected and the user cannot clear
        // it.
        checkGrafici1.setSelected(true);
        checkGrafici1.setText("Profondit\u00e0");
        checkGrafici1.setEnabled(false);

        checkGrafici2.setText("+Temperatura");

        checkGrafici3.setText("+ ppO2 Sensore 1");

        checkGrafici4.setText("+ ppO2 Sensore 2");

        checkGrafici5.setText("+ ppO2 Sensore 3");

        checkGrafici6.setText("+ First Stop Depth");
        checkGrafici6.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                checkGrafici6ActionPerformed(evt);
            }
        });

        checkGrafici7.setText("+ Speed");

        // The default check-box stack: each box 20 pixels high with a preferred width of 146, and
        // the only stretchable gap sits just above checkGrafici7, pushing that box to the bottom.
        GroupLayout panelGraficiLayout = new GroupLayout(panelGrafici);
        panelGrafici.setLayout(panelGraficiLayout);
        panelGraficiLayout.setHorizontalGroup(
                panelGraficiLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelGraficiLayout.createSequentialGroup().addContainerGap().addGroup(panelGraficiLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(checkGrafici2, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE).addComponent(checkGrafici1, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE).addComponent(checkGrafici5, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE).addComponent(checkGrafici4, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE).addComponent(checkGrafici3, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE).addComponent(checkGrafici6, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE).addComponent(checkGrafici7, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)).addContainerGap()));
        panelGraficiLayout.setVerticalGroup(
                panelGraficiLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelGraficiLayout.createSequentialGroup().addComponent(checkGrafici1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(checkGrafici2, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(checkGrafici3, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(checkGrafici4, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(checkGrafici5, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(checkGrafici6, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(checkGrafici7)));

        // The default root layout: a left column of tree, tissue chart and mix-gas table; on the
        // right the profile panel above the details and check-box panels.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(labelTitle, GroupLayout.DEFAULT_SIZE, 879, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(panelLogBook, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(panelMixGas, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(panelGraficoTessuti, GroupLayout.DEFAULT_SIZE, 153, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(panelDettagli, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(panelGrafici, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(panelProfilo, GroupLayout.DEFAULT_SIZE, 707, Short.MAX_VALUE)).addContainerGap()));
        // The title gets a fixed 30 pixels and the tree its preferred height, so extra height goes
        // to the tissue chart and the profile panel; the bottom row of mix gas, details and check
        // boxes is a non-resizable parallel group, so these three share one height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(labelTitle, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(panelLogBook, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(panelGraficoTessuti, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)).addComponent(panelProfilo, GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(panelMixGas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(panelDettagli, GroupLayout.DEFAULT_SIZE, 170, Short.MAX_VALUE).addComponent(panelGrafici, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
    }

    private void checkGrafici6ActionPerformed(ActionEvent evt) {
    }

    // Variables declaration - do not modify
    public javax.swing.JButton buttonDettagliEventoDan;
    public javax.swing.JButton buttonDettagliImmersione;
    public javax.swing.JButton buttonDettagliUtente;
    /**
     * The check boxes, the three buttons and treeLogbook are public, so other classes can read and
     * change them directly; switchToFull and switchToCompact reset checkGrafici3 to checkGrafici5,
     * and updateDiveDetails resets checkGrafici6 and checkGrafici7, overriding such changes.
     */
    public javax.swing.JCheckBox checkGrafici1;
    public javax.swing.JCheckBox checkGrafici2;
    public javax.swing.JCheckBox checkGrafici3;
    public javax.swing.JCheckBox checkGrafici4;
    public javax.swing.JCheckBox checkGrafici5;
    public javax.swing.JCheckBox checkGrafici6;
    public javax.swing.JCheckBox checkGrafici7;
    private javax.swing.JLabel detailsDate;
    private javax.swing.JLabel detailsDepthAvg;
    private javax.swing.JLabel detailsDepthMax;
    private javax.swing.JLabel detailsDiveMode;
    private javax.swing.JLabel detailsTemp;
    private javax.swing.JLabel detailsTime;
    private javax.swing.ButtonGroup groupGrafici;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel labelSpeed;
    private javax.swing.JLabel labelSurftime;
    private javax.swing.JLabel labelTitle;
    private javax.swing.JTable mixTables;
    private javax.swing.JPanel panelDettagli;
    private javax.swing.JPanel panelGrafici;
    private javax.swing.JPanel panelGraficoTessuti;
    private javax.swing.JPanel panelLogBook;
    private javax.swing.JPanel panelMixGas;
    private javax.swing.JPanel panelProfilo;
    private javax.swing.JPanel panelProfiloButtons;
    private javax.swing.JPanel panelProfiloGrafico;
    /**
     * updateTree replaces the model behind this tree on every call, so a reference to the old
     * model no longer matches what the tree shows.
     */
    public javax.swing.JTree treeLogbook;
    private javax.swing.JLabel valueSpeed;
    private javax.swing.JLabel valueSurftime;
    // End of variables declaration
}
