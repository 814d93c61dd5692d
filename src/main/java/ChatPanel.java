/**
 * Keeps a scrolling chat log as a list of ListEntry rows and turns selections into chat actions.
 * addMessage splits each message into wrapped lines, marks the first as a header carrying the line
 * count, sender, priority and ids, and appends an empty trailer that holds the timeout;
 * pruneEntries trims the oldest messages. Selection, whether from keys in processInput or taps in
 * handlePointer, is moved to a header row. While Rules.active, a header with priority 1 becomes
 * the current ChatTarget. handleCommand maps button ids to network sends that use current, and
 * update refreshes the time labels every 500 ticks.
 */
public final class ChatPanel extends Screen {
    Button replyButton;
    Button forwardButton;
    Button deleteButton;
    Button closeButton;
    /**
     * The target of forward, delete and notice answers, taken from a selected priority-1 header;
     * while it is null, those commands send nothing.
     */
    public ChatTarget current;
    /**
     * Set by processInput to the last entry its search inspected; scrollToSelected adds this
     * entry's lineCount to the row.
     */
    private ListEntry selectedEntry;
    /**
     * Recomputed on every render from the scroll offset, and they bound the rows drawn.
     */
    private int firstVisibleRow, lastVisibleRow;

    public ChatPanel(String title, byte style) {
        super(title, (byte) 3);
        // Button ids follow handleCommand: 0 opens options, 1 forwards, 2 deletes, 3 closes, 4
        // answers a notice and 5 writes a message.
        this.replyButton = new Button(Constants.replyLabel, 0, this);
        this.forwardButton = new Button(Constants.forwardLabel, 1, this);
        this.deleteButton = new Button(Constants.deleteLabel, 2, this);
        this.closeButton = new Button(Constants.closeLabel, 3, this);
        this.acceptButton = new Button(Constants.acceptLabel, 4, 1, this);
        this.declineButton = new Button(Constants.declineLabel, 4, 0, this);
        // The third notice answer is kept in a shared static field, not on this panel.
        MenuCommands.acceptCommand = new Button(Constants.acceptAltLabel, 4, 2, this);
        this.leftCommand = new Button(Constants.writeLabel, 5, this);
        this.rightCommand = this.closeButton;
    }

    // the answers to a notice (see ChatTarget.activate)
    public Button acceptButton;
    public Button declineButton;

    public final void handleCommand(int command, int arg) {
        switch (command) {
            case 0: {
                if (this.current != null) {
                    ItemList pop = new ItemList();
                    pop.add(this.forwardButton);
                    pop.add(this.deleteButton);
                    // Offers forward and delete in a menu titled with the target's name.
                    Game.showMenu(this.current.name + Constants.optionsSuffix, pop, true);
                }
                break;
            }
            case 1: {
                Game.closeMenu();
                if (this.current != null) {
                    // Forward and delete send the same fields and differ only in the first byte.
                    NetworkManager.getInstance().send((byte) 7, this.current.name, (short) this.current.entryId, (byte) 0);
                }
                break;
            }
            case 2: {
                Game.closeMenu();
                if (this.current != null) {
                    NetworkManager.getInstance().send((byte) 16, this.current.name, (short) this.current.entryId, (byte) 0);
                }
                break;
            }
            case 3: this.closeDialogEntry();
                break;
            case 4: // a notice answered: 1 accepted, 0 declined, 2 the second choice
                Game.closeMenu();
                if (this.current != null) {
                    NetworkManager.getInstance().sendNoticeAnswer(this.current.type, this.current.name, this.current.entryId, (byte) arg);
                }
                break;
            case 5: // write a message
                // The prompt's OK button comes back as command 6.
                Game.openPrompt(Constants.defaultPrompt, new Button(Constants.okLabel, 6, this), true);
                break;
            case 6:
                Game.closeDialog();
                if (InputDialog.textField.getText().length() > 0) {
                    // Empty input sends nothing; with no current target the chat goes out without
                    // a target name.
                    NetworkManager.getInstance().sendChat(this.current != null ? this.current.name : "", InputDialog.textField.getText());
                }
                break;
        }
    }

