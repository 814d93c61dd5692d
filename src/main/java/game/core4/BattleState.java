/*
 * Holds one battle's mutable state as public fields that other code reads and writes directly.
 * Helpers scan the unit array for a type, range-test the map's type code, store a rectangle whose
 * fields start at -1, and cache in layoutWidth a width that BattleView measures from this object.
 */
package game.core4;

public final class BattleState {
    public NamedEntry[] units;
    public ItemInfo2 map;
    public ParticleList camera;
    public int turn;
    public boolean paused;
    public int score;
    public int combo;
    public int timer;
    public long startTime;
    public boolean finished;
    public int selectedUnit;
    public int cursorX;
    public int cursorY;
    public int count;
    public short selectedId = -1;
    public byte actionId = -1;
    public boolean ended;
    public boolean locked = false;
    public String message = "";
    public int layoutWidth;
    public byte phase;
    public boolean dirty;
    /**
     * The four rectangle fields stay -1 until setCursor first runs.
     */
    public int rectX = -1;
    public int rectY = -1;
    public int rectW = -1;
    public int rectH = -1;
    public BattleState() {
        int[] palette = {0, 0, 0, 0, 600841, 600841, 667658, 667658, 3346944, 3346688, 4199680, 5052928, 3276851, 3932211, 4587571, 5046280, 6684682, 3359744};
        int[][] palettes = { {18687, 16869, 15052, 13235, 11161, 9344}, {45824, 39168, 32768, 26112, 19712, 13056}, {16744192, 15037184, 13395456, 11753728, 10046464, 8404992}, {13500671, 12058853, 10682572, 9371827, 7995545, 6684800}, {16711705, 15007767, 13369364, 11730962, 10027023, 8388621}};
        int[] paletteSequence = {2, 1, 1, 1, 1, 1};
    }

    public final void refreshHud() {
        this.layoutWidth = BattleView.measure(this);
    }

    /**
     * Returns true at the first non-null entry whose source has the given type; null slots are
     * skipped and an empty array gives false.
     */
    public final boolean hasUnitType(int typeId) {
        for(int i = 0; i < this.units.length; ++i) {
            NamedEntry entry = this.units[i];
            if (entry != null && entry.source.typeId == typeId) {
                return true;
            }
        }

        return false;
    }

    public final boolean isValidTarget() {
        // Type codes 0 to 5 and 32 pass, so 5 passes and 6 fails.
        return this.map.type >= 0 && this.map.type < 6 || this.map.type == 32;
    }

    public final void setCursor(int x, int y, int width, int height) {
        this.rectX = x;
        this.rectY = y;
        this.rectW = width;
        this.rectH = height;
    }
}
