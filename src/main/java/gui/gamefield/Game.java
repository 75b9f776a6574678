/*
 * Builds and holds the board panel for a gamefield. draw discards the previous children, sizes
 * every piece from the panel's current size, then lays out rows of HorizontalElement strips
 * alternating with rows of VertikalElement strips and read-only number fields, all inside a scroll
 * pane. The elements read the dot size from this panel and push a Step here before each border
 * change; getStep hands those steps back newest first. A solution list is kept alongside and
 * dropped whenever a gamefield not equal to the current one is drawn.
 */
package gui.gamefield;

import gamefield.Gamefield;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import undo.Step;

/**
 * The Game contains all the icons, sizes, positions and pictures for the gamefield.
 */
public class Game extends JPanel {

    private static final long serialVersionUID = 242446397740476223L;
    /**
     * Gamefield last passed to draw; the next draw compares against it with equals to decide
     * whether the stored solutions still apply.
     */
    private Gamefield gf;

    /**
     * Cell counts of the current gamefield, copied in draw before computeDimensions divides by
     * them, so a gamefield with zero columns or rows fails there.
     */
    private int x_size;
    private int y_size;

    /**
     * Size of an horizontal element
     */
    private int height_he = 10;

    private int width_he = 40;

    /**
     * Size of a vertical element
     */
    private int height_ve = width_he - height_he;

    /**
     * Vertical strips are as wide as horizontal strips are high, and height_ve = width_he -
     * height_he, so one number field plus one vertical strip spans exactly width_he; the start
     * values give 30 and 10 until computeDimensions replaces them.
     */
    private int width_ve = height_he;

    /**
     * Font size of the numbers in the fields
     */
    private int font_size;

    /**
     * Side of a corner dot, later set to height_he minus OFFSET on each side; HorizontalElement
     * reads it through getDotSize when it is built.
     */
    private int dot_size = 10;

    private final int OFFSET = 2;

    /**
     * Margin in pixels left on each side of the panel before the cell size is computed.
     */
    private final int BORDER = 20;

    private Cursor cursor;

    /**
     * Set from outside through setSolutions; draw clears it when a different gamefield is drawn.
     */
    private LinkedList<Gamefield> solutions;

    /**
     * Undo history used as a stack: addStep appends, getStep removes from the end.
     */
    private LinkedList<Step> undo;

    public Game() {
        super();
        setLayout(new BorderLayout());
        setBackground(Color.WHITE);
        setVisible(true);
        undo = new LinkedList<Step>();
    }

    /**
     * Derives every size from one cell size, the smaller of the per-cell width and height after
     * the borders. Example: a 600x500 panel and a 5x5 field give min(560/5, 460/5) = 92, width_he
     * = 80, tmp = 10 (rounded up to even, then clamped to 10..50), so strips are 10 thick,
     * height_ve = 70, dot_size = 6 and font_size = 23. The even thickness keeps height_he / 2
     * exact for the wider end strips in draw.
     */
    private void computeDimensions(final int width, final int height) {
        int minSize = Math.min((width - 2 * BORDER) / x_size,
                (height - 2 * BORDER) / y_size);

        width_he = minSize * 7 / 8;

        int tmp = width_he / 8;
        tmp = tmp + tmp % 2;

        tmp = Math.min(Math.max(tmp, 10), 50);

        width_ve = tmp;

        height_he = tmp;
        height_ve = width_he - height_he;

        dot_size = height_he - 2 * OFFSET;

        font_size = Math.max(minSize / 4, 10);
    }

    public int getDotSize() {
        return dot_size;
    }

