/*
 * Paints one vertical border strip between two number fields and lets the player change it, like
 * the horizontal strips but without corner dots. paintComponent reads the left border of cell (x,
 * y), or the right border of the last column when built with x == x_size, draws a line or cross
 * and caches the state in line and cross. mouseClicked picks the next value from those flags,
 * records the old value as a Step in Game, writes the new one with gf.setBorder and repaints.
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
 * Description of the class:
 * The class extends the JPanel for the painting of the vertical buttons
 * and the vertical parts.
 */

public class VertikalElement extends JPanel implements MouseListener {

    private static final long serialVersionUID = 1198735279937499737L;

    private Gamefield gf;

    /**
     * Cell column and row, and the drawing size given by Game; y needs no adjustment because
     * vertical strips only occur in the y_size cell rows.
     */
    private int x, y, HEIGTH, WIDTH;

    /**
     * Column count of the board; the strip built with x equal to it is the rightmost one.
     */
    private final int x_size;

    /**
     * normal selects the left side of cell x (border side 4), and false the right side (side 2);
     * line and cross mirror the last painted or clicked state.
     */
    private boolean normal = true, line = false, cross = false;

    private Game game;

    /**
     * @param x_size <code>int</code>, the size of the x-axis of the field
     */

    public VertikalElement(final Gamefield gf, final int x, final int y,
                           final int x_size, final Game game, final int width, final int height) {

        // Loading custom cursor and over every button the cursor is
        // changing to the custom cursor

        Cursor cur = getToolkit().createCustomCursor(
                new ImageIcon(ClassLoader.getSystemResource("cursor.png")).getImage(),
                new Point(16, 16), "Cursor");
        WIDTH = width;
        HEIGTH = height;
        setCursor(cur);
        this.game = game;
        this.gf = gf;
        this.x = x;
        this.y = y;
        setBorder(null);
        this.x_size = x_size;
        setPreferredSize(new Dimension(WIDTH, HEIGTH));
        addMouseListener(this);
    }

    /**
     * Two pixel columns at the horizontal centre; with WIDTH 10 they are columns 4 and 5.
     */
    private void drawThickLine(final Graphics lines, final int beginY,
                               final int endY) {
        lines.drawLine(WIDTH / 2 - 1, beginY, WIDTH / 2 - 1, endY);
        lines.drawLine(WIDTH / 2, beginY, WIDTH / 2, endY);
    }

    @Override
    public void paintComponent(final Graphics graphics) {

        // Paints the border state of the element
        graphics.clearRect(0, 0, WIDTH, HEIGTH);
        // An inset of 0 runs the line over the full strip height, so it reaches the horizontal
        // strips above and below.
        int inset = 0;

        // The last column shows the right border of the column before
        if (x == x_size) {
            // The change stays in the fields, so only the first paint makes it; afterwards x is
            // the last real column and normal stays false. Clicks use x and normal as set here.
            x--;
            normal = false;
        }

        // Depending on the Mouse click the vertical buttons set cross, line or
        // no line

        if (!normal) {
            // Unlike the left-border branch, an empty right border still takes its colour as
            // foreground.
            if (gf.getField(x, y).getRightLine() == 0) {
                setForeground(gf.getField(x, y).getRightColor());
                line = false;
                cross = false;
            } else if (gf.getField(x, y).getRightLine() == 1) {
                // Color is set and a line is put
                setForeground(gf.getField(x, y).getRightColor());
                line = true;
                cross = false;
                drawThickLine(graphics, inset, HEIGTH - inset);
            } else {
                // A cross is put
                setForeground(gf.getField(x, y).getRightColor());
                line = false;
                cross = true;
                // The cross spans pixel columns 2 to 7 and 10 pixels around the vertical centre.
                graphics.drawLine(2, HEIGTH / 2 - 5, 7, HEIGTH / 2 + 5);
                graphics.drawLine(7, HEIGTH / 2 - 5, 2, HEIGTH / 2 + 5);
            }
        } else {
            // An empty left border draws nothing and keeps the current foreground.
            if (gf.getField(x, y).getLeftLine() == 0) {
                line = false;
                cross = false;
            } else if (gf.getField(x, y).getLeftLine() == 1) {
                // Set color and put a line
                setForeground(gf.getField(x, y).getLeftColor());
                line = true;
                cross = false;
                if (x == 0) {
                    drawThickLine(graphics, inset, HEIGTH - inset);
                } else {
                    drawThickLine(graphics, inset, HEIGTH - inset);
                }
            } else {
                // Set color and put a cross
                setForeground(gf.getField(x, y).getLeftColor());
                line = false;
                cross = true;
                // In column 0 the cross is drawn 2 pixels further left, starting at the strip's
                // edge.
                if (x == 0) {
                    graphics.drawLine(0, HEIGTH / 2 - 5, 5, HEIGTH / 2 + 5);
                    graphics.drawLine(5, HEIGTH / 2 - 5, 0, HEIGTH / 2 + 5);
                } else {
                    graphics.drawLine(2, HEIGTH / 2 - 5, 7, HEIGTH / 2 + 5);
                    graphics.drawLine(7, HEIGTH / 2 - 5, 2, HEIGTH / 2 + 5);
                }
            }
        }
    }

