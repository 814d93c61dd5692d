/*
 * Wraps a short index given at construction, plus a Payload field.
 */
package game.core3;

public final class ObjectRef {
    private short index;
    private Payload payload;

    public ObjectRef(short index) {
        this.index = index;
    }
}
