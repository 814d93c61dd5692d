// A member of the player's team in the HUD's team list
public final class TeamMember {
	public String name = "";
	public int level;
	public short iconId;
}