    /**
     * When the OS name does not contain mac and the mouse reports other than one button, the left
     * button toggles between line and empty and the right button between cross and empty, so a
     * left click on a cross makes a line; other buttons change nothing. Otherwise each click steps
     * through a cycle. Every change records its old value first so Game can undo it.
     */
    public void mouseClicked(final MouseEvent e) {
        if (System.getProperty("os.name").toLowerCase().indexOf("mac") < 0
                && MouseInfo.getNumberOfButtons() != 1) {

            // Checking the Mouseclick left or right
            if (e.getButton() == MouseEvent.BUTTON1) {
                if (!line) {
                    if (!normal) {
                        // Side 2 is the right border of the last column and side 4 the left border
                        // of cell x; the old value goes into the Step before it is overwritten.
                        game.addStep(new Step(x, y, 2, gf.getBorder(x, y, 2)));
                        gf.setBorder(x, y, 2, 1);
                        repaint();

                    } else {
                        game.addStep(new Step(x, y, 4, gf.getBorder(x, y, 4)));
                        gf.setBorder(x, y, 4, 1);
                        repaint();
                    }
                    // Flags are set here as well as in paint so a second click before the repaint
                    // already sees the new state.
                    line = true;
                    cross = false;
                } else {
                    if (!normal) {
                        game.addStep(new Step(x, y, 2, gf.getBorder(x, y, 2)));
                        gf.setBorder(x, y, 2, 0);
                        repaint();

                    } else {
                        game.addStep(new Step(x, y, 4, gf.getBorder(x, y, 4)));
                        gf.setBorder(x, y, 4, 0);
                        repaint();
                    }
                    line = false;
                    cross = false;
                }
            }

            // Checking the Mouseclick left or right
            if (e.getButton() == MouseEvent.BUTTON3) {
                if (!cross) {
                    if (!normal) {
                        game.addStep(new Step(x, y, 2, gf.getBorder(x, y, 2)));
                        gf.setBorder(x, y, 2, -1);
                        repaint();
                    } else {
                        game.addStep(new Step(x, y, 4, gf.getBorder(x, y, 4)));
                        gf.setBorder(x, y, 4, -1);
                        repaint();
                    }
                    line = false;
                    cross = true;
                } else {
                    if (!normal) {
                        game.addStep(new Step(x, y, 2, gf.getBorder(x, y, 2)));
                        gf.setBorder(x, y, 2, 0);
                        repaint();
                    } else {
                        game.addStep(new Step(x, y, 4, gf.getBorder(x, y, 4)));
                        gf.setBorder(x, y, 4, 0);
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
                        game.addStep(new Step(x, y, 2, gf.getBorder(x, y, 2)));
                        gf.setBorder(x, y, 2, 1);
                        repaint();
                    } else {
                        game.addStep(new Step(x, y, 4, gf.getBorder(x, y, 4)));
                        gf.setBorder(x, y, 4, 1);
                        repaint();
                    }
                    line = true;
                    cross = false;
                } else {
                    if (!normal) {
                        game.addStep(new Step(x, y, 2, gf.getBorder(x, y, 2)));
                        gf.setBorder(x, y, 2, 0);
                        repaint();
                    } else {
                        game.addStep(new Step(x, y, 4, gf.getBorder(x, y, 4)));
                        gf.setBorder(x, y, 4, 0);
                        repaint();
                    }
                    line = false;
                    cross = false;
                }
            } else {
                if (!normal) {
                    game.addStep(new Step(x, y, 2, gf.getBorder(x, y, 2)));
                    gf.setBorder(x, y, 2, -1);
                    repaint();
                } else {
                    game.addStep(new Step(x, y, 4, gf.getBorder(x, y, 4)));
                    gf.setBorder(x, y, 4, -1);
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
