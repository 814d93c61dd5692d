/**
 * An empty class with no members, left open for subclasses.
 */
public class Panel {}
