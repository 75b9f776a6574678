/*
 * Searches a loop puzzle for complete solutions, where each numbered cell states how many of its
 * four sides carry a line. It grows one path of lines from a start line until the path closes.
 * solve returns at once if the field is already solved; otherwise findStart picks a start line and
 * passes it through start and init to backtracking, which works on a deep copy. Each step looks up
 * the three lines that can continue the path through the xn, yn, posn and dirn tables, filters
 * them with check, and stops at finished. Found solutions gather in the shared solutions list. All
 * search state sits in fields that each call to solve resets.
 */
package solver;

import gamefield.Gamefield;

import java.util.LinkedList;

import tester.SolutionTester;

/**
 * Backtracking solver
 *
 */
public class Backtracking {
    //gamefield
    private Gamefield gf;
    /**
     * Board width and height in cells, cached from gf. A cell coordinate is valid only in
     * 0..xsize-1 and 0..ysize-1, and every table lookup below tests this before calling getField.
     */
    private int xsize;
    private int ysize;
    //startline
    private int xstart;
    /**
     * Start cell of the current try, set by init and read by finished throughout the search from
     * that start.
     */
    private int ystart;
    /**
     * Side of the start cell: 1 above, 2 right, 3 down, 4 left, the same pos values check reads.
     */
    private int posstart;
    /**
     * Direction in which backtracking leaves the start line. finished looks for the closing line
     * at the other end, the corner dirstart does not point to.
     */
    private int dirstart;
    //found solutions
    private LinkedList<Gamefield> solutions;
    /**
     * The limit in backtracking is read when a step begins, not in solutionFound, so one step that
     * closes several options can push the count past 20 (or 2).
     */
    private int solutioncount;
    //do not try to find all solutions, just a few
    private boolean fast;
    //arrays containing offset values to check possible lines
    private static final int xn[] = {0,-1,0,0, 0,1,0,-1, 0,-1,0,0, 0,1,0,0, 0,1,0,1, 0,-1,0,0};
    /**
     * Each (dir, pos) pair owns three consecutive entries starting at l: 0, 3, 6, 9 for dir 1 with
     * pos 1 to 4, and 12, 15, 18, 21 for dir 2. Entry i gives the cell offset (xn, yn), side posn
     * and onward direction dirn of one line meeting the corner the current line heads to. Example:
     * a down side (pos 3) heading right (dir 2) gives l = 18, which names the cell's own right
     * side heading up, the right neighbour's down side heading right and the lower cell's right
     * side heading down.
     */
    private static final int yn[] = {-1,0,0,0, 1,0,0,0, 1,0,1,0, -1,0,0,0, -1,0,0,0, 1,0,-1,0};
    /**
     * Sides are 1 above, 2 right, 3 down, 4 left. A line between two cells can be named from
     * either cell, which is why finished tests both names.
     */
    private static final int posn[] = {4,1,4,3, 2,3,4,3, 4,3,4,3, 2,1,2,1, 2,1,2,3, 2,1,4,1};
    /**
     * For a horizontal line, 1 heads left and 2 heads right. For a vertical line, 1 heads down and
     * 2 heads up. dirn gives the way the next line leaves the shared corner.
     */
    private static final int dirn[] = {2,1,1,1, 1,2,2,1, 1,1,1,2, 2,2,1,1, 2,2,2,2, 1,1,2,2};
    //used to simplify gamefield during backtracking
    private PreWork pw;
    //solve was interrupted
    private volatile boolean interrupted;
    

    /**
     * Solves gamefield and returns list containing solutions
     * @param gf gamefield to solve
     * @param fast true - searching for just few solutions instead of all
     * @return list containing solutions
     */
    public LinkedList<Gamefield> solve(Gamefield gf,boolean fast) {
        // interrupted is cleared here, so an interrupt sent before solve begins has no effect on
        // this run.
        interrupted = false;
        // A fresh PreWork per run; backtracking calls its simplify on the working copy.
        pw = new PreWork();
        solutioncount = 0;
        this.gf = gf;
        this.xsize = gf.getXsize();
        this.ysize = gf.getYsize();
        this.fast = fast;
        // A new list per call. The list handed to a caller is not touched by a later solve.
        solutions = new LinkedList<Gamefield>();
        // A testSolution result of 0 counts as solved. The given field then becomes the single
        // solution and no search runs.
        if(new SolutionTester().testSolution(gf, false, true)==0) { //gamefield is already solved
            solutions.add(this.gf.deepClone());
        }
        else {
            // findStart may find nothing to start from: no drawn line and no cell showing 3, 2 or
            // 1. In that case the list stays empty.
            findStart();
        }
        return solutions;
    }

