/*
 * Computes and holds the shared layout of a centered panel: layout() sets the static size,
 * position, row height and cell width from screen size and game flags, and also writes Grid.cols
 * and Grid.rows. Instances carry per-entry state (label, type, a ready/elapsed timer) and empty
 * hook methods that subclasses can override. Static routines draw the panel frame, sidebar, player
 * list, stat boxes and an ItemView detail box. drawEntryDetails keeps its auto-scroll position in
 * statics shared by every call, so only one scrolling box is tracked at a time. cinitclone gives
 * the statics their starting values at class load, and clears() zeroes and releases them.
 */
package game;

public class HudPanel extends Assets {
    public String label;
    public int mode;
    /**
     * Picks this entry's icons in drawPlayerList (200 + type, 260 + type when compact, 230 + type
     * when highlighted); types 2, 3, 4 and 6 can also get a blinking cursor there.
     */
    public byte type = 0;
    public int counter = 0;
    /**
     * Set by layout() to 20, 24, 28 or 32; it divides the panel size into Grid columns and rows
     * and is the text offset for variant 1 in drawEntryDetails.
     */
    public static int cellWidth;
    public static int panelX;
    /**
     * Static panel size shared by all instances; starts at 225 x 194 and layout() may enlarge,
     * clamp or extend it.
     */
    public static int width;
    public static int height;
    public static int panelY;
    /**
     * Vertical spacing between entries in drawPlayerList, chosen by layout().
     */
    public static int rowHeight;
    public static int menuCursor;
    private int defaultWidth;
    private int defaultHeight;
    public int left;
    public int caretY;
    public int top;
    public int iconX;
    public int iconY;
    public int innerWidth;
    public int innerHeight;
    public int padding;
    public int frames = 0;
    public byte selection = -1;
    /**
     * Cleared by activate(); advanceTimer() sets it back once elapsed reaches duration.
     */
    public boolean ready = true;
    public boolean large = false;
    public byte elapsed = 0;
    /**
     * Static, so the 15 set by every constructor applies to the timers of all instances.
     */
    public static byte duration;
    public static int originX;
    public static int spare;
    public static Assets2[] icons;
    public static Image2 tooltipEdge;
    public static Image2 tooltipCorner;
    public static Image2 tooltipArrow;
    public static Image2 tooltipFill;
    public static CountdownTimer particles;
    public static CountdownTimer sparks;
    public static CountdownTimer ripples;
    public static CountdownTimer popups;
    public static CountdownTimer debris;
    /**
     * -1 means no scrolling: no clip or translate is applied; otherwise the text is shifted up by
     * scrollOffset * 2 / 3 pixels.
     */
    private static int scrollOffset;
    /**
     * Counts calls while waiting to scroll; negative values count a pause at the end of the text.
     */
    private static int scrollPhase;
    private static int borderColor;
    private static int fillColor;
    /**
     * Read modulo 16 to blink the highlighted entry; nothing in this class advances it.
     */
    public static int blinkTick;
    /**
     * Frame counter folded into 0..119 by tickCycle().
     */
    public static int cycle;

    static {
        Static.regClass(5);
        // Runs at class load so the statics hold usable values before any instance or draw call;
        // calling cinitclone again restores them after clears().
        cinitclone();
    }

    /**
     * Sets the starting size and colors and creates the timers; panel position, cell width and row
     * height are left for layout() to fill in.
     */
    public static void cinitclone() {
        width = 225;
        height = 194;
        menuCursor = 0;
        duration = 0;
        particles = new CountdownTimer();
        sparks = new CountdownTimer();
        ripples = new CountdownTimer();
        popups = new CountdownTimer();
        debris = new CountdownTimer();
        scrollOffset = -1;
        borderColor = -9809615;
        fillColor = -399954;
        blinkTick = 0;
        cycle = 0;
    }

