// Item joining screen - the ingredient items on the left fly into the result item on the right
public final class Chat extends BaseScreen
{
    /**
     * Buttons currently drawn, pointer-polled and key-navigated. The set is emptied while the join
     * animation runs and then replaced by the confirm and close buttons.
     */
    private ItemList widgets;          // Widget list (buttons)
    /**
     * Holds the caller's array itself, not a copy. assignItem writes the result item into index 0
     * and rescales the counts of the other entries in place.
     */
    private GameItem[] items;          // Items shown (first = result, rest = ingredients)
    /**
     * One {x, y} pair per entry of items, in the same order. Each pair is the top-left corner of a
     * square slot whose side is slotSize.
     */
    private int[][] slotPositions;    // Pixel positions for each item slot
    private InputDialog dialog;        // Quantity input dialog
    private ItemList effects = new ItemList("ScreenJoinItem.vecEff"); // Animation effects
    private Button closeButton;
    private Button combineButton;
    private Button quantityButton;
    /**
     * Built in open but added to widgets only when the animation ends. It fires command 4, which
     * sends the confirming request.
     */
    private Button joinButton;
    private int panelWidth;
    private int panelHeight;
    private int panelX;
    private int panelY;
    private int slotSize;
    private int spacing;
    /**
     * Index into widgets of the key-focused button, not an index into items. The fire key presses
     * the button at this index.
     */
    private int selectedSlot;
    private String[] lines;            // Prompt text lines
    /**
     * Multiplies every count drawn in render and is sent with the combine request. open and every
     * stage of the animation reset it to 1.
     */
    private short quantity = 1;        // Quantity to join
    /**
     * State 1 is set only by assignItem. While it lasts, handleInput and refreshWidgets return at
     * once, and update drives the animation until it switches to 2.
     */
    private int state = 0;             // 0=selecting, 1=animating join, 2=done
    private int frame = 0;             // Animation frame counter
    /**
     * Zero means the flying effects have not been spawned yet. Otherwise it holds the frame at
     * which the final effect fires.
     */
    private int endFrame = 0;

    public static Chat instance;

    static
    {
        Static.regClass(41);
        cinitclone();
    }

