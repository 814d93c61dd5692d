/*
 * Rebuilds the tower lists of slots 0-6, 14-20 and 28-34 of GameState3.towerSlots by copying each
 * Tower from slots 63-69. Slot s in group g reads from s + 7*(9 - 2g), which sends every group to
 * the same seven sources (0→63, 14→63, 28→63). The three groups therefore end up holding equal
 * lists. copyMirroredTowers rebuilds primary then secondary lists only when Config.mirrored is
 * set. copyTowerLists rebuilds both unconditionally, and copySecondaryTowers rebuilds only
 * secondary lists. Every copied entry is a new Tower object.
 */
package game.core4;

public final class TileCopier {

    // Copies the tower data of the mirrored slots into the first seven slots of each group
    public static void copyMirroredTowers() {
        // When Config.mirrored is false nothing happens, and the slots keep whatever lists they
        // already hold.
        if (Config.mirrored) {
            // slot is a short compared with int bounds; its highest value is 35, reached when the
            // last group's loop ends.
            short slot;
            int group;
            int index;
            // group walks 0, 1 and 2. Each group owns fourteen slots starting at group*14, and
            // only slots group*14 through group*14+6 are rewritten, 21 in all.
            for (group = 0; group <= 2; ++group) {
                for (slot = (short) (group * 14); slot <= group * 14 + 6;
                        ++slot) {
                    // The source slot is slot + 7*(9 - 2*group), that is +63, +49 and +35 for
                    // groups 0, 1 and 2. So slots 6, 20 and 34 all read slot 69, and towerSlots
                    // needs at least 70 entries or this index throws.
                    GameState3.towerSlots[slot].primary = new Tower[GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary.length];

                    // The loop bound uses the just-built destination array, whose length equals
                    // the source's, so indices stay in range on both sides. A source of length 4
                    // at slot 65 gives slots 2, 16 and 30 four new entries each. A null source
                    // list throws NullPointerException when the new array is sized.
                    for (index = 0; index < GameState3.towerSlots[slot].primary.length; ++index) {
                        // Each entry is a new Tower rather than the source object, so reassigning
                        // a field on a copy leaves the source slot's Tower unchanged.
                        GameState3.towerSlots[slot].primary[index] = new Tower();
                        // Thirteen fields are copied, id through color; any Tower field not in
                        // this list keeps the value a new Tower() starts with.
                        GameState3.towerSlots[slot].primary[index].id = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].id;
                        GameState3.towerSlots[slot].primary[index].type = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].type;
                        GameState3.towerSlots[slot].primary[index].x = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].x;
                        GameState3.towerSlots[slot].primary[index].y = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].y;
                        GameState3.towerSlots[slot].primary[index].width = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].width;
                        GameState3.towerSlots[slot].primary[index].height = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].height;
                        GameState3.towerSlots[slot].primary[index].frame = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].frame;
                        GameState3.towerSlots[slot].primary[index].delay = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].delay;
                        GameState3.towerSlots[slot].primary[index].offsetX = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].offsetX;
                        GameState3.towerSlots[slot].primary[index].offsetY = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].offsetY;
                        GameState3.towerSlots[slot].primary[index].flags = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].flags;
                        GameState3.towerSlots[slot].primary[index].layer = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].layer;
                        GameState3.towerSlots[slot].primary[index].color = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].color;
                    }
                }
            }

            // The secondary pass starts only after all 21 primary lists are rebuilt. The
            // destinations 0-34 never overlap the sources 63-69, so no step reads a slot already
            // overwritten, and the order of the two passes does not change the result.
            for (group = 0; group <= 2; ++group) {
                for (slot = (short) (group * 14); slot <= group * 14 + 6;
                        ++slot) {
                    // Any secondary entries the slot held before are dropped when this array
                    // replaces them.
                    GameState3.towerSlots[slot].secondary = new Tower[GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary.length];

                    for (index = 0; index < GameState3.towerSlots[slot].secondary.length; ++index) {
                        // Secondary copies are built like primary ones: field by field, with a
                        // fresh Tower for each entry.
                        GameState3.towerSlots[slot].secondary[index] = new Tower();
                        // These are the same thirteen fields, in the same order, as in the primary
                        // copy above.
                        GameState3.towerSlots[slot].secondary[index].id = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].id;
                        GameState3.towerSlots[slot].secondary[index].type = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].type;
                        GameState3.towerSlots[slot].secondary[index].x = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].x;
                        GameState3.towerSlots[slot].secondary[index].y = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].y;
                        GameState3.towerSlots[slot].secondary[index].width = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].width;
                        GameState3.towerSlots[slot].secondary[index].height = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].height;
                        GameState3.towerSlots[slot].secondary[index].frame = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].frame;
                        GameState3.towerSlots[slot].secondary[index].delay = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].delay;
                        GameState3.towerSlots[slot].secondary[index].offsetX = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].offsetX;
                        GameState3.towerSlots[slot].secondary[index].offsetY = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].offsetY;
                        GameState3.towerSlots[slot].secondary[index].flags = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].flags;
                        GameState3.towerSlots[slot].secondary[index].layer = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].layer;
                        GameState3.towerSlots[slot].secondary[index].color = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].color;
                    }
                }
            }
        }
    }

    /**
     * Does the same work as copyMirroredTowers without the Config.mirrored check. Primary then
     * secondary lists of the 21 destination slots are always rebuilt from slots 63 to 69.
     */
    private static void copyTowerLists() {
        short slot;
        int group;
        int index;
        // Groups 0, 1 and 2 map to offsets 63, 49 and 35, so slots 0, 14 and 28 all read slot 63.
        for (group = 0; group <= 2; ++group) {
            for (slot = (short) (group * 14); slot <= group * 14 + 6;
                    ++slot) {
                // The primary list length follows the source's. A source slot with 3 towers yields
                // 3 fresh entries in each of its three destinations.
                GameState3.towerSlots[slot].primary = new Tower[GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary.length];

                for (index = 0; index < GameState3.towerSlots[slot].primary.length; ++index) {
                    // Fresh objects keep destination and source Towers separate even though their
                    // field values match.
                    GameState3.towerSlots[slot].primary[index] = new Tower();
                    GameState3.towerSlots[slot].primary[index].id = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].id;
                    GameState3.towerSlots[slot].primary[index].type = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].type;
                    GameState3.towerSlots[slot].primary[index].x = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].x;
                    GameState3.towerSlots[slot].primary[index].y = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].y;
                    GameState3.towerSlots[slot].primary[index].width = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].width;
                    GameState3.towerSlots[slot].primary[index].height = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].height;
                    GameState3.towerSlots[slot].primary[index].frame = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].frame;
                    GameState3.towerSlots[slot].primary[index].delay = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].delay;
                    GameState3.towerSlots[slot].primary[index].offsetX = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].offsetX;
                    GameState3.towerSlots[slot].primary[index].offsetY = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].offsetY;
                    GameState3.towerSlots[slot].primary[index].flags = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].flags;
                    GameState3.towerSlots[slot].primary[index].layer = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].layer;
                    GameState3.towerSlots[slot].primary[index].color = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].primary[index].color;
                }
            }
        }

        // Secondary lists are copied in a second walk over the same 21 slots.
        for (group = 0; group <= 2; ++group) {
            for (slot = (short) (group * 14); slot <= group * 14 + 6;
                    ++slot) {
                // Replacing the whole array rather than editing entries in place means trailing
                // entries from a longer old list cannot survive the copy.
                GameState3.towerSlots[slot].secondary = new Tower[GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary.length];

                for (index = 0; index < GameState3.towerSlots[slot].secondary.length; ++index) {
                    GameState3.towerSlots[slot].secondary[index] = new Tower();
                    GameState3.towerSlots[slot].secondary[index].id = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].id;
                    GameState3.towerSlots[slot].secondary[index].type = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].type;
                    GameState3.towerSlots[slot].secondary[index].x = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].x;
                    GameState3.towerSlots[slot].secondary[index].y = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].y;
                    GameState3.towerSlots[slot].secondary[index].width = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].width;
                    GameState3.towerSlots[slot].secondary[index].height = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].height;
                    GameState3.towerSlots[slot].secondary[index].frame = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].frame;
                    GameState3.towerSlots[slot].secondary[index].delay = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].delay;
                    GameState3.towerSlots[slot].secondary[index].offsetX = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].offsetX;
                    GameState3.towerSlots[slot].secondary[index].offsetY = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].offsetY;
                    GameState3.towerSlots[slot].secondary[index].flags = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].flags;
                    GameState3.towerSlots[slot].secondary[index].layer = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].layer;
                    GameState3.towerSlots[slot].secondary[index].color = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].color;
                }
            }
        }
    }

    /**
     * Rebuilds only the secondary lists of the 21 destination slots from slots 63 to 69, with no
     * Config.mirrored check; primary lists stay as they are.
     */
    private static void copySecondaryTowers() {
        short slot;
        int group;
        int index;
        // The group and slot ranges match the other two methods: slots 0-6, 14-20 and 28-34.
        for (group = 0; group <= 2; ++group) {
            for (slot = (short) (group * 14); slot <= group * 14 + 6;
                    ++slot) {
                // The source for slot 30 is 30 + 7*5 = 65 and for slot 2 it is 2 + 63 = 65, so
                // those two slots end up with equal lists.
                GameState3.towerSlots[slot].secondary = new Tower[GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary.length];

                for (index = 0; index < GameState3.towerSlots[slot].secondary.length; ++index) {
                    // A new Tower is made for each entry, as in the other copies, so these lists
                    // share no Tower objects with slots 63 to 69.
                    GameState3.towerSlots[slot].secondary[index] = new Tower();
                    // Copies the same thirteen fields, id through color, as the other passes, so a
                    // secondary list built here equals one built by copyTowerLists.
                    GameState3.towerSlots[slot].secondary[index].id = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].id;
                    GameState3.towerSlots[slot].secondary[index].type = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].type;
                    GameState3.towerSlots[slot].secondary[index].x = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].x;
                    GameState3.towerSlots[slot].secondary[index].y = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].y;
                    GameState3.towerSlots[slot].secondary[index].width = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].width;
                    GameState3.towerSlots[slot].secondary[index].height = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].height;
                    GameState3.towerSlots[slot].secondary[index].frame = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].frame;
                    GameState3.towerSlots[slot].secondary[index].delay = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].delay;
                    GameState3.towerSlots[slot].secondary[index].offsetX = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].offsetX;
                    GameState3.towerSlots[slot].secondary[index].offsetY = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].offsetY;
                    GameState3.towerSlots[slot].secondary[index].flags = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].flags;
                    GameState3.towerSlots[slot].secondary[index].layer = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].layer;
                    GameState3.towerSlots[slot].secondary[index].color = GameState3.towerSlots[slot + 7 * (9 - (group << 1))].secondary[index].color;
                }
            }
        }
    }
}
