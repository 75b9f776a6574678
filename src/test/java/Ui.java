import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import gamefield.Gamefield;

import gui.gamefield.Game;

/**
 * Drives the program's windows from the test thread. Clicks go through the event queue with
 * invokeLater, since a click that opens a modal dialog blocks until the dialog closes.
 */
final class Ui {

    private Ui() {
    }

    /** Starts the program as a user does and returns its main window. */
    static Frame start() {
        edt(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
            return null;
        });
        later(() -> SlitherLink.main(new String[0]));
        return (Frame) window("SlitherLink");
    }

    static Game game(Frame frame) {
        return all(frame, Game.class).get(0);
    }

    /** Draws a board into the running game, as Create or Open do. */
    static Game draw(Frame frame, Gamefield gf) {
        Game game = game(frame);
        edt(() -> {
            game.draw(gf);
            game.resetSteps();
            return null;
        });
        return game;
    }

    static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    static <T> T edt(Callable<T> c) {
        AtomicReference<T> result = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(c.call());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (InterruptedException | InvocationTargetException e) {
            throw new AssertionError(e);
        }
        return result.get();
    }

    static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!edt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            pause(20);
        }
    }

    static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Waits for the showing window with this title. */
    static Window window(String title) {
        AtomicReference<Window> found = new AtomicReference<>();
        until("window " + title, () -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && title.equals(title(w)))
                    found.set(w);
            return found.get() != null;
        });
        return found.get();
    }

    static String title(Window w) {
        if (w instanceof Frame)
            return ((Frame) w).getTitle();
        if (w instanceof Dialog)
            return ((Dialog) w).getTitle();
        return null;
    }

    static <T extends Component> List<T> all(Component root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends Component> void collect(Component c, Class<T> type, List<T> found) {
        if (type.isInstance(c))
            found.add(type.cast(c));
        if (c instanceof JMenu)
            for (Component item : ((JMenu) c).getMenuComponents())
                collect(item, type, found);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                collect(child, type, found);
    }

    static AbstractButton button(Component root, String text) {
        for (AbstractButton b : all(root, AbstractButton.class))
            if (text.equals(b.getText().trim()))
                return b;
        throw new AssertionError("no button " + text);
    }

    /** Clicks the button or menu item with this text. */
    static void click(Component root, String text) {
        AbstractButton b = button(root, text);
        later(b::doClick);
    }

    /** Clicks a menu item of the main window, e.g. menu(frame, "Hint"). */
    static void menu(Frame frame, String text) {
        for (JMenuItem item : all(frame, JMenuItem.class))
            if (text.equals(item.getText().trim())) {
                later(item::doClick);
                return;
            }
        throw new AssertionError("no menu item " + text);
    }

    /** Closes a window as its close box does. */
    static void close(Window w) {
        later(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
    }

    /** Waits for the open or save dialog of a JFileChooser and chooses this file in it. */
    static void choose(File file) {
        AtomicReference<JFileChooser> found = new AtomicReference<>();
        until("file chooser", () -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && !all(w, JFileChooser.class).isEmpty())
                    found.set(all(w, JFileChooser.class).get(0));
            return found.get() != null;
        });
        later(() -> {
            found.get().setSelectedFile(file);
            found.get().approveSelection();
        });
    }

    /** Waits for the dialog, reads its first label and presses its OK button. */
    static String answer(String title) {
        Window dialog = window(title);
        String text = edt(() -> all(dialog, JLabel.class).get(0).getText());
        click(dialog, "OK");
        until(title + " closed", () -> !dialog.isShowing());
        return text;
    }
}
