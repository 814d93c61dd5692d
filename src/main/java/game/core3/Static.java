/*
 * Keeps one shared Vector of registered integer indices and maps each index from 0 to 76 to a
 * class whose static state can be rebuilt or dropped. regClass appends an index to the vector, and
 * the constructor hands the vector to the Stack superclass. cinitclones(n) and clears(n) each
 * switch on n and call the matching class's static cinitclone or clears, and both switches use one
 * index-to-class numbering. The class applies the same rebuild-or-drop pair to its own vector
 * through its static cinitclone and clears.
 */
package game.core3;

import game.main3.GameCanvas2;
import game.main3.GameMidlet;
import d.lib.Stack;

import java.util.Vector;

/**
 * Only cinitclones and clears need an instance, and neither reads instance state; the vector and
 * registration are static and shared by every instance.
 */
public final class Static extends Stack
{
    /**
     * Raw Vector of Integer boxes, one per regClass call; addElement does not check for
     * duplicates, so the same index can appear more than once, and the field is null between
     * clears and the next cinitclone.
     */
    private static Vector staticvector;
    
    static {
        // Runs once, at first initialization of this class, and registers 242 with d.Static, a
        // different class with the same simple name, while this class's own vector field is still
        // null.
        d.Static.regClass(242);
        // Creating the vector here means regClass and the constructor find a non-null field as
        // soon as class initialization finishes.
        cinitclone();
    }
    
    /**
     * Passes super the Vector object the field holds right now; a later cinitclone assigns a new
     * Vector to the field but does not change the object this instance already handed on, and
     * after clears the argument is null.
     */
    public Static() {
        super(Static.staticvector);
    }
    
    /**
     * Boxes n in an Integer and appends it at the end, so entries keep call order; if clears has
     * nulled the field and cinitclone has not run since, addElement throws NullPointerException.
     */
    public static void regClass(final int n) {
        Static.staticvector.addElement(new Integer(n));
    }
    
