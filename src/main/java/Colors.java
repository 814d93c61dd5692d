// The colour styles of item texts
public final class Colors {
	public static byte headerColor = 5;
	public static byte levelColor = 4;
	public static byte statsColor = 3;
}
