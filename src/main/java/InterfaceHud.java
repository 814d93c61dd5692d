/**
 * Lays out, draws and handles taps on the in-game heads-up display: skill slots, touch pad, side
 * buttons, effect icons, scrolling info panels, notices, target and team lists and PvP score
 * boxes. layoutHud sizes everything from ScreenSize and Game.touchMode. Each frame the update
 * methods consume input and advance timers, and the draw methods read the same static fields.
 * addSkill, addEntry and addNotice fill the queues that the update methods drain. A press stores a
 * control code in pressedControl and a three-frame pressTimer, and the draw methods use these to
 * pick the pressed sprite row. clears releases all static state; cinitclone rebuilds it.
 */
public final class InterfaceHud {

	public static Bitmap[] moveIcons;
	private static Bitmap[] fireIcons;
	public static Bitmap[] otherIcons;
	public static Bitmap[] pvpIcons;
	public static Bitmap[] pvpNewIcons;
	public static Bitmap badgeLeft;
	public static Bitmap badgeInfo;
	public static Bitmap badgeNormal;
	public static Bitmap barBackground;
	public static Bitmap infoIcon;
	public static Bitmap badgeSpecial;
	private static Bitmap lol10Icon;
	public static Bitmap timerIcon;
	private static Bitmap lol12Icon;
	private static Bitmap borderIcon;
	public static Bitmap leftCap;
	public static Bitmap rightCap;
	public static Animator rollFrames;
	public static Animator fightFrames;
	/**
	 * Centre of each of the six skill slots, x in [i][0] and y in [i][1]. layoutSlots fills it for
	 * the current input mode and view mode, and it serves both drawing and hit tests.
	 */
	public static int[][] slotPositions;
	/**
	 * Centres of the six extra-skill buttons. They are drawn and hit-tested only on touch screens
	 * outside peaceful maps, and only when GameState.hasExtraSkills is set.
	 */
	private static int[][] slotTargets;
	/**
	 * Slot centres reflected across the right edge (touch, viewMode 0) or across the bottom edge
	 * (otherwise), so they lie off screen. drawPointFire slides slots in from here while the page
	 * changes.
	 */
	private static int[][] slotMirrorPositions;
	/**
	 * Centres of the four direction markers around the touch pad: index 0 is left of the pad
	 * centre, 1 right, 2 above and 3 below.
	 */
	private static int[][] moveButtonPositions;
	/**
	 * Top-left corners of the six touch buttons. updateFrame hit-tests them together with
	 * buttonSizes and passes the matching index to handleButton.
	 */
	public static int[][] buttonPositions;
	/**
	 * Width and height of each touch button's hit area. For the icon buttons the height is half
	 * the image, because each image holds a normal frame and a pressed frame stacked.
	 */
	private static int[][] buttonSizes;
	/**
	 * Per-slot displacement, scaled so that offset * moveAnimStep / 100 carries a slot all the way
	 * to its mirror position when moveAnimStep reaches moveAnimLength; handleButton(2) sets it.
	 */
	private static int[][] slotOffsets;
	/**
	 * Icon positions for the effect list. layoutSlots always sets entries 0 to 5 and sets entries
	 * 6 to 11 only in the touch layouts; drawEffectList uses at most the first ten.
	 */
	private static int[][] rowPositions;
	/**
	 * Key code for each pad direction, indexed like moveButtonPositions. updateFrame presses
	 * Game.keyPressed at this code and stores it in pressedControl, and drawFrame matches it back
	 * to a direction to draw that direction's marker.
	 */
	public int[] slotOrder = new int[]{4, 6, 2, 8};
	/**
	 * Key code reported by each skill slot. It is stored in pressedControl while a slot is held,
	 * and drawn as the slot's label when not in touch mode.
	 */
	private static int[] slotUnitIds;
	/**
	 * Nine pairs of [lolIcons index, frame], which drawLolStats draws as a three-by-three grid.
	 */
	public static short[][] levelGrid;
	public static int statAttack;
	public static int statDefense;
	public static int statSpeed;
	public static int statLuck;
	public static int moveX;
	public static int moveY;
	/**
	 * Code of the control last held: a value from slotOrder or slotUnitIds, 100 plus a button
	 * index, 106 for the chat button, or 200 plus an extra-slot index.
	 */
	public static int pressedControl;
	public static int movePadRadius;
	/**
	 * Frames left during which pressedControl counts as pressed. updateFrame sets it to 3 on each
	 * held frame and lowers it by one per frame.
	 */
	public static int pressTimer;
	private static int slotRadius;
	private static int slotSpacing;
	private static int leftPanelX;
	private static int slotBaseX;
	private static int slotBaseY;
	private static int slotSize;
	private static int slotRowY;
	private static int panelX;
	private static int panelHeight;
	public static int panelWidth;
	private static int centerX;
	private static int centerY;
	private static int bannerOffsetX;
	private static int bannerOffsetY;
	private static int lolPanelX;
	private static int lolPanelY;
	private static int bottomY;
	/**
	 * Two-step countdown for tap-to-move. A tap sets it to 2 and each updateFrame call lowers it
	 * by one, so the path found on the tap frame reaches the player on the next call, when the
	 * value is 1.
	 */
	private int dragState;
	/**
	 * Progress of the slot-page slide: 0 when idle, and 1 up to moveAnimLength - 1 while
	 * drawPointFire runs.
	 */
	private int moveAnimStep;
	private int moveAnimLength;
	private short[] dragPath;
	private int dragDirection;
	private boolean toggleHeld;
	private int toggleHoldTimer;
	public static boolean pvpMode;
	/**
	 * 0 uses the touch pad and the arc of slots; 1 uses tap-to-move and a straight row of slots.
	 * layoutHud forces 0 when not in touch mode.
	 */
	public static byte viewMode;
	/**
	 * Phase banner drawn by drawHudOverlay, or -1 for none. setPhase sets it, and updateCountdown
	 * clears it when bannerTimer runs out.
	 */
	private static byte bannerType;
	private static byte bannerTimer;
	public static byte lolFlag;
	/**
	 * Cleared for the rest of updateFrame once a HUD button takes the tap, so the same tap does
	 * not also reach the slots, the spawn points or the map.
	 */
	private static boolean allowInput;
	public static ItemList effectList;
	public static ItemList noticeList;
	public static ItemList infoList;
	public static ItemList floatList;
	private static int bubbleX;
	private static int bubbleY;
	private static int bubbleTimer;
	private int bottomOffset;
	public static PvpScore pvpScoreA;
	public static PvpScore pvpScoreB;
	private static boolean dropdownOpen;
	private static Animator[] lolIcons;
	public static Badge[] queueEntries;
	/**
	 * Held at 90 on a non-peaceful map and counted down on peaceful ones, so the slots and button
	 * 2 stay for 90 frames after leaving combat.
	 */
	public static int queueFrame;
	public static int queueRowHeight;
	public static int queueFlashTimer;
	/**
	 * Index that the combo bar's current animation has reached, or -1 for none.
	 */
	public static int queueHighlight;
	public static int coinFrame;
	private static int queueAnimTick;
	/**
	 * False while the combo bar plays its flashing completion phase. drawSlotBar sets it back to
	 * true when that phase ends.
	 */
	public static boolean queueDone;
	/**
	 * Set by drawEffectList when an active type-4 effect has subType 1 (greenFlag) or 2 (redFlag).
	 * The flags are passed as the animated argument of the player's HP and MP bars.
	 */
	private static boolean greenFlag;
	private static boolean redFlag;
	/**
	 * Stripe colours drawn two pixels each across the filled part of animated bars: hpColors on
	 * type-1 bars and mpColors on all others.
	 */
	private static int[] hpColors;
	private static int[] mpColors;
	public static byte colorIndex;
	public static int gaugeWidth;
	public static int gaugeGap;
	public static int bannerWait;
	/**
	 * Vertical offset of the race bar and of the info panels stacked below it, from -25 (hidden)
	 * to 0 (shown).
	 */
	private static int bannerSlide;
	public static int unusedX;
	/**
	 * Frame of the multi-frame target arrow and the direction it is stepping in. drawNeedle
	 * bounces it between the first frame and the last.
	 */
	private static int queueIndex;
	private static boolean queueDirection;
	private static int[][] raceColors;
	/**
	 * Pixel offset of the moving stripe, A on animated type-1 bars and B on other animated bars.
	 * Every bar of the same group drawn in a frame shares the same offset.
	 */
	private static int gaugeAnimA;
	private static int gaugeAnimB;
	/**
	 * Frames to wait before another spawn-point tap is sent; each send sets it to 20.
	 */
	private int actionCooldown;
	private int dragTargetX;
	private int dragTargetY;
	private boolean pathReady;
	public static ItemList focusList;
	/**
	 * Largest distance in pixels from a tap at which findNearestFighter accepts a character.
	 */
	private int reachRadius;
	/**
	 * Notice slide state: noticeY is how far the notice has come down, noticeTimer counts the
	 * frames it has been shown, noticeSpeed is the slide step and noticeMaxTime is the frame count
	 * before it slides back.
	 */
	private static int noticeY;
	private static int noticeTimer;
	private static int noticeSpeed;
	private static int noticeMaxTime;
	public static ChatTarget activeNotice;
	public static Walker titleEntry;
	public static Walker subEntry;
	public static Walker leftEntry;
	/**
	 * The single reusable banner. showTitle renames it rather than queuing, so a new title
	 * replaces the current one.
	 */
	private static Walker bannerEntry;
	private static int bannerWidth;
	private static int iconFrameTick;
	private static int iconFrame;
	/**
	 * Extra downward shift of the banner text. showTitle sets it to 20 and each updateInfoPanels
	 * call lowers it by 2, so the text starts 20 pixels low and rises into place over ten calls.
	 */
	private static int bannerTimeout;
	public static int buttonX;
	public static int buttonY;
	private static int chatX;
	private static int chatY;
	private static int menuX;
	private static int menuY;
	public static boolean menuOpen;
	private static Pulse pulseA;
	private static Pulse pulseB;
	private static int titleY;
	private static int titleSpeed;
	public static int titleTimer;
	public static int titleWidth;
	public static int pointX;
	public static int pointY;
	private static int pvpBarWidth;
	private static int pvpBarHeight;
	public static String pvpTitle;
	public static int pvpState;
	/**
	 * X of the target list's left edge, which slides between ScreenSize.width (off screen) and
	 * ScreenSize.width - 70; queueSlideSpeed makes the slide accelerate.
	 */
	private static int queueSlideX;
	private static int queueSlideSpeed;
	/**
	 * Frames the target list stays out. It is positive while the list is shown, and drawFocusList
	 * keeps drawing the list until the count falls to -5.
	 */
	public static int queueTimer;
	public static ItemList teamList;
	/**
	 * How far the touch team panel is pushed right, from 0 (open) to 75 (hidden); drawTeamList
	 * draws the panel at ScreenSize.width - 70 plus this value.
	 */
	private byte teamPanelAnim;
	private byte teamPanelDir;
	private boolean teamPanelMoving;
	private int teamIconTick;
	private int teamIconFrame;
	public static int bannerTick;
	public static Bitmap selectedItem;
	public static Menu mainPanel;
	public static Menu subPanel;

	static {
		Static.regClass(113);
		// The defaults live in cinitclone so they can be set again after clears has nulled
		// everything.
		cinitclone();
	}

	/**
	 * Creates the panels, position tables and lists and restores every default. layoutHud and the
	 * layout methods it calls fill the position tables later.
	 */
	public static void cinitclone() {
		InterfaceHud.mainPanel = new Menu();
		InterfaceHud.subPanel = new Menu();
		InterfaceHud.slotPositions = IntPairArrayFactory.createPairArray(6, 2);
		InterfaceHud.slotTargets = IntPairArrayFactory.createPairArray(6, 2);
		InterfaceHud.slotMirrorPositions = IntPairArrayFactory.createPairArray(6, 2);
		InterfaceHud.moveButtonPositions = IntPairArrayFactory.createPairArray(4, 2);
		InterfaceHud.buttonPositions = IntPairArrayFactory.createPairArray(6, 2);
		InterfaceHud.buttonSizes = IntPairArrayFactory.createPairArray(6, 2);
		InterfaceHud.slotOffsets = IntPairArrayFactory.createPairArray(6, 2);
		InterfaceHud.rowPositions = IntPairArrayFactory.createPairArray(12, 2);
		// Key codes of slots 0 to 5 in order. drawFrame also prints them as slot labels on
		// keyboard layouts.
		InterfaceHud.slotUnitIds = new int[]{1, 3, 5, 7, 9, 0};
		// Each pair is [lolIcons index, animation frame].
		InterfaceHud.levelGrid = new short[][]{{1, 1}, {3, 1}, {1, 1}, {5, 1},
				{0, 1}, {5, 1}, {2, 1}, {4, 1}, {2, 1}};
		InterfaceHud.movePadRadius = 30;
		InterfaceHud.pressTimer = 0;
		InterfaceHud.slotRadius = 285;
		InterfaceHud.slotSpacing = 50;
		InterfaceHud.slotSize = 28;
		InterfaceHud.slotRowY = 50;
		InterfaceHud.viewMode = 1;
		InterfaceHud.bannerType = -1;
		InterfaceHud.allowInput = true;
		InterfaceHud.effectList = new ItemList("Interface.vecEffCurrent");
		InterfaceHud.noticeList = new ItemList("Interface.vecEventShow");
		InterfaceHud.infoList = new ItemList("Interface.vecInfoServer");
		InterfaceHud.floatList = new ItemList("Interface.vecQuickChatLoL");
		InterfaceHud.pvpScoreA = new PvpScore();
		InterfaceHud.pvpScoreB = new PvpScore();
		InterfaceHud.dropdownOpen = false;
		InterfaceHud.queueFrame = 0;
		InterfaceHud.queueRowHeight = 17;
		InterfaceHud.queueHighlight = -1;
		InterfaceHud.queueDone = true;
		InterfaceHud.greenFlag = false;
		InterfaceHud.redFlag = false;
		// Four stripe colours for type-1 bars; the last one equals the first.
		InterfaceHud.hpColors = new int[]{-1365437, -1161637, -104071,
				-1365437};
		InterfaceHud.mpColors = new int[]{-13983020, -13649947, -9712641,
				-13983020};
		InterfaceHud.colorIndex = -1;
		InterfaceHud.gaugeWidth = 145;
		InterfaceHud.gaugeGap = 5;
		InterfaceHud.bannerWait = 0;
		InterfaceHud.queueIndex = 0;
		InterfaceHud.queueDirection = true;
		// Ten colour sets of {fill, background, low-value blink fill}. drawCapsuleBar picks one by
		// colorLevel / 10 for bar types 102, 104 and 106.
		InterfaceHud.raceColors = new int[][]{{-3145696, -11523546, -3107426},
				{-9591036, -14338047, -4269175},
				{-4979594, -11468235, -3172933},
				{-2131196, -11194622, -2307921},
				{-9466447, -16636335, -5192226},
				{-16559697, -16627423, -6175055},
				{-2051582, -11187943, -2305104},
				{-16469814, -16626343, -5386284},
				{-4258801, -11730426, -3166287},
				{-13105720, -15465912, -5595443}};
		InterfaceHud.gaugeAnimA = 0;
		InterfaceHud.gaugeAnimB = 0;
		InterfaceHud.focusList = new ItemList("Interface.vecfocus");
		InterfaceHud.noticeY = 0;
		InterfaceHud.noticeTimer = 0;
		InterfaceHud.noticeSpeed = 6;
		InterfaceHud.noticeMaxTime = 100;
		InterfaceHud.activeNotice = null;
		InterfaceHud.titleEntry = null;
		InterfaceHud.subEntry = null;
		InterfaceHud.leftEntry = null;
		// Unlike the other entries, the banner entry is created up front, because showTitle writes
		// into it directly.
		InterfaceHud.bannerEntry = new Walker("", (byte) 10);
		InterfaceHud.bannerWidth = 0;
		InterfaceHud.iconFrameTick = 0;
		InterfaceHud.iconFrame = 0;
		InterfaceHud.bannerTimeout = 0;
		InterfaceHud.menuOpen = true;
		InterfaceHud.pulseA = new Pulse();
		InterfaceHud.pulseB = new Pulse();
		InterfaceHud.titleY = 0;
		InterfaceHud.titleSpeed = 0;
		// A pointY of -1 keeps drawHudOverlay from drawing the small point bar.
		InterfaceHud.pointX = -1;
		InterfaceHud.pointY = -1;
		InterfaceHud.pvpBarWidth = 60;
		InterfaceHud.pvpBarHeight = 20;
		InterfaceHud.pvpTitle = "";
		InterfaceHud.pvpState = 0;
		InterfaceHud.queueTimer = 0;
		InterfaceHud.teamList = new ItemList("Interface.vecClanDam");
		InterfaceHud.bannerTick = 0;
	}

	/**
	 * Sets the per-instance defaults. teamPanelAnim starts at 75, so the touch team panel begins
	 * hidden.
	 */
	public InterfaceHud() {
		this.dragDirection = 0;
		this.bottomOffset = 0;
		this.actionCooldown = 0;
		this.pathReady = false;
		this.reachRadius = 40;
		this.teamPanelAnim = 75;
		this.teamIconTick = 0;
		this.teamIconFrame = 0;
	}

	/**
	 * Builds the whole layout from the screen size and the input mode. It must run after
	 * ScreenSize is known and before the first draw, because drawFrame and updateFrame read the
	 * positions it sets. In touch mode it also loads the pad, fire and button images and the
	 * quick-chat icons. The three calls at the end run last and overwrite some of the values set
	 * here.
	 */
	public final void layoutHud() {
		// the frames of the ticker's panels
		InterfaceHud.barBackground = Bitmap.load("/interface/bar.png");
		// leftCap and rightCap share one blank image.
		InterfaceHud.leftCap = InterfaceHud.rightCap = Draw2.blank(8, 20);
		// the character's box of the character window (blank images)
		InterfaceHud.badgeLeft = Draw2.blank(90, 45);
		InterfaceHud.badgeInfo = Draw2.blank(23, 23);
		// One 10x22 image serves both badges; drawStatusBar cuts it into two 10x11 rows.
		InterfaceHud.badgeNormal = InterfaceHud.badgeSpecial = Draw2.blank(10, 22);
		// A 16x112 strip cut into 16x16 frames gives seven frames, which drawPanelFrame uses for
		// its style icons.
		InterfaceHud.rollFrames = new Animator(Draw2.blank(16, 112), 16, 16);
		if (!Game.touchMode) {
			viewMode = 0;
		}
		// A slot-page slide lasts five frames.
		moveAnimLength = 5;
		// leftPanelX places the target info box near the right edge.
		leftPanelX = ScreenSize.width - 56;
		panelHeight = 20;
		buttonX = 38;
		menuX = ScreenSize.width - 29;
		menuY = ScreenSize.height - 170;
		if (!Game.touchMode) {
			buttonX = 35;
		}
		buttonY = 50;
		panelWidth = 120;
		// Worked example for panel width: at width 240 with buttonX 38 the cap is 240 - (76 + 40)
		// = 124, so 120 stays. At width 200 the cap is 84, and the floor below then raises it to
		// 100.
		if (ScreenSize.width > 330) {
			panelWidth = 140;
		}
		if (panelWidth > ScreenSize.width - ((buttonX << 1) + 40)) {
			panelWidth = ScreenSize.width - ((buttonX << 1) + 40);
		}
		if (panelWidth < 100) {
			panelWidth = 100;
		}
		if (!Game.touchMode) {
			chatX = 5;
			chatY = 50;
		}
		// On narrow screens, a panel that would start left of x = 92 when centred moves to the
		// right edge and down to y = 48, and dropdownOpen right-aligns the banner as well. For
		// example, width 240 with centerX 120 and panelWidth 120 starts at 60, so panelX becomes
		// 240 - 120 - 3 = 117.
		if (ScreenSize.width >= 320) {
			slotRowY = 3;
			panelX = ScreenSize.centerX - panelWidth / 2;
		} else {
			panelX = ScreenSize.centerX - panelWidth / 2;
			slotRowY = 3;
			if (panelX < 92) {
				slotRowY = 48;
				panelX = ScreenSize.width - panelWidth - 3;
				dropdownOpen = true;
			}
		}
		// compactTop lifts the chat button and the panels by 10 pixels. layoutBottomBar later
		// recomputes buttonY with its own 10-pixel lift.
		if (Game.compactTop) {
			bottomOffset = 10;
		}
		buttonY -= bottomOffset;
		slotRowY -= bottomOffset;
		bottomY = ScreenSize.height - 50;
		// Touch mode uses bigger slots and an on-screen pad centred 55 pixels in from the
		// bottom-left corner.
		if (Game.touchMode) {
			slotSize = 32;
			moveX = 55;
			moveY = ScreenSize.height - 55;
			InterfaceHud.moveIcons = new Bitmap[2];
			for (int i = 0; i < InterfaceHud.moveIcons.length; ++i) {
				InterfaceHud.moveIcons[i] = Bitmap.load("/point/move_" + i + ".png");
			}
			// Indexes 0 and 1 sit at moveX minus and plus movePadRadius on the pad's row, and
			// indexes 2 and 3 at moveY minus and plus movePadRadius on its column. With moveX 55
			// and radius 30, the first two land at x 25 and 85.
			for (int i = 0; i < InterfaceHud.moveButtonPositions.length; ++i) {
				InterfaceHud.moveButtonPositions[i][0] = moveX + ((i < 2)
						? (-movePadRadius + ((movePadRadius << 1) * (i % 2))) : 0);
				InterfaceHud.moveButtonPositions[i][1] = moveY + ((i > 1)
						? (-movePadRadius + ((movePadRadius << 1) * (i % 2))) : 0);
			}
			InterfaceHud.fireIcons = new Bitmap[3];
			for (int i = 0; i < InterfaceHud.fireIcons.length; ++i) {
				InterfaceHud.fireIcons[i] = Bitmap.load("/point/fire_" + i + ".png");
			}
			// Default touch button corners. layoutRows, layoutTopButtons and layoutBottomBar then
			// move buttons 0 to 5 for the view mode, the inset and the top inset.
			InterfaceHud.buttonPositions[0][0] = 3;
			InterfaceHud.buttonPositions[0][1] = 3;
			InterfaceHud.buttonPositions[1][0] = 4;
			InterfaceHud.buttonPositions[1][1] = 46;
			InterfaceHud.buttonPositions[2][0] = ScreenSize.width - 30;
			InterfaceHud.buttonPositions[2][1] = ScreenSize.height - 30;
			InterfaceHud.buttonPositions[3][0] = ScreenSize.width - 30;
			InterfaceHud.buttonPositions[3][1] = ScreenSize.height - 145;
			InterfaceHud.buttonPositions[4][0] = -2;
			InterfaceHud.buttonPositions[4][1] = ScreenSize.height / 2 - 20;
			InterfaceHud.buttonPositions[5][0] = 66;
			InterfaceHud.buttonPositions[5][1] = 45;
			layoutRows();
			layoutTopButtons();
			InterfaceHud.otherIcons = new Bitmap[6];
			for (int i = 0; i < InterfaceHud.otherIcons.length; ++i) {
				InterfaceHud.otherIcons[i] = Bitmap
						.load("/point/other_" + i + ".png");
				// Button 0 has a fixed 92x45 hit box. The others take the icon's width and half
				// its height, because drawFrame cuts the normal frame from the top half and the
				// pressed frame from the bottom half.
				if (i == 0) {
					InterfaceHud.buttonSizes[i][0] = 92;
					InterfaceHud.buttonSizes[i][1] = 45;
				} else {
					InterfaceHud.buttonSizes[i][0] = Bitmap.widthOf(InterfaceHud.otherIcons[i].nativeImage);
					InterfaceHud.buttonSizes[i][1] = Bitmap.heightOf(InterfaceHud.otherIcons[i].nativeImage) / 2;
				}
			}
			// Fourteen quick-chat icons, each cut into 30x30 frames.
			QuickChatAssets.icons = new Animator[14];
			for (int i = 0; i < QuickChatAssets.icons.length; ++i) {
				QuickChatAssets.icons[i] = new Animator(
						Bitmap.load("/point/quick_" + i + ".png"), 30, 30);
			}
			QuickChatAssets.menuBackground = Bitmap.load("/point/nenmenu.png");
			QuickChatAssets.arrow = Bitmap.load("/point/tamgiac.png");
		}
		// These run in both input modes, after the touch branch, so their values win over those
		// set above.
		layoutTimers();
		layoutSlots();
		layoutBottomBar();
	}

