/*
 * At class load, cinitclone fills the image fields with transparent placeholders and frame strips,
 * which Animator then cuts into frames. The static helpers draw rounded boxes in a palette colour,
 * draw text outlined by redrawing it around its place, and draw an icon beside a title. They also
 * pick fonts by style, shorten numbers and text to fit, wrap list indexes and place commands on
 * the soft-key bar. Most box and text helpers forward to drawBox or drawTextWithBorder, so a
 * change to those two reaches all of them. clears sets only a subset of the fields to null.
 */
import javax.microedition.lcdui.Image;

// The interface's images and the drawing of boxes, panels and styled text; also the base of the
// panels of the character window. Missing art stands as blank images of the sizes drawn
public class Draw2 extends UiWindow {
	/**
	 * cinitclone leaves this field and the seven after it unset; clears sets them to null.
	 */
	public static Bitmap backgroundImage;
	public static Bitmap mapImage;
	public static Bitmap miniMap;
	public static Bitmap arrowImage;
	public static Bitmap titleImage;
	public static Bitmap tradeIcon;
	public static Bitmap pvpTimer;
	public static Bitmap pvpTimerSmall;
	/**
	 * cinitclone leaves these four animators unset; clears sets them to null.
	 */
	public static Animator tapEffect;
	public static Animator fighterBorder;
	public static Animator gaugeTiles;
	public static Animator borderFrames;
	public static Bitmap badgeBackground;
	public static Bitmap barImage;
	public static Bitmap chatHint;
	public static Bitmap chatIcon;
	public static Bitmap closeIcon;
	public static Bitmap windowCloseIcon;
	public static Bitmap panelCloseIcon;
	public static Bitmap dungeonIcon;
	public static Bitmap flashImage;
	public static Bitmap iconSlot;
	public static Bitmap markerImage;
	public static Bitmap panelImage;
	public static Bitmap slotArrow;
	public static Bitmap slotBarTiles;
	public static Bitmap slotDone;
	public static Bitmap slotFrame;
	public static Bitmap statusButtons;
	public static Bitmap tabImage;
	public static Bitmap iconFlag;
	public static Bitmap iconLeft;
	public static Bitmap iconRight;
	public static Bitmap iconSlots;
	public static Bitmap[] timerImages;
	public static Animator coinAnim;
	public static Animator currencyIcons;
	public static Animator dungeonStateSprite;
	public static Animator effectSheet;
	public static Animator loadingIcon;
	public static Animator loadingSprite;
	public static Animator lockAnim;
	public static Animator menuToggle;
	public static Animator plusSprite;
	public static Animator shadowImage;
	public static Animator tabIcons;
	public static Animator tabLabels;
	public static Animator tabSprite;
	public static Animator targetArrow;
	public static Animator statusSprite;
	public static Animation effect;
	public static Pulse ticker;
	/**
	 * The fill colours of drawBox, picked by style & 7, so any style maps to one of the eight
	 * entries: style 13 gives 13 & 7 = 5, the sixth entry.
	 */
	private static final int[] COLORS = { 0x402810, 0x604020, 0x203040, 0x805020, 0x303030, 0x502020, 0x205020, 0xFFFFFF };

	static {
		Static.regClass(68);
		cinitclone();
	}

	/**
	 * Can be called again to rebuild every placeholder; the image fields that clears sets to null
	 * stay null unless something else assigns them.
	 */
	public static void cinitclone() {
		badgeBackground = blank(24, 24);
		barImage = blank(51, 17);
		chatHint = blank(40, 16);
		chatIcon = blank(22, 32);
		closeIcon = blank(16, 16);
		// Both names point at the same Bitmap object as closeIcon, so replacing closeIcon later
		// does not update them.
		windowCloseIcon = closeIcon;
		panelCloseIcon = closeIcon;
		dungeonIcon = blank(16, 16);
		flashImage = blank(24, 24);
		iconSlot = blank(24, 24);
		markerImage = blank(12, 12);
		panelImage = blank(16, 16);
		slotArrow = blank(12, 12);
		slotBarTiles = blank(96, 32);
		slotDone = blank(32, 32);
		slotFrame = blank(32, 32);
		statusButtons = blank(28, 30);
		tabImage = blank(25, 38);
		iconFlag = blank(16, 16);
		iconLeft = blank(16, 16);
		iconRight = blank(15, 75);
		iconSlots = blank(20, 40);
		timerImages = new Bitmap[] { blank(16, 16), blank(16, 16), blank(16, 16), blank(16, 16) };
		// Each strip is a blank image count frames tall: frames(16, 16, 8) is 16 by 128, which
		// Animator cuts into 128 / 16 = 8 frames.
		coinAnim = frames(16, 16, 8);
		currencyIcons = frames(16, 16, 4);
		dungeonStateSprite = frames(16, 16, 3);
		effectSheet = frames(24, 24, 16);
		loadingIcon = frames(24, 24, 8);
		loadingSprite = frames(24, 24, 8);
		lockAnim = frames(16, 16, 3);
		menuToggle = frames(24, 24, 2);
		plusSprite = frames(20, 20, 3);
		shadowImage = frames(24, 12, 3);
		tabIcons = frames(16, 16, 9);
		tabLabels = frames(40, 16, 8);
		tabSprite = frames(60, 20, 2);
		targetArrow = frames(12, 12, 1);
		statusSprite = frames(16, 16, 6);
		// The effect's Animation wraps a blank 24 by 24 image and is refreshed once, right after
		// it is built.
		effect = new Animation(blank(24, 24));
		effect.refresh();
		ticker = new Pulse();
	}

