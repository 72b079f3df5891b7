/*
 * Builds a strip of three icon-and-text buttons that the owning dialog uses as tabs; the buttons
 * are public and the dialog attaches their listeners. This panel only creates, lays out and labels
 * them. The texts are first hard-coded, then replaced by updateLanguage from Messages.
 */
package it.torleza.divelogger.view.dialog.user;

import it.torleza.divelogger.model.Messages;

import java.awt.GridLayout;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class UserDetails extends JPanel {

    JLabel clicked = null;

    public UserDetails() {
        initComponents();
        updateLanguage();
    }
    
    /**
     * Changes only the button texts, leaving icons untouched, so it can be run again to relabel
     * the tabs.
     */
    public void updateLanguage(){
        tabAnagrafica.setText(Messages.getInstance().getProperty("UserAnagrafica.tab"));
        tabCondizioniMediche.setText(Messages.getInstance().getProperty("UserCondizioniMediche.tab"));
        tabFarmaci.setText(Messages.getInstance().getProperty("UserFarmaci.tab"));
    }

    private void initComponents() {

        tabPane = new javax.swing.JPanel();
        tabAnagrafica = new javax.swing.JButton();
        tabCondizioniMediche = new javax.swing.JButton();
        tabFarmaci = new javax.swing.JButton();
        
        // Transparent, so the parent's background shows around the buttons.
        setOpaque(false);

        // One row with as many equal-width columns as buttons added.
        tabPane.setLayout(new GridLayout(1, 0));

        tabAnagrafica.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/icons/tabs/compagni.png"))); // NOI18N
        tabAnagrafica.setText("Anagrafica");
        tabPane.add(tabAnagrafica);

        tabCondizioniMediche.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/icons/tabs/condizioniMediche.png"))); // NOI18N
        tabCondizioniMediche.setText("Condizioni Mediche");
        tabPane.add(tabCondizioniMediche);

        tabFarmaci.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/icons/tabs/farmaci.png"))); // NOI18N
        tabFarmaci.setText("Farmaci");
        tabPane.add(tabFarmaci);

       
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // tabPane prefers 885 pixels wide and can grow without limit (-1 is
        // GroupLayout.DEFAULT_SIZE, 32767 is Short.MAX_VALUE).
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tabPane, -1, 885, 32767)
                .addContainerGap())
        );
        // Height stays at the buttons' preferred size (-2 is PREFERRED_SIZE) and the trailing gap
        // absorbs any extra vertical space.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tabPane, -2, -1, -2)
                .addContainerGap(-1, 32767))
        );

    }

    public javax.swing.JButton tabAnagrafica;
    public javax.swing.JButton tabCondizioniMediche;
    public javax.swing.JButton tabFarmaci;
    private javax.swing.JPanel tabPane;
    
}
