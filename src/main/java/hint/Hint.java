/*
 * Gives one hint on a grid board by comparing the player's field with the solutions held by the
 * Game, where a border can be drawn (1), crossed out (-1) or empty (0). giveTip first checks
 * whether the board is already solved, then fetches the solutions, running the Solver when none
 * are stored yet. It then tries three searches in a fixed order: a drawn line that no solution
 * has, a crossed border that every solution draws, and a line that all solutions share. The search
 * that succeeds leaves its answer in the fields x, y, pos and value. giveTip writes that answer to
 * the board as an undoable red mark, which a background thread turns black two seconds later.
 */
package hint;

import gamefield.Gamefield;

import gui.ErrorDialog;
import gui.InfoDialog;
import gui.gamefield.Game;

import java.awt.Color;
import java.util.LinkedList;

import solver.Solver;

import tester.SolutionTester;

import undo.Step;

public class Hint {
    
    /**
     * Four parallel step tables read in groups of three from a base chosen by walk direction and
     * border: entry base+k gives the cell offset (xn, yn), the border to test in that cell (posn)
     * and the direction to continue with (dirn).
     */
    private static final int[] xn = {0,-1,0,0,0,1,0,-1,0,-1,0,0,0,1,0,0,0,1,0,1,0,-1,0,0};
	private static final int[] yn = {-1,0,0,0,1,0,0,0,1,0,1,0,-1,0,0,0,-1,0,0,0,1,0,-1,0};
	private static final int[] posn = {4,1,4,3,2,3,4,3,4,3,4,3,2,1,2,1,2,1,2,3,2,1,4,1};
	private static final int[] dirn = {2,1,1,1,1,2,2,1,1,1,1,2,2,2,1,1,2,2,2,2,1,1,2,2};
	
    /**
     * Reset clone made at construction; giveTip replaces it with the Solver's result and only
     * tests it for null.
     */
    private Gamefield gf_orig;
    /**
     * The player's live board, kept by reference: hints are written into it directly and it is
     * what giveTip returns.
     */
    private Gamefield gf;
    private Game game;
    
    /**
     * Result slots shared by the search methods and giveTip: cell, border (1 to 4) and value of
     * the hint found; lookForNewTip also uses them, with dir, for the end of the longest chain.
     */
    private int x;
    private int y;
    private int pos;
    private int value;
    private int dir;
    
    /**
     * Fetched in giveTip before any search runs; every search reads it and lookForNewTip indexes
     * its first element.
     */
    private LinkedList<Gamefield> solutions;
    private int xsize;
    private int ysize;
    
    /**
     * Sizes are read once here and serve as loop bounds for every search.
     */
    public Hint(Gamefield gf, Game game) {
        this.gf_orig = gf.deepClone();
        this.gf_orig.reset();
        this.gf = gf;
        this.game = game;
        xsize = gf.getXsize();
        ysize = gf.getYsize();
    }
    
