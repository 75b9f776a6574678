package gamefield;

import java.awt.Color;

/**
 * Grid of Field objects indexed [x][y], with x in 0..x_size-1 and y in 0..y_size-1. An index out
 * of range throws ArrayIndexOutOfBoundsException. A side outside 1..4 makes the setters change
 * nothing.
 */
public class Gamefield implements Cloneable{
	private static final long serialVersionUID = 7014720719504593294L;

	private Field[][] gamefield;
	private int x_size, y_size;
	
	/**
	 * Constructor of a new gamefield with given x- and y-size
	 * @param x_size
	 * @param y_size
	 */
	public Gamefield(final int x_size, final int y_size){
		this.x_size = x_size;
		this.y_size = y_size;
		
		// A negative size throws NegativeArraySizeException here. A zero size gives an empty board
		// on which every loop does nothing.
		createGamefield();
	}
	
	public void createGamefield(){
		
			// Replaces every field, so all lines, flags and values set before are lost. Field
			// objects handed out earlier by getField are no longer part of the board.
			gamefield = new Field[x_size][y_size];
		
			for(int y=0; y<y_size; y++){
				for(int x=0; x<x_size; x++){
					gamefield[x][y]= new Field(x,y);
				}
			}
			
			// Linking needs a second pass, because right and lower neighbours are only created
			// later in the first pass.
			for(int y=0; y<y_size; y++){
				for(int x=0; x<x_size; x++){
					// Edge fields get null on the outer sides. On a 3x2 board, field (2,1) gets
					// left (1,1) and above (2,0), while right and down are null.
					Field left = null, right = null, above = null, down = null;
					
					if(x==0) left = null;
					else left = gamefield[x-1][y];
					
					if(y==0) above = null;
					else above = gamefield[x][y-1];
					
					if(x==x_size-1) right = null;
					else right = gamefield[x+1][y];
					
					if(y==y_size-1) down = null;
					else down = gamefield[x][y+1];
					
					//setting neighbours of field in the gamefield discribed by x and y
					gamefield[x][y].setNeighbour(left, right, above, down);
				}
			}
	}
	
	public Field getField(int x, int y){
		return gamefield[x][y];
	}
	
	
	/**
	 * sets a line to given x/y position
	 * @param x - position
	 * @param y - position
	 * @param side - 1 == top, 2 == right, 3 == down, 4 == left
	 * @param value - 1 == given line, 2 == player 1, 3 == player 2
	 */
	public void setBorder(int x, int y, int side, int value){
		// True mirrors the line into the field sharing this edge. For example, side 2 at (1,0)
		// also sets the left line of (2,0).
		if(side==1)gamefield[x][y].setAboveLine(value,true);
		if(side==2)gamefield[x][y].setRightLine(value,true);
		if(side==3)gamefield[x][y].setDownLine(value,true);
		if(side==4)gamefield[x][y].setLeftLine(value,true);
	}
	
	/**
	 * sets a line to given x/y position
	 * @param x - position
	 * @param y - position
	 * @param side - 1 == top, 2 == right, 3 == down, 4 == left
	 * @param value - 1 == given line, 2 == player 1, 3 == player 2
	 */
	public void setBorderWithColor(int x, int y, int side, int value, Color color){
		if(side==1)gamefield[x][y].setAboveLine(value,true, color);
		if(side==2)gamefield[x][y].setRightLine(value,true, color);
		if(side==3)gamefield[x][y].setDownLine(value,true, color);
		if(side==4)gamefield[x][y].setLeftLine(value,true, color);
	}
	
	/**
	 * returns a value of a line described by x/y pos + side
	 * @param x
	 * @param y
	 * @param side - 1 == top, 2 == right, 3 == down, 4 == left
	 * @return
	 */
	public int getBorder(int x, int y, int side){
		if(side==1)return gamefield[x][y].getAboveLine();
		if(side==2)return gamefield[x][y].getRightLine();
		if(side==3)return gamefield[x][y].getDownLine();
		if(side==4)return gamefield[x][y].getLeftLine();

		// An unknown side gives -2 here, while Field.getLine gives -1.
		return -2;
	}
	
