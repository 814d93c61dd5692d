/*
 * Runs a two-tab HUD panel. Mode 0 lists the owner's inventory, with how much of each item type
 * the fleets and the reserve hold. Mode 1 lists Player.entries with their values and lets free
 * points be spent on them, up to 80 per entry. Both tabs are laid out side by side, each
 * innerWidth wide, and scrollOffset slides the view between them. activate builds one ScrollBar
 * and Header per tab; tick and onFocus read keys and taps; activateRefresh moves scrolling and the
 * slide each frame; onAction sends the chosen amount with Network.sendItemAction.
 */
package game;

public final class ShopPanel extends HudPanel {

    private Button2 confirmButton;
    private ScrollBar sellScroll;
    private ScrollBar buyScroll;
    /**
     * Keeps the sell tab's position, because activate builds a new sellScroll and copies this
     * value back into it.
     */
    private int scrollPos = 0;
    private Header sellHeader = new Header();
    private Header buyHeader = new Header();
    /**
     * scrollTarget and scrollOffset are horizontal offsets: 0 shows the sell tab and innerWidth
     * shows the buy tab. activateRefresh moves scrollOffset toward scrollTarget.
     */
    private int scrollTarget;
    private int scrollOffset;
    /**
     * Pixels added to the slide each frame. Every tab switch resets it to 20, and it grows by 10
     * per frame.
     */
    private int scrollSpeed = 20;
    /**
     * Height of one buy-tab row, four line spacings, set in activate. draw, tick and onFocus use
     * it to map between rows and pixels.
     */
    private int entryRowHeight;
    /**
     * Frames left to show the pressed icon on the tapped row. onFocus sets it to 5 and
     * activateRefresh counts it down.
     */
    private int highlightTimer;
    /**
     * Steps offered in the add-points dialog. Each one is capped before it becomes a button.
     */
    private int[] buyAmounts = new int[] { 1, 2, 10 };
    // false while the entry list is being replaced
    private static boolean listReady;

    static {
        Static.regClass(47);
        cinitclone();
    }

    public static void cinitclone() {
        listReady = true;
    }

    /**
     * Only the confirm button and a placeholder sell bar exist after construction. The buy bar and
     * the row height are set in activate, so activate has to run before the buy tab is drawn or
     * ticked.
     */
    public ShopPanel(String label) {
        this.label = label;
        this.layoutButtons();
        this.sellScroll = new ScrollBar();
        this.type = 2;
    }

    public final void activate() {
        // The scroll range is the content height minus the visible height plus a margin at each
        // end. For example, 10 items, lineSpacing 15, innerHeight 120 and margin 6 give 150 - 120
        // + 12 = 42. The range is zero or negative when everything fits.
        int range = Fleet.owner.inventory.size() * Game.lineSpacing - this.innerHeight + (this.margin << 1);
        this.sellScroll = new ScrollBar(this.left, this.top, this.innerWidth, this.innerHeight, 0, 0, range, true);
        this.sellHeader.draw(this.left + this.innerWidth + this.margin, this.top + this.margin / 2,
                this.innerHeight - (this.margin << 1), -7967666);
        this.sellScroll.displayPos = this.scrollPos;
        this.sellScroll.position = this.scrollPos;
        this.entryRowHeight = Game.lineSpacing << 2;
        // The buy range adds 1.5 lines for the points heading drawn above the rows.
        range = Player.entries.length * this.entryRowHeight - this.innerHeight + (this.margin << 1)
                + Game.lineSpacing * 3 / 2;
        this.buyScroll = new ScrollBar(this.left, this.top, this.innerWidth, this.innerHeight, 0, 0, range, true);
        this.buyHeader.draw(this.left + this.innerWidth + this.margin, this.top + this.margin / 2,
                this.innerHeight - (this.margin << 1), -7967666);
    }

