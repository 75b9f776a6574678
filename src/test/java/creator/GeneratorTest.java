package creator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gamefield.Boards;
import gamefield.Gamefield;

import org.junit.jupiter.api.Test;

class GeneratorTest {

    @Test
    void adaptingWorksFromTheNumbersNotFromLinesLeftBehind() {
        // The loop round a 3 by 3 board, as RandomPath hands it on.
        Gamefield gf = Boards.withRing(new Gamefield(3, 3));
        Generator generator = new Generator(gf, 3, null, null);
        // A failed uniqueness check leaves its lines behind, here one through the centre's 0.
        gf.setBorder(1, 1, 1, 1);
        Gamefield puzzle = generator.adaptToDifficutly();
        assertEquals(0, puzzle.getValue(1, 1));
        assertEquals(2, puzzle.getValue(0, 0));
        assertEquals(0, puzzle.getBorder(1, 1, 1));
    }
}
