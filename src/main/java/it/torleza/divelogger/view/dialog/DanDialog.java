/*
 * Builds a dialog that puts a log book tree on the left and, on the right, a choice between two
 * DAN organisations, a read-only text of DAN information and three export buttons. The constructor
 * creates the widgets with Italian defaults, applies the Messages texts, packs again and calls
 * accentra. The tree, the two radio buttons and the export buttons are public fields. setSelection
 * and updateInfo push data in: the first picks the organisation, the second fills the text. Only
 * the close button gets a listener here, and it disposes the dialog.
 */
package it.torleza.divelogger.view.dialog;

import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.model.ModelloAlbero;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.LayoutStyle;

/**
 * DAN dialog: the log book tree, the DAN organisation, the DAN information of the chosen dive and
 * the export buttons. Controller listens to the tree and the export buttons and enables the
 * latter once a dive is chosen; the close button only closes the dialog.
 */
public class DanDialog extends JDialog {

    /**
     * The export buttons start disabled, and this class neither enables them nor attaches an
     * action.
     */
    public JButton buttonExportDL7;
    public JButton buttonExportEnrollment;
    public JButton buttonExportForm;
    private JButton buttonChiudi;
    /**
     * Holds both radio buttons, so selecting one clears the other and at most one organisation is
     * chosen at a time.
     */
    private ButtonGroup groupOrganizzazione;
    public JRadioButton radioAltroDan;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Public tree whose model is a new ModelloAlbero made in initComponents.
     */
    public JTree treeLogbook;
    private JLabel labelOrganizzazione;
    public JRadioButton radioDanEurope;
    private JTextArea textInfo;

    public DanDialog(Frame parent, boolean modal) {
        super(parent, modal);
        // Must precede updateLanguage, which uses every field it creates.
        initComponents();
        updateLanguage();
        // Repacked because the translated texts may not match the Italian ones measured by the
        // first pack.
        pack();
        // Comes last, once pack has fixed the size.
        utils.graphics.Components.accentra(this);
    }

    /**
     * Overwrites the Italian default texts from initComponents with text from Messages.
     */
    public void updateLanguage() {
        setTitle(Messages.getInstance().getProperty("DanDialog.title"));
        labelOrganizzazione.setText(Messages.getInstance().getProperty("DanDialog.organizzazione"));
        radioDanEurope.setText(Messages.getInstance().getProperty("DanDialog.danEurope"));
        radioAltroDan.setText(Messages.getInstance().getProperty("DanDialog.altroDan"));
        // The panel title lives in the border, so the whole titled border is replaced to change
        // it.
        jScrollPane2.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("DanDialog.info")));
        buttonExportForm.setText(Messages.getInstance().getProperty("DanDialog.exportForm"));
        buttonExportEnrollment.setText(Messages.getInstance().getProperty("DanDialog.exportEnrollment"));
        buttonExportDL7.setText(Messages.getInstance().getProperty("DanDialog.exportDL7"));
        buttonChiudi.setText(Messages.getInstance().getProperty("DanDialog.chiudi"));
    }

    /**
     * Selects the organisation as stored in UserInfo.getDanOrganizzazione(): 0 is DAN Europe, any
     * other value the other DAN organisation.
     */
    public void setSelection(int organizzazione) {
        // Only 0 maps to DAN Europe: for example 1, 2 or -1 all select radioAltroDan, and the
        // button group clears the other choice.
        if (organizzazione == 0) {
            radioDanEurope.setSelected(true);
        } else {
            radioAltroDan.setSelected(true);
        }
    }

    /**
     * Shows the DAN information of the chosen dive (DiveSegment.getDanInfo()).
     */
    public void updateInfo(String info) {
        // Replaces the whole text; nothing from the previous dive is kept.
        textInfo.setText(info);
        // Moves the caret to the start, so the scroll pane shows the top of the new text rather
        // than wherever setText left the caret.
        textInfo.setCaretPosition(0);
    }

    private void initComponents() {

        groupOrganizzazione = new ButtonGroup();
        jScrollPane1 = new JScrollPane();
        treeLogbook = new JTree();
        labelOrganizzazione = new JLabel();
        radioDanEurope = new JRadioButton();
        radioAltroDan = new JRadioButton();
        jScrollPane2 = new JScrollPane();
        textInfo = new JTextArea();
        buttonExportForm = new JButton();
        buttonExportEnrollment = new JButton();
        buttonExportDL7 = new JButton();
        buttonChiudi = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("DAN");

        // The same model as the log book tree; its nodes are TreeLeaf objects.
        treeLogbook.setModel(new ModelloAlbero());
        jScrollPane1.setViewportView(treeLogbook);

        labelOrganizzazione.setText("Organizzazione DAN:");

        groupOrganizzazione.add(radioDanEurope);
        // DAN Europe stays selected until setSelection says otherwise.
        radioDanEurope.setSelected(true);
        radioDanEurope.setText("DAN Europe");

        groupOrganizzazione.add(radioAltroDan);
        radioAltroDan.setText("Altra organizzazione DAN");

        // Read-only; 30 columns by 12 rows set the preferred size of the info text inside its
        // scroll pane.
        textInfo.setEditable(false);
        textInfo.setColumns(30);
        textInfo.setRows(12);
        jScrollPane2.setBorder(BorderFactory.createTitledBorder("Informazioni DAN"));
        jScrollPane2.setViewportView(textInfo);

        // Disabled until Controller sees a dive chosen in the tree.
        buttonExportForm.setText("Esporta modulo");
        buttonExportForm.setEnabled(false);

        buttonExportEnrollment.setText("Esporta iscrizione");
        buttonExportEnrollment.setEnabled(false);

        buttonExportDL7.setText("Esporta DL7");
        buttonExportDL7.setEnabled(false);

        buttonChiudi.setText("Chiudi");
        buttonChiudi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonChiudiActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally the tree is fixed at 200 pixels, since its minimum and maximum equal its
        // preferred size, while the info panel starts at 420 and takes any extra width, because
        // this dialog stays resizable.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(labelOrganizzazione)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(radioDanEurope)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(radioAltroDan))
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(buttonExportForm)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonExportEnrollment)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonExportDL7))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(buttonChiudi)))
                .addContainerGap())
        );
        // Vertically the tree spans the full height with a preferred 360 pixels, beside the stack
        // of organisation row, info panel, export row and close button; the info panel absorbs any
        // extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(labelOrganizzazione)
                            .addComponent(radioDanEurope)
                            .addComponent(radioAltroDan))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(buttonExportForm)
                            .addComponent(buttonExportEnrollment)
                            .addComponent(buttonExportDL7))
                        .addGap(18, 18, 18)
                        .addComponent(buttonChiudi)))
                .addContainerGap())
        );

        pack();
    }

    /**
     * Hides the window and frees its resources; the public fields keep their state.
     */
    private void buttonChiudiActionPerformed(ActionEvent evt) {
        dispose();
    }

}
