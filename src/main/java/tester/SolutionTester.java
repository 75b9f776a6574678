/*
 * Scores a loop drawn along cell borders on a grid of clue cells, returning 0 when every check
 * passes and a positive error count otherwise (-1 for a null field). testSolution visits each cell
 * once. It compares the cell's set borders with its clue and passes each set border segment to
 * testAdjacentHorizontal or testAdjacentVertical, which count how many other set borders meet each
 * of its two ends. Only when the clue and junction errors sum to zero does it call testNumOfWays
 * on a deep clone. That method traces one path from the first set border using the step tables and
 * reports 1 if any set border was left unvisited. The check marks set while tracing go onto the
 * clone.
 */
package tester;

import gamefield.Gamefield;

public class SolutionTester
{	
	//step tables for following a loop: offset to the next field, edge position there and new direction
	private final static int[] xn = {0, -1, 0, 0,  0,  1, 0,  -1, 0, -1, 0, 0,  0,  1, 0, 0,  0,  1, 0,  1, 0, -1, 0,  0};
	private final static int[] yn = {-1, 0, 0, 0,  1,  0, 0,  0, 1,  0, 1, 0, -1,  0, 0, 0, -1,  0, 0,  0, 1, 0, -1,  0};
	private final static int[] posn = {4, 1, 4, 3,  2,  3, 4,  3, 4, 3, 4, 3,  2,  1, 2, 1,  2,  1, 2,  3, 2, 1, 4,   1};
	private final static int[] dirn = {2, 1, 1, 1,  1,  2, 2,  1, 1, 1, 1, 2,  2,  2, 1, 1,  2,  2, 2,  2, 1, 1, 2,   2};
	
	/**
	 * Returns the sum of clue errors, halved junction errors and, only if those are zero, a loop
	 * error of 0 or 1. doublePenalties doubles each clue mismatch. satisfiability makes the method
	 * return 1 as soon as any junction error is found.
	 */
	public int testSolution(Gamefield field, boolean doublePenalties, boolean satisfiability)
	{
		if(field == null)
			return -1;
		
		int xsize = field.getXsize();
		int ysize = field.getYsize();
		
		// lines holds the set borders of the current cell only, errorFalseJJ gathers junction
		// errors from every tested segment, and errorPenalizer gathers clue mismatches.
		int lines = 0;
		int errorFalseJJ = 0;
		int errorPenalizer = 0;
		
		for(int y = 0; y < ysize; y++)
		{
			for(int x = 0; x < xsize; x++)
			{
				// A value of -1 means the cell has no clue and is skipped by the comparison below.
				int requiredLines = field.getValue(x, y);
									
				if(field.getField(x, y).getAboveLine() == 1)
				{
					errorFalseJJ += testAdjacentHorizontal(x, y, 1, xsize, ysize, field);
					lines++;
				}
				
				if(field.getField(x, y).getRightLine() == 1)
				{
					// Right borders are end-tested only in the last column, and down borders only
					// in the last row. The other right and down borders are tested as the left or
					// above border of the next cell, so each segment is tested once. All four
					// sides still count toward lines.
					if(x == xsize - 1)
						errorFalseJJ += testAdjacentVertical(x, y, 2, xsize, ysize, field);
					lines++;
				}
					
				if(field.getField(x, y).getDownLine() == 1)
				{	
					if(y == ysize - 1)
						errorFalseJJ += testAdjacentHorizontal(x, y, 3, xsize, ysize, field);
					lines++;
				}
					
				if(field.getField(x, y).getLeftLine() == 1)
				{			
					errorFalseJJ += testAdjacentVertical(x, y, 4, xsize, ysize, field);
					lines++;
				}
				
				//test if requirements fulfilled
				if(requiredLines != -1)
				{
					// A mismatch adds the absolute difference, or twice it with doublePenalties. A
					// clue of 3 with 1 set border adds 2, or 4.
					if(lines != requiredLines)
					{
						if(doublePenalties)
						{
							int tmp = 0;
						
							if(requiredLines > lines)
								tmp = requiredLines - lines;
							else
								tmp = lines - requiredLines;
						
							errorPenalizer = errorPenalizer + (tmp*2);
						}
						else
						{
							int tmp = 0;
						
							if(requiredLines > lines)
								tmp = requiredLines - lines;
							else
								tmp = lines - requiredLines;
						
							errorPenalizer = errorPenalizer + tmp;
						}
					}
				}
				
				// With satisfiability the scan stops at the first cell after which any junction
				// error exists and returns 1, skipping the clue total and the loop trace.
				if(satisfiability)
				{
					if(errorFalseJJ > 0)
						return 1;
				}
					
				// Without this reset the next cell's count would include this cell's borders and
				// its clue comparison would be off.
				lines = 0;
			}
		}
		
		int errorTestLoop = 0;
					
		// Junction errors are halved by integer division, so 3 becomes 1 and a single error
		// becomes 0. Clue errors are added in full.
		errorPenalizer = (errorFalseJJ/2) + errorPenalizer;
		
		//test loop and number of loops by looking on which lengths a loop could be
		if(errorPenalizer == 0)
		{
			// The trace marks borders as checked, so it runs on a deep clone whose marks are reset
			// first, leaving the caller's field without those marks.
			Gamefield tester = field.deepClone();
			tester.resetCheck();
			
			errorTestLoop = testNumOfWays(tester, xsize, ysize);
		}
		
		return errorPenalizer+errorTestLoop;	
	}
	
