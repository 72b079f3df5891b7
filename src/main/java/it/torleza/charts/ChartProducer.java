/*
 * Builds Swing chart panels with JFreeChart from randomly generated data, so each call draws a
 * different picture. Each static method makes its own series and wraps them in a dataset. It gets
 * a chart from ChartFactory, adjusts the XYPlot's axes, renderers and markers, and returns a
 * ChartPanel held at one size. The time charts share one random-walk recipe and put a second
 * dataset on a right-hand range axis. No state is shared, so the methods can be called in any
 * order.
 */
package it.torleza.charts;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Hour;
import org.jfree.data.time.Minute;
import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYBarDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class ChartProducer {

	/**
	 * Returns a 200x150 vertical bar chart with five bars at x = 1..5, each with a random whole
	 * height from 0 to 99 printed above it.
	 */
	public static JPanel getChartTessuti() {
		XYSeries serie = new XYSeries("Serie");
		// The cast truncates 100 * random(), a value in [0, 100), so heights run 0..99; a draw of
		// 0.4273 gives 42.
		for (int i = 1; i < 6; i++)
			serie.add(new Integer(i),
					new Integer((int) (100 * java.lang.Math.random())));
		XYSeriesCollection coll = new XYSeriesCollection();
		coll.addSeries(serie);
		// Each bar is 1.0 x-unit wide, so bars at consecutive integers would touch without the
		// renderer margin.
		XYBarDataset dataSet = new XYBarDataset(coll, 1.0);

		JFreeChart chart = ChartFactory.createXYBarChart(null, null, false,
				null, dataSet, PlotOrientation.VERTICAL, false, false, false);
		XYPlot plot = chart.getXYPlot();
		XYBarRenderer renderer = (XYBarRenderer) plot.getRenderer();
		// Trims 20% off each bar's width, leaving gaps between bars.
		renderer.setMargin(0.2);
		renderer.setBaseItemLabelsVisible(true);

		renderer
				.setBaseItemLabelGenerator(new org.jfree.chart.labels.XYItemLabelGenerator() {
					public String generateLabel(XYDataset dataset,
							int series, int item) {
						return "" + dataset.getY(series, item);
					}
				});

		final org.jfree.chart.axis.NumberAxis axis2 = new org.jfree.chart.axis.NumberAxis();
		plot.setRangeAxis(0, axis2);
		plot.setRangeAxisLocation(0,
				org.jfree.chart.axis.AxisLocation.BOTTOM_OR_LEFT);

		final org.jfree.chart.axis.NumberAxis axis3 = new org.jfree.chart.axis.NumberAxis();
		// Lets the x axis start near the first bar, since bars begin at x = 1, not 0.
		axis3.setAutoRangeIncludesZero(false);
		plot.setDomainAxis(0, axis3);
		plot.setDomainAxisLocation(0,
				org.jfree.chart.axis.AxisLocation.BOTTOM_OR_LEFT);

		// A null paint leaves the plot area without a background fill.
		plot.setBackgroundPaint(null);

		ChartPanel pannelloGrafico = new ChartPanel(chart);

		// rendering a 200x150 chart image
		pannelloGrafico.setSize(200, 150);
		// Preferred and maximum size are set too, so layout managers keep the panel at 200x150.
		pannelloGrafico.setPreferredSize(new Dimension(200, 150));
		pannelloGrafico.setMaximumSize(new Dimension(200, 150));

		return pannelloGrafico;
	}

	/**
	 * Returns a 500x300 time chart of two random walks that both start at the current minute: one
	 * starts at 100 on the left axis, the other at 1000 on a right-hand axis.
	 */
	public static JPanel getChartProfilo() {

		TimeSeries serie = new TimeSeries("Tempo");

		RegularTimePeriod data = new Minute();

		double y = 100.0;
		int i;
		for (i = 0; i < 200; i++) {
			serie.add(data, y);
			data = data.next();
			// The factor lies between 0.9505 and 1.0505; subtracting 0.495 rather than 0.5 centres
			// it at 1.0005, a slight upward drift. A draw of 0.8 gives 1 + 0.305/10 = 1.0305.
			y *= 1.0 + (Math.random() - 0.495) / 10.0;
		}

		TimeSeriesCollection dataSet = new TimeSeriesCollection();
		dataSet.addSeries(serie);

		TimeSeries serie2 = new TimeSeries("Tempo2");

		RegularTimePeriod data2 = new Minute();

		double y2 = 1000.0;
		int i2;
		for (i2 = 0; i2 < 170; i2++) {

			serie2.add(data2, y2);
			data2 = data2.next();
			y2 *= 1.0 + (Math.random() - 0.495) / 10.0;
		}

		TimeSeriesCollection dataSet2 = new TimeSeriesCollection();
		dataSet2.addSeries(serie2);

		JFreeChart chart = ChartFactory.createTimeSeriesChart(null,
				"Orario immersione", "Profondità", dataSet, false, true,
				false);

		XYPlot plot = chart.getXYPlot();
		plot.setOrientation(PlotOrientation.VERTICAL);

		final org.jfree.chart.axis.NumberAxis axis2 = new org.jfree.chart.axis.NumberAxis(
				"Temperatura");
		plot.setRangeAxis(1, axis2);
		plot.setRangeAxisLocation(1,
				org.jfree.chart.axis.AxisLocation.BOTTOM_OR_RIGHT);

		/*
		 * Dataset for temperatura on the secondary range axis.
		 */
		plot.setDataset(1, dataSet2);
		// Both mappings are needed: dataset 1 shares the time axis but scales against axis 1, so
		// its values near 1000 don't flatten the first series near 100.
		plot.mapDatasetToDomainAxis(1, 0);
		plot.mapDatasetToRangeAxis(1, 1);

		plot.setBackgroundPaint(null);

		plot.setRenderer(1, new XYLineAndShapeRenderer(true, false));

		// The theme is applied after the secondary axis, dataset and renderer are attached, so it
		// reaches them as well.
		ChartUtilities.applyCurrentTheme(chart);

		ChartPanel pannelloGrafico = new ChartPanel(chart);

		// rendering a 500x300 chart image
		pannelloGrafico.setSize(500, 300);
		pannelloGrafico.setPreferredSize(new Dimension(500, 300));
		pannelloGrafico.setMaximumSize(new Dimension(500, 300));

		return pannelloGrafico;
	}

	/**
	 * Returns an 800x150 strip with two unlabelled random walks of 400 and 370 minutes and a
	 * shaded three-hour band labelled as a selection.
	 */
	public static JPanel getChartSequenze7() {

		TimeSeries serie = new TimeSeries("Tempo");

		RegularTimePeriod data = new Minute();

		double y = 100.0;
		int i;
		for (i = 0; i < 400; i++) {
			serie.add(data, y);
			data = data.next();
			y *= 1.0 + (Math.random() - 0.495) / 10.0;
		}

		TimeSeriesCollection dataSet = new TimeSeriesCollection();
		dataSet.addSeries(serie);

		TimeSeries serie2 = new TimeSeries("");
		RegularTimePeriod data2 = new Minute();

		double y2 = 1000.0;
		int i2;
		for (i2 = 0; i2 < 370; i2++) {

			serie2.add(data2, y2);
			data2 = data2.next();
			y2 *= 1.0 + (Math.random() - 0.495) / 10.0;

		}

		TimeSeriesCollection dataSet2 = new TimeSeriesCollection();
		dataSet2.addSeries(serie2);

		JFreeChart chart = ChartFactory.createTimeSeriesChart(null, null, null,
				dataSet, false, true, false);

		XYPlot plot = chart.getXYPlot();
		plot.setOrientation(PlotOrientation.VERTICAL);

		final org.jfree.chart.axis.NumberAxis axis2 = new org.jfree.chart.axis.NumberAxis();
		plot.setRangeAxis(1, axis2);
		plot.setRangeAxisLocation(1,
				org.jfree.chart.axis.AxisLocation.BOTTOM_OR_RIGHT);

		plot.setDataset(1, dataSet2);
		plot.mapDatasetToDomainAxis(1, 0);
		plot.mapDatasetToRangeAxis(1, 1);

		plot.setRenderer(1, new XYLineAndShapeRenderer(true, false));

		RegularTimePeriod date1 = new Hour();
		// Three calls to next() reach the start of the hour three hours later; at 14:37 the band
		// covers 14:00 to 17:00, while the data starts at 14:37.
		RegularTimePeriod date2 = new Hour().next().next().next();
		// The time axis is measured in milliseconds, so the hour boundaries are turned into
		// first-millisecond values to match it.
		double d1 = date1.getFirstMillisecond();
		double d2 = date2.getFirstMillisecond();
		org.jfree.ui.Layer l = org.jfree.ui.Layer.BACKGROUND;
		IntervalMarker marker = new IntervalMarker(d1, d2);
		marker.setLabelOffsetType(org.jfree.ui.LengthAdjustmentType.EXPAND);
		marker.setPaint(new Color(150, 150, 255));
		marker.setLabel("Selezione");

		marker.setLabelFont(new Font("SansSerif", Font.PLAIN, 11));
		marker.setLabelPaint(Color.blue);
		marker.setLabelAnchor(org.jfree.ui.RectangleAnchor.TOP_LEFT);
		marker.setLabelTextAnchor(org.jfree.ui.TextAnchor.TOP_RIGHT);
		plot.addDomainMarker(marker, l);

		plot.setBackgroundPaint(null);

		ChartUtilities.applyCurrentTheme(chart);

		ChartPanel pannelloGrafico = new ChartPanel(chart);

		pannelloGrafico.setSize(800, 150);
		pannelloGrafico.setPreferredSize(new Dimension(800, 150));
		pannelloGrafico.setMaximumSize(new Dimension(800, 150));

		return pannelloGrafico;
	}

	// planner chart
	public static JPanel getChartPlanner() {
		// Builds the same chart as getChartProfilo: walks of 200 and 170 minutes from 100 and
		// 1000, the second on a right-hand "Temperatura" axis, in a 500x300 panel.
		TimeSeries serie = new TimeSeries("Tempo");

		RegularTimePeriod data = new Minute();

		double y = 100.0;
		int i;
		for (i = 0; i < 200; i++) {
			serie.add(data, y);
			data = data.next();
			y *= 1.0 + (Math.random() - 0.495) / 10.0;
		}

		TimeSeriesCollection dataSet = new TimeSeriesCollection();
		dataSet.addSeries(serie);

		TimeSeries serie2 = new TimeSeries("Tempo2");

		RegularTimePeriod data2 = new Minute();

		double y2 = 1000.0;
		int i2;
		for (i2 = 0; i2 < 170; i2++) {

			serie2.add(data2, y2);
			data2 = data2.next();
			y2 *= 1.0 + (Math.random() - 0.495) / 10.0;
		}

		TimeSeriesCollection dataSet2 = new TimeSeriesCollection();
		dataSet2.addSeries(serie2);

		JFreeChart chart = ChartFactory.createTimeSeriesChart(null,
				"Orario immersione", "Profondità", dataSet, false, true,
				false);

		XYPlot plot = chart.getXYPlot();
		plot.setOrientation(PlotOrientation.VERTICAL);

		final org.jfree.chart.axis.NumberAxis axis2 = new org.jfree.chart.axis.NumberAxis(
				"Temperatura");
		plot.setRangeAxis(1, axis2);
		plot.setRangeAxisLocation(1,
				org.jfree.chart.axis.AxisLocation.BOTTOM_OR_RIGHT);

		/*
		 * Dataset for temperatura on the secondary range axis.
		 */
		plot.setDataset(1, dataSet2);
		plot.mapDatasetToDomainAxis(1, 0);
		plot.mapDatasetToRangeAxis(1, 1);

		plot.setBackgroundPaint(null);

		plot.setRenderer(1, new XYLineAndShapeRenderer(true, false));

		ChartUtilities.applyCurrentTheme(chart);

		ChartPanel pannelloGrafico = new ChartPanel(chart);

		// rendering a 500x300 chart image
		pannelloGrafico.setSize(500, 300);
		pannelloGrafico.setPreferredSize(new Dimension(500, 300));
		pannelloGrafico.setMaximumSize(new Dimension(500, 300));

		return pannelloGrafico;
	}

}
