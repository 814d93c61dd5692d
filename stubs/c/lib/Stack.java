// Stand-in for the MZMOD runtime's c.lib.Stack (outside code): core's name for lib.Stack.
package c.lib;

import java.util.Vector;

public abstract class Stack extends lib.Stack {
    public Stack(Vector ids) {
        super(ids);
    }
}
