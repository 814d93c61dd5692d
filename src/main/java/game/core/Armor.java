package game.core;

/** A set of worn items' table (the equipment of a character, the rules' table). */
public final class Armor {
}
