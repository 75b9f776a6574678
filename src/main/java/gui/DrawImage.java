/*
 * Loads one image through the system class loader at construction and paints it on every repaint.
 * The image is stretched to the given width and height from the panel's top-left corner, whatever
 * the panel's own size.
 */
package gui;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JPanel;

/**
 * loads an image from jar or class file and resizes it.
 */
public class DrawImage extends JPanel{
	private static final long serialVersionUID = 5332530239757778050L;
	private Toolkit kit = Toolkit.getDefaultToolkit();
	private Image bild;
	private int size_x;
	private int size_y;
	
	public DrawImage(String path,int size_x,int size_y){
		bild = kit.getImage(ClassLoader.getSystemResource(path));
		this.size_x=size_x;
		this.size_y=size_y;
		
	}
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Passing this as the image observer makes the panel repaint as the image data arrives,
		// since getImage loads asynchronously.
		g.drawImage(bild,0,0,size_x,size_y,this);
	}
}
