package it.torleza.divelogger.view.dialog;

import it.torleza.divelogger.model.Messages;

import java.awt.Frame;

/**
 * Asks, once the firmware is downloaded, whether to go on and flash it into the device: the same
 * dialog as DownloadQuestionDialog, with its own texts. The Yes and No buttons are public and
 * Controller attaches their actions.
 */
public class DownloadQuestionDialogProcedi extends DownloadQuestionDialog {

    public DownloadQuestionDialogProcedi(Frame parent, boolean modal) {
        super(parent, modal);
        // The question is longer than the default one: fit and centre again.
        pack();
        utils.graphics.Components.accentra(this);
    }

    /**
     * Overwrites the texts of DownloadQuestionDialog with the ones of this question from Messages.
     */
    @Override
    public void updateLanguage() {
        setTitle(Messages.getInstance().getProperty("DownloadQuestionDialogProcedi.title"));
        domanda.setText(Messages.getInstance().getProperty("DownloadQuestionDialogProcedi.text"));
        si.setText(Messages.getInstance().getProperty("DownloadQuestionDialogProcedi.si"));
        no.setText(Messages.getInstance().getProperty("DownloadQuestionDialogProcedi.no"));
    }
}
