public final class Boat extends Entity3 {
	
	/**
	 * -1 means no animation is drawn above the boat.
	 */
	public short animId = -1;
	private boolean hasEffects = true;
	
	/** Whether this boat is visible or not */
	public boolean visible = true;
	
	public boolean paused = false;
	
	/** Horizontal offset of the boat from its spawn X */
	public int offsetX = 12;
	
	/** Vertical offset of the deck and of the effects */
	public static int deckY;
	
	/** Cannon part frame; -1 draws frame 3 */
	private byte shootMode = 2;
	
	// Boat animation parts
	public static Bitmap imgBoat, imgDeck, imgSmoke, imgDeckAlt;
	public static Animator cannonSprites,
						        smokeSprites,
						        splashSprites,
						        fireSprites,
						        cannonSpritesAlt;
	
	public ItemList effects;
	
	// Label data
	public int popupX;
	public int popupY;
	public int popupTime;
	public int popupSize;
	
	public short[] frames = new short[] { 
	0, 1, 2, 3
	};
	
	static {
		Static.regClass(24);
		cinitclone();
	}
	
	public static void cinitclone() {
		deckY = 12;
		// Blank placeholders; the three deck images share one 78x24 bitmap holding two 12-pixel
		// frames.
		imgBoat = Draw2.blank(59, 39);
		imgDeck = imgSmoke = imgDeckAlt = Draw2.blank(78, 24);
	}
	
	/**
	 * Creates a new boat
	 * 
	 * @param type Boat type id
	 * @param spawnX X on world
	 * @param spawnY Y on world
	 * @param extra Unused
	 * @param facingCode Facing of the boat (2 faces the other way)
	 */
	public Boat(short type, int spawnX, int spawnY, int extra, byte facingCode) {
		effects = new ItemList("Boat.vecEff");
		width = 100;
		height = 70;
		labelOffset = -50;
		bobSpeed = 3;
		typeId = type;
		// homeY is where update() puts the boat back once the cooldown ends.
		y = homeY = spawnY;
		labelY = y + labelOffset;
		bobOffset = 0;
		facing = (byte) ((facingCode == 2 ? 2 : 0));
		// Facing 2 moves the boat ahead of the spawn point, otherwise behind, e.g. spawnX 100
		// gives 112 or 88.
		x = spawnX + (facingCode == 2 ? offsetX : -offsetX);
		state = 1;
		refreshAnimId();
	}
	
	private int cooldown = 40;              // Ticks before the boat snaps back to the ship's Y
	
	private int lastFrameTick = 0;          // Animation: tick of the last frame change
	
	private int frameIndex = 0;             // Animation: the frame currently being drawn
	
	/** Takes the animation id from the actor's sheet */
	public final void refreshAnimId() {
		Entity3 actor = Entity3.findById(typeId, (byte) 0);
		// Kept unchanged while a map loads.
		if (actor != null && !GameState.loadingMap)
			animId = actor.spriteId;
	}

	/**
	 * Sets this boat frames & cannon mode
	 * 
	 * @param frames The part frames: <hull, mast, mast, sails>
	 * @param mode Cannon part frame (-1 draws frame 3)
	 */
	public final void setFrames(short[] frames, byte mode) {
		this.frames = frames;
		shootMode = mode;
	}
	
	/**
	 * Draws this boat to the screen
	 * 
	 * @param renderer The renderer to use
	 */
	public final void draw(Painter2 renderer) {
		if (visible) {
			// Order gives depth: back effects and hull, then masts, animation and cannon, then
			// sails, deck and front effects.
			drawFlashes(renderer);
			drawMasts(renderer);
			drawLayers(renderer);
		}
	}

	/** Updates effects, bobbing, the Y position and the label position */
	public final void update() {
		updateEffects();
		updateBobbing();
		
		// y returns to homeY only after the 40-tick cooldown set by respawn runs out.
		if (cooldown <= 0) {
			y = homeY;
		}
		
		labelY = y + labelOffset;
	}

