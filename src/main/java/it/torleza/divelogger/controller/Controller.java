/*
 * Runs a desktop dive-log program for serial dive computers. main builds the View on the event
 * thread and wires every button and menu to handlers, and those handlers share the static fields
 * below. Device work queues commands on the SerialController singleton. Replies handled in
 * updateGraphics queue the next request in a chain: equipment version, range, segment header, then
 * samples. Each finished dive is written as "<6-digit id>.xml" under divesPath/<6-digit
 * serial>/000. The logbook side parses those files for charts and reads and writes companion
 * diveInfo, userInfo and danEvent XML files with XStream. It also zips and unzips the dives
 * folder, observes software and firmware downloads, and runs an external flashing script.
 */
package it.torleza.divelogger.controller;

import com.thoughtworks.xstream.XStream;

import it.torleza.divelogger.charts.ChartProducer;
import it.torleza.divelogger.communication.protocol.GetAlgorithmSettimgs;
import it.torleza.divelogger.communication.protocol.GetApplicationRegister;
import it.torleza.divelogger.communication.protocol.GetDiveSettings;
import it.torleza.divelogger.communication.protocol.GetEquipmentVersion;
import it.torleza.divelogger.communication.protocol.GetMixTable;
import it.torleza.divelogger.communication.protocol.GetRangeFM;
import it.torleza.divelogger.communication.protocol.GetSample;
import it.torleza.divelogger.communication.protocol.GetSegmentHeader;
import it.torleza.divelogger.communication.protocol.SerialController;
import it.torleza.divelogger.communication.protocol.SetActivateBootloader;
import it.torleza.divelogger.communication.protocol.SetAlgorithmSettimgs;
import it.torleza.divelogger.communication.protocol.SetApplicationRegister;
import it.torleza.divelogger.communication.protocol.SetDiveSettings;
import it.torleza.divelogger.communication.protocol.SetMixTable;
import it.torleza.divelogger.model.AlgorithmSettings;
import it.torleza.divelogger.model.ApplicationRegister;
import it.torleza.divelogger.model.DanEventInfo;
import it.torleza.divelogger.model.DiveInfo;
import it.torleza.divelogger.model.DiveSegment;
import it.torleza.divelogger.model.DiveSettings;
import it.torleza.divelogger.model.Equipment;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.model.MixTable;
import it.torleza.divelogger.model.Modello;
import it.torleza.divelogger.model.Preferences;
import it.torleza.divelogger.model.RangeFM;
import it.torleza.divelogger.model.Sample;
import it.torleza.divelogger.model.SegmentHeader;
import it.torleza.divelogger.model.TreeLeaf;
import it.torleza.divelogger.model.UserInfo;
import it.torleza.divelogger.view.View;
import it.torleza.divelogger.view.dialog.AboutDialog;
import it.torleza.divelogger.view.dialog.ApplicationCenterDialog;
import it.torleza.divelogger.view.dialog.CommuncationDialog;
import it.torleza.divelogger.view.dialog.CommunicationInProgressDialog;
import it.torleza.divelogger.view.dialog.ConnectionPreferences;
import it.torleza.divelogger.view.dialog.DanDL7DialogError;
import it.torleza.divelogger.view.dialog.DanDialog;
import it.torleza.divelogger.view.dialog.DownloadDialog;
import it.torleza.divelogger.view.dialog.DownloadFirmwareDialog;
import it.torleza.divelogger.view.dialog.DownloadQuestionDialog;
import it.torleza.divelogger.view.dialog.DownloadQuestionDialogProcedi;
import it.torleza.divelogger.view.dialog.ErrorDialog;
import it.torleza.divelogger.view.dialog.ExitDialog;
import it.torleza.divelogger.view.dialog.ImportDialog;
import it.torleza.divelogger.view.dialog.SelectModelDialog;
import it.torleza.divelogger.view.dialog.SplahScreenDialog;
import it.torleza.divelogger.view.dialog.dan.DanEventDialog;
import it.torleza.divelogger.view.dialog.details.DialogDetails;
import it.torleza.divelogger.view.dialog.user.DialogUser;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileFilter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleEdge;

import utils.graphics.FileChooser;

/**
 * Main controller
 *
 */
public class Controller implements Observer {

    /**
     * Directory that main writes myLog.txt into. It stays at the working directory unless a first
     * command-line argument replaces it.
     */
    public static String macAbsolutePath = ".";
    /**
     * Version text put in the window title at startup, and again when a Furyo or Orca reply
     * switches the layout.
     */
    public static final String versione = "3.0.4";
    public static final boolean mac = true;
    /**
     * Single main window, assigned inside main's event-thread task. Nearly every handler and
     * refresh method reads its panels, so none of them may run before that task has created it.
     */
    public static View view;
    private static Log log = LogFactory.getLog(Controller.class);
    /**
     * Dialog references are static so that listeners created later can reach whichever instance is
     * open now. Handlers replace the reference with a fresh dialog on each opening rather than
     * reusing an old one.
     */
    private static SplahScreenDialog splashScreenDialog;
    private static SelectModelDialog selectDialog;
    private static ConnectionPreferences dialogPreferences;
    private static ErrorDialog errorDialog;
    private static ExitDialog exitDialog;

    private static DialogUser dialogUser;
    private static DialogDetails dialogDetails;
    private static DanEventDialog danEventDetails;
    /**
     * Progress dialog shown while a device exchange runs. Several reply branches in updateGraphics
     * call dispose on it without a null check, so it has to be assigned before any request that
     * can end a chain is answered.
     */
    private static CommunicationInProgressDialog communicationInProgress;
    private static ImportDialog importDialog;
    private static DownloadDialog downloadDialog;
    private static DownloadFirmwareDialog downloadFirmwareDialog;
    private static DanDialog dan;
    private static ApplicationCenterDialog applicationCenter;
    private static int deviceModel = 0;
    /**
     * Protocol mode that updateGraphics branches on: STATO_LETTURA_SYNC while the Sync button's
     * dive download runs, STATO_LETTURA_SERIALE otherwise. Every path that ends or aborts a sync
     * sets it back to STATO_LETTURA_SERIALE.
     */
    private static int stato = 0;
    private static int STATO_LETTURA_SERIALE = 0;
    private static int STATO_LETTURA_SYNC = 1;
    /**
     * Dive being assembled during a sync. A new one is made for each segment id, given its header
     * and samples, and written by saveDiveSegmentToFile once its last sample arrives.
     */
    private static DiveSegment segment = new DiveSegment();
    private static boolean verifyUpdate = false;
    /**
     * Separator read from the preferences and put between every path element built here, such as
     * divesPath, the serial folder and "000". verifyDirectory also splits zip entry names on it,
     * so it must match the separator used inside archives.
     */
    private static String pathSeparator;
    /**
     * Highest numeric file name found by updateDiveDirectory in the user folder, or 0 if there is
     * none. A sync resumes from this id, and a device range ending at or below it counts as
     * already downloaded.
     */
    private static int lastUpdatedSegment;
    /**
     * Dive currently picked in the logbook tree. The chart, detail and info-file methods key off
     * it, and do nothing or fall back to blank objects while it is null.
     */
    private static DiveSegment currentSegmentInView;
    /**
     * Mix table as last read from the device, or the initial empty one. It is edited through the
     * getMixTable and setMixTable accessors and sent first by the Upload button.
     */
    private static MixTable mixTable = new MixTable();
    private static DiveSettings diveSettings = new DiveSettings();
    /**
     * Last Equipment reply. Its serial number picks the folder used by getUserDirectory(), and its
     * type decides the XML flag passed by saveDiveSegmentToFile.
     */
    public static Equipment equipment = new Equipment();
    /**
     * Model codes compared with Equipment.getEquipType() and userEquipmentSelection. Codes 12 to
     * 33 are not defined here, so a device reporting one matches none of the branches that test
     * these constants.
     */
    public static final int EQUIPMENT_TYPE_FURYO = 1;
    public static final int EQUIPMENT_TYPE_ORCA = 2;
    public static final int EQUIPMENT_TYPE_IDIVE_PRO = 3;
    public static final int EQUIPMENT_TYPE_IDIVE_DAN = 4;
    public static final int EQUIPMENT_TYPE_IDIVE_TECH = 5;
    public static final int EQUIPMENT_TYPE_IDIVE_REBEL = 6;
    public static final int EQUIPMENT_TYPE_IDIVE_STEALTH = 7;
    public static final int EQUIPMENT_TYPE_IDIVE_FREE = 8;
    public static final int EQUIPMENT_TYPE_IDIVE_EASY = 9;
    public static final int EQUIPMENT_TYPE_IDIVE_X3M = 10;
    public static final int EQUIPMENT_TYPE_IDIVE_DEEP = 11;

    public static final int EQUIPMENT_TYPE_IX3M_EASY = 34;
    public static final int EQUIPMENT_TYPE_IX3M_DEEP = 35;
    public static final int EQUIPMENT_TYPE_IX3M_TEC = 36;
    public static final int EQUIPMENT_TYPE_IX3M_REB = 37;


    /**
     * Model code chosen in the startup dialog, -1 until then. Both Equipment branches in
     * updateGraphics reject a reply whose type differs from it.
     */
    public static int userEquipmentSelection = -1;
    /**
     * Algorithm settings last read from the device. getAlgorithmSettings hands out this same
     * object, and Upload validates and sends whatever it holds when pressed.
     */
    private static AlgorithmSettings algorithmSettings = new AlgorithmSettings();
    /**
     * Segment range last reported by the device. Its current value is the cursor a sync moves
     * forward one id at a time.
     */
    private static RangeFM range = new RangeFM();
    /**
     * Null until setCurrentMixGases is first called; getCurrentMixGases then returns an empty list
     * instead of null.
     */
    private static ArrayList<String[]> currentMixGases;
    private static UserInfo userinfo = new UserInfo();
    private static DiveInfo diveinfo = new DiveInfo();
    /**
     * DAN event data for the group of dives around currentSegmentInView. It is loaded by
     * loadDanEventInfoFromFile and written back by saveToFileDanEventInfo.
     */
    private static DanEventInfo danEventInfo = new DanEventInfo();
    /**
     * Only one red time marker exists at a time: both chart mouse handlers remove this one before
     * adding its replacement.
     */
    private static ValueMarker selectedTimeMarker;
    /**
     * Profile chart panel currently shown. updateChartImmersione replaces it each time, and the
     * mouse handlers read this field rather than a captured panel, so they always act on the
     * newest chart.
     */
    private static ChartPanel pannelloProfilo;
    public static Date startDate = new Date(1199142000000L);
    /**
     * Running software download. launchDownload cancels it before creating a new one.
     */
    private static Download download;
    private static DownloadFirmware downloadFirmware;
    /**
     * Dive picked in the DAN dialog's tree. The DAN export buttons and loadUserInfoFromFileDAN use
     * it instead of currentSegmentInView, so the two selections are independent.
     */
    private static DiveSegment danSelected;
    /**
     * Parser state for the flashing script's output. FirmwareFlashThread replaces it before each
     * run, and handleProcessInput feeds it one line at a time.
     */
    public static FirmwareUpdate firmwareUpdate = new FirmwareUpdate();
    public static int progressiveRange = 0;
    /**
     * totalRange and startRange hold the size of the current sync and its first id. Progress text
     * is built from them, e.g. startRange 18 and totalRange 8 give "1/8" for id 18.
     */
    public static int totalRange = 0;
    public static int startRange = 0;
    /**
     * Segments grouped by getSegmentsWithinTimeSlot around the viewed dive. The first one's id
     * names the shared danEvent file.
     */
    public static ArrayList<DiveSegment> danEventSegments;
    public static boolean newVersion = true;
    public static boolean debugSmallScreen = false;

    /**
     * Returns the shared object itself, so edits made through it are exactly what
     * saveToFileDanEventInfo writes. A later load replaces the field, leaving older references
     * stale.
     */
    public static DanEventInfo getDanEventInfo() {
        return Controller.danEventInfo;
    }

    /**
     * Returns the shared object. The DAN tree handler and loadUserInfoFromFile replace the field,
     * so callers should fetch it again after a load rather than keep an old reference.
     */
    public static UserInfo getUserInfo() {
        return Controller.userinfo;
    }

    /**
     * Returns the shared object that the detail dialogs edit and saveToFileDiveInfo writes.
     * loadDiveInfoFromFile replaces it whenever the details dialog opens.
     */
    public static DiveInfo getDiveInfo() {
        return Controller.diveinfo;
    }

