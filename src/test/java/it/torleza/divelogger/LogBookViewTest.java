/*
 * Drives the running program (Furyo, full mode) through its log book with one saved dive: the
 * profile chart and its optional series, the HUD and tissue chart under the mouse, the language
 * switch, the dive details and DAN forms, the small-screen layout, and the R0, max PO2 and port
 * settings. startWithOneDive launches the program once, saves dive 1 through DiveFiles and selects
 * it, and every test then works on that one window and selection. All widget work runs through
 * AppFixture.onEdt, and the tests wait with AppFixture.waitFor because the program updates its
 * views asynchronously. Private widgets and Controller fields are read by reflection through
 * DiveFiles.field and AppFixture.controllerField.
 */
package it.torleza.divelogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import it.torleza.divelogger.charts.ChartProducer;
import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.DiveSegment;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.view.HudPanel;
import it.torleza.divelogger.view.LogBook;
import it.torleza.divelogger.view.dialog.ConnectionPreferences;
import it.torleza.divelogger.view.dialog.dan.DanEventDialog;
import it.torleza.divelogger.view.dialog.details.DialogDetails;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.Layer;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The log book of issue 6, run from the program (Furyo, full mode): a saved dive selected in the
 * tree, its chart boxes, the HUD and tissue chart under the mouse, the language switch, the dive
 * details and DAN event forms, and the R0 and port rules of the settings it rests on.
 */
public class LogBookViewTest {

    @BeforeClass
    public static void startWithOneDive() throws Exception {
        // The port given here is the one the connection preferences test expects to find selected.
        AppFixture.start("Furyo", "port=/dev/ttyS77");
        AppFixture.onEdt(() -> {
            Controller.view.mainPanel.buttonLogBook.doClick();
            return null;
        });
        // Dive 1 starts at device second 100000; DiveFiles.save builds its twelve samples
        // (profile, mixes, tissues).
        DiveFiles.save(1, 100000);
        DiveFiles.select(Controller.view.logBook.treeLogbook, 0);
        // The date label is filled only after the selected dive has been loaded, so the tests can
        // start once it is not empty.
        AppFixture.waitFor(() -> !((JLabel) DiveFiles.field(Controller.view.logBook, "detailsDate")).getText().isEmpty(), 10000);
    }

    /**
     * The chart panel Controller keeps for the profile, reached through its private field.
     */
    private static ChartPanel profile() throws Exception {
        return (ChartPanel) AppFixture.controllerField("pannelloProfilo");
    }

    private static DiveSegment dive() throws Exception {
        return (DiveSegment) AppFixture.controllerField("currentSegmentInView");
    }

    /**
     * Reads the first value of the tissue chart's first series, which the tests compare with
     * tissue group 1 of a given sample (10 + sample index).
     */
    private static int tissueGroup1Shown() throws Exception {
        JPanel tissues = DiveFiles.field(Controller.view.logBook, "panelGraficoTessuti");
        ChartPanel chart = (ChartPanel) tissues.getComponent(0);
        return ((XYPlot) chart.getChart().getPlot()).getDataset().getY(0, 0).intValue();
    }

    @Test
    public void selectedDiveShowsItsProfileTissuesMixesAndDetails() throws Exception {
        // Selected again, since another test may have clicked another sample's tissues.
        DiveFiles.select(Controller.view.logBook.treeLogbook, 0);
        // Once the dive is selected, the tissue chart shows the last sample: 10 + 12 - 1 = 21.
        AppFixture.waitFor(() -> tissueGroup1Shown() == 10 + DiveFiles.SAMPLES - 1, 10000);
        AppFixture.onEdt(() -> {
            JPanel profilePanel = DiveFiles.field(Controller.view.logBook, "panelProfiloGrafico");
            assertSame(profile(), profilePanel.getComponent(0));
            XYPlot plot = (XYPlot) profile().getChart().getPlot();
            // Samples 5 and 6 are both at 300 dm, the deepest point; sample 6 is plotted at -30 m,
            // since depth is drawn as negative.
            assertEquals(-30.0, plot.getDataset(0).getYValue(0, 6), 1e-9);
            // Tissues of the last sample (above), gas mixes with the switch to NX50, the details.
            JTable mixes = DiveFiles.field(Controller.view.logBook, "mixTables");
            // One row for NX32 and one for NX50, the mix the last two samples switch to.
            assertEquals(2, mixes.getRowCount());
            assertEquals("-30", ((JLabel) DiveFiles.field(Controller.view.logBook, "detailsDepthMax")).getText());
            assertTrue(Controller.view.logBook.buttonDettagliImmersione.isEnabled());
            return null;
        });
    }

