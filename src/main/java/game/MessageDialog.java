/*
 * Builds and runs one overlay dialog that can show plain messages, quest details, item details,
 * lists, paired item entries and a player stats panel. Each show method calls reset, picks a
 * numeric mode, builds the button list in items, sizes and positions the box, and usually places
 * buttons with layoutButtons. Each frame, updateLogic drives the width animation (expand while
 * open, collapse once closing is set), mode timeouts, keyboard selection and the effect sprites,
 * and render draws the layout for the current mode. Buttons report back through onAction by
 * numeric id. The effect sprite list, its anchor point, the wait animation and autoClose are
 * static and shared by all instances; clearPending dismisses whichever screen is pending or
 * active.
 */
package game;

import game.com.silvershield.onepiece.GameMidlet;

// Overlay dialog widget: info panels, quest details, item details, stat dialogs, list views
public class MessageDialog extends BaseScreen {
    /**
     * Index into items of the keyboard-selected button; set by layoutButtons, moved by
     * handleInput, and used when key 5 activates a button.
     */
    public int selectedIndex;

    /**
     * Buttons the dialog paints, ticks and navigates; every show method replaces or refills it.
     */
    public ObjList items = new ObjList();

    /**
     * Static effect sprites shared by all dialogs, drawn only in modes 0 and 9 and cleared by
     * every reset; null after clears() until cinitclone runs.
     */
    private static ObjList sprites;

    public ObjList effects = new ObjList("MsgShowGift.vecEffUni");

    /**
     * okButton holds the close button of the current layout, usually also the focusButton.
     */
    public Button2 okButton, altButton;

    public FontSet font = FontSet.regular;

    /**
     * Shared wait animation drawn in modes 1 and 8, stepping one frame every two updates.
     */
    public static Image2 animation;

    public static Image2 iconSprite;

    /**
     * Update counter for modes 1, 8 and 9, used for the animation frame and their time limits.
     */
    private int tick = 0;

    /**
     * Row height for the entry rows of mode 7 and the stat rows of mode 10.
     */
    public int lineHeight;

    public int offsetY;

    /**
     * Static extra height added under the text by most show methods.
     */
    public static int padding;

    // Quest whose details are shown; accepting it sends its id
    private QuestInfo pendingInfo;

    // True once the dialog is closing (collapse animation running)
    public boolean closing = false;

    // True if this dialog has a title bar
    private boolean hasTitle = false;

    /**
     * Scroll state; only mode 4 scrolls, and reset replaces it with a fresh default instance.
     */
    public ScrollBar scrollBar = new ScrollBar();

    // Optional title text for titled dialogs
    public String title = "";

    /**
     * Static anchor that addSprite gives new sprites; set by showTitled and showStats, so it stays
     * where the last of those put it.
     */
    private static int textCenterX, textCenterY;

    // Tip text shown below the dialog
    private String tip = "";
    /**
     * Pixel width of the tip box: the tip text width in the small font plus 6.
     */
    private int tipWidth = 0;

    // Frame countdown for tip display; tip clears once it reaches zero
    private int tipTimer = 0;

    /**
     * Countdown for mode 6; null unless showWithCountdown was given a positive duration.
     */
    private CountdownTimer countdown;

    /**
     * Entries for mode 7; entry 0 goes in the title bar and the rest are drawn as rows under the
     * text.
     */
    private ObjList dialogItems;

    /**
     * Static flag that lets mode 9 fire Fleet.timer every 500 ticks; showDialog sets it for mode 9
     * from the scene type.
     */
    public static boolean autoClose;

    private PlayerStats stats;

    // URL opened when the message dialog is a link
    private String url = "";

    /**
     * currentWidth is the animated width that backgrounds and clips use; maxWidth is its target.
     * render centers both on Screen.centerX.
     */
    public int currentWidth;
    public int maxWidth = 160;

    // Pixels-per-frame speed of the expand/collapse open/close animation
    private int animSpeed = 6;

    /**
     * Item shown in mode 4, and the id that action 5 sends.
     */
    private ItemData itemData;
    /**
     * Per-label pixel widths in the small font, used as x offsets for the values in the stats
     * panel.
     */
    private int[] labelWidths;
    /**
     * Left column center and column gap that layoutButtons computes for the two-column button
     * grid.
     */
    private int labelX, labelGap;
    /**
     * Extra pixels the backgrounds of several modes add above and below the content.
     */
    public int margin = 5;

    /**
     * Last Game.frameTick at which the stats icon advanced, and the frame it shows; together they
     * pace that icon's animation.
     */
    private int lastTick = 0;

    private int animFrame = 0;

    static {
        // The class is registered first, and cinitclone then creates the shared sprite list and
        // clears autoClose.
        Static.regClass(6);
        cinitclone();
    }

    /**
     * Creates the shared sprite list and clears autoClose; it must run again after clears() before
     * any dialog calls reset, addSprite or render.
     */
    public static void cinitclone() {
        sprites = new ObjList("MsgDialog.vecEff");
        autoClose = false;
    }

    public MessageDialog() {}

    // Handles a button action by its id
    public void onAction(int action, int arg) {
        // Runs for every id, including ids the switch ignores.
        Game.onButtonPressed();
        switch (action) {
            // Closes at once with no collapse animation; the close button of the item detail uses
            // this id.
            case -1:
                Game.closeDialog();
                return;
            case 0:
                // When url is empty this id does nothing more.
                if (url.length() > 0) {
                    GameMidlet.openUrl(url);
                    return;
                }
                break;
            case 1:
                if (pendingInfo == null) {
                    return;
                }
                // Only the quest detail dialog sets pendingInfo. The id is sent with action code
                // 2, and the dialog then closes.
                Requests.instance().questAction((byte) 2, pendingInfo.id);
                Game.closeDialog();
                return;
            case 2:
                // Starts the collapse animation through updateLogic. In mode 2 at Fleet.step 18
                // the guide is hidden as well, and the dialog still collapses.
                closing = true;
                if (mode == 2 && Fleet.step == 18) {
                    Guide.show(false);
                    return;
                }
                break;
            case 5:
                if (itemData != null) {
                    Requests.instance().itemAction((byte) 0, itemData.id);
                    Game.closeDialog();
                    return;
                }
                break;
            case 10:
                // The menu always closes. The scene selection is cleared only when the selected
                // object is the pending one, and pendingId -1 then marks nothing as pending.
                Game.closeMenu();
                if (Scene.selected != null && Scene.pendingId == Scene.selected.id) {
                    Game.cursor.visible = false;
                    Game.cursor.target = null;
                    Scene.selected.deselect((short) Scene.selected.id);
                    Scene.pendingId = -1;
                    return;
                }
                break;
            case 11:
                if (Inbox.current != null) {
                    // Accepts the current inbox entry if one exists; the dialog closes either way.
                    Requests.instance().accept(Inbox.current.id);
                }
                Game.closeDialog();
                return;
            case 14:
                // The button's arg is cast to a byte and sent as the selection; the dialog stays
                // open.
                Requests.instance().select((byte) arg);
                return;
            case 15:
                Game.closeDialog();
                Menu.reopen();
                break;
            default:
                break;
        }
    }

