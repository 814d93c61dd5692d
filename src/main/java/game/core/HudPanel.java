package game.core;

/** A mob of the map, placed by the server; the player's darts aim at it. Its (x, y) is at its feet. */
public class HudPanel implements Target {
    public int id;
    public int x;
    public int y;
    public int spawnX;
    public int spawnY;
    public int facing;
    public int health;
    public boolean hidden;
    public int level;
    public int speed;
    public byte state;
    private ItemInfo template;

    static {
        Static.regClass(29);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    public HudPanel(int id, ItemInfo template, int x, int y, int health) {
        this.id = id;
        this.template = template;
        this.x = spawnX = x;
        this.y = spawnY = y;
        this.health = health;
        this.level = template.level;
        this.facing = 1;
    }

    public final ItemInfo info() {
        return template;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return 20;
    }

    public int getHeight() {
        return 24;
    }
}
