package gui.gamefield;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import gamefield.Gamefield;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class VertikalElementTest {

    @Test
    void crossOnTheRightEdgeIsPaintedAsTwoShortStrokes() {
        Gamefield gf = new Gamefield(3, 3);
        gf.setBorder(2, 0, 2, -1);
        // x == x_size is the element on the right border of the last column.
        VertikalElement ve = new VertikalElement(gf, 3, 0, 3, new Game(), 10, 30);
        ve.setSize(10, 30);
        BufferedImage img = new BufferedImage(10, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setBackground(Color.WHITE);
        ve.paint(g);
        int white = Color.WHITE.getRGB();
        // A line would fill the middle columns from top to bottom.
        assertEquals(white, img.getRGB(5, 0));
        assertEquals(white, img.getRGB(5, 29));
        assertNotEquals(white, img.getRGB(2, 10));
        assertNotEquals(white, img.getRGB(7, 10));
    }
}
