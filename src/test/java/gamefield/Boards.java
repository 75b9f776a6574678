package gamefield;

/**
 * Small boards for the tests.
 */
public final class Boards {

    private Boards() {
    }

    /** A field from rows of digits, '.' for a cell without a number. */
    public static Gamefield of(String... rows) {
        Gamefield gf = new Gamefield(rows[0].length(), rows.length);
        for (int y = 0; y < rows.length; y++)
            for (int x = 0; x < rows[y].length(); x++)
                if (rows[y].charAt(x) != '.')
                    gf.setValue(x, y, rows[y].charAt(x) - '0');
        return gf;
    }

    /** A 3 by 3 puzzle whose one solution is the loop round the whole board. */
    public static Gamefield ring() {
        return of("212", "101", "212");
    }

    /** Draws the loop round the whole board. */
    public static Gamefield withRing(Gamefield gf) {
        for (int x = 0; x < gf.getXsize(); x++) {
            gf.setBorder(x, 0, 1, 1);
            gf.setBorder(x, gf.getYsize() - 1, 3, 1);
        }
        for (int y = 0; y < gf.getYsize(); y++) {
            gf.setBorder(0, y, 4, 1);
            gf.setBorder(gf.getXsize() - 1, y, 2, 1);
        }
        return gf;
    }
}
