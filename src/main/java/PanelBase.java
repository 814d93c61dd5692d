/**
 * Shows a modal panel of wrapped message text and buttons, in one of several layouts picked by a
 * numeric state that each show method sets. The render, tick and input handlers all branch on that
 * state. A show method first resets the panel and stores its buttons, then splits the text to the
 * panel width, sizes and places the panel from screen metrics, and lays out the buttons. Each tick
 * either widens the panel toward its target or, once closing is set, narrows it until the dialog
 * is cleared; it also runs timers, input and effects. A pressed button's command number comes back
 * through handleCommand. The effect list, animators, effect position, padding and ping flag are
 * static and shared by every instance; clears empties them and cinitclone rebuilds them.
 */
public class PanelBase extends UiWindow {
    /**
     * Index into items of the button that key navigation has focused. layoutButtons sets it,
     * processKeys moves it, and key 5 presses the button at this index.
     */
    public int selectedIndex;
    /**
     * Buttons drawn in the panel. Show methods replace or refill this list, and render and the
     * input handlers cast each entry to Button.
     */
    public ItemList items = new ItemList();
    /**
     * Effects shared by all panels. addEffect appends to it, tick updates each effect and removes
     * finished ones, and render draws them only in states 0 and 9.
     */
    private static ItemList effects;
    public ItemList extraItems = new ItemList("MsgShowGift.vecEffUni");
    public Button closeButton;
    public Button extraButton;
    public Fonts font = Fonts.normal;
    public static Animator animator;
    public static Animator sideAnimator;
    /**
     * Tick counter. In states 1 and 8 it picks the animator frame and sets off the timeout after
     * 1200 ticks; in state 9 it counts up to a keep-alive at 500.
     */
    private int animTick = 0;
    /**
     * Row height in pixels: 22 for icon rows in showItemList, and the line height plus 4 for info
     * rows in showInfo.
     */
    public int rowHeight;
    public int spacing;
    /**
     * Extra vertical space added to the height of most layouts. Being static, it applies to every
     * panel until clears sets it to 0.
     */
    public static int extraPadding;
    private Quest quest;
    /**
     * Set by command 2. While it is true, tick only narrows the panel, and processKeys and
     * processPointer ignore input.
     */
    public boolean closing = false;
    private boolean showTitle = false;
    public ScrollView scroll = new ScrollView();
    public String title = "";
    /**
     * Position given to new effects by addEffect: the panel's horizontal centre, three bar heights
     * above its bottom edge. Only showTextList and showInfo update it, so it keeps the last panel
     * they laid out.
     */
    private static int effectX;
    private static int effectY;
    /**
     * Hint text drawn below the panel; an empty string means no hint.
     */
    private String hint = "";
    private int hintWidth = 0;
    /**
     * Ticks left before tickHint clears the hint; setHint starts it at 100.
     */
    private int hintTimer = 0;
    /**
     * Built only by showListWithHeader when its duration is positive. In state 6, tick clears the
     * dialog when this runs out, or at once if it was never built.
     */
    private CountdownTimer countdown;
    private ItemList iconItems;
    /**
     * Allows keep-alive pings while in state 9. It is static and is only turned back off by clears
     * or cinitclone, so once showList enables it, it stays on for later panels.
     */
    public static boolean pingEnabled;
    private CharInfo info;
    /**
     * Address opened by command 0; while it is empty, command 0 does nothing.
     */
    private String url = "";
    /**
     * Width actually drawn. growPanel and shrinkPanel move it toward targetWidth or down to 5, and
     * render clips to it so the panel appears to open and close.
     */
    public int currentWidth;
    public int targetWidth = 160;
    /**
     * Pixels that currentWidth changes by on the next tick; each animation step raises it by 15,
     * up to 100.
     */
    private int widthStep = 6;
    private InfoPage page;
    /**
     * Pixel width of each info label, so that render can draw the matching value just after its
     * label in state 10.
     */
    private int[] labelWidths;
    /**
     * Centre x of the left button column, and the gap between the two columns, as set by
     * layoutButtons.
     */
    private int buttonX;
    private int buttonGap;
    public int margin = 5;
    /**
     * Game.tick when the info icon last changed frame; frameIndex is the frame shown now. Both
     * drive the icon animation in state 10.
     */
    private int lastFrameTime = 0;
    private int frameIndex = 0;

    /**
     * Runs the command number attached to a pressed Button; the param argument is used only by
     * command 14. Input is reset first so the key or touch that pressed the button is not handled
     * a second time. Cases that break instead of returning just end here with nothing more done.
     */
    public void handleCommand(int command, int param) {
        Game.resetInput();
        switch (command) {
        case -1:
            Game.closeDialog();
            return;
        case 0:
            // With an empty url, command 0 does nothing.
            if (this.url.length() > 0) {
                GameMidlet.openUrl(this.url);
                return;
            }
            break;
        case 1:
            // Without a quest stored by showQuest, command 1 does nothing; otherwise it sends
            // request kind 2 for that quest and closes the dialog.
            if (this.quest == null) {
                return;
            } else {
                NetworkManager.getInstance().sendQuestRequest((byte) 2, this.quest.id);
                Game.closeDialog();
                return;
            }
        case 2:
            // Marks the panel as closing so that tick narrows it until clearPending runs. For the
            // quest layout in scene 18, the guide is also switched off.
            this.closing = true;
            if (this.state == 2 && GameState.sceneId == 18) {
                Guide.setActive(false);
                return;
            }
            break;
        case 5:
            // Sends request kind 0 for the stored page and closes the dialog; without a page,
            // nothing happens.
            if (this.page != null) {
                NetworkManager.getInstance().sendPageRequest((byte) 0, this.page.id);
                Game.closeDialog();
                return;
            }
            break;
        case 11:
            // The dialog closes even when there is no current selection to send.
            if (GameState.current != null) {
                NetworkManager.getInstance().sendSelection(GameState.current.id);
            }
            Game.closeDialog();
            return;
        case 10:
            // The menu is always closed. The offer is only closed when it is the one recorded as
            // open; then the input field is detached from it and openOfferId is set to -1 so it is
            // not matched again.
            Game.closeMenu();
            if (PlayerState.currentOffer != null && PlayerState.openOfferId == PlayerState.currentOffer.id) {
                Game.inputField.active = false;
                Game.inputField.owner = null;
                PlayerState.currentOffer.close((short) PlayerState.currentOffer.id);
                PlayerState.openOfferId = -1;
                return;
            }
            break;
        case 14:
            // param is narrowed to a byte, so values outside -128..127 wrap around.
            NetworkManager.getInstance().sendOption((byte) param);
            return;
        case 15:
            // Closes the dialog first and then opens the main menu in its place.
            Game.closeDialog();
            MainMenu.open();
            break;
        default:
            break;
        }
    }

