import gui.Gui_main;

/**
 * The Class SlitherLink contains the main method.
 */
public class SlitherLink {

	/**
	 * Only builds the GUI object; command-line arguments are ignored.
	 */
	public static void main(String[] args) {
		// Starts the GUI:
		new Gui_main();
	}
}
