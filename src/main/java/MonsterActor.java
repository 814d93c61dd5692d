/**
 * Drives a monster on the map. It builds instances from cached definitions fetched over the
 * network and moves them with a small state machine: state 0 stands with zero velocity, state 1
 * walks with velX/velY, and state 4 is dead. Each update counts down timers, moves by velocity,
 * resyncs state and definition data, then hands off to physics, timers and animation, while chase
 * and idleWander pick movement. nextTask, followTask, stepPath and arriveAtTarget work through a
 * FIFO of MoveTasks. onDeath enters state 4, updateDeath flies the body and spawns the drop
 * effect, and checkRespawn calls reset once respawnTime has passed.
 */
public class MonsterActor extends Entity3 {

   public int     monsterId;
   /**
    * Tick budget for a walk or a pause: chase and idleWander compare idleTicks against it, its
    * half or its third.
    */
   public int     chaseTime;
   public int     animFrame;
   public int     deathFrames;
   /**
    * Odds denominator: each chase tick away from the player has a 1-in-moveChance chance to end or
    * start a walk.
    */
   public int     moveChance = 24;
   /**
    * Leash radius around wanderX/wanderY: chase snaps home beyond 1.5 times it and steers back
    * beyond it.
    */
   public int     aggroRange;
   public int     attackReach;
   /**
    * Countdown, reduced by 3 each updateDeath tick, before the death flight slows; refilled from
    * hitCount.
    */
   public int     knockback;
   private int    hitCount;
   private long   lastHitTime;
   /**
    * Ticks since the last walk/stand switch; every switch resets it to zero.
    */
   private long   idleTicks;
   /**
    * While positive, chase holds the monster still and counts it down by one per tick.
    */
   private long   stunTicks;

   // Monster definitions keyed by monster id
   public static ObjectCache monsterCache;

   /**
    * Set by queueAction and cleared by reset; while true, nextTask does not fire onEvent for a
    * newly taken task.
    */
   public boolean queued = false;
   public boolean dying = false;
   /**
    * Milliseconds followTask allows a task, measured from taskStartTime, before firing its event
    * anyway.
    */
   public int     taskTimeout;
   private long   taskStartTime;
   public ItemList seaEffects = new ItemList("MainMonster.vecEffMapSea");
   private ItemList eliteEffects = new ItemList("MainMonster.vecEffElite");
   /**
    * Consecutive update ticks spent alive with stateTimer at or below zero; more than 20 forces
    * death.
    */
   private int    zeroHpTicks = 0;

   static {
      Static.regClass(4);
      cinitclone();
   }

   /**
    * Builds a fresh empty monsterCache. It must run again after clears, because getMonsterData
    * calls get on monsterCache and a null cache throws NullPointerException.
    */
   public static void cinitclone() {
      new ItemList("MainMonster.vecCatalogyMonSter");
      monsterCache = new ObjectCache();
   }

   public MonsterActor() {
   }

   /**
    * The spawn point also becomes initialX/initialY, and the monster starts at level 1.
    */
   public MonsterActor(short id, int targetX, int targetY) {
      this.id = id;
      this.targetX = targetX;
      this.targetY = targetY;
      this.initialX = targetX;
      this.initialY = targetY;
      this.level = 1;
   }

   /**
    * Returns null while the definition isn't loaded; the first call only stores a placeholder and
    * sends a request, so callers must try again later. Type 1 definitions get SpecialMonster and
    * all others StandardMonster.
    */
   public static MonsterActor create(short id, int xPos, int yPos, short monsterId) {
      MonsterData monsterDef = getMonsterData(monsterId);
      if (monsterDef != null && monsterDef.loaded) {
         if (monsterDef.type == 1) {
            return new SpecialMonster(id, xPos, yPos, monsterDef);
         } else {
            return new StandardMonster(id, xPos, yPos, monsterDef);
         }
      } else {
         return null;
      }
   }