    // re-initializes the static state of the class registered under the given index
	public final void cinitclones(final int n) {
        // Each case from 0 to 75 returns right after its one call; case 76 uses break instead,
        // which ends the method the same way because nothing follows the switch, so exactly one
        // class is touched per call.
        switch (n) {
            case 0: {
                Dialog.cinitclone();
                return;
            }
            case 1: {
                SharedState.cinitclone();
                return;
            }
            case 2: {
                Loader.cinitclone();
                return;
            }
            case 3: {
                StateCache.cinitclone();
                return;
            }
            case 4: {
                Connection2.cinitclone();
                return;
            }
            case 5: {
                ResourceTable.cinitclone();
                return;
            }
            case 6: {
                GameState2.cinitclone();
                return;
            }
            case 7: {
                Entity2.cinitclone();
                return;
            }
            case 8: {
                Flags.cinitclone();
                return;
            }
            case 9: {
                TrigTable.cinitclone();
                return;
            }
            case 10: {
                ImageStore.cinitclone();
                return;
            }
            case 11: {
                DataStore.cinitclone();
                return;
            }
            case 12: {
                ScreenManager.cinitclone();
                return;
            }
            case 13: {
                ListModel.cinitclone();
                return;
            }
            case 14: {
                Menu.cinitclone();
                return;
            }
            case 15: {
                EventQueue.cinitclone();
                return;
            }
            case 16: {
                PacketBuffer.cinitclone();
                return;
            }
            // Cases are in ascending order, so the case for index k is the k-th after case 0;
            // index 17 reaches SessionData.
            case 17: {
                SessionData.cinitclone();
                return;
            }
            case 18: {
                TextCache.cinitclone();
                return;
            }
            case 19: {
                LayoutData.cinitclone();
                return;
            }
            case 20: {
                EffectBase.cinitclone();
                return;
            }
            case 21: {
                MapData.cinitclone();
                return;
            }
            case 22: {
                SceneData.cinitclone();
                return;
            }
            case 23: {
                SpriteCache.cinitclone();
                return;
            }
            case 24: {
                UiState.cinitclone();
                return;
            }
            case 25: {
                Panel.cinitclone();
                return;
            }
            case 26: {
                InputState.cinitclone();
                return;
            }
            case 27: {
                TimerData.cinitclone();
                return;
            }
            case 28: {
                ViewState.cinitclone();
                return;
            }
            case 29: {
                Monster.cinitclone();
                return;
            }
            case 30: {
                PlayerData.cinitclone();
                return;
            }
            case 31: {
                WorldData.cinitclone();
                return;
            }
            case 32: {
                LevelInfo.cinitclone();
                return;
            }
            case 33: {
                StatusData.cinitclone();
                return;
            }
            // GameCanvas2 at 34 and GameMidlet at 45 are the two targets imported from game.main3;
            // every other case names a class resolved in game.core3 itself.
            case 34: {
                GameCanvas2.cinitclone();
                return;
            }
            case 35: {
                StringTable.cinitclone();
                return;
            }
            case 36: {
                Audio.cinitclone();
                return;
            }
            case 37: {
                ScrollState.cinitclone();
                return;
            }
            case 38: {
                RenderState.cinitclone();
                return;
            }
            case 39: {
                HudData.cinitclone();
                return;
            }
            case 40: {
                GameStateHolder.cinitclone();
                return;
            }
            case 41: {
                ValueTable.cinitclone();
                return;
            }
            case 42: {
                MathUtil.cinitclone();
                return;
            }
            case 43: {
                Seeder.cinitclone();
                return;
            }
            case 44: {
                PopupState.cinitclone();
                return;
            }
            case 45: {
                GameMidlet.cinitclone();
                return;
            }
            case 46: {
                Button.cinitclone();
                return;
            }
            case 47: {
                WindowState.cinitclone();
                return;
            }
            case 48: {
                Target.cinitclone();
                return;
            }
            case 49: {
                Drawer.cinitclone();
                return;
            }
            case 50: {
                Painter.cinitclone();
                return;
            }
            case 51: {
                Messages.cinitclone();
                return;
            }
            case 52: {
                Display2.cinitclone();
                return;
            }
            case 53: {
                GameState4.cinitclone();
                return;
            }
            case 54: {
                Camera.cinitclone();
                return;
            }
            case 55: {
                LinkData.cinitclone();
                return;
            }
            // Every target is reached through a static method call, so no instance of Dialog,
            // MessageQueue or any other listed class is created by this dispatch.
            case 56: {
                MessageQueue.cinitclone();
                return;
            }
            case 57: {
                Weapon.cinitclone();
                return;
            }
            case 58: {
                Server.cinitclone();
                return;
            }
            case 59: {
                Settings.cinitclone();
                return;
            }
            case 60: {
                FontSet.cinitclone();
                return;
            }
            case 61: {
                ColorTable.cinitclone();
                return;
            }
            case 62: {
                DrawState.cinitclone();
                return;
            }
            case 63: {
                ObjectPool.cinitclone();
                return;
            }
            case 64: {
                BufferPool.cinitclone();
                return;
            }
            case 65: {
                RequestQueue.cinitclone();
                return;
            }
            case 66: {
                ViewData.cinitclone();
                return;
            }
            case 67: {
                BattleData.cinitclone();
                return;
            }
            case 68: {
                UserData.cinitclone();
                return;
            }
            case 69: {
                Config.cinitclone();
                return;
            }
            case 70: {
                EntityTable.cinitclone();
                return;
            }
            case 71: {
                QueryData.cinitclone();
                return;
            }
            case 72: {
                PathData.cinitclone();
                return;
            }
            case 73: {
                ActionData.cinitclone();
                return;
            }
            case 74: {
                TextData.cinitclone();
                return;
            }
            case 75: {
                NetState.cinitclone();
                return;
            }
            // Index 76, EventData, is the last entry; both switches share one numbering, so a case
            // added to one method without the other leaves that index handled in only one
            // direction.
            case 76: {
                EventData.cinitclone();
                break;
            }
            // Any n below 0 or above 76 ends up here and the method returns without an exception
            // and without touching any class.
            default: {
                break;
            }
        }
    }
    
