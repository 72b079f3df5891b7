package it.torleza.divelogger.communication.protocol;

import it.torleza.divelogger.model.MixTable;
import it.torleza.divelogger.model.Modello;

import java.io.IOException;

/**
 * Reads the mix table, three bytes per entry.
 */
public class GetMixTable extends Command {

	public GetMixTable(){
	}
	
	@Override
	public void run() {
		try {
			final byte[] fwData = new byte[4];
			fwData[0]=(byte)0x55; fwData[1]=(byte)0x02;  fwData[2]=(byte)0x20; fwData[3]=(byte)0xFF;
			byte[] crc = Utility.crcToByteArray(Utility.crc(fwData));
			final byte[] messageData = new byte[6]; 
			messageData[0]=(byte)0x55; 
			messageData[1]=(byte)0x02; 
			messageData[2]=(byte)0x20; 
			messageData[3]=(byte)0xFF; messageData[4]=crc[2]; messageData[5]=crc[3];
			  
			out.write(messageData);
		}
		catch (IOException e) {
			log.error(e);
		}
		
	}

	@Override
	public Modello analizzaRisultato() {
		MixTable mixTable = new MixTable();
		
		if (answer[0]==0x05) log.info("Frame start ok ="+answer[0]);
				
		int payloadLength = answer[1];
		int dataLength = payloadLength -2; // -2 perchè c'è LENGTH e COMMAND_ID che non sono parte dei dati
		log.info("Answer length: "+answer[1]);
		
		if (answer[2]==0x20) log.info("Command ok ="+answer[2]); 
		
		// The ACK byte follows the data, at dataLength+3. Payload length 20 gives 18 data bytes,
		// with the ACK at answer[21].
		if (answer[dataLength+3]==0x06) {
			log.info("Response = ACK");
			mixTable.setError(false);
			
			// lettura tabella mix
			// i dati vengono restituiti Status, O2%, He%
			int contatore = 0;
			// Each step reads status, O2 and He. 18 data bytes fill six entries, so MixTable must
			// hold at least dataLength/3 mixes.
			for (int i =3 ; i<(dataLength+3); i=i+3) {
				mixTable.getMix(contatore).setStatus(answer[i]);
				mixTable.getMix(contatore).setO2Percent(answer[i+1]);
				mixTable.getMix(contatore).setHePercent(answer[i+2]);
				log.info("Mix Table "+contatore+": status="+answer[i]+" O2="+answer[i+1]+" He="+answer[i+2]);
				contatore++;
			}
		}
		else {
			mixTable.setError(true);
			// On NACK the reason is the first payload byte.
			mixTable.setErrorCode(answer[3]+"");
			log.info("Response = NACK");
			log.info("NACK code="+answer[3]);
		}
		
		return mixTable;
	}
}
