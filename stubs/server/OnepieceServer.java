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
	// server to client
	static final int CHARACTER_CREATION = 100;
	static final int ENTER_MAP = 101;
	// notices, chat, achievements, clan, star map, entries, countdowns: client to server
	static final int ARCHIVE = 13;
	static final int COMMAND = 18;
	static final int CONTACT = 19;
	static final int NOTICE_ANSWER = 150;
	static final int CHAT = 151;
	static final int CLAN_CHAT = 152;
	static final int ENTRY_ACTION = 153;
	static final int ENTRY_TEXT = 154;
	// server to client
	static final int NOTICE = 160;
	static final int CHAT_MESSAGE = 161;
	static final int ARCHIVE_LIST = 162;
	static final int CLAN_INFO = 163;
	static final int STAR_MAP = 164;
	static final int ENTRY = 165;
	static final int COUNTDOWN = 166;

	/** What the client sent, one line a message ("CREATE_CHARACTER Luffy 1 0 24"). */
	public final Vector received = new Vector();
	private final ServerSocket server;
	private DataOutputStream out;
	private int nameMaxLength = 12;
	private int mapId = 1;
	private int lastId = 0;
	private String[] starPages;
	private int starPage;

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
			send(ENTER_MAP, message().writeShort(this.mapId).writeByte(0).writeShort(240).writeShort(240));
			return;
		case NOTICE_ANSWER: // the answer to a notice: 1 accepted, 0 declined, 2 the other choice
			record("NOTICE_ANSWER " + body.readByte() + " " + body.readUTF() + " " + body.readInt() + " " + body.readByte());
			return;
		case CHAT:
			record("CHAT " + body.readUTF() + " " + body.readUTF());
			return;
		case CLAN_CHAT:
			record("CLAN_CHAT " + body.readUTF());
			return;
		case ENTRY_ACTION: // an action on an entry by its id
			record("ENTRY_ACTION " + body.readByte() + " " + body.readInt());
			return;
		case ENTRY_TEXT: // an action on the player's entry with a text
			record("ENTRY_TEXT " + body.readByte() + " " + body.readUTF());
			return;
		case ARCHIVE: // an achievement's index and the action (1 claim)
			record("ARCHIVE " + body.readByte() + " " + body.readByte());
			return;
		case COMMAND: {
			byte command = body.readByte();
			line = "COMMAND " + command + " " + body.readByte();
			while (body.available() > 0) {
				line += " " + body.readByte();
			}
			record(line);
			if (this.starPages != null && (command == 0 || command == 1)) { // the star map's next or previous page
				this.starPage = Math.max(0, Math.min(this.starPages.length - 1, this.starPage + (command == 0 ? 1 : -1)));
				sendStarPage();
			}
			return;
		}
		case CONTACT:
			record("CONTACT " + body.readByte() + " " + body.readUTF() + " " + body.readShort() + " " + body.readByte());
			return;
		default:
			StringBuffer hex = new StringBuffer("MESSAGE " + type);
			for (int i = 0; i < bytes.length; i++) {
				hex.append(i == 0 ? " " : ",").append(bytes[i]);
			}
			record(hex.toString());
		}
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
				return "namelength N | map ID | create | enter ID X Y | send TYPE BYTE,BYTE... | notice TYPE NAME [NOTE]"
						+ " | chat SENDER TEXT | archive TITLE:DONE/GOAL... | countdown SECONDS TEXT"
						+ " | starmap ROW,ROW... (a page each) | entry ID NAME CREW POWER DEFENSE GOLD"
						+ " | clan NAME LEADER MEMBER:LEVEL:RANK:ONLINE...";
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
				send(ENTER_MAP, message().writeShort(Integer.parseInt(words[1])).writeByte(0).writeShort(Integer.parseInt(words[2])).writeShort(Integer.parseInt(words[3])));
				return "sent ENTER_MAP";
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
			case "notice": // a notice of a type (0-7) from a name; the client answers it
				send(NOTICE, message().writeInt(++this.lastId).writeByte(Integer.parseInt(words[1])).writeUTF(words[2])
						.writeUTF(rest(words, 3)).writeInt(100).writeByte(0));
				return "sent NOTICE " + this.lastId;
			case "chat": // a chat message from a sender, lasting five minutes
				send(CHAT_MESSAGE, message().writeShort(++this.lastId).writeByte(0).writeUTF(words[1]).writeUTF(rest(words, 2))
						.writeShort(this.lastId).writeInt(300));
				return "sent CHAT_MESSAGE";
			case "archive": { // the daily achievements: each TITLE:DONE/GOAL, claimable when done
				Message list = message().writeByte(words.length - 1);
				for (int i = 1; i < words.length; i++) {
					String[] entry = words[i].split("[:/]");
					int done = Integer.parseInt(entry[1]);
					int goal = Integer.parseInt(entry[2]);
					list.writeUTF(entry[0]).writeUTF(done + " of " + goal).writeShort(i).writeShort(done).writeShort(goal).writeByte(done >= goal ? 0 : 3);
				}
				send(ARCHIVE_LIST, list);
				return "sent ARCHIVE_LIST";
			}
			case "starmap": // the star map's pages, each its rows' values (ROW,ROW,...); shows the first
				this.starPages = new String[words.length - 1];
				System.arraycopy(words, 1, this.starPages, 0, this.starPages.length);
				this.starPage = 0;
				sendStarPage();
				return "sent STAR_MAP";
			case "entry": // the actions on an entry: its id, name, crew, power, defense and gold
				send(ENTRY, message().writeInt(Integer.parseInt(words[1])).writeUTF(words[2]).writeByte(0).writeShort(Integer.parseInt(words[3]))
						.writeShort(Integer.parseInt(words[4])).writeInt(Integer.parseInt(words[5])).writeInt(Integer.parseInt(words[6])));
				return "sent ENTRY";
			case "clan": { // the clan window: the clan's name, its leader, each member NAME:LEVEL:RANK:ONLINE (1 or 0)
				Message clan = message().writeInt(1).writeUTF(words[1]).writeUTF(words[2]).writeShort(words.length - 3)
						.writeUTF(words[1] + ", led by " + words[2]).writeByte(words.length - 3);
				for (int i = 3; i < words.length; i++) {
					String[] member = words[i].split(":");
					clan.writeShort(i - 2).writeUTF(member[0]).writeShort(Integer.parseInt(member[1])).writeUTF(member[2]).writeByte(Integer.parseInt(member[3]));
				}
				send(CLAN_INFO, clan);
				return "sent CLAN_INFO";
			}
			case "countdown": // a message counting down
				send(COUNTDOWN, message().writeUTF(rest(words, 2)).writeInt(Integer.parseInt(words[1])));
				return "sent COUNTDOWN";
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

		Message writeByte(int value) throws IOException {
			this.data.writeByte(value);
			return this;
		}

		Message writeInt(int value) throws IOException {
			this.data.writeInt(value);
			return this;
		}

		Message writeUTF(String value) throws IOException {
			this.data.writeUTF(value);
			return this;
		}
	}

	private void sendStarPage() throws IOException {
		String[] rows = this.starPages[this.starPage].split(",");
		Message page = message().writeByte(rows.length);
		for (int i = 0; i < rows.length; i++) {
			page.writeByte(Integer.parseInt(rows[i]));
		}
		send(STAR_MAP, page);
	}

	// The words from the index on, as one text
	private static String rest(String[] words, int from) {
		StringBuffer text = new StringBuffer();
		for (int i = from; i < words.length; i++) {
			text.append(i > from ? " " : "").append(words[i]);
		}
		return text.toString();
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
