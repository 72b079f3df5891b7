/*
 * Exports logged dives as a pipe-separated DL7 text file, in a level 3 or level 5 variant chosen
 * by the danEurope flag. verify is meant to run first: it checks the diver profile and each dive's
 * DiveInfo, and returns either an error dialog or null. writeDANFile then opens the output and
 * writes the file header, the diver and address records, and a summary line. It then loops over
 * the dives, passing one PrintStream through the write* helpers for each dive's header, profile,
 * summary and questionnaire records. Depths pass through convertiInMFWG and shared DecimalFormat
 * fields, whose output is rewritten to use '.' as the decimal mark. getDANFileName builds a
 * suggested output path on its own, separately from the write.
 */
package it.torleza.divelogger.controller;

import it.torleza.divelogger.model.DanEventInfo;
import it.torleza.divelogger.model.DiveInfo;
import it.torleza.divelogger.model.DiveSegment;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.model.Preferences;
import it.torleza.divelogger.model.Sample;
import it.torleza.divelogger.model.UserInfo;
import it.torleza.divelogger.view.dialog.DanDL7DialogError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.swing.ImageIcon;

public class DanDL7Exporter {

	/**
	 * Factor applied by convertiInMFWG to a gauge pressure in bar, so 1.0 bar becomes 10.2018. The
	 * field is public, static and not final, so assigning it changes every depth, maximum depth
	 * and ceiling written afterwards.
	 */
	public static double					BAR_TO_MFWG						= 10.2018;

	/**
	 * Each record here appends this separator after its fields, so most lines end with a trailing
	 * "|". In ZDP rows the separator also comes before the first field.
	 */
	public static final String				FIELD_SEPARATOR					= "|";						// separatore campi

	/**
	 * writeDANFile takes the ZRH unit fields from these constants, in the order pressure,
	 * altitude, temperature, tank pressure and tank volume.
	 */
	public static final String				DEFAULT_UNIT_PRESSURE_1			= "MSWG";					// unita di misura della pressione
	public static final String				DEFAULT_UNIT_PRESSURE_2			= "bar";						// unita di misura della pressione
	public static final String				DEFAULT_UNIT_ALTITUDE			= "ThM";						// unita di misura dell'altitudine
	public static final String				DEFAULT_UNIT_TEMPERATURE		= "C";					// unita di misura della Temperatura
	public static final String				DEFAULT_UNIT_TANK_PRESSURE		= "bar";						// unita di misura della pressione
	public static final String				DEFAULT_UNIT_TANK_VOLUME		= "L";						// unita di misura della volume bombole
	public static final String				DEFAULT_UNIT_DOPPLER_GRADE_UNIT	= "";
	/**
	 * writeFSH writes these in order: tag, encoding field, a sending-application field chosen by
	 * danEurope, message type and creation time. writeDANFile always passes the ZXL message type.
	 */
	public static final String				FSH								= "FSH";
	public static final String				FSH_ENCODING					= "^~\\&{}";
	public static final String				FSH_FILE_SENDING_APPLICATION	= "DVSw01";
	public static final String				FSH_MESSAGE_TYPE_ZXU			= "ZXU";
	public static final String				FSH_MESSAGE_TYPE_ZXL			= "ZXL";
	public static final String				FSH_EVENT_GROUP_CODE			= "";
	/**
	 * ZRH_RECORDING_DIVE_COMPUTER is the value kept when the equipment type matches none of the
	 * cases in writeZRH.
	 */
	public static final String				ZRH								= "ZRH";
	public static final String				ZRH_ENCODING					= "^~\\&{}";
	public static final String				ZRH_RECORDING_DIVE_COMPUTER		= "DVSc01";
	public static final String				ZDT								= "ZDT";
	public static final String				ZDH								= "ZDH";
	/**
	 * writeDANFile always passes the dive-computer record type to writeZDH. The manual type is not
	 * used by the shown code.
	 */
	public static final String				ZDH_RECORD_TYPE_DC				= "I";
	public static final String				ZDH_RECORD_TYPE_MANUAL			= "M";
	/**
	 * writeZDH picks the O2 mode from the first sample of a dive: mode 0 gives FO2 and any other
	 * value gives PO2.
	 */
	public static final String				ZDH_O2_MODE_PO2					= "PO2";
	public static final String				ZDH_O2_MODE_FO2					= "FO2";
	/**
	 * These bracket the multi-line profile block built by writeZDP. The header and each row end
	 * with "\r\n", while the footer is written with println.
	 */
	public static final String				ZDP_HEADER						= "ZDP{";
	public static final String				ZDP_FOOTER						= "ZDP}";

	/**
	 * timeParser is used by writeADA only to test whether a medical-condition date parses as
	 * dd/MM/yyyy. timeFormatter stamps the ADA record, and timeFormatterTimezone formats the FSH
	 * creation time with its numeric zone offset.
	 */
	SimpleDateFormat						timeParser						= new SimpleDateFormat("dd/MM/yyyy");
	SimpleDateFormat						timeFormatter					= new SimpleDateFormat("yyyyMMddHHmmss");
	SimpleDateFormat						timeFormatterTimezone			= new SimpleDateFormat("yyyyMMddHHmmssZ");
	SimpleDateFormat						timeFormatterReachSurface		= new SimpleDateFormat("yyyyMMdd.HHmmss");
	/**
	 * decimalformat4 formats PO2 and profile times. decimalformat3 formats depths, ceilings and
	 * site height. writeZDP switches decimalformat3 to Italian symbols, so from then on it
	 * produces a comma. This is why every caller replaces ',' with '.'.
	 */
	DecimalFormat							decimalformat4					= new DecimalFormat("0.0000");
	DecimalFormat							decimalformat3					= new DecimalFormat("0.000");
	DecimalFormat							decimalformat2					= new DecimalFormat("0.00");

	/**
	 * Returns null when every required profile and dive field is filled, otherwise a dialog whose
	 * icons mark the sections with gaps. Unset choices are stored as -1 and unset text as blank
	 * strings. Personal fields are all checked. Dives are checked in list order until the first
	 * one with a gap.
	 */
	public DanDL7DialogError verify( ArrayList<DiveSegment> array, UserInfo userinfo ) {

		boolean errore = false;

		// The dialog is built before any check so every failed check can mark an icon on the same
		// instance. It only reaches the caller when errore is set.
		DanDL7DialogError dialogErrore = new DanDL7DialogError( null, true );

		// A membership value of -1 is unset. A value of 0 also needs a non-blank number from
		// getDanNumeroDan, which writeZPD later pads and writes.
		if ( userinfo.getDanMembro() == -1 ) {
			errore = true;
			dialogErrore.iconAnagrafica.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
		}
		else if ( userinfo.getDanMembro() == 0 && userinfo.getDanNumeroDan().trim().equals( "" ) ) {
			errore = true;
			dialogErrore.iconAnagrafica.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
		}

		// None of the personal checks stops early, and all of them mark the same iconAnagrafica.
		// One or many blank fields therefore give the same dialog.
		if ( userinfo.getAnagraficaCognome().trim().equals( "" ) ) {
			errore = true;
			dialogErrore.iconAnagrafica.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
		}
		if ( userinfo.getAnagraficaNome().trim().equals( "" ) ) {
			errore = true;
			dialogErrore.iconAnagrafica.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
		}
		if ( userinfo.getAnagraficaDataNascita().trim().equals( "" ) ) {
			errore = true;
			dialogErrore.iconAnagrafica.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
		}
		if ( userinfo.getAnagraficaPeso().trim().equals( "" ) ) {
			errore = true;
			dialogErrore.iconAnagrafica.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
		}
		if ( userinfo.getAnagraficaAltezza().trim().equals( "" ) ) {
			errore = true;
			dialogErrore.iconAnagrafica.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
		}
		// The *Int getters return -1 for an unset choice, and each of these checks compares
		// against that value.
		if ( userinfo.getBrevettoAnnoCertificazioneInt() == -1 ) {
			errore = true;
			dialogErrore.iconAnagrafica.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
		}
		if ( userinfo.getBrevettoAnnoPrimaCertificazioneInt() == -1 ) {
			errore = true;
			dialogErrore.iconAnagrafica.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
		}
		if ( userinfo.getBrevettoLivelloCertifica() == -1 ) {
			errore = true;
			dialogErrore.iconAnagrafica.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
		}
		if ( userinfo.getBrevettoMassimaProfonditaInt() == -1 ) {
			errore = true;
			dialogErrore.iconAnagrafica.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
		}

		if ( userinfo.getAnagraficaTelefono1().trim().equals( "" ) ) {
			errore = true;
			dialogErrore.iconAnagrafica.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
		}

		// erroreDive is never reset inside the loop. The first dive with a gap ends the scan, so
		// the dive number and icons in the dialog describe that dive and later dives go unchecked.
		boolean erroreDive = false;

		for ( DiveSegment ds : array ) {
			// Left-pads the dive id with zeros to six characters, so 42 becomes "000042". Longer
			// ids are left as they are.
			String id = ds.getId() + "";
			for ( ; id.length() < 6; )
				id = "0" + id;

			// Set before the checks. If no dive fails, it ends up holding the last dive's id,
			// which is still shown when only a personal field is missing.
			dialogErrore.numeroImmersione.setText( id );

			// writeDANFile loads DiveInfo through the same Controller call, so these checks cover
			// the same data that is exported.
			DiveInfo diveInfo = Controller.loadDiveInfoFromFileForDan( ds );

			// Place fields mark iconLuogoImmersione. Equipment fields mark iconAttrezzatura,
			// dive-type fields mark iconTipologia and physical-condition fields mark
			// iconCondizioniFisiche.
			if ( diveInfo.getLuogoPosizione() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconLuogoImmersione.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}
			if ( diveInfo.getLuogoAmbiente() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconLuogoImmersione.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}
			if ( diveInfo.getLuogoVisibilita() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconLuogoImmersione.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}
			if ( diveInfo.getLuogoCorrente() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconLuogoImmersione.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}
			if ( diveInfo.getLuogoAcqua() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconLuogoImmersione.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}

			// Ballast, tank volume, both pressures, apparatus, deco gas, bottom mix, mouthpiece
			// and suit are all required. writeADD, writeZDD and the ZDH/ZSR records read several
			// of them.
			if ( diveInfo.getAttrezzaturaZavorraInt() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconAttrezzatura.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}
			if ( diveInfo.getAttrezzaturaVolumeBombolaInt() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconAttrezzatura.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}
			if ( diveInfo.getAttrezzaturaPressioneFinaleInt() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconAttrezzatura.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}
			if ( diveInfo.getAttrezzaturaPressioneInizialeInt() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconAttrezzatura.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}
			if ( diveInfo.getAttrezzaturaAttrezzatura() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconAttrezzatura.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}
			if ( diveInfo.getAttrezzaturaGasDeco() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconAttrezzatura.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}
			if ( diveInfo.getAttrezzaturaMiscelaFondo() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconAttrezzatura.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}
			if ( diveInfo.getAttrezzaturaTipoBoccaglio() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconAttrezzatura.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}
			if ( diveInfo.getAttrezzaturaTipoMuta() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconAttrezzatura.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}

			// The four dive-type choices feed the purpose, program, dive plan and table fields of
			// writeZDD. There, -1 would fall through every switch case and leave the field empty.
			if ( diveInfo.getTipologiaDivePlan() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconTipologia.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}
			if ( diveInfo.getTipologiaProgramma() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconTipologia.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}
			if ( diveInfo.getTipologiaProposito() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconTipologia.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}
			if ( diveInfo.getTipologiaTabelle() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconTipologia.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}

			// These five condition choices are written by writeZSR as index plus one. An unset -1
			// would be written as 0.
			if ( diveInfo.getCondizioneAlcolici() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconCondizioniFisiche.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}
			if ( diveInfo.getCondizioneCondizioneTermica() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconCondizioniFisiche.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}
			if ( diveInfo.getCondizioneQuantoEsercizio() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconCondizioniFisiche.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}
			if ( diveInfo.getCondizioneSforzo() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconCondizioniFisiche.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}
			if ( diveInfo.getCondizioniComeTiSenti() == -1 ) {
				errore = true;
				erroreDive = true;
				dialogErrore.iconCondizioniFisiche.setIcon( new ImageIcon( getClass().getResource( "/it/torleza/divelogger/icons/dialog/no.png" ) ) );
			}

			if ( erroreDive ) {
				break;
			}
		}

		// A null result tells the caller the data is ready to export. A non-null dialog is left
		// for the caller to show.
		if ( errore )
			return dialogErrore;

		return null;
	}