    /**
     * Clears the soft commands, the title flag, the current button list and the shared effect
     * list, then asks the game view to redraw. items.clear empties whatever list object is held,
     * which may be one that a caller passed in on an earlier call.
     */
    public final void reset() {
        this.leftCommand = null;
        this.centerCommand = null;
        this.rightCommand = null;
        this.showTitle = false;
        this.items.clear();
        effects.clear();
        if (GameState.view != null) {
            GameState.view.invalidate();
        }
    }

    public final void showMessage(String message, String url) {
        // Stores the address that command 0 will open. The panel gets one visit button carrying
        // command 0, and showList adds a close button and lays it out in state 0.
        this.url = url;
        ItemList list;
        (list = new ItemList()).add(new Button(Text.visit, 0, this));
        this.showList(message, list, true, (byte) 0);
    }

    /**
     * Shows message text above a grid of buttons, two per row, placed near the bottom of the
     * screen. Passing null for list is treated as an empty list.
     */
    public final void showList(String message, ItemList list, boolean button, byte state) {
        this.reset();
        this.state = state;
        // Only state 9 turns pinging on, and not in player mode 6.
        if (state == 9 && PlayerState.mode != 6) {
            pingEnabled = true;
        }

        if (list != null) {
            this.items = list;
        } else {
            this.items = new ItemList();
        }

        // The close button carries command 2, which narrows the panel before it goes away, and is
        // the default button.
        if (button) {
            this.closeButton = new Button(Text.close, 2, this);
            this.items.add(this.closeButton);
            this.defaultButton = this.closeButton;
        }

        // With no buttons at all, nothing would be drawn to act on, so the dialog is closed
        // instead. This can only happen when button is false and the list is empty.
        if (this.items.size() == 0) {
            Game.closeDialog();
        } else {
            // Width is the screen width minus 30, capped at 200. For example, a 176-pixel screen
            // gives 146 and a 240-pixel screen gives 200.
            this.panelWidth = ScreenSize.width - 30;
            if (this.panelWidth > 200) {
                this.panelWidth = 200;
            }

            this.targetWidth = this.panelWidth;
            // If no dialog is showing yet, the panel starts 5 pixels wide and growPanel opens it
            // up; if one is already showing, it starts at full width so it does not flicker.
            if (Game.activeDialog == null) {
                this.currentWidth = 5;
            } else {
                this.currentWidth = this.targetWidth;
            }

            int itemCount = this.items.size();
            // Text is wrapped 20 pixels narrower than the panel, leaving 10 pixels of margin on
            // each side.
            this.lines = this.font.splitLines(message, this.panelWidth - 20);
            // Height is the text lines plus extraPadding plus one button row per two buttons:
            // (n-1)/2+1 rows, so 1 or 2 buttons take one row and 3 take two. Each row is the
            // button height plus 5.
            this.panelHeight = Game.lineHeight * this.lines.length + extraPadding + ((itemCount - 1) / 2 + 1) * (Button.height + 5);
            this.panelX = ScreenSize.centerX - this.panelWidth / 2;
            // The bottom of the panel sits two bar heights plus 5 pixels above the bottom of the
            // screen.
            this.panelY = ScreenSize.height - (Game.barHeight << 1) - this.panelHeight - 5;
            this.layoutButtons(0, false);
        }
    }

    /**
     * Shows a title line and a list of icon rows. The first entry of list1 is the title item, and
     * each later entry gets its own row in state 7. Only a close button is placed.
     */
    public final void showItemList(String message, ItemList list1, ItemList list2, boolean button) {
        this.reset();
        this.state = 7;
        this.showTitle = true;
        this.iconItems = list1;
        this.items = new ItemList();
        this.closeButton = new Button(Text.close, 2, this);
        this.items.add(this.closeButton);
        this.defaultButton = this.closeButton;
        // The close button was just added, so this check never finds an empty list.
        if (this.items.size() == 0) {
            Game.closeDialog();
        } else {
            this.rowHeight = 22;
            this.panelWidth = ScreenSize.width - 30;
            if (this.panelWidth > 180) {
                this.panelWidth = 180;
            }

            this.targetWidth = this.panelWidth;
            if (Game.activeDialog == null) {
                this.currentWidth = 5;
            } else {
                this.currentWidth = this.targetWidth;
            }

            int itemCount = this.items.size();
            this.lines = this.font.splitLines(message, this.panelWidth - 20);
            // One row of rowHeight is reserved for each icon item after the first, because the
            // first is drawn in the title instead.
            this.panelHeight = Game.lineHeight * this.lines.length + (this.iconItems.size() - 1) * this.rowHeight + ((itemCount - 1) / 2 + 1) * (Button.height + 5) + 5;
            this.panelX = ScreenSize.centerX - this.panelWidth / 2;
            this.panelY = ScreenSize.height - (Game.barHeight << 1) - this.panelHeight - 5;
            this.layoutButtons(0, false);
        }
    }

