package game.core;

import game.main.GameCanvas2;
import game.main.TouchController;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/** The game screen: the map with the player and the mobs, the darts, effects and bursts; its camera and tables. */
public class GameConfig extends Scene implements Callback {
    /** The player's attack on a mob, to the server: the mob's id. */
    public static final byte ATTACK = 54;
    /** The skill paints (the mirrored groups are copied by TileCopier), the darts, the effect animations. */
    public static Weapon[] tables;
    public static MapData[] darts;
    public static Shape[] shapeTable;
    /** The mobs of the map, placed by the server. */
    public static Vector mobs;
    /** The camera: the map point at the screen's top left. */
    public static int offsetX;
    public static int offsetY;
    /** Effect sprites drawn in this frame (low graphics mode). */
    public static int effectsDrawn;
    /** 1: the on-screen joystick is on (a touch screen). */
    public static int joystickOn;
    public static Image joystickBase;
    public static Image joystickKnob;
    private static GameConfig instance;

    /** The names of the items the server has described. */
    public NamedValue[] namedValues = new NamedValue[0];

    private TouchController joystick;
    private ParticleField burst;
    private int burstTicks;

    static {
        Static.regClass(53);
        cinitclone();
    }

    public static void cinitclone() {
        // Every table gets its cells before TileCopier.copyAllCells runs, since the copy reads
        // them.
        tables = new Weapon[70];
        for (int i = 0; i < tables.length; i++) {
            tables[i] = new Weapon();
            tables[i].cellList = new Cell[] {cell(i, 0), cell(i, 1)};
            tables[i].dataList = new Cell[] {cell(i, 2)};
        }
        TileCopier.copyAllCells();
        // the dart: 2 px a step at first (in 1/1024 px), two steps a tick, sparks 30 % of the time; frames by id
        MapData dart = new MapData();
        dart.speed = 2048;
        dart.steps = 2;
        dart.sparkChance = 30;
        dart.tiles = new short[][] {{10, 11}, {12, 13}};
        dart.backTiles = new short[][] {{14, 15}, {16, 17}};
        dart.ids = new short[] {20, 21, 22, 23};
        dart.attrs = new short[] {24, 25, 26, 27};
        dart.heights = new short[] {28, 29, 30, 31};
        dart.flagsArray = new short[] {32, 33, 34, 35};
        darts = new MapData[] {dart};
        Shape hit = new Shape();
        hit.points = new Point3[] {point(40, 0, 0), point(41, -3, -3), point(42, 3, 3), point(43, 0, -6)};
        shapeTable = new Shape[] {hit};
        mobs = new Vector();
        offsetX = 0;
        offsetY = 0;
        effectsDrawn = 0;
        joystickOn = 0;
        // All-zero ARGB pixels with alpha on make both images fully transparent.
        joystickBase = Image.createRGBImage(new int[40 * 40], 40, 40, true);
        joystickKnob = Image.createRGBImage(new int[14 * 14], 14, 14, true);
        // Clearing instance makes the next current() build a fresh screen.
        instance = null;
    }

    public static void clears() {
        tables = null;
        darts = null;
        shapeTable = null;
        mobs = null;
        joystickBase = null;
        joystickKnob = null;
        instance = null;
    }

    /**
     * Each cell steps 4 px right and 4 px up: index 1 is (4, -4), index 2 is (8, -8).
     */
    private static Cell cell(int table, int index) {
        Cell cell = new Cell();
        cell.frame = table;
        cell.x = index * 4;
        cell.y = -index * 4;
        return cell;
    }

    private static Point3 point(int image, int offsetX, int offsetY) {
        Point3 point = new Point3();
        point.image = image;
        point.offsetX = offsetX;
        point.offsetY = offsetY;
        return point;
    }

    /**
     * Synchronized lazy singleton. The static initializer has filled tables before the constructor
     * reads tables[0].
     */
    public static synchronized GameConfig current() {
        if (instance == null) {
            instance = new GameConfig();
        }
        return instance;
    }

    private GameConfig() {
        GameState2 player = GameState2.current();
        player.x = 60;
        player.y = 110;
        player.speed = ImageFrame.readSpeed("cspeed");
        player.skill = tables[0];
        // Joystick only when a canvas exists and it reports pointer events.
        joystickOn = GameCanvas2.canvas != null && GameCanvas2.canvas.hasPointerEvents() ? 1 : 0;
        joystick = new TouchController();
    }

