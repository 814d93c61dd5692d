/*
 * Each method forwards to Server's static fields or canPlace, so values are read fresh on every
 * call, not cached.
 */
package game.core5;

public final class ServerInfo {
	public static boolean canPlace(int i, int slotCount, int i2) {
		return Server.canPlace(i, slotCount, i2);
	}

	public static Armor getNetwork() {
		return Server.network;
	}

	public static int getPort() {
		return Server.port;
	}

	public static int getSlotCount() {
		return Server.slotCount;
	}

	public static int getMaxSlots() {
		return Server.maxSlots;
	}

	/**
	 * Returns Server's array itself, so changes to it affect Server.
	 */
	public static String[] getNames() {
		return Server.names;
	}
}
