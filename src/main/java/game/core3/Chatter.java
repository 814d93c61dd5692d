/*
 * Drives a speech bubble that follows the player on screen and shows queued chat text. update(),
 * called each tick, eases x and y toward goal points beside or above the player and flips a
 * two-frame icon animation. It also advances the Seeder's message queue, by tick counts or by
 * one-second wall-clock repeats, and when the last message ends it hides the bubble and slides it
 * off the top. paint() draws the bubble in screen coordinates, plus an icon from lines for
 * messages that have no sender. say() and enqueueMessage() feed messages in and unhide the bubble.
 */
package game.core3;

import game.main3.GameCanvas2;

public final class Chatter {
    /**
     * Set to null when a repeating final message expires; nothing else here assigns it.
     */
    public Button currentLine;
    /**
     * Icon ids indexed first by the player's kind, then by the animation frame. Three rows of
     * three are allocated, so kind must be 0 to 2, and only columns 0 and 1 are read.
     */
    public int[][] lines;
    public boolean active;
    public int x;
    public int y;
    /**
     * Counts down only while the bubble is shown. Reaching zero clears the HUD message and resets
     * HUD state once.
     */
    public int delayTicks;
    public int speakerId;
    /**
     * When true, update stops retargeting and stops counting delayTicks, so the bubble drifts to
     * its last goal. say and enqueueMessage clear it.
     */
    public boolean hidden;
    public Seeder bubble;
    /**
     * 1 when the bubble is at or left of the player, -1 when it is to the right. paint passes 0 to
     * Drawer for 1 and 2 for anything else.
     */
    private int direction;

    private int frameIndex;
    private int frameTimer;
    private int xGoal;
    private int yGoal;
    /**
     * Sub-pixel remainders in sixteenths, kept within 0 to 15 by the mask after each step.
     */
    private int xFrac;
    private int yFrac;
    private int xVel;
    private int yVel;

    public Chatter() {
        lines = new int[3][];
        bubble = new Seeder();
        active = true;

        for (int i = 0; i < lines.length; i++) {
            lines[i] = new int[3];
        }
    }

    /**
     * Draws nothing while the game is paused or a dialog is pending (for selfRef), when disabled
     * or off the game screens, during a cutscene, or while the HUD is locked for selfRef.
     */
    public final void paint(Painter g) {
        if (this.equals(GameState4.selfRef) && GameState4.current().isPaused()) {
            return;
        }
        if (this.equals(GameState4.selfRef)
                && GameState4.current().pendingDialog != null) {
            return;
        }
        if (!GameState4.enabled) {
            return;
        }
        if (GameCanvas2.screen != GameState4.current()
                && GameCanvas2.screen != Screens.current()) {
            return;
        }
        if (Controller.activeDialog != null) {
            return;
        }
        if (!active) {
            return;
        }
        if (Creature.cutscene) {
            return;
        }
        if (GameCanvas2.hud.locked
                && this.equals(GameState4.selfRef)) {
            return;
        }
        // Drops any offset and clip left by earlier painting so the bubble lands at its screen x
        // and y.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas2.width, GameCanvas2.height);
        if (bubble != null) {
            bubble.paint(g, x, y, direction);
        }
        // Sender-less messages also get the icon, 3 px below the bubble origin, bobbing down 1 px
        // on ticks whose last digit is 6 to 9.
        if (bubble.current != null
                && bubble.current.sender == null
                && lines != null) {
            Drawer.draw(g,
                    lines[Creature.player().kind][frameIndex],
                    x,
                    y + 3
                            + (GameCanvas2.tick % 10 > 5 ? 1 : 0),
                    direction == 1 ? 0 : 2, Palette.colorIndex);
        }
        // Leaves the Painter untranslated for whatever paints next.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
    }

