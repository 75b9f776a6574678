/*
 * Drives the New dialog. Create Options takes the width and height and either opens a hand-entry
 * grid or generates a puzzle automatically. The grid path is checked by reading the entered
 * numbers back from the drawn Gamefield. The other tests cover invalid size input, a generated
 * puzzle solving to exactly one solution, and closing the generation's Progress window, which must
 * leave no game drawn.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Frame;
import java.awt.Window;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import gamefield.Gamefield;
import gui.gamefield.Game;

class NewPuzzleTest {

    /** Opens New and enters the size; returns the Create Options dialog. */
    private static Window options(Frame frame, String x, String y) {
        Ui.click(frame, "New");
        Window options = Ui.window("Create Options");
        Ui.edt(() -> {
            // The first text field holds the width and the second the height, as the size asserts
            // below confirm.
            List<JTextField> size = Ui.all(options, JTextField.class);
            size.get(0).setText(x);
            size.get(1).setText(y);
            return null;
        });
        return options;
    }

    private static void auto(Window options, String difficulty) {
        Ui.edt(() -> {
            // Choosing "auto" enables the difficulty box. Create then starts generation instead of
            // opening the hand-entry grid.
            Ui.button(options, "auto").doClick();
            Ui.all(options, JComboBox.class).get(0).setSelectedItem(difficulty);
            return null;
        });
        Ui.click(options, "Create");
    }

    @Test
    void byHandDrawsTheEnteredNumbers() {
        Frame frame = Ui.start();
        Window options = options(frame, "3", "4");
        Ui.click(options, "Create");
        Window grid = Ui.window("Create Game");
        Ui.edt(() -> {
            // Row-major grid of 4 columns (labels first), 5 rows; cell (x, y) sits at (y+1)*4 + x+1.
            List<JTextField> cells = Ui.all(grid, JTextField.class);
            // Index 1*4+1 = 5 is field (0, 0) and 4*4+3 = 19 is field (2, 3), matching the asserts
            // below.
            cells.get(1 * 4 + 1).setText("3");
            cells.get(4 * 4 + 3).setText("0");
            return null;
        });
        Ui.click(grid, "Create");
        Game game = Ui.game(frame);
        Ui.until("drawn", () -> game.getGamefield() != null);
        Gamefield gf = game.getGamefield();
        assertEquals(3, gf.getXsize());
        assertEquals(4, gf.getYsize());
        assertEquals(3, gf.getValue(0, 0));
        assertEquals(0, gf.getValue(2, 3));
        // A cell left empty is stored as -1.
        assertEquals(-1, gf.getValue(1, 1));
    }

    @Test
    void sizeOutOfRangeOrNotANumberIsRefused() {
        Frame frame = Ui.start();
        // A 2 by 30 size is refused before any grid opens. The same dialog stays open for the next
        // try.
        Window options = options(frame, "2", "30");
        Ui.click(options, "Create");
        assertEquals("Input number out of range", Ui.answer("Error Message"));
        Ui.edt(() -> {
            Ui.all(options, JTextField.class).get(0).setText("x");
            return null;
        });
        Ui.click(options, "Create");
        assertEquals("Input is not a number", Ui.answer("Error Message"));
        // After Abort, no game is drawn even though two inputs were entered.
        Ui.click(options, "Abort");
        Ui.until("options closed", () -> !options.isShowing());
        assertNull(Ui.game(frame).getGamefield());
    }

    @Test
    void generatedPuzzleHasExactlyOneSolution() {
        Frame frame = Ui.start();
        // Solve on the generated 5 by 5 board reporting exactly one solution checks that
        // generation produces unique puzzles.
        auto(options(frame, "5", "5"), "Hard");
        Game game = Ui.game(frame);
        Ui.until("drawn", () -> game.getGamefield() != null);
        Ui.click(frame, "Solve");
        assertEquals("1 solution(s) found!", Ui.answer("Info Message"));
    }

    @Test
    void closingTheProgressStopsTheGeneration() {
        Frame frame = Ui.start();
        Window options = options(frame, "10", "10");
        auto(options, "Normal");
        // The 10 by 10 generation is stopped by closing its Progress window. The options dialog
        // must close and no field may be drawn.
        Ui.close(Ui.window("Progress"));
        Ui.until("options closed", () -> !options.isShowing());
        assertNull(Ui.game(frame).getGamefield());
    }
}