    public final void onAction(int action, int value) {
        switch (action) {
            case 0:
                // Acts only on a valid selected row whose value is below the 80 cap; otherwise the
                // press does nothing.
                if (this.selection >= 0 && this.selection < Player.entries.length
                        && Player.entries[this.selection].value < 80) {
                    // With more than one free point, the player picks an amount from a dialog.
                    if (Player.points > 1) {
                        ObjList options = new ObjList();
                        int lastAmount = 0;

                        // Example with 2 points and value 79: step 1 gives +1. Step 2 is capped to
                        // 1, matches the last amount and is skipped. Then 2 >= 2 ends the loop, so
                        // only "+1" is offered.
                        for (int index = 0; index < this.buyAmounts.length; ++index) {
                            // capped by the free points and by the 80 limit of the entry
                            int amount = this.buyAmounts[index];
                            if (amount > Player.points) {
                                amount = Player.points;
                            }

                            if (amount > 80 - Player.entries[this.selection].value) {
                                amount = 80 - Player.entries[this.selection].value;
                            }

                            Button2 button = new Button2(new StringBuffer("+").append(amount).toString(), 2, amount,
                                    this);
                            if (Game.hardMode) {
                                button.style = 3;
                            }

                            // Only compares with the previous amount, so repeated caps in a row
                            // collapse into a single button.
                            if (lastAmount != amount) {
                                lastAmount = amount;
                                options.add(button);
                            }

                            // Stops once a step reaches the free points, because every later step
                            // would be capped to the same amount.
                            if (this.buyAmounts[index] >= Player.points) {
                                break;
                            }
                        }

                        Game.showDialog(
                                new StringBuffer(String.valueOf(Strings2.askAddPoints))
                                        .append(Strings2.statNames[this.selection]).append("?").toString(),
                                options, true, Strings2.lblStatsTab);
                        return;
                    }

                    // A single point is spent at once with an amount of 1, without a dialog.
                    if (Player.points == 1) {
                        Network.instance().sendItemAction((byte) this.selection, (short) 1);
                        return;
                    }

                    // Reached only with zero or fewer points.
                    Game.showMessage(Strings2.msgNoPoints);
                }

                return;
            case 1: {
                int count;

                // A negative number or text that will not parse falls back to 1. Text outside the
                // short range makes parseShort throw, which also gives 1. Zero stays zero.
                try {
                    count = Short.parseShort(TextDialog.input.text());
                    if (count < 0) {
                        count = 1;
                    }
                } catch (Exception e) {
                    count = 1;
                }

                // After the request is sent, refreshState runs on the game state.
                Network.instance().sendItemAction((byte) this.selection, (short) count);
                Game.refreshState();
                return;
            }
            case 2:
                // value is the amount the dialog button was built with in case 0, where every
                // button carries action 2.
                Network.instance().sendItemAction((byte) this.selection, (short) value);
                Game.refreshState();
                break;
            default:
        }
    }

    private void layoutButtons() {
        this.confirmButton = new Button2(Strings2.lblConfirm, 0, this);
        // The confirm button is created with action 0, so pressing it runs the add-points path in
        // onAction.
        this.confirmButton.place(Screen.width, Screen.height - Button2.height / 2, null,
                this.confirmButton.label);
        // In the buy tab with the panel open, the confirm button becomes both menu roots. The sell
        // tab clears them.
        if (this.mode == 1) {
            if (Game.isPanelOpen()) {
                this.expandedRoot = this.confirmButton;
                this.defaultRoot = this.expandedRoot;
                return;
            }
        } else {
            this.expandedRoot = null;
            this.defaultRoot = null;
        }
    }

