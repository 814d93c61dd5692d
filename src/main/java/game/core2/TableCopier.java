/*
 * When GameConfig.mirrorTables is set, rebuilds the primaryRows and secondaryRows Monster arrays
 * of three groups of seven zones in Consts.zones as deep copies of zones 63 to 69. Each
 * destination zone gets a new array of the source length, filled with new Monster objects whose
 * thirteen fields are copied one at a time, so no destination shares an array or an entry with the
 * source or with another band. copyTables runs both passes behind the flag; the two private
 * methods each repeat one pass without checking it.
 */
package game.core2;

public final class TableCopier {

    /**
     * Consts.zones needs at least 70 entries, and zones 63 to 69 need both row arrays set, or this
     * throws; destination arrays are replaced, not merged.
     */
    public static void copyTables() {
        if (!GameConfig.mirrorTables) {
            return;
        }

        // 3 bands -> copy primaryRows[] and secondaryRows[] between bands
        final int bandCount = 3;
        final int bandSpacing = 7;
        final int typesPerBand = 7;

        // ---- copy primaryRows[] ----
        for (int band = 0; band < bandCount; band++) {
            // Bands start 14 zones apart, at 0, 14 and 28, and only the first seven zones of each
            // fourteen are written.
            int base = band * (bandSpacing * 2);

            for (short idx = (short) base; idx <= (short) (base + typesPerBand - 1); idx++) {
                // The offset 7 * (9 - 2 * band) is 63, 49 and 35 for bands 0, 1 and 2, so zones 0,
                // 14 and 28 all read zone 63, and every band copies from the same zones 63 to 69.
                int src = idx + 7 * (9 - (band << 1));
                // The new array takes the source length, so the old length of the destination
                // makes no difference.
                Consts.zones[idx].primaryRows = new Monster[Consts.zones[src].primaryRows.length];

                for (int m = 0; m < Consts.zones[idx].primaryRows.length; m++) {
                    // A new Monster for each slot means that later changes to a destination entry
                    // leave zones 63 to 69 as they were.
                    Monster dst = new Monster();
                    Monster srcEntry = Consts.zones[src].primaryRows[m];

                    dst.type = srcEntry.type;
                    dst.x = srcEntry.x;
                    dst.y = srcEntry.y;
                    dst.level = srcEntry.level;
                    dst.hp = srcEntry.hp;
                    dst.maxHp = srcEntry.maxHp;
                    dst.attack = srcEntry.attack;
                    dst.defense = srcEntry.defense;
                    dst.speed = srcEntry.speed;
                    dst.range = srcEntry.range;
                    dst.exp = srcEntry.exp;
                    dst.gold = srcEntry.gold;
                    dst.flags = srcEntry.flags;

                    Consts.zones[idx].primaryRows[m] = dst;
                }
            }
        }

        // ---- copy secondaryRows[] (separate loop) ----
        for (int band = 0; band < bandCount; band++) {
            int base = band * (bandSpacing * 2);

            for (short idx = (short) base; idx <= (short) (base + typesPerBand - 1); idx++) {
                // Uses the same mapping as the primary pass, so zone 16 in band 1 reads zone 65.
                int src = idx + 7 * (9 - (band << 1));
                Consts.zones[idx].secondaryRows = new Monster[Consts.zones[src].secondaryRows.length];

                for (int m = 0; m < Consts.zones[idx].secondaryRows.length; m++) {
                    Monster dst = new Monster();
                    Monster srcEntry = Consts.zones[src].secondaryRows[m];

                    dst.type = srcEntry.type;
                    dst.x = srcEntry.x;
                    dst.y = srcEntry.y;
                    dst.level = srcEntry.level;
                    dst.hp = srcEntry.hp;
                    dst.maxHp = srcEntry.maxHp;
                    dst.attack = srcEntry.attack;
                    dst.defense = srcEntry.defense;
                    dst.speed = srcEntry.speed;
                    dst.range = srcEntry.range;
                    dst.exp = srcEntry.exp;
                    dst.gold = srcEntry.gold;
                    dst.flags = srcEntry.flags;

                    Consts.zones[idx].secondaryRows[m] = dst;
                }
            }
        }
    }

    /**
     * Runs the primary pass of copyTables by itself, without the mirrorTables check.
     */
    private static void copyPrimaryRows() {
        for (int band = 0; band <= 2; band++) {
            for (short idx = (short) (band * 14); idx <= (short) (band * 14 + 6); idx++) {
                int src = idx + 7 * (9 - (band << 1));
                Consts.zones[idx].primaryRows = new Monster[Consts.zones[src].primaryRows.length];

                for (int m = 0; m < Consts.zones[idx].primaryRows.length; m++) {
                    Monster entry = new Monster();
                    Monster srcEntry = Consts.zones[src].primaryRows[m];

                    entry.type = srcEntry.type;
                    entry.x = srcEntry.x;
                    entry.y = srcEntry.y;
                    entry.level = srcEntry.level;
                    entry.hp = srcEntry.hp;
                    entry.maxHp = srcEntry.maxHp;
                    entry.attack = srcEntry.attack;
                    entry.defense = srcEntry.defense;
                    entry.speed = srcEntry.speed;
                    entry.range = srcEntry.range;
                    entry.exp = srcEntry.exp;
                    entry.gold = srcEntry.gold;
                    entry.flags = srcEntry.flags;

                    Consts.zones[idx].primaryRows[m] = entry;
                }
            }
        }
    }

    /**
     * Runs the secondary pass of copyTables by itself, without the mirrorTables check.
     */
    private static void copySecondaryRows() {
        for (int band = 0; band <= 2; band++) {
            for (short idx = (short) (band * 14); idx <= (short) (band * 14 + 6); idx++) {
                int src = idx + 7 * (9 - (band << 1));
                Consts.zones[idx].secondaryRows = new Monster[Consts.zones[src].secondaryRows.length];

                for (int m = 0; m < Consts.zones[idx].secondaryRows.length; m++) {
                    Monster entry = new Monster();
                    Monster srcEntry = Consts.zones[src].secondaryRows[m];

                    entry.type = srcEntry.type;
                    entry.x = srcEntry.x;
                    entry.y = srcEntry.y;
                    entry.level = srcEntry.level;
                    entry.hp = srcEntry.hp;
                    entry.maxHp = srcEntry.maxHp;
                    entry.attack = srcEntry.attack;
                    entry.defense = srcEntry.defense;
                    entry.speed = srcEntry.speed;
                    entry.range = srcEntry.range;
                    entry.exp = srcEntry.exp;
                    entry.gold = srcEntry.gold;
                    entry.flags = srcEntry.flags;

                    Consts.zones[idx].secondaryRows[m] = entry;
                }
            }
        }
    }
}
