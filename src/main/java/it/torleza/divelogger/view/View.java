/*
 * Builds the application's main Swing window: a menu bar with File, Language and Help menus over a
 * content panel that shows the main panel on the left and one swappable panel on the right. The
 * constructor builds every component through initComponents. It then creates the setup manager and
 * planner, picks the language radio button from the "lang" preference and relabels the menus from
 * Messages. Finally it sizes the window, with a smaller fixed size for small screens. setLogBook,
 * setSetupManager and setPlanner rebuild the content panel's layout to swap the right-hand panel.
 * The device-mode switch methods forward a mode to the main panel, hide three of its buttons and
 * compact the side panels.
 */
package it.torleza.divelogger.view;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.Messages;
import it.torleza.divelogger.model.Preferences;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;

import utils.graphics.Components;
import utils.graphics.LookAndFeel;

public class View extends javax.swing.JFrame 
{
    /**
     * Hosts mainPanel plus exactly one of logBook, setupManager or planner, depending on which
     * set* method ran last.
     */
    JPanel contentPanel;
    /**
     * Stays null until the constructor runs past initComponents, so no switchTo* method may be
     * called during initComponents.
     */
    public SetupManagerPanel setupManager;
    public Planner planner;
    public LogBook logBook;



    /**
     * Puts mainPanel in the named device mode, hides its setup manager, buttonAggiorna and planner
     * buttons, and switches setupManager and logBook to compact.
     */
    public void switchToIX3mEasyMode()
    {
	mainPanel.switchToIX3mEasyMode();
	mainPanel.buttonSetupManager.setVisible(false);
	mainPanel.buttonAggiorna.setVisible(false);     
	mainPanel.buttonPlanner.setVisible(false);
        setupManager.switchToCompact();
	logBook.switchToCompact();
    }

    /**
     * Same sequence as switchToIX3mEasyMode; only the mode passed to mainPanel differs.
     */
    public void switchToIX3mDeepMode()
    {
	mainPanel.switchToIX3mDeepMode();
	mainPanel.buttonSetupManager.setVisible(false);
	mainPanel.buttonAggiorna.setVisible(false);    
	mainPanel.buttonPlanner.setVisible(false);
        setupManager.switchToCompact();
	logBook.switchToCompact();
    }

    public void switchToIX3mTecMode()
    {
	mainPanel.switchToIX3mTecMode();
	mainPanel.buttonSetupManager.setVisible(false);
	mainPanel.buttonAggiorna.setVisible(false);    
	mainPanel.buttonPlanner.setVisible(false);
        setupManager.switchToCompact();
	logBook.switchToCompact();
    }

    public void switchToIX3mRebMode()
    {
	mainPanel.switchToIX3mRebMode();
	mainPanel.buttonSetupManager.setVisible(false);
	mainPanel.buttonAggiorna.setVisible(false);    
	mainPanel.buttonPlanner.setVisible(false);
        setupManager.switchToCompact();
	logBook.switchToCompact();
    }

    /**
     * Same hide-and-compact sequence as the other device modes, applied for this mode.
     */
    public void switchToIDiveProMode()
    {
	mainPanel.switchToIDiveProMode();
	mainPanel.buttonSetupManager.setVisible(false);
	mainPanel.buttonAggiorna.setVisible(false);    
	mainPanel.buttonPlanner.setVisible(false);
        setupManager.switchToCompact();
	logBook.switchToCompact();
    }

    public void switchToIDiveEasyMode()
    {
	mainPanel.switchToIDiveEasyMode();
	mainPanel.buttonSetupManager.setVisible(false);
	mainPanel.buttonAggiorna.setVisible(false);    
	mainPanel.buttonPlanner.setVisible(false);
	setupManager.switchToCompact();
	logBook.switchToCompact();
    }

    public void switchToIDiveStealthMode()
    {
	mainPanel.switchToIDiveStealthMode();
	mainPanel.buttonSetupManager.setVisible(false);
	mainPanel.buttonAggiorna.setVisible(false);    
	mainPanel.buttonPlanner.setVisible(false);
        setupManager.switchToCompact();
	logBook.switchToCompact();
    }

    public void switchToIDiveTechMode()
    {
	mainPanel.switchToIDiveTechMode();
	mainPanel.buttonSetupManager.setVisible(false);
	mainPanel.buttonAggiorna.setVisible(false);    
	mainPanel.buttonPlanner.setVisible(false);
        setupManager.switchToCompact();
	logBook.switchToCompact();
    }

    public void switchToIDiveX3MMode()
    {
	mainPanel.switchToIDiveX3MMode();
	mainPanel.buttonSetupManager.setVisible(false);
	mainPanel.buttonAggiorna.setVisible(false);    
	mainPanel.buttonPlanner.setVisible(false);
        setupManager.switchToCompact();
	logBook.switchToCompact();
    }

