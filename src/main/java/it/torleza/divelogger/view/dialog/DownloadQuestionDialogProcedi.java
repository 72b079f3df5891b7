package it.torleza.divelogger.view.dialog;

import it.torleza.divelogger.model.Messages;

import java.awt.Frame;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

/**
 * Asks, once the firmware is downloaded, whether to go on and flash it into the device. The Yes
 * and No buttons are public and Controller attaches their actions.
 */
public class DownloadQuestionDialogProcedi extends JDialog {

    private JLabel domanda;
    public JButton no;
    public JButton si;

    public DownloadQuestionDialogProcedi(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        updateLanguage();
        pack();
        utils.graphics.Components.accentra(this);
    }

    /**
     * Overwrites the Italian default texts from initComponents with text from Messages.
     */
    public void updateLanguage() {
        setTitle(Messages.getInstance().getProperty("DownloadQuestionDialogProcedi.title"));
        domanda.setText(Messages.getInstance().getProperty("DownloadQuestionDialogProcedi.text"));
        si.setText(Messages.getInstance().getProperty("DownloadQuestionDialogProcedi.si"));
        no.setText(Messages.getInstance().getProperty("DownloadQuestionDialogProcedi.no"));
    }

    private void initComponents() {

        domanda = new JLabel();
        si = new JButton();
        no = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Aggiornamento firmware");
        setResizable(false);

        domanda.setText("Download del firmware completato. Procedere con l'aggiornamento del dispositivo?");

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
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {no, si});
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
