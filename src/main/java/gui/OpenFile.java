/*
 * Opens a file chooser limited to .sl files as soon as it is constructed and, on approval, parses
 * the chosen file into a new Gamefield that it hands to the game for drawing. The file holds a
 * header line, the width and the height, one line of digits per row of cell values, then
 * 2*height+1 lines of border states, in the format SaveFile writes. A wrong header or any
 * exception while reading shows a "Wrong File" dialog instead.
 */
package gui;

import gamefield.Gamefield;

import gui.gamefield.Game;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class OpenFile extends JFileChooser {

	private static final long serialVersionUID = 3166982407062116857L;
	private Game game;

	public OpenFile(Game game) {
		this.game = game;
		setMultiSelectionEnabled(false);
		settings();
	}

	public void settings() {

		setFileFilter(new FileFilter() {
			public boolean accept(File file) {
				return (file.isDirectory() || file.getName().toLowerCase()
						.endsWith(".sl"));
			}

			public String getDescription() {
				return "SlitherLink(*.sl)";
			}
		});

		if (showOpenDialog(null) == APPROVE_OPTION) {

			File file = getSelectedFile();
			String read = "";
			try (RandomAccessFile in = new RandomAccessFile(file.getPath(), "r")) {
				if(in.readLine().equals("*-sl#-#sl-*")){
					read += "*-sl#-#sl-*\n";
					int xsize = Integer.valueOf(in.readLine());
					read += Integer.toString(xsize) + "\n";
					int ysize = Integer.valueOf(in.readLine());
					read += Integer.toString(ysize) + "\n"; 
					Gamefield gf = new Gamefield(xsize, ysize);
					int read1;
					
					// field values; the file stores -1 as 4
					for (int y = 0; y < ysize; y++) {
						String line = in.readLine();
						read += line + "\n";
						for (int x = 0; x < xsize; x++) {
							// Characters other than 0 to 4 are skipped, leaving that cell as the
							// new Gamefield made it.
							read1 = line.charAt(x) - '0';
							if(read1 == 0 || read1 == 1 || read1 == 2 || read1 == 3 || read1 == 4){
								if(read1 == 4) read1 = -1;
								gf.setValue(x, y, read1);
							}
						}
					}
					
					// borders: even lines hold horizontal, odd lines vertical borders; the file stores -1 as 2
					for(int y = 0; y < ysize*2 + 1; y++){
						String line = in.readLine();
						read += line + "\n";
						if(y % 2 == 0){
							for(int x = 0; x < xsize; x++){
								read1 = line.charAt(x) - '0';
								if(read1 == 0 || read1 == 1 || read1 == 2){
									if(read1 == 2) read1 = -1;
									// The last even line holds the bottom borders of the final
									// row, so it sets side 3 of row ysize-1. Side codes are 1 top,
									// 2 right, 3 bottom and 4 left, matching the getters SaveFile
									// writes from.
									if(y != ysize*2)
										gf.setBorder(x, (y/2), 1, read1);
									else
										gf.setBorder(x, (y/2) - 1, 3, read1);
								}
							}
						} else{
							for(int x = 0; x < xsize; x++){
								read1 = line.charAt(x) - '0';
								if(read1 == 0 || read1 == 1 || read1 == 2){
									if(read1 == 2) read1 = -1;
									// Only the last column also carries its right border, so these
									// lines have xsize+1 digits. For a 2-wide row, "012" gives
									// left borders 0 and 1, then right border -1 for the second
									// cell.
									if(x != xsize-1)
										gf.setBorder(x, (y/2), 4, read1);
									else{
										gf.setBorder (x, (y/2), 4, read1);
										read1 = line.charAt(x+1) - '0';
										if(read1 == 2) read1 = -1;
										gf.setBorder(x, (y/2), 2, read1);
									}
								}
							}
						}
					}
					game.draw(gf);
				}else
					new ErrorDialog ("Wrong File", game);
			} catch (FileNotFoundException e) {
				new ErrorDialog ("Wrong File", game);
			} catch (IOException e) {
				new ErrorDialog ("Wrong File", game);
			} catch (Exception e){
				new ErrorDialog ("Wrong File", game);
			}
		}
	}
}
