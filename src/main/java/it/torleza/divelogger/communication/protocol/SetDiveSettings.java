package it.torleza.divelogger.communication.protocol;

import it.torleza.divelogger.model.DiveSettings;
import it.torleza.divelogger.model.Modello;

import java.io.IOException;

/**
 * Command um die Einstellungen für den Tauchgang im Gerät abzuspeichern.
 * Folgende Parameter werden mit dem Befehl abgeschickt: DivingCircuit Setpoint
 * (in mbar) MaxPPO2 Safety Stop Time Safety Stop Min/Sec
 */
public class SetDiveSettings extends Command {

	private DiveSettings	diveSettings;

	public SetDiveSettings ( DiveSettings diveSettings ) {
		this.diveSettings = diveSettings;
	}

	@Override
	public void run ( ) {
		try {
			/*
			 * prepare frame for crc calculating without crc
			 */
			byte[] buf = new byte[11];
			// Header: start byte, length (7 data bytes + 2 = 9), command 0x68, then 0xFF. The
			// checksum covers these bytes too.
			buf[0] = (byte) 0x55;
			buf[1] = 9;
			buf[2] = (byte) 0x68;
			buf[3] = (byte) 0xFF;
			buf[4] = (byte) diveSettings.getDivingCircuit();

			// Cut to 16 bits and sent low byte first: 1300 goes out as 0x14, 0x05.
			short valore = (short) diveSettings.getSetPointMbar();
			buf[5] = Utility.toByte ( valore )[0];
			buf[6] = Utility.toByte ( valore )[1];

			short valore2 = (short) diveSettings.getMaxPPO2();
			buf[7] = Utility.toByte ( valore2 )[0];
			buf[8] = Utility.toByte ( valore2 )[1];
			buf[9] = (byte) diveSettings.getSafetyStop();
			buf[10] = (byte) diveSettings.getSafetyStopMin();

			// the 2 low bytes hold the checksum
			byte[] crcB = Utility.crcToByteArray ( Utility.crc ( buf ) );

			/*
			 * prepare frame for sending including crc
			 */
			byte[] buf2 = new byte[13];
			// Bytes 0..10 must equal buf, or the sent checksum won't fit the frame.
			buf2[0] = (byte) 0x55;
			buf2[1] = 9;
			buf2[2] = (byte) 0x68;
			buf2[3] = (byte) 0xFF;
			buf2[4] = (byte) diveSettings.getDivingCircuit();
			buf2[5] = Utility.toByte ( valore )[0];
			buf2[6] = Utility.toByte ( valore )[1];
			buf2[7] = Utility.toByte ( valore2 )[0];
			buf2[8] = Utility.toByte ( valore2 )[1];
			buf2[9] = (byte) diveSettings.getSafetyStop();
			buf2[10] = (byte) diveSettings.getSafetyStopMin();
			// The checksum is sent high byte first, unlike the data fields.
			buf2[11] = crcB[2];
			buf2[12] = crcB[3];

			out.write ( buf2 );
		} catch ( IOException e ) {
			log.error ( e );
		}
	}

	@Override
	public Modello analizzaRisultato ( ) {

		// Only the error flag and code are set. Start byte and command code are only logged and
		// never change the result.
		DiveSettings diveSettings = new DiveSettings();
		diveSettings.setGetter ( false ); // wether this came from a getter

		/*
		 * Response format : 0 0x55 startbyte 1 payload lenght(data bytes + 2) 2
		 * command code 3 data 4 ...data 4+n ACK or NACK 5+n checksum 6+n
		 * checksum
		 */

		// check start byte
		if ( answer[0] == 85 ) { // 0x55
			log.info ( "Frame start ok =" + answer[0] );
		}

		// ------ second byte is the payload length

		int payloadLength = answer[1];
		// The length byte is data bytes + 2, so ACK/NACK sits at index length + 1.
		int dataLength = payloadLength - 2;
		log.info ( "Answer length: " + answer[1] );

		// ------- third byte is command code repeated

		// check command ok
		if ( answer[2] == 104 ) { // 0x68
			log.info ( "Command ok =" + answer[2] );
		}

		/*
		 * Check for ACK and NACK code
		 */
		if ( answer[dataLength + 3] == 6 ) { // ACK
			log.info ( "Response = ACK" );
			diveSettings.setError ( false );
		} else {
			diveSettings.setError ( true );
			// The error code is the byte right after the command code.
			diveSettings.setErrorCode ( answer[3] + "" );
			log.info ( "Response = NACK" );
			log.info ( "NACK code=" + answer[3] );
		}

		return diveSettings;
	}
}
