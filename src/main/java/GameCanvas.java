/*
 * Runs every screen of the game from one Canvas. Key events move between screens through the
 * static screen field, the game loop calls tick once per frame, and paint draws whichever screen
 * is current. keyPressed, keyReleased and paint each lock the canvas, and GameMIDlet's loop holds
 * the same lock around tick, so screen changes and world steps never interleave with drawing or
 * key handling. Each menu is built by passing an item array and a label array to GameUi.setMenu,
 * and a menu pick is matched by reference against the strings of SpriteTables.textTable[0].
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game's one screen: loading, the menus, play, and the name entry.
 */
public final class GameCanvas extends Canvas {

	/* bits of the game keys held down */
	public static final int GO_LEFT = 1, GO_RIGHT = 2, GO_UP = 4, GO_DOWN = 8;

	/**
	 * Screen ids; each value selects one branch in keyPressed, tick and draw.
	 */
	public static final int LOADING = 0, MENU = 1, OPTIONS = 2, HELP = 3,
			SCORES = 4, PLAY = 5, PAUSE = 6, NAME = 7;

	public static int screen = LOADING;

	/**
	 * held is the OR of the GO_* bits of keys now down; heldTicks counts ticks since the last
	 * press, so the help screen switches to the true argument of scrollDown and scrollUp after
	 * more than 10 ticks of holding.
	 */
	public static int held, heldTicks;

	/* the screen that options go back to */
	private static int back;

	protected void paint(Graphics g) {
		synchronized (this) {
			draw(g);
		}
	}

	protected void keyReleased(int key) {
		synchronized (this) {
			// Only the released key's bit is cleared, and a key that maps to 0 leaves held
			// unchanged.
			held &= ~keyBits(key);
		}
	}

	protected void keyPressed(int key) {
		synchronized (this) {
			int bits = keyBits(key);
			// Game actions are asked only for negative (device) codes, so a digit never counts as
			// fire here.
			boolean fire = key < 0 && getGameAction(key) == FIRE;
			// The codes -6 and -7 are handled as the two soft keys throughout this method.
			boolean soft = key == -6 || key == -7;
			held |= bits;
			// Each new press restarts the hold count, so scrolling starts in its slow mode again.
			heldTicks = 0;
			// A digit key gives its digit, for example KEY_NUM3 gives 3; other codes give values
			// that no branch below accepts as a pick.
			int pick = key - KEY_NUM0;
			if (screen == MENU) {
				// Index 0 holds the title, so digit n picks menuItems[n]; when openMenu drops an
				// item, the digits of the later items shift down by one.
				if (pick > 0 && pick < GameUi.menuItems.length)
					pickMenu(GameUi.menuItems[pick]);
			} else if (screen == OPTIONS) {
				if (pick == 1) {
					GameUi.musicEnabled = !GameUi.musicEnabled;
					if (GameUi.musicEnabled)
						GameUi.playTrack(0);
					else
						GameUi.stopMusic();
				} else if (pick == 2)
					GameUi.effectsEnabled = !GameUi.effectsEnabled;
				// Reopening the options rebuilds the labels so the new setting shows, and keeps
				// the same back screen.
				if (pick == 1 || pick == 2) {
					GameUi.saveSettings();
					openOptions(back);
				} else if (fire || soft) {
					if (back == PAUSE)
						openPause();
					else
						openMenu();
				}
			} else if (screen == HELP) {
				// An exact match on bits gives one step per press; holding continues the scroll
				// from tick.
				if (bits == GO_DOWN) GameUi.scrollDown(false);
				if (bits == GO_UP) GameUi.scrollUp(false);
				if (fire || soft) openMenu();
			} else if (screen == SCORES) {
				openMenu();
			} else if (screen == PLAY) {
				// Above level 50 in phase 6 a dialog is open; fire or 5 turns its page, and phase
				// 7 follows only when advanceMenuPage returns true.
				if (soft || key == KEY_STAR)
					openPause();
				else if ((fire || key == KEY_NUM5) && GameWorld.level > 50
						&& GameWorld.phase == 6
						&& GameUi.advanceMenuPage()) GameWorld.phase = 7;
			} else if (screen == PAUSE) {
				if (pick == 1 || soft)
					play();
				else if (pick == 2)
					openOptions(PAUSE);
				else if (pick == 3) {
					GameUi.saveSettings();
					openMenu();
				}
			} else if (screen == NAME) {
				// The star key or -6 deletes; fire, the pound key or -7 commits the name and
				// enters the score.
				if (key == KEY_STAR || key == -6)
					GameUi.menuItems[1] = GameUi.backspaceText();
				else if (fire || key == KEY_POUND || key == -7)
					addScore(GameUi.commitPendingChar());
				else
					GameUi.menuItems[1] = GameUi.typeKey(key);
			}
		}
	}

