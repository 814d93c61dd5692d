/*
 * Holds a player character's state as public fields: a bounding rectangle, mode and facing flags,
 * equipment, stats, progress counters and an inventory array. Other code reads and writes these
 * fields directly. The methods here only answer questions about that state, store new bounds, or
 * recompute power through the shared stats object.
 */
package game.core5;

import game.core.main2.Game;

public final class Hero {
    /**
     * The four bounds start at -1 until setBounds stores a real rectangle.
     */
    public int left = -1;
    public int top = -1;
    public int right = -1;
    public int bottom = -1;
    public short mode = -1;
    public Item2 weapon;
    public Armor armor;
    public byte facing = -1;
    public boolean jumping;
    public boolean locked = false;

    public String title = "";

    public int hp;
    public int mp;
    public int power;

    public byte element;
    public boolean shielded;
    public int exp;
    public int coins;
    public int score;
    public int str;
    public int agi;
    public int heroLevel;

    public long startTime;
    public boolean alive;
    public boolean dead;

    public NameEntry[] inventory;

    public Hero() {
        // These tables are built but never stored
        int[] laserFrames = new int[18];
        laserFrames[4] = 600841;
        laserFrames[5] = 600841;
        laserFrames[6] = 667658;
        laserFrames[7] = 667658;
        laserFrames[8] = 3346944;
        laserFrames[9] = 3346688;
        laserFrames[10] = 4199680;
        laserFrames[11] = 5052928;
        laserFrames[12] = 3276851;
        laserFrames[13] = 3932211;
        laserFrames[14] = 4587571;
        laserFrames[15] = 5046280;
        laserFrames[16] = 6684682;
        laserFrames[17] = 3359744;
        int[][] projectileSets = {
                {18687, 16869, 15052, 13235, 11161, 9344},
                {45824, 39168, 32768, 26112, 19712, 13056},
                {16744192, 15037184, 13395456, 11753728, 10046464, 8404992},
                {13500671, 12058853, 10682572, 9371827, 7995545, 6684800},
                {16711705, 15007767, 13369364, 11730962, 10027023, 8388621}
        };
        int[] projectileSteps = {2, 1, 1, 1, 1, 1};
    }

    /**
     * Power is not kept up to date on its own; call this after a change that affects it so the
     * shared stats object can recompute it from this hero.
     */
    public final void refreshPower() {
        power = Game.stats.computePower(this);
    }

    /**
     * Scans every slot and skips empty (null) ones. It matches on the entry profile's typeId, so
     * duplicates still answer true. The inventory array itself must be non-null.
     */
    public final boolean hasItem(int itemId) {
        for (int i = 0; i < inventory.length; i++) {
            NameEntry entry = inventory[i];
            if (entry != null && entry.profile.typeId == itemId) {
                return true;
            }
        }
        return false;
    }

    /**
     * A weapon counts when its rarity is 0 to 5 or exactly 32; for example, rarity 6 or -1 gives
     * false. The weapon field must be set before this is called.
     */
    public final boolean hasWeapon() {
        if (weapon.rarity >= 0 && weapon.rarity < 6) return true;
        if (weapon.rarity == 32) return true;
        return false;
    }

    public final void setBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
