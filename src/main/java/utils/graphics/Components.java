package utils.graphics;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Helpers for placing windows on the screen.
 */
public class Components {

    /**
     * Centres the window on the screen, keeping its current size.
     */
    public static void accentra(Window w) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        w.setLocation(Math.max(0, (screen.width - w.getWidth()) / 2), Math.max(0, (screen.height - w.getHeight()) / 2));
    }
}
