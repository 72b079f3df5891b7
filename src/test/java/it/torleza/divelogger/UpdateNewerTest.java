package it.torleza.divelogger;

import static it.torleza.divelogger.AppFixture.click;
import static it.torleza.divelogger.AppFixture.onEdt;
import static it.torleza.divelogger.AppFixture.waitFor;
import static it.torleza.divelogger.AppFixture.waitForWindow;
import static org.junit.Assert.assertEquals;

import it.torleza.divelogger.controller.UpdateSwThread;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.view.dialog.DownloadQuestionDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;

import org.junit.Test;

/**
 * Update notice at start: after the model is chosen, UpdateSwThread reads update.txt from the
 * update server (a stand-in on this machine; surefire's hosts file maps updates.example here) and
 * asks to download a Mac version that differs from the running one. See also UpdateEqualTest.
 */
public class UpdateNewerTest {

    /** Serves the text as http://updates.example/divelogger/update.txt, counting the answers. */
    static HttpServer serve(String updateTxt, AtomicInteger served) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(80), 0);
        server.createContext("/divelogger/update.txt", exchange -> {
            byte[] body = updateTxt.getBytes(StandardCharsets.ISO_8859_1);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            served.incrementAndGet();
        });
        server.start();
        return server;
    }

    @Test
    public void newerVersionAsksAndEitherAnswerCloses() throws Exception {
        HttpServer server = serve("software.version=3.0.4\nsoftware.mac.version=3.0.5\n", new AtomicInteger());
        try {
            AppFixture.start("IX3M Tec");
            DownloadQuestionDialog question = waitForWindow(DownloadQuestionDialog.class, 10000);
            Field text = DownloadQuestionDialog.class.getDeclaredField("domanda");
            text.setAccessible(true);
            assertEquals(Messages.getInstance().getProperty("DownloadQuestionDialog.mac"), onEdt(() -> ((JLabel) text.get(question)).getText()));
            click(question.no);
            waitFor(() -> !AppFixture.isShowing(DownloadQuestionDialog.class), 5000);

            // Controller wires `si` of the Mac question to closing only (no download starts).
            new UpdateSwThread().start();
            click(waitForWindow(DownloadQuestionDialog.class, 10000).si);
            waitFor(() -> !AppFixture.isShowing(DownloadQuestionDialog.class), 5000);
        } finally {
            server.stop(0);
        }
    }
}
