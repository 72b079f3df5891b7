/*
 * A Sample is a flat, mutable record of numeric values: depth, runtime, mix percentages, algorithm
 * settings, three sensor values and sixteen tissue-group percentages. Plain setters fill it, and
 * the values come back through getters or as an XML fragment. toXML is the only method that
 * combines fields. It writes one sample element whose children depend on the export version passed
 * in, so the same object can be written in three layouts. getDepthAta and getDepthMbar derive
 * values from depthDm alone, with getDepthMbar building on getDepthAta. No method checks ranges,
 * and the fields are the only state.
 */
package it.torleza.divelogger.model;

import java.io.Serializable;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * There is no explicit constructor, so every field starts at zero and toXML writes 0 for any value
 * never set. All fields are primitives (int, or long for runtimeS and NDLOrTTS), so none of them
 * can be null.
 */
public class Sample extends Modello implements Serializable {

	private int vbatCV;
	/**
	 * Held as a long, unlike most fields, so its XML text is the decimal form of a long. The same
	 * holds for NDLOrTTS.
	 */
	private long runtimeS;
	private int depthDm;
	private int temperatureDc;
	/**
	 * Like the other percentage fields, this is a plain int that the setters store as given, with
	 * no bound checked against the matching He value or anything else.
	 */
	private int activeMixO2Percent;
	private int activeMixHePercent;
	private int suggestedMixO2Percent;
	private int suggestedMixHePercent;
	private int buhlGfHigh;
	private int buhlGfLow;
	private int buhlGfShape;
	private int vpmR0;
	private int buhlVpmThreshIdx;
	private int modeOCSCRCCRGauge;
	/**
	 * This field is read and written through getMaxPPO2OrSetpoing and setMaxPPO2OrSetpoing, while
	 * its XML element is named maxPPO2OrSetpoint after the field, so a search by accessor name
	 * will not find the tag.
	 */
	private int maxPPO2OrSetpoint;
	private int firstStopDepth;
	private long NDLOrTTS;
	private int OTU;
	private int CNS;
	/**
	 * These three values are exported under the ppO2Sensor1, ppO2Sensor2 and ppO2Sensor3 tags only
	 * when exportVersion is 0. Every other version writes the same values under dum1, dum2 and
	 * dum3, so a reader has to match the tag set to the version.
	 */
	private int ppO2Sensor1;
	private int ppO2Sensor2;
	private int ppO2Sensor3;
	private int tissueGroup1Percent;
	private int tissueGroup2Percent;
	private int tissueGroup3Percent;
	private int tissueGroup4Percent;
	private int tissueGroup5Percent;
	/**
	 * Tissue groups 6 to 16 reach the XML only when exportVersion is exactly 1. Version 0, 2 and
	 * any other value stop after tissueGroup5Percent.
	 */
	private int tissueGroup6Percent;
	private int tissueGroup7Percent;
	private int tissueGroup8Percent;
	private int tissueGroup9Percent;
	private int tissueGroup10Percent;
	private int tissueGroup11Percent;
	private int tissueGroup12Percent;
	private int tissueGroup13Percent;
	private int tissueGroup14Percent;
	private int tissueGroup15Percent;
	private int tissueGroup16Percent;
	

	/**
	 * Declared apart from the other settings, but toXML writes its element right after
	 * suggestedMixHePercent and before buhlGfHigh in both branches, so field order here does not
	 * match output order.
	 */
	private int activeAlgorithm;

