/*
 * Builds a message dialog with an OK button that disposes it. The constructor first creates the
 * components with Italian defaults, then replaces the title and button text with the texts from
 * Messages, then sizes and centres the window. setErrorText can be called after construction: it
 * swaps the text and sizes and centres again, because the text area's preferred size follows its
 * content. The title bar's close box and OK both dispose the dialog.
 */
package it.torleza.divelogger.view.dialog;

import it.torleza.divelogger.model.Messages;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;

/**
 * Modal dialog showing an information message, set through setErrorText (named as in
 * ErrorDialog), and an OK button that closes it.
 */
public class CommuncationDialog extends JDialog {

    private JButton buttonOk;
    private JTextArea textMessaggio;

    public CommuncationDialog(Frame parent, boolean modal) {
        super(parent, modal);
        // Must run before updateLanguage, which calls setText on buttonOk and would fail on a null
        // field.
        initComponents();
        updateLanguage();
        // Packed again because the localized title and button text can change the preferred size;
        // accentra centres using the current size, so it has to come after pack.
        pack();
        utils.graphics.Components.accentra(this);
    }

    public void updateLanguage() {
        setTitle(Messages.getInstance().getProperty("CommuncationDialog.title"));
        buttonOk.setText(Messages.getInstance().getProperty("CommuncationDialog.ok"));
    }

    /**
     * Shows the message. Line breaks in the text are kept, and the dialog is resized and centred
     * again to fit it.
     */
    public void setErrorText(String text) {
        textMessaggio.setText(text);
        // Without this pack the window keeps its old size and a longer message is cut off; the
        // centring that follows uses the new size.
        pack();
        utils.graphics.Components.accentra(this);
    }

    private void initComponents() {

        textMessaggio = new JTextArea();
        buttonOk = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Placeholder title, replaced by updateLanguage in the constructor.
        setTitle("Informazione");
        setResizable(false);

        // A read-only text area without background, so the message keeps its line breaks.
        textMessaggio.setEditable(false);
        textMessaggio.setOpaque(false);
        textMessaggio.setFocusable(false);
        // Sets the text area's minimum preferred width to 30 columns; a longer line makes the
        // area, and the window after pack, wider, since line wrap stays off.
        textMessaggio.setColumns(30);

        buttonOk.setText("OK");
        buttonOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonOkActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The message stretches across the width, and the flexible gap pushes OK to the right
        // edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(textMessaggio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(buttonOk)))
                .addContainerGap())
        );
        // Message on top, then a fixed 18 pixel gap, then the button.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(textMessaggio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addComponent(buttonOk)
                .addContainerGap())
        );

        pack();
    }

    private void buttonOkActionPerformed(ActionEvent evt) {
        // Releases the dialog; when it is modal, this also returns control to the code that showed
        // it.
        dispose();
    }

}
