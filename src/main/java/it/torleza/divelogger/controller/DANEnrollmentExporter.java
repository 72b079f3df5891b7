/*
 * Writes one user's personal details, medication list and medical-condition history from a
 * UserInfo into a UTF-8 XML file, under a single TopmostSubform root, in a fixed element order.
 * The class holds no state, and its one method handles the whole export: it opens the file, writes
 * the elements line by line and closes the stream. Yes/no answers become numeric codes, and
 * free-text fields are XML-escaped. Medicine and condition rows are read by fixed position, so the
 * element each row feeds depends on the order of the lists that UserInfo holds.
 */
package it.torleza.divelogger.controller;

import it.torleza.divelogger.model.UserInfo;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang.StringEscapeUtils;

public class DANEnrollmentExporter {

    /**
     * Builds the document by concatenating element text rather than through a DOM or XML writer,
     * so element order and spelling are exactly as written here. Opening the file is the only
     * checked failure it handles. Any exception thrown while reading uI propagates to the caller
     * after the finally block closes the stream, leaving a truncated file on disk.
     */
    public void writeDANFile(UserInfo uI, String outputPath) {

        // Declared outside the try so the finally block can see it; it stays null when the
        // FileOutputStream cannot be opened.
        PrintStream out = null;
        try {
            // FileOutputStream creates the file or truncates an existing one, and throws
            // FileNotFoundException when the path is a directory or cannot be created. Autoflush
            // is off, so output is pushed to disk only when close runs in the finally block.
            // PrintStream does not throw on write errors; it only records them internally, and
            // this method never checks that state.
            out = new PrintStream(new FileOutputStream(outputPath), false, StandardCharsets.UTF_8);
            // The declared encoding must match the UTF-8 charset passed to the PrintStream, or
            // readers would decode accented names wrongly.
            out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            out.println("<TopmostSubform>");
            // Maps the stored membership value to the form's code: 0 writes 1, and any other
            // value, for example 1 or 5, writes 2.
            out.println("<MEMBRO_DAN>" + ((uI.getDanMembro() == 0) ? 1 : 2) + "</MEMBRO_DAN>");
            // The card number is emitted only when the membership value is 0, the same case that
            // produced code 1 above; otherwise an empty element keeps the slot present.
            if (uI.getDanMembro() == 0) {
                out.println("<NUMERO_DAN_CARD>" + uI.getDanNumeroDan() + "</NUMERO_DAN_CARD>");
            } else {
                out.println("<NUMERO_DAN_CARD/>");
            }
            // Device make and interface are fixed strings, not taken from uI.
            out.println("<COMPUTER_MARCA_MODELLO>Furyo</COMPUTER_MARCA_MODELLO>");
            out.println("<COMPUTER_INTERFACCIA>DiveLogger</COMPUTER_INTERFACCIA>");
            // escapeXml turns markup characters into entities, so a value such as "Rossi & Figli"
            // is written as "Rossi &amp; Figli" and the file stays well-formed. Every free-text
            // field below goes through the same call, while numeric codes are written unescaped.
            out.println("<COGNOME>" + StringEscapeUtils.escapeXml(uI.getAnagraficaCognome()) + "</COGNOME>");
            out.println("<NOME>" + StringEscapeUtils.escapeXml(uI.getAnagraficaNome()) + "</NOME>");
            out.println("<INDIRIZZO>" + StringEscapeUtils.escapeXml(uI.getAnagraficaIndirizzo()) + "</INDIRIZZO>");
            out.println("<CITTA>" + StringEscapeUtils.escapeXml(uI.getAnagraficaCitta()) + "</CITTA>");
            out.println("<CAP>" + StringEscapeUtils.escapeXml(uI.getAnagraficaCap()) + "</CAP>");
            out.println("<NAZIONE>" + StringEscapeUtils.escapeXml(uI.getAnagraficaNazione()) + "</NAZIONE>");
            out.println("<TELEFONO>" + StringEscapeUtils.escapeXml(uI.getAnagraficaTelefono1()) + "</TELEFONO>");
            out.println("<CELLULARE>" + StringEscapeUtils.escapeXml(uI.getAnagraficaTelefono2()) + "</CELLULARE>");
            // The birth date is copied as the string UserInfo holds, with no parsing or
            // reformatting.
            out.println("<DATA_DI_NASCITA>" + StringEscapeUtils.escapeXml(uI.getAnagraficaDataNascita()) + "</DATA_DI_NASCITA>");
            // Same 0 to 1, otherwise 2 mapping as the membership code: a stored 0 writes 1, and a
            // stored 1 writes 2.
            out.println("<SESSO>" + ((uI.getAnagraficaSesso() == 0) ? 1 : 2) + "</SESSO>");
            out.println("<ALTEZZA>" + StringEscapeUtils.escapeXml(uI.getAnagraficaAltezza()) + "</ALTEZZA>");
            out.println("<PESO>" + StringEscapeUtils.escapeXml(uI.getAnagraficaPeso()) + "</PESO>");
            out.println("<E-MAIL>" + StringEscapeUtils.escapeXml(uI.getAnagraficaEmail()) + "</E-MAIL>");
            out.println("<ANNO_CERTIFICAZIONE>" + StringEscapeUtils.escapeXml(uI.getBrevettoAnnoCertificazione()) + "</ANNO_CERTIFICAZIONE>");
            // These five elements are always written empty, because nothing in uI feeds them.
            out.println("<DATA_ALTITUDINE></DATA_ALTITUDINE>");
            out.println("<ORA_ALTITUDINE></ORA_ALTITUDINE>");
            out.println("<TEMPO_ALTITUDINE></TEMPO_ALTITUDINE>");
            out.println("<AEREO_PRESSURIZZATO></AEREO_PRESSURIZZATO>");
            out.println("<VIA_TERRA></VIA_TERRA>");
            // Medicine rows are addressed by index 0 through 13, one row per named category in
            // this order, so the list must hold at least fourteen rows arranged that way. Each row
            // yields a flag, where isSino true writes 1 and false writes 0, followed by its
            // escaped name. Inserting or reordering rows in UserInfo shifts every category below.
            out.println("<FARMACO_PER_ALLERGIA>" + (uI.getFarmaciRows().get(0).isSino() ? 1 : 0) + "</FARMACO_PER_ALLERGIA>");
            out.println("<NOME_FARMACO_PER_ALLERGIA>" + StringEscapeUtils.escapeXml(uI.getFarmaciRows().get(0).getNome()) + "</NOME_FARMACO_PER_ALLERGIA>");
            out.println("<FARMACO_ANTIBIOTICO>" + (uI.getFarmaciRows().get(1).isSino() ? 1 : 0) + "</FARMACO_ANTIBIOTICO>");
            out.println("<NOME_FARMACO_ANTIBIOTICO>" + StringEscapeUtils.escapeXml(uI.getFarmaciRows().get(1).getNome()) + "</NOME_FARMACO_ANTIBIOTICO>");
            out.println("<FARMACO_ANTIDEPRESSIVO>" + (uI.getFarmaciRows().get(2).isSino() ? 1 : 0) + "</FARMACO_ANTIDEPRESSIVO>");
            out.println("<NOME_FARMACO_ANTIDEPRESSIVO>" + StringEscapeUtils.escapeXml(uI.getFarmaciRows().get(2).getNome()) + "</NOME_FARMACO_ANTIDEPRESSIVO>");
            out.println("<FARMACO_ANTIEPILETTICO>" + (uI.getFarmaciRows().get(3).isSino() ? 1 : 0) + "</FARMACO_ANTIEPILETTICO>");
            out.println("<NOME_FARMACO_ANTIEPILETTICO>" + StringEscapeUtils.escapeXml(uI.getFarmaciRows().get(3).getNome()) + "</NOME_FARMACO_ANTIEPILETTICO>");
            out.println("<FARMACO_ASMA>" + (uI.getFarmaciRows().get(4).isSino() ? 1 : 0) + "</FARMACO_ASMA>");
            out.println("<NOME_FARMACO_ASMA>" + StringEscapeUtils.escapeXml(uI.getFarmaciRows().get(4).getNome()) + "</NOME_FARMACO_ASMA>");
            out.println("<FARMACO_CONTRACCETTIVO>" + (uI.getFarmaciRows().get(5).isSino() ? 1 : 0) + "</FARMACO_CONTRACCETTIVO>");
            out.println("<NOME_FARMACO_CONTRACCETTIVO>" + StringEscapeUtils.escapeXml(uI.getFarmaciRows().get(5).getNome()) + "</NOME_FARMACO_CONTRACCETTIVO>");
            out.println("<FARMACO_PRESSIONE>" + (uI.getFarmaciRows().get(6).isSino() ? 1 : 0) + "</FARMACO_PRESSIONE>");
            out.println("<NOME_FARMACO_PRESSIONE>" + StringEscapeUtils.escapeXml(uI.getFarmaciRows().get(6).getNome()) + "</NOME_FARMACO_PRESSIONE>");
            out.println("<FARMACO_DECONGESTIONANTE>" + (uI.getFarmaciRows().get(7).isSino() ? 1 : 0) + "</FARMACO_DECONGESTIONANTE>");
            out.println("<NOME_FARMACO_DECONGESTIONANTE>" + StringEscapeUtils.escapeXml(uI.getFarmaciRows().get(7).getNome()) + "</NOME_FARMACO_DECONGESTIONANTE>");
            out.println("<FARMACO_DIARREA>" + (uI.getFarmaciRows().get(8).isSino() ? 1 : 0) + "</FARMACO_DIARREA>");
            out.println("<NOME_FARMACO_DIARREA>" + StringEscapeUtils.escapeXml(uI.getFarmaciRows().get(8).getNome()) + "</NOME_FARMACO_DIARREA>");
            // The row at index 9 fills the influenza and cold pair; the numbering continues
            // without gaps up to index 13.
            out.println("<FARMACO_INFLUENZA-RAFFREDDORE>" + (uI.getFarmaciRows().get(9).isSino() ? 1 : 0) + "</FARMACO_INFLUENZA-RAFFREDDORE>");
            out.println("<NOME_FARMACO_INFLUENZA-RAFFREDDORE>" + StringEscapeUtils.escapeXml(uI.getFarmaciRows().get(9).getNome()) + "</NOME_FARMACO_INFLUENZA-RAFFREDDORE>");
            out.println("<FARMACO_CUORE-PRESSIONE>" + (uI.getFarmaciRows().get(10).isSino() ? 1 : 0) + "</FARMACO_CUORE-PRESSIONE>");
            out.println("<NOME_FARMACO_CUORE-PRESSIONE>" + StringEscapeUtils.escapeXml(uI.getFarmaciRows().get(10).getNome()) + "</NOME_FARMACO_CUORE-PRESSIONE>");
            out.println("<FARMACO_INSULINA>" + (uI.getFarmaciRows().get(11).isSino() ? 1 : 0) + "</FARMACO_INSULINA>");
            out.println("<MOME_FARMACO_INSULINA>" + StringEscapeUtils.escapeXml(uI.getFarmaciRows().get(11).getNome()) + "</MOME_FARMACO_INSULINA>");
            out.println("<FARMACO_DIABETICO_ORALE>" + (uI.getFarmaciRows().get(12).isSino() ? 1 : 0) + "</FARMACO_DIABETICO_ORALE>");
            out.println("<NOME_FARMACO_DIABETICO_ORALE>" + StringEscapeUtils.escapeXml(uI.getFarmaciRows().get(12).getNome()) + "</NOME_FARMACO_DIABETICO_ORALE>");
            out.println("<FARMACO_ANTIDOLORIFICO>" + (uI.getFarmaciRows().get(13).isSino() ? 1 : 0) + "</FARMACO_ANTIDOLORIFICO>");
            out.println("<NOME_FARMACO_ANTIDOLORIFICO>" + StringEscapeUtils.escapeXml(uI.getFarmaciRows().get(13).getNome()) + "</NOME_FARMACO_ANTIDOLORIFICO>");
            // The other-medicine flag is derived from the text itself: any non-empty string writes
            // 1, and "" writes 0. Because equals is called on the returned value, a null here
            // throws NullPointerException, which propagates after the stream is closed.
            out.println("<ALTRO_FARMACO>" + (!uI.getFarmaciAltro().equals("") ? 1 : 0) + "</ALTRO_FARMACO>");
            out.println("<NOME_ALTRO_FARMACO>" + StringEscapeUtils.escapeXml(uI.getFarmaciAltro()) + "</NOME_ALTRO_FARMACO>");
            // Row 0 of the condition list answers "nothing significant". It writes 1 when the row
            // is marked either present or past, so a row with only isPassato true still writes 1.
            out.println("<NIENTE_DI_SIGNIFICANTE>" + ((uI.getCondizioniMedicheRows().get(0).isPresente() || uI.getCondizioniMedicheRows().get(0).isPassato() ? 1 : 0)) + "</NIENTE_DI_SIGNIFICANTE>");
            // From here each condition row usually yields a past flag, a present flag and an
            // escaped date, in the order past, present, date, although the element order differs
            // from the getter order for some rows.
            out.println("<ALLERGIE_NEL_PASSATO>" + (uI.getCondizioniMedicheRows().get(1).isPassato() ? 1 : 0) + "</ALLERGIE_NEL_PASSATO>");
            out.println("<ALLERGIA_PRESENTE>" + (uI.getCondizioniMedicheRows().get(1).isPresente() ? 1 : 0) + "</ALLERGIA_PRESENTE>");
            out.println("<DATA_ALLERGIA>" + StringEscapeUtils.escapeXml(uI.getCondizioniMedicheRows().get(1).getData()) + "</DATA_ALLERGIA>");
            out.println("<ASMA_PASSATO>" + (uI.getCondizioniMedicheRows().get(2).isPassato() ? 1 : 0) + "</ASMA_PASSATO>");
            out.println("<ASMA_PRESENTE>" + (uI.getCondizioniMedicheRows().get(2).isPresente() ? 1 : 0) + "</ASMA_PRESENTE>");
            out.println("<DATA_ASMA>" + StringEscapeUtils.escapeXml(uI.getCondizioniMedicheRows().get(2).getData()) + "</DATA_ASMA>");
            out.println("<DOLORI_AL_DORSO_IN_PASSATO>" + (uI.getCondizioniMedicheRows().get(3).isPassato() ? 1 : 0) + "</DOLORI_AL_DORSO_IN_PASSATO>");
            out.println("<DOLORI_AL_DORSO_PRESENTE>" + (uI.getCondizioniMedicheRows().get(3).isPresente() ? 1 : 0) + "</DOLORI_AL_DORSO_PRESENTE>");
            out.println("<DATA_DOLORI_AL_DORSO>" + StringEscapeUtils.escapeXml(uI.getCondizioniMedicheRows().get(3).getData()) + "</DATA_DOLORI_AL_DORSO>");
            // Row 4 contributes only its past flag and date. Its isPresente value is never
            // written.
            out.println("<CHIRURGIA_ALLA_SCHIENA>" + (uI.getCondizioniMedicheRows().get(4).isPassato() ? 1 : 0) + "</CHIRURGIA_ALLA_SCHIENA>");
            out.println("<DATA_CHIRURGIA_ALLA_SCHIENA>" + StringEscapeUtils.escapeXml(uI.getCondizioniMedicheRows().get(4).getData()) + "</DATA_CHIRURGIA_ALLA_SCHIENA>");
            out.println("<FUMATORE_PASSATO>" + (uI.getCondizioniMedicheRows().get(5).isPassato() ? 1 : 0) + "</FUMATORE_PASSATO>");
            out.println("<FUMATORE_NEL_PRESENTE>" + (uI.getCondizioniMedicheRows().get(5).isPresente() ? 1 : 0) + "</FUMATORE_NEL_PRESENTE>");
            out.println("<DATA_SMESSO_DI_FUMARE>" + StringEscapeUtils.escapeXml(uI.getCondizioniMedicheRows().get(5).getData()) + "</DATA_SMESSO_DI_FUMARE>");
            out.println("<DIABETE_PASSATO>" + (uI.getCondizioniMedicheRows().get(6).isPassato() ? 1 : 0) + "</DIABETE_PASSATO>");
            out.println("<DIABETE_PRESENTE>" + (uI.getCondizioniMedicheRows().get(6).isPresente() ? 1 : 0) + "</DIABETE_PRESENTE>");
            out.println("<DATA_DIABETE>" + StringEscapeUtils.escapeXml(uI.getCondizioniMedicheRows().get(6).getData()) + "</DATA_DIABETE>");
            out.println("<PROBLEMI_ORECCHIE-SENI_FRONTALI_NEL_PASSATO>" + (uI.getCondizioniMedicheRows().get(7).isPassato() ? 1 : 0) + "</PROBLEMI_ORECCHIE-SENI_FRONTALI_NEL_PASSATO>");
            out.println("<PROBLEMI_ORECCHIE-SENI_FRONTALI_NEL_PRESENTE>" + (uI.getCondizioniMedicheRows().get(7).isPresente() ? 1 : 0) + "</PROBLEMI_ORECCHIE-SENI_FRONTALI_NEL_PRESENTE>");
            out.println("<DATA_PROBLEMI_ORECCHIE-SENI_FRONTALI_NEL_PASSATO>" + StringEscapeUtils.escapeXml(uI.getCondizioniMedicheRows().get(7).getData()) + "</DATA_PROBLEMI_ORECCHIE-SENI_FRONTALI_NEL_PASSATO>");
            // Row 8 writes only its present flag, and row 9 below does the same, so neither the
            // past flag nor the date of these rows reaches the file.
            out.println("<CHIRURGIA_ORECCHIE-SENI_FRONTALI_NEL_PRESENTE>" + (uI.getCondizioniMedicheRows().get(8).isPresente() ? 1 : 0) + "</CHIRURGIA_ORECCHIE-SENI_FRONTALI_NEL_PRESENTE>");
            out.println("<INFLUENZA-RAFFREDDORE_NEL_PRESENTE>" + (uI.getCondizioniMedicheRows().get(9).isPresente() ? 1 : 0) + "</INFLUENZA-RAFFREDDORE_NEL_PRESENTE>");
            // Row 10 follows the usual past, present, date triple; the element names are spelled
            // exactly as the receiving form expects, so keep them byte for byte.
            out.println("<PROBLEMI_CUORE-PRESSIONE_NEL_PASSAT0>" + (uI.getCondizioniMedicheRows().get(10).isPassato() ? 1 : 0) + "</PROBLEMI_CUORE-PRESSIONE_NEL_PASSAT0>");
            out.println("<PROBLEMI_CUORE-PRESSIONE_NEL_PRESENTE>" + (uI.getCondizioniMedicheRows().get(10).isPresente() ? 1 : 0) + "</PROBLEMI_CUORE-PRESSIONE_NEL_PRESENTE>");
            out.println("<DATA_PROBLEMI_CUORE-PRESSIONE>" + StringEscapeUtils.escapeXml(uI.getCondizioniMedicheRows().get(10).getData()) + "</DATA_PROBLEMI_CUORE-PRESSIONE>");
            out.println("<DOLORI_GIUNTURE-MUSCOLI_IN_PASSATO>" + (uI.getCondizioniMedicheRows().get(11).isPassato() ? 1 : 0) + "</DOLORI_GIUNTURE-MUSCOLI_IN_PASSATO>");
            out.println("<DOLORI_GIUNTURE-MUSCOLI_NEL_PRESENTE>" + (uI.getCondizioniMedicheRows().get(11).isPresente() ? 1 : 0) + "</DOLORI_GIUNTURE-MUSCOLI_NEL_PRESENTE>");
            out.println("<DATA_DOLORI_GIUNTURE-MUSCOLI_IN_PASSATO>" + StringEscapeUtils.escapeXml(uI.getCondizioniMedicheRows().get(11).getData()) + "</DATA_DOLORI_GIUNTURE-MUSCOLI_IN_PASSATO>");
            out.println("<DISORDINE_SISTEMA_NERVOSO_IN_PASSATO>" + (uI.getCondizioniMedicheRows().get(12).isPassato() ? 1 : 0) + "</DISORDINE_SISTEMA_NERVOSO_IN_PASSATO>");
            out.println("<DISORDINE_SISTEMA_NERVOSO_NEL_PRESENTE>" + (uI.getCondizioniMedicheRows().get(12).isPresente() ? 1 : 0) + "</DISORDINE_SISTEMA_NERVOSO_NEL_PRESENTE>");
            out.println("<DATA_DISORDINE_SISTEMA_NERVOSO_IN_PASSATO>" + StringEscapeUtils.escapeXml(uI.getCondizioniMedicheRows().get(12).getData()) + "</DATA_DISORDINE_SISTEMA_NERVOSO_IN_PASSATO>");
            out.println("<MALATTIA_VASCOLARE_PERIFERICA_NEL_PASSATO>" + (uI.getCondizioniMedicheRows().get(13).isPassato() ? 1 : 0) + "</MALATTIA_VASCOLARE_PERIFERICA_NEL_PASSATO>");
            out.println("<MALATTIA_VASCOLARE_PERIFERICA_NEL_PRESENTE>" + (uI.getCondizioniMedicheRows().get(13).isPresente() ? 1 : 0) + "</MALATTIA_VASCOLARE_PERIFERICA_NEL_PRESENTE>");
            out.println("<DATA_MALATTIA_VASCOLARE_PERIFERICA_NEL_PASSATO>" + StringEscapeUtils.escapeXml(uI.getCondizioniMedicheRows().get(13).getData()) + "</DATA_MALATTIA_VASCOLARE_PERIFERICA_NEL_PASSATO>");
            // Row 14 writes only its present flag, with no date element.
            out.println("<GRAVIDANZA>" + (uI.getCondizioniMedicheRows().get(14).isPresente() ? 1 : 0) + "</GRAVIDANZA>");
            // Row 15 writes its present flag and date but not its past flag.
            out.println("<EPISODI_PDD>" + (uI.getCondizioniMedicheRows().get(15).isPresente() ? 1 : 0) + "</EPISODI_PDD>");
            out.println("<DATA_EPISODI_PDD>" + StringEscapeUtils.escapeXml(uI.getCondizioniMedicheRows().get(15).getData()) + "</DATA_EPISODI_PDD>");
            out.println("<PROBLEMI_POLMONARI_IN_PASSATO>" + (uI.getCondizioniMedicheRows().get(16).isPassato() ? 1 : 0) + "</PROBLEMI_POLMONARI_IN_PASSATO>");
            out.println("<PROBLEMI_POLMONARI_NEL_PRESENTE>" + (uI.getCondizioniMedicheRows().get(16).isPresente() ? 1 : 0) + "</PROBLEMI_POLMONARI_NEL_PRESENTE>");
            out.println("<DATA_PROBLEMI_POLMONARI_IN_PASSATO>" + StringEscapeUtils.escapeXml(uI.getCondizioniMedicheRows().get(16).getData()) + "</DATA_PROBLEMI_POLMONARI_IN_PASSATO>");
            // Row 17 is the highest index read, so the condition list needs at least eighteen
            // rows.
            out.println("<MAL_DI_MARE_IN_PASSATO>" + (uI.getCondizioniMedicheRows().get(17).isPassato() ? 1 : 0) + "</MAL_DI_MARE_IN_PASSATO>");
            out.println("<MAL_DI_MARE_NEL_PRESENTE>" + (uI.getCondizioniMedicheRows().get(17).isPresente() ? 1 : 0) + "</MAL_DI_MARE_NEL_PRESENTE>");
            out.println("<DATA_MAL_DI_MARE_IN_PASSATO>" + StringEscapeUtils.escapeXml(uI.getCondizioniMedicheRows().get(17).getData()) + "</DATA_MAL_DI_MARE_IN_PASSATO>");
            // The free-text field for further conditions is escaped like the other text values,
            // and it is written even when empty.
            out.println("<INDICARE_EVENTUALI_ALTRI_PROBLEMI_NON_INCLUSI_IN_ELENCO_INDICANDO_DATA>" + StringEscapeUtils.escapeXml(uI.getCondiziniMedicheAltro()) + "</INDICARE_EVENTUALI_ALTRI_PROBLEMI_NON_INCLUSI_IN_ELENCO_INDICANDO_DATA>");
            // The closing root tag is written last. An exception raised in any earlier line skips
            // it, leaving a file without a closing root.
            out.println("</TopmostSubform>");
        } catch (FileNotFoundException ex) {
            // Only the failure to open the file is caught. It is logged at SEVERE with no message
            // text, and the method then returns normally, so the caller gets no signal that no
            // file was produced.
            Logger.getLogger(DANEnrollmentExporter.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // The null check covers the case where opening failed and out was never assigned.
            // Closing also flushes the buffered output, since autoflush was turned off.
            if (out != null) {
                out.close();
            }
        }
    }
}
