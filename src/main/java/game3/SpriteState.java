/*
 * Mutable sprite position, size, speed and input flags; lastX and lastY start at -999 and visible
 * starts true.
 */
package game3;

public final class SpriteState {
	public int offsetX;
	public int offsetY;
	public int lastX = -999;
	public int lastY = -999;
	public int width;
	public int height;
	public int speedX;
	public int speedY;
	public int frame;
	public boolean visible = true;
	public boolean pressed = false;
	public boolean dragging = false;
	public Creature world;
}
