/*
 * Keeps a shared vector of class ids and routes each id to the matching class's static setup or
 * teardown. Loading the class first registers id 164 with d.Static, then creates the vector.
 * regClass appends ids to the vector, and each new instance passes the vector to the Stack
 * superclass. cinitclones and clears map ids 0 to 76 to the same class in both switches.
 * cinitclone and clears on this class create and drop the vector itself.
 */
package game.core2;

import game.main2.GameCanvas2;
import game.main2.GameMidlet;
import d.lib.Stack;

import java.util.Vector;

// Dispatches static initialisation and cleanup of the package's classes by index.
public final class Static extends Stack {
    /**
     * Shared by every instance and by regClass; null until cinitclone runs and again after clears.
     */
    private static Vector staticvector;

    static {
        // Class loading registers id 164 with d.Static, a different class of the same simple name,
        // before this class's vector is created.
        d.Static.regClass(164);
        // Creates the vector during class loading, so regClass and the constructor find it ready
        // unless clears has since run.
        cinitclone();
    }

    /**
     * Hands the current shared vector to Stack; because the field is static, instances created
     * before and after a clears/cinitclone cycle can receive different vectors.
     */
    public Static() {
        super(staticvector);
    }

    /**
     * Appends id with no check for duplicates or range, so registering the same id twice leaves
     * two entries; throws NullPointerException if clears has nulled the vector.
     */
    public static void regClass(int id) {
        // Vector stores objects, so the int is boxed as an Integer.
        staticvector.addElement(new Integer(id));
    }

    /**
     * Runs static setup for the class bound to id; for example id 20 calls SpriteBase.cinitclone
     * and id 53 calls Consts.cinitclone.
     */
    public final void cinitclones(int id) {
        // Each id calls exactly one class, with no fall-through between cases since the arrow form
        // is used.
        switch (id) {
            case 0 -> InputScreen.cinitclone();
            case 1 -> Module01.cinitclone();
            case 2 -> Module02.cinitclone();
            case 3 -> Module03.cinitclone();
            case 4 -> Connection2.cinitclone();
            case 5 -> Module05.cinitclone();
            case 6 -> GameState.cinitclone();
            case 7 -> Module07.cinitclone();
            case 8 -> Module08.cinitclone();
            case 9 -> AngleTable.cinitclone();
            case 10 -> Module10.cinitclone();
            case 11 -> Module11.cinitclone();
            case 12 -> Module12.cinitclone();
            case 13 -> Module13.cinitclone();
            case 14 -> Menu.cinitclone();
            case 15 -> Module15.cinitclone();
            case 16 -> Module16.cinitclone();
            case 17 -> Module17.cinitclone();
            case 18 -> Module18.cinitclone();
            case 19 -> Module19.cinitclone();
            case 20 -> SpriteBase.cinitclone();
            case 21 -> Module21.cinitclone();
            case 22 -> Module22.cinitclone();
            case 23 -> Module23.cinitclone();
            case 24 -> Module24.cinitclone();
            case 25 -> BoxRenderer.cinitclone();
            case 26 -> Module26.cinitclone();
            case 27 -> Module27.cinitclone();
            case 28 -> Module28.cinitclone();
            case 29 -> Module29.cinitclone();
            case 30 -> Module30.cinitclone();
            case 31 -> Module31.cinitclone();
            case 32 -> Module32.cinitclone();
            case 33 -> Module33.cinitclone();
            // Ids 34 and 45 reach classes from game.main2 imported above; the other names resolve
            // in this package.
            case 34 -> GameCanvas2.cinitclone();
            case 35 -> Module35.cinitclone();
            case 36 -> Module36.cinitclone();
            case 37 -> Module37.cinitclone();
            case 38 -> Module38.cinitclone();
            case 39 -> Module39.cinitclone();
            case 40 -> Module40.cinitclone();
            case 41 -> Module41.cinitclone();
            case 42 -> Geometry.cinitclone();
            case 43 -> MessageQueue.cinitclone();
            case 44 -> Module44.cinitclone();
            case 45 -> GameMidlet.cinitclone();
            case 46 -> Animator.cinitclone();
            case 47 -> Module47.cinitclone();
            case 48 -> Entity.cinitclone();
            case 49 -> Renderer.cinitclone();
            case 50 -> Canvas2.cinitclone();
            case 51 -> Strings.cinitclone();
            case 52 -> ScreenManager.cinitclone();
            case 53 -> Consts.cinitclone();
            case 54 -> Hint.cinitclone();
            case 55 -> Module55.cinitclone();
            case 56 -> Module56.cinitclone();
            case 57 -> Module57.cinitclone();
            case 58 -> Module58.cinitclone();
            case 59 -> DataStore.cinitclone();
            case 60 -> Font.cinitclone();
            case 61 -> Module61.cinitclone();
            case 62 -> Module62.cinitclone();
            case 63 -> Images.cinitclone();
            case 64 -> Module64.cinitclone();
            case 65 -> Module65.cinitclone();
            case 66 -> Module66.cinitclone();
            case 67 -> Module67.cinitclone();
            case 68 -> Module68.cinitclone();
            case 69 -> GameConfig.cinitclone();
            case 70 -> Module70.cinitclone();
            case 71 -> Module71.cinitclone();
            case 72 -> Module72.cinitclone();
            case 73 -> Module73.cinitclone();
            case 74 -> Module74.cinitclone();
            case 75 -> Module75.cinitclone();
            case 76 -> Module76.cinitclone();
            // An unknown id, such as 77 or a negative value, is silently ignored.
            default -> {
            }
        }

    }

