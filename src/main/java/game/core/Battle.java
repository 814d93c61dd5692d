package game.core;

public class Battle {
    /** A battle is being loaded. */
    public boolean loaded;

    static {
        Static.regClass(37);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    /** The kind of an item instance: its template's kind. */
    public static int getKind(PlayerState state) {
        // -1 when the state has no item; otherwise the item's kind.
        return state.item == null ? -1 : state.item.kind;
    }

    // What the speech bubble calls when its delay runs out: there are no targets or panels to refresh.
    public final void clearTargets() {
    }

    public final void refreshUi() {
    }
}
