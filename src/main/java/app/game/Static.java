/*
 * Keeps one shared list of registered integer ids and maps each integer index from 0 to 242 to the
 * static set-up or reset method of one class, spread over several packages. regClass appends ids
 * to a single static Vector, and every Static instance hands that same Vector object to the
 * lib.Stack constructor. cinitclones and clears are instance methods with parallel switches: a
 * given index names the same class in both, one calling its cinitclone and the other its clears.
 * Neither switch has a default, so an index outside that range does nothing.
 */
package app.game;

// Registry of every class whose static state is set up per clone and reset
// again; cinitclones/clears dispatch on the index the class registered with.
public final class Static extends lib.Stack
{
	/**
	 * Static, so a single Vector serves the whole class however many Static objects are built. It
	 * holds Integer objects in the order regClass was called, duplicates included. Being private,
	 * it is reachable only from this class, and no code here assigns it a second time.
	 */
	static private java.util.Vector staticvector = new java.util.Vector();

	/**
	 * Each instance passes the shared vector reference itself to the superclass, not a fresh
	 * Vector, so all instances hand over the very object that regClass appends to.
	 */
	public Static()
	{
		super(staticvector);
	}

	/**
	 * Static, so ids can be registered before any Static exists. It wraps id in an Integer and
	 * appends it with Vector.addElement, which is synchronized, so calls from several threads
	 * still leave a consistent list. Nothing checks id against the 0 to 242 range that the
	 * switches understand, and nothing rejects an id already present: registering 5 twice leaves
	 * two entries holding 5.
	 */
	static public void regClass(int id)
	{
		staticvector.addElement(new java.lang.Integer(id));
	}