	/** 
	 * Places the boat again and shows the label
	 * 
	 * @param x X on world
	 * @param y Y on world
	 * @param wave Bobbing offset
	 * @param side Facing of the boat (2 faces the other way)
	 */
	public final void respawn(int x, int y, int wave, byte side) {
		this.y = y;
		bobOffset = wave;
		facing = (byte) ((side == 2 ? 2 : 0));
		this.x = x + (side == 2 ? offsetX : -offsetX);
		showLabel(0, 0);
		cooldown = 40;
	}
	
	/**
	 * Draws the effects behind the boat and the hull part
	 * 
	 * @param renderer The renderer to use
	 */
	public final void drawFlashes(Painter2 renderer) {
		for (int i = 0; i < effects.size(); i++) {
			SplashEffect eff;
			// Effects with state -1 are drawn behind the boat here; the others are drawn in front
			// by drawBody.
			if ((eff = (SplashEffect) effects.get(i)).state == -1) {
				if (eff.kind == 2)
					smokeSprites.drawFrame(eff.age / eff.period % smokeSprites.frameCount, eff.x, eff.y, eff.frame, 3, renderer);
				else if (eff.kind == -1)
					{
					Animator boomSprites = cannonSprites;
					if (Timer.running)
						boomSprites = cannonSpritesAlt;
					// The cannon flash follows the boat, 37 px toward its facing, not the effect's
					// stored position.
					boomSprites.drawFrame(eff.age / eff.period % boomSprites.frameCount, x + (facing == 2 ? 37 : -37), y + bobOffset / 2 + deckY - 3, facing, 3, renderer);
					}
				else
					{
					Animator boomSprites = cannonSprites;
					if (Timer.running)
						boomSprites = cannonSpritesAlt;
					boomSprites.drawFrame(eff.age / eff.period % boomSprites.frameCount, eff.x, eff.y, eff.frame, 3, renderer);
					}
			}
		}
		
		if (frames != null)
			Entity3.drawPart(renderer, frames[0], 0, x, y, bobOffset, facing);
	}
	
	/**
	 * Draws the masts, the animation above the boat and the cannon part
	 * 
	 * @param renderer The renderer to use
	 */
	public final void drawMasts(Painter2 renderer) {
		short animId = this.animId;
		if (frames != null) {
           Entity3.drawPart(renderer, this.frames[1], 1, this.x, this.y, this.bobOffset, this.facing);
           Entity3.drawPart(renderer, this.frames[2], 2, this.x, this.y, this.bobOffset, this.facing);
			
			Animation anim;
			if (animId >= 0 && (anim = AnimationBank.getAnimation(animId)) != null && anim.image != null) {
				int wave = Game.tick / 6 % 2;
				// wave flips every 6 ticks, so the animation sits 16 or 15 px to the side opposite
				// facing 2.
				int offset = -(16 - wave);
				
				if (this.facing == 2)
					offset = 16 - wave;
				
				// frameCount -1 means the frames are not measured yet.
				if (anim.frameCount == -1)
					anim.refresh();
				
				if (anim.frameCount <= 1)
					renderer.drawImage(anim.image, this.x + offset, this.y - 30 - this.bobOffset, 3);
				else {
					int timer;
					// The last frame is held more than 15 ticks, every other frame more than 3.
					if (this.frameIndex >= anim.frameCount - 1)
						timer = 15;
					else
						timer = 3;
					if (MathUtil2.abs(Game.tick - this.lastFrameTick) > timer) {
						this.frameIndex++;
						if (this.frameIndex >= anim.frameCount)
							this.frameIndex = 0;
						this.lastFrameTick = Game.tick;
					}
					// Frames are square cells of frameWidth stacked down the image.
					renderer.drawRegion(anim.image, 0, this.frameIndex * anim.frameWidth, anim.frameWidth, anim.frameWidth, 0, this.x + offset, this.y - 30 - this.bobOffset, 3);
				}
			}
			
			byte shootFrame = this.shootMode;
			if (this.shootMode == -1)
				shootFrame = 3;
			// Cannon part is index shootFrame + 100, so mode -1 draws part 103.
			Entity3.drawPart(renderer, (short) 0, shootFrame + 100, this.x, this.y, this.bobOffset, this.facing);
		}
	}
	
