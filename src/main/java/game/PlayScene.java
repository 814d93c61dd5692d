/*
 * Acts as the loading scene for a map. resetState clears world, HUD and cached screen state and
 * records the start time. paint shows a loading animation over black, and update steps the level
 * loader each frame. Once active and reset are set, and the resource queue is down to 20 or 15
 * seconds have passed, update waits out a short delay. It then finishes setup: pruning actors,
 * loading saved map bytes, stopping the player, applying map-type rules, building the chat and
 * sending map and NPC requests. paint and update both print and swallow exceptions.
 */
package game;

/**
 * Game play scene - resets the game state on entry and finishes the map setup once loading is done
 */
public final class PlayScene extends BaseScreen2
{

  /**
   * Together with reset, gates the finishing step in update; resetState clears it.
   */
  public static boolean active;
  public static boolean reset;
  /**
   * True until update has waited through its delay frames; cinitclone and resetState set it, and
   * update clears it.
   */
  private static boolean firstFrame;
  public static boolean paused;
  /**
   * Game.currentTime when resetState ran, used for the 15-second loading timeout.
   */
  private long startTime;
  /**
   * Saved map data handed to Game.map.load during setup when not null.
   */
  public byte[] saveBytes;
  public static byte lastKey;
  public static byte mode;
  public static short level;
  private int frameCount = 0;
  /**
   * Counts the delay frames spent while firstFrame is still true.
   */
  private int tickCount = 0;
  public static byte prevMode;
  /**
   * Counts resetState calls.
   */
  private static byte runCount;
  /**
   * Copied into Config.entryFlag during setup.
   */
  public byte lastFlag = -1;

  /**
   * Restores the load-time defaults; unlike clears, it leaves firstFrame true and prevMode -1.
   */
  public static void cinitclone()
    {

        PlayScene.active = false;
        PlayScene.reset = false;
        PlayScene.firstFrame = true;
        PlayScene.paused = false;
        PlayScene.mode = 0;
        PlayScene.prevMode = -1;
        PlayScene.runCount = 0;}

  static
    {
        Static.regClass(8);
        cinitclone();
    }

  /**
   * Moves the loading step from 1 to 2 while clearing per-map lists, targets and HUD state. It
   * also nulls cached singletons, so CharCreateScreen.getInstance builds a new screen afterwards.
   */
  public final void resetState() {
        PlayScene.runCount++;
        PlayScene.active = false;
        Game.touchInfo.dragging = false;
        PlayScene.firstFrame = true;
        GameState.showWorld = true;
        GameState.showMenu = false;
        GameState.autoPlay = false;
        GameState.setLoadStep(1);

        super.resetState();
        // On low memory the big background image is released.
        if (Game.lowMemory) {
          Assets.bigBackground = null;
        }
        this.startTime = Game.currentTime;
        if (BattleHud.uiActive) {
          BattleHud.uiActive = false;
        }
        Game.effects.reset();
        GameState.npcs.clear();
        GameState.items.clear();
        GameState.effects.clear();
        GameState.targetLocked = false;
        GameState.focusActor = null;
        BattleHud.clanDamageList.clear();
        this.frameCount = 0;
        this.tickCount = 0;
        Game.chat = null;
        GameState.pendingDialog = null;
        GameState.projectiles.clear();

        // PvP maps drop the arena images and arena data.
        if (Game.map.isPvpMap())
        {
          BattleHud.pvpImages = null;
          ArenaData.instance = null;
          Assets.arenaBanner = null;
          Assets.arenaIcons = null;
        }

        // Map ids 988 to 995 select PvP variant 1, and 997, 999, 1000 and 1001 select 0; other
        // maps keep the previous variant.
        if (Game.map.id >= 988 && Game.map.id <= 995) {
          BattleHud.pvpVariant = 1;
        } else if ((Game.map.id == 999) || (Game.map.id == 997) || (Game.map.id == 1000) || (Game.map.id == 1001)) {
          BattleHud.pvpVariant = 0;
        }

        GameState.setLoadStep(2);
        SceneCache.instance = null;
        CharCreateScreen.instance = null;
        Camera.instance = null;
        Npc.instance = null;
        Inventory.instance = null;
        Hud.instance = null;
        Effect.instance = null;
        Sound.instance = null;
        ItemJoinScreen.instance = null;
        Menu.visible = false;
        PlayScene.paused = false;
     }

  public final void requestExit() {
        Game.softKeyMode = 2;
    }

