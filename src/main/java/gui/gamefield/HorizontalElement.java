/*
 * Paints one horizontal border strip of the board and lets the player change it. paintComponent
 * reads the border state of the upper side of cell (x, y), or of its lower side when built for the
 * extra bottom row. It draws an empty border, a line for 1 or a cross for any other value, adds
 * the corner dots and caches the state in the line and cross flags. mouseClicked uses those flags
 * to pick the next value, records a Step with the old value in Game, writes the new value with
 * gf.setBorder and repaints.
 */
package gui.gamefield;

import gamefield.Gamefield;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import undo.Step;

/**
 * The class extends the JPanel for the painting of the horizontal buttons
 * and the horizontal parts.
 */

public class HorizontalElement extends JPanel implements MouseListener {
    private static final long serialVersionUID = 7595956810444367498L;

    private Gamefield gf;

    /**
     * Cell column and row addressed, board size in cells, and the drawing size passed in by Game;
     * painting uses these rather than the laid-out size.
     */
    private int x, y, HEIGTH, WIDTH, x_size, y_size;

    /**
     * normal selects the upper side of the cell (border side 1), and false the lower side (side
     * 3); line and cross mirror the last painted or clicked state.
     */
    private boolean normal = true, line = false, cross = false;

    private Game game;

    /**
     * Replaced in the constructor by Game.getDotSize, so Game must have computed its dimensions
     * before building elements.
     */
    private int DOTSIZE = 6;

    /**
     * @param gf       Gamefield
     * @param x        Column of the element
     * @param y        Row of the element
     * @param x_size   Size of the field in horizontal
     * @param y_size   Size of the field in vertical
     * @param game     Game
     * @param width    Width of the element
     * @param height   Height of the element
     */
    public HorizontalElement(final Gamefield gf, final int x, final int y,
                             final int x_size, final int y_size, final Game game, final int width, final int height) {
        // Loading custom cursor and over every button the cursor is
        // changing to the custom cursor

        Cursor cur = getToolkit().createCustomCursor(
                new ImageIcon(ClassLoader.getSystemResource("cursor.png")).getImage(),
                new Point(16, 16), "Cursor");
        WIDTH = width;
        HEIGTH = height;
        DOTSIZE = game.getDotSize();
        setCursor(cur);
        this.game = game;
        this.gf = gf;
        this.x = x;
        this.y = y;
        this.x_size = x_size;
        this.y_size = y_size;
        setBorder(null);
        setPreferredSize(new Dimension(WIDTH, HEIGTH));
        addMouseListener(this);
    }

    /**
     * Draws two pixel rows just above the vertical centre; with HEIGTH 10 these are rows 2 and 3.
     */
    private void drawThickLine(final Graphics graphics, final int beginX,
                               final int endX) {
        graphics.drawLine(beginX, HEIGTH / 2 - 3, endX, HEIGTH / 2 - 3);
        graphics.drawLine(beginX, HEIGTH / 2 - 2, endX, HEIGTH / 2 - 2);
    }

    @Override
    public void paintComponent(final Graphics graphics) {

        // Paints the border state of the element and the dots at its ends

        graphics.clearRect(0, 0, WIDTH, HEIGTH);
        // inset keeps line ends clear of the half dots. End strips are wider by HEIGTH / 2 on
        // their outer side, so that end moves in by the same amount: with HEIGTH 10 and WIDTH 45
        // the first strip draws from 11 to 39.
        int inset = HEIGTH / 2 + 1;

        // The last row shows the lower border of the row above
        if (y == y_size) {
            // The change stays in the fields, so only the first paint makes it; afterwards y is
            // the last real row and normal stays false. mouseClicked uses y and normal as left
            // here.
            y--;
            normal = false;
        }
        // Depending on the Mouse click the horizontal buttons set cross, line or
        // no line

        if (normal) {
            if (gf.getField(x, y).getAboveLine() == 0) {
                setForeground(gf.getField(x, y).getAboveColor());
                line = false;
                cross = false;
            } else if (gf.getField(x, y).getAboveLine() == 1) {
                // Add a line
                setForeground(gf.getField(x, y).getAboveColor());
                line = true;
                cross = false;
                if (x == 0) {
                    drawThickLine(graphics, inset + HEIGTH / 2, WIDTH - inset);
                } else if (x == x_size - 1) {
                    drawThickLine(graphics, inset, WIDTH - inset - HEIGTH / 2);
                } else {
                    drawThickLine(graphics, inset, WIDTH - inset);
                }
            } else {
                // Add a cross
                setForeground(gf.getField(x, y).getAboveColor());
                line = false;
                cross = true;
                // The cross is a 10 by 5 pixel X centred horizontally near the top of the strip.
                graphics.drawLine(WIDTH / 2 - 5, 2, WIDTH / 2 + 5, 7);
                graphics.drawLine(WIDTH / 2 - 5, 7, WIDTH / 2 + 5, 2);
            }
        } else {
            // An empty lower border draws nothing and keeps the current foreground, unlike the
            // upper-border branch.
            if (gf.getField(x, y).getDownLine() == 0) {
                line = false;
                cross = false;
            } else if (gf.getField(x, y).getDownLine() == 1) {
                // Add a line
                setForeground(gf.getField(x, y).getDownColor());
                line = true;
                cross = false;
                if (x == 0) {
                    drawThickLine(graphics, inset + HEIGTH / 2, WIDTH - inset);
                } else if (x == x_size - 1) {
                    drawThickLine(graphics, inset, WIDTH - inset - HEIGTH / 2);
                } else {
                    drawThickLine(graphics, inset, WIDTH - inset);
                }

            } else {
                // Add a cross
                setForeground(gf.getField(x, y).getDownColor());
                line = false;
                cross = true;
                graphics.drawLine(WIDTH / 2 - 5, 2, WIDTH / 2 + 5, 7);
                graphics.drawLine(WIDTH / 2 - 5, 7, WIDTH / 2 + 5, 2);
            }
        }

        // Dots at the ends of the element
        int pos = (HEIGTH - DOTSIZE) / 2;
        if (x == 0) {
            graphics.fillRect(pos, pos, DOTSIZE, DOTSIZE);
            graphics.fillRect(WIDTH - DOTSIZE / 2, pos, DOTSIZE / 2, DOTSIZE);
        } else if (x == x_size - 1) {
            graphics.fillRect(0, pos, DOTSIZE / 2, DOTSIZE);
            graphics.fillRect(WIDTH - DOTSIZE - pos, pos, DOTSIZE, DOTSIZE);
        } else {
            graphics.fillRect(0, pos, DOTSIZE / 2, DOTSIZE);
            graphics.fillRect(WIDTH - DOTSIZE / 2, pos, DOTSIZE / 2, DOTSIZE);
        }

    }

