/*
 * Touch handling feeds addHit. addHit marks drawLookup, appends the subclass's cell to pattern and
 * reports the change to onPatternListener. onDraw reads the same two structures to draw lines and
 * cells, so every change to one must update the other, as clearPattern and restore do. Subclasses
 * supply the cell objects, the cell drawing and state saving. DisplayMode.Wrong turns the drawing
 * red.
 */
package carol.viyu.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 grid of cells joined by a finger, drawn as lines by LockPatternView and as dots by
 * LockpatternDotView. Each new cell goes to onPatternCellAdded, and lifting the finger hands the
 * cells to onPatternDetected. A new touch starts a new pattern. With the "invisiblePattern"
 * preference on (stealth), the drawn path is not shown.
 */
public abstract class PatternGridView extends View {

	OnPatternListener onPatternListener;
	/**
	 * Raw list of the subclass's cells in touch order; it never holds more than nine, because
	 * drawLookup blocks repeats.
	 */
	final ArrayList pattern = new ArrayList(9);
	/**
	 * True for each cell already in pattern; kept in step with pattern.
	 */
	final boolean[][] drawLookup = new boolean[3][3];
	DisplayMode displayMode = DisplayMode.Correct;
	boolean inputEnabled = true;
	boolean stealthMode;
	boolean patternInProgress;
	/**
	 * Last touch point, used to draw the trailing line from the last cell to the finger.
	 */
	float inProgressX, inProgressY;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final int color;

	PatternGridView(Context context, AttributeSet attrs, int color) {
		super(context, attrs);
		this.color = color;
		stealthMode = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("invisiblePattern", false);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	/** The cell object this grid hands out for a row and column. */
	abstract PatternCell cellAt(int row, int column);

	/** Draws one cell in the paint's colour; lit cells belong to the shown path. */
	abstract void drawCell(Canvas canvas, int row, int column, boolean lit, float radius);

	public void clearPattern() {
		pattern.clear();
		// New rows instead of filling the old ones: every cell ends up unmarked.
		drawLookup[0] = new boolean[3];
		drawLookup[1] = new boolean[3];
		drawLookup[2] = new boolean[3];
		displayMode = DisplayMode.Correct;
		invalidate();
	}

	private float cellWidth() {
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
	}

	private float cellHeight() {
		return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	float centerX(int column) {
		// Example: a width of 300 with no padding gives cellWidth 100, so column 1 is centred at
		// 150.
		return getPaddingLeft() + column * cellWidth() + cellWidth() / 2;
	}

	float centerY(int row) {
		return getPaddingTop() + row * cellHeight() + cellHeight() / 2;
	}

	/** A touch counts inside the middle 60% of a cell; returns the new cell or null. */
	private PatternCell addHit(float x, float y) {
		// The int cast truncates toward zero, so a touch a little above or left of the padding
		// still gives index 0; the distance check below rejects it.
		int row = (int) ((y - getPaddingTop()) / cellHeight());
		int column = (int) ((x - getPaddingLeft()) / cellWidth());
		// Example with 100-pixel cells: a touch at x 170 falls in column 1, 20 from its centre
		// 150, and counts; at x 190 it is 40 away and misses. Cells already used are skipped.
		if (row < 0 || row > 2 || column < 0 || column > 2 || drawLookup[row][column]
				|| Math.abs(x - centerX(column)) > cellWidth() * 0.3f
				|| Math.abs(y - centerY(row)) > cellHeight() * 0.3f)
			return null;
		drawLookup[row][column] = true;
		PatternCell cell = cellAt(row, column);
		pattern.add(cell);
		if (onPatternListener != null)
			onPatternListener.onPatternCellAdded(new ArrayList(pattern));
		return cell;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false on a down means this view gets no further events for that gesture.
		if (!inputEnabled || !isEnabled())
			return false;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Every new touch discards the previous pattern, even one shown as Wrong.
			clearPattern();
			// A down between cells does not start the pattern; the move case starts it once a cell
			// is hit.
			if (addHit(event.getX(), event.getY()) != null) {
				patternInProgress = true;
				if (onPatternListener != null)
					onPatternListener.onPatternStart();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Batched historical points are checked too, so a fast swipe does not skip cells
			// between samples.
			for (int i = 0; i < event.getHistorySize(); i++)
				addHit(event.getHistoricalX(i), event.getHistoricalY(i));
			addHit(event.getX(), event.getY());
			if (!patternInProgress && !pattern.isEmpty()) {
				patternInProgress = true;
				if (onPatternListener != null)
					onPatternListener.onPatternStart();
			}
			break;
		case MotionEvent.ACTION_UP:
			// Only a gesture that hit at least one cell reports a pattern; its cells stay marked
			// until the next down or clearPattern.
			if (patternInProgress) {
				patternInProgress = false;
				if (onPatternListener != null)
					onPatternListener.onPatternDetected(new ArrayList(pattern));
			}
			break;
		// A cancel reports onPatternCleared, never onPatternDetected.
		case MotionEvent.ACTION_CANCEL:
			patternInProgress = false;
			clearPattern();
			if (onPatternListener != null)
				onPatternListener.onPatternCleared();
			break;
		default:
			// Other actions are left unhandled and don't redraw.
			return false;
		}
		inProgressX = event.getX();
		inProgressY = event.getY();
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is 30% of the smaller cell side: cells of 100 by 120 give 30, and the stroke
		// is 10.
		float radius = Math.min(cellWidth(), cellHeight()) * 0.3f;
		// In stealth mode touches still record the pattern, but no line or lit cell is drawn.
		boolean showPath = !stealthMode && !pattern.isEmpty();
		paint.setColor(displayMode == DisplayMode.Wrong ? Color.RED : color);
		paint.setStrokeWidth(radius / 3);
		if (showPath) {
			// Joins consecutive cells from index 1, so a one-cell pattern draws no segment.
			for (int i = 1; i < pattern.size(); i++) {
				PatternCell from = (PatternCell) pattern.get(i - 1);
				PatternCell to = (PatternCell) pattern.get(i);
				canvas.drawLine(centerX(from.getColumn()), centerY(from.getRow()), centerX(to.getColumn()), centerY(to.getRow()), paint);
			}
			PatternCell last = (PatternCell) pattern.get(pattern.size() - 1);
			if (patternInProgress)
				canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), inProgressX, inProgressY, paint);
		}
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				boolean lit = showPath && drawLookup[row][column];
				// In Wrong mode only lit cells turn red; the rest keep the view's colour.
				paint.setColor(lit && displayMode == DisplayMode.Wrong ? Color.RED : color);
				drawCell(canvas, row, column, lit, radius);
			}
		}
	}

	/** Puts back a saved pattern (cells from the subclass's converter) and the saved flags. */
	void restore(List cells, int mode, boolean enabled, boolean stealth, boolean input) {
		// Clears first so restored cells don't join a current pattern; this also resets
		// displayMode before the saved one is set.
		clearPattern();
		for (int i = 0; i < cells.size(); i++) {
			PatternCell cell = (PatternCell) cells.get(i);
			pattern.add(cell);
			drawLookup[cell.getRow()][cell.getColumn()] = true;
		}
		// mode must be a valid DisplayMode ordinal, as onSaveInstanceState writes it.
		displayMode = DisplayMode.values()[mode];
		setEnabled(enabled);
		// The saved stealth flag overrides the preference read in the constructor.
		stealthMode = stealth;
		inputEnabled = input;
	}
}
