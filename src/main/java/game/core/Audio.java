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

	public static void playSound(short id) {
		MenuManager.getInstance().playSound((byte) 0, (byte) 1, (byte) -1, id);
	}

	public static void pauseAll() {
		MenuManager.getInstance().pauseAll();
	}

	public static void setTimer(int ms) {
		MenuManager.getInstance().setTimer(ms);
	}

	public static void playTrack(byte mode, byte loops, short trackId) {

		MenuManager.getInstance().playTrack(mode, (byte) 1, trackId);
	}

	public static void transition(World from, World to, int steps) {
		MenuManager.getInstance().transition(from, to, steps);
	}

	public static void resumeAll() {
		MenuManager.getInstance().resumeAll();
	}

	public static void setSpeed(int speed) {
		MenuManager.getInstance().setSpeed(speed);
	}

	public static void showMessage(int priority, String text, int tag) {
		MenuManager.getInstance().showMessage(1, text, -1);
	}

	public static void closeAll() {
		MenuManager.getInstance().closeAll();
	}

	public static void setMode(byte kicker) {
		MenuManager.getInstance().setMode(kicker);
	}

	public static void playClip(byte i, byte volume) {
		MenuManager.getInstance().playClip((byte) 1, volume);
	}

}
