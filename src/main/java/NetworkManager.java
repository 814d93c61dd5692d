import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

// The session with the game server. Every message, both ways, is one frame:
//   type (byte), length of the body (unsigned short), body (written with DataOutputStream).
// The send methods write the requests; the receive thread queues the server's messages, which
// Game's loop hands to their hooks through processMessages() (one switch on the type).
public final class NetworkManager implements Runnable {
	// client to server
	public static final byte LOGIN = 1;
	public static final byte CREATE_CHARACTER = 2;
	public static final byte MAP_LOADED = 3;
	public static final byte MAP_OBJECTS = 4;
	public static final byte MONSTER = 5;
	public static final byte STATE = 6;
	public static final byte HIT = 7;
	public static final byte INTERACT = 8;
	public static final byte STATUS = 9;
	public static final byte STAT_POINTS = 10;
	public static final byte ITEM = 11;
	public static final byte DUNGEON = 12;
	public static final byte ARCHIVE = 13;
	public static final byte QUEST = 14;
	public static final byte PAGE = 15;
	public static final byte SELECTION = 16;
	public static final byte OPTION = 17;
	public static final byte COMMAND = 18;
	public static final byte CONTACT = 19;
	public static final byte KEEP_ALIVE = 20;
	public static final byte TOUCH_POINT = 21;

	// server to client
	public static final byte CHARACTER_CREATION = 100;
	public static final byte ENTER_MAP = 101;

	// the map and what is on it (both ways)
	public static final byte ACTION = 110;
	public static final byte MAP_DATA = 111;
	public static final byte MONSTER_DATA = 112;
	public static final byte MONSTER_SPAWN = 113;
	public static final byte MONSTER_HP = 114;
	public static final byte NPC = 115;
	public static final byte NPC_MENU = 116;
	public static final byte DROP = 117;
	public static final byte PICKUP = 118;
	public static final byte TICKER = 119;
	public static final byte BOAT = 120;

	private static NetworkManager instance;
	private SocketConnection socket;
	private DataInputStream in;
	private DataOutputStream out;
	private boolean connected;
	private final Vector received = new Vector();
	private ByteArrayOutputStream bytes;

