/**
 * Holds the shared layout of one centred panel and draws its parts: a tiled frame, a column of
 * player avatars, a small menu box, and entry boxes whose text lines scroll when they overflow.
 * updateLayout sizes the panel from the screen and Game flags and sets lineHeight, rowHeight,
 * Layout.columns/rows and the origin; the drawing methods read those statics, so it must run
 * before them, and it reads largeLayout, which only the constructor sets. Scroll progress lives in
 * static fields that every drawEntryRow call advances. Each instance keeps its own selection, a
 * ready countdown run by updateTimer, and a popup position from placePopup. The static block runs
 * cinitclone, and clears empties every static field.
 */
public class PlayerPanel extends Draw2 {
    /**
     * Row pitch for entry boxes and the Layout grid; updateLayout sets it to 20, 24, 28 or 32 and
     * clears sets it to 0.
     */
    public static int rowHeight;
    public static int originX;
    public static int panelWidth;
    public static int panelHeight;
    public static int originY;
    /**
     * Spacing of player list rows: 28 by default, cut to panelHeight/8 or panelHeight/6 on short
     * panels, 16 on small screens, 28 or 30 on large ones.
     */
    public static int lineHeight;
    /**
     * resetState sets this to 0 under key navigation and to -1 otherwise.
     */
    public int selection;
    public static int slotCount;
    /**
     * Number of updateTimer calls before ready turns true again; 0 from cinitclone until a
     * constructor sets 15.
     */
    public static byte timerLimit;
    public static int sideWidth;
    public static int gap;
    public static Bitmap[] tileImages;
    public static Animator walkAnim;
    public static Animator attackAnim;
    public static Animator idleAnim;
    public static Animator castAnim;
    public static CountdownTimer sparkTimer;
    public static CountdownTimer dustTimer;
    public static CountdownTimer hitTimer;
    public static CountdownTimer smokeTimer;
    public static CountdownTimer ringTimer;
    /**
     * Scroll progress shared by all drawEntryRow calls; -1 turns scrolling off, and the pixel
     * offset is scrollTick*2/3.
     */
    private static int scrollTick;
    /**
     * Counts calls up to the start threshold, and is set to -70 to hold the text at its end before
     * it starts over.
     */
    private static int scrollPause;
    private static int borderColor;
    private static int fillColor;
    /**
     * drawPlayerList shows the selection highlight while blinkTick % 16 is below 7.
     */
    public static int blinkTick;
    public static int cycleTick;
    /**
     * Box size for drawEntry and placePopup when no Unit supplies one.
     */
    private int defaultWidth = 100;
    private int defaultHeight = 40;
    public int popupX;
    public int popupY;
    public int gapX;
    public int labelX;
    public int labelY = 0;
    public int innerWidth;
    public int innerHeight;
    public int selectedTab = 0;
    public String name;
    public byte phase = -1;
    /**
     * False while updateTimer counts down; resetState clears it.
     */
    public boolean ready = true;
    /**
     * Chooses this entry's avatar in drawPlayerList (200+role, 260+role on small screens, 230+role
     * when selected); roles 2, 3, 4 and 6 can show an alert icon.
     */
    public byte role = 0;
    public int spacing = 0;
    public boolean largeLayout = false;
    public byte timer = 0;
    public int margin = 5;

    static {
        // Runs once when the class loads, so the static defaults exist before any instance or
        // drawing call.
        Static.regClass(5);
        cinitclone();
    }

    /**
     * drawFrame needs the images made here and tickEffects needs the timers, so this must run
     * again after clears before either is used.
     */
    public static void cinitclone() {
        panelWidth = 225;
        panelHeight = 194;
        slotCount = 0;
        timerLimit = 0;
        sparkTimer = new CountdownTimer();
        dustTimer = new CountdownTimer();
        hitTimer = new CountdownTimer();
        smokeTimer = new CountdownTimer();
        ringTimer = new CountdownTimer();
        scrollTick = -1;
        borderColor = -9809615;
        fillColor = -399954;
        blinkTick = 0;
        cycleTick = 0;
        tileImages = new Bitmap[] { Draw2.blank(20, 40), Draw2.blank(9, 3) }; // the frame's side and corner (blank images)
    }