    // Shows a message with a link button and a close button
    public final void showMessage(String text, String url) {
        // Action 0 opens this url; the dialog is built in mode 0 with the link button first and a
        // close button added.
        this.url = url;
        ObjList buttons = new ObjList();
        buttons.add(new Button2(Strings2.open, 0, this));
        showDialog(text, buttons, true, (byte) 0);
    }

    // Main dialog construction method: sets mode, buttons, size, and position
    public final void showDialog(String text, ObjList buttons, boolean showOk, byte mode) {
        // reset runs before items is reassigned, so the list passed in is not the one it clears.
        reset();
        this.mode = mode;
        // autoClose is written only for mode 9 and is true unless Scene.sceneType is 6.
        if (mode == 9) autoClose = Scene.sceneType != 6;
        this.items = (buttons != null) ? buttons : new ObjList();
        if (showOk) {
            this.okButton = new Button2(Strings2.close, 2, this);
            this.items.add(this.okButton);
            this.focusButton = this.okButton;
        }
        // With no buttons passed and showOk false there is nothing to close the dialog with, so it
        // is closed at once.
        if (this.items.size() == 0) { Game.closeDialog(); return; }
        // Screen width minus 30, capped at 200; for example, 176 gives 146 and 240 gives 200.
        width = Screen.width - 30;
        if (width > 200) width = 200;
        maxWidth = width;
        // With no pending screen the dialog starts 5 pixels wide and expand widens it; otherwise
        // it appears at full width.
        if (Game.pendingScreen == null) { currentWidth = 5; } else currentWidth = maxWidth;
        int count = this.items.size();
        this.lines = font.wrap(text, width - 20);
        // Height is the wrapped lines plus padding plus one button row per two buttons:
        // (count-1)/2+1 gives 1 row for 1 or 2 buttons and 2 rows for 3 or 4.
        height = lines.length * Game.rowHeight + padding;
        height += ((count - 1) / 2 + 1) * (Button2.height + 5);
        left = Screen.centerX - width / 2;
        // Anchors the box's bottom edge 5 pixels above twice the border size from the bottom of
        // the screen.
        top = Screen.height - (Game.borderSize << 1) - height - 5;
        layoutButtons(0, false);
    }

    // Shows text followed by a list of item entries; the first entry goes in the title bar
    public final void showPair(String text, ObjList entries, ObjList others, boolean showOk) {
        reset();
        // Mode 7 draws entry 0 of entries in the title bar; the buttons are only the close button.
        mode = 7;
        hasTitle = true;
        dialogItems = entries;
        this.items = new ObjList();
        this.okButton = new Button2(Strings2.close, 2, this);
        this.items.add(this.okButton);
        this.focusButton = this.okButton;
        if (this.items.size() == 0) { Game.closeDialog(); return; }
        lineHeight = 22;
        width = Screen.width - 30;
        if (width > 180) width = 180;
        maxWidth = width;
        if (Game.pendingScreen == null) { currentWidth = 5; } else currentWidth = maxWidth;
        int count = this.items.size();
        this.lines = font.wrap(text, width - 20);
        // Only entries after the first take rows, so 4 entries with lineHeight 22 add 3*22 = 66
        // pixels under the text.
        height = lines.length * Game.rowHeight + (dialogItems.size() - 1) * lineHeight;
        height += ((count - 1) / 2 + 1) * (Button2.height + 5);
        height += 5;
        left = Screen.centerX - width / 2;
        top = Screen.height - (Game.borderSize << 1) - height - 5;
        layoutButtons(0, false);
    }

    // Shows a titled dialog
    public final void showTitled(String text, ObjList buttons, boolean showOk, String title) {
        // Outside compact layout the title is ignored and a plain mode-0 dialog is shown.
        if (!Game.compact) {
            this.showDialog(text, buttons, showOk, (byte)0);
        } else {
            this.reset();
            this.hasTitle = true;
            this.title = title;
            this.mode = 0;
            this.items = (buttons != null) ? buttons : new ObjList();
            width = Screen.width - 30;
            if (width > 200) { width = 200; }
            this.maxWidth = width;
            if (Game.pendingScreen == null) {
                this.currentWidth = 5;
            } else {
                this.currentWidth = this.maxWidth;
            }
            int count = this.items.size();
            this.lines = font.wrap(text, width - 20);
            this.height = this.lines.length * Game.rowHeight + padding;
            // Compact layout reserves a single button row, since all buttons go in one line.
            this.height += Button2.height + 5;
            this.left = Screen.centerX - width / 2;
            this.top = Screen.height - (Game.borderSize << 1) - this.height - 5;
            // Wire up buttons
            int buttonSpacing = Button2.width;
            // Buttons sit one border size above the bottom edge.
            int startY = this.top + this.height - Game.borderSize;
            int xOffset = 0;
            // With an even count, a half-spacing offset keeps the row centered: for 2 buttons
            // spaced W the centers are centerX-W/2 and centerX+W/2, and for 3 they are centerX-W,
            // centerX and centerX+W.
            if (count % 2 == 0) { xOffset = buttonSpacing / 2; }
            int c = 0;
            while (true) {
                if (c >= count) {
                    // Add the close button
                    if (showOk) {
                        // The close button is added after the loop, so it is not part of the
                        // centered row; it goes in the title corner with the tooltip frame and
                        // empty text.
                        this.okButton = new Button2(Strings2.close, 2, this);
                        this.okButton.place(Screen.centerX + (width - 50) / 2, this.top - Game.borderSize / 2 + 7, HudPanel.tooltipFrame, "");
                        this.items.add(this.okButton);
                        this.focusButton = this.okButton;
                    }
                    break;
                } else {
                    Button2 btn = (Button2) this.items.get(c);
                    btn.selected = false;
                    // items.size() still equals count here because the close button has not been
                    // added yet.
                    int bx = Screen.centerX - this.items.size() / 2 * buttonSpacing + c * buttonSpacing + xOffset;
                    btn.place(bx, startY, null, btn.text);
                    // The first button starts selected only when Game.confirmPressed() reports
                    // true.
                    if (c == 0 && Game.confirmPressed()) {
                        btn.selected = true;
                    }
                    c++;
                }
            }
        }
        // Sets the sprite anchor near the bottom center for both layouts, three border sizes above
        // the bottom edge.
        textCenterX = this.left + width / 2;
        textCenterY = this.top + this.height - Game.borderSize * 3;
    }

