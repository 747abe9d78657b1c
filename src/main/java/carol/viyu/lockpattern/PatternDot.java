package carol.viyu.lockpattern;

/**
 * One dot of the dot pattern grid. of() hands out one shared instance per dot, so dots compare
 * by identity.
 */
public class PatternDot {

	static final PatternDot[][] dots = new PatternDot[3][3];

	static {
		for (int row = 0; row < 3; row++)
			for (int column = 0; column < 3; column++)
				dots[row][column] = new PatternDot(row, column);
	}

	final int row;
	final int column;

	private PatternDot(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	public static PatternDot of(int row, int column) {
		return dots[row][column];
	}
}
