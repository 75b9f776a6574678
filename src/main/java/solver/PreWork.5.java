package solver;

import gamefield.Gamefield;

/**
 * Crosses line borders that the lines and crosses already around a cell rule out. A border is 1
 * when drawn, -1 when crossed and 0 when still open. Every rule looks at one corner: a corner with
 * two lines can take no more, and a corner with only one open border left cannot carry a line.
 */
public class PreWork {

	private int xsize, ysize;
	Gamefield gf;
	private boolean changes;
	
	/** Marks borders around a cell as crossed (-1) where the surrounding lines force it.
	 * Border codes passed to setBorder: 1 = above, 2 = right, 3 = down, 4 = left.
     * @param x x-coordinate of cell
     * @param y y-coordinate of cell
     * @return -1 if a contradiction was found, 1 otherwise
     */
	public int setCrosses(int x, int y) {
		// Two lines meet at the top-left corner, so the other two borders there, above of (x-1,y)
		// and left of (x,y-1), must be crossed. If either is already a line, the corner would have
		// three lines and the call returns -1. Crosses set before that early return stay set.
		if(gf.getField(x,y).getAboveLine() == 1) {
			if(gf.getField(x,y).getLeftLine() == 1) {	    
				if(x-1>=0) {
					if(gf.getField(x-1,y).getAboveLine()!=-1) {
						if(gf.getField(x-1,y).getAboveLine() == 1) return -1;
						gf.setBorder(x-1,y,1, -1);
						changes = true;
					}
				}
				if(y-1>=0) {
					if(gf.getField(x,y-1).getLeftLine()!=-1) {
						if(gf.getField(x,y-1).getLeftLine() == 1) return -1;
						gf.setBorder(x,y-1,4, -1);
						changes = true;
					}
				}
			}
			if(gf.getField(x,y).getRightLine() == 1) {
				if(x+1<=xsize-1) {
					if(gf.getField(x+1,y).getAboveLine()!=-1) {
						if(gf.getField(x+1,y).getAboveLine() == 1) return -1;
						gf.setBorder(x+1,y,1, -1);
						changes = true;
					}
				}
				if(y-1>=0) {
					if(gf.getField(x,y-1).getRightLine()!=-1) {
						if(gf.getField(x,y-1).getRightLine() == 1) return -1;
						gf.setBorder(x,y-1,2, -1);
						changes = true;
					}
				}
			}
			// Above of (x,y) and above of (x+1,y) meet at the top-right corner. Right of (x,y) and
			// right of (x,y-1) are the other borders there.
			if(x+1<=xsize-1 && gf.getField(x+1, y).getAboveLine()==1){
				if(gf.getField(x,y).getRightLine()!=-1) {
					if(gf.getField(x,y).getRightLine() == 1) return -1;
					gf.setBorder(x,y,2, -1);
					changes = true;
				}
				if(y-1>=0) {
					if(gf.getField(x,y-1).getRightLine()!=-1) {
						if(gf.getField(x,y-1).getRightLine() == 1) return -1;
						gf.setBorder(x,y-1,2, -1);
						changes = true;
					}
				}
			}
		}
	    if(gf.getField(x,y).getDownLine() == 1) {
	    	if(gf.getField(x,y).getLeftLine() == 1) {	    
	    		if(x-1>=0) {
	    			if(gf.getField(x-1,y).getDownLine()!=-1) {
	    				if(gf.getField(x-1,y).getDownLine() == 1) return -1;
	    				gf.setBorder(x-1,y,3, -1);
	    				changes = true;
	    			}
	    		}
	    		if(y+1<=ysize-1) {
	    			if(gf.getField(x,y+1).getLeftLine()!=-1) {
	    				if(gf.getField(x,y+1).getLeftLine() == 1) return -1;
	    				gf.setBorder(x,y+1,4, -1);
	    				changes = true;
	    			}
	    		}
	    	}
	    	if(gf.getField(x,y).getRightLine() == 1) {
	    		if(x+1<=xsize-1) {
	    			if(gf.getField(x+1,y).getDownLine()!=-1) {
	    				if(gf.getField(x+1,y).getDownLine() == 1) return -1;
	    				gf.setBorder(x+1,y,3, -1);
	    				changes = true;
	    			}
	    		}
	    		if(y+1<=ysize-1) {
	    			if(gf.getField(x,y+1).getRightLine()!=-1) {
	    				if(gf.getField(x,y+1).getRightLine() == 1) return -1;
	    				gf.setBorder(x,y+1,2, -1);
	    				changes = true;
	    			}
	    		}
	    	}
			// This runs only on the bottom row. There, the corner shared by the two down borders
			// has no cell below, so right of (x,y) is its only other border.
			if(y==ysize-1 && x+1<=xsize-1 && gf.getField(x+1, y).getDownLine()==1) {
				if(gf.getField(x,y).getRightLine()!=-1) {
					if(gf.getField(x,y).getRightLine() == 1) return -1;
					gf.setBorder(x,y,2, -1);
					changes = true;
				}
			}
	    }
	    // The two left borders meet at the bottom-left corner of (x,y), which leaves down of (x,y)
	    // and down of (x-1,y).
	    if(gf.getField(x,y).getLeftLine() == 1 && y+1<=ysize-1 && gf.getField(x, y+1).getLeftLine()==1){
	    	if(gf.getField(x,y).getDownLine()!=-1) {
	    		if(gf.getField(x,y).getDownLine() == 1) return -1;
	    		gf.setBorder(x,y,3, -1);
	    		changes = true;
	    	}
	    	if(x-1>=0) {
	    		if(gf.getField(x-1,y).getDownLine()!=-1) {
	    			if(gf.getField(x-1,y).getDownLine() == 1) return -1;
	    			gf.setBorder(x-1,y,3, -1);
	    			changes = true;
	    		}
	    	}
	    }
	    if(x==xsize-1 && gf.getField(x, y).getRightLine()==1 && y+1<=ysize-1 && gf.getField(x, y+1).getRightLine()==1) {
    		if(gf.getField(x,y).getDownLine()!=-1) {
    			if(gf.getField(x,y).getDownLine() == 1) return -1;
    			gf.setBorder(x,y,3, -1);
    			changes = true;
    		}
	    }
	    
	    // This compares the cell value with the lines drawn around the cell. Values 0 and -1 are
	    // left out of this branch. Only borders still 0 get crossed here, so this step never
	    // contradicts.
	    int value=gf.getValue(x, y);
	    if(value!=0 && value!=-1) {
	    	int count=0;
	    	if(gf.getField(x, y).getAboveLine()==1) count++;
	    	if(gf.getField(x, y).getDownLine()==1) count++;
	    	if(gf.getField(x, y).getLeftLine()==1) count++;
	    	if(gf.getField(x, y).getRightLine()==1) count++;
	    	if(count==value) {
	    		if(gf.getField(x, y).getAboveLine()==0 && gf.getField(x, y).getAboveLine()!=-1) {
	    			gf.setBorder(x, y, 1, -1);
	    			changes = true;
	    		}
	    		if(gf.getField(x, y).getDownLine()==0 && gf.getField(x, y).getDownLine()!=-1) {
	    			gf.setBorder(x, y, 3, -1);
	    			changes = true;
	    		}
	    		if(gf.getField(x, y).getLeftLine()==0 && gf.getField(x, y).getLeftLine()!=-1) {
	    			gf.setBorder(x, y, 4, -1);
	    			changes = true;
	    		}
	    		if(gf.getField(x, y).getRightLine()==0 && gf.getField(x, y).getRightLine()!=-1) {
	    			gf.setBorder(x, y, 2, -1);
	    			changes = true;
	    		}
	    	}
	    }else if(value==-1) {
	    	int count=0;
	    	if(gf.getField(x, y).getAboveLine()==1) count++;
	    	if(gf.getField(x, y).getDownLine()==1) count++;
	    	if(gf.getField(x, y).getLeftLine()==1) count++;
	    	if(gf.getField(x, y).getRightLine()==1) count++;
	    	if(count==3) {
	    		if(gf.getField(x, y).getAboveLine()==0 && gf.getField(x, y).getAboveLine()!=-1) {
	    			gf.setBorder(x, y, 1, -1);
	    			changes = true;
	    		}
	    		if(gf.getField(x, y).getDownLine()==0 && gf.getField(x, y).getDownLine()!=-1) {
	    			gf.setBorder(x, y, 3, -1);
	    			changes = true;
	    		}
	    		if(gf.getField(x, y).getLeftLine()==0 && gf.getField(x, y).getLeftLine()!=-1) {
	    			gf.setBorder(x, y, 4, -1);
	    			changes = true;
	    		}
	    		if(gf.getField(x, y).getRightLine()==0 && gf.getField(x, y).getRightLine()!=-1) {
	    			gf.setBorder(x, y, 2, -1);
	    			changes = true;
	    		}
	    	}
	    }
	    
	    // Two crosses already meet at the bottom-left corner. If a third border there is crossed,
	    // the last one must be crossed too, or a line would end at that corner. In column 0, down
	    // of (x,y) is the only other border, so it is crossed straight away.
	    if(gf.getField(x, y).getLeftLine()==-1 && y+1<=ysize-1 && gf.getField(x, y+1).getLeftLine()==-1) {
	    	if(x-1>=0) {
	    		if(gf.getField(x-1, y).getDownLine()==-1 && gf.getField(x, y).getDownLine()!=-1) {
	    			if(gf.getField(x, y).getDownLine() == 1) return -1;
	    			gf.setBorder(x, y, 3, -1);
	    			changes = true;
	    		}
	    		if(gf.getField(x, y).getDownLine()==-1 && gf.getField(x-1, y).getDownLine()!=-1) {
	    			if(gf.getField(x-1, y).getDownLine() == 1) return -1;
	    			gf.setBorder(x-1, y, 3, -1);
	    			changes = true;
	    		}
	    	}else {
	    		if(gf.getField(x, y).getDownLine()!=-1) {
	    			if(gf.getField(x, y).getDownLine() == 1) return -1;
	    			gf.setBorder(x, y, 3, -1);
	    			changes = true;
	    		}
	    	}
	    }
	    // This is the same dead-end rule for the top-right corner. In row 0, right of (x,y) is the
	    // only remaining border.
	    if(gf.getField(x, y).getAboveLine()==-1 && x+1<=xsize-1 && gf.getField(x+1, y).getAboveLine()==-1) {
	    	if(y-1>=0) {
	    		if(gf.getField(x, y).getRightLine()==-1 && gf.getField(x, y-1).getRightLine()!=-1) {
	    			if(gf.getField(x, y-1).getRightLine() == 1) return -1;
	    			gf.setBorder(x, y-1, 2, -1);
	    			changes = true;
	    		}
	    		if(gf.getField(x, y-1).getRightLine()==-1 && gf.getField(x, y).getRightLine()!=-1) {
	    			if(gf.getField(x, y).getRightLine() == 1) return -1;
	    			gf.setBorder(x, y, 2, -1);
	    			changes = true;
	    		}
	    	}else {
	    		if(gf.getField(x, y).getRightLine()!=-1) {
	    			if(gf.getField(x, y).getRightLine() == 1) return -1;
	    			gf.setBorder(x, y, 2, -1);
	    			changes = true;
	    		}
	    	}
	    }
	    if(x==xsize-1 && gf.getField(x, y).getRightLine()==-1 && y+1<=ysize-1 && gf.getField(x, y+1).getRightLine()==-1) {
    		if(gf.getField(x,y).getDownLine()!=-1) {
    			if(gf.getField(x, y).getDownLine() == 1) return -1;
    			gf.setBorder(x, y, 3, -1);
    			changes = true;
    		}
	    }
	    if(y==ysize-1 && gf.getField(x, y).getDownLine()==-1 && x+1<=xsize-1 && gf.getField(x+1, y).getDownLine()==-1) {
    		if(gf.getField(x,y).getRightLine()!=-1) {
    			if(gf.getField(x, y).getRightLine() == 1) return -1;
    			gf.setBorder(x, y, 2, -1);
    			changes = true;
    		}
	    }

	    // These four blocks apply the dead-end rule to corners on the outer edge of the grid.
	    // Those corners have three borders, so two crosses force the third.
	    if(x==0 && y!=0 && gf.getField(x, y).getAboveLine()==-1) {
	    	if(gf.getField(x,y).getLeftLine()==-1 && gf.getField(x,y-1).getLeftLine()!=-1) {
	    		if(gf.getField(x,y-1).getLeftLine() == 1) return -1;
	    		gf.setBorder(x,y-1,4, -1);
	    		changes = true;
	    	}
	    	if(gf.getField(x,y-1).getLeftLine()==-1 && gf.getField(x,y).getLeftLine()!=-1) {
	    		if(gf.getField(x,y).getLeftLine() == 1) return -1;
	    		gf.setBorder(x,y,4, -1);
	    		changes = true;
	    	}
	    }
	    if(y==0 && x!=0 && gf.getField(x, y).getLeftLine()==-1) {
	    	if(gf.getField(x,y).getAboveLine()==-1 && gf.getField(x-1,y).getAboveLine()!=-1) {
	    		if(gf.getField(x-1,y).getAboveLine() == 1) return -1;
	    		gf.setBorder(x-1,y,1, -1);
	    		changes = true;
	    	}
	    	if(gf.getField(x-1,y).getAboveLine()==-1 && gf.getField(x,y).getAboveLine()!=-1) {
	    		if(gf.getField(x,y).getAboveLine() == 1) return -1;
	    		gf.setBorder(x,y,1, -1);
	    		changes = true;
	    	}
	    }
	    if(x==xsize-1 && y!=0 && gf.getField(x, y).getAboveLine()==-1) {
	    	if(gf.getField(x,y).getRightLine()==-1 && gf.getField(x,y-1).getRightLine()!=-1) {
	    		if(gf.getField(x,y-1).getRightLine() == 1) return -1;
	    		gf.setBorder(x,y-1,2, -1);
	    		changes = true;
	    	}
	    	if(gf.getField(x,y-1).getRightLine()==-1 && gf.getField(x,y).getRightLine()!=-1) {
	    		if(gf.getField(x,y).getRightLine() == 1) return -1;
	    		gf.setBorder(x,y,2, -1);
	    		changes = true;
	    	}
	    }
	    if(y==ysize-1 && x!=0&& gf.getField(x, y).getLeftLine()==-1) {
	    	if(gf.getField(x,y).getDownLine()==-1 && gf.getField(x-1,y).getDownLine()!=-1) {
	    		if(gf.getField(x-1,y).getDownLine() == 1) return -1;
	    		gf.setBorder(x-1,y,3, -1);
	    		changes = true;
	    	}
	    	if(gf.getField(x-1,y).getDownLine()==-1 && gf.getField(x,y).getDownLine()!=-1) {
	    		if(gf.getField(x,y).getDownLine() == 1) return -1;
	    		gf.setBorder(x,y,3, -1);
	    		changes = true;
	    	}
	    }
	    
	    // Here a border outside the grid counts as crossed. For example, at (0,0) a crossed above
	    // border alone forces left of (0,0) to be crossed. y+1==ysize and x+1==xsize mean the next
	    // row or column is off the grid.
	    if(gf.getField(x,y).getAboveLine()==-1 && (x-1<0 || gf.getField(x-1,y).getAboveLine()==-1) && (y-1<0|| gf.getField(x,y-1).getLeftLine()==-1) && gf.getField(x,y).getLeftLine()!=-1) {
	    	if(gf.getField(x,y).getLeftLine() == 1) return -1;
	    	gf.setBorder(x,y,4, -1);
	    	changes = true;
	    }
	    if(gf.getField(x,y).getDownLine()==-1 && (x-1<0 || gf.getField(x-1,y).getDownLine()==-1) && (y+1==ysize|| gf.getField(x,y+1).getLeftLine()==-1) && gf.getField(x,y).getLeftLine()!=-1) {
	    	if(gf.getField(x,y).getLeftLine() == 1) return -1;
	    	gf.setBorder(x,y,4, -1);
	    	changes = true;
	    }
	    if(gf.getField(x,y).getAboveLine()==-1 && (x+1==xsize || gf.getField(x+1,y).getAboveLine()==-1) && (y-1<0|| gf.getField(x,y-1).getRightLine()==-1) && gf.getField(x,y).getRightLine()!=-1) {
	    	if(gf.getField(x,y).getRightLine() == 1) return -1;
	    	gf.setBorder(x,y,2, -1);
	    	changes = true;
	    }
	    if(gf.getField(x,y).getDownLine()==-1 && (x+1==xsize || gf.getField(x+1,y).getDownLine()==-1) && (y+1==ysize|| gf.getField(x,y+1).getRightLine()==-1) && gf.getField(x,y).getRightLine()!=-1) {
	    	if(gf.getField(x,y).getRightLine() == 1) return -1;
	    	gf.setBorder(x,y,2, -1);
	    	changes = true;
	    }
	    
	    // These are the same corner checks, but this time they force the above and down borders.
	    if(gf.getField(x,y).getLeftLine()==-1 && (y-1<0 || gf.getField(x,y-1).getLeftLine()==-1) && (x-1<0 || gf.getField(x-1,y).getAboveLine()==-1) && gf.getField(x,y).getAboveLine()!=-1) {
	    	if(gf.getField(x,y).getAboveLine() == 1) return -1;
	    	gf.setBorder(x,y,1, -1);
	    	changes = true;
	    }
	    if(gf.getField(x,y).getRightLine()==-1 && (y-1<0 || gf.getField(x,y-1).getRightLine()==-1) && (x+1==xsize || gf.getField(x+1,y).getAboveLine()==-1) && gf.getField(x,y).getAboveLine()!=-1) {
	    	if(gf.getField(x,y).getAboveLine() == 1) return -1;
	    	gf.setBorder(x,y,1, -1);
	    	changes = true;
	    }
	    if(gf.getField(x,y).getLeftLine()==-1 && (y+1==ysize || gf.getField(x,y+1).getLeftLine()==-1) && (x-1<0 || gf.getField(x-1,y).getDownLine()==-1) && gf.getField(x,y).getDownLine()!=-1) {
	    	if(gf.getField(x,y).getDownLine() == 1) return -1;
	    	gf.setBorder(x,y,3, -1);
	    	changes = true;
	    }
	    if(gf.getField(x,y).getRightLine()==-1 && (y+1==ysize || gf.getField(x,y+1).getRightLine()==-1) && (x+1==xsize || gf.getField(x+1,y).getDownLine()==-1) && gf.getField(x,y).getDownLine()!=-1) {
	    	if(gf.getField(x,y).getDownLine() == 1) return -1;
	    	gf.setBorder(x,y,3, -1);
	    	changes = true;
	    }
	    
		// The call reaches here only when no contradiction was found. The changes flag is set
		// whenever a border was crossed and is never cleared here.
		return 1;
	}

}