    public void switchToIDiveRebMode()
    {
	mainPanel.switchToIDiveRebMode();
	mainPanel.buttonSetupManager.setVisible(false);
	mainPanel.buttonAggiorna.setVisible(false);    
	mainPanel.buttonPlanner.setVisible(false);
	setupManager.switchToCompact();
	logBook.switchToCompact();
    }

    /**
     * Same sequence as the other device modes; only the mainPanel mode call changes.
     */
    public void switchToIDiveDeepMode()
    {

	mainPanel.switchToIDiveDeepMode();
	mainPanel.buttonSetupManager.setVisible(false);
	mainPanel.buttonAggiorna.setVisible(false);    
	mainPanel.buttonPlanner.setVisible(false);
	setupManager.switchToCompact();
	logBook.switchToCompact();
    }

    public void switchToIDiveDanMode()
    {
	mainPanel.switchToIDiveDanMode();
	mainPanel.buttonSetupManager.setVisible(false);
	mainPanel.buttonAggiorna.setVisible(false);    
	mainPanel.buttonPlanner.setVisible(false);
	setupManager.switchToCompact();
	logBook.switchToCompact();
    }

    public void switchToIDiveFreeMode()
    {
	mainPanel.switchToIDiveFreeMode();
	mainPanel.buttonSetupManager.setVisible(false);
	mainPanel.buttonAggiorna.setVisible(false);    
	mainPanel.buttonPlanner.setVisible(false);
	setupManager.switchToCompact();
	logBook.switchToCompact();
    }


    /**
     * Only the planner button is hidden here; the visibility of buttonSetupManager and
     * buttonAggiorna is left as it was.
     */
    public void switchToCompactMode()
    {
	mainPanel.switchToCompact();
	mainPanel.buttonPlanner.setVisible(false);
	setupManager.switchToCompact();
	logBook.switchToCompact();
    }

    /**
     * Switches all three panels to full, but still hides the planner button; no button is made
     * visible by this method.
     */
    public void switchToFullMode()
    {
	mainPanel.switchToFull();
	mainPanel.buttonPlanner.setVisible(false);
	setupManager.switchToFull();
	logBook.switchToFull();
    }

    /** Creates new form View */
    public View() 
    {
        // Must run first, because the lines below use langEng, langIta and the menu items it
        // creates.
        initComponents();
	this.setIconImage(new ImageIcon(getClass().getResource("/it/torleza/divelogger/icons/divesystems.png")).getImage());
	// Instruisco la Macchina Virtuale Java ad usare il Look & Feel Substance
        LookAndFeel.UISubstanceLookAndFeel(this, 21);
    // Istanzio la setupManager
    setupManager = new SetupManagerPanel();
    // Istanzio la planner
    planner = new Planner();
	// A case-insensitive "eng" (for example "ENG") selects English. Any other value, such as
	// "ita", selects Italian, and the ButtonGroup then deselects the default langEng.
	String lang=Preferences.getInstance().getProperty("lang");

	if (lang.equalsIgnoreCase("eng"))
	    langEng.setSelected(true);
	else
	    langIta.setSelected(true);

	// Runs after the radio button choice so the labels read from Messages replace the placeholder
	// texts set in initComponents.
	updateLanguage();
	// Default preferred size; updateLayout, called next, overrides it with 810x620 on small
	// screens, so this order matters.
	setPreferredSize(new Dimension(1330,820));
	updateLayout();
	// porre al centro dello schermo
	Components.accentra(this);
    }

	/**
	 * Only shrinks the window: a null or different "screen" value, with the debug flag off, leaves
	 * size and preferred size as they were.
	 */
	public void updateLayout()
	{

		String screen = Preferences.getInstance().getProperty("screen");

	// The "800x600" match is exact and case-sensitive, unlike the "lang" check in the constructor.
	if ( Controller.debugSmallScreen || (screen!=null && screen.equals("800x600")) ) 
		{
	this.setSize(new Dimension(810,620));
	this.setPreferredSize(new Dimension(810,620));
	// Fixes size, preferred size and maximum size together, so a later pack or resize does not
	// grow the frame past 810x620.
	this.setMaximumSize(new Dimension(810,620));
		}

	}


	/**
	 * Every menu label is read again from Messages, so calling this after the language changes
	 * relabels the whole menu bar.
	 */
	public void updateLanguage()
    {	
        menuLanguage.setText(Messages.getInstance().getProperty("view.mainLang"));
        langEng.setText(Messages.getInstance().getProperty("view.mainLang.inglese"));
        langIta.setText(Messages.getInstance().getProperty("view.mainLang.italiano"));


        menuFile.setText(Messages.getInstance().getProperty("view.menuFile"));
	menuImport.setText(Messages.getInstance().getProperty("view.menuImport"));
	menuExport.setText(Messages.getInstance().getProperty("view.menuExport"));
	menuExit.setText(Messages.getInstance().getProperty("view.menuExit"));
	menuHelp.setText(Messages.getInstance().getProperty("view.menuHelp"));
	menuHomePage.setText(Messages.getInstance().getProperty("view.menuHomePage"));
	menuInfo.setText(Messages.getInstance().getProperty("view.menuInfo"));
        menuSoftwareUpdate.setText(Messages.getInstance().getProperty("view.menuSoftwareUpdate"));
    }

