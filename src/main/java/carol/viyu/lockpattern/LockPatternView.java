/*
 * Line variant of PatternGridView: it hands out PatternCell objects and draws each cell as a ring,
 * filled when lit. State is saved as a LockPatternViewSavedState that holds the pattern as a
 * patternToString string, the display mode ordinal and the flags. Restoring turns the string back
 * with stringToCells and passes it all to the shared restore.
 */
package carol.viyu.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;

/**
 * The pattern grid drawn as white rings and lines, for PatternCells and an
 * OnPatternListener.
 */
public class LockPatternView extends PatternGridView {

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs, Color.WHITE);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		// Stored directly, so this listener gets PatternCell lists.
		onPatternListener = listener;
	}

	@Override
	PatternCell cellAt(int row, int column) {
		return PatternCell.of(row, column);
	}

	@Override
	void drawCell(Canvas canvas, int row, int column, boolean lit, float radius) {
		// The style is set for every cell because onDraw shares one paint across lines and cells.
		paint.setStyle(lit ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
		canvas.drawCircle(centerX(column), centerY(row), radius, paint);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		return new LockPatternViewSavedState(super.onSaveInstanceState(), LockPatternUtils.patternToString(pattern),
				displayMode.ordinal(), isEnabled(), stealthMode, inputEnabled);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		LockPatternViewSavedState savedState = (LockPatternViewSavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		restore(LockPatternUtils.stringToCells(savedState.getPattern()), savedState.getDisplayMode(),
				savedState.isEnabled(), savedState.isStealthMode(), savedState.isInputEnabled());
	}
}
