/**
 * Holds one other character on the map and draws and steps it each frame. It tracks the
 * character's position, its home and spawn points, its animation mode and the tier used for its
 * label. The constructor sets the cell size by game mode and puts home and spawn at the given
 * point. setMode picks a frame table and scale and clears cellHeight, so drawSprite measures the
 * cell again from the loaded image. update moves the character, runs queued MoveTask chases and
 * returns it to spawn when home and spawn no longer fit. render and renderAlt draw the effect
 * strip, the mode-19 pose or the plain sprite, then the label.
 */
public final class CharInfo extends Entity3 {

    /**
     * Home and spawn both start at (x, y); update later resets home to spawn, so spawn is the
     * fixed fallback point.
     */
    public CharInfo(short id, byte kind, String planetName, int x, int y) {
        new ItemList("Other_Player.vecEffShip");
        cellWidth = 52;
        // Game mode 4 uses 100-pixel-high cells in place of 26-pixel ones; cellWidth is 52 in both
        // cases.
        if (GameState.gameMode == 4) {
            setCell(4, 3);
            cellHeight = 100;
        } else {
            setCell(7, 7);
            cellHeight = 26;
        }
        this.kind = kind;
        this.planetName = planetName;
        this.id = id;
        this.x = x;
        this.y = y;
        homeX = x;
        homeY = y;
        spawnX = x;
        spawnY = y;
        pathIndex = 0;
        // The start frame comes from MathUtil2.random over frameOrder.length, so characters
        // created together need not share a frame.
        frameIndex = MathUtil2.random(frameOrder.length);
        state = 0;
        tier = 5;
        initFrames();
    }

    public final void setMode(byte newMode) {
        // Zeroing cellHeight makes drawSprite recompute both cell sides on its next call, from the
        // image width divided by the new frameScale; for example, a 280-pixel-wide image in walk
        // mode (scale 7) gives 40-pixel cells.
        cellHeight = 0;
        mode = newMode;
        switch (newMode) {
        case 0:
            frameScale = 5;
            frames = Entity3.idle;
            break;

        case 1:
            frameScale = 7;
            frames = Entity3.walk;
            break;

        case 2:
            frameScale = 8;
            frames = Entity3.attack;
            break;

        case 4:
            frameScale = 7;
            frames = Entity3.hit;
            break;

        case 13:
            frameScale = 9;
            frames = Entity3.wave;
            break;

        case 19:
            frameScale = 2;
            frames = Entity3.gather;
            // Only gather mode resets pendingFrame; render draws the pending item in mode 19 while
            // this value is zero or more.
            pendingFrame = 0;
            break;

        // Any mode without its own case, such as 3, falls back to the still table at scale 5.
        default:
            frameScale = 5;
            frames = Entity3.still;
            break;
        }
    }

    public final void render(Painter2 g) {
        if (!visible)
            return;

        // The label tier is worked out on a local copy each frame, so this method never changes
        // the tier field.
        byte tier = this.tier;
        Animation anim;
        int i;

        // A planet whose name equals planetName raises the tier to 4; the Level.ownedIds check
        // runs afterwards, so a match there wins with 6.
        if (Level.planets.size() > 0) {
            for (i = 0; i < Level.planets.size(); i++) {
                ChatTarget planet = (ChatTarget) Level.planets.get(i);
                if (planet.name.compareTo(planetName) == 0) {
                    tier = 4;
                    break;
                }
            }
        }

        if (Level.ownedIds.length > 0) {
            for (i = 0; i < Level.ownedIds.length; i++) {
                if (id == Level.ownedIds[i]) {
                    tier = 6;
                }
            }
        }

        // In state 4, an animating character shows either the base image with a badge or, while
        // charging, the looping effect strip, whose frame advances once every 5 frameIndex steps.
        if (isAnimating()) {
            if (state == 4) {
                if (!charging) {
                    g.drawImage(Entity3.baseImage, shadowX + 1, shadowY, 3);
                    drawBadge(g, shadowX, shadowY - shadowOffset);
                } else {
                    if (GameState.gameMode != 4)
                        drawMarker(g, x);
                    g.drawRegion(Draw2.effect.image, 0,
                            frameIndex / 5 % Draw2.effect.frameCount * Draw2.effect.frameWidth,
                            Draw2.effect.frameHeight,
                            Draw2.effect.frameWidth - 2 + bob / 10,
                            0, x - 4, y - lift, 36);
                }
            } else {
                drawBody(g, 0);
            }
        } else {
            // In mode 19 with state 4, the pending item and the gather pose are drawn here and
            // drawSprite is skipped below; in mode 19, lift is cleared whatever the state.
            if (mode == 19) {
                if (state == 4) {
                    if (pendingFrame >= 0) {
                        drawPending(g, x, 0, pendingFrame);
                    }
                    anim = AnimationBank.find(spriteId, AnimationBank.spriteSet, (short) 1000);
                    if (anim != null && anim.image != null) {
                        g.drawRegion(anim.image, 0,
                                frames[state][frameIndex] * cellWidth,
                                cellHeight, cellWidth,
                                mirror == 2 ? 2 : 0,
                                x, y - lift, 33);
                    }
                }
                lift = 0;
            }
            if (state != 4) {
                drawSprite(g);
            }
        }

        drawLabel(g, tier, 0);
    }

