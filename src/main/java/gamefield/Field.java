package gamefield;

import java.awt.Color;

/**
 * One square of the board. Each inner line is stored twice, once in each of the two fields it
 * separates. The setters with recursiv true also write the copy in the neighbour. Both copies stay
 * equal only when callers pass true for shared lines. On the board edge a neighbour is null and
 * only this field is written.
 */
public class Field implements Cloneable{
	private static final long serialVersionUID = 3257517962358458713L;
	
	/**
	 * inner structure describing a neighbouring field
	 */
	private Field left, right, above, down;
	/**
	 * 0 -> no line; 1 -> line; 2 -> player 1; 3 -> player 2
	 */
	private int leftLine = 0, rightLine = 0, aboveLine = 0, downLine = 0;
	/**
	 * Set once by the constructor; Gamefield passes the array indices, so x_pos and y_pos equal
	 * the field's place in Gamefield's array.
	 */
	private int x_pos, y_pos;
	/**
	 * amount of surrounding lines, if value = -1 -> not decided
	 */
	private int value;
	/**
	 * flag: is this line used in the chain algorithm?
	 */
	private boolean leftchecked, rightchecked, downchecked, abovechecked, checked;
	/**
	 * flag: is this line finished, so it is fixed
	 */
	private boolean leftfin, rightfin, downfin, abovefin;
	/**
	 * flag: is this surrounding  a 3chain
	 */
	private boolean leftch3, rightch3, downch3, abovech3;
	/**
	 * colour of each surrounding line
	 */
	private Color leftcolor, rightcolor, downcolor, abovecolor;
	
	/**
	 * Constructor of new field with a given position in context of a gamefield 
	 * It is supposed to be a square 
	 * @param x_pos
	 * @param y_pos
	 */
	public Field(final int x_pos, final int y_pos){
		this.x_pos=x_pos;
		this.y_pos=y_pos;
		this.value=-1;
		this.leftchecked=false;
		this.rightchecked=false;
		this.abovechecked=false;
		this.downchecked=false;
		this.leftfin=false;
		this.rightfin=false;
		this.abovefin=false;
		this.downfin=false;
		this.checked=false;
		this.abovech3=false;
		this.downch3=false;
		this.rightch3=false;
		this.leftch3=false;
		// Lines start black. Only the colour overloads of the line setters change a colour, so the
		// plain setters leave the last colour in place.
		this.leftcolor=Color.BLACK;
		this.rightcolor=Color.BLACK;
		this.downcolor=Color.BLACK;
		this.abovecolor=Color.BLACK;
		
	}
	
	/**
	 * marks in flag, if this surrounding line has been used in the chain algorithm
	 * @param b - true if is was used
	 */
	public void setLeftchecked(boolean b, boolean recursiv){
		// The mirror call passes false so the neighbour does not write back into this field. With
		// true the two fields would call each other until a StackOverflowError.
		this.leftchecked = b;
		if(left!=null&&recursiv){
			left.setRightchecked(b, false);
		}
	}
	
	/**
	 * marks in flag, if this surrounding line has been used in the chain algorithm
	 * @param b - true if is was used
	 */
	public void setRightchecked(boolean b, boolean recursiv){
		// Same pattern: this field's right edge is the right neighbour's left edge.
		this.rightchecked = b;
		if(right!=null&&recursiv){
			right.setLeftchecked(b, false);
		}
	}

	/**
	 * marks in flag, if this surrounding line has been used in the chain algorithm
	 * @param b - true if is was used
	 */
	public void setDownchecked(boolean b, boolean recursiv){
		// Same pattern: this field's lower edge is the lower neighbour's upper edge.
		this.downchecked = b;
		if(down!=null&&recursiv){
			down.setAbovechecked(b, false);
		}
	}
	/**
	 * marks in flag, if this surrounding line has been used in the chain algorithm
	 * @param b - true if is was used
	 */
	public void setAbovechecked(boolean b, boolean recursiv){
		// Same pattern: this field's upper edge is the upper neighbour's lower edge.
		this.abovechecked = b;
		if(above!=null&&recursiv){
			above.setDownchecked(b, false);
		}
	}
	
	public boolean isAbovechecked(){
		return this.abovechecked;
	}
	
	public boolean isDownchecked(){
		return this.downchecked;
	}
	
	public boolean isLeftchecked(){
		return this.leftchecked;
	}
	
