import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The program's start: shows the canvas, loads music, images and the saved
 * game on the loop's thread, then runs the loop.
 */
public final class GameMIDlet extends MIDlet implements Runnable {

	public GameCanvas canvas;

	public static boolean running;

	protected void startApp() {
		// startApp is called again after pauseApp. Only the first call makes the canvas and the
		// thread.
		if (canvas != null) return;
		canvas = new GameCanvas();
		canvas.setFullScreenMode(true);
		Display.getDisplay(this).setCurrent(canvas);
		running = true;
		new Thread(this).start();
	}

	protected void pauseApp() {
		// Takes the canvas lock because the loop thread ticks under the same lock.
		synchronized (canvas) {
			if (GameCanvas.screen == GameCanvas.PLAY) GameCanvas.openPause();
		}
		/* while loading, the save is not read yet: writing would lose it */
		if (GameCanvas.screen != GameCanvas.LOADING) GameUi.saveSettings();
		GameUi.stopMusic();
	}

	protected void destroyApp(boolean unconditional) {
		synchronized (canvas) {
			// Set under the lock, so the loop sees it before its next tick and returns.
			running = false;
		}
		if (GameCanvas.screen != GameCanvas.LOADING) GameUi.saveSettings();
		GameUi.stopMusic();
	}

	/* Loads one image pack into an array of n */
	private Image[] load(String name, int n) {
		Image[] out = new Image[n];
		GameWorld.loadedCount = 0;
		GameUi.loadImages(this, name, out);
		return out;
	}

	public void run() {
		GameUi.letterSet = "abcdef";
		GameUi.keyCodes = new int[] { GameCanvas.KEY_NUM2, GameCanvas.KEY_NUM3,
				GameCanvas.KEY_NUM4, GameCanvas.KEY_NUM5, GameCanvas.KEY_NUM6,
				GameCanvas.KEY_NUM7, GameCanvas.KEY_NUM8, GameCanvas.KEY_NUM9,
				GameCanvas.KEY_NUM0 };
		GameUi.keyLetters = new String[] { "ABC", "DEF", "GHI", "JKL", "MNO",
				"PQRS", "TUV", "WXYZ", " " };
		GameUi.initMusic(this);
		GameUi.borderImages = load("/b", 10);
		GameUi.letterImages = load("/a", 6);
		/* the player's two images first, the HUD and effects from 40 on */
		GameWorld.hudImages = GameWorld.effectImages = load("/i", 61);
		GameWorld.tiles = new Image[5][][];
		for (int k = 0; k < 5; k++)
			GameWorld.tiles[k] = new Image[][] { load("/t" + k, 8) };
		GameWorld.tileSprites = new Image[3][];
		for (int k = 0; k < 3; k++)
			GameWorld.tileSprites[k] = load("/p" + k, 16);
		/* each pack holds a left-facing sheet; its mirrored copies face right */
		GameWorld.spriteSheets = new Image[78][];
		// 39 packs, /e0 to /e38, of 32 images each. Even images go to sheet s and odd images to
		// sheet s+1.
		for (int s = 0; s < 78; s += 2) {
			Image[] a = load("/e" + s / 2, 32);
			GameWorld.spriteSheets[s] = new Image[16];
			GameWorld.spriteSheets[s + 1] = new Image[16];
			for (int k = 0; k < 16; k++) {
				GameWorld.spriteSheets[s][k] = a[2 * k];
				GameWorld.spriteSheets[s + 1][k] = a[2 * k + 1];
			}
		}
		// The save is read after all images and before the menu, because openMenu checks the
		// restored playerX.
		GameUi.loadSettings();
		synchronized (canvas) {
			GameCanvas.openMenu();
		}
		while (true) {
			synchronized (canvas) {
				if (!running) return;
				GameCanvas.tick();
			}
			// Repaint runs outside the lock. serviceRepaints waits for paint, and paint needs that
			// lock, so holding it here would deadlock.
			canvas.repaint();
			canvas.serviceRepaints();
			try {
				// About 20 frames a second, plus the time the work takes.
				Thread.sleep(50);
			} catch (InterruptedException ex) {
			}
		}
	}
}
