/**
 * Models an on-map actor that first moves on its own, then heads to a target, and is removed after
 * a lifetime or once it arrives. The first constructor launches it in a short upward arc with
 * gravity, and the second sends it in a straight line toward a destination. Once that phase ends,
 * update either homes it onto the followed entity or flies it to the top of the screen. draw picks
 * an animation by category, sets up its size on first use, and draws the image, marker and texts.
 * interact either reports a hit over the network or posts a queued message and finishes.
 */
public final class Actor2 extends Entity3
{
	public byte tier;
	public int slot;
	private Animator animator;
	private boolean inScreenCoords;
	private boolean animReady;
	public static Animation defaultAnim;
	private int waitFrames;
	private long startTime;
	private int flashTimer;
	private byte kind;
	private boolean moving;
	private int stepCount;
	private int totalSteps;
	
	public Actor2(short typeId, byte category, String label, int x, int y, short spriteId, byte styleId)
	{
		this.animator = null;
		this.inScreenCoords = false;
		this.animReady = false;
		this.typeId = typeId;
		this.category = category;
		this.label = label;
		// Keeps the start position 48 pixels inside the map, so on an 800-wide map x=790 becomes
		// 752.
		if(x < 48) x = 48;
		if(x > Game.map.width - 48) x = Game.map.width - 48;
		if(y < 48) y = 48;
		if(y > Game.map.height - 48) y = Game.map.height - 48;
		this.x = x;
		this.y = y;
		this.spriteId = spriteId;
		this.styleId = styleId;
		this.imageHeight = -1;
		this.imageWidth = -1;
		// stepY starts negative so the actor rises. While waitFrames counts down, update adds 2 to
		// stepY each frame, which bends the path into an arc.
		this.stepX = MathUtil2.randomRange(1, 5);
		this.stepY = -MathUtil2.randomRange(3, 10);
		this.waitFrames = MathUtil2.randomRange(5, 12);
		this.speedDivisor = 16;
		this.bobStep = 4;
		this.nameOffset = 0;
		// Category 4 with sprite 10 or 286 pushes the marker 20 pixels lower, and draw skips its
		// label in view mode 1.
		if(this.category == 4)
		{
			if(spriteId == 10 || spriteId == 286)
			{
				this.nameOffset = 20;
			}
		}
		this.startTime = Game.currentTime;
		this.lifeSeconds = 60;
		this.flashing = false;
		this.kind = 0;
	}
	
	public Actor2(short typeId, byte category, String label, int x, int y, short spriteId, byte styleId, int destX, int destY)
	{
		this.animator = null;
		this.inScreenCoords = false;
		this.animReady = false;
		this.typeId = typeId;
		this.category = category;
		this.label = label;
		if(x < 48) x = 48;
		if(x > Game.map.width - 48) x = Game.map.width - 48;
		if(y < 48) y = 48;
		if(y > Game.map.height - 48) y = Game.map.height - 48;
		this.x = x;
		this.y = y;
		this.spriteId = spriteId;
		this.styleId = styleId;
		this.imageHeight = -1;
		this.imageWidth = -1;
		this.speedDivisor = 8;
		this.startTime = Game.currentTime;
		this.lifeSeconds = 60;
		this.flashing = false;
		this.kind = 1;
		// With divisor 8, a distance of 80 gives 10 steps. Then dx 60 and dy 0 (forced to 1) give
		// stepX 6 and stepY 0, because integer division drops the remainder.
		int dy = destY - y;
		int dx = destX - x;
		if(dy == 0) dy = 1;
		if(dx == 0) dx = 1;
		int sx = 0;
		int sy = 0;
		int dist = Entity3.distance(dx, dy);
		int steps = dist / this.speedDivisor;
		if(steps == 0) steps = 1;
		sx = dx / steps;
		sy = dy / steps;
		if(MathUtil2.abs(sx) > MathUtil2.abs(dx)) sx = dx;
		if(MathUtil2.abs(sy) > MathUtil2.abs(dy)) sy = dy;
		// Here waitFrames counts straight-line steps instead of arc frames, and kind 1 keeps
		// update from adding gravity.
		this.waitFrames = steps;
		this.stepX = sx;
		this.stepY = sy;
	}
	
