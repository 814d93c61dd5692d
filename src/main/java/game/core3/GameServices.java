/*
 * Static pass-throughs to Server: a three-argument check from Server.a, and reads of its t, c, l,
 * n and w fields. It keeps no state of its own.
 */
package game.core3;

public final class GameServices {
    public static boolean isValid(int first, int second, int third) {
        return Server.a(first, second, third);
    }

    public static NamedList getTrail() {
        return Server.t;
    }

    public static int getCount() {
        return Server.c;
    }

    public static int getLevel() {
        return Server.l;
    }

    public static int getLimit() {
        return Server.n;
    }

    public static String[] getNames() {
        return Server.w;
    }
}
