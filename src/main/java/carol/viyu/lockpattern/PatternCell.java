/*
 * Immutable 3x3 cell value backed by a table of all nine instances, which is filled when the class
 * loads.
 */
package carol.viyu.lockpattern;

/**
 * One cell of the line pattern grid. of() hands out one shared instance per cell, so cells compare
 * by identity.
 */
public class PatternCell {

	/**
	 * Indexed [row][column]; of() with a row or column outside 0..2 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static final PatternCell[][] cells = new PatternCell[3][3];

	static {
		for (int row = 0; row < 3; row++)
			for (int column = 0; column < 3; column++)
				cells[row][column] = new PatternCell(row, column);
	}

	final int row;
	final int column;

	/**
	 * Package-private so PatternDot can extend it; other code should go through of() so identity
	 * comparison keeps working.
	 */
	PatternCell(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	public static PatternCell of(int row, int column) {
		return cells[row][column];
	}
}
