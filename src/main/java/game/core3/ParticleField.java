/*
 * Builds 72 Star objects into a package-visible Vector, and offers a static helper that opens a
 * named classpath resource as a stream.
 */
package game.core3;

import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

public final class ParticleField {
    private Random random;
    Vector particles;
    private int[] palette;

    public ParticleField(int width, int height) {
        random = new Random();
        particles = new Vector();
        palette = new int[]{16711680, 16776960, 65280, 16777215, 255, 65535, 15790320, 12632256};

        for(int i = 0; i < 72; ++i) {
            // The third argument runs from 3 to 10, since the absolute value of nextInt() % 8 is 0
            // to 7; the fourth is i * 5.
            particles.addElement(new Star(width, height, Math.abs(random.nextInt() % 8) + 3, i * 5, palette[Math.abs(random.nextInt() % palette.length)]));
        }

    }

    public ParticleField() {
    }

    public static InputStream openResource(String name) {
        return "".getClass().getResourceAsStream(name);
    }
}
