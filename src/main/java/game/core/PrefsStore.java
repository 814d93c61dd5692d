/*
 * Saves ints and strings under string keys: each value is first written into a byte array with
 * DataOutputStream, and store then puts those bytes into the record store named by the key.
 * loadInt and loadString read the bytes back through load and decode them with DataInputStream.
 * They return -1 or null when nothing was saved or decoding fails. Because store and load are both
 * static and synchronized, only one of them runs at a time across all threads.
 */
package game.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/** The saved settings: each key is an RMS record store holding one record, kept across restarts. */
public final class PrefsStore {
    public static void storeInt(String key, int value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            new DataOutputStream(bytes).writeInt(value);
        } catch (Exception e) {
        }
        store(key, bytes.toByteArray());
    }

    public static void storeString(String key, String value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            new DataOutputStream(bytes).writeUTF(value);
        } catch (Exception e) {
        }
        store(key, bytes.toByteArray());
    }

    /** The saved number, -1 when there is none. */
    public static int loadInt(String key) {
        byte[] data = load(key);
        try {
            return data == null ? -1 : new DataInputStream(new ByteArrayInputStream(data)).readInt();
        } catch (Exception e) {
            return -1;
        }
    }

    /** The saved text, null when there is none. */
    public static String loadString(String key) {
        byte[] data = load(key);
        try {
            return data == null ? null : new DataInputStream(new ByteArrayInputStream(data)).readUTF();
        } catch (Exception e) {
            return null;
        }
    }

    private static synchronized void store(String key, byte[] data) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            // The first save adds record 1 and later saves overwrite record 1, so each store keeps
            // a single record.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            // A failed save is only printed, and the caller is not told.
            e.printStackTrace();
        }
    }

    private static synchronized byte[] load(String key) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            // An empty store yields null here, which loadInt turns into -1 and loadString returns
            // as null.
            byte[] data = store.getNumRecords() == 0 ? null : store.getRecord(1);
            store.closeRecordStore();
            return data;
        } catch (Exception e) {
            return null;
        }
    }
}
