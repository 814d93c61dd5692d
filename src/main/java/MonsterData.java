// What the server told of a kind of monster; requested once and kept
public final class MonsterData {
	public int id;
	public byte type;
	public boolean loaded;
	public long requestTime;
	public int hp;
	public int speed;
	public int level;
	public int respawn;
	public String name = "";

	public MonsterData(int id) {
		this.id = id;
	}
}
