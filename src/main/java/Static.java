/*
 * Records which classes have loaded and dispatches, by a fixed integer index, to each listed
 * class's static cinitclone and clears methods. A class such as InputScreen calls regClass with
 * its own index from its static initializer, so the shared entries Vector fills in the order
 * classes initialize. The constructor passes that same Vector to the lib.Stack superclass.
 * cinitclones and clears use one index table: the same number names the same class in both
 * switches, and that number must match the one the class passes to regClass.
 */
import java.util.Vector;

import lib.Stack;

public final class Static extends Stack
{
	/**
	 * Static, so every Static instance is handed this one Vector; when a class initializer calls
	 * regClass before any Static exists, the JVM first initializes Static, so the Vector is
	 * already created.
	 */
	private static Vector entries = new Vector();
	
	public Static()
	{
		// entries is static and already set by class initialization, so it can be passed here
		// before the instance's own fields exist.
		super(entries);
	}
	
	public static void regClass(int index)
	{
		// Vector holds objects, so the index is boxed; nothing checks for duplicates, so
		// registering the same index twice adds a second entry.
		entries.addElement(new Integer(index));
	}
	
	// Runs the static initialiser of the class registered under the given index
	public final void cinitclones(int index)
	{
		// Each case makes one call and returns at once, so there is no fall-through; the index
		// alone picks the class.
		switch(index)
		{
			case 0: Actor2.cinitclone(); return;
			// InputScreen.cinitclone has an empty body, so this case's only lasting effect is the
			// class initialization described above when it has not happened yet.
			case 1: InputScreen.cinitclone(); return;
			case 2: Sound.cinitclone(); return;
			case 3: Brush.cinitclone(); return;
			case 4: MonsterActor.cinitclone(); return;
			case 5: PlayerPanel.cinitclone(); return;
			case 6: PanelBase.cinitclone(); return;
			case 7: Lobby.cinitclone(); return;
			case 8: GameScreen.cinitclone(); return;
			case 9: CharCreateScreen.cinitclone(); return;
			case 10: Scene.cinitclone(); return;
			case 11: Timeline.cinitclone(); return;
			case 12: NetworkManager.cinitclone(); return;
			case 13: Grid.cinitclone(); return;
			case 14: Sprite.cinitclone(); return;
			case 15: Tween.cinitclone(); return;
			case 16: Player.cinitclone(); return;
			case 17: Hud.cinitclone(); return;
			case 18: Quest.cinitclone(); return;
			case 19: Fonts.cinitclone(); return;
			case 20: Palette.cinitclone(); return;
			case 21: Cursor.cinitclone(); return;
			case 22: Level.cinitclone(); return;
			case 23: TextField.cinitclone(); return;
			case 24: Boat.cinitclone(); return;
			case 25: MapRenderer.cinitclone(); return;
			case 26: Background.cinitclone(); return;
			case 27: Border.cinitclone(); return;
			case 28: Overlay.cinitclone(); return;
			case 29: Decal.cinitclone(); return;
			case 30: Ripple.cinitclone(); return;
			case 31: Glow.cinitclone(); return;
			case 32: Shade.cinitclone(); return;
			case 33: Config.cinitclone(); return;
			case 34: Pool.cinitclone(); return;
			case 35: Trail.cinitclone(); return;
			case 36: Spawner.cinitclone(); return;
			case 37: Marker.cinitclone(); return;
			case 38: Counter.cinitclone(); return;
			case 39: AnimationBank.cinitclone(); return;
			// Indexes here follow this table only; adding a class means giving it an unused
			// number, a case in this switch and in clears, and a regClass call with that number.
			case 40: GameMidlet.cinitclone(); return;
			case 41: Chat.cinitclone(); return;
			case 42: Prompt.cinitclone(); return;
			case 43: Shop.cinitclone(); return;
			case 44: Emitter.cinitclone(); return;
			case 45: ItemInfo.cinitclone(); return;
			case 46: DungeonList.cinitclone(); return;
			case 47: ListPanel.cinitclone(); return;
			case 48: Hotbar.cinitclone(); return;
			case 49: Ledger.cinitclone(); return;
			case 50: Roster.cinitclone(); return;
			case 51: Clan.cinitclone(); return;
			case 52: Timer.cinitclone(); return;
			case 53: Inventory.cinitclone(); return;
			case 54: Stats.cinitclone(); return;
			case 55: Ranking.cinitclone(); return;
			case 56: Wallet.cinitclone(); return;
			case 57: Journal.cinitclone(); return;
			case 58: Rating.cinitclone(); return;
			case 59: Vault.cinitclone(); return;
			case 60: SpawnInfo.cinitclone(); return;
			case 61: Route.cinitclone(); return;
			case 62: Mailbox.cinitclone(); return;
			case 63: Codex.cinitclone(); return;
			// Index 64 is Constants, the class whose fields InputScreen reads for its prompt text
			// and OK label.
			case 64: Constants.cinitclone(); return;
			case 65: Compass.cinitclone(); return;
			case 66: Registry.cinitclone(); return;
			case 67: Beacon.cinitclone(); return;
			case 68: Draw2.cinitclone(); return;
			case 69: Carousel.cinitclone(); return;
			case 70: Stage.cinitclone(); return;
			case 71: ScreenSize.cinitclone(); return;
			case 72: Hint.cinitclone(); return;
			case 73: Curtain.cinitclone(); return;
			case 74: Pager.cinitclone(); return;
			// Index 75 is Game, whose static fields and methods InputScreen's showPrompt reads and
			// calls.
			case 75: Game.cinitclone(); return;
			case 76: Monster.cinitclone(); return;
			case 77: TabPanel.cinitclone(); return;
			case 78: Painter2.cinitclone(); return;
			case 79: Cache.cinitclone(); return;
			case 80: Flow.cinitclone(); return;
			case 81: ArchiveDialog.cinitclone(); return;
			case 82: Effect.cinitclone(); return;
			case 83: Pulse.cinitclone(); return;
			case 84: Rune.cinitclone(); return;
			case 85: Token.cinitclone(); return;
			case 86: Snapshot.cinitclone(); return;
			case 87: Relay.cinitclone(); return;
			case 88: Bundle.cinitclone(); return;
			case 89: Meter.cinitclone(); return;
			case 90: Entity3.cinitclone(); return;
			case 91: Camera.cinitclone(); return;
			case 92: Wave.cinitclone(); return;
			case 93: Chart.cinitclone(); return;
			case 94: Loader.cinitclone(); return;
			case 95: Weather.cinitclone(); return;
			case 96: Message.cinitclone(); return;
			case 97: DialogBox.cinitclone(); return;
			case 98: Notifier.cinitclone(); return;
			case 99: Slider.cinitclone(); return;
			case 100: MathUtil2.cinitclone(); return;
			case 101: Tracker.cinitclone(); return;
			case 102: Bubble.cinitclone(); return;
			case 103: Lantern.cinitclone(); return;
			// Index 104 is GameState, which holds the button InputScreen stores when it opens a
			// prompt.
			case 104: GameState.cinitclone(); return;
			case 105: Ticket.cinitclone(); return;
			case 106: MoveRequest.cinitclone(); return;
			case 107: Catalog.cinitclone(); return;
			case 108: Sheet.cinitclone(); return;
			case 109: Button.cinitclone(); return;
			case 110: Table.cinitclone(); return;
			case 111: Scroller.cinitclone(); return;
			case 112: Canvas.cinitclone(); return;
			case 113: InterfaceHud.cinitclone(); return;
			case 114: Radar.cinitclone(); return;
			case 115: BaseScreen.cinitclone(); return;
			case 116: Burst.cinitclone(); return;
			// Any index outside 0 to 116, negative ones included, is ignored without an exception.
			default: return;
		}
	}
	
