// Stand-in for the MZMOD runtime's c.lib.Canvas (outside code): the MIDP Canvas under the name
// that the clone tool gave it.
package c.lib;

public abstract class Canvas extends javax.microedition.lcdui.Canvas {
}
