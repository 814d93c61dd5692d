package game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

import support.Emulator;

public class HomingWeaponTest {
    @BeforeClass
    public static void start() {
        // Started with no server. The tests build the player, the mobs and the dart themselves.
        Emulator.start("game.main.GameMidlet", "core.jad");
    }

    private static Object field(HomingWeapon dart, String name) throws Exception {
        Field f = HomingWeapon.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(dart);
    }

    private static HomingWeapon fire(GameState2 player, int x) {
        // Marked pending as a real attack would be; the dart's hit must clear it.
        player.attackPending = true;
        player.dart = new HomingWeapon(player, 0, player.skill, x, 95);
        return player.dart;
    }

    @Test
    public void theDartFliesToTheFocusedMobAndItsHitBursts() throws Exception {
        GameConfig.current();
        GameState2 player = GameState2.current();
        // Mob 7 is placed at 160,110.
        GameConfig.mobs.addElement(new HudPanel(7, new ItemInfo(), 160, 110, 50));
        player.setTarget(0);
        int effects = SpriteBase.sprites.size();
        HomingWeapon dart = fire(player, 60);
        for (int tick = 0; tick < 3; tick++) {
            dart.update();
        }
        // two steps a tick, each faster by 1024/1024 px, at the mob's middle (3 px lower): 32.98 px right, 1.1 px down
        assertEquals(92, field(dart, "x"));
        assertEquals(96, field(dart, "y"));
        assertSame(dart, player.dart);
        // No effect is added before the hit.
        assertEquals(effects, SpriteBase.sprites.size());
        for (int tick = 3; tick < 6; tick++) {
            dart.update();
        }
        // within 20 px of the mob it hits: the dart is gone, the burst and the hit effect are shown
        assertNull(player.dart);
        assertFalse(player.attackPending);
        assertEquals(132, field(dart, "x"));
        assertEquals(effects + 1, SpriteBase.sprites.size());
    }

    @Test
    public void aDartAtALockedCharacterLandsItsHit() throws Exception {
        GameState2 player = GameState2.current();
        GameState2 other = GameState2.other();
        // Clearing the primary target sends the dart at the secondary one, a locked character.
        player.primaryTarget = null;
        player.secondaryTarget = other;
        other.x = 100;
        other.y = 60;
        other.locked = true;
        // The landing hit must reset hitY from 9 to 0.
        other.hitY = 9;
        HomingWeapon dart = fire(player, 60);
        // At most 20 updates, stopping once the dart is gone.
        for (int tick = 0; tick < 20 && player.dart != null; tick++) {
            dart.update();
        }
        assertNull(player.dart);
        assertEquals(0, other.hitY);
    }

    @Test
    public void aDartFliesLeftAsFastAsRightAndItsTrailFadesOnTime() throws Exception {
        GameState2 player = GameState2.current();
        // The new mob is the last in the list, so it is targeted by that index.
        GameConfig.mobs.addElement(new HudPanel(8, new ItemInfo(), 160, 110, 50));
        player.setTarget(GameConfig.mobs.size() - 1);
        // Launched from 260, 100 px right of the mob, so it flies left.
        HomingWeapon dart = fire(player, 260);
        for (int tick = 0; tick < 3; tick++) {
            dart.update();
        }
        // the first flight's 32.98 px, to the left (floored): its distance to the mob adds nothing
        assertEquals(227, field(dart, "x"));
        dart.update();
        // two puffs a tick, four frames each: the first tick's are gone
        assertEquals(6, ((java.util.Vector) field(dart, "particles")).size());
    }
}
