/*
 * Sprite animation state with a path setting. configure applies its arguments only when pathIndex
 * is positive and otherwise keeps the earlier values. The constructor starts with pathIndex -1, a
 * default path of 0, 1, 2, 1, and frameY taken from Utils.random(0, 3).
 */
package game.core4;

import game.core4.main.GameScreen;

public final class Sprite2 {
   public short state;
   public int frameX;
   public int frameY;
   public int frameW;
   public int frameH;
   public int speed;
   public int delay;
   public int offsetX;
   public int offsetY;
   public int tick;
   public int fx;
   public int pathIndex;
   public int pathX;
   public int pathY;
   int[] path;
   int pathLength;

   public final void configure(int pathIndex, int[] path, int pathX, int pathY) {
      if(pathIndex <= 0) {
         ;
      } else {
         this.pathIndex = pathIndex;
         this.path = path;
         this.pathX = pathX;
         this.pathY = pathY;
      }
   }

   public Sprite2() {
      new AnimationData();
      this.pathIndex = -1;
      this.pathX = 0;
      this.pathY = 0;
      int[] steps = new int[4];
      steps[1] = 1;
      steps[2] = 2;
      steps[3] = 1;
      this.path = steps;
      this.frameY = Utils.random(0, 3);
   }

   public final void render() {
      // bobs up by one pixel for half of every ten ticks
      Renderer.draw(60, this.offsetY, this.frameH + 3 + (GameScreen.tick % 10 > 5?1:0), 1);
   }
}
