/*
 * Builds a Swing form for a diver's personal data, certification and DAN membership, and copies it
 * to and from the object returned by Controller.getUserInfo(). The constructor creates the widgets
 * and lays out three titled grids through layoutGriglia, fills the combos, then applies the
 * current language. loadInfo copies stored values into the widgets. salva runs valido and, only
 * when every check passes, copies the widgets back. Combos travel as indices through indice and
 * Math.max, and the radio groups as 0, 1 or -1 codes; the public Salva button gets no listener in
 * this class.
 */
package it.torleza.divelogger.view.dialog.user;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.utility.DataVerifier;
import it.torleza.divelogger.utility.EmailVerifier;
import it.torleza.divelogger.utility.PhoneVerifier;
import it.torleza.divelogger.utility.RangeNumberVerifier;
import it.torleza.divelogger.utility.StringRequiredVerifier;

import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Panel for the diver's personal data, certification and DAN membership. loadInfo fills it from
 * Controller.getUserInfo() and salva writes it back. The combos store their index, with the
 * select entry at index 0 stored as -1, so loadInfo and salva must keep the same lists.
 */
public class UserAnagrafica extends JPanel {

    /**
     * Combo contents are built here, not in initComponents, so that the index every entry gets is
     * fixed in one place; loadInfo and salva both rely on those indices.
     */
    public UserAnagrafica() {
        // Must run first: every field used below is null until initComponents creates it.
        initComponents();

        // Index 0 of every combo is the select entry. The years start at 1950 at index 1, so the
        // stored index plus 1949 is the year, as the DAN export reads it.
        annoCertificazione.removeAllItems();
        annoPrimaCertificazione.removeAllItems();
        livelloCertifica.removeAllItems();
        massimaProfondita.removeAllItems();
        // The select entry is added before any real entry so that it takes index 0, which indice
        // and testo treat as no choice.
        annoCertificazione.addItem(Messages.getInstance().getProperty("UserAnagrafica.seleziona"));
        annoPrimaCertificazione.addItem(Messages.getInstance().getProperty("UserAnagrafica.seleziona"));
        livelloCertifica.addItem(Messages.getInstance().getProperty("UserAnagrafica.seleziona"));
        massimaProfondita.addItem(Messages.getInstance().getProperty("UserAnagrafica.seleziona"));
        // The loop ends at the current year, so each new year only appends an entry and earlier
        // years keep their index: 1950 is always index 1 and 2000 index 51, whatever the current
        // year.
        for (int i = 1950; i <= Calendar.getInstance().get(Calendar.YEAR); i++) {
            annoCertificazione.addItem(i + "");
            annoPrimaCertificazione.addItem(i + "");
        }
        // The levels take indices 1 to 6 in this order, and salva stores that index, so reordering
        // or inserting a level changes the meaning of values already saved.
        livelloCertifica.addItem(Messages.getInstance().getProperty("UserAnagrafica.livello.allievo"));
        livelloCertifica.addItem(Messages.getInstance().getProperty("UserAnagrafica.livello.base"));
        livelloCertifica.addItem(Messages.getInstance().getProperty("UserAnagrafica.livello.avanzato"));
        livelloCertifica.addItem(Messages.getInstance().getProperty("UserAnagrafica.livello.soccorso"));
        livelloCertifica.addItem(Messages.getInstance().getProperty("UserAnagrafica.livello.diveMaster"));
        livelloCertifica.addItem(Messages.getInstance().getProperty("UserAnagrafica.livello.istruttore"));
        // The depth ranges take indices 1 to 5 and are not looked up in Messages, so they read the
        // same in every language.
        massimaProfondita.addItem("0 - 18 m");
        massimaProfondita.addItem("18 - 30 m");
        massimaProfondita.addItem("30 - 40 m");
        massimaProfondita.addItem("40 - 60 m");
        massimaProfondita.addItem("> 60 m");

        // Runs after the combos are filled, but it relabels only labels, borders and buttons; the
        // combo entries keep the text read above.
        updateLanguage();
        // Membership and organisation start unanswered, as -1 in the user info.
        groupDanMembro.clearSelection();
        groupDanOrganizzazione.clearSelection();
    }