    /**
     * Icon position is derived from panelX, panelY and width as they are when the constructor
     * runs, so calling layout() first changes it. With the defaults, innerWidth is 225 - 70 = 155
     * and iconX = panelX + 112 - 77 + 10 = panelX + 45.
     */
    public HudPanel() {
        // large is only set on tall screens in wide mode; layout() then grows the panel to 260 x
        // 240.
        if (Screen.height >= 300 && Game.wideMode) {
            large = true;
        }
        originX = Screen.width - 77;
        spare = 4;
        padding = 5;
        defaultWidth = 100;
        defaultHeight = 40;
        innerWidth = width - 70;
        innerHeight = height - 32;
        iconX = panelX + width / 2 - innerWidth / 2 + 10;
        iconY = panelY + 32;
        duration = 15;
    }

    /**
     * Steps run in order: grow if large, clamp to the screen, then add 30 for the tall bar after
     * the clamp, so a tall-bar panel can exceed the clamp. Grid.rows uses the instance padding,
     * which is why this is an instance method.
     */
    public final void layout() {
        if (large) {
            height = 240;
            width = 260;
        }
        if (width > Screen.width) {
            width = Screen.width;
        }
        // Keeps 55 pixels plus the bottom bar free below the panel.
        if (height > (Screen.height - 55) - Game.bottomHeight) {
            height = (Screen.height - 55) - Game.bottomHeight;
        }
        if (Game.tallBar) {
            height += 30;
        }
        rowHeight = 28;
        // Eight rows must fit: with height 194, 28 * 8 = 224 is too much, so rowHeight becomes 194
        // / 8 = 24.
        if ((rowHeight << 3) > height) {
            rowHeight = height / 8;
        }
        if (Game.compact) {
            rowHeight = 16;
        }
        // Wide mode overrides the earlier row height, then caps it so six rows fit.
        if (Game.wideMode) {
            if (large) {
                cellWidth = 32;
                rowHeight = 30;
            } else {
                cellWidth = 28;
                rowHeight = 28;
            }
            if (rowHeight * 6 > height) {
                rowHeight = height / 6;
            }
        } else if (Game.compact) {
            cellWidth = 20;
        } else {
            cellWidth = 24;
        }
        // Example: width 225 with cellWidth 24 gives (225 - 60) / 24 = 6 columns; height 194 gives
        // (194 - 10) / 24 = 7 rows, capped to 6.
        Grid.cols = (width - 60) / cellWidth;
        if (Grid.cols > 6) {
            Grid.cols = 6;
        }
        Grid.rows = (height - (padding << 1)) / cellWidth;
        if (Grid.rows > 6) {
            Grid.rows = 6;
        }
        panelX = Screen.centerX - (width / 2);
        // Centers vertically around a point 25 pixels below screen center, lifted by half the
        // bottom bar's height.
        panelY = ((Screen.centerY + 25) - (Game.bottomHeight / 2)) - (height / 2);
        if (Game.tallBar) {
            panelY -= 15;
        }
    }

    public void onSelect(final int idx) {
    }

    /**
     * Starts the timer that advanceTimer() counts; mode becomes 0 when Game.isShown() is true,
     * otherwise -1.
     */
    public void activate() {
        ready = false;
        if (Game.isShown()) {
            mode = 0;
            return;
        }
        mode = -1;
    }

    public void paint(final Renderer2 g) {
        super.paint(g);
    }

    public void onShow() {
    }

    public void tick() {
        super.tick();
    }

    public void onHide() {
        super.onHide();
    }

    /**
     * Uses this instance's 100 x 40 box size for the case where slot is null.
     */
    public final void drawEntry(final Renderer2 g, final ItemView slot, final ObjList entries, final byte variant, final int x, final int y, final boolean highlight, final Actor card, final int value) {
        drawEntryDetails(g, slot, entries, variant, x, y, defaultWidth, defaultHeight, highlight, card, value);
    }

