import java.util.Hashtable;

// The images of sprites, icons and effects, by set and id, loaded from the resources once and kept
public final class AnimationBank {
	public static int walkSet;
	public static int attackSet;
	public static int hitSet;
	public static int deathSet;
	public static int specialSet;
	public static int castSet;
	public static int iconSet;
	public static int imageSet;
	public static int avatarSet;
	public static int effectSet;
	public static int spriteSet;
	public static int animSet;
	public static int partSet;
	public static int shipSet;
	private static String[] setNames;
	private static Hashtable cache;

	static {
		// Set ids are indexes into setNames, so each number must match the position of its folder
		// name.
		Static.regClass(39);
		cinitclone();
	}

	public static void cinitclone() {
		setNames = new String[] { "walk", "attack", "hit", "death", "special", "cast", "icon", "image", "avatar", "effect", "sprite", "anim", "part", "ship" };
		walkSet = 0;
		attackSet = 1;
		hitSet = 2;
		deathSet = 3;
		specialSet = 4;
		castSet = 5;
		iconSet = 6;
		imageSet = 7;
		avatarSet = 8;
		effectSet = 9;
		spriteSet = 10;
		animSet = 11;
		partSet = 12;
		shipSet = 13;
		cache = new Hashtable();
	}

	// The animation of the id in the set ("/set/id.png"), else of the base id, or null when the program has neither
	public static Animation find(int id, int set, short base) {
		// One cache key per set and id, e.g. icon set 6, id 19 gives 600019; ids must stay below
		// 100000 or two sets share keys.
		Integer key = new Integer(set * 100000 + id);
		Object found = cache.get(key);
		if (found == null) {
			Bitmap image = Bitmap.load("/" + setNames[set] + "/" + id + ".png");
			// A missing file is cached as its key, so the load is not tried again; only an
			// Animation counts as a hit.
			found = image == null ? (Object) key : new Animation(image);
			cache.put(key, found);
		}
		// A miss falls back to base once; when id already equals base the result is null, which
		// ends the recursion.
		return found instanceof Animation ? (Animation) found : id != base ? find(base, set, base) : null;
	}

	public static Animation getAnimation(int iconId) {
		return find(iconId, iconSet, (short) 0);
	}

	public static void clears() {
		setNames = null;
		// After this, find must not run until cinitclone has set the names and cache again.
		cache = null;
	}
}