    /**
     * Returns the given board changed in place by at most one hint, or null when no solution is
     * found; a solved board, or one where no search succeeds, comes back unchanged.
     */
    public Gamefield giveTip() {
        if(new SolutionTester().testSolution(gf, false, true) == 0) {
// finished
            new InfoDialog("Game already solved", "", game);
        }
        else {
            this.solutions = game.getSolutions();
            if(solutions == null || solutions.size() == 0) {
// no solutions known yet
                gf_orig = new Solver().solveGamefield(gf.deepClone(), 0, game);
                // The Solver returns null when stopped or when it finds nothing, so past this
                // check the game holds at least one solution.
                if(gf_orig == null) {
               		new ErrorDialog("Game not solvable", game);
                    return null;
                }
                // Re-read because the Solver stores its results on the game, not in its return
                // value.
                solutions = game.getSolutions();
            }
// find next possible line-tip
            if(lookForWrongLine()) {
// wrong line (but not crossed out)
                game.addStep(new Step(x, y, pos, gf.getBorder(x, y, pos)));
                // The undo Step above is built before this call so it records the border's old
                // value.
                gf.setBorderWithColor(x, y, pos, value, Color.RED);
                // after set time, set color back to black
                // Read now, so a later hint that moves x, y and pos does not change them.
                final int cx = x;
                final int cy = y;
                final int cpos = pos;
                // The thread restores black using the border's value at that moment, so a change
                // the player makes within the two seconds is kept, and it repaints the game
                // itself.
                new Thread() {
                    public void run() {
                        try {
                            // An interrupt only shortens the wait; the colour is still reset.
                            Thread.sleep(2000);
                        } catch(InterruptedException ee) {}
                                
                        gf.setBorderWithColor(cx, cy, cpos, gf.getBorder(cx, cy, cpos), Color.BLACK);
                        game.repaint();

                    }
                }.start();
            }
            else if(lookForWrongCross()) {
// wrong crossed out line (but crossed out)
                game.addStep(new Step(x, y, pos, gf.getBorder(x, y, pos)));
                // Same pattern as the first branch, but value is 1, turning the wrongly crossed
                // border back into a line.
                gf.setBorderWithColor(x, y, pos, value, Color.RED);
               // after set time, set color back to black
                final int cx = x;
                final int cy = y;
                final int cpos = pos;
                new Thread() {
                	public void run() {
                		try {
                            Thread.sleep(2000);
                        } catch(InterruptedException ee) {}
                          	            		
                        gf.setBorderWithColor(cx, cy, cpos, gf.getBorder(cx, cy, cpos), Color.BLACK);
                        game.repaint();
                	}
                }.start();
            }
            else if(lookForNewTip()) {
// next step
                game.addStep(new Step(x, y, pos, gf.getBorder(x, y, pos)));
                gf.setBorderWithColor(x, y, pos, value, Color.RED);
              // after set time, set color back to black
                final int cx = x;
                final int cy = y;
                final int cpos = pos;
                new Thread() {
                	public void run() {
                		try {
                            Thread.sleep(2000);
                        } catch(InterruptedException ee) {}
                          	            		
                        gf.setBorderWithColor(cx, cy, cpos, gf.getBorder(cx, cy, cpos), Color.BLACK);
                        game.repaint();
                	}
                }.start();
            }
        }
        return gf;
    }
    
