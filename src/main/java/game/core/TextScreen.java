/*
 * Prompt screen with wrapped text above a one-line entry field, a close button on the left, the
 * caller's button in the centre and the field's delete button on the right. open must run before
 * painting, since it supplies the wrapped lines.
 */
package game.core;

import game.main.GameCanvas2;

public final class TextScreen extends Scene implements EventListener {
  private String[] lines;
  private int margin = 40;
  public Scrollbar field;
  public Callback callback;

  public TextScreen() {
    // Screens up to 176 wide use a 10-pixel margin, others 40; on a 240-wide screen the field sits
    // at x 50 and is 140 wide, and text wraps at 160.
    if (GameCanvas2.width <= 176) margin = 10;
    field = new Scrollbar();
    field.x = margin + 10;
    field.y = GameCanvas2.height - Utils.lineHeight - 43;
    field.width = GameCanvas2.width - 2 * (margin + 10);
    field.height = Utils.lineHeight + 2;
    field.visible = true;
    rightButton = field.deleteButton;
  }

  public final void open(String text, SoftButton button, int limit) {
    field.setText("");
    field.setLimit(limit);
    lines = TextFormatter.formatter.wrap(text, GameCanvas2.width - (margin << 1));
    leftButton = new SoftButton(Resources.closeLabel, GameCanvas2.closeListener(), 8882, null);
    centreButton = button;
    GameCanvas2.activeScene = this;
  }

  public final void paint(Painter g) {
    Drawing.drawLines(g, margin, GameCanvas2.height - 77 - Utils.margin, GameCanvas2.width - (margin << 1), lines);
    field.paint(g);
    super.paint(g);
  }

  public final void handleCommand(int cmd) {
    // The field gets the command before the base class maps it to key flags.
    this.field.handleCommand(cmd);
    super.handleCommand(cmd);
  }

  public final void update() {
    field.update();
    super.update();
  }

  /** Its own buttons, when a callback listens to the entry: 1 sends the text typed, 0 cancels. */
  public final void dispatch(int type, Object data) {
    if (type == 1) {
      callback.onMessage(field.text, "");
    } else {
      callback.onClose();
    }
  }
}
