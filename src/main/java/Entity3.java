// Something on the map: position, sprite and animation, state, hit points, name label; the
// characters' looks (class, body, head...) and paintHead, which draws a character's head
public class Entity3 {
	/**
	 * Map pixel coordinates; clampPosition bounds them to 0 through the map's pixel width and
	 * height.
	 */
	public int x;
	public int y;
	public short id;
	public int kind;
	public int subKind;
	public int state;
	public int actionState;
	public String name = "";
	public String title = "";
	public String label = "";
	public String subtitle = "";
	public int level;
	public int masterLevel;
	public int team;
	public int teamId;
	public int side;
	public int row;
	public int priority;
	public boolean removed;
	public boolean hidden;
	public boolean visible = true;
	public int tick;

	// looks
	public byte charClass;
	public short body;
	public short head;
	public short headGear;
	public short top;
	public short bottom;
	public short weapon;
	public short icon;
	public int iconId;
	public String className = "";
	public Bubble chatBubble;

	// hit points and stats shown in panels
	public int hp;
	public int maxHp;
	public int hpMax;
	public int hpShield;
	public int mp;
	public int maxMp;
	public int xp;
	public int current;
	public int maximum;
	public int points;
	public int gauge;
	public int barWidth;

	// sprite and animation
	public short spriteId;
	public byte styleId;
	public byte textStyle;
	public int width;
	public int height;
	public int labelY;
	public int pivotX;
	public int bobPhase;
	public int jumpHeight;
	public int headOffset;
	public int imageWidth;
	public int imageHeight;
	public int labelOffset;
	public int nameOffset;
	public int frameIndex;
	public int frameCount;
	public int frameWidth;
	public int frameHeight;
	public int frameScale;
	/**
	 * The frame table in use; initFrames sets it to the shared idle table.
	 */
	public int[][] frames;
	public int cellWidth;
	public int cellHeight;
	public int flipMode;
	public int mirror;
	public int mode;
	public byte tier;
	public int lift;
	public int bob;
	public int bobOffset;
	public int bobStep;
	public int bobSpeed;
	public int shadowX;
	public int shadowY;
	public int shadowOffset;
	public int pendingFrame;
	public boolean flashing;
	public boolean finished;
	public int stunTimer;
	public int iconSet;
	public int iconX;
	public int iconY;
	public int drawState;

	// movement
	public int dir;
	public int facing;
	public int velX;
	public int velY;
	public int stepX;
	public int stepY;
	public int speed;
	public int speedDivisor;
	public int moveSpeed;
	public int moveDelay;
	public int targetX;
	public int targetY;
	public int initialX;
	public int initialY;
	public int homeX;
	public int homeY;
	public int spawnX;
	public int spawnY;
	public int wanderX;
	public int wanderY;
	public int nudgeX;
	public int nudgeY;
	public int reach;
	public int collisionRadius;
	public int nextStep;
	public int pathIndex;
	public Route path;
	public Entity3 follow;
	public Entity3 target;
	public CharInfo overlay;

	// behaviour
	public byte category;
	public short typeId;
	public int menuType;
	public boolean engaged;
	public boolean charging;
	public int passive;
	public boolean expired;
	public boolean dropSpawned;
	public boolean noRespawn;
	public boolean noSync;
	public int stateTimer;
	public int maxStateTimer;
	public int stateTicks;
	public int attackCooldown;
	public int hitStreak;
	public int respawnTime;
	public long corpseTime;
	public int deathVX;
	public int deathVY;
	public int effectMode;
	public Effect effect;
	public Effect deathEffect;
	public MoveTask task;
	public MoveTask chase;
	public ItemList chases = new ItemList();
	public ItemList taskQueue = new ItemList();
	public ItemList effectQueue = new ItemList();
	public ItemList damageQueue = new ItemList();
	public MoveRequest pendingRequest;
	public String pendingMessage;
	public int pendingHits;
	public long lastHitTick;
	public long lastSync;
	public long lastSyncTime;
	public int lifeSeconds;
	public String planetName = "";
	public int avatarId;
	public int clanId;

	public static Bitmap baseImage;
	public static Bitmap markerImage;
	public static Bitmap shadowImage;
	public static int[][] targetPoints;
	public static int[] frameOrder;
	public static int[][] idle;
	public static int[][] walk;
	public static int[][] attack;
	public static int[][] hit;
	public static int[][] wave;
	public static int[][] gather;
	public static int[][] still;