    /**
     * largeLayout is set only when the screen is at least 300 tall and Game.largeScreen is true.
     * The inner size and label position come from whatever static panel size and origin exist at
     * this point; with the defaults 225x194, innerWidth is 155, innerHeight 162 and labelX is
     * originX + 45. Each construction also rewrites the shared sideWidth, gap and timerLimit.
     */
    public PlayerPanel() {
        if (ScreenSize.height >= 300 && Game.largeScreen) {
            largeLayout = true;
        }

        sideWidth = ScreenSize.width - 77;
        gap = 4;
        innerWidth = panelWidth - 70;
        innerHeight = panelHeight - 32;
        labelX = originX + panelWidth / 2 - innerWidth / 2 + 10;
        labelY = originY + 32;
        timerLimit = 15;
    }

    /**
     * Raises the size to 260x240 only in large layout, then clamps it to the screen width and to
     * the height left after 55 pixels and Game.barHeight; the side panel's extra 30 is added after
     * the clamp.
     */
    public final void updateLayout() {
        if (largeLayout) {
            panelHeight = 240;
            panelWidth = 260;
        }

        if (panelWidth > ScreenSize.width) {
            panelWidth = ScreenSize.width;
        }

        if (panelHeight > ScreenSize.height - 55 - Game.barHeight) {
            panelHeight = ScreenSize.height - 55 - Game.barHeight;
        }

        if (Game.hasSidePanel) {
            panelHeight += 30;
        }

        // Eight list lines must fit: with panelHeight 194, 28*8 = 224 is too tall, so lineHeight
        // becomes 194/8 = 24.
        lineHeight = 28;
        if (28 * 8 > panelHeight) {
            lineHeight = panelHeight / 8;
        }

        if (Game.smallScreen) {
            lineHeight = 16;
        }

        if (Game.largeScreen) {
            if (largeLayout) {
                rowHeight = 32;
                lineHeight = 30;
            } else {
                rowHeight = 28;
                lineHeight = 28;
            }

            // Large screens need six lines to fit: at panelHeight 160 with lineHeight 30, 180 >
            // 160, so lineHeight becomes 160/6 = 26.
            if (lineHeight * 6 > panelHeight) {
                lineHeight = panelHeight / 6;
            }
        } else if (Game.smallScreen) {
            rowHeight = 20;
        } else {
            rowHeight = 24;
        }

        // Grid size in rowHeight steps, capped at 6 each way: panelWidth 225 and rowHeight 24 give
        // (225-60)/24 = 6 columns, and panelHeight 194 with margin 5 gives 184/24 = 7, capped to 6
        // rows.
        Layout.columns = (panelWidth - 60) / rowHeight;
        if (Layout.columns > 6) {
            Layout.columns = 6;
        }
        Layout.rows = (panelHeight - margin * 2) / rowHeight;
        if (Layout.rows > 6) {
            Layout.rows = 6;
        }

        // Centres horizontally and places the vertical centre 25 pixels below the screen centre,
        // lifted by half the bar height. With a side panel the extra 15 keeps the bottom edge
        // where it would be without it (within a pixel), so the added 30 pixels all grow upward.
        originX = ScreenSize.centerX - panelWidth / 2;
        originY = ScreenSize.centerY + 25 - Game.barHeight / 2 - panelHeight / 2;
        if (Game.hasSidePanel) {
            originY -= 15;
        }
    }

    public void onIndexChanged(int index) {
    }

    /**
     * Restarts the ready countdown in updateTimer and resets the selection: the first item when
     * Game.isKeyNavigation() is true, none (-1) otherwise.
     */
    public void resetState() {
        this.ready = false;
        if (Game.isKeyNavigation()) {
            this.selection = 0;
        } else {
            this.selection = -1;
        }
    }

