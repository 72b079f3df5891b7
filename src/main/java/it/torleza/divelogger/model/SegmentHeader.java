/*
 * Holds every value of one dive segment header as plain fields, together with the reply flags
 * inherited from Modello. The decoder fills these fields through the setters, and the rest of the
 * program reads them back through the getters. toXML turns the whole object into one segmentHeader
 * element, writing each field in declaration order under a tag equal to its name. The only state
 * it shares with other code is the static Controller.equipment, which toXML reads only while
 * equipmentType is still 0, so it must be set before such a header is written. No setter checks
 * its value, so what is stored is what gets saved.
 */
package it.torleza.divelogger.model;

import it.torleza.divelogger.controller.Controller;

import java.io.Serializable;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Header of one dive segment as GetSegmentHeader decodes it. The device sends one of two layouts
 * (see GetSegmentHeader.analizzaRisultato): the fields of the other layout keep Java's zero. 8 and
 * 16-bit values are int, 32-bit values are long. It also keeps the equipment type of the dive, so
 * that a dive read back from its file knows which device recorded it.
 */
public class SegmentHeader extends Modello implements Serializable {

	/**
	 * All fields are primitives, so Java serialization stores them as they are, next to the
	 * getter, error, errorCode and crcError flags of Modello. A field that is never set stays 0,
	 * both in the serialized object and in the XML.
	 */
	private int activeUser;
	private int diveSamples;
	/**
	 * A long can hold every 32-bit value even when it is taken as unsigned, up to 4294967295,
	 * while an int stops at 2147483647. The same holds for UTCStartingTimeS, lastSurfaceTimeS,
	 * desaturationTimeS and softwareVersion.
	 */
	private long monotonicTimeS;
	private long UTCStartingTimeS;
	/**
	 * This field and the other int fields are 8 or 16-bit values, which an int holds with or
	 * without a sign.
	 */
	private int surfacePressure;
	private long lastSurfaceTimeS;
	private long desaturationTimeS;
	private int decostopDepth1;
	private int decostopDepth2;
	private int decostopStep1;
	private int decostopStep2;
	private int decostopStep3;
	private int calibSensor1MvX100;
	private int calibSensor2MvX100;
	private int calibSensor3MvX100;
	private int SCRGasFlowDlMin;
	private int SCRO2MetabolismDlMin;
	private int SCR1stgBalanced;
	private int SCRMeanPressure;
	private int safetyStopMin;
	private int backlightOnVal;
	private int backlightOffVal;
	private int backlightOntimeSec;
	private int mainContrastVal;
	private int hudContrastVal;
	private long softwareVersion;
	// Only the layout of equipment selections 34 to 37 fills the fields below.
	private int depthMax;
	private int deepStopAlg;
	private int safetyStpDepthDm;
	private int diveMode;
	private int water;
	private int alarmsGeneral;
	private int alarmTime;
	private int alarmDepth;
	private int backlightLevel;
	private int backlightMode;
	/**
	 * dum1 to dum8 carry no meaning in this class. They are stored and written like any other
	 * field, so a saved header keeps every value it was given.
	 */
	private int dum1;
	private int dum2;
	private int dum3;
	private int dum4;
	private int dum5;
	private int dum6;
	private int dum7;
	private int dum8;
	/**
	 * Not sent by the device. 0 means not known, and toXML then writes the type of the connected
	 * equipment.
	 */
	private int equipmentType = 0;

