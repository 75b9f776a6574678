/*
 * Builds a fixed-size About window centred on the game view, with a logo and a title block on the
 * left and a read-only bordered text block in the centre. A Homepage button passes a web address
 * to showInBrowser, which picks a launch command by operating system. The constructor sets the
 * window properties, builds the components with draw and then shows the frame. Closing the window
 * disposes only this frame.
 */
package gui;

import gui.gamefield.Game;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

public class About extends JFrame{
	private static final long serialVersionUID = -6417054729553818690L;

	public About(Game game){
		// The icon is looked up at the classpath root through the system class loader, as are the
		// other images.
		setIconImage(Toolkit.getDefaultToolkit().getImage(ClassLoader.getSystemResource("logo.png")));
		setLayout(new BorderLayout());
		setTitle("About SlitherLink");
		setSize(410,260);
		setResizable(false);
		setLocationRelativeTo(game);	
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// draw must run before setVisible so the frame is laid out with all of its components when
		// it first appears.
		draw();
		setVisible(true);

	}
	private void draw(){
		// Two-row grid: the first row holds the logo panel and the second holds the title, the
		// caption and the button.
		JPanel Left = new JPanel(new GridLayout(2,0));
		// Null layout, so the image's setBounds places the 150x150 logo at offset 10,10 inside
		// this 170x170 panel, leaving a 10-pixel margin.
		JPanel Img  = new JPanel(null);
		JPanel Text = new JPanel(new GridLayout(2,0));
		JPanel Text2 = new JPanel();
		DrawImage img = new DrawImage("logo_big.png",150,150);
		img.setPreferredSize(new Dimension(150,150));
		img.setBounds(10,10,150,150);
		Img.setPreferredSize(new Dimension(170,170));
		Img.add(img);
		JLabel label = new JLabel("SlitherLink v1.0",JLabel.CENTER);
		label.setFont(new Font("SansSerif",Font.BOLD,16));
		Text.add(label);
		JButton button  = new JButton("Homepage");
		button.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				 showInBrowser("http://slitherlink-project.example/teaching/current.php#ss");
			} });
		JPanel help = new JPanel(new GridLayout(2,0));
		help.add(new JLabel("06.08.08",JLabel.CENTER));
		help.add(button);
		Text.add(help);
		JTextArea ta = new JTextArea();
		ta.setBorder(new LineBorder(Color.BLACK));
		// The fixed preferred size keeps the text area at 225x215 inside Text2's default flow
		// layout.
		ta.setPreferredSize(new Dimension(225,215));
		// JTextArea has no alignment setting, so leading spaces and blank lines centre the text by
		// hand.
		ta.setText("\n" +
					"\n" +
					"\n" +
		           "                Bachelor Project\n"+
		           "              Solving Slitherlink\n" +
		           "\n" +
		           "\n"+
		           "                  Alex Sample\n" +
		           "\n" +
		           "\n" +
		           "\n" +
		           "            slitherlink-project.example");
		ta.setEditable(false);
		Text2.add(ta);
		Left.add(Img);
		Left.add(Text);
		add(Left,BorderLayout.WEST);
		add(Text2,BorderLayout.CENTER);
		
	}
	/**
	 * Chooses a command from a substring of the lower-cased os.name. Returns true as soon as a
	 * process has been started, and false for an unrecognised system or an IOException. True does
	 * not show that a browser actually opened.
	 */
	private static boolean showInBrowser(String url)
	{
		String OS = System.getProperty("os.name").toLowerCase();
		Runtime rt = Runtime.getRuntime();
		try {
			
			if (OS.indexOf("win") >= 0) {
				// url.dll's FileProtocolHandler hands the address to the default handler
				// registered for it.
				rt.exec( "rundll32 url.dll,FileProtocolHandler " + url);
				return true;
			} else if (OS.indexOf("mac") >= 0) {
				rt.exec( "open " +url);
				return true;
			} else if (OS.indexOf("nix") >=0 || OS.indexOf("nux") >=0) {
		
				  String[] browsers = {
				    "epiphany", "firefox", "mozilla", "konqueror",
				    "netscape", "opera", "links", "lynx"};
				
				  // Builds one shell line such as epiphany "u" || firefox "u" || ..., so sh tries
				  // each browser in order until one exits with status zero.
				  StringBuffer cmd = new StringBuffer();
				  for (int i=0; i<browsers.length; i++)
				    cmd.append( (i==0  ? "" : " || " ) + browsers[i] +" \"" + url + "\" ");
				
				  // Running through sh -c lets the shell interpret the || operators. exec does not
				  // wait, so true below only means the shell was started.
				  rt.exec(new String[] { "sh", "-c", cmd.toString() });
				
				  return true;
			} else {return false;}
		}
		catch (IOException e) {return false;}
	}
}