	/**
	 * Places the top-left buttons and the chat button, and shifts them right when Game.insetLayout
	 * is set: button 4 goes from -2 to 30, button 0 from 3 to 8, button 5 from 66 to 71 and the
	 * chat button from 38 to 43. The positions are reset first, so calling it again after the
	 * inset flag changes gives the matching layout.
	 */
	public static void layoutTopButtons() {
		InterfaceHud.buttonPositions[4][0] = -2;
		InterfaceHud.buttonPositions[0][0] = 3;
		InterfaceHud.buttonPositions[5][0] = 66;
		InterfaceHud.buttonX = 38;
		if (Game.insetLayout) {
			InterfaceHud.buttonPositions[4][0] = 30;
			InterfaceHud.buttonPositions[0][0] = 8;
			InterfaceHud.buttonPositions[5][0] = 71;
			InterfaceHud.buttonX = 43;
		}
	}

	/**
	 * Positions the panel drawn by drawLolStats: centred below the top inset or, on screens
	 * narrower than 280 pixels, moved to 52 pixels from the right edge and 38 pixels lower.
	 */
	public static void layoutTimers() {
		lolPanelX = ScreenSize.centerX;
		lolPanelY = 34 + GameState.topInset;
		if (ScreenSize.width < 280) {
			lolPanelX = ScreenSize.width - 52;
			lolPanelY = 72 + GameState.topInset;
		}
	}

	/**
	 * Moves top buttons 0, 1 and 5 and the chat button down by GameState.topInset. buttonY is
	 * rebuilt from 50 here, so this is the value that stays after layoutHud; with compactTop it
	 * loses 10 more.
	 */
	public static void layoutBottomBar() {
		InterfaceHud.buttonPositions[0][1] = 3 + GameState.topInset;
		InterfaceHud.buttonPositions[1][1] = 46 + GameState.topInset;
		InterfaceHud.buttonPositions[5][1] = 45 + GameState.topInset;
		InterfaceHud.buttonY = 50 + GameState.topInset;
		if (Game.compactTop) {
			InterfaceHud.buttonY -= 10;
		}
	}

	/**
	 * Draws the lower HUD each frame: the pad, the skill slots or trade icon, the extra slots, the
	 * combo bar, the touch buttons, the effect icons and, during a slide, the incoming slots.
	 * Pressed frames follow pressedControl and pressTimer as set by updateFrame.
	 */
	public final void drawFrame(final Painter2 painter) {
		// While the touch team panel is open or sliding, it is the only thing this method draws.
		if (Game.touchMode && teamPanelAnim < 75 && teamList != null && teamList.size() > 0) {
			drawTeamList(painter);
			return;
		}
		// The pad and slots are skipped while the player is in action state 4.
		if (GameState.player != null && GameState.player.actionState != 4) {
			if (Game.touchMode && viewMode == 0) {
				painter.drawImage(InterfaceHud.moveIcons[0], moveX, moveY, 3);
				for (int i = 0; i < 4; ++i) {
					// A direction's marker is drawn while its key code is the pressed control.
					if (pressTimer > 0 && slotOrder[i] == pressedControl) {
						drawMoveMarker(painter, i);
					}
				}
			}
			// Outside peaceful maps the counter is held at 90. Once the map turns peaceful, the
			// slots stay for 90 more frames before the trade icon takes their place.
			if (!Game.map.isPeaceful()) {
				InterfaceHud.queueFrame = 90;
			}
			if (Game.map.isPeaceful() && InterfaceHud.queueFrame <= 0
					&& !Level.locked) {
				if (viewMode == 0 && Game.touchMode && GameState.target != null) {
					// The trade icon is loaded on first use and drawn from the next frame on.
					if (Draw2.tradeIcon == null) {
						Draw2.tradeIcon = Bitmap.load("/interface/icontrade.png");
					} else {
						painter.drawImage(Draw2.tradeIcon, InterfaceHud.slotPositions[2][0],
								InterfaceHud.slotPositions[2][1], 3);
					}
				}
			} else {
				if (InterfaceHud.queueFrame > 0) {
					--InterfaceHud.queueFrame;
				}
				if (GameState.skillHideTime <= 0) {
					for (int j = 0; j < InterfaceHud.slotPositions.length; ++j) {
						// Slots drift by slotOffsets scaled by moveAnimStep / 100; at step 0 they
						// sit in place.
						int xx = InterfaceHud.slotPositions[j][0] + InterfaceHud.slotOffsets[j][0] * moveAnimStep / 100;
						int yy = InterfaceHud.slotPositions[j][1] + InterfaceHud.slotOffsets[j][1] * moveAnimStep / 100;
						if (moveAnimStep == 0 && !Game.touchMode) {
							// Keyboard layouts label each slot with its key code, except during a
							// slide.
							Fonts.labelFont.drawString(painter, InterfaceHud.slotUnitIds[j] + "", InterfaceHud.slotPositions[j][0] - slotSize / 2 + 9, InterfaceHud.slotPositions[j][1], 0);
						}
						final Tile tile = Level.skillSlots[Level.skillPage][j];
						boolean dimmed = false;
						// Slot 2 is drawn as a lock when the map is peaceful or when the player
						// cannot interact with the current target.
						if (j == 2 && (Game.map.isPeaceful() || !GameState.player.canInteract(GameState.target))) {
							dimmed = true;
						}
						if (Level.locked) {
							painter.drawImage(Draw2.slotFrame, xx, yy, 3);
						} else if (Game.touchMode) {
							int pressedRow = 0;
							if (pressTimer > 0 && pressedControl == InterfaceHud.slotUnitIds[j]) {
								pressedRow = 1;
							}
							drawUnitSlot(painter, tile, xx, yy, 20, dimmed);
							// The fire frame is drawn over empty slots, ready skills and a locked
							// slot 2, but not over a skill that is still cooling down. In viewMode
							// 0, slot 2 uses the second fire image.
							if (tile.skill == null || tile.skill.cooldown == 0 || dimmed) {
								if (j == 2 && viewMode == 0) {
									painter.drawRegion(InterfaceHud.fireIcons[1], 0, pressedRow * 50, 50, 50, 0, xx, yy, 3);
								} else {
									painter.drawRegion(InterfaceHud.fireIcons[0], 0, pressedRow * 50, 50, 50, 0, xx, yy, 3);
								}
							}
						} else {
							drawUnitSlot(painter, tile, xx, yy, 20, dimmed);
							painter.drawImage(Draw2.slotFrame, xx, yy, 3);
						}
					}
					// Extra-skill buttons appear only on touch screens in combat maps, and only
					// for filled extra slots. Their pressed code is 200 plus the index.
					if (!Game.map.isPeaceful() && Game.touchMode && GameState.hasExtraSkills) {
						for (int k = 0; k < InterfaceHud.slotTargets.length; ++k) {
							int xx = InterfaceHud.slotTargets[k][0];
							int yy = InterfaceHud.slotTargets[k][1];
							if (Game.touchMode) {
								int pressedRow = 0;
								if (pressTimer > 0 && pressedControl == k + 200) {
									pressedRow = 1;
								}
								Tile tile;
								if ((tile = Level.extraSlots[k]) != null) {
									drawUnitSlot(painter, tile, xx, yy, 20, false);
									painter.drawRegion(InterfaceHud.fireIcons[2], 0, pressedRow * 50, 50, 50, 0, xx, yy, 3);
								}
							}
						}
					}
				}
				// The combo bar shows while Level.comboItems holds items. drawSlotBar clears that
				// array when its completion animation ends, which stops these calls.
				if (Level.comboItems != null && Level.comboItems.length > 0 && !Level.locked && !Game.map.isPeaceful()) {
					drawSlotBar(painter);
				}
			}
		}
		if (Game.touchMode) {
			// Button 0 is not drawn here. Button 2 follows the same visibility rule as in
			// updateFrame, and button 5 needs a pet.
			for (int k = 0; k < InterfaceHud.buttonPositions.length; ++k) {
				if (k != 0) {
					if (k != 2 || !Game.map.isPeaceful() || InterfaceHud.queueFrame > 0) {
						if (k != 5 || GameState.player.pet != null) {
							int pressedRow = 0;
							if (pressTimer > 0 && pressedControl == k
									+ 100) {
								pressedRow = 1;
							}
							if (GameState.player.actionState != 4 || k != 2) {
								final int xx = InterfaceHud.buttonPositions[k][0];
								final int yy = InterfaceHud.buttonPositions[k][1];
								// With a pet alert, button 5 bobs by pulseB.offset and the
								// new-item icon blinks, shown on 5 of every 10 ticks.
								if (k == 5 && TabPanel.petAlert) {
									painter.drawRegion(InterfaceHud.otherIcons[k], 0, pressedRow * InterfaceHud.buttonSizes[k][1],
											InterfaceHud.buttonSizes[k][0],
											InterfaceHud.buttonSizes[k][1],
											0, xx, yy + pulseB.offset, 0);
									if (Game.tick % 10 < 5) {
										painter.drawImage(Icons.newIcon, xx, yy + 3 + pulseB.offset, 0);
									}
								} else {
									painter.drawRegion(InterfaceHud.otherIcons[k], 0, pressedRow * InterfaceHud.buttonSizes[k][1],
											InterfaceHud.buttonSizes[k][0],
											InterfaceHud.buttonSizes[k][1], 0, xx, yy, 0);
								}
							}
						}
					}
				}
			}
		}
		// Effect icons are drawn only on the game screen. Keyboard layouts also draw the team list
		// here, since the touch path draws it only while its panel is out.
		if (Game.currentScreen == Game.gameScreen) {
			drawEffectList(painter);
			if (!Game.touchMode) {
				drawTeamList(painter);
			}
		}
		// moveAnimStep is above 0 only between handleButton(2) and the end of the slide, which
		// drawPointFire advances.
		if (moveAnimStep > 0) {
			drawPointFire(painter);
		}
	}

	/**
	 * Draws the queueEntries badges with their counts. They go in a row under the chat button when
	 * GameState.partyHorizontal is set, otherwise in a column at x = 112 spaced 12 pixels apart.
	 * Drawing stops at the first null entry, so entries must be packed from the start.
	 */
	public static void drawPlayerList(final Painter2 painter) {
		if (InterfaceHud.queueEntries == null) {
			return;
		}
		int yy = 9 + GameState.topInset;
		if (GameState.partyHorizontal) {
			final int rowY = buttonY + 22 + GameState.topInset;
			for (int i = 0; i < InterfaceHud.queueEntries.length; ++i) {
				if (InterfaceHud.queueEntries[i] == null) {
					return;
				}
				painter.drawImage(Draw2.badgeBackground, 22 + i * 28, rowY, 3);
				InterfaceHud.queueEntries[i].draw(painter, 12 + i * 28, rowY, 11, 0);
				Draw2.drawOutlineText(painter, InterfaceHud.queueEntries[i].count + "", 25 + i * 28, rowY - 5, 2, InterfaceHud.queueEntries[i].color);
			}
			return;
		}
		for (int i = 0; i < InterfaceHud.queueEntries.length; ++i) {
			if (InterfaceHud.queueEntries[i] == null) {
				return;
			}
			painter.drawImage(Draw2.badgeBackground, 112, yy + 12 * i, 3);
			InterfaceHud.queueEntries[i].draw(painter, 102, yy + 12 * i, 11, 0);
			Draw2.drawOutlineText(painter, InterfaceHud.queueEntries[i].count + "", 115, yy + 12 * i - 5, 2, InterfaceHud.queueEntries[i].color);
		}
	}

	/**
	 * Draws the pressed marker for pad direction 0 to 3 from the second pad image. Left and right
	 * use 38x34 cells at source x 0 and 63; up and down use 34x38 cells at source y 0 and 63. Any
	 * other value draws nothing.
	 */
	public static void drawMoveMarker(final Painter2 painter, final int direction) {
		if (direction == 0) {
			painter.drawRegion(InterfaceHud.moveIcons[1], 0, 34, 38, 34, 0, InterfaceHud.moveButtonPositions[direction][0],
					InterfaceHud.moveButtonPositions[direction][1], 3);
		} else if (direction == 1) {
			painter.drawRegion(InterfaceHud.moveIcons[1], 63, 34, 38, 34, 0, InterfaceHud.moveButtonPositions[direction][0],
					InterfaceHud.moveButtonPositions[direction][1], 3);
		} else if (direction == 2) {
			painter.drawRegion(InterfaceHud.moveIcons[1], 34, 0, 34, 38, 0, InterfaceHud.moveButtonPositions[direction][0],
					InterfaceHud.moveButtonPositions[direction][1], 3);
		} else if (direction == 3) {
			painter.drawRegion(InterfaceHud.moveIcons[1], 34, 63, 34, 38, 0, InterfaceHud.moveButtonPositions[direction][0],
					InterfaceHud.moveButtonPositions[direction][1], 3);
		}
	}

	/**
	 * Draws HP and MP bars, a frame, an avatar and the level for each character, side 1 at the
	 * left edge and side 2 at the right, one row every 30 pixels by fighter.row. For row 2 the HP
	 * bar top is at 15 + 60 - 8 = 67, and the MP bar sits 11 pixels lower. Characters on other
	 * sides are skipped.
	 */
	public static void drawFighterInfo(final Painter2 painter) {
		final int rightX = ScreenSize.width - 20;
		for (int i = 0; i < GameState.characters.size(); ++i) {
			Entity3 fighter;
			if ((fighter = (Entity3) GameState.characters.elementAt(i)).side == 1) {
				drawCapsuleBar(painter, (byte) 1, fighter.hp, fighter.maxHp, 27,
						15 + fighter.row * 30 - 8, 0, 9, 66, 0, false,
						fighter.hpShield, false, 0);
				drawCapsuleBar(painter, (byte) 2, fighter.mp, fighter.maxMp, 27,
						15 + fighter.row * 30 + 11 - 8, 0, 9, 66, 0, false,
						0, false, 0);
				// The frame image is loaded on first need and drawn from the next frame on.
				if (Draw2.fighterBorder == null) {
					Draw2.fighterBorder = new Animator(Bitmap.load("/interface/border.png"), 26, 26);
				} else {
					Draw2.fighterBorder.drawFrame(0, 18, 15 + fighter.row * 30 + 2, 0, 3, painter);
				}
				fighter.drawAvatar(painter, 18, 15 + fighter.row * 30 - 2, 2);
				Fonts.smallFont.drawString(painter, fighter.level + "", 26, 15 + fighter.row * 30 + 2, 2);
			} else if (fighter.side == 2) {
				drawCapsuleBar(painter, (byte) 1, fighter.hp, fighter.maxHp, rightX - 7 - 66,
						15 + fighter.row * 30 - 8, 0, 9, 66, 0, true,
						fighter.hpShield, false, 0);
				drawCapsuleBar(painter, (byte) 2, fighter.mp, fighter.maxMp, rightX - 7 - 66,
						15 + fighter.row * 30 + 11 - 8, 0, 9, 66, 0, true,
						0, false, 0);
				if (Draw2.fighterBorder == null) {
					Draw2.fighterBorder = new Animator(Bitmap.load("/interface/border.png"), 26, 26);
				} else {
					Draw2.fighterBorder.drawFrame(0, rightX + 2, 15 + fighter.row * 30 + 2, 0, 3, painter);
				}
				fighter.drawAvatar(painter, rightX + 2, 15 + fighter.row * 30 - 2, 0);
				Fonts.smallFont.drawString(painter, fighter.level + "", rightX - 6, 15
						+ fighter.row * 30 + 2, 2);
			}
		}
	}

