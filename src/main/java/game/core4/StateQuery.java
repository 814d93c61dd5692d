/*
 * Static shortcuts that read Session's state and ready fields, true only when state equals 2.
 */
package game.core4;

public final class StateQuery {

    public static boolean isStateTwo() {
        return Session.state == 2;
    }

    public static boolean isReady() {
        return Session.ready;
    }
}