    /**
     * The box is slot.boxWidth wide and boxHeight - barValue high; barValue is the number of
     * pixels of text that do not fit and is used as the scroll distance. A null slot draws an
     * empty box at the given size and resets scrolling.
     */
    public static void drawEntryDetails(final Renderer2 g, final ItemView slot, final ObjList entries, final byte variant, final int x, final int y, final int boxW, final int boxH, final boolean highlight, final Actor card, final int value) {
        int w = boxW;
        int h = boxH;
        int indent = 0;
        int shownScore = 0;
        if (slot != null) {
            w = slot.boxWidth;
            h = slot.boxHeight - slot.barValue;
            final int overflow = slot.barValue;
            // Frames to wait before scrolling: 40, or 100 when the slot has a level.
            int scrollDelay = 40;
            if (slot.level >= 0) {
                scrollDelay = 100;
            }
            // auto-scroll text that does not fit: wait, scroll down, pause at the end, restart
            if (overflow > 0) {
                // Trace: scrollOffset stays 0 until scrollPhase reaches the delay, then grows by
                // one per call. With overflow 20 and rowGap 10, the limit is 25 pixels, passed
                // when scrollOffset reaches 39 (78 / 3 = 26). scrollPhase then jumps to -70,
                // holding the offset until it climbs back to -10, about 60 calls, and both reset
                // to 0.
                if (scrollPhase >= scrollDelay) {
                    scrollOffset++;
                } else if (scrollPhase >= 0) {
                    scrollOffset = 0;
                }
                if (((scrollOffset << 1) / 3) > overflow + Game.rowGap / 2) {
                    if (scrollPhase > 0) {
                        scrollPhase = -70;
                    } else if (scrollPhase >= -10) {
                        scrollOffset = 0;
                        scrollPhase = 0;
                    }
                }
                scrollPhase++;
            } else {
                // Nothing overflows, so scrolling is disabled and the phase is restarted for the
                // next box that does.
                scrollOffset = -1;
                scrollPhase = 0;
            }
        } else {
            scrollOffset = -1;
            scrollPhase = 0;
        }
        // The frame is drawn 2 pixels outside the content on every side.
        Assets.drawBox(g, x - 2, y - 2, w + 4, h + 4, (byte) 1, 6);
        if (slot == null) {
            return;
        }
        int j = 0;
        int offsetX = 0;
        // j records which title icons are present: 1 for one icon, 2 for both a side marker and a
        // rank icon; offsetX shifts the title to make room.
        if (slot.side == 1) {
            offsetX = 4;
            j = 1;
        }
        if (slot.rank >= 1 && slot.rank <= 5) {
            if (slot.side == 1) {
                offsetX = 0;
                j = 2;
            } else {
                offsetX = -4;
                j = 1;
            }
        }
        if (highlight) {
            Assets.drawLabel(g, new StringBuffer(String.valueOf(slot.title)).append(" ").append(Strings2.titleTag).append(".").append(slot.suffix).toString(), x + w / 2 + offsetX, y, 2, slot.tint);
        } else if ((slot.flagged == 1) && slot.level >= 0 || slot.tint == 9) {
            Assets.drawLabel(g, slot.title, x + w / 2 + offsetX, y, 2, 7);
        } else {
            Assets.drawLabel(g, slot.title, x + w / 2 + offsetX, y, 2, slot.tint);
        }
        int titleWidth = 0;
        // The title width is measured so the marker sits left of the title's edge and the rank
        // icon right of it.
        if (j > 0) {
            titleWidth = FontSet.metrics.measure(slot.title);
            if (j == 2) {
                offsetX = 8;
            } else {
                offsetX = Rng.spread(offsetX);
            }
        }
        if (slot.side == 1) {
            g.drawImage(Assets.markerIcon, x + w / 2 - titleWidth / 2 - offsetX, y + 5, 3);
        }
        if (slot.rank >= 1 && slot.rank <= 5) {
            // Rank icons are stacked in 15-pixel rows, so rank r uses the row starting at (r - 1)
            // * 15.
            g.drawRegion(Assets.rankIcons, 0, (slot.rank - 1) * 15, 15, 15, 0, x + w / 2 + titleWidth / 2 + offsetX, y + 5, 3);
        }
        int rowY;
        int rowH;
        // Variant 1 starts the text one cellWidth below the top; other variants start one rowGap
        // down.
        if (variant == 1) {
            rowY = y + cellWidth;
            rowH = h - cellWidth;
        } else {
            rowY = y + Game.rowGap;
            rowH = h - Game.rowGap;
        }
        // The flag icon takes 14 pixels off the text area.
        if (slot.flagged == 1) {
            g.drawImage(Assets.flagIcon, x + w / 2, rowY + 4, 3);
            rowY += 14;
            rowH -= 14;
        }
        if ((slot.badges != null) && slot.badgeCount > 0) {
            // Badges are 22 pixels apart and centered: with 3 badges offsetX is 22, placing them
            // at -22, 0 and +22 from the center. The last lockedCount slots use the lower 20-pixel
            // frame of the slot sheet.
            offsetX = ((slot.badgeCount - 1) * 22) / 2;
            for (j = 0; j < slot.badgeCount; j++) {
                if (j >= slot.badgeCount - slot.lockedCount) {
                    g.drawRegion(Assets.slotIcon, 0, 20, 20, 20, 0, x + w / 2 + j * 22 - offsetX, rowY + 10, 3);
                } else {
                    g.drawRegion(Assets.slotIcon, 0, 0, 20, 20, 0, x + w / 2 + j * 22 - offsetX, rowY + 10, 3);
                }
                AnimationTable badge;
                // An icon is drawn only when the badges array has an entry for this index and its
                // animation is ready.
                if ((slot.badges != null) && j <= (slot.badges.length - 1) && (badge = AnimationTable.find(slot.badges[j])).ready) {
                    badge.drawIcon(g, x + w / 2 + j * 22 - offsetX, rowY + 10, 20);
                }
            }
            rowY += 24;
            rowH -= 22;
        }
        // Clips to the text area and shifts it up by the scroll amount; the clip is released after
        // the lines are drawn.
        if (scrollOffset >= 0) {
            g.setClip(x, rowY - 2, w, rowH);
            g.translate(0, -((scrollOffset << 1) / 3));
        }
        for (j = 0; j < slot.lines.size(); j++) {
            final Cell cell = (Cell) slot.lines.get(j);
            indent = 0;
            // The first line of a slot with a positive level gets the level icon (image id level +
            // 400) and a 12-pixel indent.
            if ((slot.level > 0) && (j == 0)) {
                Anim levelIcon;
                if (((levelIcon = ImageCache.load((short) (slot.level + 400), ImageCache.uiBank, (short) 4500)) != null) && (levelIcon.image != null)) {
                    g.drawImage(levelIcon.image, x + 6, rowY + 5, 3);
                    indent = 12;
                }
            }
            // Kinds at or above KIND_IMAGE are drawn in font 1 when a card is given and
            // card.spawnTick + 100 is at least the kind value.
            if (cell.kind >= Cell.KIND_IMAGE) {
                if ((card != null) && ((card.spawnTick + 100) >= cell.kind)) {
                    Assets.fontAt(1).drawText(g, cell.text(), x + indent + 4, rowY, 0);
                } else {
                    Assets.fontAt(cell.font).drawText(g, cell.text(), x + indent + 4, rowY, 0);
                }
            } else if (cell.kind == Cell.KIND_CENTER) {
                Assets.fontAt(cell.font).drawText(g, cell.text(), x + indent + w / 2, rowY, 2);
            } else if (cell.kind == Cell.KIND_FORMAT) {
                // A positive value argument overrides the slot's own score.
                shownScore = 0;
                if (value > 0) {
                    shownScore = value;
                } else if (slot != null) {
                    shownScore = slot.score;
                }
                Assets.fontAt(cell.font).drawText(g, new StringBuffer(String.valueOf(cell.text())).append("+").append(shownScore).append(" ---").toString(), x + indent + w / 2, rowY, 2);
            } else if (cell.kind == Cell.KIND_LOOKUP) {
                shownScore = 0;
                if (value > 0) {
                    shownScore = value;
                } else if (slot != null) {
                    shownScore = slot.score;
                }
                String str;
                // A negative valueId means the line shows its fallback text; otherwise
                // ItemView.describe builds it from the id, level and scores.
                if (cell.valueId < 0) {
                    str = cell.fallback;
                } else {
                    str = ItemView.describe((short) cell.valueId, cell.valueLevel, shownScore, slot.score);
                }
                Assets.fontAt(cell.font).drawText(g, str, x + indent + 4, rowY, 0);
                // The matching entry's label goes right after the text, at its width in font 6
                // plus 7 pixels.
                if ((entries != null) && (j < entries.size())) {
                    final Cell labelCell = (Cell) entries.get(j);
                    final int labelX = Assets.fontAt(6).measure(str) + 7;
                    Assets.fontAt(labelCell.font).drawText(g, labelCell.fallback, x + labelX, rowY, 0);
                }
            } else {
                Assets.fontAt(cell.font).drawText(g, cell.text(), x + indent + 4, rowY, 0);
            }
            // Every line advances by rowGap, whatever its kind.
            rowY += Game.rowGap;
        }
        if (scrollOffset >= 0) {
            Game.resetClip(g);
        }
    }

