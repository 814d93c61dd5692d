// The tutorial guide
public final class Guide {
	public static boolean active;

	public static void setActive(boolean on) {
		active = on;
	}
}
