/*
 * Checks a remote properties file for a firmware image for the selected dive equipment and, when
 * one is offered, downloads it on a background thread while reporting progress to observers.
 * resume() starts a thread that runs run(). run() first copies the update list into
 * tmp/update.txt. verificaVersione() then picks the per-equipment keys, sets url and the shared
 * static fileName, and decides whether to download. If it does, a ranged HTTP request streams the
 * image into file_path + fileName. Status changes reach observers as Integer codes through
 * stateChanged(). pause(), cancel() and error() only change status, and the copy loop stops once
 * status leaves DOWNLOADING.
 */
package it.torleza.divelogger.controller;

import it.torleza.divelogger.communication.protocol.SerialController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Observable;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DownloadFirmware extends Observable implements Runnable {

    /**
     * Fixed location of the update list; run() copies it to tmp/update.txt at the start of every
     * download attempt.
     */
    private static String updateUrl = "http://updates.example/divelogger/update.txt";
    /**
     * Labels indexed by the status codes below; only codes 0 to 4 have a label, so NOUPDATE has
     * none.
     */
    public static final String STATUSES[] = {"Downloading",
        "Paused", "Complete", "Cancelled", "Error"};
    // These are the status codes.
    public static final int DOWNLOADING = 0;
    public static final int PAUSED = 1;
    public static final int COMPLETE = 2;
    public static final int CANCELLED = 3;
    public static final int ERROR = 4;
    /**
     * Set at the end of run() when the update list offered nothing to download and no error
     * occurred.
     */
    public static final int NOUPDATE = 5;
    /**
     * Becomes true after the first COMPLETE notification and is never reset, so an instance
     * reports COMPLETE to observers at most once.
     */
    protected boolean inviato = false;

    /**
     * Replaced by verificaVersione() with the URL read from the update list, so the value given to
     * the constructor is not the one downloaded.
     */
    private URL url; // download URL
    /**
     * Static and shared by every instance; verificaVersione() sets it to the URL's tail from the
     * last slash, slash included, e.g. ".../fw/a.bin" gives "/a.bin".
     */
    public static String fileName;
    /**
     * Stays -1 until run() reads the first content length, and is kept on later resumes so
     * progress stays relative to the whole image.
     */
    private int size;             // size of download in bytes
    /**
     * Also the resume offset: it is sent in the Range header and used as the file seek position.
     */
    private int downloaded;       // number of bytes downloaded

    private int status;           // current status of download

    /**
     * Prefix joined to fileName with no separator added; the leading slash kept in fileName
     * supplies it.
     */
    public String file_path = "";

    public DownloadFirmware(URL url) {

        this.url = url;
        size = -1;
        downloaded = 0;
        status = DOWNLOADING;
    }

    /**
     * Leaves url null until run() reaches verificaVersione(), so getUrl() needs a run to have got
     * that far first.
     */
    public DownloadFirmware(String file_path) {

        this.file_path = file_path;
        size = -1;
        downloaded = 0;
        status = DOWNLOADING;
    }

    // Get this download's URL.
    public String getUrl() {
        return url.toString();
    }

    // Get this download's size.
    public int getSize() {
        return size;
    }

    // Get this download's progress.
    public float getProgress() {
        // Percent of size read so far, e.g. 512 of 2048 bytes gives 25.0; size is still -1 before
        // the first content length is read.
        return ((float) downloaded / size) * 100;
    }

    public int getDownloaded() {
        return downloaded;

    }

    public String getFile() {
        return file_path;
    }

    // Get this download's status.
    public int getStatus() {
        return status;
    }

    // Pause this download.
    public void pause() {
        // The copy loop in run() sees the new status and exits after its current chunk, keeping
        // downloaded so resume() can continue from there.
        status = PAUSED;
        stateChanged();
    }

    // Resume this download.
    public void resume() {
        // Status is set before the thread starts so the copy loop in run() sees DOWNLOADING; each
        // call also fetches and checks the update list again.
        status = DOWNLOADING;
        stateChanged();
        download();
    }

    // Cancel this download.
    public void cancel() {
        // Like pause(), this only changes status; the copy loop stops after its current chunk and
        // run() then does not mark it COMPLETE.
        status = CANCELLED;
        stateChanged();
    }

    // Mark this download as having an error.
    private void error() {
        // Only sets the status; code in run() keeps executing after the call, and later checks of
        // status are what stop the work.
        status = ERROR;
        stateChanged();
    }

    // Start or resume downloading.
    private void download() {
        // Each call starts a new thread running run(); nothing here waits for or stops an earlier
        // one.
        Thread thread = new Thread(this);
        thread.start();
    }

    // Get file name portion of URL.
    private String getFileName(URL url) {
        String fileName = url.getFile();
        // Returns the text after the last slash without the slash, e.g. "/fw/a.bin" gives "a.bin".
        return fileName.substring(fileName.lastIndexOf('/') + 1);
    }

    // Download file.
    public void run() {
        // Declared outside the try so the close steps after it can reach them whether or not the
        // transfer failed.
        RandomAccessFile file = null;
        InputStream stream = null;
        
        // True only when verificaVersione() decides the update list offers an image to download.
        boolean aggiornamento = false;
        try {
            // Open connection to URL.
            HttpURLConnection connectionVerifica = (HttpURLConnection) new URL(updateUrl).
                    openConnection();

            // Connect to server.
            connectionVerifica.connect();

            // Make sure response code is in the 200 range.
            if (connectionVerifica.getResponseCode() / 100 != 2) {
                // error() does not leave the try, so the body is still read; the ERROR status
                // makes the check after the try skip the download.
                error();
            }

            InputStream stream2 = connectionVerifica.getInputStream();
            new File("tmp").mkdirs();
            FileOutputStream fos = new FileOutputStream(new File("tmp/update.txt"));
            try {
                // Copies one byte at a time until read() returns -1 at end of stream.
                while (true) {
                    int i = stream2.read();
                    if (i == -1) {
                        break;
                    }
                    fos.write(i);
                }
            } finally {
                // Both streams are closed in finally so the file is written out before
                // verificaVersione() reads it back.
                fos.close();
                stream2.close();
            }
            // Must run after the copy above, since it loads tmp/update.txt; it also sets url and
            // fileName used by the download below.
            aggiornamento = verificaVersione();
        } catch (Throwable t) {
            t.printStackTrace();
            // Any failure in fetching or checking the list, including unchecked exceptions from
            // verificaVersione(), ends here and blocks the download.
            error();
        }

        // Downloads only when an update was found and no earlier step set ERROR; otherwise the
        // else branch records NOUPDATE.
        if (aggiornamento && status != ERROR) {
            // The request asks for bytes from downloaded onward, e.g. "bytes=3072-" after a pause
            // at 3072, so a resumed run fetches only the rest.
            try {
                // Open connection to URL.
                HttpURLConnection connection =
                        (HttpURLConnection) url.openConnection();

                // Specify what portion of file to download.
                connection.setRequestProperty("Range",
                        "bytes=" + downloaded + "-");

                // Connect to server.
                connection.connect();

                // Make sure response code is in the 200 range.
                if (connection.getResponseCode() / 100 != 2) {
                    // As above, this only sets ERROR; the copy loop then does not start because it
                    // requires DOWNLOADING.
                    error();
                }

                // Check for valid content length.
                int contentLength = connection.getContentLength();
                // A missing length is reported as -1 and an empty body as 0; both mark the
                // download as failed.
                if (contentLength < 1) {
                    error();
                }

                /* Set the size for this download if it
                hasn't been already set. */
                if (size == -1) {
                    // On a resumed request the length covers only the remaining range, so size is
                    // taken on the first run only.
                    size = contentLength;
                    stateChanged();
                }

                // Open file and seek to the already downloaded position.

                new File("tmp").mkdirs();

                // Opened read-write without truncation, so bytes from an earlier run are kept and
                // overwritten only from the seek position on.
                file = new RandomAccessFile(file_path + fileName, "rw");
                file.seek(downloaded);
                stream = connection.getInputStream();
                // Stops when pause(), cancel() or error() changes status, or when size bytes have
                // been written.
                while (status == DOWNLOADING && downloaded < size) {

                    /* Size buffer according to how much of the
                    file is left to download. */
                    byte buffer[];
                    // Reads at most MAX_BUFFER_SIZE bytes and never past size, e.g. with size 2500
                    // and downloaded 2048 the buffer is 452 bytes.
                    if (size - downloaded > MAX_BUFFER_SIZE) {
                        buffer = new byte[MAX_BUFFER_SIZE];
                    } else {
                        buffer = new byte[size - downloaded];
                    }

                    // Read from server into buffer.
                    int read = stream.read(buffer);
                    if (read == -1) {
                        break;
                    }

                    // Write buffer to file.
                    file.write(buffer, 0, read);
                    // read may be smaller than the buffer, so only that many bytes are written and
                    // counted.
                    downloaded += read;
                    // Observers get one DOWNLOADING notification per chunk and can poll
                    // getProgress().
                    stateChanged();
                }

                /* Change status to complete if this point was
                reached because downloading has finished. */
                if (status == DOWNLOADING) {
                    // Skipped when the loop ended because of PAUSED, CANCELLED or ERROR, so those
                    // statuses are kept.
                    status = COMPLETE;
                    stateChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                error();
            }

// Close file.
            if (file != null) {
                // Placed after the catch so it also runs when the transfer failed; errors from
                // close are ignored, as for the stream below.
                try {
                    file.close();
                } catch (Exception e) {
                }
            }

// Close connection to server.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }
        } else if (status != ERROR) {
            // Not notified here; the stateChanged() call after this branch reports it.
            status = NOUPDATE;
        }
        // Notify observers that this download's status has changed.
        stateChanged();
    }

    // Notify observers that this download's status has changed.
    private void stateChanged() {
        // Sends the status as an Integer to every observer; COMPLETE goes out only while inviato
        // is false, any other status every time.
        int i = status;
        if (i == DownloadFirmware.COMPLETE && !inviato) {
            setChanged();
            notifyObservers(new Integer(i));
            inviato = true;
        } else if (i != DownloadFirmware.COMPLETE){
            setChanged();
            notifyObservers(new Integer(i));
        }

    }

    // Max size of download buffer.
    private static final int MAX_BUFFER_SIZE = 1024;

    /**
     * Picks the URL and version keys for the equipment type, keeping the orca keys for types not
     * listed. A missing version or URL key gives false. IOException is logged and gives false,
     * while other exceptions reach run().
     */
    private boolean verificaVersione() {
        boolean esito = false;
        try {
            Properties p = new Properties();
            try (FileInputStream fis = new FileInputStream(new File("tmp/update.txt"))) {
                p.load(fis);
            }

            String keyUrl = "firmware.orca.url";
            String keyVersion = "firmware.orca.version";

            // Uses the connected device's type; with no serial connection the user's manual
            // selection is used instead.
            int select = Controller.equipment.getEquipType();
            if (!SerialController.getInstance().isConnected()) {
                select = Controller.userEquipmentSelection;
            }
            switch (select) {
                case Controller.EQUIPMENT_TYPE_FURYO: {
                    //FURY
                    keyUrl = "firmware.furyo.url";
                    keyVersion = "firmware.furyo.version";
                    break;
                }
                case Controller.EQUIPMENT_TYPE_ORCA: {
                    //ORCA
                    keyUrl = "firmware.orca.url";
                    keyVersion = "firmware.orca.version";
                    break;
                }
                case Controller.EQUIPMENT_TYPE_IDIVE_PRO: {
                    //IDIVE PRO
                    keyUrl = "firmware.idivepro.url";
                    keyVersion = "firmware.idivepro.version";
                    break;
                }
                case Controller.EQUIPMENT_TYPE_IDIVE_DAN: {
                    //IDIVE DAN
                    keyUrl = "firmware.idivedan.url";
                    keyVersion = "firmware.idivedan.version";
                    break;
                }
                case Controller.EQUIPMENT_TYPE_IDIVE_TECH: {
                    //IDIVE TEC
                    keyUrl = "firmware.idivetech.url";
                    keyVersion = "firmware.idivetech.version";
                    break;
                }
                case Controller.EQUIPMENT_TYPE_IDIVE_REBEL: {
                    //IDIVE REB
                    keyUrl = "firmware.idivereb.url";
                    keyVersion = "firmware.idivereb.version";
                    break;
                }
                case Controller.EQUIPMENT_TYPE_IDIVE_STEALTH: {
                    //IDIVE STEALTH
                    keyUrl = "firmware.idivestealth.url";
                    keyVersion = "firmware.idivestealth.version";
                    break;
                }
                case Controller.EQUIPMENT_TYPE_IDIVE_FREE: {
                    //IDIVE FREE
                    keyUrl = "firmware.idivefree.url";
                    keyVersion = "firmware.idivefree.version";
                    break;
                }
                case Controller.EQUIPMENT_TYPE_IDIVE_EASY: {
                    //IDIVE EASY
                    keyUrl = "firmware.idiveeasy.url";
                    keyVersion = "firmware.idiveeasy.version";
                    break;
                }
                case Controller.EQUIPMENT_TYPE_IDIVE_X3M: {
                    keyUrl = "firmware.idivex3m.url";
                    keyVersion = "firmware.idivex3m.version";
                    break;
                }
                case Controller.EQUIPMENT_TYPE_IDIVE_DEEP: {
                    keyUrl = "firmware.idivedeep.url";
                    keyVersion = "firmware.idivedeep.version";
                    break;
                }
                case Controller.EQUIPMENT_TYPE_IX3M_EASY: {
                    keyUrl = "firmware.ix3measy.url";
                    keyVersion = "firmware.ix3measy.version";
                    break;
                }
                case Controller.EQUIPMENT_TYPE_IX3M_DEEP: {
                    keyUrl = "firmware.ix3mdeep.url";
                    keyVersion = "firmware.ix3mdeep.version";
                    break;
                }
                case Controller.EQUIPMENT_TYPE_IX3M_TEC: {
                    keyUrl = "firmware.ix3mtec.url";
                    keyVersion = "firmware.ix3mtec.version";
                    break;
                }
                case Controller.EQUIPMENT_TYPE_IX3M_REB: {
                    keyUrl = "firmware.ix3mreb.url";
                    keyVersion = "firmware.ix3mreb.version";
                    break;
                }
                default:
                    break;
            }
            // Checked before url is changed, so a missing version key leaves url and fileName as
            // they were.
            String versione = p.getProperty(keyVersion);
            if (versione == null) {
                return false;
            }
            // The published version string; the device string is only a fallback if the trimmed
            // key is absent.
            String s = p.getProperty(keyVersion.trim(), Controller.equipment.getSoftwareString().trim());

            String urlValue = p.getProperty(keyUrl);
            if (urlValue == null) {
                return false;
            }
            url = new URL(urlValue);
            // lastIndexOf("/") keeps the slash, so file_path + fileName forms a path such as "fw"
            // + "/a.bin".
            DownloadFirmware.fileName = urlValue.substring(urlValue.lastIndexOf("/"));

            Logger.getLogger(DownloadFirmware.class.getName()).log(Level.INFO, "Current Firmware version:" + Controller.equipment.getSoftwareString().trim());
            Logger.getLogger(DownloadFirmware.class.getName()).log(Level.INFO, "New Firmware version:" + versione);

            // Without a connected device there is no version to compare, so any listed image is
            // offered.
            if (!SerialController.getInstance().isConnected()) {
                return true;
            }
            // Any difference counts, not only a newer version: listed "1.3" against device "1.2"
            // gives true, and so does "1.1".
            return !s.trim().equals(Controller.equipment.getSoftwareString().trim());

        } catch (IOException ex) {
            Logger.getLogger(DownloadFirmware.class.getName()).log(Level.SEVERE, null, ex);
        }
        return esito;
    }
}