	/**
	 * Draws the combo item bar centred on centerX, one cell per Level.comboItems entry, in three
	 * phases. While queueDone is false, it flashes the cells up to queueHighlight, which grows by
	 * one per frame, and clears the combo after length + 6 frames. While queueFlashTimer runs, a
	 * white cell sweeps right and reveals the items behind it. Otherwise, items show with done
	 * marks up to Level.comboProgress, an arrow on the next cell and a coin animation at
	 * queueHighlight.
	 */
	private static void drawSlotBar(final Painter2 painter) {
		final short[] itemIds = Level.comboItems;
		final int length = itemIds.length;
		final int step = InterfaceHud.queueRowHeight;
		final int midX = InterfaceHud.centerX;
		int barY = InterfaceHud.centerY;
		final int size = InterfaceHud.queueRowHeight;
		if (isPvpMode()) {
			barY += InterfaceHud.queueRowHeight;
		}
		if (!InterfaceHud.queueDone) {
			for (int i = 0; i < length; ++i) {
				// Worked example for cell centres: with 3 cells, step 17 and midX 120, xx = 120 +
				// 17i - 17 - 8 + 8, giving 103, 120 and 137. An even count of 4 gives 94, 111, 128
				// and 145.
				final int xx = midX + i * step - length / 2 * step - length % 2 * step / 2 + step / 2;
				int frameX = size;
				// The first and last cells take the end-cap frames at source x 0 and 2 * size;
				// middle cells take the frame at size.
				if (i == 0) {
					frameX = 0;
				} else if (i == length - 1) {
					frameX = size << 1;
				}
				painter.drawRegion(Draw2.slotBarTiles, frameX, 0, size, size, 0, xx - size / 2, barY - size / 2, 0);
				// Cells up to the highlight flash on 2 of every 4 frames.
				if (i <= InterfaceHud.queueHighlight && InterfaceHud.queueAnimTick % 4 < 2) {
					painter.setColor(-1891261);
					painter.fillRect(xx - size / 2 + 2, barY - size / 2 + 2, size - 4, size - 4);
				}
			}
			++InterfaceHud.queueAnimTick;
			if (InterfaceHud.queueHighlight < length) {
				++InterfaceHud.queueHighlight;
			}
			// The phase lasts length + 6 frames. Ending it sets Level.comboItems to null and
			// Level.comboProgress to -1, so drawFrame stops showing the bar.
			if (InterfaceHud.queueAnimTick >= length + 6) {
				InterfaceHud.queueAnimTick = 0;
				InterfaceHud.queueHighlight = -1;
				InterfaceHud.queueDone = true;
				Level.comboItems = null;
				Level.comboProgress = -1;
			}
		} else if (InterfaceHud.queueFlashTimer > 0) {
			--InterfaceHud.queueFlashTimer;
			for (int j = 0; j < length; ++j) {
				final int xx = midX + j * step - length / 2 * step - length % 2 * step / 2 + step / 2;
				int frameX = size;
				if (j == 0) {
					frameX = 0;
				} else if (j == length - 1) {
					frameX = size << 1;
				}
				painter.drawRegion(Draw2.slotBarTiles, frameX, 0, size, size, 0, xx - size / 2, barY - size / 2, 0);
				if (j == InterfaceHud.queueHighlight) {
					painter.setColor(-1);
					painter.fillRect(xx - size / 2, barY - size / 2, size, size);
				}
				if (j < InterfaceHud.queueHighlight) {
					SpawnInfo.drawItem(painter, xx, barY, itemIds[j], (byte) 0);
				}
			}
			// The sweep ends once the highlight passes the last cell.
			if (++InterfaceHud.queueHighlight > length) {
				InterfaceHud.queueFlashTimer = 0;
				InterfaceHud.queueHighlight = -1;
			}
		} else {
			for (int k = 0; k < length; ++k) {
				final int xx = midX + k * step - length / 2 * step - length % 2 * step / 2 + step / 2;
				int frameX = size;
				if (k == 0) {
					frameX = 0;
				} else if (k == length - 1) {
					frameX = size << 1;
				}
				painter.drawRegion(Draw2.slotBarTiles, frameX, 0, size, size, 0, xx - size / 2, barY - size / 2, 0);
				if (k == InterfaceHud.queueHighlight) {
					// The coin animation shows each of its four frames for two calls, then the
					// highlight is cleared.
					Draw2.coinAnim.drawFrame(InterfaceHud.coinFrame / 2, xx, barY, 0, 3, painter);
					if (++InterfaceHud.coinFrame / 2 >= 4) {
						InterfaceHud.queueHighlight = -1;
						InterfaceHud.coinFrame = 0;
					}
				} else {
					SpawnInfo.drawItem(painter, xx, barY, itemIds[k], (byte) 0);
					// Cells up to Level.comboProgress are marked done, and the cell right after
					// them gets the arrow.
					if (k <= Level.comboProgress) {
						painter.drawRegion(Draw2.slotDone, 0, 0, size, size, 0, xx - size / 2, barY - size / 2, 0);
					}
					if (k == Level.comboProgress + 1) {
						painter.drawImage(Draw2.slotArrow, xx, barY, 3);
					}
				}
			}
		}
	}

	/**
	 * Draws the slots of the current page coming in from their mirror positions, then advances the
	 * slide. Each slot is drawn at its mirror position minus slotOffsets * moveAnimStep / 100, the
	 * reverse of the move drawFrame applies, so the two sets of images swap places. When
	 * moveAnimStep reaches moveAnimLength it resets to 0 and Level.skillPage flips between 0 and
	 * 1.
	 */
	private void drawPointFire(final Painter2 painter) {
		for (int i = 0; i < InterfaceHud.slotPositions.length; ++i) {
			int xx = InterfaceHud.slotMirrorPositions[i][0] - InterfaceHud.slotOffsets[i][0] * moveAnimStep / 100;
			int yy = InterfaceHud.slotMirrorPositions[i][1] - InterfaceHud.slotOffsets[i][1] * moveAnimStep / 100;
			final Tile tile = Level.skillSlots[Level.skillPage][i];
			if (Game.touchMode) {
				int pressedRow = 0;
				if (pressTimer > 0 && pressedControl == InterfaceHud.slotUnitIds[i]) {
					pressedRow = 1;
				}
				drawUnitSlot(painter, tile, xx, yy, 20, false);
				// As in drawFrame, the fire frame is skipped only while a skill cools down; no
				// slot is locked here.
				if (tile.skill == null || tile.skill.cooldown == 0) {
					if (i == 2 && viewMode == 0) {
						painter.drawRegion(InterfaceHud.fireIcons[1], 0, pressedRow * 50, 50, 50, 0, xx, yy, 3);
					} else {
						painter.drawRegion(InterfaceHud.fireIcons[0], 0, pressedRow * 50, 50, 50, 0, xx, yy, 3);
					}
				}
			} else {
				drawUnitSlot(painter, tile, xx, yy, 20, false);
				painter.drawImage(Draw2.slotFrame, xx, yy, 3);
			}
		}
		++moveAnimStep;
		if (moveAnimStep >= moveAnimLength) {
			moveAnimStep = 0;
			Level.skillPage = (byte) ((Level.skillPage == 0) ? 1 : 0);
		}
	}

	/**
	 * Draws one slot's content. With locked set, it draws only frame 2 of the lock animation,
	 * bobbing 0 to 2 pixels on a 15-tick cycle. Otherwise it draws the skill with its cooldown, or
	 * else the item, and then the IconSet overlay for that icon id, using id -1 for an empty tile.
	 */
	private static void drawUnitSlot(final Painter2 painter, final Tile tile, final int xx, final int yy, final int size, final boolean locked) {
		if (locked) {
			Draw2.lockAnim.drawFrame(2, xx, yy - 2 + Game.tick / 5 % 3, 0, 3, painter);
			return;
		}
		int width = 20;
		if (tile.skill != null) {
			tile.skill.draw(painter, xx, yy, tile.skill.cooldown);
		} else if (tile.item != null) {
			tile.item.draw(painter, xx, yy, width, 0);
		}
		IconSet.get((tile.skill != null) ? (int) tile.skill.iconId : ((tile.item != null) ? (int) tile.item.iconId : -1)).drawOverlay(painter, xx - 10, yy - 10, 20);
	}

	/**
	 * Draws the player's badge box, HP and MP bars and level line. With framed set, it draws the
	 * box background and the level-100 or normal badge, and starts the bars 7 pixels lower.
	 * Without it, the block shifts 19 pixels left so the bars start at xx - 1. greenFlag and
	 * redFlag from drawEffectList animate the bars.
	 */
	public static void drawPlayerInfo(final Painter2 painter, int xx, int yy, final boolean framed, final Fonts font) {
		if (Game.insetLayout) {
			xx += 5;
		}
		Bitmap icon;
		if (GameState.player.level == 100) {
			icon = badgeSpecial;
		} else {
			icon = badgeNormal;
		}
		if (framed) {
			// Game mode 7 on the game screen uses a separate background, loaded on first need;
			// simple graphics replace the images with a filled box.
			if (Game.currentScreen == Game.gameScreen && Player.gameMode == 7) {
				if (infoIcon == null) {
					infoIcon = Bitmap.load("/infonew.png");
				}
				painter.drawImage(infoIcon, xx, yy, 0);
			} else if (!Game.simpleGraphics) {
				painter.drawImage(badgeLeft, xx, yy, 0);
				painter.drawImage(badgeInfo, xx + 3, yy + 20, 0);
				painter.drawRegion(badgeInfo, 0, 0, 23, 23, 3, xx + 66, yy + 2, 0);
			} else {
				painter.setColor(-530490);
				painter.fillRect(xx + 2, yy, 88, 45);
			}
			painter.drawImage(icon, xx + 7, yy + 7, 0);
			yy += 7;
		} else {
			xx -= 19;
		}
		drawCapsuleBar(painter, (byte) 1, GameState.player.hp, GameState.player.maxHp, xx + 18, yy, 0, 9, 66, 0, false, GameState.player.hpShield, greenFlag, GameState.player.raceLevel);
		yy += 11;
		drawCapsuleBar(painter, (byte) 2, GameState.player.mp, GameState.player.maxMp, xx + 18, yy, 0, 9, 66, 0, false, 0, redFlag, 0);
		yy += 8;
		int fill;
		// Worked example for the level text: level 35 with levelPercent 457 prints 35 + 45,7% and
		// fills 45 * 65 / 100 = 29 pixels of the 65-pixel line. Level 100 uses the master level
		// and master percent instead.
		if (GameState.player.level == 100) {
			font.drawString(painter, GameState.player.masterLevel + " + " + GameState.player.masterPercent / 10 + ","
					+ GameState.player.masterPercent % 10 + "%", xx + 20, yy, 0);
			yy += 10;
			fill = GameState.player.masterPercent / 10 * 65 / 100;
		} else {
			font.drawString(painter, GameState.player.level + " + " + GameState.player.levelPercent / 10 + ","
					+ GameState.player.levelPercent % 10 + "%", xx + 20, yy, 0);
			yy += 10;
			fill = GameState.player.levelPercent / 10 * 65 / 100;
		}
		// levelPercent is in tenths of a percent, so values up to 999 map to at most 64 pixels;
		// the cap limits anything larger.
		if (fill > 65) {
			fill = 65;
		}
		painter.setColor(-15519213);
		painter.fillRect(xx + 18, yy, 65, 2);
		if (fill > 0) {
			painter.setColor(-13263058);
			painter.fillRect(xx + 18, yy, fill, 2);
		}
		// Four one-pixel ticks split the 65-pixel line into five 13-pixel parts.
		for (int i = 1; i < 5; ++i) {
			painter.setColor(-1);
			painter.fillRect(xx + 18 + i * 13, yy, 1, 2);
		}
	}

	public static void drawStatusBar(final Painter2 painter, int xx, final int yy) {
		Bitmap icon;
		if (GameState.player.level == 100) {
			icon = badgeSpecial;
		} else {
			icon = badgeNormal;
		}
		Draw2.drawPanel(painter, xx, yy, 320, 15, (byte) 1, 4);
		painter.drawRegion(icon, 0, 0, 10, 11, 0, xx + 8, yy + 9, 3);
		drawCapsuleBar(painter, (byte) 1, GameState.player.hp, GameState.player.maxHp, xx + 15, yy + 3, 0, 9, 66, 0, false, GameState.player.hpShield, greenFlag, GameState.player.raceLevel);
		painter.drawRegion(icon, 0, 11, 10, 11, 0, xx + 17 + 70, yy + 9, 3);
		drawCapsuleBar(painter, (byte) 2, GameState.player.mp, GameState.player.maxMp, xx + 15 + 10 + 70, yy + 3, 0, 9, 66, 0, false, 0, redFlag, 0);
		xx += 165;
		final int iconY = yy + 7;
		Draw2.currencyIcons.drawFrame(0, xx + InterfaceHud.gaugeGap + Draw2.currencyIcons.frameWidth / 2 - 3, iconY, 0, 3, painter);
		Draw2.currencyIcons.drawFrame(1, xx + InterfaceHud.gaugeGap + Draw2.currencyIcons.frameWidth / 2 + 45, iconY, 0, 3, painter);
		Draw2.currencyIcons.drawFrame(7, xx + InterfaceHud.gaugeGap + Draw2.currencyIcons.frameWidth / 2 + 90, iconY, 0, 3, painter);
		if (GameState.player != null) {
			Fonts.statFont.drawString(painter, " " + Draw2.formatNumber(Level.coins), xx + InterfaceHud.gaugeGap + Draw2.currencyIcons.frameWidth - 4, iconY - 5, 0);
			Fonts.goldFont.drawString(painter, " " + Draw2.formatGold(GameState.player.gold), xx + InterfaceHud.gaugeGap + Draw2.currencyIcons.frameWidth + 45, iconY - 5, 0);
			Fonts.gemFont.drawString(painter, " " + Draw2.formatNumber(GameState.player.gems), xx + InterfaceHud.gaugeGap + Draw2.currencyIcons.frameWidth + 91, iconY - 5, 0);
		}
	}

	/**
	 * Draws the duel header: mirrored frames, the score, both fighters' HP and MP bars, avatars
	 * and levels, and round pips. The first call only loads pvpNewIcons and returns, so nothing
	 * shows that frame. HP bars use type 96 at level 100 and type 98 otherwise, and MP bars use
	 * type 97; these types draw from pvpNewIcons rather than plain fills.
	 */
	public static void drawDuelPanel(final Painter2 painter, final Entity3 leftFighter, final Entity3 rightFighter) {
		final int midX = ScreenSize.centerX;
		if (InterfaceHud.pvpNewIcons == null) {
			loadPvpIcons();
			return;
		}
		painter.drawImage(InterfaceHud.pvpNewIcons[0], midX - 84, 30, 3);
		// The right frame is the left image drawn with transform 2, the same value drawCapsuleBar
		// uses for mirrored image fills.
		painter.drawRegion(InterfaceHud.pvpNewIcons[0], 0, 0, 129, 40, 2, midX + 84, 30, 3);
		painter.drawImage(InterfaceHud.pvpNewIcons[4], midX, 18, 3);
		InterfaceHud.pvpScoreA.draw(painter, Fonts.mainFont, midX + 1, 13, 2);
		if (leftFighter != null) {
			drawCapsuleBar(painter, (leftFighter.level == 100) ? ((byte) 96) : ((byte) 98), leftFighter.hp, leftFighter.maxHp, midX - 110, 14, 0, 9, 87, 0, false, leftFighter.hpShield, true, 0);
			drawCapsuleBar(painter, (byte) 97, leftFighter.mp, leftFighter.maxMp, midX - 112 + 5, 28, 0, 9, 50, 4, false, 0, true, 0);
			leftFighter.drawAvatar(painter, midX - 130, 26, 2);
			if (leftFighter.level < 100) {
				Draw2.drawStyledText(painter, leftFighter.level + "", midX - 116, 36, 2, (byte) 0);
			} else {
				Draw2.drawStyledText(painter, leftFighter.masterLevel + "", midX - 115, 36, 2, (byte) 5);
			}
		}
		if (rightFighter != null) {
			drawCapsuleBar(painter, (rightFighter.level == 100) ? ((byte) 96) : ((byte) 98), rightFighter.hp, rightFighter.maxHp, midX + 24, 14, 0, 9, 87, 0, true, rightFighter.hpShield, true, 0);
			drawCapsuleBar(painter, (byte) 97, rightFighter.mp, rightFighter.maxMp, midX + 57, 28, 0, 9, 50, 4, true, 0, true, 0);
			rightFighter.drawAvatar(painter, midX + 130, 26, 0);
			if (rightFighter.level < 100) {
				Draw2.drawStyledText(painter, rightFighter.level + "", midX + 116, 36, 2, (byte) 0);
			} else {
				Draw2.drawStyledText(painter, rightFighter.masterLevel + "", midX + 117, 36, 2, (byte) 5);
			}
		}
		// Draws colorIndex pips per side. A pip is filled (source y 14 on one side, 7 on the
		// other) once that side's score reaches its number, and pip i sits 9 + 8i pixels from the
		// centre. When the left fighter is on team 4 the left score goes on the left; otherwise
		// the sides swap.
		if (InterfaceHud.colorIndex > 0 && leftFighter != null && rightFighter != null) {
			for (int i = 1; i <= InterfaceHud.colorIndex; ++i) {
				if (leftFighter.team == 4) {
					painter.drawRegion(InterfaceHud.pvpNewIcons[3], 0, (InterfaceHud.pvpScoreA.leftScore >= i) ? 14 : 0, 7, 7, 0, midX - 9 - (i << 3), 30, 3);
					painter.drawRegion(InterfaceHud.pvpNewIcons[3], 0, (InterfaceHud.pvpScoreA.rightScore >= i) ? 7 : 0, 7, 7, 0, midX + 9 + (i << 3), 30, 3);
				} else {
					painter.drawRegion(InterfaceHud.pvpNewIcons[3], 0, (InterfaceHud.pvpScoreA.leftScore >= i) ? 14 : 0, 7, 7, 0, midX + 9 + (i << 3), 30, 3);
					painter.drawRegion(InterfaceHud.pvpNewIcons[3], 0, (InterfaceHud.pvpScoreA.rightScore >= i) ? 7 : 0, 7, 7, 0, midX - 9 - (i << 3), 30, 3);
				}
			}
		}
	}

	/**
	 * Loads the five duel images; drawDuelPanel calls it while they are missing.
	 */
	public static void loadPvpIcons() {
		InterfaceHud.pvpNewIcons = new Bitmap[5];
		for (int i = 0; i < InterfaceHud.pvpNewIcons.length; ++i) {
			InterfaceHud.pvpNewIcons[i] = Bitmap.load("/interface/pvpnew" + i + ".png");
		}
	}

	/**
	 * Draws a currency strip (mode 0: coins, gold, gems) or a PvP record strip (mode 1: wins,
	 * losses, draws), then advances the shared bannerSlide. Unless fixed is set, the strip follows
	 * bannerSlide and is skipped once it lies wholly above the top edge.
	 */
	public static void drawRaceBar(final Painter2 painter, final int xx, final int yy, final boolean fixed, final int mode) {
		if (mode == 0) {
			if (fixed || yy + bannerSlide + 18 > 0) {
				int y = yy + bannerSlide;
				if (fixed) {
					y = yy;
				}
				Draw2.drawPanel(painter, xx, y, InterfaceHud.gaugeWidth, 18, (byte) 1, 4);
				y += 9;
				Draw2.currencyIcons.drawFrame(0, xx + InterfaceHud.gaugeGap + Draw2.currencyIcons.frameWidth / 2 - 3, y, 0, 3, painter);
				Draw2.currencyIcons.drawFrame(1, xx + InterfaceHud.gaugeGap + Draw2.currencyIcons.frameWidth / 2 + 45, y, 0, 3, painter);
				Draw2.currencyIcons.drawFrame(7, xx + InterfaceHud.gaugeGap + Draw2.currencyIcons.frameWidth / 2 + 90, y, 0, 3, painter);
				if (GameState.player != null) {
					Fonts.statFont.drawString(painter, " " + Draw2.formatNumber(Level.coins), xx + InterfaceHud.gaugeGap + Draw2.currencyIcons.frameWidth - 4, y - 5, 0);
					Fonts.goldFont.drawString(painter, " " + Draw2.formatGold(GameState.player.gold), xx + InterfaceHud.gaugeGap + Draw2.currencyIcons.frameWidth + 45, y - 5, 0);
					Fonts.gemFont.drawString(painter, " " + Draw2.formatNumber(GameState.player.gems), xx + InterfaceHud.gaugeGap + Draw2.currencyIcons.frameWidth + 91, y - 5, 0);
				}
			}
		} else if (mode == 1) {
			if (fixed || yy + bannerSlide + 18 > 0) {
				int y = yy + bannerSlide;
				if (fixed) {
					y = yy;
				}
				Draw2.drawPanel(painter, xx, y, InterfaceHud.gaugeWidth, 18, (byte) 1, 3);
				y += 9;
				Draw2.currencyIcons.drawFrame(2, xx + InterfaceHud.gaugeGap + Draw2.currencyIcons.frameWidth / 2, y, 0, 3, painter);
				Draw2.currencyIcons.drawFrame(3, xx + InterfaceHud.gaugeGap + Draw2.currencyIcons.frameWidth / 2 + 45, y, 0, 3, painter);
				Draw2.currencyIcons.drawFrame(4, xx + InterfaceHud.gaugeGap + Draw2.currencyIcons.frameWidth / 2 + 93, y, 0, 3, painter);
				if (GameState.player != null) {
					Fonts.statFont.drawString(painter, " " + Level.pvpWins, xx + InterfaceHud.gaugeGap + Draw2.currencyIcons.frameWidth, y - 5, 0);
					Fonts.statFont.drawString(painter, " " + Level.pvpLosses, xx + InterfaceHud.gaugeGap + Draw2.currencyIcons.frameWidth + 45, y - 5, 0);
					Fonts.statFont.drawString(painter, " " + Level.pvpDraws, xx + InterfaceHud.gaugeGap + Draw2.currencyIcons.frameWidth + 93, y - 5, 0);
				}
			}
		}
		// While bannerWait counts down, the strip slides down 5 pixels per call until it reaches
		// 0. After that it slides up 3 pixels per call until it reaches -25. From hidden it takes
		// 5 calls to show, and 9 calls to hide again.
		if (InterfaceHud.bannerWait > 0) {
			--InterfaceHud.bannerWait;
			if (bannerSlide < 0) {
				bannerSlide += 5;
				if (bannerSlide > 0) {
					bannerSlide = 0;
				}
			}
		} else if (bannerSlide > -25) {
			bannerSlide -= 3;
			if (bannerSlide < -25) {
				bannerSlide = -25;
			}
		}
	}