    public static void drawSidebar(final Renderer2 g, final int frameX, final boolean inVillage, final byte active) {
        // The tall bar replaces the trade panel and stat box, except when the hero's code is 118.
        if (Game.tallBar && Grid.hero.code != 118) {
            BattleHud.drawTopBar(g, Screen.centerX - 160, 3 + Fleet.topOffset);
        } else {
            BattleHud.drawTradePanel(g, 3, 3 + Fleet.topOffset, true, FontSet.defaults);
            drawMenuButtons(g, Screen.width - 78, 4 + Fleet.topOffset, inVillage);
        }
        // active 0 draws the framed panel; any other value draws a backdrop instead.
        if (active == 0) {
            drawFrame(g, frameX, panelY, width, HudPanel.height);
            return;
        }
        Assets.drawBackdrop(g, frameX, panelY, width, HudPanel.height, 0);
    }

    /**
     * Fills the center minus 9 pixels per side, then tiles the side strips in 40-pixel pieces with
     * the left copy mirrored. For h = 194 the loop draws tiles at 0, 40, 80 and 120, and the
     * 34-pixel remainder is drawn at 160. A 9 x 3 corner piece caps each of the four corners.
     */
    public static void drawFrame(final Renderer2 g, final int x, final int y, final int w, final int h) {
        g.setColor(fillColor);
        g.fillRect(x + 9, y, w - 18, h);
        int dy = 0;
        while (dy < h - 39) {
            g.drawRegion(icons[0], 0, 0, 20, 40, 2, x, y + dy, 0);
            g.drawImage(icons[0], x + w, y + dy, 24);
            dy += 40;
        }
        if (h % 40 != 0) {
            g.drawRegion(icons[0], 0, 0, 20, h % 40, 2, x, (y + h) - h % 40, 0);
            g.drawRegion(icons[0], 0, 0, 20, h % 40, 0, x + w, (y + h) - h % 40, 24);
        }
        g.setColor(borderColor);
        g.fillRect(x + 9, y - 1, w - 18, 1);
        g.fillRect(x + 9, y + h, w - 18, 1);
        g.drawRegion(icons[1], 0, 0, 9, 3, 3, x, y - 3, 0);
        g.drawRegion(icons[1], 0, 0, 9, 3, 1, x + w, y - 3, 24);
        g.drawRegion(icons[1], 0, 0, 9, 3, 2, x, y + h, 0);
        g.drawRegion(icons[1], 0, 0, 9, 3, 0, x + w, y + h, 24);
    }

