/*
 * Moves a homing projectile from a start point toward the owner's primary actor, or its secondary
 * actor when there is no primary. It leaves a fading trail and is drawn in layers. Each update
 * runs several substeps, and each substep turns the heading at most 15 degrees toward a point
 * beside the actor's mid-height and speeds up. Arrival within 20 units on both axes, or loss of
 * both actors, triggers finish, which notifies the owner and clears its pending fields.
 */
package game.core2;

import game.main2.GameCanvas2;

public class Seeker {

  private GameState owner;

  private TileMap template;

  /**
   * Holds past positions; each entry ages once per update and is dropped when its age reaches the
   * template's column count.
   */
  private World trail;

  /**
   * Direction in degrees, kept within the range that Helpers.normalizeAngle returns.
   */
  private int heading;

  private int stepX;

  private int stepY;

  /**
   * Starts at the template's tileCount and grows by 1024 per substep while below 8192.
   */
  private int speed;

  private int originX;

  private int originY;

  private int age;

  private int targetX;

  private int targetY;

  /**
   * Fractional movement in 1/1024 units; only whole units are moved into originX and originY.
   */
  private int fracX;

  private int fracY;

  private boolean finished;

  private boolean active;

  public Target target;

  public Seeker() {
  }

  public static boolean isEnabled() {
    return SharedFlags.enabled;
  }

  /**
   * The initial heading points straight at the owner's current actor, and stepX and stepY are
   * derived from it right away.
   */
  public Seeker(GameState owner, int templateIndex, Target target, int startX,
      int startY) {
    this.trail = new World("vDARTS");
    this.targetX = 0;
    this.targetY = 0;
    this.active = true;
    this.target = target;
    this.owner = owner;
    this.template = Consts.tileMaps[templateIndex];
    this.speed = this.template.tileCount;
    this.originX = startX;
    this.originY = startY;
    Actor targetOwner = owner.primaryActor == null ? owner.secondaryActor
        : owner.primaryActor;
    int dx = targetOwner.getX() - startX;
    int dy = targetOwner.getY() - startY;
    int direction = Helpers.angleTo(dx, dy);
    this.heading = direction;
    this.stepX = this.speed * Helpers.cosine(direction) >> 10;
    this.stepY = this.speed * Helpers.sine(direction) >> 10;
  }

  public void update() {
    if (!this.active)
      return;
    if (this.owner.primaryActor == null && this.owner.secondaryActor == null) {
      finish();
      return;
    }
    Actor targetOwner = this.owner.primaryActor == null ? this.owner.secondaryActor
        : this.owner.primaryActor;
    // The template's tileHeight sets the number of substeps per update, so a larger value moves
    // the projectile farther each frame.
    for (int step = 0; step < this.template.tileHeight; step++) {
      // Trail points are added only when the template has column images, since paint indexes
      // columns by point age.
      if (this.template.columns.length > 0)
        this.trail.addElement(new UnitAccessor(this.originX, this.originY));
      // Aims 10 units to the side of the actor that faces the player: if playerX is greater than
      // the actor's x, the aim is at x + 10.
      int offsetX = this.owner.playerX > targetOwner.getX() ? 10 : -10;
      this.targetX = (targetOwner.getX() + offsetX) - this.originX;
      this.targetY = (targetOwner.getY() - targetOwner.getHeight() / 2)
          - this.originY;
      this.age++;
      if (Helpers.abs(this.targetX) < 20 && Helpers.abs(this.targetY) < 20) {
        if (this.owner.secondaryActor != null && this.owner.secondaryActor.ready)
          this.owner.secondaryActor.setArea(
              this.owner.secondaryActor.areaX,
              0, 
              this.owner.secondaryActor.areaW,
              this.owner.secondaryActor.areaH);
        finish();
        return;
      }
      int angleTo = Helpers.angleTo(this.targetX, this.targetY);
      // Turns nothing when the target is behind (90 degrees or more off) and within 64 units,
      // because the squared distance is at most 4096. Otherwise it snaps when within 15 degrees,
      // or turns 15 degrees the shorter way. For example, heading 350 and angle 10 give a
      // difference of -340, below -180, so the heading goes to 365 before normalization.
      if (!(Math.abs(angleTo - this.heading) < 90)
          && this.targetX * this.targetX + this.targetY * this.targetY <= 4096)
        ;
      else if (Math.abs(angleTo - this.heading) < 15)
        this.heading = angleTo;
      else if (angleTo - this.heading >= 0 && angleTo - this.heading < 180 || angleTo
          - this.heading < -180)
        this.heading = Helpers.normalizeAngle(this.heading + 15);
      else
        this.heading = Helpers.normalizeAngle(this.heading - 15);
      // The check comes before the increase, so speed 8000 becomes 9024 and then stops growing.
      if (this.speed < 8192)
        this.speed += 1024;
      this.stepX = this.speed * Helpers.cosine(this.heading) >> 10;
      this.stepY = this.speed * Helpers.sine(this.heading) >> 10;
      this.fracX += this.stepX;
      this.originX += this.fracX >> 10;
      // Keeps the remainder after the whole units move out: fracX 1500 moves 1 unit and leaves
      // 476. For -100, the arithmetic shift moves -1 and the mask leaves 924.
      this.fracX &= 1023;
      this.fracY += this.stepY;
      this.originY += this.fracY >> 10;
      this.fracY &= 1023;
    }

    for (int i = 0; i < this.trail.size(); i++) {
      UnitAccessor p = (UnitAccessor) this.trail.elementAt(i);
      p.age++;
      // Decrementing i after removal makes sure the element that shifts into slot i is not
      // skipped.
      if (p.age >= this.template.columns.length)
        this.trail.removeElementAt(i--);
    }

  }

