/*
 * Loads the display strings for one language from a properties file named messages-<language>.ini
 * in the folder given by Controller.macAbsolutePath, and serves them by key through one shared
 * instance. The language starts as "eng", and changing it reloads the file at once.
 */
package it.torleza.divelogger.model;

import it.torleza.divelogger.controller.Controller;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Messages {

    private static Log log = LogFactory.getLog(Messages.class);
    private static String fileUrl = "messages";
    private String language = "eng";
    private Properties properties;
    private static Messages instance;

    public static Messages getInstance() {
        if (instance == null) {
            // Runs only on the first call, so the folder is prefixed to the base name once;
            // Controller.macAbsolutePath must be set before that call.
            fileUrl = Controller.macAbsolutePath + "/" + fileUrl;
            instance = new Messages();
            instance.loadProperties();
        }
        return instance;
    }

    public void setLanguage(String language) {
        this.language = language;
        loadProperties();
    }

    /**
     * A fresh Properties replaces the old one before reading, so keys from the previous language
     * never linger; a missing file or a read error leaves the set empty.
     */
    private void loadProperties() {
        properties = new Properties();
        String path = fileUrl + "-" + language + ".ini";
        if (new File(path).exists() && new File(path).isFile()) {
            try (FileReader reader = new FileReader(path)) {
                properties.load(reader);
            } catch (IOException ex) {
                Logger.getLogger(Messages.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Returns null for a key absent from the loaded file, which means every key when no file was
     * found.
     */
    public String getProperty(String key) {
        return properties.getProperty(key);
    }
}
