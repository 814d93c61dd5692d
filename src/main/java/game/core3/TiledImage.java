/*
 * Draws tiles from a single-column image sheet. The constructor counts rows as image height over
 * tile height, and drawTile copies the tile in column zero at row frame.
 */
package game.core3;

import javax.microedition.lcdui.Image;

public final class TiledImage {

    private int tileWidth;
    private int tileHeight;
    private int tileRows;
    private Image image;

    public TiledImage(Image image, int tileWidth, int tileHeight) {
        if (image != null) {
            this.image = image;
            this.tileWidth = tileWidth;
            this.tileHeight = tileHeight;
            // This is integer division, so an image shorter than one tile gives 0, which is raised
            // to 1 below.
            this.tileRows = image.getHeight() / tileHeight;

            if (this.tileRows <= 0) {
                this.tileRows = 1;
            }
        }
    }

    public final void drawTile(int frame, int x, int y, int transform, int anchor, Painter g) {
        try {

            // A null image passed to the constructor leaves every field at its default, so drawing
            // does nothing.
            if (this.image == null) {
                return;
            }

            // clamp to the last row of the sheet
            if (frame >= this.tileRows) {
                frame = this.tileRows - 1;
            }

            // The source y is frame * tileHeight; for example, frame 2 with 16-pixel tiles reads
            // rows 32 to 47.
            g.drawRegion(this.image, 0, frame * this.tileHeight, this.tileWidth, this.tileHeight, transform, x, y, anchor);

        } catch (Exception ex) {

        }
    }
}
