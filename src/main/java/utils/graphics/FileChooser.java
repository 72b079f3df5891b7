package utils.graphics;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * File dialogs shared by the program.
 */
public class FileChooser {

    /**
     * Shows a save dialog with the proposed file preselected. Returns the absolute path of the
     * chosen file, with the extension appended when it is not empty and missing, or null when the
     * dialog is cancelled.
     */
    public static String saveFileChooser(Component parent, String extension, File proposed) {
        JFileChooser fc = new JFileChooser();
        fc.setDialogType(JFileChooser.SAVE_DIALOG);
        if (proposed != null) {
            fc.setSelectedFile(proposed);
        }
        if (fc.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION || fc.getSelectedFile() == null) {
            return null;
        }
        String path = fc.getSelectedFile().getAbsolutePath();
        if (extension != null && !extension.isEmpty() && !path.endsWith(extension)) {
            path = path + extension;
        }
        return path;
    }
}
