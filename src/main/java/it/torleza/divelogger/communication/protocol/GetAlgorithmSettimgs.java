package it.torleza.divelogger.communication.protocol;

import it.torleza.divelogger.model.AlgorithmSettings;
import it.torleza.divelogger.model.Modello;

import java.io.IOException;

/**
 * Requests the algorithm settings with command byte 64 and reads six fields at offsets 3 to 8.
 */
public class GetAlgorithmSettimgs extends Command {

	@Override
	public void run() {
		try {
			byte buf[] = new byte[4];
			buf[0] = 85;
			buf[1] = 2;
			buf[2] = 64;
			buf[3] = (byte) 255;

			// The CRC covers the four header bytes, and only its bytes 2 and 3 are appended,
			// giving a six-byte frame.
			byte[] crcB = Utility.crcToByteArray(Utility.crc(buf));

			byte buf2[] = new byte[6];
			buf2[0] = 85;
			buf2[1] = 2;
			buf2[2] = 64;
			buf2[3] = (byte) 255;
			buf2[4] = crcB[2];
			buf2[5] = crcB[3];

			out.write(buf2);

		} catch (IOException e) {
			log.error(e);
		}

	}

	@Override
	public Modello analizzaRisultato() {
		AlgorithmSettings as = new AlgorithmSettings();
		// START OF FRAME
		if (answer[0] == 85)
			log.info("Frame start ok =" + answer[0]);
		// LENGTH of payload
		int payloadLength = answer[1];
		// Data starts at offset 3, so the ACK byte 6 is expected at dataLength + 3. Length 8 gives
		// data at 3..8 and ACK at 9. answer[1] is signed, so a length above 127 fails the bounds
		// check and takes the NACK branch.
		int dataLength = payloadLength - 2;
		log.info("Answer length: " + answer[1]);

		// offset COMMAND
		if (answer[2] == 64)
			log.info("Command ok =" + answer[2]);

		// ACK o NACK
		if (dataLength + 3 >= 0 && dataLength + 3 < answer.length
				&& answer[dataLength + 3] == 6) {
			log.info("Response = ACK");
			as.setError(false);
			int i = 3;
			switch (answer[i]) {
			case 0:
				log.info(" Buhlmann");
				break;
			case 1:
				log.info(" VPM");
				break;
			case 2:
				log.info(" VPM+Buhlmann");
				break;

			}

			as.setActiveAlgorithm(Utility.uint8ToJavaInt(answer[i]));

			as.setGfHigh(Utility.uint8ToJavaInt(answer[i + 1]));
			log.info("Buhlmann High:" + as.getGfHigh());
			as.setGfLow(Utility.uint8ToJavaInt(answer[i + 2]));
			log.info("Buhlmann Low:" + as.getGfLow());
			as.setShape(Utility.uint8ToJavaInt(answer[i + 3]));
			log.info("Buhlmann Shape:" + as.getShape());

			as.setR0(Utility.uint8ToJavaInt(answer[i + 4]));
			log.info("VMP r0:" + as.getR0());
			// Stored as a signed byte, unlike the other fields, so values above 127 come out
			// negative.
			as.setBuhlThreshIdx(answer[i + 5]);
			log.info("VMP BUHLMAN Threshold:" + as.getBuhlThreshIdx());

		} else { // answer nack
			as.setError(true);
			// On NACK the code is the byte at offset 3, as a signed decimal string.
			as.setErrorCode(answer[3] + "");
			log.info("Response = NACK");
			log.info("NACK code=" + answer[3]);

		}
		return as;
	}

}
