/*
 * Callback interface taking an integer route and an untyped argument object.
 */
package game.core3;

public interface ActionListener {
    void onAction(int route, Object args);
}
