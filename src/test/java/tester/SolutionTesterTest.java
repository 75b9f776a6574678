/*
 * Checks how the solution tester counts errors: one for each line missing or extra at a numbered
 * cell, and one for a closed loop beyond the first.
 */
package tester;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gamefield.Boards;
import gamefield.Gamefield;

import org.junit.jupiter.api.Test;

class SolutionTesterTest {

    @Test
    void countsEachLineMissingOrTooMuchAtANumber() {
        Gamefield gf = Boards.withRing(Boards.ring());
        gf.setValue(1, 1, 2);
        gf.setValue(0, 1, 3);
        assertEquals(4, new SolutionTester().testSolution(gf, false, false));
        // Turning on the first flag doubles the count on the same board, from 4 to 8.
        assertEquals(8, new SolutionTester().testSolution(gf, true, false));
    }

    @Test
    void aSecondLoopIsAnError() {
        Gamefield gf = Boards.of("...", "...", "...");
        for (int side = 1; side <= 4; side++)
            gf.setBorder(0, 0, side, 1);
        // Four sides of cell (0,0) form one closed square, which alone counts as no error.
        assertEquals(0, new SolutionTester().testSolution(gf, false, false));
        for (int side = 1; side <= 4; side++)
            gf.setBorder(2, 2, side, 1);
        // A second closed square at (2,2) adds exactly one error.
        assertEquals(1, new SolutionTester().testSolution(gf, false, false));
    }
}
