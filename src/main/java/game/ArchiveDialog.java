/*
 * Shows a scrollable list of ArchiveEntry rows, each with an icon, a title, progress against a
 * goal and a badge that depends on its state, and lets the user pick a row. open must run first:
 * it swaps in the static list, sizes and centres the panel, and builds the scroll bar and buttons.
 * Each tick runs the scroll bar, then click handling, then key handling. paint draws the rows
 * shifted by the scroll offset inside the clip that paintFrame sets. Picking a claimable row, by a
 * click or by the claim button's command 13, sends its index through NetworkManager.sendChoice.
 */
package game;

public final class ArchiveDialog extends PanelBase {
    /**
     * Shared by every instance. open replaces it with the caller's list, cinitclone creates the
     * first one, and clears drops it.
     */
    public static ItemList archive;
    /**
     * Added to the button list by refreshList only while the selected row is claimable; it issues
     * command 13.
     */
    private Button claimButton;

    static {
        Static.regClass(81);
        cinitclone();
    }

    public static void cinitclone() {
        archive = new ItemList("MsgArchiDaily.vecArchi");
    }

    public final void open(String title, ItemList list) {
        // The old list is emptied before the field is reassigned, so any other holder of that list
        // sees it emptied.
        ArchiveDialog.archive.clear();
        archive = list;
        this.width = 260;
        this.height = 180;
        if (this.width > ScreenSize.width) {
            this.width = ScreenSize.width;
        }
        // The test uses ScreenSize.height, but the capped value comes from Game.screenHeight, in
        // both cases less 26 pixels.
        if (this.height > ScreenSize.height - 26) {
            this.height = Game.screenHeight - 26;
        }
        // The panel is centred, then moved down 13 pixels. Example: a 240x320 screen caps width to
        // 240, giving left 0 and top 160-90+13 = 83.
        this.left = ScreenSize.width / 2 - this.width / 2;
        this.top = ScreenSize.height / 2 - this.height / 2 + 13;
        this.lineHeight = 46;
        this.title = title;
        // The scroll range is the full list height minus the visible band. Example: 5 entries at
        // 46 pixels in a 180-pixel panel give 230-120 = 110 pixels of travel.
        this.scrollBar = new ScrollBar(this.left, this.top + 38, this.width, this.height - 40, 0, 0, list.size() * this.lineHeight - (this.height - 60), false);
        this.claimButton = new Button(Constants.closeLabel, 13, this);
        this.claimButton = Draw2.styleButton(this.claimButton, 0);
        this.okButton = new Button(Constants.backLabel, -1, this);
        // Offline, the first row is selected and refreshList builds the buttons. Online, only the
        // back button is shown, and nothing is selected except on desktop.
        if (!Game.isOnline) {
            this.selectedIndex = 0;
            this.savedFocus = this.okButton;
            this.okButton = Draw2.styleButton(this.okButton, 2);
            this.refreshList();
        } else {
            if (Game.isDesktop()) {
                this.selectedIndex = 0;
            } else {
                this.selectedIndex = -1;
            }
            this.okButton.place(this.left + this.width / 2 + 72, this.top - 14, PlayerPanel.fontBody, "");
            // Without a dialog icon the title is drawn 19 pixels lower (see paint), so the button
            // moves down to match.
            if (Draw2.dialogIcon == null) {
                this.okButton.y += 19;
            }
            this.items.add(this.okButton);
        }
        this.initialFocus = this.okButton;
    }

    public final void handleCommand(int command, int arg) {
        switch (command) {
            case -1 -> {
                Game.closeMenu();
            }
            // The byte cast keeps only the low 8 bits of the index, so rows past 127 send a
            // wrapped value.
            case 13 -> NetworkManager.get().sendChoice((byte) this.selectedIndex, (byte) 1);
        }
    }