    // Shows a dialog that may include a countdown drawn below the text
    public final void showWithCountdown(String text, ObjList buttons, boolean showOk, byte mode, int duration) {
        reset();
        this.mode = mode;
        this.items = (buttons != null) ? buttons : new ObjList();
        if (showOk) {
            this.okButton = new Button2(Strings2.close, 2, this);
            this.items.add(this.okButton);
            this.focusButton = this.okButton;
        }
        width = Screen.width - 30;
        if (width > 200) width = 200;
        maxWidth = width;
        // No opening animation: the dialog starts at full width whatever the pending screen.
        currentWidth = maxWidth;
        this.lines = font.wrap(text, width - 20);
        // The close button height is counted only when showOk is set, and 28 pixels are added for
        // spacing.
        height = lines.length * Game.rowHeight + (showOk ? Button2.height : 0) + 28 + padding;
        if (duration > 0) {
            // A positive duration reserves 24 pixels for the countdown that render draws in mode 6
            // and starts the timer; without one, updateLogic in mode 6 dismisses the dialog on its
            // first update.
            height += 24;
            countdown = new CountdownTimer();
            countdown.init(duration);
        }
        left = Screen.centerX - width / 2;
        top = Screen.height - (Game.borderSize << 1) - height - 5;
        int count = this.items.size();
        int buttonSpacing = Button2.width;
        int startY = this.top + this.height - Game.borderSize;
        int xOffset = 0;
        if (count % 2 == 0) { xOffset = buttonSpacing / 2; }
        for (int c = 0; c < count; ++c) {
            Button2 btn = (Button2) this.items.get(c);
            btn.selected = false;
            int bx = Screen.centerX - this.items.size() / 2 * buttonSpacing + c * buttonSpacing + xOffset;
            btn.place(bx, startY, null, btn.text);
            if (c == 0 && Game.confirmPressed()) { btn.selected = true; }
        }
        // layoutButtons places every button again in the two-column grid, so the grid positions
        // are the ones left after this call.
        layoutButtons(0, false);
    }

    // Clears all dialog state back to idle
    public final void reset() {
        // The selected, hovered and pressed buttons are base-class state from any earlier layout.
        this.selectedButton = null;
        this.hoveredButton = null;
        this.pressedButton = null;
        this.hasTitle = false;
        // Clears the current list; show methods then reuse it or assign a new one.
        this.items.clear();
        this.scrollBar = new ScrollBar();
        this.countdown = null;
        // Sprites are static, so this clears them for every dialog.
        sprites.clear();
        // Any open fleet view is closed whenever a dialog is rebuilt.
        if (Fleet.current != null) { Fleet.current.close(); }
    }

    // Displays quest info overlay with accept/decline buttons
    public final void showInfo(QuestInfo info, boolean autoStart) {
        // Stored before reset, which leaves it alone; action 1 and the mode-2 title and first-line
        // highlight read it.
        pendingInfo = info;
        font = FontSet.regular;
        this.reset();
        this.mode = 2;
        this.items = new ObjList();
        this.okButton = new Button2(Strings2.close, 2, this);
        this.okButton.highlight = 1;
        // Accept is offered only when the quest type and state are both nonzero and autoStart is
        // false. Accept goes first, so close is the last button.
        if (!(info.type == 0 || info.state == 0) && !autoStart) {
            Button2 acceptButton = new Button2(Strings2.accept, 1, this);
            acceptButton.highlight = 1;
            this.items.add(acceptButton);
        }
        this.items.add(this.okButton);
        this.focusButton = this.okButton;
        width = Screen.width - 30;
        if (width > 160) { width = 160; }
        maxWidth = width;
        if (Game.pendingScreen == null) {
            currentWidth = 5;
        } else { currentWidth = maxWidth; }
        int count = this.items.size();
        this.title = Strings2.questTitle;
        String body = null;
        // State 0 shows an offer title (with the type label only for type 0) and the reward
        // formatted into the offer text.
        if (info.state == 0) {
            String questTitle = (info.type == 0) ? info.typeLabel() : "";
            this.title = new StringBuffer(String.valueOf(Strings2.questOfferTitle)).append(questTitle).toString();
            body = GameMidlet.format(Strings2.questOfferFormat, info.rewardText);
        } else {
            // State 2 shows name and description, and adds the pending-objectives line and the
            // reward line only if some objective has type 1 or 2.
            if (info.state == 2) {
                body = new StringBuffer(String.valueOf(info.name)).append("\n").append(info.description).toString();
                boolean has = false;
                for (int r = 0; r < (info.objectives).size(); ++r) {
                    // The loop stops at the first matching objective, so the lines are added at
                    // most once.
                    Reward rwd = (Reward) info.objectives.get(r);
                    if (rwd.type == 2 || rwd.type == 1) {
                        body = new StringBuffer(String.valueOf(body)).append("\n ").append(Strings2.objectivesPending).toString();
                        has = true;
                        break;
                    }
                }
                if (has) body = new StringBuffer(String.valueOf(body)).append("\n ").append(Strings2.rewardLabel).append(info.rewardText).toString();
            } else {
                // Other states list each type 1 or 2 objective as name: progress/required under a
                // single header.
                body = new StringBuffer(String.valueOf(info.name)).append("\n").append(info.description).toString();
                boolean has = false;
                for (int r = 0; r < (info.objectives).size(); ++r) {
                    Reward rwd = (Reward) info.objectives.get(r);
                    if (rwd.type == 2 || rwd.type == 1) {
                        if (!has) {
                            // The location's level name is added in parentheses, once before the
                            // header, except for quest types 2 and 3.
                            if (!(info.type == 2 || info.type == 3)) {
                                body = new StringBuffer(String.valueOf(body)).append("(").append(Config.levelName(info.location)).append(")").toString();
                            }
                            body = new StringBuffer(String.valueOf(body)).append("\n ").append(Strings2.objectivesHeader).toString();
                            has = true;
                        }
                        if (rwd.type == 2) {
                            body = new StringBuffer(String.valueOf(body)).append("\n  ").append(rwd.name).append(": ").append(rwd.progress).append("/").append(rwd.required).toString();
                        }
                        if (rwd.type == 1) {
                            // A type-1 objective whose name is an empty string is reset before it
                            // is printed; a null name is not.
                            if (rwd.name != null && rwd.name.length() == 0) {
                                rwd.reset();
                            }
                            body = new StringBuffer(String.valueOf(body)).append("\n  ").append(rwd.name).append(": ").append(rwd.progress).append("/").append(rwd.required).toString();
                        }
                    }
                }
            }
        }
        this.lines = font.wrap(body, width - 20);
        height = lines.length * Game.rowHeight + padding;
        height += ((count - 1) / 2 + 1) * (Button2.height + 5);
        // One extra border size for the title strip that render draws in mode 2.
        height += Game.borderSize;
        left = Screen.centerX - width / 2;
        // Centered vertically, unlike the bottom-anchored message dialogs.
        top = Screen.height / 2 - height / 2;
        // centered true starts the selection on the last button, the close button.
        layoutButtons(0, true);
    }

