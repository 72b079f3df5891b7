package it.torleza.divelogger.communication.protocol;

import gnu.io.CommPort;
import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;

import it.torleza.divelogger.model.Modello;

import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One exchange on its own port, outside SerialController: connect opens the port, runs the
 * command, reads and logs the reply, and closes the port again.
 */
public class TwoWaySerialComm {

	private static Log log = LogFactory.getLog(TwoWaySerialComm.class);

	private Command command;

	public TwoWaySerialComm(Command command) {
		this.command = command;
	}

	public void connect(String portName) throws Exception {
		CommPortIdentifier portIdentifier = CommPortIdentifier.getPortIdentifier(portName);
		if (portIdentifier.isCurrentlyOwned()) {
			log.error("Error: Port is currently in use");
			return;
		}
		CommPort commPort = portIdentifier.open(this.getClass().getName(), 2000);
		if (!(commPort instanceof SerialPort)) {
			commPort.close();
			log.error("Error: Only serial ports can be used.");
			return;
		}
		SerialPort serialPort = (SerialPort) commPort;
		try {
			// 115200 baud, 8 data bits, 1 stop bit, no parity, as in SerialController.
			serialPort.setSerialPortParams(115200, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
			InputStream in = serialPort.getInputStream();

			command.setOut(serialPort.getOutputStream());
			command.reset();
			command.run();

			// Up to 50 empty reads 100 ms apart, until inputData says the reply is complete.
			byte[] buffer = new byte[1024];
			int retryLoop = 0;
			while (retryLoop < 50) {
				int len = in.read(buffer);
				if (len <= 0) {
					Thread.sleep(100);
					retryLoop++;
				} else if (command.inputData(buffer, len)) {
					break;
				}
			}

			// null when no reply byte arrived.
			Modello modello = command.analizzaRisultatoWrapper();
			log.info("Result: " + modello);
		} finally {
			serialPort.close();
		}
	}
}
