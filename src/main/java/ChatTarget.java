// An entry in the notification list; its type decides the prompt shown when it is activated
public final class ChatTarget
{
    // --- Core state ---
    public int entryId;
    public Panel panel;
    public Listener listener;
    public Target target;
    public int tick;
    public byte state;
    public byte previousState;
    public int posX;
    public int posY;
    public int slot;
    public int flags;
    public boolean active;
    public boolean selected;
    public int progress;
    public int maxProgress;

    // --- Notification/event fields ---
    public byte mode;
    public byte kind;
    public short assign;
    public short subtype;
    /**
     * Selects both the status assigned in queueEntry and the prompt built in activate. Values 0 to
     * 7 are handled.
     */
    public byte type;
    public String name;
    public String note;
    /**
     * Derived from type in queueEntry: 0→1, 1→2, 2→0, 3→3, 4→4, 5→2, 6→5, 7→6.
     */
    public byte status;
    /**
     * Stored only for types 3 and 7. For type 3, a value of 1 selects the alternative amount
     * prompt format.
     */
    public byte variant;
    /**
     * Written by queueEntry and shown only in the type 3 prompt.
     */
    private int amount;
    public short level;
    public short power;
    public short cost;
    public byte flag;
    public String title;
    /**
     * Built only for type 5 as name followed by note, and shown whole as that type's prompt.
     */
    private String displayText;
    public int cooldown;
    public byte phase;

    /**
     * Note starts empty rather than null, slot is -1 until setPosition runs, and previousState
     * starts at -1.
     */
    public ChatTarget(int entryId)
    {
        this.note = "";
        this.state = 0;
        this.previousState = -1;
        this.active = false;
        this.selected = false;
        this.tick = 0;
        this.entryId = entryId;
        this.slot = -1;
    }

    /**
     * The byte subtype is widened into the short field.
     */
    public final void setData(String name, short assign, byte newState, byte newSubtype)
    {
        this.name = name;
        this.assign = assign;
        this.state = newState;
        this.subtype = newSubtype;
    }

    public final void setPosition(int posX, int posY, int slot)
    {
        this.posX = posX;
        this.posY = posY;
        this.slot = slot;
    }

