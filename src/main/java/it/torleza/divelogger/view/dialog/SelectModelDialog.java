/*
 * Builds the model chooser: a label, a combo box of model names and the go button. The constructor
 * fills the combo with a fixed list, preselects the name stored under modelSelection in
 * Preferences, applies the texts from Messages, then sizes and centres the window. comboSelection
 * and go are public, so other code reads the choice and handles the button; the dialog adds no
 * action of its own to go. Closing the window ends the whole program.
 */
package it.torleza.divelogger.view.dialog;

import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.model.Preferences;

import java.awt.Frame;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

/**
 * Start-up dialog for choosing the dive computer model. Controller listens to go, compares the
 * selected name and shows the main window; the names must match the ones Controller compares.
 */
public class SelectModelDialog extends JDialog {

    /**
     * Raw type, so code elsewhere gets plain Object items from getSelectedItem.
     */
    public JComboBox comboSelection;
    public JButton go;
    private JLabel jLabel1;

    public SelectModelDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // A name not in the list (e.g. "" on the first run) leaves the first model selected.
        comboSelection.setSelectedItem(Preferences.getInstance().getProperty("modelSelection"));
        // Runs after initComponents, because it sets text on jLabel1 and go.
        updateLanguage();
        // Packed again for the localized texts, then centred on that final size.
        pack();
        utils.graphics.Components.accentra(this);
    }

    public void updateLanguage() {
        setTitle(Messages.getInstance().getProperty("SelectModelDialog.title"));
        jLabel1.setText(Messages.getInstance().getProperty("SelectModelDialog.text"));
        go.setText(Messages.getInstance().getProperty("SelectModelDialog.go"));
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        comboSelection = new JComboBox<>();
        go = new JButton();

        // The window listener below runs on closing first and exits the JVM, so the dispose
        // setting never takes effect on a close.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Selezione modello");
        setResizable(false);
        // The main window is shown only after go, so closing this dialog without a choice ends
        // the program.
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent e) {
                // Exits the JVM with status 0 from the event thread, whatever other windows or
                // threads exist.
                System.exit(0);
            }
        });

        jLabel1.setText("Selezionare il modello di computer subacqueo:");

        // The order matters: index 0 is the default selection. Renaming an entry also stops a
        // modelSelection stored under the old name from matching, so that user falls back to the
        // first model.
        comboSelection.setModel(new DefaultComboBoxModel<>(new String[] { "Orca", "Furyo", "iDive Free", "iDive Pro", "iDive Stealth", "iDive Easy", "iDive DAN", "iDive Reb", "iDive Tech", "iDive X3M", "iDive Deep", "IX3M Easy", "IX3M Deep", "IX3M Tec", "IX3M Reb" }));

        // Placeholder text, replaced by updateLanguage in the constructor.
        go.setText("Avanti");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                    .addComponent(comboSelection, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(go)))
                .addContainerGap())
        );
        // Label, a small related gap, the combo at its preferred height, an 18 pixel gap, then go;
        // any extra height goes below the button.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboSelection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(go)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

}
