// A path as a list of map nodes, walked one node at a time
public final class Route {
	private short[] nodes;
	private int index;

	static {
		Static.regClass(61);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Route(short[] nodes) {
		this.nodes = nodes;
	}

	// The next node, or -1 at the end
	public final int next() {
		return this.nodes != null && this.index < this.nodes.length ? this.nodes[this.index++] : -1;
	}

	public static void clears() {
	}
}
