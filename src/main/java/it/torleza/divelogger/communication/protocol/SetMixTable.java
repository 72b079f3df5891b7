package it.torleza.divelogger.communication.protocol;

import it.torleza.divelogger.model.MixTable;
import it.torleza.divelogger.model.Modello;

import java.io.IOException;

public class SetMixTable extends Command {

	private MixTable	mixTableObj;

	public SetMixTable ( MixTable mixTableObj ) {
		this.mixTableObj = mixTableObj;
	}

	@Override
	public void run ( ) {

		/*
		 * Befehl 28 + 36 Byte(Mix) (hex)
		 */

		/*
		 * prepare frame for crc calculating without crc
		 */
		int[][] mixtabel = new int[12][3];
		// getSize() must be at most 12, or this throws before anything is sent. Rows not filled go
		// out as zeros.
		for ( int k = 0; k < mixTableObj.getSize ( ); k++ ) {
			mixtabel[k][0] = mixTableObj.getMix ( k ).getStatus ( );
			mixtabel[k][1] = mixTableObj.getMix ( k ).getO2Percent ( );
			mixtabel[k][2] = mixTableObj.getMix ( k ).getHePercent ( );
		}

		try {

			// 4 header bytes + 12 mixes × 3 = 40. The length byte 0x26 is 36 data bytes + 2.
			byte[] buf = new byte[40];
			buf[0] = (byte) 0x55;
			buf[1] = (byte) 0x26;
			buf[2] = (byte) 0x28;
			buf[3] = (byte) 0xFF;

			for ( int k = 0; k < 12; k++ ) {
				// Mix k fills bytes 4 + 3k to 6 + 3k as status, O2 %, He %, so mix 11 ends at byte
				// 39.
				buf[(4 + k * 3)] = (byte) mixtabel[k][0];
				buf[(4 + k * 3) + 1] = (byte) mixtabel[k][1];
				buf[(4 + k * 3) + 2] = (byte) mixtabel[k][2];
			}

			// the 2 low bytes hold the checksum
			byte[] crcB = Utility.crcToByteArray ( Utility.crc ( buf ) );

			/*
			 * prepare frame for sending including crc
			 */
			byte[] buf2 = new byte[42];
			// Must repeat buf byte for byte so the checksum matches.
			buf2[0] = (byte) 0x55;
			buf2[1] = (byte) 0x26;
			buf2[2] = (byte) 0x28;
			buf2[3] = (byte) 0xFF;

			for ( int k = 0; k < 12; k++ ) {
				buf2[(4 + k * 3)] = (byte) mixtabel[k][0];
				buf2[(4 + k * 3) + 1] = (byte) mixtabel[k][1];
				buf2[(4 + k * 3) + 2] = (byte) mixtabel[k][2];
			}

			// The checksum's high byte goes at 40 and its low byte at 41.
			buf2[40] = crcB[2];
			buf2[41] = crcB[3];

			out.write ( buf2 );
		} catch ( IOException e ) {
			log.error ( e );
		}
	}

	@Override
	public Modello analizzaRisultato ( ) {
		MixTable mixTable = new MixTable();
		mixTable.setGetter ( false ); // wether this came from a getter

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
		// The ACK/NACK index is length + 1. The start byte and command code checks only log.
		int dataLength = payloadLength - 2;
		log.info ( "Answer length: " + answer[1] );

		// ------- third byte is command code repeated
		// check command ok
		if ( answer[2] == 40 ) { // 0x28
			log.info ( "Command ok =" + answer[2] );
		}

		/*
		 * Check for ACK and NACK code
		 */
		if ( answer[dataLength + 3] == 6 ) { // ACK
			log.info ( "Response = ACK" );
			mixTable.setError ( false );
		} else {
			log.info ( "Response = NACK" );
			mixTable.setError ( true );
			log.info ( "Response = NACK" );
			log.info ( "NACK code=" + answer[3] );
			mixTable.setErrorCode ( answer[3] + "" );
		}
		return mixTable;
	}
}