    /**
     * Sets the start line on gf and searches from its dirstart end on a copy, so the search never
     * changes gf.
     */
    private void init(int xstart,int ystart,int posstart,int dirstart) {
        this.xstart = xstart;
        this.ystart = ystart;
        this.posstart = posstart;
        this.dirstart = dirstart;
        // before is kept so the start line can be restored once this try is over.
        int before = gf.getBorder(xstart, ystart, posstart);
        // The start line is drawn and flagged checked, and the isChecked tests in backtracking
        // treat that flag as already on the path.
        gf.setBorderAndCheck(xstart, ystart, posstart, 1, true);
        // depth 0 makes the first step skip simplify, and the copy takes every change the search
        // makes, so gf only sees the two setBorderAndCheck calls here.
        backtracking(0,xstart, ystart, posstart, dirstart, gf.deepClone(),fast);
        // A given line gets back its value. A line tried from a cell is crossed, still checked so
        // that resetNotChecked keeps the cross, and the next try finds only solutions without it.
        gf.setBorderAndCheck(xstart, ystart, posstart, (before == 1) ? 1 : -1, before != 1);
    }

    /**
     * Extends the path from line (x, y, pos) heading dir on field. It finds the three lines at the
     * corner ahead and narrows them to a drawn line or a single open one where it can. Each
     * remaining choice is drawn, then recursed into or recorded as a solution, then undone. field
     * is shared by all depths, so every change a step makes is reversed before it returns. depth
     * counts steps from the start line.
     */
    private void backtracking(int depth,int x,int y,int pos,int dir,Gamefield field,boolean fast) {
        // Records whether this step ran simplify, so only such a step calls resetNotChecked on its
        // way out.
        int simplified = 0;
        if((!fast && solutioncount < 20) || (fast && solutioncount < 2)){ //max 20 solutions or 2 if fast-mode enabled
            if(interrupted==false) {
                int l;
                // l picks the three table entries for the corner ahead. Example: dir 1 with pos 2
                // gives l = 3, meaning the cell's down side heading left, the lower cell's right
                // side heading down, and the right neighbour's down side heading right.
                if (dir == 1) { //first search
                    if (pos == 1)
                        l = 0;
                    else if (pos == 2)
                        l = 3;
                    else if (pos == 3)
                        l = 6;
                    else
                        l = 9;
                } else { //reverse search
                    // The reverse direction uses the second half of the tables, starting at 12.
                    if (pos == 1)
                        l = 12;
                    else if (pos == 2)
                        l = 15;
                    else if (pos == 3)
                        l = 18;
                    else
                        l = 21;
                }
                // Stays 3 unless a drawn line or crossings narrow it. 1 means the path must follow
                // a line already drawn; 0 means exactly one open choice is left.
                int splitlinecount = 3;
                //check if one of the three possible next lines is already set
                if (x + xn[l] >= 0 && y + yn[l] >= 0 && x + xn[l] <= xsize - 1 && y + yn[l] <= ysize - 1 && field.getField(x + xn[l], y + yn[l]).getLine(posn[l]) == 1)
                    splitlinecount = 1;
                else if (x + xn[l + 1] >= 0 && y + yn[l + 1] >= 0 && x + xn[l + 1] <= xsize - 1 && y + yn[l + 1] <= ysize - 1 && field.getField(x + xn[l + 1], y + yn[l + 1]).getLine(posn[l + 1]) == 1) {
                    splitlinecount = 1;
                    // l now points at the drawn line, so the loop below, which runs i from l for
                    // splitlinecount entries, takes only that one. When several are drawn, the
                    // first in table order wins.
                    l++;
                } else if (x + xn[l + 2] >= 0 && y + yn[l + 2] >= 0 && x + xn[l + 2] <= xsize - 1 && y + yn[l + 2] <= ysize - 1 && field.getField(x + xn[l + 2], y + yn[l + 2]).getLine(posn[l + 2]) == 1) {
                    splitlinecount = 1;
                    l += 2;
                }
                // Hold the single remaining choice when two of the three are off the board or
                // crossed.
                int xnow = 0;
                int ynow = 0;
                int posnow = 0;
                int dirnow = 0;
                // The three tests below are independent. If all three options are blocked, every
                // test holds and the last one wins. check then refuses that first option, because
                // it is off the board or crossed, and the branch ends.
                if (splitlinecount != 1) {
                    //first and second option blocked - only third option left
                    if ((x + xn[l] < 0 || y + yn[l] < 0 || x + xn[l] > xsize - 1 || y + yn[l] > ysize - 1 || field.getField(x + xn[l], y + yn[l]).getLine(posn[l]) == -1) && (x + xn[l + 1] < 0 || y + yn[l + 1] < 0 || x + xn[l + 1] > xsize - 1 || y + yn[l + 1] > ysize - 1 || field.getField(x + xn[l + 1], y + yn[l + 1]).getLine(posn[l + 1]) == -1)) {
                        splitlinecount = 0;
                        xnow = x + xn[l + 2];
                        ynow = y + yn[l + 2];
                        posnow = posn[l + 2];
                        dirnow = dirn[l + 2];
                    }
                    //first and third option blocked - only second option left
                    if ((x + xn[l] < 0 || y + yn[l] < 0 || x + xn[l] > xsize - 1 || y + yn[l] > ysize - 1 || field.getField(x + xn[l], y + yn[l]).getLine(posn[l]) == -1) && (x + xn[l + 2] < 0 || y + yn[l + 2] < 0 || x + xn[l + 2] > xsize - 1 || y + yn[l + 2] > ysize - 1 || field.getField(x + xn[l + 2], y + yn[l + 2]).getLine(posn[l + 2]) == -1)) {
                        splitlinecount = 0;
                        xnow = x + xn[l + 1];
                        ynow = y + yn[l + 1];
                        posnow = posn[l + 1];
                        dirnow = dirn[l + 1];
                    }
                    //second and third option blocked - only first option left
                    if ((x + xn[l + 1] < 0 || y + yn[l + 1] < 0 || x + xn[l + 1] > xsize - 1 || y + yn[l + 1] > ysize - 1 || field.getField(x + xn[l + 1], y + yn[l + 1]).getLine(posn[l + 1]) == -1) && (x + xn[l + 2] < 0 || y + yn[l + 2] < 0 || x + xn[l + 2] > xsize - 1 || y + yn[l + 2] > ysize - 1 || field.getField(x + xn[l + 2], y + yn[l + 2]).getLine(posn[l + 2]) == -1)) {
                        splitlinecount = 0;
                        xnow = x + xn[l];
                        ynow = y + yn[l];
                        posnow = posn[l];
                        dirnow = dirn[l];
                    }
                    // simplify runs only at a real three-way branch point and never on the first
                    // step after the start line.
                    if (splitlinecount != 0 && depth != 0) {
                    	//do simplify in backtracking-step
                        if (pw.simplify(field, false) == null) {
                            field.resetNotChecked();
                            return; //puzzle is not solvable
                        }
                        // From here the marks simplify added stay on field until the
                        // resetNotChecked at the end of this step.
                        simplified = 1;
                        //check again if a next line was set by simplify
                        if (x + xn[l] >= 0 && y + yn[l] >= 0 && x + xn[l] <= xsize - 1 && y + yn[l] <= ysize - 1 && field.getField(x + xn[l], y + yn[l]).getLine(posn[l]) == 1)
                            splitlinecount = 1;
                        else if (x + xn[l + 1] >= 0 && y + yn[l + 1] >= 0 && x + xn[l + 1] <= xsize - 1 && y + yn[l + 1] <= ysize - 1 && field.getField(x + xn[l + 1], y + yn[l + 1]).getLine(posn[l + 1]) == 1) {
                            // The rescan lets the step follow a line simplify drew instead of
                            // branching. If simplify only crossed options, splitlinecount stays 3
                            // and check refuses the crossed ones in the loop.
                            splitlinecount = 1;
                            l++;
                        } else if (x + xn[l + 2] >= 0 && y + yn[l + 2] >= 0 && x + xn[l + 2] <= xsize - 1 && y + yn[l + 2] <= ysize - 1 && field.getField(x + xn[l + 2], y + yn[l + 2]).getLine(posn[l + 2]) == 1) {
                            splitlinecount = 1;
                            l += 2;
                        }
                    }
                }
                //Start recursive algorithm
                if (splitlinecount == 0) {
                    // A forced choice still goes through check, since it may overfill a cell or
                    // make three lines meet at the next corner.
                    if (check(xnow, ynow, posnow, dirnow, field)) {
                        // A checked line is already on the path, so stepping onto it would cross
                        // the path; that choice is skipped.
                        if (!field.isChecked(xnow, ynow, posnow)) {
                            // The flag true marks the line as placed by the search.
                            field.setBorderAndCheck(xnow, ynow, posnow, 1, true);
                            // finished is tested before recursing, so a line that validly closes
                            // the loop ends this branch with a recorded solution. A closing line
                            // that fails validation is walked on.
                            if (!finished(xnow, ynow, posnow, field))
                                backtracking(depth + 1, xnow, ynow, posnow, dirnow, field, fast);
                            else
                                solutionFound(field);
                            // Resets the line to open (0) and unchecked, so the field is as it was
                            // before this try.
                            field.setBorderAndCheck(xnow, ynow, posnow, 0, false);
                        }
                    }
                } else {
                    // With splitlinecount 3 this tries all options in table order; with 1 it tries
                    // only the drawn line at l.
                    for (int i = l; i < l + splitlinecount; i++) {
                        // Off-board coordinates can occur here only in the three-way case, where
                        // check refuses them before any getField call.
                        int xloop = x + xn[i];
                        int yloop = y + yn[i];
                        int posloop = posn[i];
                        int dirloop = dirn[i];
                        if (splitlinecount == 1) {
                            // This line was drawn before the step reached it, so it is walked
                            // without check; only its checked flag changes.
                            if (!field.isChecked(xloop, yloop, posloop)) {
                                field.setBorderAndCheck(xloop, yloop, posloop, 1, true);
                                if (!finished(xloop, yloop, posloop, field))
                                    backtracking(depth + 1, xloop, yloop, posloop, dirloop, field, fast);
                                else
                                    solutionFound(field);
                                // Restored as drawn but unchecked, because only the flag was this
                                // step's change. If simplify drew the line, the later
                                // resetNotChecked can still remove it.
                                field.setBorderAndCheck(xloop, yloop, posloop, 1, false);
                            }
                        } else {
                            // Each open option is screened by check before it is drawn.
                            if (check(xloop, yloop, posloop, dirloop, field)) {
                                if (!field.isChecked(xloop, yloop, posloop)) {
                                    field.setBorderAndCheck(xloop, yloop, posloop, 1, true);
                                    if (!finished(xloop, yloop, posloop, field))
                                        backtracking(depth + 1, xloop, yloop, posloop, dirloop, field, fast);
                                    else
                                        solutionFound(field);
                                    // Undone before the next option, so sibling branches never see
                                    // each other's lines.
                                    field.setBorderAndCheck(xloop, yloop, posloop, 0, false);
                                }
                            }
                        }
                    }
                }
                // Only a step that ran simplify clears the unchecked marks as it leaves.
                if (simplified == 1) {
                    field.resetNotChecked();
                }
            }    
        }
    }