   @Override
   public final void drawSprite(Painter2 painter, int yOffset) {
      // Nothing is drawn while hidden or while the game is paused.
      if (!this.hidden && !Game.paused) {
         if (this.drawState == 1 || this.drawState == 2) {
            int offset = 0;
            // Passive monsters shift the status icon 2 px right, or 2 px left when facing is 2.
            if (this.passive == 1) {
               offset = 2;
               if (this.facing == 2) {
                  offset = -2;
               }
            }

            // drawState 1 uses frames 0 to 2 and drawState 2 frames 3 to 5, advancing every 3
            // ticks; at tick 7, 7/3 is 2 and 2%3 is 2, so drawState 2 shows frame 5.
            Draw2.statusSprite.drawFrame((this.drawState - 1) * 3 + Game.tick / 3 % 3,
                    this.x + offset, this.y + yOffset, 0, 3, painter);
         }

      }
   }

   public static MonsterData getMonsterData(int monsterId) {
      // Definitions are keyed by the id's decimal string; a miss stores a placeholder stamped with
      // the current time and asks the server for the data.
      MonsterData monsterDef = (MonsterData) monsterCache.get("" + monsterId);
      if (monsterDef == null) {
         monsterDef = new MonsterData(monsterId);
         monsterDef.requestTime = Game.currentTime;
         monsterCache.put("" + monsterId, monsterDef);
         NetworkManager.getInstance().requestMonster((byte) 1, (short) monsterId);
      }

      // Refresh definitions older than 20 seconds
      if ((Game.currentTime - monsterDef.requestTime) / 1000L > 20L) {
         // Because the age is taken in whole seconds, this refresh fires only once 21000 ms or
         // more have passed since requestTime.
         NetworkManager.getInstance().requestMonster((byte) 1, (short) monsterId);
      }

      return monsterDef;
   }