	/**
	 * Draws the hull
	 * 
	 * @param renderer The renderer to use
	 */
	public final void drawHull(Painter2 renderer) {
		renderer.drawRegion(imgBoat, 0, 0, 59, 39, facing, x, y + deckY - 6 - bobOffset, 33);
	}

	/**
	 * Draws the sails, the deck strip and the effects in front of the boat
	 * 
	 * @param renderer The renderer to use
	 */
	public final void drawLayers(Painter2 renderer) {
		byte menuTransform = 0;
		if (Game.menu != null && Game.menu.visible)
			menuTransform = (byte) Game.menu.selected;
		
		drawBody(renderer, menuTransform);
	}

	/**
	 * Draws the sails, the deck strip and the effects in front of the boat;
	 * the effects are skipped when the transform equals the selected one
	 * 
	 * @param renderer The renderer to use
	 * @param transform Menu transform type
	 */
	public final void drawBody(Painter2 renderer, byte transform) {
		if (frames != null) {
           Entity3.drawPart(renderer, frames[3], 3, x, y, bobOffset, facing);
		}
		
		if (!Game.paused) {
			// Deck strip alternates its two 12-pixel frames every 12 ticks; transform 0 uses the
			// deck image, any other the smoke image.
			if (transform == 0) {
				if (Timer.running) {
					// While the timer runs, stance 2 hides the strip.
					if (Player.stance != 2)
						renderer.drawRegion(imgDeckAlt, 0, 12 * (Game.tick / 12 % 2), 78, 12, this.facing, this.x, this.y + Boat.deckY + 2, 3);
				} else {
					renderer.drawRegion(imgDeck, 0, 12 * (Game.tick / 12 % 2), 78, 12, this.facing, this.x, this.y + Boat.deckY + 2, 3);
				}
			} else {
				renderer.drawRegion(imgSmoke, 0, 12 * (Game.tick / 12 % 2), 78, 12, this.facing, this.x, this.y + Boat.deckY + 2, 3);
			}
		}
		
		    if (Game.menu != null && transform == Game.menu.selected)
			    return;
		
		    for (int i = 0; i < effects.size(); i++) {
			    SplashEffect eff;
			    if ((eff = (SplashEffect) effects.get(i)).state > -1) {
				    if (eff.kind == 2)
					    smokeSprites.drawFrame(eff.age / eff.period % smokeSprites.frameCount, eff.x, eff.y, eff.frame, 3, renderer);
				    else if (eff.kind == -1)
					    {
					    Animator boomSprites = cannonSprites;
					    if (Timer.running)
						    boomSprites = cannonSpritesAlt;
					    boomSprites.drawFrame(eff.age / eff.period % boomSprites.frameCount, x + (facing == 2 ? 37 : -37), y + bobOffset / 2 + deckY - 3, facing, 3, renderer);
					    }
				    else
					    {
					    Animator boomSprites = cannonSprites;
					    if (Timer.running)
						    boomSprites = cannonSpritesAlt;
					    boomSprites.drawFrame(eff.age / eff.period % boomSprites.frameCount, eff.x, eff.y, eff.frame, 3, renderer);
					    }
			    }
		    }
	}
	
	/** Moves and ages the effects, drops finished ones and counts down the cooldown */
	public final void updateEffects() {
		for (int i = 0; i < effects.size(); i++) {
			SplashEffect eff = (SplashEffect) effects.get(i);
			eff.x += eff.speedX;
			eff.age++;
			if (eff.age >= eff.lifetime) {
				// An effect lives 7 periods, i.e. seven animation frames.
				effects.remove(eff);
			}
		}
		
		if (cooldown > 0) {
			cooldown--;
		}
	}
	