    public final void paint(Painter2 painter) {
        Draw2.drawPanel(painter, this.left, this.top, this.width, this.height, 0);
        if (Draw2.dialogIcon == null) {
            Draw2.drawText(painter, this.title, this.left + this.width / 2, this.top, 2, 0, 8);
        } else {
            Draw2.drawText(painter, this.title, this.left + this.width / 2, this.top - 19, 2, 0, 8);
        }
        // These 30 and 38 pixel offsets must match paintFrame and handleClick, or clicks will no
        // longer land on the drawn rows.
        int x = this.left + 30;
        int y = this.top + 38;
        int width = this.width - 60;
        // Sets the viewport clip and the scroll translation before any row is drawn.
        this.paintFrame(painter);
        for (int i = 0; i < archive.size(); i++) {
            painter.setColor(-6124184);
            if (this.selectedIndex == i) {
                painter.setColor(-4948685);
                painter.fillRect(x - 1, y + 5 - 1, width + 2, this.lineHeight - 10 + 2);
                painter.setColor(-2044008);
            }
            painter.fillRect(x, y + 5, width, this.lineHeight - 10);
            painter.drawImage(Draw2.bulletImage, x + 2 + 16, y + this.lineHeight / 2, 3);
            ArchiveEntry entry;
            short iconId = (entry = (ArchiveEntry) archive.get(i)).iconId;
            // Hidden entries always use animation 19 instead of their own icon.
            if (entry.state == ArchiveEntry.stateHidden) {
                iconId = 19;
            }
            Animation anim;
            if ((anim = AnimationBank.getAnimation(iconId, AnimationBank.defaultFrame, (short) 9000)).image != null) {
                painter.drawImage(anim.image, x + 2 + 16, y + this.lineHeight / 2, 3);
            }
            painter.setColor(-3561096);
            if (this.selectedIndex == i) {
                painter.setColor(-595792);
            }
            painter.fillRect(x + 40, y + 5 + 4, width - 44, 12);
            if (entry.state == ArchiveEntry.stateHidden) {
                FontLibrary.header.draw(painter, Constants.emptySlot, x + 42, y + 9, 0);
            } else {
                FontLibrary.header.draw(painter, entry.title, x + 42, y + 9, 0);
                FontLibrary.small.draw(painter, entry.progress + "/" + entry.goal, x + width - 6, y + 9, 1);
            }
            // The second text line is drawn only when its baseline, after scrolling, lies inside a
            // band that starts 36 pixels below top and is height-70 tall (110 pixels when the
            // height is 180).
            if (-this.scrollBar.offset + y + 12 + 12 > this.top + 38 - 2 && -this.scrollBar.offset + y + 12 + 12 < this.top + 38 - 2 + this.height - 70) {
                // State 0 with a positive scrollLength scrolls the description as a marquee that
                // wraps every scrollLength ticks. The clip is narrowed to its strip, and
                // paintFrame then restores the viewport clip for the rows that follow.
                if (entry.scrollLength > 0 && entry.state == 0) {
                    painter.setClip(x + 40, y + 5 + 12, width - 44, 20);
                    FontLibrary.small.draw(painter, entry.description, x + 55 - Game.tick % entry.scrollLength, y + 12 + 12, 0);
                    this.paintFrame(painter);
                } else if (entry.state == ArchiveEntry.stateClaimable) {
                    painter.drawImageRegion(Draw2.iconSheet, 0, 0, 28, 15, 0, x + width - 20, y + 30, 3);
                    FontLibrary.title.draw(painter, Constants.closeLabel, x + width - 30, y + 25, 1);
                } else if (entry.state == ArchiveEntry.stateClaimed) {
                    painter.drawImageRegion(Draw2.iconSheet, 0, 15, 28, 15, 0, x + width - 20, y + 30, 3);
                    FontLibrary.body.draw(painter, Constants.acceptLabel, x + width - 30, y + 25, 1);
                } else if (entry.state == ArchiveEntry.stateHidden) {
                    painter.drawImageRegion(Draw2.iconSheet, 0, 30, 28, 15, 0, x + width - 20, y + 30, 3);
                    FontLibrary.body.draw(painter, Constants.waitingLabel, x + width - 30, y + 25, 1);
                } else {
                    FontLibrary.small.draw(painter, entry.description, x + 42, y + 12 + 12, 0);
                }
            }
            y += this.lineHeight;
            // A separator is drawn only between rows, never after the last one.
            if (i < archive.size() - 1) {
                painter.setColor(-2573687);
                painter.fillRect(x + 6, y - 1, width - 12, 2);
            }
        }
        // The list clip is dropped so the buttons are drawn over the whole panel at their own
        // coordinates.
        Game.resetClip(painter);
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                Button button;
                (button = (Button) this.items.get(i)).draw(painter, button.x, button.y);
            }
        }
    }

    private void paintFrame(Painter2 painter) {
        Game.resetClip(painter);
        // The clip is 2 pixels wider on each side than the row area and height-60 tall, matching
        // the scroll bar's visible span.
        painter.setClip(this.left + 30 - 2, this.top + 38 - 2, this.width - 60 + 4, this.height - 60);
        painter.translate(0, -this.scrollBar.offset);
    }

    public final void tick() {
        this.scrollBar.tick();
        this.handleClick();
        this.update();
        // While online and locked, any selection is cleared on every tick.
        if (Game.isOnline && Game.locked && this.selectedIndex != -1) {
            this.selectedIndex = -1;
        }
    }

    public final void handleClick() {
        this.scrollBar.reset();
        if (Game.clicked && archive.size() > 0) {
            int x = this.left + 30;
            int y = this.top + 38;
            if (Game.isPointIn(x, y, this.width - 60, this.height - 60)) {
                int i;
                // Row index = (mouseY - y + offset) / lineHeight. Example: y 121, mouseY 200,
                // offset 50 gives 129/46 = 2.
                if ((i = (Game.mouseY - y + this.scrollBar.offset) / this.lineHeight) >= 0 && i < archive.size()) {
                    // A click on a claimable row sends the claim at once, without going through
                    // the claim button.
                    if (((ArchiveEntry) archive.get(i)).state == ArchiveEntry.stateClaimable) {
                        NetworkManager.get().sendChoice((byte) i, (byte) 1);
                    }
                    this.selectedIndex = i;
                }
                // The click is consumed so super.handleClick does not act on it again. Clicks
                // outside the list fall through to it.
                Game.clicked = false;
            }
        }
        super.handleClick();
    }

    public final void update() {
        boolean moved = false;
        if (Game.isKeyDown(1)) {
            --this.selectedIndex;
            Game.clearKey(1);
            moved = true;
        } else if (Game.isKeyDown(3)) {
            ++this.selectedIndex;
            Game.clearKey(3);
            moved = true;
        }
        // After a key press the index is clamped against the last row and the buttons are rebuilt.
        // Desktop also centres the row: for index 2 and height 180, the offset is 3*46 - 60 = 78.
        if (moved) {
            this.selectedIndex = Draw2.clamp(this.selectedIndex, archive.size() - 1, false);
            this.refreshList();
            if (Game.isDesktop()) {
                this.scrollBar.setOffset((this.selectedIndex + 1) * this.lineHeight - (this.height - 60) / 2);
            }
        }
        this.updateBase();
        // Base input handling runs only offline.
        if (!Game.isOnline) {
            this.handleInput();
        }
    }

    /**
     * Rebuilds the buttons: the claim button comes first only for a claimable selection and
     * becomes both focus ends, and the back button is always last. If the selection is out of
     * range, the focus fields keep their old values.
     */
    private void refreshList() {
        this.items.clear();
        if (this.selectedIndex >= 0 && this.selectedIndex < archive.size()) {
            if (((ArchiveEntry) archive.get(this.selectedIndex)).state == ArchiveEntry.stateClaimable) {
                this.bottomFocus = this.claimButton;
                this.topFocus = this.claimButton;
                this.items.add(this.claimButton);
            } else {
                this.bottomFocus = null;
                this.topFocus = null;
            }
        }
        this.items.add(this.okButton);
    }

    public static void clears() {
        ArchiveDialog.archive = null;
    }
}
