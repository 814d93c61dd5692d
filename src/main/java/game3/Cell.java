/*
 * Grid position by row and column; the constructor leaves index at zero.
 */
package game3;

public final class Cell {
	public int index;
	public int row;
	public int col;

	public Cell(int row, int col) {
		this.row = row;
		this.col = col;
	}
}
