/*
 * Pairs a system font with a colour and builds the program's named text styles. The static block
 * builds them once, and many names share one instance (textFont, labelFont and itemFont are all
 * PLAIN). After clears() nulls every style, cinitclone() has to run again before any of them
 * draws. Each drawString sets the font and the colour on the painter first, so styles can be mixed
 * in one paint.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// A font in a colour; the program's fonts are its static fields. Text anchors: 0 left, 1 right,
// 2 centred on x; y is the top of the text
public final class Fonts {
	public Font font;
	public int color;

	/**
	 * Many later names point at these same objects, so changing the public color of a shared style
	 * changes every name that points to it.
	 */
	public static Fonts PLAIN;
	public static Fonts ACCENT;
	public static Fonts NOTICE;
	public static Fonts normal;
	public static Fonts bold;
	public static Fonts small;
	public static Fonts tiny;
	public static Fonts medium;
	public static Fonts highlight;
	public static Fonts textFont;
	public static Fonts titleFont;
	public static Fonts labelFont;
	public static Fonts infoFont;
	public static Fonts buttonFont;
	public static Fonts itemFont;
	public static Fonts tabFont;
	public static Fonts mainFont;
	public static Fonts smallFont;
	public static Fonts boldFont;
	public static Fonts statFont;
	public static Fonts noticeFont;
	public static Fonts bonusFont;
	public static Fonts positiveFont;
	public static Fonts negativeFont;
	public static Fonts goldFont;
	public static Fonts gemFont;
	public static Fonts killFont;
	public static Fonts deathFont;
	public static Fonts fontBody;
	public static Fonts fontHeader;
	public static Fonts fontLabel;
	public static Fonts fontName;
	public static Fonts fontSmall;
	public static Fonts fontStat;
	public static Fonts fontValue;
	public static Fonts ownerNameFont;

	static {
		Static.regClass(19);
		cinitclone();
	}

	public static void cinitclone() {
		PLAIN = new Fonts(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0xFFFFFF);
		ACCENT = new Fonts(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFFE040);
		NOTICE = new Fonts(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFF6040);
		// These names share the instance rather than copying it; normal == PLAIN holds after
		// cinitclone.
		normal = PLAIN;
		bold = new Fonts(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFFFFFF);
		small = new Fonts(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0xE0E0E0);
		tiny = new Fonts(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0xA0A0A0);
		medium = new Fonts(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0xFFFFFF);
		highlight = ACCENT;
		textFont = PLAIN;
		titleFont = new Fonts(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFFF0C0);
		labelFont = PLAIN;
		infoFont = small;
		buttonFont = bold;
		itemFont = PLAIN;
		tabFont = bold;
		mainFont = bold;
		smallFont = small;
		boldFont = bold;
		statFont = PLAIN;
		noticeFont = ACCENT;
		bonusFont = new Fonts(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0x60C0FF);
		positiveFont = new Fonts(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0x60FF60);
		negativeFont = new Fonts(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0xFF6060);
		goldFont = ACCENT;
		gemFont = bonusFont;
		killFont = positiveFont;
		deathFont = negativeFont;
		fontBody = PLAIN;
		fontHeader = titleFont;
		fontLabel = small;
		fontName = bold;
		fontSmall = small;
		fontStat = PLAIN;
		fontValue = ACCENT;
		ownerNameFont = small;
	}

	public Fonts(int style, int size, int color) {
		// Font.getFont takes face, style and size in that order, so the constructor's style and
		// size map straight onto it.
		this.font = Font.getFont(Font.FACE_SYSTEM, style, size);
		this.color = color;
	}

	public final void drawString(Painter2 painter, String text, int x, int y, int anchor) {
		painter.graphics.setFont(this.font);
		painter.setColor(this.color);
		// Anchor 2 gives HCENTER, 1 gives RIGHT and any other value gives LEFT. TOP is always
		// added because MIDP drawString needs a vertical anchor as well as a horizontal one.
		painter.graphics.drawString(text, x, y, Graphics.TOP | (anchor == 2 ? Graphics.HCENTER : anchor == 1 ? Graphics.RIGHT : Graphics.LEFT));
	}

	public final int stringWidth(String text) {
		return this.font.stringWidth(text);
	}

	// Breaks the text into lines no wider than width, at spaces and at line breaks
	public final String[] splitLines(String text, int width) {
		ItemList lines = new ItemList();
		int start = 0;
		// Each newline ends a line, and a text ending in a newline yields a final empty line:
		// "a\n" gives ["a", ""].
		while (start <= text.length()) {
			int end = text.indexOf('\n', start);
			String paragraph = text.substring(start, end < 0 ? text.length() : end);
			StringBuffer line = new StringBuffer();
			int from = 0;
			while (from <= paragraph.length()) {
				int space = paragraph.indexOf(' ', from);
				String word = paragraph.substring(from, space < 0 ? paragraph.length() : space);
				// Breaks only when the line already holds text, so a word wider than width stays
				// whole on its own line. With "one two three" where only "one two" fits, the
				// result is ["one two", "three"].
				if (line.length() > 0 && this.font.stringWidth(line.toString() + " " + word) > width) {
					lines.addElement(line.toString());
					line.setLength(0);
				}
				// Double spaces give empty words, which keep the extra space: "a  b" stays "a  b".
				if (line.length() > 0) {
					line.append(' ');
				}
				line.append(word);
				if (space < 0) {
					break;
				}
				from = space + 1;
			}
			// Every paragraph adds its last line even when it is empty, so "a\n\nb" gives ["a",
			// "", "b"].
			lines.addElement(line.toString());
			if (end < 0) {
				break;
			}
			start = end + 1;
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	public static void clears() {
		PLAIN = ACCENT = NOTICE = normal = bold = small = tiny = medium = highlight = null;
		textFont = titleFont = labelFont = infoFont = buttonFont = itemFont = tabFont = mainFont = null;
		smallFont = boldFont = statFont = noticeFont = bonusFont = positiveFont = negativeFont = null;
		goldFont = gemFont = killFont = deathFont = fontBody = fontHeader = fontLabel = fontName = null;
		fontSmall = fontStat = fontValue = ownerNameFont = null;
	}
}
