// Whether the replies to messages (and the role alerts) are on
public final class Rules {
	public static boolean active = true;
}
