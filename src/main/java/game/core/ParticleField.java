/*
 * Builds a burst of 72 Particles at one origin, with angles 0, 5 up to 355. Each gets a random
 * size from 3 to 10 and a random colour from an eight-entry palette. Also opens classpath
 * resources.
 */
package game.core;

import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

public final class ParticleField {
   Vector particles;
   private int[] palette;
   private Random random;

   public ParticleField(int originX, int originY) {
      this.random = new Random();
      this.particles = new Vector();
      this.palette = new int[]{16711680, 16776960, 65280, 16777215, 255, 65535, 15790320, 12632256};

      for(int index = 0; index < 72; ++index) {
         int size = Math.abs(this.random.nextInt() % 8) + 3;
         int angle = index * 5;
         int color = this.palette[Math.abs(this.random.nextInt() % this.palette.length)];
         this.particles.addElement(new Particle(originX, originY, size, angle, color));
      }

   }

   public ParticleField() {
   }

   public static InputStream openResource(String path) {
      // Resolves path through the String class; the result is null when no such resource exists.
      return "".getClass().getResourceAsStream(path);
   }
}