    /**
     * Every size and the centring come from getSize, so this must run after the panel has been
     * laid out; an unsized panel gives a negative cell size.
     */
    public void draw(final Gamefield gf) {
        removeAll();
        // equals is called on the new gamefield, so a null argument fails here; the solutions
        // survive only when an equal gamefield is redrawn.
        if (!gf.equals(this.gf)) {
            solutions = null;
        }
        this.gf = gf;
        x_size = gf.getXsize();
        y_size = gf.getYsize();
        JPanel pan = new JPanel(new BorderLayout());
        JPanel panel = new JPanel(null);

        this.computeDimensions(this.getSize().width, this.getSize().height);

        cursor = getToolkit().createCustomCursor(
                new ImageIcon(ClassLoader.getSystemResource("cursor2.png")).getImage(),
                new Point(16, 16), "Cursor");

        // Set cursor for the board
        panel.setCursor(cursor);
        int x = 0;
        int y = 0;
        int posX;
        // Each row spans x_size * width_he + width_ve, and the board height is y_size + 1
        // horizontal strips plus y_size cell rows; half of the leftover space centres the board.
        int tmpX = width_he * x_size + width_ve;
        int tmpY = (height_ve + height_he) * y_size + height_he;
        posX = (this.getSize().width - tmpX) / 2;
        int normX = posX;
        int normY = (this.getSize().height - tmpY) / 2;

        JTextField text;
        VertikalElement ve;
        HorizontalElement he;

        // Even z are the y_size + 1 horizontal border rows, odd z the y_size cell rows; each row
        // restarts at the left edge.
        for (int z = 0; z < y_size * 2 + 1; z++) {
            if (z % 2 == 0) {
                // The first and last strips are wider by half a strip thickness so the row matches
                // the cell rows: with width_he 80 and height_he 10 they are 85 each, and 2 * 85 +
                // 3 * 80 = 5 * 80 + 10. The final row gets y == y_size, which HorizontalElement
                // treats as the lower border of the row above.
                he = new HorizontalElement(gf, 0, y, x_size, y_size, this, width_he + height_he / 2, height_he);
                he.setBounds(normX, normY, width_he + height_he / 2, height_he);
                normX += width_he + height_he / 2;
                panel.add(he);

                for (int i = 1; i < x_size - 1; i++) {
                    he = new HorizontalElement(gf, i, y, x_size, y_size, this, width_he, height_he);
                    he.setBounds(normX, normY, width_he, height_he);
                    normX += width_he;
                    panel.add(he);
                }

                he = new HorizontalElement(gf, x_size - 1, y, x_size, y_size, this, width_he + height_he / 2, height_he);
                he.setBounds(normX, normY, width_he + height_he / 2, height_he);
                normX += width_he + height_he / 2;
                panel.add(he);
                normY += height_he;
            } else {
                // There are 2 * x_size + 1 slots: even ones are vertical strips, odd ones number
                // fields. x only advances after a field, so the final strip gets x == x_size,
                // which VertikalElement treats as the right border of the last column.
                for (int i = 0; i < x_size * 2 + 1; i++) {
                    if (i % 2 == 0) {
                        ve = new VertikalElement(gf, x, y, x_size, this, width_ve, height_ve);
                        ve.setBounds(normX, normY, width_ve, height_ve);
                        normX += width_ve;
                        panel.add(ve);
                    } else {
                        text = new JTextField();
                        if (x == 0 || x == x_size - 1) {
                            text.setPreferredSize(new Dimension(height_ve, height_ve));
                            text.setBounds(normX, normY, height_ve, height_ve);
                            normX += height_ve;
                        } else {
                            text.setPreferredSize(new Dimension(height_ve, height_ve));
                            text.setBounds(normX, normY, height_ve, height_ve);
                            normX += height_ve;
                        }
                        text.setHorizontalAlignment(JTextField.CENTER);
                        text.setFont(new Font("MS Sans Serif", Font.PLAIN, font_size));
                        text.setBorder(null);
                        text.setBackground(null);
                        text.setEditable(false);
                        text.setFocusable(false);
                        text.setCursor(cursor);

                        // Only non-negative values are written, leaving other cells blank.
                        if (x != x_size && y != y_size && gf.getValue(x, y) >= 0) {
                            text.setText((Integer.toString(gf.getValue(x, y))));
                        }

                        panel.add(text);
                        x++;
                    }
                }
                normY += height_ve;
                y++;
            }
            normX = posX;
            x = 0;
        }
        // The board panel has no layout manager, so the bounds set above are its only positioning.
        pan.add(new JScrollPane(panel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED));
        this.add(pan, BorderLayout.CENTER);
        setVisible(true);
        updateUI();
    }

    public Gamefield getGamefield() {
        return gf;
    }

    public void setSolutions(final LinkedList<Gamefield> sol) {
        solutions = sol;
    }

    public LinkedList<Gamefield> getSolutions() {
        return solutions;
    }

    /**
     * Replaces the history with an empty one.
     */
    public void resetSteps() {
        undo = new LinkedList<>();
    }

    public void addStep(final Step step) {
        undo.add(step);
    }

    /**
     * Returns and removes the newest step, or null when the history is empty.
     */
    public Step getStep() {
        if (undo.size() == 0) return null;
        return undo.removeLast();
    }
}
