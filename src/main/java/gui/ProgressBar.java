/*
 * Shows a modal progress window for a long-running worker, with an image, a bar, a status text and
 * a seconds counter. open() starts a background thread that refreshes the elapsed time each
 * second, then blocks while the dialog is shown. The worker side reports through setText,
 * activateProgressBar and addValue, and must call finished() to stop the counter and close the
 * window. Closing the window asks a Creator or Solver worker to stop instead of closing it
 * directly.
 */
package gui;

import creator.Creator;

import gui.gamefield.Game;

import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import solver.Solver;

public class ProgressBar extends JDialog implements WindowListener {

	private static final long serialVersionUID = 6593513987541235936L;
	private JProgressBar progressBar;
	private JLabel statusLabel;
	private JLabel timeLabel;
	private long start;
	private Thread timer;
	/**
	 * Holds this dialog so the anonymous Thread, where this means the thread, can repaint it.
	 */
	private ProgressBar dialog;
	private Object worker;

	public ProgressBar(Game game, Object worker) {
		this.worker = worker;
		addWindowListener (this);
		dialog = this;
		setTitle("Progress");
		setLayout(null);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setSize(400, 167);
		setResizable (false);
		setLocationRelativeTo(game);
		setModal(true);
		draw();
	}

	private void draw() {

		DrawImage logo = new DrawImage("wait.png", 400, 100);
		logo.setPreferredSize(new Dimension(400, 100));
		logo.setBounds (0, 0, 400, 100);
		this.add(logo);

		progressBar = new JProgressBar();
		progressBar.setIndeterminate(true);
		progressBar.setBounds(0, 102, 400, 20);
		progressBar.setStringPainted(false);
		add(progressBar);

		statusLabel = new JLabel();
		statusLabel.setText("Initializing...");
		statusLabel.setBounds(20, 118, 170, 20);
		add(statusLabel);

		timeLabel = new JLabel();
		timeLabel.setText("...");
		timeLabel.setBounds(330, 118, 50, 20);
		add(timeLabel);
	}

	public void open() {
		start = (new Date()).getTime();
		// updates the elapsed time once a second until interrupted
		timer = new Thread() {
			public void run() {
				while (isInterrupted() == false) {

					timeLabel.setText(((new Date()).getTime() - start) / 1000
							+ " sec");
					dialog.repaint();
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						// Thread.sleep clears the interrupt flag when it throws, so it is set
						// again here to end the loop.
						interrupt();
					}
				}
			}
		};
		timer.start();
		// Because the dialog is modal, this call returns only after finished() hides it, so the
		// timer has to be started first.
		setVisible(true);
	}

	/**
	 * Switches to a determinate bar from 0 to max, which addValue then fills, e.g. with max 50,
	 * ten calls adding 5 fill it.
	 */
	public void activateProgressBar(int max) {
		progressBar.setStringPainted(true);
		progressBar.setMaximum(max);
		progressBar.setValue(0);
		progressBar.setIndeterminate(false);
	}

	public void deaktivateProgressBar() {
		progressBar.setStringPainted(false);
		progressBar.setIndeterminate(true);
	}

	public void addValue(int value) {
		progressBar.setValue(progressBar.getValue() + value);
	}

	public void finished() {
		timer.interrupt();
		setVisible (false);
		dispose ();
	}

	public void setText(String status) {
		statusLabel.setText(status);
	}

	@Override
	public void windowActivated(WindowEvent e) {
	}

	@Override
	public void windowClosed(WindowEvent e) {
	}

	@Override
	public void windowClosing(WindowEvent e) {
		if(worker instanceof Creator){
			Creator create = (Creator)worker;
			statusLabel.setText("Interrupting..");
			create.stopIt();
		}
		if(worker instanceof Solver){
			Solver solve = (Solver)worker;
			statusLabel.setText("Interrupting..");
			solve.stopIt();
		}

	}

	@Override
	public void windowDeactivated(WindowEvent e) {
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
	}

	@Override
	public void windowIconified(WindowEvent e) {
	}

	@Override
	public void windowOpened(WindowEvent e) {
	}

}
