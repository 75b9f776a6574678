package creator;

import java.util.Random;

/**
 * The Class MyRandom is responsible for creating random values within a given
 * interval.
 */
public class MyRandom extends Random {

	private static final long serialVersionUID = 2669969200339064590L;

	/**
	 * Gets a random integer between min and max.
	 * 
	 * @param min
	 *            the minimal integer
	 * @param max
	 *            the maximal integer
	 * @return the random integer
	 */
	public int nextInt(int min, int max) {
		// Both ends are inclusive: nextInt(1, 3) gives 1, 2 or 3. A max below min throws
		// IllegalArgumentException.
		return nextInt((max - min) + 1) + min;
	}

	/**
	 * Gets a random integer between min and max but excludes the given integer
	 * array.
	 * 
	 * @param min
	 *            the minimal integer
	 * @param max
	 *            the maximal integer
	 * @param exclude
	 *            the exclude integers
	 * @return the random integer or -2
	 */
	public int nextInt(int min, int max, int[] exclude) {
		// Search for the end of the "exclude" array:
		int index = 0;
		// exclude must hold a -2 end mark; without one, -2 is returned. The search below still
		// scans the whole array, past the mark.

		// -2 is the mark for the end:
		while (index < exclude.length && exclude[index] != -2)
			index++;

		// If no end mark was found, -2 is given back as a mark:
		if (index == exclude.length)
			return -2;
		else
			index = 0;

		// Loops until a value not in exclude is drawn, so at least one value in range must be
		// absent from exclude.
		while (true) {
			// Gets a random integer:
			int value = nextInt((max - min) + 1) + min;

			// Searches for the given integer in the "exclude" array:
			while (index < exclude.length && exclude[index] != value)
				index++;

			// If the integer was not be found, the integer can be given back:
			if (index == exclude.length)
				return value;
			else
				index = 0;
		}
	}
}
