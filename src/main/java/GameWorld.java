import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.lcdui.Image;

/**
 * The world: the level grid, the player (slot 0 of the enemy arrays) and the
 * enemies, the images, the high-score table, and the step of one frame.
 */
public final class GameWorld {

	public static int level = 1, phase, introTimer, scrollOffset, started,
			playerStep, hitLeft, hitTop, rowHeight = 8, colWidth = 8, groundY,
			pauseTimer, enemyCount, stunTimer, markerX, markerY, markerTimer,
			invulnerable, frame, flashTimer, rows, cols, width, height,
			styleIndex, loadedCount, playerX, playerY, playerVx, playerVy,
			score;

	public static boolean paused, spawnLocked, playerOnGround;

	public static byte playerState;

	/* enemyHalfWidth and enemyFlip are half of a slot's box; a column piece
	 * (state 177) keeps its flip in enemyFlip instead */
	public static int[] enemyX, enemyY, enemyType, enemyState, enemyTimer,
			enemyHalfWidth, enemyFlip;

	public static byte[] enemyParam;

	/**
	 * Kept in descending order, so scores[5] is the lowest that stays in the table.
	 */
	public static int[] scores = { 600, 500, 400, 300, 200, 100 };

	public static int[] times = new int[6];

	public static String[] names = { "Rikki", "Darzee", "Teddy", "Chuchundra",
			"Karait", "Nag" };

	public static String[] titles = { "1", "1", "1", "1", "1", "1" };

	public static int[] bobTable4 = { 1, 2, 3, 2 };

	public static int[] offsetXTable = { -1, 0, 1, 0 };

	public static int[] offsetXTable2 = { 3, 4, 5, 4 };

	public static int[] offsetYTable = { 1, 0, 1, 2 };

	public static int[] spiralTable8 = { 2, 3, 4, 5, 6, 5, 4, 3 };

	public static int[] yOffsetTable4 = { 0, 1, 2, 1 };

	public static Image[][] spriteSheets, tileSprites;

	public static Image[][][] tiles;

	public static Image[] hudImages, effectImages;

	/* the frame pieces of GameUi.layoutPlatforms */
	public static short[] pieceX, pieceY, pieceType;

	/* the level that follows this one */
	public static int nextLevel;

	/* the level grid: true is a solid cell */
	public static boolean[][] grid;

	private static final Random RANDOM = new Random();

	/**
	 * Returns 0 to n-1. n must be positive.
	 */
	public static final int randomInt(int n) {
		return RANDOM.nextInt(n);
	}

	/* Reads level data: rows, cols, background, tile style, the next level,
	 * the player's start, the packed grid, then x, y, state, w, h and the
	 * frames of its first action of each enemy */
	public static final void setLevel(int l) {
		DataInputStream in = new DataInputStream(GameWorld.class
				.getResourceAsStream("/lv" + l));
		// Any exception ends the read where it is. The fields after the catch are reset either
		// way.
		try {
			level = l;
			rows = in.readUnsignedByte();
			cols = in.readUnsignedByte();
			GameUi.backgroundType = in.readByte();
			styleIndex = in.readByte();
			nextLevel = in.readUnsignedByte();
			int px = in.readShort();
			int py = in.readShort();
			// One bit per cell, rounded up to whole bytes. Example: 10×10 cells take 13 bytes.
			byte[] bits = new byte[(rows * cols + 7) / 8];
			in.readFully(bits);
			grid = GameUi.unpackBits(bits);
			width = cols * colWidth;
			// The grid can have more rows than rows (the 24-row test level gives 28), so height
			// comes from grid.length.
			height = grid.length * rowHeight;
			GameUi.initBackground();
			// Example: 24 rows and 20 columns give 2*(2+1)+5+5 = 16 pieces.
			int n = 2 * ((rows - 4) / 7 + 1) + cols / 4 + 5;
			pieceX = new short[n];
			pieceY = new short[n];
			pieceType = new short[n];
			GameUi.layoutPlatforms(pieceX, pieceY, pieceType, n);
			enemyX = new int[32];
			enemyY = new int[32];
			enemyType = new int[32];
			enemyState = new int[32];
			enemyParam = new byte[32];
			enemyTimer = new int[32];
			enemyHalfWidth = new int[32];
			enemyFlip = new int[32];
			enemyCount = 1;
			enemyX[0] = px;
			enemyY[0] = py;
			// The player's box is 16×16.
			enemyHalfWidth[0] = 8;
			enemyFlip[0] = 8;
			playerVx = playerVy = 0;
			playerState = 1;
			playerStep = 3;
			// A count byte, then x, y, state, w, h and the param of each enemy.
			for (int k = in.readUnsignedByte(); k > 0; k--) {
				int j = spawnEnemy(in.readShort(), in.readShort(), in
						.readUnsignedByte(), in.readByte(), in.readByte());
				enemyParam[j] = in.readByte();
			}
			in.close();
		} catch (Exception ex) {
		}
		phase = 0;
		introTimer = 20;
		started = 0;
		pauseTimer = 0;
		// Starts the view with the level's bottom at the screen's bottom. Example: height 224
		// gives 4.
		groundY = height - 220;
		scrollOffset = groundY;
	}

	/* Ends the game: nothing is left to continue */
	public static final void resetGame() {
		// playerX 0 is what openMenu reads as no game to continue.
		playerX = 0;
		GameCanvas.endGame();
	}

