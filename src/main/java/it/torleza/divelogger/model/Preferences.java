/*
 * Keeps application settings as key/value strings in preferences.ini under
 * Controller.macAbsolutePath, shared through one instance. The file is read once, when the
 * instance is first requested. Reads fall back to built-in defaults for a few known keys, and
 * every write saves the whole set back to the file.
 */
package it.torleza.divelogger.model;

import it.torleza.divelogger.controller.Controller;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Preferences {

    private static Log log = LogFactory.getLog(Preferences.class);
    private static String fileUrl = "preferences.ini";
    private Properties properties;
    private static Preferences instance;

    public static Preferences getInstance() {
        if (instance == null) {
            // Runs only on the first call, so the folder is prefixed once;
            // Controller.macAbsolutePath must be set before it.
            fileUrl = Controller.macAbsolutePath + "/" + fileUrl;
            instance = new Preferences();
            instance.loadProperties();
        }
        return instance;
    }

    private void loadProperties() {
        properties = new Properties();
        // A missing file leaves the set empty, so every read returns its default until the first
        // setProperty creates the file.
        if (new File(fileUrl).exists() && new File(fileUrl).isFile()) {
            try (FileReader reader = new FileReader(fileUrl)) {
                properties.load(reader);
            } catch (IOException ex) {
                Logger.getLogger(Preferences.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public String getProperty(String key) {
        try {
            // Defaults apply only when the key is absent from the file: "port" gives "COM4",
            // "lang" gives "eng", "divesPath" gives the user's home plus /Documents/dives,
            // "pathSeparator" gives File.separator, "fwDelay" gives "10", and any other key gives
            // an empty string. Where two assignments follow each other, the second one wins.
            String defaultValue = "";
            if (key.equals("port")) {
                defaultValue = "COM4";
            }
            if (key.equals("lang")) {
                defaultValue = "eng";
            }
            if (key.equals("divesPath")) {
                defaultValue = "dives";
                defaultValue = System.getProperty("user.home") + "/Documents/dives";
            }
            if (key.equals("pathSeparator")) {
                defaultValue = "\\";
                defaultValue = File.separator;
            }
            if (key.equals("fwDelay")) {
                defaultValue = "10";
            }
            return properties.getProperty(key, defaultValue);
        } catch (Throwable ex) {
            return "";
        }
    }

    public void setProperty(String key, String value) {
        properties.setProperty(key, value);
        log.info("Updated preference : " + key + "=" + value);
        // The file is rewritten in full on each call, and Properties.store adds a date comment
        // line. A write error is only logged, and the new value stays in memory.
        try (FileOutputStream out = new FileOutputStream(fileUrl)) {
            properties.store(out, null);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(Preferences.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Preferences.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
