/*
 * Panel where the user ticks, for each listed medical condition, whether it is present and whether
 * it occurred in the past, with a date for past ones, plus a free-text field for anything else.
 * The table model holds no data of its own: every read and write goes straight to the condition
 * rows held by Controller.getUserInfo(). Row 0 is a "nothing significant" entry that setValueAt
 * keeps exclusive with the symptom rows in each column. Labels come from Messages through
 * updateLanguage, while the model looks up headers and condition names each time they are drawn.
 */
package it.torleza.divelogger.view.dialog.user;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.utility.DataVerifier;

import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

public class UserCondizioniMediche extends javax.swing.JPanel {

    public UserCondizioniMediche() {
        initComponents();
        // The placeholder model built in initComponents is replaced here; from now on row count,
        // values and edits come from the user info rows, not from that hard-coded array.
        jTable1.setModel(new CondizioniMedicheModel());
        updateLanguage();
    }

    /**
     * Only the free-text field needs loading, because the table pulls its values from the user
     * info every time it paints.
     */
    public void loadInfo() {
        altroText.setText(Controller.getUserInfo().getCondiziniMedicheAltro());
    }
    
    /**
     * Relabels title, label and button; table headers and condition names are not touched here
     * since the model fetches them on demand.
     */
    public void updateLanguage(){
        title.setText(Messages.getInstance().getProperty("UserCondizioniMediche.title"));
        altro.setText(Messages.getInstance().getProperty("UserCondizioniMediche.altro"));
        salva.setText(Messages.getInstance().getProperty("UserCondizioniMediche.salva"));
    }
   
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        title = new javax.swing.JLabel();
        altro = new javax.swing.JLabel();
        altroText = new javax.swing.JTextField();
        salva = new javax.swing.JButton();