	public static final int spawnEnemy(int x, int y, int state, int w, int h) {
		// Takes the first free slot from 1. enemyCount only grows to one past the highest slot
		// used, and loops skip slots of type 0. Returns -1 when all 31 are taken.
		for (int j = 1; j < enemyX.length; j++)
			if (enemyType[j] == 0) {
				enemyX[j] = x;
				enemyY[j] = y;
				enemyState[j] = state;
				// Integer halves: 14 gives 7, and 7 gives 3.
				enemyHalfWidth[j] = w / 2;
				enemyFlip[j] = h / 2;
				enemyType[j] = 1;
				enemyParam[j] = 0;
				enemyTimer[j] = 0;
				if (j >= enemyCount) enemyCount = j + 1;
				return j;
			}
		return -1;
	}

	public static final void removeEnemy(int j) {
		enemyType[j] = 0;
	}

	public static final boolean isSolid(int x, int y) {
		return !isClear(x, y, x, y);
	}

	public static final boolean canMoveTo(int i, int x, int y) {
		// The box spans x-hw to x+hw-1, so it is 2*hw wide.
		return isClear(x - enemyHalfWidth[i], y - enemyFlip[i], x + enemyHalfWidth[i]
				- 1, y + enemyFlip[i] - 1);
	}

	public static final boolean isHitLeft(int i) {
		int x = enemyX[i] - enemyHalfWidth[i];
		return !isClear(x, enemyY[i] - enemyFlip[i], x, enemyY[i]
				+ enemyFlip[i] - 1);
	}

	public static final boolean isHitRight(int i) {
		int x = enemyX[i] + enemyHalfWidth[i] - 1;
		return !isClear(x, enemyY[i] - enemyFlip[i], x, enemyY[i]
				+ enemyFlip[i] - 1);
	}

	/* No solid cell and no level edge in the box (x0, y0)-(x1, y1) */
	private static boolean isClear(int x0, int y0, int x1, int y1) {
		// The level's edges count as solid, and this check keeps negative or too large cells from
		// indexing the grid.
		if (x0 < 0 || y0 < 0 || x1 >= width || y1 >= height) return false;
		for (int r = y0 / rowHeight; r <= y1 / rowHeight; r++)
			for (int c = x0 / colWidth; c <= x1 / colWidth; c++)
				if (grid[r][c]) return false;
		return true;
	}

	/* One frame of play; keys are GameCanvas.held's bits */
	public static final void step(int keys) {
		frame++;
		// Keys are ignored for the first 21 frames of a level, while gravity already acts.
		if (introTimer >= 0)
			introTimer--;
		else
			started = 1;
		if (started != 0) {
			playerVx = 0;
			if ((keys & GameCanvas.GO_LEFT) != 0) {
				playerVx = -playerStep;
				playerState = 0;
			} else if ((keys & GameCanvas.GO_RIGHT) != 0) {
				playerVx = playerStep;
				playerState = 1;
			}
			// A jump only starts from the ground. Gravity adds 1 each frame up to 8, so a jump
			// rises for 9 frames.
			if ((keys & GameCanvas.GO_UP) != 0 && playerOnGround) playerVy = -9;
		}
		if (playerVy < 8) playerVy++;
		// Moves across first, then down, so a blocked walk never stops a fall.
		moveBy(0, playerVx, 0);
		playerOnGround = false;
		if (!moveBy(0, 0, playerVy)) {
			// Blocked on the way down means landed. Blocked on the way up is a ceiling. Either way
			// the speed is zeroed.
			playerOnGround = playerVy > 0;
			playerVy = 0;
		}
		playerX = enemyX[0];
		playerY = enemyY[0];
		// Levels up to 50 only. The pauseTimer check gives the 100 points once, and the next level
		// follows 20 frames later.
		if (level <= 50 && pauseTimer == 0
				&& enemyX[0] + enemyHalfWidth[0] >= width) {
			pauseTimer = 20;
			score += 100;
		}
		for (int i = 1; i < enemyCount; i++) {
			if (enemyType[i] == 0) continue;
			/* actions 35 and 58 are what is spawned for a moment (spear
			 * pieces, the shooter's stand-in, column pieces), 8 an orb's burst
			 * where its fall ended: they last their count, then the slot is
			 * freed */
			if (enemyParam[i] < 0 && (enemyType[i] == 35 || enemyType[i] == 58
					|| enemyType[i] == 8))
				removeEnemy(i);
			else if (enemyParam[i] < 0)
				EnemySprites.updateEnemy(i);
			else {
				// enemyParam counts the frames left of an action. A fixed set of actions moves by
				// a set step each frame.
				int t = enemyType[i];
				int dx = 0, dy = 0;
				if (t == 3 || t == 32 || t == 38 || t == 42) dx = -4;
				if (t == 4 || t == 31 || t == 37 || t == 43) dx = 4;
				if (t == 44 || t == 49) dx = -16;
				if (t == 45 || t == 50) dx = 16;
				if (t == 33) dy = -rowHeight;
				if (t == 34) dy = rowHeight;
				if (t == 48) dy = 16;
				// A blocked move ends the action at once, so the next action is picked the
				// following frame.
				if (!moveBy(i, dx, dy))
					enemyParam[i] = -1;
				else
					enemyParam[i]--;
			}
		}
		// The level changes at the end of step, after this frame has used the old arrays.
		if (pauseTimer > 0 && --pauseTimer == 0) setLevel(nextLevel);
	}

	/* Moves slot i up to (dx, dy) pixel by pixel; false when blocked */
	private static boolean moveBy(int i, int dx, int dy) {
		// Moves one pixel at a time, so a thin wall is never jumped over. Progress made before the
		// block is kept.
		for (int k = Math.abs(dx + dy); k > 0; k--) {
			int x = enemyX[i] + (dx > 0 ? 1 : dx < 0 ? -1 : 0);
			int y = enemyY[i] + (dy > 0 ? 1 : dy < 0 ? -1 : 0);
			if (!canMoveTo(i, x, y)) return false;
			enemyX[i] = x;
			enemyY[i] = y;
		}
		return true;
	}
}
