package it.torleza.divelogger.controller;

public class Conversions {
	public double pressure2height(int pressure) {
	double h0 = 0; // Meereshöhe
	double p0 = 1013.25; // Luftdruck @ Meereshöhe
	double T0 = 288.155; // Temperatur @ Referenzhöhe
	double L = 0.0065; // Temperaturgradient
	double exponent = 0.19029495718363465; // Exponent der barometrischen Höhenformel
	// Barometric height formula with pressure in hPa (mbar). The exp/log pair computes
	// (p/p0)^exponent. 900 gives about 989 m, 1013.25 gives 0, and higher pressures give negative
	// heights.
	double hs = h0 + ((1 - Math.exp((Math.log(pressure / p0) * exponent))) * T0 / L);
	return hs;
	}

	/**
	 * Rounds a positive value to the nearest multiple of 250 (an exact half
	 * rounds down); returns 0 for values not above 0
	 * @param r - value to round
	 * @return the rounded value
	 */
	public static int RoundTo(double r)
	{
		// 374 gives 250, 375 gives 250, 376 gives 500.
		if (r > 0)
		{
			if (((r % 250) > (250 / 2))){
				return (int)(Math.floor(r / 250.0) * 250.0 + 250.0);
			}
			else{
				return (int)(Math.floor(r / 250.0) * 250.0);
			}
		}
		else
		{
		    return 0;
		}
	}
	
	/**
	 * Converts seconds to a string 
	 * @param counter - seconds to format
	 * @return returns a string in the format of 00:00
	 */
	public String getTime(int counter){
		// Expects counter >= 0. Minutes don't wrap into hours: 125 gives "02:05", 3600 gives
		// "60:00".
		int min = counter / 60;
		int sec = counter % 60;
		
		String min_str = "";
		String sec_str = "";
		
		if(min < 10){
			min_str = "0"+min;
		}
		else{
			min_str = new Integer(min).toString();
		}
		
		if(sec < 10){
			sec_str = "0"+sec;
		}
		else {
			sec_str = new Integer(sec).toString();
		}
		
		return min_str+":"+sec_str;
	}
	
	/**
	 * Converts an integer to a 4 digit string filled with zeros
	 * @param nr - dive number which has to be converted
	 * @return returns a leading string of 0 plus the dive number
	 */
	public String getDiveNrAsString(int nr){
		// 7 gives "0007". Numbers of 10000 and up are not cut.
		if(nr < 10){
			return "000"+new Integer(nr).toString();
			}
		else if(nr < 100){
			return "00"+new Integer(nr).toString();
			}
		else if(nr < 1000){
			return "0"+new Integer(nr).toString();
			}
		else{
			return new Integer(nr).toString();
			}
	}
}
