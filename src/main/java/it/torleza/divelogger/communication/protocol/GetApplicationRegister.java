/*
 * Asks the device for its application register and decodes which optional features are flagged.
 * run() writes one six-byte frame: start 85, length 2, command 17, byte 237, then two CRC bytes
 * over the first four. analizzaRisultato takes the register words from offsets chosen by the
 * static Controller.userEquipmentSelection at parse time and sets one boolean per feature bit. The
 * command given to setNextCommand is put into the result so the caller can go on with it.
 */
package it.torleza.divelogger.communication.protocol;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.ApplicationRegister;
import it.torleza.divelogger.model.Modello;

import java.io.IOException;

public class GetApplicationRegister extends Command {

	private Command nextCommand = null;

	@Override
	public void run() {
		try {

			// Both branches write identical bytes; only the parsing differs by model.
			if (Controller.userEquipmentSelection >= Controller.EQUIPMENT_TYPE_IX3M_EASY
					&& Controller.userEquipmentSelection <= Controller.EQUIPMENT_TYPE_IX3M_REB) {

				byte buf[] = new byte[4];
				buf[0] = 85;
				buf[1] = 2;
				buf[2] = 17;
				buf[3] = (byte) 237;

				// The CRC covers the four header bytes, and its bytes at indices 2 and 3 are
				// appended, the same pair checkCRC compares on replies.
				byte[] crcB = Utility.crcToByteArray(Utility.crc(buf));

				byte buf2[] = new byte[6];
				buf2[0] = 85;
				buf2[1] = 2;
				buf2[2] = 17;
				buf2[3] = (byte) 237;
				buf2[4] = crcB[2];
				buf2[5] = crcB[3];

				out.write(buf2);

			} else {

				byte buf[] = new byte[4];
				buf[0] = 85;
				buf[1] = 2;
				buf[2] = 17;
				buf[3] = (byte) 237;

				byte[] crcB = Utility.crcToByteArray(Utility.crc(buf));

				byte buf2[] = new byte[6];
				buf2[0] = 85;
				buf2[1] = 2;
				buf2[2] = 17;
				buf2[3] = (byte) 237;
				buf2[4] = crcB[2];
				buf2[5] = crcB[3];

				out.write(buf2);

			}

		} catch (IOException e) {
			log.error(e);
		}

	}

