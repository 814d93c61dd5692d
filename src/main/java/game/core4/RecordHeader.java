/*
 * Header for a record. The constructor takes six arguments but stores only kind, widened from byte
 * to int.
 */
package game.core4;

public final class RecordHeader {
    private int kind;
    private int level;
    private short flags;
    private String title;
    private String text;
    private int extra;

    public RecordHeader(byte kind, short extra, short flags, String title, String text,  byte level) {
        this.kind = kind;
    }
}