	/**
	 * sets a line to given x/y position and marks it in swap-flag a active line
	 * @param x - position
	 * @param y - position 
	 * @param side - 1 == top, 2 == right, 3 == down, 4 == left
	 * @param value - 1 == given line, 2 == player 1, 3 == player 2
	 * @param checked
	 */
	public void setBorderAndCheck(int x, int y, int side, int value, boolean checked){
		// Sets both the line and its checked flag in the two fields sharing the edge.
		if(side==1){
			gamefield[x][y].setAboveLine(value,true);
			gamefield[x][y].setAbovechecked(checked,true);
		}
		if(side==2){
			gamefield[x][y].setRightLine(value,true);
			gamefield[x][y].setRightchecked(checked,true);
		}
		if(side==3){
			gamefield[x][y].setDownLine(value,true);
			gamefield[x][y].setDownchecked(checked,true);
		}
		if(side==4){			
			gamefield[x][y].setLeftLine(value,true);
			gamefield[x][y].setLeftchecked(checked,true);
		}
	}
	
	public void setValue(int x, int y, int value){
		gamefield[x][y].setValue(value);
	}
	
	public int getValue(int x, int y){
		return gamefield[x][y].getValue();
	}
	
	/**
	 * @return the x_size
	 */
	public int getXsize() {
		return x_size;
	}
	
	/**
	 * @return the y_size
	 */
	public int getYsize() {
		return y_size;
	}
	
	/**
	 * Creates a deep clone of the gamefield. That includes every field and every single existence of a line and value.
	 * @return a new gamefield with the same values and width and height
	 */
	public Gamefield deepClone(){
			// The new board is already linked. Line values, checked flags, value and finished
			// flags are copied field by field. False is enough because every field's own copy of a
			// shared line is visited directly.
			Gamefield copied = new Gamefield(x_size, y_size);
			
			for(int y=0; y<y_size; y++){
				for(int x=0; x<x_size; x++){
					
					copied.getField(x, y).setAboveLine(gamefield[x][y].getAboveLine(), false);
					copied.getField(x, y).setDownLine(gamefield[x][y].getDownLine(), false);
					copied.getField(x, y).setLeftLine(gamefield[x][y].getLeftLine(), false);
					copied.getField(x, y).setRightLine(gamefield[x][y].getRightLine(), false);
					
					copied.getField(x, y).setAbovechecked(gamefield[x][y].isAbovechecked(), false);
					copied.getField(x, y).setDownchecked(gamefield[x][y].isDownchecked(), false);
					copied.getField(x, y).setLeftchecked(gamefield[x][y].isLeftchecked(), false);
					copied.getField(x, y).setRightchecked(gamefield[x][y].isRightchecked(), false);

					copied.setValue(x, y, gamefield[x][y].getValue());
					
					copied.getField(x, y).setAboveFin(gamefield[x][y].isAboveFin(), false);
					copied.getField(x, y).setDownFin(gamefield[x][y].isDownFin(), false);
					copied.getField(x, y).setLeftFin(gamefield[x][y].isLeftFin(), false);
					copied.getField(x, y).setRightFin(gamefield[x][y].isRightFin(), false);
				}
			}
			return copied;
	}

	public boolean isChecked(int x, int y, int side){
		if(side==1) return gamefield[x][y].isAbovechecked();
		if(side==2) return gamefield[x][y].isRightchecked();
		if(side==3) return gamefield[x][y].isDownchecked();
		if(side==4) return gamefield[x][y].isLeftchecked();
		// An unknown side reads as true, here and in isFin and isCh3.
		return true;		
	}
	
