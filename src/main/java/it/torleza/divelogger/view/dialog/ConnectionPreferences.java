/*
 * A dialog for picking a communication port from a combo box. Callers fill the list with
 * setComboPorts, which preselects the port stored under the "port" preference, and read the choice
 * back with getSelectedPort. The constructor builds the components with Italian placeholder text,
 * runs accentra, then replaces the text through updateLanguage.
 */
package it.torleza.divelogger.view.dialog;

import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.model.Preferences;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

public class ConnectionPreferences extends JDialog {
    
    public JButton buttonChiudi;
    public JButton buttonConferma;
    /**
     * Declared without a type argument. Every item comes from setComboPorts as a String, which is
     * what lets getSelectedPort cast its result.
     */
    public JComboBox comboCOM;
    private JLabel jLabel1;
    private JLabel jLabel2;



    public ConnectionPreferences(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        utils.graphics.Components.accentra(this);
        updateLanguage();
    }
    
    public void updateLanguage(){
        jLabel1.setText(Messages.getInstance().getProperty("ConnectionPreference.text"));
        jLabel2.setText(Messages.getInstance().getProperty("ConnectionPreference.comPort"));
        buttonChiudi.setText(Messages.getInstance().getProperty("ConnectionPreference.close"));
        buttonConferma.setText(Messages.getInstance().getProperty("ConnectionPreference.save"));
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        comboCOM = new JComboBox<>();
        jLabel2 = new JLabel();
        buttonChiudi = new JButton();
        buttonConferma = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Not resizable, so the window keeps the size chosen by pack.
        setResizable(false);

        jLabel1.setText("Selezionare la porta di comunicazione da utilizzare:");

        jLabel2.setText("Porta COM:");

        buttonChiudi.setText("Chiudi");

        buttonConferma.setText("Conferma");
        // Confirm forwards to buttonConfermaActionPerformed, whose body is empty, so the button
        // does nothing else here, and Close has no listener at all.
        buttonConferma.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonConfermaActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The top label prefers 416 pixels and the gap between Close and Confirm is at least 276,
        // so these rows fix the dialog's width. The combo box stretches to fill the space beside
        // its label.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 416, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addGap(15, 15, 15)
                        .addComponent(comboCOM, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(buttonChiudi)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 276, Short.MAX_VALUE)
                        .addComponent(buttonConferma)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(comboCOM, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonChiudi)
                    .addComponent(buttonConferma))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    private void buttonConfermaActionPerformed(ActionEvent evt) {
    }
    
    /**
     * Replaces the whole list and keeps the order of ports, then selects the saved port if it is
     * in the list. A null list throws NullPointerException, and an empty list leaves the combo
     * box empty.
     */
    public void setComboPorts(ArrayList<String> ports){
        // Clearing first means repeated calls never mix old and new ports, and the first port
        // added becomes the selection.
        comboCOM.removeAllItems();
        for (int i = 0; i < ports.size(); i++) {
            comboCOM.addItem(ports.get(i));
        }
        // If the saved port is not in the list, the non-editable combo ignores the request and
        // keeps the first port. With ports COM1 and COM3, a saved COM3 is selected, while a saved
        // COM5 leaves COM1 selected.
        comboCOM.setSelectedItem(Preferences.getInstance().getProperty("port"));
    }
    
    public String getSelectedPort(){
        // Returns null when the combo box is empty, for example after setComboPorts with an empty
        // list.
        return (String) comboCOM.getSelectedItem();
    }

}
