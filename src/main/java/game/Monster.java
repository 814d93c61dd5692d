/*
 * Holds a client-side monster actor whose update call runs each tick: it counts down the cooldown
 * and checks for death and idleness, pulls queued actions, applies velocity, and asks the network
 * for a sync or fresh data before the status, visual and damage steps. A static cache keyed by the
 * decimal string of a monster id holds MonsterData; create uses it to pick a FlyMonster or
 * GroundMonster. Movement is a state machine on state: 0 standing, 1 moving, 2 after a skill
 * fires, and 4, which knockback, expire and reset handle. Actions flow from addTarget into
 * actionQueue, then takeNextTarget moves the head into pending, which followPath, useSkill or
 * onHit consume.
 */
package game;

public class Monster extends Actor {
    public int monsterId;
    public int aggroTicks;
    public int tickCount;
    public int maxIdle;
    /**
     * Bound for the random rolls in pursue that compare Rng.nextInt(range) with zero to stop or
     * start moving away from the leader.
     */
    public int range = 24;
    public int attackRange;
    public int pathRange;
    public int pauseTicks;
    /**
     * Step size that knockback subtracts 2 from to refill pauseTicks; onHit zeroes it.
     */
    private int moveCounter;
    /**
     * Time state 4 was entered; expire measures respawnDelay in whole seconds from here.
     */
    private long lastTimeMs;
    /**
     * Ticks spent in the current state; zeroed on every state switch in pursue, wander and turn.
     */
    private long stateTicks;
    /**
     * While positive, pursue holds the monster still and lowers this by one per call.
     */
    private long stunLeft;
    /**
     * Must be built by cinitclone before loadMonsterData or create run, and clears sets it back to
     * null.
     */
    public static KeyedMap monsterCache;
    public boolean isSpawned = false;
    public boolean isDisabled = false;
    public int skillDelay;
    /**
     * Time the current pending action was taken; followPath fires it anyway once skillDelay
     * milliseconds pass.
     */
    private long lastHitMs;
    public ObjList mapEffects = new ObjList("MainMonster.vecEffMapSea");
    private ObjList eliteEffects = new ObjList("MainMonster.vecEffElite");
    /**
     * Counts update calls made with idleTime at or below zero outside state 4; above 20 it forces
     * state 4.
     */
    private int idleCount = 0;

    /**
     * Builds the shared data cache; the static initializer calls it when the class loads.
     */
    public static void cinitclone() {
        new ObjList("MainMonster.vecCatalogyMonSter");
        monsterCache = new KeyedMap();
    }

    public Monster() {
    }

    /**
     * The spawn position also becomes the current target and start point, at level 1.
     */
    public Monster(short kind, int x, int y) {
        this.typeId = kind;
        this.targetX = x;
        this.targetY = y;
        this.startX = x;
        this.startY = y;
        this.level = 1;
    }

    /**
     * Returns null until the data for monsterId exists and is ready, so callers must try again
     * later; the first call also starts the network request through loadMonsterData. Data type 1
     * gives a FlyMonster and any other type a GroundMonster.
     */
    public static Monster create(short kind, int x, int y, short monsterId) {
        MonsterData data;
        if ((data = loadMonsterData(monsterId)) == null || !data.ready) {
            return null;
        }
        if (data.type == 1) {
            return new FlyMonster(kind, x, y, data);
        }
        return new GroundMonster(kind, x, y, data);
    }

    public final void drawAt(Renderer2 renderer, int offsetY) {
        if (this.hidden || World.paused) {
            return;
        }
        // Only fadeState 1 and 2 draw. The frame is (fadeState-1)*3 plus (World.tick/3)%3, so
        // three frames cycle, each shown three ticks. For example, fadeState 2 at tick 10 gives 3
        // + 0 = frame 3. With hasPath 1 the sprite shifts 2 px right, or 2 px left when facing is
        // 2.
        if (this.fadeState == 1 || this.fadeState == 2) {
            int offsetX = 0;
            if (this.hasPath == 1) {
                offsetX = 2;
                if (this.facing == 2) {
                    offsetX = -2;
                }
            }
            AssetLoader.spriteSheet.drawFrame((this.fadeState - 1) * 3 + World.tick / 3 % 3, this.x + offsetX, this.y + offsetY, 0, 3, renderer);
        }
    }

