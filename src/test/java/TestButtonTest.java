/*
 * Checks the Test action on the solved ring. The output field shows a green OK, and after one line
 * is removed it shows a red count of errors.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import gamefield.Boards;
import gamefield.Gamefield;
import gui.Menu;

class TestButtonTest {

    @Test
    void testShowsOkForTheLoopAndErrorsOtherwise() {
        Frame frame = Ui.start();
        JTextField output = Ui.all(Ui.all(frame, Menu.class).get(0), JTextField.class).get(0);
        Gamefield gf = Ui.draw(frame, Boards.withRing(Boards.ring())).getGamefield();
        Ui.click(frame, "Test");
        Ui.until("OK", () -> "OK".equals(output.getText()));
        assertEquals(Color.GREEN, output.getForeground());
        // Removing the top line of field (1, 0) opens the loop. The regex then requires a count of
        // at least 1 with no leading zero.
        gf.setBorder(1, 0, 1, 0);
        Ui.menu(frame, "Test");
        Ui.until("errors", () -> output.getText().endsWith(" errors"));
        assertTrue(output.getText().matches("[1-9][0-9]* errors"));
        assertEquals(Color.RED, output.getForeground());
    }
}
