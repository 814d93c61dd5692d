// Stand-in for core's game server (outside code, not rebuilt): plain Java SE on 127.0.0.1. It
// answers the client's -27 handshake with a fresh key, then reads and writes the client's frames
// with the client's cipher: type byte; a 2-byte big-endian length, or a 3-byte one (each byte less
// 128, low byte first) for the long types; every byte after the handshake XORed with the key.
// It prints what the client sends and keeps it in `received`. Operator console (standard input,
// or command(line) from a test):
//   msg <text>            send the client a text message (shown in a message box with an OK button)
//   ask <a/b/c> <text>    send a message with up to three buttons; the client answers with the one chosen
//   prompt <text>         ask the client to type a text (shown in a prompt); the client answers with it
//   bubble <text>         send a text for the player's speech bubble (shown for 3 seconds, in turn)
//   send <type> <text>    send a frame of any type carrying <text> (writeUTF)
//   mob <id> <x> <y> <name>   place a mob on the client's map (type 55; the client's attacks on it come as type 54)
//   skill <id> <cooldown ms> <name>   give the player a skill (type 61: an item record, then the cooldown)
//   invite <item id> <item name> <text>   invite the player (type 60, with an item record); the answer
//                         comes back as type 60: 1 accepted, 0 declined, then the item id (none when it expires)
//   close                 drop the connected clients
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.List;
import java.util.Vector;

public final class CoreServer implements Runnable {
    public static final byte HANDSHAKE = -27;
    public static final byte MESSAGE = -26;
    public static final byte PROMPT = -25;
    public static final byte BUBBLE = -24;
    public static final byte MOB = 55;
    public static final byte INVITE = 60;
    public static final byte SKILL = 61;

    /** A frame the client sent, decoded. */
    public static final class Frame {
        public final byte type;
        public final byte[] data;

        Frame(byte type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    public final List<Frame> received = new Vector<Frame>();
    private final List<Client> clients = new Vector<Client>();
    private final ServerSocket listen;
    private final SecureRandom random = new SecureRandom();

    public CoreServer(int port) throws IOException {
        listen = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    public int port() {
        return listen.getLocalPort();
    }

    public void run() {
        try {
            while (true) {
                Client client = new Client(listen.accept());
                clients.add(client);
                new Thread(client).start();
            }
        } catch (IOException e) {
            // closed
        }
    }

    /** One console line. */
    public void command(String line) throws IOException {
        String[] words = line.trim().split(" ", 3);
        if (words[0].equals("msg") && words.length > 1) {
            ask(new String[] {"OK"}, line.trim().substring(4));
        } else if (words[0].equals("ask") && words.length > 2) {
            ask(words[1].split("/"), words[2]);
        } else if ((words[0].equals("prompt") || words[0].equals("bubble")) && words.length > 1) {
            // a prompt: the text and the longest answer; a bubble text: the text and its seconds
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(data);
            out.writeUTF(line.trim().substring(7));
            if (words[0].equals("prompt")) {
                out.writeShort(40);
            } else {
                out.writeByte(3);
            }
            send(words[0].equals("prompt") ? PROMPT : BUBBLE, data.toByteArray());
        } else if (words[0].equals("send") && words.length > 1) {
            sendText(Byte.parseByte(words[1]), words.length > 2 ? words[2] : "");
        } else if (words[0].equals("mob") && line.trim().split(" ", 5).length >= 4) {
            String[] args = line.trim().split(" ", 5);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            data.writeInt(Integer.parseInt(args[1]));
            data.writeShort(Integer.parseInt(args[1]));
            data.writeUTF(args.length > 4 ? args[4] : "mob");
            data.writeShort(Integer.parseInt(args[2]));
            data.writeShort(Integer.parseInt(args[3]));
            data.writeInt(100);
            send(MOB, bytes.toByteArray());
        } else if (words[0].equals("skill") && line.trim().split(" ", 4).length == 4) {
            String[] args = line.trim().split(" ", 4);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            item(data, Integer.parseInt(args[1]), args[3]);
            data.writeInt(Integer.parseInt(args[2]));
            send(SKILL, bytes.toByteArray());
        } else if (words[0].equals("invite") && line.trim().split(" ", 4).length == 4) {
            String[] args = line.trim().split(" ", 4);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            data.writeUTF(args[3]);
            item(data, Integer.parseInt(args[1]), args[2]);
            send(INVITE, bytes.toByteArray());
        } else if (words[0].equals("close")) {
            for (Client client : clients.toArray(new Client[0])) {
                client.socket.close();
            }
        } else if (!words[0].isEmpty()) {
            System.out.println(COMMANDS);
        }
    }

    private static final String COMMANDS = "commands: msg <text> | ask <a/b/c> <text> | prompt <text> | bubble <text> | send <type> <text> | mob <id> <x> <y> <name> | skill <id> <ms> <name> | invite <item id> <item> <text> | close";

    /** A message with its buttons: the text, the count of buttons, their labels. */
    private void ask(String[] labels, String text) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(data);
        out.writeUTF(text);
        out.writeByte(labels.length);
        for (String label : labels) {
            out.writeUTF(label);
        }
        send(MESSAGE, data.toByteArray());
    }

    /** An item record as the client reads it: id, level, kind, name, description, flags, price, count, stackable. */
    private static void item(DataOutputStream data, int id, String name) throws IOException {
        data.writeShort(id);
        data.writeByte(1);
        data.writeByte(0);
        data.writeUTF(name);
        data.writeUTF(name);
        data.writeInt(0);
        data.writeShort(0);
        data.writeShort(0);
        data.writeBoolean(false);
    }

    private void sendText(byte type, String text) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        new DataOutputStream(data).writeUTF(text);
        send(type, data.toByteArray());
    }