   /**
    * Per-tick walk logic around home (wanderX, wanderY) that changes behaviour within 50 px of the
    * player; in state 4 only the leash checks run.
    */
   public final void chase() {
      // Far away from home: jump back or walk back
      if (distance(this.x, this.y, this.wanderX, this.wanderY) > this.aggroRange + (this.aggroRange / 2)) {
         // Beyond 1.5 times aggroRange (150 px for aggroRange 100): if occupied or home is
         // blocked, only the target is reset and stop is called; otherwise the monster is placed
         // at home directly.
         if (isOccupied(this) || isPathBlocked(
                 this.wanderX, this.wanderY, this.collisionRadius, this.height)) {
            this.targetX = this.wanderX;
            this.targetY = this.wanderY;
            this.stop();
            return;
         }

         this.x = this.wanderX;
         this.y = this.wanderY;
         this.targetX = this.wanderX;
         this.targetY = this.wanderY;
         return;
      }

      // A monster that isn't occupied, but whose home isPathBlocked reports as blocked, is also
      // placed straight at home.
      if (!isOccupied(this) && isPathBlocked(
              this.wanderX, this.wanderY, this.collisionRadius, this.height)) {
         this.x = this.wanderX;
         this.y = this.wanderY;
         this.targetX = this.wanderX;
         this.targetY = this.wanderY;
         return;
      }

      this.idleTicks += 1L;
      if (this.state != 4) {
         // Stun freezes the monster for this tick, though the return-home step below still runs.
         if (this.stunTicks > 0L) {
            this.idleTicks = 0L;
            this.state = 0;
            this.velX = 0;
            this.velY = 0;
            this.stunTicks -= 1L;
         } else if (distance(this.x + this.velX, this.y + this.velY,
                 GameState.player.x, GameState.player.y) < 50) {
            // Within 50 px of the player, measured from the next position, a walk ends after a
            // third of chaseTime on a 1-in-20 roll, or when the next step reaches aggroRange minus
            // moveSpeed from home (96 for 100 and 4). The monster then turns to face the player.
            if (this.state == 1) {
               if ((this.idleTicks > this.chaseTime / 3
                       && MathUtil2.random(20) == 0)
                       || distance(this.x + this.velX, this.y + this.velY,
                       this.wanderX, this.wanderY) >= this.aggroRange - this.moveSpeed) {
                  this.idleTicks = 0L;
                  this.state = 0;
                  this.velX = 0;
                  this.velY = 0;
                  if (this.x > GameState.player.x) {
                     this.dir = 0;
                  } else {
                     this.dir = 2;
                  }
               }
            } else if (this.state == 0 || MathUtil2.random(30) == 0) {
               this.velX = 0;
               this.velY = 0;
               if (this.idleTicks > this.chaseTime) {
                  this.idleTicks = 0L;
                  this.state = 1;
                  this.dir = MathUtil2.random(4);
                  this.chooseDirection(this.moveSpeed - 2);
               }

               if (this.x > GameState.player.x) {
                  this.dir = 0;
               } else {
                  this.dir = 2;
               }
            }
         } else if (this.state == 1) {
            // Away from the player, a walk ends after half of chaseTime on a 1-in-moveChance roll,
            // or at the same edge limit.
            if ((this.idleTicks > this.chaseTime / 2
                    && MathUtil2.random(this.moveChance) == 0)
                    || distance(this.x + this.velX, this.y + this.velY,
                    this.wanderX, this.wanderY) >= this.aggroRange - this.moveSpeed) {
               this.idleTicks = 0L;
               this.state = 0;
               this.velX = 0;
               this.velY = 0;
            }
         } else if (this.state == 0) {
            this.velX = 0;
            this.velY = 0;
            // A standing monster starts a walk once idleTicks passes half of chaseTime, or on a
            // 1-in-moveChance roll.
            if (this.idleTicks > this.chaseTime / 2
                    || MathUtil2.random(this.moveChance) == 0) {
               this.idleTicks = 0L;
               this.state = 1;
               this.dir = MathUtil2.random(4);
               this.chooseDirection(this.moveSpeed);
            }
         }

         // Return home if too far
         if (distance(this.x, this.y, this.wanderX, this.wanderY) > this.aggroRange) {
            // Steers along the axis with the larger gap: with x 30 beyond wanderX and y 10 beyond
            // wanderY, 30 > 10 and x > wanderX, so dir becomes 0 (left).
            if (MathUtil2.abs(this.x - this.wanderX) > MathUtil2.abs(this.y - this.wanderY)) {
               if (this.x > this.wanderX) {
                  this.dir = 0;
               } else {
                  this.dir = 2;
               }
            } else if (this.y > this.wanderY) {
               this.dir = 1;
            } else {
               this.dir = 3;
            }

            this.chooseDirection(this.moveSpeed);
         }

      }
   }

   /**
    * Sets velX/velY for dir 0 to 3, with speed on the main axis and a random sideways component
    * perp; any perp larger than 1 in size costs one unit of speed.
    */
   private void chooseDirection(int speed) {
      // Randomize perpendicular velocity
      int perp = MathUtil2.randomOffset(3);
      if (MathUtil2.abs(perp) > 1) {
         --speed;
      }

      switch (this.dir) {
         case 0:      // left
            this.velY = perp;
            this.velX = -speed;
            break;
         case 1:      // up
            this.velY = -speed;
            this.velX = perp;
            break;
         case 2:      // right
            this.velY = perp;
            this.velX = speed;
            break;
         case 3:      // down
            this.velY = speed;
            this.velX = perp;
            break;
         default:
            break;
      }

      // Sometimes stand still instead of moving without horizontal speed
      if (this.velX == 0 && MathUtil2.random(3) == 0) {
         this.idleTicks = 0L;
         this.state = 0;
         this.velX = 0;
         this.velY = 0;
      }

      // dir ends as a horizontal facing only: 2 when velX is positive, otherwise 0, including
      // vertical and stopped moves.
      if (this.velX > 0) {
         this.dir = 2;
      } else {
         this.dir = 0;
      }
   }

