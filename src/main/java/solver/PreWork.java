/*
 * Narrows down the undecided borders of a grid of numbered cells by applying local deduction rules
 * until a full sweep over all cells changes nothing. simplify drives the sweeps. For each cell it
 * first calls the rule method matching the cell's value (computeEmpty, computeZero, computeOne,
 * computeTwo or computeThree), then setCrosses, setLines and computeLines; after each sweep it
 * optionally runs overall, which adds row and column parity checks and tentative connection tests
 * built on checkIfConnected and the static step tables. Every method reads and writes the
 * Gamefield in gf, uses the cached xsize and ysize bounds, and sets the shared changes flag
 * whenever it writes. Borders hold 1 for a line, -1 for a cross and 0 for undecided, and border
 * codes 1 to 4 mean above, right, down and left. Any method returning -1 reports a contradiction,
 * and simplify then returns null at once.
 */
package solver;

import gamefield.Gamefield;

import tester.SolutionTester;

/**
 * Simplifies a game field by repeatedly applying deduction rules to its cells
 * until no further changes occur.
 */

public class PreWork {
    /**
     * Column count cached from gf at the start of simplify. Every right-side bounds check in the
     * rule methods compares against xsize - 1, so the value must be refreshed whenever a new field
     * is handed in.
     */
    private int xsize;
    /**
     * Row count cached next to xsize. The rule methods treat y == ysize - 1 as the bottom row,
     * where no cell lies below, and in several places test y + 1 == ysize as the same condition.
     */
    private int ysize;
    /**
     * Field under simplification. It is package-private and is replaced on each simplify call. All
     * rules write into it through setBorder, and simplify hands back this same reference rather
     * than a new object.
     */
    Gamefield gf;
    /**
     * Set to true by any rule that writes a border during the current sweep. simplify keeps
     * sweeping while it is true, so a rule that set it on every call without changing anything
     * would keep the loop from ending.
     */
    private boolean changes;
    /**
     * True only during the first sweep of a simplify call. computeOne and computeThree check it
     * before their pattern rules, whose trigger conditions read cell values rather than borders,
     * so repeating those rules in later sweeps would not find new triggers.
     */
    private boolean first;

    /**
     * Step tables for checkIfConnected. xn and yn are the cell offsets of a candidate next border,
     * posn is the side of that border on the reached cell, and dirn is the direction to keep
     * walking in. The walker reads three consecutive entries starting at a base b chosen from the
     * current side and direction, and takes the first candidate that holds a line.
     */
    private final static int xn[] = {0, -1, 0, 0, 0, 1, 0, -1, 0, -1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 1, 0, -1, 0, 0};
    /**
     * The tables have 24 entries each, eight groups of three. The largest base checkIfConnected
     * uses is 21, so b + 2 stays within bounds.
     */
    private final static int yn[] = {-1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 1, 0, -1, 0, 0, 0, -1, 0, 0, 0, 1, 0, -1, 0};
    /**
     * posn values are passed to getLine and then become the walker's current side, so they stay in
     * the range 1 to 4 used for border codes throughout this class.
     */
    private final static int posn[] = {4, 1, 4, 3, 2, 3, 4, 3, 4, 3, 4, 3, 2, 1, 2, 1, 2, 1, 2, 3, 2, 1, 4, 1};
    /**
     * dirn values are 1 or 2. The walker uses them to pick between the first twelve entries and
     * the last twelve entries for its next step.
     */
    private final static int dirn[] = {2, 1, 1, 1, 1, 2, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1, 2, 2, 2, 2, 1, 1, 2, 2};

    /**
     * Runs sweeps over all cells until a sweep writes no border. It returns null as soon as any
     * rule method reports a contradiction; otherwise it returns the same field object it was
     * given, now with more borders decided. When validcase is false, overall also runs after each
     * sweep. Because changes and first are fields, every rule method reports its writes and reads
     * the sweep phase without any parameters.
     */
    public Gamefield simplify(Gamefield gf, boolean validcase) {
        this.gf = gf;
        // Starting with changes set to true guarantees that at least one full sweep runs, even on
        // a field where nothing can be deduced.
        changes = true;
        // first marks the opening sweep, so the pattern rules in computeOne and computeThree that
        // are guarded by it fire exactly once per simplify call.
        first = true;
        // Sizes are cached before any rule method runs, because every one of them does its bounds
        // checks against these fields instead of asking gf.
        xsize = this.gf.getXsize();
        ysize = this.gf.getYsize();
        // The loop ends only after a complete sweep in which no rule set changes. The field is
        // then at a fixed point for every rule in this class.
        while (changes) {
            // Cleared before the sweep. Any border written by the methods called below sets it
            // again.
            changes = false;

            // Rows are the outer loop and columns the inner one. A cell visited later in the same
            // sweep already sees the borders written for cells visited earlier.
            for (int y = 0; y < ysize; y++) {
                for (int x = 0; x < xsize; x++) {
                    // The cell value selects the rule set: -1 is a cell without a number, and 0 to
                    // 3 are the required counts of lines around the cell. Any other value gets
                    // only the three general methods called below.
                    int field = this.gf.getField(x, y).getValue();
                    if (field == -1) {
                        // Each rule method returns -1 on a contradiction, and the whole
                        // simplification is then abandoned with null rather than returning a
                        // half-updated field.
                        if (computeEmpty(x, y) == -1) return null;
                    } else if (field == 0) {
                        if (computeZero(x, y) == -1) return null;
                    } else if (field == 1) {
                        if (computeOne(x, y) == -1) return null;
                    } else if (field == 2) {
                        if (computeTwo(x, y) == -1) return null;
                    } else if (field == 3) {
                        if (computeThree(x, y) == -1) return null;
                    }
                    // These three run for every cell whatever its value, and they run after the
                    // value-specific rules, so they can build on borders those rules have just set
                    // for the same cell.
                    if (setCrosses(x, y) == -1) return null;
                    if (setLines(x, y) == -1) return null;
                    if (computeLines(x, y) == -1) return null;
                }
            }
            // overall is skipped when validcase is true. When it runs, it can return -1, for
            // example when every border in a column is decided and the column holds an odd count
            // of lines.
            if (!validcase && overall() == -1) return null;
            // Cleared after the first full sweep, including its overall pass, so the once-only
            // pattern rules never run again during this call.
            first = false;
        }
        // Reached only when a sweep wrote nothing, so the returned field is stable under every
        // rule here.
        return this.gf;
    }

    /**
     * Handles a cell without a number. It fails if all four borders are already lines. Otherwise,
     * when three of the cell's orthogonal neighbours hold a 3, it crosses the border on the fourth
     * side, failing if that border is already a line. It returns 1 when no contradiction is found.
     */
    public int computeEmpty(int x, int y) {
        //What empty cells need to be simplified
        if ((gf.getField(x, y).getAboveLine() == 1) && (gf.getField(x, y).getRightLine() == 1) && (gf.getField(x, y).getDownLine() == 1) && (gf.getField(x, y).getLeftLine() == 1)) {
            // The four-lines check comes before the 3-neighbour rules, so a cell already closed
            // off by lines fails even when no other rule would apply to it.
            return -1;
        }                                                  //if all four borders are set to line, the field is invalid
        //Rule 1 for empty cells
        if (y - 1 >= 0 && y + 1 <= ysize - 1 && x + 1 <= xsize - 1 && gf.getValue(x, y - 1) == 3 && gf.getValue(x, y + 1) == 3 && gf.getValue(x + 1, y) == 3) {
            // Example: an empty cell at (2,2) with 3s at (2,1), (2,3) and (3,2) gets its left
            // border crossed. The bounds tests come first in the condition, so getValue is never
            // asked for a cell outside the grid.
            if (gf.getField(x, y).getLeftLine() != -1) {
                if (gf.getField(x, y).getLeftLine() == 1) {
                    return -1;
                } else {
                    gf.setBorder(x, y, 4, -1);
                    changes = true;
                }
            }
        }
        // The same rule rotated: 3s to the left, below and to the right cross this cell's top
        // border.
        if (x - 1 >= 0 && y + 1 <= ysize - 1 && x + 1 <= xsize - 1 && gf.getValue(x - 1, y) == 3 && gf.getValue(x, y + 1) == 3 && gf.getValue(x + 1, y) == 3) {
            if (gf.getField(x, y).getAboveLine() != -1) {
                if (gf.getField(x, y).getAboveLine() == 1) {
                    return -1;
                } else {
                    gf.setBorder(x, y, 1, -1);
                    changes = true;
                }
            }
        }
        // 3s to the left, below and above cross this cell's right border.
        if (x - 1 >= 0 && y + 1 <= ysize - 1 && y - 1 >= 0 && gf.getValue(x - 1, y) == 3 && gf.getValue(x, y + 1) == 3 && gf.getValue(x, y - 1) == 3) {
            if (gf.getField(x, y).getRightLine() != -1) {
                if (gf.getField(x, y).getRightLine() == 1) {
                    return -1;
                } else {
                    gf.setBorder(x, y, 2, -1);
                    changes = true;
                }
            }
        }
        // 3s to the left, to the right and above cross this cell's bottom border.
        if (x - 1 >= 0 && x + 1 <= xsize - 1 && y - 1 >= 0 && gf.getValue(x - 1, y) == 3 && gf.getValue(x + 1, y) == 3 && gf.getValue(x, y - 1) == 3) {
            if (gf.getField(x, y).getDownLine() != -1) {
                if (gf.getField(x, y).getDownLine() == 1) {
                    return -1;
                } else {
                    gf.setBorder(x, y, 3, -1);
                    changes = true;
                }
            }
        }
        // 1 only means that no contradiction was found. Whether anything was written is reported
        // separately through changes.
        return 1;
    }

    /**
     * A 0 cell can have no line on any side, so all four borders are crossed, and a line already
     * on any of them is a contradiction. The loop runs i from 1 to 4, which are the border codes
     * above, right, down and left.
     */
    public int computeZero(int x, int y) {
        //rule1 for 0 cells
        for (int i = 1; i < 5; i++) {
            // Borders that are already crossed are left alone, so changes is set only when a
            // border really changes. This keeps simplify from sweeping forever.
            if (gf.getBorder(x, y, i) != -1) {
                if (gf.getBorder(x, y, i) == 1) {
                    return -1;
                } else {
                    gf.setBorder(x, y, i, -1);
                    changes = true;
                }
            }
        }
        return 1;
    }

