/*
 * Shows the splash image in a borderless window that is exactly the size of the image, passed to
 * Components.accentra after construction. It has no text, buttons or listeners, so it stays on
 * screen until other code disposes it.
 */
package it.torleza.divelogger.view.dialog;

import java.awt.Frame;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Undecorated window showing the splash image at start-up. Controller disposes it after three
 * seconds.
 */
public class SplahScreenDialog extends JDialog {

    private JLabel jLabel1;

    public SplahScreenDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        utils.graphics.Components.accentra(this);
    }

    private void initComponents() {

        jLabel1 = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Must be set before pack(), which makes the window displayable.
        setUndecorated(true);

        // getResource returns null if the image is not packaged at this classpath path, and
        // building the ImageIcon then fails.
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/splash.png")));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The label fills the window in both directions, so pack sizes the window to the image.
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