    /** Sends one frame to every connected client. */
    public void send(byte type, byte[] data) throws IOException {
        for (Client client : clients.toArray(new Client[0])) {
            client.write(type, data);
        }
    }

    static boolean isLong(byte type) {
        return type == -32 || type == -66 || type == 11 || type == -67 || type == -74 || type == -87 || type == 66;
    }

    private final class Client implements Runnable {
        final Socket socket;
        private final DataInputStream in;
        private final DataOutputStream out;
        private byte[] key;
        private int readIndex;
        private int writeIndex;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
        }

        public void run() {
            System.out.println("client connected from " + socket.getRemoteSocketAddress());
            try {
                while (true) {
                    byte type = decode(in.readByte());
                    int length;
                    if (isLong(type)) {
                        length = (decode(in.readByte()) + 128) | (decode(in.readByte()) + 128) << 8 | (decode(in.readByte()) + 128) << 16;
                    } else {
                        length = (decode(in.readByte()) & 0xff) << 8 | decode(in.readByte()) & 0xff;
                    }
                    byte[] data = new byte[length];
                    in.readFully(data);
                    for (int i = 0; i < length; i++) {
                        data[i] = decode(data[i]);
                    }
                    received.add(new Frame(type, data));
                    System.out.println("client sent type " + type + ", " + length + " bytes: " + hex(data));
                    if (type == MESSAGE && length == 1) {
                        System.out.println("client chose button " + data[0]);
                    } else if (type == PROMPT) {
                        System.out.println("client typed: " + new DataInputStream(new ByteArrayInputStream(data)).readUTF());
                    }
                    if (type == HANDSHAKE && key == null) {
                        handshake();
                    }
                }
            } catch (EOFException e) {
                System.out.println("client closed the connection");
            } catch (IOException e) {
                System.out.println("connection ended: " + e.getMessage());
            }
            clients.remove(this);
        }

        /** Answers with a fresh key (sent as the client un-chains it), then turns the cipher on. */
        private void handshake() throws IOException {
            byte[] sent = new byte[8 + random.nextInt(8)];
            random.nextBytes(sent);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            data.writeByte(sent.length);
            data.write(sent);
            data.writeUTF("127.0.0.1");
            data.writeInt(socket.getLocalPort());
            data.writeByte(0);
            byte[] chained = sent.clone();
            for (int i = 0; i < chained.length - 1; i++) {
                chained[i + 1] ^= chained[i];
            }
            synchronized (this) {
                write(HANDSHAKE, bytes.toByteArray());
                key = chained;
            }
        }

        synchronized void write(byte type, byte[] plain) throws IOException {
            int length = plain.length;
            out.writeByte(encode(type));
            if (isLong(type)) {
                out.writeByte(encode((byte) (length - 128)));
                out.writeByte(encode((byte) ((length >> 8) - 128)));
                out.writeByte(encode((byte) ((length >> 16) - 128)));
            } else {
                out.writeByte(encode((byte) (length >> 8)));
                out.writeByte(encode((byte) length));
            }
            for (int i = 0; i < length; i++) {
                out.writeByte(encode(plain[i]));
            }
            out.flush();
        }

        private byte decode(byte b) {
            if (key == null) {
                return b;
            }
            byte plain = (byte) (b ^ key[readIndex]);
            readIndex = (readIndex + 1) % key.length;
            return plain;
        }

        private byte encode(byte b) {
            if (key == null) {
                return b;
            }
            byte coded = (byte) (b ^ key[writeIndex]);
            writeIndex = (writeIndex + 1) % key.length;
            return coded;
        }
    }

    private static String hex(byte[] data) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < data.length && i < 64; i++) {
            s.append(String.format("%02x", data[i] & 0xff));
        }
        return data.length > 64 ? s + "..." : s.toString();
    }

    public static void main(String[] args) throws IOException {
        CoreServer server = new CoreServer(Integer.parseInt(args[0]));
        new Thread(server).start();
        System.out.println("core server stand-in on 127.0.0.1:" + server.port() + "; " + COMMANDS);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null;) {
            server.command(line);
        }
    }
}
