package game.core;

/** The rules of the map as the server sets them: level, count and limit, names, table. */
public class GameRules {
    public static int level;
    public static int count;
    public static int limit;
    public static String[] names;
    public static Armor table;

    static {
        Static.regClass(58);
        cinitclone();
    }

    public static void cinitclone() {
        level = 0;
        count = 0;
        limit = 0;
        names = new String[0];
        table = null;
    }

    public static void clears() {
        names = null;
        table = null;
    }

    /** Whether value lies within min..max. */
    public static boolean isInBounds(int value, int min, int max) {
        return value >= min && value <= max;
    }
}
