/*
 * Declares a one-method callback that receives an integer type code and an arbitrary data object.
 */
package game.core2;

public interface Callback {
    public abstract void invoke(int type, Object data);
}
