// The map the player is on: its id and zone, its tiles (columns x rows of Player.tileSize pixels;
// tile type 1 blocks) and the paths across them
public final class GameMap {
	public int id;
	public int zone;
	public int columns;
	public int rows;
	public int width;
	public int height;
	public int pixelWidth;
	public int pixelHeight;
	public byte type;
	private byte[] tiles = new byte[0];

	// The map data: columns and rows (shorts), the map's type, then one byte per tile
	public final void load(byte[] data) {
		this.columns = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
		this.rows = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
		this.type = data[4];
		this.tiles = new byte[this.columns * this.rows];
		System.arraycopy(data, 5, this.tiles, 0, Math.min(this.tiles.length, data.length - 5));
		this.pixelWidth = this.columns * Player.tileSize;
		this.pixelHeight = this.rows * Player.tileSize;
		this.width = this.pixelWidth;
		this.height = this.pixelHeight;
	}

	// Arenas and event maps
	public final boolean isSpecial() {
		return this.type == 2 || this.id >= 988 && this.id <= 1001;
	}

	// Towns: no fighting
	public final boolean isPeaceful() {
		return this.type == 1;
	}

	// While the map loads, nobody fights
	public final boolean isBusy() {
		return GameState.loadingMap;
	}

	public final boolean isFull() {
		return GameState.characters.size() >= 50;
	}

	// The tile type at pixel x, y (-1 off the map)
	public final int tileTypeAt(int x, int y) {
		int node = nodeAt(x, y);
		return node < 0 ? -1 : this.tiles[node];
	}

	public final int tileAt(int x, int y) {
		return tileTypeAt(x, y);
	}

	// The node index of pixel x, y (-1 off the map)
	public final int nodeAt(int x, int y) {
		int column = x / Player.tileSize;
		int row = y / Player.tileSize;
		return x < 0 || y < 0 || column >= this.columns || row >= this.rows ? -1 : row * this.columns + column;
	}

	// Someone who stands at x, y (an NPC): nobody walks through the tile
	public final void placeEntity(int x, int y, int direction, int team) {
		int node = nodeAt(x, y);
		if (node >= 0) {
			this.tiles[node] = 1;
		}
	}

	// The nodes of the shortest path to tile (toX, toY) from the walker's tile (fromX, fromY), first
	// step first, no longer than maxSteps; null when there is none
	public final short[] findPath(int toX, int toY, int fromX, int fromY, int maxSteps, Entity3 walker) {
		if (fromX < 0 || fromY < 0 || toX < 0 || toY < 0 || fromX >= this.columns || toX >= this.columns || fromY >= this.rows || toY >= this.rows) {
			return null;
		}
		int size = this.columns * this.rows;
		short[] from = new short[size];
		for (int i = 0; i < size; i++) {
			from[i] = -1;
		}
		int start = fromY * this.columns + fromX;
		int goal = toY * this.columns + toX;
		int[] queue = new int[size];
		int head = 0;
		int tail = 0;
		queue[tail++] = start;
		from[start] = (short) start;
		int[] steps = { -1, 1, -this.columns, this.columns };
		while (head < tail && from[goal] < 0) {
			int node = queue[head++];
			for (int i = 0; i < steps.length; i++) {
				int next = node + steps[i];
				if (next >= 0 && next < size && from[next] < 0 && this.tiles[next] != 1 && (i > 1 || next / this.columns == node / this.columns)) {
					from[next] = (short) node;
					queue[tail++] = next;
				}
			}
		}
		if (from[goal] < 0) {
			return null;
		}
		int length = 0;
		for (int node = goal; node != start; node = from[node]) {
			++length;
		}
		if (length > maxSteps) {
			return null;
		}
		short[] path = new short[length];
		for (int node = goal, i = length - 1; node != start; node = from[node], i--) {
			path[i] = (short) node;
		}
		return path;
	}
}
