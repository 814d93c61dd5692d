package game.core;

import game.core.main.GameCanvas;

public final class TextScreen extends Scene {
  private String[] lines;
  private int margin = 40;
  public Scrollbar scroll;

  public TextScreen() {
    if (((GameCanvas) null).width <= 176) margin = 10;
    scroll = new Scrollbar();
    scroll.x = margin + 10;
    scroll.y = ((GameCanvas) null).height - Utils.lineHeight - 43;
    scroll.width = ((GameCanvas) null).width - 2 * (margin + 10);
    scroll.height = Utils.lineHeight + 2;
    scroll.visible = true;
    footIcon = scroll.icon;
  }

  public final void open(String text, SoftButton icon, int size) {
    scroll.setText("");
    scroll.setLimit(size);
    lines = TextFormatter.formatter.wrap(text, ((GameCanvas) null).width - (margin << 1));
    headIcon = new SoftButton(Resources.fontImage, ((GameCanvas) null).getFrameWidth(), 8882, null);
    bodyIcon = icon;
    ((GameCanvas) null).activeScreen = this;
  }

  public final void paint(Painter g) {
    Drawing drawing = ((GameCanvas) null).drawing;
    Drawing.drawLines(g, margin, ((GameCanvas) null).height - 77 - Utils.margin, ((GameCanvas) null).width - (margin << 1), lines);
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
}