    // Displays a scrollable item detail panel
    public final void showItemDetail(ItemData item) {
        itemData = item;
        font = FontSet.regular;
        this.reset();
        this.mode = 4;
        this.items = new ObjList();
        Button2 actionBtn = new Button2(Strings2.itemAction, 5, this);
        actionBtn.highlight = 1;
        this.items.add(actionBtn);
        // Close uses id -1, which closes at once with no collapse; action 5 uses the same direct
        // close.
        this.okButton = new Button2(Strings2.close, -1, this);
        this.okButton.highlight = 1;
        this.items.add(this.okButton);
        this.focusButton = this.okButton;
        width = Screen.width - 30;
        if (width > 160) { width = 160; }
        maxWidth = width;
        int count = this.items.size();
        // layout fills item.lines for the given width; the height is taken from its line count.
        item.layout(width);
        height = item.lines.size() * Game.rowHeight + padding;
        height += ((count - 1) / 2 + 1) * (Button2.height + 5);
        height += Game.borderSize;
        int scrollAmt = 0;
        // When the box would not fit between the borders it is clamped and the overflow becomes
        // the scroll range: a height of 300 with screen 240 and border 10 gives a limit of 220, so
        // scrollAmt is 80 and height 220.
        if (height > Screen.height - (Game.borderSize << 1)) {
            scrollAmt = height - (Screen.height - (Game.borderSize << 1));
            height = Screen.height - (Game.borderSize << 1);
        }
        left = Screen.centerX - width / 2;
        top = Screen.centerY - height / 2;
        if (scrollAmt > 0) {
            // Without overflow the default ScrollBar from reset stays in place.
            this.scrollBar = new ScrollBar(left, top, width, height, 0, 0, scrollAmt, true);
        }
        // Mode 4 opens at full width; updateLogic animates the scroll bar there instead of calling
        // expand.
        currentWidth = maxWidth;
        layoutButtons(0, false);
        // The close button is also set as the base class cancelButton.
        this.cancelButton = this.okButton;
    }

    // Displays a list of items
    public final void showList(ObjList list) {
        int n;
        // A null or empty list returns early and leaves the current dialog as it was.
        if (list == null || list.size() == 0) return;
        this.reset();
        font = FontSet.small;
        this.title = Strings2.listTitle;
        this.mode = 5;
        this.okButton = new Button2(Strings2.close, 2, this);
        this.items.add(this.okButton);
        this.focusButton = this.okButton;
        width = Screen.width - 30;
        if (width > 160) width = 160;
        maxWidth = width;
        if (Game.pendingScreen == null) { currentWidth = 5; } else currentWidth = maxWidth;
        int count = this.items.size();
        // Each item gives exactly one unwrapped line from ItemView.describe.
        this.lines = new String[list.size()];
        for (n = 0; n < list.size(); ++n) {
            Item it = (Item) list.get(n);
            this.lines[n] = ItemView.describe(it);
        }
        height = lines.length * Game.rowHeight + padding;
        // Button rows take 15 pixels of spacing here instead of 5.
        height += ((count - 1) / 2 + 1) * (Button2.height + 15);
        // In compact layout the button rows are not counted: 20 pixels for the title strip close
        // button replace them, and layoutButtons is skipped.
        if (Game.compact) {
            height = lines.length * Game.rowHeight + padding + 20;
        }
        left = Screen.centerX - width / 2;
        top = Screen.centerY - height / 2;
        if (Game.compact) {
            okButton.place(left + width - 25, top + 4 + 8, HudPanel.tooltipFrame, "");
            return;
        }
        layoutButtons(0, false);
    }

