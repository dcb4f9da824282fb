/*
 * Checks headless start-up: the main menu opens with no null in any loaded image array, and
 * pausing or exiting on the loading screen leaves the stored score table alone. Both tests share
 * the one game Phone.start runs.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {

	@Test
	public void loadsEveryImageArrayAndOpensTheMainMenu() throws Exception {
		Phone.start();
		assertEquals("the main menu", "New game", Phone.firstMenu[1]);
		assertFilled(GameUi.borderImages);
		assertFilled(GameUi.letterImages);
		assertFilled(GameWorld.hudImages);
		assertFilled(GameWorld.effectImages);
		assertEquals(78, GameWorld.spriteSheets.length);
		for (int s = 0; s < 78; s++)
			assertFilled(GameWorld.spriteSheets[s]);
		for (int t = 0; t < 5; t++)
			assertFilled(GameWorld.tiles[t][0]);
		for (int p = 0; p < 3; p++)
			assertFilled(GameWorld.tileSprites[p]);
	}

	@Test
	public void aPauseOrExitWhileLoadingLeavesTheSaveAlone() throws Exception {
		Phone.start();
		// Stores 900, so a write of the in-memory 600 during the pause or exit would show up after
		// reloading.
		GameWorld.scores[0] = 900;
		GameUi.saveSettings();
		// as before loading has read the save: the table's first values
		GameWorld.scores[0] = 600;
		int screen = GameCanvas.screen;
		GameCanvas.screen = GameCanvas.LOADING;
		GameUi.midlet.pauseApp();
		GameUi.midlet.destroyApp(true);
		GameCanvas.screen = screen;
		GameUi.loadSettings();
		assertEquals(900, GameWorld.scores[0]);
		// Puts the first value back in memory and in the store for the tests that follow.
		GameWorld.scores[0] = 600;
		GameUi.saveSettings();
	}

	private static void assertFilled(Image[] images) {
		for (int i = 0; i < images.length; i++)
			assertNotNull("image " + i, images[i]);
	}
}
