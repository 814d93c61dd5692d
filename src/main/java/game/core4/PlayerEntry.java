/*
 * Plain record of a player's name, address, short rank and online flag.
 */
package game.core4;

public final class PlayerEntry {
    public String name;
    public String address;
    public short rank;
    public boolean online;
}
