/*
 * A dialog that shows one splash image filling its window under a localized title. The constructor
 * builds the label and layout, replaces the placeholder title with the Messages text, passes the
 * dialog to Components.accentra, and finally appends a fixed version suffix to the title.
 */
package it.torleza.divelogger.view.dialog;

import it.torleza.divelogger.model.Messages;

import java.awt.Frame;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class AboutDialog extends JDialog {
    
    private JLabel jLabel1;

    public AboutDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        this.setTitle(Messages.getInstance().getProperty("view.aboutTitle"));
        utils.graphics.Components.accentra(this);
        // Reads the localized title set above, so this must stay after it or the suffix would land
        // on the placeholder.
        this.setTitle(getTitle() + " - DiveLogger 3.0.4");
    }

    private void initComponents() {

        jLabel1 = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Info");
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/splash.png")));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }

}