    /*Computes all possible moves for one field
	 * 1 = no contradiction found
	 * -1 = no solution possible */
	public int computeOne(int x,int y)
	{
		//the outer borders of the corner fields must be set as no line
		if(x==0 && y==0)
		{
			// At a grid corner, a line on one outer border of a 1 could only continue along the
			// other outer border at the grid corner point, which would give the cell two lines.
			// Both outer borders are therefore crossed, and a line already on either one is a
			// contradiction.
			if(gf.getField(x, y).getAboveLine()!=-1){
				if(gf.getField(x, y).getAboveLine()==1)
					return -1;
				gf.setBorder(x,y,1,-1);
				changes=true;
			}
			if(gf.getField(x, y).getLeftLine()!=-1){
				if(gf.getField(x, y).getLeftLine()==1)
					return -1;
				gf.setBorder(x,y,4,-1);
				changes=true;
			}
		}
		else if(x==0 && y==ysize-1)
		{
			// The bottom-left grid corner works the same way, with the left and bottom borders as
			// the outer ones.
			if(gf.getField(x, y).getLeftLine()!=-1)
			{
				if(gf.getField(x, y).getLeftLine()==1)
					return -1;
				gf.setBorder(x,y,4,-1);
				changes=true;
			}
			if(gf.getField(x, y).getDownLine()!=-1)
			{
				if(gf.getField(x, y).getDownLine()==1)
					return -1;
				gf.setBorder(x,y,3,-1);
				changes=true;
			}
		}
		else if(x==xsize-1 && y==ysize-1)
		{
			// At the bottom-right grid corner, the right and bottom borders are the outer ones.
			if(gf.getField(x, y).getRightLine()!=-1)
			{
				if(gf.getField(x, y).getRightLine()==1)
					return -1;
				gf.setBorder(x,y,2,-1);
				changes=true;
			}
			if(gf.getField(x, y).getDownLine()!=-1)
			{
				if(gf.getField(x, y).getDownLine()==1)
					return -1;
				gf.setBorder(x,y,3,-1);
				changes=true;
			}
		}
		else if(x==xsize-1 && y==0)
		{

			// At the top-right grid corner, the right and top borders are the outer ones.
			if(gf.getField(x, y).getRightLine()!=-1)
			{
				if(gf.getField(x, y).getRightLine()==1)
					return -1;
				gf.setBorder(x,y,2,-1);
				changes=true;
			}
			if(gf.getField(x, y).getAboveLine()!=-1)
			{
				if(gf.getField(x, y).getAboveLine()==1)
					return -1;
				gf.setBorder(x,y,1,-1);
				changes=true;
			}
		}
		//Left diagonal neighbours
		if(x-1>=0){
			// A line arrives at this cell's top-left corner from the left, along the top border of
			// the left neighbour. The line must continue from that corner.
			if(gf.getField(x-1, y).getAboveLine()==1){
				// If the vertical edge above the corner is crossed, the arriving line must
				// continue on this cell's top or left border. That uses up the 1, so the right and
				// bottom borders are crossed.
				if(y-1>=0){
					if(gf.getField(x, y-1).getLeftLine()==-1){
						if(gf.getField(x, y).getRightLine()!=-1)
						{
							if(gf.getField(x, y).getRightLine()==1)
								return -1;
							gf.setBorder(x,y,2,-1);
							changes=true;
						}
						if(gf.getField(x, y).getDownLine()!=-1)
						{
							if(gf.getField(x, y).getDownLine()==1)
								return -1;
							gf.setBorder(x,y,3,-1);
							changes=true;
						}
					}
				}else
				{
					// On the top row there is no edge above the corner, so the line arriving from
					// the left has to turn onto this cell at once and the same two borders are
					// crossed.
					if(gf.getField(x, y).getRightLine()!=-1)
					{
						if(gf.getField(x, y).getRightLine()==1)
							return -1;
						gf.setBorder(x,y,2,-1);
						changes=true;
					}
					if(gf.getField(x, y).getDownLine()!=-1)
					{
						if(gf.getField(x, y).getDownLine()==1)
							return -1;
						gf.setBorder(x,y,3,-1);
						changes=true;
					}
				}
			}
			// A line arrives at the bottom-left corner from the left. If the edge below that
			// corner is crossed or lies off the grid, the line continues on this cell's left or
			// bottom border, and the top and right borders are crossed.
			if(gf.getField(x-1, y).getDownLine()==1){
				if(y+1<=ysize-1){
					if(gf.getField(x, y+1).getLeftLine()==-1){
						if(gf.getField(x, y).getAboveLine()!=-1)
						{
							if(gf.getField(x, y).getAboveLine()==1)
								return -1;
							gf.setBorder(x,y,1,-1);
							changes=true;
						}
						if(gf.getField(x, y).getRightLine()!=-1)
						{
							if(gf.getField(x, y).getRightLine()==1)
								return -1;
							gf.setBorder(x,y,2,-1);
							changes=true;
						}
					}
				}else
				{
					// On the bottom row the edge below the corner does not exist, so the turn onto
					// this cell is forced without checking a neighbour.
					if(gf.getField(x, y).getAboveLine()!=-1)
					{
						if(gf.getField(x, y).getAboveLine()==1)
							return -1;
						gf.setBorder(x,y,1,-1);
						changes=true;
					}
					if(gf.getField(x, y).getRightLine()!=-1)
					{
						if(gf.getField(x, y).getRightLine()==1)
							return -1;
						gf.setBorder(x,y,2,-1);
						changes=true;
					}
				}
			}
		}
		//Right diagonal neighbours
		if(x+1<=xsize-1){
			// A line arrives at the top-right corner from the right, along the top border of the
			// right neighbour. If the edge above is crossed or off the grid, the 1 spends its line
			// on its top or right border, and its bottom and left borders are crossed.
			if(gf.getField(x+1, y).getAboveLine()==1){
				if(y-1>=0){
					if(gf.getField(x, y-1).getRightLine()==-1){
						if(gf.getField(x, y).getDownLine()!=-1)
						{
							if(gf.getField(x, y).getDownLine()==1)
								return -1;
							gf.setBorder(x,y,3,-1);
							changes=true;
						}
						if(gf.getField(x, y).getLeftLine()!=-1)
						{
							if(gf.getField(x, y).getLeftLine()==1)
								return -1;
							gf.setBorder(x,y,4,-1);
							changes=true;
						}
					}
				}
				else
				{
					// On the top row the same deduction needs no check above the corner.
					if(gf.getField(x, y).getDownLine()!=-1)
					{
						if(gf.getField(x, y).getDownLine()==1)
							return -1;
						gf.setBorder(x,y,3,-1);
						changes=true;
					}
					if(gf.getField(x, y).getLeftLine()!=-1)
					{
						if(gf.getField(x, y).getLeftLine()==1)
							return -1;
						gf.setBorder(x,y,4,-1);
						changes=true;
					}									}
			}
			// A line arrives at the bottom-right corner from the right. If the edge below is
			// crossed or off the grid, the line continues on this cell's right or bottom border,
			// and the top and left borders are crossed.
			if(gf.getField(x+1, y).getDownLine()==1){
				if(y+1<=ysize-1){
					if(gf.getField(x, y+1).getRightLine()==-1){
						if(gf.getField(x, y).getAboveLine()!=-1)
						{
							if(gf.getField(x, y).getAboveLine()==1)
								return -1;
							gf.setBorder(x,y,1,-1);
							changes=true;
						}
						if(gf.getField(x, y).getLeftLine()!=-1)
						{
							if(gf.getField(x, y).getLeftLine()==1)
								return -1;
							gf.setBorder(x,y,4,-1);
							changes=true;
						}
					}
				}else
				{
					// On the bottom row there is no edge below the bottom-right corner, so the
					// line from the right must turn onto this cell.
					if(gf.getField(x, y).getAboveLine()!=-1)
					{
						if(gf.getField(x, y).getAboveLine()==1)
							return -1;
						gf.setBorder(x,y,1,-1);
						changes=true;
					}
					if(gf.getField(x, y).getLeftLine()!=-1)
					{
						if(gf.getField(x, y).getLeftLine()==1)
							return -1;
						gf.setBorder(x,y,4,-1);
						changes=true;
					}
				}
			}
		}
		//UP diagonal neighbours
		if(y-1>=0){
			// A line comes down the vertical edge above this cell's top-left corner. If the
			// horizontal edge left of that corner is crossed or off the grid, the line continues
			// on this cell's top or left border, and the right and bottom borders are crossed.
			if(gf.getField(x, y-1).getLeftLine()==1){
				if(x-1>=0){
					if(gf.getField(x-1,y).getAboveLine()==-1){
						if(gf.getField(x, y).getRightLine()!=-1)
						{
							if(gf.getField(x, y).getRightLine()==1)
								return -1;
							gf.setBorder(x,y,2,-1);
							changes=true;
						}
						if(gf.getField(x, y).getDownLine()!=-1)
						{
							if(gf.getField(x, y).getDownLine()==1)
								return -1;
							gf.setBorder(x,y,3,-1);
							changes=true;
						}
					}
				}
				else
				{

					// In the leftmost column no edge lies left of the corner, so the descending
					// line must turn onto this cell.
					if(gf.getField(x, y).getRightLine()!=-1)
					{
						if(gf.getField(x, y).getRightLine()==1)
							return -1;
						gf.setBorder(x,y,2,-1);
						changes=true;
					}
					if(gf.getField(x, y).getDownLine()!=-1)
					{
						if(gf.getField(x, y).getDownLine()==1)
							return -1;
						gf.setBorder(x,y,3,-1);
						changes=true;
					}
				}
			}
			// A line comes down onto the top-right corner. If the horizontal edge right of that
			// corner is crossed or off the grid, the line continues on this cell's top or right
			// border, and the bottom and left borders are crossed.
			if(gf.getField(x, y-1).getRightLine()==1){
				if(x+1<=xsize-1){
					if(gf.getField(x+1,y).getAboveLine()==-1){
						if(gf.getField(x, y).getDownLine()!=-1)
						{
							if(gf.getField(x, y).getDownLine()==1)
								return -1;
							gf.setBorder(x,y,3,-1);
							changes=true;
						}
						if(gf.getField(x, y).getLeftLine()!=-1)
						{
							if(gf.getField(x, y).getLeftLine()==1)
								return -1;
							gf.setBorder(x,y,4,-1);
							changes=true;
						}
					}
				}
				else
				{

					// In the rightmost column the line coming down onto the top-right corner has
					// nowhere else to go.
					if(gf.getField(x, y).getDownLine()!=-1)
					{
						if(gf.getField(x, y).getDownLine()==1)
							return -1;
						gf.setBorder(x,y,3,-1);
						changes=true;
					}
					if(gf.getField(x, y).getLeftLine()!=-1)
					{
						if(gf.getField(x, y).getLeftLine()==1)
							return -1;
						gf.setBorder(x,y,4,-1);
						changes=true;
					}
				}
			}
		}
		//DOWN diagonal neighbours
		if(y+1<=ysize-1){
			// A line comes up onto the bottom-left corner from the cell below. If the edge left of
			// the corner is crossed or off the grid, the line continues on this cell's bottom or
			// left border, and the top and right borders are crossed.
			if(gf.getField(x, y+1).getLeftLine()==1){
				if(x-1>=0){
					if(gf.getField(x-1,y).getDownLine()==-1){

						if(gf.getField(x, y).getAboveLine()!=-1)
						{
							if(gf.getField(x, y).getAboveLine()==1)
								return -1;
							gf.setBorder(x,y,1,-1);
							changes=true;
						}
						if(gf.getField(x, y).getRightLine()!=-1)
						{
							if(gf.getField(x, y).getRightLine()==1)
								return -1;
							gf.setBorder(x,y,2,-1);
							changes=true;
						}
					}
				}
				else
				{

					// In the leftmost column the rising line must turn onto this cell directly.
					if(gf.getField(x, y).getAboveLine()!=-1)
					{
						if(gf.getField(x, y).getAboveLine()==1)
							return -1;
						gf.setBorder(x,y,1,-1);
						changes=true;
					}
					if(gf.getField(x, y).getRightLine()!=-1)
					{
						if(gf.getField(x, y).getRightLine()==1)
							return -1;
						gf.setBorder(x,y,2,-1);
						changes=true;
					}
				}
			}
			// A line comes up onto the bottom-right corner. If the edge right of it is crossed or
			// off the grid, this cell's line is its bottom or right border, and the top and left
			// borders are crossed.
			if(gf.getField(x, y+1).getRightLine()==1){
				if(x+1<=xsize-1){
					if(gf.getField(x+1,y).getDownLine()==-1){

						if(gf.getField(x, y).getAboveLine()!=-1)
						{
							if(gf.getField(x, y).getAboveLine()==1)
								return -1;
							gf.setBorder(x,y,1,-1);
							changes=true;
						}
						if(gf.getField(x, y).getLeftLine()!=-1)
						{
							if(gf.getField(x, y).getLeftLine()==1)
								return -1;
							gf.setBorder(x,y,4,-1);
							changes=true;
						}
					}
				}
				else
				{

					// In the rightmost column the line rising onto the bottom-right corner is
					// forced onto this cell.
					if(gf.getField(x, y).getAboveLine()!=-1)
					{
						if(gf.getField(x, y).getAboveLine()==1)
							return -1;
						gf.setBorder(x,y,1,-1);
						changes=true;
					}
					if(gf.getField(x, y).getLeftLine()!=-1)
					{
						if(gf.getField(x, y).getLeftLine()==1)
							return -1;
						gf.setBorder(x,y,4,-1);
						changes=true;
					}
				}
			}
		}
		//Left diagonal 3 neighbours
		if(x-1>=0 && y-1>=0 && gf.getValue(x-1, y-1)==3 && gf.getField(x-1, y-1).getAboveLine()==1 && gf.getField(x-1, y-1).getLeftLine()==1){
			// A 3 at the upper-left diagonal already has its top and left lines, so exactly one of
			// its right and bottom borders is a line. Either way exactly one line reaches the
			// shared corner, which is this cell's top-left corner, and it must continue on this
			// cell's top or left border. This cell's bottom and right borders are therefore
			// crossed.
			if(gf.getField(x, y).getDownLine()!=-1)
			{
				if(gf.getField(x, y).getDownLine()==1)
					return -1;
				gf.setBorder(x,y,3,-1);
				changes=true;
			}
			if(gf.getField(x, y).getRightLine()!=-1)
			{
				if(gf.getField(x, y).getRightLine()==1)
					return -1;
				gf.setBorder(x,y,2,-1);
				changes=true;
			}
		}
		//Right diagonal 3 neighbours
		if(x+1<=xsize-1 && y-1>=0 && gf.getValue(x+1, y-1)==3 && gf.getField(x+1, y-1).getAboveLine()==1 && gf.getField(x+1, y-1).getRightLine()==1){
			// Mirror case: a 3 at the upper-right diagonal with top and right lines sends one line
			// into this cell's top-right corner, so the 1's line is its top or right border, and
			// the bottom and left borders are crossed.
			if(gf.getField(x, y).getDownLine()!=-1)
			{
				if(gf.getField(x, y).getDownLine()==1)
					return -1;
				gf.setBorder(x,y,3,-1);
				changes=true;
			}
			if(gf.getField(x, y).getLeftLine()!=-1)
			{
				if(gf.getField(x, y).getLeftLine()==1)
					return -1;
				gf.setBorder(x,y,4,-1);
				changes=true;
			}
		}
		// A 3 at the lower-right diagonal with bottom and right lines sends one line into this
		// cell's bottom-right corner, so the top and left borders of the 1 are crossed.
		if(x+1<=xsize-1 && y+1<=ysize-1 && gf.getValue(x+1, y+1)==3 && gf.getField(x+1, y+1).getDownLine()==1 && gf.getField(x+1, y+1).getRightLine()==1){
			if(gf.getField(x, y).getAboveLine()!=-1)
			{
				if(gf.getField(x, y).getAboveLine()==1)
					return -1;
				gf.setBorder(x,y,1,-1);
				changes=true;
			}
			if(gf.getField(x, y).getLeftLine()!=-1)
			{
				if(gf.getField(x, y).getLeftLine()==1)
					return -1;
				gf.setBorder(x,y,4,-1);
				changes=true;
			}
		}
		// A 3 at the lower-left diagonal with bottom and left lines feeds this cell's bottom-left
		// corner, so the top and right borders are crossed.
		if(x-1>=0 && y+1<=ysize-1 && gf.getValue(x-1, y+1)==3 && gf.getField(x-1, y+1).getDownLine()==1 && gf.getField(x-1, y+1).getLeftLine()==1){
			if(gf.getField(x, y).getAboveLine()!=-1)
			{
				if(gf.getField(x, y).getAboveLine()==1)
					return -1;
				gf.setBorder(x,y,1,-1);
				changes=true;
			}
			if(gf.getField(x, y).getRightLine()!=-1)
			{
				if(gf.getField(x, y).getRightLine()==1)
					return -1;
				gf.setBorder(x,y,2,-1);
				changes=true;
			}
		}
		//NO EDGE 1
		if((x-1<0 || gf.getField(x-1, y).getAboveLine()==-1) && (y-1<0 || gf.getField(x, y-1).getLeftLine()==-1)){
			// Both outer edges at the top-left corner are crossed or off the grid. A line on this
			// cell's top or left would then need the other one to continue, giving the 1 two
			// lines, so both are crossed.
			if(gf.getField(x, y).getAboveLine()!=-1)
			{
				if(gf.getField(x, y).getAboveLine()==1)
					return -1;
				gf.setBorder(x,y,1,-1);
				changes=true;
			}
			if(gf.getField(x, y).getLeftLine()!=-1)
			{
				if(gf.getField(x, y).getLeftLine()==1)
					return -1;
				gf.setBorder(x,y,4,-1);
				changes=true;
			}
		}
		//NO EDGE 2
		if((x-1<0 || gf.getField(x-1, y).getDownLine()==-1) && (y+1==ysize || gf.getField(x, y+1).getLeftLine()==-1)){
			// The same dead-corner rule for the bottom-left corner. Here y + 1 == ysize stands for
			// the edge below being off the grid, and the bottom and left borders are crossed.
			if(gf.getField(x, y).getDownLine()!=-1)
			{
				if(gf.getField(x, y).getDownLine()==1)
					return -1;
				gf.setBorder(x,y,3,-1);
				changes=true;
			}						if(gf.getField(x, y).getLeftLine()!=-1)
		{
			if(gf.getField(x, y).getLeftLine()==1)
				return -1;
			gf.setBorder(x,y,4,-1);
			changes=true;
		}
		}
		//NO EDGE 3
		if((x+1==xsize || gf.getField(x+1, y).getDownLine()==-1) && (y+1==ysize ||gf.getField(x, y+1).getRightLine()==-1)){
			// Dead bottom-right corner: the bottom and right borders are crossed.
			if(gf.getField(x, y).getDownLine()!=-1)
			{
				if(gf.getField(x, y).getDownLine()==1)
					return -1;
				gf.setBorder(x,y,3,-1);
				changes=true;
			}						if(gf.getField(x, y).getRightLine()!=-1)
		{
			if(gf.getField(x, y).getRightLine()==1)
				return -1;
			gf.setBorder(x,y,2,-1);
			changes=true;
		}
		}
		//NO EDGE 4
		if((x+1==xsize ||gf.getField(x+1, y).getAboveLine()==-1) && (y-1<0 ||gf.getField(x, y-1).getRightLine()==-1)){
			// Dead top-right corner: the top and right borders are crossed.
			if(gf.getField(x, y).getAboveLine()!=-1)
			{
				if(gf.getField(x, y).getAboveLine()==1)
					return -1;
				gf.setBorder(x,y,1,-1);
				changes=true;
			} if(gf.getField(x, y).getRightLine()!=-1)
		{
			if(gf.getField(x, y).getRightLine()==1)
				return -1;
			gf.setBorder(x,y,2,-1);
			changes=true;
		}
		}
		//FILLED TOP
		if(y-1>=0 && gf.getValue(x, y-1)==3)
		{
			// A 3 sits above this 1, and the edge left of the shared corner is crossed or off the
			// grid. If the 3's left border were crossed, the 3 would need its bottom border, which
			// is this cell's top, and that line could only continue down this cell's left border,
			// giving the 1 two lines. So the 3's left border becomes a line, and a cross already
			// there is a contradiction.
			if(x-1<0 || gf.getField(x-1, y).getAboveLine()==-1){
				if(gf.getField(x, y-1).getLeftLine()!=1){
					if(gf.getField(x, y-1).getLeftLine()==-1){
						return -1;
					}
					gf.setBorder(x,y-1,4,1);
					changes=true;
				}
			}
			// The same argument on the right side: with the edge right of the shared corner dead,
			// the 3 above must have its right border as a line.
			if(x+1==xsize || gf.getField(x+1, y).getAboveLine()==-1){

				if(gf.getField(x, y-1).getRightLine()!=1){
					if(gf.getField(x, y-1).getRightLine()==-1){
						return -1;
					}
					gf.setBorder(x,y-1,2,1);
					changes=true;
				}
			}
		}
		//FILLED DOWN
		if(y+1<=ysize-1 && gf.getValue(x, y+1)==3)
		{
			// A 3 sits below and the edge left of this cell's bottom-left corner is dead, so the
			// 3's left border must be a line by the same two-lines argument used for the 3 above.
			if(x-1<0 || gf.getField(x-1, y).getDownLine()==-1){
				if(gf.getField(x, y+1).getLeftLine()!=1){
					if(gf.getField(x, y+1).getLeftLine()==-1){
						return -1;
					}
					gf.setBorder(x,y+1,4,1);
					changes=true;
				}
			}
			// For the 3 below with the edge right of the bottom-right corner dead, its right
			// border is set.
			if(x+1==xsize || gf.getField(x+1, y).getDownLine()==-1){

				if(gf.getField(x, y+1).getRightLine()!=1){
					if(gf.getField(x, y+1).getRightLine()==-1){
						return -1;
					}
					gf.setBorder(x,y+1,2,1);
					changes=true;
				}
			}
		}
		//FILLED LEFT
		if(x-1>=0 && gf.getValue(x-1, y)==3)
		{
			// A 3 sits to the left and the edge above the shared top corner is crossed or off the
			// grid, so the 3's top border must be a line. Otherwise the shared border would carry
			// the 3's line into this 1 together with a second border.
			if(y-1<0 || gf.getField(x, y-1).getLeftLine()==-1){
				if(gf.getField(x-1, y).getAboveLine()!=1){
					if(gf.getField(x-1, y).getAboveLine()==-1){
						return -1;
					}
					gf.setBorder(x-1,y,1,1);
					changes=true;
				}
			}
			// For the 3 on the left with the edge below the shared bottom corner dead, the 3's
			// bottom border is set.
			if(y+1==ysize || gf.getField(x, y+1).getLeftLine()==-1){

				if(gf.getField(x-1, y).getDownLine()!=1){
					if(gf.getField(x-1, y).getDownLine()==-1){
						return -1;
					}
					gf.setBorder(x-1,y,3,1);
					changes=true;
				}
			}
		}
		//FILLED RIGHT
		if(x+1<=xsize-1 && gf.getValue(x+1, y)==3)
		{
			// A 3 sits to the right with the edge above the shared top corner dead, so that 3's
			// top border is set.
			if(y-1<0 || gf.getField(x, y-1).getRightLine()==-1){
				if(gf.getField(x+1, y).getAboveLine()!=1){
					if(gf.getField(x+1, y).getAboveLine()==-1){
						return -1;
					}
					gf.setBorder(x+1,y,1,1);
					changes=true;
				}
			}
			// For the 3 on the right with the edge below the shared bottom corner dead, the 3's
			// bottom border is set.
			if(y+1==ysize || gf.getField(x, y+1).getRightLine()==-1){

				if(gf.getField(x+1, y).getDownLine()!=1){
					if(gf.getField(x+1, y).getDownLine()==-1){
						return -1;
					}
					gf.setBorder(x+1,y,3,1);
					changes=true;
				}
			}
		}
		//ONE NODE 
		if(y-1 >= 0 &&(gf.getValue(x, y-1)==1 && ((x+1<=xsize-1 && gf.getField(x+1, y).getAboveLine()==-1)||(x-1>=0 && gf.getField(x-1, y).getAboveLine()==-1)) && gf.getField(x, y).getAboveLine()!=-1))
		{
			// Another 1 sits above, and a horizontal edge beside one of the shared top corners is
			// crossed. A line on the shared border would use up both 1s, so at that corner the
			// only remaining edges are the other 1's side, this cell's side and the crossed edge.
			// The line would dead-end there, so the shared border is crossed.
			if(gf.getField(x, y).getAboveLine()==1)
				return -1;
			gf.setBorder(x, y, 1,-1);
			changes=true;
		}
		// The same rule for a 1 on the left: with a vertical edge beyond one end of the shared
		// left border crossed, the shared border is crossed.
		if(x-1>=0 &&(gf.getValue(x-1, y)==1 && ((y+1<=ysize-1 && gf.getField(x, y+1).getLeftLine()==-1) || (y-1 >= 0 && gf.getField(x, y-1).getLeftLine()==-1)) && gf.getField(x, y).getLeftLine()!=-1))
		{
			if(gf.getField(x, y).getLeftLine()==1)
				return -1;
			gf.setBorder(x, y, 4,-1);
			changes=true;
		}	
		//NEED NODES
		if(gf.getField(x, y).getRightLine()==-1 && gf.getField(x, y).getDownLine()==-1)
		{
			// This 1 has its right and bottom borders crossed, so exactly one of its top and left
			// borders is a line, and both of them touch the top-left corner. A line arriving there
			// from the left already makes two lines at the corner, so the edge above the corner is
			// crossed.
			if(x-1>=0 && gf.getField(x-1, y).getAboveLine()==1 && y-1 >= 0 &&gf.getField(x, y-1).getLeftLine()!=-1)
			{
				if(gf.getField(x, y-1).getLeftLine()==1)
					return -1;
				gf.setBorder(x, y-1, 4,-1);
				changes=true;
			}
			// The symmetric case: a line arriving from above makes two lines at the corner
			// together with the 1's own line, so the edge left of the corner is crossed.
			if(y-1 >= 0 &&gf.getField(x, y-1).getLeftLine()==1 && x-1>=0 && gf.getField(x-1, y).getAboveLine()!=-1)
			{
				if(gf.getField(x-1, y).getAboveLine()==1)
					return -1;
				gf.setBorder(x-1, y, 1,-1);
				changes=true;
			}
		}
		//NEED NODES 2
		if(gf.getField(x, y).getAboveLine()==-1 && gf.getField(x, y).getRightLine()==-1)
		{
			// With the top and right borders crossed, the 1's line is its bottom or left border,
			// both of which touch the bottom-left corner. A line coming up from below fills that
			// corner, so the edge left of it is crossed.
			if(y+1<=ysize-1 && gf.getField(x, y+1).getLeftLine()==1 && x-1>=0 &&gf.getField(x-1, y).getDownLine()!=-1)
			{
				if(gf.getField(x-1, y).getDownLine()==1)
					return -1;
				gf.setBorder(x-1, y, 3,-1);
				changes=true;
			}
			// A line from the left into the bottom-left corner fills it together with the 1's
			// line, so the edge below the corner is crossed.
			if(x-1>=0 &&gf.getField(x-1, y).getDownLine()==1 && y+1<=ysize-1 && gf.getField(x, y+1).getLeftLine()!=-1)
			{
				if(gf.getField(x, y+1).getLeftLine()==1)
					return -1;
				gf.setBorder(x, y+1, 4,-1);
				changes=true;
			}
		}
		//NEED NODES 3
		if(gf.getField(x, y).getLeftLine()==-1 && gf.getField(x, y).getAboveLine()==-1)
		{
			// With the left and top borders crossed, the 1 uses its bottom or right border at the
			// bottom-right corner. A line from the right fills that corner, so the edge below is
			// crossed.
			if(x+1<=xsize-1 && gf.getField(x+1, y).getDownLine()==1 && y+1<=ysize-1 &&gf.getField(x, y+1).getRightLine()!=-1)
			{
				if(gf.getField(x, y+1).getRightLine()==1)
					return -1;
				gf.setBorder(x, y+1, 2,-1);
				changes=true;
			}
			// A line from below into the bottom-right corner fills it, so the edge right of the
			// corner is crossed.
			if(y+1<=ysize-1 && gf.getField(x, y+1).getRightLine()==1 && x+1<=xsize-1 &&gf.getField(x+1, y).getDownLine()!=-1)
			{
				if(gf.getField(x+1, y).getDownLine()==1)
					return -1;
				gf.setBorder(x+1, y, 3,-1);
				changes=true;
			}
		}
		//NEED NODES 4
		if(gf.getField(x, y).getDownLine()==-1 && gf.getField(x, y).getLeftLine()==-1)
		{
			// With the bottom and left borders crossed, the 1 uses its top or right border at the
			// top-right corner. A line from the right fills that corner, so the edge above is
			// crossed.
			if(x+1<=xsize-1 && gf.getField(x+1, y).getAboveLine()==1 && y-1>=0 &&gf.getField(x, y-1).getRightLine()!=-1)
			{
				if(gf.getField(x, y-1).getRightLine()==1)
					return -1;
				gf.setBorder(x, y-1, 2,-1);
				changes=true;
			}
			// A line from above into the top-right corner fills it, so the edge right of the
			// corner is crossed.
			if(y-1>=0 && gf.getField(x, y-1).getRightLine()==1 && x+1<=xsize-1 &&gf.getField(x+1, y).getAboveLine()!=-1)
			{
				if(gf.getField(x+1, y).getAboveLine()==1)
					return -1;
				gf.setBorder(x+1, y, 1,-1);
				changes=true;
			}
		}
		//ONE NODE 2A 
		if(x-1>=0 && y-1>=0 && gf.getValue(x-1, y-1)==1 && gf.getField(x, y).getDownLine()==-1 && gf.getField(x, y).getRightLine()==-1)
		{
			// This 1's bottom and right borders are crossed, so exactly one of its lines reaches
			// the top-left corner. That corner is the bottom-right corner of the 1 at the
			// upper-left diagonal, which must therefore supply the continuation with its right or
			// bottom border. Its top and left borders are crossed.
			if(gf.getField(x-1, y-1).getAboveLine()!=-1)
			{
				if(gf.getField(x-1, y-1).getAboveLine()==1)
					return -1;
				gf.setBorder(x-1,y-1,1,-1);
				changes=true;
			}
			if(gf.getField(x-1, y-1).getLeftLine()!=-1)
			{
				if(gf.getField(x-1, y-1).getLeftLine()==1)
					return -1;
				gf.setBorder(x-1,y-1,4,-1);
				changes=true;
			}
		}
		// Mirror: this cell sends one line into its top-right corner, so the 1 at the upper-right
		// diagonal uses its left or bottom border, and its top and right borders are crossed.
		if(x+1<=xsize-1 && y-1>=0 && gf.getValue(x+1, y-1)==1 && gf.getField(x, y).getDownLine()==-1 && gf.getField(x, y).getLeftLine()==-1)
		{
			if(gf.getField(x+1, y-1).getAboveLine()!=-1)
			{
				if(gf.getField(x+1, y-1).getAboveLine()==1)
					return -1;
				gf.setBorder(x+1,y-1,1,-1);
				changes=true;
			}
			if(gf.getField(x+1, y-1).getRightLine()!=-1)
			{
				if(gf.getField(x+1, y-1).getRightLine()==1)
					return -1;
				gf.setBorder(x+1,y-1,2,-1);
				changes=true;
			}
		}
		// This cell's line reaches its bottom-right corner, so the 1 at the lower-right diagonal
		// uses its top or left border, and its bottom and right borders are crossed.
		if(x+1<=xsize-1 && y+1<=ysize-1 && gf.getValue(x+1, y+1)==1 && gf.getField(x, y).getAboveLine()==-1 && gf.getField(x, y).getLeftLine()==-1)
		{
			if(gf.getField(x+1, y+1).getDownLine()!=-1)
			{
				if(gf.getField(x+1, y+1).getDownLine()==1)
					return -1;
				gf.setBorder(x+1,y+1,3,-1);
				changes=true;
			}
			if(gf.getField(x+1, y+1).getRightLine()!=-1)
			{
				if(gf.getField(x+1, y+1).getRightLine()==1)
					return -1;
				gf.setBorder(x+1,y+1,2,-1);
				changes=true;
			}
		}
		// This cell's line reaches its bottom-left corner, so the 1 at the lower-left diagonal
		// uses its top or right border, and its bottom and left borders are crossed.
		if(x-1>=0 && y+1<=ysize-1 && gf.getValue(x-1, y+1)==1 && gf.getField(x, y).getAboveLine()==-1 && gf.getField(x, y).getRightLine()==-1)
		{
			if(gf.getField(x-1, y+1).getDownLine()!=-1)
			{
				if(gf.getField(x-1, y+1).getDownLine()==1)
					return -1;
				gf.setBorder(x-1,y+1,3,-1);
				changes=true;
			}
			if(gf.getField(x-1, y+1).getLeftLine()!=-1)
			{
				if(gf.getField(x-1, y+1).getLeftLine()==1)
					return -1;
				gf.setBorder(x-1,y+1,4,-1);
				changes=true;
			}
		}
		//TWO NODE TWO SQUARES
		if(first){
			// A fixed value pattern, run only in the first sweep: this 1 with 1s directly below
			// and below-right and a 3 at (x+1, y+2) has its bottom border crossed. Example: a 1 at
			// (0,0), 1s at (0,1) and (1,1) and a 3 at (1,2) cross the bottom border of (0,0).
			if(y+2<=ysize-1 && x+1<=xsize-1 && gf.getValue(x, y+1)==1 && gf.getValue(x+1, y+1)==1 && gf.getValue(x+1, y+2)==3 && gf.getField(x, y).getDownLine()!=-1)
			{
				if(gf.getField(x, y).getDownLine()==1)
					return -1;
				gf.setBorder(x,y,3,-1);
				changes=true;

			}
			
			// The same pattern rotated a quarter turn: 1s at the left and lower-left with a 3 at
			// (x-2, y+1) cross this cell's left border.
			if(y+1<=ysize-1 && x-2>=0 && gf.getValue(x-1, y)==1 && gf.getValue(x-1, y+1)==1 && gf.getValue(x-2, y+1)==3 && gf.getField(x, y).getLeftLine()!=-1)
			{
				if(gf.getField(x, y).getLeftLine()==1)
					return -1;
				gf.setBorder(x,y,4,-1);
				changes=true;

			}
			
			// The pattern turned by half: 1s above and upper-left with a 3 at (x-1, y-2) cross the
			// top border.
			if(y-2>=0 && x-1>=0 && gf.getValue(x, y-1)==1 && gf.getValue(x-1, y-1)==1 && gf.getValue(x-1, y-2)==3 && gf.getField(x, y).getAboveLine()!=-1)
			{
				if(gf.getField(x, y).getAboveLine()==1)
					return -1;
				gf.setBorder(x,y,1,-1);
				changes=true;

			}
			
			// The last rotation: 1s to the right and upper-right with a 3 at (x+2, y-1) cross the
			// right border.
			if(y-1>=0 && x+2<=xsize-1 && gf.getValue(x+1, y)==1 && gf.getValue(x+1, y-1)==1 && gf.getValue(x+2, y-1)==3 && gf.getField(x, y).getRightLine()!=-1)
			{
				if(gf.getField(x, y).getRightLine()==1)
					return -1;
				gf.setBorder(x,y,2,-1);
				changes=true;

			}
			//THREE NODE
			if(y+2<=ysize-1 && x+2<=xsize-1 && gf.getValue(x, y+1)==2 && gf.getValue(x+1, y+2)==3 && gf.getValue(x+2, y+1)==3 && gf.getValue(x+2, y+2)==1)
			{
				// Another fixed pattern: a 2 below this 1, 3s at (x+1, y+2) and (x+2, y+1), and a
				// 1 at (x+2, y+2). It crosses the far 1's right and bottom borders and the right
				// border of the cell at (x+1, y). Only cell values trigger it, which is why it
				// sits inside the first-sweep block.
				if(gf.getField(x+2, y+2).getRightLine()!=-1)
				{
					if(gf.getField(x+2, y+2).getRightLine()==1)
						return -1;
					gf.setBorder(x+2,y+2,2,-1);
					changes=true;
				}
				if(gf.getField(x+2, y+2).getDownLine()!=-1)
				{
					if(gf.getField(x+2, y+2).getDownLine()==1)
						return -1;
					gf.setBorder(x+2,y+2,3,-1);
					changes=true;
				}
				if(gf.getField(x+1, y).getRightLine()!=-1)
				{
					if(gf.getField(x+1, y).getRightLine()==1)
						return -1;
					gf.setBorder(x+1,y,2,-1);
					changes=true;
				}

			}

			// The same pattern mirrored upward: the far 1 at (x+2, y-2) loses its right and top
			// borders, and (x, y-1) loses its top border.
			if(y-2>=0 && x+2<=xsize-1 && gf.getValue(x+1, y)==2 && gf.getValue(x+2, y-1)==3 && gf.getValue(x+1, y-2)==3 && gf.getValue(x+2, y-2)==1)
			{
				if(gf.getField(x+2, y-2).getRightLine()!=-1)
				{
					if(gf.getField(x+2, y-2).getRightLine()==1)
						return -1;
					gf.setBorder(x+2,y-2,2,-1);
					changes=true;
				}
				if(gf.getField(x+2, y-2).getAboveLine()!=-1)
				{
					if(gf.getField(x+2, y-2).getAboveLine()==1)
						return -1;
					gf.setBorder(x+2,y-2,1,-1);
					changes=true;
				}
				if(gf.getField(x, y-1).getAboveLine()!=-1)
				{
					if(gf.getField(x, y-1).getAboveLine()==1)
						return -1;
					gf.setBorder(x,y-1,1,-1);
					changes=true;
				}

			}

			// The mirror toward the upper-left: the 1 at (x-2, y-2) loses its left and top
			// borders, and (x-1, y) loses its left border.
			if(y-2>=0 && x-2>=0 && gf.getValue(x, y-1)==2 && gf.getValue(x-1, y-2)==3 && gf.getValue(x-2, y-1)==3 && gf.getValue(x-2, y-2)==1)
			{
				if(gf.getField(x-2, y-2).getLeftLine()!=-1)
				{
					if(gf.getField(x-2, y-2).getLeftLine()==1)
						return -1;
					gf.setBorder(x-2,y-2, 4,-1);
					changes=true;
				}
				if(gf.getField(x-2, y-2).getAboveLine()!=-1)
				{
					if(gf.getField(x-2, y-2).getAboveLine()==1)
						return -1;
					gf.setBorder(x-2,y-2,1,-1);
					changes=true;
				}
				if(gf.getField(x-1, y).getLeftLine()!=-1)
				{
					if(gf.getField(x-1, y).getLeftLine()==1)
						return -1;
					gf.setBorder(x-1,y,4,-1);
					changes=true;
				}

			}

			// The mirror toward the lower-left: the 1 at (x-2, y+2) loses its left and bottom
			// borders, and (x, y+1) loses its bottom border.
			if(y+2<=ysize-1 && x-2>=0 && gf.getValue(x-1, y)==2 && gf.getValue(x-2, y+1)==3 && gf.getValue(x-1, y+2)==3 && gf.getValue(x-2, y+2)==1)
			{
				if(gf.getField(x-2, y+2).getLeftLine()!=-1)
				{
					if(gf.getField(x-2, y+2).getLeftLine()==1)
						return -1;
					gf.setBorder(x-2,y+2, 4,-1);
					changes=true;
				}
				if(gf.getField(x-2, y+2).getDownLine()!=-1)
				{
					if(gf.getField(x-2, y+2).getDownLine()==1)
						return -1;
					gf.setBorder(x-2,y+2, 3,-1);
					changes=true;
				}
				if(gf.getField(x, y+1).getDownLine()!=-1)
				{
					if(gf.getField(x, y+1).getDownLine()==1)
						return -1;
					gf.setBorder(x,y+1,3,-1);
					changes=true;
				}

			}
		}
		// No contradiction was found. Anything the rules wrote has already raised changes.
		return 1;

	}

