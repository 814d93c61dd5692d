import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import server.OnepieceServer;
import support.Emulator;

/** onepiece on a map: the stand-in sends the map and what is on it; the HUD, monsters, NPCs, drops, ticker and ship. */
public class MapTest {
	static final int FIRE = '5';
	/**
	 * The tests share one client on one map and run in any order, so each places the player itself
	 * before relying on its position.
	 */
	static OnepieceServer server;

	/** Starts the program and its stand-in and enters the map; waits for the map's objects. */
	@BeforeClass
	public static void enter() throws Exception {
		server = CharacterCreationTest.start();
		server.command("enter 1 240 240");
		// Waits for the two monsters, the NPC and the ship that the map brings, so the tests can
		// find them.
		waitFor(() -> GameState.mapReady && GameState.monsters.size() == 2 && GameState.npcs.size() == 1 && GameState.boat != null);
	}

	static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		CharacterCreationTest.waitFor(condition);
	}

	static MonsterActor monster(int id) {
		return (MonsterActor) Entity3.findById(id);
	}

	@Test
	public void theMapLoadsUnderTheHud() throws Exception {
		assertTrue(server.received.contains("MAP_OBJECTS"));
		assertEquals(720, Game.map.pixelWidth);
		assertEquals("Bandit", monster(1).name);
		assertEquals(Game.gameScreen, Game.currentScreen);
		GameState.player.setPosition(240, 240);
		Thread.sleep(300);
		// The screen is 176 px wide, so a pixel at (x, y) is at 176 * y + x; column 88 is the
		// middle.
		int[] pixels = Emulator.screen(176, ScreenSize.height);
		assertEquals(0x5C9E3A, pixels[176 * 60 + 88] & 0xFFFFFF); // the ground above the player
		assertEquals(0xE6BE8C, pixels[176 * 80 + 88] & 0xFFFFFF); // the player
		// The pixel at the third skill slot's position of the HUD.
		int slot = 176 * InterfaceHud.slotPositions[2][1] + InterfaceHud.slotPositions[2][0];
		assertTrue((pixels[slot] & 0xFFFFFF) != 0x5C9E3A); // a button of the HUD over the ground
	}

	/** Places a monster 30 px right of the player, focuses it and attacks it with fire: it turns on the player. */
	static MonsterActor attack(int id, int x, int y) throws Exception {
		GameState.player.setPosition(x - 30, y);
		server.command("monster " + id + " " + x + " " + y);
		waitFor(() -> monster(id) != null);
		MonsterActor monster = monster(id);
		GameState.target = monster;
		Emulator.press(FIRE);
		// Each hit takes 40 HP here: 100, then 60, then 20, then death on the third.
		waitFor(() -> monster.hp == 60 && monster.target == GameState.player);
		return monster;
	}

	@Test
	public void aMonsterAttackedChasesHitsDiesAndComesBack() throws Exception {
		GameState.player.hp = 100;
		MonsterActor monster = attack(3, 270, 240);
		// Matched against the whole received list as a string.
		assertTrue(server.received.toString().matches(".*ACTION 24 0 \\d+ \\d+ 3 .*")); // the attack on monster 3
		waitFor(() -> monster.state == 2); // it reached the player and hits
		assertTrue(Entity3.distance(monster.x, monster.y, 240, 240) <= monster.attackReach);
		waitFor(() -> GameState.player.hp < 100);
		Emulator.press(FIRE);
		waitFor(() -> monster.hp == 20);
		Emulator.press(FIRE);
		waitFor(() -> monster.state == 4 && monster.dropSpawned);
		waitFor(() -> monster.state == 0); // after its respawn time
		assertEquals(null, monster.target);
		assertEquals(100, monster.hp); // its HP bar full again
	}

	@Test
	public void aMonsterGivesUpTheChaseFarFromHome() throws Exception {
		MonsterActor monster = attack(4, 420, 300);
		GameState.player.setPosition(40, 300); // runs away
		waitFor(() -> monster.target == null);
		// It gave up beyond aggroRange from its home.
		assertTrue(Entity3.distance(monster.x, monster.y, 420, 300) > monster.aggroRange);
		// Home means back within half of aggroRange.
		waitFor(() -> Entity3.distance(monster.x, monster.y, 420, 300) <= monster.aggroRange / 2); // back home
	}

	@Test
	public void theKeysMoveThePlayerButNotIntoABlockedTile() throws Exception {
		GameState.player.setPosition(28, 240); // beside the map's blocked edge
		// Left is blocked at the edge, so x stays 28; right moves one 8 px step, to 36. Key 2 then
		// moves up one step, 240 to 232.
		Emulator.press('4');
		Emulator.press('6');
		waitFor(() -> GameState.player.x == 36);
		Emulator.press('2');
		waitFor(() -> GameState.player.y == 232);
	}

	@Test
	public void aTapOnTheMapWalksThePlayerThere() throws Exception {
		GameState.player.setPosition(252, 252);
		Thread.sleep(200);
		// A screen point plus the level's scroll offset gives the map point.
		int x = 130 + Level.offsetX, y = 120 + Level.offsetY;
		// Removing earlier touch reports makes the later checks see only this test's.
		server.received.removeIf(line -> ((String) line).startsWith("TOUCH_POINT"));
		StatPointsTest.tap(130, 120);
		// The player stops on the tile's middle: with 24 px tiles, x = 150 gives 150 / 24 * 24 +
		// 12 = 156.
		waitFor(() -> GameState.player.path == null && GameState.player.x == x / 24 * 24 + 12 && GameState.player.y == y / 24 * 24 + 12);
		GameState.player.setPosition(240, 240); // beside the map's touch points, the stand-in's (200, 220) and (280, 220)
		Thread.sleep(200);
		assertTrue(!server.received.toString().contains("TOUCH_POINT")); // the ground away from them
		// The map point converted to screen coordinates by subtracting the offset.
		StatPointsTest.tap(280 - Level.offsetX, 220 - Level.offsetY);
		waitFor(() -> server.received.contains("TOUCH_POINT 280 220") && GameState.player.path == null); // the player walks there too
	}

	@Test
	public void aSkillSlotOfTheHudSendsItsActionAndDoesNotWalk() throws Exception {
		GameState.player.setPosition(252, 252);
		StatPointsTest.tap(InterfaceHud.slotPositions[3][0], InterfaceHud.slotPositions[3][1]);
		// The trailing space keeps a longer number, such as a slot 31, from matching.
		waitFor(() -> server.received.toString().contains("ACTION 40 3 "));
		Thread.sleep(300);
		assertEquals(252, GameState.player.x); // the slot's tap is not the ground's
		assertEquals(252, GameState.player.y);
	}

	@Test
	public void aTapOnTheHudsCharacterBoxOpensTheCharacterWindow() throws Exception {
		StatPointsTest.tap(InterfaceHud.buttonPositions[0][0] + 10, InterfaceHud.buttonPositions[0][1] + 10);
		waitFor(() -> Game.playerPanel instanceof ListPanel); // the server's stats, asked for
		assertTrue(server.received.contains("STATUS"));
		assertEquals(5, GameState.player.baseStats.size()); // the Stats tab's lines, with the stats
		assertEquals("Strength +5", ItemBase.getText((ItemStack) GameState.player.baseStats.elementAt(0)));
		assertEquals(120, GameState.player.maxHp); // the character's own state, sent with the map
		assertEquals(456, GameState.player.levelPercent);
		server.command("send 102 0,13,0,10,0,90,0,150,0,40,0,60,0,0,0,0"); // other values
		waitFor(() -> GameState.player.level == 13 && GameState.player.hp == 90 && GameState.player.maxMp == 60);
		int[] pixels = Emulator.screen(ScreenSize.width, ScreenSize.height);
		assertEquals(0xF9E5AE, pixels[ScreenSize.width * (PlayerPanel.originY + 20) + PlayerPanel.originX + 12] & 0xFFFFFF); // the frame
		Emulator.press(CharacterCreationTest.RIGHT_SOFT); // closes it
		waitFor(() -> Game.playerPanel == null);
	}

	@Test
	public void theHudsBottomRightBoxTurnsTheSkillPage() throws Exception {
		GameState.player.setPosition(240, 240);
		// The current page is kept so a change can be seen.
		int page = Level.skillPage;
		StatPointsTest.tap(InterfaceHud.buttonPositions[2][0] + 10, InterfaceHud.buttonPositions[2][1] + 10);
		waitFor(() -> Level.skillPage != page);
		int[] pixels = Emulator.screen(176, ScreenSize.height);
		assertTrue((pixels[176 * InterfaceHud.slotPositions[2][1] + InterfaceHud.slotPositions[2][0]] & 0xFFFFFF) != 0x5C9E3A); // the other page's slots drawn
	}

	@Test
	public void aTownHidesTheSkillSlotsAfterAWhile() throws Exception {
		GameState.player.setPosition(240, 240);
		int slot = 176 * InterfaceHud.slotPositions[2][1] + InterfaceHud.slotPositions[2][0];
		Game.map.type = 1; // a town
		// The finally restores the map type, so later tests find a non-town map even if the wait
		// times out.
		try {
			waitFor(() -> (Emulator.screen(176, ScreenSize.height)[slot] & 0xFFFFFF) == 0x5C9E3A); // the ground under the slot
		} finally {
			Game.map.type = 0;
		}
	}

	@Test
	public void aDropThePlayerReachesIsReportedAndFliesToThePlayer() throws Exception {
		server.command("drop 400 400");
		waitFor(() -> GameState.drops.size() == 1);
		Actor2 drop = (Actor2) GameState.drops.elementAt(0);
		Thread.sleep(1000); // it has landed
		assertEquals(null, drop.follow);
		GameState.player.setPosition(drop.x, drop.y + 10);
		waitFor(() -> server.received.contains("HIT " + drop.typeId + " 3"));
		waitFor(() -> drop.follow == GameState.player);
		waitFor(() -> GameState.drops.isEmpty());
		// The drop ends within 24 px of the player.
		assertTrue(Entity3.distance(drop.x, drop.y, GameState.player.x, GameState.player.y) < 24);
	}

	@Test
	public void talkingToAnNpcOpensItsMenu() throws Exception {
		Monster npc = (Monster) GameState.npcs.elementAt(0);
		GameState.player.setPosition(npc.x + 20, npc.y);
		Emulator.press(FIRE);
		waitFor(() -> Game.activeDialog != null);
		assertTrue(server.received.contains("INTERACT 50"));
		assertEquals("Buy", ((Button) Game.activeDialog.items.elementAt(0)).label);
		Game.gameScreen.handleCommand(1, 0); // Quest
		// The menu closes at once; the selection is sent afterwards.
		assertEquals(null, Game.activeDialog);
		waitFor(() -> server.received.contains("SELECTION 1"));
	}

	@Test
	public void anNpcWhoseSpriteHasNoArtIsDrawnWithoutIt() throws Exception {
		server.command("send 115 0,51,1,144,0,120,0,2,1,0,1,65,0,0"); // NPC 51 at (400, 120), sprite 2, named A
		waitFor(() -> GameState.npcs.size() == 2);
		GameState.player.setPosition(400, 150);
		Thread.sleep(300);
		int[] pixels = Emulator.screen(176, ScreenSize.height);
		// The HUD slot still drawn shows the frame went on past the NPC.
		assertTrue((pixels[176 * InterfaceHud.slotPositions[2][1] + InterfaceHud.slotPositions[2][0]] & 0xFFFFFF) != 0x5C9E3A); // the HUD drawn after it
	}

	@Test
	public void aTickerLineScrollsAcross() throws Exception {
		server.command("ticker The Grand Line is open to all pirates from today: set sail!");
		waitFor(() -> InterfaceHud.subEntry != null);
		int position = InterfaceHud.subEntry.position;
		// A gain of more than 20 shows the line moving.
		waitFor(() -> InterfaceHud.subEntry.position > position + 20);
		assertEquals("The Grand Line is open to all pirates from today: set sail!", InterfaceHud.subEntry.name);
	}

	@Test
	public void theShipStandsWhereTheServerPlacesIt() throws Exception {
		server.command("boat 600 100"); // away from the monsters, whose shadows could lie over the hull
		waitFor(() -> GameState.boat.homeY == 100);
		// The ship's x is kept less its offsetX.
		assertEquals(600 - GameState.boat.offsetX, GameState.boat.x);
		GameState.player.setPosition(600, 100);
		Thread.sleep(300);
		synchronized (Game.class) { // no frame between the paint and the ship's bobbing read
			int[] pixels = Emulator.screen(176, 176);
			// A point of the hull: 30 px left of the ship's x and 5 px above its bobbed y, in
			// screen coordinates.
			int x = GameState.boat.x - 30 - Level.offsetX;
			int y = GameState.boat.y - GameState.boat.bobOffset - 5 - Level.offsetY;
			assertEquals(0x78461E, pixels[176 * y + x] & 0xFFFFFF); // the hull
		}
	}
}