    /** Shows the map: the game is on, and the dialogs close back to it. */
    public final void open() {
        GameStatus.mode = 2;
        GameStatus.ready = true;
        GameCanvas2.activeScene = this;
        GameCanvas2.currentMenu = this;
    }

    /**
     * Keys 2, 8, 4, 6 and 5 set movement and fire slots; -3 and -4 act like 4 and 6. Star opens
     * chat, pound changes speed, and anything else goes to the base scene.
     */
    public void handleCommand(int code) {
        int key = -1;
        switch (code) {
            case Canvas.KEY_NUM2:
                key = 2;
                break;
            case Canvas.KEY_NUM8:
                key = 8;
                break;
            case -3:
            case Canvas.KEY_NUM4:
                key = 4;
                break;
            case -4:
            case Canvas.KEY_NUM6:
                key = 6;
                break;
            case Canvas.KEY_NUM5:
                key = 5;
                break;
            case Canvas.KEY_STAR:
                chat();
                return;
            case Canvas.KEY_POUND:
                GameState2 player = GameState2.current();
                // Speed cycles 1..10: 3 becomes 4 and 10 becomes 1. It is stored so the next
                // screen reads it back.
                player.speed = player.speed % 10 + 1;
                ImageFrame.putInt("cspeed", player.speed);
                return;
            default:
                super.handleCommand(code);
                return;
        }
        GameCanvas2.keyHeld[key] = true;
        GameCanvas2.keyTapped[key] = true;
    }

    /** The chat entry: a prompt whose send and cancel come back here. */
    private void chat() {
        TextScreen entry = new TextScreen();
        // OK carries command 1 and close command 0. The callback brings onMessage and onClose back
        // here.
        entry.open(Resources.chatLabel, new SoftButton(Resources.okLabel, entry, 1, null), 80);
        entry.leftButton = new SoftButton(Resources.closeLabel, entry, 0, null);
        entry.callback = this;
    }

    /** A chat message typed: it goes to the server through Audio, and the map shows again. */
    public void onMessage(String text, String to) {
        // Audio.chat always sends channel 1 and -1, whatever is passed.
        Audio.chat(1, text, -1);
        open();
    }

    public void onClose() {
        open();
    }

    public void update() {
        GameState2 player = GameState2.current();
        // The touch point plus the camera offset gives map coordinates. The tap is consumed only
        // when it hits a mob.
        if ((GameCanvas2.pressed || GameCanvas2.released) && !GameCanvas2.consumed) { // released: a tap ended since the last tick
            HudPanel mob = mobAt(GameCanvas2.downX + offsetX, GameCanvas2.downY + offsetY);
            if (mob != null) {
                player.primaryTarget = mob;
                GameCanvas2.consumed = true;
            }
        }
        joystick.update();
        // Left and right held together cancel out and leave facing at 1.
        if (GameCanvas2.keyHeld[4]) {
            player.x -= player.speed;
            player.facing = -1;
        }
        if (GameCanvas2.keyHeld[6]) {
            player.x += player.speed;
            player.facing = 1;
        }
        if (GameCanvas2.keyHeld[2]) {
            player.y -= player.speed;
        }
        if (GameCanvas2.keyHeld[8]) {
            player.y += player.speed;
        }
        // Only one dart at a time: a tap of 5 is ignored while a dart flies.
        if (GameCanvas2.keyTapped[5] && player.dart == null) {
            fire(player);
        }
        // The camera follows after the move so the player stays centred.
        offsetX = player.x - GameCanvas2.width / 2;
        offsetY = player.y - GameCanvas2.height / 2;
        if (player.dart != null) {
            player.dart.update();
        }
        // Walks backwards so a sprite leaving the list during advance does not shift the ones
        // still to visit.
        for (int i = SpriteBase.sprites.size() - 1; i >= 0; i--) {
            ((Sprite2) SpriteBase.sprites.elementAt(i)).advance();
        }
        if (burst != null) {
            for (int i = 0; i < burst.particles.size(); i++) {
                ((Particle) burst.particles.elementAt(i)).update();
            }
            // The burst gets 13 updates: dropped when the count passes 12.
            if (++burstTicks > 12) {
                burst = null;
            }
        }
        super.update();
    }

