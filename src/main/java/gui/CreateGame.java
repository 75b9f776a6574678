/*
 * Modal grid editor for entering a puzzle by hand. draw lays out an (x+1) by (y+1) grid of text
 * fields. Row 0 and column 0 are read-only labels numbering the columns and rows from 1. The other
 * cells use NumberDocument. Pressing Create copies every non-empty cell into a new x by y
 * Gamefield, passes it to game.draw, and closes the dialog.
 */
package gui;

import gamefield.Gamefield;

import gui.gamefield.Game;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class CreateGame extends JDialog implements ActionListener{
	private static final long serialVersionUID = 1089315853849278603L;
	private int x,y;
	private Game game=null;
	private JTextField[][] tfa=null;
	
	public CreateGame(int x,int y,Game game){
		this.x=x;
		this.y=y;
		this.game=game;
		setLayout(new BorderLayout());
		setTitle("Create Game");
		setSize(600,600);
		setResizable(false);
		setLocationRelativeTo(game);
		setModal(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		draw();
		setVisible(true);
	}
	
	public void draw(){
		JPanel top = new JPanel(new BorderLayout());
		JPanel bottom = new JPanel(new GridLayout(0,3));
		JPanel spacer = new JPanel();
		bottom.add(spacer);
		JButton bcreate = new JButton("Create");
		bcreate.addActionListener(this);
		bottom.add(bcreate);
		JPanel field = new JPanel(new GridLayout(y+1,x+1));
		field.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		// Indexed [column][row]; index 0 holds the labels, so puzzle cell (j,i) lives at
		// tfa[j+1][i+1].
		tfa  = new JTextField[x+1][y+1];
		// Rows form the outer loop because GridLayout fills left to right and then top to bottom.
		// With x=3, the first row reads "", 1, 2, 3.
		for(int i=0;i<=y;i++){
			for(int j=0;j<=x;j++){
				tfa[j][i] = new JTextField();
				tfa[j][i].setHorizontalAlignment(JTextField.CENTER);
				tfa[j][i].setPreferredSize(new Dimension(20,20));
				if(!(j==0||i==0)){
					tfa[j][i].setDocument(new NumberDocument());
				}else{
					tfa[j][i].setEditable(false);
					tfa[j][i].setBorder(null);
					tfa[j][i].setBackground(null);
					if(j==0&&i==0)tfa[j][i].setText("");
					else if(j!=0)tfa[j][i].setText(String.valueOf(j));
					else tfa[j][i].setText(String.valueOf(i));	
				}
				field.add(tfa[j][i]);
			}	
		}
		top.add(new JScrollPane(field,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED));
		add(top,BorderLayout.CENTER);
		add(bottom,BorderLayout.SOUTH);
	}
	
	public void actionPerformed(ActionEvent e){
		Gamefield g=new Gamefield(x,y);
		String a = null;
		for(int i=0;i<y;i++){
			for(int j=0;j<x;j++){
				a=tfa[j+1][i+1].getText();
				if(a.length()!=0){
					// Only non-empty cells are passed to setValue; empty ones are left unset in
					// the new Gamefield.
					g.setValue(j,i,Integer.valueOf(a));
				}
			}
		}
		game.draw(g);
		setVisible(false);
		dispose();
	}
}
