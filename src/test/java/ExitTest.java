/*
 * Runs the program in a child JVM and checks that its Exit button ends it. The child's main starts
 * the window, clicks Exit and only calls System.exit(3) if it is still alive 30 seconds later.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ExitTest {

    /** Started in its own process: starts the program and presses Exit. */
    public static void main(String[] args) {
        Frame frame = Ui.start();
        Ui.click(frame, "Exit");
        Ui.pause(30_000);
        System.exit(3);
    }

    @Test
    void exitEndsTheProgram() throws Exception {
        // The child uses the same java binary and class path, and its output is merged. An exit
        // value of 0 means Exit ended the process rather than the fallback.
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "ExitTest").redirectErrorStream(true).start();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
        assertTrue(new String(p.getInputStream().readAllBytes()).contains("loaded"));
    }
}