    /**
     * Either posts an automatic chat line and stops, or creates or updates a notice entry,
     * registers it and refreshes the notice display.
     */
    public static void queueEntry(int entryId, byte type, String name, String note, int amount, int variant)
    {
        boolean autoReplied = false;

        // Types 0, 1, 4 and 3 check settings 2, 3, 4 and 5 and use the auto-reply text with the
        // same index. When the setting is on, a system chat line "name + text + time" is posted
        // and no entry is queued. Types 2, 5, 6 and 7 never take this path.
        if (type == 0)
        {
            if (Settings.isEnabled(2, ""))
            {
                Game.chatScreen.addMessage(Constants.systemSender, "",
                        new StringBuffer(String.valueOf(name)).append(Constants.autoReplyTexts[2]).append(Game.timeText()).append("\n").toString(),
                        (byte) 1, false);
                autoReplied = true;
            }
        }
        else if (type == 1)
        {
            if (Settings.isEnabled(3, ""))
            {
                Game.chatScreen.addMessage(Constants.systemSender, "",
                        new StringBuffer(String.valueOf(name)).append(Constants.autoReplyTexts[3]).append(Game.timeText()).append("\n").toString(),
                        (byte) 1, false);
                autoReplied = true;
            }
        }
        else if (type == 4)
        {
            if (Settings.isEnabled(4, ""))
            {
                Game.chatScreen.addMessage(Constants.systemSender, "",
                        new StringBuffer(String.valueOf(name)).append(Constants.autoReplyTexts[4]).append(Game.timeText()).append("\n").toString(),
                        (byte) 1, false);
                autoReplied = true;
            }
        }
        else if (type == 3 && Settings.isEnabled(5, ""))
        {
            Game.chatScreen.addMessage(Constants.systemSender, "",
                    new StringBuffer(String.valueOf(name)).append(Constants.autoReplyTexts[5]).append(Game.timeText()).append("\n").toString(),
                    (byte) 1, false);
            autoReplied = true;
        }

        if (autoReplied)
        {
            return;
        }

        // Entries are keyed by name plus type. A match is updated in place, keeps its old entryId
        // and is not added again; the entryId passed in is used only for a new entry.
        ChatTarget entry = findByName(name, type);
        boolean isNew = false;

        if (entry == null)
        {
            entry = new ChatTarget(entryId);
            isNew = true;
        }

        entry.type = type;
        entry.name = name;
        entry.active = true;
        entry.note = note;
        entry.amount = amount;

        if (entry.type == 0)
        {
            entry.status = 1;

            if (isNew)
            {
                InterfaceHud.addNotice(entry);
            }
        }
        else if (entry.type == 1)
        {
            entry.status = 2;

            if (isNew)
            {
                InterfaceHud.addNotice(entry);
            }
        }
        else if (entry.type == 2)
        {
            // Type 2 starts inactive and becomes active, and new entries reach the HUD, only when
            // the name differs from the reserved name and note is not empty. A new type 2 entry is
            // still added to Level.notices either way.
            entry.status = 0;
            entry.active = false;

            if (name.compareTo(Constants.reservedName) != 0 && note.length() > 0)
            {
                if (isNew)
                {
                    InterfaceHud.addNotice(entry);
                }

                entry.active = true;
            }
        }
        else if (entry.type == 3)
        {
            entry.status = 3;
            entry.variant = (byte)variant;

            if (isNew)
            {
                InterfaceHud.addNotice(entry);
            }
        }
        else if (entry.type == 4)
        {
            entry.status = 4;

            if (isNew)
            {
                InterfaceHud.addNotice(entry);
            }
        }
        else if (entry.type == 5)
        {
            entry.status = 2;
            // Type 5 rearranges its fields. displayText keeps name plus note, note becomes the
            // sender name, and name becomes a fixed constant. A name longer than 16 characters is
            // cut to its first 15, while a name of exactly 16 is kept whole.
            entry.displayText = new StringBuffer(String.valueOf(name)).append(note).toString();
            entry.note = name;

            if (entry.note.length() > 16)
            {
                entry.note = entry.note.substring(0, 15);
            }

            entry.name = Constants.type5Name;

            if (isNew)
            {
                InterfaceHud.addNotice(entry);
            }
        }
        else if (entry.type == 6)
        {
            entry.status = 5;

            if (isNew)
            {
                InterfaceHud.addNotice(entry);
            }
        }
        else if (entry.type == 7)
        {
            entry.status = 6;
            entry.variant = (byte)variant;

            if (isNew)
            {
                InterfaceHud.addNotice(entry);
            }
        }

        // Only new entries are appended. Updated entries are already in the list.
        if (isNew)
        {
            Level.notices.addElement(entry);
        }

        GameState.refreshNotices();
    }

    /**
     * Linear scan of the given list that returns the first entry with a matching id, or null when
     * none matches.
     */
    public static ChatTarget findById(int id, ItemList list)
    {
        for (int i = 0; i < list.size(); i++)
        {
            ChatTarget entry = (ChatTarget)list.elementAt(i);

            if (entry.entryId == id)
            {
                return entry;
            }
        }

        return null;
    }

