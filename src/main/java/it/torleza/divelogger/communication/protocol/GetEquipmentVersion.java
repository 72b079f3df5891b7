/*
 * Builds the equipment-version request, writes it to out, and later decodes the reply held in
 * answer into an Equipment. run sends four header bytes and two CRC bytes. The command byte is
 * 0x11 when Controller.userEquipmentSelection lies in the inclusive IX3M range and 0x10 otherwise.
 * analizzaRisultato reads the same static selection to choose which command byte to expect. It
 * also copies the nextCommand set on this object onto the returned model.
 */
package it.torleza.divelogger.communication.protocol;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.Equipment;
import it.torleza.divelogger.model.Modello;

import java.io.IOException;

public class GetEquipmentVersion extends Command {

	// comando successivo, passato al modello restituito
	private Command nextCommand = null;
	
	public GetEquipmentVersion(){
		super();
	}
	
	@Override
	public void run() {
		try {
			final byte[] versionData = new byte[4]; 
			versionData[0]=(byte)0x55; versionData[1]=(byte)0x02; 
			if (Controller.userEquipmentSelection>=Controller.EQUIPMENT_TYPE_IX3M_EASY && Controller.userEquipmentSelection<=Controller.EQUIPMENT_TYPE_IX3M_REB) 
				versionData[2]=(byte)0x11;
			else
				versionData[2]=(byte)0x10;
			
			versionData[3]=(byte)0xED;
			
			// The CRC covers only these four bytes, and messageData repeats them before appending
			// elements 2 and 3 of the converted CRC, so any header change must be made in both
			// arrays.
			byte[] crc = Utility.crcToByteArray(Utility.crc(versionData));
						
			final byte[] messageData = new byte[6]; 
			messageData[0]=(byte)0x55; messageData[1]=(byte)0x02; 
			if (Controller.userEquipmentSelection>=Controller.EQUIPMENT_TYPE_IX3M_EASY && Controller.userEquipmentSelection<=Controller.EQUIPMENT_TYPE_IX3M_REB) 
				messageData[2]=(byte)0x11;
			else
				messageData[2]=(byte)0x10;
			
			messageData[3]=(byte)0xED; messageData[4]=crc[2]; messageData[5]=crc[3];
			  
			out.write(messageData);
		}
		catch (IOException e) {log.error(e);}
		
	}

	@Override
	public Modello analizzaRisultato() {
		Equipment eq = new Equipment();
		
		eq.setGetter(true);
	
		// The frame-start and command checks only log, and parsing goes on whatever those bytes
		// hold.
		if (answer[0]==0x55) log.info("Frame start ok ="+answer[0]);
				
		int payloadLength = answer[1];
		int dataLength = payloadLength -2; // -2 perchè c'è LENGTH e COMMAND_ID che non sono parte dei dati
		log.info("Answer length: "+answer[1]);
		
		if (Controller.userEquipmentSelection>=Controller.EQUIPMENT_TYPE_IX3M_EASY && Controller.userEquipmentSelection<=Controller.EQUIPMENT_TYPE_IX3M_REB) {
			if (answer[2]==0x11) log.info("Command ok ="+answer[2]);}
		else {
			if (answer[2]==0x10) log.info("Command ok ="+answer[2]);
		}
		
			// No ACK byte is checked here, so error is always false and bytes 3 to 12 are always
			// read: equipment type (uint16), then version and serial number (uint32 each).
			eq.setError(false);
			eq.setEquipType(Utility.uint16ToJavaInt(answer[3],answer[4]));
			log.info("Equipment:"+eq.getEquipType());
			eq.setLongVersion(Utility.uint32ToJavaLong(answer[5],answer[6],answer[7],answer[8]));
			long soft_ver = eq.getLongVersion();
			// The version is split by decimal digits: 10203004 gives deco firmware 4, leaving
			// 10203; then patch 3, leaving 102; minor 2, leaving 1; major 1.
			eq.setVersionDecoFw((int)(soft_ver % 1000)); soft_ver = soft_ver/ 1000;
			eq.setVersionPatch((int)(soft_ver % 100)); soft_ver = soft_ver/ 100;
			eq.setVersionMinor((int)(soft_ver % 100)); soft_ver = soft_ver/ 100;
			eq.setVersionMajor((int)soft_ver);
			log.info("SW version:"+eq.getSoftwareString());
			
			eq.setSerialNumber(Utility.uint32ToJavaLong(answer[9],answer[10],answer[11],answer[12]));
		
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