    /**
     * In touch mode, puts the buttons in one centred row and the close button as an icon at the
     * top right of a titled panel. In other modes it uses showList's grid. Either way, the effect
     * position is set afterwards.
     */
    public final void showTextList(String text, ItemList list, boolean button, String title) {
        if (Game.touchMode) {
            this.reset();
            this.showTitle = true;
            this.title = title;
            this.state = 0;
            if (list != null) {
                this.items = list;
            } else {
                this.items = new ItemList();
            }

            this.panelWidth = ScreenSize.width - 30;
            if (this.panelWidth > 200) {
                this.panelWidth = 200;
            }

            this.targetWidth = this.panelWidth;
            if (Game.activeDialog == null) {
                this.currentWidth = 5;
            } else {
                this.currentWidth = this.targetWidth;
            }

            int itemCount = this.items.size();
            this.lines = this.font.splitLines(text, this.panelWidth - 20);
            // Height reserves a single button row, since every button sits on one line here.
            this.panelHeight = Game.lineHeight * this.lines.length + extraPadding + (Button.height + 5);
            this.panelX = ScreenSize.centerX - this.panelWidth / 2;
            this.panelY = ScreenSize.height - (Game.barHeight << 1) - this.panelHeight - 5;
            int width = Button.width;
            int offset = 0;
            // With an even count, the row is shifted half a button so it straddles the centre. For
            // example, 2 buttons 60 wide around x=120 land at 90 and 150; 3 land at 60, 120 and
            // 180.
            if (itemCount % 2 == 0) {
                offset = width / 2;
            }

            for (int i = 0; i < itemCount; i++) {
                Button menuItem;
                (menuItem = (Button) this.items.get(i)).focused = false;
                menuItem.place(ScreenSize.centerX - this.items.size() / 2 * width + i * width + offset, this.panelY + this.panelHeight - Game.barHeight, null, menuItem.label);
                // Under key navigation, the first button in the row gets focus.
                if (i == 0 && Game.isKeyNavigation()) {
                    menuItem.focused = true;
                }
            }

            // The close button is placed after the row is laid out and is added last, so it stays
            // out of the row and sits by the title.
            if (button) {
                this.closeButton = new Button(Text.close, 2, this);
                this.closeButton.place(ScreenSize.centerX + (this.panelWidth - 50) / 2, this.panelY - Game.barHeight / 2 + 7, Draw2.closeIcon, "");
                this.items.add(this.closeButton);
                this.defaultButton = this.closeButton;
            }
        } else {
            this.showList(text, list, button, (byte) 0);
        }

        // Set after both branches, so effects appear near the bottom centre of whichever layout
        // was used.
        effectX = this.panelX + this.panelWidth / 2;
        effectY = this.panelY + this.panelHeight - Game.barHeight * 3;
    }

    /**
     * Like showList, but the panel opens at full width. When duration is positive it also adds a
     * countdown, which state 6 uses to clear the dialog after that many seconds.
     */
    public final void showListWithHeader(String message, ItemList list, boolean button, byte state, int duration) {
        this.reset();
        this.state = state;
        if (list != null) {
            this.items = list;
        } else {
            this.items = new ItemList();
        }

        if (button) {
            this.closeButton = new Button(Text.close, 2, this);
            this.items.add(this.closeButton);
            this.defaultButton = this.closeButton;
        }

        this.panelWidth = ScreenSize.width - 30;
        if (this.panelWidth > 200) {
            this.panelWidth = 200;
        }

        this.targetWidth = this.panelWidth;
        this.currentWidth = this.targetWidth;
        this.lines = this.font.splitLines(message, this.panelWidth - 20);
        // Height uses a fixed 28 pixels plus one button height when there is a close button,
        // rather than a row count.
        this.panelHeight = Game.lineHeight * this.lines.length + (button ? Button.height : 0) + 28 + extraPadding;
        if (duration > 0) {
            // 24 more pixels leave room for the countdown, which render draws under the text.
            this.panelHeight += 24;
            this.countdown = new CountdownTimer();
            this.countdown.setRemainingSeconds(duration);
        }

        this.panelX = ScreenSize.centerX - this.panelWidth / 2;
        this.panelY = ScreenSize.height - (Game.barHeight << 1) - this.panelHeight - 5;
        int itemCount = this.items.size();
        int width = Button.width;
        int baseOffset = 0;
        if (itemCount % 2 == 0) {
            baseOffset = width / 2;
        }

        for (int i = 0; i < itemCount; i++) {
            Button menuItem;
            (menuItem = (Button) this.items.get(i)).focused = false;
            menuItem.place(ScreenSize.centerX - this.items.size() / 2 * width + i * width + baseOffset, this.panelY + this.panelHeight - Game.barHeight, null, menuItem.label);
            if (i == 0 && Game.isKeyNavigation()) {
                menuItem.focused = true;
            }
        }

        // This places every button again in the two-column grid and resets focus, replacing the
        // single-row positions set just above.
        this.layoutButtons(0, false);
    }

    /**
     * Shows a quest in state 2, with a title strip and text that depends on the quest status. The
     * quest is stored before reset, which leaves it in place, so that command 1 and render can
     * read it.
     */
    public final void showQuest(Quest quest, boolean button) {
        this.quest = quest;
        this.font = Fonts.normal;
        this.reset();
        this.state = 2;
        this.items = new ItemList();
        this.closeButton = new Button(Text.close, 2, this);
        this.closeButton.style = 1;
        // The action button (command 1) appears only for a quest whose type and status are both
        // non-zero, and only when button is false. It is added before close, so close is the last
        // button.
        if (quest.type != 0 && quest.status != 0 && !button) {
            Button actionButton;
            (actionButton = new Button(Text.questAction, 1, this)).style = 1;
            this.items.add(actionButton);
        }

        this.items.add(this.closeButton);
        this.defaultButton = this.closeButton;
        this.panelWidth = ScreenSize.width - 30;
        if (this.panelWidth > 160) {
            this.panelWidth = 160;
        }

        this.targetWidth = this.panelWidth;
        if (Game.activeDialog == null) {
            this.currentWidth = 5;
        } else {
            this.currentWidth = this.targetWidth;
        }

        int itemCount = this.items.size();
        this.title = Text.questTitle;
        String text;
        // Status 0 shows an offer: a new-quest title, plus the type name only for type 0, and the
        // formatted reward.
        if (quest.status != 0) {
            // Status 2 shows the name and description. If any task is of kind 1 or 2, a completed
            // label and the reward are added once.
            if (quest.status == 2) {
                text = quest.name + "\n" + quest.description;
                int found = 0;

                for (int i = 0; i < quest.tasks.size(); i++) {
                    QuestTask task;
                    if ((task = (QuestTask) quest.tasks.get(i)).kind == 2 || task.kind == 1) {
                        text += "\n " + Text.completedLabel;
                        found = 1;
                        break;
                    }
                }

                if (found != 0) {
                    text += "\n " + Text.rewardLabel + quest.reward;
                }
            } else {
                text = quest.name + "\n" + quest.description;
                // Other statuses list each task of kind 1 or 2 with its progress and required
                // count. A header is added before the first one, with the place name in brackets
                // unless the quest type is 2 or 3.
                boolean headerAdded = false;

                for (int i = 0; i < quest.tasks.size(); i++) {
                    QuestTask task;
                    if ((task = (QuestTask) quest.tasks.get(i)).kind == 2 || task.kind == 1) {
                        if (!headerAdded) {
                            if (quest.type != 2 && quest.type != 3) {
                                text += "(" + Places.nameOf(quest.placeId) + ")";
                            }

                            text += "\n " + Text.tasksLabel;
                            headerAdded = true;
                        }

                        if (task.kind == 2) {
                            text += "\n  " + task.name + ": " + task.progress + "/" + task.required;
                        }

                        if (task.kind == 1) {
                            // A kind-1 task whose name is empty, but not null, loads its name
                            // before it is printed.
                            if (task.name != null && task.name.length() == 0) {
                                task.loadName();
                            }

                            text += "\n  " + task.name + ": " + task.progress + "/" + task.required;
                        }
                    }
                }
            }
        } else {
            this.title = Text.newQuestTitle + (quest.type == 0 ? quest.typeName() : "");
            text = GameMidlet.format(Text.questOfferFormat, quest.reward);
        }

        this.lines = this.font.splitLines(text, this.panelWidth - 20);
        this.panelHeight = Game.lineHeight * this.lines.length + extraPadding + ((itemCount - 1) / 2 + 1) * (Button.height + 5);
        // One more bar height makes room for the title strip drawn at the top in state 2.
        this.panelHeight += Game.barHeight;
        this.panelX = ScreenSize.centerX - this.panelWidth / 2;
        // Unlike the list layouts, this panel is centred vertically on the screen.
        this.panelY = ScreenSize.height / 2 - this.panelHeight / 2;
        // Passing true gives focus to the last button, which is always the close button.
        this.layoutButtons(0, true);
    }

