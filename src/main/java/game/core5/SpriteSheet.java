/*
 * Slices an image into equal cells stacked vertically and draws one cell by row index; the static
 * helpers read weapon, experience, coin and inventory fields from a Hero.
 */
package game.core5;

import javax.microedition.lcdui.Image;

public class SpriteSheet
{
    public int cellWidth;
    public int cellHeight;
    public int rowCount;
    private Image image;

    public SpriteSheet()
    {
    }

    public static byte getWeaponType(Hero hero)
    {
        return hero.weapon.type;
    }

    public static short getWeaponWidth(Hero hero)
    {
        return hero.weapon.width;
    }

    public static int getExp(Hero hero)
    {
        return hero.exp;
    }

    public static int getInventorySize(Hero hero)
    {
        return hero.inventory.length;
    }

    public static int getCoins(Hero hero)
    {
        return hero.coins;
    }

    public static String getFirstName(Hero hero)
    {
        // Needs at least one inventory entry; an empty array throws.
        return hero.inventory[0].getDisplayName();
    }

    public SpriteSheet(Image image, int width, int height)
    {
        // A null image leaves the sheet empty with zero sizes, and drawFrame then draws nothing.
        if(image != null)
        {
            this.image = image;
            cellWidth = width;
            cellHeight = height;
            // Row count is integer division: a 100-pixel image with height 32 gives 3 rows; a zero
            // height throws ArithmeticException, and an image shorter than one cell still gets 1
            // row.
            rowCount = image.getHeight() / height;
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

            // Frames past the end clamp to the last row, so frame 5 of 3 rows draws row 2 from y 2
            // * cellHeight; negative frames are not clamped.
            if(frame >= rowCount)
            {
                frame = rowCount - 1;
            }

            // Any exception from drawing, including a region outside the image, is swallowed and
            // the frame is simply not drawn.
            canvas.drawRegion(image, 0, frame * cellHeight, cellWidth, cellHeight, transform, x, y, anchor);
        }

        catch(Exception e) { }
    }
}
