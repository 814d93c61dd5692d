/*
 * Pairs a message type byte with either an output stream backed by a growable byte buffer, for
 * building a payload, or an input stream over received bytes. The constructor decides which side
 * exists, and the no-argument form creates neither.
 */
package game.core4;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Message {
   public byte msgType;
   private ByteArrayOutputStream outBuffer = null;
   private DataOutputStream out = null;
   private ByteArrayInputStream inBuffer = null;
   private DataInputStream input = null;

   public Message() {
   }

   public Message(byte msgType) {
      this.msgType = msgType;
      // The 1024 is only the initial capacity, and the buffer grows as writes exceed it.
      this.outBuffer = new ByteArrayOutputStream(1024);
      this.out = new DataOutputStream(this.outBuffer);
   }

   public Message(byte msgType, byte[] data) {
      this.msgType = msgType;
      this.inBuffer = new ByteArrayInputStream(data);
      this.input = new DataInputStream(this.inBuffer);
   }

   /**
    * This works only for messages built with the type-only constructor, because otherwise
    * outBuffer is null.
    */
   public final byte[] getBytes() {
      return this.outBuffer.toByteArray();
   }

   /**
    * Reads four bytes as a big-endian int and advances the read position past them.
    */
   public final int readId() throws IOException {
      return this.input.readInt();
   }

   public final DataInputStream input() {
      return this.input;
   }

   public final DataOutputStream output() {
      return this.out;
   }

   /**
    * Closes whichever stream exists, and an IOException from either close is ignored.
    */
   public final void close() {
      try {
         if(this.input != null) {
            this.input.close();
         }

         if(this.out != null) {
            this.out.close();
            return;
         }
      } catch (IOException e) {
         return;
      }

   }
}
