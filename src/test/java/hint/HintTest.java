package hint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import gamefield.Boards;
import gamefield.Gamefield;

import gui.gamefield.Game;

import java.awt.Color;
import java.time.Duration;
import java.util.LinkedList;

import org.junit.jupiter.api.Test;

import solver.PreWork;
import solver.Solver;

class HintTest {

    /** Gives one tip on the ring puzzle whose solution the game already knows. */
    private static Gamefield tip(Gamefield gf, Game game) {
        LinkedList<Gamefield> solutions = new LinkedList<>();
        solutions.add(new PreWork().simplify(Boards.ring(), false));
        game.setSolutions(solutions);
        return new Hint(gf, game).giveTip();
    }

    @Test
    void wrongLineThenWrongCrossThenTheNextCertainLine() {
        Game game = new Game();
        Gamefield gf = Boards.ring();
        // A line between two cells and a cross on the loop: the line goes first.
        gf.setBorder(0, 0, 2, 1);
        gf.setBorder(2, 2, 3, -1);
        tip(gf, game);
        assertEquals(-1, gf.getBorder(0, 0, 2));
        assertEquals(Color.RED, gf.getField(0, 0).getRightColor());
        assertEquals(1, game.getStep().getValue());
        tip(gf, game);
        assertEquals(1, gf.getBorder(2, 2, 3));
        assertEquals(Color.RED, gf.getField(2, 2).getDownColor());
        // The next line goes on from one end of the line below (2, 2).
        tip(gf, game);
        assertEquals(1, gf.getBorder(2, 2, 2) + gf.getBorder(1, 2, 3));
    }

    @Test
    void aClosedLoopThatSolvesNothingStillGetsAnAnswer() {
        Game game = new Game();
        // Both solutions close round the two 3s; together they hold every line round the board.
        new Solver().solveGamefield(Boards.of("3.", "..", "3."), 2, game);
        Gamefield gf = Boards.withRing(Boards.of("3.", "..", "3."));
        assertSame(gf, assertTimeoutPreemptively(Duration.ofSeconds(10), () -> new Hint(gf, game).giveTip()));
    }
}
