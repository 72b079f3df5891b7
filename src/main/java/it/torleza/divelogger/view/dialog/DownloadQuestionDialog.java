/*
 * Builds a fixed-size question dialog with one line of text and two buttons, No on the left and
 * Yes on the right. The constructor creates the widgets and applies the title and button texts
 * from Messages. The question itself comes only from setText, which also repacks and recentres.
 * The buttons are public and get no listener here, and domanda is protected so a subclass can
 * change the question.
 */
package it.torleza.divelogger.view.dialog;

import it.torleza.divelogger.model.Messages;

import java.awt.Frame;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

/**
 * Asks whether to download an update. setText picks the question; the Yes and No buttons are
 * public and Controller attaches their actions.
 */
public class DownloadQuestionDialog extends JDialog {

    /**
     * Keeps the Italian default from initComponents until setText gets a known code, since
     * updateLanguage never sets it.
     */
    protected JLabel domanda;
    public JButton no;
    public JButton si;

    public DownloadQuestionDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        updateLanguage();
        utils.graphics.Components.accentra(this);
    }

    /**
     * Overwrites the Italian default texts from initComponents with text from Messages.
     */
    public void updateLanguage() {
        setTitle(Messages.getInstance().getProperty("DownloadQuestionDialog.title"));
        si.setText(Messages.getInstance().getProperty("DownloadQuestionDialog.si"));
        no.setText(Messages.getInstance().getProperty("DownloadQuestionDialog.no"));
    }

    /**
     * Shows the question: 0 a new program version, 1 a new firmware, 3 a new Mac version of the
     * program. Any other code leaves the question unchanged. The dialog is resized and centred
     * again to fit it.
     */
    public void setText(int tipo) {
        // Example: setText(1) shows the firmware question; setText(2) matches no case, so the
        // previous question stays, yet the dialog is still repacked and recentred.
        switch (tipo) {
            case 0:
                domanda.setText(Messages.getInstance().getProperty("DownloadQuestionDialog.software"));
                break;
            case 1:
                domanda.setText(Messages.getInstance().getProperty("DownloadQuestionDialog.firmware"));
                break;
            case 3:
                domanda.setText(Messages.getInstance().getProperty("DownloadQuestionDialog.mac"));
                break;
            default:
                break;
        }
        // Fits the dialog to the new question length before accentra runs.
        pack();
        utils.graphics.Components.accentra(this);
    }

    private void initComponents() {

        domanda = new JLabel();
        si = new JButton();
        no = new JButton();

        // Closing from the title bar disposes the dialog without either button firing.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Aggiornamento");
        setResizable(false);

        domanda.setText("È disponibile una nuova versione del programma. Scaricarla ora?");

        si.setText("Sì");

        no.setText("No");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(domanda, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(no)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(si)))
                .addContainerGap())
        );
        // Both buttons take the width of the wider one, whatever language sets their texts.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {no, si});
        // The button row uses BASELINE so the two texts line up; the 18-pixel gap separates it
        // from the question.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(domanda)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(si)
                    .addComponent(no))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

}
