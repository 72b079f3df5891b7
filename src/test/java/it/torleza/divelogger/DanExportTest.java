/*
 * Opens the DAN dialog on one saved dive and a diver with complete details, then drives its export
 * buttons and reads back the files they write. User and dive details are set through Controller's
 * load, get and save calls on the event thread, the same stored data the dialog checks and
 * exports. The tests share the dialog that is opened once, so each one saves the dive details it
 * needs before exporting. Output file names are given by answering the file chooser, and each file
 * is waited for on disk.
 */
package it.torleza.divelogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.controller.DanDL7Exporter;
import it.torleza.divelogger.model.DiveInfo;
import it.torleza.divelogger.model.DiveSegment;
import it.torleza.divelogger.model.Sample;
import it.torleza.divelogger.model.SegmentHeader;
import it.torleza.divelogger.model.UserInfo;
import it.torleza.divelogger.view.dialog.DanDL7DialogError;
import it.torleza.divelogger.view.dialog.DanDialog;
import it.torleza.divelogger.view.dialog.user.UserAnagrafica;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The DAN dialog of issue 6, run from the program: a dive chosen in its tree shows its summary,
 * Export DL7 lists the incomplete form sections or writes the .zxl file (level 5 for DAN Europe,
 * level 3 otherwise, with the ticked medications), and the two other buttons write their XML.
 */
public class DanExportTest {

    /**
     * Opened once in the class setup and used by every test without being closed.
     */
    private static DanDialog dan;

    @BeforeClass
    public static void openDanDialogOnACompleteUser() throws Exception {
        // Set before the program starts, so the whole run sees a fresh temporary folder as the
        // user's home.
        System.setProperty("user.home", Files.createTempDirectory("danhome").toString());
        AppFixture.start("IX3M Tec");
        DiveFiles.save(1, 100000);
        DiveFiles.select(Controller.view.logBook.treeLogbook, 0);
        // Waits until selecting in the main log book has given Controller a current segment before
        // its user info is loaded and saved.
        AppFixture.waitFor(() -> AppFixture.controllerField("currentSegmentInView") != null, 10000);
        // The user details as the Dettagli utente dialog saves them.
        AppFixture.onEdt(() -> {
            Controller.loadUserInfoFromFile();
            UserInfo u = Controller.getUserInfo();
            u.setDanMembro(0);
            u.setDanNumeroDan("EU123");
            u.setAnagraficaCognome("Rossi");
            u.setAnagraficaNome("Anna");
            u.setAnagraficaDataNascita("01/02/1980");
            u.setAnagraficaPeso("60");
            u.setAnagraficaAltezza("170");
            u.setAnagraficaTelefono1("+391234567");
            // Certification indexes of 1 keep the diver complete; index 0 marks the personal
            // section incomplete, as the incomplete-dive test shows.
            u.setBrevettoAnnoCertificazioneInt(1);
            u.setBrevettoAnnoPrimaCertificazioneInt(1);
            u.setBrevettoLivelloCertifica(1);
            u.setBrevettoMassimaProfonditaInt(1);
            Controller.saveToFileUserInfo();
            return null;
        });
        // Clicked through invokeLater because the dialog can block the event thread.
        AppFixture.click(Controller.view.mainPanel.buttonDan);
        dan = AppFixture.waitForWindow(DanDialog.class, 10000);
        // The DAN dialog has its own tree. Export DL7 is enabled only once a dive is chosen there,
        // and the test waits for that.
        DiveFiles.select(dan.treeLogbook, 0);
        AppFixture.waitFor(() -> dan.buttonExportDL7.isEnabled(), 10000);
    }

    /** Saves the dive's details as the Dettagli immersione tabs do, with medications 12, 13 and 14 ticked as given. */
    private static void saveDiveDetails(boolean withTipologia, boolean insulin, boolean oralAntidiabetics, boolean painkillers) throws Exception {
        AppFixture.onEdt(() -> {
            Controller.loadDiveInfoFromFile();
            DiveInfo d = Controller.getDiveInfo();
            d.setLuogoPosizione(0);
            d.setLuogoAmbiente(0);
            d.setLuogoVisibilita(0);
            d.setLuogoCorrente(0);
            d.setLuogoAcqua(0);
            d.setAttrezzaturaZavorraInt(1);
            d.setAttrezzaturaVolumeBombolaInt(1);
            d.setAttrezzaturaPressioneFinaleInt(1);
            d.setAttrezzaturaPressioneInizialeInt(1);
            d.setAttrezzaturaAttrezzatura(0);
            d.setAttrezzaturaGasDeco(0);
            d.setAttrezzaturaMiscelaFondo(0);
            d.setAttrezzaturaTipoBoccaglio(0);
            d.setAttrezzaturaTipoMuta(0);
            // -1 leaves the four type fields unset, and the incomplete test expects that to mark
            // only the type section. 0 picks the first choice.
            int tipologia = withTipologia ? 0 : -1;
            d.setTipologiaDivePlan(tipologia);
            d.setTipologiaProgramma(tipologia);
            d.setTipologiaProposito(tipologia);
            d.setTipologiaTabelle(tipologia);
            d.setCondizioneAlcolici(0);
            d.setCondizioneCondizioneTermica(0);
            d.setCondizioneQuantoEsercizio(0);
            d.setCondizioneSforzo(0);
            d.setCondizioniComeTiSenti(0);
            d.setCondizioneFarmaci12(insulin);
            d.setCondizioneFarmaci13(oralAntidiabetics);
            d.setCondizioneFarmaci14(painkillers);
            Controller.saveToFileDiveInfo();
            return null;
        });
    }

