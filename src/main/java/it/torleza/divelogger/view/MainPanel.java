/*
 * Builds a Swing panel that stacks five things in one vertical GroupLayout: a logo, a grid of six
 * command buttons, a caption, a row of three mutually exclusive application toggles and a
 * HudPanel. The constructor first runs initComponents, which builds the default arrangement 303
 * pixels wide. It then runs updateLayout, which rebuilds the layout 220 pixels wide and clears the
 * HUD picture when the debug flag or the saved "screen" preference of 800x600 calls for it.
 * updateLanguage fills the captions from Messages, and the switchTo methods replace the picture in
 * the HudPanel's label with one loaded from the classpath.
 */
package it.torleza.divelogger.view;

import it.torleza.divelogger.communication.protocol.SerialController;
import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.model.Preferences;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The widgets are created and placed here, but no listeners are attached in this class; the public
 * fields let other code reach the buttons and the HUD.
 */
public class MainPanel extends JPanel {

    /**
     * Public so code outside the panel can read or wire the button; its caption is rewritten on
     * each updateLanguage call.
     */
    public JButton buttonAggiorna;
    public JButton buttonConnetti;
    public JButton buttonDan;
    public JButton buttonEsci;
    /**
     * Holds the three application toggles, so that selecting one deselects the other two.
     */
    private ButtonGroup buttonGroup1;
    public JButton buttonImpostazioni;
    public JToggleButton buttonLogBook;
    public JToggleButton buttonPlanner;
    public JToggleButton buttonSetupManager;
    public JButton buttonSync;
    private JPanel gridApplicazioni;
    private JPanel gridMenu;
    /**
     * Sits below the toggles in the default layout; this class touches only its label field, in
     * updateLayout and the switchTo methods.
     */
    public HudPanel hudPanel1;
    private JLabel labelLogo;
    private JLabel labelMenuApplicazioni;
    
    /**
     * The order matters: the widgets must exist before updateLayout resizes them, and
     * updateLanguage must run last so its captions replace the literal texts set in
     * initComponents.
     */
    public MainPanel() {
        initComponents();
        
        updateLayout();
        buttonPlanner.setVisible(true);
        // Sync starts disabled, and nothing in this class enables it again.
        buttonSync.setEnabled(false);
        updateLanguage();
    }
    