   // Random walk around the current position
   public final void idleWander() {
      // Unlike chase, there is no leash to home and no stun handling here.
      this.idleTicks += 1L;

      // A dead monster only advances idleTicks.
      if (this.state == 4) return;

      if (this.state == 1) {
         // Moving state — switch to idle when timer expires
         if (this.idleTicks > this.chaseTime || MathUtil2.random(16) == 0) { // 1-in-16 chance
            this.idleTicks = 0L;
            this.state = 0;
            this.velX = 0;
            this.velY = 0;

            // Ending a walk turns the monster toward its target when it has one.
            if (this.target != null) {
               if (this.x > this.target.x) {
                  this.dir = 0;
               } else {
                  this.dir = 2;
               }
            }
         }
      } else if (this.state == 0) {
         // Idle state — start moving in a random direction
         this.velX = 0;
         this.velY = 0;
         if (this.idleTicks > this.chaseTime / 2 || MathUtil2.random(12) == 0) { // 1-in-12
            this.idleTicks = 0L;
            this.state = 1;
            this.dir = MathUtil2.random(4);      // random dir 0-3
            startWalk(this.moveSpeed);
         }
      }
   }

   public void update() {
      // attackCooldown counts down to -1 and stays there until something sets it again.
      if (this.attackCooldown >= 0) {
         --this.attackCooldown;
      }

      // Once the drop has spawned the monster is held in state 4, and lastHitTime restarts the
      // clock that checkRespawn reads.
      if (this.dropSpawned && this.state != 4) {
         this.state = 4;
         this.lastHitTime = Game.currentTime;
      }

      if (this.task == null) {
         this.nextTask();
      }

      // With stateTimer at or below zero, the monster dies on the 21st such tick even if no death
      // event arrived.
      if (this.stateTimer <= 0) {
         if (this.state != 4) {
            this.zeroHpTicks++;
         }

         if (this.zeroHpTicks > 20) {
            this.state = 4;
            this.lastHitTime = Game.currentTime;
            this.zeroHpTicks = 0;
         }
      }

      this.x += this.velX;
      this.y += this.velY;
      // Only x is bounded: an x outside 0 to the map width snaps to the middle of the map.
      if (this.x < 0 || this.x > Game.map.width) {
         this.x = Game.map.width / 2;
      }

      // Server resync runs on every 20th tick, and only when more than 5 whole seconds (6000 ms or
      // more) have passed since the last one.
      if (!this.noSync && Game.tick % 20 == 0 && (Game.currentTime - this.lastSyncTime) / 1000L > 5L) {
         this.lastSyncTime = Game.currentTime;
         NetworkManager.getInstance().requestState(this.id);
      }

      MonsterData data;
      // Every 20th tick the definition is reapplied, which can also trigger getMonsterData's
      // refresh request; short-circuit evaluation skips the lookup when noRespawn is set.
      if (!this.noRespawn && Game.tick % 20 == 0 && (data = getMonsterData(this.monsterId)).loaded) {
         this.applyData(data);
      }

      updatePhysics();
      updateTimers();
      this.advanceFrame(this.moveDelay);
   }

   /**
    * Applies only to standing or walking monsters: within three tiles the monster faces the
    * player, and a standing monster closer than 24 px sets targetX 24 px further away from the
    * player.
    */
   public final void faceTarget() {
      if (this.state == 1 || this.state == 0) {
         int distance = Entity3.distance(this.x, this.y, GameState.player.x, GameState.player.y);
         if (distance < Player.tileSize * 3) {
            if (this.x < GameState.player.x) {
               this.facing = 2;
            } else {
               this.facing = 0;
            }
         }

         // Too close: step aside
         if (distance < 24 && this.state == 0) {
            if (this.x < GameState.player.x) {
               this.targetX = this.x - 24;
            } else {
               this.targetX = this.x + 24;
            }
         }
      }

   }