    // Shows a stats panel for a player
    public final void showStats(PlayerStats stats) {
        int i = 0;
        this.stats = stats;
        // Label widths are measured in the small font before reset. render reads statLabels at
        // indices 1 to 5, so the array needs at least six entries.
        this.labelWidths = new int[Strings2.statLabels.length];
        this.lineHeight = Game.rowHeight + 4;
        for (i = 0; i < Strings2.statLabels.length; ++i) {
            this.labelWidths[i] = FontSet.small.textWidth(Strings2.statLabels[i]);
        }
        this.reset();
        this.hasTitle = true;
        // The title is the stats title, a space, then the player name.
        this.title = new StringBuffer(String.valueOf(Strings2.statsTitle)).append(" ").append(this.stats.name).toString();
        this.mode = 10;
        this.items = new ObjList();
        width = Screen.width - 30;
        if (width > 180) { width = 180; }
        this.maxWidth = width;
        if (Game.pendingScreen == null) { currentWidth = 5; } else currentWidth = maxWidth;
        // Fixed 120-pixel height: five stat rows plus the title strip.
        height = 120;
        left = Screen.centerX - width / 2;
        top = Screen.height / 2 - height / 2 - 5;
        okButton = new Button2(Strings2.close, 2, this);
        if (Game.compact) {
            // Compact layout puts the close button in the title corner; otherwise
            // Assets.wrapButton replaces it with a wrapped button of id 2.
            okButton.place(Screen.centerX + (width - 50) / 2, top + 4 + 7, HudPanel.tooltipFrame, "");
        } else {
            okButton = Assets.wrapButton(okButton, 2);
        }
        items.add(okButton);
        focusButton = okButton;
        // Sets the sprite anchor the same way showTitled does.
        textCenterX = left + width / 2;
        textCenterY = top + height - Game.borderSize * 3;
    }

    // Positions the buttons at the bottom of the dialog; centered selects the last button instead of the first
    public final void layoutButtons(int extraOffsetY, boolean centered) {
        // Resets to 0 even when centered is true and nothing gets selected below.
        selectedIndex = 0;
        if (this.items.size() > 0) {
            int count = this.items.size();
            // A single button is centered; otherwise labelX is the left column center and the
            // right column is Button2.width plus labelGap further right. With left 10, width 160
            // and Button2.width 60, the columns center on 55 and 125.
            if (count == 1) {
                labelX = left + width / 2;
                labelGap = 0;
            } else {
                labelGap = 10;
                labelX = left + width / 2 - labelGap / 2 - Button2.width / 2;
            }
            for (int c = 0; c < count; ++c) {
                Button2 btn = (Button2) this.items.get(c);
                btn.selected = false;
                // With three buttons the third sits centered alone on the second row.
                if (count == 3 && c == 2) {
                    btn.place(left + width / 2,
                        top + this.height - Button2.height - (count - 1) / 2 * (Button2.height + 5)
                            + Button2.height / 2 + 2 + (c / 2) * (Button2.height + 5) + extraOffsetY - 8,
                        null, btn.text);
                } else {
                    // c % 2 picks the column and c / 2 the row. The first term lifts rows above
                    // the bottom, so the last row always sits 6 pixels above Button2.height/2 from
                    // the bottom edge, and the row above it is Button2.height + 5 higher.
                    btn.place(labelX + c % 2 * (Button2.width + labelGap),
                        top + this.height
                            - Button2.height / 2
                            - (count - 1) / 2 * (Button2.height + 5)
                            + 2 + (c / 2) * (Button2.height + 5)
                            + extraOffsetY - 8,
                        null, btn.text);
                }
                // Buttons start selected only when Game.confirmPressed() reports true: the last
                // one if centered, otherwise the first.
                if (centered) {
                    if (c == count - 1 && Game.confirmPressed()) {
                        btn.selected = true;
                        selectedIndex = c;
                    }
                } else if (c == 0 && Game.confirmPressed()) {
                    btn.selected = true;
                    selectedIndex = 0;
                }
            }
        }
    }