    /**
     * Expects one call per game tick: movement, animation and duration all count ticks, but repeat
     * counts use System.currentTimeMillis.
     */
    public final void update() {
        if (this.equals(GameState4.selfRef)
                && GameState4.current().pendingDialog != null) {
            return;
        }
        if (!active) {
            return;
        }

        // ease towards the goal position in 1/16 steps
        if (y != yGoal) {
            // Each step covers a quarter of the gap. Going from y 0 to goal 100 gives 400, so y +=
            // 25 with frac 0. The next tick the gap of 75 gives 300, so y += 18 with frac 12. The
            // arithmetic shift keeps negative gaps moving with a positive remainder.
            yVel = yGoal - y << 2;
            yFrac += yVel;
            y += yFrac >> 4;
            yFrac &= 15;
        }
        if (x != xGoal) {
            xVel = xGoal - x << 2;
            xFrac += xVel;
            x += xFrac >> 4;
            xFrac &= 15;
        }
        // Five ticks per frame, so the icon completes a cycle every ten ticks.
        frameTimer++;
        if (frameTimer == 5) {
            frameTimer = 0;
            if (frameIndex == 0) {
                frameIndex = 1;
            } else {
                frameIndex = 0;
            }
        }
        if (bubble == null) {
            return;
        }
        if (bubble != null && bubble.current == null) {
            return;
        }
        if (!hidden) {
            if (delayTicks > 0) {
                --delayTicks;
                if (delayTicks == 0) {
                    GameCanvas2.hud
                            .clearMessage();
                    GameCanvas2.hud
                            .resetState();
                }
            }
            // While visible, goals are refreshed only every third tick, and the easing smooths the
            // jumps.
            if (GameCanvas2.tick % 3 == 0) {
                // The bubble sits 20 px behind the way the player faces. A facing other than 1 or
                // -1 keeps the previous xGoal.
                if (Creature.player().facing == 1) {
                    xGoal = Creature.player().screenX - 20 - GameState4.cameraX;
                }
                if (Creature.player().facing == -1) {
                    xGoal = Creature.player().screenX + 20 - GameState4.cameraX;
                }
                // Within 24 px of either screen edge, the goal moves inward by half the bubble
                // width.
                if (xGoal <= 24) {
                    xGoal += bubble.width / 2;
                }
                if (xGoal >= GameCanvas2.width - 24) {
                    xGoal -= bubble.width / 2;
                }
                // The bubble sits 40 px above the player, but low enough to fit the wrapped text:
                // 3 lines need yGoal of at least 10 + 12*4 = 58.
                yGoal = Creature.player().screenY - 40 - GameState4.cameraY;
                if (bubble.wrappedLines != null
                        && yGoal < 10 + 12
                        * (bubble.wrappedLines.length + 1)) {
                    yGoal = 10 + 12
                            * (bubble.wrappedLines.length + 1);
                }
                // Messages with a sender dock top-right instead. For width 320 and boxWidth 80,
                // 270 > 235 gives xGoal 220. For width 240 the else branch gives xGoal 180 and
                // yGoal 45 + boxHeight, which is raised to 10 + boxHeight on landscape screens or
                // screens under 220 px wide.
                if (bubble.current.sender != null) {
                    if (GameCanvas2.width - 50 > 155
                            + bubble.boxWidth) {
                        xGoal = GameCanvas2.width - 60
                                - bubble.boxWidth / 2;
                        yGoal = 10 + bubble.boxHeight;
                    } else {
                        xGoal = GameCanvas2.width - 20
                                - bubble.boxWidth / 2;
                        yGoal = 45 + bubble.boxHeight;
                        if (GameCanvas2.width > GameCanvas2.height
                                || GameCanvas2.width < 220) {
                            xGoal = GameCanvas2.width - 20
                                    - bubble.boxWidth / 2;
                            yGoal = 10 + bubble.boxHeight;
                        }
                    }
                }
            }
            if (x > Creature.player().screenX
                    - GameState4.cameraX) {
                direction = -1;
            } else {
                direction = 1;
            }
        }
        // With others waiting, a message lasts duration ticks (repeats 0) or until its repeats run
        // out. It is then dropped and the next one started.
        if (bubble.current != null) {
            if (bubble.queue.size() > 1) {
                if (bubble.current.repeats == 0) {
                    ++bubble.index;
                    if (bubble.index >= bubble.current.duration) {
                        bubble.index = 0;
                        bubble.queue.removeElementAt(0);
                        bubble.current = (ChatMessage) bubble.queue
                                .firstElement();
                        bubble.startCurrent();
                        return;
                    }
                } else {
                    // repeats drops by one per elapsed second measured from startTime, which is
                    // reset at each drop.
                    bubble.current.lastTick = System.currentTimeMillis();
                    if (bubble.current.lastTick
                            - bubble.current.startTime >= 1000L) {
                        bubble.current.startTime = System
                                .currentTimeMillis();
                        --bubble.current.repeats;
                    }
                    if (bubble.current.repeats == 0) {
                        bubble.queue.removeElementAt(0);
                        if (bubble.queue.size() == 0) {
                            return;
                        }
                        bubble.current = (ChatMessage) bubble.queue
                                .firstElement();
                        bubble.startCurrent();
                        return;
                    }
                }
            } else if (bubble.queue.size() == 1) {
                // For the last message, after duration ticks the bubble hides and heads to y -40.
                // Twenty ticks later the queue and wrapped lines are cleared, which leaves time
                // for the slide out.
                if (bubble.current.repeats == 0) {
                    ++bubble.index;
                    if (bubble.index >= bubble.current.duration) {
                        hidden = true;
                    }
                    // The equality test retargets exactly once rather than every tick past
                    // duration.
                    if (bubble.index == bubble.current.duration) {
                        yGoal = -40;
                        xGoal = Creature.player().screenX
                                - GameState4.cameraX
                                + (Creature.player().facing == 1 ? -20
                                : 20);
                    }
                    if (bubble.index >= bubble.current.duration + 20) {
                        bubble.index = 0;
                        bubble.queue.removeAllElements();
                        bubble.wrappedLines = null;
                        return;
                    }
                } else {
                    bubble.current.lastTick = System.currentTimeMillis();
                    if (bubble.current.lastTick
                            - bubble.current.startTime >= 1000L) {
                        bubble.current.startTime = System
                                .currentTimeMillis();
                        --bubble.current.repeats;
                    }
                    // A repeating last message clears the queue at once, so the slide up finishes
                    // after the queue is already empty.
                    if (bubble.current.repeats == 0) {
                        hidden = true;
                        yGoal = -40;
                        xGoal = Creature.player().screenX
                                - GameState4.cameraX
                                + (Creature.player().facing == 1 ? -20
                                : 20);
                        bubble.index = 0;
                        bubble.queue.removeAllElements();
                        bubble.wrappedLines = null;
                        currentLine = null;
                    }
                }
            }
        }
    }

