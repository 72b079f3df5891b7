/*
 * Writes decompression algorithm settings to the device and reports whether it acknowledged them.
 * The twelve-byte frame is 0x55, length 8 (the eight bytes at indexes 2 to 9), command 0x48, a
 * fixed 0xFF, six setting bytes and two CRC bytes computed over the first ten.
 */
package it.torleza.divelogger.communication.protocol;

import it.torleza.divelogger.model.AlgorithmSettings;
import it.torleza.divelogger.model.Modello;

import java.io.IOException;

public class SetAlgorithmSettimgs extends Command {

	private AlgorithmSettings settings;
	
	public SetAlgorithmSettimgs (AlgorithmSettings settings) {
		this.settings = settings;
	}
	@Override
	public void run() {
		try {
			byte [] buf = new byte[10];

			buf[0] = 0x55;
			buf[1] = 0x08;

			buf[2] = 0x48;
			buf[3] = (byte)0xFF;

			// Each setting is narrowed to a byte, keeping only its low eight bits, so 300 would go
			// out as 44.
			buf[4] = (byte) settings.getActiveAlgorithm();
			buf[5] = (byte) settings.getGfHigh();
			buf[6] = (byte) settings.getGfLow();
			buf[7] = (byte) settings.getShape();
			buf[8] = (byte) settings.getR0();
			buf[9] = (byte) settings.getBuhlThreshIdx();

			byte[] crcB = Utility.crcToByteArray(Utility.crc(buf));

			byte[] buf2 = new byte[12];
			buf2[0] = 0x55;
			buf2[1] = 0x08;

			buf2[2] = 0x48;
			buf2[3] = (byte) 0xFF;

			buf2[4] = (byte)settings.getActiveAlgorithm();
			buf2[5] = (byte)settings.getGfHigh();
			buf2[6] = (byte)settings.getGfLow();
			buf2[7] = (byte)settings.getShape();
			buf2[8] = (byte)settings.getR0();
			buf2[9] = (byte)settings.getBuhlThreshIdx();
			buf2[10] = crcB[2];
			buf2[11] = crcB[3];

			out.write(buf2);

		}catch (IOException e) {
			log.error(e);
		}

	}

	@Override
	public Modello analizzaRisultato() {
		
		AlgorithmSettings as = new AlgorithmSettings();
		as.setGetter(false);
		if(answer[0] == 0x55) {
			log.info("Frame start ok =" +answer[0]);
		}
		int payloadLength = answer[1];
		int dataLength = payloadLength-2;


		log.info("Answer length: "+answer[1]);
		if(answer[2] == 0x48) {
			log.info("Command ok =" +answer[2]);
		}
		// The status byte follows the data. With answer[1] = 2 there is no data, the status is
		// answer[3] itself, and the NACK code equals that status byte.
		if(answer[dataLength+3] == 6) {
			log.info("Response = ACK");	
			as.setError(false);
		}else {
			as.setError(true);
			as.setErrorCode(answer[3]+"");
			log.info("Response = NACK");
			log.info("NACK code="+answer[3]);
		}

		return as;
	}

}
