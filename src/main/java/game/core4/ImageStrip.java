package game.core4;

import javax.microedition.lcdui.Image;

public class ImageStrip {

    private Image image;
    public int frameWidth;
    public int frameHeight;
    public int frameCount;

    public ImageStrip() {
    }

    public static byte getDataA(BattleState battle) {
        return battle.map.type;
    }

    public static short getDataB(BattleState battle) {
        return battle.map.id;
    }

    public static int getDataC(BattleState battle) {
        return battle.combo;
    }

    public static int getDataLength(BattleState battle) {
        return battle.units.length;
    }

    public static int getDataE(BattleState battle) {
        return battle.score;
    }

    public static String getDataName(BattleState battle) {
        return battle.units[0].getLabel();
    }

    public ImageStrip(Image img, int frmWidth, int frmHeight) {
        if (img != null) {
            this.image = img;
            this.frameWidth = frmWidth;
            this.frameHeight = frmHeight;
            this.frameCount = img.getHeight() / frmHeight;
            if (this.frameCount <= 0) {
                this.frameCount = 1;
            }
        }
    }

    public void drawFrame(int nFrm, int x, int y, int flip, int sides, Graphics2 g) {
        try {
            if (this.image == null) {
                return;
            }

            if (nFrm >= this.frameCount) {
                nFrm = this.frameCount - 1;
            }

            g.drawRegion(this.image, 0, nFrm * this.frameHeight,
                    this.frameWidth, this.frameHeight, flip, x, y, sides);
        } catch (Exception ex) {
        }
    }
}
