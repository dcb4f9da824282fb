/*
 * Tests GameWorld against the real level data. setUp loads level 1 before each test; each test
 * then steps frames or calls the collision queries and inspects the per-slot arrays. It covers
 * enemy actions, short-lived spawns, a full slot table, removed slots, walls and edges, a short
 * level padded at the top, and walking out to the next level.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class GameWorldTest {

	@Before
	public void setUp() throws Exception {
		Phone.start();
		GameWorld.setLevel(1);
	}

	/**
	 * Returns the first live slot in the given state, or -1 when there is none.
	 */
	private static int slotOf(int state) {
		for (int i = 1; i < GameWorld.enemyCount; i++)
			if (GameWorld.enemyType[i] != 0 && GameWorld.enemyState[i] == state)
				return i;
		return -1;
	}

	@Test
	public void enemiesActOnTheirOwn() {
		int walker = slotOf(128), marker = slotOf(199);
		int x = GameWorld.enemyX[walker];
		boolean changed = false, moved = false;
		for (int f = 0; f < 600; f++) {
			int t = GameWorld.enemyType[walker];
			GameWorld.step(0);
			changed |= GameWorld.enemyType[walker] != t;
			moved |= GameWorld.enemyX[walker] != x;
		}
		assertTrue("the walker picks new actions", changed);
		assertTrue("and moves", moved);
		assertTrue(marker > 0);
		assertEquals("the marker's count ran out", -1, slotOf(199));
	}

	/* live enemies in states from..to; the shooter's stand-in (action 35) aside */
	private static int liveIn(int from, int to) {
		int n = 0;
		for (int i = 1; i < GameWorld.enemyCount; i++) {
			int t = GameWorld.enemyType[i], s = GameWorld.enemyState[i];
			if (t != 0 && s >= from && s <= to && (t != 35 || s >= 193)) n++;
		}
		return n;
	}

	@Test
	public void whatIsSpawnedForAMomentGoes() {
		int most = 0;
		for (int f = 0; f < 400; f++) {
			GameWorld.step(0);
			most = Math.max(most, liveIn(193, 195));
		}
		assertTrue("the flier throws spears, live at once: " + most, most > 0 && most <= 4);
		GameWorld.setLevel(4);
		most = 0;
		for (int f = 0; f < 400; f++) {
			GameWorld.step(0);
			assertEquals("one shooter", 1, liveIn(162, 163));
			most = Math.max(most, liveIn(167, 167));
		}
		// the boss drops an orb about every 8 frames; each bursts for 120
		assertTrue("orbs live at once: " + most, most > 0 && most < 20);
	}

	@Test
	public void aFullEnemyTableGivesMinusOne() {
		// Fills slots until enemyCount reaches the table size of 32.
		while (GameWorld.enemyCount < GameWorld.enemyX.length)
			GameWorld.spawnEnemy(100, 100, 199, 16, 16);
		assertEquals(-1, GameWorld.spawnEnemy(100, 100, 199, 16, 16));
		GameWorld.removeEnemy(5);
		// The freed slot 5 is the lowest free slot, so it is reused; a width of 14 gives a half
		// width of 7, and a height of 6 gives 3.
		assertEquals(5, GameWorld.spawnEnemy(100, 100, 199, 14, 6));
		assertEquals(7, GameWorld.enemyHalfWidth[5]);
		assertEquals(3, GameWorld.enemyFlip[5]);
	}

	@Test
	public void aRemovedSlotIsNotStepped() {
		int walker = slotOf(128);
		for (int i = 1; i < GameWorld.enemyCount; i++)
			GameWorld.removeEnemy(i);
		// A removed slot with a negative count must stay untouched, because step skips type 0
		// before checking the count.
		GameWorld.enemyParam[walker] = -1;
		for (int f = 0; f < 20; f++)
			GameWorld.step(0);
		assertEquals(0, GameWorld.enemyType[walker]);
		assertEquals(-1, GameWorld.enemyParam[walker]);
		assertEquals(128, GameWorld.enemyState[walker]);
	}

	@Test
	public void solidCellsAndEdgesBlock() {
		// level 1: column 0 is a wall, the two bottom rows are ground
		assertTrue(GameWorld.isSolid(3, 100));
		assertTrue(GameWorld.isSolid(100, 210));
		assertFalse(GameWorld.isSolid(100, 100));
		assertTrue("past the right edge", GameWorld.isSolid(GameWorld.width, 100));
		for (int f = 0; f < 60; f++)
			GameWorld.step(GameCanvas.GO_LEFT);
		// The wall column ends at x 8, and the player's half width is 8, so the player stops at
		// 16.
		assertEquals("the player stops at the wall", 16, GameWorld.enemyX[0]);
		assertEquals("and stands on the ground", 200, GameWorld.enemyY[0]);
		assertTrue(GameWorld.playerOnGround);
		int i = slotOf(130);
		assertFalse(GameWorld.canMoveTo(i, 150, 201));
		assertTrue(GameWorld.canMoveTo(i, 150, 200));
		GameWorld.enemyX[i] = 16;
		assertFalse(GameWorld.isHitLeft(i));
		GameWorld.enemyX[i] = 14;
		assertTrue("2 px into the wall", GameWorld.isHitLeft(i));
		assertFalse(GameWorld.isHitRight(i));
		GameWorld.enemyX[i] = GameWorld.width - 6;
		assertTrue("2 px past the edge", GameWorld.isHitRight(i));
		// Type 3 moves 4 px left per step, so from 30 the slot goes to 26, 22 and 18; the fourth
		// step is blocked after 2 px at 16, which sets the count to -1.
		GameWorld.enemyType[i] = 3;
		GameWorld.enemyParam[i] = 9;
		GameWorld.enemyX[i] = 30;
		for (int f = 0; f < 4; f++)
			GameWorld.step(0);
		assertEquals("a walk into the wall ends the action", 16,
				GameWorld.enemyX[i]);
		assertEquals(-1, GameWorld.enemyParam[i]);
	}

	@Test
	public void aLevelOfFewerRowsSitsAtTheBottom() {
		GameWorld.setLevel(2);
		// Only 24 rows are stored, but the grid has 28 rows (224 / 8); the top four rows are empty
		// padding.
		assertEquals(24, GameWorld.rows);
		assertEquals(28, GameWorld.grid.length);
		assertEquals(224, GameWorld.height);
		for (int r = 0; r < 4; r++)
			assertFalse(GameWorld.grid[r][0]);
		assertTrue(GameWorld.grid[4][0]);
		assertTrue(GameWorld.grid[26][20]);
		assertFalse(GameWorld.grid[25][20]);
	}

	@Test
	public void walkingOutSetsTheNextLevel() {
		GameWorld.score = 0;
		// 30 px from the right edge; reaching the edge adds 100, and after a 20-frame pause the
		// next level loads, well within the 100 frames.
		GameWorld.enemyX[0] = GameWorld.width - 30;
		for (int f = 0; f < 100 && GameWorld.level == 1; f++)
			GameWorld.step(GameCanvas.GO_RIGHT);
		assertEquals(2, GameWorld.level);
		assertEquals(100, GameWorld.score);
		assertEquals(24, GameWorld.enemyX[0]);
	}
}