    public final void draw(Renderer2 g) {
        g.setColor(-2573687);
        int arrowFrame = 0;
        // The filled pill and the drawLabel style mark the current tab while base screen 1 is
        // active; otherwise both tab names use the plain tab font.
        if (BaseScreen2.isActive((byte) 1)) {
            if (this.mode == 1) {
                g.fillRoundRect(this.x + 22 + (this.width - 22) / 2 - this.width / 4 * 3 / 2, this.originY + 7,
                        this.width / 4 * 3 / 2, 16, 4, 4);
                arrowFrame = 2;
                Assets.drawLabel(g, Strings2.lblStatsTab, this.x + 22 + (this.width - 22) / 2 + 15, this.originY + 9,
                        0, 6, 5);
                FontSet.fontTab.draw(g, Strings2.lblItemsTab,
                        this.x + 22 + (this.width - 22) / 2 - 15, this.originY + 9, 1);
            } else if (this.mode == 0) {
                g.fillRoundRect(this.x + 22 + (this.width - 22) / 2, this.originY + 7, this.width / 4 * 3 / 2, 16,
                        4, 4);
                arrowFrame = 1;
                FontSet.fontTab.draw(g, Strings2.lblStatsTab, this.x + 22 + (this.width - 22) / 2 + 15,
                        this.originY + 9, 0);
                Assets.drawLabel(g, Strings2.lblItemsTab, this.x + 22 + (this.width - 22) / 2 - 15, this.originY + 9,
                        1, 6, 5);
            }
        } else {
            FontSet.fontTab.draw(g, Strings2.lblStatsTab, this.x + 22 + (this.width - 22) / 2 + 15,
                    this.originY + 9, 0);
            FontSet.fontTab.draw(g, Strings2.lblItemsTab, this.x + 22 + (this.width - 22) / 2 - 15,
                    this.originY + 9, 1);
        }

        // arrowFrame stays 0 unless base screen 1 is active: 1 for the sell tab, 2 for the buy
        // tab.
        Assets.arrows.draw(arrowFrame, this.x + 22 + (this.width - 22) / 2, this.originY + 9 + 6, 0, 3, g);
        // The points icon blinks, visible for 8 of every 10 frames, while free points remain.
        if (Player.points > 0 && Game.frameTick % 10 < 8) {
            g.drawImage(Icons.pointsIcon,
                    this.x + 22 + (this.width - 22) / 2 + 9, this.originY + 9, 3);
        }

        Game.drawOverlay(g);
        // The frame and clip come first, then the origin moves to the panel's top-left, so the
        // rows below use panel-local coordinates.
        Assets.drawFrame(g, this.left, this.top, this.innerWidth, this.innerHeight - this.margin, (byte) 0, 4);
        g.setClip(this.left - 1, this.top + 1, this.innerWidth + 2, this.innerHeight - 1 - this.margin - 1);
        g.translate(this.left, this.top);
        if (this.mode == 1) {
            // Buy rows are drawn starting at x = innerWidth, so they come into view as
            // scrollOffset slides to innerWidth. Vertical scrolling comes from
            // buyScroll.displayPos.
            g.translate(-this.scrollOffset, -this.buyScroll.displayPos);
            if (Game.isPanelOpen()) {
                // outline around the selected row
                g.setColor(-330796);
                // The four 1-pixel rectangles make the left, right, top and bottom edges of the
                // box. listTop uses the same 1.5-line offset below the heading that onFocus uses
                // to find the tapped row.
                int listTop = this.margin / 2 + Game.lineSpacing * 3 / 2;
                int listX = this.innerWidth;
                g.fillRect(listX + this.margin / 2, listTop + this.selection * this.entryRowHeight, 1, this.entryRowHeight);
                g.fillRect(listX + this.innerWidth - this.margin / 2 - 1, listTop + this.selection * this.entryRowHeight,
                        1, this.entryRowHeight);
                g.fillRect(listX + this.margin / 2 + 1, listTop + this.selection * this.entryRowHeight - 1,
                        this.innerWidth - this.margin - 1, 1);
                g.fillRect(listX + this.margin / 2 + 1,
                        listTop + this.selection * this.entryRowHeight + this.entryRowHeight,
                        this.innerWidth - this.margin - 1, 1);
            }

            int rowY = this.margin;
            int columnX = this.innerWidth;
            FontSet.fontTitle.draw(g,
                    new StringBuffer(String.valueOf(Strings2.lblPoints)).append(": ").append(Player.points)
                            .toString(),
                    columnX + this.margin, rowY, 0);
            // Skips the points heading; the first row starts 1.5 lines lower.
            rowY += Game.lineSpacing + Game.lineSpacing / 2;
            // Rows are skipped while setItems is swapping the array.
            if (listReady) {
                for (int index = 0; index < Player.entries.length; ++index) {
                    Entry entry = Player.entries[index];
                    FontSet.fontSmall.draw(g,
                            new StringBuffer(String.valueOf(entry.name)).append(": ").append(entry.value).toString(),
                            columnX + this.margin, rowY, 0);
                    int line;
                    // The bonus is drawn just after the measured width of "name: value ", so it
                    // follows the text on the same baseline.
                    if (entry.bonus > 0) {
                        line = FontSet.fontSmall.measure(
                                new StringBuffer(String.valueOf(entry.name)).append(": ").append(entry.value)
                                        .append(" ").toString());
                        FontSet.fontBold.draw(g, new StringBuffer("+").append(entry.bonus).toString(),
                                columnX + this.margin + line, rowY, 0);
                    }

                    // Each effect gets its own line under the entry, lineSpacing - 2 apart,
                    // starting one step below the row's text.
                    for (line = 0; line < entry.effects.length; ++line) {
                        String text = ItemView.describe(entry.effects[line]);
                        FontSet.fontValue.draw(g, text, columnX + (this.margin << 1),
                                rowY + (Game.lineSpacing - 2) * (line + 1), 0);
                    }

                    // Icon frame 2 means nothing can be added (no points or the value is already
                    // 80). Frame 1 shows briefly on the row just tapped. Frame 0 is used
                    // otherwise.
                    if (!Game.paused && !Game.busy) {
                        int frame = 0;
                        if (Player.points <= 0 || Player.entries[index].value >= 80) {
                            frame = 2;
                        } else if (this.highlightTimer > 0 && index == this.selection) {
                            frame = 1;
                        }

                        // The icon sits at the row's right edge, inset so it is centred on a
                        // three-line-high area.
                        Assets.sellIcons.draw(frame, columnX + this.innerWidth - Assets.sellIcons.width / 2
                                - (Game.lineSpacing * 3 - Assets.sellIcons.height / 2) / 2,
                                rowY + Game.lineSpacing * 3 / 2 - this.margin / 2, 0, 3, g);
                    }

                    // Each entry takes one entryRowHeight, so it stays in step with the row
                    // mapping in tick and onFocus.
                    rowY += this.entryRowHeight;
                }
            }

            if (BaseScreen2.isActive((byte) 1)) {
                this.drawBase(g);
                if (this.buyScroll.range > 0) {
                    this.buyHeader.draw(g);
                }
            }

        } else {
            if (this.mode == 0) {
                // The sell list starts at x = margin, so it shows when scrollOffset is 0.
                g.translate(-this.scrollOffset, -this.sellScroll.displayPos);
                this.drawSellList(g);
            }

        }
    }

