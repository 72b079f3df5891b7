package it.torleza.divelogger.view.dialog;

import it.torleza.divelogger.model.Messages;

import java.awt.Frame;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;

/**
 * Progress of the firmware download and of the flashing that follows it. The status text, the progress (0-100) and the cancel button are
 * public and driven from Controller.
 */
public class DownloadFirmwareDialog extends JDialog {

    public JButton cancella;
    public JProgressBar progress;
    public JLabel status;

    public DownloadFirmwareDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        updateLanguage();
        utils.graphics.Components.accentra(this);
    }

    /**
     * Overwrites the Italian default texts from initComponents with text from Messages.
     */
    public void updateLanguage() {
        setTitle(Messages.getInstance().getProperty("DownloadFirmwareDialog.title"));
        status.setText(Messages.getInstance().getProperty("DownloadFirmwareDialog.connessione"));
        cancella.setText(Messages.getInstance().getProperty("DownloadFirmwareDialog.annulla"));
    }

    private void initComponents() {

        status = new JLabel();
        progress = new JProgressBar();
        cancella = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Aggiornamento firmware");
        setResizable(false);

        status.setText("Connessione al server in corso...");

        progress.setMinimum(0);
        progress.setMaximum(100);
        progress.setStringPainted(true);

        cancella.setText("Annulla");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The status label keeps a width of 380 pixels, so longer texts set later still fit.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(status, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addComponent(progress, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addComponent(cancella, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(status)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(progress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(cancella)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

}
