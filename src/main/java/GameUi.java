/*
 * Draws the backgrounds, dialog frames and scrolling menus of a fixed 176x220 screen, and also
 * handles MIDI music, multi-tap name entry, saving and loading settings to a record store, and a
 * few image and level-layout helpers. The class keeps its state in static fields. initBackground
 * must run before drawBackground so that the per-row sky colours and decor sprites exist for the
 * current backgroundType. setMenu resets scrolling before drawMenu reads menuItems, listTopIndex
 * and listPixelOffset, which scrollDown, scrollUp and advanceMenuPage change. The text-entry
 * methods share enteredText, pendingChar, lastKey, cycleIndex and holdTimer. saveSettings and
 * loadSettings must read and write the same fields in the same order.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

/**
 * Has only static members; GameWorld and SpriteTables supply the tiles, sizes and text drawing
 * used here.
 */
public final class GameUi {

	/**
	 * X positions of the 20 decor sprites that drawBackground draws for the gradient backgrounds
	 * (types 2 and 3); set by initBackground.
	 */
	public static int[] spriteX;

	public static int[] spriteY;

	/**
	 * Per-sprite column index into GameWorld.tiles[backgroundType][0].
	 */
	public static int[] spriteFrame;

	/**
	 * Selects the tile set; 0, 1 and 4 give a plain tiled background, 2 and 3 give a sky gradient
	 * with decor sprites.
	 */
	public static byte backgroundType;

	/**
	 * Sky colour per tile row (one entry per GameWorld.rows); for types 0, 1 and 4 only entry 0 is
	 * set.
	 */
	private static int[] skyRed;

	private static int[] skyGreen;

	private static int[] skyBlue;

	/**
	 * Dialog frame pieces: 9 is the repeated top edge, 8 the bottom edge, 0 to 7 the corners and
	 * sides.
	 */
	public static Image[] borderImages;

	public static Image[] decorImages;

	/**
	 * First visible menu item; listPixelOffset shifts the visible rows up by that many pixels.
	 */
	public static int listTopIndex = 0;

	public static int listPixelOffset = 0;

	public static String[] menuItems;

	public static String[] menuLabels;

	/**
	 * Characters whose position in this string selects the matching entry of letterImages for
	 * one-character menu items.
	 */
	public static String letterSet;

	public static int frameTicks = 0;

	public static Image[] letterImages;

	public static boolean musicEnabled = true;

	public static boolean effectsEnabled = true;

	private static Player[] midiPlayers;

	public static GameMIDlet midlet;

	public static boolean musicPending = false;

	public static int holdTimer;

	public static String enteredText;

	public static String pendingChar;

	public static int lastKey;

	public static int cycleIndex;

	public static int[] keyCodes;

	public static String[] keyLetters;

	/**
	 * Tile loops start at the 64-pixel boundary at or left of the view edge, so the visible
	 * 176x220 area is covered. Anchor 20 is TOP|LEFT and 6 is VCENTER|LEFT.
	 */
	public static final void drawBackground(Graphics g, int viewX, int viewY) {
		if (backgroundType == 0 || backgroundType == 1
				|| backgroundType == 4)
			for (int bx = -viewX / 64 * 64; bx < 176 - viewX; bx += 64)
				for (int by = -viewY / 64 * 64; by < 220 - viewY; by += 64)
					g.drawImage(GameWorld.tiles[backgroundType][0][3],
							bx, by, 20);
		else {
			// Fills the sky in 8-pixel bands, one band per tile row, using that row's gradient
			// colour.
			for (int y = -viewY / 8 * 8; y < 220 - viewY; y += 8) {
				int row = y / 8;
				// Clamps the row so views above or below the world reuse the first or last colour.
				if (row < 0) row = 0;
				if (row >= GameWorld.rows) row = GameWorld.rows - 1;
				// Leaves a 64-pixel band around the middle of the world unfilled, because the tile
				// strip drawn below at height/2 covers it.
				if (y < GameWorld.height / 2 - 32
						|| y > GameWorld.height / 2 + 32 - 8) {
					g.setColor(skyRed[row], skyGreen[row], skyBlue[row]);
					g.fillRect(-viewX, y, 176 - viewX, 8);
				}
			}
			for (int gx = -viewX / 64 * 64; gx < 176 - viewX; gx += 64)
				g.drawImage(GameWorld.tiles[backgroundType][0][3],
						gx, GameWorld.height / 2, 6);
			for (int i = 0; i < 20; i++)
				g.drawImage(GameWorld.tiles[backgroundType][0][
						spriteFrame[i]], spriteX[i], spriteY[i], 6);
		}
		// When the view starts below world y 0, the strip above the world is painted with the top
		// sky colour.
		if (viewY > 0) {
			g.setColor(skyRed[0], skyGreen[0], skyBlue[0]);
			g.fillRect(-viewX, -viewY, 176 - viewX, viewY);
		}
	}