	public boolean isFin(int x, int y, int side){
		if(side==1) return gamefield[x][y].isAboveFin();
		if(side==2) return gamefield[x][y].isRightFin();
		if(side==3) return gamefield[x][y].isDownFin();
		if(side==4) return gamefield[x][y].isLeftFin();
		return true;		
	}
	
	/**
	 * get information whether the line under given x, y and side is the 3rd line of a quadratic
	 * 
	 * @param x
	 * @param y
	 * @param side - 1 == above, 2 == right, 3 == down, 4 == left
	 * @return true if the corresponding line is the 3rd line of a quadratic
	 */
	public boolean isCh3(int x, int y, int side){
		if(side==1) return gamefield[x][y].isAboveCh3();
		if(side==2) return gamefield[x][y].isRightCh3();
		if(side==3) return gamefield[x][y].isDownCh3();
		if(side==4) return gamefield[x][y].isLeftCh3();
		return true;			
	}
	
	/**
	 * resets the checked and finished flags of each line in the gamefield
	 * And removes all set lines from gamefield
	 */
	public void reset(){
		// False is enough because every field's copy of each line is cleared when that field is
		// visited. Values are left unchanged.
		int xsize = getXsize();
		int ysize = getYsize();
		for(int y=0; y<ysize; y++){
			for(int x=0; x<xsize; x++){
				
				gamefield[x][y].setAbovechecked(false,false);
				gamefield[x][y].setRightchecked(false,false);
				gamefield[x][y].setDownchecked(false,false);
				gamefield[x][y].setLeftchecked(false,false);

				gamefield[x][y].setAboveLine(0,false);
				gamefield[x][y].setRightLine(0,false);
				gamefield[x][y].setDownLine(0,false);
				gamefield[x][y].setLeftLine(0,false);
				
				gamefield[x][y].setAboveFin(false,false);
				gamefield[x][y].setLeftFin(false,false);
				gamefield[x][y].setDownFin(false,false);
				gamefield[x][y].setRightFin(false,false);
			}
		}
	}
	
	/**
	 * removes the lines and resets the checked and finished flags
	 * of the fields around the given x/y position
	 */
	public void resetPart(int x, int y){
		int xsize = getXsize();
		int ysize = getYsize();
		// Covers x-6 up to x+5 and y-6 up to y+5, clipped to the board; for x=y=0 that is 0..5 on
		// both axes. True also clears the shared edge of fields just outside the block.
		for(int yy=y-6; yy<y+6; yy++){
			for(int xx=x-6; xx<x+6; xx++){
				
				if(xx>=0&&yy>=0&&xx<=xsize-1&&yy<=ysize-1){
					gamefield[xx][yy].setAboveLine(0,true);
					gamefield[xx][yy].setRightLine(0,true);
					gamefield[xx][yy].setDownLine(0,true);
					gamefield[xx][yy].setLeftLine(0,true);
					
					gamefield[xx][yy].setAbovechecked(false,true);
					gamefield[xx][yy].setRightchecked(false,true);
					gamefield[xx][yy].setDownchecked(false,true);
					gamefield[xx][yy].setLeftchecked(false,true);
					
					gamefield[xx][yy].setAboveFin(false,true);
					gamefield[xx][yy].setLeftFin(false,true);
					gamefield[xx][yy].setDownFin(false,true);
					gamefield[xx][yy].setRightFin(false,true);
				}

				
			}
		}
	}
	
	/**
	 * resets the checked flags of each field in the gamefield
	 */
	public void resetCheck(){
		int xsize = getXsize();
		int ysize = getYsize();
		for(int y=0; y<ysize; y++){
			for(int x=0; x<xsize; x++){	
				gamefield[x][y].setAbovechecked(false,false);
				gamefield[x][y].setRightchecked(false,false);
				gamefield[x][y].setDownchecked(false,false);
				gamefield[x][y].setLeftchecked(false,false);

			}
		}
	}
	
