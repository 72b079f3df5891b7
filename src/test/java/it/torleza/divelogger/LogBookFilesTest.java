/*
 * Checks the log book on disk without opening any window. A two-sample dive is saved through
 * Controller.saveDiveSegmentToFile for a given device type, serial and id, then read back with
 * DiveSegmentParser. Around that, the tests cover a cut-off file, dive details saved and reloaded,
 * the tree that ModelloAlbero builds over the device folders, a dives path with an accented
 * letter, and the device clock's date conversion. Controller keeps static state (equipment,
 * currentSegmentInView, pathSeparator), which save and selectInTree set before each step that
 * reads it.
 */
package it.torleza.divelogger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.controller.DiveSegmentParser;
import it.torleza.divelogger.controller.Time;
import it.torleza.divelogger.model.DiveInfo;
import it.torleza.divelogger.model.DiveSegment;
import it.torleza.divelogger.model.Equipment;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.model.ModelloAlbero;
import it.torleza.divelogger.model.Preferences;
import it.torleza.divelogger.model.Sample;
import it.torleza.divelogger.model.SegmentHeader;
import it.torleza.divelogger.model.TreeLeaf;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The log book on disk: dives saved by Controller after a download and read back by
 * DiveSegmentParser, the dive details kept by XStream next to them, the tree that lists them,
 * and the device clock's seconds turned into dates.
 * Controller is set up as Controller.main does (home folder, path separator, language) without
 * the windows.
 */
public class LogBookFilesTest {

    @BeforeClass
    public static void home() throws Exception {
        // The home folder must exist before Preferences is read below, because pathSeparator and
        // lang both come from it.
        AppFixture.makeHome();
        Controller.macAbsolutePath = AppFixture.home.getAbsolutePath();
        // The pathSeparator field is private and static, so it is set by reflection.
        setController("pathSeparator", Preferences.getInstance().getProperty("pathSeparator"));
        Messages.getInstance().setLanguage(Preferences.getInstance().getProperty("lang"));
    }

    /** Each test gets an empty dives folder. */
    @Before
    public void freshDives() throws Exception {
        // A new temporary folder under home for every test, so dives saved by one test never show
        // up in another's tree counts, such as the single device folder the tree tests expect.
        File dives = Files.createTempDirectory(AppFixture.home.toPath(), "dives").toFile();
        Preferences.getInstance().setProperty("divesPath", dives.getAbsolutePath());
    }

    @Test
    public void diveSavedForFuryoAndIDiveReadsBack() throws Exception {
        // Furyo exports version 0: sensors under their own tags, tissue groups 1 to 5 only.
        DiveSegment furyo = new DiveSegmentParser().parseFile(save(Controller.EQUIPMENT_TYPE_FURYO, 815, 42));
        assertEquals(42, furyo.getId());
        assertEquals(Controller.EQUIPMENT_TYPE_FURYO, furyo.getEquipmentType());
        assertEquals(1300000000L, furyo.getSegmentHeader().getUTCStartingTimeS());
        assertEquals(2, furyo.getSegmentHeader().getDiveSamples());
        assertEquals(7, furyo.getSegmentHeader().getDum8());
        assertEquals(2, furyo.getSamples().size());
        Sample second = furyo.getSamples().get(1);
        assertEquals(10, second.getRuntimeS());
        assertEquals(215, second.getDepthDm());
        assertEquals(-15, second.getTemperatureDc());
        assertEquals(1600L, second.getNDLOrTTS());
        assertEquals(131, second.getPpO2Sensor3());
        assertEquals(55, second.getTissueGroup5Percent());
        // Version 0 keeps no group 16, so it reads back as 0.
        assertEquals(0, second.getTissueGroup16Percent());

        // An iDive exports version 1: sensors as dum1 to dum3, tissue groups up to 16.
        DiveSegment idive = new DiveSegmentParser().parseFile(save(Controller.EQUIPMENT_TYPE_IDIVE_PRO, 4711, 7));
        assertEquals(7, idive.getId());
        assertEquals(Controller.EQUIPMENT_TYPE_IDIVE_PRO, idive.getEquipmentType());
        assertEquals(2, idive.getSamples().size());
        second = idive.getSamples().get(1);
        assertEquals(215, second.getDepthDm());
        // Sensor 1 was saved as 121 for the second sample and survives only in the version 1 form.
        assertEquals(121, second.getPpO2Sensor1());
        assertEquals(131, second.getPpO2Sensor3());
        assertEquals(91, second.getTissueGroup16Percent());
    }