   public final void updateEffects() {
      int i;
      // Each splash ages one step per call and is removed at age 6, since 6/2 is 3 > 2; --i
      // re-reads the index that the removal shifted down.
      for (i = 0; i < this.seaEffects.size(); ++i) {
         SplashEffect effect = (SplashEffect) this.seaEffects.get(i);
         ++effect.age;
         if (effect.age / 2 > 2) {
            this.seaEffects.remove(effect);
            --i;
         }
      }

      // New splashes spawn only on map type 4 while walking, on every third stateTicks value, at
      // the next position; variant 2 is used when dir is 2.
      if (Player.mapType == 4 && !Game.paused && this.state == 1
              && this.stateTicks % 3 == 0) {
         SplashEffect splash = new SplashEffect(
                 this.x + this.velX, this.y + this.velY);
         splash.variant = this.dir == 2 ? 2 : 0;
         this.seaEffects.add(splash);
      }

   }

   /**
    * Takes tasks in FIFO order from the head of taskQueue and stamps taskStartTime for
    * followTask's timeout; unless queued is set, the event fires at once with pendingRequest.
    */
   public final void nextTask() {
      if (this.taskQueue.size() > 0) {
         this.task = (MoveTask) this.taskQueue.get(0);
         this.target = this.task.target;
         this.resetPath();
         this.taskQueue.removeElementAt(0);
         this.taskStartTime = Game.currentTime;
         if (!this.queued) {
            this.task.request = this.pendingRequest;
            this.onEvent(this.task.request, this.task.items);
         }
      }

   }

   public final void drawFrame(Painter2 painter) {
      painter.drawImage(Entity3.shadowImage, this.x, this.y, 3);
   }

   /**
    * Tracks the current task's target each tick, firing onEvent on timeout or on arrival within
    * attackReach; a task whose target became null is dropped.
    */
   public final void followTask() {
      if (this.task != null) {
         // Give up on the task after the timeout
         if (Game.currentTime - this.taskStartTime > this.taskTimeout) {
            this.task.request = this.pendingRequest;
            this.onEvent(this.task.request, this.task.items);
            return;
         }
         if (this.task.target == null) {
            this.task = null;
            return;
         }
         this.targetX = this.task.target.x;
         this.targetY = this.task.target.y;
         if (distance(this.x + this.velX, this.y + this.velY, this.task.target.x, this.task.target.y) <= this.attackReach) {
            this.onEvent(this.task.request, this.task.items);
            return;
         }
         // Walks only when off by 4 px or more on either axis, so tiny gaps don't restart walking.
         if (MathUtil2.abs(this.x - this.targetX) >= 4 || MathUtil2.abs(this.y - this.targetY) >= 4) {
            this.walkToTarget();
         }
      }
   }

   /**
    * Feeds the next path step. path.next returning -1 ends the path, and the monster goes idle
    * only if no path exists or no further task could be taken.
    */
   public final void stepPath() {
      if (this.path != null) {
         int next;
         if ((next = this.path.next()) != -1) {
            this.nextStep = next;
            return;
         }
         this.path = null;
         if (this.task == null) {
            this.nextTask();
         }
         if (this.task != null) {
            return;
         }
      }
      this.state = 0;
      this.onIdle();
   }

   /**
    * Returns a monster to a fresh living state: position (except for kind 19), queues, status,
    * timers, counters and hit points.
    */
   public final void reset() {
      if (this.kind != 19) {
         this.randomizePosition();
      }
      this.queued = false;
      this.target = null;
      this.engaged = false;
      this.taskQueue.clear();
      this.effectQueue.clear();
      this.damageQueue.clear();
      this.clearStatus();
      if (this.passive == 0) {
         this.clearTarget();
      }
      this.animFrame = 0;
      this.attackCooldown = -1;
      this.hitStreak = 0;
      this.deathFrames = 10;
      this.zeroHpTicks = 0;
      this.stateTicks = 0;
      this.state = 0;
      this.idleTicks = 0L;
      this.dropSpawned = false;
      this.deathVX = 0;
      this.deathVY = 0;
      this.stateTimer = this.hp = this.maxStateTimer; // back with its hit points (its HP bar)
      this.hitCount = 0;
      this.knockback = 0;
   }

