/*
 * Builds Swing chart panels with JFreeChart from dive data: a bar chart of tissue-group
 * percentages for one sample, a runtime profile of depth with optional temperature, ppO2,
 * first-stop-depth and speed curves on extra range axes, and a timeline that draws the depth
 * curves of several segments at their absolute start times with marked intervals. The methods are
 * static and keep no fields; they read Controller.startDate, Controller.newVersion and the
 * equipment-type constants, and take labels from Messages. getRuntimeSecond turns elapsed seconds
 * into a Second on a fixed reference day, and the profile's DateAxis formats times relative to
 * midnight of that same day, so tick labels read as dive runtime.
 */
package it.torleza.divelogger.charts;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.DiveSegment;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.model.Sample;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.DateTickUnitType;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.XYItemLabelGenerator;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.SeriesRenderingOrder;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.util.RelativeDateFormat;
import org.jfree.data.Range;
import org.jfree.data.time.Minute;
import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYBarDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.Layer;
import org.jfree.ui.LengthAdjustmentType;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.TextAnchor;

public class ChartProducer {
	
	
	/**
	 * Plots one bar per tissue group at x = 1..5, or 1..8 when the segment is non-null and its
	 * equipment is IDIVE_PRO. The sample must be non-null, because its getters are called before
	 * any check.
	 */
	public static JPanel getChartTessuti( Sample sample, DiveSegment diveSegment) {
		
		
		XYSeries xyseries = new XYSeries("Serie");
		xyseries.add(new Integer(1), new Integer(sample.getTissueGroup1Percent()));
		xyseries.add(new Integer(2), new Integer(sample.getTissueGroup2Percent()));
		xyseries.add(new Integer(3), new Integer(sample.getTissueGroup3Percent()));
		xyseries.add(new Integer(4), new Integer(sample.getTissueGroup4Percent()));
		xyseries.add(new Integer(5), new Integer(sample.getTissueGroup5Percent()));
		
		// A null segment or any other equipment type yields the five-group chart.
		if(diveSegment != null && diveSegment.getEquipmentType() == Controller.EQUIPMENT_TYPE_IDIVE_PRO){
			xyseries.add(new Integer(6), new Integer(sample.getTissueGroup6Percent()));
			xyseries.add(new Integer(7), new Integer(sample.getTissueGroup7Percent()));
			xyseries.add(new Integer(8), new Integer(sample.getTissueGroup8Percent()));
		}

		XYSeriesCollection xyseriescollection = new XYSeriesCollection();
		xyseriescollection.addSeries(xyseries);

		// A bar width of 1.0 makes each integer x span a full unit, and the renderer margin of 0.2
		// below trims 20% of that width so neighbouring bars do not touch.
		XYBarDataset dataset = new XYBarDataset(xyseriescollection, 1.0D);
		JFreeChart jfreechart = ChartFactory.createXYBarChart(null, null, false, null, dataset, PlotOrientation.VERTICAL, false, false, false);
		
		XYPlot xyplot = (XYPlot) jfreechart.getPlot();
		XYBarRenderer xybarrenderer = (XYBarRenderer) xyplot.getRenderer();
		xybarrenderer.setMargin(0.2D);
		xybarrenderer.setBaseItemLabelsVisible(true);
		// Each bar is labelled with String.valueOf of its stored Y value, so the percentage
		// appears above the bar.
		xybarrenderer.setBaseItemLabelGenerator(new XYItemLabelGenerator() {
			public String generateLabel(XYDataset dataset, int series, int item) {
				return String.valueOf(dataset.getY(series, item));
			}
		});
		
		// The range is fixed at 0 to 100 because the values are percentages, so bars of different
		// samples stay comparable; anything above 100 is cut off at the top.
		NumberAxis numberaxis2 = new NumberAxis();
		numberaxis2.setRange(0,100);
		xyplot.setRangeAxis(0, numberaxis2);
		xyplot.setRangeAxisLocation(0, AxisLocation.BOTTOM_OR_LEFT);
		
		NumberAxis numberaxis = new NumberAxis();
		// Without this the domain axis would stretch down to zero and leave an empty slot before
		// the first bar at x = 1.
		numberaxis.setAutoRangeIncludesZero(false);
		
		xyplot.setDomainAxis(0, numberaxis);
		xyplot.setDomainAxisLocation(0, AxisLocation.BOTTOM_OR_LEFT);

		xyplot.setBackgroundPaint(null);

		ChartPanel panel = new ChartPanel(jfreechart);

		// The chart was created without a legend, so this only guarantees that none is shown.
		panel.getChart().removeLegend(); 


		// Size, preferred size and maximum size are all pinned to 200x150 so layout managers do
		// not stretch the panel.
		panel.setSize(200, 150);
		panel.setPreferredSize(new Dimension(200,150));
		panel.setMaximumSize(new Dimension(200,150));
		
		return panel;
	}
	
