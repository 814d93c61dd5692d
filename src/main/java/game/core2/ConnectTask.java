/*
 * Opens a network session for a Connection2 on a separate thread, wires up the session's streams,
 * starts the send-queue and reader threads, sends an opening packet and reports success or failure
 * to the client's listener. The client's connecting and running flags and the static cancelled
 * flag are shared with those threads and with the code that closes the connection.
 */
package game.core2;

public final class ConnectTask implements Runnable {
    private final String host;
    private int port;
	final Connection2 client;
	
    ConnectTask(Connection2 client, String host, int port) {
        this.client = client;
        this.host = host;
        this.port = port;
    }

    public final void run() {
        // Cleared at the start, so only a cancel made during this attempt stops the failure
        // handling below.
        Connection2.cancelled = false;
        new Thread(new Painter(this)).start();
        client.connecting = true;
        client.running = true;

        try {
            Connection2.setSession(client, new Session(host, port));
            Connection2.setOutput(client, Connection2.getSession(client).getOutput());
            client.input = Connection2.getSession(client).getInput();
            new Thread(Connection2.getQueue(client)).start();
            client.readerThread = new Thread(new MessageReader(client));
            client.readerThread.start();
            client.connectTime = System.currentTimeMillis();
            Connection2.send(client, new Packet((byte) -27));
            // connecting stays true until the opening send is done, so a failure at any earlier
            // step leads to close and onClosed below.
            client.connecting = false;
            client.listener.onConnected(client.listenerData);
        } catch (Exception e) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ignored) {
            }
            // A cancelled attempt ends quietly, without closing or notifying the listener.
            if (Connection2.cancelled) {
                return;
            }

            if (client.connecting) {
                Connection2.close(client);
                client.listener.onClosed(client.listenerData);
            }
        }
    }
}