	/**
	 * Builds one colour per tile row. Types 2 and 3 split the rows near the middle into two
	 * gradients and place 10 high and 10 low decor sprites at random positions.
	 */
	public static final void initBackground() {
		skyRed = new int[GameWorld.rows];
		skyGreen = new int[GameWorld.rows];
		skyBlue = new int[GameWorld.rows];
		if (backgroundType == 0) {
			skyRed[0] = 0x43;
			skyGreen[0] = 0x91;
			skyBlue[0] = 0xae;
		} else if (backgroundType == 1) {
			skyRed[0] = 0x43;
			skyGreen[0] = 0x91;
			skyBlue[0] = 0xae;
		} else if (backgroundType == 4) {
			skyRed[0] = 0x43;
			skyGreen[0] = 0x91;
			skyBlue[0] = 0xae;
		} else if (backgroundType == 2) {
			for (int i = 0; i < GameWorld.rows / 2 - 3; i++) {
				// Fixed-point step of 1/256: with rows=28, 0xae00/28=1590, so at i=5 red is
				// 11+(1590*10>>8)=11+62=73.
				skyRed[i] = 11 + (0xae00 / GameWorld.rows * i * 2 >> 8);
				skyGreen[i] = 154 + (0x4800 / GameWorld.rows * i * 2 >> 8);
				skyBlue[i] = 254 + (0 / GameWorld.rows * i * 2 >> 8);
			}
			// The lower gradient is measured from rows/2, so its first three rows have a negative
			// offset and fall slightly on the other side of the start colour.
			for (int i = GameWorld.rows / 2 - 3; i < GameWorld.rows; i++) {
				skyRed[i] = 98
						+ (-0x3800 / GameWorld.rows
								* (i - GameWorld.rows / 2) * 2 >> 8);
				skyGreen[i] = 172
						+ (-0x5300 / GameWorld.rows
								* (i - GameWorld.rows / 2) * 2 >> 8);
				skyBlue[i] = 44
						+ (-0x2200 / GameWorld.rows
								* (i - GameWorld.rows / 2) * 2 >> 8);
			}
			spriteX = new int[20];
			spriteY = new int[20];
			spriteFrame = new int[20];
			for (int i = 0; i < 10; i++) {
				spriteX[i] = GameWorld.randomInt(GameWorld.width);
				// Upper sprites sit between height/6 and height/3; the lower ones start at
				// height/2+height/8.
				spriteY[i] = GameWorld.height / 6
						+ GameWorld.randomInt(GameWorld.height / 6);
				spriteFrame[i] = 4;
				spriteX[i + 10] = GameWorld.randomInt(GameWorld.width);
				spriteY[i + 10] = (GameWorld.height / 8 + GameWorld.height / 2)
						+ GameWorld.randomInt(GameWorld.height / 6);
				// Lower sprites for type 2 pick frame 5 or 6 at random; type 3 uses frame 4 for
				// all of them.
				spriteFrame[i + 10] = 5 + GameWorld.randomInt(2);
			}
		} else if (backgroundType == 3) {
			for (int i = 0; i < GameWorld.rows / 2 - 3; i++) {
				skyRed[i] = 42 + (0xce00 / GameWorld.rows * i * 2 >> 8);
				skyGreen[i] = 148 + (0x6700 / GameWorld.rows * i * 2 >> 8);
				skyBlue[i] = 253 + (0 / GameWorld.rows * i * 2 >> 8);
			}
			for (int i = GameWorld.rows / 2 - 3; i < GameWorld.rows; i++) {
				skyRed[i] = 248
						+ (-0xe800 / GameWorld.rows
								* (i - GameWorld.rows / 2 - 3) * 2 >> 8);
				skyGreen[i] = 251
						+ (-0x3d00 / GameWorld.rows
								* (i - GameWorld.rows / 2 - 3) * 2 >> 8);
				skyBlue[i] = 253
						+ (0x200 / GameWorld.rows * (i - GameWorld.rows / 2 - 3)
								* 2 >> 8);
			}
			spriteX = new int[20];
			spriteY = new int[20];
			spriteFrame = new int[20];
			for (int i = 0; i < 10; i++) {
				spriteX[i] = GameWorld.randomInt(GameWorld.width);
				spriteY[i] = GameWorld.height / 6
						+ GameWorld.randomInt(GameWorld.height / 6);
				spriteFrame[i] = 4;
				spriteX[i + 10] = GameWorld.randomInt(GameWorld.width);
				spriteY[i + 10] = (GameWorld.height / 8 + GameWorld.height / 2)
						+ GameWorld.randomInt(GameWorld.height / 6);
				spriteFrame[i + 10] = 4;
			}
		}
	}

