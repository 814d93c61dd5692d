/*
 * Holds a combat unit's stats, status flags, item slots, armor and item definition, plus a hit
 * rectangle. The constructor sets classId, equipSlot and all four hit-rectangle fields to -1, and
 * name to an empty string.
 */
package game.core2;

public final class PlayerState {
    public int mp;
    public int level;
    public boolean dead;
    public int luck;
    public Slot[] slots;
    public String name;
    public int attack;
    public int status;
    public byte equipSlot;
    public byte type;
    public int hp;
    public int speed;
    public int defense;
    public Armor armor;
    public boolean poisoned;
    public boolean frozen;
    public ItemDef itemDef;
    public int hitWidth;
    public boolean visible;
    public int hitX;
    public int exp;
    public int hitY;
    public int hitHeight;
    public boolean selected;
    public short classId;
    public long lastTime;
    public PlayerState() {
        classId = -1;
        equipSlot = -1;
        name = "";
        hitX = -1;
        hitY = -1;
        hitWidth = -1;
        hitHeight = -1;
        int[] palette = new int[18];
        palette[4] = 600841;
        palette[5] = 600841;
        palette[6] = 667658;
        palette[7] = 667658;
        palette[8] = 3346944;
        palette[9] = 3346688;
        palette[10] = 4199680;
        palette[11] = 5052928;
        palette[12] = 3276851;
        palette[13] = 3932211;
        palette[14] = 4587571;
        palette[15] = 5046280;
        palette[16] = 6684682;
        palette[17] = 3359744;
        int[][] shades = {
            { 18687, 16869, 15052, 13235, 11161, 9344 },
            { 45824, 39168, 32768, 26112, 19712, 13056 },
            { 16744192, 15037184, 13395456, 11753728, 10046464, 8404992 },
            { 13500671, 12058853, 10682572, 9371827, 7995545, 6684800 },
            { 16711705, 15007767, 13369364, 11730962, 10027023, 8388621 }
        };
        int[] weights = { 2, 1, 1, 1, 1, 1 };
    }
    /**
     * True for itemDef.tier 0 to 5 or exactly 32; tier 6, for example, gives false. itemDef must
     * not be null.
     */
    public final boolean isWeaponType() {
        if ((itemDef.tier >= 0 && itemDef.tier < 6) || itemDef.tier == 32)
            return true;
        else
            return false;
    }
    public final boolean containsItemId(int itemId) {
        // Skips null slots and returns true at the first slot whose definition id matches; slots
        // itself must not be null.
        for (int j = 0; j < slots.length; j++) {
            Slot slot = slots[j];
            if (slot != null && slot.definition.id == itemId) {
                return true;
            }
        }
        return false;
    }
    public final void setBounds(int x, int y, int width, int height) {
        this.hitX = x;
        this.hitY = y;
        this.hitWidth = width;
        this.hitHeight = height;
    }
    public final void computeStatus() {
        // status keeps the result of Hud.statusOf(this) until this method is called again.
        status = Hud.statusOf(this);
    }    
}
