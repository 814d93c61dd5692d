/*
 * Plain holder of public fields: int code, price, amount; three Strings; two shorts.
 */
package game.core3;

public final class RecordData
{
    public int code;
    public String name;
    public String description;
    public int price;
    public String icon;
    public short type;
    public short level;
    public int amount;
}