    public final void reset() {
        // Starts at the last row and walks back to the newest header; if there is none, the index
        // stays size - 1, which is -1 on an empty list.
        this.selectedIndex = this.items.size() - 1;
        for (int j = this.selectedIndex; j > -1; j--) {
            ListEntry entry;
            if ((entry = (ListEntry) this.items.get(j)).lineCount > 0) {
                this.selectedIndex = j;
                break;
            }
        }
        this.pruneEntries();
        this.scrollToSelected();
        this.tickEntries();
    }

    public final void render(Painter2 painter) {
        if (this.baseScreen != null) {
            this.baseScreen.render(painter);
        }
        // The footer box shows the ring timer, or the empty label when no seconds remain, with
        // separate layouts for touch and key play.
        Draw2.drawBox(painter, this.left, this.top + this.height - Game.barHeight, 60 - this.margin, Game.barHeight + 1, (byte) 0, 1);
        if (Game.touchMode) {
            painter.drawImage(Draw2.panelImage, (this.left + 30) - this.margin / 2, (((this.top + this.height) - Game.barHeight) + 2) + 7, 3);
            if (PlayerPanel.ringTimer.remainingSeconds <= 0) {
                Fonts.labelFont.drawString(painter, Constants.emptyLabel, (this.left + 30) - this.margin / 2, ((this.top + this.height) - Game.barHeight) + 17, 2);
            } else {
                PlayerPanel.ringTimer.draw(painter, Fonts.labelFont, (this.left + 18) - this.margin / 2, ((this.top + this.height) - Game.barHeight) + 17, 0);
            }
        } else if (PlayerPanel.ringTimer.remainingSeconds <= 0) {
            painter.drawImage(Draw2.panelImage, (this.left + 10) - this.margin / 2, (((this.top + this.height) - Game.barHeight) + 2) + 10, 3);
            Fonts.labelFont.drawString(painter, Constants.emptyLabel, (this.left + 37) - this.margin / 2, (((this.top + this.height) - Game.barHeight) + 17) - 12, 2);
        } else {
            painter.drawImage(Draw2.panelImage, (this.left + 16) - this.margin / 2, (((this.top + this.height) - Game.barHeight) + 2) + 10, 3);
            PlayerPanel.ringTimer.draw(painter, Fonts.labelFont, (this.left + 28) - this.margin / 2 + 11, (((this.top + this.height) - Game.barHeight) + 17) - 11, 0);
        }
        // The clip height gives up the base screen's footer when there is one; otherwise it grows
        // by the margin.
        painter.setClip(this.left - this.margin, this.top - 2, width + (this.margin << 1), this.height - (this.baseScreen != null ? this.baseScreen.footerHeight : -this.margin) + 2);
        painter.translate(0, -this.scroller.offset);
        // Drawing starts four rows above the first visible line to cover headers whose blocks
        // reach down into view: an offset of 200 with 20-pixel lines starts at row 6, then clamps
        // at 0.
        this.firstVisibleRow = this.scroller.offset / Game.lineHeight - 4;
        if (this.firstVisibleRow < 0) {
            this.firstVisibleRow = 0;
        }
        this.lastVisibleRow = this.firstVisibleRow + this.visibleRows;
        for (int j = this.firstVisibleRow; j <= this.lastVisibleRow; j++) {
            if (j < this.items.size() && j >= 0) {
                ListEntry entry;
                if ((entry = (ListEntry) this.items.get(j)).lineCount > 0) {
                    // A header's box spans all of its lines minus 2 pixels and is highlighted when
                    // it is the selected row.
                    drawEntry(painter, entry.kind, entry.color, this.margin, Game.lineHeight * entry.lineCount - 2, this.top + j * Game.lineHeight, j == this.selectedIndex);
                    if (entry.kind == 2) {
                        Draw2.fontFor(entry.icon).drawString(painter, entry.text, this.left + this.margin + 2, this.top + j * Game.lineHeight, 0);
                    } else {
                        Draw2.drawText(painter, entry.text, this.left + this.margin + 2, this.top + j * Game.lineHeight + 1, 0, entry.icon, 7);
                    }
                    // Headers with priority 0 or above get a reply badge on the last line of their
                    // block while Rules.active.
                    if (entry.priority > -1 && Rules.active) {
                        Draw2.drawBox(painter, this.left + this.margin + 2, this.top + j * Game.lineHeight + (entry.lineCount - 1) * Game.lineHeight - 2, 30, Game.lineHeight - 5, (byte) 3, 1);
                        Fonts.labelFont.drawString(painter, Constants.replyLabel, this.left + this.margin + 2 + 15, this.top + j * Game.lineHeight + (entry.lineCount - 1) * Game.lineHeight - 2, 2);
                    }
                } else if (entry.expireTime > -1L) {
                    // A trailer row shows its time text right-aligned at the panel edge.
                    Fonts.infoFont.drawString(painter, entry.timeText, (this.left - this.margin) + width, (this.top + j * Game.lineHeight) - 2, 1);
                } else {
                    Draw2.fontFor(entry.icon).drawString(painter, entry.text, this.left + this.margin + 2, this.top + j * Game.lineHeight, 0);
                }
                // Tags, such as the suffix set in addMessage, are right-aligned on the same row.
                if (entry.tag.length() > 0) {
                    Fonts.labelFont.drawString(painter, entry.tag, (this.left + width) - this.margin, (this.top + j * Game.lineHeight) + 1, 1);
                }
            }
        }
        super.render(painter);
    }

