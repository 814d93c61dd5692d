package game;

public final class ChatPanel extends Screen {
    Button replyButton;
    Button forwardButton;
    Button deleteButton;
    Button closeButton;
    private ChatTarget current;
    private ListEntry selectedEntry;
    private int scrollOffset, lastVisibleRow;

    public ChatPanel(String title, byte style) {
        super(title, (byte) 3);
    }

    public final void handleCommand(int command, int arg) {
        switch (command) {
            case 0 -> {
                if (this.current != null) {
                    ItemList pop = new ItemList();
                    pop.add(this.forwardButton);
                    pop.add(this.deleteButton);
                    Game.showDialog(this.current.name + Constants.optionsSuffix, pop, true);
                }
            }
            case 1 -> {
                Game.closeMenu();
                if (this.current != null) {
                    NetworkManager.get().send((byte) 7, this.current.name, (short) this.current.id, (byte) 0);
                }
            }
            case 2 -> {
                Game.closeMenu();
                if (this.current != null) {
                    NetworkManager.get().send((byte) 16, this.current.name, (short) this.current.id, (byte) 0);
                }
            }
            case 3 -> this.closeDialogEntry();
        }
    }

    public final void reset() {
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

    public final void paint(Painter2 painter) {
        if (this.baseScreen != null) {
            this.baseScreen.paint(painter);
        }
        Draw2.drawBox(painter, this.left, this.top + this.height - fCmds.lineHeight(), 60 - this.margin, fCmds.lineHeight() + 1, (byte) 0, 1);
        if (Game.isOnline) {
            painter.drawImage(Draw2.panelImage, (this.left + 30) - this.margin / 2, (((this.top + this.height) - fCmds.lineHeight()) + 2) + 7, 3);
            if (PlayerPanel.ringPool.count <= 0) {
                FontLibrary.body.draw(painter, Constants.emptyLabel, (this.left + 30) - this.margin / 2, ((this.top + this.height) - fCmds.lineHeight()) + 17, 2);
            } else {
                PlayerPanel.ringPool.draw(painter, FontLibrary.body, (this.left + 18) - this.margin / 2, ((this.top + this.height) - fCmds.lineHeight()) + 17, 0);
            }
        } else if (PlayerPanel.ringPool.count <= 0) {
            painter.drawImage(Draw2.panelImage, (this.left + 10) - this.margin / 2, (((this.top + this.height) - fCmds.lineHeight()) + 2) + 10, 3);
            FontLibrary.body.draw(painter, Constants.emptyLabel, (this.left + 37) - this.margin / 2, (((this.top + this.height) - fCmds.lineHeight()) + 17) - 12, 2);
        } else {
            painter.drawImage(Draw2.panelImage, (this.left + 16) - this.margin / 2, (((this.top + this.height) - fCmds.lineHeight()) + 2) + 10, 3);
            PlayerPanel.ringPool.draw(painter, FontLibrary.body, (this.left + 28) - this.margin / 2 + 11, (((this.top + this.height) - fCmds.lineHeight()) + 17) - 11, 0);
        }
        painter.setClip(this.left - this.margin, this.top - 2, width + (this.margin << 1), this.height - (this.baseScreen != null ? this.baseScreen.footerHeight : -this.margin) + 2);
        painter.translate(0, -this.scroller.offset);
        this.scrollOffset = this.scroller.offset / Game.rowHeight - 4;
        if (this.scrollOffset < 0) {
            this.scrollOffset = 0;
        }
        this.lastVisibleRow = this.scrollOffset + this.visibleRows;
        for (int j = this.scrollOffset; j <= this.lastVisibleRow; j++) {
            if (j < this.items.size() && j >= 0) {
                ListEntry entry;
                if ((entry = (ListEntry) this.items.get(j)).lineCount > 0) {
                    drawEntry(painter, entry.kind, entry.color, this.margin, Game.rowHeight * entry.lineCount - 2, this.top + j * Game.rowHeight, j == this.selectedIndex);
                    if (entry.kind == 2) {
                        Draw2.spriteFor(entry.icon).draw(painter, entry.text, this.left + this.margin + 2, this.top + j * Game.rowHeight, 0);
                    } else {
                        Draw2.drawText(painter, entry.text, this.left + this.margin + 2, this.top + j * Game.rowHeight + 1, 0, entry.icon, 7);
                    }
                    if (entry.priority > -1 && PlayerStats.isActive()) {
                        Draw2.drawBox(painter, this.left + this.margin + 2, this.top + j * Game.rowHeight + (entry.lineCount - 1) * Game.rowHeight - 2, 30, Game.rowHeight - 5, (byte) 3, 1);
                        FontLibrary.body.draw(painter, Constants.noneLabel, this.left + this.margin + 2 + 15, this.top + j * Game.rowHeight + (entry.lineCount - 1) * Game.rowHeight - 2, 2);
                    }
                } else if (entry.timeout > -1L) {
                    FontLibrary.small.draw(painter, entry.imageId, (this.left - this.margin) + width, (this.top + j * Game.rowHeight) - 2, 1);
                } else {
                    Draw2.spriteFor(entry.icon).draw(painter, entry.text, this.left + this.margin + 2, this.top + j * Game.rowHeight, 0);
                }
                if (entry.suffix.length() > 0) {
                    FontLibrary.body.draw(painter, entry.suffix, (this.left + width) - this.margin, (this.top + j * Game.rowHeight) + 1, 1);
                }
            }
        }
        super.paint(painter);
    }

    public final void tick() {
        this.scroller.tick();
        if (this.baseScreen != null) {
            this.baseScreen.tick();
        }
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
            if ((entry = (ListEntry) this.items.get(j)).timeout > 0L) {
                entry.tick();
            }
        }
    }