    /**
     * Acts only for a small screen and otherwise leaves the initComponents layout untouched. For
     * example, a "screen" value of "1024x768", or no value at all, skips the whole block.
     */
    public void updateLayout() {
        String screen = Preferences.getInstance().getProperty("screen");
        // The null check covers a preference that was never saved; the debug flag forces the
        // compact layout whatever the preference holds.
        if (Controller.debugSmallScreen || (screen != null && screen.equals("800x600"))) {
            // Every child is capped at 200 pixels wide, inside a 220-pixel panel.
            hudPanel1.setMaximumSize(new Dimension(200, 500));
            hudPanel1.setMinimumSize(new Dimension(200, 500));
            hudPanel1.setPreferredSize(new Dimension(200, 500));
            
            setMaximumSize(new Dimension(220, 712));
            setMinimumSize(new Dimension(220, 712));
            setPreferredSize(new Dimension(220, 712));
            
            labelLogo.setHorizontalAlignment(SwingConstants.CENTER);
            labelLogo.setMaximumSize(new Dimension(200, 500));
            labelLogo.setMinimumSize(new Dimension(200, 500));
            
            gridMenu.setMaximumSize(new Dimension(200, 500));
            gridMenu.setMinimumSize(new Dimension(200, 500));
            gridMenu.setPreferredSize(new Dimension(200, 721));
            // The same six menu buttons now fall into three rows of two instead of the default two
            // rows of three.
            gridMenu.setLayout(new GridLayout(3, 2));

            labelMenuApplicazioni.setHorizontalAlignment(SwingConstants.CENTER);
            
            labelMenuApplicazioni.setMaximumSize(new Dimension(200, 500));
            labelMenuApplicazioni.setMinimumSize(new Dimension(200, 500));
            
            gridApplicazioni.setMaximumSize(new Dimension(200, 500));
            gridApplicazioni.setMinimumSize(new Dimension(200, 500));
            gridApplicazioni.setPreferredSize(new Dimension(200, 500));
            gridApplicazioni.setLayout(new GridLayout(1, 2));
            // The grid is emptied and refilled with only the logbook and setup toggles, so the
            // planner toggle is not in the compact grid, which now has one row of two cells.
            gridApplicazioni.removeAll();
            gridApplicazioni.add(buttonLogBook);
            gridApplicazioni.add(buttonSetupManager);

            
            // This new GroupLayout replaces the one from initComponents, and hudPanel1 is placed
            // in neither of its groups.
            GroupLayout layout = new GroupLayout(this);
            this.setLayout(layout);
            // All four components share the column and can stretch from a preferred 220 pixels up
            // to Short.MAX_VALUE.
            layout.setHorizontalGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(gridMenu, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                    .addComponent(gridApplicazioni, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                    .addComponent(labelLogo, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                    .addComponent(labelMenuApplicazioni, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                    );
            
            // Top to bottom: logo at its natural height, menu grid 273, a fixed 12-pixel gap,
            // caption 26, an unrelated gap, applications grid 107. A trailing container gap of at
            // least 665 pixels takes up the remaining height.
            layout.setVerticalGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                    .addComponent(labelLogo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(gridMenu, GroupLayout.PREFERRED_SIZE, 273, GroupLayout.PREFERRED_SIZE)
                    .addGap(12, 12, 12)
                    .addComponent(labelMenuApplicazioni, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(gridApplicazioni, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(665, Short.MAX_VALUE))
                    );
            // Clears the HUD picture in compact mode, then refreshes the label's UI delegate so
            // the change shows.
            hudPanel1.label.setIcon(null);
            SwingUtilities.updateComponentTreeUI(hudPanel1.label);
        }
    }

    /**
     * Sets only the icon, so the label keeps whatever horizontal alignment an earlier switchTo
     * call left, for example centered after switchToIX3mEasyMode. The resource must exist on the
     * classpath, since getResource returns null for a missing one.
     */
    public void switchToFull(){
        // The icon is reloaded from the classpath on every call; nothing is cached between calls.
        hudPanel1.label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/furyo.png")));
        SwingUtilities.updateComponentTreeUI(hudPanel1.label);
    }


    /**
     * Same as switchToFull with a different picture, and the alignment is likewise left untouched.
     */
    public void switchToCompact(){
        hudPanel1.label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/orca.png")));
        SwingUtilities.updateComponentTreeUI(hudPanel1.label);
    }
    
    
    /**
     * Shows the IX3M easy-mode picture centered in the label. Each switchTo method from here down
     * follows the same three steps: set the icon, center it, then refresh the label.
     */
    public void switchToIX3mEasyMode(){
        hudPanel1.label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/ix3measy.png")));
        // Centering is set explicitly here, because switchToFull and switchToCompact never reset
        // the alignment.
        hudPanel1.label.setHorizontalAlignment(SwingConstants.CENTER);
        // updateComponentTreeUI reapplies the current look and feel to the label, which also
        // triggers a repaint with the new icon.
        SwingUtilities.updateComponentTreeUI(hudPanel1.label);
    }
    
        /**
         * IX3M deep-mode picture, set and centered the same way as switchToIX3mEasyMode.
         */
        public void switchToIX3mDeepMode(){
        hudPanel1.label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/ix3mdeep.png")));
        hudPanel1.label.setHorizontalAlignment(SwingConstants.CENTER);
        SwingUtilities.updateComponentTreeUI(hudPanel1.label);
    }
        /**
         * IX3M tec-mode picture, centered.
         */
        public void switchToIX3mTecMode(){
        hudPanel1.label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/ix3mtec.png")));
        hudPanel1.label.setHorizontalAlignment(SwingConstants.CENTER);
        SwingUtilities.updateComponentTreeUI(hudPanel1.label);
    }
        /**
         * IX3M reb-mode picture, centered.
         */
        public void switchToIX3mRebMode(){
        hudPanel1.label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/ix3mreb.png")));
        hudPanel1.label.setHorizontalAlignment(SwingConstants.CENTER);
        SwingUtilities.updateComponentTreeUI(hudPanel1.label);
    }

        /**
         * iDive pro-mode picture, centered; the iDive methods below differ only in the resource
         * name.
         */
        public void switchToIDiveProMode(){
        hudPanel1.label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/idivepro.png")));
        hudPanel1.label.setHorizontalAlignment(SwingConstants.CENTER);
        SwingUtilities.updateComponentTreeUI(hudPanel1.label);
    }
        
        /**
         * iDive stealth-mode picture, centered.
         */
        public void switchToIDiveStealthMode(){
        hudPanel1.label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/idivestealth.png")));
        hudPanel1.label.setHorizontalAlignment(SwingConstants.CENTER);
        SwingUtilities.updateComponentTreeUI(hudPanel1.label);
    }
        /**
         * iDive easy-mode picture, centered.
         */
        public void switchToIDiveEasyMode(){
        hudPanel1.label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/idiveeasy.png")));
        hudPanel1.label.setHorizontalAlignment(SwingConstants.CENTER);
        SwingUtilities.updateComponentTreeUI(hudPanel1.label);
    }
        /**
         * iDive tech-mode picture, centered.
         */
        public void switchToIDiveTechMode(){
        hudPanel1.label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/idivetech.png")));
       hudPanel1.label.setHorizontalAlignment(SwingConstants.CENTER);
        SwingUtilities.updateComponentTreeUI(hudPanel1.label);
    }
        /**
         * iDive reb-mode picture, centered.
         */
        public void switchToIDiveRebMode(){
        hudPanel1.label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/idivereb.png")));
        hudPanel1.label.setHorizontalAlignment(SwingConstants.CENTER);
        SwingUtilities.updateComponentTreeUI(hudPanel1.label);
    }
        /**
         * iDive deep-mode picture, centered.
         */
        public void switchToIDiveDeepMode(){
        hudPanel1.label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/idivedeep.png")));
        hudPanel1.label.setHorizontalAlignment(SwingConstants.CENTER);
        SwingUtilities.updateComponentTreeUI(hudPanel1.label);
    }
    
        /**
         * iDive X3M-mode picture, centered.
         */
        public void switchToIDiveX3MMode(){
        hudPanel1.label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/idivex3m.png")));
        hudPanel1.label.setHorizontalAlignment(SwingConstants.CENTER);
        SwingUtilities.updateComponentTreeUI(hudPanel1.label);
    }
        /**
         * iDive DAN-mode picture, centered.
         */
        public void switchToIDiveDanMode(){
        hudPanel1.label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/idivedan.png")));
        hudPanel1.label.setHorizontalAlignment(SwingConstants.CENTER);
        SwingUtilities.updateComponentTreeUI(hudPanel1.label);
    }
        /**
         * iDive free-mode picture, centered.
         */
        public void switchToIDiveFreeMode(){
        hudPanel1.label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/idivefree.png")));
        hudPanel1.label.setHorizontalAlignment(SwingConstants.CENTER);
        SwingUtilities.updateComponentTreeUI(hudPanel1.label);
    }
   
    
    /**
     * Looks up each caption in Messages under a "Mainpanel.buttons." key, so calling it again
     * after the language changes relabels everything in place.
     */
    public void updateLanguage() {
        // The connection state is read only at call time, so the connect button's caption shows
        // the link state as of the last call to this method.
        if (SerialController.getInstance().isConnected()) {
            buttonConnetti.setText(Messages.getInstance().getProperty("Mainpanel.buttons.disconnetti"));
        }
        else {
            buttonConnetti.setText(Messages.getInstance().getProperty("Mainpanel.buttons.connetti"));
        }
        // Unlike the connect button, these captions do not depend on any state.
        buttonSync.setText(Messages.getInstance().getProperty("Mainpanel.buttons.sync"));
        buttonImpostazioni.setText(Messages.getInstance().getProperty("Mainpanel.buttons.impostazioni"));
        buttonAggiorna.setText(Messages.getInstance().getProperty("Mainpanel.buttons.aggiorna"));
        buttonDan.setText(Messages.getInstance().getProperty("Mainpanel.buttons.dan"));
        buttonEsci.setText(Messages.getInstance().getProperty("Mainpanel.buttons.esci"));
        // The applications caption uses a key in the same "buttons" namespace as the buttons, even
        // though it is a label.
        labelMenuApplicazioni.setText(Messages.getInstance().getProperty("Mainpanel.buttons.applicazioni"));
        buttonLogBook.setText(Messages.getInstance().getProperty("Mainpanel.buttons.logbook"));
        buttonSetupManager.setText(Messages.getInstance().getProperty("Mainpanel.buttons.setupManager"));
        // The planner toggle is labeled even in the compact layout, where it is not placed in the
        // grid.
        buttonPlanner.setText(Messages.getInstance().getProperty("Mainpanel.buttons.planner"));
    }
    
    /**
     * Creates every widget and builds the default layout. updateLayout may later rebuild that
     * layout, so changes to sizes or order made here must be matched there for the compact case.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created before any is configured, because the layout code below
        // refers to all of them.
        buttonGroup1 = new ButtonGroup();
        labelLogo = new JLabel();
        gridMenu = new JPanel();
        buttonConnetti = new JButton();
        buttonSync = new JButton();
        buttonImpostazioni = new JButton();
        buttonAggiorna = new JButton();
        buttonDan = new JButton();
        buttonEsci = new JButton();
        labelMenuApplicazioni = new JLabel();
        gridApplicazioni = new JPanel();
        buttonLogBook = new JToggleButton();
        buttonSetupManager = new JToggleButton();
        buttonPlanner = new JToggleButton();
        hudPanel1 = new HudPanel();

        // Because the panel is non-opaque, its white background is not painted and the parent
        // shows through.
        setBackground(new Color(255, 255, 255));
        setMaximumSize(new Dimension(303, 721));
        setMinimumSize(new Dimension(303, 721));
        setOpaque(false);

        labelLogo.setHorizontalAlignment(SwingConstants.CENTER);
        labelLogo.setIcon(new ImageIcon(getClass().getResource("/it/torleza/icons/Logo_DS.png"))); // NOI18N

        // The menu grid is pinned at 303x721, but the vertical group below gives it a preferred
        // height of 199.
        gridMenu.setMaximumSize(new Dimension(303, 721));
        gridMenu.setMinimumSize(new Dimension(303, 721));
        gridMenu.setOpaque(false);
        gridMenu.setPreferredSize(new Dimension(303, 721));
        // The six buttons added below fill two rows of three in the order they are added: connect,
        // sync and settings, then update, DAN and exit.
        gridMenu.setLayout(new GridLayout(2, 3));

        // Each menu button uses the same styling: no border, no filled content area, no focus
        // ring, and text centered under its icon. Only the icon, the rollover icon and the literal
        // text differ from one button to the next.
        buttonConnetti.setBackground(new Color(255, 255, 255));
        buttonConnetti.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        buttonConnetti.setIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/simple/connected.png"))); // NOI18N
        // A placeholder caption; the constructor's updateLanguage call replaces it.
        buttonConnetti.setText("Connetti");
        buttonConnetti.setBorderPainted(false);
        buttonConnetti.setContentAreaFilled(false);
        buttonConnetti.setDoubleBuffered(true);
        buttonConnetti.setFocusPainted(false);
        buttonConnetti.setFocusable(false);
        buttonConnetti.setHorizontalTextPosition(SwingConstants.CENTER);
        buttonConnetti.setMargin(new Insets(0, 0, 0, 0));
        // The rollover picture is a different file from the normal icon, so hovering changes what
        // the button shows.
        buttonConnetti.setRolloverIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/rollover/disconnected.png"))); // NOI18N
        buttonConnetti.setVerticalTextPosition(SwingConstants.BOTTOM);
        gridMenu.add(buttonConnetti);

        buttonSync.setBackground(new Color(255, 255, 255));
        buttonSync.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        buttonSync.setIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/simple/syncro.png"))); // NOI18N
        buttonSync.setText("Sync");
        buttonSync.setBorderPainted(false);
        buttonSync.setContentAreaFilled(false);
        buttonSync.setDoubleBuffered(true);
        buttonSync.setFocusPainted(false);
        buttonSync.setFocusable(false);
        buttonSync.setHorizontalTextPosition(SwingConstants.CENTER);
        buttonSync.setMargin(new Insets(0, 0, 0, 0));
        buttonSync.setRolloverIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/rollover/syncro.png"))); // NOI18N
        buttonSync.setVerticalTextPosition(SwingConstants.BOTTOM);
        gridMenu.add(buttonSync);

        buttonImpostazioni.setBackground(new Color(255, 255, 255));
        buttonImpostazioni.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        buttonImpostazioni.setIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/simple/settings.png"))); // NOI18N
        buttonImpostazioni.setText("Impostazioni");
        buttonImpostazioni.setBorderPainted(false);
        buttonImpostazioni.setContentAreaFilled(false);
        buttonImpostazioni.setDoubleBuffered(true);
        buttonImpostazioni.setFocusPainted(false);
        buttonImpostazioni.setFocusable(false);
        buttonImpostazioni.setHorizontalTextPosition(SwingConstants.CENTER);
        buttonImpostazioni.setMargin(new Insets(0, 0, 0, 0));
        buttonImpostazioni.setRolloverIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/rollover/settings.png"))); // NOI18N
        buttonImpostazioni.setVerticalTextPosition(SwingConstants.BOTTOM);
        gridMenu.add(buttonImpostazioni);

        buttonAggiorna.setBackground(new Color(255, 255, 255));
        buttonAggiorna.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        buttonAggiorna.setIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/simple/update.png"))); // NOI18N
        buttonAggiorna.setText("Aggiorna");
        buttonAggiorna.setBorderPainted(false);
        buttonAggiorna.setContentAreaFilled(false);
        buttonAggiorna.setDoubleBuffered(true);
        buttonAggiorna.setFocusPainted(false);
        buttonAggiorna.setFocusable(false);
        buttonAggiorna.setHorizontalTextPosition(SwingConstants.CENTER);
        buttonAggiorna.setMargin(new Insets(0, 0, 0, 0));
        buttonAggiorna.setRolloverIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/rollover/update.png"))); // NOI18N
        buttonAggiorna.setVerticalTextPosition(SwingConstants.BOTTOM);
        gridMenu.add(buttonAggiorna);

        buttonDan.setBackground(new Color(255, 255, 255));
        buttonDan.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        buttonDan.setIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/simple/dan.png"))); // NOI18N
        buttonDan.setText("DAN");
        buttonDan.setBorderPainted(false);
        buttonDan.setContentAreaFilled(false);
        buttonDan.setDoubleBuffered(true);
        buttonDan.setFocusPainted(false);
        buttonDan.setFocusable(false);
        buttonDan.setHorizontalTextPosition(SwingConstants.CENTER);
        buttonDan.setMargin(new Insets(0, 0, 0, 0));
        buttonDan.setRolloverIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/rollover/dan.png"))); // NOI18N
        buttonDan.setVerticalTextPosition(SwingConstants.BOTTOM);
        gridMenu.add(buttonDan);

        buttonEsci.setBackground(new Color(255, 255, 255));
        buttonEsci.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        buttonEsci.setIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/simple/shutdown.png"))); // NOI18N
        buttonEsci.setText("Esci");
        buttonEsci.setBorderPainted(false);
        buttonEsci.setContentAreaFilled(false);
        buttonEsci.setDoubleBuffered(true);
        buttonEsci.setFocusPainted(false);
        buttonEsci.setFocusable(false);
        buttonEsci.setHorizontalTextPosition(SwingConstants.CENTER);
        buttonEsci.setMargin(new Insets(0, 0, 0, 0));
        buttonEsci.setRolloverIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/rollover/shutdown.png"))); // NOI18N
        buttonEsci.setVerticalTextPosition(SwingConstants.BOTTOM);
        gridMenu.add(buttonEsci);

        labelMenuApplicazioni.setHorizontalAlignment(SwingConstants.CENTER);
        labelMenuApplicazioni.setText("Applicazioni");

        // The applications grid shares the menu grid's fixed 303x721 sizes.
        gridApplicazioni.setMaximumSize(new Dimension(303, 721));
        gridApplicazioni.setMinimumSize(new Dimension(303, 721));
        gridApplicazioni.setOpaque(false);
        gridApplicazioni.setPreferredSize(new Dimension(303, 721));
        // One row of three cells holds the logbook, setup and planner toggles in the order they
        // are added.
        gridApplicazioni.setLayout(new GridLayout(1, 3));

        // Each toggle joins buttonGroup1 before it is configured. Each toggle has a selected icon,
        // also used as its rollover-while-selected icon, so the chosen application stays
        // highlighted.
        buttonGroup1.add(buttonLogBook);
        buttonLogBook.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        buttonLogBook.setIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/simple/logbook.png"))); // NOI18N
        // The logbook starts selected; the group guarantees the other two start deselected.
        buttonLogBook.setSelected(true);
        buttonLogBook.setText("LogBook");
        buttonLogBook.setBorderPainted(false);
        buttonLogBook.setContentAreaFilled(false);
        buttonLogBook.setFocusPainted(false);
        buttonLogBook.setFocusable(false);
        buttonLogBook.setHorizontalTextPosition(SwingConstants.CENTER);
        buttonLogBook.setMargin(new Insets(0, 0, 0, 0));
        buttonLogBook.setRolloverIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/rollover/logbook.png"))); // NOI18N
        buttonLogBook.setRolloverSelectedIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/selected/logbook.png"))); // NOI18N
        buttonLogBook.setSelectedIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/selected/logbook.png"))); // NOI18N
        buttonLogBook.setVerticalTextPosition(SwingConstants.BOTTOM);
        gridApplicazioni.add(buttonLogBook);

        buttonGroup1.add(buttonSetupManager);
        buttonSetupManager.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        buttonSetupManager.setIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/simple/setup.png"))); // NOI18N
        buttonSetupManager.setText("Setup Manager");
        buttonSetupManager.setBorderPainted(false);
        buttonSetupManager.setContentAreaFilled(false);
        buttonSetupManager.setFocusPainted(false);
        buttonSetupManager.setFocusable(false);
        buttonSetupManager.setHorizontalTextPosition(SwingConstants.CENTER);
        buttonSetupManager.setMargin(new Insets(0, 0, 0, 0));
        buttonSetupManager.setRolloverIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/rollover/setup.png"))); // NOI18N
        buttonSetupManager.setRolloverSelectedIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/selected/setup.png"))); // NOI18N
        buttonSetupManager.setSelectedIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/selected/setup.png"))); // NOI18N
        buttonSetupManager.setVerticalTextPosition(SwingConstants.BOTTOM);
        gridApplicazioni.add(buttonSetupManager);

        // The planner is the third cell of the default grid; updateLayout leaves it out of the
        // compact one.
        buttonGroup1.add(buttonPlanner);
        buttonPlanner.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        buttonPlanner.setIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/simple/planner.png"))); // NOI18N
        buttonPlanner.setText("Planner");
        buttonPlanner.setBorderPainted(false);
        buttonPlanner.setContentAreaFilled(false);
        buttonPlanner.setFocusPainted(false);
        buttonPlanner.setFocusable(false);
        buttonPlanner.setHorizontalTextPosition(SwingConstants.CENTER);
        buttonPlanner.setMargin(new Insets(0, 0, 0, 0));
        buttonPlanner.setRolloverIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/rollover/planner.png"))); // NOI18N
        buttonPlanner.setRolloverSelectedIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/selected/planner.png"))); // NOI18N
        buttonPlanner.setSelectedIcon(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/main/selected/planner.png"))); // NOI18N
        buttonPlanner.setVerticalTextPosition(SwingConstants.BOTTOM);
        gridApplicazioni.add(buttonPlanner);

        // The HUD's sizes match the 303x721 used by the other containers; only its preferred
        // height matters to the vertical group.
        hudPanel1.setMaximumSize(new Dimension(303, 721));
        hudPanel1.setMinimumSize(new Dimension(303, 721));
        hudPanel1.setPreferredSize(new Dimension(303, 721));

        // Every component appears in both groups, which GroupLayout requires for a component it
        // manages.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // All five components share one column and can widen from a preferred 303 pixels up to
        // Short.MAX_VALUE.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(gridMenu, GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE)
            .addComponent(labelMenuApplicazioni, GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE)
            .addComponent(gridApplicazioni, GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE)
            .addComponent(labelLogo, GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE)
            .addComponent(hudPanel1, GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE)
        );
        // Top to bottom: logo at natural height, menu grid 199, caption 19, applications grid 130,
        // then the HUD. The HUD prefers 721 pixels but can grow to Short.MAX_VALUE, so it absorbs
        // any leftover height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(labelLogo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gridMenu, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelMenuApplicazioni, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gridApplicazioni, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(hudPanel1, GroupLayout.DEFAULT_SIZE, 721, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents
    
}
