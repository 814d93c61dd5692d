/*
 * Holds the frame sequence, loop settings and position values for one animation, and draws it by
 * spawning a small bobbing effect at its offset position.
 */
package app.game;

import app.game.main.GameCanvas2;

public final class Animation {
	public short frameIndex;
	public int startX;
	public int startY;
	public int endX;
	public int endY;
	public int speed;
	public int delay;
	public int repeat;
	public int offsetX;
	public int offsetY;
	public int duration;
	public int frameCount;
	public int loopCount;
	public int totalFrames;
	int[] frames;
	int playing;


	/**
	 * A frame count of zero or less is ignored, so the previous settings, including the
	 * constructor's -1 count, stay in place.
	 */
	public final void setAnimation(int frameCount, int[] frames, int loopCount, int totalFrames) {
		if(frameCount <= 0) {
			return;
		}

		this.frameCount = frameCount;
		this.frames = frames;
		this.loopCount = loopCount;
		this.totalFrames = totalFrames;
	}

	public Animation() {
		new SpeechQueue();
		frameCount = -1;
		loopCount = 0;
		totalFrames = 0;
		// Default frame order steps 0, 1, 2 and back to 1.
		this.frames = new int[]{0, 1, 2, 1};
		this.startY = GameUtil.randomInt(0, 3);
	}

	public final void draw() {
		// The y position bobs by one unit: frameCount 17 gives 17 % 10 = 7, which is over 5, so
		// the effect sits at endY + 4, while frameCount 12 gives endY + 3.
		Effects.spawnEffect(60, this.offsetX, this.endY + 3 + ((GameCanvas2.frameCount % 10 > 5)?1:0), 1);
	}
}
