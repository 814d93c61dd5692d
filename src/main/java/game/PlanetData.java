/*
 * Holds one notice entry and maintains the player's notice list in Player.notices. addNotice may
 * show types 0, 1, 3 and 4 directly on the message screen when Quest.isAllowed permits. Otherwise
 * it reuses or creates an entry keyed by name and type, sets its phase and text by type, hands new
 * entries to BattleHud, and then calls Fleet.refresh. openMenu later clears the entry's pending
 * mark and builds a menu whose caption and options depend on type.
 */
package game;

import game.com.silvershield.onepiece.GameMidlet;

public final class PlanetData {
   /**
    * Set by addNotice and printed as a number in the type 3 menu text.
    */
   private int duration;
   public int entryId;
   public byte type;
   public String name;
   public String message = "";
   /**
    * Set only for type 5 notices, where openMenu shows it as the menu caption.
    */
   private String pendingText;
   public short iconId;
   public byte phase;
   public byte flag;
   public byte kind = 0;
   public short level;
   public short strength;
   public short agility;
   public short wisdom;
   public int gridX;
   public int gridY;
   /**
    * Stays -1 until setPosition assigns an index.
    */
   public int gridIndex = -1;
   public byte state = -1;
   public int flags;
   public boolean pending = false;
   public boolean locked = false;
   public int count;
   public int amount;
   public int timeLeft;
   public int counter = 0;
   public byte subKind;
   public Actor parent;
   public String title;
   public byte tier;
   public byte rarity;
   public byte slotNo;
   public InfoPanel panel;
   public EventHandler listener;

   public PlanetData(int entryId) {
      this.entryId = entryId;
   }

   /**
    * The level byte is widened into the short field.
    */
   public final void setIdentity(String name, short iconId, byte kind, byte level) {
      this.name = name;
      this.iconId = iconId;
      this.kind = kind;
      this.level = level;
   }

   public final void setPosition(int gridX, int gridY, int gridIndex) {
      this.gridX = gridX;
      this.gridY = gridY;
      this.gridIndex = gridIndex;
   }

   /**
    * An entry with the same name and type is reused and overwritten, so id only takes effect when
    * a new entry is created. For type 2, name and message must be non-null because compareTo and
    * length are called on them.
    */
   public static void addNotice(int id, byte type, String name, String message, int duration, int subKind) {
      // Some notice types go straight to the message screen instead of the notice list
      boolean diverted;
      // Each branch pairs a type with a Quest check and a prefix index: type 0 uses 2, type 1 uses
      // 3, type 4 uses 4 and type 3 uses 5. Types 2, 5, 6 and 7 are never diverted.
      if(type == 0) {
         if(Quest.isAllowed(2, "")) {
            Game.messageScreen.show(Strings2.noticeTitle, "", new StringBuffer(String.valueOf(name)).append(Strings2.noticePrefixes[2]).append(Game.timestamp()).append("\n").toString(), (byte)1, false);
            diverted = true;
         } else {
            diverted = false;
         }
      } else if(type == 1) {
         if(Quest.isAllowed(3, "")) {
            Game.messageScreen.show(Strings2.noticeTitle, "", new StringBuffer(String.valueOf(name)).append(Strings2.noticePrefixes[3]).append(Game.timestamp()).append("\n").toString(), (byte)1, false);
            diverted = true;
         } else {
            diverted = false;
         }
      } else if(type == 4) {
         if(Quest.isAllowed(4, "")) {
            Game.messageScreen.show(Strings2.noticeTitle, "", new StringBuffer(String.valueOf(name)).append(Strings2.noticePrefixes[4]).append(Game.timestamp()).append("\n").toString(), (byte)1, false);
            diverted = true;
         } else {
            diverted = false;
         }
      } else if(type == 3 && Quest.isAllowed(5, "")) {
         Game.messageScreen.show(Strings2.noticeTitle, "", new StringBuffer(String.valueOf(name)).append(Strings2.noticePrefixes[5]).append(Game.timestamp()).append("\n").toString(), (byte)1, false);
         diverted = true;
      } else {
         diverted = false;
      }

      // A diverted notice never reaches the list, and Fleet.refresh is skipped for it.
      if(diverted) {
         return;
      }

      PlanetData notice = findByNameAndType(name, type);
      boolean created = false;
      if(notice == null) {
         notice = new PlanetData(id);
         created = true;
      }

      notice.type = type;
      notice.name = name;
      notice.pending = true;
      notice.message = message;
      notice.duration = duration;
      // Phases by type are 2→0, 0→1, 1 and 5→2, 3→3, 4→4, 6→5 and 7→6. Any other type keeps its
      // previous phase, which is 0 on a new entry.
      if(notice.type == 0) {
         notice.phase = 1;
         if(created) {
            BattleHud.addNotice(notice);
         }
      } else if(notice.type == 1) {
         notice.phase = 2;
         if(created) {
            BattleHud.addNotice(notice);
         }
      } else if(notice.type == 2) {
         // A type 2 entry is pending and shown on the HUD only when it comes from someone other
         // than selfName and carries text. It is still added to Player.notices below if it is new.
         notice.phase = 0;
         notice.pending = false;
         if(name.compareTo(Strings2.selfName) != 0 && message.length() > 0) {
            if(created) {
               BattleHud.addNotice(notice);
            }

            notice.pending = true;
         }
      } else if(notice.type == 3) {
         notice.phase = 3;
         notice.subKind = (byte)subKind;
         if(created) {
            BattleHud.addNotice(notice);
         }
      } else if(notice.type == 4) {
         notice.phase = 4;
         if(created) {
            BattleHud.addNotice(notice);
         }
      } else if(notice.type == 5) {
         notice.phase = 2;
         // pendingText keeps the full sender-plus-text line for the menu. The name is stored in
         // message and cut to 15 characters only when longer than 16, so a 16-character name stays
         // whole and a 17-character one loses two characters.
         notice.pendingText = new StringBuffer(String.valueOf(name)).append(message).toString();
         notice.message = name;
         if(notice.message.length() > 16) {
            notice.message = notice.message.substring(0, 15);
         }

         // After this, name-and-type lookups match the entry only when called with defaultName.
         notice.name = Strings2.defaultName;
         if(created) {
            BattleHud.addNotice(notice);
         }
      } else if(notice.type == 6) {
         notice.phase = 5;
         if(created) {
            BattleHud.addNotice(notice);
         }
      } else if(notice.type == 7) {
         notice.phase = 6;
         notice.subKind = (byte)subKind;
         if(created) {
            BattleHud.addNotice(notice);
         }
      }

      // Only new entries are appended, so a reused entry is not listed twice.
      if(created) {
         Player.notices.add(notice);
      }

      Fleet.refresh();
   }