    /**
     * Entries start 36 pixels below the panel top; if the list would end more than half a row
     * below the panel, it is centered instead. Example: height 194, rowHeight 24, 8 entries: 36 +
     * 192 = 228 exceeds 206, so anchorY = panelY + 97 - 96 + 12 = panelY + 13.
     */
    public static void drawPlayerList(final Renderer2 g, final int x, final ObjList entries, final int highlight) {
        final int anchorX = x + 22;
        int anchorY = panelY + 36;
        if ((entries != null) && (anchorY + (entries.size() * rowHeight)) > (panelY + height + (rowHeight / 2))) {
            anchorY = ((panelY + (height / 2)) - ((entries.size() * rowHeight) / 2)) + (rowHeight / 2);
        }
        g.setColor(-2573687);
        if (BaseScreen2.isActive((byte) 1)) {
            g.setColor(-805042);
        }
        // Header bar, three quarters of the panel width, centered where the highlighted label is
        // drawn.
        g.fillRoundRect((anchorX + ((width - 22) / 2)) - ((width / 4) * 3) / 2, panelY + 7, (width / 4) * 3, 16, 4, 4);
        if (entries == null) {
            return;
        }
        for (int i = 0; i < entries.size(); i++) {
            final HudPanel item = (HudPanel) entries.get(i);
            short imgIdx = (short) (200 + item.type);
            if (Game.compact) {
                imgIdx = (short) (260 + item.type);
            }
            Anim img;
            if (((img = ImageCache.load(imgIdx, ImageCache.iconBank, (short) 9000)) != null) && (img.image != null)) {
                g.drawImage(img.image, anchorX, anchorY + (i * rowHeight), 3);
            }
            if (highlight == i) {
                Anim activeImg;
                // The active image stays on when BaseScreen2.isActive(1) is true; otherwise it
                // shows on 7 of every 16 blink ticks.
                if ((BaseScreen2.isActive((byte) 1) || ((blinkTick % 16) < 7)) && ((activeImg = ImageCache.load((short) (230 + item.type), ImageCache.iconBank, (short) 9000)) != null) && (activeImg.image != null)) {
                    g.drawImage(activeImg.image, anchorX, anchorY + (i * rowHeight), 3);
                }
                // Type 2 entries never put their label in the header.
                if (item.type != 2) {
                    if (BaseScreen2.isActive((byte) 1)) {
                        Assets.drawLabelShadow(g, item.label, anchorX + (width - 22) / 2, panelY + 9, 2, 6, 5);
                    } else {
                        FontSet.small.drawText(g, item.label, anchorX + (width - 22) / 2, panelY + 9, 2);
                    }
                }
            }
            // Entries with something pending get a cursor marker that shows 8 of every 10 frames.
            if ((((item.type == 2) && (Player.ammo > 0)) || ((item.type == 3) && (Player.armed))) || (((item.type == 4) && (Rules.active))) || (((item.type == 6) && (Fleet.supply > 0)))) {
                if ((Game.frameTick % 10) < 8) {
                    g.drawImage(Icons.cursorIcon, anchorX + 10, (anchorY - 10) + (i * rowHeight), 3);
                }
            }
        }
    }