	/**
	 * Draws the active effect icons and recomputes greenFlag and redFlag from scratch each frame.
	 * Only the first ten list entries are checked, and each one whose IconSet still has time left
	 * takes the next rowPositions entry. Type 4 icons set the flags by subType; type 9 icons show
	 * the remaining time under a badge.
	 */
	private static void drawEffectList(final Painter2 painter) {
		InterfaceHud.greenFlag = false;
		InterfaceHud.redFlag = false;
		int slot = 0;
		for (int i = 0; i < InterfaceHud.effectList.size(); ++i) {
			final ItemView itemView;
			if (i < 10 && (itemView = (ItemView) InterfaceHud.effectList.elementAt(i)) != null
					&& IconSet.get(itemView.id).remaining > 0) {
				if (itemView.type == 4) {
					if (itemView.subType == 1) {
						InterfaceHud.greenFlag = true;
					}
					if (itemView.subType == 2) {
						InterfaceHud.redFlag = true;
					}
					itemView.draw(painter, InterfaceHud.rowPositions[slot][0], InterfaceHud.rowPositions[slot][1] - 4, 20, -4);
					IconSet.get(itemView.id).drawOverlay(painter, InterfaceHud.rowPositions[slot][0] - 10, InterfaceHud.rowPositions[slot][1] - 10 - 4, 20);
				} else if (itemView.type == 9) {
					itemView.draw(painter, InterfaceHud.rowPositions[slot][0], InterfaceHud.rowPositions[slot][1] - 4, 20, 0);
					painter.drawImage(Draw2.badgeBackground, InterfaceHud.rowPositions[slot][0], InterfaceHud.rowPositions[slot][1] + 10, 3);
					final IconSet iconSet = IconSet.get(itemView.id);
					final int xx = InterfaceHud.rowPositions[slot][0] - 11;
					final int yy = InterfaceHud.rowPositions[slot][1] - 1;
					// remaining is divided by 1000 to get whole units; below one unit a tenth
					// digit is shown instead, so 2500 prints 2 and 750 prints 0.7.
					final int seconds = iconSet.remaining / 1000;
					String text;
					if (seconds == 0) {
						text = "0." + iconSet.remaining % 1000 / 100;
					} else {
						text = seconds + "";
					}
					Draw2.fontFor(itemView.color).drawString(painter, text, xx + 11, yy + 11 - 5, 2);
				}
				++slot;
			}
		}
	}

	/**
	 * Draws the arrow over the current target, unless the target is missing, of kind 0 or 1,
	 * removed or hidden. A one-frame arrow bobs with Game.tick % 5. A multi-frame arrow steps one
	 * frame every third tick, bouncing between its first and last frame.
	 */
	public static void drawNeedle(final Painter2 painter) {
		if (GameState.target == null
				|| GameState.target.kind == 0
				|| GameState.target.kind == 1
				|| GameState.target.isRemoved()
				|| GameState.target.hidden) {
			return;
		}
		final Entity3 target = GameState.target;
		if (Draw2.targetArrow.frameCount == 1) {
			painter.drawImage(Draw2.targetArrow.image, target.x, target.y - target.height - target.jumpHeight - target.headOffset - Game.tick % 5,
					3);
			return;
		}
		if (InterfaceHud.queueDirection) {
			if (Game.tick % 3 == 0) {
				++InterfaceHud.queueIndex;
			}
			if (InterfaceHud.queueIndex >= Draw2.targetArrow.frameCount - 1) {
				InterfaceHud.queueDirection = false;
			}
		} else {
			if (Game.tick % 3 == 0) {
				--InterfaceHud.queueIndex;
			}
			if (InterfaceHud.queueIndex <= 0) {
				InterfaceHud.queueDirection = true;
			}
		}
		Draw2.targetArrow.drawFrame(InterfaceHud.queueIndex, target.x, target.y - target.height - target.jumpHeight - target.headOffset - 3, 0,
				3, painter);
	}

	/**
	 * Draws the target's info box near the top right when the target has a name or is of type 99.
	 * In inset layouts it moves 5 pixels further left.
	 */
	public static void drawTargetInfo(final Painter2 painter) {
		if (GameState.target == null || GameState.target.isRemoved()) {
			return;
		}
		if (GameState.target.name.length() > 0 || GameState.target.getType() == 99) {
			int xx = InterfaceHud.leftPanelX - 2;
			if (Game.insetLayout) {
				xx -= 5;
			}
			final int yy = 4 + GameState.topInset;
			GameState.target.drawInfo(painter, xx, yy);
		}
	}

	/**
	 * Draws a bar of width by barHeight showing current out of max, with an optional shield part
	 * and value text. type picks the colours: negative types fill from the left edge only, 2 gives
	 * the MP pair, 96 to 98 draw image strips from pvpNewIcons with no background, and 102, 104
	 * and 106 use raceColors by colorLevel / 10. mirrored fills from the right, textMode 0 to 4
	 * picks the label style, and animated adds a moving stripe.
	 */
	public static void drawCapsuleBar(Painter2 painter, byte type, int current,
			int max, int screenX, int screenY, int textOffset, int barHeight, int width,
			int textMode, boolean mirrored, int shield, boolean animated,
			int colorLevel) {
		int maxWidth = width;
		int curWidth = current;
		// In textMode 1 the fill uses a tenth of current, while the text still shows current in
		// full.
		if (textMode == 1) {
			curWidth = current / 10;
		}
		int fillColor = -3145696;
		int backColor = -11325920;
		if (type < 0) {
			// A negative type keeps the default colours unless its magnitude is 2.
			if (MathUtil2.abs(type) == 2) {
				fillColor = -14512428;
				backColor = -11970730;
			}
		} else if (type == 2) {
			fillColor = -14512428;
			backColor = -11970730;
		} else if (type == 3) {
			fillColor = -12990179;
			backColor = -15846905;
		} else if (type == 99) {
			backColor = -3145696;
			fillColor = -14644472;
		} else if (type == 100) {
			backColor = -14644472;
			fillColor = -13823279;
		} else if (type == 101) {
			backColor = -13823279;
			fillColor = -15219243;
		} else if (type == 102 || type == 104 || type == 106) {
			// An out-of-range colour level falls back to row 0. Below a tenth of max, the fill
			// blinks to the third colour on 2 of every 5 ticks.
			int raceIndex = colorLevel / 10;
			if (raceIndex < 0 || raceIndex >= InterfaceHud.raceColors.length) {
				raceIndex = 0;
			}
			if (current < max / 10 && Game.tick % 5 < 2) {
				fillColor = InterfaceHud.raceColors[raceIndex][2];
			} else {
				fillColor = InterfaceHud.raceColors[raceIndex][0];
			}

			backColor = InterfaceHud.raceColors[raceIndex][1];
		} else if (type == 103) {
			fillColor = -10561537;
			backColor = -13848338;
			// Type 103 adds a one-pixel border around the bar.
			painter.setColor(-16755238);
			painter.fillRect(screenX - 1, screenY - 1, maxWidth + 2, barHeight + 2);
		} else if (type == 98 || type == 97 || type == 96) {
			fillColor = -10561537;
			backColor = -13848338;
		}

		// The image bar types get no background fill.
		if (type != 98 && type != 97 && type != 96) {
			painter.setColor(backColor);
			painter.fillRect(screenX, screenY, maxWidth, barHeight);
		}

		// When max or the fill value is 0 or less, nothing is filled, but the text is still drawn.
		if (max > 0 && curWidth > 0) {
			int fillWidth;
			// Above a million, both values are divided by 1000 first so the product with maxWidth
			// stays in int range. For example, 40,000,000 * 66 would overflow, while 40,000 * 66 /
			// 50,000 = 52 does not.
			if (max > 1000000) {
				fillWidth = curWidth / 1000 * maxWidth / (max / 1000);
			} else {
				fillWidth = curWidth * maxWidth / max;
			}

			// Any positive value shows at least one pixel, and values above max are held to the
			// full width.
			if (fillWidth <= 0) {
				fillWidth = 1;
			} else if (fillWidth > maxWidth) {
				fillWidth = maxWidth;
			}

			// The shield is drawn before the fill, over the background, across shield / max of the
			// width. Fill bars paint it with colour 0, and the HP image types 96 and 98 take the
			// third strip of their image.
			if (shield > 0) {
				int shieldWidth;
				if (max > 1000000) {
					shieldWidth = shield / 1000 * maxWidth / (max / 1000);
				} else {
					shieldWidth = shield * maxWidth / max;
				}

				if (shieldWidth <= 0) {
					shieldWidth = 1;
				} else if (shieldWidth > maxWidth) {
					shieldWidth = maxWidth;
				}

				if (type != 98 && type != 97 && type != 96) {
					painter.setColor(0);
					if (!mirrored) {
						painter.fillRect(screenX, screenY, shieldWidth, barHeight);
					} else {
						painter.fillRect(screenX + maxWidth - shieldWidth, screenY, shieldWidth, barHeight);
					}
				} else if ((type == 98 || type == 96) && shieldWidth > 0) {
					if (!mirrored) {
						painter.drawRegion(InterfaceHud.pvpNewIcons[1], 0, barHeight + barHeight, shieldWidth, barHeight, 0, screenX, screenY, 0);
					} else {
						painter.drawRegion(InterfaceHud.pvpNewIcons[1], 0, barHeight + barHeight, shieldWidth, barHeight, 2, screenX + (width - shieldWidth),
								screenY, 0);
					}
				}
			}

			painter.setColor(fillColor);
			if (type != 98 && type != 97 && type != 96) {
				if (type < 0) {
					painter.fillRect(screenX, screenY, fillWidth, barHeight);
				} else {
					if (!mirrored) {
						painter.fillRect(screenX, screenY, fillWidth, barHeight);
					} else {
						painter.fillRect(screenX + maxWidth - fillWidth, screenY, fillWidth, barHeight);
					}

					if (type == 106) {
						painter.setColor(-656556);
						if (!mirrored) {
							painter.fillRect(screenX, screenY, fillWidth, 1);
						} else {
							painter.fillRect(screenX + maxWidth - fillWidth, screenY, fillWidth, 1);
						}
					}
				}

				// moving highlight stripe along the filled part
				if (animated && curWidth > InterfaceHud.hpColors.length << 1) {
					if (type == 1) {
						if (InterfaceHud.gaugeAnimA + (InterfaceHud.hpColors.length << 1) - 1 <= fillWidth) {
							for (int combatIndex = 0; combatIndex < InterfaceHud.hpColors.length; ++combatIndex) {
								painter.setColor(InterfaceHud.hpColors[combatIndex]);
								int extraOffset = 2;
								if (combatIndex == InterfaceHud.hpColors.length - 1) {
									extraOffset = 1;
								}

								painter.fillRect(screenX + (combatIndex << 1) + InterfaceHud.gaugeAnimA, screenY,
										extraOffset, barHeight);
							}
						}

						InterfaceHud.gaugeAnimA += 2;
						if (InterfaceHud.gaugeAnimA + (InterfaceHud.hpColors.length << 1) > maxWidth) {
							InterfaceHud.gaugeAnimA = 0;
						}
					} else {
						if (InterfaceHud.gaugeAnimB + (InterfaceHud.mpColors.length << 1) - 1 <= fillWidth) {
							for (int combatIndex = 0; combatIndex < InterfaceHud.mpColors.length; ++combatIndex) {
								painter.setColor(InterfaceHud.mpColors[combatIndex]);
								int extraOffset = 2;
								if (combatIndex == InterfaceHud.mpColors.length - 1) {
									extraOffset = 1;
								}

								painter.fillRect(screenX + (combatIndex << 1) + InterfaceHud.gaugeAnimB,
										screenY, extraOffset, barHeight);
							}
						}

						InterfaceHud.gaugeAnimB += 2;
						if (InterfaceHud.gaugeAnimB + (InterfaceHud.mpColors.length << 1) > maxWidth) {
							InterfaceHud.gaugeAnimB = 0;
						}
					}
				}
			} else {
				// The image bar types cut their fill from pvpNewIcons: index 1 for HP (row 0, or
				// row barHeight for type 96) and index 2 for MP.
				int sourceY = 0;
				int iconIndex = 1;
				if (type == 96) {
					sourceY = barHeight;
				}

				if (type == 97) {
					iconIndex = 2;
				}

				if (fillWidth > 0) {
					if (!mirrored) {
						painter.drawRegion(InterfaceHud.pvpNewIcons[iconIndex], 0, sourceY, fillWidth, barHeight, 0, screenX, screenY,
								0);
					} else {
						painter.drawRegion(InterfaceHud.pvpNewIcons[iconIndex], 0, sourceY, fillWidth, barHeight, 2, screenX
								+ (width - fillWidth), screenY, 0);
					}
				}
			}
		}

		// Worked example for labels: max 2,345,678 gives 2,3M, max 250,000 gives 250k and current
		// 123,456 gives 123k. Exactly 1,000,000 falls to the k rule and prints 1000k. Smaller
		// values print as they are.
		String maxText = max + "";
		String curText = current + "";
		if (max >= 1000000000) {
			maxText = max / 1000000000 + "," + max % 1000000000 / 100000000
					+ "B";
		} else if (max > 1000000) {
			maxText = max / 1000000 + "," + max % 1000000 / 100000 + "M";
		} else if (max >= 100000) {
			maxText = max / 1000 + "k";
		}

		if (current >= 100000) {
			curText = current / 1000 + "k";
		}

		// The text is centred over the bar. textMode 2 shifts it 10 pixels left and, for type 104,
		// backs it with a filled box as wide as the text plus 4.
		if (textMode == 0) {
			Fonts.mainFont.drawString(painter, curText + "/" + maxText, screenX
					+ maxWidth / 2, screenY - 1 + textOffset + (barHeight - 9) / 2, 2);
		} else if (textMode == 1) {
			Fonts.mainFont.drawString(painter,
					ItemView.format(current, (byte) 1), screenX + maxWidth / 2,
					screenY - 1 + textOffset + (barHeight - 9) / 2, 2);
		} else if (textMode == 2) {
			if (type == 104) {
				int textWidth = Fonts.noticeFont.stringWidth(curText + "/" + maxText) + 4;
				painter.setColor(0);
				painter.fillRect(screenX + maxWidth / 2 - 10 - textWidth / 2, screenY - 1
						+ textOffset + (barHeight - 9) / 2, textWidth, 11);
			}

			Draw2.drawStyledText(painter, curText + "/" + maxText, screenX + maxWidth / 2 - 10,
					screenY - 1 + textOffset + (barHeight - 9) / 2, 2, (byte) 0);
		} else if (textMode == 3) {
			Draw2.drawStyledText(painter, curText + "/" + maxText, screenX + maxWidth / 2,
					screenY - 1 + textOffset + (barHeight - 9) / 2, 2, (byte) 0);
		} else if (textMode == 4) {
			Fonts.mainFont.drawString(painter, curText + "", screenX
					+ maxWidth / 2, screenY - 1 + textOffset + (barHeight - 9) / 2, 2);
		}

	}

	/**
	 * Shortens a value for display: 1,234,567 becomes 1,23M with two decimal digits, 12,345
	 * becomes 12k and 999 stays 999. The largest int prints as 2,1B, and negative values keep all
	 * their digits.
	 */
	public static String formatCompact(int value) {
		String text = value + "";
		if (value >= 1000000000) {
			text = value / 1000000000 + "," + value % 1000000000 / 100000000
					+ "B";
		} else if (value >= 1000000) {
			text = value / 1000000 + "," + value % 1000000 / 100000
					+ value % 100000 / 10000 + "M";
		} else if (value >= 1000) {
			text = value / 1000 + "k";
		}

		return text;
	}

	/**
	 * Formats a count of seconds as HH:MM:SS with zero padding, so 3725 gives 01:02:05. Hours are
	 * not wrapped, so 360000 gives 100:00:00; a negative count gives 00:00:00.
	 */
	public static String formatTime(int time) {
		String timeStr = "";
		if (time < 0) {
			return "00:00:00";
		}
		if (time / 60 / 60 < 10) {
			timeStr = timeStr + "0" + time / 60 / 60;
		} else {
			timeStr = timeStr + (time / 60 / 60);
		}

		timeStr = timeStr + ":";
		if (time / 60 % 60 < 10) {
			timeStr = timeStr + "0" + (time / 60 % 60);
		} else {
			timeStr = timeStr + (time / 60 % 60);
		}

		timeStr = timeStr + ":";
		if (time % 60 < 10) {
			timeStr = timeStr + "0" + (time % 60);
		} else {
			timeStr = timeStr + (time % 60);
		}

		return timeStr;
	}

	/**
	 * Draws a gauge from 10-pixel tiles: the background row first, then the fill row across value
	 * / max of the width, then the value/max text centred on it. The last tile of each row is cut
	 * to (w - 1) % 10 + 1 pixels, so width 45 gives four full tiles and one of 5. highlighted
	 * switches to tile rows 2 and 3 and a different border colour. The tile image loads on first
	 * use.
	 */
	public static void drawGauge(final Painter2 painter, final int xx, final int yy, final int width,
			final int value, final int max, final boolean highlighted) {
		int color = -5204871;
		int row = 0;
		if (highlighted) {
			color = -1319;
			row = 2;
		}
		if (Draw2.gaugeTiles == null) {
			Draw2.gaugeTiles = new Animator(Bitmap.load("/interface/thong_thao_2.png"), 10, 12);
		}
		painter.setColor(color);
		painter.fillRect(xx - 1, yy, width + 2, 12);
		for (int i = 0; i <= (width - 1) / 10; ++i) {
			if (i < (width - 1) / 10) {
				Draw2.gaugeTiles.drawFrame(row + 0, xx + i * 10, yy, 0, 0, painter);
			} else {
				painter.drawRegion(Draw2.gaugeTiles.image, 0, row * 12, (width - 1) % 10 + 1, 12, 0, xx
						+ i * 10, yy, 0);
			}
		}
		int fill;
		if ((fill = value * width / max) < 0) {
			fill = 0;
		} else if (fill > width) {
			fill = width;
		}
		if (fill > 0) {
			for (int j = 0; j <= (fill - 1) / 10; ++j) {
				if (j < (fill - 1) / 10) {
					Draw2.gaugeTiles.drawFrame(row + 1, xx + j * 10, yy, 0, 0, painter);
				} else {
					painter.drawRegion(Draw2.gaugeTiles.image, 0, 12 + row * 12, (fill - 1) % 10 + 1, 12, 0,
							xx + j * 10, yy, 0);
				}
			}
		}
		Fonts.mainFont.drawString(painter,
				value + "/" + max, xx + width / 2,
				yy, 2);
	}

	/**
	 * Draws a fixed 100-pixel progress bar 15 pixels below yy with its value text. The fill is one
	 * pixel per percent of progress / max, at least one pixel once there is any progress.
	 */
	public static void drawProgressBar(final Painter2 painter, final int progress, final int max,
			final int xx, final int yy, final int reservedA, final int reservedB, final int reservedC) {
		painter.setColor(-11775147);
		painter.fillRect(xx - 5, yy + 1 + 15, 104, 10);
		painter.fillRect(xx - 2, yy - 2 + 15, 98, 16);
		painter.setColor(-14078674);
		painter.fillRect(xx - 4, yy + 15, 102, 12);
		painter.fillRect(xx - 4 + 1, yy + 15 - 1, 100, 1);
		painter.fillRect(xx - 4 + 1, yy + 15 + 12, 100, 1);
		painter.setColor(-13749709);
		painter.fillRect(xx - 4 + 1, yy + 15, 100, 12);
		if (max > 0 && progress > 0) {
			int percent;
			if ((percent = progress * 100 / max) <= 0) {
				percent = 1;
			} else if (percent > 100) {
				percent = 100;
			}
			painter.setColor(-6437568);
			painter.fillRect(xx - 4 + 1, yy + 15, percent, 12);
		}
		painter.setColor(-14078674);
		// Single pixels in the border colour round off the four corners.
		painter.fillRect(xx - 3, yy + 12 + 3, 1, 1);
		painter.fillRect(xx - 3, yy + 15 - 1 + 12, 1, 1);
		painter.fillRect(xx + 100 - 4, yy + 12 + 3, 1, 1);
		painter.fillRect(xx + 100 - 4, yy + 15 - 1 + 12, 1, 1);
		Fonts.smallFont.drawString(painter, progress + "/" + max, xx + 50
				- 3, yy + 15, 2);
	}

