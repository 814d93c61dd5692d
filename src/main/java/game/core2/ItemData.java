/*
 * Mutable item record whose constructor sets only id; the other fields keep their defaults.
 */
package game.core2;

public final class ItemData {
    public ItemData(byte itemId, short firstValue, short secondValue, String firstText, String secondText, byte lastValue) {
        // The byte widens to int with its sign, so an itemId of -1 stores -1.
        id = itemId;
    }
    private int kind;
    private String text;
    private String title;
    private short rank;
    private int count;
    private int id;
}
