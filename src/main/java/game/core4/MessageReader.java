/*
 * Background loop that reads framed messages from a Connection2 input stream until the connection
 * closes or a read fails. Each frame is a type byte, a length and a payload, and once the
 * connection is encrypted, every byte passes through Connection2.decrypt in stream order. Type -27
 * frames are handled here as a key exchange that turns encryption on; all other frames go to the
 * connection's listener. If the loop ends while the connection is still marked open, the listener
 * hears of a timeout or a disconnect, and the socket is released.
 */
package game.core4;

import game.core.main.GameMidlet;
import game.core4.main.GameScreen;

import java.io.EOFException;
import java.io.IOException;

public final class MessageReader implements Runnable {
   private Connection2 connection;

   MessageReader(Connection2 connection) {
      this.connection = connection;
   }

   public final void run() {
      try {
         while(this.connection.open) {
            byte type = this.connection.input.readByte();
            if(this.connection.encrypted) {
               // The type byte is decrypted first so that the cipher consumes bytes in the same
               // order they arrive.
               type = Connection2.decrypt(this.connection, type);
            }

            Message message;
            // The seven listed types use a three-byte length; every other type uses a two-byte
            // length.
            if(type != -32 && type != -66 && type != 11 && type != -67 && type != -74 && type != -87 && type != 66) {
               int length;
               if(this.connection.encrypted) {
                  byte high = this.connection.input.readByte();
                  byte low = this.connection.input.readByte();
                  // Big-endian 16-bit length built from two decrypted bytes, from 0 to 65535;
                  // bytes 0x01 and 0x2C give 300.
                  length = (Connection2.decrypt(this.connection, high) & 255) << 8 | Connection2.decrypt(this.connection, low) & 255;
               } else {
                  length = this.connection.input.readUnsignedShort();
               }

               byte[] data = new byte[length];
               int read = 0;
               int total = 0;
               // Reading stops when the payload is full or read returns -1 for end of stream; a
               // short payload then throws EOFException, which ends the whole loop.
               while(read != -1 && total < length) {
                  if((read = this.connection.input.read(data, total, length - total)) > 0) {
                     total += read;
                     // received grows by the bytes read, plus 5 on the first chunk of each frame;
                     // an empty payload adds nothing.
                     this.connection.received += read + (total == read ? 5 : 0);
                     int traffic = Connection2.get().received + Connection2.get().sent;
                     (new StringBuffer(String.valueOf(traffic / 1024))).append(".").append(traffic % 1024 / 102).append("Kb");
                  }
               }
               if(total < length) {
                  throw new EOFException();
               }

               // The payload is decrypted only after it is fully read, byte by byte in order.
               if(this.connection.encrypted) {
                  for(int i = 0; i < data.length; ++i) {
                     data[i] = Connection2.decrypt(this.connection, data[i]);
                  }
               }

               message = new Message(type, data);
            } else {
               // these types carry a three-byte length, always masked
               int low = Connection2.decrypt(this.connection, this.connection.input.readByte()) + 128;
               int middle = Connection2.decrypt(this.connection, this.connection.input.readByte()) + 128;
               int length = ((Connection2.decrypt(this.connection, this.connection.input.readByte()) + 128 << 8) + middle << 8) + low;
               byte[] data = new byte[length];
               int read = 0;
               int total = 0;
               while(read != -1 && total < length) {
                  if((read = this.connection.input.read(data, total, length - total)) > 0) {
                     total += read;
                     this.connection.received += read + (total == read ? 5 : 0);
                     int traffic = Connection2.get().received + Connection2.get().sent;
                     (new StringBuffer(String.valueOf(traffic / 1024))).append(".").append(traffic % 1024 / 102).append("Kb");
                  }
               }
               if(total < length) {
                  throw new EOFException();
               }

               if(this.connection.encrypted) {
                  for(int i = 0; i < data.length; ++i) {
                     data[i] = Connection2.decrypt(this.connection, data[i]);
                  }
               }

               message = new Message(type, data);
            }

            try {
               // Handshake frames are consumed here and never reach the listener.
               if(message.msgType == -27) {
                  this.handleHandshake(message);
                  continue;
               }

               this.connection.listener.handleMessage(message);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      } catch (Exception e) {
         // a read failure ends the loop
      }

      // The connection is still open here only when the loop ended through an exception.
      if(this.connection.open) {
         if(this.connection.listener != null) {
            // More than 500 ms since connectTime reports onTimeout; anything sooner reports
            // onDisconnect.
            if(System.currentTimeMillis() - this.connection.connectTime > 500L) {
               this.connection.listener.onTimeout(this.connection.isHost);
            } else {
               this.connection.listener.onDisconnect(this.connection.isHost);
            }
         }

         if(Connection2.socket(this.connection) != null) {
            Connection2.release(this.connection);
         }
      }
   }

   private void handleHandshake(Message message) throws IOException {
      // The payload holds a signed key-length byte, then that many key bytes; a negative length
      // makes the array allocation throw.
      byte keyLength = message.input().readByte();
      this.connection.key = new byte[keyLength];

      for(int i = 0; i < keyLength; ++i) {
         this.connection.key[i] = message.input().readByte();
      }

      for(int i = 0; i < this.connection.key.length - 1; ++i) {
         // Each key byte is XORed with the already updated byte before it, so raw bytes a, b, c
         // become a, a^b, a^b^c.
         this.connection.key[i + 1] ^= this.connection.key[i];
      }

      // Later frames are decrypted with the new key; the rest of this message is read from its
      // payload as already received.
      this.connection.encrypted = true;
      GameMidlet.lastHost = message.input().readUTF();
      GameMidlet.lastPort = message.input().readInt();
      GameMidlet.online = message.input().readByte() != 0;
      System.out.println(new StringBuffer("is connectt 2= ").append(GameMidlet.online).toString());
      // A new online session starts only on the host side and only when the online flag byte was
      // nonzero.
      if(this.connection.isHost && GameMidlet.online) {
         GameScreen.startOnline();
      }
   }
}