	// Resets the static state of the class registered under the given index
	public final void clears(int index)
	{
		// As in cinitclones, each case makes one call and returns, and the first call on an
		// uninitialized class runs its static initializer before the reset.
		switch(index)
		{
			case 0: Actor2.clears(); return;
			// InputScreen.clears sets its singleton to null, so the next getInstance call builds a
			// new InputScreen with a fresh Menu.
			case 1: InputScreen.clears(); return;
			case 2: Sound.clears(); return;
			case 3: Brush.clears(); return;
			case 4: MonsterActor.clears(); return;
			case 5: PlayerPanel.clears(); return;
			case 6: PanelBase.clears(); return;
			case 7: Lobby.clears(); return;
			case 8: GameScreen.clears(); return;
			case 9: CharCreateScreen.clears(); return;
			case 10: Scene.clears(); return;
			case 11: Timeline.clears(); return;
			// Index 12 is NetworkManager, the class InputScreen's handleCommand calls to send
			// prompt and clan chat text.
			case 12: NetworkManager.clears(); return;
			case 13: Grid.clears(); return;
			case 14: Sprite.clears(); return;
			case 15: Tween.clears(); return;
			case 16: Player.clears(); return;
			case 17: Hud.clears(); return;
			case 18: Quest.clears(); return;
			case 19: Fonts.clears(); return;
			case 20: Palette.clears(); return;
			case 21: Cursor.clears(); return;
			case 22: Level.clears(); return;
			case 23: TextField.clears(); return;
			case 24: Boat.clears(); return;
			case 25: MapRenderer.clears(); return;
			case 26: Background.clears(); return;
			case 27: Border.clears(); return;
			case 28: Overlay.clears(); return;
			case 29: Decal.clears(); return;
			case 30: Ripple.clears(); return;
			case 31: Glow.clears(); return;
			case 32: Shade.clears(); return;
			case 33: Config.clears(); return;
			case 34: Pool.clears(); return;
			case 35: Trail.clears(); return;
			case 36: Spawner.clears(); return;
			case 37: Marker.clears(); return;
			case 38: Counter.clears(); return;
			case 39: AnimationBank.clears(); return;
			case 40: GameMidlet.clears(); return;
			case 41: Chat.clears(); return;
			case 42: Prompt.clears(); return;
			case 43: Shop.clears(); return;
			case 44: Emitter.clears(); return;
			case 45: ItemInfo.clears(); return;
			case 46: DungeonList.clears(); return;
			case 47: ListPanel.clears(); return;
			case 48: Hotbar.clears(); return;
			case 49: Ledger.clears(); return;
			case 50: Roster.clears(); return;
			case 51: Clan.clears(); return;
			case 52: Timer.clears(); return;
			case 53: Inventory.clears(); return;
			case 54: Stats.clears(); return;
			case 55: Ranking.clears(); return;
			case 56: Wallet.clears(); return;
			case 57: Journal.clears(); return;
			case 58: Rating.clears(); return;
			case 59: Vault.clears(); return;
			case 60: SpawnInfo.clears(); return;
			case 61: Route.clears(); return;
			case 62: Mailbox.clears(); return;
			case 63: Codex.clears(); return;
			case 64: Constants.clears(); return;
			case 65: Compass.clears(); return;
			case 66: Registry.clears(); return;
			case 67: Beacon.clears(); return;
			case 68: Draw2.clears(); return;
			case 69: Carousel.clears(); return;
			case 70: Stage.clears(); return;
			case 71: ScreenSize.clears(); return;
			case 72: Hint.clears(); return;
			case 73: Curtain.clears(); return;
			case 74: Pager.clears(); return;
			case 75: Game.clears(); return;
			case 76: Monster.clears(); return;
			case 77: TabPanel.clears(); return;
			case 78: Painter2.clears(); return;
			case 79: Cache.clears(); return;
			case 80: Flow.clears(); return;
			case 81: ArchiveDialog.clears(); return;
			case 82: Effect.clears(); return;
			case 83: Pulse.clears(); return;
			case 84: Rune.clears(); return;
			case 85: Token.clears(); return;
			case 86: Snapshot.clears(); return;
			case 87: Relay.clears(); return;
			case 88: Bundle.clears(); return;
			case 89: Meter.clears(); return;
			case 90: Entity3.clears(); return;
			case 91: Camera.clears(); return;
			case 92: Wave.clears(); return;
			case 93: Chart.clears(); return;
			case 94: Loader.clears(); return;
			case 95: Weather.clears(); return;
			case 96: Message.clears(); return;
			case 97: DialogBox.clears(); return;
			case 98: Notifier.clears(); return;
			case 99: Slider.clears(); return;
			case 100: MathUtil2.clears(); return;
			case 101: Tracker.clears(); return;
			case 102: Bubble.clears(); return;
			case 103: Lantern.clears(); return;
			case 104: GameState.clears(); return;
			case 105: Ticket.clears(); return;
			case 106: MoveRequest.clears(); return;
			case 107: Catalog.clears(); return;
			case 108: Sheet.clears(); return;
			case 109: Button.clears(); return;
			case 110: Table.clears(); return;
			case 111: Scroller.clears(); return;
			case 112: Canvas.clears(); return;
			case 113: InterfaceHud.clears(); return;
			case 114: Radar.clears(); return;
			case 115: BaseScreen.clears(); return;
			// 116 is the highest index in both switches; a new class takes a number above it in
			// each.
			case 116: Burst.clears(); return;
			// An unknown index does nothing here, as in cinitclones, so a number missing from this
			// switch leaves that class's state untouched.
			default: return;
		}
	}
}
