package it.torleza.divelogger;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.view.dialog.CommunicationInProgressDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/**
 * The dive computer stand-in of stubs/divecomputer on /dev/ttyS77 (start.sh, needs socat and
 * root), and the device jobs as the serial tests drive them through the program's buttons.
 */
final class StandIn {

    static final String PORT = "/dev/ttyS77";

    private final Process process;
    /** What the stand-in printed: its ready line, then one "request CMD ..." line per request. */
    final StringBuffer out = new StringBuffer();

    private StandIn(String ready, String... command) throws Exception {
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        Thread reader = new Thread(() -> {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = r.readLine()) != null; ) {
                    out.append(line).append('\n');
                }
            } catch (Exception e) {
                // the process ended
            }
        });
        reader.setDaemon(true);
        reader.start();
        long end = System.currentTimeMillis() + 15000;
        while (!(out.indexOf(ready) >= 0 && Files.exists(new File(PORT).toPath()))) {
            if (System.currentTimeMillis() > end || !process.isAlive()) {
                process.destroy();
                throw new AssertionError("stand-in did not start: " + out);
            }
            Thread.sleep(50);
        }
    }

    /** start.sh TYPE SERIAL FIRMWARE DIVES, once it says it is ready. */
    static StandIn start(int type, int serial, long firmware, File dives) throws Exception {
        return new StandIn("DiveComputer ready", "stubs/divecomputer/start.sh", "" + type, "" + serial, "" + firmware, dives.getPath());
    }

    /** A bare pty pair on /dev/ttyS77 with nobody on the other end. */
    static StandIn silent() throws Exception {
        return new StandIn("", "socat", "pty,raw,echo=0,link=" + PORT, "pty,raw,echo=0,link=/tmp/divelogger-silent.tty");
    }

    /** Stops it (SIGTERM) and waits for /dev/ttyS77 to vanish. */
    void stop() throws Exception {
        process.destroy();
        process.waitFor();
        long end = System.currentTimeMillis() + 5000;
        while (Files.exists(new File(PORT).toPath(), LinkOption.NOFOLLOW_LINKS) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }

    /** Number of requests with this command byte (two hex digits) the stand-in has answered. */
    int requests(String cmd) {
        return out.toString().split("request " + cmd + " ", -1).length - 1;
    }

    /** A temporary copy of the stand-in's shipped dives folder. */
    static File dives() throws Exception {
        File dir = Files.createTempDirectory("standin-dives").toFile();
        for (File f : new File("stubs/divecomputer/dives").listFiles()) {
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        return dir;
    }

    /** The folder the program saves the dives of this serial number in. */
    static File saved(int serial) {
        return new File(AppFixture.dives, String.format("%06d/000", serial));
    }

    /**
     * Clicks a button that starts a device exchange under the "communication in progress" dialog,
     * waits until that dialog closes, and returns the progress texts it showed.
     */
    static List<String> communicate(AbstractButton button, long timeoutMs) throws Exception {
        Object before = AppFixture.controllerField("communicationInProgress");
        List<String> progress = new CopyOnWriteArrayList<>();
        AppFixture.click(button);
        AppFixture.waitFor(() -> AppFixture.controllerField("communicationInProgress") != before, 5000);
        CommunicationInProgressDialog dialog = (CommunicationInProgressDialog) AppFixture.controllerField("communicationInProgress");
        AppFixture.onEdt(() -> {
            JLabel label = DiveFiles.field(dialog, "labelProgress");
            progress.add(label.getText());
            label.addPropertyChangeListener("text", e -> progress.add((String) e.getNewValue()));
            return null;
        });
        AppFixture.waitFor(() -> !dialog.isShowing(), timeoutMs);
        return progress;
    }

    static void connect() throws Exception {
        communicate(Controller.view.mainPanel.buttonConnetti, 10000);
    }

    static List<String> sync() throws Exception {
        return communicate(Controller.view.mainPanel.buttonSync, 30000);
    }

    static void disconnect() throws Exception {
        AppFixture.click(Controller.view.mainPanel.buttonConnetti);
        AppFixture.waitFor(() -> Controller.view.mainPanel.buttonImpostazioni.isEnabled(), 5000);
    }

    /** Sample lines of a stand-in dive file. */
    static long samples(File diveFile) throws Exception {
        return Files.readAllLines(diveFile.toPath()).stream().map(l -> l.replaceAll("#.*", "").trim())
                .filter(l -> !l.isEmpty() && !l.startsWith("start")).count();
    }
}