	// Runs the static initialisation of the class registered under idx.
	public final void cinitclones(int idx)
	{
		// Every label is a literal constant, so idx selects at most one branch. With no default, a
		// value below 0 or above 242 matches nothing and the method returns without running any
		// initialiser.
		switch (idx)
		{
		// Indices 0 to 85 mostly reach classes in app.game and its lib, MZMOD and main
		// subpackages, with a few from game.core2 and game.core3 mixed in. The same simple name
		// can live in several packages, for example GameCanvas at 7 in app.game.lib and at 43 in
		// app.game.main, so only the package prefix tells these rows apart.
		case 0:
			app.game.lib.AlertType.cinitclone();
			break;
		case 1:
			app.game.lib.Connector.cinitclone();
			break;
		case 2:
			app.game.lib.Display.cinitclone();
			break;
		case 3:
			app.game.lib.Listener.cinitclone();
			break;
		case 4:
			app.game.lib.MIDlet.cinitclone();
			break;
		case 5:
			app.game.MZMOD.MidletInfo.cinitclone();
			break;
		case 6:
			app.game.lib.Canvas.cinitclone();
			break;
		case 7:
			app.game.lib.GameCanvas.cinitclone();
			break;
		case 8:
			app.game.MZMOD.MZMOD.cinitclone();
			break;
		case 9:
			app.game.Scrollbar.cinitclone();
			break;
		case 10:
			// Many rows repeat in steps of 78: app.game.Timer is 10, app.game.core2.Timer is 10 +
			// 78 = 88, and app.game.core3.Timer is 88 + 78 = 166.
			app.game.Timer.cinitclone();
			break;
		case 11:
			app.game.Tile.cinitclone();
			break;
		case 12:
			app.game.Level.cinitclone();
			break;
		case 13:
			app.game.Connection.cinitclone();
			break;
		case 14:
			app.game.Score.cinitclone();
			break;
		case 15:
			app.game.Player.cinitclone();
			break;
		case 16:
			app.game.Inventory.cinitclone();
			break;
		case 17:
			app.game.Settings.cinitclone();
			break;
		case 18:
			// game.core2.AngleTable is reached here and again at 96, so a caller that visits every
			// index runs its initialiser twice. Other classes repeat the same way, such as
			// app.game.UiState at 40, 118 and 196.
			game.core2.AngleTable.cinitclone();
			break;
		case 19:
			app.game.Projectile.cinitclone();
			break;
		case 20:
			app.game.Particle.cinitclone();
			break;
		case 21:
			app.game.Collision.cinitclone();
			break;
		case 22:
			app.game.Npc.cinitclone();
			break;
		case 23:
			app.game.MainMenu.cinitclone();
			break;
		case 24:
			app.game.Quest.cinitclone();
			break;
		case 25:
			app.game.Shop.cinitclone();
			break;
		case 26:
			app.game.Item.cinitclone();
			break;
		case 27:
			app.game.Tilemap.cinitclone();
			break;
		case 28:
			app.game.Hud.cinitclone();
			break;
		case 29:
			// game.core3.EffectBase also appears at 185. Classes from game.core2 and game.core3
			// are interleaved with app.game ones rather than kept in blocks of their own.
			game.core3.EffectBase.cinitclone();
			break;
		case 30:
			app.game.Bullet.cinitclone();
			break;
		case 31:
			app.game.Enemy.cinitclone();
			break;
		case 32:
			app.game.Ally.cinitclone();
			break;
		case 33:
			app.game.Boss.cinitclone();
			break;
		case 34:
			// app.game.core2.FLAME sits at 107, not at 34 + 78 = 112, which holds
			// game.core2.BoxRenderer. So the 78 offset does not hold for every row and cannot be
			// used to derive an index.
			app.game.FLAME.cinitclone();
			break;
		case 35:
			app.game.Trigger.cinitclone();
			break;
		case 36:
			app.game.Door.cinitclone();
			break;
		case 37:
			app.game.Monster.cinitclone();
			break;
		case 38:
			app.game.Menu.cinitclone();
			break;
		case 39:
			app.game.Chest.cinitclone();
			break;
		case 40:
			app.game.UiState.cinitclone();
			break;
		case 41:
			app.game.Spawner.cinitclone();
			break;
		case 42:
			app.game.Background.cinitclone();
			break;
		case 43:
			app.game.main.GameCanvas.cinitclone();
			break;
		case 44:
			app.game.Layer.cinitclone();
			break;
		case 45:
			// game.core3.Audio is called from all three blocks: 45, 45 + 78 = 123 and 123 + 78 =
			// 201. app.game.ItemManager repeats the same way at 46, 124 and 202.
			game.core3.Audio.cinitclone();
			break;
		case 46:
			app.game.ItemManager.cinitclone();
			break;
		case 47:
			app.game.Path.cinitclone();
			break;
		case 48:
			app.game.Skill.cinitclone();
			break;
		case 49:
			app.game.Stats.cinitclone();
			break;
		case 50:
			app.game.Buff.cinitclone();
			break;
		case 51:
			app.game.Equipment.cinitclone();
			break;
		case 52:
			app.game.SpeechQueue.cinitclone();
			break;
		case 53:
			app.game.Cutscene.cinitclone();
			break;
		case 54:
			// app.game.main.GameMidlet has counterparts in the core2 and core3 main subpackages at
			// 132 and 210, the same 78 steps apart.
			app.game.main.GameMidlet.cinitclone();
			break;
		case 55:
			game.core2.Animator.cinitclone();
			break;
		case 56:
			app.game.Pickup.cinitclone();
			break;
		case 57:
			app.game.Dialogue.cinitclone();
			break;
		case 58:
			app.game.Renderer.cinitclone();
			break;
		case 59:
			game.core3.Painter.cinitclone();
			break;
		case 60:
			app.game.Labels.cinitclone();
			break;
		case 61:
			app.game.ScreenManager.cinitclone();
			break;
		case 62:
			// app.game.GameConstants is called here and again at 218, 156 further on, from the
			// third block.
			app.game.GameConstants.cinitclone();
			break;
		case 63:
			game.core3.Camera.cinitclone();
			break;
		case 64:
			app.game.Minimap.cinitclone();
			break;
		case 65:
			app.game.Savegame.cinitclone();
			break;
		case 66:
			// game.core3.Weapon is one of the classes present in all three blocks, at 66, 144 and
			// 222.
			game.core3.Weapon.cinitclone();
			break;
		case 67:
			app.game.Loader.cinitclone();
			break;
		case 68:
			game.core2.DataStore.cinitclone();
			break;
		case 69:
			app.game.TextFont.cinitclone();
			break;
		case 70:
			app.game.Input.cinitclone();
			break;
		case 71:
			app.game.Sound.cinitclone();
			break;
		case 72:
			// app.game.Palette is reached from 72 and from 228, but there is no app.game.Palette
			// row at 150; that slot calls game.core2.Images.
			app.game.Palette.cinitclone();
			break;
		case 73:
			app.game.Music.cinitclone();
			break;
		case 74:
			app.game.Vibration.cinitclone();
			break;
		case 75:
			app.game.Random.cinitclone();
			break;
		case 76:
			app.game.MathUtil.cinitclone();
			break;
		case 77:
			app.game.MapLoader.cinitclone();
			break;
		case 78:
			app.game.Logger.cinitclone();
			break;
		case 79:
			app.game.Shape.cinitclone();
			break;
		case 80:
			app.game.Rect.cinitclone();
			break;
		case 81:
			app.game.Text.cinitclone();
			break;
		case 82:
			app.game.Localization.cinitclone();
			break;
		case 83:
			app.game.Ranking.cinitclone();
			break;
		case 84:
			app.game.Achievement.cinitclone();
			break;
		case 85:
			app.game.Tutorial.cinitclone();
			break;
		case 86:
			// An unqualified cinitclone() resolves to the no-argument static cinitclone of this
			// class. It is the same method that 164 and 242 call through app.game.Static, and that
			// call by class name is why it must be static. Each of 86, 164 and 242 follows a
			// Tutorial row at 85, 163 and 241.
			cinitclone();
			break;
		case 87:
			// From here the rows are mostly app.game.core2 classes. 87 + 78 = 165 pairs
			// game.core2.InputScreen with game.core3.Dialog, so rows 78 apart need not share a
			// simple name.
			game.core2.InputScreen.cinitclone();
			break;
		case 88:
			app.game.core2.Timer.cinitclone();
			break;
		case 89:
			app.game.core2.Tile.cinitclone();
			break;
		case 90:
			app.game.core2.Level.cinitclone();
			break;
		case 91:
			app.game.core2.Connection.cinitclone();
			break;
		case 92:
			app.game.core2.Score.cinitclone();
			break;
		case 93:
			// game.core2.GameState sits at the slot where app.game.Player is in the first block
			// (15 + 78 = 93) and is called again at 171.
			game.core2.GameState.cinitclone();
			break;
		case 94:
			app.game.core2.Inventory.cinitclone();
			break;
		case 95:
			game.core3.Flags.cinitclone();
			break;
		case 96:
			// The second call of game.core2.AngleTable; its third-block partner at 96 + 78 = 174
			// is game.core3.TrigTable instead.
			game.core2.AngleTable.cinitclone();
			break;
		case 97:
			app.game.core2.Projectile.cinitclone();
			break;
		case 98:
			app.game.core2.Particle.cinitclone();
			break;
		case 99:
			app.game.core2.Collision.cinitclone();
			break;
		case 100:
			app.game.core2.Npc.cinitclone();
			break;
		case 101:
			app.game.core2.Menu.cinitclone();
			break;
		case 102:
			app.game.core2.Quest.cinitclone();
			break;
		case 103:
			app.game.core2.Shop.cinitclone();
			break;
		case 104:
			app.game.core2.Item.cinitclone();
			break;
		case 105:
			app.game.core2.Tilemap.cinitclone();
			break;
		case 106:
			app.game.core2.Hud.cinitclone();
			break;
		case 107:
			app.game.core2.FLAME.cinitclone();
			break;
		case 108:
			app.game.core2.Bullet.cinitclone();
			break;
		case 109:
			app.game.core2.Enemy.cinitclone();
			break;
		case 110:
			app.game.core2.Ally.cinitclone();
			break;
		case 111:
			app.game.core2.Boss.cinitclone();
			break;
		case 112:
			game.core2.BoxRenderer.cinitclone();
			break;
		case 113:
			app.game.core2.Trigger.cinitclone();
			break;
		case 114:
			app.game.core2.Door.cinitclone();
			break;
		case 115:
			app.game.core2.Monster.cinitclone();
			break;
		case 116:
			app.game.core2.SubMenu.cinitclone();
			break;
		case 117:
			app.game.core2.Chest.cinitclone();
			break;
		case 118:
			// This row calls app.game.UiState from app.game itself, not a core2 class, so it runs
			// the same code as 40 and 196.
			app.game.UiState.cinitclone();
			break;
		case 119:
			app.game.core2.Spawner.cinitclone();
			break;
		case 120:
			app.game.core2.Background.cinitclone();
			break;
		case 121:
			// The core2 GameCanvas in the main subpackage, distinct from app.game.lib.GameCanvas
			// at 7 and app.game.main.GameCanvas at 43.
			app.game.core2.main.GameCanvas.cinitclone();
			break;
		case 122:
			app.game.core2.Layer.cinitclone();
			break;
		case 123:
			game.core3.Audio.cinitclone();
			break;
		case 124:
			app.game.ItemManager.cinitclone();
			break;
		case 125:
			app.game.core2.Path.cinitclone();
			break;
		case 126:
			app.game.core2.Skill.cinitclone();
			break;
		case 127:
			app.game.core2.Stats.cinitclone();
			break;
		case 128:
			app.game.core2.Buff.cinitclone();
			break;
		case 129:
			app.game.core2.Equipment.cinitclone();
			break;
		case 130:
			game.core2.MessageQueue.cinitclone();
			break;
		case 131:
			app.game.core2.Cutscene.cinitclone();
			break;
		case 132:
			app.game.core2.main.GameMidlet.cinitclone();
			break;
		case 133:
			game.core2.Animator.cinitclone();
			break;
		case 134:
			app.game.core2.Pickup.cinitclone();
			break;
		case 135:
			app.game.core2.Entity.cinitclone();
			break;
		case 136:
			app.game.core2.Renderer.cinitclone();
			break;
		case 137:
			app.game.core2.Canvas.cinitclone();
			break;
		case 138:
			game.core2.Strings.cinitclone();
			break;
		case 139:
			app.game.core2.ScreenManager.cinitclone();
			break;
		case 140:
			game.core2.Consts.cinitclone();
			break;
		case 141:
			game.core2.Hint.cinitclone();
			break;
		case 142:
			app.game.core2.Minimap.cinitclone();
			break;
		case 143:
			app.game.core2.Savegame.cinitclone();
			break;
		case 144:
			game.core3.Weapon.cinitclone();
			break;
		case 145:
			app.game.core2.Loader.cinitclone();
			break;
		case 146:
			game.core2.DataStore.cinitclone();
			break;
		case 147:
			game.core2.Font.cinitclone();
			break;
		case 148:
			app.game.core2.Input.cinitclone();
			break;
		case 149:
			app.game.core2.Sound.cinitclone();
			break;
		case 150:
			game.core2.Images.cinitclone();
			break;
		case 151:
			app.game.core2.Music.cinitclone();
			break;
		case 152:
			app.game.core2.Vibration.cinitclone();
			break;
		case 153:
			app.game.core2.Random.cinitclone();
			break;
		case 154:
			app.game.core2.MathUtil.cinitclone();
			break;
		case 155:
			// app.game.MapLoader is reached from 77, 155 and 233, all three positions of the
			// 78-step pattern.
			app.game.MapLoader.cinitclone();
			break;
		case 156:
			game.core2.GameConfig.cinitclone();
			break;
		case 157:
			app.game.core2.Shape.cinitclone();
			break;
		case 158:
			app.game.core2.Rect.cinitclone();
			break;
		case 159:
			app.game.core2.Text.cinitclone();
			break;
		case 160:
			app.game.core2.Localization.cinitclone();
			break;
		case 161:
			app.game.core2.Ranking.cinitclone();
			break;
		case 162:
			app.game.core2.Achievement.cinitclone();
			break;
		case 163:
			app.game.core2.Tutorial.cinitclone();
			break;
		case 164:
			// Static's own no-argument initialiser again, called through the class name like the
			// unqualified call at 86. As a static call it needs no instance, even though the
			// surrounding switch is an instance method.
			app.game.Static.cinitclone();
			break;
		case 165:
			// Indices 165 to 242 mostly reach app.game.core3 classes, again mixed with game.core2
			// and game.core3 ones and a few app.game repeats.
			game.core3.Dialog.cinitclone();
			break;
		case 166:
			app.game.core3.Timer.cinitclone();
			break;
		case 167:
			app.game.core3.Tile.cinitclone();
			break;
		case 168:
			app.game.core3.Level.cinitclone();
			break;
		case 169:
			app.game.core3.Connection.cinitclone();
			break;
		case 170:
			app.game.core3.Score.cinitclone();
			break;
		case 171:
			game.core2.GameState.cinitclone();
			break;
		case 172:
			app.game.core3.Inventory.cinitclone();
			break;
		case 173:
			game.core3.Flags.cinitclone();
			break;
		case 174:
			// Takes 96 + 78 = 174, the slot that pairs with game.core2.AngleTable at 96 in the
			// second block.
			game.core3.TrigTable.cinitclone();
			break;
		case 175:
			app.game.core3.Projectile.cinitclone();
			break;
		case 176:
			app.game.core3.Particle.cinitclone();
			break;
		case 177:
			app.game.core3.Collision.cinitclone();
			break;
		case 178:
			app.game.core3.Npc.cinitclone();
			break;
		case 179:
			app.game.core3.Menu.cinitclone();
			break;
		case 180:
			app.game.core3.Quest.cinitclone();
			break;
		case 181:
			app.game.core3.Shop.cinitclone();
			break;
		case 182:
			app.game.core3.Item.cinitclone();
			break;
		case 183:
			app.game.core3.Tilemap.cinitclone();
			break;
		case 184:
			app.game.core3.Hud.cinitclone();
			break;
		case 185:
			game.core3.EffectBase.cinitclone();
			break;
		case 186:
			app.game.core3.Bullet.cinitclone();
			break;
		case 187:
			app.game.core3.Enemy.cinitclone();
			break;
		case 188:
			app.game.core3.Ally.cinitclone();
			break;
		case 189:
			app.game.core3.Boss.cinitclone();
			break;
		case 190:
			game.core3.Panel.cinitclone();
			break;
		case 191:
			app.game.core3.Trigger.cinitclone();
			break;
		case 192:
			app.game.core3.Door.cinitclone();
			break;
		case 193:
			// app.game.core3.Creature takes 193, which is 115 + 78, the partner slot of
			// app.game.core2.Monster. app.game.core3.Monster therefore lands at 194 instead, and
			// the rows line up again with app.game.core3.Chest at 117 + 78 = 195.
			app.game.core3.Creature.cinitclone();
			break;
		case 194:
			app.game.core3.Monster.cinitclone();
			break;
		case 195:
			app.game.core3.Chest.cinitclone();
			break;
		case 196:
			app.game.UiState.cinitclone();
			break;
		case 197:
			app.game.core3.Spawner.cinitclone();
			break;
		case 198:
			app.game.core3.Background.cinitclone();
			break;
		case 199:
			app.game.core3.main.GameCanvas.cinitclone();
			break;
		case 200:
			app.game.core3.Layer.cinitclone();
			break;
		case 201:
			game.core3.Audio.cinitclone();
			break;
		case 202:
			app.game.ItemManager.cinitclone();
			break;
		case 203:
			app.game.core3.Path.cinitclone();
			break;
		case 204:
			app.game.core3.Skill.cinitclone();
			break;
		case 205:
			app.game.core3.Stats.cinitclone();
			break;
		case 206:
			app.game.core3.Buff.cinitclone();
			break;
		case 207:
			app.game.core3.Equipment.cinitclone();
			break;
		case 208:
			// game.core3.Seeder takes 130 + 78 = 208, the partner slot of game.core2.MessageQueue,
			// and does not appear elsewhere in either switch.
			game.core3.Seeder.cinitclone();
			break;
		case 209:
			app.game.core3.Cutscene.cinitclone();
			break;
		case 210:
			app.game.core3.main.GameMidlet.cinitclone();
			break;
		case 211:
			game.core3.Button.cinitclone();
			break;
		case 212:
			app.game.core3.Pickup.cinitclone();
			break;
		case 213:
			game.core3.Target.cinitclone();
			break;
		case 214:
			game.core3.Drawer.cinitclone();
			break;
		case 215:
			game.core3.Painter.cinitclone();
			break;
		case 216:
			game.core3.Messages.cinitclone();
			break;
		case 217:
			// app.game.core3.Display shares only its simple name with app.game.lib.Display at 2;
			// the package prefix is what separates them.
			app.game.core3.Display.cinitclone();
			break;
		case 218:
			app.game.GameConstants.cinitclone();
			break;
		case 219:
			game.core3.Camera.cinitclone();
			break;
		case 220:
			app.game.core3.Minimap.cinitclone();
			break;
		case 221:
			app.game.core3.Savegame.cinitclone();
			break;
		case 222:
			game.core3.Weapon.cinitclone();
			break;
		case 223:
			app.game.core3.Loader.cinitclone();
			break;
		case 224:
			app.game.core3.Settings.cinitclone();
			break;
		case 225:
			game.core3.FontSet.cinitclone();
			break;
		case 226:
			app.game.core3.Input.cinitclone();
			break;
		case 227:
			app.game.core3.Sound.cinitclone();
			break;
		case 228:
			app.game.Palette.cinitclone();
			break;
		case 229:
			app.game.core3.Music.cinitclone();
			break;
		case 230:
			app.game.core3.Vibration.cinitclone();
			break;
		case 231:
			app.game.core3.Random.cinitclone();
			break;
		case 232:
			app.game.core3.MathUtil.cinitclone();
			break;
		case 233:
			app.game.MapLoader.cinitclone();
			break;
		case 234:
			// app.game.core3.Config sits at 156 + 78 = 234, the partner of game.core2.GameConfig.
			app.game.core3.Config.cinitclone();
			break;
		case 235:
			app.game.core3.Shape.cinitclone();
			break;
		case 236:
			app.game.core3.Rect.cinitclone();
			break;
		case 237:
			app.game.core3.Text.cinitclone();
			break;
		case 238:
			app.game.core3.Localization.cinitclone();
			break;
		case 239:
			app.game.core3.Ranking.cinitclone();
			break;
		case 240:
			app.game.core3.Achievement.cinitclone();
			break;
		case 241:
			app.game.core3.Tutorial.cinitclone();
			break;
		case 242:
			// The highest label either switch handles. Like 86 and 164, it calls Static's own
			// initialiser.
			app.game.Static.cinitclone();
			break;

		}
	}

