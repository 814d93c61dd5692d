// The world the player is in: the player, the lists of what is on the map, the target, the map's
// loading steps and flags
public final class GameState {
	public static Player player;
	public static Entity3 target;
	public static Entity3 selected;
	public static Entity3 selectedObject;
	public static TargetInfo current;
	public static ItemList characters;
	public static ItemList monsters;
	public static ItemList npcs;
	public static ItemList drops;
	public static ItemList mapEffects;
	public static ItemList controllers;
	public static ItemList tutorialItems;
	public static Message event;
	public static Hud view;
	public static Boat boat;
	public static Button inputButton;
	public static Button menuButton;
	public static int gameMode;
	public static int sceneId;
	public static int state;
	public static int tipLevel;
	public static int tutorialStep;
	public static int loadStep;
	public static int topInset;
	public static int topOffset;
	public static int offsetY;
	public static int pvpLayout;
	public static int flashCount;
	public static int unreadChat;
	public static int skillHideTime;
	public static int cameraX;
	public static int cameraY;
	public static int cameraDragX;
	public static int cameraDragY;
	public static int cameraHoldTime;
	public static boolean cameraDragged;
	public static boolean autoAttack;
	public static boolean autoTargetOff;
	public static boolean hasExtraSkills;
	public static boolean loadingMap;
	public static boolean mapChanged;
	public static boolean mapReady;
	public static boolean partyHorizontal;
	public static boolean showNotice;
	public static boolean worldWarActive;
	private static byte hiddenLayers;

	static {
		Static.regClass(104);
		cinitclone();
	}

	public static void cinitclone() {
		player = new Player();
		current = new TargetInfo();
		characters = new ItemList();
		monsters = new ItemList();
		npcs = new ItemList();
		drops = new ItemList();
		mapEffects = new ItemList();
		tutorialStep = -1;
		topOffset = 4;
		showNotice = true;
	}

	// The map loading goes in steps; the loading bar shows them
	public static void setLoadStep(int step) {
		loadStep = step;
		LoadingBar.target = step * 25;
	}

	public static boolean isHidden(byte layer) {
		return (hiddenLayers & (1 << layer)) != 0;
	}

	public static boolean isPaused(byte layer) {
		return Game.paused || isHidden(layer);
	}

	// After a notice comes or is answered. The HUD queues each new notice once (ChatTarget.queueEntry), so
	// nothing is queued here: a notice queued again came back after it was answered
	public static void refreshNotices() {
	}

	public static void updateTutorial(int step, int value) {
		tutorialStep = step + 1;
		NetworkManager.getInstance().send((byte) 1, (byte) 9, new byte[] { (byte) step, (byte) value });
	}

	public static Effect createEffect(short id, int frame, int x, int y, int param, int kind) {
		return new Effect(id, x, y);
	}

	public static Effect createEffect(short id, int frame, int x, int y, byte dir, Entity3 owner) {
		Effect effect = new Effect(id, x, y);
		mapEffects.addElement(effect);
		return effect;
	}

	public static Effect createEffect(short id, int frame, int x, int y, int targetId, int level, byte dir, Entity3 owner, int delay) {
		return createEffect(id, frame, x, y, dir, owner);
	}

	// An action of the player on the map, sent to the server
	public static void requestAction(short action, int param, int x, int y, int charId, int facing, byte flag, Entity3 actor) {
		NetworkManager.getInstance().sendAction(action, param, x, y, charId, facing, flag);
	}

	// A monster the server placed; its kind's data is requested first when the program lacks it
	public static void addMonster(short id, int x, int y, short monsterId) {
		MonsterActor monster = MonsterActor.create(id, x, y, monsterId);
		if (monster != null) {
			monster.monsterId = monsterId;
			monster.setPosition(x, y);
			monster.wanderX = monster.homeX = x;
			monster.wanderY = monster.homeY = y;
			monster.stateTimer = monster.hp = monster.maxStateTimer;
			monster.chaseTime = 40;
			monster.aggroRange = 96;
			monster.attackReach = 20;
			monster.teamId = -1; // in no player's team
			monsters.addElement(monster);
			characters.addElement(monster);
		}
	}

	// The hit points the server gives a monster; at 0 it dies by the player's hand
	public static void setMonsterHp(short id, int hp) {
		for (int i = 0; i < monsters.size(); ++i) {
			MonsterActor monster = (MonsterActor) monsters.elementAt(i);
			if (monster.id == id && monster.state != 4) {
				monster.stateTimer = monster.hp = hp;
				monster.target = player;
				if (hp <= 0) {
					monster.onDeath(player);
				}
			}
		}
	}

	// The drop the player picked up flies to the player
	public static void pickUp(short typeId) {
		for (int i = 0; i < drops.size(); ++i) {
			Actor2 drop = (Actor2) drops.elementAt(i);
			if (drop.typeId == typeId && drop.follow == null) {
				drop.follow = player;
				return;
			}
		}
	}

	// A request of a monster's task (its items) sent to the server
	public static void runAction(MoveRequest request, Entity3 actor, ItemList items) {
		NetworkManager.getInstance().send((byte) 3, (byte) request.kind, new byte[] { (byte) request.id, (byte) items.size() });
	}

	public static void clears() {
		player = null;
		target = selected = selectedObject = null;
		current = null;
		characters = monsters = npcs = drops = mapEffects = controllers = tutorialItems = null;
		event = null;
		boat = null;
		view = null;
		inputButton = menuButton = null;
	}
}