	/**
	 * Consumes this frame's pointer input for the HUD. The order matters: the target list, team
	 * toggle, buttons, chat button and menu button are tried first, and they clear
	 * Game.pointerPressed or allowInput when they take a tap. Slots, spawn points and map taps
	 * only see what is left. In viewMode 1 a map tap picks a target or starts a path; in viewMode
	 * 0 the pad sets a direction key.
	 */
	public final void updateFrame() {
		if (InterfaceHud.pressTimer > 0) {
			--InterfaceHud.pressTimer;
		}
		// While the target list is out, a tap on row i targets that entity, opens its menu and
		// hides the list. Rows start at y 60, are fontHeight + 8 high and cover the right-most 70
		// pixels.
		if (InterfaceHud.queueTimer > 0 && Game.pointerPressed) {
			final int rowHeight = Game.fontHeight + 8;
			for (int i = 0; i < InterfaceHud.focusList.size(); ++i) {
				if (Game.isPointerIn(ScreenSize.width - 70, 60 + rowHeight * i, 70, rowHeight)) {
					Game.pointerPressed = false;
					final Entity3 entity;
					if ((entity = (Entity3) InterfaceHud.focusList.elementAt(i)) != null && !entity.isRemoved()) {
						GameState.target = entity;
						entity.openMenu();
						InterfaceHud.pvpMode = true;
						InterfaceHud.queueTimer = 0;
					}
					break;
				}
			}
		}
		// Game mode 3 takes no HUD input at all.
		if (Player.gameMode != 3) {
			allowInput = true;
			if (InterfaceHud.teamList != null && InterfaceHud.teamList.size() != 0) {
				// A tap on the toggle at the right edge starts the team panel moving; holding it
				// only lights the pressed frame for 3 frames.
				if (Game.isPointerIn(ScreenSize.width - 14, ScreenSize.height / 2 - 35, 16, 40)) {
					if (Game.pointerPressed) {
						Game.pointerPressed = false;
						this.toggleHeld = false;
						this.teamPanelMoving = true;
					} else if (Game.pressing || Game.dragging) {
						this.toggleHeld = true;
						this.toggleHoldTimer = 3;
					}
				}
				if ((Game.pressing || Game.pressing) && this.teamPanelAnim == 0) {
					this.teamPanelMoving = true;
				}
				if (this.toggleHoldTimer > 0) {
					--this.toggleHoldTimer;
				}
				// The panel moves 5 pixels per frame toward the end it is not at, so opening or
				// closing takes 15 frames; the moving flag drops when it reaches 0 or 75.
				if (this.teamPanelMoving) {
					if (this.teamPanelAnim == 0) {
						this.teamPanelDir = 5;
					}
					if (this.teamPanelAnim == 75) {
						this.teamPanelDir = -5;
					}
					this.teamPanelAnim += this.teamPanelDir;
					if (this.teamPanelAnim == 0 || this.teamPanelAnim == 75) {
						this.teamPanelMoving = false;
					}
					if (this.teamPanelDir > 0 && this.teamPanelAnim >= 75) {
						this.teamPanelAnim = 75;
					} else if (this.teamPanelDir < 0 && this.teamPanelAnim <= 0) {
						this.teamPanelAnim = 0;
					}
				}
			}
			// Button hit boxes reach 2 pixels beyond the button on every side. The first button
			// under the pointer handles a tap or, while held, records its pressed code.
			for (int j = 0; j < InterfaceHud.buttonPositions.length; ++j) {
				if ((j != 2 || !Game.map.isPeaceful() || InterfaceHud.queueFrame > 0) && (j != 5 || GameState.player.pet != null)
						&& Game.isPointerIn(InterfaceHud.buttonPositions[j][0] - 2, InterfaceHud.buttonPositions[j][1] - 2, InterfaceHud.buttonSizes[j][0] + 4, InterfaceHud.buttonSizes[j][1] + 4)) {
					if (Game.pointerPressed) {
						Game.pointerPressed = false;
						handleButton(j);
						allowInput = false;
						break;
					}
					if (Game.pressing || Game.dragging) {
						InterfaceHud.pressedControl = j + 100;
						InterfaceHud.pressTimer = 3;
						break;
					}
				}
			}
			// The chat button's hit box is 22x22, starting 3 pixels above buttonY; its pressed
			// code is 106.
			if (Game.isPointerIn(InterfaceHud.buttonX, InterfaceHud.buttonY - 3, 22, 22)) {
				if (Game.pointerPressed) {
					Game.pointerPressed = false;
					handleButton(7);
					allowInput = false;
				} else if (Game.pressing || Game.dragging) {
					InterfaceHud.pressedControl = 106;
					InterfaceHud.pressTimer = 3;
				}
			}
			if (Game.isPointerIn(InterfaceHud.menuX, InterfaceHud.menuY - 3, 22, 22) && Game.pointerPressed) {
				Game.pointerPressed = false;
				handleButton(6);
				allowInput = false;
			}
			// A tap in the top-right 74x40 corner opens the menu of a target of kind 0 or 2.
			if (Game.isClickedIn(ScreenSize.width - 74, 0, 74, 40) && GameState.target != null && (GameState.target.kind == 0 || GameState.target.kind == 2)) {
				Game.pointerPressed = false;
				GameState.target.openMenu();
			}
			if (allowInput) {
				// Slots react only while no page slide is running.
				if (this.moveAnimStep == 0) {
					for (int j = 0; j < InterfaceHud.slotPositions.length; ++j) {
						if (Game.isPointerIn(InterfaceHud.slotPositions[j][0] - InterfaceHud.slotSize / 2, InterfaceHud.slotPositions[j][1] - InterfaceHud.slotSize / 2, InterfaceHud.slotSize, InterfaceHud.slotSize)) {
							if (Game.pointerPressed) {
								final Tile tile;
								// Using a non-passive skill with no target turns on auto-attack
								// first.
								if (GameState.target == null && (tile = Level.skillSlots[Level.skillPage][j]).skill != null && !tile.skill.passive) {
									GameState.player.setAutoAttack(true);
								}
								Level.lastSkill = j;
								GameState.player.useSkill(j);
								Game.pointerPressed = false; // the slot's tap, not the ground's
								break;
							}
							if (Game.pressing || Game.dragging) {
								InterfaceHud.pressedControl = InterfaceHud.slotUnitIds[j];
								InterfaceHud.pressTimer = 3;
							}
						}
					}
					if (!Game.map.isPeaceful() && Game.touchMode && GameState.hasExtraSkills) {
						for (int j = 0; j < InterfaceHud.slotTargets.length; ++j) {
							// Extra buttons fire on the tap itself, and record 200 plus the index
							// as the pressed code.
							if (Game.isPointerIn(InterfaceHud.slotTargets[j][0] - InterfaceHud.slotSize / 2, InterfaceHud.slotTargets[j][1] - InterfaceHud.slotSize / 2, InterfaceHud.slotSize, InterfaceHud.slotSize) && Game.pointerPressed) {
								GameState.player.useExtraSkill(j);
								InterfaceHud.pressedControl = j + 200;
								InterfaceHud.pressTimer = 3;
								break;
							}
						}
					}
				}
				// A tap within 28 pixels of a spawn point sends that point to the server when the
				// player stands within 48 pixels of it horizontally and 72 vertically, is alive,
				// is not busy and is in action state 0. Each send starts a 20-frame cooldown.
				if (this.actionCooldown <= 0) {
					final int worldX = Game.pointerX + Level.offsetX;
					final int worldY = Game.pointerY + Level.offsetY;
					for (int i = 0; i < Player.spawnPoints.size(); ++i) {
						final SpawnPoint point = (SpawnPoint) Player.spawnPoints.elementAt(i);
						if (Entity3.distance(point.x, point.y, worldX, worldY) < 28
								&& MathUtil2.abs(GameState.player.x
										- point.x) < 48
								&& MathUtil2.abs(GameState.player.y
										- point.y) < 72
								&& GameState.player.hp > 0
								&& GameState.player.busy == 0
								&& GameState.player.actionState == 0) {
							this.actionCooldown = 20;
							NetworkManager.getInstance().sendTouchPoint((short) point.x, (short) point.y);
						}
					}
				} else {
					--this.actionCooldown;
				}
				if (InterfaceHud.viewMode == 1) {
					// Tap-to-move. A tap within attackRange - 15 of the player, or any tap in
					// action state 4, looks for a character. A character within attackRange
					// becomes the target and, if the player can interact with it, action 24 is
					// requested and pathReady is set.
					if (!Level.locked) {
						int worldX = Game.pointerX + Level.offsetX;
						int worldY = Game.pointerY + Level.offsetY;
						Entity3 fighter = null;
						if (Game.pointerPressed && this.dragState == 0) {
							this.pathReady = false;
							if (Entity3.distance(worldX, worldY, GameState.player.x, GameState.player.y)
									<= Level.attackRange - 15
									|| GameState.player.actionState == 4) {
								fighter = findNearestFighter(worldX, worldY);
							}
							// Picking a character of any kind other than 1 turns auto play off.
							if (fighter != null && fighter.kind != 1) {
								Level.setAutoPlay(false);
							}
							if (fighter != null) {
								GameState.target = fighter;
								if (Entity3.distance(fighter.x, fighter.y, GameState.player.x, GameState.player.y)
										<= Level.attackRange
										&& GameState.player.actionState != 4) {
									Game.pointerPressed = false;
									GameState.target.focus();
									InterfaceHud.pvpMode = true;
									if (GameState.player.canInteract(GameState.target)) {
										GameState.requestAction((short) 24, 0,
												GameState.target.x, GameState.target.y, GameState.target.id, GameState.target.kind, (byte) 0, null);
										this.pathReady = true;
									}
									this.dragPath = null;
								}
							}
							// Tile types -1 and 1 count as blocked here.
							int tile = Game.map.tileTypeAt(worldX, worldY);
							// tapped on a blocked tile: try the three tiles beside it
							if (tile == -1 || tile == 1) {
								final int startX = worldX - 24;
								int rowY = worldY + 24;
								// The three tiles sit 24 pixels apart on the row below the tap, or
								// on the row above when the tap is close to the map's bottom; the
								// first open one becomes the destination.
								if (worldY + Level.offsetY > Game.map.pixelHeight - 140) {
									rowY = worldY - 24;
								}
								for (int column = 0; column < 3; ++column) {
									final int nearTile;
									if ((nearTile = Game.map.tileTypeAt(startX + column * 24, rowY)) != -1 && nearTile != 1) {
										worldX = startX + column * 24;
										worldY = rowY;
										tile = Game.map.tileTypeAt(worldX, worldY);
										break;
									}
								}
							}
							if (tile != -1 && tile != 1 && GameState.player.actionState != 4) {
								if (worldX > GameState.player.x) {
									this.dragDirection = 2;
								} else {
									this.dragDirection = 0;
								}
								// The path is searched from the tapped tile to the player's tile
								// with a limit of 100 and dropped if it is longer than 100
								// entries. The facing is 2 when the tap is right of the player,
								// and 0 otherwise.
								this.dragPath = Game.map.findPath(worldX
										/ Player.tileSize, worldY
										/ Player.tileSize,
										GameState.player.x
												/ Player.tileSize,
										GameState.player.y
												/ Player.tileSize, 100, GameState.player);
								this.dragTargetX = worldX;
								this.dragTargetY = worldY;
								if (this.dragPath != null && this.dragPath.length > 100) {
									this.dragPath = null;
								}
								// Setting dragState to 2 makes the path apply on the next call,
								// when the countdown below reaches 1.
								this.dragState = 2;
							} else {
								this.dragPath = null;
								// A tap on a blocked spot is consumed only when the target list
								// has entries.
								if (InterfaceHud.focusList.size() > 0) {
									Game.pointerPressed = false;
								}
							}
						}
						if (this.dragState > 0) {
							// The stored path is handed to the player unless the player is in
							// action state 2 or 4; the tap marker is then placed at the
							// destination and restarted.
							if (this.dragState == 1 && this.dragPath != null && GameState.player.actionState != 4 && GameState.player.actionState != 2) {
								GameState.player.pathIndex = 0;
								GameState.player.pathTick = 0;
								GameState.player.moveStartX = GameState.player.x;
								GameState.player.moveStartY = GameState.player.y;
								// pathMode 2 is set only when the player already had a path when
								// the new one arrives.
								if (GameState.player.path != null) {
									GameState.player.pathMode = 2;
								}
								GameState.player.path = this.dragPath;
								GameState.player.direction = this.dragDirection;
								InterfaceHud.bubbleX = this.dragTargetX;
								InterfaceHud.bubbleY = this.dragTargetY;
								InterfaceHud.bubbleTimer = 0;
								this.dragPath = null;
								// A plain move, one not paired with an attack request, cancels
								// auto play, PvP focus and following.
								if (!this.pathReady) {
									Level.setAutoPlay(false);
									if (InterfaceHud.pvpMode) {
										InterfaceHud.pvpMode = false;
									}
									if (GameState.player.followTarget != null) {
										GameState.player.followTarget = null;
									}
								}
								Game.pointerPressed = false;
							}
							--this.dragState;
						}
						// Runs the camera drag check after the map tap handling.
						updateTarget();
					}
					return;
				}
				if (InterfaceHud.viewMode == 0) {
					// Pad: a press anywhere in a square four radii wide around the pad centre (120
					// pixels for radius 30) is mapped by angle to a direction. Angles above 45 up
					// to 135 give index 3, the marker below the centre; above 135 up to 225 give
					// index 0; above 225 up to 315 give index 2; all the rest give index 1.
					if ((Game.pressing || Game.dragging)
							&& Game.pressIn(InterfaceHud.moveX - 2 * InterfaceHud.movePadRadius, InterfaceHud.moveY - 2 * InterfaceHud.movePadRadius,
									InterfaceHud.movePadRadius << 2, InterfaceHud.movePadRadius << 2)) {
						final int angle = MathUtil2.angle(Game.pointerX - InterfaceHud.moveX, Game.pointerY - InterfaceHud.moveY);
						int direction;
						if (angle > 45 && angle <= 135) {
							direction = 3;
						} else if (angle > 135 && angle <= 225) {
							direction = 0;
						} else if (angle > 225 && angle <= 315) {
							direction = 2;
						} else {
							direction = 1;
						}
						// Keys are cleared first so only one direction is held. pressing is kept
						// true, and the tap is consumed so it does not also pick a target.
						Game.clearKeys();
						Game.pressing = true;
						Game.pointerPressed = false;
						InterfaceHud.pressedControl = this.slotOrder[direction];
						Game.keyPressed[InterfaceHud.pressedControl] = true;
						InterfaceHud.pressTimer = 3;
						Level.setAutoPlay(false);
						if (GameState.player.followTarget != null) {
							GameState.player.followTarget = null;
						}
					}
					final Entity3 fighter;
					// A tap outside the 100x100 area around the pad selects the nearest character,
					// if there is one.
					if (Game.pointerPressed && !Game.isPointerIn(InterfaceHud.moveX - 50, InterfaceHud.moveY - 50, 100, 100)
							&& (fighter = findNearestFighter(Game.pointerX + Level.offsetX,
									Game.pointerY + Level.offsetY)) != null) {
						GameState.target = fighter;
						fighter.focus();
					}
					return;
				}
			}
		}
	}

	/**
	 * Runs only the camera drag update, without the rest of updateFrame.
	 */
	public final void refreshTarget() {
		updateTarget();
	}

	/**
	 * On the game screen a drag moves the camera. Once the pointer is more than 48 pixels from the
	 * press point on either axis, cameraDragged is set, and the offset from the press point is
	 * stored with a 40-frame hold. A press without a drag resets the camera base to the current
	 * level offset and clears the drag offset.
	 */
	private static void updateTarget() {
		if (Game.currentScreen == Game.gameScreen) {
			if (Game.dragging) {
				if (!GameState.cameraDragged && (MathUtil2.abs(Game.pointerX - Game.pressX) > 48 || MathUtil2.abs(Game.pointerY - Game.pressY)
						> 48)) {
					GameState.cameraDragged = true;
				}
				GameState.cameraDragX = Game.pointerX - Game.pressX;
				GameState.cameraDragY = Game.pointerY - Game.pressY;
				GameState.cameraHoldTime = 40;
			} else if (Game.pressing) {
				GameState.cameraX = Level.offsetX;
				GameState.cameraY = Level.offsetY;
				GameState.cameraDragX = 0;
				GameState.cameraDragY = 0;
			}
		}
	}

	/**
	 * Runs the action for a HUD control index: 0 to 5 are the touch buttons, 6 is the menu toggle
	 * and 7 is the chat button.
	 */
	public final void handleButton(final int button) {
		switch (button) {
		case 0: // the server's stats open the character window
			NetworkManager.getInstance().refreshStatus();
			return;
		case 1: // the server's quest info opens the quest window
			NetworkManager.getInstance().sendQuestRequest((byte) 0, 0);
			return;
		// Starts the slot-page slide, unless a slide is already running, the level is locked or
		// the player is in action state 4. The offsets make each slot travel twice its distance to
		// the edge over moveAnimLength steps and end on its mirror position. For example, a slot
		// at x 285 on a 320-wide screen gets (320 - 285) * 200 / 5 = 1400, so it moves 14 pixels
		// per step toward 355 = 640 - 285.
		case 2:
			if (moveAnimStep <= 0 && !Level.locked && GameState.player.actionState != 4) {
				moveAnimStep = 1;
				if (Game.touchMode && viewMode != 1) {
					for (int i = 0; i < InterfaceHud.slotOffsets.length; ++i) {
						InterfaceHud.slotOffsets[i][0] = (ScreenSize.width - InterfaceHud.slotPositions[i][0]) * 200
								/ moveAnimLength;
						InterfaceHud.slotOffsets[i][1] = 0;
					}
				} else {
					for (int i = 0; i < InterfaceHud.slotOffsets.length; ++i) {
						InterfaceHud.slotOffsets[i][0] = 0;
						InterfaceHud.slotOffsets[i][1] = (ScreenSize.height - InterfaceHud.slotPositions[i][1]) * 200
								/ moveAnimLength;
					}
				}
				// The pointer is cleared so the tap that started the slide goes no further.
				Game.clearPointer();
				return;
			}
			break;
		case 3: // the server answers with the shop's goods in a popup
			Shop.open((byte) 0);
			return;
		case 4:
			QuickChatAssets.getInstance().toggle();
			return;
		case 5: // the server's list opens the daily achievements
			NetworkManager.getInstance().sendArchiveRequest((byte) 0, (byte) 0);
			return;
		case 6:
			// Reopening the menu while it is closed needs a party. With partyId -1, a locked
			// message is shown and the menu stays closed.
			if (!InterfaceHud.menuOpen && Level.partyId == -1) {
				showTitle(Constants.msgMenuLocked, Fonts.statFont);
				return;
			}
			InterfaceHud.menuOpen = !InterfaceHud.menuOpen;
			break;
		case 7:
			Game.chatScreen.open(Game.gameScreen);
			return;
		default:
			break;
		}
	}

	/**
	 * Does the same as touch button 4: shows or hides quick chat.
	 */
	public static void openQuickChat() {
		QuickChatAssets.getInstance().toggle();
	}