    public void update() {
        if (this.cooldown >= 0) {
            this.cooldown--;
        }
        // State 4 and lastTimeMs change only on the switch, so expire's respawn timer counts from
        // the first dead tick.
        if (this.dead && this.state != 4) {
            this.state = 4;
            this.lastTimeMs = World.time;
        }
        if (this.pending == null) {
            this.takeNextTarget();
        }
        if (this.idleTime <= 0) {
            if (this.state != 4) {
                this.idleCount++;
            }
            if (this.idleCount > 20) {
                this.state = 4;
                this.lastTimeMs = World.time;
                this.idleCount = 0;
            }
        }
        this.x += this.velX;
        this.y += this.velY;
        // An x outside 0 to map width snaps to the horizontal middle of the map; y is not bounded
        // here.
        if (this.x < 0 || this.x > World.map.width) {
            this.x = World.map.width / 2;
        }
        // Checked every 20th tick unless pinned. Whole seconds are used, so a 5999 ms gap counts
        // as 5 and waits for the next check.
        if (!pinned && World.tick % 20 == 0 && (World.time - this.lastSeen) / 1000L > 5L) {
            this.lastSeen = World.time;
            Network.instance().requestSync(this.typeId);
        }
        MonsterData data;
        // loadMonsterData always returns an entry, creating a placeholder if needed, so reading
        // ready is valid. Data is applied only once it has arrived.
        if (!this.noAggro && World.tick % 20 == 0 && (data = Monster.loadMonsterData(this.monsterId)).ready) {
            this.applyData(data);
        }
        this.tickStatus();
        this.tickVisual();
        this.applyDamage(this.incoming);
    }

    public final void faceTarget() {
        // Acts only in states 0 and 1. Within Config.scale*3 of the leader it sets facing to 2
        // when the monster is left of the leader, else 0.
        if (this.state == 1 || this.state == 0) {
            int dist;
            if ((dist = Actor.distance(this.x, this.y, FleetManager.leader.x, FleetManager.leader.y)) < Config.scale * 3) {
                if (this.x < FleetManager.leader.x) {
                    this.facing = 2;
                } else {
                    this.facing = 0;
                }
            }
            // When standing within 24 px, the target moves 24 px to the side away from the leader.
            if (dist < 24 && this.state == 0) {
                if (this.x < FleetManager.leader.x) {
                    this.targetX = this.x - 24;
                } else {
                    this.targetX = this.x + 24;
                }
            }
        }
    }

    public final void updateEffects() {
        for (int i = 0; i < this.mapEffects.size(); ++i) {
            Effect2 effect = (Effect2) this.mapEffects.get(i);
            effect.age++;
            // Each effect lives until its age reaches 6, since 6/2 = 3 > 2. Decrementing i
            // re-checks the element that shifts into the removed slot.
            if (effect.age / 2 > 2) {
                this.mapEffects.remove(effect);
                --i;
            }
        }
        // In Config.mode 4, a moving, unpaused monster adds a trail effect at its next position
        // every third frame.
        if (Config.mode == 4 && !World.paused && this.state == 1 && frameCount % 3 == 0) {
            Effect2 effect;
            (effect = new Effect2(this.x + this.velX, this.y + this.velY)).dir = this.direction == 2 ? 2 : 0;
            this.mapEffects.add(effect);
        }
    }

    /**
     * Moves the queue head into pending and copies its target into chaseTarget. Stamping lastHitMs
     * starts followPath's skillDelay timeout. When isSpawned is false, the action's kind is
     * replaced by chaseSource and fired at once.
     */
    public final void takeNextTarget() {
        if (this.actionQueue.size() > 0) {
            this.pending = (Chase)this.actionQueue.get(0);
            this.chaseTarget = this.pending.target;
            this.refreshTarget();
            this.actionQueue.removeAt(0);
            this.lastHitMs = World.time;
            if (!this.isSpawned) {
                this.pending.kind = this.chaseSource;
                this.onEvent(this.pending.kind, this.pending.data);
            }
        }
    }

    public final void drawShadow(Renderer2 renderer) {
        renderer.drawImage(Actor.shadowImage, this.x, this.y, 3);
    }

