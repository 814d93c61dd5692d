/*
 * Static shortcuts that hand each call to the single MenuManager instance from getInstance, so
 * callers need no reference to it. Most arguments pass through unchanged; a few methods put fixed
 * values in place of some arguments.
 */
package game.core;

public final class Audio {

	public static void stopAll() {
		MenuManager.getInstance().stopAll();
	}

	public static void selectItem(int index) {
		MenuManager.getInstance().selectItem(index);
	}

	public static void hideAll() {
		MenuManager.getInstance().hideAll();
	}

	public static void clearAll() {
		MenuManager.getInstance().clearAll();
	}

	public static void selectTab(int index) {
		MenuManager.getInstance().selectTab(index);
	}

	public static void playEffect(short effectId, byte loops) {
		MenuManager.getInstance().playEffect(effectId, loops);
	}

	public static void setVolume(int volume) {
		MenuManager.getInstance().setVolume(volume);
	}

	public static void useItem(short id) {
		// Only the id comes from the caller; the three byte arguments before it are always 0, 1
		// and -1.
		MenuManager.getInstance().useItem((byte) 0, (byte) 1, (byte) -1, id);
	}

	public static void pauseAll() {
		MenuManager.getInstance().pauseAll();
	}

	public static void setTimer(int ms) {
		MenuManager.getInstance().setTimer(ms);
	}

	public static void playTrack(byte mode, byte loops, short trackId) {

		// The loops argument is not forwarded; 1 is sent in its place, while mode and trackId pass
		// through.
		MenuManager.getInstance().playTrack(mode, (byte) 1, trackId);
	}

	public static void attack(World mobs, World chars, int type) {
		MenuManager.getInstance().attack(mobs, chars, type);
	}

	public static void resumeAll() {
		MenuManager.getInstance().resumeAll();
	}

	public static void setSpeed(int speed) {
		MenuManager.getInstance().setSpeed(speed);
	}

	public static void chat(int channel, String text, int to) {
		// Only text is forwarded; channel and to are replaced by 1 and -1.
		MenuManager.getInstance().chat(1, text, -1);
	}

	public static void closeAll() {
		MenuManager.getInstance().closeAll();
	}

	public static void setMode(byte mode) {
		MenuManager.getInstance().setMode(mode);
	}

	public static void playClip(byte kind, byte value) {
		// kind is not forwarded; the first argument is always 1.
		MenuManager.getInstance().playClip((byte) 1, value);
	}

}
