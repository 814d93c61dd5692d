/*
 * Builds a field of 72 coloured Star particles for a given screen size, and offers a helper that
 * loads a classpath resource.
 */
package game.core5;

import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

public final class Snowfall {
    private Random random;
    Vector particles;
    private int[] colors;

    public Snowfall(int screenWidth, int screenHeight) {
        random = new Random();
        particles = new Vector();
        colors = new int[]{0xff0000, 0xffff00, 0x00ff00, 0xffffff,
                0x0000ff, 0x00ffff, 0xf0f0f0, 0xc0c0c0};
        for (int i = 0; i < 72; i++) {
            // The size falls between 3 and 10, and the offset is i * 5, from 0 to 355. Each colour
            // is picked at random from the eight in the table.
            particles.addElement(new Star(screenWidth, screenHeight,
                    Math.abs(random.nextInt() % 8) + 3,
                    i * 5, colors[Math.abs(random.nextInt() % colors.length)]));
        }
    }

    public Snowfall() {}

    /**
     * Resolves through the String class. A path starting with "/" is read from the root of the
     * classpath.
     */
    public static InputStream openResource(String path) {
        return "".getClass().getResourceAsStream(path);
    }
}
