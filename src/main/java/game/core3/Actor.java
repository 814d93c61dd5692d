/*
 * Holds a short id, with static readers for an Entity's cv.a, k and l fields; the l reader is
 * private.
 */
package game.core3;

public class Actor {
    public short id;
    private Payload payload;

    public Actor() {
    }

    public static int entityCvA(Entity entity) {
        return entity.cv.a;
    }

    public static int entityK(Entity entity) {
        return entity.k;
    }

    private static int entityL(Entity entity) {
        return entity.l;
    }

    public Actor(short id) {
        this.id = id;
    }
}