	static {
		Static.regClass(90);
		cinitclone();
	}

	public static void cinitclone() {
		baseImage = Draw2.blank(24, 12);
		markerImage = Draw2.blank(12, 12);
		// Loaded from the resources, unlike the blank placeholders above it, so it is null when
		// the image is missing.
		shadowImage = Bitmap.load("/interface/shadow.png");
		targetPoints = new int[][] { { 10, 10 } };
		// animate cycles frameIndex through these four positions: 0, 1, 2, 3, then 0.
		frameOrder = new int[] { 0, 1, 2, 1 };
		idle = new int[][] { { 0 } };
		walk = new int[][] { { 0, 1 } };
		attack = new int[][] { { 0, 2 } };
		hit = new int[][] { { 3 } };
		wave = new int[][] { { 0, 4 } };
		gather = new int[][] { { 0, 5 } };
		still = new int[][] { { 0 } };
	}

	// The distance of a step dx, dy (the larger part plus half the smaller)
	public static int distance(int dx, int dy) {
		// A cheap approximation with no square root. For dx 3, dy 4 it gives 4 + 1 = 5, the exact
		// answer. For 10, 10 it gives 15 against a true 14.1, and for 1, 1 it gives 1.
		dx = MathUtil2.abs(dx);
		dy = MathUtil2.abs(dy);
		return dx > dy ? dx + dy / 2 : dy + dx / 2;
	}

	public static int distance(int x1, int y1, int x2, int y2) {
		return distance(x2 - x1, y2 - y1);
	}

	public static int magnitude(int dx, int dy) {
		return distance(dx, dy);
	}

	public static Entity3 findById(int id) {
		// Returns the first match in list order, or null when none matches. id is compared with a
		// short field, so an int outside the short range never matches.
		for (int i = 0; i < GameState.characters.size(); ++i) {
			Entity3 entity = (Entity3) GameState.characters.elementAt(i);
			if (entity.id == id) {
				return entity;
			}
		}
		return null;
	}

	public static Entity3 findById(int id, byte kind) {
		for (int i = 0; i < GameState.characters.size(); ++i) {
			Entity3 entity = (Entity3) GameState.characters.elementAt(i);
			// Both id and kind must match, so entities of different kinds that share an id are
			// told apart.
			if (entity.id == id && entity.kind == kind) {
				return entity;
			}
		}
		return null;
	}

	public static boolean collides(Entity3 entity) {
		// False when there is no player or the entity is the player; otherwise true within 16 by
		// the approximate distance.
		return GameState.player != null && entity != GameState.player && distance(entity.x, entity.y, GameState.player.x, GameState.player.y) < 16;
	}

	// Whether a box of the size fits at x, y on the map
	public static boolean fits(int x, int y, int height, int width) {
		// The arguments come as height before width. The box must lie inside the map's pixel
		// bounds, but only the tile under its top-left corner is tested against 1.
		return x >= 0 && y >= 0 && x + width <= Game.map.pixelWidth && y + height <= Game.map.pixelHeight && Game.map.tileAt(x, y) != 1;
	}

	// Draws the head of a character (body, head and head gear images) centred on x, bottom at y
	public static void paintHead(Painter2 painter, short body, short head, short headGear, int x, int y, int anchor) {
		// Layers are drawn in this order, so the head covers the body and the head gear covers
		// both; anchor is not passed on.
		drawPart(painter, body, x, y);
		drawPart(painter, head, x, y);
		drawPart(painter, headGear, x, y);
	}

	private static void drawPart(Painter2 painter, short part, int x, int y) {
		Animation animation;
		// Negative part ids are skipped; anchor 33 is HCENTER | BOTTOM, so parts stand centred on
		// x with their bottom at y.
		if (part >= 0 && (animation = AnimationBank.find(part, AnimationBank.partSet, (short) 0)) != null && animation.image != null) {
			painter.drawImage(animation.image, x, y, 33);
		}
	}

