package game.core;

import game.main.GameCanvas2;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The session's listener: hands each packet the server sends to the part of the program that handles its type.
 * It is also the listener of the answer buttons: the player's answer goes back to the server under the type it answers.
 */
public final class PacketHandler implements StateListener, EventListener {
    /** A text from the server, shown in a message box with its buttons; the answer is the index of the button chosen. */
    public static final byte MESSAGE = -26;
    /** A prompt: the player types a text in a TextScreen; the answer is the text. */
    public static final byte PROMPT = -25;
    /** A text the player's speech bubble shows, for some seconds. */
    public static final byte BUBBLE = -24;
    /** A mob placed on the map: id, template id, name, x, y, health. */
    public static final byte MOB = 55;
    /** The player's skill: its template (an ItemInfo: id, level, kind, name, description, flags, cost, range, stackable), then its cooldown in ms. */
    public static final byte SKILL = 61;
    /** An invitation: its text and the item it offers (an ItemInfo). It counts down; the answer is 1 (accepted) or 0 (declined), then the item's id; an expired one is not answered. */
    public static final byte INVITE = 60;

    /** The item of the invitation that is open. */
    private ItemInfo invitation;

    public final void receive(Packet packet) {
        try {
            DataInputStream in = packet.getInput();
            // Each handler must read fields in the order the server writes them. A read past the
            // end stops the handler, and effects made before it stay.
            switch (packet.type) {
                case MESSAGE:
                    ask(in);
                    break;
                case PROMPT:
                    TextScreen screen = new TextScreen();
                    String text = in.readUTF();
                    screen.open(text, new SoftButton(Resources.okLabel, this, PROMPT, screen), in.readShort());
                    break;
                case BUBBLE:
                    GameConfig.playerBubble.enqueue(in.readUTF(), in.readByte());
                    break;
                case MOB:
                    placeMob(in);
                    break;
                case INVITE:
                    String invite = in.readUTF();
                    // Only one invitation is kept; dispatch writes its id into the answer.
                    invitation = readItem(in);
                    CountdownDialog dialog = new CountdownDialog();
                    dialog.show(invite + ": " + invitation.title, new SoftButton(Resources.yesLabel, this, INVITE, new Integer(1)), new SoftButton(Resources.noLabel, this, INVITE, new Integer(0)));
                    GameConfig.current().pending = dialog;
                    break;
                case SKILL:
                    Terrain skill = new Terrain();
                    skill.template = readItem(in);
                    // The skill state is replaced whole, not updated.
                    GameState2.current().skillState = skill;
                    GameState2.current().cooldown = in.readInt();
                    break;
                default:
                    // Unknown types are logged and dropped; the packet is still closed.
                    System.out.println("unhandled packet " + packet.type);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, also after a failed read.
            packet.close();
        }
    }

    /** The connection dropped after it had been up. */
    public final void onTimeout(boolean main) {
        // Shown for any session; main is not used.
        show(Resources.connectionLost);
    }

    /** The connection closed right away, or could not be made. */
    public final void onClosed(boolean main) {
        show(Resources.connectionFailed);
    }

    /** The server speaks first once the handshake is done. */
    public final void onStarted(boolean main) {
    }

    private static void placeMob(DataInputStream in) throws IOException {
        int id = in.readInt();
        // Templates are keyed by a boxed Short, so a lookup with an Integer of the same value
        // finds nothing.
        Short templateId = new Short(in.readShort());
        String name = in.readUTF();
        int x = in.readShort();
        int y = in.readShort();
        ItemInfo template = (ItemInfo) Inventory.templates.get(templateId);
        if (template == null) {
            // An unknown template gets a placeholder that uses the mob's name as both name and
            // description. It is cached, so later mobs of that template reuse the first name.
            template = new ItemInfo(templateId.shortValue(), (byte) 1, (byte) 0, name, name, 0, (short) 0, (short) 0, false);
            Inventory.templates.put(templateId, template);
        }
        // Health is read last, after the template lookup.
        GameConfig.mobs.addElement(new HudPanel(id, template, x, y, in.readInt()));
        GameConfig.current().open();
    }

    private static ItemInfo readItem(DataInputStream in) throws IOException {
        return new ItemInfo(in.readShort(), in.readByte(), in.readByte(), in.readUTF(), in.readUTF(), in.readInt(), in.readShort(), in.readShort(), in.readBoolean());
    }

    /** The text, then the count of buttons and their labels: one is the centre button, two the soft keys, three all. */
    private void ask(DataInputStream in) throws IOException {
        MessageBox box = new MessageBox();
        String text = in.readUTF();
        SoftButton[] buttons = new SoftButton[3];
        int count = in.readByte();
        for (int i = 0; i < count; i++) {
            // One button takes the centre slot, two take the soft keys (slots 0 and 2), and three
            // fill slots 0..2. The answer is the index as sent, not the slot. A count above 3 runs
            // past the array; a count of 0 or less shows no buttons.
            buttons[count == 1 ? 1 : count == 2 ? i * 2 : i] = new SoftButton(in.readUTF(), this, MESSAGE, new Integer(i));
        }
        box.setTextWithButtons(text, buttons[0], buttons[1], buttons[2]);
        GameCanvas2.activeScene = box;
    }

    /** A button chosen: the box or prompt closes (the screen under it shows again) and the answer goes to the server. */
    public final void dispatch(int type, Object data) {
        Packet answer = new Packet((byte) type);
        try {
            // A prompt answers with the typed text, and any other type with one byte holding the
            // low 8 bits of the button index. An invitation adds its item's id.
            if (type == PROMPT) {
                answer.getOutput().writeUTF(((TextScreen) data).field.text);
            } else {
                answer.getOutput().writeByte(((Integer) data).intValue());
            }
            if (type == INVITE) {
                answer.getOutput().writeShort(invitation.id);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An invitation only clears the pending dialog. Anything else puts the current menu back
        // as the active scene.
        if (type == INVITE) {
            GameConfig.current().pending = null;
        } else {
            GameCanvas2.activeScene = (Scene) GameCanvas2.currentMenu;
        }
        // The answer goes out under the type it answers.
        GameLoop.getInstance().sendMessage(answer);
    }

    private static void show(String text) {
        MessageBox box = new MessageBox();
        box.setText(text);
        GameCanvas2.activeScene = box;
    }
}