	static {
		Static.regClass(12);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static synchronized NetworkManager getInstance() {
		if (instance == null) {
			instance = new NetworkManager();
		}
		return instance;
	}

	// Opens the socket in the background, then logs in and reads the server's messages
	public final void connect(final String host, final int port) {
		close();
		this.received.removeAllElements();
		new Thread(new Runnable() {
			public void run() {
				try {
					socket = (SocketConnection) Connector.open("socket://" + host + ":" + port);
					in = socket.openDataInputStream();
					out = socket.openDataOutputStream();
					connected = true;
				} catch (IOException e) {
					System.out.println("cannot connect to " + host + ":" + port + ": " + e);
					received.addElement(new byte[] { 0 });
					return;
				}
				login();
				NetworkManager.this.run();
			}
		}).start();
	}

	public final boolean isConnected() {
		return this.connected;
	}

	public final void close() {
		this.connected = false;
		try {
			if (this.socket != null) {
				this.socket.close();
			}
		} catch (IOException e) {
		}
		this.socket = null;
	}

	// The receive loop: each frame read is queued for the game loop
	public final void run() {
		try {
			while (this.connected) {
				byte type = this.in.readByte();
				byte[] frame = new byte[1 + this.in.readUnsignedShort()];
				frame[0] = type;
				this.in.readFully(frame, 1, frame.length - 1);
				this.received.addElement(frame);
			}
		} catch (IOException e) {
			if (this.connected) {
				this.connected = false;
				this.received.addElement(new byte[] { 0 });
			}
		}
	}

	// Called by the game loop each frame: hands each queued message to the hook that handles it
	public final void processMessages() {
		while (this.received.size() > 0) {
			byte[] frame = (byte[]) this.received.elementAt(0);
			this.received.removeElementAt(0);
			DataInputStream body = new DataInputStream(new ByteArrayInputStream(frame, 1, frame.length - 1));
			try {
				handle(frame[0], body);
			} catch (IOException e) {
				System.out.println("bad message " + frame[0] + ": " + e);
			}
		}
	}

	private void handle(byte type, DataInputStream body) throws IOException {
		switch (type) {
		case 0: // the connection failed or was lost
			Game.closeDialog();
			Game.showMessage(Constants.connectionLostText);
			break;
		case CHARACTER_CREATION: // the account has no character: nameMaxLength (short)
			Game.closeDialog();
			CharCreateScreen.getInstance().setNameMaxLength(body.readShort());
			CharCreateScreen.getInstance().show();
			break;
		case ENTER_MAP: // mapId (short), zone (byte), x (short), y (short)
			Game.closeDialog();
			Game.map.id = body.readShort();
			Game.map.zone = body.readByte();
			GameState.player.x = body.readShort();
			GameState.player.y = body.readShort();
			if (Game.gameScreen == null) {
				Game.gameScreen = new GameScreen();
			}
			Game.gameScreen.show();
			break;
		case MAP_DATA: // columns, rows (shorts), type (byte), one byte a tile (1 blocks)
			byte[] map = new byte[body.available()];
			body.readFully(map);
			Game.map.load(map);
			GameScreen.loaded = true;
			GameScreen.ready = true;
			break;
		case MONSTER_DATA: // monsterId (short), type (byte), hp, speed, level, respawn seconds (shorts), name
			MonsterData data = MonsterActor.getMonsterData(body.readShort());
			data.type = body.readByte();
			data.hp = body.readShort();
			data.speed = body.readShort();
			data.level = body.readShort();
			data.respawn = body.readShort();
			data.name = body.readUTF();
			data.requestTime = Game.currentTime;
			data.loaded = true;
			break;
		case MONSTER_SPAWN: // id, x, y, monsterId (shorts)
			GameState.addMonster(body.readShort(), body.readShort(), body.readShort(), body.readShort());
			break;
		case MONSTER_HP: // id, hp (shorts): at 0 the monster dies by the player's hand
			GameState.setMonsterHp(body.readShort(), body.readShort());
			break;
		case NPC: // id, x, y (shorts), type, sprite, frames (bytes), name, label
			Monster npc = new Monster("", "", body.readShort(), body.readShort(), body.readShort(), (byte) 0, (byte) 0, (byte) 0);
			npc.type = body.readByte();
			npc.setSprite(body.readByte(), body.readByte());
			npc.name = body.readUTF();
			npc.label = body.readUTF();
			GameState.npcs.addElement(npc);
			GameState.characters.addElement(npc);
			break;
		case NPC_MENU: // title, the number of options (byte), each option
			String title = body.readUTF();
			ItemList options = new ItemList();
			for (int i = body.readByte(), id = 0; id < i; id++) {
				options.addElement(new Button(body.readUTF(), id, Game.gameScreen));
			}
			Game.showMenu(title, options, true);
			break;
		case DROP: // typeId (short), category (byte), label, x, y, spriteId (shorts)
			GameState.drops.addElement(new Actor2(body.readShort(), body.readByte(), body.readUTF(), body.readShort(), body.readShort(), body.readShort(), (byte) 0));
			break;
		case PICKUP: // typeId (short): the player picked the drop up; it flies to the player
			GameState.pickUp(body.readShort());
			break;
		case TICKER: // kind (byte), text: a line that scrolls across the top
			byte kind = body.readByte();
			InterfaceHud.addEntry(new Walker(body.readUTF(), kind));
			break;
		case BOAT: // type, x, y (shorts), facing (byte): the ship, where the server places it
			GameState.boat = new Boat(body.readShort(), body.readShort(), body.readShort(), 0, body.readByte());
			break;
		default:
			System.out.println("unknown message " + type);
			break;
		}
	}

	// sending

	private void write(byte type, ByteArrayOutputStream body) {
		if (!this.connected) {
			return;
		}
		try {
			byte[] bytes = body.toByteArray();
			synchronized (this.out) {
				this.out.writeByte(type);
				this.out.writeShort(bytes.length);
				this.out.write(bytes);
				this.out.flush();
			}
		} catch (IOException e) {
			this.connected = false;
			this.received.addElement(new byte[] { 0 });
		}
	}

	// Starts the body of a message in bytes
	private DataOutputStream body() {
		this.bytes = new ByteArrayOutputStream();
		return new DataOutputStream(this.bytes);
	}

	public final void login() {
		try {
			body().writeUTF(GameMidlet.instance.getAppProperty("MIDlet-Name"));
		} catch (IOException e) {
		}
		write(LOGIN, bytes);
	}

	public final void createCharacter(String name, byte charClass, short body, short head) {
		try {
			DataOutputStream out = body();
			out.writeUTF(name);
			GameState.player.name = name;
			out.writeByte(charClass);
			out.writeShort(body);
			out.writeShort(head);
		} catch (IOException e) {
		}
		write(CREATE_CHARACTER, bytes);
	}

	public final void onMapLoaded() {
		body();
		write(MAP_LOADED, bytes);
	}

	public final void requestMapObjects() {
		body();
		write(MAP_OBJECTS, bytes);
	}

	public final void requestMonster(byte kind, short monsterId) {
		try {
			DataOutputStream out = body();
			out.writeByte(kind);
			out.writeShort(monsterId);
		} catch (IOException e) {
		}
		write(MONSTER, bytes);
	}

	public final void requestState(int id) {
		try {
			body().writeInt(id);
		} catch (IOException e) {
		}
		write(STATE, bytes);
	}

	public final void sendHit(short typeId, byte category) {
		try {
			DataOutputStream out = body();
			out.writeShort(typeId);
			out.writeByte(category);
		} catch (IOException e) {
		}
		write(HIT, bytes);
	}

	public final void sendInteract(int id) {
		try {
			body().writeInt(id);
		} catch (IOException e) {
		}
		write(INTERACT, bytes);
	}

	public final void refreshStatus() {
		body();
		write(STATUS, bytes);
	}

	public final void addStatPoints(byte stat, short amount) {
		try {
			DataOutputStream out = body();
			out.writeByte(stat);
			out.writeShort(amount);
		} catch (IOException e) {
		}
		write(STAT_POINTS, bytes);
	}

	public final void sendItemRequest(byte kind, byte action, short itemId, byte itemType, short quantity) {
		try {
			DataOutputStream out = body();
			out.writeByte(kind);
			out.writeByte(action);
			out.writeShort(itemId);
			out.writeByte(itemType);
			out.writeShort(quantity);
		} catch (IOException e) {
		}
		write(ITEM, bytes);
	}

	public final void requestDungeon(byte action) {
		try {
			body().writeByte(action);
		} catch (IOException e) {
		}
		write(DUNGEON, bytes);
	}

	public final void sendArchiveRequest(byte index, byte action) {
		try {
			DataOutputStream out = body();
			out.writeByte(index);
			out.writeByte(action);
		} catch (IOException e) {
		}
		write(ARCHIVE, bytes);
	}

	public final void sendQuestRequest(byte action, int questId) {
		try {
			DataOutputStream out = body();
			out.writeByte(action);
			out.writeInt(questId);
		} catch (IOException e) {
		}
		write(QUEST, bytes);
	}

	public final void sendPageRequest(byte action, int pageId) {
		try {
			DataOutputStream out = body();
			out.writeByte(action);
			out.writeInt(pageId);
		} catch (IOException e) {
		}
		write(PAGE, bytes);
	}

	public final void sendSelection(int id) {
		try {
			body().writeInt(id);
		} catch (IOException e) {
		}
		write(SELECTION, bytes);
	}

	public final void sendOption(byte option) {
		try {
			body().writeByte(option);
		} catch (IOException e) {
		}
		write(OPTION, bytes);
	}

	// A command with its sub-command and data
	public final void send(byte command, byte sub, byte[] data) {
		try {
			DataOutputStream out = body();
			out.writeByte(command);
			out.writeByte(sub);
			out.write(data);
		} catch (IOException e) {
		}
		write(COMMAND, bytes);
	}

	// An action on a contact (a sender of the chat list)
	public final void send(byte action, String name, short id, byte flag) {
		try {
			DataOutputStream out = body();
			out.writeByte(action);
			out.writeUTF(name);
			out.writeShort(id);
			out.writeByte(flag);
		} catch (IOException e) {
		}
		write(CONTACT, bytes);
	}

	public final void sendTouchPoint(short x, short y) {
		try {
			DataOutputStream out = body();
			out.writeShort(x);
			out.writeShort(y);
		} catch (IOException e) {
		}
		write(TOUCH_POINT, bytes);
	}

	// An action of the player on the map: what, its parameter, where, on whom, facing, flag
	public final void sendAction(short action, int param, int x, int y, int id, int facing, byte flag) {
		try {
			DataOutputStream out = body();
			out.writeShort(action);
			out.writeInt(param);
			out.writeShort(x);
			out.writeShort(y);
			out.writeInt(id);
			out.writeByte(facing);
			out.writeByte(flag);
		} catch (IOException e) {
		}
		write(ACTION, bytes);
	}

	public final void keepAlive() {
		body();
		write(KEEP_ALIVE, bytes);
	}

	public static void clears() {
		if (instance != null) {
			instance.close();
		}
		instance = null;
	}
}
