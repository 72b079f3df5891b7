package it.torleza.divelogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.torleza.divelogger.communication.protocol.SerialController;
import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.view.dialog.ErrorDialog;

import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The connect job's error paths of issue 5: a device of another model than the one chosen, and a
 * port where nothing answers. Each ends with the program disconnected.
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
        StandIn silent = StandIn.silent();
        try {
            long start = System.currentTimeMillis();
            assertEquals(Messages.getInstance().getProperty("SerialController.error.connection"), connectError(15000));
            assertTrue(System.currentTimeMillis() - start < 15000);
        } finally {
            silent.stop();
        }
    }
}