	/**
	 * Writes every dive in array to the file named by outputPath, which is opened directly as a
	 * file path. Profile, header and event data come from the first dive. Any exception, including
	 * an empty array or a dive with no samples, prints a stack trace and returns false, possibly
	 * leaving a partly written file.
	 */
	public boolean writeDANFile( boolean danEurope, ArrayList<DiveSegment> array, String outputPath, UserInfo userinfo ) {
		PrintStream out = null;
		try {
			// The first dive supplies the event info, equipment type and serial for the file-level
			// records. An empty list throws here and the catch returns false before any file is
			// opened.
			DiveSegment segment = array.get( 0 );

			// One timestamp is taken for the FSH creation time, so every part of the file refers
			// to the same moment.
			Date currentTime = new Date();

			DecimalFormat decimalformat3 = new DecimalFormat( "0.000" );

			// FileOutputStream truncates an existing file at this path. PrintStream encodes with
			// the platform default charset because none is given.
			out = new PrintStream( new FileOutputStream( outputPath ) );
			// Event info is loaded once from the first dive and reused in every dive's ZSR record.
			DanEventInfo danEventInfo = Controller.loadDanEventInfoFromFileForDan( segment );

			// The file-level records must come first, in this order: FSH, ZRH, ZPD, ZPA, ADA for
			// level 5 only, then the ZAR line. After these, each dive's records follow.
			writeFSH( danEurope, out, FSH_MESSAGE_TYPE_ZXL, currentTime, danEventInfo );
			//write the ZRH tags
			//	----------creo la stringa per il numero seriale a 6 cifre
			String id = segment.getEquipmentId() + "";
			for ( ; id.length() < 6; )
				id = "0" + id;
			//	----------
			writeZRH( danEurope, segment.getEquipmentType(), out, id, DEFAULT_UNIT_PRESSURE_1, DEFAULT_UNIT_ALTITUDE, DEFAULT_UNIT_TEMPERATURE, DEFAULT_UNIT_TANK_PRESSURE, DEFAULT_UNIT_TANK_VOLUME, DEFAULT_UNIT_DOPPLER_GRADE_UNIT );

			// ZPD and ZPA are written for both levels. Only level 5 adds ADA, and the ZAR text
			// names the level and the number of dives.
			writeZPD( danEurope, out, userinfo );
			writeZPA( danEurope, out, userinfo );
			if ( danEurope ) {
				writeADA( danEurope, out, userinfo );
				out.println( "ZAR{TorleZa Dive Logger " + Controller.versione + " DL7 (level 5) export file containing " + array.size() + " dives}" );
			}
			else
				out.println( "ZAR{TorleZa Dive Logger " + Controller.versione + " DL7 (level 3) export file containing " + array.size() + " dives}" );

			// exportSequence is the 1-based position in the list. internalDiveSequence is the
			// segment's own id, so the two differ when the list is a selection.
			for ( int index = 0; index < array.size(); index++ ) {
				segment = array.get( index );
				DiveInfo diveInfo = Controller.loadDiveInfoFromFileForDan( segment );
				//write the ZDH tags
				String periodo = "Q" + segment.getSamples().get( 0 ).getRuntimeS() + "S";
				// Leave-surface time is Controller.startDate plus the header's start seconds times
				// 1000L. The long multiplier keeps large second counts from overflowing int, so a
				// start of 3600 adds 3,600,000 ms. Surface pressure is passed as the altitude
				// input.
				writeZDH( out, index + 1, segment.getId(), ZDH_RECORD_TYPE_DC, periodo, Controller.startDate.getTime() + ( segment.getSegmentHeader().getUTCStartingTimeS() * 1000L ), segment.getDiveTime(), "", "", "", segment.getSegmentHeader().getSurfacePressure(), segment );

				// The profile block must follow its ZDH header and come before the ZDT summary for
				// the same dive.
				writeZDP( danEurope, out, segment, diveInfo );

				//write the ZDT tags
				long length = 0;
				if ( Controller.newVersion ) {
					if ( segment.getSamples().size() > 0 )
						length = segment.getSamples().get( segment.getSamples().size() - 1 ).getRuntimeS() * 1000L;
				}
				else {
					length = segment.getSamples().size() * 5 * 1000;
				}
				// Maximum depth is the segment's peak pressure in mbar divided by 1000, converted
				// by convertiInMFWG. For example, 3013 mbar with a 1013 mbar surface gives 2.0 bar
				// × 10.2018 = 20.4036, written as "20.404".
				writeZDT( out, index + 1, segment.getId(), decimalformat3.format( convertiInMFWG( segment.getMaxPressureInMbarFromSegment() / 1000.0, segment ) ).replace( ',', '.' ), Controller.startDate.getTime() + ( segment.getSegmentHeader().getUTCStartingTimeS() * 1000L ), length, segment.getMinTemperature() );

				// ZDD and ZSR are written for both levels, but each decides per level which fields
				// it carries. ADD, ADP, ADM and GPS follow only for level 5.
				writeZDD( danEurope, out, index + 1, segment.getId(), segment, diveInfo );
				writeZSR( danEurope, out, index + 1, segment.getId(), segment, diveInfo, danEventInfo );
				//scrivo il resto
				if ( danEurope ) {
					writeADD( out, index + 1, segment.getId(), segment, diveInfo, userinfo );
					writeADP( out, index + 1, segment.getId(), segment, diveInfo );
					writeADM( out, index + 1, segment.getId(), segment, userinfo );
					writeGPS( out, index + 1, segment.getId(), segment, diveInfo );
				}
			}

			// The stream is flushed and closed here, after every dive has been written; on an
			// exception the catch below closes it.
			out.flush();
			// Closing here lets the name print below run on a closed stream without affecting the
			// written file.
			out.close();

			SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH-mm-ss" );
			// After the loop, segment is the last dive, so the serial and times printed here come
			// from the last dive. The ZRH header used the first dive.
			String serialNumber = segment.getEquipmentId() + "";
			for ( ; serialNumber.length() < 6; )
				serialNumber = "0" + serialNumber;

			String equipment = ZRH_RECORDING_DIVE_COMPUTER;
			// Same type-to-code mapping as writeZRH. Unknown types keep
			// ZRH_RECORDING_DIVE_COMPUTER, and the two switches must be kept in step.
			switch ( segment.getEquipmentType() ) {
				case Controller.EQUIPMENT_TYPE_FURYO:
					equipment = "DVSc02";
					break;
				case Controller.EQUIPMENT_TYPE_ORCA:
					equipment = "DVSc01";
					break;
				case Controller.EQUIPMENT_TYPE_IDIVE_PRO:
					equipment = "DVSc10";
					break;
				case Controller.EQUIPMENT_TYPE_IDIVE_DAN:
					equipment = "DVSc11";
					break;
				case Controller.EQUIPMENT_TYPE_IDIVE_TECH:
					equipment = "DVSc12";
					break;
				case Controller.EQUIPMENT_TYPE_IDIVE_REBEL:
					equipment = "DVSc13";
					break;
				case Controller.EQUIPMENT_TYPE_IDIVE_DEEP:
					equipment = "DVSc10";
					break;
			}

			// This name uses the last dive processed and 5 s per sample for its end time. It is
			// only printed, and the file has already been written to outputPath.
			System.out.println( "TorleZa " + equipment + " " + serialNumber + " (" + sdf.format( new Date( Controller.startDate.getTime() + ( segment.getSegmentHeader().getUTCStartingTimeS() * 1000L ) ) ) + " " + sdf.format( new Date( Controller.startDate.getTime() + ( segment.getSegmentHeader().getUTCStartingTimeS() * 1000L ) + ( segment.getSamples().size() * 5 ) * 1000 ) ) + ")" + ".zxl" );
		}
		catch ( Exception e ) {
			// Any failure, such as an empty list, a dive without samples or a short medication
			// list, lands here. The stream is closed and false is returned, and what was already
			// written stays in the file.
			e.printStackTrace( );
			System.err.println( "Conversion Error in generating ZXU-File..." );
			if ( out != null )
				out.close();
			return false;
		}
		return true;
	}

	/**
	 * Builds the suggested export path under user.home, Documents and "My Logbooks for DAN",
	 * joined with the "pathSeparator" preference, and creates the folder if needed. The start time
	 * comes from the first dive. The end time is the last dive's start plus 5 s per sample. Any
	 * exception, such as an empty array, returns "".
	 */
	public String getDANFileName( boolean danEurope, ArrayList<DiveSegment> array, String outputDir ) {
		try {
			// The start time comes from the first dive and the end time from the last. An empty
			// list throws and returns "".
			DiveSegment segment = array.get( 0 );
			DiveSegment lastsegment = array.get( array.size() - 1 );

			SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH-mm-ss" );
			String serialNumber = segment.getEquipmentId() + "";
			for ( ; serialNumber.length() < 6; )
				serialNumber = "0" + serialNumber;

			String path = "";
			// When user.home is set, the path ends with the configured separator and the folder is
			// created if absent. Otherwise path stays empty and the returned name is relative.
			if ( System.getProperty( "user.home" ) != null ) {
				path = System.getProperty( "user.home" ) + Preferences.getInstance().getProperty( "pathSeparator" ) + "Documents" + Preferences.getInstance().getProperty( "pathSeparator" ) + "My Logbooks for DAN" + Preferences.getInstance().getProperty( "pathSeparator" );
				File f = new File( path );
				if ( !f.exists() ) {
					f.mkdirs();
				}
			}

			// The equipment name comes from Controller.equipment, not from the dives being
			// exported. Only three types get a name, and any other type leaves a double space in
			// the file name.
			String equipment = "";
			if ( Controller.equipment.getEquipType() == Controller.EQUIPMENT_TYPE_FURYO )
				equipment = "Furyo";
			else if ( Controller.equipment.getEquipType() == Controller.EQUIPMENT_TYPE_ORCA )
				equipment = "Orca";
			else if ( Controller.equipment.getEquipType() == Controller.EQUIPMENT_TYPE_IDIVE_PRO )
				equipment = "iDivePro";

			// The name joins the folder, a fixed prefix, the equipment name, the padded serial and
			// the level text. It then adds start and end times in yyyy-MM-dd HH-mm-ss inside
			// parentheses and ends with ".zxl". The end time adds 5 s per sample, so 600 samples
			// adds 3,000,000 ms.
			return path + "TorleZa " + equipment + " " + serialNumber + " " + ( danEurope ? "level 5" : "level 3" ) + " (" + sdf.format( new Date( Controller.startDate.getTime() + ( segment.getSegmentHeader().getUTCStartingTimeS() * 1000L ) ) ) + " " + sdf.format( new Date( Controller.startDate.getTime() + ( lastsegment.getSegmentHeader().getUTCStartingTimeS() * 1000L ) + ( lastsegment.getSamples().size() * 5 ) * 1000 ) ) + ")" + ".zxl";
		}
		catch ( Exception e ) {
			return "";
		}
	}

