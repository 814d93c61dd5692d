/*
 * Private item fields with no accessors; the constructor stores only the byte id, widened into an
 * int.
 */
package game.core3;

public final class ItemRecord {
    public ItemRecord(byte id, short weight, short amount, String name, String description, byte price) {
        this.id = id;
    }

    private int id;
    private int count;
    private short weight;
    private String name;
    private String description;
    private int price;

}
