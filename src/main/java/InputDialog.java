// A popup that asks for a text (or a number) in a text field, with an OK button
public final class InputDialog extends PanelBase {
	public static TextField textField;

	public InputDialog(String text, Button okButton, boolean closeButton, String title) {
		ItemList buttons = new ItemList();
		buttons.addElement(okButton);
		showTextList(text + "\n", buttons, closeButton, title); // the field stands on the last line
		// The field sits on the blank last line the appended "\n" makes. textField is static, so a
		// new dialog replaces the old field.
		textField = new TextField(this.panelX + 10, this.panelY + 8 + (this.lines.length - 1) * Game.lineHeight, this.panelWidth - 20);
	}

	public final void render(Painter2 painter) {
		super.render(painter);
		textField.paint(painter);
	}

	public final void processKeys() {
		textField.update();
		super.processKeys();
	}
}