	/**
	 * Writes the per-dive summary record: sequence numbers, maximum depth already formatted by the
	 * caller, reach-surface time, minimum temperature and one empty field. The surface time is
	 * leaveSurface plus diveTime, so a 2,700,000 ms dive surfaces 45 minutes after leaving.
	 */
	public void writeZDT( PrintStream out, int exportSequence, int internalDiveSequence, String maximumDepth, long leaveSurface, long diveTime, int minWaterTemperature ) {
		StringBuilder zdt = new StringBuilder();

		Date end = new Date( leaveSurface + diveTime );
		// A local formatter in the default time zone, matching how writeZDH formats the
		// leave-surface time.
		SimpleDateFormat sdf = new SimpleDateFormat( "yyyyMMddHHmmss" );
		String reachSurface = sdf.format( end );

		zdt.append( ZDT );
		zdt.append( FIELD_SEPARATOR );
		zdt.append( exportSequence );
		zdt.append( FIELD_SEPARATOR );
		zdt.append( internalDiveSequence );
		zdt.append( FIELD_SEPARATOR );
		zdt.append( maximumDepth );
		zdt.append( FIELD_SEPARATOR );
		zdt.append( reachSurface );
		zdt.append( FIELD_SEPARATOR );
		zdt.append( minWaterTemperature );
		zdt.append( FIELD_SEPARATOR );
		zdt.append( "" );
		zdt.append( FIELD_SEPARATOR );

		out.println( zdt.toString() );
	}

	/**
	 * Writes the first line of the file. The level decides which of two sending-application ids
	 * goes in the third field. Level 5 adds the event group from danEventInfo as an extra field.
	 */
	public void writeFSH( boolean danEurope, PrintStream out, String messageType, Date creationTime, DanEventInfo danEventInfo ) {
		StringBuilder fsh = new StringBuilder();

		fsh.append( FSH );
		fsh.append( FIELD_SEPARATOR );
		fsh.append( FSH_ENCODING );
		fsh.append( FIELD_SEPARATOR );
		if ( danEurope )
			fsh.append( "IMMw01^" + FSH_FILE_SENDING_APPLICATION + "^HD" );
		else
			fsh.append( "IMMw02^" + FSH_FILE_SENDING_APPLICATION + "^HD" );
		fsh.append( FIELD_SEPARATOR );
		fsh.append( messageType );
		fsh.append( FIELD_SEPARATOR );
		// The Z pattern appends the local zone offset in numeric form, such as "+0100", after the
		// timestamp.
		fsh.append( timeFormatterTimezone.format( creationTime ) );
		fsh.append( FIELD_SEPARATOR );
		if ( danEurope ) {
			fsh.append( danEventInfo.getDanEventGroup() );
			fsh.append( FIELD_SEPARATOR );
		}

		out.println( fsh.toString() );
	}

	/**
	 * Writes the recorder header: encoding, dive-computer code from the equipment type, six-digit
	 * serial, then the unit fields. Unknown equipment types keep ZRH_RECORDING_DIVE_COMPUTER.
	 */
	public void writeZRH( boolean danEurope, int equipment, PrintStream out, String rdcSerialNumber, String pressureUnit, String altitudeUnit, String temperatureUnit, String tankPressureUnit, String tankVolumeUnit, String dopplerGradeUnit ) {
		StringBuilder zrh = new StringBuilder();

		zrh.append( ZRH );
		zrh.append( FIELD_SEPARATOR );
		zrh.append( ZRH_ENCODING );
		zrh.append( FIELD_SEPARATOR );
		String equipmentType = ZRH_RECORDING_DIVE_COMPUTER;
		switch ( equipment ) {
			case Controller.EQUIPMENT_TYPE_FURYO:
				equipmentType = "DVSc02";
				break;
			case Controller.EQUIPMENT_TYPE_ORCA:
				equipmentType = "DVSc01";
				break;
			case Controller.EQUIPMENT_TYPE_IDIVE_PRO:
				equipmentType = "DVSc10";
				break;
			case Controller.EQUIPMENT_TYPE_IDIVE_DAN:
				equipmentType = "DVSc11";
				break;
			case Controller.EQUIPMENT_TYPE_IDIVE_TECH:
				equipmentType = "DVSc12";
				break;
			case Controller.EQUIPMENT_TYPE_IDIVE_REBEL:
				equipmentType = "DVSc13";
				break;
			case Controller.EQUIPMENT_TYPE_IDIVE_DEEP:
				equipmentType = "DVSc10";
				break;
		}
		zrh.append( equipmentType );
		zrh.append( FIELD_SEPARATOR );
		zrh.append( rdcSerialNumber );
		zrh.append( FIELD_SEPARATOR );
		zrh.append( pressureUnit );
		zrh.append( FIELD_SEPARATOR );
		zrh.append( altitudeUnit );
		zrh.append( FIELD_SEPARATOR );
		zrh.append( temperatureUnit );
		zrh.append( FIELD_SEPARATOR );
		zrh.append( tankPressureUnit );
		zrh.append( FIELD_SEPARATOR );
		zrh.append( tankVolumeUnit );
		zrh.append( FIELD_SEPARATOR );

		out.println( zrh.toString() );
	}

	/**
	 * Writes the per-dive header. The air-temperature field is filled from the first non-zero
	 * sample water temperature, replacing the value passed in. The site height is derived from
	 * surface pressure and the O2 mode from the first sample.
	 */
	public void writeZDH( PrintStream out, int exportSequence, int internalDiveSequence, String recordType, String recordingInterval, long leaveSurface, long diveTime, String airTemperature, String tankVolume, String rebreatherDiluentGas, int altitudeDivesite, DiveSegment segment ) {
		StringBuilder zdh = new StringBuilder();

		Date end = new Date( leaveSurface );
		SimpleDateFormat sdf = new SimpleDateFormat( "yyyyMMddHHmmss" );
		String leaveSurfaceString = sdf.format( end );

		// Surface pressure goes through Conversions.pressure2height and is rounded by
		// Conversions.RoundTo. The result is divided by 1000 and formatted to three decimals, so a
		// rounded 1200 is written as "1.200".
		double height = new Conversions().pressure2height( altitudeDivesite );
		int height_rounded = Conversions.RoundTo( height );
		String height_formated = decimalformat3.format( height_rounded / 1000.0 ).replace( ',', '.' );

		String currentWaterTemperature = "0";
		// Temperatures are tenths of a degree with integer division, so 235 gives "23". Readings
		// below 10 become 0 and are skipped. If no sample has a usable reading, "0" is written.
		for ( int i = 0; i < segment.getSamples().size(); i++ ) {
			if ( segment.getSamples().get( i ).getTemperatureDc() / 10 != 0 ) {
				currentWaterTemperature = segment.getSamples().get( i ).getTemperatureDc() / 10 + "";
				break;
			}
		}
		airTemperature = currentWaterTemperature;

		String o2mode = "";
		// The mode of the first sample decides the O2 mode for the whole dive. An empty sample
		// list throws here.
		if ( segment.getSamples().get( 0 ).getModeOCSCRCCRGauge() == 0 )
			o2mode = ZDH_O2_MODE_FO2;
		else
			o2mode = ZDH_O2_MODE_PO2;

		zdh.append( ZDH );
		zdh.append( FIELD_SEPARATOR );
		zdh.append( exportSequence );
		zdh.append( FIELD_SEPARATOR );
		zdh.append( internalDiveSequence );
		zdh.append( FIELD_SEPARATOR );
		zdh.append( recordType );
		zdh.append( FIELD_SEPARATOR );
		zdh.append( recordingInterval );
		zdh.append( FIELD_SEPARATOR );
		zdh.append( leaveSurfaceString );
		zdh.append( FIELD_SEPARATOR );
		zdh.append( airTemperature );
		zdh.append( FIELD_SEPARATOR );
		zdh.append( tankVolume );
		zdh.append( FIELD_SEPARATOR );
		zdh.append( o2mode );
		zdh.append( FIELD_SEPARATOR );
		zdh.append( rebreatherDiluentGas );
		zdh.append( FIELD_SEPARATOR );
		zdh.append( height_formated );
		zdh.append( FIELD_SEPARATOR );

		out.println( zdh.toString() );
	}

