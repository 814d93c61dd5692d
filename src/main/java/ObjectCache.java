/*
 * Maps names to objects in one Hashtable per instance; put replaces what was stored under the same
 * name, and get returns null for a name never put.
 */
import java.util.Hashtable;

// Objects kept by name
public final class ObjectCache {
	private Hashtable objects = new Hashtable();

	public final Object get(String name) {
		return this.objects.get(name);
	}

	public final void put(String name, Object object) {
		this.objects.put(name, object);
	}
}
