import java.util.Calendar;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The canvas and the game loop: time, keys, pointer, layout, the current screen and the dialogs.
// Each frame it runs the messages from the server, the current screen's (or dialog's) input and
// update, and paints the screen and the dialog over it.
public final class Game extends javax.microedition.lcdui.Canvas implements Runnable {
	public static Game instance;
	public static boolean running;
	private static Painter2 painter;

	// time: frames since the start and the time of this frame
	public static int tick;
	public static long currentTime;

	// keys: keyPressed[0..9] the number keys (2 up, 4 left, 5 fire, 6 right, 8 down), 10 *, 11 #,
	// 12 the left and 13 the right soft key; directions 0 left, 1 up, 2 right, 3 down
	public static boolean[] keyPressed;
	private static final int[] DIRECTION_KEYS = { 4, 2, 6, 8 };

	// pointer
	public static boolean touchMode;
	public static boolean pointerPressed;
	public static boolean pressing;
	public static boolean dragging;
	public static int pointerX;
	public static int pointerY;
	public static int pressX;
	public static int pressY;

	// layout
	public static int lineHeight;
	public static int fontHeight;
	public static int barHeight;
	public static int rowGap;
	public static int popupY;
	public static boolean altLayout;
	public static boolean lowMemory;
	public static boolean largeScreen;
	public static boolean smallScreen;
	public static boolean hasSidePanel;
	public static boolean compactTop;
	public static boolean insetLayout;
	public static boolean simpleGraphics;
	public static boolean simpleMode;
	public static boolean readOnly;
	public static boolean quickChat;
	public static boolean paused;
	public static boolean targetLocked;
	public static byte language;
	public static byte serverIndex;
	public static byte inputMode;
	public static byte idleMode;

	// screens and what they share
	public static BaseScreen currentScreen;
	public static BaseScreen loginScreen;
	public static BaseScreen startScreen;
	public static BaseScreen mainScreen;
	public static GameScreen gameScreen;
	public static MessageListView chatLog;
	public static int screenTransition;
	public static ChatPanel chatScreen;
	public static PlayerPanel playerPanel;
	public static Hud hud;
	public static Menu menu;
	public static GameMap map;
	public static ItemList effects;
	public static ItemList messageQueue;
	public static MenuCommands itemActions;
	public static MenuCommands extraActions;
	public static TargetMenu targetMenu;

	// dialogs and text input
	public static PanelBase activeDialog;
	public static PanelBase pendingDialog;
	public static TextField inputField;
	public static TextField textInput;
	public static Listener promptLayer;
	public static String pendingText;

	static {
		Static.regClass(75);
		cinitclone();
	}

	public static void cinitclone() {
		// 14 slots, one for each index 0 to 13 that keyIndex can return.
		keyPressed = new boolean[14];
		tick = 0;
		screenTransition = 0;
		pendingText = "";
		menu = new Menu();
		map = new GameMap();
		effects = new ItemList();
		messageQueue = new ItemList();
		itemActions = new MenuCommands();
		extraActions = new MenuCommands();
	}