	/**
	 * Builds one <segmentHeader> element with one child per field, one a line and no indentation,
	 * the way Sample.toXML does. Both device layouts are written whole, so exportVersion does not
	 * change the output. DiveSegment.toXML writes neither the id nor the equipment type of the dive,
	 * so the type is saved here: when it was never set, the dive is being saved right after its
	 * download and the connected equipment is the one that recorded it.
	 */
	public String toXML(final int exportVersion) {
		// The text is built fresh on each call. Two calls give the same result as long as no
		// setter runs in between and, while equipmentType is 0, the connected equipment does not
		// change.
		final StringBuilder sb = new StringBuilder();

		// There is no XML declaration and no indentation, so the returned text is a fragment to be
		// placed inside a larger document, with each element alone on its own line.
		sb.append("<segmentHeader>").append("\n");
		// escapeXml cannot change a decimal number, because digits and the minus sign need no
		// escaping, so -3 is written as -3. Each tag repeats its field name letter for letter,
		// capitals included, so renaming a tag here changes the saved format.
		sb.append("<activeUser>").append(StringEscapeUtils.escapeXml(String.valueOf(activeUser))).append("</activeUser>").append("\n");
		sb.append("<diveSamples>").append(StringEscapeUtils.escapeXml(String.valueOf(diveSamples))).append("</diveSamples>").append("\n");
		// String.valueOf of a long prints the full value, so 4294967295 is written whole and not
		// wrapped to a negative int.
		sb.append("<monotonicTimeS>").append(StringEscapeUtils.escapeXml(String.valueOf(monotonicTimeS))).append("</monotonicTimeS>").append("\n");
		sb.append("<UTCStartingTimeS>").append(StringEscapeUtils.escapeXml(String.valueOf(UTCStartingTimeS))).append("</UTCStartingTimeS>").append("\n");
		sb.append("<surfacePressure>").append(StringEscapeUtils.escapeXml(String.valueOf(surfacePressure))).append("</surfacePressure>").append("\n");
		sb.append("<lastSurfaceTimeS>").append(StringEscapeUtils.escapeXml(String.valueOf(lastSurfaceTimeS))).append("</lastSurfaceTimeS>").append("\n");
		sb.append("<desaturationTimeS>").append(StringEscapeUtils.escapeXml(String.valueOf(desaturationTimeS))).append("</desaturationTimeS>").append("\n");
		sb.append("<decostopDepth1>").append(StringEscapeUtils.escapeXml(String.valueOf(decostopDepth1))).append("</decostopDepth1>").append("\n");
		sb.append("<decostopDepth2>").append(StringEscapeUtils.escapeXml(String.valueOf(decostopDepth2))).append("</decostopDepth2>").append("\n");
		sb.append("<decostopStep1>").append(StringEscapeUtils.escapeXml(String.valueOf(decostopStep1))).append("</decostopStep1>").append("\n");
		sb.append("<decostopStep2>").append(StringEscapeUtils.escapeXml(String.valueOf(decostopStep2))).append("</decostopStep2>").append("\n");
		sb.append("<decostopStep3>").append(StringEscapeUtils.escapeXml(String.valueOf(decostopStep3))).append("</decostopStep3>").append("\n");
		sb.append("<calibSensor1MvX100>").append(StringEscapeUtils.escapeXml(String.valueOf(calibSensor1MvX100))).append("</calibSensor1MvX100>").append("\n");
		sb.append("<calibSensor2MvX100>").append(StringEscapeUtils.escapeXml(String.valueOf(calibSensor2MvX100))).append("</calibSensor2MvX100>").append("\n");
		sb.append("<calibSensor3MvX100>").append(StringEscapeUtils.escapeXml(String.valueOf(calibSensor3MvX100))).append("</calibSensor3MvX100>").append("\n");
		sb.append("<SCRGasFlowDlMin>").append(StringEscapeUtils.escapeXml(String.valueOf(SCRGasFlowDlMin))).append("</SCRGasFlowDlMin>").append("\n");
		sb.append("<SCRO2MetabolismDlMin>").append(StringEscapeUtils.escapeXml(String.valueOf(SCRO2MetabolismDlMin))).append("</SCRO2MetabolismDlMin>").append("\n");
		sb.append("<SCR1stgBalanced>").append(StringEscapeUtils.escapeXml(String.valueOf(SCR1stgBalanced))).append("</SCR1stgBalanced>").append("\n");
		sb.append("<SCRMeanPressure>").append(StringEscapeUtils.escapeXml(String.valueOf(SCRMeanPressure))).append("</SCRMeanPressure>").append("\n");
		sb.append("<safetyStopMin>").append(StringEscapeUtils.escapeXml(String.valueOf(safetyStopMin))).append("</safetyStopMin>").append("\n");
		sb.append("<backlightOnVal>").append(StringEscapeUtils.escapeXml(String.valueOf(backlightOnVal))).append("</backlightOnVal>").append("\n");
		sb.append("<backlightOffVal>").append(StringEscapeUtils.escapeXml(String.valueOf(backlightOffVal))).append("</backlightOffVal>").append("\n");
		sb.append("<backlightOntimeSec>").append(StringEscapeUtils.escapeXml(String.valueOf(backlightOntimeSec))).append("</backlightOntimeSec>").append("\n");
		sb.append("<mainContrastVal>").append(StringEscapeUtils.escapeXml(String.valueOf(mainContrastVal))).append("</mainContrastVal>").append("\n");
		sb.append("<hudContrastVal>").append(StringEscapeUtils.escapeXml(String.valueOf(hudContrastVal))).append("</hudContrastVal>").append("\n");
		sb.append("<softwareVersion>").append(StringEscapeUtils.escapeXml(String.valueOf(softwareVersion))).append("</softwareVersion>").append("\n");
		// These fields are written even when the header came in the other layout, and then each
		// tag holds 0. A 0 in a saved file therefore does not tell whether the device sent 0 or
		// sent nothing for that field.
		sb.append("<depthMax>").append(StringEscapeUtils.escapeXml(String.valueOf(depthMax))).append("</depthMax>").append("\n");
		sb.append("<deepStopAlg>").append(StringEscapeUtils.escapeXml(String.valueOf(deepStopAlg))).append("</deepStopAlg>").append("\n");
		sb.append("<safetyStpDepthDm>").append(StringEscapeUtils.escapeXml(String.valueOf(safetyStpDepthDm))).append("</safetyStpDepthDm>").append("\n");
		sb.append("<diveMode>").append(StringEscapeUtils.escapeXml(String.valueOf(diveMode))).append("</diveMode>").append("\n");
		sb.append("<water>").append(StringEscapeUtils.escapeXml(String.valueOf(water))).append("</water>").append("\n");
		sb.append("<alarmsGeneral>").append(StringEscapeUtils.escapeXml(String.valueOf(alarmsGeneral))).append("</alarmsGeneral>").append("\n");
		sb.append("<alarmTime>").append(StringEscapeUtils.escapeXml(String.valueOf(alarmTime))).append("</alarmTime>").append("\n");
		sb.append("<alarmDepth>").append(StringEscapeUtils.escapeXml(String.valueOf(alarmDepth))).append("</alarmDepth>").append("\n");
		sb.append("<backlightLevel>").append(StringEscapeUtils.escapeXml(String.valueOf(backlightLevel))).append("</backlightLevel>").append("\n");
		sb.append("<backlightMode>").append(StringEscapeUtils.escapeXml(String.valueOf(backlightMode))).append("</backlightMode>").append("\n");
		sb.append("<dum1>").append(StringEscapeUtils.escapeXml(String.valueOf(dum1))).append("</dum1>").append("\n");
		sb.append("<dum2>").append(StringEscapeUtils.escapeXml(String.valueOf(dum2))).append("</dum2>").append("\n");
		sb.append("<dum3>").append(StringEscapeUtils.escapeXml(String.valueOf(dum3))).append("</dum3>").append("\n");
		sb.append("<dum4>").append(StringEscapeUtils.escapeXml(String.valueOf(dum4))).append("</dum4>").append("\n");
		sb.append("<dum5>").append(StringEscapeUtils.escapeXml(String.valueOf(dum5))).append("</dum5>").append("\n");
		sb.append("<dum6>").append(StringEscapeUtils.escapeXml(String.valueOf(dum6))).append("</dum6>").append("\n");
		sb.append("<dum7>").append(StringEscapeUtils.escapeXml(String.valueOf(dum7))).append("</dum7>").append("\n");
		sb.append("<dum8>").append(StringEscapeUtils.escapeXml(String.valueOf(dum8))).append("</dum8>").append("\n");
		// The fallback is evaluated when the text is written. With equipmentType 0 and the
		// connected equipment reporting type 35, the tag holds 35. With equipmentType 12, it holds
		// 12 whatever is connected. Controller.equipment is only dereferenced in the first case.
		sb.append("<equipmentType>").append(StringEscapeUtils.escapeXml(String.valueOf(equipmentType != 0 ? equipmentType : Controller.equipment.getEquipType()))).append("</equipmentType>").append("\n");
		// The closing tag also ends in a newline, so the text from several headers can be joined
		// directly.
		sb.append("</segmentHeader>").append("\n");
		return sb.toString();
	}

