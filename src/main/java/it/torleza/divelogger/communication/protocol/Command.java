/*
 * Base for request/response commands. A subclass writes its request in run(), and inputData
 * collects reply bytes until a whole frame has arrived. analizzaRisultatoWrapper then parses the
 * frame and checks the CRC, and reset() empties the buffer for reuse.
 */
package it.torleza.divelogger.communication.protocol;

import it.torleza.divelogger.model.Modello;

import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class Command implements Runnable {

	public int serialNumber;
	protected static Log log = LogFactory.getLog(Command.class);
	OutputStream out;
	public byte answer[] = new byte[1024];
	public int answerIndex = 0;
	/**
	 * Shared by all instances; each no-argument construction takes the next value as its
	 * serialNumber.
	 */
	public static int commandCounter = 0;

	public Command() {
		serialNumber = commandCounter++;
	}

	public void reset() {
		answer = new byte[1024];
		answerIndex = 0;
	}

	public Command(OutputStream out) {
		this.out = out;
	}

	public abstract void run();

	/**
	 * Returns null when nothing has arrived; otherwise the subclass parses even if the CRC fails,
	 * and the result carries the failure flag.
	 */
	public Modello analizzaRisultatoWrapper() {
		if (answerIndex == 0)
			return null;
		Modello modello = analizzaRisultato();
		modello.setCrcError(!checkCRC());
		return modello;
	}

	public boolean checkCRC() {
		if (answerIndex < 3)
			return false;
		// The last two bytes are the received CRC; when answerIndex is 12, the CRC of bytes 0..9
		// must match answer[10] and answer[11].
		byte[] payload = new byte[answerIndex - 2];
		System.arraycopy(answer, 0, payload, 0, answerIndex - 2);
		byte[] crcB = Utility.crcToByteArray(Utility.crc(payload));

		if (crcB[2] == answer[answerIndex - 2]
				&& crcB[3] == answer[answerIndex - 1]) {
			return true;
		} else {
			return false;
		}
	}

	public abstract Modello analizzaRisultato();

	public void setOut(OutputStream out) {
		this.out = out;
	}

	public OutputStream getOut() {
		return out;
	}

	/************************************************************************
	 * avvisa il comando che sono arrivati dati riguardanti la propria risposta,
	 ***********************************************************************/
	public boolean inputData(byte inputData[], int length) {
		if (length > 0) {
			// Input is always read from the start of inputData. Whatever exceeds the space left in
			// the 1024-byte buffer is dropped.
			int count = Math.min(Math.min(length, inputData.length),
					answer.length - answerIndex);
			if (count > 0) {
				System.arraycopy(inputData, 0, answer, answerIndex, count);
				answerIndex += count;
			}
			if (lunghezzaOk()) {
				return true;
			} else
				return false;
		} else {
			return false;
		}
	}

	/*****************************************************************************
	 * Risponde 'vero' se la lunghezza dei dati ricevuti e' coerente con quella
	 * attesa
	 ****************************************************************************/

	private boolean lunghezzaOk() {
		if (answerIndex < 2)
			return false;
		// A frame is a start byte, a length byte, answer[1] payload bytes and two CRC bytes, so a
		// length of 2 completes at 6 bytes; the mask reads the length as 0..255.
		if ((answer[1] & 0xFF) + 4 <= answerIndex)
			return true;
		return false;
	}
}
