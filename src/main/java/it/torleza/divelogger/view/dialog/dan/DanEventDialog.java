/*
 * Presents a modal Swing form for one event record: a group name, exposure data for the last 48
 * hours (end date and hour, hours and minutes at altitude, and exposure type with altitudes),
 * symptoms with a free-text description, and a read-only list of dives. Values travel between the
 * widgets and the shared object returned by Controller.getDanEventInfo(). loadInfo copies stored
 * values into the form, and salva copies them back only after valido accepts the typed text. The
 * constructor must finish first, because loadInfo selects combo indexes that exist only after the
 * combos are refilled, and it relies on listeners registered during construction. Checkbox
 * listeners keep the form consistent: the exposure box enables or disables the exposure widgets,
 * the yes/no symptom pair switches the description area, and the three exposure-type boxes are
 * kept to at most one selected.
 */
package it.torleza.divelogger.view.dialog.dan;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.DiveSegment;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.model.Preferences;
import it.torleza.divelogger.utility.DataVerifier;
import it.torleza.divelogger.utility.GenericNumberVerifier;

import java.util.ArrayList;

import javax.swing.event.TableModelListener;

import utils.graphics.Components;

/**
 * Widgets are created in initComponents and then relabelled from Messages. The dialog keeps its
 * own data only in danEventSegments; the values being edited live in Controller.getDanEventInfo().
 */
public class DanEventDialog  extends javax.swing.JDialog {
	
	/**
	 * Set and returned by the accessors below. The dive table built in loadInfo lists
	 * Controller.danEventSegments rather than this list.
	 */
	private ArrayList<DiveSegment> danEventSegments = null;

	/**
	 * Order matters here. initComponents must run first, because every later step touches the
	 * widgets it creates. updateLanguage comes after the title set below, so the localized title
	 * replaces the hard-coded one.
	 */
	public DanEventDialog(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		// initComponents loads four placeholder items into each combo. They are cleared so the
		// combos hold only the real values, which keeps a selected index equal to the number it
		// shows.
		comboAltitudineMinuti.removeAllItems();
		comboAltitudineOre.removeAllItems();
		comboEsposizioneFinitaOra.removeAllItems();
		// Adds hours 0 to 24 inclusive, 25 items, with a leading zero below 10. For example, i=7
		// gives "07" at index 7. salva stores getSelectedIndex and loadInfo restores with
		// setSelectedIndex, so the index is the hour value itself.
		for (int i=0; i<25; i++) {
			comboAltitudineOre.addItem((i<10 ? "0" : "") + i + "");
			comboEsposizioneFinitaOra.addItem((i<10 ? "0" : "") + i + "");
		}
		// Adds minutes 0 to 59 without padding. Index n shows the text "n", so a stored minute
		// value maps straight to an index.
		for (int i=0; i<60; i++) {
			comboAltitudineMinuti.addItem(i + "");
		}
		// Components.accentra runs after initComponents has called pack, so it works on the
		// dialog's final size.
		Components.accentra(this);
		this.setTitle("Inserire i campi obbligatori");
		// Also registers the listeners that keep the three exposure-type boxes mutually exclusive.
		// It is called once here, so each listener is added exactly once.
		updateLanguage();
		updateLayout();

	}

	/**
	 * Reads the "screen" preference. The null check avoids calling equals on a missing property.
	 * Neither outcome changes any component here.
	 */
	public void updateLayout() {
		String screen = Preferences.getInstance().getProperty("screen");
		if (screen != null && screen.equals("800x600")) {}
	}

