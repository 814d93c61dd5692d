// The names of the places quests send the player to
public final class Places {
	public static String nameOf(int placeId) {
		return Player.getMapName(placeId);
	}
}
