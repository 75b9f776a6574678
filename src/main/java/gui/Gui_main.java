/*
 * Main window: a Menu panel on the left, the Game view in the centre, and a File/Edit/Help menu
 * bar. Menu actions read the game's current Gamefield and send results back through game.draw and
 * the menu's output area. Solve and Hint work on a deep clone, so the shown field is replaced only
 * when they return a result. The window snaps back to at least 350x350. It brings an About window
 * that is still open to the front instead of creating another. It opens the manual through an
 * OS-specific command.
 */
package gui;

import gamefield.Gamefield;

import gui.gamefield.Game;

import hint.Hint;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import solver.Solver;

import tester.SolutionTester;

import undo.Undo;

/**
 * This class is the main class of the tool, its generates
 * the menubar and load all main ingredients
 */
public class Gui_main extends JFrame {
	private static final long serialVersionUID = 6578043756739687775L;
	private Game game;
	private Menu menu;
	private About about;

	public Gui_main() {
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				ClassLoader.getSystemResource("logo.png")));
		setLayout(new BorderLayout());
		setTitle("SlitherLink");
		setSize(600, 500);
		setLocationRelativeTo(null);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		draw();
		setVisible(true);
		System.out.println("loaded");
	}

	public void draw() {
		// If either dimension drops below 350, both are reset. For example, resizing to 600x300
		// gives 350x350, so the width shrinks as well.
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				JFrame frame = (JFrame) e.getSource();
				if (frame.getWidth() < 350 || frame.getHeight() < 350)
					frame.setSize(350, 350);
			}
		});
		// The game is created first because Menu's constructor takes it.
		game = new Game();
		menu = new Menu(game);
		add(menu, BorderLayout.WEST);
		add(game, BorderLayout.CENTER);
		JMenuBar menubar = new JMenuBar();
		JMenu mfile = new JMenu(" File ");
		JMenu medit = new JMenu(" Edit ");
		JMenu mhelp = new JMenu(" Help ");
		menubar.add(mfile);
		menubar.add(medit);
		menubar.add(mhelp);
		JMenuItem mcreate = new JMenuItem("New");
		mfile.add(mcreate);
		JMenuItem msolve = new JMenuItem("Solve");
		mfile.add(msolve);
		JMenuItem mopen = new JMenuItem("Open Game");
		mfile.add(mopen);
		JMenuItem msave = new JMenuItem("Save Game");
		mfile.add(msave);
		mfile.addSeparator();
		JMenuItem mexit = new JMenuItem("Exit");
		mfile.add(mexit);
		JMenuItem mtip = new JMenuItem("Hint");
		medit.add(mtip);
		JMenuItem mtest = new JMenuItem("Test");
		medit.add(mtest);
		JMenuItem mreset = new JMenuItem("Reset Game");
		medit.add(mreset);
		JMenuItem mundo = new JMenuItem("Undo");
		medit.add(mundo);
		JMenuItem mmanual = new JMenuItem("Manual");
		mhelp.add(mmanual);
		JMenuItem mabout = new JMenuItem("About");
		mhelp.add(mabout);
		mcreate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// CreateFrame is modal, so the two resets run only after it closes, including when
				// it was aborted.
				new CreateFrame(game);
				game.resetSteps();
				menu.resetOuput();
			}
		});
		msolve.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Gamefield gamefield;
				if ((gamefield = game.getGamefield()) != null) {
					// The solver gets a deep clone, so if it returns null, the displayed field is
					// left as it was.
					Gamefield g = new Solver().solveGamefield(
							gamefield.deepClone(), 1, game);
					if (g != null)
						game.draw(g);
					game.resetSteps();
					menu.resetOuput();
				}
			}
		});
		mexit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});
		mtip.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Gamefield gamefield;
				if ((gamefield = game.getGamefield()) != null) {
					// As with Solve, the hint works on a copy, and game.draw runs only with a
					// non-null result.
					Gamefield g = new Hint(gamefield.deepClone(), game)
							.giveTip();
					if (g != null)
						game.draw(g);
					menu.resetOuput();
				}
			}
		});
		mtest.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int errors = new SolutionTester().testSolution(
						game.getGamefield(), false, false);
				// -1 leaves the output unchanged, 0 shows a green "OK", and any other count, such
				// as 3, shows "3 errors" in red.
				if (errors != -1) {
					if (errors == 0)
						menu.setOutput("OK", Color.GREEN);
					else
						menu.setOutput(errors + " errors", Color.RED);
				}
			}
		});
		mmanual.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openPdf("doc/doc.pdf");
			}
		});
		mabout.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The first request builds the window. Later requests bring it to the front while
				// it is still displayable. After it has been closed and disposed, a new one is
				// built.
				if (about == null) {
					about = new About(game);
				} else {
					if (about.isDisplayable()) {
						about.toFront();
					} else {
						about = new About(game);
					}
				}
			}
		});
		mopen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new OpenFile(game);
				game.resetSteps();
				menu.resetOuput();
			}
		});
		msave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (game.getGamefield() != null)
					new SaveFile(game);
				else
					new ErrorDialog("No game started", game);
			}
		});
		mreset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (game.getGamefield() != null) {
					// reset changes the current field in place, and then that same object is
					// redrawn.
					game.getGamefield().reset();
					game.draw(game.getGamefield());
					game.resetSteps();
				}
			}
		});
		mundo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (game.getGamefield() != null) {
					new Undo(game).undo();
				}
			}
		});
		setJMenuBar(menubar);
		URL create = ClassLoader.getSystemResource("new_game.png");
		mcreate.setIcon(new ImageIcon(create));
		msolve.setIcon(new ImageIcon(ClassLoader
				.getSystemResource("solve_game.png")));
		mexit.setIcon(new ImageIcon(ClassLoader.getSystemResource("exit.png")));
		mtip.setIcon(new ImageIcon(ClassLoader.getSystemResource("tip.png")));
		mtest.setIcon(new ImageIcon(ClassLoader.getSystemResource("test.png")));
		mmanual.setIcon(new ImageIcon(ClassLoader.getSystemResource("help.png")));
		mabout.setIcon(new ImageIcon(ClassLoader.getSystemResource("about.png")));
		mopen.setIcon(new ImageIcon(ClassLoader.getSystemResource("fileopen.png")));
		msave.setIcon(new ImageIcon(ClassLoader.getSystemResource("filesave.png")));
		mreset.setIcon(new ImageIcon(ClassLoader.getSystemResource("reset.png")));
		mundo.setIcon(new ImageIcon(ClassLoader.getSystemResource("undo.png")));

	}

	 /**
	   * tries to open a pdf file in browser or pdf reader
	   * @param path
	   * @return true if success
	   */
	private boolean openPdf(String path)
	  {
	    // Builds the same kind of OS-specific launch as About.showInBrowser, but for a file.
	    // Returns true once a process has started, and false for an unknown system or an
	    // IOException.
	    String OS = System.getProperty("os.name").toLowerCase();
	    Runtime rt = Runtime.getRuntime();
	    // The path is made absolute against user.dir so the external program finds the file
	    // whatever its own working directory.
	    path=System.getProperty("user.dir")+"/"+path;
	    try {
	      if (OS.indexOf("win") >= 0) {
	        // ShellExec_RunDLL opens the file with the application associated with its type.
	        rt.exec(new String[] { "rundll32", "SHELL32.DLL,ShellExec_RunDLL", path });
	        return true;
	      }
	      else if (OS.indexOf("mac") >= 0) {
	        rt.exec(new String[] { "open", path });
	        return true;
	      } else if (OS.indexOf("ix") >=0 || OS.indexOf("ux") >=0) {
	        String[] browsers = {
	            "acroread", "kpdf", "xpdf", "ghostview", "kghostview","krita"};
	        // Joins the viewers with || as in About, so sh tries each one in turn until one exits
	        // with status zero.
	        StringBuffer cmd = new StringBuffer();
	        for (int i=0; i<browsers.length; i++)
	          cmd.append( (i==0  ? "" : " || " ) + browsers[i] +" \"" + path + "\" ");
	        rt.exec(new String[] { "sh", "-c", cmd.toString() });
	        return true;
	      } else {return false;} //if unknown OS
	    }
	    catch (IOException e) {return false;}
	  }
}
