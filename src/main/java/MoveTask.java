// A task in a monster's queue: the target it goes to, the request and the items it carries
public final class MoveTask {
	public Entity3 target;
	public ItemList items;
	public MoveRequest request;
	public boolean done;

	public MoveTask(Entity3 target, ItemList items, MoveRequest request) {
		this.target = target;
		this.items = items;
		this.request = request;
	}

	public final void cancel() {
		this.done = true;
	}

	public final void tick() {
		if (this.target == null || this.target.removed) {
			this.done = true;
		}
	}
}