	/**
	 * Splits a non-negative runtime into hours, minutes and seconds on the reference day. Example:
	 * 3725 gives secondi 5, minuti (3720/60)%60 = 2 and ore (3725-120-5)/3600 = 1, so the result
	 * is 01:02:05. Negative input maps to midnight, and hours are not wrapped at 24.
	 */
	public static Second getRuntimeSecond(long runtimeSeconds){
		 
		
		if(runtimeSeconds < 0){
			return new Second(0,0,0,1,1,2008);
		}
		
		int secondi =0;
		int minuti = 0;
		int ore = 0;
		
		secondi = (int) (runtimeSeconds % 60);
		minuti = (int) ((runtimeSeconds -secondi )/60) % 60;
		// runtimeSeconds equals ore*3600 + minuti*60 + secondi, so subtracting the minute-of-hour
		// and second parts leaves an exact multiple of 3600.
		ore = (int) ((runtimeSeconds -(minuti*60) - secondi )/3600);
		
		return new Second(secondi,minuti,ore,1,1,2008);
	}

	public static JPanel getChartProfiloGrafico(DiveSegment s, boolean standard,boolean temperatura, boolean ppo1, boolean ppo2, boolean ppo3, boolean firstStopDepth, boolean example, boolean speed) {
		

		double maxTemp = -1000;
		double minTemp = 1000;

		TimeSeries serieProfondita = new TimeSeries(Messages.getInstance().getProperty("MainChart.depth"));
		TimeSeries serieTemperatura = new TimeSeries(Messages.getInstance().getProperty("MainChart.temp"));
		TimeSeries serieVelocita = new TimeSeries(Messages.getInstance().getProperty("MainChart.speed"));

		TimeSeries seriePPo1 = null;
		TimeSeries seriePPo2 = null;
		TimeSeries seriePPo3 = null;

		// The speed curve is honoured only for IDIVE_FREE equipment, whatever the caller passes.
		speed = (speed && s.getEquipmentType() == Controller.EQUIPMENT_TYPE_IDIVE_FREE);
		
		// The three ppO2 series exist only for equipment other than IDIVE_PRO and stay null
		// otherwise; every later use of them sits behind the same equipment test.
		if(s != null && s.getEquipmentType() != Controller.EQUIPMENT_TYPE_IDIVE_PRO){
			seriePPo1 = new TimeSeries(Messages.getInstance().getProperty("MainChart.ppo2.1")); 
			seriePPo2 = new TimeSeries(Messages.getInstance().getProperty("MainChart.ppo2.2")); 
			seriePPo3 = new TimeSeries(Messages.getInstance().getProperty("MainChart.ppo2.3")); 
		}
		TimeSeries serieFirstStopDepth = new TimeSeries(Messages.getInstance().getProperty("MainChart.firstStopDepth")); 


		// Depth and speed start at runtime 0 with value 0, so the profile begins at the surface
		// before the first sample.
		serieProfondita.add(getRuntimeSecond(0), new Double(0));
		serieVelocita.add(getRuntimeSecond(0), new Double(0));
		
		// Temperature at runtime 0 copies the first sample, in tenths of a degree divided by 10;
		// an empty sample list leaves the series empty.
		if(s.getSamples().size()>=1)serieTemperatura.add(getRuntimeSecond(0),new Double( s.getSamples().get(0).getTemperatureDc() / 10.0));

		int granularita = 5;
		
		for(int i = 0; i < s.getSamples().size(); i++){
				// With granularita 5, (i+1)*5 % 5 is always 0, so every sample passes this test
				// whichever branch is taken.
				if(Controller.newVersion || i == s.getSamples().size() -1  || (i+1) * 5 % granularita  == 0){
					// Depth is stored in decimetres and is negated so deeper points plot lower,
					// e.g. 235 dm becomes -23.5 m.
					double prof = (-1 * s.getSamples().get(i).getDepthDm())/10.0;
				
					
					Second secondsRuntime = null;
					
					// Newer data carries its own runtime per sample; otherwise sample i is placed
					// at (i+1)*5 seconds, e.g. the third sample at 15 s.
					if(Controller.newVersion){
						secondsRuntime =  getRuntimeSecond(s.getSamples().get(i).getRuntimeS());
					} else{
						// older firmware: one sample every 5 seconds
						secondsRuntime =  getRuntimeSecond((i+1)*5);						
					}
					
					// addOrUpdate replaces a point that falls on an existing second, where
					// TimeSeries.add would throw on the duplicate period, such as two samples with
					// the same runtime.
					serieProfondita.addOrUpdate(secondsRuntime, new Double(prof));
	
				//riprendoOlaTemperatura
	
	
					double temp = s.getSamples().get(i).getTemperatureDc() /10.0; 
	
					if(temp < minTemp)
						minTemp = temp;
	
					if(temp > maxTemp)
						maxTemp = temp;
	
					serieTemperatura.addOrUpdate(secondsRuntime, new Double(temp));
					
					//PPo
					if(s != null && s.getEquipmentType() != Controller.EQUIPMENT_TYPE_IDIVE_PRO){
						
						if(ppo1)
							seriePPo1.addOrUpdate(secondsRuntime, new Double(s.getSamples().get(i).getPpO2Sensor1() ));
						if(ppo2)
							seriePPo2.addOrUpdate(secondsRuntime, new Double(s.getSamples().get(i).getPpO2Sensor2() ));
						if(ppo3)
							seriePPo3.addOrUpdate(secondsRuntime, new Double(s.getSamples().get(i).getPpO2Sensor3() ));
					}
					//Depth
					if(firstStopDepth){
						// First-stop depth is also in decimetres and is negated to share the depth
						// axis, e.g. 60 becomes -6.0.
						serieFirstStopDepth.addOrUpdate(secondsRuntime, new Double((-1 * s.getSamples().get(i).getFirstStopDepth())/10.0));
					}
					
					
					
					// The last sample's point is overwritten with depth 0 at the same second, so
					// the profile closes at the surface and that sample's recorded depth does not
					// appear.
					if(i== s.getSamples().size() -1){
						serieProfondita.addOrUpdate(secondsRuntime, new Double(0));
					}
					
					//Velocita
					if((i+1) < s.getSamples().size() ){
						// Speed is the depth change to the next sample in metres per sample
						// interval, positive when getting deeper, e.g. 100 dm followed by 120 dm
						// gives 2.0. The last sample has no successor and gets no speed point.
						double velocita = (s.getSamples().get(i+1).getDepthDm() - s.getSamples().get(i).getDepthDm())/10.0; //prendo il successivo
						serieVelocita.addOrUpdate(secondsRuntime, new Double(velocita));
					}
				}
			}

		// Each curve group gets its own collection so it can be bound to its own range axis;
		// first-stop depth joins the depth collection and therefore the depth axis.
		TimeSeriesCollection xyseriesStandard = new TimeSeriesCollection();
		TimeSeriesCollection xyseriescollectionTemperatura = new TimeSeriesCollection();
		TimeSeriesCollection xyseriescollectionPPO = new TimeSeriesCollection();
		TimeSeriesCollection xyseriesVelocita = new TimeSeriesCollection();

		xyseriesStandard.addSeries(serieProfondita);
		xyseriesVelocita.addSeries(serieVelocita);
		
		xyseriescollectionTemperatura.addSeries(serieTemperatura);

		if(s != null && s.getEquipmentType() != Controller.EQUIPMENT_TYPE_IDIVE_PRO){

			if(ppo1)
				xyseriescollectionPPO.addSeries(seriePPo1);
			if(ppo2)
				xyseriescollectionPPO.addSeries(seriePPo2);
			if(ppo3)
				xyseriescollectionPPO.addSeries(seriePPo3);
		}

		if(firstStopDepth){
			xyseriesStandard.addSeries(serieFirstStopDepth);
		}


		// The x-axis label comes from MainChart.title; the orientation is switched to VERTICAL
		// just after, and the legend requested here is removed before returning.
		JFreeChart jfreechart = ChartFactory.createXYLineChart(
				null,
				Messages.getInstance().getProperty("MainChart.title"),
				Messages.getInstance().getProperty("MainChart.depth"),
				xyseriesStandard,
				PlotOrientation.HORIZONTAL, 
				true, 
				true, 
				true
		);


		XYPlot xyplot = (XYPlot)jfreechart.getPlot();
		xyplot.setOrientation(PlotOrientation.VERTICAL);
		xyplot.setDomainGridlinesVisible(true);
		xyplot.setRangeGridlinesVisible(true);
		xyplot.setRangeGridlinePaint(Color.BLACK);
		xyplot.setDomainGridlinePaint(Color.BLACK);

		// Depth autoranges over the data; in example mode setRange pins it to -10..0 m and
		// switches autoranging off.
		NumberAxis numberaxisP = new NumberAxis(Messages.getInstance().getProperty("MainChart.depth"));
		numberaxisP.setInverted(false);
		numberaxisP.setAutoRange(true);
		
		if(example){
			numberaxisP.setRange(-10, 0);
		}
		

		NumberAxis numberaxis2 = new NumberAxis(Messages.getInstance().getProperty("MainChart.temp"));
		numberaxis2.setInverted(false);
		// Temperature uses a fixed -10..50 scale so its curve does not rescale from dive to dive.
		numberaxis2.setRange(-10, 50);
		
		NumberAxis numberaxis3 = null;
		// numberaxis3 stays null for IDIVE_PRO; the branches below only install it under the same
		// equipment test.
		if(s != null && s.getEquipmentType() != Controller.EQUIPMENT_TYPE_IDIVE_PRO){
			numberaxis3 = new NumberAxis(Messages.getInstance().getProperty("MainChart.ppo2"));
			numberaxis3.setInverted(false);
			numberaxis3.setAutoRange(true);
		}
			
			
		NumberAxis numberaxisSpeed = new NumberAxis(Messages.getInstance().getProperty("MainChart.speed"));
		numberaxisSpeed.setInverted(false);
		numberaxisSpeed.setAutoRange(true);

		
		// The axis origin is midnight of the same reference day used by getRuntimeSecond, so a
		// point at 01:02:05 is labelled as that elapsed time; zero days and zero hours are hidden
		// and seconds use two digits.
		DateAxis dateaxis = new DateAxis(Messages.getInstance().getProperty("MainChart.runtime"));
		Minute minute = new Minute(0,0,1,1,2008);
		RelativeDateFormat relativedateformat = new RelativeDateFormat(minute.getFirstMillisecond());
		relativedateformat.setSecondFormatter(new DecimalFormat("00"));
		relativedateformat.setShowZeroDays(false);
		relativedateformat.setShowZeroHours(false);
		dateaxis.setDateFormatOverride(relativedateformat);

		//Profondita
		xyplot.setRangeAxis(0, numberaxisP);

		// Axis indexes are packed in the order temperature, ppO2, speed, skipping hidden ones.
		// Example: temperature off, ppo1 on and speed on puts ppO2 on axis 1 and speed on axis 2.
		if(temperatura){
			//Temperatura
			xyplot.setRangeAxis(1, numberaxis2);
			if(s != null && s.getEquipmentType() != Controller.EQUIPMENT_TYPE_IDIVE_PRO){
				if(ppo1 || ppo2  || ppo3){
					//ppo
					xyplot.setRangeAxis(2, numberaxis3);
					if(speed){
						//speed
						xyplot.setRangeAxis(3, numberaxisSpeed);
					}
				}
				else{
					if(speed){
						xyplot.setRangeAxis(2, numberaxisSpeed);
					}
				}
			}
			else{
				if(speed){
					xyplot.setRangeAxis(2, numberaxisSpeed);
				}
			}
		}
		
		else{
			if(s != null && s.getEquipmentType() != Controller.EQUIPMENT_TYPE_IDIVE_PRO){
				if(ppo1 || ppo2  || ppo3){
					//ppo
					xyplot.setRangeAxis(1, numberaxis3);
					if(speed){
						//speed
						xyplot.setRangeAxis(2, numberaxisSpeed);
					}
				}
				else{
					if(speed){
						xyplot.setRangeAxis(1, numberaxisSpeed);
					}

				}
			}
			else{
				if(speed){
					xyplot.setRangeAxis(1, numberaxisSpeed);
				}
			}
		}
		//Time axis
		xyplot.setDomainAxis(0, dateaxis);

		// Only axis 1 is moved to the right-hand side; axes 2 and 3 keep the plot's default
		// placement.
		xyplot.setRangeAxisLocation(1, AxisLocation.BOTTOM_OR_RIGHT);

		xyplot.mapDatasetToDomainAxis(0, 0);
		// Dataset 1 is bound to axis 1 here, before the branches, so a ppO2 dataset placed at
		// index 1 without its own mapping call still lands on axis 1.
		xyplot.mapDatasetToRangeAxis(1, 1);

		// Dataset indexes mirror the axis indexes chosen above; each speed dataset gets a
		// line-only renderer painted orange.
		if(temperatura){
			xyplot.setDataset(1, xyseriescollectionTemperatura);
			xyplot.mapDatasetToRangeAxis(1, 1);
			if(s != null && s.getEquipmentType() != Controller.EQUIPMENT_TYPE_IDIVE_PRO){
				if(ppo1 || ppo2  || ppo3){
					//ppo
					xyplot.setDataset(2, xyseriescollectionPPO);
					xyplot.mapDatasetToRangeAxis(2, 2);
					if(speed){
						//Speed
						xyplot.setDataset(3, xyseriesVelocita);
						xyplot.mapDatasetToRangeAxis(3, 3);
						XYLineAndShapeRenderer r = new XYLineAndShapeRenderer(true, false);
			            r.setSeriesPaint(0, Color.orange);
			            xyplot.setRenderer(3, r);
					}
				}
				else{
					if(speed){
						//Speed
						xyplot.setDataset(2, xyseriesVelocita);
						xyplot.mapDatasetToRangeAxis(2, 2);
						XYLineAndShapeRenderer r = new XYLineAndShapeRenderer(true, false);
			            r.setSeriesPaint(0, Color.orange);
			            xyplot.setRenderer(2, r);
					}
				}
			}
			else{
				if(speed){
					//Speed
					xyplot.setDataset(2, xyseriesVelocita);
					xyplot.mapDatasetToRangeAxis(2, 2);
					XYLineAndShapeRenderer r = new XYLineAndShapeRenderer(true, false);
		            r.setSeriesPaint(0, Color.orange);
		            xyplot.setRenderer(2, r);
				}
			}
		}
		else{
			if(s != null && s.getEquipmentType() != Controller.EQUIPMENT_TYPE_IDIVE_PRO){
				if(ppo1 || ppo2  || ppo3){
					//ppo
					xyplot.setDataset(1, xyseriescollectionPPO);
					if(speed){
						//Speed
						xyplot.setDataset(2, xyseriesVelocita);
						xyplot.mapDatasetToRangeAxis(2, 2);
						XYLineAndShapeRenderer r = new XYLineAndShapeRenderer(true, false);
						r.setSeriesPaint(0, Color.orange);
						xyplot.setRenderer(2, r);
					}
					
				}
				else{
					//Speed
					if(speed){
						xyplot.setDataset(1, xyseriesVelocita);
						xyplot.mapDatasetToRangeAxis(1, 1);
						XYLineAndShapeRenderer r = new XYLineAndShapeRenderer(true, false);
						r.setSeriesPaint(0, Color.orange);
						xyplot.setRenderer(1, r);
					}
				}
			}
			else
			{
				
				//Speed
				if(speed){
					xyplot.setDataset(1, xyseriesVelocita);
					xyplot.mapDatasetToRangeAxis(1, 1);
					XYLineAndShapeRenderer r = new XYLineAndShapeRenderer(true, false);
		            r.setSeriesPaint(0, Color.orange);
		            xyplot.setRenderer(1, r);
				}
			}
		}





		xyplot.setBackgroundPaint(null); // rende trasparente

		// Set after all the branches, this line-only renderer becomes renderer 1 whatever dataset
		// sits at index 1, replacing any renderer installed for that index above.
		xyplot.setRenderer(1, new XYLineAndShapeRenderer(true, false));


		// FORWARD order draws dataset 0 first, so the extra curves are painted over the depth
		// profile.
		xyplot.setSeriesRenderingOrder(SeriesRenderingOrder.FORWARD);
		xyplot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);