	public boolean isRightchecked(){
		return this.rightchecked;
	}
	
	/**
	 * Sets the specified surrounding fields as this fields neighbours
	 * @param left
	 * @param right
	 * @param above
	 * @param down
	 */
	public void setNeighbour(Field left, Field right, Field above, Field down){
		// Only stores the references; the neighbours are not linked back. Each field must be
		// linked by its own call, which Gamefield does for every field. A null argument means no
		// neighbour on that side.
		this.left = left;
		this.right = right;
		this.above = above;
		this.down = down;
	}
	
	/**
	 * sets the specified Line as the corresponding surrounding field,
	 * if a neigbourhold field doesnt exist, it doesnt set its neighbour too
	 * @param leftLine
	 * @param recursiv - true -> sets the line in the next cross too
	 */
	public void setLeftLine (int leftLine, boolean recursiv){
		// The colour stays as it was, so a line set here keeps the colour from the last colour
		// overload.
		this.leftLine = leftLine;
		if(left!=null && recursiv)left.setRightLine(leftLine, false);
	}
	
	/**
	 * sets the specified Line as the corresponding surrounding field,
	 * if a neigbourhold field doesnt exist, it doesnt set its neighbour too
	 * @param rightLine
	 * @param recursiv - true -> sets the line in the next cross too
	 */
	public void setRightLine(int rightLine, boolean recursiv){
		this.rightLine = rightLine;
		if(right!=null && recursiv)right.setLeftLine(rightLine, false);
	}
	
	/**
	 * sets the specified Line as the corresponding surrounding field,
	 * if a neigbourhold field doesnt exist, it doesnt set its neighbour too
	 * @param aboveLine
	 * @param recursiv - true -> sets the line in the next cross too
	 */
	public void setAboveLine(int aboveLine, boolean recursiv){
		this.aboveLine = aboveLine;
		if(above!=null && recursiv)above.setDownLine(aboveLine, false);
	}
	
	/**
	 * sets the specified Line as the corresponding surrounding field,
	 * if a neigbourhold field doesnt exist, it doesnt set its neighbour too
	 * @param downLine
	 * @param recursiv - true -> sets the line in the next cross too
	 */
	public void setDownLine(int downLine, boolean recursiv){
		this.downLine = downLine;
		if(down!=null && recursiv)down.setAboveLine(downLine, false);
	}
	
	/**
	 * sets the specified Line as the corresponding surrounding field,
	 * if a neigbourhold field doesnt exist, it doesnt set its neighbour too
	 * @param leftLine
	 * @param recursiv - true -> sets the line in the next cross too
	 */
	public void setLeftLine (int leftLine, boolean recursiv, Color leftcolor){
		// Line value and colour are both mirrored, so the shared line reads the same from either
		// field.
		this.leftcolor = leftcolor;
		this.leftLine = leftLine;
		if(left!=null && recursiv)left.setRightLine(leftLine, false, leftcolor);
	}
	
	/**
	 * sets the specified Line as the corresponding surrounding field,
	 * if a neigbourhold field doesnt exist, it doesnt set its neighbour too
	 * @param rightLine
	 * @param recursiv - true -> sets the line in the next cross too
	 */
	public void setRightLine(int rightLine, boolean recursiv, Color rightcolor){
		this.rightLine = rightLine;
		this.rightcolor = rightcolor;
		if(right!=null && recursiv)right.setLeftLine(rightLine, false, rightcolor);
	}
	
	/**
	 * sets the specified Line as the corresponding surrounding field,
	 * if a neigbourhold field doesnt exist, it doesnt set its neighbour too
	 * @param aboveLine
	 * @param recursiv - true -> sets the line in the next cross too
	 */
	public void setAboveLine(int aboveLine, boolean recursiv, Color abovecolor){
		this.aboveLine = aboveLine;
		this.abovecolor = abovecolor;
		if(above!=null && recursiv)above.setDownLine(aboveLine, false, abovecolor);
	}
	
	/**
	 * sets the specified Line as the corresponding surrounding field,
	 * if a neigbourhold field doesnt exist, it doesnt set its neighbour too
	 * @param downLine
	 * @param recursiv - true -> sets the line in the next cross too
	 */
	public void setDownLine(int downLine, boolean recursiv, Color downcolor){
		this.downLine = downLine;
		this.downcolor = downcolor;
		if(down!=null && recursiv)down.setAboveLine(downLine, false, downcolor);
	}
	
