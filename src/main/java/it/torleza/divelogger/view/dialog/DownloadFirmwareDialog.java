package it.torleza.divelogger.view.dialog;

import it.torleza.divelogger.model.Messages;

import java.awt.Frame;

/**
 * Progress of the firmware download and of the flashing that follows it: the same dialog as
 * DownloadDialog, with its own texts.
 */
public class DownloadFirmwareDialog extends DownloadDialog {

    public DownloadFirmwareDialog(Frame parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * Overwrites the texts of DownloadDialog with the firmware ones from Messages.
     */
    @Override
    public void updateLanguage() {
        setTitle(Messages.getInstance().getProperty("DownloadFirmwareDialog.title"));
        status.setText(Messages.getInstance().getProperty("DownloadFirmwareDialog.connessione"));
        cancella.setText(Messages.getInstance().getProperty("DownloadFirmwareDialog.annulla"));
    }
}