		ChartUtilities.applyCurrentTheme(jfreechart);
		ChartPanel panel = new ChartPanel(jfreechart);

		// Legend, zoom and popup menu are disabled, and the panel is pinned at 500x300.
		panel.getChart().removeLegend();   
		panel.setDomainZoomable(false);
		panel.setRangeZoomable(false); 
		panel.setPopupMenu(null);

		panel.setSize(500,300);
		
		panel.setPreferredSize(new Dimension(500,300));
		panel.setMaximumSize(new Dimension(500,300));


		return panel;
	}

	/**
	 * Builds a timeline with one TimeSeries holding the depth curves of newSegment and of every
	 * other segment in listSegments, each placed at Controller.startDate plus its UTC starting
	 * seconds. Each segment's interval is shaded, with boundary lines in red for newSegment and
	 * blue for the rest, and the axis spans one day either side of newSegment's start.
	 */
	public static JPanel getChartSequenze(ArrayList<DiveSegment> listSegments, DiveSegment newSegment) {

		TimeSeries timeseries = new TimeSeries(Messages.getInstance().getProperty("MainChart.time"));
		// The period starts at the segment start and moves five seconds per sample through five
		// next() calls, whether or not the sample is plotted.
		RegularTimePeriod regulartimeperiod1 = new Second(new Date(Controller.startDate.getTime() + (newSegment.getSegmentHeader().getUTCStartingTimeS() * 1000L)));

		long start = new Second(new Date(Controller.startDate.getTime() + (newSegment.getSegmentHeader().getUTCStartingTimeS() * 1000L))).getFirstMillisecond();
		
		// Longer segments are thinned: above 200 samples granularita is 60, above 400 it is 120. A
		// sample is kept when j*5 is a multiple of it, so with 60 that is j = 0, 12, 24 and so on,
		// plus the last sample.
		int granularita = 5;
		
		if(newSegment.getSamples().size() > 200){
			granularita = 60;
		}
		if(newSegment.getSamples().size() > 400){
			granularita = 120;
		}
		
		for(int j = 0; j < newSegment.getSamples().size(); j++){
			if(j == newSegment.getSamples().size() - 1 || ((j) * 5) % granularita  == 0){
				// Plain add is enough here because this segment fills the empty series first and
				// its periods strictly increase.
				timeseries.add(regulartimeperiod1, -1 * newSegment.getSamples().get(j).getDepthDm() / 10.0 );
				if(j== newSegment.getSamples().size() -1){
					// The last kept point is overwritten with 0 so the curve returns to the
					// surface.
					timeseries.addOrUpdate(regulartimeperiod1, new Double(0));
				}
				regulartimeperiod1 = regulartimeperiod1.next().next().next().next().next();
			}
			else{
				regulartimeperiod1 = regulartimeperiod1.next().next().next().next().next();
			}
		}

		TimeSeriesCollection timeseriescollection = new TimeSeriesCollection();
		timeseriescollection.addSeries(timeseries);

		// The chart has no title or axis labels and no legend, and tooltips are on.
		JFreeChart jfreechart = ChartFactory.createTimeSeriesChart(null,  null, null, timeseriescollection, false, true,false);
		XYPlot xyplot = (XYPlot)jfreechart.getPlot();
		xyplot.setOrientation(PlotOrientation.VERTICAL); 

		xyplot.mapDatasetToDomainAxis(1, 0);
		xyplot.mapDatasetToRangeAxis(1, 1);

		xyplot.setRenderer(1, new XYLineAndShapeRenderer(true, false));


		DateAxis dateaxis = new DateAxis(Messages.getInstance().getProperty("MainChart.runtime"));

		// tick labels show hours relative to the start of the selected segment
		RelativeDateFormat rdf = new RelativeDateFormat() {
			// Labels only whole hours relative to start, the selected segment's first millisecond.
			// Examples: 40 minutes after gives 00h, 2 hours after gives 02h, 4 hours before gives
			// -04h, exactly 24 hours gives 24h, and 26 hours gives an empty label because the day
			// count is above 0 and hours is above 0.
			@Override
			public StringBuffer format(final Date date, 
					final StringBuffer toAppendTo, 
					final FieldPosition fieldPosition)  {
				final long currentMillis = date.getTime();
				long elapsed = currentMillis - start;
				String signPrefix = "";
				// check if the elapsed time is negative
				if (elapsed < 0) {
					elapsed *= -1;
					signPrefix = "-";
				}
				// The int product 1000*60*60*24 is 86,400,000, which fits in an int before it is
				// mixed with the long elapsed value.
				final long days = elapsed / (1000*60*60* 24);
				elapsed = elapsed - (days*(1000*60*60* 24));
				final long hours = elapsed /  (1000*60*60);
				elapsed = elapsed - hours *  (1000*60*60);
				final long minutes = elapsed / (1000 * 60);
				elapsed = elapsed - minutes * (1000 * 60);
				final double seconds = elapsed / (1000.0);

				if(days==0 && hours == 0) {
					toAppendTo.append("00h");
				}
				else if(days>0) {
					if(hours > 0){
						toAppendTo.append("");
					}else{
						toAppendTo.append(signPrefix).append(days * 24).append("h");
					}
				}
				else {
					toAppendTo.append(signPrefix)
					.append(hours<10?"0"+hours:hours).append("h");
				}
				return toAppendTo;
			}
		};
		dateaxis.setDateFormatOverride(rdf);



		// The visible window is start minus one day to start plus one day, so other segments
		// further away fall outside the view.
		dateaxis.setRangeWithMargins( new Range(start-  (1000*60*60 *24), start+  (1000*60*60 *24)));
		dateaxis.setTickLabelsVisible(true);
		 // Ticks fall every two hours, each labelled by the relative formatter above.
		 dateaxis.setTickUnit(new DateTickUnit(DateTickUnitType.HOUR,2 ));

		
		//Time axis
		xyplot.setDomainAxis(0, dateaxis);


		// The end is start plus 5000 ms per sample, matching the five-second stepping of the
		// curve; 120 samples give 600,000 ms, ten minutes.
		Second segmentStart = new Second(new Date(Controller.startDate.getTime() + (newSegment.getSegmentHeader().getUTCStartingTimeS() * 1000L))); 
		RegularTimePeriod segmentEnd = new Second(new Date(Controller.startDate.getTime() + (newSegment.getSegmentHeader().getUTCStartingTimeS() * 1000L)+ (newSegment.getSamples().size() * 5000))); 


		//IntervalMarker
		double startMillis = segmentStart.getFirstMillisecond(); 
		double endMillis = segmentEnd.getFirstMillisecond(); 
		// The shaded band covers the selected segment, and the two red lines of width 2 below mark
		// its start and end.
		IntervalMarker intervalmarker = new IntervalMarker(startMillis, endMillis); 

		intervalmarker.setLabelOffsetType(LengthAdjustmentType.EXPAND); 
		intervalmarker.setPaint(new Color(150, 150, 255)); 

		intervalmarker.setLabelFont(new Font("SansSerif", Font.PLAIN, 11)); 
		intervalmarker.setLabelPaint(Color.blue); 
		intervalmarker.setLabelAnchor(RectangleAnchor.TOP_LEFT); 
		intervalmarker.setLabelTextAnchor(TextAnchor.TOP_RIGHT); 
		xyplot.addDomainMarker(intervalmarker, Layer.BACKGROUND); 

		ValueMarker valuemarker1 = new ValueMarker(startMillis, Color.red, new BasicStroke(2F)); 
		ValueMarker valuemarker2 = new ValueMarker(endMillis, Color.red, new BasicStroke(2F)); 
		xyplot.addDomainMarker(valuemarker1, Layer.BACKGROUND); 
		xyplot.addDomainMarker(valuemarker2, Layer.BACKGROUND); 


		// Other segments are matched by id, so the selected segment is skipped here because its
		// curve and markers were already added.
		for(int i = 0; i < listSegments.size(); i++){
			if(listSegments.get(i).getId() != newSegment.getId()){
				

				RegularTimePeriod regulartimeperiod = new Second(new Date(Controller.startDate.getTime() + (listSegments.get(i).getSegmentHeader().getUTCStartingTimeS() * 1000L)));
				
				int granularita2 = 5;
				
				if(listSegments.get(i).getSamples().size() > 200){
					granularita2 = 60;
				}
				if(listSegments.get(i).getSamples().size() > 400){
					granularita2 = 120;
				}
				
				for(int j = 0; j <listSegments.get(i).getSamples().size(); j++){
					if(j == listSegments.get(i).getSamples().size() - 1 || ((j) * 5) % granularita2  == 0){
						// Each other segment's first kept point is forced to 0 so its curve starts
						// at the surface. addOrUpdate is used because its seconds can coincide
						// with points already in the shared series.
						if(j==0){
							timeseries.addOrUpdate(regulartimeperiod, 0);
						}
						else{
							timeseries.addOrUpdate(regulartimeperiod, -1 * listSegments.get(i).getSamples().get(j).getDepthDm() / 10.0);
						}
						
						if(j == listSegments.get(i).getSamples().size() - 1){
							timeseries.addOrUpdate(regulartimeperiod, new Double(0));
						}
						regulartimeperiod = regulartimeperiod.next().next().next().next().next();
					}
					else{
						regulartimeperiod = regulartimeperiod.next().next().next().next().next();
					}
				}

				Second segmentStartS = new Second(new Date(Controller.startDate.getTime() + (listSegments.get(i).getSegmentHeader().getUTCStartingTimeS() * 1000L))); 
				RegularTimePeriod segmentEndS = new Second(new Date(Controller.startDate.getTime() + (listSegments.get(i).getSegmentHeader().getUTCStartingTimeS() * 1000L)+ (listSegments.get(i).getSamples().size() * 5000))); 

				//IntervalMarker
				double startMillisS = segmentStartS.getFirstMillisecond(); 
				double endMillisS = segmentEndS.getFirstMillisecond(); 
				IntervalMarker intervalmarkerS = new IntervalMarker(startMillisS, endMillisS); 

				intervalmarkerS.setLabelOffsetType(LengthAdjustmentType.EXPAND); 
				intervalmarkerS.setPaint(new Color(150, 150, 255)); 

				intervalmarkerS.setLabelFont(new Font("SansSerif", Font.PLAIN, 11)); 
				// Inside this branch the id always differs from newSegment's, so the comparison
				// always picks blue, here and for the two boundary lines.
				intervalmarkerS.setLabelPaint(listSegments.get(i).getId() == newSegment.getId() ? Color.red : Color.blue); 
				intervalmarkerS.setLabelAnchor(RectangleAnchor.TOP_LEFT); 
				intervalmarkerS.setLabelTextAnchor(TextAnchor.TOP_RIGHT); 
				xyplot.addDomainMarker(intervalmarkerS, Layer.BACKGROUND); 

				ValueMarker valuemarker1S = new ValueMarker(startMillisS, listSegments.get(i).getId() == newSegment.getId() ? Color.red : Color.blue, new BasicStroke(2F)); 
				ValueMarker valuemarker2S = new ValueMarker(endMillisS, listSegments.get(i).getId() == newSegment.getId() ? Color.red : Color.blue, new BasicStroke(2F)); 
				xyplot.addDomainMarker(valuemarker1S, Layer.BACKGROUND); 
				xyplot.addDomainMarker(valuemarker2S, Layer.BACKGROUND); 



			}
		}
		xyplot.setBackgroundPaint(null); 

		ChartUtilities.applyCurrentTheme(jfreechart);
		ChartPanel panel = new ChartPanel(jfreechart);

		panel.getChart().removeLegend();  

		// The panel is 2000 pixels wide so a long timeline can be scrolled by its container;
		// zooming and the popup menu are disabled.
		panel.setSize(2000,150);

		panel.setDomainZoomable(false);
		panel.setRangeZoomable(false); 
		panel.setPopupMenu(null);
		
		panel.setPreferredSize(new Dimension(2000,150));
		panel.setMaximumSize(new Dimension(2000,150));
		return panel;

	}
}
