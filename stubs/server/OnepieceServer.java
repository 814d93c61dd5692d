// Stand-in for onepiece's game server (a game's server is not rebuilt): plain Java SE, listening on
// 127.0.0.1 at the port of args[0]. It speaks the client's wire format (NetworkManager: a type byte,
// the body's length as an unsigned short, the body written with DataOutputStream), prints each
// message the client sends and keeps it in `received`, answers what lets the client go on (a new
// account has no character, so a login is sent to character creation; a created character is
// accepted and enters a map), and reads operator commands from standard input: main hands each
// line to command(line), which tests call directly.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.BufferedReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

public final class OnepieceServer {
	// the message types of NetworkManager: client to server
	static final int LOGIN = 1;
	static final int CREATE_CHARACTER = 2;
	static final int MAP_OBJECTS = 4;
	static final int MONSTER = 5;
	static final int STATE = 6;
	static final int HIT = 7;
	static final int INTERACT = 8;
	static final int SELECTION = 16;
	// server to client
	static final int CHARACTER_CREATION = 100;
	static final int ENTER_MAP = 101;
	// the map and what is on it (both ways)
	static final int ACTION = 110;
	static final int MAP_DATA = 111;
	static final int MONSTER_DATA = 112;
	static final int MONSTER_SPAWN = 113;
	static final int MONSTER_HP = 114;
	static final int NPC = 115;
	static final int NPC_MENU = 116;
	static final int DROP = 117;
	static final int PICKUP = 118;
	static final int TICKER = 119;
	static final int BOAT = 120;
	static final int ATTACK = 24; // the ACTION that attacks a monster
	static final int COLUMNS = 30, ROWS = 20;

	/** What the client sent, one line a message ("CREATE_CHARACTER Luffy 1 0 24"). */
	public final Vector received = new Vector();
	private final ServerSocket server;
	private DataOutputStream out;
	private int nameMaxLength = 12;
	private int mapId = 1;
	/** The monsters on the map: id -> {x, y, hp}. */
	private final java.util.Map<Integer, int[]> monsters = new java.util.LinkedHashMap<>();
	private int nextDrop = 1;

	public OnepieceServer(int port) throws IOException {
		this.server = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"));
	}

	public int port() {
		return this.server.getLocalPort();
	}

