package creator;

import gamefield.Gamefield;

import gui.ProgressBar;
import gui.gamefield.Game;

import javax.swing.SwingUtilities;

/**
 * The Class Creator prepares everything needed to start a thread, which should
 * start a new game.
 */
public class Creator extends Thread {
	/** The game. */
	private Game game;
	/** The xsize. */
	private int xsize;
	/** The ysize. */
	private int ysize;
	/** The difficulty. */
	private int difficulty;
	/** The gamefield. */
	private Gamefield gf;
	/** The Progressbar. */
	private ProgressBar pb;
	/** The interrupted flag. */
	private volatile boolean interrupted;

	/** The generator object, needed for stopping the generation. */
	private volatile Generator g;

	/**
	 * The Constructor.
	 * 
	 * @param game
	 *            the game
	 */
	public Creator(Game game) {
		this.game = game;
	}

	/**
	 * Creates the gamefield.
	 * 
	 * @param xsize
	 *            the width of the gamefield
	 * @param ysize
	 *            the height of the gamefield
	 * @param difficulty
	 *            the difficulty of the gamfield
	 * @return the gamefield
	 */
	public Gamefield createGamefield(int xsize, int ysize, int difficulty) {
		// Sets the interrupted flag:
		interrupted = false;

		this.xsize = xsize;
		this.ysize = ysize;
		this.difficulty = difficulty;

		// Starts the progressbar:
		pb = new ProgressBar(game, this);

		// Starts the thread:
		start();
		// The worker thread starts before the bar opens, so generation already runs while the bar
		// is shown. Thread.start works only once, so each Creator makes one gamefield; a second
		// call throws IllegalThreadStateException.
		pb.open();

		try {
			// Waits until the thread is finished:
			join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Null when the run was interrupted before or while simplifying; an interrupt while
		// adapting returns the partly adapted field.
		return gf;
	}

	@Override
	public void run() {
		// Sets the gamefield to null:
		gf = null;

		// Creates a random path:
		pb.setText("Generating random path...");
		gf = new RandomPath(xsize, ysize).createRandomPuzzle();

		// Checks if the gamefield was not interrupted:
		if (!interrupted) {
			// Simplifies the gamefield:
			pb.setText("Simplifying gamefield...");
			g = new Generator(gf, difficulty, pb, game);
			gf = g.simplify();

			// Checks if the gamefield was not interrupted:
			if (!interrupted) {
				// Makes the gamefield the right difficulty:
				pb.setText("Adapting difficulty...");
				// Generator reactivates the bar only for difficulty 4, so the other levels finish
				// with it inactive.
				pb.deaktivateProgressBar();
				gf = g.adaptToDifficutly();

				pb.setText("Finished...");
			}
		} else {
			gf = null;
		}

		// run() is off the Swing thread, so closing the bar is posted to the event queue.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				// Disposes the progressbar:
				pb.finished();
			}
		});
	}

	/**
	 * Stops the thread.
	 */
	public void stopIt() {
		// Checks if the gamefield is huge enough to stop the solving algorithm:
		if (xsize * ysize >= 100 && g != null)
			g.stopIt();
		// Sets the interrupted flag:
		interrupted = true;
	}
}
