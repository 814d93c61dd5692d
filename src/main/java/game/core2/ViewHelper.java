/*
 * Reads an entity's coordinates and passes its selection state to the ScreenManager singleton as
 * either a selected or a deselected notification.
 */
package game.core2;

public final class ViewHelper {
    public static int getX(Entity entity) {
        return entity.x;
    }

    public static int getY(Entity entity) {
        return entity.y;
    }

    public static void refresh(Entity entity) {
        if (entity.selected) {
            ScreenManager.getInstance().onSelected();
        } else {
            ScreenManager.getInstance().onDeselected();
        }
    }
}
