/*
 * Pairs a number with a profile label taken from the current game state.
 */
package game.core5;

public final class NameEntry {
	public int number;
	public byte kind;
	public Label profile;

	public NameEntry() {
	}

	/**
	 * The profile must be set first, since the no-argument constructor leaves it null.
	 */
	public final String getDisplayName() {
		return Strings.format(profile.text, "#",
				new StringBuffer(String.valueOf(number)).toString());
	}

	public NameEntry(int profileIndex, int number) {
		this.number = number;
		profile = GameState2.getCurrent().labels[profileIndex];
	}
}
