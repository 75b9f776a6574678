package solver;

import gamefield.Gamefield;

/**
 Threesquares rule:

 Look for three-squares in positions x,y

 The function computeThree is used to do this All lines leading into a three square
 are determined this way. This may be repeated, if something has changed.
 */
public class PreWork {

    /**
     * Width and height of the grid. Every neighbour access below is guarded by them; x counts
     * columns and y counts rows, with y == 0 as the top row.
     */
    private int xsize = 0;
    private int ysize = 0;
    /**
     * Board the rules read and write. In setBorder, side 1 is above, 2 right, 3 down and 4 left.
     * Mark 1 means a line is drawn, -1 means it is ruled out, and any other value counts as
     * undecided.
     */
    Gamefield gf;
    /**
     * Set to true on every border written here and never cleared in this class, so a caller that
     * wants to know whether a pass changed anything has to reset it first.
     */
    private boolean changes;
    /**
     * Gates the rules that read only clue values (adjacent threes and the patterns at the end),
     * not drawn lines.
     */
    private boolean first;

    /**
     * @param x x-Position of the square to be computed
     * @param y y-Position of the square to be computed
     */
    public int computeThree(int x, int y) {

        // The rules assume the square at x,y holds a 3, which is not checked here. Returns -1 as
        // soon as a needed mark contradicts one already on the board, otherwise 1. Borders are
        // written as each rule fires and are not undone, so after -1 the board may already hold
        // new marks. A 3 with all four sides drawn is itself a contradiction.
        if (gf.getField(x, y).getAboveLine() == 1 && gf.getField(x, y).getLeftLine() == 1 && gf.getField(x, y).getDownLine() == 1 && gf.getField(x, y).getRightLine() == 1) return -1;

        //Cornerrules
        if (x == 0 && y == 0) {

            // Pattern used throughout: a side is written only while undecided, so changes flags
            // real progress, and finding the opposite mark means the board contradicts the rule,
            // so the method stops with -1. In the top-left corner of the grid the loop can only
            // pass that corner by using both the top and the left side, and a 3 cannot leave both
            // out, so both are drawn.
            if (gf.getField(x, y).getAboveLine() != 1) {
                if (gf.getField(x, y).getAboveLine() == -1) {
                    return -1;
                }
                gf.setBorder(x, y, 1, 1);
                changes = true;
            }

            if (gf.getField(x, y).getLeftLine() != 1) {
                if (gf.getField(x, y).getLeftLine() == -1) {
                    return -1;
                }
                gf.setBorder(x, y, 4, 1);
                changes = true;
            }
        } else if ((x == 0) && (y == ysize - 1)) {
            // Bottom-left corner of the grid: left and bottom sides, for the same reason.
            if (gf.getField(x, y).getLeftLine() != 1) {
                if (gf.getField(x, y).getLeftLine() == -1) {
                    return -1;
                }
                gf.setBorder(x, y, 4, 1);
                changes = true;
            }
            if (gf.getField(x, y).getDownLine() != 1) {
                if (gf.getField(x, y).getDownLine() == -1) {
                    return -1;
                }
                gf.setBorder(x, y, 3, 1);
                changes = true;
            }
        } else if ((x == xsize - 1) && (y == ysize - 1)) {
            // Bottom-right corner of the grid: right and bottom sides.
            if (gf.getField(x, y).getRightLine() != 1) {
                if (gf.getField(x, y).getRightLine() == -1) {
                    return -1;
                }
                gf.setBorder(x, y, 2, 1);
                changes = true;
            }
            if (gf.getField(x, y).getDownLine() != 1) {
                if (gf.getField(x, y).getDownLine() == -1) {
                    return -1;
                }
                gf.setBorder(x, y, 3, 1);
                changes = true;
            }
        } else if ((x == xsize - 1) && (y == 0)) {
            // Top-right corner of the grid: right and top sides.
            if (gf.getField(x, y).getRightLine() != 1) {
                if (gf.getField(x, y).getRightLine() == -1) {
                    return -1;
                }
                gf.setBorder(x, y, 2, 1);
                changes = true;
            }
            if (gf.getField(x, y).getAboveLine() != 1) {
                if (gf.getField(x, y).getAboveLine() == -1) {
                    return -1;
                }
                gf.setBorder(x, y, 1, 1);
                changes = true;
            }
        }

        //test the four neighbours for zero squares
        //left
        if ((x - 1) >= 0) {
            // A 0 on the left keeps the shared side empty, so the other three sides of the 3 are
            // drawn. The loop then cannot go left or along the shared side at either end of it, so
            // it continues vertically, which draws the left sides of the squares above and below
            // this one.
            if (gf.getValue(x - 1, y) == 0) {
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getRightLine() != 1) {

                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                if (y - 1 >= 0) {
                    if (gf.getField(x, y - 1).getLeftLine() != 1) {

                        if (gf.getField(x, y - 1).getLeftLine() == -1) {
                            return -1;
                        }
                    gf.setBorder(x, y - 1, 4, 1);
                    changes = true;
                }
                }
                if (y + 1 <= ysize - 1) {
                    if (gf.getField(x, y + 1).getLeftLine() != 1) {
                        if (gf.getField(x, y + 1).getLeftLine() == -1) {
                            return -1;
                        }
                    gf.setBorder(x, y + 1, 4, 1);
                    changes = true;
                }
                }
            }
        }
        //right
        if ((x + 1) <= xsize - 1) {
            // Mirror of the rule above for a 0 on the right; the loop continues along the right
            // sides of the squares above and below.
            if (gf.getValue(x + 1, y) == 0) {
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getLeftLine() != 1) {

                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                if (y - 1 >= 0) {
                    if (gf.getField(x, y - 1).getRightLine() != 1) {

                        if (gf.getField(x, y - 1).getRightLine() == -1) {
                            return -1;
                        }
                    gf.setBorder(x, y - 1, 2, 1);
                    changes = true;
                }
                }
                if (y + 1 <= ysize - 1) {
                    if (gf.getField(x, y + 1).getRightLine() != 1) {
                        if (gf.getField(x, y + 1).getRightLine() == -1) {
                            return -1;
                        }
                    gf.setBorder(x, y + 1, 2, 1);
                    changes = true;
                }
            }
            }
        }
        //top
        if ((y - 1) >= 0) {
            // A 0 above: the other three sides are drawn, and the loop continues along the top
            // sides of the left and right neighbours.
            if (gf.getValue(x, y - 1) == 0) {

                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                if ((x - 1) >= 0) {

                    if (gf.getField(x - 1, y).getAboveLine() != 1) {
                        if (gf.getField(x - 1, y).getAboveLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y, 1, 1);
                        changes = true;
                    }
                }
                if ((x + 1) <= xsize - 1) {

                    if (gf.getField(x + 1, y).getAboveLine() != 1) {
                        if (gf.getField(x + 1, y).getAboveLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x + 1, y, 1, 1);
                        changes = true;
                    }
                }
            }
        }
        //bottom
        if ((y + 1) <= ysize - 1) {
            // A 0 below: the other three sides are drawn, and the loop continues along the bottom
            // sides of the left and right neighbours.
            if (gf.getValue(x, y + 1) == 0) {

                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getLeftLine() != 1) {

                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                if ((x - 1) >= 0) {

                    if (gf.getField(x - 1, y).getDownLine() != 1) {
                        if (gf.getField(x - 1, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y, 3,1);
                        changes = true;
                    }
                }
                if ((x + 1) <= xsize - 1) {

                    if (gf.getField(x + 1, y).getDownLine() != 1) {
                        if (gf.getField(x + 1, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x + 1, y, 3,1);
                        changes = true;
                    }
                }
        }
        }

        // These rules and the pattern block at the end read only clue values, so what they derive
        // does not change between passes.
        if (first){
        //Rules that handle double threes

            // right
            if ((x + 1) <= xsize - 1) {
                // Two 3s side by side: the shared side and both outer sides are drawn. The shared
                // side may not continue straight up or down, so the right sides of the squares
                // above and below this one are ruled out. Only the right and lower neighbours are
                // checked, so a pair is only handled when this method runs on its left or upper
                // member.
                if (gf.getValue(x + 1, y) == 3) {
                    if (gf.getField(x, y).getRightLine() != 1) {
                        if (gf.getField(x, y).getRightLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 2, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getLeftLine() != 1) {
                        if (gf.getField(x, y).getLeftLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 4, 1);
                        changes = true;
                    }
                    if (gf.getField(x + 1, y).getRightLine() != 1) {
                        if (gf.getField(x + 1, y).getRightLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x + 1, y, 2, 1);
                        changes = true;
                    }
                    if ((y - 1) >= 0) {
                        if (gf.getField(x, y - 1).getRightLine() != -1) {
                            if (gf.getField(x, y - 1).getRightLine() == 1) {
                                return -1;
                            }
                            gf.setBorder(x, y - 1, 2, -1);
                            changes = true;
                        }
                    }
                    if ((y + 1) <= ysize - 1) {
                        if (gf.getField(x, y + 1).getRightLine() != -1) {
                            if (gf.getField(x, y + 1).getRightLine() == 1) {
                                return -1;
                            }
                            gf.setBorder(x, y + 1, 2, -1);
                            changes = true;
                        }
                    }
                }
            }
            // bottom
            if ((y + 1) <= ysize - 1) {
                // Same rule for a 3 directly below: top, shared bottom and the lower 3's bottom
                // are drawn, and the bottom sides of this square's left and right neighbours are
                // ruled out.
                if (gf.getValue(x, y + 1) == 3) {
                    if (gf.getField(x, y).getAboveLine() != 1) {
                        if (gf.getField(x, y).getAboveLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 1, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getDownLine() != 1) {
                        if (gf.getField(x, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 3, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y + 1).getDownLine() != 1) {
                        if (gf.getField(x, y + 1).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y + 1, 3, 1);
                        changes = true;
                    }
                    if ((x - 1) >= 0) {
                        if (gf.getField(x - 1, y).getDownLine() != -1) {
                            if (gf.getField(x - 1, y).getDownLine() == 1) {
                                return -1;
                            }
                            gf.setBorder(x - 1, y, 3, -1);
                            changes = true;
                        }
                    }
                    if ((x + 1) <= xsize - 1) {
                        if (gf.getField(x + 1, y).getDownLine() != -1) {
                            if (gf.getField(x + 1, y).getDownLine() == 1) {
                                return -1;
                            }
                            gf.setBorder(x + 1, y, 3, -1);
                            changes = true;
                        }
                    }
                }
            }
        }

        // Rules for diagonal situations

        // right bottom
        int spare1 = 0;
        int spare2 = 0;
        // skip over twos on the diagonal; a three at its end closes the outer corners
        for (int tx = x + 1, ty = y + 1; tx < xsize && ty < ysize; tx++, ty++) {
            if (gf.getValue(tx, ty) == 2) {
                continue;
            }
            if (gf.getValue(tx, ty) == 3) {
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 1, 1);
                    changes = true;
                }

                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                if (gf.getField(tx, ty).getRightLine() != 1) {
                    if (gf.getField(tx, ty).getRightLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(tx, ty, 2, 1);
                    changes = true;
                }
                if (gf.getField(tx, ty).getDownLine() != 1) {
                    if (gf.getField(tx, ty).getDownLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(tx, ty, 3, 1);
                    changes = true;
                }
            }
            break;
        }
        //left bottom
        for (int tx = x - 1, ty = y + 1; tx >= 0 && ty < ysize; tx--, ty++) {
            if (gf.getValue(tx, ty) == 2) {
                continue;
            }
            if (gf.getValue(tx, ty) == 3) {
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                if (gf.getField(tx, ty).getLeftLine() != 1) {
                    if (gf.getField(tx, ty).getLeftLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(tx, ty, 4, 1);
                    changes = true;
                }
                if (gf.getField(tx, ty).getDownLine() != 1) {
                    if (gf.getField(tx, ty).getDownLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(tx, ty, 3, 1);
                    changes = true;
                }
            }
            break;
        }

        // left above
        // 3!
        // 1 x
        if ((x - 1) >= 0) {

            // x-1,y: a
            if (gf.getField(x - 1, y).getAboveLine() == 1) {
                // x,y: a
                if (gf.getField(x, y).getRightLine() != 1) {
                    // A line reaches this square's top-left corner from the left. If the 3 kept
                    // both its top and left sides, that corner would carry three lines, so the
                    // missing side is one of those two. That means right and bottom are drawn, and
                    // the corner is then full, so the edge going up from it is ruled out.
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                // x,y-1 outside
                if ((y - 1) >= 0) {
                    if (gf.getField(x, y - 1).getLeftLine() != -1) {
                        if (gf.getField(x, y - 1).getLeftLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y - 1, 4, -1);
                        changes = true;
                    }
                }
            }
            // x-1,y: r
            if (gf.getField(x - 1, y).getDownLine() == 1) {
                //x,y r
                if (gf.getField(x, y).getRightLine() != 1) {
                    // A line reaches the bottom-left corner from the left: right and top are
                    // drawn, and the edge going down from that corner is ruled out.
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                // x,y+1 outside
                if ((y + 1) <= ysize - 1) {
                    if (gf.getField(x, y + 1).getLeftLine() != -1) {
                        if (gf.getField(x, y + 1).getLeftLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y + 1, 4, -1);
                        changes = true;
                    }
                }
            }
        }
        // right above
        // 1 x
        // 3
        if ((x + 1) <= xsize - 1) {

            // x+1,y: a
            if (gf.getField(x + 1, y).getAboveLine() == 1) {
                // x,y: l
                if (gf.getField(x, y).getLeftLine() != 1) {

                    // A line reaches the top-right corner from the right: left and bottom are
                    // drawn, and the edge going up is ruled out.
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                // x,y-1 outside
                if ((y - 1) >= 0) {
                    if (gf.getField(x, y - 1).getRightLine() != -1) {

                        if (gf.getField(x, y - 1).getRightLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y - 1, 2, -1);
                        changes = true;
                    }
                }
            }
            // x+1,y: r
            if (gf.getField(x + 1, y).getDownLine() == 1) {
                //x,y r
                if (gf.getField(x, y).getLeftLine() != 1) {
                    // A line reaches the bottom-right corner from the right: left and top are
                    // drawn, and the edge going down is ruled out.
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                // x,y+1 outside
                if ((y + 1) <= ysize - 1) {
                    if (gf.getField(x, y + 1).getRightLine() != -1) {

                        if (gf.getField(x, y + 1).getRightLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y + 1, 2, -1);
                        changes = true;
                    }
                }
            }
        }
        //top left
        // 1 x
        if ((y - 1) >= 0) {

            // x,y-1: l
            if (gf.getField(x, y - 1).getLeftLine() == 1) {
                //x,y r
                if (gf.getField(x, y).getRightLine() != 1) {
                    // A line comes down into the top-left corner: right and bottom are drawn, and
                    // the edge going left from that corner is ruled out.
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                // x-1,y outside
                if ((x - 1) >= 0) {
                    if (gf.getField(x - 1, y).getAboveLine() != -1) {

                        if (gf.getField(x - 1, y).getAboveLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y, 1, -1);
                        changes = true;
                    }
                }
            }
            // x,y-1: r
            if (gf.getField(x, y - 1).getRightLine() == 1) {

                // A line comes down into the top-right corner: bottom and left are drawn, and the
                // edge going right is ruled out.
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                // x+1,y outside
                if ((x + 1) <= xsize - 1) {
                    if (gf.getField(x + 1, y).getAboveLine() != -1) {

                        if (gf.getField(x + 1, y).getAboveLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x + 1, y, 1, -1);
                        changes = true;
                    }
                }
            }
        }
        //bottom left
        // 1 x
        if ((y + 1) <= ysize - 1) {

            // x,y+1: l
            if (gf.getField(x, y + 1).getLeftLine() == 1) {
                //x,y r
                if (gf.getField(x, y).getRightLine() != 1) {
                    // A line comes up into the bottom-left corner: right and top are drawn, and
                    // the edge going left is ruled out.
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                // x-1,y outside
                if ((x - 1) >= 0) {
                    if (gf.getField(x - 1, y).getDownLine() != -1) {
                        if (gf.getField(x - 1, y).getDownLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y, 3, -1);
                        changes = true;
                    }
                }
            }
            // x,y+1: r
            if (gf.getField(x, y + 1).getRightLine() == 1) {
                //x,y l
                if (gf.getField(x, y).getLeftLine() != 1) {
                    // A line comes up into the bottom-right corner: left and top are drawn, and
                    // the edge going right is ruled out.
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                // x+1,y outside
                if ((x + 1) <= xsize - 1) {
                    if (gf.getField(x + 1, y).getDownLine() != -1) {
                        if (gf.getField(x + 1, y).getDownLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x + 1, y, 3, -1);
                        changes = true;
                    }
                }
            }
        }
        // outside lines
        // corners
        if ((x - 1) >= 0) {
            // top left
            if (y - 1 >= 0) {
                // Both outside edges at the top-left corner are ruled out, so the loop can pass
                // that corner only along the top and left sides together. A 3 cannot leave both
                // out, so both are drawn.
                if (gf.getField(x - 1, y - 1).getDownLine() == -1 && gf.getField(x - 1, y - 1).getRightLine() == -1) {
                    if (gf.getField(x, y).getAboveLine() != 1) {
                        if (gf.getField(x, y).getAboveLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 1, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getLeftLine() != 1) {
                        if (gf.getField(x, y).getLeftLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 4, 1);
                        changes = true;
                    }
                }
            }
            // bottom left
            if (y + 1 <= ysize - 1) {
                // Same rule for the bottom-left corner, using the diagonal square below-left.
                if (gf.getField(x - 1, y + 1).getAboveLine() == -1 && gf.getField(x - 1, y + 1).getRightLine() == -1) {
                    if (gf.getField(x, y).getDownLine() != 1) {
                        if (gf.getField(x, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 3, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getLeftLine() != 1) {
                        if (gf.getField(x, y).getLeftLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 4, 1);
                        changes = true;
                    }
                }
            }
        }
        //Randlage links
        else {
            // top left
            if (y - 1 >= 0) {
                // On the left edge of the grid only one outside edge meets each left corner: the
                // left side of the square above or below. Ruling that one out has the same effect.
                if (gf.getField(x, y - 1).getLeftLine() == -1) {
                    if (gf.getField(x, y).getAboveLine() != 1) {
                        if (gf.getField(x, y).getAboveLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 1, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getLeftLine() != 1) {
                        if (gf.getField(x, y).getLeftLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 4, 1);
                        changes = true;
                    }
                }
            }
            // bottom left
            if (y + 1 <= ysize - 1) {
                if (gf.getField(x, y + 1).getLeftLine() == -1) {
                    if (gf.getField(x, y).getDownLine() != 1) {
                        if (gf.getField(x, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 3, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getLeftLine() != 1) {
                        if (gf.getField(x, y).getLeftLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 4, 1);
                        changes = true;
                    }
                }
            }

        }
        if ((x + 1) <= xsize - 1) {
            // top right
            if (y - 1 >= 0) {
                // Same corner rule for the top-right corner, using the diagonal square
                // above-right.
                if (gf.getField(x + 1, y - 1).getDownLine() == -1 && gf.getField(x + 1, y - 1).getLeftLine() == -1) {
                    if (gf.getField(x, y).getAboveLine() != 1) {
                        if (gf.getField(x, y).getAboveLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 1, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getRightLine() != 1) {
                        if (gf.getField(x, y).getRightLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 2, 1);
                        changes = true;
                    }
                }
            }
            // bottom right
            if (y + 1 <= ysize - 1) {
                // Same corner rule for the bottom-right corner.
                if (gf.getField(x + 1, y + 1).getAboveLine() == -1 && gf.getField(x + 1, y + 1).getLeftLine() == -1) {
                    if (gf.getField(x, y).getDownLine() != 1) {
                        if (gf.getField(x, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 3, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getRightLine() != 1) {
                        if (gf.getField(x, y).getRightLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 2, 1);
                        changes = true;
                    }
                }
            }
        }
        //Randlage rechts
        else {
            // top right
            if (y - 1 >= 0) {
                // Right edge of the grid: the single outside edge at each right corner is the
                // right side of the square above or below.
                if (gf.getField(x, y - 1).getRightLine() == -1) {
                    if (gf.getField(x, y).getAboveLine() != 1) {
                        if (gf.getField(x, y).getAboveLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 1, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getRightLine() != 1) {
                        if (gf.getField(x, y).getRightLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 2, 1);
                        changes = true;
                    }
                }
            }
            // bottom right
            if (y + 1 <= ysize - 1) {
                if (gf.getField(x, y + 1).getRightLine() == -1) {
                    if (gf.getField(x, y).getDownLine() != 1) {
                        if (gf.getField(x, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 3, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getRightLine() != 1) {
                        if (gf.getField(x, y).getRightLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 2, 1);
                        changes = true;
                    }
                }
            }
        }
        // On the top row, the outside edge at each upper corner is the top side of the left or
        // right neighbour.
        if (y == 0) {
            if ((x - 1) >= 0) {
                if (gf.getField(x - 1, y).getAboveLine() == -1) {
                    if (gf.getField(x, y).getAboveLine() != 1) {
                        if (gf.getField(x, y).getAboveLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 1, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getLeftLine() != 1) {
                        if (gf.getField(x, y).getLeftLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 4, 1);
                        changes = true;
                    }
                }
            }

            if ((x + 1) <= xsize - 1) {

                if (gf.getField(x + 1, y).getAboveLine() == -1) {
                    if (gf.getField(x, y).getAboveLine() != 1) {
                        if (gf.getField(x, y).getAboveLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 1, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getRightLine() != 1) {
                        if (gf.getField(x, y).getRightLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 2, 1);
                        changes = true;
                    }
                }
            }

        }
        // On the bottom row, the outside edge at each lower corner is the bottom side of the left
        // or right neighbour.
        if (y == ysize - 1) {

            if ((x - 1) >= 0) {

                if (gf.getField(x - 1, y).getDownLine() == -1) {
                    if (gf.getField(x, y).getDownLine() != 1) {
                        if (gf.getField(x, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 3, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getLeftLine() != 1) {
                        if (gf.getField(x, y).getLeftLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 4, 1);
                        changes = true;
                    }
                }
            }

            if ((x + 1) <= xsize - 1) {

                if (gf.getField(x + 1, y).getDownLine() == -1) {
                    if (gf.getField(x, y).getDownLine() != 1) {
                        if (gf.getField(x, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 3, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getRightLine() != 1) {
                        if (gf.getField(x, y).getRightLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 2, 1);
                        changes = true;
                    }
                }
            }
        }
        //4 line Rules

        //1,1
        if (((y - 1) >= 0) && (gf.getValue(x, y - 1) == 1) && ((x + 1) <= xsize - 1) && (gf.getValue(x + 1, y) == 1)) {
                // A 1 above and a 1 to the right share this square's top-right corner. The 3 draws
                // at least one of its top and right sides, and in every case each 1 ends up with
                // its single line at that corner, so the two far sides of both 1s are ruled out.
                if (gf.getField(x, y - 1).getAboveLine() != -1) {
                    if (gf.getField(x, y - 1).getAboveLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x, y - 1, 1, -1);
                    changes = true;
                }
                if (gf.getField(x, y - 1).getLeftLine() != -1) {
                    if (gf.getField(x, y - 1).getLeftLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x, y - 1, 4, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y).getRightLine() != -1) {
                    if (gf.getField(x + 1, y).getRightLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x + 1, y, 2, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y).getDownLine() != -1) {
                    if (gf.getField(x + 1, y).getDownLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x + 1, y, 3, -1);
                    changes = true;
                }
        }

        // Same rule for 1s below and to the right, sharing the bottom-right corner.
        if (((y + 1) <= ysize - 1) && (gf.getValue(x, y + 1) == 1) && ((x + 1) <= xsize - 1) && (gf.getValue(x + 1, y) == 1)) {

                if (gf.getField(x + 1, y).getAboveLine() != -1) {
                    if (gf.getField(x + 1, y).getAboveLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x + 1, y, 1, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y).getRightLine() != -1) {
                    if (gf.getField(x + 1, y).getRightLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x + 1, y, 2, -1);
                    changes = true;
                }
                if (gf.getField(x, y + 1).getDownLine() != -1) {
                    if (gf.getField(x, y + 1).getDownLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x, y + 1, 3, -1);
                    changes = true;
                }
                if (gf.getField(x, y + 1).getLeftLine() != -1) {
                    if (gf.getField(x, y + 1).getLeftLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x, y + 1, 4, -1);
                    changes = true;
                }
        }
        // Same rule for 1s below and to the left, sharing the bottom-left corner.
        if (((y + 1) <= ysize - 1) && (gf.getValue(x, y + 1) == 1) && ((x - 1) >= 0) && (gf.getValue(x - 1, y) == 1)) {

                if (gf.getField(x, y + 1).getDownLine() != -1) {
                    if (gf.getField(x, y + 1).getDownLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x, y + 1, 3, -1);
                    changes = true;
                }
                if (gf.getField(x, y + 1).getRightLine() != -1) {
                    if (gf.getField(x, y + 1).getRightLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x, y + 1, 2, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y).getAboveLine() != -1) {
                    if (gf.getField(x - 1, y).getAboveLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x - 1, y, 1, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y).getLeftLine() != -1) {
                    if (gf.getField(x - 1, y).getLeftLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x - 1, y, 4, -1);
                    changes = true;
                }
        }
        // Same rule for 1s above and to the left, sharing the top-left corner.
        if (((y - 1) >= 0) && (gf.getValue(x, y - 1) == 1) && ((x - 1) >= 0) && (gf.getValue(x - 1, y) == 1)) {

                    if (gf.getField(x - 1, y).getDownLine() != -1) {
                        if (gf.getField(x - 1, y).getDownLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y, 3, -1);
                        changes = true;
                    }
                    if (gf.getField(x - 1, y).getLeftLine() != -1) {
                        if (gf.getField(x - 1, y).getLeftLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y, 4, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y - 1).getAboveLine() != -1) {
                        if (gf.getField(x, y - 1).getAboveLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y - 1, 1, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y - 1).getRightLine() != -1) {
                        if (gf.getField(x, y - 1).getRightLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y - 1, 2, -1);
                        changes = true;
                    }
        }

        if ((y + 1) <= ysize - 1) {
            // The square below already has its bottom and right sides. Drawing its left side too
            // would close a loop around that square alone, or around it and this 3 together, so
            // the left side is ruled out.
            if (gf.getField(x, y + 1).getDownLine() == 1 && gf.getField(x, y + 1).getRightLine() == 1) {

                if (gf.getField(x, y + 1).getLeftLine() != -1) {
                    if (gf.getField(x, y + 1).getLeftLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x, y + 1, 4, -1);
                    changes = true;
                }
            }
        }

        if ((x - 1) >= 0) {
            // Same rule for the left neighbour with bottom and left drawn: its top is ruled out.
            if (gf.getField(x - 1, y).getDownLine() == 1 && gf.getField(x - 1, y).getLeftLine() == 1) {

                if (gf.getField(x - 1, y).getAboveLine() != -1) {
                    if (gf.getField(x - 1, y).getAboveLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x - 1, y, 1, -1);
                    changes = true;
                }
            }
        }

        if ((y - 1) >= 0) {
            // Same rule for the square above with top and left drawn: its right is ruled out.
            if (gf.getField(x, y - 1).getAboveLine() == 1 && gf.getField(x, y - 1).getLeftLine() == 1) {

                if (gf.getField(x, y - 1).getRightLine() != -1) {
                    if (gf.getField(x, y - 1).getRightLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x, y - 1, 2, -1);
                    changes = true;
                }
            }
        }
        // Same rule for the right neighbour with top and right drawn: its bottom is ruled out.
        if ((x + 1) <= xsize - 1) {

            if (gf.getField(x + 1, y).getAboveLine() == 1 && gf.getField(x + 1, y).getRightLine() == 1) {

                if (gf.getField(x + 1, y).getDownLine() != -1) {
                    if (gf.getField(x + 1, y).getDownLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x + 1, y, 3, -1);
                    changes = true;
                }
            }
        }
        //double threes
        if ((y - 2) >= 0) {
            // ##
            if (gf.getValue(x, y - 2) == 3) {

                // Another 3 sits two rows up. The square between the two 3s keeps at most one of
                // its left and right sides.
                if (gf.getField(x, y - 1).getRightLine() == 1) {

                    if (gf.getField(x, y - 1).getLeftLine() != -1) {
                        if (gf.getField(x, y - 1).getLeftLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y - 1, 4, -1);
                        changes = true;
                    }
                }
                if (gf.getField(x, y - 1).getLeftLine() == 1) {

                    if (gf.getField(x, y - 1).getRightLine() != -1) {
                        if (gf.getField(x, y - 1).getRightLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y - 1, 2, -1);
                        changes = true;
                    }
                }
            }
        }
        if ((x - 2) >= 0) {
            // #
            // #
            if (gf.getValue(x - 2, y) == 3) {

                // Another 3 sits two columns to the left. The square between them keeps at most
                // one of its top and bottom sides.
                if (gf.getField(x - 1, y).getAboveLine() == 1) {

                    if (gf.getField(x - 1, y).getDownLine() != -1) {
                        if (gf.getField(x - 1, y).getDownLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y, 3, -1);
                        changes = true;
                    }
                }
                if (gf.getField(x - 1, y).getDownLine() == 1) {

                    if (gf.getField(x - 1, y).getAboveLine() != -1) {
                        if (gf.getField(x - 1, y).getAboveLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y, 1, -1);
                        changes = true;
                    }
                }
            }
        }
        // 3 lines
        if ((x - 1) >= 0) {
            // The left neighbour has top and bottom drawn. Adding its left side would close a
            // loop, either around it alone or around it and this 3, whichever side the 3 leaves
            // out.
            if (gf.getField(x - 1, y).getAboveLine() == 1 && gf.getField(x - 1, y).getDownLine() == 1) {
                if (gf.getField(x - 1, y).getLeftLine() != -1) {
                    if (gf.getField(x - 1, y).getLeftLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x - 1, y, 4, -1);
                    changes = true;
                }
            }
        }

        if ((y - 1) >= 0) {
            // Same for the square above with left and right drawn: its top is ruled out.
            if (gf.getField(x, y - 1).getLeftLine() == 1 && gf.getField(x, y - 1).getRightLine() == 1) {
                if (gf.getField(x, y - 1).getAboveLine() != -1) {
                    if (gf.getField(x, y - 1).getAboveLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x, y - 1, 1, -1);
                    changes = true;
                }
            }
        }
        if ((x + 1) <= xsize - 1) {
            // Same for the right neighbour with top and bottom drawn: its right is ruled out.
            if (gf.getField(x + 1, y).getAboveLine() == 1 && gf.getField(x + 1, y).getDownLine() == 1) {
                if (gf.getField(x + 1, y).getRightLine() != -1) {
                    if (gf.getField(x + 1, y).getRightLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x + 1, y, 2, -1);
                    changes = true;
                }
            }
        }
        if ((y + 1) <= ysize - 1) {
            // Same for the square below with left and right drawn: its bottom is ruled out.
            if (gf.getField(x, y + 1).getLeftLine() == 1 && gf.getField(x, y + 1).getRightLine() == 1) {
                if (gf.getField(x, y + 1).getDownLine() != -1) {
                    if (gf.getField(x, y + 1).getDownLine() == 1) {
                        return -1;
                    }
                    gf.setBorder(x, y + 1, 3, -1);
                    changes = true;
                }
            }
        }


        // pattern rules only while first is set
        if (first){

        //Patterns
        //3 # #
        //# . 3
        //  3
        if ((y + 2) <= ysize - 1) {

            if ((x + 1) <= xsize - 1) {

                // Layout: 1s directly below this 3 and below-right of it, and a 3 below that
                // right-hand 1.
                if ((gf.getValue(x, y + 1) == 1) && (gf.getValue(x + 1, y + 1) == 1) && (gf.getValue(x + 1, y + 2) == 3)) {

                    if (gf.getField(x, y).getRightLine() != 1) {
                        if (gf.getField(x, y).getRightLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 2, 1);
                        changes = true;
                    }
                    if (gf.getField(x, y + 1).getLeftLine() != -1) {
                        if (gf.getField(x, y + 1).getLeftLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y + 1, 4, -1);
                        changes = true;
                    }
                    if (gf.getField(x + 1, y + 1).getRightLine() != -1) {
                        if (gf.getField(x + 1, y + 1).getRightLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x + 1, y + 1, 2, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y + 2).getRightLine() != 1) {
                        if (gf.getField(x, y + 2).getRightLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y + 2, 2, 1);
                        changes = true;
                    }
                }
            }

        }
        //right
        if ((y + 1) <= ysize - 1) {

            if (((x - 2)) >= 0) {

                // Layout, turned a quarter: 1s to the left and below-left, and a 3 to the left of
                // the lower 1.
                if ((gf.getValue(x - 1, y) == 1) && (gf.getValue(x - 1, y + 1) == 1) && (gf.getValue(x - 2, y + 1) == 3)) {

                    if (gf.getField(x, y).getDownLine() != 1) {
                        if (gf.getField(x, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x, y, 3, 1);
                        changes = true;
                    }
                    if (gf.getField(x - 1, y).getAboveLine() != -1) {
                        if (gf.getField(x - 1, y).getAboveLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y, 1, -1);
                        changes = true;

                    }
                    if (gf.getField(x - 1, y + 1).getDownLine() != -1) {
                        if (gf.getField(x - 1, y + 1).getDownLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y + 1, 3, -1);
                        changes = true;

                    }
                    if (gf.getField(x - 2, y).getDownLine() != 1) {
                        if (gf.getField(x - 2, y).getDownLine() == -1) {
                            return -1;
                        }
                        gf.setBorder(x - 2, y, 3, 1);
                        changes = true;
                    }
                }
            }

        }

        if ((y + 2) <= ysize - 1) {

            if ((x + 2) <= xsize - 1) {

                // Layout: a 1 below and a 3 two below this 3, plus 3s two columns to the right on
                // this row and the next. The top side of the square between them on this row is
                // ruled out.
                if ((gf.getValue(x, y + 1) == 1) && (gf.getValue(x, y + 2) == 3) && (gf.getValue(x + 2, y) == 3) && (gf.getValue(x + 2, y + 1) == 3)) {

                    if (gf.getField(x + 1, y).getAboveLine() != -1) {
                        if (gf.getField(x + 1, y).getAboveLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x + 1, y, 1, -1);
                        changes = true;
                    }
                }
            }

        }

        if ((y - 2) >= 0) {

            if ((x + 2) <= xsize - 1) {

                // Same layout turned: a 1 to the right, 3s two to the right and two rows up. The
                // left side of the square directly above is ruled out.
                if ((gf.getValue(x + 1, y) == 1) && (gf.getValue(x + 2, y) == 3) && (gf.getValue(x, y - 2) == 3) && (gf.getValue(x + 1, y - 2) == 3)) {

                    if (gf.getField(x, y - 1).getLeftLine() != -1) {

                        if (gf.getField(x, y - 1).getLeftLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y - 1, 4, -1);
                        changes = true;
                    }
                }
            }

        }
        if ((y - 2) >= 0) {

            if ((x - 2) >= 0) {

                // Same layout turned again: a 1 above, 3s two up and two to the left. The bottom
                // side of the left neighbour is ruled out.
                if ((gf.getValue(x, y - 1) == 1) && (gf.getValue(x, y - 2) == 3) && (gf.getValue(x - 2, y) == 3) && (gf.getValue(x - 2, y - 1) == 3)) {

                    if (gf.getField(x - 1, y).getDownLine() != -1) {

                        if (gf.getField(x - 1, y).getDownLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x - 1, y, 3, -1);
                        changes = true;
                    }
                }
            }

        }

        if ((y + 2) <= ysize - 1) {

            if ((x - 2) >= 0) {

                // Same layout turned again: a 1 to the left, 3s two to the left and two rows down.
                // The right side of the square directly below is ruled out.
                if ((gf.getValue(x - 1, y) == 1) && (gf.getValue(x - 2, y) == 3) && (gf.getValue(x, y + 2) == 3) && (gf.getValue(x - 1, y + 2) == 3)) {

                    if (gf.getField(x, y + 1).getRightLine() != -1) {

                        if (gf.getField(x, y + 1).getRightLine() == 1) {
                            return -1;
                        }
                        gf.setBorder(x, y + 1, 2, -1);
                        changes = true;
                    }
                }
            }

        }

        }

        // Reached only when no rule met a contradiction. Whether anything was drawn is recorded in
        // changes, not in this value.
        return 1;
    }

}
