/*
 * Holds one dive's header and ordered samples, and derives summary figures from them. Samples are
 * added through addSample or setSamples. initialize() then reads them, together with the static
 * Controller.startDate and Controller.newVersion, to fill in the date, mode, duration, depths,
 * temperatures, speeds, gas-mix changes and average max PPO2. Those derived fields feed
 * getDanInfo. toXML works from the raw header and samples instead. initialize() does not reset
 * mixes or avgMaxPpo2, so a second call appends to the list and adds onto the earlier sum.
 */
package it.torleza.divelogger.model;

import it.torleza.divelogger.controller.Controller;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DiveSegment {

	public static final String LINE_SEPARATOR = "\n";
	
	private int id;

	private SegmentHeader segmentHeader;
	
	private ArrayList<Sample> samples = new  ArrayList<Sample>();

	/**
	 * Effettivo equipment in uso
	 */
	private int equipmentId = 0;
	
	/**
	 * Starts at 1 rather than 0. Nothing in this class reads it; it only changes through the
	 * setter.
	 */
	private int currentSample = 1;
	
	private boolean ready = false;

	/**
	 * In String dd/MM/yyyy HH:mm
	 */
	private String diveDate;
	private double maxDepth;
	private int  tempFondale;
	private int diveHours;
	private int diveMinutes;
	private int diveSeconds;
	private String diveMode;
	private double avgDepth;
	private int avgTemp;
	private int height;
	private double avgMaxPpo2;
	/**
	 * Each entry is a String[5]: time label, mix label, depth label, O2 percent, He percent.
	 * initialize() adds an entry whenever the O2/He pair changes.
	 */
	private ArrayList<String[]> mixes = new ArrayList<String[]>();
	private int equipmentType = 0;
	private double maxSpeed = 0;
	private double minSpeed = 0;
	private long surftime = 0;

	/**
	 * Averages the three sensor readings after dividing each by 100. For example, readings of 120,
	 * 130 and 140 give (1.2 + 1.3 + 1.4) / 3 = 1.3. An index outside the sample list throws.
	 */
	public double getPO2Avg(int i){
		double po2avg=0;
		po2avg+=samples.get(i).getPpO2Sensor1()/(double)100;
		po2avg+=samples.get(i).getPpO2Sensor2()/(double)100;
		po2avg+=samples.get(i).getPpO2Sensor3()/(double)100;
		po2avg=po2avg/3;
		return po2avg;
	}
	
	/**
	 * The search starts at 0, so an empty list, or one with no positive value, returns 0.
	 */
	public long getMaxPressureInMbarFromSegment() {
		long maxPressure = 0;
		for (int i = 0; i < samples.size(); i++) {
			if (samples.get(i).getDepthMbar() > maxPressure)
				maxPressure = samples.get(i).getDepthMbar();
		}
		return maxPressure;
	}

	/**
	 * The search starts at 100, so an empty or null list returns 100. Each reading in tenths of a
	 * degree is halved into degrees and truncated toward zero when stored: 235 becomes 23, and -15
	 * becomes -1.
	 */
	public int getMinTemperature() {
		long temp = 100;
		if (samples != null) {
			for (int i = 0; i < samples.size(); i++) {
				if (samples.get(i).getTemperatureDc() / 10.0 < temp)
					temp = (long) (samples.get(i).getTemperatureDc() / 10.0);
			}
		}
		return (int) temp;
	}

	/**
	 * Counts each sample as five seconds, so 120 samples give 600.
	 */
	public long getDiveTime() {
		if (samples != null) {
			return samples.size() * 5;
		}
		return 0;
	}

	/**
	 * @param durataImmersioneSecondi
	 * @return minuti, ore e secondi
	 */
	 public int[] getRuntime(long durataImmersioneSecondi) {
	    // Returns {minutes past the hour, hours, seconds}. For example, 3725 s gives 62 total
	    // minutes, then 62 % 60 = 2 minutes, 62 / 60 = 1 hour and 3725 % 60 = 5 seconds, so the
	    // result is {2, 1, 5}.
	    int[] res = new int[3];
		int duration = (int) Math.floor(durataImmersioneSecondi / (double) 60);
		int totalMinutes = duration;
		duration %= 60;
		res[2] = (int)(durataImmersioneSecondi % (double)60);
		
		res[1] = (int) Math.floor(totalMinutes / 60);
		
		res[0] = duration;
		
		return res;

	}

	/**
	 * Needs at least one sample: get(0) below throws on an empty list, and the averages divide by
	 * the sample count. The lock covers only this method; the getters and setters are not
	 * synchronized.
	 */
	public synchronized void initialize() {
			long somma = 0, sommaTemp = 0;
			// Acts as a starting sentinel: any depthDm above -1000 replaces it in the loop. The
			// final value is negated and divided by ten, so a largest value of 250 is stored as
			// -25.0.
			setMaxDepth(-1000);
			// Calcolo data immersione
			Date data = new Date(Controller.startDate.getTime()
					+ getSegmentHeader().getUTCStartingTimeS() * 1000L);
			SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			setDiveDate(f.format(data));

			// modalità immersione
			setDiveMode("OC");
			// Mode defaults to OC and switches to FREE only when the first sample's mode value is
			// 4. Later samples are ignored.
			if (getSamples() != null && getSamples().size() > 0)
				if(getSamples().get(0).getModeOCSCRCCRGauge() == 4)
					setDiveMode("FREE");
			
			// Calcolo durata immersione in minuti e ore e seconds
			int[] runtimes = null;
			// When newVersion is set, the duration comes from the last sample's recorded runtime.
			// Otherwise it is assumed to be five seconds per sample.
			if(Controller.newVersion) {
				long durataImmersioneSecondi = 0;
				if(getSamples().size() > 0)
					durataImmersioneSecondi= getSamples().get(getSamples().size() - 1).getRuntimeS();
				runtimes = getRuntime(durataImmersioneSecondi);
			}
			else {
				runtimes = getRuntime(getSamples().size() * 5);			
			}

			setDiveMinutes(runtimes[0]);
			setDiveHours(runtimes[1]);
			setDiveSeconds(runtimes[2]);

			// The first mix entry is built from sample 0, so the comparison at i = 0 below matches
			// it and adds no duplicate. A sample with O2 21 and He 35 is labelled TX21/35; one
			// with O2 32 and He 0 is labelled NX32.
			String[] s = new String[5];
			s[0] = "0min";
			s[1] = getSamples().get(0).getActiveMixHePercent() != 0 ? "TX"
					+ getSamples().get(0).getActiveMixO2Percent() + "/"
					+ getSamples().get(0).getActiveMixHePercent() : "NX"
					+ getSamples().get(0).getActiveMixO2Percent();
			s[2] = "0m";
			// Percentuali O2 e He, usate per riconoscere il cambio miscela
			s[3] = getSamples().get(0).getActiveMixO2Percent() + "";
			s[4] = getSamples().get(0).getActiveMixHePercent() + "";
			getMixes().add(s);

			// Calcolo profondità media, max e temp media, temp fondale
			for (int i = 0; i < samples.size(); i++) {
				somma += getSamples().get(i).getDepthDm();
				// Calcolo velocità massima e minima
				if(i+1 < samples.size()) {
					// The speed is the change in depthDm between consecutive samples, divided by
					// ten. For example, 120 then 150 gives 3.0. Since both extremes start at 0,
					// maxSpeed stays at 0 or above and minSpeed at 0 or below.
					double speed = (double)(getSamples().get(i+1).getDepthDm() - getSamples().get(i).getDepthDm())/(double)10;
					if(speed > 0) {
						if(speed > getMaxSpeed())
							setMaxSpeed(speed);
					} else {
						if(speed < getMinSpeed())
							setMinSpeed(speed);
					}
				}

				sommaTemp += getSamples().get(i).getTemperatureDc();
				// The bottom temperature is taken from the sample that sets a new maximum. On
				// ties, the first such sample keeps it.
				if (getMaxDepth() < getSamples().get(i).getDepthDm()) {
					setMaxDepth(getSamples().get(i).getDepthDm());
					setTempFondale(getSamples().get(i).getTemperatureDc());
				}
				
				// The values are compared as strings against the last entry's O2 and He columns,
				// so a change in either value starts a new mix entry.
				if(!(getSamples().get(i).getActiveMixO2Percent()+"").equals(getMixes().get(getMixes().size()-1)[3]) || !(getSamples().get(i).getActiveMixHePercent()+"").equals(getMixes().get(getMixes().size()-1)[4])){
					String[] sn = new String[5];
					if(Controller.newVersion) {
						sn[0] = getRuntimeSecondDisplay(getSamples().get(i).getRuntimeS());
					} else {
						sn[0] = getRuntimeSecondDisplay(i*5);
					}
					sn[1] = getSamples().get(i).getActiveMixHePercent() != 0 ? "TX"
							+ getSamples().get(i).getActiveMixO2Percent() + "/"
							+ getSamples().get(i).getActiveMixHePercent() : "NX"
							+ getSamples().get(i).getActiveMixO2Percent();
					// Integer division drops the fraction, so 253 becomes "25m".
					sn[2] = getSamples().get(i).getDepthDm()/10 + "m";
					sn[3] = getSamples().get(i).getActiveMixO2Percent() + "";
					sn[4] = getSamples().get(i).getActiveMixHePercent() + "";
					getMixes().add(sn);
				}
				avgMaxPpo2+= getSamples().get(i).getMaxPPO2OrSetpoing();
			}
			setMaxDepth(-getMaxDepth()/(double)10);
			setAvgDepth(-(somma/(double)10) / getSamples().size());
			// The average temperature is truncated twice. For example, a sum of 2355 over 10
			// samples gives (int) 235.5 = 235, then 235 / 10 = 23.
			setAvgTemp((int) (sommaTemp/(double)10) / getSamples().size());
			// Converts tenths to whole degrees by integer division, so 235 becomes 23.
			setTempFondale(getTempFondale() / 10);
			avgMaxPpo2 = avgMaxPpo2 / (double) getSamples().size();
	}

	/**
	 * Formats as hours and minutes, dropping the seconds. Hours appear only when non-zero. For
	 * example, 3725 gives seconds 5, minutes (3720 / 60) % 60 = 2 and hours 3600 / 3600 = 1, so
	 * "1h2min"; 125 gives "2min".
	 */
	public static String getRuntimeSecondDisplay(long ts) {
		String res = "";
		int seconds = 0;
		int minutes = 0;
		int hours = 0;
		seconds = (int)(ts % 60);                         
		minutes = (int)((ts-seconds)/60%60);    
		hours = (int)((ts-minutes*60-seconds)/3600);
		if(hours > 0) {
			res += hours + "h";
		}
		res +=  minutes + "min";
		return res;
	}

	

	

	public SegmentHeader getSegmentHeader() {
		return segmentHeader;
	}

	public void setSegmentHeader(SegmentHeader header) {
		this.segmentHeader = header;
	}
	
	public void addSample(Sample sample) {
		samples.add(sample);
	}

	public ArrayList<Sample> getSamples() {
		return samples;
		
	}
	

	public void setSamples(ArrayList<Sample> sequence) {
		this.samples = sequence;
	}
	

	/**
	 * Wraps the header XML and each sample's XML, in list order, inside diveSegment and samples
	 * elements. exportVersion is passed through unchanged. segmentHeader must be set before
	 * calling, or this throws.
	 */
	public StringBuilder toXML( int exportVersion){
		StringBuilder sb  = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append(LINE_SEPARATOR);
		sb.append("<diveSegment>").append(LINE_SEPARATOR);
		sb.append(this.segmentHeader.toXML(exportVersion));
		sb.append("<samples>").append(LINE_SEPARATOR);
		for (int i = 0; i < samples.size(); i++) {
			sb.append(samples.get(i).toXML(exportVersion));
		}
		sb.append("</samples>").append(LINE_SEPARATOR);
		sb.append("</diveSegment>").append(LINE_SEPARATOR);
		return sb;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCurrentSample() {
		return currentSample;
	}

	public void setCurrentSample(int currentSample) {
		this.currentSample = currentSample;
	}
	
	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public String getDiveDate() {
		return diveDate;
	}

	public void setDiveDate(String diveDate) {
		this.diveDate = diveDate;
	}

	public double getMaxDepth() {
		return maxDepth;
	}

	public void setMaxDepth(double maxDepth) {
		this.maxDepth = maxDepth;
	}

	public int getDiveHours() {
		return diveHours;
	}

	public void setDiveHours(int diveHours) {
		this.diveHours = diveHours;
	}

	public int getDiveMinutes() {
		return diveMinutes;
	}

	public void setDiveMinutes(int diveMinutes) {
		this.diveMinutes = diveMinutes;
	}

	public String getDiveMode() {
		return diveMode;
	}

	public void setDiveMode(String diveMode) {
		this.diveMode = diveMode;
	}

	public double getAvgDepth() {
		return avgDepth;
	}

	public void setAvgDepth(double avgDepth) {
		this.avgDepth = avgDepth;
	}

	public int getAvgTemp() {
		return avgTemp;
	}

	public void setAvgTemp(int avgTemp) {
		this.avgTemp = avgTemp;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public ArrayList<String[]> getMixes() {
		return mixes;
	}

	public void setMixes(ArrayList<String[]> mixes) {
		this.mixes = mixes;
	}

	public int getEquipmentId() {
		return equipmentId;
	}

	public void setEquipmentId(int equipmentId) {
		this.equipmentId = equipmentId;
	}

	public int getTempFondale() {
		return tempFondale;
	}

	public void setTempFondale(int tempFondale) {
		this.tempFondale = tempFondale;
	}

	public double getAvgMaxPpo2() {
		return avgMaxPpo2;
	}

	public void setAvgMaxPpo2(double avgMaxPpo2) {
		this.avgMaxPpo2 = avgMaxPpo2;
	}

	/**
	 * Restituisce le info relative all'inmersione per la informare sullo stato DAN.
	 * 
	 * @return Info abbreviate
	 */
	public String getDanInfo() {
		// Reads fields that only initialize() fills, so it must be called after initialize(). The
		// hour and minute labels come from the Messages properties. The final count is the size of
		// the list Controller.getSegmentsWithinTimeSlot returns for this segment.
		String danEventString = "";
		danEventString += "Immersione del " + getDiveDate() + "\n\n";
		danEventString += "Massima Profondità: " + getMaxDepth() + "\n";
		danEventString += "Temperatura Media: " + getAvgTemp() + "\n";
		danEventString += "Durata: " + getDiveHours() + " " + Messages.getInstance().getProperty("ore") +" " + getDiveMinutes() + " " + Messages.getInstance().getProperty("minuti") + "\n\n";
		danEventString += "Immersioni con intervallo massimo di 48 h fra di loro: " + Controller.getSegmentsWithinTimeSlot(this).size();
		return danEventString;
	}

	public int getEquipmentType() {
		return equipmentType;
	}
	
	
	public void setEquipmentType(int equipmentType) {
		this.equipmentType = equipmentType;
	}

	public int getDiveSeconds() {
		return diveSeconds;
	}

	public void setDiveSeconds(int diveSeconds) {
		this.diveSeconds = diveSeconds;
	}

	public double getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(double maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public double getMinSpeed() {
		return minSpeed;
	}

	public void setMinSpeed(double minSpeed) {
		this.minSpeed = minSpeed;
	}

	public long getSurftime() {
		return surftime;
	}

	public void setSurftime(long surftime) {
		this.surftime = surftime;
	}
	
	

}