   // Pick a free spot near home, falling back to home after 15 tries
   public void randomizePosition() {
      int attempts = 0;
      boolean placed;
      do {
         // Each try offsets home by randomOffset(48) on both axes; tiles 1 and -1 are rejected.
         this.x = this.wanderX + MathUtil2.randomOffset(48);
         this.y = this.wanderY + MathUtil2.randomOffset(48);
         int tile = Game.map.tileAt(this.x, this.y);
         placed = tile != 1 && tile != -1;
         // On the 16th pass the random spot is replaced by home, which ends the loop.
         if (++attempts > 15) {
            placed = true;
            this.x = this.wanderX;
            this.y = this.wanderY;
         }
      } while (!placed);
   }

   /**
    * Animates the dead body: it flies by deathVX/deathVY, slowing in stages, and once animFrame
    * reaches deathFrames it spawns effect 92 and sets dropSpawned, which ends the flight.
    */
   public final void updateDeath() {
      if (this.state == 4) {
         this.animFrame++;
         if (!this.dropSpawned) {
            this.x += this.deathVX;
            this.y += this.deathVY;
            // Speed holds while knockback runs down by 3 per tick. When it runs out with hitCount
            // above 2, hitCount drops by 2, refills knockback and both velocities shrink by one.
            // For example, hitCount 6 refills knockback to 4, then 2, then refilling stops.
            if (this.knockback > 0) {
               this.knockback -= 3;
               if (this.knockback <= 0 && this.hitCount > 2) {
                  this.hitCount -= 2;
                  this.knockback = this.hitCount;
                  if (MathUtil2.abs(this.deathVX) > 1) {
                     // deathVX / abs(deathVX) is its sign, so this moves the velocity one unit
                     // toward zero.
                     this.deathVX -= this.deathVX / MathUtil2.abs(this.deathVX);
                  }
                  if (MathUtil2.abs(this.deathVY) > 1) {
                     this.deathVY -= this.deathVY / MathUtil2.abs(this.deathVY);
                  }
               }
            } else {
               // With no knockback left, each tick halves both velocities by shifting.
               this.deathVX >>= 1;
               this.deathVY >>= 1;
            }
            if (this.animFrame >= this.deathFrames) {
               GameState.createEffect((short) 92, 0, this.x, this.y - this.height / 2, (byte) this.dir, this);
               this.dropSpawned = true;
            }
         }
      }
   }

   /**
    * Runs on every 10th tick for dead monsters. A respawnTime of -2 leaves the body alone; a
    * positive value resets the monster once the drop has spawned and more than respawnTime whole
    * seconds have passed since lastHitTime; zero or any other negative value marks it expired.
    */
   public final void checkRespawn() {
      if (this.state == 4) {
         if (Game.tick % 10 == 0 && this.respawnTime != -2) {
            if (this.respawnTime > 0) {
               if (this.dropSpawned && (Game.currentTime - this.lastHitTime) / 1000L > this.respawnTime) {
                  this.reset();
               }
            } else {
               this.expired = true;
            }
         }

         if (this.deathEffect != null) {
            this.deathEffect = null;
         }
      }
   }

   public void arriveAtTarget() {
      // Acts only when a task, its request and its items are all present; afterwards the monster
      // is in state 2 with stateTicks restarted and no task.
      if (this.task != null && this.task.request != null && this.task.items != null) {
         GameState.runAction(this.task.request, this, this.task.items);
         this.state = 2;
         this.stateTicks = 0;
         this.task = null;
      }
   }

