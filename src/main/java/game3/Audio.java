package game3;

public final class Audio {

	public static void stopAll() {
		ScreenManager.instance().stopAll();
	}

	public static void selectItem(int index) {
		ScreenManager.instance().selectItem(index);
	}

	public static void hideAll() {
		ScreenManager.instance().hideAll();
	}

	public static void clearAll() {
		ScreenManager.instance().clearAll();
	}

	public static void selectTab(int index) {
		ScreenManager.instance().selectTab(index);
	}

	public static void playEffect(short effectId, byte loops) {
		ScreenManager.instance().playEffect(effectId, loops);
	}

	public static void setVolume(int volume) {
		ScreenManager.instance().setVolume(volume);
	}

	public static void playSound(short id) {
		ScreenManager.instance().playSound((byte) 0, (byte) 1, (byte) -1, id);
	}

	public static void pauseAll() {
		ScreenManager.instance().pauseAll();
	}

	public static void setTimer(int ms) {
		ScreenManager.instance().setTimer(ms);
	}

	public static void playTrack(byte mode, byte loops, short trackId) {

		ScreenManager.instance().playTrack(mode, (byte) 1, trackId);
	}

	public static void transition(World from, World to, int steps) {
		ScreenManager.instance().transition(from, to, steps);
	}

	public static void resumeAll() {
		ScreenManager.instance().resumeAll();
	}

	public static void setSpeed(int speed) {
		ScreenManager.instance().setSpeed(speed);
	}

	public static void showMessage(int priority, String text, int tag) {
		ScreenManager.instance().showMessage(1, text, -1);
	}

	public static void closeAll() {
		ScreenManager.instance().closeAll();
	}

	public static void setMode(byte kicker) {
		ScreenManager.instance().setMode(kicker);
	}

	public static void playClip(byte i, byte volume) {
		ScreenManager.instance().playClip((byte) 1, volume);
	}

}
