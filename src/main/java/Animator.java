// An image cut into frames of one size, stacked from the top; draws one frame
public final class Animator {
	public Bitmap image;
	public int frameWidth;
	public int frameHeight;
	public int frameCount;

	public Animator(Bitmap image, int frameWidth, int frameHeight) {
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		this.frameCount = image == null ? 1 : Math.max(1, Bitmap.heightOf(image.nativeImage) / frameHeight);
	}

	// An image of the given number of frames, stacked from the top
	public Animator(Bitmap image, int frames) {
		this(image, image == null ? 1 : Bitmap.widthOf(image.nativeImage), image == null ? 1 : Bitmap.heightOf(image.nativeImage) / frames);
	}

	public final void drawFrame(int frame, int x, int y, int transform, int anchor, Painter2 painter) {
		if (this.image != null) {
			painter.drawRegion(this.image, 0, frame % this.frameCount * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, anchor);
		}
	}
}
