/*
 * Serves an update.txt whose Mac version matches the running one from a local HTTP server, then
 * starts the program. Checks that no download question appears and that the program stored the
 * served text unchanged in tmp/update.txt.
 */
package it.torleza.divelogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import it.torleza.divelogger.controller.UpdateSwThread;
import it.torleza.divelogger.view.dialog.DownloadQuestionDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** Update notice at start: the running version (3.0.4) on the server asks nothing. */
public class UpdateEqualTest {

    @Test
    public void sameVersionAsksNothing() throws Exception {
        String updateTxt = "software.version=3.0.5\nsoftware.mac.version=3.0.4\n";
        AtomicInteger served = new AtomicInteger();
        HttpServer server = UpdateNewerTest.serve(updateTxt, served);
        File stored = new File("tmp/update.txt");
        // Deleting it first means the file read below can only be this run's copy.
        stored.delete();
        try {
            AppFixture.start("IX3M Tec");
            AppFixture.waitFor(() -> served.get() > 0, 10000);
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t instanceof UpdateSwThread) {
                    // Joined so that the checks below run after the update thread has finished its
                    // work.
                    t.join(5000);
                }
            }
            // A question the thread queued would be showing once the event queue has run it.
            assertFalse(AppFixture.onEdt(() -> AppFixture.isShowing(DownloadQuestionDialog.class)));
            assertEquals(updateTxt, new String(Files.readAllBytes(stored.toPath()), "ISO-8859-1"));
        } finally {
            server.stop(0);
        }
    }
}