    @Test
    public void unreadableDiveFileGivesAnEmptySegment() throws Exception {
        File dir = new File(Controller.getUserDirectory(815));
        dir.mkdirs();
        File cut = new File(dir, "000009.xml");
        // The text stops in the middle of a closing tag, so the XML is not well formed.
        Files.write(cut.toPath(), "<?xml version=\"1.0\"?>\n<diveSegment>\n<segmentHeader>\n<activeUser>0</act".getBytes());
        // The parser is expected to return an empty segment that still has a header, not to throw.
        DiveSegment ds = new DiveSegmentParser().parseFile(cut);
        assertNotNull(ds);
        assertNotNull(ds.getSegmentHeader());
        assertTrue(ds.getSamples().isEmpty());
    }

    @Test
    public void diveInfoSavedAndLoadedKeepsItsValues() throws Exception {
        File file = save(Controller.EQUIPMENT_TYPE_IDIVE_PRO, 4711, 42);
        selectInTree(file);
        DiveInfo info = Controller.getDiveInfo();
        // The angle brackets and ampersand check that XML escaping survives the save and load.
        info.setLuogoluogoImmersione("Secca <Punta> & Scoglio");
        info.setLuogoAcqua(2);
        info.setCondizioneFarmaci3(true);
        info.setAttrezzaturaVolumeBombolaInt(14); // the combo's entry "15" litres
        info.addCompagnoRow();
        info.getCompagni().set(0, new String[]{"Anna", "Rossi", "anna@example.org"});
        Controller.saveToFileDiveInfo();
        // The details file sits in the same folder as the dive and carries the dive's six-digit
        // id.
        assertTrue(new File(file.getParentFile(), "diveInfo-000042.xml").isFile());

        Controller.loadDiveInfoFromFile();
        DiveInfo read = Controller.getDiveInfo();
        assertNotSame(info, read);
        assertEquals("Secca <Punta> & Scoglio", read.getLuogoluogoImmersione());
        assertEquals(2, read.getLuogoAcqua());
        assertTrue(read.isCondizioneFarmaci3());
        assertFalse(read.isCondizioneFarmaci4());
        // This field was never set, so it comes back as -1.
        assertEquals(-1, read.getLuogoCorrente());
        assertEquals("15", read.getAttrezzaturaVolumeBombola());
        assertEquals(1, read.getCompagni().size());
        assertArrayEquals(new String[]{"Anna", "Rossi", "anna@example.org"}, read.getCompagni().get(0));
    }

    @Test
    public void logBookTreeShowsDeviceFoldersAndDives() throws Exception {
        save(Controller.EQUIPMENT_TYPE_FURYO, 815, 3);
        File twelve = save(Controller.EQUIPMENT_TYPE_FURYO, 815, 12);
        // The details of a dive lie beside it and are not dives.
        selectInTree(twelve);
        // This writes diveInfo-000012.xml beside the dive, which the tree must not count as a
        // third dive.
        Controller.saveToFileDiveInfo();

        ModelloAlbero tree = new ModelloAlbero();
        TreeLeaf root = (TreeLeaf) tree.getRoot();
        assertEquals(0, root.getTipo());
        assertEquals("LogBook", root.toString());
        assertFalse(tree.isLeaf(root));
        assertEquals(1, tree.getChildCount(root));
        TreeLeaf device = (TreeLeaf) tree.getChild(root, 0);
        assertEquals(1, device.getTipo());
        assertEquals("000815", device.toString());
        assertFalse(tree.isLeaf(device));
        assertEquals(2, tree.getChildCount(device));
        String[] shown = new String[2];
        for (int i = 0; i < 2; i++) {
            TreeLeaf dive = (TreeLeaf) tree.getChild(device, i);
            assertEquals(2, dive.getTipo());
            assertTrue(tree.isLeaf(dive));
            shown[i] = dive.toString();
            // The text shown is the id the dive reads back with.
            assertEquals(shown[i], String.valueOf(new DiveSegmentParser().parseFile(dive.getFile()).getId()));
        }
        // The child order is not asserted, so the labels are sorted first: as strings "12" comes
        // before "3".
        Arrays.sort(shown);
        assertArrayEquals(new String[]{"12", "3"}, shown);
    }

