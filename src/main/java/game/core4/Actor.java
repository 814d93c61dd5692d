/*
 * Keeps a short kind code for an actor, with static helpers that read a Structure's info id,
 * column and row.
 */
package game.core4;

public class Actor {

    public short kind;
    private Marker owner;

    public Actor() {
    }

    public static int getInfoId(Structure unit) {
        return unit.info.id;
    }

    public static int getColumn(Structure unit) {
        return unit.column;
    }

    private static int getRow(Structure unit) {
        return unit.row;
    }

    public Actor(short kind) {
        this.kind = kind;
    }
}