	public int getActiveUser() {
		return activeUser;
	}

	/**
	 * Like every setter here, it stores the value without a range check, so an out-of-range number
	 * reaches toXML unchanged.
	 */
	public void setActiveUser(final int activeUser) {
		this.activeUser = activeUser;
	}

	public int getDiveSamples() {
		return diveSamples;
	}

	public void setDiveSamples(final int diveSamples) {
		this.diveSamples = diveSamples;
	}

	public long getMonotonicTimeS() {
		return monotonicTimeS;
	}

	/**
	 * Takes a long, so a caller passing an int is widened without loss.
	 */
	public void setMonotonicTimeS(final long monotonicTimeS) {
		this.monotonicTimeS = monotonicTimeS;
	}

	/**
	 * Returns the stored number only; this class makes no conversion to a date or a time zone.
	 */
	public long getUTCStartingTimeS() {
		return UTCStartingTimeS;
	}

	public void setUTCStartingTimeS(final long UTCStartingTimeS) {
		this.UTCStartingTimeS = UTCStartingTimeS;
	}

	public int getSurfacePressure() {
		return surfacePressure;
	}

	public void setSurfacePressure(final int surfacePressure) {
		this.surfacePressure = surfacePressure;
	}

	public long getLastSurfaceTimeS() {
		return lastSurfaceTimeS;
	}