    @Test
    public void logBookTreeCountsOnlyTheDivesItCanShow() throws Exception {
        File dive = save(Controller.EQUIPMENT_TYPE_FURYO, 815, 3);
        // This .xml file is not a dive file, so the tree should still list one dive.
        Files.write(new File(dive.getParentFile(), "notes.xml").toPath(), "<notes/>".getBytes());
        ModelloAlbero tree = new ModelloAlbero();
        Object device = tree.getChild(tree.getRoot(), 0);
        assertEquals(1, tree.getChildCount(device));
        assertEquals("3", tree.getChild(device, 0).toString());
    }

    @Test
    public void divesPathWithAnAccentedLetterKeepsTheDivesThere() throws Exception {
        File dives = new File(AppFixture.home, "Immersioni \u00e8");
        Preferences.getInstance().setProperty("divesPath", dives.getAbsolutePath());
        assertEquals(dives.getAbsolutePath(), Preferences.getInstance().getProperty("divesPath"));
        // Each dive file lies two folders below divesPath (device, then a subfolder), so three
        // parents up must reach the accented folder unchanged.
        assertEquals(dives, save(Controller.EQUIPMENT_TYPE_FURYO, 815, 1).getParentFile().getParentFile().getParentFile());
    }

    @Test
    public void deviceClockSecondsTurnIntoTheDateAndBack() {
        Time time = new Time();
        // 2012 is a leap year, so 29 February must survive the conversion to seconds and back;
        // element 0 of the result is the date as dd.MM.yyyy.
        assertEquals("29.02.2012", time.timestamp2rtcdate(time.rtctime2timestamp(2012, 2, 29, 10, 30, 0))[0]);
        // 2013 is not a leap year, so the day after 28 February must come out as 1 March.
        assertEquals("01.03.2013", time.timestamp2rtcdate(time.rtctime2timestamp(2013, 3, 1, 0, 0, 0))[0]);
    }

    /**
     * Saves a two-sample dive as the download does: the connected equipment set, its folder made
     * (as updateDiveDirectory does), then Controller.saveDiveSegmentToFile. Returns the file.
     */
    private static File save(int equipType, long serial, int id) {
        Equipment equipment = new Equipment();
        equipment.setEquipType(equipType);
        equipment.setSerialNumber(serial);
        // Controller.getUserDirectory() with no argument builds its path from this static
        // equipment, so it must be set before the folder is made and before saving.
        Controller.equipment = equipment;
        new File(Controller.getUserDirectory()).mkdirs();

        DiveSegment ds = new DiveSegment();
        ds.setId(id);
        SegmentHeader header = new SegmentHeader();
        header.setUTCStartingTimeS(1300000000L);
        header.setDiveSamples(2);
        // Dum8 is set only to check that the parser reads it back as 7.
        header.setDum8(7);
        ds.setSegmentHeader(header);
        for (int i = 0; i < 2; i++) {
            Sample s = new Sample();
            // Samples run at 5 s and 10 s, with depths of 100 and 215 dm; only the sensors and
            // tissue groups differ between the two file versions.
            s.setRuntimeS(5 * i + 5);
            s.setDepthDm(100 + 115 * i);
            s.setTemperatureDc(-15);
            s.setNDLOrTTS(1600L);
            s.setPpO2Sensor1(120 + i);
            s.setPpO2Sensor3(130 + i);
            s.setTissueGroup5Percent(55);
            s.setTissueGroup16Percent(90 + i);
            ds.addSample(s);
        }
        Controller.saveDiveSegmentToFile(ds);
        // The file is named after the dive id, zero-padded to six digits: 42 gives 000042.xml.
        String name = String.format("%06d.xml", id);
        File file = new File(Controller.getUserDirectory(), name);
        assertTrue(name + " not saved", file.isFile());
        return file;
    }

    /** What a click on a dive in the log book tree does: parse it and take the device folder's serial. */
    private static void selectInTree(File diveFile) throws Exception {
        DiveSegment ds = new DiveSegmentParser().parseFile(diveFile);
        // The device folder is named after the zero-padded serial, so parseInt turns "000815" back
        // into 815.
        ds.setEquipmentId(Integer.parseInt(diveFile.getParentFile().getParentFile().getName()));
        setController("currentSegmentInView", ds);
    }

    /**
     * Writes a private static Controller field; null is the target because the field is static.
     */
    private static void setController(String name, Object value) throws Exception {
        Field f = Controller.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