    // Sets up the screen with a prompt and the items
    public final void open(String title, GameItem[] newItems)
    {
        // An empty array returns before anything is assigned, so the previous items, layout and
        // state stay as they were.
        if (newItems.length == 0)
        {
            return;
        }

        items = newItems;
        widgets = new ItemList();
        // The second Button argument is the command id delivered to handleCommand: 3 opens the
        // quantity dialog, 1 combines, 0 closes and 4 confirms. Only the first three are listed at
        // this point.
        quantityButton = new Button(Constants.quantityButtonText, 3, this);
        widgets.addElement(quantityButton);
        combineButton = new Button(Constants.joinButtonText, 1, this);
        widgets.addElement(combineButton);
        closeButton = new Button(Constants.closeButtonText, 0, this);
        widgets.addElement(closeButton);
        joinButton = new Button(Constants.confirmButtonText, 4, this);

        // The width is clamped to 190..210 whatever the screen size. A 176 px screen gets 190, and
        // a 240 px screen gets 210.
        panelWidth = ScreenSize.width;
        if (panelWidth > 210)
        {
            panelWidth = 210;
        }
        if (panelWidth < 190)
        {
            panelWidth = 190;
        }

        spacing = 40;
        // Large 28 px slots are used only when the clamp produced 210, which means a screen at
        // least 210 px wide. Every narrower panel uses 20 px slots.
        slotSize = 28;
        if (panelWidth < 210)
        {
            slotSize = 20;
        }

        // Wraps the prompt 10 px inside each panel edge. The number of resulting lines sets both
        // the panel height and the y where the slots start.
        lines = Fonts.textFont.splitLines(title, panelWidth - 20);

        // Calculate panel height based on layout
        panelHeight = (lines.length + 1) * Game.lineHeight
                + (newItems.length - 1) * spacing
                + Button.height + 40;

        // Under key navigation the close button becomes a labelled button on a row of its own, so
        // one more button height is reserved. For example, 2 prompt lines and 3 items give
        // 3*lineHeight + 80 + Button.height + 40, plus one more Button.height here.
        if (Game.isKeyNavigation())
        {
            panelHeight += Button.height;
        }

        // Centres the panel on screen and lifts it by 5 px.
        panelX = ScreenSize.centerX - panelWidth / 2;
        panelY = ScreenSize.centerY - panelHeight / 2 - 5;

        int centerX = panelX + panelWidth / 2;
        // Slots begin below the title row and the prompt lines, with a 15 px gap.
        int startY = panelY + (lines.length + 1) * Game.lineHeight + 15;

        // First item on right side, rest on left, stacked vertically
        slotPositions = IntPairArrayFactory.createPairArray(newItems.length, 2);
        // The result slot sits a quarter of the panel width right of centre. Its y is the middle
        // of the ingredient column: with 3 items, the ingredients sit at startY+20 and startY+60,
        // and the result sits at startY+40.
        slotPositions[0][0] = centerX + panelWidth / 4 - slotSize / 2;
        slotPositions[0][1] = startY + (newItems.length - 1) * spacing / 2;

        for (int i = 1; i < newItems.length; i++)
        {
            // Ingredients mirror the result a quarter width left of centre, one per 40 px row,
            // each offset by half a spacing. With a single item this loop does not run, and the
            // result is the only slot.
            slotPositions[i][0] = centerX - panelWidth / 4 - slotSize / 2;
            slotPositions[i][1] = startY + (i - 1) * spacing + spacing / 2;
        }

        // Key focus starts on the first widget, the quantity button.
        selectedSlot = 0;

        if (!Game.isKeyNavigation())
        {
            // Pointer layout: quantity and combine sit side by side on the bottom row, each 10 px
            // off the centre. Close becomes an icon with an empty label at the panel's top-right.
            quantityButton.place(panelX + panelWidth / 2 - Button.width / 2 - 10,
                    panelY + panelHeight - Button.height / 2 - 5, null, quantityButton.label);
            combineButton.place(panelX + panelWidth / 2 + Button.width / 2 + 10,
                    panelY + panelHeight - Button.height / 2 - 5, null, combineButton.label);
            closeButton.place(panelX + panelWidth - 10, panelY + 20, PlayerPanel.panelCloseIcon, "");
        }
        else
        {
            // Key layout: the pair is raised by one button height, and close gets its text label,
            // centred on the extra row reserved above.
            quantityButton.place(panelX + panelWidth / 2 - Button.width / 2 - 10,
                    panelY + panelHeight - Button.height / 2 - 10 - Button.height, null,
                    quantityButton.label);
            quantityButton.focused = true;
            combineButton.place(panelX + panelWidth / 2 + Button.width / 2 + 10,
                    panelY + panelHeight - Button.height / 2 - 10 - Button.height, null,
                    combineButton.label);
            closeButton.place(panelX + panelWidth / 2,
                    panelY + panelHeight + Button.height / 2 - 10 - Button.height, null,
                    closeButton.label);
            quantityButton.focused = true;
            // Sets the inherited focusedButton to close, while the focused flag is on the quantity
            // button, which matches selectedSlot 0.
            focusedButton = closeButton;
        }

        // Reopening always returns to selecting with a quantity of 1. frame and endFrame are left
        // alone; update zeroes them when an animation completes.
        state = 0;
        quantity = 1;
    }

    // Sets the result item and starts the join animation
    public final void assignItem(GameItem item, byte mode)
    {
        // Before the first open, items is null. In that case only the state changes.
        if (items != null && items.length > 0)
        {
            // The item supplied here replaces the result slot and stays hidden until update
            // unhides it at the end of the animation.
            items[0] = item;
            items[0].hidden = true;

            for (int i = 1; i < items.length; i++)
            {
                // Mode 0 scales each ingredient by the result's count; any other mode scales it by
                // the chosen quantity. Example: an ingredient count of 3 with a result count of 5
                // becomes 15. The short cast wraps on overflow, so 300*200 = 60000 becomes -5536.
                if (mode == 0)
                {
                    items[i].count = (short)(items[i].count * items[0].count);
                }
                else
                {
                    items[i].count = (short)(items[i].count * quantity);
                }
            }
        }

        // Starts the animation even when items is null or empty.
        state = 1;
    }

