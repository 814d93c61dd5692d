/*
 * Draws single frames from a vertical strip image, where frame n starts at row n * frameHeight.
 * The static helpers read map type, map id, combo, score, unit count and the first unit's label
 * from a BattleState.
 */
package game.core4;

import javax.microedition.lcdui.Image;

public class ImageStrip {

    private Image image;
    public int frameWidth;
    public int frameHeight;
    public int frameCount;

    public ImageStrip() {
    }

    public static byte getMapType(BattleState battle) {
        return battle.map.type;
    }

    public static short getMapId(BattleState battle) {
        return battle.map.id;
    }

    public static int getCombo(BattleState battle) {
        return battle.combo;
    }

    public static int getUnitCount(BattleState battle) {
        return battle.units.length;
    }

    public static int getScore(BattleState battle) {
        return battle.score;
    }

    public static String getFirstUnitLabel(BattleState battle) {
        return battle.units[0].getLabel();
    }

    public ImageStrip(Image image, int frameWidth, int frameHeight) {
        // A null image leaves every field at its default, and drawFrame then does nothing.
        if (image != null) {
            this.image = image;
            this.frameWidth = frameWidth;
            this.frameHeight = frameHeight;
            // Frame count is the number of whole frames that fit. A 64-pixel-tall image with
            // frameHeight 16 gives 4; a 10-pixel image gives 0, which is raised to 1 below.
            this.frameCount = image.getHeight() / frameHeight;
            if (this.frameCount <= 0) {
                this.frameCount = 1;
            }
        }
    }

    public void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics2 g) {
        try {
            if (this.image == null) {
                return;
            }

            // Indices past the end draw the last frame instead of failing.
            if (frame >= this.frameCount) {
                frame = this.frameCount - 1;
            }

            // Any exception from drawing is caught and ignored, so a bad region simply draws
            // nothing.
            g.drawRegion(this.image, 0, frame * this.frameHeight,
                    this.frameWidth, this.frameHeight, transform, x, y, anchor);
        } catch (Exception ex) {
        }
    }
}
