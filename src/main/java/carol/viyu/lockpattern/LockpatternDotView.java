/*
 * Dot variant of PatternGridView. It hands out PatternDot objects and draws every cell as a filled
 * dot. Its state is saved as a LockPatternSavedState, with the pattern written by
 * dotPatternToString and read back by stringToDots. Restore therefore gets PatternDot objects, not
 * line cells.
 */
package carol.viyu.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;

/**
 * The pattern grid drawn as black dots, for PatternDot cells: a LockPatternListener gets each new
 * dot in onDotPatternCellAdded and the lifted pattern in onDotPatternDetected.
 */
public class LockpatternDotView extends PatternGridView {

	public LockpatternDotView(Context context, AttributeSet attrs) {
		super(context, attrs, Color.BLACK);
		// Set once here, because drawCell never changes the style.
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
	}

	public void setOnPatternListener(LockPatternListener listener) {
		// Wrapped so the grid's OnPatternListener calls reach the dot-named methods.
		onPatternListener = new DotViewPatternListener(listener);
	}

	@Override
	PatternDot cellAt(int row, int column) {
		return PatternDot.of(row, column);
	}

	@Override
	void drawCell(Canvas canvas, int row, int column, boolean lit, float radius) {
		// Lit dots use half the ring radius and others a quarter: a radius of 30 gives 15 and 7.5.
		canvas.drawCircle(centerX(column), centerY(row), lit ? radius / 2 : radius / 4, paint);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		return new LockPatternSavedState(super.onSaveInstanceState(), LockPatternUtils.dotPatternToString(pattern),
				displayMode.ordinal(), isEnabled(), stealthMode, inputEnabled);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		LockPatternSavedState savedState = (LockPatternSavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		restore(LockPatternUtils.stringToDots(savedState.getPattern()), savedState.getDisplayMode(),
				savedState.isEnabled(), savedState.isStealthMode(), savedState.isInputEnabled());
	}
}
