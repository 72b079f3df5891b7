package it.torleza.divelogger;

import it.torleza.divelogger.controller.Controller;
import it.torleza.divelogger.view.dialog.SelectModelDialog;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Starts the program as its users do (Controller.main on a home folder holding the shipped message
 * files) and reaches its windows. Each test class runs in a JVM of its own (see pom.xml), since the
 * program keeps its state in statics.
 */
public final class AppFixture {

    public static File home;
    public static File dives;

    private AppFixture() {
    }

    /**
     * Makes a temporary home folder with the message files from app/ and a preferences.ini that
     * points divesPath into it, plus the given extra preference lines (e.g. "port=/dev/ttyS77").
     */
    public static File makeHome(String... preferences) throws Exception {
        home = Files.createTempDirectory("divelogger").toFile();
        dives = new File(home, "dives");
        dives.mkdirs();
        for (String lang : new String[]{"eng", "ita"}) {
            Files.copy(new File("app/messages-" + lang + ".ini").toPath(), new File(home, "messages-" + lang + ".ini").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        try (FileWriter w = new FileWriter(new File(home, "preferences.ini"))) {
            w.write("divesPath=" + dives.getAbsolutePath() + "\n");
            for (String p : preferences) {
                w.write(p + "\n");
            }
        }
        return home;
    }

    /**
     * Starts the program on a new home folder (see makeHome), picks the model in the model chooser
     * and waits for the main window.
     */
    public static void start(String model, String... preferences) throws Exception {
        makeHome(preferences);
        Controller.main(new String[]{home.getAbsolutePath()});
        final SelectModelDialog select = waitForWindow(SelectModelDialog.class, 15000);
        onEdt(() -> {
            select.comboSelection.setSelectedItem(model);
            select.go.doClick();
            return null;
        });
        waitFor(() -> Controller.view != null && Controller.view.isShowing(), 10000);
    }

    /** Waits until a showing window of the given type exists and returns it. */
    public static <T extends Window> T waitForWindow(Class<T> type, long timeoutMs) throws Exception {
        AtomicReference<T> found = new AtomicReference<>();
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    found.set(type.cast(w));
                    return true;
                }
            }
            return false;
        }, timeoutMs);
        return found.get();
    }

    /** True when a window of the given type is showing now. */
    public static boolean isShowing(Class<? extends Window> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Polls the condition (on the event thread) every 50 ms; fails after the timeout. */
    public static void waitFor(Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            if (onEdt(condition)) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met within " + timeoutMs + " ms");
    }

    /** Runs the call on the event thread and returns its result. */
    public static <T> T onEdt(Callable<T> call) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        EventQueue.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /** Clicks a button without waiting for what it starts (a modal dialog blocks the event thread). */
    public static void click(javax.swing.AbstractButton button) {
        EventQueue.invokeLater(button::doClick);
    }

    /** Reads a private static field of Controller (its dialogs and state). */
    public static Object controllerField(String name) throws Exception {
        Field f = Controller.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }
}
