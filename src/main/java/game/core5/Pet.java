/*
 * Drives a companion that floats near the player and shows queued speech in a bubble. update eases
 * the pet toward a target point in screen coordinates, toggles a two-frame animation and advances
 * the bubble's message queue. draw paints the bubble and sprite only while a game or map canvas is
 * active and no dialog or cutscene covers them. say and talkTo queue messages and clear stopped so
 * update resumes following the player; once the last message expires, stopped is set and the pet
 * drifts above the screen.
 */
package game.core5;

import game.core.main2.Game;

public final class Pet {

    /**
     * Motion state for the easing in update. Velocities carry a 4-bit fraction between calls.
     */
    private int accelX;
    private int accelY;
    private int dir;
    private int frame;
    private int frameTimer;
    private int targetX;
    private int targetY;
    private int velX;
    private int velY;
    public int x;
    public int y;

    /**
     * Counts down once per update while the pet is tracking; reaching zero resets and refreshes
     * the shared stats.
     */
    public int pauseTimer;

    public Dialog bubble = new Dialog();
    public boolean active = true;
    public boolean  stopped;
    public int speakerId;
    public int[][] frameTable = new int[3][];
    public Sprite2      portrait;

    public Pet() {
        for (int i = 0; i < frameTable.length; i++) {
            frameTable[i] = new int[3];
        }
    }

    /**
     * Each early return hides the pet. These cases cover the canvas pet while its canvas has
     * finished or shows a dialog, inactive screens, a scene dialog, a cutscene, and open stats.
     */
    public final void draw(Canvas2 g) {
        if (equals(GameCanvas.pet) && GameCanvas.current().isFinished()) return;
        if (equals(GameCanvas.pet) && GameCanvas.current().dialog != null) return;
        if (!GameCanvas.enabled) return;
        if (Game.activeScreen != GameCanvas.current()
                && Game.activeScreen != MapCanvas.current()) return;
        if (Scene.activeDialog != null) return;
        if (!active) return;
        if (Character.cutscene) return;
        if (Game.stats.active && equals(GameCanvas.pet)) return;
        // Cancels the current origin and clips to the whole screen, because x and y are already in
        // screen coordinates.
        g.translate(-g.originX(), -g.originY());
        g.clipRect(0, 0, Game.width, Game.height);
        if (bubble != null) bubble.draw(g, x, y, dir);
        // The pet sprite is drawn only for messages without a speaker. It bobs 1 pixel down for
        // ticks 6 to 9 of every 10 and is mirrored by direction.
        if (bubble.current != null && bubble.current.speaker == null && frameTable != null) {
            Painter.drawSprite(g, frameTable[Character.getPlayer().frameSet][frame],
                    x, y + 3 + (Game.tick % 10 > 5 ? 1 : 0),
                    dir == 1 ? 0 : 2, Sprites.speech);
        }
        g.translate(-g.originX(), -g.originY());
    }

