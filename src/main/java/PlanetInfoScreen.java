/**
 * Shows a panel about one planet (a ChatTarget) and turns its buttons into network requests. The
 * constructor picks buttons by whether the planet's name is the player's own and by Level.mode,
 * then sizes, centres and lays out the panel. Each Button carries a command id that comes back
 * through handleCommand. Several ids open a second menu or dialog whose button carries a further
 * id, so building, upgrading, resizing, renaming and dismissing take two steps before anything is
 * sent. tick grows or shrinks the panel and feeds key and pointer input, while render draws the
 * planet's figures and the buttons.
 */
public final class PlanetInfoScreen extends PanelBase {
    /**
     * The planet shown here; most requests below send its name and entryId.
     */
    private ChatTarget planet;
    /**
     * Width of the title bar drawn centred on the panel; with the 160-pixel panel its left edge
     * sits at panelX + 20.
     */
    private int titleWidth = 120;

    private Button menuButton;
    private Button buildButton;
    private Button shopButton;
    private Button infoButton;
    private Button transferButton;
    private Button giveButton;
    private Button dropButton;
    private Button upgradeButton;
    private Button repairButton;
    private Button renameButton;
    private Button dismissButton;
    private Button scrapButton;
    /**
     * The dismiss dialog is created on first use, then reused with its text cleared.
     */
    private InputDialog dialog;

    public PlanetInfoScreen(ChatTarget data) {
        planet = data;
        // With null data, no buttons are built and the panel is left unsized.
        if (data == null)
            return;

        items.clear();
        closeButton = new Button(Constants.closeLabel, 1, this);

        // For another player's planet only info and menu are listed; transfer, give, drop, shop
        // and build are created here for the submenu opened by command 2.
        if (planet.name.compareTo(GameState.player.name) != 0) {
            menuButton = new Button(Constants.menuLabel, 2, this);
            buildButton = new Button(Constants.buildLabel, 10, this);
            infoButton = new Button(Constants.infoLabel, 4, this);
            transferButton = new Button(Constants.transferLabel, 5, this);
            giveButton = new Button(Constants.giveLabel, 6, this);
            dropButton = new Button(Constants.dropLabel, 7, this);
            shopButton = new Button(Constants.shopLabel, 8, this);

            items.add(infoButton);
            items.add(menuButton);
        } else {
            // For the player's own planet, mode 0 lists rename, dismiss and scrap; mode 1 lists
            // rename, upgrade and dismiss; any other mode lists only upgrade. Repair is appended
            // in every case.
            if (Level.mode == 0) {
                renameButton = new Button(Constants.renameLabel, 14, this);
                items.add(renameButton);
                dismissButton = new Button(Constants.dismissLabel, 15, this);
                items.add(dismissButton);
                scrapButton = new Button(Constants.scrapLabel, 17, this);
                items.add(scrapButton);
            } else if (Level.mode == 1) {
                renameButton = new Button(Constants.renameLabel, 14, this);
                items.add(renameButton);
                upgradeButton = new Button(Constants.upgradeOrderLabel, 11, this);
                items.add(upgradeButton);
                dismissButton = new Button(Constants.dismissLabel, 15, this);
                items.add(dismissButton);
            } else {
                upgradeButton = new Button(Constants.upgradeOrderLabel, 11, this);
                items.add(upgradeButton);
            }
            repairButton = new Button(Constants.repairLabel, 12, this);
            items.add(repairButton);
        }

        // Without touch, the close button joins the list before layout; with touch it is added
        // after layoutButtons and placed by hand on the panel's top edge, outside the laid-out
        // rows.
        if (!Game.touchMode) {
            items.add(closeButton);
        }

        panelWidth = 160;
        panelHeight = 120;

        // The extra row height is added in modes 0 and 1, and in other modes only without touch;
        // for example, mode 2 with touch keeps a height of 120.
        if (Level.mode == 1 || Level.mode == 0) {
            panelHeight += Button.height + 10;
        } else if (!Game.touchMode) {
            panelHeight += Button.height + 10;
        }

        panelX = ScreenSize.centerX - panelWidth / 2;
        panelY = ScreenSize.centerY - panelHeight / 2;
        rowHeight = 27;

        layoutButtons(10, false);

        if (Game.touchMode) {
            items.add(closeButton);
            closeButton.place(ScreenSize.centerX + (panelWidth - 50) / 2,
                    panelY - Button.height / 2, PlayerPanel.closeIcon, "");
        }

        defaultButton = closeButton;
    }

