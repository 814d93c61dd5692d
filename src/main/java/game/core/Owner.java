package game.core;

/** The owner an EntityInfo refers to; the files name the type and use none of its members. */
public final class Owner {
}
