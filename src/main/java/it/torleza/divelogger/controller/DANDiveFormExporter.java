/*
 * Writes one dive's report as a flat XML file: a TopmostSubform root with one child element per
 * form field, always in the same fixed order. Names and birth date come from the user info.
 * Choices, checkboxes and free text come from the dive info. Times, depth, temperatures and gas
 * values come from the recorded segment together with the shared base time Controller.startDate.
 * Integer choice codes are mapped to fixed Italian labels by switch statements, boolean flags are
 * written as 1 or 0, and free text is XML-escaped. If the file can't be opened, the error is
 * logged and nothing is written.
 */
package it.torleza.divelogger.controller;

import it.torleza.divelogger.model.DiveInfo;
import it.torleza.divelogger.model.DiveSegment;
import it.torleza.divelogger.model.UserInfo;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Has no fields, so one instance can export any number of forms, one output file per call.
 */
public class DANDiveFormExporter {
    
    /**
     * Preconditions: userInfo and diveInfo must be non-null, and the segment must have at least
     * one sample. Controller.startDate must be set before the call. An existing file at outputpath
     * is overwritten, because FileOutputStream opens it for truncation. An unchecked exception
     * thrown partway still runs the finally block, so it leaves a partially written file behind.
     */
    public void writeDANFile(UserInfo userInfo, DiveInfo diveInfo, String outputpath, DiveSegment segment){
        
        PrintStream out = null;
        try {
            // Autoflush is off, so output stays buffered until close() in the finally block. UTF-8
            // matches the encoding declared in the prolog below. PrintStream records write errors
            // internally instead of throwing, so only the failure to open the file reaches the
            // catch.
            out = new PrintStream(new FileOutputStream(outputpath), false, StandardCharsets.UTF_8);
            out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            out.println("<TopmostSubform>");
            // escapeXml replaces markup characters with entities, so a surname such as A&B can't
            // break the document structure.
            out.println("<Cognome>" + StringEscapeUtils.escapeXml(userInfo.getAnagraficaCognome()) + "</Cognome>");
            out.println("<Nome>" + StringEscapeUtils.escapeXml(userInfo.getAnagraficaNome()) + "</Nome>");
            
            // A null birth date would throw on the length() check, so the user info must always
            // hold a string. The string may be empty.
            String datanascita = userInfo.getAnagraficaDataNascita();
            String annonascita = "";
            String mesenascita = "";
            String giornonascita = "";
            // birth date is expected as dd/MM/yyyy
            if (datanascita.length() == 10) {
                // Each part is parsed separately and turned back into text, which drops leading
                // zeros. For example, 07/03/1985 gives year 1985, month 3 and day 7. A part that
                // fails to parse stays empty without affecting the other two.
                try{annonascita = Integer.parseInt(datanascita.substring(6, 10)) + "";}catch(Throwable t){}
                try{mesenascita = Integer.parseInt(datanascita.substring(3, 5)) + "";}catch(Throwable t){}
                try{giornonascita = Integer.parseInt(datanascita.substring(0, 2)) + "";}catch(Throwable t){}
            }   
            
            // When the birth date isn't exactly 10 characters, all three elements are still
            // written, but empty.
            out.println("<AnnoNascita>" + annonascita + "</AnnoNascita>");
            out.println("<MeseNascita>" + mesenascita + "</MeseNascita>");
            out.println("<GiornoNascita>" + giornonascita + "</GiornoNascita>");
            // Takes the first 10 characters of the segment's date string. The date must be at
            // least that long; otherwise substring throws and the export stops with a partial
            // file.
            out.println("<Data>" + segment.getDiveDate().substring(0, 10).replaceAll("/", "/") + "</Data>");
            out.println("<Punto>" + StringEscapeUtils.escapeXml(diveInfo.getLuogoluogoImmersione()) + "</Punto>");
            out.println("<AltezzaSlm>" + StringEscapeUtils.escapeXml(diveInfo.getLuogoAltitudine()) + "</AltezzaSlm>");
            
            // Each choice switch writes its element only for a known code. An unknown code writes
            // no element at all, rather than an empty one, so the field is missing from the file.
            switch (diveInfo.getCondizioniComeTiSenti()) {
                case 0:
                    out.println("<StatoDiRiposoPrima>Riposato</StatoDiRiposoPrima>");
                    break;
                case 1:
                    out.println("<StatoDiRiposoPrima>Stanco</StatoDiRiposoPrima>");
                    break;
                case 2:
                    out.println("<StatoDiRiposoPrima>Esausto</StatoDiRiposoPrima>");
                    break;
                
            }
            
            switch (diveInfo.getCondizioneQuantoEsercizio()) {
                case 0:
                    out.println("<EsercizioPrima>Niente</EsercizioPrima>");
                    break;
                case 1:
                    out.println("<EsercizioPrima>Leggero</EsercizioPrima>");
                    break;
                case 2:
                    out.println("<EsercizioPrima>Moderato</EsercizioPrima>");
                    break;
                case 3:
                    out.println("<EsercizioPrima>Pesante</EsercizioPrima>");
                    break;
                
            }
            
            // Code 0 is written as Si and code 1 as No.
            switch (diveInfo.getCondizioneAlcolici()) {
                case 0:
                    out.println("<AlcolPrima>Si</AlcolPrima>");
                    break;
                case 1:
                    out.println("<AlcolPrima>No</AlcolPrima>");
                    break;
                
            }
            
            switch (diveInfo.getLuogoPosizione()) {
                case 0:
                    out.println("<Posizione>Spiaggia/Riva</Posizione>");
                    break;
                case 1:
                    out.println("<Posizione>Piccola Barca</Posizione>");
                    break;
                case 2:
                    out.println("<Posizione>Barca a noleggio</Posizione>");
                    break;
                case 3:
                    out.println("<Posizione>Crociera</Posizione>");
                    break;
                case 4:
                    // The Altro: prefix and the user's free text are escaped together. For
                    // example, a free text of Lago writes Altro:Lago.
                    out.println("<Posizione>" + StringEscapeUtils.escapeXml("Altro:" + diveInfo.getLuogoPosizioneAltro()) + "</Posizione>");
                    break;
            }
            
            switch (diveInfo.getLuogoAmbiente()) {
                case 0:
                    out.println("<Ambiente>Oceano/Mare</Ambiente>");
                    break;
                case 1:
                    out.println("<Ambiente>Grotta/Caverna</Ambiente>");
                    break;
                case 2:
                    out.println("<Ambiente>Sotto Ghiaccio</Ambiente>");
                    break;
                case 3:
                    out.println("<Ambiente>" + StringEscapeUtils.escapeXml("Altro:" + diveInfo.getLuohoAmbienteAltro()) + "</Ambiente>");
                    break;
            }
            
            switch (diveInfo.getTipologiaProgramma()) {
                case 0:
                    out.println("<Programma>Ricreativo</Programma>");
                    break;
                case 1:
                    out.println("<Programma>Addestramento</Programma>");
                    break;
                case 2:
                    out.println("<Programma>Medico</Programma>");
                    break;
                case 3:
                    out.println("<Programma>" + StringEscapeUtils.escapeXml("Altro:" + diveInfo.getTipologiaProgrammaAltro()) + "</Programma>");
                    break;
            }
            
            switch (diveInfo.getTipologiaProposito()) {
                case 0:
                    out.println("<Proposito>Turismo</Proposito>");
                    break;
                case 1:
                    out.println("<Proposito>Ricerca</Proposito>");
                    break;
                case 2:
                    out.println("<Proposito>Studente</Proposito>");
                    break;
                case 3:
                    out.println("<Proposito>Fotografia</Proposito>");
                    break;
                case 4:
                    out.println("<Proposito>" + StringEscapeUtils.escapeXml("Altro:" + diveInfo.getTipologiaPropositoAltro()) + "</Proposito>");
                    break;
            }
            
            switch (diveInfo.getTipologiaDivePlan()) {
                case 0:
                    out.println("<Pianificazione>Computer</Pianificazione>");
                    break;
                case 1:
                    out.println("<Pianificazione>Tabelle</Pianificazione>");
                    break;
                case 2:
                    out.println("<Pianificazione>Niente</Pianificazione>");
                    break;
                case 3:
                    out.println("<Pianificazione>Altro Sub</Pianificazione>");
                    break;
                case 4:
                    out.println("<Pianificazione>" + StringEscapeUtils.escapeXml("Altro:" + diveInfo.getTipologiaDivePlanAltro()) + "</Pianificazione>");
                    break;
            }
            
            // Six codes are accepted here, 0 to 5. Only code 5 carries free text.
            switch (diveInfo.getTipologiaTabelle()) {
                case 0:
                    out.println("<TabelleUsate>PADI</TabelleUsate>");
                    break;
                case 1:
                    out.println("<TabelleUsate>NAUI</TabelleUsate>");
                    break;
                case 2:
                    out.println("<TabelleUsate>US NAvy</TabelleUsate>");
                    break;
                case 3:
                    out.println("<TabelleUsate>BSAC</TabelleUsate>");
                    break;
                case 4:
                    out.println("<TabelleUsate>Buelmann</TabelleUsate>");
                    break;
                case 5:
                    out.println("<TabelleUsate>" + StringEscapeUtils.escapeXml("Altro:" + diveInfo.getTipologiaTabelleAltro()) + "</TabelleUsate>");
                    break;
            }
            
            // Each numbered medication flag maps to one named element, from flag 1 (Allergia)
            // through flag 15 (Altro_7). The free-text name for the last flag goes into
            // NomeDelFarmaco.
            out.println("<Allergia>" + (diveInfo.isCondizioneFarmaci1() ? 1 : 0) + "</Allergia>");
            out.println("<Antibiotici>" + (diveInfo.isCondizioneFarmaci2() ? 1 : 0) + "</Antibiotici>");
            out.println("<Antidepressivi>" + (diveInfo.isCondizioneFarmaci3() ? 1 : 0) + "</Antidepressivi>");
            out.println("<Antiepilettici>" + (diveInfo.isCondizioneFarmaci4() ? 1 : 0) + "</Antiepilettici>");
            out.println("<Asma>" + (diveInfo.isCondizioneFarmaci5() ? 1 : 0) + "</Asma>");
            out.println("<Contraccettivi>" + (diveInfo.isCondizioneFarmaci6() ? 1 : 0) + "</Contraccettivi>");
            out.println("<Pressione>" + (diveInfo.isCondizioneFarmaci7() ? 1 : 0) + "</Pressione>");
            out.println("<Decongestionanti>" + (diveInfo.isCondizioneFarmaci8() ? 1 : 0) + "</Decongestionanti>");
            out.println("<Diarrea>" + (diveInfo.isCondizioneFarmaci9() ? 1 : 0) + "</Diarrea>");
            out.println("<Raffreddoreinfluenza>" + (diveInfo.isCondizioneFarmaci10() ? 1 : 0) + "</Raffreddoreinfluenza>");
            out.println("<CuoreCircolazione>" + (diveInfo.isCondizioneFarmaci11() ? 1 : 0) + "</CuoreCircolazione>");
            out.println("<Insulina>" + (diveInfo.isCondizioneFarmaci12() ? 1 : 0) + "</Insulina>");
            out.println("<DiabeticiOrali>" + (diveInfo.isCondizioneFarmaci13() ? 1 : 0) + "</DiabeticiOrali>");
            out.println("<AntidolorificiAspirina>" + (diveInfo.isCondizioneFarmaci14() ? 1 : 0) + "</AntidolorificiAspirina>");
            out.println("<Altro_7>" + (diveInfo.isCondizioneFarmaci15() ? 1 : 0) + "</Altro_7>");
            out.println("<NomeDelFarmaco>" + StringEscapeUtils.escapeXml(diveInfo.getCondizioneFarmaciAltro()) + "</NomeDelFarmaco>");
            // Always written empty. Nothing in this method supplies a surface interval.
            out.println("<IntervalloDiSuperficie></IntervalloDiSuperficie>");
            
            // Start time is the recording base time plus the segment's starting offset in seconds.
            // The offset is a long, so the multiply by 1000 can't overflow int. For example, an
            // offset of 3600 s adds 3,600,000 ms. The formatter uses the JVM default time zone.
            Date time = new Date(Controller.startDate.getTime() + segment.getSegmentHeader().getUTCStartingTimeS()*1000);
            // The HH-mm pattern yields text such as 14-37. The code relies on this fixed layout:
            // characters 0 to 1 are the hour and everything from index 3 is the minutes.
            SimpleDateFormat dt1 = new SimpleDateFormat("HH-mm");
            String tempo = dt1.format(time);
            // Traced example: 14-37 gives 37, then 37/10*10 = 30.
            int minuti = Integer.parseInt(tempo.substring(3));
            // round down to the nearest ten minutes
            minuti = minuti/10*10;
            // Minutes below 10 are zero-padded, and seconds are always written as 00. For example,
            // 09:05 rounds to 0 and is written as 09-00-00.
            out.println("<Ora>" + tempo.substring(0, 2) + "-" + (minuti<10 ? ("0" + minuti) : minuti) + "-" + "00" + "</Ora>");
            // one sample every 5 seconds
            time = new Date(Controller.startDate.getTime() + segment.getSegmentHeader().getUTCStartingTimeS()*1000 + segment.getSamples().size()*5000);
            tempo = dt1.format(time);
            minuti = Integer.parseInt(tempo.substring(3));
            minuti = minuti/10*10;
            // Start and end are rounded down to ten minutes independently. As a result, the gap
            // between Ora and OraFine need not match TempoTotale. For example, 14:37 to 14:52 is
            // written as 14-30 to 14-50.
            out.println("<OraFine>" + tempo.substring(0, 2) + "-" + (minuti<10 ? ("0" + minuti) : minuti) + "-" + "00" + "</OraFine>");
            // Total dive length in seconds, derived from the sample count. For example, 720
            // samples give 3600 s.
            long t = segment.getSamples().size() * 5;
            int min = 0;
            // Integer division drops any partial minute. For example, 130 s becomes 2 minutes and
            // 3600 s becomes 60.
            min = (int)(t / 60);
            // Values below 10 get a leading zero, so 7 becomes 07. Values of 100 or more keep
            // three digits.
            out.println("<TempoTotale>" + (min < 10 ? ("0"+min) : min) + "</TempoTotale>");
            out.println("<CoefficienteFineImmersione></CoefficienteFineImmersione>");
            // Writes the negation of the segment's maximum depth, so a stored value of -18 appears
            // as 18.
            out.println("<ProfonditaMax>" + (-segment.getMaxDepth()) + "</ProfonditaMax>");
            out.println("<TempoDiFondoConvalidato>" + segment.getTempFondale() + "</TempoDiFondoConvalidato>");
            out.println("<TemperaturaAcqua>" + segment.getAvgTemp() + "</TemperaturaAcqua>");
            // The air temperature is taken from the first sample only, as its reading divided by
            // 10. An empty sample list makes get(0) throw here.
            out.println("<TemperaturaAria>" + segment.getSamples().get(0).getTemperatureDc()/10 + "</TemperaturaAria>");
            
            String fontegas = "";
            if (fontegas.equals("")) {
                // The stored value is shifted by 21 before the EAN label is built. For example, 0
                // gives EAN21 and 11 gives EAN32.
                fontegas = "EAN" + (diveInfo.getAttrezzaturaMiscelaFontoNitrox() + 21);
            }
            out.println("<MiscelaDiFondo>" + fontegas + "</MiscelaDiFondo>");
            // Read from the first sample and written unformatted, using the value's default string
            // form.
            out.println("<PressioneParzialeOssigeno>" + segment.getSamples().get(0).getMaxPPO2OrSetpoing() + "</PressioneParzialeOssigeno>");
            out.println("<PressioneInizialeConvalidata>" + StringEscapeUtils.escapeXml(diveInfo.getAttrezzaturaPressioneIniziale()) + "</PressioneInizialeConvalidata>");
            out.println("<PressioneFinaleConvalidata>" + StringEscapeUtils.escapeXml(diveInfo.getAttrezzaturaPressioneFinale()) + "</PressioneFinaleConvalidata>");
            String miscela = "";
            if (miscela.equals("")) {
                // The decompression gas uses the same shift by 21 as the bottom gas above. For
                // example, 11 gives EAN32.
                miscela = "EAN" + (diveInfo.getAttrezzaturaGasDecoNitrox() + 21);
            }
            out.println("<MiscelaDiDecompressione>" + miscela + "</MiscelaDiDecompressione>");
            switch (diveInfo.getAttrezzaturaTipoMuta()) {
                case 0:
                    out.println("<TipoDiMuta>Umida</TipoDiMuta>");
                    break;
                case 1:
                    out.println("<TipoDiMuta>Stagna</TipoDiMuta>");
                    break;
                case 2:
                    out.println("<TipoDiMuta>" + StringEscapeUtils.escapeXml("Altro:" + diveInfo.getAttrezzaturaTipoMutaAltro()) + "</TipoDiMuta>");
                    break;
            }
            switch (diveInfo.getAttrezzaturaAttrezzatura()) {
                case 0:
                    out.println("<TipoDiAttrezzatura>Scuba,Open</TipoDiAttrezzatura>");
                    break;
                case 1:
                    out.println("<TipoDiAttrezzatura>Rebreather</TipoDiAttrezzatura>");
                    break;
                case 2:
                    out.println("<TipoDiAttrezzatura>Tecnica</TipoDiAttrezzatura>");
                    break;
            }
            // Always written as the constant Altro, whatever the dive info holds.
            out.println("<FonteDiGas>Altro" + "</FonteDiGas>");
            switch (diveInfo.getLuogoVisibilita()) {
                case 0:
                    // escapeXml turns > and < into &gt; and &lt;, so <3mt is written as &lt;3mt
                    // and stays valid text content.
                    out.println("<Visibilita>" + StringEscapeUtils.escapeXml(">10mt") + "</Visibilita>");
                    break;
                case 1:
                    out.println("<Visibilita>" + StringEscapeUtils.escapeXml("3/10mt") + "</Visibilita>");
                    break;
                case 2:
                    out.println("<Visibilita>" + StringEscapeUtils.escapeXml("<3mt") + "</Visibilita>");
                    break;
            }
            switch (diveInfo.getLuogoCorrente()) {
                case 0:
                    out.println("<Corrente>" + StringEscapeUtils.escapeXml("Niente") + "</Corrente>");
                    break;
                case 1:
                    out.println("<Corrente>" + StringEscapeUtils.escapeXml("Leggera") + "</Corrente>");
                    break;
                case 2:
                    out.println("<Corrente>" + StringEscapeUtils.escapeXml("Forte") + "</Corrente>");
                    break;
            }
            out.println("<VolumeBomboleConvalidato>" + diveInfo.getAttrezzaturaVolumeBombola() + "</VolumeBomboleConvalidato>");
            out.println("<ZavorraInKg>" + diveInfo.getAttrezzaturaZavorra() + "</ZavorraInKg>");
            // Eleven dive-problem flags follow, then eleven equipment-problem flags. Each is
            // written as 1 when set and 0 otherwise, in the fixed order of their numbered getters.
            out.println("<Nessuno>" + (diveInfo.isCondizioneProblemi1() ? 1 : 0) + "</Nessuno>");
            out.println("<Compensazione>" + (diveInfo.isCondizioneProblemi2() ? 1 : 0) + "</Compensazione>");
            out.println("<Vertigini>" + (diveInfo.isCondizioneProblemi3() ? 1 : 0) + "</Vertigini>");
            out.println("<MalDiMare>" + (diveInfo.isCondizioneProblemi4() ? 1 : 0) + "</MalDiMare>");
            out.println("<AriaEsaurita>" + (diveInfo.isCondizioneProblemi5() ? 1 : 0) + "</AriaEsaurita>");
            out.println("<Assetto>" + (diveInfo.isCondizioneProblemi6() ? 1 : 0) + "</Assetto>");
            out.println("<CondivisoAria>" + (diveInfo.isCondizioneProblemi7() ? 1 : 0) + "</CondivisoAria>");
            out.println("<RisalitaRapida>" + (diveInfo.isCondizioneProblemi8() ? 1 : 0) + "</RisalitaRapida>");
            out.println("<OmissioneDiDeco>" + (diveInfo.isCondizioneProblemi9() ? 1 : 0) + "</OmissioneDiDeco>");
            out.println("<MalDiTesta>" + (diveInfo.isCondizioneProblemi10() ? 1 : 0) + "</MalDiTesta>");
            out.println("<Altro_9>" + (diveInfo.isCondizioneProblemi11() ? 1 : 0) + "</Altro_9>");
            out.println("<Nessuno_2>" + (diveInfo.isAttrezzaturaProblemaAttrezzatura1() ? 1 : 0) + "</Nessuno_2>");
            out.println("<Maschera>" + (diveInfo.isAttrezzaturaProblemaAttrezzatura2() ? 1 : 0) + "</Maschera>");
            out.println("<Pinne>" + (diveInfo.isAttrezzaturaProblemaAttrezzatura3() ? 1 : 0) + "</Pinne>");
            out.println("<Zavorra>" + (diveInfo.isAttrezzaturaProblemaAttrezzatura4() ? 1 : 0) + "</Zavorra>");
            out.println("<Gav>" + (diveInfo.isAttrezzaturaProblemaAttrezzatura5() ? 1 : 0) + "</Gav>");
            out.println("<ProtezioneTermica>" + (diveInfo.isAttrezzaturaProblemaAttrezzatura6() ? 1 : 0) + "</ProtezioneTermica>");
            out.println("<Computer_2>" + (diveInfo.isAttrezzaturaProblemaAttrezzatura7() ? 1 : 0) + "</Computer_2>");
            out.println("<Profondimetro>" + (diveInfo.isAttrezzaturaProblemaAttrezzatura8() ? 1 : 0) + "</Profondimetro>");
            out.println("<Erogatori>" + (diveInfo.isAttrezzaturaProblemaAttrezzatura9() ? 1 : 0) + "</Erogatori>");
            out.println("<Boccaglio>" + (diveInfo.isAttrezzaturaProblemaAttrezzatura10() ? 1 : 0) + "</Boccaglio>");
            out.println("<Altro_10>" + (diveInfo.isAttrezzaturaProblemaAttrezzatura11() ? 1 : 0) + "</Altro_10>");
            // Five effort codes are accepted here, 0 to 4. Any other code leaves out SforzoFisico.
            switch (diveInfo.getCondizioneSforzo()) {
                case 0:
                    out.println("<SforzoFisico>Riposato</SforzoFisico>");
                    break;
                case 1:
                    out.println("<SforzoFisico>Leggero</SforzoFisico>");
                    break;
                case 2:
                    out.println("<SforzoFisico>Moderato</SforzoFisico>");
                    break;
                case 3:
                    out.println("<SforzoFisico>Severo</SforzoFisico>");
                    break;
                case 4:
                    out.println("<SforzoFisico>Estenuante</SforzoFisico>");
                    break;
            }
            switch (diveInfo.getCondizioneCondizioneTermica()) {
                case 0:
                    out.println("<CondizioneTermica>" + StringEscapeUtils.escapeXml("Adeguata") + "</CondizioneTermica>");
                    break;
                case 1:
                    out.println("<CondizioneTermica>" + StringEscapeUtils.escapeXml("Freddo") + "</CondizioneTermica>");
                    break;
                case 2:
                    out.println("<CondizioneTermica>" + StringEscapeUtils.escapeXml("Molto Freddo") + "</CondizioneTermica>");
                    break;
                case 3:
                    out.println("<CondizioneTermica>" + StringEscapeUtils.escapeXml("Caldo") + "</CondizioneTermica>");
                    break;
            }
            switch (diveInfo.getAttrezzaturaTipoBoccaglio()) {
                case 0:
                    out.println("<TipoDiBoccaglio>"+StringEscapeUtils.escapeXml("Standard")+"</TipoDiBoccaglio>");
                    break;
                case 1:
                    out.println("<TipoDiBoccaglio>"+StringEscapeUtils.escapeXml("Su misura, fatto dal Dentista")+"</TipoDiBoccaglio>");
                    break;
                case 2:
                    // Here the free text is appended directly after Altro with no colon. For
                    // example, an input of Foo writes AltroFoo.
                    out.println("<TipoDiBoccaglio>"+StringEscapeUtils.escapeXml("Altro"+diveInfo.getAttrezzaturaTipoBoccaglioAltro())+"</TipoDiBoccaglio>");
                    break;
            }
            
            // Only one problem label is written. The four flags are checked in order, and each
            // true one overwrites the previous text, so the last true flag wins. For example,
            // flags 1 and 4 both set writes only Dolori cervicali. With no flag set, the element
            // is empty.
            String probboccaglio = "";
            
            if (diveInfo.isAttrezzaturaProblemaBoccaglio1())probboccaglio = StringEscapeUtils.escapeXml("Dolori e/o irritazioni gengivali");
            if (diveInfo.isAttrezzaturaProblemaBoccaglio2())probboccaglio = StringEscapeUtils.escapeXml("Dolore e/o affaticamento dei muscoli della bocca");
            // The apostrophe in this label is replaced by an XML entity through escapeXml.
            if (diveInfo.isAttrezzaturaProblemaBoccaglio3())probboccaglio  = StringEscapeUtils.escapeXml("Scricchiolii a livello dell'articolazione dentale");
            if (diveInfo.isAttrezzaturaProblemaBoccaglio4())probboccaglio  = StringEscapeUtils.escapeXml("Dolori cervicali");
            
            out.println("<ProblemiAlBoccaglio>"+probboccaglio+"</ProblemiAlBoccaglio>");
            
            // Written empty, like the Doppler element below. This method fills neither field.
            out.println("<CommentiDelSub></CommentiDelSub>");
            
            out.println("<NomiDopplerCollegati></NomiDopplerCollegati>");
            
            // Closing the root element last is what makes the output a well-formed document. An
            // exception before this point leaves the root unclosed.
            out.println("</TopmostSubform>");
        } catch (FileNotFoundException ex) {
            // FileOutputStream throws this when the path is a directory, can't be created, or
            // can't be opened. The error is logged at SEVERE with no message, and the method
            // returns normally, so the caller gets no signal of the failure.
            Logger.getLogger(DANEnrollmentExporter.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // out is still null when opening failed, so close() is skipped. Otherwise close()
            // flushes the buffered text, which autoflush off would never write, and releases the
            // file.
            if (out != null) {
                out.close();
            }
        }
        
        
    }
}