    //registering solution was found
    private void solutionFound(Gamefield field) {
        // The stored object comes from deepClone rather than field itself, which the search keeps
        // changing as it unwinds.
        solutions.add(field.deepClone());
        ++solutioncount;
    }

    //checks Fieldsum if closed loop was found
    private boolean finished(int x,int y,int pos,Gamefield field) {
        // closed is set when the new line touches the start line's far end. Each of the three
        // other lines meeting there can be named from two cells, so six (cell, side) pairs are
        // tested per case.
        boolean closed = false;
        // Example: the start line is the right side of the start cell leaving downward (dirstart
        // 1, posstart 2). The loop closes at its upper-right corner, reached by the start cell's
        // top, the upper cell's right side or the right neighbour's top, each under either of its
        // names.
        if(dirstart == 1) {
            if (posstart == 2) {
                if (x == xstart && y == ystart && pos == 1)
                    closed = true;
                if (x == xstart && y == ystart - 1 && (pos == 2 || pos == 3))
                    closed = true;
                if (x == xstart+1 && y == ystart && pos == 1)
                    closed = true;
                if (x == xstart+1 && y == ystart - 1 && (pos == 4 || pos == 3))
                    closed = true;
            } 
            else if (posstart == 4) {
                if (x == xstart && y == ystart && pos == 1)
                    closed = true;
                if (x == xstart && y == ystart - 1 && (pos == 4 || pos == 3))
                    closed = true;
                if (x == xstart-1 && y == ystart && pos == 1)
                    closed = true;
                if (x == xstart-1 && y == ystart - 1 && (pos == 2 || pos == 3))
                    closed = true;
            } 
            else if (posstart == 1) {
                if (x == xstart && y == ystart && pos == 2)
                    closed = true;
                if (x == xstart + 1 && y == ystart && (pos == 4 || pos == 1))
                    closed = true;
                if (x == xstart && y == ystart - 1 && pos == 2)
                    closed = true;
                if (x == xstart + 1 && y == ystart - 1 && (pos == 4 || pos == 3))
                    closed = true;
            } 
            else if (posstart == 3) {
                if (x == xstart && y == ystart && pos == 2)
                    closed = true;
                if (x == xstart + 1 && y == ystart && (pos == 4 || pos == 3))
                    closed = true;
                if (x == xstart && y == ystart + 1 && pos == 2)
                    closed = true;
                if (x == xstart + 1 && y == ystart + 1 && (pos == 4 || pos == 1))
                    closed = true;
            }
        }
        else {
            // With dirstart 2 the path left by the other end, so closure is sought at the start
            // line's lower end (vertical) or left end (horizontal).
            if (posstart == 2) {
                if (x == xstart && y == ystart && pos == 3)
                    closed = true;
                if (x == xstart && y == ystart + 1 && (pos == 1 || pos == 2))
                    closed = true;
                if (x == xstart + 1 && y == ystart && pos == 3)
                    closed = true;
                if (x == xstart + 1 && y == ystart + 1 && (pos == 1 || pos == 4))
                    closed = true;
            } 
            else if (posstart == 4) {
                if (x == xstart && y == ystart && pos == 3)
                    closed = true;
                if (x == xstart && y == ystart + 1 && (pos == 1 || pos == 4))
                    closed = true;
                if (x == xstart - 1 && y == ystart && pos == 3)
                    closed = true;
                if (x == xstart - 1 && y == ystart + 1 && (pos == 1 || pos == 2))
                    closed = true;
            } 
            else if (posstart == 1) {
                if (x == xstart && y == ystart && pos == 4)
                    closed = true;
                if (x == xstart - 1 && y == ystart && (pos == 2 || pos == 1))
                    closed = true;
                if (x == xstart && y == ystart - 1 && pos == 4)
                    closed = true;
                if (x == xstart - 1 && y == ystart - 1 && (pos == 2 || pos == 3))
                    closed = true;
            } 
            else if (posstart == 3) {
                if (x == xstart && y == ystart && pos == 4)
                    closed = true;
                if (x == xstart - 1 && y == ystart && (pos == 2 || pos == 3))
                    closed = true;
                if (x == xstart && y == ystart + 1 && pos == 4)
                    closed = true;
                if (x == xstart - 1 && y == ystart + 1 && (pos == 2 || pos == 1))
                    closed = true;
            }
        }
        // Closure alone is not enough: every numbered cell must have exactly as many drawn sides
        // as its value. Cells with value -1 are skipped.
        if(closed == true) { //closed loop was found - check all cells for correctness
            int check;
            for (int y1=0; y1 < ysize; y1++) {
                for (int x1=0; x1 < xsize; x1++) {
                    // Example: a cell showing 2 with its top and left drawn gives check 2 and
                    // passes. With three sides drawn it fails, and backtracking keeps walking from
                    // this line.
                    check=0;
                    if(field.getField(x1, y1).getAboveLine() == 1)
                        check++;
                    if(field.getField(x1, y1).getDownLine() == 1)
                        check++;
                    if(field.getField(x1, y1).getLeftLine() == 1)
                        check++;
                    if(field.getField(x1, y1).getRightLine() == 1)
                        check++;
                    if(field.getValue(x1, y1) != -1 && field.getValue(x1,y1) != check)
                        return false;
                }
            }
            // As in solve, a testSolution result of 0 is taken as solved.
            if (new SolutionTester().testSolution(field, false, true)==0) //solution is correct
                return true;
            else
                return false; //puzzle not solved - go back
        }
        else
            return false;
    }


