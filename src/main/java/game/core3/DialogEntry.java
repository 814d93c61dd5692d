/*
 * Mutable holder for a dialog's title, body, priority and visibility flags.
 */
package game.core3;

public final class DialogEntry {
    public String body;
    public String title;
    public int priority;
    public boolean visible;
    public boolean dismissed;
}
