package game.core3;

public final class GameServices {
    public static boolean isValid(int first, int second, int third) {
        return Server.a(first, second, third);
    }

    public static NamedList getTrail() {
        return Server.t;
    }

    public static int getValueB() {
        return Server.c;
    }

    public static int getValueC() {
        return Server.l;
    }

    public static int getValueD() {
        return Server.n;
    }

    public static String[] getNames() {
        return Server.w;
    }
}