    public final void update() {
        int q = this.selectedIndex;
        if (Game.keys[2]) {
            Game.consumeKey(2);
            if (q > 0) {
                q--;
            }
        } else if (Game.keys[8]) {
            Game.consumeKey(8);
            if (q < this.items.size() - 1) {
                q++;
            }
        }
        if (q != this.selectedIndex) {
            ListEntry entry = null;
            if (q < this.selectedIndex) {
                for (int j = q; j >= 0; j--) {
                    if ((entry = (ListEntry) this.items.get(j)).lineCount > 0) {
                        this.selectedIndex = j;
                        break;
                    }
                }
            } else {
                for (int j = q; j < this.items.size(); j++) {
                    if ((entry = (ListEntry) this.items.get(j)).lineCount > 0) {
                        this.selectedIndex = j;
                        break;
                    }
                }
            }
            this.selectedEntry = entry;
            this.focus = null;
            if (PlayerStats.isActive()) {
                ChatPanel panel = this;
                if (panel.selectedIndex >= 0 && panel.selectedIndex < panel.items.size()) {
                    for (int j = panel.selectedIndex; j >= 0; j--) {
                        ListEntry header;
                        if ((header = (ListEntry) panel.items.get(j)).lineCount > 0) {
                            if (header.priority < 0) {
                                break;
                            } else if (header.priority == 1) {
                                panel.current = new ChatTarget(header.sourceId);
                                panel.current.name = header.sender;
                                panel.current.id = header.msgId;
                                panel.focus = panel.replyButton;
                            }
                        }
                    }
                }
            }
            this.scrollToSelected();
        }
        super.update();
    }

    private void scrollToSelected() {
        int q = this.selectedIndex;
        if (this.selectedEntry != null) {
            q += this.selectedEntry.lineCount;
        }
        int offset = q * Game.rowHeight - this.height / 4;
        this.scroller.setOffset(offset);
    }

    public final void handleClick() {
        this.scroller.reset();
        if (this.baseScreen != null) {
            this.baseScreen.handleClick();
        }
        if (Game.clicked && this.items.size() > 0 && Game.isPointIn(this.left, this.top, width, this.height)) {
            Game.clicked = false;
            int i;
            if ((i = (Game.mouseY - this.top + this.scroller.offset) / Game.rowHeight) >= 0 && i < this.items.size()) {
                this.selectedIndex = i;
                ChatPanel panel = this;
                if (panel.selectedIndex >= 0 && panel.selectedIndex < panel.items.size()) {
                    for (int j = panel.selectedIndex; j >= 0; j--) {
                        ListEntry entry;
                        if ((entry = (ListEntry) panel.items.get(j)).lineCount > 0) {
                            panel.selectedIndex = j;
                            if (entry.priority < 0) {
                                break;
                            }
                            if (entry.priority != 1 || !PlayerStats.isActive() || Level.mode != 0 && Level.mode != 1 && Level.mode != 2) {
                                break;
                            }
                            panel.current = new ChatTarget(entry.sourceId);
                            panel.current.name = entry.sender;
                            panel.current.id = entry.msgId;
                            panel.replyButton.handleClick();
                            return;
                        }
                    }
                }
            }
        }
    }

    public final void addMessage(short msgId, String text, String sender, String suffix, byte kind, byte priority, short sourceId, long timeout) {
        if (text.length() > 0) {
            Object o = null;
            String s;
            if (kind != 2) {
                s = sender + "\n" + text;
            } else {
                s = sender + " " + text;
            }
            String[] lines;
            ListEntry[] entries;
            if ((entries = Screen.buildEntries(lines = FontLibrary.wrapFont.wrap(s, Game.screenInfo.width - 12), (byte) 0)) != null) {
                for (int i = 0; i < entries.length; i++) {
                    if (i == 0) {
                        if (kind != 2) {
                            entries[0].suffix = suffix;
                            if (kind == 1) {
                                entries[0].color = 1;
                            } else if (kind == 0) {
                                entries[0].color = 2;
                            }
                        }
                        entries[0].lineCount = (byte) (entries.length + 1);
                        entries[0].kind = kind;
                        entries[0].priority = priority;
                        entries[0].sender = sender;
                        entries[0].sourceId = sourceId;
                        if (entries[0].text.compareTo(GameState.localPlayer.name) == 0) {
                            entries[0].text = Constants.unknownName;
                            entries[0].icon = 4;
                        }
                    }
                    entries[i].msgId = msgId;
                    this.items.add(entries[i]);
                }
                // trailing empty entry that carries the message timeout
                ListEntry entry;
                (entry = new ListEntry("", (byte) 0)).timeout = timeout;
                entry.tick();
                entry.msgId = msgId;
                this.items.add(entry);
            }
            this.refreshList();
            if (this.pendingCount > 0) {
                this.notifyCount(lines.length, (byte) 1);
            }
        }
    }

    // keeps the newest 30 messages, dropping everything older
    private void pruneEntries() {
        int count = 0;
        int j = this.items.size();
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
