/*
 * PatternCell subclass with its own table of nine instances, so a dot is never the same object as
 * the line cell at that position.
 */
package carol.viyu.lockpattern;

/**
 * One dot of the dot pattern grid: a cell of its own kind, so the line converters also take dots.
 * of() hands out one shared instance per dot, so dots compare by identity.
 */
public class PatternDot extends PatternCell {

	/**
	 * Separate from PatternCell.cells, indexed [row][column], and filled when the class loads.
	 */
	static final PatternDot[][] dots = new PatternDot[3][3];

	static {
		for (int row = 0; row < 3; row++)
			for (int column = 0; column < 3; column++)
				dots[row][column] = new PatternDot(row, column);
	}

	private PatternDot(int row, int column) {
		super(row, column);
	}

	public static PatternDot of(int row, int column) {
		return dots[row][column];
	}
}
