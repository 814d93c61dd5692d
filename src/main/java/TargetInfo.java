// What the character window shows of the current selection: its stat lines and its target
public final class TargetInfo {
	public int id;
	public String statOne = "";
	public String statTwo = "";
	public String statFour = "";
	public String statFive = "";
	public Entity3 target;

	public final boolean contains(Entity3 entity) {
		return this.target == entity;
	}

	public final void clearSelection() {
		this.target = null;
	}

	// Sends the chosen order for the selection
	public final void order(int order) {
		NetworkManager.getInstance().sendOption((byte) order);
	}
}
