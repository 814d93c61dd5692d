/*
 * Mutable image holder with the same drawing and tick behaviour as AnimatedImage, plus static
 * helpers that read and write preferences through PrefsStore. The readers treat a stored int of
 * -1, or a null string, as missing and substitute a default: 27 for readLong, and 0 for readByte
 * and readLongValue.
 */
package game.core;

import game.main.GameCanvas2;
import javax.microedition.lcdui.Image;

public class ImageFrame {
   public Image image;
   public int delay;
   public int tick;
   public int frame;

   public ImageFrame() {
   }

   public static void putInt(String key, int value) {
      PrefsStore.storeInt(key, value);
   }

   public static void putString(String key, String value) {
      PrefsStore.storeString(key, value);
   }

   public static boolean readFlag(String key) {
      return PrefsStore.loadInt(key) == 1;
   }

   public static long readLong(String key) {
      // Loads the value twice: a stored 5 returns 5L, and a stored -1 returns 27L.
      return PrefsStore.loadInt(key) == -1?27L:PrefsStore.loadInt(key);
   }

   public static byte readByte(String key) {
      // The cast keeps only the low 8 bits, so a stored 300 comes back as 44.
      return PrefsStore.loadInt(key) == -1?0:(byte)PrefsStore.loadInt(key);
   }

   public static long readLongValue(String key) {
      // A stored "42" gives 42L; a non-numeric string makes Long.parseLong throw
      // NumberFormatException.
      return PrefsStore.loadString(key) == null?0L:Long.parseLong(PrefsStore.loadString(key));
   }

   // "cspeed" defaults to 6, every other key to 100
   public static int readSpeed(String key) {
      return key.equals("cspeed")?(PrefsStore.loadInt(key) == -1?6:PrefsStore.loadInt(key)):(PrefsStore.loadInt(key) == -1?100:PrefsStore.loadInt(key));
   }

   public ImageFrame(Image image, int delay) {
      this.image = image;
      this.delay = delay;
      this.tick = 0;
      this.frame = 0;
   }

   public void drawImage(Painter painter, int x, int y, int width, int height) {
      painter.drawRegion(this.image, 0, Painter.imageWidth(this.image), Painter.imageHeight(this.image), x, y, width, height);
      if(GameCanvas2.frameCount % 1000 == 0) {
         ++this.tick;
         this.frame = this.tick;
      }

   }

   public void drawFrame(Painter painter, int x, int frameIndex, int y, int width, int frameWidth, int frameHeight, int height) {
      if(Painter.imageWidth(this.image) != 1) {
         painter.drawRegion(this.image, frameIndex * frameWidth, frameWidth, frameHeight, x, y, width, height);
         if(GameCanvas2.frameCount % 1000 == 0) {
            ++this.tick;
            this.frame = this.tick;
         }
      }

   }
}
