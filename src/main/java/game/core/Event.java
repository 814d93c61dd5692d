package game.core;

/** What a ScrollController's touch update returns; it has no members. */
public final class Event {
}