    public final void update() {
        this.scroller.update();
        if (this.baseScreen != null) {
            this.baseScreen.update();
        }
        // Every 500 ticks the time labels are refreshed. Pruning waits until the view is scrolled
        // to the very bottom.
        if (Game.tick % 500 == 0) {
            this.tickEntries();
            if (this.scroller.offset == this.scroller.maxOffset) {
                this.pruneEntries();
            }
        }
    }

    private void tickEntries() {
        for (int j = 0; j < this.items.size(); j++) {
            ListEntry entry;
            // Only rows with a positive expiry refresh their time text.
            if ((entry = (ListEntry) this.items.get(j)).expireTime > 0L) {
                entry.refreshTime();
            }
        }
    }

    public final void processInput() {
        int index = this.selectedIndex;
        // Keys 2 and 8 step one row within bounds; the loops below then search in that direction
        // for a header. For example, from header 5 past rows 6 and 7, down reaches header 8. If no
        // header is found, the selection stays where it was.
        if (Game.keyPressed[2]) {
            Game.releaseKey(2);
            if (index > 0) {
                index--;
            }
        } else if (Game.keyPressed[8]) {
            Game.releaseKey(8);
            if (index < this.items.size() - 1) {
                index++;
            }
        }
        if (index != this.selectedIndex) {
            ListEntry entry = null;
            if (index < this.selectedIndex) {
                for (int j = index; j >= 0; j--) {
                    if ((entry = (ListEntry) this.items.get(j)).lineCount > 0) {
                        this.selectedIndex = j;
                        break;
                    }
                }
            } else {
                for (int j = index; j < this.items.size(); j++) {
                    if ((entry = (ListEntry) this.items.get(j)).lineCount > 0) {
                        this.selectedIndex = j;
                        break;
                    }
                }
            }
            this.selectedEntry = entry;
            // Focus is cleared on every move and set to reply only when the new header has
            // priority 1; other priorities leave current unchanged.
            this.focus = null;
            if (Rules.active) {
                if (this.selectedIndex >= 0 && this.selectedIndex < this.items.size()) {
                    for (int j = this.selectedIndex; j >= 0; j--) {
                        ListEntry header;
                        if ((header = (ListEntry) this.items.get(j)).lineCount > 0) {
                            if (header.priority < 0) {
                                break;
                            } else if (header.priority == 1) {
                                this.current = new ChatTarget(header.sourceId);
                                this.current.name = header.sender;
                                this.current.entryId = header.msgId;
                                this.focus = this.replyButton;
                            }
                            break;
                        }
                    }
                }
            }
            this.scrollToSelected();
        }
        super.processInput();
    }

    private void scrollToSelected() {
        int row = this.selectedIndex;
        if (this.selectedEntry != null) {
            row += this.selectedEntry.lineCount;
        }
        // Scrolls so the row below the selected block sits a quarter of the height from the top:
        // index 8 with 4 lines, 20-pixel lines and height 200 gives 240 - 50 = 190.
        int offset = row * Game.lineHeight - this.height / 4;
        this.scroller.setOffset(offset);
    }