	/**
	 * Returns 1 when some set border is not on the path traced from the first set border found,
	 * and 0 otherwise, including when no border is set at all. It changes the check marks of the
	 * field it receives.
	 */
	private int testNumOfWays(Gamefield field, int xsize, int ysize)
	{
		int x = 0;
		int y = 0;
		int pos = 0;
		// lastDir selects which end of the current border the walk continues from. Starting at 1
		// with pos 1 makes the first step look around the top-left corner of the starting above
		// border.
		int lastDir = 1;
		int edgeFound = 0;
		
		// Row-major search for the first cell with a set border, preferring above, right, down,
		// then left within a cell. edgeFound stops the outer loop after the inner break.
		for(int iy = 0; iy < ysize; iy++)
		{
			if(edgeFound == 1)
				break;
			
			for(int ix = 0; ix < xsize; ix++)
			{
				if(field.getField(ix,iy).getAboveLine()==1)
				{
					x = ix;
					y = iy;
					pos = 1;
					edgeFound=1;
					break;
				}
				else if(field.getField(ix,iy).getRightLine()==1)
				{
					x = ix;
					y = iy;
					pos = 2;
					edgeFound=1;
					break;
				}
				else if(field.getField(ix,iy).getDownLine()==1)
				{
					x = ix;
					y = iy;
					pos = 3;
					edgeFound=1;
					break;
				}
				else if(field.getField(ix,iy).getLeftLine()==1)
				{
					x = ix;
					y = iy;
					pos = 4;
					edgeFound=1;
					break;
				}
			}
		}
		
		if(edgeFound==1)
		{
			// Each pass marks the current border and moves to the first set neighbouring border
			// listed for it. The walk ends on reaching a border already marked. This includes
			// staying put when none of the three candidates is set.
			while(!field.isChecked(x,y,pos))
			{
				field.setBorderAndCheck(x, y, pos, 1, true);
				
				int base = 0;
				
				// base picks the block of three candidates for the current direction and border
				// position.
				if(lastDir == 1)
				{
					if(pos == 1)
						base = 0;
					else if(pos == 2)
						base = 3;
					else if(pos == 3)
						base = 6;
					else
						base = 9;
				}
				else
				{
					if(pos == 1)
						base = 12;
					else if(pos == 2)
						base = 15;
					else if(pos == 3)
						base = 18;
					else
						base = 21;
				}
				
				// A candidate is taken only if its cell lies inside the grid and that border is
				// set. Candidates are tried in table order, so where two continue from the same
				// corner the earlier listed one is followed.
				if((x+xn[base] >= 0) && (y+yn[base] >= 0) && (x+xn[base] <= xsize-1) && (y+yn[base] <= ysize-1) && (field.getField(x+xn[base], y+yn[base]).getLine(posn[base]) == 1))
				{
					x = x+xn[base];
					y = y+yn[base];
					pos = posn[base];
					lastDir = dirn[base];
				}
				else if((x+xn[base+1] >= 0) && (y+yn[base+1] >= 0) && (x+xn[base+1] <= xsize-1) && (y+yn[base+1] <= ysize-1) && (field.getField(x+xn[base+1], y+yn[base+1]).getLine(posn[base+1]) == 1))
				{
					x = x+xn[base+1];
					y = y+yn[base+1];
					pos = posn[base+1];
					lastDir = dirn[base+1];
				}
				else if((x+xn[base+2] >= 0) && (y+yn[base+2] >= 0) && (x+xn[base+2] <= xsize-1) && (y+yn[base+2] <= ysize-1) && (field.getField(x+xn[base+2], y+yn[base+2]).getLine(posn[base+2]) == 1))
				{
					x = x+xn[base+2];
					y = y+yn[base+2];
					pos = posn[base+2];
					lastDir = dirn[base+2];
				}
			}
			
			// Any set border the walk did not mark lies on another loop or a separate piece, which
			// gives a loop error of 1.
			for(int iy = 0; iy < ysize; iy++)
			{
				for(int ix = 0; ix < xsize; ix++)
				{					
					if(field.getField(ix, iy).getAboveLine() == 1 && !field.isChecked(ix, iy, 1))
						return 1;
					
					if(field.getField(ix, iy).getRightLine() == 1 && !field.isChecked(ix, iy, 2))
						return 1;
						
					if(field.getField(ix, iy).getDownLine() == 1 && !field.isChecked(ix, iy, 3))
						return 1;
						
					if(field.getField(ix, iy).getLeftLine() == 1 && !field.isChecked(ix, iy, 4))
						return 1;
				}
			}
			
			return 0;
		}
		else
			return 0;
	}