    public void render(Painter2 painter) {
        super.render(painter);
    }

    public void tick() {
    }

    public void processKeys() {
        super.processKeys();
    }

    public void processPointer() {
        super.processPointer();
    }

    /**
     * Passes this panel's defaultWidth and defaultHeight, which drawEntryRow uses only when unit
     * is null.
     */
    public final void drawEntry(Painter2 painter, Unit unit, ItemList itemList, byte style, int x, int y, boolean showSuffix, Entity3 entity3, int bonus) {
        drawEntryRow(painter, unit, itemList, style, x, y, this.defaultWidth, this.defaultHeight, showSuffix, entity3, bonus);
    }

    /**
     * Draws one entry box: the frame, the centred name with team and rank badges, an optional
     * flag, icon slots, then the unit's text lines, clipped and shifted while scrolling. The box
     * size comes from the unit (width, and baseY minus barHeight), or from width and height when
     * unit is null. The scroll state is static and steps once per call, so one call per frame
     * gives one step per frame.
     */
    public static void drawEntryRow(Painter2 painter, Unit unit, ItemList itemList, byte style, int x, int y, int width, int height, boolean showSuffix, Entity3 entity3, int bonus) {
        int threshold = 0;
        int boxWidth = width;
        int boxHeight = height;
        if (unit != null) {
            boxWidth = unit.width;
            boxHeight = unit.baseY - unit.barHeight;
            int overflow = unit.barHeight;
            // Calls to wait before scrolling starts: 40, or 100 when effectId >= 0.
            threshold = 40;
            if (unit.effectId >= 0) {
                threshold = 100;
            }

            // auto-scroll overflowing text, pausing before it starts over
            if (overflow > 0) {
                // While scrollPause is below the threshold, scrollTick stays 0; once it is
                // reached, scrollTick grows by one per call.
                if (scrollPause >= threshold) {
                    scrollTick++;
                } else if (scrollPause >= 0) {
                    scrollTick = 0;
                }

                int scrolled = scrollTick * 2 / 3;
                // Scrolling ends once the offset passes the overflow plus half a row: with
                // overflow 40 and rowGap 20 that is scrollTick 77 (154/3 = 51 > 50). scrollPause
                // then jumps to -70 and holds the text for about 60 calls until it reaches -10,
                // when both counters return to 0 and the wait starts over.
                if (scrolled > overflow + Game.rowGap / 2) {
                    if (scrollPause > 0) {
                        scrollPause = -70;
                    } else if (scrollPause >= -10) {
                        scrollTick = 0;
                        scrollPause = 0;
                    }
                }

                ++scrollPause;
            } else {
                // Nothing overflows, so -1 turns off the clip and translate below.
                scrollTick = -1;
                scrollPause = 0;
            }
        } else {
            scrollTick = -1;
            scrollPause = 0;
        }

        // The frame is drawn even for a null unit, 2 pixels larger than the box on every side.
        drawBox(painter, x - 2, y - 2, boxWidth + 4, boxHeight + 4, (byte) 1, 6);
        if (unit == null) { // no unit: the empty box
            return;
        }

        // badgeMode 1 means one badge and 2 means both. offset shifts the name away from the
        // badges: +4 for a team badge alone, -4 for a rank badge alone, 0 for both.
        int badgeMode = 0;
        int offset = 0;
        if (unit.team == 1) {
            offset = 4;
            badgeMode = 1;
        }

        if (unit.rank >= 1 && unit.rank <= 5) {
            if (unit.team == 1) {
                offset = 0;
                badgeMode = 2;
            } else {
                offset = -4;
                badgeMode = 1;
            }
        }

        // Colour 7 replaces the unit's colour when a highlighted unit has an effect or when the
        // colour is 9.
        if (showSuffix) {
            drawLabel(painter, unit.name + " " + Constants.levelAbbrev + "." + unit.suffix, x + boxWidth / 2 + offset, y, 2, unit.color);
        } else if (unit.highlighted == 1 && unit.effectId >= 0 || unit.color == 9) {
            drawLabel(painter, unit.name, x + boxWidth / 2 + offset, y, 2, 7);
        } else {
            drawLabel(painter, unit.name, x + boxWidth / 2 + offset, y, 2, unit.color);
        }

        int nameWidth = 0;
        // Badges are placed from the measured width of the name; with both badges they sit 8
        // pixels further out, otherwise the ±4 shift goes through MathUtil2.randomOffset.
        if (badgeMode > 0) {
            nameWidth = Fonts.fontName.stringWidth(unit.name);
            if (badgeMode == 2) {
                offset = 8;
            } else {
                offset = MathUtil2.randomOffset(offset);
            }
        }

        int iconY = y + 5;
        if (unit.team == 1) {
            painter.drawImage(iconLeft, x + boxWidth / 2 - nameWidth / 2 - offset, iconY, 3);
        }

        if (unit.rank >= 1 && unit.rank <= 5) {
            // Rank 1 to 5 selects a 15-pixel row of iconRight; rank 3 reads from y = 30.
            painter.drawRegion(iconRight, 0, (unit.rank - 1) * 15, 15, 15, 0, x + boxWidth / 2 + nameWidth / 2 + offset, iconY, 3);
        }

        int remaining = boxHeight;
        int rowY;
        // Style 1 starts the text one rowHeight below the name, other styles one Game.rowGap;
        // remaining tracks the height left for the scroll clip.
        if (style == 1) {
            rowY = y + rowHeight;
            remaining = boxHeight - rowHeight;
        } else {
            rowY = y + Game.rowGap;
            remaining = boxHeight - Game.rowGap;
        }

        if (unit.highlighted == 1) {
            painter.drawImage(iconFlag, x + boxWidth / 2, rowY + 4, 3);
            rowY += 14;
            remaining -= 14;
        }

        if (unit.icons != null && unit.iconCount > 0) {
            // Slots sit 22 pixels apart around the box centre: with 3 icons the half-width is 22,
            // so the slots are at -22, 0 and +22.
            int iconsHalfWidth = 22 * (unit.iconCount - 1) / 2;

            for (int slot = 0; slot < unit.iconCount; ++slot) {
                // The last filledIcons slots use the iconSlots frame at y 20 and earlier slots the
                // frame at y 0; with iconCount 4 and filledIcons 1, only slot 3 uses the lower
                // frame.
                if (slot >= unit.iconCount - unit.filledIcons) {
                    painter.drawRegion(iconSlots, 0, 20, 20, 20, 0, x + boxWidth / 2 + slot * 22 - iconsHalfWidth, rowY + 10, 3);
                } else {
                    painter.drawRegion(iconSlots, 0, 0, 20, 20, 0, x + boxWidth / 2 + slot * 22 - iconsHalfWidth, rowY + 10, 3);
                }

                Badge badge;
                // A badge is drawn only for slots that have an entry in unit.icons, so a shorter
                // array leaves the remaining slots bare.
                if (unit.icons != null && slot <= unit.icons.length - 1 && (badge = Badge.of(unit.icons[slot])).visible) {
                    badge.draw(painter, x + boxWidth / 2 + slot * 22 - iconsHalfWidth, rowY + 10, 20);
                }
            }

            rowY += 24;
            remaining -= 22;
        }

        // The clip begins 2 pixels above the first text line and spans remaining; the translate
        // uses the same scrollTick*2/3 as the stepping above, and resetClip after the loop undoes
        // both.
        if (scrollTick >= 0) {
            int scrollOffset = (scrollTick * 2) / 3;
            painter.setClip(x, rowY - 2, boxWidth, remaining);
            painter.translate(0, -scrollOffset);
        }

        for (int index = 0; index < unit.lines.size(); ++index) {
            Part part = (Part) unit.lines.get(index);
            int indent = 0;
            // Only the first line gets the effect image (animation effectId+400), which indents it
            // by 12 pixels when found.
            if (unit.effectId > 0 && index == 0) {
                Animation animation = null;
                if ((animation = AnimationBank.find((short) (unit.effectId + 400), AnimationBank.effectSet, (short) 4500)) != null && animation.image != null) {
                    painter.drawImage(animation.image, x + 6, rowY + 5, 3);
                    indent = 12;
                }
            }

            // Icon-kind parts use font 1 while entity3.tick + 100 is at least the part's kind, and
            // their own font otherwise.
            if (part.kind >= Part.KIND_ICON_MIN && entity3 != null && entity3.tick + 100 >= part.kind) {
                Draw2.fontFor(1).drawString(painter, part.text(), x + indent + 4, rowY, 0);
            } else if (part.kind >= Part.KIND_ICON_MIN) {
                Draw2.fontFor(part.fontId).drawString(painter, part.text(), x + indent + 4, rowY, 0);
            } else if (part.kind == Part.KIND_CENTER) {
                Draw2.fontFor(part.fontId).drawString(painter, part.text(), x + indent + boxWidth / 2, rowY, 2);
            } else if (part.kind == Part.KIND_BONUS) {
                // A positive bonus wins; otherwise the unit's damage is shown.
                int bonusValue = 0;
                if (bonus > 0) {
                    bonusValue = bonus;
                } else if (unit != null) {
                    bonusValue = unit.damage;
                }

                Draw2.fontFor(part.fontId).drawString(painter, part.text() + "+" + bonusValue + " ---", x + indent + boxWidth / 2, rowY, 2);
            } else if (part.kind == Part.KIND_LABEL) {
                int amount = 0;
                if (bonus > 0) {
                    amount = bonus;
                } else if (unit != null) {
                    amount = unit.damage;
                }

                String text = null;
                // A negative code means the part's label already holds the text; otherwise
                // Unit.formatEntry builds it from code, level and amount.
                if (part.code < 0) {
                    text = part.label;
                } else {
                    text = Unit.formatEntry((short) part.code, part.level, amount, unit.damage);
                }

                Draw2.fontFor(part.fontId).drawString(painter, text, x + indent + 4, rowY, 0);
                // The item at the same index in itemList is drawn after the text, at the text's
                // width in font 6 plus 7 pixels, whatever font drew the text.
                if (itemList != null && index < itemList.size()) {
                    Part extra = (Part) itemList.get(index);
                    int extraX = Draw2.fontFor(6).stringWidth(text) + 7;
                    Draw2.fontFor(extra.fontId).drawString(painter, extra.label, x + extraX, rowY, 0);
                }
            } else {
                Draw2.fontFor(part.fontId).drawString(painter, part.text(), x + indent + 4, rowY, 0);
            }

            rowY += Game.rowGap;
        }

        if (scrollTick >= 0) {
            Game.resetClip(painter);
        }
    }

