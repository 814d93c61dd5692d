/**
 * Takes the player onto a map and then runs the map view. show clears the previous map's entities,
 * panels and singletons and enters the loading state. update then waits for the static loaded and
 * ready flags, a short queue and a warm-up of a few updates. After that it sets up the player,
 * slots, HUD, spawn point and tips once and sets mapReady. From then on, render, update and
 * processInput switch from the loading screen to the HUD and to moving, talking and attacking.
 */
public final class GameScreen extends BaseScreen {
	/**
	 * Counts the updates spent on the loading screen; show resets it.
	 */
	private int frameCount = 0;
	public static boolean loaded = false;
	public static boolean ready = false;
	private static boolean warmingUp = true;
	/**
	 * Counts warm-up updates once loading has finished.
	 */
	private int waitFrames = 0;
	public static byte cursorIndex = -1;
	private static byte resetCount = 0;
	/**
	 * When set, update passes this data to Game.map.load during set-up.
	 */
	public byte[] savedData;
	/**
	 * Copied into Player.entryIndex at the end of set-up.
	 */
	public byte savedIndex = -1;
	/**
	 * Time at which show ran; it caps how long update waits on the queue.
	 */
	private long startTime;
	public static boolean pendingReset = false;
	
	public static byte mode = 0;
	
	public static byte action = 0;
	
	public static short level = 0;

	static {
		Static.regClass(8);
		cinitclone();
	}

	/**
	 * Returns to the start-up state, with no load finished and warm-up armed.
	 */
	public static void cinitclone() {
		GameScreen.loaded = false;
		GameScreen.ready = false;
		GameScreen.warmingUp = true;
		GameScreen.pendingReset = false;
		GameScreen.action = 0;
		GameScreen.cursorIndex = -1;
		GameScreen.resetCount = 0;
	}

	public final void show() {
		GameScreen.resetCount++;
		GameScreen.loaded = false;
		Game.menu.visible = false;
		GameScreen.warmingUp = true;
		// These flags keep render, update and processInput in their loading branches until update
		// finishes set-up.
		GameState.loadingMap = true;
		GameState.mapReady = false;
		GameState.mapChanged = false;
		GameState.setLoadStep(1);
		super.show();
		if (Game.lowMemory) {
			Draw2.backgroundImage = null;
		}
		this.startTime = Game.currentTime;
		if (InterfaceHud.menuOpen) {
			InterfaceHud.menuOpen = false;
		}
		Game.effects.clear();
		if (Game.chatLog == null) {
			Game.chatLog = new MessageListView(Constants.channelSystem, (byte) 0);
		}
		GameState.npcs.removeAllElements();
		GameState.monsters.removeAllElements();
		GameState.drops.removeAllElements();
		GameState.boat = null;
		GameState.autoAttack = false;
		GameState.target = null;
		InterfaceHud.noticeList.removeAllElements();
		this.frameCount = 0;
		this.waitFrames = 0;
		Game.hud = null;
		GameState.selectedObject = null;
		GameState.mapEffects.removeAllElements();
		// On a special map, the cached map data and images are dropped so that they are rebuilt.
		if (Game.map.isSpecial()) {
			InterfaceHud.selectedItem = null;
			MapCache.data = null;
			Draw2.mapImage = null;
			Draw2.miniMap = null;
		}
		// Maps 988 to 995 set pvpState 1 and the four listed maps set 0; any other map keeps the
		// previous value.
		if (Game.map.id >= 988 && Game.map.id <= 995) {
			InterfaceHud.pvpState = 1;
		} else if (Game.map.id == 999 || Game.map.id == 997 || Game.map.id == 1000 || Game.map.id == 1001) {
			InterfaceHud.pvpState = 0;
		}
		GameState.setLoadStep(2);
		DungeonList.selected = null;
		// Drops these singletons so that each is built again on its next use.
		CharCreateScreen.instance = null;
		DialogBox.instance = null;
		Inventory.instance = null;
		Quest.current = null;
		Camera.target = null;
		Sound.current = null;
		Effect.active = null;
		Chat.instance = null;
		Timer.running = false;
		GameScreen.pendingReset = false;
	}

