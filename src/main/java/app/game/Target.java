/*
 * Holds a position and radius, while the static helpers read a Dialogue's position, radius and
 * size and measure how far the current Player is from it. isHostileType checks the x field of the
 * dialogue's target against fixed ids.
 */
package app.game;

public class Target {
    public int x, y, radius;

    public static int getRadius(Dialogue dialogue) {
        return dialogue.radius;
    }

    public static int distanceTo(Dialogue dialogue) {
        // Euclidean distance with the fractional part cut off by the int cast: with the player at
        // (0,0), a dialogue at (3,4) gives 5, but one at (1,1) gives 1.41, which becomes 1.
        return (int) Math.sqrt((Player.getPlayer().x - dialogue.x) * (Player.getPlayer().x - dialogue.x) + (Player.getPlayer().y - dialogue.y) * (Player.getPlayer().y - dialogue.y));
    }
    
    public static int getX(Dialogue dialogue){
    	return dialogue.x;
    }
    
    public static int getY(Dialogue dialogue){
    	return dialogue.y;
    }

    public static int getSize(Dialogue dialogue) {
        return dialogue.size;
    }

    /** True for type ids 225, 353-360 and 362, and for 76 and 188-190 while Logger.hardcoreMode is set. */
    public static boolean isHostileType(Dialogue dialogue) {
        if (dialogue.target.x == 225 || dialogue.target.x == 353 || dialogue.target.x == 354 || dialogue.target.x == 355 || dialogue.target.x == 356 || dialogue.target.x == 357
                || dialogue.target.x == 358 || dialogue.target.x == 359 || dialogue.target.x == 360 || dialogue.target.x == 362
                || (Logger.hardcoreMode && (dialogue.target.x == 76 || dialogue.target.x == 188 || dialogue.target.x == 189 || dialogue.target.x == 190))) {
            return true;
        }
        return false;
    }

	public Target(){
	}
	public Target(int x, int y, int radius){
		this.x = x;
		this.y = y;
		this.radius = radius;
	}
	/**
	 * radius is left at the int default of 0.
	 */
	public Target(int x, int y){
		this.x = x;
		this.y = y;
	}
}
