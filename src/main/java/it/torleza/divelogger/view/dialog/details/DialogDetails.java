/*
 * Builds the dive details window around five panels that are created once as fields. A row of tab
 * buttons swaps which panel sits in panelContents. loadInfo refreshes all five from
 * Controller.getDiveInfo(), so a hidden tab is up to date when it is shown. The constructor
 * attaches the tab listeners before the first tab is clicked, and updateLayout runs last. Both
 * layouts hold the same tabs and panelContents objects, so showPanel works the same way in either.
 */
package it.torleza.divelogger.view.dialog.details;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.model.Preferences;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import utils.graphics.Components;

/**
 * Dive details dialog: a row of tab buttons over a content panel that shows one details panel at
 * a time. Built like DialogUser; the save buttons of the panels are wired by the Controller.
 */
public class DialogDetails extends javax.swing.JDialog {

    public DialogDetails(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        updateLanguage();
        // Must come before the click below, since the tab buttons have no listener until this
        // call.
        initButtons();
        // The click puts the GPS panel into panelContents before pack measures the dialog.
        tabGps.doClick();
        pack();
        // After pack, so the fixed small-screen size is not overwritten by the packed one.
        updateLayout();
        Components.accentra(this);
    }

    // On small screens the content is moved into a scroll pane.
    public void updateLayout(){
        // The preference may be missing. A null screen keeps the normal layout unless the debug
        // flag is set. For example, "1024x768" with the flag off leaves the layout from
        // initComponents in place, while "800x600" fixes the window at 810 by 620 pixels.
        String screen = Preferences.getInstance().getProperty("screen");
        if ((Controller.debugSmallScreen) || ((screen != null) && (screen.equals("800x600")))) {
            // All three sizes are set, so a later pack, which uses the preferred size, also gives
            // 810 by 620 instead of the wider natural size.
            setSize(new Dimension(810, 620));
            setPreferredSize(new Dimension(810, 620));
            setMaximumSize(new Dimension(810, 620));

            JScrollPane jScrollPane1 = new javax.swing.JScrollPane();

            // tabs and panelContents are re-added with the same groups inside a scrollable panel.
            getContentPane().removeAll();

            // This panel keeps its natural width of over 916 pixels inside an 810-pixel window, so
            // the scroll pane shows a horizontal bar.
            JPanel allpannel = new javax.swing.JPanel();
            GroupLayout layout = new GroupLayout(allpannel);
            allpannel.setLayout(layout);
            layout.setHorizontalGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(tabs, GroupLayout.Alignment.LEADING, -1, 916, 32767).addComponent(panelContents, GroupLayout.Alignment.LEADING, -1, 916, 32767)).addContainerGap()));
            layout.setVerticalGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(tabs, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(panelContents, -1, 478, 32767).addContainerGap()));

            // The BorderLayout replaces the content pane's GroupLayout, whose components were just
            // removed, and lets the scroll pane fill the whole window.
            getContentPane().setLayout(new BorderLayout());
            jScrollPane1.setViewportView(allpannel);

            getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);
        }
    }

    /**
     * Sets only the tab captions; the details panels' own texts are not touched here.
     */
    public void updateLanguage(){
        tabGps.setText(Messages.getInstance().getProperty("Details.gps.tab"));
        tabCompagni.setText(Messages.getInstance().getProperty("Details.compagni.tab"));
        tabAttrezzatura.setText(Messages.getInstance().getProperty("Details.attrezzatura.tab"));
        tabTipologia.setText(Messages.getInstance().getProperty("Details.tipologia.tab"));
        tabCondizioniFisiche.setText(Messages.getInstance().getProperty("Details.condizioniFisiche.tab"));
    }

    /**
     * Refreshes every details panel, not only the visible one, from Controller.getDiveInfo().
     */
    public void loadInfo(){
        detailsGps.loadInfo();
        // The buddy panel has no loadInfo. A redraw is enough because its table model reads the
        // dive info directly.
        detailsCompagni.updateTable();
        detailsAttrezzatura.loadInfo();
        detailsTipologia.loadInfo();
        detailsCondizioniFisiche.loadInfo();
    }

    /**
     * Each tab button shows one of the five panel fields. None of the listeners touches the dive
     * data.
     */
    private void initButtons(){
        tabGps.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                showPanel(detailsGps);
            }
        });
        tabCompagni.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                showPanel(detailsCompagni);
            }
        });
        tabAttrezzatura.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                showPanel(detailsAttrezzatura);
            }
        });
        tabTipologia.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                showPanel(detailsTipologia);
            }
        });
        tabCondizioniFisiche.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                showPanel(detailsCondizioniFisiche);
            }
        });
    }

    /**
     * Puts the given panel alone into panelContents. The same instances are reused, so typed
     * values survive tab switches.
     */
    private void showPanel(JPanel panel){
        // Cleared first, so panelContents never holds two panels competing for its CENTER slot.
        panelContents.removeAll();
        panelContents.add(panel, BorderLayout.CENTER);
        // Revalidates and repaints panelContents after the swap, and also reapplies the current
        // look and feel to the new subtree.
        SwingUtilities.updateComponentTreeUI(panelContents);
    }

    private void initComponents() {

        tabs = new javax.swing.JPanel();
        tabGps = new javax.swing.JButton();
        tabCompagni = new javax.swing.JButton();
        tabAttrezzatura = new javax.swing.JButton();
        tabTipologia = new javax.swing.JButton();
        tabCondizioniFisiche = new javax.swing.JButton();
        panelContents = new javax.swing.JPanel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Dettagli Immersione");
        setResizable(false);

        // One row, with an equal-width column for each tab button.
        tabs.setOpaque(false);
        tabs.setLayout(new GridLayout(1, 0));

        tabGps.setText("Luogo");
        tabs.add(tabGps);

        // Only this tab and the physical conditions tab carry an icon; both images must be
        // packaged at these classpath paths.
        tabCompagni.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/icons/tabs/compagni.png"))); // NOI18N
        tabCompagni.setText("Compagni");
        tabs.add(tabCompagni);

        tabAttrezzatura.setText("Attrezzatura");
        tabs.add(tabAttrezzatura);

        tabTipologia.setText("Tipologia");
        tabs.add(tabTipologia);

        tabCondizioniFisiche.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/icons/tabs/condizioniMediche.png"))); // NOI18N
        tabCondizioniFisiche.setText("Condizioni Fisiche");
        tabs.add(tabCondizioniFisiche);

        // BorderLayout, so the single panel that showPanel puts in CENTER fills the whole area.
        panelContents.setLayout(new java.awt.BorderLayout());

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Tabs and content share one full-width column that starts at 916 pixels.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(tabs, GroupLayout.Alignment.LEADING, -1, 916, 32767)
                    .addComponent(panelContents, GroupLayout.Alignment.LEADING, -1, 916, 32767))
                .addContainerGap())
        );
        // The tabs keep their preferred height. The content starts at 478 pixels and takes any
        // extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tabs, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelContents, -1, 478, 32767)
                .addContainerGap())
        );

        pack();
    }


    /**
     * Field initialisers run before the constructor body, so the panels already exist when
     * initButtons and the first tab click use them.
     */
    public DetailsGps detailsGps = new DetailsGps();
    public DetailsCompagni detailsCompagni = new DetailsCompagni();
    public DetailsAttrezzatura detailsAttrezzatura = new DetailsAttrezzatura();
    public DetailsTipologia detailsTipologia = new DetailsTipologia();
    public DetailsCondizioniFisiche detailsCondizioniFisiche = new DetailsCondizioniFisiche();

    /**
     * Holds the one visible details panel; its child changes on every tab click.
     */
    private javax.swing.JPanel panelContents;
    private javax.swing.JPanel tabs;
    private JButton tabGps;
    private JButton tabCompagni;
    private JButton tabAttrezzatura;
    private JButton tabTipologia;
    private JButton tabCondizioniFisiche;

}
