/*
 * Shows and edits the dive's buddy list as a three-column table. Its model reads straight from the
 * dive info held by Controller, so there is no copy to keep in sync. The constructor replaces the
 * Italian sample model set in initComponents with CompagniModel. From then on, every cell read and
 * write goes to the String arrays in that list. The model cannot see additions or removals, so
 * callers change the list and then call updateTable, which makes the table ask again for the row
 * count and every cell.
 */
package it.torleza.divelogger.view.dialog.details;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.Messages;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.table.AbstractTableModel;

/**
 * Panel listing the buddies of the dive. The table reads and writes the rows of
 * Controller.getDiveInfo().getCompagni() directly; adding, removing and saving rows is wired by
 * the Controller on the three public buttons.
 */
public class DetailsCompagni extends javax.swing.JPanel {

    public DetailsCompagni() {
        initComponents();
        // Replaces the placeholder model from initComponents; column headers now come from
        // getColumnName.
        tableCompagni.setModel(new CompagniModel());
        // A cell being edited is committed when the focus moves away, e.g. to the save button,
        // so the typed text is in the row before the Controller saves.
        tableCompagni.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        updateLanguage();
    }

    /**
     * Redraws the table after rows have been added to or removed from the dive info.
     */
    public void updateTable() {
        ((AbstractTableModel) tableCompagni.getModel()).fireTableDataChanged();
    }

    /**
     * Covers only the title and the buttons; the column headers come from
     * CompagniModel.getColumnName.
     */
    public void updateLanguage() {
        title.setText(Messages.getInstance().getProperty("Details.compagni.title"));
        buttonAggiungi.setText(Messages.getInstance().getProperty("Details.compagni.aggiungi"));
        buttonElimina.setText(Messages.getInstance().getProperty("Details.compagni.elimina"));
        buttonSalva.setText(Messages.getInstance().getProperty("Details.compagni.salva"));
    }

    private void initComponents() {

        title = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tableCompagni = new javax.swing.JTable();
        buttonAggiungi = new javax.swing.JButton();
        buttonElimina = new javax.swing.JButton();
        buttonSalva = new javax.swing.JButton();

        // Bold, and four points larger than the label's default font.
        title.setFont(title.getFont().deriveFont(title.getFont().getStyle() | java.awt.Font.BOLD, title.getFont().getSize()+4));
        title.setText("Compagni di immersione");

        // Placeholder model with Italian headers and no rows; the constructor swaps it for
        // CompagniModel.
        tableCompagni.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
            },
            new String [] {
                "Nome", "Cognome", "Email"
            }
        ));
        jScrollPane1.setViewportView(tableCompagni);

        buttonAggiungi.setText("Aggiungi");

        buttonElimina.setText("Elimina");

        buttonSalva.setText("Salva");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The title and the table take the full width. The stretching gap pushes save to the right
        // edge, away from add and delete.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(title, -1, 724, 32767)
                    .addComponent(jScrollPane1, -1, 724, 32767)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(buttonAggiungi)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonElimina)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767)
                        .addComponent(buttonSalva)))
                .addContainerGap())
        );
        // The table starts at 347 pixels high and takes any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(title)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, -1, 347, 32767)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonAggiungi)
                    .addComponent(buttonElimina)
                    .addComponent(buttonSalva))
                .addContainerGap())
        );
    }

    /**
     * Holds no data of its own: row i is the String[] {nome, cognome, email} at index i of
     * Controller.getDiveInfo().getCompagni(), and edits are written into that array.
     */
    class CompagniModel extends AbstractTableModel {

        public String getColumnName(int column) {
            switch (column) {
                case 0: return Messages.getInstance().getProperty("Details.compagni.header.nome");
                case 1: return Messages.getInstance().getProperty("Details.compagni.header.cognome");
                case 2: return Messages.getInstance().getProperty("Details.compagni.header.email");
            }
            // Any column outside 0 to 2 gets an empty header.
            return "";
        }

        public int getColumnCount() {
            return 3;
        }

        public int getRowCount() {
            // Read anew on each call, so the count follows the list as soon as the table asks
            // again, for example after updateTable.
            return Controller.getDiveInfo().getCompagni().size();
        }

        public Object getValueAt(int row, int column) {
            // Each row array needs at least three elements. A shorter one makes the later columns
            // throw ArrayIndexOutOfBoundsException.
            return Controller.getDiveInfo().getCompagni().get(row)[column];
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {
            // Writes into the shared array itself, so the edit is in the dive info at once, before
            // any save.
            Controller.getDiveInfo().getCompagni().get(row)[column] = (String) aValue;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Every cell in every column can be edited.
            return true;
        }
    }

    private javax.swing.JLabel title;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Public so outside code can reach the table and attach actions to the three buttons below.
     */
    public javax.swing.JTable tableCompagni;
    public javax.swing.JButton buttonAggiungi;
    public javax.swing.JButton buttonElimina;
    public javax.swing.JButton buttonSalva;

}
