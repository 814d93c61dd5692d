// Stand-in for the MZMOD runtime's lib.Stack (outside code): the base of a program's clone
// registry. It holds the indices that the registered classes gave to regClass; the registry
// answers cinitclones(i) (re-run class i's static set-up) and clears(i) (reset it).
package lib;

import java.util.Vector;

public abstract class Stack {
    protected final Vector ids;

    public Stack(Vector ids) {
        this.ids = ids;
    }

    public abstract void cinitclones(int index);

    public abstract void clears(int index);
}
