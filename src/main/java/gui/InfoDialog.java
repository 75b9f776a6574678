/*
 * Builds a fixed-size modal message box centred on the game window, with a logo, a message and a
 * time line inside a framed "Info" box, and an OK button that closes it. Everything is built in
 * the constructor, which waits at setVisible until the dialog is dismissed.
 */
package gui;

import gui.gamefield.Game;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InfoDialog extends JDialog implements ActionListener{
	
	private static final long serialVersionUID = -8705073133949563178L;

	private String message;
	private String time;
	
	public InfoDialog (String message, String time, Game game){
		this.message = message;
		this.time = time;
		
		setLayout(new BorderLayout());
		setTitle("Info Message");
		setSize(400, 190);
		setResizable(false);
		setLocationRelativeTo(game);
		setModal(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Components must be added before setVisible, because showing a modal dialog blocks the
		// constructor until it closes.
		draw();
		setVisible(true);
	}
	
	private void draw(){
		JPanel main = new JPanel(null){
			private static final long serialVersionUID = 1028687149736022189L;
			protected void paintComponent(Graphics g){
				super.paintComponent(g);
				g.drawRoundRect(140, 7, 250, 120, 30, 30);
				// Erases a 30-pixel stretch of the frame's top edge so the "Info" caption drawn
				// next sits in a gap, like a titled border.
				g.clearRect(158, 7, 30, 1);
				g.drawString("Info", 160, 12);
			}
		};
		
		DrawImage displayLogo = new DrawImage("logo.png", 100, 100);
		displayLogo.setPreferredSize(new Dimension(100, 100));
		JLabel displayMessage = new JLabel(message);
		JLabel displayTime = new JLabel(time);
		
		displayLogo.setBounds(21, 18, 100, 100);
		displayMessage.setBounds(150, 47, 230, 20);
		displayTime.setBounds(150, 67, 230, 20);
		
		main.add (displayLogo);
		main.add(displayMessage);
		main.add(displayTime);
		
		// Three equal columns with an empty panel first put OK in the middle cell, and the third
		// cell stays empty.
		JPanel button = new JPanel (new GridLayout (0, 3));
		JButton ok = new JButton ("OK");
		ok.addActionListener(this);
		button.add (new JPanel());
		button.add (ok);
		
		add (main, BorderLayout.CENTER);
		add (button, BorderLayout.SOUTH);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		setVisible(false);
		this.dispose();
	}

}