	/** Serves clients, one after the other, in the background. */
	public Thread start() {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				while (!server.isClosed()) {
					try {
						serve(server.accept());
					} catch (IOException e) {
						// the client went away
					}
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	public void stop() throws IOException {
		this.server.close();
	}

	private void serve(Socket socket) throws IOException {
		DataInputStream in = new DataInputStream(socket.getInputStream());
		synchronized (this) {
			this.out = new DataOutputStream(socket.getOutputStream());
		}
		System.out.println("client connected");
		try {
			while (true) {
				int type = in.readUnsignedByte();
				byte[] body = new byte[in.readUnsignedShort()];
				in.readFully(body);
				handle(type, new DataInputStream(new java.io.ByteArrayInputStream(body)), body);
			}
		} finally {
			socket.close();
			System.out.println("client gone");
		}
	}

	// What the client sent: recorded, printed, answered
	private void handle(int type, DataInputStream body, byte[] bytes) throws IOException {
		String line;
		switch (type) {
		case LOGIN:
			line = "LOGIN " + body.readUTF();
			record(line);
			send(CHARACTER_CREATION, message().writeShort(this.nameMaxLength));
			return;
		case CREATE_CHARACTER:
			line = "CREATE_CHARACTER " + body.readUTF() + " " + body.readByte() + " " + body.readShort() + " " + body.readShort();
			record(line);
			enter(this.mapId, 240, 240);
			return;
		case MAP_OBJECTS: // what is on the map: a monster kind, two monsters, an NPC and the ship
			record("MAP_OBJECTS");
			sendMonsterData(1);
			monster(1, 300, 250);
			monster(2, 500, 330);
			send(NPC, message().writeShort(50).writeShort(180).writeShort(200).writeByte(0).writeByte(1).writeByte(1).writeUTF("Makino").writeUTF("Tavern"));
			send(BOAT, message().writeShort(1).writeShort(200).writeShort(290).writeByte(0));
			return;
		case MONSTER:
			record("MONSTER " + body.readByte() + " " + body.readShort());
			sendMonsterData(1);
			return;
		case STATE: // a monster's state asked for: the client moves its monsters itself
			record("STATE " + body.readInt());
			return;
		case ACTION: // the player's action: an attack takes 40 hit points from the monster
			short action = body.readShort();
			int param = body.readInt();
			short x = body.readShort();
			short y = body.readShort();
			int id = body.readInt();
			record("ACTION " + action + " " + param + " " + x + " " + y + " " + id + " " + body.readByte() + " " + body.readByte());
			int[] monster = this.monsters.get(id);
			if (action == ATTACK && monster != null && monster[2] > 0) {
				monster[2] = Math.max(0, monster[2] - 40);
				send(MONSTER_HP, message().writeShort(id).writeShort(monster[2]));
				if (monster[2] == 0) { // it dies and drops an item, and comes back with its hit points
					drop(x, y);
					monster[2] = 100;
				}
			}
			return;
		case HIT: // the player reached a drop: it is the player's
			short drop = body.readShort();
			record("HIT " + drop + " " + body.readByte());
			send(PICKUP, message().writeShort(drop));
			return;
		case INTERACT: // talking to an NPC: its menu
			record("INTERACT " + body.readInt());
			send(NPC_MENU, message().writeUTF("Makino: what will it be?").writeByte(2).writeUTF("Buy").writeUTF("Quest"));
			return;
		case SELECTION:
			record("SELECTION " + body.readInt());
			return;
		default:
			StringBuffer hex = new StringBuffer("MESSAGE " + type);
			for (int i = 0; i < bytes.length; i++) {
				hex.append(i == 0 ? " " : ",").append(bytes[i]);
			}
			record(hex.toString());
		}
	}

	// A map of COLUMNS x ROWS tiles, blocked at the edges
	private void enter(int map, int x, int y) throws IOException {
		send(ENTER_MAP, message().writeShort(map).writeByte(0).writeShort(x).writeShort(y));
		Message data = message().writeShort(COLUMNS).writeShort(ROWS).writeByte(0);
		for (int row = 0; row < ROWS; row++) {
			for (int column = 0; column < COLUMNS; column++) {
				data.writeByte(row == 0 || column == 0 || row == ROWS - 1 || column == COLUMNS - 1 ? 1 : 0);
			}
		}
		send(MAP_DATA, data);
	}

	// monster kind: type, hp, speed, level, respawn seconds
	private void sendMonsterData(int kind) throws IOException {
		send(MONSTER_DATA, message().writeShort(kind).writeByte(0).writeShort(100).writeShort(2).writeShort(3).writeShort(5).writeUTF("Bandit"));
	}

	private void monster(int id, int x, int y) throws IOException {
		this.monsters.put(id, new int[] { x, y, 100 });
		send(MONSTER_SPAWN, message().writeShort(id).writeShort(x).writeShort(y).writeShort(1));
	}

	private void drop(int x, int y) throws IOException {
		send(DROP, message().writeShort(this.nextDrop++).writeByte(3).writeUTF("Meat").writeShort(x).writeShort(y).writeShort(1));
	}

	private void record(String line) {
		this.received.addElement(line);
		System.out.println("client: " + line);
	}

	/** The operator console: one command a line; returns what it did. */
	public String command(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "help":
				return "namelength N | map ID | create | enter ID X Y | send TYPE BYTE,BYTE... | ticker TEXT | monster ID X Y | drop X Y | boat X Y";
			case "namelength": // the longest name the next character creation accepts
				this.nameMaxLength = Integer.parseInt(words[1]);
				return "name length " + this.nameMaxLength;
			case "map": // the map a created character enters
				this.mapId = Integer.parseInt(words[1]);
				return "map " + this.mapId;
			case "create": // sends the client to character creation
				send(CHARACTER_CREATION, message().writeShort(this.nameMaxLength));
				return "sent CHARACTER_CREATION";
			case "enter": // sends the character into a map at x, y
				enter(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
				return "sent ENTER_MAP and MAP_DATA";
			case "ticker": // a line that scrolls across the top of the client's map
				send(TICKER, message().writeByte(0).writeUTF(line.trim().substring(6).trim()));
				return "sent TICKER";
			case "monster": // places a monster of kind 1
				monster(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
				return "sent MONSTER_SPAWN";
			case "drop": // drops an item at x, y
				drop(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
				return "sent DROP";
			case "boat": // moves the ship
				send(BOAT, message().writeShort(1).writeShort(Integer.parseInt(words[1])).writeShort(Integer.parseInt(words[2])).writeByte(0));
				return "sent BOAT";
			case "send": // any message: its type and its body's bytes
				Message message = message();
				if (words.length > 2) {
					String[] values = words[2].split(",");
					for (int i = 0; i < values.length; i++) {
						message.writeByte(Integer.parseInt(values[i]));
					}
				}
				send(Integer.parseInt(words[1]), message);
				return "sent " + words[1];
			default:
				return "unknown command (help lists them)";
			}
		} catch (RuntimeException e) {
			return "bad command: " + e;
		} catch (IOException e) {
			return "no client: " + e;
		}
	}

	// A message body, written with DataOutputStream
	static final class Message {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final DataOutputStream data = new DataOutputStream(this.bytes);

		Message writeShort(int value) throws IOException {
			this.data.writeShort(value);
			return this;
		}

		Message writeUTF(String value) throws IOException {
			this.data.writeUTF(value);
			return this;
		}

		Message writeByte(int value) throws IOException {
			this.data.writeByte(value);
			return this;
		}
	}

	private static Message message() {
		return new Message();
	}

	private synchronized void send(int type, Message message) throws IOException {
		if (this.out == null) {
			throw new IOException("no client connected");
		}
		byte[] body = message.bytes.toByteArray();
		this.out.writeByte(type);
		this.out.writeShort(body.length);
		this.out.write(body);
		this.out.flush();
	}

	public static void main(String[] args) throws IOException {
		OnepieceServer server = new OnepieceServer(Integer.parseInt(args[0]));
		Thread serving = server.start();
		System.out.println("onepiece server stand-in on 127.0.0.1:" + server.port() + " (type help)");
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null;) {
			if (line.trim().length() > 0) {
				System.out.println(server.command(line));
			}
		}
		try {
			serving.join(); // without a console, go on serving
		} catch (InterruptedException e) {
		}
	}
}