    @Override
    public void render(Renderer2 g) {
        int titleH = 0;
        // Clip is reset first; each case then narrows it to the animated width so content is
        // revealed as currentWidth grows.
        Game.applyClip(g);
        switch (this.mode) {
            case 1:
            case 6:
            case 8: {
                // Modes 1, 6 and 8 center every wrapped line and add the wait animation (1 and 8)
                // or the countdown (6) just below the text.
                drawBackground(g, Screen.centerX - this.currentWidth / 2, this.top - this.margin, this.currentWidth, this.height + (this.margin << 1), 0);
                g.setClip(Screen.centerX - this.currentWidth / 2, 0, this.currentWidth, Screen.height);
                for (int i = 0; i < this.lines.length; ++i) {
                    this.font.drawText(g, this.lines[i], Screen.width / 2, this.top + 10 + i * Game.rowHeight, 2);
                }
                if (this.mode == 1 || this.mode == 8) {
                    // The frame changes every two ticks and wraps with frameCount.
                    animation.drawFrame(this.tick / 2 % animation.frameCount, Screen.centerX, this.top + 22 + this.lines.length * Game.rowHeight, 0, 3, g);
                } else if (this.mode == 6 && this.countdown != null) {
                    this.countdown.draw(g, FontSet.highlight, Screen.centerX, this.top + 12 + this.lines.length * Game.rowHeight, 2);
                }
                if (this.items != null) {
                    for (int i = 0; i < this.items.size(); ++i) {
                        Button2 btn = (Button2) this.items.get(i);
                        btn.paint(g, btn.posX, btn.posY);
                    }
                    break;
                }
                break;
            }
            case 2: {
                drawBackground(g, Screen.centerX - this.currentWidth / 2, this.top, this.currentWidth, this.height, 0);
                Game.applyClip(g);
                g.setClip(Screen.centerX - this.currentWidth / 2, 0, this.currentWidth, Screen.height);
                // Fills the title strip behind the title label; mode 2 draws the title only when
                // pendingInfo is set.
                g.setColor(-805042);
                g.fillRoundRect(this.left + 10, this.top + 12, this.width - 20, 16, 4, 4);
                if (pendingInfo != null) {
                    Assets.drawLabel(g, this.title, this.left + this.width / 2, this.top + 15, 2, 6, 5);
                }
                for (int i = 0; i < this.lines.length; ++i) {
                    // Reads pendingInfo.state, so mode 2 needs showInfo's quest. Outside the offer
                    // state the first wrapped line (the start of the name) is centered in the
                    // highlight font and the rest are left-aligned.
                    if (i == 0 && pendingInfo.state != 0) {
                        FontSet.highlight.drawText(g, this.lines[i], Screen.width / 2, this.top + Game.borderSize + 10 + i * Game.rowHeight, 2);
                        continue;
                    }
                    this.font.drawText(g, this.lines[i], this.left + 10, this.top + Game.borderSize + 10 + i * Game.rowHeight, 0);
                }
                if (this.items != null) {
                    for (int i = 0; i < this.items.size(); ++i) {
                        Button2 btn = (Button2) this.items.get(i);
                        btn.paint(g, btn.posX, btn.posY);
                    }
                    break;
                }
                break;
            }
            case 4: {
                drawBackground(g, Screen.centerX - this.currentWidth / 2, this.top, this.currentWidth, this.height, 0);
                g.setColor(-2573687);
                g.fillRoundRect(this.left + 10, this.top + 12, this.width - 20, 16, 4, 4);
                if (itemData != null) {
                    Assets.drawLabel(g, itemData.name, itemData.label, this.left + this.width / 2, this.top + 15, 2, 3, 5);
                    // Text area height is the box minus the border, button and margin space; the
                    // clip hides text scrolled outside it.
                    int textH = this.height - (Game.borderSize + Button2.height + 20);
                    g.setClip(this.left, this.top + Game.borderSize + 10, this.width, textH);
                    if (this.scrollBar != null) {
                        // Shifts the text up by the scroll offset so it moves inside the clip.
                        g.translate(0, -this.scrollBar.scrollY);
                    }
                    for (int i = 0; i < itemData.lines.size(); ++i) {
                        this.font.drawText(g, ((Cell) itemData.lines.get(i)).text, this.left + 12, this.top + Game.borderSize + 10 + i * Game.rowHeight, 0);
                    }
                }
                // Clip is restored before the buttons so they stay visible.
                Game.applyClip(g);
                if (this.items != null) {
                    for (int i = 0; i < this.items.size(); ++i) {
                        Button2 btn = (Button2) this.items.get(i);
                        btn.paint(g, btn.posX, btn.posY);
                    }
                    break;
                }
                break;
            }
            case 5: {
                // Lists use a panel instead of drawBackground and start their rows below the
                // 16-pixel title strip.
                Assets.drawPanel(g, Screen.centerX - this.currentWidth / 2, this.top - this.margin, this.currentWidth, this.height + (this.margin << 1) - 5, (byte) 1, 4);
                g.setClip(Screen.centerX - this.currentWidth / 2, 0, this.currentWidth, Screen.height);
                g.setColor(-805042);
                g.fillRoundRect(this.left + 25, this.top + 4, this.width - 50, 16, 4, 4);
                Assets.drawLabel(g, this.title, this.left + this.width / 2, this.top + 7, 2, 6, 5);
                for (int i = 0; i < this.lines.length; ++i) {
                    this.font.drawText(g, this.lines[i], this.left + 4, this.top + 27 + i * Game.rowHeight, 0);
                }
                if (this.items != null) {
                    for (int i = 0; i < this.items.size(); ++i) {
                        Button2 btn = (Button2) this.items.get(i);
                        btn.paint(g, btn.posX, btn.posY);
                    }
                    break;
                }
                break;
            }
            case 0:
            case 9: {
                // A titled dialog grows its background upward by one border size to make room for
                // the title strip.
                if (this.hasTitle) {
                    titleH = Game.borderSize;
                }
                drawBackground(g, Screen.centerX - this.currentWidth / 2, this.top - this.margin - titleH, this.currentWidth, this.height + (this.margin << 1) + titleH, 0);
                g.setClip(Screen.centerX - this.currentWidth / 2, 0, this.currentWidth, Screen.height);
                if (this.hasTitle) {
                    g.setColor(-805042);
                    g.fillRoundRect(this.left + 25, this.top - titleH + 12, this.width - 50, 16, 4, 4);
                    Assets.drawLabel(g, this.title, this.left + this.width / 2, this.top + 15 - titleH, 2, 6, 5);
                }
                for (int i = 0; i < this.lines.length; ++i) {
                    this.font.drawText(g, this.lines[i], Screen.width / 2, this.top + 10 + i * Game.rowHeight, 2);
                }
                // The shared effect sprites are drawn only in modes 0 and 9.
                for (int i = 0; i < sprites.size(); ++i) {
                    Aura eff = (Aura) sprites.get(i);
                    eff.draw(g);
                }
                if (this.items != null) {
                    for (int i = 0; i < this.items.size(); ++i) {
                        Button2 btn = (Button2) this.items.get(i);
                        btn.paint(g, btn.posX, btn.posY);
                    }
                    break;
                }
                break;
            }
            case 7: {
                if (this.hasTitle) {
                    titleH = Game.borderSize;
                }
                drawBackground(g, Screen.centerX - this.currentWidth / 2, this.top - this.margin - titleH, this.currentWidth, this.height + (this.margin << 1) + titleH, 0);
                g.setClip(Screen.centerX - this.currentWidth / 2, 0, this.currentWidth, Screen.height);
                if (this.dialogItems != null) {
                    if (this.hasTitle) {
                        g.setColor(-805042);
                        g.fillRoundRect(this.left + 25, this.top - titleH + 10, this.width - 50, 20, 4, 4);
                        // Entry 0 is drawn in the title: its icon is offset left by half the name
                        // width and its name is shifted right by half a row.
                        ItemView titleItem = (ItemView) this.dialogItems.get(0);
                        int labelW = FontSet.highlight.textWidth(titleItem.name);
                        titleItem.draw(g, this.left + this.width / 2 - labelW / 2, this.top + 9 + this.lineHeight / 2 - titleH, this.lineHeight, 0, (byte) 0);
                        Assets.drawLabel(g, titleItem.name, this.left + this.width / 2 + this.lineHeight / 2, this.top + 15 - titleH, 2, 6, 5);
                    }
                    // Rows of entries follow directly below the last text line; entry idx goes at
                    // row idx-1.
                    int textRenderY = this.top + 10;
                    for (int i = 0; i < this.lines.length; ++i) {
                        this.font.drawText(g, this.lines[i], Screen.width / 2, textRenderY, 2);
                        textRenderY += Game.rowHeight;
                    }
                    for (int idx = 1; idx < this.dialogItems.size(); ++idx) {
                        ItemView item = (ItemView) this.dialogItems.get(idx);
                        item.draw(g, this.left + 10 + this.lineHeight / 2, textRenderY + 5 + (idx - 1) * this.lineHeight, this.lineHeight, 0, (byte) 0);
                        FontSet.highlight.drawText(g, item.name, this.left + 11 + this.lineHeight, textRenderY + (idx - 1) * this.lineHeight, 0);
                    }
                }
                if (this.items != null) {
                    for (int i = 0; i < this.items.size(); ++i) {
                        Button2 btn = (Button2) this.items.get(i);
                        btn.paint(g, btn.posX, btn.posY);
                    }
                    break;
                }
                break;
            }
            case 10: {
                drawBackground(g, Screen.centerX - this.currentWidth / 2, this.top - this.margin, this.currentWidth, this.height + (this.margin << 1), 0);
                g.setClip(Screen.centerX - this.currentWidth / 2, 0, this.currentWidth, Screen.height);
                g.setColor(-805042);
                g.fillRoundRect(this.left + 25, this.top + 4, this.width - 50, 16, 4, 4);
                Assets.drawLabel(g, this.title, this.left + this.width / 2, this.top + 7, 2, 6, 5);
                // Stat rows start one row below the top and advance by lineHeight; each value is
                // drawn after its label at that label's small-font width.
                int statY = this.top + 10 + Game.rowHeight;
                int statX = this.left + 10;
                for (int i = 1; i < 6; ++i) {
                    FontSet.regular.drawText(g, Strings2.statLabels[i], statX, statY, 0);
                    if (i == 1) {
                        FontSet.value.drawText(g, this.stats.label, statX + this.labelWidths[i], statY, 0);
                    } else if (i == 2) {
                        Anim anim = AnimationTable.findAnim(this.stats.iconId);
                        if (anim != null && anim.image != null) {
                            // A frame count of -1 makes the animation refresh before use.
                            if (anim.frameCount == -1) {
                                anim.refresh();
                            }
                            if (anim.frameCount <= 1) {
                                g.drawImage(anim.image, statX + this.labelWidths[i] + 14, statY + 4, 3);
                            } else {
                                // Frames advance after more than 3 ticks, and the last frame holds
                                // past 15 ticks before wrapping to 0; the absolute difference also
                                // handles a frameTick that has dropped below lastTick.
                                int animInterval = (this.animFrame < anim.frameCount - 1) ? 3 : 15;
                                if (Rng.abs(Game.frameTick - this.lastTick) > animInterval) {
                                    ++this.animFrame;
                                    if (this.animFrame >= anim.frameCount) {
                                        this.animFrame = 0;
                                    }
                                    this.lastTick = Game.frameTick;
                                }
                                // Frames are stacked vertically as squares of frameSize, so frame
                                // n starts at y = n*frameSize.
                                g.drawRegion(anim.image, 0, this.animFrame * anim.frameSize, anim.frameSize, anim.frameSize, 0, statX + this.labelWidths[i] + 14, statY + 4, 3);
                            }
                        }
                    } else if (i == 3) {
                        FontSet.value.drawText(g, new StringBuffer(String.valueOf(this.stats.level)).toString(), statX + this.labelWidths[3], statY, 0);
                    } else if (i == 4) {
                        FontSet.value.drawText(g, new StringBuffer(String.valueOf(this.stats.current)).append("/").append(this.stats.maximum).toString(), statX + this.labelWidths[4], statY, 0);
                    } else if (i == 5) {
                        FontSet.value.drawText(g, new StringBuffer(String.valueOf(this.stats.score)).toString(), statX + this.labelWidths[5], statY, 0);
                    }
                    statY += this.lineHeight;
                }
                if (this.items != null) {
                    for (int i = 0; i < this.items.size(); ++i) {
                        Button2 btn = (Button2) this.items.get(i);
                        btn.paint(g, btn.posX, btn.posY);
                    }
                    break;
                }
                break;
            }
        }
    }