    // check if there is a line that is in none of the solutions
    private boolean lookForWrongLine() {
        // Scans rows, then columns, then borders 1 to 4, and stops at the first drawn border that
        // no solution draws; value -1 makes the hint cross it out.
        int count;
        for(int iy=0; iy<ysize; iy++) {
            for(int ix=0; ix<xsize; ix++) {
                for(int ip=1; ip<5; ip++) {
                    if(gf.getBorder(ix, iy, ip) == 1) {
                        count = 0;
                        for(int isol=0; isol<solutions.size(); isol++) {
                            if(solutions.get(isol).getBorder(ix, iy, ip) == 1) {
                                count++;
                                // One solution with the line is enough to rule it out, so the
                                // remaining solutions are skipped.
                                break;
                            }
                        }
                        if(count == 0) {
                            x = ix;
                            y = iy;
                            pos = ip;
                            value = -1;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    
    // check if there is a wrong crossing (crossed out, but in all solution's lines)
    private boolean lookForWrongCross() {
        // Unlike the check above, every solution is counted, since the hint fires only when all of
        // them draw this border; with three solutions count must reach 3.
        int count;
        for(int iy=0; iy<ysize; iy++) {
            for(int ix=0; ix<xsize; ix++) {
                for(int ip=1; ip<5; ip++) {
                    if(gf.getBorder(ix, iy, ip) == -1) {
                        count = 0;
                        for(int isol=0; isol<solutions.size(); isol++) {
                            if(solutions.get(isol).getBorder(ix, iy, ip) == 1) {
                                count++;
                            }
                        }
                        if(count == solutions.size()) {
                            x = ix;
                            y = iy;
                            pos = ip;
                            value = 1;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    
    // find a line that all solutions contain but gf does not have yet
    private boolean lookForNewTip() {
        // Two stages: first find the longest chain of drawn borders and try to extend its end,
        // then fall back to any border common to all solutions.
        int count;
        
        // look for the longest chain of connected lines in gf
        int maxl = 0;
        // Shared by the walk and by the end check below, which recomputes it from dir and pos.
        int base=0;
        for(int iy=0; iy<ysize; iy++) {
            for(int ix=0; ix<xsize; ix++) {
                for(int ip=1; ip<5; ip++) {
                    if(gf.getBorder(ix, iy, ip) == 1) {
                        // From each drawn border the walk starts in direction 1 and moves to the
                        // first of the three table candidates whose border is drawn; l counts the
                        // borders visited, the start included.
                        int l = 0;
                        int cdir;
                        cdir = 1;
                        int cx=ix, cy=iy, cpos=ip;
                        while(true) {
                            // More lines than the board has: the walk runs round a closed loop.
                            if(cx == -1 || l == xsize*(ysize+1)+ysize*(xsize+1))
                                break;
                            l++;
                            // Group base from the walk direction and border. For example, cdir 2
                            // and cpos 3 give base 18, so entries 18, 19 and 20 are tried.
                            if(cdir==1) {
                                if(cpos==1)
                                    base = 0;
                                else if(cpos==2)
                                    base=3;
                                else if(cpos==3)
                                    base=6;
                                else
                                    base=9;
                            }
                            else {
                                if(cpos==1)
                                    base=12;
                                else if(cpos==2)
                                    base=15;
                                else if(cpos==3)
                                    base=18;
                                else
                                    base=21;
                            }
                            // The bounds test keeps the neighbour inside the grid before getField
                            // is called; the first candidate that passes wins, so table order
                            // decides which branch a fork takes.
                            if(cx + xn[base] >= 0 && cy + yn[base] >= 0
                                    &&  cx + xn[base] <= xsize-1 && cy + yn[base] <= ysize-1
                                    && gf.getField(cx + xn[base], cy + yn[base]).getLine(posn[base]) == 1 ) {
                                    cx = cx + xn[base];
                                    cy = cy + yn[base];
                                    cpos = posn[base];
                                    cdir = dirn[base];
                        continue;
                            }
                            if(cx + xn[base+1] >= 0 && cy + yn[base+1] >= 0
                                    &&  cx + xn[base+1] <= xsize-1 && cy + yn[base+1] <= ysize-1
                                    && gf.getField(cx + xn[base+1], cy + yn[base+1]).getLine(posn[base+1]) == 1 ) {
                                    cx = cx + xn[base+1];
                                    cy = cy + yn[base+1];
                                    cpos = posn[base+1];
                                    cdir = dirn[base+1];
                        continue;
                            }
                            if(cx + xn[base+2] >= 0 && cy + yn[base+2] >= 0
                                    &&  cx + xn[base+2] <= xsize-1 && cy + yn[base+2] <= ysize-1
                                    && gf.getField(cx + xn[base+2], cy + yn[base+2]).getLine(posn[base+2]) == 1 ) {
                                    cx = cx + xn[base+2];
                                    cy = cy + yn[base+2];
                                    cpos = posn[base+2];
                                    cdir = dirn[base+2];
                        continue;
                            }
                            // No candidate is drawn, so the chain ends at cx, cy, cpos.
                            break;
                        }
                        // Strict comparison keeps the first chain in scan order on a tie; the
                        // stored position is the chain's end border, not its start.
                        if(l>maxl) { // longest tip
                            x = cx;
                            y = cy;
                            pos = cpos;
                            value = 1;
                            dir = cdir;
                            maxl = l;                            
                        }
                    }
                }
            }
        }
        // maxl stays 0 only when gf has no drawn border, since each drawn border gives l of at
        // least 1.
        if(maxl != 0) { // longest tip found
            // check if all solutions continue the tip at its end with a line gf does not have yet
            if(dir==1) {
                if(pos==1)
                    base = 0;
                else if(pos==2)
                    base=3;
                else if(pos==3)
                    base=6;
                else
                    base=9;
            }
            else {
                if(pos==1)
                    base=12;
                else if(pos==2)
                    base=15;
                else if(pos==3)
                    base=18;
                else
                    base=21;
            }
            // A candidate must lie inside the grid, be empty in gf and be drawn in every solution;
            // x, y and pos then move from the chain end to it, so the hint extends the longest
            // chain.
            if(x + xn[base] >= 0 && y + yn[base] >= 0
                    &&  x + xn[base] <= xsize-1 && y + yn[base] <= ysize-1
                    && gf.getField(x + xn[base], y + yn[base]).getLine(posn[base]) == 0) {
                count = 0;
                for(int isol=0; isol<solutions.size(); isol++) {
                    if(solutions.get(isol).getBorder(x + xn[base], y + yn[base], posn[base]) == 1) {
                        count++;
                    }
                }
                if(count == solutions.size()) { // share other line
                    x = x + xn[base];
                    y = y + yn[base];
                    pos = posn[base];
                    value = 1;
                    return true;
                }
            }
            if(x + xn[base+1] >= 0 && y + yn[base+1] >= 0
                    &&  x + xn[base+1] <= xsize-1 && y + yn[base+1] <= ysize-1
                    && gf.getField(x + xn[base+1], y + yn[base+1]).getLine(posn[base+1]) == 0) {
                count = 0;
                for(int isol=0; isol<solutions.size(); isol++) {
                    if(solutions.get(isol).getBorder(x + xn[base+1], y + yn[base+1], posn[base+1]) == 1) {
                        count++;
                    }
                }
                if(count == solutions.size()) { // share other line
                    x = x + xn[base+1];
                    y = y + yn[base+1];
                    pos = posn[base+1];
                    value = 1;
                    return true;
                }
            }
            if(x + xn[base+2] >= 0 && y + yn[base+2] >= 0
                    &&  x + xn[base+2] <= xsize-1 && y + yn[base+2] <= ysize-1
                    && gf.getField(x + xn[base+2], y + yn[base+2]).getLine(posn[base+2]) == 0) {
                count = 0;
                for(int isol=0; isol<solutions.size(); isol++) {
                    if(solutions.get(isol).getBorder(x + xn[base+2], y + yn[base+2], posn[base+2]) == 1) {
                        count++;
                    }
                }
                if(count == solutions.size()) { // share other line
                    x = x + xn[base+2];
                    y = y + yn[base+2];
                    pos = posn[base+2];
                    value = 1;
                    return true;
                }
            }
        }

        // check for any line that is in all solutions but not in gf
        for(int iy=0; iy<ysize; iy++) {
            for(int ix=0; ix<xsize; ix++) {
                for(int ip=1; ip<5; ip++) {
                    // The border must be undrawn in gf (empty or crossed) and drawn in the first
                    // solution; count starts at 1 for that one, so with two solutions it must
                    // reach 2.
                    if(gf.getBorder(ix, iy, ip) != 1 && solutions.get(0).getBorder(ix, iy, ip) == 1) {
                        count = 1;
                        for(int isol=1; isol<solutions.size(); isol++) {
                            if(solutions.get(isol).getBorder(ix, iy, ip) == 1) {
                                count++;
                            }
                        }
                        if(count == solutions.size()) {
                            x = ix;
                            y = iy;
                            pos = ip;
                            value = 1;
                            return true;
                        }
                    }
                }
            }
        }
        // False means the drawn lines already cover every border common to all solutions.
        return false;
    }
}
