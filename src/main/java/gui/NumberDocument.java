/*
 * Limits a text field to at most one character, which must be a digit from 0 to 3; any other input
 * beeps and is dropped.
 */
package gui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NumberDocument extends PlainDocument {

	private static final long serialVersionUID = -894253555334212046L;
	private int maxLength_ = 2;
	
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null)
			return;
		else if (this.getLength() + str.length() < maxLength_) {
			if(str.matches("[0-3]"))
				super.insertString(offs, str, a);
			else
				Toolkit.getDefaultToolkit().beep();
		}else
			Toolkit.getDefaultToolkit().beep();
	}
}