	// A part of the ship: the image of the layer's part, lifted by the bob, mirrored when facing 2
	public static void drawPart(Painter2 painter, short part, int layer, int x, int y, int bob, int facing) {
		// The ship-set id is layer * 100 + part: layer 2, part 5 gives 205, which keeps layers
		// apart while parts stay below 100. Base 0 is the fallback image.
		Animation animation = AnimationBank.find(layer * 100 + part, AnimationBank.shipSet, (short) 0);
		if (animation != null) {
			// facing is passed as the drawRegion transform, so a value of 2 mirrors the part, and
			// the bob lifts it up the screen.
			painter.drawRegion(animation.image, 0, 0, animation.frameWidth, animation.frameHeight, facing, x, y - bob, 33);
		}
	}

	public static void drawIcon(Painter2 painter, int iconSet, int x, int y, int left, int top, int style) {
		// The iconSet argument is used as an icon id in the icon set, drawn centred at left + x,
		// top + y.
		Animation animation = AnimationBank.getAnimation(iconSet);
		if (animation != null && animation.image != null) {
			painter.drawImage(animation.image, left + x, top + y, 3);
		}
	}

	// A character: shadow, then bottom, top, head, head gear and weapon
	public void paint(Painter2 painter, int x, int y, boolean label) {
		// The shadow is not drawn here; paintShadow draws it. The head is drawn 20 pixels above y,
		// and the weapon last, over everything else.
		drawPart(painter, this.bottom, x, y);
		drawPart(painter, this.top, x, y);
		paintHead(painter, this.body, this.head, this.headGear, x, y - 20, 33);
		drawPart(painter, this.weapon, x, y);
		if (label && this.className.length() > 0) {
			// The class name is drawn centred just below the feet, only when asked and when it is
			// not empty.
			Fonts.labelFont.drawString(painter, this.className, x, y + 2, 2);
		}
	}

	public void paintShadow(Painter2 painter, int x) {
		// Uses the given x but the entity's own y, so the shadow stays at the entity's position
		// when the body is drawn with an offset.
		painter.drawImage(shadowImage, x, this.y, 3);
	}

	// Steps the animation every period frames
	public void animate(int period) {
		// period must be positive, or the modulo throws. With period 5 the frame steps every fifth
		// tick through 0, 1, 2, 3 and back to 0.
		if (Game.tick % period == 0) {
			this.frameIndex = (this.frameIndex + 1) % frameOrder.length;
		}
		// The bubble is dropped once its update returns true.
		if (this.chatBubble != null && this.chatBubble.update()) {
			this.chatBubble = null;
		}
	}

	public void say(String text, boolean timed) {
		// The bubble is placed 60 pixels above the entity's position at the moment of the call.
		this.chatBubble = new Bubble(text, this.x, this.y - 60, timed);
	}

	public final void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public final boolean isRemoved() {
		return this.removed;
	}

	public int getType() {
		return this.kind;
	}

	public void update() {
	}

	public void onDeath(Entity3 attacker) {
		// State 4 keeps isAnimating true for as long as the state stays 4.
		this.state = 4;
	}

	// behaviour that the kinds of entity share

	public void drawSprite(Painter2 painter, int yOffset) {
		drawPart(painter, this.spriteId, this.x, this.y + yOffset);
	}

	public final void drawAvatar(Painter2 painter, int x, int y, int anchor) {
		// The +20 cancels the -20 that paint applies to the head, so the avatar's head sits at y
		// itself.
		paintHead(painter, this.body, this.head, this.headGear, x, y + 20, anchor);
	}

	public final void drawLabel(Painter2 painter, byte tier, int offset) {
		if (this.name.length() > 0) {
			// Example: with y 200, height 40, labelOffset 0 and offset 0, the name is drawn
			// centred at y = 146.
			Fonts.labelFont.drawString(painter, this.name, this.x, this.y - this.height - this.labelOffset - 14 + offset, 2);
		}
	}

	public final void drawInfo(Painter2 painter, int x, int y) {
		Fonts.labelFont.drawString(painter, this.name, x, y, 0);
		Fonts.small.drawString(painter, Constants.levelLabel + this.level, x, y + Game.lineHeight, 0);
	}

	public final void drawBar(Painter2 painter, int x) {
		if (this.hpMax > 0) {
			painter.setColor(0xFF0000);
			// Scaled to 30 pixels: hp 50 of 200 gives 30 * 50 / 200 = 7. hp above hpMax widens the
			// bar past 30, and the hpMax guard keeps the division from dividing by zero.
			painter.fillRect(x - 15, this.y - this.height - 6, 30 * this.hp / this.hpMax, 3);
		}
	}

