/*
 * Holds one unit's state: inventory slots, equipped weapon and armor, hit points, screen position,
 * range limits and a grid rectangle. The level field is a stored copy that refreshLevel fills from
 * GameCanvas2.levelGen, which is handed this actor.
 */
package game2;

import game2.main.GameCanvas2;

public final class Actor {

	public Actor() {
		// Local tables; they are not kept after construction.
		int[] colors = new int[18];
		colors[4] = 600841;
		colors[5] = 600841;
		colors[6] = 667658;
		colors[7] = 667658;
		colors[8] = 3346944;
		colors[9] = 3346688;
		colors[10] = 4199680;
		colors[11] = 5052928;
		colors[12] = 3276851;
		colors[13] = 3932211;
		colors[14] = 4587571;
		colors[15] = 5046280;
		colors[16] = 6684682;
		colors[17] = 3359744;
		int[][] damageToPx = new int[][] {
				{ 18687, 16869, 15052, 13235, 11161, 9344 },
				{ 45824, 39168, 32768, 26112, 19712, 13056 },
				{ 16744192, 15037184, 13395456, 11753728, 10046464, 8404992 },
				{ 13500671, 12058853, 10682572, 9371827, 7995545, 6684800 },
				{ 16711705, 15007767, 13369364, 11730962, 10027023, 8388621 } };
		int[] levelWeights = new int[] { 2, 1, 1, 1, 1, 1 };
	}

	/**
	 * The result is kept in level and is not recomputed on read, so level stays as it was until
	 * this runs again.
	 */
	public final void refreshLevel() {
		level = GameCanvas2.levelGen.computeLevel(this);
	}

	/**
	 * Skips null slots and returns at the first slot whose item type matches; invSlots must be
	 * set, and an empty array gives false.
	 */
	public final boolean hasItemOfType(int item) {
		for (int i = 0; i < invSlots.length; i++)
			if (invSlots[i] != null)
				if (invSlots[i].item.type == item)
					return true;
		return false;
	}

	/**
	 * True only for weapon types 0 to 5 and type 32; weapon must be non-null.
	 */
	public final boolean isRanged() {
		if (weapon.type >= 0 && weapon.type < 6 || weapon.type == 32)
			return true;
		return false;
	}

	public final void setBounds(int newRow, int newCol, int width, int height) {
		row = newRow;
		col = newCol;
		this.width = width;
		this.height = height;
	}

	public UnitSlot invSlots[];

	public ItemDef weapon;

	public Armor armor;

	public int id;

	public boolean selected;

	public int hp;

	public int maxHp;

	public int damage;

	public long lastTime;

	public boolean moving;

	public int posX;

	public int posY;

	public int rangeMin;

	public int rangeMax;

	public short turnsLeft = -1;

	public byte facing = -1;

	public boolean hasMoved;

	public boolean flipped = false;

	public String text = "";

	public int level;

	public byte phase;

	public boolean showLabel;

	/**
	 * Row, column, width and height start at -1 until setBounds stores all four together.
	 */
	public int row = -1;

	public int col = -1;

	public int width = -1;

	public int height = -1;

}