    /** Fires at the focused mob (the nearest one when none is focused): unless the skill is cooling down, the attack goes to the server through Audio and the dart flies. */
    private void fire(GameState2 player) {
        if (player.primaryTarget == null) {
            // Squared distance avoids a root; strict < keeps the earlier mob on a tie.
            int best = Integer.MAX_VALUE;
            for (int i = 0; i < mobs.size(); i++) {
                HudPanel mob = (HudPanel) mobs.elementAt(i);
                int distance = Geometry.square(mob.x - player.x) + Geometry.square(mob.y - player.y);
                if (distance < best) {
                    best = distance;
                    player.setTarget(i);
                }
            }
        }
        if (player.primaryTarget == null) {
            return;
        }
        Terrain skill = player.skillState;
        // While the skill is active, fire waits until cooldown milliseconds have passed since
        // activation.
        if (ObjectAccess.isActive(skill) && System.currentTimeMillis() - ObjectAccess.getActivatedTime(skill) < player.cooldown) {
            return;
        }
        ObjectAccess.activate(skill);
        // The attack names only the focused mob, with an empty character list.
        World targets = new World("vMob");
        targets.addElement(player.primaryTarget);
        Audio.attack(targets, new World("vChar"), ObjectAccess.getType(skill));
        player.attackPending = true;
        // The dart starts at half the player's height above the feet.
        player.dart = new HomingWeapon(player, 0, player.skill, player.x, player.y - player.getHeight() / 2);
    }

    private static HudPanel mobAt(int x, int y) {
        for (int i = 0; i < mobs.size(); i++) {
            HudPanel mob = (HudPanel) mobs.elementAt(i);
            // Same box as painted: centred on x, extending up from y.
            if (Geometry.inRect(mob.x - mob.getWidth() / 2, mob.y - mob.getHeight(), mob.getWidth(), mob.getHeight(), x, y)) {
                return mob;
            }
        }
        return null;
    }

    /** The dart has hit at (x, y): the burst and the hit effect. */
    public final void onDartHit(int x, int y) {
        burst = new ParticleField(x, y);
        burstTicks = 0;
        Sprite2.spawn(1, x, y);
    }

    public void paint(Painter g) {
        GameState2 player = GameState2.current();
        g.setColor(0x1c3a1c);
        g.fillRect(0, 0, GameCanvas2.width, GameCanvas2.height);
        // Camera shift for the map; undone below so the joystick and base scene draw in screen
        // coordinates.
        g.translate(-offsetX, -offsetY);
        for (int i = 0; i < mobs.size(); i++) {
            HudPanel mob = (HudPanel) mobs.elementAt(i);
            g.setColor(mob == player.primaryTarget ? 0xffff00 : 0xc03020);
            g.fillRect(mob.x - mob.getWidth() / 2, mob.y - mob.getHeight(), mob.getWidth(), mob.getHeight());
        }
        g.setColor(0x3070f0);
        g.fillRect(player.x - player.getWidth() / 2, player.y - player.getHeight(), player.getWidth(), player.getHeight());
        if (player.dart != null) {
            player.dart.paint(g);
        }
        // Reset every frame before sprites render, so the count is per frame.
        effectsDrawn = 0;
        for (int i = 0; i < SpriteBase.sprites.size(); i++) {
            ((Sprite2) SpriteBase.sprites.elementAt(i)).render(g);
        }
        if (burst != null) {
            for (int i = 0; i < burst.particles.size(); i++) {
                ((Particle) burst.particles.elementAt(i)).paint(g);
            }
        }
        g.translate(offsetX, offsetY);
        joystick.render(g);
        super.paint(g);
    }

    // The player's speech bubble, whether bubbles show, the game screen's pending dialog (the
    // invitation shown over the map) and whether the game screen is finished (the bubble hides then).
    public static SpeechBubble playerBubble = new SpeechBubble();
    public static boolean bubblesShown = true;
    public Object pending;
    public boolean finished;

    public final boolean isFinished() {
        return finished;
    }
}
