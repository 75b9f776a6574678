/*
 * Modal dialog that asks for a grid width and height and whether the puzzle is generated
 * automatically at a chosen difficulty or entered by hand. On Create, actionPerformed checks that
 * both numbers lie from 3 to 30. It then either passes width, height and a level from 1 to 4 to
 * Creator and draws a non-null result, or opens CreateGame for manual entry. Bad input opens an
 * ErrorDialog and leaves this dialog open for correction. itemStateChanged enables the difficulty
 * box only while "auto" is selected.
 */
package gui;

import creator.Creator;

import gamefield.Gamefield;

import gui.gamefield.Game;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class CreateFrame extends JDialog implements ActionListener,ItemListener{
	private static final long serialVersionUID = -6809905625961341733L;
	private Game game;
	private JTextField xtext=null;
	private JTextField ytext=null;
	private JRadioButton rbauto=null;
	private JRadioButton rbself=null;
	private JComboBox difficulty=null;
	/**
	 * Inside the anonymous Abort listener, this refers to the listener, so this field gives it
	 * access to the dialog.
	 */
	private CreateFrame THIS = this;
	
	public CreateFrame(Game game){
		this.game=game;
		setLayout(new BorderLayout());
		setTitle("Create Options");
		setSize(500,205);
		setResizable(false);
		setLocationRelativeTo(game);
		// Because the dialog is modal, setVisible(true) below blocks the constructor until the
		// dialog is hidden, so the caller resumes only after the dialog closes.
		setModal(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		draw();
		setVisible(true);
	}
	
	public void draw(){
		JPanel cbottom = new JPanel(new GridLayout(1,4));
		// Null layout: the fields, radio buttons and combo box are placed by absolute bounds so
		// that they sit inside the two painted rounded boxes.
		JPanel ctop = new JPanel(null){
			private static final long serialVersionUID = -8595143086079879768L;
			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				g.drawRoundRect(15, 10,225,135,30,30);
				g.drawRoundRect(260, 10, 225, 135, 30, 30);
				// Erases a short stretch of each box's top edge so the "Size" and "Options"
				// captions appear to sit in a gap in the border.
				g.clearRect(33, 10, 30, 1);
				g.clearRect(278, 10, 54, 1);
				g.drawString("Size",35,15);
				g.drawString("Options",280,15);
				// The hint text states the same bounds as the check in actionPerformed, 3 to 30
				// inclusive.
				g.drawString("2<x,y<31", 30, 135);				
				g.drawString("x:",60,60);
				g.drawString("y:", 60, 90);
			}	
		};
		xtext =new JTextField();
		ytext =new JTextField();
		xtext.setBounds(100,43,100,25);
		ytext.setBounds(100,73,100,25);
		ctop.add(xtext);
		ctop.add(ytext);
		rbself    = new JRadioButton("self");
		rbauto    = new JRadioButton("auto");		
		// "self" is the default, which is why the difficulty box starts disabled further down.
		rbself.setSelected(true);
		ButtonGroup group = new ButtonGroup();
		group.add(rbself);
		group.add(rbauto);	
		rbauto.setFocusable(false);
		rbself.setFocusable(false);
		difficulty = new JComboBox();
		difficulty.addItem("Easy");
		difficulty.addItem("Normal");
		difficulty.addItem("Hard");
		difficulty.addItem("Very Hard");
		difficulty.setEditable(false);
		difficulty.setSelectedItem("Normal");
		difficulty.setFocusable(false);
		rbself.setBounds(310 , 43 , 100, 25);
		rbauto.setBounds(310 , 73, 100, 25);
		difficulty.setBounds(340, 103, 100, 25);
		difficulty.setEnabled(false);
		// Only "auto" needs a listener: selecting "self" deselects "auto" through the button
		// group, which still fires an ItemEvent on it.
		rbauto.addItemListener(this);
		ctop.add(rbself);
		ctop.add(rbauto);
		ctop.add(difficulty);
		JPanel spacer = new JPanel();
		cbottom.add(spacer);
		JButton bcreate = new JButton("Create");
		cbottom.add(bcreate);
		bcreate.addActionListener(this);
		JButton babort = new JButton("Abort");
		babort.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				THIS.setVisible(false);
				THIS.dispose();
			}  } );
		cbottom.add(babort);
		spacer = new JPanel();
		cbottom.add(spacer);
		add(ctop);
		add(cbottom,BorderLayout.SOUTH);
	}
	
	public void actionPerformed(ActionEvent e){
		String stx = xtext.getText();
		String sty = ytext.getText();	
			try {
				// Empty or non-numeric text makes valueOf throw NumberFormatException, which is
				// caught below and shown as "Input is not a number".
				int x=Integer.valueOf(stx);
				int y=Integer.valueOf(sty);
				// For example, 30x30 is accepted, while 2 or 31 in either field gives "Input
				// number out of range".
				if(x>=3&&x<=30&&y>=3&&y<=30){
					if(rbauto.isSelected()){ 
						// Easy maps to 1 and Very Hard to 4. The value stays -1 only if the
						// selected item matches none of the four labels.
						int di=-1;
						if(difficulty.getSelectedItem().toString().equals("Very Hard")){
							di=4;
						}
						if(difficulty.getSelectedItem().toString().equals("Hard")){
								di=3;
						}
						if(difficulty.getSelectedItem().toString().equals("Normal")){
								di=2;
						}
						if(difficulty.getSelectedItem().toString().equals("Easy")){
								di=1;
						}
				
						// The dialog is hidden before generation starts so it does not cover the
						// game, and it is disposed only after the result has been handled.
						setVisible(false);
						Gamefield field=new Creator(game).createGamefield(x,y,di);
						if(field!=null)game.draw(field);
						dispose();
						
					}else{
						setVisible(false);
						// CreateGame is modal, so this call returns only after the entry grid
						// closes, and then this dialog is disposed.
						new CreateGame(x,y,game);
						dispose();
						
						}
				}else{new ErrorDialog("Input number out of range",game);}
			} catch (NumberFormatException ex) {new ErrorDialog("Input is not a number",game);}
		
		}
	
	/**
	 * Runs on both selection and deselection of "auto", so the enabled state always follows that
	 * button.
	 */
	public void itemStateChanged(ItemEvent e){
		if(rbauto.isSelected()){
			difficulty.setEnabled(true);
		}else{difficulty.setEnabled(false);}
	}
}
