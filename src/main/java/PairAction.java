// The two actions of an item that has two
public final class PairAction {
	public static Button primary;
	public static Button secondary;
}
