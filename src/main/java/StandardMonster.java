// A monster of the usual kind
public final class StandardMonster extends MonsterActor {
	public StandardMonster(short id, int x, int y, MonsterData data) {
		super(id, x, y);
		applyData(data);
	}
}
