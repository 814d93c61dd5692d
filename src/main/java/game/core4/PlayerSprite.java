/*
 * Animates a companion sprite with a speech bubble that trails the current GameState2 character on
 * screen. update eases the sprite toward a goal 20 pixels behind the character, recomputed every
 * third tick, and advances the bubble's message queue by tick counts or once-per-second repeat
 * counts, hiding the sprite when the last message ends. say and addMessage queue text and unhide
 * it; draw paints the bubble, and paints the sprite only under a message with no sender, on the
 * HUD or map screen.
 */
package game.core4;

public final class PlayerSprite {
    /**
     * Three sprite sets of three frames each; draw picks the row by GameState2.current().spriteSet
     * and the column by frame, which update toggles between 0 and 1.
     */
    public int[][] frames = new int[3][];
    public SpeechBubble bubble;
    private int facing;
    private int frame;
    private int animTick;
    private int goalY;
    public int y;
    /**
     * velY and velX carry the fixed-point remainder of each easing step between ticks, in
     * sixteenths of a pixel, and are 0 to 15 after a step.
     */
    private int velY;
    private int deltaY;
    private int goalX;
    public int x;
    private int velX;
    private int deltaX;
    public boolean hidden;
    public boolean active;
    /**
     * Counted down once per update while the sprite follows; reaching 0 resets and refreshes the
     * battle view once.
     */
    public int delay;
    public int targetX;
    public Button portrait;

    public PlayerSprite() {
        this.active = true;
        this.bubble = new SpeechBubble();

        for(int i = 0; i < this.frames.length; ++i) {
            this.frames[i] = new int[3];
        }

    }

    /**
     * Draws nothing when this is the focused sprite and the HUD is hidden or shows a team icon,
     * when the player is hidden, a dialog is open, the sprite is inactive or frozen, or the battle
     * view is ready for the focused sprite.
     */
    public final void draw(Graphics2 g) {
        if (this.equals(GameState3.focus) && GameState3.getHud().isHidden()) {
            return;
        }

        if (this.equals(GameState3.focus) && GameState3.getHud().teamIconTick != null) {
            return;
        }

        if (!GameState3.playerVisible) {
            return;
        }

        if (game.core.main.GameScreen.currentState == GameState3.getHud() || game.core.main.GameScreen.currentState == MapScreen.getCurrent()) {
            if (DialogLayer.dialog != null) {
                return;
            }

            if (!this.active) {
                return;
            }

            if (GameState2.frozen) {
                return;
            }

            if (game.core.main.GameScreen.battleView.ready && this.equals(GameState3.focus)) {
                return;
            }


            // Undoes any translation so x and y act as plain screen coordinates, and opens the
            // clip to the full screen.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, game.core.main.GameScreen.screenWidth, game.core.main.GameScreen.screenHeight);
            if (this.bubble != null) {
                this.bubble.draw(g, this.x, this.y, this.facing);
            }

            if (this.bubble.current != null && this.bubble.current.sender == null) {
                if (this.frames != null) {
                    // The sprite bobs one pixel down on ticks whose value mod 10 is 6 to 9, four
                    // ticks in ten.
                    Drawer.draw(g, this.frames[GameState2.current().spriteSet][this.frame], this.x, this.y + 3 + (game.core.main.GameScreen.tick % 10 > 5 ? 1 : 0), this.facing == 1 ? 0 : 2, DrawEffects.shadow);
                }
            }


            g.translate(-g.getTranslateX(), -g.getTranslateY());
        }

    }

