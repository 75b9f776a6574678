package solver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import gamefield.Boards;
import gamefield.Gamefield;

import java.util.List;

import org.junit.jupiter.api.Test;

import tester.SolutionTester;

class BacktrackingTest {

    /** Hands the field on as Solver.run does: simplified first, its lines fixed. */
    private static List<Gamefield> solve(Gamefield gf) {
        Gamefield simplified = new PreWork().simplify(gf, false);
        simplified.finAll();
        return new Backtracking().solve(simplified, false);
    }

    private static String lines(Gamefield gf) {
        StringBuilder lines = new StringBuilder();
        for (int y = 0; y < gf.getYsize(); y++)
            for (int x = 0; x < gf.getXsize(); x++)
                for (int side = 1; side <= 4; side++)
                    lines.append(gf.getBorder(x, y, side) == 1 ? '1' : '0');
        return lines.toString();
    }

    @Test
    void findsTheOneSolutionOrAllOfSeveral() {
        // Neither puzzle is solved by the prework alone.
        List<Gamefield> one = solve(Boards.of(".22.", "23.3", "..1.", "23.3"));
        assertEquals(1, one.size());
        assertEquals(0, new SolutionTester().testSolution(one.get(0), false, false));
        // Two 3s on the left edge: the loop closes round both, through either middle cell.
        List<Gamefield> several = solve(Boards.of("3.", "..", "3."));
        assertEquals(2, several.size());
        for (Gamefield solution : several)
            assertEquals(0, new SolutionTester().testSolution(solution, false, false));
        assertNotEquals(lines(several.get(0)), lines(several.get(1)));
    }

    @Test
    void everyStartLineOfTheFirstCellIsTried() {
        // The search starts from the first 2; one of the two solutions lacks its first tried line.
        assertEquals(2, solve(Boards.of("..1", ".2.", "211", ".1.")).size());
    }

    @Test
    void anUnsolvableFieldKeepsItsGivenLine() {
        Gamefield gf = Boards.of("3..", ".0.", "...");
        gf.setBorder(2, 2, 3, 1);
        assertEquals(0, new Backtracking().solve(gf, false).size());
        assertEquals(1, gf.getBorder(2, 2, 3));
    }

    @Test
    void preworkKeepsTheSidesTheLoopNeeds() {
        // A generated puzzle: a trial line that would close a second loop is crossed, and
        // nothing else beside it.
        List<Gamefield> one = solve(Boards.of("...32", "3...2", "3..2.", "3223.", ".223."));
        assertEquals(1, one.size());
        assertEquals(0, new SolutionTester().testSolution(one.get(0), false, false));
    }
}