	// On the map: the keys move the player a step; fire talks to the NPC at hand, else attacks
	public final void processInput() {
		// The base input applies until the map is set up.
		if (!GameState.mapReady) {
			super.processInput();
			return;
		}
		Player player = GameState.player;
		// Directions 0 to 3 move the player 8 px left, up, right or down, so dir 2 from (100, 40)
		// tries (108, 40). The step is skipped when the tile there is 1 or -1, but the player
		// still turns to face that way.
		for (int dir = 0; dir < 4; ++dir) {
			if (Game.isKeyPressed(dir)) {
				Game.clearKey(dir);
				int x = player.x + (dir == 0 ? -8 : dir == 2 ? 8 : 0);
				int y = player.y + (dir == 1 ? -8 : dir == 3 ? 8 : 0);
				int tile = Game.map.tileAt(x, y);
				if (tile != 1 && tile != -1) {
					player.setPosition(x, y);
				}
				player.facing = dir;
			}
		}
		// Talking comes first: an NPC within 40 px takes the key, and no attack is sent.
		if (Game.keyPressed[5]) {
			Game.releaseKey(5);
			Monster npc = (Monster) nearest(GameState.npcs, 40);
			if (npc != null) {
				npc.interact();
				return;
			}
			// The current target is kept while it is still in the monster list and not in state 4.
			// Otherwise the nearest living monster within attackRange becomes the target before
			// action 24 is sent.
			Entity3 monster = GameState.target != null && GameState.monsters.contains(GameState.target) && GameState.target.state != 4 ? GameState.target : nearest(GameState.monsters, Level.attackRange);
			if (monster != null) {
				GameState.target = monster;
				GameState.requestAction((short) 24, 0, monster.x, monster.y, monster.id, player.facing, (byte) 0, player);
			}
		}
	}

	// The nearest of the list within reach of the player (the dead aside)
	private static Entity3 nearest(ItemList list, int reach) {
		// reach shrinks to each hit, so later entries must be no farther away, and a tie goes to
		// the later one; with reach 40 and distances 30, 35, 30 the third entry wins. Gives null
		// for an empty list or when nothing qualifies.
		Entity3 found = null;
		for (int i = 0; i < list.size(); ++i) {
			Entity3 entity = (Entity3) list.elementAt(i);
			int distance = Entity3.distance(entity.x, entity.y, GameState.player.x, GameState.player.y);
			if (entity.state != 4 && distance <= reach) {
				found = entity;
				reach = distance;
			}
		}
		return found;
	}

	// An option of an NPC's menu: the server is told which
	public final void handleCommand(int command, int param) {
		// Only the option number goes to the server; param is not sent.
		Game.closeDialog();
		NetworkManager.getInstance().sendSelection(command);
	}

	public final void requestScreenChange() {
		Game.screenTransition = 2;
	}

