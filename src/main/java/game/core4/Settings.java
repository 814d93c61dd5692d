/*
 * Static read-only pass-throughs to OptionsMenu: a flag test on three ints, plus the option list,
 * item count, level, page count and names.
 */
package game.core4;

public final class Settings {

	public static boolean isSet(int i, int j, int k) {
		return OptionsMenu.isSet(i, j, k);
	}

	public static World getOptions() {
		return OptionsMenu.options;
	}

	public static int getItemCount() {
		return OptionsMenu.itemCount;
	}

	public static int getLevel() {
		return OptionsMenu.level;
	}

	public static int getPageCount() {
		return OptionsMenu.pageCount;
	}

	public static String[] getNames() {
		return OptionsMenu.names;
	}
}