    /**
     * Shows an info page in state 4 with an action button (command 5) and a close button. The
     * panel opens at full width and scrolls when its text is taller than the screen allows.
     */
    public final void showPage(InfoPage page) {
        this.page = page;
        this.font = Fonts.normal;
        this.reset();
        this.state = 4;
        this.items = new ItemList();
        Button actionButton;
        (actionButton = new Button(Text.pageAction, 5, this)).style = 1;
        this.items.add(actionButton);
        // Close here uses command -1, which closes the dialog straight away instead of narrowing
        // the panel.
        this.closeButton = new Button(Text.close, -1, this);
        this.closeButton.style = 1;
        this.items.add(this.closeButton);
        this.defaultButton = this.closeButton;
        this.panelWidth = ScreenSize.width - 30;
        if (this.panelWidth > 160) {
            this.panelWidth = 160;
        }

        this.targetWidth = this.panelWidth;
        int itemCount = this.items.size();
        // The page splits its own text to the panel width and fills page.lines, which the height
        // and render both use.
        page.layout(this.panelWidth);
        this.panelHeight = Game.lineHeight * page.lines.size() + extraPadding + ((itemCount - 1) / 2 + 1) * (Button.height + 5);
        this.panelHeight += Game.barHeight;
        int height = 0;
        // Height is capped at the screen height minus two bar heights, and the overflow becomes
        // the scroll range. For example, with a 320 screen and 20 bars the cap is 280, so a height
        // of 330 becomes 280 with a range of 50.
        if (this.panelHeight > ScreenSize.height - (Game.barHeight << 1)) {
            height = this.panelHeight - (ScreenSize.height - (Game.barHeight << 1));
            this.panelHeight = ScreenSize.height - (Game.barHeight << 1);
        }

        this.panelX = ScreenSize.centerX - this.panelWidth / 2;
        this.panelY = ScreenSize.centerY - this.panelHeight / 2;
        // text taller than the screen becomes scrollable
        if (height > 0) {
            this.scroll = new ScrollView(this.panelX, this.panelY, this.panelWidth, this.panelHeight, 0, 0, height, true);
        }

        this.currentWidth = this.targetWidth;
        this.layoutButtons(0, false);
        // The close button also acts as the back action.
        this.backButton = this.closeButton;
    }

    /**
     * Shows one line per skill in state 5, using the small font. A null or empty list leaves the
     * panel as it was.
     */
    public final void showSkills(ItemList items) {
        if (items != null && items.size() != 0) {
            this.reset();
            this.font = Fonts.small;
            this.title = Text.skillTitle;
            this.state = 5;
            this.closeButton = new Button(Text.close, 2, this);
            this.items.add(this.closeButton);
            this.defaultButton = this.closeButton;
            this.panelWidth = ScreenSize.width - 30;
            if (this.panelWidth > 160) {
                this.panelWidth = 160;
            }

            this.targetWidth = this.panelWidth;
            if (Game.activeDialog == null) {
                this.currentWidth = 5;
            } else {
                this.currentWidth = this.targetWidth;
            }

            int itemCount = this.items.size();
            // Each skill gets exactly one line from Item.describe; these lines are not wrapped to
            // the panel width.
            this.lines = new String[items.size()];

            for (int i = 0; i < items.size(); i++) {
                Skill skill = (Skill) items.get(i);
                this.lines[i] = Item.describe(skill);
            }

            // Without touch, each button row takes the button height plus 15. In touch mode, 20
            // fixed pixels replace the button rows, because the close button becomes an icon at
            // the top right.
            this.panelHeight = Game.lineHeight * this.lines.length + extraPadding + ((itemCount - 1) / 2 + 1) * (Button.height + 15);
            if (Game.touchMode) {
                this.panelHeight = Game.lineHeight * this.lines.length + extraPadding + 20;
            }

            this.panelX = ScreenSize.centerX - this.panelWidth / 2;
            this.panelY = ScreenSize.centerY - this.panelHeight / 2;
            if (Game.touchMode) {
                this.closeButton.place(this.panelX + this.panelWidth - 25, this.panelY + 4 + 8, Draw2.closeIcon, "");
            } else {
                this.layoutButtons(0, false);
            }
        }
    }

