package game.core;

import game.main.GameCanvas2;

import java.io.DataInputStream;
import java.io.IOException;

/** The session's listener: hands each packet the server sends to the part of the program that handles its type. */
public final class PacketHandler implements StateListener {
    /** A text from the server, shown in a message box. */
    public static final byte MESSAGE = -26;
    /** A mob placed on the map: id, template id, name, x, y, health. */
    public static final byte MOB = 55;
    /** The player's skill: its template (an ItemInfo: id, level, kind, name, description, flags, cost, range, stackable), then its cooldown in ms. */
    public static final byte SKILL = 61;

    public final void receive(Packet packet) {
        try {
            switch (packet.type) {
                case MESSAGE:
                    show(packet.getInput().readUTF());
                    break;
                case MOB:
                    placeMob(packet.getInput());
                    break;
                case SKILL:
                    Terrain skill = new Terrain();
                    skill.unit = readItem(packet.getInput());
                    GameState2.current().skillState = skill;
                    GameState2.current().cooldown = packet.getInput().readInt();
                    break;
                default:
                    System.out.println("unhandled packet " + packet.type);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            packet.close();
        }
    }

    /** The connection dropped after it had been up. */
    public final void onTimeout(boolean main) {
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
        Short templateId = new Short(in.readShort());
        String name = in.readUTF();
        int x = in.readShort();
        int y = in.readShort();
        ItemInfo template = (ItemInfo) Inventory.templates.get(templateId);
        if (template == null) {
            template = new ItemInfo(templateId.shortValue(), (byte) 1, (byte) 0, name, name, 0, (short) 0, (short) 0, false);
            Inventory.templates.put(templateId, template);
        }
        GameConfig.mobs.addElement(new HudPanel(id, template, x, y, in.readInt()));
        GameConfig.current().open();
    }

    private static ItemInfo readItem(DataInputStream in) throws IOException {
        return new ItemInfo(in.readShort(), in.readByte(), in.readByte(), in.readUTF(), in.readUTF(), in.readInt(), in.readShort(), in.readShort(), in.readBoolean());
    }

    private static void show(String text) {
        MessageBox box = new MessageBox();
        box.setText(text);
        GameCanvas2.activeScene = box;
    }
}
