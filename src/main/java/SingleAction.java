// The action of an item that has one
public final class SingleAction {
	public static Button action;
}