    /**
     * On a miss it stores a placeholder stamped with the current time and sends request type 1
     * with the key cast to short. Any entry whose loadedAt is more than 20 whole seconds old is
     * requested again on each call, because loadedAt is not updated here.
     */
    public static MonsterData loadMonsterData(int key) {
        MonsterData data;
        if ((data = (MonsterData)monsterCache.get("" + key)) == null) {
            (data = new MonsterData(key)).loadedAt = World.time;
            monsterCache.put(key + "", data);
            Network.instance().requestData((byte) 1, (short) key);
        }
        // cached entries older than 20 seconds are requested again
        if ((World.time - data.loadedAt) / 1000L > 20L) {
            Network.instance().requestData((byte) 1, (short) key);
        }
        return data;
    }

    public final void pursue() {
        // Leash check at 1.5 times attackRange from spawn, for example 60 px when attackRange is
        // 40. Beyond it, the monster walks back through retreat if the occupied or canMove check
        // passes, and otherwise jumps straight to spawn.
        if (Actor.distance(this.x, this.y, this.spawnX, this.spawnY) > this.attackRange + this.attackRange / 2) {
            if (Actor.isOccupied(this) || Actor.canMove(this.spawnX, this.spawnY, this.goalX, this.height)) {
                this.targetX = this.spawnX;
                this.targetY = this.spawnY;
                this.retreat();
                return;
            }
            this.x = this.spawnX;
            this.y = this.spawnY;
            this.targetX = this.spawnX;
            this.targetY = this.spawnY;
            return;
        }
        if (Actor.isOccupied(this) || Actor.canMove(this.spawnX, this.spawnY, this.goalX, this.height)) {
            ++this.stateTicks;
            if (this.state == 4) {
                return;
            }
            // A stun takes priority over every other move decision.
            if (this.stunLeft > 0) {
                this.stateTicks = 0;
                this.state = 0;
                this.velY = this.velX = 0;
                --this.stunLeft;
            } else if (Actor.distance(this.x + this.velX, this.y + this.velY, FleetManager.leader.x, FleetManager.leader.y) < 50) {
                if (this.state == 1) {
                    // Moving stops after more than aggroTicks/3 ticks with a 1-in-20 roll, or when
                    // the next step would come within moveStep of the attackRange radius around
                    // spawn.
                    if (this.stateTicks > this.aggroTicks / 3 && Rng.nextInt(20) == 0 || Actor.distance(this.x + this.velX, this.y + this.velY, this.spawnX, this.spawnY) >= this.attackRange - this.moveStep) {
                        this.stateTicks = 0;
                        this.state = 0;
                        this.velY = this.velX = 0;
                        if (this.x > FleetManager.leader.x) {
                            this.direction = 0;
                        } else {
                            this.direction = 2;
                        }
                    }
                } else if (this.state == 0 || Rng.nextInt(30) == 0) {
                    this.velY = this.velX = 0;
                    if (this.stateTicks > this.aggroTicks) {
                        this.stateTicks = 0;
                        this.state = 1;
                        this.direction = Rng.nextInt(4);
                        this.turn(this.moveStep - 2);
                    }
                    if (this.x > FleetManager.leader.x) {
                        this.direction = 0;
                    } else {
                        this.direction = 2;
                    }
                }
            } else if (this.state == 1) {
                if (this.stateTicks > this.aggroTicks / 2 && Rng.nextInt(this.range) == 0 || Actor.distance(this.x + this.velX, this.y + this.velY, this.spawnX, this.spawnY) >= this.attackRange - this.moveStep) {
                    this.stateTicks = 0;
                    this.state = 0;
                    this.velY = this.velX = 0;
                }
            } else if (this.state == 0) {
                this.velY = this.velX = 0;
                if (this.stateTicks > this.aggroTicks / 2 || Rng.nextInt(this.range) == 0) {
                    this.stateTicks = 0;
                    this.state = 1;
                    this.direction = Rng.nextInt(4);
                    this.turn(this.moveStep);
                }
            }
            // too far from the spawn point: head back toward it
            if (Actor.distance(this.x, this.y, this.spawnX, this.spawnY) > this.attackRange) {
                // The larger axis gap picks the direction. For example, a monster 30 px right of
                // and 10 px below spawn gets direction 0.
                if (Rng.abs(this.x - this.spawnX) > Rng.abs(this.y - this.spawnY)) {
                    if (this.x > this.spawnX) {
                        this.direction = 0;
                    } else {
                        this.direction = 2;
                    }
                } else if (this.y > this.spawnY) {
                    this.direction = 1;
                } else {
                    this.direction = 3;
                }
                this.turn(this.moveStep);
            }
            return;
        }
        // Reached only when neither movement check passes: the monster snaps to spawn.
        this.x = this.spawnX;
        this.y = this.spawnY;
        this.targetX = this.spawnX;
        this.targetY = this.spawnY;
    }

