/*
 * Maps class indices 0 to 76 onto the static cinitclone and clears methods of this package's
 * classes, so a caller holding only an index can set up or tear down one class's static state. One
 * shared Vector of Integer class ids is created by cinitclone and dropped by clears. regClass
 * appends to that Vector, and each constructor passes it to the e.lib.Stack superclass. Loading
 * the class calls e.Static.regClass with 164 and then creates the Vector, so regClass and the
 * constructor can use it from then until clears runs.
 */
package game.core4;

import game.core.main.GameMidlet;
import game.core.main.GameScreen;

import java.util.Vector;

public final
class Static extends e.lib.Stack
{

  /**
   * Shared list of registered class ids. It is null after clears, and a regClass call made then
   * throws NullPointerException.
   */
  private static Vector staticvector;

  static
  {
    // registers this package's class table with the top-level registry
    e.Static.regClass(164);
    // Runs after the e.Static call, which is a different class, so this class's own Vector exists
    // before any later regClass or constructor call.
    cinitclone();
  }

  /**
   * Every instance passes the current staticvector reference to e.lib.Stack, so instances made
   * between two cinitclone calls get the same Vector.
   */
  public Static()
  {
    super(staticvector);
  }

  /**
   * Boxes the id as an Integer and appends it. Duplicates are kept, because addElement does no
   * checking, and the order of calls sets the order in the list.
   */
  public static void regClass(int classId)
  {
    staticvector.addElement(new Integer(classId));
  }

  /**
   * Runs the static setup of the class at index i; for example, i = 29 calls Missile.cinitclone
   * and i = 45 calls GameMidlet.cinitclone.
   */
  public final void cinitclones(int i)
  {
    // There is no default branch, so an index below 0 or above 76 returns without doing anything.
    switch(i)
    {
      case 0: MenuScreen.cinitclone(); return;
      case 1: game.core4.Module01.cinitclone(); return;
      case 2: Module02.cinitclone(); return;
      case 3: Module03.cinitclone(); return;
      case 4: Connection2.cinitclone(); return;
      case 5: Module05.cinitclone(); return;
      case 6: GameState2.cinitclone(); return;
      case 7: Module07.cinitclone(); return;
      case 8: Module08.cinitclone(); return;
      case 9: Module09.cinitclone(); return;
      case 10: Module10.cinitclone(); return;
      case 11: Module11.cinitclone(); return;
      case 12: Module12.cinitclone(); return;
      case 13: Module13.cinitclone(); return;
      case 14: Transition.cinitclone(); return;
      case 15: Module15.cinitclone(); return;
      case 16: Module16.cinitclone(); return;
      case 17: Module17.cinitclone(); return;
      case 18: Module18.cinitclone(); return;
      case 19: Module19.cinitclone(); return;
      case 20: EffectManager.cinitclone(); return;
      case 21: Module21.cinitclone(); return;
      case 22: Module22.cinitclone(); return;
      case 23: Module23.cinitclone(); return;
      case 24: Module24.cinitclone(); return;
      case 25: Module25.cinitclone(); return;
      case 26: Module26.cinitclone(); return;
      case 27: Module27.cinitclone(); return;
      case 28: Module28.cinitclone(); return;
      case 29: Missile.cinitclone(); return;
      case 30: Module30.cinitclone(); return;
      case 31: Module31.cinitclone(); return;
      case 32: Module32.cinitclone(); return;
      case 33: Module33.cinitclone(); return;
      // Index 34 and index 45 name the two classes imported from game.core.main.
      case 34: GameScreen.cinitclone(); return;
      case 35: Module35.cinitclone(); return;
      case 36: Module36.cinitclone(); return;
      case 37: Module37.cinitclone(); return;
      case 38: Module38.cinitclone(); return;
      case 39: Module39.cinitclone(); return;
      case 40: Module40.cinitclone(); return;
      case 41: Module41.cinitclone(); return;
      case 42: Geometry.cinitclone(); return;
      case 43: Module43.cinitclone(); return;
      case 44: Module44.cinitclone(); return;
      case 45: GameMidlet.cinitclone(); return;
      case 46: game.core4.Button.cinitclone(); return;
      case 47: Module47.cinitclone(); return;
      case 48: Module48.cinitclone(); return;
      case 49: Drawer.cinitclone(); return;
      case 50: Graphics2.cinitclone(); return;
      case 51: Strings.cinitclone(); return;
      case 52: CanvasUtil.cinitclone(); return;
      case 53: GameState3.cinitclone(); return;
      case 54: Effects.cinitclone(); return;
      case 55: Module55.cinitclone(); return;
      case 56: Module56.cinitclone(); return;
      case 57: Module57.cinitclone(); return;
      case 58: Module58.cinitclone(); return;
      case 59: Module59.cinitclone(); return;
      case 60: Fonts.cinitclone(); return;
      case 61: Module61.cinitclone(); return;
      case 62: Module62.cinitclone(); return;
      case 63: Module63.cinitclone(); return;
      case 64: Module64.cinitclone(); return;
      case 65: Module65.cinitclone(); return;
      case 66: Module66.cinitclone(); return;
      case 67: Module67.cinitclone(); return;
      case 68: Module68.cinitclone(); return;
      case 69: Config.cinitclone(); return;
      case 70: Module70.cinitclone(); return;
      case 71: Module71.cinitclone(); return;
      case 72: Module72.cinitclone(); return;
      case 73: Module73.cinitclone(); return;
      case 74: Module74.cinitclone(); return;
      case 75: Module75.cinitclone(); return;
      case 76: Module76.cinitclone(); return;
    }
  }