    /**
     * When the OS name does not contain mac and the mouse reports other than one button, the left
     * button toggles between line and empty and the right button between cross and empty, so a
     * left click on a cross makes a line; other buttons change nothing. Otherwise each click steps
     * through a cycle. Every change first stores a Step with the side and the old value, which is
     * what Game.getStep later hands back for undo.
     */
    public void mouseClicked(final MouseEvent e) {

        if (System.getProperty("os.name").toLowerCase().indexOf("mac") < 0
                && MouseInfo.getNumberOfButtons() != 1) {
            /**
             * Sets the lines on the border of the line
             */
            if (e.getButton() == MouseEvent.BUTTON1) {
                if (!line) {
                    if (!normal) {
                        // Side 3 is the lower border used by the bottom row and side 1 the upper
                        // border; the Step gets the value read just before it is overwritten.
                        game.addStep(new Step(x, y, 3, gf.getBorder(x, y, 3)));
                        gf.setBorder(x, y, 3, 1);
                        repaint();
                    } else {
                        game.addStep(new Step(x, y, 1, gf.getBorder(x, y, 1)));
                        gf.setBorder(x, y, 1, 1);
                        repaint();
                    }
                    // Flags are set here as well as in paint so a second click before the repaint
                    // already sees the new state.
                    line = true;
                    cross = false;
                } else {
                    if (!normal) {
                        game.addStep(new Step(x, y, 3, gf.getBorder(x, y, 3)));
                        gf.setBorder(x, y, 3, 0);
                        repaint();
                    } else {
                        game.addStep(new Step(x, y, 1, gf.getBorder(x, y, 1)));
                        gf.setBorder(x, y, 1, 0);
                        repaint();
                    }
                    line = false;
                    cross = false;
                }
            }

            /**
             * Sets the crosses on the border of the line
             */
            if (e.getButton() == MouseEvent.BUTTON3) {
                if (!cross) {
                    if (!normal) {
                        game.addStep(new Step(x, y, 3, gf.getBorder(x, y, 3)));
                        gf.setBorder(x, y, 3, -1);

                        repaint();
                    } else {
                        game.addStep(new Step(x, y, 1, gf.getBorder(x, y, 1)));
                        gf.setBorder(x, y, 1, -1);
                        repaint();
                    }
                    line = false;
                    cross = true;
                } else {
                    if (!normal) {
                        game.addStep(new Step(x, y, 3, gf.getBorder(x, y, 3)));
                        gf.setBorder(x, y, 3, 0);
                        repaint();
                    } else {
                        game.addStep(new Step(x, y, 1, gf.getBorder(x, y, 1)));
                        gf.setBorder(x, y, 1, 0);
                        repaint();
                    }
                    line = false;
                    cross = false;
                }
            }
        } else {
            // One-button cycle: empty becomes line, cross becomes empty, line becomes cross.
            if (!line) {
                if (!cross) {
                    if (!normal) {
                        game.addStep(new Step(x, y, 3, gf.getBorder(x, y, 3)));
                        gf.setBorder(x, y, 3, 1);
                        repaint();
                    } else {
                        game.addStep(new Step(x, y, 1, gf.getBorder(x, y, 1)));
                        gf.setBorder(x, y, 1, 1);
                        repaint();
                    }
                    line = true;
                    cross = false;
                } else {
                    if (!normal) {
                        game.addStep(new Step(x, y, 3, gf.getBorder(x, y, 3)));
                        gf.setBorder(x, y, 3, 0);
                        repaint();
                    } else {
                        game.addStep(new Step(x, y, 1, gf.getBorder(x, y, 1)));
                        gf.setBorder(x, y, 1, 0);
                        repaint();
                    }
                    line = false;
                    cross = false;
                }
            } else {
                if (!normal) {
                    game.addStep(new Step(x, y, 3, gf.getBorder(x, y, 3)));
                    gf.setBorder(x, y, 3, -1);
                    repaint();
                } else {
                    game.addStep(new Step(x, y, 1, gf.getBorder(x, y, 1)));
                    gf.setBorder(x, y, 1, -1);
                    repaint();
                }
                line = false;
                cross = true;
            }
        }
    }

    /**
     * Required by MouseListener; only clicks change the border.
     */
    public void mouseEntered(final MouseEvent e) {
    }

    public void mouseExited(final MouseEvent e) {
    }

    public void mousePressed(final MouseEvent e) {
    }

    public void mouseReleased(final MouseEvent e) {
    }
}