	/**
	 * Builds the whole profile block in memory and prints it once. There is one row per sample,
	 * each carrying only the values that changed since the last emitted value. Trailing samples
	 * after the dive returns to the surface are dropped.
	 */
	public void writeZDP( boolean danEurope, PrintStream out, DiveSegment segment, DiveInfo diveInfo ) {

		StringBuilder zdp = new StringBuilder();

		zdp.append( ZDP_HEADER + "\r\n" );

		// Changes the shared decimalformat3 for every later use by any method. All callers replace
		// ',' with '.', so the file content does not depend on this.
		decimalformat3.setDecimalFormatSymbols( new DecimalFormatSymbols( Locale.ITALY ) );

		String time = "";
		String depth = "";
		String currentPO2 = "";
		String ascentRateViolation = "F";
		String descompressionViolation = "F";
		String oldascentRateViolation = "F";
		String olddescompressionViolation = "F";
		String warningNumber = "";
		String mainCylinderPressure = "";
		String diluentCylinderPressure = "";
		String oxygenFlowrate = "";
		String cnsToxicity = "";
		String oxygenTU = "";
		String mainVolumeSwitch = "";
		String heartRateMinSwitch = "";
		String latitudeLongitudeSwitch = "";
		String bookmarkNumericalId = "";
		String oldGasSwitch = "";
		String gasSwitch = "";
		String currentCeiling = "";
		String oldCurrentCeiling = "";
		String currentWaterTemperature = "0";
		String oldcurrentWaterTemperature = "0";
		String oldPO2 = "";

		// Pre-scans for the first non-zero temperature so the initial row and the change detection
		// start from a real reading, not "0".
		for ( int i = 0; i < segment.getSamples().size(); i++ ) {
			if ( segment.getSamples().get( i ).getTemperatureDc() / 10 != 0 ) {
				currentWaterTemperature = segment.getSamples().get( i ).getTemperatureDc() / 10 + "";
				oldcurrentWaterTemperature = segment.getSamples().get( i ).getTemperatureDc() / 10 + "";
				break;
			}
		}

		// Finds the last sample whose depth, converted from mbar, is not "0.000". For example,
		// with 100 samples and the last non-zero depth at index 95, the main loop stops after
		// index 96.
		int maxProfDiversoDaZero = 0;
		for ( int i = 0; i < segment.getSamples().size(); i++ ) {
			double depth_bar = segment.getSamples().get( i ).getDepthMbar() / 1000.0;
			depth = decimalformat3.format( convertiInMFWG( depth_bar, segment ) ).replace( ',', '.' );
			if ( !depth.equals( "0.000" ) ) {
				maxProfDiversoDaZero = i;
			}
		}

		boolean breaknext = false;
		long counter = 0;

		// The loop stops on the first of three limits: an end-of-dive zero row, the end of the
		// samples, or one sample past the last non-zero depth.
		for ( int i = 0; ( ( breaknext == false ) && ( i < segment.getSamples().size() ) && ( i <= ( maxProfDiversoDaZero + 1 ) ) ); i++ ) {
			// The extra initial row is written at time and depth zero with the gas, PO2, ceiling
			// and temperature in full. These become the baselines that later rows are compared
			// against.
			if ( ( i == 0 ) && ( counter == 0 ) ) {
				time = "0.0000";
				depth = "0.000";
				String tempgasSwitch = getMix( 0, segment );
				gasSwitch = new String( tempgasSwitch );
				oldGasSwitch = new String( tempgasSwitch );
				currentPO2 = decimalformat4.format( calcolaCurrentPo2( i, segment ) ).replace( ',', '.' );
				oldPO2 = currentPO2;
				currentCeiling = decimalformat3.format( convertiInMFWG( segment.getSamples().get( 0 ).getFirstStopDepth() / 1000.0, segment ) ).replace( ',', '.' );
				oldCurrentCeiling = decimalformat3.format( convertiInMFWG( segment.getSamples().get( 0 ).getFirstStopDepth() / 1000.0, segment ) ).replace( ',', '.' );
				if ( ! ( ( segment.getSamples().get( i ).getTemperatureDc() / 10 + "" ).equals( "0" ) ) ) {
					currentWaterTemperature = segment.getSamples().get( i ).getTemperatureDc() / 10 + "";
					oldcurrentWaterTemperature = segment.getSamples().get( i ).getTemperatureDc() / 10 + "";
				}
			}
			else {
				if ( Controller.newVersion == false ) {
					// Without newVersion each sample is taken as 5 s apart, so index 12 gives 60 s
					// = "1.0000" minutes. With newVersion the sample runtime is used, so 90 s
					// gives "1.5000".
					time = decimalformat4.format( ( i ) * 5.0 / 60.0 ).replace( ',', '.' );
				}
				else {
					time = decimalformat4.format( ( segment.getSamples().get( i ).getRuntimeS() ) / 60.0 ).replace( ',', '.' );
				}

				double depth_bar = 0.0;
				// Profile depth comes from the decimetre reading, not the mbar value used in the
				// pre-scan. Water type 2 writes it unscaled, so 150 dm gives "15.000". Other types
				// multiply by 0.96837944, so 150 gives "14.526".
				if ( diveInfo.getLuogoAcqua() == 2 ) {
					depth_bar = segment.getSamples().get( i ).getDepthDm() / 10.0;
					depth = decimalformat3.format( depth_bar ).replace( ',', '.' );
				}
				else {
					depth_bar = segment.getSamples().get( i ).getDepthDm() * 0.96837944f / 10.0;
					depth = decimalformat3.format( depth_bar ).replace( ',', '.' );
				}

				// A zero-depth row after the first half of the samples is written and then ends
				// the loop. Zero readings early in the dive do not stop it.
				if ( depth.equals( "0.000" ) && i > ( segment.getSamples().size() / 2 ) ) {
					breaknext = true;
				}

				// The gas field is written only when the mix code differs from the last written
				// one, and is left empty otherwise.
				String tempgasSwitch = getMix( i, segment );
				if ( tempgasSwitch.equals( oldGasSwitch ) ) {
					gasSwitch = "";
				}
				else {
					gasSwitch = new String( tempgasSwitch );
					oldGasSwitch = new String( tempgasSwitch );
				}
				// Temperature is blank by default and written only when a reading is non-zero and
				// differs from the last written value.
				currentWaterTemperature = "";

				if ( ! ( ( segment.getSamples().get( i ).getTemperatureDc() / 10 + "" ).equals( "0" ) ) ) {
					currentWaterTemperature = segment.getSamples().get( i ).getTemperatureDc() / 10 + "";
					if ( currentWaterTemperature.equals( oldcurrentWaterTemperature ) ) {
						currentWaterTemperature = "";
					}
					else {
						currentWaterTemperature = new String( currentWaterTemperature );
						oldcurrentWaterTemperature = new String( currentWaterTemperature );
					}
				}

				// PO2 is compared as a formatted four-decimal string, so changes smaller than
				// 0.00005 count as no change.
				currentPO2 = decimalformat4.format( calcolaCurrentPo2( i, segment ) ).replace( ',', '.' );
				if ( currentPO2.equals( oldPO2 ) ) {
					currentPO2 = "";
				}
				else {
					currentPO2 = new String( currentPO2 );
					oldPO2 = new String( currentPO2 );
				}

				// The ceiling is the first-stop depth in mbar, converted like other depths. It is
				// emitted only when it changes.
				currentCeiling = decimalformat3.format( convertiInMFWG( segment.getSamples().get( i ).getFirstStopDepth() / 1000.0, segment ) ).replace( ',', '.' );

				if ( currentCeiling.equals( oldCurrentCeiling ) ) {
					currentCeiling = "";
				}
				else {
					currentCeiling = new String( currentCeiling );
					oldCurrentCeiling = new String( currentCeiling );
				}

				// Both violation flags start as "F" and nothing else assigns them. Each is "F" on
				// the initial row only: the next row sees no change and writes "", and from then
				// on both stay empty.
				if ( ascentRateViolation.equals( oldascentRateViolation ) ) {
					ascentRateViolation = "";
				}
				else {
					ascentRateViolation = new String( ascentRateViolation );
					oldascentRateViolation = new String( ascentRateViolation );
				}

				if ( descompressionViolation.equals( olddescompressionViolation ) ) {
					descompressionViolation = "";
				}
				else {
					descompressionViolation = new String( descompressionViolation );
					olddescompressionViolation = new String( descompressionViolation );
				}
			}

			currentPO2.replace( ',', '.' );

			// Field order per row is time, depth, gas, PO2, ascent flag, deco flag, ceiling,
			// temperature, then placeholders that stay empty. Level 5 rows carry three more empty
			// fields before the CRLF.
			zdp.append( FIELD_SEPARATOR );
			zdp.append( time );
			zdp.append( FIELD_SEPARATOR );
			zdp.append( depth );
			zdp.append( FIELD_SEPARATOR );
			zdp.append( gasSwitch );
			zdp.append( FIELD_SEPARATOR );
			zdp.append( currentPO2 );
			zdp.append( FIELD_SEPARATOR );
			zdp.append( ascentRateViolation );
			zdp.append( FIELD_SEPARATOR );
			zdp.append( descompressionViolation );
			zdp.append( FIELD_SEPARATOR );
			zdp.append( currentCeiling );
			zdp.append( FIELD_SEPARATOR );
			zdp.append( currentWaterTemperature );
			zdp.append( FIELD_SEPARATOR );
			zdp.append( warningNumber );
			zdp.append( FIELD_SEPARATOR );
			zdp.append( mainCylinderPressure );
			zdp.append( FIELD_SEPARATOR );
			zdp.append( diluentCylinderPressure );
			zdp.append( FIELD_SEPARATOR );
			zdp.append( oxygenFlowrate );
			zdp.append( FIELD_SEPARATOR );
			zdp.append( cnsToxicity );
			zdp.append( FIELD_SEPARATOR );
			zdp.append( oxygenTU );
			zdp.append( FIELD_SEPARATOR );
			zdp.append( mainVolumeSwitch );
			zdp.append( FIELD_SEPARATOR );
			if ( danEurope ) {
				zdp.append( heartRateMinSwitch );
				zdp.append( FIELD_SEPARATOR );
				zdp.append( latitudeLongitudeSwitch );
				zdp.append( FIELD_SEPARATOR );
				zdp.append( bookmarkNumericalId );
				zdp.append( FIELD_SEPARATOR + "\r\n" );
			}
			else
				zdp.append( "\r\n" );

			// il primo campione viene elaborato due volte: prima la riga iniziale a profondità zero
			if ( counter == 0 )
				i--;
			// The decrement above runs only while counter is 0, so index 0 is replayed exactly
			// once: i goes 0, then -1, then back to 0 for the real first row.
			counter++;
		}

		zdp.append( ZDP_FOOTER );

		out.println( zdp.toString() );
	}

	/**
	 * The first sample's mode decides the method for the whole dive. In mode 0, PO2 is the active
	 * O2 fraction times depth in ata, so 32% at 4.0 ata gives 1.28, written "1.2800". In other
	 * modes the segment's averaged PO2 for that index is used.
	 */
	public double calcolaCurrentPo2( int index, DiveSegment segment ) {
		if ( segment.getSamples().get( 0 ).getModeOCSCRCCRGauge() == 0 ) {
			double gasos = segment.getSamples().get( index ).getActiveMixO2Percent() / 100.0;
			double depth_ata = segment.getSamples().get( index ).getDepthAta();
			return gasos * depth_ata;
		}
		else
			return segment.getPO2Avg( index );
	}

	/**
	 * Encodes the active mix of one sample. Without helium, 21% gives "1.21", 100% gives "2.10"
	 * and any other value gives "2." plus the percent, such as "2.32". With helium the code is
	 * "6." followed by O2×10 and He×10, so 18/45 gives "6.180450".
	 */
	private String getMix( int index, DiveSegment segment ) {
		String Mix = "";
		if ( segment.getSamples().size() < 2 ) {
			int o2 = segment.getSamples().get( index ).getActiveMixO2Percent();
			int he = segment.getSamples().get( index ).getActiveMixHePercent();
			if ( he == 0 ) {
				if ( o2 == 21 ) {
					Mix = "1." + "21";
				}
				else if ( o2 == 100 ) {
					Mix = "2." + "10";
				}
				else {
					Mix = "2." + o2;
				}
			}
			else {
				Mix = "6." + ( o2 * 10 ) + "" + ( he * 10 );
			}
		}
		else {
			int o2 = segment.getSamples().get( index ).getActiveMixO2Percent();
			int he = segment.getSamples().get( index ).getActiveMixHePercent();
			if ( he == 0 ) {
				if ( o2 == 21 ) {
					Mix = "1." + "21";
				}
				else if ( o2 == 100 ) {
					Mix = "2." + "10";
				}
				else {
					Mix = "2." + o2;
				}
			}
			else {
				Mix = "6." + ( o2 * 10 ) + "" + ( he * 10 );
			}
		}
		return Mix;
	}

	/**
	 * Subtracts the surface pressure, given in mbar, from an absolute pressure in bar and scales
	 * the difference by BAR_TO_MFWG. For example, 2.013 bar with a 1013 mbar surface gives
	 * 10.2018. Values below the surface clamp to 0, so surface samples format as "0.000".
	 */
	public double convertiInMFWG( double pressioneAssolutaInBar, DiveSegment segment ) {
		pressioneAssolutaInBar = pressioneAssolutaInBar - segment.getSegmentHeader().getSurfacePressure() / 1000.0;
		pressioneAssolutaInBar = pressioneAssolutaInBar * BAR_TO_MFWG;
		if ( pressioneAssolutaInBar < 0.0 ) {
			pressioneAssolutaInBar = 0;
		}
		return pressioneAssolutaInBar;
	}

