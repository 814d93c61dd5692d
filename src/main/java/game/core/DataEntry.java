package game.core;

/** An entry of a DataBlock table; the files name the type and use none of its members. */
public final class DataEntry {
}
