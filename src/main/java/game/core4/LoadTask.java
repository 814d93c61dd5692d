/*
 * Opens the owner's connection on its own thread: the link, the output and input streams, then the
 * writer and reader threads, an initial message, and an onLoaded call on the owner's screen. On
 * any exception it waits 500 ms and, unless a stop was requested, releases the owner and notifies
 * its listener.
 */
package game.core4;

public final class LoadTask implements Runnable {
    private final String host;
    private int port;
    final Connection2 owner;

    LoadTask(Connection2 connection, String host, int port) {
        this.owner = connection;
        this.host = host;
        this.port = port;
    }

    public final void run() {
        Connection2.stopRequested = false;
        new Thread(new Painter(this)).start();
        // connecting stays true until the initial message is sent, and the failure path reads it
        // to decide whether to release the owner.
        owner.connecting = true;
        owner.loading = true;

        try {
            Connector link = new Connector(this.host, this.port);
            Connection2.setLink(owner, link);
            Connection2.setOutput(owner, Connection2.getLink(owner).openOutput());
            owner.input = Connection2.getLink(owner).openInput();
            (new Thread(Connection2.getWriter(owner))).start();
            owner.reader = new Thread(new MessageReader(owner));
            owner.reader.start();
            owner.lastActivity = System.currentTimeMillis();
            Connection2.send(owner, new Message((byte)-27));
            owner.connecting = false;
            owner.screen.onLoaded(this.owner.stage);
        } catch (Exception e) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ignored) {
                ;
            }

            if (Connection2.stopRequested) {
                return;
            }

            if (owner.connecting) {
                Connection2.release(owner);
                owner.listener.onDisconnect(owner.isHost);
            }

        }
    }
}
