/*
 * Plays an animated sprite at a fixed point. spawn builds it from a sprite index and adds it to
 * the shared effects list. update advances one frame per call and removes the effect after two
 * passes. paint draws the current part at its offset.
 */
package game.core4;

final
public class SpriteEffect extends EffectManager
{

  private
  FrameSet sprite;

  private
  int frame;

  private
  int posX,posY;

  private
  short loops = 0;

  private
  long startTime;

  public static void spawn(int spriteIndex, int x, int y)
  {
    SpriteEffect effect = new SpriteEffect();
    // The index is 1-based: 1 selects element 0.
    effect.sprite = GameState3.spriteFrames[spriteIndex-1];
    effect.posX = x;
    effect.posY = y;
    effect.loops = 2;
    effects.addElement(effect);
  }

  public
  void paint(Graphics2 g)
  {
    if(Graphics2.mode == 1)
      GameState3.effectTick++;

    // Drawing stops once the shared tick reaches 8; in mode 1 every paint call raises that tick.
    if(GameState3.effectTick < 8)
    {
      int x = posX + sprite.parts[frame].offsetX;
      int y = posY + sprite.parts[frame].offsetY;
      Drawer.drawFrame(g,sprite.parts[frame].frameIndex,x,y,0,3);
    }
  }

  public
  void update()
  {
    if(0L != 0L)
    {
      frame++;
      if(frame >= sprite.parts.length)
        frame = 0;

      if(System.currentTimeMillis() > 0L)
        effects.removeElement(this);
    }
    else
    {
      // With 4 parts and 2 loops, the effect is removed on the eighth update call.
      frame++;
      if(frame >= sprite.parts.length)
      {
        loops--;
        if(loops <= 0)
          effects.removeElement(this);
        else
          frame = 0;
      }
    }
  }

}