    /**
     * With a side panel and an input key other than 118, only the status bar is drawn, 160 pixels
     * left of centre; otherwise player info goes at the top left and the menu box 78 pixels from
     * the right edge. Style 0 draws the tiled frame at the shared originY; any other style draws a
     * plain box.
     */
    public static void drawPanel(Painter2 painter, int x, boolean useSidePanel, byte style) {
        if (Game.hasSidePanel && Layout.inputHandler.key != 118) {
            InterfaceHud.drawStatusBar(painter, ScreenSize.centerX - 160, 3 + GameState.offsetY);
        } else {
            InterfaceHud.drawPlayerInfo(painter, 3, 3 + GameState.offsetY, true, Fonts.fontHeader);
            drawMenu(painter, ScreenSize.width - 78, 4 + GameState.offsetY, useSidePanel);
        }

        if (style != 0) {
            drawPanelBox(painter, x, originY, panelWidth, panelHeight, 0);
        } else {
            drawFrame(painter, x, originY, panelWidth, panelHeight);
        }
    }

    /**
     * Fills the middle, leaving 9 pixels on each side, then tiles the side image down both edges
     * in 40-pixel steps and adds a shorter piece for any remainder; it finishes with 1-pixel
     * border lines and four corner pieces. Height 194 gives full tiles at 0, 40, 80 and 120 and a
     * 34-pixel piece at 160.
     */
    public static void drawFrame(Painter2 painter, int x, int y, int width, int height) {
        painter.setColor(fillColor);
        painter.fillRect(x + 9, y, width - 18, height);

        int row;
        for (row = 0; row < height - 39; row += 40) {
            painter.drawRegion(tileImages[0], 0, 0, 20, 40, 2, x, y + row, 0);
            painter.drawImage(tileImages[0], x + width, y + row, 24);
        }

        if (height % 40 != 0) {
            painter.drawRegion(tileImages[0], 0, 0, 20, height % 40, 2, x, y + height - height % 40, 0);
            painter.drawRegion(tileImages[0], 0, 0, 20, height % 40, 0, x + width, y + height - height % 40, 24);
        }

        painter.setColor(borderColor);
        painter.fillRect(x + 9, y - 1, width - 18, 1);
        painter.fillRect(x + 9, y + height, width - 18, 1);
        painter.drawRegion(tileImages[1], 0, 0, 9, 3, 3, x, y - 3, 0);
        painter.drawRegion(tileImages[1], 0, 0, 9, 3, 1, x + width, y - 3, 24);
        painter.drawRegion(tileImages[1], 0, 0, 9, 3, 2, x, y + height, 0);
        painter.drawRegion(tileImages[1], 0, 0, 9, 3, 0, x + width, y + height, 24);
    }

