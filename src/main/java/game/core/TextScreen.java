package game.core;

import game.main.GameCanvas2;

public final class TextScreen extends Scene implements EventListener {
  private String[] lines;
  private int margin = 40;
  public Scrollbar scroll;
  public Callback callback;

  public TextScreen() {
    if (GameCanvas2.width <= 176) margin = 10;
    scroll = new Scrollbar();
    scroll.x = margin + 10;
    scroll.y = GameCanvas2.height - Utils.lineHeight - 43;
    scroll.width = GameCanvas2.width - 2 * (margin + 10);
    scroll.height = Utils.lineHeight + 2;
    scroll.visible = true;
    rightButton = scroll.icon;
  }

  public final void open(String text, SoftButton icon, int size) {
    scroll.setText("");
    scroll.setLimit(size);
    lines = TextFormatter.formatter.wrap(text, GameCanvas2.width - (margin << 1));
    leftButton = new SoftButton(Resources.closeLabel, GameCanvas2.closeListener(), 8882, null);
    centreButton = icon;
    GameCanvas2.activeScene = this;
  }

  public final void paint(Painter g) {
    Drawing.drawLines(g, margin, GameCanvas2.height - 77 - Utils.margin, GameCanvas2.width - (margin << 1), lines);
    scroll.paint(g);
    super.paint(g);
  }

  public final void handleCommand(int cmd) {
    this.scroll.handleCommand(cmd);
    super.handleCommand(cmd);
  }

  public final void update() {
    scroll.update();
    super.update();
  }

  /** Its own buttons, when a callback listens to the entry: 1 sends the text typed, 0 cancels. */
  public final void dispatch(int type, Object data) {
    if (type == 1) {
      callback.onMessage(scroll.text, "");
    } else {
      callback.onClose();
    }
  }
}
