/*
 * Holds position, timing and step-sequence state for one animated effect; setAnimation swaps in a
 * step sequence and draw shows the effect with a small bob.
 */
package game.core;

import game.main.GameCanvas2;

public final class Animation {
  public int seed;
  public int offsetY;
  public int offsetX;
  public int frameIndex;
  public int tick;
  public int maxTick;
  public int posX;
  public int posY;
  public int speedX;
  public int speed;
  int phase;
  public int stepIndex;
  public int stepMax;
  public int delay;
  int[] steps;
  public short kind;

  public final void setAnimation(int id, int[] seq, int stepCount, int delayMs) {
    // Ids of zero or below are ignored, so the sequence, count and delay keep their previous
    // values.
    if (id <= 0) return;
    this.stepIndex = id;
    this.steps = seq;
    this.stepMax = stepCount;
    this.delay = delayMs;
  }

  public Animation() {
    new Bubble();
    this.stepIndex = -1;
    this.stepMax = 0;
    this.delay = 0;
    this.steps = new int[] {0, 1, 2, 1 };
    this.seed = Text.random(0, 3);
  }

  public final void draw() {
    // The y position gains one pixel on frames 6 to 9 of every ten.
    Effects.show(60, this.posX, this.offsetY + 3 + (GameCanvas2.frameCount % 10 > 5 ? 1 : 0), 1);
  }
}