    // Animates dialog expanding outward (open animation)
    public final void expand() {
        // Width grows by animSpeed and the speed rises by 15 per call up to 100. From 5 at speed 6
        // toward 160: 11, 32, 68, 119, then 185 is clamped to 160. The speed is set to 15 and
        // raised right away, so it ends at 30 for the collapse.
        if (this.currentWidth < this.maxWidth) {
            this.currentWidth += this.animSpeed;
            if (this.currentWidth > this.maxWidth) {
                this.currentWidth = this.maxWidth;
                this.animSpeed = 15;
            }
            if (this.animSpeed < 100) {
                this.animSpeed += 15;
                if (this.animSpeed > 100) this.animSpeed = 100;
            }
        }
    }

    // Animates dialog collapsing inward (close animation)
    public final void collapse() {
        // Width shrinks by animSpeed down to 5. Once a call starts at 5 or less, clearPending
        // dismisses the screen. From 160 at speed 30: 130, 85, 25, then clamped to 5, and the next
        // call dismisses.
        if (this.currentWidth > 0) {
            if (this.currentWidth <= 5) clearPending();
            this.currentWidth -= this.animSpeed;
            if (this.currentWidth < 5) {
                this.currentWidth = 5;
                this.animSpeed = 15;
            }
            if (this.animSpeed < 100) {
                this.animSpeed += 15;
                if (this.animSpeed > 100) this.animSpeed = 100;
            }
        }
    }

