// Stand-in for onepiece's game server (a game's server is not rebuilt): plain Java SE, listening on
// 127.0.0.1 at the port of args[0]. It speaks the client's wire format (NetworkManager: a type byte,
// the body's length as an unsigned short, the body written with DataOutputStream), prints each
// message the client sends and keeps it in `received`, answers what lets the client go on (a new
// account has no character, so a login is sent to character creation; a created character is
// accepted and enters a map; stat points are spent on the character's stats it keeps; combining
// makes the item asked for), and reads operator commands from standard input: main hands each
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
	static final int STATUS = 9;
	static final int SELECTION = 16;
	static final int TOUCH_POINT = 21;
	// server to client
	static final int CHARACTER_CREATION = 100;
	static final int ENTER_MAP = 101;
	static final int PLAYER_STATE = 102;
	// popups, quests, character tabs, items, combining, dungeons, prompts: client to server
	static final int STAT_POINTS = 10;
	static final int ITEM = 11;
	static final int DUNGEON = 12;
	static final int QUEST = 14;
	static final int PAGE = 15;
	static final int OPTION = 17;
	static final int PROMPT_TEXT = 130;
	// server to client
	static final int POPUP_URL = 130;
	static final int POPUP_MENU = 131;
	static final int QUEST_INFO = 132;
	static final int PAGE_INFO = 133;
	static final int SKILLS = 134;
	static final int CHAR_INFO = 135;
	static final int WAITING = 136;
	static final int STATS = 137;
	static final int ITEM_INFO = 138;
	static final int COMBINE = 139;
	static final int COMBINE_RESULT = 140;
	static final int DUNGEONS = 141;
	static final int PROMPT = 142;
	/** The character's stats (strength, agility, vitality, intelligence, luck) and the points left to spend on them. */
	private final int[] stats = { 5, 5, 5, 5, 5 };
	private int freePoints = 3;
	/** The items of the last combining offered: the result's id, type and icon, then each ingredient's. */
	private int[] combined = new int[0];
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
	private int lastId = 0;
	private String[] starPages;
	private int starPage;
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
		case TOUCH_POINT: // a touch point of the map that the player tapped
			record("TOUCH_POINT " + body.readShort() + " " + body.readShort());
			return;
		case SELECTION:
			record("SELECTION " + body.readInt());
			return;
		case STATUS: // the character's status asked for (the HUD's character button): its stats
			record("STATUS");
			sendStats();
			return;
		case STAT_POINTS: // spent if the character has them; the stats go back
			int stat = body.readByte();
			int amount = body.readShort();
			record("STAT_POINTS " + stat + " " + amount);
			if (stat >= 0 && stat < this.stats.length && amount > 0 && amount <= this.freePoints) {
				this.stats[stat] += amount;
				this.freePoints -= amount;
			}
			sendStats();
			return;
		case ITEM: // kind, action, item, type, quantity; combining (kind 1, action 1) answers the item made
			int kind = body.readByte();
			int itemAction = body.readByte();
			int itemId = body.readShort();
			int itemType = body.readByte();
			int quantity = body.readShort();
			record("ITEM " + kind + " " + itemAction + " " + itemId + " " + itemType + " " + quantity);
			if (kind == 1 && itemAction == 1 && this.combined.length > 0 && this.combined[0] == itemId) {
				send(COMBINE_RESULT, message().writeShort(itemId).writeByte(itemType).writeShort(this.combined[2]).writeShort(quantity).writeByte(1));
			}
			return;
		case DUNGEON: { // 2 leaves the dungeon list: the client loads the map again, which the server sends
			byte choice = body.readByte();
			record("DUNGEON " + choice);
			if (choice == 2) {
				enter(this.mapId, 240, 240);
			}
			return;
		}
		case QUEST: { // 0 asks for the player's quest (the HUD's tasks button), 2 accepts the quest offered
			byte questAction = body.readByte();
			record("QUEST " + questAction + " " + body.readInt());
			if (questAction == 0) {
				command("quest 1 0 1 100 Bandits|Drive the bandits off the shore|Bandit:1:3");
			}
			return;
		}
		case PAGE:
			record("PAGE " + body.readByte() + " " + body.readInt());
			return;
		case OPTION:
			record("OPTION " + body.readByte());
			return;
		case PROMPT_TEXT:
			record("TEXT " + body.readUTF());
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
		case ARCHIVE: { // an achievement's index and the action (1 claim; 0 asks for the list: the HUD's events button)
			line = "ARCHIVE " + body.readByte();
			byte archiveAction = body.readByte();
			record(line + " " + archiveAction);
			if (archiveAction == 0) {
				command("archive Fish:3/3 Sail:1/5");
			}
			return;
		}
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
			} else if (command == 4) { // the shop's page (Shop.open): its goods, a choice comes back as an OPTION
				command("menu Shop: what will it be?|Meat 10|Rope 25");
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

	// A map of COLUMNS x ROWS tiles, blocked at the edges, with two touch points beside x, y; then the character's state
	private void enter(int map, int x, int y) throws IOException {
		send(ENTER_MAP, message().writeShort(map).writeByte(0).writeShort(x).writeShort(y).writeByte(2).writeShort(x - 40).writeShort(y - 20).writeShort(x + 40).writeShort(y - 20));
		// level 12 and 45.6 % of the way to 13, HP 80 of 120, MP 30 of 50, no master level
		send(PLAYER_STATE, message().writeShort(12).writeShort(456).writeShort(80).writeShort(120).writeShort(30).writeShort(50).writeShort(0).writeShort(0));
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
				return "namelength N | map ID | create | enter ID X Y | send TYPE BYTE,BYTE...\n"
						+ "url TEXT|URL | menu TEXT|LABEL|LABEL... | quest ID TYPE STATUS REWARD NAME|DESCRIPTION|TASK:DONE:NEEDED...\n"
						+ "page ID TITLE|TEXT | skills NAME:LEVEL|... | info LEVEL HP MAXHP POINTS NAME|TITLE | wait TEXT | stats POINTS [STAT...]\n"
						+ "item KIND ID LEVEL UPGRADE QUANTITY NAME|STAT:AMOUNT... | combine TITLE|ID:TYPE:ICON:COUNT (result, then ingredients)\n"
						+ "dungeons OPEN(0/1) TITLE|NAME:LEVEL... | prompt MODE TEXT\n"
						+ "notice TYPE NAME [NOTE] | chat SENDER TEXT | archive TITLE:DONE/GOAL... | countdown SECONDS TEXT"
						+ " | starmap ROW,ROW... (a page each) | entry ID NAME CREW POWER DEFENSE GOLD"
						+ " | clan NAME LEADER MEMBER:LEVEL:RANK:ONLINE... | ticker TEXT | monster ID X Y | drop X Y | boat X Y";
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
			case "url": // a popup: text|url
				Message url = message();
				url.data.writeUTF(part(line, 0));
				url.data.writeUTF(part(line, 1));
				send(POPUP_URL, url);
				return "sent POPUP_URL";
			case "menu": // a popup with buttons: text|label|label...; the client answers the index chosen
				String[] labels = parts(line);
				Message menu = message();
				menu.data.writeUTF(labels[0]);
				menu.writeByte(labels.length - 1);
				for (int i = 1; i < labels.length; i++) {
					menu.data.writeUTF(labels[i]);
				}
				send(POPUP_MENU, menu);
				return "sent POPUP_MENU";
			case "quest": // quest ID TYPE STATUS REWARD name|description|task:progress:required...
				String[] quest = parts(line);
				Message questInfo = message();
				questInfo.data.writeInt(Integer.parseInt(words[1]));
				questInfo.writeByte(Integer.parseInt(words[2])).writeByte(Integer.parseInt(words[3]));
				questInfo.data.writeUTF(quest[0]);
				questInfo.data.writeUTF(quest[1]);
				questInfo.data.writeInt(Integer.parseInt(words[4]));
				questInfo.data.writeInt(this.mapId);
				questInfo.writeByte(quest.length - 2);
				for (int i = 2; i < quest.length; i++) {
					String[] task = quest[i].split(":");
					questInfo.writeByte(2);
					questInfo.data.writeUTF(task[0]);
					questInfo.writeShort(0).writeShort(Integer.parseInt(task[1])).writeShort(Integer.parseInt(task[2]));
				}
				questInfo.data.writeBoolean(false);
				send(QUEST_INFO, questInfo);
				return "sent QUEST_INFO";
			case "page": // page ID title|text
				Message page = message();
				page.data.writeInt(Integer.parseInt(words[1]));
				page.writeShort(0);
				page.data.writeUTF(part(line, 0));
				page.data.writeUTF(part(line, 1));
				send(PAGE_INFO, page);
				return "sent PAGE_INFO";
			case "skills": // skills name:level|name:level...
				String[] skills = parts(line);
				Message skillList = message().writeByte(skills.length);
				for (int i = 0; i < skills.length; i++) {
					skillList.data.writeUTF(skills[i].split(":")[0]);
					skillList.writeByte(Integer.parseInt(skills[i].split(":")[1]));
				}
				send(SKILLS, skillList);
				return "sent SKILLS";
			case "info": // info LEVEL HP MAXHP POINTS name|title
				Message info = message();
				info.data.writeUTF(part(line, 0));
				info.data.writeUTF(part(line, 1));
				info.writeShort(0).writeShort(Integer.parseInt(words[1]));
				info.data.writeInt(Integer.parseInt(words[2]));
				info.data.writeInt(Integer.parseInt(words[3]));
				info.data.writeInt(Integer.parseInt(words[4]));
				send(CHAR_INFO, info);
				return "sent CHAR_INFO";
			case "wait": // a waiting popup: text
				Message waiting = message();
				waiting.data.writeUTF(part(line, 0));
				send(WAITING, waiting);
				return "sent WAITING";
			case "stats": // stats POINTS [STAT...]: the points the character may spend, and its stats
				this.freePoints = Integer.parseInt(words[1]);
				for (int i = 2; i < words.length && i - 2 < this.stats.length; i++) {
					this.stats[i - 2] = Integer.parseInt(words[i]);
				}
				sendStats();
				return "sent STATS";
			case "item": // item KIND ID LEVEL UPGRADE QUANTITY name|type:amount...
				String[] item = parts(line);
				Message itemInfo = message().writeByte(Integer.parseInt(words[1])).writeShort(Integer.parseInt(words[2])).writeShort(0);
				itemInfo.data.writeUTF(item[0]);
				itemInfo.writeShort(Integer.parseInt(words[3])).writeByte(0).writeByte(0);
				itemInfo.data.writeInt(-1);
				itemInfo.writeByte(0).writeByte(Integer.parseInt(words[4])).writeByte(0).writeShort(Integer.parseInt(words[5])).writeByte(0).writeByte(0);
				itemInfo.writeByte(item.length - 1);
				for (int i = 1; i < item.length; i++) {
					itemInfo.writeByte(Integer.parseInt(item[i].split(":")[0])).writeShort(Integer.parseInt(item[i].split(":")[1])).writeByte(0);
				}
				send(ITEM_INFO, itemInfo);
				return "sent ITEM_INFO";
			case "combine": // combine title|result id:type:icon:count|ingredient id:type:icon:count...
				String[] items = parts(line);
				Message combine = message();
				combine.data.writeUTF(items[0]);
				combine.writeByte(items.length - 1);
				this.combined = new int[3 * (items.length - 1)];
				for (int i = 1; i < items.length; i++) {
					String[] fields = items[i].split(":");
					for (int f = 0; f < 3; f++) {
						this.combined[3 * (i - 1) + f] = Integer.parseInt(fields[f]);
					}
					combine.writeShort(this.combined[3 * (i - 1)]).writeByte(this.combined[3 * i - 2]).writeShort(this.combined[3 * i - 1]).writeShort(Integer.parseInt(fields[3]));
				}
				send(COMBINE, combine);
				return "sent COMBINE";
			case "dungeons": { // dungeons OPEN(0/1) title|name:level|name:level...
				String[] dungeons = parts(line);
				Message list = message();
				list.data.writeUTF(dungeons[0]);
				list.writeByte(Integer.parseInt(words[1]));
				list.writeByte(dungeons.length - 1);
				for (int i = 1; i < dungeons.length; i++) {
					list.data.writeUTF(dungeons[i].split(":")[0]);
					list.writeShort(Integer.parseInt(dungeons[i].split(":")[1])).writeByte(0).writeShort(0);
				}
				send(DUNGEONS, list);
				return "sent DUNGEONS";
			}
			case "prompt": // prompt MODE text: the client answers the text typed
				Message prompt = message().writeByte(Integer.parseInt(words[1]));
				prompt.data.writeUTF(part(line, 0));
				send(PROMPT, prompt);
				return "sent PROMPT";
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

	// The stats, their names and the points left to spend
	private void sendStats() throws IOException {
		String[] names = { "Strength", "Agility", "Vitality", "Intelligence", "Luck" };
		Message message = message().writeShort(this.freePoints).writeByte(this.stats.length);
		for (int i = 0; i < this.stats.length; i++) {
			message.data.writeUTF(names[i]);
			message.writeShort(this.stats[i]).writeShort(0);
		}
		message.writeByte(this.stats.length); // the character's stats: type, amount
		for (int i = 0; i < this.stats.length; i++) {
			message.writeByte(i).writeShort(this.stats[i]);
		}
		send(STATS, message);
	}

	// The texts of a command: what follows its numbers, split at '|'
	private static String[] parts(String line) {
		String[] words = line.trim().split("\\s+");
		int at = 0;
		for (int i = 1; i < words.length && words[i].matches("-?\\d+"); i++) {
			at = line.indexOf(words[i], at) + words[i].length();
		}
		if (at == 0) {
			at = line.indexOf(words[0]) + words[0].length();
		}
		return line.substring(at).trim().split("\\|");
	}

	private static String part(String line, int index) {
		String[] parts = parts(line);
		return index < parts.length ? parts[index] : "";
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

		Message writeInt(int value) throws IOException {
			this.data.writeInt(value);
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
