/*
 * Wraps text above a ListView whose body is the bottom widget, so slot 13 or focus activates it
 * through Overlay. open adds a new top widget and the given mid widget, then installs the screen.
 */
package game2;

import game2.main.GameCanvas2;

// Text display with a menu list at the bottom.
public final class TextScreen extends Overlay {

	public TextScreen() {
		margin = 40;
		if (GameCanvas2.width <= 176)
			margin = 10;
		list = new ListView();
		list.x = margin + 10;
		list.y = GameCanvas2.height - Layout.headerHeight - 43;
		// The list is inset 10 inside the margin on each side: at width 240 it is 240 - 100 = 140
		// wide.
		list.width = GameCanvas2.width - 2 * (margin + 10);
		list.height = Layout.headerHeight + 2;
		list.visible = true;
		bottomItem = list.body;
	}

	public final void open(String text, Widget widget, int index) {
		list.setTitle("");
		list.setIndex(index);
		lines = Text.font.wrap(text, GameCanvas2.width - (margin << 1));
		topItem = new Widget(Resources.defaultFont, GameCanvas2.getMenuFont(), 8882, null);
		midItem = widget;
		GameCanvas2.overlay = this;
	}

	public final void paint(Painter g) {
		GameCanvas2.drawing.drawText(g, margin, GameCanvas2.height - 77 - Layout.footerHeight, GameCanvas2.width - (margin << 1), lines);
		list.paint(g);
		super.paint(g);
	}

	public final void handleKey(int key) {
		// The list sees keys before the base mapping, just as updateLayers lays out the list
		// before activation.
		list.handleKey(key);
		super.handleKey(key);
	}

	public final void updateLayers() {
		list.layoutItems();
		super.updateLayers();
	}

	private String lines[];

	public ListView list;

	private int margin;

}
