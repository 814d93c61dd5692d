/*
 * Paints its three widgets with the origin reset to zero and turns device key codes into key slot
 * flags. Each update activates any widget whose slot is held or that has focus. Key and pointer
 * input is flushed at the end of every update, whether or not a widget fired.
 */
package game2;

import game2.main.GameCanvas2;

// Base class for screens drawn over the game, with up to three activatable widgets.
public abstract class Overlay {

	public Overlay() {
	}

	public void paint(Painter g) {
		g.translate(-g.getOriginX(), -g.getOriginY());
		g.setClip(0, 0, GameCanvas2.width, GameCanvas2.height);
		Drawing.drawWidgets(g, topItem, midItem, bottomItem);
	}

	// Device key codes set the matching key slots.
	public void handleKey(int key) {
		// Each pair of codes sets both the press flag and the held flag of one slot; other codes
		// are ignored.
		switch (key) {
		case -39:
		case -2:
			GameCanvas2.keyDown[8] = true;
			GameCanvas2.keyHeld[8] = true;
			return;

		case -38:
		case -1:
			GameCanvas2.keyDown[2] = true;
			GameCanvas2.keyHeld[2] = true;
			return;

		case -22:
		case -7:
			GameCanvas2.keyDown[13] = true;
			GameCanvas2.keyHeld[13] = true;
			return;

		case -21:
		case -6:
			GameCanvas2.keyDown[12] = true;
			GameCanvas2.keyHeld[12] = true;
			return;

		case -5:
		case 10:
			GameCanvas2.keyDown[5] = true;
			GameCanvas2.keyHeld[5] = true;
			return;
		}
	}

	public void updateLayers() {
		// Slot 5 fires the mid widget, 12 the top and 13 the bottom, checked in that order, so
		// more than one can fire in one call. Held flag, drag, pointer and focus are cleared
		// before activate, and focus is cleared again after it.
		if (midItem != null && (GameCanvas2.keyHeld[5] || Layout.isFocused(midItem))) {
			GameCanvas2.keyHeld[5] = false;
			GameCanvas2.dragging = false;
			Layout.focusIndex = -1;
			GameCanvas2.pointerDown = false;
			if (midItem != null)
				midItem.activate();
			Layout.focusIndex = -1;
		}
		if (topItem != null && (GameCanvas2.keyHeld[12] || Layout.isFocused(topItem))) {
			GameCanvas2.keyHeld[12] = false;
			GameCanvas2.dragging = false;
			Layout.focusIndex = -1;
			GameCanvas2.pointerDown = false;
			if (topItem != null)
				topItem.activate();
			Layout.focusIndex = -1;
		}
		if (bottomItem != null && (GameCanvas2.keyHeld[13] || Layout.isFocused(bottomItem))) {
			GameCanvas2.keyHeld[13] = false;
			GameCanvas2.dragging = false;
			GameCanvas2.pointerDown = false;
			Layout.focusIndex = -1;
			if (bottomItem != null)
				bottomItem.activate();
			Layout.focusIndex = -1;
		}
		GameCanvas2.flushKeys();
		GameCanvas2.flushPointer();
	}

	public Widget topItem;

	public Widget midItem;

	public Widget bottomItem;

}