	/**
	 * Centres a white box on the 220-high screen around a content height, sized in whole top-edge
	 * tiles, then draws the edges, the eight corner and side pieces, and two black side lines.
	 */
	public static final void drawDialogFrame(Graphics g, int contentH,
			int contentW, int yOff) {
		// Column count is rounded down, so the frame can be narrower than contentW.
		int cols = (contentW - borderImages[1].getWidth())
				/ borderImages[9].getWidth();
		// 110 is half the screen height, so the content is centred vertically and shifted by yOff.
		int top = 110 - contentH / 2 + yOff;
		int left = (176 - cols * borderImages[9].getWidth()) / 2;
		g.setColor(0xffffff);
		g.fillRect(left - 41, top - 4,
				cols * borderImages[9].getWidth() + 82,
				contentH + 4);
		for (int i = 0; i < cols; i++) {
			g.drawImage(borderImages[9], left + i * borderImages[9].getWidth(),
					top - 20, 20);
			g.drawImage(borderImages[8], left + i * borderImages[9].getWidth(),
					top + contentH, 20);
		}
		g.drawImage(borderImages[0], left - 46, top - 24, 20);
		g.drawImage(borderImages[1], left - 44, top, 20);
		g.drawImage(borderImages[2], left + cols * borderImages[9].getWidth(),
				top - 24, 20);
		g.drawImage(borderImages[3], left + cols * borderImages[9].getWidth()
				+ 12, top, 20);
		g.drawImage(borderImages[7], left - 44, top + contentH - 11, 20);
		g.drawImage(borderImages[6], left - 46, top + contentH - 2, 20);
		g.drawImage(borderImages[5],
				left + cols * borderImages[9].getWidth() + 12, top + contentH
						- 11, 20);
		g.drawImage(borderImages[4],
				left + cols * borderImages[9].getWidth(), top + contentH
						- 2, 20);
		g.setColor(0x000000);
		g.drawLine(left - 42, top + 9, left - 42, top + contentH - 12);
		g.drawLine(
				left + cols * borderImages[9].getWidth() + 41, top + 9,
				left + cols * borderImages[9].getWidth() + 41,
				top + contentH - 12);
	}

	/**
	 * In normal mode shows up to 12 rows from listTopIndex. In listing mode it shows one or two
	 * rows, depending on whether the second visible item has at least two characters; this needs
	 * an item at start+1. It also records a clip band in SpriteTables.menuTop and menuBottom.
	 */
	public static final void drawMenu(Graphics g, int yOff, boolean isListing) {
		int start = listTopIndex;
		int itemCount = menuItems.length;
		int rows;
		// y of the first text row; the clip area may start lower
		int base;
		// Fewer than 12 items remain, so the frame shrinks to fit. For example, rows=3 gives
		// base=((220-12)>>1)-6=98 plus yOff.
		if (itemCount - start < 12) {
			rows = itemCount - start;
			if (isListing) {
				if (menuItems[start + 1].length() < 2)
					rows = 1;
				else
					rows = 2;
			}
			drawDialogFrame(g, 12 * (rows + 1) + 6, 100, 4
					+ yOff);
			base = (220
					- 12 * (rows - 2) >> 1)
					- 6 + yOff;
			SpriteTables.menuTop = base;
			SpriteTables.menuBottom = 120 + base + 8;
		} else {
			rows = 12;
			base = 44 + yOff;
			SpriteTables.menuTop = base + 9;
			SpriteTables.menuBottom = 120 + base + 8
					- 6;
			if (isListing) {
				if (menuItems[start + 1].length() < 2)
					rows = 1;
				else
					rows = 2;
				drawDialogFrame(g, 12 * (rows + 1) + 6, 100, 4
						+ yOff);
				base = (220
						- 12 * (rows - 2) >> 1)
						- 6 + yOff;
				SpriteTables.menuTop = base;
				SpriteTables.menuBottom = 120 + base + 8;
			} else
				drawDialogFrame(g, 126, 100, yOff);
		}
		// With labels, row 0 is a centred title; other rows draw a label at x=110, a number at
		// x=24 and the item at x=36. Without labels, every item is centred.
		for (int j = 0; j < rows; j++) {
			int tx;
			if (menuLabels != null) {
				tx = 36;
				if (j == 0) {
					tx = 176
							- SpriteTables.textWidth(
									menuLabels[j + start],
									0, 0) >> 1;
					SpriteTables.drawText(menuLabels[j + start],
							tx, 12 * j + base
									- listPixelOffset, 0, 0,
							g);
				} else {
					SpriteTables.drawText(menuLabels[j + start],
							110, 12 * j + base
									- listPixelOffset, 0, 0,
							g);
					SpriteTables.drawText(j
							+ ".",
							24, 12 * j + base
									- listPixelOffset, 0, 0,
							g);
				}
			} else
				tx = 176
						- SpriteTables.textWidth(
								menuItems[j + start],
								0, 0) >> 1;
			SpriteTables.drawText(menuItems[j + start],
					tx,
					12 * j + base
							- listPixelOffset, 0, 0, g);
			// One-character items also get a picture found by their position in letterSet, clipped
			// to the menu band so rows that have scrolled out are hidden.
			if (menuItems[j + start].length() == 1) {
				char c = menuItems[j + start].charAt(0);
				int k = 0;
				while (k < letterSet.length()
						&& letterSet.charAt(k) != c)
					k++;
				g.setClip(
						0,
						SpriteTables.menuTop,
						176,
						SpriteTables.menuBottom
								- SpriteTables.menuTop);
				// Entry 5 of letterSet draws a pair of HUD images instead, the lower one bobbing
				// by one pixel with GameWorld.frame.
				if (k == 5) {
					g.drawImage(
							GameWorld.hudImages[52],
							88,
							12 * j + base
									- listPixelOffset, 17);
					g.drawImage(
							GameWorld.hudImages[56],
							88,
							12 * j + base
									- listPixelOffset
									+ GameWorld.frame % 2 + 30,
							33);
				} else if (k < letterSet.length())
					g.drawImage(letterImages[k],
							88,
							12 * j + base
									- listPixelOffset, 17);
				g
						.setClip(
								0,
								0,
								176,
								220);
			}
		}
		// Resets the clip band and the clip to the full screen so later drawing is unaffected.
		SpriteTables.menuTop = 0;
		SpriteTables.menuBottom = 220;
		g.setClip(0, 0, 176, 220);
		// Up and down arrows appear only outside listing mode: up when scrolled at all, down while
		// more than 12 items lie below listTopIndex.
		if ((listTopIndex != 0 || listPixelOffset != 0) && !isListing)
			g.drawImage(
					GameWorld.hudImages[55],
					88,
					base - 13
							- GameWorld.frame % 2, 17);
		if (listTopIndex < itemCount - 12 && !isListing)
			g.drawImage(
					GameWorld.hudImages[56],
					88,
					120 + base + 14
							+ GameWorld.frame % 2, 17);
	}

