package utils.graphics;

import java.awt.Component;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.pushingpixels.substance.api.skin.SkinInfo;
import org.pushingpixels.substance.api.SubstanceLookAndFeel;

/**
 * Installs the program's look and feel.
 */
public class LookAndFeel {

    private static final Logger logger = Logger.getLogger(LookAndFeel.class.getName());

    /**
     * Installs the Substance skin number skin (its position in the list of Substance skins) and
     * updates the component tree of c. Where Substance cannot run on this Java, Swing's
     * cross-platform look and feel stays and the reason is logged.
     */
    public static void UISubstanceLookAndFeel(Component c, int skin) {
        try {
            // Substance's root pane needs this class, which Java 11 and later no longer have.
            Class.forName("com.sun.awt.AWTUtilities");
            Object[] skins = SubstanceLookAndFeel.getAllSkins().values().toArray();
            String className = ((SkinInfo) skins[Math.min(skin, skins.length - 1)]).getClassName();
            SubstanceLookAndFeel.setSkin(className);
            if (SubstanceLookAndFeel.getCurrentSkin() == null) {
                throw new IllegalStateException("Substance skin " + className + " not active");
            }
        } catch (Throwable t) {
            logger.log(Level.WARNING, "Substance look and feel not usable, keeping the cross-platform one: " + t);
            try {
                UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
            } catch (Exception e) {
                logger.log(Level.WARNING, "Cross-platform look and feel not set", e);
            }
        }
        SwingUtilities.updateComponentTreeUI(c);
    }
}
