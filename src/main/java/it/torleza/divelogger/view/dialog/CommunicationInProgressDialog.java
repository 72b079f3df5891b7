/*
 * Builds a dialog with an explanatory label, an endless progress bar and a label for a progress
 * count. The constructor creates the components with Italian defaults, replaces the title and the
 * label text with the texts from Messages, then sizes and centres the window. After that, only
 * setProgress changes what is shown. The dialog offers no way to cancel the exchange, but the
 * title bar's close box still disposes it.
 */
package it.torleza.divelogger.view.dialog;

import it.torleza.divelogger.model.Messages;

import java.awt.Frame;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Modal dialog shown while the program talks to the device. It has no button: Controller disposes
 * it when the reply arrives, and during a sync shows the "n/N" count through setProgress.
 */
public class CommunicationInProgressDialog extends JDialog {

    private JLabel labelProgress;
    private JLabel labelText;
    private JProgressBar progressBar;

    public CommunicationInProgressDialog(Frame parent, boolean modal) {
        super(parent, modal);
        // Must come before updateLanguage, which sets text on labelText and would otherwise meet a
        // null field.
        initComponents();
        updateLanguage();
        // Pack before centring, because accentra places the window from its current width and
        // height.
        pack();
        utils.graphics.Components.accentra(this);
    }

    public void updateLanguage() {
        setTitle(Messages.getInstance().getProperty("CommunicationInProgressDialog.title"));
        labelText.setText(Messages.getInstance().getProperty("CommunicationInProgressDialog.text"));
    }

    /**
     * Shows the progress text, e.g. "3/12" during a sync.
     */
    public void setProgress(String progress) {
        // The dialog is not packed again here, so the label keeps the width laid out at
        // construction and a longer text is clipped rather than widening the window.
        labelProgress.setText(progress);
    }

    private void initComponents() {

        labelText = new JLabel();
        progressBar = new JProgressBar();
        labelProgress = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Comunicazione in corso");
        setResizable(false);

        labelText.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder text, replaced by updateLanguage in the constructor.
        labelText.setText("Comunicazione con il dispositivo in corso, attendere...");

        // Endless animation, because no fraction of the work is known; any count goes to
        // labelProgress as text.
        progressBar.setIndeterminate(true);

        // Empty until the first setProgress; the space stays reserved so the dialog does not
        // change size.
        labelProgress.setHorizontalAlignment(SwingConstants.CENTER);
        labelProgress.setText(" ");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelText, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE)
                    .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(labelProgress, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Text, an 18 pixel gap, the bar at its preferred height, a small related gap, then the
        // count.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelText)
                .addGap(18, 18, 18)
                .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelProgress)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

}
