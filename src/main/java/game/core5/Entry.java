package game.core5;

/**
 * Holds one entry's code, rank, tier, title, description, score, size and visibility. The
 * constructor stores each argument as given, except title and desc, which first pass through
 * TextUtil.clean. All fields are private and no accessors are declared, so nothing outside the
 * class reads these values.
 */
public final class Entry {
    private short code;
    private byte rank;
    private byte tier;
    private String title;
    private String desc;
    private int score;
    private short width;
    private short height;
    private boolean visible;

    public Entry(short code, byte rank, byte tier, String title, String desc,
                 int score, short width, short height, boolean visible) {
        this.code = code;
        this.rank = rank;
        this.tier = tier;
        this.title = title;
        this.title = TextUtil.clean(this.title);
        this.desc = desc;
        this.desc = TextUtil.clean(this.desc);
        this.score = score;
        this.width = width;
        this.height = height;
        this.visible = visible;
    }
}
