// Stand-in for the MZMOD runtime's parent registry c.Static (outside code): the indices of the
// child registries that the program's clone tool registered.
package c;

import java.util.Vector;

public final class Static {
    public static final Vector classIds = new Vector();

    public static void regClass(int id) {
        classIds.addElement(new Integer(id));
    }
}
