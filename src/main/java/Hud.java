// The in-game view under the HUD: each frame it moves what is on the map (monsters, NPCs, drops,
// the ship) and paints its layers back to front, the map seen from the player, then the HUD
public final class Hud {
	private byte mode;
	private short level;
	private boolean active;
	private boolean valid;
	public InterfaceHud controls;

	static {
		Static.regClass(17);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public final void init(byte mode, short level) {
		this.mode = mode;
		this.level = level;
		this.valid = false;
		this.controls = new InterfaceHud();
		this.controls.layoutHud();
	}

	public final void activate() {
		this.active = true;
	}

	public final void invalidate() {
		this.valid = false;
	}

	public final void update() {
		this.valid = true;
		InterfaceHud.updateBubble(); // a tap on the notice bubble is its own, not the map's
		if (Game.activeDialog == null && Game.playerPanel == null && Game.currentScreen == Game.gameScreen) { // else the taps are the dialog's or the window's over the map
			this.controls.updateFrame();
		}
		walkPath(GameState.player);
		for (int i = 0; i < GameState.monsters.size(); ++i) {
			updateMonster((MonsterActor) GameState.monsters.elementAt(i));
		}
		for (int i = 0; i < GameState.npcs.size(); ++i) {
			((Monster) GameState.npcs.elementAt(i)).update();
		}
		for (int i = 0; i < GameState.drops.size(); ++i) {
			Actor2 drop = (Actor2) GameState.drops.elementAt(i);
			drop.update();
			// the player walks over a drop: the pickup is reported until the server answers
			if (drop.follow == null && !drop.flashing && Entity3.distance(drop.x, drop.y, GameState.player.x, GameState.player.y) < 24) {
				drop.strike();
			}
			if (drop.finished) {
				GameState.drops.removeElementAt(i--);
			}
		}
		if (GameState.boat != null) {
			GameState.boat.update();
		}
		InterfaceHud.updateInfoPanels();
		InterfaceHud.updateCountdown();
		InterfaceHud.updateBars();
		InterfaceHud.tickTimer();
		Level.offsetX = Math.max(0, Math.min(GameState.player.x - ScreenSize.centerX, Game.map.pixelWidth - ScreenSize.width));
		Level.offsetY = Math.max(0, Math.min(GameState.player.y - ScreenSize.centerY, Game.map.pixelHeight - ScreenSize.height));
	}

	// The player walks the path a tap on the map gave, to the middle of each tile in turn
	public static void walkPath(Player player) {
		if (player.path == null) {
			return;
		}
		if (player.pathStep >= player.path.length) {
			player.path = null;
			player.pathStep = 0;
			return;
		}
		int node = player.path[player.pathStep];
		int x = node % Game.map.columns * Player.tileSize + Player.tileSize / 2;
		int y = node / Game.map.columns * Player.tileSize + Player.tileSize / 2;
		player.x += Math.max(-4, Math.min(4, x - player.x));
		player.y += Math.max(-4, Math.min(4, y - player.y));
		if (player.x == x && player.y == y) {
			++player.pathStep;
		}
	}

	// A monster wanders about its home; one the player attacked chases the player and hits at reach,
	// and gives up twice its aggro range from home; a dead one falls, leaves its drop and comes back
	// after its respawn time
	public static void updateMonster(MonsterActor monster) {
		monster.update();
		if (monster.state == 4) {
			monster.updateDeath();
			monster.checkRespawn();
			return;
		}
		monster.checkTarget();
		int fromHome = Entity3.distance(monster.x, monster.y, monster.homeX, monster.homeY);
		if (fromHome > monster.aggroRange * 2) {
			monster.clearTarget();
		}
		if (monster.target == null) {
			monster.idleWander();
			if (fromHome > monster.aggroRange / 2) {
				monster.walkTo(monster.homeX, monster.homeY);
			}
			return;
		}
		if (Entity3.distance(monster.x, monster.y, monster.target.x, monster.target.y) > monster.attackReach) {
			monster.state = 1;
			monster.walkToTarget();
		} else {
			monster.stop();
			monster.state = 2;
			if (monster.attackCooldown < 0) {
				monster.attackDamage(monster.level);
				monster.attackCooldown = 20;
			}
		}
	}

	public final void paint(Painter2 painter) {
		paintBack(painter);
		painter.translate(-Level.offsetX, -Level.offsetY);
		paintMid(painter);
		paintFront(painter);
		InterfaceHud.drawTopBar(painter);
		Game.resetClip(painter);
		this.controls.drawFrame(painter);
		InterfaceHud.drawTargetInfo(painter);
		this.controls.drawHudOverlay(painter);
		InterfaceHud.drawInfoPanels(painter);
		Game.resetClip(painter);
	}

	// The map's tiles: ground, and darker where they block
	public final void paintBack(Painter2 painter) {
		Game.paintBackground(painter);
		int size = Player.tileSize;
		for (int row = Level.offsetY / size; row <= (Level.offsetY + ScreenSize.height) / size && row < Game.map.rows; ++row) {
			for (int column = Level.offsetX / size; column <= (Level.offsetX + ScreenSize.width) / size && column < Game.map.columns; ++column) {
				painter.setColor(Game.map.tileAt(column * size, row * size) == 1 ? 0x2E5A1C : 0x5C9E3A);
				painter.fillRect(column * size - Level.offsetX, row * size - Level.offsetY, size, size);
			}
		}
	}

	public final void paintMid(Painter2 painter) {
		if (GameState.boat != null) {
			GameState.boat.draw(painter);
		}
		for (int i = 0; i < GameState.npcs.size(); ++i) {
			((Monster) GameState.npcs.elementAt(i)).paint(painter);
		}
		for (int i = 0; i < GameState.monsters.size(); ++i) {
			MonsterActor monster = (MonsterActor) GameState.monsters.elementAt(i);
			if (monster.state != 4 || !monster.dropSpawned) {
				monster.drawFrame(painter);
				monster.drawSprite(painter, 0);
				monster.drawLabel(painter, monster.tier, 0);
				monster.drawBar(painter, monster.x);
			}
		}
		GameState.player.paint(painter, GameState.player.x, GameState.player.y, false);
		GameState.player.drawLabel(painter, GameState.player.tier, 0);
		for (int i = 0; i < GameState.drops.size(); ++i) {
			((Actor2) GameState.drops.elementAt(i)).draw(painter);
		}
	}

	public final void paintFront(Painter2 painter) {
		InterfaceHud.drawNeedle(painter);
		for (int i = 0; i < GameState.mapEffects.size(); ++i) {
			((Effect) GameState.mapEffects.elementAt(i)).draw(painter);
		}
	}

	public static void clears() {
	}
}
