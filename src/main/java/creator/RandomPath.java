package creator;

import gamefield.Gamefield;

/**
 * The Class RandomPath is resposible for creating a random path.
 */
public class RandomPath {
	/** The width of the gamefield. */
	private int xsize;
	/** The height of the gamefield. */
	private int ysize;
	/** The gamefield. */
	private Gamefield gf;
	/**
	 * The changes flag is raised, if a change itself occurred within the
	 * gamefield.
	 */
	private boolean changes;

	/**
	 * The Constructor.
	 * 
	 * @param xsize
	 *            the width of the gamefield
	 * @param ysize
	 *            the height of the gamefield
	 */
	public RandomPath(int xsize, int ysize) {
		this.xsize = xsize;
		this.ysize = ysize;
	}

	/**
	 * Creates the random puzzle.
	 * 
	 * @return the gamefield
	 */
	public Gamefield createRandomPuzzle() {
		// Initiates the gamefield:
		gf = new Gamefield(xsize, ysize);

		// Defines some needed objects:
		MyRandom rnd = new MyRandom();
		// The start lies one field off every edge, so both sizes must be at least 3; with xsize 3,
		// startX is always 1.
		int startX = rnd.nextInt(1, xsize - 2);
		int startY = rnd.nextInt(1, ysize - 2);

		// Sets every border of every field to unknown
		// (directions: 1 = above, 2 = right, 3 = down, 4 = left):
		for (int y = 0; y < ysize; y++) {
			// -1 marks an unset border; the start field below gets all four, a closed loop around
			// one field.
			for (int x = 0; x < xsize; x++) {
				for (int dir = 1; dir <= 4; dir++) {
					gf.setBorder(x, y, dir, -1);
				}
			}
		}

		// Sets the start field which is completly in the gamefield:
		for (int dir = 1; dir <= 4; dir++)
			gf.setBorder(startX, startY, dir, 1);
		changes = false;

		// Creates the random puzzle by applying the patterns:
		int i = 0, counter = 0, pattern = 0;
		int x = 0;
		int y = 0;

		// i counts only applied patterns and stops at 4 per field; counter caps the attempts at
		// 1000 per field. A 5 x 5 field stops after 100 changes or 25000 attempts.
		while (i < xsize * ysize * 4) {
			// For the first 2 changes per field all twelve patterns are drawn; afterwards only 0
			// to 7, so patterns 8 to 11 no longer shrink bulges.
			changes = false;
			// Calculates a random pattern number to apply it to the field:
			if (i < xsize * ysize * 2)
				pattern = rnd.nextInt(0, 11);
			else
				pattern = rnd.nextInt(0, 7);

			// If the counter is too big, the loop gets exited:
			if (counter == xsize * ysize * 1000)
				break;

			// Applies the eight patterns:
			if (pattern == 0)
				applyPattern0(x, y);
			if (pattern == 1)
				applyPattern1(x, y);
			if (pattern == 2)
				applyPattern2(x, y);
			if (pattern == 3)
				applyPattern3(x, y);
			if (pattern == 4)
				applyPattern4(x, y);
			if (pattern == 5)
				applyPattern5(x, y);
			if (pattern == 6)
				applyPattern6(x, y);
			if (pattern == 7)
				applyPattern7(x, y);
			// Applies the four pseudo patterns:
			if (pattern == 8)
				applyPattern8(x, y);
			if (pattern == 9)
				applyPattern9(x, y);
			if (pattern == 10)
				applyPattern10(x, y);
			if (pattern == 11)
				applyPattern11(x, y);

			if (changes)
				i++;
			// Updates the counters:
			counter++;
			// Cells are visited in row order and wrap after the last: with xsize 4 and ysize 3,
			// counter 5 is (1, 1) and counter 12 is (0, 0) again.
			x = counter % xsize;
			y = (counter / xsize) % ysize;
		}

		// Returns the gamefield:
		return gf;
	}

	/*
	 * Following are the patterns:
	 */