    /**
     * Each inventory stack takes one line spacing, drawn in the panel coordinates set up by draw.
     */
    private void drawSellList(Renderer2 g) {
        for (int index = 0; index < Fleet.owner.inventory.size(); ++index) {
            ItemStack stack = (ItemStack) Fleet.owner.inventory.get(index);
            String text = ItemView.describe(stack);
            FontSet.fontNormal.draw(g, text, this.margin, this.margin + index * Game.lineSpacing, 0);
            // The held amount is only worked out when the owner has at least one fleet.
            if (Fleet.owner.fleets.size() > 0) {
                byte itemType = stack.type;
                int rowY = this.margin + index * Game.lineSpacing;
                // amount of the same item type held by the fleets and the reserve
                int total = 0;

                // Each bag counts only its first stack of the matching type, because of the break.
                for (int fleetIndex = 0; fleetIndex < Fleet.owner.fleets.size(); ++fleetIndex) {
                    Bag bag;
                    if ((bag = (Bag) Fleet.owner.fleets.get(fleetIndex)).items.size() > 0) {
                        for (int itemIndex = 0; itemIndex < bag.items.size(); ++itemIndex) {
                            ItemStack held;
                            if ((held = (ItemStack) bag.items.get(itemIndex)).type == itemType) {
                                total += held.amount;
                                break;
                            }
                        }
                    }
                }

                // The reserve also counts only its first matching stack.
                for (int reserveIndex = 0; reserveIndex < Fleet.owner.reserve.size(); ++reserveIndex) {
                    ItemStack held;
                    if ((held = (ItemStack) Fleet.owner.reserve.get(reserveIndex)).type == itemType) {
                        total += held.amount;
                        break;
                    }
                }

                // Nothing extra is drawn for a total of zero. A positive total gets a "+" in the
                // value font; a negative one is drawn in the red font. Either way it is placed
                // after the item text.
                if (total != 0) {
                    int textWidth = FontSet.fontNormal.measure(text);
                    String amountText = new StringBuffer()
                            .append(ItemView.describe(total, ItemView.types[itemType].unit)).toString();
                    if (total > 0) {
                        String gainText = new StringBuffer("+")
                                .append(ItemView.describe(total, ItemView.types[itemType].unit)).toString();
                        FontSet.fontValue.draw(g, gainText, (this.margin << 1) + textWidth, rowY, 0);
                    } else {
                        FontSet.fontRed.draw(g, amountText, (this.margin << 1) + textWidth, rowY, 0);
                    }
                }
            }
        }

        if (BaseScreen2.isActive((byte) 1)) {
            super.draw(g);
            // The scroll header only shows when the content is taller than the view, meaning the
            // range is above zero.
            if (this.sellScroll.range > 0) {
                this.sellHeader.draw(g);
            }
        }

    }

