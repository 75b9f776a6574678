package undo;

/**
 * One change of a border, kept so that Undo can write the old value back.
 */
public class Step {
    
    private int x;
    private int y;
    private int pos;
    private int value;
    
    /**
     * @param x     Column of the field
     * @param y     Row of the field
     * @param pos   Side of the field: 1 top, 2 right, 3 down, 4 left
     * @param value Value of the border before the change
     */
    public Step(int x, int y, int pos, int value) {
        this.x = x;
        this.y = y;
        this.pos = pos;
        this.value = value;
    }
    
    public int getX() {
        return x;
    }
    
    public int getY() {
        return y;
    }
    
    public int getPos() {
        return pos;
    }
    
    public int getValue() {
        return value;
    }

}