	// Resets the static state of the class registered under idx.
	public final void clears(int idx)
	{
		// Uses the same index-to-class table as cinitclones: for example 93 reaches
		// game.core2.GameState and 193 reaches app.game.core3.Creature in both switches, so an
		// index means the same class for set-up and for reset. There is no default here either, so
		// any idx outside 0 to 242 does nothing.
		switch (idx)
		{
		// As in cinitclones, a class listed under several indices has its clears run once for each
		// of those indices that a caller passes. game.core3.Weapon, for instance, is reset from
		// 66, 144 and 222.
		case 0:
			app.game.lib.AlertType.clears();
			break;
		case 1:
			app.game.lib.Connector.clears();
			break;
		case 2:
			app.game.lib.Display.clears();
			break;
		case 3:
			app.game.lib.Listener.clears();
			break;
		case 4:
			app.game.lib.MIDlet.clears();
			break;
		case 5:
			app.game.MZMOD.MidletInfo.clears();
			break;
		case 6:
			app.game.lib.Canvas.clears();
			break;
		case 7:
			app.game.lib.GameCanvas.clears();
			break;
		case 8:
			app.game.MZMOD.MZMOD.clears();
			break;
		case 9:
			app.game.Scrollbar.clears();
			break;
		case 10:
			app.game.Timer.clears();
			break;
		case 11:
			app.game.Tile.clears();
			break;
		case 12:
			app.game.Level.clears();
			break;
		case 13:
			app.game.Connection.clears();
			break;
		case 14:
			app.game.Score.clears();
			break;
		case 15:
			app.game.Player.clears();
			break;
		case 16:
			app.game.Inventory.clears();
			break;
		case 17:
			app.game.Settings.clears();
			break;
		case 18:
			game.core2.AngleTable.clears();
			break;
		case 19:
			app.game.Projectile.clears();
			break;
		case 20:
			app.game.Particle.clears();
			break;
		case 21:
			app.game.Collision.clears();
			break;
		case 22:
			app.game.Npc.clears();
			break;
		case 23:
			app.game.MainMenu.clears();
			break;
		case 24:
			app.game.Quest.clears();
			break;
		case 25:
			app.game.Shop.clears();
			break;
		case 26:
			app.game.Item.clears();
			break;
		case 27:
			app.game.Tilemap.clears();
			break;
		case 28:
			app.game.Hud.clears();
			break;
		case 29:
			// game.core3.EffectBase is reset from here and from 185, matching its two set-up rows.
			game.core3.EffectBase.clears();
			break;
		case 30:
			app.game.Bullet.clears();
			break;
		case 31:
			app.game.Enemy.clears();
			break;
		case 32:
			app.game.Ally.clears();
			break;
		case 33:
			app.game.Boss.clears();
			break;
		case 34:
			app.game.FLAME.clears();
			break;
		case 35:
			app.game.Trigger.clears();
			break;
		case 36:
			app.game.Door.clears();
			break;
		case 37:
			app.game.Monster.clears();
			break;
		case 38:
			app.game.Menu.clears();
			break;
		case 39:
			app.game.Chest.clears();
			break;
		case 40:
			app.game.UiState.clears();
			break;
		case 41:
			app.game.Spawner.clears();
			break;
		case 42:
			app.game.Background.clears();
			break;
		case 43:
			app.game.main.GameCanvas.clears();
			break;
		case 44:
			app.game.Layer.clears();
			break;
		case 45:
			game.core3.Audio.clears();
			break;
		case 46:
			app.game.ItemManager.clears();
			break;
		case 47:
			app.game.Path.clears();
			break;
		case 48:
			app.game.Skill.clears();
			break;
		case 49:
			app.game.Stats.clears();
			break;
		case 50:
			app.game.Buff.clears();
			break;
		case 51:
			app.game.Equipment.clears();
			break;
		case 52:
			app.game.SpeechQueue.clears();
			break;
		case 53:
			app.game.Cutscene.clears();
			break;
		case 54:
			app.game.main.GameMidlet.clears();
			break;
		case 55:
			game.core2.Animator.clears();
			break;
		case 56:
			app.game.Pickup.clears();
			break;
		case 57:
			app.game.Dialogue.clears();
			break;
		case 58:
			app.game.Renderer.clears();
			break;
		case 59:
			game.core3.Painter.clears();
			break;
		case 60:
			app.game.Labels.clears();
			break;
		case 61:
			app.game.ScreenManager.clears();
			break;
		case 62:
			app.game.GameConstants.clears();
			break;
		case 63:
			game.core3.Camera.clears();
			break;
		case 64:
			app.game.Minimap.clears();
			break;
		case 65:
			app.game.Savegame.clears();
			break;
		case 66:
			game.core3.Weapon.clears();
			break;
		case 67:
			app.game.Loader.clears();
			break;
		case 68:
			game.core2.DataStore.clears();
			break;
		case 69:
			app.game.TextFont.clears();
			break;
		case 70:
			app.game.Input.clears();
			break;
		case 71:
			app.game.Sound.clears();
			break;
		case 72:
			app.game.Palette.clears();
			break;
		case 73:
			app.game.Music.clears();
			break;
		case 74:
			app.game.Vibration.clears();
			break;
		case 75:
			app.game.Random.clears();
			break;
		case 76:
			app.game.MathUtil.clears();
			break;
		case 77:
			app.game.MapLoader.clears();
			break;
		case 78:
			app.game.Logger.clears();
			break;
		case 79:
			app.game.Shape.clears();
			break;
		case 80:
			app.game.Rect.clears();
			break;
		case 81:
			app.game.Text.clears();
			break;
		case 82:
			app.game.Localization.clears();
			break;
		case 83:
			app.game.Ranking.clears();
			break;
		case 84:
			app.game.Achievement.clears();
			break;
		case 85:
			app.game.Tutorial.clears();
			break;
		case 86:
			// The unqualified clears() takes no argument, so it resolves to the no-argument static
			// overload. It does not resolve to this clears(int), so this branch does not re-enter
			// the switch; it is the same method that 164 and 242 call as app.game.Static.clears().
			clears();
			break;
		case 87:
			game.core2.InputScreen.clears();
			break;
		case 88:
			app.game.core2.Timer.clears();
			break;
		case 89:
			app.game.core2.Tile.clears();
			break;
		case 90:
			app.game.core2.Level.clears();
			break;
		case 91:
			app.game.core2.Connection.clears();
			break;
		case 92:
			app.game.core2.Score.clears();
			break;
		case 93:
			game.core2.GameState.clears();
			break;
		case 94:
			app.game.core2.Inventory.clears();
			break;
		case 95:
			game.core3.Flags.clears();
			break;
		case 96:
			game.core2.AngleTable.clears();
			break;
		case 97:
			app.game.core2.Projectile.clears();
			break;
		case 98:
			app.game.core2.Particle.clears();
			break;
		case 99:
			app.game.core2.Collision.clears();
			break;
		case 100:
			app.game.core2.Npc.clears();
			break;
		case 101:
			app.game.core2.Menu.clears();
			break;
		case 102:
			app.game.core2.Quest.clears();
			break;
		case 103:
			app.game.core2.Shop.clears();
			break;
		case 104:
			app.game.core2.Item.clears();
			break;
		case 105:
			app.game.core2.Tilemap.clears();
			break;
		case 106:
			app.game.core2.Hud.clears();
			break;
		case 107:
			app.game.core2.FLAME.clears();
			break;
		case 108:
			app.game.core2.Bullet.clears();
			break;
		case 109:
			app.game.core2.Enemy.clears();
			break;
		case 110:
			app.game.core2.Ally.clears();
			break;
		case 111:
			app.game.core2.Boss.clears();
			break;
		case 112:
			game.core2.BoxRenderer.clears();
			break;
		case 113:
			app.game.core2.Trigger.clears();
			break;
		case 114:
			app.game.core2.Door.clears();
			break;
		case 115:
			app.game.core2.Monster.clears();
			break;
		case 116:
			app.game.core2.SubMenu.clears();
			break;
		case 117:
			app.game.core2.Chest.clears();
			break;
		case 118:
			// Resets app.game.UiState, as 40 and 196 do, not a core2 class.
			app.game.UiState.clears();
			break;
		case 119:
			app.game.core2.Spawner.clears();
			break;
		case 120:
			app.game.core2.Background.clears();
			break;
		case 121:
			app.game.core2.main.GameCanvas.clears();
			break;
		case 122:
			app.game.core2.Layer.clears();
			break;
		case 123:
			game.core3.Audio.clears();
			break;
		case 124:
			app.game.ItemManager.clears();
			break;
		case 125:
			app.game.core2.Path.clears();
			break;
		case 126:
			app.game.core2.Skill.clears();
			break;
		case 127:
			app.game.core2.Stats.clears();
			break;
		case 128:
			app.game.core2.Buff.clears();
			break;
		case 129:
			app.game.core2.Equipment.clears();
			break;
		case 130:
			game.core2.MessageQueue.clears();
			break;
		case 131:
			app.game.core2.Cutscene.clears();
			break;
		case 132:
			app.game.core2.main.GameMidlet.clears();
			break;
		case 133:
			game.core2.Animator.clears();
			break;
		case 134:
			app.game.core2.Pickup.clears();
			break;
		case 135:
			app.game.core2.Entity.clears();
			break;
		case 136:
			app.game.core2.Renderer.clears();
			break;
		case 137:
			app.game.core2.Canvas.clears();
			break;
		case 138:
			game.core2.Strings.clears();
			break;
		case 139:
			app.game.core2.ScreenManager.clears();
			break;
		case 140:
			game.core2.Consts.clears();
			break;
		case 141:
			game.core2.Hint.clears();
			break;
		case 142:
			app.game.core2.Minimap.clears();
			break;
		case 143:
			app.game.core2.Savegame.clears();
			break;
		case 144:
			game.core3.Weapon.clears();
			break;
		case 145:
			app.game.core2.Loader.clears();
			break;
		case 146:
			game.core2.DataStore.clears();
			break;
		case 147:
			game.core2.Font.clears();
			break;
		case 148:
			app.game.core2.Input.clears();
			break;
		case 149:
			app.game.core2.Sound.clears();
			break;
		case 150:
			game.core2.Images.clears();
			break;
		case 151:
			app.game.core2.Music.clears();
			break;
		case 152:
			app.game.core2.Vibration.clears();
			break;
		case 153:
			app.game.core2.Random.clears();
			break;
		case 154:
			app.game.core2.MathUtil.clears();
			break;
		case 155:
			app.game.MapLoader.clears();
			break;
		case 156:
			game.core2.GameConfig.clears();
			break;
		case 157:
			app.game.core2.Shape.clears();
			break;
		case 158:
			app.game.core2.Rect.clears();
			break;
		case 159:
			app.game.core2.Text.clears();
			break;
		case 160:
			app.game.core2.Localization.clears();
			break;
		case 161:
			app.game.core2.Ranking.clears();
			break;
		case 162:
			app.game.core2.Achievement.clears();
			break;
		case 163:
			app.game.core2.Tutorial.clears();
			break;
		case 164:
			// Static's own reset again, reached through the class name rather than unqualified as
			// at 86.
			app.game.Static.clears();
			break;
		case 165:
			game.core3.Dialog.clears();
			break;
		case 166:
			app.game.core3.Timer.clears();
			break;
		case 167:
			app.game.core3.Tile.clears();
			break;
		case 168:
			app.game.core3.Level.clears();
			break;
		case 169:
			app.game.core3.Connection.clears();
			break;
		case 170:
			app.game.core3.Score.clears();
			break;
		case 171:
			game.core2.GameState.clears();
			break;
		case 172:
			app.game.core3.Inventory.clears();
			break;
		case 173:
			game.core3.Flags.clears();
			break;
		case 174:
			game.core3.TrigTable.clears();
			break;
		case 175:
			app.game.core3.Projectile.clears();
			break;
		case 176:
			app.game.core3.Particle.clears();
			break;
		case 177:
			app.game.core3.Collision.clears();
			break;
		case 178:
			app.game.core3.Npc.clears();
			break;
		case 179:
			app.game.core3.Menu.clears();
			break;
		case 180:
			app.game.core3.Quest.clears();
			break;
		case 181:
			app.game.core3.Shop.clears();
			break;
		case 182:
			app.game.core3.Item.clears();
			break;
		case 183:
			app.game.core3.Tilemap.clears();
			break;
		case 184:
			app.game.core3.Hud.clears();
			break;
		case 185:
			game.core3.EffectBase.clears();
			break;
		case 186:
			app.game.core3.Bullet.clears();
			break;
		case 187:
			app.game.core3.Enemy.clears();
			break;
		case 188:
			app.game.core3.Ally.clears();
			break;
		case 189:
			app.game.core3.Boss.clears();
			break;
		case 190:
			game.core3.Panel.clears();
			break;
		case 191:
			app.game.core3.Trigger.clears();
			break;
		case 192:
			app.game.core3.Door.clears();
			break;
		case 193:
			// The reset partner of the Creature row at 193 in cinitclones. The same shift applies
			// here, so app.game.core3.Monster is reset from 194.
			app.game.core3.Creature.clears();
			break;
		case 194:
			app.game.core3.Monster.clears();
			break;
		case 195:
			app.game.core3.Chest.clears();
			break;
		case 196:
			app.game.UiState.clears();
			break;
		case 197:
			app.game.core3.Spawner.clears();
			break;
		case 198:
			app.game.core3.Background.clears();
			break;
		case 199:
			app.game.core3.main.GameCanvas.clears();
			break;
		case 200:
			app.game.core3.Layer.clears();
			break;
		case 201:
			game.core3.Audio.clears();
			break;
		case 202:
			app.game.ItemManager.clears();
			break;
		case 203:
			app.game.core3.Path.clears();
			break;
		case 204:
			app.game.core3.Skill.clears();
			break;
		case 205:
			app.game.core3.Stats.clears();
			break;
		case 206:
			app.game.core3.Buff.clears();
			break;
		case 207:
			app.game.core3.Equipment.clears();
			break;
		case 208:
			game.core3.Seeder.clears();
			break;
		case 209:
			app.game.core3.Cutscene.clears();
			break;
		case 210:
			app.game.core3.main.GameMidlet.clears();
			break;
		case 211:
			game.core3.Button.clears();
			break;
		case 212:
			app.game.core3.Pickup.clears();
			break;
		case 213:
			game.core3.Target.clears();
			break;
		case 214:
			game.core3.Drawer.clears();
			break;
		case 215:
			game.core3.Painter.clears();
			break;
		case 216:
			game.core3.Messages.clears();
			break;
		case 217:
			app.game.core3.Display.clears();
			break;
		case 218:
			app.game.GameConstants.clears();
			break;
		case 219:
			game.core3.Camera.clears();
			break;
		case 220:
			app.game.core3.Minimap.clears();
			break;
		case 221:
			app.game.core3.Savegame.clears();
			break;
		case 222:
			game.core3.Weapon.clears();
			break;
		case 223:
			app.game.core3.Loader.clears();
			break;
		case 224:
			app.game.core3.Settings.clears();
			break;
		case 225:
			game.core3.FontSet.clears();
			break;
		case 226:
			app.game.core3.Input.clears();
			break;
		case 227:
			app.game.core3.Sound.clears();
			break;
		case 228:
			app.game.Palette.clears();
			break;
		case 229:
			app.game.core3.Music.clears();
			break;
		case 230:
			app.game.core3.Vibration.clears();
			break;
		case 231:
			app.game.core3.Random.clears();
			break;
		case 232:
			app.game.core3.MathUtil.clears();
			break;
		case 233:
			app.game.MapLoader.clears();
			break;
		case 234:
			app.game.core3.Config.clears();
			break;
		case 235:
			app.game.core3.Shape.clears();
			break;
		case 236:
			app.game.core3.Rect.clears();
			break;
		case 237:
			app.game.core3.Text.clears();
			break;
		case 238:
			app.game.core3.Localization.clears();
			break;
		case 239:
			app.game.core3.Ranking.clears();
			break;
		case 240:
			app.game.core3.Achievement.clears();
			break;
		case 241:
			app.game.core3.Tutorial.clears();
			break;
		case 242:
			// The last label, mirroring the last label of cinitclones: 242 resets Static itself,
			// as 86 and 164 do.
			app.game.Static.clears();
			break;

		}
	}

}
