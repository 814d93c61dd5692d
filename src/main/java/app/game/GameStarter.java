/*
 * run is the body of a connect thread. It clears Connection2.running, starts a ReconnectTask,
 * marks the owner connecting and active, opens a LoginRequest channel and session stream, and
 * starts the sender and reader threads. It then sends the first packet and hands the owner's port
 * to the game. The connecting flag is set before the attempt and cleared only after the first
 * packet is sent, and the failure path relies on it.
 */
package app.game;

// Opens the server connection on a background thread and starts the game session.
public final class GameStarter implements Runnable {
	private final String serverHost;
	private int serverPort;
	final Connection2 owner;

	GameStarter(Connection2 owner, String serverHost, int serverPort) {
		this.owner = owner;
		this.serverHost = serverHost;
		this.serverPort = serverPort;
	}

	public final void run() {
		Connection2.running = false;
		(new Thread(new ReconnectTask(this))).start();
		this.owner.connecting = true;
		this.owner.active = true;

		try {
			Connection2.setRequest(this.owner, new LoginRequest(this.serverHost, this.serverPort));
			Connection2.setChannel(this.owner, Connection2.getRequest(this.owner).open());
			this.owner.stream = Connection2.getRequest(this.owner).getSession();
			(new Thread(Connection2.getSender(this.owner))).start();
			this.owner.readerThread = new Thread(new MessageReader(this.owner));
			this.owner.readerThread.start();
			// Records the connect time as the owner's last activity.
			this.owner.lastActivity = System.currentTimeMillis();
			Connection2.send(this.owner, new Packet((byte) -27));
			this.owner.connecting = false;
			this.owner.game.start(this.owner.port);
		} catch (Exception e) {
			try {
				// Waits half a second before deciding how to handle the failure.
				Thread.sleep(500L);
			} catch (InterruptedException ignored) {
			}
			// If another attempt has set running meanwhile, this failure is left alone.
			if (Connection2.running) {
				return;
			}
			// Only a failure that happened before the first packet was sent closes the connection
			// and reports the pending state to the listener.
			if (this.owner.connecting) {
				Connection2.close(this.owner);
				this.owner.listener.onLost(this.owner.pending);
			}
		}
	}
}