	/**
	 * Writes the diver record: membership number, certification, name, birth date, sex, weight,
	 * height, certification year and level, up to three medical conditions and medications, and a
	 * smoker flag. Level 5 adds a depth field.
	 */
	private void writeZPD( boolean danEurope, PrintStream out, UserInfo userinfo ) {
		StringBuilder zpd = new StringBuilder();

		zpd.append( "ZPD" );
		zpd.append( FIELD_SEPARATOR );
		// A member (value 0) gets the number padded to six digits plus one of two suffixes chosen
		// by getDanOrganizzazione. Everyone else gets "^^^^".
		if ( userinfo.getDanMembro() == 0 ) {
			String dannumerodan = "";
			dannumerodan = userinfo.getDanNumeroDan();
			for ( ; dannumerodan.length() < 6; )
				dannumerodan = "0" + dannumerodan;
			if ( userinfo.getDanOrganizzazione() == 0 )
				zpd.append( dannumerodan + "^^^DSL^SR" );
			else
				zpd.append( dannumerodan + "^^^PDE^SR" );
		}
		else
			zpd.append( "^^^^" );
		zpd.append( FIELD_SEPARATOR );
		zpd.append( "^" );
		zpd.append( FIELD_SEPARATOR );
		zpd.append( userinfo.getBrevettoSeriale().toUpperCase() + "^" + userinfo.getBrevettoAgenziaDidattica().toUpperCase() );
		zpd.append( FIELD_SEPARATOR );
		zpd.append( userinfo.getDanNumeroDan() );
		zpd.append( FIELD_SEPARATOR );
		zpd.append( userinfo.getAnagraficaCognome().toUpperCase() + "^" + userinfo.getAnagraficaNome().toUpperCase() + "^^^^" );
		zpd.append( FIELD_SEPARATOR );
		zpd.append( "^" );
		zpd.append( FIELD_SEPARATOR );
		zpd.append( "" );
		zpd.append( FIELD_SEPARATOR );
		// Re-formats the birth date from dd/MM/yyyy to yyyyMMdd. A value that does not parse is
		// caught silently and leaves the field empty.
		SimpleDateFormat sdf = new SimpleDateFormat( "dd/MM/yyyy" );
		SimpleDateFormat sdf2 = new SimpleDateFormat( "yyyyMMdd" );
		String data = "";
		try {
			data = sdf2.format( sdf.parse( userinfo.getAnagraficaDataNascita() ) );
		}
		catch ( Throwable t ) {
		}
		zpd.append( data );
		zpd.append( FIELD_SEPARATOR );
		zpd.append( "^^" );
		zpd.append( FIELD_SEPARATOR );
		// Sex code 0 is written as "2" and any other value as "1".
		zpd.append( ( ( userinfo.getAnagraficaSesso() == 0 ) ? "2" : "1" ) );
		zpd.append( FIELD_SEPARATOR );
		// Weight and height are written as the raw text entered, each followed by "^2".
		zpd.append( userinfo.getAnagraficaPeso() + "^" + 2 );
		zpd.append( FIELD_SEPARATOR );
		zpd.append( userinfo.getAnagraficaAltezza() + "^" + 2 );
		zpd.append( FIELD_SEPARATOR );
		// The year is the stored index plus 1949, so index 51 becomes 2000. An unset -1 would give
		// 1948, which verify prevents.
		zpd.append( userinfo.getBrevettoAnnoPrimaCertificazioneInt() + 1949 );
		zpd.append( FIELD_SEPARATOR );
		zpd.append( userinfo.getBrevettoLivelloCertifica() );
		zpd.append( FIELD_SEPARATOR );
		zpd.append( "" );
		zpd.append( FIELD_SEPARATOR );
		zpd.append( "" );
		zpd.append( FIELD_SEPARATOR );

		//propone più volte per le patologie, 3 volte
		String medicalConditions = "";
		int counter = 0;
		for ( int i = 1; i < userinfo.getCondizioniMedicheRows().size(); i++ ) {
			if ( userinfo.getCondizioniMedicheRows().get( i ).isPresente() ) {
				counter++;

				if ( counter > 3 )
					break;

				if ( medicalConditions.length() > 0 )
					medicalConditions += "^";

				switch ( i ) {
					// case 0 è niente di significante
					case 0:
						medicalConditions += Messages.getInstance().getProperty( "UserCondizioniMediche.table.nienteDiSignificante" );
						break;
					case 1:
						medicalConditions += Messages.getInstance().getProperty( "UserCondizioniMediche.table.allergia" );
						break;
					case 2:
						medicalConditions += Messages.getInstance().getProperty( "UserCondizioniMediche.table.asma" );
						break;
					case 3:
						medicalConditions += Messages.getInstance().getProperty( "UserCondizioniMediche.table.doloriAlDorso" );
						break;
					case 4:
						medicalConditions += Messages.getInstance().getProperty( "UserCondizioniMediche.table.chirurgiaAllaSchiena" );
						break;
					case 5:
						medicalConditions += Messages.getInstance().getProperty( "UserCondizioniMediche.table.fumatore" );
						break;
					case 6:
						medicalConditions += Messages.getInstance().getProperty( "UserCondizioniMediche.table.diabete" );
						break;
					case 7:
						medicalConditions += Messages.getInstance().getProperty( "UserCondizioniMediche.table.orecchi" );
						break;
					case 8:
						medicalConditions += Messages.getInstance().getProperty( "UserCondizioniMediche.table.chirurgiaOrecchi" );
						break;
					case 9:
						medicalConditions += Messages.getInstance().getProperty( "UserCondizioniMediche.table.influenzaRaffreddore" );
						break;
					case 10:
						medicalConditions += Messages.getInstance().getProperty( "UserCondizioniMediche.table.problemiCuore" );
						break;
					case 11:
						medicalConditions += Messages.getInstance().getProperty( "UserCondizioniMediche.table.doloriGiunture" );
						break;
					case 12:
						medicalConditions += Messages.getInstance().getProperty( "UserCondizioniMediche.table.disordineSistemaNervoso" );
						break;
					case 13:
						medicalConditions += Messages.getInstance().getProperty( "UserCondizioniMediche.table.malattiaVascolare" );
						break;
					case 14:
						medicalConditions += Messages.getInstance().getProperty( "UserCondizioniMediche.table.gravidanza" );
						break;
					case 15:
						medicalConditions += Messages.getInstance().getProperty( "UserCondizioniMediche.table.episodiPDD" );
						break;
					case 16:
						medicalConditions += Messages.getInstance().getProperty( "UserCondizioniMediche.table.problemiPolmonari" );
						break;
					case 17:
						medicalConditions += Messages.getInstance().getProperty( "UserCondizioniMediche.table.malDiMare" );
						break;
				}
			}
		}
		// Pads to exactly two "^": none gives "^^", one gives "A^^", two gives "A^B^" and three
		// gives "A^B^C". At 4 the break has already kept three names.
		if ( ( counter == 0 ) || ( counter == 1 ) ) {
			medicalConditions += "^^";
		}
		else if ( counter == 2 ) {
			medicalConditions += "^";
		}

		zpd.append( medicalConditions.toUpperCase() );
		zpd.append( FIELD_SEPARATOR );

		//propone più volte per i farmaci, 3 volte
		String medications = "";
		// Medications start from row 0 and use the same three-item limit and padding as the
		// conditions above.
		counter = 0;
		for ( int i = 0; i < userinfo.getFarmaciRows().size(); i++ ) {
			if ( userinfo.getFarmaciRows().get( i ).isSino() ) {
				counter++;

				if ( counter > 3 )
					break;

				if ( medications.length() > 0 )
					medications += "^";

				switch ( i ) {
					case 0:
						medications += Messages.getInstance().getProperty( "UserFarmaci.table.allergia" );
						break;
					case 1:
						medications += Messages.getInstance().getProperty( "UserFarmaci.table.antibiotici" );
						break;
					case 2:
						medications += Messages.getInstance().getProperty( "UserFarmaci.table.antiDepressivi" );
						break;
					case 3:
						medications += Messages.getInstance().getProperty( "UserFarmaci.table.antiEpilettici" );
						break;
					case 4:
						medications += Messages.getInstance().getProperty( "UserFarmaci.table.asma" );
						break;
					case 5:
						medications += Messages.getInstance().getProperty( "UserFarmaci.table.contraccettivi" );
						break;
					case 6:
						medications += Messages.getInstance().getProperty( "UserFarmaci.table.pressione" );
						break;
					case 7:
						medications += Messages.getInstance().getProperty( "UserFarmaci.table.decongestionanti" );
						break;
					case 8:
						medications += Messages.getInstance().getProperty( "UserFarmaci.table.diarrea" );
						break;
					case 9:
						medications += Messages.getInstance().getProperty( "UserFarmaci.table.raffreddoreInfluenza" );
						break;
					case 10:
						medications += Messages.getInstance().getProperty( "UserFarmaci.table.cuoreCircolazione" );
						break;
					case 11:
						medications += Messages.getInstance().getProperty( "UserFarmaci.table.insulina" );
						break;
					case 12:
						medications += Messages.getInstance().getProperty( "UserFarmaci.table.diabeticiOrali" );
						break;
					case 13:
						medications += Messages.getInstance().getProperty( "UserFarmaci.table.antidolorifici" );
						break;
				}
			}
		}
		if ( ( counter == 0 ) || ( counter == 1 ) ) {
			medications += "^^";
		}
		else if ( counter == 2 ) {
			medications += "^";
		}

		zpd.append( medications.toUpperCase() );
		zpd.append( FIELD_SEPARATOR );
		// Row 5, the row the switch above labels as smoker, gives "1" when present and "2"
		// otherwise. The list must have at least six rows.
		zpd.append( ( ( userinfo.getCondizioniMedicheRows().get( 5 ).isPresente() == true ) ? "1" : "2" ) );

		zpd.append( FIELD_SEPARATOR );

		if ( danEurope ) {
			// Level 5 adds the stored maximum-depth index plus 4, so index 0 is written as 4.
			int res = userinfo.getBrevettoMassimaProfonditaInt() + 4;
			zpd.append( res );
			zpd.append( FIELD_SEPARATOR );
		}

		out.println( zpd );
	}

