/*
 * Requests one dive segment header by number and decodes the device's reply into a SegmentHeader.
 * run builds a seven-byte frame: 0x55, a length byte of 3 (the command byte plus two id bytes), a
 * command byte chosen by Controller.userEquipmentSelection, the two id bytes, then the last two
 * CRC bytes from Utility. SerialController's writer starts run on its own thread, feeds it the
 * reply and asks it for the result. analizzaRisultato reads answer with a layout that also depends
 * on the equipment selection, so the selection must stay the same between sending and decoding.
 */
package it.torleza.divelogger.communication.protocol;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.Modello;
import it.torleza.divelogger.model.SegmentHeader;

import java.io.IOException;

public class GetSegmentHeader extends Command {

	/**
	 * Segment number sent in the request; only its low 16 bits reach the frame, because run
	 * narrows it to short (65537 would be sent as 1).
	 */
	int id = 0;

	public GetSegmentHeader(int id) {
		this.id = id;
	}

	@Override
	public void run() {
		try {

			byte[] buf = new byte[5];

			buf[0] = 0x55;

			buf[1] = 0x03;
			// Selections from EQUIPMENT_TYPE_IX3M_EASY to EQUIPMENT_TYPE_IX3M_REB inclusive use
			// command 0x79; every other selection sends 0xa0, and analizzaRisultato expects 0x98
			// back for those.
			if (Controller.userEquipmentSelection >= Controller.EQUIPMENT_TYPE_IX3M_EASY && Controller.userEquipmentSelection <= Controller.EQUIPMENT_TYPE_IX3M_REB) {
				buf[2] = 0x79;

			} else {
				buf[2] = (byte) 0xa0;
			}

			short valore = (short) id;
			buf[3] = Utility.toByte(valore)[0];
			buf[4] = Utility.toByte(valore)[1];

			// The CRC covers only the five header and id bytes; buf2 repeats those bytes and
			// appends the CRC at indexes 5 and 6.
			byte[] crcB = Utility.crcToByteArray(Utility.crc(buf));

			byte[] buf2 = new byte[7];
			buf2[0] = 0x55;
			buf2[1] = 0x03;
			if (Controller.userEquipmentSelection >= Controller.EQUIPMENT_TYPE_IX3M_EASY && Controller.userEquipmentSelection <= Controller.EQUIPMENT_TYPE_IX3M_REB) {
				buf2[2] = 0x79;

			} else {
				buf2[2] = (byte) 0xa0;
			}

			buf2[3] = Utility.toByte(valore)[0];
			buf2[4] = Utility.toByte(valore)[1];
			buf2[5] = crcB[2];
			buf2[6] = crcB[3];

			out.write(buf2);

		} catch (IOException e) {
			log.error(e);
		}

	}

