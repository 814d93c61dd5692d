import java.util.Vector;

// A list of the program's objects; the name says whose list it is
public final class ItemList extends Vector {
	public ItemList() {
	}

	public ItemList(String name) {
	}
}