    private void turn(int speed) {
        int roll;
        // A roll of magnitude above 1 costs one unit of speed. The roll also becomes the sideways
        // drift on the other axis.
        if (Rng.abs(roll = Rng.nextOffset(3)) > 1) {
            --speed;
        }
        switch (this.direction) {
            case 0:
                this.velY = roll;
                this.velX = -speed;
                break;
            case 1:
                this.velY = -speed;
                this.velX = roll;
                break;
            case 2:
                this.velY = roll;
                this.velX = speed;
                break;
            case 3:
                this.velY = speed;
                this.velX = roll;
                break;
        }
        // A purely vertical move stops on a 1-in-3 roll.
        if (this.velX == 0 && Rng.nextInt(3) == 0) {
            this.stateTicks = 0;
            this.state = 0;
            this.velY = this.velX = 0;
        }
        // Direction is rewritten to the horizontal facing 2 for rightward velocity and 0
        // otherwise, so up and down are not kept.
        if (this.velX > 0) {
            this.direction = 2;
            return;
        }
        this.direction = 0;
    }

    /**
     * Roams like pursue, without a spawn leash. On stopping, it faces chaseTarget if there is one.
     */
    public final void wander() {
        ++this.stateTicks;
        if (this.state == 4) {
            return;
        }
        if (this.state == 1) {
            if (this.stateTicks > this.aggroTicks || Rng.nextInt(16) == 0) {
                this.stateTicks = 0;
                this.state = 0;
                this.velY = this.velX = 0;
                if (this.chaseTarget != null) {
                    if (this.x > this.chaseTarget.x) {
                        this.direction = 0;
                        return;
                    }
                    this.direction = 2;
                }
            }
        } else if (this.state == 0) {
            this.velY = this.velX = 0;
            if (this.stateTicks > this.aggroTicks / 2 || Rng.nextInt(12) == 0) {
                this.stateTicks = 0;
                this.state = 1;
                this.direction = Rng.nextInt(4);
                this.turnTowards(this.moveStep);
            }
        }
    }

    public final void followPath() {
        if (this.pending != null) {
            // Once skillDelay milliseconds pass after the action was taken, it fires with
            // chaseSource as its kind, whatever the distance.
            if (World.time - this.lastHitMs > this.skillDelay) {
                this.pending.kind = this.chaseSource;
                this.onEvent(this.pending.kind, this.pending.data);
                return;
            }
            if (this.pending.target == null) {
                this.pending = null;
                return;
            }
            this.targetX = this.pending.target.x;
            this.targetY = this.pending.target.y;
            // The distance is measured from the next position, so the action fires one step early.
            if (Actor.distance(this.x + this.velX, this.y + this.velY, this.pending.target.x, this.pending.target.y) <= this.pathRange) {
                this.onEvent(this.pending.kind, this.pending.data);
                return;
            }
            // A new path is computed only when the monster is at least 4 px from the target on
            // either axis.
            if (Rng.abs(this.x - this.targetX) >= 4 || Rng.abs(this.y - this.targetY) >= 4) {
                this.repath();
            }
        }
    }

    public final void checkPath() {
        if (this.pendingPath != null) {
            int step;
            // A step of -1 means the path is exhausted.
            if ((step = this.pendingPath.next()) != -1) {
                this.pathIndex = step;
                return;
            }
            this.pendingPath = null;
            // After the path ends, the next queued action is pulled. Only when nothing is pending
            // does the monster stand and drop its target.
            if (this.pending == null) {
                this.takeNextTarget();
            }
            if (this.pending != null) {
                return;
            }
        }
        this.state = 0;
        this.clearTarget();
    }