    /**
     * Called once per frame. Only the visible tab's scroll bar is advanced, and its header is fed
     * the new position and range.
     */
    public final void activateRefresh() {
        if (this.mode == 0) {
            this.sellScroll.tick();
            this.sellHeader.draw(this.sellScroll.displayPos, this.sellScroll.range);
        } else if (this.mode == 1) {
            this.buyScroll.tick();
            this.buyHeader.draw(this.buyScroll.displayPos, this.buyScroll.range);
        }

        if (this.highlightTimer > 0) {
            --this.highlightTimer;
        }

        // slide between the two tabs, speeding up each frame
        if (this.scrollOffset < this.scrollTarget && this.mode == 1) {
            this.scrollOffset += this.scrollSpeed;
            this.scrollSpeed += 10;
            if (this.scrollOffset > this.scrollTarget) {
                this.scrollOffset = this.scrollTarget;
            }
        }

        if (this.scrollOffset > this.scrollTarget && this.mode == 0) {
            this.scrollOffset -= this.scrollSpeed;
            this.scrollSpeed += 10;
            if (this.scrollOffset < this.scrollTarget) {
                this.scrollOffset = this.scrollTarget;
            }
        }

    }

    public final void tick() {
        boolean moved;
        if (this.mode == 0) {
            if (Game.wasPressed(1)) {
                Game.consume(1);
                // Key 1 scrolls up by one cellWidth and key 3 scrolls down. scrollPos is updated
                // so the position survives the next activate.
                this.sellScroll.scrollTo(this.sellScroll.position - HudPanel.cellWidth);
                this.scrollPos = this.sellScroll.position;
            } else if (Game.wasPressed(3)) {
                this.sellScroll.scrollTo(this.sellScroll.position + HudPanel.cellWidth);
                this.scrollPos = this.sellScroll.position;
                Game.consume(3);
            } else if (Game.wasPressed(0)) {
                // Key 0 on the sell tab leaves for base screen 0.
                BaseScreen2.switchTo((byte) 0);
                Game.consume(0);
            } else if (Game.wasPressed(2)) {
                // Key 2 opens the buy tab, sliding from offset 0 to innerWidth.
                Game.consume(2);
                this.mode = 1;
                this.scrollTarget = this.innerWidth;
                this.scrollSpeed = 20;
                this.scrollOffset = 0;
                this.layoutButtons();
            }
        } else if (this.mode == 1) {
            // In the buy tab, keys 1 and 3 move the selection and key 0 slides back to the sell
            // tab, from innerWidth to 0.
            moved = false;
            if (Game.wasPressed(1)) {
                Game.consume(1);
                --this.selection;
                moved = true;
            } else if (Game.wasPressed(3)) {
                Game.consume(3);
                ++this.selection;
                moved = true;
            } else if (Game.wasPressed(0)) {
                Game.consume(0);
                this.scrollTarget = 0;
                this.scrollSpeed = 20;
                this.scrollOffset = this.innerWidth;
                this.mode = 0;
                this.layoutButtons();
            }

            if (moved) {
                // The new selection is passed to Assets.clamp against the last index. Scrolling
                // then puts the row below it at mid-view: selection 2, row height 60 and
                // innerHeight 120 give 180 - 60 = 120.
                this.selection = Assets.clamp(this.selection, Player.entries.length - 1, true);
                if (Game.isPanelOpen()) {
                    this.buyScroll.scrollTo((this.selection + 1) * this.entryRowHeight - this.innerHeight / 2);
                }
            }
        }

        // The inherited tick and the layout update run after the key handling on every call.
        super.tick();
        this.updateLayout();
    }