  /**
   * Tears down the static state of the class at index i. Each index names the same class here as
   * in cinitclones (for example, 14 is Transition in both), so add a new class to both switches at
   * the same index.
   */
  public final void clears(int i)
  {
    // As in cinitclones, an index outside 0 to 76 matches no case and nothing happens.
    switch(i)
    {
      case 0: MenuScreen.clears(); return;
      case 1: game.core4.Module01.clears(); return;
      case 2: Module02.clears(); return;
      case 3: Module03.clears(); return;
      case 4: Connection2.clears(); return;
      case 5: Module05.clears(); return;
      case 6: GameState2.clears(); return;
      case 7: Module07.clears(); return;
      case 8: Module08.clears(); return;
      case 9: Module09.clears(); return;
      case 10: Module10.clears(); return;
      case 11: Module11.clears(); return;
      case 12: Module12.clears(); return;
      case 13: Module13.clears(); return;
      case 14: Transition.clears(); return;
      case 15: Module15.clears(); return;
      case 16: Module16.clears(); return;
      case 17: Module17.clears(); return;
      case 18: Module18.clears(); return;
      case 19: Module19.clears(); return;
      case 20: EffectManager.clears(); return;
      case 21: Module21.clears(); return;
      case 22: Module22.clears(); return;
      case 23: Module23.clears(); return;
      case 24: Module24.clears(); return;
      case 25: Module25.clears(); return;
      case 26: Module26.clears(); return;
      case 27: Module27.clears(); return;
      case 28: Module28.clears(); return;
      case 29: Missile.clears(); return;
      case 30: Module30.clears(); return;
      case 31: Module31.clears(); return;
      case 32: Module32.clears(); return;
      case 33: Module33.clears(); return;
      case 34: GameScreen.clears(); return;
      case 35: Module35.clears(); return;
      case 36: Module36.clears(); return;
      case 37: Module37.clears(); return;
      case 38: Module38.clears(); return;
      case 39: Module39.clears(); return;
      case 40: Module40.clears(); return;
      case 41: Module41.clears(); return;
      case 42: Geometry.clears(); return;
      case 43: Module43.clears(); return;
      case 44: Module44.clears(); return;
      case 45: GameMidlet.clears(); return;
      case 46: game.core4.Button.clears(); return;
      case 47: Module47.clears(); return;
      case 48: Module48.clears(); return;
      case 49: Drawer.clears(); return;
      case 50: Graphics2.clears(); return;
      case 51: Strings.clears(); return;
      case 52: CanvasUtil.clears(); return;
      case 53: GameState3.clears(); return;
      case 54: Effects.clears(); return;
      case 55: Module55.clears(); return;
      case 56: Module56.clears(); return;
      case 57: Module57.clears(); return;
      case 58: Module58.clears(); return;
      case 59: Module59.clears(); return;
      case 60: Fonts.clears(); return;
      case 61: Module61.clears(); return;
      case 62: Module62.clears(); return;
      case 63: Module63.clears(); return;
      case 64: Module64.clears(); return;
      case 65: Module65.clears(); return;
      case 66: Module66.clears(); return;
      case 67: Module67.clears(); return;
      case 68: Module68.clears(); return;
      case 69: Config.clears(); return;
      case 70: Module70.clears(); return;
      case 71: Module71.clears(); return;
      case 72: Module72.clears(); return;
      case 73: Module73.clears(); return;
      case 74: Module74.clears(); return;
      case 75: Module75.clears(); return;
      case 76: Module76.clears(); return;
    }
  }

  /**
   * Replaces staticvector with a new empty Vector, so ids registered before this call are no
   * longer in staticvector.
   */
  public static void cinitclone()
  {
    staticvector = new Vector();
  }

  /**
   * Drops the Vector; cinitclone must run again before regClass or a new instance uses it.
   */
  public static void clears()
  {
    staticvector = null;
  }

}