	/**
	 * Starts every new menu at the top with no pixel offset; labels may be null.
	 */
	public static final void setMenu(String[] items, String[] labels) {
		listTopIndex = 0;
		listPixelOffset = 0;
		menuLabels = labels;
		menuItems = items;
	}

	/**
	 * Scrolls only while more than 12 items remain from listTopIndex. The offset grows by 4 (6
	 * when fast); past 12 it wraps to 4 and the top index advances. For example 0, 4, 8, 12, 16
	 * becomes 4 with top+1.
	 */
	public static final void scrollDown(boolean fast) {
		int n = menuItems.length;
		if (n - listTopIndex > 12) {
			listPixelOffset += 4;
			if (fast) listPixelOffset += 2;
			if (listPixelOffset > 12) {
				listPixelOffset = 4;
				listTopIndex++;
			}
		}
	}

	/**
	 * Mirror of scrollDown: when the offset drops below 4 it wraps to 12 and moves up one item, or
	 * stops at 0 on the first item.
	 */
	public static final void scrollUp(boolean fast) {
		if (listTopIndex >= 0) {
			listPixelOffset -= 4;
			if (fast) listPixelOffset -= 2;
			if (listPixelOffset < 4) {
				if (listTopIndex > 0) {
					listPixelOffset = 12;
					listTopIndex--;
				} else
					listPixelOffset = 0;
			}
		}
	}

	/**
	 * Steps two items at a time for listing mode and returns true when no further pair exists.
	 * With 6 items the top goes 0, 2, 4, and the next call returns true.
	 */
	public static final boolean advanceMenuPage() {
		int n = menuItems.length;
		if (listTopIndex < n - 2) {
			listTopIndex += 2;
			return false;
		}
		return true;
	}

	/**
	 * Loads eight MIDI tracks from numbered resources. Each realized track adds 2 to
	 * GameWorld.loadedCount and repaints, so the loading screen advances. A failing track is
	 * skipped without error.
	 */
	public static final void initMusic(GameMIDlet m) {
		midlet = m;
		midiPlayers = new Player[8];
		for (int i = 0; i < 8; i++)
			try {
				midiPlayers[i] = Manager.createPlayer(m
						.getClass()
						.getResourceAsStream("/s" + i + ".mid"), "audio/midi");
				midiPlayers[i].realize();
				GameWorld.loadedCount += 2;
				m.canvas.repaint();
				m.canvas.serviceRepaints();
				// Prefetching now keeps the later start() call short.
				midiPlayers[i].prefetch();
			} catch (Exception ex) {
			}
	}