    /**
     * Discards the old layout and components, then builds a fresh GroupLayout, which adds
     * mainPanel and logBook back as it lays them out.
     */
    public void setLogBook()
    {
	// Refreshes logBook's labels before it is shown, so it matches the current language.
	logBook.updateLanguage();
	GroupLayout contentPanelLayout= new GroupLayout(contentPanel);
	contentPanel.removeAll();
	contentPanel.setLayout(contentPanelLayout);
	// mainPanel and logBook keep their preferred widths, separated by a preferred gap. The
	// trailing container gap absorbs any extra window width.
	contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.LEADING)
		    .add(contentPanelLayout.createSequentialGroup()
			.add(mainPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(1)
			.add(logBook,  GroupLayout.PREFERRED_SIZE, -1 ,GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(-1, Short.MAX_VALUE))
              );
	// mainPanel stretches vertically from a preferred height of 729, while logBook keeps its
	// preferred height and sits at the top.
	contentPanelLayout.setVerticalGroup(
		contentPanelLayout.createParallelGroup(GroupLayout.LEADING)
		    .add(GroupLayout.TRAILING,mainPanel, -1, 729, Short.MAX_VALUE)   
		    .add(contentPanelLayout.createSequentialGroup()
			.add(logBook,  GroupLayout.PREFERRED_SIZE, -1 ,GroupLayout.PREFERRED_SIZE)
			.addContainerGap()
                      )
	      );
    }

    /**
     * Same rebuild as setLogBook, with setupManager as the right-hand panel after its labels are
     * refreshed.
     */
    public void setSetupManager()
    {
	setupManager.updateLanguage();
	GroupLayout contentPanelLayout= new GroupLayout(contentPanel);
	contentPanel.removeAll();
	contentPanel.setLayout(contentPanelLayout);
	contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.LEADING)
		    .add(contentPanelLayout.createSequentialGroup()
			.add(mainPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(1)
			.add(setupManager,  GroupLayout.PREFERRED_SIZE, -1 ,GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(-1, Short.MAX_VALUE))
              );
	contentPanelLayout.setVerticalGroup(
		contentPanelLayout.createParallelGroup(GroupLayout.LEADING)
		    .add(GroupLayout.TRAILING,mainPanel, -1, 729, Short.MAX_VALUE)   
		    .add(contentPanelLayout.createSequentialGroup()
			.add(setupManager,  GroupLayout.PREFERRED_SIZE, -1 ,GroupLayout.PREFERRED_SIZE)
			.addContainerGap()
                      )
	      );
    }


    /**
     * Same rebuild as setLogBook, but no language update is called on planner first.
     */
    public void setPlanner()
    {
	GroupLayout contentPanelLayout= new GroupLayout(contentPanel);
	contentPanel.removeAll();
	contentPanel.setLayout(contentPanelLayout);
	contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.LEADING)
		    .add(contentPanelLayout.createSequentialGroup()
			.add(mainPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(1)
			.add(planner,  GroupLayout.PREFERRED_SIZE, -1 ,GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(-1, Short.MAX_VALUE))
              );
	contentPanelLayout.setVerticalGroup(
		contentPanelLayout.createParallelGroup(GroupLayout.LEADING)
		    .add(GroupLayout.TRAILING,mainPanel, -1, 729, Short.MAX_VALUE)   
		    .add(contentPanelLayout.createSequentialGroup()
			.add(planner,  GroupLayout.PREFERRED_SIZE, -1 ,GroupLayout.PREFERRED_SIZE)
			.addContainerGap()
                      )
	      );
    }

