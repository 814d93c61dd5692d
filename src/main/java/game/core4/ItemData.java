/*
 * Plain record of three byte kinds, a value, a label, extra details and flags.
 */
package game.core4;

public final class ItemData {

    public byte kindA;
    public byte kindB;
    public byte kindC;
    public int value;
    public String label;
    public ItemDetails extra;
    public byte flags;
}
