package game.core;

/** A skill's paint: the cells drawn while standing and while flying; a dart carries the one it was fired with. */
public final class Weapon {
    public Cell[] cellList;
    public Cell[] dataList;
}