	/**
	 * Stops every track first, so only one plays, then starts the requested one unless it is
	 * already running. Does nothing when music is off.
	 */
	public static final void playTrack(int id) {
		if (!musicEnabled) return;
		for (int i = 0; i < 8; i++)
			try {
				if (midiPlayers[i] != null) midiPlayers[i].stop();
			} catch (Exception ex) {
			}
		try {
			if (midiPlayers[id].getState() != Player.STARTED)
				midiPlayers[id].start();
		} catch (Exception ex) {
		}
	}

	/**
	 * Rebuilds track 7 from its resource and starts it whenever it is not playing while
	 * musicPending and musicEnabled are both set.
	 */
	public static final void restartTrackSeven() {
		try {
			if (midiPlayers[7].getState() != Player.STARTED
					&& musicPending && musicEnabled) {
				midiPlayers[7].close();
				midiPlayers[7] = Manager.createPlayer(midlet.getClass()
						.getResourceAsStream("/s7.mid"), "audio/midi");
				midiPlayers[7].realize();
				midiPlayers[7].prefetch();
				midiPlayers[7].start();
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Exceptions, including those from tracks that never loaded, are swallowed per track, so the
	 * remaining tracks are still stopped.
	 */
	public static final void stopMusic() {
		for (int i = 0; i < 8; i++)
			try {
				midiPlayers[i].stop();
			} catch (Exception ex) {
			}
	}

	/**
	 * Option 9 shows the music state and option 10 the effects state, as text table entry 76 when
	 * on or 77 when off; any other option has no value text.
	 */
	public static final String optionLabel(int index) {
		if (index == 9) {
			if (musicEnabled) return SpriteTables.textTable[76][0];
			return SpriteTables.textTable[77][0];
		} else if (index == 10) {
			if (effectsEnabled) return SpriteTables.textTable[76][0];
			return SpriteTables.textTable[77][0];
		} else
			return "";
	}

	/**
	 * "_" marks the absence of a pending multi-tap letter.
	 */
	public static final void resetText() {
		holdTimer = 0;
		enteredText = "";
		pendingChar = "_";
		lastKey = 0;
		cycleIndex = 0;
	}

	/**
	 * Called once per frame. When holdTimer reaches 0 the pending letter is committed, if the name
	 * is under 9 characters, and lastKey is set to -1 so the next press starts a new letter.
	 * Returns the text with the pending letter or "_" appended.
	 */
	public static final String tickText() {
		if (holdTimer == 0) {
			if (pendingChar != "_" && enteredText.length() < 9) {
				enteredText = enteredText + pendingChar;
				pendingChar = "_";
				cycleIndex = 0;
				lastKey = -1;
			}
		} else
			holdTimer--;
		return enteredText + pendingChar;
	}

	/**
	 * First discards a pending letter; only with none pending is the last committed character
	 * removed.
	 */
	public static final String backspaceText() {
		if (pendingChar != "_")
			pendingChar = "_";
		else {
			String s = "";
			for (int i = 0; i < enteredText.length() - 1; i++)
				s = s + String.valueOf(enteredText.charAt(i));
			enteredText = s;
		}
		cycleIndex = 0;
		lastKey = -1;
		return enteredText + pendingChar;
	}

	/**
	 * Appends any pending letter without the 9-character check and leaves pendingChar as it is.
	 */
	public static final String commitPendingChar() {
		if (pendingChar != "_") enteredText = enteredText + pendingChar;
		return enteredText;
	}

	// Multi-tap input: repeated presses of one key cycle through its letters
	public static final String typeKey(int key) {
		// Keys not found in keyCodes leave the text unchanged.
		int idx = 0;
		while (idx < keyCodes.length && key != keyCodes[idx])
			idx++;
		if (idx == keyCodes.length) return enteredText + pendingChar;
		// Same key again: advance through its letters, wrapping. With three letters, the fourth
		// press gives cycleIndex 3, and 3%3 selects the first letter again.
		if (lastKey == key) {
			cycleIndex++;
			pendingChar = String.valueOf(keyLetters[idx].charAt(cycleIndex
					% keyLetters[idx].length()));
			// Restarting the 15-tick hold delays tickText's automatic commit while the player
			// keeps tapping.
			holdTimer = 15;
			lastKey = key;
		} else {
			cycleIndex = 0;
			// A different key commits the previous pending letter, when there is room, before
			// starting on this key's first letter.
			if (pendingChar != "_" && enteredText.length() < 9)
				enteredText = enteredText + pendingChar;
			pendingChar = String.valueOf(keyLetters[idx].charAt(cycleIndex
					% keyLetters[idx].length()));
			holdTimer = 15;
			lastKey = key;
		}
		return enteredText + pendingChar;
	}

	/**
	 * Record layout: two option flags and the level. Then comes an enemy count followed by the
	 * player and the per-enemy fields when a game is in progress (enemy arrays set and playerX
	 * above 0), or a 0 count otherwise. Six high-score entries (score, time, name, title) follow.
	 */
	public static final void saveSettings() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeBoolean(musicEnabled);
			dos.writeBoolean(effectsEnabled);
			dos.writeInt(GameWorld.level);
			if (GameWorld.enemyX != null && GameWorld.playerX > 0) {
				dos.writeInt(GameWorld.enemyX.length);
				dos.writeInt(GameWorld.playerY);
				dos.writeInt(GameWorld.playerX);
				dos.writeInt(GameWorld.playerVx);
				dos.writeInt(GameWorld.playerVy);
				dos.writeByte(GameWorld.playerState);
				dos.writeBoolean(GameWorld.playerOnGround);
				dos.writeInt(GameWorld.score);
				for (int i = 0; i < GameWorld.enemyX.length; i++) {
					dos.writeInt(GameWorld.enemyX[i]);
					dos.writeInt(GameWorld.enemyY[i]);
					dos.writeInt(GameWorld.enemyType[i]);
					dos.writeInt(GameWorld.enemyState[i]);
					dos.writeByte(GameWorld.enemyParam[i]);
					dos.writeInt(GameWorld.enemyTimer[i]);
					dos.writeInt(GameWorld.enemyHalfWidth[i]);
					dos.writeInt(GameWorld.enemyFlip[i]);
				}
			} else
				dos.writeInt(0);
			for (int i = 0; i < 6; i++) {
				dos.writeInt(GameWorld.scores[i]);
				dos.writeInt(GameWorld.times[i]);
				dos.writeUTF(GameWorld.names[i]);
				dos.writeUTF(GameWorld.titles[i]);
			}
		} catch (IOException ioex) {
		}
		try {
			// The record with the highest ID is deleted before adding the new one, so repeated
			// saves keep the store at a single latest snapshot.
			RecordStore rs = RecordStore.openRecordStore("Rikki", true);
			if (rs.getNumRecords() != 0)
				rs.deleteRecord(rs.getNextRecordID() - 1);
			byte[] data = baos.toByteArray();
			rs.addRecord(data, 0, data.length);
			rs.closeRecordStore();
			dos.close();
			baos.close();
		} catch (Exception ex) {
		}
	}

	/**
	 * Reads the record with the highest ID. With no record, data stays null, the stream
	 * constructor throws, and every setting keeps its current value. A short or corrupt record
	 * stops at the failing read, keeping the fields already loaded.
	 */
	public static final void loadSettings() {
		byte[] data = null;
		try {
			RecordStore rs = RecordStore.openRecordStore("Rikki", true);
			if (rs.getNumRecords() != 0)
				data = rs.getRecord(rs.getNextRecordID() - 1);
			rs.closeRecordStore();
		} catch (Exception ex) {
		}
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			musicEnabled = dis.readBoolean();
			effectsEnabled = dis.readBoolean();
			GameWorld.level = dis.readInt();
			// setLevel runs before the player and enemy fields are read, so the saved values are
			// applied after it.
			GameWorld.setLevel(GameWorld.level);
			int n = dis.readInt();
			if (n > 0) {
				GameWorld.playerY = dis.readInt();
				GameWorld.playerX = dis.readInt();
				GameWorld.playerVx = dis.readInt();
				GameWorld.playerVy = dis.readInt();
				GameWorld.playerState = dis.readByte();
				GameWorld.playerOnGround = dis.readBoolean();
				GameWorld.score = dis.readInt();
				// Enemy arrays are reallocated to the saved count, replacing whatever the level
				// set up.
				GameWorld.enemyCount = n;
				GameWorld.enemyX = new int[n];
				GameWorld.enemyY = new int[n];
				GameWorld.enemyType = new int[n];
				GameWorld.enemyState = new int[n];
				GameWorld.enemyParam = new byte[n];
				GameWorld.enemyTimer = new int[n];
				GameWorld.enemyHalfWidth = new int[n];
				GameWorld.enemyFlip = new int[n];
				for (int i = 0; i < n; i++) {
					GameWorld.enemyX[i] = dis.readInt();
					GameWorld.enemyY[i] = dis.readInt();
					GameWorld.enemyType[i] = dis.readInt();
					GameWorld.enemyState[i] = dis.readInt();
					GameWorld.enemyParam[i] = dis.readByte();
					GameWorld.enemyTimer[i] = dis.readInt();
					GameWorld.enemyHalfWidth[i] = dis.readInt();
					GameWorld.enemyFlip[i] = dis.readInt();
				}
			}
			for (int i = 0; i < 6; i++) {
				GameWorld.scores[i] = dis.readInt();
				GameWorld.times[i] = dis.readInt();
				GameWorld.names[i] = dis.readUTF();
				GameWorld.titles[i] = dis.readUTF();
			}
			dis.close();
			bais.close();
		} catch (Exception ex) {
		}
	}

