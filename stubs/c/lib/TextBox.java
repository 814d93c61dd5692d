// Stand-in for the MZMOD runtime's c.lib.TextBox (outside code): the MIDP TextBox under the name
// that the clone tool gave it.
package c.lib;

public class TextBox extends javax.microedition.lcdui.TextBox {
    public TextBox(String title, String text, int maxSize, int constraints) {
        super(title, text, maxSize, constraints);
    }
}
