/*
 * Shows queued messages in a bubble beside the player. update eases the bubble toward a target,
 * flips a two-frame figure, refreshes the target every third tick and retires messages by update
 * counts or wall-clock seconds. paint draws the queue and the figure unless a screen state hides
 * them. addMessage and show reset finished so the bubble returns.
 */
package game2;

import game2.main.GameCanvas2;

// Message bubble with a small figure that follows the player on screen.
public final class SpeechBubble {

	public SpeechBubble() {
		queue = new MessageQueue();
		frames = new int[3][];
		for (int i = 0; i < frames.length; i++)
			frames[i] = new int[3];
	}

	public final void paint(Painter g) {
		if (equals(Constants.activeWidget)) {
			if (Constants.currentScreen().isModal())
				return;
			if (Constants.currentScreen().popup != null)
				return;
		}
		if (!Constants.showBubbles)
			return;
		if (GameCanvas2.activeScreen != Constants.currentScreen()
				&& GameCanvas2.activeScreen != GameMode.current())
			return;
		if (Lobby.pending != null)
			return;
		if (!active)
			return;
		if (Game.locked)
			return;
		if (GameCanvas2.levelGen.generated && equals(Constants.activeWidget)) {
			return;
		} else {
			// The origin is reset to zero before drawing and again after, so the bubble uses
			// screen coordinates and leaves no offset behind.
			g.translate(-g.getOriginX(), -g.getOriginY());
			g.setClip(0, 0, GameCanvas2.width, GameCanvas2.height);
			if (queue != null)
				queue.paint(g, posY, posX, dir);
			if (queue.current != null && queue.current.image == null && frames != null) {
				SpriteSheet.draw(g, frames[Game.instance().turn][frameIndex],
								posY,
								posX + 3 + (GameCanvas2.tick % 10 > 5 ? 1 : 0),
								dir == 1 ? 0 : 2,
								Palette.shadow);
			}
			g.translate(-g.getOriginX(), -g.getOriginY());
			return;
		}
	}

