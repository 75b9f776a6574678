package solver;

import gamefield.Gamefield;

public class PreWork {
	private int xsize, ysize;
	Gamefield gf;

	/**
	 * Move tables, read in groups of three from offset b. For each candidate, xn/yn give the cell
	 * offset, posn gives the side of that cell that must carry a line, and dirn gives the
	 * direction to continue in. Candidates are tried in table order, so reordering within a group
	 * changes which path is followed.
	 */
	private static final int[] xn = {0, -1, 0, 0, 0, 1, 0, -1, 0, -1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 1, 0, -1, 0, 0};
	private static final int[] yn = {-1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 1, 0, -1, 0, 0, 0,-1, 0, 0, 0, 1, 0, -1, 0};
	private static final int[] posn = {4, 1, 4, 3, 2, 3, 4, 3, 4, 3, 4, 3, 2, 1, 2, 1, 2, 1, 2, 3, 2, 1, 4, 1};
	private static final int[] dirn = {2, 1, 1, 1, 1, 2, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1, 2, 2, 2, 2, 1, 1, 2, 2};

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
		int d = 0, counter = 0, b = 0, steps = 0;

		// A start equal to the destination is not reported as connected; it falls through to -1.
		if (!(origx == destx && origy == desty && orr == der)) {
			if (orr == 1) {
				// If lines lead both ways, the later test wins, so d ends as 2 here and for orr 3.
				if (gf.getField(origx, origy).getLeftLine() == 1 || (origx-1 >= 0 && gf.getField(origx-1, origy).getAboveLine() == 1) || (origy-1 >= 0 && gf.getField(origx, origy-1).getLeftLine() == 1))
					d = 1;
				if (gf.getField(origx, origy).getRightLine() == 1 || (origx+1 <= xsize-1 && gf.getField(origx+1, origy).getAboveLine() == 1) || (origy-1 >= 0 && gf.getField(origx, origy-1).getRightLine() == 1))
					d = 2;
			}
			if (orr == 3) {
				if (gf.getField(origx, origy).getLeftLine() == 1 || (origx-1 >= 0 && gf.getField(origx-1, origy).getDownLine() == 1) || (origy+1 <= ysize-1 && gf.getField(origx, origy+1).getLeftLine() == 1))
					d = 1;
				if (gf.getField(origx, origy).getRightLine() == 1 || (origx+1 <= xsize-1 && gf.getField(origx+1, origy).getDownLine() == 1) || (origy+1 <= ysize-1 && gf.getField(origx, origy+1).getRightLine() == 1))
					d = 2;
			}
			if (orr == 4) {
				// Here the order is reversed: if both tests hold, d ends as 1, also for orr 2.
				if (gf.getField(origx, origy).getAboveLine() == 1 || (origx-1 >= 0 && gf.getField(origx-1, origy).getAboveLine() == 1) || (origy-1 >= 0 && gf.getField(origx, origy-1).getLeftLine() == 1))
					d = 2;
				if (gf.getField(origx, origy).getDownLine() == 1 || (origx-1 >= 0 && gf.getField(origx-1, origy).getDownLine() == 1) || (origy+1 <= ysize-1 && gf.getField(origx, origy+1).getLeftLine() == 1))
					d = 1;
			}
			if (orr == 2) {
				if (gf.getField(origx, origy).getAboveLine() == 1 || (origx+1 <= xsize-1 && gf.getField(origx+1, origy).getAboveLine() == 1) || (origy-1 >= 0 && gf.getField(origx, origy-1).getRightLine() == 1))
					d = 2;
				if (gf.getField(origx, origy).getDownLine() == 1 || (origx+1 <= xsize-1 && gf.getField(origx+1, origy).getDownLine() == 1) || (origy+1 <= ysize-1 && gf.getField(origx, origy+1).getRightLine() == 1))
					d = 1;
			}

			// With d still 0, no line touches the starting side and -1 is returned.
			if (d != 0) { // there is at least one connecting line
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

					// The bounds are checked before getField, so cells at the edge never index
					// outside the field.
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

					// Only positions reached by a move are counted, never the start. The parity of
					// counter picks the result 1 or 2.
					if ((cca == 2 || cca == 4) && origx <= dop1 && origy == dop2 && (orr == 2 || orr == 4))
						counter++;
					if ((cca == 1 || cca == 3) && origx == dop1 && origy <= dop2 && (orr == 1 || orr == 3))
						counter++;

					// This cap also stops a closed loop of lines from running forever.
					if (++steps >= 75)
						return -1;
				}

				// This is also reached after a break. The destination side is accepted as seen
				// from the neighbouring cell, where the orientation differs by 2.
				if (orr == 1 || orr == 3) {
					if ((origx == destx && origy == desty && orr == der) || (origx == destx && origy == desty+1 && orr == der-2) || (origx == destx && origy == desty-1 && orr == der+2)) {
						if (counter%2 == 0)
							return 1;
						else
							return 2;
					}
				} else {
					if ((origx == destx && origy == desty && orr == der) || (origx == destx+1 && origy == desty && orr == der+2) || (origx == destx-1 && origy == desty && orr == der-2)) {
						if (counter%2 == 0)
							return 1;
						else
							return 2;
					}
				}
			}
		}
		return -1;
	}

}
