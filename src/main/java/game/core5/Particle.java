/*
 * Plain data record; all fields are public and unvalidated.
 */
package game.core5;

public final class Particle
{
    public byte kind;
    public byte x;
    public byte y;
    public int value;
    public String text;
    public Actor source;
    public byte flags;
}
