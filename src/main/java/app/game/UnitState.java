/*
 * Holds one unit's slotted items, type, level, hit and magic points, position, team, visibility,
 * label and display colour. refresh recomputes the colour from the shared item manager.
 * containsKind and isPlayable answer questions from the slots and the type category.
 */
package app.game;

import app.game.main.GameCanvas2;

public final class UnitState {
   public Item[] slots;
   public ShopItem type;
   public Equipment kind;
   public int level;
   public boolean active;
   public int hp;
   public int maxHp;
   public int mp;
   public long lastTime;
   public boolean flag;
   public int posX;
   public int posY;
   public int width;
   public int height;
   /**
    * A team and faction of -1 mean none has been assigned.
    */
   public short teamId = -1;
   public byte faction = -1;
   public boolean visible;
   public boolean hidden = false;
   public String label = "";
   public int colour;
   public byte mode;
   public boolean selected;
   /**
    * The bounds stay -1 until setBounds is called.
    */
   public int boundsX = -1;
   public int boundsY = -1;
   public int boundsW = -1;
   public int boundsH = -1;


	public UnitState() {
		int[] starColours = new int[]{
			0, 0, 0, 0, 600841, 600841, 667658, 667658, 3346944, 3346688, 4199680, 5052928, 3276851, 3932211,
			4587571, 5046280, 6684682, 3359744};
		int[][] textColours = new int[][]{
			{18687, 16869, 15052, 13235, 11161, 9344},
			{45824, 39168, 32768, 26112, 19712, 13056},
			{16744192, 15037184, 13395456, 11753728, 10046464, 8404992},
			{13500671, 12058853, 10682572, 9371827, 7995545, 6684800},
			{16711705, 15007767, 13369364, 11730962, 10027023, 8388621}};
		int[] starLimits = new int[]{2, 1, 1, 1, 1, 1};
	}

	public final void refresh() {
		this.colour = GameCanvas2.itemManager.colourOf(this);
	}

	/**
	 * Null slots are skipped, and the scan returns on the first item whose entry id matches. The
	 * slots array must not be null; an empty array gives false.
	 */
	public final boolean containsKind(int kindId) {
		for(int i = 0; i < this.slots.length; ++i) {
			Item item;
			if((item = this.slots[i]) != null && item.entry.id == kindId) {
				return true;
			}
		}

		return false;
	}

	/**
	 * True for category 0 through 5 or exactly 32, so 5 and 32 pass while 6 does not.
	 */
	public final boolean isPlayable() {
		return this.type.category >= 0 && this.type.category < 6 || this.type.category == 32;
	}

	public final void setBounds(int boundsX, int boundsY, int boundsW, int boundsH) {
      this.boundsX = boundsX;
      this.boundsY = boundsY;
      this.boundsW = boundsW;
      this.boundsH = boundsH;
   }
}
