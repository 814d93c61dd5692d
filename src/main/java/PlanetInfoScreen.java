package game;

public final class PlanetInfoScreen extends MessageDialog {
    private PlanetData planet;
    private int titleWidth = 120;

    private Button2 menuButton;
    private Button2 buildButton;
    private Button2 shopButton;
    private Button2 infoButton;
    private Button2 transferButton;
    private Button2 giveButton;
    private Button2 dropButton;
    private Button2 upgradeButton;
    private Button2 repairButton;
    private Button2 renameButton;
    private Button2 dismissButton;
    private Button2 scrapButton;
    private TextDialog dialog;

    public PlanetInfoScreen(PlanetData data) {
        planet = data;
        if (data == null)
            return;

        items.clear();
        okButton = new Button2(Strings2.closeLabel, 1, this);

        if (planet.name.compareTo(Fleet.current.homeName) != 0) {
            menuButton = new Button2(Strings2.menuLabel, 2, this);
            buildButton = new Button2(Strings2.buildLabel, 10, this);
            infoButton = new Button2(Strings2.infoLabel, 4, this);
            transferButton = new Button2(Strings2.transferLabel, 5, this);
            giveButton = new Button2(Strings2.giveLabel, 6, this);
            dropButton = new Button2(Strings2.dropLabel, 7, this);
            shopButton = new Button2(Strings2.shopLabel, 8, this);

            items.add(infoButton);
            items.add(menuButton);
        } else {
            if (((Player) null).faction == 0) {
                renameButton = new Button2(Strings2.renameLabel, 14, this);
                items.add(renameButton);
                dismissButton = new Button2(Strings2.dismissLabel, 15, this);
                items.add(dismissButton);
                scrapButton = new Button2(Strings2.scrapLabel, 17, this);
                items.add(scrapButton);
            } else if (((Player) null).faction == 1) {
                renameButton = new Button2(Strings2.renameLabel, 14, this);
                items.add(renameButton);
                upgradeButton = new Button2(Strings2.upgradeLabel, 11, this);
                items.add(upgradeButton);
                dismissButton = new Button2(Strings2.dismissLabel, 15, this);
                items.add(dismissButton);
            } else {
                upgradeButton = new Button2(Strings2.upgradeLabel, 11, this);
                items.add(upgradeButton);
            }
            repairButton = new Button2(Strings2.repairLabel, 12, this);
            items.add(repairButton);
        }

        if (!Game.touchMode) {
            items.add(okButton);
        }

        width = 160;
        height = 120;

        if (((Player) null).faction == 1 || ((Player) null).faction == 0) {
            height += Game.panelHeight + 10;
        } else if (!Game.touchMode) {
            height += Game.panelHeight + 10;
        }

        left = Screen.centerX - width / 2;
        top = Screen.centerY - height / 2;
        lineHeight = 27;

        layoutButtons(10, false);

        if (Game.touchMode) {
            items.add(okButton);
            okButton.place(Screen.centerX + (width - 50) / 2,
                    top - Game.panelHeight / 2, HudPanel.tooltipFrame, "");
        }

        defaultFocus = okButton;
    }

    public final void onKey(int id, int arg) {
        switch (id) {
        case 1:
            Game.goBack();
            return;

        case 2: {
            ObjList list = new ObjList();
            list.add(transferButton);
            list.add(giveButton);
            list.add(dropButton);
            if (((Player) null).faction == 0 || ((Player) null).faction == 1) {
                list.add(shopButton);
                list.add(buildButton);
            }
            Game.menuHost.open(list, 2, planet.name);
            return;
        }

        case 3:
            Network.get().send((byte) 1, planet.name, (short) planet.id, (byte) 0);
            Game.goBack();
            return;

        case 4:
            Network.get().send((byte) 2, planet.name, (short) planet.id, (byte) 0);
            return;

        case 5:
            Fleet.startTransfer(planet.name);
            return;

        case 6:
            Fleet.startGive(planet.name);
            return;

        case 7:
            Network.get().send((byte) 0, planet.id);
            return;

        case 8: {
            ObjList list = new ObjList();
            if (((Player) null).faction == 0) {
                Button2 firstChoice = new Button2(Strings2.optionA, 13, 1, this);
                Button2 secondChoice = new Button2(Strings2.optionB, 13, 2, this);
                Button2 thirdChoice = new Button2(Strings2.optionC, 13, 10, this);
                list.add(firstChoice);
                list.add(secondChoice);
                list.add(thirdChoice);
            }
            if (((Player) null).faction == 1) {
                Button2 secondChoice = new Button2(Strings2.optionB, 13, 2, this);
                Button2 thirdChoice = new Button2(Strings2.optionC, 13, 10, this);
                list.add(secondChoice);
                list.add(thirdChoice);
            }
            Game.menuHost.open(list, 2, planet.name);
            return;
        }

        case 9:
            Network.get().send((byte) 4, "", (short) planet.id, (byte) 0);
            Game.goBack();
            return;

        case 10:
            Game.showDialog(Strings2.prefixLabel + planet.name + " " + Strings2.suffixLabel,
                    new Button2(Strings2.buildLabel, 3, this), true);
            return;

        case 11:
            Game.showDialog(Strings2.prefixLabel + Strings2.suffixLabel,
                    new Button2(Strings2.upgradeLabel, 9, this), true);
            return;

        case 12:
            Network.get().send((byte) 15, "", 0, (byte) 0);
            Game.goBack();
            return;

        case 13:
            Network.get().send((byte) 3, planet.name, (short) planet.id, (byte) arg);
            return;

        case 14: {
            Game.goBack();
            Game.activeDialog = new Dialog(HudPanel.originX, (byte) 0);
            ObjList list = new ObjList();
            Game.activeDialog.modal = true;
            Game.activeLabel = new Label(Strings2.renameLabel, ((Player) null).ownerId, (byte) 4, HudPanel.originX);
            Game.activeLabel.init();
            list.add(Game.activeLabel);
            Game.activeDialog.setItems(list);
            Game.activeDialog.selected = 0;
            Game.activeDialog.setIcon(Game.defaultIcon);
            Game.activeDialog.columns = 1;
            Game.activeDialog.show();
            return;
        }

        case 15:
            if (dialog == null) {
                dialog = new TextDialog();
                Button2 confirmButton = new Button2(Strings2.confirmLabel, 16, this);
                dialog.setup(Strings2.titleLabel, confirmButton, false, Strings2.dismissLabel);
            } else {
                dialog.input.setText("");
            }
            Game.openDialog(dialog);
            return;

        case 16:
            Network.get().send((byte) 1, dialog.input.getText());
            Game.goBack();
            return;

        case 17:
            Network.get().sendCommand((byte) -95, (byte) 1);
            return;
        }
    }

