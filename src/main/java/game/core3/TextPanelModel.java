/*
 * Mutable text panel state; the constructor starts text and title empty, selection and scroll at
 * zero, and line height at 50.
 */
package game.core3;

public final class TextPanelModel {
    public int selectedIndex;
    public String title;
    public String subtitle;
    public String footer;
    public String text;
    public int x;
    public int y;
    public int lineCount;
    public int scrollOffset;
    public int lineHeight;
    public int width;

    public TextPanelModel() {
        selectedIndex = 0;
        text = "";
        title = "";
        scrollOffset = 0;
        lineHeight = 50;
    }
}