    /**
     * Follows the same steps as render, except that the non-charging state-4 branch draws no badge
     * and the body goes through drawBodyAlt.
     */
    public final void renderAlt(Painter2 g) {
        if (!visible)
            return;

        byte tier = this.tier;
        Animation anim;
        int i;

        if (Level.planets.size() > 0) {
            for (i = 0; i < Level.planets.size(); i++) {
                ChatTarget planet = (ChatTarget) Level.planets.get(i);
                if (planet.name.compareTo(planetName) == 0) {
                    tier = 4;
                    break;
                }
            }
        }

        if (Level.ownedIds.length > 0) {
            for (i = 0; i < Level.ownedIds.length; i++) {
                if (id == Level.ownedIds[i]) {
                    tier = 6;
                }
            }
        }

        if (isAnimating()) {
            if (state == 4) {
                if (!charging) {
                    g.drawImage(Entity3.baseImage, shadowX + 1, shadowY, 3);
                } else {
                    if (GameState.gameMode != 4)
                        drawMarker(g, x);
                    g.drawRegion(Draw2.effect.image, 0,
                            frameIndex / 5 % Draw2.effect.frameCount * Draw2.effect.frameWidth,
                            Draw2.effect.frameHeight,
                            Draw2.effect.frameWidth - 2 + bob / 10,
                            0, x - 4, y - lift, 36);
                }
            } else {
                drawBodyAlt(g, 0);
            }
        } else {
            if (mode == 19) {
                if (state == 4) {
                    if (pendingFrame >= 0) {
                        drawPending(g, x, 0, pendingFrame);
                    }
                    anim = AnimationBank.find(spriteId, AnimationBank.spriteSet, (short) 1000);
                    if (anim != null && anim.image != null) {
                        g.drawRegion(anim.image, 0,
                                frames[state][frameIndex] * cellWidth,
                                cellHeight, cellWidth,
                                mirror == 2 ? 2 : 0,
                                x, y - lift, 33);
                    }
                }
                lift = 0;
            }
            if (state != 4) {
                drawSprite(g);
            }
        }

        drawLabel(g, tier, 0);
    }

    public final void drawSelection(Painter2 g) {
        g.drawImage(Entity3.baseImage, x, y, 3);
        g.drawImage(Draw2.flashImage, x, y, 33);
    }

    private void drawSprite(Painter2 g) {
        if (frames == null) {
            return;
        }

        Animation anim = AnimationBank.find(spriteId, AnimationBank.spriteSet, (short) 1000);
        int state = this.state;

        // When the overlay is active in state 1, row 0 of the frame table is used instead; only
        // the local copy changes, not the state field.
        if ((GameState.gameMode == 4 || engaged)
                && overlay != null && this.state == 1) {
            state = 0;
        }

        // An out-of-range row falls back to row 0, and an out-of-range frame index is reset on the
        // field itself, so the lookup below stays inside the table; for example, frameIndex 6
        // against a 4-entry row becomes 0.
        if (state > frames.length - 1) {
            state = 0;
        }

        if (frameIndex > frames[state].length - 1) {
            frameIndex = 0;
        }


        // sprite id 999 is drawn without a shadow
        if (spriteId != 999) {
            g.drawImage(Entity3.shadowImage, this.x, this.y - 3, 3);
        }

        if (anim != null && anim.image != null) {
            // Either side at zero or below triggers a new measurement: the width becomes the sheet
            // width over frameScale and the height the whole sheet height.
            if (cellHeight <= 0 || cellWidth <= 0) {
                cellWidth = Bitmap.widthOf(anim.image.nativeImage) / frameScale;
                cellHeight = Bitmap.heightOf(anim.image.nativeImage);
            }

            int drawY = y - lift;

            // When the overlay belongs to this character, the overlay draws the sprite, extra,
            // trail and tag itself, and the plain cell is not drawn.
            if ((GameState.gameMode == 4 || engaged)
                    && overlay != null && overlay.id == id) {
                overlay.drawSprite(g);
                overlay.drawExtra(g);
                overlay.drawTrail(g);
                overlay.drawTag(g);
                return;
            }

            // The cell is picked by frames[state][frameIndex] times cellWidth, so frame entry 3
            // with 52-pixel cells starts at 156.
            g.drawRegion(anim.image, 0,
                    frames[state][frameIndex] * cellWidth,
                    cellHeight,
                    cellWidth,
                    flipMode,
                    x, drawY, 33);
        }
    }