	private int keyBits(int key) {
		// Game actions are looked up only for codes -1 to -5, so the soft keys map to 0. For
		// example, KEY_NUM4 gives GO_LEFT and -6 gives 0.
		int a = key < 0 && key > -6 ? getGameAction(key) : 0;
		if (a == LEFT || key == KEY_NUM4) return GO_LEFT;
		if (a == RIGHT || key == KEY_NUM6) return GO_RIGHT;
		if (a == UP || key == KEY_NUM2) return GO_UP;
		if (a == DOWN || key == KEY_NUM8) return GO_DOWN;
		return 0;
	}

	/* One tick of the game's loop */
	public static final void tick() {
		if (screen == PLAY) {
			GameWorld.step(held);
			GameUi.restartTrackSeven();
		} else if (screen == HELP) {
			// Passes true once the key has been held for more than 10 ticks.
			if ((held & GO_DOWN) != 0) GameUi.scrollDown(heldTicks > 10);
			if ((held & GO_UP) != 0) GameUi.scrollUp(heldTicks > 10);
			heldTicks++;
		} else if (screen == NAME)
			GameUi.menuItems[1] = GameUi.tickText();
	}

	/**
	 * Needs n of at least 1: slot 0 gets the title and every other slot gets an empty string.
	 */
	private static String[] titled(int n, String title) {
		String[] s = new String[n];
		for (int i = 0; i < n; i++)
			s[i] = "";
		s[0] = title;
		return s;
	}

	public static final void openMenu() {
		screen = MENU;
		String[] t = SpriteTables.textTable[0];
		String[] items = t;
		// A playerX of 0 or less means there is no game to continue (resetGame sets it to 0), so
		// entry 2 is dropped. A 7-entry table then becomes t[0], t[1], t[3] to t[6].
		if (GameWorld.playerX <= 0) {
			items = new String[t.length - 1];
			items[0] = t[0];
			items[1] = t[1];
			System.arraycopy(t, 3, items, 2, t.length - 3);
		}
		GameUi.setMenu(items, titled(items.length,
				SpriteTables.textTable[2][0]));
		GameUi.musicPending = false;
		GameUi.playTrack(0);
	}

	/**
	 * Compares with ==, so s must be the very string object from textTable[0]; openMenu puts those
	 * same objects into the menu.
	 */
	private static void pickMenu(String s) {
		String[] t = SpriteTables.textTable[0];
		if (s == t[1]) {
			// A new game clears score and frame and loads level 1; the next branch resumes the
			// level already in memory.
			GameWorld.score = 0;
			GameWorld.frame = 0;
			GameWorld.setLevel(1);
			play();
		} else if (s == t[2])
			play();
		else if (s == t[3])
			openOptions(MENU);
		else if (s == t[4])
			openScores();
		else if (s == t[5]) {
			screen = HELP;
			GameUi.setMenu(SpriteTables.textTable[3], null);
		} else if (s == t[6]) {
			GameUi.midlet.destroyApp(true);
			GameUi.midlet.notifyDestroyed();
		}
	}

	/**
	 * back records the caller, so fire or a soft key returns to the pause screen or to the menu.
	 */
	private static void openOptions(int from) {
		screen = OPTIONS;
		back = from;
		GameUi.setMenu(new String[] { "", SpriteTables.textTable[9][0],
				SpriteTables.textTable[10][0] }, new String[] {
				SpriteTables.textTable[2][2], GameUi.optionLabel(9),
				GameUi.optionLabel(10) });
	}

