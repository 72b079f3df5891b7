/*
 * Starts the program, writes one dive file straight into the dives folder and selects it in the
 * log book, then opens the details dialogs and other main-window screens through their buttons. An
 * uncaught exception from any thread goes into a shared list that is checked after each test, so
 * an exception thrown inside a Swing listener fails the test even when its assertions pass.
 * Dialogs are opened with click so that one which blocks the event thread does not stall the test.
 * They are found with waitForWindow, and their non-public fields are read by name.
 */
package it.torleza.divelogger;

import static it.torleza.divelogger.AppFixture.click;
import static it.torleza.divelogger.AppFixture.onEdt;
import static it.torleza.divelogger.AppFixture.waitFor;
import static it.torleza.divelogger.AppFixture.waitForWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.DiveSegment;
import it.torleza.divelogger.model.Sample;
import it.torleza.divelogger.model.SegmentHeader;
import it.torleza.divelogger.view.dialog.ConnectionPreferences;
import it.torleza.divelogger.view.dialog.DanDialog;
import it.torleza.divelogger.view.dialog.ErrorDialog;
import it.torleza.divelogger.view.dialog.ExitDialog;
import it.torleza.divelogger.view.dialog.ImportDialog;
import it.torleza.divelogger.view.dialog.details.DialogDetails;
import it.torleza.divelogger.view.dialog.user.DialogUser;
import it.torleza.divelogger.view.dialog.user.UserAnagrafica;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The log book's Dettagli utente / Dettagli immersione dialogs and the main window's other
 * screens, opened and used the way Controller wires them, on a dive selected in the log book.
 */
public class DetailsDialogsTest {

    /**
     * A copy-on-write list, because the handler adds to it from other threads while the test
     * thread reads it.
     */
    private static final List<Throwable> errors = new CopyOnWriteArrayList<>();
    /**
     * Folder of the single dive. The user and dive info files are expected here after saving.
     */
    private static File diveDir;

    @BeforeClass
    public static void startOnASelectedDive() throws Exception {
        // Set before the program starts, so exceptions during startup are recorded too.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
        AppFixture.start("IX3M Tec");
        // One dive of the dive computer with serial 123, written the way Controller saves dives.
        DiveSegment dive = new DiveSegment();
        dive.setSegmentHeader(new SegmentHeader());
        dive.addSample(new Sample());
        dive.addSample(new Sample());
        // Serial 123 padded to six digits, with the "000" subfolder, so that rebuilding the log
        // book finds the dive.
        diveDir = new File(AppFixture.dives, "000123/000");
        diveDir.mkdirs();
        // toXML(1) gives dive number 1, stored as 000001.xml.
        Files.write(new File(diveDir, "000001.xml").toPath(), dive.toXML(1).toString().getBytes("UTF-8"));
        onEdt(() -> {
            Controller.view.mainPanel.buttonLogBook.doClick();
            Controller.updateLogbook();
            TreeModel m = Controller.view.logBook.treeLogbook.getModel();
            Object root = m.getRoot();
            Object serial = m.getChild(root, 0);
            // Selects root, then the first serial node, then its first dive, which is the only
            // dive written above.
            Controller.view.logBook.treeLogbook.setSelectionPath(new TreePath(new Object[]{root, serial, m.getChild(serial, 0)}));
            return null;
        });
        // The details buttons become enabled once the selection has been handled.
        waitFor(() -> Controller.view.logBook.buttonDettagliUtente.isEnabled(), 10000);
    }

    @After
    public void noUncaughtException() {
        // The list is never cleared, so one recorded exception fails this test and every test that
        // runs after it.
        assertTrue(errors.toString(), errors.isEmpty());
    }

    @Test
    public void userDetailsNeedTheRequiredFieldsAndAreShownAgainOnceSaved() throws Exception {
        DialogUser user = openUser();
        // The name is left empty. Saving must show an error dialog and write no userInfo.xml.
        fill(user.detailsAnagrafica, "", "Rossi", "01/02/1980", "180", "75", "+391234567");
        click(user.detailsAnagrafica.buttonSalva);
        closeWith(waitForWindow(ErrorDialog.class, 5000), "buttonOk");
        waitFor(() -> !AppFixture.isShowing(ErrorDialog.class), 5000);
        assertFalse(new File(diveDir, "userInfo.xml").exists());

        fill(user.detailsAnagrafica, "Mario", "Rossi", "01/02/1980", "180", "75", "+391234567");
        click(user.detailsAnagrafica.buttonSalva);
        // The user file is written into the selected dive's folder.
        waitFor(() -> new File(diveDir, "userInfo.xml").exists(), 5000);
        onEdt(() -> { user.dispose(); return null; });

        DialogUser again = openUser();
        // A new dialog loads the saved values from the file.
        assertEquals("Mario", onEdt(() -> text(again.detailsAnagrafica, "anagraficaNome").getText()));
        assertEquals("+391234567", onEdt(() -> text(again.detailsAnagrafica, "anagraficaTelefono1").getText()));
        onEdt(() -> { again.dispose(); return null; });
    }