	/**
	 * Places the six slots, their mirror positions, the extra-skill buttons and the effect icon
	 * rows for the current input mode and viewMode, then centres the combo bar. slotBaseX and
	 * slotBaseY are reused as working values and end up holding the last base used.
	 */
	public static void layoutSlots() {
		if (!Game.touchMode) {
			// Keyboard layout: a row of six starting 70 pixels left of centre, one slotSize apart
			// (28 by default), e.g. from 90 to 230 with centerX 160. Mirror positions reflect
			// across the bottom edge, and effect icons sit one row above the slots.
			InterfaceHud.slotBaseX = ScreenSize.centerX - 70;
			InterfaceHud.slotBaseY = ScreenSize.height - Game.barHeight - 5;
			for (int i = 0; i < InterfaceHud.slotPositions.length; ++i) {
				InterfaceHud.slotPositions[i][0]
						= InterfaceHud.slotBaseX + i * InterfaceHud.slotSize;
				InterfaceHud.slotPositions[i][1] = InterfaceHud.slotBaseY;
				InterfaceHud.slotMirrorPositions[i][0] = InterfaceHud.slotPositions[i][0];
				InterfaceHud.slotMirrorPositions[i][1]
						= (ScreenSize.height << 1) - InterfaceHud.slotPositions[i][1];
				InterfaceHud.rowPositions[i][0] = InterfaceHud.slotBaseX + i * InterfaceHud.slotSize;
				InterfaceHud.rowPositions[i][1] = InterfaceHud.slotBaseY - InterfaceHud.slotSize;
			}
		} else if (InterfaceHud.viewMode == 0) {
			InterfaceHud.slotBaseX = ScreenSize.width - 35;
			InterfaceHud.slotBaseY = ScreenSize.height - 50;
			// Touch viewMode 0: slot 2 sits at the corner centre and the other slots lie on an arc
			// of radius slotSpacing (50). The arc starts at angle 285 and turns 35 each time,
			// giving 285, 250, 215, 180 and 145 for slots 0, 1, 3, 4 and 5. The sine and cosine
			// results are divided by 1000 to get pixels.
			int angle = InterfaceHud.slotRadius;
			int targetAngle = InterfaceHud.slotRadius - 30;
			for (int i = 0; i < InterfaceHud.slotPositions.length; ++i) {
				if (i == 2) {
					InterfaceHud.slotPositions[i][0] = InterfaceHud.slotBaseX;
					InterfaceHud.slotPositions[i][1] = InterfaceHud.slotBaseY;
				} else {
					InterfaceHud.slotPositions[i][0]
							= InterfaceHud.slotBaseX + MathUtil2.cos(MathUtil2.clampAngle(angle)) * InterfaceHud.slotSpacing / 1000;
					InterfaceHud.slotPositions[i][1]
							= InterfaceHud.slotBaseY + MathUtil2.sin(MathUtil2.clampAngle(angle)) * InterfaceHud.slotSpacing / 1000;
					angle -= 35;
				}
				// The extra buttons lie on a wider arc of radius 90, starting at angle 255 and
				// turning 20 each time: 255, 235, 215, 195, 175 and 155.
				InterfaceHud.slotTargets[i][0]
						= InterfaceHud.slotBaseX + MathUtil2.cos(MathUtil2.clampAngle(targetAngle)) * (InterfaceHud.slotSpacing + 40) / 1000;
				InterfaceHud.slotTargets[i][1]
						= InterfaceHud.slotBaseY + MathUtil2.sin(MathUtil2.clampAngle(targetAngle)) * (InterfaceHud.slotSpacing + 40) / 1000;
				targetAngle -= 20;
				// Mirror positions reflect across the right edge, because handleButton slides this
				// layout sideways.
				InterfaceHud.slotMirrorPositions[i][0] = (ScreenSize.width << 1)
						- InterfaceHud.slotPositions[i][0];
				InterfaceHud.slotMirrorPositions[i][1] = InterfaceHud.slotPositions[i][1];
			}
			InterfaceHud.slotBaseX = InterfaceHud.slotSize / 2;
			InterfaceHud.slotBaseY = 80;
			// Effect icons form two columns half a slot apart, starting at y 80 with one slot
			// between rows.
			for (int i = 0; i < InterfaceHud.slotPositions.length; ++i) {
				InterfaceHud.rowPositions[i][0] = InterfaceHud.slotBaseX;
				InterfaceHud.rowPositions[i][1] = InterfaceHud.slotBaseY + i * InterfaceHud.slotSize;
				InterfaceHud.rowPositions[i + 6][0] = InterfaceHud.slotBaseX + InterfaceHud.slotSize / 2;
				InterfaceHud.rowPositions[i + 6][1] = InterfaceHud.slotBaseY + i * InterfaceHud.slotSize;
			}
		} else if (InterfaceHud.viewMode == 1) {
			// Touch viewMode 1: a bottom row that ends half a slot from the right edge, starting
			// at width minus 6.5 slots (208 pixels at slotSize 32) and 24 pixels above the bottom.
			// The effect icons form two rows above it.
			InterfaceHud.slotBaseX = ScreenSize.width - InterfaceHud.slotSize * 6 - InterfaceHud.slotSize / 2;
			InterfaceHud.slotBaseY = ScreenSize.height - 24;
			for (int i = 0; i < InterfaceHud.slotPositions.length; ++i) {
				InterfaceHud.slotPositions[i][0] = InterfaceHud.slotBaseX + i * InterfaceHud.slotSize;
				InterfaceHud.slotPositions[i][1] = InterfaceHud.slotBaseY;
				InterfaceHud.slotMirrorPositions[i][0] = InterfaceHud.slotPositions[i][0];
				InterfaceHud.slotMirrorPositions[i][1] = (ScreenSize.height << 1) - InterfaceHud.slotPositions[i][1];
				InterfaceHud.rowPositions[i][0] = InterfaceHud.slotBaseX + i * InterfaceHud.slotSize;
				InterfaceHud.rowPositions[i][1] = InterfaceHud.slotBaseY - InterfaceHud.slotSize;
				InterfaceHud.rowPositions[i + 6][0] = InterfaceHud.slotBaseX + i * InterfaceHud.slotSize;
				InterfaceHud.rowPositions[i + 6][1] = InterfaceHud.slotBaseY - (InterfaceHud.slotSize << 1) + 4;
			}
			InterfaceHud.slotBaseX = InterfaceHud.slotSize / 2;
			int spacing = InterfaceHud.slotSize;
			if (Game.insetLayout) {
				InterfaceHud.slotBaseX += 10;
			}
			// The extra buttons form a grid three wide and two high in the bottom-left corner, one
			// slotSize apart, 10 pixels further right in inset layouts.
			for (int j = 0; j < InterfaceHud.slotTargets.length; ++j) {
				InterfaceHud.slotTargets[j][0] = InterfaceHud.slotBaseX + j % 3 * spacing;
				InterfaceHud.slotTargets[j][1] = InterfaceHud.slotBaseY - spacing * (j / 3);
			}
		}
		// The combo bar is centred horizontally, 40 pixels below slotRowY.
		InterfaceHud.centerY = InterfaceHud.slotRowY + 40;
		InterfaceHud.centerX = ScreenSize.width / 2;
	}

	/**
	 * Moves buttons 2 and 3, the menu toggle and the floating-text base line for the view mode.
	 * viewMode 1 packs them lower; viewMode 0 leaves room above the slot arc.
	 */
	public static void layoutRows() {
		if (InterfaceHud.viewMode == 1) {
			InterfaceHud.buttonPositions[2][1] = ScreenSize.height - 37;
			InterfaceHud.buttonPositions[3][1] = ScreenSize.height - 67;
			InterfaceHud.menuY = ScreenSize.height - 92;
			InterfaceHud.bottomY = ScreenSize.height - 100;
		} else if (InterfaceHud.viewMode == 0) {
			InterfaceHud.buttonPositions[2][1] = ScreenSize.height - 30;
			InterfaceHud.buttonPositions[3][1] = ScreenSize.height - 145;
			InterfaceHud.menuY = ScreenSize.height - 170;
			InterfaceHud.bottomY = ScreenSize.height - 94 - 74;
		}
	}

	/**
	 * Finds the character that a tap at world point (worldX, worldY) points at, and rebuilds
	 * focusList. Distance is measured to the middle of each body (y - height / 2) and must be
	 * within reachRadius. The player, removed characters, kind 10, and kind 1 in action state 4
	 * are skipped. The first hit is kept. A closer one replaces it only when the kept one is
	 * neither priority 1 nor kind 2. A priority 1 character wins outright unless
	 * GameState.autoTargetOff is set.
	 */
	private Entity3 findNearestFighter(final int worldX, final int worldY) {
		Entity3 nearest = null;
		InterfaceHud.focusList.removeAllElements();
		int bestDistance = this.reachRadius;
		for (int i = 0; i < GameState.characters.size(); ++i) {
			final Entity3 candidate;
			final int distance;
			if ((candidate = (Entity3) GameState.characters.elementAt(i)) != null
					&& candidate != GameState.player
					&& !candidate.isRemoved()
					&& candidate.kind != 10
					&& (candidate.actionState != 4 || candidate.kind != 1)
					&& (distance = Entity3.distance(worldX, worldY, candidate.x, candidate.y - candidate.height / 2)) <= this.reachRadius) {
				if (nearest == null) {
					nearest = candidate;
					bestDistance = distance;
				} else if (nearest.priority != 1 && distance < bestDistance && nearest.kind != 2) {
					nearest = candidate;
					bestDistance = distance;
				}
				// Characters other than kind 1 that the player cannot interact with go into
				// focusList when they are kind 0 or the kept one is kind 2. Kind 2 goes to the
				// front; the others join only while fewer than 5 are listed.
				if (candidate.kind != 1 && !GameState.player.canInteract(candidate)
						&& (candidate.kind == 0 || nearest.kind == 2)) {
					if (candidate.kind == 2) {
						InterfaceHud.focusList.insertElementAt(candidate, 0);
					} else if (InterfaceHud.focusList.size() < 5) {
						InterfaceHud.focusList.addElement(candidate);
					}
				}
				if (!GameState.autoTargetOff && candidate.priority == 1) {
					nearest = candidate;
				}
			}
		}
		// A filled list slides in from the right for 80 frames. With more than one entry, a player
		// on team -1 gets no automatic pick unless the kept character is priority 1, which leaves
		// the choice to the list.
		if (InterfaceHud.focusList.size() > 0) {
			InterfaceHud.queueSlideX = ScreenSize.width;
			InterfaceHud.queueSlideSpeed = 0;
			InterfaceHud.queueTimer = 80;
			if (InterfaceHud.focusList.size() > 1 && GameState.player.team == -1
					&& nearest != null && nearest.priority != 1) {
				nearest = null;
			}
		}
		return nearest;
	}

	/**
	 * Adds or replaces an effect. Any entry with the same type and id is removed first; then type
	 * 4 goes to the front and other types go to the end. Null is ignored.
	 */
	public static void addSkill(final ItemView itemView) {
		if (itemView == null) {
			return;
		}
		for (int i = 0; i < InterfaceHud.effectList.size(); ++i) {
			final ItemView existing;
			if ((existing = (ItemView) InterfaceHud.effectList.elementAt(i)).type == itemView.type
					&& existing.id == itemView.id) {
				InterfaceHud.effectList.removeElement(existing);
				// Steps back so the element that moved into this index is also checked.
				--i;
			}
		}
		if (itemView.type == 4) {
			InterfaceHud.effectList.insertElementAt(itemView, 0);
		} else {
			InterfaceHud.effectList.addElement(itemView);
		}
	}

	/**
	 * Queues a notice; updateBubble shows the queued notices one at a time, in order.
	 */
	public static void addNotice(final ChatTarget notice) {
		InterfaceHud.noticeList.addElement(notice);
	}

	/**
	 * Draws the active notice hanging noticeY pixels down from above the top edge, when notices
	 * are enabled.
	 */
	public static void drawTradeHint(final Painter2 painter) {
		if (InterfaceHud.activeNotice != null
				&& GameState.showNotice) {
			Icons.drawNotice(painter, ScreenSize.centerX,
					InterfaceHud.noticeY - Icons.noticeHeight + GameState.topInset,
					InterfaceHud.activeNotice);
		}
	}

	/**
	 * Draws the controllers whose layer matches overlayState, in list order, and stops after the
	 * first blocking one, so nothing after it shows.
	 */
	public static void drawOverlays(final Painter2 painter, final boolean overlayState) {
		if (GameState.controllers == null) {
			return;
		}
		for (int i = 0; i < GameState.controllers.size(); ++i) {
			final Controller controller;
			if ((controller = (Controller) GameState.controllers.elementAt(i)).layer == overlayState) {
				controller.draw(painter);
				if (controller.blocking) {
					return;
				}
			}
		}
	}

	/**
	 * Updates each controller in order and removes those that report done. A blocking controller
	 * that is not done stops the updates for the rest.
	 */
	public static void updateOverlays() {
		if (GameState.controllers == null) {
			return;
		}
		for (int i = 0; i < GameState.controllers.size(); ++i) {
			Controller controller;
			(controller = (Controller) GameState.controllers.elementAt(i)).update();
			if (controller.done) {
				GameState.controllers.removeElement(controller);
			} else if (controller.blocking) {
				return;
			}
		}
	}

	/**
	 * Runs the notice slide and feeds in the next notice. A notice drops by noticeSpeed (6) pixels
	 * per call until it reaches noticeHeight + 3, stays until noticeTimer reaches noticeMaxTime
	 * (100), then climbs back and is cleared at 0. With noticeHeight 30 it is fully down after 6
	 * calls, the last step clamped from 36 to 33.
	 */
	public static void updateBubble() {
		if (InterfaceHud.activeNotice != null) {
			if (++InterfaceHud.noticeTimer < InterfaceHud.noticeMaxTime) {
				if (InterfaceHud.noticeY < Icons.noticeHeight + 3
						&& (InterfaceHud.noticeY += InterfaceHud.noticeSpeed) > Icons.noticeHeight + 3) {
					InterfaceHud.noticeY = Icons.noticeHeight + 3;
				}
			} else if (InterfaceHud.noticeY > 0) {
				InterfaceHud.noticeY -= InterfaceHud.noticeSpeed;
			} else {
				InterfaceHud.activeNotice = null;
			}
			// On touch screens, tapping a notice dismisses it and opens its chat target, if one
			// with that name and type exists.
			if (Game.touchMode && Game.isClickedIn(ScreenSize.centerX - Icons.noticeWidth / 2,
					InterfaceHud.noticeY - Icons.noticeHeight, Icons.noticeWidth, Icons.noticeHeight)) {
				Game.pointerPressed = false;
				final ChatTarget chatTarget;
				if ((chatTarget = ChatTarget.findByName(InterfaceHud.activeNotice.name, InterfaceHud.activeNotice.type)) != null) {
					Game.chatScreen.current = chatTarget;
					chatTarget.activate();
				}
				InterfaceHud.activeNotice = null;
			}
		}
		// The next queued notice starts from the top with its timer at 0.
		if (InterfaceHud.activeNotice == null && InterfaceHud.noticeList.size() > 0) {
			InterfaceHud.activeNotice = (ChatTarget) InterfaceHud.noticeList.elementAt(0);
			InterfaceHud.noticeY = 0;
			InterfaceHud.noticeTimer = 0;
			InterfaceHud.noticeList.removeElementAt(0);
		}
	}

	/**
	 * Draws the stacked info panels: leftEntry, titleEntry, subEntry, then the centred banner.
	 * Each panel starts below the previous one, and its text is clipped to the panel. The text
	 * sits at left + panelWidth - position, so a growing position moves it leftward across the
	 * panel. The clip is reset before each frame is drawn and again at the end.
	 */
	public static void drawInfoPanels(final Painter2 painter) {
		int top = InterfaceHud.slotRowY;
		int left = InterfaceHud.panelX;
		int yy;
		// The stack starts lower in game mode 10, under a mode 4 PvP score, or under a notice that
		// is showing.
		if (Player.gameMode == 10) {
			yy = top + (66 + GameState.topInset);
		} else if (isPvpMode() && InterfaceHud.pvpScoreA.mode == 4) {
			yy = top + (50 + GameState.topInset);
		} else if (InterfaceHud.activeNotice != null
				&& GameState.showNotice) {
			yy = top + (InterfaceHud.noticeY + GameState.topInset);
		} else {
			yy = top + GameState.topInset;
		}
		// Without a notice, the stack follows the race bar's slide and sits 0 to 25 pixels lower.
		if (InterfaceHud.activeNotice == null) {
			yy += InterfaceHud.bannerSlide + 25;
		}
		if (InterfaceHud.leftEntry != null) {
			Game.resetClip(painter);
			drawPanelFrame(painter, left, yy + InterfaceHud.leftEntry.offsetY, 3);
			painter.setClip(left, yy + InterfaceHud.leftEntry.offsetY, InterfaceHud.panelWidth, InterfaceHud.panelHeight);
			int iconShift = 0;
			if (InterfaceHud.leftEntry.iconId >= 0) {
				left -= 10;
				Animation animation;
				if ((animation = AnimationBank.getAnimation(InterfaceHud.leftEntry.iconId)) != null
						&& animation.image != null) {
					// A frameCount of -1 makes the animation refresh itself before use.
					if (animation.frameCount == -1) {
						animation.refresh();
					}
					if (animation.frameCount <= 1) {
						painter.drawImage(animation.image, left
								+ InterfaceHud.panelWidth
								- InterfaceHud.leftEntry.position + 9, yy
								+ InterfaceHud.leftEntry.offsetY
								+ InterfaceHud.panelHeight / 2 - 1, 3);
					} else {
						// Multi-frame icons advance every 3 ticks but rest for 15 ticks on the
						// last frame.
						int delay;
						if (InterfaceHud.iconFrame >= animation.frameCount - 1) {
							delay = 15;
						} else {
							delay = 3;
						}

						if (MathUtil2.abs(Game.tick
								- InterfaceHud.iconFrameTick) > delay) {
							if (++InterfaceHud.iconFrame >= animation.frameCount) {
								InterfaceHud.iconFrame = 0;
							}

							InterfaceHud.iconFrameTick = Game.tick;
						}

						// Frames are stacked vertically, each a square of frameWidth.
						painter.drawRegion(animation.image, 0, InterfaceHud.iconFrame
								* animation.frameWidth, animation.frameWidth, animation.frameWidth, 0, left
								+ InterfaceHud.panelWidth
								- InterfaceHud.leftEntry.position + 9,
								yy + InterfaceHud.leftEntry.offsetY + InterfaceHud.panelHeight / 2 - 1,
								3);
					}
				}

				// An icon pushes the text 18 pixels to the right.
				iconShift = 18;
			}

			// Simple graphics add a copy of the text one pixel right and down, drawn underneath.
			if (Game.simpleGraphics) {
				Fonts.labelFont.drawString(painter, InterfaceHud.leftEntry.name, left + InterfaceHud.panelWidth
						- InterfaceHud.leftEntry.position + 1 + iconShift, yy
						+ InterfaceHud.leftEntry.offsetY + Game.fontHeight / 4
						+ 1, 0);
			}

			InterfaceHud.leftEntry.font.drawString(painter, InterfaceHud.leftEntry.name,
					left + InterfaceHud.panelWidth - InterfaceHud.leftEntry.position
							+ iconShift, yy + InterfaceHud.leftEntry.offsetY
							+ Game.fontHeight / 4, 0);
			// The next panel starts two pixels below this one, counting its offsetY.
			yy += InterfaceHud.panelHeight + InterfaceHud.leftEntry.offsetY + 2;
		}

		if (InterfaceHud.titleEntry != null) {
			Game.resetClip(painter);
			drawPanelFrame(painter, left, yy + InterfaceHud.titleEntry.offsetY, 5);
			painter.setClip(left, yy + InterfaceHud.titleEntry.offsetY,
					InterfaceHud.panelWidth, InterfaceHud.panelHeight);
			if (Game.simpleGraphics) {
				Fonts.noticeFont.drawString(painter,
						InterfaceHud.titleEntry.name, left + InterfaceHud.panelWidth
								- InterfaceHud.titleEntry.position + 1, yy
								+ InterfaceHud.titleEntry.offsetY + Game.fontHeight / 4 + 1,
						0);
			}

			InterfaceHud.titleEntry.font.drawString(painter,
					InterfaceHud.titleEntry.name, left
							+ InterfaceHud.panelWidth
							- InterfaceHud.titleEntry.position, yy
							+ InterfaceHud.titleEntry.offsetY + Game.fontHeight / 4, 0);
			yy += InterfaceHud.panelHeight + InterfaceHud.titleEntry.offsetY + 2;
		}

		if (InterfaceHud.subEntry != null) {
			Game.resetClip(painter);
			drawPanelFrame(painter, left, yy + InterfaceHud.subEntry.offsetY, 0);
			painter.setClip(left, yy + InterfaceHud.subEntry.offsetY,
					InterfaceHud.panelWidth, InterfaceHud.panelHeight);
			if (Game.simpleGraphics) {
				Fonts.noticeFont.drawString(painter,
						InterfaceHud.subEntry.name, left + InterfaceHud.panelWidth
								- InterfaceHud.subEntry.position + 1, yy
								+ InterfaceHud.subEntry.offsetY + Game.fontHeight / 4 + 1,
						0);
			}

			InterfaceHud.subEntry.font.drawString(painter, InterfaceHud.subEntry.name,
					left + InterfaceHud.panelWidth - InterfaceHud.subEntry.position,
					yy + InterfaceHud.subEntry.offsetY + Game.fontHeight / 4,
					0);
			yy += InterfaceHud.panelHeight + InterfaceHud.subEntry.offsetY + 2;
		}

		// The banner is centred, or right-aligned 4 pixels from the edge when dropdownOpen is set.
		// Its text sits bannerTimeout pixels lower while that count runs down.
		if (InterfaceHud.bannerEntry != null && !InterfaceHud.bannerEntry.done) {
			int bannerX = ScreenSize.centerX;
			if (InterfaceHud.dropdownOpen) {
				bannerX = ScreenSize.width - InterfaceHud.bannerWidth / 2 - 4;
			}

			Game.resetClip(painter);
			drawCapsule(painter, bannerX, yy + InterfaceHud.bannerEntry.offsetY,
					InterfaceHud.bannerWidth);
			painter.setClip(bannerX - InterfaceHud.bannerWidth / 2, yy
					+ InterfaceHud.bannerEntry.offsetY, InterfaceHud.bannerWidth,
					InterfaceHud.panelHeight);
			if (Game.simpleGraphics) {
				Draw2.drawOutlineText(painter, InterfaceHud.bannerEntry.name, bannerX + 1, yy
						+ InterfaceHud.bannerEntry.offsetY + Game.fontHeight / 4
						+ InterfaceHud.bannerTimeout, 2, 0);
			} else {
				InterfaceHud.bannerEntry.font.drawString(painter,
						InterfaceHud.bannerEntry.name, bannerX, yy
								+ InterfaceHud.bannerEntry.offsetY + Game.fontHeight / 4
								+ InterfaceHud.bannerTimeout, 2);
			}
		}

		Game.resetClip(painter);
	}

	/**
	 * Draws a panel background panelWidth wide and a style icon at its left edge. Beyond 140
	 * pixels, the image is drawn whole and its left part is repeated for the rest. Styles 1 and 2
	 * use the caps; style 3 uses a rollFrames frame picked by Game.serverIndex for language 0 when
	 * Game.isInternational() is false, and frame 0 otherwise; styles 4 and 5 use the frames of
	 * those numbers; style 0 draws no icon.
	 */
	private static void drawPanelFrame(final Painter2 painter, final int xx, final int yy, final int style) {
		if (InterfaceHud.panelWidth > 140) {
			painter.drawImage(InterfaceHud.barBackground, xx, yy, 0);
			painter.drawRegion(InterfaceHud.barBackground, 0, 0, InterfaceHud.panelWidth - 140, 20, 0, xx + 140, yy, 0);
		} else {
			painter.drawRegion(InterfaceHud.barBackground, 0, 0, InterfaceHud.panelWidth, 20, 0, xx, yy, 0);
		}

		if (style == 1) {
			painter.drawImage(InterfaceHud.leftCap, xx - 4, yy + InterfaceHud.panelHeight / 2, 3);
		} else if (style == 2) {
			painter.drawImage(InterfaceHud.rightCap, xx - 4, yy + InterfaceHud.panelHeight / 2, 3);
		} else if (style == 3) {
			if (Game.language == 0 && !Game.isInternational()) {
				InterfaceHud.rollFrames.drawFrame(Game.serverIndex + 1, xx - 4, yy + InterfaceHud.panelHeight / 2, 0, 3, painter);
			} else {
				InterfaceHud.rollFrames.drawFrame(0, xx - 4, yy + InterfaceHud.panelHeight / 2, 0, 3, painter);
			}
		} else if (style == 4 || style == 5) {
			InterfaceHud.rollFrames.drawFrame(style, xx - 4, yy + InterfaceHud.panelHeight / 2, 0, 3, painter);
		}
	}

