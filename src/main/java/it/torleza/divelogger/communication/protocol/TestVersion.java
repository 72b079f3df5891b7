/*
 * Runs device commands by hand. Each method with a body builds one Command, passes it to a new
 * TwoWaySerialComm and calls connect on the fixed port COM4. Any exception is printed and not
 * rethrown.
 */
package it.torleza.divelogger.communication.protocol;

public class TestVersion {
	
	public static void getVersion(){
		Command command = new GetEquipmentVersion ( );
	    
		TwoWaySerialComm serial;
		try {
			// The command goes to the constructor because connect takes only the port name.
			serial = new TwoWaySerialComm( command);
			serial.connect("COM4");
		} catch (Exception e) {
			// Failures from either the constructor or connect end here, so the caller gets no sign
			// of them.
			e.printStackTrace ( );
		}
	}
	
	public static void getMixTable(){
		Command command = new GetMixTable ( );

		TwoWaySerialComm serial;
		try {
			
			serial = new TwoWaySerialComm( command);
			serial.connect("COM4");
			
		} catch (Exception e) {
			e.printStackTrace ( );
		}
	}
	
	public static void setMixTable(){
		
	}
	
	public static void getAlgorithmSettings(){
		Command command = new GetAlgorithmSettimgs();
		
		TwoWaySerialComm serial;
		try {
			serial = new TwoWaySerialComm( command);
			serial.connect("COM4");
			
		} catch (Exception e) {
			e.printStackTrace ( );
		}
	}
	
	public static void setAlgorithmSettings(){}
	
	public static void getDiveSettings(){
		Command command = new GetDiveSettings();
	    
		TwoWaySerialComm serial;
		try {
			serial = new TwoWaySerialComm( command);
			serial.connect("COM4");
			
		} catch (Exception e) {
			e.printStackTrace ( );
		}
	}
	
	public static void setDiveSettings(){}
	
	public static void setActivateBootloader(){
		Command command = new SetActivateBootloader();
	    
		TwoWaySerialComm serial;
		try {
			
			serial = new TwoWaySerialComm( command);
			serial.connect("COM4");
			
		} catch (Exception e) {
			e.printStackTrace ( );
		}
	}

}
