/*
 * Builds 72 Star particles with random sizes and palette colours for a given screen size. It also
 * provides a static helper that opens a classpath resource.
 */
package game.core4;

import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

public final class SnowField {
    private Random random;
    Vector particles;
    private int [] colors;

    public SnowField(int screenWidth, int screenHeight) {
        this.random = new Random();
        this.particles = new Vector();

        // Eight palette entries, indexed by a random value that the code below keeps in the range
        // 0 to 7.
        this.colors = new int[]{
                16711680, 16776960, 65280, 16777215,
                255, 65535, 15790320, 12632256
        };

        // The third Star argument is abs(nextInt % 8) + 3, which gives 3 to 10. The fourth is i *
        // 5, which runs from 0 to 355.
        for (int i = 0; i < 72; i++) {

            this.particles.addElement(new Star(screenWidth, screenHeight,
                    Math.abs(this.random.nextInt() % 8) + 3, i * 5,
                    this.colors[Math.abs(this.random.nextInt() % this.colors.length)]));
        }
    }

    /**
     * This leaves random, particles and colors null.
     */
    public SnowField() {}

    public static InputStream openResource(String path) {
        // The path is resolved through String's class, so a leading slash means the classpath
        // root. It returns null when the resource is not found.
        return "".getClass().getResourceAsStream(path);
    }
}