    /**
     * A 74 x 54 box with rows 13 pixels apart, split by 1-pixel lines. When focused it shows the
     * owner's name and rank, skipped if there is no owner; otherwise it shows nickname, fuel, ore
     * and crew.
     */
    public static void drawMenuButtons(final Renderer2 g, final int itemX, final int itemY, final boolean focused) {
        int y = itemY;
        Assets.drawBox(g, itemX, itemY, 74, 54, (byte) 1, 2);
        g.setColor(-8690870);
        Assets.iconSheet.draw(0, itemX + 13, y + 7, 0, 3, g);
        if (focused) {
            if (Fleet.current.owner != null) {
                FontSet.body.drawText(g, Assets.textOf(Fleet.current.owner.nameId), itemX + 20, y + 2, 0);
            }
        } else {
            FontSet.body.drawText(g, Assets.textOf(Player.nickname), itemX + 20, y + 2, 0);
        }
        y += 13;
        g.fillRect(itemX + 5, y, 64, 1);
        Assets.iconSheet.draw(1, itemX + 13, y + 7, 0, 3, g);
        if (focused) {
            if (Fleet.current.owner != null) {
                FontSet.body.drawText(g, Assets.textOf(Fleet.current.owner.rankId), itemX + 20, y + 2, 0);
            }
        } else {
            FontSet.title.drawText(g, Assets.textOf(Fleet.current.fuel), itemX + 20, y + 2, 0);
        }
        y += 13;
        g.fillRect(itemX + 5, y, 64, 1);
        if (!focused) {
            Assets.iconSheet.draw(7, itemX + 12, y + 7, 0, 3, g);
            FontSet.label.drawText(g, Assets.textOf(Fleet.current.ore), itemX + 20, y + 2, 0);
            y += 13;
            g.fillRect(itemX + 5, y, 64, 1);
            Assets.iconSheet.draw(9, itemX + 12, y + 7, 0, 3, g);
            FontSet.body.drawText(g, Assets.textOf(Fleet.current.crew), itemX + 20, y + 2, 0);
        }
    }

