package creator;

import gamefield.Gamefield;

import gui.ProgressBar;
import gui.gamefield.Game;

import javax.swing.SwingUtilities;

import solver.PreWork;
import solver.Solver;

import tester.SolutionTester;

/**
 * The Class Generator is responsible for simplifying the gamefield and making
 * the gamefield harder or easier.
 */
public class Generator {
	/** The gamefield. */
	private Gamefield gf;
	/** The sum free fields. */
	private int sumFreeFields;
	/** The difficulty. */
	private int difficulty;
	/** The xsize. */
	private int xsize;
	/** The ysize. */
	private int ysize;
	/** The interrupted flag. */
	private volatile boolean interrupted = false;
	/** The progressbar. */
	private ProgressBar pb;
	/** The game. */
	private Game game;

	/**
	 * The Constructor.
	 * 
	 * @param gf
	 *            the gamefield
	 * @param difficulty
	 *            the difficulty
	 * @param pb
	 *            the progressbar
	 * @param game
	 *            the game
	 */
	public Generator(Gamefield gf, int difficulty, ProgressBar pb, Game game) {
		// Saves the needed values:
		this.pb = pb;
		this.gf = gf;
		// The sizes must be set before fillUp, which loops over them.
		xsize = gf.getXsize();
		ysize = gf.getYsize();
		this.difficulty = difficulty;
		this.game = game;

		// Gives every field without a value the number of its set borders:
		fillUp();
	}

	/**
	 * Gives every field without a value the number of its set borders.
	 */
	private void fillUp() {
		// Simplifies the gamefield:
		gf = new PreWork().simplify(gf, false);

		// Iterates over all fields:
		for (int y = 0; y < ysize; y++) {
			for (int x = 0; x < xsize; x++) {
				// Checks if the field has not a value:
				if (gf.getValue(x, y) == -1) {
					// Counts the borders of the field:
					int count = 0;
					// The clue becomes the number of borders set to 1, from 0 to 4, so every clue
					// matches the path.
					for (int dir = 1; dir <= 4; dir++) {
						if (gf.getBorder(x, y, dir) == 1)
							count++;
					}

					// Sets the value of the field:
					gf.setValue(x, y, count);
				}
			}
		}
	}

