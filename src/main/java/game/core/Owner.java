package game.core;

/** The owner an EntityInfo refers to; it has no members. */
public final class Owner {
}