	/** Modifies the bobbing speed randomly and applies the bobbing */
	public final void updateBobbing() {
	    	// About one tick in 40 picks a new bobbing direction at random.
	    	if (MathUtil2.random(40) == 0) {
		    	if (MathUtil2.random(2) == 0)
			    	bobSpeed = 3;
		    	else
			    	bobSpeed = -3;
	    	}
    	
		// Keeps bobPhase near -30..0, so bobOffset = bobPhase / 10 stays near -3..0, e.g. -25
		// gives -2.
		if (bobPhase > 0 && bobSpeed > 0)
			bobSpeed = -3;
		else if (bobPhase < -30 && bobSpeed < 0)
			bobSpeed = 3;
		
		bobPhase += bobSpeed;
		bobOffset = bobPhase / 10;
	}
	
	/**
	 * Adds an animation to the effects list on the boat
	 * 
	 * @param posX X the effect is placed from
	 * @param posY Y the effect is placed from
	 * @param kind The effect type to add
	 * @param frame The frame for the effect
	 * @param speedX The movement speed on the X axis
	 */
	public final void addEffect(int posX, int posY, int kind, byte frame, int speedX) {
		// Set even while paused, when no effect is added.
		hasEffects = true;
		
		if (!Game.paused) {
			SplashEffect eff = new SplashEffect();
			eff.kind = kind;
			
			if (kind == -1) {
				eff.x = x;
				eff.y = y;
				eff.speedX = speedX;
				eff.period = 3;
			}
			else if (kind == 0) {
				int offset = MathUtil2.randomRange(20, 48);
				eff.x = posX + (facing == 2 ? offset : -offset);
				eff.y = posY + deckY - 3 + bobOffset / 2;
				eff.speedX = speedX;
				eff.period = 2;
			}
			else if (kind == 1) {
				int offset = MathUtil2.randomOffset(30);
				eff.x = posX + (facing == 2 ? offsetX : -offsetX) + offset;
				eff.y = posY + deckY - 3 + bobOffset / 2;
				eff.speedX = speedX;
				eff.period = 3;
			}
			else if (kind == 2) {
				eff.x = posX + (facing == 2 ? offsetX : -offsetX);
				eff.y = posY + deckY - 4 + bobOffset / 2;
				eff.speedX = speedX;
				eff.period = 3;
				// Smoke always starts behind the boat.
				eff.state = -1;
			}
			eff.frame = frame;
			// E.g. period 3 gives a lifetime of 21 ticks.
			eff.lifetime = 7 * eff.period;
			
			effects.add(eff);
		}
	}
	
	public final void endFlashes() {
		// Moves every effect behind the boat.
		if (hasEffects) {
			for (int i = 0; i < effects.size(); i++) {
				SplashEffect eff = (SplashEffect) effects.get(i);
				eff.state = -1;
			}
		}
		hasEffects = false;
	}
	
	/**
	 * Shows the label next to the boat
	 * 
	 * @param distX Horizontal offset of the label
	 * @param distY Vertical offset of the label
	 */
	public final void showLabel(int distX, int distY) {
		// With offsetX 12: facing 2 gives x - 32 + distX, otherwise x - 28 + distX.
		popupX = x - (facing == 2 ? offsetX - 10 : -offsetX + 10) - 30 + distX;
		popupTime = 60;
		popupY = y + distY;
		popupSize = 8;
	}
	
	public final void showBigLabel() {
		popupX = x - (facing == 2 ? offsetX - 15 : -offsetX + 15) - 14;
		popupTime = 90;
		popupY = y - 6;
		popupSize = 12;
	}
	
	public final boolean isInView() {
		// True when the boat box, centred on x + pivotX and reaching height up from y + bobOffset
		// + 10, overlaps the screen.
		if ((x + pivotX) + width / 2 >= Level.offsetX && (x + pivotX) - width / 2 <= Level.offsetX + ScreenSize.width && y + bobOffset + 10 >= Level.offsetY && y + bobOffset + 10 - height <= Level.offsetY + ScreenSize.height)
			return true;
		return false;
	}

	public static void clears() {
		deckY = 0;
		imgBoat = null;
		imgDeck = null;
		imgSmoke = null;
		imgDeckAlt = null;
		cannonSprites = null;
		smokeSprites = null;
		splashSprites = null;
		fireSprites = null;
		cannonSpritesAlt = null;
	}
}
