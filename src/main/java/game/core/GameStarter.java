package game.core;

public final class GameStarter implements Runnable {
   final GameLoop owner;
   private final String name;
   private int slot;

   GameStarter(GameLoop owner, String name, int slot) {
      this.owner = owner;
      this.name = name;
      this.slot = slot;
   }

   public final void run() {
      GameLoop.aborted = false;
      (new Thread(new Animator(this))).start();
      this.owner.connecting = true;
      this.owner.running = true;

      try {
         String startName = this.name;
         int startSlot = this.slot;
         String saveName = startName;
         GameLoop.setSaveData(this.owner, new SocketWrapper(saveName, startSlot));
         GameLoop.setInput(this.owner, GameLoop.getSaveData(this.owner).openInput());
         this.owner.output = GameLoop.getSaveData(this.owner).openOutput();
         (new Thread(GameLoop.getMessageQueue(this.owner))).start();
         this.owner.lastTime = System.currentTimeMillis();
         this.owner.readerThread = new Thread(new MessageReader(this.owner));
         this.owner.readerThread.start();
         GameLoop.send(this.owner, new Packet((byte) -27));
         this.owner.connecting = false;
         this.owner.listener.onStarted(this.owner.clientId);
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
            this.owner.listener.onClosed(this.owner.clientId);
         }
      }

   }
}