   /**
    * Linear scan that returns the first match or null. Every element of the list must be a
    * PlanetData, or the cast fails.
    */
   public static PlanetData findById(int id, ObjList list) {
      for(int index = 0; index < list.size(); ++index) {
         PlanetData entry;
         if((entry = (PlanetData)list.get(index)).entryId == id) {
            return entry;
         }
      }

      return null;
   }

   /**
    * Opening the menu counts as reading the notice, so pending is cleared and the fleet view is
    * refreshed before the menu is built.
    */
   public final void openMenu() {
      if(this.pending) {
         this.pending = false;
      }

      Fleet.refresh();
      ObjList options = new ObjList();

      switch(this.type) {
      case 0:
         options.add(Game.hudPanel.originY);
         options.add(Game.hudPanel.spare);
         Game.showMenu(new StringBuffer(String.valueOf(this.name)).append(" ").append(Strings2.ownerSuffix).toString(), options, true);
         return;
      case 1:
         options.add(Game.hudPanel.rowHeight);
         options.add(Game.hudPanel.spare);
         Game.showMenu(new StringBuffer(String.valueOf(this.name)).append(Strings2.partnerSuffix).toString(), options, true);
         return;
      case 2:
         // Nothing happens for type 2 while the message screen is already showing.
         if(Game.currentScreen == Game.messageScreen) {
            return;
         }

         // If the game is busy or the entry is the player's own, the message screen opens with the
         // name as title instead of a menu.
         if(!Game.busy && this.name.compareTo(Strings2.selfName) != 0) {
            options.add(Game.hudPanel.iconX);
            options.add(Game.hudPanel.spare);
            Game.showMenu(new StringBuffer(String.valueOf(Strings2.actionPrefix)).append(" ").append(this.name).toString(), options, true);
            return;
         }

         Game.messageScreen.show(this.name, "", "", (byte)0, true);
         Game.messageScreen.setReturn(Game.currentScreen);
         return;
      case 3:
         options.add(Icons.bonusIcon);
         options.add(Game.hudPanel.confirmAction);
         options.add(Game.hudPanel.spare);
         String text;
         // A subKind of 1 selects the timed template. Both templates receive the name and the
         // duration as their two arguments.
         if(this.subKind == 1) {
            text = GameMidlet.formatMessage(Strings2.timedMessage, new String[]{this.name, (new StringBuffer()).append(this.duration).toString()});
         } else {
            text = GameMidlet.formatMessage(Strings2.untimedMessage, new String[]{this.name, (new StringBuffer()).append(this.duration).toString()});
         }

         Game.showMenu(text, options, true);
         return;
      case 4:
         options.add(Game.hudPanel.left);
         options.add(Game.hudPanel.spare);
         Game.showMenu(new StringBuffer(String.valueOf(this.name)).append(" ").append(Strings2.guestSuffix).toString(), options, true);
         return;
      case 5:
         options.add(Game.hudPanel.top);
         options.add(Game.hudPanel.spare);
         Game.showMenu(this.pendingText, options, true);
         return;
      case 6:
         options.add(Game.hudPanel.iconY);
         options.add(Game.hudPanel.spare);
         Game.showMenu(new StringBuffer(String.valueOf(this.name)).append(Strings2.rejectSuffix).toString(), options, true);
         return;
      case 7:
         options.add(Game.hudPanel.innerWidth);
         options.add(Game.hudPanel.innerHeight);
         // Falls through into the empty default, which has no effect.
         Game.showMenu(new StringBuffer(String.valueOf(this.name)).append(Strings2.kickSuffix).toString(), options, true);
      default:
      }
   }

   /**
    * Searches Player.notices only and returns the first entry whose name and type both match. Each
    * stored name must be non-null, or compareTo fails.
    */
   public static PlanetData findByNameAndType(String name, byte type) {
      for(int index = 0; index < Player.notices.size(); ++index) {
         PlanetData entry;
         if((entry = (PlanetData)Player.notices.get(index)).name.compareTo(name) == 0 && entry.type == type) {
            return entry;
         }
      }

      return null;
   }

   public static String typeLabel(byte type) {
      // Any type other than 0, 1 or 2 gets typeD.
      return type == 0?Strings2.typeA:(type == 1?Strings2.typeB:(type == 2?Strings2.typeC:Strings2.typeD));
   }
}