	/**
	 * Builds the fragment in one StringBuilder: an opening sample line, one line per exported
	 * field, then the closing line, each ended by a single newline, with no indentation and no XML
	 * declaration. Version 0 writes 28 children. Any other value writes the same 28 in the same
	 * order with only the three sensor tags renamed, and version 1 adds 11 more for tissue groups
	 * 6 to 16, giving 39. For example, exportVersion 2 or -1 yields 28 children using the dum
	 * tags. Each value passes through String.valueOf and then escapeXml; decimal text holds only
	 * digits and an optional minus sign, so escaping leaves it unchanged.
	 */
	public String toXML(final int exportVersion) {
		final StringBuilder sb = new StringBuilder();
		
		sb.append("<sample>").append("\n");
		// Only exactly 0 takes this branch. The lines below match the else branch element for
		// element apart from the three sensor tags, so the two lists must change together to keep
		// their orders aligned.
		if(exportVersion==0){
			sb.append("<vbatCV>").append(StringEscapeUtils.escapeXml(String.valueOf(vbatCV))).append("</vbatCV>").append("\n");
			sb.append("<runtimeS>").append(StringEscapeUtils.escapeXml(String.valueOf(runtimeS))).append("</runtimeS>").append("\n");
			sb.append("<depthDm>").append(StringEscapeUtils.escapeXml(String.valueOf(depthDm))).append("</depthDm>").append("\n");
			sb.append("<temperatureDc>").append(StringEscapeUtils.escapeXml(String.valueOf(temperatureDc))).append("</temperatureDc>").append("\n");
			sb.append("<activeMixO2Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(activeMixO2Percent))).append("</activeMixO2Percent>").append("\n");
			sb.append("<activeMixHePercent>").append(StringEscapeUtils.escapeXml(String.valueOf(activeMixHePercent))).append("</activeMixHePercent>").append("\n");
			sb.append("<suggestedMixO2Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(suggestedMixO2Percent))).append("</suggestedMixO2Percent>").append("\n");
			sb.append("<suggestedMixHePercent>").append(StringEscapeUtils.escapeXml(String.valueOf(suggestedMixHePercent))).append("</suggestedMixHePercent>").append("\n");
			sb.append("<activeAlgorithm>").append(StringEscapeUtils.escapeXml(String.valueOf(activeAlgorithm))).append("</activeAlgorithm>").append("\n");
			sb.append("<buhlGfHigh>").append(StringEscapeUtils.escapeXml(String.valueOf(buhlGfHigh))).append("</buhlGfHigh>").append("\n");
			sb.append("<buhlGfLow>").append(StringEscapeUtils.escapeXml(String.valueOf(buhlGfLow))).append("</buhlGfLow>").append("\n");
			sb.append("<buhlGfShape>").append(StringEscapeUtils.escapeXml(String.valueOf(buhlGfShape))).append("</buhlGfShape>").append("\n");
			sb.append("<vpmR0>").append(StringEscapeUtils.escapeXml(String.valueOf(vpmR0))).append("</vpmR0>").append("\n");
			sb.append("<buhlVpmThreshIdx>").append(StringEscapeUtils.escapeXml(String.valueOf(buhlVpmThreshIdx))).append("</buhlVpmThreshIdx>").append("\n");
			sb.append("<modeOCSCRCCRGauge>").append(StringEscapeUtils.escapeXml(String.valueOf(modeOCSCRCCRGauge))).append("</modeOCSCRCCRGauge>").append("\n");
			sb.append("<maxPPO2OrSetpoint>").append(StringEscapeUtils.escapeXml(String.valueOf(maxPPO2OrSetpoint))).append("</maxPPO2OrSetpoint>").append("\n");
			sb.append("<firstStopDepth>").append(StringEscapeUtils.escapeXml(String.valueOf(firstStopDepth))).append("</firstStopDepth>").append("\n");
			// String.valueOf here takes a long, but the text has the same decimal form as for the
			// int fields around it.
			sb.append("<NDLOrTTS>").append(StringEscapeUtils.escapeXml(String.valueOf(NDLOrTTS))).append("</NDLOrTTS>").append("\n");
			sb.append("<OTU>").append(StringEscapeUtils.escapeXml(String.valueOf(OTU))).append("</OTU>").append("\n");
			sb.append("<CNS>").append(StringEscapeUtils.escapeXml(String.valueOf(CNS))).append("</CNS>").append("\n");
			// Here the tag names are the field names. This is the only layout that uses them for
			// the sensor values.
			sb.append("<ppO2Sensor1>").append(StringEscapeUtils.escapeXml(String.valueOf(ppO2Sensor1))).append("</ppO2Sensor1>").append("\n");
			sb.append("<ppO2Sensor2>").append(StringEscapeUtils.escapeXml(String.valueOf(ppO2Sensor2))).append("</ppO2Sensor2>").append("\n");
			sb.append("<ppO2Sensor3>").append(StringEscapeUtils.escapeXml(String.valueOf(ppO2Sensor3))).append("</ppO2Sensor3>").append("\n");
			sb.append("<tissueGroup1Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(tissueGroup1Percent))).append("</tissueGroup1Percent>").append("\n");
			sb.append("<tissueGroup2Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(tissueGroup2Percent))).append("</tissueGroup2Percent>").append("\n");
			sb.append("<tissueGroup3Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(tissueGroup3Percent))).append("</tissueGroup3Percent>").append("\n");
			sb.append("<tissueGroup4Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(tissueGroup4Percent))).append("</tissueGroup4Percent>").append("\n");
			sb.append("<tissueGroup5Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(tissueGroup5Percent))).append("</tissueGroup5Percent>").append("\n");
		} else {
			// Taken for every exportVersion except 0, including negative values and numbers above
			// 1.
			sb.append("<vbatCV>").append(StringEscapeUtils.escapeXml(String.valueOf(vbatCV))).append("</vbatCV>").append("\n");
			sb.append("<runtimeS>").append(StringEscapeUtils.escapeXml(String.valueOf(runtimeS))).append("</runtimeS>").append("\n");
			sb.append("<depthDm>").append(StringEscapeUtils.escapeXml(String.valueOf(depthDm))).append("</depthDm>").append("\n");
			sb.append("<temperatureDc>").append(StringEscapeUtils.escapeXml(String.valueOf(temperatureDc))).append("</temperatureDc>").append("\n");
			sb.append("<activeMixO2Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(activeMixO2Percent))).append("</activeMixO2Percent>").append("\n");
			sb.append("<activeMixHePercent>").append(StringEscapeUtils.escapeXml(String.valueOf(activeMixHePercent))).append("</activeMixHePercent>").append("\n");
			sb.append("<suggestedMixO2Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(suggestedMixO2Percent))).append("</suggestedMixO2Percent>").append("\n");
			sb.append("<suggestedMixHePercent>").append(StringEscapeUtils.escapeXml(String.valueOf(suggestedMixHePercent))).append("</suggestedMixHePercent>").append("\n");
			sb.append("<activeAlgorithm>").append(StringEscapeUtils.escapeXml(String.valueOf(activeAlgorithm))).append("</activeAlgorithm>").append("\n");
			sb.append("<buhlGfHigh>").append(StringEscapeUtils.escapeXml(String.valueOf(buhlGfHigh))).append("</buhlGfHigh>").append("\n");
			sb.append("<buhlGfLow>").append(StringEscapeUtils.escapeXml(String.valueOf(buhlGfLow))).append("</buhlGfLow>").append("\n");
			sb.append("<buhlGfShape>").append(StringEscapeUtils.escapeXml(String.valueOf(buhlGfShape))).append("</buhlGfShape>").append("\n");
			sb.append("<vpmR0>").append(StringEscapeUtils.escapeXml(String.valueOf(vpmR0))).append("</vpmR0>").append("\n");
			sb.append("<buhlVpmThreshIdx>").append(StringEscapeUtils.escapeXml(String.valueOf(buhlVpmThreshIdx))).append("</buhlVpmThreshIdx>").append("\n");
			sb.append("<modeOCSCRCCRGauge>").append(StringEscapeUtils.escapeXml(String.valueOf(modeOCSCRCCRGauge))).append("</modeOCSCRCCRGauge>").append("\n");
			sb.append("<maxPPO2OrSetpoint>").append(StringEscapeUtils.escapeXml(String.valueOf(maxPPO2OrSetpoint))).append("</maxPPO2OrSetpoint>").append("\n");
			sb.append("<firstStopDepth>").append(StringEscapeUtils.escapeXml(String.valueOf(firstStopDepth))).append("</firstStopDepth>").append("\n");
			sb.append("<NDLOrTTS>").append(StringEscapeUtils.escapeXml(String.valueOf(NDLOrTTS))).append("</NDLOrTTS>").append("\n");
			sb.append("<OTU>").append(StringEscapeUtils.escapeXml(String.valueOf(OTU))).append("</OTU>").append("\n");
			sb.append("<CNS>").append(StringEscapeUtils.escapeXml(String.valueOf(CNS))).append("</CNS>").append("\n");
			// These are the same three sensor fields as in the version 0 list, written under dum
			// tags; the values themselves are not altered.
			sb.append("<dum1>").append(StringEscapeUtils.escapeXml(String.valueOf(ppO2Sensor1))).append("</dum1>").append("\n");
			sb.append("<dum2>").append(StringEscapeUtils.escapeXml(String.valueOf(ppO2Sensor2))).append("</dum2>").append("\n");
			sb.append("<dum3>").append(StringEscapeUtils.escapeXml(String.valueOf(ppO2Sensor3))).append("</dum3>").append("\n");
			sb.append("<tissueGroup1Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(tissueGroup1Percent))).append("</tissueGroup1Percent>").append("\n");
			sb.append("<tissueGroup2Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(tissueGroup2Percent))).append("</tissueGroup2Percent>").append("\n");
			sb.append("<tissueGroup3Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(tissueGroup3Percent))).append("</tissueGroup3Percent>").append("\n");
			sb.append("<tissueGroup4Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(tissueGroup4Percent))).append("</tissueGroup4Percent>").append("\n");
			sb.append("<tissueGroup5Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(tissueGroup5Percent))).append("</tissueGroup5Percent>").append("\n");
			// Nested inside the non-zero branch, so the extra tissue groups follow
			// tissueGroup5Percent directly and appear for version 1 only.
			if(exportVersion==1){
				sb.append("<tissueGroup6Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(tissueGroup6Percent))).append("</tissueGroup6Percent>").append("\n");
				sb.append("<tissueGroup7Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(tissueGroup7Percent))).append("</tissueGroup7Percent>").append("\n");
				sb.append("<tissueGroup8Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(tissueGroup8Percent))).append("</tissueGroup8Percent>").append("\n");
				sb.append("<tissueGroup9Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(tissueGroup9Percent))).append("</tissueGroup9Percent>").append("\n");
				sb.append("<tissueGroup10Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(tissueGroup10Percent))).append("</tissueGroup10Percent>").append("\n");
				sb.append("<tissueGroup11Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(tissueGroup11Percent))).append("</tissueGroup11Percent>").append("\n");
				sb.append("<tissueGroup12Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(tissueGroup12Percent))).append("</tissueGroup12Percent>").append("\n");
				sb.append("<tissueGroup13Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(tissueGroup13Percent))).append("</tissueGroup13Percent>").append("\n");
				sb.append("<tissueGroup14Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(tissueGroup14Percent))).append("</tissueGroup14Percent>").append("\n");
				sb.append("<tissueGroup15Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(tissueGroup15Percent))).append("</tissueGroup15Percent>").append("\n");
				// This is the last element of the longest layout. After it, control falls through
				// to the closing tag shared by all versions.
				sb.append("<tissueGroup16Percent>").append(StringEscapeUtils.escapeXml(String.valueOf(tissueGroup16Percent))).append("</tissueGroup16Percent>").append("\n");
			}
		}
		// The closing tag is written on every path, so the result is always one balanced sample
		// element ending in a newline.
		sb.append("</sample>").append("\n");
		return sb.toString();
	}

	/**
	 * The accessors store and return values as given, with no range check or conversion; every
	 * setter accepts any value of its type, including negatives.
	 */
	public int getVbatCV() {
		return vbatCV;
	}

	public void setVbatCV(final int vbatCV) {
		this.vbatCV = vbatCV;
	}

	/**
	 * Returns a long; a caller that narrows it to int would wrap values above Integer.MAX_VALUE.
	 */
	public long getRuntimeS() {
		return runtimeS;
	}

	public void setRuntimeS(final long runtimeS) {
		this.runtimeS = runtimeS;
	}

	public int getDepthDm() {
		return depthDm;
	}

	public void setDepthDm(final int depthDm) {
		this.depthDm = depthDm;
	}

	public int getTemperatureDc() {
		return temperatureDc;
	}

	public void setTemperatureDc(final int temperatureDc) {
		this.temperatureDc = temperatureDc;
	}

	public int getActiveMixO2Percent() {
		return activeMixO2Percent;
	}

	public void setActiveMixO2Percent(final int activeMixO2Percent) {
		this.activeMixO2Percent = activeMixO2Percent;
	}

	public int getActiveMixHePercent() {
		return activeMixHePercent;
	}

	public void setActiveMixHePercent(final int activeMixHePercent) {
		this.activeMixHePercent = activeMixHePercent;
	}

	public int getSuggestedMixO2Percent() {
		return suggestedMixO2Percent;
	}

	public void setSuggestedMixO2Percent(final int suggestedMixO2Percent) {
		this.suggestedMixO2Percent = suggestedMixO2Percent;
	}

	public int getSuggestedMixHePercent() {
		return suggestedMixHePercent;
	}

	public void setSuggestedMixHePercent(final int suggestedMixHePercent) {
		this.suggestedMixHePercent = suggestedMixHePercent;
	}

	public int getBuhlGfHigh() {
		return buhlGfHigh;
	}

	public void setBuhlGfHigh(final int buhlGfHigh) {
		this.buhlGfHigh = buhlGfHigh;
	}

	public int getBuhlGfLow() {
		return buhlGfLow;
	}

	public void setBuhlGfLow(final int buhlGfLow) {
		this.buhlGfLow = buhlGfLow;
	}

	public int getBuhlGfShape() {
		return buhlGfShape;
	}

	public void setBuhlGfShape(final int buhlGfShape) {
		this.buhlGfShape = buhlGfShape;
	}

	public int getVpmR0() {
		return vpmR0;
	}

	public void setVpmR0(final int vpmR0) {
		this.vpmR0 = vpmR0;
	}

	public int getBuhlVpmThreshIdx() {
		return buhlVpmThreshIdx;
	}

	public void setBuhlVpmThreshIdx(final int buhlVpmThreshIdx) {
		this.buhlVpmThreshIdx = buhlVpmThreshIdx;
	}

	public int getModeOCSCRCCRGauge() {
		return modeOCSCRCCRGauge;
	}

	public void setModeOCSCRCCRGauge(final int modeOCSCRCCRGauge) {
		this.modeOCSCRCCRGauge = modeOCSCRCCRGauge;
	}

	public int getMaxPPO2OrSetpoing() {
		return maxPPO2OrSetpoint;
	}

	public void setMaxPPO2OrSetpoing(final int maxPPO2OrSetpoing) {
		this.maxPPO2OrSetpoint = maxPPO2OrSetpoing;
	}

	public int getFirstStopDepth() {
		return firstStopDepth;
	}

	public void setFirstStopDepth(final int firstStopDepth) {
		this.firstStopDepth = firstStopDepth;
	}

	public long getNDLOrTTS() {
		return NDLOrTTS;
	}

	public void setNDLOrTTS(final long nDLOrTTS) {
		this.NDLOrTTS = nDLOrTTS;
	}

	public int getOTU() {
		return OTU;
	}

	public void setOTU(final int oTU) {
		this.OTU = oTU;
	}

	public int getCNS() {
		return CNS;
	}

	public void setCNS(final int cNS) {
		this.CNS = cNS;
	}

	/**
	 * The getters and setters keep the ppO2Sensor names whatever tag toXML later uses for these
	 * values.
	 */
	public int getPpO2Sensor1() {
		return ppO2Sensor1;
	}

	public void setPpO2Sensor1(final int ppO2Sensor1) {
		this.ppO2Sensor1 = ppO2Sensor1;
	}

	public int getPpO2Sensor2() {
		return ppO2Sensor2;
	}

	public void setPpO2Sensor2(final int ppO2Sensor2) {
		this.ppO2Sensor2 = ppO2Sensor2;
	}

	public int getPpO2Sensor3() {
		return ppO2Sensor3;
	}

	public void setPpO2Sensor3(final int ppO2Sensor3) {
		this.ppO2Sensor3 = ppO2Sensor3;
	}

	/**
	 * Groups 1 to 5 appear in every export layout.
	 */
	public int getTissueGroup1Percent() {
		return tissueGroup1Percent;
	}

	public void setTissueGroup1Percent(final int tissueGroup1Percent) {
		this.tissueGroup1Percent = tissueGroup1Percent;
	}

	public int getTissueGroup2Percent() {
		return tissueGroup2Percent;
	}

	public void setTissueGroup2Percent(final int tissueGroup2Percent) {
		this.tissueGroup2Percent = tissueGroup2Percent;
	}

	public int getTissueGroup3Percent() {
		return tissueGroup3Percent;
	}

	public void setTissueGroup3Percent(final int tissueGroup3Percent) {
		this.tissueGroup3Percent = tissueGroup3Percent;
	}

	public int getTissueGroup4Percent() {
		return tissueGroup4Percent;
	}

	public void setTissueGroup4Percent(final int tissueGroup4Percent) {
		this.tissueGroup4Percent = tissueGroup4Percent;
	}

	public int getTissueGroup5Percent() {
		return tissueGroup5Percent;
	}

	public void setTissueGroup5Percent(final int tissueGroup5Percent) {
		this.tissueGroup5Percent = tissueGroup5Percent;
	}

	public int getActiveAlgorithm() {
		return activeAlgorithm;
	}

	public void setActiveAlgorithm(final int activeAlgorithm) {
		this.activeAlgorithm = activeAlgorithm;
	}

	/**
	 * Multiplies getDepthAta by 1013 and casts to long, which drops the fraction toward zero.
	 * Example: depthDm 155 gives 2.55 from getDepthAta, and 2.55 * 1013 = 2583.15, returned as
	 * 2583. depthDm 0 gives exactly 1013, and depthDm -50 gives 0.5 * 1013 = 506.5, returned as
	 * 506.
	 */
	public long getDepthMbar(){
		return (long) (getDepthAta()* 1013);
	}
	
	/**
	 * Divides depthDm by 10 twice in double arithmetic, so each 100 units adds 1.0, then adds 1.
	 * Example: 155 becomes 15.5, then 1.55, then 2.55. 0 gives 1.0, -100 gives 0.0, and anything
	 * below -100 gives a negative result. The cast to double comes first so the fraction is kept
	 * rather than lost to integer division.
	 */
	public double getDepthAta(){
		return 1+((((double)depthDm)/10)/10);
	}

	/**
	 * Setting groups 6 to 16 changes nothing in toXML output unless exportVersion is 1, so an
	 * export with version 0, 2 or any other value does not carry these eleven values.
	 */
	public int getTissueGroup6Percent() {
		return tissueGroup6Percent;
	}

	public void setTissueGroup6Percent(int tissueGroup6Percent) {
		this.tissueGroup6Percent = tissueGroup6Percent;
	}

	public int getTissueGroup7Percent() {
		return tissueGroup7Percent;
	}

	public void setTissueGroup7Percent(int tissueGroup7Percent) {
		this.tissueGroup7Percent = tissueGroup7Percent;
	}

	public int getTissueGroup8Percent() {
		return tissueGroup8Percent;
	}

	public void setTissueGroup8Percent(int tissueGroup8Percent) {
		this.tissueGroup8Percent = tissueGroup8Percent;
	}

	public int getTissueGroup9Percent() {
		return tissueGroup9Percent;
	}

	public void setTissueGroup9Percent(int tissueGroup9Percent) {
		this.tissueGroup9Percent = tissueGroup9Percent;
	}

	public int getTissueGroup10Percent() {
		return tissueGroup10Percent;
	}

	public void setTissueGroup10Percent(int tissueGroup10Percent) {
		this.tissueGroup10Percent = tissueGroup10Percent;
	}

	public int getTissueGroup11Percent() {
		return tissueGroup11Percent;
	}

	public void setTissueGroup11Percent(int tissueGroup11Percent) {
		this.tissueGroup11Percent = tissueGroup11Percent;
	}

	public int getTissueGroup12Percent() {
		return tissueGroup12Percent;
	}

	public void setTissueGroup12Percent(int tissueGroup12Percent) {
		this.tissueGroup12Percent = tissueGroup12Percent;
	}

	public int getTissueGroup13Percent() {
		return tissueGroup13Percent;
	}

	public void setTissueGroup13Percent(int tissueGroup13Percent) {
		this.tissueGroup13Percent = tissueGroup13Percent;
	}

	public int getTissueGroup14Percent() {
		return tissueGroup14Percent;
	}

	public void setTissueGroup14Percent(int tissueGroup14Percent) {
		this.tissueGroup14Percent = tissueGroup14Percent;
	}

	public int getTissueGroup15Percent() {
		return tissueGroup15Percent;
	}

	public void setTissueGroup15Percent(int tissueGroup15Percent) {
		this.tissueGroup15Percent = tissueGroup15Percent;
	}

	public int getTissueGroup16Percent() {
		return tissueGroup16Percent;
	}

	public void setTissueGroup16Percent(int tissueGroup16Percent) {
		this.tissueGroup16Percent = tissueGroup16Percent;
	}

}
