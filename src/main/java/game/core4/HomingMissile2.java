/*
 * A homing projectile that steers toward the selected missile, or toward the owner when none is
 * selected. It leaves a trail of particles and reports its arrival to the game state. The
 * constructor takes its speed and sprites from a template and aims straight at the target. Each
 * update then runs the template's count of steps, turning the heading by at most 15 degrees,
 * speeding up and moving, and it ends within 20 units of the target. finish() notifies the game
 * and clears the game's tracking fields, while paint layers the trail and body sprites.
 */
package game.core4;

import game.core4.main.GameScreen;

public class HomingMissile2 {
   private GameState2 game;
   private UnitTemplate track;
   private ParticleList particles;
   private int angle;
   private int dx;
   private int dy;
   private int speed;
   private int x;
   private int y;
   private int age;
   private int offsetX;
   private int offsetY;
   private int fracX;
   private int fracY;
   private boolean finished;
   private boolean active;
   public Enemy target;

   public HomingMissile2() {
   }

   public static boolean isEnabled() {
      return FeatureFlags.enabled;
   }

   public HomingMissile2(GameState2 game, int templateIndex, Enemy target, int x, int y) {
      this.particles = new ParticleList("vDARTS");
      this.offsetX = 0;
      this.offsetY = 0;
      this.active = true;
      this.target = target;
      this.game = game;
      // The template index must be within GameState3.templates; the template supplies the start
      // speed, step count, chance and every sprite list used below.
      this.track = GameState3.templates[templateIndex];
      this.speed = this.track.startSpeed;
      this.x = x;
      this.y = y;
      // selectedMissile takes priority over owner; at least one of them must be non-null here,
      // because aim is dereferenced on the next line.
      Locatable aim = game.selectedMissile == null ? game.owner : game.selectedMissile;
      int heading = Utils.angleTo(aim.getX() - x, aim.getY() - y);
      this.angle = heading;
      // The velocity is speed times the trig value, shifted right by 10 bits, which divides by
      // 1024 and rounds toward negative infinity.
      this.dx = this.speed * Utils.cos(heading) >> 10;
      this.dy = this.speed * Utils.sin(heading) >> 10;
   }

   public void update() {
      if(this.active) {
         // With no target left at all, the flight ends at once without moving.
         if(this.game.selectedMissile == null && this.game.owner == null) {
            this.finish();
         } else {
            Locatable aim = this.game.selectedMissile == null ? this.game.owner : this.game.selectedMissile;

            for(int step = 0; step < this.track.count; ++step) {
               // Particles are added only when the template has a trail sprite list, since each
               // particle's frame indexes into spawnList.
               if(this.track.spawnList.length > 0) {
                  this.particles.addElement(new Particle(this.x, this.y));
               }

               int side;
               // The aim point sits 10 units to the side of the target that faces the game's mapX;
               // for example, mapX 100 with the target at x 80 gives side 10, so the aim point is
               // x 90.
               if(this.game.mapX > aim.getX()) {
                  side = 10;
               } else {
                  side = -10;
               }

               this.offsetX = aim.getX() + side - this.x;
               // Vertically, the missile aims at half the target's height above its y.
               this.offsetY = aim.getY() - aim.getHeight() / 2 - this.y;
               ++this.age;
               // Arrival needs both offsets under 20 in absolute value: an offset of (19, -5) ends
               // the flight, but (20, 0) does not.
               if(Utils.abs(this.offsetX) < 20 && Utils.abs(this.offsetY) < 20) {
                  if(this.game.owner != null && this.game.owner.showing) {
                     // Sets the owner's second cursor coordinate to 0 and keeps the other three as
                     // they were.
                     this.game.owner.setCursor(this.game.owner.cursorX, 0, this.game.owner.cursorY, this.game.owner.cursorZ);
                  }

                  this.finish();
                  return;
               }

               int heading = Utils.angleTo(this.offsetX, this.offsetY);
               // turn by at most 15 degrees per step, unless the target is close behind
               if(Math.abs(heading - this.angle) < 90 || this.offsetX * this.offsetX + this.offsetY * this.offsetY > 4096) {
                  if(Math.abs(heading - this.angle) < 15) {
                     this.angle = heading;
                  } else if(heading - this.angle >= 0 && heading - this.angle < 180 || heading - this.angle < -180) {
                     this.angle = Utils.normalizeAngle(this.angle + 15);
                  } else {
                     this.angle = Utils.normalizeAngle(this.angle - 15);
                  }
               }

               // Speed grows by 1024 per step until it reaches or passes 8192. From a start of 0
               // it reaches 8192 after 8 steps; from a start that is not a multiple of 1024 it
               // stops up to 1023 above 8192.
               if(this.speed < 8192) {
                  this.speed += 1024;
               }

               // positions advance in 1/1024 fixed point
               this.dx = this.speed * Utils.cos(this.angle) >> 10;
               this.dy = this.speed * Utils.sin(this.angle) >> 10;
               // The fraction accumulators carry sub-unit movement between steps. For example,
               // fracX 900 plus dx 300 gives 1200, which moves x by 1 and leaves 176. With dx -300
               // from 0, the shift gives -1 and the mask leaves 724, which together still make
               // -300.
               this.fracX += this.dx;
               this.x += this.fracX >> 10;
               this.fracX &= 1023;
               this.fracY += this.dy;
               this.y += this.fracY >> 10;
               this.fracY &= 1023;
            }

            // Each update ages every particle by one frame and drops it once its frame reaches the
            // length of spawnList; the i-- revisits the slot the removal shifted into.
            for(int i = 0; i < this.particles.size(); ++i) {
               Particle particle = (Particle)this.particles.elementAt(i);
               ++particle.frame;
               if(particle.frame >= this.track.spawnList.length) {
                  this.particles.removeElementAt(i--);
               }
            }

         }
      }
   }

