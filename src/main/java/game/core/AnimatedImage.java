/*
 * Holds one image and draws it through Painter.drawRegion, either whole or as one frame cut from a
 * horizontal strip. Each draw also bumps tick and copies it into frame, but only when
 * GameCanvas2.frameCount is a multiple of 1000 at that moment.
 */
package game.core;

import game.main.GameCanvas2;
import javax.microedition.lcdui.Image;

public final class AnimatedImage {
   private Image image;
   private int delay;
   private int tick;
   private int frame;

   public AnimatedImage(Image image, int delay) {
      this.image = image;
      this.delay = delay;
      this.tick = 0;
      this.frame = 0;
   }

   public final void drawImage(Painter painter, int x, int y, int width, int height) {
      painter.drawRegion(this.image, 0, Painter.imageWidth(this.image), Painter.imageHeight(this.image), x, y, width, height);
      if(GameCanvas2.frameCount % 1000 == 0) {
         ++this.tick;
         this.frame = this.tick;
      }

   }

   /**
    * The source x is frameIndex * frameWidth, so frame 3 of 16-pixel frames starts at x 48. An
    * image exactly one pixel wide is neither drawn nor ticked.
    */
   public final void drawFrame(Painter painter, int x, int frameIndex, int y, int width, int frameWidth, int frameHeight, int height) {
      if(Painter.imageWidth(this.image) != 1) {
         painter.drawRegion(this.image, frameIndex * frameWidth, frameWidth, frameHeight, x, y, width, height);
         if(GameCanvas2.frameCount % 1000 == 0) {
            ++this.tick;
            this.frame = this.tick;
         }

      }
   }
}