  private void finish() {
    // The hint appears only if the owner is not moving and the projectile's x lies within viewLeft
    // to viewLeft plus the screen width.
    if (!this.owner.moving && this.originX >= Consts.viewLeft
        && this.originX <= Consts.viewLeft + GameCanvas2.width)
      Hint.show();
    this.owner.onArrive();
    // The moving flag is read after onArrive has run.
    if (this.owner.moving) {
      this.owner.moving = false;
      // Combat stays on during phases 14 and 5.
      if (this.owner.inCombat && this.owner.ready && this.owner.phase != 14
          && this.owner.phase != 5)
        this.owner.inCombat = false;
      Consts.controller().onTap(this.originX, this.originY);
    }
    this.owner.pendingTarget = null;
    this.owner.pendingFlag = false;
    this.owner.pendingItem = null;
    this.owner.pendingAction = null;
  }

  public void paint(Canvas2 g) {
    if (!this.active)
      return;
    // Mirrors the heading as 360 minus heading, then looks up a frame index and a rotation for
    // that angle.
    int angle = AngleTable.wrap(360 - this.heading);
    byte flip = AngleTable.frameIndex[angle];
    int rotation = AngleTable.rotations[angle];
    // Draws the row images only for the newer half of the trail; with 7 points, indices 3 to 6.
    for (int i = this.trail.size() / 2; i < this.trail.size(); i++) {
      UnitAccessor p = (UnitAccessor) this.trail
          .elementAt(i);
      Renderer.drawTile(g,
          this.template.rows[p.age],
          p.offsetX,
          p.offsetY,
          0,
          3);
    }

    // The same frame index picks both the background and the foreground, so foreground needs at
    // least as many frames as background.
    int frame = GameCanvas2.frame % this.template.background.length;
    Renderer.drawTile(g,
        this.template.background[frame][flip],
        this.originX,
        this.originY,
        rotation,
        3);
    for (int i = 0; i < this.trail.size(); i++) {
      UnitAccessor p = (UnitAccessor) this.trail.elementAt(i);
      Renderer.drawTile(g,
          this.template.columns[p.age],
          p.offsetX,
          p.offsetY,
          0,
          3);
    }

    Renderer.drawTile(g,
        this.template.foreground[frame][flip],
        this.originX,
        this.originY,
        rotation,
        3);
    for (int i = 0; i < this.trail.size(); i++) {
      UnitAccessor p = (UnitAccessor) this.trail.elementAt(i);
      // Each trail point sparkles with a chance of about tileWidth in 100, switching between the
      // xOffsets and yOffsets images on odd and even frames.
      if (Helpers.abs(AngleTable.random.nextInt(100)) < this.template.tileWidth)
        Renderer.drawTile(g,
            GameCanvas2.frame % 2 == 0 ? this.template.xOffsets[p.age] 
                : this.template.yOffsets[p.age],
            p.offsetX,
            p.offsetY,
            0,
            3);
    }

    g.setColor(0xFF0000);
  }

}