    @Test
    public void chartBoxesDrawEachSeriesOnItsOwnAxis() throws Exception {
        AppFixture.onEdt(() -> {
            // Each click toggles a box, so this test depends on the boxes' state as the selection
            // left it.
            Controller.view.logBook.checkGrafici2.doClick(); // temperature
            Controller.view.logBook.checkGrafici3.doClick(); // ppO2 sensor 1
            Controller.view.logBook.checkGrafici6.doClick(); // first stop depth
            return null;
        });
        // Dataset 2 appears when ppO2 is drawn, and dataset 0 gains a second series when first
        // stop depth is drawn.
        AppFixture.waitFor(() -> ((XYPlot) profile().getChart().getPlot()).getDataset(2) != null
                && ((XYPlot) profile().getChart().getPlot()).getDataset(0).getSeriesCount() == 2, 10000);
        AppFixture.onEdt(() -> {
            XYPlot plot = (XYPlot) profile().getChart().getPlot();
            // Temperature and ppO2 each need their own range axis, mapped to their own dataset.
            assertSame(plot.getRangeAxis(1), plot.getRangeAxisForDataset(1));
            assertEquals(Messages.getInstance().getProperty("MainChart.temp"), plot.getRangeAxis(1).getLabel());
            assertSame(plot.getRangeAxis(2), plot.getRangeAxisForDataset(2));
            assertEquals(Messages.getInstance().getProperty("MainChart.ppo2"), plot.getRangeAxis(2).getLabel());
            // Item 3 of the ppO2 dataset is sample 3's sensor 1, saved as 100 + 3 = 103.
            assertEquals(103.0, plot.getDataset(2).getYValue(0, 3), 1e-9);
            // First stop depth shares dataset 0 with the depth, as its second series.
            assertEquals(Messages.getInstance().getProperty("MainChart.firstStopDepth"), plot.getDataset(0).getSeriesKey(1));
            return null;
        });
    }

    @Test
    public void mouseOverTheProfileMovesTheMarkerAndFillsTheHudAndAClickShowsThatSamplesTissues() throws Exception {
        // Until the chart has been laid out its data area has zero width, and screen positions
        // computed from it would be meaningless.
        AppFixture.waitFor(() -> profile().getChartRenderingInfo().getPlotInfo().getDataArea().getWidth() > 0, 10000);
        // 17 s (5 * 3 + 2) lies between sample 3 at 15 s and sample 4 at 20 s; the HUD is expected
        // to take sample 3.
        mouseAt(MouseEvent.MOUSE_MOVED, 5 * 3 + 2);
        HudPanel hud = Controller.view.mainPanel.hudPanel1;
        AppFixture.waitFor(() -> DiveFiles.field(hud, "sample") == dive().getSamples().get(3), 10000);
        AppFixture.onEdt(() -> {
            Collection<?> markers = ((XYPlot) profile().getChart().getPlot()).getDomainMarkers(Layer.FOREGROUND);
            assertEquals(1, markers.size());
            // The marker sits at the start of second 17, although mouseAt aims 500 ms into that
            // second.
            assertEquals(ChartProducer.getRuntimeSecond(17).getFirstMillisecond(), ((ValueMarker) markers.iterator().next()).getValue(), 0);
            // The HUD draws the sample's values, and nothing once it has no sample.
            BufferedImage withSample = paint(hud);
            // A null sample clears the HUD, so the painted pixels must differ from those drawn
            // with sample 3.
            hud.updateSample(dive(), null, 0);
            assertFalse(Arrays.equals(pixels(withSample), pixels(paint(hud))));
            return null;
        });
        // 37 s falls after sample 7 at 35 s, whose tissue group 1 is 10 + 7 = 17.
        mouseAt(MouseEvent.MOUSE_CLICKED, 5 * 7 + 2);
        AppFixture.waitFor(() -> tissueGroup1Shown() == 17, 10000);
    }

