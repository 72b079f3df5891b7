/*
 * A dialog that lists six check boxes, one per optional application, above Close and Confirm
 * buttons. The constructor builds the components with English placeholder text, and then
 * updateLanguage swaps in the Messages strings. setModel copies the six flags of an
 * ApplicationRegister into the check boxes. Nothing here reads the boxes back or handles Confirm
 * or Close; the fields are public, which lets other classes read the boxes and attach listeners to
 * the buttons.
 */
package it.torleza.divelogger.view.dialog;

import it.torleza.divelogger.model.ApplicationRegister;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.model.Modello;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import utils.graphics.Components;

public class ApplicationCenterDialog extends JDialog {
    
    /**
     * Neither button gets a listener in this class, so pressing one does nothing unless a listener
     * is added elsewhere.
     */
    public JButton applicationCancel;
    public JCheckBox applicationChrono;
    public JButton applicationConfirm;
    public JCheckBox applicationFitness;
    public JCheckBox applicationMagnet;
    public JCheckBox applicationMix;
    public JCheckBox applicationMoon;
    public JCheckBox applicationPitch;
    private JLabel subtitle;
    private JLabel title;


    /**
     * The order matters: updateLanguage dereferences every component, so it must run after
     * initComponents creates them, and accentra runs last, on the packed dialog.
     */
    public ApplicationCenterDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        updateLanguage();
        Components.accentra(this);
    }
    
    /**
     * Each call overwrites all ten texts from their fixed keys, so it can be called again after a
     * language change to relabel an open dialog. The check box states are left untouched.
     */
    public void updateLanguage(){
        title.setText(Messages.getInstance().getProperty("ApplicationCenter.title"));
        subtitle.setText(Messages.getInstance().getProperty("ApplicationCenter.subtitle"));
        applicationChrono.setText(Messages.getInstance().getProperty("ApplicationCenter.app.chrono"));
        applicationMix.setText(Messages.getInstance().getProperty("ApplicationCenter.app.mixAnalyzer"));
        applicationPitch.setText(Messages.getInstance().getProperty("ApplicationCenter.app.pitch"));
        applicationMoon.setText(Messages.getInstance().getProperty("ApplicationCenter.app.moon"));
        applicationMagnet.setText(Messages.getInstance().getProperty("ApplicationCenter.app.magnetometer"));
        applicationFitness.setText(Messages.getInstance().getProperty("ApplicationCenter.app.fitness"));
        applicationCancel.setText(Messages.getInstance().getProperty("ApplicationCenter.close"));
        applicationConfirm.setText(Messages.getInstance().getProperty("ApplicationCenter.confirm"));
    }
    
    /**
     * The cast throws ClassCastException for any other Modello subtype. A null model passes the
     * cast but fails with NullPointerException on the first getter. Only the check boxes change:
     * the register is read and never written, so unticking a box has no effect on the register
     * here.
     */
    public void setModel(Modello model){
        ApplicationRegister register = (ApplicationRegister) model;
        
        applicationChrono.setSelected(register.isChrono());
        applicationMix.setSelected(register.isMixAnalyzer());
        applicationPitch.setSelected(register.isPitchAndRoll());
        applicationMoon.setSelected(register.isMoon());
        applicationMagnet.setSelected(register.isMagnetometer());
        applicationFitness.setSelected(register.isFitness());
    }

    /**
     * Creates the components, sets placeholder text, and lays them out in one column: title,
     * subtitle, six check boxes, then the two buttons on a final row.
     */
    private void initComponents() {

        title = new JLabel();
        applicationChrono = new JCheckBox();
        subtitle = new JLabel();
        applicationMix = new JCheckBox();
        applicationPitch = new JCheckBox();
        applicationMoon = new JCheckBox();
        applicationConfirm = new JButton();
        applicationCancel = new JButton();
        applicationFitness = new JCheckBox();
        applicationMagnet = new JCheckBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Style 0 is Font.PLAIN, so the title is plain 18-point Tahoma, centered across its fixed
        // width.
        title.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        title.setHorizontalAlignment(SwingConstants.CENTER);
        // These English strings are shown only until updateLanguage replaces them in the
        // constructor.
        title.setText("Application Center");

        applicationChrono.setText("Chrono");

        subtitle.setText("Select Application");

        applicationMix.setText("Mix Analyzer");

        applicationPitch.setText("Pitch & Roll");

        applicationMoon.setText("Moon");

        applicationConfirm.setText("Confirm");

        applicationCancel.setText("Close");

        applicationFitness.setText("Fitness");

        applicationMagnet.setText("Magnetometer");
        // Only the magnetometer box has a listener. It forwards to
        // applicationMagnetActionPerformed, whose body is empty, so a click just toggles the box.
        applicationMagnet.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applicationMagnetActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The title is fixed at 541 pixels, which sets the dialog's minimum width. Close sits at
        // the left, and Confirm is pushed to the right edge by a gap that absorbs any extra width.
        // The check boxes and subtitle are indented 29 pixels and stretch to fill the rest.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(title, GroupLayout.PREFERRED_SIZE, 541, GroupLayout.PREFERRED_SIZE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(applicationCancel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(applicationConfirm))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(29, 29, 29)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(applicationMoon, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(applicationPitch, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(applicationChrono, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(applicationMix, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(subtitle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(applicationFitness, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(applicationMagnet, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Rows stack in a fixed order with fixed heights, for example 49 pixels for the title and
        // 52 for the moon box. The gap before the buttons starts at 14 pixels and takes any extra
        // height, and the two buttons share a baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(title, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(subtitle, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(applicationChrono, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(applicationMix, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(applicationPitch, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(applicationMoon, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(applicationMagnet, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(applicationFitness, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 14, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(applicationConfirm)
                    .addComponent(applicationCancel))
                .addContainerGap())
        );

        // Sizes the dialog to the layout's preferred sizes, so the fixed widths and heights above
        // give its initial size.
        pack();
    }

    private void applicationMagnetActionPerformed(ActionEvent evt) {
    }

    /**
     * A standalone launcher that shows the dialog without ever calling setModel, so every check
     * box starts unticked. It tries the Nimbus look and feel first; each failure is logged and the
     * default look and feel stays.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(ApplicationCenterDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(ApplicationCenterDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(ApplicationCenterDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(ApplicationCenterDialog.class.getName()).log(Level.SEVERE, null, ex);
        }

        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A new JFrame that is never shown serves as the owner, and the dialog is modal,
                // so setVisible below blocks until the dialog closes.
                ApplicationCenterDialog dialog = new ApplicationCenterDialog(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing the window ends the whole JVM, since this launcher has no other
                        // window to return to.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

}
