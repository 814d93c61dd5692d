/*
 * Carries position and frame data for an effect; the constructor's default sequence 0, 1, 2, 1
 * steps back through the middle frame, and setFrames replaces it.
 */
package game2;

import game2.main.GameCanvas2;

// Animated effect with a frame sequence and a random variant.
public final class Animation {

	public final void setFrames(int frameCount, int[] frames, int repeats, int type) {
		// A count of zero or less leaves every field as it was.
		if (frameCount <= 0)
			return;
		frameTotal = frameCount;
		frameSequence = frames;
		loops = repeats;
		phase = type;
	}

	public Animation() {
		new MessageQueue();
		frameTotal = -1;
		loops = 0;
		phase = 0;
		frameSequence = (new int[] { 0, 1, 2, 1 });
		variant = TextUtil.randomInt(0, 3);
	}

	public final void render() {
		// Sprite 60 gets y + 3, plus one pixel when tick % 10 is 6 to 9, which gives a 10-tick
		// bob.
		Renderer.drawSprite(60, angle, y + 3 + (GameCanvas2.tick % 10 > 5 ? 1 : 0), 1);
	}

	public short kind;

	public int width;

	public int height;

	public int x;

	public int y;

	public int offsetX;

	public int speed;

	public int loops;

	public int variant;

	public int phase;

	public int frameTotal;

	public int cursor;

	int [] frameSequence;

	public int count;

	public int angle;

	int step;

}