   /**
    * Puts the monster into state 4 and flushes the current task and every queued task through
    * runAction with pendingRequest, leaving task null.
    */
   public final void onDeath(Entity3 attacker) {
      this.deathFrames = 10;
      this.stateTimer = 0;
      this.state = 4;
      this.lastHitTime = Game.currentTime;
      this.clearTarget();
      if (this.task != null && this.task.items != null && this.pendingRequest != null) {
         GameState.runAction(this.pendingRequest, this, this.task.items);
      }

      // Drains the queue from its head, removing each task by value after its action runs.
      while (0 < this.taskQueue.size()) {
         this.task = (MoveTask) this.taskQueue.get(0);
         if (this.task != null && this.task.items != null && this.pendingRequest != null) {
            GameState.runAction(this.pendingRequest, this, this.task.items);
         }

         this.taskQueue.remove(this.task);
      }

      this.task = null;
      // Kind 19 spawns two effects and marks the drop as spawned at once, so updateDeath does no
      // flight for it.
      if (this.kind == 19) {
         GameState.createEffect((short) 110, 0, this.x, this.y - 30, (byte) this.dir, this);
         GameState.createEffect((short) 110, 0, this.x, this.y - 45, (byte) this.dir, this);
         this.dropSpawned = true;
         this.corpseTime = 0L;
      } else if (attacker != null) {
         // Passive monsters use the inherited death handling; others get a knockback flight away
         // from the attacker's entity, looked up by id.
         if (this.passive != 0) {
            super.onDeath(attacker);
         } else {
            Entity3 source;
            if ((source = Entity3.findById(attacker.id, (byte) 0)) != null) {
               // Knock the body away from the attacker, capped in length
               int pushX = this.x - source.x << 1;
               int pushY = this.y - source.y << 1;

               // Each pass scales both parts by two thirds with integer division until magnitude
               // returns 20 or less; a 30 px gap gives a push of 60, which becomes 40, then 26,
               // then 17.
               for (; Entity3.magnitude(pushX, pushY) > 20; pushX = (pushX << 1) / 3, pushY = (pushY << 1) / 3) {
               }

               this.lastHitTime = Game.currentTime;
               this.state = 4;
               this.velX = 0;
               this.velY = 0;
               this.deathVX = pushX;
               this.deathVY = pushY;
               this.knockback = 0;
               this.hitCount = 0;
               this.deathFrames = 10;
               this.dropSpawned = false;
            }

         }
      }
   }

   /**
    * The default reaction to a task event is arriveAtTarget; subclasses can override it.
    */
   public void onEvent(MoveRequest request, ItemList items) {
      this.arriveAtTarget();
   }

   /**
    * Cancels the running task and appends the new one; setting queued stops nextTask from firing
    * its event at once.
    */
   public final void queueAction(MoveRequest request, ItemList items) {
      if (this.task != null) {
         this.task.cancel();
      }

      this.taskQueue.add(new MoveTask(this, items, request));
      this.queued = true;
   }

   /**
    * Acts only for a living monster on a map that isn't busy, and only when isTargetValid fails or
    * the player's teamId differs.
    */
   public final void attackTarget() {
      if (this.state != 4) {
         if (!Game.map.isBusy()) {
            if (!this.isTargetValid() || GameState.player.teamId != this.teamId) {
               GameState.player.cancelAttack();
            }

         }
      }
   }

   /**
    * Uses the same checks as attackTarget before the player takes amount damage.
    */
   public final void attackDamage(int amount) {
      if (this.state != 4) {
         if (!Game.map.isBusy()) {
            if (!this.isTargetValid() || GameState.player.teamId != this.teamId) {
               GameState.player.takeDamage(amount);
            }

         }
      }
   }

   public final int getKind() {
      return this.kind;
   }

   /**
    * Updates every elite effect once per call; with effectMode 1 it also spawns effect 111 on
    * every 300th tick.
    */
   public final void updateAnimations() {
      if (this.effectMode == 1 && Game.tick % 300 == 0) {
         GameState.createEffect((short) 111, 0, this.x, this.y, this.id, this.level, (byte) this.dir, this, 0);
      }

      for (int i = 0; i < this.eliteEffects.size(); ++i) {
         EliteEffect element = (EliteEffect) this.eliteEffects.get(i);
         element.update();
      }

   }

   public final void drawEffects(Painter2 painter) {
      for (int i = 0; i < this.eliteEffects.size(); ++i) {
         EliteEffect element = (EliteEffect) this.eliteEffects.get(i);
         element.draw(painter, this.x, this.y);
      }

   }

   /**
    * Drops the cache; cinitclone must run again before getMonsterData or create can be used.
    */
   public static void clears() {
      monsterCache = null;
   }

}
