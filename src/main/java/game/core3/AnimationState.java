/*
 * Holds the animation counters for one sprite and an optional segment table, and draws one image
 * whose frame blinks in step with the global frame counter.
 */
package game.core3;

import game.main3.GameCanvas2;

public final class AnimationState
{

	public final void draw ()
	{
		// GameCanvas2.frame % 10 > 5 adds 1 on frames 6 to 9 of every ten, so the drawn frame
		// flips between loopEnd + 3 and loopEnd + 4.
		ImageDrawer.draw (60, this.offsetX, this.loopEnd + 3
				+ (GameCanvas2.frame % 10 > 5 ? 1 : 0), 1);
	}

	public final void setSegment (int segLen, int[] segOffsets, int start,
			int end)
	{
		// A length of zero or less is ignored and the previous segment values stay in place.
		if (segLen <= 0)
		{
			return;
		}
		segmentLength = segLen;
		segmentTable = segOffsets;
		segmentStart = start;
		segmentEnd = end;
	}

	public short frameIndex;

	public int frameTicks;

	public int frameCount;

	public int loopStart;

	public int loopEnd;

	public int speed;

	public int repeat;

	public int phase;

	public int offsetX;

	public int offsetY;

	public int originX;

	public int segmentLength;

	public int segmentStart;

	public int segmentEnd;

	int[] segmentTable;

	int segmentIndex;

	public AnimationState ()
	{
		new AnimationData ();
		// A length of -1 marks that no segment has been set, since setSegment only stores positive
		// lengths.
		segmentLength = -1;
		segmentStart = 0;
		segmentEnd = 0;
		segmentTable = new int[]
		{ 0, 1, 2, 1 };
		// frameCount starts at Util.random (0, 3) rather than zero, so separate instances can
		// start at different counts.
		this.frameCount = Util.random (0, 3);
	}
}