    @Test
    public void buddiesAddedInDiveDetailsAreShownAgainOnceSaved() throws Exception {
        DialogDetails details = openDetails();
        onEdt(() -> {
            button(details, "tabCompagni").doClick();
            details.detailsCompagni.buttonAggiungi.doClick();
            JTable table = details.detailsCompagni.tableCompagni;
            table.editCellAt(0, 0);
            ((JTextField) table.getEditorComponent()).setText("Luca");
            // stopCellEditing commits the typed text to the table model before Salva reads it.
            table.getCellEditor().stopCellEditing();
            details.detailsCompagni.buttonSalva.doClick();
            details.dispose();
            return null;
        });
        // Checked after onEdt returns, since the save ran on the event thread inside that call.
        assertTrue(new File(diveDir, "diveInfo-000001.xml").exists());

        DialogDetails again = openDetails();
        assertEquals(1, (int) onEdt(() -> again.detailsCompagni.tableCompagni.getRowCount()));
        assertEquals("Luca", onEdt(() -> again.detailsCompagni.tableCompagni.getValueAt(0, 0)));
        onEdt(() -> { again.dispose(); return null; });
    }

    @Test
    public void tickingASymptomRepaintsTheNothingSignificantRow() throws Exception {
        DialogUser user = openUser();
        onEdt(() -> {
            JTable table = DiveFiles.field(user.detailsCondizioniMediche, "jTable1");
            List<TableModelEvent> events = new ArrayList<>();
            table.getModel().addTableModelListener(events::add);
            table.setValueAt(Boolean.TRUE, 2, 1);
            // Setting row 2 must fire an event whose range reaches row 0 as well. An event from
            // row 0 to row 2 passes; one for row 2 alone fails.
            assertTrue(events.stream().anyMatch(e -> e.getFirstRow() <= 0 && e.getLastRow() >= 2));
            user.dispose();
            return null;
        });
    }

    @Test
    public void tickingOtherEquipmentProblemEnablesItsText() throws Exception {
        DialogDetails details = openDetails();
        onEdt(() -> {
            // Ticking box 11 must enable the free-text field that goes with it.
            button(details.detailsAttrezzatura, "problemiAttrezzatura11").doClick();
            assertTrue(text(details.detailsAttrezzatura, "problemiAttrezzaturaAltro").isEnabled());
            details.dispose();
            return null;
        });
    }

    @Test
    public void mainWindowScreensOpenAndClose() throws Exception {
        // Esci's confirm button is wired to System.exit, so only its cancel is used.
        openAndClose(Controller.view.mainPanel.buttonEsci, ExitDialog.class, "buttonAnnulla");
        openAndClose(Controller.view.menuImport, ImportDialog.class, "buttonAnnulla");
        openAndClose(Controller.view.mainPanel.buttonImpostazioni, ConnectionPreferences.class, "buttonChiudi");
        openAndClose(Controller.view.mainPanel.buttonDan, DanDialog.class, "buttonChiudi");
    }

    private static void openAndClose(AbstractButton opener, Class<? extends Window> type, String cancel) throws Exception {
        // Waits for the window to close, so the next screen is opened only after this one is gone.
        click(opener);
        closeWith(waitForWindow(type, 5000), cancel);
        waitFor(() -> !AppFixture.isShowing(type), 5000);
    }

    private static DialogUser openUser() throws Exception {
        click(Controller.view.logBook.buttonDettagliUtente);
        return waitForWindow(DialogUser.class, 5000);
    }

    private static DialogDetails openDetails() throws Exception {
        click(Controller.view.logBook.buttonDettagliImmersione);
        return waitForWindow(DialogDetails.class, 5000);
    }

    /** Name, surname, birth date, height, weight and first telephone: the required fields. */
    private static void fill(UserAnagrafica panel, String... values) throws Exception {
        // Order matches the values passed to fill: name, surname, birth date, height, weight,
        // first telephone.
        String[] fields = {"anagraficaNome", "anagraficaCognome", "anagraficaDataNascita", "anagraficaAltezza", "anagraficaPeso", "anagraficaTelefono1"};
        onEdt(() -> {
            for (int i = 0; i < fields.length; i++) {
                text(panel, fields[i]).setText(values[i]);
            }
            return null;
        });
    }

    private static void closeWith(Object dialog, String buttonField) throws Exception {
        click(button(dialog, buttonField));
    }

    private static AbstractButton button(Object owner, String name) throws Exception {
        return DiveFiles.field(owner, name);
    }

    private static JTextField text(Object owner, String name) throws Exception {
        return DiveFiles.field(owner, name);
    }
}
