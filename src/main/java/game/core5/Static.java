/*
 * Keeps a Vector of Integer class ids for this package and hands it to game.lib.Stack. Indexes 0
 * to 76 map to the static cinitclone and clears methods of classes in this package and
 * game.core.main2. The static initializer registers id 242 with game.Static before creating the
 * vector, so the list exists once the class is loaded. After the static clears() sets it to null,
 * regClass throws NullPointerException and new instances receive null. cinitclones(int) and
 * clears(int) pair each index with the same class, so one index drives both the setup and the
 * teardown of that class's statics.
 */
package game.core5;

import game.core.main2.Game;
import game.core.main2.GameMidlet;
import game.lib.Stack;

import java.util.Vector;

public final class Static extends Stack {
    /**
     * Null after clears() until cinitclone runs again; each cinitclone swaps in a new empty Vector
     * and drops the ids added before.
     */
    private static Vector staticvector;

    // Registers this package with the parent registry, then sets up its own class list
    static {
        game.Static.regClass(242);
        cinitclone();
    }

    public Static() {
        // Passes whatever the vector holds at construction time.
        super(staticvector);
    }

    /**
     * Ids are boxed and kept in call order; a repeated id is added again.
     */
    public static void regClass(int id) {
        staticvector.addElement(new Integer(id));
    }

    /**
     * Resets only this class's own list; the instance method cinitclones(int) is what reaches the
     * other classes.
     */
    public static void cinitclone() {
        staticvector = new Vector();
    }

    /**
     * Static and takes no index, unlike clears(int), which clears one other class.
     */
    public static void clears() {
        staticvector = null;
    }

    public final void cinitclones(int index) {
        // Labels run in text order, so 2 follows 19; every index from 0 to 76 has exactly one
        // case. A new class needs a case under the same index in clears(int).
        switch (index) {
            case 0:
                GameMenu.cinitclone();
                break;
            case 1:
                Tiles.cinitclone();
                break;
            case 10:
                Inputs.cinitclone();
                break;
            case 11:
                Timers.cinitclone();
                break;
            case 12:
                GameState3.cinitclone();
                break;
            case 13:
                Items.cinitclone();
                break;
            case 14:
                Prompts.cinitclone();
                break;
            case 15:
                Quests.cinitclone();
                break;
            case 16:
                Levels.cinitclone();
                break;
            case 17:
                Colors.cinitclone();
                break;
            case 18:
                Skills.cinitclone();
                break;
            case 19:
                Shops.cinitclone();
                break;
            case 2:
                Loader.cinitclone();
                break;
            case 20:
                Effect.cinitclone();
                break;
            case 21:
                Battles.cinitclone();
                break;
            case 22:
                Particles.cinitclone();
                break;
            case 23:
                Tutorials.cinitclone();
                break;
            case 24:
                Music.cinitclone();
                break;
            case 25:
                Renderer.cinitclone();
                break;
            case 26:
                Ranks.cinitclone();
                break;
            case 27:
                Trades.cinitclone();
                break;
            case 28:
                Scene.cinitclone();
                break;
            case 29:
                Area.cinitclone();
                break;
            case 3:
                Sounds.cinitclone();
                break;
            case 30:
                Teams.cinitclone();
                break;
            case 31:
                Screens.cinitclone();
                break;
            case 32:
                LevelInfo.cinitclone();
                break;
            case 33:
                Rules.cinitclone();
                break;
            case 34:
                // Game here and GameMidlet at 45 come from game.core.main2 through the imports;
                // the other names are classes of this package.
                Game.cinitclone();
                break;
            case 35:
                Players.cinitclone();
                break;
            case 36:
                Notices.cinitclone();
                break;
            case 37:
                Stats.cinitclone();
                break;
            case 38:
                Rewards.cinitclone();
                break;
            case 39:
                Pets.cinitclone();
                break;
            case 4:
                Screen.cinitclone();
                break;
            case 40:
                GameStateHolder.cinitclone();
                break;
            case 41:
                Events.cinitclone();
                break;
            case 42:
                // With no import for it, Geometry here is this package's class, not the
                // game.core.Geometry used by SwipeController.
                Geometry.cinitclone();
                break;
            case 43:
                Dialog.cinitclone();
                break;
            case 44:
                Options.cinitclone();
                break;
            case 45:
                GameMidlet.cinitclone();
                break;
            case 46:
                Sprite2.cinitclone();
                break;
            case 47:
                Saves.cinitclone();
                break;
            case 48:
                Listener2.cinitclone();
                break;
            case 49:
                Painter.cinitclone();
                break;
            case 5:
                Cache.cinitclone();
                break;
            case 50:
                Canvas2.cinitclone();
                break;
            case 51:
                Assets.cinitclone();
                break;
            case 52:
                Navigator.cinitclone();
                break;
            case 53:
                GameState2.cinitclone();
                break;
            case 54:
                Respawn.cinitclone();
                break;
            case 55:
                Hints.cinitclone();
                break;
            case 56:
                Scores.cinitclone();
                break;
            case 57:
                Weapons.cinitclone();
                break;
            case 58:
                Server.cinitclone();
                break;
            case 59:
                Camera.cinitclone();
                break;
            case 6:
                Character.cinitclone();
                break;
            case 60:
                Fonts.cinitclone();
                break;
            case 61:
                Towers.cinitclone();
                break;
            case 62:
                Chat.cinitclone();
                break;
            case 63:
                Sprites.cinitclone();
                break;
            case 64:
                Frame.cinitclone();
                break;
            case 65:
                Arenas.cinitclone();
                break;
            case 66:
                Versions.cinitclone();
                break;
            case 67:
                Networks.cinitclone();
                break;
            case 68:
                Menus.cinitclone();
                break;
            case 69:
                Logger.cinitclone();
                break;
            case 7:
                Entity2.cinitclone();
                break;
            case 70:
                Auth.cinitclone();
                break;
            case 71:
                Chests.cinitclone();
                break;
            case 72:
                Quotes.cinitclone();
                break;
            case 73:
                Sfx.cinitclone();
                break;
            case 74:
                Tips.cinitclone();
                break;
            case 75:
                Bosses.cinitclone();
                break;
            case 76:
                Rooms.cinitclone();
                break;
            case 8:
                Maps.cinitclone();
                break;
            case 9:
                MathUtil.cinitclone();
                break;
            // Any other index, negative or above 76, does nothing and raises no error.
            default:
                break;
        }
    }