	@Override
	public Modello analizzaRisultato() {
		ApplicationRegister eq = new ApplicationRegister();
		eq.setGetter(true);

		if (answer[0] == 85)
			log.info("Frame start ok =" + answer[0]);

		// LENGTH of payload
		int payloadLength = answer[1];
		// Data starts at offset 3, so the ACK byte 6 sits at payloadLength + 1. Because answer[1]
		// is signed, lengths above 127 give a negative index and fall to the NACK branch.
		int dataLength = payloadLength - 2;
		log.info("Answer length: " + answer[1]);

		// The model range is read again here, so if Controller.userEquipmentSelection changes
		// between run() and parsing, different offsets are read.
		if (Controller.userEquipmentSelection >= Controller.EQUIPMENT_TYPE_IX3M_EASY
				&& Controller.userEquipmentSelection <= Controller.EQUIPMENT_TYPE_IX3M_REB) {

			// offset COMMAND
			if (answer[2] == 17)
				log.info("Command ok =" + answer[2]);

			// ACK o NACK
			if (dataLength + 3 >= 0 && dataLength + 3 < answer.length
					&& answer[dataLength + 3] == 6) {
				log.info("Response = ACK");
				eq.setError(false);

				// On these models the two 32-bit words sit at offsets 13..16 and 17..20, ten bytes
				// later than on other models.
				long hardward_ware_upgrade = Utility.uint32ToJavaLong(
						answer[13], answer[14], answer[15], answer[16]);
				log.info("hardward_ware_upgrade:"
						+ Long.toBinaryString(hardward_ware_upgrade));

				long application_register = Utility.uint32ToJavaLong(
						answer[17], answer[18], answer[19], answer[20]);
				log.info("application_register:"
						+ Long.toBinaryString(application_register));

				// Masking keeps bits 0..7, and Long.toBinaryString drops leading zeros, hence the
				// padding below.
				String applicationString = Long
						.toBinaryString(application_register & 0xFF);

				// Only bits 0..7 carry flags. Pads with leading zeros to eight digits so index i
				// is bit 7-i: 0b101 becomes "00000101" and sets Chrono (index 7) and PitchAndRoll
				// (index 5).
				while (applicationString.length() <= 7) {
					applicationString = "0" + applicationString;
				}

				if (applicationString.charAt(7) == '1') {
					eq.setChrono(true);
					log.info("Chrono set to true");
				}
				if (applicationString.charAt(6) == '1') {
					eq.setMixAnalyzer(true);
					log.info("MixAnalyzer set to true");
				}
				if (applicationString.charAt(5) == '1') {
					eq.setPitchAndRoll(true);
					log.info("Pitch set to true");
				}
				if (applicationString.charAt(4) == '1') {
					eq.setMoon(true);
					log.info("Moon set to true");
				}
				if (applicationString.charAt(3) == '1') {
					eq.setMagnetometer(true);
					log.info("Magnetometer set to true");
				}
				// Index 1 is bit 6; indices 0 and 2 (bits 7 and 5) are not examined.
				if (applicationString.charAt(1) == '1') {
					eq.setFitness(true);
					log.info("Fitness set to true");
				}

			} else { // answer nack
				eq.setError(true);
				// The NACK code is the signed byte at offset 3 in decimal, so 0xFF is stored as
				// "-1".
				eq.setErrorCode(answer[3] + "");
				log.info("Response = NACK");
				log.info("NACK code=" + answer[3]);

			}

		} else {

			// offset COMMAND
			if (answer[2] == 17)
				log.info("Command ok =" + answer[2]);

			// ACK o NACK
			if (dataLength + 3 >= 0 && dataLength + 3 < answer.length
					&& answer[dataLength + 3] == 6) {
				log.info("Response = ACK");
				eq.setError(false);

				// Other models place the words right after the command byte, at 3..6 and 7..10.
				long hardward_ware_upgrade = Utility.uint32ToJavaLong(
						answer[3], answer[4], answer[5], answer[6]);
				log.info("hardward_ware_upgrade:"
						+ Long.toBinaryString(hardward_ware_upgrade));

				long application_register = Utility.uint32ToJavaLong(
						answer[7], answer[8], answer[9], answer[10]);
				log.info("application_register:"
						+ Long.toBinaryString(application_register));

				String applicationString = Long
						.toBinaryString(application_register & 0xFF);

				// Same eight-digit padding as the other branch, so index i again maps to bit 7-i.
				while (applicationString.length() <= 7) {
					applicationString = "0" + applicationString;
				}

				if (applicationString.charAt(7) == '1') {
					eq.setChrono(true);
					log.info("Chrono set to true");
				}
				if (applicationString.charAt(6) == '1') {
					eq.setMixAnalyzer(true);
					log.info("MixAnalyzer set to true");
				}
				if (applicationString.charAt(5) == '1') {
					eq.setPitchAndRoll(true);
					log.info("Pitch set to true");
				}
				if (applicationString.charAt(4) == '1') {
					eq.setMoon(true);
					log.info("Moon set to true");
				}
				if (applicationString.charAt(3) == '1') {
					eq.setMagnetometer(true);
					log.info("Magnetometer set to true");
				}
				if (applicationString.charAt(1) == '1') {
					eq.setFitness(true);
					log.info("Fitness set to true");
				}

			} else { // answer nack
				eq.setError(true);
				eq.setErrorCode(answer[3] + "");
				log.info("Response = NACK");
				log.info("NACK code=" + answer[3]);

			}

		}

		// Set on both ACK and NACK results.
		eq.setNextCommand(nextCommand);
		return eq;
	}

	public Command getNextCommand() {
		return nextCommand;
	}

	public void setNextCommand(Command nextCommand) {
		this.nextCommand = nextCommand;
	}

}
