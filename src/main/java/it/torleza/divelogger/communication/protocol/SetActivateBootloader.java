/*
 * Sends the command that starts the device bootloader and then closes the serial link. The frame
 * is 0x55, length 3, a command byte chosen by equipment selection (0x0a in the EASY..REB range,
 * 0xf8 otherwise), the fixed bytes 0xc9 0x4b and two CRC bytes. SerialController's writer does not
 * wait for a reply to this command and uses its own ActivateBootloader result.
 */
package it.torleza.divelogger.communication.protocol;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.ActivateBootloader;
import it.torleza.divelogger.model.Modello;

import java.io.IOException;

public class SetActivateBootloader extends Command {

	public SetActivateBootloader () {

	}
	@Override
	public void run() {
		try {

			byte [] buf = new byte[5];

			buf[0] = 0x55;

			buf[1] = 0x03;
			if(Controller.userEquipmentSelection >=Controller.EQUIPMENT_TYPE_IX3M_EASY && Controller.userEquipmentSelection <=Controller.EQUIPMENT_TYPE_IX3M_REB) {
				buf[2] = 0x0a;
			}else {
				buf[2] = (byte) 0xf8;
			}
			buf[3] = (byte)0xc9;
			buf[4] = (byte)0x4b;

			byte[] crcB = Utility.crcToByteArray(Utility.crc(buf));
			byte[] buf2 = new byte[7];
			buf2[0] = 0x55;
			buf2[1] = 0x03;

			if(Controller.userEquipmentSelection >=Controller.EQUIPMENT_TYPE_IX3M_EASY && Controller.userEquipmentSelection <=Controller.EQUIPMENT_TYPE_IX3M_REB) {
				buf2[2] = 0x0a;
			}else {
				buf2[2] = (byte) 0xf8;
			}
			buf2[3] = (byte)0xc9;
			buf2[4] = (byte)0x4b;
			buf2[5] = crcB[2];
			buf2[6] = crcB[3];
			
			// Logs the CRC computed over the whole seven-byte frame, CRC bytes included.
			log.info(Integer.toHexString(Utility.crc(buf2)));

			out.write(buf2);
			// Flushing before disconnect makes the frame leave before the streams and port close;
			// disconnect also stops the writer thread, so a new connect is needed afterwards.
			out.flush();
			
			SerialController.getInstance().disconnect();
			
			
		}catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public Modello analizzaRisultato() {
		if(answer[0] == 0x55) {
			log.info("Frame start ok =" +answer[0]);
		}
		
		int payloadLength = answer[1];
		int dataLength = payloadLength-2;

		log.info("Answer length: "+answer[1]);
		if(Controller.userEquipmentSelection >=Controller.EQUIPMENT_TYPE_IX3M_EASY && Controller.userEquipmentSelection <=Controller.EQUIPMENT_TYPE_IX3M_REB) {
			if(answer[2] == 0x0a) {
				log.info("Command ok =" +answer[2]);
			}
		}else {
			if(answer[2] == (byte)0xf8) {
				log.info("Command ok =" +answer[2]);
			}
		}
		
		// The status byte is only logged; the returned ActivateBootloader is the same for ACK and
		// NACK.
		if(answer[3+dataLength] == 6) {
			log.info("Response = ACK");	
		}else {
			log.info("Response = NACK");
		}

		return new ActivateBootloader();
	}


}
