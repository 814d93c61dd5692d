// The data of the last special map loaded
public final class MapCache {
	public static byte[] data;
}
