/*
 * A Hashtable with a name that prints a console warning naming itself whenever put is called while
 * it already holds more than 1000 entries; clear and remove only delegate to Hashtable.
 */
package game.core3;

import java.util.Hashtable;

public final class DebugHashtable extends Hashtable
{
	public DebugHashtable (String name)
	{
		this.name = name;
	}

	public final synchronized void clear ()
	{
		super.clear ();
	}

	public final synchronized Object put (Object key, Object value)
	{
		// The size check runs before the insert, so the first warning comes when the 1002nd entry
		// is added.
		if (size () > 1000)
		{
			System.out.println ("HASSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSS name= "
					+ name);
		}
		return super.put (key, value);
	}

	public final synchronized Object remove (Object key)
	{
		return super.remove (key);
	}

	private String name;
}
