/*
 * Rebuilds a DiveSegment from one XML dive file with the DOM parser. parseFile takes the dive id
 * from the file name, then maps the child elements of the first segmentHeader element onto a
 * SegmentHeader through setHeaderField. It then turns each sample element into a Sample through
 * setSampleField and appends them in document order. Both mapping methods match on the exact
 * element name and parse the text as int or long, so a value that does not parse ends the whole
 * read in the catch block.
 */
package it.torleza.divelogger.controller;

import it.torleza.divelogger.model.DiveSegment;
import it.torleza.divelogger.model.Sample;
import it.torleza.divelogger.model.SegmentHeader;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads back a dive file written by Controller.saveDiveSegmentToFile: the header and every sample
 * of DiveSegment.toXML, in file order. The summary fields are left to DiveSegment.initialize, which
 * the callers run.
 */
public class DiveSegmentParser {

	/**
	 * One logger shared by all instances; it is used only for the failure message in parseFile.
	 */
	private static Log log = LogFactory.getLog(DiveSegmentParser.class);

	/**
	 * Never returns null: a file that cannot be read gives an empty DiveSegment with an empty
	 * SegmentHeader, and the reason is logged.
	 */
	public DiveSegment parseFile(File file) {
		// The whole read sits in one try, so any failure discards everything read so far, not just
		// the bad field. For example, a header element holding "12a" makes parseInt throw, and the
		// caller gets the empty segment.
		try {
			// Built inside the try and returned only at the end, so a half-filled segment never
			// leaves this method.
			DiveSegment ds = new DiveSegment();
			// The file name is the id, padded to 6 digits: 000042.xml is dive 42.
			ds.setId(Integer.parseInt(file.getName().replace(".xml", "")));
			// The DOM parser turns back the entities that StringEscapeUtils.escapeXml wrote.
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);

			// Created even when the file has no segmentHeader element; in that case it keeps every
			// SegmentHeader default and is still set on the segment.
			SegmentHeader header = new SegmentHeader();
			// getElementsByTagName searches the whole document, not only the root's children; only
			// the first match is read, so any later segmentHeader element is ignored.
			NodeList headers = doc.getElementsByTagName("segmentHeader");
			if (headers.getLength() > 0) {
				// The child list also holds the whitespace text nodes between elements; the
				// ELEMENT_NODE test skips them so only real fields reach the mapping.
				NodeList children = headers.item(0).getChildNodes();
				for (int i = 0; i < children.getLength(); i++) {
					if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
						Element e = (Element) children.item(i);
						// The text is passed untrimmed, and Integer.parseInt does not trim, so a
						// value written as " 42" throws and makes the whole file fail.
						setHeaderField(header, e.getTagName(), e.getTextContent());
					}
				}
			}
			ds.setSegmentHeader(header);
			// Copied after the header loop so the segment gets the parsed value, or the
			// SegmentHeader default when the element was absent.
			ds.setEquipmentType(header.getEquipmentType());

