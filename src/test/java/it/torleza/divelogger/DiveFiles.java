package it.torleza.divelogger;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.model.DiveSegment;
import it.torleza.divelogger.model.Sample;
import it.torleza.divelogger.model.SegmentHeader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JFileChooser;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Dive files written the way the program writes a downloaded dive (Controller.saveDiveSegmentToFile),
 * and the small steps the log book, DAN and archive tests share.
 */
final class DiveFiles {

    static final int SERIAL = 1234;
    static final int SAMPLES = 12;

    private DiveFiles() {
    }

    /**
     * Saves dive `id` of device SERIAL: a 30 m profile sampled every 5 s on NX32, switching to
     * NX50 for the last two samples; sample i has tissue group 1 at 10 + i and ppO2 sensor 1 at
     * 100 + i. Then refreshes the log book as after a download.
     */
    static void save(int id, long startS) throws Exception {
        AppFixture.onEdt(() -> {
            Controller.equipment.setSerialNumber(SERIAL);
            Controller.equipment.setEquipType(Controller.EQUIPMENT_TYPE_FURYO);
            new File(Controller.getUserDirectory()).mkdirs();
            DiveSegment ds = new DiveSegment();
            ds.setId(id);
            SegmentHeader h = new SegmentHeader();
            h.setUTCStartingTimeS(startS);
            h.setSurfacePressure(1013);
            ds.setSegmentHeader(h);
            for (int i = 0; i < SAMPLES; i++) {
                Sample s = new Sample();
                s.setRuntimeS(5 * i);
                s.setDepthDm(i < SAMPLES / 2 ? 60 * i : 60 * (SAMPLES - 1 - i));
                s.setTemperatureDc(200 - i);
                s.setActiveMixO2Percent(i >= SAMPLES - 2 ? 50 : 32);
                s.setFirstStopDepth(30);
                s.setPpO2Sensor1(100 + i);
                s.setTissueGroup1Percent(10 + i);
                s.setNDLOrTTS(600);
                ds.addSample(s);
            }
            Controller.saveDiveSegmentToFile(ds);
            Controller.updateLogbook();
            return null;
        });
    }

    /** Selects the n-th dive of the first device in the tree, as a click on it does. */
    static void select(JTree tree, int n) throws Exception {
        AppFixture.onEdt(() -> {
            TreeModel m = tree.getModel();
            Object root = m.getRoot();
            Object device = m.getChild(root, 0);
            tree.setSelectionPath(new TreePath(new Object[]{root, device, m.getChild(device, n)}));
            return null;
        });
    }

    /** Number of dives the log book tree shows under its first device (0 with no device). */
    static int divesInTree(JTree tree) throws Exception {
        return AppFixture.onEdt(() -> {
            TreeModel m = tree.getModel();
            return m.getChildCount(m.getRoot()) == 0 ? 0 : m.getChildCount(m.getChild(m.getRoot(), 0));
        });
    }

    /** Answers the file chooser the program has open with the given file, as the user's Save/Open. */
    static void choose(File file) throws Exception {
        AppFixture.waitFor(() -> find(JFileChooser.class) != null, 10000);
        AppFixture.onEdt(() -> {
            JFileChooser fc = find(JFileChooser.class);
            fc.setSelectedFile(file);
            fc.approveSelection();
            return null;
        });
    }

    static <T extends Component> T find(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                T c = find(w, type);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    static <T extends Component> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Reads a private field of one of the program's panels or dialogs (its widgets). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
