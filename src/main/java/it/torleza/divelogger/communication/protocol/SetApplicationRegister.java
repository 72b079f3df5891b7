/*
 * Writes the device's application register, a bit mask of enabled features, and reports whether
 * the device acknowledged it. The nine-byte frame is 0x55, length 5, command 0x12, the mask byte,
 * three zero bytes and two CRC bytes computed over the first seven.
 */
package it.torleza.divelogger.communication.protocol;

import it.torleza.divelogger.model.ApplicationRegister;
import it.torleza.divelogger.model.Modello;

import java.io.IOException;

public class SetApplicationRegister extends Command {

	private ApplicationRegister settings;

	public SetApplicationRegister(ApplicationRegister settings) {
		this.settings = settings;
	}

	@Override
	public void run() {
		try {
			byte[] buf = new byte[7];

			buf[0] = 0x55;
			buf[1] = 0x05;

			buf[2] = 0x12;
			// Each enabled flag adds its own bit: chrono 1, mixAnalyzer 2, pitchAndRoll 4, moon 8,
			// magnetometer 16, fitness 64; bits 32 and 128 are never set. Example: chrono, moon
			// and fitness give 1 + 8 + 64 = 73, and the largest sum, 91, fits in a byte.
			byte finale = 0;
			finale += settings.isChrono()?1:0;
			finale += settings.isMixAnalyzer()?2:0;
			finale += settings.isPitchAndRoll()?4:0;
			finale += settings.isMoon()?8:0;
			finale += settings.isMagnetometer()?16:0;
			finale += settings.isFitness()?64:0;
			
			buf[3] = finale;

			buf[4] = 0x00;
			buf[5] = 0x00;
			buf[6] = 0x00;

			byte[] crcB = Utility.crcToByteArray(Utility.crc(buf));

			byte[] buf2 = new byte[9];
			buf2[0] = 0x55;
			buf2[1] = 0x05;

			buf2[2] = 0x12;
			buf2[3] = finale;
			


			buf2[4] = 0x00;
			buf2[5] = 0x00;
			buf2[6] = 0x00;
			buf2[7] = crcB[2];
			buf2[8] = crcB[3];

			out.write(buf2);

		} catch (IOException e) {
			log.error(e);
		}

	}

	@Override
	public Modello analizzaRisultato() {

		ApplicationRegister as = new ApplicationRegister();
		as.setGetter(false);

		if (answer[0] == 0x55) {
			log.info("Frame start ok =" + answer[0]);
		}
		int payloadLength = answer[1];
		int dataLength = payloadLength - 2;

		log.info("Answer length: " + answer[1]);
		if (answer[2] == 0x12) {
			log.info("Command ok application register=" + answer[2]);
		} else {
			log.info("Command not ok =" + answer[2]);
		}
		
		// The status byte sits at dataLength + 3, as in the other commands; on NACK, answer[3]
		// supplies the error code as signed decimal text.
		if (answer[dataLength + 3] == 6) {
			log.info("Response = ACK");
			as.setError(false);
		} else {
			as.setError(true);
			 as.setErrorCode(answer[3] + "");
			log.info("Response = NACK");
			log.info("NACK code=" + answer[3]);
		}

		return as;
	}

}
