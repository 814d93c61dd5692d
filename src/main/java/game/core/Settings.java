/*
 * Holds one static debug flag, false until some code sets it.
 */
package game.core;

public final class Settings {
    public static boolean debug;
}