	/**
	 * Writes the address record: street, city, province, postal code and country, then two phone
	 * fields and email. Level 5 adds the tax code and empty placeholder fields.
	 */
	private void writeZPA( boolean danEurope, PrintStream out, UserInfo userinfo ) {
		StringBuilder zpa = new StringBuilder();

		zpa.append( "ZPA" );
		zpa.append( FIELD_SEPARATOR );
		zpa.append( userinfo.getAnagraficaIndirizzo().toUpperCase() + "^^" + userinfo.getAnagraficaCitta().toUpperCase() + "^" + userinfo.getAnagraficaProvincia().toUpperCase() + "^" + userinfo.getAnagraficaCap().toUpperCase() + "^" + userinfo.getAnagraficaNazione().toUpperCase() );
		zpa.append( FIELD_SEPARATOR );
		try {
			// Phone 1 drops its first character, puts characters 1–2 in the first part and the
			// rest after "^^". A value shorter than three characters throws, prints a message and
			// leaves the field empty.
			zpa.append( userinfo.getAnagraficaTelefono1().substring( 1, 3 ) + "^^" + userinfo.getAnagraficaTelefono1().substring( 3 ) + "^^" );
		}
		catch ( Throwable t ) {
			System.out.println( "Errore conversione numero telefonico segmento zpa" );
		}
		zpa.append( FIELD_SEPARATOR );
		try {
			// Phone 2 is split into three parts at characters 1–3, 3–7 and 7 onward only when its
			// trimmed length exceeds 7. Otherwise, or on any exception, "^^^^" is written.
			if ( !userinfo.getAnagraficaTelefono2().trim().equals( "" ) && userinfo.getAnagraficaTelefono2().trim().length() > 7 )
				zpa.append( userinfo.getAnagraficaTelefono2().substring( 1, 3 ) + "^" + userinfo.getAnagraficaTelefono2().substring( 3, 7 ) + "^" + userinfo.getAnagraficaTelefono2().substring( 7 ) + "^^" );
			else
				zpa.append( "^^^^" );
		}
		catch ( Throwable t ) {
			zpa.append( "^^^^" );
			System.out.println( "Errore conversione numero telefonico segmento zpa" );
		}
		zpa.append( FIELD_SEPARATOR );
		zpa.append( userinfo.getAnagraficaEmail().toUpperCase() );
		// Two separators in a row leave an empty field after the email.
		zpa.append( FIELD_SEPARATOR );
		zpa.append( FIELD_SEPARATOR );
		zpa.append( "" );
		zpa.append( FIELD_SEPARATOR );
		if ( danEurope ) {
			zpa.append( userinfo.getAnagraficaCodiceFiscale().toUpperCase() );
			zpa.append( FIELD_SEPARATOR );
			zpa.append( "^^^^" );
			zpa.append( FIELD_SEPARATOR );
			zpa.append( "" );
			zpa.append( FIELD_SEPARATOR );
			zpa.append( "" );
			zpa.append( FIELD_SEPARATOR );
		}

		out.println( zpa );
	}

	/**
	 * Writes the level 5 medical answers: base and RO codes, the current time, one field per
	 * medical-condition row, then a field for the free-text "other" condition.
	 */
	private void writeADA( boolean danEurope, PrintStream out, UserInfo userinfo ) {
		StringBuilder ada = new StringBuilder();

		ada.append( "ADA" );
		ada.append( FIELD_SEPARATOR );
		ada.append( userinfo.getDanCodiceBase().toUpperCase() );
		ada.append( FIELD_SEPARATOR );
		ada.append( userinfo.getDanCodiceRO().toUpperCase() );
		ada.append( FIELD_SEPARATOR );
		ada.append( timeFormatter.format( new Date( System.currentTimeMillis() ) ) );
		ada.append( FIELD_SEPARATOR );

		// una risposta per ogni condizione medica: passato^presente^data
		for ( int i = 0; i < userinfo.getCondizioniMedicheRows().size(); i++ ) {
			ada.append( ( userinfo.getCondizioniMedicheRows().get( i ).isPassato() == true ) ? "X" : "" );
			ada.append( "^" );
			ada.append( ( userinfo.getCondizioniMedicheRows().get( i ).isPresente() == true ) ? "X" : "" );
			ada.append( "^" );
			try {
				// Row 0 never gets a date. Other rows copy the date text as entered only when it
				// parses as dd/MM/yyyy, otherwise the slot stays empty.
				if ( i != 0 ) {
					timeParser.parse( userinfo.getCondizioniMedicheRows().get( i ).getData() );
					ada.append( userinfo.getCondizioniMedicheRows().get( i ).getData() );
				}
			}
			catch ( Throwable t ) {
			}
			ada.append( FIELD_SEPARATOR );
		}
		// condizione "altro"
		if ( userinfo.getCondiziniMedicheAltro() != null && ( !userinfo.getCondiziniMedicheAltro().trim().equals( "" ) ) )
			ada.append( "^X^" );
		else
			ada.append( "^^" );
		// The "other" field is "^X^" when the free text is non-blank and "^^" otherwise, keeping
		// three slots.
		ada.append( FIELD_SEPARATOR );
		out.println( ada );
	}

	/**
	 * Writes level 5 dive details: water density, surface pressure, first deco stop depth, sample
	 * count, ballast, mouthpiece type and its first problem, and the diver's height and weight.
	 * The fields in between are left empty.
	 */
	private void writeADD( PrintStream out, int exportSequence, int internalDiveSequence, DiveSegment segment, DiveInfo diveInfo, UserInfo userInfo ) {
		StringBuilder add = new StringBuilder();

		add.append( "ADD" );
		add.append( FIELD_SEPARATOR );
		add.append( exportSequence );
		add.append( FIELD_SEPARATOR );
		add.append( internalDiveSequence );
		add.append( FIELD_SEPARATOR );
		add.append( "" );
		add.append( FIELD_SEPARATOR );
		add.append( "" );
		add.append( FIELD_SEPARATOR );
		add.append( "" );
		add.append( FIELD_SEPARATOR );
		//densità dell'acqua
		if ( diveInfo.getLuogoAcqua() == 0 )
			add.append( "" );
		else if ( diveInfo.getLuogoAcqua() == 1 )
			add.append( "1.000" );
		else
			add.append( "1.026" );
		add.append( FIELD_SEPARATOR );
		NumberFormat nf = NumberFormat.getInstance( Locale.ITALY );
		nf.setMaximumFractionDigits( 3 );
		nf.setMinimumFractionDigits( 3 );
		// Surface pressure in mbar is divided by 1000 and written with three decimals, so 1013
		// becomes "1.013". The decimal comma from the Italian locale is replaced by '.'.
		add.append( nf.format( segment.getSegmentHeader().getSurfacePressure() / 1000.0f ).replace( ",", "." ) );
		add.append( FIELD_SEPARATOR );
		// The first deco stop depth is divided by 10, so 30 is written as "3.000".
		add.append( nf.format( segment.getSegmentHeader().getDecostopDepth1() / 10.0f ).replace( ",", "." ) );
		add.append( FIELD_SEPARATOR );
		add.append( "" );
		add.append( FIELD_SEPARATOR );
		add.append( "" );
		add.append( FIELD_SEPARATOR );
		add.append( segment.getSegmentHeader().getDiveSamples() );
		add.append( FIELD_SEPARATOR );
		add.append( "" );
		add.append( FIELD_SEPARATOR );
		add.append( "" );
		add.append( FIELD_SEPARATOR );
		add.append( "" );
		add.append( FIELD_SEPARATOR );
		add.append( "" );
		add.append( FIELD_SEPARATOR );
		//peso della zavorra
		if ( ( diveInfo.getAttrezzaturaZavorraInt() - 1 ) >= 0 )
			add.append( "" + ( diveInfo.getAttrezzaturaZavorraInt() - 1 ) );
		else
			add.append( "" );
		add.append( FIELD_SEPARATOR );
		add.append( "" );
		add.append( FIELD_SEPARATOR );
		add.append( "" );
		add.append( FIELD_SEPARATOR );
		add.append( "" );
		add.append( FIELD_SEPARATOR );
		add.append( "" );
		add.append( FIELD_SEPARATOR );
		add.append( "" );
		add.append( FIELD_SEPARATOR );
		// Mouthpiece type is written as index plus one, so an unset -1 would be written as 0.
		int tipo = 1 + diveInfo.getAttrezzaturaTipoBoccaglio();
		add.append( tipo );
		add.append( FIELD_SEPARATOR );
		// The first true problem flag, checked in the order 0 to 3, gives 1 to 4. No flag set
		// gives 5.
		tipo = 0;
		if ( diveInfo.isAttrezzaturaProblemaBoccaglio0() ) {
			tipo = 1;
		}
		else if ( diveInfo.isAttrezzaturaProblemaBoccaglio1() ) {
			tipo = 2;
		}
		else if ( diveInfo.isAttrezzaturaProblemaBoccaglio2() ) {
			tipo = 3;
		}
		else if ( diveInfo.isAttrezzaturaProblemaBoccaglio3() ) {
			tipo = 4;
		}
		else {
			tipo = 5;
		}
		add.append( tipo );
		add.append( FIELD_SEPARATOR );
		add.append( "" );
		add.append( FIELD_SEPARATOR );
		add.append( "" );
		add.append( FIELD_SEPARATOR );
		add.append( "" );
		add.append( FIELD_SEPARATOR );
		int cm = -1;
		try {
			// Height and weight must parse as whole numbers. Text such as "72.5" fails, stays -1
			// and leaves the field empty.
			cm = Integer.parseInt( userInfo.getAnagraficaAltezza() );
		}
		catch ( Throwable t ) {
		}
		if ( cm != -1 )
			add.append( cm );
		else
			add.append( "" );
		add.append( FIELD_SEPARATOR );
		int kg = -1;
		try {
			kg = Integer.parseInt( userInfo.getAnagraficaPeso() );
		}
		catch ( Throwable t ) {
		}
		if ( kg != -1 )
			add.append( kg );
		else
			add.append( "" );
		add.append( FIELD_SEPARATOR );

		out.println( add );
	}

	/**
	 * Writes level 5 problem flags: eleven physical-condition flags and their free text, then
	 * equipment flags 1–8, one empty field, flags 9–11 and their free text. Each flag is "1" when
	 * set and empty otherwise.
	 */
	private void writeADP( PrintStream out, int exportSequence, int internalDiveSequence, DiveSegment segment, DiveInfo diveInfo ) {
		StringBuilder adp = new StringBuilder();
		adp.append( "ADP" );
		adp.append( FIELD_SEPARATOR );
		adp.append( exportSequence );
		adp.append( FIELD_SEPARATOR );
		adp.append( internalDiveSequence );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isCondizioneProblemi1() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isCondizioneProblemi2() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isCondizioneProblemi3() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isCondizioneProblemi4() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isCondizioneProblemi5() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isCondizioneProblemi6() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isCondizioneProblemi7() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isCondizioneProblemi8() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isCondizioneProblemi9() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isCondizioneProblemi10() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isCondizioneProblemi11() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		//note immesse dall'utente
		adp.append( diveInfo.getCondizioneProblemiAltro().toUpperCase() );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isAttrezzaturaProblemaAttrezzatura1() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isAttrezzaturaProblemaAttrezzatura2() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isAttrezzaturaProblemaAttrezzatura3() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isAttrezzaturaProblemaAttrezzatura4() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isAttrezzaturaProblemaAttrezzatura5() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isAttrezzaturaProblemaAttrezzatura6() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isAttrezzaturaProblemaAttrezzatura7() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isAttrezzaturaProblemaAttrezzatura8() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isAttrezzaturaProblemaAttrezzatura9() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isAttrezzaturaProblemaAttrezzatura10() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		if ( diveInfo.isAttrezzaturaProblemaAttrezzatura11() )
			adp.append( "1" );
		else
			adp.append( "" );
		adp.append( FIELD_SEPARATOR );
		//note fatte dall'utente
		adp.append( diveInfo.getAttrezzaturaProblemaAttrezzaturaAltro().toUpperCase() );
		adp.append( FIELD_SEPARATOR );

		out.println( adp );
	}