    /**
     * Avatars start 36 below originY, lineHeight apart. If the list would end more than half a
     * line past the panel bottom, it is centred instead: with originY 0, panelHeight 194,
     * lineHeight 24 and 8 items, 228 > 206, so y = 97 - 96 + 12 = 13.
     */
    public static void drawPlayerList(Painter2 painter, int x, ItemList itemList, int selected) {
        int left = x + 22;
        int y = originY + 36;
        if (itemList != null && y + itemList.size() * lineHeight > originY + panelHeight + lineHeight / 2) {
            y = originY + panelHeight / 2 - itemList.size() * lineHeight / 2 + lineHeight / 2;
        }

        painter.setColor(-2573687);
        if (BaseScreen.isFlashing((byte) 1)) {
            painter.setColor(-805042);
        }

        // The title pill is three quarters of the panel wide; with panelWidth 225 it is 168 wide
        // and starts at x + 39.
        painter.fillRoundRect(left + (panelWidth - 22) / 2 - panelWidth / 4 * 3 / 2, originY + 7, panelWidth / 4 * 3, 16, 4, 4);
        if (itemList == null) {
            return;
        }

        for (int i = 0; i < itemList.size(); ++i) {
            // Every item must be a PlayerPanel, or the cast throws.
            PlayerPanel entry = (PlayerPanel) itemList.get(i);
            short avatarId = (short) (200 + entry.role);
            if (Game.smallScreen) {
                avatarId = (short) (260 + entry.role);
            }

            Animation avatar = null;
            if ((avatar = AnimationBank.find(avatarId, AnimationBank.avatarSet, (short) 9000)) != null && avatar.image != null) {
                painter.drawImage(avatar.image, left, y + i * lineHeight, 3);
            }

            // The selected entry gets the highlight avatar while flashing or during 7 of every 16
            // blinkTick values, and its name is written in the pill unless its role is 2.
            if (selected == i) {
                if ((BaseScreen.isFlashing((byte) 1) || blinkTick % 16 < 7) && (avatar = AnimationBank.find((short) (230 + entry.role), AnimationBank.avatarSet, (short) 9000)) != null && avatar.image != null) {
                    painter.drawImage(avatar.image, left, y + i * lineHeight, 3);
                }

                if (entry.role != 2) {
                    if (BaseScreen.isFlashing((byte) 1)) {
                        drawLabelStyled(painter, entry.name, left + (panelWidth - 22) / 2, originY + 9, 2, 6, 5);
                    } else {
                        Fonts.fontSmall.drawString(painter, entry.name, left + (panelWidth - 22) / 2, originY + 9, 2);
                    }
                }
            }

            // When its role's condition holds, the alert icon shows during 8 of every 10 game
            // ticks, so it blinks.
            if ((entry.role == 2 && Level.alertCount > 0 || entry.role == 3 && Level.bossAlive || entry.role == 4 && Rules.active || entry.role == 6 && GameState.flashCount > 0) && Game.tick % 10 < 8) {
                painter.drawImage(Sprites.alertIcon, left + 10, y - 10 + i * lineHeight, 3);
            }
        }

    }

