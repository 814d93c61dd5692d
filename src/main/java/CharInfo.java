public final class RemoteShip extends Sprite2 {

    public RemoteShip(short id, byte kind, String planetName, int x, int y) {
        new ObjList("Other_Player.vecEffShip");
        cellWidth = 52;
        if (((Config) null).gameMode == 4) {
            setCell(4, 3);
            cellHeight = 100;
        } else {
            setCell(7, 7);
            cellHeight = 26;
        }
        this.kind = kind;
        this.planetName = planetName;
        this.id = id;
        this.posX = x;
        this.posY = y;
        homeX = x;
        homeY = y;
        spawnX = x;
        spawnY = y;
        pathIndex = 0;
        frameIndex = ((Rng) null).nextInt(frameOrder.length);
        state = 0;
        tier = 5;
        initFrames();
    }

    public final void setMode(byte newMode) {
        cellHeight = 0;
        mode = newMode;
        switch (newMode) {
        case 0:
            frameScale = 5;
            frames = FrameSet.idle;
            break;

        case 1:
            frameScale = 7;
            frames = FrameSet.walk;
            break;

        case 2:
            frameScale = 8;
            frames = FrameSet.attack;
            break;

        case 4:
            frameScale = 7;
            frames = FrameSet.hit;
            break;

        case 13:
            frameScale = 9;
            frames = FrameSet2.wave;
            break;

        case 19:
            frameScale = 2;
            frames = FrameSet.gather;
            pendingFrame = 0;
            break;

        default:
            frameScale = 5;
            frames = FrameSet.still;
            break;
        }
    }

    public final void render(Renderer2 g) {
        if (!visible)
            return;

        byte tier = this.tier;
        Anim anim;
        int i;

        if (((Player) null).planets.size() > 0) {
            for (i = 0; i < ((Player) null).planets.size(); i++) {
                PlanetData planet = (PlanetData) ((Player) null).planets.get(i);
                if (planet.name.compareTo(planetName) == 0) {
                    tier = 4;
                    break;
                }
            }
        }

        if (((Player) null).ownedIds.length > 0) {
            for (i = 0; i < ((Player) null).ownedIds.length; i++) {
                if (id == ((Player) null).ownedIds[i]) {
                    tier = 6;
                }
            }
        }

        if (isAnimating()) {
            if (state == 4) {
                if (!charging) {
                    g.drawImage(((Actor) null).baseImage, shadowX + 1, shadowY, 3);
                    drawBadge(g, shadowX, shadowY - shadowOffset);
                } else {
                    if (((Config) null).gameMode != 4)
                        drawMarker(g, posX);
                    g.drawRegion(((Assets) null).effect.image, 0,
                            frameIndex / 5 % ((Assets) null).effect.frames * ((Assets) null).effect.frameWidth,
                            ((Assets) null).effect.frameY,
                            ((Assets) null).effect.frameWidth - 2 + bob / 10,
                            0, posX - 4, posY - lift, 36);
                }
            } else {
                drawBody(g, 0);
            }
        } else {
            if (mode == 19) {
                if (state == 4) {
                    if (pendingFrame >= 0) {
                        drawPending(g, posX, 0, pendingFrame);
                    }
                    anim = ((ImageCache) null).get(spriteId, ((ImageCache) null).group, (short) 1000);
                    if (anim != null && anim.image != null) {
                        g.drawRegion(anim.image, 0,
                                frames[state][frameIndex] * cellWidth,
                                cellHeight, cellWidth,
                                mirror == 2 ? 2 : 0,
                                posX, posY - lift, 33);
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

    public final void renderAlt(Renderer2 g) {
        if (!visible)
            return;

        byte tier = this.tier;
        Anim anim;
        int i;

        if (((Player) null).planets.size() > 0) {
            for (i = 0; i < ((Player) null).planets.size(); i++) {
                PlanetData planet = (PlanetData) ((Player) null).planets.get(i);
                if (planet.name.compareTo(planetName) == 0) {
                    tier = 4;
                    break;
                }
            }
        }

        if (((Player) null).ownedIds.length > 0) {
            for (i = 0; i < ((Player) null).ownedIds.length; i++) {
                if (id == ((Player) null).ownedIds[i]) {
                    tier = 6;
                }
            }
        }

        if (isAnimating()) {
            if (state == 4) {
                if (!charging) {
                    g.drawImage(((Actor) null).baseImage, shadowX + 1, shadowY, 3);
                } else {
                    if (((Config) null).gameMode != 4)
                        drawMarker(g, posX);
                    g.drawRegion(((Assets) null).effect.image, 0,
                            frameIndex / 5 % ((Assets) null).effect.frames * ((Assets) null).effect.frameWidth,
                            ((Assets) null).effect.frameY,
                            ((Assets) null).effect.frameWidth - 2 + bob / 10,
                            0, posX - 4, posY - lift, 36);
                }
            } else {
                drawBodyAlt(g, 0);
            }
        } else {
            if (mode == 19) {
                if (state == 4) {
                    if (pendingFrame >= 0) {
                        drawPending(g, posX, 0, pendingFrame);
                    }
                    anim = ((ImageCache) null).get(spriteId, ((ImageCache) null).group, (short) 1000);
                    if (anim != null && anim.image != null) {
                        g.drawRegion(anim.image, 0,
                                frames[state][frameIndex] * cellWidth,
                                cellHeight, cellWidth,
                                mirror == 2 ? 2 : 0,
                                posX, posY - lift, 33);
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

    public final void drawSelection(Renderer2 g) {
        g.drawImage(((Actor) null).baseImage, posX, posY, 3);
        g.drawImage(((Assets) null).flashImage, posX, posY, 33);
    }

    private void drawSprite(Renderer2 g) {
        if (frames == null) {
            return;
        }

        Anim anim = ((ImageCache) null).get(spriteId, ((ImageCache) null).group, (short) 1000);
        int state = this.state;

        if ((((Config) null).gameMode == 4 || engaged != 0)
                && overlay != null && this.state == 1) {
            state = 0;
        }

        if (state > frames.length - 1) {
            state = 0;
        }

        if (frameIndex > frames[state].length - 1) {
            frameIndex = 0;
        }

        Renderer2 painter = g;
        Actor actor = this;

        // sprite id 999 is drawn without a shadow
        if (spriteId != 999) {
            painter.drawImage(((Assets) null).shadowImage, actor.posX, actor.posY - 3, 3);
        }

        if (anim.image != null) {
            if (cellHeight <= 0 || cellWidth <= 0) {
                cellWidth = ((Assets2) null).width(anim.image.raw) / frameScale;
                cellHeight = ((Assets2) null).height(anim.image.raw);
            }

            int drawY = posY - lift;

            if ((((Config) null).gameMode == 4 || engaged != 0)
                    && overlay != null && overlay.id == id) {
                overlay.drawSprite(g);
                overlay.drawExtra(g);
                overlay.drawTrail(g);
                overlay.drawTag(g);
                return;
            }

            g.drawRegion(anim.image, 0,
                    frames[state][frameIndex] * cellWidth,
                    cellHeight,
                    cellWidth,
                    flipMode,
                    posX, drawY, 33);
        }
    }

    public final void update() {
        if (state == 4) {
            if (isAnimating()) {
                moveStep();
            }
        } else {
            if (engaged != 0) {
                tickEngaged();
                if (state != 5) {
                    updateTrail();
                }
            }
            updateFade();

            if (((Config) null).gameMode == 3) {
                updateIdle();
            }

            Actor actor = this;
            if (!visible && ((Game) null).frame % 20 == 0 &&
                    ((((Game) null).clock - actor.lastSync) / 1000L) > 10L) {
                actor.lastSync = ((Game) null).clock;
                Network.get().send(actor.id);
            }

            if (isAnimating()) {
                moveStep();
            } else {
                setSelectable(false);
                updateTimer();
                if (state != 2) {
                    checkTarget();
                }
            }

            if (chase == null && chases.size() > 0) {
                chase = (Chase) chases.get(0);
                resetTrail();
                clearChase();
                chases.removeAt(0);
            }

            if (chase != null) {
                if (chase.done) {
                    chase = null;
                } else if (((Rng) null).abs(posX - homeX) < reach &&
                        ((Rng) null).abs(posY - homeY) < reach) {
                    startChase();
                    chase.tick();
                }
            }

            if (!((Actor) null).collides(this) &&
                    !((Actor) null).fits(homeX, homeY, cellHeight, cellWidth) &&
                    !((Actor) null).fits(spawnX, spawnY, cellHeight, cellWidth)) {
                homeX = spawnX;
                homeY = spawnY;
                posX = homeX;
                posY = homeY;
                nudgeX = 0;
                nudgeY = 0;
                if (state != 4) {
                    state = 0;
                }
                return;
            }

            if (engaged == 0 && state != 2) {
                clampPosition();
                moveTo(((Game) null).map.nodeAt(posX + nudgeX, posY + nudgeY));
            }
        }

        super.update();
    }

    public final void updateAction() {
        if (kind == 2) {
            startHold();
        } else if (menuType == 0) {
            startScan();
        } else if (menuType == 1) {
            say(Strings2.moveLabel, true);
        } else if (menuType == 2) {
            say(Strings2.attackLabel, true);
        }
    }

    public final void deselect() {
        if (((Fleet) null).current.contains(this)) {
            ((Game) null).targetLocked = false;
            ((Fleet) null).current.clearSelection();
        } else {
            ((Game) null).targetLocked = false;
        }
    }

    public final void onCommand(int i) {
        if (((Fleet) null).current.contains(this) && !((Game) null).map.isFull()) {
            ((Fleet) null).current.order(i);
        } else if (i == 2) {
            updateAction();
        }
    }
}
