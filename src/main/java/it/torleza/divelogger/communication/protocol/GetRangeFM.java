/*
 * Requests a pair of 16-bit segment bounds from the device and parses the reply into a RangeFM.
 * run writes a six-byte frame whose command byte is 0x78 for the IX3M selection range and 0x98
 * otherwise, followed by two CRC bytes. analizzaRisultato finds the ACK right after the data and
 * then either fills segment start and end or records the NACK code.
 */
package it.torleza.divelogger.communication.protocol;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.Modello;
import it.torleza.divelogger.model.RangeFM;

import java.io.IOException;

public class GetRangeFM extends Command {

	public GetRangeFM(){
	}
	
	@Override
	public void run() {
		try {
			// Byte 1 counts the command byte and the one byte after it. The CRC is taken over
			// these four bytes and appended from elements 2 and 3, so both arrays must stay
			// identical.
			final byte[] fwData = new byte[4]; fwData[0]=(byte)0x55; fwData[1]=(byte)0x02; 
			if (Controller.userEquipmentSelection>=Controller.EQUIPMENT_TYPE_IX3M_EASY && Controller.userEquipmentSelection<=Controller.EQUIPMENT_TYPE_IX3M_REB) 
				fwData[2]=(byte)0x78;
			else
				fwData[2]=(byte)0x98;
			fwData[3]=(byte)0x8D;
			byte[] crc = Utility.crcToByteArray(Utility.crc(fwData));
			final byte[] messageData = new byte[6]; 
			messageData[0]=(byte)0x55; messageData[1]=(byte)0x02;  
			if (Controller.userEquipmentSelection>=Controller.EQUIPMENT_TYPE_IX3M_EASY && Controller.userEquipmentSelection<=Controller.EQUIPMENT_TYPE_IX3M_REB) 
				messageData[2]=(byte)0x78;
			else
				messageData[2]=(byte)0x98;
			messageData[3]=(byte)0x8D; messageData[4]=crc[2]; messageData[5]=crc[3];
			  
			out.write(messageData);
		}
		catch (IOException e) {
			log.error(e);
		}
		
	}

	@Override
	public Modello analizzaRisultato() {
		RangeFM result = new RangeFM();
		result.setGetter(true);
		
		if (answer[0]==0x05) log.info("Frame start ok ="+answer[0]);
				
		int payloadLength = answer[1];
		int dataLength = payloadLength -2; // -2 perchè c'è LENGTH e COMMAND_ID che non sono parte dei dati
		log.info("Answer length: "+answer[1]);
		
		if (Controller.userEquipmentSelection>=Controller.EQUIPMENT_TYPE_IX3M_EASY && Controller.userEquipmentSelection<=Controller.EQUIPMENT_TYPE_IX3M_REB) {
			if (answer[2]==0x78) log.info("Command ok ="+answer[2]); 
		}
		else {
			// The cast is needed because answer holds signed bytes. Without it, 0x98 is the int
			// 152, which no byte can equal. 0x78 above is below 0x80 and needs no cast.
			if (answer[2]==(byte)0x98) log.info("Command ok ="+answer[2]);
		}
		
		// The ACK byte sits right after the data, at dataLength+3.
		if (answer[dataLength+3]==0x06) {
			log.info("Response = ACK");
			result.setError(false);
			// With payload length 6, dataLength is 4, so start is answer[3..4], end is
			// answer[5..6] and the ACK is answer[7].
			result.setSegment_start(Utility.uint16ToJavaInt(answer[3],answer[4]));
			result.setSegment_end(Utility.uint16ToJavaInt(answer[5],answer[6]));
			log.info("Segment start:"+result.getSegment_start());
			log.info("Segment end:"+result.getSegment_end());
		}
		else {
			log.info("Response = NACK");
			result.setError(true);
			// The code is the signed decimal of answer[3], so 0x60 becomes "96" and bytes from
			// 0x80 up appear negative; 0x60 and 0x58 log the same reason.
			result.setErrorCode(answer[3]+"");
			if (answer[3] == 0x60) {
				log.info("Reason: Data not yet ready");
			} else if (answer[3] == 0x58) {
				log.info("Reason: Data not yet ready");
			} else {
				log.info("Reason: "+answer[3]);
			}
		}
		
		return result;
	}

	
	
}
