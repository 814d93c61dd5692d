/*
 * Draws a floating speech bubble that follows the player on screen and shows the messages in its
 * MessageQueue. Each update moves x and y a quarter of the way toward a target, flips between two
 * animation frames, and works out the target again on every third canvas tick. Entries with repeat
 * 0 expire after delay updates, while the others count repeat down once per second of clock time.
 * When the last entry expires, finished is set, the bubble flies up to y -40 and the queue is
 * emptied. say and showMessage add messages and clear finished, and paint draws only when every
 * global condition allows it.
 */
package game.core2;

import game.main2.GameCanvas2;

public final class SpeechBubble {
    private int targetY;
    private int deltaX;
    private int deltaY;
    private int frame;
    public SpeechBubble() {
        // Makes a 3 by 3 table of zeros. paint indexes it by the player's time and by frame, so
        // time must stay from 0 to 2.
        this.frameTable = new int[3][];
        for (int i = 0; i < this.frameTable.length; i++) {
            this.frameTable[i] = new int[3];
        }
    }
    public int[][] frameTable;
    private int targetX;
    public int speakerId;
    public MessageQueue queue;
    private int subPixelX;
    private int subPixelY;
    private int dir;
    public boolean active;
    public int timer;
    public int x;
    public int y;
    public boolean finished;
    private int animTick;
    public Animator icon;
    {
        // Instance initializers run before the constructor body, so every bubble starts with its
        // own queue and active set to true.
        this.queue = new MessageQueue();
        this.active = true;
    }
    public final void paint(Canvas2 g) {
        // SpeechBubble does not override equals, so these checks compare identity with
        // Consts.mainBubble. Each guard returns before anything is drawn.
        if (equals(Consts.mainBubble) && Consts.focusUnit().isHidden()) {
            return;
        }
        if (equals(Consts.mainBubble) && Consts.focusUnit().dialog != null) {
            return;
        }
        if (!Consts.bubblesEnabled) {
            return;
        }
        // Draws only while the canvas focus is Consts.focusUnit() or FocusSource.get().
        if (GameCanvas2.focus != Consts.focusUnit() && GameCanvas2.focus != FocusSource.get()) {
            return;
        }
        if (Overlay.current != null) {
            return;
        }
        if (!this.active) {
            return;
        }
        if (GameState.host) {
            return;
        }
        if (GameCanvas2.hud.modal && equals(Consts.mainBubble)) {
            return;
        }
        
        
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas2.width, GameCanvas2.height);
        
        
        if (this.queue != null) {
            this.queue.paint(g, this.x, this.y, this.dir);
        }
        
        
        // The sprite is drawn only for a message with no speaker. It uses the same bob as the y
        // offset, flip 0 when dir is 1 and 2 when dir is -1, and frame is always 0 or 1.
        if ((this.queue.current != null) && (this.queue.current.speaker == null) && (this.frameTable != null)) {
            Renderer.drawSprite(g, this.frameTable[GameState.getPlayer().time][this.frame], this.x, this.y + 3 + ((GameCanvas2.tick % 10) > 5 ? 1 : 0), this.dir==1?0:2, Images.sprites);
        }
        // Resets the translation again so later drawing starts from the origin.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
    }

    public final void update() {
        if (this.equals(Consts.mainBubble) && Consts.focusUnit().dialog != null) {
            return;
        }
        if (!this.active) {
            return;
        }

        // ease toward the target position, keeping the 4-bit fractional remainder
        if(this.y != this.targetY) {
            // For example, going from y 0 to a target of 40: delta 160 moves y by 10 and leaves
            // remainder 0. Next, delta 120 gives 120 sixteenths, so y moves by 7 to 17 with 8 left
            // over for the next step.
            this.deltaY = (this.targetY - this.y) << 2;
            this.subPixelY += this.deltaY;
            this.y += this.subPixelY >> 4;
            this.subPixelY &= 15;
        }
        if(this.x != this.targetX) {
            this.deltaX = (this.targetX - this.x) << 2;
            this.subPixelX += this.deltaX;
            this.x += this.subPixelX >> 4;
            this.subPixelX &= 15;
        }
        // frame flips every 5 updates, so a full two-frame cycle takes 10.
        this.animTick++;
        if (this.animTick == 5) {
            this.animTick = 0;
            if (this.frame == 0) {
                this.frame = 1;
            } else {
                this.frame = 0;
            }
        }
        if (this.queue == null) {
            return;
        }
        if (this.queue != null && this.queue.current == null) {
            return;
        }
        if (!this.finished) {
            // Only the step that brings timer from 1 to 0 closes and refreshes the hud; a timer
            // already at 0 does nothing.
            if (this.timer > 0) {
                this.timer--;
                if (this.timer == 0) {
                    GameCanvas2.hud.close();
                    GameCanvas2.hud.refresh();
                }
            }
            if (GameCanvas2.tick % 3 == 0) {
                // Facing 1 puts the bubble 20 pixels left of the player on screen, and facing -1
                // puts it 20 pixels right. Any other facing keeps the previous targetX.
                if (GameState.getPlayer().facing == 1) {
                    this.targetX = GameState.getPlayer().x - 20 - Consts.cameraX;
                }
                if (GameState.getPlayer().facing == -1) {
                    this.targetX = GameState.getPlayer().x + 20 - Consts.cameraX;
                }
                // Within 24 pixels of either edge, the target moves inward by half the queue
                // width; for example, 10 with width 80 becomes 50.
                if (this.targetX <= 24) {
                    this.targetX += this.queue.width / 2;
                }
                if(this.targetX >= GameCanvas2.width - 24) {
                    this.targetX -= this.queue.width / 2;
                }

                this.targetY = GameState.getPlayer().y - 40 - Consts.cameraY;
                if (this.queue.lines != null) {
                    // Keeps enough room above the text lines: 3 lines give a minimum targetY of
                    // (3+1)*12+10 = 58.
                    if (this.targetY < (this.queue.lines.length + 1) * 12 + 10) {
                        this.targetY = (this.queue.lines.length + 1) * 12 + 10;
                    }
                }
                // Messages with a speaker dock near the top right. With width 320 and panelWidth
                // 100, 270 > 255, so targetX is 320-60-50 = 210 and targetY is panelHeight+10.
                // Narrower screens use a 20-pixel margin and y 45+panelHeight, or 10+panelHeight
                // when the screen is landscape or under 220 wide.
                if (this.queue.current.speaker != null) {
                    if (GameCanvas2.width - 50 > 155 + this.queue.panelWidth) {
                        this.targetX = GameCanvas2.width - 60 - (this.queue.panelWidth / 2);
                        this.targetY = this.queue.panelHeight + 10;
                    } else {
                        this.targetX = GameCanvas2.width - 20 - (this.queue.panelWidth / 2);
                        this.targetY = 45 + this.queue.panelHeight;
                        if (GameCanvas2.width > GameCanvas2.height || GameCanvas2.width < 220) {
                            this.targetX = GameCanvas2.width - 20 - (this.queue.panelWidth / 2);
                            this.targetY = 10 + this.queue.panelHeight;
                        }
                    }
                }
            }
            // dir is -1 when the bubble is right of the player's screen x and 1 otherwise; paint
            // and queue.paint both use it.
            if (this.x > GameState.getPlayer().x - Consts.cameraX) {
                this.dir = -1;
            } else {
                this.dir = 1;
            }
        }
        if (this.queue.current != null) {
            // While more entries wait, the one at index 0 is dropped and the next one becomes
            // current. With repeat 0 this happens after delay updates, and otherwise once repeat
            // has counted down a second at a time.
            if (this.queue.messages.size() > 1) {
                if (this.queue.current.repeat == 0) {
                    this.queue.tick++;
                    if (this.queue.tick >= this.queue.current.delay) {
                        this.queue.tick = 0;
                        this.queue.messages.removeElementAt(0);
                        this.queue.current = (MessageEntry) this.queue.messages.firstElement();
                        this.queue.refresh();
                        return;
                    }
                } else {
                    this.queue.current.lastTime = System.currentTimeMillis();
                    if (this.queue.current.lastTime - this.queue.current.startTime >= 1000L) {
                        this.queue.current.startTime = System.currentTimeMillis();
                        this.queue.current.repeat--;
                    }
                    if (this.queue.current.repeat == 0) {
                        this.queue.messages.removeElementAt(0);
                        if (this.queue.messages.size() == 0) {
                            return;
                        }
                        this.queue.current = (MessageEntry) this.queue.messages.firstElement();
                        this.queue.refresh();
                        return;
                    }
                }
            } else if (this.queue.messages.size() == 1) {
                if (this.queue.current.repeat == 0) {
                    this.queue.tick++;
                    if (this.queue.tick >= this.queue.current.delay) {
                        this.finished = true;
                    }
                    if (this.queue.tick == this.queue.current.delay) {
                        this.targetY = -40;
                        this.targetX = GameState.getPlayer().x - Consts.cameraX + (GameState.getPlayer().facing == 1 ? -20 : 20);
                    }
                    if (this.queue.tick >= this.queue.current.delay + 20) {
                        this.queue.tick = 0;
                        this.queue.messages.removeAllElements();
                        this.queue.lines = null;
                        return;
                    }
                } else {
                    this.queue.current.lastTime = System.currentTimeMillis();
                    if (this.queue.current.lastTime - this.queue.current.startTime >= 1000L) {
                        this.queue.current.startTime = System.currentTimeMillis();
                        this.queue.current.repeat--;
                    }
                    if (this.queue.current.repeat == 0) {
                        // A repeat-counted last entry does everything at once: it flies out,
                        // empties the queue and also clears icon.
                        this.finished = true;
                        this.targetY = -40;
                        this.targetX = GameState.getPlayer().x - Consts.cameraX + (GameState.getPlayer().facing == 1 ? -20 : 20);
                        this.queue.tick = 0;
                        this.queue.messages.removeAllElements();
                        this.queue.lines = null;
                        this.icon = null;
                    }
                }
            }
        }
    }

    public final void say(String text, GameState unit, boolean silent) {
        // unit must not be null. Clearing finished lets update position the bubble again.
        speakerId = unit.id;
        queue.add(text, 3, unit, silent);
        finished = false;
    }
    
    public final void showMessage(String text,int time) {
        // The raw text is logged before it is normalized.
        TEXT.log(text);
        String normalized = Utils.normalize(text);
        // Only a repeat of the last queued text is skipped; repeats of earlier entries are still
        // added.
        if (queue.messages.size() > 0) {
            if (normalized.equals(((MessageEntry)queue.messages.lastElement()).text)) {
                return;
            }
        }
        // Above 10 queued entries, the five oldest are removed first; 11 entries become 6, then 7
        // after the add.
        if (queue.messages.size() > 10) {
            for (int i = 0; i < 5; i++) {
                queue.messages.removeElementAt(0);
            }
        }
        queue.add(normalized,time, null,false);
        // The first message in an empty queue starts the bubble at the top of the screen, beside
        // the player on the side set by facing.
        if (queue.messages.size() == 1) {
            y = 0;
            x = GameState.getPlayer().x - Consts.cameraX + (GameState.getPlayer().facing == 1 ? -20 : 20);
        }
        finished = false;
    }
}
