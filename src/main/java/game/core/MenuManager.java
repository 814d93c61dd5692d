/*
 * Builds each player request as a Packet and queues it on the main GameLoop session. begin creates
 * the packet for a type code and returns its stream, the request method writes the arguments, and
 * end sends the packet and drops the reference. Arguments are written with DataOutputStream, so
 * ints and shorts go big-endian and texts go as modified UTF-8 with a two-byte length.
 */
package game.core;

import java.io.DataOutputStream;
import java.io.IOException;

/** The request singleton: each of the player's requests goes to the server as one packet (Audio forwards them here). */
public class MenuManager {
    /** An attack on mobs (their ids), on characters, or on both. */
    public static final byte ATTACK_CHARS = 56;
    public static final byte ATTACK_BOTH = 57;
    /** The use of an item: type, where, index, template id. */
    public static final byte USE_ITEM = 58;
    /** A chat message: channel, text, to whom (-1: everyone near). */
    public static final byte CHAT = 59;
    /** The other requests, by the facade's names, with their arguments. */
    public static final byte STOP_ALL = 70;
    public static final byte SELECT_ITEM = 71;
    public static final byte HIDE_ALL = 72;
    public static final byte CLEAR_ALL = 73;
    public static final byte SELECT_TAB = 74;
    public static final byte PLAY_EFFECT = 75;
    public static final byte SET_VOLUME = 76;
    public static final byte PAUSE_ALL = 77;
    public static final byte SET_TIMER = 78;
    public static final byte PLAY_TRACK = 79;
    public static final byte RESUME_ALL = 80;
    public static final byte SET_SPEED = 81;
    public static final byte CLOSE_ALL = 82;
    public static final byte SET_MODE = 83;
    public static final byte PLAY_CLIP = 84;
    /** HudHelper's requests: a unit's menu closes, or opens. */
    public static final byte COLLAPSE = 85;
    public static final byte EXPAND = 86;

    /**
     * Built lazily by getInstance and set back to null by cinitclone and clears.
     */
    private static MenuManager instance;
    /**
     * Set by begin and cleared by end, so each request method must call begin before writing and
     * end once done, with no other request in between.
     */
    private Packet request;

    static {
        Static.regClass(12);
        cinitclone();
    }

    public static void cinitclone() {
        instance = null;
    }

    public static void clears() {
        instance = null;
    }

    public static MenuManager getInstance() {
        if (instance == null) {
            instance = new MenuManager();
        }
        return instance;
    }

    private DataOutputStream begin(byte type) {
        request = new Packet(type);
        return request.getOutput();
    }

    private void end() {
        // Sends through GameLoop.getInstance(), which builds the main session if none exists yet.
        GameLoop.getInstance().sendMessage(request);
        request = null;
    }

    /** The attack: the mobs' ids, then the characters' ids; type is the skill's kind. */
    public final void attack(World mobs, World chars, int type) {
        // With no characters, the type is GameConfig.ATTACK, even when there are also no mobs;
        // otherwise no mobs gives ATTACK_CHARS, and both gives ATTACK_BOTH.
        DataOutputStream out = begin(chars.size() == 0 ? GameConfig.ATTACK : mobs.size() == 0 ? ATTACK_CHARS : ATTACK_BOTH);
        try {
            // Each id goes as a four-byte int with no count before it, mobs first: two mobs and
            // one character give 12 bytes.
            for (int i = 0; i < mobs.size(); i++) {
                out.writeInt(((HudPanel) mobs.elementAt(i)).id);
            }
            for (int i = 0; i < chars.size(); i++) {
                out.writeInt(((GameState2) chars.elementAt(i)).id);
            }
        } catch (IOException e) {
        }
        // If a write throws, the packet is still sent with whatever was written before the
        // failure.
        end();
    }

    public final void useItem(byte type, byte where, byte index, short template) {
        DataOutputStream out = begin(USE_ITEM);
        // The body is five bytes: type, where and index as one byte each, then the template as a
        // two-byte short.
        try {
            out.writeByte(type);
            out.writeByte(where);
            out.writeByte(index);
            out.writeShort(template);
        } catch (IOException e) {
        }
        end();
    }

    public final void chat(int channel, String text, int to) {
        DataOutputStream out = begin(CHAT);
        try {
            out.writeByte(channel);
            // If the text's modified UTF-8 form exceeds 65535 bytes, writeUTF throws, so neither
            // the text nor to is written.
            out.writeUTF(text);
            out.writeInt(to);
        } catch (IOException e) {
        }
        end();
    }

    public final void stopAll() {
        // A request without arguments sends a packet holding only its type code.
        begin(STOP_ALL);
        end();
    }

    public final void hideAll() {
        begin(HIDE_ALL);
        end();
    }

    public final void clearAll() {
        begin(CLEAR_ALL);
        end();
    }

    public final void pauseAll() {
        begin(PAUSE_ALL);
        end();
    }

    public final void resumeAll() {
        begin(RESUME_ALL);
        end();
    }

    public final void collapse() {
        begin(COLLAPSE);
        end();
    }

    public final void expand() {
        begin(EXPAND);
        end();
    }

    public final void closeAll() {
        begin(CLOSE_ALL);
        end();
    }

    public final void selectItem(int index) {
        // Each int request writes its single value as four bytes through sendInt.
        sendInt(SELECT_ITEM, index);
    }

    public final void selectTab(int index) {
        sendInt(SELECT_TAB, index);
    }

    public final void setVolume(int volume) {
        sendInt(SET_VOLUME, volume);
    }

    public final void setTimer(int ms) {
        sendInt(SET_TIMER, ms);
    }

    public final void setSpeed(int speed) {
        sendInt(SET_SPEED, speed);
    }

    public final void setMode(byte mode) {
        DataOutputStream out = begin(SET_MODE);
        try {
            out.writeByte(mode);
        } catch (IOException e) {
        }
        end();
    }

    public final void playClip(byte kind, byte value) {
        DataOutputStream out = begin(PLAY_CLIP);
        try {
            out.writeByte(kind);
            out.writeByte(value);
        } catch (IOException e) {
        }
        end();
    }

    public final void playEffect(short id, byte count) {
        DataOutputStream out = begin(PLAY_EFFECT);
        try {
            // The id goes as two bytes and the count as one, three bytes in all.
            out.writeShort(id);
            out.writeByte(count);
        } catch (IOException e) {
        }
        end();
    }

    public final void playTrack(byte mode, byte count, short id) {
        DataOutputStream out = begin(PLAY_TRACK);
        try {
            out.writeByte(mode);
            out.writeByte(count);
            out.writeShort(id);
        } catch (IOException e) {
        }
        end();
    }

    private void sendInt(byte type, int value) {
        DataOutputStream out = begin(type);
        try {
            out.writeInt(value);
        } catch (IOException e) {
        }
        end();
    }
}