    /**
     * Re-reads every label, border and button text from Messages, so it can be called again after
     * a language change; the organisation buttons and the combo entries are not set here.
     */
    public void updateLanguage() {
        title.setText(Messages.getInstance().getProperty("UserAnagrafica.title"));
        pannelloAnagrafica.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("UserAnagrafica.anagrafica")));
        pannelloBrevetto.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("UserAnagrafica.brevetto")));
        pannelloDan.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("UserAnagrafica.dan")));
        labelNome.setText(Messages.getInstance().getProperty("UserAnagrafica.nome"));
        labelCognome.setText(Messages.getInstance().getProperty("UserAnagrafica.cognome"));
        labelDataNascita.setText(Messages.getInstance().getProperty("UserAnagrafica.dataNascita"));
        labelSesso.setText(Messages.getInstance().getProperty("UserAnagrafica.sesso"));
        sesso0.setText(Messages.getInstance().getProperty("UserAnagrafica.sesso.maschio"));
        sesso1.setText(Messages.getInstance().getProperty("UserAnagrafica.sesso.femmina"));
        labelAltezza.setText(Messages.getInstance().getProperty("UserAnagrafica.altezza"));
        labelPeso.setText(Messages.getInstance().getProperty("UserAnagrafica.peso"));
        labelIndirizzo.setText(Messages.getInstance().getProperty("UserAnagrafica.indirizzo"));
        labelCitta.setText(Messages.getInstance().getProperty("UserAnagrafica.citta"));
        labelProvincia.setText(Messages.getInstance().getProperty("UserAnagrafica.provincia"));
        labelCap.setText(Messages.getInstance().getProperty("UserAnagrafica.cap"));
        labelNazione.setText(Messages.getInstance().getProperty("UserAnagrafica.nazione"));
        labelCodiceFiscale.setText(Messages.getInstance().getProperty("UserAnagrafica.codiceFiscale"));
        labelTelefono1.setText(Messages.getInstance().getProperty("UserAnagrafica.telefono1"));
        labelTelefono2.setText(Messages.getInstance().getProperty("UserAnagrafica.telefono2"));
        labelEmail.setText(Messages.getInstance().getProperty("UserAnagrafica.email"));
        labelAnnoCertificazione.setText(Messages.getInstance().getProperty("UserAnagrafica.annoCertificazione"));
        labelAnnoPrimaCertificazione.setText(Messages.getInstance().getProperty("UserAnagrafica.annoPrimaCertificazione"));
        labelSeriale.setText(Messages.getInstance().getProperty("UserAnagrafica.seriale"));
        labelAgenziaDidattica.setText(Messages.getInstance().getProperty("UserAnagrafica.agenziaDidattica"));
        labelLivelloCertifica.setText(Messages.getInstance().getProperty("UserAnagrafica.livelloCertifica"));
        labelMassimaProfondita.setText(Messages.getInstance().getProperty("UserAnagrafica.massimaProfondita"));
        labelDanMembro.setText(Messages.getInstance().getProperty("UserAnagrafica.danMembro"));
        danMembro0.setText(Messages.getInstance().getProperty("UserAnagrafica.si"));
        danMembro1.setText(Messages.getInstance().getProperty("UserAnagrafica.no"));
        labelDanOrganizzazione.setText(Messages.getInstance().getProperty("UserAnagrafica.danOrganizzazione"));
        labelDanNumeroDan.setText(Messages.getInstance().getProperty("UserAnagrafica.danNumeroDan"));
        labelDanCodiceBase.setText(Messages.getInstance().getProperty("UserAnagrafica.danCodiceBase"));
        labelDanCodiceRO.setText(Messages.getInstance().getProperty("UserAnagrafica.danCodiceRO"));
        labelDanCodiceRD.setText(Messages.getInstance().getProperty("UserAnagrafica.danCodiceRD"));
        buttonSalva.setText(Messages.getInstance().getProperty("UserAnagrafica.salva"));
    }

    /**
     * Checks the required fields (name, surname, birth date, height, weight, first telephone) and
     * the format of the optional telephone and email. Every check runs, so each wrong field turns
     * red at once.
     */
    public boolean valido() {
        // Each result is folded in with &= rather than &&, so one failing check does not stop the
        // ones after it.
        boolean ok = true;
        StringRequiredVerifier srv = new StringRequiredVerifier();
        ok &= srv.verify(anagraficaNome);
        ok &= srv.verify(anagraficaCognome);
        ok &= new DataVerifier(true).verify(anagraficaDataNascita);
        // Height and weight get the same bounds, 1 to 300, in the label's units of cm and kg; what
        // the bounds and the flag mean is decided inside RangeNumberVerifier.
        ok &= new RangeNumberVerifier(true, 1, 300).verify(anagraficaAltezza);
        ok &= new RangeNumberVerifier(true, 1, 300).verify(anagraficaPeso);
        PhoneVerifier pv = new PhoneVerifier();
        // The phone check runs first and colors a blank field red; only a well-formed or blank
        // number reaches the required check, so the two never color the field differently.
        ok &= pv.verify(anagraficaTelefono1, true) && srv.verify(anagraficaTelefono1);
        // The second phone and the email on the next line are checked for format only; no required
        // check runs on them.
        ok &= pv.verify(anagraficaTelefono2);
        ok &= new EmailVerifier().verify(anagraficaEmail);
        return ok;
    }

    /**
     * Writes the form into Controller.getUserInfo() and returns true. If valido fails, nothing is
     * written and false is returned.
     */
    public boolean salva() {
        // Validation comes before any setter, so a failed check leaves the user info exactly as it
        // was instead of half-updated.
        if (!valido()) {
            return false;
        }
        // Text fields are stored as typed, spaces included; only the birth date, height and weight
        // are trimmed.
        Controller.getUserInfo().setAnagraficaNome(anagraficaNome.getText());
        Controller.getUserInfo().setAnagraficaCognome(anagraficaCognome.getText());
        Controller.getUserInfo().setAnagraficaDataNascita(anagraficaDataNascita.getText().trim());
        // 0 is male and 1 female.
        Controller.getUserInfo().setAnagraficaSesso(sesso1.isSelected() ? 1 : 0);
        // Trimmed, because the DAN export parses them as whole numbers.
        Controller.getUserInfo().setAnagraficaAltezza(anagraficaAltezza.getText().trim());
        Controller.getUserInfo().setAnagraficaPeso(anagraficaPeso.getText().trim());
        Controller.getUserInfo().setAnagraficaIndirizzo(anagraficaIndirizzo.getText());
        Controller.getUserInfo().setAnagraficaCitta(anagraficaCitta.getText());
        Controller.getUserInfo().setAnagraficaProvincia(anagraficaProvincia.getText());
        Controller.getUserInfo().setAnagraficaCap(anagraficaCap.getText());
        Controller.getUserInfo().setAnagraficaNazione(anagraficaNazione.getText());
        Controller.getUserInfo().setAnagraficaCodiceFiscale(anagraficaCodiceFiscale.getText());
        Controller.getUserInfo().setAnagraficaTelefono1(anagraficaTelefono1.getText());
        Controller.getUserInfo().setAnagraficaTelefono2(anagraficaTelefono2.getText());
        Controller.getUserInfo().setAnagraficaEmail(anagraficaEmail.getText());

        // Values kept both as text and as index get both: the shown text (empty for the select
        // entry) and the combo index (-1 for the select entry, as the DAN export reads it).
        Controller.getUserInfo().setBrevettoAnnoCertificazioneInt(indice(annoCertificazione));
        // For index 51 the text is "2000"; for the select entry indice gives -1 and testo "".
        Controller.getUserInfo().setBrevettoAnnoCertificazione(testo(annoCertificazione));
        Controller.getUserInfo().setBrevettoAnnoPrimaCertificazioneInt(indice(annoPrimaCertificazione));
        Controller.getUserInfo().setBrevettoAnnoPrimaCertificazione(testo(annoPrimaCertificazione));
        // Choosing "18 - 30 m" stores index 2 and the text "18 - 30 m".
        Controller.getUserInfo().setBrevettoMassimaProfonditaInt(indice(massimaProfondita));
        Controller.getUserInfo().setBrevettoMassimaProfondita(testo(massimaProfondita));
        // The level keeps only its index, with no text copy, unlike the year and depth combos.
        Controller.getUserInfo().setBrevettoLivelloCertifica(indice(livelloCertifica));
        Controller.getUserInfo().setBrevettoSeriale(brevettoSeriale.getText());
        Controller.getUserInfo().setBrevettoAgenziaDidattica(brevettoAgenziaDidattica.getText());

        // 0 is yes and 1 no; -1 stays for an unanswered question.
        if (danMembro0.isSelected()) {
            Controller.getUserInfo().setDanMembro(0);
        } else if (danMembro1.isSelected()) {
            Controller.getUserInfo().setDanMembro(1);
        } else {
            // Reached when the group has no selection, as after the constructor or after a
            // loadInfo whose stored code was neither 0 nor 1.
            Controller.getUserInfo().setDanMembro(-1);
        }
        // 0 is DAN Europe and 1 DAN America.
        if (danOrganizzazione0.isSelected()) {
            Controller.getUserInfo().setDanOrganizzazione(0);
        } else if (danOrganizzazione1.isSelected()) {
            Controller.getUserInfo().setDanOrganizzazione(1);
        } else {
            Controller.getUserInfo().setDanOrganizzazione(-1);
        }
        // None of the DAN or certification fields is checked by valido, so these codes are stored
        // untrimmed and as typed.
        Controller.getUserInfo().setDanNumeroDan(danNumeroDan.getText());
        Controller.getUserInfo().setDanCodiceBase(danCodiceBase.getText());
        Controller.getUserInfo().setDanCodiceRO(danCodiceRO.getText());
        Controller.getUserInfo().setDanCodiceRD(danCodiceRD.getText());
        return true;
    }

    // The index of a combo, or -1 while the select entry is chosen.
    private int indice(JComboBox combo) {
        // getSelectedIndex is -1 when nothing is selected and 0 for the select entry; both come
        // out as -1. With 1950 chosen in a year combo the result is 1.
        return combo.getSelectedIndex() > 0 ? combo.getSelectedIndex() : -1;
    }

    // The shown text of a combo, or "" while the select entry is chosen.
    private String testo(JComboBox combo) {
        if (combo.getSelectedIndex() > 0) {
            // Only reached with a real entry selected, so getSelectedItem is not null here.
            return combo.getSelectedItem().toString();
        }
        return "";
    }

    /**
     * Fills the form from Controller.getUserInfo(). Codes that match no radio button leave the
     * group with no choice.
     */
    public void loadInfo() {
        anagraficaNome.setText(Controller.getUserInfo().getAnagraficaNome());
        anagraficaCognome.setText(Controller.getUserInfo().getAnagraficaCognome());
        // The date comes back as stored, which salva had trimmed.
        anagraficaDataNascita.setText(Controller.getUserInfo().getAnagraficaDataNascita());
        // Any code other than 1, -1 included, selects male, because this group has no unanswered
        // state.
        if (Controller.getUserInfo().getAnagraficaSesso() == 1) {
            sesso1.setSelected(true);
        } else {
            sesso0.setSelected(true);
        }
        anagraficaAltezza.setText(Controller.getUserInfo().getAnagraficaAltezza());
        anagraficaPeso.setText(Controller.getUserInfo().getAnagraficaPeso());
        anagraficaIndirizzo.setText(Controller.getUserInfo().getAnagraficaIndirizzo());
        anagraficaCitta.setText(Controller.getUserInfo().getAnagraficaCitta());
        anagraficaProvincia.setText(Controller.getUserInfo().getAnagraficaProvincia());
        anagraficaCap.setText(Controller.getUserInfo().getAnagraficaCap());
        anagraficaNazione.setText(Controller.getUserInfo().getAnagraficaNazione());
        anagraficaCodiceFiscale.setText(Controller.getUserInfo().getAnagraficaCodiceFiscale());
        anagraficaTelefono1.setText(Controller.getUserInfo().getAnagraficaTelefono1());
        anagraficaTelefono2.setText(Controller.getUserInfo().getAnagraficaTelefono2());
        anagraficaEmail.setText(Controller.getUserInfo().getAnagraficaEmail());

        // A stored -1 shows the select entry again.
        annoCertificazione.setSelectedIndex(Math.max(0, Controller.getUserInfo().getBrevettoAnnoCertificazioneInt()));
        // setSelectedIndex throws IllegalArgumentException for an index at or past the item count,
        // so a stored index must fit the lists built in the constructor: a depth above 5 or a
        // level above 6 fails here.
        annoPrimaCertificazione.setSelectedIndex(Math.max(0, Controller.getUserInfo().getBrevettoAnnoPrimaCertificazioneInt()));
        massimaProfondita.setSelectedIndex(Math.max(0, Controller.getUserInfo().getBrevettoMassimaProfonditaInt()));
        livelloCertifica.setSelectedIndex(Math.max(0, Controller.getUserInfo().getBrevettoLivelloCertifica()));
        brevettoSeriale.setText(Controller.getUserInfo().getBrevettoSeriale());
        brevettoAgenziaDidattica.setText(Controller.getUserInfo().getBrevettoAgenziaDidattica());

        // Cleared first because selecting one button only deselects its partner; for -1 or any
        // other code neither case runs, and without this the choice shown before would stay.
        groupDanMembro.clearSelection();
        switch (Controller.getUserInfo().getDanMembro()) {
            case 0:
                danMembro0.setSelected(true);
                break;
            case 1:
                danMembro1.setSelected(true);
                break;
        }
        // Cleared for the same reason as the membership group.
        groupDanOrganizzazione.clearSelection();
        switch (Controller.getUserInfo().getDanOrganizzazione()) {
            case 0:
                danOrganizzazione0.setSelected(true);
                break;
            case 1:
                danOrganizzazione1.setSelected(true);
                break;
        }
        danNumeroDan.setText(Controller.getUserInfo().getDanNumeroDan());
        danCodiceBase.setText(Controller.getUserInfo().getDanCodiceBase());
        danCodiceRO.setText(Controller.getUserInfo().getDanCodiceRO());
        danCodiceRD.setText(Controller.getUserInfo().getDanCodiceRD());
    }

    /**
     * Creates every widget with Italian default texts, most of which updateLanguage replaces,
     * wires the radio groups and lays out the three sections and the button.
     */
    private void initComponents() {

        groupSesso = new ButtonGroup();
        groupDanMembro = new ButtonGroup();
        groupDanOrganizzazione = new ButtonGroup();
        title = new JLabel();
        pannelloAnagrafica = new JPanel();
        pannelloBrevetto = new JPanel();
        pannelloDan = new JPanel();
        labelNome = new JLabel("Nome *");
        anagraficaNome = new JTextField(12);
        labelCognome = new JLabel("Cognome *");
        anagraficaCognome = new JTextField(12);
        labelDataNascita = new JLabel("Data di nascita (gg/mm/aaaa) *");
        anagraficaDataNascita = new JTextField(12);
        labelSesso = new JLabel("Sesso");
        sesso0 = new JRadioButton("Maschio");
        sesso1 = new JRadioButton("Femmina");
        labelAltezza = new JLabel("Altezza (cm) *");
        anagraficaAltezza = new JTextField(12);
        labelPeso = new JLabel("Peso (kg) *");
        anagraficaPeso = new JTextField(12);
        labelIndirizzo = new JLabel("Indirizzo");
        anagraficaIndirizzo = new JTextField(12);
        labelCitta = new JLabel("Città");
        anagraficaCitta = new JTextField(12);
        labelProvincia = new JLabel("Provincia");
        anagraficaProvincia = new JTextField(12);
        labelCap = new JLabel("CAP");
        anagraficaCap = new JTextField(12);
        labelNazione = new JLabel("Nazione");
        anagraficaNazione = new JTextField(12);
        labelCodiceFiscale = new JLabel("Codice fiscale");
        anagraficaCodiceFiscale = new JTextField(12);
        labelTelefono1 = new JLabel("Telefono (+39...) *");
        anagraficaTelefono1 = new JTextField(12);
        labelTelefono2 = new JLabel("Cellulare (+39...)");
        anagraficaTelefono2 = new JTextField(12);
        labelEmail = new JLabel("Email");
        anagraficaEmail = new JTextField(12);
        labelAnnoCertificazione = new JLabel("Anno certificazione");
        annoCertificazione = new JComboBox();
        labelAnnoPrimaCertificazione = new JLabel("Anno prima certificazione");
        annoPrimaCertificazione = new JComboBox();
        labelSeriale = new JLabel("Numero brevetto");
        brevettoSeriale = new JTextField(12);
        labelAgenziaDidattica = new JLabel("Agenzia didattica");
        brevettoAgenziaDidattica = new JTextField(12);
        labelLivelloCertifica = new JLabel("Livello di certificazione");
        livelloCertifica = new JComboBox();
        labelMassimaProfondita = new JLabel("Massima profondità certificata");
        massimaProfondita = new JComboBox();
        labelDanMembro = new JLabel("Membro DAN");
        danMembro0 = new JRadioButton("Sì");
        danMembro1 = new JRadioButton("No");
        labelDanOrganizzazione = new JLabel("Organizzazione");
        danOrganizzazione0 = new JRadioButton("DAN Europe");
        danOrganizzazione1 = new JRadioButton("DAN America");
        labelDanNumeroDan = new JLabel("Numero DAN");
        danNumeroDan = new JTextField(12);
        labelDanCodiceBase = new JLabel("Codice base");
        danCodiceBase = new JTextField(12);
        labelDanCodiceRO = new JLabel("Codice RO");
        danCodiceRO = new JTextField(12);
        labelDanCodiceRD = new JLabel("Codice RD");
        danCodiceRD = new JTextField(12);
        buttonSalva = new javax.swing.JButton();

        // Bold and four points larger than the label's default font.
        title.setFont(title.getFont().deriveFont(title.getFont().getStyle() | java.awt.Font.BOLD, title.getFont().getSize()+4));
        title.setText("Anagrafica");

        groupSesso.add(sesso0);
        groupSesso.add(sesso1);
        // Only the sex group gets a default; the two DAN groups start with no selection.
        sesso0.setSelected(true);
        groupDanMembro.add(danMembro0);
        groupDanMembro.add(danMembro1);
        groupDanOrganizzazione.add(danOrganizzazione0);
        groupDanOrganizzazione.add(danOrganizzazione1);

        // One-entry placeholder models; the constructor empties them with removeAllItems before
        // adding the real entries.
        annoCertificazione.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Seleziona" }));
        annoPrimaCertificazione.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Seleziona" }));
        livelloCertifica.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Seleziona" }));
        massimaProfondita.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Seleziona" }));

        pannelloAnagrafica.setBorder(BorderFactory.createTitledBorder("Dati anagrafici"));
        // Six columns, label then field three times; the sex row puts both radio buttons in one
        // cell through coppia, so it still has six entries like the other rows.
        layoutGriglia(pannelloAnagrafica, new JComponent[][] {
            {labelNome, anagraficaNome, labelCognome, anagraficaCognome, labelDataNascita, anagraficaDataNascita},
            {labelSesso, coppia(sesso0, sesso1), labelAltezza, anagraficaAltezza, labelPeso, anagraficaPeso},
            {labelIndirizzo, anagraficaIndirizzo, labelCitta, anagraficaCitta, labelProvincia, anagraficaProvincia},
            {labelCap, anagraficaCap, labelNazione, anagraficaNazione, labelCodiceFiscale, anagraficaCodiceFiscale},
            {labelTelefono1, anagraficaTelefono1, labelTelefono2, anagraficaTelefono2, labelEmail, anagraficaEmail}
        });

        pannelloBrevetto.setBorder(BorderFactory.createTitledBorder("Brevetto"));
        // Two columns, label and field, so the brevetto section is narrower than the personal-data
        // grid.
        layoutGriglia(pannelloBrevetto, new JComponent[][] {
            {labelAnnoCertificazione, annoCertificazione},
            {labelAnnoPrimaCertificazione, annoPrimaCertificazione},
            {labelSeriale, brevettoSeriale},
            {labelAgenziaDidattica, brevettoAgenziaDidattica},
            {labelLivelloCertifica, livelloCertifica},
            {labelMassimaProfondita, massimaProfondita}
        });

        pannelloDan.setBorder(BorderFactory.createTitledBorder("DAN"));
        layoutGriglia(pannelloDan, new JComponent[][] {
            {labelDanMembro, coppia(danMembro0, danMembro1)},
            {labelDanOrganizzazione, coppia(danOrganizzazione0, danOrganizzazione1)},
            {labelDanNumeroDan, danNumeroDan},
            {labelDanCodiceBase, danCodiceBase},
            {labelDanCodiceRO, danCodiceRO},
            {labelDanCodiceRD, danCodiceRD}
        });

        // Replaced by the translated text when the constructor calls updateLanguage.
        buttonSalva.setText("Salva");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // -1 and -2 are GroupLayout.DEFAULT_SIZE and PREFERRED_SIZE and 32767 is Short.MAX_VALUE,
        // so the sections stretch across the width, with the certification and DAN sections
        // sharing one row side by side.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(title, -1, 724, 32767)
                    .addComponent(pannelloAnagrafica, -1, -1, 32767)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(pannelloBrevetto, -1, -1, 32767)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pannelloDan, -1, -1, 32767))
                    .addComponent(buttonSalva, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        // Vertically each section keeps its preferred height and the last container gap takes the
        // extra space, so the form stays at the top of the panel.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(title)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pannelloAnagrafica, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pannelloBrevetto, -2, -1, -2)
                    .addComponent(pannelloDan, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonSalva)
                .addContainerGap(-1, 32767))
        );
    }

    // Two radio buttons side by side, to sit in one cell of the grid.
    private JPanel coppia(JRadioButton a, JRadioButton b) {
        // No gaps and left alignment, so the pair starts where the fields in the other cells
        // start.
        JPanel p = new JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        // Not opaque, so the titled section's background shows behind the buttons.
        p.setOpaque(false);
        // Moving the buttons into this panel does not change their ButtonGroup, which is
        // independent of the container.
        p.add(a);
        p.add(b);
        return p;
    }

    /**
     * Lays the components out in rows and columns: each column is as wide as its widest cell,
     * and the fields columns take the extra width.
     */
    private void layoutGriglia(JPanel panel, JComponent[][] righe) {
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        GroupLayout.SequentialGroup orizzontale = layout.createSequentialGroup();
        // The column count comes from the first row, so every row needs as many cells as the first
        // or righe[r][c] throws ArrayIndexOutOfBoundsException.
        for (int c = 0; c < righe[0].length; c++) {
            GroupLayout.ParallelGroup colonna = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            for (int r = 0; r < righe.length; r++) {
                // Even columns hold labels and stay at preferred width; odd columns hold fields
                // and may grow up to Short.MAX_VALUE, so extra width goes only to the fields.
                colonna.addComponent(righe[r][c], -2, -1, (c % 2 == 0) ? -2 : 32767);
            }
            orizzontale.addGroup(colonna);
        }
        GroupLayout.SequentialGroup verticale = layout.createSequentialGroup();
        for (int r = 0; r < righe.length; r++) {
            // Rows are centred, so a label sits level with a taller field or radio pair beside it.
            GroupLayout.ParallelGroup riga = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
            for (int c = 0; c < righe[r].length; c++) {
                // Each component goes into both a column group and a row group, since GroupLayout
                // needs every component in both dimensions.
                riga.addComponent(righe[r][c], -2, -1, -2);
            }
            verticale.addGroup(riga);
        }
        layout.setHorizontalGroup(orizzontale);
        layout.setVerticalGroup(verticale);
    }

    private ButtonGroup groupSesso;
    private ButtonGroup groupDanMembro;
    private ButtonGroup groupDanOrganizzazione;
    private JLabel title;
    private JPanel pannelloAnagrafica;
    private JPanel pannelloBrevetto;
    private JPanel pannelloDan;
    private JLabel labelNome;
    private JTextField anagraficaNome;
    private JLabel labelCognome;
    private JTextField anagraficaCognome;
    private JLabel labelDataNascita;
    private JTextField anagraficaDataNascita;
    private JLabel labelSesso;
    private JRadioButton sesso0;
    private JRadioButton sesso1;
    private JLabel labelAltezza;
    private JTextField anagraficaAltezza;
    private JLabel labelPeso;
    private JTextField anagraficaPeso;
    private JLabel labelIndirizzo;
    private JTextField anagraficaIndirizzo;
    private JLabel labelCitta;
    private JTextField anagraficaCitta;
    private JLabel labelProvincia;
    private JTextField anagraficaProvincia;
    private JLabel labelCap;
    private JTextField anagraficaCap;
    private JLabel labelNazione;
    private JTextField anagraficaNazione;
    private JLabel labelCodiceFiscale;
    private JTextField anagraficaCodiceFiscale;
    private JLabel labelTelefono1;
    private JTextField anagraficaTelefono1;
    private JLabel labelTelefono2;
    private JTextField anagraficaTelefono2;
    private JLabel labelEmail;
    private JTextField anagraficaEmail;
    private JLabel labelAnnoCertificazione;
    private JComboBox annoCertificazione;
    private JLabel labelAnnoPrimaCertificazione;
    private JComboBox annoPrimaCertificazione;
    private JLabel labelSeriale;
    private JTextField brevettoSeriale;
    private JLabel labelAgenziaDidattica;
    private JTextField brevettoAgenziaDidattica;
    private JLabel labelLivelloCertifica;
    private JComboBox livelloCertifica;
    private JLabel labelMassimaProfondita;
    private JComboBox massimaProfondita;
    private JLabel labelDanMembro;
    private JRadioButton danMembro0;
    private JRadioButton danMembro1;
    private JLabel labelDanOrganizzazione;
    private JRadioButton danOrganizzazione0;
    private JRadioButton danOrganizzazione1;
    private JLabel labelDanNumeroDan;
    private JTextField danNumeroDan;
    private JLabel labelDanCodiceBase;
    private JTextField danCodiceBase;
    private JLabel labelDanCodiceRO;
    private JTextField danCodiceRO;
    private JLabel labelDanCodiceRD;
    private JTextField danCodiceRD;
    /**
     * Public, and no listener is added in this class, so the code that owns the panel handles the
     * click.
     */
    public javax.swing.JButton buttonSalva;

}