	// A blank (transparent) image, for art the program does not have
	public static Bitmap blank(int width, int height) {
		// An all-zero ARGB array with alpha processing on gives fully transparent pixels;
		// createRGBImage throws IllegalArgumentException when width or height is zero or negative.
		return new Bitmap(Image.createRGBImage(new int[width * height], width, height, true));
	}

	/**
	 * Because the strip height is height * count, the Animator's frameCount comes out as count:
	 * frames(24, 12, 3) makes a 24 by 36 image, and 36 / 12 = 3.
	 */
	private static Animator frames(int width, int height, int count) {
		return new Animator(blank(width, height * count), width, height);
	}

	// Places a command on a soft key: 0 centre, 1 left, 2 right
	public static Button placeCommand(Button command, int slot) {
		// The vertical centre of the soft-key bar at the bottom of the screen.
		int y = ScreenSize.height - Game.barHeight / 2;
		// With Button.width at 60, slot 1 puts the centre at 30 and slot 2 at ScreenSize.width -
		// 30; any other slot, 0 included, uses ScreenSize.centerX. The label is kept and the icon
		// is cleared.
		command.place(slot == 1 ? Button.width / 2 : slot == 2 ? ScreenSize.width - Button.width / 2 : ScreenSize.centerX, y, null, command.label);
		return command;
	}

	// The index moved past either end comes back at the other (or stops there when not wrapping)
	public static int wrapIndex(int index, int last, boolean stop) {
		// Any overshoot lands exactly on an end, not a step past it: with last 4, an index of -3
		// gives 4 (0 when stop is set), and 9 gives 0 (4 when stop is set).
		if (index < 0) {
			return stop ? 0 : last;
		}
		if (index > last) {
			return stop ? last : 0;
		}
		return index;
	}

	public static Fonts fontFor(int style) {
		// Styles 1 to 6 pick a named font and everything else uses PLAIN; the Colors values 3, 4
		// and 5 select bonusFont, positiveFont and titleFont.
		switch (style) {
		case 1:
			return Fonts.ACCENT;
		case 2:
			return Fonts.NOTICE;
		case 3:
			return Fonts.bonusFont;
		case 4:
			return Fonts.positiveFont;
		case 5:
			return Fonts.titleFont;
		case 6:
			return Fonts.small;
		default:
			return Fonts.PLAIN;
		}
	}

	public static void drawBox(Painter2 painter, int x, int y, int width, int height) {
		drawBox(painter, x, y, width, height, (byte) 0, 0);
	}

	public static void drawBox(Painter2 painter, int x, int y, int width, int height, byte style, int border) {
		// Masking with 7 keeps the index inside the array even for a negative byte: (byte) -1 & 7
		// is 7.
		painter.setColor(COLORS[style & 7]);
		painter.fillRoundRect(x, y, width, height, 4, 4);
		// The border colour is the same for every style. drawRect covers width + 1 by height + 1
		// pixels, so passing width - 1 and height - 1 keeps the outline on the box's own edge.
		painter.setColor(0xC09040);
		painter.drawRect(x, y, width - 1, height - 1);
	}

	/**
	 * drawPanel, drawSlot and drawPanelBox all draw the same box as drawBox with the given style.
	 */
	public static void drawPanel(Painter2 painter, int x, int y, int width, int height, byte style, int border) {
		drawBox(painter, x, y, width, height, style, border);
	}

	public static void drawSlot(Painter2 painter, int x, int y, int width, int height, byte style, int border) {
		drawBox(painter, x, y, width, height, style, border);
	}

	public static void drawPanelBox(Painter2 painter, int x, int y, int width, int height, int style) {
		drawBox(painter, x, y, width, height, (byte) style, 0);
	}

	// Text in a style's font, outlined in black
	public static void drawTextWithBorder(Painter2 painter, String text, int x, int y, int anchor, int style, int outline) {
		// Fonts objects are shared, so the font's colour is set to 0 for the four outline passes
		// and restored before the final pass. That leaves the colour as it was for later users of
		// the same font.
		Fonts font = fontFor(style);
		int color = font.color;
		font.color = 0;
		// Four copies, shifted one pixel left, right, up and down, form the outline behind the
		// final draw.
		font.drawString(painter, text, x - 1, y, anchor);
		font.drawString(painter, text, x + 1, y, anchor);
		font.drawString(painter, text, x, y - 1, anchor);
		font.drawString(painter, text, x, y + 1, anchor);
		font.color = color;
		font.drawString(painter, text, x, y, anchor);
	}