    // A menu of one button
    private static ItemList one(Button button) {
        ItemList list = new ItemList();
        list.add(button);
        return list;
    }

    public final void handleCommand(int id, int arg) {
        switch (id) {
        case 1:
            Game.closeDialog();
            return;

        // The submenu adds shop and build only in modes 0 and 1.
        case 2: {
            ItemList list = new ItemList();
            list.add(transferButton);
            list.add(giveButton);
            list.add(dropButton);
            if (Level.mode == 0 || Level.mode == 1) {
                list.add(shopButton);
                list.add(buildButton);
            }
            Game.showMenu(planet.name, list, true);
            return;
        }

        // Command 3 only comes from the one-button menu of command 10, so building is confirmed
        // before it is sent.
        case 3:
            NetworkManager.getInstance().send((byte) 1, planet.name, (short) planet.entryId, (byte) 0);
            Game.closeDialog();
            return;

        case 4:
            NetworkManager.getInstance().send((byte) 2, planet.name, (short) planet.entryId, (byte) 0);
            return;

        case 5:
            NetworkManager.getInstance().send((byte) 5, planet.name, (short) planet.entryId, (byte) 0);
            return;

        case 6:
            NetworkManager.getInstance().send((byte) 6, planet.name, (short) planet.entryId, (byte) 0);
            return;

        // Drop sends only the entryId, without the planet name.
        case 7:
            NetworkManager.getInstance().send((byte) 0, planet.entryId);
            return;

        // The size buttons all return command 13 and carry their amount as the argument: 1, 2 and
        // 10 in mode 0, only 2 and 10 in mode 1, and an empty menu in other modes.
        case 8: {
            ItemList list = new ItemList();
            if (Level.mode == 0) {
                Button firstChoice = new Button(Constants.smallLabel, 13, 1, this);
                Button secondChoice = new Button(Constants.mediumLabel, 13, 2, this);
                Button thirdChoice = new Button(Constants.largeLabel, 13, 10, this);
                list.add(firstChoice);
                list.add(secondChoice);
                list.add(thirdChoice);
            }
            if (Level.mode == 1) {
                Button secondChoice = new Button(Constants.mediumLabel, 13, 2, this);
                Button thirdChoice = new Button(Constants.largeLabel, 13, 10, this);
                list.add(secondChoice);
                list.add(thirdChoice);
            }
            Game.showMenu(planet.name, list, true);
            return;
        }

        // Command 9 is the confirmation from command 11's menu, and it sends an empty name.
        case 9:
            NetworkManager.getInstance().send((byte) 4, "", (short) planet.entryId, (byte) 0);
            Game.closeDialog();
            return;

        case 10:
            Game.showMenu(Constants.prefixLabel + planet.name + " " + Constants.suffixLabel,
                    one(new Button(Constants.buildLabel, 3, this)), true);
            return;

        case 11:
            Game.showMenu(Constants.prefixLabel + Constants.suffixLabel,
                    one(new Button(Constants.upgradeOrderLabel, 9, this)), true);
            return;

        case 12:
            NetworkManager.getInstance().send((byte) 15, "", (short) 0, (byte) 0);
            Game.closeDialog();
            return;

        case 13:
            // The amount from the chosen size button is sent as a byte.
            NetworkManager.getInstance().send((byte) 3, planet.name, (short) planet.entryId, (byte) arg);
            return;

        // Rename closes this panel first and opens an input dialog prefilled with the current
        // name; its OK button returns command 18.
        case 14: {
            Game.closeDialog();
            Game.showInputDialog(Constants.renameLabel, new Button(Constants.okLabel, 18, this), true, planet.name);
            return;
        }

        case 15:
            if (dialog == null) {
                Button confirmButton = new Button(Constants.confirmLabel, 16, this);
                dialog = new InputDialog(Constants.titleLabel, confirmButton, false, Constants.dismissLabel);
            } else {
                dialog.textField.setText("");
            }
            Game.activeDialog = dialog;
            return;

        case 16:
            // Sends the text typed into the dialog built in command 15.
            NetworkManager.getInstance().send((byte) 1, dialog.textField.getText());
            Game.closeDialog();
            return;

        case 17:
            NetworkManager.getInstance().send((byte) -95, (byte) 1, new byte[0]);
            return;

        case 18: // the new name
            // The new name is read from InputDialog's static text field, which holds what was
            // typed in the dialog opened by command 14.
            NetworkManager.getInstance().send((byte) 2, InputDialog.textField.getText());
            Game.closeDialog();
            return;
        }
    }

