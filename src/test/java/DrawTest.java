/*
 * Draws onto a 176×220 off-screen image and checks the pixels. It checks that each live enemy of a
 * set of levels draws something near the centre, that each background type shows its expected
 * colours, and that the mirror, flip and grayscale helpers rearrange a 2×2 image as expected.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class DrawTest {

	private Image screen;

	private final int[] pixels = new int[176 * 220];

	@Before
	public void setUp() throws Exception {
		Phone.start();
		screen = Image.createImage(176, 220);
	}

	private Graphics clear() {
		Graphics g = screen.getGraphics();
		// An unusual clear colour, so any pixel a routine draws is told apart from it.
		g.setColor(0x010203);
		g.fillRect(0, 0, 176, 220);
		return g;
	}

	/* The colours drawn in a box of the screen, other than the clear colour */
	private int drawnIn(int x0, int y0, int x1, int y1) {
		// Reads the whole screen, then counts only the pixels inside the box after clipping it to
		// the screen.
		screen.getRGB(pixels, 0, 176, 0, 0, 176, 220);
		int n = 0;
		for (int y = Math.max(0, y0); y < Math.min(220, y1); y++)
			for (int x = Math.max(0, x0); x < Math.min(176, x1); x++)
				if ((pixels[y * 176 + x] & 0xffffff) != 0x010203) n++;
		return n;
	}

	@Test
	public void everyEnemyOfEveryLevelIsDrawnWhereItStands() {
		int[] levels = { 1, 2, 3, 4, 5, 51, 52, 53, 54, 55, 56, 57 };
		for (int l = 0; l < levels.length; l++) {
			GameWorld.setLevel(levels[l]);
			// Thirty steps first, so the enemies have been updated from their loaded state.
			for (int f = 0; f < 30; f++)
				GameWorld.step(0);
			for (int i = 1; i < GameWorld.enemyCount; i++) {
				if (GameWorld.enemyType[i] == 0) continue;
				int drawn = 0;
				// Sums over four frames, since a sprite may be blank in some animation frames.
				for (int f = 0; f < 4; f++) {
					GameWorld.frame = f;
					Graphics g = clear();
					// the enemy at the middle of the screen
					int tx = 88 - GameWorld.enemyX[i], ty = 110 - GameWorld.enemyY[i];
					// The offset puts the enemy's level position at screen point (88, 110).
					g.translate(tx, ty);
					GameCanvas.drawEnemy(g, i, tx, ty);
					drawn += drawnIn(88 - 40, 110 - 40, 88 + 40, 110 + 40);
				}
				assertTrue("level " + levels[l] + " state "
						+ GameWorld.enemyState[i], drawn > 0);
			}
		}
	}

	@Test
	public void backgroundOfEachType() {
		// levels 1..5 have the background types 0..4
		int[] tile = { 0x4a8a3a, 0x2f6b2f, 0x6a8a2a, 0xc89a5a, 0xb08a6a };
		for (int t = 0; t < 5; t++) {
			GameWorld.setLevel(t + 1);
			assertEquals(t, GameUi.backgroundType);
			GameUi.drawBackground(clear(), 0, 0);
			screen.getRGB(pixels, 0, 176, 0, 0, 176, 220);
			int top = pixels[0] & 0xffffff;
			// Samples column 1 on the row at half the level's height.
			int middle = pixels[GameWorld.height / 2 * 176 + 1] & 0xffffff;
			assertEquals("the ground strip or tile", tile[t], middle);
			if (t == 2) assertEquals("sky", 0x0b9afe, top);
			else if (t == 3) assertEquals("sky", 0x2a94fd, top);
			else assertEquals(tile[t], top);
			// a view above the level's top is filled with the sky's first row
			Graphics g = clear();
			// A view 40 px above the level's top; screen row 20 then lies outside the level.
			g.translate(0, 40);
			GameUi.drawBackground(g, 0, 40);
			screen.getRGB(pixels, 0, 176, 0, 0, 176, 220);
			assertEquals(top == tile[t] ? 0x4391ae : top, pixels[176 * 20] & 0xffffff);
		}
	}

	@Test
	public void mirrorFlipAndGrayscale() {
		int a = 0xff102030, b = 0xff405060, c = 0xff708090, d = 0xffa0b0c0;
		Image src = Image.createRGBImage(new int[] { a, b, c, d }, 2, 2, true);
		assertArrayEquals(new int[] { b, a, d, c }, rgb(GameUi.mirrorImage(src)));
		assertArrayEquals(new int[] { c, d, a, b }, rgb(GameUi.flipImage(src)));
		// gray = mean of r, g, b plus 80 (at most 255) in each of them
		int[] gray = rgb(GameUi.grayscaleImage(src));
		// The first pixel's channels have a mean of 0x20 = 32, and 32 + 80 = 112 = 0x70; for d the
		// mean is 176, and 176 + 80 = 256 is capped at 255.
		assertEquals(0xff707070, gray[0]);
		assertEquals(0xffffffff, gray[3]);
	}

	private static int[] rgb(Image img) {
		int[] p = new int[4];
		img.getRGB(p, 0, 2, 0, 0, 2, 2);
		return p;
	}
}
