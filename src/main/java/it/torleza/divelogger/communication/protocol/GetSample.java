/*
 * Asks the device for one sample by its id and decodes the reply into a Sample. run sends the id
 * as two bytes after a command byte chosen by Controller.userEquipmentSelection, with the CRC
 * bytes last. analizzaRisultato finds the ACK after the data and then picks one of three byte
 * layouts: the IX3M layout, a 42-byte GF layout, or a VPM layout for any other length. The GF and
 * VPM layouts also depend on the type in Controller.equipment. The helpers at the end wrap
 * Utility's integer conversions so each field read states its width and sign.
 */
package it.torleza.divelogger.communication.protocol;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.Modello;
import it.torleza.divelogger.model.Sample;

import java.io.IOException;

public class GetSample extends Command {

	/**
	 * Sample id sent in the request; only its low 16 bits go on the wire.
	 */
	int id;
	
	public GetSample(int id){
		this.id = id;
	}
	
	@Override
	public void run() {
		try {
			// Byte 1 is 3 here because the command byte is followed by the two id bytes, and the
			// CRC is computed over these five bytes.
			final byte[] fwData = new byte[5]; fwData[0]=(byte)0x55; fwData[1]=(byte)0x03; 
			if (Controller.userEquipmentSelection>=Controller.EQUIPMENT_TYPE_IX3M_EASY && Controller.userEquipmentSelection<=Controller.EQUIPMENT_TYPE_IX3M_REB) 
				fwData[2]=(byte)0x7A;
			else
				fwData[2]=(byte)0xA8;
			
			// The short cast keeps the low 16 bits, so 40000 becomes -25536 with the same bit
			// pattern, while 70000 loses its top bits and is sent as 4464.
			short valore = (short)id;
			fwData[3]=Utility.toByte(valore)[0]; fwData[4]=Utility.toByte(valore)[1];
			
			byte[] crc = Utility.crcToByteArray(Utility.crc(fwData));
						
			// messageData repeats fwData byte for byte and adds elements 2 and 3 of the CRC array,
			// so any header or id change must be made in both places.
			final byte[] messageData = new byte[7]; 
			messageData[0]=(byte)0x55; messageData[1]=(byte)0x03; 
			if (Controller.userEquipmentSelection>=Controller.EQUIPMENT_TYPE_IX3M_EASY && Controller.userEquipmentSelection<=Controller.EQUIPMENT_TYPE_IX3M_REB) 
				messageData[2]=(byte)0x7A;
			else
				messageData[2]=(byte)0xA8;
			
			messageData[3]=Utility.toByte(valore)[0]; messageData[4]=Utility.toByte(valore)[1];
			
			messageData[5]=crc[2]; messageData[6]=crc[3];
			  
			out.write(messageData);
			
		}
		catch (IOException e) {
			log.error(e);
		}
		
	}