    /**
     * Tears down the class bound to id; the mapping matches cinitclones case for case, so id 9
     * reaches AngleTable in both.
     */
    public final void clears(int id) {
        // When adding a class, give it the same id in both switches, or setup and teardown would
        // hit different classes.
        switch (id) {
            case 0 -> InputScreen.clears();
            case 1 -> Module01.clears();
            case 2 -> Module02.clears();
            case 3 -> Module03.clears();
            case 4 -> Connection2.clears();
            case 5 -> Module05.clears();
            case 6 -> GameState.clears();
            case 7 -> Module07.clears();
            case 8 -> Module08.clears();
            case 9 -> AngleTable.clears();
            case 10 -> Module10.clears();
            case 11 -> Module11.clears();
            case 12 -> Module12.clears();
            case 13 -> Module13.clears();
            case 14 -> Menu.clears();
            case 15 -> Module15.clears();
            case 16 -> Module16.clears();
            case 17 -> Module17.clears();
            case 18 -> Module18.clears();
            case 19 -> Module19.clears();
            case 20 -> SpriteBase.clears();
            case 21 -> Module21.clears();
            case 22 -> Module22.clears();
            case 23 -> Module23.clears();
            case 24 -> Module24.clears();
            case 25 -> BoxRenderer.clears();
            case 26 -> Module26.clears();
            case 27 -> Module27.clears();
            case 28 -> Module28.clears();
            case 29 -> Module29.clears();
            case 30 -> Module30.clears();
            case 31 -> Module31.clears();
            case 32 -> Module32.clears();
            case 33 -> Module33.clears();
            case 34 -> GameCanvas2.clears();
            case 35 -> Module35.clears();
            case 36 -> Module36.clears();
            case 37 -> Module37.clears();
            case 38 -> Module38.clears();
            case 39 -> Module39.clears();
            case 40 -> Module40.clears();
            case 41 -> Module41.clears();
            case 42 -> Geometry.clears();
            case 43 -> MessageQueue.clears();
            case 44 -> Module44.clears();
            case 45 -> GameMidlet.clears();
            case 46 -> Animator.clears();
            case 47 -> Module47.clears();
            case 48 -> Entity.clears();
            case 49 -> Renderer.clears();
            case 50 -> Canvas2.clears();
            case 51 -> Strings.clears();
            case 52 -> ScreenManager.clears();
            case 53 -> Consts.clears();
            case 54 -> Hint.clears();
            case 55 -> Module55.clears();
            case 56 -> Module56.clears();
            case 57 -> Module57.clears();
            case 58 -> Module58.clears();
            case 59 -> DataStore.clears();
            case 60 -> Font.clears();
            case 61 -> Module61.clears();
            case 62 -> Module62.clears();
            case 63 -> Images.clears();
            case 64 -> Module64.clears();
            case 65 -> Module65.clears();
            case 66 -> Module66.clears();
            case 67 -> Module67.clears();
            case 68 -> Module68.clears();
            case 69 -> GameConfig.clears();
            case 70 -> Module70.clears();
            case 71 -> Module71.clears();
            case 72 -> Module72.clears();
            case 73 -> Module73.clears();
            case 74 -> Module74.clears();
            case 75 -> Module75.clears();
            case 76 -> Module76.clears();
            // Unknown ids are ignored here too, so clearing an id with no case has no effect.
            default -> {
            }
        }

    }

    /**
     * Replaces the vector with a new empty one, dropping every id registered so far; also called
     * once from the static block.
     */
    public static void cinitclone() {
        staticvector = new Vector();
    }

    /**
     * Drops the vector; until cinitclone runs again, regClass throws NullPointerException and new
     * instances pass null to Stack.
     */
    public static void clears() {
        staticvector = null;
    }
}