    // releases the static state of the class registered under the given index
	public final void clears(final int n) {
        // Every case from 0 to 75 returns right after its call; case 76 breaks instead, with the
        // same effect since nothing follows the switch.
        switch (n) {
            case 0: {
                Dialog.clears();
                return;
            }
            case 1: {
                SharedState.clears();
                return;
            }
            case 2: {
                Loader.clears();
                return;
            }
            case 3: {
                StateCache.clears();
                return;
            }
            case 4: {
                Connection2.clears();
                return;
            }
            case 5: {
                ResourceTable.clears();
                return;
            }
            case 6: {
                GameState2.clears();
                return;
            }
            case 7: {
                Entity2.clears();
                return;
            }
            case 8: {
                Flags.clears();
                return;
            }
            case 9: {
                TrigTable.clears();
                return;
            }
            case 10: {
                ImageStore.clears();
                return;
            }
            case 11: {
                DataStore.clears();
                return;
            }
            case 12: {
                ScreenManager.clears();
                return;
            }
            case 13: {
                ListModel.clears();
                return;
            }
            case 14: {
                Menu.clears();
                return;
            }
            case 15: {
                EventQueue.clears();
                return;
            }
            case 16: {
                PacketBuffer.clears();
                return;
            }
            // Index 17 again maps to SessionData, matching its case in cinitclones; each index
            // here must name the same class as the same index there.
            case 17: {
                SessionData.clears();
                return;
            }
            case 18: {
                TextCache.clears();
                return;
            }
            case 19: {
                LayoutData.clears();
                return;
            }
            case 20: {
                EffectBase.clears();
                return;
            }
            case 21: {
                MapData.clears();
                return;
            }
            case 22: {
                SceneData.clears();
                return;
            }
            case 23: {
                SpriteCache.clears();
                return;
            }
            case 24: {
                UiState.clears();
                return;
            }
            case 25: {
                Panel.clears();
                return;
            }
            case 26: {
                InputState.clears();
                return;
            }
            case 27: {
                TimerData.clears();
                return;
            }
            case 28: {
                ViewState.clears();
                return;
            }
            case 29: {
                Monster.clears();
                return;
            }
            case 30: {
                PlayerData.clears();
                return;
            }
            case 31: {
                WorldData.clears();
                return;
            }
            case 32: {
                LevelInfo.clears();
                return;
            }
            case 33: {
                StatusData.clears();
                return;
            }
            case 34: {
                GameCanvas2.clears();
                return;
            }
            case 35: {
                StringTable.clears();
                return;
            }
            case 36: {
                Audio.clears();
                return;
            }
            case 37: {
                ScrollState.clears();
                return;
            }
            case 38: {
                RenderState.clears();
                return;
            }
            case 39: {
                HudData.clears();
                return;
            }
            case 40: {
                GameStateHolder.clears();
                return;
            }
            case 41: {
                ValueTable.clears();
                return;
            }
            case 42: {
                MathUtil.clears();
                return;
            }
            case 43: {
                Seeder.clears();
                return;
            }
            case 44: {
                PopupState.clears();
                return;
            }
            case 45: {
                GameMidlet.clears();
                return;
            }
            case 46: {
                Button.clears();
                return;
            }
            case 47: {
                WindowState.clears();
                return;
            }
            case 48: {
                Target.clears();
                return;
            }
            case 49: {
                Drawer.clears();
                return;
            }
            case 50: {
                Painter.clears();
                return;
            }
            case 51: {
                Messages.clears();
                return;
            }
            case 52: {
                Display2.clears();
                return;
            }
            case 53: {
                GameState4.clears();
                return;
            }
            case 54: {
                Camera.clears();
                return;
            }
            case 55: {
                LinkData.clears();
                return;
            }
            case 56: {
                MessageQueue.clears();
                return;
            }
            case 57: {
                Weapon.clears();
                return;
            }
            // Index 58 reaches Server.clears; like the other cases, this is a static call and
            // needs no instance of Server.
            case 58: {
                Server.clears();
                return;
            }
            case 59: {
                Settings.clears();
                return;
            }
            case 60: {
                FontSet.clears();
                return;
            }
            case 61: {
                ColorTable.clears();
                return;
            }
            case 62: {
                DrawState.clears();
                return;
            }
            case 63: {
                ObjectPool.clears();
                return;
            }
            case 64: {
                BufferPool.clears();
                return;
            }
            case 65: {
                RequestQueue.clears();
                return;
            }
            case 66: {
                ViewData.clears();
                return;
            }
            case 67: {
                BattleData.clears();
                return;
            }
            case 68: {
                UserData.clears();
                return;
            }
            case 69: {
                Config.clears();
                return;
            }
            case 70: {
                EntityTable.clears();
                return;
            }
            case 71: {
                QueryData.clears();
                return;
            }
            case 72: {
                PathData.clears();
                return;
            }
            case 73: {
                ActionData.clears();
                return;
            }
            case 74: {
                TextData.clears();
                return;
            }
            case 75: {
                NetState.clears();
                return;
            }
            // Last index, 76, clears EventData, matching the final case in cinitclones.
            case 76: {
                EventData.clears();
                break;
            }
            // Negative indices and anything above 76 fall through here, and the call does nothing.
            default: {
                break;
            }
        }
    }
    
    /**
     * Replaces the shared field with a new empty Vector, dropping every index registered before;
     * the static initializer calls it, and calling it again resets the registrations.
     */
    public static void cinitclone() {
        Static.staticvector = new Vector();
    }
    
    /**
     * Sets the field to null; until cinitclone runs again, regClass throws NullPointerException
     * and each new instance passes null to the Stack constructor.
     */
    public static void clears() {
        Static.staticvector = null;
    }
}