	@Override
	public Modello analizzaRisultato() {
		Sample sh = new Sample();
		sh.setGetter(true);
		
		// These checks only log at debug level; a wrong start or command byte does not stop
		// decoding.
		if (answer[0]==0x05) log.debug("Frame start ok ="+answer[0]);
				
		int payloadLength = answer[1];
		int dataLength = payloadLength -2; // -2 perchè c'è LENGTH e COMMAND_ID che non sono parte dei dati
		log.debug("Answer length: "+answer[1]);
		log.debug("Payload length: "+dataLength);
		
		if (Controller.userEquipmentSelection>=Controller.EQUIPMENT_TYPE_IX3M_EASY && Controller.userEquipmentSelection<=Controller.EQUIPMENT_TYPE_IX3M_REB) {
			if (answer[2]==0x7A) log.debug("Command ok ="+answer[2]);
		} 
		else {
			// The cast is needed because 0xA8 as an int is 168 and can never equal a signed byte.
			if (answer[2]==(byte)0xA8) log.debug("Command ok ="+answer[2]);	
		}
		
		// The ACK byte follows the data, at dataLength+3.
		if (answer[dataLength+3] == 0x06) {
			log.debug("Response = ACK");
			
			sh.setError(false);
			int i =3; // primo dato del payload
			// Offsets 0 to 14 are shared by every layout: battery (uint16), runtime (uint32),
			// depth (uint16), temperature (the only signed 16-bit read), four mix percentages and
			// the algorithm byte.
			sh.setVbatCV(getUint16From2Bytes(answer[i+0],answer[i+1]));
			sh.setRuntimeS(getUint32From4Bytes(answer[i+2],answer[i+3],answer[i+4],answer[i+5]));
			sh.setDepthDm(getUint16From2Bytes(answer[i+6],answer[i+7]));
			sh.setTemperatureDc(getInt16From2Bytes(answer[i+8],answer[i+9]));
			sh.setActiveMixO2Percent(getUint8From1Bytes(answer[i+10]));
			sh.setActiveMixHePercent(getUint8From1Bytes(answer[i+11]));
			sh.setSuggestedMixO2Percent(getUint8From1Bytes(answer[i+12]));
			sh.setSuggestedMixHePercent(getUint8From1Bytes(answer[i+13]));
			sh.setActiveAlgorithm(getUint8From1Bytes(answer[i+14]));
			// The IX3M layout reads up to i+46, so the reply needs at least 47 data bytes. It
			// reads no ppO2 sensor fields and fills sixteen tissue groups.
			if (Controller.userEquipmentSelection>=Controller.EQUIPMENT_TYPE_IX3M_EASY && Controller.userEquipmentSelection<=Controller.EQUIPMENT_TYPE_IX3M_REB) {
				sh.setBuhlGfHigh(getUint8From1Bytes(answer[i+15]));
				sh.setBuhlGfLow(getUint8From1Bytes(answer[i+16]));
				sh.setBuhlGfShape(getUint8From1Bytes(answer[i+17]));
				sh.setModeOCSCRCCRGauge(getUint8From1Bytes(answer[i+18]));
				sh.setMaxPPO2OrSetpoing(getUint16From2Bytes(answer[i+19],answer[i+20]));
				sh.setFirstStopDepth(getUint16From2Bytes(answer[i+21],answer[i+22]));
				// NDL or TTS is read as signed 32-bit, unlike the unsigned fields around it, so
				// negative values keep their sign.
				sh.setNDLOrTTS(getInt32From4Bytes(answer[i+23],answer[i+24],answer[i+25],answer[i+26]));
				sh.setOTU(getUint16From2Bytes(answer[i+27],answer[i+28]));
				sh.setCNS(getUint16From2Bytes(answer[i+29],answer[i+30]));
				
					sh.setTissueGroup1Percent(getUint8From1Bytes(answer[i+31]));
					sh.setTissueGroup2Percent(getUint8From1Bytes(answer[i+32]));
					sh.setTissueGroup3Percent(getUint8From1Bytes(answer[i+33]));
					sh.setTissueGroup4Percent(getUint8From1Bytes(answer[i+34]));
					sh.setTissueGroup5Percent(getUint8From1Bytes(answer[i+35]));
					sh.setTissueGroup6Percent(getUint8From1Bytes(answer[i+36]));
					sh.setTissueGroup7Percent(getUint8From1Bytes(answer[i+37]));
					sh.setTissueGroup8Percent(getUint8From1Bytes(answer[i+38]));
					sh.setTissueGroup9Percent(getUint8From1Bytes(answer[i+39]));
					sh.setTissueGroup10Percent(getUint8From1Bytes(answer[i+40]));
					sh.setTissueGroup11Percent(getUint8From1Bytes(answer[i+41]));
					sh.setTissueGroup12Percent(getUint8From1Bytes(answer[i+42]));
					sh.setTissueGroup13Percent(getUint8From1Bytes(answer[i+43]));
					sh.setTissueGroup14Percent(getUint8From1Bytes(answer[i+44]));
					sh.setTissueGroup15Percent(getUint8From1Bytes(answer[i+45]));
					sh.setTissueGroup16Percent(getUint8From1Bytes(answer[i+46]));
				}
				
			else {
				// Con dataLength 42 il payload contiene i parametri GF
				if (dataLength == 42) {
					sh.setBuhlGfHigh(getUint8From1Bytes(answer[i+15]));
					sh.setBuhlGfLow(getUint8From1Bytes(answer[i+16]));
					sh.setBuhlGfShape(getUint8From1Bytes(answer[i+17]));
					
					sh.setModeOCSCRCCRGauge(getUint8From1Bytes(answer[i+18]));
					sh.setMaxPPO2OrSetpoing(getUint16From2Bytes(answer[i+19],answer[i+20]));
					sh.setFirstStopDepth(getUint16From2Bytes(answer[i+21],answer[i+22]));
					sh.setNDLOrTTS(getInt32From4Bytes(answer[i+23],answer[i+24],answer[i+25],answer[i+26]));
					sh.setOTU(getUint16From2Bytes(answer[i+27],answer[i+28]));
					sh.setCNS(getUint16From2Bytes(answer[i+29],answer[i+30]));
					
					// Controller.equipment must already be set. FURYO and ORCA send three 16-bit
					// ppO2 values and five tissue groups; other types send three 8-bit values and
					// eight tissue groups. Both end at offset 41, the last of the 42 data bytes,
					// so the ACK sits at answer[45].
					if (Controller.equipment.getEquipType()==Controller.EQUIPMENT_TYPE_FURYO || Controller.equipment.getEquipType()==Controller.EQUIPMENT_TYPE_ORCA) {
						sh.setPpO2Sensor1(getUint16From2Bytes(answer[i+31],answer[i+32]));
						sh.setPpO2Sensor2(getUint16From2Bytes(answer[i+33],answer[i+34]));
						sh.setPpO2Sensor3(getUint16From2Bytes(answer[i+35],answer[i+36]));
						sh.setTissueGroup1Percent(getUint8From1Bytes(answer[i+37]));
						sh.setTissueGroup2Percent(getUint8From1Bytes(answer[i+38]));
						sh.setTissueGroup3Percent(getUint8From1Bytes(answer[i+39]));
						sh.setTissueGroup4Percent(getUint8From1Bytes(answer[i+40]));
						sh.setTissueGroup5Percent(getUint8From1Bytes(answer[i+41]));
					}
					else {
						sh.setPpO2Sensor1(getUint8From1Bytes(answer[i+31]));
						sh.setPpO2Sensor2(getUint8From1Bytes(answer[i+32]));
						sh.setPpO2Sensor3(getUint8From1Bytes(answer[i+33]));
						sh.setTissueGroup1Percent(getUint8From1Bytes(answer[i+34]));
						sh.setTissueGroup2Percent(getUint8From1Bytes(answer[i+35]));
						sh.setTissueGroup3Percent(getUint8From1Bytes(answer[i+36]));
						sh.setTissueGroup4Percent(getUint8From1Bytes(answer[i+37]));
						sh.setTissueGroup5Percent(getUint8From1Bytes(answer[i+38]));
						sh.setTissueGroup6Percent(getUint8From1Bytes(answer[i+39]));
						sh.setTissueGroup7Percent(getUint8From1Bytes(answer[i+40]));
						sh.setTissueGroup8Percent(getUint8From1Bytes(answer[i+41]));
					}
				}
				// Altrimenti il payload contiene i parametri VPM
				else { 
					// Any length other than 42 lands here. Offset 17 is skipped, and the threshold
					// index is passed as a raw signed byte, so values from 0x80 arrive negative.
					// From offset 18 on the fields mirror the GF layout.
					sh.setVpmR0(getUint8From1Bytes(answer[i+15]));
					sh.setBuhlVpmThreshIdx(answer[i+16]);
					sh.setModeOCSCRCCRGauge(getUint8From1Bytes(answer[i+18]));
					sh.setMaxPPO2OrSetpoing(getUint16From2Bytes(answer[i+19],answer[i+20]));
					sh.setFirstStopDepth(getUint16From2Bytes(answer[i+21],answer[i+22]));
					sh.setNDLOrTTS(getInt32From4Bytes(answer[i+23],answer[i+24],answer[i+25],answer[i+26]));
					sh.setOTU(getUint16From2Bytes(answer[i+27],answer[i+28]));
					sh.setCNS(getUint16From2Bytes(answer[i+29],answer[i+30]));
					
					// Same sensor split as in the GF branch, ending at offset 41.
					if (Controller.equipment.getEquipType()==Controller.EQUIPMENT_TYPE_FURYO || Controller.equipment.getEquipType()==Controller.EQUIPMENT_TYPE_ORCA) {
						sh.setPpO2Sensor1(getUint16From2Bytes(answer[i+31],answer[i+32]));
						sh.setPpO2Sensor2(getUint16From2Bytes(answer[i+33],answer[i+34]));
						sh.setPpO2Sensor3(getUint16From2Bytes(answer[i+35],answer[i+36]));	
						sh.setTissueGroup1Percent(getUint8From1Bytes(answer[i+37]));
						sh.setTissueGroup2Percent(getUint8From1Bytes(answer[i+38]));
						sh.setTissueGroup3Percent(getUint8From1Bytes(answer[i+39]));
						sh.setTissueGroup4Percent(getUint8From1Bytes(answer[i+40]));
						sh.setTissueGroup5Percent(getUint8From1Bytes(answer[i+41]));
					}
					else {
						sh.setPpO2Sensor1(getUint8From1Bytes(answer[i+31]));
						sh.setPpO2Sensor2(getUint8From1Bytes(answer[i+32]));
						sh.setPpO2Sensor3(getUint8From1Bytes(answer[i+33]));
						sh.setTissueGroup1Percent(getUint8From1Bytes(answer[i+34]));
						sh.setTissueGroup2Percent(getUint8From1Bytes(answer[i+35]));
						sh.setTissueGroup3Percent(getUint8From1Bytes(answer[i+36]));
						sh.setTissueGroup4Percent(getUint8From1Bytes(answer[i+37]));
						sh.setTissueGroup5Percent(getUint8From1Bytes(answer[i+38]));
						sh.setTissueGroup6Percent(getUint8From1Bytes(answer[i+39]));
						sh.setTissueGroup7Percent(getUint8From1Bytes(answer[i+40]));
						sh.setTissueGroup8Percent(getUint8From1Bytes(answer[i+41]));
					}
				}
			}
		}
		
		else {
			sh.setError(true);
			// The code is answer[3] as signed decimal; for example, 0x58 gives "88".
			sh.setErrorCode(answer[3]+"");
			log.debug("Response = NACK");
			if (answer[3] == 0x60) {
				log.debug("Reason: Data not yet ready");
			} else if (answer[3] == 0x58) {
				log.debug("Reason: No dive segments on Flash Memory");
			} else {
				// toHexString widens the signed byte first, so 0x98 prints as ffffff98.
				log.debug("Reason: Other reason"+Integer.toHexString(answer[3]));
			}
		}
		
		return sh;
	}
	
	/**
	 * These wrappers delegate to Utility, and the byte order of multi-byte values is whatever
	 * Utility applies.
	 */
	public int getUint8From1Bytes(byte byte1) {
		return Utility.uint8ToJavaInt(byte1);
	}
	
	public int getUint16From2Bytes(byte byte1, byte byte2) {
		return Utility.uint16ToJavaInt(byte1,byte2);
	}
	
	public long getUint32From4Bytes(byte byte1,byte byte2,byte byte3,byte byte4) {
		return Utility.uint32ToJavaLong(byte1,byte2,byte3,byte4);
	}
	
	/**
	 * The signed 32-bit result is widened to long.
	 */
	public long getInt32From4Bytes(byte byte1,byte byte2,byte byte3,byte byte4) {
		return Utility.int32ToJavaInt(byte1,byte2,byte3,byte4);
	}
	
	/**
	 * Signed 16-bit read, used only for temperature.
	 */
	private int getInt16From2Bytes(byte byte1, byte byte2) {
		return Utility.int16ToJavaInt(byte1,byte2);
	}
	
}
