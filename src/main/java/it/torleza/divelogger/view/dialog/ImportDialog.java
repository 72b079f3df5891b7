/*
 * Lets the user pick a file to import. A text field holds the path, and the browse and import
 * buttons are left public for listeners added elsewhere. Only cancel is handled here, by disposing
 * the dialog. Because textDir is public, the code behind the browse button can write the chosen
 * path into it and the code behind import can read it back. That makes the field the state the two
 * steps share. As in the other dialogs, the Italian texts are replaced from Messages before pack
 * sizes the window.
 */
package it.torleza.divelogger.view.dialog;

import it.torleza.divelogger.model.Messages;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Dialog for importing a log book archive. Controller listens to buttonSfoglia and buttonImporta
 * and checks the path in textDir; the cancel button only closes the dialog.
 */
public class ImportDialog extends JDialog {

    private JButton buttonAnnulla;
    /**
     * No listener is attached in this class, so the whole import action comes from outside.
     */
    public JButton buttonImporta;
    public JButton buttonSfoglia;
    private JLabel jLabel1;
    /**
     * The user can also type here, so its content is not guaranteed to be a path picked through
     * the browse button.
     */
    public JTextField textDir;

    public ImportDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        updateLanguage();
        // Packed after updateLanguage so the translated button texts decide the final width.
        pack();
        utils.graphics.Components.accentra(this);
    }

    /**
     * Overwrites the Italian default texts from initComponents with text from Messages.
     */
    public void updateLanguage() {
        setTitle(Messages.getInstance().getProperty("ImportDialog.title"));
        jLabel1.setText(Messages.getInstance().getProperty("ImportDialog.text"));
        buttonSfoglia.setText(Messages.getInstance().getProperty("ImportDialog.sfoglia"));
        buttonAnnulla.setText(Messages.getInstance().getProperty("ImportDialog.annulla"));
        buttonImporta.setText(Messages.getInstance().getProperty("ImportDialog.importa"));
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        textDir = new JTextField();
        buttonSfoglia = new JButton();
        buttonAnnulla = new JButton();
        buttonImporta = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Importa");
        // Not resizable, so the 320-pixel starting width of the path field, set in the layout
        // below, largely decides how wide the dialog is.
        setResizable(false);

        jLabel1.setText("Selezionare il file da importare:");

        buttonSfoglia.setText("Sfoglia...");

        buttonAnnulla.setText("Annulla");
        buttonAnnulla.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonAnnullaActionPerformed(evt);
            }
        });

        buttonImporta.setText("Importa");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Three stacked rows: the label, the path field beside the browse button, and cancel and
        // import pushed to opposite edges by the stretching gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(textDir, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonSfoglia))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(buttonAnnulla)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(buttonImporta)))
                .addContainerGap())
        );
        // The path field keeps its preferred height, so only the trailing container gap absorbs
        // any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(textDir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSfoglia))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonAnnulla)
                    .addComponent(buttonImporta))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    private void buttonAnnullaActionPerformed(ActionEvent evt) {
        // Closes without importing; the path typed so far goes with the disposed window.
        dispose();
    }

}