	public final void draw(Painter2 g)
	{
		if(this.inScreenCoords)
		{
			// Adding the current scroll offset undoes the subtraction made in update when the
			// actor switched to screen coordinates.
			this.drawAt(g, BaseScreen.scroller.offset + this.x, this.y);
			return;
		}
		Animation anim = this.pickAnim();
		if(!this.animReady) this.initAnim(anim);
		if(anim != null && anim.image != null)
		{
			// A value of -1 means the size is not yet known. initAnim has normally set imageHeight
			// already, so usually only the width is filled in here.
			if(this.imageWidth < 0) this.imageWidth = Bitmap.widthOf(anim.image.nativeImage);
			if(this.imageHeight < 0) this.imageHeight = Bitmap.heightOf(anim.image.nativeImage);
			int y = this.y;
			// The marker shows only after the opening move has ended. It is lifted by bobOffset/10
			// and shifted by nameOffset.
			if(this.waitFrames <= 0)
			{
				g.drawImage(Draw2.markerImage, this.x, y - this.bobOffset / 10 - 4 + this.nameOffset, 33);
			}
			if(this.animator != null)
			{
				// Each frame lasts 3 ticks, so with 4 frames tick 20 gives 20/3=6, and 6%4=2.
				int frame = Game.tick / 3 % this.animator.frameCount;
				if(frame > this.animator.frameCount - 1) frame = 0;
				this.animator.drawFrame(frame, this.x, this.y, 0, 3, g);
			}
			else if(this.bobOffset / 10 != 0)
			{
				// jitter keeps bobOffset at zero or below, so a value of -30 crops 3 rows from the
				// bottom of the image.
				g.drawRegion(anim.image, 0, 0, this.imageWidth, this.imageHeight + this.bobOffset / 10, 0, this.x, y, 33);
			}
			else
			{
				g.drawImage(anim.image, this.x, y, 33);
			}
		}
		// View mode 1 shows the name and counters. Other modes show only the pending-hit count.
		if(InterfaceHud.viewMode == 1)
		{
			if(!(this.category == 4 && (this.spriteId == 10 || this.spriteId == 286)))
			{
				byte style = 0;
				if(this.category == 3) style = this.styleId;
				this.drawText(g, style, 0);
			}
		}
		else
		{
			if(this.pendingHits > 0)
			{
				Draw2.drawTextBox(g, new StringBuffer("( ").append(this.pendingHits).append(" )").toString(), this.x, this.y - this.labelOffset - this.imageHeight - 18, 2, 6, 7);
			}
		}
	}
	
	public final void drawAt(Painter2 g, int cx, int y)
	{
		Animation anim = this.pickAnim();
		if(anim != null && anim.image != null)
		{
			if(!this.animReady) this.initAnim(anim);
			if(this.animator != null)
			{
				int frame = Game.tick / 3 % this.animator.frameCount;
				if(frame > this.animator.frameCount - 1) frame = 0;
				this.animator.drawFrame(frame, cx, y, 0, 3, g);
				return;
			}
			if(this.imageHeight == 0) this.imageHeight = Bitmap.heightOf(anim.image.nativeImage);
			g.drawImage(anim.image, cx, y, 3);
		}
	}
	
	private void initAnim(Animation anim)
	{
		if(anim != null && anim.image != null)
		{
			int fw = Bitmap.widthOf(anim.image.nativeImage);
			int fh = Bitmap.heightOf(anim.image.nativeImage);
			// A strip at least twice as tall as wide is played as stacked square frames
			if(fh / 2 >= fw)
			{
				this.animator = new Animator(anim.image, fw, fw);
			}
			this.animReady = true;
			// A 32x96 image passes the check (48>=32), plays as 32x32 frames, and sets height to
			// 32. A 32x48 image fails it (24<32) and keeps height 48.
			this.imageHeight = this.animator != null ? fw : fh;
		}
	}
	