    /**
     * The same 74x54 box as drawMenu, without the side-panel choice: four rows 13 pixels apart,
     * each with an icon frame and fitted text, split by 1-pixel lines.
     */
    public static void drawCompactMenu(Painter2 painter, int x, int y) {
        byte w = 74;
        byte h = 54;
        drawBox(painter, x, y, w, h, (byte) 1, 2);
        painter.setColor(-8690870);
        tabIcons.drawFrame(0, x + 13, y + 7, 0, 3, painter);
        Fonts.fontBody.drawString(painter, fitText(Level.levelName), x + 20, y + 2, 0);
        y += 13;
        painter.fillRect(x + 5, y, w - 10, 1);
        tabIcons.drawFrame(1, x + 13, y + 7, 0, 3, painter);
        Fonts.fontValue.drawString(painter, fitText(GameState.current.statOne), x + 20, y + 2, 0);
        y += 13;
        painter.fillRect(x + 5, y, w - 10, 1);
        tabIcons.drawFrame(7, x + 12, y + 7, 0, 3, painter);
        Fonts.fontStat.drawString(painter, fitText(GameState.current.statTwo), x + 20, y + 2, 0);
        y += 13;
        painter.fillRect(x + 5, y, w - 10, 1);
        tabIcons.drawFrame(8, x + 12, y + 7, 0, 3, painter);
        Fonts.fontLabel.drawString(painter, fitText(GameState.current.statFive), x + 20, y + 2, 0);
    }

