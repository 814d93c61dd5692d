/*
 * Stores one record's kind, level, flags, texts, position, visibility and value in private fields
 * that only the constructor sets.
 */
package game.core4;

public final class RecordData {
    private short kind;
    private byte level;
    private byte  flags;
    private String title;
    private String text;
    private short posX;
    private short posY;
    private boolean visible;
    private int value;

    /**
     * The argument order puts value before posX and posY, unlike the field order, so callers must
     * pass it in that position.
     */
    public RecordData(short kind, byte level, byte flags, String title, String text, int value, short posX, short posY, boolean visible) {
        this.kind = kind;
        this.level = level;
        this.flags = flags;
        this.title = title;
        // The raw string is stored first and then replaced by TextUtil.clean's result, so the
        // field ends up holding the cleaned text.
        this.title = TextUtil.clean(this.title);
        this.text = text;
        this.text = TextUtil.clean(this.text);
        this.value = value;
        this.posX = posX;
        this.posY = posY;
        this.visible = visible;
    }
}
