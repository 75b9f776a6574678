/*
 * Checks that the pre-solving pass can finish a board on its own, and that it returns null instead
 * of a board when the clues or a preset line cannot all hold.
 */
package solver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gamefield.Boards;
import gamefield.Gamefield;

import org.junit.jupiter.api.Test;

import tester.SolutionTester;

class PreWorkTest {

    @Test
    void solvesTheRingAlone() {
        Gamefield gf = new PreWork().simplify(Boards.ring(), false);
        // A score of zero from the tester means the board came back fully solved.
        assertEquals(0, new SolutionTester().testSolution(gf, false, false));
        assertEquals(1, gf.getBorder(0, 0, 1));
        assertEquals(-1, gf.getBorder(1, 1, 1));
    }

    @Test
    void contradictionGivesNull() {
        // A 3 in the corner next to a 0 leaves its loop no way out.
        assertNull(new PreWork().simplify(Boards.of("3..", ".0.", "..."), false));
        Gamefield zeroWithLine = Boards.ring();
        // Drawing side 1 of cell (1,1) before simplifying must give null, the same as an
        // impossible set of clues.
        zeroWithLine.setBorder(1, 1, 1, 1);
        assertNull(new PreWork().simplify(zeroWithLine, false));
    }
}
