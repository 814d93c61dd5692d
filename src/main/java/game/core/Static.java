/*
 * Keeps a shared vector of registered integer ids and routes numbered set-up and reset requests to
 * the static cinitclone and clears methods of 77 types. The static initializer first calls
 * c.Static.regClass(164) and then creates the vector. regClass appends to that vector, and each
 * new instance hands it to the Stack superclass. cinitclones and clears take the same index, 0 to
 * 76, and map it to the same type, so a caller can set up and later reset one type's static state
 * by number. This class's own cinitclone and clears create and drop the vector, so regClass and
 * the constructor rely on cinitclone having run more recently than clears.
 */
package game.core;

import game.main.GameMidlet;
import c.lib.Stack;

import java.util.Vector;

/**
 * Extends Stack. The constructor is the only per-instance step here, and every other member works
 * on static state, either this class's or that of the types it dispatches to.
 */
public final class Static extends Stack {
    /**
     * Registered ids, boxed as Integer, kept in registration order with duplicates. It is null
     * until the static initializer creates it and again after clears(), and each cinitclone()
     * replaces it with a fresh empty vector.
     */
    private static Vector classIds;

    static {
        // Targets c.Static rather than this class's regClass, and runs before classIds is created
        // on the next line.
        c.Static.regClass(164);
        // Creates the empty vector at class load, so regClass and the constructor can be used once
        // the class is initialized.
        cinitclone();
    }

    /**
     * Passes the current classIds reference to the superclass, so an instance built after clears()
     * and before the next cinitclone() receives null.
     */
    public Static() {
        super(classIds);
    }

    /**
     * Appends id to the end of classIds, and the same id may be added more than once: regClass(7)
     * called twice leaves two entries equal to 7. cinitclone() must have run since the last
     * clears(), because addElement on a null vector throws NullPointerException.
     */
    public static void regClass(int id) {
        classIds.addElement(new Integer(id));
    }

