// A line of laid-out text
public final class TextLine {
	/**
	 * Starts empty, not null.
	 */
	public String text = "";
}