	/**
	 * Pattern 0.
	 * 
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 */
	private void applyPattern0(int x, int y) {
		// Pattern 0 moves a right-and-down corner to above-and-left, flipping which side of the
		// loop the field lies on.
		if (gf.getField(x, y).getRightLine() == 1 && gf.getField(x, y).getDownLine() == 1
				&& gf.getField(x, y).getAboveLine() == -1 && gf.getField(x, y).getLeftLine() == -1)
			if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() != -1)
				return;
			else {
				// The new top-left corner meets the left neighbour's above border and the upper
				// neighbour's left border; both must be unset so the loop stays one line without
				// branches.
				if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() != -1)
					return;
				else {
					gf.setBorder(x, y, 1, 1);
					gf.setBorder(x, y, 4, 1);
					gf.setBorder(x, y, 2, -1);
					gf.setBorder(x, y, 3, -1);
					changes = true;
				}
			}
	}

	/**
	 * Pattern 1.
	 * 
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 */
	private void applyPattern1(int x, int y) {
		// Pattern 1 turns right-and-above into down-and-left and checks the bottom-left corner the
		// same way.
		if (gf.getField(x, y).getRightLine() == 1 && gf.getField(x, y).getAboveLine() == 1
				&& gf.getField(x, y).getDownLine() == -1 && gf.getField(x, y).getLeftLine() == -1)
			if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() != -1)
				return;
			else {
				if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getLeftLine() != -1)
					return;
				else {
					gf.setBorder(x, y, 3, 1);
					gf.setBorder(x, y, 4, 1);
					gf.setBorder(x, y, 2, -1);
					gf.setBorder(x, y, 1, -1);
					changes = true;
				}
			}
	}

	/**
	 * Pattern 2.
	 * 
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 */
	private void applyPattern2(int x, int y) {
		// Pattern 2 turns left-and-above into down-and-right, checking the bottom-right corner.
		if (gf.getField(x, y).getLeftLine() == 1 && gf.getField(x, y).getAboveLine() == 1
				&& gf.getField(x, y).getDownLine() == -1 && gf.getField(x, y).getRightLine() == -1)
			if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() != -1)
				return;
			else {
				if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() != -1)
					return;
				else {
					gf.setBorder(x, y, 3, 1);
					gf.setBorder(x, y, 2, 1);
					gf.setBorder(x, y, 4, -1);
					gf.setBorder(x, y, 1, -1);
					changes = true;
				}
			}
	}

	/**
	 * Pattern 3.
	 * 
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 */
	private void applyPattern3(int x, int y) {
		// Pattern 3 turns left-and-down into above-and-right, checking the top-right corner.
		if (gf.getField(x, y).getLeftLine() == 1 && gf.getField(x, y).getDownLine() == 1
				&& gf.getField(x, y).getAboveLine() == -1 && gf.getField(x, y).getRightLine() == -1)
			if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() != -1)
				return;
			else {
				if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() != -1)
					return;
				else {
					gf.setBorder(x, y, 1, 1);
					gf.setBorder(x, y, 2, 1);
					gf.setBorder(x, y, 4, -1);
					gf.setBorder(x, y, 3, -1);
					changes = true;
				}
			}
	}

	/**
	 * Pattern 4.
	 * 
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 */
	private void applyPattern4(int x, int y) {
		// Pattern 4 pushes a lone left border out around the field to the other three sides; both
		// new corners on the right must touch only unset neighbour borders.
		if (gf.getField(x, y).getLeftLine() == 1 && gf.getField(x, y).getAboveLine() == -1
				&& gf.getField(x, y).getRightLine() == -1 && gf.getField(x, y).getDownLine() == -1)
			if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() != -1 || y + 1 <= ysize - 1
					&& gf.getField(x, y + 1).getRightLine() != -1)
				return;
			else {
				if (x + 1 <= xsize - 1
						&& (gf.getField(x + 1, y).getAboveLine() != -1 || gf.getField(x + 1, y).getDownLine() != -1))
					return;
				else {
					gf.setBorder(x, y, 4, -1);
					gf.setBorder(x, y, 2, 1);
					gf.setBorder(x, y, 1, 1);
					gf.setBorder(x, y, 3, 1);
					changes = true;
				}
			}
	}

	/**
	 * Pattern 5.
	 * 
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 */
	private void applyPattern5(int x, int y) {
		// Pattern 5 mirrors pattern 4 for a lone right border, checking the two left corners.
		if (gf.getField(x, y).getRightLine() == 1 && gf.getField(x, y).getAboveLine() == -1
				&& gf.getField(x, y).getLeftLine() == -1 && gf.getField(x, y).getDownLine() == -1)
			if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() != -1 || y + 1 <= ysize - 1
					&& gf.getField(x, y + 1).getLeftLine() != -1)
				return;
			else {
				if (x - 1 >= 0
						&& (gf.getField(x - 1, y).getAboveLine() != -1 || gf.getField(x - 1, y).getDownLine() != -1))
					return;
				else {
					gf.setBorder(x, y, 2, -1);
					gf.setBorder(x, y, 4, 1);
					gf.setBorder(x, y, 1, 1);
					gf.setBorder(x, y, 3, 1);
					changes = true;
				}
			}
	}

	/**
	 * Pattern 6.
	 * 
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 */
	private void applyPattern6(int x, int y) {
		// Pattern 6 does the same for a lone above border, checking the two bottom corners.
		if (gf.getField(x, y).getAboveLine() == 1 && gf.getField(x, y).getRightLine() == -1
				&& gf.getField(x, y).getLeftLine() == -1 && gf.getField(x, y).getDownLine() == -1)
			if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() != -1 || x + 1 <= xsize - 1
					&& gf.getField(x + 1, y).getDownLine() != -1)
				return;
			else {
				if (y + 1 <= ysize - 1
						&& (gf.getField(x, y + 1).getLeftLine() != -1 || gf.getField(x, y + 1).getRightLine() != -1))
					return;
				else {
					gf.setBorder(x, y, 1, -1);
					gf.setBorder(x, y, 4, 1);
					gf.setBorder(x, y, 2, 1);
					gf.setBorder(x, y, 3, 1);
					changes = true;
				}
			}
	}

	/**
	 * Pattern 7.
	 * 
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 */
	private void applyPattern7(int x, int y) {
		// Pattern 7 does the same for a lone down border, checking the two top corners.
		if (gf.getField(x, y).getDownLine() == 1 && gf.getField(x, y).getRightLine() == -1
				&& gf.getField(x, y).getLeftLine() == -1 && gf.getField(x, y).getAboveLine() == -1)
			if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() != -1 || x + 1 <= xsize - 1
					&& gf.getField(x + 1, y).getAboveLine() != -1)
				return;
			else {
				if (y - 1 >= 0
						&& (gf.getField(x, y - 1).getLeftLine() != -1 || gf.getField(x, y - 1).getRightLine() != -1))
					return;
				else {
					gf.setBorder(x, y, 3, -1);
					gf.setBorder(x, y, 4, 1);
					gf.setBorder(x, y, 2, 1);
					gf.setBorder(x, y, 1, 1);
					changes = true;
				}
			}
	}

	/**
	 * Pseudo Pattern 8.
	 * 
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 */
	private void applyPattern8(int x, int y) {
		// Replaces the three set borders by the missing left border:
		if (gf.getField(x, y).getLeftLine() == -1 && gf.getField(x, y).getAboveLine() == 1
				&& gf.getField(x, y).getDownLine() == 1 && gf.getField(x, y).getRightLine() == 1) {
			// Undoes a bulge; no neighbour check is needed because both ends of the left border
			// already lie on the loop.
			gf.setBorder(x, y, 1, -1);
			gf.setBorder(x, y, 2, -1);
			gf.setBorder(x, y, 3, -1);
			gf.setBorder(x, y, 4, 1);
			changes = true;
		}
	}

	/**
	 * Pseudo Pattern 9.
	 * 
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 */
	private void applyPattern9(int x, int y) {
		// Replaces the three set borders by the missing above border:
		if (gf.getField(x, y).getAboveLine() == -1 && gf.getField(x, y).getLeftLine() == 1
				&& gf.getField(x, y).getDownLine() == 1 && gf.getField(x, y).getRightLine() == 1) {
			gf.setBorder(x, y, 1, 1);
			gf.setBorder(x, y, 2, -1);
			gf.setBorder(x, y, 3, -1);
			gf.setBorder(x, y, 4, -1);
			changes = true;
		}
	}

	/**
	 * Pseudo Pattern 10.
	 * 
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 */
	private void applyPattern10(int x, int y) {
		// Replaces the three set borders by the missing right border:
		if (gf.getField(x, y).getRightLine() == -1 && gf.getField(x, y).getAboveLine() == 1
				&& gf.getField(x, y).getDownLine() == 1 && gf.getField(x, y).getLeftLine() == 1) {
			gf.setBorder(x, y, 1, -1);
			gf.setBorder(x, y, 2, 1);
			gf.setBorder(x, y, 3, -1);
			gf.setBorder(x, y, 4, -1);
			changes = true;
		}
	}

	/**
	 * Pseudo Pattern 11.
	 * 
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 */
	private void applyPattern11(int x, int y) {
		// Replaces the three set borders by the missing down border:
		if (gf.getField(x, y).getDownLine() == -1 && gf.getField(x, y).getAboveLine() == 1
				&& gf.getField(x, y).getLeftLine() == 1 && gf.getField(x, y).getRightLine() == 1) {
			gf.setBorder(x, y, 1, -1);
			gf.setBorder(x, y, 2, -1);
			gf.setBorder(x, y, 3, 1);
			gf.setBorder(x, y, 4, -1);
			changes = true;
		}
	}

}
