/*
 * Modal message box that shows an error icon and the given text inside a rounded frame captioned
 * "Error". The OK button hides and disposes it. Since the constructor blocks until then, callers
 * continue only after the user acknowledges the message.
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

public class  ErrorDialog extends JDialog implements ActionListener{
	private static final long serialVersionUID = -8705073133949563178L;
	private String errormessage=null;
	
	public ErrorDialog(String errormessage,Game game){
		this.errormessage=errormessage;
		setLayout(new BorderLayout());
		setTitle("Error Message");
		setSize(400,190);
		setResizable(false);
		setLocationRelativeTo(game);
		setModal(true);
		// The window's close button does nothing, so OK is the only way to dismiss the dialog.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		draw();
		setVisible(true);
	}
	private void draw(){
		JPanel ctop = new JPanel(null){
			private static final long serialVersionUID = 2285873530559505717L;
			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				g.drawRoundRect(140, 7,250,120,30,30);
				// Clears a short piece of the top border so the "Error" caption appears to sit in
				// a gap.
				g.clearRect(158, 7, 35, 1);
				g.drawString("Error",160,12);
			}	
		};
		DrawImage img = new DrawImage("error_icon.png",100,100);
		img.setPreferredSize(new Dimension(100,100));
		 // The label is placed with fixed bounds, 230 pixels wide, so longer messages are cut off.
		 JLabel m1 = new JLabel(errormessage);
		img.setBounds(21, 18, 100, 100);
		m1.setBounds(150, 57, 230, 20);
		ctop.add(img);
		ctop.add(m1);
		JPanel bottom = new JPanel(new GridLayout(0,3));
		JButton button = new JButton("OK");
		button.addActionListener(this);
		// An empty first cell puts OK in the middle of the three grid columns.
		bottom.add(new JPanel());
		bottom.add(button);
		add(ctop,BorderLayout.CENTER);
		add(bottom,BorderLayout.SOUTH);
	}
	
	public void actionPerformed(ActionEvent e){
		setVisible(false);
		dispose();
	}
}