    //checks gamefield for correctness
    public boolean check(int x,int y,int pos,int dir,Gamefield field) {
        //declaration of variables
        int ones=0;
        // Allows drawing line (x, y, pos) heading dir only if all of these hold: it is on the
        // board and not crossed; neither cell it borders would exceed its value; and the corner it
        // heads to stays passable, meaning at most one other line is drawn there and not all three
        // others are crossed or off the board.
        int empty=0;
        int count=0;
        int count_env=0;


        // Off-board candidates come straight from the offset tables and are refused before any
        // getField call.
        if(x >= xsize)
            return false;
        if(y >= ysize)
            return false;
        if(x < 0)
            return false;
        if(y < 0)
            return false;


        int v = field.getValue(x, y);
        // An unnumbered cell is capped at 3 drawn sides, since four would make the cell a loop of
        // its own.
        if(v==-1)
            v=3;

        //check adjacent cell
        if(pos==1) {
            if(field.getField(x, y).getAboveLine() == -1)
                return false;
            if(field.getField(x, y).getRightLine() == 1)
                count=count+1;
            if(field.getField(x, y).getDownLine() == 1)
                count=count+1;
            if(field.getField(x, y).getLeftLine() == 1)
                count=count+1;
            // count is the number of the cell's other sides already drawn, so the new line must
            // still fit. Example: a cell showing 1 with one side drawn gives 1 + 1 > 1 and is
            // refused.
            if(count+1 > v)
                return false;

            // The upper cell has this line as its down side, so its other three sides are counted
            // the same way against its value.
            if(y-1 >= 0) { //not top side
                int v2 = field.getValue(x, y-1);
                if(v2==-1)
                    v2=3;
                if(field.getField(x, y-1).getRightLine() == 1)
                    count_env=count_env+1;
                if(field.getField(x, y-1).getAboveLine() == 1)
                    count_env=count_env+1;
                if(field.getField(x, y-1).getLeftLine() == 1)
                    count_env=count_env+1;
                if(count_env+1 > v2)
                    return false;
            }
            // dir 1 on a top side heads left, so the corner ahead is the upper-left one. There the
            // cell's left side, the upper cell's left side and the left neighbour's top meet the
            // new line.
            if(dir == 1) {
                //left upper corner
                if(field.getField(x, y).getLeftLine() == 1)
                    ones=ones+1;
                if(y-1 >= 0) { //not top side
                    if(field.getField(x, y-1).getLeftLine() == 1)
                        ones=ones+1;
                }
                if(x-1 >= 0) { //not left side
                    if(field.getField(x-1, y).getAboveLine() == 1)
                        ones=ones+1;
                }
                // One more drawn line there plus the new one would make three lines at one corner,
                // a branch a single loop cannot have.
                if(ones > 1)
                    return false;

                //check -1 at corner lines, border counts as -1
                if(field.getField(x, y).getLeftLine() == -1)
                    empty=empty+1;
                if(y-1 < 0 || field.getField(x, y-1).getLeftLine() == -1)
                    empty=empty+1;
                if(x-1 < 0 || field.getField(x-1, y).getAboveLine() == -1)
                    empty=empty+1;
                // If all three are crossed or off the board, the path has no way on, so this line
                // would be a dead end.
                if(empty == 3)
                    return false;
            }
            else { //dir=2
                //right upper corner
                if(field.getField(x, y).getRightLine() == 1)
                    ones=ones+1;
                if(x+1 <= xsize-1){ //not right side
                    if(field.getField(x+1, y).getAboveLine() == 1)
                        ones=ones+1;
                }
                if(y-1 >= 0) { //not top side
                    if(field.getField(x, y-1).getRightLine() == 1)
                        ones=ones+1;
                }
                if(ones > 1)
                    return false;

                //check -1 at corner lines, border counts as -1
                if(field.getField(x, y).getRightLine() == -1)
                    empty=empty+1;
                if(x+1 > xsize-1 || field.getField(x+1, y).getAboveLine() == -1)
                    empty=empty+1;
                if(y-1 < 0 || field.getField(x, y-1).getRightLine() == -1)
                    empty=empty+1;
                if(empty == 3)
                    return false;
            }
        }
        else if(pos==2) {
            // The same three tests for a right side, where the neighbour across is the right cell.
            // dir 1 heads down to the lower-right corner; dir 2 heads up to the upper-right one.
            if(field.getField(x, y).getRightLine() == -1)
                return false;
            if(field.getField(x, y).getAboveLine() == 1)
                count=count+1;
            if(field.getField(x, y).getDownLine() == 1)
                count=count+1;
            if(field.getField(x, y).getLeftLine() == 1)
                count=count+1;
            if(count+1 > v)
                return false;

            if(x+1 <= xsize-1){ //not right side
                int v2 = field.getValue(x+1, y);
                if(v2==-1)
                    v2=3;
                if(field.getField(x+1, y).getRightLine() == 1)
                    count_env=count_env+1;
                if(field.getField(x+1, y).getAboveLine() == 1)
                    count_env=count_env+1;
                if(field.getField(x+1, y).getDownLine() == 1)
                    count_env=count_env+1;
                if(count_env+1 > v2)
                    return false;
            }
            if(dir == 1) {
                //right lower corner
                if(field.getField(x, y).getDownLine() == 1)
                    ones=ones+1;
                if(y+1 <= ysize-1){ //not bottom side
                    if(field.getField(x, y+1).getRightLine() == 1)
                        ones=ones+1;
                }
                if(x+1 <= xsize-1) { //not right side
                    if(field.getField(x+1, y).getDownLine() == 1)
                        ones=ones+1;
                }
                if(ones > 1)
                    return false;

                //check -1 at corner lines, border counts as -1
                if(field.getField(x, y).getDownLine() == -1)
                    empty=empty+1;
                if(y+1 > ysize-1 || field.getField(x, y+1).getRightLine() == -1)
                    empty=empty+1;
                if(x+1 > xsize-1 || field.getField(x+1, y).getDownLine() == -1)
                    empty=empty+1;
                if(empty == 3)
                    return false;
            }
            else { //dir=2
                //right upper corner
                if(field.getField(x, y).getAboveLine() == 1)
                    ones=ones+1;
                if(y-1 >= 0) { //not top side
                    if(field.getField(x, y-1).getRightLine() == 1)
                        ones=ones+1;
                }
                if(x+1 <= xsize-1) { //not right side
                    if(field.getField(x+1, y).getAboveLine() == 1)
                        ones=ones+1;
                }
                if(ones > 1)
                    return false;

                //check -1 at corner lines, border counts as -1
                if(field.getField(x, y).getAboveLine() == -1)
                    empty=empty+1;
                if(y-1 < 0 || field.getField(x, y-1).getRightLine() == -1)
                    empty=empty+1;
                if(x+1 > xsize-1 || field.getField(x+1, y).getAboveLine() == -1)
                    empty=empty+1;
                if(empty == 3)
                    return false;
            }
        }
        else if(pos==3) {
            // Down side: the neighbour across is the lower cell. dir 1 heads left to the
            // lower-left corner; dir 2 heads right to the lower-right one.
            if(field.getField(x, y).getDownLine() == -1)
                return false;
            if(field.getField(x, y).getRightLine() == 1)
                count=count+1;
            if(field.getField(x, y).getAboveLine() == 1)
                count=count+1;
            if(field.getField(x, y).getLeftLine() == 1)
                count=count+1;
            if(count+1 > v)
                return false;

            if(y+1 <= ysize-1){
                int v2 = field.getValue(x, y+1);
                if(v2==-1)
                    v2=3;
                if(field.getField(x, y+1).getRightLine() == 1)
                    count_env=count_env+1;
                if(field.getField(x, y+1).getDownLine() == 1)
                    count_env=count_env+1;
                if(field.getField(x, y+1).getLeftLine() == 1)
                    count_env=count_env+1;
                if(count_env+1 > v2)
                    return false;
            }
            if(dir == 1) {
                //left lower corner
                if(field.getField(x, y).getLeftLine() == 1)
                    ones=ones+1;
                if(y+1 <= ysize-1) { //not bottom side
                    if(field.getField(x, y+1).getLeftLine() == 1)
                        ones=ones+1;
                }
                if(x-1 >= 0) { //not left side
                    if(field.getField(x-1, y).getDownLine() == 1)
                        ones=ones+1;
                }
                if(ones > 1)
                    return false;

                //check -1 at corner lines, border counts as -1
                if(field.getField(x, y).getLeftLine() == -1)
                    empty=empty+1;
                if(y+1 > ysize-1 || field.getField(x, y+1).getLeftLine() == -1)
                    empty=empty+1;
                if(x-1 < 0 || field.getField(x-1, y).getDownLine() == -1)
                    empty=empty+1;
                if(empty == 3)
                    return false;
            }
            else { //dir=2
                //right lower corner
                if(field.getField(x, y).getRightLine() == 1)
                    ones=ones+1;
                if(x+1 <= xsize-1) { //not right side
                    if(field.getField(x+1, y).getDownLine() == 1)
                        ones=ones+1;
                }
                if(y+1 <= ysize-1) { //not bottom side
                    if(field.getField(x, y+1).getRightLine() == 1)
                        ones=ones+1;
                }
                if(ones > 1)
                    return false;

                //check -1 at corner lines, border counts as -1
                if(field.getField(x, y).getRightLine() == -1)
                    empty=empty+1;
                if(x+1 > xsize-1 || field.getField(x+1, y).getDownLine() == -1)
                    empty=empty+1;
                if(y+1 > ysize-1 || field.getField(x, y+1).getRightLine() == -1)
                    empty=empty+1;
                if(empty == 3)
                    return false;
            }
        }
        else { //pos==4
            // Left side: the neighbour across is the left cell. dir 1 heads down to the lower-left
            // corner; dir 2 heads up to the upper-left one.
            if(field.getField(x, y).getLeftLine() == -1)
                return false;
            if(field.getField(x, y).getRightLine() == 1)
                count=count+1;
            if(field.getField(x, y).getDownLine() == 1)
                count=count+1;
            if(field.getField(x, y).getAboveLine() == 1)
                count=count+1;
            if(count+1 > v)
                return false;

            if(x-1 >= 0) {
                int v2 = field.getValue(x-1, y);
                if(v2==-1)
                    v2=3;
                if(field.getField(x-1, y).getDownLine() == 1)
                    count_env=count_env+1;
                if(field.getField(x-1, y).getAboveLine() == 1)
                    count_env=count_env+1;
                if(field.getField(x-1, y).getLeftLine() == 1)
                    count_env=count_env+1;
                if(count_env+1 > v2)
                    return false;
            }
            if(dir == 1) {
                //left lower corner
                if(field.getField(x, y).getDownLine() == 1)
                    ones=ones+1;
                if(y+1 <= ysize-1) { //not bottom side
                    if(field.getField(x, y+1).getLeftLine() == 1)
                        ones=ones+1;
                }
                if(x-1 >= 0){ //not left side
                    if(field.getField(x-1, y).getDownLine() == 1)
                        ones=ones+1;
                }
                if(ones > 1)
                    return false;

                //check -1 at corner lines, border counts as -1
                if(field.getField(x, y).getDownLine() == -1)
                    empty=empty+1;
                if(y+1 > ysize-1 || field.getField(x, y+1).getLeftLine() == -1)
                    empty=empty+1;
                if(x-1 < 0 || field.getField(x-1, y).getDownLine() == -1)
                    empty=empty+1;
                if(empty == 3)
                    return false;
            }
            else { //dir=2
                //left upper corner
                if(field.getField(x, y).getAboveLine() == 1)
                    ones=ones+1;
                if(y-1 >= 0) { //not top side
                    if(field.getField(x, y-1).getLeftLine() == 1)
                        ones=ones+1;
                }
                if(x-1 >= 0) { //not left side
                    if(field.getField(x-1, y).getAboveLine() == 1)
                        ones=ones+1;
                }
                if(ones > 1)
                    return false;

                //check -1 at corner lines, border counts as -1
                if(field.getField(x, y).getAboveLine() == -1)
                    empty=empty+1;
                if(y-1 < 0 || field.getField(x, y-1).getLeftLine() == -1)
                    empty=empty+1;
                if(x-1 < 0 || field.getField(x-1, y).getAboveLine() == -1)
                    empty=empty+1;
                if(empty == 3)
                    return false;
            }
        }
        // Passing says nothing about closure or the rest of the board; finished checks that once
        // the loop closes.
        return true;
    }



