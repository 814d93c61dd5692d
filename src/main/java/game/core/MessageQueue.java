/*
 * Buffers outgoing packets and sends them from a background loop that runs while the owning
 * GameLoop keeps its running flag set. Packets wait until the owner's encrypted flag is on, then
 * leave oldest first through GameLoop.send. The loop checks again every 10 ms.
 */
package game.core;

import java.util.Vector;

public final class MessageQueue implements Runnable {
   /**
    * Vector synchronizes each call, so other threads can enqueue while the loop removes elements.
    */
   private final Vector queue;
   private GameLoop owner;

   public MessageQueue(GameLoop owner) {
      this.owner = owner;
      this.queue = new Vector();
   }

   public final void enqueue(Packet packet) {
      this.queue.addElement(packet);
   }

   public final void run() {
      while(this.owner.running) {
         try {
            // While encryption is off, packets pile up here instead of being sent.
            if(this.owner.encrypted) {
               while(queue.size() > 0) {
                  Packet packet = (Packet)this.queue.elementAt(0);
                  this.queue.removeElementAt(0);
                  GameLoop.send(this.owner, packet);
               }
            }

            try {
               Thread.sleep(10L);
            } catch (Exception ignored) {
               ;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Hands the live buffer to other classes in the package.
    */
   static Vector getQueue(MessageQueue messageQueue) {
      return messageQueue.queue;
   }
}
