/*
 * Starts the program the way a user does and checks what the main window offers. System.out is
 * captured until "loaded" is printed. Then the test checks the three menus, their items in order,
 * and the six buttons of the gui.Menu panel.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startOpensTheWindowWithItsMenusAndButtons() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is swapped back in the finally block, so a timeout does not leave later
        // tests printing into the buffer.
        System.setOut(new PrintStream(printed, true));
        Frame frame;
        try {
            frame = Ui.start();
            Ui.until("loaded", () -> printed.toString().contains("loaded"));
        } finally {
            System.setOut(out);
        }
        List<String> menus = Ui.edt(() -> Ui.all(frame, JMenu.class).stream()
                .map(m -> m.getText().trim()).collect(Collectors.toList()));
        assertEquals(List.of("File", "Edit", "Help"), menus);
        List<String> items = Ui.edt(() -> Ui.all(frame, JMenuItem.class).stream()
                .filter(i -> !(i instanceof JMenu)).map(JMenuItem::getText).collect(Collectors.toList()));
        assertEquals(List.of("New", "Solve", "Open Game", "Save Game", "Exit", "Hint", "Test",
                "Reset Game", "Undo", "Manual", "About"), items);
        // Each button is looked up inside the first gui.Menu panel, and the button text becomes
        // the failure message.
        for (String button : new String[] {"New", "Solve", "Hint", "Test", "Undo", "Exit"})
            assertTrue(Ui.edt(() -> Ui.button(Ui.all(frame, gui.Menu.class).get(0), button).isShowing()), button);
    }
}
