package it.torleza.divelogger.view;

import it.torleza.divelogger.model.DiveSegment;
import it.torleza.divelogger.model.Sample;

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
    }

    /**
     * Only stores state; repaint schedules the drawing later.
     */
    public void updateSample(DiveSegment segment, Sample sample, int index) {
        this.segment = segment;
        this.sample = sample;
        this.index = index;
        repaint();
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        int xoffset = 45;
        int yoffset = 110;
    }

    private void initComponents() {

        label = new javax.swing.JLabel();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        label.setBackground(new java.awt.Color(255, 255, 255));
        label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // getResource returns null when the icon is not on the classpath, and the ImageIcon
        // constructor then throws, so the panel cannot be built.
        label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/orca.png"))); // NOI18N
        label.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        // Width and height of -1 keep the label at its preferred size.
        add(label, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));
    }
    public javax.swing.JLabel label;

}
