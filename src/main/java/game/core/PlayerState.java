/*
 * Mutable bundle of one character's job, stats, flags, equipment and screen area; refresh derives
 * kind from the whole object via Battle.getKind, and the query methods read the equipped item and
 * slot list.
 */
package game.core;

public final class PlayerState {
  public byte job;
  public String name = "";
  public int level;
  public int exp;
  public int kind;
  public boolean dead;
  public int agi;
  public int vit;
  public int intel;
  public boolean online;
  public int mp;
  public boolean flying;
  public long lastTime;
  public int str;
  public boolean moving = false;
  /**
   * All four area fields stay at -1 until setArea is called.
   */
  public int areaX = -1;
  public int areaY = -1;
  public int areaW = -1;
  public int areaH = -1;
  public byte helmet = -1;
  public boolean hidden;
  public short weapon = -1;
  public int gold;
  public Armor equipment;
  public ItemInfo item;
  public ItemRef[] slots;

  public PlayerState() {
    // colour tables are built here but not kept
    int[] colors = { 0, 0, 0, 0, 0x092B09, 0x092B09, 0x0A300A, 0x0A300A, 0x331200, 0x331100, 0x401500, 0x4D1A00,
        0x320033, 0x3C0033, 0x460033, 0x4D0008, 0x66000A, 0x334400 };
    int[][] shades = {
        { 0x48FF, 0x41E5, 0x3ACC, 0x33B3, 0x2B99, 0x2480 },
        { 0xB300, 0x9900, 0x8000, 0x6600, 0x4D00, 0x3300 },
        { 0xFF7F00, 0xE57300, 0xCC6600, 0xB35900, 0x994C00, 0x804000 },
        { 0xCE00FF, 0xB800E5, 0xA300CC, 0x8F00B3, 0x7A0099, 0x660080 },
        { 0xFF0019, 0xE50017, 0xCC0014, 0xB30012, 0x99000F, 0x80000D } };
    int[] weights = { 2, 1, 1, 1, 1, 1 };
  }

  public final void refresh() {
    kind = Battle.getKind(this);
  }

  public final boolean containsSlot(int target) {
    // Linear scan matching each slot's item definition id; empty entries are skipped, and slots
    // must be non-null before calling.
    for (int i = 0; i < slots.length; i++) {
      ItemRef ref;
      if ((ref = slots[i]) != null && ref.def.id == target) {
        return true;
      }
    }
    return false;
  }

  public final boolean isRanged() {
    // True for item levels 0 to 5 and for 32: level 3 or 32 gives true, 6 or -1 gives false. item
    // must be set first.
    if (item.level >= 0 && item.level < 6 || item.level == 32) {
      return true;
    }
    return false;
  }

  public final void setArea(int x, int y, int w, int h) {
    areaX = x;
    areaY = y;
    areaW = w;
    areaH = h;
  }
}
