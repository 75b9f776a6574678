package solver;

import gamefield.Gamefield;

import tester.SolutionTester;

/**
 * Deduces borders on the field as line (1) or no line (-1), leaving 0 for undecided. Any deduction
 * sets changes.
 */
public class PreWork {
  private int xsize;
  private int ysize;
  Gamefield gf;
  private boolean changes;

  /**
   * xsize and ysize must be at least 1, because the last row and column are read directly. Returns
   * -1 when a column or row breaks the even-count rule, otherwise 1.
   */
  public int overall() {
    int counter1 = 0;
    int counter2 = 0;
    // A column has ysize+1 horizontal borders: each cell's above line plus the last cell's down
    // line. The number of lines among them must be even. With ysize 4 there are five borders; if
    // four are known and three are lines, the fifth must be a line.
    x: for (int x = 0; x < xsize; x += 1) {
      int off = 0;
      int on = 0;
      for (int y = 0; y < ysize; y += 1) {
        if (gf.getField(x, y).getAboveLine() == 1) {
          on += 1;
        }
        if (gf.getField(x, y).getAboveLine() == -1) {
          off += 1;
        }
      }
      if (gf.getField(x, ysize - 1).getDownLine() == 1) {
        on += 1;
      }
      if (gf.getField(x, ysize - 1).getDownLine() == -1) {
        off += 1;
      }
      // Exactly one border of this column is still 0.
      if (off + on == ysize) {
        // The count of lines is already even, so the one open border must be -1. In the odd branch
        // it must be 1 to make the count even.
        if (on % 2 == 0) {
          for (int y = 0; y < ysize; y += 1) {
            if (gf.getField(x, y).getAboveLine() == 0) {
              gf.setBorder(x, y, 1, -1);
              changes = true;
              // Only one border is 0, so the scan can end here; the break in the odd branch does
              // the same.
              continue x;
            }
            // The bottom border is reached only when no above line was 0.
            if (y == ysize - 1 && gf.getField(x, y).getDownLine() == 0) {
              gf.setBorder(x, y, 3, -1);
              changes = true;
            }
          }
        } else {
          for (int y = 0; y < ysize; y += 1) {
            if (gf.getField(x, y).getAboveLine() == 0) {
              gf.setBorder(x, y, 1, 1);
              changes = true;
              break;
            }
            if (y == ysize - 1 && gf.getField(x, y).getDownLine() == 0) {
              gf.setBorder(x, y, 3, 1);
              changes = true;
            }
          }
        }
      }
      else if (off + on == ysize + 1 && on % 2 != 0) {
        // All ysize+1 borders are decided and the number of lines is odd, so this field cannot be
        // completed.
        return -1;
      }
    }
    // The same rule applies to rows: xsize left lines plus the last cell's right line.
    y: for (int y = 0; y < ysize; y += 1) {
      int off = 0;
      int on = 0;
      for (int x = 0; x < xsize; x += 1) {
        if (gf.getField(x, y).getLeftLine() == 1) {
          on += 1;
        }
        if (gf.getField(x, y).getLeftLine() == -1) {
          off += 1;
        }
      }
      if (gf.getField(xsize - 1, y).getRightLine() == 1) {
        on += 1;
      }
      if (gf.getField(xsize - 1, y).getRightLine() == -1) {
        off += 1;
      }
      if (off + on == xsize) {
        if (on % 2 == 0) {
          for (int x = 0; x < xsize; x += 1) {
            if (gf.getField(x, y).getLeftLine() == 0) {
              gf.setBorder(x, y, 4, -1);
              changes = true;
              continue y;
            }
            if (x == xsize - 1 && gf.getField(x, y).getRightLine() == 0) {
              gf.setBorder(x, y, 2, -1);
              changes = true;
            }
          }
        } else {
          for (int x = 0; x < xsize; x += 1) {
            if (gf.getField(x, y).getLeftLine() == 0) {
              gf.setBorder(x, y, 4, 1);
              changes = true;
              break;
            }
            if (x == xsize - 1 && gf.getField(x, y).getRightLine() == 0) {
              gf.setBorder(x, y, 2, 1);
              changes = true;
            }
          }
        }
      }
      else if (off + on == xsize + 1 && on % 2 != 0) {
        return -1;
      }
    }
    // lines meeting at each corner of a cell, and the direction (1 up, 2 right, 3 down, 4 left) of the last one found
    int topLeft = 0, bottomLeft = 0, topRight = 0, bottomRight = 0,
        topLeftDir = 0, topRightDir = 0, bottomLeftDir = 0, bottomRightDir = 0;
    // For each cell, this counts the lines at its four corners, taken from its own sides and from
    // the neighbours that share each corner. Borders off the field are skipped. When a count is 1,
    // its Dir value gives the direction in which that single line leaves the corner.
    for (int yy = 0; yy<ysize; yy++) {
      for (int xx = 0; xx<xsize; xx++) {
        topLeft = 0; bottomLeft = 0; topRight = 0; bottomRight = 0;
        topLeftDir = 0; topRightDir = 0; bottomLeftDir = 0; bottomRightDir = 0;
        int x1 = 0;
        int x2 = 0;
        int y1 = 0;
        int y2 = 0;
        int d1 = 0;
        int d2 = 0;
        if (gf.getField(xx,yy).getLeftLine() == 1) {
          topLeft++;
          bottomLeft++;
          topLeftDir = 3;
          bottomLeftDir = 1;
        }
        if (gf.getField(xx,yy).getAboveLine() == 1) {
          topLeft++;
          topRight++;
          topLeftDir = 2;
          topRightDir = 4;
        } 
        if (gf.getField(xx,yy).getDownLine() == 1) {
          bottomLeft++;
          bottomRight++;
          bottomLeftDir = 2;
          bottomRightDir = 4;
        } 
        if (gf.getField(xx,yy).getRightLine() == 1) {
          topRight++;
          bottomRight++;
          topRightDir = 3;
          bottomRightDir = 1;
        }
        if (xx-1 >= 0 && gf.getField(xx-1,yy).getAboveLine() == 1) {
          topLeft++;
          topLeftDir = 4;
        }
        if (xx-1 >= 0 && gf.getField(xx-1,yy).getDownLine() == 1) {
          bottomLeft++;
          bottomLeftDir = 4;
        } 
        if (xx+1 <= xsize-1 && gf.getField(xx+1,yy).getAboveLine() == 1) {
          topRight++;
          topRightDir = 2;
        }
        if (xx+1 <= xsize-1 && gf.getField(xx+1,yy).getDownLine() == 1) {
          bottomRight++;
          bottomRightDir = 2;
        }
        if (yy-1 >= 0 && gf.getField(xx,yy-1).getLeftLine() == 1) {
          topLeft++;
          topLeftDir = 1;
        }
        if (yy-1 >= 0 && gf.getField(xx,yy-1).getRightLine() == 1) {
          topRight++;
          topRightDir = 1;
        }
        if (yy+1 <= ysize-1 && gf.getField(xx,yy+1).getLeftLine() == 1) {
          bottomLeft++;
          bottomLeftDir = 3;
        }
        if (yy+1 <= ysize-1 && gf.getField(xx,yy+1).getRightLine() == 1) {
          bottomRight++;
          bottomRightDir = 3;
        } 
        // Each end of this cell's left side touches exactly one line. x1,y1,d1 and x2,y2,d2 give
        // those two lines as a cell and side; for example, topLeftDir 1 is the left side of the
        // cell above. The corner counts are not recomputed after a pattern changes borders, so
        // every later pattern for this cell still uses the counts taken before.
        if (topLeft == 1 && bottomLeft == 1) {
          if (topLeftDir == 1) {
            x1 = xx;
            y1 = yy-1;
            d1 = 4;
          } if (topLeftDir == 2) {
            x1 = xx;
            y1 = yy;
            d1 = 1;
          } if (topLeftDir == 3) {
            x1 = xx;
            y1 = yy;
            d1 = 4;
          } if (topLeftDir == 4) {
            x1 = xx-1;
            y1 = yy;
            d1 = 1;
          } if (bottomLeftDir == 1) {
            x2 = xx;
            y2 = yy;
            d2 = 4;
          } if (bottomLeftDir == 2) {
            x2 = xx;
            y2 = yy;
            d2 = 3;
          } if (bottomLeftDir == 3) {
            x2 = xx;
            y2 = yy+1;
            d2 = 4;
          } if (bottomLeftDir == 4) {
            x2 = xx-1;
            y2 = yy;
            d2 = 3;
          }
          int connected = 0;
          if ((connected = checkIfConnected(x1,y1,d1,x2,y2,d2,xx,yy,4)) > 0) {
            // This is a trial: the left side is drawn, and SolutionTester then judges the field. A
            // non-zero result rules the line out.
            if (gf.getField(xx,yy).getLeftLine() != -1) {
              gf.setBorder(xx,yy,4,1);
            }
            if (gf.getField(xx,yy).getLeftLine() != -1 && (new SolutionTester().testSolution(gf,false,true) != 0)) {
              gf.setBorder(xx,yy,4,-1);
              changes = true;
              // Once the left side is ruled out, more -1 marks are made only while the right side
              // is not a line. A result of 1 crosses out the remaining 0 sides of this cell; any
              // other positive result crosses out those of the cell to the left.
              if (gf.getField(xx,yy).getRightLine() != 1) {
                if (connected == 1) {
                  if (gf.getField(xx,yy).getAboveLine() == 0) {
                    gf.setBorder(xx,yy,1,-1);
                  }
                  if (gf.getField(xx,yy).getRightLine() == 0) {
                    gf.setBorder(xx,yy,2,-1);
                  }
                  if (gf.getField(xx,yy).getDownLine() == 0) {
                    gf.setBorder(xx,yy,3,-1);
                  }
                } else {
                  if (gf.getField(xx-1,yy).getAboveLine() == 0) {
                    gf.setBorder(xx-1,yy,1,-1);
                  }
                  if (gf.getField(xx-1,yy).getLeftLine() == 0) {
                    gf.setBorder(xx-1,yy,4,-1);
                  }
                  if (gf.getField(xx-1,yy).getDownLine() == 0) {
                    gf.setBorder(xx-1,yy,3,-1);
                  }
                }
              }
            } else {
              // The trial passed, so the line goes back to 0 and nothing is decided.
              if (gf.getField(xx,yy).getLeftLine() != -1) {
                gf.setBorder(xx,yy,4,0);
              }
            }
          }
        } if (topLeft == 1 && bottomRight == 1) {
          // The loose ends sit at opposite corners, so two sides are needed to join them: either
          // left and down, or above and right.
          if (topLeftDir == 1) {
            x1 = xx;
            y1 = yy-1;
            d1 = 4;
          } if (topLeftDir == 2) {
            x1 = xx;
            y1 = yy;
            d1 = 1;
          } if (topLeftDir == 3) {
            x1 = xx;
            y1 = yy;
            d1 = 4;
          } if (topLeftDir == 4) {
            x1 = xx-1;
            y1 = yy;
            d1 = 1;
          } if (bottomRightDir == 1) {
            x2 = xx;
            y2 = yy;
            d2 = 2;
          } if (bottomRightDir == 2) {
            x2 = xx+1;
            y2 = yy;
            d2 = 3;
          } if (bottomRightDir == 3) {
            x2 = xx;
            y2 = yy+1;
            d2 = 2;
          } if (bottomRightDir == 4) {
            x2 = xx;
            y2 = yy;
            d2 = 3;
          }
          int connected = 0;
          if ((connected = checkIfConnected(x1,y1,d1,x2,y2,d2,xx,yy,4)) > 0) {
            // Acts only when none of this cell's four sides is a line.
            if (gf.getField(xx,yy).getAboveLine() == 1) {
            } else if (gf.getField(xx,yy).getDownLine() == 1) {
            } else if (gf.getField(xx,yy).getLeftLine() == 1) {
            } else if (gf.getField(xx,yy).getRightLine() == 1) {
            } else {
              if (gf.getField(xx,yy).getLeftLine() != -1) {
                gf.setBorder(xx,yy,4,1);
              }
              if (gf.getField(xx,yy).getDownLine() != -1) {
                gf.setBorder(xx,yy,3,1);
              }
              // Both sides are tried only when neither was -1. No side of this cell is 1 here, so
              // resetting them to 0 restores the earlier state.
              if (gf.getField(xx,yy).getLeftLine() != -1 && gf.getField(xx,yy).getDownLine() != -1 
                  && (new SolutionTester().testSolution(gf,false,true) != 0)) {
                gf.setBorder(xx,yy,4,0);
                gf.setBorder(xx,yy,3,0);
                if (gf.getField(xx,yy).getAboveLine() != -1) {
                  gf.setBorder(xx,yy,1,1);
                }
                if (gf.getField(xx,yy).getRightLine() != -1) {
                  gf.setBorder(xx,yy,2,1);
                }
                // Both routes were rejected, so the tried sides stay 0, and the checkIfConnected
                // result chooses which pair is marked -1.
                if (gf.getField(xx,yy).getAboveLine() != -1 && gf.getField(xx,yy).getRightLine() != -1 && 
                    (new SolutionTester().testSolution(gf,false,true) != 0)) {
                  gf.setBorder(xx,yy,1,0);
                  gf.setBorder(xx,yy,2,0);
                  changes = true;
                  if (connected == 1) {
                    if (gf.getField(xx,yy).getRightLine() == 0) {
                      gf.setBorder(xx,yy,2,-1);
                    }
                    if (gf.getField(xx,yy).getAboveLine() == 0) {
                      gf.setBorder(xx,yy,1,-1);
                    }
                  } else {
                    if (gf.getField(xx,yy).getLeftLine() == 0) {
                      gf.setBorder(xx,yy,4,-1);
                    }
                    if (gf.getField(xx,yy).getDownLine() == 0) {
                      gf.setBorder(xx,yy,3,-1);
                    }
                  }
                } else {
                  if (gf.getField(xx,yy).getAboveLine() != -1) {
                    gf.setBorder(xx,yy,1,0);
                  }
                  if (gf.getField(xx,yy).getRightLine() != -1) {
                    gf.setBorder(xx,yy,2,0);
                  }
                }
              } else {
                if (gf.getField(xx,yy).getLeftLine() != -1) {
                  gf.setBorder(xx,yy,4,0);
                }
                if (gf.getField(xx,yy).getDownLine() != -1) {
                  gf.setBorder(xx,yy,3,0);
                }
              }
            }
          }
        }
        // Same as the left-side case, but for the top side. The neighbour cell involved is the one
        // above, and checkIfConnected is given side 1.
        if (topLeft == 1 && topRight == 1) {
          if (topLeftDir == 1) {
            x1 = xx;
            y1 = yy-1;
            d1 = 4;
          } if (topLeftDir == 2) {
            x1 = xx;
            y1 = yy;
            d1 = 1;
          } if (topLeftDir == 3) {
            x1 = xx;
            y1 = yy;
            d1 = 4;
          } if (topLeftDir == 4) {
            x1 = xx-1;
            y1 = yy;
            d1 = 1;
          } if (topRightDir == 1) {
            x2 = xx;
            y2 = yy-1;
            d2 = 2;
          } if (topRightDir == 2) {
            x2 = xx+1;
            y2 = yy;
            d2 = 1;
          } if (topRightDir == 3) {
            x2 = xx;
            y2 = yy;
            d2 = 2;
          } if (topRightDir == 4) {
            x2 = xx;
            y2 = yy;
            d2 = 1;
          }
          int connected = 0;
          if ((connected = checkIfConnected(x1,y1,d1,x2,y2,d2,xx,yy,1)) > 0) {
            if (gf.getField(xx,yy).getAboveLine() != -1) {
              gf.setBorder(xx,yy,1,1);
            }
            if (gf.getField(xx,yy).getAboveLine() != -1 && (new SolutionTester().testSolution(gf,false,true) != 0)) {
              gf.setBorder(xx,yy,1,-1);
              changes = true;
              if (gf.getField(xx,yy).getDownLine() != 1) {
                if (connected == 1) {
                  if (gf.getField(xx,yy).getLeftLine() == 0) {
                    gf.setBorder(xx,yy,4,-1);
                  }
                  if (gf.getField(xx,yy).getRightLine() == 0) {
                    gf.setBorder(xx,yy,2,-1);
                  }
                  if (gf.getField(xx,yy).getDownLine() == 0) {
                    gf.setBorder(xx,yy,3,-1);
                  }
                } else {
                  if (gf.getField(xx,yy-1).getAboveLine() == 0) {
                    gf.setBorder(xx,yy-1,1,-1);
                  }
                  if (gf.getField(xx,yy-1).getLeftLine() == 0) {
                    gf.setBorder(xx,yy-1,4,-1);
                  }
                  if (gf.getField(xx,yy-1).getRightLine() == 0) {
                    gf.setBorder(xx,yy-1,2,-1);
                  }
                }
              }
            } else {
              if (gf.getField(xx,yy).getAboveLine() != -1) {
                gf.setBorder(xx,yy,1,0);
              }
            }
          }
        }
        // This is the other diagonal: left and above are tried first, then right and down.
        if (bottomLeft == 1 && topRight == 1) {
          if (bottomLeftDir == 1) {
            x1 = xx;
            y1 = yy;
            d1 = 4;
          } if (bottomLeftDir == 2) {
            x1 = xx;
            y1 = yy;
            d1 = 3;
          } if (bottomLeftDir == 3) {
            x1 = xx;
            y1 = yy+1;
            d1 = 4;
          } if (bottomLeftDir == 4) {
            x1 = xx-1;
            y1 = yy;
            d1 = 3;
          } if (topRightDir == 1) {
            x2 = xx;
            y2 = yy-1;
            d2 = 2;
          } if (topRightDir == 2) {
            x2 = xx+1;
            y2 = yy;
            d2 = 1;
          } if (topRightDir == 3) {
            x2 = xx;
            y2 = yy;
            d2 = 2;
          } if (topRightDir == 4) {
            x2 = xx;
            y2 = yy;
            d2 = 1;
          }
          int connected = 0;
          if ((connected = checkIfConnected(x1,y1,d1,x2,y2,d2,xx,yy,4)) > 0) {
            if (gf.getField(xx,yy).getAboveLine() == 1) {
            } else if (gf.getField(xx,yy).getDownLine() == 1) {
            } else if (gf.getField(xx,yy).getLeftLine() == 1) {
            } else if (gf.getField(xx,yy).getRightLine() == 1) {
            } else {
              if (gf.getField(xx,yy).getLeftLine() != -1) {
                gf.setBorder(xx,yy,4,1);
              }
              if (gf.getField(xx,yy).getAboveLine() != -1) {
                gf.setBorder(xx,yy,1,1);
              }
              if (gf.getField(xx,yy).getLeftLine() != -1 && gf.getField(xx,yy).getAboveLine() != -1 && (new SolutionTester().testSolution(gf,false,true) != 0)) {
                gf.setBorder(xx,yy,4,0);
                gf.setBorder(xx,yy,1,0);
                if (gf.getField(xx,yy).getRightLine() != -1) {
                  gf.setBorder(xx,yy,2,1);
                }
                if (gf.getField(xx,yy).getDownLine() != -1) {
                  gf.setBorder(xx,yy,3,1);
                }
                if (gf.getField(xx,yy).getRightLine() != -1 && gf.getField(xx,yy).getDownLine() != -1 && (new SolutionTester().testSolution(gf,false,true) != 0)) {
                  gf.setBorder(xx,yy,2,0);
                  gf.setBorder(xx,yy,3,0);
                  changes = true;
                  if (connected == 1) {
                    if (gf.getField(xx,yy).getRightLine() == 0) {
                      gf.setBorder(xx,yy,2,-1);
                    }
                    if (gf.getField(xx,yy).getDownLine() == 0) {
                      gf.setBorder(xx,yy,3,-1);
                    }
                  } else {
                    if (gf.getField(xx,yy).getLeftLine() == 0) {
                      gf.setBorder(xx,yy,4,-1);
                    }
                    if (gf.getField(xx,yy).getAboveLine() == 0) {
                      gf.setBorder(xx,yy,1,-1);
                    }
                  }
                } else {
                  if (gf.getField(xx,yy).getRightLine() != -1) {
                    gf.setBorder(xx,yy,2,0);
                  }
                  if (gf.getField(xx,yy).getDownLine() != -1) {
                    gf.setBorder(xx,yy,3,0);
                  }
                }
              } else {
                if (gf.getField(xx,yy).getLeftLine() != -1) {
                  gf.setBorder(xx,yy,4,0);
                }
                if (gf.getField(xx,yy).getAboveLine() != -1) {
                  gf.setBorder(xx,yy,1,0);
                }
              }
            }
          }
        }
      }
    }
    // Reached when no column or row broke the even-count rule, whether or not anything changed.
    return 1;
  }

}