    /**
     * With useSidePanel only two rows show, the current target's name and title, and they stay
     * empty when there is no target; otherwise the level name and three stats fill four rows.
     */
    public static void drawMenu(Painter2 painter, int x, int y, boolean useSidePanel) {
        byte w = 74;
        byte h = 54;
        drawBox(painter, x, y, w, h, (byte) 1, 2);
        painter.setColor(-8690870);
        tabIcons.drawFrame(0, x + 13, y + 7, 0, 3, painter);
        if (useSidePanel) {
            if (GameState.current.target != null) {
                Fonts.fontBody.drawString(painter, fitText(GameState.current.target.name), x + 20, y + 2, 0);
            }
        } else {
            Fonts.fontBody.drawString(painter, fitText(Level.levelName), x + 20, y + 2, 0);
        }

        y += 13;
        painter.fillRect(x + 5, y, w - 10, 1);
        tabIcons.drawFrame(1, x + 13, y + 7, 0, 3, painter);
        if (useSidePanel) {
            if (GameState.current.target != null) {
                Fonts.fontBody.drawString(painter, fitText(GameState.current.target.title), x + 20, y + 2, 0);
            }
        } else {
            Fonts.fontValue.drawString(painter, fitText(GameState.current.statOne), x + 20, y + 2, 0);
        }

        y += 13;
        painter.fillRect(x + 5, y, w - 10, 1);
        if (!useSidePanel) {
            tabIcons.drawFrame(7, x + 12, y + 7, 0, 3, painter);
            Fonts.fontStat.drawString(painter, fitText(GameState.current.statTwo), x + 20, y + 2, 0);
            y += 13;
            painter.fillRect(x + 5, y, w - 10, 1);
            tabIcons.drawFrame(9, x + 12, y + 7, 0, 3, painter);
            Fonts.fontBody.drawString(painter, fitText(GameState.current.statFour), x + 20, y + 2, 0);
        }

    }

