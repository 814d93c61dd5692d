/*
 * Runs the connection startup on its own thread. It opens a socket link to the given host and
 * port, installs the output and input streams on the owning Screen, and starts the writer and
 * reader threads. It then sends an opening packet, clears the loading flag and enters the scene's
 * next slot.
 */
package game.core5;

public final class Loader implements Runnable {
    final Screen owner;
    private final String host;
    private int port;

    Loader(Screen screen, String host, int port) {
        owner = screen;
        this.host = host;
        this.port = port;
    }

    public final void run() {
        Screen.closing = false;
        new Thread(new Worker(this)).start();
        owner.loading = true;
        owner.started = true;
        try {
            Screen.setLink(owner, new SocketLink(host, port));
            // The output stream must be stored before the writer thread starts, because that
            // thread is taken from the same Screen.
            Screen.setOutput(owner, Screen.getLink(owner).openOutput());
            owner.input = Screen.getLink(owner).openInput();
            new Thread(Screen.getWriter(owner)).start();
            owner.readerThread = new Thread(new Reader(owner));
            owner.readerThread.start();
            owner.startTime = System.currentTimeMillis();
            Screen.send(owner, new Packet((byte) 229));
            owner.loading = false;
            owner.scene.enter(owner.nextSlot);
        } catch (Exception e) {
            // On any failure it waits half a second and does nothing further. The loading flag
            // stays set.
            try { Thread.sleep(500L); } catch (InterruptedException ignored) {}
            if (Screen.closing) return;
        }
    }
}
