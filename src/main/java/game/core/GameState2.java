package game.core;

import game.main.GameCanvas2;

/** A character: the player (current()) and its companion (other()). (x, y) is at its feet. */
public class GameState2 implements Target {
    public static boolean loading;
    public static boolean demo;
    private static GameState2 player;
    private static GameState2 companion;

    public String name;
    public int x;
    public int y;
    public int facing;
    public int speed;
    public int state;
    public int phase;
    public int level;
    public int kind;
    public byte job;
    public int maxHp;
    public short maxMp;
    public int gold;
    public int id;
    public int rank;
    public int moneyCount;
    public int cooldown;
    public byte skillLevel;
    public byte aura;
    public int combo;
    public long time;
    public long lastTime;
    public boolean musicOn;
    public boolean paused;
    public boolean locked;
    public boolean shop;
    public boolean hidden;
    public boolean visible;
    public int mapWidth;
    public int mapHeight;
    public int cameraX;
    public int cameraY;
    public PlayerState[] players;
    public PlayerState[] monsters;
    public Inventory inventory;
    public Profile profile;
    public Dialog dialog;
    public HudPanel hud;
    public OverlayPanel overlay;
    public GameState2 root;
    public Position target;
    /** The skill the player fires, and what a dart it fires leaves: the dart, the skill's paint. */
    public Weapon skill;
    /** The skill in use: its template, and since when it cools down (for cooldown ms). */
    public Terrain skillState = new Terrain();
    public HomingWeapon dart;
    public HomingWeapon panel;
    public Object pendingObj;
    public Object pendingTarget;
    public boolean selecting;
    /** The focused mob, else the focused character, that a dart flies at. */
    public Target primaryTarget;
    public GameState2 secondaryTarget;
    /** A fired attack waits for its dart's hit, which sets off the burst. */
    public boolean attackPending;
    public boolean levelActive;
    /** The last hit a dart landed on this character. */
    public int hitX;
    public int hitY;
    public int hitWidth;
    public int hitHeight;

    static {
        Static.regClass(6);
        cinitclone();
    }

    public static void cinitclone() {
        loading = false;
        demo = false;
        // Both characters exist from class load. After clears, current() and other() return null
        // until cinitclone runs again.
        player = new GameState2();
        companion = new GameState2();
    }

    public static void clears() {
        player = null;
        companion = null;
    }

    public GameState2() {
        // A new character faces 1 and is visible. Its hit box is 20x4 until setHit changes it.
        facing = 1;
        visible = true;
        hitWidth = 20;
        hitHeight = 4;
    }

    public static GameState2 current() {
        return player;
    }

    public static GameState2 other() {
        return companion;
    }

    public static boolean isNear(GameState2 other) {
        // Compares squared distances, so no root is taken. Exactly 60 apart still counts: dx 36
        // and dy 48 give 3600.
        return Geometry.square(player.x - other.x) + Geometry.square(player.y - other.y) <= 60 * 60;
    }

    public final boolean inBattle() {
        // Either target alone counts as a battle.
        return primaryTarget != null || secondaryTarget != null;
    }

    public final Cell[] getCells() {
        // Null while no skill is set.
        return skill == null ? null : skill.cellList;
    }

    /** Focuses the index-th mob of the map. */
    public final void setTarget(int index) {
        // The index must be valid for GameConfig.mobs and the element must be a HudPanel, or the
        // cast fails.
        primaryTarget = (HudPanel) GameConfig.mobs.elementAt(index);
    }

    public final void setHit(int x, int y, int width, int height) {
        hitX = x;
        hitY = y;
        hitWidth = width;
        hitHeight = height;
    }

    /** The fire key is used up by the dart that it fired. */
    public final void clearInput() {
        GameCanvas2.keyHeld[5] = false;
        GameCanvas2.keyTapped[5] = false;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        // The Target box is a fixed 16x30; it does not follow hitWidth or hitHeight.
        return 16;
    }

    public int getHeight() {
        return 30;
    }
}