	/**
	 * Simplifies the gamefield, so it has a unique solution.
	 * 
	 * @return the gamefield
	 */
	public Gamefield simplify() {
		// Sets some needed values:
		int freeIndex = 0;
		int failures = 0;
		MyRandom random = new MyRandom();
		// Starting batch size; a 10 x 10 field starts at 6 blanks per try.
		int count = (xsize + ysize) / 3;

		// Tries to get a free field count that has a good performance independent from
		// size:
		Gamefield gamefield = null;
		// Only failures end this loop. A try that keeps a unique solution is stored in gf, and the
		// next try blanks more fields on top of it. Ten failures halve count, so 6 goes to 3 and
		// then to 1, and the loop stops once count is 2 or less.
		do {
			// Returns null if the simplify process is interrupted:
			gf.reset();
			if (interrupted)
				return null;

			// Clones the gamefield:
			gamefield = gf.deepClone();

			// Sets the free fields:
			while (freeIndex < count) {
				// Positions may repeat, so a batch can blank fewer than count fields.
				int x = random.nextInt(0, xsize - 1);
				int y = random.nextInt(0, ysize - 1);

				// Sets a free field:
				gamefield.setValue(x, y, -1);
				freeIndex++;
			}

			// Simplifies the gamefield:
			if (new PreWork().simplify(gamefield, false) != null)
				if (new SolutionTester().testSolution(gamefield, false, true) == 0) {
					// Clones the gamefield if it has now a unique solution:
					gf = gamefield.deepClone();
				} else {
					failures++;
				}
			else {
				failures++;
			}

			// Resets the free fields counter:
			freeIndex = 0;

			// If there are 10 failures the count gets halved:
			if (failures == 10) {
				count = count / 2;
				failures = 0;
			}
		} while (count > 2);

		// One progress step per field in the pass below.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				// Sets a new max value of the progress bar:
				pb.activateProgressBar(xsize * ysize);

			}
		});

		sumFreeFields = 0;

		// Iterates over all fields:
		for (int y = 0; y < ysize; y++) {
			for (int x = 0; x < xsize; x++) {
				// Returns null if the simplify process is interrupted:
				if (interrupted)
					return null;

				// Each remaining clue is removed in row order and put back when the solution stops
				// being unique, so sumFreeFields ends as the number of empty fields.
				int value = gf.getValue(x, y);

				// Checks if the field does not already has a value:
				if (value == -1) {
					sumFreeFields++;
				} else {
					// Removes the value of the field:
					gf.setValue(x, y, -1);
					gf.reset();

					// Checks if the solution is still unique:
					if (new PreWork().simplify(gf, false) != null)
						if (new SolutionTester().testSolution(gf, false, true) == 0) {
							sumFreeFields++;
						} else {
							gf.setValue(x, y, value);
						}
					else {
						gf.setValue(x, y, value);
					}

				}

				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						// Updates the progress bar:
						pb.addValue(1);
					}
				});
			}
		}

		// Returns the gamefield:
		return gf;
	}

	/**
	 * Adapts the gamefield to the set difficulty.
	 * 
	 * @return the gamefield
	 */
	public Gamefield adaptToDifficutly() {
		// Simplifies the gamefield from its numbers alone, as every check in simplify does:
		gf.reset();
		gf = new PreWork().simplify(gf, false);

		// Saves some values:
		int size = xsize + ysize;

		// Makes the gamefield easier:
		if (difficulty == 1) {
			int count = 0;

			// Refills up to size/2 empty fields with their border count, e.g. 10 for a 10 x 10
			// field; the sumFreeFields check ends the loop when no empty field is left.
			while (count < size / 2 && sumFreeFields > 0) {
				// Gets a random free field:
				int x = new MyRandom().nextInt(0, xsize - 1);
				int y = new MyRandom().nextInt(0, ysize - 1);

				// Converts a free field to a value field:
				if (gf.getValue(x, y) == -1) {
					int count2 = 0;
					for (int dir = 1; dir <= 4; dir++) {
						if (gf.getBorder(x, y, dir) == 1)
							count2++;
					}
					gf.setValue(x, y, count2);
					sumFreeFields--;
					count++;
				}
			}
		}
		if (difficulty == 2) {
			int count = 0;

			// Same as level 1 with size/4, e.g. 5 for a 10 x 10 field.
			while (count < size / 4 && sumFreeFields > 0) {
				// Gets a random free field:
				int x = new MyRandom().nextInt(0, xsize - 1);
				int y = new MyRandom().nextInt(0, ysize - 1);

				// Converts a free field to a value field:
				if (gf.getValue(x, y) == -1) {
					int count2 = 0;

					for (int dir = 1; dir <= 4; dir++) {
						if (gf.getBorder(x, y, dir) == 1)
							count2++;
					}
					gf.setValue(x, y, count2);
					sumFreeFields--;
					count++;
				}
			}
		}
		// Level 3 keeps the field as simplify left it.
		if (difficulty == 3) {
		}
		// Makes the gamefield harder:
		if (difficulty == 4) {

			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					// Sets the new max value of the progress bar:
					pb.activateProgressBar(xsize * ysize);
				}
			});

			// Solves the gamefield:
			gf.reset();
			// Level 4 removes further clues; a removal stays only when the solver still finds a
			// solution and at most one.
			gf = new Solver().solveGamefield(gf.deepClone(), 2, game);

			for (int y = 0; y < ysize; y++) {
				for (int x = 0; x < xsize; x++) {
					// Returns if the gamefield was interrupted:
					if (interrupted) {
						// Unlike simplify, an interrupt here returns the partly thinned field, not
						// null.
						gf.reset();
						return gf;
					}

					// Checks if the field has a value:
					if (gf.getValue(x, y) != -1) {
						// Removes the value and checks the solvability:
						Gamefield gamefield = gf.deepClone();

						gamefield.setValue(x, y, -1);
						gamefield.reset();

						// Clears the solution list so the size check sees only this solve.
						game.setSolutions(null);
						if (new Solver().solveGamefield(gamefield, 2, game) != null
								&& game.getSolutions().size() <= 1)
							gf.setValue(x, y, -1);
					}

					// Updates the progress bar:
					SwingUtilities.invokeLater(new Runnable() {

						@Override
						public void run() {
							pb.addValue(1);
						}
					});
				}
			}
		}

		// Returns the gamefield:
		gf.reset();
		return gf;
	}

	/**
	 * Stops the generation.
	 */
	public void stopIt() {
		interrupted = true;
	}
}