  /**
   * Paints black, then in normal memory the level view plus the loader sprite at frame
   * Level.loadFrame, 30 pixels in from the bottom-right corner. Low memory shows only the dialog
   * animation in that corner, at frame tick modulo its frame count.
   */
  public final void paint(Renderer2 canvas)
    {
        try
        {
            Game.paintBackground(canvas);
            canvas.setColor(0);
            canvas.fillRect(0, 0, Screen.width, Screen.height);

            if (!Game.lowMemory)
            {
                Level.paint(canvas, Screen.centerX);
            }

            if (!Game.lowMemory)
            {
                Assets.loadingSprite.drawFrame(Level.loadFrame, Screen.width - 30, Screen.height - 30, 0, 3, canvas);
            }
            else
            {
                MessageDialog.animation.drawFrame(Game.tick % MessageDialog.animation.frameCount, Screen.width - MessageDialog.animation.width, Screen.height - MessageDialog.animation.height, 0, 3, canvas);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

  public final void update()
    {
        try
        {
            // The level loader is processed and stepped every frame, whether or not setup can
            // finish yet.
            Level.process(Level.queue);
            Level.step();
            this.frameCount++;
            // Finishing needs active and reset, plus a queue of at most 20 resources or a load
            // over 15 seconds; the seconds use integer division, so 15999 ms counts as 15 and
            // still waits.
            if ((PlayScene.active) && (PlayScene.reset) && ((ResourceLoader.queue.size() <= 20) || ((Game.currentTime - this.startTime) / 1000L > 15L)))
            {
                GameState.setLoadStep(3);

                // let a few more frames pass before finishing the map setup
                if (PlayScene.firstFrame)
                {
                    this.tickCount += 1;
                    // tickCount reaches 11 on the eleventh qualifying frame, which clears
                    // firstFrame and still returns, so setup runs from the twelfth.
                    if (this.tickCount > 10)
                    {
                        PlayScene.firstFrame = false;
                        this.tickCount = 0;
                    }
                    return;
                }

                for (int i = 0; i < GameState.actors.size(); i++)
                {
                    Actor actor;
                    // Removes null or removed actors by value and steps i back, so the element
                    // shifted into slot i is checked next.
                    if (((actor = (Actor)GameState.actors.get(i)) == null) || (actor.removed))
                    {
                        GameState.actors.remove(actor);
                        i--;
                    }
                }
                if (this.saveBytes != null)
                {
                    Game.map.load(this.saveBytes);
                }

                // Clearing the path, targets and action, and setting the destination to the
                // current position, makes the player start the map standing still.
                GameState.player.path = null;
                GameState.player.targetNpc = null;
                GameState.player.targetItem = null;
                GameState.player.actionState = 0;
                GameState.player.stopMoving();
                GameState.player.moveTimer = 0;


                GameState.player.destX = GameState.player.x;
                GameState.player.destY = GameState.player.y;


                GameState.setLoadStep(4);


                Actor actor;
                // With a pet, the actor sharing the player's id is moved onto the player.
                if (GameState.player.hasPet)
                {
                    actor = Actor.findById(GameState.player.id);
                    if (actor != null) {
                      actor.setPosition(GameState.player.x, GameState.player.y);
                    }
                }
                BattleHud.lastLevel = -1;
                BattleHud.lastRank = -1;
                BattleHud.pvpState.kills = 0;
                BattleHud.pvpState.deaths = 0;
                BattleHud.pvpState.points = 0;
                BattleHud.scoreBoard.total = 0;
                Player.setReady(false);


                // Map type 3 picks a random spawn point and plans a path from it to the player's
                // tile, with a search limit of 200.
                if (Config.mapType == 3)
                {
                    Player.spawnIndex = Rng.nextInt(Actor.spawnPoints.length);
                    GameState.player.path = Game.map.findPath(Actor.spawnPoints[Player.spawnIndex][0], Actor.spawnPoints[Player.spawnIndex][1], GameState.player.x / Config.tileSize, GameState.player.y / Config.tileSize, 200, GameState.player);
                }

                Player.edgeWarp = false;
                if (Config.mapType == 4)
                {
                    // Map type 4 places the first bag item of type 4 into the slot grid as a Pin
                    // with the same template, quality, name and amount.
                    ItemData item = null;
                    for (int i = 0; i < Player.bagItems.size(); i++)
                    {
                        ItemData bagItem;
                        if ((bagItem = (ItemData)Player.bagItems.get(i)).type == 4)
                        {
                            item = bagItem;
                            break;
                        }
                    }

                    if (item != null)
                    {
                        Pin pin = new Pin(item.templateId, item.quality);
                        pin.name = item.name;
                        pin.amount = item.amount;
                        pin.locked = false;
                        boolean head = false;
                        for (int j = 0; j < Player.slots.length; j++)
                        {
                            boolean first = true;
                            for (int k = 0; k < Player.slots[j].length; k++)
                            {
                                // Columns are visited with 0 and 2 swapped, so a four-column row
                                // is checked in order 2, 1, 0, 3.
                                byte col = (byte)k;
                                if (col == 0) {
                                  col = 2;
                                } else if (col == 2) {
                                  col = 0;
                                }
                                Tile tile;
                                if (((tile = Player.slots[j][col]).item != null) && (tile.item.kind == 0))
                                {
                                    // In each row, the first slot holding a kind-0 item receives
                                    // the pin and its amount; later kind-0 slots in that row are
                                    // emptied.
                                    if (first)
                                    {
                                        first = false;
                                        Player.slots[j][col].put(pin, pin.amount);
                                    }
                                    else
                                    {
                                        Player.slots[j][col].item = null;
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        // Without such an item, every slot of the grid is emptied.
                        for (int i = 0; i < Player.slots.length; i++)
                        {
                            for (int j = 0; j < Player.slots[i].length; j++)
                            {
                                if (Player.slots[i][j].item != null)
                                {
                                    Player.slots[i][j].item = null;
                                }
                            }
                        }
                    }
                }
                else if ((GameState.gameMode == 0) && (Config.autoEnter) && ((Game.map.id != 157) && (Game.map.id != 159) && (Game.map.id != 161)))
                {
                    // In normal game mode with auto-enter, on maps other than 157, 159 and 161,
                    // mode 2 snaps a player within 100 pixels of either side edge onto that edge.
                    if (PlayScene.mode == 2)
                    {
                        if ((GameState.player.x < 100) || (GameState.player.x > Game.map.width - 100))
                        {
                            // prevX is x rounded down to a multiple of 24; x 70 gives 48, and the
                            // player then moves to x 0.
                            int prevX = GameState.player.x / 24 * 24;

                            if (GameState.player.x < 100) {
                              GameState.player.x = 0;
                            } else {
                              GameState.player.x = Game.map.width - Config.tileSize;
                            }
                            GameState.player.destX = GameState.player.x;
                            GameState.player.destY = GameState.player.y;
                            GameState.player.path = Game.map.findPath(prevX / Config.tileSize, GameState.player.y / Config.tileSize, GameState.player.x / Config.tileSize, GameState.player.y / Config.tileSize, 20, GameState.player);
                            GameState.player.walkMode = 1;
                            Player.edgeWarp = false;
                            // If no path of at most 20 steps reaches the edge, the player goes
                            // back to prevX and edgeWarp is set.
                            if ((GameState.player.path == null) || (GameState.player.path.length > 20))
                            {
                                GameState.player.x = prevX;
                                Player.edgeWarp = true;
                            }
                        }
                    }
                    else if (PlayScene.mode == 1)
                    {
                        // Mode 1 spawns effect 32 at the player, with the player's direction and
                        // team.
                        GameState.spawnEffect((short)32, 0, GameState.player.x, GameState.player.y, GameState.player.id, GameState.player.direction, (byte)GameState.player.teamId, GameState.player);
                    }
                }

                if (Game.chat == null) {
                  Game.chat = new Chat();
                }
                // Chat is created once if missing and initialised with lastKey and level; an event
                // in state 1 then opens it.
                Game.chat.init(PlayScene.lastKey, PlayScene.level);

                if ((GameState.activeEvent != null) && (GameState.activeEvent.state == 1)) {
                  if (Game.chat != null) {
                    Game.chat.open();
                  }
                }

                // Map type 8 returns the menu to page 0 and hides it, type 12 returns the shop to
                // page 0, and both drop any pending menu.
                if (Config.mapType == 8)
                {
                    Menu.setPage((byte)0);
                    Menu.hide();
                    Player.pendingMenu = null;
                }

                if (Config.mapType == 12)
                {
                    Shop.setPage((byte)0);
                    Player.pendingMenu = null;
                }

                Config.entryFlag = this.lastFlag;

                Game.targets.clear();
                BattleHud.announceTimer = 0;
                Game.hudY = Screen.height / 4 * 3;
                // The announcement width is the map name's big-font width plus 20, at least 100; a
                // 60-pixel name gives 100.
                BattleHud.announceWidth = FontSet.big.stringWidth(Config.mapName(Game.map.id)) + 20;
                if (BattleHud.announceWidth < 100) {
                  BattleHud.announceWidth = 100;
                }

                if ((Config.mapActions != null) && (GameState.gameMode == 0))
                {
                    // Only the first mapActions row matching both map id and zone starts an
                    // action, with columns 2 to 4 as its arguments.
                    for (int i = 0; i < Config.mapActions.length; i++) {
                        if ((Config.mapActions[i][0] == Game.map.id) && (Config.mapActions[i][1] == Game.map.zoneId))
                        {
                            GameState.player.startMapAction((byte)Config.mapActions[i][2], (int)Config.mapActions[i][3], (int)Config.mapActions[i][4]);
                            break;
                        }
                    }
                }

                Network.getInstance().requestMapInfo();
                // The tutorial list is built once, and the dialog is shown then only when
                // tutorialStep is not negative.
                if (GameState.tutorialItems == null)
                {
                    GameState.tutorialItems = new ObjList();
                    if (GameState.tutorialStep >= 0) {
                      Dialog2.show(false);
                    }
                }

                if ((Game.map.id == 1) && (GameState.tutorialStep == 14)) {
                  GameState.setTutorialStep(14, 0);
                }

                Config.mapTitleLines = FontSet.small.splitLines(Config.mapName(Game.map.id), 70);
                Network.getInstance().requestNpcs();
                // Maps 130 and 129 force the player's team id and colour to 0 and 2 respectively.
                if (Game.map.id == 130)
                {
                    GameState.player.teamColor = 0;
                    GameState.player.teamId = 0;
                }
                else if (Game.map.id == 129)
                {
                    GameState.player.teamColor = 2;
                    GameState.player.teamId = 2;
                }

                if (Player.state == 3) {
                  Player.state = 0;
                }

                if (Game.map.isPvpMap())
                {
                  Player.arenaKills = 0;
                  Player.arenaDeaths = 0;
                }
                // Below level 50, maps 9, 17, 25, 33, 41 and 49 raise levelHintIndex to 1 through
                // 6 if it has not passed that point; maps 9, 17 and 25 also require levels below
                // 20, 30 and 40.
                if ((GameState.player.level < 50) && (GameState.levelHintIndex < Strings2.levelHints.length))
                {
                    boolean mapEnter = false;
                    if ((Game.map.id == 9) && (GameState.player.level < 20) && (GameState.levelHintIndex <= 0))
                    {
                        mapEnter = true;
                        GameState.levelHintIndex = 1;
                    }
                    else if ((Game.map.id == 17) && (GameState.levelHintIndex <= 1) && (GameState.player.level < 30))
                    {
                        mapEnter = true;
                        GameState.levelHintIndex = 2;
                    }
                    else if ((Game.map.id == 25) && (GameState.levelHintIndex <= 2) && (GameState.player.level < 40))
                    {
                        mapEnter = true;
                        GameState.levelHintIndex = 3;
                    }
                    else if ((Game.map.id == 33) && (GameState.levelHintIndex <= 3))
                    {
                        mapEnter = true;
                        GameState.levelHintIndex = 4;
                    }
                    else if ((Game.map.id == 41) && (GameState.levelHintIndex <= 4))
                    {
                        mapEnter = true;
                        GameState.levelHintIndex = 5;
                    }
                    else if ((Game.map.id == 49) && (GameState.levelHintIndex <= 5))
                    {
                        mapEnter = true;
                        GameState.levelHintIndex = 6;
                    }
                    // Shows the hint just reached, at index levelHintIndex - 1, and sends that
                    // index through Network; level 15 on map 9 with index 0 shows hint 0 and sends
                    // 1.
                    if ((mapEnter) && (GameState.levelHintIndex < Strings2.levelHints.length))
                    {
                        Game.showMessage(Strings2.levelHints[(GameState.levelHintIndex - 1)]);
                        Network.getInstance().send((byte)1, (byte)8, new byte[] { (byte)GameState.levelHintIndex });
                    }

                    return;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

  /**
   * Zeroes every static flag and counter, including firstFrame and prevMode, which cinitclone
   * would set to true and -1.
   */
  public static void clears()
    {
        PlayScene.active = false;
        PlayScene.reset = false;
        PlayScene.firstFrame = false;
        PlayScene.paused = false;
        PlayScene.lastKey = 0;
        PlayScene.mode = 0;
        PlayScene.level = 0;
        PlayScene.prevMode = 0;
        PlayScene.runCount = 0;
    }
}
