import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import server.OnepieceServer;
import support.Emulator;

/** onepiece on a map: the stand-in sends the map and what is on it; the HUD, monsters, NPCs, drops, ticker and ship. */
public class MapTest {
	/** Starts the program and its stand-in and enters the map; waits for the map's objects. */
	static OnepieceServer enter() throws Exception {
		OnepieceServer server = CharacterCreationTest.start();
		server.command("enter 1 240 240");
		CharacterCreationTest.waitFor(() -> GameState.mapReady && GameState.monsters.size() == 2 && GameState.npcs.size() == 1);
		return server;
	}

	@Test
	public void theMapLoadsWithTheHud() throws Exception {
		OnepieceServer server = enter();
		assertTrue(server.received.contains("MAP_OBJECTS"));
		assertNotNull(Game.hud.controls);
		javax.imageio.ImageIO.write(image(Emulator.screen(176, 176)), "png", new java.io.File("target/map.png"));
	}

	static java.awt.image.BufferedImage image(int[] pixels) {
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(176, 176, java.awt.image.BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, 176, 176, pixels, 0, 176);
		return image;
	}
}