        // This model only lives until the constructor swaps it out, and its header order (past
        // before present) is not the one displayed at run time.
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {"Niente di significante", null, null, null},
                {"Allergia", null, null, null},
                {"Asma", null, null, null},
                {"Dolori al dorso", null, null, null},
                {"Chirurgia alla schiena", null, null, null},
                {"Fumatore", null, null, null},
                {"Diabete", null, null, null},
                {"Orecchi/problemi ai seni front.", null, null, null},
                {"Chirurgia orecchi/seni front.", null, null, null},
                {"Influenza/Raffreddore", null, null, null},
                {"Problemi cuore/Pressione", null, null, null},
                {"Dolori giunture/muscoli", null, null, null},
                {"Disordine sistema nervoso", null, null, null},
                {"Malattia vascolare periferica", null, null, null},
                {"Gravidanza", null, null, null},
                {"Episodi precedenti di PDD", null, null, null},
                {"Problemi polmonari", null, null, null},
                {"Mal di mare", null, null, null}
            },
            new String [] {
                "Sintomo", "Passato", "Presente", "Data"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.Boolean.class, java.lang.Boolean.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean [] {
                false, true, true, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jScrollPane1.setViewportView(jTable1);

        // Bold and four points larger than the label's default font.
        title.setFont(title.getFont().deriveFont(title.getFont().getStyle() | java.awt.Font.BOLD, title.getFont().getSize()+4));
        title.setText("Condizioni Mediche");

        altro.setText("Altro:");

        altroText.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                altroTextActionPerformed(evt);
            }
        });

        salva.setText("Salva");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(title, -1, 724, 32767)
                    .addComponent(salva, GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, -1, 724, 32767)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(altro)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(altroText, -1, 687, 32767)))
                .addContainerGap())
        );
        // -2 is GroupLayout.PREFERRED_SIZE and 32767 is Short.MAX_VALUE; the table is fixed at 347
        // pixels high while the widths above stretch.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(title)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, -2, 347, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(altro)
                    .addComponent(altroText, -2, -1, -2))
                .addGap(13, 13, 13)
                .addComponent(salva)
                .addContainerGap(27, 32767))
        );
    }

    private void altroTextActionPerformed(ActionEvent evt) {

    }


    /**
     * Maps columns to condition rows in the user info: 0 is the localized condition name, 1
     * present, 2 past, 3 the date. The storage inherited from DefaultTableModel stays empty, since
     * the accessors the table uses are all overridden.
     */
    class CondizioniMedicheModel extends DefaultTableModel{

        public CondizioniMedicheModel() {
        }

        /**
         * Unknown column indexes fall back to an empty header.
         */
        public String getColumnName(int column) {
            switch(column){
                case 0: return Messages.getInstance().getProperty("UserCondizioniMediche.header.sintomo");
                case 1: return Messages.getInstance().getProperty("UserCondizioniMediche.header.presente");
                case 2: return Messages.getInstance().getProperty("UserCondizioniMediche.header.passato");
                case 3: return Messages.getInstance().getProperty("UserCondizioniMediche.header.data");
            }
            return "";
        }
        
        public int getColumnCount() {
            return 4;
        }

        /**
         * For the two boolean columns the incoming value is ignored: the stored flag is read and
         * flipped, so each click toggles it. For example, with row 0 present, ticking present on
         * row 2 clears row 0 and sets row 2; unticking row 2 again leaves no symptom present, so
         * row 0 becomes present once more.
         */
        @Override
        public void setValueAt(Object aValue, int row, int column) {
            // Row 0 has no date; isCellEditable already blocks that cell, and this also stops
            // direct calls.
            if((row == 0) && (column == 3)){
                return;
            }
            if(row == 0){
                // Ticking past on row 0 calls reset() on every symptom row, while unticking it
                // only clears row 0 itself.
                if(column == 2){//passato
                    if(!Controller.getUserInfo().getCondizioniMedicheRows().get(0).isPassato()){
                        Controller.getUserInfo().getCondizioniMedicheRows().get(0).setPassato(true);
                        for (int i = 1; i < Controller.getUserInfo().getCondizioniMedicheRows().size(); i++) {
                          Controller.getUserInfo().getCondizioniMedicheRows().get(i).reset();
                        }
                    }
                    else{
                        Controller.getUserInfo().getCondizioniMedicheRows().get(0).setPassato(false);
                    }
                }
                // Ticking present on row 0 clears only the present flag of the symptom rows; their
                // past flags and dates remain.
                if(column == 1){//presente
                    if(!Controller.getUserInfo().getCondizioniMedicheRows().get(0).isPresente()){
                        Controller.getUserInfo().getCondizioniMedicheRows().get(0).setPresente(true);
                        for (int i = 1; i < Controller.getUserInfo().getCondizioniMedicheRows().size(); i++) {
                          Controller.getUserInfo().getCondizioniMedicheRows().get(i).setPresente(false);
                        }
                    }
                    else{
                        Controller.getUserInfo().getCondizioniMedicheRows().get(0).setPresente(false);
                    }
                }
            }
            else{//sono un sintomo:
                // When a symptom is unticked, rows 1 onward are searched; if none is still
                // present, row 0 is ticked again.
                if(column == 1){//setta presente
                    if (Controller.getUserInfo().getCondizioniMedicheRows().get(row).isPresente()) {
                        Controller.getUserInfo().getCondizioniMedicheRows().get(row).setPresente(false);
                        
                        boolean trovato = false;
                        for (int i = 1; i < Controller.getUserInfo().getCondizioniMedicheRows().size(); i++) {
                            if (Controller.getUserInfo().getCondizioniMedicheRows().get(i).isPresente()) {
                                trovato = true;
                                break;
                            }
                        }
                        if (!trovato) {
                            Controller.getUserInfo().getCondizioniMedicheRows().get(0).setPresente(true);
                        }
                    } 
                    else {
                        Controller.getUserInfo().getCondizioniMedicheRows().get(0).setPresente(false);
                        Controller.getUserInfo().getCondizioniMedicheRows().get(row).setPresente(true);
                    }
                }
                // Unticking past also blanks the date, which matches isCellEditable allowing a
                // date only while past is ticked.
                if(column == 2){//setta passato
                    if (Controller.getUserInfo().getCondizioniMedicheRows().get(row).isPassato()) {
                        Controller.getUserInfo().getCondizioniMedicheRows().get(row).setPassato(false);
                        Controller.getUserInfo().getCondizioniMedicheRows().get(row).setData("");
                        
                        boolean trovato = false;
                        for (int i = 1; i < Controller.getUserInfo().getCondizioniMedicheRows().size(); i++) {
                            if (Controller.getUserInfo().getCondizioniMedicheRows().get(i).isPassato()) {
                                trovato = true;
                                break;
                            }
                        }
                        if (!trovato) {
                            Controller.getUserInfo().getCondizioniMedicheRows().get(0).setPassato(true);
                        }
                    } 
                    else {
                        Controller.getUserInfo().getCondizioniMedicheRows().get(0).setPassato(false);
                        Controller.getUserInfo().getCondizioniMedicheRows().get(row).setPassato(true);
                    }
                }
                // A date that fails isValidDate is dropped without any message and the previous
                // value stays.
                if (column == 3) {
                    if (new DataVerifier(false).isValidDate((String) aValue)) {
                        Controller.getUserInfo().getCondizioniMedicheRows().get(row).setData((String) aValue);
                    }
                }
            }
            
            
            // A change may also flip row 0 or the symptom rows, so every row is repainted.
            fireTableRowsUpdated(0, getRowCount() - 1);
        }

        /**
         * Column 0 maps the row index to a message key, so only rows 0 to 17 have names; any other
         * row yields an empty string there. Columns 1 to 3 read the matching row's flags and date
         * on every call.
         */
        @Override
        public Object getValueAt(int row, int column) {
            if (column == 0) {
                switch (row) {
                    case 0: return Messages.getInstance().getProperty("UserCondizioniMediche.table.nienteDiSignificante");
                    case 1: return Messages.getInstance().getProperty("UserCondizioniMediche.table.allergia");
                    case 2: return Messages.getInstance().getProperty("UserCondizioniMediche.table.asma");
                    case 3: return Messages.getInstance().getProperty("UserCondizioniMediche.table.doloriAlDorso");
                    case 4: return Messages.getInstance().getProperty("UserCondizioniMediche.table.chirurgiaAllaSchiena");
                    case 5: return Messages.getInstance().getProperty("UserCondizioniMediche.table.fumatore");
                    case 6: return Messages.getInstance().getProperty("UserCondizioniMediche.table.diabete");
                    case 7: return Messages.getInstance().getProperty("UserCondizioniMediche.table.orecchi");
                    case 8: return Messages.getInstance().getProperty("UserCondizioniMediche.table.chirurgiaOrecchi");
                    case 9: return Messages.getInstance().getProperty("UserCondizioniMediche.table.influenzaRaffreddore");
                    case 10: return Messages.getInstance().getProperty("UserCondizioniMediche.table.problemiCuore");
                    case 11: return Messages.getInstance().getProperty("UserCondizioniMediche.table.doloriGiunture");
                    case 12: return Messages.getInstance().getProperty("UserCondizioniMediche.table.disordineSistemaNervoso");
                    case 13: return Messages.getInstance().getProperty("UserCondizioniMediche.table.malattiaVascolare");
                    case 14: return Messages.getInstance().getProperty("UserCondizioniMediche.table.gravidanza");
                    case 15: return Messages.getInstance().getProperty("UserCondizioniMediche.table.episodiPDD");
                    case 16: return Messages.getInstance().getProperty("UserCondizioniMediche.table.problemiPolmonari");
                    case 17: return Messages.getInstance().getProperty("UserCondizioniMediche.table.malDiMare");
                }
            }
            if (column == 1) {
                return Controller.getUserInfo().getCondizioniMedicheRows().get(row).isPresente();
            }
            if (column == 2) {
                return Controller.getUserInfo().getCondizioniMedicheRows().get(row).isPassato();
            }
            if (column == 3) {
                return Controller.getUserInfo().getCondizioniMedicheRows().get(row).getData();
            }
            return "";
        }

        /**
         * The row count follows the size of the user info list, not the eighteen names above.
         */
        public int getRowCount() {
            return Controller.getUserInfo().getCondizioniMedicheRows().size();
        }

        /**
         * Because columns 1 and 2 report Boolean, JTable renders and edits them as checkboxes.
         */
        Class[] types = new Class [] {
            java.lang.String.class, java.lang.Boolean.class, java.lang.Boolean.class, java.lang.String.class
        };
        boolean[] canEdit = new boolean [] {
            false, true, true, true
        };

        @Override
        public Class getColumnClass(int columnIndex) {
            return types[columnIndex];
        }

        /**
         * The date cell is editable only while its row is marked past, and never on row 0; column
         * 0 is never editable.
         */
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            if((rowIndex == 0) && (columnIndex == 3)){
                return false;
            }
            if(columnIndex == 3){
                if(Controller.getUserInfo().getCondizioniMedicheRows().get(rowIndex).isPassato()){
                    return true;
                }
                else{
                    return false;
                }
            }
            return canEdit[columnIndex];
        }

    }

    private javax.swing.JLabel altro;
    public javax.swing.JTextField altroText;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    public javax.swing.JButton salva;
    private javax.swing.JLabel title;

}
