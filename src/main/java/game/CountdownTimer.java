/*
 * Counts down whole seconds against the shared Game.nowMs clock and renders what remains as text.
 * setSeconds stamps the start time, and tick must then be called each frame to consume elapsed
 * seconds. draw, drawClock and formatTime read seconds and show MM:SS or, from one hour up, hours
 * and minutes with a separator that blinks on Game.frameCount.
 */
package game;

public final class CountdownTimer {
   public int seconds = 0;
   /**
    * Clock time up to which seconds have been counted; it moves in whole-second steps, so
    * sub-second remainders carry over to the next tick.
    */
   private long lastTickMs = 0L;
   public String label = "";
   public byte mode = 0;
   public int bonus = 0;
   public int penalty = 0;

   public final void setSeconds(int seconds) {
      this.seconds = seconds;
      // Resetting the reference here means time that passed before the call is not counted against
      // the new value.
      this.lastTickMs = Game.nowMs;
   }

   public final void tick() {
      if(this.seconds > 0) {
         // Catch up in one step after a long pause
         if(Game.nowMs - this.lastTickMs > 2000L) {
            // A gap of 3500 ms gives elapsed 3: seconds drops by 3 and lastTickMs moves 3000 ms,
            // leaving 500 ms, so the one-second check below does not also fire. A long gap can
            // take seconds below zero, which the draw methods clamp to 0.
            int elapsed = (int)((Game.nowMs - this.lastTickMs) / 1000L);
            this.seconds -= elapsed;
            this.lastTickMs += elapsed * 1000L;
         }

         // Strictly greater than, so a gap of exactly 1000 ms waits for the next call.
         if(Game.nowMs - this.lastTickMs > 1000L) {
            --this.seconds;
            this.lastTickMs += 1000L;
         }
      }

   }

   public final void draw(Renderer2 g, Font font, int x, int y, int style) {
      int shown = 0;
      // The style argument is not used; the text is always drawn with alignment 2.
      if(this.seconds > 0) {
         shown = this.seconds;
      }

      font.drawText(g, formatTime(shown), x, y, 2);
   }

   public final void drawClock(Renderer2 g, Font font, int x, int y, int style) {
      // From one hour up, hours are padded to two digits: 3725 seconds gives 62 minutes, drawn as
      // "01" and "02".
      if(this.seconds >= 3600) {
         String prefix = "";
         int minutes = this.seconds / 60;
         int hours = minutes / 60;
         int minutePart = minutes % 60;
         String hourText;
         if(hours < 10) {
            hourText = new StringBuffer("0").append(hours).toString();
         } else {
            hourText = new StringBuffer().append(hours).toString();
         }

         font.drawText(g, hourText, x, y, 0);
         int hourWidth = font.stringWidth(hourText);
         // Blinking separator
         if(Game.frameCount % 25 < 20) {
            font.drawText(g, ":", x + hourWidth + 1, y, 0);
         }

         String minuteText;
         if(minutePart < 10) {
            minuteText = new StringBuffer(String.valueOf(prefix)).append("0").append(minutePart).toString();
         } else {
            minuteText = new StringBuffer(String.valueOf(prefix)).append(minutePart).toString();
         }

         // Minutes always start 4 pixels past the hour text, whether or not the colon is drawn, so
         // they do not shift while it blinks.
         font.drawText(g, minuteText, x + hourWidth + 4, y, 0);
      } else {
         font.drawText(g, formatTime(this.seconds > 0 ? this.seconds : 0), x, y, 0);
      }
   }

   public static String formatTime(int seconds) {
      String prefix = "";
      String result;
      // Hours are not padded here: 3725 gives "1:02", or "1 02" on frames where the separator is
      // hidden.
      if(seconds >= 3600) {
         // Hours and minutes with a blinking separator
         int minutes = seconds / 60;
         String hourText = new StringBuffer(String.valueOf(prefix)).append(minutes / 60).toString();
         String withSeparator;
         if(Game.frameCount % 25 < 20) {
            withSeparator = new StringBuffer(String.valueOf(hourText)).append(":").toString();
         } else {
            withSeparator = new StringBuffer(String.valueOf(hourText)).append(" ").toString();
         }

         if(minutes % 60 < 10) {
            result = new StringBuffer(String.valueOf(withSeparator)).append("0").append(minutes % 60).toString();
         } else {
            result = new StringBuffer(String.valueOf(withSeparator)).append(minutes % 60).toString();
         }
      } else {
         String minuteText;
         // Below an hour the result is MM:SS: 75 gives "01:15" and 5 gives "00:05".
         if(seconds < 60) {
            minuteText = new StringBuffer(String.valueOf(prefix)).append("00").toString();
         } else if(seconds < 600) {
            minuteText = new StringBuffer(String.valueOf(prefix)).append("0").append(seconds / 60).toString();
         } else {
            minuteText = new StringBuffer(String.valueOf(prefix)).append(seconds / 60).toString();
         }

         if(seconds % 60 < 10) {
            result = new StringBuffer(String.valueOf(minuteText)).append(":0").append(seconds % 60).toString();
         } else {
            result = new StringBuffer(String.valueOf(minuteText)).append(":").append(seconds % 60).toString();
         }
      }

      return result;
   }
}