    // Activates this entry - clears the active flag and opens the prompt for its type
    public final void activate()
    {
        // Clears the unread flag before refreshing, so the refreshed notice display sees the entry
        // as handled.
        if (active)
        {
            active = false;
        }

        GameState.refreshNotices();
        ItemList buttons = new ItemList();

        switch (type)
        {
            case 0:
                buttons.addElement(Game.chatScreen.acceptButton);
                buttons.addElement(Game.chatScreen.declineButton);
                Game.showMenu(new StringBuffer(String.valueOf(name)).append(" ")
                        .append(Constants.type0PromptSuffix).toString(), buttons, true);
                break;

            case 1:
                buttons.addElement(Game.chatScreen.acceptButton);
                buttons.addElement(Game.chatScreen.declineButton);
                Game.showMenu(new StringBuffer(String.valueOf(name)).append(Constants.type1PromptSuffix).toString(), buttons, true);
                break;

            case 2:
                // Type 2 does nothing while the chat screen is already showing.
                if (Game.currentScreen != Game.chatScreen)
                {
                    // Without quick chat, and for any name other than the reserved one, the player
                    // is asked first. Otherwise the chat screen opens straight away with an empty
                    // message added for that name.
                    if (!Game.quickChat && name.compareTo(Constants.reservedName) != 0)
                    {
                        buttons.addElement(Game.chatScreen.acceptButton);
                        buttons.addElement(Game.chatScreen.declineButton);
                        Game.showMenu(new StringBuffer(String.valueOf(Constants.chatPromptPrefix)).append(" ")
                                .append(name).toString(), buttons, true);
                    }
                    else
                    {
                        Game.chatScreen.addMessage(name, "", "", (byte) 0, true);
                        Game.chatScreen.onEnter(Game.currentScreen);
                    }
                }

                break;

            case 3:
                // Type 3 offers three choices, with the extra accept command placed first.
                buttons.addElement(MenuCommands.acceptCommand);
                buttons.addElement(Game.chatScreen.acceptButton);
                buttons.addElement(Game.chatScreen.declineButton);
                String message;

                if (variant == 1)
                {
                    // The amount is turned into text and fills the format alongside the name. The
                    // format chosen depends on variant.
                    message = GameMidlet.formatText(Constants.amountPromptFormatAlt, new String[] { name, new StringBuffer().append(amount).toString() });
                }
                else
                {
                    message = GameMidlet.formatText(Constants.amountPromptFormat, new String[] { name, new StringBuffer().append(amount).toString() });
                }

                Game.showMenu(message, buttons, true);
                break;

            case 4:
                buttons.addElement(Game.chatScreen.acceptButton);
                buttons.addElement(Game.chatScreen.declineButton);
                Game.showMenu(new StringBuffer(String.valueOf(name)).append(" ")
                        .append(Constants.type4PromptSuffix).toString(), buttons, true);
                break;

            case 5:
                buttons.addElement(Game.chatScreen.acceptButton);
                buttons.addElement(Game.chatScreen.declineButton);
                // Shows the text stored by queueEntry's type 5 branch.
                Game.showMenu(displayText, buttons, true);
                break;

            case 6:
                buttons.addElement(Game.chatScreen.acceptButton);
                buttons.addElement(Game.chatScreen.declineButton);
                Game.showMenu(new StringBuffer(String.valueOf(name)).append(Constants.type6PromptSuffix).toString(), buttons, true);
                break;

            case 7:
                buttons.addElement(Game.chatScreen.acceptButton);
                buttons.addElement(Game.chatScreen.declineButton);
                Game.showMenu(new StringBuffer(String.valueOf(name)).append(Constants.type7PromptSuffix).toString(), buttons, true);
                break;
        }
    }

    /**
     * Searches only Level.notices and requires both the name and the type to match. It returns the
     * first match, or null.
     */
    public static ChatTarget findByName(String name, byte type)
    {
        for (int i = 0; i < Level.notices.size(); i++)
        {
            ChatTarget entry = (ChatTarget)Level.notices.elementAt(i);

            if (entry.name.compareTo(name) == 0 && entry.type == type)
            {
                return entry;
            }
        }

        return null;
    }

    /**
     * Types 0, 1 and 2 each have their own label, and every other value shares one label.
     */
    public static String typeName(byte type)
    {
        if (type == 0)
        {
            return Constants.typeName0;
        }
        else if (type == 1)
        {
            return Constants.typeName1;
        }
        else if (type == 2)
        {
            return Constants.typeName2;
        }
        else
        {
            return Constants.typeNameOther;
        }
    }
}
