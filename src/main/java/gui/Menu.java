/*
 * Builds the side panel of command buttons that act on the game window's current Gamefield, plus a
 * read-only status line that reports results. Solve and Hint work on a deep clone and redraw only
 * when they return a non-null field. New, Solve, Hint and Undo clear the status line, while Test
 * writes to it, and other code can post a message through setOutput.
 */
package gui;

import gamefield.Gamefield;

import gui.gamefield.Game;

import hint.Hint;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import solver.Solver;

import tester.SolutionTester;

import undo.Undo;

public class Menu extends JPanel{
	
	private static final long serialVersionUID = -5617155576631422259L;
	private Game game;
	private JTextField output;
	
	public Menu(Game game){
		this.game = game;
		// Nine rows match the nine components that draw adds: a spacer, five buttons, the status
		// field, a spacer and Exit. A column count of 0 lets the grid derive the columns from the
		// rows.
		setLayout(new GridLayout(9, 0, 0, 7));
		draw();
		setVisible(true);
	}
	
	public void draw (){
		add(new JPanel());
		JButton neu = new JButton ("New");
		add (neu);
		neu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				new CreateFrame(game);
				game.resetSteps();
				resetOuput();
			}
		});
		
		JButton loes = new JButton ("Solve");
		add(loes);
		loes.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Gamefield gf = game.getGamefield();
				if(gf != null){
					Solver solver = new Solver();
					// The solver gets a clone, so the field on screen stays untouched if it
					// returns null; steps are reset either way.
					gf = solver.solveGamefield(gf.deepClone(), 1, game);
					if(gf != null)
						game.draw(gf);
					game.resetSteps();
					resetOuput();
				}	
			}
		});
		
		JButton hint = new JButton ("Hint");
		add(hint);
		hint.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Gamefield gf = game.getGamefield();
				if(gf != null){
					Gamefield gfnew = new Hint(gf.deepClone(), game).giveTip();
					if(gfnew != null)
						game.draw(gfnew);
					resetOuput();
				}
			}
		});
		
		JButton test = new JButton ("Test");
		add(test);
		test.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A result of -1 leaves the status line as it is, 0 shows a green OK, and any
				// other count is shown in red, e.g. 3 becomes "3 errors".
				int error = new SolutionTester().testSolution(game.getGamefield(), false, false);
				if (error != -1) {
					if (error == 0) {
						output.setText("OK");
						output.setForeground(Color.GREEN);
					} else {
						output.setText(error + " errors");
						output.setForeground(Color.RED);
					}
				}
			}
		});
		
		JButton undo = new JButton ("Undo");
		add(undo);
		undo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				if (game.getGamefield () != null) {
					Undo undo = new Undo (game);
					undo.undo ();
					}
				resetOuput();
			}
		});
		
		// It is non-editable, unfocusable and borderless so it reads as a label while still
		// showing a coloured message.
		output = new JTextField();
		output.setHorizontalAlignment(SwingConstants.CENTER);
		output.setBorder(null);
		output.setBackground(null);
		output.setEditable(false);
		output.setFocusable(false);
		add(output);
		
		add(new JPanel());
		JButton exit = new JButton ("Exit");
		add(exit);
		exit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				System.exit(0);
			}
		});
		
		exit.setToolTipText("<html>Close the program</html>");
		hint.setToolTipText("<html>Next step tip</html>");
		neu.setToolTipText("<html>Create a new game</html>");
		test.setToolTipText("<html>Test a finished puzzle</html>");
		loes.setToolTipText("<html>Solve the puzzle</html>");
		undo.setToolTipText("<html>Undo a step</html>");
	}
	
	public void resetOuput(){
		// Setting null text empties the field; the colour is left for the next message to set.
		output.setText(null);
	}
	
	public void setOutput(String text, Color color){
		output.setForeground(color);
		output.setText(text);
	}

}
