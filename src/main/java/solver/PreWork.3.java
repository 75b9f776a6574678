package solver;

import gamefield.Gamefield;

/**
 * These are local deduction rules for a loop on an xsize by ysize grid of fields, keeping every
 * corner at zero or two lines. x runs left to right and y top to bottom, so (x - 1, y) is the left
 * neighbour and (x, y + 1) the field below. A border value of 1 is a line, -1 is blocked, and any
 * other value is still open. The setBorder side codes pair with the getters as 1 above, 2 right, 3
 * down and 4 left.
 */
public class PreWork {
    /**
     * This is the grid width. Valid x run from 0 to xsize - 1, and a neighbour outside that range
     * counts as a blocked border.
     */
    private int xsize;
    /**
     * This is the grid height. Valid y run from 0 to ysize - 1.
     */
    private int ysize;
    /**
     * This is the grid that computeTwo reads and writes, and it has to be set before the first
     * call. Each segment is read through both fields that share it, such as (x - 1, y + 1) right
     * and (x, y + 1) left, so the rules assume both views always agree.
     */
    Gamefield gf;
    /**
     * This flag is only ever set to true here, on each write. Clearing it, and rerunning until a
     * pass leaves it false, is up to the reader.
     */
    private boolean changes;

    /**
     * Applies the deduction rules around the field (x, y) and sets every border that follows from them.
     * Returns -1 when a contradiction is found, otherwise 1.
     */
    public int computeTwo(int x, int y) {
        // These four values are read once, at entry, and only the four one-blocked-border cases
        // below use them. Every later rule reads gf again, so it sees borders written earlier in
        // this same call, but those four cases do not. The rules assume that (x, y) lies inside
        // the grid and needs exactly two lines. This method never compares that against
        // gf.getValue(x, y).
        int aboveLine = gf.getField(x, y).getAboveLine();
        int downLine = gf.getField(x, y).getDownLine();
        int leftLine = gf.getField(x, y).getLeftLine();
        int rightLine = gf.getField(x, y).getRightLine();
        // Above is blocked and the other three borders are open or set, so the 2 takes two of
        // left, right and down. A line arriving at a bottom corner from outside must continue
        // through exactly one of this field's two borders there. The far-side border is then the
        // second line. Taking the corner's other outer segment instead would leave both own
        // borders at that corner empty and the 2 with one line, so that segment is blocked.
        if (aboveLine == -1 && downLine != -1 && leftLine != -1 && rightLine != -1) {
            // A line comes from the left at the bottom-left corner. The segment below that corner
            // is blocked, and right must be a line.
            if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() == 1) {
                if (y + 1 <= ysize - 1 && gf.getField(x - 1, y + 1).getRightLine() != -1) {
                    if (gf.getField(x - 1, y + 1).getRightLine() == 1) {
                        // Every deduction follows this pattern. A border already holding the
                        // wanted value is skipped, one holding the opposite value is a
                        // contradiction, and anything else is written. A return of -1 leaves all
                        // writes made earlier in this call in place.
                        return -1;
                    }
                    // (x - 1, y + 1) right is the same segment as (x, y + 1) left, below the
                    // bottom-left corner.
                    this.gf.setBorder(x - 1, y + 1, 2, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
            }
            // A line comes from below at a bottom corner, through (x, y + 1) left at bottom-left
            // or (x, y + 1) right at bottom-right.
            if (y + 1 <= ysize - 1) {
                if (gf.getField(x, y + 1).getLeftLine() == 1) {
                    if (x - 1 >= 0 && gf.getField(x - 1, y + 1).getAboveLine() != -1) {
                        if (gf.getField(x - 1, y + 1).getAboveLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x - 1, y + 1, 1, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getRightLine() != 1) {
                        if (gf.getField(x, y).getRightLine() == -1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y, 2, 1);
                        changes = true;
                    }
                } else if (gf.getField(x, y + 1).getRightLine() == 1) {
                    if (x + 1 <= xsize - 1 && gf.getField(x + 1, y + 1).getAboveLine() != -1) {
                        if (gf.getField(x + 1, y + 1).getAboveLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x + 1, y + 1, 1, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getLeftLine() != 1) {
                        if (gf.getField(x, y).getLeftLine() == -1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y, 4, 1);
                        changes = true;
                    }
                }
            }
            // A line comes from the east at the bottom-right corner. The segment below that corner
            // is blocked, and left must be a line.
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() == 1) {
                if (y + 1 < ysize - 1 && gf.getField(x + 1, y + 1).getLeftLine() != -1) {
                    if (gf.getField(x + 1, y + 1).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 4, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
            }
        }
        // This mirrors the previous case with down blocked, for lines arriving at a top corner
        // from outside.
        if (aboveLine != -1 && downLine == -1 && leftLine != -1 && rightLine != -1) {
            if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() == 1) {
                if (y - 1 >= 0 && gf.getField(x - 1, y - 1).getRightLine() != -1) {
                    if (gf.getField(x - 1, y - 1).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 2, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
            }
            if (y - 1 >= 0) {
                if (gf.getField(x, y - 1).getLeftLine() == 1) {
                    if (x - 1 >= 0 && gf.getField(x - 1, y - 1).getDownLine() != -1) {
                        if (gf.getField(x - 1, y - 1).getDownLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x - 1, y - 1, 3, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getRightLine() != 1) {
                        if (gf.getField(x, y).getRightLine() == -1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y, 2, 1);
                        changes = true;
                    }
                } else if (gf.getField(x, y - 1).getRightLine() == 1) {
                    if (x + 1 <= xsize - 1 && gf.getField(x + 1, y - 1).getDownLine() != -1) {
                        if (gf.getField(x + 1, y - 1).getDownLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x + 1, y - 1, 3, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getLeftLine() != 1) {
                        if (gf.getField(x, y).getLeftLine() == -1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y, 4, 1);
                        changes = true;
                    }
                }
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() == 1) {
                if (y - 1 >= 0 && gf.getField(x + 1, y - 1).getLeftLine() != -1) {
                    if (gf.getField(x + 1, y - 1).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 4, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
            }
        }
        // With left blocked, the same reasoning applies to lines arriving at the right-hand
        // corners.
        if (aboveLine != -1 && downLine != -1 && leftLine == -1 && rightLine != -1) {
            if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() == 1) {
                if (x + 1 <= xsize - 1 && gf.getField(x + 1, y - 1).getDownLine() != -1) {
                    if (gf.getField(x + 1, y - 1).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 3, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
            }
            if (x + 1 <= xsize - 1) {
                if (gf.getField(x + 1, y).getAboveLine() == 1) {
                    if (y - 1 >= 0 && gf.getField(x + 1, y - 1).getLeftLine() != -1) {
                        if (gf.getField(x + 1, y - 1).getLeftLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x + 1, y - 1, 4, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getDownLine() != 1) {
                        if (gf.getField(x, y).getDownLine() == -1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y, 3, 1);
                        changes = true;
                    }
                } else if (gf.getField(x + 1, y).getDownLine() == 1) {
                    if (y + 1 <= ysize - 1 && gf.getField(x + 1, y + 1).getLeftLine() != -1) {
                        if (gf.getField(x + 1, y + 1).getLeftLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x + 1, y + 1, 4, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getAboveLine() != 1) {
                        if (gf.getField(x, y).getAboveLine() == -1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y, 1, 1);
                        changes = true;
                    }
                }
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() == 1) {
                if (x + 1 <= xsize - 1 && gf.getField(x + 1, y + 1).getAboveLine() != -1) {
                    if (gf.getField(x + 1, y + 1).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 1, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
            }
        }
        // With right blocked, the same reasoning applies to the left-hand corners.
        if (aboveLine != -1 && downLine != -1 && leftLine != -1 && rightLine == -1) {
            if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() == 1) {
                if (x - 1 >= 0 && gf.getField(x - 1, y - 1).getDownLine() != -1) {
                    if (gf.getField(x - 1, y - 1).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 3, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
            }
            if (x - 1 >= 0) {
                if (gf.getField(x - 1, y).getAboveLine() == 1) {
                    if (y - 1 >= 0 && gf.getField(x - 1, y - 1).getRightLine() != -1) {
                        if (gf.getField(x - 1, y - 1).getRightLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x - 1, y - 1, 2, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getDownLine() != 1) {
                        if (gf.getField(x, y).getDownLine() == -1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y, 3, 1);
                        changes = true;
                    }
                } else if (gf.getField(x - 1, y).getDownLine() == 1) {
                    if (y + 1 <= ysize - 1 && gf.getField(x - 1, y + 1).getRightLine() != -1) {
                        if (gf.getField(x - 1, y + 1).getRightLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x - 1, y + 1, 2, -1);
                        changes = true;
                    }
                    if (gf.getField(x, y).getAboveLine() != 1) {
                        if (gf.getField(x, y).getAboveLine() == -1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y, 1, 1);
                        changes = true;
                    }
                }
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getLeftLine() == 1) {
                if (x - 1 >= 0 && gf.getField(x - 1, y + 1).getAboveLine() != -1) {
                    if (gf.getField(x - 1, y + 1).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 1, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
            }
        }
        //A + D
        if (y - 1 >= 0 && x + 1 <= xsize - 1 && gf.getField(x + 1, y - 1).getDownLine() == 1
                && gf.getField(x + 1, y - 1).getLeftLine() == 1) {
            // (x + 1, y - 1) down and left are the two outer segments at the top-right corner.
            // With both set that corner is full, so above and right can't be lines and the 2 must
            // take down and left.
            if (gf.getField(x, y).getDownLine() != 1) {
                if (gf.getField(x, y).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, 1);
                changes = true;
            }
            if (gf.getField(x, y).getLeftLine() != 1) {
                if (gf.getField(x, y).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, 1);
                changes = true;
            }
        }
        //D + L
        if (y - 1 >= 0 && x - 1 >= 0 && gf.getField(x - 1, y - 1).getDownLine() == 1
                && gf.getField(x - 1, y - 1).getRightLine() == 1) {
            // Both outer segments at the top-left corner are set, so above and left are out and
            // the 2 takes right and down.
            if (gf.getField(x, y).getRightLine() != 1) {
                if (gf.getField(x, y).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, 1);
                changes = true;
            }
            if (gf.getField(x, y).getDownLine() != 1) {
                if (gf.getField(x, y).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, 1);
                changes = true;
            }
        }
        //L + A
        if (y + 1 <= ysize - 1 && x + 1 <= xsize - 1 && gf.getField(x + 1, y + 1).getAboveLine() == 1
                && gf.getField(x + 1, y + 1).getLeftLine() == 1) {
            // The bottom-right corner is filled from outside, so right and down are out and above
            // and left are lines.
            if (gf.getField(x, y).getAboveLine() != 1) {
                if (gf.getField(x, y).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, 1);
                changes = true;
            }
            if (gf.getField(x, y).getLeftLine() != 1) {
                if (gf.getField(x, y).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, 1);
                changes = true;
            }
        }
        //A + R
        if (y + 1 <= ysize - 1 && x - 1 >= 0 && gf.getField(x - 1, y + 1).getAboveLine() == 1
                && gf.getField(x - 1, y + 1).getRightLine() == 1) {
            // The bottom-left corner is filled from outside, so left and down are out and above
            // and right are lines.
            if (gf.getField(x, y).getAboveLine() != 1) {
                if (gf.getField(x, y).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, 1);
                changes = true;
            }
            if (gf.getField(x, y).getRightLine() != 1) {
                if (gf.getField(x, y).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, 1);
                changes = true;
            }
        }
        // flags for the corners whose two outer borders are both blocked
        int leftAboveCheck = 0;
        int leftDownCheck = 0;
        int rightAboveCheck = 0;
        int rightDownCheck = 0;
        // A dead corner has both outer segments blocked or off the grid. Such a corner can't hold
        // exactly one line, so this field's two borders there are both lines or both empty. For a
        // 2 the other two borders then take the opposite state. That puts exactly one of this
        // field's lines at each of the two remaining corners, so each of those corners needs
        // exactly one outer line. Bottom-right dead marks top-right and bottom-left.
        if ((x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1)
                && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1)) {
            rightAboveCheck = 1;
            leftDownCheck = 1;
        }
        // Top-right dead marks top-left and bottom-right.
        if ((x + 1 > xsize - 1 || gf.getField(x + 1, y).getAboveLine() == -1)
                && (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1)) {
            leftAboveCheck = 1;
            rightDownCheck = 1;
        }
        // Bottom-left dead marks the same pair as top-right dead.
        if ((x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1)
                && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getLeftLine() == -1)) {
            leftAboveCheck = 1;
            rightDownCheck = 1;
        }
        // Top-left dead marks the same pair as bottom-right dead.
        if ((x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1)
                && (y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1)) {
            rightAboveCheck = 1;
            leftDownCheck = 1;
        }
        // The top-right corner needs exactly one of its outer segments, (x + 1, y) above and (x, y
        // - 1) right. A line on one blocks the other, a blocked one sets the other, and a side off
        // the grid counts as blocked. When the field sits in the grid's own corner, neither branch
        // writes anything.
        if (rightAboveCheck == 1) {
            if (x + 1 <= xsize - 1) {
                if (gf.getField(x + 1, y).getAboveLine() == 1) {
                    if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() != -1) {
                        if (gf.getField(x, y - 1).getRightLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y - 1, 2, -1);
                        changes = true;
                    }
                } else if (gf.getField(x + 1, y).getAboveLine() == -1 && y - 1 >= 0
                        && gf.getField(x, y - 1).getRightLine() != 1) {
                    if (gf.getField(x, y - 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y - 1, 2, 1);
                    changes = true;
                }
            } else if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() != 1) {
                if (gf.getField(x, y - 1).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 2, 1);
                changes = true;
            }
            // This is the same rule read from the north segment, so a value written by the first
            // half is used again at once.
            if (y - 1 >= 0) {
                if (gf.getField(x, y - 1).getRightLine() == 1) {
                    if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() != -1) {
                        if (gf.getField(x + 1, y).getAboveLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x + 1, y, 1, -1);
                        changes = true;
                    }
                } else if (gf.getField(x, y - 1).getRightLine() == -1 && x + 1 <= xsize - 1
                        && gf.getField(x + 1, y).getAboveLine() != 1) {
                    if (gf.getField(x + 1, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y, 1, 1);
                    changes = true;
                }
            } else if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() != 1) {
                if (gf.getField(x + 1, y).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 1, 1);
                changes = true;
            }
        }
        // The bottom-right corner needs exactly one of (x + 1, y) down and (x, y + 1) right.
        if (rightDownCheck == 1) {
            if (x + 1 <= xsize - 1) {
                if (gf.getField(x + 1, y).getDownLine() == 1) {
                    if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() != -1) {
                        if (gf.getField(x, y + 1).getRightLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y + 1, 2, -1);
                        changes = true;
                    }
                } else if (gf.getField(x + 1, y).getDownLine() == -1 && y + 1 <= ysize - 1
                        && gf.getField(x, y + 1).getRightLine() != 1) {
                    if (gf.getField(x, y + 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y + 1, 2, 1);
                    changes = true;
                }
            } else if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() != 1) {
                if (gf.getField(x, y + 1).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 2, 1);
                changes = true;
            }
            if (y + 1 <= ysize - 1) {
                if (gf.getField(x, y + 1).getRightLine() == 1) {
                    if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() != -1) {
                        if (gf.getField(x + 1, y).getDownLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x + 1, y, 3, -1);
                        changes = true;
                    }
                } else if (gf.getField(x, y + 1).getRightLine() == -1 && x + 1 <= xsize - 1
                        && gf.getField(x + 1, y).getDownLine() != 1) {
                    if (gf.getField(x + 1, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y, 3, 1);
                    changes = true;
                }
            } else if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() != 1) {
                if (gf.getField(x + 1, y).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 3, 1);
                changes = true;
            }
        }
        // The bottom-left corner needs exactly one of (x - 1, y) down and (x, y + 1) left.
        if (leftDownCheck == 1) {
            if (x - 1 >= 0) {
                if (gf.getField(x - 1, y).getDownLine() == 1) {
                    if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getLeftLine() != -1) {
                        if (gf.getField(x, y + 1).getLeftLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y + 1, 4, -1);
                        changes = true;
                    }
                } else if (gf.getField(x - 1, y).getDownLine() == -1 && y + 1 <= ysize - 1
                        && gf.getField(x, y + 1).getLeftLine() != 1) {
                    if (gf.getField(x, y + 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y + 1, 4, 1);
                    changes = true;
                }
            } else if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getLeftLine() != 1) {
                if (gf.getField(x, y + 1).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 4, 1);
                changes = true;
            }
            if (y + 1 <= ysize - 1) {
                if (gf.getField(x, y + 1).getLeftLine() == 1) {
                    if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() != -1) {
                        if (gf.getField(x - 1, y).getDownLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x - 1, y, 3, -1);
                        changes = true;
                    }
                } else if (gf.getField(x, y + 1).getLeftLine() == -1 && x - 1 >= 0
                        && gf.getField(x - 1, y).getDownLine() != 1) {
                    if (gf.getField(x - 1, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y, 3, 1);
                    changes = true;
                }
            } else if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() != 1) {
                if (gf.getField(x - 1, y).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 3, 1);
                changes = true;
            }
        }
        // The top-left corner needs exactly one of (x - 1, y) above and (x, y - 1) left.
        if (leftAboveCheck == 1) {
            if (x - 1 >= 0) {
                if (gf.getField(x - 1, y).getAboveLine() == 1) {
                    if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() != -1) {
                        if (gf.getField(x, y - 1).getLeftLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x, y - 1, 4, -1);
                        changes = true;
                    }
                } else if (gf.getField(x - 1, y).getAboveLine() == -1 && y - 1 >= 0
                        && gf.getField(x, y - 1).getLeftLine() != 1) {
                    if (gf.getField(x, y - 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y - 1, 4, 1);
                    changes = true;
                }
            } else if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() != 1) {
                if (gf.getField(x, y - 1).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 4, 1);
                changes = true;
            }
            if (y - 1 >= 0) {
                if (gf.getField(x, y - 1).getLeftLine() == 1) {
                    if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() != -1) {
                        if (gf.getField(x - 1, y).getAboveLine() == 1) {
                            return -1;
                        }
                        this.gf.setBorder(x - 1, y, 1, -1);
                        changes = true;
                    }
                } else if (gf.getField(x, y - 1).getLeftLine() == -1 && x - 1 >= 0
                        && gf.getField(x - 1, y).getAboveLine() != 1) {
                    if (gf.getField(x - 1, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y, 1, 1);
                    changes = true;
                }
            } else if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() != 1) {
                if (gf.getField(x - 1, y).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 1, 1);
                changes = true;
            }
        }
        // exactly one of the two borders at a corner is set
        if (((x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() == 1
                && (y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1) ? 1 : 0) ^ (y - 1 >= 0
                && gf.getField(x, y - 1).getLeftLine() == 1
                && (x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1) ? 1 : 0)) != 0) {
            // The test above holds when the top-left corner has exactly one outer line and its
            // other outer segment is blocked or off the grid. Its two operands can never both be
            // true, so the XOR acts as an OR. That corner then takes exactly one of above and
            // left, so the 2 has exactly one of right and down, and the bottom-right corner needs
            // exactly one outer line. An empty or missing east side makes the south segment a
            // line, and a line on either side blocks the other.
            if ((x + 1 == xsize || gf.getField(x + 1, y).getDownLine() == -1) && y + 1 <= ysize - 1
                    && gf.getField(x, y + 1).getRightLine() != 1) {
                if (gf.getField(x, y + 1).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 2, 1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() == 1 && y + 1 <= ysize - 1
                    && gf.getField(x, y + 1).getRightLine() != -1) {
                if (gf.getField(x, y + 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 2, -1);
                changes = true;
            }
            if ((y + 1 == ysize || gf.getField(x, y + 1).getRightLine() == -1) && x + 1 <= xsize - 1
                    && gf.getField(x + 1, y).getDownLine() != 1) {
                if (gf.getField(x + 1, y).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 3, 1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() == 1 && x + 1 <= xsize - 1
                    && gf.getField(x + 1, y).getDownLine() != -1) {
                if (gf.getField(x + 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 3, -1);
                changes = true;
            }
        }
        // The top-right corner has exactly one settled outer line, so the bottom-left corner needs
        // exactly one of (x - 1, y) down and (x, y + 1) left.
        if (((x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() == 1
                && (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1) ? 1 : 0) ^ (y - 1 >= 0
                && gf.getField(x, y - 1).getRightLine() == 1
                && (x + 1 == xsize || gf.getField(x + 1, y).getAboveLine() == -1) ? 1 : 0)) != 0) {
            if ((x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1) && y + 1 <= ysize - 1
                    && gf.getField(x, y + 1).getLeftLine() != 1) {
                if (gf.getField(x, y + 1).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 4, 1);
                changes = true;
            }
            if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() == 1 && y + 1 <= ysize - 1
                    && gf.getField(x, y + 1).getLeftLine() != -1) {
                if (gf.getField(x, y + 1).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 4, -1);
                changes = true;
            }
            if ((y + 1 == ysize || gf.getField(x, y + 1).getLeftLine() == -1) && x - 1 >= 0
                    && gf.getField(x - 1, y).getDownLine() != 1) {
                if (gf.getField(x - 1, y).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 3, 1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getLeftLine() == 1 && x - 1 >= 0
                    && gf.getField(x - 1, y).getDownLine() != -1) {
                if (gf.getField(x - 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 3, -1);
                changes = true;
            }
        }
        // The bottom-right corner has exactly one settled outer line, so the top-left corner needs
        // exactly one of (x - 1, y) above and (x, y - 1) left.
        if (((x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() == 1
                && (y + 1 == ysize || gf.getField(x, y + 1).getRightLine() == -1) ? 1 : 0) ^ (y + 1 <= ysize - 1
                && gf.getField(x, y + 1).getRightLine() == 1
                && (x + 1 == xsize || gf.getField(x + 1, y).getDownLine() == -1) ? 1 : 0)) != 0) {
            if ((x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1) && y - 1 >= 0
                    && gf.getField(x, y - 1).getLeftLine() != 1) {
                if (gf.getField(x, y - 1).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 4, 1);
                changes = true;
            }
            if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() == 1 && y - 1 >= 0
                    && gf.getField(x, y - 1).getLeftLine() != -1) {
                if (gf.getField(x, y - 1).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 4, -1);
                changes = true;
            }
            if ((y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1) && x - 1 >= 0
                    && gf.getField(x - 1, y).getAboveLine() != 1) {
                if (gf.getField(x - 1, y).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 1, 1);
                changes = true;
            }
            if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() == 1 && x - 1 >= 0
                    && gf.getField(x - 1, y).getAboveLine() != -1) {
                if (gf.getField(x - 1, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 1, -1);
                changes = true;
            }
        }
        // The bottom-left corner has exactly one settled outer line, so the top-right corner needs
        // exactly one of (x + 1, y) above and (x, y - 1) right.
        if (((x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() == 1
                && (y + 1 == ysize || gf.getField(x, y + 1).getLeftLine() == -1) ? 1 : 0) ^ (y + 1 <= ysize - 1
                && gf.getField(x, y + 1).getLeftLine() == 1
                && (x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1) ? 1 : 0)) != 0) {
            if ((x + 1 == xsize || gf.getField(x + 1, y).getAboveLine() == -1) && y - 1 >= 0
                    && gf.getField(x, y - 1).getRightLine() != 1) {
                if (gf.getField(x, y - 1).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 2, 1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() == 1 && y - 1 >= 0
                    && gf.getField(x, y - 1).getRightLine() != -1) {
                if (gf.getField(x, y - 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 2, -1);
                changes = true;
            }
            if ((y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1) && x + 1 <= xsize - 1
                    && gf.getField(x + 1, y).getAboveLine() != 1) {
                if (gf.getField(x + 1, y).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 1, 1);
                changes = true;
            }
            if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() == 1 && x + 1 <= xsize - 1
                    && gf.getField(x + 1, y).getAboveLine() != -1) {
                if (gf.getField(x + 1, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 1, -1);
                changes = true;
            }
        }
        // orthogonal neighbour with value 3
        if (y - 1 >= 0 && gf.getValue(x, y - 1) == 3 && gf.getField(x, y).getDownLine() == -1) {
            // The 3 sits above and down is blocked here, so the 2 takes two of above, left and
            // right. In each of those three cases the 3 ends up with its own above border, and
            // both corners at the ends of the shared edge are already full. So (x - 1, y) above
            // and (x + 1, y) above are blocked. For example, with left and right taken, the 3
            // lacks its down border and takes above, left and right. The top-left corner then
            // holds the 3's left and this field's left.
            if (y - 1 >= 0 && gf.getField(x, y - 1).getAboveLine() != 1) {
                if (gf.getField(x, y - 1).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 1, 1);
                changes = true;
            }
            if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() != -1) {
                if (gf.getField(x - 1, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 1, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() != -1) {
                if (gf.getField(x + 1, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 1, -1);
                changes = true;
            }
        }
        // This is the same rule with the 3 on the right and left blocked. The 3 takes its right
        // border, and the segments continuing the shared edge up and down are blocked.
        if (x + 1 <= xsize - 1 && gf.getValue(x + 1, y) == 3 && gf.getField(x, y).getLeftLine() == -1) {
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getRightLine() != 1) {
                if (gf.getField(x + 1, y).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 2, 1);
                changes = true;
            }
            if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() != -1) {
                if (gf.getField(x, y - 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 2, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() != -1) {
                if (gf.getField(x, y + 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 2, -1);
                changes = true;
            }
        }
        // This is the same rule with the 3 below and above blocked.
        if (y + 1 <= ysize - 1 && gf.getValue(x, y + 1) == 3 && gf.getField(x, y).getAboveLine() == -1) {
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getDownLine() != 1) {
                if (gf.getField(x, y + 1).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 3, 1);
                changes = true;
            }
            if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() != -1) {
                if (gf.getField(x - 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 3, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() != -1) {
                if (gf.getField(x + 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 3, -1);
                changes = true;
            }
        }
        // This is the same rule with the 3 on the left and right blocked.
        if (x - 1 >= 0 && gf.getValue(x - 1, y) == 3 && gf.getField(x, y).getRightLine() == -1) {
            if (x - 1 >= 0 && gf.getField(x - 1, y).getLeftLine() != 1) {
                if (gf.getField(x - 1, y).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 4, 1);
                changes = true;
            }
            if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() != -1) {
                if (gf.getField(x, y - 1).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 4, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getLeftLine() != -1) {
                if (gf.getField(x, y + 1).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 4, -1);
                changes = true;
            }
        }
        // diagonal neighbour with value 3
        if (x - 1 >= 0 && y - 1 >= 0 && gf.getValue(x - 1, y - 1) == 3) {
            // With down blocked the 2 can't take both above and left. That would fill the corner
            // it shares with the 3, block the 3's down and right, and leave the 3 at most two
            // lines. So right is a line and exactly one of above and left carries a line into the
            // shared corner. A 3 entered at a corner from outside must take both borders away from
            // that corner, which are its above and left.
            if (gf.getField(x, y).getDownLine() == -1) {
                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y - 1).getAboveLine() != 1) {
                    if (gf.getField(x - 1, y - 1).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 1, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y - 1).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y - 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 4, 1);
                    changes = true;
                }
            }
            // With right blocked, the same argument makes down a line, and the 3 takes its above
            // and left.
            if (gf.getField(x, y).getRightLine() == -1) {
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y - 1).getAboveLine() != 1) {
                    if (gf.getField(x - 1, y - 1).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 1, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y - 1).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y - 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 4, 1);
                    changes = true;
                }
            }
            // A line reaches the bottom-right corner from the east. If it went on south instead,
            // right and down would stay empty and the 2 would take above and left. That fills the
            // corner shared with the 3 and leaves the 3 short. So the south segment is blocked,
            // the line runs through this field towards the shared corner, and the 3 takes its two
            // far borders.
            if (x + 1 <= xsize - 1 && y + 1 <= ysize - 1 && gf.getField(x + 1, y + 1).getAboveLine() == 1) {
                if (gf.getField(x + 1, y + 1).getLeftLine() != -1) {
                    if (gf.getField(x + 1, y + 1).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 4, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y - 1).getAboveLine() != 1) {
                    if (gf.getField(x - 1, y - 1).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 1, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y - 1).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y - 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 4, 1);
                    changes = true;
                }
            }
            // This is the same rule with the line reaching the bottom-right corner from the south.
            if (x + 1 <= xsize - 1 && y + 1 <= ysize - 1 && gf.getField(x + 1, y + 1).getLeftLine() == 1) {
                if (gf.getField(x + 1, y + 1).getAboveLine() != -1) {
                    if (gf.getField(x + 1, y + 1).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 1, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y - 1).getAboveLine() != 1) {
                    if (gf.getField(x - 1, y - 1).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 1, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y - 1).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y - 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 4, 1);
                    changes = true;
                }
            }
        }
        // For a 3 up-right, the same four rules apply mirrored, with left and down as this field's
        // borders at the shared corner and the 3's above and right as its far borders.
        if (x + 1 <= xsize - 1 && y - 1 >= 0 && gf.getValue(x + 1, y - 1) == 3) {
            if (gf.getField(x, y).getDownLine() == -1) {
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y - 1).getAboveLine() != 1) {
                    if (gf.getField(x + 1, y - 1).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 1, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y - 1).getRightLine() != 1) {
                    if (gf.getField(x + 1, y - 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 2, 1);
                    changes = true;
                }
            }
            if (gf.getField(x, y).getLeftLine() == -1) {
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y - 1).getAboveLine() != 1) {
                    if (gf.getField(x + 1, y - 1).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 1, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y - 1).getRightLine() != 1) {
                    if (gf.getField(x + 1, y - 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 2, 1);
                    changes = true;
                }
            }
            if (x - 1 >= 0 && y + 1 <= ysize - 1 && gf.getField(x - 1, y + 1).getAboveLine() == 1) {
                if (gf.getField(x - 1, y + 1).getRightLine() != -1) {
                    if (gf.getField(x - 1, y + 1).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 2, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y - 1).getAboveLine() != 1) {
                    if (gf.getField(x + 1, y - 1).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 1, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y - 1).getRightLine() != 1) {
                    if (gf.getField(x + 1, y - 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 2, 1);
                    changes = true;
                }
            }
            if (x - 1 >= 0 && y + 1 <= ysize - 1 && gf.getField(x - 1, y + 1).getRightLine() == 1) {
                if (gf.getField(x - 1, y + 1).getAboveLine() != -1) {
                    if (gf.getField(x - 1, y + 1).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 1, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y - 1).getAboveLine() != 1) {
                    if (gf.getField(x + 1, y - 1).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 1, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y - 1).getRightLine() != 1) {
                    if (gf.getField(x + 1, y - 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 2, 1);
                    changes = true;
                }
            }
        }
        // For a 3 down-right, the rules are mirrored, with the 3's down and right as its far
        // borders.
        if (x + 1 <= xsize - 1 && y + 1 <= ysize - 1 && gf.getValue(x + 1, y + 1) == 3) {
            if (gf.getField(x, y).getAboveLine() == -1) {
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getDownLine() != 1) {
                    if (gf.getField(x + 1, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 3, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getRightLine() != 1) {
                    if (gf.getField(x + 1, y + 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 2, 1);
                    changes = true;
                }
            }
            if (gf.getField(x, y).getLeftLine() == -1) {
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getDownLine() != 1) {
                    if (gf.getField(x + 1, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 3, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getRightLine() != 1) {
                    if (gf.getField(x + 1, y + 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 2, 1);
                    changes = true;
                }
            }
            if (x - 1 >= 0 && y - 1 >= 0 && gf.getField(x - 1, y - 1).getDownLine() == 1) {
                if (gf.getField(x - 1, y - 1).getRightLine() != -1) {
                    if (gf.getField(x - 1, y - 1).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 2, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getDownLine() != 1) {
                    if (gf.getField(x + 1, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 3, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getRightLine() != 1) {
                    if (gf.getField(x + 1, y + 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 2, 1);
                    changes = true;
                }
            }
            if (x - 1 >= 0 && y - 1 >= 0 && gf.getField(x - 1, y - 1).getRightLine() == 1) {
                if (gf.getField(x - 1, y - 1).getDownLine() != -1) {
                    if (gf.getField(x - 1, y - 1).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 3, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getDownLine() != 1) {
                    if (gf.getField(x + 1, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 3, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getRightLine() != 1) {
                    if (gf.getField(x + 1, y + 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 2, 1);
                    changes = true;
                }
            }
        }
        // For a 3 down-left, the rules are mirrored, with the 3's down and left as its far
        // borders.
        if (x - 1 >= 0 && y + 1 <= ysize - 1 && gf.getValue(x - 1, y + 1) == 3) {
            if (gf.getField(x, y).getAboveLine() == -1) {
                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getDownLine() != 1) {
                    if (gf.getField(x - 1, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 3, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y + 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 4, 1);
                    changes = true;
                }
            }
            if (gf.getField(x, y).getRightLine() == -1) {
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getDownLine() != 1) {
                    if (gf.getField(x - 1, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 3, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y + 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 4, 1);
                    changes = true;
                }
            }
            if (x + 1 <= xsize - 1 && y - 1 >= 0 && gf.getField(x + 1, y - 1).getDownLine() == 1) {
                if (gf.getField(x + 1, y - 1).getLeftLine() != -1) {
                    if (gf.getField(x + 1, y - 1).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 4, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getDownLine() != 1) {
                    if (gf.getField(x - 1, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 3, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y + 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 4, 1);
                    changes = true;
                }
            }
            if (x + 1 <= xsize - 1 && y - 1 >= 0 && gf.getField(x + 1, y - 1).getLeftLine() == 1) {
                if (gf.getField(x + 1, y - 1).getDownLine() != -1) {
                    if (gf.getField(x + 1, y - 1).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 3, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getDownLine() != 1) {
                    if (gf.getField(x - 1, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 3, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y + 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 4, 1);
                    changes = true;
                }
            }
        }
        // two lines meeting at the corners of this field
        if (x - 1 >= 0 && x + 1 <= xsize - 1 && gf.getField(x - 1, y).getAboveLine() == 1
                && gf.getField(x + 1, y).getDownLine() == 1) {
            // Lines arrive from outside at two opposite corners, here from the west at top-left
            // and from the east at bottom-right. Suppose either corner also took its second outer
            // segment. It would be full, and the 2 would have to use both of its borders at the
            // other corner, giving that corner three lines. So the other outer segment at each of
            // those corners is blocked.
            if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() != -1) {
                if (gf.getField(x, y - 1).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 4, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() != -1) {
                if (gf.getField(x, y + 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 2, -1);
                changes = true;
            }
        }
        // Lines arrive from the west at top-left and from the south at bottom-right, so north at
        // top-left and east at bottom-right are blocked.
        if (x - 1 >= 0 && y + 1 <= ysize - 1 && gf.getField(x - 1, y).getAboveLine() == 1
                && gf.getField(x, y + 1).getRightLine() == 1) {
            if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() != -1) {
                if (gf.getField(x, y - 1).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 4, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() != -1) {
                if (gf.getField(x + 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 3, -1);
                changes = true;
            }
        }
        // Lines arrive from the north at top-left and from the east at bottom-right.
        if (y - 1 >= 0 && x + 1 <= xsize - 1 && gf.getField(x, y - 1).getLeftLine() == 1
                && gf.getField(x + 1, y).getDownLine() == 1) {
            if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() != -1) {
                if (gf.getField(x - 1, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 1, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() != -1) {
                if (gf.getField(x, y + 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 2, -1);
                changes = true;
            }
        }
        // Lines arrive from the north at top-left and from the south at bottom-right.
        if (y - 1 >= 0 && y + 1 <= ysize - 1 && gf.getField(x, y - 1).getLeftLine() == 1
                && gf.getField(x, y + 1).getRightLine() == 1) {
            if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() != -1) {
                if (gf.getField(x - 1, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 1, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() != -1) {
                if (gf.getField(x + 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 3, -1);
                changes = true;
            }
        }
        // On the other diagonal, lines arrive from the north at top-right and from the west at
        // bottom-left.
        if (y - 1 >= 0 && x - 1 >= 0 && gf.getField(x, y - 1).getRightLine() == 1
                && gf.getField(x - 1, y).getDownLine() == 1) {
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() != -1) {
                if (gf.getField(x + 1, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 1, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getLeftLine() != -1) {
                if (gf.getField(x, y + 1).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 4, -1);
                changes = true;
            }
        }
        // Lines arrive from the north at top-right and from the south at bottom-left.
        if (y - 1 >= 0 && y + 1 <= ysize - 1 && gf.getField(x, y - 1).getRightLine() == 1
                && gf.getField(x, y + 1).getLeftLine() == 1) {
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() != -1) {
                if (gf.getField(x + 1, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 1, -1);
                changes = true;
            }
            if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() != -1) {
                if (gf.getField(x - 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 3, -1);
                changes = true;
            }
        }
        if (x - 1 >= 0 && x + 1 < xsize - 1 && gf.getField(x + 1, y).getAboveLine() == 1
                && gf.getField(x - 1, y).getDownLine() == 1) {
            if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() != -1) {
                if (gf.getField(x, y - 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 2, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getLeftLine() != -1) {
                if (gf.getField(x, y + 1).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 4, -1);
                changes = true;
            }
        }
        // Lines arrive from the east at top-right and from the south at bottom-left.
        if (x + 1 <= xsize - 1 && y + 1 <= ysize - 1 && gf.getField(x + 1, y).getAboveLine() == 1
                && gf.getField(x, y + 1).getLeftLine() == 1) {
            if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() != -1) {
                if (gf.getField(x, y - 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 2, -1);
                changes = true;
            }
            if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() != -1) {
                if (gf.getField(x - 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 3, -1);
                changes = true;
            }
        }
        // a line of this field continuing a line from a neighbour
        if (gf.getField(x, y).getRightLine() == 1) {
            // The top-left corner has exactly one outer line: (x, y - 1) left is set and the west
            // side is blocked or off the grid. So exactly one of above and left is a line.
            // Together with right that already makes two, so down is blocked.
            if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() == 1
                    && (x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1)
                    && gf.getField(x, y).getDownLine() != -1) {
                if (gf.getField(x, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, -1);
                changes = true;
            }
            // This is the same rule with the single outer line coming from the west.
            if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() == 1
                    && (y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1)
                    && gf.getField(x, y).getDownLine() != -1) {
                if (gf.getField(x, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, -1);
                changes = true;
            }
        }
        // Down is set and the top-left corner holds exactly one of this field's lines, so right is
        // blocked.
        if (gf.getField(x, y).getDownLine() == 1) {
            if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() == 1
                    && (x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1)
                    && gf.getField(x, y).getRightLine() != -1) {
                if (gf.getField(x, y).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, -1);
                changes = true;
            }
            if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() == 1
                    && (y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1)
                    && gf.getField(x, y).getRightLine() != -1) {
                if (gf.getField(x, y).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, -1);
                changes = true;
            }
        }
        // Left is set and the top-right corner has exactly one outer line. So one of above and
        // right is a line, and down is blocked.
        if (gf.getField(x, y).getLeftLine() == 1) {
            if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() == 1
                    && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getAboveLine() == -1)
                    && gf.getField(x, y).getDownLine() != -1) {
                if (gf.getField(x, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() == 1
                    && (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1)
                    && gf.getField(x, y).getDownLine() != -1) {
                if (gf.getField(x, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, -1);
                changes = true;
            }
        }
        if (gf.getField(x, y).getDownLine() == 1) {
            if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() == 1
                    && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getAboveLine() == -1)
                    && gf.getField(x, y).getLeftLine() != -1) {
                if (gf.getField(x, y).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() == 1
                    && (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1)
                    && gf.getField(x, y).getLeftLine() != -1) {
                if (gf.getField(x, y).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, -1);
                changes = true;
            }
        }
        // Above is set and the bottom-right corner has exactly one outer line, so left is blocked.
        if (gf.getField(x, y).getAboveLine() == 1) {
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() == 1
                    && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1)
                    && gf.getField(x, y).getLeftLine() != -1) {
                if (gf.getField(x, y).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() == 1
                    && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1)
                    && gf.getField(x, y).getLeftLine() != -1) {
                if (gf.getField(x, y).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, -1);
                changes = true;
            }
        }
        if (gf.getField(x, y).getLeftLine() == 1) {
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() == 1
                    && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1)
                    && gf.getField(x, y).getAboveLine() != -1) {
                if (gf.getField(x, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() == 1
                    && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1)
                    && gf.getField(x, y).getAboveLine() != -1) {
                if (gf.getField(x, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, -1);
                changes = true;
            }
        }
        // Above is set and the bottom-left corner has exactly one outer line, so right is blocked.
        if (gf.getField(x, y).getAboveLine() == 1) {
            if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() == 1
                    && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getLeftLine() == -1)
                    && gf.getField(x, y).getRightLine() != -1) {
                if (gf.getField(x, y).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getLeftLine() == 1
                    && (x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1)
                    && gf.getField(x, y).getRightLine() != -1) {
                if (gf.getField(x, y).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, -1);
                changes = true;
            }
        }
        if (gf.getField(x, y).getRightLine() == 1) {
            if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() == 1
                    && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getLeftLine() == -1)
                    && gf.getField(x, y).getAboveLine() != -1) {
                if (gf.getField(x, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getLeftLine() == 1
                    && (x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1)
                    && gf.getField(x, y).getAboveLine() != -1) {
                if (gf.getField(x, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, -1);
                changes = true;
            }
        }
        // exactly one line at a corner of this field has to be continued outside
        if (gf.getField(x, y).getRightLine() == 1 && gf.getField(x, y).getDownLine() == -1
                || gf.getField(x, y).getRightLine() == -1 && gf.getField(x, y).getDownLine() == 1) {
            // Exactly one of right and down is a line, so a 2 has exactly one of above and left,
            // and the top-left corner needs exactly one outer line. With the west side blocked or
            // off the grid, that line has to be (x, y - 1) left. In the top row there is no such
            // segment, which is a contradiction.
            if (x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1) {
                if (y - 1 < 0) {
                    return -1;
                }
                if (gf.getField(x, y - 1).getLeftLine() != 1) {
                    if (gf.getField(x, y - 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y - 1, 4, 1);
                    changes = true;
                }
            }
            // With the north side closed, the line has to be (x - 1, y) above instead. In the
            // leftmost column there is no such segment.
            if (y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1) {
                if (x - 1 < 0) {
                    return -1;
                }
                if (gf.getField(x - 1, y).getAboveLine() != 1) {
                    if (gf.getField(x - 1, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y, 1, 1);
                    changes = true;
                }
            }
        }
        // Exactly one of above and right is a line, so the bottom-left corner needs exactly one of
        // (x - 1, y) down and (x, y + 1) left.
        if (gf.getField(x, y).getAboveLine() == 1 && gf.getField(x, y).getRightLine() == -1
                || gf.getField(x, y).getAboveLine() == -1 && gf.getField(x, y).getRightLine() == 1) {
            if (y + 1 > ysize - 1 || gf.getField(x, y + 1).getLeftLine() == -1) {
                if (x - 1 < 0) {
                    return -1;
                }
                if (gf.getField(x - 1, y).getDownLine() != 1) {
                    if (gf.getField(x - 1, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y, 3, 1);
                    changes = true;
                }
            }
            if (x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1) {
                if (y + 1 > ysize - 1) {
                    return -1;
                }
                if (gf.getField(x, y + 1).getLeftLine() != 1) {
                    if (gf.getField(x, y + 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y + 1, 4, 1);
                    changes = true;
                }
            }
        }
        // Exactly one of left and above is a line, so the bottom-right corner needs exactly one
        // outer line.
        if (gf.getField(x, y).getLeftLine() == 1 && gf.getField(x, y).getAboveLine() == -1
                || gf.getField(x, y).getLeftLine() == -1 && gf.getField(x, y).getAboveLine() == 1) {
            if (x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1) {
                if (y + 1 > ysize - 1) {
                    return -1;
                }
                if (gf.getField(x, y + 1).getRightLine() != 1) {
                    if (gf.getField(x, y + 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y + 1, 2, 1);
                    changes = true;
                }
            }
            if (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1) {
                if (x + 1 > xsize - 1) {
                    return -1;
                }
                if (gf.getField(x + 1, y).getDownLine() != 1) {
                    if (gf.getField(x + 1, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y, 3, 1);
                    changes = true;
                }
            }
        }
        // Exactly one of down and left is a line, so the top-right corner needs exactly one outer
        // line.
        if (gf.getField(x, y).getDownLine() == 1 && gf.getField(x, y).getLeftLine() == -1
                || gf.getField(x, y).getDownLine() == -1 && gf.getField(x, y).getLeftLine() == 1) {
            if (x + 1 > xsize - 1 || gf.getField(x + 1, y).getAboveLine() == -1) {
                if (y - 1 < 0) {
                    return -1;
                }
                if (gf.getField(x, y - 1).getRightLine() != 1) {
                    if (gf.getField(x, y - 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y - 1, 2, 1);
                    changes = true;
                }
            }
            if (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1) {
                if (x + 1 > xsize - 1) {
                    return -1;
                }
                if (gf.getField(x + 1, y).getAboveLine() != 1) {
                    if (gf.getField(x + 1, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y, 1, 1);
                    changes = true;
                }
            }
        }
        // three outer borders blocked: the fourth one is blocked as well
        if ((y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1)
                && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1)
                && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1) && x - 1 >= 0
                && gf.getField(x - 1, y).getAboveLine() != -1) {
            // Bottom-right is dead, so right and down are equal. Then above and left are equal
            // too, and the top-left corner gets zero or two lines from this field. The north
            // segment there is closed, so a line on the west segment would leave that corner at
            // one or three lines.
            if (gf.getField(x - 1, y).getAboveLine() == 1) {
                return -1;
            }
            this.gf.setBorder(x - 1, y, 1, -1);
            changes = true;
        }
        // The same argument applies to the north segment at the top-left corner when the west side
        // is closed.
        if ((x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1)
                && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1)
                && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1) && y - 1 >= 0
                && gf.getField(x, y - 1).getLeftLine() != -1) {
            if (gf.getField(x, y - 1).getLeftLine() == 1) {
                return -1;
            }
            this.gf.setBorder(x, y - 1, 4, -1);
            changes = true;
        }
        // Top-left is dead and the south segment at bottom-right is closed, so the east segment
        // there is blocked.
        if ((x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1)
                && (y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1)
                && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1) && x + 1 <= xsize - 1
                && gf.getField(x + 1, y).getDownLine() != -1) {
            if (gf.getField(x + 1, y).getDownLine() == 1) {
                return -1;
            }
            this.gf.setBorder(x + 1, y, 3, -1);
            changes = true;
        }
        // Top-left is dead and the east segment at bottom-right is closed, so the south segment is
        // blocked.
        if ((x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1)
                && (y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1)
                && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1) && y + 1 <= ysize - 1
                && gf.getField(x, y + 1).getRightLine() != -1) {
            if (gf.getField(x, y + 1).getRightLine() == 1) {
                return -1;
            }
            this.gf.setBorder(x, y + 1, 2, -1);
            changes = true;
        }
        // Top-right is dead and the south segment at bottom-left is closed, so the west segment
        // there is blocked.
        if ((y + 1 > ysize - 1 || gf.getField(x, y + 1).getLeftLine() == -1)
                && (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1)
                && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getAboveLine() == -1) && x - 1 >= 0
                && gf.getField(x - 1, y).getDownLine() != -1) {
            if (gf.getField(x - 1, y).getDownLine() == 1) {
                return -1;
            }
            this.gf.setBorder(x - 1, y, 3, -1);
            changes = true;
        }
        if ((x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1)
                && (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1)
                && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getAboveLine() == -1) && y + 1 <= ysize - 1
                && gf.getField(x, y + 1).getLeftLine() != -1) {
            if (gf.getField(x, y + 1).getLeftLine() == 1) {
                return -1;
            }
            this.gf.setBorder(x, y + 1, 4, -1);
            changes = true;
        }
        // Bottom-left is dead and the east segment at top-right is closed, so the north segment
        // there is blocked.
        if ((x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1)
                && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getLeftLine() == -1)
                && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getAboveLine() == -1) && y - 1 >= 0
                && gf.getField(x, y - 1).getRightLine() != -1) {
            if (gf.getField(x, y - 1).getRightLine() == 1) {
                return -1;
            }
            this.gf.setBorder(x, y - 1, 2, -1);
            changes = true;
        }
        if ((x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1)
                && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getLeftLine() == -1)
                && (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1) && x + 1 <= xsize - 1
                && gf.getField(x + 1, y).getAboveLine() != -1) {
            if (gf.getField(x + 1, y).getAboveLine() == 1) {
                return -1;
            }
            this.gf.setBorder(x + 1, y, 1, -1);
            changes = true;
        }
        // a dead corner plus one blocked border decides the remaining borders of this field
        if ((x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1)
                && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1)) {
            // Bottom-right is dead, so right and down are both lines or both empty. If above is
            // blocked, both empty would leave the 2 only left. So right and down are lines and
            // left is blocked.
            if (gf.getField(x, y).getAboveLine() == -1) {
                if (gf.getField(x, y).getLeftLine() != -1) {
                    if (gf.getField(x, y).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
            }
            // A blocked left works the same way and blocks above.
            if (gf.getField(x, y).getLeftLine() == -1) {
                if (gf.getField(x, y).getAboveLine() != -1) {
                    if (gf.getField(x, y).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
            }
        }
        // Top-right is dead, so above and right match, and a blocked down or left settles all four
        // borders.
        if ((x + 1 > xsize - 1 || gf.getField(x + 1, y).getAboveLine() == -1)
                && (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1)) {
            if (gf.getField(x, y).getDownLine() == -1) {
                if (gf.getField(x, y).getLeftLine() != -1) {
                    if (gf.getField(x, y).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
            }
            if (gf.getField(x, y).getLeftLine() == -1) {
                if (gf.getField(x, y).getDownLine() != -1) {
                    if (gf.getField(x, y).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 3, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
            }
        }
        // Top-left is dead, so above and left match.
        if ((x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1)
                && (y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1)) {
            if (gf.getField(x, y).getRightLine() == -1) {
                if (gf.getField(x, y).getDownLine() != -1) {
                    if (gf.getField(x, y).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 3, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
            }
            if (gf.getField(x, y).getDownLine() == -1) {
                if (gf.getField(x, y).getRightLine() != -1) {
                    if (gf.getField(x, y).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
            }
        }
        // Bottom-left is dead, so down and left match.
        if ((x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1)
                && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getLeftLine() == -1)) {
            if (gf.getField(x, y).getRightLine() == -1) {
                if (gf.getField(x, y).getAboveLine() != -1) {
                    if (gf.getField(x, y).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
            }
            if (gf.getField(x, y).getAboveLine() == -1) {
                if (gf.getField(x, y).getRightLine() != -1) {
                    if (gf.getField(x, y).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, -1);
                    changes = true;
                }
                if (gf.getField(x, y).getDownLine() != 1) {
                    if (gf.getField(x, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 3, 1);
                    changes = true;
                }
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
            }
        }
        // neighbour with value 2
        if (x + 1 <= xsize - 1 && gf.getValue(x + 1, y) == 2 && gf.getField(x, y).getLeftLine() == -1
                && gf.getField(x + 1, y).getRightLine() == -1) {
            // This covers two 2s side by side with their outer left and right borders blocked. If
            // the shared border is empty, both take above and down, and the corners at the ends of
            // the shared edge are full. If it is a line, a line on a segment continuing it would
            // fill that corner and force both fields onto their far borders, putting three lines
            // on the other corner. Either way the segments continuing the shared edge are blocked.
            if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() != -1) {
                if (gf.getField(x, y - 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 2, -1);
                changes = true;
            }
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() != -1) {
                if (gf.getField(x, y + 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 2, -1);
                changes = true;
            }
        }
        if (y + 1 <= ysize - 1 && gf.getValue(x, y + 1) == 2 && gf.getField(x, y).getAboveLine() == -1
                && gf.getField(x, y + 1).getDownLine() == -1) {
            // This is the same rule for a 2 below, with above here and down there blocked.
            if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() != -1) {
                if (gf.getField(x - 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 3, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() != -1) {
                if (gf.getField(x + 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 3, -1);
                changes = true;
            }
        }
        if (y + 1 <= ysize - 1 && x + 1 <= xsize - 1 && gf.getValue(x + 1, y + 1) == 2) {
            // Left here and right of the diagonal 2 are blocked. If this field skipped above, it
            // would take right and down, fill the shared corner, and leave the other 2 only its
            // down border. The mirror holds for the other field, so above here and down there are
            // lines.
            if (gf.getField(x, y).getLeftLine() == -1 && gf.getField(x + 1, y + 1).getRightLine() == -1) {
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getDownLine() != 1) {
                    if (gf.getField(x + 1, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 3, 1);
                    changes = true;
                }
            }
            // Above here and down there are blocked, so by the same argument left here and right
            // there are lines.
            if (gf.getField(x, y).getAboveLine() == -1 && gf.getField(x + 1, y + 1).getDownLine() == -1) {
                if (gf.getField(x, y).getLeftLine() != 1) {
                    if (gf.getField(x, y).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, 1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getRightLine() != 1) {
                    if (gf.getField(x + 1, y + 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 2, 1);
                    changes = true;
                }
            }
            // Both far borders are set. With left blocked here, exactly one of right and down
            // carries a line into the shared corner. So the other 2 takes exactly one of its above
            // and left, and its right is empty. The mirror applies when its right is blocked.
            if (gf.getField(x, y).getAboveLine() == 1 && gf.getField(x + 1, y + 1).getDownLine() == 1) {
                if (gf.getField(x, y).getLeftLine() == -1 && gf.getField(x + 1, y + 1).getRightLine() != -1) {
                    if (gf.getField(x + 1, y + 1).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 2, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getRightLine() == -1 && gf.getField(x, y).getLeftLine() != -1) {
                    if (gf.getField(x, y).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 4, -1);
                    changes = true;
                }
            }
            // Left here and right there are both set, so the same rule applies to above and down.
            if (gf.getField(x, y).getLeftLine() == 1 && gf.getField(x + 1, y + 1).getRightLine() == 1) {
                if (gf.getField(x, y).getAboveLine() == -1 && gf.getField(x + 1, y + 1).getDownLine() != -1) {
                    if (gf.getField(x + 1, y + 1).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 3, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getDownLine() == -1 && gf.getField(x, y).getAboveLine() != -1) {
                    if (gf.getField(x, y).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, -1);
                    changes = true;
                }
            }
        }
        // For a diagonal 2 down-left, the rules are mirrored.
        if (y + 1 <= ysize - 1 && x - 1 >= 0 && gf.getValue(x - 1, y + 1) == 2) {
            if (gf.getField(x, y).getAboveLine() == -1 && gf.getField(x - 1, y + 1).getDownLine() == -1) {
                if (gf.getField(x, y).getRightLine() != 1) {
                    if (gf.getField(x, y).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y + 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 4, 1);
                    changes = true;
                }
            }
            if (gf.getField(x, y).getRightLine() == -1 && gf.getField(x - 1, y + 1).getLeftLine() == -1) {
                if (gf.getField(x, y).getAboveLine() != 1) {
                    if (gf.getField(x, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, 1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getDownLine() != 1) {
                    if (gf.getField(x - 1, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 3, 1);
                    changes = true;
                }
            }
            if (gf.getField(x, y).getRightLine() == 1 && gf.getField(x - 1, y + 1).getLeftLine() == 1) {
                if (gf.getField(x, y).getAboveLine() == -1 && gf.getField(x - 1, y + 1).getDownLine() != -1) {
                    if (gf.getField(x - 1, y + 1).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 3, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getDownLine() == -1 && gf.getField(x, y).getAboveLine() != -1) {
                    if (gf.getField(x, y).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 1, -1);
                    changes = true;
                }
            }
            if (gf.getField(x, y).getAboveLine() == 1 && gf.getField(x - 1, y + 1).getDownLine() == 1) {
                if (gf.getField(x, y).getRightLine() == -1 && gf.getField(x - 1, y + 1).getLeftLine() != -1) {
                    if (gf.getField(x - 1, y + 1).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 4, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getLeftLine() == -1 && gf.getField(x, y).getRightLine() != -1) {
                    if (gf.getField(x, y).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y, 2, -1);
                    changes = true;
                }
            }
        }
        // The 2 on the right has both segments continuing the shared edge closed. Every placement
        // of this field's two lines then forces that 2 to take two lines besides its right border.
        // For example, above and down here need (x + 1, y) above and down at the closed corners.
        // So with left blocked here its right is blocked, and the other way round.
        if (x + 1 <= xsize - 1 && gf.getValue(x + 1, y) == 2
                && (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1)
                && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1)) {
            if (gf.getField(x, y).getLeftLine() == -1 && gf.getField(x + 1, y).getRightLine() != -1) {
                if (gf.getField(x + 1, y).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 2, -1);
                changes = true;
            }
            if (gf.getField(x + 1, y).getRightLine() == -1 && gf.getField(x, y).getLeftLine() != -1) {
                if (gf.getField(x, y).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, -1);
                changes = true;
            }
        }
        // This is the same rule for a 2 below, with the segments beside the shared edge closed.
        if (y + 1 <= ysize - 1 && gf.getValue(x, y + 1) == 2
                && (x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1)
                && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1)) {
            if (gf.getField(x, y).getAboveLine() == -1 && gf.getField(x, y + 1).getDownLine() != -1) {
                if (gf.getField(x, y + 1).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 3, -1);
                changes = true;
            }
            if (gf.getField(x, y + 1).getDownLine() == -1 && gf.getField(x, y).getAboveLine() != -1) {
                if (gf.getField(x, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, -1);
                changes = true;
            }
        }
        // diagonal neighbour with value 1
        if (x - 1 >= 0 && y + 1 <= ysize - 1 && gf.getValue(x - 1, y + 1) == 1) {
            // Exactly one of above and right means exactly one of left and down, so exactly one
            // line leaves this field through the corner shared with the 1. It must run on the 1's
            // above or right border. The 1 then has its line there, and its left and down are
            // blocked.
            if (gf.getField(x, y).getAboveLine() == 1 && gf.getField(x, y).getRightLine() == -1
                    || gf.getField(x, y).getAboveLine() == -1 && gf.getField(x, y).getRightLine() == 1) {
                if (gf.getField(x - 1, y + 1).getLeftLine() != -1) {
                    if (gf.getField(x - 1, y + 1).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 4, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getDownLine() != -1) {
                    if (gf.getField(x - 1, y + 1).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 3, -1);
                    changes = true;
                }
            }
            // The top-right corner has exactly one outer line, which gives this field the same
            // split of its borders.
            if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() == 1
                    && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getAboveLine() == -1) || x + 1 <= xsize - 1
                    && gf.getField(x + 1, y).getAboveLine() == 1
                    && (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1)) {
                if (gf.getField(x - 1, y + 1).getLeftLine() != -1) {
                    if (gf.getField(x - 1, y + 1).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 4, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y + 1).getDownLine() != -1) {
                    if (gf.getField(x - 1, y + 1).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 1, 3, -1);
                    changes = true;
                }
            }
        }
        // For a 1 up-left the same rules apply, with right and down as the split pair.
        if (x - 1 >= 0 && y - 1 >= 0 && gf.getValue(x - 1, y - 1) == 1) {
            if (gf.getField(x, y).getRightLine() == 1 && gf.getField(x, y).getDownLine() == -1
                    || gf.getField(x, y).getRightLine() == -1 && gf.getField(x, y).getDownLine() == 1) {
                if (gf.getField(x - 1, y - 1).getLeftLine() != -1) {
                    if (gf.getField(x - 1, y - 1).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 4, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y - 1).getAboveLine() != -1) {
                    if (gf.getField(x - 1, y - 1).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 1, -1);
                    changes = true;
                }
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() == 1
                    && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1) || y + 1 <= ysize - 1
                    && gf.getField(x, y + 1).getRightLine() == 1
                    && (x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1)) {
                if (gf.getField(x - 1, y - 1).getLeftLine() != -1) {
                    if (gf.getField(x - 1, y - 1).getLeftLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 4, -1);
                    changes = true;
                }
                if (gf.getField(x - 1, y - 1).getAboveLine() != -1) {
                    if (gf.getField(x - 1, y - 1).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 1, 1, -1);
                    changes = true;
                }
            }
        }
        if (x + 1 <= xsize - 1 && y - 1 >= 0 && gf.getValue(x + 1, y - 1) == 1) {
            if (gf.getField(x, y).getLeftLine() == 1 && gf.getField(x, y).getDownLine() == -1
                    || gf.getField(x, y).getLeftLine() == -1 && gf.getField(x, y).getDownLine() == 1) {
                if (gf.getField(x + 1, y - 1).getRightLine() != -1) {
                    if (gf.getField(x + 1, y - 1).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 2, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y - 1).getAboveLine() != -1) {
                    if (gf.getField(x + 1, y - 1).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 1, -1);
                    changes = true;
                }
            }
            if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() == 1
                    && (y + 1 > ysize - 1 || gf.getField(x, y + 1).getLeftLine() == -1) || y + 1 <= ysize - 1
                    && gf.getField(x, y + 1).getLeftLine() == 1
                    && (x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1)) {
                if (gf.getField(x + 1, y - 1).getRightLine() != -1) {
                    if (gf.getField(x + 1, y - 1).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 2, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y - 1).getAboveLine() != -1) {
                    if (gf.getField(x + 1, y - 1).getAboveLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 1, 1, -1);
                    changes = true;
                }
            }
        }
        if (x + 1 <= xsize - 1 && y + 1 <= ysize - 1 && gf.getValue(x + 1, y + 1) == 1) {
            if (gf.getField(x, y).getLeftLine() == 1 && gf.getField(x, y).getAboveLine() == -1
                    || gf.getField(x, y).getLeftLine() == -1 && gf.getField(x, y).getAboveLine() == 1) {
                if (gf.getField(x + 1, y + 1).getRightLine() != -1) {
                    if (gf.getField(x + 1, y + 1).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 2, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getDownLine() != -1) {
                    if (gf.getField(x + 1, y + 1).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 3, -1);
                    changes = true;
                }
            }
            if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() == 1
                    && (x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1) || x - 1 >= 0
                    && gf.getField(x - 1, y).getAboveLine() == 1
                    && (y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1)) {
                if (gf.getField(x + 1, y + 1).getRightLine() != -1) {
                    if (gf.getField(x + 1, y + 1).getRightLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 2, -1);
                    changes = true;
                }
                if (gf.getField(x + 1, y + 1).getDownLine() != -1) {
                    if (gf.getField(x + 1, y + 1).getDownLine() == 1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 1, 3, -1);
                    changes = true;
                }
            }
        }
        // A 1 down-left whose left and down are blocked has its line on above or right, so exactly
        // one line enters the bottom-left corner from outside. This field then has exactly one of
        // left and down, and so exactly one of above and right. So the top-right corner needs
        // exactly one outer line. If one of its sides is closed and the other is off the grid, the
        // state is contradictory.
        if (x - 1 >= 0 && y + 1 <= ysize - 1 && gf.getValue(x - 1, y + 1) == 1
                && gf.getField(x - 1, y + 1).getDownLine() == -1 && gf.getField(x - 1, y + 1).getLeftLine() == -1) {
            if (y - 1 >= 0 && gf.getField(x, y - 1).getRightLine() == 1 && x + 1 <= xsize - 1
                    && gf.getField(x + 1, y).getAboveLine() != -1) {
                if (gf.getField(x + 1, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 1, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getAboveLine() == 1 && y - 1 >= 0
                    && gf.getField(x, y - 1).getRightLine() != -1) {
                if (gf.getField(x, y - 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 2, -1);
                changes = true;
            }
            // If the north segment is empty or off the grid, the east one must carry the line. If
            // that is off the grid too, there is no way out.
            if (y - 1 < 0 || gf.getField(x, y - 1).getRightLine() == -1) {
                if (x + 1 > xsize - 1) {
                    return -1;
                }
                if (gf.getField(x + 1, y).getAboveLine() != 1) {
                    if (gf.getField(x + 1, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y, 1, 1);
                    changes = true;
                }
            }
            if (x + 1 > xsize - 1 || gf.getField(x + 1, y).getAboveLine() == -1) {
                if (y - 1 < 0) {
                    return -1;
                }
                if (gf.getField(x, y - 1).getRightLine() != 1) {
                    if (gf.getField(x, y - 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y - 1, 2, 1);
                    changes = true;
                }
            }
        }
        if (x - 1 >= 0 && y - 1 >= 0 && gf.getValue(x - 1, y - 1) == 1
                && gf.getField(x - 1, y - 1).getAboveLine() == -1 && gf.getField(x - 1, y - 1).getLeftLine() == -1) {
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getRightLine() == 1 && x + 1 <= xsize - 1
                    && gf.getField(x + 1, y).getDownLine() != -1) {
                if (gf.getField(x + 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 1, y, 3, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && gf.getField(x + 1, y).getDownLine() == 1 && y + 1 <= ysize - 1
                    && gf.getField(x, y + 1).getRightLine() != -1) {
                if (gf.getField(x, y + 1).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 2, -1);
                changes = true;
            }
            if (y + 1 > ysize - 1 || gf.getField(x, y + 1).getRightLine() == -1) {
                if (x + 1 > xsize - 1) {
                    return -1;
                }
                if (gf.getField(x + 1, y).getDownLine() != 1) {
                    if (gf.getField(x + 1, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y, 3, 1);
                    changes = true;
                }
            }
            if (x + 1 > xsize - 1 || gf.getField(x + 1, y).getDownLine() == -1) {
                if (y + 1 > ysize - 1) {
                    return -1;
                }
                if (gf.getField(x, y + 1).getRightLine() != 1) {
                    if (gf.getField(x, y + 1).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y + 1, 2, 1);
                    changes = true;
                }
            }
        }
        if (x + 1 <= xsize - 1 && y - 1 >= 0 && gf.getValue(x + 1, y - 1) == 1
                && gf.getField(x + 1, y - 1).getAboveLine() == -1 && gf.getField(x + 1, y - 1).getRightLine() == -1) {
            if (y + 1 <= ysize - 1 && gf.getField(x, y + 1).getLeftLine() == 1 && x - 1 >= 0
                    && gf.getField(x - 1, y).getDownLine() != -1) {
                if (gf.getField(x - 1, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 3, -1);
                changes = true;
            }
            if (x - 1 >= 0 && gf.getField(x - 1, y).getDownLine() == 1 && y + 1 <= ysize - 1
                    && gf.getField(x, y + 1).getLeftLine() != -1) {
                if (gf.getField(x, y + 1).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y + 1, 4, -1);
                changes = true;
            }
            if (y + 1 > ysize - 1 || gf.getField(x, y + 1).getLeftLine() == -1) {
                if (x - 1 < 0) {
                    return -1;
                }
                if (gf.getField(x - 1, y).getDownLine() != 1) {
                    if (gf.getField(x - 1, y).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y, 3, 1);
                    changes = true;
                }
            }
            if (x - 1 < 0 || gf.getField(x - 1, y).getDownLine() == -1) {
                if (y + 1 > ysize - 1) {
                    return -1;
                }
                if (gf.getField(x, y + 1).getLeftLine() != 1) {
                    if (gf.getField(x, y + 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y + 1, 4, 1);
                    changes = true;
                }
            }
        }
        if (x + 1 <= xsize - 1 && y + 1 <= ysize - 1 && gf.getValue(x + 1, y + 1) == 1
                && gf.getField(x + 1, y + 1).getDownLine() == -1 && gf.getField(x + 1, y + 1).getRightLine() == -1) {
            if (y - 1 >= 0 && gf.getField(x, y - 1).getLeftLine() == 1 && x - 1 >= 0
                    && gf.getField(x - 1, y).getAboveLine() != -1) {
                if (gf.getField(x - 1, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 1, y, 1, -1);
                changes = true;
            }
            if (x - 1 >= 0 && gf.getField(x - 1, y).getAboveLine() == 1 && y - 1 >= 0
                    && gf.getField(x, y - 1).getLeftLine() != -1) {
                if (gf.getField(x, y - 1).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y - 1, 4, -1);
                changes = true;
            }
            if (y - 1 < 0 || gf.getField(x, y - 1).getLeftLine() == -1) {
                if (x - 1 < 0) {
                    return -1;
                }
                if (gf.getField(x - 1, y).getAboveLine() != 1) {
                    if (gf.getField(x - 1, y).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y, 1, 1);
                    changes = true;
                }
            }
            if (x - 1 < 0 || gf.getField(x - 1, y).getAboveLine() == -1) {
                if (y - 1 < 0) {
                    return -1;
                }
                if (gf.getField(x, y - 1).getLeftLine() != 1) {
                    if (gf.getField(x, y - 1).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x, y - 1, 4, 1);
                    changes = true;
                }
            }
        }
        // The 1 up-left has above and left blocked, so its line is on its down or right. Both of
        // those touch this field's top-left corner. So this field takes exactly one of above and
        // left, and therefore exactly one of right and down.
        if (x - 1 >= 0 && y - 1 >= 0 && gf.getValue(x - 1, y - 1) == 1
                && gf.getField(x - 1, y - 1).getAboveLine() == -1 && gf.getField(x - 1, y - 1).getLeftLine() == -1) {
            if (gf.getField(x, y).getDownLine() == -1 && gf.getField(x, y).getRightLine() != 1) {
                if (gf.getField(x, y).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, 1);
                changes = true;
            }
            if (gf.getField(x, y).getRightLine() == -1 && gf.getField(x, y).getDownLine() != 1) {
                if (gf.getField(x, y).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, 1);
                changes = true;
            }
            if (gf.getField(x, y).getDownLine() == 1 && gf.getField(x, y).getRightLine() != -1) {
                if (gf.getField(x, y).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, -1);
                changes = true;
            }
            if (gf.getField(x, y).getRightLine() == 1 && gf.getField(x, y).getDownLine() != -1) {
                if (gf.getField(x, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, -1);
                changes = true;
            }
        }
        if (x + 1 <= xsize - 1 && y - 1 >= 0 && gf.getValue(x + 1, y - 1) == 1
                && gf.getField(x + 1, y - 1).getAboveLine() == -1 && gf.getField(x + 1, y - 1).getRightLine() == -1) {
            if (gf.getField(x, y).getDownLine() == -1 && gf.getField(x, y).getLeftLine() != 1) {
                if (gf.getField(x, y).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, 1);
                changes = true;
            }
            if (gf.getField(x, y).getLeftLine() == -1 && gf.getField(x, y).getDownLine() != 1) {
                if (gf.getField(x, y).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, 1);
                changes = true;
            }
            if (gf.getField(x, y).getDownLine() == 1 && gf.getField(x, y).getLeftLine() != -1) {
                if (gf.getField(x, y).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, -1);
                changes = true;
            }
            if (gf.getField(x, y).getLeftLine() == 1 && gf.getField(x, y).getDownLine() != -1) {
                if (gf.getField(x, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, -1);
                changes = true;
            }
        }
        if (x + 1 <= xsize - 1 && y + 1 <= ysize - 1 && gf.getValue(x + 1, y + 1) == 1
                && gf.getField(x + 1, y + 1).getDownLine() == -1 && gf.getField(x + 1, y + 1).getRightLine() == -1) {
            if (gf.getField(x, y).getAboveLine() == -1 && gf.getField(x, y).getLeftLine() != 1) {
                if (gf.getField(x, y).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, 1);
                changes = true;
            }
            if (gf.getField(x, y).getLeftLine() == -1 && gf.getField(x, y).getAboveLine() != 1) {
                if (gf.getField(x, y).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, 1);
                changes = true;
            }
            if (gf.getField(x, y).getAboveLine() == 1 && gf.getField(x, y).getLeftLine() != -1) {
                if (gf.getField(x, y).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, -1);
                changes = true;
            }
            if (gf.getField(x, y).getLeftLine() == 1 && gf.getField(x, y).getAboveLine() != -1) {
                if (gf.getField(x, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, -1);
                changes = true;
            }
        }
        if (x - 1 >= 0 && y + 1 <= ysize - 1 && gf.getValue(x - 1, y + 1) == 1
                && gf.getField(x - 1, y + 1).getDownLine() == -1 && gf.getField(x - 1, y + 1).getLeftLine() == -1) {
            if (gf.getField(x, y).getAboveLine() == -1 && gf.getField(x, y).getRightLine() != 1) {
                if (gf.getField(x, y).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, 1);
                changes = true;
            }
            if (gf.getField(x, y).getRightLine() == -1 && gf.getField(x, y).getAboveLine() != 1) {
                if (gf.getField(x, y).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, 1);
                changes = true;
            }
            if (gf.getField(x, y).getAboveLine() == 1 && gf.getField(x, y).getRightLine() != -1) {
                if (gf.getField(x, y).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, -1);
                changes = true;
            }
            if (gf.getField(x, y).getRightLine() == 1 && gf.getField(x, y).getAboveLine() != -1) {
                if (gf.getField(x, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, -1);
                changes = true;
            }
        }
        // diagonal neighbour with value 2 entered by exactly one line at its far corner
        if (x - 1 >= 0 && y - 1 >= 0 && gf.getValue(x - 1, y - 1) == 2 && (x - 2 >= 0 && y - 1 >= 0
                && gf.getField(x - 2, y - 1).getAboveLine() == 1
                && (y - 2 < 0 || gf.getField(x - 2, y - 2).getRightLine() == -1) || x - 1 >= 0 && y - 2 >= 0
                && gf.getField(x - 1, y - 2).getLeftLine() == 1
                && (x - 2 < 0 || gf.getField(x - 2, y - 2).getDownLine() == -1))) {
            // The 2 up-left has exactly one outer line at its own top-left corner. So it takes
            // exactly one of its above and left, and therefore exactly one of its right and down.
            // Those two lie on the north and west sides of this field's top-left corner. That
            // corner gets exactly one outer line, this field exactly one of above and left, and
            // therefore exactly one of right and down.
            if (gf.getField(x, y).getDownLine() == 1 && gf.getField(x, y).getRightLine() != -1) {
                if (gf.getField(x, y).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, -1);
                changes = true;
            }
            if (gf.getField(x, y).getRightLine() == 1 && gf.getField(x, y).getDownLine() != -1) {
                if (gf.getField(x, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, -1);
                changes = true;
            }
            if (gf.getField(x, y).getDownLine() == -1 && gf.getField(x, y).getRightLine() != 1) {
                if (gf.getField(x, y).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, 1);
                changes = true;
            }
            if (gf.getField(x, y).getRightLine() == -1 && gf.getField(x, y).getDownLine() != 1) {
                if (gf.getField(x, y).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, 1);
                changes = true;
            }
        }
        if (x + 1 <= xsize - 1 && y - 1 >= 0 && gf.getValue(x + 1, y - 1) == 2 && (x + 2 <= xsize - 1 && y - 1 >= 0
                && gf.getField(x + 2, y - 1).getAboveLine() == 1
                && (y - 2 < 0 || gf.getField(x + 2, y - 2).getLeftLine() == -1) || x + 1 <= xsize - 1 && y - 2 >= 0
                && gf.getField(x + 1, y - 2).getRightLine() == 1
                && (x + 2 > xsize - 1 || gf.getField(x + 2, y - 2).getDownLine() == -1))) {
            if (gf.getField(x, y).getDownLine() == 1 && gf.getField(x, y).getLeftLine() != -1) {
                if (gf.getField(x, y).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, -1);
                changes = true;
            }
            if (gf.getField(x, y).getLeftLine() == 1 && gf.getField(x, y).getDownLine() != -1) {
                if (gf.getField(x, y).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, -1);
                changes = true;
            }
            if (gf.getField(x, y).getDownLine() == -1 && gf.getField(x, y).getLeftLine() != 1) {
                if (gf.getField(x, y).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, 1);
                changes = true;
            }
            if (gf.getField(x, y).getLeftLine() == -1 && gf.getField(x, y).getDownLine() != 1) {
                if (gf.getField(x, y).getDownLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 3, 1);
                changes = true;
            }
        }
        if (x + 1 <= xsize - 1 && y + 1 <= ysize - 1 && gf.getValue(x + 1, y + 1) == 2 && (x + 2 <= xsize - 1
                && y + 1 <= ysize - 1 && gf.getField(x + 2, y + 1).getDownLine() == 1
                && (y + 2 > ysize - 1 || gf.getField(x + 2, y + 2).getLeftLine() == -1) || x + 1 <= xsize - 1
                && y + 2 <= ysize - 1 && gf.getField(x + 1, y + 2).getRightLine() == 1
                && (x + 2 > xsize - 1 || gf.getField(x + 2, y + 2).getAboveLine() == -1))) {
            if (gf.getField(x, y).getAboveLine() == 1 && gf.getField(x, y).getLeftLine() != -1) {
                if (gf.getField(x, y).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, -1);
                changes = true;
            }
            if (gf.getField(x, y).getLeftLine() == 1 && gf.getField(x, y).getAboveLine() != -1) {
                if (gf.getField(x, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, -1);
                changes = true;
            }
            if (gf.getField(x, y).getAboveLine() == -1 && gf.getField(x, y).getLeftLine() != 1) {
                if (gf.getField(x, y).getLeftLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 4, 1);
                changes = true;
            }
            if (gf.getField(x, y).getLeftLine() == -1 && gf.getField(x, y).getAboveLine() != 1) {
                if (gf.getField(x, y).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, 1);
                changes = true;
            }
        }
        if (x - 1 >= 0 && y + 1 <= ysize - 1 && gf.getValue(x - 1, y + 1) == 2 && (x - 2 >= 0 && y + 1 <= ysize - 1
                && gf.getField(x - 2, y + 1).getDownLine() == 1
                && (y + 2 > ysize - 1 || gf.getField(x - 2, y + 2).getRightLine() == -1) || x - 1 >= 0
                && y + 2 <= ysize - 1 && gf.getField(x - 1, y + 2).getLeftLine() == 1
                && (x - 2 < 0 || gf.getField(x - 2, y + 2).getAboveLine() == -1))) {
            if (gf.getField(x, y).getAboveLine() == 1 && gf.getField(x, y).getRightLine() != -1) {
                if (gf.getField(x, y).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, -1);
                changes = true;
            }
            if (gf.getField(x, y).getRightLine() == 1 && gf.getField(x, y).getAboveLine() != -1) {
                if (gf.getField(x, y).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, -1);
                changes = true;
            }
            if (gf.getField(x, y).getAboveLine() == -1 && gf.getField(x, y).getRightLine() != 1) {
                if (gf.getField(x, y).getRightLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 2, 1);
                changes = true;
            }
            if (gf.getField(x, y).getRightLine() == -1 && gf.getField(x, y).getAboveLine() != 1) {
                if (gf.getField(x, y).getAboveLine() == -1) {
                    return -1;
                }
                this.gf.setBorder(x, y, 1, 1);
                changes = true;
            }
        }
        // exactly one line at this corner towards a diagonal 2: the far corner of the 2 gets exactly one line too
        if (x - 1 >= 0 && y - 1 >= 0 && gf.getValue(x - 1, y - 1) == 2 && (gf.getField(x, y).getDownLine() == 1
                && gf.getField(x, y).getRightLine() == -1
                || gf.getField(x, y).getDownLine() == -1 && gf.getField(x, y).getRightLine() == 1)) {
            // This is the reverse of the rule above. Exactly one of down and right here means
            // exactly one of above and left, hence exactly one of the 2's right and down. That in
            // turn means exactly one of its above and left, and exactly one outer line at its far
            // corner. The far corner's outer segments are (x - 2, y - 1) above and (x - 1, y - 2)
            // left. If one is closed and the other is off the grid, there is a contradiction.
            if (x - 2 >= 0 && y - 1 >= 0 && gf.getField(x - 2, y - 1).getAboveLine() == 1 && y - 2 >= 0
                    && gf.getField(x - 2, y - 2).getRightLine() != -1) {
                if (gf.getField(x - 2, y - 2).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 2, y - 2, 2, -1);
                changes = true;
            }
            if (x - 1 >= 0 && y - 2 >= 0 && gf.getField(x - 1, y - 2).getLeftLine() == 1 && x - 2 >= 0
                    && gf.getField(x - 2, y - 2).getDownLine() != -1) {
                if (gf.getField(x - 2, y - 2).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 2, y - 2, 3, -1);
                changes = true;
            }
            // If the west side of the far corner is empty or off the grid, the north side must
            // carry the line.
            if (x - 2 < 0 || y - 1 >= 0 && gf.getField(x - 2, y - 1).getAboveLine() == -1) {
                if (y - 2 < 0) {
                    return -1;
                }
                if (gf.getField(x - 1, y - 2).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y - 2).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y - 2, 4, 1);
                    changes = true;
                }
            }
            if (y - 2 < 0 || x - 1 >= 0 && gf.getField(x - 1, y - 2).getLeftLine() == -1) {
                if (x - 2 < 0) {
                    return -1;
                }
                if (gf.getField(x - 2, y - 1).getAboveLine() != 1) {
                    if (gf.getField(x - 2, y - 1).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 2, y - 1, 1, 1);
                    changes = true;
                }
            }
        }
        if (x + 1 <= xsize - 1 && y - 1 >= 0 && gf.getValue(x + 1, y - 1) == 2 && (gf.getField(x, y).getDownLine()
                == 1 && gf.getField(x, y).getLeftLine() == -1
                || gf.getField(x, y).getDownLine() == -1 && gf.getField(x, y).getLeftLine() == 1)) {
            if (x + 2 <= xsize - 1 && y - 1 >= 0 && gf.getField(x + 2, y - 1).getAboveLine() == 1 && y - 2 >= 0
                    && gf.getField(x + 2, y - 2).getLeftLine() != -1) {
                if (gf.getField(x + 2, y - 2).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 2, y - 2, 4, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && y - 2 >= 0 && gf.getField(x + 1, y - 2).getRightLine() == 1
                    && x + 2 <= xsize - 1 && gf.getField(x + 2, y - 2).getDownLine() != -1) {
                if (gf.getField(x + 2, y - 2).getDownLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 2, y - 2, 3, -1);
                changes = true;
            }
            if (x + 2 > xsize - 1 || y - 1 >= 0 && gf.getField(x + 2, y - 1).getAboveLine() == -1) {
                if (y - 2 < 0) {
                    return -1;
                }
                if (gf.getField(x + 1, y - 2).getRightLine() != 1) {
                    if (gf.getField(x + 1, y - 2).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y - 2, 2, 1);
                    changes = true;
                }
            }
            if (y - 2 < 0 || x + 1 <= xsize - 1 && gf.getField(x + 1, y - 2).getRightLine() == -1) {
                if (x + 2 > xsize - 1) {
                    return -1;
                }
                if (gf.getField(x + 2, y - 1).getAboveLine() != 1) {
                    if (gf.getField(x + 2, y - 1).getAboveLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 2, y - 1, 1, 1);
                    changes = true;
                }
            }
        }
        if (x + 1 <= xsize - 1 && y + 1 <= ysize - 1 && gf.getValue(x + 1, y + 1) == 2 && (gf.getField(x, y)
                .getAboveLine() == 1 && gf.getField(x, y).getLeftLine() == -1
                || gf.getField(x, y).getAboveLine() == -1 && gf.getField(x, y).getLeftLine() == 1)) {
            if (x + 2 <= xsize - 1 && y + 1 <= ysize - 1 && gf.getField(x + 2, y + 1).getDownLine() == 1
                    && y + 2 <= ysize - 1 && gf.getField(x + 2, y + 2).getLeftLine() != -1) {
                if (gf.getField(x + 2, y + 2).getLeftLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 2, y + 2, 4, -1);
                changes = true;
            }
            if (x + 1 <= xsize - 1 && y + 2 <= ysize - 1 && gf.getField(x + 1, y + 2).getRightLine() == 1
                    && x + 2 <= xsize - 1 && gf.getField(x + 2, y + 2).getAboveLine() != -1) {
                if (gf.getField(x + 2, y + 2).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x + 2, y + 2, 1, -1);
                changes = true;
            }
            if (x + 2 > xsize - 1 || y + 1 <= ysize - 1 && gf.getField(x + 2, y + 1).getDownLine() == -1) {
                if (y + 2 > ysize - 1) {
                    return -1;
                }
                if (gf.getField(x + 1, y + 2).getRightLine() != 1) {
                    if (gf.getField(x + 1, y + 2).getRightLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 1, y + 2, 2, 1);
                    changes = true;
                }
            }
            if (y + 2 > ysize - 1 || x + 1 <= xsize - 1 && gf.getField(x + 1, y + 2).getRightLine() == -1) {
                if (x + 2 > xsize - 1) {
                    return -1;
                }
                if (gf.getField(x + 2, y + 1).getDownLine() != 1) {
                    if (gf.getField(x + 2, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x + 2, y + 1, 3, 1);
                    changes = true;
                }
            }
        }
        if (x - 1 >= 0 && y + 1 <= ysize - 1 && gf.getValue(x - 1, y + 1) == 2 && (gf.getField(x, y).getAboveLine()
                == 1 && gf.getField(x, y).getRightLine() == -1
                || gf.getField(x, y).getAboveLine() == -1 && gf.getField(x, y).getRightLine() == 1)) {
            if (x - 2 >= 0 && y + 1 <= ysize - 1 && gf.getField(x - 2, y + 1).getDownLine() == 1
                    && y + 2 <= ysize - 1 && gf.getField(x - 2, y + 2).getRightLine() != -1) {
                if (gf.getField(x - 2, y + 2).getRightLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 2, y + 2, 2, -1);
                changes = true;
            }
            if (x - 1 >= 0 && y + 2 <= ysize - 1 && gf.getField(x - 1, y + 2).getLeftLine() == 1 && x - 2 >= 0
                    && gf.getField(x - 2, y + 2).getAboveLine() != -1) {
                if (gf.getField(x - 2, y + 2).getAboveLine() == 1) {
                    return -1;
                }
                this.gf.setBorder(x - 2, y + 2, 1, -1);
                changes = true;
            }
            if (x - 2 < 0 || y + 1 <= ysize - 1 && gf.getField(x - 2, y + 1).getDownLine() == -1) {
                if (y + 2 > ysize - 1) {
                    return -1;
                }
                if (gf.getField(x - 1, y + 2).getLeftLine() != 1) {
                    if (gf.getField(x - 1, y + 2).getLeftLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 1, y + 2, 4, 1);
                    changes = true;
                }
            }
            if (y + 2 > ysize - 1 || x - 1 >= 0 && gf.getField(x - 1, y + 2).getLeftLine() == -1) {
                if (x - 2 < 0) {
                    return -1;
                }
                if (gf.getField(x - 2, y + 1).getDownLine() != 1) {
                    if (gf.getField(x - 2, y + 1).getDownLine() == -1) {
                        return -1;
                    }
                    this.gf.setBorder(x - 2, y + 1, 3, 1);
                    changes = true;
                }
            }
        }
        // Reaching here only means no contradiction was found. Whether anything was written is
        // recorded in changes.
        return 1;
    }
}
