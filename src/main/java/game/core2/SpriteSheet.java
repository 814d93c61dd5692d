/*
 * Draws single frames from a vertical strip of equally tall frames. The constructor works out the
 * frame count from the image height, with a minimum of 1, and leaves every field unset when the
 * image is null. drawFrame draws nothing without an image and swaps any index at or past the count
 * for the last frame.
 */
package game.core2;

import javax.microedition.lcdui.Image;

public final class SpriteSheet {
	public SpriteSheet(Image image_, int frameWidth_, int frameHeight_) {
		if (image_ != null) {
			image = image_;
			frameWidth = frameWidth_;
			frameHeight = frameHeight_;
			// Integer division: a height of 96 with frameHeight 32 gives 3, and a height of 20
			// gives 0, which becomes 1. A frameHeight of 0 throws ArithmeticException.
			frameCount = image_.getHeight() / frameHeight_;
			if (frameCount <= 0) {
			    frameCount = 1;
			}
		}
	}

	public final void drawFrame(int frame, int x, int y, int flip, int anchor, Canvas2 g) {
	    try {
	        if (image == null) {
	            return;
	        }
	        // With 3 frames, frame 5 draws frame 2, taken from y 2 * frameHeight of the strip.
	        if (frame >= frameCount) {
	            frame = frameCount - 1;
	        }
   		 	g.drawRegion(image, 0, frame * frameHeight, frameWidth, frameHeight, flip, x, y, anchor);
	    } catch (Exception e) { }

	}
	
	private int frameCount;
	private Image image;
	private int frameWidth;
	private int frameHeight;

}