   private void finish() {
      // The respawn trigger fires only when the game is not already finishing and x lies within
      // the visible span from viewLeft to viewLeft plus the screen width, inclusive.
      if(!this.game.finishing && this.x >= GameState3.viewLeft && this.x <= GameState3.viewLeft + GameScreen.screenWidth) {
         Respawn.trigger();
      }

      // onArrive runs on every finish. The landing step after it runs only while the game's
      // finishing flag is set, and it clears that flag.
      this.game.onArrive();
      if(this.game.finishing) {
         this.game.finishing = false;
         if(this.game.levelPending && this.game.showing && this.game.level != 14 && this.game.level != 5) {
            this.game.levelPending = false;
         }

         GameState3.get().onLand(this.x, this.y);
      }

      // Dropping tracker and the lock fields is what detaches this missile from the game; update
      // keeps no other stop condition besides these returns.
      this.game.tracker = null;
      this.game.tracking = false;
      this.game.lockedTarget = null;
      this.game.lockedMissile = null;
   }

   public void paint(Graphics2 graphics) {
      if(this.active) {
         // The sprite direction comes from 360 minus the angle, which picks both a frame column
         // and a draw transform from the MathUtil tables.
         int dir = MathUtil.dirIndex(360 - this.angle);
         byte frame = MathUtil.dirs[dir];
         int transform = MathUtil.offsets[dir];

         // The layers are drawn in order: the second half of the trail from spawnListB, the body
         // from frames2, the full trail from spawnList, the body from frames, and then random
         // flicker sprites.
         for(int i = this.particles.size() / 2; i < this.particles.size(); ++i) {
            Particle particle = (Particle)this.particles.elementAt(i);
            Drawer.draw(graphics, this.track.spawnListB[particle.frame], particle.x, particle.y, 0, 3);
         }

         // One tick-based index is used for both frames2 and frames, so frames needs at least as
         // many entries as frames2.
         int tickFrame = GameScreen.tick % this.track.frames2.length;
         Drawer.draw(graphics, this.track.frames2[tickFrame][frame], this.x, this.y, transform, 3);

         for(int i = 0; i < this.particles.size(); ++i) {
            Particle particle = (Particle)this.particles.elementAt(i);
            Drawer.draw(graphics, this.track.spawnList[particle.frame], particle.x, particle.y, 0, 3);
         }

         Drawer.draw(graphics, this.track.frames[tickFrame][frame], this.x, this.y, transform, 3);

         for(int i = 0; i < this.particles.size(); ++i) {
            Particle particle = (Particle)this.particles.elementAt(i);
            // nextInt(100) gives 0 to 99, so a chance of 30 draws the flicker for about 30 percent
            // of particles on each paint.
            if(Utils.abs(MathUtil.random.nextInt(100)) < this.track.chance) {
               // Even ticks use altA and odd ticks use altB.
               Drawer.draw(graphics, GameScreen.tick % 2 == 0 ? this.track.altA[particle.frame] : this.track.altB[particle.frame], particle.x, particle.y, 0, 3);
            }
         }

         graphics.setColor(16711680);
      }
   }
}
