/*
 * Shows dungeon entries in a 180 by 180 list screen with two buttons, enter and leave. Each press
 * sends a mode byte to the network: 1 to enter, 2 to leave, and leaving also resets the back
 * screen. The shared dungeon list and the isReady flag are static; cinitclone sets them up and
 * clears drops them.
 */
package game;

public final class DungeonList extends ListScreen {

    private Button2 enterButton;
    private Button2 leaveButton;
    public static ObjList vecDungeon;
    public static boolean isReady;
    public static DungeonList instance;

    static {
        Static.regClass(46);
        cinitclone();
    }

    public static void cinitclone() {
        vecDungeon = new ObjList("ListDungeon.vecDungeon");
        isReady = false;
    }

    public DungeonList(byte type, ObjList entries, String title) {
        super((byte) -4, entries, title, 180, 180);
        this.enterButton = new Button2(Strings2.lblEnter, 0, this);
        this.leaveButton = new Button2(Strings2.lblLeave, 1, this);
        // The inherited menu is emptied first, so only these two buttons remain, and select(0)
        // focuses enter.
        this.menu.reset();
        // Once isReady is set, the enter button is relabelled continue; its action stays 0.
        if (isReady) {
            this.enterButton.label = Strings2.lblContinue;
        }

        this.menuRoot = null;
        this.menu.add(this.enterButton);
        this.menu.add(this.leaveButton);
        this.select(0, this.menu);
    }

    /**
     * The action numbers match the ones the buttons were built with: 0 for enter, 1 for leave. Any
     * other action goes to ListScreen.
     */
    public final void onAction(int action, int value) {
        switch (action) {
            case 0:
                Network.instance().sendMode((byte) 1);
                break;
            case 1:
                Network.instance().sendMode((byte) 2);
                Game.backScreen.reset();
                break;
            default:
                super.onAction(action, value);
        }

    }

    public final void drawEntry(Renderer2 g, PlanetData entry, int x, int y, int width, int height) {
        String title = entry.name;
        // A negative gridIndex means no suffix; name "A" with gridIndex 3 shows "A - 3".
        if (entry.gridIndex >= 0) {
            title = new StringBuffer(String.valueOf(title)).append(" - ").append(entry.gridIndex).toString();
        }

        g.drawImage(Assets.frameBorder, x + 8, y + 6, 3);
        // State 1 draws marker frame 2 and state 2 draws frame 1 over the border; any other state
        // shows the border alone.
        if (entry.state == 1) {
            Assets.marker.draw(2, x + 8, y + 6, 0, 3, g);
        }

        if (entry.state == 2) {
            Assets.marker.draw(1, x + 8, y + 6, 0, 3, g);
        }

        Assets.drawLabel(g, title, x + 20, y, 0, (byte) 0, (byte) 7);
        FontSet.fontWrap.draw(g, Config.lookup(entry.iconId), x + this.iconX, y + 17, 0);
    }

    public static void clears() {

        vecDungeon = null;
        isReady = false;
        instance = null;
    }
}