    /**
     * Sets every static field of this class to 0 or null; after this, cinitclone must run before
     * drawing or ticking.
     */
    public static void clears() {
        rowHeight = 0;
        originX = 0;
        panelWidth = 0;
        panelHeight = 0;
        originY = 0;
        lineHeight = 0;
        slotCount = 0;
        timerLimit = 0;
        sideWidth = 0;
        gap = 0;
        tileImages = null;
        walkAnim = null;
        attackAnim = null;
        idleAnim = null;
        castAnim = null;
        sparkTimer = null;
        dustTimer = null;
        hitTimer = null;
        smokeTimer = null;
        ringTimer = null;
        scrollTick = 0;
        scrollPause = 0;
        borderColor = 0;
        fillColor = 0;
        blinkTick = 0;
        cycleTick = 0;
    }

    /**
     * Meant to run once per game tick: keeps cycleTick in 0..119 and advances the spark, dust, hit
     * and smoke timers.
     */
    public static void tickEffects() {
        cycleTick = Game.tick % 120;
        sparkTimer.tick();
        dustTimer.tick();
        hitTimer.tick();
        smokeTimer.tick();
    }

    /**
     * While not ready, counts calls and, when timer reaches timerLimit, sets ready and calls
     * onTimerExpired once; while ready it holds timer at 0. With timerLimit 15, onTimerExpired
     * runs on the 15th call after resetState.
     */
    public void updateTimer() {
        if (!this.ready) {
            ++this.timer;
            if (this.timer >= timerLimit) {
                this.ready = true;
                this.onTimerExpired();
            }
        } else {
            this.timer = 0;
        }

    }

    public void onTimerExpired() {
    }

    /**
     * Centres the popup on x, then keeps it 4 pixels inside the right edge and at least 8 from the
     * left, the left rule winning because it runs last. With a screen 240 wide, w 100 and x 220,
     * 170 + 100 exceeds 236, so popupX becomes 136.
     */
    public final void placePopup(Unit entry, int x, int y) {
        int w = this.defaultWidth;
        int h = this.defaultHeight;
        if (entry != null) {
            w = entry.width;
            h = entry.baseY - entry.barHeight;
        }

        this.popupX = x - w / 2;
        if (this.popupX + w > ScreenSize.width - 4) {
            this.popupX = ScreenSize.width - w - 4;
        }

        if (this.popupX < 8) {
            this.popupX = 8;
        }

        // y is kept below originY + barHeight and 8 pixels above the bottom bar, the bottom rule
        // winning because it runs last.
        this.popupY = y;
        if (this.popupY < originY + Game.barHeight) {
            this.popupY = originY + Game.barHeight;
        }

        if (this.popupY + h > ScreenSize.height - Game.barHeight - 8) {
            this.popupY = ScreenSize.height - Game.barHeight - h - 8;
        }

    }

    public void onFocusLost() {
    }

    /**
     * Does nothing here, like the other empty handlers in this class; overriding classes supply
     * the behaviour.
     */
    public void onEvent(short id, byte value) {
    }

    public void onSelect() {
    }

    public void onCancel() {
    }

    /**
     * Always null here, so callers must allow for no target.
     */
    public Button getTarget() {
        return null;
    }

    public void setItems(ItemList itemList) {
    }
}
