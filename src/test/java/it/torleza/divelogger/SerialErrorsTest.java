package it.torleza.divelogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.torleza.divelogger.communication.protocol.GetApplicationRegister;
import it.torleza.divelogger.communication.protocol.GetRangeFM;
import it.torleza.divelogger.communication.protocol.SerialController;
import it.torleza.divelogger.communication.protocol.Utility;
import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.ApplicationRegister;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.view.dialog.ErrorDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The connect job's error paths of issue 5: a device of another model than the one chosen, and a
 * port where nothing answers. Each ends with the program disconnected. Then replies the protocol
 * classes get in pieces, late, with a NACK or with high bits set.
 */
public class SerialErrorsTest {

    @BeforeClass
    public static void startProgram() throws Exception {
        AppFixture.start("iDive Pro", "port=" + StandIn.PORT);
    }

    /** Clicks Connetti and returns the text of the error dialog it ends with, closing it. */
    private static String connectError(long timeoutMs) throws Exception {
        AppFixture.click(Controller.view.mainPanel.buttonConnetti);
        ErrorDialog error = AppFixture.waitForWindow(ErrorDialog.class, timeoutMs);
        String text = ((JTextArea) DiveFiles.field(error, "textErrore")).getText();
        AppFixture.onEdt(() -> {
            error.dispose();
            return null;
        });
        // The settings button turns enabled again once the program is back in its disconnected
        // state, so this wait lets the isConnected check see the end of the failed connect.
        AppFixture.waitFor(() -> Controller.view.mainPanel.buttonImpostazioni.isEnabled(), 5000);
        assertFalse(SerialController.getInstance().isConnected());
        return text;
    }

    @Test
    public void deviceOfAnotherModelGivesTheModelError() throws Exception {
        StandIn furyo = StandIn.start(Controller.EQUIPMENT_TYPE_FURYO, 1, 10500012, StandIn.dives());
        try {
            assertEquals(Messages.getInstance().getProperty("SerialController.error.modelError"), connectError(10000));
        } finally {
            furyo.stop();
        }
    }

    @Test
    public void portWhereNothingAnswersGivesTheConnectionError() throws Exception {
        // socat links the port to a pty that nobody reads, so the program's requests go
        // unanswered.
        StandIn silent = StandIn.silent();
        try {
            long start = System.currentTimeMillis();
            assertEquals(Messages.getInstance().getProperty("SerialController.error.connection"), connectError(15000));
            // Bounds how long the program takes to give up on the silent port.
            assertTrue(System.currentTimeMillis() - start < 15000);
        } finally {
            silent.stop();
        }
    }

    @Test
    public void aRangeReplyInPiecesIsReadWholeAndItsNackIsAnError() {
        GetRangeFM range = new GetRangeFM();
        byte[] nack = {0x55, 3, (byte) 0x98, 0x60, 0x15, 0, 0};
        // The 7-byte reply arrives as 2 bytes, then the remaining 5 (copyOfRange 2 to 7).
        // inputData answers false while the reply is incomplete and true once all 7 have come, and
        // analizzaRisultato then reports it as an error.
        assertFalse(range.inputData(nack, 2));
        assertTrue(range.inputData(Arrays.copyOfRange(nack, 2, 7), 5));
        assertTrue(range.analizzaRisultato().isError());
    }

    @Test
    public void applicationFlagsComeFromBitsZeroToSevenOfTheUnsignedRegister() {
        // Bytes A0, B1, C2 and D3 are joined lowest first into 0xD3C2B1A0. As a long it stays
        // positive, although the top byte has its high bit set.
        assertEquals(0xD3C2B1A0L, Utility.uint32ToJavaLong((byte) 0xA0, (byte) 0xB1, (byte) 0xC2, (byte) 0xD3));
        GetApplicationRegister get = new GetApplicationRegister();
        byte[] reply = {0x55, 10, 0x11, 0, 0, 0, 0, 1, 1, 0, 0, 6, 0, 0}; // register 0x101: Chrono and bit 8
        // The whole 14-byte reply is given in one call, so analizzaRisultato works on a complete
        // answer.
        get.inputData(reply, reply.length);
        ApplicationRegister register = (ApplicationRegister) get.analizzaRisultato();
        assertTrue(register.isChrono());
        assertFalse(register.isFitness());
    }

    @Test
    public void aResendAfterATimedOutReplyStillWaitsForItsReply() throws Exception {
        // the first reply stops after two bytes until its 50 empty reads run out; the resend's comes whole
        byte[] reply = {0x55, 6, (byte) 0x98, 1, 0, 3, 0, 6, 0, 0};
        // The last two bytes of the reply are replaced by bytes 2 and 3 of the CRC computed over
        // its first 8 bytes, so the full reply carries a matching CRC.
        byte[] crc = Utility.crcToByteArray(Utility.crc(Arrays.copyOf(reply, 8)));
        reply[8] = crc[2];
        reply[9] = crc[3];
        Queue<byte[]> toRead = new ConcurrentLinkedQueue<>();
        int[] sent = {0};
        OutputStream out = new OutputStream() {
            public void write(int b) {
            }

            public void write(byte[] b, int off, int len) {
                // Each command the writer sends queues one reply for the reader. The first send
                // gets only the first 2 bytes, and every later one gets the full 10.
                toRead.add(sent[0]++ == 0 ? Arrays.copyOf(reply, 2) : reply);
            }
        };
        InputStream in = new InputStream() {
            public int read() {
                return -1;
            }

            public int read(byte[] b) {
                byte[] r = toRead.poll();
                // Returning 0 when nothing is queued counts as an empty read, which is what lets
                // the cut-off first reply time out.
                if (r == null) {
                    return 0;
                }
                System.arraycopy(r, 0, b, 0, r.length);
                return r.length;
            }
        };
        SerialController.SerialWriter writer = new SerialController.SerialWriter();
        // SerialController keeps its streams and writer in static fields. Setting them by
        // reflection lets the writer run without a real port.
        Object[][] statics = {{"inputStream", in}, {"outputStream", out}, {"writer", writer}};
        for (Object[] s : statics) {
            Field f = SerialController.class.getDeclaredField((String) s[0]);
            f.setAccessible(true);
            f.set(null, s[1]);
        }
        new Thread(writer).start();
        GetRangeFM range = new GetRangeFM();
        SerialController.getInstance().addCommand(range);
        // Passes only when two commands were sent, the original and its resend, and answerIndex
        // has reached all 10 bytes of the resend's reply.
        AppFixture.waitFor(() -> sent[0] == 2 && range.answerIndex == reply.length, 10000);
        // Ends the connection state this test set up by reflection, so the shared controller is
        // disconnected for the other tests.
        SerialController.getInstance().disconnect();
    }
}
