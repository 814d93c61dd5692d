// A task of a quest: kill or collect (kind 2 or 1) a number of something
public final class QuestTask {
	public byte kind;
	public String name = "";
	public int targetId;
	public int progress;
	public int required;

	// The name of what the task asks for, from the names the program knows
	public final void loadName() {
		this.name = Player.nameOf((short) this.targetId);
	}
}
