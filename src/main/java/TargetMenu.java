// The menu of a target on the map (an NPC): opened by Game.openPanel, closed by its panel
public final class TargetMenu {
	public Entity3 target;

	public final void setTarget(Entity3 target) {
		this.target = target;
	}

	public final void close() {
		// A menu that has been replaced leaves the newer one open.
		if (Game.targetMenu == this) {
			Game.targetMenu = null;
		}
	}
}