    private static void mouseAt(int id, int second) throws Exception {
        AppFixture.onEdt(() -> {
            ChartPanel panel = profile();
            XYPlot plot = (XYPlot) panel.getChart().getPlot();
            Rectangle2D area = panel.getChartRenderingInfo().getPlotInfo().getDataArea();
            // Converts the runtime second, plus 500 ms to land inside it, to an x position in the
            // chart's data area.
            double x = plot.getDomainAxis().valueToJava2D(ChartProducer.getRuntimeSecond(second).getFirstMillisecond() + 500, area, plot.getDomainAxisEdge());
            // Takes the vertical middle of the data area and maps the chart point to the panel
            // point that the mouse event carries.
            Point p = panel.translateJava2DToScreen(new Point2D.Double(x, area.getCenterY()));
            // Dispatched straight to the panel, so the chart's mouse handling runs at once,
            // without a real pointer.
            panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), 0, p.x, p.y, 1, false));
            return null;
        });
    }

    private static BufferedImage paint(HudPanel hud) {
        // A fixed 220 by 220 canvas, so both paintings compare pixel for pixel.
        BufferedImage image = new BufferedImage(220, 220, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        hud.paint(g);
        g.dispose();
        return image;
    }

    private static int[] pixels(BufferedImage image) {
        // All pixels in row order, so Arrays.equals compares two paintings exactly.
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    @Test
    public void languageSwitchRelabelsTheWindowTheLogBookAndTheDiveDetails() throws Exception {
        AppFixture.onEdt(() -> {
            Controller.view.langIta.doClick();
            return null;
        });
        // The button is relabelled once the switch has gone through, and the test waits for that
        // before checking the other labels.
        AppFixture.waitFor(() -> Controller.view.logBook.buttonDettagliImmersione.getText().equals("Dettagli Immersione"), 10000);
        AppFixture.onEdt(() -> {
            assertEquals("Importa", Controller.view.menuImport.getText());
            // The Italian time label contains " ore ".
            assertTrue(((JLabel) DiveFiles.field(Controller.view.logBook, "detailsTime")).getText().contains(" ore "));
            // English is restored, and the wait below makes sure the other tests see English
            // labels.
            Controller.view.langEng.doClick();
            return null;
        });
        AppFixture.waitFor(() -> Controller.view.logBook.buttonDettagliImmersione.getText().equals("Dive Details"), 10000);
    }

    @Test
    public void diveDetailsSaveTheOtherSuitTextAndShowItWhenReopened() throws Exception {
        // The rest of the equipment tab as an earlier save left it.
        AppFixture.onEdt(() -> {
            // Fills the rest of the equipment tab and saves it to file before the dialog opens, so
            // the dialog loads those values.
            Controller.loadDiveInfoFromFile();
            Controller.getDiveInfo().setAttrezzaturaTipoMuta(0);
            Controller.getDiveInfo().setAttrezzaturaAttrezzatura(0);
            Controller.getDiveInfo().setAttrezzaturaTipoBoccaglio(0);
            Controller.getDiveInfo().setAttrezzaturaMiscelaFondo(0);
            Controller.getDiveInfo().setAttrezzaturaGasDeco(0);
            Controller.getDiveInfo().setAttrezzaturaPressioneInizialeInt(1);
            Controller.getDiveInfo().setAttrezzaturaPressioneFinaleInt(1);
            Controller.getDiveInfo().setAttrezzaturaZavorraInt(1);
            Controller.getDiveInfo().setAttrezzaturaVolumeBombolaInt(1);
            Controller.getDiveInfo().setAttrezzaturaProblemaBoccaglio0(true);
            Controller.saveToFileDiveInfo();
            return null;
        });
        AppFixture.click(Controller.view.logBook.buttonDettagliImmersione);
        DialogDetails first = AppFixture.waitForWindow(DialogDetails.class, 10000);
        AppFixture.onEdt(() -> {
            ((AbstractButton) DiveFiles.field(first.detailsAttrezzatura, "attrezzaturaMuta2")).doClick();
            ((JTextField) DiveFiles.field(first.detailsAttrezzatura, "attrezzaturaMutaAltro")).setText("Semidry 5 mm");
            return null;
        });
        AppFixture.click(first.detailsAttrezzatura.salva);
        // 001234 is SERIAL zero-padded to six digits, and 000001 is dive 1.
        File saved = new File(AppFixture.dives, "001234/000/diveInfo-000001.xml");
        // The file is read as UTF-8 until it holds the typed text, since the save may finish
        // later.
        AppFixture.waitFor(() -> new String(Files.readAllBytes(saved.toPath()), "UTF-8").contains("Semidry 5 mm"), 10000);
        AppFixture.onEdt(() -> {
            first.dispose();
            return null;
        });
        // The first dialog must be gone, or the wait below could find it again instead of the new
        // one.
        AppFixture.waitFor(() -> !AppFixture.isShowing(DialogDetails.class), 10000);
        AppFixture.click(Controller.view.logBook.buttonDettagliImmersione);
        DialogDetails again = AppFixture.waitForWindow(DialogDetails.class, 10000);
        AppFixture.onEdt(() -> {
            // The reopened dialog is a new instance, so its values can only have come from the
            // saved file.
            assertTrue(again != first);
            assertTrue(((AbstractButton) DiveFiles.field(again.detailsAttrezzatura, "attrezzaturaMuta2")).isSelected());
            assertEquals("Semidry 5 mm", ((JTextField) DiveFiles.field(again.detailsAttrezzatura, "attrezzaturaMutaAltro")).getText());
            again.dispose();
            return null;
        });
    }

    @Test
    public void danEventDetailsSaveWhatWasEnteredAndShowItWhenReopened() throws Exception {
        AppFixture.click(Controller.view.logBook.buttonDettagliEventoDan);
        DanEventDialog first = AppFixture.waitForWindow(DanEventDialog.class, 10000);
        AppFixture.onEdt(() -> {
            ((JTextComponent) DiveFiles.field(first, "textDanEventGroup")).setText("G-42");
            ((AbstractButton) DiveFiles.field(first, "checkSintomiSi")).doClick();
            ((JTextComponent) DiveFiles.field(first, "textSintomiDescrizione")).setText("joint pain");
            // Saves first, then closes; the check after reopening shows the closing did not lose
            // the saved values.
            first.salva.doClick();
            first.chiudi.doClick();
            return null;
        });
        // Waits for the first dialog to close so the next lookup finds a new one.
        AppFixture.waitFor(() -> !AppFixture.isShowing(DanEventDialog.class), 10000);
        AppFixture.click(Controller.view.logBook.buttonDettagliEventoDan);
        DanEventDialog again = AppFixture.waitForWindow(DanEventDialog.class, 10000);
        AppFixture.onEdt(() -> {
            assertTrue(again != first);
            assertEquals("G-42", ((JTextComponent) DiveFiles.field(again, "textDanEventGroup")).getText());
            assertTrue(((AbstractButton) DiveFiles.field(again, "checkSintomiSi")).isSelected());
            assertEquals("joint pain", ((JTextComponent) DiveFiles.field(again, "textSintomiDescrizione")).getText());
            again.dispose();
            return null;
        });
    }

    @Test
    public void r0IsStoredInHundredthsAsTyped() throws Exception {
        JTextField r0 = DiveFiles.field(Controller.view.setupManager, "textR0");
        // Each pair is typed text and stored value: 0.57 gives 57, and 0.759 gives 75, so the
        // third decimal is cut, not rounded up to 76.
        for (String[] typed : new String[][]{{"0.57", "57"}, {"0.759", "75"}}) {
            typeAndLeave(r0, typed[0]);
            assertEquals(Integer.parseInt(typed[1]), Controller.getAlgorithmSettings().getR0());
        }
    }

    @Test
    public void maxPo2IsStoredInThousandthsAsTyped() throws Exception {
        // 1.005 bar is stored as 1005 thousandths.
        typeAndLeave(DiveFiles.field(Controller.view.setupManager, "textMaxPo2"), "1.005");
        assertEquals(1005, Controller.getDiveSettings().getMaxPPO2());
    }

    /** Types the text into the field and leaves it, as the user does. */
    private static void typeAndLeave(JTextField field, String typed) throws Exception {
        AppFixture.onEdt(() -> {
            field.setText(typed);
            // Calls every focus listener's focusLost directly, where the fields commit what was
            // typed, so the test needs no real keyboard focus.
            for (FocusListener l : field.getFocusListeners()) {
                l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
            }
            return null;
        });
    }

    @Test
    public void danEventFormLoadedAgainWithoutSymptomsSavesNone() throws Exception {
        AppFixture.onEdt(() -> {
            Controller.loadDanEventInfoFromFile();
            DanEventDialog dialog = new DanEventDialog(Controller.view, false);
            // Symptoms are first loaded as yes, then loaded again as no; saving must not keep the
            // yes from the first load.
            Controller.getDanEventInfo().setSintomi(true);
            dialog.loadInfo();
            Controller.getDanEventInfo().setSintomi(false);
            dialog.loadInfo();
            assertTrue(dialog.salva());
            assertFalse(Controller.getDanEventInfo().isSintomi());
            dialog.dispose();
            return null;
        });
    }

    @Test
    public void smallScreenLogBookPlacesTheSpeedBoxAndLabels() throws Exception {
        AppFixture.onEdt(() -> {
            // The flag is on only while this LogBook is built, then reset so later views keep the
            // normal layout.
            Controller.debugSmallScreen = true;
            LogBook small = new LogBook();
            Controller.debugSmallScreen = false;
            DiveSegment speed = new DiveSegment();
            // Borrows the header of the selected dive so the details have real values to place.
            speed.setSegmentHeader(dive().getSegmentHeader());
            speed.setEquipmentType(8);
            speed.setDiveMode("OC");
            small.updateDiveDetails(speed);
            JFrame frame = new JFrame();
            frame.add(small);
            frame.pack();
            // The small-screen size: each checked component must have a nonzero size and fit
            // within its parent's height.
            frame.setSize(810, 620);
            frame.validate();
            for (Component c : new Component[]{small.checkGrafici7, DiveFiles.field(small, "labelSpeed"), DiveFiles.field(small, "valueSurftime")}) {
                assertTrue(c.toString(), c.getWidth() > 0 && c.getHeight() > 0 && c.getY() + c.getHeight() <= c.getParent().getHeight());
            }
            frame.dispose();
            return null;
        });
    }

    @Test
    public void connectionPreferencesSelectTheSavedPortOnceThePortsAreListed() throws Exception {
        AppFixture.onEdt(() -> {
            ConnectionPreferences dialog = new ConnectionPreferences(Controller.view, false);
            // The saved port is the one passed at start; it must be chosen once the list holding
            // it arrives.
            dialog.setComboPorts(new ArrayList<>(Arrays.asList("/dev/ttyS0", "/dev/ttyS77")));
            assertEquals("/dev/ttyS77", dialog.getSelectedPort());
            dialog.dispose();
            return null;
        });
    }
}
