import java.io.IOException;

import javax.microedition.lcdui.Image;

// An image of the program's resources
public final class Bitmap {
	public Image nativeImage;

	public Bitmap(Image image) {
		this.nativeImage = image;
	}

	// The image at the resource path, or null when there is none
	public static Bitmap load(String path) {
		try {
			return new Bitmap(Image.createImage(path));
		} catch (IOException e) {
			System.out.println("no image " + path);
			return null;
		}
	}

	public static int widthOf(Image image) {
		return image.getWidth();
	}

	public static int heightOf(Image image) {
		return image.getHeight();
	}
}
