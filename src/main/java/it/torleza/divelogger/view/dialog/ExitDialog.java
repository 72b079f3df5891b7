/*
 * Asks the user to confirm leaving the program. Cancelling is handled here by disposing the
 * dialog. The confirm button is public and gets no listener in this class, so what quitting does
 * is added from outside before the dialog is shown. Texts come first from initComponents and then
 * from Messages, and pack runs afterwards so the window fits the translated strings.
 */
package it.torleza.divelogger.view.dialog;

import it.torleza.divelogger.model.Messages;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

/**
 * Asks to confirm quitting. Controller listens to buttonConferma; the cancel button only closes
 * the dialog.
 */
public class ExitDialog extends JDialog {

    private JButton buttonAnnulla;
    /**
     * Public so a listener can be attached from outside. With no listener, pressing it does
     * nothing.
     */
    public JButton buttonConferma;
    private JLabel jLabel1;

    public ExitDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        updateLanguage();
        // Packed after updateLanguage so the size follows the translated label and buttons.
        pack();
        utils.graphics.Components.accentra(this);
    }

    /**
     * Overwrites the Italian default texts from initComponents with text from Messages.
     */
    public void updateLanguage() {
        setTitle(Messages.getInstance().getProperty("ExitDialog.title"));
        jLabel1.setText(Messages.getInstance().getProperty("ExitDialog.text"));
        buttonAnnulla.setText(Messages.getInstance().getProperty("ExitDialog.annulla"));
        buttonConferma.setText(Messages.getInstance().getProperty("ExitDialog.conferma"));
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        buttonAnnulla = new JButton();
        buttonConferma = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Esci");
        setResizable(false);

        jLabel1.setText("Si desidera uscire dal programma?");

        buttonAnnulla.setText("Annulla");
        buttonAnnulla.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonAnnullaActionPerformed(evt);
            }
        });

        buttonConferma.setText("Esci");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The label is at least its preferred width and starts at 300 pixels. The stretching gap
        // between the buttons puts cancel on the left edge and confirm on the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(buttonAnnulla)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(buttonConferma)))
                .addContainerGap())
        );
        // The two buttons share a baseline. The trailing container gap can grow, so any extra
        // height goes below them.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonAnnulla)
                    .addComponent(buttonConferma))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    private void buttonAnnullaActionPerformed(ActionEvent evt) {
        // Only closes the window; no other code is told that the user cancelled.
        dispose();
    }

}