	public final void drawStun(Painter2 painter, int x) {
		Fonts.small.drawString(painter, "*", x, this.y - this.height - 16, 2);
	}

	public final void drawOverlays(Painter2 painter) {
		if (this.chatBubble != null) {
			this.chatBubble.paint(painter);
		}
	}

	public final void drawBody(Painter2 painter, int offset) {
		paint(painter, this.x, this.y + offset, false);
	}

	public final void drawBodyAlt(Painter2 painter, int offset) {
		paint(painter, this.x, this.y + offset, true);
	}

	public final void drawBadge(Painter2 painter, int x, int y) {
		painter.drawImage(markerImage, x, y, 33);
	}

	public final void drawMarker(Painter2 painter, int x) {
		painter.drawImage(markerImage, x, this.y - this.height, 33);
	}

	public final void drawPending(Painter2 painter, int x, int offset, int frame) {
		// The frame is added to spriteId, and the sum is cut to a short before the part-set
		// lookup.
		drawPart(painter, (short) (this.spriteId + frame), x, this.y + offset);
	}

	public final void drawExtra(Painter2 painter) {
		drawOverlays(painter);
	}

	public final void drawTrail(Painter2 painter) {
		if (this.effect != null) {
			this.effect.draw(painter);
		}
	}

	public final void drawTag(Painter2 painter) {
		drawLabel(painter, this.tier, 0);
	}

	public final void setCell(int columns, int rows) {
		// frameScale keeps the column count; 4 columns by 2 rows give a frameCount of 8.
		this.frameScale = columns;
		this.frameCount = columns * rows;
	}

	public final void initFrames() {
		this.frames = idle;
		// The modulo brings frameIndex back into frameOrder's range after advanceFrame, which does
		// not wrap it.
		this.frameIndex %= frameOrder.length;
	}

	public final boolean isAnimating() {
		// A dead entity counts as animating even when it stands at its target.
		return this.state == 4 || this.x != this.targetX || this.y != this.targetY;
	}

	public final void moveStep() {
		// Each call covers a quarter of the remaining gap, truncated: going from 0 toward 100
		// gives 25, 43, 57 and so on. Once the gap is 3 or less, 3 / 4 is 0, so the entity stops
		// short and isAnimating stays true.
		this.x += (this.targetX - this.x) / 4;
		this.y += (this.targetY - this.y) / 4;
	}

	public final void moveTo(int node) {
		if (node >= 0 && Game.map.columns > 0) {
			// Nodes are numbered row by row: with 10 columns, node 23 is column 3, row 2, so the
			// target is (3 * tileSize, 2 * tileSize). The columns check avoids a division by zero.
			this.targetX = node % Game.map.columns * Player.tileSize;
			this.targetY = node / Game.map.columns * Player.tileSize;
		}
	}

	public final void clampPosition() {
		// The bounds are inclusive of the map's pixel width and height.
		this.x = Math.max(0, Math.min(this.x, Game.map.pixelWidth));
		this.y = Math.max(0, Math.min(this.y, Game.map.pixelHeight));
	}

	public final void interpolate(int speed) {
		// The guard avoids a division by zero; as with moveStep, the entity stops once the
		// remaining gap is smaller than speed.
		if (speed > 0) {
			this.x += (this.targetX - this.x) / speed;
			this.y += (this.targetY - this.y) / speed;
		}
	}

	public final void updateMovement() {
		// updateMovement and updatePhysics apply the same one step of velocity.
		this.x += this.velX;
		this.y += this.velY;
	}

	public final void updatePhysics() {
		this.x += this.velX;
		this.y += this.velY;
	}

	public final void stop() {
		this.velX = 0;
		this.velY = 0;
		// Setting the target to the current spot makes moveStep and interpolate hold still, and
		// makes isAnimating false unless the entity is dead.
		this.targetX = this.x;
		this.targetY = this.y;
	}

	// Walks the way it faces (dir: 0 left, 1 up, 2 right, 3 down)
	public final void startWalk(int speed) {
		// Any dir other than 0 to 3 gives zero velocity.
		this.velX = this.dir == 0 ? -speed : this.dir == 2 ? speed : 0;
		this.velY = this.dir == 1 ? -speed : this.dir == 3 ? speed : 0;
	}

	public final void walkToTarget() {
		if (this.target != null) {
			this.targetX = this.target.x;
			this.targetY = this.target.y;
			walkTo(this.targetX, this.targetY);
		}
	}