    public final void handlePointer() {
        this.scroller.reset();
        if (this.baseScreen != null) {
            this.baseScreen.handlePointer();
        }
        if (Game.pointerPressed && this.items.size() > 0 && Game.isPointerIn(this.left, this.top, width, this.height)) {
            Game.pointerPressed = false;
            int i;
            // A tap selects its row, then walks back to its header. Only a priority-1 header,
            // while Rules.active and Level.mode is 0, 1 or 2, sets current and presses reply.
            if ((i = (Game.pointerY - this.top + this.scroller.offset) / Game.lineHeight) >= 0 && i < this.items.size()) {
                this.selectedIndex = i;
                if (this.selectedIndex >= 0 && this.selectedIndex < this.items.size()) {
                    for (int j = this.selectedIndex; j >= 0; j--) {
                        ListEntry entry;
                        if ((entry = (ListEntry) this.items.get(j)).lineCount > 0) {
                            this.selectedIndex = j;
                            if (entry.priority < 0) {
                                break;
                            }
                            if (entry.priority != 1 || !Rules.active || Level.mode != 0 && Level.mode != 1 && Level.mode != 2) {
                                break;
                            }
                            this.current = new ChatTarget(entry.sourceId);
                            this.current.name = entry.sender;
                            this.current.entryId = entry.msgId;
                            this.replyButton.press();
                            return;
                        }
                    }
                }
            }
        }
    }

    public final void addMessage(short msgId, String text, String sender, String suffix, byte kind, byte priority, short sourceId, long timeout) {
        // Empty text is ignored. Kind 2 joins sender and text on one line; other kinds put the
        // sender on a line of its own, wrapped to the screen width minus 12.
        if (text.length() > 0) {
            String message;
            if (kind != 2) {
                message = sender + "\n" + text;
            } else {
                message = sender + " " + text;
            }
            String[] lines;
            ListEntry[] entries;
            if ((entries = Screen.buildEntries(lines = Fonts.textFont.splitLines(message, ScreenSize.width - 12), (byte) 0)) != null) {
                for (int i = 0; i < entries.length; i++) {
                    if (i == 0) {
                        if (kind != 2) {
                            entries[0].tag = suffix;
                            if (kind == 1) {
                                entries[0].color = 1;
                            } else if (kind == 0) {
                                entries[0].color = 2;
                            }
                        }
                        // The count includes the trailer added below, so three wrapped lines give
                        // 4.
                        entries[0].lineCount = (byte) (entries.length + 1);
                        entries[0].kind = kind;
                        entries[0].priority = priority;
                        entries[0].sender = sender;
                        entries[0].sourceId = sourceId;
                        // A first line that equals the player's own name is shown as the unknown
                        // name with icon 4.
                        if (entries[0].text.compareTo(GameState.player.name) == 0) {
                            entries[0].text = Constants.unknownName;
                            entries[0].icon = 4;
                        }
                    }
                    // Every row of the message, trailer included, carries msgId.
                    entries[i].msgId = msgId;
                    this.items.add(entries[i]);
                }
                // trailing empty entry that carries the message timeout
                ListEntry entry;
                (entry = new ListEntry("", (byte) 0)).expireTime = timeout;
                // Filled in at once so the trailer shows a time before the next 500-tick refresh.
                entry.refreshTime();
                entry.msgId = msgId;
                this.items.add(entry);
            }
            this.refreshList();
            if (this.pendingCount > 0) {
                // Reports the number of wrapped lines only while pendingCount is positive.
                this.notifyCount(lines.length, (byte) 1);
            }
        }
    }

    // keeps the newest 30 messages, dropping everything older
    private void pruneEntries() {
        // Walks back from the newest entry counting headers; once the count passes 30, every older
        // entry is removed, and null entries are removed at any position. The refresh and rescroll
        // run only when more than 30 headers were counted.
        int count = 0;
        int j = this.items.size() - 1;
        while (j >= 0) {
            ListEntry entry;
            if ((entry = (ListEntry) this.items.get(j)) == null || count > 30) {
                this.items.remove(j);
            } else if (entry.lineCount > 0) {
                count++;
            }
            j--;
        }
        if (count > 30) {
            this.refreshList();
            if (this.pendingCount > 0) {
                this.notifyCount(0, (byte) 0);
            }
            this.scrollToSelected();
        }
    }
}
