/*
 * Holds one animated object's frame sequence, start and loop indices, position and timing
 * counters, and draws it with a one-pixel bob.
 */
package game.core2;

import game.main2.GameCanvas2;

public final class Animation {

    public int duration;
    public int speed;
    public int repeat;
    public int tick;
    public int frameCount;
    public int offset;
    public int startIndex;
    public int loopIndex;
    public int frame;
    public int x;
    public int y;
    public int width;
    public int delayTicks;
	public short shortValue;
	{
		new MessageQueue();
		frameCount = -1;
		startIndex = 0;
		loopIndex = 0;
		frames = new int[] { 0, 1, 2, 1 };
		// offset starts at a random value from Utils.randomBetween(0, 3), while frames starts as
		// the 0,1,2,1 sequence and frameCount as -1 until setFrames supplies a positive count.
		offset = Utils.randomBetween(0, 3);
	}
    public final void draw() {
        // The y argument gets 3 added, plus 1 more while GameCanvas2.tick % 10 is 6 to 9, so the
        // drawing bobs for four ticks of every ten.
        Effects.play(60, frame, y + 3 + (GameCanvas2.tick % 10 > 5 ? 1 : 0), 1);
    }

    public final void setFrames(int count, int sequence[], int start, int loop) {
        // A count of zero or less leaves frameCount, frames, startIndex and loopIndex unchanged.
        if (count <= 0) {
            return;
        } else {
            frameCount = count;
            frames = sequence;
            startIndex = start;
            loopIndex = loop;
            return;
        }
    }
    int[] frames;
    int pending;
}
