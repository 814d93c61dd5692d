/*
 * Callback interface whose single method takes an integer type and an untyped data object.
 */
package game.core;

public interface EventListener {
  public void dispatch(int type, Object data);
}
