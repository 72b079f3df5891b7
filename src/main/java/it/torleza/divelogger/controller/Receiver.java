package it.torleza.divelogger.controller;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Drains the output of a child process line by line and hands each line to
 * Controller.handleProcessInput, until the stream ends.
 */
public class Receiver implements Runnable {

    private InputStream is;

    public Receiver(InputStream is) {
        this.is = is;
    }

    public void run() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                // A line that cannot be handled is logged and skipped, so the pipe keeps draining.
                try {
                    Controller.handleProcessInput(line);
                } catch (RuntimeException ex) {
                    Logger.getLogger(Receiver.class.getName()).log(Level.WARNING, line, ex);
                }
            }
            reader.close();
        } catch (IOException ex) {
            Logger.getLogger(Receiver.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