	@Override
	public Modello analizzaRisultato() {
		// Data bytes start at index 3, after the frame start, the length byte and the command
		// byte.
		int i = 3;
		SegmentHeader sh = new SegmentHeader();
		sh.setGetter(true);
		if (answer[0] == 5) {
			log.info("Frame start ok =" + answer[0]);
		}

		// The length byte counts the command byte, the data and the trailing status byte, so the
		// data is two shorter and the status sits at 3 + dataLength. Example: answer[1] = 49 gives
		// dataLength 47 and status at answer[50], matching the 47 bytes i+0..i+46 read in the
		// first branch; the other branch reads 50 bytes, so it needs answer[1] = 52.
		int payloadLength = answer[1];
		int dataLength = payloadLength - 2;

		log.info("Answer length: " + answer[1]);
		if (Controller.userEquipmentSelection >= Controller.EQUIPMENT_TYPE_IX3M_EASY && Controller.userEquipmentSelection <= Controller.EQUIPMENT_TYPE_IX3M_REB) {
			if (answer[2] == 0x79) {
				log.info("Command ok =" + answer[2]);
			}
		} else {
			if (answer[2] == (byte) 0x98) {
				log.info("Command ok =" + answer[2]);
			}
		}

		// A status of 6 is ACK; anything else is treated as NACK, with the code taken from
		// answer[3].
		if (answer[i + dataLength] == 6) {

			log.info("Response = ACK");
			sh.setError(false);

			if (Controller.userEquipmentSelection >= Controller.EQUIPMENT_TYPE_IX3M_EASY && Controller.userEquipmentSelection <= Controller.EQUIPMENT_TYPE_IX3M_REB) {

				// Offsets are relative to i; multi-byte values are decoded by Utility, so their
				// byte order follows it.
				sh.setActiveUser(answer[i + 0]);
				sh.setDiveSamples(getUint16From2Bytes(answer[i + 1], answer[i + 2]));
				sh.setMonotonicTimeS(getUint32From4Bytes(answer[i + 3], answer[i + 4], answer[i + 5], answer[i + 6]));
				sh.setUTCStartingTimeS(getUint32From4Bytes(answer[i + 7], answer[i + 8], answer[i + 9], answer[i + 10]));
				sh.setSurfacePressure(getUint16From2Bytes(answer[i + 11], answer[i + 12]));
				sh.setLastSurfaceTimeS(getInt32From4Bytes(answer[i + 13], answer[i + 14], answer[i + 15], answer[i + 16]));
				sh.setDesaturationTimeS(getInt32From4Bytes(answer[i + 17], answer[i + 18], answer[i + 19], answer[i + 20]));
				sh.setDepthMax(getUint16From2Bytes(answer[i + 21], answer[i + 22]));

				sh.setDeepStopAlg(getUint8From1Bytes(answer[i + 23]));

				sh.setSafetyStpDepthDm(getUint8From1Bytes(answer[i + 24]));
				sh.setSafetyStopMin(getUint8From1Bytes(answer[i + 25]));
				sh.setDiveMode(getUint8From1Bytes(answer[i + 26]));
				sh.setWater(getUint8From1Bytes(answer[i + 27]));

				sh.setAlarmsGeneral(getUint8From1Bytes(answer[i + 28]));
				sh.setAlarmTime(getUint16From2Bytes(answer[i + 29], answer[i + 30]));
				sh.setAlarmDepth(getUint16From2Bytes(answer[i + 31], answer[i + 32]));

				sh.setBacklightLevel(getUint8From1Bytes(answer[i + 33]));
				sh.setBacklightMode(getUint8From1Bytes(answer[i + 34]));

				sh.setSoftwareVersion(getUint32From4Bytes(answer[i + 35], answer[i + 36], answer[i + 37], answer[i + 38]));
				sh.setDum1(getUint8From1Bytes(answer[i + 39]));
				sh.setDum2(getUint8From1Bytes(answer[i + 40]));
				sh.setDum3(getUint8From1Bytes(answer[i + 41]));
				sh.setDum4(getUint8From1Bytes(answer[i + 42]));
				sh.setDum5(getUint8From1Bytes(answer[i + 43]));
				sh.setDum6(getUint8From1Bytes(answer[i + 44]));
				sh.setDum7(getUint8From1Bytes(answer[i + 45]));
				sh.setDum8(getUint8From1Bytes(answer[i + 46]));
			} else {

				// Other equipment uses a different layout after offset 20: decompression stops,
				// sensor calibration and SCR values take the place of the depth, alarm and
				// backlight-mode fields, and the software version moves to offsets 46 to 49.
				sh.setActiveUser(answer[i + 0]);
				sh.setDiveSamples(getUint16From2Bytes(answer[i + 1], answer[i + 2]));
				sh.setMonotonicTimeS(getUint32From4Bytes(answer[i + 3], answer[i + 4], answer[i + 5], answer[i + 6]));
				sh.setUTCStartingTimeS(getUint32From4Bytes(answer[i + 7], answer[i + 8], answer[i + 9], answer[i + 10]));
				sh.setSurfacePressure(getUint16From2Bytes(answer[i + 11], answer[i + 12]));
				sh.setLastSurfaceTimeS(getInt32From4Bytes(answer[i + 13], answer[i + 14], answer[i + 15], answer[i + 16]));
				sh.setDesaturationTimeS(getInt32From4Bytes(answer[i + 17], answer[i + 18], answer[i + 19], answer[i + 20]));
				sh.setDecostopDepth1(getUint16From2Bytes(answer[i + 21], answer[i + 22]));
				sh.setDecostopDepth2(getUint16From2Bytes(answer[i + 23], answer[i + 24]));
				sh.setDecostopStep1(getUint8From1Bytes(answer[i + 25]));
				sh.setDecostopStep2(getUint8From1Bytes(answer[i + 26]));
				sh.setDecostopStep3(getUint8From1Bytes(answer[i + 27]));

				sh.setCalibSensor1MvX100(getUint16From2Bytes(answer[i + 28], answer[i + 29]));
				sh.setCalibSensor2MvX100(getUint16From2Bytes(answer[i + 30], answer[i + 31]));
				sh.setCalibSensor3MvX100(getUint16From2Bytes(answer[i + 32], answer[i + 33]));

				sh.setSCRGasFlowDlMin(getUint16From2Bytes(answer[i + 34], answer[i + 35]));
				sh.setSCRO2MetabolismDlMin(getUint16From2Bytes(answer[i + 36], answer[i + 37]));
				sh.setSCR1stgBalanced(getUint8From1Bytes(answer[i + 38]));
				sh.setSCRMeanPressure(getUint8From1Bytes(answer[i + 39]));
				sh.setSafetyStopMin(getUint8From1Bytes(answer[i + 40]));

				sh.setBacklightOnVal(getUint8From1Bytes(answer[i + 41]));
				sh.setBacklightOffVal(getUint8From1Bytes(answer[i + 42]));
				sh.setBacklightOntimeSec(getUint8From1Bytes(answer[i + 43]));
				sh.setMainContrastVal(getUint8From1Bytes(answer[i + 44]));
				sh.setHudContrastVal(getUint8From1Bytes(answer[i + 45]));

				sh.setSoftwareVersion(getUint32From4Bytes(answer[i + 46], answer[i + 47], answer[i + 48], answer[i + 49]));
			}

		} else {
			sh.setError(true);
			// The code is the decimal text of the signed byte, so 0x60 becomes "96".
			// SerialController resends a SegmentHeader error unless this text is "95", so "Data
			// not yet ready" and "No dive segments" replies are retried.
			sh.setErrorCode(answer[3] + "");
			log.debug("Response = NACK");
			if (answer[3] == 0x60) {
				log.debug("Reason: Data not yet ready");
			} else if (answer[3] == 0x58) {
				log.debug("Reason: No dive segments on Flash Memory");
			} else {
				log.debug("Reason: Other reason" + answer[3]);
			}
		}

		return sh;
	}

	public int getUint8From1Bytes(byte byte1) {
		return Utility.uint8ToJavaInt(byte1);
	}

	public int getUint16From2Bytes(byte byte1, byte byte2) {
		return Utility.uint16ToJavaInt(byte1, byte2);
	}

	public long getUint32From4Bytes(byte byte1, byte byte2, byte byte3, byte byte4) {
		return Utility.uint32ToJavaLong(byte1, byte2, byte3, byte4);
	}

	public long getInt32From4Bytes(byte byte1, byte byte2, byte byte3, byte byte4) {
		return Utility.int32ToJavaInt(byte1, byte2, byte3, byte4);
	}

}