    public final void reset() {
        // Kind 19 keeps its position on reset, while others scatter around spawn.
        if (this.kind != 19) {
            this.randomizePosition();
        }
        this.isSpawned = false;
        this.chaseTarget = null;
        this.flag = false;
        this.actionQueue.clear();
        this.sideQueue.clear();
        this.lateQueue.clear();
        this.clearEffects();
        if (this.hasPath == 0) {
            this.stopMoving();
        }
        this.tickCount = 0;
        // Setting cooldown to -1 stops update from counting it down.
        this.cooldown = -1;
        this.pauseCount = 0;
        this.maxIdle = 10;
        this.idleCount = 0;
        this.frameCount = 0;
        this.state = 0;
        this.stateTicks = 0;
        this.dead = false;
        this.knockVx = 0;
        this.knockVy = 0;
        this.idleTime = this.idleTimeBase;
        this.moveCounter = 0;
        this.pauseTicks = 0;
    }

    public void randomizePosition() {
        int tries = 0;
        int ok;
        // Up to 15 random spots within an offset of 48 are tried, looking for a tile that is
        // neither 1 nor -1. On the 16th pass the position is forced to spawn.
        do {
            this.x = this.spawnX + Rng.nextOffset(48);
            this.y = this.spawnY + Rng.nextOffset(48);
            int tile = World.map.tileAt(this.x, this.y);
            ok = (tile != 1 && tile != -1) ? 1 : 0;
            if (++tries > 15) {
                ok = 1;
                this.x = this.spawnX;
                this.y = this.spawnY;
            }
        } while (ok == 0);
    }

    /**
     * Runs only in state 4 and counts ticks there even after death, but a dead monster no longer
     * moves.
     */
    public final void knockback() {
        if (this.state == 4) {
            ++this.tickCount;
            if (this.dead) {
                return;
            }
            this.x += this.knockVx;
            this.y += this.knockVy;
            // pauseTicks falls by 3 per tick. When it runs out and moveCounter exceeds 2,
            // moveCounter drops by 2 to give the next pause, and each knock component above
            // magnitude 1 shrinks by one toward zero.
            if (this.pauseTicks > 0) {
                this.pauseTicks -= 3;
                if (this.pauseTicks <= 0 && this.moveCounter > 2) {
                    this.moveCounter -= 2;
                    this.pauseTicks = this.moveCounter;
                    if (Rng.abs(this.knockVx) > 1) {
                        this.knockVx -= this.knockVx / Rng.abs(this.knockVx);
                    }
                    if (Rng.abs(this.knockVy) > 1) {
                        this.knockVy -= this.knockVy / Rng.abs(this.knockVy);
                    }
                }
            } else {
                // An arithmetic shift halves the velocity, so -5 becomes -3 and -1 stays -1.
                this.knockVx >>= 1;
                this.knockVy >>= 1;
            }
            // After maxIdle ticks in state 4, effect 92 is spawned at half height and the monster
            // is marked dead.
            if (this.tickCount >= this.maxIdle) {
                FleetManager.spawn((short) 92, 0, this.x, this.y - this.height / 2, (byte) this.direction, this);
                this.dead = true;
            }
        }
    }

    public final void expire() {
        if (this.state == 4) {
            // Checked every 10th tick, and a respawnDelay of -2 skips this check. A positive delay
            // resets a dead monster after more than that many whole seconds. Zero or any other
            // non-positive value sets deathFired instead.
            if (World.tick % 10 == 0 && this.respawnDelay != -2) {
                if (this.respawnDelay > 0) {
                    if (this.dead && (World.time - this.lastTimeMs) / 1000L > this.respawnDelay) {
                        this.reset();
                    }
                } else {
                    this.deathFired = true;
                }
            }
            if (this.cachedFx != null) {
                this.cachedFx = null;
            }
        }
    }

    public void useSkill() {
        // Needs a pending action with both a kind and data. Afterwards state 2 is set and pending
        // is cleared.
        if (this.pending == null || this.pending.kind == null || this.pending.data == null) {
            return;
        }
        FleetManager.dispatch(this.pending.kind, this, this.pending.data);
        this.state = 2;
        this.frameCount = 0;
        this.pending = null;
    }

