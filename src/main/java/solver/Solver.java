/*
 * Runs the puzzle solver on its own lower-priority thread and blocks the caller until it ends,
 * storing any solutions on the Game. solveGamefield sets the state, starts the thread and joins
 * it; run simplifies with PreWork, then searches with Backtracking, and stopIt can cancel either
 * stage through the volatile fields. algo 2 runs in fast mode without a progress bar; algo 1
 * reports the count and returns a solution; algo 0 and 2 only signal solvability.
 */
package solver;

import gamefield.Gamefield;

import gui.InfoDialog;
import gui.ProgressBar;
import gui.gamefield.Game;

import java.util.Date;
import java.util.LinkedList;

import javax.swing.SwingUtilities;

public class Solver extends Thread {
    
    private ProgressBar progressBar;
    
    private Gamefield gf;
    private LinkedList<Gamefield> solutions;
    private volatile boolean interrupted;
    private volatile Backtracking backtracking;
    private boolean fast;
    private int algo;
    
    /**
     * solves the given Gamefield, starts a new Thread
     * @param gf Gamefield to solve
     * @return a Gamefield, if gamefield can be solved; null otherwise
     */
    public Gamefield solveGamefield(Gamefield gf, int algo, Game game) {
        long start_time = new Date().getTime();
        interrupted = false;
        this.gf = gf;
        fast = false;
        this.algo = algo;
        
        solutions = game.getSolutions();
        // Solving is skipped when the game already holds solutions; the result is then built from
        // those.
        if(solutions==null) {
            if(algo == 2)
                fast=true;
        
            this.setPriority(this.getPriority()-2);
            if(algo!=2)
                progressBar = new ProgressBar(game, this);
            // A Thread can be started only once, so each Solver instance solves one board.
            start();
            if(algo!=2)
                progressBar.open();

            // join blocks the caller until run has finished.
            try { this.join(); } catch(InterruptedException ioe) { ioe.printStackTrace(); }
        
            // A stopped run leaves the game's solutions unset, so the next request solves again.
            if(!interrupted)
                game.setSolutions(solutions);
        }
        
        long end_time = new Date().getTime();
        long time_diff = end_time - start_time;

        if(interrupted)
            return null;
                    
        if(algo == 1) {
            if(solutions!=null && solutions.size()>0) {
                if(solutions.size()>=20)
                    new InfoDialog("Puzzle with more than 20 solutions!", "Time: "+time_diff+"ms", game);
                else 
                    new InfoDialog(solutions.size()+" solution(s) found!", "Time: "+time_diff+"ms", game);
                // The first solution is cloned and its crosses cleared, so the caller receives
                // lines only.
                Gamefield res = solutions.getFirst().deepClone();
                res.resetCrosses();
                return res;
            }
            else {
                new InfoDialog("No possible solution!", "Time: "+time_diff+"ms", game);
                return null;
            }
        }
        if(algo==0 || algo==2) {
            // Returns a clone of the board passed in, not a solution; Hint only tests it for null.
            if(solutions!=null && solutions.size()>0)
                return gf.deepClone();
            else
                return null;
        }
        return null;
    }
    
    /**
     * @see java.lang.Runnable#run()
     */
    public void run() {
// prework        
    	if(algo!=2) {
    		progressBar.setText("Prework...");
    		gf.reset();
    	}
        if(!interrupted) {
            gf = new PreWork().simplify(gf, false);
            if(!interrupted) {
                if(algo!=2)
                    progressBar.setText("Solving...");
                if(gf!=null) {
	                gf.finAll();
	                backtracking = new Backtracking();
	                // A stop that came before backtracking existed has only set interrupted.
	                if(!interrupted)
	                    solutions = backtracking.solve(gf, fast);
                }
                if(algo!=2)
                    progressBar.setText("Finished...");
            }
        }

        // run executes on the solver thread, so finished is queued on the Swing event thread.
        if(algo!=2)
			SwingUtilities.invokeLater(new Runnable() {
	            public void run() {
	                progressBar.finished();
	            }
	        });
    }
    
    /**
     * Backtracking is interrupted before the flag is set; run checks the flag between stages.
     */
    public void stopIt() {
        // backtracking does not exist yet while the prework is running
        if(backtracking != null)
            backtracking.interrupt();
        interrupted = true;
    }
    
}