	/**
	 * 
	 * @param side - 1 == top, 2 == right, 3 == down, 4 == left
	 * @return the line on the given side, -1 for an unknown side
	 */
	public int getLine(int side){
		// Sides run clockwise from the top: 1 top, 2 right, 3 down, 4 left, as in Gamefield.
		if(side==1)return aboveLine;
		if(side==2)return rightLine;
		if(side==3)return downLine;
		if(side==4)return leftLine;
		// -1 is also a value a line can hold; Gamefield.resetCrosses looks for it. So a result of
		// -1 does not prove the side was outside 1..4.
		return -1;
	}
	
	/**
	 * gets the line marked as left
	 * @return
	 */
	public int getLeftLine(){
		return leftLine;
	}
	
	/**
	 * gets the line marked as right
	 * @return
	 */
	public int getRightLine(){
		return rightLine;
	}
	
	/**
	 * gets the line marked as above
	 * @return
	 */
	public int getAboveLine(){
		return aboveLine;
	}

	/**
	 * gets the line marked as down
	 * @return
	 */
	public int getDownLine(){
		return downLine;
	}
	
	/**
	 * gets the x-position of this cross in gamefield
	 * @return
	 */
	public int getXpos(){
		return x_pos;		
	}
	
	/**
	 * gets the y-position of this cross in gamefield
	 * @return
	 */
	public int getYpos(){
		return y_pos;		
	}
	
	public void setValue(int value){
		this.value = value;
	}
	
	public int getValue(){
		return value;
	}
	
	public boolean isChecked(){
		return this.checked;
	}
	
	public void setChecked(){
		this.checked=true;
	}


	/**
	 * @param b the leftfin to set
	 */
	public void setLeftFin(boolean b, boolean recursiv) {
		// Mirrors the finished flag into the left neighbour with false, so the call does not
		// recurse back.
		this.leftfin = b;
		if(left!=null && recursiv)left.setRightFin(b, false);
	}

	/**
	 * @param b the rightfin to set
	 */
	public void setRightFin(boolean b, boolean recursiv) {
		this.rightfin = b;
		if(right!=null && recursiv)right.setLeftFin(b, false);
	}

	/**
	 * @param b the downfin to set
	 */
	public void setDownFin(boolean b, boolean recursiv) {
		this.downfin = b;
		if(down!=null && recursiv)down.setAboveFin(b, false);
	}
	
	/**
	 * @param b the abovefin to set
	 */
	public void setAboveFin(boolean b, boolean recursiv) {
		this.abovefin = b;
		if(above!=null && recursiv)above.setDownFin(b, false);
	}
	
	/**
	 * @return the abovefin
	 */
	public boolean isAboveFin() {
		return abovefin;
	}
	/**
	 * @return the downfin
	 */
	public boolean isDownFin() {
		return downfin;
	}
	/**
	 * @return the leftfin
	 */
	public boolean isLeftFin() {
		return leftfin;
	}
	/**
	 * @return the rightfin
	 */
	public boolean isRightFin() {
		return rightfin;
	}

	public void setLeftCh3(boolean b, boolean recursiv){
		// Mirrors the flag into the left neighbour with false, so the call does not recurse back.
		this.leftch3 = b;
		if(left!=null&&recursiv){
			left.setRightCh3(b, false);
		}
	}
	public void setRightCh3(boolean b, boolean recursiv){
		this.rightch3 = b;
		if(right!=null&&recursiv){
			right.setLeftCh3(b, false);
		}
	}
	public void setDownCh3(boolean b, boolean recursiv){
		this.downch3 = b;
		if(down!=null&&recursiv){
			down.setAboveCh3(b, false);
		}
	}
	public void setAboveCh3(boolean b, boolean recursiv){
		this.abovech3 = b;
		if(above!=null&&recursiv){
			above.setDownCh3(b, false);
		}
	}
	
	public boolean isAboveCh3(){
		return this.abovech3;
	}
	
	public boolean isDownCh3(){
		return this.downch3;
	}
	
	public boolean isLeftCh3(){
		return this.leftch3;
	}
	
	public boolean isRightCh3(){
		return this.rightch3;
	}
	
	public Color getLeftColor(){
		return this.leftcolor;
	}
	public Color getRightColor(){
		return this.rightcolor;
	}
	public Color getAboveColor(){
		return this.abovecolor;
	}
	public Color getDownColor(){
		return this.downcolor;
	}
	
}