	public final void update() {
		if (equals(Constants.activeWidget))
			if (Constants.currentScreen().popup != null)
				return;
		if (!active)
			return;
		// The names cross here: posX follows targetY and posY follows targetX. Each step adds a
		// quarter of the gap in 1/16 units and keeps the remainder in fracX: from 0 toward 40,
		// delta 160 moves 10, then delta 120 moves 7 with 8 left over.
		if (posX != targetY) {
			deltaX = targetY - posX << 2;
			fracX += deltaX;
			posX += fracX >> 4;
			fracX &= 0xf;
		}
		if (posY != targetX) {
			deltaY = targetX - posY << 2;
			fracY += deltaY;
			posY += fracY >> 4;
			fracY &= 0xf;
		}
		frameTick++;
		if (frameTick == 5) {
			frameTick = 0;
			if (frameIndex == 0)
				frameIndex = 1;
			else
				frameIndex = 0;
		}
		if (queue == null)
			return;
		if (queue != null && queue.current == null)
			return;
		if (!finished) {
			// When delay counts down to zero, the level is built and units spawned, once per delay
			// set.
			if (delay > 0) {
				delay--;
				if (delay == 0) {
					GameCanvas2.levelGen.buildLevel();
					GameCanvas2.levelGen.spawnUnits();
				}
			}
			if (GameCanvas2.tick % 3 == 0) {
				if (Game.instance().facing == 1)
					targetX = Game.instance().posX - 20 - Constants.viewX;
				if (Game.instance().facing == -1)
					targetX = Game.instance().posX + 20 - Constants.viewX;
				if (targetX <= 24)
					targetX += queue.width / 2;
				if (targetX >= GameCanvas2.width - 24)
					targetX -= queue.width / 2;
				targetY = Game.instance().posY - 40 - Constants.viewY;
				if (queue.lines != null) {
					// Keeps the top clear of the text: two lines give a minimum of 3 * 12 + 10 =
					// 46.
					if (targetY < (queue.lines.length + 1) * 12 + 10)
						targetY = (queue.lines.length + 1) * 12 + 10;
				}
				if (queue.current.image != null) {
					// Image messages go to a fixed spot near the right edge: at width 320 and box
					// width 100, 270 > 255, so targetX = 320 - 60 - 50 = 210.
					if (GameCanvas2.width - 50 > 155 + queue.boxWidth) {
						targetX = GameCanvas2.width - 60 - queue.boxWidth / 2;
						targetY = queue.boxHeight + 10;
					} else {
						targetX = GameCanvas2.width - 20 - queue.boxWidth / 2;
						targetY = 45 + queue.boxHeight;
						if (GameCanvas2.width > GameCanvas2.height
								|| GameCanvas2.width < 220) {
							targetX = GameCanvas2.width - 20 - queue.boxWidth / 2;
							targetY = queue.boxHeight + 10;
						}
					}
				}
			}
			if (posY > Game.instance().posX - Constants.viewX)
				dir = -1;
			else
				dir = 1;
		}
		if (queue.current == null)
			return;
		// With more than one message, a zero-second message lasts for duration updates of index,
		// and a timed one loses a second per 1000 ms of wall time; either is then removed and the
		// next is activated.
		if (queue.items.size() > 1) {
			if (queue.current.secondsLeft == 0) {
				queue.index++;
				if (queue.index >= queue.current.duration) {
					queue.index = 0;
					queue.items.removeElementAt(0);
					queue.current = (Message) queue.items.firstElement();
					queue.activate();
					return;
				}
			} else {
				queue.current.now = System.currentTimeMillis();
				if (queue.current.now - queue.current.lastTick >= 1000L) {
					queue.current.lastTick = System.currentTimeMillis();
					queue.current.secondsLeft--;
				}
				if (queue.current.secondsLeft == 0) {
					queue.items.removeElementAt(0);
					if (queue.items.size() == 0)
						return;
					queue.current = (Message) queue.items.firstElement();
					queue.activate();
					return;
				}
			}
		} else if (queue.items.size() == 1) {
			// The last message sets finished at duration and sends the bubble above the screen,
			// then is cleared 20 updates later; a timed last message is cleared at once.
			if (queue.current.secondsLeft == 0) {
				queue.index++;
				if (queue.index >= queue.current.duration)
					finished = true;
				if (queue.index == queue.current.duration) {
					targetY = -40;
					targetX = Game.instance().posX - Constants.viewX + (Game.instance().facing == 1 ? -20 : 20);
				}
				if (queue.index >= queue.current.duration + 20) {
					queue.index = 0;
					queue.items.removeAllElements();
					queue.lines = null;
					return;
				}
			} else {
				queue.current.now = System.currentTimeMillis();
				if (queue.current.now - queue.current.lastTick >= 1000L) {
					queue.current.lastTick = System.currentTimeMillis();
					queue.current.secondsLeft--;
				}
				if (queue.current.secondsLeft == 0) {
					finished = true;
					targetY = -40;
					targetX = Game.instance().posX - Constants.viewX + (Game.instance().facing == 1 ? -20 : 20);
					queue.index = 0;
					queue.items.removeAllElements();
					queue.lines = null;
					target = null;
				}
			}
		}
	}

	public final void show(String text, Game game, boolean repeat) {
		textId = game.round;
		queue.add(text, 3, game, repeat);
		finished = false;
	}

	public final void addMessage(String text, int secs) {
		Logger.log(text);
		text = TextUtil.normalize(text);
		// Only a repeat of the last queued text is dropped; with over 10 queued messages, the 5
		// oldest go.
		if (queue.items.size() > 0
				&& text.equals(((Message) queue.items.lastElement()).text))
			return;
		if (queue.items.size() > 10)
			for (int i = 0; i < 5; i++)
				queue.items.removeElementAt(0);
		queue.add(text, secs, null, false);
		if (queue.items.size() == 1) {
			// A lone message starts the bubble at the top beside the player.
			posX = 0;
			posY = Game.instance().posX - Constants.viewX + (Game.instance().facing == 1 ? -20 : 20);
		}
		finished = false;
	}

	public MessageQueue queue;

	public int [][] frames;

	private int dir;

	private int frameIndex;

	private int frameTick;

	private int targetY;

	public int posX;

	private int fracX;

	private int deltaX;

	private int targetX;

	public int posY;

	private int fracY;

	private int deltaY;

	public boolean finished;

	public boolean active = true;

	public int delay;

	public int textId;

	public Widget target;

}
