/*
 * Opens a Connection2's socket on its own thread and starts its readers. run() clears the shared
 * running flag, starts a ConnectWatcher and marks the owner busy and connected. It then opens the
 * socket and both streams, starts two reader threads, stamps lastActivity, sends an initial
 * packet, clears busy and notifies the listener with owner.pending.
 */
package game.core3;

public final class ConnectTask implements Runnable {
    private final String host;
    private int port;

    ConnectTask(Connection2 owner, String host, int port) {
        this.owner = owner;
        this.host = host;
        this.port = port;
    }
    final Connection2 owner;

    public final void run() {
        Connection2.running = false;
        (new Thread(new ConnectWatcher(this))).start();
        this.owner.busy = true;
        this.owner.connected = true;

        try {
            Connection2.setSocket(this.owner, new SocketClient(this.host, this.port));
            Connection2.setOutput(this.owner, Connection2.getSocket(this.owner).openOutput());

            this.owner.input = Connection2.getSocket(this.owner).openInput();
            (new Thread(Connection2.readerOf(this.owner))).start();

            this.owner.reader = new Thread(new PacketReader(this.owner));
            this.owner.reader.start();
            this.owner.lastActivity = System.currentTimeMillis();

            Connection2.send(this.owner, new Packet((byte)-27));

            this.owner.busy = false;
            owner.listener.onEvent(owner.pending);
        } catch (Exception e) {
            // On failure it waits half a second. If running was set meanwhile, nothing is
            // reported; otherwise a still-busy owner is closed and its handler receives the host.
            // An exception from the listener comes after busy is cleared, so it is not reported.
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ex) {

            }

            if (Connection2.running) {
                return;
            }

            if (this.owner.busy) {
                Connection2.close(this.owner);
                this.owner.handler.onError(this.owner.host);
            }
        }

    }
}