    public final void handleCommand(int command, int param)
    {
        switch (command)
        {
            // Close: re-enters the screen below, passing it its own predecessor, or returns to the
            // main screen when nothing lies below.
            case 0:
                if (previous != null)
                {
                    previous.onEnter(previous.previous);
                }
                else
                {
                    Game.mainScreen.show();
                }
                break;

            case 1:
                // Rejects a non-positive quantity with a message and leaves the screen open.
                if (quantity <= 0)
                {
                    Game.showMessage(Constants.invalidQuantityText);
                    return;
                }
                else
                {
                    Game.closeDialog();
                    Game.showWaiting(Constants.waitingText, true);
                    // Closes any dialog, shows a waiting notice and requests the join for the
                    // result slot's item id and type with the chosen quantity. The reply is not
                    // handled in this method.
                    NetworkManager.getInstance().sendItemRequest((byte)1, (byte)1, items[0].itemId,
                            items[0].itemType, quantity);
                }
                break;

            case 2:
                // The quantity dialog is only acted on while a result item exists.
                if (items[0] == null)
                {
                    return;
                }

                short inputQty = 0;

                try
                {
                    // Empty text, non-numeric text and values outside the short range (for example
                    // "40000") throw and fall back to 1. Zero and negative input also become 1, so
                    // this path always yields at least 1.
                    inputQty = Short.parseShort(dialog.textField.getText());

                    if (inputQty <= 0)
                    {
                        inputQty = 1;
                    }
                }
                catch (Exception ex)
                {
                    inputQty = 1;
                }

                quantity = inputQty;
                Game.closeDialog();
                break;

            case 3:
                // The dialog's OK button carries command 2 back to this screen. Making it the
                // active dialog stops update from reading screen input until the dialog closes.
                dialog = Game.showInputDialog(Constants.quantityPrompt,
                        new Button(Constants.okLabel, 2, 0, this), true, Constants.joinItemTitle);
                Game.activeDialog = dialog;
                break;

            case 4:
                Game.closeDialog();
                // Confirm sends the second request kind with the item fields set to zero.
                NetworkManager.getInstance().sendItemRequest((byte)1, (byte)4, (short)0, (byte)0, (short)0);
                break;

            default:
                // Any other command id is passed to the base screen.
                super.handleCommand(command, param);
        }
    }

    public final void render(Painter2 painter)
    {
        // The screen underneath is painted first so the panel appears on top of it.
        if (previous != null)
        {
            previous.render(painter);
        }

        Game.paintOverlay(painter);

        // The panel's left edge is recomputed from the current screen centre, while the slots and
        // buttons keep the coordinates computed in open.
        int panelLeft = ScreenSize.centerX - panelWidth / 2;
        int panelTopY = panelY;

        drawPanel(painter, panelLeft, panelTopY, panelWidth, panelHeight, 0);

        InterfaceHud.drawIcon(painter, 8 - InterfaceHud.buttonX,
                3 - InterfaceHud.buttonY);

        // Restricts all later drawing to the panel's horizontal band, across the full screen
        // height.
        painter.setClip(ScreenSize.centerX - panelWidth / 2, 0, panelWidth, ScreenSize.height);

        panelTopY += 12;

        // Title bar
        painter.setColor(-2573687);
        painter.fillRoundRect(panelX + 10, panelTopY, panelWidth - 20, 16, 4, 4);

        panelTopY += 3;

        Fonts.titleFont.drawString(painter, Constants.joinItemTitle, panelX + panelWidth / 2, panelTopY, 2);

        panelTopY += Game.lineHeight;

        // Prompt lines
        for (int i = 0; i < lines.length; i++)
        {
            // Each prompt line is centred on the screen width, 10 px below the running y, with one
            // line height per line.
            Fonts.textFont.drawString(painter, lines[i],
                    ScreenSize.width / 2, panelTopY + 10, 2);
            panelTopY += Game.lineHeight;
        }

        // Draw arrow pointing to first item
        if (state == 0)
        {
            // The arrow image is loaded lazily into a static field. The frame that loads it draws
            // no arrow, and every later frame draws it.
            if (Draw2.arrowImage == null)
            {
                Draw2.arrowImage = Bitmap.load("/interface/muiten.png");
            }
            else
            {
                int arrowX = panelX + panelWidth / 2;
                // The arrow sits at the panel's centre x, level with the middle of the result
                // slot, between the two columns.
                int arrowY = slotPositions[0][1] + slotSize / 2;
                painter.drawImage(Draw2.arrowImage, arrowX, arrowY, 3);
            }
        }

        // Draw item slots
        for (int i = 0; i < slotPositions.length; i++)
        {
            // Draw slot box
            Draw2.drawSlot(painter, slotPositions[i][0], slotPositions[i][1],
                    slotSize, slotSize, (byte)1, 3);

            // Draw item if not flying away
            if (items[i] != null && !items[i].hidden)
            {
                // Hidden items are skipped. The result is hidden during the animation, and each
                // ingredient is hidden once its flying effect has been spawned.
                items[i].paintFrame(painter, slotPositions[i][0] + slotSize / 2,
                        slotPositions[i][1] + slotSize / 2, slotSize - 1);

                // The count drawn is the stored count times quantity, cast to short. For example,
                // a count of 4 with a quantity of 3 shows 12.
                items[i].paintIcon(painter, slotPositions[i][0] + slotSize / 2,
                        slotPositions[i][1] + slotSize / 2, slotSize, 0,
                        items[i].iconId, (short)(items[i].count * quantity));
            }
        }

        if (widgets != null)
        {
            // Buttons are drawn at the positions set by place, so only the widgets currently in
            // the list appear.
            for (int i = 0; i < widgets.size(); i++)
            {
                Button btn = (Button)widgets.elementAt(i);
                btn.draw(painter, btn.posX, btn.posY);
            }
        }

        Game.paintOverlay(painter);

        // Draw animation effects
        for (int i = 0; i < effects.size(); i++)
        {
            Effect effect = (Effect)effects.elementAt(i);

            // Effects whose x is below zero are updated but not drawn.
            if (effect.x > -1)
            {
                effect.draw(painter);
            }
        }
    }

