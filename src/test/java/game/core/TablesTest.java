/*
 * Checks two pieces of static game logic without a server: TileCopier's copying of cell tables and
 * the joystick's reading of a drag. The midlet is started once so GameConfig's tables and the
 * canvas's statics exist; the tests then set those statics by hand and call the code directly.
 * drag fakes a whole pointer state and trail, runs one TouchController update and reads back which
 * of the keys 2, 4, 6 and 8 it holds.
 */
package game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.Test;

import game.main.GameCanvas2;
import game.main.TouchController;
import support.Emulator;

/** TileCopier's mirrored tables and the joystick's drag directions. */
public class TablesTest {
    @BeforeClass
    public static void start() {
        Emulator.start("game.main.GameMidlet", "core.jad");
    }

    private static Cell cell(int x, int extra) {
        Cell cell = new Cell();
        cell.x = x;
        cell.extra = extra;
        return cell;
    }

    @Test
    public void theMirroredTablesAreCopiedOnlyWhenTheFlagIsSet() {
        Weapon[] tables = GameConfig.tables;
        // Distinct x and extra values in tables 63 and 69 make each copied cell traceable to its
        // source.
        tables[63].cellList = new Cell[] {cell(5, 50), cell(6, 60), cell(7, 70)};
        tables[69].dataList = new Cell[] {cell(9, 90)};
        // Kept to show that with copyCells false table 0 is left unchanged.
        Cell[] before = tables[0].cellList;

        Config.copyCells = false;
        TileCopier.copyAllCells();
        assertSame(before, tables[0].cellList);

        Config.copyCells = true;
        TileCopier.copyAllCells();
        // tables 0-6, 14-20 and 28-34 take the cells of 63-69, as copies
        assertEquals(3, tables[0].cellList.length);
        assertEquals(7, tables[0].cellList[2].x);
        assertEquals(70, tables[0].cellList[2].extra);
        assertNotSame(tables[63].cellList[0], tables[0].cellList[0]);
        assertEquals(5, tables[14].cellList[0].x);
        assertEquals(90, tables[6].dataList[0].extra);
        assertEquals(9, tables[20].dataList[0].x);
        assertEquals(9, tables[34].dataList[0].x);
        // Table 7 lies outside the copied ranges; its one data cell has frame 7.
        assertEquals(1, tables[7].dataList.length);
        assertEquals(7, tables[7].dataList[0].frame);
    }

    /** Drags the joystick from its area by (dx, dy); the keypad directions it holds, e.g. "2 4". */
    private static String drag(int dx, int dy) {
        return drag(dx, dy, 0);
    }

    private static String drag(int dx, int dy, int jump) {
        // The joystick is turned on and the keys cleared first, so only this drag's result is
        // read.
        GameConfig.joystickOn = 1;
        TouchController stick = new TouchController();
        GameCanvas2.clearKeys();
        GameCanvas2.pressed = true;
        GameCanvas2.consumed = false;
        GameCanvas2.downX = 45;
        // The drag starts at x 45, 2 px below stick.minY; every trail point is set to the end
        // position, except that jump moves the first point back by jump px on both axes.
        GameCanvas2.downY = stick.minY + 2;
        GameCanvas2.curX = 45 + dx;
        GameCanvas2.curY = stick.minY + 2 + dy;
        for (int i = 0; i < GameCanvas2.trail.length; i++) {
            GameCanvas2.trail[i].x = GameCanvas2.curX;
            GameCanvas2.trail[i].y = GameCanvas2.curY;
        }
        GameCanvas2.trail[0].x -= jump;
        GameCanvas2.trail[0].y -= jump;
        stick.update();
        String keys = "";
        // Only the keys 2, 4, 6 and 8 are read, in that order, so a diagonal lists the lower key
        // first, as in "6 8".
        for (int key = 2; key <= 8; key += 2) {
            if (GameCanvas2.keyHeld[key]) {
                keys += (keys.length() > 0 ? " " : "") + key;
            }
        }
        return keys;
    }

    @Test
    public void aDragsAngleGivesTheKeypadDirections() {
        assertEquals("6", drag(20, 0));
        assertEquals("6 8", drag(15, 15));
        // A shallow slope of 10 in 20 still holds both 6 and 8.
        assertEquals("6 8", drag(20, 10));
        assertEquals("4 8", drag(-15, 15));
        assertEquals("8", drag(0, 20));
        assertEquals("4", drag(-20, 0));
        assertEquals("2 4", drag(-15, -15));
        assertEquals("2", drag(0, -20));
        assertEquals("2 6", drag(15, -15));
        // within 4 px of its start the stick holds nothing
        assertEquals("", drag(3, -4));
    }

    @Test
    public void aTrailThatJumpsDiagonallyIsNoDrag() {
        // In phase 0 the trail is checked, and a first point 3 px off on both axes voids the drag.
        GameState2.current().phase = 0;
        assertEquals("", drag(20, 0, 3));
        // in phase 3 the trail is not checked
        GameState2.current().phase = 3;
        assertEquals("6", drag(20, 0, 3));
        GameState2.current().phase = 0;
    }
}
