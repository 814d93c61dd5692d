/**
 * Stores a bitmap with its frame size, frame count and playback position. refresh rereads the size
 * and treats the image as a vertical strip of square frames.
 */
public final class Animation
{
	public Bitmap image;
	public short frameWidth;
	public short frameHeight;
	public short frameCount;
	public long lastTick;
	public int frameIndex;
	
	public Animation()
	{
		this.frameCount = -1;
		this.lastTick = -1L;
		this.frameIndex = 0;
	}
	
	public Animation(Bitmap image)
	{
		this.frameCount = -1;
		this.lastTick = -1L;
		this.frameIndex = 0;
		this.image = image;
		this.lastTick = 0;
		this.frameWidth = (short)Bitmap.widthOf(image.nativeImage);
		this.frameHeight = (short)Bitmap.heightOf(image.nativeImage);
	}
	
	public final void refresh()
	{
		if(this.image == null) return;
		this.frameHeight = (short)Bitmap.heightOf(this.image.nativeImage);
		this.frameWidth = (short)Bitmap.widthOf(this.image.nativeImage);
		// A 32x128 image gives 4 frames, and a zero width gives 1.
		this.frameCount = this.frameWidth > 0 ? (short)(this.frameHeight / this.frameWidth) : 1;
	}
}
