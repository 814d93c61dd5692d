/*
 * Wraps one SocketConnection opened from a host and port, handing out data streams and closing it.
 * Only the constructor reports failure to the caller, by rethrowing; close and the stream openers
 * print the error and carry on, the openers then returning null. Separate static helpers read
 * LevelInfo's loader and four of its numeric fields.
 */
package game.core5;

import game.lib.Connector;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public class SocketLink
{
    private SocketConnection socket;

    public SocketLink()
    {
    }

    public static Armor getLoader()
    {
        return LevelInfo.loader;
    }

    public static int getFirstValue(LevelInfo levelInfo)
    {
        return levelInfo.first;
    }

    public static int getSecondValue(LevelInfo levelInfo)
    {
        return levelInfo.second;
    }

    public static int getThirdValue(LevelInfo levelInfo)
    {
        return levelInfo.third;
    }

    public static int getFourthValue(LevelInfo levelInfo)
    {
        return levelInfo.fourth;
    }

    public SocketLink(String host, int port) throws IOException
    {
        try
        {
            socket = (SocketConnection)Connector.open(new StringBuffer("socket://").append(host).append(":").append(port).toString());
        }

        catch (IOException e)
        {
            e.printStackTrace();
            // Rethrown after printing so the caller learns the link was never opened.
            throw e;
        }
    }

    public void close()
    {
        try
        {
            socket.close();
        }

        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public DataOutputStream openOutput()
    {
        try
        {
            return socket.openDataOutputStream();
        }

        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Reached only after a failure, so callers must null-check the stream before use.
        return null;
    }

    public DataInputStream openInput()
    {
        try
        {
            return socket.openDataInputStream();
        }

        catch (IOException e)
        {
            e.printStackTrace();
        }

        return null;
    }
}
