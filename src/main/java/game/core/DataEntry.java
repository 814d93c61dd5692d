package game.core;

/** An entry of a DataBlock table; it has no members. */
public final class DataEntry {
}
