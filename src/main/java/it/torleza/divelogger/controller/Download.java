package it.torleza.divelogger.controller;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Observable;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Software update download: reads the update list, and only when its software.version differs
 * from Controller.versione downloads the URL into dir. Observers get the status as an Integer.
 */
public class Download extends Observable implements Runnable {

    private static String updateUrl = "http://updates.example/divelogger/update.txt";
    // These are the status codes.
    public static final int DOWNLOADING = 0;
    public static final int COMPLETE = 2;
    public static final int CANCELLED = 3;
    public static final int ERROR = 4;
    public static final int NOUPDATE = 5;
    // Max size of download buffer.
    private static final int MAX_BUFFER_SIZE = 1024;

    private URL url;              // download URL
    private String dir;           // folder the file is saved in
    private int size = -1;        // size of download in bytes
    private int downloaded = 0;   // number of bytes downloaded
    private int status = DOWNLOADING;

    public Download(URL url, String dir) {
        this.url = url;
        this.dir = dir;
    }

    // Get this download's size.
    public int getSize() {
        return size;
    }

    // Get this download's progress.
    public float getProgress() {
        return ((float) downloaded / size) * 100;
    }

    // Cancel this download.
    public void cancel() {
        status = CANCELLED;
        stateChanged();
    }

    // Download file.
    public void run() {
        try {
            if (!verificaVersione()) {
                status = NOUPDATE;
                stateChanged();
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            // Make sure response code is in the 200 range and the length is known.
            if (connection.getResponseCode() / 100 != 2 || connection.getContentLength() < 1) {
                status = ERROR;
                stateChanged();
                return;
            }
            size = connection.getContentLength();
            stateChanged();

            new File(dir).mkdirs();
            String fileName = url.getFile().substring(url.getFile().lastIndexOf('/') + 1);
            RandomAccessFile file = new RandomAccessFile(dir + fileName, "rw");
            InputStream stream = connection.getInputStream();
            byte buffer[] = new byte[MAX_BUFFER_SIZE];
            while (status == DOWNLOADING && downloaded < size) {
                int read = stream.read(buffer, 0, Math.min(MAX_BUFFER_SIZE, size - downloaded));
                if (read == -1) {
                    break;
                }
                file.write(buffer, 0, read);
                downloaded += read;
                stateChanged();
            }
            file.close();
            stream.close();

            /* Change status to complete if this point was
            reached because downloading has finished. */
            if (status == DOWNLOADING) {
                status = COMPLETE;
                stateChanged();
            }
        } catch (Exception e) {
            Logger.getLogger(Download.class.getName()).log(Level.SEVERE, null, e);
            status = ERROR;
            stateChanged();
        }
    }

    // Notify observers that this download's status has changed.
    private void stateChanged() {
        setChanged();
        notifyObservers(Integer.valueOf(status));
    }

    // True when the update list names another software version than the running one.
    private boolean verificaVersione() throws Exception {
        HttpURLConnection connectionVerifica = (HttpURLConnection) new URL(updateUrl).openConnection();
        connectionVerifica.connect();
        if (connectionVerifica.getResponseCode() / 100 != 2) {
            throw new Exception("Update list not available: " + connectionVerifica.getResponseCode());
        }
        Properties p = new Properties();
        InputStream stream = connectionVerifica.getInputStream();
        p.load(stream);
        stream.close();
        String s = p.getProperty("software.version", Controller.versione);
        Logger.getLogger(Download.class.getName()).log(Level.INFO, "Current Sw version:" + Controller.versione);
        Logger.getLogger(Download.class.getName()).log(Level.INFO, "New Sw version:" + s);
        return !s.trim().equals(Controller.versione.trim());
    }
}
