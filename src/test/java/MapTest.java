import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import server.OnepieceServer;
import support.Emulator;

/** onepiece on a map: the stand-in sends the map and what is on it; the HUD, monsters, NPCs, drops, ticker and ship. */
public class MapTest {
	static final int FIRE = '5';

	/** Starts the program and its stand-in and enters the map; waits for the map's objects. */
	static OnepieceServer enter() throws Exception {
		OnepieceServer server = CharacterCreationTest.start();
		server.command("enter 1 240 240");
		CharacterCreationTest.waitFor(() -> GameState.mapReady && GameState.monsters.size() == 2 && GameState.npcs.size() == 1);
		return server;
	}

	static MonsterActor monster(int id) {
		return (MonsterActor) Entity3.findById(id);
	}

	@Test
	public void theMapLoadsUnderTheHud() throws Exception {
		OnepieceServer server = enter();
		assertTrue(server.received.contains("MAP_OBJECTS"));
		assertEquals(720, Game.map.pixelWidth);
		assertEquals("Bandit", monster(1).name);
		assertTrue(InterfaceHud.slotPositions[0][0] > 0);
		int[] pixels = Emulator.screen(176, 176);
		assertEquals(0x5C9E3A, pixels[176 * 100 + 30] & 0xFFFFFF); // the ground, under the player's left
	}

	@Test
	public void aMonsterTheKeysAttackChasesHitsDiesAndComesBack() throws Exception {
		OnepieceServer server = enter();
		server.command("monster 3 275 240");
		CharacterCreationTest.waitFor(() -> monster(3) != null);
		MonsterActor monster = monster(3);
		GameState.player.hp = 100;
		Emulator.press(FIRE);
		CharacterCreationTest.waitFor(() -> server.received.contains("ACTION 24 0 275 240 3 0 0") || monster.hp == 60);
		CharacterCreationTest.waitFor(() -> monster.hp == 60 && monster.target == GameState.player);
		CharacterCreationTest.waitFor(() -> monster.state == 2); // it reached the player and hits
		assertTrue(Entity3.distance(monster.x, monster.y, 240, 240) <= monster.attackReach);
		CharacterCreationTest.waitFor(() -> GameState.player.hp < 100);
		Emulator.press(FIRE);
		CharacterCreationTest.waitFor(() -> monster.hp == 20);
		Emulator.press(FIRE);
		CharacterCreationTest.waitFor(() -> monster.state == 4 && monster.dropSpawned);
		assertEquals(1, GameState.drops.size());
		CharacterCreationTest.waitFor(() -> monster.state == 0); // after its respawn time
		assertEquals(null, monster.target);
	}
}
