/*
 * Checks the Solve action. It reports and draws the single solution of the ring board, and reports
 * boards with over 20 solutions or with none. A failed solve leaves the shown Gamefield object in
 * place. Closing the Progress window stops the search, so no result message appears afterwards.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Frame;
import java.awt.Window;

import org.junit.jupiter.api.Test;

import gamefield.Boards;
import gamefield.Gamefield;
import gui.gamefield.Game;
import tester.SolutionTester;

class SolveTest {

    @Test
    void solveReportsTheSolutionAndDrawsIt() {
        Frame frame = Ui.start();
        Game game = Ui.draw(frame, Boards.ring());
        Ui.click(frame, "Solve");
        assertEquals("1 solution(s) found!", Ui.answer("Info Message"));
        Ui.until("solution drawn", () -> game.getGamefield().getBorder(0, 0, 1) == 1);
        // A SolutionTester result of 0 means the drawn loop has no errors.
        assertEquals(0, new SolutionTester().testSolution(game.getGamefield(), false, false));
    }

    @Test
    void solveTellsManySolutionsAndNone() {
        Frame frame = Ui.start();
        Game game = Ui.draw(frame, Boards.of("...", ".2.", "..."));
        Ui.menu(frame, "Solve");
        // A lone 2 leaves the loop almost free, so the solver stops counting above 20.
        assertEquals("Puzzle with more than 20 solutions!", Ui.answer("Info Message"));
        Gamefield none = Boards.of("3..", ".0.", "...");
        Ui.draw(frame, none);
        Ui.click(frame, "Solve");
        assertEquals("No possible solution!", Ui.answer("Info Message"));
        // assertSame checks that the same Gamefield object stays in place, not that an equal copy
        // was drawn.
        assertSame(none, game.getGamefield());
        // The prework closes a loop round part of this board, which the search starts from.
        Ui.draw(frame, Boards.of("1.2", "..3", ".11", "3.."));
        Ui.click(frame, "Solve");
        assertEquals("No possible solution!", Ui.answer("Info Message"));
    }

    @Test
    void closingTheProgressStopsTheSolver() {
        Frame frame = Ui.start();
        // Ten by ten clues that the backtracking does not finish within minutes.
        Gamefield hard = Boards.of("..1..0....", ".2...3.2.3", "..12.200..", "01.....0.2", "..1.......",
                "......03..", "..1.2...2.", "......02..", "..0.2.1.21", "..3.......");
        Game game = Ui.draw(frame, hard);
        Ui.click(frame, "Solve");
        Window progress = Ui.window("Progress");
        Ui.close(progress);
        Ui.until("progress closed", () -> !progress.isShowing());
        // Gives a search that kept running a short time to open its Info Message, which the loop
        // below would catch.
        Ui.pause(300);
        for (Window w : Window.getWindows())
            assertFalse(w.isShowing() && "Info Message".equals(Ui.title(w)));
        assertSame(hard, game.getGamefield());
    }
}