    /**
     * Shows a character's details in state 10, as label and value rows in a panel of fixed
     * 120-pixel height with only a close button.
     */
    public final void showInfo(CharInfo info) {
        this.info = info;
        // Label widths are measured first so that render can put each value just after its label.
        this.labelWidths = new int[Text.infoLabels.length];
        this.rowHeight = Game.lineHeight + 4;

        for (int i = 0; i < Text.infoLabels.length; i++) {
            this.labelWidths[i] = Fonts.small.stringWidth(Text.infoLabels[i]);
        }

        this.reset();
        this.showTitle = true;
        // The title is the info title followed by a space and the character's name.
        this.title = Text.infoTitle + " " + this.info.name;
        this.state = 10;
        this.items = new ItemList();
        this.panelWidth = ScreenSize.width - 30;
        if (this.panelWidth > 180) {
            this.panelWidth = 180;
        }

        this.targetWidth = this.panelWidth;
        if (Game.activeDialog == null) {
            this.currentWidth = 5;
        } else {
            this.currentWidth = this.targetWidth;
        }

        this.panelHeight = 120;
        this.panelX = ScreenSize.centerX - this.panelWidth / 2;
        // The panel is centred vertically and raised 5 pixels.
        this.panelY = ScreenSize.height / 2 - this.panelHeight / 2 - 5;
        this.closeButton = new Button(Text.close, 2, this);
        if (Game.touchMode) {
            this.closeButton.place(ScreenSize.centerX + (this.panelWidth - 50) / 2, this.panelY + 4 + 7, Draw2.closeIcon, "");
        } else {
            // Without touch, the close button is replaced by the one that Draw2.placeCommand
            // returns for soft-key slot 2.
            this.closeButton = Draw2.placeCommand(this.closeButton, 2);
        }

        this.items.add(this.closeButton);
        this.defaultButton = this.closeButton;
        effectX = this.panelX + this.panelWidth / 2;
        effectY = this.panelY + this.panelHeight - Game.barHeight * 3;
    }

    /**
     * Places the buttons in a grid of two columns, with the last row at the bottom of the panel;
     * start shifts every button down by that many pixels. With bottom true, key focus goes to the
     * last button; otherwise it goes to the first.
     */
    public final void layoutButtons(int start, boolean bottom) {
        this.selectedIndex = 0;
        if (this.items.size() > 0) {
            int itemCount;
            // A single button is centred on the panel. Otherwise the two columns sit on either
            // side of the centre with a 10-pixel gap. For example, panelX 20, width 200 and
            // buttons 60 wide give x = 85 and 155.
            if ((itemCount = this.items.size()) == 1) {
                this.buttonX = this.panelX + this.panelWidth / 2;
                this.buttonGap = 0;
            } else {
                this.buttonGap = 10;
                this.buttonX = this.panelX + this.panelWidth / 2 - this.buttonGap / 2 - Button.width / 2;
            }

            for (int i = 0; i < itemCount; i++) {
                Button menuItem;
                (menuItem = (Button) this.items.get(i)).focused = false;
                // With three buttons, the third sits alone on the second row, centred on the panel
                // instead of in the left column.
                if (itemCount == 3 && i == 2) {
                    menuItem.place(this.panelX + this.panelWidth / 2, this.panelY + this.panelHeight - Button.height - (itemCount - 1) / 2 * (Button.height + 5) + Button.height / 2 + 2 + i / 2 * (Button.height + 5) + start - 8, null, menuItem.label);
                } else {
                    // Column is i%2 and row is i/2. The y position is measured up from the panel
                    // bottom by (rows-1) row heights, so the last row always ends near the bottom
                    // edge.
                    menuItem.place(this.buttonX + i % 2 * (Button.width + this.buttonGap), this.panelY + this.panelHeight - Button.height / 2 - (itemCount - 1) / 2 * (Button.height + 5) + 2 + i / 2 * (Button.height + 5) + start - 8, null, menuItem.label);
                }

                if (bottom) {
                    if (i == itemCount - 1 && Game.isKeyNavigation()) {
                        menuItem.focused = true;
                        this.selectedIndex = i;
                    }
                } else if (i == 0 && Game.isKeyNavigation()) {
                    menuItem.focused = true;
                    this.selectedIndex = 0;
                }
            }
        }
    }