	public final void render(Painter2 painter) 
	{
		// Errors are printed and swallowed, so a failure in one frame does not stop the loop.
		try {
			if (GameState.mapReady) {
				Game.hud.paint(painter);
				InterfaceHud.drawTradeHint(painter); // the notice bubble
				return;
			}
			// Loading screen: a black fill, then the progress bar and icon, or in low-memory mode
			// only the panel's spinner.
			Game.paintBackground(painter);
			painter.setColor(0);
			painter.fillRect(0, 0, ScreenSize.width, ScreenSize.height);
			if(!Game.lowMemory){
			LoadingBar.paint(painter, ScreenSize.centerX);
			}
			if (!Game.lowMemory) {
				Draw2.loadingIcon.drawFrame(LoadingBar.frame, ScreenSize.width - 30, ScreenSize.height - 30, 0, 3, painter);
			} else {
				// The frame is Game.tick modulo the frame count, so the spinner loops.
				PanelBase.loadingAnimation.drawFrame(Game.tick % PanelBase.loadingAnimation.frameCount, ScreenSize.width - PanelBase.loadingAnimation.frameWidth, ScreenSize.height - PanelBase.loadingAnimation.frameHeight, 0, 3, painter);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void update() {
		try {
			if (GameState.mapReady) {
				Game.hud.update();
				return;
			}
			LoadingBar.setProgress(LoadingBar.target);
			LoadingBar.update();
			++this.frameCount;
			// Set-up starts only after both static flags have been set elsewhere.
			if (GameScreen.loaded && GameScreen.ready) {
				// keep waiting while more than 20 entries are queued, but no longer than 15 seconds
				if (Counter.queue.size() > 20 && (Game.currentTime - this.startTime) / 1000L <= 15L) {
					return;
				}
				GameState.setLoadStep(3);
				// waitFrames reaches 11 on the eleventh call; that call clears warmingUp but still
				// returns, so set-up runs on the next call.
				if (GameScreen.warmingUp) {
					++this.waitFrames;
					if (this.waitFrames > 10) {
						GameScreen.warmingUp = false;
						this.waitFrames = 0;
					}
					return;
				}
				Entity3 character;
				// Removes null or removed characters; --i checks again the index that the next
				// entry has moved into.
				for (int i = 0; i < GameState.characters.size(); ++i) {
					if ((character = (Entity3) GameState.characters.elementAt(i)) == null || character.removed) {
						GameState.characters.removeElement(character);
						--i;
					}
				}
				if (this.savedData != null) {
					Game.map.load(this.savedData);
				}
				// Clears the path, targets and destination left from the last map, so the player
				// stands still at the new position.
				GameState.player.path = null;
				GameState.player.target = null;
				GameState.player.targetItem = null;
				GameState.player.actionState = 0;
				GameState.player.stopMoving();
				GameState.player.pathStep = 0;
				GameState.player.destX = GameState.player.x;
				GameState.player.destY = GameState.player.y;
				GameState.setLoadStep(4);
				// A follower is moved onto the player's position.
				if (GameState.player.hasFollower && (character = Entity3.findById(GameState.player.charId)) != null) {
					character.setPosition(GameState.player.x, GameState.player.y);
				}
				InterfaceHud.pointX = -1;
				InterfaceHud.pointY = -1;
				InterfaceHud.mainPanel.selected = 0;
				InterfaceHud.mainPanel.scroll = 0;
				InterfaceHud.mainPanel.scrollTarget = 0;
				InterfaceHud.subPanel.selected = 0;
				Level.setActive(false);
				// On mapType 3 the player gets a path from a random targetPoints entry to the
				// player's current tile.
				if (Player.mapType == 3) {
					Level.targetIndex = MathUtil2.random(Entity3.targetPoints.length);
					GameState.player.path = Game.map.findPath(Entity3.targetPoints[Level.targetIndex][0], Entity3.targetPoints[Level.targetIndex][1], GameState.player.x / Player.tileSize, GameState.player.y
							/ Player.tileSize, 200, GameState.player);
				}
				Level.transferPending = false;
				// On mapType 4 the first spawn of type 4 is placed in the first owner-0 occupant
				// of each slot row, and other owner-0 occupants in that row are cleared; with no
				// such spawn, every occupant is cleared.
				if (Player.mapType == 4) {
					SpawnInfo spawn = null;
					for (int i = 0; i < Level.spawns.size(); ++i) {
						final SpawnInfo candidate = (SpawnInfo) Level.spawns.elementAt(i);
						if (candidate.type == 4) {
							spawn = candidate;
							break;
						}
					}
					if (spawn != null) {
						final MoveRequest request = new MoveRequest(spawn.id, spawn.kind);
						request.name = spawn.name;
						request.slot = spawn.slot;
						request.visible = false;
						for (int i = 0; i < Level.slots.length; ++i) {
							boolean placeFirst = true;
							for (int index = 0; index < Level.slots[i].length; ++index) {
								// visit column 2 first and column 0 last
								int col = index;
								// For a row of three columns the order is 2, 1, 0.
								if (index == 0) {
									col = 2;
								} else if (col == 2) {
									col = 0;
								}
								if (Level.slots[i][col].occupant != null && Level.slots[i][col].occupant.owner == 0) {
									if (placeFirst) {
										Level.slots[i][col].place(request, request.slot);
										placeFirst = false;
									} else {
										Level.slots[i][col].occupant = null;
									}
								}
							}
						}
					} else {
						for (int i = 0; i < Level.slots.length; ++i) {
							for (int col = 0; col < Level.slots[i].length; ++col) {
								if (Level.slots[i][col].occupant != null) {
									Level.slots[i][col].occupant = null;
								}
							}
						}
					}
				} else if (GameState.gameMode == 0 && Player.edgeWarp) {
					if (Game.map.id != 157 && Game.map.id != 159 && Game.map.id != 161) {
						// Action 2 moves a player within 100 px of either edge onto the edge
						// column, and action 1 sends action 32 instead.
						if (GameScreen.action == 2) {
							if (GameState.player.x < 100 || GameState.player.x > Game.map.pixelWidth - 100) {
								// startX is x rounded down to a multiple of 24, so x 50 gives
								// startX 48 and then x 0. A path of at most 20 steps from startX
								// to the edge is needed; without one, x goes back to startX and
								// transferPending is set.
								final int startX = GameState.player.x / 24 * 24;
								if (GameState.player.x < 100) {
									GameState.player.x = 0;
								} else {
									GameState.player.x = Game.map.pixelWidth - Player.tileSize;
								}
								GameState.player.destX = GameState.player.x;
								GameState.player.destY = GameState.player.y;
								GameState.player.path = Game.map.findPath(startX / Player.tileSize, GameState.player.y / Player.tileSize, GameState.player.x / Player.tileSize, GameState.player.y
										/ Player.tileSize, 20, GameState.player);
								GameState.player.moveMode = 1;
								Level.transferPending = false;
								if (GameState.player.path == null || GameState.player.path.length > 20) {
									GameState.player.x = startX;
									Level.transferPending = true;
								}
							}
						} else if (GameScreen.action == 1) {
							GameState.requestAction((short) 32, 0, GameState.player.x, GameState.player.y, GameState.player.charId, GameState.player.facing, (byte) GameState.player.pvpFlag,
									GameState.player);
						}
					}
				}
				// The HUD is made once and set up again on each map with the static mode and
				// level.
				if (Game.hud == null) {
					Game.hud = new Hud();
				}
				Game.hud.init(GameScreen.mode, GameScreen.level);
				if (GameState.event != null && GameState.event.type == 1 && Game.hud != null) {
					Game.hud.activate();
				}
				if (Player.mapType == 8) {
					Timer.start((byte) 0);
					Timer.reset();
					Level.activeObject = null;
				}
				if (Player.mapType == 12) {
					Shop.open((byte) 0);
					Level.activeObject = null;
				}
				Player.entryIndex = this.savedIndex;
				Game.chatLog.clear();
				InterfaceHud.titleTimer = 0;
				Game.popupY = ScreenSize.height / 4 * 3;
				InterfaceHud.titleWidth = Fonts.medium.stringWidth(Player.getMapName(Game.map.id)) + 20;
				// The title is the text width plus 20 px, and at least 100 px.
				if (InterfaceHud.titleWidth < 100) {
					InterfaceHud.titleWidth = 100;
				}
				// place the player at the spawn point listed for this map and zone
				if (Player.spawnTable != null && GameState.gameMode == 0) {
					for (int i = 0; i < Player.spawnTable.length; ++i) {
						// Each row holds a map id, a zone and then the three setSpawn values; the
						// first matching row wins.
						if (Player.spawnTable[i][0] == Game.map.id && Player.spawnTable[i][1] == Game.map.zone) {
							GameState.player.setSpawn((byte) Player.spawnTable[i][2], Player.spawnTable[i][3], Player.spawnTable[i][4]);
							break;
						}
					}
				}
				NetworkManager.getInstance().onMapLoaded();
				// tutorialItems is made only once, and on that first pass the controller is
				// unpaused when tutorialStep is not negative.
				if (GameState.tutorialItems == null) {
					GameState.tutorialItems = new ItemList();
					if (GameState.tutorialStep >= 0) {
						Controller.setPaused(false);
					}
				}
				if (Game.map.id == 1) {
					if (GameState.tutorialStep == 14) {
						GameState.updateTutorial(14, 0);
					}
				}
				Player.mapNameLines = Fonts.small.splitLines(Player.getMapName(Game.map.id), 70);
				NetworkManager.getInstance().requestMapObjects();
				if (Game.map.id == 130) {
					GameState.player.pvpMode = 0;
					GameState.player.pvpFlag = 0;
				} else if (Game.map.id == 129) {
					GameState.player.pvpMode = 2;
					GameState.player.pvpFlag = 2;
				}
				if (Level.state == 3) {
					Level.state = 0;
				}
				if (Game.map.isSpecial()) {
					Level.offsetX = 0;
					Level.offsetY = 0;
				}
				// Tips advance one step per listed map, and only when tipLevel has not passed that
				// step yet. On map 17 with tipLevel 1 and level 25, tipLevel becomes 2, and
				// levelTips[1] is shown and reported to the server.
				if (GameState.player.level < 50 && GameState.tipLevel < Constants.levelTips.length) {
					byte showTip = 0;
					if (Game.map.id == 9 && GameState.player.level < 20 && GameState.tipLevel <= 0) {
						showTip = 1;
						GameState.tipLevel = 1;
					} else if (Game.map.id == 17 && GameState.tipLevel <= 1 && GameState.player.level < 30) {
						showTip = 1;
						GameState.tipLevel = 2;
					} else if (Game.map.id == 25 && GameState.tipLevel <= 2 && GameState.player.level < 40) {
						showTip = 1;
						GameState.tipLevel = 3;
					} else if (Game.map.id == 33 && GameState.tipLevel <= 3) {
						showTip = 1;
						GameState.tipLevel = 4;
					} else if (Game.map.id == 41 && GameState.tipLevel <= 4) {
						showTip = 1;
						GameState.tipLevel = 5;
					} else if (Game.map.id == 49 && GameState.tipLevel <= 5) {
						showTip = 1;
						GameState.tipLevel = 6;
					}
					if (showTip != 0 && GameState.tipLevel <= Constants.levelTips.length) {
						Game.showMessage(Constants.levelTips[GameState.tipLevel - 1]);
						NetworkManager.getInstance().send((byte) 1, (byte) 8, new byte[] { (byte) GameState.tipLevel });
					}
				}
				// Ends set-up: the next update takes the mapReady branch, and loaded must be set
				// again before another set-up can run.
				GameScreen.loaded = false;
				GameState.loadingMap = false;
				GameState.mapReady = true;
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike cinitclone, this leaves warmingUp false and cursorIndex 0, and it also zeroes mode
	 * and level.
	 */
	public static void clears() {
		GameScreen.loaded = false;
		GameScreen.ready = false;
		GameScreen.warmingUp = false;
		GameScreen.pendingReset = false;
		GameScreen.mode = 0;
		GameScreen.action = 0;
		GameScreen.level = 0;
		GameScreen.cursorIndex = 0;
		GameScreen.resetCount = 0;
	}
}