    public final void clears(int index) {
        // Uses the same index for each class as cinitclones(int), so setting up and tearing down a
        // class use one number.
        switch (index) {
            case 0:
                GameMenu.clears();
                break;
            case 1:
                Tiles.clears();
                break;
            case 10:
                Inputs.clears();
                break;
            case 11:
                Timers.clears();
                break;
            case 12:
                GameState3.clears();
                break;
            case 13:
                Items.clears();
                break;
            case 14:
                Prompts.clears();
                break;
            case 15:
                Quests.clears();
                break;
            case 16:
                Levels.clears();
                break;
            case 17:
                Colors.clears();
                break;
            case 18:
                Skills.clears();
                break;
            case 19:
                Shops.clears();
                break;
            case 2:
                Loader.clears();
                break;
            case 20:
                Effect.clears();
                break;
            case 21:
                Battles.clears();
                break;
            case 22:
                Particles.clears();
                break;
            case 23:
                Tutorials.clears();
                break;
            case 24:
                Music.clears();
                break;
            case 25:
                Renderer.clears();
                break;
            case 26:
                Ranks.clears();
                break;
            case 27:
                Trades.clears();
                break;
            case 28:
                Scene.clears();
                break;
            case 29:
                Area.clears();
                break;
            case 3:
                Sounds.clears();
                break;
            case 30:
                Teams.clears();
                break;
            case 31:
                Screens.clears();
                break;
            case 32:
                LevelInfo.clears();
                break;
            case 33:
                Rules.clears();
                break;
            case 34:
                // Index 34 again reaches game.core.main2.Game through the import.
                Game.clears();
                break;
            case 35:
                Players.clears();
                break;
            case 36:
                Notices.clears();
                break;
            case 37:
                Stats.clears();
                break;
            case 38:
                Rewards.clears();
                break;
            case 39:
                Pets.clears();
                break;
            case 4:
                Screen.clears();
                break;
            case 40:
                GameStateHolder.clears();
                break;
            case 41:
                Events.clears();
                break;
            case 42:
                Geometry.clears();
                break;
            case 43:
                Dialog.clears();
                break;
            case 44:
                Options.clears();
                break;
            case 45:
                GameMidlet.clears();
                break;
            case 46:
                Sprite2.clears();
                break;
            case 47:
                Saves.clears();
                break;
            case 48:
                Listener2.clears();
                break;
            case 49:
                Painter.clears();
                break;
            case 5:
                Cache.clears();
                break;
            case 50:
                Canvas2.clears();
                break;
            case 51:
                Assets.clears();
                break;
            case 52:
                Navigator.clears();
                break;
            case 53:
                GameState2.clears();
                break;
            case 54:
                Respawn.clears();
                break;
            case 55:
                Hints.clears();
                break;
            case 56:
                Scores.clears();
                break;
            case 57:
                Weapons.clears();
                break;
            case 58:
                Server.clears();
                break;
            case 59:
                Camera.clears();
                break;
            case 6:
                Character.clears();
                break;
            case 60:
                Fonts.clears();
                break;
            case 61:
                Towers.clears();
                break;
            case 62:
                Chat.clears();
                break;
            case 63:
                Sprites.clears();
                break;
            case 64:
                Frame.clears();
                break;
            case 65:
                Arenas.clears();
                break;
            case 66:
                Versions.clears();
                break;
            case 67:
                Networks.clears();
                break;
            case 68:
                Menus.clears();
                break;
            case 69:
                Logger.clears();
                break;
            case 7:
                Entity2.clears();
                break;
            case 70:
                Auth.clears();
                break;
            case 71:
                Chests.clears();
                break;
            case 72:
                Quotes.clears();
                break;
            case 73:
                Sfx.clears();
                break;
            case 74:
                Tips.clears();
                break;
            case 75:
                Bosses.clears();
                break;
            case 76:
                Rooms.clears();
                break;
            case 8:
                Maps.clears();
                break;
            case 9:
                MathUtil.clears();
                break;
            // Any other index, negative or above 76, does nothing and raises no error.
            default:
                break;
        }
    }
}