    public final void update()
    {
        // The screen underneath keeps running while this panel is open.
        if (previous != null)
        {
            previous.update();
        }

        // Keys and pointer are read only while no dialog is active; an open quantity dialog takes
        // the input instead.
        if (Game.activeDialog == null)
        {
            handleInput();
            refreshWidgets();
        }

        // Only update animation when the join is in progress
        if (state != 1)
        {
            // Outside the animation, effects still advance, so the final effect keeps playing
            // after state 2. Decrementing i after a removal re-reads the element that shifted into
            // that index.
            for (int i = 0; i < effects.size(); i++)
            {
                Effect effect = (Effect)effects.elementAt(i);
                effect.update();

                if (effect.done)
                {
                    effects.removeElement(effect);
                    i--;
                }
            }

            return;
        }

        // Run the join animation
        this.frame++;

        // During this phase the widgets are cleared on every frame. Effects spawn on the first
        // frame that is a multiple of 10. From frame 0 that is frame 10, giving endFrame = 10 + 11
        // + 210/2/8 = 34 for a 210 px panel, or 32 for a 190 px panel.
        if (this.endFrame == 0)
        {
            // Until the effects are spawned: hide widgets, every 10 frames fly items to the result
            this.widgets.removeAllElements();
            this.quantity = 1;

            if (this.frame % 10 == 0)
            {
                // Spawn slot effect for each remaining item
                for (int i = 1; i < this.slotPositions.length; i++)
                {
                    // One effect of id 78 per ingredient, travelling from that slot's centre to
                    // the result slot's centre.
                    this.effects.addElement(GameState.createEffect((short)78, 0,
                            this.slotPositions[i][0] + this.slotSize / 2,
                            this.slotPositions[i][1] + this.slotSize / 2,
                            this.slotPositions[0][0] + this.slotSize / 2,
                            this.slotPositions[0][1] + this.slotSize / 2));
                    // The ingredient disappears from its slot as its effect leaves it.
                    this.items[i].hidden = true;
                }

                // Wait 11 frames plus a travel time based on the panel width
                this.endFrame = this.frame + 11 + this.panelWidth / 2 / 8;
            }
        }
        else if (this.frame >= this.endFrame)
        {
            // Done flying - spawn the final effect, show confirm/close buttons
            this.effects.addElement(GameState.createEffect((short)53, 0,
                    this.slotPositions[0][0] + this.slotSize / 2,
                    this.slotPositions[0][1] + this.slotSize / 2,
                    this.slotPositions[0][0] + this.slotSize / 2,
                    this.slotPositions[0][1] + this.slotSize / 2));
            // State 2 re-enables input and leaves the effect loop running outside animation mode.
            this.state = 2;

            this.frame = 0;
            this.endFrame = 0;
            this.quantity = 1;

            if (this.items != null && this.items.length > 0)
            {
                // Reveals the result item hidden by assignItem.
                this.items[0].hidden = false;
            }

            // The button set becomes confirm (command 4) and close (command 0).
            this.widgets.removeAllElements();
            this.widgets.addElement(this.joinButton);
            this.widgets.addElement(this.closeButton);
            this.selectedSlot = 0;

            if (!Game.isKeyNavigation())
            {
                // Pointer layout: confirm is centred on the bottom row, and close keeps the
                // corner-icon position given in open.
                this.joinButton.place(this.panelX + this.panelWidth / 2,
                        this.panelY + this.panelHeight - Button.height / 2 - 5, null,
                        this.joinButton.label);
            }
            else
            {
                // Key layout: confirm and close sit side by side on the button row. Confirm is
                // focused, matching selectedSlot 0.
                this.joinButton.place(
                        this.panelX + this.panelWidth / 2 - Button.width / 2 - 10,
                        this.panelY + this.panelHeight - 10 - Button.height, null,
                        this.joinButton.label);
                this.joinButton.focused = true;
                this.closeButton.place(
                        this.panelX + this.panelWidth / 2 + Button.width / 2 + 10,
                        this.panelY + this.panelHeight - 10 - Button.height, null,
                        this.closeButton.label);
            }
        }

        // Animate all effects
        for (int i = 0; i < effects.size(); i++)
        {
            // The same removal walk as above, run on every animation frame after the phase logic.
            Effect effect = (Effect)effects.elementAt(i);
            effect.update();

            if (effect.done)
            {
                effects.removeElement(effect);
                i--;
            }
        }
    }