	/**
	 * Draws a capsule background of the given width centred on centerX. Widths from 141 to 280
	 * join the whole image to its left part; other widths cut one region of that width.
	 */
	public static void drawCapsule(final Painter2 painter, final int centerX, final int yy, final int width) {
		if (width > 140 && width <= 280) {
			painter.drawImage(InterfaceHud.barBackground, centerX - width / 2, yy, 0);
			painter.drawRegion(InterfaceHud.barBackground, 0, 0, width - 140, 20, 0, centerX - width / 2 + 140, yy, 0);
		} else {
			painter.drawRegion(InterfaceHud.barBackground, 0, 0, width, 20, 0, centerX - width / 2, yy, 0);
		}
	}

	/**
	 * Advances the info panel entries once per frame. Each empty panel takes the next matching
	 * entry from infoList and logs it to chat, and each shown entry steps until it is done.
	 * leftEntry takes kind 1 or 2, subEntry kind 0 and titleEntry kind 5. Float list lines age by
	 * one per call and are removed at 200.
	 */
	public static void updateInfoPanels() {
		if (InterfaceHud.leftEntry == null) {
			for (int i = 0; i < InterfaceHud.infoList.size(); ++i) {
				final Walker entry;
				if ((entry = (Walker) InterfaceHud.infoList.elementAt(i)).kind == 1
						|| entry.kind == 2) {
					// A fresh copy is made so the queued entry can be dropped from infoList.
					InterfaceHud.leftEntry = new Walker(
							entry.name, entry.kind);
					InterfaceHud.leftEntry.init(entry.font);
					InterfaceHud.leftEntry.iconId = entry.iconId;
					String prefix = "";
					if (InterfaceHud.leftEntry.iconId >= 0) {
						// Entries with an icon get Constants.itemPrefix in their chat log line.
						prefix = Constants.itemPrefix + " ";
					}
					Game.chatLog.addMessage(Constants.channelSystem, "", prefix
							+ entry.name, (byte) 1, false);
					InterfaceHud.infoList.removeElement(entry);
					break;
				}
			}
		} else {
			InterfaceHud.leftEntry.step();
			if (InterfaceHud.leftEntry.done) {
				InterfaceHud.leftEntry = null;
			}
		}

		InterfaceHud.subEntry = refreshEntry(InterfaceHud.subEntry, (byte) 0);
		InterfaceHud.titleEntry = refreshEntry(
				InterfaceHud.titleEntry, (byte) 5);
		if (InterfaceHud.bannerEntry != null && !InterfaceHud.bannerEntry.done) {
			InterfaceHud.bannerEntry.step();
			if (InterfaceHud.bannerTimeout > 0) {
				InterfaceHud.bannerTimeout -= 2;
			}
		}

		for (int i = 0; i < InterfaceHud.floatList.size(); ++i) {
			final Walker entry;
			++(entry = (Walker) InterfaceHud.floatList.elementAt(
					i)).age;
			if (entry.age >= 200) {
				InterfaceHud.floatList.removeElementAt(i);
				// Steps back so the element that moved into this index is not skipped.
				--i;
			}
		}

	}

	/**
	 * Shared by subEntry and titleEntry. When entry is null, it returns a copy of the first
	 * infoList entry of the given kind, after logging it to chat and removing it from the queue,
	 * or null if there is none. Otherwise it steps entry and returns null once it is done.
	 */
	private static Walker refreshEntry(Walker entry, byte kind) {
		if (entry == null) {
			for (int i = 0; i < InterfaceHud.infoList.size(); ++i) {
				Walker queued;
				if ((queued = (Walker) InterfaceHud.infoList.elementAt(i)).kind == kind) {
					(entry = new Walker(queued.name, queued.kind)).init(queued.font);
					Game.chatLog.addMessage(Constants.channelSystem, "", queued.name, (byte) 1, false);
					InterfaceHud.infoList.removeElement(queued);
					break;
				}
			}
		} else {
			entry.step();
			if (entry.done) {
				entry = null;
			}
		}
		return entry;
	}

	/**
	 * Queues an info panel entry. Kind 2 goes to the front, so it is shown before other waiting
	 * entries.
	 */
	public static void addEntry(final Walker entry) {
		if (entry.kind == 2) {
			InterfaceHud.infoList.insertElementAt(entry, 0);
		} else {
			InterfaceHud.infoList.addElement(entry);
		}
	}

	/**
	 * Shows text in the single banner at once, replacing what it held. The banner width is the
	 * text width plus 4, and the text starts 20 pixels low and rises.
	 */
	public static void showTitle(final String text, final Fonts font) {
		InterfaceHud.bannerEntry.name = text;
		InterfaceHud.bannerEntry.setFont(font);
		InterfaceHud.bannerTimeout = 20;
		InterfaceHud.bannerWidth = InterfaceHud.bannerEntry.font.stringWidth(InterfaceHud.bannerEntry.name) + 4;
	}

	/**
	 * Draws the chat button, the keyboard chat hint, the unread count and the touch menu toggle.
	 * offsetX and offsetY shift only the chat button and its count.
	 */
	public static void drawIcon(final Painter2 painter, final int offsetX, final int offsetY) {
		int frame = 0;
		if (InterfaceHud.pressTimer > 0
				&& InterfaceHud.pressedControl == 106) {
			frame = 1;
		}
		final int xx = InterfaceHud.buttonX + offsetX;
		final int yy = InterfaceHud.buttonY + offsetY;
		if (Game.touchMode) {
			// Touch mode draws a 22x16 cell: the top cell normally, and the cell 16 pixels lower
			// while code 106 is pressed.
			painter.drawRegion(Draw2.chatIcon, 0, frame << 4, 22, 16, 0, xx, yy + InterfaceHud.pulseA.offset, 0);
		} else {
			painter.drawImage(Draw2.chatIcon, xx, yy + InterfaceHud.pulseA.offset, 0);
		}
		if (!Game.touchMode && Game.currentScreen == Game.gameScreen) {
			painter.drawImage(Draw2.chatHint, InterfaceHud.chatX, InterfaceHud.chatY + GameState.topInset, 0);
		}
		if (GameState.unreadChat > 0) {
			int shift = -3;
			if (Game.touchMode) {
				shift = 0;
			}
			String str = GameState.unreadChat + "";
			// Counts above 9 show as 9+.
			if (GameState.unreadChat > 9) {
				str = "9+";
			}
			Fonts.noticeFont.drawString(painter, str, xx + shift, yy
					+ InterfaceHud.pulseA.offset + 2, 2);
		}
		if (Game.touchMode && Game.currentScreen == Game.gameScreen) {
			// The toggle shows frame 0 while the menu is closed. While it is open, it alternates
			// between frame 1 for 7 ticks and frame 2 for 5 ticks out of every 12.
			int toggleFrame = 2;
			if (!InterfaceHud.menuOpen) {
				toggleFrame = 0;
			} else if (Game.tick % 12 < 7) {
				toggleFrame = 1;
			}
			Draw2.menuToggle.drawFrame(toggleFrame, InterfaceHud.menuX,
					InterfaceHud.menuY, 0, 0, painter);
		}
	}

	/**
	 * The chat button bobs only while messages are unread and is snapped back otherwise. The pet
	 * button's bob advances only while TabPanel.petAlert is set.
	 */
	public static void updateBars() {
		if (GameState.unreadChat > 0) {
			InterfaceHud.pulseA.update();
		} else {
			InterfaceHud.pulseA.offset = 0;
		}
		if (TabPanel.petAlert) {
			InterfaceHud.pulseB.update();
		}
	}

	/**
	 * Runs the tap marker that updateFrame starts. The timer counts up to 10, and drawTopBar shows
	 * frame bubbleTimer / 2, so frames 0 to 4 play over ten frames.
	 */
	public static void tickTimer() {
		if (InterfaceHud.bubbleTimer < 10) {
			++InterfaceHud.bubbleTimer;
		}
	}

	/**
	 * Draws the tap marker at the destination of the last path while bubbleTimer is below 10.
	 */
	public static void drawTopBar(final Painter2 painter) {
		if (InterfaceHud.bubbleTimer < 10 && Draw2.tapEffect != null) {
			Draw2.tapEffect.drawFrame(InterfaceHud.bubbleTimer / 2, InterfaceHud.bubbleX, InterfaceHud.bubbleY, 0, 3, painter);
		}
	}

	/**
	 * Draws the upper overlays: the point bar, the PvP score or timer box, the second score box,
	 * floating text, the zone title, the phase banner, the game mode 10 panel and the world war
	 * score. Images used here are loaded on first need and drawn from the next frame on.
	 */
	public final void drawHudOverlay(final Painter2 painter) {
		// A pointY above -1 shows a small bar of pointX out of pointY near the top right.
		if (InterfaceHud.pointY > -1) {
			painter.setColor(-3426402);
			painter.fillRect(ScreenSize.width - 60 - 2, 77, 58, 12);
			drawCapsuleBar(painter, (byte) 1, InterfaceHud.pointX, InterfaceHud.pointY, ScreenSize.width - 60 - 1,
					78, 0, 10, 56, 0, false, 0, false, 0);
		}
		if (Player.gameMode != 10 && isPvpMode()) {
			// The PvP box is hidden while text input is visible, while the touch team panel is
			// out, or with a horizontal party list.
			if (!Game.textInput.visible
					&& (!Game.touchMode || this.teamPanelAnim >= 75
							|| InterfaceHud.teamList == null
							|| InterfaceHud.teamList.size() <= 0)
					&& !GameState.partyHorizontal) {
				// PvP modes other than 4, on maps other than 995, use a titled score box near the
				// top right; mode 2 uses a boxed one lower down. Mode 4 and map 995 use the timer
				// graphic instead.
				if (InterfaceHud.pvpScoreA.mode != 4
						&& Game.map.id != 995) {
					final int barWidth = InterfaceHud.pvpBarWidth;
					int yy = 42;
					int xx = ScreenSize.width - barWidth / 2 - 3;
					// On keyboard layouts with a team list, the box moves to x 35, y 80.
					if (!Game.touchMode && InterfaceHud.teamList != null
							&& InterfaceHud.teamList.size() > 0) {
						yy = 80;
						xx = 35;
					}
					if (InterfaceHud.pvpScoreA.mode == 2) {
						xx = ScreenSize.width - 27;
						yy = 94 + GameState.topInset;
						if (Game.map.id >= 167
								&& Game.map.id <= 175) {
							yy = 42 + GameState.topInset;
						}
						Draw2.drawBox(painter, xx - 27 - 2, yy + 3, 54, 27);
					} else {
						Draw2.drawPanel(painter, xx - barWidth / 2 - 1, yy, barWidth, 32, (byte) 1, 4);
					}
					Fonts.smallFont.drawString(painter, InterfaceHud.pvpScoreA.title, xx, yy
							+ InterfaceHud.pvpBarHeight / 5, 2);
					InterfaceHud.pvpScoreA.draw(painter, Fonts.smallFont, xx, yy
							+ InterfaceHud.pvpBarHeight / 2
							+ InterfaceHud.pvpBarHeight / 5 + 4, 2);
				} else if (InterfaceHud.pvpState == 1) {
					int timerX = ScreenSize.width / 2 + 8;
					if (GameState.pvpLayout == 1) {
						timerX = ScreenSize.width / 2;
					}
					final int timerY = 2 + GameState.topInset;
					// Screens narrower than 280 pixels use the small timer image at a fixed
					// height.
					if (ScreenSize.width < 280) {
						if (Draw2.pvpTimerSmall == null) {
							Draw2.pvpTimerSmall = Bitmap.load("/interface/timepvpsmall2.png");
						} else {
							painter.drawImage(Draw2.pvpTimerSmall, timerX, 29, 3);
							Draw2.drawNumberText(painter, InterfaceHud.pvpScoreA.leftScore + "", timerX - 21, 4
									+ InterfaceHud.pvpBarHeight / 5, 2, 0, 7);
							Draw2.drawNumberText(painter, InterfaceHud.pvpScoreA.rightScore + "", timerX + 21, 4
									+ InterfaceHud.pvpBarHeight / 5, 2, 0, 7);
							InterfaceHud.pvpScoreA.draw(painter, Fonts.mainFont, timerX, 4 + InterfaceHud.pvpBarHeight / 2 + InterfaceHud.pvpBarHeight / 5 + 4 + 8, 2);
						}
					} else if (Draw2.pvpTimer == null) {
						Draw2.pvpTimer = Bitmap.load("/interface/timepvp2.png");
					} else {
						painter.drawImage(Draw2.pvpTimer, timerX, timerY + 25, 3);
						Draw2.drawNumberText(painter, InterfaceHud.pvpScoreA.leftScore + "", timerX - 34, timerY + 5
								+ InterfaceHud.pvpBarHeight / 5, 2, 0, 7);
						Draw2.drawNumberText(painter, InterfaceHud.pvpScoreA.rightScore + "", timerX + 34,
								timerY + InterfaceHud.pvpBarHeight / 5 + 5, 2, 0, 7);
						InterfaceHud.pvpScoreA.draw(painter, Fonts.mainFont, timerX, timerY
								+ InterfaceHud.pvpBarHeight / 2 + InterfaceHud.pvpBarHeight / 5 + 4 + 4, 2);
					}
				} else {
					int timerX = ScreenSize.width / 2 + 8;
					if (GameState.pvpLayout == 1) {
						timerX = ScreenSize.width / 2;
					}
					final int timerY = 2 + GameState.topInset;
					if (ScreenSize.width < 280) {
						if (Draw2.pvpTimerSmall == null) {
							Draw2.pvpTimerSmall = Bitmap.load("/interface/timepvpsmall.png");
						} else {
							painter.drawImage(Draw2.pvpTimerSmall, timerX, 29, 3);
							Draw2.drawNumberText(painter, InterfaceHud.pvpScoreA.leftScore + "", timerX - 21, 4
									+ InterfaceHud.pvpBarHeight / 5, 2, 6, 7);
							Draw2.drawNumberText(painter, InterfaceHud.pvpScoreA.rightScore + "", timerX + 21, 4
									+ InterfaceHud.pvpBarHeight / 5, 2, 1, 7);
							InterfaceHud.pvpScoreA.draw(painter, Fonts.mainFont, timerX, 4 + InterfaceHud.pvpBarHeight / 2 + InterfaceHud.pvpBarHeight / 5 + 4 + 8, 2);
						}
					} else if (Draw2.pvpTimer == null) {
						Draw2.pvpTimer = Bitmap.load("/interface/timepvp.png");
					} else {
						painter.drawImage(Draw2.pvpTimer, timerX, timerY + 25, 3);
						Draw2.drawNumberText(painter, InterfaceHud.pvpScoreA.leftScore + "", timerX - 34, timerY + 5
								+ InterfaceHud.pvpBarHeight / 5, 2, 6, 7);
						Draw2.drawNumberText(painter, InterfaceHud.pvpScoreA.rightScore + "", timerX + 34,
								timerY + InterfaceHud.pvpBarHeight / 5 + 5, 2, 1, 7);
						InterfaceHud.pvpScoreA.draw(painter, Fonts.mainFont,
								timerX, timerY + InterfaceHud.pvpBarHeight / 2 + InterfaceHud.pvpBarHeight / 5 + 4 + 4, 2);
					}
				}
			}
		}
		drawFloatingText(painter);
		// A running second score is shown at the right, or under the panel of game mode 10.
		if (InterfaceHud.pvpScoreB.time > 0) {
			int yy = 124 + GameState.topInset;
			int xx = ScreenSize.width - 27 - 2;
			if (Player.gameMode == 10) {
				yy = InterfaceHud.lolPanelY + 28;
				xx = InterfaceHud.lolPanelX;
			}
			Draw2.drawBox(painter, xx - 27, yy + 3, 54, 27);
			Fonts.smallFont.drawString(painter, InterfaceHud.pvpScoreB.title, xx, yy
					+ InterfaceHud.pvpBarHeight / 5, 2);
			InterfaceHud.pvpScoreB.draw(painter, Fonts.smallFont, xx, yy
					+ InterfaceHud.pvpBarHeight / 2 + InterfaceHud.pvpBarHeight / 5 + 4, 2);
		}
		// The zone title shows while titleY is positive and the player is above level 1, with the
		// zone name printed under pvpTitle.
		if (InterfaceHud.titleY > 0 && GameState.player != null
				&& GameState.player.level > 1) {
			Draw2.drawBanner(painter, ScreenSize.centerX - InterfaceHud.titleWidth / 2, InterfaceHud.titleY + GameState.topInset - 40, InterfaceHud.titleWidth, 36);
			Draw2.drawTitleText(painter, InterfaceHud.pvpTitle,
					ScreenSize.centerX, InterfaceHud.titleY + GameState.topInset - 40 + Game.fontHeight / 2,
					2, (byte) 0);
			Fonts.mainFont.drawString(painter, "- " + Constants.specialLabel + " " + Player.zoneName(Player.zoneId) + " -", ScreenSize.centerX, InterfaceHud.titleY + GameState.topInset - 40 + Game.fontHeight * 3 / 2, 2);
		}
		// Phase banners 0, 2, 3 and 4 draw their image at the animated offset from (centre, 80).
		// Banner 1 is a countdown that picks a 20x20 frame by bannerTimer, from frame 5 at 75 down
		// to frame 0 below 25; for example, 55 gives frame 3.
		if (InterfaceHud.bannerType >= 0) {
			final int xx = ScreenSize.centerX;
			switch (InterfaceHud.bannerType) {
			case 0:
			case 2:
			case 3:
			case 4:
				if (InterfaceHud.pvpIcons == null) {
					loadPhaseIcons();
					break;
				}
				painter.drawImage(InterfaceHud.pvpIcons[InterfaceHud.bannerType], xx + InterfaceHud.bannerOffsetX,
						80 + InterfaceHud.bannerOffsetY, 3);
				break;
			case 1: {
				if (InterfaceHud.pvpIcons == null) {
					loadPhaseIcons();
					break;
				}
				int iconIndex;
				if (InterfaceHud.bannerTimer >= 75) {
					iconIndex = 5;
				} else if (InterfaceHud.bannerTimer >= 60) {
					iconIndex = 4;
				} else if (InterfaceHud.bannerTimer >= 50) {
					iconIndex = 3;
				} else if (InterfaceHud.bannerTimer >= 35) {
					iconIndex = 2;
				} else if (InterfaceHud.bannerTimer >= 25) {
					iconIndex = 1;
				} else {
					iconIndex = 0;
				}
				painter.drawRegion(InterfaceHud.pvpIcons[1], 0, iconIndex * 20, 20, 20, 0,
						xx + InterfaceHud.bannerOffsetX, 80 + InterfaceHud.bannerOffsetY, 3);
				break;
			}
			default:
				break;
			}
		}
		if (Player.gameMode == 10) {
			drawLolStats(painter);
		}

		// World war score: the border image, the total score above it, and kills and deaths on
		// either side.
		if (GameState.worldWarActive) {
			if (InterfaceHud.borderIcon == null) {
				InterfaceHud.borderIcon = Bitmap
						.load("/interface/wwborder.png");
				return;
			}
			painter.drawImage(InterfaceHud.borderIcon, ScreenSize.width / 2, 15 + GameState.topInset, 3);
			Fonts.mainFont.drawString(painter, GameState.player.warScore + "", ScreenSize.width / 2, 3 + GameState.topInset, 2);
			Fonts.killFont.drawString(painter, GameState.player.warKills + "", ScreenSize.width / 2 - 12, 15 + GameState.topInset, 2);
			Fonts.deathFont.drawString(painter, GameState.player.warDeaths + "", ScreenSize.width / 2 + 12, 15 + GameState.topInset, 2);
		}

	}

	/**
	 * Draws float list lines right-aligned 4 pixels from the right edge. Entry 0 sits one line
	 * above bottomY and each later entry one line higher. Kinds 3 and 4 differ in colour style;
	 * other kinds leave their line empty.
	 */
	private static void drawFloatingText(final Painter2 painter) {
		for (int i = 0; i < InterfaceHud.floatList.size(); ++i) {
			final Walker entry = (Walker) InterfaceHud.floatList.elementAt(i);
			final int xx = ScreenSize.width - 4;
			final int yy = InterfaceHud.bottomY - Game.fontHeight - i * Game.fontHeight;
			if (entry.kind == 3) {
				Draw2.drawOutlineText(painter, entry.name, xx, yy, 1,
						0);
			} else if (entry.kind == 4) {
				Draw2.drawOutlineText(painter, entry.name, xx, yy, 1,
						5);
			}
		}
	}

