package it.torleza.divelogger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.controller.DiveSegmentParser;

import java.io.File;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Sync of issue 5 for an IX3M, whose commands and layouts differ, against the stand-in. */
public class SerialIX3MTest {

    static final int SERIAL = 7777;
    static File dives;
    static StandIn device;

    @BeforeClass
    public static void startDeviceAndProgram() throws Exception {
        dives = StandIn.dives();
        device = StandIn.start(Controller.EQUIPMENT_TYPE_IX3M_TEC, SERIAL, 10500012, dives);
        AppFixture.start("IX3M Tec", "port=" + StandIn.PORT);
    }

    @AfterClass
    public static void stopDevice() throws Exception {
        device.stop();
    }

    @Test
    public void syncFetchesEveryDive() throws Exception {
        StandIn.connect();
        StandIn.sync();
        StandIn.disconnect();
        File saved = StandIn.saved(SERIAL);
        String[] names = saved.list();
        // File.list gives no fixed order, so the names are sorted before comparing.
        Arrays.sort(names);
        assertArrayEquals(new String[]{"000001.xml", "000002.xml", "000003.xml"}, names);
        assertEquals(StandIn.samples(new File(dives, "03-wreck-vpm.txt")), new DiveSegmentParser().parseFile(new File(saved, "000003.xml")).getSamples().size());
        assertEquals(3, DiveFiles.divesInTree(Controller.view.logBook.treeLogbook));
    }
}
