/*
 * Holds the game's menu texts and story dialog in static tables filled once by the static
 * initializer, and measures and draws single lines in one small proportional font. drawText clips
 * drawing to the vertical band between menuTop and menuBottom, so callers can narrow or move that
 * band by changing the two fields before drawing.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The game's texts and the one font they are drawn with.
 */
public final class SpriteTables {

	/**
	 * One shared font, so widths from textWidth match what drawText draws.
	 */
	private static final Font FONT = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	/* drawText keeps to this band of the screen */
	public static int menuTop = 0;

	public static int menuBottom = 220;

	/* UI texts: a list of lines each; 9/10 name the options, 76/77 say on/off */
	public static String[][] textTable = new String[78][];

	/* the dialog of story level 51..57 is dialogLines[45 + level - 51] */
	public static String[][] dialogLines = new String[52][];

	static {
		// Entry 0 of lists 0 and 1 is an empty string, so their options start at index 1.
		textTable[0] = new String[] { "", "New game", "Continue", "Options",
				"High scores", "Help", "Exit" };
		textTable[1] = new String[] { "", "Resume", "Options", "Main menu" };
		textTable[2] = new String[] { "Rikki", "Paused", "Options",
				"High scores", "New high score!", "Loading" };
		textTable[3] = new String[] { "Help", "Guide Rikki the mongoose",
				"through the garden.", "4 / 6 or left / right:", "walk.",
				"2 or up: jump.", "* or a soft key: pause.",
				"Walk out at the right", "edge to reach the next",
				"level.", "Snakes hide in the grass:", "a", "", "",
				"birds drop stones:", "c", "", "", "and rocks roll:", "e",
				"", "", "In a story scene, walk", "right; fire pages",
				"through what is said.", "The arrow shows the way:",
				"f", "", "", "", "Up / down scrolls this list.",
				"Fire: back." };
		textTable[9] = new String[] { "Music" };
		textTable[10] = new String[] { "Effects" };
		textTable[76] = new String[] { "on" };
		textTable[77] = new String[] { "off" };
		// Slots 45..51 hold levels 51..57; for example, level 57 maps to 45 + 57 - 51 = 51, the
		// last slot, and slots 0..44 stay null.
		dialogLines[45] = new String[] { "Teddy: A mongoose!",
				"Can I keep him?", "Mother: If he stays", "out of the kitchen." };
		dialogLines[46] = new String[] { "Darzee: Nag the cobra",
				"ate one of my chicks!", "Rikki: Then I will", "find Nag." };
		dialogLines[47] = new String[] { "Chuchundra: Nag is in",
				"the house tonight.", "Rikki: I will", "be waiting." };
		dialogLines[48] = new String[] { "Teddy: Rikki saved", "us all!",
				"Father: He is a fine", "mongoose." };
		dialogLines[49] = new String[] { "Darzee: Nagaina is", "still out there.",
				"Rikki: Her eggs are", "in the melon bed." };
		dialogLines[50] = new String[] { "Nagaina: Give me", "my last egg!",
				"Rikki: Come and", "get it." };
		dialogLines[51] = new String[] { "Darzee: Nagaina is", "gone for good!",
				"Rikki: The garden", "is safe now." };
	}

	public static final int textWidth(String s, int a, int b) {
		// a and b are ignored; the width depends only on s and FONT.
		return FONT.stringWidth(s);
	}

	/* Draws one line with its top left at (x, y), within menuTop..menuBottom */
	public static final void drawText(String s, int x, int y, int a, int b,
			Graphics g) {
		// With the defaults 0 and 220 the clip is 220 pixels high, the whole 176x220 area; any
		// part of the text outside the band is cut off.
		g.setClip(0, menuTop, 176, menuBottom - menuTop);
		g.setFont(FONT);
		g.setColor(0x000000);
		g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
		// Resets to the full 176x220 area rather than to whatever clip the caller had before.
		g.setClip(0, 0, 176, 220);
	}
}