    /**
     * Calls the static cinitclone() of the type numbered by index: index 4 runs
     * GameLoop.cinitclone() and index 45 runs GameMidlet.cinitclone(). Each index from 0 to 76
     * selects one type. Any other value, such as -1 or 77, matches no case, so the call does
     * nothing. The numbering must stay identical to the one in clears(int), so that one index sets
     * up and resets the same type.
     */
    public final void cinitclones(int index) {
        // Each case makes exactly one static call and then breaks, so one call never reaches more
        // than one type.
        switch(index) {
            case 0:
                Scrollbar.cinitclone();
                break;
            case 1:
                Module1.cinitclone();
                break;
            case 2:
                Module2.cinitclone();
                break;
            case 3:
                Module3.cinitclone();
                break;
            case 4:
                GameLoop.cinitclone();
                break;
            case 5:
                Module5.cinitclone();
                break;
            case 6:
                GameState2.cinitclone();
                break;
            case 7:
                Module7.cinitclone();
                break;
            case 8:
                Module8.cinitclone();
                break;
            case 9:
                MathUtil.cinitclone();
                break;
            case 10:
                Module10.cinitclone();
                break;
            case 11:
                Module11.cinitclone();
                break;
            case 12:
                MenuManager.cinitclone();
                break;
            case 13:
                Module13.cinitclone();
                break;
            case 14:
                InputFallback.cinitclone();
                break;
            case 15:
                Module15.cinitclone();
                break;
            case 16:
                Module16.cinitclone();
                break;
            case 17:
                Module17.cinitclone();
                break;
            case 18:
                Module18.cinitclone();
                break;
            case 19:
                Module19.cinitclone();
                break;
            case 20:
                SpriteBase.cinitclone();
                break;
            case 21:
                Module21.cinitclone();
                break;
            case 22:
                Module22.cinitclone();
                break;
            case 23:
                Module23.cinitclone();
                break;
            case 24:
                Module24.cinitclone();
                break;
            case 25:
                Drawing.cinitclone();
                break;
            case 26:
                Module26.cinitclone();
                break;
            case 27:
                Module27.cinitclone();
                break;
            case 28:
                Scene2.cinitclone();
                break;
            case 29:
                HudPanel.cinitclone();
                break;
            case 30:
                Module30.cinitclone();
                break;
            case 31:
                Utils.cinitclone();
                break;
            case 32:
                LevelInfo.cinitclone();
                break;
            case 33:
                Module33.cinitclone();
                break;
            case 34:
                // GameCanvas2 sits in game.main and is not imported, so it is named with its full
                // package. GameMidlet at index 45 comes from the same package through the import.
                game.main.GameCanvas2.cinitclone();
                break;
            case 35:
                Module35.cinitclone();
                break;
            case 36:
                Module36.cinitclone();
                break;
            case 37:
                Battle.cinitclone();
                break;
            case 38:
                Module38.cinitclone();
                break;
            case 39:
                Module39.cinitclone();
                break;
            case 40:
                GameStatus.cinitclone();
                break;
            case 41:
                Module41.cinitclone();
                break;
            case 42:
                Geometry.cinitclone();
                break;
            case 43:
                Bubble.cinitclone();
                break;
            case 44:
                Module44.cinitclone();
                break;
            case 45:
                GameMidlet.cinitclone();
                break;
            case 46:
                SoftButton.cinitclone();
                break;
            case 47:
                Module47.cinitclone();
                break;
            case 48:
                OverlayPanel.cinitclone();
                break;
            case 49:
                Renderer.cinitclone();
                break;
            case 50:
                Painter.cinitclone();
                break;
            case 51:
                Resources.cinitclone();
                break;
            case 52:
                DisplayManager.cinitclone();
                break;
            case 53:
                GameConfig.cinitclone();
                break;
            case 54:
                Module54.cinitclone();
                break;
            case 55:
                Module55.cinitclone();
                break;
            case 56:
                Module56.cinitclone();
                break;
            case 57:
                Dialog.cinitclone();
                break;
            case 58:
                GameRules.cinitclone();
                break;
            case 59:
                Module59.cinitclone();
                break;
            case 60:
                TextFormatter.cinitclone();
                break;
            case 61:
                Module61.cinitclone();
                break;
            case 62:
                Module62.cinitclone();
                break;
            case 63:
                Images.cinitclone();
                break;
            case 64:
                Unit.cinitclone();
                break;
            case 65:
                Module65.cinitclone();
                break;
            case 66:
                Module66.cinitclone();
                break;
            case 67:
                Module67.cinitclone();
                break;
            case 68:
                Camera.cinitclone();
                break;
            case 69:
                Config.cinitclone();
                break;
            case 70:
                Module70.cinitclone();
                break;
            case 71:
                Module71.cinitclone();
                break;
            case 72:
                Module72.cinitclone();
                break;
            case 73:
                Module73.cinitclone();
                break;
            case 74:
                Module74.cinitclone();
                break;
            case 75:
                Module75.cinitclone();
                break;
            case 76:
                // As the final case this needs no break. A case appended below would need a break
                // added here, or index 76 would fall through into it.
                Module76.cinitclone();
        }

    }

