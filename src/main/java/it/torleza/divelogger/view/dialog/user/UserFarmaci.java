/*
 * Shows a table of medication categories with a yes/no checkbox and a name column, plus an Altro
 * text field and a Salva button. FarmaciModel keeps no rows of its own: every read and every edit
 * goes straight to the row objects in Controller.getUserInfo().getFarmaciRows(), so a checkbox
 * change reaches the user info at once, before any save. Only the Altro text stays in the widget,
 * and loadInfo refreshes that field alone.
 */
package it.torleza.divelogger.view.dialog.user;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.Messages;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

/**
 * Panel for the medications the diver takes, over the 14 rows of
 * Controller.getUserInfo().getFarmaciRows(). The "Altro" text is stored by the Controller when
 * salva is clicked.
 */
public class UserFarmaci extends javax.swing.JPanel {

    public UserFarmaci() {
        initComponents();
        // Replaces the placeholder model from initComponents, so the rows come from the user info.
        jTable1.setModel(new FarmaciModel());
        // A name being typed is committed when the focus moves away, e.g. to the save button.
        jTable1.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // Runs after the model swap; it sets only the title, the Altro label and the button text.
        updateLanguage();
    }

    public void loadInfo() {
        // The table model reads the live rows on every paint; only "Altro" needs loading.
        altroText.setText(Controller.getUserInfo().getFarmaciAltro());
    }

    /**
     * The first-column labels need no call here, because FarmaciModel.getValueAt looks them up in
     * Messages every time a cell is read.
     */
    public void updateLanguage(){
        title.setText(Messages.getInstance().getProperty("UserFarmaci.title"));
        altro.setText(Messages.getInstance().getProperty("UserFarmaci.altro"));
        salva.setText(Messages.getInstance().getProperty("UserFarmaci.salva"));
    }

    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        title = new javax.swing.JLabel();
        altro = new javax.swing.JLabel();
        altroText = new javax.swing.JTextField();
        salva = new javax.swing.JButton();

        // Placeholder model with Italian labels; the constructor replaces it with FarmaciModel
        // right after initComponents returns.
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {"Allergia", null, null},
                {"Antibiotici", null, null},
                {"Anti-depressivi", null, null},
                {"Anti-epilettici", null, null},
                {"Asma", null, null},
                {"Contraccettivi", null, null},
                {"Pressione", null, null},
                {"Decongestionanti", null, null},
                {"Diarrea", null, null},
                {"Raffreddore/Influenza", null, null},
                {"Cuore/Circolazione", null, null},
                {"Insulina", null, null},
                {"Diabetici orali", null, null},
                {"Antidolorifici", null, null}
            },
            new String [] {
                "Farmaco", "Sì/No", "Nome"
            }
        ));
        jScrollPane1.setViewportView(jTable1);

        title.setFont(title.getFont().deriveFont(title.getFont().getStyle() | java.awt.Font.BOLD, title.getFont().getSize()+4));
        title.setText("Farmaci");

        altro.setText("Altro:");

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

    /**
     * Holds no data of its own: table row i is Controller.getUserInfo().getFarmaciRows().get(i).
     * Column 1 is the yes/no flag and column 2 the name of the medication taken.
     */
    class FarmaciModel extends DefaultTableModel{

        /**
         * Any column index past 2 gets an empty header.
         */
        public String getColumnName(int column) {
            switch(column){
                case 0: return Messages.getInstance().getProperty("UserFarmaci.header.farmaco");
                case 1: return Messages.getInstance().getProperty("UserFarmaci.header.sino");
                case 2: return Messages.getInstance().getProperty("UserFarmaci.header.nome");
            }
            return "";
        }

        public int getColumnCount() {
            return 3;
        }

        /**
         * Read on every call, so the row count follows the list's current size.
         */
        public int getRowCount() {
            return Controller.getUserInfo().getFarmaciRows().size();
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {
            // Column 0 is not editable, so JTable does not call this for it; the casts match the
            // Boolean and String classes that types gives columns 1 and 2.
            if (column == 1) {
                // The value goes into the live row object, so the change is in the user info at
                // once, without pressing salva.
                Controller.getUserInfo().getFarmaciRows().get(row).setSino((Boolean) aValue);
            }
            if (column == 2) {
                Controller.getUserInfo().getFarmaciRows().get(row).setNome((String) aValue);
            }
        }

        @Override
        public Object getValueAt(int row, int column) {
            // The labels follow the row order the DAN exporters read.
            if (column == 0) {
                // Only rows 0 to 13 have a label; for any further row no case matches and the
                // final return gives an empty first cell.
                switch (row) {
                    case 0: return Messages.getInstance().getProperty("UserFarmaci.table.allergia");
                    case 1: return Messages.getInstance().getProperty("UserFarmaci.table.antibiotici");
                    case 2: return Messages.getInstance().getProperty("UserFarmaci.table.antiDepressivi");
                    case 3: return Messages.getInstance().getProperty("UserFarmaci.table.antiEpilettici");
                    case 4: return Messages.getInstance().getProperty("UserFarmaci.table.asma");
                    case 5: return Messages.getInstance().getProperty("UserFarmaci.table.contraccettivi");
                    case 6: return Messages.getInstance().getProperty("UserFarmaci.table.pressione");
                    case 7: return Messages.getInstance().getProperty("UserFarmaci.table.decongestionanti");
                    case 8: return Messages.getInstance().getProperty("UserFarmaci.table.diarrea");
                    case 9: return Messages.getInstance().getProperty("UserFarmaci.table.raffreddoreInfluenza");
                    case 10: return Messages.getInstance().getProperty("UserFarmaci.table.cuoreCircolazione");
                    case 11: return Messages.getInstance().getProperty("UserFarmaci.table.insulina");
                    case 12: return Messages.getInstance().getProperty("UserFarmaci.table.diabeticiOrali");
                    case 13: return Messages.getInstance().getProperty("UserFarmaci.table.antidolorifici");
                }
            }
            if (column == 1) {
                return Controller.getUserInfo().getFarmaciRows().get(row).isSino();
            }
            if (column == 2) {
                return Controller.getUserInfo().getFarmaciRows().get(row).getNome();
            }
            return "";
        }

        /**
         * Indexed by column; its three entries match the 3 that getColumnCount returns.
         */
        Class[] types = new Class [] {
            java.lang.String.class, java.lang.Boolean.class, java.lang.String.class
        };
        /**
         * The category label in column 0 is read-only; the flag and the name can be edited.
         */
        boolean[] canEdit = new boolean [] {
            false, true, true
        };

        /**
         * Column 1 is Boolean, so JTable renders and edits it as a checkbox.
         */
        @Override
        public Class getColumnClass(int columnIndex) {
            return types[columnIndex];
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return canEdit[columnIndex];
        }
    }

    private javax.swing.JLabel altro;
    /**
     * Public, so code outside the class can read the typed text; nothing in this class copies it
     * into the user info.
     */
    public javax.swing.JTextField altroText;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    /**
     * Public, and no listener is attached here; the panel's owner decides what a click does.
     */
    public javax.swing.JButton salva;
    private javax.swing.JLabel title;

}