	public void resetCh3(){
		int xsize = getXsize();
		int ysize = getYsize();
		for(int y=0; y<ysize; y++){
			for(int x=0; x<xsize; x++){
				// The check only skips writes; the result is the same as clearing every flag.
				if(gamefield[x][y].isAboveCh3())gamefield[x][y].setAboveCh3(false,false);
				if(gamefield[x][y].isRightCh3())gamefield[x][y].setRightCh3(false,false);
				if(gamefield[x][y].isDownCh3())gamefield[x][y].setDownCh3(false,false);
				if(gamefield[x][y].isLeftCh3())gamefield[x][y].setLeftCh3(false,false);
			}
		}
	}
	
	public void resetNotChecked(){
		int xsize = getXsize();
		int ysize = getYsize();
		for(int y=0; y<ysize; y++){
			for(int x=0; x<xsize; x++){
				// A line is removed only when it is neither finished nor checked. Without
				// mirroring, each field decides from the flags of its own copy.
				if(!isFin(x,y,1)&&!isChecked(x,y,1))gamefield[x][y].setAboveLine(0,false);
				if(!isFin(x,y,2)&&!isChecked(x,y,2))gamefield[x][y].setRightLine(0,false);
				if(!isFin(x,y,3)&&!isChecked(x,y,3))gamefield[x][y].setDownLine(0,false);
				if(!isFin(x,y,4)&&!isChecked(x,y,4))gamefield[x][y].setLeftLine(0,false);
			}
		}
	}
	
	/**
	 * finishes all set lines of the field
	 */
	public void finAll(){
		int xsize = getXsize();
		int ysize = getYsize();
		for(int y=0; y<ysize; y++){
			for(int x=0; x<xsize; x++){
				// Any non-zero line counts, including -1. Without mirroring, each copy is marked
				// when its own field is visited.
				if(getBorder(x,y,1)!=0)gamefield[x][y].setAboveFin(true,false);
				if(getBorder(x,y,2)!=0)gamefield[x][y].setRightFin(true,false);
				if(getBorder(x,y,3)!=0)gamefield[x][y].setDownFin(true,false);
				if(getBorder(x,y,4)!=0)gamefield[x][y].setLeftFin(true,false);
			}
		}
	}
	
	
	public void resetCrosses(){
		int xsize = getXsize();
		int ysize = getYsize();
		for(int y=0; y<ysize; y++){
			for(int x=0; x<xsize; x++){
				// Only lines holding -1 are cleared; setBorder also clears the neighbour's copy.
				if(getField(x,y).getAboveLine()==-1)this.setBorder(x,y,1,0);
				if(getField(x,y).getRightLine()==-1)this.setBorder(x,y,2,0);
				if(getField(x,y).getDownLine()==-1)this.setBorder(x,y,3,0);
				if(getField(x,y).getLeftLine()==-1)this.setBorder(x,y,4,0);
			}
		}
	}
	

	@Override
	public boolean equals(Object obj) {
		
	   //Is the object that is to be compared null?
		if(obj == null)
		    return false;
	   
	   //Is it the same instance?
	   if(obj == this )
	       return true;
	   
	   //Check class equality
	   if(!obj.getClass().equals(this.getClass()))
	       return false;
	   
	   // The local gamefield here is the other board and hides the array of the same name.
	   // Equality rests only on the sizes and each field's value; lines, flags and colours take no
	   // part.
	   Gamefield gamefield = (Gamefield) obj; 
	   
	   //Do the sizes match?
	   if(this.getXsize()!=gamefield.getXsize())return false;
	   if(this.getYsize()!=gamefield.getYsize())return false;

	   //Check if all values are the same
	   for(int y=0; y<this.getYsize(); y++){
		   for(int x=0; x<this.getXsize(); x++){
			   if(this.getValue(x, y)!=gamefield.getValue(x, y))return false;
		   }
	   }

	   return true;
	}

}