    /**
     * Queues a message attributed to sender with a repeat count of 3 and records sender.height in
     * speakerId. sender must be non-null.
     */
    public final void say(String text, Creature sender, boolean sticky) {
        speakerId = sender.height;
        bubble.add(text, 3, sender, sticky);
        hidden = false;
    }

    public final void enqueueMessage(String text, int repeats) {
        Config.check(text);

        String sanitized = Text.sanitize(text);

        // Only a repeat of the newest queued text is ignored; earlier duplicates still queue.
        if (bubble.queue.size() > 0
                && sanitized.equals(((ChatMessage) bubble.queue
                .lastElement()).text)) {
            return;
        }

        // Above ten entries the five oldest are removed, including index 0, which is the message
        // on show. For example, 11 queued leaves 6, and the new message makes 7.
        if (bubble.queue.size() > 10) {
            for (int i = 0; i < 5; ++i) {
                bubble.queue.removeElementAt(0);
            }
        }

        bubble.add(sanitized, repeats, null, false);
        // The first message of an empty queue starts at the top edge beside the player, so the
        // easing slides it down into place.
        if (bubble.queue.size() == 1) {
            y = 0;
            x = Creature.player().screenX
                    - GameState4.cameraX
                    + (Creature.player().facing == 1 ? -20 : 20);
        }
        hidden = false;
    }
}