	private static void openScores() {
		screen = SCORES;
		// Seven rows: row 0 is the header, then six entries, with the name as the item and the
		// padded score as the label.
		String[] items = titled(7, "");
		String[] labels = titled(7, SpriteTables.textTable[2][3]);
		for (int i = 0; i < 6; i++) {
			items[i + 1] = GameWorld.names[i];
			labels[i + 1] = GameUi.padNumber(GameWorld.scores[i]);
		}
		GameUi.setMenu(items, labels);
	}

	public static final void openPause() {
		screen = PAUSE;
		GameWorld.paused = true;
		GameUi.musicPending = false;
		GameUi.stopMusic();
		GameUi.setMenu(SpriteTables.textTable[1], titled(4,
				SpriteTables.textTable[2][1]));
	}

	private static void play() {
		screen = PLAY;
		GameWorld.paused = false;
		// Clears the keys held while in a menu, so the player does not start moving on their own.
		held = 0;
		/* a dialog that a menu replaced opens again */
		if (GameWorld.level > 50 && GameWorld.phase == 6) GameWorld.phase = 5;
		// Pending music makes tick call restartTrackSeven every frame while playing.
		GameUi.musicPending = true;
		GameUi.playTrack(7);
	}

	/* The game is over: the name entry for a high score, else the table */
	public static final void endGame() {
		GameUi.musicPending = false;
		GameUi.playTrack(0);
		GameUi.saveSettings();
		// The score must beat the lowest of the six entries; a tie with it goes straight to the
		// table.
		if (GameWorld.score > GameWorld.scores[5]) {
			screen = NAME;
			GameUi.resetText();
			GameUi.setMenu(new String[] { SpriteTables.textTable[2][4],
					GameUi.tickText() }, null);
		} else
			openScores();
	}

	private static void addScore(String name) {
		int p;
		// An insertion from the bottom: each lower entry moves down one place. With scores
		// 600..100 and a score of 350, p stops at 3; 350 goes to index 3 and the old 100 falls
		// off. A tie places the new entry below the old one.
		for (p = 5; p > 0 && GameWorld.score > GameWorld.scores[p - 1]; p--) {
			GameWorld.scores[p] = GameWorld.scores[p - 1];
			GameWorld.times[p] = GameWorld.times[p - 1];
			GameWorld.names[p] = GameWorld.names[p - 1];
			GameWorld.titles[p] = GameWorld.titles[p - 1];
		}
		GameWorld.scores[p] = GameWorld.score;
		// The loop sleeps 50 ms per frame, so frame / 20 is roughly the seconds played.
		GameWorld.times[p] = GameWorld.frame / 20;
		GameWorld.names[p] = name;
		GameWorld.titles[p] = String.valueOf(GameWorld.level);
		GameUi.saveSettings();
		openScores();
	}

	private static void draw(Graphics g) {
		g.setColor(0x204060);
		g.fillRect(0, 0, 176, 220);
		if (screen == LOADING) {
			SpriteTables.drawText(SpriteTables.textTable[2][5], 60, 130, 0,
					0, g);
			g.setColor(0xffffff);
			g.drawRect(7, 149, 161, 9);
			// A loading bar of loadedCount * 5 / 2 pixels, capped at 160 inside the 161-wide
			// frame; 20 images give 50 px, and the bar is full from 64 on.
			g.fillRect(8, 150, Math.min(GameWorld.loadedCount * 5 / 2, 160),
					8);
		} else if (screen == PLAY) {
			drawLevel(g);
			if (GameWorld.level > 50 && GameWorld.phase == 6)
				GameUi.drawMenu(g, 0, true);
		} else
			GameUi.drawMenu(g, 0, false);
	}

