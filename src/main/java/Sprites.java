// Small images of the character window
public final class Sprites {
	public static Bitmap alertIcon = Draw2.blank(12, 12);
}