	// Expands a bit-packed grid (LSB first) into rows x cols flags,
	// bottom-aligned in at least 28 rows
	public static final boolean[][] unpackBits(byte[] data) {
		boolean[][] out;
		int row, col, index;
		// Example: with cols=22, row 1 column 3 is bit index 25, which is bit 1 of byte 3. When
		// rows is under 28, the top 28-rows rows stay false.
		if (GameWorld.rows < 28) {
			out = new boolean[28][GameWorld.cols];
			for (row = 28 - GameWorld.rows; row < 28; row++)
				for (col = 0; col < GameWorld.cols; col++) {
					index = (row - 28 + GameWorld.rows) * GameWorld.cols + col;
					out[row][col] = (data[index / 8] >> index % 8 & 1) > 0;
				}
		} else {
			out = new boolean[GameWorld.rows][GameWorld.cols];
			for (row = 0; row < GameWorld.rows; row++)
				for (col = 0; col < GameWorld.cols; col++) {
					index = row * GameWorld.cols + col;
					out[row][col] = (data[index / 8] >> index % 8 & 1) > 0;
				}
		}
		return out;
	}

	/**
	 * Swaps pixels across the vertical centre line of each row; with an odd width the middle
	 * column stays put. Alpha is kept through createRGBImage.
	 */
	public static final Image mirrorImage(Image src) {
		int[] pixels = new int[src.getHeight() * src.getWidth()];
		src.getRGB(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src
				.getHeight());
		for (int y = 0; y < src.getHeight(); y++)
			for (int x = 0; x < src.getWidth() / 2; x++) {
				int tmp = pixels[y * src.getWidth() + x];
				pixels[y * src.getWidth() + x] = pixels[(y + 1)
						* src.getWidth() - x - 1];
				pixels[(y + 1) * src.getWidth() - x - 1] = tmp;
			}
		return Image.createRGBImage(pixels, src.getWidth(), src
				.getHeight(), true);
	}