	public void setLastSurfaceTimeS(final long lastSurfaceTimeS) {
		this.lastSurfaceTimeS = lastSurfaceTimeS;
	}

	public long getDesaturationTimeS() {
		return desaturationTimeS;
	}

	public void setDesaturationTimeS(final long desaturationTimeS) {
		this.desaturationTimeS = desaturationTimeS;
	}

	public int getDecostopDepth1() {
		return decostopDepth1;
	}

	public void setDecostopDepth1(final int decostopDepth1) {
		this.decostopDepth1 = decostopDepth1;
	}

	public int getDecostopDepth2() {
		return decostopDepth2;
	}

	public void setDecostopDepth2(final int decostopDepth2) {
		this.decostopDepth2 = decostopDepth2;
	}

	public int getDecostopStep1() {
		return decostopStep1;
	}

	public void setDecostopStep1(final int decostopStep1) {
		this.decostopStep1 = decostopStep1;
	}

	public int getDecostopStep2() {
		return decostopStep2;
	}

	public void setDecostopStep2(final int decostopStep2) {
		this.decostopStep2 = decostopStep2;
	}

	public int getDecostopStep3() {
		return decostopStep3;
	}

	public void setDecostopStep3(final int decostopStep3) {
		this.decostopStep3 = decostopStep3;
	}

	public int getCalibSensor1MvX100() {
		return calibSensor1MvX100;
	}

	public void setCalibSensor1MvX100(final int calibSensor1MvX100) {
		this.calibSensor1MvX100 = calibSensor1MvX100;
	}

	public int getCalibSensor2MvX100() {
		return calibSensor2MvX100;
	}

	public void setCalibSensor2MvX100(final int calibSensor2MvX100) {
		this.calibSensor2MvX100 = calibSensor2MvX100;
	}

	public int getCalibSensor3MvX100() {
		return calibSensor3MvX100;
	}

	public void setCalibSensor3MvX100(final int calibSensor3MvX100) {
		this.calibSensor3MvX100 = calibSensor3MvX100;
	}

	public int getSCRGasFlowDlMin() {
		return SCRGasFlowDlMin;
	}

	public void setSCRGasFlowDlMin(final int SCRGasFlowDlMin) {
		this.SCRGasFlowDlMin = SCRGasFlowDlMin;
	}

	public int getSCRO2MetabolismDlMin() {
		return SCRO2MetabolismDlMin;
	}

	public void setSCRO2MetabolismDlMin(final int SCRO2MetabolismDlMin) {
		this.SCRO2MetabolismDlMin = SCRO2MetabolismDlMin;
	}

	public int getSCR1stgBalanced() {
		return SCR1stgBalanced;
	}

	public void setSCR1stgBalanced(final int SCR1stgBalanced) {
		this.SCR1stgBalanced = SCR1stgBalanced;
	}

	public int getSCRMeanPressure() {
		return SCRMeanPressure;
	}

	public void setSCRMeanPressure(final int SCRMeanPressure) {
		this.SCRMeanPressure = SCRMeanPressure;
	}

	public int getSafetyStopMin() {
		return safetyStopMin;
	}

	public void setSafetyStopMin(final int safetyStopMin) {
		this.safetyStopMin = safetyStopMin;
	}

	public int getBacklightOnVal() {
		return backlightOnVal;
	}

	public void setBacklightOnVal(final int backlightOnVal) {
		this.backlightOnVal = backlightOnVal;
	}

