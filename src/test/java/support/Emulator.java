package support;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs a program's MIDlet in a window-less MicroEmulator device inside the test's JVM. */
public final class Emulator {
    private Emulator() {
    }

    /** Starts the MIDlet as the README's run command does, with the settings of its .jad. */
    public static void start(String midlet, String jad) {
        // The system class loader shares the MIDlet's classes with the test, so the static fields
        // it reads are those the MIDlet sets.
        Headless.main(new String[] {"--appclassloader", "system", "--propertiesjad", jad, midlet});
    }

    /** Starts the MIDlet with a jad of the given program name that points it at a server stand-in on the given port. */
    public static void start(String midlet, String name, int port) throws IOException {
        // The port in the file name gives each server its own jad; the target folder must already
        // exist.
        File jad = new File("target/" + name + "-" + port + ".jad");
        FileWriter writer = new FileWriter(jad);
        // Server-Host and Server-Port point the MIDlet at the test's server; the other attributes
        // describe the MIDlet suite.
        writer.write("MIDlet-1: " + name + ",," + midlet + "\nMIDlet-Name: " + name + "\nMIDlet-Vendor: game\nMIDlet-Version: 1.0\n"
                + "Server-Host: 127.0.0.1\nServer-Port: " + port + "\n");
        writer.close();
        start(midlet, jad.getPath());
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static void press(int keyCode) {
        // Press and release together, so no key stays held for the next step.
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
    }

    /** Paints the current screen into an image of the given size and returns its pixels. */
    public static int[] screen(int width, int height) {
        // The caller passes the canvas size; pixels come back row by row, so x, y is at y * width
        // + x.
        Image image = Image.createImage(width, height);
        display().paint(image.getGraphics());
        int[] rgb = new int[width * height];
        image.getRGB(rgb, 0, width, 0, 0, width, height);
        return rgb;
    }
}