    public final void update() {
        // In state 4 only the movement step runs, and only while animating, before the base
        // update.
        if (state == 4) {
            if (isAnimating()) {
                moveStep();
            }
        } else {
            if (engaged) {
                tickEngaged();
                if (state != 5) {
                    updateTrail();
                }
            }
            updateFade();

            if (GameState.gameMode == 3) {
                updateIdle();
            }

            // While hidden, a state request goes out at most on every 20th tick, and only once the
            // whole seconds since lastSync exceed 10, that is after at least 11000 ms; at 10999 ms
            // the division gives 10 and nothing is sent.
            if (!visible && Game.tick % 20 == 0 &&
                    ((Game.currentTime - this.lastSync) / 1000L) > 10L) {
                this.lastSync = Game.currentTime;
                NetworkManager.getInstance().requestState(this.id);
            }

            if (isAnimating()) {
                moveStep();
            } else {
                // When not animating, the character cannot be selected and its timer advances;
                // target checks are skipped in state 2.
                setSelectable(false);
                updateTimer();
                if (state != 2) {
                    checkTarget();
                }
            }

            // Queued chases run one at a time: the head of the queue is taken only when none is
            // active, and the trail and chase state are reset first.
            if (chase == null && chases.size() > 0) {
                chase = (MoveTask) chases.get(0);
                resetTrail();
                clearChase();
                chases.removeElementAt(0);
            }

            // A finished chase is dropped here, so the next queued one starts on a later update;
            // an active chase only advances while the character is within reach of home on both
            // axes.
            if (chase != null) {
                if (chase.done) {
                    chase = null;
                } else if (MathUtil2.abs(x - homeX) < reach &&
                        MathUtil2.abs(y - homeY) < reach) {
                    startChase();
                    chase.tick();
                }
            }

            // When the character does not collide and neither home nor spawn fits its cell, home
            // and position go back to spawn and the nudge is cleared. The early return skips
            // movement and the base update for this tick.
            if (!Entity3.collides(this) &&
                    !Entity3.fits(homeX, homeY, cellHeight, cellWidth) &&
                    !Entity3.fits(spawnX, spawnY, cellHeight, cellWidth)) {
                homeX = spawnX;
                homeY = spawnY;
                x = homeX;
                y = homeY;
                nudgeX = 0;
                nudgeY = 0;
                if (state != 4) {
                    state = 0;
                }
                return;
            }

            // Movement toward the map node at the nudged position happens only when not engaged
            // and not in state 2, after the position is clamped.
            if (!engaged && state != 2) {
                clampPosition();
                moveTo(Game.map.nodeAt(x + nudgeX, y + nudgeY));
            }
        }

        super.update();
    }

    public final void updateAction() {
        // Kind 2 takes precedence over menuType; a menuType outside 0 to 2 does nothing.
        if (kind == 2) {
            startHold();
        } else if (menuType == 0) {
            startScan();
        } else if (menuType == 1) {
            say(Constants.moveLabel, true);
        } else if (menuType == 2) {
            say(Constants.attackLabel, true);
        }
    }

    public final void deselect() {
        // Target lock is released in both branches, but the shared selection is only cleared when
        // this character is in it.
        if (GameState.current.contains(this)) {
            Game.targetLocked = false;
            GameState.current.clearSelection();
        } else {
            Game.targetLocked = false;
        }
    }

    public final void onCommand(int command) {
        // Commands go to the current selection when it holds this character and the map is not
        // full; otherwise only command 2 is handled, by running this character's own action.
        if (GameState.current.contains(this) && !Game.map.isFull()) {
            GameState.current.order(command);
        } else if (command == 2) {
            updateAction();
        }
    }
}