    /** Clicks an export button, answers its file chooser with `name` and returns the written text. */
    private static String export(AbstractButton button, String name) throws Exception {
        File out = new File(AppFixture.home, name);
        AppFixture.click(button);
        DiveFiles.choose(out);
        // The output file is looked for only after the chooser is answered with its name, and it
        // is read as UTF-8.
        AppFixture.waitFor(() -> out.exists(), 10000);
        return new String(Files.readAllBytes(out.toPath()), "UTF-8");
    }

    @Test
    public void choosingADiveShowsItsSummary() throws Exception {
        // textInfo is a private field of the dialog, so it is read by name and on the event
        // thread.
        String info = AppFixture.onEdt(() -> ((JTextArea) DiveFiles.field(dan, "textInfo")).getText());
        assertTrue(info, info.contains("Massima Profondità: -30.0"));
        assertTrue(info, info.contains("Immersioni con intervallo massimo di 48 h fra di loro: 1"));
    }

    @Test
    public void dl7ExportOfAnIncompleteDiveMarksExactlyTheMissingSections() throws Exception {
        // Every section is filled except the type fields.
        saveDiveDetails(false, false, false, false);
        AppFixture.click(dan.buttonExportDL7);
        DanDL7DialogError errors = AppFixture.waitForWindow(DanDL7DialogError.class, 10000);
        AppFixture.onEdt(() -> {
            // The dive number is shown padded to six digits.
            assertEquals("000001", errors.numeroImmersione.getText());
            // Icons are compared by image file name; see icon().
            assertEquals("no.png", icon(errors.iconTipologia));
            for (JLabel ok : new JLabel[]{errors.iconAnagrafica, errors.iconLuogoImmersione, errors.iconAttrezzatura, errors.iconCondizioniFisiche}) {
                assertEquals("ok.png", icon(ok));
            }
            errors.dispose();
            return null;
        });

        // The same diver saved from Dettagli utente with the certification combos on the select entry.
        UserAnagrafica panel = AppFixture.onEdt(() -> new UserAnagrafica());
        // Index 0 is the combos' select entry. Saving it through the panel makes the diver
        // incomplete again.
        saveCertification(panel, 0);
        AppFixture.click(dan.buttonExportDL7);
        DanDL7DialogError noCertification = AppFixture.waitForWindow(DanDL7DialogError.class, 10000);
        AppFixture.onEdt(() -> {
            assertEquals("no.png", icon(noCertification.iconAnagrafica));
            noCertification.dispose();
            UserAnagrafica reopened = new UserAnagrafica();
            reopened.loadInfo();
            // A newly loaded panel shows index 0 again, so the select entry was saved as it stood.
            assertEquals(0, ((JComboBox) DiveFiles.field(reopened, "annoCertificazione")).getSelectedIndex());
            return null;
        });
        // Index 1 is put back so the diver stays complete for the tests that run after this one,
        // which share the saved user file.
        saveCertification(panel, 1);
    }

    /** Saves the diver through the Dettagli utente panel with its four certification combos at `index`. */
    private static void saveCertification(UserAnagrafica panel, int index) throws Exception {
        AppFixture.onEdt(() -> {
            // loadInfo comes first so the panel's other fields hold the saved diver and only the
            // combos change. salva must return true, and the user info is then written to file.
            panel.loadInfo();
            for (String combo : new String[]{"annoCertificazione", "annoPrimaCertificazione", "livelloCertifica", "massimaProfondita"}) {
                ((JComboBox) DiveFiles.field(panel, combo)).setSelectedIndex(index);
            }
            assertTrue(panel.salva());
            Controller.saveToFileUserInfo();
            return null;
        });
    }

    private static String icon(JLabel label) {
        // For example, a description ending in "/images/ok.png" gives "ok.png". With no slash,
        // lastIndexOf returns -1 and the whole description is kept.
        String url = ((ImageIcon) label.getIcon()).getDescription();
        return url.substring(url.lastIndexOf('/') + 1);
    }