    /**
     * Applies the deduction rules around the field (x, y) and sets every border that follows from them.
     * Returns -1 when a contradiction is found, otherwise 1.
     */
    public int computeTwo(int x, int y) {
        // Snapshots taken before any rule runs. Only the four single-cross cases below test them,
        // so a border one case sets does not trigger another of those cases in the same call; the
        // next sweep picks it up.
        int aboveLine = gf.getField(x, y).getAboveLine();
        int downLine = gf.getField(x, y).getDownLine();
        int leftLine = gf.getField(x, y).getLeftLine();
        int rightLine = gf.getField(x, y).getRightLine();
        // Top crossed and the other three open or lined. The 2 then has exactly one line among its
        // left and bottom borders, because both would leave nothing on the right and both plus the
        // right is too many. So its right border is a line. A line arriving at the bottom-left
        // corner from the left fills that corner with the 2's one line there, so the edge below
        // the corner is crossed.
        if (aboveLine == -1 && downLine != -1 && leftLine != -1 && rightLine != -1) {
            if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() == 1) {
                if (y + 1 <= ysize - 1 && gf.getField(x - 1, y + 1).getRightLine() != -1) {
                    if (gf.getField(x - 1, y + 1).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 2, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
            }
            // The same reasoning with a line coming up from below into the bottom-left corner: the
            // edge left of it is crossed and the right border is set.
            if (y + 1 <= ysize - 1) {
                if (gf.getField(x, y + 1).getLeftLine() == 1) {
                    if (x - 1 >= 0 && gf.getField(x - 1, y + 1).getAboveLine() != -1) {
                        if (gf.getField(x - 1, y + 1).getAboveLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x - 1, y + 1, 1, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getRightLine() != 1) {
                        if (gf.getField(x, y).getRightLine() == -1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y, 2, 1);
                        changes = true;
                    }
                } else if (gf.getField(x, y + 1).getRightLine() == 1) {
                    // A line rises into the bottom-right corner instead. The 2's bottom and right
                    // cannot both be lines there, so its left border is a line and the edge right
                    // of that corner is crossed.
                    if (x + 1 <= xsize - 1 && gf.getField(x + 1, y + 1).getAboveLine() != -1) {
                        if (gf.getField(x + 1, y + 1).getAboveLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x + 1, y + 1, 1, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getLeftLine() != 1) {
                        if (gf.getField(x, y).getLeftLine() == -1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y, 4, 1);
                        changes = true;
                    }
                }
            }
            // A line arrives at the bottom-right corner from the right: the edge below that corner
            // is crossed and the 2's left border becomes a line.
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() == 1) {
                if (y + 1 <= ysize - 1 && gf.getField(x + 1, y + 1).getLeftLine() != -1) {
                    if (gf.getField(x + 1, y + 1).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 4, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
            }
        }
        // Bottom crossed: the mirror of the top-crossed case, with the lines arriving at the top
        // corners from the left, from above or from the right.
        if (aboveLine != -1 && downLine == -1 && leftLine != -1 && rightLine != -1) {
            if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() == 1) {
                if (y - 1 >= 0 && gf.getField(x - 1, y - 1).getRightLine() != -1) {
                    if (gf.getField(x - 1, y - 1).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 2, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
            }
            if (y - 1 >= 0) {
                if (gf.getField(x, y - 1).getLeftLine() == 1) {
                    if (x - 1 >= 0 && gf.getField(x - 1, y - 1).getDownLine() != -1) {
                        if (gf.getField(x - 1, y - 1).getDownLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x - 1, y - 1, 3, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getRightLine() != 1) {
                        if (gf.getField(x, y).getRightLine() == -1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y, 2, 1);
                        changes = true;
                    }
                } else if (gf.getField(x, y - 1).getRightLine() == 1) {
                    if (x + 1 <= xsize - 1 && gf.getField(x + 1, y - 1).getDownLine() != -1) {
                        if (gf.getField(x + 1, y - 1).getDownLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x + 1, y - 1, 3, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getLeftLine() != 1) {
                        if (gf.getField(x, y).getLeftLine() == -1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y, 4, 1);
                        changes = true;
                    }
                }
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() == 1) {
                if (y - 1 >= 0 && gf.getField(x + 1, y - 1).getLeftLine() != -1) {
                    if (gf.getField(x + 1, y - 1).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 4, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
            }
        }
        // Left crossed: exactly one of top and right is a line, so the bottom border is a line.
        // Lines reaching the top-right corner fill it, and the other outer edge there is crossed.
        if (aboveLine != -1 && downLine != -1 && leftLine == -1 && rightLine != -1) {
            if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() == 1) {
                if (x + 1 <= xsize - 1 && gf.getField(x + 1, y - 1).getDownLine() != -1) {
                    if (gf.getField(x + 1, y - 1).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 3, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
            }
            if (x + 1 <= xsize - 1) {
                if (gf.getField(x + 1, y).getAboveLine() == 1) {
                    if (y - 1 >= 0 && gf.getField(x + 1, y - 1).getLeftLine() != -1) {
                        if (gf.getField(x + 1, y - 1).getLeftLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x + 1, y - 1, 4, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getDownLine() != 1) {
                        if (gf.getField(x, y).getDownLine() == -1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y, 3, 1);
                        changes = true;
                    }
                } else if (gf.getField(x + 1, y).getDownLine() == 1) {
                    if (y + 1 <= ysize - 1 && gf.getField(x + 1, y + 1).getLeftLine() != -1) {
                        if (gf.getField(x + 1, y + 1).getLeftLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x + 1, y + 1, 4, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getAboveLine() != 1) {
                        if (gf.getField(x, y).getAboveLine() == -1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y, 1, 1);
                        changes = true;
                    }
                }
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() == 1) {
                if (x + 1 <= xsize - 1 && gf.getField(x + 1, y + 1).getAboveLine() != -1) {
                    if (gf.getField(x + 1, y + 1).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 1, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
            }
        }
        // Right crossed: mirror of the left-crossed case, using the top-left and bottom-left
        // corners.
        if (aboveLine != -1 && downLine != -1 && leftLine != -1 && rightLine == -1) {
            if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() == 1) {
                if (x - 1 >= 0 && gf.getField(x - 1, y - 1).getDownLine() != -1) {
                    if (gf.getField(x - 1, y - 1).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 3, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
            }
            if (x - 1 >= 0) {
                if (gf.getField(x - 1, y).getAboveLine() == 1) {
                    if (y - 1 >= 0 && gf.getField(x - 1, y - 1).getRightLine() != -1) {
                        if (gf.getField(x - 1, y - 1).getRightLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x - 1, y - 1, 2, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getDownLine() != 1) {
                        if (gf.getField(x, y).getDownLine() == -1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y, 3, 1);
                        changes = true;
                    }
                } else if (gf.getField(x - 1, y).getDownLine() == 1) {
                    if (y + 1 <= ysize - 1 && gf.getField(x - 1, y + 1).getRightLine() != -1) {
                        if (gf.getField(x - 1, y + 1).getRightLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x - 1, y + 1, 2, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getAboveLine() != 1) {
                        if (gf.getField(x, y).getAboveLine() == -1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y, 1, 1);
                        changes = true;
                    }
                }
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getLeftLine() == 1) {
                if (x - 1 >= 0 && gf.getField(x - 1, y + 1).getAboveLine() != -1) {
                    if (gf.getField(x - 1, y + 1).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 1, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
            }
        }
        //A + D
        if (y - 1 >= 0 && x + 1 <= xsize - 1 && gf.getField(x + 1, y - 1).getDownLine() == 1
                && gf.getField(x + 1, y - 1).getLeftLine() == 1) {
            // The upper-right diagonal cell has both its bottom and left lines, which meet at this
            // cell's top-right corner and fill it. The 2 can use neither its top nor its right
            // border, so its bottom and left become lines.
            if (gf.getField(x, y).getDownLine() != 1) {
                if (gf.getField(x, y).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, 1);
                changes = true;
            }
            if (gf.getField(x, y).getLeftLine() != 1) {
                if (gf.getField(x, y).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, 1);
                changes = true;
            }
        }
        //D + L
        if (y - 1 >= 0 && x - 1 >= 0 && gf.getField(x - 1, y - 1).getDownLine() == 1
                && gf.getField(x - 1, y - 1).getRightLine() == 1) {
            // The upper-left diagonal cell's bottom and right lines fill this cell's top-left
            // corner, so the 2 must take its right and bottom borders.
            if (gf.getField(x, y).getRightLine() != 1) {
                if (gf.getField(x, y).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, 1);
                changes = true;
            }
            if (gf.getField(x, y).getDownLine() != 1) {
                if (gf.getField(x, y).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, 1);
                changes = true;
            }
        }
        //L + A
        if (y + 1 <= ysize - 1 && x + 1 <= xsize - 1 && gf.getField(x + 1, y + 1).getAboveLine() == 1
                && gf.getField(x + 1, y + 1).getLeftLine() == 1) {
            // The lower-right diagonal cell's top and left lines fill this cell's bottom-right
            // corner, so the 2 must take its top and left borders.
            if (gf.getField(x, y).getAboveLine() != 1) {
                if (gf.getField(x, y).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, 1);
                changes = true;
            }
            if (gf.getField(x, y).getLeftLine() != 1) {
                if (gf.getField(x, y).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, 1);
                changes = true;
            }
        }
        //A + R
        if (y + 1 <= ysize - 1 && x - 1 >= 0 && gf.getField(x - 1, y + 1).getAboveLine() == 1
                && gf.getField(x - 1, y + 1).getRightLine() == 1) {
            // The lower-left diagonal cell's top and right lines fill the bottom-left corner, so
            // the 2 must take its top and right borders.
            if (gf.getField(x, y).getAboveLine() != 1) {
                if (gf.getField(x, y).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, 1);
                changes = true;
            }
            if (gf.getField(x, y).getRightLine() != 1) {
                if (gf.getField(x, y).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, 1);
                changes = true;
            }
        }
        // flags for the corners whose two outer borders are both blocked
        int leftAboveCheck = 0;
        // Each flag marks a corner that must receive exactly one of this 2's lines and so needs
        // exactly one line on its two outer edges. A dead corner, meaning both outer edges crossed
        // or off the grid, makes the two borders meeting there both lines or both crosses. That
        // leaves exactly one line at each of the two neighbouring corners.
        int leftDownCheck = 0;
        int rightAboveCheck = 0;
        int rightDownCheck = 0;
        // Example: the bottom-right corner is dead, so right and bottom are both lines or both
        // crossed. In the first case the top-right and bottom-left corners each get the right or
        // bottom line; in the second case they each get the top or left line.
        if ((x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1)
                && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1)) {
            rightAboveCheck = 1;
            leftDownCheck = 1;
        }
        // A dead top-right corner means the top-left and bottom-right corners each get exactly one
        // line.
        if ((x + 1 > xsize - 1 || gf.getField(x + 1, y).getAboveLine() == -1)
                && (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1)) {
            leftAboveCheck = 1;
            rightDownCheck = 1;
        }
        // A dead bottom-left corner leads to the same two flags as a dead top-right corner.
        if ((x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1)
                && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getLeftLine() == -1)) {
            leftAboveCheck = 1;
            rightDownCheck = 1;
        }
        // A dead top-left corner flags the top-right and bottom-left corners.
        if ((x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1)
                && (y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1)) {
            rightAboveCheck = 1;
            leftDownCheck = 1;
        }
        // At the top-right corner exactly one of the two outer edges, the one to the right and the
        // one above, is a line. A line on one crosses the other, a cross on one lines the other,
        // and an edge off the grid forces the remaining one to be a line.
        if (rightAboveCheck == 1) {
            if (x + 1 <= xsize - 1) {
                if (gf.getField(x + 1, y).getAboveLine() == 1) {
                    if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() != -1) {
                        if (gf.getField(x, y - 1).getRightLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y - 1, 2, -1);
                        changes = true;
                    }
                } else if (gf.getField(x + 1, y).getAboveLine() == -1 && y - 1 >= 0
                        && gf.getField(x, y - 1).getRightLine() != 1) {
                    if (gf.getField(x, y - 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y - 1, 2, 1);
                    changes = true;
                }
            } else if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() != 1) {
                if (gf.getField(x, y - 1).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 2, 1);
                changes = true;
            }
            if (y - 1 >= 0) {
                if (gf.getField(x, y - 1).getRightLine() == 1) {
                    if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() != -1) {
                        if (gf.getField(x + 1, y).getAboveLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x + 1, y, 1, -1);
                        changes = true;
                    }
                } else if (gf.getField(x, y - 1).getRightLine() == -1 && x + 1 <= xsize - 1
                        && gf.getField(x + 1, y).getAboveLine() != 1) {
                    if (gf.getField(x + 1, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y, 1, 1);
                    changes = true;
                }
            } else if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() != 1) {
                if (gf.getField(x + 1, y).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 1, 1);
                changes = true;
            }
        }
        // The same exactly-one rule for the two outer edges at the bottom-right corner.
        if (rightDownCheck == 1) {
            if (x + 1 <= xsize - 1) {
                if (gf.getField(x + 1, y).getDownLine() == 1) {
                    if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() != -1) {
                        if (gf.getField(x, y + 1).getRightLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y + 1, 2, -1);
                        changes = true;
                    }
                } else if (gf.getField(x + 1, y).getDownLine() == -1 && y + 1 <= ysize - 1
                        && gf.getField(x, y + 1).getRightLine() != 1) {
                    if (gf.getField(x, y + 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y + 1, 2, 1);
                    changes = true;
                }
            } else if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() != 1) {
                if (gf.getField(x, y + 1).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 2, 1);
                changes = true;
            }
            if (y + 1 <= ysize - 1) {
                if (gf.getField(x, y + 1).getRightLine() == 1) {
                    if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() != -1) {
                        if (gf.getField(x + 1, y).getDownLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x + 1, y, 3, -1);
                        changes = true;
                    }
                } else if (gf.getField(x, y + 1).getRightLine() == -1 && x + 1 <= xsize - 1
                        && gf.getField(x + 1, y).getDownLine() != 1) {
                    if (gf.getField(x + 1, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y, 3, 1);
                    changes = true;
                }
            } else if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() != 1) {
                if (gf.getField(x + 1, y).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 3, 1);
                changes = true;
            }
        }
        // The same exactly-one rule for the bottom-left corner.
        if (leftDownCheck == 1) {
            if (x - 1 >= 0) {
                if (gf.getField(x - 1, y).getDownLine() == 1) {
                    if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getLeftLine() != -1) {
                        if (gf.getField(x, y + 1).getLeftLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y + 1, 4, -1);
                        changes = true;
                    }
                } else if (gf.getField(x - 1, y).getDownLine() == -1 && y + 1 <= ysize - 1
                        && gf.getField(x, y + 1).getLeftLine() != 1) {
                    if (gf.getField(x, y + 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y + 1, 4, 1);
                    changes = true;
                }
            } else if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getLeftLine() != 1) {
                if (gf.getField(x, y + 1).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 4, 1);
                changes = true;
            }
            if (y + 1 <= ysize - 1) {
                if (gf.getField(x, y + 1).getLeftLine() == 1) {
                    if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() != -1) {
                        if (gf.getField(x - 1, y).getDownLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x - 1, y, 3, -1);
                        changes = true;
                    }
                } else if (gf.getField(x, y + 1).getLeftLine() == -1 && x - 1 >= 0
                        && gf.getField(x - 1, y).getDownLine() != 1) {
                    if (gf.getField(x - 1, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y, 3, 1);
                    changes = true;
                }
            } else if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() != 1) {
                if (gf.getField(x - 1, y).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 3, 1);
                changes = true;
            }
        }
        // The same exactly-one rule for the top-left corner.
        if (leftAboveCheck == 1) {
            if (x - 1 >= 0) {
                if (gf.getField(x - 1, y).getAboveLine() == 1) {
                    if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() != -1) {
                        if (gf.getField(x, y - 1).getLeftLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y - 1, 4, -1);
                        changes = true;
                    }
                } else if (gf.getField(x - 1, y).getAboveLine() == -1 && y - 1 >= 0
                        && gf.getField(x, y - 1).getLeftLine() != 1) {
                    if (gf.getField(x, y - 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y - 1, 4, 1);
                    changes = true;
                }
            } else if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() != 1) {
                if (gf.getField(x, y - 1).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 4, 1);
                changes = true;
            }
            if (y - 1 >= 0) {
                if (gf.getField(x, y - 1).getLeftLine() == 1) {
                    if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() != -1) {
                        if (gf.getField(x - 1, y).getAboveLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x - 1, y, 1, -1);
                        changes = true;
                    }
                } else if (gf.getField(x, y - 1).getLeftLine() == -1 && x - 1 >= 0
                        && gf.getField(x - 1, y).getAboveLine() != 1) {
                    if (gf.getField(x - 1, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y, 1, 1);
                    changes = true;
                }
            } else if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() != 1) {
                if (gf.getField(x - 1, y).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 1, 1);
                changes = true;
            }
        }
        // exactly one of the two borders at a corner is set
        if (((x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() == 1
                && (y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1) ? 1 : 0) ^ (y - 1 >= 0
                && gf.getField(x, y - 1).getLeftLine() == 1
                && (x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1) ? 1 : 0)) != 0) {
            // The condition above holds when exactly one outer line reaches the top-left corner
            // and the other outer edge is crossed or off the grid. That line continues on exactly
            // one of the 2's top and left borders, so exactly one of its bottom and right borders
            // is a line too, and the bottom-right corner needs exactly one outer line. With the
            // right-hand outer edge dead, the edge below becomes a line.
            if ((x + 1 == xsize || gf.getField(x + 1, y).getDownLine() == -1) && y + 1 <= ysize - 1
                    && gf.getField(x, y + 1).getRightLine() != 1) {
                if (gf.getField(x, y + 1).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 2, 1);
                changes = true;
            }
            // If the outer edge right of the bottom-right corner is already a line, the edge below
            // that corner is crossed.
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() == 1 && y + 1 <= ysize - 1
                    && gf.getField(x, y + 1).getRightLine() != -1) {
                if (gf.getField(x, y + 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 2, -1);
                changes = true;
            }
            // With the edge below the bottom-right corner dead, the edge to its right must carry
            // the single line.
            if ((y + 1 == ysize || gf.getField(x, y + 1).getRightLine() == -1) && x + 1 <= xsize - 1
                    && gf.getField(x + 1, y).getDownLine() != 1) {
                if (gf.getField(x + 1, y).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 3, 1);
                changes = true;
            }
            // With the edge below already lined, the edge to the right of the corner is crossed.
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() == 1 && x + 1 <= xsize - 1
                    && gf.getField(x + 1, y).getDownLine() != -1) {
                if (gf.getField(x + 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 3, -1);
                changes = true;
            }
        }
        // A single outer line at the top-right corner forces exactly one outer line at the
        // bottom-left corner, by the same four steps.
        if (((x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() == 1
                && (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1) ? 1 : 0) ^ (y - 1 >= 0
                && gf.getField(x, y - 1).getRightLine() == 1
                && (x + 1 == xsize || gf.getField(x + 1, y).getAboveLine() == -1) ? 1 : 0)) != 0) {
            if ((x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1) && y + 1 <= ysize - 1
                    && gf.getField(x, y + 1).getLeftLine() != 1) {
                if (gf.getField(x, y + 1).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 4, 1);
                changes = true;
            }
            if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() == 1 && y + 1 <= ysize - 1
                    && gf.getField(x, y + 1).getLeftLine() != -1) {
                if (gf.getField(x, y + 1).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 4, -1);
                changes = true;
            }
            if ((y + 1 == ysize || gf.getField(x, y + 1).getLeftLine() == -1) && x - 1 >= 0
                    && gf.getField(x - 1, y).getDownLine() != 1) {
                if (gf.getField(x - 1, y).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 3, 1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getLeftLine() == 1 && x - 1 >= 0
                    && gf.getField(x - 1, y).getDownLine() != -1) {
                if (gf.getField(x - 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 3, -1);
                changes = true;
            }
        }
        // A single outer line at the bottom-right corner forces exactly one outer line at the
        // top-left corner.
        if (((x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() == 1
                && (y + 1 == ysize || gf.getField(x, y + 1).getRightLine() == -1) ? 1 : 0) ^ (y + 1 <= ysize - 1
                && gf.getField(x, y + 1).getRightLine() == 1
                && (x + 1 == xsize || gf.getField(x + 1, y).getDownLine() == -1) ? 1 : 0)) != 0) {
            if ((x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1) && y - 1 >= 0
                    && gf.getField(x, y - 1).getLeftLine() != 1) {
                if (gf.getField(x, y - 1).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 4, 1);
                changes = true;
            }
            if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() == 1 && y - 1 >= 0
                    && gf.getField(x, y - 1).getLeftLine() != -1) {
                if (gf.getField(x, y - 1).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 4, -1);
                changes = true;
            }
            if ((y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1) && x - 1 >= 0
                    && gf.getField(x - 1, y).getAboveLine() != 1) {
                if (gf.getField(x - 1, y).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 1, 1);
                changes = true;
            }
            if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() == 1 && x - 1 >= 0
                    && gf.getField(x - 1, y).getAboveLine() != -1) {
                if (gf.getField(x - 1, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 1, -1);
                changes = true;
            }
        }
        // A single outer line at the bottom-left corner forces exactly one outer line at the
        // top-right corner.
        if (((x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() == 1
                && (y + 1 == ysize || gf.getField(x, y + 1).getLeftLine() == -1) ? 1 : 0) ^ (y + 1 <= ysize - 1
                && gf.getField(x, y + 1).getLeftLine() == 1
                && (x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1) ? 1 : 0)) != 0) {
            if ((x + 1 == xsize || gf.getField(x + 1, y).getAboveLine() == -1) && y - 1 >= 0
                    && gf.getField(x, y - 1).getRightLine() != 1) {
                if (gf.getField(x, y - 1).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 2, 1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() == 1 && y - 1 >= 0
                    && gf.getField(x, y - 1).getRightLine() != -1) {
                if (gf.getField(x, y - 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 2, -1);
                changes = true;
            }
            if ((y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1) && x + 1 <= xsize - 1
                    && gf.getField(x + 1, y).getAboveLine() != 1) {
                if (gf.getField(x + 1, y).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 1, 1);
                changes = true;
            }
            if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() == 1 && x + 1 <= xsize - 1
                    && gf.getField(x + 1, y).getAboveLine() != -1) {
                if (gf.getField(x + 1, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 1, -1);
                changes = true;
            }
        }
        // orthogonal neighbour with value 3
        if (y - 1 >= 0 && gf.getValue(x, y - 1) == 3 && gf.getField(x, y).getDownLine() == -1) {
            // A 3 sits above and this 2's bottom is crossed. Working through the three ways the 2
            // can pick two of top, left and right, each one leaves the 3 with a top line and fills
            // or blocks both upper corners of this cell. So the 3's top is set and the horizontal
            // edges beside those corners are crossed.
            if (y - 1 >= 0 && gf.getField(x, y - 1).getAboveLine() != 1) {
                if (gf.getField(x, y - 1).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 1, 1);
                changes = true;
            }
            if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() != -1) {
                if (gf.getField(x - 1, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 1, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() != -1) {
                if (gf.getField(x + 1, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 1, -1);
                changes = true;
            }
        }
        // The same rule for a 3 on the right with this 2's left crossed: the 3's right border
        // becomes a line and the vertical edges above and below the shared border are crossed.
        if (x + 1 <= xsize - 1 && gf.getValue(x + 1, y) == 3 && gf.getField(x, y).getLeftLine() == -1) {
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getRightLine() != 1) {
                if (gf.getField(x + 1, y).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 2, 1);
                changes = true;
            }
            if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() != -1) {
                if (gf.getField(x, y - 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 2, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() != -1) {
                if (gf.getField(x, y + 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 2, -1);
                changes = true;
            }
        }
        // A 3 below with this 2's top crossed: the 3's bottom is set and the horizontal edges
        // beside this cell's lower corners are crossed.
        if (y + 1 <= ysize - 1 && gf.getValue(x, y + 1) == 3 && gf.getField(x, y).getAboveLine() == -1) {
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getDownLine() != 1) {
                if (gf.getField(x, y + 1).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 3, 1);
                changes = true;
            }
            if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() != -1) {
                if (gf.getField(x - 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 3, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() != -1) {
                if (gf.getField(x + 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 3, -1);
                changes = true;
            }
        }
        // A 3 on the left with this 2's right crossed: the 3's left is set and the vertical edges
        // above and below the shared border are crossed.
        if (x - 1 >= 0 && gf.getValue(x - 1, y) == 3 && gf.getField(x, y).getRightLine() == -1) {
            if (x - 1 >= 0 && gf.getField(x - 1, y).getLeftLine() != 1) {
                if (gf.getField(x - 1, y).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 4, 1);
                changes = true;
            }
            if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() != -1) {
                if (gf.getField(x, y - 1).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 4, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getLeftLine() != -1) {
                if (gf.getField(x, y + 1).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 4, -1);
                changes = true;
            }
        }
        // diagonal neighbour with value 3
        if (x - 1 >= 0 && y - 1 >= 0 && gf.getValue(x - 1, y - 1) == 3) {
            // A 3 sits at the upper-left diagonal and the bottom is crossed. If this 2 took both
            // its top and left, its top-left corner, which is the 3's bottom-right corner, would
            // be full and the 3 could not reach three lines. So the right border is a line, and
            // the 3 needs its top and left lines.
            if (gf.getField(x, y).getDownLine() == -1) {
                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y - 1).getAboveLine() != 1) {
                    if (gf.getField(x - 1, y - 1).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 1, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y - 1).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y - 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 4, 1);
                    changes = true;
                }
            }
            // With the right border crossed instead, the same corner argument forces the bottom
            // border and the 3's top and left.
            if (gf.getField(x, y).getRightLine() == -1) {
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y - 1).getAboveLine() != 1) {
                    if (gf.getField(x - 1, y - 1).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 1, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y - 1).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y - 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 4, 1);
                    changes = true;
                }
            }
            // A line leaves this cell's bottom-right corner to the right. The edge below that
            // corner is crossed, and the 3 at the upper-left diagonal still gets its top and left
            // lines.
            if (x + 1 <= xsize - 1 && y + 1 <= ysize - 1 && gf.getField(x + 1, y + 1).getAboveLine() == 1) {
                if (gf.getField(x + 1, y + 1).getLeftLine() != -1) {
                    if (gf.getField(x + 1, y + 1).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 4, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y - 1).getAboveLine() != 1) {
                    if (gf.getField(x - 1, y - 1).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 1, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y - 1).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y - 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 4, 1);
                    changes = true;
                }
            }
            // A line leaves the bottom-right corner downward, so the edge right of it is crossed
            // and the diagonal 3's top and left are set.
            if (x + 1 <= xsize - 1 && y + 1 <= ysize - 1 && gf.getField(x + 1, y + 1).getLeftLine() == 1) {
                if (gf.getField(x + 1, y + 1).getAboveLine() != -1) {
                    if (gf.getField(x + 1, y + 1).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 1, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y - 1).getAboveLine() != 1) {
                    if (gf.getField(x - 1, y - 1).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 1, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y - 1).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y - 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 4, 1);
                    changes = true;
                }
            }
        }
        // The diagonal-3 rules mirrored for a 3 at the upper-right diagonal: that 3's top and
        // right become lines, together with the matching border of this cell.
        if (x + 1 <= xsize - 1 && y - 1 >= 0 && gf.getValue(x + 1, y - 1) == 3) {
            if (gf.getField(x, y).getDownLine() == -1) {
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y - 1).getAboveLine() != 1) {
                    if (gf.getField(x + 1, y - 1).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 1, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y - 1).getRightLine() != 1) {
                    if (gf.getField(x + 1, y - 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 2, 1);
                    changes = true;
                }
            }
            if (gf.getField(x, y).getLeftLine() == -1) {
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y - 1).getAboveLine() != 1) {
                    if (gf.getField(x + 1, y - 1).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 1, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y - 1).getRightLine() != 1) {
                    if (gf.getField(x + 1, y - 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 2, 1);
                    changes = true;
                }
            }
            if (x - 1 >= 0 && y + 1 <= ysize - 1 && gf.getField(x - 1, y + 1).getAboveLine() == 1) {
                if (gf.getField(x - 1, y + 1).getRightLine() != -1) {
                    if (gf.getField(x - 1, y + 1).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 2, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y - 1).getAboveLine() != 1) {
                    if (gf.getField(x + 1, y - 1).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 1, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y - 1).getRightLine() != 1) {
                    if (gf.getField(x + 1, y - 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 2, 1);
                    changes = true;
                }
            }
            if (x - 1 >= 0 && y + 1 <= ysize - 1 && gf.getField(x - 1, y + 1).getRightLine() == 1) {
                if (gf.getField(x - 1, y + 1).getAboveLine() != -1) {
                    if (gf.getField(x - 1, y + 1).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 1, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y - 1).getAboveLine() != 1) {
                    if (gf.getField(x + 1, y - 1).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 1, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y - 1).getRightLine() != 1) {
                    if (gf.getField(x + 1, y - 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 2, 1);
                    changes = true;
                }
            }
        }
        // A 3 at the lower-right diagonal: its bottom and right become lines once this cell's top
        // or left is crossed, or once a line leaves the opposite corner.
        if (x + 1 <= xsize - 1 && y + 1 <= ysize - 1 && gf.getValue(x + 1, y + 1) == 3) {
            if (gf.getField(x, y).getAboveLine() == -1) {
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getDownLine() != 1) {
                    if (gf.getField(x + 1, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 3, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getRightLine() != 1) {
                    if (gf.getField(x + 1, y + 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 2, 1);
                    changes = true;
                }
            }
            if (gf.getField(x, y).getLeftLine() == -1) {
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getDownLine() != 1) {
                    if (gf.getField(x + 1, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 3, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getRightLine() != 1) {
                    if (gf.getField(x + 1, y + 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 2, 1);
                    changes = true;
                }
            }
            if (x - 1 >= 0 && y - 1 >= 0 && gf.getField(x - 1, y - 1).getDownLine() == 1) {
                if (gf.getField(x - 1, y - 1).getRightLine() != -1) {
                    if (gf.getField(x - 1, y - 1).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 2, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getDownLine() != 1) {
                    if (gf.getField(x + 1, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 3, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getRightLine() != 1) {
                    if (gf.getField(x + 1, y + 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 2, 1);
                    changes = true;
                }
            }
            if (x - 1 >= 0 && y - 1 >= 0 && gf.getField(x - 1, y - 1).getRightLine() == 1) {
                if (gf.getField(x - 1, y - 1).getDownLine() != -1) {
                    if (gf.getField(x - 1, y - 1).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 3, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getDownLine() != 1) {
                    if (gf.getField(x + 1, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 3, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getRightLine() != 1) {
                    if (gf.getField(x + 1, y + 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 2, 1);
                    changes = true;
                }
            }
        }
        // A 3 at the lower-left diagonal: its bottom and left become lines under the mirrored
        // conditions.
        if (x - 1 >= 0 && y + 1 <= ysize - 1 && gf.getValue(x - 1, y + 1) == 3) {
            if (gf.getField(x, y).getAboveLine() == -1) {
                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getDownLine() != 1) {
                    if (gf.getField(x - 1, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 3, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y + 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 4, 1);
                    changes = true;
                }
            }
            if (gf.getField(x, y).getRightLine() == -1) {
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getDownLine() != 1) {
                    if (gf.getField(x - 1, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 3, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y + 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 4, 1);
                    changes = true;
                }
            }
            if (x + 1 <= xsize - 1 && y - 1 >= 0 && gf.getField(x + 1, y - 1).getDownLine() == 1) {
                if (gf.getField(x + 1, y - 1).getLeftLine() != -1) {
                    if (gf.getField(x + 1, y - 1).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 4, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getDownLine() != 1) {
                    if (gf.getField(x - 1, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 3, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y + 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 4, 1);
                    changes = true;
                }
            }
            if (x + 1 <= xsize - 1 && y - 1 >= 0 && gf.getField(x + 1, y - 1).getLeftLine() == 1) {
                if (gf.getField(x + 1, y - 1).getDownLine() != -1) {
                    if (gf.getField(x + 1, y - 1).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 3, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getDownLine() != 1) {
                    if (gf.getField(x - 1, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 3, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y + 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 4, 1);
                    changes = true;
                }
            }
        }
        // two lines meeting at the corners of this field
        if (x - 1 >= 0 && x + 1 <= xsize - 1 && gf.getField(x - 1, y).getAboveLine() == 1
                && gf.getField(x + 1, y).getDownLine() == 1) {
            // Lines arrive at two opposite corners, from the left at the top-left corner and from
            // the right at the bottom-right corner. The edges continuing past those corners, the
            // one above the top-left corner and the one below the bottom-right corner, are
            // crossed.
            if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() != -1) {
                if (gf.getField(x, y - 1).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 4, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() != -1) {
                if (gf.getField(x, y + 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 2, -1);
                changes = true;
            }
        }
        // Lines arrive from the left at the top-left corner and from below at the bottom-right
        // corner, so the edge above the first and the edge right of the second are crossed.
        if (x - 1 >= 0 && y + 1 <= ysize - 1 && gf.getField(x - 1, y).getAboveLine() == 1
                && gf.getField(x, y + 1).getRightLine() == 1) {
            if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() != -1) {
                if (gf.getField(x, y - 1).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 4, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() != -1) {
                if (gf.getField(x + 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 3, -1);
                changes = true;
            }
        }
        // Lines arrive from above at the top-left corner and from the right at the bottom-right
        // corner, so the edge left of the first and the edge below the second are crossed.
        if (y - 1 >= 0 && x + 1 <= xsize - 1 && gf.getField(x, y - 1).getLeftLine() == 1
                && gf.getField(x + 1, y).getDownLine() == 1) {
            if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() != -1) {
                if (gf.getField(x - 1, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 1, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() != -1) {
                if (gf.getField(x, y + 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 2, -1);
                changes = true;
            }
        }
        // Lines arrive from above at the top-left corner and from below at the bottom-right
        // corner, so the edges beside each of those corners are crossed.
        if (y - 1 >= 0 && y + 1 <= ysize - 1 && gf.getField(x, y - 1).getLeftLine() == 1
                && gf.getField(x, y + 1).getRightLine() == 1) {
            if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() != -1) {
                if (gf.getField(x - 1, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 1, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() != -1) {
                if (gf.getField(x + 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 3, -1);
                changes = true;
            }
        }
        // Lines arrive at the other diagonal pair of corners, from above at the top-right corner
        // and from the left at the bottom-left corner, so the remaining outer edges at those
        // corners are crossed.
        if (y - 1 >= 0 && x - 1 >= 0 && gf.getField(x, y - 1).getRightLine() == 1
                && gf.getField(x - 1, y).getDownLine() == 1) {
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() != -1) {
                if (gf.getField(x + 1, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 1, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getLeftLine() != -1) {
                if (gf.getField(x, y + 1).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 4, -1);
                changes = true;
            }
        }
        // Lines arrive from above at the top-right corner and from below at the bottom-left
        // corner, so the horizontal outer edges at both corners are crossed.
        if (y - 1 >= 0 && y + 1 <= ysize - 1 && gf.getField(x, y - 1).getRightLine() == 1
                && gf.getField(x, y + 1).getLeftLine() == 1) {
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() != -1) {
                if (gf.getField(x + 1, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 1, -1);
                changes = true;
            }
            if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() != -1) {
                if (gf.getField(x - 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 3, -1);
                changes = true;
            }
        }
        // Lines arrive from the right at the top-right corner and from the left at the bottom-left
        // corner, so the vertical outer edges at both are crossed.
        if (x - 1 >= 0 && x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() == 1
                && gf.getField(x - 1, y).getDownLine() == 1) {
            if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() != -1) {
                if (gf.getField(x, y - 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 2, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getLeftLine() != -1) {
                if (gf.getField(x, y + 1).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 4, -1);
                changes = true;
            }
        }
        // Lines arrive from the right at the top-right corner and from below at the bottom-left
        // corner, so the outer edges above and to the left, respectively, are crossed.
        if (x + 1 <= xsize - 1 && y + 1 <= ysize - 1 && gf.getField(x + 1, y).getAboveLine() == 1
                && gf.getField(x, y + 1).getLeftLine() == 1) {
            if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() != -1) {
                if (gf.getField(x, y - 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 2, -1);
                changes = true;
            }
            if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() != -1) {
                if (gf.getField(x - 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 3, -1);
                changes = true;
            }
        }
        // a line of this field continuing a line from a neighbour
        if (gf.getField(x, y).getRightLine() == 1) {
            // The right border is already a line. A line coming down onto the top-left corner,
            // with the edge left of that corner dead, must continue on exactly one of the top and
            // left borders. That completes the 2, so the bottom is crossed.
            if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() == 1
                    && (x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1)
                    && gf.getField(x, y).getDownLine() != -1) {
                if (gf.getField(x, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, -1);
                changes = true;
            }
            // The same deduction with the single outer line arriving from the left instead of from
            // above.
            if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() == 1
                    && (y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1)
                    && gf.getField(x, y).getDownLine() != -1) {
                if (gf.getField(x, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, -1);
                changes = true;
            }
        }
        // The bottom border is already a line, and a single outer line at the top-left corner
        // takes one of top and left, so the right border is crossed.
        if (gf.getField(x, y).getDownLine() == 1) {
            if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() == 1
                    && (x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1)
                    && gf.getField(x, y).getRightLine() != -1) {
                if (gf.getField(x, y).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, -1);
                changes = true;
            }
            if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() == 1
                    && (y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1)
                    && gf.getField(x, y).getRightLine() != -1) {
                if (gf.getField(x, y).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, -1);
                changes = true;
            }
        }
        // The left border is a line and a single outer line reaches the top-right corner, so one
        // of top and right completes the 2 and the bottom is crossed.
        if (gf.getField(x, y).getLeftLine() == 1) {
            if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() == 1
                    && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getAboveLine() == -1)
                    && gf.getField(x, y).getDownLine() != -1) {
                if (gf.getField(x, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() == 1
                    && (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1)
                    && gf.getField(x, y).getDownLine() != -1) {
                if (gf.getField(x, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, -1);
                changes = true;
            }
        }
        // The bottom border is a line and the top-right corner takes one more, so the left border
        // is crossed.
        if (gf.getField(x, y).getDownLine() == 1) {
            if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() == 1
                    && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getAboveLine() == -1)
                    && gf.getField(x, y).getLeftLine() != -1) {
                if (gf.getField(x, y).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() == 1
                    && (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1)
                    && gf.getField(x, y).getLeftLine() != -1) {
                if (gf.getField(x, y).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, -1);
                changes = true;
            }
        }
        // The top border is a line and a single outer line reaches the bottom-right corner, so the
        // left border is crossed.
        if (gf.getField(x, y).getAboveLine() == 1) {
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() == 1
                    && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1)
                    && gf.getField(x, y).getLeftLine() != -1) {
                if (gf.getField(x, y).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() == 1
                    && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1)
                    && gf.getField(x, y).getLeftLine() != -1) {
                if (gf.getField(x, y).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, -1);
                changes = true;
            }
        }
        // The left border is a line with a single outer line at the bottom-right corner, so the
        // top border is crossed.
        if (gf.getField(x, y).getLeftLine() == 1) {
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() == 1
                    && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1)
                    && gf.getField(x, y).getAboveLine() != -1) {
                if (gf.getField(x, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() == 1
                    && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1)
                    && gf.getField(x, y).getAboveLine() != -1) {
                if (gf.getField(x, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, -1);
                changes = true;
            }
        }
        // The top border is a line with a single outer line at the bottom-left corner, so the
        // right border is crossed.
        if (gf.getField(x, y).getAboveLine() == 1) {
            if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() == 1
                    && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getLeftLine() == -1)
                    && gf.getField(x, y).getRightLine() != -1) {
                if (gf.getField(x, y).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getLeftLine() == 1
                    && (x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1)
                    && gf.getField(x, y).getRightLine() != -1) {
                if (gf.getField(x, y).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, -1);
                changes = true;
            }
        }
        // The right border is a line with a single outer line at the bottom-left corner, so the
        // top border is crossed.
        if (gf.getField(x, y).getRightLine() == 1) {
            if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() == 1
                    && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getLeftLine() == -1)
                    && gf.getField(x, y).getAboveLine() != -1) {
                if (gf.getField(x, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getLeftLine() == 1
                    && (x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1)
                    && gf.getField(x, y).getAboveLine() != -1) {
                if (gf.getField(x, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, -1);
                changes = true;
            }
        }
        // exactly one line at a corner of this field has to be continued outside
        if (gf.getField(x, y).getRightLine() == 1 && gf.getField(x, y).getDownLine() == -1
                || gf.getField(x, y).getRightLine() == -1 && gf.getField(x, y).getDownLine() == 1) {
            // Exactly one of right and bottom is a line, so the 2 needs exactly one of top and
            // left, and exactly one line reaches the top-left corner from this cell. It must
            // continue on one outer edge. If the left outer edge is dead, the upper one becomes a
            // line, and if the upper one lies off the grid the field is contradictory.
            if (x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1) {
                if (y - 1 < 0) {
                    return -1;
                }
                if (gf.getField(x, y - 1).getLeftLine() != 1) {
                    if (gf.getField(x, y - 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y - 1, 4, 1);
                    changes = true;
                }
            }
            // If the outer edge above the top-left corner is dead, the line continues to the left;
            // in the leftmost column that is impossible and the method fails.
            if (y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1) {
                if (x - 1 < 0) {
                    return -1;
                }
                if (gf.getField(x - 1, y).getAboveLine() != 1) {
                    if (gf.getField(x - 1, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y, 1, 1);
                    changes = true;
                }
            }
        }
        // Exactly one of top and right is a line, so exactly one of bottom and left is, and the
        // bottom-left corner needs one outer continuation; a missing edge leaves nowhere to go.
        if (gf.getField(x, y).getAboveLine() == 1 && gf.getField(x, y).getRightLine() == -1
                || gf.getField(x, y).getAboveLine() == -1 && gf.getField(x, y).getRightLine() == 1) {
            if (y + 1 > ysize - 1 || gf.getField(x, y + 1).getLeftLine() == -1) {
                if (x - 1 < 0) {
                    return -1;
                }
                if (gf.getField(x - 1, y).getDownLine() != 1) {
                    if (gf.getField(x - 1, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y, 3, 1);
                    changes = true;
                }
            }
            if (x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1) {
                if (y + 1 > ysize - 1) {
                    return -1;
                }
                if (gf.getField(x, y + 1).getLeftLine() != 1) {
                    if (gf.getField(x, y + 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y + 1, 4, 1);
                    changes = true;
                }
            }
        }
        // Exactly one of left and top is a line, so the bottom-right corner needs exactly one
        // outer line; the edge to its right and the edge below it are tried in turn.
        if (gf.getField(x, y).getLeftLine() == 1 && gf.getField(x, y).getAboveLine() == -1
                || gf.getField(x, y).getLeftLine() == -1 && gf.getField(x, y).getAboveLine() == 1) {
            if (x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1) {
                if (y + 1 > ysize - 1) {
                    return -1;
                }
                if (gf.getField(x, y + 1).getRightLine() != 1) {
                    if (gf.getField(x, y + 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y + 1, 2, 1);
                    changes = true;
                }
            }
            if (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1) {
                if (x + 1 > xsize - 1) {
                    return -1;
                }
                if (gf.getField(x + 1, y).getDownLine() != 1) {
                    if (gf.getField(x + 1, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y, 3, 1);
                    changes = true;
                }
            }
        }
        // Exactly one of bottom and left is a line, so the top-right corner needs exactly one
        // outer line.
        if (gf.getField(x, y).getDownLine() == 1 && gf.getField(x, y).getLeftLine() == -1
                || gf.getField(x, y).getDownLine() == -1 && gf.getField(x, y).getLeftLine() == 1) {
            if (x + 1 > xsize - 1 || gf.getField(x + 1, y).getAboveLine() == -1) {
                if (y - 1 < 0) {
                    return -1;
                }
                if (gf.getField(x, y - 1).getRightLine() != 1) {
                    if (gf.getField(x, y - 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y - 1, 2, 1);
                    changes = true;
                }
            }
            if (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1) {
                if (x + 1 > xsize - 1) {
                    return -1;
                }
                if (gf.getField(x + 1, y).getAboveLine() != 1) {
                    if (gf.getField(x + 1, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y, 1, 1);
                    changes = true;
                }
            }
        }
        // three outer borders blocked: the fourth one is blocked as well
        if ((y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1)
                && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1)
                && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1) && x - 1 >= 0
                && gf.getField(x - 1, y).getAboveLine() != -1) {
            // The bottom-right corner is dead, so this 2 puts either zero or two lines on the
            // top-left corner. With the edge above that corner also dead, a single line arriving
            // from the left could not continue, so the left outer edge is crossed.
            if (gf.getField(x - 1, y).getAboveLine() == 1) {
                return -1;
            }
            this.gf.setBorder(x - 1, y, 1, -1);
            changes = true;
        }
        // The same dead-corner argument leaves the edge above the top-left corner crossed when the
        // left outer edge is dead.
        if ((x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1)
                && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1)
                && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1) && y - 1 >= 0
                && gf.getField(x, y - 1).getLeftLine() != -1) {
            if (gf.getField(x, y - 1).getLeftLine() == 1) {
                return -1;
            }
            this.gf.setBorder(x, y - 1, 4, -1);
            changes = true;
        }
        // The top-left corner is dead, so the bottom-right corner gets zero or two of this cell's
        // lines. With the edge below it dead, the edge to its right is crossed.
        if ((x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1)
                && (y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1)
                && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1) && x + 1 <= xsize - 1
                && gf.getField(x + 1, y).getDownLine() != -1) {
            if (gf.getField(x + 1, y).getDownLine() == 1) {
                return -1;
            }
            this.gf.setBorder(x + 1, y, 3, -1);
            changes = true;
        }
        // With the top-left corner dead and the edge right of the bottom-right corner dead, the
        // edge below that corner is crossed.
        if ((x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1)
                && (y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1)
                && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1) && y + 1 <= ysize - 1
                && gf.getField(x, y + 1).getRightLine() != -1) {
            if (gf.getField(x, y + 1).getRightLine() == 1) {
                return -1;
            }
            this.gf.setBorder(x, y + 1, 2, -1);
            changes = true;
        }
        // The top-right corner is dead, so the bottom-left corner takes zero or two lines. With
        // the edge below it dead, the edge to its left is crossed.
        if ((y + 1 > ysize - 1 || gf.getField(x, y + 1).getLeftLine() == -1)
                && (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1)
                && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getAboveLine() == -1) && x - 1 >= 0
                && gf.getField(x - 1, y).getDownLine() != -1) {
            if (gf.getField(x - 1, y).getDownLine() == 1) {
                return -1;
            }
            this.gf.setBorder(x - 1, y, 3, -1);
            changes = true;
        }
        // With the top-right corner dead and the edge left of the bottom-left corner dead, the
        // edge below it is crossed.
        if ((x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1)
                && (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1)
                && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getAboveLine() == -1) && y + 1 <= ysize - 1
                && gf.getField(x, y + 1).getLeftLine() != -1) {
            if (gf.getField(x, y + 1).getLeftLine() == 1) {
                return -1;
            }
            this.gf.setBorder(x, y + 1, 4, -1);
            changes = true;
        }
        // The bottom-left corner is dead, so the top-right corner takes zero or two lines. With
        // the edge right of it dead, the edge above is crossed.
        if ((x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1)
                && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getLeftLine() == -1)
                && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getAboveLine() == -1) && y - 1 >= 0
                && gf.getField(x, y - 1).getRightLine() != -1) {
            if (gf.getField(x, y - 1).getRightLine() == 1) {
                return -1;
            }
            this.gf.setBorder(x, y - 1, 2, -1);
            changes = true;
        }
        // With the bottom-left corner dead and the edge above the top-right corner dead, the edge
        // to its right is crossed.
        if ((x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1)
                && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getLeftLine() == -1)
                && (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1) && x + 1 <= xsize - 1
                && gf.getField(x + 1, y).getAboveLine() != -1) {
            if (gf.getField(x + 1, y).getAboveLine() == 1) {
                return -1;
            }
            this.gf.setBorder(x + 1, y, 1, -1);
            changes = true;
        }
        // a dead corner plus one blocked border decides the remaining borders of this field
        if ((x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1)
                && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1)) {
            // The bottom-right corner is dead, so right and bottom are both lines or both crossed.
            // With the top crossed, both crossed would leave only the left, so right and bottom
            // are lines and the left is crossed.
            if (gf.getField(x, y).getAboveLine() == -1) {
                if (gf.getField(x, y).getLeftLine() != -1) {
                    if (gf.getField(x, y).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
            }
            // With the left crossed at a dead bottom-right corner, only right and bottom remain,
            // so they are lines and the top is crossed.
            if (gf.getField(x, y).getLeftLine() == -1) {
                if (gf.getField(x, y).getAboveLine() != -1) {
                    if (gf.getField(x, y).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
            }
        }
        // The top-right corner is dead, so top and right match. Once bottom or left is crossed,
        // top and right become lines and the other of bottom and left is crossed.
        if ((x + 1 > xsize - 1 || gf.getField(x + 1, y).getAboveLine() == -1)
                && (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1)) {
            if (gf.getField(x, y).getDownLine() == -1) {
                if (gf.getField(x, y).getLeftLine() != -1) {
                    if (gf.getField(x, y).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
            }
            if (gf.getField(x, y).getLeftLine() == -1) {
                if (gf.getField(x, y).getDownLine() != -1) {
                    if (gf.getField(x, y).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 3, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
            }
        }
        // The top-left corner is dead, so top and left match. Once right or bottom is crossed, top
        // and left become lines and the remaining border is crossed.
        if ((x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1)
                && (y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1)) {
            if (gf.getField(x, y).getRightLine() == -1) {
                if (gf.getField(x, y).getDownLine() != -1) {
                    if (gf.getField(x, y).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 3, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
            }
            if (gf.getField(x, y).getDownLine() == -1) {
                if (gf.getField(x, y).getRightLine() != -1) {
                    if (gf.getField(x, y).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
            }
        }
        // The bottom-left corner is dead, so bottom and left match. Once right or top is crossed,
        // bottom and left become lines and the remaining border is crossed.
        if ((x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1)
                && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getLeftLine() == -1)) {
            if (gf.getField(x, y).getRightLine() == -1) {
                if (gf.getField(x, y).getAboveLine() != -1) {
                    if (gf.getField(x, y).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
            }
            if (gf.getField(x, y).getAboveLine() == -1) {
                if (gf.getField(x, y).getRightLine() != -1) {
                    if (gf.getField(x, y).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
            }
        }
        // neighbour with value 2
        if (x + 1 <= xsize - 1 && gf.getValue(x + 1, y) == 2 && gf.getField(x, y).getLeftLine() == -1
                && gf.getField(x + 1, y).getRightLine() == -1) {
            // A 2 sits to the right, this cell's left is crossed and the neighbour's right is
            // crossed. The vertical edges continuing the shared border upward and downward are
            // then crossed.
            if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() != -1) {
                if (gf.getField(x, y - 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 2, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() != -1) {
                if (gf.getField(x, y + 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 2, -1);
                changes = true;
            }
        }
        // A 2 sits below, this cell's top is crossed and the neighbour's bottom is crossed, so the
        // horizontal edges continuing the shared border to the left and right are crossed.
        if (y + 1 <= ysize - 1 && gf.getValue(x, y + 1) == 2 && gf.getField(x, y).getAboveLine() == -1
                && gf.getField(x, y + 1).getDownLine() == -1) {
            if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() != -1) {
                if (gf.getField(x - 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 3, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() != -1) {
                if (gf.getField(x + 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 3, -1);
                changes = true;
            }
        }
        // A 2 sits at the lower-right diagonal. When this cell's left and that 2's right are both
        // crossed, this cell's top and that 2's bottom become lines.
        if (y + 1 <= ysize - 1 && x + 1 <= xsize - 1 && gf.getValue(x + 1, y + 1) == 2) {
            if (gf.getField(x, y).getLeftLine() == -1 && gf.getField(x + 1, y + 1).getRightLine() == -1) {
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getDownLine() != 1) {
                    if (gf.getField(x + 1, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 3, 1);
                    changes = true;
                }
            }
            // With this cell's top and the diagonal 2's bottom crossed, this cell's left and the
            // 2's right become lines.
            if (gf.getField(x, y).getAboveLine() == -1 && gf.getField(x + 1, y + 1).getDownLine() == -1) {
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getRightLine() != 1) {
                    if (gf.getField(x + 1, y + 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 2, 1);
                    changes = true;
                }
            }
            // If both top and bottom outer borders of the pair are lines, a cross on one side's
            // vertical outer border crosses the other side's as well.
            if (gf.getField(x, y).getAboveLine() == 1 && gf.getField(x + 1, y + 1).getDownLine() == 1) {
                if (gf.getField(x, y).getLeftLine() == -1 && gf.getField(x + 1, y + 1).getRightLine() != -1) {
                    if (gf.getField(x + 1, y + 1).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 2, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getRightLine() == -1 && gf.getField(x, y).getLeftLine() != -1) {
                    if (gf.getField(x, y).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, -1);
                    changes = true;
                }
            }
            // If both vertical outer borders are lines, a cross on one horizontal outer border
            // crosses the other.
            if (gf.getField(x, y).getLeftLine() == 1 && gf.getField(x + 1, y + 1).getRightLine() == 1) {
                if (gf.getField(x, y).getAboveLine() == -1 && gf.getField(x + 1, y + 1).getDownLine() != -1) {
                    if (gf.getField(x + 1, y + 1).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 3, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getDownLine() == -1 && gf.getField(x, y).getAboveLine() != -1) {
                    if (gf.getField(x, y).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, -1);
                    changes = true;
                }
            }
        }
        // The same four pairings for a 2 at the lower-left diagonal, using this cell's top and
        // right against the 2's bottom and left.
        if (y + 1 <= ysize - 1 && x - 1 >= 0 && gf.getValue(x - 1, y + 1) == 2) {
            if (gf.getField(x, y).getAboveLine() == -1 && gf.getField(x - 1, y + 1).getDownLine() == -1) {
                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y + 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 4, 1);
                    changes = true;
                }
            }
            if (gf.getField(x, y).getRightLine() == -1 && gf.getField(x - 1, y + 1).getLeftLine() == -1) {
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getDownLine() != 1) {
                    if (gf.getField(x - 1, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 3, 1);
                    changes = true;
                }
            }
            if (gf.getField(x, y).getRightLine() == 1 && gf.getField(x - 1, y + 1).getLeftLine() == 1) {
                if (gf.getField(x, y).getAboveLine() == -1 && gf.getField(x - 1, y + 1).getDownLine() != -1) {
                    if (gf.getField(x - 1, y + 1).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 3, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getDownLine() == -1 && gf.getField(x, y).getAboveLine() != -1) {
                    if (gf.getField(x, y).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, -1);
                    changes = true;
                }
            }
            if (gf.getField(x, y).getAboveLine() == 1 && gf.getField(x - 1, y + 1).getDownLine() == 1) {
                if (gf.getField(x, y).getRightLine() == -1 && gf.getField(x - 1, y + 1).getLeftLine() != -1) {
                    if (gf.getField(x - 1, y + 1).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 4, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getLeftLine() == -1 && gf.getField(x, y).getRightLine() != -1) {
                    if (gf.getField(x, y).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, -1);
                    changes = true;
                }
            }
        }
        // A 2 sits to the right and both vertical edges continuing the shared border are dead.
        // Then a cross on this cell's left border forces a cross on the neighbour's right border,
        // and the reverse.
        if (x + 1 <= xsize - 1 && gf.getValue(x + 1, y) == 2
                && (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1)
                && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1)) {
            if (gf.getField(x, y).getLeftLine() == -1 && gf.getField(x + 1, y).getRightLine() != -1) {
                if (gf.getField(x + 1, y).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 2, -1);
                changes = true;
            }
            if (gf.getField(x + 1, y).getRightLine() == -1 && gf.getField(x, y).getLeftLine() != -1) {
                if (gf.getField(x, y).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, -1);
                changes = true;
            }
        }
        // A 2 sits below and the horizontal edges beside the shared border's ends are dead, so
        // this cell's top and the neighbour's bottom are crossed together.
        if (y + 1 <= ysize - 1 && gf.getValue(x, y + 1) == 2
                && (x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1)
                && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1)) {
            if (gf.getField(x, y).getAboveLine() == -1 && gf.getField(x, y + 1).getDownLine() != -1) {
                if (gf.getField(x, y + 1).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 3, -1);
                changes = true;
            }
            if (gf.getField(x, y + 1).getDownLine() == -1 && gf.getField(x, y).getAboveLine() != -1) {
                if (gf.getField(x, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, -1);
                changes = true;
            }
        }
        // diagonal neighbour with value 1
        if (x - 1 >= 0 && y + 1 <= ysize - 1 && gf.getValue(x - 1, y + 1) == 1) {
            // A 1 sits at the lower-left diagonal. Exactly one of top and right is a line, so
            // exactly one of bottom and left is, and exactly one line of this cell reaches the
            // shared corner. The 1 must continue it with its top or right border, so its left and
            // bottom are crossed.
            if (gf.getField(x, y).getAboveLine() == 1 && gf.getField(x, y).getRightLine() == -1
                    || gf.getField(x, y).getAboveLine() == -1 && gf.getField(x, y).getRightLine() == 1) {
                if (gf.getField(x - 1, y + 1).getLeftLine() != -1) {
                    if (gf.getField(x - 1, y + 1).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 4, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getDownLine() != -1) {
                    if (gf.getField(x - 1, y + 1).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 3, -1);
                    changes = true;
                }
            }
            // A single outer line at this cell's top-right corner gives the same result. It
            // continues on exactly one of top and right, so the shared corner with the diagonal 1
            // again gets exactly one line from this cell.
            if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() == 1
                    && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getAboveLine() == -1) || x + 1 <= xsize - 1
                    && gf.getField(x + 1, y).getAboveLine() == 1
                    && (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1)) {
                if (gf.getField(x - 1, y + 1).getLeftLine() != -1) {
                    if (gf.getField(x - 1, y + 1).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 4, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getDownLine() != -1) {
                    if (gf.getField(x - 1, y + 1).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 3, -1);
                    changes = true;
                }
            }
        }
        // A 1 sits at the upper-left diagonal and exactly one line of this cell reaches the shared
        // top-left corner, so that 1 uses its right or bottom border and its left and top are
        // crossed.
        if (x - 1 >= 0 && y - 1 >= 0 && gf.getValue(x - 1, y - 1) == 1) {
            if (gf.getField(x, y).getRightLine() == 1 && gf.getField(x, y).getDownLine() == -1
                    || gf.getField(x, y).getRightLine() == -1 && gf.getField(x, y).getDownLine() == 1) {
                if (gf.getField(x - 1, y - 1).getLeftLine() != -1) {
                    if (gf.getField(x - 1, y - 1).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 4, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y - 1).getAboveLine() != -1) {
                    if (gf.getField(x - 1, y - 1).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 1, -1);
                    changes = true;
                }
            }
            // A single outer line at the bottom-right corner has the same effect on the 1 at the
            // upper-left diagonal.
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() == 1
                    && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1) || y + 1 <= ysize - 1
                    && gf.getField(x, y + 1).getRightLine() == 1
                    && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1)) {
                if (gf.getField(x - 1, y - 1).getLeftLine() != -1) {
                    if (gf.getField(x - 1, y - 1).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 4, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y - 1).getAboveLine() != -1) {
                    if (gf.getField(x - 1, y - 1).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 1, -1);
                    changes = true;
                }
            }
        }
        // A 1 sits at the upper-right diagonal, with one line of this cell at the shared top-right
        // corner, so its right and top are crossed.
        if (x + 1 <= xsize - 1 && y - 1 >= 0 && gf.getValue(x + 1, y - 1) == 1) {
            if (gf.getField(x, y).getLeftLine() == 1 && gf.getField(x, y).getDownLine() == -1
                    || gf.getField(x, y).getLeftLine() == -1 && gf.getField(x, y).getDownLine() == 1) {
                if (gf.getField(x + 1, y - 1).getRightLine() != -1) {
                    if (gf.getField(x + 1, y - 1).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 2, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y - 1).getAboveLine() != -1) {
                    if (gf.getField(x + 1, y - 1).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 1, -1);
                    changes = true;
                }
            }
            if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() == 1
                    && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getLeftLine() == -1) || y + 1 <= ysize - 1
                    && gf.getField(x, y + 1).getLeftLine() == 1
                    && (x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1)) {
                if (gf.getField(x + 1, y - 1).getRightLine() != -1) {
                    if (gf.getField(x + 1, y - 1).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 2, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y - 1).getAboveLine() != -1) {
                    if (gf.getField(x + 1, y - 1).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 1, -1);
                    changes = true;
                }
            }
        }
        // A 1 sits at the lower-right diagonal with one line at the shared bottom-right corner, so
        // its right and bottom are crossed.
        if (x + 1 <= xsize - 1 && y + 1 <= ysize - 1 && gf.getValue(x + 1, y + 1) == 1) {
            if (gf.getField(x, y).getLeftLine() == 1 && gf.getField(x, y).getAboveLine() == -1
                    || gf.getField(x, y).getLeftLine() == -1 && gf.getField(x, y).getAboveLine() == 1) {
                if (gf.getField(x + 1, y + 1).getRightLine() != -1) {
                    if (gf.getField(x + 1, y + 1).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 2, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getDownLine() != -1) {
                    if (gf.getField(x + 1, y + 1).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 3, -1);
                    changes = true;
                }
            }
            if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() == 1
                    && (x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1) || x - 1 >= 0
                    && gf.getField(x - 1, y).getAboveLine() == 1
                    && (y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1)) {
                if (gf.getField(x + 1, y + 1).getRightLine() != -1) {
                    if (gf.getField(x + 1, y + 1).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 2, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getDownLine() != -1) {
                    if (gf.getField(x + 1, y + 1).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 3, -1);
                    changes = true;
                }
            }
        }
        // The lower-left diagonal 1 has its bottom and left crossed, so it puts exactly one line
        // on the shared corner. This 2 then has exactly one of bottom and left, hence exactly one
        // of top and right, and the top-right corner needs exactly one outer line.
        if (x - 1 >= 0 && y + 1 <= ysize - 1 && gf.getValue(x - 1, y + 1) == 1
                && gf.getField(x - 1, y + 1).getDownLine() == -1 && gf.getField(x - 1, y + 1).getLeftLine() == -1) {
            if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() == 1 && x + 1 <= xsize - 1
                    && gf.getField(x + 1, y).getAboveLine() != -1) {
                if (gf.getField(x + 1, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 1, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() == 1 && y - 1 >= 0
                    && gf.getField(x, y - 1).getRightLine() != -1) {
                if (gf.getField(x, y - 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 2, -1);
                changes = true;
            }
            // With the edge above the top-right corner dead, the edge to its right becomes the
            // line; on the rightmost column there is no such edge and the method fails.
            if (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1) {
                if (x + 1 > xsize - 1) {
                    return -1;
                }
                if (gf.getField(x + 1, y).getAboveLine() != 1) {
                    if (gf.getField(x + 1, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y, 1, 1);
                    changes = true;
                }
            }
            if (x + 1 > xsize - 1 || gf.getField(x + 1, y).getAboveLine() == -1) {
                if (y - 1 < 0) {
                    return -1;
                }
                if (gf.getField(x, y - 1).getRightLine() != 1) {
                    if (gf.getField(x, y - 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y - 1, 2, 1);
                    changes = true;
                }
            }
        }
        // The upper-left diagonal 1 has its top and left crossed, so it feeds this cell's top-left
        // corner once and the bottom-right corner needs exactly one outer line.
        if (x - 1 >= 0 && y - 1 >= 0 && gf.getValue(x - 1, y - 1) == 1
                && gf.getField(x - 1, y - 1).getAboveLine() == -1 && gf.getField(x - 1, y - 1).getLeftLine() == -1) {
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() == 1 && x + 1 <= xsize - 1
                    && gf.getField(x + 1, y).getDownLine() != -1) {
                if (gf.getField(x + 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 3, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() == 1 && y + 1 <= ysize - 1
                    && gf.getField(x, y + 1).getRightLine() != -1) {
                if (gf.getField(x, y + 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 2, -1);
                changes = true;
            }
            if (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1) {
                if (x + 1 > xsize - 1) {
                    return -1;
                }
                if (gf.getField(x + 1, y).getDownLine() != 1) {
                    if (gf.getField(x + 1, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y, 3, 1);
                    changes = true;
                }
            }
            if (x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1) {
                if (y + 1 > ysize - 1) {
                    return -1;
                }
                if (gf.getField(x, y + 1).getRightLine() != 1) {
                    if (gf.getField(x, y + 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y + 1, 2, 1);
                    changes = true;
                }
            }
        }
        // The upper-right diagonal 1 with top and right crossed means the bottom-left corner needs
        // exactly one outer line.
        if (x + 1 <= xsize - 1 && y - 1 >= 0 && gf.getValue(x + 1, y - 1) == 1
                && gf.getField(x + 1, y - 1).getAboveLine() == -1 && gf.getField(x + 1, y - 1).getRightLine() == -1) {
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getLeftLine() == 1 && x - 1 >= 0
                    && gf.getField(x - 1, y).getDownLine() != -1) {
                if (gf.getField(x - 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 3, -1);
                changes = true;
            }
            if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() == 1 && y + 1 <= ysize - 1
                    && gf.getField(x, y + 1).getLeftLine() != -1) {
                if (gf.getField(x, y + 1).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 4, -1);
                changes = true;
            }
            if (y + 1 > ysize - 1 || gf.getField(x, y + 1).getLeftLine() == -1) {
                if (x - 1 < 0) {
                    return -1;
                }
                if (gf.getField(x - 1, y).getDownLine() != 1) {
                    if (gf.getField(x - 1, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y, 3, 1);
                    changes = true;
                }
            }
            if (x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1) {
                if (y + 1 > ysize - 1) {
                    return -1;
                }
                if (gf.getField(x, y + 1).getLeftLine() != 1) {
                    if (gf.getField(x, y + 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y + 1, 4, 1);
                    changes = true;
                }
            }
        }
        // The lower-right diagonal 1 with bottom and right crossed means the top-left corner needs
        // exactly one outer line.
        if (x + 1 <= xsize - 1 && y + 1 <= ysize - 1 && gf.getValue(x + 1, y + 1) == 1
                && gf.getField(x + 1, y + 1).getDownLine() == -1 && gf.getField(x + 1, y + 1).getRightLine() == -1) {
            if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() == 1 && x - 1 >= 0
                    && gf.getField(x - 1, y).getAboveLine() != -1) {
                if (gf.getField(x - 1, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 1, -1);
                changes = true;
            }
            if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() == 1 && y - 1 >= 0
                    && gf.getField(x, y - 1).getLeftLine() != -1) {
                if (gf.getField(x, y - 1).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 4, -1);
                changes = true;
            }
            if (y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1) {
                if (x - 1 < 0) {
                    return -1;
                }
                if (gf.getField(x - 1, y).getAboveLine() != 1) {
                    if (gf.getField(x - 1, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y, 1, 1);
                    changes = true;
                }
            }
            if (x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1) {
                if (y - 1 < 0) {
                    return -1;
                }
                if (gf.getField(x, y - 1).getLeftLine() != 1) {
                    if (gf.getField(x, y - 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y - 1, 4, 1);
                    changes = true;
                }
            }
        }
        // The same diagonal 1 situation seen from this cell's borders: exactly one of top and left
        // is a line, so exactly one of bottom and right is, and one of them settles the other.
        if (x - 1 >= 0 && y - 1 >= 0 && gf.getValue(x - 1, y - 1) == 1
                && gf.getField(x - 1, y - 1).getAboveLine() == -1 && gf.getField(x - 1, y - 1).getLeftLine() == -1) {
            if (gf.getField(x, y).getDownLine() == -1 && gf.getField(x, y).getRightLine() != 1) {
                if (gf.getField(x, y).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, 1);
                changes = true;
            }
            if (gf.getField(x, y).getRightLine() == -1 && gf.getField(x, y).getDownLine() != 1) {
                if (gf.getField(x, y).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, 1);
                changes = true;
            }
            if (gf.getField(x, y).getDownLine() == 1 && gf.getField(x, y).getRightLine() != -1) {
                if (gf.getField(x, y).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, -1);
                changes = true;
            }
            if (gf.getField(x, y).getRightLine() == 1 && gf.getField(x, y).getDownLine() != -1) {
                if (gf.getField(x, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, -1);
                changes = true;
            }
        }
        // For the upper-right diagonal 1, exactly one of this cell's bottom and left is a line.
        if (x + 1 <= xsize - 1 && y - 1 >= 0 && gf.getValue(x + 1, y - 1) == 1
                && gf.getField(x + 1, y - 1).getAboveLine() == -1 && gf.getField(x + 1, y - 1).getRightLine() == -1) {
            if (gf.getField(x, y).getDownLine() == -1 && gf.getField(x, y).getLeftLine() != 1) {
                if (gf.getField(x, y).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, 1);
                changes = true;
            }
            if (gf.getField(x, y).getLeftLine() == -1 && gf.getField(x, y).getDownLine() != 1) {
                if (gf.getField(x, y).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, 1);
                changes = true;
            }
            if (gf.getField(x, y).getDownLine() == 1 && gf.getField(x, y).getLeftLine() != -1) {
                if (gf.getField(x, y).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, -1);
                changes = true;
            }
            if (gf.getField(x, y).getLeftLine() == 1 && gf.getField(x, y).getDownLine() != -1) {
                if (gf.getField(x, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, -1);
                changes = true;
            }
        }
        // For the lower-right diagonal 1, exactly one of this cell's top and left is a line.
        if (x + 1 <= xsize - 1 && y + 1 <= ysize - 1 && gf.getValue(x + 1, y + 1) == 1
                && gf.getField(x + 1, y + 1).getDownLine() == -1 && gf.getField(x + 1, y + 1).getRightLine() == -1) {
            if (gf.getField(x, y).getAboveLine() == -1 && gf.getField(x, y).getLeftLine() != 1) {
                if (gf.getField(x, y).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, 1);
                changes = true;
            }
            if (gf.getField(x, y).getLeftLine() == -1 && gf.getField(x, y).getAboveLine() != 1) {
                if (gf.getField(x, y).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, 1);
                changes = true;
            }
            if (gf.getField(x, y).getAboveLine() == 1 && gf.getField(x, y).getLeftLine() != -1) {
                if (gf.getField(x, y).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, -1);
                changes = true;
            }
            if (gf.getField(x, y).getLeftLine() == 1 && gf.getField(x, y).getAboveLine() != -1) {
                if (gf.getField(x, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, -1);
                changes = true;
            }
        }
        // For the lower-left diagonal 1, exactly one of this cell's top and right is a line.
        if (x - 1 >= 0 && y + 1 <= ysize - 1 && gf.getValue(x - 1, y + 1) == 1
                && gf.getField(x - 1, y + 1).getDownLine() == -1 && gf.getField(x - 1, y + 1).getLeftLine() == -1) {
            if (gf.getField(x, y).getAboveLine() == -1 && gf.getField(x, y).getRightLine() != 1) {
                if (gf.getField(x, y).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, 1);
                changes = true;
            }
            if (gf.getField(x, y).getRightLine() == -1 && gf.getField(x, y).getAboveLine() != 1) {
                if (gf.getField(x, y).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, 1);
                changes = true;
            }
            if (gf.getField(x, y).getAboveLine() == 1 && gf.getField(x, y).getRightLine() != -1) {
                if (gf.getField(x, y).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, -1);
                changes = true;
            }
            if (gf.getField(x, y).getRightLine() == 1 && gf.getField(x, y).getAboveLine() != -1) {
                if (gf.getField(x, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, -1);
                changes = true;
            }
        }
        // diagonal neighbour with value 2 entered by exactly one line at its far corner
        if (x - 1 >= 0 && y - 1 >= 0 && gf.getValue(x - 1, y - 1) == 2 && (x - 2 >= 0 && y - 1 >= 0
                && gf.getField(x - 2, y - 1).getAboveLine() == 1
                && (y - 2 < 0 || gf.getField(x - 2, y - 2).getRightLine() == -1) || x - 1 >= 0 && y - 2 >= 0
                && gf.getField(x - 1, y - 2).getLeftLine() == 1
                && (x - 2 < 0 || gf.getField(x - 2, y - 2).getDownLine() == -1))) {
            // The 2 at the upper-left diagonal receives exactly one line at its far top-left
            // corner. Within that 2 the line passes through, so exactly one line reaches the
            // shared corner and exactly one of this cell's bottom and right is a line. Each of the
            // four branches settles one border from the other.
            if (gf.getField(x, y).getDownLine() == 1 && gf.getField(x, y).getRightLine() != -1) {
                if (gf.getField(x, y).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, -1);
                changes = true;
            }
            if (gf.getField(x, y).getRightLine() == 1 && gf.getField(x, y).getDownLine() != -1) {
                if (gf.getField(x, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, -1);
                changes = true;
            }
            if (gf.getField(x, y).getDownLine() == -1 && gf.getField(x, y).getRightLine() != 1) {
                if (gf.getField(x, y).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, 1);
                changes = true;
            }
            if (gf.getField(x, y).getRightLine() == -1 && gf.getField(x, y).getDownLine() != 1) {
                if (gf.getField(x, y).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, 1);
                changes = true;
            }
        }
        // The same for a 2 at the upper-right diagonal entered once at its far top-right corner:
        // exactly one of this cell's bottom and left is a line.
        if (x + 1 <= xsize - 1 && y - 1 >= 0 && gf.getValue(x + 1, y - 1) == 2 && (x + 2 <= xsize - 1 && y - 1 >= 0
                && gf.getField(x + 2, y - 1).getAboveLine() == 1
                && (y - 2 < 0 || gf.getField(x + 2, y - 2).getLeftLine() == -1) || x + 1 <= xsize - 1 && y - 2 >= 0
                && gf.getField(x + 1, y - 2).getRightLine() == 1
                && (x + 2 > xsize - 1 || gf.getField(x + 2, y - 2).getDownLine() == -1))) {
            if (gf.getField(x, y).getDownLine() == 1 && gf.getField(x, y).getLeftLine() != -1) {
                if (gf.getField(x, y).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, -1);
                changes = true;
            }
            if (gf.getField(x, y).getLeftLine() == 1 && gf.getField(x, y).getDownLine() != -1) {
                if (gf.getField(x, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, -1);
                changes = true;
            }
            if (gf.getField(x, y).getDownLine() == -1 && gf.getField(x, y).getLeftLine() != 1) {
                if (gf.getField(x, y).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, 1);
                changes = true;
            }
            if (gf.getField(x, y).getLeftLine() == -1 && gf.getField(x, y).getDownLine() != 1) {
                if (gf.getField(x, y).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, 1);
                changes = true;
            }
        }
        // A 2 at the lower-right diagonal entered once at its far corner means exactly one of this
        // cell's top and left is a line.
        if (x + 1 <= xsize - 1 && y + 1 <= ysize - 1 && gf.getValue(x + 1, y + 1) == 2 && (x + 2 <= xsize - 1
                && y + 1 <= ysize - 1 && gf.getField(x + 2, y + 1).getDownLine() == 1
                && (y + 2 > ysize - 1 || gf.getField(x + 2, y + 2).getLeftLine() == -1) || x + 1 <= xsize - 1
                && y + 2 <= ysize - 1 && gf.getField(x + 1, y + 2).getRightLine() == 1
                && (x + 2 > xsize - 1 || gf.getField(x + 2, y + 2).getAboveLine() == -1))) {
            if (gf.getField(x, y).getAboveLine() == 1 && gf.getField(x, y).getLeftLine() != -1) {
                if (gf.getField(x, y).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, -1);
                changes = true;
            }
            if (gf.getField(x, y).getLeftLine() == 1 && gf.getField(x, y).getAboveLine() != -1) {
                if (gf.getField(x, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, -1);
                changes = true;
            }
            if (gf.getField(x, y).getAboveLine() == -1 && gf.getField(x, y).getLeftLine() != 1) {
                if (gf.getField(x, y).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, 1);
                changes = true;
            }
            if (gf.getField(x, y).getLeftLine() == -1 && gf.getField(x, y).getAboveLine() != 1) {
                if (gf.getField(x, y).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, 1);
                changes = true;
            }
        }
        // A 2 at the lower-left diagonal entered once at its far corner means exactly one of this
        // cell's top and right is a line.
        if (x - 1 >= 0 && y + 1 <= ysize - 1 && gf.getValue(x - 1, y + 1) == 2 && (x - 2 >= 0 && y + 1 <= ysize - 1
                && gf.getField(x - 2, y + 1).getDownLine() == 1
                && (y + 2 > ysize - 1 || gf.getField(x - 2, y + 2).getRightLine() == -1) || x - 1 >= 0
                && y + 2 <= ysize - 1 && gf.getField(x - 1, y + 2).getLeftLine() == 1
                && (x - 2 < 0 || gf.getField(x - 2, y + 2).getAboveLine() == -1))) {
            if (gf.getField(x, y).getAboveLine() == 1 && gf.getField(x, y).getRightLine() != -1) {
                if (gf.getField(x, y).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, -1);
                changes = true;
            }
            if (gf.getField(x, y).getRightLine() == 1 && gf.getField(x, y).getAboveLine() != -1) {
                if (gf.getField(x, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, -1);
                changes = true;
            }
            if (gf.getField(x, y).getAboveLine() == -1 && gf.getField(x, y).getRightLine() != 1) {
                if (gf.getField(x, y).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, 1);
                changes = true;
            }
            if (gf.getField(x, y).getRightLine() == -1 && gf.getField(x, y).getAboveLine() != 1) {
                if (gf.getField(x, y).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, 1);
                changes = true;
            }
        }
        // exactly one line at this corner towards a diagonal 2: the far corner of the 2 gets exactly one line too
        if (x - 1 >= 0 && y - 1 >= 0 && gf.getValue(x - 1, y - 1) == 2 && (gf.getField(x, y).getDownLine() == 1
                && gf.getField(x, y).getRightLine() == -1
                || gf.getField(x, y).getDownLine() == -1 && gf.getField(x, y).getRightLine() == 1)) {
            // The converse of the rules above: exactly one line of this cell meets the diagonal 2
            // at the shared corner, so the 2's far corner needs exactly one outer line. A line on
            // one outer edge there crosses the other.
            if (x - 2 >= 0 && y - 1 >= 0 && gf.getField(x - 2, y - 1).getAboveLine() == 1 && y - 2 >= 0
                    && gf.getField(x - 2, y - 2).getRightLine() != -1) {
                if (gf.getField(x - 2, y - 2).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 2, y - 2, 2, -1);
                changes = true;
            }
            if (x - 1 >= 0 && y - 2 >= 0 && gf.getField(x - 1, y - 2).getLeftLine() == 1 && x - 2 >= 0
                    && gf.getField(x - 2, y - 2).getDownLine() != -1) {
                if (gf.getField(x - 2, y - 2).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 2, y - 2, 3, -1);
                changes = true;
            }
            // If the left outer edge at the far corner is dead, the edge above it takes the line;
            // if that edge lies off the grid, the method fails.
            if (x - 2 < 0 || y - 1 >= 0 && gf.getField(x - 2, y - 1).getAboveLine() == -1) {
                if (y - 2 < 0) {
                    return -1;
                }
                if (gf.getField(x - 1, y - 2).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y - 2).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 2, 4, 1);
                    changes = true;
                }
            }
            if (y - 2 < 0 || x - 1 >= 0 && gf.getField(x - 1, y - 2).getLeftLine() == -1) {
                if (x - 2 < 0) {
                    return -1;
                }
                if (gf.getField(x - 2, y - 1).getAboveLine() != 1) {
                    if (gf.getField(x - 2, y - 1).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 2, y - 1, 1, 1);
                    changes = true;
                }
            }
        }
        // The converse for a diagonal 2 at the upper right: its far top-right corner needs exactly
        // one outer line.
        if (x + 1 <= xsize - 1 && y - 1 >= 0 && gf.getValue(x + 1, y - 1) == 2 && (gf.getField(x, y).getDownLine()
                == 1 && gf.getField(x, y).getLeftLine() == -1
                || gf.getField(x, y).getDownLine() == -1 && gf.getField(x, y).getLeftLine() == 1)) {
            if (x + 2 <= xsize - 1 && y - 1 >= 0 && gf.getField(x + 2, y - 1).getAboveLine() == 1 && y - 2 >= 0
                    && gf.getField(x + 2, y - 2).getLeftLine() != -1) {
                if (gf.getField(x + 2, y - 2).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 2, y - 2, 4, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && y - 2 >= 0 && gf.getField(x + 1, y - 2).getRightLine() == 1
                    && x + 2 <= xsize - 1 && gf.getField(x + 2, y - 2).getDownLine() != -1) {
                if (gf.getField(x + 2, y - 2).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 2, y - 2, 3, -1);
                changes = true;
            }
            if (x + 2 > xsize - 1 || y - 1 >= 0 && gf.getField(x + 2, y - 1).getAboveLine() == -1) {
                if (y - 2 < 0) {
                    return -1;
                }
                if (gf.getField(x + 1, y - 2).getRightLine() != 1) {
                    if (gf.getField(x + 1, y - 2).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 2, 2, 1);
                    changes = true;
                }
            }
            if (y - 2 < 0 || x + 1 <= xsize - 1 && gf.getField(x + 1, y - 2).getRightLine() == -1) {
                if (x + 2 > xsize - 1) {
                    return -1;
                }
                if (gf.getField(x + 2, y - 1).getAboveLine() != 1) {
                    if (gf.getField(x + 2, y - 1).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 2, y - 1, 1, 1);
                    changes = true;
                }
            }
        }
        // The converse for a diagonal 2 at the lower right: its far bottom-right corner needs
        // exactly one outer line.
        if (x + 1 <= xsize - 1 && y + 1 <= ysize - 1 && gf.getValue(x + 1, y + 1) == 2 && (gf.getField(x, y)
                .getAboveLine() == 1 && gf.getField(x, y).getLeftLine() == -1
                || gf.getField(x, y).getAboveLine() == -1 && gf.getField(x, y).getLeftLine() == 1)) {
            if (x + 2 <= xsize - 1 && y + 1 <= ysize - 1 && gf.getField(x + 2, y + 1).getDownLine() == 1
                    && y + 2 <= ysize - 1 && gf.getField(x + 2, y + 2).getLeftLine() != -1) {
                if (gf.getField(x + 2, y + 2).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 2, y + 2, 4, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && y + 2 <= ysize - 1 && gf.getField(x + 1, y + 2).getRightLine() == 1
                    && x + 2 <= xsize - 1 && gf.getField(x + 2, y + 2).getAboveLine() != -1) {
                if (gf.getField(x + 2, y + 2).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 2, y + 2, 1, -1);
                changes = true;
            }
            if (x + 2 > xsize - 1 || y + 1 <= ysize - 1 && gf.getField(x + 2, y + 1).getDownLine() == -1) {
                if (y + 2 > ysize - 1) {
                    return -1;
                }
                if (gf.getField(x + 1, y + 2).getRightLine() != 1) {
                    if (gf.getField(x + 1, y + 2).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 2, 2, 1);
                    changes = true;
                }
            }
            if (y + 2 > ysize - 1 || x + 1 <= xsize - 1 && gf.getField(x + 1, y + 2).getRightLine() == -1) {
                if (x + 2 > xsize - 1) {
                    return -1;
                }
                if (gf.getField(x + 2, y + 1).getDownLine() != 1) {
                    if (gf.getField(x + 2, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 2, y + 1, 3, 1);
                    changes = true;
                }
            }
        }
        // The converse for a diagonal 2 at the lower left: its far bottom-left corner needs
        // exactly one outer line.
        if (x - 1 >= 0 && y + 1 <= ysize - 1 && gf.getValue(x - 1, y + 1) == 2 && (gf.getField(x, y).getAboveLine()
                == 1 && gf.getField(x, y).getRightLine() == -1
                || gf.getField(x, y).getAboveLine() == -1 && gf.getField(x, y).getRightLine() == 1)) {
            if (x - 2 >= 0 && y + 1 <= ysize - 1 && gf.getField(x - 2, y + 1).getDownLine() == 1
                    && y + 2 <= ysize - 1 && gf.getField(x - 2, y + 2).getRightLine() != -1) {
                if (gf.getField(x - 2, y + 2).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 2, y + 2, 2, -1);
                changes = true;
            }
            if (x - 1 >= 0 && y + 2 <= ysize - 1 && gf.getField(x - 1, y + 2).getLeftLine() == 1 && x - 2 >= 0
                    && gf.getField(x - 2, y + 2).getAboveLine() != -1) {
                if (gf.getField(x - 2, y + 2).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 2, y + 2, 1, -1);
                changes = true;
            }
            if (x - 2 < 0 || y + 1 <= ysize - 1 && gf.getField(x - 2, y + 1).getDownLine() == -1) {
                if (y + 2 > ysize - 1) {
                    return -1;
                }
                if (gf.getField(x - 1, y + 2).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y + 2).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 2, 4, 1);
                    changes = true;
                }
            }
            if (y + 2 > ysize - 1 || x - 1 >= 0 && gf.getField(x - 1, y + 2).getLeftLine() == -1) {
                if (x - 2 < 0) {
                    return -1;
                }
                if (gf.getField(x - 2, y + 1).getDownLine() != 1) {
                    if (gf.getField(x - 2, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 2, y + 1, 3, 1);
                    changes = true;
                }
            }
        }
        // No contradiction was found in any of the rules for this 2.
        return 1;
    }

    /**
     * @param x x-Position of the square to be computed
     * @param y y-Position of the square to be computed
     */
    public int computeThree(int x, int y) {

        // A 3 with four lines already has one line too many.
        if (gf.getField(x, y).getAboveLine() == 1 && gf.getField(x, y).getLeftLine() == 1 && gf.getField(x, y).getDownLine() == 1 && gf.getField(x, y).getRightLine() == 1) return -1;

        //Cornerrules
        if (x == 0 && y == 0) {

            // At a grid corner, a 3 with one outer border crossed would have lines on its other
            // three sides, and the remaining outer line would end at the grid corner with nowhere
            // to continue. So both outer borders are lines.
            if (gf.getField(x, y).getAboveLine() != 1) {
                if (gf.getField(x, y).getAboveLine() == -1) {
                    return -1;
                }
                gf.setBorder(x, y, 1, 1);
                changes = true;
            }

            if (gf.getField(x, y).getLeftLine() != 1) {
                if (gf.getField(x, y).getLeftLine() == -1) {
                    return -1;
                }
                gf.setBorder(x, y, 4, 1);
                changes = true;
            }
        } else if ((x == 0) && (y == ysize - 1)) {
            // The bottom-left grid corner gets the same treatment, with the left and bottom
            // borders as the outer ones.
            if (gf.getField(x, y).getLeftLine() != 1) {
                if (gf.getField(x, y).getLeftLine() == -1) {
                    return -1;
                }
                gf.setBorder(x, y, 4, 1);
                changes = true;
            }
            if (gf.getField(x, y).getDownLine() != 1) {
                if (gf.getField(x, y).getDownLine() == -1) {
                    return -1;
                }
                gf.setBorder(x, y, 3, 1);
                changes = true;
            }
        } else if ((x == xsize - 1) && (y == ysize - 1)) {
            // Bottom-right grid corner: the right and bottom borders are lines.
            if (gf.getField(x, y).getRightLine() != 1) {
                if (gf.getField(x, y).getRightLine() == -1) {
                    return -1;
                }
                gf.setBorder(x, y, 2, 1);
                changes = true;
            }
            if (gf.getField(x, y).getDownLine() != 1) {
                if (gf.getField(x, y).getDownLine() == -1) {
                    return -1;
                }
                gf.setBorder(x, y, 3, 1);
                changes = true;
            }
        } else if ((x == xsize - 1) && (y == 0)) {
            // Top-right grid corner: the right and top borders are lines.
            if (gf.getField(x, y).getRightLine() != 1) {
                if (gf.getField(x, y).getRightLine() == -1) {
                    return -1;
                }
                gf.setBorder(x, y, 2, 1);
                changes = true;
            }
            if (gf.getField(x, y).getAboveLine() != 1) {
                if (gf.getField(x, y).getAboveLine() == -1) {
                    return -1;
                }
                gf.setBorder(x, y, 1, 1);
                changes = true;
            }
        }

        //test the four neighbours for zero squares
        //left
        if ((x - 1) >= 0) {
            // A 0 on the left makes the shared border a cross, so the 3 takes the other three
            // borders. Its top line reaches the top-left corner, where the left edge belongs to
            // the 0 and the downward edge is the shared border. So the line continues upward, and
            // likewise downward at the bottom-left corner.
            if (gf.getValue(x - 1, y) == 0) {
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getRightLine() != 1) {

                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                // The edge above the top-left corner carries the continuation of the top line.
                if (y - 1 >= 0) {
                    if (gf.getField(x, y - 1).getLeftLine() != 1) {

                        if (gf.getField(x, y - 1).getLeftLine() == -1) {
                            return -1;
                        }
                    gf.setBorder(x, y - 1, 4, 1);
                    changes = true;
                }
                }
                // The edge below the bottom-left corner carries the continuation of the bottom
                // line.
                if (y + 1 <= ysize - 1) {
                    if (gf.getField(x, y + 1).getLeftLine() != 1) {
                        if (gf.getField(x, y + 1).getLeftLine() == -1) {
                            return -1;
                        }
                    gf.setBorder(x, y + 1, 4, 1);
                    changes = true;
                }
                }
            }
        }
        //right
        if ((x + 1) <= xsize - 1) {
            // A 0 on the right: the 3 takes its top, bottom and left, and the vertical edges above
            // and below the shared border continue the top and bottom lines.
            if (gf.getValue(x + 1, y) == 0) {
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getLeftLine() != 1) {

                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                if (y - 1 >= 0) {
                    if (gf.getField(x, y - 1).getRightLine() != 1) {

                        if (gf.getField(x, y - 1).getRightLine() == -1) {
                            return -1;
                        }
                    gf.setBorder(x, y - 1, 2, 1);
                    changes = true;
                }
                }
                if (y + 1 <= ysize - 1) {
                    if (gf.getField(x, y + 1).getRightLine() != 1) {
                        if (gf.getField(x, y + 1).getRightLine() == -1) {
                            return -1;
                        }
                    gf.setBorder(x, y + 1, 2, 1);
                    changes = true;
                }
            }
            }
        }
        //top
        if ((y - 1) >= 0) {
            // A 0 above: the 3 takes its right, bottom and left, and the horizontal edges beside
            // its upper corners continue the vertical lines.
            if (gf.getValue(x, y - 1) == 0) {

                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                if ((x - 1) >= 0) {

                    if (gf.getField(x - 1, y).getAboveLine() != 1) {
                        if (gf.getField(x - 1, y).getAboveLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y, 1, 1);
                        changes = true;
                    }
                }
                if ((x + 1) <= xsize - 1) {

                    if (gf.getField(x + 1, y).getAboveLine() != 1) {
                        if (gf.getField(x + 1, y).getAboveLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x + 1, y, 1, 1);
                        changes = true;
                    }
                }
            }
        }
        //bottom
        if ((y + 1) <= ysize - 1) {
            // A 0 below: the 3 takes its right, top and left, and the horizontal edges beside its
            // lower corners continue them.
            if (gf.getValue(x, y + 1) == 0) {

                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getLeftLine() != 1) {

                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                if ((x - 1) >= 0) {

                    if (gf.getField(x - 1, y).getDownLine() != 1) {
                        if (gf.getField(x - 1, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y, 3,1);
                        changes = true;
                    }
                }
                if ((x + 1) <= xsize - 1) {

                    if (gf.getField(x + 1, y).getDownLine() != 1) {
                        if (gf.getField(x + 1, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x + 1, y, 3,1);
                        changes = true;
                    }
                }
        }
        }

        // Only in the first sweep: two orthogonally adjacent 3s. Their shared border and both far
        // borders parallel to it become lines, and the edges continuing the shared border past its
        // ends are crossed.
        if (first){
        //Rules that handle double threes

            // right
            if ((x + 1) <= xsize - 1) {
                // Example: 3s at (1,1) and (2,1). The right of (1,1), the left of (1,1) and the
                // right of (2,1) become lines, and the right borders of (1,0) and (1,2) are
                // crossed.
                if (gf.getValue(x + 1, y) == 3) {
                    if (gf.getField(x, y).getRightLine() != 1) {
                        if (gf.getField(x, y).getRightLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 2, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getLeftLine() != 1) {
                        if (gf.getField(x, y).getLeftLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 4, 1);
                        changes = true;
                    }
                    if (gf.getField(x + 1, y).getRightLine() != 1) {
                        if (gf.getField(x + 1, y).getRightLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x + 1, y, 2, 1);
                        changes = true;
                    }
                    if ((y - 1) >= 0) {
                        if (gf.getField(x, y - 1).getRightLine() != -1) {
                            if (gf.getField(x, y - 1).getRightLine() == 1) {
                                return -1;
                            }
                            gf.setBorder(x, y - 1, 2, -1);
                            changes = true;
                        }
                    }
                    if ((y + 1) <= ysize - 1) {
                        if (gf.getField(x, y + 1).getRightLine() != -1) {
                            if (gf.getField(x, y + 1).getRightLine() == 1) {
                                return -1;
                            }
                            gf.setBorder(x, y + 1, 2, -1);
                            changes = true;
                        }
                    }
                }
            }
            // bottom
            if ((y + 1) <= ysize - 1) {
                // A 3 directly below: top and bottom of this cell and the bottom of the lower 3
                // become lines, and the bottom borders of the cells beside this one are crossed.
                if (gf.getValue(x, y + 1) == 3) {
                    if (gf.getField(x, y).getAboveLine() != 1) {
                        if (gf.getField(x, y).getAboveLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 1, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getDownLine() != 1) {
                        if (gf.getField(x, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 3, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y + 1).getDownLine() != 1) {
                        if (gf.getField(x, y + 1).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y + 1, 3, 1);
                        changes = true;
                    }
                    if ((x - 1) >= 0) {
                        if (gf.getField(x - 1, y).getDownLine() != -1) {
                            if (gf.getField(x - 1, y).getDownLine() == 1) {
                                return -1;
                            }
                            gf.setBorder(x - 1, y, 3, -1);
                            changes = true;
                        }
                    }
                    if ((x + 1) <= xsize - 1) {
                        if (gf.getField(x + 1, y).getDownLine() != -1) {
                            if (gf.getField(x + 1, y).getDownLine() == 1) {
                                return -1;
                            }
                            gf.setBorder(x + 1, y, 3, -1);
                            changes = true;
                        }
                    }
                }
            }
        }

        // Rules for diagonal situations

        // right bottom
        // skip over twos on the diagonal; a three at its end closes the outer corners
        for (int tx = x + 1, ty = y + 1; tx < xsize && ty < ysize; tx++, ty++) {
            // The walk goes down and to the right, skipping 2s. If the first cell that is not a 2
            // holds a 3, this 3's top and left and the far 3's right and bottom become lines.
            // Example: 3 at (0,0), 2 at (1,1), 3 at (2,2).
            if (gf.getValue(tx, ty) == 2) {
                continue;
            }
            // Any cell that is neither 2 nor 3 ends the walk through the break below without
            // writing anything.
            if (gf.getValue(tx, ty) == 3) {
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 1, 1);
                    changes = true;
                }

                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                if (gf.getField(tx, ty).getRightLine() != 1) {
                    if (gf.getField(tx, ty).getRightLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(tx, ty, 2, 1);
                    changes = true;
                }
                if (gf.getField(tx, ty).getDownLine() != 1) {
                    if (gf.getField(tx, ty).getDownLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(tx, ty, 3, 1);
                    changes = true;
                }
            }
            // The break stops the walk at the first cell that is not a 2, whether or not it held a
            // 3, so a 3 further along is never reached.
            break;
        }
        //left bottom
        for (int tx = x - 1, ty = y + 1; tx >= 0 && ty < ysize; tx--, ty++) {
            // The same walk toward the lower left sets this 3's top and right and the far 3's left
            // and bottom.
            if (gf.getValue(tx, ty) == 2) {
                continue;
            }
            if (gf.getValue(tx, ty) == 3) {
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                if (gf.getField(tx, ty).getLeftLine() != 1) {
                    if (gf.getField(tx, ty).getLeftLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(tx, ty, 4, 1);
                    changes = true;
                }
                if (gf.getField(tx, ty).getDownLine() != 1) {
                    if (gf.getField(tx, ty).getDownLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(tx, ty, 3, 1);
                    changes = true;
                }
            }
            // As before, the first cell that is not a 2 ends the walk.
            break;
        }

        // left above
        // 3!
        // 1 x
        if ((x - 1) >= 0) {

            // x-1,y: a
            if (gf.getField(x - 1, y).getAboveLine() == 1) {
                // x,y: a
                if (gf.getField(x, y).getRightLine() != 1) {
                    // A line arrives at the top-left corner from the left. This 3 cannot take both
                    // top and left there, so it takes right and bottom plus one of them. The
                    // corner then holds two lines and the edge above it is crossed.
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                // x,y-1 outside
                if ((y - 1) >= 0) {
                    // The vertical edge above the top-left corner is crossed because the arriving
                    // line and the 3's own line already meet there.
                    if (gf.getField(x, y - 1).getLeftLine() != -1) {
                        if (gf.getField(x, y - 1).getLeftLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y - 1, 4, -1);
                        changes = true;
                    }
                }
            }
            // x-1,y: r
            if (gf.getField(x - 1, y).getDownLine() == 1) {
                //x,y r
                if (gf.getField(x, y).getRightLine() != 1) {
                    // A line arrives at the bottom-left corner from the left, so the 3 takes its
                    // right and top borders plus one of left and bottom.
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                // x,y+1 outside
                if ((y + 1) <= ysize - 1) {
                    // The edge below the bottom-left corner is crossed, since that corner now
                    // holds two lines.
                    if (gf.getField(x, y + 1).getLeftLine() != -1) {
                        if (gf.getField(x, y + 1).getLeftLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y + 1, 4, -1);
                        changes = true;
                    }
                }
            }
        }
        // right above
        // 1 x
        // 3
        if ((x + 1) <= xsize - 1) {

            // x+1,y: a
            if (gf.getField(x + 1, y).getAboveLine() == 1) {
                // x,y: l
                if (gf.getField(x, y).getLeftLine() != 1) {

                    // A line arrives at the top-right corner from the right, so the 3 takes its
                    // left and bottom.
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                // x,y-1 outside
                if ((y - 1) >= 0) {
                    // The edge above the top-right corner is then crossed.
                    if (gf.getField(x, y - 1).getRightLine() != -1) {

                        if (gf.getField(x, y - 1).getRightLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y - 1, 2, -1);
                        changes = true;
                    }
                }
            }
            // x+1,y: r
            if (gf.getField(x + 1, y).getDownLine() == 1) {
                //x,y r
                if (gf.getField(x, y).getLeftLine() != 1) {
                    // A line arrives at the bottom-right corner from the right, so the 3 takes its
                    // left and top.
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                // x,y+1 outside
                if ((y + 1) <= ysize - 1) {
                    // The edge below the bottom-right corner is crossed.
                    if (gf.getField(x, y + 1).getRightLine() != -1) {

                        if (gf.getField(x, y + 1).getRightLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y + 1, 2, -1);
                        changes = true;
                    }
                }
            }
        }
        //top left
        // 1 x
        if ((y - 1) >= 0) {

            // x,y-1: l
            if (gf.getField(x, y - 1).getLeftLine() == 1) {
                //x,y r
                if (gf.getField(x, y).getRightLine() != 1) {
                    // A line comes down onto the top-left corner, so the 3 takes its right and
                    // bottom borders.
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                // x-1,y outside
                if ((x - 1) >= 0) {
                    // The edge left of that corner is crossed, since the corner is full.
                    if (gf.getField(x - 1, y).getAboveLine() != -1) {

                        if (gf.getField(x - 1, y).getAboveLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y, 1, -1);
                        changes = true;
                    }
                }
            }
            // x,y-1: r
            if (gf.getField(x, y - 1).getRightLine() == 1) {

                // A line comes down onto the top-right corner, so the 3 takes its bottom and left
                // borders.
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                // x+1,y outside
                if ((x + 1) <= xsize - 1) {
                    // The edge right of the top-right corner is crossed.
                    if (gf.getField(x + 1, y).getAboveLine() != -1) {

                        if (gf.getField(x + 1, y).getAboveLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x + 1, y, 1, -1);
                        changes = true;
                    }
                }
            }
        }
        //bottom left
        // 1 x
        if ((y + 1) <= ysize - 1) {

            // x,y+1: l
            if (gf.getField(x, y + 1).getLeftLine() == 1) {
                //x,y r
                if (gf.getField(x, y).getRightLine() != 1) {
                    // A line comes up onto the bottom-left corner, so the 3 takes its right and
                    // top borders.
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                // x-1,y outside
                if ((x - 1) >= 0) {
                    // The edge left of the bottom-left corner is crossed.
                    if (gf.getField(x - 1, y).getDownLine() != -1) {
                        if (gf.getField(x - 1, y).getDownLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y, 3, -1);
                        changes = true;
                    }
                }
            }
            // x,y+1: r
            if (gf.getField(x, y + 1).getRightLine() == 1) {
                //x,y l
                if (gf.getField(x, y).getLeftLine() != 1) {
                    // A line comes up onto the bottom-right corner, so the 3 takes its left and
                    // top borders.
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                // x+1,y outside
                if ((x + 1) <= xsize - 1) {
                    // The edge right of the bottom-right corner is crossed.
                    if (gf.getField(x + 1, y).getDownLine() != -1) {
                        if (gf.getField(x + 1, y).getDownLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x + 1, y, 3, -1);
                        changes = true;
                    }
                }
            }
        }
        // outside lines
        // corners
        if ((x - 1) >= 0) {
            // top left
            if (y - 1 >= 0) {
                // Both outer edges at the top-left corner are crossed, so top and left are both
                // lines or both crosses. A 3 cannot lose two borders, so both become lines.
                if (gf.getField(x - 1, y - 1).getDownLine() == -1 && gf.getField(x - 1, y - 1).getRightLine() == -1) {
                    if (gf.getField(x, y).getAboveLine() != 1) {
                        if (gf.getField(x, y).getAboveLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 1, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getLeftLine() != 1) {
                        if (gf.getField(x, y).getLeftLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 4, 1);
                        changes = true;
                    }
                }
            }
            // bottom left
            if (y + 1 <= ysize - 1) {
                // Both outer edges at the bottom-left corner are crossed, so bottom and left are
                // both lines.
                if (gf.getField(x - 1, y + 1).getAboveLine() == -1 && gf.getField(x - 1, y + 1).getRightLine() == -1) {
                    if (gf.getField(x, y).getDownLine() != 1) {
                        if (gf.getField(x, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 3, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getLeftLine() != 1) {
                        if (gf.getField(x, y).getLeftLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 4, 1);
                        changes = true;
                    }
                }
            }
        }
        //Randlage links
        else {
            // top left
            if (y - 1 >= 0) {
                // In the leftmost column there is no edge left of the corner, so one crossed edge
                // above the top-left corner already makes it dead, and the top and left become
                // lines.
                if (gf.getField(x, y - 1).getLeftLine() == -1) {
                    if (gf.getField(x, y).getAboveLine() != 1) {
                        if (gf.getField(x, y).getAboveLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 1, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getLeftLine() != 1) {
                        if (gf.getField(x, y).getLeftLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 4, 1);
                        changes = true;
                    }
                }
            }
            // bottom left
            if (y + 1 <= ysize - 1) {
                // In the leftmost column, a crossed edge below the bottom-left corner makes it
                // dead, and the bottom and left become lines.
                if (gf.getField(x, y + 1).getLeftLine() == -1) {
                    if (gf.getField(x, y).getDownLine() != 1) {
                        if (gf.getField(x, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 3, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getLeftLine() != 1) {
                        if (gf.getField(x, y).getLeftLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 4, 1);
                        changes = true;
                    }
                }
            }

        }
        // The same dead-corner rules on the right side, using the diagonal neighbours' crossed
        // borders.
        if ((x + 1) <= xsize - 1) {
            // top right
            if (y - 1 >= 0) {
                // Both outer edges at the top-right corner are crossed, so top and right are
                // lines.
                if (gf.getField(x + 1, y - 1).getDownLine() == -1 && gf.getField(x + 1, y - 1).getLeftLine() == -1) {
                    if (gf.getField(x, y).getAboveLine() != 1) {
                        if (gf.getField(x, y).getAboveLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 1, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getRightLine() != 1) {
                        if (gf.getField(x, y).getRightLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 2, 1);
                        changes = true;
                    }
                }
            }
            // bottom right
            if (y + 1 <= ysize - 1) {
                // Both outer edges at the bottom-right corner are crossed, so bottom and right are
                // lines.
                if (gf.getField(x + 1, y + 1).getAboveLine() == -1 && gf.getField(x + 1, y + 1).getLeftLine() == -1) {
                    if (gf.getField(x, y).getDownLine() != 1) {
                        if (gf.getField(x, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 3, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getRightLine() != 1) {
                        if (gf.getField(x, y).getRightLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 2, 1);
                        changes = true;
                    }
                }
            }
        }
        //Randlage rechts
        else {
            // top right
            if (y - 1 >= 0) {
                // In the rightmost column one crossed edge above the top-right corner makes it
                // dead.
                if (gf.getField(x, y - 1).getRightLine() == -1) {
                    if (gf.getField(x, y).getAboveLine() != 1) {
                        if (gf.getField(x, y).getAboveLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 1, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getRightLine() != 1) {
                        if (gf.getField(x, y).getRightLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 2, 1);
                        changes = true;
                    }
                }
            }
            // bottom right
            if (y + 1 <= ysize - 1) {
                // In the rightmost column one crossed edge below the bottom-right corner makes it
                // dead.
                if (gf.getField(x, y + 1).getRightLine() == -1) {
                    if (gf.getField(x, y).getDownLine() != 1) {
                        if (gf.getField(x, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 3, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getRightLine() != 1) {
                        if (gf.getField(x, y).getRightLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 2, 1);
                        changes = true;
                    }
                }
            }
        }
        // On the top row the corners have no edge above them, so a crossed horizontal neighbour
        // edge alone makes a top corner dead.
        if (y == 0) {
            if ((x - 1) >= 0) {
                if (gf.getField(x - 1, y).getAboveLine() == -1) {
                    if (gf.getField(x, y).getAboveLine() != 1) {
                        if (gf.getField(x, y).getAboveLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 1, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getLeftLine() != 1) {
                        if (gf.getField(x, y).getLeftLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 4, 1);
                        changes = true;
                    }
                }
            }

            if ((x + 1) <= xsize - 1) {

                if (gf.getField(x + 1, y).getAboveLine() == -1) {
                    if (gf.getField(x, y).getAboveLine() != 1) {
                        if (gf.getField(x, y).getAboveLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 1, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getRightLine() != 1) {
                        if (gf.getField(x, y).getRightLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 2, 1);
                        changes = true;
                    }
                }
            }

        }
        // On the bottom row the corners have no edge below them, so a crossed horizontal neighbour
        // edge alone makes a bottom corner dead.
        if (y == ysize - 1) {

            if ((x - 1) >= 0) {

                if (gf.getField(x - 1, y).getDownLine() == -1) {
                    if (gf.getField(x, y).getDownLine() != 1) {
                        if (gf.getField(x, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 3, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getLeftLine() != 1) {
                        if (gf.getField(x, y).getLeftLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 4, 1);
                        changes = true;
                    }
                }
            }

            if ((x + 1) <= xsize - 1) {

                if (gf.getField(x + 1, y).getDownLine() == -1) {
                    if (gf.getField(x, y).getDownLine() != 1) {
                        if (gf.getField(x, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 3, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getRightLine() != 1) {
                        if (gf.getField(x, y).getRightLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 2, 1);
                        changes = true;
                    }
                }
            }
        }
        //4 line Rules

        //1,1
        if (((y - 1) >= 0) && (gf.getValue(x, y - 1) == 1) && ((x + 1) <= xsize - 1) && (gf.getValue(x + 1, y) == 1)) {
                // 1s sit above and to the right of this 3. Their far borders are crossed: the
                // upper 1's top and left, and the right 1's right and bottom.
                if (gf.getField(x, y - 1).getAboveLine() != -1) {
                    if (gf.getField(x, y - 1).getAboveLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x, y - 1, 1, -1);
                    changes = true;
                }
                if (gf.getField(x, y - 1).getLeftLine() != -1) {
                    if (gf.getField(x, y - 1).getLeftLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x, y - 1, 4, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y).getRightLine() != -1) {
                    if (gf.getField(x + 1, y).getRightLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x + 1, y, 2, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y).getDownLine() != -1) {
                    if (gf.getField(x + 1, y).getDownLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x + 1, y, 3, -1);
                    changes = true;
                }
        }

        // 1s below and to the right: the right 1 loses its top and right, and the lower 1 loses
        // its bottom and left.
        if (((y + 1) <= ysize - 1) && (gf.getValue(x, y + 1) == 1) && ((x + 1) <= xsize - 1) && (gf.getValue(x + 1, y) == 1)) {

                if (gf.getField(x + 1, y).getAboveLine() != -1) {
                    if (gf.getField(x + 1, y).getAboveLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x + 1, y, 1, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y).getRightLine() != -1) {
                    if (gf.getField(x + 1, y).getRightLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x + 1, y, 2, -1);
                    changes = true;
                }
                if (gf.getField(x, y + 1).getDownLine() != -1) {
                    if (gf.getField(x, y + 1).getDownLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x, y + 1, 3, -1);
                    changes = true;
                }
                if (gf.getField(x, y + 1).getLeftLine() != -1) {
                    if (gf.getField(x, y + 1).getLeftLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x, y + 1, 4, -1);
                    changes = true;
                }
        }
        // 1s below and to the left: the lower 1 loses its bottom and right, and the left 1 loses
        // its top and left.
        if (((y + 1) <= ysize - 1) && (gf.getValue(x, y + 1) == 1) && ((x - 1) >= 0) && (gf.getValue(x - 1, y) == 1)) {

                if (gf.getField(x, y + 1).getDownLine() != -1) {
                    if (gf.getField(x, y + 1).getDownLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x, y + 1, 3, -1);
                    changes = true;
                }
                if (gf.getField(x, y + 1).getRightLine() != -1) {
                    if (gf.getField(x, y + 1).getRightLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x, y + 1, 2, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y).getAboveLine() != -1) {
                    if (gf.getField(x - 1, y).getAboveLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x - 1, y, 1, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y).getLeftLine() != -1) {
                    if (gf.getField(x - 1, y).getLeftLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x - 1, y, 4, -1);
                    changes = true;
                }
        }
        // 1s above and to the left: the left 1 loses its bottom and left, and the upper 1 loses
        // its top and right.
        if (((y - 1) >= 0) && (gf.getValue(x, y - 1) == 1) && ((x - 1) >= 0) && (gf.getValue(x - 1, y) == 1)) {

                    if (gf.getField(x - 1, y).getDownLine() != -1) {
                        if (gf.getField(x - 1, y).getDownLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y, 3, -1);
                        changes = true;
                    }
                    if (gf.getField(x - 1, y).getLeftLine() != -1) {
                        if (gf.getField(x - 1, y).getLeftLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y, 4, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y - 1).getAboveLine() != -1) {
                        if (gf.getField(x, y - 1).getAboveLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y - 1, 1, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y - 1).getRightLine() != -1) {
                        if (gf.getField(x, y - 1).getRightLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y - 1, 2, -1);
                        changes = true;
                    }
        }

        // The cell below already has its bottom and right lines, so its left border is crossed.
        if ((y + 1) <= ysize - 1) {
            if (gf.getField(x, y + 1).getDownLine() == 1 && gf.getField(x, y + 1).getRightLine() == 1) {

                if (gf.getField(x, y + 1).getLeftLine() != -1) {
                    if (gf.getField(x, y + 1).getLeftLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x, y + 1, 4, -1);
                    changes = true;
                }
            }
        }

        // The cell on the left already has its bottom and left lines, so its top border is
        // crossed.
        if ((x - 1) >= 0) {
            if (gf.getField(x - 1, y).getDownLine() == 1 && gf.getField(x - 1, y).getLeftLine() == 1) {

                if (gf.getField(x - 1, y).getAboveLine() != -1) {
                    if (gf.getField(x - 1, y).getAboveLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x - 1, y, 1, -1);
                    changes = true;
                }
            }
        }

        // The cell above already has its top and left lines, so its right border is crossed.
        if ((y - 1) >= 0) {
            if (gf.getField(x, y - 1).getAboveLine() == 1 && gf.getField(x, y - 1).getLeftLine() == 1) {

                if (gf.getField(x, y - 1).getRightLine() != -1) {
                    if (gf.getField(x, y - 1).getRightLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x, y - 1, 2, -1);
                    changes = true;
                }
            }
        }
        // The cell on the right already has its top and right lines, so its bottom border is
        // crossed.
        if ((x + 1) <= xsize - 1) {

            if (gf.getField(x + 1, y).getAboveLine() == 1 && gf.getField(x + 1, y).getRightLine() == 1) {

                if (gf.getField(x + 1, y).getDownLine() != -1) {
                    if (gf.getField(x + 1, y).getDownLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x + 1, y, 3, -1);
                    changes = true;
                }
            }
        }
        //double threes
        if ((y - 2) >= 0) {
            // ##
            if (gf.getValue(x, y - 2) == 3) {

                // A 3 sits two rows up, with one cell between the two 3s. If the middle cell's
                // right border is a line, its left is crossed, and the reverse.
                if (gf.getField(x, y - 1).getRightLine() == 1) {

                    if (gf.getField(x, y - 1).getLeftLine() != -1) {
                        if (gf.getField(x, y - 1).getLeftLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y - 1, 4, -1);
                        changes = true;
                    }
                }
                if (gf.getField(x, y - 1).getLeftLine() == 1) {

                    if (gf.getField(x, y - 1).getRightLine() != -1) {
                        if (gf.getField(x, y - 1).getRightLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y - 1, 2, -1);
                        changes = true;
                    }
                }
            }
        }
        if ((x - 2) >= 0) {
            // #
            // #
            if (gf.getValue(x - 2, y) == 3) {

                // A 3 sits two columns to the left. The middle cell's top and bottom borders
                // exclude each other in the same way.
                if (gf.getField(x - 1, y).getAboveLine() == 1) {

                    if (gf.getField(x - 1, y).getDownLine() != -1) {
                        if (gf.getField(x - 1, y).getDownLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y, 3, -1);
                        changes = true;
                    }
                }
                if (gf.getField(x - 1, y).getDownLine() == 1) {

                    if (gf.getField(x - 1, y).getAboveLine() != -1) {
                        if (gf.getField(x - 1, y).getAboveLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y, 1, -1);
                        changes = true;
                    }
                }
            }
        }
        // 3 lines
        if ((x - 1) >= 0) {
            // The left neighbour has its top and bottom lines, so its left border is crossed.
            if (gf.getField(x - 1, y).getAboveLine() == 1 && gf.getField(x - 1, y).getDownLine() == 1) {
                if (gf.getField(x - 1, y).getLeftLine() != -1) {
                    if (gf.getField(x - 1, y).getLeftLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x - 1, y, 4, -1);
                    changes = true;
                }
            }
        }

        // The upper neighbour has its left and right lines, so its top border is crossed.
        if ((y - 1) >= 0) {
            if (gf.getField(x, y - 1).getLeftLine() == 1 && gf.getField(x, y - 1).getRightLine() == 1) {
                if (gf.getField(x, y - 1).getAboveLine() != -1) {
                    if (gf.getField(x, y - 1).getAboveLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x, y - 1, 1, -1);
                    changes = true;
                }
            }
        }
        // The right neighbour has its top and bottom lines, so its right border is crossed.
        if ((x + 1) <= xsize - 1) {
            if (gf.getField(x + 1, y).getAboveLine() == 1 && gf.getField(x + 1, y).getDownLine() == 1) {
                if (gf.getField(x + 1, y).getRightLine() != -1) {
                    if (gf.getField(x + 1, y).getRightLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x + 1, y, 2, -1);
                    changes = true;
                }
            }
        }
        // The lower neighbour has its left and right lines, so its bottom border is crossed.
        if ((y + 1) <= ysize - 1) {
            if (gf.getField(x, y + 1).getLeftLine() == 1 && gf.getField(x, y + 1).getRightLine() == 1) {
                if (gf.getField(x, y + 1).getDownLine() != -1) {
                    if (gf.getField(x, y + 1).getDownLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x, y + 1, 3, -1);
                    changes = true;
                }
            }
        }


        // pattern rules only while first is set
        if (first){

        //Patterns
        //3 # #
        //# . 3
        //  3
        if ((y + 2) <= ysize - 1) {

            // These patterns are checked only in the first sweep, since only cell values trigger
            // them.
            if ((x + 1) <= xsize - 1) {

                // Pattern: 1s below and below-right with a 3 at (x+1, y+2). This cell's right and
                // the right of (x, y+2) become lines, and the left of the lower 1 and the right of
                // the lower-right 1 are crossed.
                if ((gf.getValue(x, y + 1) == 1) && (gf.getValue(x + 1, y + 1) == 1) && (gf.getValue(x + 1, y + 2) == 3)) {

                    if (gf.getField(x, y).getRightLine() != 1) {
                        if (gf.getField(x, y).getRightLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 2, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y + 1).getLeftLine() != -1) {
                        if (gf.getField(x, y + 1).getLeftLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y + 1, 4, -1);
                        changes = true;
                    }
                    if (gf.getField(x + 1, y + 1).getRightLine() != -1) {
                        if (gf.getField(x + 1, y + 1).getRightLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x + 1, y + 1, 2, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y + 2).getRightLine() != 1) {
                        if (gf.getField(x, y + 2).getRightLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y + 2, 2, 1);
                        changes = true;
                    }
                }
            }

        }
        //right
        if ((y + 1) <= ysize - 1) {

            if (((x - 2)) >= 0) {

                // The rotated pattern: 1s to the left and lower-left with a 3 at (x-2, y+1). This
                // cell's bottom and the bottom of (x-2, y) become lines, and the two 1s lose their
                // top and bottom borders respectively.
                if ((gf.getValue(x - 1, y) == 1) && (gf.getValue(x - 1, y + 1) == 1) && (gf.getValue(x - 2, y + 1) == 3)) {

                    if (gf.getField(x, y).getDownLine() != 1) {
                        if (gf.getField(x, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 3, 1);
                        changes = true;
                    }
                    if (gf.getField(x - 1, y).getAboveLine() != -1) {
                        if (gf.getField(x - 1, y).getAboveLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y, 1, -1);
                        changes = true;

                    }
                    if (gf.getField(x - 1, y + 1).getDownLine() != -1) {
                        if (gf.getField(x - 1, y + 1).getDownLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y + 1, 3, -1);
                        changes = true;

                    }
                    if (gf.getField(x - 2, y).getDownLine() != 1) {
                        if (gf.getField(x - 2, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x - 2, y, 3, 1);
                        changes = true;
                    }
                }
            }

        }

        if ((y + 2) <= ysize - 1) {

            if ((x + 2) <= xsize - 1) {

                // Pattern: a 1 below, a 3 two rows down, and 3s at (x+2, y) and (x+2, y+1). The
                // top border of the cell between them is crossed.
                if ((gf.getValue(x, y + 1) == 1) && (gf.getValue(x, y + 2) == 3) && (gf.getValue(x + 2, y) == 3) && (gf.getValue(x + 2, y + 1) == 3)) {

                    if (gf.getField(x + 1, y).getAboveLine() != -1) {
                        if (gf.getField(x + 1, y).getAboveLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x + 1, y, 1, -1);
                        changes = true;
                    }
                }
            }

        }

        if ((y - 2) >= 0) {

            if ((x + 2) <= xsize - 1) {

                // The rotation with a 1 to the right: the left border of the cell above is
                // crossed.
                if ((gf.getValue(x + 1, y) == 1) && (gf.getValue(x + 2, y) == 3) && (gf.getValue(x, y - 2) == 3) && (gf.getValue(x + 1, y - 2) == 3)) {

                    if (gf.getField(x, y - 1).getLeftLine() != -1) {

                        if (gf.getField(x, y - 1).getLeftLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y - 1, 4, -1);
                        changes = true;
                    }
                }
            }

        }
        if ((y - 2) >= 0) {

            if ((x - 2) >= 0) {

                // The rotation with a 1 above: the bottom border of the left neighbour is crossed.
                if ((gf.getValue(x, y - 1) == 1) && (gf.getValue(x, y - 2) == 3) && (gf.getValue(x - 2, y) == 3) && (gf.getValue(x - 2, y - 1) == 3)) {

                    if (gf.getField(x - 1, y).getDownLine() != -1) {

                        if (gf.getField(x - 1, y).getDownLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y, 3, -1);
                        changes = true;
                    }
                }
            }

        }

        if ((y + 2) <= ysize - 1) {

            if ((x - 2) >= 0) {

                // The rotation with a 1 to the left: the right border of the cell below is
                // crossed.
                if ((gf.getValue(x - 1, y) == 1) && (gf.getValue(x - 2, y) == 3) && (gf.getValue(x, y + 2) == 3) && (gf.getValue(x - 1, y + 2) == 3)) {

                    if (gf.getField(x, y + 1).getRightLine() != -1) {

                        if (gf.getField(x, y + 1).getRightLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y + 1, 2, -1);
                        changes = true;
                    }
                }
            }

        }

        }

        // All rules for this 3 passed without contradiction.
        return 1;
    }

	/** Marks borders around a cell as crossed (-1) where the surrounding lines force it.
	 * Border codes passed to setBorder: 1 = above, 2 = right, 3 = down, 4 = left.
     * @param x x-coordinate of cell
     * @param y y-coordinate of cell
     * @return -1 if a contradiction was found, 1 otherwise
     */
	public int setCrosses(int x, int y) {
		// The top and left lines meet at the top-left corner, which then holds two lines. The
		// other two edges at that corner, the one to the left and the one above, are crossed; a
		// line on either would be a contradiction.
		if(gf.getField(x,y).getAboveLine() == 1) {
			if(gf.getField(x,y).getLeftLine() == 1) {	    
				if(x-1>=0) {
					if(gf.getField(x-1,y).getAboveLine()!=-1) {
						if(gf.getField(x-1,y).getAboveLine() == 1) return -1;
						gf.setBorder(x-1,y,1, -1);
						changes = true;
					}
				}
				if(y-1>=0) {
					if(gf.getField(x,y-1).getLeftLine()!=-1) {
						if(gf.getField(x,y-1).getLeftLine() == 1) return -1;
						gf.setBorder(x,y-1,4, -1);
						changes = true;
					}
				}
			}
			// The top and right lines fill the top-right corner, so the edge to its right and the
			// edge above it are crossed.
			if(gf.getField(x,y).getRightLine() == 1) {
				if(x+1<=xsize-1) {
					if(gf.getField(x+1,y).getAboveLine()!=-1) {
						if(gf.getField(x+1,y).getAboveLine() == 1) return -1;
						gf.setBorder(x+1,y,1, -1);
						changes = true;
					}
				}
				if(y-1>=0) {
					if(gf.getField(x,y-1).getRightLine()!=-1) {
						if(gf.getField(x,y-1).getRightLine() == 1) return -1;
						gf.setBorder(x,y-1,2, -1);
						changes = true;
					}
				}
			}
			// The top line and the neighbour's top line run straight through the top-right corner,
			// so the two vertical edges there, this cell's right and the one above, are crossed.
			if(x+1<=xsize-1 && gf.getField(x+1, y).getAboveLine()==1){
				if(gf.getField(x,y).getRightLine()!=-1) {
					if(gf.getField(x,y).getRightLine() == 1) return -1;
					gf.setBorder(x,y,2, -1);
					changes = true;
				}
				if(y-1>=0) {
					if(gf.getField(x,y-1).getRightLine()!=-1) {
						if(gf.getField(x,y-1).getRightLine() == 1) return -1;
						gf.setBorder(x,y-1,2, -1);
						changes = true;
					}
				}
			}
		}
	    // The bottom and left lines fill the bottom-left corner, so the edge to its left and the
	    // edge below it are crossed.
	    if(gf.getField(x,y).getDownLine() == 1) {
	    	if(gf.getField(x,y).getLeftLine() == 1) {	    
	    		if(x-1>=0) {
	    			if(gf.getField(x-1,y).getDownLine()!=-1) {
	    				if(gf.getField(x-1,y).getDownLine() == 1) return -1;
	    				gf.setBorder(x-1,y,3, -1);
	    				changes = true;
	    			}
	    		}
	    		if(y+1<=ysize-1) {
	    			if(gf.getField(x,y+1).getLeftLine()!=-1) {
	    				if(gf.getField(x,y+1).getLeftLine() == 1) return -1;
	    				gf.setBorder(x,y+1,4, -1);
	    				changes = true;
	    			}
	    		}
	    	}
	    	// The bottom and right lines fill the bottom-right corner, so its remaining outer
	    	// edges are crossed.
	    	if(gf.getField(x,y).getRightLine() == 1) {
	    		if(x+1<=xsize-1) {
	    			if(gf.getField(x+1,y).getDownLine()!=-1) {
	    				if(gf.getField(x+1,y).getDownLine() == 1) return -1;
	    				gf.setBorder(x+1,y,3, -1);
	    				changes = true;
	    			}
	    		}
	    		if(y+1<=ysize-1) {
	    			if(gf.getField(x,y+1).getRightLine()!=-1) {
	    				if(gf.getField(x,y+1).getRightLine() == 1) return -1;
	    				gf.setBorder(x,y+1,2, -1);
	    				changes = true;
	    			}
	    		}
	    	}
			// Only on the bottom row does a straight line through the bottom-right corner cross
			// this cell's right here. On other rows, the top-line rule of the cell below covers
			// the same corner.
			if(y==ysize-1 && x+1<=xsize-1 && gf.getField(x+1, y).getDownLine()==1) {
				if(gf.getField(x,y).getRightLine()!=-1) {
					if(gf.getField(x,y).getRightLine() == 1) return -1;
					gf.setBorder(x,y,2, -1);
					changes = true;
				}
			}
	    }
	    // A vertical line runs through the bottom-left corner, so the two horizontal edges there,
	    // this cell's bottom and the left neighbour's bottom, are crossed.
	    if(gf.getField(x,y).getLeftLine() == 1 && y+1<=ysize-1 && gf.getField(x, y+1).getLeftLine()==1){
	    	if(gf.getField(x,y).getDownLine()!=-1) {
	    		if(gf.getField(x,y).getDownLine() == 1) return -1;
	    		gf.setBorder(x,y,3, -1);
	    		changes = true;
	    	}
	    	if(x-1>=0) {
	    		if(gf.getField(x-1,y).getDownLine()!=-1) {
	    			if(gf.getField(x-1,y).getDownLine() == 1) return -1;
	    			gf.setBorder(x-1,y,3, -1);
	    			changes = true;
	    		}
	    	}
	    }
	    // In the last column a vertical line through the right borders crosses the bottom.
	    // Elsewhere the right neighbour's left-line rule handles that corner.
	    if(x==xsize-1 && gf.getField(x, y).getRightLine()==1 && y+1<=ysize-1 && gf.getField(x, y+1).getRightLine()==1) {
    		if(gf.getField(x,y).getDownLine()!=-1) {
    			if(gf.getField(x,y).getDownLine() == 1) return -1;
    			gf.setBorder(x,y,3, -1);
    			changes = true;
    		}
	    }
	    
	    // For numbered cells, once the count of lines equals the value, every border still at 0 is
	    // crossed. Example: a 2 with top and left lines gets its bottom and right crossed.
	    int value=gf.getValue(x, y);
	    if(value!=0 && value!=-1) {
	    	int count=0;
	    	if(gf.getField(x, y).getAboveLine()==1) count++;
	    	if(gf.getField(x, y).getDownLine()==1) count++;
	    	if(gf.getField(x, y).getLeftLine()==1) count++;
	    	if(gf.getField(x, y).getRightLine()==1) count++;
	    	if(count==value) {
	    		if(gf.getField(x, y).getAboveLine()==0 && gf.getField(x, y).getAboveLine()!=-1) {
	    			gf.setBorder(x, y, 1, -1);
	    			changes = true;
	    		}
	    		if(gf.getField(x, y).getDownLine()==0 && gf.getField(x, y).getDownLine()!=-1) {
	    			gf.setBorder(x, y, 3, -1);
	    			changes = true;
	    		}
	    		if(gf.getField(x, y).getLeftLine()==0 && gf.getField(x, y).getLeftLine()!=-1) {
	    			gf.setBorder(x, y, 4, -1);
	    			changes = true;
	    		}
	    		if(gf.getField(x, y).getRightLine()==0 && gf.getField(x, y).getRightLine()!=-1) {
	    			gf.setBorder(x, y, 2, -1);
	    			changes = true;
	    		}
	    	}
	    }else if(value==-1) {
	    	// An empty cell with three lines gets its last undecided border crossed, since
	    	// computeEmpty rejects four lines.
	    	int count=0;
	    	if(gf.getField(x, y).getAboveLine()==1) count++;
	    	if(gf.getField(x, y).getDownLine()==1) count++;
	    	if(gf.getField(x, y).getLeftLine()==1) count++;
	    	if(gf.getField(x, y).getRightLine()==1) count++;
	    	if(count==3) {
	    		if(gf.getField(x, y).getAboveLine()==0 && gf.getField(x, y).getAboveLine()!=-1) {
	    			gf.setBorder(x, y, 1, -1);
	    			changes = true;
	    		}
	    		if(gf.getField(x, y).getDownLine()==0 && gf.getField(x, y).getDownLine()!=-1) {
	    			gf.setBorder(x, y, 3, -1);
	    			changes = true;
	    		}
	    		if(gf.getField(x, y).getLeftLine()==0 && gf.getField(x, y).getLeftLine()!=-1) {
	    			gf.setBorder(x, y, 4, -1);
	    			changes = true;
	    		}
	    		if(gf.getField(x, y).getRightLine()==0 && gf.getField(x, y).getRightLine()!=-1) {
	    			gf.setBorder(x, y, 2, -1);
	    			changes = true;
	    		}
	    	}
	    }
	    
	    // At the bottom-left corner, the edges above and below are crossed, so a line on only one
	    // of the two horizontal edges would dead-end. If one of them is crossed, the other is
	    // crossed too, and with no left neighbour the bottom is crossed directly.
	    if(gf.getField(x, y).getLeftLine()==-1 && y+1<=ysize-1 && gf.getField(x, y+1).getLeftLine()==-1) {
	    	if(x-1>=0) {
	    		if(gf.getField(x-1, y).getDownLine()==-1 && gf.getField(x, y).getDownLine()!=-1) {
	    			if(gf.getField(x, y).getDownLine() == 1) return -1;
	    			gf.setBorder(x, y, 3, -1);
	    			changes = true;
	    		}
	    		if(gf.getField(x, y).getDownLine()==-1 && gf.getField(x-1, y).getDownLine()!=-1) {
	    			if(gf.getField(x-1, y).getDownLine() == 1) return -1;
	    			gf.setBorder(x-1, y, 3, -1);
	    			changes = true;
	    		}
	    	}else {
	    		if(gf.getField(x, y).getDownLine()!=-1) {
	    			if(gf.getField(x, y).getDownLine() == 1) return -1;
	    			gf.setBorder(x, y, 3, -1);
	    			changes = true;
	    		}
	    	}
	    }
	    // At the top-right corner, the edges to the left and right are crossed, so the vertical
	    // edges above and below must match. A cross on one crosses the other, and on the top row
	    // the right border is crossed directly.
	    if(gf.getField(x, y).getAboveLine()==-1 && x+1<=xsize-1 && gf.getField(x+1, y).getAboveLine()==-1) {
	    	if(y-1>=0) {
	    		if(gf.getField(x, y).getRightLine()==-1 && gf.getField(x, y-1).getRightLine()!=-1) {
	    			if(gf.getField(x, y-1).getRightLine() == 1) return -1;
	    			gf.setBorder(x, y-1, 2, -1);
	    			changes = true;
	    		}
	    		if(gf.getField(x, y-1).getRightLine()==-1 && gf.getField(x, y).getRightLine()!=-1) {
	    			if(gf.getField(x, y).getRightLine() == 1) return -1;
	    			gf.setBorder(x, y, 2, -1);
	    			changes = true;
	    		}
	    	}else {
	    		if(gf.getField(x, y).getRightLine()!=-1) {
	    			if(gf.getField(x, y).getRightLine() == 1) return -1;
	    			gf.setBorder(x, y, 2, -1);
	    			changes = true;
	    		}
	    	}
	    }
	    // In the rightmost column, the bottom-right corner has no edge to its right. With both
	    // vertical edges there crossed, the bottom is crossed.
	    if(x==xsize-1 && gf.getField(x, y).getRightLine()==-1 && y+1<=ysize-1 && gf.getField(x, y+1).getRightLine()==-1) {
    		if(gf.getField(x,y).getDownLine()!=-1) {
    			if(gf.getField(x, y).getDownLine() == 1) return -1;
    			gf.setBorder(x, y, 3, -1);
    			changes = true;
    		}
	    }
	    // On the bottom row, the bottom-right corner has no edge below. With both horizontal edges
	    // there crossed, the right border is crossed.
	    if(y==ysize-1 && gf.getField(x, y).getDownLine()==-1 && x+1<=xsize-1 && gf.getField(x+1, y).getDownLine()==-1) {
    		if(gf.getField(x,y).getRightLine()!=-1) {
    			if(gf.getField(x, y).getRightLine() == 1) return -1;
    			gf.setBorder(x, y, 2, -1);
    			changes = true;
    		}
	    }

	    // In the leftmost column, the top-left corner of a cell below the first row has no left
	    // edge and its top is crossed. The two vertical edges there must therefore match.
	    if(x==0 && y!=0 && gf.getField(x, y).getAboveLine()==-1) {
	    	if(gf.getField(x,y).getLeftLine()==-1 && gf.getField(x,y-1).getLeftLine()!=-1) {
	    		if(gf.getField(x,y-1).getLeftLine() == 1) return -1;
	    		gf.setBorder(x,y-1,4, -1);
	    		changes = true;
	    	}
	    	if(gf.getField(x,y-1).getLeftLine()==-1 && gf.getField(x,y).getLeftLine()!=-1) {
	    		if(gf.getField(x,y).getLeftLine() == 1) return -1;
	    		gf.setBorder(x,y,4, -1);
	    		changes = true;
	    	}
	    }
	    // On the top row, the top-left corner has no edge above and this cell's left is crossed,
	    // so the two horizontal edges there must match.
	    if(y==0 && x!=0 && gf.getField(x, y).getLeftLine()==-1) {
	    	if(gf.getField(x,y).getAboveLine()==-1 && gf.getField(x-1,y).getAboveLine()!=-1) {
	    		if(gf.getField(x-1,y).getAboveLine() == 1) return -1;
	    		gf.setBorder(x-1,y,1, -1);
	    		changes = true;
	    	}
	    	if(gf.getField(x-1,y).getAboveLine()==-1 && gf.getField(x,y).getAboveLine()!=-1) {
	    		if(gf.getField(x,y).getAboveLine() == 1) return -1;
	    		gf.setBorder(x,y,1, -1);
	    		changes = true;
	    	}
	    }
	    // In the rightmost column, the top-right corner has no right edge and its top is crossed,
	    // so the vertical edges above and below must match.
	    if(x==xsize-1 && y!=0 && gf.getField(x, y).getAboveLine()==-1) {
	    	if(gf.getField(x,y).getRightLine()==-1 && gf.getField(x,y-1).getRightLine()!=-1) {
	    		if(gf.getField(x,y-1).getRightLine() == 1) return -1;
	    		gf.setBorder(x,y-1,2, -1);
	    		changes = true;
	    	}
	    	if(gf.getField(x,y-1).getRightLine()==-1 && gf.getField(x,y).getRightLine()!=-1) {
	    		if(gf.getField(x,y).getRightLine() == 1) return -1;
	    		gf.setBorder(x,y,2, -1);
	    		changes = true;
	    	}
	    }
	    // On the bottom row, the bottom-left corner has no edge below and this cell's left is
	    // crossed, so the two horizontal edges there must match.
	    if(y==ysize-1 && x!=0&& gf.getField(x, y).getLeftLine()==-1) {
	    	if(gf.getField(x,y).getDownLine()==-1 && gf.getField(x-1,y).getDownLine()!=-1) {
	    		if(gf.getField(x-1,y).getDownLine() == 1) return -1;
	    		gf.setBorder(x-1,y,3, -1);
	    		changes = true;
	    	}
	    	if(gf.getField(x-1,y).getDownLine()==-1 && gf.getField(x,y).getDownLine()!=-1) {
	    		if(gf.getField(x,y).getDownLine() == 1) return -1;
	    		gf.setBorder(x,y,3, -1);
	    		changes = true;
	    	}
	    }
	    
	    // When three of the four edges at a corner are crossed or off the grid, the fourth is
	    // crossed as well, because a single line could not continue. These four checks treat the
	    // cell's left or right border as the fourth edge.
	    if(gf.getField(x,y).getAboveLine()==-1 && (x-1<0 || gf.getField(x-1,y).getAboveLine()==-1) && (y-1<0|| gf.getField(x,y-1).getLeftLine()==-1) && gf.getField(x,y).getLeftLine()!=-1) {
	    	if(gf.getField(x,y).getLeftLine() == 1) return -1;
	    	gf.setBorder(x,y,4, -1);
	    	changes = true;
	    }
	    if(gf.getField(x,y).getDownLine()==-1 && (x-1<0 || gf.getField(x-1,y).getDownLine()==-1) && (y+1==ysize|| gf.getField(x,y+1).getLeftLine()==-1) && gf.getField(x,y).getLeftLine()!=-1) {
	    	if(gf.getField(x,y).getLeftLine() == 1) return -1;
	    	gf.setBorder(x,y,4, -1);
	    	changes = true;
	    }
	    if(gf.getField(x,y).getAboveLine()==-1 && (x+1==xsize || gf.getField(x+1,y).getAboveLine()==-1) && (y-1<0|| gf.getField(x,y-1).getRightLine()==-1) && gf.getField(x,y).getRightLine()!=-1) {
	    	if(gf.getField(x,y).getRightLine() == 1) return -1;
	    	gf.setBorder(x,y,2, -1);
	    	changes = true;
	    }
	    if(gf.getField(x,y).getDownLine()==-1 && (x+1==xsize || gf.getField(x+1,y).getDownLine()==-1) && (y+1==ysize|| gf.getField(x,y+1).getRightLine()==-1) && gf.getField(x,y).getRightLine()!=-1) {
	    	if(gf.getField(x,y).getRightLine() == 1) return -1;
	    	gf.setBorder(x,y,2, -1);
	    	changes = true;
	    }
	    
	    // The same three-crosses rule with the cell's top or bottom border as the fourth edge.
	    if(gf.getField(x,y).getLeftLine()==-1 && (y-1<0 || gf.getField(x,y-1).getLeftLine()==-1) && (x-1<0 || gf.getField(x-1,y).getAboveLine()==-1) && gf.getField(x,y).getAboveLine()!=-1) {
	    	if(gf.getField(x,y).getAboveLine() == 1) return -1;
	    	gf.setBorder(x,y,1, -1);
	    	changes = true;
	    }
	    if(gf.getField(x,y).getRightLine()==-1 && (y-1<0 || gf.getField(x,y-1).getRightLine()==-1) && (x+1==xsize || gf.getField(x+1,y).getAboveLine()==-1) && gf.getField(x,y).getAboveLine()!=-1) {
	    	if(gf.getField(x,y).getAboveLine() == 1) return -1;
	    	gf.setBorder(x,y,1, -1);
	    	changes = true;
	    }
	    if(gf.getField(x,y).getLeftLine()==-1 && (y+1==ysize || gf.getField(x,y+1).getLeftLine()==-1) && (x-1<0 || gf.getField(x-1,y).getDownLine()==-1) && gf.getField(x,y).getDownLine()!=-1) {
	    	if(gf.getField(x,y).getDownLine() == 1) return -1;
	    	gf.setBorder(x,y,3, -1);
	    	changes = true;
	    }
	    if(gf.getField(x,y).getRightLine()==-1 && (y+1==ysize || gf.getField(x,y+1).getRightLine()==-1) && (x+1==xsize || gf.getField(x+1,y).getDownLine()==-1) && gf.getField(x,y).getDownLine()!=-1) {
	    	if(gf.getField(x,y).getDownLine() == 1) return -1;
	    	gf.setBorder(x,y,3, -1);
	    	changes = true;
	    }
	    
		// No contradiction was found.
		return 1;
	}

	/**
	 * Um sich die Felder anzusehen und Felder zu setzen, die klar zu Setzen sind
	 * @param x Die x-Koordinate des zu untersuchende Feld
	 * @param y Die y-Koordinate des zu untersuchende Feld
	 */
	public int setLines(int x, int y){
		// Empty cells and 0 cells have no count to fill, so they return at once.
		int value = gf.getValue(x,y);
		if(value == 0 || value == -1)
			return 1;
		
		// Counts the crossed borders. More crosses than 4 minus the value is a contradiction.
		// Crosses equal to 4 minus the value mean every undecided border must be a line. Example:
		// a 3 with one cross gets its other three set, and a 3 with two crosses fails.
		int nopossiblelines = 0;
		if(gf.getField(x,y).getAboveLine() == -1)
			nopossiblelines++;
		if(gf.getField(x,y).getDownLine() == -1)
			nopossiblelines++;
		if(gf.getField(x,y).getLeftLine() == -1)
			nopossiblelines++;
		if(gf.getField(x,y).getRightLine() == -1)
			nopossiblelines++;

		//Check: n > 4-c
		//true = Fehler -> return -1
		if((nopossiblelines) > (4-value))
			return -1;
		
		//Check: 4-n == c
		//true = alles notwendigen Linien setzen
		if(4-nopossiblelines == value){
			// Only borders still at 0 are set, so existing lines are left alone, and changes is
			// raised only for real writes.
			if(gf.getField(x,y).getAboveLine() == 0){
				gf.setBorder(x, y, 1, 1);
				changes = true;
			}
			if(gf.getField(x,y).getDownLine() == 0){
				gf.setBorder(x, y, 3, 1);
				changes = true;
			}
			if(gf.getField(x,y).getLeftLine() == 0){
				gf.setBorder(x, y, 4, 1);
				changes = true;
			}
			if(gf.getField(x,y).getRightLine() == 0){
				gf.setBorder(x, y, 2, 1);
				changes = true;
			}
		}
		// Returns 1 whether or not any border was set.
		return 1;
	}
	
	
	/**
	 * Fuer jede gesetzte Linie an einem Eckpunkt: sind zwei der drei anderen
	 * Kanten dieses Eckpunkts ausgeschlossen, wird die dritte gesetzt.
	 */
	public int computeLines(int x, int y){
		// For each line end, elements counts how many of the other three edges at that corner are
		// crossed or off the grid. With exactly two dead, the third must carry the line on. The
		// flags record which edges were dead so the third one can be found.
		int elements = 0;

		// Left end of the top line, at the top-left corner: this cell's left, the left neighbour's
		// top and the edge above the corner.
		if(gf.getField(x,y).getAboveLine() == 1){
			boolean self = false;
			boolean left = false;
			if(gf.getField(x,y).getLeftLine() == -1){
				self = true;
				elements++;
			}
			if(x-1>=0){
				if(gf.getField(x-1,y).getAboveLine() == -1){
					left = true;
					elements++;
				}
			} else {
				// A missing neighbour counts as a crossed edge, so at the grid border one real
				// cross is enough to force the third edge.
				left = true;
				elements++;
			}
			if(y-1>=0){
				if(gf.getField(x,y-1).getLeftLine() == -1){
					elements++;
				}
			} else {
				elements++;
			}

			// Example: the left is crossed and the cell is in column 0, so elements is 2 and the
			// edge above the corner becomes a line.
			if(elements == 2){
				if(!self){
					if(gf.getField(x,y).getLeftLine() != 1){
						if(gf.getField(x,y).getLeftLine() == -1)
							return -1;
						gf.setBorder(x, y, 4, 1);
						changes = true;
					}
				} else {
					if(!left){
						if(gf.getField(x-1,y).getAboveLine() != 1){
							if(gf.getField(x-1,y).getAboveLine() == -1)
								return -1;
							gf.setBorder(x-1, y, 1, 1);
							changes = true;
						}
					} else {
						if(gf.getField(x,y-1).getLeftLine() != 1){
							if(gf.getField(x,y-1).getLeftLine() == -1)
								return -1;
							gf.setBorder(x, y-1, 4, 1);
							changes = true;
						}
					}
				}
			}
			
			// Right end of the top line, at the top-right corner. The flag called left here marks
			// the right neighbour's top edge.
			elements = 0;
			self = false;
			left = false;
			if(gf.getField(x,y).getRightLine() == -1){
				self = true;
				elements++;
			}
			if(x+1<=xsize-1){
				if(gf.getField(x+1,y).getAboveLine() == -1){
					left = true;
					elements++;
				}
			} else {
				left = true;
				elements++;
			}
			if(y-1>=0){
				if(gf.getField(x,y-1).getRightLine() == -1){
					elements++;
				}
			} else {
				elements++;
			}

			if(elements == 2){
				if(!self){
					if(gf.getField(x,y).getRightLine() != 1){
						if(gf.getField(x,y).getRightLine() == -1)
							return -1;
						gf.setBorder(x, y, 2, 1);
						changes = true;
					}
				} else {
					if(!left){
						if(gf.getField(x+1,y).getAboveLine() != 1){
							if(gf.getField(x+1,y).getAboveLine() == -1)
								return -1;
							gf.setBorder(x+1, y, 1, 1);
							changes = true;
						}
					} else {
						if(gf.getField(x,y-1).getRightLine() != 1){
							if(gf.getField(x,y-1).getRightLine() == -1)
								return -1;
							gf.setBorder(x, y-1, 2, 1);
							changes = true;
						}
					}
				}
			}
		}

		
		
		// Top end of the left line, at the top-left corner: this cell's top, the left neighbour's
		// top and the edge above.
		if(gf.getField(x,y).getLeftLine() == 1){
			elements = 0;
			boolean self = false;
			boolean above = false;
			if(gf.getField(x,y).getAboveLine() == -1){
				self = true;
				elements++;
			}
			if(x-1>=0){
				if(gf.getField(x-1,y).getAboveLine() == -1){
					above = true;
					elements++;
				}
			} else {
				above = true;
				elements++;
			}
			if(y-1>=0){
				if(gf.getField(x,y-1).getLeftLine() == -1){
					elements++;
				}
			} else {
				elements++;
			}

			if(elements == 2){
				if(!self){
					if(gf.getField(x,y).getAboveLine() != 1){
						if(gf.getField(x,y).getAboveLine() == -1)
							return -1;
						gf.setBorder(x, y, 1, 1);
						changes = true;
					}
				} else {
					if(!above){
						if(gf.getField(x-1,y).getAboveLine() != 1){
							if(gf.getField(x-1,y).getAboveLine() == -1)
								return -1;
							gf.setBorder(x-1, y, 1, 1);
							changes = true;
						}
					} else {
						if(gf.getField(x,y-1).getLeftLine() != 1){
							if(gf.getField(x,y-1).getLeftLine() == -1)
								return -1;
							gf.setBorder(x, y-1, 4, 1);
							changes = true;
						}
					}
				}
			}
			
			// Bottom end of the left line, at the bottom-left corner: this cell's bottom, the left
			// neighbour's bottom and the edge below.
			elements = 0;
			self = false;
			above = false;
			if(gf.getField(x,y).getDownLine() == -1){
				self = true;
				elements++;
			}
			if(x-1>=0){
				if(gf.getField(x-1,y).getDownLine() == -1){
					above = true;
					elements++;
				}
			} else {
				above = true;
				elements++;
			}
			if(y+1<=ysize-1){
				if(gf.getField(x,y+1).getLeftLine() == -1){
					elements++;
				}
			} else {
				elements++;
			}

			if(elements == 2){
				if(!self){
					if(gf.getField(x,y).getDownLine() != 1){
						if(gf.getField(x,y).getDownLine() == -1)
							return -1;
						gf.setBorder(x, y, 3, 1);
						changes = true;
					}
				} else {
					if(!above){
						if(gf.getField(x-1,y).getDownLine() != 1){
							if(gf.getField(x-1,y).getDownLine() == -1)
								return -1;
							gf.setBorder(x-1, y, 3, 1);
							changes = true;
						}
					} else {
						if(gf.getField(x,y+1).getLeftLine() != 1){
							if(gf.getField(x,y+1).getLeftLine() == -1)
								return -1;
							gf.setBorder(x, y+1, 4, 1);
							changes = true;
						}
					}
				}
			}
		}
		
		
		// Right lines are handled here only in the last column, and bottom lines only on the last
		// row. Elsewhere the same edge is the left or top border of the next cell and is handled
		// there.
		if(x == xsize-1){
			if(gf.getField(x,y).getRightLine() == 1){
				elements = 0;
				boolean self = false;
				boolean above = false;
				if(gf.getField(x,y).getAboveLine() == -1){
					self = true;
					elements++;
				}
				// In this block x is the last column, so this test is never true and the missing
				// right edge always counts as crossed.
				if(x+1<=xsize-1){
					if(gf.getField(x+1,y).getAboveLine() == -1){
						above = true;
						elements++;
					}
				} else {
					above = true;
					elements++;
				}
				if(y-1>=0){
					if(gf.getField(x,y-1).getRightLine() == -1){
						elements++;
					}
				} else {
					elements++;
				}

				if(elements == 2){
					if(!self){
						if(gf.getField(x,y).getAboveLine() != 1){
							if(gf.getField(x,y).getAboveLine() == -1)
								return -1;
							gf.setBorder(x, y, 1, 1);
							changes = true;
						}
					} else {
						if(!above){
							if(gf.getField(x+1,y).getAboveLine() != 1){
								if(gf.getField(x+1,y).getAboveLine() == -1)
									return -1;
								gf.setBorder(x+1, y, 1, 1);
								changes = true;
							}
						} else {
							if(gf.getField(x,y-1).getRightLine() != 1){
								if(gf.getField(x,y-1).getRightLine() == -1)
									return -1;
								gf.setBorder(x, y-1, 2, 1);
								changes = true;
							}
						}
					}
				}
				
				elements = 0;
				self = false;
				above = false;
				if(gf.getField(x,y).getDownLine() == -1){
					self = true;
					elements++;
				}
				if(x+1<=xsize-1){
					if(gf.getField(x+1,y).getDownLine() == -1){
						above = true;
						elements++;
					}
				} else {
					above = true;
					elements++;
				}
				if(y+1<=ysize-1){
					if(gf.getField(x,y+1).getRightLine() == -1){
						elements++;
					}
				} else {
					elements++;
				}

				if(elements == 2){
					if(!self){
						if(gf.getField(x,y).getDownLine() != 1){
							if(gf.getField(x,y).getDownLine() == -1)
								return -1;
							gf.setBorder(x, y, 3, 1);
							changes = true;
						}
					} else {
						if(!above){
							if(gf.getField(x+1,y).getDownLine() != 1){
								if(gf.getField(x+1,y).getDownLine() == -1)
									return -1;
								gf.setBorder(x+1, y, 3, 1);
								changes = true;
							}
						} else {
							if(gf.getField(x,y+1).getRightLine() != 1){
								if(gf.getField(x,y+1).getRightLine() == -1)
									return -1;
								gf.setBorder(x, y+1, 2, 1);
								changes = true;
							}
						}
					}
				}
			}
		}
		
		
		// Bottom lines on the last row, where the edge below each lower corner is missing and
		// counts as crossed.
		if(y == ysize-1){
			if(gf.getField(x,y).getDownLine() == 1){
				elements = 0;
				boolean self = false;
				boolean above = false;
				if(gf.getField(x,y).getLeftLine() == -1){
					self = true;
					elements++;
				}
				if(x-1>=0){
					if(gf.getField(x-1,y).getDownLine() == -1){
						above = true;
						elements++;
					}
				} else {
					above = true;
					elements++;
				}
				// y is the last row here, so this test is never true and the edge below always
				// counts as dead.
				if(y+1<=ysize-1){
					if(gf.getField(x,y+1).getLeftLine() == -1){
						elements++;
					}
				} else {
					elements++;
				}

				if(elements == 2){
					if(!self){
						if(gf.getField(x,y).getLeftLine() != 1){
							if(gf.getField(x,y).getLeftLine() == -1)
								return -1;
							gf.setBorder(x, y, 4, 1);
							changes = true;
						}
					} else {
						if(!above){
							if(gf.getField(x-1,y).getDownLine() != 1){
								if(gf.getField(x-1,y).getDownLine() == -1)
									return -1;
								gf.setBorder(x-1, y, 3, 1);
								changes = true;
							}
						} else {
							if(gf.getField(x,y+1).getLeftLine() != 1){
								if(gf.getField(x,y+1).getLeftLine() == -1)
									return -1;
								gf.setBorder(x, y+1, 4, 1);
								changes = true;
							}
						}
					}
				}
				
				elements = 0;
				self = false;
				above = false;
				if(gf.getField(x,y).getRightLine() == -1){
					self = true;
					elements++;
				}
				if(x+1<=xsize-1){
					if(gf.getField(x+1,y).getDownLine() == -1){
						above = true;
						elements++;
					}
				} else {
					above = true;
					elements++;
				}
				if(y+1<=ysize-1){
					if(gf.getField(x,y+1).getRightLine() == -1){
						elements++;
					}
				} else {
					elements++;
				}

				if(elements == 2){
					if(!self){
						if(gf.getField(x,y).getRightLine() != 1){
							if(gf.getField(x,y).getRightLine() == -1)
								return -1;
							gf.setBorder(x, y, 2, 1);
							changes = true;
						}
					} else {
						if(!above){
							if(gf.getField(x+1,y).getDownLine() != 1){
								if(gf.getField(x+1,y).getDownLine() == -1)
									return -1;
								gf.setBorder(x+1, y, 3, 1);
								changes = true;
							}
						} else {
							if(gf.getField(x,y+1).getRightLine() != 1){
								if(gf.getField(x,y+1).getRightLine() == -1)
									return -1;
								gf.setBorder(x, y+1, 2, 1);
								changes = true;
							}
						}
					}
				}
			}
		}
		
		// No contradiction was found.
		return 1;
	}

  /**
   * Adds parity reasoning and connection tests. Each column's horizontal borders and each row's
   * vertical borders must hold an even count of lines: one remaining undecided border is set to
   * keep the count even, and an odd count with all borders decided returns -1. It then looks for
   * cell sides whose two corner points each hold exactly one line end; when checkIfConnected links
   * those ends, borders are placed tentatively, tested with SolutionTester, and crossed or reset
   * depending on the result.
   */
  public int overall() {
    // Column x has ysize + 1 horizontal borders: the top of every cell in it plus the bottom of
    // its last cell.
    x: for (int x = 0; x < xsize; x += 1) {
      int off = 0;
      int on = 0;
      for (int y = 0; y < ysize; y += 1) {
        if (gf.getField(x, y).getAboveLine() == 1) {
          on += 1;
        }
        if (gf.getField(x, y).getAboveLine() == -1) {
          off += 1;
        }
      }
      if (gf.getField(x, ysize - 1).getDownLine() == 1) {
        on += 1;
      }
      if (gf.getField(x, ysize - 1).getDownLine() == -1) {
        off += 1;
      }
      // off + on equal to ysize means exactly one border is still 0. Example: ysize 4 with on = 2
      // and off = 2 leaves one border, which is crossed to keep the count even; with on = 3 it
      // becomes a line.
      if (off + on == ysize) {
        if (on % 2 == 0) {
          for (int y = 0; y < ysize; y += 1) {
            if (gf.getField(x, y).getAboveLine() == 0) {
              gf.setBorder(x, y, 1, -1);
              changes = true;
              // Exactly one border was undecided, so after writing it the scan jumps to the next
              // column.
              continue x;
            }
            if (y == ysize - 1 && gf.getField(x, y).getDownLine() == 0) {
              gf.setBorder(x, y, 3, -1);
              changes = true;
            }
          }
        } else {
          for (int y = 0; y < ysize; y += 1) {
            if (gf.getField(x, y).getAboveLine() == 0) {
              gf.setBorder(x, y, 1, 1);
              changes = true;
              // After setting the single undecided border as a line, the scan stops.
              break;
            }
            if (y == ysize - 1 && gf.getField(x, y).getDownLine() == 0) {
              gf.setBorder(x, y, 3, 1);
              changes = true;
            }
          }
        }
      }
      else if (off + on == ysize + 1 && on % 2 != 0) {
        return -1;
      }
    }
    // The same parity rule for row y, over the left border of every cell plus the right border of
    // the last one.
    y: for (int y = 0; y < ysize; y += 1) {
      int off = 0;
      int on = 0;
      for (int x = 0; x < xsize; x += 1) {
        if (gf.getField(x, y).getLeftLine() == 1) {
          on += 1;
        }
        if (gf.getField(x, y).getLeftLine() == -1) {
          off += 1;
        }
      }
      if (gf.getField(xsize - 1, y).getRightLine() == 1) {
        on += 1;
      }
      if (gf.getField(xsize - 1, y).getRightLine() == -1) {
        off += 1;
      }
      if (off + on == xsize) {
        if (on % 2 == 0) {
          for (int x = 0; x < xsize; x += 1) {
            if (gf.getField(x, y).getLeftLine() == 0) {
              gf.setBorder(x, y, 4, -1);
              changes = true;
              continue y;
            }
            if (x == xsize - 1 && gf.getField(x, y).getRightLine() == 0) {
              gf.setBorder(x, y, 2, -1);
              changes = true;
            }
          }
        } else {
          for (int x = 0; x < xsize; x += 1) {
            if (gf.getField(x, y).getLeftLine() == 0) {
              gf.setBorder(x, y, 4, 1);
              changes = true;
              break;
            }
            if (x == xsize - 1 && gf.getField(x, y).getRightLine() == 0) {
              gf.setBorder(x, y, 2, 1);
              changes = true;
            }
          }
        }
      }
      else if (off + on == xsize + 1 && on % 2 != 0) {
        return -1;
      }
    }
    // lines meeting at each corner of a cell, and the direction (1 up, 2 right, 3 down, 4 left) of the last one found
    int topLeft = 0, bottomLeft = 0, topRight = 0, bottomRight = 0,
        topLeftDir = 0, topRightDir = 0, bottomLeftDir = 0, bottomRightDir = 0;
    // For every cell, counts the lines meeting at each of its four corners and remembers from
    // which side the last line was seen. Each line at a corner raises that corner's count and
    // records its direction, which is later translated into a (cell, side) pair for
    // checkIfConnected.
    for (int yy = 0; yy<ysize; yy++) {
      for (int xx = 0; xx<xsize; xx++) {
        topLeft = 0; bottomLeft = 0; topRight = 0; bottomRight = 0;
        topLeftDir = 0; topRightDir = 0; bottomLeftDir = 0; bottomRightDir = 0;
        int x1 = 0;
        int x2 = 0;
        int y1 = 0;
        int y2 = 0;
        int d1 = 0;
        int d2 = 0;
        // The left border touches both left corners. At the top-left it leaves downward (3), and
        // at the bottom-left it leaves upward (1).
        if (gf.getField(xx,yy).getLeftLine() == 1) {
          topLeft++;
          bottomLeft++;
          topLeftDir = 3;
          bottomLeftDir = 1;
        }
        // The top border touches both top corners, leaving rightward (2) from the top-left and
        // leftward (4) from the top-right.
        if (gf.getField(xx,yy).getAboveLine() == 1) {
          topLeft++;
          topRight++;
          topLeftDir = 2;
          topRightDir = 4;
        } 
        if (gf.getField(xx,yy).getDownLine() == 1) {
          bottomLeft++;
          bottomRight++;
          bottomLeftDir = 2;
          bottomRightDir = 4;
        } 
        if (gf.getField(xx,yy).getRightLine() == 1) {
          topRight++;
          bottomRight++;
          topRightDir = 3;
          bottomRightDir = 1;
        }
        // Lines on neighbouring cells that end at this cell's corners are counted too, with the
        // direction pointing away from the cell.
        if (xx-1 >= 0 && gf.getField(xx-1,yy).getAboveLine() == 1) {
          topLeft++;
          topLeftDir = 4;
        }
        if (xx-1 >= 0 && gf.getField(xx-1,yy).getDownLine() == 1) {
          bottomLeft++;
          bottomLeftDir = 4;
        } 
        if (xx+1 <= xsize-1 && gf.getField(xx+1,yy).getAboveLine() == 1) {
          topRight++;
          topRightDir = 2;
        }
        if (xx+1 <= xsize-1 && gf.getField(xx+1,yy).getDownLine() == 1) {
          bottomRight++;
          bottomRightDir = 2;
        }
        if (yy-1 >= 0 && gf.getField(xx,yy-1).getLeftLine() == 1) {
          topLeft++;
          topLeftDir = 1;
        }
        if (yy-1 >= 0 && gf.getField(xx,yy-1).getRightLine() == 1) {
          topRight++;
          topRightDir = 1;
        }
        if (yy+1 <= ysize-1 && gf.getField(xx,yy+1).getLeftLine() == 1) {
          bottomLeft++;
          bottomLeftDir = 3;
        }
        if (yy+1 <= ysize-1 && gf.getField(xx,yy+1).getRightLine() == 1) {
          bottomRight++;
          bottomRightDir = 3;
        } 
        // Both left corners hold exactly one line end. The recorded directions become the (cell,
        // side) pairs x1, y1, d1 and x2, y2, d2 describing the border each end lies on. Example:
        // direction 4 at the top-left means the left neighbour's top border.
        if (topLeft == 1 && bottomLeft == 1) {
          if (topLeftDir == 1) {
            x1 = xx;
            y1 = yy-1;
            d1 = 4;
          } if (topLeftDir == 2) {
            x1 = xx;
            y1 = yy;
            d1 = 1;
          } if (topLeftDir == 3) {
            x1 = xx;
            y1 = yy;
            d1 = 4;
          } if (topLeftDir == 4) {
            x1 = xx-1;
            y1 = yy;
            d1 = 1;
          } if (bottomLeftDir == 1) {
            x2 = xx;
            y2 = yy;
            d2 = 4;
          } if (bottomLeftDir == 2) {
            x2 = xx;
            y2 = yy;
            d2 = 3;
          } if (bottomLeftDir == 3) {
            x2 = xx;
            y2 = yy+1;
            d2 = 4;
          } if (bottomLeftDir == 4) {
            x2 = xx-1;
            y2 = yy;
            d2 = 3;
          }
          int connected = 0;
          // If the two ends are joined by a path, the left border is set as a line and the field
          // is passed to SolutionTester. A nonzero result crosses the border; otherwise it goes
          // back to 0. A left border that is already crossed is never touched.
          if ((connected = checkIfConnected(x1,y1,d1,x2,y2,d2,xx,yy,4)) > 0) {
            if (gf.getField(xx,yy).getLeftLine() != -1) {
              gf.setBorder(xx,yy,4,1);
            }
            if (gf.getField(xx,yy).getLeftLine() != -1 && (new SolutionTester().testSolution(gf,false,true) != 0)) {
              gf.setBorder(xx,yy,4,-1);
              changes = true;
            } else {
              if (gf.getField(xx,yy).getLeftLine() != -1) {
                gf.setBorder(xx,yy,4,0);
              }
            }
          }
        } if (topLeft == 1 && bottomRight == 1) {
          if (topLeftDir == 1) {
            x1 = xx;
            y1 = yy-1;
            d1 = 4;
          } if (topLeftDir == 2) {
            x1 = xx;
            y1 = yy;
            d1 = 1;
          } if (topLeftDir == 3) {
            x1 = xx;
            y1 = yy;
            d1 = 4;
          } if (topLeftDir == 4) {
            x1 = xx-1;
            y1 = yy;
            d1 = 1;
          } if (bottomRightDir == 1) {
            x2 = xx;
            y2 = yy;
            d2 = 2;
          } if (bottomRightDir == 2) {
            x2 = xx+1;
            y2 = yy;
            d2 = 3;
          } if (bottomRightDir == 3) {
            x2 = xx;
            y2 = yy+1;
            d2 = 2;
          } if (bottomRightDir == 4) {
            x2 = xx;
            y2 = yy;
            d2 = 3;
          }
          int connected = 0;
          if ((connected = checkIfConnected(x1,y1,d1,x2,y2,d2,xx,yy,4)) > 0) {
            if (gf.getField(xx,yy).getAboveLine() == 1) {
            } else if (gf.getField(xx,yy).getDownLine() == 1) {
            } else if (gf.getField(xx,yy).getLeftLine() == 1) {
            } else if (gf.getField(xx,yy).getRightLine() == 1) {
            } else {
              // The left and bottom pair is placed first. If the tester returns nonzero, the pair
              // is undone and the top and right pair is tried.
              if (gf.getField(xx,yy).getLeftLine() != -1) {
                gf.setBorder(xx,yy,4,1);
              }
              if (gf.getField(xx,yy).getDownLine() != -1) {
                gf.setBorder(xx,yy,3,1);
              }
              if (gf.getField(xx,yy).getLeftLine() != -1 && gf.getField(xx,yy).getDownLine() != -1 
                  && (new SolutionTester().testSolution(gf,false,true) != 0)) {
                gf.setBorder(xx,yy,4,0);
                gf.setBorder(xx,yy,3,0);
                if (gf.getField(xx,yy).getAboveLine() != -1) {
                  gf.setBorder(xx,yy,1,1);
                }
                if (gf.getField(xx,yy).getRightLine() != -1) {
                  gf.setBorder(xx,yy,2,1);
                }
                // Both pairs test nonzero: all four are reset to 0, and the parity of
                // checkIfConnected picks which pair to cross. Result 1 crosses the right and top
                // borders, and result 2 crosses the left and bottom borders.
                if (gf.getField(xx,yy).getAboveLine() != -1 && gf.getField(xx,yy).getRightLine() != -1 && 
                    (new SolutionTester().testSolution(gf,false,true) != 0)) {
                  gf.setBorder(xx,yy,1,0);
                  gf.setBorder(xx,yy,2,0);
                  changes = true;
                  if (connected == 1) {
                    if (gf.getField(xx,yy).getRightLine() == 0) {
                      gf.setBorder(xx,yy,2,-1);
                    }
                    if (gf.getField(xx,yy).getAboveLine() == 0) {
                      gf.setBorder(xx,yy,1,-1);
                    }
                  } else {
                    if (gf.getField(xx,yy).getLeftLine() == 0) {
                      gf.setBorder(xx,yy,4,-1);
                    }
                    if (gf.getField(xx,yy).getDownLine() == 0) {
                      gf.setBorder(xx,yy,3,-1);
                    }
                  }
                } else {
                  // Otherwise every tentative border is restored to 0, so these tests leave no
                  // lines behind.
                  if (gf.getField(xx,yy).getAboveLine() != -1) {
                    gf.setBorder(xx,yy,1,0);
                  }
                  if (gf.getField(xx,yy).getRightLine() != -1) {
                    gf.setBorder(xx,yy,2,0);
                  }
                }
              } else {
                if (gf.getField(xx,yy).getLeftLine() != -1) {
                  gf.setBorder(xx,yy,4,0);
                }
                if (gf.getField(xx,yy).getDownLine() != -1) {
                  gf.setBorder(xx,yy,3,0);
                }
              }
            }
          }
        }
        // Same as the left-side case, but for the top side, and checkIfConnected is given side 1.
        if (topLeft == 1 && topRight == 1) {
          // Both top corners hold one line end, and the walk counts crossings through the top
          // side.
          if (topLeftDir == 1) {
            x1 = xx;
            y1 = yy-1;
            d1 = 4;
          } if (topLeftDir == 2) {
            x1 = xx;
            y1 = yy;
            d1 = 1;
          } if (topLeftDir == 3) {
            x1 = xx;
            y1 = yy;
            d1 = 4;
          } if (topLeftDir == 4) {
            x1 = xx-1;
            y1 = yy;
            d1 = 1;
          } if (topRightDir == 1) {
            x2 = xx;
            y2 = yy-1;
            d2 = 2;
          } if (topRightDir == 2) {
            x2 = xx+1;
            y2 = yy;
            d2 = 1;
          } if (topRightDir == 3) {
            x2 = xx;
            y2 = yy;
            d2 = 2;
          } if (topRightDir == 4) {
            x2 = xx;
            y2 = yy;
            d2 = 1;
          }
          int connected = 0;
          if ((connected = checkIfConnected(x1,y1,d1,x2,y2,d2,xx,yy,1)) > 0) {
            if (gf.getField(xx,yy).getAboveLine() != -1) {
              gf.setBorder(xx,yy,1,1);
            }
            if (gf.getField(xx,yy).getAboveLine() != -1 && (new SolutionTester().testSolution(gf,false,true) != 0)) {
              gf.setBorder(xx,yy,1,-1);
              changes = true;
            } else {
              if (gf.getField(xx,yy).getAboveLine() != -1) {
                gf.setBorder(xx,yy,1,0);
              }
            }
          }
        }
        // One end sits at the bottom-left corner and one at the top-right corner, and the pairs
        // tried are left with top, then right with bottom.
        if (bottomLeft == 1 && topRight == 1) {
          if (bottomLeftDir == 1) {
            x1 = xx;
            y1 = yy;
            d1 = 4;
          } if (bottomLeftDir == 2) {
            x1 = xx;
            y1 = yy;
            d1 = 3;
          } if (bottomLeftDir == 3) {
            x1 = xx;
            y1 = yy+1;
            d1 = 4;
          } if (bottomLeftDir == 4) {
            x1 = xx-1;
            y1 = yy;
            d1 = 3;
          } if (topRightDir == 1) {
            x2 = xx;
            y2 = yy-1;
            d2 = 2;
          } if (topRightDir == 2) {
            x2 = xx+1;
            y2 = yy;
            d2 = 1;
          } if (topRightDir == 3) {
            x2 = xx;
            y2 = yy;
            d2 = 2;
          } if (topRightDir == 4) {
            x2 = xx;
            y2 = yy;
            d2 = 1;
          }
          int connected = 0;
          if ((connected = checkIfConnected(x1,y1,d1,x2,y2,d2,xx,yy,4)) > 0) {
            if (gf.getField(xx,yy).getAboveLine() == 1) {
            } else if (gf.getField(xx,yy).getDownLine() == 1) {
            } else if (gf.getField(xx,yy).getLeftLine() == 1) {
            } else if (gf.getField(xx,yy).getRightLine() == 1) {
            } else {
              if (gf.getField(xx,yy).getLeftLine() != -1) {
                gf.setBorder(xx,yy,4,1);
              }
              if (gf.getField(xx,yy).getAboveLine() != -1) {
                gf.setBorder(xx,yy,1,1);
              }
              if (gf.getField(xx,yy).getLeftLine() != -1 && gf.getField(xx,yy).getAboveLine() != -1 && (new SolutionTester().testSolution(gf,false,true) != 0)) {
                gf.setBorder(xx,yy,4,0);
                gf.setBorder(xx,yy,1,0);
                if (gf.getField(xx,yy).getRightLine() != -1) {
                  gf.setBorder(xx,yy,2,1);
                }
                if (gf.getField(xx,yy).getDownLine() != -1) {
                  gf.setBorder(xx,yy,3,1);
                }
                if (gf.getField(xx,yy).getRightLine() != -1 && gf.getField(xx,yy).getDownLine() != -1 && (new SolutionTester().testSolution(gf,false,true) != 0)) {
                  gf.setBorder(xx,yy,2,0);
                  gf.setBorder(xx,yy,3,0);
                  changes = true;
                  if (connected == 1) {
                    if (gf.getField(xx,yy).getRightLine() == 0) {
                      gf.setBorder(xx,yy,2,-1);
                    }
                    if (gf.getField(xx,yy).getDownLine() == 0) {
                      gf.setBorder(xx,yy,3,-1);
                    }
                  } else {
                    if (gf.getField(xx,yy).getLeftLine() == 0) {
                      gf.setBorder(xx,yy,4,-1);
                    }
                    if (gf.getField(xx,yy).getAboveLine() == 0) {
                      gf.setBorder(xx,yy,1,-1);
                    }
                  }
                } else {
                  if (gf.getField(xx,yy).getRightLine() != -1) {
                    gf.setBorder(xx,yy,2,0);
                  }
                  if (gf.getField(xx,yy).getDownLine() != -1) {
                    gf.setBorder(xx,yy,3,0);
                  }
                }
              } else {
                if (gf.getField(xx,yy).getLeftLine() != -1) {
                  gf.setBorder(xx,yy,4,0);
                }
                if (gf.getField(xx,yy).getAboveLine() != -1) {
                  gf.setBorder(xx,yy,1,0);
                }
              }
            }
          }
        }
      }
    }
    // Contradictions are reported only by the parity checks; the connection tests never return -1.
    return 1;
  }

	/**
	 * Purpose: Follows the lines from orig(inal) and checks if they lead to dest(ination).	<br>
	 * Parameters:	<br>
	 * origx, origy	Original cell on the field	<br>
	 * orr			Original orientation, the side (line) of the cell	<br>
	 * destx, desty	Destination cell	<br>
	 * der			Destination orientation	<br>
	 * dop1, dop2	Cell of the point whose passings are counted	<br>
	 * cca			Orientation used for counting the passings	<br>
	 * @return 		1 if a connection has been found with an even number of passings,	<br>
	 * 				2 if a connection has been found with an odd number of passings,	<br>
	 *				-1 if no connection has been found or after 75 steps.
	 */
	public int checkIfConnected(int origx, int origy, int orr, int destx, int desty, int der, int dop1, int dop2, int cca) {
		// d is the direction of travel along the chain, counter counts the counted borders passed,
		// b is the base index into the step tables, and steps caps the walk length.
		int d = 0, counter = 0, b = 0, steps = 0;

		// A start equal to the destination is treated as no connection.
		if (!(origx == destx && origy == desty && orr == der)) {
			// Starting on a top border: d = 1 when the line continues from its left end, and d = 2
			// when it continues from its right end. If both ends continue, the second test wins
			// and d is 2.
			if (orr == 1) {
				if (gf.getField(origx, origy).getLeftLine() == 1 || (origx-1 >= 0 && gf.getField(origx-1, origy).getAboveLine() == 1) || (origy-1 >= 0 && gf.getField(origx, origy-1).getLeftLine() == 1))
					d = 1;
				if (gf.getField(origx, origy).getRightLine() == 1 || (origx+1 <= xsize-1 && gf.getField(origx+1, origy).getAboveLine() == 1) || (origy-1 >= 0 && gf.getField(origx, origy-1).getRightLine() == 1))
					d = 2;
			}
			// Starting on a bottom border, the left and right ends are tested the same way.
			if (orr == 3) {
				if (gf.getField(origx, origy).getLeftLine() == 1 || (origx-1 >= 0 && gf.getField(origx-1, origy).getDownLine() == 1) || (origy+1 <= ysize-1 && gf.getField(origx, origy+1).getLeftLine() == 1))
					d = 1;
				if (gf.getField(origx, origy).getRightLine() == 1 || (origx+1 <= xsize-1 && gf.getField(origx+1, origy).getDownLine() == 1) || (origy+1 <= ysize-1 && gf.getField(origx, origy+1).getRightLine() == 1))
					d = 2;
			}
			// Starting on a left border: d = 2 when it continues at the top end, and d = 1 when it
			// continues at the bottom end.
			if (orr == 4) {
				if (gf.getField(origx, origy).getAboveLine() == 1 || (origx-1 >= 0 && gf.getField(origx-1, origy).getAboveLine() == 1) || (origy-1 >= 0 && gf.getField(origx, origy-1).getLeftLine() == 1))
					d = 2;
				if (gf.getField(origx, origy).getDownLine() == 1 || (origx-1 >= 0 && gf.getField(origx-1, origy).getDownLine() == 1) || (origy+1 <= ysize-1 && gf.getField(origx, origy+1).getLeftLine() == 1))
					d = 1;
			}
			// Starting on a right border: the same top and bottom tests apply.
			if (orr == 2) {
				if (gf.getField(origx, origy).getAboveLine() == 1 || (origx+1 <= xsize-1 && gf.getField(origx+1, origy).getAboveLine() == 1) || (origy-1 >= 0 && gf.getField(origx, origy-1).getRightLine() == 1))
					d = 2;
				if (gf.getField(origx, origy).getDownLine() == 1 || (origx+1 <= xsize-1 && gf.getField(origx+1, origy).getDownLine() == 1) || (origy+1 <= ysize-1 && gf.getField(origx, origy+1).getRightLine() == 1))
					d = 1;
			}

			if (d != 0) { // there is at least one connecting line
				// Walks border by border until the current position equals the destination or no
				// step is possible.
				while (!(origx == destx && origy == desty && orr == der)) {
					if (d == 1) { // first direction: rows 0..11 of the tables
						if (orr == 1)
							b = 0;
						else if (orr == 2)
							b = 3;
						else if (orr == 3)
							b = 6;
						else // orr == 4
							b = 9;
					} else { // second direction: rows 12..23 of the tables	// :d == 2
						if (orr == 1)
							b = 12;
						else if (orr == 2)
							b = 15;
						else if (orr == 3)
							b = 18;
						else // orr == 4
							b = 21;
					}

					// The three candidates for the current side and direction are tried in order.
					// Bounds are checked before getField, and the first candidate whose border is
					// a line becomes the new position, side and direction.
					if (origx+xn[b] >= 0 && origy+yn[b] >= 0 && origx+xn[b] <= xsize-1 && origy+yn[b] <= ysize-1 && gf.getField(origx+xn[b], origy+yn[b]).getLine(posn[b]) == 1) {
						origx += xn[b];
						origy += yn[b];
						orr = posn[b];
						d = dirn[b];
					} else {
						if (origx+xn[b+1] >= 0 && origy+yn[b+1] >= 0 && origx+xn[b+1] <= xsize-1 && origy+yn[b+1] <= ysize-1 && gf.getField(origx+xn[b+1], origy+yn[b+1]).getLine(posn[b+1]) == 1) {
							origx += xn[b+1];
							origy += yn[b+1];
							orr = posn[b+1];
							d = dirn[b+1];
						} else {
							if (origx+xn[b+2] >= 0 && origy+yn[b+2] >= 0 && origx+xn[b+2] <= xsize-1 && origy+yn[b+2] <= ysize-1 && gf.getField(origx+xn[b+2], origy+yn[b+2]).getLine(posn[b+2]) == 1) {
								origx += xn[b+2];
								origy += yn[b+2];
								orr = posn[b+2];
								d = dirn[b+2];
							} else
								break;
						}
					}

					// For counting sides 2 or 4, every vertical border reached on row dop2 at or
					// left of column dop1 is counted. For sides 1 or 3, every horizontal border in
					// column dop1 at or above row dop2 is counted. Example: reaching (0,3) side 4
					// and (1,3) side 2 with dop (2,3) gives a count of 2, which is even.
					if ((cca == 2 || cca == 4) && origx <= dop1 && origy == dop2 && (orr == 2 || orr == 4))
						counter++;
					if ((cca == 1 || cca == 3) && origx == dop1 && origy <= dop2 && (orr == 1 || orr == 3))
						counter++;

					// Ends the search after 75 steps, so a closed chain that never reaches the
					// destination cannot loop forever.
					if (++steps >= 75)
						return -1;
				}

				if (orr == 1 || orr == 3) {
					// The end also matches when it stops on the same edge described from the
					// neighbouring cell. Example: destination (2,3) side 1 is the same edge as
					// (2,2) side 3, which passes the test origy == desty - 1 and orr == der + 2.
					if ((origx == destx && origy == desty && orr == der) || (origx == destx && origy == desty+1 && orr == der-2) || (origx == destx && origy == desty-1 && orr == der+2)) {
						if (counter%2 == 0)
							return 1;
						else
							return 2;
					}
				} else {
					// For vertical edges, the left border of (x+1, y) is the right border of (x,
					// y), so der + 2 and der - 2 are accepted with the column shifted by one.
					if ((origx == destx && origy == desty && orr == der) || (origx == destx+1 && origy == desty && orr == der+2) || (origx == destx-1 && origy == desty && orr == der-2)) {
						if (counter%2 == 0)
							return 1;
						else
							return 2;
					}
				}
			}
		}
		// Reached when the start equals the destination, no continuing line exists, or the walk
		// stopped before the destination.
		return -1;
	}
}
