// A monster of a special kind (its data says type 1)
public final class SpecialMonster extends MonsterActor {
	public SpecialMonster(short id, int x, int y, MonsterData data) {
		super(id, x, y);
		applyData(data);
	}
}