	/**
	 * Tests both ends of the above (pos 1) or, for any other pos, the down border of cell (x,y).
	 * At each end it counts the other set borders meeting there and adds one error unless that
	 * count is exactly 1, so it returns 0, 1 or 2.
	 */
	private int testAdjacentHorizontal(int x, int y, int pos, int xsize, int ysize, Gamefield field)
	{
		int adjcount = 0;
		int errorFalseJJinner = 0;
		
		//check line connections on left side of field
		if(x == 0)
		{
			// With x == 0 the left end lies on the grid's left edge, so only left borders of the
			// cells at that corner can continue the line. At y == 0 with pos 1 the end is the grid
			// corner and the left border of (0,0) is its sole continuation.
			if(y == 0)
			{
				if(pos == 1)
				{
					if(field.getField(x, y).getLeftLine() != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getLeftLine() == 1)
						adjcount++;
						
					if(field.getField(x, y+1).getLeftLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
			}
			else if(y == ysize-1)
			{
				if(pos == 1)
				{
					if(field.getField(x, y).getLeftLine() == 1)
						adjcount++;
						
					if(field.getField(x, y-1).getLeftLine() == 1)
						adjcount++;
					
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getLeftLine() != 1)
						errorFalseJJinner++;
				}
			}
			else
			{
				if(pos == 1)
				{
					if(field.getField(x, y).getLeftLine() == 1)
						adjcount++;
						
					if(field.getField(x, y-1).getLeftLine() == 1)
						adjcount++;
					
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getLeftLine() == 1)
						adjcount++;
					
					if(field.getField(x, y+1).getLeftLine() == 1)
						adjcount++;
					
					if(adjcount != 1)
						errorFalseJJinner++;
				}
			}
		}
		else
		{
			// Away from the left edge the end also meets the same-side border of cell x-1. For pos
			// 1 in an inner row the candidates are left of (x,y), above of (x-1,y) and left of
			// (x,y-1); two of them set gives adjcount 2 and one error.
			if(y == 0)
			{
				if(pos == 1)
				{
					if(field.getField(x, y).getLeftLine() == 1)
						adjcount++;
						
					if(field.getField(x - 1, y).getAboveLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getLeftLine() == 1)
						adjcount++;
						
					if(field.getField(x - 1, y).getDownLine() == 1)
						adjcount++;
					
					if(field.getField(x, y+1).getLeftLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;	
				}
			}
			else if(y == ysize - 1)
			{
				if(pos == 1)
				{
					if(field.getField(x, y).getLeftLine() == 1)
						adjcount++;
						
					if(field.getField(x - 1, y).getAboveLine() == 1)
						adjcount++;
					
					if(field.getField(x, y-1).getLeftLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getLeftLine() == 1)
						adjcount++;
						
					if(field.getField(x - 1, y).getDownLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
			}
			else
			{
				if(pos == 1)
				{
					if(field.getField(x, y).getLeftLine() == 1)
						adjcount++;
						
					if(field.getField(x - 1, y).getAboveLine() == 1)
						adjcount++;
						
					if(field.getField(x, y - 1).getLeftLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getLeftLine() == 1)
						adjcount++;
						
					if(field.getField(x - 1, y).getDownLine() == 1)
						adjcount++;
						
					if(field.getField(x, y + 1).getLeftLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
			}
		}
		
		// Resetting here keeps the left end's count out of the right end's test.
		adjcount = 0;
		
		//check line connections on right side of field
		if(x == xsize - 1)
		{
			// The right end mirrors the left. It uses right borders of (x,y) and of the cell above
			// or below, plus the same-side border of cell x+1 when not in the last column.
			if(y == 0)
			{
				if(pos == 1)
				{
					if(field.getField(x, y).getRightLine() != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getRightLine() == 1)
						adjcount++;
						
					if(field.getField(x, y + 1).getRightLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
			}
			else if(y == ysize - 1)
			{
				if(pos == 1)
				{
					if(field.getField(x, y).getRightLine() == 1)
						adjcount++;
					
					if(field.getField(x, y - 1).getRightLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getRightLine() != 1)
						errorFalseJJinner++;
				}
			}
			else
			{
				if(pos == 1)
				{
					if(field.getField(x, y).getRightLine() == 1)
						adjcount++;
						
					if(field.getField(x, y - 1).getRightLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getRightLine() == 1)
						adjcount++;
						
					if(field.getField(x, y + 1).getRightLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
			}
		}
		else
		{
			if(y == 0)
			{
				if(pos == 1)
				{
					if(field.getField(x, y).getRightLine() == 1)
						adjcount++;
						
					if(field.getField(x + 1, y).getAboveLine() == 1)
						adjcount++;
					
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getRightLine() == 1)
						adjcount++;
						
					if(field.getField(x, y + 1).getRightLine() == 1)
						adjcount++;
						
					if(field.getField(x + 1, y).getDownLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
			}
			else if(y == ysize - 1)
			{
				if(pos == 1)
				{
					if(field.getField(x, y).getRightLine() == 1)
						adjcount++;
						
					if(field.getField(x, y - 1).getRightLine() == 1)
						adjcount++;
						
					if(field.getField(x + 1, y).getAboveLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getRightLine() == 1)
						adjcount++;
						
					if(field.getField(x + 1, y).getDownLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
			}
			else
			{
				if(pos == 1)
				{
					if(field.getField(x, y).getRightLine() == 1)
						adjcount++;
						
					if(field.getField(x, y - 1).getRightLine() == 1)
						adjcount++;
						
					if(field.getField(x + 1, y).getAboveLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getRightLine() == 1)
						adjcount++;
						
					if(field.getField(x, y + 1).getRightLine() == 1)
						adjcount++;
						
					if(field.getField(x + 1, y).getDownLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
			}
		}
		
		return errorFalseJJinner;
	}
	
	/**
	 * Vertical counterpart for the right (pos 2) or, for any other pos, the left border of (x,y).
	 * The top end is tested against the above borders beside it and the border continuing up in
	 * row y-1. The bottom end is tested against the down borders beside it and the border
	 * continuing into row y+1. Each end adds one error unless exactly one candidate is set.
	 */
	private int testAdjacentVertical(int x, int y, int pos, int xsize, int ysize, Gamefield field)
	{
		int adjcount = 0;
		int errorFalseJJinner = 0;
		//check line connections on top of field
		if(y == 0)
		{
			// In the top row nothing continues upward. For the left border at x == 0, only the
			// above border of (0,0) counts. For pos 2 in the last column, only the above border of
			// (x,y) counts.
			if(x == 0)
			{
				if(pos == 2)
				{
					if(field.getField(x, y).getAboveLine() == 1)
						adjcount++;
						
					if(field.getField(x + 1, y).getAboveLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getAboveLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
			}
			else if(x == xsize-1)
			{
				if(pos == 2)
				{
					if(field.getField(x, y).getAboveLine() == 1)
						adjcount++;
					
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getAboveLine() == 1)
						adjcount++;
					
					if(field.getField(x - 1, y).getAboveLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
			}
			else
			{
				if(pos == 2)
				{
					if(field.getField(x, y).getAboveLine() == 1)
						adjcount++;
						
					if(field.getField(x+1, y).getAboveLine() == 1)
						adjcount++;
					
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getAboveLine() == 1)
						adjcount++;
						
					if(field.getField(x - 1, y).getAboveLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
			}
		}
		else
		{
			// Example for pos 2 in inner cells: if only the right border of (x,y-1) is set, the
			// line runs straight on, adjcount is 1 and no error is added.
			if(x == 0)
			{
				if(pos == 2)
				{
					if(field.getField(x, y).getAboveLine() == 1)
						adjcount++;
						
					if(field.getField(x + 1, y).getAboveLine() == 1)
						adjcount++;
					
					if(field.getField(x, y - 1).getRightLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getAboveLine() == 1)
						adjcount++;
					
					if(field.getField(x, y - 1).getLeftLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
			}
			else if(x == xsize - 1)
			{
				if(pos == 2)
				{
					if(field.getField(x, y).getAboveLine() == 1)
						adjcount++;
						
					if(field.getField(x, y - 1).getRightLine() == 1)
						adjcount++;
					
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getAboveLine() == 1)
						adjcount++;
						
					if(field.getField(x - 1, y).getAboveLine() == 1)
						adjcount++;
					
					if(field.getField(x, y - 1).getLeftLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
			}
			else
			{
				if(pos == 2)
				{
					if(field.getField(x, y).getAboveLine() == 1)
						adjcount++;
						
					if(field.getField(x + 1, y).getAboveLine() == 1)
						adjcount++;
					
					if(field.getField(x, y - 1).getRightLine() == 1)
						adjcount++;
					
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getAboveLine() == 1)
						adjcount++;
						
					if(field.getField(x - 1, y).getAboveLine() == 1)
						adjcount++;
						
					if(field.getField(x, y - 1).getLeftLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
			}
		}
		
		// Resetting here keeps the top end's count out of the bottom end's test.
		adjcount = 0;
		
		//check line connections on down side of field
		if(y == ysize - 1)
		{
			// In the bottom row the lower end lies on the grid's bottom edge, so only down borders
			// can continue it, with the same corner cases as the top row.
			if(x == 0)
			{
				if(pos == 2)
				{
					if(field.getField(x, y).getDownLine() == 1)
						adjcount++;
						
					if(field.getField(x + 1, y).getDownLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getDownLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
			}
			else if(x == xsize - 1)
			{
				if(pos == 2)
				{
					if(field.getField(x, y).getDownLine() == 1)
						adjcount++;
					
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getDownLine() == 1)
						adjcount++;
					
					if(field.getField(x - 1, y).getDownLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
			}
			else
			{
				if(pos == 2)
				{
					if(field.getField(x, y).getDownLine() == 1)
						adjcount++;
						
					if(field.getField(x + 1, y).getDownLine() == 1)
						adjcount++;
					
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getDownLine() == 1)
						adjcount++;
						
					if(field.getField(x - 1, y).getDownLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
			}
		}
		else
		{
			if(x == 0)
			{
				if(pos == 2)
				{
					if(field.getField(x, y).getDownLine() == 1)
						adjcount++;
						
					if(field.getField(x + 1, y).getDownLine() == 1)
						adjcount++;
					
					if(field.getField(x, y + 1).getRightLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getDownLine() == 1)
						adjcount++;
					
					if(field.getField(x, y + 1).getLeftLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
			}
			else if(x == xsize - 1)
			{
				if(pos == 2)
				{
					if(field.getField(x, y).getDownLine() == 1)
						adjcount++;
						
					if(field.getField(x, y + 1).getRightLine() == 1)
						adjcount++;
					
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getDownLine() == 1)
						adjcount++;
					
					if(field.getField(x - 1, y).getDownLine() == 1)
						adjcount++;
					
					if(field.getField(x, y + 1).getLeftLine() == 1)
						adjcount++;
					
					
					if(adjcount != 1)
						errorFalseJJinner++;
				}
			}
			else
			{
				if(pos == 2)
				{
					if(field.getField(x, y).getDownLine() == 1)
						adjcount++;
						
					if(field.getField(x + 1, y).getDownLine() == 1)
						adjcount++;
					
					if(field.getField(x, y + 1).getRightLine() == 1)
						adjcount++;
					
					if(adjcount != 1)
						errorFalseJJinner++;
				}
				else
				{
					if(field.getField(x, y).getDownLine() == 1)
						adjcount++;
						
					if(field.getField(x - 1, y).getDownLine() == 1)
						adjcount++;
						
					if(field.getField(x, y + 1).getLeftLine() == 1)
						adjcount++;
						
					if(adjcount != 1)
						errorFalseJJinner++;
				}
			}
		}
		
		return errorFalseJJinner;
	}
}