	public static void drawText(Painter2 painter, String text, int x, int y, int anchor, int style, int outline) {
		// The one text helper with no outline: a single draw in the style's font.
		fontFor(style).drawString(painter, text, x, y, anchor);
	}

	public static void drawLabel(Painter2 painter, String text, int x, int y, int anchor, int style) {
		drawTextWithBorder(painter, text, x, y, anchor, style, 0);
	}

	public static void drawLabelStyled(Painter2 painter, String text, int x, int y, int anchor, int style, int outline) {
		drawTextWithBorder(painter, text, x, y, anchor, style, outline);
	}

	public static void drawTextBox(Painter2 painter, String text, int x, int y, int anchor, int style, int outline) {
		drawTextWithBorder(painter, text, x, y, anchor, style, outline);
	}

	public static void drawOutlineText(Painter2 painter, String text, int x, int y, int anchor, int style) {
		drawTextWithBorder(painter, text, x, y, anchor, style, 0);
	}

	public static void drawStyledText(Painter2 painter, String text, int x, int y, int anchor, byte style) {
		drawTextWithBorder(painter, text, x, y, anchor, style, 0);
	}

	public static void drawName(Painter2 painter, String text, int x, int y, int anchor, byte style) {
		drawTextWithBorder(painter, text, x, y, anchor, style, 0);
	}

	public static void drawName(Painter2 painter, String text, int x, int y, int anchor, byte style, int outline) {
		drawTextWithBorder(painter, text, x, y, anchor, style, outline);
	}

	public static void drawIconTitle(Painter2 painter, int iconId, String title, int x, int y, int anchor, int style, int outline) {
		Animation icon = AnimationBank.getAnimation(iconId);
		// The width is measured in PLAIN whatever the style, so the icon's place assumes PLAIN
		// text centred on x.
		int width = Fonts.PLAIN.stringWidth(title);
		if (icon != null && icon.image != null) {
			// Example: a 40-pixel title at x = 100 puts the icon's centre at 100 - 20 - 10 = 70,
			// half a font height below y.
			painter.drawImage(icon.image, x - width / 2 - 10, y + Game.fontHeight / 2, 3);
		}
		drawTextWithBorder(painter, title, x, y, anchor, style, outline);
	}

	public static void drawNumberText(Painter2 painter, String text, int x, int y, int anchor, int style, int outline) {
		drawTextWithBorder(painter, text, x, y, anchor, style, 0);
	}

	public static void drawTitleText(Painter2 painter, String text, int x, int y, int anchor, byte style) {
		drawTextWithBorder(painter, text, x, y, anchor, style, 0);
	}

	public static void drawBanner(Painter2 painter, int x, int y, int width, int height) {
		drawBox(painter, x, y, width, height, (byte) 5, 0);
	}

	public static String formatNumber(int value) {
		// Integer division truncates: 1,999,999 gives "1M", 25,500 gives "25K", and 9,999 stays
		// "9999". Values from 10,000 to 999,999 use K, and negative values stay plain numbers.
		return value >= 1000000 ? value / 1000000 + "M" : value >= 10000 ? value / 1000 + "K" : String.valueOf(value);
	}

	public static String formatGold(int value) {
		return formatNumber(value);
	}

	// The text cut to fit the panel's label width
	public static String fitText(String text) {
		// Half the screen less 20 pixels: 100 on a 240-pixel-wide screen.
		int width = ScreenSize.width / 2 - 20;
		if (text == null) {
			return "";
		}
		// Drops one character at a time and measures again, so long text costs one measurement per
		// removed character. At least one character is always kept, even when it is still too
		// wide.
		while (text.length() > 1 && Fonts.PLAIN.stringWidth(text) > width) {
			text = text.substring(0, text.length() - 1);
		}
		return text;
	}

	// The fire key presses the focused button
	public void updateButtons() {
		// The fire key is released and acted on only when a button has focus; otherwise the press
		// is left for other handlers.
		if (Game.keyPressed[5] && this.focusedButton != null) {
			Game.releaseKey(5);
			this.focusedButton.press();
		}
	}

	public static void clears() {
		// The placeholders from cinitclone other than timerImages and effect keep their
		// references; calling cinitclone again rebuilds them.
		backgroundImage = mapImage = miniMap = arrowImage = titleImage = tradeIcon = pvpTimer = pvpTimerSmall = null;
		tapEffect = null;
		fighterBorder = gaugeTiles = borderFrames = null;
		timerImages = null;
		effect = null;
		ticker = null;
	}
}
