/*
 * Draws one horizontal band of a vertically stacked image, where each band is cellWidth by
 * cellHeight and the band count comes from the image height.
 */
package game.core5;

import javax.microedition.lcdui.Image;

public final class ImageStrip {
    private int cellWidth;
    private int cellHeight;
    private int rows;
    private Image image;

    public ImageStrip(Image img, int width, int height) {
        if (img != null) {
            image = img;
            cellWidth = width;
            cellHeight = height;
            // For example, a 64-pixel-tall image with 16-pixel cells gives 4 rows. An image
            // shorter than one cell still gets 1 row.
            rows = img.getHeight() / height;
            if (rows <= 0) rows = 1;
        }
    }

    public final void draw(int row, int destX, int destY, int transform, int anchor, Canvas2 g) {
        try {
            if (image == null) return;
            // A row past the end is clamped to the last one, so row 7 of a 4-row strip draws row
            // 3. Any drawing exception is swallowed.
            if (row >= rows) row = rows - 1;
            g.drawRegion(image, 0, row * cellHeight, cellWidth, cellHeight,
                    transform, destX, destY, anchor);
        } catch (Exception ignored) {}
    }
}
