/*
 * Edits the location part of a dive record in a Swing panel: place names, GPS coordinates and
 * altitude, four single-choice groups (position, environment, visibility, current), weather texts
 * and a water-type combo. The constructor builds the widgets, may rebuild them for an 800x600
 * screen preference, then fills the combo, translates every label and wires the "other" radio
 * buttons to their free-text fields. loadInfo copies values from Controller.getDiveInfo() into the
 * widgets, and salva copies them back only after valido has checked every group and the combo.
 * Choices travel as indices: 0 upward for the selected button, -1 for none.
 */
package it.torleza.divelogger.view.dialog.details;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.model.Preferences;
import it.torleza.divelogger.utility.ButtonGroupVerifier;
import it.torleza.divelogger.utility.ComboVerifier;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Every widget is a field shared by initComponents, updateLayout, the listeners and the load, save
 * and check methods. updateLayout may reassign all of them, so anything that configures a widget
 * must run after both builders. Otherwise it configures an instance that valido, salva and
 * loadInfo no longer read.
 */
public class DetailsGps extends JPanel {

	/**
	 * The order of steps matters. The widgets must exist before the layout check, the layout check
	 * may replace them, and only then are the combo items, translated texts, cleared selections
	 * and radio listeners applied to the final instances.
	 */
	public DetailsGps() {
		// Creates every widget and the default stacked layout; without this call, every later line
		// would dereference null fields.
		initComponents();
		// With the 800x600 screen preference this discards the widgets just built and creates a
		// second, more compact set; any other preference changes nothing.
		updateLayout();
		// vengono aggiunte le informazioni nelle combo
		luogoAcqua.removeAllItems();
		// removeAllItems drops the two hard-coded water types from the builder's model, so the
		// localized prompt becomes item 0, ahead of the items updateLanguage appends.
		luogoAcqua.addItem(Messages.getInstance().getProperty("UserAnagrafica.seleziona"));

		// Besides replacing the Italian default texts, this appends the two localized water types.
		// That gives the combo the indices salva and loadInfo exchange: 0 for the prompt, 1 and 2
		// for the water types.
		updateLanguage();

		// Leaves each of the four groups with no selected button, so the form opens with no choice
		// made; salva maps a group left like this to -1.
		groupAmbiente.clearSelection();
		groupCorrente.clearSelection();
		groupPosizione.clearSelection();
		groupVisibilita.clearSelection();

		// aggiunto listener per rendere le opzioni "Altro" selezionabili come
		// l'utente ne ha bisogno
		luogoPosizione0.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// The first four position buttons share this handler. It disables and empties the
				// free-text field, so text typed for the last option does not stay visible under
				// another choice.
				optionPosizione();
			}
		});
		// luogoPosizione1 also carries the listener added by the builder; both run, but only this
		// one changes any state.
		luogoPosizione1.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				optionPosizione();
			}
		});
		luogoPosizione2.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				optionPosizione();
			}
		});
		luogoPosizione3.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				optionPosizione();
			}
		});
		luogoPosizione4.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Choosing the last option only enables the free-text field and keeps whatever
				// text is there, which is empty if another option was picked before.
				luogoPosizioneAltro.setEnabled(true);
			}
		});
		luogoAmbiente0.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// The environment group mirrors the position group: its first three buttons
				// disable and empty luogoAmbienteAltro through optionAmbiente.
				optionAmbiente();
			}
		});
		luogoAmbiente1.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				optionAmbiente();
			}
		});
		luogoAmbiente2.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				optionAmbiente();
			}
		});
		luogoAmbiente3.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Only the fourth environment button enables its free-text field, the same way
				// luogoPosizione4 does above.
				luogoAmbienteAltro.setEnabled(true);
			}
		});
	}

	/**
	 * This method is public but must run between initComponents and the rest of the constructor. A
	 * later call would create widgets that lack the combo items, translated texts and listeners
	 * the constructor adds afterwards, and salva, valido and loadInfo would then read those new
	 * instances.
	 */
	public void updateLayout() {
		// The null check comes first because calling equals on a missing preference would throw
		// NullPointerException. When the key is absent or holds any other value, the stacked
		// layout from initComponents is kept.
		if (Preferences.getInstance().getProperty("screen") != null) {
			if (Preferences.getInstance().getProperty("screen").equals("800x600")) {
				// Every field is reassigned, the groups included. The old widgets, their group
				// membership and the builder's listener on the old luogoPosizione1 are left
				// behind, so this block repeats all of the setup, not just the layout.
				groupPosizione = new ButtonGroup();
				groupAmbiente = new ButtonGroup();
				groupVisibilita = new ButtonGroup();
				groupCorrente = new ButtonGroup();
				title = new JLabel();
				pannelloGPS = new JPanel();
				longitudine = new JLabel();
				luogoGPSLat1 = new JTextField();
				luogoGPSLon1 = new JTextField();
				latitudine = new JLabel();
				altitudine = new JLabel();
				luogoAltitudine = new JTextField();
				pannelloPosizione = new JPanel();
				luogoPosizione0 = new JRadioButton();
				luogoPosizione1 = new JRadioButton();
				luogoPosizione2 = new JRadioButton();
				luogoPosizione3 = new JRadioButton();
				luogoPosizione4 = new JRadioButton();
				luogoPosizioneAltro = new JTextField();
				pannelloAmbiente = new JPanel();
				luogoAmbiente0 = new JRadioButton();
				luogoAmbiente1 = new JRadioButton();
				luogoAmbiente2 = new JRadioButton();
				luogoAmbiente3 = new JRadioButton();
				luogoAmbienteAltro = new JTextField();
				pannelloGenerale = new JPanel();
				luogoImmersione = new JLabel();
				luogoluogoImmersione = new JTextField();
				nazione = new JLabel();
				luogoNazione = new JTextField();
				regione = new JLabel();
				luogoRegione = new JTextField();
				provincia = new JLabel();
				luogoProvincia = new JTextField();
				citta = new JLabel();
				luogoCitta = new JTextField();
				porto = new JLabel();
				luogoPorto = new JTextField();
				pannelloVisibilita = new JPanel();
				luogoVisibilita0 = new JRadioButton();
				luogoVisibilita1 = new JRadioButton();
				luogoVisibilita2 = new JRadioButton();
				pannelloCorrente = new JPanel();
				luogoCorrente0 = new JRadioButton();
				luogoCorrente1 = new JRadioButton();
				luogoCorrente2 = new JRadioButton();
				pannelloMeteo = new JPanel();
				labelVento = new JLabel();
				labelAltezza = new JLabel();
				labelCondizioni = new JLabel();
				luogoMeteoVento = new JTextField();
				luogoMeteoAltezzaOnde = new JTextField();
				luogoMeteoCondizioniMarine = new JTextField();
				acqua = new JLabel();
				luogoAcqua = new JComboBox<>();
				salva = new JButton();

				// Keeps the current style bits, adds bold and enlarges the size by four points;
				// for example, a plain 12-point label font becomes 16-point bold.
				title.setFont(title.getFont().deriveFont(title.getFont().getStyle() | java.awt.Font.BOLD, title.getFont().getSize() + 4));
				// The Italian texts set in this block are defaults only; updateLanguage overwrites
				// every label, border title and button text afterwards.
				title.setText("Luogo Immersione");

				pannelloGPS.setBorder(BorderFactory.createTitledBorder("Coordinate GPS"));

				longitudine.setText("Longitudine:");

				// Latitude and longitude both start as "41" and altitude as "0". updateLanguage
				// leaves these values alone, so they stay until loadInfo replaces them.
				luogoGPSLat1.setText("41");

				luogoGPSLon1.setText("41");

				latitudine.setText("Latitudine:");

				altitudine.setText("Altitudine (SLM):");

				luogoAltitudine.setText("0");

				GroupLayout pannelloGPSLayout = new GroupLayout(pannelloGPS);
				pannelloGPS.setLayout(pannelloGPSLayout);
				// Builds two columns: labels with a preferred width of 96 (altitude takes its own
				// width) and fields with a preferred width of 110. Each can grow to
				// Short.MAX_VALUE between the container gaps on both sides.
				pannelloGPSLayout.setHorizontalGroup(pannelloGPSLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(pannelloGPSLayout.createSequentialGroup().addContainerGap()
								.addGroup(pannelloGPSLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(latitudine, GroupLayout.DEFAULT_SIZE, 96, Short.MAX_VALUE)
										.addComponent(longitudine, GroupLayout.DEFAULT_SIZE, 96, Short.MAX_VALUE)
										.addComponent(altitudine, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(pannelloGPSLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(luogoAltitudine, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
										.addGroup(GroupLayout.Alignment.TRAILING, pannelloGPSLayout.createSequentialGroup()
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(luogoGPSLat1, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE))
										.addComponent(luogoGPSLon1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE))
								.addContainerGap()));
				// Rows run latitude, longitude, altitude, with a fixed 9-pixel gap after the first
				// row and no leading container gap. The trailing gap prefers 27 pixels but can
				// grow, so it absorbs any extra panel height.
				pannelloGPSLayout.setVerticalGroup(pannelloGPSLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(pannelloGPSLayout.createSequentialGroup()
								.addGroup(pannelloGPSLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(luogoGPSLat1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(latitudine, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
								.addGap(9, 9, 9)
								.addGroup(pannelloGPSLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(luogoGPSLon1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(longitudine, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(pannelloGPSLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(altitudine)
										.addComponent(luogoAltitudine, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addContainerGap(27, Short.MAX_VALUE)));

				// Titled borders set here are placeholders; updateLanguage installs new borders
				// with localized titles.
				pannelloPosizione.setBorder(BorderFactory.createTitledBorder("Posizione"));

				groupPosizione.add(luogoPosizione0);
				luogoPosizione0.setText("Spiaggia/Riva");

				groupPosizione.add(luogoPosizione1);
				luogoPosizione1.setText("Piccola barca");
				// The builder's handler for this button has an empty body; the constructor's own
				// listener, added later, is the one that reacts to it.
				luogoPosizione1.addActionListener(new java.awt.event.ActionListener() {

					@Override
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						luogoPosizione1ActionPerformed(evt);
					}
				});

				groupPosizione.add(luogoPosizione2);
				luogoPosizione2.setText("Barca a noleggio");

				groupPosizione.add(luogoPosizione3);
				luogoPosizione3.setText("Crociera");

				groupPosizione.add(luogoPosizione4);
				luogoPosizione4.setText("Altro");

				GroupLayout pannelloPosizioneLayout = new GroupLayout(pannelloPosizione);
				pannelloPosizione.setLayout(pannelloPosizioneLayout);
				// Arranges the first four position buttons in a two-by-two grid, with buttons 0
				// and 2 in the left column and 1 and 3 in the right, 19 pixels apart. The last
				// option and its 168-pixel text field sit on a row below, and the trailing gap
				// prefers 138 pixels and can grow.
				pannelloPosizioneLayout.setHorizontalGroup(pannelloPosizioneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(pannelloPosizioneLayout.createSequentialGroup().addContainerGap()
								.addGroup(pannelloPosizioneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(pannelloPosizioneLayout.createSequentialGroup()
												.addGroup(pannelloPosizioneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(luogoPosizione0)
														.addComponent(luogoPosizione2))
												.addGap(19, 19, 19)
												.addGroup(pannelloPosizioneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(luogoPosizione3)
														.addComponent(luogoPosizione1)))
										.addGroup(pannelloPosizioneLayout.createSequentialGroup()
												.addComponent(luogoPosizione4)
												.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
												.addComponent(luogoPosizioneAltro, GroupLayout.PREFERRED_SIZE, 168, GroupLayout.PREFERRED_SIZE)))
								.addContainerGap(138, Short.MAX_VALUE)));
				// Vertically, the rows pair 0 with 1 and 2 with 3 on shared baselines, followed by
				// the last-option row; the final gap takes any spare height.
				pannelloPosizioneLayout.setVerticalGroup(pannelloPosizioneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(pannelloPosizioneLayout.createSequentialGroup()
								.addGroup(pannelloPosizioneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(luogoPosizione0)
										.addComponent(luogoPosizione1))
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(pannelloPosizioneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(luogoPosizione2)
										.addComponent(luogoPosizione3))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(pannelloPosizioneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(luogoPosizione4)
										.addComponent(luogoPosizioneAltro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

				pannelloAmbiente.setBorder(BorderFactory.createTitledBorder("Ambiente"));

				groupAmbiente.add(luogoAmbiente0);
				luogoAmbiente0.setText("Oceano/Mare");

				groupAmbiente.add(luogoAmbiente1);
				luogoAmbiente1.setText("Grotta/Caverna");

				groupAmbiente.add(luogoAmbiente2);
				luogoAmbiente2.setText("Sotto ghiaccio");

				groupAmbiente.add(luogoAmbiente3);
				luogoAmbiente3.setText("Altro");

				GroupLayout pannelloAmbienteLayout = new GroupLayout(pannelloAmbiente);
				pannelloAmbiente.setLayout(pannelloAmbienteLayout);
				// Environment options 0 and 1 share the first row, 18 pixels apart. Option 2 sits
				// alone, and option 3 is followed by its 179-pixel text field.
				pannelloAmbienteLayout.setHorizontalGroup(pannelloAmbienteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(pannelloAmbienteLayout.createSequentialGroup().addContainerGap()
								.addGroup(pannelloAmbienteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(pannelloAmbienteLayout.createSequentialGroup()
												.addComponent(luogoAmbiente0)
												.addGap(18, 18, 18).addComponent(luogoAmbiente1))
										.addComponent(luogoAmbiente2)
										.addGroup(pannelloAmbienteLayout.createSequentialGroup()
												.addComponent(luogoAmbiente3)
												.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
												.addComponent(luogoAmbienteAltro, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)))
								.addContainerGap(103, Short.MAX_VALUE)));
				// Rows that hold two widgets are baseline-aligned, and the trailing gap prefers 16
				// pixels but grows with spare height.
				pannelloAmbienteLayout.setVerticalGroup(pannelloAmbienteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(pannelloAmbienteLayout.createSequentialGroup()
								.addGroup(pannelloAmbienteLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(luogoAmbiente0)
										.addComponent(luogoAmbiente1))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(luogoAmbiente2)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(pannelloAmbienteLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(luogoAmbiente3)
										.addComponent(luogoAmbienteAltro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addContainerGap(16, Short.MAX_VALUE)));

				pannelloGenerale.setBorder(BorderFactory.createTitledBorder("Informazioni Generali"));

				luogoImmersione.setText("Luogo d'immersione:");

				nazione.setText("Nazione");
				// Setting minimum, preferred and maximum to the same 70 by 30 gives these three
				// labels a fixed size hint. The groups below may still override the maximum, and
				// linkSize aligns their widths with the other labels.
				nazione.setMaximumSize(new Dimension(70, 30));
				nazione.setMinimumSize(new Dimension(70, 30));
				nazione.setPreferredSize(new Dimension(70, 30));

				regione.setText("Regione");
				regione.setMaximumSize(new Dimension(70, 30));
				regione.setMinimumSize(new Dimension(70, 30));
				regione.setPreferredSize(new Dimension(70, 30));

				provincia.setText("Provincia");
				provincia.setMaximumSize(new Dimension(70, 30));
				provincia.setMinimumSize(new Dimension(70, 30));
				provincia.setPreferredSize(new Dimension(70, 30));

				citta.setText("Città");

				porto.setText("Porto");

				GroupLayout pannelloGeneraleLayout = new GroupLayout(pannelloGenerale);
				pannelloGenerale.setLayout(pannelloGeneraleLayout);
				// Builds four columns: the left labels, their fields (luogoNazione at a preferred
				// width of 113), the right labels, and the right fields with preferred widths of
				// 150 and 156 that stretch to fill the panel.
				pannelloGeneraleLayout.setHorizontalGroup(pannelloGeneraleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(pannelloGeneraleLayout.createSequentialGroup().addContainerGap()
								.addGroup(pannelloGeneraleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(regione, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(nazione, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(provincia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(pannelloGeneraleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(luogoProvincia)
										.addComponent(luogoRegione)
										.addComponent(luogoNazione, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(pannelloGeneraleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(porto, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(citta, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE)
										.addComponent(luogoImmersione))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(pannelloGeneraleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(luogoluogoImmersione)
										.addComponent(luogoPorto, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
										.addComponent(luogoCitta, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE))
								.addContainerGap()));

				// Gives the six labels one shared width, the largest preferred width among them,
				// so both label columns have equal width and the field columns begin at matching
				// offsets.
				pannelloGeneraleLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]{citta, luogoImmersione, nazione, porto, provincia, regione});

				// Builds three rows: nation with city, region with port, and province with dive
				// site. The fixed heights here (19, 22, 26, 28 and 30 pixels) differ from the
				// stacked layout, which links the label heights instead.
				pannelloGeneraleLayout.setVerticalGroup(pannelloGeneraleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(pannelloGeneraleLayout.createSequentialGroup()
								.addGroup(pannelloGeneraleLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(nazione, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
										.addComponent(luogoNazione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(citta, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
										.addComponent(luogoCitta, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(pannelloGeneraleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(pannelloGeneraleLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(porto, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
												.addComponent(luogoPorto, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
										.addComponent(regione, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
										.addComponent(luogoRegione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(pannelloGeneraleLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(provincia, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
										.addComponent(luogoProvincia, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
										.addComponent(luogoImmersione, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
										.addComponent(luogoluogoImmersione, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
								.addContainerGap()));

				pannelloVisibilita.setBorder(BorderFactory.createTitledBorder("Visibilità"));

				groupVisibilita.add(luogoVisibilita0);
				luogoVisibilita0.setText("> 10 mt");

				groupVisibilita.add(luogoVisibilita1);
				luogoVisibilita1.setText("3/10 mt");

				groupVisibilita.add(luogoVisibilita2);
				luogoVisibilita2.setText("< 3 mt");

				GroupLayout pannelloVisibilitaLayout = new GroupLayout(pannelloVisibilita);
				pannelloVisibilita.setLayout(pannelloVisibilitaLayout);
				// Unlike the stacked layout, the three visibility buttons sit side by side in one
				// row, separated by unrelated-component gaps.
				pannelloVisibilitaLayout.setHorizontalGroup(pannelloVisibilitaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(pannelloVisibilitaLayout.createSequentialGroup().addContainerGap()
								.addComponent(luogoVisibilita0)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(luogoVisibilita1)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(luogoVisibilita2)
								.addContainerGap(25, Short.MAX_VALUE)));
				// All three buttons share a baseline, and the growable 59-pixel gap below fills
				// the height that the row of panels gives them.
				pannelloVisibilitaLayout.setVerticalGroup(pannelloVisibilitaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(pannelloVisibilitaLayout.createSequentialGroup()
								.addGroup(pannelloVisibilitaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(luogoVisibilita0)
										.addComponent(luogoVisibilita1)
										.addComponent(luogoVisibilita2))
								.addContainerGap(59, Short.MAX_VALUE)));

				pannelloCorrente.setBorder(BorderFactory.createTitledBorder("Corrente"));

				groupCorrente.add(luogoCorrente0);
				luogoCorrente0.setText("Niente");

				groupCorrente.add(luogoCorrente1);
				luogoCorrente1.setText("Leggera");

				groupCorrente.add(luogoCorrente2);
				luogoCorrente2.setText("Forte");

				GroupLayout pannelloCorrenteLayout = new GroupLayout(pannelloCorrente);
				pannelloCorrente.setLayout(pannelloCorrenteLayout);
				// The current buttons also form one row; the gap between the second and third is
				// the smaller related kind, while the gap between the first two is unrelated.
				pannelloCorrenteLayout.setHorizontalGroup(pannelloCorrenteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(pannelloCorrenteLayout.createSequentialGroup().addContainerGap()
								.addComponent(luogoCorrente0)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(luogoCorrente1)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(luogoCorrente2)
								.addContainerGap(17, Short.MAX_VALUE)));
				pannelloCorrenteLayout.setVerticalGroup(pannelloCorrenteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(pannelloCorrenteLayout.createSequentialGroup()
								.addGroup(pannelloCorrenteLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(luogoCorrente0)
										.addComponent(luogoCorrente1)
										.addComponent(luogoCorrente2))
								.addContainerGap(59, Short.MAX_VALUE)));

				pannelloMeteo.setBorder(BorderFactory.createTitledBorder("Meteo"));

				labelVento.setText("Vento:");

				labelAltezza.setText("Altezza Onde");

				labelCondizioni.setText("Condizioni Marine");

				acqua.setText("Acqua:");

				// The constructor discards this model with removeAllItems, so Dolce and Salata
				// here are replaced before the panel is shown.
				luogoAcqua.setModel(new DefaultComboBoxModel<>(new String[]{"Dolce", "Salata"}));

				GroupLayout pannelloMeteoLayout = new GroupLayout(pannelloMeteo);
				pannelloMeteo.setLayout(pannelloMeteoLayout);
				// The label column is a non-resizable parallel group, so all four labels take the
				// same width. The wind and wave-height fields follow an unrelated gap, while the
				// combo and sea-condition field follow a fixed 10-pixel gap, with preferred widths
				// of 104 and 106. The combo's minimum of 0 lets it shrink below its preferred
				// width.
				pannelloMeteoLayout.setHorizontalGroup(pannelloMeteoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(pannelloMeteoLayout.createSequentialGroup().addContainerGap()
								.addGroup(pannelloMeteoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
										.addComponent(acqua, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(labelVento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(labelAltezza, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(labelCondizioni, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addGroup(pannelloMeteoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(pannelloMeteoLayout.createSequentialGroup()
												.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
												.addGroup(pannelloMeteoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(luogoMeteoVento, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE)
														.addComponent(luogoMeteoAltezzaOnde, GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE)))
										.addGroup(pannelloMeteoLayout.createSequentialGroup()
												.addGap(10, 10, 10)
												.addGroup(pannelloMeteoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(luogoAcqua, GroupLayout.Alignment.TRAILING, 0, 106, Short.MAX_VALUE)
														.addComponent(luogoMeteoCondizioniMarine, GroupLayout.DEFAULT_SIZE, 106, Short.MAX_VALUE))))
								.addContainerGap()));
				// The gap above the water row is the only one allowed to grow, so extra height
				// pushes the water label and combo to the bottom of the panel. There is no
				// container gap at the top or bottom.
				pannelloMeteoLayout.setVerticalGroup(pannelloMeteoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(pannelloMeteoLayout.createSequentialGroup()
								.addGroup(pannelloMeteoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(labelVento)
										.addComponent(luogoMeteoVento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(pannelloMeteoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(labelAltezza)
										.addComponent(luogoMeteoAltezzaOnde, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(pannelloMeteoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(labelCondizioni)
										.addComponent(luogoMeteoCondizioniMarine, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(pannelloMeteoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(acqua, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
										.addComponent(luogoAcqua, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));

				// Placeholder text; updateLanguage sets the localized caption.
				salva.setText("Salva");

				// The outer layout attaches to this panel itself and replaces the layout the
				// builder set. Its rows are the title, general info beside GPS, position beside
				// environment, visibility with current and weather, and the save button aligned
				// right.
				GroupLayout layout = new GroupLayout(this);
				this.setLayout(layout);
				layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup().addContainerGap()
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(layout.createSequentialGroup()
												.addComponent(pannelloPosizione, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(pannelloAmbiente, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addGroup(layout.createSequentialGroup()
												.addComponent(pannelloVisibilita, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(pannelloCorrente, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(pannelloMeteo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
												.addComponent(pannelloGenerale, GroupLayout.DEFAULT_SIZE, 521, Short.MAX_VALUE)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(pannelloGPS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addComponent(title, GroupLayout.DEFAULT_SIZE, 775, Short.MAX_VALUE)
										.addComponent(salva, GroupLayout.Alignment.TRAILING))
								.addContainerGap()));

				// The paired panels sit in non-resizable parallel groups while each panel can
				// stretch to Short.MAX_VALUE, so each pair is drawn at one height, the taller
				// one's preferred height. The stacked layout gets the same effect through
				// linkSize, and here there is no container gap above the title.
				layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
								.addComponent(title)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
										.addComponent(pannelloGPS, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(pannelloGenerale, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
										.addComponent(pannelloAmbiente, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(pannelloPosizione, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(pannelloMeteo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
												.addComponent(pannelloCorrente, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(pannelloVisibilita, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(salva)
								.addContainerGap()));
			} //Different layout if the resolution is different
		}
	}

	/**
	 * Called from the first four position buttons; setting the text to empty means the free text
	 * is discarded, not just hidden, when another option is chosen.
	 */
	public void optionPosizione() {
		luogoPosizioneAltro.setEnabled(false);
		luogoPosizioneAltro.setText("");
	}

	/**
	 * The counterpart for the environment group, called by its first three buttons.
	 */
	public void optionAmbiente() {
		luogoAmbienteAltro.setEnabled(false);
		luogoAmbienteAltro.setText("");
	}

	/**
	 * Reads every text from Messages. Combo items are appended, not replaced: the constructor
	 * calls this once, right after adding the prompt, which yields indices 0 to 2, and each
	 * further call appends two more entries.
	 */
	public void updateLanguage() {
		luogoAcqua.addItem(Messages.getInstance().getProperty("Details.gps.informazioniGenerali.acqua.dolce"));
		luogoAcqua.addItem(Messages.getInstance().getProperty("Details.gps.informazioniGenerali.acqua.salata"));

		// Replaces the Italian defaults from the builders; the values in the coordinate and
		// altitude fields are left untouched.
		title.setText(Messages.getInstance().getProperty("Details.gps.title"));
		salva.setText(Messages.getInstance().getProperty("Details.gps.save"));

		// Each panel gets a brand-new titled border rather than having its existing title changed.
		pannelloGenerale.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Details.gps.informazioniGenerali")));
		pannelloGPS.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Details.gps.coordinate")));
		pannelloPosizione.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Details.gps.posizione")));
		pannelloAmbiente.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Details.gps.ambiente")));
		pannelloVisibilita.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Details.gps.visibilita")));
		pannelloCorrente.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Details.gps.corrente")));
		pannelloMeteo.setBorder(BorderFactory.createTitledBorder(Messages.getInstance().getProperty("Details.gps.meteo")));

		luogoImmersione.setText(Messages.getInstance().getProperty("Details.gps.informazioniGenerali.luogoImmersione"));
		nazione.setText(Messages.getInstance().getProperty("Details.gps.informazioniGenerali.nazione"));
		regione.setText(Messages.getInstance().getProperty("Details.gps.informazioniGenerali.regione"));
		provincia.setText(Messages.getInstance().getProperty("Details.gps.informazioniGenerali.provincia"));
		citta.setText(Messages.getInstance().getProperty("Details.gps.informazioniGenerali.citta"));
		porto.setText(Messages.getInstance().getProperty("Details.gps.informazioniGenerali.porto"));
		altitudine.setText(Messages.getInstance().getProperty("Details.gps.informazioniGenerali.altitudine"));
		acqua.setText(Messages.getInstance().getProperty("Details.gps.informazioniGenerali.acqua"));
		luogoPosizione0.setText(Messages.getInstance().getProperty("Details.gps.posizione.spiaggiaRiva"));
		luogoPosizione1.setText(Messages.getInstance().getProperty("Details.gps.posizione.piccolaBarca"));
		luogoPosizione2.setText(Messages.getInstance().getProperty("Details.gps.posizione.barcaNoleggio"));
		luogoPosizione3.setText(Messages.getInstance().getProperty("Details.gps.posizione.crociera"));
		luogoPosizione4.setText(Messages.getInstance().getProperty("Details.gps.posizione.altro"));
		// The three visibility keys go to the buttons in display order, largest range first,
		// matching the 0, 1 and 2 codes that salva stores.
		luogoVisibilita0.setText(Messages.getInstance().getProperty("Details.gps.visibilita.mt10"));
		luogoVisibilita1.setText(Messages.getInstance().getProperty("Details.gps.visibilita.mt3-10"));
		luogoVisibilita2.setText(Messages.getInstance().getProperty("Details.gps.visibilita.mt3"));
		luogoCorrente0.setText(Messages.getInstance().getProperty("Details.gps.corrente.niente"));
		luogoCorrente1.setText(Messages.getInstance().getProperty("Details.gps.corrente.leggera"));
		luogoCorrente2.setText(Messages.getInstance().getProperty("Details.gps.corrente.forte"));
		labelVento.setText(Messages.getInstance().getProperty("Details.gps.meteo.vento"));
		labelAltezza.setText(Messages.getInstance().getProperty("Details.gps.meteo.altezzaOnde"));
		labelCondizioni.setText(Messages.getInstance().getProperty("Details.gps.meteo.condizioniMarine"));
		// The environment keys follow button order 0 to 3, the last being the option that enables
		// luogoAmbienteAltro.
		luogoAmbiente0.setText(Messages.getInstance().getProperty("Details.gps.ambiente.oceanoMare"));
		luogoAmbiente1.setText(Messages.getInstance().getProperty("Details.gps.ambiente.grottaCaverna"));
		luogoAmbiente2.setText(Messages.getInstance().getProperty("Details.gps.ambiente.sottoGhiaccio"));
		luogoAmbiente3.setText(Messages.getInstance().getProperty("Details.gps.ambiente.altro"));
		latitudine.setText(Messages.getInstance().getProperty("Details.gps.coordinate.latitudine"));
		longitudine.setText(Messages.getInstance().getProperty("Details.gps.coordinate.longitudine"));
	}

	// verifica che ogni gruppo di opzioni e la combo dell'acqua abbiano una selezione
	public boolean valido() {
		// Starts true and is ANDed with each check, so the result is true only if all five checks
		// pass.
		boolean ok = true;
		ButtonGroupVerifier bgb = new ButtonGroupVerifier();
		// The &= operator does not short-circuit, so each later verifier call still runs after an
		// earlier one returns false.
		ok &= bgb.verify(groupPosizione);
		ok &= bgb.verify(groupAmbiente);
		ok &= bgb.verify(groupVisibilita);
		ok &= bgb.verify(groupCorrente);

		// A new ComboVerifier is made for each call; what counts as a valid water selection,
		// including whether the prompt at index 0 passes, is decided inside it.
		ok &= new ComboVerifier().verify(luogoAcqua);

		return ok;
	}

	/**
	 * Writes the form into Controller.getDiveInfo() field by field and returns true. When valido
	 * fails it writes nothing and returns false, without saying which check failed.
	 */
	public boolean salva() {
		if (valido()) {
			Controller.getDiveInfo().setLuogoluogoImmersione(luogoluogoImmersione.getText());
			Controller.getDiveInfo().setLuogoNazione(luogoNazione.getText());
			Controller.getDiveInfo().setLuogoRegione(luogoRegione.getText());
			Controller.getDiveInfo().setLuogoProvincia(luogoProvincia.getText());
			Controller.getDiveInfo().setLuogoCitta(luogoCitta.getText());
			Controller.getDiveInfo().setLuogoPorto(luogoPorto.getText());
			Controller.getDiveInfo().setLuogoAltitudine(luogoAltitudine.getText());

			// Stores the raw combo index, not the text. After the constructor, 1 and 2 are the
			// water types, 0 is the prompt and -1 means no selection, and loadInfo feeds the same
			// number back into setSelectedIndex.
			Controller.getDiveInfo().setLuogoAcqua(luogoAcqua.getSelectedIndex());

			// Each group becomes the index of its selected button, and the first match wins. A
			// ButtonGroup keeps at most one button selected, so at most one branch can match; for
			// example, with luogoPosizione2 selected the record gets 2.
			if (luogoPosizione0.isSelected()) {
				Controller.getDiveInfo().setLuogoPosizione(0);
			} else if (luogoPosizione1.isSelected()) {
				Controller.getDiveInfo().setLuogoPosizione(1);
			} else if (luogoPosizione2.isSelected()) {
				Controller.getDiveInfo().setLuogoPosizione(2);
			} else if (luogoPosizione3.isSelected()) {
				Controller.getDiveInfo().setLuogoPosizione(3);
			} else if (luogoPosizione4.isSelected()) {
				Controller.getDiveInfo().setLuogoPosizione(4);
				// The free text is written only with the last option. Any other choice leaves the
				// text already stored in the record unchanged, even though the field on screen was
				// emptied.
				Controller.getDiveInfo().setLuogoPosizioneAltro(luogoPosizioneAltro.getText());
			} else {
				// -1 records that no position button is selected; loadInfo clicks nothing for it.
				Controller.getDiveInfo().setLuogoPosizione(-1);
			}

			// Visibility uses the same scheme: 0, 1 or 2 for the selected button and -1 for none.
			if (luogoVisibilita0.isSelected()) {
				Controller.getDiveInfo().setLuogoVisibilita(0);
			} else if (luogoVisibilita1.isSelected()) {
				Controller.getDiveInfo().setLuogoVisibilita(1);
			} else if (luogoVisibilita2.isSelected()) {
				Controller.getDiveInfo().setLuogoVisibilita(2);
			} else {
				Controller.getDiveInfo().setLuogoVisibilita(-1);
			}

			// Current follows the same 0 to 2 scheme, with -1 for no selection.
			if (luogoCorrente0.isSelected()) {
				Controller.getDiveInfo().setLuogoCorrente(0);
			} else if (luogoCorrente1.isSelected()) {
				Controller.getDiveInfo().setLuogoCorrente(1);
			} else if (luogoCorrente2.isSelected()) {
				Controller.getDiveInfo().setLuogoCorrente(2);
			} else {
				Controller.getDiveInfo().setLuogoCorrente(-1);
			}

			// Environment codes run 0 to 3, and 3 also stores luogoAmbienteAltro's text, mirroring
			// the position group.
			if (luogoAmbiente0.isSelected()) {
				Controller.getDiveInfo().setLuogoAmbiente(0);
			} else if (luogoAmbiente1.isSelected()) {
				Controller.getDiveInfo().setLuogoAmbiente(1);
			} else if (luogoAmbiente2.isSelected()) {
				Controller.getDiveInfo().setLuogoAmbiente(2);
			} else if (luogoAmbiente3.isSelected()) {
				Controller.getDiveInfo().setLuogoAmbiente(3);
				Controller.getDiveInfo().setLuohoAmbienteAltro(luogoAmbienteAltro.getText());
			} else {
				Controller.getDiveInfo().setLuogoAmbiente(-1);
			}

			// Weather, altitude and coordinates are stored as raw text without parsing, so a
			// non-numeric latitude is saved exactly as typed.
			Controller.getDiveInfo().setLuogoMeteoVento(luogoMeteoVento.getText());
			Controller.getDiveInfo().setLuogoMeteoAltezza(luogoMeteoAltezzaOnde.getText());
			Controller.getDiveInfo().setLuogoMeteoCondizioniMarine(luogoMeteoCondizioniMarine.getText());

			Controller.getDiveInfo().setLuogoGPSLat1(luogoGPSLat1.getText());
			Controller.getDiveInfo().setLuogoGPSLon1(luogoGPSLon1.getText());

			return true;
		}
		return false;
	}

	/**
	 * Copies every stored value into the widgets without any check. It does not clear the button
	 * groups first, so a group whose stored code matches no case keeps its current selection.
	 */
	public void loadInfo() {
		// JTextComponent.setText treats null as a request to delete the old text, so a missing
		// value shows as an empty field.
		luogoluogoImmersione.setText(Controller.getDiveInfo().getLuogoluogoImmersione());
		luogoNazione.setText(Controller.getDiveInfo().getLuogoNazione());
		luogoRegione.setText(Controller.getDiveInfo().getLuogoRegione());
		luogoProvincia.setText(Controller.getDiveInfo().getLuogoProvincia());
		luogoCitta.setText(Controller.getDiveInfo().getLuogoCitta());
		luogoPorto.setText(Controller.getDiveInfo().getLuogoPorto());
		luogoAltitudine.setText(Controller.getDiveInfo().getLuogoAltitudine());

		// setSelectedIndex accepts -1, which clears the selection, and throws
		// IllegalArgumentException for anything below -1 or at or beyond the item count, which is
		// 3 after the constructor.
		luogoAcqua.setSelectedIndex(Controller.getDiveInfo().getLuogoAcqua());

		// Buttons are restored with doClick rather than setSelected so their action listeners run:
		// clicking option 4 enables luogoPosizioneAltro, while options 0 to 3 disable and empty
		// it.
		switch (Controller.getDiveInfo().getLuogoPosizione()) {
			case 0:
				luogoPosizione0.doClick();
				break;
			case 1:
				luogoPosizione1.doClick();
				break;
			case 2:
				luogoPosizione2.doClick();
				break;
			case 3:
				luogoPosizione3.doClick();
				break;
			case 4:
				luogoPosizione4.doClick();
				break;
			// Codes outside 0 to 4, including the -1 that salva writes for no selection, click
			// nothing.
			default:
				break;
		}
		// This must follow the switch, because a doClick on options 0 to 3 empties the field and
		// would wipe text set earlier. The text is restored even when the field stays disabled.
		luogoPosizioneAltro.setText(Controller.getDiveInfo().getLuogoPosizioneAltro());

		// Visibility codes 0 to 2 click the matching button; this class attaches no listeners to
		// these buttons, so only the selection changes.
		switch (Controller.getDiveInfo().getLuogoVisibilita()) {
			case 0:
				luogoVisibilita0.doClick();
				break;
			case 1:
				luogoVisibilita1.doClick();
				break;
			case 2:
				luogoVisibilita2.doClick();
				break;
			default:
				break;
		}

		switch (Controller.getDiveInfo().getLuogoCorrente()) {
			case 0:
				luogoCorrente0.doClick();
				break;
			case 1:
				luogoCorrente1.doClick();
				break;
			case 2:
				luogoCorrente2.doClick();
				break;
			default:
				break;
		}

		// Environment restore mirrors position: clicking 3 enables luogoAmbienteAltro, and 0 to 2
		// disable and empty it.
		switch (Controller.getDiveInfo().getLuogoAmbiente()) {
			case 0:
				luogoAmbiente0.doClick();
				break;
			case 1:
				luogoAmbiente1.doClick();
				break;
			case 2:
				luogoAmbiente2.doClick();
				break;
			case 3:
				luogoAmbiente3.doClick();
				break;
			default:
				break;
		}
		// This also follows its switch, so the restored text survives the clearing done by
		// optionAmbiente.
		luogoAmbienteAltro.setText(Controller.getDiveInfo().getLuohoAmbienteAltro());

		luogoMeteoVento.setText(Controller.getDiveInfo().getLuogoMeteoVento());
		luogoMeteoAltezzaOnde.setText(Controller.getDiveInfo().getLuogoMeteoAltezza());
		luogoMeteoCondizioniMarine.setText(Controller.getDiveInfo().getLuogoMeteoCondizioniMarine());

		// Replaces the builder's default coordinate texts with the stored ones.
		luogoGPSLat1.setText(Controller.getDiveInfo().getLuogoGPSLat1());
		luogoGPSLon1.setText(Controller.getDiveInfo().getLuogoGPSLon1());
	}

	/**
	 * Silences unchecked warnings from calls on the raw-typed luogoAcqua field, such as setModel.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// Builds the default widget set. The 800x600 branch of updateLayout duplicates these
		// assignments, so a widget added here must also be created and placed there, or it will be
		// absent from that branch's layout.
		groupPosizione = new ButtonGroup();
		groupAmbiente = new ButtonGroup();
		groupVisibilita = new ButtonGroup();
		groupCorrente = new ButtonGroup();
		title = new JLabel();
		pannelloGPS = new JPanel();
		longitudine = new JLabel();
		luogoGPSLat1 = new JTextField();
		luogoGPSLon1 = new JTextField();
		latitudine = new JLabel();
		altitudine = new JLabel();
		luogoAltitudine = new JTextField();
		pannelloPosizione = new JPanel();
		luogoPosizione0 = new JRadioButton();
		luogoPosizione1 = new JRadioButton();
		luogoPosizione2 = new JRadioButton();
		luogoPosizione3 = new JRadioButton();
		luogoPosizione4 = new JRadioButton();
		luogoPosizioneAltro = new JTextField();
		pannelloAmbiente = new JPanel();
		luogoAmbiente0 = new JRadioButton();
		luogoAmbiente1 = new JRadioButton();
		luogoAmbiente2 = new JRadioButton();
		luogoAmbiente3 = new JRadioButton();
		luogoAmbienteAltro = new JTextField();
		pannelloGenerale = new JPanel();
		luogoImmersione = new JLabel();
		luogoluogoImmersione = new JTextField();
		nazione = new JLabel();
		luogoNazione = new JTextField();
		regione = new JLabel();
		luogoRegione = new JTextField();
		provincia = new JLabel();
		luogoProvincia = new JTextField();
		citta = new JLabel();
		luogoCitta = new JTextField();
		porto = new JLabel();
		luogoPorto = new JTextField();
		pannelloVisibilita = new JPanel();
		luogoVisibilita0 = new JRadioButton();
		luogoVisibilita1 = new JRadioButton();
		luogoVisibilita2 = new JRadioButton();
		pannelloCorrente = new JPanel();
		luogoCorrente0 = new JRadioButton();
		luogoCorrente1 = new JRadioButton();
		luogoCorrente2 = new JRadioButton();
		pannelloMeteo = new JPanel();
		labelVento = new JLabel();
		labelAltezza = new JLabel();
		labelCondizioni = new JLabel();
		luogoMeteoVento = new JTextField();
		luogoMeteoAltezzaOnde = new JTextField();
		luogoMeteoCondizioniMarine = new JTextField();
		acqua = new JLabel();
		luogoAcqua = new JComboBox<>();
		salva = new JButton();

		// Uses the same derivation as the compact branch: the current style plus bold, with the
		// size increased by four points.
		title.setFont(title.getFont().deriveFont(title.getFont().getStyle() | java.awt.Font.BOLD , title.getFont().getSize()+4));
		title.setText("Luogo Immersione");

		pannelloGPS.setBorder(BorderFactory.createTitledBorder("Coordinate GPS"));

		longitudine.setText("Longitudine:");

		luogoGPSLat1.setText("41");

		luogoGPSLon1.setText("41");

		latitudine.setText("Latitudine:");

		altitudine.setText("Altitudine (SLM):");

		luogoAltitudine.setText("0");

		GroupLayout pannelloGPSLayout = new GroupLayout(pannelloGPS);
		pannelloGPS.setLayout(pannelloGPSLayout);
		// Both column groups are non-resizable, so the stretchable labels and fields fill their
		// column. Latitude's preferred 81 and its field's 87 shape those widths, and the 20-pixel
		// trailing gap can grow.
		pannelloGPSLayout.setHorizontalGroup(
			pannelloGPSLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(pannelloGPSLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(pannelloGPSLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(altitudine, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(longitudine, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(latitudine, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 81, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(pannelloGPSLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(luogoAltitudine)
					.addComponent(luogoGPSLon1)
					.addComponent(luogoGPSLat1, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE))
				.addContainerGap(20, Short.MAX_VALUE))
		);
		// Unlike the compact layout, related gaps separate the rows. The gap before altitude
		// prefers 18 pixels but grows, keeping altitude at the bottom when the panel is taller.
		pannelloGPSLayout.setVerticalGroup(
			pannelloGPSLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(pannelloGPSLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(pannelloGPSLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(latitudine, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
					.addComponent(luogoGPSLat1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(pannelloGPSLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(longitudine, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
					.addComponent(luogoGPSLon1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 18, Short.MAX_VALUE)
				.addGroup(pannelloGPSLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(altitudine)
					.addComponent(luogoAltitudine, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);

		pannelloPosizione.setBorder(BorderFactory.createTitledBorder("Posizione"));

		groupPosizione.add(luogoPosizione0);
		luogoPosizione0.setText("Spiaggia/Riva");

		groupPosizione.add(luogoPosizione1);
		luogoPosizione1.setText("Piccola barca");
		luogoPosizione1.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				luogoPosizione1ActionPerformed(evt);
			}
		});

		groupPosizione.add(luogoPosizione2);
		luogoPosizione2.setText("Barca a noleggio");

		groupPosizione.add(luogoPosizione3);
		luogoPosizione3.setText("Crociera");

		groupPosizione.add(luogoPosizione4);
		luogoPosizione4.setText("Altro");

		GroupLayout pannelloPosizioneLayout = new GroupLayout(pannelloPosizione);
		pannelloPosizione.setLayout(pannelloPosizioneLayout);
		// In the stacked layout the five position buttons form one column, the last followed by
		// its 168-pixel text field; the 152-pixel trailing gap can grow.
		pannelloPosizioneLayout.setHorizontalGroup(
			pannelloPosizioneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(pannelloPosizioneLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(pannelloPosizioneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(luogoPosizione0)
					.addComponent(luogoPosizione1)
					.addComponent(luogoPosizione2)
					.addComponent(luogoPosizione3)
					.addGroup(pannelloPosizioneLayout.createSequentialGroup()
						.addComponent(luogoPosizione4)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(luogoPosizioneAltro, GroupLayout.PREFERRED_SIZE, 168, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(152, Short.MAX_VALUE))
		);
		// Builds one row per button with related gaps; the last row baseline-aligns the option
		// with its field.
		pannelloPosizioneLayout.setVerticalGroup(
			pannelloPosizioneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(pannelloPosizioneLayout.createSequentialGroup()
				.addComponent(luogoPosizione0)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(luogoPosizione1)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(luogoPosizione2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(luogoPosizione3)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(pannelloPosizioneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(luogoPosizione4)
					.addComponent(luogoPosizioneAltro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(17, Short.MAX_VALUE))
		);

		pannelloAmbiente.setBorder(BorderFactory.createTitledBorder("Ambiente"));

		groupAmbiente.add(luogoAmbiente0);
		luogoAmbiente0.setText("Oceano/Mare");

		groupAmbiente.add(luogoAmbiente1);
		luogoAmbiente1.setText("Grotta/Caverna");

		groupAmbiente.add(luogoAmbiente2);
		luogoAmbiente2.setText("Sotto ghiaccio");

		groupAmbiente.add(luogoAmbiente3);
		luogoAmbiente3.setText("Altro");

		GroupLayout pannelloAmbienteLayout = new GroupLayout(pannelloAmbiente);
		pannelloAmbiente.setLayout(pannelloAmbienteLayout);
		// Uses the same single-column pattern for the four environment options, with a 179-pixel
		// field after the last.
		pannelloAmbienteLayout.setHorizontalGroup(
			pannelloAmbienteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(pannelloAmbienteLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(pannelloAmbienteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(luogoAmbiente0)
					.addComponent(luogoAmbiente1)
					.addComponent(luogoAmbiente2)
					.addGroup(pannelloAmbienteLayout.createSequentialGroup()
						.addComponent(luogoAmbiente3)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(luogoAmbienteAltro, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(103, Short.MAX_VALUE))
		);
		// The trailing gap prefers 42 pixels here, against 16 in the compact branch, and grows
		// with spare height.
		pannelloAmbienteLayout.setVerticalGroup(
			pannelloAmbienteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(pannelloAmbienteLayout.createSequentialGroup()
				.addComponent(luogoAmbiente0)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(luogoAmbiente1)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(luogoAmbiente2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(pannelloAmbienteLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(luogoAmbiente3)
					.addComponent(luogoAmbienteAltro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(42, Short.MAX_VALUE))
		);

		pannelloGenerale.setBorder(BorderFactory.createTitledBorder("Informazioni Generali"));

		luogoImmersione.setText("Luogo d'immersione:");

		nazione.setText("Nazione");
		nazione.setMaximumSize(new Dimension(70, 30));
		nazione.setMinimumSize(new Dimension(70, 30));
		nazione.setPreferredSize(new Dimension(70, 30));

		regione.setText("Regione");
		regione.setMaximumSize(new Dimension(70, 30));
		regione.setMinimumSize(new Dimension(70, 30));
		regione.setPreferredSize(new Dimension(70, 30));

		provincia.setText("Provincia");
		provincia.setMaximumSize(new Dimension(70, 30));
		provincia.setMinimumSize(new Dimension(70, 30));
		provincia.setPreferredSize(new Dimension(70, 30));

		citta.setText("Città");

		porto.setText("Porto");

		GroupLayout pannelloGeneraleLayout = new GroupLayout(pannelloGenerale);
		pannelloGenerale.setLayout(pannelloGeneraleLayout);
		// The first two column groups are non-resizable, so the labels share one width and the
		// fields another, with luogoNazione setting 113 pixels for the field column. Unrelated
		// gaps separate the first three columns.
		pannelloGeneraleLayout.setHorizontalGroup(
			pannelloGeneraleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(pannelloGeneraleLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(pannelloGeneraleLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(provincia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(regione, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(nazione, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(pannelloGeneraleLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(luogoProvincia)
					.addComponent(luogoRegione)
					.addComponent(luogoNazione, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(pannelloGeneraleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(citta, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE)
					.addComponent(luogoImmersione)
					.addComponent(porto, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(pannelloGeneraleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(luogoPorto, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
					.addComponent(luogoluogoImmersione)
					.addComponent(luogoCitta, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE))
				.addContainerGap())
		);
		
		// As in the compact branch, the six labels get one common width.
		pannelloGeneraleLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {citta, luogoImmersione, nazione, porto, provincia, regione});

		pannelloGeneraleLayout.setVerticalGroup(
			pannelloGeneraleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(pannelloGeneraleLayout.createSequentialGroup()
				.addGroup(pannelloGeneraleLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(nazione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(luogoNazione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(citta, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
					.addComponent(luogoCitta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(pannelloGeneraleLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addGroup(pannelloGeneraleLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(porto, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
						.addComponent(luogoPorto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addComponent(luogoRegione)
					.addComponent(regione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(pannelloGeneraleLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(provincia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(luogoProvincia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(luogoImmersione, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
					.addComponent(luogoluogoImmersione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);
		
		// Also links their heights, so all six labels share one height and their rows line up
		// across both label columns.
		pannelloGeneraleLayout.linkSize(SwingConstants.VERTICAL, new Component[] {citta, luogoImmersione, nazione, porto, provincia, regione});

		pannelloVisibilita.setBorder(BorderFactory.createTitledBorder("Visibilità"));

		groupVisibilita.add(luogoVisibilita0);
		luogoVisibilita0.setText("> 10 mt");

		groupVisibilita.add(luogoVisibilita1);
		luogoVisibilita1.setText("3/10 mt");

		groupVisibilita.add(luogoVisibilita2);
		luogoVisibilita2.setText("< 3 mt");

		GroupLayout pannelloVisibilitaLayout = new GroupLayout(pannelloVisibilita);
		pannelloVisibilita.setLayout(pannelloVisibilitaLayout);
		// In the stacked layout the visibility buttons sit in a single column, with a 173-pixel
		// trailing gap that can grow.
		pannelloVisibilitaLayout.setHorizontalGroup(
			pannelloVisibilitaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(pannelloVisibilitaLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(pannelloVisibilitaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(luogoVisibilita0)
					.addComponent(luogoVisibilita1)
					.addComponent(luogoVisibilita2))
				.addContainerGap(173, Short.MAX_VALUE))
		);
		pannelloVisibilitaLayout.setVerticalGroup(
			pannelloVisibilitaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(pannelloVisibilitaLayout.createSequentialGroup()
				.addComponent(luogoVisibilita0)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(luogoVisibilita1)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(luogoVisibilita2)
				.addContainerGap(34, Short.MAX_VALUE))
		);

		pannelloCorrente.setBorder(BorderFactory.createTitledBorder("Corrente"));

		groupCorrente.add(luogoCorrente0);
		luogoCorrente0.setText("Niente");

		groupCorrente.add(luogoCorrente1);
		luogoCorrente1.setText("Leggera");

		groupCorrente.add(luogoCorrente2);
		luogoCorrente2.setText("Forte");

		GroupLayout pannelloCorrenteLayout = new GroupLayout(pannelloCorrente);
		pannelloCorrente.setLayout(pannelloCorrenteLayout);
		// The current buttons also sit in one column, with a growable trailing gap of 145 pixels.
		pannelloCorrenteLayout.setHorizontalGroup(
			pannelloCorrenteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(pannelloCorrenteLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(pannelloCorrenteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(luogoCorrente0)
					.addComponent(luogoCorrente1)
					.addComponent(luogoCorrente2))
				.addContainerGap(145, Short.MAX_VALUE))
		);
		pannelloCorrenteLayout.setVerticalGroup(
			pannelloCorrenteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(pannelloCorrenteLayout.createSequentialGroup()
				.addComponent(luogoCorrente0)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(luogoCorrente1)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(luogoCorrente2)
				.addContainerGap(34, Short.MAX_VALUE))
		);

		pannelloMeteo.setBorder(BorderFactory.createTitledBorder("Meteo"));

		labelVento.setText("Vento:");

		labelAltezza.setText("Altezza Onde");

		labelCondizioni.setText("Condizioni Marine");

		acqua.setText("Acqua:");

		// As in the compact branch, the constructor replaces this model through removeAllItems and
		// the items it then adds.
		luogoAcqua.setModel(new DefaultComboBoxModel<>(new String[]{"Dolce", "Salata"}));

		GroupLayout pannelloMeteoLayout = new GroupLayout(pannelloMeteo);
		pannelloMeteo.setLayout(pannelloMeteoLayout);
		// The weather panel layout, horizontal and vertical, matches the compact branch exactly.
		pannelloMeteoLayout.setHorizontalGroup(
			pannelloMeteoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(pannelloMeteoLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(pannelloMeteoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(acqua, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(labelVento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(labelAltezza, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(labelCondizioni, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(pannelloMeteoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(pannelloMeteoLayout.createSequentialGroup()
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(pannelloMeteoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(luogoMeteoVento, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE)
							.addComponent(luogoMeteoAltezzaOnde, GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE)))
					.addGroup(pannelloMeteoLayout.createSequentialGroup()
						.addGap(10, 10, 10)
						.addGroup(pannelloMeteoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(luogoAcqua, GroupLayout.Alignment.TRAILING, 0, 106, Short.MAX_VALUE)
							.addComponent(luogoMeteoCondizioniMarine, GroupLayout.DEFAULT_SIZE, 106, Short.MAX_VALUE))))
				.addContainerGap())
		);
		pannelloMeteoLayout.setVerticalGroup(
			pannelloMeteoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(pannelloMeteoLayout.createSequentialGroup()
				.addGroup(pannelloMeteoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(labelVento)
					.addComponent(luogoMeteoVento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(pannelloMeteoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(labelAltezza)
					.addComponent(luogoMeteoAltezzaOnde, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(pannelloMeteoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(labelCondizioni)
					.addComponent(luogoMeteoCondizioniMarine, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(pannelloMeteoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(acqua, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
					.addComponent(luogoAcqua, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
		);

		salva.setText("Salva");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Places the title first, then position beside environment, visibility beside current and
		// weather, general info beside GPS, and the save button right-aligned. General info
		// prefers 536 pixels and stretches, while GPS keeps its preferred width.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(title, GroupLayout.DEFAULT_SIZE, 775, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup()
						.addComponent(pannelloPosizione, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(pannelloAmbiente, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGroup(layout.createSequentialGroup()
						.addComponent(pannelloVisibilita, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(pannelloCorrente, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(pannelloMeteo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addComponent(pannelloGenerale, GroupLayout.DEFAULT_SIZE, 536, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(pannelloGPS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addComponent(salva, GroupLayout.Alignment.TRAILING))
				.addContainerGap())
		);
		// Rows from the top are the title, GPS with general info, a fixed 2-pixel gap, position
		// with environment, the visibility, current and weather row, and then the save button.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(title)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(pannelloGPS, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(pannelloGenerale, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(2, 2, 2)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(pannelloPosizione, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(pannelloAmbiente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(pannelloCorrente, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(pannelloVisibilita, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(pannelloMeteo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(salva)
				.addContainerGap())
		);
		
		// Forces GPS and general info to one height, the larger preferred height, since the
		// vertical group alone lets only GPS stretch.
		layout.linkSize(SwingConstants.VERTICAL, new Component[] {pannelloGPS, pannelloGenerale});
		
		// Does the same for position and environment, so the two panels in that row are drawn
		// equally tall.
		layout.linkSize(SwingConstants.VERTICAL, new Component[] {pannelloAmbiente, pannelloPosizione});
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Empty body: the builder-attached listener on luogoPosizione1 calls this and nothing happens,
	 * so the constructor's listener handles that button.
	 */
	private void luogoPosizione1ActionPerformed(java.awt.event.ActionEvent evt) {
	}

	/**
	 * A 22-point bold Times New Roman font, where style value 1 is Font.BOLD; the title font is
	 * derived from the label's own font instead.
	 */
	Font header = new Font("Times New Roman", 1, 22);
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JLabel acqua;
	private JLabel altitudine;
	private JLabel citta;
	/**
	 * Each ButtonGroup keeps at most one of its buttons selected; valido checks these four groups
	 * and salva maps their selections to indices.
	 */
	private ButtonGroup groupAmbiente;
	private ButtonGroup groupCorrente;
	private ButtonGroup groupPosizione;
	private ButtonGroup groupVisibilita;
	private JLabel labelAltezza;
	private JLabel labelCondizioni;
	private JLabel labelVento;
	private JLabel latitudine;
	private JLabel longitudine;
	/**
	 * A raw-typed combo that holds the prompt and the two localized water types; salva stores its
	 * selected index.
	 */
	private JComboBox luogoAcqua;
	private JTextField luogoAltitudine;
	private JRadioButton luogoAmbiente0;
	private JRadioButton luogoAmbiente1;
	private JRadioButton luogoAmbiente2;
	private JRadioButton luogoAmbiente3;
	/**
	 * Free text for the fourth environment option; only luogoAmbiente3 enables it, and the other
	 * three empty it.
	 */
	private JTextField luogoAmbienteAltro;
	private JTextField luogoCitta;
	private JRadioButton luogoCorrente0;
	private JRadioButton luogoCorrente1;
	private JRadioButton luogoCorrente2;
	private JTextField luogoGPSLat1;
	private JTextField luogoGPSLon1;
	private JLabel luogoImmersione;
	private JTextField luogoMeteoAltezzaOnde;
	private JTextField luogoMeteoCondizioniMarine;
	private JTextField luogoMeteoVento;
	private JTextField luogoNazione;
	private JTextField luogoPorto;
	private JRadioButton luogoPosizione0;
	private JRadioButton luogoPosizione1;
	private JRadioButton luogoPosizione2;
	private JRadioButton luogoPosizione3;
	private JRadioButton luogoPosizione4;
	/**
	 * Free text for the fifth position option, handled the same way by luogoPosizione4 and
	 * optionPosizione.
	 */
	private JTextField luogoPosizioneAltro;
	private JTextField luogoProvincia;
	private JTextField luogoRegione;
	private JRadioButton luogoVisibilita0;
	private JRadioButton luogoVisibilita1;
	private JRadioButton luogoVisibilita2;
	/**
	 * Text field for the dive-site name; its caption is the JLabel luogoImmersione, despite the
	 * similar name.
	 */
	private JTextField luogoluogoImmersione;
	private JLabel nazione;
	private JPanel pannelloAmbiente;
	private JPanel pannelloCorrente;
	private JPanel pannelloGPS;
	private JPanel pannelloGenerale;
	private JPanel pannelloMeteo;
	private JPanel pannelloPosizione;
	private JPanel pannelloVisibilita;
	private JLabel porto;
	private JLabel provincia;
	private JLabel regione;
	/**
	 * The only public widget. This class sets its text but attaches no listener, so pressing it
	 * does nothing unless code outside the class adds one.
	 */
	public JButton salva;
	private JLabel title;
	// End of variables declaration//GEN-END:variables
}