    /**
     * Creates mainPanel and logBook, but not setupManager or planner, so the first layout always
     * shows the log book.
     */
    private void initComponents() {

        languages = new javax.swing.ButtonGroup();
        contentPanel = new javax.swing.JPanel();
        mainPanel = new MainPanel();
        logBook = new LogBook();
        menuBar = new javax.swing.JMenuBar();
        menuFile = new javax.swing.JMenu();
        menuImport = new javax.swing.JMenuItem();
        menuExport = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JPopupMenu.Separator();
        menuExit = new javax.swing.JMenuItem();
        menuLanguage = new javax.swing.JMenu();
        langIta = new javax.swing.JRadioButtonMenuItem();
        langEng = new javax.swing.JRadioButtonMenuItem();
        menuHelp = new javax.swing.JMenu();
        menuSoftwareUpdate = new javax.swing.JMenuItem();
        menuHomePage = new javax.swing.JMenuItem();
        menuInfo = new javax.swing.JMenuItem();

        FormListener formListener = new FormListener();

        // Closing the frame ends the whole JVM.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setBackground(new java.awt.Color(255, 255, 255));

	contentPanel.setBackground(new java.awt.Color(255, 255, 255));

        GroupLayout contentPanelLayout= new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
	contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(GroupLayout.LEADING)
		    .add(contentPanelLayout.createSequentialGroup()
			.add(mainPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(1)
			.add(logBook,  GroupLayout.PREFERRED_SIZE, -1 ,GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(-1, Short.MAX_VALUE))
              );
	// Initial heights differ from the set* methods: mainPanel prefers 738, and logBook is fixed at
	// 703 with a 35-pixel gap below it that can grow.
	contentPanelLayout.setVerticalGroup(
		contentPanelLayout.createParallelGroup(GroupLayout.LEADING)
		    .add(GroupLayout.TRAILING,mainPanel, -1, 738, Short.MAX_VALUE)   
		    .add(contentPanelLayout.createSequentialGroup()
			.add(logBook,  GroupLayout.PREFERRED_SIZE, 703 ,GroupLayout.PREFERRED_SIZE)
			.addContainerGap(35, Short.MAX_VALUE)
                      )
	      );


        // These hard-coded texts are placeholders; the constructor's updateLanguage call replaces
        // them with Messages values.
        menuFile.setText("File");

        menuImport.setText("Import");
	// Only the import item is wired here; the other public menu items get no listener in this
	// class.
	menuImport.addActionListener(formListener);

        menuFile.add(menuImport);

        menuExport.setText("Export");
        menuFile.add(menuExport);
        menuFile.add(jSeparator1);

        menuExit.setText("Exit");
        menuFile.add(menuExit);

        menuBar.add(menuFile);

        menuLanguage.setText("Language");

        languages.add(langIta);
        langIta.setText("Italiano");
        menuLanguage.add(langIta);

        languages.add(langEng);
        // Default choice only; the constructor re-selects according to the "lang" preference.
        langEng.setSelected(true);
        langEng.setText("English");
        menuLanguage.add(langEng);

        menuBar.add(menuLanguage);

        menuHelp.setText("Help");

        menuSoftwareUpdate.setText("Aggiorna Software");
        menuHelp.add(menuSoftwareUpdate);

        menuHomePage.setText("Home Page");
        menuHelp.add(menuHomePage);

        menuInfo.setText("Information");
        menuHelp.add(menuInfo);

        menuBar.add(menuHelp);

        setJMenuBar(menuBar);

	// contentPanel fills the frame's content pane in both directions.
	GroupLayout layout = new GroupLayout(getContentPane());
	getContentPane().setLayout(layout);
	layout.setHorizontalGroup(
	    layout.createParallelGroup(GroupLayout.LEADING)
		.add(contentPanel,  GroupLayout.DEFAULT_SIZE, -1 ,Short.MAX_VALUE)
		);
	layout.setVerticalGroup(
	    layout.createParallelGroup(GroupLayout.LEADING)
		.add(contentPanel,  GroupLayout.DEFAULT_SIZE, -1 ,Short.MAX_VALUE)
    		);

	// Sizes the frame from the components' preferred sizes before the constructor applies its own
	// sizes.
	pack();
    }

    // Code for dispatching events from components to event handlers.

    private class FormListener implements java.awt.event.ActionListener {
	FormListener() {}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
	    if (evt.getSource() == View.this.menuImport) {
		View.this.menuImportActionPerformed(evt);
	    }
	}
    }

    private void menuImportActionPerformed(java.awt.event.ActionEvent evt) {
    }

    javax.swing.JPopupMenu.Separator jSeparator1;
    /**
     * The language buttons and the public menu items can be reached from outside the class, for
     * example to read the selected language or attach listeners.
     */
    public javax.swing.JRadioButtonMenuItem langEng;
    public javax.swing.JRadioButtonMenuItem langIta;
    javax.swing.ButtonGroup languages;
    /**
     * The same MainPanel instance is placed in every layout that the set* methods build.
     */
    public MainPanel mainPanel;
    javax.swing.JMenuBar menuBar;
    javax.swing.JMenu menuLanguage;
    public javax.swing.JMenuItem menuExit;
    public javax.swing.JMenuItem menuExport;
    javax.swing.JMenu menuFile;
    javax.swing.JMenu menuHelp;
    public javax.swing.JMenuItem menuHomePage;
    public javax.swing.JMenuItem menuImport;
    public javax.swing.JMenuItem menuInfo;
    public javax.swing.JMenuItem menuSoftwareUpdate;
}
