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
	public static final byte PLAYER_STATE = 102;

	// popups, quests, character tabs, items, combining, dungeons, prompts (130-149)
	public static final byte PROMPT_TEXT = (byte) 130; // client to server
	/**
	 * Same value as PROMPT_TEXT. That one is only sent and this one only received, so they do not
	 * clash.
	 */
	public static final byte POPUP_URL = (byte) 130;
	public static final byte POPUP_MENU = (byte) 131;
	public static final byte QUEST_INFO = (byte) 132;
	public static final byte PAGE_INFO = (byte) 133;
	public static final byte SKILLS = (byte) 134;
	public static final byte CHAR_INFO = (byte) 135;
	public static final byte WAITING = (byte) 136;
	public static final byte STATS = (byte) 137;
	public static final byte ITEM_INFO = (byte) 138;
	public static final byte COMBINE = (byte) 139;
	public static final byte COMBINE_RESULT = (byte) 140;
	public static final byte DUNGEONS = (byte) 141;
	public static final byte PROMPT = (byte) 142;

	// notices, chat, achievements, clan, star map, entries, countdowns (150-169)
	// client to server
	public static final byte NOTICE_ANSWER = (byte) 150;
	public static final byte CHAT = (byte) 151;
	public static final byte CLAN_CHAT = (byte) 152;
	public static final byte ENTRY_ACTION = (byte) 153;
	public static final byte ENTRY_TEXT = (byte) 154;
	// server to client
	public static final byte NOTICE = (byte) 160;
	public static final byte CHAT_MESSAGE = (byte) 161;
	public static final byte ARCHIVE_LIST = (byte) 162;
	public static final byte CLAN_INFO = (byte) 163;
	public static final byte STAR_MAP = (byte) 164;
	public static final byte ENTRY = (byte) 165;
	public static final byte COUNTDOWN = (byte) 166;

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

	/**
	 * Synchronized so two threads asking at once share one instance.
	 */
	public static synchronized NetworkManager getInstance() {
		if (instance == null) {
			instance = new NetworkManager();
		}
		return instance;
	}

	// Opens the socket in the background, then logs in and reads the server's messages
	public final void connect(final String host, final int port) {
		// Ends any old session and drops its queued messages, so stale frames and failure markers
		// are not handled for the new one.
		close();
		this.received.removeAllElements();
		// Opening a socket blocks, so it runs on its own thread, not the game loop's.
		new Thread(new Runnable() {
			public void run() {
				try {
					socket = (SocketConnection) Connector.open("socket://" + host + ":" + port);
					in = socket.openDataInputStream();
					out = socket.openDataOutputStream();
					connected = true;
				} catch (IOException e) {
					System.out.println("cannot connect to " + host + ":" + port + ": " + e);
					// A one-byte frame of type 0 marks a failure; handle() shows the
					// lost-connection message for it.
					received.addElement(new byte[] { 0 });
					return;
				}
				// Login goes out first; this thread then becomes the receive loop.
				login();
				NetworkManager.this.run();
			}
		}).start();
	}

	public final boolean isConnected() {
		return this.connected;
	}

	public final void close() {
		// Cleared first, so the read that fails when the streams close ends run() without queuing
		// a lost-connection frame.
		this.connected = false;
		try {
			if (this.in != null) {
				this.in.close();
			}
			if (this.out != null) {
				this.out.close();
			}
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
				// The length is unsigned, 0 to 65535. The frame keeps the type at index 0 and the
				// body after it.
				byte[] frame = new byte[1 + this.in.readUnsignedShort()];
				frame[0] = type;
				// Blocks until the whole body is in; a stream that ends early throws, and that
				// counts as a lost connection.
				this.in.readFully(frame, 1, frame.length - 1);
				this.received.addElement(frame);
			}
		} catch (IOException e) {
			// Only the first failure is reported; after close(), connected is already false.
			if (this.connected) {
				this.connected = false;
				this.received.addElement(new byte[] { 0 });
			}
		}
	}

	// Called by the game loop each frame: hands each queued message to the hook that handles it
	public final void processMessages() {
		while (this.received.size() > 0) {
			// First in, first out. The frame is removed before it is handled, so a bad one is
			// never tried again. Vector's methods are synchronized, so the receive thread can add
			// while this loop removes.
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
		case ENTER_MAP: // mapId (short), zone (byte), x (short), y (short), count (byte), each touch point's x, y (shorts)
			Game.closeDialog();
			Game.map.id = body.readShort();
			Game.map.zone = body.readByte();
			GameState.player.x = body.readShort();
			GameState.player.y = body.readShort();
			Player.spawnPoints.removeAllElements();
			// Counts are signed bytes: a count above 127 reads as negative and the loop reads
			// nothing.
			for (int i = 0, n = body.readByte(); i < n; i++) {
				SpawnPoint point = new SpawnPoint();
				point.x = body.readShort();
				point.y = body.readShort();
				Player.spawnPoints.addElement(point);
			}
			// The game screen is made on the first map entered and reused after that.
			if (Game.gameScreen == null) {
				Game.gameScreen = new GameScreen();
				Game.mainScreen = Game.gameScreen;
			}
			Game.gameScreen.show();
			break;
		case PLAYER_STATE: // the character's level, its progress (tenths of a percent), hp, maxHp, mp, maxMp, masterLevel, masterPercent (shorts)
			GameState.player.level = body.readShort();
			GameState.player.levelPercent = body.readShort();
			GameState.player.hp = body.readShort();
			GameState.player.maxHp = body.readShort();
			GameState.player.mp = body.readShort();
			GameState.player.maxMp = body.readShort();
			GameState.player.masterLevel = body.readShort();
			GameState.player.masterPercent = body.readShort();
			break;
		case POPUP_URL: { // text, url
			PanelBase popup = new PanelBase();
			// Java evaluates arguments left to right, so the text is read before the url, as on
			// the wire.
			popup.showMessage(body.readUTF(), body.readUTF());
			Game.activeDialog = popup;
			break;
		}
		case POPUP_MENU: { // text, count (byte), each button's label: a button answers its index
			String text = body.readUTF();
			ItemList buttons = new ItemList();
			PanelBase popup = new PanelBase();
			for (int i = 0, n = body.readByte(); i < n; i++) {
				// Pressing a button answers action 14 with its index.
				buttons.addElement(new Button(body.readUTF(), 14, i, popup));
			}
			popup.showList(text, buttons, true, (byte) 0);
			Game.activeDialog = popup;
			break;
		}
		case QUEST_INFO: { // id (int), type, status, name, description, reward (int), place (int), tasks, shown only (boolean)
			Quest quest = new Quest();
			quest.id = body.readInt();
			quest.type = body.readByte();
			quest.status = body.readByte();
			quest.name = body.readUTF();
			quest.description = body.readUTF();
			quest.reward = body.readInt();
			quest.placeId = body.readInt();
			for (int i = 0, n = body.readByte(); i < n; i++) { // kind, name, target (short), progress (short), required (short)
				QuestTask task = new QuestTask();
				task.kind = body.readByte();
				task.name = body.readUTF();
				task.targetId = body.readShort();
				task.progress = body.readShort();
				task.required = body.readShort();
				quest.tasks.addElement(task);
			}
			Quest.current = quest;
			PanelBase popup = new PanelBase();
			// The boolean follows the tasks on the wire, so it is read last.
			popup.showQuest(quest, body.readBoolean());
			Game.activeDialog = popup;
			break;
		}
		case PAGE_INFO: { // id (int), icon (short), title, text
			InfoPage page = new InfoPage();
			page.id = body.readInt();
			page.icon = body.readShort();
			page.title = body.readUTF();
			page.text = body.readUTF();
			PanelBase popup = new PanelBase();
			popup.showPage(page);
			Game.activeDialog = popup;
			break;
		}
		case SKILLS: { // count (byte), each skill's name and level (byte)
			ItemList skills = new ItemList();
			for (int i = 0, n = body.readByte(); i < n; i++) {
				Skill skill = new Skill();
				skill.name = body.readUTF();
				skill.level = body.readByte();
				skills.addElement(skill);
			}
			PanelBase popup = new PanelBase();
			popup.showSkills(skills);
			Game.activeDialog = popup;
			break;
		}
		case CHAR_INFO: { // name, title, icon (short), level (short), hp (int), max hp (int), points (int)
			// Placeholder values, all replaced below.
			CharInfo info = new CharInfo((short) 0, (byte) 0, "", 0, 0);
			info.name = body.readUTF();
			info.title = body.readUTF();
			info.iconId = body.readShort();
			info.level = body.readShort();
			info.current = body.readInt();
			info.maximum = body.readInt();
			info.points = body.readInt();
			PanelBase popup = new PanelBase();
			popup.showInfo(info);
			Game.activeDialog = popup;
			break;
		}
		case WAITING: { // text
			Game.showWaiting(body.readUTF(), false);
			break;
		}
		case STATS: { // free points (short), count (byte), each stat's name, value (short), bonus (short);
			// then the character's stats: count (byte), each type, amount (short)
			Level.freePoints = body.readShort();
			StatEntry[] stats = new StatEntry[body.readByte()];
			for (int i = 0; i < stats.length; i++) {
				stats[i] = new StatEntry();
				stats[i].name = body.readUTF();
				stats[i].value = body.readShort();
				stats[i].bonus = body.readShort();
			}
			// The character's stats are replaced, not merged.
			GameState.player.baseStats.removeAllElements();
			for (int i = body.readByte(); i > 0; i--) {
				GameState.player.baseStats.addElement(new ItemStack(body.readByte(), body.readShort()));
			}
			ListPanel.setItems(stats);
			// The character window is built once; later STATS messages only give it new items.
			if (!(Game.playerPanel instanceof ListPanel)) {
				new PlayerPanel().updateLayout(); // the character window's layout, which its tabs take
				Game.playerPanel = new ListPanel(Constants.statsTab);
				Game.playerPanel.resetState();
				Game.playerPanel.backButton = new Button(Constants.closeLabel, -1, Game.playerPanel);
			}
			break;
		}
		case ITEM_INFO: { // kind, id (short), icon (short), name, level (short), quality, tier, time (int), category,
			// upgrade, slot, quantity (short), bind, info, stats (count, each type, amount (short), slot)
			ItemInfo item = new ItemInfo(body.readByte(), body.readShort(), body.readShort(), body.readUTF(), (short) 0, (short) 0, (short) 0);
			// Level, quality, tier, time, category, upgrade, slot, quantity, bind, info, in wire
			// order; the options are always empty here.
			item.applyItemData(body.readShort(), body.readByte(), body.readByte(), body.readInt(), body.readByte(), body.readByte(), body.readByte(), new short[0], body.readShort(), body.readByte(), body.readByte());
			ItemStack[] itemStats = new ItemStack[body.readByte()];
			for (int i = 0; i < itemStats.length; i++) {
				// Type, amount, slot, in that order.
				itemStats[i] = new ItemStack(body.readByte(), body.readShort(), body.readByte());
			}
			item.showInfo(itemStats, itemStats.length);
			Game.itemActions.show(item);
			break;
		}
		case COMBINE: { // title, count (byte), each item's id (short), type, icon (short), count (short): the result first
			String title = body.readUTF();
			GameItem[] items = new GameItem[body.readByte()];
			for (int i = 0; i < items.length; i++) {
				items[i] = readItem(body);
			}
			// Every COMBINE opens a fresh window; COMBINE_RESULT goes to the latest one.
			Chat.instance = new Chat();
			Chat.instance.open(title, items);
			Chat.instance.show();
			break;
		}
		case COMBINE_RESULT: { // the item made: id (short), type, icon (short), count (short); mode
			Game.closeDialog();
			if (Chat.instance != null) {
				// With no open window, the result is dropped unread; each message has its own
				// stream, so nothing is left over.
				Chat.instance.assignItem(readItem(body), body.readByte());
			}
			break;
		}
		case DUNGEONS: { // title, open (boolean), count (byte), each dungeon's name, level (short), state, assigned (short)
			String title = body.readUTF();
			DungeonList.dungeonOpen = body.readBoolean();
			DungeonList.dungeonEntries = new ItemList();
			for (int i = 0, n = body.readByte(); i < n; i++) {
				// The index in the list serves as the id.
				ChatTarget dungeon = new ChatTarget(i);
				dungeon.name = body.readUTF();
				dungeon.level = body.readShort();
				dungeon.state = body.readByte();
				dungeon.assign = body.readShort();
				DungeonList.dungeonEntries.addElement(dungeon);
			}
			DungeonList.instance = new DungeonList((byte) 0, DungeonList.dungeonEntries, title);
			DungeonList.instance.onEnter(Game.currentScreen); // a Screen's show() keeps a tab in its window
			break;
		}
		case PROMPT: { // input mode, text: the text typed is sent back
			Game.inputMode = body.readByte();
			Game.pendingText = body.readUTF();
			Game.promptLayer = InputScreen.getInstance();
			InputScreen.getInstance().showPrompt();
			break;
		}
		case NOTICE: // entryId (int), type (byte), name, note, amount (int), variant (byte)
			ChatTarget.queueEntry(body.readInt(), body.readByte(), body.readUTF(), body.readUTF(), body.readInt(), body.readByte());
			break;
		case CHAT_MESSAGE: { // msgId (short), kind (byte), sender, text, sourceId (short), seconds it lasts (int, 0 for ever)
			short msgId = body.readShort();
			// Read into locals in wire order, since addMessage takes the text before the sender.
			byte kind = body.readByte();
			String sender = body.readUTF();
			String text = body.readUTF();
			short sourceId = body.readShort();
			int seconds = body.readInt();
			// Expiry time in milliseconds: 60 seconds gives now + 60000. The long multiply keeps
			// large values from overflowing an int. -1 never expires.
			Game.chatScreen.addMessage(msgId, text, sender, Game.timeText(), kind, (byte) 1, sourceId, seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : -1L);
			Game.chatLog.addMessage(sender, Game.timeText(), text, kind, true);
			// The chat screen opens over the current screen unless it is already showing.
			if (Game.currentScreen != Game.chatScreen) {
				Game.chatScreen.open(Game.currentScreen);
			}
			break;
		}
		case ARCHIVE_LIST: { // count (byte), then each: title, text, iconId (short), progress, total (short), state (byte)
			ItemList list = new ItemList();
			for (int i = body.readByte(); i > 0; i--) {
				ArchiveEntry entry = new ArchiveEntry();
				entry.title = body.readUTF();
				entry.text = body.readUTF();
				entry.iconId = body.readShort();
				entry.progress = body.readShort();
				entry.total = body.readShort();
				entry.type = body.readByte();
				list.addElement(entry);
			}
			ArchiveDialog archive = new ArchiveDialog();
			archive.open(Constants.archiveTitle, list);
			Game.activeDialog = archive;
			break;
		}
		case STAR_MAP: { // the page's row values: count (byte), then one byte a row
			byte[] rows = new byte[body.readByte()];
			body.readFully(rows);
			// An open star map is kept; only its rows change.
			if (!(Game.activeDialog instanceof StarMapScreen)) {
				Game.activeDialog = new StarMapScreen();
				((StarMapScreen) Game.activeDialog).initLayout();
			}
			((StarMapScreen) Game.activeDialog).setRowData(rows);
			break;
		}
		case ENTRY: { // an entry's actions: entryId (int), name, type (byte), crew, power (short), defense, gold (int)
			ChatTarget entry = new ChatTarget(body.readInt());
			entry.name = body.readUTF();
			entry.type = body.readByte();
			// On the wire after the type: level (short), power (short), then maxProgress and
			// progress (ints).
			entry.level = body.readShort();
			entry.power = body.readShort();
			entry.maxProgress = body.readInt();
			entry.progress = body.readInt();
			Game.activeDialog = new PlanetInfoScreen(entry);
			break;
		}
		case CLAN_INFO: { // clanId (int), name, leader, level (short), description, count (byte), then each member: id (short), name, level (short), rank, online (byte)
			PanelContext clan = new PanelContext();
			clan.clanId = body.readInt();
			// Ordered as Constants.clanInfoLabels: name, leader, member count, level. Index 2 is
			// filled once the members are counted, and clanInfoLabels needs at least four entries.
			String[] values = { body.readUTF(), body.readUTF(), null, String.valueOf(body.readShort()) };
			clan.description = body.readUTF();
			for (int i = body.readByte(); i > 0; i--) {
				ListEntry member = new ListEntry("", (byte) 0);
				member.id = body.readShort();
				member.name = body.readUTF();
				member.text = String.valueOf(body.readShort());
				member.tag = body.readUTF();
				member.icon = body.readByte();
				clan.members.addElement(member);
				clan.listData.addElement(member.name + " (" + member.text + ") " + member.tag);
			}
			values[2] = String.valueOf(clan.members.size());
			for (int i = 0; i < values.length; i++) {
				clan.infoData.addElement(Constants.clanInfoLabels[i] + values[i]);
			}
			// Replaces the player's clan; interact() compares its clanId with the target's.
			GameState.player.clan = clan;
			TabPanel window = new TabPanel(clan);
			window.setSelectedIndex(0);
			window.show();
			break;
		}
		case COUNTDOWN: { // text, seconds (int)
			PanelBase dialog = new PanelBase();
			dialog.showListWithHeader(body.readUTF(), null, true, (byte) 6, body.readInt());
			Game.activeDialog = dialog;
			break;
		}
		case MAP_DATA: // columns, rows (shorts), type (byte), one byte a tile (1 blocks)
			// The body is taken whole; available() on a stream over a byte array is the count of
			// bytes left.
			byte[] map = new byte[body.available()];
			body.readFully(map);
			Game.map.load(map);
			GameScreen.loaded = true;
			GameScreen.ready = true;
			break;
		case MONSTER_DATA: // monsterId (short), type (byte), hp, speed, level, respawn seconds (shorts), name
			// The shared record is filled in place and marked loaded.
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
			// Reads id, x and y in that order; mode 0 draws the NPC from its animation strip.
			Monster npc = new Monster("", "", body.readShort(), body.readShort(), body.readShort(), (byte) 0, (byte) 0, (byte) 0);
			npc.type = body.readByte();
			// Sprite first, then frame count.
			npc.setSprite(body.readByte(), body.readByte());
			npc.name = body.readUTF();
			npc.label = body.readUTF();
			GameState.npcs.addElement(npc);
			GameState.characters.addElement(npc);
			break;
		case NPC_MENU: // title, the number of options (byte), each option
			String title = body.readUTF();
			ItemList options = new ItemList();
			// Each option's id is its index.
			for (int count = body.readByte(), id = 0; id < count; id++) {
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
			// Read first, since Walker takes the text before the kind.
			byte kind = body.readByte();
			InterfaceHud.addEntry(new Walker(body.readUTF(), kind));
			break;
		case BOAT: // type, x, y (shorts), facing (byte): the ship, where the server places it
			GameState.boat = new Boat(body.readShort(), body.readShort(), body.readShort(), 0, body.readByte());
			break;
		default:
			// Unknown types are logged and their bodies dropped.
			System.out.println("unknown message " + type);
			break;
		}
	}

	private static GameItem readItem(DataInputStream body) throws IOException {
		GameItem item = new GameItem();
		item.itemId = body.readShort();
		item.itemType = body.readByte();
		item.iconId = body.readShort();
		item.count = body.readShort();
		return item;
	}

	// sending

	private void write(byte type, ByteArrayOutputStream body) {
		// With no connection, the message is dropped and nothing is reported.
		if (!this.connected) {
			return;
		}
		try {
			byte[] bytes = body.toByteArray();
			// Synchronized so frames from the connect thread and the game loop do not interleave.
			synchronized (this.out) {
				this.out.writeByte(type);
				// The length is an unsigned short, so a body must stay under 65536 bytes.
				this.out.writeShort(bytes.length);
				this.out.write(bytes);
				this.out.flush();
			}
		} catch (IOException e) {
			// A failed send is reported like a lost read.
			this.connected = false;
			this.received.addElement(new byte[] { 0 });
		}
	}

	// Starts the body of a message in bytes
	private DataOutputStream body() {
		// Each call replaces the shared buffer that write() is given. A body() and its write()
		// must run as a pair, with no other message begun in between.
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
			// The name is kept as the request is made, before the server answers.
			GameState.player.name = name;
			out.writeByte(charClass);
			out.writeShort(body);
			out.writeShort(head);
		} catch (IOException e) {
		}
		write(CREATE_CHARACTER, bytes);
	}

	public final void onMapLoaded() {
		// Even an empty message calls body(), so it sends a zero-length body rather than the last
		// message's bytes.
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
			// The data goes raw, with no length; it runs to the end of the body.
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

	// The text typed in a prompt
	public final void sendText(String text) {
		try {
			body().writeUTF(text);
		} catch (IOException e) {
		}
		write(PROMPT_TEXT, bytes);
	}

	// notices, chat, clan
	public final void sendNoticeAnswer(byte noticeType, String name, int entryId, byte answer) {
		try {
			DataOutputStream out = body();
			out.writeByte(noticeType);
			out.writeUTF(name);
			out.writeInt(entryId);
			out.writeByte(answer);
		} catch (IOException e) {
		}
		write(NOTICE_ANSWER, bytes);
	}

	public final void sendChat(String to, String text) {
		try {
			DataOutputStream out = body();
			out.writeUTF(to);
			out.writeUTF(text);
		} catch (IOException e) {
		}
		write(CHAT, bytes);
	}

	public final void sendClanChat(String text) {
		try {
			body().writeUTF(text);
		} catch (IOException e) {
		}
		write(CLAN_CHAT, bytes);
	}

	// An action on an entry by its id, or with a text (a new name, a reason)
	public final void send(byte action, int id) {
		try {
			DataOutputStream out = body();
			out.writeByte(action);
			out.writeInt(id);
		} catch (IOException e) {
		}
		write(ENTRY_ACTION, bytes);
	}

	public final void send(byte action, String text) {
		try {
			DataOutputStream out = body();
			out.writeByte(action);
			out.writeUTF(text);
		} catch (IOException e) {
		}
		write(ENTRY_TEXT, bytes);
	}

	// An action of the player on the map: what, its parameter, where, on whom, facing, flag
	public final void sendAction(short action, int param, int x, int y, int id, int facing, byte flag) {
		try {
			DataOutputStream out = body();
			out.writeShort(action);
			out.writeInt(param);
			// Written as shorts: values outside -32768 to 32767 keep only their low 16 bits.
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
		// Closes the session before dropping the instance; the next getInstance() makes a new one.
		if (instance != null) {
			instance.close();
		}
		instance = null;
	}
}
