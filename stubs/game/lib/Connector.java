// Stand-in for the MZMOD runtime's game.lib.Connector (outside code): opens a connection through
// the MIDP Generic Connection Framework.
package game.lib;

import java.io.IOException;

import javax.microedition.io.Connection;

public final class Connector {
    private Connector() {
    }

    public static Connection open(String name) throws IOException {
        return javax.microedition.io.Connector.open(name);
    }
}