	/**
	 * Same as mirrorImage but swaps whole rows top to bottom.
	 */
	public static final Image flipImage(Image src) {
		int[] pixels = new int[src.getHeight() * src.getWidth()];
		src.getRGB(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src
				.getHeight());
		for (int y = 0; y < src.getHeight() / 2; y++)
			for (int x = 0; x < src.getWidth(); x++) {
				int tmp = pixels[y * src.getWidth() + x];
				pixels[y * src.getWidth() + x] = pixels[(src.getHeight() - y
						- 1)
						* src.getWidth() + x];
				pixels[(src.getHeight() - y - 1) * src.getWidth() + x] = tmp;
			}
		return Image.createRGBImage(pixels, src.getWidth(), src
				.getHeight(), true);
	}

	/**
	 * Averages the three channels, brightens by 80 and caps at 255, keeping alpha. For 0x336699:
	 * (153+102+51)/3=102, plus 80 gives 182.
	 */
	public static final Image grayscaleImage(Image src) {
		int[] pixels = new int[src.getHeight() * src.getWidth()];
		src.getRGB(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src
				.getHeight());
		for (int y = 0; y < src.getHeight(); y++)
			for (int x = 0; x < src.getWidth(); x++) {
				int color = pixels[y * src.getWidth() + x];
				int gray = ((color & 0xff) + ((color & 0xff00) >> 8) + ((color & 0xff0000) >> 16))
						/ 3;
				gray += 80;
				if (gray > 255) gray = 255;
				pixels[y * src.getWidth() + x] = gray
						| gray << 8 | gray << 16 | color & 0xff000000;
			}
		return Image.createRGBImage(pixels, src.getWidth(), src
				.getHeight(), true);
	}

