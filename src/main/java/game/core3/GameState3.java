/*
 * Holds stats for one entry, an owning item definition and a slot array, with lookups on them. The
 * constructor leaves slots and owner null, so these must be assigned before hasSlot or isValid is
 * called. Bounds stay at -1 until setBounds stores a rectangle.
 */
package game.core3;

public final class GameState3 {
    public Waypoint[] slots;
    public ItemDef owner;
    public TrailList pending;
    public int attack;
    public boolean alive;
    public int rank;
    public int health;
    public int maxHealth;
    public long startTime;
    public boolean ready;
    public int cooldown;
    public int gold;
    public int defense;
    public int score;
    public short slotIndex = -1;
    public byte target = -1;
    public boolean locked;
    public boolean flag = false;
    public String label = "";
    public int hudIndex;
    public byte mode;
    public boolean active;
    public int boundsX = -1;
    public int boundsY = -1;
    public int boundsW = -1;
    public int boundsH = -1;

    public GameState3() {
        // colour tables built here but not kept
        int[] hudNumberColors = new int[18];
        hudNumberColors[4] = 600841;
        hudNumberColors[5] = 600841;
        hudNumberColors[6] = 667658;
        hudNumberColors[7] = 667658;
        hudNumberColors[8] = 3346944;
        hudNumberColors[9] = 3346688;
        hudNumberColors[10] = 4199680;
        hudNumberColors[11] = 5052928;
        hudNumberColors[12] = 3276851;
        hudNumberColors[13] = 3932211;
        hudNumberColors[14] = 4587571;
        hudNumberColors[15] = 5046280;
        hudNumberColors[16] = 6684682;
        hudNumberColors[17] = 3359744;
        int[][] hudBarColors = {{18687, 16869, 15052, 13235, 11161, 9344}, {45824, 39168, 32768, 26112, 19712, 13056},
                {16744192, 15037184, 13395456, 11753728, 10046464, 8404992},
                {13500671, 12058853, 10682572, 9371827, 7995545, 6684800},
                {16711705, 15007767, 13369364, 11730962, 10027023, 8388621}};
        int[] hudNumberGaps = {2, 1, 1, 1, 1, 1};
    }

    public final void refreshHudIndex() {
        // Stores Hud.indexOf(this) once; hudIndex does not follow later changes until this is
        // called again.
        this.hudIndex = Hud.indexOf(this);
    }

    /**
     * Linear scan that skips null slots and returns true at the first item id match. An empty
     * array gives false.
     */
    public final boolean hasSlot(int id) {
        for (int i = 0; i < this.slots.length; i++) {
            Waypoint slot;
            if ((slot = this.slots[i]) != null && slot.item.id == id) {
                return true;
            }
        }
        return false;
    }

    public final boolean isValid() {
        // Accepts tiers 0 to 5 and the single extra value 32: tier 5 passes, 6 fails, 32 passes.
        return this.owner.tier >= 0 && this.owner.tier < 6 || this.owner.tier == 32;
    }

    public final void setBounds(int left, int top, int width, int height) {
        this.boundsX = left;
        this.boundsY = top;
        this.boundsW = width;
        this.boundsH = height;
    }
}