	/**
	 * Replaces the Italian texts set in initComponents with localized ones from Messages. The
	 * titled borders are rebuilt rather than edited, because a titled border's text is fixed when
	 * it is created.
	 */
	private void updateLanguage() {
		this.setTitle(Messages.getInstance().getProperty("DanEventDialog.title"));
		chiudi.setText(Messages.getInstance().getProperty("DanEventDialog.chiudi"));
		salva.setText(Messages.getInstance().getProperty("DanEventDialog.salva"));
		labelDanEventGroup.setText(Messages.getInstance().getProperty("DanEventDialog.daneventgroup"));
		panelEsposizione.setBorder(javax.swing.BorderFactory.createTitledBorder(Messages.getInstance().getProperty("DanEventDialog.esposizione.title")));
		panelImmersione.setBorder(javax.swing.BorderFactory.createTitledBorder(Messages.getInstance().getProperty("DanEventDialog.immersioni.title")));
		panelSintomi.setBorder(javax.swing.BorderFactory.createTitledBorder(Messages.getInstance().getProperty("DanEventDialog.sintomi.title")));
		checkEsposizione.setText(Messages.getInstance().getProperty("DanEventDialog.esposizione.testo"));
		labelEsposizioneFinita.setText(Messages.getInstance().getProperty("DanEventDialog.esposizione.fine.testo"));
		labelEsposizioneFinitaData.setText(Messages.getInstance().getProperty("DanEventDialog.esposizione.fine.data"));
		labelEsposizioneFinitaOra.setText(Messages.getInstance().getProperty("DanEventDialog.esposizione.fine.ora"));
		labelAltitudine.setText(Messages.getInstance().getProperty("DanEventDialog.esposizione.altitudine.testo"));
		labelAltitudineOre.setText(Messages.getInstance().getProperty("DanEventDialog.esposizione.altitudine.ore"));
		labelAltitudineMinuti.setText(Messages.getInstance().getProperty("DanEventDialog.esposizione.altitudine.minuti"));
		labelTipoEsposizione.setText(Messages.getInstance().getProperty("DanEventDialog.esposizione.tipo.testo"));
		checkTipo0.setText(Messages.getInstance().getProperty("DanEventDialog.esposizione.tipo.aereoCommerciale"));
		checkTipo1.setText(Messages.getInstance().getProperty("DanEventDialog.esposizione.tipo.viaTerra"));
		checkTipo2.setText(Messages.getInstance().getProperty("DanEventDialog.esposizione.tipo.aereoPressurizzato"));
		checkSintomiSi.setText(Messages.getInstance().getProperty("DanEventDialog.sintomi.testo.si"));
		checkSintomiNo.setText(Messages.getInstance().getProperty("DanEventDialog.sintomi.testo.no"));
		
		// Each type box clears the other two when it becomes selected. Unchecking a box clears
		// nothing, so zero or one box ends up selected. setSelected does not fire ActionEvents, so
		// these listeners never trigger one another.
		checkTipo0.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent e) {
		        if (checkTipo0.isSelected()) {
		        	checkTipo1.setSelected(false);
		        	checkTipo2.setSelected(false);
		        }
		    }
		});
		
		checkTipo1.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent e) {
		        if (checkTipo1.isSelected()) {
		        	checkTipo0.setSelected(false);
		        	checkTipo2.setSelected(false);
		        }
		    }
		});
		
		checkTipo2.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent e) {
		        if (checkTipo2.isSelected()) {
		        	checkTipo1.setSelected(false);
		        	checkTipo0.setSelected(false);
		        }
		    }
		});
	
	}
	
	/**
	 * Uses &= instead of && so that every verifier runs even after one fails. Any visible effect a
	 * verifier has on its own field therefore applies to all checked fields at once. It returns
	 * true only if every check passed.
	 */
	public boolean valido() {
		boolean ok = true;
		GenericNumberVerifier numberVerifier = new GenericNumberVerifier(false);
		// Both altitude fields are checked whether or not their type box, or the exposure box, is
		// selected.
		ok &= numberVerifier.verify(textTipo1);
		ok &= numberVerifier.verify(textTipo2);

		// The end date is checked only when exposure in the last 48 hours is selected. With the
		// box clear, any text in the disabled date field is accepted.
		DataVerifier data = new DataVerifier(true);
		if (checkEsposizione.isSelected())
			ok &= data.verify(textEsposizioneFinitaData);
		return ok;
	}
	
	/**
	 * Returns false and writes nothing when valido fails, so the shared info object is never
	 * half-updated. On success, every field is copied whatever its enabled state. For example, the
	 * altitude texts are saved even when their type box is unchecked.
	 */
	public boolean salva() {
		if (valido()) {
			Controller.getDanEventInfo().setDanEventGroup(textDanEventGroup.getText());

			Controller.getDanEventInfo().setEsposizione48Ore(checkEsposizione.isSelected());
			Controller.getDanEventInfo().setEsposizioneFineData(textEsposizioneFinitaData.getText());
			// Combo indexes are stored as the values themselves. Index 5 in the end-hour combo
			// means hour "05", and index 30 in the minutes combo means 30 minutes.
			Controller.getDanEventInfo().setEsposizioneFineOra(comboEsposizioneFinitaOra.getSelectedIndex());
			Controller.getDanEventInfo().setAltitudineOre(comboAltitudineOre.getSelectedIndex());
			Controller.getDanEventInfo().setAltitudineMinuti(comboAltitudineMinuti.getSelectedIndex());
			Controller.getDanEventInfo().setEsposizioneTipoAereoCommerciale(checkTipo0.isSelected());
			Controller.getDanEventInfo().setEsposizioneTipoTerra(checkTipo1.isSelected());
			Controller.getDanEventInfo().setEsposizioneTipoAereoPressurizzato(checkTipo2.isSelected());
			Controller.getDanEventInfo().setEsposizioneTipoTerraMt(textTipo1.getText());
			Controller.getDanEventInfo().setEsposizioneTipoAereoPressurizzatoMt(textTipo2.getText());

			// Only the "yes" box is stored. groupSintomi keeps at most one of the pair selected,
			// so "no" is recovered in loadInfo as the opposite of this flag.
			Controller.getDanEventInfo().setSintomi(checkSintomiSi.isSelected());
			Controller.getDanEventInfo().setSintomiDescrizione(textSintomiDescrizione.getText());

			return true;
		}

		return false;
	}
	
	/**
	 * Fills the form from Controller.getDanEventInfo() and rebuilds the dive table. It must be
	 * called after construction. setSelectedIndex on a JComboBox throws IllegalArgumentException
	 * for a stored hour outside 0..24 or a minute outside 0..59.
	 */
	public void loadInfo() {
		textDanEventGroup.setText(Controller.getDanEventInfo().getDanEventGroup());

		textEsposizioneFinitaData.setText(Controller.getDanEventInfo().getEsposizioneFineData());
		// The stored integers are used directly as indexes, matching how salva wrote them.
		comboEsposizioneFinitaOra.setSelectedIndex(Controller.getDanEventInfo().getEsposizioneFineOra());
		comboAltitudineOre.setSelectedIndex(Controller.getDanEventInfo().getAltitudineOre());
		comboAltitudineMinuti.setSelectedIndex(Controller.getDanEventInfo().getAltitudineMinuti());
		
		checkTipo0.setSelected(Controller.getDanEventInfo().isEsposizioneTipoAereoCommerciale());
		checkTipo1.setSelected(Controller.getDanEventInfo().isEsposizioneTipoTerra());
		checkTipo2.setSelected(Controller.getDanEventInfo().isEsposizioneTipoAereoPressurizzato());

		textTipo1.setText(Controller.getDanEventInfo().getEsposizioneTipoTerraMt());
		textTipo2.setText(Controller.getDanEventInfo().getEsposizioneTipoAereoPressurizzatoMt());
		
		// doClick() is used instead of setSelected() so the action listener runs and enables or
		// disables the description area. The group keeps one box selected, so "No" is clicked
		// rather than "Si" unset.
		if (Controller.getDanEventInfo().isSintomi())
			checkSintomiSi.doClick();
		else
			checkSintomiNo.doClick();

		// setSelected fires no ActionEvent, so checkEsposizioneActionPerformed does not run. The
		// same enable or disable pass is therefore repeated inline below.
		checkEsposizione.setSelected(Controller.getDanEventInfo().isEsposizione48Ore());
		if (!checkEsposizione.isSelected()) {
			labelEsposizioneFinita.setEnabled(false);
			labelEsposizioneFinitaData.setEnabled(false);
			labelEsposizioneFinitaOra.setEnabled(false);
			textEsposizioneFinitaData.setEnabled(false);
			comboEsposizioneFinitaOra.setEnabled(false);
			labelAltitudine.setEnabled(false);
			labelAltitudineOre.setEnabled(false);
			comboAltitudineOre.setEnabled(false);
			labelAltitudineMinuti.setEnabled(false);
			comboAltitudineMinuti.setEnabled(false);
			labelTipoEsposizione.setEnabled(false);
			checkTipo0.setEnabled(false);
			checkTipo1.setEnabled(false);
			checkTipo2.setEnabled(false);
			textTipo1.setEnabled(false);
			textTipo2.setEnabled(false);
		}
		else {
			labelEsposizioneFinita.setEnabled(true);
			labelEsposizioneFinitaData.setEnabled(true);
			labelEsposizioneFinitaOra.setEnabled(true);
			textEsposizioneFinitaData.setEnabled(true);
			comboEsposizioneFinitaOra.setEnabled(true);
			labelAltitudine.setEnabled(true);
			labelAltitudineOre.setEnabled(true);
			comboAltitudineOre.setEnabled(true);
			labelAltitudineMinuti.setEnabled(true);
			comboAltitudineMinuti.setEnabled(true);
			labelTipoEsposizione.setEnabled(true);
			checkTipo0.setEnabled(true);
			checkTipo1.setEnabled(true);
			checkTipo2.setEnabled(true);
			textTipo1.setEnabled(true);
			textTipo2.setEnabled(true);
		}
		
		// Puts both symptom boxes and the text area into a consistent state after the doClick()
		// above.
		if (checkSintomiSi.isSelected()) {
			textSintomiDescrizione.setEnabled(true);
			checkSintomiNo.setSelected(false);
		}
		else {
			textSintomiDescrizione.setEnabled(false);
			checkSintomiNo.setSelected(true);
		}
		
		textSintomiDescrizione.setText(Controller.getDanEventInfo().getSintomiDescrizione());

		// carica immersioni
		tableImmersioni.setModel(new javax.swing.table.TableModel() {

			// Row count is read from Controller.danEventSegments each time the table asks. The
			// table's own danEventSegments field is not consulted.
			public int getRowCount() {
				return Controller.danEventSegments.size();
			}

			public int getColumnCount() {
				return 1;
			}

			// There is only one column, so the localized heading is returned for any index.
			public String getColumnName(int columnIndex) {
				return Messages.getInstance().getProperty("DanEventDialog.immersioni.title");
			}


			public Class<?> getColumnClass(int columnIndex) {
				return String.class;
			}

			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return false;
			}

			// Each row shows "Dive " followed by the segment id left-padded with zeros to six
			// characters. For example, id 42 becomes "Dive 000042". An id of seven or more digits
			// is shown unpadded.
			public Object getValueAt(int rowIndex, int columnIndex) {
				String id = Controller.danEventSegments.get(rowIndex).getId() + "";
				while (id.length()<6) {
					id = "0" + id;
				}
				return "Dive " + id;
			}

			public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
			}


			// No listeners are stored, so this model never sends change events. The table picks up
			// rows when setModel installs the model and whenever it next repaints.
			public void addTableModelListener(TableModelListener l) {
			}

			public void removeTableModelListener(TableModelListener l) {
			}

		});

	}

	/**
	 * Builds every widget, wires the checkbox listeners and lays out the three titled panels with
	 * GroupLayout. It ends with pack, so the dialog's size comes from the preferred sizes set
	 * here.
	 */
	private void initComponents() {
		// Holds the yes and no symptom boxes. A ButtonGroup lets at most one member be selected,
		// and a user click cannot unselect the selected member.
		groupSintomi = new javax.swing.ButtonGroup();
		labelDanEventGroup = new javax.swing.JLabel();
		textDanEventGroup = new javax.swing.JTextField();
		panelEsposizione = new javax.swing.JPanel();
		checkEsposizione = new javax.swing.JCheckBox();
		labelTipoEsposizione = new javax.swing.JLabel();
		checkTipo0 = new javax.swing.JCheckBox();
		checkTipo1 = new javax.swing.JCheckBox();
		checkTipo2 = new javax.swing.JCheckBox();
		textTipo2 = new javax.swing.JTextField();
		textTipo1 = new javax.swing.JTextField();
		labelEsposizioneFinita = new javax.swing.JLabel();
		labelEsposizioneFinitaData = new javax.swing.JLabel();
		textEsposizioneFinitaData = new javax.swing.JTextField();
		labelEsposizioneFinitaOra = new javax.swing.JLabel();
		labelAltitudine = new javax.swing.JLabel();
		labelAltitudineMinuti = new javax.swing.JLabel();
		labelAltitudineOre = new javax.swing.JLabel();
		comboEsposizioneFinitaOra = new javax.swing.JComboBox();
		comboAltitudineOre = new javax.swing.JComboBox();
		comboAltitudineMinuti = new javax.swing.JComboBox();
		salva = new javax.swing.JButton();
		chiudi = new javax.swing.JButton();
		panelImmersione = new javax.swing.JPanel();
		jScrollPane1 = new javax.swing.JScrollPane();
		tableImmersioni = new javax.swing.JTable();
		panelSintomi = new javax.swing.JPanel();
		checkSintomiSi = new javax.swing.JCheckBox();
		jScrollPane2 = new javax.swing.JScrollPane();
		textSintomiDescrizione = new javax.swing.JTextArea();
		checkSintomiNo = new javax.swing.JCheckBox();

		// Closing the window disposes the dialog instead of hiding it, so a disposed instance
		// should not be shown again.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);

		labelDanEventGroup.setText("Dan Event Group");

		panelEsposizione.setBorder(javax.swing.BorderFactory.createTitledBorder("Dati Esposizione"));

		checkEsposizione.setText("Esposizione nelle ultime 48 ore");
		checkEsposizione.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				checkEsposizioneActionPerformed(evt);
			}
		});

		labelTipoEsposizione.setFont(labelTipoEsposizione.getFont().deriveFont(labelTipoEsposizione.getFont().getStyle() | java.awt.Font.BOLD));
		labelTipoEsposizione.setText("Che tipo di esposizione?");

		checkTipo0.setText("aereo commerciale (2440 mt)");

		checkTipo1.setText("via terra (specifica l'altitudine: mt)");
		checkTipo1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				checkTipo1ActionPerformed(evt);
			}
		});

		checkTipo2.setText("aereo non pressurizzato  (specificare l'altitudine in mt)");

		labelEsposizioneFinita.setFont(labelEsposizioneFinita.getFont().deriveFont(labelEsposizioneFinita.getFont().getStyle() | java.awt.Font.BOLD));
		labelEsposizioneFinita.setText("Quand'è finita l'esposizione?");

		labelEsposizioneFinitaData.setText("Data:");

		labelEsposizioneFinitaOra.setText("Ora:");

		labelAltitudine.setFont(labelAltitudine.getFont().deriveFont(labelAltitudine.getFont().getStyle() | java.awt.Font.BOLD));
		labelAltitudine.setText("Quanto sei rimasto in altitudine?");

		labelAltitudineMinuti.setText("Minuti:");

		labelAltitudineOre.setText("Ore:");

		// These placeholder items exist only until the constructor clears each combo and fills in
		// real hours and minutes.
		comboEsposizioneFinitaOra.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		comboAltitudineOre.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		comboAltitudineMinuti.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		// The exposure panel stacks rows top to bottom: the 48-hour box, the end date and hour,
		// the time at altitude, and the three type boxes. textTipo1 sits beside checkTipo1 and
		// textTipo2 beside checkTipo2.
		javax.swing.GroupLayout panelEsposizioneLayout = new javax.swing.GroupLayout(panelEsposizione);
		panelEsposizione.setLayout(panelEsposizioneLayout);
		panelEsposizioneLayout.setHorizontalGroup(panelEsposizioneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(panelEsposizioneLayout.createSequentialGroup().addContainerGap().addGroup(panelEsposizioneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(panelEsposizioneLayout.createSequentialGroup().addComponent(checkEsposizione).addContainerGap()).addGroup(panelEsposizioneLayout.createSequentialGroup().addComponent(labelEsposizioneFinita).addGap(460, 460, 460)).addGroup(panelEsposizioneLayout.createSequentialGroup().addComponent(labelEsposizioneFinitaData, javax.swing.GroupLayout.PREFERRED_SIZE, 159, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(textEsposizioneFinitaData, javax.swing.GroupLayout.PREFERRED_SIZE, 101, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(labelEsposizioneFinitaOra, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(comboEsposizioneFinitaOra, javax.swing.GroupLayout.PREFERRED_SIZE, 107, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(62, Short.MAX_VALUE)).addGroup(panelEsposizioneLayout.createSequentialGroup().addComponent(labelAltitudine, javax.swing.GroupLayout.PREFERRED_SIZE, 255, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(279, Short.MAX_VALUE)).addGroup(panelEsposizioneLayout.createSequentialGroup().addComponent(labelAltitudineOre, javax.swing.GroupLayout.PREFERRED_SIZE, 155, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(comboAltitudineOre, javax.swing.GroupLayout.PREFERRED_SIZE, 99, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(labelAltitudineMinuti, javax.swing.GroupLayout.PREFERRED_SIZE, 77, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(comboAltitudineMinuti, 0, 92, Short.MAX_VALUE).addGap(192, 192, 192)).addGroup(panelEsposizioneLayout.createSequentialGroup().addGroup(panelEsposizioneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false).addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelEsposizioneLayout.createSequentialGroup().addGap(10, 10, 10).addGroup(panelEsposizioneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(checkTipo0).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelEsposizioneLayout.createSequentialGroup().addGroup(panelEsposizioneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(checkTipo1).addComponent(checkTipo2)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 4, Short.MAX_VALUE).addGroup(panelEsposizioneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(textTipo2).addComponent(textTipo1, javax.swing.GroupLayout.DEFAULT_SIZE, 96, Short.MAX_VALUE))))).addComponent(labelTipoEsposizione, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 449, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap(83, Short.MAX_VALUE)))));
		panelEsposizioneLayout.setVerticalGroup(panelEsposizioneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(panelEsposizioneLayout.createSequentialGroup().addComponent(checkEsposizione).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(labelEsposizioneFinita, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(2, 2, 2).addGroup(panelEsposizioneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(labelEsposizioneFinitaData, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(textEsposizioneFinitaData, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(labelEsposizioneFinitaOra, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(comboEsposizioneFinitaOra, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(labelAltitudine).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(panelEsposizioneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(panelEsposizioneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(labelAltitudineOre, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(labelAltitudineMinuti, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(comboAltitudineOre, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addComponent(comboAltitudineMinuti, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(labelTipoEsposizione).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(checkTipo0).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(panelEsposizioneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(checkTipo1).addComponent(textTipo1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(panelEsposizioneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(checkTipo2).addComponent(textTipo2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))));

		salva.setText("Salva");

		chiudi.setText("Chiudi");

		panelImmersione.setBorder(javax.swing.BorderFactory.createTitledBorder("Immersioni dell'evento"));

		// This four-row placeholder table is replaced in loadInfo by a model backed by
		// Controller.danEventSegments. Until loadInfo runs, as when launched from main, the table
		// shows four empty rows.
		tableImmersioni.setModel(new javax.swing.table.DefaultTableModel(new Object[][] { { null }, { null }, { null }, { null } }, new String[] { "Immersione" }) {
			Class[] types = new Class[] { java.lang.String.class };
			boolean[] canEdit = new boolean[] { false };

			public Class getColumnClass(int columnIndex) {
				return types[columnIndex];
			}

			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		});
		jScrollPane1.setViewportView(tableImmersioni);

		javax.swing.GroupLayout panelImmersioneLayout = new javax.swing.GroupLayout(panelImmersione);
		panelImmersione.setLayout(panelImmersioneLayout);
		panelImmersioneLayout.setHorizontalGroup(panelImmersioneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE));
		panelImmersioneLayout.setVerticalGroup(panelImmersioneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE));

		panelSintomi.setBorder(javax.swing.BorderFactory.createTitledBorder("Sintomi"));

		// Adding both symptom boxes to one group means selecting one deselects the other at the
		// model level. The action handlers below also set the pair explicitly.
		groupSintomi.add(checkSintomiSi);
		checkSintomiSi.setText("Si sono verificati i seguenti sintomi");
		checkSintomiSi.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				checkSintomiSiActionPerformed(evt);
			}
		});

		textSintomiDescrizione.setColumns(20);
		textSintomiDescrizione.setRows(5);
		// Starts disabled to match the initial state where neither symptom box is checked. Only
		// selecting "yes" enables it.
		textSintomiDescrizione.setEnabled(false);
		jScrollPane2.setViewportView(textSintomiDescrizione);

		groupSintomi.add(checkSintomiNo);
		checkSintomiNo.setText("Nessun sintomo");
		checkSintomiNo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				checkSintomiNoActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout panelSintomiLayout = new javax.swing.GroupLayout(panelSintomi);
		panelSintomi.setLayout(panelSintomiLayout);
		panelSintomiLayout.setHorizontalGroup(panelSintomiLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(panelSintomiLayout.createSequentialGroup().addContainerGap().addGroup(panelSintomiLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 701, Short.MAX_VALUE).addGroup(panelSintomiLayout.createSequentialGroup().addComponent(checkSintomiSi).addGap(38, 38, 38).addComponent(checkSintomiNo))).addContainerGap()));
		panelSintomiLayout.setVerticalGroup(panelSintomiLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(panelSintomiLayout.createSequentialGroup().addGroup(panelSintomiLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(checkSintomiSi).addComponent(checkSintomiNo)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 54, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(panelSintomi, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(labelDanEventGroup, javax.swing.GroupLayout.PREFERRED_SIZE, 188, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(12, 12, 12).addComponent(textDanEventGroup, javax.swing.GroupLayout.PREFERRED_SIZE, 279, javax.swing.GroupLayout.PREFERRED_SIZE)).addGroup(layout.createSequentialGroup().addComponent(panelEsposizione, javax.swing.GroupLayout.PREFERRED_SIZE, 558, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(panelImmersione, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(chiudi).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(salva))).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(textDanEventGroup, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(labelDanEventGroup, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(panelImmersione, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(panelEsposizione, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(panelSintomi, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(chiudi).addComponent(salva)).addContainerGap()));

		pack();
	}

	private void checkTipo1ActionPerformed(java.awt.event.ActionEvent evt) {

	}

	/**
	 * A user click inside groupSintomi leaves this box selected, so the first branch disables the
	 * description area and clears "yes". The text already typed is kept and is still saved by
	 * salva.
	 */
	private void checkSintomiNoActionPerformed(java.awt.event.ActionEvent evt) {
		if (checkSintomiNo.isSelected()) {
			textSintomiDescrizione.setEnabled(false);
			checkSintomiSi.setSelected(false);
		}
		else {
			textSintomiDescrizione.setEnabled(true);
			checkSintomiSi.setSelected(true);		
		}

	}

	/**
	 * This runs for real clicks and for doClick in loadInfo. A selected "yes" enables the
	 * description area and clears "no".
	 */
	private void checkSintomiSiActionPerformed(java.awt.event.ActionEvent evt) {
		if (checkSintomiSi.isSelected()) {
			textSintomiDescrizione.setEnabled(true);
			checkSintomiNo.setSelected(false);
		}
		else {
			textSintomiDescrizione.setEnabled(false);
			checkSintomiNo.setSelected(true);
		}

	}

	/**
	 * Enables or disables all 16 exposure widgets together, following the checkbox. Disabling
	 * keeps the current selections and texts, so salva still saves them.
	 */
	private void checkEsposizioneActionPerformed(java.awt.event.ActionEvent evt) {
		if (!checkEsposizione.isSelected()) {
			labelEsposizioneFinita.setEnabled(false);
			labelEsposizioneFinitaData.setEnabled(false);
			labelEsposizioneFinitaOra.setEnabled(false);
			textEsposizioneFinitaData.setEnabled(false);
			comboEsposizioneFinitaOra.setEnabled(false);
			labelAltitudine.setEnabled(false);
			labelAltitudineOre.setEnabled(false);
			comboAltitudineOre.setEnabled(false);
			labelAltitudineMinuti.setEnabled(false);
			comboAltitudineMinuti.setEnabled(false);
			labelTipoEsposizione.setEnabled(false);
			checkTipo0.setEnabled(false);
			checkTipo1.setEnabled(false);
			checkTipo2.setEnabled(false);
			textTipo1.setEnabled(false);
			textTipo2.setEnabled(false);
		}
		else {
			labelEsposizioneFinita.setEnabled(true);
			labelEsposizioneFinitaData.setEnabled(true);
			labelEsposizioneFinitaOra.setEnabled(true);
			textEsposizioneFinitaData.setEnabled(true);
			comboEsposizioneFinitaOra.setEnabled(true);
			labelAltitudine.setEnabled(true);
			labelAltitudineOre.setEnabled(true);
			comboAltitudineOre.setEnabled(true);
			labelAltitudineMinuti.setEnabled(true);
			comboAltitudineMinuti.setEnabled(true);
			labelTipoEsposizione.setEnabled(true);
			checkTipo0.setEnabled(true);
			checkTipo1.setEnabled(true);
			checkTipo2.setEnabled(true);
			textTipo1.setEnabled(true);
			textTipo2.setEnabled(true);
		}
	}

	/**
	 * Opens the dialog on the event dispatch thread with a throwaway parent frame for standalone
	 * use. loadInfo is not called, so the combos start at index 0 and the table shows placeholder
	 * rows.
	 */
	public static void main(String args[]) {
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				DanEventDialog dialog = new DanEventDialog(new javax.swing.JFrame(), true);
				dialog.addWindowListener(new java.awt.event.WindowAdapter() {
					@Override
					public void windowClosing(java.awt.event.WindowEvent e) {
						// Ends the whole JVM on close, because the unseen parent frame would
						// otherwise keep the process alive.
						System.exit(0);
					}
				});
				dialog.setVisible(true);
			}
		});
	}

	/**
	 * Returns whatever list was last passed to the setter, which is null if it was never set.
	 */
	public ArrayList<DiveSegment> getDanEventSegments() {
		return danEventSegments;
	}

	/**
	 * Keeps the reference passed in. Later changes made through that list are visible through the
	 * getter.
	 */
	public void setDanEventSegments(ArrayList<DiveSegment> danEventSegments) {
		this.danEventSegments = danEventSegments;
	}

	/**
	 * Gates the whole exposure section. Its state is stored as the 48-hour flag, and it decides
	 * whether valido checks the end date.
	 */
	private javax.swing.JCheckBox checkEsposizione;

	private javax.swing.JCheckBox checkSintomiNo;
	private javax.swing.JCheckBox checkSintomiSi;
	private javax.swing.JCheckBox checkTipo0;
	private javax.swing.JCheckBox checkTipo1;
	private javax.swing.JCheckBox checkTipo2;
	/**
	 * Public so that code outside the dialog can reach the close button. No listener is attached
	 * to it in this class.
	 */
	public javax.swing.JButton chiudi;
	private javax.swing.JComboBox comboAltitudineMinuti;
	private javax.swing.JComboBox comboAltitudineOre;
	private javax.swing.JComboBox comboEsposizioneFinitaOra;
	private javax.swing.ButtonGroup groupSintomi;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JScrollPane jScrollPane2;
	private javax.swing.JLabel labelAltitudine;
	private javax.swing.JLabel labelAltitudineMinuti;
	private javax.swing.JLabel labelAltitudineOre;
	private javax.swing.JLabel labelDanEventGroup;
	private javax.swing.JLabel labelEsposizioneFinita;
	private javax.swing.JLabel labelEsposizioneFinitaData;
	private javax.swing.JLabel labelEsposizioneFinitaOra;
	private javax.swing.JLabel labelTipoEsposizione;
	private javax.swing.JPanel panelEsposizione;
	private javax.swing.JPanel panelImmersione;
	private javax.swing.JPanel panelSintomi;

	/**
	 * Public like chiudi. No listener is attached here, so the salva() method runs only when
	 * called from outside.
	 */
	public javax.swing.JButton salva;
	/**
	 * Its model is replaced on every loadInfo call, so nothing here should keep a reference to the
	 * old model.
	 */
	private javax.swing.JTable tableImmersioni;
	private javax.swing.JTextField textDanEventGroup;
	private javax.swing.JTextField textEsposizioneFinitaData;
	private javax.swing.JTextArea textSintomiDescrizione;
	/**
	 * Altitude text for the overland exposure type, checked by the number verifier in valido and
	 * saved as EsposizioneTipoTerraMt. textTipo2 plays the same role for the
	 * unpressurised-aircraft type.
	 */
	private javax.swing.JTextField textTipo1;
	private javax.swing.JTextField textTipo2;
}
