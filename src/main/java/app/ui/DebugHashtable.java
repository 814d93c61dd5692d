/*
 * Hashtable that prints its name to the console whenever put is called while it already holds more
 * than 1000 entries; the entry is still stored.
 */
package app.ui;

import java.util.Hashtable;

public final class DebugHashtable extends Hashtable {

	private String name;

	public DebugHashtable(String name) {
		this.name = name;
	}

	public synchronized void clear() {
		super.clear();
	}

	public synchronized Object put(Object key, Object value) {
		if (size() > 1000) {
			System.out.println(
					"HASSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSS name= " + name);

		}
		return super.put(key, value);
	}

	public synchronized Object remove(Object key) {
		return super.remove(key);
	}

}