    public final void update() {
        if (equals(GameCanvas.pet) && GameCanvas.current().dialog != null) return;
        if (!active) return;
        // Eases toward the target. For example, with targetY - y = 10: accelY = 40, velY becomes
        // 40, y moves 2, and velY keeps 40 & 15 = 8 for the next step.
        if (y != targetY) {
            accelY = (targetY - y) << 2;
            velY += accelY;
            y += velY >> 4;
            velY &= 0xf;
        }
        if (x != targetX) {
            accelX = (targetX - x) << 2;
            velX += accelX;
            x += velX >> 4;
            velX &= 0xf;
        }
        // Toggles the animation frame between 0 and 1 every 5 updates.
        frameTimer++;
        if (frameTimer == 5) {
            frameTimer = 0;
            frame = (frame == 0) ? 1 : 0;
        }
        // Without a current message, only movement and animation run.
        if (bubble == null) return;
        if (bubble != null && bubble.current == null) return;

        if (!stopped) {
            if (pauseTimer > 0) {
                pauseTimer--;
                if (pauseTimer == 0) {
                    Game.stats.reset();
                    Game.stats.refresh();
                }
            }
            // The target is recomputed every third tick, 20 pixels behind the player's facing and
            // shifted by the camera into screen space.
            if (Game.tick % 3 == 0) {
                if (Character.getPlayer().facing == 1) {
                    targetX = Character.getPlayer().x - 20 - GameCanvas.cameraX;
                }
                if (Character.getPlayer().facing == -1) {
                    targetX = Character.getPlayer().x + 20 - GameCanvas.cameraX;
                }
                // Near either 24-pixel edge the target moves inward by half the bubble width so
                // the bubble stays on screen.
                if (targetX <= 24) targetX += bubble.bubbleWidth / 2;
                if (targetX >= Game.width - 24) targetX -= bubble.bubbleWidth / 2;
                targetY = Character.getPlayer().y - 40 - GameCanvas.cameraY;
                // Keeps the pet low enough for the wrapped lines to fit above it. For example, 3
                // lines need targetY of at least 58.
                if (bubble.lines != null && targetY < (bubble.lines.length + 1) * 12 + 10) {
                    targetY = (bubble.lines.length + 1) * 12 + 10;
                }
                // Messages with a speaker park the pet near the right edge instead. For example,
                // at width 240 with boxWidth 60, 190 is not greater than 215, so targetX = 190.
                if (bubble.current.speaker != null) {
                    if (Game.width - 50 > 155 + bubble.boxWidth) {
                        targetX = Game.width - 60 - bubble.boxWidth / 2;
                        targetY = bubble.boxHeight + 10;
                    } else {
                        targetX = Game.width - 20 - bubble.boxWidth / 2;
                        targetY = 45 + bubble.boxHeight;
                        if (Game.width > Game.height || Game.width < 220) {
                            targetX = Game.width - 20 - bubble.boxWidth / 2;
                            targetY = bubble.boxHeight + 10;
                        }
                    }
                }
            }
            // Faces the pet toward the player's screen x.
            dir = (x > Character.getPlayer().x - GameCanvas.cameraX) ? -1 : 1;
        }

        if (bubble.current != null) {
            // With more messages waiting, the current one ends early. It ends when index reaches
            // duration (repeat 0), or when repeat, lowered once per wall-clock second, hits 0. The
            // next message is then shown.
            if (bubble.queue.size() > 1) {
                if (bubble.current.repeat == 0) {
                    bubble.index++;
                    if (bubble.index >= bubble.current.duration) {
                        bubble.index = 0;
                        bubble.queue.removeElementAt(0);
                        bubble.current = (Message) bubble.queue.firstElement();
                        bubble.advance();
                        return;
                    }
                } else {
                    bubble.current.lastTick = System.currentTimeMillis();
                    if (bubble.current.lastTick - bubble.current.startedAt >= 1000L) {
                        bubble.current.startedAt = System.currentTimeMillis();
                        bubble.current.repeat--;
                    }
                    if (bubble.current.repeat == 0) {
                        bubble.queue.removeElementAt(0);
                        if (bubble.queue.size() == 0) return;
                        bubble.current = (Message) bubble.queue.firstElement();
                        bubble.advance();
                        return;
                    }
                }
            } else if (bubble.queue.size() == 1) {
                if (bubble.current.repeat == 0) {
                    bubble.index++;
                    if (bubble.index >= bubble.current.duration) {
                        stopped = true;
                    }
                    if (bubble.index == bubble.current.duration) {
                        targetY = -40;
                        targetX = Character.getPlayer().x - GameCanvas.cameraX
                                + (Character.getPlayer().facing == 1 ? -20 : 20);
                    }
                    if (bubble.index >= bubble.current.duration + 20) {
                        bubble.index = 0;
                        bubble.queue.removeAllElements();
                        bubble.lines = null;
                    }
                } else {
                    bubble.current.lastTick = System.currentTimeMillis();
                    if (bubble.current.lastTick - bubble.current.startedAt >= 1000L) {
                        bubble.current.startedAt = System.currentTimeMillis();
                        bubble.current.repeat--;
                    }
                    if (bubble.current.repeat == 0) {
                        stopped = true;
                        targetY = -40;
                        targetX = Character.getPlayer().x - GameCanvas.cameraX
                                + (Character.getPlayer().facing == 1 ? -20 : 20);
                        bubble.index = 0;
                        bubble.queue.removeAllElements();
                        bubble.lines = null;
                        portrait = null;
                    }
                }
            }
        }
    }

    /**
     * Speaker messages are always shown with priority 3.
     */
    public final void talkTo(String text, Character speaker, boolean auto) {
        speakerId = speaker.id;
        bubble.show(text, 3, speaker, auto);
        stopped = false;
    }

    /**
     * Logs the raw text but queues a cleaned copy.
     */
    public final void say(String text, int priority) {
        Logger.log(text);
        String cleaned = TextUtil.clean(text);
        // A message equal to the newest queued one is dropped, which avoids back-to-back repeats.
        if (bubble.queue.size() > 0 && cleaned.equals(((Message) bubble.queue.lastElement()).text)) return;
        // Once more than 10 are queued, the oldest 5 are removed before adding.
        if (bubble.queue.size() > 10) {
            for (int i = 0; i < 5; i++) bubble.queue.removeElementAt(0);
        }
        bubble.show(cleaned, priority, null, false);
        // When the message is the only one queued, the pet restarts from the top of the screen,
        // beside the player.
        if (bubble.queue.size() == 1) {
            y = 0;
            x = Character.getPlayer().x - GameCanvas.cameraX
                    + (Character.getPlayer().facing == 1 ? -20 : 20);
        }
        stopped = false;
    }
}
