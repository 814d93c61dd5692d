/*
 * Static helpers that read an Entity's x and y, or move the ScreenManager singleton back when
 * reverse is set and forward otherwise.
 */
package game.core3;

public final class StatHelper {

    public static int getX(Entity entity) {
        return entity.x;
    }

    public static int getY(Entity entity) {
        return entity.y;
    }

    public static void refresh(Entity entity) {
        if (entity.reverse) {
            ScreenManager.getInstance().back();
            return;
        }
        ScreenManager.getInstance().forward();
    }
}
