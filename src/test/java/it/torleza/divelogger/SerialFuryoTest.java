package it.torleza.divelogger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.torleza.divelogger.communication.protocol.SerialController;
import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.controller.DiveSegmentParser;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.model.Preferences;
import it.torleza.divelogger.view.SetupManagerPanel;
import it.torleza.divelogger.view.dialog.CommuncationDialog;
import it.torleza.divelogger.view.dialog.ConnectionPreferences;
import it.torleza.divelogger.view.dialog.ErrorDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The device jobs of issue 5 for a Furyo, against the dive computer stand-in playing one:
 * port choice, connect and disconnect, sync, and the setup manager's download and upload.
 */
public class SerialFuryoTest {

    static final int SERIAL = 4321;
    static File dives;
    static StandIn device;

    @BeforeClass
    public static void startDeviceAndProgram() throws Exception {
        dives = StandIn.dives();
        device = StandIn.start(Controller.EQUIPMENT_TYPE_FURYO, SERIAL, 10500012, dives);
        AppFixture.start("Furyo", "port=" + StandIn.PORT);
    }

    @AfterClass
    public static void stopDevice() throws Exception {
        device.stop();
    }

    private static String text(String key) {
        return Messages.getInstance().getProperty(key);
    }

    @Test
    public void settingsListTheDevicePortAndSaveTheChoice() throws Exception {
        Preferences.getInstance().setProperty("port", "/dev/ttyS0");
        AppFixture.click(Controller.view.mainPanel.buttonImpostazioni);
        ConnectionPreferences dialog = AppFixture.waitForWindow(ConnectionPreferences.class, 10000);
        AppFixture.onEdt(() -> {
            assertTrue(((javax.swing.DefaultComboBoxModel<?>) dialog.comboCOM.getModel()).getIndexOf(StandIn.PORT) >= 0);
            dialog.comboCOM.setSelectedItem(StandIn.PORT);
            dialog.buttonConferma.doClick();
            return null;
        });
        assertFalse(dialog.isShowing());
        assertTrue(new String(Files.readAllBytes(new File(AppFixture.home, "preferences.ini").toPath())).contains("port=" + StandIn.PORT));
    }