    // The screen reads its input in update()
    public final void processInput()
    {
    }

    public final void handleInput()
    {
        // Don't handle input during animation
        if (state == 1)
        {
            // While animating, neither selection nor the fire key is read, and common input is
            // skipped as well.
            return;
        }

        if (widgets != null)
        {
            int widgetCount = widgets.size();

            // Selection moves only under key navigation and only when at least one button exists.
            if (Game.isKeyNavigation() && widgetCount > 0)
            {
                int prevSlot = selectedSlot;

                // Key 0 moves the selection back one and key 2 moves it forward one. The key is
                // cleared after use.
                if (Game.isKeyPressed(0))
                {
                    selectedSlot--;
                    Game.clearKey(0);
                }
                else if (Game.isKeyPressed(2))
                {
                    selectedSlot++;
                    Game.clearKey(2);
                }

                selectedSlot = Draw2.wrapIndex(selectedSlot, widgetCount - 1, false);

                Button btn = (Button)widgets.elementAt(selectedSlot);

                // A button with an empty label, such as the close icon, is not selectable, so the
                // selection falls back to the first button.
                if (btn.label.length() == 0)
                {
                    selectedSlot = 0;
                }

                // When the selection changes, focus flags are rewritten so that only the selected
                // button is flagged.
                if (prevSlot != selectedSlot && Game.isKeyNavigation())
                {
                    for (int i = 0; i < widgetCount; i++)
                    {
                        Button button = (Button)widgets.elementAt(i);
                        button.focused = (i == selectedSlot);
                    }
                }
            }
        }

        // Fire button triggers current widget
        if (Game.keyPressed[5])
        {
            // The fire key is released before the button is pressed. The size check keeps a stale
            // index from reaching a list that has shrunk.
            Game.releaseKey(5);

            if (widgets != null && selectedSlot < widgets.size())
            {
                ((Button)widgets.elementAt(selectedSlot)).press();
            }
        }

        handleCommonInput();
    }

    public final void refreshWidgets()
    {
        // Skip refresh during animation
        if (state == 1)
        {
            return;
        }

        if (widgets != null)
        {
            // Lets each listed button react to the pointer. This is skipped during the animation,
            // when the list is emptied anyway.
            for (int i = 0; i < widgets.size(); i++)
            {
                ((Button)widgets.elementAt(i)).handlePointer();
            }
        }
    }

    /**
     * Empty hook called from the static initializer after class registration.
     */
    public static void cinitclone()
    {
    }

    /**
     * Drops the static instance reference.
     */
    public static void clears()
    {
        instance = null;
    }
}