    public void updateLogic() {
        // While closing only the collapse runs: no input, button ticks or sprite updates.
        if (this.closing) {
            this.collapse();
        } else {
            if (this.mode == 1 || this.mode == 8) {
                ++this.tick;
                // After 1200 ticks in modes 1 and 8 the dialog is dismissed. A connected game
                // outside the login and connect states shows a timeout alert; otherwise the game
                // restarts.
                if (this.tick > 1200) {
                    clearPending();
                    if (Settings.instance().isConnected()
                        && Game.state != Game.loginState && Game.state != Game.connectState) {
                        Game.showAlert(Strings2.timeoutMessage);
                    } else {
                        Game.restart();
                    }
                }
            } else if (this.mode == 6) {
                if (countdown != null) {
                    countdown.update();
                    // Dismisses once the countdown runs out, or at once if there is none.
                    if (countdown.remaining <= 0) { clearPending(); }
                } else {
                    clearPending();
                }
            } else if (this.mode == 9) {
                ++this.tick;
                // Every 500 ticks, while autoClose is set, fires the fleet timer and restarts the
                // count.
                if (this.tick >= 500 && autoClose) {
                    Fleet.timer.trigger();
                    this.tick = 0;
                }
            }
            if (this.mode == 4) {
                if (this.scrollBar != null) {
                    this.scrollBar.animate();
                }
            } else {
                this.expand();
            }
            this.handleInput();
            this.refreshItems();
            // Advance and remove expired sprites
            for (int i = 0; i < sprites.size(); ++i) {
                Aura eff = (Aura) sprites.get(i);
                eff.update();
                if (eff.done) {
                    sprites.remove(eff);
                    --i;
                }
            }
        }
    }

    // Processes keyboard navigation within the item list and scrollbar
    public void handleInput() {
        // No input is taken while collapsing.
        if (this.closing) { return; }
        // Handle scroll bar keyboard input
        if (this.mode == 4 && this.scrollBar != null) {
            // In mode 4, keys 1 and 3 scroll by one text row and are consumed, so the row
            // navigation below does not see them.
            if (Game.keyDown(1)) {
                Game.consumeKey(1);
                this.scrollBar.setOffset(this.scrollBar.position - Game.rowHeight);
            } else if (Game.keyDown(3)) {
                Game.consumeKey(3);
                this.scrollBar.setOffset(this.scrollBar.position + Game.rowHeight);
            }
        }
        if (this.items != null) {
            int prevSelected;
            int count = this.items.size();
            if (Game.confirmPressed() && count > 0) {
                prevSelected = this.selectedIndex;
                // Keys 0 and 2 move one slot; keys 1 and 3 move two slots, a full row of the
                // two-column grid, but only when there is nothing to scroll.
                if (Game.keyDown(0)) {
                    --this.selectedIndex;
                    Game.consumeKey(0);
                } else if (Game.keyDown(2)) {
                    ++this.selectedIndex;
                    Game.consumeKey(2);
                }
                if (this.scrollBar == null || this.scrollBar.maxOffset <= 0) {
                    if (Game.keyDown(1)) {
                        Game.consumeKey(1);
                        this.selectedIndex -= 2;
                    } else if (Game.keyDown(3)) {
                        Game.consumeKey(3);
                        this.selectedIndex += 2;
                    }
                }
                // Assets.clamp bounds the index against count - 1.
                this.selectedIndex = Assets.clamp(this.selectedIndex, count - 1, false);
                if (prevSelected != this.selectedIndex && Game.confirmPressed()) {
                    int i;
                    Button2 sel = (Button2) this.items.get(this.selectedIndex);
                    // A button with empty text cannot hold the selection; it falls back to index
                    // 0.
                    if (sel.text.length() == 0) {
                        this.selectedIndex = 0;
                    }
                    for (i = 0; i < count; ++i) {
                        Button2 btn = (Button2) this.items.get(i);
                        if (i == this.selectedIndex) {
                            btn.selected = true;
                            continue;
                        }
                        btn.selected = false;
                    }
                }
            }
        }
        // Key 5 activates the selected button and is released so it fires once; the size check
        // guards an index left from an earlier, longer list.
        if (Game.keys[5] && this.items != null && this.selectedIndex < this.items.size()) {
            Button2 btn = (Button2) this.items.get(this.selectedIndex);
            btn.activate();
            Game.releaseKey(5);
        }
        // Base-class input runs after the dialog's own navigation, then layoutFrame.
        super.handleInput();
        this.layoutFrame();
    }

    public void refreshItems() {
        if (this.closing) {
            return;
        }
        if (this.mode == 4) {
            // Only mode 4 updates the scroll bar here; reset always leaves a ScrollBar instance in
            // place.
            this.scrollBar.update();
        }
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); ++i) {
                Button2 btn = (Button2) this.items.get(i);
                btn.tick();
            }
        }
    }

    /**
     * Clears the pending screen if there is one, otherwise the active screen.
     */
    public static void clearPending() {
        if (Game.pendingScreen != null) {
            Game.pendingScreen = null;
        } else {
            Game.activeScreen = null;
        }
    }

    // Adds an effect sprite at the dialog's effect anchor point
    public static void addSprite(Aura s) {
        // Sprites start at the static anchor that showTitled or showStats last set.
        s.x = textCenterX;
        s.y = textCenterY;
        sprites.add(s);
    }

    // Sets tip text shown below the dialog; auto-clears after 100 frames
    public final void setTip(String tip) {
        this.tip = tip;
        // Six pixels of padding around the text for the tip box.
        this.tipWidth = FontSet.small.textWidth(tip) + 6;
        // Lasts 100 calls of updateTip.
        this.tipTimer = 100;
    }

    // Draws the tip text bar below the dialog
    public final void drawTip(Renderer2 g) {
        if (this.tip.length() > 0) {
            // Box 5 pixels below the dialog's bottom edge, text centered 10 pixels below it.
            BattleHud.drawTipBox(g, this.left + this.width / 2, this.top + this.height + 5, this.tipWidth);
            FontSet.small.drawText(g, this.tip, this.left + this.width / 2, this.top + this.height + 10, 2);
        }
    }

    // Decrements tip timer each frame; clears tip when it expires
    public final void updateTip() {
        if (this.tip.length() > 0) {
            --this.tipTimer;
            // The tip clears when the timer reaches exactly zero.
            if (this.tipTimer == 0) this.tip = "";
        }
    }

    // Runs only the base class input handling
    public final void updateBase() {
        // Skips the dialog's own selection, key-5 activation and layoutFrame.
        super.handleInput();
    }

    public static void clears() {
        // Drops every static reference and value; sprites must be recreated by cinitclone before
        // any dialog is used again.
        sprites = null;
        animation = null;
        iconSprite = null;
        padding = 0;
        textCenterX = 0;
        textCenterY = 0;
        autoClose = false;
    }

}
