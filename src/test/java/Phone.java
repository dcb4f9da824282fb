import org.microemu.app.Headless;

/**
 * Starts GameMIDlet once, headless in this JVM, waits for its main menu and
 * then stops its loop: the tests tick the game themselves.
 */
final class Phone {

	static GameCanvas canvas;

	/* the menu shown when loading had finished */
	static String[] firstMenu;

	static synchronized GameCanvas start() throws Exception {
		if (canvas == null) {
			Headless.main(new String[] { "--usesystemclassloader", "GameMIDlet" });
			// Polls every 50 ms and gives up after 2400 polls, about two minutes.
			for (int t = 0; GameCanvas.screen != GameCanvas.MENU; t++) {
				if (t > 2400) throw new IllegalStateException("no main menu");
				Thread.sleep(50);
			}
			canvas = GameUi.midlet.canvas;
			// Stops the MIDlet's own loop, so only the tests tick the game from here on.
			GameUi.midlet.destroyApp(true);
			firstMenu = GameUi.menuItems;
		}
		return canvas;
	}

	/* Presses and releases a key as the phone does */
	static void press(int key) {
		canvas.keyPressed(key);
		canvas.keyReleased(key);
	}

	/* The key that picks the given menu row */
	static int keyOf(String item) {
		// Row 0 is skipped, and row i answers to KEY_NUM0 + i.
		for (int i = 1; i < GameUi.menuItems.length; i++)
			if (GameUi.menuItems[i].equals(item)) return GameCanvas.KEY_NUM0 + i;
		throw new IllegalArgumentException(item);
	}
}
