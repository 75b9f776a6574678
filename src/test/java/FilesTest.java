/*
 * Round-trips games through the Save Game and Open Game menu items, using a temporary directory as
 * the target of the file chooser. A played board is saved and its file checked byte for byte. That
 * file is then opened over a blank board and compared field by field. The tests also check the
 * error dialogs for saving with no game and for opening a file that is not a game.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Frame;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import gamefield.Boards;
import gamefield.Gamefield;
import gui.gamefield.Game;

class FilesTest {

    @TempDir
    Path dir;

    /** The ring puzzle with the centre number taken away, its loop drawn and two crosses. */
    private static Gamefield played() {
        Gamefield gf = Boards.withRing(Boards.of("212", "1.1", "212"));
        // Sides 1 and 4 are the top and left of the centre field, so these two crosses touch no
        // ring line.
        gf.setBorder(1, 1, 1, -1);
        gf.setBorder(1, 1, 4, -1);
        return gf;
    }

    /** Saves under this name; Save adds the extension where it is missing. */
    private Path save(Frame frame, String name) {
        // "game.sl" keeps its name, while "round" is expected to appear as "round.sl".
        Path saved = dir.resolve(name.endsWith(".sl") ? name : name + ".sl");
        Ui.menu(frame, "Save Game");
        Ui.choose(dir.resolve(name).toFile());
        // Checked on the event thread, which writes the whole file in one go.
        Ui.until("saved", () -> Files.exists(saved));
        return saved;
    }

    @Test
    void saveWritesTheSlFile() throws IOException {
        Frame frame = Ui.start();
        Ui.draw(frame, played());
        Path saved = save(frame, "game.sl");
        // The expected text fixes the format: a header line, the width and height, three rows of
        // numbers, then seven rows alternating between three and four border digits.
        assertEquals("*-sl#-#sl-*\n3\n3\n212\n141\n212\n111\n1001\n020\n1201\n000\n1001\n111\n",
                Files.readString(saved));
    }

    @Test
    void saveWithoutAGameSaysNoGameStarted() {
        Frame frame = Ui.start();
        Ui.menu(frame, "Save Game");
        assertEquals("No game started", Ui.answer("Error Message"));
    }

    @Test
    void openDrawsTheSavedGameWithItsLinesAndCrosses() {
        Frame frame = Ui.start();
        Gamefield played = played();
        Ui.draw(frame, played);
        Path saved = save(frame, "round");
        // A blank board replaces the played one, so only reading the file can bring the numbers
        // back. The wait on field (0, 0) holding 2 tells when the open has finished.
        Game game = Ui.draw(frame, Boards.of("...", "...", "..."));
        Ui.menu(frame, "Open Game");
        Ui.choose(saved.toFile());
        Ui.until("opened", () -> game.getGamefield().getValue(0, 0) == 2);
        Gamefield gf = game.getGamefield();
        for (int y = 0; y < 3; y++)
            for (int x = 0; x < 3; x++) {
                assertEquals(played.getValue(x, y), gf.getValue(x, y));
                for (int side = 1; side <= 4; side++)
                    assertEquals(played.getBorder(x, y, side), gf.getBorder(x, y, side), x + "," + y + "," + side);
            }
    }

    @Test
    void openOfAnotherFileSaysWrongFile() throws IOException {
        Frame frame = Ui.start();
        Path other = Files.writeString(dir.resolve("other.sl"), "not a game\n");
        Ui.menu(frame, "Open Game");
        Ui.choose(other.toFile());
        assertEquals("Wrong File", Ui.answer("Error Message"));
        // Ui.start begins with no game, and a rejected file must not create one.
        assertNull(Ui.game(frame).getGamefield());
    }
}
