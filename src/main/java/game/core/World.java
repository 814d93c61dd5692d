package game.core;

import java.util.Vector;

/** A named list of the objects of the world (the darts' trail is "vDARTS"). */
public final class World extends Vector {
    public final String name;

    public World(String name) {
        this.name = name;
    }
}
