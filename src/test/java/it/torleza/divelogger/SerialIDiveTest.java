package it.torleza.divelogger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.view.dialog.ApplicationCenterDialog;
import it.torleza.divelogger.view.dialog.CommuncationDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JTextArea;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Sync and the application center of issue 5 for an iDive (firmware 1.05.00) against the stand-in,
 * which holds a dive whose header it refuses with NACK 95.
 */
public class SerialIDiveTest {

    static final int SERIAL = 5555;
    static StandIn device;

    @BeforeClass
    public static void startDeviceAndProgram() throws Exception {
        File dives = StandIn.dives();
        // sorts between 02 and 03: dive 3 of 4, no samples, refused with NACK 95
        Files.write(new File(dives, "025-refused.txt").toPath(), "# no samples\n".getBytes());
        device = StandIn.start(Controller.EQUIPMENT_TYPE_IDIVE_PRO, SERIAL, 10500012, dives);
        AppFixture.start("iDive Pro", "port=" + StandIn.PORT);
    }

    @AfterClass
    public static void stopDevice() throws Exception {
        device.stop();
    }

    @Test
    public void syncSkipsTheDiveTheDeviceRefusesAndFetchesTheOthers() throws Exception {
        StandIn.connect();
        StandIn.sync();
        StandIn.disconnect();
        String[] names = StandIn.saved(SERIAL).list();
        Arrays.sort(names);
        // Saved files are numbered by the dive's place on the device, so skipping dive 3 leaves a
        // gap between 000002 and 000004.
        assertArrayEquals(new String[]{"000001.xml", "000002.xml", "000004.xml"}, names);
        assertEquals(3, DiveFiles.divesInTree(Controller.view.logBook.treeLogbook));
        assertTrue("no header refused with NACK 95", device.out.indexOf("-> 5503a05f15") >= 0);
    }

    @Test
    public void applicationCenterShowsAndChangesTheDeviceApplications() throws Exception {
        StandIn.connect();
        assertTrue(AppFixture.onEdt(() -> Controller.view.mainPanel.buttonPlanner.isEnabled()));
        // Opening the center goes through a device exchange under the communication dialog.
        StandIn.communicate(Controller.view.mainPanel.buttonPlanner, 10000);
        ApplicationCenterDialog center = AppFixture.waitForWindow(ApplicationCenterDialog.class, 5000);
        AppFixture.onEdt(() -> {
            assertFalse(center.applicationChrono.isSelected()); // the stand-in starts with none
            assertFalse(center.applicationMoon.isSelected());
            center.applicationChrono.setSelected(true);
            center.applicationMoon.setSelected(true);
            return null;
        });
        AppFixture.click(center.applicationConfirm);
        CommuncationDialog done = AppFixture.waitForWindow(CommuncationDialog.class, 10000);
        assertEquals(Messages.getInstance().getProperty("ApplicationCenter.completed"), ((JTextArea) DiveFiles.field(done, "textMessaggio")).getText());
        AppFixture.onEdt(() -> {
            done.dispose();
            // Cancel closes the center after the confirm has finished. The check below waits until
            // it is gone.
            center.applicationCancel.doClick();
            return null;
        });
        AppFixture.waitFor(() -> !center.isShowing(), 5000);

        // Reopening runs the exchange again, so the boxes show what the device now holds: the two
        // confirmed applications and none of the others.
        StandIn.communicate(Controller.view.mainPanel.buttonPlanner, 10000);
        ApplicationCenterDialog again = AppFixture.waitForWindow(ApplicationCenterDialog.class, 5000);
        AppFixture.onEdt(() -> {
            assertTrue(again.applicationChrono.isSelected());
            assertTrue(again.applicationMoon.isSelected());
            assertFalse(again.applicationMix.isSelected());
            assertFalse(again.applicationFitness.isSelected());
            again.dispose();
            return null;
        });
        StandIn.disconnect();
    }
}