	// Heads for x, y at its speed
	public final void walkTo(int x, int y) {
		// Example: from (0, 0) to (30, 40), the distance is 40 + 15 = 55; with moveSpeed 11, velX
		// = 30 * 11 / 55 = 6 and velY = 40 * 11 / 55 = 8. A zero distance leaves the velocity as
		// it was.
		int distance = distance(this.x, this.y, x, y);
		if (distance > 0) {
			this.velX = (x - this.x) * this.moveSpeed / distance;
			this.velY = (y - this.y) * this.moveSpeed / distance;
		}
	}

	public final void advanceFrame(int delay) {
		// A delay of zero or less advances the frame on every call.
		if (delay <= 0 || Game.tick % delay == 0) {
			++this.frameIndex;
		}
	}

	public final void updateTimers() {
		++this.stateTicks;
	}

	public final void updateTimer() {
		updateTimers();
	}

	public final void updateTableIndex() {
		this.frameIndex = 0;
	}

	public final void updateFade() {
		// The flash is cleared on the first call at a tick divisible by 10, so it lasts anywhere
		// from that same call up to nine more ticks.
		if (this.flashing && Game.tick % 10 == 0) {
			this.flashing = false;
		}
	}

	public final void updateIdle() {
		if (this.state == 0) {
			advanceFrame(this.moveDelay);
		}
	}

	public final void tickEngaged() {
		// Only reads stateTimer; this method never counts it down.
		if (this.stateTimer <= 0) {
			this.engaged = false;
		}
	}

	public final void updateTrail() {
		if (this.effect != null) {
			this.effect.update();
		}
	}

	public final void resetTrail() {
		this.effect = null;
	}

	public final void startChase() {
		// The target becomes the home point.
		this.targetX = this.homeX;
		this.targetY = this.homeY;
	}

	public final void clearChase() {
		this.nudgeX = 0;
		this.nudgeY = 0;
	}

	public final void startHold() {
		this.state = 2;
	}

	public final void startScan() {
		this.state = 3;
	}

	public final void checkTarget() {
		if (this.target != null && this.target.removed) {
			this.target = null;
		}
	}

	public final void setSelectable(boolean selectable) {
		// Can only turn visibility on; passing false keeps the current value.
		this.visible = selectable || this.visible;
	}

	public final void applyData(MonsterData data) {
		// The data's hp sets both hpMax and maxStateTimer; the current hp is not changed.
		this.hpMax = data.hp;
		this.maxStateTimer = data.hp;
		this.moveSpeed = data.speed;
		this.level = data.level;
		this.respawnTime = data.respawn;
		this.name = data.name;
	}

	public final boolean isTargetValid() {
		return this.target != null && !this.target.removed;
	}

	public final void clearTarget() {
		this.target = null;
	}

	public final void clearStatus() {
		this.stunTimer = 0;
		this.flashing = false;
	}

	public final void resetPath() {
		this.path = null;
	}

	public final boolean isOccupied(Entity3 entity) {
		for (int i = 0; i < GameState.monsters.size(); ++i) {
			Entity3 other = (Entity3) GameState.monsters.elementAt(i);
			// True when any other monster is closer than collisionRadius to the entity's wander
			// point, by the approximate distance; a radius of 0 is never occupied.
			if (other != entity && distance(other.x, other.y, entity.wanderX, entity.wanderY) < entity.collisionRadius) {
				return true;
			}
		}
		return false;
	}

	public final boolean isPathBlocked(int x, int y, int radius, int height) {
		// Only the single tile at x, y is tested; radius and height play no part.
		return Game.map.tileAt(x, y) == 1;
	}

	public final void onIdle() {
		this.state = 0;
	}

	public final void focus() {
		GameState.target = this;
	}

	// Talking to someone on the map: the server answers with the menu
	public void openMenu() {
		// The target is set before the request goes out; the request carries only the entity's id.
		GameState.target = this;
		NetworkManager.getInstance().sendInteract(this.id);
	}

	public final void openDialog() {
		openMenu();
	}

	public static void clears() {
		baseImage = null;
		markerImage = null;
		shadowImage = null;
		targetPoints = null;
		frameOrder = null;
		// cinitclone must run again before animate or initFrames, which read frameOrder and idle.
		idle = walk = attack = hit = wave = gather = still = null;
	}
}
