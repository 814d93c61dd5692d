/**
 * Draws a fixed picture built from layered image rows whose visible frames are set from a byte
 * array, with next, previous and close controls that send paging requests. initLayout must run
 * before render or setRowData, since it builds the table, the per-row frame offsets and the
 * buttons. setRowData stores a frame for each row and decides whether the last row is shown.
 * render looks up each row's image through AnimationBank.find and draws the chosen frame.
 */
public final class StarMapScreen extends PanelBase {
    private int[][] layoutTable;
    /**
     * The frame chosen for each table row; setRowData never writes row 0, so it stays 0.
     */
    private int[] rowOffsets;
    private Button rightButton;
    private Button leftButton;
    /**
     * True only when the last non-empty setRowData held no zero byte; it controls whether the last
     * table row is drawn.
     */
    private boolean hasPreview = false;

    public final void initLayout() {
        panelWidth = 160;
        panelHeight = 150;
        panelX = ScreenSize.centerX - panelWidth / 2;
        panelY = ScreenSize.centerY - panelHeight / 2 - Button.height / 2;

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

        rightButton = new Button(Constants.nextLabel, 0, this);
        leftButton = new Button(Constants.prevLabel, 1, this);
        closeButton = new Button(Constants.closeLabel, -1, this);

        // With touch, the buttons are placed on screen below the panel, previous left of centre
        // and next right of it; without touch, they are bound to the soft commands and never added
        // to the list.
        if (Game.touchMode) {
            closeButton.place(panelX + panelWidth - 13, panelY + 13, PlayerPanel.closeIcon, "");
            items.add(closeButton);
            if (leftButton != null) {
                leftButton.place(panelX + panelWidth / 2 - Button.width / 2 - 2,
                        panelY + panelHeight + Button.height, null, leftButton.label);
                items.add(leftButton);
            }
            if (rightButton != null) {
                rightButton.place(panelX + panelWidth / 2 + Button.width / 2 + 2,
                        panelY + panelHeight + Button.height, null, rightButton.label);
                items.add(rightButton);
            }
            defaultButton = closeButton;
            leftCommand = leftButton;
            rightCommand = rightButton;
        } else {
            rightCommand = rightButton;
            leftCommand = leftButton;
            cancelCommand = closeButton;
        }
    }

    public final void handleCommand(int id, int arg) {
        switch (id) {
        case -1:
            Game.closeDialog();
            return;
        case 0:
            // Next and previous each send a request with an empty payload, differing only in the
            // first byte.
            NetworkManager.getInstance().send((byte) 0, (byte) 0, new byte[0]);
            return;
        case 1:
            NetworkManager.getInstance().send((byte) 1, (byte) 0, new byte[0]);
            return;
        default:
            return;
        }
    }

    public final void render(Painter2 painter) {
        Game.paintBackground(painter);
        int y = panelY + 140;
        int cx = panelX + panelWidth / 2;

        drawPanel(painter, panelX - 5, panelY, targetWidth + 10, panelHeight, targetWidth + 10);

        for (int i = 0; i < layoutTable.length; i++) {
            Animation anim = AnimationBank.find((short) layoutTable[i][0],
                    AnimationBank.imageSet, (short) 9000);

            // The last row ignores rowOffsets and animates with the game tick: with 3 frames and
            // tick 7 it shows frame 1, one frame height down the sheet.
            if (i == layoutTable.length - 1) {
                if (anim != null && anim.image != null && hasPreview) {
                    int frameH = anim.frameHeight / layoutTable[i][1];
                    painter.drawRegion(anim.image, 0,
                            Game.tick % layoutTable[i][1] * frameH,
                            anim.frameWidth, frameH, 0,
                            cx + layoutTable[i][2],
                            y + layoutTable[i][3],
                            layoutTable[i][4]);
                }
            } else if (anim != null && anim.image != null) {
                // Other rows show frame rowOffsets[i]; a sheet 60 pixels high with 2 frames gives
                // 30-pixel frames, so offset 1 starts at 30.
                int frameH = anim.frameHeight / layoutTable[i][1];
                painter.drawRegion(anim.image, 0,
                        rowOffsets[i] * frameH,
                        anim.frameWidth, frameH, 0,
                        cx + layoutTable[i][2],
                        y + layoutTable[i][3],
                        layoutTable[i][4]);
            }
        }

        Game.paintBackground(painter);

        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                Button item = (Button) items.get(i);
                item.draw(painter, item.posX, item.posY);
            }
        }
    }

    public final void tick() {
        super.tick();
    }

    public final void setRowData(byte[] data) {
        boolean hasData = true;
        // An empty array changes nothing, leaving hasPreview as it was.
        if (data.length == 0)
            return;

        // Byte i sets row i + 1, so bytes past the table's last row are dropped but still checked
        // for zeros.
        for (int i = 0; i < data.length; i++) {
            if (i + 1 < rowOffsets.length)
                rowOffsets[i + 1] = data[i];
            if (data[i] == 0)
                hasData = false;
        }
        hasPreview = hasData;
    }
}
