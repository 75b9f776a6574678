package solver;

import gamefield.Gamefield;

/**
 * Simplifies a game field by repeatedly applying deduction rules to its cells
 * until no further changes occur.
 */

public class PreWork {
    private int xsize;
    private int ysize;
    Gamefield gf;
    private boolean changes;
    private boolean first;

    private final static int xn[] = {0, -1, 0, 0, 0, 1, 0, -1, 0, -1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 1, 0, -1, 0, 0};
    private final static int yn[] = {-1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 1, 0, -1, 0, 0, 0, -1, 0, 0, 0, 1, 0, -1, 0};
    private final static int posn[] = {4, 1, 4, 3, 2, 3, 4, 3, 4, 3, 4, 3, 2, 1, 2, 1, 2, 1, 2, 3, 2, 1, 4, 1};
    private final static int dirn[] = {2, 1, 1, 1, 1, 2, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1, 2, 2, 2, 2, 1, 1, 2, 2};

    /**
     * Applies every cell rule in passes until a whole pass sets no border, then returns the same
     * field object it changed. Returns null as soon as any rule reports -1, meaning the field
     * contradicts itself. Border values: 1 is a line, -1 is a cross.
     */
    public Gamefield simplify(Gamefield gf, boolean validcase) {
        this.gf = gf;
        changes = true;
        first = true;
        xsize = this.gf.getXsize();
        ysize = this.gf.getYsize();
        // Every rule that sets a border also sets changes, so a pass that changes anything is
        // always followed by another pass.
        while (changes) {
            changes = false;

            for (int y = 0; y < ysize; y++) {
                for (int x = 0; x < xsize; x++) {
                    int field = this.gf.getField(x, y).getValue();
                    if (field == -1) {
                        if (computeEmpty(x, y) == -1) return null;
                    } else if (field == 0) {
                        if (computeZero(x, y) == -1) return null;
                    } else if (field == 1) {
                        if (computeOne(x, y) == -1) return null;
                    } else if (field == 2) {
                        if (computeTwo(x, y) == -1) return null;
                    } else if (field == 3) {
                        if (computeThree(x, y) == -1) return null;
                    }
                    if (setCrosses(x, y) == -1) return null;
                    if (setLines(x, y) == -1) return null;
                    if (computeLines(x, y) == -1) return null;
                }
            }
            // The global check runs only when validcase is false.
            if (!validcase && overall() == -1) return null;
            first = false;
        }
        return this.gf;
    }

    public int computeEmpty(int x, int y) {
        //What empty cells need to be simplified
        if ((gf.getField(x, y).getAboveLine() == 1) && (gf.getField(x, y).getRightLine() == 1) && (gf.getField(x, y).getDownLine() == 1) && (gf.getField(x, y).getLeftLine() == 1)) {
            return -1;
        }                                                  //if all four borders are set to line, the field is invalid
        //Rule 1 for empty cells
        if (y - 1 >= 0 && y + 1 <= ysize - 1 && x + 1 <= xsize - 1 && gf.getValue(x, y - 1) == 3 && gf.getValue(x, y + 1) == 3 && gf.getValue(x + 1, y) == 3) {
            if (gf.getField(x, y).getLeftLine() != -1) {
                if (gf.getField(x, y).getLeftLine() == 1) {
                    return -1;
                } else {
                    gf.setBorder(x, y, 4, -1);
                    changes = true;
                }
            }
        }
        if (x - 1 >= 0 && y + 1 <= ysize - 1 && x + 1 <= xsize - 1 && gf.getValue(x - 1, y) == 3 && gf.getValue(x, y + 1) == 3 && gf.getValue(x + 1, y) == 3) {
            if (gf.getField(x, y).getAboveLine() != -1) {
                if (gf.getField(x, y).getAboveLine() == 1) {
                    return -1;
                } else {
                    gf.setBorder(x, y, 1, -1);
                    changes = true;
                }
            }
        }
        if (x - 1 >= 0 && y + 1 <= ysize - 1 && y - 1 >= 0 && gf.getValue(x - 1, y) == 3 && gf.getValue(x, y + 1) == 3 && gf.getValue(x, y - 1) == 3) {
            if (gf.getField(x, y).getRightLine() != -1) {
                if (gf.getField(x, y).getRightLine() == 1) {
                    return -1;
                } else {
                    gf.setBorder(x, y, 2, -1);
                    changes = true;
                }
            }
        }
        if (x - 1 >= 0 && x + 1 <= xsize - 1 && y - 1 >= 0 && gf.getValue(x - 1, y) == 3 && gf.getValue(x + 1, y) == 3 && gf.getValue(x, y - 1) == 3) {
            if (gf.getField(x, y).getDownLine() != -1) {
                if (gf.getField(x, y).getDownLine() == 1) {
                    return -1;
                } else {
                    gf.setBorder(x, y, 3, -1);
                    changes = true;
                }
            }
        }
        return 1;
    }

    /**
     * A 0 cell may have no line on any side, so all four borders (1 above, 2 right, 3 down, 4
     * left) become crosses. Any existing line makes the field invalid.
     */
    public int computeZero(int x, int y) {
        //rule1 for 0 cells
        for (int i = 1; i < 5; i++) {
            if (gf.getBorder(x, y, i) != -1) {
                if (gf.getBorder(x, y, i) == 1) {
                    return -1;
                } else {
                    gf.setBorder(x, y, i, -1);
                    changes = true;
                }
            }
        }
        return 1;
    }



}
