package game.core5;

import javax.microedition.lcdui.Image;

public class SpriteSheet
{
    public int cellWidth;
    public int cellCount;
    public int rowCount;
    private Image image;

    public SpriteSheet()
    {
    }

    public static byte getBlockType(Hero hero)
    {
        return hero.weapon.type;
    }

    public static short getBlockWidth(Hero hero)
    {
        return hero.weapon.width;
    }

    public static int getBlockStride(Hero hero)
    {
        return hero.exp;
    }

    public static int getBlockTotal(Hero hero)
    {
        return hero.inventory.length;
    }

    public static int getBlockHeight(Hero hero)
    {
        return hero.coins;
    }

    public static String getFirstName(Hero hero)
    {
        return hero.inventory[0].getDisplayName();
    }

    public SpriteSheet(Image image, int width, int imageWidth)
    {
        if(image != null)
        {
            this.image = image;
            cellWidth = width;
            cellCount = imageWidth;
            rowCount = image.getHeight() / imageWidth;
            if(rowCount <= 0)
            {
                rowCount = 1;
            }
        }
    }

    public void drawFrame(int frame, int x, int y, int transform, int anchor, Canvas2 canvas)
    {
        try
        {
            if(image == null)
            {
                return;
            }

            if(frame >= rowCount)
            {
                frame = rowCount - 1;
            }

            canvas.drawRegion(image, 0, frame * cellCount, cellWidth, cellCount, transform, x, y, anchor);
        }

        catch(Exception e) { }
    }
}
