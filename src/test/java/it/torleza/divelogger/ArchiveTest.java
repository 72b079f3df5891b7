/*
 * Drives File > Export and File > Import through the running program and checks the files on disk
 * and the dive count in the log book tree. The setup saves two dives once. All tests then share
 * one home folder and one dives folder, so files one test adds or removes stay there for the tests
 * that run after it. Dive files are found by the helper that builds their path from the serial
 * folder, a fixed "000" subfolder and the padded id.
 */
package it.torleza.divelogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.view.dialog.ImportDialog;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * File > Export and File > Import of issue 6, run from the program: the .dsa archive of the dives
 * folder, read back into an empty dives folder, entries outside the dives folder skipped, and a
 * path that is not a file refused.
 */
public class ArchiveTest {

    /**
     * Runs once for the class, so every test works on the same running program and the same two
     * saved dives.
     */
    @BeforeClass
    public static void startWithTwoDives() throws Exception {
        AppFixture.start("Furyo");
        DiveFiles.save(1, 100000);
        DiveFiles.save(2, 200000);
    }

    /**
     * The menu item is clicked through invokeLater because the import dialog can block the event
     * thread. The path and the import button are then driven on the event thread, and the dialog
     * is returned so callers can look at its field.
     */
    private static ImportDialog importArchive(String path) throws Exception {
        AppFixture.click(Controller.view.menuImport);
        ImportDialog dialog = AppFixture.waitForWindow(ImportDialog.class, 10000);
        AppFixture.onEdt(() -> {
            dialog.textDir.setText(path);
            dialog.buttonImporta.doClick();
            return null;
        });
        return dialog;
    }

    private static File dive(int id) {
        // For example, id 2 gives "<SERIAL as six digits>/000/000002.xml" under the dives folder.
        return new File(AppFixture.dives, String.format("%06d/000/%06d.xml", DiveFiles.SERIAL, id));
    }

    @Test
    public void exportedArchiveImportedIntoAnEmptyDivesFolderBringsTheDivesBack() throws Exception {
        AppFixture.click(Controller.view.menuExport);
        // The chooser is answered with "backup", which has no extension, and the archive is
        // expected as backup.dsa.
        DiveFiles.choose(new File(AppFixture.home, "backup"));
        File archive = new File(AppFixture.home, "backup.dsa");
        AppFixture.waitFor(archive::isFile, 10000);
        List<String> names = new ArrayList<>();
        try (ZipFile zip = new ZipFile(archive)) {
            // Only the last part of each entry name is compared, since the entries may carry
            // folder paths.
            Collections.list(zip.entries()).forEach(e -> names.add(new File(e.getName()).getName()));
        }
        assertTrue(names.toString(), names.contains("000001.xml") && names.contains("000002.xml"));

        for (File f : new File[]{dive(1), dive(2)}) {
            assertTrue(f.delete());
        }
        // File.delete fails on a folder that is not empty, so the dive files go first, then the
        // "000" folder, then the serial folder.
        assertTrue(dive(1).getParentFile().delete() && dive(1).getParentFile().getParentFile().delete());
        // The log book is rebuilt on the event thread so the tree shows the emptied folder before
        // it is counted.
        AppFixture.onEdt(() -> {
            Controller.updateLogbook();
            return null;
        });
        assertEquals(0, DiveFiles.divesInTree(Controller.view.logBook.treeLogbook));

        importArchive(archive.getAbsolutePath());
        // The dives are counted only after the import dialog has closed.
        AppFixture.waitFor(() -> !AppFixture.isShowing(ImportDialog.class), 10000);
        assertEquals(2, DiveFiles.divesInTree(Controller.view.logBook.treeLogbook));
        assertTrue(dive(1).isFile() && dive(2).isFile());
    }

    @Test
    public void importSkipsEntriesOutsideTheDivesFolder() throws Exception {
        String divesPath = AppFixture.dives.getAbsolutePath();
        File archive = new File(AppFixture.home, "evil.dsa");
        byte[] diveXml = Files.readAllBytes(dive(1).toPath());
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            // One entry name climbs out of the dives folder with "/.."; the other lands in the
            // serial folder as dive 3. Both carry dive 1's XML.
            for (String name : new String[]{divesPath + "/../evil.xml", divesPath + "/" + String.format("%06d/000/000003.xml", DiveFiles.SERIAL)}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(diveXml);
            }
        }
        importArchive(archive.getAbsolutePath());
        AppFixture.waitFor(() -> !AppFixture.isShowing(ImportDialog.class), 10000);
        // The escaping entry would resolve to home/evil.xml. It must be absent while the valid
        // entry is still written.
        assertFalse(new File(AppFixture.home, "evil.xml").exists());
        assertTrue(dive(3).isFile());
    }

    @Test
    public void aPathThatIsNotAFileTurnsTheFieldRedAndImportsNothing() throws Exception {
        // The files beside dive 1 are counted first, so the check holds whatever the other tests
        // left there.
        String[] before = dive(1).getParentFile().list();
        // The dives folder is a directory, not an archive file.
        ImportDialog dialog = importArchive(AppFixture.dives.getAbsolutePath());
        AppFixture.onEdt(() -> {
            // The dialog stays open with its field red, so it is disposed here.
            assertEquals(Color.red, dialog.textDir.getBackground());
            assertTrue(dialog.isShowing());
            dialog.dispose();
            return null;
        });
        assertEquals(before.length, dive(1).getParentFile().list().length);
    }
}
