/*
 * Builds a fixed-size dialog, modal when the caller asks, that lists five data sections with a
 * status icon beside each, a dive number and a close button. The constructor creates the widgets
 * with Italian defaults, replaces their texts through updateLanguage, packs again and calls
 * accentra last. The five icon labels and numeroImmersione are public, and updateLanguage never
 * touches them, so marks and the number set from outside survive a language change. The title and
 * section names are private and change only through updateLanguage. The close button and the
 * window's close box both dispose the dialog.
 */
package it.torleza.divelogger.view.dialog;

import it.torleza.divelogger.model.Messages;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

/**
 * Lists the sections DanDL7Exporter.verify checks before a DL7 export. Every icon starts as the
 * "ok" icon; verify sets the "no" icon on each section with a missing entry and puts the dive
 * number in numeroImmersione.
 */
public class DanDL7DialogError extends JDialog {

    private JButton buttonChiudi;
    /**
     * Public so code outside the dialog can swap the icon; like the other four icon labels, it
     * starts on ok.png from initComponents.
     */
    public JLabel iconAnagrafica;
    public JLabel iconAttrezzatura;
    public JLabel iconCondizioniFisiche;
    public JLabel iconLuogoImmersione;
    public JLabel iconTipologia;
    /**
     * The title and section names are private: after construction only updateLanguage changes
     * their text.
     */
    private JLabel labelAnagrafica;
    private JLabel labelAttrezzatura;
    private JLabel labelCondizioniFisiche;
    private JLabel labelImmersione;
    private JLabel labelLuogoImmersione;
    private JLabel labelTipologia;
    private JLabel labelTitle;
    /**
     * Public text label for the dive number; it shows the placeholder from initComponents until it
     * is set from outside.
     */
    public JLabel numeroImmersione;

    /**
     * The only constructor, so new DanDL7DialogError(null, true) is not ambiguous.
     */
    public DanDL7DialogError(Frame parent, boolean modal) {
        // super comes first, as Java requires; modal decides whether setVisible(true) blocks the
        // caller until the dialog is closed.
        super(parent, modal);
        // Must run before updateLanguage, which dereferences every label and the button and would
        // throw NullPointerException on null fields.
        initComponents();
        updateLanguage();
        // Packed again because the texts from Messages can be longer or shorter than the Italian
        // defaults that the first pack in initComponents measured.
        pack();
        // Comes last, once pack has fixed the size.
        utils.graphics.Components.accentra(this);
    }

    /**
     * Overwrites the Italian default texts from initComponents with text from Messages.
     */
    public void updateLanguage() {
        // updateLanguage does not pack, so if it is called again on a shown dialog with longer
        // texts, the size only follows after a separate pack.
        setTitle(Messages.getInstance().getProperty("DanDL7DialogError.title"));
        labelTitle.setText(Messages.getInstance().getProperty("DanDL7DialogError.text"));
        labelAnagrafica.setText(Messages.getInstance().getProperty("DanDL7DialogError.anagrafica"));
        labelImmersione.setText(Messages.getInstance().getProperty("DanDL7DialogError.immersione"));
        labelLuogoImmersione.setText(Messages.getInstance().getProperty("DanDL7DialogError.luogoImmersione"));
        labelAttrezzatura.setText(Messages.getInstance().getProperty("DanDL7DialogError.attrezzatura"));
        labelTipologia.setText(Messages.getInstance().getProperty("DanDL7DialogError.tipologia"));
        labelCondizioniFisiche.setText(Messages.getInstance().getProperty("DanDL7DialogError.condizioniFisiche"));
        buttonChiudi.setText(Messages.getInstance().getProperty("DanDL7DialogError.chiudi"));
    }

    /**
     * Runs once from the constructor: it creates every widget, sets the Italian defaults and the
     * GroupLayout, then packs, leaving every icon on ok.png.
     */
    private void initComponents() {

        labelTitle = new JLabel();
        iconAnagrafica = new JLabel();
        labelAnagrafica = new JLabel();
        labelImmersione = new JLabel();
        numeroImmersione = new JLabel();
        iconLuogoImmersione = new JLabel();
        labelLuogoImmersione = new JLabel();
        iconAttrezzatura = new JLabel();
        labelAttrezzatura = new JLabel();
        iconTipologia = new JLabel();
        labelTipologia = new JLabel();
        iconCondizioniFisiche = new JLabel();
        labelCondizioniFisiche = new JLabel();
        buttonChiudi = new JButton();

        // Closing from the title bar disposes the dialog, the same effect as the Chiudi button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Esportazione DL7");
        // Not resizable, so the size from pack is what the user sees.
        setResizable(false);

        labelTitle.setText("Per l'esportazione DL7 mancano dati obbligatori nelle sezioni segnate:");

        // The leading slash makes the path absolute from the classpath root; if the image is
        // missing, getResource returns null and the ImageIcon constructor throws, so the dialog
        // cannot be built.
        iconAnagrafica.setIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/dialog/ok.png")));
        labelAnagrafica.setText("Anagrafica utente");

        labelImmersione.setText("Immersione:");
        // Placeholder until numeroImmersione is set from outside.
        numeroImmersione.setText("000000");

        iconLuogoImmersione.setIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/dialog/ok.png")));
        labelLuogoImmersione.setText("Luogo dell'immersione");

        iconAttrezzatura.setIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/dialog/ok.png")));
        labelAttrezzatura.setText("Attrezzatura");

        iconTipologia.setIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/dialog/ok.png")));
        labelTipologia.setText("Tipologia dell'immersione");

        iconCondizioniFisiche.setIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/dialog/ok.png")));
        labelCondizioniFisiche.setText("Condizioni fisiche");

        buttonChiudi.setText("Chiudi");
        // Anonymous listener that only forwards the event to buttonChiudiActionPerformed.
        buttonChiudi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonChiudiActionPerformed(evt);
            }
        });

        // GroupLayout needs every component in both the horizontal and the vertical group; a
        // component left out of one fails only when the layout runs.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Icons in one column, section names in the next; the dive sections are indented under the
        // dive number.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelTitle)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(iconAnagrafica)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelAnagrafica))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(labelImmersione)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(numeroImmersione))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(iconLuogoImmersione)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(labelLuogoImmersione))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(iconAttrezzatura)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(labelAttrezzatura))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(iconTipologia)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(labelTipologia))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(iconCondizioniFisiche)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(labelCondizioniFisiche))))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(buttonChiudi)))
                .addContainerGap())
        );
        // Rows stack top to bottom: icon rows use CENTER alignment because an icon has no text
        // baseline, while the dive row uses BASELINE to line up two texts; 18-pixel gaps separate
        // the title, the user section, the dive block and the button.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelTitle)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(iconAnagrafica)
                    .addComponent(labelAnagrafica))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelImmersione)
                    .addComponent(numeroImmersione))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(iconLuogoImmersione)
                    .addComponent(labelLuogoImmersione))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(iconAttrezzatura)
                    .addComponent(labelAttrezzatura))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(iconTipologia)
                    .addComponent(labelTipologia))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(iconCondizioniFisiche)
                    .addComponent(labelCondizioniFisiche))
                .addGap(18, 18, 18)
                .addComponent(buttonChiudi)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog for the Italian texts; the constructor packs again after
        // updateLanguage.
        pack();
    }

    /**
     * dispose hides the window and frees its native resources; the object and its public labels
     * stay usable.
     */
    private void buttonChiudiActionPerformed(ActionEvent evt) {
        dispose();
    }

}
