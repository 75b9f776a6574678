/*
 * Checks that NumberDocument accepts only a single digit from 0 to 3.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.text.BadLocationException;

import org.junit.jupiter.api.Test;

class NumberDocumentTest {

    @Test
    void takesOneDigitFromZeroToThree() throws BadLocationException {
        NumberDocument doc = new NumberDocument();
        for (String refused : new String[] {"4", "a", "-1", "12"})
            doc.insertString(0, refused, null);
        assertEquals(0, doc.getLength());
        doc.insertString(0, "3", null);
        // This "2" is refused because the field already holds a digit, so the text stays "3".
        doc.insertString(1, "2", null);
        assertEquals("3", doc.getText(0, doc.getLength()));
    }
}