	public int getBacklightOffVal() {
		return backlightOffVal;
	}

	public void setBacklightOffVal(final int backlightOffVal) {
		this.backlightOffVal = backlightOffVal;
	}

	public int getBacklightOntimeSec() {
		return backlightOntimeSec;
	}

	public void setBacklightOntimeSec(final int backlightOntimeSec) {
		this.backlightOntimeSec = backlightOntimeSec;
	}

	public int getMainContrastVal() {
		return mainContrastVal;
	}

	public void setMainContrastVal(final int mainContrastVal) {
		this.mainContrastVal = mainContrastVal;
	}

	public int getHudContrastVal() {
		return hudContrastVal;
	}

	public void setHudContrastVal(final int hudContrastVal) {
		this.hudContrastVal = hudContrastVal;
	}

	public long getSoftwareVersion() {
		return softwareVersion;
	}

	/**
	 * Whatever is set here is printed by toXML as a decimal long, for example 65536, and never in
	 * a dotted form.
	 */
	public void setSoftwareVersion(final long softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public int getDepthMax() {
		return depthMax;
	}

	/**
	 * Stays untouched when the other layout is decoded, so getDepthMax then returns 0.
	 */
	public void setDepthMax(final int depthMax) {
		this.depthMax = depthMax;
	}

	public int getDeepStopAlg() {
		return deepStopAlg;
	}

	public void setDeepStopAlg(final int deepStopAlg) {
		this.deepStopAlg = deepStopAlg;
	}

	public int getSafetyStpDepthDm() {
		return safetyStpDepthDm;
	}

	public void setSafetyStpDepthDm(final int safetyStpDepthDm) {
		this.safetyStpDepthDm = safetyStpDepthDm;
	}

	public int getDiveMode() {
		return diveMode;
	}

	public void setDiveMode(final int diveMode) {
		this.diveMode = diveMode;
	}

	public int getWater() {
		return water;
	}

	public void setWater(final int water) {
		this.water = water;
	}

	public int getAlarmsGeneral() {
		return alarmsGeneral;
	}

	public void setAlarmsGeneral(final int alarmsGeneral) {
		this.alarmsGeneral = alarmsGeneral;
	}

	public int getAlarmTime() {
		return alarmTime;
	}

	public void setAlarmTime(final int alarmTime) {
		this.alarmTime = alarmTime;
	}

	public int getAlarmDepth() {
		return alarmDepth;
	}

	public void setAlarmDepth(final int alarmDepth) {
		this.alarmDepth = alarmDepth;
	}

	public int getBacklightLevel() {
		return backlightLevel;
	}

	public void setBacklightLevel(final int backlightLevel) {
		this.backlightLevel = backlightLevel;
	}

	public int getBacklightMode() {
		return backlightMode;
	}

	public void setBacklightMode(final int backlightMode) {
		this.backlightMode = backlightMode;
	}

	public int getDum1() {
		return dum1;
	}

	public void setDum1(final int dum1) {
		this.dum1 = dum1;
	}

	public int getDum2() {
		return dum2;
	}

	public void setDum2(final int dum2) {
		this.dum2 = dum2;
	}

	public int getDum3() {
		return dum3;
	}

	public void setDum3(final int dum3) {
		this.dum3 = dum3;
	}

	public int getDum4() {
		return dum4;
	}

	public void setDum4(final int dum4) {
		this.dum4 = dum4;
	}

	public int getDum5() {
		return dum5;
	}

	public void setDum5(final int dum5) {
		this.dum5 = dum5;
	}

	public int getDum6() {
		return dum6;
	}

	public void setDum6(final int dum6) {
		this.dum6 = dum6;
	}

	public int getDum7() {
		return dum7;
	}

	public void setDum7(final int dum7) {
		this.dum7 = dum7;
	}

	public int getDum8() {
		return dum8;
	}

	public void setDum8(final int dum8) {
		this.dum8 = dum8;
	}

	/**
	 * Returns the raw field, which is 0 when the type is not known. Unlike toXML, it does not fall
	 * back to the connected equipment, so callers comparing types have to handle 0 themselves.
	 */
	public int getEquipmentType() {
		return equipmentType;
	}

	/**
	 * Passing 0 makes toXML write the type of the connected equipment again.
	 */
	public void setEquipmentType(final int equipmentType) {
		this.equipmentType = equipmentType;
	}

}
