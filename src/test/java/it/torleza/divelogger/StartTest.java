package it.torleza.divelogger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.torleza.divelogger.controller.Controller;

import java.io.File;

import org.junit.Test;

/**
 * The program starts through Controller.main: splash, model chooser, then the main window in the
 * chosen model's mode. Started with no home folder, it keeps its files in the working directory.
 */
public class StartTest {

    @Test
    public void chosenModelOpensTheMainWindowInItsMode() throws Exception {
        AppFixture.start("IX3M Tec");
        assertTrue(AppFixture.onEdt(() -> Controller.view.isShowing()));
        // IX3M models have no setup manager, update or planner button.
        assertFalse(AppFixture.onEdt(() -> Controller.view.mainPanel.buttonSetupManager.isVisible()));
        assertTrue(AppFixture.onEdt(() -> Controller.view.mainPanel.buttonDan.isVisible()));
        assertTrue(new File(AppFixture.home, "myLog.txt").exists());
        assertTrue(new String(java.nio.file.Files.readAllBytes(new File(AppFixture.home, "preferences.ini").toPath())).contains("modelSelection=IX3M Tec"));
    }

    @Test
    public void startWithoutAHomeFolderWritesItsLogInTheWorkingDirectory() throws Exception {
        File dir = java.nio.file.Files.createTempDirectory("divelogger").toFile();
        Process app = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), Controller.class.getName())
                .directory(dir).start();
        try {
            AppFixture.waitFor(() -> new File(dir, "myLog.txt").exists(), 15000);
        } finally {
            app.destroy();
        }
    }
}
