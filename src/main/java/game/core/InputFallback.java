package game.core;

import game.main.GameCanvas2;

public class InputFallback {
    static {
        Static.regClass(14);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    /** Nothing was typed: the canvas drops the keys and taps it holds, so the prompt waits for a new entry. */
    public static void reset() {
        // Keys and pointer are both cleared, so neither a held key nor a tap carries over.
        GameCanvas2.clearKeys();
        GameCanvas2.clearPointer();
    }
}
