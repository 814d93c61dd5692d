package game.core;

/** What a ScrollController's touch update returns; the files use none of its members. */
public final class Event {
}