    public final void render(Painter2 painter) {
        Game.paintBackground(painter);
        // Text rows start 4 pixels below panelY, each one lineHeight lower minus a pixel; the
        // panel frame reaches 32 pixels above panelY to make room for the title bar.
        int y = panelY + 4;
        int cx = panelX + margin * 3;

        drawPanel(painter, panelX - 5, panelY - 32, targetWidth + 10, panelHeight + 44, targetWidth + 10);

        painter.setColor(-805042);
        painter.fillRoundRect(panelX + panelWidth / 2 - titleWidth / 2, panelY - 20, titleWidth, 16, 4, 4);
        Draw2.drawTextWithBorder(painter, Constants.headerLabel, panelX + targetWidth / 2, panelY - 18, 2, 6, 5);

        Entity3.paintHead(painter, planet.assign, planet.subtype, planet.cost,
                cx + (margin << 1), y + margin + 45, 2);
        Draw2.drawTextWithBorder(painter, planet.name, cx + (margin << 1) + 16, y + margin / 2, 0, 0, 7);
        Fonts.textFont.drawString(painter, ChatTarget.typeName(planet.type),
                cx + (margin << 1) + 16, y + Game.lineHeight - 1, 0);
        Fonts.textFont.drawString(painter, Constants.populationLabel + ": " + planet.level,
                cx, y + (Game.lineHeight << 1) - 1, 0);
        Fonts.textFont.drawString(painter, Constants.industryLabel + ": " + planet.power,
                cx, y + Game.lineHeight * 3 - 1, 0);
        Fonts.textFont.drawString(painter, Constants.defenseLabel + ": " + planet.maxProgress,
                cx, y + (Game.lineHeight << 2) - 1, 0);
        Fonts.textFont.drawString(painter,
                Constants.repairLabel + ": " + planet.progress + " " + Constants.unitLabel,
                cx, y + Game.lineHeight * 5 - 1, 0);

        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                Button item = (Button) items.get(i);
                item.draw(painter, item.posX, item.posY);
            }
        }
    }

    public final void tick() {
        // While closing only the shrink step runs, so no input reaches the buttons.
        if (closing) {
            shrinkPanel();
            return;
        }
        growPanel();
        if (Game.isKeyNavigation())
            processKeys();
        processPointer();
    }

    public final void processKeys() {
        // Keys 0 and 2 move the selection up and down with wraparound: key 0 at index 0 jumps to
        // the last button, and key 2 on the last button returns to 0.
        if (Game.isKeyPressed(0)) {
            if (selectedIndex > 0)
                selectedIndex--;
            else
                selectedIndex = items.size() - 1;
            Game.clearKey(0);
        } else if (Game.isKeyPressed(2)) {
            if (selectedIndex < items.size() - 1)
                selectedIndex++;
            else
                selectedIndex = 0;
            Game.clearKey(2);
        } else if (Game.keyPressed[5]) {
            Game.releaseKey(5);
            // Key 5 presses the selected button only when the index is inside the list.
            if (items != null && selectedIndex < items.size()) {
                Button selected = (Button) items.get(selectedIndex);
                selected.press();
            }
        }

        if (Game.isKeyNavigation()) {
            Button candidate;
            if (selectedIndex >= 0 && selectedIndex < items.size()) {
                candidate = (Button) items.get(selectedIndex);
                // A selected button with an empty label sends the selection back to the first
                // button.
                if (candidate.label.length() == 0) {
                    selectedIndex = 0;
                }
            }

            // Only the button at selectedIndex is marked focused; if the index is out of range,
            // none is.
            for (int i = 0; i < items.size(); i++) {
                Button item = (Button) items.get(i);
                if (i == selectedIndex)
                    item.focused = true;
                else
                    item.focused = false;
            }
        }
        updateSoftKeys();
    }
}
