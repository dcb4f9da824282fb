/*
 * Drives the menus as a player would. Phone.start supplies the canvas, keys go through Phone.press
 * or keyPressed and keyReleased, and the local tick stands in for the game loop. It checks screen
 * changes, settings that survive save and load, help scrolling, continuing a saved game, and the
 * music players read by reflection.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {

	private GameCanvas canvas;

	@Before
	public void setUp() throws Exception {
		canvas = Phone.start();
		GameCanvas.openMenu();
	}

	/**
	 * Calls GameCanvas.tick directly, with no repaint or sleep.
	 */
	private static void tick(int n) {
		for (int i = 0; i < n; i++)
			GameCanvas.tick();
	}

	@Test
	public void aMenuPickOpensItsScreen() {
		Phone.press(Phone.keyOf("Options"));
		assertEquals(GameCanvas.OPTIONS, GameCanvas.screen);
		assertEquals("Music", GameUi.menuItems[1]);
		// Going back to the menu needs fire or a soft key; -5 is neither -6 nor -7, so it must map
		// to FIRE here.
		Phone.press(-5);
		assertEquals(GameCanvas.MENU, GameCanvas.screen);
		Phone.press(Phone.keyOf("High scores"));
		assertEquals(GameCanvas.SCORES, GameCanvas.screen);
		assertEquals(GameWorld.names[0], GameUi.menuItems[1]);
		assertEquals(GameUi.padNumber(GameWorld.scores[0]), GameUi.menuLabels[1]);
	}

	@Test
	public void anOptionSurvivesSaveAndLoad() {
		Phone.press(Phone.keyOf("Options"));
		Phone.press(GameCanvas.KEY_NUM2);
		assertFalse(GameUi.effectsEnabled);
		assertEquals("off", GameUi.menuLabels[2]);
		// Set by hand, so that only loadSettings can restore the saved false.
		GameUi.effectsEnabled = true;
		GameUi.loadSettings();
		assertFalse(GameUi.effectsEnabled);
		Phone.press(GameCanvas.KEY_NUM2);
		assertTrue(GameUi.effectsEnabled);
	}

	@Test
	public void helpScrollsDownAndBackToTheTop() {
		Phone.press(Phone.keyOf("Help"));
		assertEquals(GameCanvas.HELP, GameCanvas.screen);
		// Held for 40 ticks, during which tick keeps scrolling down.
		canvas.keyPressed(-2);
		tick(40);
		canvas.keyReleased(-2);
		int top = GameUi.listTopIndex;
		assertTrue(top > 0);
		tick(10);
		// tick scrolls only while the key's bit is in held.
		assertEquals("stops when released", top, GameUi.listTopIndex);
		canvas.keyPressed(-1);
		// Eighty ticks held up are enough to reach the very top, with no pixel offset left.
		tick(80);
		canvas.keyReleased(-1);
		assertEquals(0, GameUi.listTopIndex);
		assertEquals(0, GameUi.listPixelOffset);
	}

	@Test
	public void aShortListDoesNotScroll() {
		GameUi.setMenu(SpriteTables.textTable[1], null);
		for (int i = 0; i < 5; i++)
			GameUi.scrollDown(true);
		assertEquals(0, GameUi.listTopIndex);
		assertEquals(0, GameUi.listPixelOffset);
	}

	@Test
	public void aGameSavedMidLevelIsContinued() {
		Phone.press(Phone.keyOf("New game"));
		assertEquals(GameCanvas.PLAY, GameCanvas.screen);
		// Walks for 40 ticks so the player ends past the start x of 24.
		canvas.keyPressed(-4);
		tick(40);
		canvas.keyReleased(-4);
		tick(5);
		Phone.press(GameCanvas.KEY_STAR);
		assertEquals(GameCanvas.PAUSE, GameCanvas.screen);
		// Pick 3 on the pause screen saves before it opens the menu.
		Phone.press(GameCanvas.KEY_NUM3);
		assertEquals(GameCanvas.MENU, GameCanvas.screen);
		int x = GameWorld.enemyX[0];
		int[] ex = (int[]) GameWorld.enemyX.clone();
		int[] state = (int[]) GameWorld.enemyState.clone();
		assertTrue(x > 24);
		// as after a restart: another level in memory, then the saved game
		GameWorld.setLevel(3);
		GameWorld.playerX = 0;
		GameUi.loadSettings();
		assertEquals(1, GameWorld.level);
		assertEquals(x, GameWorld.playerX);
		assertArrayEquals(ex, GameWorld.enemyX);
		assertArrayEquals(state, GameWorld.enemyState);
		GameCanvas.openMenu();
		Phone.press(Phone.keyOf("Continue"));
		assertEquals(GameCanvas.PLAY, GameCanvas.screen);
		canvas.keyPressed(-4);
		tick(30);
		canvas.keyReleased(-4);
		assertTrue("plays on after the intro", GameWorld.enemyX[0] > x);
	}

	@Test
	public void noContinueWithoutAGameInProgress() {
		GameWorld.playerX = 0;
		GameUi.saveSettings();
		GameUi.loadSettings();
		GameCanvas.openMenu();
		// Without a game to continue, entry 2 is dropped and Options moves up to index 2.
		assertEquals("Options", GameUi.menuItems[2]);
		for (int i = 1; i < GameUi.menuItems.length; i++)
			assertFalse("Continue".equals(GameUi.menuItems[i]));
	}

	@Test
	public void musicFollowsTheOption() throws Exception {
		// Reads the private player array by reflection, since it has no accessor.
		Field f = GameUi.class.getDeclaredField("midiPlayers");
		f.setAccessible(true);
		Player[] players = (Player[]) f.get(null);
		assertEquals(Player.STARTED, players[0].getState());
		Phone.press(Phone.keyOf("Options"));
		Phone.press(GameCanvas.KEY_NUM1);
		assertFalse(GameUi.musicEnabled);
		assertTrue(players[0].getState() != Player.STARTED);
		Phone.press(GameCanvas.KEY_NUM1);
		assertEquals(Player.STARTED, players[0].getState());
		Phone.press(-5);
		Phone.press(Phone.keyOf("New game"));
		// One tick runs restartTrackSeven for the play screen.
		tick(1);
		assertTrue(GameUi.musicPending);
		assertEquals(Player.STARTED, ((Player[]) f.get(null))[7].getState());
		assertTrue(players[0].getState() != Player.STARTED);
		Player seven = ((Player[]) f.get(null))[7];
		// Stopping the player as the track would stop at its end; the next tick must start a new
		// player and close the old one.
		seven.stop(); // as at the end of the track
		tick(1);
		assertEquals("played anew", Player.STARTED, ((Player[]) f.get(null))[7].getState());
		assertEquals("by a new player; the old one is released", Player.CLOSED, seven.getState());
		// Pausing clears musicPending, and track 7 stops.
		Phone.press(GameCanvas.KEY_STAR);
		assertFalse(GameUi.musicPending);
		assertTrue(((Player[]) f.get(null))[7].getState() != Player.STARTED);
	}
}