    @Test
    public void dl7ExportOfACompleteDiveWritesLevel5ForDanEuropeAndLevel3OtherwiseWithTheTickedMedications() throws Exception {
        saveDiveDetails(true, true, false, true);
        AppFixture.onEdt(() -> {
            // The DAN Europe radio gives the level 5 file; the other DAN radio gives level 3.
            dan.radioDanEurope.setSelected(true);
            return null;
        });
        String europe = export(dan.buttonExportDL7, "europe.zxl");
        assertTrue(europe.contains("DL7 (level 5) export file containing 1 dives"));
        // With insulin and painkillers ticked, the ZDD line holds "INSULIN^PAINKILLERS
        // (ASPIRIN)^": each ticked medication followed by ^.
        assertTrue(europe, line(europe, "ZDD|").contains("|INSULIN^PAINKILLERS (ASPIRIN)^|"));
        assertFalse(europe.contains("ORAL ANTIDIABETICS"));

        saveDiveDetails(true, false, true, false);
        AppFixture.onEdt(() -> {
            dan.radioAltroDan.setSelected(true);
            return null;
        });
        String other = export(dan.buttonExportDL7, "other.zxl");
        assertTrue(other.contains("DL7 (level 3) export file containing 1 dives"));
        // At level 3 the medications are checked on the ZSR line instead. Oral antidiabetics alone
        // gives "ORAL ANTIDIABETICS^^".
        assertTrue(other, line(other, "ZSR|").contains("|ORAL ANTIDIABETICS^^|"));
        assertFalse(other.contains("INSULIN"));
    }

    /** An hour-long dive (720 samples, 5 s apart) written straight by the exporter. */
    @Test
    public void dl7SurfaceTimeOfAnHourLongDiveIsItsStartPlusOneHour() throws Exception {
        DiveSegment ds = new DiveSegment();
        ds.setId(9);
        ds.setEquipmentId(DiveFiles.SERIAL);
        SegmentHeader h = new SegmentHeader();
        h.setUTCStartingTimeS(1000000);
        h.setSurfacePressure(1013);
        ds.setSegmentHeader(h);
        // Runtimes go from 5 s to 720 × 5 = 3600 s, so the last sample falls one hour after the
        // start.
        for (int i = 1; i <= 720; i++) {
            Sample s = new Sample();
            s.setRuntimeS(5 * i);
            ds.addSample(s);
        }
        File out = new File(AppFixture.home, "hour.zxl");
        // The exporter is called directly with an empty UserInfo, without the dialog, and must
        // report success.
        assertTrue(new DanDL7Exporter().writeDANFile(false, new ArrayList<>(Arrays.asList(ds)), out.getPath(), new UserInfo()));
        // The expected surface time is Controller.startDate plus 1000000 + 3600 = 1003600 seconds.
        // The 1000L makes the product a long, and the date is formatted in the default time zone.
        String surface = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(Controller.startDate.getTime() + (1000000 + 3600) * 1000L));
        String zdt = line(new String(Files.readAllBytes(out.toPath()), "UTF-8"), "ZDT|");
        assertTrue(zdt, zdt.contains("|" + surface + "|"));
    }

    private static String line(String text, String prefix) {
        // Splits on both LF and CRLF line ends.
        for (String l : text.split("\r?\n")) {
            if (l.startsWith(prefix)) {
                return l;
            }
        }
        // Fails with the whole text when no line starts with the prefix.
        throw new AssertionError("no " + prefix + " line in " + text);
    }

    @Test
    public void formAndEnrollmentButtonsWriteTheirXml() throws Exception {
        saveDiveDetails(true, false, false, false);
        AppFixture.onEdt(() -> {
            // The "&" in this free text must come out escaped as "&amp;" in the form XML.
            Controller.getDiveInfo().setCondizioneFarmaciAltro("Aspirina & Oki");
            Controller.saveToFileDiveInfo();
            return null;
        });
        String form = export(dan.buttonExportForm, "form.xml");
        assertTrue(form.contains("<Cognome>Rossi</Cognome>"));
        assertTrue(form, form.contains("<NomeDelFarmaco>Aspirina &amp; Oki</NomeDelFarmaco>"));
        // Air (choice 0) as bottom mix and deco gas leaves the nitrox indexes at their default.
        assertTrue(form, form.contains("<MiscelaDiFondo>EAN21</MiscelaDiFondo>") && form.contains("<MiscelaDiDecompressione>EAN21</MiscelaDiDecompressione>"));
        // The enrollment file carries the DAN number set in the class setup.
        assertTrue(export(dan.buttonExportEnrollment, "enrollment.xml").contains("<NUMERO_DAN_CARD>EU123</NUMERO_DAN_CARD>"));
    }
}
