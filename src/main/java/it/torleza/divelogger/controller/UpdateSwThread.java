/*
 * Checks in the background for a new desktop build. It downloads the update list into
 * tmp/update.txt, the same file DownloadFirmware uses. When the listed Mac version differs from
 * the running one, it asks the controller to offer the Mac download. Failures end the thread
 * quietly: a non-2xx response returns, and every Throwable is swallowed, so nothing is logged or
 * shown.
 */
package it.torleza.divelogger.controller;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UpdateSwThread extends Thread {

    @Override
    public void run() {
        try {
            // Open connection to URL.
            HttpURLConnection connectionVerifica = (HttpURLConnection) new URL("http://updates.example/divelogger/update.txt").
                    openConnection();

            // Connect to server.
            connectionVerifica.connect();

            // Make sure response code is in the 200 range.
            if (connectionVerifica.getResponseCode() / 100 != 2) {
                // Returns before touching tmp/update.txt, so a copy left by an earlier run stays
                // in place.
                return;
            }

            InputStream stream2 = connectionVerifica.getInputStream();
            new File("tmp").mkdirs();
            FileOutputStream fos = new FileOutputStream(new File("tmp/update.txt"));
            try {
                while (true) {
                    int i = stream2.read();
                    if (i == -1) {
                        break;
                    }
                    fos.write(i);
                }
            } finally {
                // Closed in finally so the file is complete before verificaVersioneMac() reads it
                // back.
                fos.close();
                stream2.close();
            }
            // Only the Mac version key is checked here.
            if (verificaVersioneMac()) {
                Controller.launchDownloadMacQuestion();
            }
            
        } catch (Throwable t) {
        }
    }

    /**
     * Compares "software.version" with Controller.versione; a missing key defaults to the running
     * version, which gives false. The listed value is trimmed but the running one is not, and an
     * IOException is logged and gives false.
     */
    private boolean verificaVersione() {
        boolean esito = false;
        try {
            Properties p = new Properties();
            try (FileInputStream fis = new FileInputStream(new File("tmp/update.txt"))) {
                p.load(fis);
            }
            String s = p.getProperty("software.version", Controller.versione);
            Logger.getLogger(DownloadFirmware.class.getName()).log(Level.INFO, "Current Sw version:" + Controller.versione);
            Logger.getLogger(DownloadFirmware.class.getName()).log(Level.INFO, "New Sw version:" + p.getProperty("software.version", Controller.versione));

            return !s.trim().equals(Controller.versione);
        } catch (IOException ex) {
            Logger.getLogger(Download.class.getName()).log(Level.SEVERE, null, ex);
        }
        return esito;
    }
    
        /**
         * Same as verificaVersione() but for the "software.mac.version" key, e.g. listed "2.1"
         * against running "2.0" gives true.
         */
        private boolean verificaVersioneMac() {
        boolean esito = false;
        try {
            Properties p = new Properties();
            try (FileInputStream fis = new FileInputStream(new File("tmp/update.txt"))) {
                p.load(fis);
            }
            String s = p.getProperty("software.mac.version", Controller.versione);
            Logger.getLogger(DownloadFirmware.class.getName()).log(Level.INFO, "Current Sw version:" + Controller.versione);
            Logger.getLogger(DownloadFirmware.class.getName()).log(Level.INFO, "New Sw version:" + p.getProperty("software.mac.version", Controller.versione));

            return !s.trim().equals(Controller.versione);
        } catch (IOException ex) {
            Logger.getLogger(Download.class.getName()).log(Level.SEVERE, null, ex);
        }
        return esito;
    }
}
