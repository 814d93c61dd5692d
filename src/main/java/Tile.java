// A slot of the HUD's skill bar: a skill or an item
public final class Tile {
	public Skill skill;
	public GameItem item;
}