	/**
	 * Writes a frame of pieces into the caller's arrays: a left column of type 0, a bottom-left
	 * type 2, a floor of type 14 every 32 pixels, a bottom-right type 3, a right column of type 1,
	 * and up to two extra floor pieces. The arrays must hold every slot written; count limits only
	 * the last piece.
	 */
	public static final void layoutPlatforms(short[] xs, short[] ys,
			short[] types, int count) {
		int idx;
		// Column pieces are 56 pixels (7 tiles) apart and end above height-32. With rows=28 there
		// are 24/7+1=4 of them.
		for (idx = 0; idx < (GameWorld.rows - 4) / 7 + 1; idx++) {
			xs[idx] = 0;
			ys[idx] = (short) (GameWorld.height
					- 32
					- ((GameWorld.rows - 4) / 7 + 1) * 8 * 7 + idx * 8 * 7);
			types[idx] = 0;
		}
		xs[idx] = 0;
		ys[idx] = (short) (GameWorld.height - 32);
		types[idx++] = 2;
		xs[idx] = 0;
		ys[idx] = (short) (GameWorld.height - GameWorld.tileSprites[GameWorld.styleIndex][14]
				.getHeight());
		types[idx++] = 14;
		int block = idx;
		// Floor pieces stop before the right corner's width; the slot where the loop breaks is
		// overwritten by the type 3 piece.
		for (int i = 0; i < GameWorld.cols / 4; i++) {
			xs[i + block] = (short) (32 * (i + 1));
			if (xs[i + block] > GameWorld.width
					- GameWorld.tileSprites[GameWorld.styleIndex][2]
							.getWidth()) break;
			ys[i + block] = (short) (GameWorld.height - GameWorld.tileSprites[GameWorld.styleIndex][14]
					.getHeight());
			types[i + block] = 14;
			idx++;
		}
		xs[idx] = (short) (GameWorld.width - GameWorld.tileSprites[GameWorld.styleIndex][2]
				.getWidth());
		ys[idx] = (short) (GameWorld.height - 32);
		types[idx++] = 3;
		// Adds a floor piece at cols/4*32 only if it falls between the right corner's left edge
		// and the right column.
		if (GameWorld.cols / 4 * 4 * 8 > GameWorld.width
				- GameWorld.tileSprites[GameWorld.styleIndex][2].getWidth()
				&& GameWorld.cols / 4 * 4 * 8 < GameWorld.width
						- GameWorld.tileSprites[GameWorld.styleIndex][0]
								.getWidth()) {
			xs[idx] = (short) (GameWorld.cols / 4 * 4 * 8);
			ys[idx] = (short) (GameWorld.height - GameWorld.tileSprites[GameWorld.styleIndex][14]
					.getHeight());
			types[idx++] = 14;
		}
		block = idx;
		for (int i = 0; i < (GameWorld.rows - 4) / 7 + 1; i++) {
			xs[i + block] = (short) (GameWorld.width - GameWorld.tileSprites[GameWorld.styleIndex][0]
					.getWidth());
			ys[i + block] = (short) (GameWorld.height
					- 32
					- ((GameWorld.rows - 4) / 7 + 1) * 8 * 7 + i * 8 * 7);
			types[i + block] = 1;
			idx++;
		}
		if (idx < count) {
			xs[idx] = (short) (GameWorld.cols / 4 * 4 * 8);
			ys[idx] = (short) (GameWorld.height - GameWorld.tileSprites[GameWorld.styleIndex][14]
					.getHeight());
			types[idx] = 14;
		}
	}

	/**
	 * Left-pads with zeros to six characters, so 42 becomes "000042"; numbers with six or more
	 * digits are returned unchanged.
	 */
	public static final String padNumber(int num) {
		int pad = 6 - String.valueOf(num).length();
		String s = "";
		for (int i = 0; i < pad; i++)
			s = s + "0";
		return s + String.valueOf(num);
	}

	// Reads length-prefixed images until end of stream; while fewer than 40
	// are loaded, each one is followed by its mirrored copy
	public static final int loadImages(GameMIDlet midlet, String resource,
			Image[] out) {
		// Images go into out starting at GameWorld.loadedCount, which earlier loading (such as
		// initMusic) may already have raised, so indices continue from there.
		InputStream is = midlet.getClass().getResourceAsStream(resource);
		DataInputStream dis = new DataInputStream(is);
		try {
			while (true) {
				int len = dis.readInt();
				// A length of 0 or less reads no bytes but still uses up a slot.
				if (len > 0) {
					byte[] data = new byte[len];
					for (int i = 0; i < len; i++)
						data[i] = dis.readByte();
					out[GameWorld.loadedCount] = Image.createImage(data, 0,
							data.length);
				}
				GameWorld.loadedCount++;
				midlet.canvas.repaint();
				midlet.canvas.serviceRepaints();
				// The mirrored copy goes in the very next slot, so below 40 entries each image is
				// followed by its facing-other-way version.
				if (GameWorld.loadedCount < 40) {
					out[GameWorld.loadedCount] = mirrorImage(out[GameWorld.loadedCount - 1]);
					GameWorld.loadedCount++;
				}
			}
		} catch (EOFException eof) {
			try {
				dis.close();
			} catch (Exception ex2) {
			}
		} catch (Exception ex2) {
		}
		return GameWorld.loadedCount;
	}
}