    @Test
    public void connectShowsTheConnectedStateAndDisconnectLeavesIt() throws Exception {
        StandIn.connect();
        AppFixture.onEdt(() -> {
            assertEquals(text("view.mainPanel.buttonConnetti.disconnetti"), Controller.view.mainPanel.buttonConnetti.getText());
            assertTrue(Controller.view.mainPanel.buttonSync.isEnabled());
            assertFalse(Controller.view.mainPanel.buttonImpostazioni.isEnabled());
            assertEquals(SERIAL, Controller.equipment.getSerialNumber());
            return null;
        });
        StandIn.disconnect();
        AppFixture.onEdt(() -> {
            assertEquals(text("view.mainPanel.buttonConnetti.connetti"), Controller.view.mainPanel.buttonConnetti.getText());
            assertFalse(Controller.view.mainPanel.buttonSync.isEnabled());
            return null;
        });
        assertFalse(SerialController.getInstance().isConnected());
        // no writer thread is left to take the commands of the next connection
        AppFixture.waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(t -> Arrays.toString(t).contains("SerialWriter")), 5000);
    }

    @Test
    public void syncFetchesEveryDiveOnceAndANewOneLater() throws Exception {
        StandIn.connect();
        // progress gathers the texts the communication dialog showed during the sync.
        List<String> progress = StandIn.sync();
        File saved = StandIn.saved(SERIAL);
        String[] names = saved.list();
        Arrays.sort(names);
        assertArrayEquals(new String[]{"000001.xml", "000002.xml", "000003.xml"}, names);
        // With three dives the last progress text reads 3/3. The whole list is printed if it is
        // missing.
        assertTrue(progress.toString(), progress.contains("3/3"));
        assertEquals(StandIn.samples(new File(dives, "01-reef-air.txt")), new DiveSegmentParser().parseFile(new File(saved, "000001.xml")).getSamples().size());
        assertEquals(3, DiveFiles.divesInTree(Controller.view.logBook.treeLogbook));

        // Counts the a0 requests so far. A second sync with nothing new must add none.
        int headers = device.requests("a0");
        StandIn.sync();
        assertEquals("the second sync fetched dives again", headers, device.requests("a0"));
        assertEquals(3, saved.list().length);
        // With nothing new, the program shows a message dialog instead of fetching. It is closed
        // before the test goes on.
        CommuncationDialog nothingNew = AppFixture.waitForWindow(CommuncationDialog.class, 5000);
        assertTrue(AppFixture.onEdt(() -> DiveFiles.<JTextArea>field(nothingNew, "textMessaggio").getText()).equals(text("SerialController.sync.nothingNew")));
        AppFixture.onEdt(() -> {
            nothingNew.dispose();
            return null;
        });

        StandIn.disconnect();
        device.stop();
        Files.copy(new File(dives, "01-reef-air.txt").toPath(), new File(dives, "04-new.txt").toPath());
        device = StandIn.start(Controller.EQUIPMENT_TYPE_FURYO, SERIAL, 10500012, dives);
        StandIn.connect();
        StandIn.sync();
        // The new dive is numbered 000004, in the same serial folder as before.
        assertTrue(new File(saved, "000004.xml").exists());
        assertEquals(4, DiveFiles.divesInTree(Controller.view.logBook.treeLogbook));
        StandIn.disconnect();
    }

    @Test
    public void setupDownloadShowsTheDeviceSettingsAndUploadSendsTheEditedOnes() throws Exception {
        SetupManagerPanel panel = Controller.view.setupManager;
        JSpinner gfHigh = DiveFiles.field(panel, "spinnerGFHigh");
        JSpinner safetyStopMin = DiveFiles.field(panel, "spinnerSafetyStopMin");
        JTable mixes = DiveFiles.field(panel, "tabellaGas");
        StandIn.connect();
        // Download runs under the communication dialog. communicate returns once that dialog
        // closes, so the panel then holds the device's values.
        StandIn.communicate(panel.buttonDownload, 10000);
        AppFixture.onEdt(() -> {
            // the stand-in's factory settings
            assertEquals(90, gfHigh.getValue());
            assertEquals(80, ((JSpinner) DiveFiles.field(panel, "spinnerGFLow")).getValue());
            assertEquals("1.6", ((JTextField) DiveFiles.field(panel, "textMaxPo2")).getText());
            assertEquals(5, safetyStopMin.getValue());
            assertEquals(95, mixes.getModel().getValueAt(0, 1));
            assertEquals(text("SetupManager.mixTable.status.MIX_ACT"), mixes.getModel().getValueAt(1, 4));
            // These edits are what the upload below must send: GF High from 90 to 85, safety stop
            // from 5 to 3, and the first mix's column 1 from 95 to 40.
            gfHigh.setValue(85);
            safetyStopMin.setValue(3);
            mixes.getModel().setValueAt(40, 0, 1);
            return null;
        });
        StandIn.communicate(panel.buttonUpload, 10000);
        AppFixture.onEdt(() -> {
            gfHigh.setValue(75); // edited, not sent
            return null;
        });
        // Downloading again replaces the panel values with the device's. Getting 85 back, not the
        // unsent 75, shows that the upload reached the device.
        StandIn.communicate(panel.buttonDownload, 10000);
        AppFixture.onEdt(() -> {
            assertEquals(85, gfHigh.getValue());
            assertEquals(3, safetyStopMin.getValue());
            assertEquals(40, mixes.getModel().getValueAt(0, 1));
            return null;
        });
        StandIn.disconnect();
    }

    @Test
    public void uploadOfAnOutOfRangeValueGivesTheValidationErrorAndSendsNothing() throws Exception {
        SetupManagerPanel panel = Controller.view.setupManager;
        StandIn.connect();
        StandIn.communicate(panel.buttonDownload, 10000);
        // Total of requests for commands 28, 48 and 68 after the download. It must not grow when
        // the upload is refused.
        int sent = device.requests("28") + device.requests("48") + device.requests("68");
        AppFixture.onEdt(() -> {
            ((JSpinner) DiveFiles.field(panel, "spinnerGFHigh")).setValue(50);
            return null;
        });
        // A plain click, because communicate would wait for a communication dialog that the
        // refused upload is not expected to open.
        AppFixture.click(panel.buttonUpload);
        ErrorDialog error = AppFixture.waitForWindow(ErrorDialog.class, 5000);
        String message = ((JTextArea) DiveFiles.field(error, "textErrore")).getText();
        AppFixture.onEdt(() -> {
            error.dispose();
            return null;
        });
        // The message must name the field. It is printed if the assertion fails.
        assertTrue(message, message.contains("GF High"));
        assertEquals(sent, device.requests("28") + device.requests("48") + device.requests("68"));
        StandIn.disconnect();
    }
}
