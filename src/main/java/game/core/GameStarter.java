/*
 * Runnable that connects a GameLoop to host and port on its own thread. run marks the owner
 * connecting and running, opens the socket and both streams, starts the message queue and
 * MessageReader threads, sends one opening packet and reports onStarted. On any exception it
 * pauses 500 ms and then returns at once if GameLoop.aborted was set in the meantime.
 */
package game.core;

public final class GameStarter implements Runnable {
   final GameLoop owner;
   private final String host;
   private int port;

   GameStarter(GameLoop owner, String host, int port) {
      this.owner = owner;
      this.host = host;
      this.port = port;
   }

   public final void run() {
      GameLoop.aborted = false;
      (new Thread(new Animator(this))).start();
      this.owner.connecting = true;
      this.owner.running = true;

      try {
         GameLoop.setSocket(this.owner, new SocketWrapper(this.host, this.port));
         GameLoop.setInput(this.owner, GameLoop.getSocket(this.owner).openInput());
         this.owner.output = GameLoop.getSocket(this.owner).openOutput();
         (new Thread(GameLoop.getMessageQueue(this.owner))).start();
         this.owner.connectedAt = System.currentTimeMillis();
         this.owner.readerThread = new Thread(new MessageReader(this.owner));
         this.owner.readerThread.start();
         GameLoop.send(this.owner, new Packet((byte) -27));
         // Cleared only after the send, so a failure at any earlier step still finds connecting
         // true, and the catch releases the owner and reports onClosed.
         this.owner.connecting = false;
         this.owner.listener.onStarted(this.owner.mainSession);
      } catch (Exception e) {
         try {
            Thread.sleep(500L);
         } catch (InterruptedException interrupted) {
            ;
         }

         if(GameLoop.aborted) {
            return;
         }

         if(this.owner.connecting) {
            GameLoop.release(this.owner);
            this.owner.listener.onClosed(this.owner.mainSession);
         }
      }

   }
}