	public final void drawText(Painter2 g, byte textStyle, int mode)
	{
		if(GameState.isHidden((byte)0)) return;
		if(mode == 0)
		{
			// Texts stack upward from the top of the image: the label 18 pixels above it, the hit
			// count 28 above, and the subtitle 38 above.
			Draw2.fontFor(this.styleId).drawString(g, this.label, this.x, this.y - this.labelOffset - this.imageHeight - 18, 2);
		}
		if(this.pendingHits > 0)
		{
			Draw2.drawTextBox(g, new StringBuffer("( ").append(this.pendingHits).append(" )").toString(), this.x, this.y - this.labelOffset - this.imageHeight - 28, 2, 6, 7);
			Draw2.drawTextBox(g, this.subtitle, this.x, this.y - this.labelOffset - this.imageHeight - 38, 2, 5, 7);
		}
	}
	
	private Animation pickAnim()
	{
		// A negative spriteId means no image. Otherwise each category maps to its own animation
		// set and a fixed number passed to find.
		if(this.spriteId < 0) return null;
		if(this.category == 99)
		{
			return defaultAnim;
		}
		if(this.category == 3)
		{
			return AnimationBank.find(this.spriteId, AnimationBank.walkSet, (short)3000);
		}
		if(this.category == 4)
		{
			return AnimationBank.find(this.spriteId, AnimationBank.attackSet, (short)2000);
		}
		if(this.category == 5)
		{
			return AnimationBank.find(this.spriteId, AnimationBank.hitSet, (short)6000);
		}
		if(this.category == 7)
		{
			return AnimationBank.find(this.spriteId, AnimationBank.deathSet, (short)6500);
		}
		if(this.category == 109)
		{
			return AnimationBank.find(this.spriteId, AnimationBank.specialSet, (short)23000);
		}
		if(this.category == 105)
		{
			return AnimationBank.find(this.spriteId, AnimationBank.castSet, (short)20000);
		}
		return null;
	}
	
	public final void drawName(Painter2 g, int mode, int style)
	{
		Draw2.drawLabel(g, this.label, mode + 48, style, 1, this.styleId);
	}
	
