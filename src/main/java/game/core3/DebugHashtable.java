package game.core3;

import java.util.Hashtable;

public final class DebugHashtable extends Hashtable
{
	public DebugHashtable (String s)
	{
		this.name = s;
	}

	public final synchronized void clear ()
	{
		super.clear ();
	}

	public final synchronized Object put (Object obj, Object obj1)
	{
		if (size () > 1000)
		{
			System.out.println ("HASSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSS name= "
					+ name);
		}
		return super.put (obj, obj1);
	}

	public final synchronized Object remove (Object obj)
	{
		return super.remove (obj);
	}

	private String name;
}