    public final void render(Renderer2 g) {
        Game.drawBackground(g);
        int y = top + 4;
        int cx = left + margin * 3;

        drawPanel(g, left - 5, top - 32, maxWidth + 10, height + 44, maxWidth + 10);

        g.setColor(-805042);
        g.fillRoundRect(left + width / 2 - titleWidth / 2, top - 20, titleWidth, 16, 4, 4);
        Assets.drawLabel(g, Strings2.headerLabel, left + maxWidth / 2, top - 18, 2, 6, 5);

        Actor.drawSprite(g, planet.sprite, planet.frameIndex, planet.frameSize,
                cx + (margin << 1), y + margin + 45, 2);
        Assets.drawLabel(g, planet.name, cx + (margin << 1) + 16, y + margin / 2, 0, 0, 7);
        ((FontSet) null).text.drawText(g, ((PlanetData) null).describe(planet.typeCode),
                cx + (margin << 1) + 16, y + Game.textHeight - 1, 0);
        ((FontSet) null).text.drawText(g, Strings2.populationLabel + ": " + planet.population,
                cx, y + (Game.textHeight << 1) - 1, 0);
        ((FontSet) null).text.drawText(g, Strings2.industryLabel + ": " + planet.industry,
                cx, y + Game.textHeight * 3 - 1, 0);
        ((FontSet) null).text.drawText(g, Strings2.defenseLabel + ": " + planet.defense,
                cx, y + (Game.textHeight << 2) - 1, 0);
        ((FontSet) null).text.drawText(g,
                Strings2.repairLabel + ": " + planet.credits + " " + Strings2.unitLabel,
                cx, y + Game.textHeight * 5 - 1, 0);

        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                Button2 item = (Button2) items.get(i);
                item.draw(g, item.posX, item.posY);
            }
        }
    }

    public final void updateLogic() {
        if (paused) {
            collapse();
            return;
        }
        expand();
        if (Game.hasInput())
            handleInput();
        refreshItems();
    }

    public final void handleInput() {
        if (Game.isPressed(0)) {
            if (selectedIndex > 0)
                selectedIndex--;
            else
                selectedIndex = items.size() - 1;
            Game.consume(0);
        } else if (Game.isPressed(2)) {
            if (selectedIndex < items.size() - 1)
                selectedIndex++;
            else
                selectedIndex = 0;
            Game.consume(2);
        } else if (Game.keys[5]) {
            Game.clearKey(5);
            if (items != null && selectedIndex < items.size()) {
                Button2 selected = (Button2) items.get(selectedIndex);
                selected.press();
            }
        }

        if (Game.hasInput()) {
            Button2 candidate;
            if (selectedIndex >= 0 && selectedIndex < items.size()) {
                candidate = (Button2) items.get(selectedIndex);
                if (candidate.label.length() == 0) {
                    selectedIndex = 0;
                }
            }

            for (int i = 0; i < items.size(); i++) {
                Button2 item = (Button2) items.get(i);
                if (i == selectedIndex)
                    item.highlighted = true;
                else
                    item.highlighted = false;
            }
        }
        updateNav();
    }

    public final void refreshItems() {
        super.refreshItems();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                Button2 item = (Button2) items.get(i);
                item.reset();
            }
        }
    }
}
