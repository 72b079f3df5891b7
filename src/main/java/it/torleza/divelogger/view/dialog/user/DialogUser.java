/*
 * User-details dialog that shows a tab strip above one content panel and swaps which of three
 * detail panels fills that panel. The constructor builds the layout, wires each tab button to its
 * panel and clicks the first tab so that panel is present before sizing. It then packs and, on
 * small screens, rewraps everything in a scroll pane. The three detail panels are created once per
 * dialog and reused, so switching tabs keeps whatever their components hold. loadInfo refreshes
 * all three from their own sources.
 */
package it.torleza.divelogger.view.dialog.user;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.Preferences;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import utils.graphics.Components;

public class DialogUser extends javax.swing.JDialog {

    public DialogUser(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initButtons();
        // Simulating the click runs the listener from initButtons, so the first detail panel is
        // inside panelContents before pack measures preferred sizes; the detail fields already
        // exist because field initializers run before this constructor body.
        tabs.tabAnagrafica.doClick();
        pack();
        // Must follow pack, because on small screens it overrides the packed size with a fixed
        // 810x620.
        updateLayout();
        Components.accentra(this);
    }

    // On small screens the content is moved into a scroll pane.
    public void updateLayout(){
        // The preference may be absent, so null is checked before comparing; the debug flag forces
        // the small layout whatever the preference says.
        String screen = Preferences.getInstance().getProperty("screen");
        if ((Controller.debugSmallScreen) || ((screen != null) && (screen.equals("800x600")))) {
            setSize(new Dimension(810, 620));
            setPreferredSize(new Dimension(810, 620));
            setMaximumSize(new Dimension(810, 620));
            
            JScrollPane jScrollPane1 = new javax.swing.JScrollPane();
            
            // tabs and panelContents come off the content pane here and are placed in the new
            // scrolling panel below, reusing the same group layout as initComponents.
            getContentPane().removeAll();
            
            JPanel allpannel = new javax.swing.JPanel();
            GroupLayout layout = new GroupLayout(allpannel);
            allpannel.setLayout(layout);
            // In these GroupLayout sizes -1 is DEFAULT_SIZE, -2 is PREFERRED_SIZE and 32767 is
            // Short.MAX_VALUE, so both components prefer 916 pixels wide and may stretch.
            layout.setHorizontalGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(tabs, GroupLayout.Alignment.LEADING, -1, 916, 32767).addComponent(panelContents, GroupLayout.Alignment.LEADING, -1, 916, 32767)).addContainerGap()));
            layout.setVerticalGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(tabs, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(panelContents, -1, 478, 32767).addContainerGap()));
            
            getContentPane().setLayout(new BorderLayout());
            jScrollPane1.setViewportView(allpannel);
            
            getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);
            
        }
    }
    
    /**
     * Delegates to each detail panel; the medical-conditions table reads its data live, so there
     * only the free-text field is reloaded.
     */
    public void loadInfo(){
        detailsAnagrafica.loadInfo();
        detailsCondizioniMediche.loadInfo();
        detailsFarmaci.loadInfo();    
    }
    
    private void initButtons(){
        tabs.tabAnagrafica.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // Clearing first keeps a single detail panel in the BorderLayout center;
                // updateComponentTreeUI then re-lays out and repaints the swapped subtree.
                panelContents.removeAll();  
                panelContents.add(detailsAnagrafica, BorderLayout.CENTER);
                SwingUtilities.updateComponentTreeUI(panelContents);
            }
        });
        
        // Same swap as the first tab, for the medical-conditions panel; the third listener below
        // does it for the medication panel.
        tabs.tabCondizioniMediche.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                panelContents.removeAll();
                panelContents.add(detailsCondizioniMediche, BorderLayout.CENTER);
                SwingUtilities.updateComponentTreeUI(panelContents);
            }
        });
     
        tabs.tabFarmaci.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                panelContents.removeAll();
                panelContents.add(detailsFarmaci, BorderLayout.CENTER);
                SwingUtilities.updateComponentTreeUI(panelContents);
            }
        });
        
    }

   
    private void initComponents() {

        tabs = new it.torleza.divelogger.view.dialog.user.UserDetails();
        panelContents = new javax.swing.JPanel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Dettagli Utente");
        // Not resizable, so the packed size, or the fixed small-screen size, is what the user
        // gets.
        setResizable(false);

        panelContents.setLayout(new java.awt.BorderLayout());

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(tabs, GroupLayout.Alignment.LEADING, -1, 916, 32767)
                    .addComponent(panelContents, GroupLayout.Alignment.LEADING, -1, 916, 32767))
                .addContainerGap())
        );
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
     * Public, created together with the dialog and reused on every tab switch rather than rebuilt.
     */
    public UserAnagrafica detailsAnagrafica = new UserAnagrafica();
    public UserCondizioniMediche detailsCondizioniMediche = new UserCondizioniMediche();
    public UserFarmaci detailsFarmaci = new UserFarmaci();

    private javax.swing.JPanel panelContents;
    public UserDetails tabs;

}
