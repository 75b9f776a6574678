/*
 * Checks that About opens its window and that the manual file exists on disk as a PDF.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class HelpTest {

    @Test
    void aboutOpensItsWindow() {
        Frame frame = Ui.start();
        Ui.menu(frame, "About");
        assertTrue(Ui.window("About SlitherLink").isShowing());
    }

    @Test
    void manualIsThePdfThatOpenPdfLooksFor() throws IOException {
        // openPdf("doc/doc.pdf") prefixes the working directory, the repository root.
        Path manual = Path.of(System.getProperty("user.dir"), "doc/doc.pdf");
        byte[] head = new byte[5];
        // Only the first five bytes are compared, against the signature every PDF file starts
        // with.
        System.arraycopy(Files.readAllBytes(manual), 0, head, 0, 5);
        assertEquals("%PDF-", new String(head));
    }
}
