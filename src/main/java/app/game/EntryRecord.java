/*
 * Bundles one entry's id, kind, flags, name, text, time, count, level and locked state.
 */
package app.game;

public final class EntryRecord {
	private short id;
	private byte kind;
	private byte flags;
	private String name;
	private String text;
	private short count;
	private short level;
	private boolean locked;
	private int time;

	public EntryRecord(short id, byte kind, byte flags, String name, String text, int time, short count, short level, boolean locked) {
		this.id = id;
		this.kind = kind;
		this.flags = flags;
		this.name = name;
		// Name and text are stored only after GameUtil.normalize, so the raw strings passed in are
		// replaced by their normalized form.
		this.name = GameUtil.normalize(this.name);
		this.text = text;
		this.text = GameUtil.normalize(this.text);
		this.time = time;
		this.count = count;
		this.level = level;
		this.locked = locked;
	}
}