			// Matches sample elements at any depth in the document, in document order, which
			// becomes the order of the segment's samples.
			NodeList samples = doc.getElementsByTagName("sample");
			for (int i = 0; i < samples.getLength(); i++) {
				// A fresh Sample for each element: fields that the element lacks keep Sample's
				// defaults. For example, a version 0 file leaves tissue groups 6 to 16 unset.
				Sample s = new Sample();
				NodeList children = samples.item(i).getChildNodes();
				for (int j = 0; j < children.getLength(); j++) {
					if (children.item(j).getNodeType() == Node.ELEMENT_NODE) {
						Element e = (Element) children.item(j);
						setSampleField(s, e.getTagName(), e.getTextContent());
					}
				}
				// Appended one by one, so the third sample element in the file is the third sample
				// of the segment.
				ds.addSample(s);
			}
			return ds;
		} catch (Exception ex) {
			// Only the exception's string form is logged, not its stack trace.
			log.error("Cannot read the dive file " + file + ": " + ex);
			DiveSegment empty = new DiveSegment();
			// The empty segment gets a header so callers can read getSegmentHeader without a null
			// check; its id and samples are left at their defaults.
			empty.setSegmentHeader(new SegmentHeader());
			return empty;
		}
	}

	/**
	 * One case per element of SegmentHeader.toXML. Here dum1 to dum8 are the header's own fields.
	 * Unknown elements are skipped.
	 */
	private void setHeaderField(SegmentHeader h, String tag, String value) {
		// A String switch compares with equals, so matching is case sensitive: "utcStartingTimeS"
		// would fall to default and be skipped.
		switch (tag) {
			case "activeUser":
				h.setActiveUser(Integer.parseInt(value));
				break;
			case "diveSamples":
				h.setDiveSamples(Integer.parseInt(value));
				break;
			// The time fields in seconds are parsed as long; an int field given a value past
			// Integer.MAX_VALUE, such as 3000000000, throws instead.
			case "monotonicTimeS":
				h.setMonotonicTimeS(Long.parseLong(value));
				break;
			case "UTCStartingTimeS":
				h.setUTCStartingTimeS(Long.parseLong(value));
				break;
			case "surfacePressure":
				h.setSurfacePressure(Integer.parseInt(value));
				break;
			case "lastSurfaceTimeS":
				h.setLastSurfaceTimeS(Long.parseLong(value));
				break;
			case "desaturationTimeS":
				h.setDesaturationTimeS(Long.parseLong(value));
				break;
			case "decostopDepth1":
				h.setDecostopDepth1(Integer.parseInt(value));
				break;
			case "decostopDepth2":
				h.setDecostopDepth2(Integer.parseInt(value));
				break;
			case "decostopStep1":
				h.setDecostopStep1(Integer.parseInt(value));
				break;
			case "decostopStep2":
				h.setDecostopStep2(Integer.parseInt(value));
				break;
			case "decostopStep3":
				h.setDecostopStep3(Integer.parseInt(value));
				break;
			case "calibSensor1MvX100":
				h.setCalibSensor1MvX100(Integer.parseInt(value));
				break;
			case "calibSensor2MvX100":
				h.setCalibSensor2MvX100(Integer.parseInt(value));
				break;
			case "calibSensor3MvX100":
				h.setCalibSensor3MvX100(Integer.parseInt(value));
				break;
			case "SCRGasFlowDlMin":
				h.setSCRGasFlowDlMin(Integer.parseInt(value));
				break;
			case "SCRO2MetabolismDlMin":
				h.setSCRO2MetabolismDlMin(Integer.parseInt(value));
				break;
			case "SCR1stgBalanced":
				h.setSCR1stgBalanced(Integer.parseInt(value));
				break;
			case "SCRMeanPressure":
				h.setSCRMeanPressure(Integer.parseInt(value));
				break;
			case "safetyStopMin":
				h.setSafetyStopMin(Integer.parseInt(value));
				break;
			case "backlightOnVal":
				h.setBacklightOnVal(Integer.parseInt(value));
				break;
			case "backlightOffVal":
				h.setBacklightOffVal(Integer.parseInt(value));
				break;
			case "backlightOntimeSec":
				h.setBacklightOntimeSec(Integer.parseInt(value));
				break;
			case "mainContrastVal":
				h.setMainContrastVal(Integer.parseInt(value));
				break;
			case "hudContrastVal":
				h.setHudContrastVal(Integer.parseInt(value));
				break;
			// softwareVersion is read as long, unlike most header fields.
			case "softwareVersion":
				h.setSoftwareVersion(Long.parseLong(value));
				break;
			case "depthMax":
				h.setDepthMax(Integer.parseInt(value));
				break;
			case "deepStopAlg":
				h.setDeepStopAlg(Integer.parseInt(value));
				break;
			case "safetyStpDepthDm":
				h.setSafetyStpDepthDm(Integer.parseInt(value));
				break;
			case "diveMode":
				h.setDiveMode(Integer.parseInt(value));
				break;
			case "water":
				h.setWater(Integer.parseInt(value));
				break;
			case "alarmsGeneral":
				h.setAlarmsGeneral(Integer.parseInt(value));
				break;
			case "alarmTime":
				h.setAlarmTime(Integer.parseInt(value));
				break;
			case "alarmDepth":
				h.setAlarmDepth(Integer.parseInt(value));
				break;
			case "backlightLevel":
				h.setBacklightLevel(Integer.parseInt(value));
				break;
			case "backlightMode":
				h.setBacklightMode(Integer.parseInt(value));
				break;
			case "dum1":
				h.setDum1(Integer.parseInt(value));
				break;
			case "dum2":
				h.setDum2(Integer.parseInt(value));
				break;
			case "dum3":
				h.setDum3(Integer.parseInt(value));
				break;
			case "dum4":
				h.setDum4(Integer.parseInt(value));
				break;
			case "dum5":
				h.setDum5(Integer.parseInt(value));
				break;
			case "dum6":
				h.setDum6(Integer.parseInt(value));
				break;
			case "dum7":
				h.setDum7(Integer.parseInt(value));
				break;
			case "dum8":
				h.setDum8(Integer.parseInt(value));
				break;
			case "equipmentType":
				h.setEquipmentType(Integer.parseInt(value));
				break;
			// An element name with no case, for example one renamed on the writing side, is
			// dropped without any log line, so the field keeps its default.
			default:
				break;
		}
	}

	/**
	 * One case per element of Sample.toXML. Version 1 files carry the three sensors as dum1 to
	 * dum3, version 0 files under their own names; tissue groups 6 to 16 are only in version 1.
	 */
	private void setSampleField(Sample s, String tag, String value) {
		// Same matching rules as setHeaderField: exact, case-sensitive names, untrimmed values,
		// and a parse failure ends the whole file read.
		switch (tag) {
			case "vbatCV":
				s.setVbatCV(Integer.parseInt(value));
				break;
			case "runtimeS":
				s.setRuntimeS(Long.parseLong(value));
				break;
			case "depthDm":
				s.setDepthDm(Integer.parseInt(value));
				break;
			case "temperatureDc":
				s.setTemperatureDc(Integer.parseInt(value));
				break;
			case "activeMixO2Percent":
				s.setActiveMixO2Percent(Integer.parseInt(value));
				break;
			case "activeMixHePercent":
				s.setActiveMixHePercent(Integer.parseInt(value));
				break;
			case "suggestedMixO2Percent":
				s.setSuggestedMixO2Percent(Integer.parseInt(value));
				break;
			case "suggestedMixHePercent":
				s.setSuggestedMixHePercent(Integer.parseInt(value));
				break;
			case "activeAlgorithm":
				s.setActiveAlgorithm(Integer.parseInt(value));
				break;
			case "buhlGfHigh":
				s.setBuhlGfHigh(Integer.parseInt(value));
				break;
			case "buhlGfLow":
				s.setBuhlGfLow(Integer.parseInt(value));
				break;
			case "buhlGfShape":
				s.setBuhlGfShape(Integer.parseInt(value));
				break;
			case "vpmR0":
				s.setVpmR0(Integer.parseInt(value));
				break;
			case "buhlVpmThreshIdx":
				s.setBuhlVpmThreshIdx(Integer.parseInt(value));
				break;
			case "modeOCSCRCCRGauge":
				s.setModeOCSCRCCRGauge(Integer.parseInt(value));
				break;
			// The case label is the element name in the file; the setter keeps its own spelling.
			case "maxPPO2OrSetpoint":
				s.setMaxPPO2OrSetpoing(Integer.parseInt(value));
				break;
			case "firstStopDepth":
				s.setFirstStopDepth(Integer.parseInt(value));
				break;
			// NDLOrTTS is the one long field among the sample values besides runtimeS.
			case "NDLOrTTS":
				s.setNDLOrTTS(Long.parseLong(value));
				break;
			case "OTU":
				s.setOTU(Integer.parseInt(value));
				break;
			case "CNS":
				s.setCNS(Integer.parseInt(value));
				break;
			// The old and new names share one body. If one sample had both ppO2Sensor1 and dum1,
			// the one later in the file would win.
			case "ppO2Sensor1":
			case "dum1":
				s.setPpO2Sensor1(Integer.parseInt(value));
				break;
			case "ppO2Sensor2":
			case "dum2":
				s.setPpO2Sensor2(Integer.parseInt(value));
				break;
			case "ppO2Sensor3":
			case "dum3":
				s.setPpO2Sensor3(Integer.parseInt(value));
				break;
			case "tissueGroup1Percent":
				s.setTissueGroup1Percent(Integer.parseInt(value));
				break;
			case "tissueGroup2Percent":
				s.setTissueGroup2Percent(Integer.parseInt(value));
				break;
			case "tissueGroup3Percent":
				s.setTissueGroup3Percent(Integer.parseInt(value));
				break;
			case "tissueGroup4Percent":
				s.setTissueGroup4Percent(Integer.parseInt(value));
				break;
			case "tissueGroup5Percent":
				s.setTissueGroup5Percent(Integer.parseInt(value));
				break;
			case "tissueGroup6Percent":
				s.setTissueGroup6Percent(Integer.parseInt(value));
				break;
			case "tissueGroup7Percent":
				s.setTissueGroup7Percent(Integer.parseInt(value));
				break;
			case "tissueGroup8Percent":
				s.setTissueGroup8Percent(Integer.parseInt(value));
				break;
			case "tissueGroup9Percent":
				s.setTissueGroup9Percent(Integer.parseInt(value));
				break;
			case "tissueGroup10Percent":
				s.setTissueGroup10Percent(Integer.parseInt(value));
				break;
			case "tissueGroup11Percent":
				s.setTissueGroup11Percent(Integer.parseInt(value));
				break;
			case "tissueGroup12Percent":
				s.setTissueGroup12Percent(Integer.parseInt(value));
				break;
			case "tissueGroup13Percent":
				s.setTissueGroup13Percent(Integer.parseInt(value));
				break;
			case "tissueGroup14Percent":
				s.setTissueGroup14Percent(Integer.parseInt(value));
				break;
			case "tissueGroup15Percent":
				s.setTissueGroup15Percent(Integer.parseInt(value));
				break;
			case "tissueGroup16Percent":
				s.setTissueGroup16Percent(Integer.parseInt(value));
				break;
			// Unknown sample elements are skipped, so a file with extra fields still loads.
			default:
				break;
		}
	}
}
