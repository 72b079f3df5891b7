/*
 * Drives a serial link to the device and runs protocol commands one at a time. connect opens the
 * named port at 115200 baud, 8 data bits, one stop bit and no parity, and starts a SerialWriter
 * thread. addCommand appends to a shared list under a fair lock and signals the writer, which
 * takes commands in arrival order. The writer sends each command, collects and analyses the reply,
 * resends on failure and hands the result to Controller.updateGraphics. All state is static and
 * shared with the writer, and getInstance must run first because only it creates the condition.
 */
package it.torleza.divelogger.communication.protocol;

import gnu.io.CommPort;
import gnu.io.CommPortIdentifier;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.ActivateBootloader;
import it.torleza.divelogger.model.Modello;
import it.torleza.divelogger.model.SegmentHeader;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SerialController {

	private static Log log = LogFactory.getLog(SerialController.class);

	private static boolean connected = false;

	private static String selectedPort = "COM4";
	private static InputStream inputStream;
	private static OutputStream outputStream;
	private static SerialWriter writer;
	private static SerialController instance;

	/**
	 * Fair lock guarding commands; the condition made from it is how the writer sleeps while the
	 * list is empty.
	 */
	private static Lock lock = new ReentrantLock(true);
	private static Condition condition;
	private static ArrayList<Command> commands = new ArrayList<>();
	private static SerialPort serialPort;

	private SerialController() {

	}

	public static SerialController getInstance() {
		if (instance == null) {
			instance = new SerialController();
			condition = lock.newCondition();
		}
		return instance;
	}

	public static void listPorts() {
		java.util.Enumeration<CommPortIdentifier> portEnum = CommPortIdentifier.getPortIdentifiers();
		while (portEnum.hasMoreElements()) {
			CommPortIdentifier portIdentifier = portEnum.nextElement();
			log.info(portIdentifier.getName() + " - " + getPortTypeName(portIdentifier.getPortType()));
		}
	}

	private static String getPortTypeName(int portType) {
		switch (portType) {
		case CommPortIdentifier.PORT_I2C:
			return "I2C";
		case CommPortIdentifier.PORT_PARALLEL:
			return "Parallel";
		case CommPortIdentifier.PORT_RAW:
			return "Raw";
		case CommPortIdentifier.PORT_RS485:
			return "RS485";
		case CommPortIdentifier.PORT_SERIAL:
			return "Serial";
		default:
			return "unknown type";
		}
	}

	/**
	 * A serial port counts as available only if it can be opened within 50 ms and closed again;
	 * owned ports are logged and skipped, and other port types fall through the switch untouched.
	 */
	public ArrayList<String> getAvailableSerialPorts() {
		ArrayList<String> availablePorts = new ArrayList<String>();
		Enumeration thePorts = CommPortIdentifier.getPortIdentifiers();
		while (thePorts.hasMoreElements()) {
			CommPortIdentifier com = (CommPortIdentifier) thePorts.nextElement();
			switch (com.getPortType()) {
			case CommPortIdentifier.PORT_SERIAL:
				try {
					CommPort thePort = com.open("CommUtil", 50);
					thePort.close();
					availablePorts.add(com.getName());
					log.info("Available Port " + thePort.getName());
				} catch (PortInUseException e) {
					log.info("Port, " + com.getName() + ", is in use.");
				} catch (Exception e) {
					log.error(e);
				}

				break;
			}
		}
		return availablePorts;
	}

	public boolean connect(String portName) throws Exception {

		CommPortIdentifier portIdentifier = CommPortIdentifier.getPortIdentifier(portName);
		// An already-owned port returns false without being opened; otherwise open waits up to
		// 2000 ms for ownership.
		if (portIdentifier.isCurrentlyOwned()) {
			log.error("Error: Port is currently in use");
			return false;
		} else {
			CommPort commPort = portIdentifier.open(this.getClass().getName(), 2000);

			if (commPort instanceof SerialPort) {
				serialPort = (SerialPort) commPort;
				serialPort.setSerialPortParams(115200, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE); 
				// read() returns 0 after 100 ms without data, as the writer's retry loop expects.
				serialPort.enableReceiveTimeout(100);

				inputStream = serialPort.getInputStream();
				outputStream = serialPort.getOutputStream();

				writer = new SerialWriter();
				new Thread(writer).start();

				log.info("SerialController launched");
				connected = true;
				return true;

			} else {
				connected = false;
				log.error("Error: Only serial ports can be used.");

				return false;
			}
		}
	}

	public void disconnect() {
		try {
			lock.lock();
			try {
				// Stops the writer, waking it if it is waiting for commands.
				writer.running = false;
				condition.signalAll();
			} finally {
				lock.unlock();
			}

			inputStream.close();
			outputStream.close();
			serialPort.close();
			connected = false;
		} catch (Throwable ex) {
			log.error(ex);
			connected = false;
		}
	}

	/**
	 * The signal wakes the writer if it is waiting on an empty list.
	 */
	public void addCommand(Command command) {
		lock.lock();
		try {
			commands.add(command);
			condition.signalAll();
		} finally {
			lock.unlock();
		}
	}

	public static class SerialWriter implements Runnable {

		/**
		 * Cleared only by disconnect, which holds the lock and signals, so a waiting writer wakes
		 * and leaves at the check after the wait.
		 */
		private boolean running = true;

		public void run() {
			try {
				Modello modello = null;
				while (running) {
					try {
						lock.lock();
						try {
							// The wait happens only when the list is empty; a command added before
							// the writer takes the lock is picked up without waiting.
							if (commands.isEmpty()) {
								condition.await();
							}
						} catch (InterruptedException ex) {
							log.error("Error in await condition!", ex);
						}
					} catch (Throwable t) {
						log.error("Error lockin condition!", t);
					} finally {
						lock.unlock();
					}
					if (!running) {
						break;
					}
					byte[] buffer = new byte[1024];
					int len = -1;
					int retryLoop = 0;
					try {
						Command command = null;

						try {
							lock.lock();
							// Removal happens under the lock because addCommand may append at the
							// same time; the command receives the port's output stream before it
							// runs.
							if (commands.size() > 0) {
								command = commands.remove(0);

								command.setOut(outputStream);

							}
						} catch (Throwable e) {
							log.error("Error in executing command", e);
						} finally {
							lock.unlock();
						}
						if (command != null) {

							int retryResend = 0;
							modello = null;
							// Each pass is one send attempt. retryResend counts resends, and
							// reaching 30 leaves modello null, which is still passed to
							// Controller.updateGraphics.
							while (true) {
								modello = null;
								// after 30 resends give up and report no result
								if (retryResend == 30) {
									break;
								}

								// drain any stale bytes before sending
								while (inputStream.available() != 0) {
									len = inputStream.read(buffer);

									if (len == 0) {
										break;
									}
									Thread.sleep(100);
								}


								// The command is reset before every attempt and then run on a new
								// thread, which writes the frame while this thread reads the
								// reply.
								command.reset();
								retryLoop = 0;
								new Thread(command).start();

								// The bootloader command disconnects the port itself, so no reply
								// is read; a fresh ActivateBootloader with no error serves as the
								// result.
								if (command instanceof SetActivateBootloader) {
									modello = new ActivateBootloader();
									modello.setError(false);
									break;
								}

								
								// Up to 50 empty reads 100 ms apart are allowed per send. inputData returns
								// true once the whole reply has arrived.
								while (true) {
									// retryLoop grows only on empty reads and is not reset when
									// data arrives, so the limit of 50 covers the whole attempt.
									// With the 100 ms receive timeout plus the 100 ms sleep, that
									// comes to roughly ten seconds.
									len = inputStream.read(buffer);
									if (retryLoop >= 50) {
										break;
									}
									if (len == 0) {
										Thread.sleep(100);
										retryLoop++;
										continue;
									} else {
										if (command.inputData(buffer, len)) {
											break;
										}
									}

								}

								modello = command.analizzaRisultatoWrapper();

								// A CRC error always triggers a resend after 100 ms. Otherwise the
								// attempt ends on a null result, a result without error, or a
								// SegmentHeader whose error code is "95"; any other error is
								// resent after 50 ms for GetSample and after 100 ms for the rest.
								if (modello != null && modello.isCrcError()) {
									retryResend++;
									Thread.sleep(100);
								} else {
									if (modello == null || (!modello.isError() || ((modello instanceof SegmentHeader
											&& modello.isError() && (modello
											.getErrorCode().equals(String.valueOf(95))))))) {
										break;
									} else {
										retryResend++;
										if (command instanceof GetSample) {
											Thread.sleep(50);
										} else {
											Thread.sleep(100);
										}
									}
								}

							}

							Controller.updateGraphics(modello);

							try {
								lock.lock();
								if (commands.size() > 0) {

								}
							} catch (Throwable e) {
								log.error("Error in executing command", e);
							} finally {
								lock.unlock();
							}
						}

					} catch (Throwable e) {
						// A failure in one command is logged, and the loop moves on to the next
						// command.
						log.error("Error in executing command", e);
					}
				}
			} catch (Throwable e) {
				log.error("General error", e);
			}
		}
	}

	public boolean isConnected() {
		return connected;
	}

}