	public Game() {
		instance = this;
		setFullScreenMode(true);
		ScreenSize.width = getWidth();
		ScreenSize.height = getHeight();
		ScreenSize.centerX = ScreenSize.width / 2;
		ScreenSize.centerY = ScreenSize.height / 2;
		fontHeight = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).getHeight();
		// With a small font 14 px high: lineHeight 16, barHeight 20.
		lineHeight = fontHeight + 2;
		barHeight = fontHeight + 6;
		rowGap = 4;
		PanelBase.extraPadding = lineHeight; // room under a popup's text, over its buttons
		ScreenSize.bottomY = ScreenSize.height - barHeight;
		// Under 176 px wide is small, 320 or more is large, and widths between are neither.
		smallScreen = ScreenSize.width < 176;
		largeScreen = ScreenSize.width >= 320;
		touchMode = hasPointerEvents();
		painter = new Painter2();
		chatScreen = new ChatPanel(Constants.chatTitle, (byte) 3);
		chatLog = new MessageListView(Constants.logTitle, (byte) 5);
		textInput = new TextField(0, 0, ScreenSize.width); // the map's text entry (not visible: the HUD reads it)
		currentTime = System.currentTimeMillis();
	}

	// Shows the start screen and connects to the server; the server's answer moves the program on
	public final void start(String host, int port) {
		loginScreen = new BaseScreen();
		startScreen = loginScreen;
		loginScreen.show();
		showWaiting(Constants.connectingText, false);
		// Only the first start spawns the loop thread; restart() calls start again and the same
		// thread keeps running.
		if (!running) {
			running = true;
			new Thread(this).start();
		}
		NetworkManager.getInstance().connect(host, port);
	}

	public final void run() {
		while (running) {
			long start = System.currentTimeMillis();
			step();
			repaint();
			serviceRepaints();
			// Aims at 50 ms a frame: a frame that took 30 ms sleeps 20 ms, and one that overran
			// still sleeps 5 ms.
			long wait = 50 - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(wait > 5 ? wait : 5);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	// One frame: the server's messages, then the input and the update of the dialog or the screen
	public static synchronized void step() {
		currentTime = System.currentTimeMillis();
		++tick;
		NetworkManager.getInstance().processMessages();
		// While the transition counts down, keys and pointer are cleared every frame, so input
		// from the screen just left is not carried over.
		if (screenTransition > 0) {
			--screenTransition;
			resetInput();
		}
		BaseScreen screen = currentScreen;
		// Only one of the dialog, the character window and the screen takes input in a frame, in
		// that order; the screen still updates under the other two.
		if (activeDialog != null) {
			activeDialog.tick();
		} else if (playerPanel != null) { // the character window, over the screen (its back button closes it)
			PlayerPanel panel = playerPanel;
			panel.processKeys();
			panel.processPointer();
		} else if (screen != null) {
			screen.processInput();
			screen.handlePointer();
		}
		if (screen != null) {
			screen.update();
		}
		if (playerPanel != null) {
			playerPanel.tick();
		}
		// pointerPressed lasts one frame: a tap that nothing consumed in this step is dropped
		// here.
		pointerPressed = false;
	}

	private static boolean shaded;

	protected final synchronized void paint(Graphics g) {
		painter.graphics = g;
		shaded = false;
		g.setClip(0, 0, ScreenSize.width, ScreenSize.height);
		g.setColor(0x102040);
		g.fillRect(0, 0, ScreenSize.width, ScreenSize.height);
		if (currentScreen != null) {
			currentScreen.render(painter);
		}
		if (playerPanel != null) {
			resetClip(painter);
			paintOverlay(painter); // the map darkened, then the window's frame and the character's box over it
			PlayerPanel.drawPanel(painter, PlayerPanel.originX, false, (byte) 0);
			playerPanel.render(painter);
		}
		if (activeDialog != null) {
			resetClip(painter);
			activeDialog.render(painter);
		}
	}

	protected final void keyPressed(int keyCode) {
		int key = keyIndex(keyCode);
		// Digits go to a text field that has the focus instead of to keyPressed; other codes from
		// 32 up reach an active field only when they have no key index.
		if (key >= 0 && (keyCode < '0' || keyCode > '9' || inputField == null || !inputField.hasFocus())) { // a field with the focus takes the digits
			keyPressed[key] = true;
		} else if (keyCode >= 32 && inputField != null && inputField.active) {
			inputField.type((char) keyCode);
		}
	}

	// The index in keyPressed of a key code: number keys, * and #, soft keys, then game actions
	private int keyIndex(int keyCode) {
		if (keyCode >= '0' && keyCode <= '9') {
			return keyCode - '0';
		}
		switch (keyCode) {
		case '*':
			return 10;
		case '#':
			return 11;
		// -6 and -7 are taken as the left and right soft keys, indices 12 and 13.
		case -6:
			return 12;
		case -7:
			return 13;
		}
		// Printable codes without a slot return -1 here, so a letter is never read as a game
		// action; only codes below 32 are looked up as one.
		if (keyCode >= 32) {
			return -1;
		}
		switch (getGameAction(keyCode)) {
		case UP:
			return 2;
		case DOWN:
			return 8;
		case LEFT:
			return 4;
		case RIGHT:
			return 6;
		case FIRE:
			return 5;
		}
		return -1;
	}

	protected final void pointerPressed(int x, int y) {
		synchronized (Game.class) { // between frames: a tap within step() would be cleared at its end unseen
			pointerX = x;
			pointerY = y;
			pressX = x;
			pressY = y;
			pointerPressed = true;
			pressing = true;
			dragging = false;
		}
	}

	protected final void pointerDragged(int x, int y) {
		pointerX = x;
		pointerY = y;
		dragging = true;
	}

	protected final void pointerReleased(int x, int y) {
		pointerX = x;
		pointerY = y;
		pressing = false;
		dragging = false;
	}

	public static boolean isKeyPressed(int direction) {
		// direction must be 0 to 3; it maps to key index 4, 2, 6 or 8.
		return keyPressed[DIRECTION_KEYS[direction]];
	}

	public static void clearKey(int direction) {
		keyPressed[DIRECTION_KEYS[direction]] = false;
	}

	public static void releaseKey(int key) {
		keyPressed[key] = false;
	}

	public static void clearKeys() {
		for (int i = 0; i < keyPressed.length; i++) {
			keyPressed[i] = false;
		}
	}

	public static void clearPointer() {
		pointerPressed = false;
		pressing = false;
		dragging = false;
	}

	public static void resetInput() {
		clearKeys();
		clearPointer();
	}

	public static boolean hasPointer() {
		return touchMode;
	}

	public static boolean isKeyNavigation() {
		return !touchMode;
	}

	public static boolean hideSoftButtons() {
		return touchMode;
	}

	public static boolean isPointerIn(int x, int y, int width, int height) {
		// Half-open box: (10, 10, 20, 20) covers 10 to 29 on each axis.
		return pointerX >= x && pointerX < x + width && pointerY >= y && pointerY < y + height;
	}

	public static boolean isClickedIn(int x, int y, int width, int height) {
		return pointerPressed && isPointerIn(x, y, width, height);
	}

	/**
	 * Tests where the press began, not where the pointer is now, so a drag that started inside
	 * still counts after it leaves the box.
	 */
	public static boolean pressIn(int x, int y, int width, int height) {
		return pressing && pressX >= x && pressX < x + width && pressY >= y && pressY < y + height;
	}

	public static boolean isInternational() {
		return language != 0;
	}

	// Puts the painter back to the whole screen, untranslated
	public static void resetClip(Painter2 painter) {
		painter.translate(-painter.graphics.getTranslateX(), -painter.graphics.getTranslateY());
		painter.setClip(0, 0, ScreenSize.width, ScreenSize.height);
	}

	public static void paintBackground(Painter2 painter) {
		if (Draw2.backgroundImage != null) {
			// Anchor 33 is HCENTER | BOTTOM: the image's bottom centre sits on the top of the
			// bottom bar.
			painter.drawImage(Draw2.backgroundImage, ScreenSize.centerX, ScreenSize.height - barHeight, 33);
		}
	}

	// Darkens what is drawn, under a popup: once a paint (Chat calls it again over its own window)
	public static void paintOverlay(Painter2 painter) {
		if (shaded) {
			return;
		}
		shaded = true;
		// One row of black at alpha 0x80, drawn once per screen line, so only one row of pixels is
		// allocated.
		int[] row = new int[ScreenSize.width];
		for (int i = 0; i < row.length; i++) {
			row[i] = 0x80000000;
		}
		Image shade = Image.createRGBImage(row, ScreenSize.width, 1, true); // drawn, it blends
		for (int y = 0; y < ScreenSize.height; y++) {
			painter.graphics.drawImage(shade, 0, y, Graphics.TOP | Graphics.LEFT);
		}
	}

	public static String timeText() {
		Calendar now = Calendar.getInstance();
		int minute = now.get(Calendar.MINUTE);
		// Minutes are padded to two digits, hours are not: 9:05, 14:30.
		return now.get(Calendar.HOUR_OF_DAY) + (minute < 10 ? ":0" : ":") + minute;
	}

	// dialogs

	public static void showMessage(String text) {
		// Each show method replaces activeDialog; the previous dialog is dropped, not stacked.
		PanelBase dialog = new PanelBase();
		dialog.showList(text, null, true, (byte) 0);
		activeDialog = dialog;
	}

	public static void showNotice(String text) {
		showMessage(text);
	}

	public static void showWaiting(String text, boolean button) {
		PanelBase dialog = new PanelBase();
		dialog.showListWithHeader(text, null, button, (byte) 1, 0);
		activeDialog = dialog;
	}

	public static void showMenu(String text, ItemList items, boolean button) {
		PanelBase dialog = new PanelBase();
		dialog.showList(text, items, button, (byte) 0);
		activeDialog = dialog;
	}

	public static void showMenu(String text, ItemList items, boolean button, String title) {
		PanelBase dialog = new PanelBase();
		dialog.showTextList(text, items, button, title);
		activeDialog = dialog;
	}

	public static InputDialog showInputDialog(String text, Button okButton, boolean button, String title) {
		InputDialog dialog = new InputDialog(text, okButton, button, title);
		activeDialog = dialog;
		return dialog;
	}

	public static void openPrompt(String text, Button okButton, boolean button) {
		showInputDialog(text, okButton, button, "");
	}

	public static void closeDialog() {
		activeDialog = null;
	}

	public static void closeMenu() {
		activeDialog = null;
	}

	public static void openPanel(TargetMenu menu) {
		targetMenu = menu;
	}

	public static void sendMessage(Message message) {
		messageQueue.addElement(message);
	}

	// Back to the start: a new connection and the start screen
	public static void restart() {
		closeDialog();
		NetworkManager.getInstance().close();
		// Reads the Server-Host and Server-Port application properties; a missing or non-numeric
		// port throws NumberFormatException.
		instance.start(GameMidlet.instance.getAppProperty("Server-Host"), Integer.parseInt(GameMidlet.instance.getAppProperty("Server-Port")));
	}

	public static void clears() {
		instance = null;
		// With running false the loop ends after its current frame.
		running = false;
		keyPressed = null;
		currentScreen = null;
		loginScreen = null;
		startScreen = null;
		mainScreen = null;
		gameScreen = null;
		chatScreen = null;
		playerPanel = null;
		hud = null;
		menu = null;
		map = null;
		chatLog = null;
		effects = null;
		messageQueue = null;
		itemActions = null;
		extraActions = null;
		targetMenu = null;
		activeDialog = null;
		pendingDialog = null;
		inputField = null;
		textInput = null;
		promptLayer = null;
		pendingText = null;
	}
}
