/*
 * Draws a small heads-up display of one dive sample as text over an icon label: depth, runtime,
 * temperature, NDL/TTS and ppO2. updateSample stores the segment, sample and index, then triggers
 * a repaint, and paint reads those fields. Until a sample has been set, only the label is shown.
 */
package it.torleza.divelogger.view;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.controller.Conversions;
import it.torleza.divelogger.model.DiveSegment;
import it.torleza.divelogger.model.Sample;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class HudPanel extends javax.swing.JPanel {

    private Sample sample;
    private DiveSegment segment;
    private int index;
    private Font fontBig;
    private Font font;
    public HudPanel() {
        initComponents();
        fontBig = new Font("Tahoma", Font.BOLD, 18);
        font = new Font("Tahoma", Font.PLAIN, 11);
    }

    /**
     * The segment may only be null if the sample's mode field is 0, because paint otherwise reads
     * ppO2 from the segment at this index.
     */
    public void updateSample(DiveSegment segment, Sample sample, int index) {
        this.segment = segment;
        this.sample = sample;
        this.index = index;
        repaint();
    }

    @Override
    public void paint(Graphics g) {
        // Painting the children first puts the text on top of the label's icon.
        super.paint(g);
        int xoffset = 45;
        int yoffset = 110;
        if (sample == null) {
            return;
        }
        // Same units as the log book and the charts: depth in dm, temperature in tenths of a degree,
        // ppO2 in bar; older firmware has one sample every 5 seconds.
        Conversions conv = new Conversions();
        // Without a stored runtime, time comes from the position: index 12 gives 60 seconds.
        long runtime = Controller.newVersion ? sample.getRuntimeS() : index * 5;
        // For mode 0, ppO2 is the O2 fraction times absolute pressure: 32% at 4.0 ata gives 1.28.
        double ppo2 = sample.getModeOCSCRCCRGauge() == 0 ? sample.getActiveMixO2Percent() / 100.0 * sample.getDepthAta() : segment.getPO2Avg(index);
        g.setColor(Color.BLACK);
        g.setFont(fontBig);
        // A depth of 253 dm shows as "25.3 m".
        g.drawString(sample.getDepthDm() / 10.0 + " m", xoffset, yoffset);
        g.setFont(font);
        g.drawString(conv.getTime((int) runtime), xoffset, yoffset + 20);
        g.drawString(sample.getTemperatureDc() / 10.0 + " \u00b0C", xoffset, yoffset + 35);
        g.drawString("NDL/TTS " + conv.getTime((int) sample.getNDLOrTTS()), xoffset, yoffset + 50);
        g.drawString("ppO2 " + String.format("%.2f", ppo2), xoffset, yoffset + 65);
    }

    private void initComponents() {

        label = new javax.swing.JLabel();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        label.setBackground(new java.awt.Color(255, 255, 255));
        label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/orca.png"))); // NOI18N
        label.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        add(label, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));
    }
    public javax.swing.JLabel label;

}
