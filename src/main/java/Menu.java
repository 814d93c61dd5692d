// A menu of the HUD: shown or not, its selected row and its scrolling
public final class Menu {
	/**
	 * Only state: all four fields start at false or 0.
	 */
	public boolean visible;
	public int selected;
	public int scroll;
	public int scrollTarget;
}
