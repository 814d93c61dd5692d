/*
 * Wraps a short index that is fixed when the reference is constructed.
 */
package game.core2;

public final class ChunkRef {
	private Constants chunk;
	private short index;
	
    public ChunkRef(short index) {
        this.index = index;
    }
}
