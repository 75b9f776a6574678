package solver;

import gamefield.Gamefield;

/**
 * Deduction pass for a single cell. Each rule reads the edges and clue values around cell (x,y)
 * and marks edges on gf as line (1) or no line (-1). setBorder directions are 1 above, 2 right, 3
 * down and 4 left, matching getAboveLine, getRightLine, getDownLine and getLeftLine.
 */
public class PreWork
{

	//Gamefield
	Gamefield gf;
	/**
	 * x runs over columns 0..xsize-1 and y over rows 0..ysize-1. Every neighbour read in
	 * computeOne is guarded against these bounds, often through short-circuit && or ||, so the
	 * order of each test matters.
	 */
	private int xsize;
	private int ysize;
	/**
	 * changes is only ever set to true here, never cleared, so it shows whether any edge was
	 * written since it was last reset. first gates the clue-pattern rules at the end of
	 * computeOne.
	 */
	private boolean changes,first;


    /*Computes all possible moves for one field
	 * 1 = no contradiction found
	 * -1 = no solution possible */
	public int computeOne(int x,int y)
	{
		//the outer borders of the corner fields must be set as no line
		if(x==0 && y==0)
		{
			// Every rule has the same shape: an edge already holding the opposite value returns -1
			// at once. Writes made earlier in the same call are not undone, so gf can be partly
			// updated when -1 is returned.
			if(gf.getField(x, y).getAboveLine()!=-1){
				if(gf.getField(x, y).getAboveLine()==1)
					return -1;
				gf.setBorder(x,y,1,-1);
				changes=true;
			}
			if(gf.getField(x, y).getLeftLine()!=-1){
				if(gf.getField(x, y).getLeftLine()==1)
					return -1;
				gf.setBorder(x,y,4,-1);
				changes=true;
			}
		}
		else if(x==0 && y==ysize-1)
		{
			if(gf.getField(x, y).getLeftLine()!=-1)
			{
				if(gf.getField(x, y).getLeftLine()==1)
					return -1;
				gf.setBorder(x,y,4,-1);
				changes=true;
			}
			if(gf.getField(x, y).getDownLine()!=-1)
			{
				if(gf.getField(x, y).getDownLine()==1)
					return -1;
				gf.setBorder(x,y,3,-1);
				changes=true;
			}
		}
		else if(x==xsize-1 && y==ysize-1)
		{
			if(gf.getField(x, y).getRightLine()!=-1)
			{
				if(gf.getField(x, y).getRightLine()==1)
					return -1;
				gf.setBorder(x,y,2,-1);
				changes=true;
			}
			if(gf.getField(x, y).getDownLine()!=-1)
			{
				if(gf.getField(x, y).getDownLine()==1)
					return -1;
				gf.setBorder(x,y,3,-1);
				changes=true;
			}
		}
		else if(x==xsize-1 && y==0)
		{

			if(gf.getField(x, y).getRightLine()!=-1)
			{
				if(gf.getField(x, y).getRightLine()==1)
					return -1;
				gf.setBorder(x,y,2,-1);
				changes=true;
			}
			if(gf.getField(x, y).getAboveLine()!=-1)
			{
				if(gf.getField(x, y).getAboveLine()==1)
					return -1;
				gf.setBorder(x,y,1,-1);
				changes=true;
			}
		}
		//Left diagonal neighbours
		if(x-1>=0){
			// The left neighbour's top edge ends at this cell's top-left corner. If it is a line
			// and the left edge of the cell above is no line, this cell's right and down edges are
			// set to no line.
			if(gf.getField(x-1, y).getAboveLine()==1){
				if(y-1>=0){
					if(gf.getField(x, y-1).getLeftLine()==-1){
						if(gf.getField(x, y).getRightLine()!=-1)
						{
							if(gf.getField(x, y).getRightLine()==1)
								return -1;
							gf.setBorder(x,y,2,-1);
							changes=true;
						}
						if(gf.getField(x, y).getDownLine()!=-1)
						{
							if(gf.getField(x, y).getDownLine()==1)
								return -1;
							gf.setBorder(x,y,3,-1);
							changes=true;
						}
					}
				}else
				{
					// y==0 means there is no row above, so the rule applies as if that edge were
					// no line.
					if(gf.getField(x, y).getRightLine()!=-1)
					{
						if(gf.getField(x, y).getRightLine()==1)
							return -1;
						gf.setBorder(x,y,2,-1);
						changes=true;
					}
					if(gf.getField(x, y).getDownLine()!=-1)
					{
						if(gf.getField(x, y).getDownLine()==1)
							return -1;
						gf.setBorder(x,y,3,-1);
						changes=true;
					}
				}
			}
			// This is the same rule at the bottom-left corner, using the left neighbour's bottom
			// edge. Here this cell's top and right are cleared.
			if(gf.getField(x-1, y).getDownLine()==1){
				if(y+1<=ysize-1){
					if(gf.getField(x, y+1).getLeftLine()==-1){
						if(gf.getField(x, y).getAboveLine()!=-1)
						{
							if(gf.getField(x, y).getAboveLine()==1)
								return -1;
							gf.setBorder(x,y,1,-1);
							changes=true;
						}
						if(gf.getField(x, y).getRightLine()!=-1)
						{
							if(gf.getField(x, y).getRightLine()==1)
								return -1;
							gf.setBorder(x,y,2,-1);
							changes=true;
						}
					}
				}else
				{
					if(gf.getField(x, y).getAboveLine()!=-1)
					{
						if(gf.getField(x, y).getAboveLine()==1)
							return -1;
						gf.setBorder(x,y,1,-1);
						changes=true;
					}
					if(gf.getField(x, y).getRightLine()!=-1)
					{
						if(gf.getField(x, y).getRightLine()==1)
							return -1;
						gf.setBorder(x,y,2,-1);
						changes=true;
					}
				}
			}
		}
		//Right diagonal neighbours
		if(x+1<=xsize-1){
			// This mirrors the rule for the right neighbour. Its top edge as a line, with no line
			// on the right edge of the cell above, clears this cell's down and left edges.
			if(gf.getField(x+1, y).getAboveLine()==1){
				if(y-1>=0){
					if(gf.getField(x, y-1).getRightLine()==-1){
						if(gf.getField(x, y).getDownLine()!=-1)
						{
							if(gf.getField(x, y).getDownLine()==1)
								return -1;
							gf.setBorder(x,y,3,-1);
							changes=true;
						}
						if(gf.getField(x, y).getLeftLine()!=-1)
						{
							if(gf.getField(x, y).getLeftLine()==1)
								return -1;
							gf.setBorder(x,y,4,-1);
							changes=true;
						}
					}
				}
				else
				{
					if(gf.getField(x, y).getDownLine()!=-1)
					{
						if(gf.getField(x, y).getDownLine()==1)
							return -1;
						gf.setBorder(x,y,3,-1);
						changes=true;
					}
					if(gf.getField(x, y).getLeftLine()!=-1)
					{
						if(gf.getField(x, y).getLeftLine()==1)
							return -1;
						gf.setBorder(x,y,4,-1);
						changes=true;
					}									}
			}
			if(gf.getField(x+1, y).getDownLine()==1){
				if(y+1<=ysize-1){
					if(gf.getField(x, y+1).getRightLine()==-1){
						if(gf.getField(x, y).getAboveLine()!=-1)
						{
							if(gf.getField(x, y).getAboveLine()==1)
								return -1;
							gf.setBorder(x,y,1,-1);
							changes=true;
						}
						if(gf.getField(x, y).getLeftLine()!=-1)
						{
							if(gf.getField(x, y).getLeftLine()==1)
								return -1;
							gf.setBorder(x,y,4,-1);
							changes=true;
						}
					}
				}else
				{
					if(gf.getField(x, y).getAboveLine()!=-1)
					{
						if(gf.getField(x, y).getAboveLine()==1)
							return -1;
						gf.setBorder(x,y,1,-1);
						changes=true;
					}
					if(gf.getField(x, y).getLeftLine()!=-1)
					{
						if(gf.getField(x, y).getLeftLine()==1)
							return -1;
						gf.setBorder(x,y,4,-1);
						changes=true;
					}
				}
			}
		}
		//UP diagonal neighbours
		if(y-1>=0){
			// This is the same idea seen from the cell above. Its left edge as a line, with the
			// left neighbour's top edge as no line or x==0, clears right and down.
			if(gf.getField(x, y-1).getLeftLine()==1){
				if(x-1>=0){
					if(gf.getField(x-1,y).getAboveLine()==-1){
						if(gf.getField(x, y).getRightLine()!=-1)
						{
							if(gf.getField(x, y).getRightLine()==1)
								return -1;
							gf.setBorder(x,y,2,-1);
							changes=true;
						}
						if(gf.getField(x, y).getDownLine()!=-1)
						{
							if(gf.getField(x, y).getDownLine()==1)
								return -1;
							gf.setBorder(x,y,3,-1);
							changes=true;
						}
					}
				}
				else
				{

					if(gf.getField(x, y).getRightLine()!=-1)
					{
						if(gf.getField(x, y).getRightLine()==1)
							return -1;
						gf.setBorder(x,y,2,-1);
						changes=true;
					}
					if(gf.getField(x, y).getDownLine()!=-1)
					{
						if(gf.getField(x, y).getDownLine()==1)
							return -1;
						gf.setBorder(x,y,3,-1);
						changes=true;
					}
				}
			}
			if(gf.getField(x, y-1).getRightLine()==1){
				if(x+1<=xsize-1){
					if(gf.getField(x+1,y).getAboveLine()==-1){
						if(gf.getField(x, y).getDownLine()!=-1)
						{
							if(gf.getField(x, y).getDownLine()==1)
								return -1;
							gf.setBorder(x,y,3,-1);
							changes=true;
						}
						if(gf.getField(x, y).getLeftLine()!=-1)
						{
							if(gf.getField(x, y).getLeftLine()==1)
								return -1;
							gf.setBorder(x,y,4,-1);
							changes=true;
						}
					}
				}
				else
				{

					if(gf.getField(x, y).getDownLine()!=-1)
					{
						if(gf.getField(x, y).getDownLine()==1)
							return -1;
						gf.setBorder(x,y,3,-1);
						changes=true;
					}
					if(gf.getField(x, y).getLeftLine()!=-1)
					{
						if(gf.getField(x, y).getLeftLine()==1)
							return -1;
						gf.setBorder(x,y,4,-1);
						changes=true;
					}
				}
			}
		}
		//DOWN diagonal neighbours
		if(y+1<=ysize-1){
			// This is seen from the cell below. Its left or right edge as a line clears this
			// cell's top plus the right or left edge.
			if(gf.getField(x, y+1).getLeftLine()==1){
				if(x-1>=0){
					if(gf.getField(x-1,y).getDownLine()==-1){

						if(gf.getField(x, y).getAboveLine()!=-1)
						{
							if(gf.getField(x, y).getAboveLine()==1)
								return -1;
							gf.setBorder(x,y,1,-1);
							changes=true;
						}
						if(gf.getField(x, y).getRightLine()!=-1)
						{
							if(gf.getField(x, y).getRightLine()==1)
								return -1;
							gf.setBorder(x,y,2,-1);
							changes=true;
						}
					}
				}
				else
				{

					if(gf.getField(x, y).getAboveLine()!=-1)
					{
						if(gf.getField(x, y).getAboveLine()==1)
							return -1;
						gf.setBorder(x,y,1,-1);
						changes=true;
					}
					if(gf.getField(x, y).getRightLine()!=-1)
					{
						if(gf.getField(x, y).getRightLine()==1)
							return -1;
						gf.setBorder(x,y,2,-1);
						changes=true;
					}
				}
			}
			if(gf.getField(x, y+1).getRightLine()==1){
				if(x+1<=xsize-1){
					if(gf.getField(x+1,y).getDownLine()==-1){

						if(gf.getField(x, y).getAboveLine()!=-1)
						{
							if(gf.getField(x, y).getAboveLine()==1)
								return -1;
							gf.setBorder(x,y,1,-1);
							changes=true;
						}
						if(gf.getField(x, y).getLeftLine()!=-1)
						{
							if(gf.getField(x, y).getLeftLine()==1)
								return -1;
							gf.setBorder(x,y,4,-1);
							changes=true;
						}
					}
				}
				else
				{

					if(gf.getField(x, y).getAboveLine()!=-1)
					{
						if(gf.getField(x, y).getAboveLine()==1)
							return -1;
						gf.setBorder(x,y,1,-1);
						changes=true;
					}
					if(gf.getField(x, y).getLeftLine()!=-1)
					{
						if(gf.getField(x, y).getLeftLine()==1)
							return -1;
						gf.setBorder(x,y,4,-1);
						changes=true;
					}
				}
			}
		}
		//Left diagonal 3 neighbours
		if(x-1>=0 && y-1>=0 && gf.getValue(x-1, y-1)==3 && gf.getField(x-1, y-1).getAboveLine()==1 && gf.getField(x-1, y-1).getLeftLine()==1){
			// The up-left diagonal has clue 3 with its top and left already lines, so this cell's
			// down and right edges are set to no line.
			if(gf.getField(x, y).getDownLine()!=-1)
			{
				if(gf.getField(x, y).getDownLine()==1)
					return -1;
				gf.setBorder(x,y,3,-1);
				changes=true;
			}
			if(gf.getField(x, y).getRightLine()!=-1)
			{
				if(gf.getField(x, y).getRightLine()==1)
					return -1;
				gf.setBorder(x,y,2,-1);
				changes=true;
			}
		}
		//Right diagonal 3 neighbours
		if(x+1<=xsize-1 && y-1>=0 && gf.getValue(x+1, y-1)==3 && gf.getField(x+1, y-1).getAboveLine()==1 && gf.getField(x+1, y-1).getRightLine()==1){
			if(gf.getField(x, y).getDownLine()!=-1)
			{
				if(gf.getField(x, y).getDownLine()==1)
					return -1;
				gf.setBorder(x,y,3,-1);
				changes=true;
			}
			if(gf.getField(x, y).getLeftLine()!=-1)
			{
				if(gf.getField(x, y).getLeftLine()==1)
					return -1;
				gf.setBorder(x,y,4,-1);
				changes=true;
			}
		}
		// The down-right diagonal has clue 3 with its down and right edges as lines, so this
		// cell's top and left are set to no line.
		if(x+1<=xsize-1 && y+1<=ysize-1 && gf.getValue(x+1, y+1)==3 && gf.getField(x+1, y+1).getDownLine()==1 && gf.getField(x+1, y+1).getRightLine()==1){
			if(gf.getField(x, y).getAboveLine()!=-1)
			{
				if(gf.getField(x, y).getAboveLine()==1)
					return -1;
				gf.setBorder(x,y,1,-1);
				changes=true;
			}
			if(gf.getField(x, y).getLeftLine()!=-1)
			{
				if(gf.getField(x, y).getLeftLine()==1)
					return -1;
				gf.setBorder(x,y,4,-1);
				changes=true;
			}
		}
		// The down-left diagonal has clue 3 with its down and left edges as lines, so this cell's
		// top and right are set to no line.
		if(x-1>=0 && y+1<=ysize-1 && gf.getValue(x-1, y+1)==3 && gf.getField(x-1, y+1).getDownLine()==1 && gf.getField(x-1, y+1).getLeftLine()==1){
			if(gf.getField(x, y).getAboveLine()!=-1)
			{
				if(gf.getField(x, y).getAboveLine()==1)
					return -1;
				gf.setBorder(x,y,1,-1);
				changes=true;
			}
			if(gf.getField(x, y).getRightLine()!=-1)
			{
				if(gf.getField(x, y).getRightLine()==1)
					return -1;
				gf.setBorder(x,y,2,-1);
				changes=true;
			}
		}
		//NO EDGE 1
		if((x-1<0 || gf.getField(x-1, y).getAboveLine()==-1) && (y-1<0 || gf.getField(x, y-1).getLeftLine()==-1)){
			// Both other edges meeting at the top-left corner are no line or lie outside the grid,
			// so this cell's top and left are cleared too. At (0,0) this repeats the corner rule.
			if(gf.getField(x, y).getAboveLine()!=-1)
			{
				if(gf.getField(x, y).getAboveLine()==1)
					return -1;
				gf.setBorder(x,y,1,-1);
				changes=true;
			}
			if(gf.getField(x, y).getLeftLine()!=-1)
			{
				if(gf.getField(x, y).getLeftLine()==1)
					return -1;
				gf.setBorder(x,y,4,-1);
				changes=true;
			}
		}
		//NO EDGE 2
		if((x-1<0 || gf.getField(x-1, y).getDownLine()==-1) && (y+1==ysize || gf.getField(x, y+1).getLeftLine()==-1)){
			// This is the bottom-left corner version. y+1==ysize is the same bound as y+1>ysize-1
			// used elsewhere.
			if(gf.getField(x, y).getDownLine()!=-1)
			{
				if(gf.getField(x, y).getDownLine()==1)
					return -1;
				gf.setBorder(x,y,3,-1);
				changes=true;
			}						if(gf.getField(x, y).getLeftLine()!=-1)
		{
			if(gf.getField(x, y).getLeftLine()==1)
				return -1;
			gf.setBorder(x,y,4,-1);
			changes=true;
		}
		}
		//NO EDGE 3
		if((x+1==xsize || gf.getField(x+1, y).getDownLine()==-1) && (y+1==ysize ||gf.getField(x, y+1).getRightLine()==-1)){
			// This is the bottom-right corner version, which clears down and right.
			if(gf.getField(x, y).getDownLine()!=-1)
			{
				if(gf.getField(x, y).getDownLine()==1)
					return -1;
				gf.setBorder(x,y,3,-1);
				changes=true;
			}						if(gf.getField(x, y).getRightLine()!=-1)
		{
			if(gf.getField(x, y).getRightLine()==1)
				return -1;
			gf.setBorder(x,y,2,-1);
			changes=true;
		}
		}
		//NO EDGE 4
		if((x+1==xsize ||gf.getField(x+1, y).getAboveLine()==-1) && (y-1<0 ||gf.getField(x, y-1).getRightLine()==-1)){
			// This is the top-right corner version, which clears top and right.
			if(gf.getField(x, y).getAboveLine()!=-1)
			{
				if(gf.getField(x, y).getAboveLine()==1)
					return -1;
				gf.setBorder(x,y,1,-1);
				changes=true;
			} if(gf.getField(x, y).getRightLine()!=-1)
		{
			if(gf.getField(x, y).getRightLine()==1)
				return -1;
			gf.setBorder(x,y,2,-1);
			changes=true;
		}
		}
		//FILLED TOP
		if(y-1>=0 && gf.getValue(x, y-1)==3)
		{
			// This writes a line (1) on the neighbour (x,y-1), not on this cell, and returns -1 if
			// that edge is already no line. Its left edge is set when the left neighbour's top
			// edge is no line or x==0.
			if(x-1<0 || gf.getField(x-1, y).getAboveLine()==-1){
				if(gf.getField(x, y-1).getLeftLine()!=1){
					if(gf.getField(x, y-1).getLeftLine()==-1){
						return -1;
					}
					gf.setBorder(x,y-1,4,1);
					changes=true;
				}
			}
			if(x+1==xsize || gf.getField(x+1, y).getAboveLine()==-1){

				if(gf.getField(x, y-1).getRightLine()!=1){
					if(gf.getField(x, y-1).getRightLine()==-1){
						return -1;
					}
					gf.setBorder(x,y-1,2,1);
					changes=true;
				}
			}
		}
		//FILLED DOWN
		if(y+1<=ysize-1 && gf.getValue(x, y+1)==3)
		{
			// This is the same for a clue 3 below, which sets the left and right edges of (x,y+1).
			if(x-1<0 || gf.getField(x-1, y).getDownLine()==-1){
				if(gf.getField(x, y+1).getLeftLine()!=1){
					if(gf.getField(x, y+1).getLeftLine()==-1){
						return -1;
					}
					gf.setBorder(x,y+1,4,1);
					changes=true;
				}
			}
			if(x+1==xsize || gf.getField(x+1, y).getDownLine()==-1){

				if(gf.getField(x, y+1).getRightLine()!=1){
					if(gf.getField(x, y+1).getRightLine()==-1){
						return -1;
					}
					gf.setBorder(x,y+1,2,1);
					changes=true;
				}
			}
		}
		//FILLED LEFT
		if(x-1>=0 && gf.getValue(x-1, y)==3)
		{
			// This is the same for a clue 3 to the left, which sets the top and bottom edges of
			// (x-1,y).
			if(y-1<0 || gf.getField(x, y-1).getLeftLine()==-1){
				if(gf.getField(x-1, y).getAboveLine()!=1){
					if(gf.getField(x-1, y).getAboveLine()==-1){
						return -1;
					}
					gf.setBorder(x-1,y,1,1);
					changes=true;
				}
			}
			if(y+1==ysize || gf.getField(x, y+1).getLeftLine()==-1){

				if(gf.getField(x-1, y).getDownLine()!=1){
					if(gf.getField(x-1, y).getDownLine()==-1){
						return -1;
					}
					gf.setBorder(x-1,y,3,1);
					changes=true;
				}
			}
		}
		//FILLED RIGHT
		if(x+1<=xsize-1 && gf.getValue(x+1, y)==3)
		{
			// This is the same for a clue 3 to the right, which sets the top and bottom edges of
			// (x+1,y).
			if(y-1<0 || gf.getField(x, y-1).getRightLine()==-1){
				if(gf.getField(x+1, y).getAboveLine()!=1){
					if(gf.getField(x+1, y).getAboveLine()==-1){
						return -1;
					}
					gf.setBorder(x+1,y,1,1);
					changes=true;
				}
			}
			if(y+1==ysize || gf.getField(x, y+1).getRightLine()==-1){

				if(gf.getField(x+1, y).getDownLine()!=1){
					if(gf.getField(x+1, y).getDownLine()==-1){
						return -1;
					}
					gf.setBorder(x+1,y,3,1);
					changes=true;
				}
			}
		}
		//ONE NODE 
		if(y-1 >= 0 &&(gf.getValue(x, y-1)==1 && ((x+1<=xsize-1 && gf.getField(x+1, y).getAboveLine()==-1)||(x-1>=0 && gf.getField(x-1, y).getAboveLine()==-1)) && gf.getField(x, y).getAboveLine()!=-1))
		{
			// This is reached when the cell above has clue 1, a neighbour's top edge is no line,
			// and this cell's top is not yet no line. The != -1 test sits in the condition, so
			// only an existing 1 returns -1.
			if(gf.getField(x, y).getAboveLine()==1)
				return -1;
			gf.setBorder(x, y, 1,-1);
			changes=true;
		}
		if(x-1>=0 &&(gf.getValue(x-1, y)==1 && ((y+1<=ysize-1 && gf.getField(x, y+1).getLeftLine()==-1) || (y-1 >= 0 && gf.getField(x, y-1).getLeftLine()==-1)) && gf.getField(x, y).getLeftLine()!=-1))
		{
			// This is the left-side version. The cell to the left has clue 1 and an adjacent left
			// edge above or below is no line.
			if(gf.getField(x, y).getLeftLine()==1)
				return -1;
			gf.setBorder(x, y, 4,-1);
			changes=true;
		}	
		//NEED NODES
		if(gf.getField(x, y).getRightLine()==-1 && gf.getField(x, y).getDownLine()==-1)
		{
			// This applies only when this cell's right and down are no line. The two outside edges
			// at the top-left corner become exclusive: a line on one sets the other to no line.
			if(x-1>=0 && gf.getField(x-1, y).getAboveLine()==1 && y-1 >= 0 &&gf.getField(x, y-1).getLeftLine()!=-1)
			{
				if(gf.getField(x, y-1).getLeftLine()==1)
					return -1;
				gf.setBorder(x, y-1, 4,-1);
				changes=true;
			}
			if(y-1 >= 0 &&gf.getField(x, y-1).getLeftLine()==1 && x-1>=0 && gf.getField(x-1, y).getAboveLine()!=-1)
			{
				if(gf.getField(x-1, y).getAboveLine()==1)
					return -1;
				gf.setBorder(x-1, y, 1,-1);
				changes=true;
			}
		}
		//NEED NODES 2
		if(gf.getField(x, y).getAboveLine()==-1 && gf.getField(x, y).getRightLine()==-1)
		{
			// The top and right are no line here, so the outside edges at the bottom-left corner
			// are made exclusive.
			if(y+1<=ysize-1 && gf.getField(x, y+1).getLeftLine()==1 && x-1>=0 &&gf.getField(x-1, y).getDownLine()!=-1)
			{
				if(gf.getField(x-1, y).getDownLine()==1)
					return -1;
				gf.setBorder(x-1, y, 3,-1);
				changes=true;
			}
			if(x-1>=0 &&gf.getField(x-1, y).getDownLine()==1 && y+1<=ysize-1 && gf.getField(x, y+1).getLeftLine()!=-1)
			{
				if(gf.getField(x, y+1).getLeftLine()==1)
					return -1;
				gf.setBorder(x, y+1, 4,-1);
				changes=true;
			}
		}
		//NEED NODES 3
		if(gf.getField(x, y).getLeftLine()==-1 && gf.getField(x, y).getAboveLine()==-1)
		{
			// The left and top are no line here, so the outside edges at the bottom-right corner
			// are made exclusive.
			if(x+1<=xsize-1 && gf.getField(x+1, y).getDownLine()==1 && y+1<=ysize-1 &&gf.getField(x, y+1).getRightLine()!=-1)
			{
				if(gf.getField(x, y+1).getRightLine()==1)
					return -1;
				gf.setBorder(x, y+1, 2,-1);
				changes=true;
			}
			if(y+1<=ysize-1 && gf.getField(x, y+1).getRightLine()==1 && x+1<=xsize-1 &&gf.getField(x+1, y).getDownLine()!=-1)
			{
				if(gf.getField(x+1, y).getDownLine()==1)
					return -1;
				gf.setBorder(x+1, y, 3,-1);
				changes=true;
			}
		}
		//NEED NODES 4
		if(gf.getField(x, y).getDownLine()==-1 && gf.getField(x, y).getLeftLine()==-1)
		{
			// The down and left are no line here, so the outside edges at the top-right corner are
			// made exclusive.
			if(x+1<=xsize-1 && gf.getField(x+1, y).getAboveLine()==1 && y-1>=0 &&gf.getField(x, y-1).getRightLine()!=-1)
			{
				if(gf.getField(x, y-1).getRightLine()==1)
					return -1;
				gf.setBorder(x, y-1, 2,-1);
				changes=true;
			}
			if(y-1>=0 && gf.getField(x, y-1).getRightLine()==1 && x+1<=xsize-1 &&gf.getField(x+1, y).getAboveLine()!=-1)
			{
				if(gf.getField(x+1, y).getAboveLine()==1)
					return -1;
				gf.setBorder(x+1, y, 1,-1);
				changes=true;
			}
		}
		//ONE NODE 2A 
		if(x-1>=0 && y-1>=0 && gf.getValue(x-1, y-1)==1 && gf.getField(x, y).getDownLine()==-1 && gf.getField(x, y).getRightLine()==-1)
		{
			// The up-left diagonal has clue 1 and this cell's down and right are no line. The
			// writes go to (x-1,y-1), setting its top and left to no line. The next three blocks
			// are the other diagonals.
			if(gf.getField(x-1, y-1).getAboveLine()!=-1)
			{
				if(gf.getField(x-1, y-1).getAboveLine()==1)
					return -1;
				gf.setBorder(x-1,y-1,1,-1);
				changes=true;
			}
			if(gf.getField(x-1, y-1).getLeftLine()!=-1)
			{
				if(gf.getField(x-1, y-1).getLeftLine()==1)
					return -1;
				gf.setBorder(x-1,y-1,4,-1);
				changes=true;
			}
		}
		if(x+1<=xsize-1 && y-1>=0 && gf.getValue(x+1, y-1)==1 && gf.getField(x, y).getDownLine()==-1 && gf.getField(x, y).getLeftLine()==-1)
		{
			if(gf.getField(x+1, y-1).getAboveLine()!=-1)
			{
				if(gf.getField(x+1, y-1).getAboveLine()==1)
					return -1;
				gf.setBorder(x+1,y-1,1,-1);
				changes=true;
			}
			if(gf.getField(x+1, y-1).getRightLine()!=-1)
			{
				if(gf.getField(x+1, y-1).getRightLine()==1)
					return -1;
				gf.setBorder(x+1,y-1,2,-1);
				changes=true;
			}
		}
		if(x+1<=xsize-1 && y+1<=ysize-1 && gf.getValue(x+1, y+1)==1 && gf.getField(x, y).getAboveLine()==-1 && gf.getField(x, y).getLeftLine()==-1)
		{
			if(gf.getField(x+1, y+1).getDownLine()!=-1)
			{
				if(gf.getField(x+1, y+1).getDownLine()==1)
					return -1;
				gf.setBorder(x+1,y+1,3,-1);
				changes=true;
			}
			if(gf.getField(x+1, y+1).getRightLine()!=-1)
			{
				if(gf.getField(x+1, y+1).getRightLine()==1)
					return -1;
				gf.setBorder(x+1,y+1,2,-1);
				changes=true;
			}
		}
		if(x-1>=0 && y+1<=ysize-1 && gf.getValue(x-1, y+1)==1 && gf.getField(x, y).getAboveLine()==-1 && gf.getField(x, y).getRightLine()==-1)
		{
			if(gf.getField(x-1, y+1).getDownLine()!=-1)
			{
				if(gf.getField(x-1, y+1).getDownLine()==1)
					return -1;
				gf.setBorder(x-1,y+1,3,-1);
				changes=true;
			}
			if(gf.getField(x-1, y+1).getLeftLine()!=-1)
			{
				if(gf.getField(x-1, y+1).getLeftLine()==1)
					return -1;
				gf.setBorder(x-1,y+1,4,-1);
				changes=true;
			}
		}
		//TWO NODE TWO SQUARES
		if(first){
			// The remaining rules match fixed clue patterns reaching two cells away, with bounds
			// checked through x±2 and y±2, and they run only while first is true. This pattern is
			// (x,y+1)=1, (x+1,y+1)=1 and (x+1,y+2)=3, which clears this cell's down edge.
			if(y+2<=ysize-1 && x+1<=xsize-1 && gf.getValue(x, y+1)==1 && gf.getValue(x+1, y+1)==1 && gf.getValue(x+1, y+2)==3 && gf.getField(x, y).getDownLine()!=-1)
			{
				if(gf.getField(x, y).getDownLine()==1)
					return -1;
				gf.setBorder(x,y,3,-1);
				changes=true;

			}
			
			if(y+1<=ysize-1 && x-2>=0 && gf.getValue(x-1, y)==1 && gf.getValue(x-1, y+1)==1 && gf.getValue(x-2, y+1)==3 && gf.getField(x, y).getLeftLine()!=-1)
			{
				if(gf.getField(x, y).getLeftLine()==1)
					return -1;
				gf.setBorder(x,y,4,-1);
				changes=true;

			}
			
			if(y-2>=0 && x-1>=0 && gf.getValue(x, y-1)==1 && gf.getValue(x-1, y-1)==1 && gf.getValue(x-1, y-2)==3 && gf.getField(x, y).getAboveLine()!=-1)
			{
				if(gf.getField(x, y).getAboveLine()==1)
					return -1;
				gf.setBorder(x,y,1,-1);
				changes=true;

			}
			
			if(y-1>=0 && x+2<=xsize-1 && gf.getValue(x+1, y)==1 && gf.getValue(x+1, y-1)==1 && gf.getValue(x+2, y-1)==3 && gf.getField(x, y).getRightLine()!=-1)
			{
				if(gf.getField(x, y).getRightLine()==1)
					return -1;
				gf.setBorder(x,y,2,-1);
				changes=true;

			}
			//THREE NODE
			if(y+2<=ysize-1 && x+2<=xsize-1 && gf.getValue(x, y+1)==2 && gf.getValue(x+1, y+2)==3 && gf.getValue(x+2, y+1)==3 && gf.getValue(x+2, y+2)==1)
			{
				// This pattern is (x,y+1)=2, (x+1,y+2)=3, (x+2,y+1)=3 and (x+2,y+2)=1. It clears
				// the right and down edges of the 1 and the right edge of (x+1,y). The following
				// three blocks are rotations of it.
				if(gf.getField(x+2, y+2).getRightLine()!=-1)
				{
					if(gf.getField(x+2, y+2).getRightLine()==1)
						return -1;
					gf.setBorder(x+2,y+2,2,-1);
					changes=true;
				}
				if(gf.getField(x+2, y+2).getDownLine()!=-1)
				{
					if(gf.getField(x+2, y+2).getDownLine()==1)
						return -1;
					gf.setBorder(x+2,y+2,3,-1);
					changes=true;
				}
				if(gf.getField(x+1, y).getRightLine()!=-1)
				{
					if(gf.getField(x+1, y).getRightLine()==1)
						return -1;
					gf.setBorder(x+1,y,2,-1);
					changes=true;
				}

			}

			if(y-2>=0 && x+2<=xsize-1 && gf.getValue(x+1, y)==2 && gf.getValue(x+2, y-1)==3 && gf.getValue(x+1, y-2)==3 && gf.getValue(x+2, y-2)==1)
			{
				if(gf.getField(x+2, y-2).getRightLine()!=-1)
				{
					if(gf.getField(x+2, y-2).getRightLine()==1)
						return -1;
					gf.setBorder(x+2,y-2,2,-1);
					changes=true;
				}
				if(gf.getField(x+2, y-2).getAboveLine()!=-1)
				{
					if(gf.getField(x+2, y-2).getAboveLine()==1)
						return -1;
					gf.setBorder(x+2,y-2,1,-1);
					changes=true;
				}
				if(gf.getField(x, y-1).getAboveLine()!=-1)
				{
					if(gf.getField(x, y-1).getAboveLine()==1)
						return -1;
					gf.setBorder(x,y-1,1,-1);
					changes=true;
				}

			}

			if(y-2>=0 && x-2>=0 && gf.getValue(x, y-1)==2 && gf.getValue(x-1, y-2)==3 && gf.getValue(x-2, y-1)==3 && gf.getValue(x-2, y-2)==1)
			{
				if(gf.getField(x-2, y-2).getLeftLine()!=-1)
				{
					if(gf.getField(x-2, y-2).getLeftLine()==1)
						return -1;
					gf.setBorder(x-2,y-2, 4,-1);
					changes=true;
				}
				if(gf.getField(x-2, y-2).getAboveLine()!=-1)
				{
					if(gf.getField(x-2, y-2).getAboveLine()==1)
						return -1;
					gf.setBorder(x-2,y-2,1,-1);
					changes=true;
				}
				if(gf.getField(x-1, y).getLeftLine()!=-1)
				{
					if(gf.getField(x-1, y).getLeftLine()==1)
						return -1;
					gf.setBorder(x-1,y,4,-1);
					changes=true;
				}

			}

			if(y+2<=ysize-1 && x-2>=0 && gf.getValue(x-1, y)==2 && gf.getValue(x-2, y+1)==3 && gf.getValue(x-1, y+2)==3 && gf.getValue(x-2, y+2)==1)
			{
				if(gf.getField(x-2, y+2).getLeftLine()!=-1)
				{
					if(gf.getField(x-2, y+2).getLeftLine()==1)
						return -1;
					gf.setBorder(x-2,y+2, 4,-1);
					changes=true;
				}
				if(gf.getField(x-2, y+2).getDownLine()!=-1)
				{
					if(gf.getField(x-2, y+2).getDownLine()==1)
						return -1;
					gf.setBorder(x-2,y+2, 3,-1);
					changes=true;
				}
				if(gf.getField(x, y+1).getDownLine()!=-1)
				{
					if(gf.getField(x, y+1).getDownLine()==1)
						return -1;
					gf.setBorder(x,y+1,3,-1);
					changes=true;
				}

			}
		}
		// A return of 1 means only that no contradiction was found. Whether any edge was written
		// is recorded in changes.
		return 1;

	}
}
