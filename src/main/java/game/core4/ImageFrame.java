/*
 * Pairs an image with timing fields, and both constructors register with FrameRegistry.
 */
package game.core4;

import javax.microedition.lcdui.Image;

public final class ImageFrame {
	public Image image;
	/**
	 * Stays -1 with the no-argument constructor and becomes 0 with the image constructor.
	 */
	public long startTime = -1L;
	public int counter = 0;
	public byte duration = 1;

	public ImageFrame() {
		FrameRegistry.register();
	}

	public ImageFrame(Image img, byte lengthOfTime) {
		FrameRegistry.register();
		this.image = img;
		this.startTime = 0L;
		this.duration = lengthOfTime;
	}
}