	/**
	 * Writes level 5 medication names from rows 0 to 13 of the medication list, uppercased, one
	 * field each. It relies on the list having at least fourteen rows.
	 */
	private void writeADM( PrintStream out, int exportSequence, int internalDiveSequence, DiveSegment segment, UserInfo userinfo ) {
		StringBuilder adm = new StringBuilder();

		adm.append( "ADM" );
		adm.append( FIELD_SEPARATOR );
		adm.append( exportSequence );
		adm.append( FIELD_SEPARATOR );
		adm.append( internalDiveSequence );
		adm.append( FIELD_SEPARATOR );
		adm.append( userinfo.getFarmaciRows().get( 0 ).getNome().toUpperCase() );
		adm.append( FIELD_SEPARATOR );
		adm.append( userinfo.getFarmaciRows().get( 1 ).getNome().toUpperCase() );
		adm.append( FIELD_SEPARATOR );
		adm.append( userinfo.getFarmaciRows().get( 2 ).getNome().toUpperCase() );
		adm.append( FIELD_SEPARATOR );
		adm.append( userinfo.getFarmaciRows().get( 3 ).getNome().toUpperCase() );
		adm.append( FIELD_SEPARATOR );
		adm.append( userinfo.getFarmaciRows().get( 4 ).getNome().toUpperCase() );
		adm.append( FIELD_SEPARATOR );
		adm.append( userinfo.getFarmaciRows().get( 5 ).getNome().toUpperCase() );
		adm.append( FIELD_SEPARATOR );
		adm.append( userinfo.getFarmaciRows().get( 6 ).getNome().toUpperCase() );
		adm.append( FIELD_SEPARATOR );
		adm.append( userinfo.getFarmaciRows().get( 7 ).getNome().toUpperCase() );
		adm.append( FIELD_SEPARATOR );
		adm.append( userinfo.getFarmaciRows().get( 8 ).getNome().toUpperCase() );
		adm.append( FIELD_SEPARATOR );
		adm.append( userinfo.getFarmaciRows().get( 9 ).getNome().toUpperCase() );
		adm.append( FIELD_SEPARATOR );
		adm.append( userinfo.getFarmaciRows().get( 10 ).getNome().toUpperCase() );
		adm.append( FIELD_SEPARATOR );
		adm.append( userinfo.getFarmaciRows().get( 11 ).getNome().toUpperCase() );
		adm.append( FIELD_SEPARATOR );
		adm.append( userinfo.getFarmaciRows().get( 12 ).getNome().toUpperCase() );
		adm.append( FIELD_SEPARATOR );
		adm.append( userinfo.getFarmaciRows().get( 13 ).getNome().toUpperCase() );
		adm.append( FIELD_SEPARATOR );

		out.println( adm );
	}