    public final void onFocus() {
        // The tap area covers both tab labels around the centre of the header. A tap there toggles
        // the tab and starts the slide in the matching direction.
        if (Game.wasTappedIn(this.x + 22 + (this.width - 22) / 2 - this.width / 4 * 3 / 2 - 6, this.originY + 7,
                this.width / 4 * 3 - 20, 28)) {
            // The pending click is cleared so the same tap is not also read as a row tap further
            // down.
            Game.clickPending = false;
            if (this.mode == 0) {
                this.mode = 1;
                this.scrollTarget = this.innerWidth;
                this.scrollOffset = 0;
            } else if (this.mode == 1) {
                this.mode = 0;
                this.scrollTarget = 0;
                this.scrollOffset = this.innerWidth;
            }

            this.scrollSpeed = 20;
            this.layoutButtons();
        }

        if (this.mode == 0) {
            this.sellScroll.update();
        } else if (this.mode == 1) {
            this.buyScroll.update();
            if (Game.clickPending && Game.isPointIn(this.left, this.top, this.innerWidth, this.innerHeight)) {
                int row;
                // Example: top 40, margin 6 and lineSpacing 15 put the list start at 68. mouseY
                // 150 with displayPos 0 and row height 60 gives 82 / 60 = row 1.
                if ((row = (Game.mouseY - (this.top + this.margin + Game.lineSpacing * 3 / 2)
                        + this.buyScroll.displayPos) / this.entryRowHeight) >= 0
                        && row < Player.entries.length) {
                    this.selection = row;
                    this.highlightTimer = 5;
                    // With free points, the tap also presses the confirm button, which runs action
                    // 0 for the chosen row.
                    if (Player.points > 0) {
                        this.confirmButton.press();
                    }
                }

                // The click counts as used even when it falls outside every row.
                Game.clickPending = false;
            }
        }

        super.onFocus();
    }

    /**
     * While the array is being replaced, listReady is false so draw skips the entry rows.
     */
    public static void setItems(Entry[] entries) {
        listReady = false;
        Player.entries = entries;
        listReady = true;
    }

    /**
     * Toggles the tab. The slide state is then always reset to offset 0, target innerWidth and
     * speed 20, and the menu roots are rebuilt for the new mode.
     */
    public final void onCancel() {
        if (this.mode == 0) {
            this.mode = 1;
        } else {
            this.mode = 0;
        }

        this.scrollTarget = this.innerWidth;
        this.scrollSpeed = 20;
        this.scrollOffset = 0;
        this.layoutButtons();
    }

    public static void clears() {
        listReady = false;
    }

    /**
     * Runs the inherited panel drawing on the renderer that draw has already clipped and
     * translated.
     */
    private void drawBase(Renderer2 g) {
        super.draw(g);
    }
}
