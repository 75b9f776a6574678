package solver;

import gamefield.Gamefield;

/**
 * Deduces lines of the game field step by step. Line states are -1 for excluded, 0 for still open
 * and 1 for set, and every deduction is written straight into gf.
 */
public class PreWork {

	private int xsize;
	private int ysize;
	Gamefield gf;
	/**
	 * Set to true whenever a line gets set here and never reset in this class, so a caller can
	 * tell whether another pass could deduce more.
	 */
	private boolean changes;
	
	
	/**
	 * Um sich die Felder anzusehen und Felder zu setzen, die klar zu Setzen sind
	 * @param x Die x-Koordinate des zu untersuchende Feld
	 * @param y Die y-Koordinate des zu untersuchende Feld
	 */
	public int setLines(int x, int y){
		// Returns -1 when the field at (x,y) cannot be satisfied any more, otherwise 1. A value of
		// 0 or -1 is left alone here.
		int value = gf.getValue(x,y);
		if(value == 0 || value == -1)
			return 1;
		
		// Counts the sides of this field that are already excluded.
		int nopossiblelines = 0;
		if(gf.getField(x,y).getAboveLine() == -1)
			nopossiblelines++;
		if(gf.getField(x,y).getDownLine() == -1)
			nopossiblelines++;
		if(gf.getField(x,y).getLeftLine() == -1)
			nopossiblelines++;
		if(gf.getField(x,y).getRightLine() == -1)
			nopossiblelines++;

		//Check: n > 4-c
		//true = Fehler -> return -1
		if((nopossiblelines) > (4-value))
			return -1;
		
		//Check: 4-n == c
		//true = alles notwendigen Linien setzen
		if(4-nopossiblelines == value){
			// If exactly as many sides remain as the value asks for, every open one must be set.
			// For example value 3 with one excluded side gives 4-1 == 3, so the other three are
			// set. Value 2 with three excluded sides already failed above, since 3 > 4-2.
			if(gf.getField(x,y).getAboveLine() == 0){
				// Direction codes for setBorder, as paired with the getters: 1 above, 2 right, 3
				// down, 4 left.
				gf.setBorder(x, y, 1, 1);
				changes = true;
			}
			if(gf.getField(x,y).getDownLine() == 0){
				gf.setBorder(x, y, 3, 1);
				changes = true;
			}
			if(gf.getField(x,y).getLeftLine() == 0){
				gf.setBorder(x, y, 4, 1);
				changes = true;
			}
			if(gf.getField(x,y).getRightLine() == 0){
				gf.setBorder(x, y, 2, 1);
				changes = true;
			}
		}
		return 1;
	}
	
	
	/**
	 * Fuer jede gesetzte Linie an einem Eckpunkt: sind zwei der drei anderen
	 * Kanten dieses Eckpunkts ausgeschlossen, wird die dritte gesetzt.
	 */
	public int computeLines(int x, int y){
		// Returns -1 if a line that must be set is already excluded, otherwise 1. elements counts
		// the excluded edges among the three others meeting at one corner of a set line.
		int elements = 0;

		if(gf.getField(x,y).getAboveLine() == 1){
			boolean self = false;
			boolean left = false;
			if(gf.getField(x,y).getLeftLine() == -1){
				self = true;
				elements++;
			}
			// An edge that would lie outside the grid counts as excluded, so that corner still
			// forces the line onward.
			if(x-1>=0){
				if(gf.getField(x-1,y).getAboveLine() == -1){
					left = true;
					elements++;
				}
			} else {
				left = true;
				elements++;
			}
			if(y-1>=0){
				if(gf.getField(x,y-1).getLeftLine() == -1){
					elements++;
				}
			} else {
				elements++;
			}

			// With exactly two of the three other edges excluded, the line can only continue over
			// the remaining one. self and left record which edges were excluded, so the branches
			// below pick that remaining edge.
			if(elements == 2){
				if(!self){
					if(gf.getField(x,y).getLeftLine() != 1){
						if(gf.getField(x,y).getLeftLine() == -1)
							return -1;
						gf.setBorder(x, y, 4, 1);
						changes = true;
					}
				} else {
					if(!left){
						if(gf.getField(x-1,y).getAboveLine() != 1){
							if(gf.getField(x-1,y).getAboveLine() == -1)
								return -1;
							gf.setBorder(x-1, y, 1, 1);
							changes = true;
						}
					} else {
						if(gf.getField(x,y-1).getLeftLine() != 1){
							if(gf.getField(x,y-1).getLeftLine() == -1)
								return -1;
							gf.setBorder(x, y-1, 4, 1);
							changes = true;
						}
					}
				}
			}
			
			// Same test for the top right corner of the above line. The counters must be reset, or
			// the first corner's count would carry over.
			elements = 0;
			self = false;
			left = false;
			if(gf.getField(x,y).getRightLine() == -1){
				self = true;
				elements++;
			}
			if(x+1<=xsize-1){
				if(gf.getField(x+1,y).getAboveLine() == -1){
					left = true;
					elements++;
				}
			} else {
				left = true;
				elements++;
			}
			if(y-1>=0){
				if(gf.getField(x,y-1).getRightLine() == -1){
					elements++;
				}
			} else {
				elements++;
			}

			if(elements == 2){
				if(!self){
					if(gf.getField(x,y).getRightLine() != 1){
						if(gf.getField(x,y).getRightLine() == -1)
							return -1;
						gf.setBorder(x, y, 2, 1);
						changes = true;
					}
				} else {
					if(!left){
						if(gf.getField(x+1,y).getAboveLine() != 1){
							if(gf.getField(x+1,y).getAboveLine() == -1)
								return -1;
							gf.setBorder(x+1, y, 1, 1);
							changes = true;
						}
					} else {
						if(gf.getField(x,y-1).getRightLine() != 1){
							if(gf.getField(x,y-1).getRightLine() == -1)
								return -1;
							gf.setBorder(x, y-1, 2, 1);
							changes = true;
						}
					}
				}
			}
		}

		
		
		// Same two corners, top left and bottom left, for a set left line.
		if(gf.getField(x,y).getLeftLine() == 1){
			elements = 0;
			boolean self = false;
			boolean above = false;
			if(gf.getField(x,y).getAboveLine() == -1){
				self = true;
				elements++;
			}
			if(x-1>=0){
				if(gf.getField(x-1,y).getAboveLine() == -1){
					above = true;
					elements++;
				}
			} else {
				above = true;
				elements++;
			}
			if(y-1>=0){
				if(gf.getField(x,y-1).getLeftLine() == -1){
					elements++;
				}
			} else {
				elements++;
			}

			if(elements == 2){
				if(!self){
					if(gf.getField(x,y).getAboveLine() != 1){
						if(gf.getField(x,y).getAboveLine() == -1)
							return -1;
						gf.setBorder(x, y, 1, 1);
						changes = true;
					}
				} else {
					if(!above){
						if(gf.getField(x-1,y).getAboveLine() != 1){
							if(gf.getField(x-1,y).getAboveLine() == -1)
								return -1;
							gf.setBorder(x-1, y, 1, 1);
							changes = true;
						}
					} else {
						if(gf.getField(x,y-1).getLeftLine() != 1){
							if(gf.getField(x,y-1).getLeftLine() == -1)
								return -1;
							gf.setBorder(x, y-1, 4, 1);
							changes = true;
						}
					}
				}
			}
			
			elements = 0;
			self = false;
			above = false;
			if(gf.getField(x,y).getDownLine() == -1){
				self = true;
				elements++;
			}
			if(x-1>=0){
				if(gf.getField(x-1,y).getDownLine() == -1){
					above = true;
					elements++;
				}
			} else {
				above = true;
				elements++;
			}
			if(y+1<=ysize-1){
				if(gf.getField(x,y+1).getLeftLine() == -1){
					elements++;
				}
			} else {
				elements++;
			}

			if(elements == 2){
				if(!self){
					if(gf.getField(x,y).getDownLine() != 1){
						if(gf.getField(x,y).getDownLine() == -1)
							return -1;
						gf.setBorder(x, y, 3, 1);
						changes = true;
					}
				} else {
					if(!above){
						if(gf.getField(x-1,y).getDownLine() != 1){
							if(gf.getField(x-1,y).getDownLine() == -1)
								return -1;
							gf.setBorder(x-1, y, 3, 1);
							changes = true;
						}
					} else {
						if(gf.getField(x,y+1).getLeftLine() != 1){
							if(gf.getField(x,y+1).getLeftLine() == -1)
								return -1;
							gf.setBorder(x, y+1, 4, 1);
							changes = true;
						}
					}
				}
			}
		}
		
		
		// Right lines are examined only in the last column and down lines only in the last row.
		// Elsewhere the code treats those corners as also reached through the next cell's left or
		// above line.
		if(x == xsize-1){
			if(gf.getField(x,y).getRightLine() == 1){
				elements = 0;
				boolean self = false;
				boolean above = false;
				if(gf.getField(x,y).getAboveLine() == -1){
					self = true;
					elements++;
				}
				if(x+1<=xsize-1){
					if(gf.getField(x+1,y).getAboveLine() == -1){
						above = true;
						elements++;
					}
				} else {
					above = true;
					elements++;
				}
				if(y-1>=0){
					if(gf.getField(x,y-1).getRightLine() == -1){
						elements++;
					}
				} else {
					elements++;
				}

				if(elements == 2){
					if(!self){
						if(gf.getField(x,y).getAboveLine() != 1){
							if(gf.getField(x,y).getAboveLine() == -1)
								return -1;
							gf.setBorder(x, y, 1, 1);
							changes = true;
						}
					} else {
						if(!above){
							if(gf.getField(x+1,y).getAboveLine() != 1){
								if(gf.getField(x+1,y).getAboveLine() == -1)
									return -1;
								gf.setBorder(x+1, y, 1, 1);
								changes = true;
							}
						} else {
							if(gf.getField(x,y-1).getRightLine() != 1){
								if(gf.getField(x,y-1).getRightLine() == -1)
									return -1;
								gf.setBorder(x, y-1, 2, 1);
								changes = true;
							}
						}
					}
				}
				
				elements = 0;
				self = false;
				above = false;
				if(gf.getField(x,y).getDownLine() == -1){
					self = true;
					elements++;
				}
				if(x+1<=xsize-1){
					if(gf.getField(x+1,y).getDownLine() == -1){
						above = true;
						elements++;
					}
				} else {
					above = true;
					elements++;
				}
				if(y+1<=ysize-1){
					if(gf.getField(x,y+1).getRightLine() == -1){
						elements++;
					}
				} else {
					elements++;
				}

				if(elements == 2){
					if(!self){
						if(gf.getField(x,y).getDownLine() != 1){
							if(gf.getField(x,y).getDownLine() == -1)
								return -1;
							gf.setBorder(x, y, 3, 1);
							changes = true;
						}
					} else {
						if(!above){
							if(gf.getField(x+1,y).getDownLine() != 1){
								if(gf.getField(x+1,y).getDownLine() == -1)
									return -1;
								gf.setBorder(x+1, y, 3, 1);
								changes = true;
							}
						} else {
							if(gf.getField(x,y+1).getRightLine() != 1){
								if(gf.getField(x,y+1).getRightLine() == -1)
									return -1;
								gf.setBorder(x, y+1, 2, 1);
								changes = true;
							}
						}
					}
				}
			}
		}
		
		
		// Bottom left and bottom right corners of a set down line in the last row. The y+1 checks
		// always take the outside-grid branch here.
		if(y == ysize-1){
			if(gf.getField(x,y).getDownLine() == 1){
				elements = 0;
				boolean self = false;
				boolean above = false;
				if(gf.getField(x,y).getLeftLine() == -1){
					self = true;
					elements++;
				}
				if(x-1>=0){
					if(gf.getField(x-1,y).getDownLine() == -1){
						above = true;
						elements++;
					}
				} else {
					above = true;
					elements++;
				}
				if(y+1<=ysize-1){
					if(gf.getField(x,y+1).getLeftLine() == -1){
						elements++;
					}
				} else {
					elements++;
				}

				if(elements == 2){
					if(!self){
						if(gf.getField(x,y).getLeftLine() != 1){
							if(gf.getField(x,y).getLeftLine() == -1)
								return -1;
							gf.setBorder(x, y, 4, 1);
							changes = true;
						}
					} else {
						if(!above){
							if(gf.getField(x-1,y).getDownLine() != 1){
								if(gf.getField(x-1,y).getDownLine() == -1)
									return -1;
								gf.setBorder(x-1, y, 3, 1);
								changes = true;
							}
						} else {
							if(gf.getField(x,y+1).getLeftLine() != 1){
								if(gf.getField(x,y+1).getLeftLine() == -1)
									return -1;
								gf.setBorder(x, y+1, 4, 1);
								changes = true;
							}
						}
					}
				}
				
				elements = 0;
				self = false;
				above = false;
				if(gf.getField(x,y).getRightLine() == -1){
					self = true;
					elements++;
				}
				if(x+1<=xsize-1){
					if(gf.getField(x+1,y).getDownLine() == -1){
						above = true;
						elements++;
					}
				} else {
					above = true;
					elements++;
				}
				if(y+1<=ysize-1){
					if(gf.getField(x,y+1).getRightLine() == -1){
						elements++;
					}
				} else {
					elements++;
				}

				if(elements == 2){
					if(!self){
						if(gf.getField(x,y).getRightLine() != 1){
							if(gf.getField(x,y).getRightLine() == -1)
								return -1;
							gf.setBorder(x, y, 2, 1);
							changes = true;
						}
					} else {
						if(!above){
							if(gf.getField(x+1,y).getDownLine() != 1){
								if(gf.getField(x+1,y).getDownLine() == -1)
									return -1;
								gf.setBorder(x+1, y, 3, 1);
								changes = true;
							}
						} else {
							if(gf.getField(x,y+1).getRightLine() != 1){
								if(gf.getField(x,y+1).getRightLine() == -1)
									return -1;
								gf.setBorder(x, y+1, 2, 1);
								changes = true;
							}
						}
					}
				}
			}
		}
		
		// 1 means no contradiction was found, whether or not anything was set.
		return 1;
	}
	

}