    //Start backtracking at startline depending on startline
    private void start(int x,int y,int startPos,int startDir) {
        //startline given
        if(startPos>0) 
            init(x, y, startPos, startDir);
        //cell with 3: try left, then right line
        else if(startPos==-3) {
            // These negative cases run only when findStart saw no drawn line, so init crosses each
            // side after trying it. A cell showing 3 misses at most one side, so its left or right
            // side is always drawn; two tries therefore cover every solution, and none is found
            // twice.
            init(x, y, 4, startDir);
            init(x, y, 2, startDir);
        }
        //cell with 2: try down, right, then above line
        else if(startPos==-2) {
            // Two set lines cannot both be the left line, so one of down, right and above is set;
            // each try runs, since a solution may lack the lines tried before.
            init(x, y, 3, startDir);
            init(x, y, 2, startDir);
            init(x, y, 1, startDir);
        }
        //cell with 1: try down, right, above, then left line
        else if(startPos==-1) {
            // A cell showing 1 has exactly one drawn side. The four tries, each leaving its side
            // crossed for the next, split the solutions without overlap.
            init(x, y, 3, startDir);
            init(x, y, 2, startDir);
            init(x, y, 1, startDir);
            init(x, y, 4, startDir);
        }
    }

    //Finds startline: end of the longest line already set, otherwise first cell with 3, 2 or 1
    private void findStart() {
        //Variables for startline
        boolean init=false;
        // Every drawn side seeds a walk that follows drawn lines with dir 1 until none continues.
        // The longest walk's end becomes the start with its direction reversed, so the search
        // first retraces that chain and then extends past its other end.
        int xres = 0;
        int yres = 0;
        int posres = 0;
        int dirres = 0;
        // A later walk replaces the stored one only if strictly longer, so ties go to the first
        // found in row-major order.
        int length = 0;
        for(int y = 0; y < ysize; y++) {
            for(int x = 0; x < xsize; x++) {
                // A line between two cells is seen once from each, so it seeds two walks.
                for(int pos = 1; pos < 5; pos++) {
                    if(gf.getBorder(x, y, pos)==1) {
                        int init_startline_length = 0;
                        //Follow startline
                        int dirt = 1;
                        int xt = x;
                        int yt = y;
                        int post = pos;
                        // The walk is left through the break below; every move is
                        // bounds-checked, so xt never becomes -1. A walk longer than the board
                        // has lines runs round a closed loop, and as the field is not solved,
                        // that loop leaves no solution.
                        while(xt!=-1) {
                            // The cap equals the number of lines on the board: xsize*(ysize+1)
                            // horizontal plus ysize*(xsize+1) vertical, which is 60 on a 5 by 5
                            // board. Reaching it returns before any search, so the solution list
                            // stays empty.
                            if(init_startline_length == xsize*(ysize+1)+ysize*(xsize+1))
                                return;
                            init_startline_length=init_startline_length+1;
                            int l;
                            if(dirt==1) {
                                if(post==1)
                                    l=0;
                                else if(post==2)
                                    l=3;
                                else if(post==3)
                                    l=6;
                                else
                                    l=9;
                            }
                            else {
                                if(post==1)
                                    l=12;
                                else if(post==2)
                                    l=15;
                                else if(post==3)
                                    l=18;
                                else
                                    l=21;
                            }
                            // Candidates are tried in table order, so where two drawn lines
                            // continue the walk, the first is followed.
                            if(xt+xn[l]>=0 && yt+yn[l]>=0 && xt+xn[l]<=xsize-1 && yt+yn[l]<=ysize-1 && gf.getField(xt+xn[l], yt+yn[l]).getLine(posn[l])==1) {
                                xt=xt+xn[l];
                                yt=yt+yn[l];
                                post=posn[l];
                                dirt=dirn[l];
                            }
                            else if(xt+xn[l+1]>=0 && yt+yn[l+1]>=0 && xt+xn[l+1]<=xsize-1 && yt+yn[l+1]<=ysize-1 && gf.getField(xt+xn[l+1], yt+yn[l+1]).getLine(posn[l+1])==1) {
                                xt=xt+xn[l+1];
                                yt=yt+yn[l+1];
                                post=posn[l+1];
                                dirt=dirn[l+1];
                            }
                            else if(xt+xn[l+2]>=0 && yt+yn[l+2]>=0 && xt+xn[l+2]<=xsize-1 && yt+yn[l+2]<=ysize-1 && gf.getField(xt+xn[l+2], yt+yn[l+2]).getLine(posn[l+2])==1) {
                                xt=xt+xn[l+2];
                                yt=yt+yn[l+2];
                                post=posn[l+2];
                                dirt=dirn[l+2];
                            }
                            else { //end of startline was found - compare with the biggest so far
                                // The stored end keeps dirt, the direction the walk arrived with,
                                // for the reversal below.
                                if(init_startline_length>length) {
                                    length = init_startline_length;
                                    init = true;
                                    xres=xt;
                                    yres=yt;
                                    posres=post;
                                    dirres=dirt;
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        // dirres is flipped so backtracking leaves the stored end back into the chain, not past
        // the dead end where no drawn line continues.
        if(init==true)
            start(xres,yres,posres,(dirres==1) ? 2 : 1);
        //No startline was found - go through every field and try to start at 3
        if(init==false) {
            // Only the first cell showing 3 in row-major order is used. The break leaves the inner
            // loop and the init test below leaves the outer one.
            for(int y = 0; y < ysize; y++) {
                for(int x = 0; x < xsize; x++) {
                    if(gf.getValue(x, y)==3) {
                        init = true;
                        start(x,y,-3,1);
                        break;
                    }
                }
                if(init == true)
                    break;
            }
        }
        //No field with 3 was found - try 2
        if(init==false) {
            // The fallback to 2, then to 1, means cells showing 0 or no value never seed a start.
            for(int y = 0; y < ysize; y++) {
                for(int x = 0; x < xsize; x++) {
                    if(gf.getValue(x, y)==2) {
                        init = true;
                        start(x,y,-2,1);
                        break;
                    }
                }
                if(init == true)
                    break;
            }
        }
        //No field with 2 was found - just start at 1
        if(init==false) {
            for(int y = 0; y < ysize; y++) {
                for(int x = 0; x < xsize; x++) {
                    if(gf.getValue(x, y)==1) {
                        init = true; 
                        start(x,y,-1,1);
                        break;
                    }
                }
                // This return ends findStart just as a break would, since nothing follows the
                // loop.
                if(init == true)
                    return;
            }
        }

    }
    
    /**
     * Set interrupted to true - no new recursive steps are started and backtracking algorithm is returning
     */
    public void interrupt() {
        // The flag is volatile, so a call from another thread is seen by the running search. Each
        // later backtracking call returns at once, steps under way finish their current option
        // loop, and solve returns the solutions gathered so far.
        interrupted=true;
    }
}
