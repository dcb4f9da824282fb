/*
 * Plays story levels 51 to 57 on the shared headless canvas, ticking each frame and painting it
 * offscreen; playScene holds key -4 and presses -5 whenever phase is 6. Other tests check the
 * others after the dialog, the final name entry and its save, and multi-tap text entry driven
 * directly.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class StoryTest {

	private GameCanvas canvas;

	@Before
	public void setUp() throws Exception {
		canvas = Phone.start();
	}

	/* Plays the story level as a player: walks right, pages the dialog;
	 * each frame is painted by the canvas */
	private int playScene(int level) {
		GameWorld.setLevel(level);
		GameCanvas.screen = GameCanvas.PLAY;
		canvas.keyPressed(-4);
		int pages = 0;
		Graphics g = Image.createImage(176, 220).getGraphics();
		// Stops once the level changes, the screen leaves PLAY, or after 2000 frames, so a stuck
		// scene cannot loop forever.
		for (int f = 0; f < 2000 && GameWorld.level == level
				&& GameCanvas.screen == GameCanvas.PLAY; f++) {
			GameCanvas.tick();
			canvas.paint(g);
			if (GameWorld.phase == 6) {
				// The dialog row is 45 plus the level's offset from 51: level 54 shows row 48.
				assertEquals(SpriteTables.dialogLines[45 + level - 51], GameUi.menuItems);
				Phone.press(-5);
				pages++;
			}
		}
		// Releases the held key so it does not carry into the next scene or test.
		canvas.keyReleased(-4);
		return pages;
	}

	@Test
	public void aSceneRunsThroughItsDialogToTheNextLevel() {
		assertEquals("two pages of two lines", 2, playScene(51));
		assertEquals(52, GameWorld.level);
		assertEquals(GameCanvas.PLAY, GameCanvas.screen);
	}

	@Test
	public void everySceneIsPaintedWithoutAnError() {
		for (int level = 51; level <= 57; level++)
			playScene(level);
	}

	@Test
	public void afterTheDialogTheOthersTurnRightAndKeepTheirKind() {
		GameWorld.setLevel(54);
		// Sets phase 7 directly instead of playing the dialog, then runs 200 frames of step.
		GameWorld.phase = 7;
		for (int f = 0; f < 200; f++)
			GameWorld.step(0);
		assertEquals(31, GameWorld.enemyType[2]);
		assertEquals(143, GameWorld.enemyState[2]);
		assertEquals(145, GameWorld.enemyState[3]);
	}

	@Test
	public void theLastSceneEndsTheGameInTheTable() {
		GameWorld.score = 450;
		int lowest = GameWorld.scores[5];
		playScene(57);
		assertEquals(GameCanvas.NAME, GameCanvas.screen);
		assertEquals(0, GameWorld.playerX);
		// Three presses of 5 cycle to L; pressing 2 commits it and starts A, giving LA.
		Phone.press(GameCanvas.KEY_NUM5);
		Phone.press(GameCanvas.KEY_NUM5);
		Phone.press(GameCanvas.KEY_NUM5);
		Phone.press(GameCanvas.KEY_NUM2);
		assertEquals("LA", GameUi.menuItems[1]);
		Phone.press(-5);
		assertEquals(GameCanvas.SCORES, GameCanvas.screen);
		int p = 0;
		// Finds the row where the name landed; the table is then checked to be sorted from highest
		// down.
		while (!"LA".equals(GameWorld.names[p]))
			p++;
		assertEquals(450, GameWorld.scores[p]);
		assertEquals("57", GameWorld.titles[p]);
		for (int i = 0; i < 5; i++)
			assertTrue(GameWorld.scores[i] >= GameWorld.scores[i + 1]);
		assertTrue(GameWorld.scores[5] >= lowest);
		assertEquals("LA", GameUi.menuItems[p + 1]);
		// saved: read back
		GameWorld.names[p] = "";
		GameUi.loadSettings();
		assertEquals("LA", GameWorld.names[p]);
		GameCanvas.openMenu();
		assertEquals("Options", GameUi.menuItems[2]);
	}

	@Test
	public void aLowScoreGoesStraightToTheTable() {
		GameWorld.score = 0;
		playScene(57);
		assertEquals(GameCanvas.SCORES, GameCanvas.screen);
	}

	@Test
	public void multiTapEntry() {
		GameUi.resetText();
		assertEquals("A", GameUi.typeKey(GameCanvas.KEY_NUM2));
		assertEquals("B", GameUi.typeKey(GameCanvas.KEY_NUM2));
		assertEquals("C", GameUi.typeKey(GameCanvas.KEY_NUM2));
		assertEquals("the same key cycles", "A", GameUi.typeKey(GameCanvas.KEY_NUM2));
		assertEquals("another key commits", "AD", GameUi.typeKey(GameCanvas.KEY_NUM3));
		// The pending D survives 15 ticks; the 16th commits it and the underscore appears.
		for (int i = 0; i < 15; i++)
			assertEquals("AD", GameUi.tickText());
		assertEquals("the hold time commits", "AD_", GameUi.tickText());
		assertEquals("AD_", GameUi.typeKey(GameCanvas.KEY_STAR));
		GameUi.typeKey(GameCanvas.KEY_NUM4);
		assertEquals("delete drops the pending letter", "AD_", GameUi.backspaceText());
		assertEquals("then a committed one", "A_", GameUi.backspaceText());
		// Twelve alternating keys each commit the previous letter, yet the text stops at nine.
		for (int i = 0; i < 12; i++)
			GameUi.typeKey(i % 2 == 0 ? GameCanvas.KEY_NUM6 : GameCanvas.KEY_NUM7);
		assertEquals("nine letters at most", 9, GameUi.enteredText.length());
	}
}