    /**
     * Same box layout as drawMenuButtons, but it always shows four rows, with gold as the last
     * row.
     */
    public static void drawMenu(final Renderer2 g, final int x, final int y) {
        int py = y;
        Assets.drawBox(g, x, y, 74, 54, (byte) 1, 2);
        g.setColor(-8690870);
        Assets.iconSheet.draw(0, x + 13, py + 7, 0, 3, g);
        FontSet.body.drawText(g, Assets.textOf(Player.nickname), x + 20, py + 2, 0);
        py += 13;
        g.fillRect(x + 5, py, 64, 1);
        Assets.iconSheet.draw(1, x + 13, py + 7, 0, 3, g);
        FontSet.title.drawText(g, Assets.textOf(Fleet.current.fuel), x + 20, py + 2, 0);
        py += 13;
        g.fillRect(x + 5, py, 64, 1);
        Assets.iconSheet.draw(7, x + 12, py + 7, 0, 3, g);
        FontSet.label.drawText(g, Assets.textOf(Fleet.current.ore), x + 20, py + 2, 0);
        py += 13;
        g.fillRect(x + 5, py, 64, 1);
        Assets.iconSheet.draw(8, x + 12, py + 7, 0, 3, g);
        FontSet.bold.drawText(g, Assets.textOf(Fleet.current.gold), x + 20, py + 2, 0);
    }

    /**
     * Updates four of the five timers; debris is not updated here. The timers must exist, so
     * cinitclone has to run again after clears() before this is called.
     */
    public static void tickCycle() {
        cycle = Game.frameTick % 120;
        particles.update();
        sparks.update();
        ripples.update();
        popups.update();
    }

    /**
     * Each call while not ready adds one; when elapsed reaches duration, ready turns true and
     * onTimeout fires once. The next call resets elapsed. If duration is 0, the first call fires.
     */
    public void advanceTimer() {
        if (!ready) {
            elapsed++;
            if (elapsed >= duration) {
                ready = true;
                onTimeout();
            }
            return;
        }
        elapsed = 0;
    }

    public void onTimeout() {
    }

    /**
     * Centers a box of the slot's size (or the default 100 x 40) on x. The 8-pixel left minimum is
     * applied after the right-edge clamp, so it wins for wide boxes. Example: screen 240, w 100, x
     * 220 gives left 170, pulled back to 136.
     */
    public final void positionAt(final ItemView slot, final int x, final int y) {
        int w = defaultWidth;
        int h = defaultHeight;
        if (slot != null) {
            w = slot.boxWidth;
            h = slot.boxHeight - slot.barValue;
        }
        left = x - w / 2;
        if ((left + w) > (Screen.width - 4)) {
            left = (Screen.width - w) - 4;
        }
        if (left < 8) {
            left = 8;
        }
        caretY = y;
        // The bottom clamp runs last, so it wins when both vertical limits conflict.
        if (caretY < panelY + Game.bottomHeight) {
            caretY = panelY + Game.bottomHeight;
        }
        if ((caretY + h) > ((Screen.height - Game.bottomHeight) - 8)) {
            caretY = ((Screen.height - Game.bottomHeight) - h) - 8;
        }
    }

    public void onFocus() {
    }

    public void onEvent(final short c, final byte sub) {
    }

    public void onRefresh() {
    }

    public void onAttach() {
    }

    public Button2 getTarget() {
        return null;
    }

    public void onData(final ObjList items) {
    }

    /**
     * Releases images and timers and zeroes the layout; scrollOffset ends at 0 rather than the -1
     * that means no scrolling.
     */
    public static void clears() {
        cellWidth = 0;
        panelX = 0;
        width = 0;
        height = 0;
        panelY = 0;
        rowHeight = 0;
        menuCursor = 0;
        duration = 0;
        originX = 0;
        spare = 0;
        icons = null;
        tooltipEdge = null;
        tooltipCorner = null;
        tooltipArrow = null;
        tooltipFill = null;
        particles = null;
        sparks = null;
        ripples = null;
        popups = null;
        debris = null;
        scrollOffset = 0;
        scrollPhase = 0;
        borderColor = 0;
        fillColor = 0;
        blinkTick = 0;
        cycle = 0;
    }
}
