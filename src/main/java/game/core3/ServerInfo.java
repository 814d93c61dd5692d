/*
 * Server entry holding id, type, status, host, name, port, capacity, population and a lock flag,
 * each set once in the constructor. Host and name pass through Text.sanitize before they are
 * stored, and no accessors are shown.
 */
package game.core3;

public final class ServerInfo {
    private short capacity;
    private String host;
    private String name;
    private boolean locked;
    private short population;
    private int port;
    private short id;
    private byte type;
    private byte status;

    public ServerInfo(short id, byte type, byte status, String host, String name, int port, short capacity, short population, boolean locked) {
        this.id = id;
        this.type = type;
        this.status = status;
        this.host = host;
        this.host = Text.sanitize(this.host);
        this.name = name;
        this.name = Text.sanitize(this.name);
        this.port = port;
        this.capacity = capacity;
        this.population = population;
        this.locked = locked;
    }
}
