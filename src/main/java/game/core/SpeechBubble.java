/*
 * Floating speech bubble that follows the current GameState2 character and shows a queue of
 * Messages kept in its Bubble. Callers add lines with show or enqueue; update, called once per
 * frame, eases the bubble toward a target point, flips its tail frame, picks where to sit, and
 * advances the queue by frame ticks or by wall-clock seconds. paint draws the bubble and tail only
 * when a series of screen and state checks pass.
 */
package game.core;

import game.main.GameCanvas2;

import javax.microedition.lcdui.game.Sprite;

public final class SpeechBubble {
  private int frame;
  private int tick;
  private int dir;
  private int velY;
  private int velX;
  private int targetY;
  public int posX;
  private int targetX;
  public int posY;
  private int subY;
  private int subX;
  /**
   * One row per state kind, each holding three tail slot ids; paint indexes it by the current kind
   * and frame, so kind must be 0 to 2.
   */
  public int[][] slots = new int[3][];
  public Bubble bubble = new Bubble();
  public boolean active = true;
  public boolean finished;
  public int delay;
  public int speakerId;
  public SoftButton icon;

  public SpeechBubble() {
    for (int i = 0; i < slots.length; i++) slots[i] = new int[3];
  }

  public final void paint(Painter g) {
    // Any one of these checks hides the bubble; the first two and the battle check apply only to
    // the player bubble.
    if (equals(GameConfig.playerBubble) && GameConfig.current().isFinished()) return;
    if (equals(GameConfig.playerBubble) && GameConfig.current().pending != null) return;
    if (!GameConfig.bubblesShown) return;
    if (GameCanvas2.currentMenu != GameConfig.current() && GameCanvas2.currentMenu != Camera.current()) return;
    if (Scene2.overlay != null) return;
    if (!active) return;
    if (GameState2.loading) return;
    if (GameCanvas2.battle.loaded && equals(GameConfig.playerBubble)) return;
    g.translate(-g.getTranslateX(), -g.getTranslateY());
    g.setClip(0, 0, GameCanvas2.width, GameCanvas2.height);
    if (bubble != null) {
      bubble.draw(g, posX, posY, dir);
    }
    if (bubble.current != null && bubble.current.speaker == null && slots != null) {
      // The tail is drawn only for speaker-less messages, mirrored when dir is not 1, and lowered
      // one pixel on frames 6 to 9 of every ten.
      Renderer.drawSlot(g, slots[GameState2.current().kind][frame], posX, posY + 3 + (GameCanvas2.frameCount % 10 > 5 ? 1 : 0), dir == 1 ? Sprite.TRANS_NONE : Sprite.TRANS_MIRROR, Images.tail);
    }
    g.translate(-g.getTranslateX(), -g.getTranslateY());
  }