    public final void update() {
        // Nothing moves while this is the focused sprite and the HUD shows a team icon.
        if (!this.equals(GameState3.focus) || GameState3.getHud().teamIconTick == null) {
            if (this.active) {
                if (this.y != this.goalY) {
                    // Four times the distance is added to the velocity, whole sixteenths move the
                    // position and the remainder stays: y 0, goal 10, velY 0 gives 40, so y moves
                    // 2 and velY keeps 8, about a quarter of the gap per tick.
                    this.deltaY = this.goalY - this.y << 2;
                    this.velY += this.deltaY;
                    this.y += this.velY >> 4;
                    this.velY &= 15;
                }

                if (this.x != this.goalX) {
                    this.deltaX = this.goalX - this.x << 2;
                    this.velX += this.deltaX;
                    this.x += this.velX >> 4;
                    this.velX &= 15;
                }

                // The walk frame flips between 0 and 1 every 5 updates.
                ++this.animTick;
                if (this.animTick == 5) {
                    this.animTick = 0;
                    if (this.frame == 0) {
                        this.frame = 1;
                    } else {
                        this.frame = 0;
                    }
                }

                if (this.bubble != null) {
                    if (this.bubble == null || this.bubble.current != null) {
                        if (!this.hidden) {
                            if (this.delay > 0) {
                                --this.delay;
                                if (this.delay == 0) {
                                    game.core.main.GameScreen.battleView.reset();
                                    game.core.main.GameScreen.battleView.refresh();
                                }
                            }

                            // Only on ticks divisible by 3 is the goal recomputed: 20 pixels
                            // behind the character given its facing, shifted half a bubble tail
                            // inward when within 24 pixels of either screen edge.
                            if (game.core.main.GameScreen.tick % 3 == 0) {
                                if (GameState2.current().facing == 1) {
                                    this.goalX = GameState2.current().posX - 20 - GameState3.cameraX;
                                }

                                if (GameState2.current().facing == -1) {
                                    this.goalX = GameState2.current().posX + 20 - GameState3.cameraX;
                                }

                                if (this.goalX <= 24) {
                                    this.goalX += this.bubble.tailWidth / 2;
                                }

                                if (this.goalX >= game.core.main.GameScreen.screenWidth - 24) {
                                    this.goalX -= this.bubble.tailWidth / 2;
                                }

                                this.goalY = GameState2.current().posY - 40 - GameState3.cameraY;
                                // Keeps room above the sprite for the bubble text: with 2 lines
                                // the goal cannot rise above y 46.
                                if (this.bubble.lines != null && this.goalY < (this.bubble.lines.length + 1) * 12 + 10) {
                                    this.goalY = (this.bubble.lines.length + 1) * 12 + 10;
                                }

                                // A message with a sender pins the sprite near the top-right
                                // corner; with screen width 240 and bubble width 30, 190 exceeds
                                // 185, so the goal is x 165 and y bubble height plus 10.
                                if (this.bubble.current.sender != null) {
                                    if (game.core.main.GameScreen.screenWidth - 50 > 155 + this.bubble.width) {
                                        this.goalX = game.core.main.GameScreen.screenWidth - 60 - this.bubble.width / 2;
                                        this.goalY = this.bubble.height + 10;
                                    } else {
                                        this.goalX = game.core.main.GameScreen.screenWidth - 20 - this.bubble.width / 2;
                                        this.goalY = 45 + this.bubble.height;
                                        // Landscape screens and those narrower than 220 drop the
                                        // 45-pixel offset.
                                        if (game.core.main.GameScreen.screenWidth > game.core.main.GameScreen.screenHeight || game.core.main.GameScreen.screenWidth < 220) {
                                            this.goalX = game.core.main.GameScreen.screenWidth - 20 - this.bubble.width / 2;
                                            this.goalY = this.bubble.height + 10;
                                        }
                                    }
                                }
                            }

                            if (this.x > GameState2.current().posX - GameState3.cameraX) {
                                this.facing = -1;
                            } else {
                                this.facing = 1;
                            }
                        }

                        if (this.bubble.current != null) {
                            // With more messages waiting, a finished head is removed and the next
                            // shown at once; with one left, finishing hides the sprite and clears
                            // the queue.
                            if (this.bubble.queue.size() > 1) {
                                // A message with repeats 0 is timed: elapsed counts update ticks
                                // up to its duration.
                                if (this.bubble.current.repeats == 0) {
                                    ++this.bubble.elapsed;
                                    if (this.bubble.elapsed >= this.bubble.current.duration) {
                                        this.bubble.elapsed = 0;
                                        this.bubble.queue.removeElementAt(0);
                                        this.bubble.current = (ChatMessage)this.bubble.queue.firstElement();
                                        this.bubble.showCurrent();
                                        return;
                                    }
                                } else {
                                    // A repeating message loses one repeat each time at least 1000
                                    // ms have passed since lastShown, so repeats 3 lasts about
                                    // three seconds.
                                    this.bubble.current.shownAt = System.currentTimeMillis();
                                    if (this.bubble.current.shownAt - this.bubble.current.lastShown >= 1000L) {
                                        this.bubble.current.lastShown = System.currentTimeMillis();
                                        --this.bubble.current.repeats;
                                    }

                                    if (this.bubble.current.repeats == 0) {
                                        this.bubble.queue.removeElementAt(0);
                                        if (this.bubble.queue.size() == 0) {
                                            return;
                                        }

                                        this.bubble.current = (ChatMessage)this.bubble.queue.firstElement();
                                        this.bubble.showCurrent();
                                        return;
                                    }
                                }
                            } else if (this.bubble.queue.size() == 1) {
                                if (this.bubble.current.repeats == 0) {
                                    ++this.bubble.elapsed;
                                    if (this.bubble.elapsed >= this.bubble.current.duration) {
                                        this.hidden = true;
                                    }

                                    // When elapsed first reaches the duration, the goal moves to y
                                    // -40 at the character's trailing x so the sprite eases off
                                    // the top; 20 ticks later the queue and lines are cleared.
                                    if (this.bubble.elapsed == this.bubble.current.duration) {
                                        this.goalY = -40;
                                        this.goalX = GameState2.current().posX - GameState3.cameraX + (GameState2.current().facing == 1 ? -20 : 20);
                                    }

                                    if (this.bubble.elapsed >= this.bubble.current.duration + 20) {
                                        this.bubble.elapsed = 0;
                                        this.bubble.queue.removeAllElements();
                                        this.bubble.lines = null;
                                        return;
                                    }
                                } else {
                                    this.bubble.current.shownAt = System.currentTimeMillis();
                                    if (this.bubble.current.shownAt - this.bubble.current.lastShown >= 1000L) {
                                        this.bubble.current.lastShown = System.currentTimeMillis();
                                        --this.bubble.current.repeats;
                                    }

                                    // With its repeats gone the message ends at once: the sprite
                                    // hides and heads for y -40, and the queue, lines and portrait
                                    // are dropped in the same tick.
                                    if (this.bubble.current.repeats == 0) {
                                        this.hidden = true;
                                        this.goalY = -40;
                                        this.goalX = GameState2.current().posX - GameState3.cameraX + (GameState2.current().facing == 1 ? -20 : 20);
                                        this.bubble.elapsed = 0;
                                        this.bubble.queue.removeAllElements();
                                        this.bubble.lines = null;
                                        this.portrait = null;
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    public final void say(String text, GameState2 model, boolean visible) {
        this.targetX = model.targetX;
        this.bubble.enqueue(text, 3,  model, visible);
        this.hidden = false;
    }

    public final void addMessage(String text, int type) {
        Config.validate(text);
        String processed = TextUtil.clean(text);
        // Text equal to the last queued text after cleaning is dropped; once the queue holds more
        // than 10, the oldest 5 go first, so 11 queued becomes 6 before the new one is added.
        if (this.bubble.queue.size() <= 0 || !processed.equals(((ChatMessage)this.bubble.queue.lastElement()).text)) {
            if (this.bubble.queue.size() > 10) {
                for(int i = 0; i < 5; ++i) {
                    this.bubble.queue.removeElementAt(0);
                }
            }

            this.bubble.enqueue(processed, type, null, false);
            // The first message in an empty queue starts the sprite at the top, 20 pixels behind
            // the character, so it eases down into place.
            if (this.bubble.queue.size() == 1) {
                this.y = 0;
                this.x = GameState2.current().posX - GameState3.cameraX + (GameState2.current().facing == 1 ? -20 : 20);
            }

            this.hidden = false;
        }
    }
}
