/*
 * Copies effect tables between slots of GameEngine.B so that three groups of slots each get their
 * own copy of one shared block. copyTileSet runs two passes when Config.w is set, first over each
 * slot's c array and then over its d array, building new arrays and new Effect objects and copying
 * thirteen fields into each. The two private methods each repeat one of those passes with no
 * Config.w check. All three read only slots 63 to 69 and write only slots 0–6, 14–20 and 28–34.
 */
package game.core3;

public final class TileCopier {
    // copies the effect tables of the mirrored slots into each group's first seven slots
    public static void copyTileSet() {
        // When Config.w is false the method returns without touching any slot.
        if (Config.w) {
            // Three groups of fourteen slots; only the first seven of each group (0–6, 14–20,
            // 28–34) are written.
            for(int group = 0; group <= 2; ++group) {
                for(short slot = (short)(group * 14); slot <= (short)(group * 14 + 6); ++slot) {
                    // The source index is slot + 7 * (9 - 2 * group), and it lands on the same
                    // block for every group: group 0 maps slot 0 to 0 + 63 = 63, group 1 maps slot
                    // 14 to 14 + 49 = 63, and group 2 maps slot 28 to 28 + 35 = 63. So each
                    // group's seven slots receive copies of slots 63 to 69, and B needs at least
                    // seventy entries.
                    GameEngine.B[slot].c = new Effect[GameEngine.B[slot + 7 * (9 - (group << 1))].c.length];

                    // The target array takes the source's length and gets a fresh Effect per
                    // entry, so target and source never share an array or an Effect object. Any
                    // array the target slot held before is replaced, not merged.
                    for(int i = 0; i < GameEngine.B[slot].c.length; ++i) {
                        GameEngine.B[slot].c[i] = new Effect();
                        // Fields are copied one by one, so a field added to Effect must be added
                        // here, in the d pass and in both private methods, or the copies will keep
                        // its default value.
                        GameEngine.B[slot].c[i].a = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].a;
                        GameEngine.B[slot].c[i].b = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].b;
                        GameEngine.B[slot].c[i].c = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].c;
                        GameEngine.B[slot].c[i].d = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].d;
                        GameEngine.B[slot].c[i].e = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].e;
                        GameEngine.B[slot].c[i].f = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].f;
                        GameEngine.B[slot].c[i].g = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].g;
                        GameEngine.B[slot].c[i].h = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].h;
                        GameEngine.B[slot].c[i].i = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].i;
                        GameEngine.B[slot].c[i].j = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].j;
                        GameEngine.B[slot].c[i].k = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].k;
                        GameEngine.B[slot].c[i].l = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].l;
                        GameEngine.B[slot].c[i].m = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].m;
                    }
                }
            }

            // Same pass as above for the d tables. Neither pass reads what the other writes, so
            // their order does not matter.
            for(int group = 0; group <= 2; ++group) {
                for(short slot = (short)(group * 14); slot <= (short)(group * 14 + 6); ++slot) {
                    // A null d array in any of slots 63 to 69 throws NullPointerException here,
                    // after the c pass has already finished.
                    GameEngine.B[slot].d = new Effect[GameEngine.B[slot + 7 * (9 - (group << 1))].d.length];

                    for(int i = 0; i < GameEngine.B[slot].d.length; ++i) {
                        GameEngine.B[slot].d[i] = new Effect();
                        GameEngine.B[slot].d[i].a = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].a;
                        GameEngine.B[slot].d[i].b = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].b;
                        GameEngine.B[slot].d[i].c = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].c;
                        GameEngine.B[slot].d[i].d = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].d;
                        GameEngine.B[slot].d[i].e = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].e;
                        GameEngine.B[slot].d[i].f = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].f;
                        GameEngine.B[slot].d[i].g = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].g;
                        GameEngine.B[slot].d[i].h = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].h;
                        GameEngine.B[slot].d[i].i = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].i;
                        GameEngine.B[slot].d[i].j = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].j;
                        GameEngine.B[slot].d[i].k = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].k;
                        GameEngine.B[slot].d[i].l = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].l;
                        GameEngine.B[slot].d[i].m = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].m;
                    }
                }
            }

        }
    }

    /**
     * Repeats the c pass of copyTileSet with the same slot mapping but without checking Config.w.
     */
    private static void copyTilesC() {
        for(int group = 0; group <= 2; ++group) {
            for(short slot = (short)(group * 14); slot <= (short)(group * 14 + 6); ++slot) {
                // Each call allocates new arrays and Effects, so a second call gives fresh copies
                // rather than reusing those from the first.
                GameEngine.B[slot].c = new Effect[GameEngine.B[slot + 7 * (9 - (group << 1))].c.length];

                for(int i = 0; i < GameEngine.B[slot].c.length; ++i) {
                    GameEngine.B[slot].c[i] = new Effect();
                    GameEngine.B[slot].c[i].a = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].a;
                    GameEngine.B[slot].c[i].b = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].b;
                    GameEngine.B[slot].c[i].c = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].c;
                    GameEngine.B[slot].c[i].d = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].d;
                    GameEngine.B[slot].c[i].e = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].e;
                    GameEngine.B[slot].c[i].f = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].f;
                    GameEngine.B[slot].c[i].g = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].g;
                    GameEngine.B[slot].c[i].h = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].h;
                    GameEngine.B[slot].c[i].i = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].i;
                    GameEngine.B[slot].c[i].j = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].j;
                    GameEngine.B[slot].c[i].k = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].k;
                    GameEngine.B[slot].c[i].l = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].l;
                    GameEngine.B[slot].c[i].m = GameEngine.B[slot + 7 * (9 - (group << 1))].c[i].m;
                }
            }
        }

    }

    /**
     * Repeats the d pass of copyTileSet, again without the Config.w check.
     */
    private static void copyTilesD() {
        for(int group = 0; group <= 2; ++group) {
            for(short slot = (short)(group * 14); slot <= (short)(group * 14 + 6); ++slot) {
                // As in the c pass, a null d array in slots 63 to 69 throws NullPointerException
                // before that slot's target is filled.
                GameEngine.B[slot].d = new Effect[GameEngine.B[slot + 7 * (9 - (group << 1))].d.length];

                for(int i = 0; i < GameEngine.B[slot].d.length; ++i) {
                    GameEngine.B[slot].d[i] = new Effect();
                    GameEngine.B[slot].d[i].a = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].a;
                    GameEngine.B[slot].d[i].b = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].b;
                    GameEngine.B[slot].d[i].c = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].c;
                    GameEngine.B[slot].d[i].d = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].d;
                    GameEngine.B[slot].d[i].e = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].e;
                    GameEngine.B[slot].d[i].f = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].f;
                    GameEngine.B[slot].d[i].g = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].g;
                    GameEngine.B[slot].d[i].h = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].h;
                    GameEngine.B[slot].d[i].i = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].i;
                    GameEngine.B[slot].d[i].j = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].j;
                    GameEngine.B[slot].d[i].k = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].k;
                    GameEngine.B[slot].d[i].l = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].l;
                    GameEngine.B[slot].d[i].m = GameEngine.B[slot + 7 * (9 - (group << 1))].d[i].m;
                }
            }
        }

    }
}
