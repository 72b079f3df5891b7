/*
 * Requests dive settings with command 96 and decodes the reply into a DiveSettings object. On ACK
 * it fills the circuit type, two 16-bit values and two safety-stop bytes; on NACK it stores the
 * error code.
 */
package it.torleza.divelogger.communication.protocol;

import it.torleza.divelogger.model.DiveSettings;
import it.torleza.divelogger.model.Modello;

import java.io.IOException;

public class GetDiveSettings extends Command {

	@Override
	public void run() {
		try {
			byte buf[] = new byte[4];
			buf[0] = 85;
			buf[1] = 2;
			buf[2] = 96;
			buf[3] = (byte) 255;

			byte[] crcB = Utility.crcToByteArray(Utility.crc(buf));

			byte buf2[] = new byte[6];
			buf2[0] = 85;
			buf2[1] = 2;
			buf2[2] = 96;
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
		DiveSettings diveSettings = new DiveSettings();
		// START OF FRAME
		if (answer[0] == 85)
			log.info("Frame start ok =" + answer[0]);
		// LENGTH of payload
		int payloadLength = answer[1];
		// In this layout the data spans offsets 3..9, so a complete ACK reply has answer[1] = 9,
		// which gives dataLength 7 and the ACK at answer[10].
		int dataLength = payloadLength - 2;
		log.info("Answer length: " + answer[1]);

		// offset COMMAND
		if (answer[2] == 96)
			log.info("Command ok =" + answer[2]);

		// ACK o NACK
		if (dataLength + 3 >= 0 && dataLength + 3 < answer.length
				&& answer[dataLength + 3] == 6) {
			log.info("Response = ACK");
			diveSettings.setError(false);
			int i = 3;

			// Only 0, 1 and 2 are named in the log; any other value is still stored unchanged
			// below.
			switch (Utility.uint8ToJavaInt(answer[i])) {
			case 0:
				log.info(" OC");
				break;
			case 1:
				log.info(" SCR");
				break;
			case 2:
				log.info(" CCR");
				break;

			}
			diveSettings.setDivingCircuit(Utility.uint8ToJavaInt(answer[i]));

			// Each 16-bit value is built from two consecutive bytes, at 4..5 and at 6..7.
			int setpoint = Utility.uint16ToJavaInt(answer[i + 1], answer[i + 2]);
			log.info("Setpoint:" + setpoint);
			diveSettings.setSetPointMbar(setpoint);

			int maxPPo = Utility.uint16ToJavaInt(answer[i + 3], answer[i + 4]);
			log.info("Max PPO:" + maxPPo);
			diveSettings.setMaxPPO2(maxPPo);

			// safety stop
			diveSettings.setSafetyStop(Utility.uint8ToJavaInt(answer[i + 5]));
			log.info("Safety Stop:" + diveSettings.getSafetyStop());

			// safety stop minimum
			diveSettings
					.setSafetyStopMin(Utility.uint8ToJavaInt(answer[i + 6]));
			log.info("Safety Stop Min:" + diveSettings.getSafetyStopMin());

		} else { // answer nack
			diveSettings.setError(true);
			// The code is answer[3] as signed decimal text.
			diveSettings.setErrorCode(answer[3] + "");
			log.info("Response = NACK");
			log.info("NACK code=" + answer[3]);

		}
		return diveSettings;
	}

}
