package game;

public final class StarMapScreen extends MessageDialog {
    private int[][] layoutTable;
    private int[] rowOffsets;
    private Button2 rightButton;
    private Button2 leftButton;
    private boolean hasPreview = false;

    public final void initLayout() {
        width = 160;
        height = 150;
        left = Screen.centerX - width / 2;
        top = Screen.centerY - height / 2 - ((Button2) null).buttonHeight / 2;

        // rows: image id, frame count, x and y offset, anchor, extra value
        layoutTable = new int[][] {
                {50, 1, 0, -8, 33, -1},
                {51, 2, 0, -103, 3, 0},
                {52, 2, -12, -74, 3, 0},
                {53, 2, 4, -58, 3, 0},
                {54, 2, -30, -28, 3, 0},
                {55, 2, 30, -28, 3, 0},
                {56, 2, 10, -83, 3, 1},
                {57, 2, 22, -53, 3, 1},
                {58, 2, -19, -47, 3, 1},
                {59, 2, 0, -25, 3, 1},
                {60, 2, -18, -8, 3, 2},
                {61, 2, 21, -12, 3, 2},
                {62, 2, 0, -120, 3, 3},
                {63, 3, 0, -8, 33, -1}
        };

        items.clear();
        rowOffsets = new int[layoutTable.length];

        rightButton = new Button2(Strings2.nextLabel, 0, this);
        leftButton = new Button2(Strings2.prevLabel, 1, this);
        okButton = new Button2(Strings2.closeLabel, -1, this);

        if (Game.touchMode) {
            okButton.place(left + width - 13, top + 13, HudPanel.tooltipFrame, "");
            items.add(okButton);
            if (leftButton != null) {
                leftButton.place(left + width / 2 - ((Button2) null).buttonWidth / 2 - 2,
                        top + height + ((Button2) null).buttonHeight, null, leftButton.label);
                items.add(leftButton);
            }
            if (rightButton != null) {
                rightButton.place(left + width / 2 + ((Button2) null).buttonWidth / 2 + 2,
                        top + height + ((Button2) null).buttonHeight, null, rightButton.label);
                items.add(rightButton);
            }
            defaultFocus = okButton;
            navLeft = leftButton;
            navRight = rightButton;
        } else {
            focusRight = rightButton;
            focusLeft = leftButton;
            focusOk = okButton;
        }
    }

    public final void onKey(int id, int arg) {
        switch (id) {
        case -1:
            Game.goBack();
            return;
        case 0:
            Network.get().sendCommand((byte) 0);
            return;
        case 1:
            Network.get().sendCommand((byte) 1);
            return;
        default:
            return;
        }
    }

    public final void render(Renderer2 g) {
        Game.drawBackground(g);
        int y = top + 140;
        int cx = left + width / 2;

        drawPanel(g, left - 5, top, maxWidth + 10, height, maxWidth + 10);

        for (int i = 0; i < layoutTable.length; i++) {
            Anim anim = ((ImageCache) null).get((short) layoutTable[i][0],
                    ((ImageCache) null).bank, (short) 9000);

            if (i == layoutTable.length - 1) {
                if (anim != null && anim.image != null && hasPreview) {
                    int frameH = anim.frameHeight / layoutTable[i][1];
                    g.drawRegion(anim.image, 0,
                            Game.animTick % layoutTable[i][1] * frameH,
                            anim.frameWidth, frameH, 0,
                            cx + layoutTable[i][2],
                            y + layoutTable[i][3],
                            layoutTable[i][4]);
                }
            } else if (anim != null && anim.image != null) {
                int frameH = anim.frameHeight / layoutTable[i][1];
                g.drawRegion(anim.image, 0,
                        rowOffsets[i] * frameH,
                        anim.frameWidth, frameH, 0,
                        cx + layoutTable[i][2],
                        y + layoutTable[i][3],
                        layoutTable[i][4]);
            }
        }

        Game.drawBackground(g);

        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                Button2 item = (Button2) items.get(i);
                item.draw(g, item.posX, item.posY);
            }
        }

        super.drawChildren(g);
    }

    public final void updateLogic() {
        super.updateLogic();
    }

    public final void setRowData(byte[] data) {
        boolean hasData = true;
        if (data.length == 0)
            return;

        for (int i = 0; i < data.length; i++) {
            if (i + 1 < rowOffsets.length)
                rowOffsets[i + 1] = data[i];
            if (data[i] == 0)
                hasData = false;
        }
        hasPreview = hasData;
    }
}