    /**
     * Main method
     *
     * @param args
     * @throws FileNotFoundException
     */
    public static void main(String args[]) throws FileNotFoundException {

        // Only the first argument is used. Any others are ignored.
        if (args != null && args.length > 0) {
            macAbsolutePath = args[0];
        }

        // Both standard streams are redirected into one file, so console output and stack traces
        // all end up in myLog.txt. If the directory is missing, main stops with
        // FileNotFoundException before any window exists.
        FileOutputStream os = new FileOutputStream(macAbsolutePath + "/" + "myLog" + ".txt");
        PrintStream ps = new PrintStream(os);
        System.setErr(ps);
        System.setOut(ps);

        // Restores the language saved under "lang". The radio buttons set later mirror the same
        // property.
        Messages.getInstance().setLanguage(Preferences.getInstance().getProperty("lang"));

        log.info(macAbsolutePath);
        // Read once here, before the event-thread task runs. Everything that builds a path
        // afterwards depends on it.
        pathSeparator = Preferences.getInstance().getProperty("pathSeparator");
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Both limits must hold to pick the small layout. Example: 1024x600 gives "800x600", while
        // 1280x600 or 1024x768 give "large".
        if (screen.getWidth() < 1270 && screen.getHeight() <= 600) {
            Preferences.getInstance().setProperty("screen", "800x600");
        } else {
            Preferences.getInstance().setProperty("screen", "large");
        }
        // All window construction and listener wiring happens in this single task on the event
        // dispatch thread. main returns as soon as it is queued.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                view = new View();
                view.setTitle("DiveLogger " + Controller.versione);
                // Action for IDIVE Dan
                view.mainPanel.buttonDan.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                // Each click builds a new DanDialog with new listeners. Nothing
                                // from an earlier opening carries over except what the static
                                // fields hold.
                                dan = new DanDialog(view, true);
                                if (Controller.userinfo != null) {
                                    // Preselects the organisation from the user info already in
                                    // memory. Picking a dive in the tree replaces it with that
                                    // dive's own record.
                                    dan.setSelection(Controller.userinfo.getDanOrganizzazione());
                                }
                                dan.treeLogbook.addTreeSelectionListener(new TreeSelectionListener() {

                                    public void valueChanged(final TreeSelectionEvent e) {
                                        // Runs on the event thread after the selection event has
                                        // been delivered.
                                        EventQueue.invokeLater(
                                                new Runnable() {

                                                    public void run() {
                                                        // Clearing the selection gives no lead path. The
                                                        // previous danSelected and button states then stay
                                                        // as they were.
                                                        if (e.getNewLeadSelectionPath() == null) {
                                                            return;
                                                        }
                                                        TreeLeaf tl = (TreeLeaf) e.getNewLeadSelectionPath().getLastPathComponent();
                                                        // Only leaf type 2 with a file is parsed as a dive.
                                                        // Every other node disables the three export
                                                        // buttons, so an export always has a parsed dive
                                                        // behind it.
                                                        if (tl.getTipo() == 2 && tl.getFile() != null) {
                                                            danSelected = new DiveSegmentParser().parseFile(tl.getFile());
                                                            // Dive files sit at divesPath/<serial>/000/<id>.xml,
                                                            // so the grandparent folder name is the serial.
                                                            // Example: ".../000123/000/000005.xml" gives
                                                            // "000123", which parseInt turns into 123.
                                                            String serial = tl.getFile().getParentFile().getParentFile().getName();
                                                            try {
                                                                // A non-numeric folder name is only logged. The
                                                                // segment then keeps the equipment id set by
                                                                // parsing, and that id picks the folder for the user
                                                                // info loaded next.
                                                                danSelected.setEquipmentId(Integer.parseInt(serial));
                                                            } catch (Throwable t) {
                                                                log.error(t);
                                                            }
                                                            danSelected.initialize();
                                                            // Load information
                                                            String info = danSelected.getDanInfo();
                                                            // The shared userinfo is replaced with the record
                                                            // from the selected dive's serial folder.
                                                            // Organisation 0 selects the DAN Europe radio, and
                                                            // any other value selects the other one.
                                                            Controller.userinfo = loadUserInfoFromFileDAN();
                                                            if (Controller.userinfo.getDanOrganizzazione() == 0) {
                                                                dan.radioDanEurope.setSelected(true);
                                                            } else {
                                                                dan.radioAltroDan.setSelected(true);
                                                            }
                                                            dan.updateInfo(info);
                                                            dan.buttonExportForm.setEnabled(true);
                                                            dan.buttonExportEnrollment.setEnabled(true);
                                                            dan.buttonExportDL7.setEnabled(true);
                                                        } else {
                                                            dan.buttonExportForm.setEnabled(false);
                                                            dan.buttonExportEnrollment.setEnabled(false);
                                                            dan.buttonExportDL7.setEnabled(false);
                                                        }
                                                    }
                                                });
                                    }
                                });
                                dan.buttonExportDL7.addActionListener(new ActionListener() {

                                    public void actionPerformed(ActionEvent e) {
                                        if (danSelected != null) {
                                            // DL7 export covers the whole chain of segments that
                                            // start within two days of each other around the
                                            // selected dive, not only the one picked.
                                            ArrayList<DiveSegment> segments = getSegmentsWithinTimeSlot(danSelected);
                                            DanDL7Exporter exporter = new DanDL7Exporter();
                                            boolean danEurope = dan.radioDanEurope.isSelected();
                                            // verify returns null when the data is complete.
                                            // Otherwise it returns an error dialog, which is shown
                                            // instead of the file chooser, and nothing is written.
                                            DanDL7DialogError dialog = exporter.verify(segments, Controller.userinfo);
                                            if (dialog == null) {
                                                // The suggested name comes from the exporter for the
                                                // chosen organisation. A null path means the chooser
                                                // was cancelled, and nothing is written.
                                                String path = FileChooser.saveFileChooser(view, "", new File(exporter.getDANFileName(danEurope, segments, "")));
                                                if (path != null) {
                                                    // User info is read again from the selected dive's
                                                    // folder for the write, rather than reusing
                                                    // Controller.userinfo.
                                                    exporter.writeDANFile(danEurope, segments, path, Controller.loadUserInfoFromFileDAN());
                                                }
                                            } else {
                                                dialog.setVisible(true);
                                            }
                                        }
                                    }
                                });
                                dan.buttonExportForm.addActionListener(new ActionListener() {

                                    public void actionPerformed(ActionEvent e) {
                                        if (danSelected != null) {
                                            // Suggested name uses the segment id as is, e.g. id 5
                                            // gives "DANDiveForm-5.xml". Dive info comes from that
                                            // dive's own diveInfo file, so the form does not
                                            // depend on the logbook selection.
                                            String path = FileChooser.saveFileChooser(view, ".xml", new File("DANDiveForm-" + danSelected.getId() + ".xml"));
                                            if (path != null) {
                                                new DANDiveFormExporter().writeDANFile(Controller.loadUserInfoFromFileDAN(), Controller.loadDiveInfoFromFileForDan(danSelected), path, danSelected);
                                            }
                                        }
                                    }
                                });
                                dan.buttonExportEnrollment.addActionListener(new ActionListener() {

                                    public void actionPerformed(ActionEvent e) {
                                        if (danSelected != null) {
                                            // Enrollment writes only user info, but a dive must
                                            // still be selected because the user info folder is
                                            // found through danSelected.
                                            String path = FileChooser.saveFileChooser(view, ".xml", new File("DANEnrollment.xml"));
                                            if (path != null) {
                                                new DANEnrollmentExporter().writeDANFile(Controller.loadUserInfoFromFileDAN(), path);
                                            }
                                        }
                                    }
                                });
                                dan.setVisible(true);
                            }
                        });
                // End of action for IDIVE Dan
                view.logBook.initGraphics();
                String lang = Preferences.getInstance().getProperty("lang");
                // Any stored value other than "eng" selects Italian.
                if (lang.equals("eng")) {
                    view.langIta.setSelected(false);
                    view.langEng.setSelected(true);
                } else {
                    view.langIta.setSelected(true);
                    view.langEng.setSelected(false);
                }
                // Action for setup manager
                view.mainPanel.buttonSetupManager.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                view.setSetupManager();
                            }
                        });
                // Action for log book
                view.mainPanel.buttonLogBook.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                view.setLogBook();
                            }
                        });
                view.logBook.buttonDettagliImmersione.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                // The viewed dive's diveInfo file is loaded into the shared object
                                // before the dialog is created and filled, so every tab starts
                                // from the file on disk.
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                loadDiveInfoFromFile();
                                                dialogDetails = new DialogDetails(view, true);
                                                dialogDetails.loadInfo();
                                                dialogDetails.detailsGps.salva.addActionListener(
                                                        new ActionListener() {

                                                            public void actionPerformed(ActionEvent e) {
                                                                // If salva() returns true, the whole shared DiveInfo
                                                                // is written to its file, including changes made on
                                                                // other tabs. If it returns false, the
                                                                // required-fields message is shown and nothing is
                                                                // written.
                                                                if (dialogDetails.detailsGps.salva()) {
                                                                    saveToFileDiveInfo();
                                                                } else {
                                                                    errorDialog = new ErrorDialog(view, true);
                                                                    errorDialog.setErrorText(Messages.getInstance().getProperty("UserAnagrafica.obbligatorio"));
                                                                    errorDialog.setVisible(true);
                                                                }
                                                            }
                                                        });
                                                // The companion list is written without a validity
                                                // check.
                                                dialogDetails.detailsCompagni.buttonSalva.addActionListener(
                                                        new ActionListener() {

                                                            public void actionPerformed(ActionEvent e) {
                                                                saveToFileDiveInfo();
                                                            }
                                                        });
                                                dialogDetails.detailsCompagni.buttonAggiungi.addActionListener(
                                                        new ActionListener() {

                                                            public void actionPerformed(ActionEvent e) {
                                                                // Adding or removing a row changes only the shared
                                                                // DiveInfo in memory. Nothing reaches disk until one
                                                                // of the Save buttons is pressed.
                                                                getDiveInfo().addCompagnoRow();
                                                                dialogDetails.detailsCompagni.updateTable();
                                                            }
                                                        });
                                                dialogDetails.detailsCompagni.buttonElimina.addActionListener(
                                                        new ActionListener() {

                                                            public void actionPerformed(ActionEvent e) {
                                                                // Passes the selected table row. With no selection,
                                                                // getSelectedRow returns -1.
                                                                getDiveInfo().removeCompagnoRow(dialogDetails.detailsCompagni.tableCompagni.getSelectedRow());
                                                                dialogDetails.detailsCompagni.updateTable();
                                                            }
                                                        });
                                                dialogDetails.detailsAttrezzatura.salva.addActionListener(
                                                        new ActionListener() {

                                                            public void actionPerformed(ActionEvent e) {
                                                                if (dialogDetails.detailsAttrezzatura.salva()) {
                                                                    saveToFileDiveInfo();
                                                                } else {
                                                                    errorDialog = new ErrorDialog(view, true);
                                                                    errorDialog.setErrorText(Messages.getInstance().getProperty("UserAnagrafica.obbligatorio"));
                                                                    errorDialog.setVisible(true);
                                                                }
                                                            }
                                                        });
                                                dialogDetails.detailsTipologia.salva.addActionListener(
                                                        new ActionListener() {

                                                            public void actionPerformed(ActionEvent e) {
                                                                if (dialogDetails.detailsTipologia.salva()) {
                                                                    saveToFileDiveInfo();
                                                                } else {
                                                                    errorDialog = new ErrorDialog(view, true);
                                                                    errorDialog.setErrorText(Messages.getInstance().getProperty("UserAnagrafica.obbligatorio"));
                                                                    errorDialog.setVisible(true);
                                                                }
                                                            }
                                                        });
                                                dialogDetails.detailsCondizioniFisiche.salva.addActionListener(
                                                        new ActionListener() {

                                                            public void actionPerformed(ActionEvent e) {
                                                                if (dialogDetails.detailsCondizioniFisiche.salva()) {
                                                                    saveToFileDiveInfo();
                                                                } else {
                                                                    errorDialog = new ErrorDialog(view, true);
                                                                    errorDialog.setErrorText(Messages.getInstance().getProperty("UserAnagrafica.obbligatorio"));
                                                                    errorDialog.setVisible(true);
                                                                }
                                                            }
                                                        });
                                                dialogDetails.setVisible(true);
                                            }
                                        });
                            }
                        });
                view.logBook.buttonDettagliUtente.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                // Loads userInfo.xml from the viewed dive's serial
                                                // folder. With no dive selected, the dialog gets a
                                                // blank UserInfo.
                                                loadUserInfoFromFile();
                                                dialogUser = new DialogUser(view, true);
                                                dialogUser.loadInfo();
                                                dialogUser.detailsAnagrafica.buttonSalva.addActionListener(
                                                        new ActionListener() {

                                                            public void actionPerformed(ActionEvent e) {
                                                                // Same rule as the dive tabs: true writes
                                                                // userInfo.xml, false shows the required-fields
                                                                // message.
                                                                if (dialogUser.detailsAnagrafica.salva()) {
                                                                    saveToFileUserInfo();
                                                                } else {
                                                                    errorDialog = new ErrorDialog(view, true);
                                                                    errorDialog.setErrorText(Messages.getInstance().getProperty("UserAnagrafica.obbligatorio"));
                                                                    errorDialog.setVisible(true);
                                                                }
                                                            }
                                                        });
                                                dialogUser.detailsCondizioniMediche.salva.addActionListener(
                                                        new ActionListener() {

                                                            public void actionPerformed(ActionEvent e) {
                                                                // The free-text "other" field is copied into the
                                                                // shared UserInfo here, just before writing, so text
                                                                // typed without pressing this button is not kept.
                                                                getUserInfo().setCondiziniMedicheAltro(dialogUser.detailsCondizioniMediche.altroText.getText());
                                                                saveToFileUserInfo();
                                                            }
                                                        });
                                                dialogUser.detailsFarmaci.salva.addActionListener(
                                                        new ActionListener() {

                                                            public void actionPerformed(ActionEvent e) {
                                                                getUserInfo().setFarmaciAltro(dialogUser.detailsFarmaci.altroText.getText());
                                                                saveToFileUserInfo();
                                                            }
                                                        });
                                                dialogUser.loadInfo();
                                                dialogUser.setVisible(true);
                                            }
                                        });
                            }
                        });
                view.logBook.buttonDettagliEventoDan.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                // Reads the danEvent file for the group around the
                                                // viewed dive, and as a side effect refreshes
                                                // danEventSegments.
                                                loadDanEventInfoFromFile();
                                                danEventDetails = new DanEventDialog(view, true);
                                                danEventDetails.loadInfo();
                                                danEventDetails.salva.addActionListener(
                                                        new ActionListener() {

                                                            public void actionPerformed(ActionEvent e) {
                                                                // Writes only when salva() accepts the input. A
                                                                // rejection writes nothing, and this handler shows
                                                                // no message for it.
                                                                if (danEventDetails.salva()) {
                                                                    saveToFileDanEventInfo();
                                                                }
                                                            }
                                                        });

                                                danEventDetails.chiudi.addActionListener(
                                                        new ActionListener() {

                                                            public void actionPerformed(ActionEvent e) {
                                                                danEventDetails.dispose();
                                                            }
                                                        });
                                                danEventDetails.setVisible(true);
                                            }
                                        });
                            }
                        });
                view.addWindowListener(new WindowAdapter() {

                    @Override
                    public void windowClosing(WindowEvent e) {
                    }
                });
                // End of action for Log Book
                // Action for Preferences dialog
                view.mainPanel.buttonImpostazioni.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                // Each opening builds a fresh preferences dialog.
                                                // Close discards the choice, and Confirm stores the
                                                // chosen port under "port", which the next connect
                                                // attempt reads.
                                                Controller.dialogPreferences = new ConnectionPreferences(view, true);
                                                Controller.dialogPreferences.buttonChiudi.addActionListener(
                                                        new ActionListener() {

                                                            public void actionPerformed(ActionEvent ex) {
                                                                Controller.dialogPreferences.dispose();
                                                            }
                                                        });
                                                Controller.dialogPreferences.buttonConferma.addActionListener(
                                                        new ActionListener() {

                                                            public void actionPerformed(ActionEvent ex) {
                                                                Preferences.getInstance().setProperty("port", Controller.dialogPreferences.getSelectedPort());
                                                                Controller.dialogPreferences.dispose();
                                                            }
                                                        });
                                                // The port list is filled just before the dialog is
                                                // shown, so it reflects the ports present at that
                                                // moment.
                                                Controller.dialogPreferences.setComboPorts(SerialController.getInstance().getAvailableSerialPorts());
                                                Controller.dialogPreferences.setVisible(true);
                                            }
                                        });
                            }
                        });
                // End of action for Preferences dialog
                // Action for Connetti button
                view.mainPanel.buttonConnetti.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                // One button toggles the connection: when not
                                                // connected it opens the stored port and asks for
                                                // the equipment version, and when connected it
                                                // closes the port.
                                                if (!SerialController.getInstance().isConnected()) {
                                                    try {
                                                        // connect returning false is reported as "port in
                                                        // use" and resets the buttons. An exception shows
                                                        // the same message but only re-enables the
                                                        // preferences button, so another port can be chosen.
                                                        if (SerialController.getInstance().connect(Preferences.getInstance().getProperty("port"))) {
                                                            setConnected();
                                                            communicationInProgress = new CommunicationInProgressDialog(view, true);
                                                            // The version request is queued first and the
                                                            // progress dialog shown after it. The Equipment
                                                            // reply handled in updateGraphics disposes the
                                                            // dialog once it has set up the dive folder.
                                                            SerialController.getInstance().addCommand(new GetEquipmentVersion());
                                                            communicationInProgress.setVisible(true);
                                                        } else {
                                                            errorDialog = new ErrorDialog(view, true);
                                                            errorDialog.setErrorText(Messages.getInstance().getProperty("SerialController.portUsed"));
                                                            errorDialog.setVisible(true);
                                                            setDisconnected();
                                                        }
                                                    } catch (Throwable ex) {
                                                        errorDialog = new ErrorDialog(view, true);
                                                        errorDialog.setErrorText(Messages.getInstance().getProperty("SerialController.portUsed"));
                                                        errorDialog.setVisible(true);
                                                        view.mainPanel.buttonImpostazioni.setEnabled(true);
                                                    }
                                                } else {
                                                    try {
                                                        // A failure while closing the port still puts the
                                                        // buttons into the disconnected state.
                                                        SerialController.getInstance().disconnect();
                                                        setDisconnected();
                                                    } catch (Throwable ex) {
                                                        errorDialog = new ErrorDialog(view, true);
                                                        errorDialog.setErrorText(Messages.getInstance().getProperty("SerialController.portUsed"));
                                                        errorDialog.setVisible(true);
                                                        setDisconnected();
                                                    }
                                                }
                                            }
                                        });
                            }
                        });
                view.mainPanel.buttonPlanner.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                if (!SerialController.getInstance().isConnected()) {
                                                    try {
                                                        // Same connection step as the Connetti button, but
                                                        // the version request carries GetApplicationRegister
                                                        // as its next command. updateGraphics sends that
                                                        // command only if the model matches and the firmware
                                                        // version passes its check.
                                                        if (SerialController.getInstance().connect(Preferences.getInstance().getProperty("port"))) {
                                                            setConnected();
                                                            communicationInProgress = new CommunicationInProgressDialog(view, true);
                                                            GetEquipmentVersion gev = new GetEquipmentVersion();
                                                            gev.setNextCommand(new GetApplicationRegister());
                                                            SerialController.getInstance().addCommand(gev);
                                                            communicationInProgress.setVisible(true);
                                                        } else {
                                                            errorDialog = new ErrorDialog(view, true);
                                                            errorDialog.setErrorText(Messages.getInstance().getProperty("SerialController.portUsed"));
                                                            errorDialog.setVisible(true);
                                                            setDisconnected();
                                                        }
                                                    } catch (Throwable ex) {
                                                        errorDialog = new ErrorDialog(view, true);
                                                        errorDialog.setErrorText(Messages.getInstance().getProperty("SerialController.portUsed"));
                                                        errorDialog.setVisible(true);
                                                        view.mainPanel.buttonImpostazioni.setEnabled(true);
                                                    }
                                                } else {
                                                    try {
                                                        // When already connected, the same chained request
                                                        // is sent without reconnecting.
                                                        communicationInProgress = new CommunicationInProgressDialog(view, true);
                                                        GetEquipmentVersion gev = new GetEquipmentVersion();
                                                        gev.setNextCommand(new GetApplicationRegister());
                                                        SerialController.getInstance().addCommand(gev);
                                                        communicationInProgress.setVisible(true);
                                                    } catch (Throwable ex) {
                                                        errorDialog = new ErrorDialog(view, true);
                                                        errorDialog.setErrorText(Messages.getInstance().getProperty("SerialController.portUsed"));
                                                        errorDialog.setVisible(true);
                                                        view.mainPanel.buttonImpostazioni.setEnabled(true);
                                                    }
                                                }
                                            }
                                        });
                            }
                        });
                // End of action for Connetti button
                // Action for Esci button
                view.mainPanel.buttonEsci.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                // exit only asks for confirmation. Dismissing the
                                                // dialog without confirming leaves the program
                                                // running.
                                                exit();
                                            }
                                        });
                            }
                        });


                // End of action for Esci button
                splashScreenDialog = new SplahScreenDialog(view, false);
                // The splash is shown in one event-thread task and closed in a later one. The
                // later task sleeps 3000 ms on the event thread, so no other event is processed
                // during that wait.
                EventQueue.invokeLater(
                        new Runnable() {

                            public void run() {
                                splashScreenDialog.setVisible(true);
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                try {
                                                    Thread.sleep(3000);
                                                    splashScreenDialog.dispose();
                                                    // The model dialog is non-modal. The main window
                                                    // stays hidden until a model is confirmed with go.
                                                    selectDialog = new SelectModelDialog(view, false);
                                                    selectDialog.go.addActionListener(
                                                            new ActionListener() {

                                                                public void actionPerformed(ActionEvent e) {
                                                                    JComboBox src = selectDialog.comboSelection;
                                                                    // Each branch compares the combo text ignoring case
                                                                    // and stores the model name under "modelSelection".
                                                                    // It then records the code that later Equipment
                                                                    // replies must match, switches the window to that
                                                                    // model's layout, shows it and starts the software
                                                                    // update thread. An item matching no branch leaves
                                                                    // the dialog open and changes nothing.
                                                                    if (src.getSelectedItem().toString().toLowerCase().equals("Orca".toLowerCase())) {
                                                                        Preferences.getInstance().setProperty("modelSelection", "Orca");
                                                                        userEquipmentSelection = EQUIPMENT_TYPE_ORCA;
                                                                        try {
                                                                            // The pause comes before dispose. If it is
                                                                            // interrupted, the error is logged and the rest of
                                                                            // the branch is skipped: the dialog stays open and
                                                                            // the main window stays hidden.
                                                                            Thread.sleep(100);
                                                                            selectDialog.dispose();
                                                                            view.switchToCompactMode();
                                                                            view.setVisible(true);
                                                                            new UpdateSwThread().start();
                                                                        } catch (java.lang.InterruptedException ex) {
                                                                            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                                                                        }
                                                                    } else if (src.getSelectedItem().toString().toLowerCase().equals("Furyo".toLowerCase())) {
                                                                        Preferences.getInstance().setProperty("modelSelection", "Furyo");
                                                                        userEquipmentSelection = EQUIPMENT_TYPE_FURYO;
                                                                        try {
                                                                            Thread.sleep(100);
                                                                            selectDialog.dispose();
                                                                            view.switchToFullMode();
                                                                            view.setVisible(true);
                                                                            new UpdateSwThread().start();
                                                                        } catch (java.lang.InterruptedException ex) {
                                                                            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                                                                        }
                                                                    } else if (src.getSelectedItem().toString().toLowerCase().equals("iDive Free".toLowerCase())) {
                                                                        Preferences.getInstance().setProperty("modelSelection", "iDive Free");
                                                                        userEquipmentSelection = EQUIPMENT_TYPE_IDIVE_FREE;
                                                                        try {
                                                                            Thread.sleep(100);
                                                                            selectDialog.dispose();
                                                                            view.switchToIDiveFreeMode();
                                                                            view.setVisible(true);
                                                                            new UpdateSwThread().start();
                                                                        } catch (java.lang.InterruptedException ex) {
                                                                            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                                                                        }
                                                                    } else if (src.getSelectedItem().toString().toLowerCase().equals("iDive Pro".toLowerCase())) {
                                                                        Preferences.getInstance().setProperty("modelSelection", "iDive Pro");
                                                                        userEquipmentSelection = EQUIPMENT_TYPE_IDIVE_PRO;
                                                                        try {
                                                                            Thread.sleep(100);
                                                                            selectDialog.dispose();
                                                                            view.switchToIDiveProMode();
                                                                            view.setVisible(true);
                                                                            new UpdateSwThread().start();
                                                                        } catch (java.lang.InterruptedException ex) {
                                                                            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                                                                        }
                                                                    } else if (src.getSelectedItem().toString().toLowerCase().equals("iDive Stealth".toLowerCase())) {
                                                                        Preferences.getInstance().setProperty("modelSelection", "iDive Stealth");
                                                                        userEquipmentSelection = EQUIPMENT_TYPE_IDIVE_STEALTH;
                                                                        try {
                                                                            Thread.sleep(100);
                                                                            selectDialog.dispose();
                                                                            view.switchToIDiveStealthMode();
                                                                            view.setVisible(true);
                                                                            new UpdateSwThread().start();
                                                                        } catch (java.lang.InterruptedException ex) {
                                                                            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                                                                        }
                                                                    } else if (src.getSelectedItem().toString().toLowerCase().equals("iDive Easy".toLowerCase())) {
                                                                        Preferences.getInstance().setProperty("modelSelection", "iDive Easy");
                                                                        userEquipmentSelection = EQUIPMENT_TYPE_IDIVE_EASY;
                                                                        try {
                                                                            Thread.sleep(100);
                                                                            selectDialog.dispose();
                                                                            view.switchToIDiveEasyMode();
                                                                            view.setVisible(true);
                                                                            new UpdateSwThread().start();
                                                                        } catch (java.lang.InterruptedException ex) {
                                                                            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                                                                        }
                                                                    } else if (src.getSelectedItem().toString().toLowerCase().equals("iDive DAN".toLowerCase())) {
                                                                        Preferences.getInstance().setProperty("modelSelection", "iDive DAN");
                                                                        userEquipmentSelection = EQUIPMENT_TYPE_IDIVE_DAN;
                                                                        try {
                                                                            Thread.sleep(100);
                                                                            selectDialog.dispose();
                                                                            view.switchToIDiveDanMode();
                                                                            view.setVisible(true);
                                                                            new UpdateSwThread().start();
                                                                        } catch (java.lang.InterruptedException ex) {
                                                                            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                                                                        }
                                                                    } else if (src.getSelectedItem().toString().toLowerCase().equals("iDive Reb".toLowerCase())) {
                                                                        Preferences.getInstance().setProperty("modelSelection", "iDive Reb");
                                                                        userEquipmentSelection = EQUIPMENT_TYPE_IDIVE_REBEL;
                                                                        try {
                                                                            Thread.sleep(100);
                                                                            selectDialog.dispose();
                                                                            view.switchToIDiveRebMode();
                                                                            view.setVisible(true);
                                                                            new UpdateSwThread().start();
                                                                        } catch (java.lang.InterruptedException ex) {
                                                                            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                                                                        }
                                                                    } else if (src.getSelectedItem().toString().toLowerCase().equals("iDive Tech".toLowerCase())) {
                                                                        Preferences.getInstance().setProperty("modelSelection", "iDive Tech");
                                                                        userEquipmentSelection = EQUIPMENT_TYPE_IDIVE_TECH;
                                                                        try {
                                                                            Thread.sleep(100);
                                                                            selectDialog.dispose();
                                                                            view.switchToIDiveTechMode();
                                                                            view.setVisible(true);
                                                                            new UpdateSwThread().start();
                                                                        } catch (java.lang.InterruptedException ex) {
                                                                            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                                                                        }
                                                                    } else if (src.getSelectedItem().toString().toLowerCase().equals("iDive X3M".toLowerCase())) {
                                                                        Preferences.getInstance().setProperty("modelSelection", "iDive X3M");
                                                                        userEquipmentSelection = EQUIPMENT_TYPE_IDIVE_X3M;
                                                                        try {
                                                                            Thread.sleep(100);
                                                                            selectDialog.dispose();
                                                                            view.switchToIDiveX3MMode();
                                                                            view.setVisible(true);
                                                                            new UpdateSwThread().start();
                                                                        } catch (java.lang.InterruptedException ex) {
                                                                            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                                                                        }
                                                                    } else if (src.getSelectedItem().toString().toLowerCase().equals("iDive Deep".toLowerCase())) {
                                                                        Preferences.getInstance().setProperty("modelSelection", "iDive Deep");
                                                                        userEquipmentSelection = EQUIPMENT_TYPE_IDIVE_DEEP;
                                                                        try {
                                                                            Thread.sleep(100);
                                                                            selectDialog.dispose();
                                                                            view.switchToIDiveDeepMode();
                                                                            view.setVisible(true);
                                                                            new UpdateSwThread().start();
                                                                        } catch (java.lang.InterruptedException ex) {
                                                                            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                                                                        }
                                                                    } else if (src.getSelectedItem().toString().toLowerCase().equals("IX3M Easy".toLowerCase())) {
                                                                        Preferences.getInstance().setProperty("modelSelection", "IX3M Easy");
                                                                        userEquipmentSelection = EQUIPMENT_TYPE_IX3M_EASY;
                                                                        try {
                                                                            Thread.sleep(100);
                                                                            selectDialog.dispose();
                                                                            view.switchToIX3mEasyMode();
                                                                            view.setVisible(true);
                                                                            new UpdateSwThread().start();
                                                                        } catch (java.lang.InterruptedException ex) {
                                                                            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                                                                        }
                                                                    } else if (src.getSelectedItem().toString().toLowerCase().equals("IX3M Deep".toLowerCase())) {
                                                                        Preferences.getInstance().setProperty("modelSelection", "IX3M Deep");
                                                                        userEquipmentSelection = EQUIPMENT_TYPE_IX3M_DEEP;
                                                                        try {
                                                                            Thread.sleep(100);
                                                                            selectDialog.dispose();
                                                                            view.switchToIX3mDeepMode();
                                                                            view.setVisible(true);
                                                                            new UpdateSwThread().start();
                                                                        } catch (java.lang.InterruptedException ex) {
                                                                            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                                                                        }
                                                                    } else if (src.getSelectedItem().toString().toLowerCase().equals("IX3M Tec".toLowerCase())) {
                                                                        Preferences.getInstance().setProperty("modelSelection", "IX3M Tec");
                                                                        userEquipmentSelection = EQUIPMENT_TYPE_IX3M_TEC;
                                                                        try {
                                                                            Thread.sleep(100);
                                                                            selectDialog.dispose();
                                                                            view.switchToIX3mTecMode();
                                                                            view.setVisible(true);
                                                                            new UpdateSwThread().start();
                                                                        } catch (java.lang.InterruptedException ex) {
                                                                            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                                                                        }
                                                                    } else if (src.getSelectedItem().toString().toLowerCase().equals("IX3M Reb".toLowerCase())) {
                                                                        Preferences.getInstance().setProperty("modelSelection", "IX3M Reb");
                                                                        userEquipmentSelection = EQUIPMENT_TYPE_IX3M_REB;
                                                                        try {
                                                                            Thread.sleep(100);
                                                                            selectDialog.dispose();
                                                                            view.switchToIX3mRebMode();
                                                                            view.setVisible(true);
                                                                            new UpdateSwThread().start();
                                                                        } catch (java.lang.InterruptedException ex) {
                                                                            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                                                                        }
                                                                    }
                                                                }
                                                            });
                                                    selectDialog.setVisible(true);
                                                } catch (java.lang.InterruptedException ex) {
                                                    Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                                                }
                                            }
                                        });
                            }
                        });
                // Action for download button
                view.setupManager.buttonDownload.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                // Download reads three blocks in a chain. It starts
                                                // with GetMixTable here; updateGraphics asks for
                                                // algorithm settings after the mix table, then dive
                                                // settings, and closes this dialog after the last
                                                // one.
                                                communicationInProgress = new CommunicationInProgressDialog(view, true);
                                                SerialController.getInstance().addCommand(new GetMixTable());
                                                communicationInProgress.setVisible(true);
                                            }
                                        });
                            }
                        });
                // End of action for download button
                // Action for upload button
                view.setupManager.buttonUpload.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                // validate returns "" when the block is valid, or
                                                // else the message to show. Checks run in the order
                                                // dive, algorithm, mix, and the first failure stops
                                                // the upload before anything is sent.
                                                String validation = diveSettings.validate();
                                                if (!validation.equals("")) {
                                                    errorDialog = new ErrorDialog(view, true);
                                                    errorDialog.setErrorText(validation);
                                                    errorDialog.setVisible(true);
                                                    return;
                                                }
                                                validation = algorithmSettings.validate();
                                                if (!validation.equals("")) {
                                                    errorDialog = new ErrorDialog(view, true);
                                                    errorDialog.setErrorText(validation);
                                                    errorDialog.setVisible(true);
                                                    return;
                                                }
                                                validation = mixTable.validate();
                                                if (!validation.equals("")) {
                                                    errorDialog = new ErrorDialog(view, true);
                                                    errorDialog.setErrorText(validation);
                                                    errorDialog.setVisible(true);
                                                    return;
                                                }
                                                // Only the mix table is sent from here. Each setter
                                                // reply handled in updateGraphics queues the next
                                                // block, algorithm settings then dive settings, and
                                                // the last reply closes this dialog.
                                                SerialController.getInstance().addCommand(new SetMixTable(mixTable));
                                                communicationInProgress = new CommunicationInProgressDialog(view, true);
                                                communicationInProgress.setVisible(true);
                                            }
                                        });
                            }
                        });
                // End of action for upload button
                // Action for Sync button
                view.mainPanel.buttonSync.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                // The mode switch has to happen before the request.
                                                // updateGraphics reads stato when the Equipment
                                                // reply arrives and only follows the sync path if it
                                                // is already set.
                                                stato = STATO_LETTURA_SYNC;
                                                SerialController.getInstance().addCommand(new GetEquipmentVersion());
                                                communicationInProgress = new CommunicationInProgressDialog(view, true);
                                                communicationInProgress.setVisible(true);
                                            }
                                        });
                            }
                        });
                // End of action for Sync button
                // Actions for tree selection
                view.logBook.treeLogbook.addTreeSelectionListener(new TreeSelectionListener() {

                    public void valueChanged(final TreeSelectionEvent e) {
                        EventQueue.invokeLater(
                                new Runnable() {

                                    public void run() {
                                        // A cleared selection keeps the dive already shown.
                                        if (e.getNewLeadSelectionPath() == null) {
                                            return;
                                        }
                                        TreeLeaf tl = (TreeLeaf) e.getNewLeadSelectionPath().getLastPathComponent();
                                        if (tl.getTipo() == 2 && tl.getFile() != null) {
                                            currentSegmentInView = new DiveSegmentParser().parseFile(tl.getFile());
                                            // Same serial derivation as the DAN tree: the
                                            // grandparent folder name, parsed as an integer. A
                                            // failed parse is only logged.
                                            String serial = tl.getFile().getParentFile().getParentFile().getName();
                                            try {
                                                currentSegmentInView.setEquipmentId(Integer.parseInt(serial));
                                            } catch (Throwable t) {
                                                log.error(t);
                                            }
                                            // iDive Free dives whose first sample reports mode
                                            // value 4 get an empty tissue chart and an empty gas
                                            // list. The checks are ordered so that a null or empty
                                            // sample list never reaches get(0).
                                            if (currentSegmentInView.getEquipmentType() == EQUIPMENT_TYPE_IDIVE_FREE && currentSegmentInView.getSamples() != null && currentSegmentInView.getSamples().size() > 0
                                                    && currentSegmentInView.getSamples().get(0).getModeOCSCRCCRGauge() == 4) {
                                                updateChartTessutiEmpty();
                                                updateChartImmersione();
                                                currentSegmentInView.initialize();
                                                updateMixGasesEmpty();
                                                updateDiveDetails();
                                                updateChartSequence();
                                                view.logBook.buttonDettagliImmersione.setEnabled(true);
                                                view.logBook.buttonDettagliUtente.setEnabled(true);
                                            } else {
                                                ArrayList<Sample> samples = currentSegmentInView.getSamples();
                                                // Otherwise the tissue chart shows the state at the
                                                // last sample. The profile is drawn before
                                                // initialize(), and the gas list and details are
                                                // drawn after it.
                                                updateChartTessuti(samples.get(samples.size() - 1), currentSegmentInView);
                                                updateChartImmersione();
                                                currentSegmentInView.initialize();
                                                updateMixGases();
                                                updateDiveDetails();
                                                updateChartSequence();
                                                view.logBook.buttonDettagliImmersione.setEnabled(true);
                                                view.logBook.buttonDettagliUtente.setEnabled(true);
                                            }
                                        }
                                    }
                                });
                    }
                });

                // Each of the seven chart checkboxes rebuilds the whole profile chart, because the
                // selections are passed as flags only when the chart is created.
                view.logBook.checkGrafici1.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                updateChartImmersione();
                                            }
                                        });
                            }
                        });
                view.logBook.checkGrafici2.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                updateChartImmersione();
                                            }
                                        });
                            }
                        });
                view.logBook.checkGrafici3.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                updateChartImmersione();
                                            }
                                        });
                            }
                        });
                view.logBook.checkGrafici4.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                updateChartImmersione();
                                            }
                                        });
                            }
                        });
                view.logBook.checkGrafici5.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                updateChartImmersione();
                                            }
                                        });
                            }
                        });
                view.logBook.checkGrafici6.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                updateChartImmersione();
                                            }
                                        });
                            }
                        });
                view.logBook.checkGrafici7.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                updateChartImmersione();
                                            }
                                        });
                            }
                        });
                // End of actions for tree selection
                // Action for language
                view.langEng.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                // Switching language saves the choice, reloads the
                                                // message table and relabels every panel. The dive
                                                // details are refilled so their text is rebuilt in
                                                // the new language.
                                                Preferences.getInstance().setProperty("lang", "eng");
                                                Messages.getInstance().setLanguage("eng");
                                                view.updateLanguage();
                                                view.mainPanel.updateLanguage();
                                                view.logBook.updateLanguage();
                                                view.setupManager.updateLanguage();
                                                if (currentSegmentInView != null) {
                                                    view.logBook.updateDiveDetails(currentSegmentInView);
                                                }
                                            }
                                        });
                            }
                        });
                view.langIta.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                Preferences.getInstance().setProperty("lang", "ita");
                                                Messages.getInstance().setLanguage("ita");
                                                view.updateLanguage();
                                                view.mainPanel.updateLanguage();
                                                view.logBook.updateLanguage();
                                                view.setupManager.updateLanguage();
                                                if (currentSegmentInView != null) {
                                                    view.logBook.updateDiveDetails(currentSegmentInView);
                                                }
                                            }
                                        });
                            }
                        });
                view.menuExit.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                exit();
                                            }
                                        });
                            }
                        });
                view.menuHomePage.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                try {
                                    // Opens the home page through a Windows command shell and
                                    // ignores any error. The menu item is hidden at the end of
                                    // setup.
                                    Runtime.getRuntime().exec("cmd.exe /C start http://www.vendor.example");
                                } catch (IOException ioexception) {
                                }
                            }
                        });
                view.menuInfo.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                new AboutDialog(view, true).setVisible(true);
                                            }
                                        });

                            }
                        });
                // End of action for language
                // Action for import
                view.menuImport.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        EventQueue.invokeLater(
                                new Runnable() {

                                    public void run() {
                                        // Each opening of the import dialog gets its own
                                        // listeners. The text field turns red while it does not
                                        // name an existing regular file.
                                        importDialog = new ImportDialog(view, true);
                                        importDialog.buttonSfoglia.addActionListener(
                                                new ActionListener() {

                                                    public void actionPerformed(ActionEvent e) {
                                                        // The chosen path is put in the field and marked
                                                        // white without checking that it exists. Importa
                                                        // checks it again before reading.
                                                        String file = importFileChooser(view);
                                                        if (file != null) {
                                                            importDialog.textDir.setText(file);
                                                            importDialog.textDir.setBackground(Color.white);
                                                        }
                                                    }
                                                });
                                        importDialog.textDir.addKeyListener(new KeyAdapter() {

                                            @Override
                                            public void keyReleased(KeyEvent e) {
                                                if (new File(importDialog.textDir.getText()).exists() && new File(importDialog.textDir.getText()).isFile()) {
                                                    importDialog.textDir.setBackground(Color.white);
                                                } else {
                                                    importDialog.textDir.setBackground(Color.red);
                                                }
                                            }
                                        });
                                        // Action "Importa"
                                        importDialog.buttonImporta.addActionListener(
                                                new ActionListener() {

                                                    public void actionPerformed(ActionEvent e) {
                                                        if (new File(importDialog.textDir.getText()).exists() && new File(importDialog.textDir.getText()).isFile()) {
                                                            importDialog.textDir.setBackground(Color.white);
                                                            try {
                                                                new File("tmp").mkdir();
                                                                BufferedOutputStream dest = null;
                                                                FileInputStream fis = new FileInputStream(importDialog.textDir.getText());
                                                                // Each entry is written to its own name, resolved
                                                                // against the working directory. Export stores names
                                                                // that begin with divesPath, so an exported archive
                                                                // unpacks back into the dives folder and overwrites
                                                                // files with the same names.
                                                                ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
                                                                ZipEntry entry;
                                                                int buffer = 1024;
                                                                while ((entry = zis.getNextEntry()) != null) {
                                                                    // Entries whose resolved path falls outside
                                                                    // divesPath are logged and skipped. An IOException
                                                                    // while resolving a path jumps to the catch below
                                                                    // and ends the whole import.
                                                                    if (!isInsideDivesPath(entry.getName())) {
                                                                        log.error("Skipping zip entry outside the dives folder: " + entry.getName());
                                                                        continue;
                                                                    }
                                                                    if (entry.isDirectory()) {
                                                                        // Assume directories are stored parents first then children.
                                                                        (new File(entry.getName())).mkdirs();
                                                                        continue;
                                                                    } else {
                                                                        // Creates the parent folders of a file entry,
                                                                        // because an archive can hold files without separate
                                                                        // folder entries.
                                                                        verifyDirectory(entry.getName());
                                                                    }
                                                                    int count;
                                                                    byte data[] = new byte[buffer];
                                                                    // write the files to the disk
                                                                    FileOutputStream fos = new FileOutputStream(entry.getName());
                                                                    dest = new BufferedOutputStream(fos, buffer);
                                                                    // Copies in 1024-byte chunks until read returns -1,
                                                                    // which marks the end of the current entry, not of
                                                                    // the whole archive.
                                                                    while ((count = zis.read(data, 0, buffer)) != -1) {
                                                                        dest.write(data, 0, count);
                                                                    }
                                                                    dest.flush();
                                                                    dest.close();
                                                                }
                                                                zis.close();
                                                            } catch (Exception t) {
                                                                log.error("Error extracting files from zip", t);
                                                                errorDialog = new ErrorDialog(view, true);
                                                                errorDialog.setErrorText(t.toString());
                                                                errorDialog.setVisible(true);
                                                            }
                                                            // The dialog closes and the tree reloads even after
                                                            // an error, so files extracted before the failure do
                                                            // appear.
                                                            importDialog.dispose();
                                                            updateLogbook();
                                                        } else {
                                                            importDialog.textDir.setBackground(Color.red);
                                                        }
                                                    }
                                                });
                                        importDialog.setVisible(true);
                                    }
                                });
                    }
                });
                // Action for export
                view.menuExport.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                String filePath = exportFileChooser(view);
                                // Does nothing if the chooser is cancelled or the resulting path
                                // is an existing folder.
                                if (filePath != null && !new File(filePath).isDirectory()) {
                                    // Get All file in the divePath
                                    ArrayList<File> files = new ArrayList<File>();
                                    // Collects three levels under divesPath: serial folders, their
                                    // user folders, and the files inside those. Names starting
                                    // with "." are skipped, and files placed directly in a serial
                                    // folder or in deeper folders are not collected.
                                    File directory = new File(Preferences.getInstance().getProperty("divesPath"));
                                    if (directory.exists()) {
                                        // Get file in base path
                                        File[] serialFiles = directory.listFiles();
                                        if (serialFiles != null) {
                                            // add all serial directory
                                            for (int i = 0; i < serialFiles.length; i++) {
                                                if (serialFiles[i].isDirectory() && !serialFiles[i].getName().startsWith(".")) {
                                                    // Folders are added to the list too, but the zip
                                                    // loop below skips directories, so only files become
                                                    // entries.
                                                    files.add(serialFiles[i]);
                                                }
                                            }

                                            for (int i = 0; i < serialFiles.length; i++) {
                                                if (serialFiles[i].isDirectory() && !serialFiles[i].getName().startsWith(".")) {
                                                    // Add all user directories of this serial
                                                    File[] userFiles = serialFiles[i].listFiles();
                                                    if (userFiles != null) {
                                                        // add all user directory
                                                        for (int j = 0; j < userFiles.length; j++) {
                                                            if (userFiles[j].isDirectory() && !userFiles[j].getName().startsWith(".")) {
                                                                files.add(userFiles[j]);
                                                            }
                                                        }
                                                        // Finally all files...
                                                        for (int j = 0; j < userFiles.length; j++) {
                                                            if (userFiles[j].isDirectory() && !userFiles[j].getName().startsWith(".")) {
                                                                File[] diveFiles = userFiles[j].listFiles();
                                                                if (diveFiles != null) {
                                                                    // add all dive files
                                                                    for (int m = 0; m < diveFiles.length; m++) {
                                                                        if (diveFiles[m].isFile() && !diveFiles[m].getName().startsWith(".")) {
                                                                            files.add(diveFiles[m]);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    try {
                                        BufferedInputStream origin = null;
                                        FileOutputStream dest = new FileOutputStream(filePath);
                                        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
                                        // Level 9 is the strongest Deflater compression.
                                        out.setLevel(9);
                                        int buffer = 1024;
                                        byte data[] = new byte[buffer];
                                        for (int i = 0; i < files.size(); i++) {
                                            if (!(files.get(i).isDirectory())) {
                                                FileInputStream fi = new FileInputStream(files.get(i).getAbsoluteFile());
                                                origin = new BufferedInputStream(fi, buffer);
                                                // Entry name is divesPath plus the file's path
                                                // relative to the absolute divesPath. Example: with
                                                // divesPath "dives", separator "/" and file
                                                // "/work/dives/000123/000/000005.xml", the entry is
                                                // "dives/000123/000/000005.xml", which import writes
                                                // back to the same relative place.
                                                ZipEntry entry = new ZipEntry(Preferences.getInstance().getProperty("divesPath") + pathSeparator + files.get(i).getAbsolutePath().replace(new File(Preferences.getInstance().getProperty("divesPath")).getAbsolutePath() + pathSeparator, ""));
                                                out.putNextEntry(entry);
                                                int count;
                                                while ((count = origin.read(data, 0, buffer)) != -1) {
                                                    out.write(data, 0, count);
                                                }
                                                origin.close();
                                            }
                                        }
                                        // If divesPath does not exist, the archive is still
                                        // created, with no entries.
                                        out.close();

                                    } catch (Exception t) {
                                        log.error("Error while zipping file", t);
                                        errorDialog = new ErrorDialog(view, true);
                                        errorDialog.setErrorText(t.toString());
                                        errorDialog.setVisible(true);
                                    }
                                }
                            }
                        });
                // End of action for import/export
                // Action for update software
                view.menuSoftwareUpdate.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                launchDownload();
                            }
                        });
                // End of action for update software
                // Action for update firmware
                view.mainPanel.buttonAggiorna.addActionListener(
                        new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                launchDownloadFirmware();
                            }
                        });
                // End of action for update firmware
                view.menuHomePage.setVisible(false);
                view.menuSoftwareUpdate.setVisible(false);
                view.mainPanel.buttonAggiorna.setVisible(false);
            }
        });
    }

    /**
     * Launch the software download question dialog
     */
    public static void launchDownloadQuestion() {
        // Asks, on the event thread, whether to download the software. Yes closes the question and
        // runs launchDownload in a later event task, and No only closes it.
        EventQueue.invokeLater(
                new Runnable() {

                    public void run() {
                        DownloadQuestionDialog dqd = new DownloadQuestionDialog(view, true);
                        dqd.setText(0);
                        dqd.si.addActionListener(
                                new ActionListener() {

                                    public void actionPerformed(ActionEvent e) {
                                        dqd.dispose();
                                        EventQueue.invokeLater(
                                                new Runnable() {

                                                    public void run() {
                                                        launchDownload();
                                                    }
                                                });
                                    }
                                });
                        dqd.no.addActionListener(
                                new ActionListener() {

                                    public void actionPerformed(ActionEvent e) {
                                        dqd.dispose();
                                    }
                                });
                        dqd.setVisible(true);
                    }
                });
    }

    /**
     * Launch the mac download question dialog
     */
    public static void launchDownloadMacQuestion() {
        // Same question dialog with text variant 3, but both answers only close it.
        EventQueue.invokeLater(
                new Runnable() {

                    public void run() {
                        DownloadQuestionDialog dqd = new DownloadQuestionDialog(view, true);
                        dqd.setText(3);
                        dqd.si.addActionListener(
                                new ActionListener() {

                                    public void actionPerformed(ActionEvent e) {
                                        dqd.dispose();
                                    }
                                });
                        dqd.no.addActionListener(
                                new ActionListener() {

                                    public void actionPerformed(ActionEvent e) {
                                        dqd.dispose();
                                    }
                                });
                        dqd.setVisible(true);
                    }
                });
    }

    /**
     * Launch the question dialog
     */
    public static void launchDownloadFirmwareQuestion() {
        // Firmware question with text variant 1. Yes closes it and starts launchDownloadFirmware
        // in a later event task.
        EventQueue.invokeLater(
                new Runnable() {

                    public void run() {
                        DownloadQuestionDialog dqd = new DownloadQuestionDialog(view, true);
                        dqd.setText(1);
                        dqd.si.addActionListener(
                                new ActionListener() {

                                    public void actionPerformed(ActionEvent e) {
                                        dqd.dispose();
                                        EventQueue.invokeLater(
                                                new Runnable() {

                                                    public void run() {
                                                        launchDownloadFirmware();
                                                    }
                                                });
                                    }
                                });
                        dqd.no.addActionListener(
                                new ActionListener() {

                                    public void actionPerformed(ActionEvent e) {
                                        dqd.dispose();
                                    }
                                });
                        dqd.setVisible(true);
                    }
                });
    }

    /**
     * Launch the download dialog
     */
    public static void launchDownload() {
        // Replaces any earlier download: the old one is cancelled and its dialog closed if
        // showing, before the new Download and dialog are created.
        try {
            if (download != null) {
                download.cancel();
            }
            if (downloadDialog != null) {
                if (downloadDialog.isShowing()) {
                    downloadDialog.dispose();
                }
            }
            // The file goes under "tmp/". The dialog is non-modal, so this call returns while the
            // transfer runs on its own thread.
            download = new Download(new URL("http://files.example/documenti/DiveLogger0.12.rar"), "tmp/");
            downloadDialog = new DownloadDialog(view, false);
            // A new Controller is the observer because update is an instance method. It reads only
            // static fields, so a fresh instance behaves like any other.
            download.addObserver(new Controller());
            // Cancel stops the transfer and closes the dialog.
            downloadDialog.cancella.addActionListener(
                    new ActionListener() {

                        public void actionPerformed(ActionEvent e) {
                            download.cancel();
                            downloadDialog.dispose();
                        }
                    });
            downloadDialog.setVisible(true);
            new Thread(download).start();
        } catch (MalformedURLException ex) {
            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Update the firmware download dialog with the flash progress
     */
    public static void updateFirmwareUpdate(boolean result) {
        // Pushes flashing progress to the firmware dialog on the event thread. State and
        // percentage are read from firmwareUpdate, and the button text changes to close once the
        // state is COMPLETED.
        EventQueue.invokeLater(
                new Runnable() {

                    public void run() {
                        if (firmwareUpdate.state == FirmwareUpdate.COMPLETED) {
                            downloadFirmwareDialog.status.setText("Complete");
                            downloadFirmwareDialog.cancella.setText(Messages.getInstance().getProperty("DownloadFirmwareDialog.chiudi"));
                        }
                        downloadFirmwareDialog.progress.setValue(firmwareUpdate.getPercentuale());
                    }
                });
    }

    /**
     * Launch the firmware download dialog
     */
    public static void launchDownloadFirmware() {
        // Works like launchDownload: it cancels and closes the previous firmware download, then
        // runs a fresh DownloadFirmware into "tmp/" on its own thread, with a new Controller as
        // observer.
        if (downloadFirmware != null) {
            downloadFirmware.cancel();
        }
        if (downloadFirmwareDialog != null) {
            if (downloadFirmwareDialog.isShowing()) {
                downloadFirmwareDialog.dispose();
            }
        }
        downloadFirmware = new DownloadFirmware("tmp/");
        downloadFirmwareDialog = new DownloadFirmwareDialog(view, false);
        downloadFirmware.addObserver(new Controller());
        downloadFirmwareDialog.cancella.addActionListener(
                new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        downloadFirmware.cancel();
                        downloadFirmwareDialog.dispose();
                    }
                });
        downloadFirmwareDialog.setVisible(true);
        new Thread(downloadFirmware).start();
    }

    /**
     * Flashing sequence run off the event thread: it closes the serial port, waits, runs
     * ext/firmware.bat with the downloaded file name and the stored port, and waits for it to
     * finish. It is an inner class, so it can only be created from a Controller instance, as
     * update does.
     */
    class FirmwareFlashThread extends Thread {

        public void run() {
            try {
                try {
                    // The 2-second pause gives a bootloader command queued just before this thread
                    // starts time to go out before the port is closed.
                    Thread.sleep(2000);
                    SerialController.getInstance().disconnect();
                    setDisconnected();
                } catch (java.lang.InterruptedException ex) {
                    Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                }
                try {
                    // fwDelay is in seconds, e.g. "15" waits 15000 ms. A missing value keeps 10000
                    // ms; a non-numeric value is logged and also keeps 10000 ms.
                    String time = Preferences.getInstance().getProperty("fwDelay");
                    long timer = 10000;
                    try {
                        if (time != null) {
                            timer = Integer.parseInt(time) * 1000;
                        }
                    } catch (Throwable t) {
                        Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, t);
                    }
                    Thread.sleep(timer);
                } catch (java.lang.InterruptedException ex) {
                    Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                }
                // A fresh parser for each flash, so output from an earlier run does not carry into
                // this one's progress.
                firmwareUpdate = new FirmwareUpdate();
                ProcessBuilder pb = new ProcessBuilder(new File("ext/firmware.bat").getAbsolutePath());
                // Error output is merged into standard output, so the single reader thread started
                // below drains everything the script prints.
                pb.redirectErrorStream(true);
                pb.command().add(DownloadFirmware.fileName);
                pb.command().add(Preferences.getInstance().getProperty("port"));
                // Execute the command
                Process p = pb.start();
                // The script's output is read on a separate thread while this one waits for the
                // process to finish.
                Thread tt = new Thread(new Receiver(p.getInputStream()));
                tt.start();
                try {
                    // An interrupt while waiting restores the interrupt flag, and the thread goes
                    // on to close the error stream and join the reader.
                    p.waitFor();
                } catch (InterruptedException ec) {
                    // Restore the interrupted status
                    Thread.currentThread().interrupt();
                }
                p.getErrorStream().close();
                tt.join();
            } catch (InterruptedException ex) {
                Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
    }

    /**
     * Observer callback for both download kinds. All dialog work is moved onto the event thread,
     * and arg is an Integer status compared with the constants of the class that sent it.
     */
    public void update(Observable o, Object arg) {
        EventQueue.invokeLater(
                new Runnable() {

                    public void run() {
                        if (o instanceof DownloadFirmware) {
                            DownloadFirmware firmwareTask = (DownloadFirmware) o;
                            // When a firmware download finishes, the user is asked whether to
                            // flash. Yes sends SetActivateBootloader if still connected and starts
                            // FirmwareFlashThread; No closes both the question and the download
                            // dialog.
                            if (((Integer) arg).intValue() == DownloadFirmware.COMPLETE) {
                                downloadFirmwareDialog.status.setText(Messages.getInstance().getProperty("DownloadFirmwareDialog.completato"));
                                final DownloadQuestionDialogProcedi dqd = new DownloadQuestionDialogProcedi(view, false);
                                dqd.si.addActionListener(
                                        new ActionListener() {

                                            public void actionPerformed(ActionEvent e) {
                                                dqd.dispose();
                                                EventQueue.invokeLater(
                                                        new Runnable() {

                                                            public void run() {
                                                                if (SerialController.getInstance().isConnected()) {
                                                                    SerialController.getInstance().addCommand(new SetActivateBootloader());
                                                                }
                                                                new FirmwareFlashThread().start();
                                                            }
                                                        });
                                            }
                                        });
                                dqd.no.addActionListener(
                                        new ActionListener() {

                                            public void actionPerformed(ActionEvent e) {
                                                dqd.dispose();
                                                if (downloadFirmwareDialog != null && downloadFirmwareDialog.isShowing()) {
                                                    downloadFirmwareDialog.dispose();
                                                }
                                            }
                                        });
                                dqd.setVisible(true);
                            }
                            if (((Integer) arg).intValue() == DownloadFirmware.DOWNLOADING) {
                                // Size is shown in megabytes by dividing bytes by 1024 twice, e.g.
                                // 3145728 bytes shows "3 Mbyte".
                                downloadFirmwareDialog.status.setText(Messages.getInstance().getProperty("DownloadFirmwareDialog.avanzamento") + " " + firmwareTask.getSize() / 1024 / 1024 + " Mbyte");
                            }
                            if (((Integer) arg).intValue() == DownloadFirmware.ERROR) {
                                downloadFirmwareDialog.status.setText(Messages.getInstance().getProperty("DownloadFirmwareDialog.errore"));
                                downloadFirmwareDialog.cancella.setText(Messages.getInstance().getProperty("DownloadFirmwareDialog.chiudi"));
                            }
                            if (((Integer) arg).intValue() == DownloadFirmware.NOUPDATE) {
                                downloadFirmwareDialog.status.setText(Messages.getInstance().getProperty("DownloadFirmwareDialog.noupdate"));
                                downloadFirmwareDialog.cancella.setText(Messages.getInstance().getProperty("DownloadFirmwareDialog.chiudi"));
                            }
                            // The progress bar is updated after every status, including errors.
                            downloadFirmwareDialog.progress.setValue((int) firmwareTask.getProgress());
                        }
                        if (o instanceof Download) {
                            Download downloadTask = (Download) o;
                            if (((Integer) arg).intValue() == Download.COMPLETE) {
                                downloadDialog.status.setText(Messages.getInstance().getProperty("DownloadDialog.completato"));
                                // After a software download finishes, a command shell is started
                                // in the root folder with its output drained. No command is passed
                                // to it here.
                                downloadDialog.cancella.setText(Messages.getInstance().getProperty("DownloadDialog.chiudi"));
                                // Launch the local command
                                Thread t = new Thread() {

                                    public void run() {
                                        try {
                                            ProcessBuilder pb = new ProcessBuilder("cmd.exe");
                                            pb.directory(new File("/"));
                                            pb.redirectErrorStream(true);
                                            // Execute the command
                                            Process p = pb.start();
                                            new Thread(new Receiver(p.getInputStream())).start();
                                        } catch (IOException ex) {
                                            Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                                        }
                                    }
                                };
                                t.start();
                            }
                            if (((Integer) arg).intValue() == Download.DOWNLOADING) {
                                downloadDialog.status.setText(Messages.getInstance().getProperty("DownloadDialog.avanzamento") + " " + downloadTask.getSize() / 1024 / 1024 + " Mbyte");
                            }
                            if (((Integer) arg).intValue() == Download.ERROR) {
                                downloadDialog.status.setText(Messages.getInstance().getProperty("DownloadDialog.errore"));
                                downloadDialog.cancella.setText(Messages.getInstance().getProperty("DownloadDialog.chiudi"));
                            }
                            if (((Integer) arg).intValue() == Download.NOUPDATE) {
                                downloadDialog.status.setText(Messages.getInstance().getProperty("DownloadDialog.noupdate"));
                                downloadDialog.cancella.setText(Messages.getInstance().getProperty("DownloadDialog.chiudi"));
                            }
                            downloadDialog.progress.setValue((int) downloadTask.getProgress());
                        }
                    }
                });
    }

    /**
     * Entry point for one line of flasher output: the line updates firmwareUpdate, and the dialog
     * is then refreshed from its state.
     */
    public static void handleProcessInput(String line) {
        updateFirmwareUpdate(firmwareUpdate.process(line));
    }

    /**
     * Returns the chosen archive path with ".dsa" appended when missing, e.g. "backup" becomes
     * "backup.dsa", or null if the chooser is cancelled. The filter shows only folders and .dsa
     * files.
     */
    public static String exportFileChooser(Component c) {
        String risultato = null;
        String file_salvataggio = "./";
        JFileChooser fc = new JFileChooser();
        fc.setDialogTitle(Messages.getInstance().getProperty("Export.title"));
        FileFilter filter = new FileFilter() {

            public boolean accept(File f) {
                if (f.isDirectory()) {
                    return true;
                }
                if (f.getName().endsWith(".dsa")) {
                    return true;
                }
                return false;
            }

            public String getDescription() {
                return Messages.getInstance().getProperty("Export.fileType");
            }
        };
        fc.setFileFilter(filter);
        fc.setApproveButtonText(Messages.getInstance().getProperty("Export.save"));
        fc.setDialogType(JFileChooser.OPEN_DIALOG);
        // The dialog is shown as an open dialog with a save label, so the returned path need not
        // exist yet.
        int returnVal = fc.showOpenDialog(c);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            file_salvataggio = fc.getSelectedFile().getAbsolutePath();
            risultato = file_salvataggio;
            if (!risultato.endsWith(".dsa")) {
                risultato = risultato + ".dsa";
            }
        } else {
            risultato = null;
        }
        return risultato;
    }

    /**
     * Same as exportFileChooser with import labels. ".dsa" is appended here too, so "backup"
     * becomes "backup.dsa", and the import field checks afterwards that the file exists.
     */
    public static String importFileChooser(Component c) {
        String risultato = null;
        String file_salvataggio = "./";
        JFileChooser fc = new JFileChooser();
        fc.setDialogTitle(Messages.getInstance().getProperty("Import.title"));
        FileFilter filter = new FileFilter() {

            public boolean accept(File f) {
                if (f.isDirectory()) {
                    return true;
                }
                if (f.getName().endsWith(".dsa")) {
                    return true;
                }
                return false;
            }

            public String getDescription() {
                return Messages.getInstance().getProperty("Import.fileType");
            }
        };
        fc.setFileFilter(filter);
        fc.setApproveButtonText(Messages.getInstance().getProperty("Import.open"));
        fc.setDialogType(JFileChooser.SAVE_DIALOG);
        int returnVal = fc.showOpenDialog(c);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            file_salvataggio = fc.getSelectedFile().getAbsolutePath();
            risultato = file_salvataggio;
            if (!risultato.endsWith(".dsa")) {
                risultato = risultato + ".dsa";
            }
        } else {
            risultato = null;
        }
        return risultato;
    }

    /**
     * Both paths are made canonical before comparing, which resolves "." and "..", so
     * "dives/../other/x" lands outside. Path.startsWith compares whole name elements: "dives2/x"
     * is not inside "dives". A relative entry name resolves against the working directory, the
     * same place extraction writes to.
     */
    private static boolean isInsideDivesPath(String entryName) throws IOException {
        File base = new File(Preferences.getInstance().getProperty("divesPath")).getCanonicalFile();
        File target = new File(entryName).getCanonicalFile();
        return target.toPath().startsWith(base.toPath());
    }

    /**
     * Creates the folders before the last pathSeparator in a name, e.g.
     * "dives/000123/000/000005.xml" with "/" creates "dives/000123/000". A name without the
     * separator creates nothing.
     */
    public static void verifyDirectory(String entryName) {
        int index = entryName.lastIndexOf(pathSeparator);
        if (index != -1) {
            String directory = entryName.substring(0, index);
            new File(directory).mkdirs();
        }
    }

    // Methods for serialization of Dive Info
    public static void loadDanEventInfoFromFile() {
        // With no viewed dive, a blank DanEventInfo replaces the shared one.
        if (currentSegmentInView != null) {
            // Format serial number
            String seriale = currentSegmentInView.getEquipmentId() + "";
            while (seriale.length() < 6) {
                seriale = "0" + seriale;
            }
            // Folder is divesPath, then the serial left-padded with zeros to 6 digits, then "000",
            // e.g. id 123 gives divesPath/000123/000. Ids with more than 6 digits stay as they
            // are.
            String path = Preferences.getInstance().getProperty("divesPath") + pathSeparator + seriale + pathSeparator + "000";

            // The DAN event file is shared by the whole group of nearby segments and named after
            // the first segment's unpadded id, e.g. group 4, 5, 6 gives "danEvent-4.xml". Any dive
            // in the group therefore reads the same file.
            danEventSegments = getSegmentsWithinTimeSlot(currentSegmentInView);
            path = path + pathSeparator + "danEvent-" + danEventSegments.get(0).getId() + ".xml";
            if (new File(path).exists()) {
                try (FileInputStream fis = new FileInputStream(new File(path))) {
                    XStream xstream = new XStream();
                    // Only the listed classes may be created from the XML, and the alias maps the
                    // "danEvent" root element to DanEventInfo. A missing file or a read error
                    // gives a blank DanEventInfo.
                    xstream.allowTypes(new Class[]{DanEventInfo.class, DiveSegment.class, SegmentHeader.class, Sample.class});
                    xstream.alias("danEvent", DanEventInfo.class);
                    danEventInfo = (DanEventInfo) xstream.fromXML(fis);
                } catch (IOException ex) {
                    danEventInfo = new DanEventInfo();
                }
            } else {
                danEventInfo = new DanEventInfo();
            }
        } else {
            danEventInfo = new DanEventInfo();
        }
    }

    /**
     * Unlike the DAN event file, dive info belongs to a single segment and is named with the id
     * padded to 6 digits, e.g. id 5 gives "diveInfo-000005.xml".
     */
    public static void loadDiveInfoFromFile() {
        if (currentSegmentInView != null) {
            // Format serial number
            String seriale = currentSegmentInView.getEquipmentId() + "";
            while (seriale.length() < 6) {
                seriale = "0" + seriale;
            }
            String path = Preferences.getInstance().getProperty("divesPath") + pathSeparator + seriale + pathSeparator + "000";

            String id = currentSegmentInView.getId() + "";
            while (id.length() < 6) {
                id = "0" + id;
            }
            path = path + pathSeparator + "diveInfo-" + id + ".xml";
            if (new File(path).exists()) {
                try (FileInputStream fis = new FileInputStream(new File(path))) {
                    XStream xstream = new XStream();
                    xstream.allowTypes(new Class[]{DiveInfo.class});
                    xstream.alias("diveInfo", DiveInfo.class);
                    diveinfo = (DiveInfo) xstream.fromXML(fis);
                } catch (IOException ex) {
                    diveinfo = new DiveInfo();
                }
            } else {
                diveinfo = new DiveInfo();
            }
        } else {
            diveinfo = new DiveInfo();
        }
    }

    /**
     * Same lookup as loadDiveInfoFromFile, but for any segment; it returns the result instead of
     * replacing the shared diveinfo. A null segment, a missing file or a read error gives a blank
     * DiveInfo.
     */
    public static DiveInfo loadDiveInfoFromFileForDan(DiveSegment segment) {
        DiveInfo diveInfo = null;
        if (segment != null) {
            // Format serial number
            String seriale = segment.getEquipmentId() + "";
            while (seriale.length() < 6) {
                seriale = "0" + seriale;
            }
            String path = Preferences.getInstance().getProperty("divesPath") + pathSeparator + seriale + pathSeparator + "000";

            String id = segment.getId() + "";
            while (id.length() < 6) {
                id = "0" + id;
            }
            path = path + pathSeparator + "diveInfo-" + id + ".xml";
            if (new File(path).exists()) {
                try (FileInputStream fis = new FileInputStream(new File(path))) {
                    XStream xstream = new XStream();
                    xstream.allowTypes(new Class[]{DiveInfo.class});
                    xstream.alias("diveInfo", DiveInfo.class);
                    diveInfo = (DiveInfo) xstream.fromXML(fis);
                } catch (IOException ex) {
                    diveInfo = new DiveInfo();
                }
            } else {
                diveInfo = new DiveInfo();
            }
        } else {
            diveInfo = new DiveInfo();
        }
        return diveInfo;
    }

    /**
     * Returns the DAN event info for the group around the given segment without touching
     * danEventInfo or danEventSegments.
     */
    public static DanEventInfo loadDanEventInfoFromFileForDan(DiveSegment segment) {
        DanEventInfo result = null;
        if (segment != null) {
            // Format serial number
            String seriale = segment.getEquipmentId() + "";
            while (seriale.length() < 6) {
                seriale = "0" + seriale;
            }
            String path = Preferences.getInstance().getProperty("divesPath") + pathSeparator + seriale + pathSeparator + "000";

            ArrayList<DiveSegment> segments = getSegmentsWithinTimeSlot(segment);
            path = path + pathSeparator + "danEvent-" + segments.get(0).getId() + ".xml";
            if (new File(path).exists()) {
                try (FileInputStream fis = new FileInputStream(new File(path))) {
                    XStream xstream = new XStream();
                    xstream.allowTypes(new Class[]{DanEventInfo.class, DiveSegment.class, SegmentHeader.class, Sample.class});
                    xstream.alias("danEvent", DanEventInfo.class);
                    result = (DanEventInfo) xstream.fromXML(fis);
                } catch (IOException ex) {
                    result = new DanEventInfo();
                }
            } else {
                result = new DanEventInfo();
            }
        } else {
            result = new DanEventInfo();
        }
        return result;
    }

    /**
     * Exit command
     */
    public static void exit() {
        // Only Confirm is wired. On confirm, the port is closed if open, any failure is logged
        // with a message, and the JVM exits with status 0 either way.
        exitDialog = new ExitDialog(view, true);
        exitDialog.buttonConferma.addActionListener(
                new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        try {
                            if (SerialController.getInstance().isConnected()) {
                                SerialController.getInstance().disconnect();
                            }
                        } catch (Throwable t) {
                            log.error(Messages.getInstance().getProperty("Exit.errorOnExit"));
                        }
                        System.exit(0);
                    }
                });
        exitDialog.setVisible(true);
    }

    // Methods for serialization of User Info
    public static void loadUserInfoFromFile() {
        // userInfo.xml lives in the serial's "000" folder, so all dives from one device share one
        // user record.
        if (currentSegmentInView != null) {
            // Format serial number
            String seriale = currentSegmentInView.getEquipmentId() + "";
            while (seriale.length() < 6) {
                seriale = "0" + seriale;
            }
            String path = Preferences.getInstance().getProperty("divesPath") + pathSeparator + seriale + pathSeparator + "000";

            path = path + pathSeparator + "userInfo.xml";
            if (new File(path).exists()) {
                try (FileInputStream fis = new FileInputStream(new File(path))) {
                    XStream xstream = new XStream();
                    // Only UserInfo and its two nested row classes may be created from the XML. A
                    // missing file or a read error gives a blank UserInfo.
                    xstream.allowTypes(new Class[]{UserInfo.class, UserInfo.CondizioneMedicaRow.class, UserInfo.FarmacoRow.class});
                    xstream.alias("userInfo", UserInfo.class);
                    userinfo = (UserInfo) xstream.fromXML(fis);
                } catch (IOException ex) {
                    userinfo = new UserInfo();
                }
            } else {
                userinfo = new UserInfo();
            }
        } else {
            userinfo = new UserInfo();
        }
    }

    /**
     * Variant keyed on danSelected. It returns the record without storing it, and gives a blank
     * one when no DAN dive is picked.
     */
    public static UserInfo loadUserInfoFromFileDAN() {
        UserInfo info = null;
        if (danSelected != null) {
            // Format serial number
            String seriale = danSelected.getEquipmentId() + "";
            while (seriale.length() < 6) {
                seriale = "0" + seriale;
            }
            String path = Preferences.getInstance().getProperty("divesPath") + pathSeparator + seriale + pathSeparator + "000";

            path = path + pathSeparator + "userInfo.xml";
            if (new File(path).exists()) {
                try (FileInputStream fis = new FileInputStream(new File(path))) {
                    XStream xstream = new XStream();
                    xstream.allowTypes(new Class[]{UserInfo.class, UserInfo.CondizioneMedicaRow.class, UserInfo.FarmacoRow.class});
                    xstream.alias("userInfo", UserInfo.class);
                    info = (UserInfo) xstream.fromXML(fis);
                } catch (IOException ex) {
                    info = new UserInfo();
                }
            } else {
                info = new UserInfo();
            }
        } else {
            info = new UserInfo();
        }
        return info;
    }

    /**
     * Same lookup for any dive, returning a fresh object each call.
     */
    public static UserInfo loadUserInfoFromFileForDan(DiveSegment dive) {
        UserInfo userInfo = null;
        if (dive != null) {
            // Format serial number
            String seriale = dive.getEquipmentId() + "";
            while (seriale.length() < 6) {
                seriale = "0" + seriale;
            }
            String path = Preferences.getInstance().getProperty("divesPath") + pathSeparator + seriale + pathSeparator + "000";

            path = path + pathSeparator + "userInfo.xml";
            if (new File(path).exists()) {
                try (FileInputStream fis = new FileInputStream(new File(path))) {
                    XStream xstream = new XStream();
                    xstream.allowTypes(new Class[]{UserInfo.class, UserInfo.CondizioneMedicaRow.class, UserInfo.FarmacoRow.class});
                    xstream.alias("userInfo", UserInfo.class);
                    userInfo = (UserInfo) xstream.fromXML(fis);
                } catch (IOException ex) {
                    userInfo = new UserInfo();
                }
            } else {
                userInfo = new UserInfo();
            }
        } else {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    /**
     * Writes the shared userinfo over userInfo.xml in the viewed dive's folder. If the folder is
     * missing, the FileNotFoundException is logged and nothing is written.
     */
    public static void saveToFileUserInfo() {
        if (currentSegmentInView != null) {
            FileOutputStream fos = null;
            try {
                // Format serial number
                String seriale = currentSegmentInView.getEquipmentId() + "";
                while (seriale.length() < 6) {
                    seriale = "0" + seriale;
                }
                String path = Preferences.getInstance().getProperty("divesPath") + pathSeparator + seriale + pathSeparator + "000";

                path = path + pathSeparator + "userInfo.xml";
                // Writing uses the same root alias as the load methods, so the file can be read
                // back by them.
                XStream xstream = new XStream();
                xstream.alias("userInfo", UserInfo.class);
                fos = new FileOutputStream(new File(path));
                xstream.toXML(Controller.userinfo, fos);
            } catch (FileNotFoundException ex) {
                Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException ex) {
                    Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    /**
     * Recomputes the segment group before writing, so the file name matches the one
     * loadDanEventInfoFromFile uses for any dive in the group.
     */
    public static void saveToFileDanEventInfo() {
        if (currentSegmentInView != null) {
            try {
                FileOutputStream fos = null;
                // Format serial number
                String seriale = currentSegmentInView.getEquipmentId() + "";
                while (seriale.length() < 6) {
                    seriale = "0" + seriale;
                }
                String path = Preferences.getInstance().getProperty("divesPath") + pathSeparator + seriale + pathSeparator + "000";

                danEventSegments = getSegmentsWithinTimeSlot(currentSegmentInView);

                path = path + pathSeparator + "danEvent-" + danEventSegments.get(0).getId() + ".xml";
                XStream xstream = new XStream();
                xstream.alias("danEvent", DanEventInfo.class);
                fos = new FileOutputStream(new File(path));
                xstream.toXML(danEventInfo, fos);
                fos.close();
            } catch (IOException ex) {
                Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Writes the shared diveinfo to diveInfo-<6-digit id>.xml for the viewed dive, replacing any
     * earlier file. An IOException is logged.
     */
    public static void saveToFileDiveInfo() {
        if (currentSegmentInView != null) {
            try {
                FileOutputStream fos = null;
                // Format serial number
                String seriale = currentSegmentInView.getEquipmentId() + "";
                while (seriale.length() < 6) {
                    seriale = "0" + seriale;
                }
                String path = Preferences.getInstance().getProperty("divesPath") + pathSeparator + seriale + pathSeparator + "000";

                String id = currentSegmentInView.getId() + "";
                while (id.length() < 6) {
                    id = "0" + id;
                }
                path = path + pathSeparator + "diveInfo-" + id + ".xml";
                XStream xstream = new XStream();
                xstream.alias("diveInfo", DiveInfo.class);
                fos = new FileOutputStream(new File(path));
                xstream.toXML(Controller.diveinfo, fos);
                fos.close();
            } catch (IOException ex) {
                Logger.getLogger(Controller.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Collects the chain of dives whose start times are less than two days apart, around the given
     * one. It scans backwards from id-1 and forwards from id+1, parsing existing "<6-digit
     * id>.xml" files in the segment's user folder and skipping missing ids. The result is in id
     * order with the given segment between the two halves.
     */
    public static synchronized ArrayList<DiveSegment> getSegmentsWithinTimeSlot(DiveSegment segment) {
        int id = segment.getId();
        ArrayList<DiveSegment> segments = new ArrayList<DiveSegment>();
        long time = segment.getSegmentHeader().getUTCStartingTimeS();
        // 172800 s is two days, the window on each side. It slides with every segment kept, so a
        // long run of dives each less than two days apart is collected whole.
        long previousTime = time - (172800); // Segments are max 2 days
        long nextTime = time + (172800);
        String dir = Controller.getUserDirectory(segment.getEquipmentId());
        // totalFiles counts every .xml in the folder, info files included, and only bounds the
        // forward scan to ids below id + 2 times that count, e.g. 12 files and id 10 scan ids 11
        // to 33.
        int totalFiles = new File(dir).listFiles(new java.io.FileFilter() {

            public boolean accept(File pathname) {
                if (pathname != null && pathname.getName().endsWith(".xml")) {
                    return true;
                }
                return false;
            }
        }).length;
        for (int i = id - 1; i >= 0; i--) {
            String fileName = i + "";
            while (fileName.length() < 6) {
                fileName = "0" + fileName;
            }
            fileName += ".xml";
            String path = Controller.getUserDirectory(segment.getEquipmentId()) + pathSeparator + fileName;
            File file = new File(path);
            if (file.exists()) {
                DiveSegment ds = new DiveSegmentParser().parseFile(file);
                ds.setEquipmentId(segment.getEquipmentId());
                // Going backwards, the walk stops at the first existing segment that starts at or
                // before the edge. Each kept segment moves the edge to its own start minus two
                // days. Example: a current start of 1,000,000 s puts the edge at 827,200; a
                // segment at 900,000 is kept and moves the edge to 727,200; a segment at 700,000
                // ends the walk.
                if (ds.getSegmentHeader().getUTCStartingTimeS() <= previousTime) {
                    break;
                }
                previousTime = ds.getSegmentHeader().getUTCStartingTimeS() - (172800); // Segments are max 2 days
                // Inserting at index 0 keeps lower ids first.
                segments.add(0, ds);
            }
        }
        // The current active segment
        segments.add(segment);
        for (int i = id + 1; i < (segment.getId() + (totalFiles * 2)); i++) {
            String fileName = i + "";
            while (fileName.length() < 6) {
                fileName = "0" + fileName;
            }
            fileName += ".xml";
            String path = Controller.getUserDirectory(segment.getEquipmentId()) + pathSeparator + fileName;
            File file = new File(path);
            if (file.exists()) {
                DiveSegment ds = new DiveSegmentParser().parseFile(file);
                ds.setEquipmentId(segment.getEquipmentId());
                // The forward walk mirrors it: it stops at the first segment starting at or after
                // the edge, and each kept one moves the edge to its start plus two days.
                if (ds.getSegmentHeader().getUTCStartingTimeS() >= nextTime) {
                    break;
                }
                nextTime = ds.getSegmentHeader().getUTCStartingTimeS() + (172800); // Segments are max 2 days
                segments.add(ds);
            }
        }
        return segments;
    }

    /**
     * Update depth/time chart
     */
    public static synchronized void updateChartImmersione() {
        if (currentSegmentInView != null) {
            // The seven checkbox states become drawing flags. The seventh argument is always
            // false, and checkGrafici7 feeds the eighth.
            Controller.pannelloProfilo = (ChartPanel) ChartProducer.getChartProfiloGrafico(currentSegmentInView, view.logBook.checkGrafici1.isSelected(), view.logBook.checkGrafici2.isSelected(), view.logBook.checkGrafici3.isSelected(), view.logBook.checkGrafici4.isSelected(), view.logBook.checkGrafici5.isSelected(), view.logBook.checkGrafici6.isSelected(), false,
                    view.logBook.checkGrafici7.isSelected());
            // Every call creates a new panel with a new listener, so a listener never outlives its
            // own chart panel.
            Controller.pannelloProfilo.addChartMouseListener(new ChartMouseListener() {

                public void chartMouseClicked(ChartMouseEvent event) {
                    int x = event.getTrigger().getX();
                    int y = event.getTrigger().getY();
                    // The click position goes screen → Java2D → domain value through the plot's
                    // data area. Subtracting the start of runtime second 0 and dividing by 1000
                    // gives whole seconds from the dive start.
                    Point2D point = pannelloProfilo.translateScreenToJava2D(new Point(x, y));
                    final XYPlot plot = (XYPlot) Controller.pannelloProfilo.getChart().getPlot();
                    ChartRenderingInfo renderingInfo = pannelloProfilo.getChartRenderingInfo();
                    Rectangle2D dataArea = renderingInfo.getPlotInfo().getDataArea();
                    ValueAxis domainAxis = plot.getDomainAxis();
                    RectangleEdge domainAxisEdge = plot.getDomainAxisEdge();
                    double domainValue = domainAxis.java2DToValue(point.getX(), dataArea, domainAxisEdge);
                    final long seconds = (long) ((domainValue - ChartProducer.getRuntimeSecond(0).getFirstMillisecond()) / (1000.0));
                    EventQueue.invokeLater(new Runnable() {

                        public void run() {
                            XYPlot plot = (XYPlot) Controller.pannelloProfilo.getChart().getPlot();
                            // Removing the old marker first keeps a single marker on the plot.
                            if (selectedTimeMarker != null) {
                                plot.removeDomainMarker(selectedTimeMarker);
                            }
                            selectedTimeMarker = new ValueMarker(ChartProducer.getRuntimeSecond((int) seconds).getFirstMillisecond(), Color.red, new BasicStroke(2.0f));
                            plot.addDomainMarker(0, Controller.selectedTimeMarker, Layer.FOREGROUND, true);
                            SwingUtilities.updateComponentTreeUI(pannelloProfilo);
                            // Sample index for the selected second (one sample every 5 seconds)
                            int index = (int) (seconds / 5l);
                            // Example: 137 s gives index 27. A position before the start or past
                            // the last sample still moves the marker but leaves the tissue chart
                            // unchanged.
                            if (index < currentSegmentInView.getSamples().size() && index >= 0) {
                                updateChartTessuti(currentSegmentInView.getSamples().get(index), currentSegmentInView);
                            }
                        }
                    });
                }

                // Moving the mouse does the same marker update, but sends the sample to the HUD
                // panel instead of the tissue chart.
                public void chartMouseMoved(ChartMouseEvent event) {
                    int x = event.getTrigger().getX();
                    int y = event.getTrigger().getY();
                    Point2D point = pannelloProfilo.translateScreenToJava2D(new Point(x, y));
                    final XYPlot plot = (XYPlot) Controller.pannelloProfilo.getChart().getPlot();
                    ChartRenderingInfo renderingInfo = pannelloProfilo.getChartRenderingInfo();
                    Rectangle2D dataArea = renderingInfo.getPlotInfo().getDataArea();
                    ValueAxis domainAxis = plot.getDomainAxis();
                    RectangleEdge domainAxisEdge = plot.getDomainAxisEdge();
                    double domainValue = domainAxis.java2DToValue(point.getX(), dataArea, domainAxisEdge);
                    final long seconds = (long) ((domainValue - ChartProducer.getRuntimeSecond(0).getFirstMillisecond()) / (1000.0));
                    EventQueue.invokeLater(new Runnable() {

                        public void run() {
                            XYPlot plot = (XYPlot) pannelloProfilo.getChart().getPlot();
                            if (selectedTimeMarker != null) {
                                plot.removeDomainMarker(selectedTimeMarker);
                            }
                            selectedTimeMarker = new ValueMarker(ChartProducer.getRuntimeSecond((int) seconds).getFirstMillisecond(), Color.red, new BasicStroke(2.0f));
                            plot.addDomainMarker(0, selectedTimeMarker, Layer.FOREGROUND, true);
                            SwingUtilities.updateComponentTreeUI(pannelloProfilo);
                            // Sample index for the selected second (one sample every 5 seconds)
                            int index = (int) (seconds / 5l);
                            if (index < currentSegmentInView.getSamples().size() && index >= 0) {
                                view.mainPanel.hudPanel1.updateSample(currentSegmentInView, currentSegmentInView.getSamples().get(index), index);
                            }
                        }
                    });
                }
            });
            // The new panel replaces the previous chart in the logbook view.
            view.logBook.updateProfiloGrafico(Controller.pannelloProfilo);
        }
    }

    public static synchronized void updateChartSequence() {
    }

    /**
     * Update dive details
     */
    public static synchronized void updateDiveDetails() {
        // Refills the detail fields from the viewed dive; does nothing while no dive is selected.
        if (currentSegmentInView != null) {
            view.logBook.updateDiveDetails(currentSegmentInView);
        }
    }

    /**
     * Update logbook
     */
    public static synchronized void updateLogbook() {
        // Rebuilds the logbook tree from disk. It is called after an import and when a sync ends.
        view.logBook.updateTree();
    }

    /**
     * Update gas mixes
     */
    public static synchronized void updateMixGases() {
        if (currentSegmentInView != null) {
            // Shows the viewed dive's gas mixes; does nothing while no dive is selected.
            view.logBook.updateMixGases(currentSegmentInView.getMixes());
        }
    }

    /**
     * Update gas mixes
     */
    public static synchronized void updateMixGasesEmpty() {
        // An empty list clears the gas table.
        view.logBook.updateMixGases(new ArrayList<String[]>());
    }

    /**
     * Update tessuti
     *
     * @param sample
     * @param segment
     */
    public static synchronized void updateChartTessuti(Sample sample, DiveSegment segment) {
        // Draws the tissue chart for one sample of the given dive, replacing the previous chart.
        view.logBook.updateGraficoTessuti(ChartProducer.getChartTessuti(sample, segment));
    }

    /**
     * Update tessuti empty graphic
     */
    public static synchronized void updateChartTessutiEmpty() {
        // A blank panel takes the tissue chart's place.
        view.logBook.updateGraficoTessuti(new JPanel());
    }

    /**
     * Set GUI in connected state
     */
    public static void setConnected() {
        // Connected state: the button's icon and text switch to the disconnect action, preferences
        // are locked so the port cannot change while open, and download, upload and sync are
        // enabled. The planner button is left as it is.
        view.mainPanel.buttonConnetti.setIcon(new ImageIcon(Controller.class.getResource("/it/torleza/divelogger/icons/main/simple/disconnected.png")));
        view.mainPanel.buttonConnetti.setRolloverIcon(new ImageIcon(Controller.class.getResource("/it/torleza/divelogger/icons/main/rollover/connected.png")));
        view.mainPanel.buttonConnetti.setText(Messages.getInstance().getProperty("view.mainPanel.buttonConnetti.disconnetti"));
        view.mainPanel.buttonImpostazioni.setEnabled(false);
        view.setupManager.buttonDownload.setEnabled(true);
        view.setupManager.buttonUpload.setEnabled(true);
        view.mainPanel.buttonSync.setEnabled(true);

    }

    /**
     * Set GUI in disconnected state
     */
    public static void setDisconnected() {
        // Disconnected state reverses all of that and also disables the planner button, which only
        // an Equipment reply in updateGraphics enables again.
        view.mainPanel.buttonConnetti.setIcon(new ImageIcon(Controller.class.getResource("/it/torleza/divelogger/icons/main/simple/connected.png")));
        view.mainPanel.buttonConnetti.setRolloverIcon(new ImageIcon(Controller.class.getResource("/it/torleza/divelogger/icons/main/rollover/disconnected.png")));
        view.mainPanel.buttonConnetti.setText(Messages.getInstance().getProperty("view.mainPanel.buttonConnetti.connetti"));
        view.mainPanel.buttonPlanner.setEnabled(false);
        view.mainPanel.buttonImpostazioni.setEnabled(true);
        view.setupManager.buttonDownload.setEnabled(false);
        view.setupManager.buttonUpload.setEnabled(false);
        view.mainPanel.buttonSync.setEnabled(false);

    }

    /**
     * Returns mix table rows
     */
    public static int getMixTableRows() {
        // These accessors pass the row index straight to MixTable.getMix, so the row range is
        // whatever that method accepts.
        return mixTable.getSize();
    }

    /**
     * Returns mix table o2 row
     */
    public static int getMixTableO2(int row) {
        return mixTable.getMix(row).getO2Percent();
    }

    /**
     * Returns mix table he row
     */
    public static int getMixTableHe(int row) {
        return mixTable.getMix(row).getHePercent();
    }

    /**
     * Returns mix table n2 row
     */
    public static int getMixTableN2(int row) {
        // N2 is what remains after O2 and He, e.g. O2 21 and He 35 give 44.
        return 100 - mixTable.getMix(row).getHePercent() - mixTable.getMix(row).getO2Percent();
    }

    /**
     * Returns mix table status row
     */
    public static int getMixTableStatus(int row) {
        return mixTable.getMix(row).getStatus();
    }

    /**
     * Sets mix table o2 row
     */
    public static void setMixTableO2(int row, int value) {
        mixTable.getMix(row).setO2Percent(value);
    }

    /**
     * Sets mix table he row
     */
    public static void setMixTableHe(int row, int value) {
        mixTable.getMix(row).setHePercent(value);
    }

    /**
     * Returns the live object. Changes made through it are what Upload validates and sends.
     */
    public static AlgorithmSettings getAlgorithmSettings() {
        return algorithmSettings;
    }

    /**
     * Returns the live object, validated first and sent last by Upload.
     */
    public static DiveSettings getDiveSettings() {
        return diveSettings;
    }

    /**
     * Sets mix table status row
     */
    public static void setMixTableStatus(int row, int value) {
        // Setting MIX_ACT first turns every row now holding MIX_ACT into MIX_DIS, then sets the
        // requested row, so at most one row holds MIX_ACT afterwards. Any other value changes only
        // the given row.
        if (value == MixTable.Mix.MIX_ACT) { // If one gas set to custom all others to on
            for (int i = 0; i < mixTable.getSize(); i++) {
                if (mixTable.getMix(i).getStatus() == MixTable.Mix.MIX_ACT) {
                    mixTable.getMix(i).setStatus(MixTable.Mix.MIX_DIS);
                }
            }
        }
        mixTable.getMix(row).setStatus(value);
        // The setup view is refreshed afterwards on the event thread, and any progress dialog
        // still showing is closed.
        EventQueue.invokeLater(
                new Runnable() {

                    public void run() {
                        view.setupManager.updateModel();
                        if (communicationInProgress != null && communicationInProgress.isShowing()) {
                            communicationInProgress.dispose();
                        }
                    }
                });
    }

    // methods for dive files and directory handling

    /**
     * Get user preferences path and create the directory for serial number
     */
    public static void updateDiveDirectory() {
        // Get base path
        String divePath = Preferences.getInstance().getProperty("divesPath");
        // Builds divesPath/<6-digit serial>/000 for the connected equipment, creating any missing
        // level. It then sets lastUpdatedSegment to the largest file name that parses as a number
        // once ".xml" is removed.
        File root = new File(divePath);
        if (!root.exists()) {
            root.mkdirs();
        }
        // Format serial number
        String seriale = equipment.getSerialNumber() + "";
        while (seriale.length() < 6) {
            seriale = "0" + seriale;
        }
        String serialPath = divePath + pathSeparator + seriale;
        File directory = new File(serialPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // Get user path
        File directoryUser = new File(getUserDirectory());
        if (!directoryUser.exists()) {
            directoryUser.mkdirs();
        }
        // Example: 000003.xml, 000007.xml, userInfo.xml and diveInfo-000003.xml give 7, because
        // non-numeric names are ignored. An empty folder gives 0.
        File[] list = directoryUser.listFiles();
        lastUpdatedSegment = 0;
        for (int i = 0; i < list.length; i++) {
            File f = list[i];
            String nome = f.getName();
            try {
                nome = nome.replace(".xml", "");
                int value = Integer.parseInt(nome);
                if (value > lastUpdatedSegment) {
                    lastUpdatedSegment = value;
                }
            } catch (Throwable t) {
                // Ignore number
            }
        }
    }

    /**
     * Get tree roots
     */
    public static File[] getTreeRoots() {
        // Returns the non-hidden folders directly under divesPath, one per serial, creating
        // divesPath first if it is absent.
        String divePath = Preferences.getInstance().getProperty("divesPath");
        File root = new File(divePath);
        if (!root.exists()) {
            root.mkdirs();
        }
        // Get serial directories
        File[] list = root.listFiles(new java.io.FileFilter() {

            public boolean accept(File pathname) {
                if (pathname.getName().startsWith(".")) {
                    return false;
                }
                return pathname.isDirectory();
            }
        });
        return list;
    }

    /**
     * Get user directory
     */
    public static String getUserDirectory() {
        // Format serial number
        String seriale = equipment.getSerialNumber() + "";
        // Folder for the connected equipment's serial, e.g. 123 gives divesPath/000123/000.
        while (seriale.length() < 6) {
            seriale = "0" + seriale;
        }
        return Preferences.getInstance().getProperty("divesPath") + pathSeparator + seriale + pathSeparator + "000";
    }

    /**
     * Get user directory
     */
    public static String getUserDirectory(int equipmentId) {
        // Format serial number
        String seriale = equipmentId + "";
        // Same layout from an explicit id, so dives of a device that is not connected can be
        // located.
        while (seriale.length() < 6) {
            seriale = "0" + seriale;
        }
        return Preferences.getInstance().getProperty("divesPath") + pathSeparator + seriale + pathSeparator + "000";
    }

    /**
     * Saves a dive segment to a file
     */
    public static void saveDiveSegmentToFile(DiveSegment ds) {
        try {
            // The file name is the id padded to 6 digits, e.g. 42 gives "000042.xml", the form
            // that updateDiveDirectory and getSegmentsWithinTimeSlot read back.
            String id = ds.getId() + "";
            while (id.length() < 6) {
                id = "0" + id;
            }
            BufferedWriter bf = new BufferedWriter(new FileWriter(new File(getUserDirectory() + pathSeparator + id + ".xml")));
            // toXML gets 1 for every model except Furyo and Orca, which get 0. The model is taken
            // from the connected equipment, not from the segment.
            bf.append(ds.toXML(equipment.getEquipType() != Controller.EQUIPMENT_TYPE_FURYO && equipment.getEquipType() != Controller.EQUIPMENT_TYPE_ORCA ? 1 : 0));
            bf.flush();
            bf.close();
        } catch (IOException ex) {
            log.error(ex);
        }
    }

    /**
     * Returns the current list of mixes
     */
    public static ArrayList<String[]> getCurrentMixGases() {
        // Returns a new empty list each time while unset, so items added to it are not kept.
        if (currentMixGases == null) {
            return new ArrayList<String[]>();
        }
        return currentMixGases;
    }

    /**
     * Sets the current list of mix gases
     */
    public static void setCurrentMixGases(ArrayList<String[]> aCurrentMixGases) {
        // Stores the caller's list itself, so later changes the caller makes to it are visible
        // here.
        currentMixGases = aCurrentMixGases;
    }

    /**
     * Update graphics and models with a response from the device.
     */
    public static void updateGraphics(final Modello modello) {
        // Handles every device reply. Null means the connection failed; an error reply has its own
        // handling; otherwise getters and setters are dispatched by type, and getters split by the
        // stato mode. Most branches queue the next command, so each reply drives the next request,
        // and all window work is moved onto the event thread.
        if (modello != null) {
            if (!modello.isError()) {
                if (modello.isGetter()) {
                    // Sync chain: Equipment, then GetRangeFM, then GetSegmentHeader for each id,
                    // then GetSample for each sample, then save and move to the next id.
                    if (stato == STATO_LETTURA_SYNC) {
                        if (modello instanceof Equipment) {
                            equipment = (Equipment) modello;
                            // A wrong model aborts the sync, returns to idle mode and shows an
                            // error. Unlike the non-sync branch, the port stays open here.
                            if (equipment.getEquipType() != userEquipmentSelection) {
                                stato = STATO_LETTURA_SERIALE;
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                communicationInProgress.dispose();
                                                errorDialog = new ErrorDialog(view, true);
                                                errorDialog.setErrorText(Messages.getInstance().getProperty("SerialController.error.modelError"));
                                                errorDialog.setVisible(true);
                                            }
                                        });
                            } else if (equipment.getNextCommand() == null) {
                                updateDiveDirectory(); // dives saved since connecting count as fetched
                                SerialController.getInstance().addCommand(new GetRangeFM());
                            } else {
                                // An Equipment reply that carries a next command sends that
                                // command instead of starting the range request.
                                SerialController.getInstance().addCommand(equipment.getNextCommand());
                            }
                        }
                        if (modello instanceof RangeFM) {
                            range = (RangeFM) modello;
                            log.info("Received range:" + range.getSegment_start() + " to " + range.getSegment_end());
                            range.setCurrent(range.getSegment_start());
                            // Example: range 10 to 25 with lastUpdatedSegment 25 or more reports
                            // that there is nothing new and ends the sync.
                            if (lastUpdatedSegment >= range.getSegment_end()) {
                                log.info("Already synchronized");
                                stato = STATO_LETTURA_SERIALE;
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                communicationInProgress.dispose();
                                                CommuncationDialog comm = new CommuncationDialog(view, true);
                                                comm.setErrorText(Messages.getInstance().getProperty("SerialController.sync.nothingNew"));
                                                comm.setVisible(true);
                                            }
                                        });
                            } else {
                                // Resumes at the larger of the range start and lastUpdatedSegment,
                                // so the last dive saved is fetched again and rewritten. Example:
                                // range 10 to 25 with last 18 starts at 18, gives totalRange 8 and
                                // shows "1/8".
                                range.setCurrent(Math.max(range.getSegment_start(), lastUpdatedSegment));
                                segment = new DiveSegment();
                                segment.setId(range.getCurrent());
                                segment.setEquipmentType(equipment.getEquipType());
                                startRange = range.getCurrent();
                                totalRange = (range.getSegment_end() - range.getCurrent()) + 1;
                                final String avanzamento = ("1/" + (totalRange));
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                communicationInProgress.setProgress(avanzamento);
                                            }
                                        });
                                log.info("Requesting segment:" + range.getCurrent());
                                SerialController.getInstance().addCommand(new GetSegmentHeader(range.getCurrent()));
                            }
                        }
                        if (modello instanceof SegmentHeader) {
                            log.info("Received segment Header");
                            segment.setSegmentHeader((SegmentHeader) modello);
                            // A header with samples starts the sample loop at the segment's
                            // current counter. A header with no samples moves on without saving
                            // anything for that id.
                            if (segment.getSegmentHeader().getDiveSamples() > 0 && segment.getCurrentSample() <= segment.getSegmentHeader().getDiveSamples()) {
                                // Request the start samples
                                log.info("Requesting start sample:" + segment.getCurrentSample());
                                SerialController.getInstance().addCommand(new GetSample(segment.getCurrentSample()));
                            } else {
                                // Request the next range
                                log.info("Requesting next range");
                                // Past the end of the range, the sync finishes on the event
                                // thread: idle mode, dialog closed, tree reloaded.
                                if (range.getCurrent() + 1 > range.getSegment_end()) {
                                    log.info("No next range available");
                                    EventQueue.invokeLater(
                                            new Runnable() {

                                                public void run() {
                                                    stato = STATO_LETTURA_SERIALE;
                                                    communicationInProgress.dispose();
                                                    updateLogbook();
                                                }
                                            });
                                } else {
                                    range.setCurrent(range.getCurrent() + 1);
                                    segment = new DiveSegment();
                                    segment.setEquipmentType(equipment.getEquipType());
                                    segment.setId(range.getCurrent());
                                    // Progress counts from startRange, e.g. startRange 18 and
                                    // current 20 give "3/8".
                                    final String avanzamento = (range.getCurrent() - startRange + 1) + "/" + (totalRange);
                                    EventQueue.invokeLater(
                                            new Runnable() {

                                                public void run() {
                                                    communicationInProgress.setProgress(avanzamento);
                                                }
                                            });
                                    SerialController.getInstance().addCommand(new GetSegmentHeader(range.getCurrent()));
                                }
                            }
                        }
                        // Each sample is appended and the counter advanced. Once the counter
                        // passes the header's sample count, the segment is written and the next id
                        // requested; otherwise the next sample is requested. Example: with a count
                        // of 3, the reply that takes the counter to 4 triggers the save.
                        if (modello instanceof Sample) {
                            segment.addSample((Sample) modello);
                            segment.setCurrentSample(segment.getCurrentSample() + 1);
                            if (segment.getCurrentSample() > segment.getSegmentHeader().getDiveSamples()) {
                                // Next range
                                saveDiveSegmentToFile(segment);
                                if (range.getCurrent() + 1 > range.getSegment_end()) {
                                    log.info("No next range available");
                                    EventQueue.invokeLater(
                                            new Runnable() {

                                                public void run() {
                                                    stato = STATO_LETTURA_SERIALE;
                                                    communicationInProgress.dispose();
                                                    updateLogbook();
                                                }
                                            });
                                } else {
                                    range.setCurrent(range.getCurrent() + 1);
                                    segment = new DiveSegment();
                                    segment.setEquipmentType(equipment.getEquipType());
                                    segment.setId(range.getCurrent());
                                    final String avanzamento = (range.getCurrent() - startRange + 1) + "/" + (totalRange);
                                    EventQueue.invokeLater(
                                            new Runnable() {

                                                public void run() {
                                                    communicationInProgress.setProgress(avanzamento);
                                                }
                                            });
                                    SerialController.getInstance().addCommand(new GetSegmentHeader(range.getCurrent()));
                                }
                            } else {
                                log.info("Requesting sample:" + segment.getCurrentSample());
                                SerialController.getInstance().addCommand(new GetSample(segment.getCurrentSample()));
                            }
                        }
                    } else { // not synchronizing
                        // Outside a sync, an ApplicationRegister reply arrives after the Planner
                        // chain. Its flags are logged and shown in a fresh application dialog.
                        if (modello instanceof ApplicationRegister) {
                            ApplicationRegister ar = (ApplicationRegister) modello;
                            log.info("Response ApplicationRegister");
                            log.info("Chrono:" + ar.isChrono());
                            log.info("MixAnalyzer:" + ar.isMixAnalyzer());
                            log.info("PitchAndRoll:" + ar.isPitchAndRoll());
                            log.info("Moon:" + ar.isMoon());
                            log.info("Magnetometer:" + ar.isMagnetometer());
                            log.info("Fitness:" + ar.isFitness());
                            EventQueue.invokeLater(new Runnable() {

                                public void run() {
                                    if (communicationInProgress != null && communicationInProgress.isShowing()) {
                                        communicationInProgress.dispose();
                                    }
                                    applicationCenter = new ApplicationCenterDialog(view, false);
                                    applicationCenter.setModel(modello);
                                    applicationCenter.setVisible(true);
                                    // Cancel closes the dialog. Confirm builds a register from the
                                    // checkboxes and sends it as the next command of a fresh
                                    // version request, so the model and firmware checks run again
                                    // before anything is written.
                                    applicationCenter.applicationCancel.addActionListener(
                                            new ActionListener() {

                                                public void actionPerformed(ActionEvent e) {
                                                    EventQueue.invokeLater(
                                                            new Runnable() {

                                                                public void run() {
                                                                    if (applicationCenter != null && applicationCenter.isShowing()) {
                                                                        applicationCenter.dispose();
                                                                    }
                                                                }
                                                            });
                                                }
                                            });
                                    applicationCenter.applicationConfirm.addActionListener(
                                            new ActionListener() {

                                                public void actionPerformed(ActionEvent e) {
                                                    ApplicationRegister ar = new ApplicationRegister();
                                                    ar.setChrono(applicationCenter.applicationChrono.isSelected());
                                                    ar.setMixAnalyzer(applicationCenter.applicationMix.isSelected());
                                                    ar.setPitchAndRoll(applicationCenter.applicationPitch.isSelected());
                                                    ar.setMoon(applicationCenter.applicationMoon.isSelected());
                                                    ar.setMagnetometer(applicationCenter.applicationMagnet.isSelected());
                                                    ar.setFitness(applicationCenter.applicationFitness.isSelected());
                                                    SetApplicationRegister sar = new SetApplicationRegister(ar);
                                                    GetEquipmentVersion gev = new GetEquipmentVersion();
                                                    gev.setNextCommand(sar);
                                                    SerialController.getInstance().addCommand(gev);
                                                }
                                            });
                                }
                            });
                        }
                        if (modello instanceof Equipment) {
                            equipment = (Equipment) modello;
                            // Outside a sync, a wrong model closes the progress dialog, shows an
                            // error and also closes the port.
                            if (equipment.getEquipType() != userEquipmentSelection) {
                                EventQueue.invokeLater(
                                        new Runnable() {

                                            public void run() {
                                                communicationInProgress.dispose();
                                                errorDialog = new ErrorDialog(view, true);
                                                errorDialog.setErrorText(Messages.getInstance().getProperty("SerialController.error.modelError"));
                                                errorDialog.setVisible(true);
                                                SerialController.getInstance().disconnect();
                                                setDisconnected();
                                            }
                                        });
                            } else {
                                Equipment eq = (Equipment) modello;
                                if (eq.getNextCommand() != null) {
                                    // The software string must parse as an integer, or
                                    // NumberFormatException is thrown here. It is compared with
                                    // 10100000, and the chained command is sent only at or above
                                    // that value.
                                    if (Integer.parseInt(eq.getSoftwareString()) >= 10100000) {
                                        log.info("Versione firmare valida");
                                        SerialController.getInstance().addCommand(eq.getNextCommand());
                                    } else {
                                        log.info("Versione firmare non valida");
                                        EventQueue.invokeLater(new Runnable() {

                                            public void run() {
                                                if (communicationInProgress != null && communicationInProgress.isShowing()) {
                                                    communicationInProgress.dispose();
                                                }
                                                errorDialog = new ErrorDialog(view, true);
                                                errorDialog.setErrorText(Messages.getInstance().getProperty("ApplicationCenter.error"));
                                                errorDialog.setVisible(true);
                                                SerialController.getInstance().disconnect();
                                                setDisconnected();
                                            }
                                        });
                                    }
                                } else {
                                    EventQueue.invokeLater(
                                            new Runnable() {

                                                public void run() {
                                                    Equipment eq = (Equipment) modello;
                                                    // The planner button is shown for every model except
                                                    // Furyo, Orca and iDive Free. It is enabled only
                                                    // when the software value reaches 10100000, and
                                                    // otherwise carries a tooltip.
                                                    if (eq.getEquipType() != Controller.EQUIPMENT_TYPE_FURYO && eq.getEquipType() != Controller.EQUIPMENT_TYPE_ORCA && eq.getEquipType() != EQUIPMENT_TYPE_IDIVE_FREE) {
                                                        if (Integer.parseInt(eq.getSoftwareString()) >= 10100000) {
                                                            view.mainPanel.buttonPlanner.setVisible(true);
                                                            view.mainPanel.buttonPlanner.setEnabled(true);
                                                        } else {
                                                            view.mainPanel.buttonPlanner.setVisible(true);
                                                            view.mainPanel.buttonPlanner.setEnabled(false);
                                                            view.mainPanel.buttonPlanner.setToolTipText(Messages.getInstance().getProperty("ApplicationCenter.button.tooltip"));
                                                        }
                                                    }
                                                    // iDive Free always shows the planner button
                                                    // disabled, with the tooltip.
                                                    if (eq.getEquipType() == EQUIPMENT_TYPE_IDIVE_FREE) {
                                                        view.mainPanel.buttonPlanner.setVisible(true);
                                                        view.mainPanel.buttonPlanner.setEnabled(false);
                                                        view.mainPanel.buttonPlanner.setToolTipText(Messages.getInstance().getProperty("ApplicationCenter.button.tooltip"));
                                                    }
                                                    // A plain connect ends here: the dive folder is
                                                    // prepared, lastUpdatedSegment is rescanned, and the
                                                    // progress dialog is closed.
                                                    updateDiveDirectory();
                                                    communicationInProgress.dispose();
                                                    if (!verifyUpdate) {
                                                        verifyUpdate = true;
                                                    }
                                                    // Furyo switches to the full layout and Orca to the
                                                    // compact one. Other models keep the layout chosen
                                                    // at startup.
                                                    if (equipment.getEquipType() == Controller.EQUIPMENT_TYPE_FURYO) {
                                                        view.mainPanel.switchToFull();
                                                        view.setupManager.switchToFull();
                                                        view.logBook.switchToFull();
                                                        SwingUtilities.updateComponentTreeUI(view.logBook);
                                                        view.setTitle("DiveLogger " + Controller.versione + " - Furyo");
                                                    }
                                                    if (equipment.getEquipType() == Controller.EQUIPMENT_TYPE_ORCA) {
                                                        view.mainPanel.switchToCompact();
                                                        view.setupManager.switchToCompact();
                                                        view.logBook.switchToCompact();
                                                        view.setTitle("DiveLogger " + Controller.versione + " - Orca");
                                                    }
                                                    if (equipment.getEquipType() == Controller.EQUIPMENT_TYPE_FURYO || equipment.getEquipType() == Controller.EQUIPMENT_TYPE_ORCA
                                                            || equipment.getEquipType() == Controller.EQUIPMENT_TYPE_IDIVE_PRO || equipment.getEquipType() == Controller.EQUIPMENT_TYPE_IDIVE_TECH
                                                            || equipment.getEquipType() == Controller.EQUIPMENT_TYPE_IDIVE_REBEL || equipment.getEquipType() == Controller.EQUIPMENT_TYPE_IDIVE_DEEP
                                                            || equipment.getEquipType() == Controller.EQUIPMENT_TYPE_IDIVE_DAN || equipment.getEquipType() == Controller.EQUIPMENT_TYPE_IDIVE_FREE
                                                            || equipment.getEquipType() == EQUIPMENT_TYPE_IDIVE_STEALTH || equipment.getEquipType() == EQUIPMENT_TYPE_IDIVE_EASY
                                                            || equipment.getEquipType() == EQUIPMENT_TYPE_IDIVE_X3M
                                                            || equipment.getEquipType() == Controller.EQUIPMENT_TYPE_IX3M_EASY
                                                            || equipment.getEquipType() == Controller.EQUIPMENT_TYPE_IX3M_DEEP
                                                            || equipment.getEquipType() == Controller.EQUIPMENT_TYPE_IX3M_TEC
                                                            || equipment.getEquipType() == Controller.EQUIPMENT_TYPE_IX3M_REB) {
                                                        // Check for a newer firmware version (the thread is created but not started)
                                                        Thread t = new Thread() {

                                                            // Thread body: fetches update.txt and returns
                                                            // quietly on any non-2xx status. Otherwise it saves
                                                            // the file to tmp/update.txt one byte at a time and
                                                            // asks about a firmware download when
                                                            // verificaVersione reports a difference. Any failure
                                                            // is logged as having no connection.
                                                            @Override
                                                            public void run() {
                                                                try {
                                                                    HttpURLConnection connectionVerifica = (HttpURLConnection) new URL("http://www.vendor.example/divelogger/update.txt").openConnection();

                                                                    connectionVerifica.connect();

                                                                    if (connectionVerifica.getResponseCode() / 100 != 2) {
                                                                        return;
                                                                    }

                                                                    InputStream stream = connectionVerifica.getInputStream();
                                                                    new File("tmp").mkdirs();
                                                                    FileOutputStream fos = new FileOutputStream(new File("tmp/update.txt"));
                                                                    while (true) {
                                                                        int i = stream.read();
                                                                        if (i == -1) {
                                                                            break;
                                                                        } else {
                                                                            fos.write(i);
                                                                        }
                                                                    }
                                                                    fos.close();
                                                                    stream.close();
                                                                    if (verificaVersione()) {
                                                                        launchDownloadFirmwareQuestion();
                                                                    }
                                                                } catch (Throwable t) {
                                                                    Logger.getLogger(DownloadFirmware.class.getName()).log(Level.SEVERE, "No connection available", t);
                                                                }
                                                            }

                                                            // Picks the property keys for the connected model;
                                                            // any type not listed falls back to the Orca keys.
                                                            // Returns false when either key is missing, and true
                                                            // when the published version text differs from the
                                                            // device's. Example: device "10200000" and published
                                                            // "10300000" give true, identical strings give
                                                            // false, and a lower published value also gives
                                                            // true.
                                                            private boolean verificaVersione() {
                                                                boolean esito = false;
                                                                Properties p;
                                                                try {
                                                                    p = new Properties();
                                                                    p.load(new FileInputStream(new File("tmp/update.txt")));
                                                                    String keyUrl = "firmware.orca.url";
                                                                    String keyVersion = "firmware.orca.version";
                                                                    switch (equipment.getEquipType()) {
                                                                        case EQUIPMENT_TYPE_FURYO: keyUrl = "firmware.furyo.url";
                                                                            keyVersion = "firmware.furyo.version";
                                                                            break;
                                                                        case EQUIPMENT_TYPE_ORCA: keyUrl = "firmware.orca.url";
                                                                            keyVersion = "firmware.orca.version";
                                                                            break;
                                                                        case EQUIPMENT_TYPE_IDIVE_FREE: keyUrl = "firmware.idivefree.url";
                                                                            keyVersion = "firmware.idivefree.version";
                                                                            break;
                                                                        case EQUIPMENT_TYPE_IDIVE_PRO: keyUrl = "firmware.idivepro.url";
                                                                            keyVersion = "firmware.idivepro.version";
                                                                            break;
                                                                        case EQUIPMENT_TYPE_IDIVE_TECH: keyUrl = "firmware.idivetech.url";
                                                                            keyVersion = "firmware.idivetech.version";
                                                                            break;
                                                                        case EQUIPMENT_TYPE_IDIVE_REBEL: keyUrl = "firmware.idivereb.url";
                                                                            keyVersion = "firmware.idivereb.version";
                                                                            break;
                                                                        case EQUIPMENT_TYPE_IDIVE_DEEP: keyUrl = "firmware.idivedeep.url";
                                                                            keyVersion = "firmware.idivedeep.version";
                                                                            break;
                                                                        case EQUIPMENT_TYPE_IDIVE_DAN: keyUrl = "firmware.idivedan.url";
                                                                            keyVersion = "firmware.idivedan.version";
                                                                            break;
                                                                        case Controller.EQUIPMENT_TYPE_IDIVE_STEALTH: keyUrl = "firmware.idivestealth.url";
                                                                            keyVersion = "firmware.idivestealth.version";
                                                                            break;
                                                                        case Controller.EQUIPMENT_TYPE_IDIVE_X3M: keyUrl = "firmware.idivex3m.url";
                                                                            keyVersion = "firmware.idivex3m.version";
                                                                            break;
                                                                        case Controller.EQUIPMENT_TYPE_IDIVE_EASY: keyUrl = "firmware.idiveeasy.url";
                                                                            keyVersion = "firmware.idiveeasy.version";
                                                                            break;

                                                                        case Controller.EQUIPMENT_TYPE_IX3M_DEEP: keyUrl = "firmware.ix3mdeep.url";
                                                                            keyVersion = "firmware.ix3mdeep.version";
                                                                            break;
                                                                        case Controller.EQUIPMENT_TYPE_IX3M_TEC: keyUrl = "firmware.ix3mtec.url";
                                                                            keyVersion = "firmware.ix3mtec.version";
                                                                            break;
                                                                        case Controller.EQUIPMENT_TYPE_IX3M_EASY: keyUrl = "firmware.ix3measy.url";
                                                                            keyVersion = "firmware.ix3measy.version";
                                                                            break;
                                                                        case Controller.EQUIPMENT_TYPE_IX3M_REB: keyUrl = "firmware.ix3mreb.url";
                                                                            keyVersion = "firmware.ix3mreb.version";
                                                                            break;

                                                                    }
                                                                    String versione = p.getProperty(keyVersion);
                                                                    if (versione == null) {
                                                                        return false;
                                                                    }
                                                                    // A missing version has already returned false, so s
                                                                    // holds the published value and the default is never
                                                                    // used.
                                                                    String s = p.getProperty(keyVersion.trim(), equipment.getSoftwareString().trim());
                                                                    String urlValue = p.getProperty(keyUrl);
                                                                    if (urlValue == null) {
                                                                        return false;
                                                                    }
                                                                    Logger.getLogger(DownloadFirmware.class.getName()).log(Level.INFO, "Current Firmware version:" + equipment.getSoftwareString().trim());
                                                                    Logger.getLogger(DownloadFirmware.class.getName()).log(Level.INFO, "New Firmware version:" + versione);
                                                                    return !s.trim().equals(equipment.getSoftwareString().trim());
                                                                } catch (IOException ex) {
                                                                    Logger.getLogger(DownloadFirmware.class.getName()).log(Level.SEVERE, null, ex);
                                                                }
                                                                return esito;
                                                            }
                                                        };
                                                    }
                                                }
                                            });
                                }
                            }


                        }
                        // Getter chain for Download: mix table, then algorithm settings, then dive
                        // settings. Each reply replaces the stored block and refreshes the setup
                        // view before the next request is queued.
                        if (modello instanceof MixTable) {
                            mixTable = (MixTable) modello;
                            EventQueue.invokeLater(
                                    new Runnable() {

                                        public void run() {
                                            view.setupManager.updateModel();
                                        }
                                    });
                            SerialController.getInstance().addCommand(new GetAlgorithmSettimgs());
                        }
                        if (modello instanceof AlgorithmSettings) {
                            algorithmSettings = (AlgorithmSettings) modello;
                            EventQueue.invokeLater(
                                    new Runnable() {

                                        public void run() {
                                            view.setupManager.updateModel();
                                        }
                                    });
                            SerialController.getInstance().addCommand(new GetDiveSettings());
                        }
                        if (modello instanceof DiveSettings) {
                            diveSettings = (DiveSettings) modello;
                            EventQueue.invokeLater(
                                    new Runnable() {

                                        public void run() {
                                            view.setupManager.updateModel();
                                            // The last block of the chain closes the progress
                                            // dialog opened by the Download button.
                                            communicationInProgress.dispose();
                                        }
                                    });
                        }

                    }
                } // not getter
                else {
                    // Setter replies drive the Upload chain the same way: the mix table
                    // acknowledgement sends the stored algorithm settings, and that
                    // acknowledgement sends the dive settings. An ApplicationRegister
                    // acknowledgement only shows the completion message.
                    if (modello instanceof ApplicationRegister) {
                        EventQueue.invokeLater(
                                new Runnable() {

                                    public void run() {
                                        CommuncationDialog comm = new CommuncationDialog(view, true);
                                        comm.setErrorText(Messages.getInstance().getProperty("ApplicationCenter.completed"));
                                        comm.setVisible(true);
                                    }
                                });
                    }
                    if (modello instanceof MixTable) {
                        EventQueue.invokeLater(
                                new Runnable() {

                                    public void run() {
                                        view.setupManager.updateModel();
                                    }
                                });
                        SerialController.getInstance().addCommand(new SetAlgorithmSettimgs(algorithmSettings));
                    }
                    if (modello instanceof AlgorithmSettings) {
                        EventQueue.invokeLater(
                                new Runnable() {

                                    public void run() {
                                        view.setupManager.updateModel();
                                    }
                                });
                        SerialController.getInstance().addCommand(new SetDiveSettings(diveSettings));
                    }
                    if (modello instanceof DiveSettings) {
                        EventQueue.invokeLater(
                                new Runnable() {

                                    public void run() {
                                        view.setupManager.updateModel();
                                        // The dive settings acknowledgement ends the upload and
                                        // closes its progress dialog.
                                        communicationInProgress.dispose();
                                    }
                                });
                    }
                }
            } else { // error
                // A failed mix table read closes the progress dialog and shows the message
                // followed by the device's error code.
                if (modello instanceof MixTable) {
                    EventQueue.invokeLater(
                            new Runnable() {

                                public void run() {
                                    communicationInProgress.dispose();
                                    errorDialog = new ErrorDialog(view, true);
                                    errorDialog.setErrorText(Messages.getInstance().getProperty("SerialController.error.getMixTable") + modello.getErrorCode());
                                    errorDialog.setVisible(true);
                                }
                            });
                }
                // During a sync, a header error with code "95" is skipped: the next id is
                // requested without saving, as for an empty header, and the progress text is not
                // changed on this path.
                if (modello.isGetter() && stato == STATO_LETTURA_SYNC && modello instanceof SegmentHeader && modello.getErrorCode().equals(String.valueOf(95))) {
                    // Request the next range
                    if (range.getCurrent() + 1 > range.getSegment_end()) {
                        log.info("No next range available");
                        EventQueue.invokeLater(
                                new Runnable() {

                                    public void run() {
                                        stato = STATO_LETTURA_SERIALE;
                                        communicationInProgress.dispose();
                                        updateLogbook();
                                    }
                                });
                    } else {
                        range.setCurrent(range.getCurrent() + 1);
                        segment = new DiveSegment();
                        segment.setEquipmentType(equipment.getEquipType());
                        segment.setId(range.getCurrent());
                        SerialController.getInstance().addCommand(new GetSegmentHeader(range.getCurrent()));
                    }
                }

            }

        } else { // System error (connection)
            // A null reply is a connection failure. It returns to idle mode, closes any progress
            // dialog, closes the port, resets the buttons and shows the connection error.
            stato = STATO_LETTURA_SERIALE;
            EventQueue.invokeLater(
                    new Runnable() {

                        public void run() {
                            if (communicationInProgress != null && communicationInProgress.isShowing()) {
                                communicationInProgress.dispose();
                            }
                            SerialController.getInstance().disconnect();
                            setDisconnected();
                            errorDialog = new ErrorDialog(view, true);
                            errorDialog.setErrorText(Messages.getInstance().getProperty("SerialController.error.connection"));
                            errorDialog.setVisible(true);
                        }
                    });
        }
    }
}