  public final void update() {
    if (equals(GameConfig.playerBubble) && GameConfig.current().pending != null) return;
    if (!active) return;
    // ease toward the target position in 1/16 steps
    if (posY != targetY) {
      // Four times the remaining gap goes into a 1/16 accumulator and its whole part is applied,
      // about a quarter of the gap per update; moving from 0 toward 40, posY becomes 10, then 17
      // with 8 left in subY.
      velY = targetY - posY << 2;
      subY += velY;
      posY += subY >> 4;
      // The mask keeps the remainder in 0 to 15 even for negative sums, where the shift rounds
      // down.
      subY &= 15;
    }
    if (posX != targetX) {
      velX = targetX - posX << 2;
      subX += velX;
      posX += subX >> 4;
      subX &= 15;
    }
    tick++;
    // The tail frame alternates between 0 and 1 every five updates.
    if (tick == 5) {
      tick = 0;
      if (frame == 0) {
        frame = 1;
      }
      else {
        frame = 0;
      }
    }
    if (bubble == null) return;
    if (bubble != null && bubble.current == null) return;
    if (!finished) {
      if (delay > 0) {
        delay--;
        // The battle clear and refresh run once, on the update where delay drops from 1 to 0.
        if (delay == 0) {
          GameCanvas2.battle.clearTargets();
          GameCanvas2.battle.refreshUi();
        }
      }
      // Every third frame the target is recomputed in screen coordinates: 20 pixels behind the
      // character's facing side and 40 pixels above it.
      if (GameCanvas2.frameCount % 3 == 0) {
        if (GameState2.current().facing == 1) {
          targetX = GameState2.current().x - 20 - GameConfig.offsetX;
        }
        if (GameState2.current().facing == -1) {
          targetX = GameState2.current().x + 20 - GameConfig.offsetX;
        }
        // Within 24 pixels of either edge the target moves inward by half the bubble's maximum
        // width.
        if (targetX <= 24) targetX += bubble.maxWidth / 2;
        if (targetX >= GameCanvas2.width - 24) targetX -= bubble.maxWidth / 2;
        targetY = GameState2.current().y - 40 - GameConfig.offsetY;
        // Leaves room for the wrapped lines: with 3 lines targetY is never below 58.
        if (bubble.lines != null && targetY < (bubble.lines.length + 1) * 12 + 10) {
          targetY = (bubble.lines.length + 1) * 12 + 10;
        }
        // Messages with a speaker sit at the top right instead; a wide enough screen uses a
        // 60-pixel right gap, otherwise 20, and portrait screens at least 220 wide sit 35 pixels
        // lower.
        if (bubble.current.speaker != null) {
          if (GameCanvas2.width - 50 > 155 + bubble.width) {
            targetX = GameCanvas2.width - 60 - bubble.width / 2;
            targetY = bubble.height + 10;
          }
          else {
            targetX = GameCanvas2.width - 20 - bubble.width / 2;
            targetY = 45 + bubble.height;
            if (GameCanvas2.width > GameCanvas2.height || GameCanvas2.width < 220) {
              targetX = GameCanvas2.width - 20 - bubble.width / 2;
              targetY = bubble.height + 10;
            }
          }
        }
      }
      // dir is -1 when the bubble is to the right of the character, which mirrors the tail in
      // paint.
      if (posX > GameState2.current().x - GameConfig.offsetX) {
        dir = -1;
      }
      else {
        dir = 1;
      }
    }
    if (bubble.current != null) {
      // While more messages wait, the head is dropped and the next one laid out when its time
      // ends: after duration ticks if secondsLeft is 0, otherwise when a clock-driven seconds
      // countdown reaches zero.
      if (bubble.queue.size() > 1) {
        if (bubble.current.secondsLeft == 0) {
          bubble.ticks++;
          if (bubble.ticks >= bubble.current.duration) {
            bubble.ticks = 0;
            bubble.queue.removeElementAt(0);
            bubble.current = (Message) bubble.queue.firstElement();
            bubble.layout();
            return;
          }
        }
        else {
          bubble.current.lastTick = System.currentTimeMillis();
          // secondsLeft drops by one whenever at least 1000 ms have passed since startTime, which
          // is then reset.
          if (bubble.current.lastTick - bubble.current.startTime >= 1000L) {
            bubble.current.startTime = System.currentTimeMillis();
            bubble.current.secondsLeft--;
          }
          if (bubble.current.secondsLeft == 0) {
            bubble.queue.removeElementAt(0);
            if (bubble.queue.size() == 0) {
              return;
            }
            bubble.current = (Message) bubble.queue.firstElement();
            bubble.layout();
            return;
          }
        }
      }
      else if (bubble.queue.size() == 1) {
        // A last tick-timed message marks the bubble finished at duration and sends its target off
        // the top of the screen; 20 ticks later the queue and lines are cleared, leaving time for
        // the slide-out.
        if (bubble.current.secondsLeft == 0) {
          bubble.ticks++;
          if (bubble.ticks >= bubble.current.duration) {
            finished = true;
          }
          if (bubble.ticks == bubble.current.duration) {
            targetY = -40;
            targetX = GameState2.current().x - GameConfig.offsetX + (GameState2.current().facing == 1 ? -20 : 20);
          }
          if (bubble.ticks >= bubble.current.duration + 20) {
            bubble.ticks = 0;
            bubble.queue.removeAllElements();
            bubble.lines = null;
            return;
          }
        }
        else {
          bubble.current.lastTick = System.currentTimeMillis();
          if (bubble.current.lastTick - bubble.current.startTime >= 1000L) {
            bubble.current.startTime = System.currentTimeMillis();
            bubble.current.secondsLeft--;
          }
          if (bubble.current.secondsLeft == 0) {
            // A last timed message ends at once: the slide-out target is set and the queue, lines
            // and icon are cleared in the same update.
            finished = true;
            targetY = -40;
            targetX = GameState2.current().x - GameConfig.offsetX + (GameState2.current().facing == 1 ? -20 : 20);
            bubble.ticks = 0;
            bubble.queue.removeAllElements();
            bubble.lines = null;
            icon = null;
          }
        }
      }
    }
  }

  public final void show(String text, GameState2 speaker, boolean silent) {
    speakerId = speaker.id;
    bubble.add(text, 3, speaker, silent);
    // Clearing finished lets update resume placing the bubble and counting down delay.
    finished = false;
  }

  public final void enqueue(String msg, int duration) {
    Config.log(msg);
    String normalized = Text.normalize(msg);
    // A message whose normalised text equals the last queued text is dropped.
    if (bubble.queue.size() > 0 && normalized.equals(((Message)bubble.queue.lastElement()).text)) {
      return;
    }
    // When the queue holds 11 or more, the five oldest are removed, so 11 queued becomes 6 before
    // the new one is added.
    if (bubble.queue.size() > 10) {
      for (int i = 0; i < 5; i++) {
        bubble.queue.removeElementAt(0);
      }
    }
    bubble.add(normalized, duration, null, false);
    // A first message starts at the top of the screen beside the character so it eases down into
    // place.
    if (bubble.queue.size() == 1) {
      posY = 0;
      posX = GameState2.current().x - GameConfig.offsetX + (GameState2.current().facing == 1 ? -20 : 20);
    }
    finished = false;
  }
}
