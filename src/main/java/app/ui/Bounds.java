/*
 * Plain mutable rectangle holder: four edge coordinates plus an integer flags field.
 */
package app.ui;

public final class Bounds {
    public int left, top;
    public int right, bottom;
    public int flags;
}