    /**
     * Draws the layout that matches the current state. The panel is drawn currentWidth wide around
     * the screen centre, and drawing is clipped to that width, so text and buttons show only
     * inside the part that is open while it widens or narrows.
     */
    public void render(Painter2 painter) {
        Game.resetClip(painter);
        int titleOffset = 0;
        int i;
        Button menuItem;
        switch (this.state) {
        case 0:
        case 9:
            if (this.showTitle) {
                // A title strip adds one bar height above the panel, so the box is moved up and
                // made taller by that amount.
                titleOffset = Game.barHeight;
            }

            this.drawPanel(painter, ScreenSize.centerX - this.currentWidth / 2, this.panelY - this.margin - titleOffset, this.currentWidth, this.panelHeight + (this.margin << 1) + titleOffset, 0);
            painter.setClip(ScreenSize.centerX - this.currentWidth / 2, 0, this.currentWidth, ScreenSize.height);
            if (this.showTitle) {
                painter.setColor(-805042);
                painter.fillRoundRect(this.panelX + 25, this.panelY - titleOffset + 12, this.panelWidth - 50, 16, 4, 4);
                Draw2.drawTextWithBorder(painter, this.title, this.panelX + this.panelWidth / 2, this.panelY + 15 - titleOffset, 2, 6, 5);
            }

            for (i = 0; i < this.lines.length; i++) {
                // Text lines are centred on the screen, one line height apart, starting 10 pixels
                // below the panel top.
                this.font.drawString(painter, this.lines[i], ScreenSize.width / 2, this.panelY + 10 + i * Game.lineHeight, 2);
            }

            for (i = 0; i < effects.size(); i++) {
                ((Effect) effects.get(i)).draw(painter);
            }

            if (this.items != null) {
                for (i = 0; i < this.items.size(); i++) {
                    menuItem = (Button) this.items.get(i);
                    menuItem.draw(painter, menuItem.posX, menuItem.posY);
                }
            }
            break;
        case 1:
        case 6:
        case 8:
            this.drawPanel(painter, ScreenSize.centerX - this.currentWidth / 2, this.panelY - this.margin, this.currentWidth, this.panelHeight + (this.margin << 1), 0);
            painter.setClip(ScreenSize.centerX - this.currentWidth / 2, 0, this.currentWidth, ScreenSize.height);

            for (i = 0; i < this.lines.length; i++) {
                this.font.drawString(painter, this.lines[i], ScreenSize.width / 2, this.panelY + 10 + i * Game.lineHeight, 2);
            }

            // States 1 and 8 loop the shared animator under the text, moving one frame every two
            // ticks; state 6 shows the countdown there instead.
            if (this.state == 1 || this.state == 8) {
                animator.drawFrame(this.animTick / 2 % animator.frameCount, ScreenSize.centerX, this.panelY + 22 + this.lines.length * Game.lineHeight, 0, 3, painter);
            } else if (this.state == 6 && this.countdown != null) {
                this.countdown.draw(painter, Fonts.bold, ScreenSize.centerX, this.panelY + 12 + this.lines.length * Game.lineHeight, 2);
            }

            if (this.items != null) {
                for (i = 0; i < this.items.size(); i++) {
                    menuItem = (Button) this.items.get(i);
                    menuItem.draw(painter, menuItem.posX, menuItem.posY);
                }
            }
            break;
        case 2:
            this.drawPanel(painter, ScreenSize.centerX - this.currentWidth / 2, this.panelY, this.currentWidth, this.panelHeight, 0);
            Game.resetClip(painter);
            painter.setClip(ScreenSize.centerX - this.currentWidth / 2, 0, this.currentWidth, ScreenSize.height);
            painter.setColor(-805042);
            painter.fillRoundRect(this.panelX + 10, this.panelY + 12, this.panelWidth - 20, 16, 4, 4);
            if (this.quest != null) {
                Draw2.drawTextWithBorder(painter, this.title, this.panelX + this.panelWidth / 2, this.panelY + 15, 2, 6, 5);
            }

            for (i = 0; i < this.lines.length; i++) {
                // For a quest that is not a new offer, the first line, which starts with the quest
                // name, is bold and centred; the other lines are left-aligned with a 10-pixel
                // margin.
                if (i == 0 && this.quest.status != 0) {
                    Fonts.bold.drawString(painter, this.lines[i], ScreenSize.width / 2, this.panelY + Game.barHeight + 10 + i * Game.lineHeight, 2);
                } else {
                    this.font.drawString(painter, this.lines[i], this.panelX + 10, this.panelY + Game.barHeight + 10 + i * Game.lineHeight, 0);
                }
            }

            if (this.items != null) {
                for (i = 0; i < this.items.size(); i++) {
                    menuItem = (Button) this.items.get(i);
                    menuItem.draw(painter, menuItem.posX, menuItem.posY);
                }
            }
            break;
        case 4:
            this.drawPanel(painter, ScreenSize.centerX - this.currentWidth / 2, this.panelY, this.currentWidth, this.panelHeight, 0);
            painter.setColor(-2573687);
            painter.fillRoundRect(this.panelX + 10, this.panelY + 12, this.panelWidth - 20, 16, 4, 4);
            if (this.page != null) {
                Draw2.drawIconTitle(painter, this.page.icon, this.page.title, this.panelX + this.panelWidth / 2, this.panelY + 15, 2, 3, 5);
                // Page text is clipped to the area between the title strip and the buttons, then
                // shifted up by the scroll offset, so only the visible part is drawn.
                painter.setClip(this.panelX, this.panelY + Game.barHeight + 10, this.panelWidth, this.panelHeight - (Game.barHeight + Button.height + 20));
                if (this.scroll != null) {
                    painter.translate(0, -this.scroll.offset);
                }

                for (i = 0; i < this.page.lines.size(); i++) {
                    TextLine line = (TextLine) this.page.lines.get(i);
                    this.font.drawString(painter, line.text, this.panelX + 12, this.panelY + Game.barHeight + 10 + i * Game.lineHeight, 0);
                }
            }

            // The clip is reset so that the buttons below the text area are drawn in full.
            Game.resetClip(painter);
            if (this.items != null) {
                for (i = 0; i < this.items.size(); i++) {
                    menuItem = (Button) this.items.get(i);
                    menuItem.draw(painter, menuItem.posX, menuItem.posY);
                }
            }
            break;
        case 5:
            // The skills layout is drawn with a box style of its own, 5 pixels shorter than the
            // other layouts.
            Draw2.drawBox(painter, ScreenSize.centerX - this.currentWidth / 2, this.panelY - this.margin, this.currentWidth, this.panelHeight + (this.margin << 1) - 5, (byte) 1, 4);
            painter.setClip(ScreenSize.centerX - this.currentWidth / 2, 0, this.currentWidth, ScreenSize.height);
            painter.setColor(-805042);
            painter.fillRoundRect(this.panelX + 25, this.panelY + 4, this.panelWidth - 50, 16, 4, 4);
            Draw2.drawTextWithBorder(painter, this.title, this.panelX + this.panelWidth / 2, this.panelY + 7, 2, 6, 5);

            for (i = 0; i < this.lines.length; i++) {
                this.font.drawString(painter, this.lines[i], this.panelX + 4, this.panelY + 27 + i * Game.lineHeight, 0);
            }

            if (this.items != null) {
                for (i = 0; i < this.items.size(); i++) {
                    menuItem = (Button) this.items.get(i);
                    menuItem.draw(painter, menuItem.posX, menuItem.posY);
                }
            }
            break;
        case 7:
            if (this.showTitle) {
                titleOffset = Game.barHeight;
            }

            this.drawPanel(painter, ScreenSize.centerX - this.currentWidth / 2, this.panelY - this.margin - titleOffset, this.currentWidth, this.panelHeight + (this.margin << 1) + titleOffset, 0);
            painter.setClip(ScreenSize.centerX - this.currentWidth / 2, 0, this.currentWidth, ScreenSize.height);
            if (this.iconItems != null) {
                if (this.showTitle) {
                    painter.setColor(-805042);
                    painter.fillRoundRect(this.panelX + 25, this.panelY - titleOffset + 10, this.panelWidth - 50, 20, 4, 4);
                    Item titleItem;
                    // The first icon item is the title: its icon is drawn to the left of its name,
                    // with the pair centred by half the width of the name.
                    int nameWidth = Fonts.bold.stringWidth((titleItem = (Item) this.iconItems.get(0)).name);
                    titleItem.drawIcon(painter, this.panelX + this.panelWidth / 2 - nameWidth / 2, this.panelY + 9 + this.rowHeight / 2 - titleOffset, this.rowHeight, 0, (byte) 0);
                    Draw2.drawTextWithBorder(painter, titleItem.name, this.panelX + this.panelWidth / 2 + this.rowHeight / 2, this.panelY + 15 - titleOffset, 2, 6, 5);
                }

                int rowY = this.panelY + 10;

                int row;
                for (row = 0; row < this.lines.length; row++) {
                    this.font.drawString(painter, this.lines[row], ScreenSize.width / 2, rowY, 2);
                    rowY += Game.lineHeight;
                }

                // Each later icon item gets a row below the text lines, with its icon in front of
                // its bold name.
                for (row = 1; row < this.iconItems.size(); row++) {
                    Item icon;
                    (icon = (Item) this.iconItems.get(row)).drawIcon(painter, this.panelX + 10 + this.rowHeight / 2, rowY + 5 + (row - 1) * this.rowHeight, this.rowHeight, 0, (byte) 0);
                    Fonts.bold.drawString(painter, icon.name, this.panelX + 11 + this.rowHeight, rowY + (row - 1) * this.rowHeight, 0);
                }
            }

            if (this.items != null) {
                for (i = 0; i < this.items.size(); i++) {
                    menuItem = (Button) this.items.get(i);
                    menuItem.draw(painter, menuItem.posX, menuItem.posY);
                }
            }
            break;
        case 10:
            this.drawPanel(painter, ScreenSize.centerX - this.currentWidth / 2, this.panelY - this.margin, this.currentWidth, this.panelHeight + (this.margin << 1), 0);
            painter.setClip(ScreenSize.centerX - this.currentWidth / 2, 0, this.currentWidth, ScreenSize.height);
            painter.setColor(-805042);
            painter.fillRoundRect(this.panelX + 25, this.panelY + 4, this.panelWidth - 50, 16, 4, 4);
            Draw2.drawTextWithBorder(painter, this.title, this.panelX + this.panelWidth / 2, this.panelY + 7, 2, 6, 5);
            int rowY = this.panelY + 10 + Game.lineHeight;
            int rowX = this.panelX + 10;

            int row;
            // Draws label rows 1 to 5, each followed by a value: title, an animated icon, level,
            // current/maximum, and points.
            for (row = 1; row < 6; row++) {
                Fonts.normal.drawString(painter, Text.infoLabels[row], rowX, rowY, 0);
                int delay;
                Animation anim;
                if (row == 1) {
                    Fonts.highlight.drawString(painter, this.info.title, rowX + this.labelWidths[row], rowY, 0);
                } else if (row == 2) {
                    if ((anim = AnimationBank.getAnimation(this.info.iconId)) != null && anim.image != null) {
                        // A frame count of -1 makes the animation refresh itself before it is
                        // drawn.
                        if (anim.frameCount == -1) {
                            anim.refresh();
                        }

                        // A single-frame icon is drawn as a whole. Otherwise, frames are square
                        // tiles frameWidth wide, stacked down the image, and frameIndex picks the
                        // row.
                        if (anim.frameCount <= 1) {
                            painter.drawImage(anim.image, rowX + this.labelWidths[row] + 14, rowY + 4, 3);
                        } else {
                            // the last frame is held longer than the others
                            if (this.frameIndex >= anim.frameCount - 1) {
                                delay = 15;
                            } else {
                                delay = 3;
                            }

                            // A frame advances once more than 3 ticks have passed, or more than 15
                            // on the last frame. Taking the absolute value means a Game.tick that
                            // goes backwards still moves the frame on.
                            if (MathUtil2.abs(Game.tick - this.lastFrameTime) > delay) {
                                ++this.frameIndex;
                                if (this.frameIndex >= anim.frameCount) {
                                    this.frameIndex = 0;
                                }

                                this.lastFrameTime = Game.tick;
                            }

                            painter.drawRegion(anim.image, 0, this.frameIndex * anim.frameWidth, anim.frameWidth, anim.frameWidth, 0, rowX + this.labelWidths[row] + 14, rowY + 4, 3);
                        }
                    }
                } else if (row == 3) {
                    Fonts.highlight.drawString(painter, String.valueOf(this.info.level), rowX + this.labelWidths[3], rowY, 0);
                } else if (row == 4) {
                    Fonts.highlight.drawString(painter, this.info.current + "/" + this.info.maximum, rowX + this.labelWidths[4], rowY, 0);
                } else if (row == 5) {
                    Fonts.highlight.drawString(painter, String.valueOf(this.info.points), rowX + this.labelWidths[5], rowY, 0);
                }

                rowY += this.rowHeight;
            }

            if (this.items != null) {
                for (row = 0; row < this.items.size(); row++) {
                    menuItem = (Button) this.items.get(row);
                    menuItem.draw(painter, menuItem.posX, menuItem.posY);
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * Widens the panel by widthStep and then raises the step by 15, up to 100. Starting from width
     * 5 with step 6, it goes 11, 32, 68, 119, 185, then is clamped to a 200 target on the sixth
     * tick. Reaching the target resets the step to 15, and the raise after that leaves it at 30.
     */
    public final void growPanel() {
        if (this.currentWidth < this.targetWidth) {
            this.currentWidth += this.widthStep;
            if (this.currentWidth > this.targetWidth) {
                this.currentWidth = this.targetWidth;
                this.widthStep = 15;
            }

            if (this.widthStep < 100) {
                this.widthStep += 15;
                if (this.widthStep > 100) {
                    this.widthStep = 100;
                }
            }
        }
    }

    /**
     * Narrows the panel by an ever larger step, with a floor of 5. The tick after the width is
     * already at 5 calls clearPending, which removes the dialog; that is how a close started by
     * command 2 ends.
     */
    public final void shrinkPanel() {
        if (this.currentWidth > 0) {
            if (this.currentWidth <= 5) {
                clearPending();
            }

            this.currentWidth -= this.widthStep;
            if (this.currentWidth < 5) {
                this.currentWidth = 5;
                this.widthStep = 15;
            }

            if (this.widthStep < 100) {
                this.widthStep += 15;
                if (this.widthStep > 100) {
                    this.widthStep = 100;
                }
            }
        }
    }

    /**
     * Runs once per tick. While closing, it only narrows the panel. Otherwise it runs the state
     * timers, either scrolls (state 4) or widens the panel, handles input, and updates effects.
     */
    public void tick() {
        if (this.closing) {
            this.shrinkPanel();
        } else {
            if (this.state != 1 && this.state != 8) {
                // State 6 clears the dialog when its countdown reaches zero, or at once if it has
                // no countdown.
                if (this.state == 6) {
                    if (this.countdown != null) {
                        this.countdown.tick();
                        if (this.countdown.remainingSeconds <= 0) {
                            clearPending();
                        }
                    } else {
                        clearPending();
                    }
                } else if (this.state == 9) {
                    // State 9 sends a keep-alive every 500 ticks while pinging is on. With pinging
                    // off, the counter keeps climbing and is never reset.
                    ++this.animTick;
                    if (this.animTick >= 500 && pingEnabled) {
                        NetworkManager.getInstance().keepAlive();
                        this.animTick = 0;
                    }
                }
            } else {
                // waiting dialogs give up after a fixed number of ticks
                ++this.animTick;
                // After the timeout, a connected game outside the login and start screens shows a
                // notice; otherwise the whole game restarts.
                if (this.animTick > 1200) {
                    clearPending();
                    if (NetworkManager.getInstance().isConnected() && Game.currentScreen != Game.loginScreen && Game.currentScreen != Game.startScreen) {
                        Game.showNotice(Text.timeoutNotice);
                    } else {
                        Game.restart();
                    }
                }
            }

            // The page layout already opens at full width, so it updates its scroll instead of
            // widening.
            if (this.state == 4) {
                if (this.scroll != null) {
                    this.scroll.update();
                }
            } else {
                this.growPanel();
            }

            this.processKeys();
            this.processPointer();

            for (int i = 0; i < effects.size(); i++) {
                Effect effect;
                (effect = (Effect) effects.get(i)).update();
                if (effect.done) {
                    // i is stepped back after a removal so that the effect moved into this slot is
                    // not skipped.
                    effects.remove(effect);
                    i--;
                }
            }
        }
    }

    /**
     * Handles keys unless the panel is closing. In state 4, keys 1 and 3 scroll by one line. Keys
     * 0 and 2 move the selection by one button; keys 1 and 3 move it by two, one grid row, but
     * only when there is no scroll range. Key 5 presses the selected button.
     */
    public void processKeys() {
        if (!this.closing) {
            if (this.state == 4 && this.scroll != null) {
                if (Game.isKeyPressed(1)) {
                    Game.clearKey(1);
                    this.scroll.scrollTo(this.scroll.target - Game.lineHeight);
                } else if (Game.isKeyPressed(3)) {
                    Game.clearKey(3);
                    this.scroll.scrollTo(this.scroll.target + Game.lineHeight);
                }
            }

            int itemCount;
            if (this.items != null && (itemCount = this.items.size()) > 0 && Game.isKeyNavigation()) {
                int prevIndex = this.selectedIndex;
                if (Game.isKeyPressed(0)) {
                    --this.selectedIndex;
                    Game.clearKey(0);
                } else if (Game.isKeyPressed(2)) {
                    ++this.selectedIndex;
                    Game.clearKey(2);
                }

                if (this.scroll == null || this.scroll.maxOffset <= 0) {
                    if (Game.isKeyPressed(1)) {
                        Game.clearKey(1);
                        this.selectedIndex -= 2;
                    } else if (Game.isKeyPressed(3)) {
                        Game.clearKey(3);
                        this.selectedIndex += 2;
                    }
                }

                // The changed index is passed through Draw2.wrapIndex, with the last valid index
                // as its limit.
                this.selectedIndex = Draw2.wrapIndex(this.selectedIndex, itemCount - 1, false);
                if (prevIndex != this.selectedIndex && Game.isKeyNavigation()) {
                    Button menuItem;
                    // Landing on a button with an empty label, such as an icon close button, sends
                    // the selection back to the first button.
                    if ((menuItem = (Button) this.items.get(this.selectedIndex)).label.length() == 0) {
                        this.selectedIndex = 0;
                    }

                    // Focus moves only when the index has changed, and exactly one button ends up
                    // focused.
                    for (int i = 0; i < itemCount; i++) {
                        menuItem = (Button) this.items.get(i);
                        if (i == this.selectedIndex) {
                            menuItem.focused = true;
                        } else {
                            menuItem.focused = false;
                        }
                    }
                }
            }

            // The index is checked against the list size before the button is pressed, because the
            // list can be replaced after layout.
            if (Game.keyPressed[5] && this.items != null && this.selectedIndex < this.items.size()) {
                ((Button) this.items.get(this.selectedIndex)).press();
                Game.releaseKey(5);
            }

            // The base window keys are handled afterwards, and then the soft keys are refreshed to
            // match.
            super.processKeys();
            this.updateSoftKeys();
        }
    }

    /**
     * Passes pointer input to the page scroll in state 4, then to every button; nothing is passed
     * on while the panel is closing.
     */
    public void processPointer() {
        if (!this.closing) {
            if (this.state == 4) {
                this.scroll.handlePointer();
            }

            int i;
            if (this.items != null) {
                for (i = 0; i < this.items.size(); i++) {
                    Button menuItem;
                    (menuItem = (Button) this.items.get(i)).handlePointer();
                }
            }
        }
    }

    /**
     * Removes one dialog per call: the active dialog if there is one, otherwise the pending one.
     */
    public static void clearPending() {
        if (Game.activeDialog != null) {
            Game.activeDialog = null;
        } else {
            Game.pendingDialog = null;
        }
    }

    /**
     * Every effect starts at the last position set by showTextList or showInfo, whichever panel
     * set it.
     */
    public static void addEffect(Effect effect) {
        effect.x = effectX;
        effect.y = effectY;
        effects.add(effect);
    }

    public final void setHint(String hint) {
        this.hint = hint;
        // Width is the text width in the small font plus 6 pixels of padding for the bubble.
        this.hintWidth = Fonts.small.stringWidth(hint) + 6;
        this.hintTimer = 100;
    }

    public final void drawHint(Painter2 painter) {
        if (this.hint.length() > 0) {
            // The hint bubble is centred 5 pixels below the bottom of the panel, with its text 10
            // pixels below.
            Bubble.draw(painter, this.panelX + this.panelWidth / 2, this.panelY + this.panelHeight + 5, this.hintWidth);
            Fonts.small.drawString(painter, this.hint, this.panelX + this.panelWidth / 2, this.panelY + this.panelHeight + 10, 2);
        }
    }

    /**
     * Counts the hint down each call and clears it when the counter reaches exactly 0.
     */
    public final void tickHint() {
        if (this.hint.length() > 0) {
            --this.hintTimer;
            if (this.hintTimer == 0) {
                this.hint = "";
            }
        }
    }

    /**
     * Runs only the base window key handling, without the button selection above.
     */
    public final void processParentKeys() {
        super.processKeys();
    }

    /**
     * Empties every static value. cinitclone has to run again before another panel draws or adds
     * effects, because the effect list is now null.
     */
    public static void clears() {
        effects = null;
        animator = null;
        sideAnimator = null;
        extraPadding = 0;
        effectX = 0;
        effectY = 0;
        pingEnabled = false;
    }

    static {
        // Runs when the class loads, so the shared statics exist before any panel is built.
        Static.regClass(6);
        cinitclone();
    }

    /**
     * Sets the shared statics to their starting values: a new effect list, the loading sprite for
     * both animators, and pinging off.
     */
    public static void cinitclone() {
        effects = new ItemList("MsgDialog.vecEff");
        animator = Draw2.loadingSprite;
        sideAnimator = Draw2.loadingSprite;
        pingEnabled = false;
    }
}