	private static void drawLevel(Graphics g) {
		// Centres the player at x 88, clamped to the level. For a level 400 wide, a player at 50
		// gives 0, and a player at 300 gives min(212, 224) = 212, so tx = -212.
		int tx = -Math.max(0, Math.min(GameWorld.enemyX[0] - 88,
				GameWorld.width - 176));
		int ty = -GameWorld.scrollOffset;
		// From here on drawing uses level coordinates; drawBackground also receives the offsets.
		g.translate(tx, ty);
		GameUi.drawBackground(g, tx, ty);
		g.setColor(0x305020);
		for (int r = 0; r < GameWorld.grid.length; r++)
			for (int c = 0; c < GameWorld.cols; c++)
				if (GameWorld.grid[r][c])
					g.fillRect(c * GameWorld.colWidth, r * GameWorld.rowHeight,
							GameWorld.colWidth, GameWorld.rowHeight);
		for (int k = 0; k < GameWorld.pieceX.length; k++)
			g.drawImage(
					GameWorld.tileSprites[GameWorld.styleIndex][GameWorld.pieceType[k]],
					GameWorld.pieceX[k], GameWorld.pieceY[k],
					Graphics.TOP | Graphics.LEFT);
		// Slot 0 is the player, so the loop starts at 1; the player is drawn last, on top, with
		// the image's bottom centre 8 px below enemyY[0].
		for (int i = 1; i < GameWorld.enemyCount; i++)
			if (GameWorld.enemyType[i] != 0) drawEnemy(g, i, tx, ty);
		g.drawImage(GameWorld.hudImages[GameWorld.playerState],
				GameWorld.enemyX[0], GameWorld.enemyY[0] + 8,
				Graphics.BOTTOM | Graphics.HCENTER);
		// Undoes the offset and resets the clip so the score is drawn at a fixed place on the
		// screen.
		g.translate(-tx, -ty);
		g.setClip(0, 0, 176, 220);
		SpriteTables.drawText(GameUi.padNumber(GameWorld.score), 2, 2, 0, 0,
				g);
	}

	/* Each enemy state with its drawing routine */
	public static final void drawEnemy(Graphics g, int i, int tx, int ty) {
		// Most routines serve two consecutive states; a state not listed draws nothing.
		int s = GameWorld.enemyState[i];
		if (s == 128 || s == 129) EnemySprites.drawWalker(g, i);
		else if (s == 130 || s == 131) EnemySprites.drawCharger(g, i);
		else if (s == 132 || s == 133) EnemySprites.drawRunner(g, i);
		else if (s == 134 || s == 135) EnemySprites.drawJumper(g, i);
		else if (s == 136 || s == 137) EnemySprites.drawCrawler(g, i);
		else if (s == 138) EnemySprites.drawSpiked(g, i);
		else if (s == 139) EnemySprites.drawMirroredSpiked(g, i);
		else if (s == 140 || s == 141) EnemySprites.drawCannon(g, i);
		else if (s == 142 || s == 143) EnemySprites.drawFlier(g, i);
		else if (s == 144 || s == 145) EnemySprites.drawDasher(g, i);
		else if (s == 146 || s == 147) EnemySprites.drawHopper(g, i);
		else if (s == 148 || s == 149) EnemySprites.drawBouncer(g, i);
		else if (s == 150 || s == 151) EnemySprites.drawEffect(g, i, tx, ty);
		else if (s == 152 || s == 153) EnemySprites.drawLargeCreature(g, i);
		else if (s == 154 || s == 155) EnemySprites.drawCar(g, i);
		else if (s == 156 || s == 157) EnemySprites.drawBird(g, i);
		else if (s == 158 || s == 159) EnemySprites.drawRock(g, i);
		else if (s == 160 || s == 161) EnemySprites.drawCycler(g, i);
		else if (s == 162 || s == 163) EnemySprites.drawShooter(g, i);
		else if (s == 164 || s == 165) EnemySprites.drawPlatform(g, i);
		else if (s == 166) EnemySprites.drawBigBoss(g, i);
		else if (s == 167) EnemySprites.drawOrb(g, i);
		else if (s == 168 || s == 169) EnemySprites.drawGoblin(g, i);
		else if (s >= 170 && s <= 173) EnemySprites.drawSmallCreature(g, i);
		else if (s == 174 || s == 175) EnemySprites.drawTank(g, i);
		else if (s == 176) EnemySprites.drawGiant(g, i);
		else if (s == 177) EnemySprites.drawPillar(g, i);
		else if (s == 178) EnemySprites.drawTurret(g, i);
		else if (s == 190) EnemySprites.drawTwoState(g, i);
		else if (s == 193) EnemySprites.drawSpearTip(g, i);
		else if (s == 194) EnemySprites.drawSpearLeft(g, i);
		else if (s == 195) EnemySprites.drawSpearRight(g, i);
		else if (s >= 199 && s <= 204) EnemySprites.drawMarker(g, i);
	}
}