	public final void update()
	{
		if(this.finished) return;
		if(this.waitFrames > 0)
		{
			// For kind 0, stepY grows by 2 each frame, so -6 becomes -4, -2, 0, 2 as the actor
			// rises and falls.
			this.x += this.stepX;
			this.y += this.stepY;
			if(this.kind == 0) this.stepY += 2;
			--this.waitFrames;
		}
		// In state 8 this clears the busy flag on every update while waitFrames stays at zero.
		if(this.waitFrames == 0 && GameState.state == 8)
		{
			BusyState.setBusy(false);
		}
		// The step size stays fixed once the move starts. The actor finishes after totalSteps
		// frames, one more than the computed step count.
		if(this.moving)
		{
			++this.stepCount;
			this.x += this.stepX;
			this.y += this.stepY;
			if(this.stepCount >= this.totalSteps)
			{
				this.finished = true;
			}
		}
		else if(this.waitFrames <= 0)
		{
			// Arcing actors start with divisor 16. Moving at 8 from here on makes their later
			// flight longer in steps.
			if(this.waitFrames == 0) this.speedDivisor = 8;
			if(this.follow != null)
			{
				// Aims at the vertical middle of the followed entity. Because moving becomes true,
				// the target is fixed only once.
				this.targetX = this.follow.x;
				this.targetY = this.follow.y - this.follow.imageHeight / 2;
				{
					int dx = this.targetX - this.x;
					int dy = this.targetY - this.y;
					if(dy == 0) dy = 1;
					if(dx == 0) dx = 1;
					int steps = Entity3.distance(dx, dy) / this.speedDivisor;
					if(steps == 0) steps = 1;
					this.stepX = dx / steps;
					this.stepY = dy / steps;
					if(MathUtil2.abs(this.stepX) > MathUtil2.abs(dx)) this.stepX = dx;
					if(MathUtil2.abs(this.stepY) > MathUtil2.abs(dy)) this.stepY = dy;
					this.stepCount = 0;
					this.totalSteps = steps + 1;
					this.waitFrames = 0;
					this.moving = true;
				}
			}
			// Runs after the follow branch, so when both are set, this path replaces the follow
			// path.
			if(this.effect != null)
			{
				// Flies to the top of the screen, switching to screen coordinates
				if(this.effect.side == 0)
				{
					this.targetX = ScreenSize.width - 40;
				}
				else
				{
					this.targetX = ScreenSize.width + 100;
				}
				this.targetY = 60;
				// Makes x relative to the screen before working out the path. The inScreenCoords
				// flag then sends drawing through drawAt.
				this.x -= BaseScreen.scroller.offset;
				{
					int dx = this.targetX - this.x;
					int dy = this.targetY - this.y;
					if(dy == 0) dy = 1;
					if(dx == 0) dx = 1;
					int steps = Entity3.distance(dx, dy) / this.speedDivisor;
					if(steps == 0) steps = 1;
					this.stepX = dx / steps;
					this.stepY = dy / steps;
					if(MathUtil2.abs(this.stepX) > MathUtil2.abs(dx)) this.stepX = dx;
					if(MathUtil2.abs(this.stepY) > MathUtil2.abs(dy)) this.stepY = dy;
					this.stepCount = 0;
					this.totalSteps = steps + 1;
					this.waitFrames = 0;
					this.moving = true;
					this.inScreenCoords = true;
				}
			}
		}
		if(this.flashing)
		{
			// The flash stays on for 41 updates and is then reset.
			++this.flashTimer;
			if(this.flashTimer > 40)
			{
				this.flashing = false;
				this.flashTimer = 0;
			}
		}
		// Lifetime counts wall-clock seconds from construction, so with lifeSeconds 60 the actor
		// finishes a minute later.
		long life = (Game.currentTime - this.startTime) / 1000L;
		if(life >= this.lifeSeconds)
		{
			this.finished = true;
		}
		if(Player.stance == 4)
		{
			this.jitter();
		}
		if(this.pendingHits > 0)
		{
			if(Game.currentTime - this.lastHitTick > 1000L)
			{
				--this.pendingHits;
				// Adding 1000 to lastHitTick, instead of setting it to now, lets a long gap pay
				// off one count per update.
				this.lastHitTick += 1000L;
			}
		}
	}
	
	public final void jitter()
	{
		// Each update has a 1-in-40 chance of picking a random bob direction. The bounds below
		// then reverse it above 0 or below -50.
		if(MathUtil2.random(40) == 0)
		{
			if(MathUtil2.random(2) == 0)
			{
				this.bobStep = 4;
			}
			else
			{
				this.bobStep = -4;
			}
		}
		if(this.bobOffset > 0 && this.bobStep > 0)
		{
			this.bobStep = -4;
		}
		else
		{
			if(this.bobOffset < -50 && this.bobStep < 0)
			{
				this.bobStep = 4;
			}
		}
		this.bobOffset += this.bobStep;
	}
	
	public final void strike()
	{
		this.interact(2);
	}
	
	public final void interact(int action)
	{
		if(this.finished) return;
		// With no subtitle and a queued message, the message is posted instead of a hit and the
		// actor finishes right away.
		if(this.subtitle == "" && this.pendingMessage != null)
		{
			Message note = new Message();
			note.init((byte)1, this.label, Constants.messageKind, this.pendingMessage, (short)-1);
			Game.sendMessage(note);
			this.finished = true;
			return;
		}
		NetworkManager.getInstance().sendHit(this.typeId, this.category);
		this.flashing = true;
	}
	
	static
	{
		Static.regClass(0);
		cinitclone();
	}
	
	public static void cinitclone()
	{
	}
	
	public static void clears()
	{
		// Resets the shared default animation that category 99 actors use.
		defaultAnim = null;
	}
}