    /**
     * Mirror of cinitclones(int) that calls the static clears() of the type with the same index:
     * clears(4) runs GameLoop.clears() and clears(63) runs Images.clears(). Out-of-range indices
     * match no case and do nothing. Reordering either switch without the other would make an index
     * reset a different type from the one it set up.
     */
    public final void clears(int index) {
        // As in cinitclones, each case makes one static call and then breaks.
        switch(index) {
            case 0:
                Scrollbar.clears();
                break;
            case 1:
                Module1.clears();
                break;
            case 2:
                Module2.clears();
                break;
            case 3:
                Module3.clears();
                break;
            case 4:
                GameLoop.clears();
                break;
            case 5:
                Module5.clears();
                break;
            case 6:
                GameState2.clears();
                break;
            case 7:
                Module7.clears();
                break;
            case 8:
                Module8.clears();
                break;
            case 9:
                MathUtil.clears();
                break;
            case 10:
                Module10.clears();
                break;
            case 11:
                Module11.clears();
                break;
            case 12:
                MenuManager.clears();
                break;
            case 13:
                Module13.clears();
                break;
            case 14:
                InputFallback.clears();
                break;
            case 15:
                Module15.clears();
                break;
            case 16:
                Module16.clears();
                break;
            case 17:
                Module17.clears();
                break;
            case 18:
                Module18.clears();
                break;
            case 19:
                Module19.clears();
                break;
            case 20:
                SpriteBase.clears();
                break;
            case 21:
                Module21.clears();
                break;
            case 22:
                Module22.clears();
                break;
            case 23:
                Module23.clears();
                break;
            case 24:
                Module24.clears();
                break;
            case 25:
                Drawing.clears();
                break;
            case 26:
                Module26.clears();
                break;
            case 27:
                Module27.clears();
                break;
            case 28:
                Scene2.clears();
                break;
            case 29:
                HudPanel.clears();
                break;
            case 30:
                Module30.clears();
                break;
            case 31:
                Utils.clears();
                break;
            case 32:
                LevelInfo.clears();
                break;
            case 33:
                Module33.clears();
                break;
            case 34:
                // Fully qualified for the same reason as in cinitclones, because
                // game.main.GameCanvas2 is not imported.
                game.main.GameCanvas2.clears();
                break;
            case 35:
                Module35.clears();
                break;
            case 36:
                Module36.clears();
                break;
            case 37:
                Battle.clears();
                break;
            case 38:
                Module38.clears();
                break;
            case 39:
                Module39.clears();
                break;
            case 40:
                GameStatus.clears();
                break;
            case 41:
                Module41.clears();
                break;
            case 42:
                Geometry.clears();
                break;
            case 43:
                Bubble.clears();
                break;
            case 44:
                Module44.clears();
                break;
            case 45:
                GameMidlet.clears();
                break;
            case 46:
                SoftButton.clears();
                break;
            case 47:
                Module47.clears();
                break;
            case 48:
                OverlayPanel.clears();
                break;
            case 49:
                Renderer.clears();
                break;
            case 50:
                Painter.clears();
                break;
            case 51:
                Resources.clears();
                break;
            case 52:
                DisplayManager.clears();
                break;
            case 53:
                GameConfig.clears();
                break;
            case 54:
                Module54.clears();
                break;
            case 55:
                Module55.clears();
                break;
            case 56:
                Module56.clears();
                break;
            case 57:
                Dialog.clears();
                break;
            case 58:
                GameRules.clears();
                break;
            case 59:
                Module59.clears();
                break;
            case 60:
                TextFormatter.clears();
                break;
            case 61:
                Module61.clears();
                break;
            case 62:
                Module62.clears();
                break;
            case 63:
                Images.clears();
                break;
            case 64:
                Unit.clears();
                break;
            case 65:
                Module65.clears();
                break;
            case 66:
                Module66.clears();
                break;
            case 67:
                Module67.clears();
                break;
            case 68:
                Camera.clears();
                break;
            case 69:
                Config.clears();
                break;
            case 70:
                Module70.clears();
                break;
            case 71:
                Module71.clears();
                break;
            case 72:
                Module72.clears();
                break;
            case 73:
                Module73.clears();
                break;
            case 74:
                Module74.clears();
                break;
            case 75:
                Module75.clears();
                break;
            case 76:
                // Last case, so it ends the switch without a break. A new case added after it
                // needs a break placed here first.
                Module76.clears();
        }

    }

    /**
     * Replaces classIds with a new empty vector and drops every id registered so far. The static
     * initializer calls it once, and being public it can be called again to restart registration.
     */
    public static void cinitclone() {
        classIds = new Vector<>();
    }

    /**
     * Drops the vector reference. Until cinitclone() runs again, regClass throws
     * NullPointerException and new instances pass null to the superclass.
     */
    public static void clears() {
        classIds = null;
    }
}
