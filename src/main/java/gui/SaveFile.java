/*
 * Opens a save dialog limited to .sl files as soon as it is constructed and writes the Gamefield
 * that the game held at that moment, in the text format OpenFile reads. After a header line and
 * the width and height, it writes one digit per cell value with -1 as 4, then 2*height+1 border
 * lines with -1 as 2. An IO failure prints the stack trace and shows a "Game not saved" dialog.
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

public class SaveFile extends JFileChooser {

	private static final long serialVersionUID = 3513398505623449478L;
	private Gamefield gf;
	private Game game;

	public SaveFile(Game game) {
		this.game = game;
		gf = game.getGamefield();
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

		if (showSaveDialog(null) == APPROVE_OPTION) {
			String path = getSelectedFile().getPath();
			// The extension is added when it is missing, so choosing the name game stores game.sl.
			if (!path.toLowerCase().endsWith(".sl")) {
				path += ".sl";
			}

			File file = new File(path);
			// The old file is removed first because opening a RandomAccessFile in rw mode does not
			// truncate, and a shorter new game would leave old bytes at the end.
			if (file.exists())
				file.delete();

			try (RandomAccessFile out = new RandomAccessFile(path, "rw")) {
				String save  = "";
				out.writeBytes("*-sl#-#sl-*\n");
				save += "*-sl#-#sl-*\n";
				
				int xsize = gf.getXsize();
				int ysize = gf.getYsize();
				
				out.writeBytes(Integer.toString(xsize) + "\n");
				save += Integer.toString(xsize) + "\n";
				out.writeBytes(Integer.toString(ysize) + "\n");
				save += Integer.toString(ysize) + "\n";

				int value;
				
				// field values; -1 is stored as 4
				for (int y = 0; y < ysize; y++) {
					for (int x = 0; x < xsize; x++) {
						value = gf.getField(x, y).getValue();
						if(value == -1)
							value = 4;
						out.writeBytes(Integer.toString(value));
						save += Integer.toString(value);
					}
					out.writeBytes("\n");
					save += "\n";
				}

				// borders: even lines hold horizontal, odd lines vertical borders; -1 is stored as 2
				for (int y = 0; y < ysize * 2 + 1; y++) {
					if (y % 2 == 0) {
						for (int x = 0; x < xsize; x++) {
							// Even lines give the top borders of row y/2, except the final line,
							// which gives the bottom borders of the last row.
							if (y != ysize * 2) {
								value = gf.getField(x, y / 2).getAboveLine();
								if (value == -1)
									value = 2;
								out.writeBytes(Integer.toString(value));
								save += Integer.toString(value);
							} else {
								value = gf.getField(x, y / 2 - 1).getDownLine();
								if (value == -1)
									value = 2;
								out.writeBytes(Integer.toString(value));
								save += Integer.toString(value);
							}
						}
					} else {
						for (int x = 0; x < xsize; x++) {
							if (x != xsize - 1) {
								value = gf.getField(x, y / 2).getLeftLine();
								if (value == -1)
									value = 2;
								out.writeBytes(Integer.toString(value));
								save += Integer.toString(value);
							} else {
								value = gf.getField(x, y / 2).getLeftLine();
								if (value == -1)
									value = 2;
								out.writeBytes(Integer.toString(value));
								save += Integer.toString(value);
								value = gf.getField(x, y / 2).getRightLine();
								if (value == -1)
									value = 2;
								out.writeBytes(Integer.toString(value));
								save += Integer.toString(value);
							}
						}
					}
					out.writeBytes("\n");
					save += "\n";
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				new ErrorDialog ("Game not saved", game);
			} catch (IOException e) {
				e.printStackTrace();
				new ErrorDialog ("Game not saved", game);
			}
		}
	}
}
