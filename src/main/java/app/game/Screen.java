/*
 * Base for screens with up to three soft buttons. paint resets the drawing state and draws the
 * buttons. handleKey turns raw key codes into flags in the shared GameCanvas2 key arrays. update
 * consumes those flags, or touches on a button, to fire that button, then hands over to the
 * canvas's input processing and refresh.
 */
package app.game;

import app.game.main.GameCanvas2;

public abstract class Screen {
	public Sprite2 leftButton;
	public Sprite2 rightButton;
	public Sprite2 okButton;



	public void paint(Graphics2 g) {
		// Undoing the current translation puts the origin back at 0,0, so buttons draw in screen
		// coordinates whatever translation a subclass left behind.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas2.screenWidth, GameCanvas2.screenHeight);
		Renderer.drawButtons(g, this.leftButton, this.rightButton, this.okButton);
	}

	public void handleKey(int key) {
		// Each pair of codes sets both keyPressed and keyDown at one index. Codes not listed are
		// ignored.
		switch(key) {
			case -39:
			case -2:
				GameCanvas2.keyPressed[8] = true;
				GameCanvas2.keyDown[8] = true;
				break;
			case -38:
			case -1:
				GameCanvas2.keyPressed[2] = true;
				GameCanvas2.keyDown[2] = true;
				break;
			case -22:
			case -7:
				GameCanvas2.keyPressed[13] = true;
				GameCanvas2.keyDown[13] = true;
				break;
			case -21:
			case -6:
				GameCanvas2.keyPressed[12] = true;
				GameCanvas2.keyDown[12] = true;
				break;
			case -5:
			case 10:
				GameCanvas2.keyPressed[5] = true;
				GameCanvas2.keyDown[5] = true;
		}
	}

	public void update() {
		// keyDown[5], set by codes -5 and 10, fires the right button. Clearing the flag first
		// makes one press fire only once.
		if(this.rightButton != null && (GameCanvas2.keyDown[5] || UiState.isPressed(this.rightButton))) {
			GameCanvas2.keyDown[5] = false;
			GameCanvas2.inputLocked = false;
			GameCanvas2.commandPending = false;
			UiState.selectedIndex = -1;
			if(this.rightButton != null) {
				this.rightButton.press();
			}

			UiState.selectedIndex = -1;
		}

		// Buttons are checked right, left, then ok, so more than one can fire in the same update.
		if(this.leftButton != null && (GameCanvas2.keyDown[12] || UiState.isPressed(this.leftButton))) {
			GameCanvas2.keyDown[12] = false;
			GameCanvas2.inputLocked = false;
			GameCanvas2.commandPending = false;
			UiState.selectedIndex = -1;
			if(this.leftButton != null) {
				this.leftButton.press();
			}

			UiState.selectedIndex = -1;
		}

		if(this.okButton != null && (GameCanvas2.keyDown[13] || UiState.isPressed(this.okButton))) {
			GameCanvas2.keyDown[13] = false;
			GameCanvas2.inputLocked = false;
			GameCanvas2.commandPending = false;
			UiState.selectedIndex = -1;
			if(this.okButton != null) {
				this.okButton.press();
			}

			UiState.selectedIndex = -1;
		}

		// These run on every update, whether or not a button fired.
		GameCanvas2.processInput();
		GameCanvas2.refreshScreen();
	}
}