    /**
     * Puts the monster in state 4 and flushes its work: the pending action and every queued action
     * are dispatched with chaseSource as their kind, and the queue ends empty.
     */
    public final void onHit(Actor target) {
        this.maxIdle = 10;
        this.idleTime = 0;
        this.state = 4;
        this.lastTimeMs = World.time;
        this.stopMoving();
        if (this.pending != null && this.pending.data != null && this.chaseSource != null) {
            FleetManager.dispatch(this.chaseSource, this, this.pending.data);
        }
        while (0 < this.actionQueue.size()) {
            this.pending = (Chase)this.actionQueue.get(0);
            if (this.pending != null && this.pending.data != null && this.chaseSource != null) {
                FleetManager.dispatch(this.chaseSource, this, this.pending.data);
            }
            this.actionQueue.remove(this.pending);
        }
        this.pending = null;
        // Kind 19 spawns two effects of type 110 and dies at once.
        if (this.kind == 19) {
            FleetManager.spawn((short) 110, 0, this.x, this.y - 30, (byte) this.direction, this);
            FleetManager.spawn((short) 110, 0, this.x, this.y - 45, (byte) this.direction, this);
            this.dead = true;
            this.deathStamp = 0L;
            return;
        }
        if (target == null) {
            return;
        }
        // Monsters with a path hand the hit to Actor.onHit.
        if (this.hasPath != 0) {
            super.onHit(target);
            return;
        }
        Actor source = Actor.findById((int) target.typeId, (byte) 0);
        if (source != null) {
            // Subtraction binds tighter than the shift, so this is twice the gap from the source.
            int dx = this.x - source.x << 1;
            int dy = this.y - source.y << 1;
            // shrink the push-away vector until it is short enough
            for (; Actor.lengthOf(dx, dy) > 20; dx = (dx << 1) / 3, dy = (dy << 1) / 3) {
            }
            // Restarts knockback from a clean slate that lasts 10 ticks.
            this.lastTimeMs = World.time;
            this.state = 4;
            this.velX = 0;
            this.velY = 0;
            this.knockVx = dx;
            this.knockVy = dy;
            this.pauseTicks = 0;
            this.moveCounter = 0;
            this.maxIdle = 10;
            this.dead = false;
        }
    }

    /**
     * Not final, so a subclass can replace what an arrived action does.
     */
    public void onEvent(Event kind, ObjList data) {
        this.useSkill();
    }

    /**
     * Cancels the current Chase but leaves it in pending. Setting isSpawned stops takeNextTarget
     * from firing the new action immediately.
     */
    public final void addTarget(Event kind, ObjList data) {
        if (this.pending != null) {
            this.pending.cancel();
        }
        this.actionQueue.add(new Chase(this, data, kind));
        this.isSpawned = true;
    }

    /**
     * Skipped when the monster is in state 4, the map is busy, or the monster is blocked and has
     * the same owner as the leader. Otherwise the leader is moved to a random spot near its spawn.
     */
    public final void pushBack() {
        if (this.state == 4) {
            return;
        }
        if (World.map.isBusy()) {
            return;
        }
        if (this.isBlocked() && FleetManager.leader.owner == this.owner) {
            return;
        }
        FleetManager.leader.randomizePosition();
    }

    /**
     * Uses the same guards as pushBack, then steps the leader by the given amount.
     */
    public final void pushBackBy(int by) {
        if (this.state == 4) {
            return;
        }
        if (World.map.isBusy()) {
            return;
        }
        if (this.isBlocked() && FleetManager.leader.owner == this.owner) {
            return;
        }
        FleetManager.leader.step(by);
    }

    public final int getKind() {
        return this.kind;
    }

    public final void tickSkills() {
        // With effectMode 1, effect 111 is spawned every 300 ticks, and each elite aura is
        // advanced every call.
        if (this.effectMode == 1 && World.tick % 300 == 0) {
            FleetManager.spawn((short) 111, 0, this.x, this.y, typeId, this.level, (byte) this.direction, this, 0);
        }
        for (int i = 0; i < this.eliteEffects.size(); ++i) {
            ((Aura)this.eliteEffects.get(i)).tick();
        }
    }

    public final void renderEffects(Renderer2 renderer) {
        for (int i = 0; i < this.eliteEffects.size(); ++i) {
            ((Aura)this.eliteEffects.get(i)).draw(renderer, this.x, this.y);
        }
    }

    /**
     * After this, cinitclone must run again before any data lookup.
     */
    public static void clears() {
        monsterCache = null;
    }

    static {
        // Runs on class load: the class is registered, then the cache is built.
        Static.regClass(4);
        Monster.cinitclone();
    }
}
