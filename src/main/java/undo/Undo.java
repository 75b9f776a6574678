/*
 * Reverts a move by writing the saved value of the step the game returns back onto that border of
 * the gamefield, then repainting.
 */
package undo;

import gamefield.Gamefield;

import gui.InfoDialog;
import gui.gamefield.Game;

public class Undo {
    
    private Game game;
    private Gamefield gf;
    
    public Undo(Game game) {
        this.game = game;
        this.gf = game.getGamefield();
    }
    
    /**
     * letzten Zug rückgängig machen
     */
    public void undo() {
        
        Step step = game.getStep();
        // A null step means nothing is left to undo, so the field stays unchanged and only a
        // dialog is shown.
        if (step == null) {
            new InfoDialog("No more steps", "", game);
        } else {
            gf.setBorder(step.getX(), step.getY(), step.getPos(), step.getValue());
            game.repaint();
        }
        
    }

}
