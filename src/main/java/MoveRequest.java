// A request a monster carries out on a map slot: the id and kind of what it moves
public final class MoveRequest {
	public int id;
	public int kind;
	public String name = "";
	public int slot;
	public boolean visible = true;
	public int owner;

	public MoveRequest(int id, int kind) {
		this.id = id;
		this.kind = kind;
	}

	static {
		Static.regClass(106);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}
}
