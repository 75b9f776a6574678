/*
 * Plays on the drawn board by sending mouse clicks straight to the border elements. It checks how
 * the left and right buttons set lines and crosses, and how every click cycles the state when the
 * OS is Mac. It also checks that Undo takes steps back in reverse order, and that Reset Game
 * clears all borders but keeps the numbers.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

import gamefield.Boards;
import gamefield.Gamefield;
import gui.gamefield.Game;
import gui.gamefield.HorizontalElement;
import gui.gamefield.VertikalElement;

class PlayTest {

    private static void click(Component element, int button) {
        // Dispatched inside invokeAndWait, so the listener has run before the next assert reads
        // the Gamefield.
        Ui.edt(() -> {
            element.dispatchEvent(new MouseEvent(element, MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, 5, 5, 1, false, button));
            return null;
        });
    }

    private static HorizontalElement top(Frame frame) {
        // The first horizontal element is the upper border of field (0, 0).
        return Ui.all(frame, HorizontalElement.class).get(0);
    }

    @Test
    void leftClickTogglesALineAndRightClickACross() {
        Frame frame = Ui.start();
        Gamefield gf = Ui.draw(frame, Boards.ring()).getGamefield();
        HorizontalElement he = top(frame);
        click(he, MouseEvent.BUTTON1);
        assertEquals(1, gf.getBorder(0, 0, 1));
        // A right click on a line turns it into a cross (-1), and a second right click clears it
        // to 0.
        click(he, MouseEvent.BUTTON3);
        assertEquals(-1, gf.getBorder(0, 0, 1));
        click(he, MouseEvent.BUTTON3);
        assertEquals(0, gf.getBorder(0, 0, 1));
        // The first vertical element is the left border of field (0, 0).
        click(Ui.all(frame, VertikalElement.class).get(0), MouseEvent.BUTTON1);
        assertEquals(1, gf.getBorder(0, 0, 4));
    }

    @Test
    void onMacEveryClickCyclesNoneLineCross() {
        Frame frame = Ui.start();
        Gamefield gf = Ui.draw(frame, Boards.ring()).getGamefield();
        HorizontalElement he = top(frame);
        String os = System.getProperty("os.name");
        // os.name is changed only after the board is drawn, so the element must read it at click
        // time. The finally block restores it for later tests.
        System.setProperty("os.name", "Mac OS X");
        try {
            int[] seen = new int[3];
            for (int i = 0; i < 3; i++) {
                click(he, MouseEvent.BUTTON1);
                seen[i] = gf.getBorder(0, 0, 1);
            }
            assertEquals("1 -1 0", seen[0] + " " + seen[1] + " " + seen[2]);
        } finally {
            System.setProperty("os.name", os);
        }
    }

    @Test
    void undoTakesBackTheLastChangeFirst() {
        Frame frame = Ui.start();
        Gamefield gf = Ui.draw(frame, Boards.ring()).getGamefield();
        click(top(frame), MouseEvent.BUTTON1);
        // The two clicks leave undo steps holding the old values 0 and 1. Undo writes back 1
        // first, then 0, then reports that no steps are left.
        click(top(frame), MouseEvent.BUTTON3);
        Ui.click(frame, "Undo");
        // Undo runs through invokeLater, so the test polls for its effect instead of reading the
        // border at once.
        Ui.until("line back", () -> gf.getBorder(0, 0, 1) == 1);
        Ui.menu(frame, "Undo");
        Ui.until("border empty", () -> gf.getBorder(0, 0, 1) == 0);
        Ui.click(frame, "Undo");
        assertEquals("No more steps", Ui.answer("Info Message"));
    }

    @Test
    void resetClearsLinesAndCrossesAndKeepsTheNumbers() {
        Frame frame = Ui.start();
        Gamefield ring = Boards.withRing(Boards.ring());
        // The extra cross checks that Reset clears crosses as well as the ring's lines.
        ring.setBorder(1, 1, 1, -1);
        Game game = Ui.draw(frame, ring);
        Ui.menu(frame, "Reset Game");
        Ui.until("reset", () -> game.getGamefield().getBorder(0, 0, 1) == 0);
        Gamefield gf = game.getGamefield();
        for (int y = 0; y < 3; y++)
            for (int x = 0; x < 3; x++) {
                for (int side = 1; side <= 4; side++)
                    assertEquals(0, gf.getBorder(x, y, side));
                assertEquals(Boards.ring().getValue(x, y), gf.getValue(x, y));
            }
    }
}
