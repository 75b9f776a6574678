/*
 * Checks the Hint action. On an empty ring board a hint draws a single red line that belongs to
 * the known solution. A board that is already solved gets an info answer, and a board with no
 * solution gets an error.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Frame;

import org.junit.jupiter.api.Test;

import gamefield.Boards;
import gamefield.Gamefield;
import gui.gamefield.Game;

class HintButtonTest {

    @Test
    void hintDrawsOneCertainLineInRed() {
        Frame frame = Ui.start();
        Game game = Ui.draw(frame, Boards.ring());
        Ui.click(frame, "Hint");
        // Waits for the first line to appear, then asserts that no more than one line was drawn.
        Ui.until("hint drawn", () -> lines(game.getGamefield()) > 0);
        Gamefield gf = game.getGamefield();
        // Every border of this solution lies on the edge of the board and is held by one field.
        assertEquals(1, lines(gf));
        Gamefield ring = Boards.withRing(Boards.ring());
        for (int y = 0; y < 3; y++)
            for (int x = 0; x < 3; x++)
                for (int side = 1; side <= 4; side++)
                    if (gf.getBorder(x, y, side) == 1) {
                        // The hinted line must lie on the ring, the only solution of this board.
                        assertEquals(1, ring.getBorder(x, y, side));
                        assertEquals(Color.RED, color(gf, x, y, side));
                    }
    }

    @Test
    void hintTellsSolvedAndUnsolvableGames() {
        Frame frame = Ui.start();
        // The full ring is drawn here, so the hint finds nothing left to add.
        Ui.draw(frame, Boards.withRing(Boards.ring()));
        Ui.menu(frame, "Hint");
        assertEquals("Game already solved", Ui.answer("Info Message"));
        Ui.draw(frame, Boards.of("3..", ".0.", "..."));
        Ui.click(frame, "Hint");
        assertEquals("Game not solvable", Ui.answer("Error Message"));
    }

    /**
     * Counts a border once for each field that holds it, so a line shared by two fields adds 2.
     */
    private static int lines(Gamefield gf) {
        int lines = 0;
        for (int y = 0; y < gf.getYsize(); y++)
            for (int x = 0; x < gf.getXsize(); x++)
                for (int side = 1; side <= 4; side++)
                    if (gf.getBorder(x, y, side) == 1)
                        lines++;
        return lines;
    }

    /**
     * Side numbers 1 to 4 select the top, right, bottom and left colour of the field, in that
     * order.
     */
    private static Color color(Gamefield gf, int x, int y, int side) {
        if (side == 1)
            return gf.getField(x, y).getAboveColor();
        if (side == 2)
            return gf.getField(x, y).getRightColor();
        if (side == 3)
            return gf.getField(x, y).getDownColor();
        return gf.getField(x, y).getLeftColor();
    }
}