	/**
	 * Writes the dive-description record by mapping stored choice indexes to output codes. Index
	 * -1 or any unlisted index matches no case and leaves the field empty. Choices named "other"
	 * append "^N^" and the free text.
	 */
	private void writeZDD( boolean danEurope, PrintStream out, int exportSequence, int internalDiveSequence, DiveSegment segment, DiveInfo diveInfo ) {
		StringBuilder zdd = new StringBuilder();

		zdd.append( "ZDD" );
		zdd.append( FIELD_SEPARATOR );
		zdd.append( exportSequence );
		zdd.append( FIELD_SEPARATOR );
		zdd.append( internalDiveSequence );
		zdd.append( FIELD_SEPARATOR );
		//proposito
		String purpose = "";
		switch ( diveInfo.getTipologiaProposito() ) {
			case 0:
				purpose = "1";
				break;
			case 1:
				purpose = "2";
				break;
			case 2:
				purpose = "4";
				break;
			case 3:
				purpose = "5";
				break;
			case 4:
				purpose = "9" + "^N^" + diveInfo.getTipologiaPropositoAltro();
				break;
		}
		zdd.append( purpose );
		zdd.append( FIELD_SEPARATOR );
		//programma
		String program = "";
		switch ( diveInfo.getTipologiaProgramma() ) {
			case 0:
				program = "1";
				break;
			case 1:
				program = "2";
				break;
			case 2:
				program = "4";
				break;
			case 3:
				program = "8" + "^N^" + diveInfo.getTipologiaProgrammaAltro();
				break;
		}
		zdd.append( program );
		zdd.append( FIELD_SEPARATOR );
		//ambiente
		String enviroment = "";
		switch ( diveInfo.getLuogoAmbiente() ) {
			case 0:
				enviroment = "1";
				break;
			case 1:
				enviroment = "4";
				break;
			case 2:
				enviroment = "7";
				break;
			case 3:
				enviroment = "8";
				break;
		}
		zdd.append( enviroment );
		zdd.append( FIELD_SEPARATOR );
		//posizione
		String platform = "";
		switch ( diveInfo.getLuogoPosizione() ) {
			case 0:
				platform = "1";
				break;
			case 1:
				platform = "3";
				break;
			case 2:
				platform = "4";
				break;
			case 3:
				platform = "5";
				break;
			case 4:
				platform = "9";
				break;
		}
		zdd.append( platform );
		zdd.append( FIELD_SEPARATOR );
		//divePlan
		String divePlan = "";
		// Dive plan indexes 2 and 4 both map to "1", so the output cannot tell them apart.
		switch ( diveInfo.getTipologiaDivePlan() ) {
			case 0:
				divePlan = "3";
				break;
			case 1:
				divePlan = "2";
				break;
			case 2:
				divePlan = "1";
				break;
			case 3:
				divePlan = "4";
				break;
			case 4:
				divePlan = "1";
				break;
		}
		zdd.append( divePlan );
		zdd.append( FIELD_SEPARATOR );
		//diveTable
		String diveTable = "";
		switch ( diveInfo.getTipologiaTabelle() ) {
			case 0:
				diveTable = "1";
				break;
			case 1:
				diveTable = "2";
				break;
			case 2:
				diveTable = "6";
				break;
			case 3:
				diveTable = "3";
				break;
			case 4:
				diveTable = "4";
				break;
			case 5:
				diveTable = "9" + "^N^" + diveInfo.getTipologiaTabelleAltro();
				break;
		}
		zdd.append( diveTable );
		zdd.append( FIELD_SEPARATOR );
		//tipo muta
		String dress = "";
		switch ( diveInfo.getAttrezzaturaTipoMuta() ) {
			case 0:
				dress = "2";
				break;
			case 1:
				dress = "3";
				break;
			case 2:
				dress = "5" + "^N^" + diveInfo.getAttrezzaturaTipoMutaAltro();
				break;
		}
		zdd.append( dress );
		zdd.append( FIELD_SEPARATOR );
		//attrezzatura
		String apparatus = "";
		switch ( diveInfo.getAttrezzaturaAttrezzatura() ) {
			case 0:
				apparatus = "1";
				break;
			case 1:
				apparatus = "2";
				break;
			case 2:
				apparatus = "3";
				break;
		}
		zdd.append( apparatus );
		zdd.append( FIELD_SEPARATOR );
		// Gas source is always "1". Another fixed "1" follows the breathing-gas field.
		String gasSource = "1";
		zdd.append( gasSource );
		zdd.append( FIELD_SEPARATOR );
		//miscela di fondo
		String breathingGas = "";
		// Breathing-gas indexes 0–3 map to 1, 2, 4 and 3. Any other value, including an unset -1,
		// becomes "7".
		if ( diveInfo.getAttrezzaturaMiscelaFondo() == 0 )
			breathingGas = "1";
		else if ( diveInfo.getAttrezzaturaMiscelaFondo() == 1 )
			breathingGas = "2";
		else if ( diveInfo.getAttrezzaturaMiscelaFondo() == 2 )
			breathingGas = "4";
		else if ( diveInfo.getAttrezzaturaMiscelaFondo() == 3 )
			breathingGas = "3";
		else
			breathingGas = "7";

		zdd.append( breathingGas );
		zdd.append( FIELD_SEPARATOR );
		zdd.append( "1" );
		zdd.append( FIELD_SEPARATOR );
		if ( danEurope ) {
			//farmaci, massimo 3
			String medications = "";
			// Flags 1–3 are added unconditionally and flags 4–14 only while fewer than three are
			// listed, so at most three names appear. Each name ends with "^". The fix-ups below
			// leave exactly two "^": three names give "A^B^C", two give "A^B^", one gives "A^^"
			// and none gives "^^".
			int counter = 0;
			if ( diveInfo.isCondizioneFarmaci1() ) {
				medications += Messages.getInstance().getProperty( "UserFarmaci.table.allergia" ) + "^";
				counter++;
			}
			if ( diveInfo.isCondizioneFarmaci2() ) {
				medications += Messages.getInstance().getProperty( "UserFarmaci.table.antibiotici" ) + "^";
				counter++;
			}
			if ( diveInfo.isCondizioneFarmaci3() ) {
				medications += Messages.getInstance().getProperty( "UserFarmaci.table.antiDepressivi" ) + "^";
				counter++;
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci4() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.antiEpilettici" ) + "^";
					counter++;
				}
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci5() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.asma" ) + "^";
					counter++;
				}
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci6() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.contraccettivi" ) + "^";
					counter++;
				}
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci7() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.pressione" ) + "^";
					counter++;
				}
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci8() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.decongestionanti" ) + "^";
					counter++;
				}
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci9() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.diarrea" ) + "^";
					counter++;
				}
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci10() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.raffreddoreInfluenza" ) + "^";
					counter++;
				}
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci11() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.cuoreCircolazione" ) + "^";
					counter++;
				}
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci12() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.insulina" ) + "^";
					counter++;
				}
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci13() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.diabeticiOrali" ) + "^";
					counter++;
				}
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci14() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.antidolorifici" ) + "^";
					counter++;
				}
			}
			if ( counter == 3 ) {
				medications = medications.substring( 0, medications.length() - 1 );
			}
			if ( counter == 1 ) {
				medications += "^";
			}
			if ( counter == 0 ) {
				medications += "^^";
			}

			zdd.append( medications.toUpperCase() );
			zdd.append( FIELD_SEPARATOR );
			// Visibility indexes 0–2 give 11.0, 7.0 and 2.0, and current indexes 0–2 give 0.0, 1.5
			// and 2.5. Any other value leaves the field empty.
			String visibility = "";
			switch ( diveInfo.getLuogoVisibilita() ) {
				case 0:
					visibility = "11.0";
					break;
				case 1:
					visibility = "7.0";
					break;
				case 2:
					visibility = "2.0";
					break;
			}
			zdd.append( visibility );
			zdd.append( FIELD_SEPARATOR );
			String current = "";
			switch ( diveInfo.getLuogoCorrente() ) {
				case 0:
					current = "0.0";
					break;
				case 1:
					current = "1.5";
					break;
				case 2:
					current = "2.5";
					break;
			}
			zdd.append( current );
			zdd.append( FIELD_SEPARATOR );
			out.println( zdd );
		} else {
			// Level 3 writes five empty fields here. Its medication, visibility and current fields
			// go into ZSR instead.
			zdd.append( "" );
			zdd.append( FIELD_SEPARATOR );
			zdd.append( "" );
			zdd.append( FIELD_SEPARATOR );
			zdd.append( "" );
			zdd.append( FIELD_SEPARATOR );
			zdd.append( "" );
			zdd.append( FIELD_SEPARATOR );
			zdd.append( "" );
			zdd.append( FIELD_SEPARATOR );
			out.println( zdd );
		}
	}

	/**
	 * Writes the per-dive symptom and exposure record. Condition choices are written as index plus
	 * one. Level 3 also carries medications, visibility and current here. The first set equipment
	 * and physical problem flags are mapped to codes, and exposure before the dive comes from
	 * danEventInfo.
	 */
	private void writeZSR( boolean danEurope, PrintStream out, int exportSequence, int internalDiveSequence, DiveSegment segment, DiveInfo diveInfo, DanEventInfo danEventInfo ) {
		StringBuilder zsr = new StringBuilder();

		zsr.append( "ZSR" );
		zsr.append( FIELD_SEPARATOR );
		zsr.append( exportSequence );
		zsr.append( FIELD_SEPARATOR );
		zsr.append( internalDiveSequence );
		zsr.append( FIELD_SEPARATOR );
		zsr.append( diveInfo.getCondizioniComeTiSenti() + 1 + "" );
		zsr.append( FIELD_SEPARATOR );
		// Alcohol index 1 is written as "0" and any other value, including unset, as "1".
		zsr.append( ( diveInfo.getCondizioneAlcolici() == 1 ) ? "0" : "1" );
		zsr.append( FIELD_SEPARATOR );
		zsr.append( diveInfo.getCondizioneQuantoEsercizio() + 1 + "" );
		zsr.append( FIELD_SEPARATOR );
		if ( danEurope == false ) {
			//farmaci, massimo 3
			String medications = "";
			int counter = 0;
			if ( diveInfo.isCondizioneFarmaci1() ) {
				medications += Messages.getInstance().getProperty( "UserFarmaci.table.allergia" ) + "^";
				counter++;
			}
			if ( diveInfo.isCondizioneFarmaci2() ) {
				medications += Messages.getInstance().getProperty( "UserFarmaci.table.antibiotici" ) + "^";
				counter++;
			}
			if ( diveInfo.isCondizioneFarmaci3() ) {
				medications += Messages.getInstance().getProperty( "UserFarmaci.table.antiDepressivi" ) + "^";
				counter++;
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci4() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.antiEpilettici" ) + "^";
					counter++;
				}
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci5() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.asma" ) + "^";
					counter++;
				}
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci6() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.contraccettivi" ) + "^";
					counter++;
				}
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci7() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.pressione" ) + "^";
					counter++;
				}
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci8() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.decongestionanti" ) + "^";
					counter++;
				}
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci9() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.diarrea" ) + "^";
					counter++;
				}
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci10() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.raffreddoreInfluenza" ) + "^";
					counter++;
				}
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci11() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.cuoreCircolazione" ) + "^";
					counter++;
				}
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci12() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.insulina" ) + "^";
					counter++;
				}
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci13() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.diabeticiOrali" ) + "^";
					counter++;
				}
			}
			if ( counter < 3 ) {
				if ( diveInfo.isCondizioneFarmaci14() ) {
					medications += Messages.getInstance().getProperty( "UserFarmaci.table.antidolorifici" ) + "^";
					counter++;
				}
			}
			if ( counter == 3 ) {
				medications = medications.substring( 0, medications.length() - 1 );
			}
			if ( counter == 1 ) {
				medications += "^";
			}
			if ( counter == 0 ) {
				medications += "^^";
			}

			zsr.append( medications.toUpperCase() );
			zsr.append( FIELD_SEPARATOR );
			String visibility = "";
			switch ( diveInfo.getLuogoVisibilita() ) {
				case 0:
					visibility = "11.0";
					break;
				case 1:
					visibility = "7.0";
					break;
				case 2:
					visibility = "2.0";
					break;
			}
			zsr.append( visibility );
			zsr.append( FIELD_SEPARATOR );
			String current = "";
			switch ( diveInfo.getLuogoCorrente() ) {
				case 0:
					current = "0.0";
					break;
				case 1:
					current = "1.5";
					break;
				case 2:
					current = "2.5";
					break;
			}
			zsr.append( current );
			zsr.append( FIELD_SEPARATOR );
		}
		zsr.append( diveInfo.getCondizioneCondizioneTermica() + 1 + "" );
		zsr.append( FIELD_SEPARATOR );
		zsr.append( diveInfo.getCondizioneSforzo() + 1 + "" );
		zsr.append( FIELD_SEPARATOR );
		//controllo se l'attrezzatura ha avuto problemi
		String problems = "";
		if ( diveInfo.isAttrezzaturaProblemaAttrezzatura1() ) {
			problems = "10";
		}
		else if ( diveInfo.isAttrezzaturaProblemaAttrezzatura2() ) {
			problems = "1";
		}
		else if ( diveInfo.isAttrezzaturaProblemaAttrezzatura3() ) {
			problems = "2";
		}
		else if ( diveInfo.isAttrezzaturaProblemaAttrezzatura4() ) {
			problems = "7";
		}
		else if ( diveInfo.isAttrezzaturaProblemaAttrezzatura5() ) {
			problems = "3";
		}
		else if ( diveInfo.isAttrezzaturaProblemaAttrezzatura6() ) {
			problems = "4";
		}
		else if ( diveInfo.isAttrezzaturaProblemaAttrezzatura7() ) {
			problems = "5";
		}
		else if ( diveInfo.isAttrezzaturaProblemaAttrezzatura8() ) {
			problems = "6";
		}
		else if ( diveInfo.isAttrezzaturaProblemaAttrezzatura9() ) {
			problems = "8";
		}
		else if ( diveInfo.isAttrezzaturaProblemaAttrezzatura10() ) {
			problems = "9";
		}
		else if ( diveInfo.isAttrezzaturaProblemaAttrezzatura11() ) {
			problems = "9";
		}
		zsr.append( problems );
		zsr.append( FIELD_SEPARATOR );
		//controllo i problemi fisici del sub
		String equipmentMalfunctions = "";
		if ( diveInfo.isCondizioneProblemi1() ) {
			equipmentMalfunctions = "10";
		}
		else if ( diveInfo.isCondizioneProblemi2() ) {
			equipmentMalfunctions = "1";
		}
		else if ( diveInfo.isCondizioneProblemi3() ) {
			equipmentMalfunctions = "2";
		}
		else if ( diveInfo.isCondizioneProblemi4() ) {
			equipmentMalfunctions = "3";
		}
		else if ( diveInfo.isCondizioneProblemi5() ) {
			equipmentMalfunctions = "4";
		}
		else if ( diveInfo.isCondizioneProblemi6() ) {
			equipmentMalfunctions = "5";
		}
		else if ( diveInfo.isCondizioneProblemi7() ) {
			equipmentMalfunctions = "6";
		}
		else if ( diveInfo.isCondizioneProblemi8() ) {
			equipmentMalfunctions = "7";
		}
		else if ( diveInfo.isCondizioneProblemi9() ) {
			equipmentMalfunctions = "8";
		}
		else if ( diveInfo.isCondizioneProblemi10() ) {
			equipmentMalfunctions = "9";
		}
		else if ( diveInfo.isCondizioneProblemi11() ) {
			equipmentMalfunctions = "11";
		}
		else {
			equipmentMalfunctions = "10";
		}
		zsr.append( equipmentMalfunctions );
		zsr.append( FIELD_SEPARATOR );
		zsr.append( "2" );
		zsr.append( FIELD_SEPARATOR );
		zsr.append( "6" );
		zsr.append( FIELD_SEPARATOR );
		zsr.append( "" );
		zsr.append( FIELD_SEPARATOR );
		zsr.append( "" );
		zsr.append( FIELD_SEPARATOR );
		// Written only when the exposure flag is set and the end date is longer than six
		// characters. The hour is zero-padded to two digits and followed by "0000", so hour 7 ends
		// the value with "070000".
		if ( danEventInfo.isEsposizione48Ore() && danEventInfo.getEsposizioneFineData() != null && danEventInfo.getEsposizioneFineData().length() > 6 ) {
			// dd/MM/yyyy -> yyyyMMdd seguito da HH0000
			String data = danEventInfo.getEsposizioneFineData();
			zsr.append( data.substring( 6 ) + data.substring( 3, 5 ) + data.substring( 0, 2 ) + ( ( danEventInfo.getEsposizioneFineOra() < 10 ) ? "0" : "" ) + danEventInfo.getEsposizioneFineOra() + "0000" );
		}
		else
			zsr.append( "" );
		zsr.append( FIELD_SEPARATOR );
		//ore in altitudine
		if ( danEventInfo.isEsposizione48Ore() ) {
			zsr.append( danEventInfo.getAltitudineOre() );
		}
		else
			zsr.append( "" );
		zsr.append( FIELD_SEPARATOR );
		zsr.append( "" );
		zsr.append( FIELD_SEPARATOR );
		zsr.append( "" );
		zsr.append( FIELD_SEPARATOR );
		zsr.append( "" );
		zsr.append( FIELD_SEPARATOR );
		zsr.append( "" );
		zsr.append( FIELD_SEPARATOR );
		zsr.append( "" );
		zsr.append( FIELD_SEPARATOR );

		out.println( zsr );
	}

	/**
	 * Writes the level 5 location record: country, region, province, city, port, latitude,
	 * longitude, altitude and site name, all uppercased, followed by four empty fields.
	 */
	private void writeGPS( PrintStream out, int exportSequence, int internalDiveSequence, DiveSegment segment, DiveInfo diveInfo ) {
		StringBuilder gps = new StringBuilder();

		gps.append( "GPS" );
		gps.append( FIELD_SEPARATOR );
		gps.append( exportSequence );
		gps.append( FIELD_SEPARATOR );
		gps.append( internalDiveSequence );
		gps.append( FIELD_SEPARATOR );
		gps.append( diveInfo.getLuogoNazione().toUpperCase() );
		gps.append( FIELD_SEPARATOR );
		gps.append( diveInfo.getLuogoRegione().toUpperCase() );
		gps.append( FIELD_SEPARATOR );
		gps.append( diveInfo.getLuogoProvincia().toUpperCase() );
		gps.append( FIELD_SEPARATOR );
		gps.append( diveInfo.getLuogoCitta().toUpperCase() );
		gps.append( FIELD_SEPARATOR );
		gps.append( diveInfo.getLuogoPorto().toUpperCase() );
		gps.append( FIELD_SEPARATOR );
		gps.append( diveInfo.getLuogoGPSLat1().toUpperCase() );
		gps.append( FIELD_SEPARATOR );
		gps.append( diveInfo.getLuogoGPSLon1().toUpperCase() );
		gps.append( FIELD_SEPARATOR );
		gps.append( diveInfo.getLuogoAltitudine().toUpperCase() );
		gps.append( FIELD_SEPARATOR );
		gps.append( diveInfo.getLuogoluogoImmersione().toUpperCase() );
		gps.append( FIELD_SEPARATOR );
		gps.append( "" );
		gps.append( FIELD_SEPARATOR );
		gps.append( "" );
		gps.append( FIELD_SEPARATOR );
		gps.append( "" );
		gps.append( FIELD_SEPARATOR );
		gps.append( "" );
		gps.append( FIELD_SEPARATOR );

		out.println( gps );
	}
}
