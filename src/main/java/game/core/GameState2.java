package game.core;

public class GameState2 {
    static {
        Static.regClass(6);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    // What SpeechBubble reads (issue 4), in the plainest form: the player and where it stands.
    public static boolean loading;
    private static GameState2 player = new GameState2();
    public int kind;
    public int facing = 1;
    public int scrollX;
    public int scrollY;
    public int score;

    public static GameState2 current() {
        return player;
    }
}