	/**
	 * The PvP layout applies while the first score has time left, or when the map id is one of the
	 * listed ids.
	 */
	private static boolean isPvpMode() {
		return InterfaceHud.pvpScoreA != null && Game.map != null
				&& (InterfaceHud.pvpScoreA.time > 0 || Game.map.id == 995 || Game.map.id == 997 || Game.map.id == 997 || (Game.map.id >= 988 && Game.map.id <= 995));
	}

	/**
	 * Draws the panel of game mode 10: the background (skipped with simple graphics), the score,
	 * the four stats around it, the flag icon when lolFlag is 1, and the levelGrid icons. All its
	 * images load together on the first call.
	 */
	private void drawLolStats(final Painter2 painter) {
		if (InterfaceHud.lolIcons == null) {
			InterfaceHud.lolIcons = new Animator[6];
			for (int i = 0; i < InterfaceHud.lolIcons.length; ++i) {
				InterfaceHud.lolIcons[i] = new Animator(Bitmap.load("/interface/lol" + i + ".png"), 2);
			}
			if (!Game.simpleGraphics) {
				InterfaceHud.lol10Icon = Bitmap.load("/interface/lol10.png");
			}
			InterfaceHud.lol12Icon = Bitmap.load("/interface/lol12.png");
		}
		if (!Game.simpleGraphics) {
			painter.drawImage(InterfaceHud.lol10Icon, InterfaceHud.lolPanelX, InterfaceHud.lolPanelY, 3);
		}
		InterfaceHud.pvpScoreA.draw(painter, Fonts.mainFont, InterfaceHud.lolPanelX,
				InterfaceHud.lolPanelY - 30, 2);
		Draw2.drawOutlineText(painter, InterfaceHud.statAttack + "", InterfaceHud.lolPanelX - 37, InterfaceHud.lolPanelY - 29, 2, 6);
		Draw2.drawOutlineText(painter, InterfaceHud.statDefense + "", InterfaceHud.lolPanelX - 23, InterfaceHud.lolPanelY - 28, 2, 6);
		Draw2.drawOutlineText(painter, InterfaceHud.statSpeed + "", InterfaceHud.lolPanelX + 38, InterfaceHud.lolPanelY - 29, 2, 1);
		Draw2.drawOutlineText(painter, InterfaceHud.statLuck + "", InterfaceHud.lolPanelX + 24, InterfaceHud.lolPanelY - 28, 2, 1);
		if (InterfaceHud.lolFlag == 1) {
			painter.drawImage(InterfaceHud.lol12Icon, InterfaceHud.lolPanelX - 60, InterfaceHud.lolPanelY - 8, 3);
		}
		// levelGrid cell i sits in column i / 3, with columns 35 pixels apart, and in row i % 3,
		// with rows 16 pixels apart; cell 4 lands at (lolPanelX, lolPanelY + 7).
		for (int i = 0; i < InterfaceHud.levelGrid.length; ++i) {
			InterfaceHud.lolIcons[InterfaceHud.levelGrid[i][0]].drawFrame(
					InterfaceHud.levelGrid[i][1], InterfaceHud.lolPanelX - 35 + i / 3
							* 35, InterfaceHud.lolPanelY + 3 - 12 + 16 * (i % 3),
					0, 3, painter);
		}
	}

	/**
	 * Advances the timers each frame: both scores, the zone title and the phase banner.
	 */
	public static void updateCountdown() {
		if (InterfaceHud.pvpScoreA.time > 0) {
			InterfaceHud.pvpScoreA.tick();
		}
		if (InterfaceHud.pvpScoreB.time > 0) {
			InterfaceHud.pvpScoreB.tick();
		}
		// The title holds its place for 80 ticks, then gets speed 8. Each later tick takes 2 off
		// the speed and moves the title by it, so it dips 12 pixels and then rises until titleY
		// reaches 0 or less, when titleTimer becomes -1 and the title stops.
		if (InterfaceHud.titleTimer >= 0) {
			if (++InterfaceHud.titleTimer <= 80) {
				InterfaceHud.titleY = ScreenSize.height / 5 + 14;
				if (Game.compactTop) {
					InterfaceHud.titleY = 50;
				}
			} else {
				InterfaceHud.titleSpeed -= 2;
				if ((InterfaceHud.titleY += InterfaceHud.titleSpeed) <= 0) {
					InterfaceHud.titleTimer = -1;
				}
			}
			if (InterfaceHud.titleTimer == 80) {
				InterfaceHud.titleSpeed = 8;
			}
		}
		if (InterfaceHud.bannerType >= 0) {
			++InterfaceHud.bannerTick;
			// Banner 0 enters from the left at 50 pixels per tick during its first 10 ticks,
			// waits, and after tick 20 leaves to the right. Banner 2 does the mirror image,
			// entering at 80 per tick. Banners 3 and 4 move toward 0 during their first 10 ticks,
			// from below at 80 per tick or from above at 10 per tick, and then stay.
			if (InterfaceHud.bannerType == 0) {
				if (InterfaceHud.bannerTick < 10) {
					if (InterfaceHud.bannerOffsetX < 0 && (InterfaceHud.bannerOffsetX += 50) > 0) {
						InterfaceHud.bannerOffsetX = 0;
					}
				} else if (InterfaceHud.bannerTick > 20 && InterfaceHud.bannerOffsetX < ScreenSize.width) {
					InterfaceHud.bannerOffsetX += 50;
				}
			} else if (InterfaceHud.bannerType == 2) {
				if (InterfaceHud.bannerTick < 10) {
					if (InterfaceHud.bannerOffsetX > 0 && (InterfaceHud.bannerOffsetX -= 80) < 0) {
						InterfaceHud.bannerOffsetX = 0;
					}
				} else if (InterfaceHud.bannerTick > 20
						&& InterfaceHud.bannerOffsetX > -ScreenSize.width) {
					InterfaceHud.bannerOffsetX -= 50;
				}
			} else if (InterfaceHud.bannerType == 3) {
				if (InterfaceHud.bannerTick < 10) {
					if (InterfaceHud.bannerOffsetY > 0 && (InterfaceHud.bannerOffsetY -= 80) < 0) {
						InterfaceHud.bannerOffsetY = 0;
					}
				}
			} else if (InterfaceHud.bannerType == 4) {
				if (InterfaceHud.bannerTick < 10) {
					if (InterfaceHud.bannerOffsetY < 0 && (InterfaceHud.bannerOffsetY += 10) > 0) {
						InterfaceHud.bannerOffsetY = 0;
					}
				}
			}
			// The banner ends when bannerTimer runs out. setPhase gives 25 ticks to banners 0 and
			// 2, 75 to banner 1, and 60 to banners 3 and 4.
			if (--InterfaceHud.bannerTimer <= 0) {
				InterfaceHud.bannerType = -1;
			}
		}
	}

	/**
	 * Draws the target list rows at queueSlideX while queueTimer is above -5, one panel per
	 * focusList entry. Names longer than 11 characters are cut to 10. Kind 2 rows use panel style
	 * 3. Type 1 entities whose subKind is not 2 or 3 get an avatar and a left-aligned name; the
	 * others get a centred name.
	 */
	public static void drawFocusList(final Painter2 painter) {
		if (InterfaceHud.queueTimer > -5) {
			final int rowHeight = Game.fontHeight + 8;
			for (int i = 0; i < InterfaceHud.focusList.size(); ++i) {
				final Entity3 entity = (Entity3) InterfaceHud.focusList.elementAt(i);
				String name = entity.name;
				if (entity.getType() == 99) {
					name = Constants.specialLabel;
				}
				if (name.length() > 11) {
					name = entity.name.substring(0, 10);
				}
				int style = 1;
				if (entity.kind == 2) {
					style = 3;
				}
				final int xx = InterfaceHud.queueSlideX;
				Draw2.drawPanel(painter, xx, 60 + rowHeight * i, 68, rowHeight - 4, (byte) style, 4);
				if (entity.getType() == 1 && entity.subKind != 2 && entity.subKind != 3) {
					Fonts.mainFont.drawString(painter, name, xx + 21, 60 + Game.fontHeight / 4 + rowHeight * i, 0);
					entity.drawAvatar(painter, xx + 10, 60 + Game.fontHeight / 2 + rowHeight * i, 2);
				} else {
					Fonts.mainFont.drawString(painter, name, xx + 35, 60 + Game.fontHeight / 4 + rowHeight * i, 2);
				}
			}
		}
	}

	/**
	 * Draws the team panel's edge toggle, only while the panel is fully hidden and no text input
	 * is open. It shows the pressed frame while the hold timer runs.
	 */
	public final void drawTeamToggle(final Painter2 painter) {
		if (InterfaceHud.teamList == null || InterfaceHud.teamList.size() == 0) {
			return;
		}
		if (Game.textInput.visible) {
			return;
		}
		int frame = 0;
		if (this.toggleHoldTimer > 0 && this.toggleHeld) {
			frame = 1;
		}
		boolean shown = true;
		if (this.teamPanelAnim < 75) {
			shown = false;
		}
		if (shown) {
			painter.drawRegion(InterfaceHud.otherIcons[4], 0, frame * 40, 16, 40, 2, ScreenSize.width - 14,
					ScreenSize.height / 2 - 35, 0);
		}
	}

	/**
	 * Draws one two-line panel per team member at ScreenSize.width - 70 + teamPanelAnim, with the
	 * member's name, animated icon and level. All members share one frame counter, which rests for
	 * 15 ticks on the last frame.
	 */
	private void drawTeamList(final Painter2 painter) {
		if (InterfaceHud.teamList == null || InterfaceHud.teamList.size() == 0) {
			return;
		}
		final int elementHeight = Game.fontHeight;
		for (int i = 0; i < InterfaceHud.teamList.size(); ++i) {
			final TeamMember member = (TeamMember) InterfaceHud.teamList.elementAt(i);
			String name = member.name;
			if (name.length() > 11) {
				name = member.name.substring(0, 10);
			}
			final int xx = ScreenSize.width - 70 + this.teamPanelAnim;
			Draw2.drawPanel(painter, xx, 60 + (elementHeight << 1) * i, 68, (elementHeight << 1) - 4, (byte) 1, 4);
			Fonts.mainFont.drawString(painter,
					name, xx + 21, 60 + Game.fontHeight / 4
							+ (elementHeight << 1) * i - 2, 0);
			Animation animation;
			if ((animation = AnimationBank.getAnimation(member.iconId)) != null
					&& animation.image != null) {
				if (animation.frameCount == -1) {
					animation.refresh();
				}
				if (animation.frameCount <= 1) {
					painter.drawImage(animation.image, xx + 10, 60 + Game.fontHeight / 2 + (elementHeight << 1) * i, 3);
				} else {
					int delay;
					if (this.teamIconFrame >= animation.frameCount - 1) {
						delay = 15;
					} else {
						delay = 3;
					}
					if (MathUtil2.abs(Game.tick - this.teamIconTick) > delay) {
						++this.teamIconFrame;
						if (this.teamIconFrame >= animation.frameCount) {
							this.teamIconFrame = 0;
						}
						this.teamIconTick = Game.tick;
					}
					painter.drawRegion(animation.image, 0, this.teamIconFrame * animation.frameWidth, animation.frameWidth, animation.frameWidth, 0, xx + 10, 60 + Game.fontHeight / 2 + (elementHeight << 1) * i, 3);
				}
			}
			Draw2.drawNumberText(painter, member.level + "", xx + 34, 60 + (elementHeight << 1) * i + elementHeight, 2, 6, 7);
		}
	}

	/**
	 * Moves the target list each frame. While queueTimer stays positive, the list slides in with
	 * its speed growing by 10 per frame and reaches width - 70 in four frames (10, 30, 60, then
	 * clamped). Once the timer runs out, it slides back out the same way.
	 */
	public static void updateQueueAnim() {
		if (--InterfaceHud.queueTimer > 0) {
			if (InterfaceHud.queueSlideX > ScreenSize.width - 70) {
				InterfaceHud.queueSlideSpeed += 10;
				if ((InterfaceHud.queueSlideX -= InterfaceHud.queueSlideSpeed)
						< ScreenSize.width - 70) {
					InterfaceHud.queueSlideX = ScreenSize.width - 70;
					InterfaceHud.queueSlideSpeed = 0;
				}
			}
		} else if (InterfaceHud.queueSlideX < ScreenSize.width) {
			InterfaceHud.queueSlideSpeed += 10;
			InterfaceHud.queueSlideX += InterfaceHud.queueSlideSpeed;
		}
	}

	/**
	 * Starts a phase banner with its duration and start offset: type 0 starts half a screen to the
	 * left, type 2 half a screen to the right, type 3 near the bottom, type 4 80 pixels up, and
	 * type 1 in place. Other types keep bannerTimer as it was.
	 */
	public static void setPhase(final byte type) {
		InterfaceHud.bannerType = type;
		InterfaceHud.bannerOffsetY = 0;
		InterfaceHud.bannerOffsetX = 0;
		InterfaceHud.bannerTick = 0;
		switch (InterfaceHud.bannerType) {
		case 0:
			InterfaceHud.bannerTimer = 25;
			InterfaceHud.bannerOffsetX = -ScreenSize.width / 2;
			break;
		case 1:
			InterfaceHud.bannerTimer = 75;
			break;
		case 2:
			InterfaceHud.bannerTimer = 25;
			InterfaceHud.bannerOffsetX = ScreenSize.width / 2;
			break;
		case 3:
			InterfaceHud.bannerTimer = 60;
			InterfaceHud.bannerOffsetY = ScreenSize.height - 80;
			break;
		case 4:
			InterfaceHud.bannerOffsetY = -80;
			InterfaceHud.bannerTimer = 60;
			break;
		default:
			break;
		}
	}

	/**
	 * Loads the five phase images; for language 1, every image except image 1 loads its _e
	 * variant.
	 */
	private static void loadPhaseIcons() {
		InterfaceHud.pvpIcons = new Bitmap[5];
		for (int i = 0; i < InterfaceHud.pvpIcons.length; ++i) {
			if (i != 1 && Game.language == 1) {
				InterfaceHud.pvpIcons[i] = Bitmap.load("/interface/pvp" + i + "_e.png");
			} else {
				InterfaceHud.pvpIcons[i] = Bitmap.load("/interface/pvp" + i + ".png");
			}
		}
	}

	/**
	 * Drops every static reference and zeroes the counters so the assets can be freed; instance
	 * fields are left as they are. cinitclone and layoutHud must run again before the HUD is used,
	 * since the lists, tables and images are then null.
	 */
	public static void clears() {
		InterfaceHud.mainPanel = null;
		InterfaceHud.subPanel = null;
		InterfaceHud.selectedItem = null;
		InterfaceHud.moveIcons = null;
		InterfaceHud.fireIcons = null;
		InterfaceHud.otherIcons = null;
		InterfaceHud.pvpIcons = null;
		InterfaceHud.pvpNewIcons = null;
		InterfaceHud.badgeLeft = null;
		InterfaceHud.badgeInfo = null;
		InterfaceHud.badgeNormal = null;
		InterfaceHud.barBackground = null;
		InterfaceHud.infoIcon = null;
		InterfaceHud.badgeSpecial = null;
		InterfaceHud.lol10Icon = null;
		InterfaceHud.timerIcon = null;
		InterfaceHud.lol12Icon = null;
		InterfaceHud.borderIcon = null;
		InterfaceHud.leftCap = null;
		InterfaceHud.rightCap = null;
		InterfaceHud.rollFrames = null;
		InterfaceHud.fightFrames = null;
		InterfaceHud.slotPositions = null;
		InterfaceHud.slotTargets = null;
		InterfaceHud.slotMirrorPositions = null;
		InterfaceHud.moveButtonPositions = null;
		InterfaceHud.buttonPositions = null;
		InterfaceHud.buttonSizes = null;
		InterfaceHud.slotOffsets = null;
		InterfaceHud.rowPositions = null;
		InterfaceHud.slotUnitIds = null;
		InterfaceHud.levelGrid = null;
		InterfaceHud.statAttack = 0;
		InterfaceHud.statDefense = 0;
		InterfaceHud.statSpeed = 0;
		InterfaceHud.statLuck = 0;
		InterfaceHud.moveX = 0;
		InterfaceHud.moveY = 0;
		InterfaceHud.pressedControl = 0;
		InterfaceHud.movePadRadius = 0;
		InterfaceHud.pressTimer = 0;
		InterfaceHud.slotRadius = 0;
		InterfaceHud.slotSpacing = 0;
		InterfaceHud.leftPanelX = 0;
		InterfaceHud.slotBaseX = 0;
		InterfaceHud.slotBaseY = 0;
		InterfaceHud.slotSize = 0;
		InterfaceHud.slotRowY = 0;
		InterfaceHud.panelX = 0;
		InterfaceHud.panelHeight = 0;
		InterfaceHud.panelWidth = 0;
		InterfaceHud.centerX = 0;
		InterfaceHud.centerY = 0;
		InterfaceHud.bannerOffsetX = 0;
		InterfaceHud.bannerOffsetY = 0;
		InterfaceHud.lolPanelX = 0;
		InterfaceHud.lolPanelY = 0;
		InterfaceHud.bottomY = 0;
		InterfaceHud.pvpMode = false;
		InterfaceHud.viewMode = 0;
		InterfaceHud.bannerType = 0;
		InterfaceHud.bannerTimer = 0;
		InterfaceHud.lolFlag = 0;
		InterfaceHud.allowInput = false;
		InterfaceHud.effectList = null;
		InterfaceHud.noticeList = null;
		InterfaceHud.infoList = null;
		InterfaceHud.floatList = null;
		InterfaceHud.bubbleX = 0;
		InterfaceHud.bubbleY = 0;
		InterfaceHud.bubbleTimer = 0;
		InterfaceHud.pvpScoreA = null;
		InterfaceHud.pvpScoreB = null;
		InterfaceHud.dropdownOpen = false;
		InterfaceHud.lolIcons = null;
		InterfaceHud.queueEntries = null;
		InterfaceHud.queueFrame = 0;
		InterfaceHud.queueRowHeight = 0;
		InterfaceHud.queueFlashTimer = 0;
		InterfaceHud.queueHighlight = 0;
		InterfaceHud.coinFrame = 0;
		InterfaceHud.queueAnimTick = 0;
		InterfaceHud.queueDone = false;
		InterfaceHud.greenFlag = false;
		InterfaceHud.redFlag = false;
		InterfaceHud.hpColors = null;
		InterfaceHud.mpColors = null;
		InterfaceHud.colorIndex = 0;
		InterfaceHud.gaugeWidth = 0;
		InterfaceHud.gaugeGap = 0;
		InterfaceHud.bannerWait = 0;
		InterfaceHud.bannerSlide = 0;
		InterfaceHud.unusedX = 0;
		InterfaceHud.queueIndex = 0;
		InterfaceHud.queueDirection = false;
		InterfaceHud.raceColors = null;
		InterfaceHud.gaugeAnimA = 0;
		InterfaceHud.gaugeAnimB = 0;
		InterfaceHud.focusList = null;
		InterfaceHud.noticeY = 0;
		InterfaceHud.noticeTimer = 0;
		InterfaceHud.noticeSpeed = 0;
		InterfaceHud.noticeMaxTime = 0;
		InterfaceHud.activeNotice = null;
		InterfaceHud.titleEntry = null;
		InterfaceHud.subEntry = null;
		InterfaceHud.leftEntry = null;
		InterfaceHud.bannerEntry = null;
		InterfaceHud.bannerWidth = 0;
		InterfaceHud.iconFrameTick = 0;
		InterfaceHud.iconFrame = 0;
		InterfaceHud.bannerTimeout = 0;
		InterfaceHud.buttonX = 0;
		InterfaceHud.buttonY = 0;
		InterfaceHud.chatX = 0;
		InterfaceHud.chatY = 0;
		InterfaceHud.menuX = 0;
		InterfaceHud.menuY = 0;
		InterfaceHud.menuOpen = false;
		InterfaceHud.pulseA = null;
		InterfaceHud.pulseB = null;
		InterfaceHud.titleY = 0;
		InterfaceHud.titleSpeed = 0;
		InterfaceHud.titleTimer = 0;
		InterfaceHud.titleWidth = 0;
		InterfaceHud.pointX = 0;
		InterfaceHud.pointY = 0;
		InterfaceHud.pvpBarWidth = 0;
		InterfaceHud.pvpBarHeight = 0;
		InterfaceHud.pvpTitle = null;
		InterfaceHud.pvpState = 0;
		InterfaceHud.queueSlideX = 0;
		InterfaceHud.queueSlideSpeed = 0;
		InterfaceHud.queueTimer = 0;
		InterfaceHud.teamList = null;
		InterfaceHud.bannerTick = 0;
	}
}
