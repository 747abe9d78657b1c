/*
 * Sends cells.length + 1 touch events: DOWN at the first cell's centre, MOVE at each later cell,
 * and UP at the last cell again. Centres split the padded area into thirds, so cell 5 is column 2,
 * row 1. At least one cell is needed.
 */
package carol.viyu.lockpattern;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Draws a pattern on a laid-out pattern view the way a finger does; cells are row * 3 + column. */
public class PatternTouches {

	public static void draw(View view, int... cells) {
		long downTime = SystemClock.uptimeMillis();
		for (int i = 0; i <= cells.length; i++) {
			int cell = cells[Math.min(i, cells.length - 1)];
			float cellWidth = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
			float cellHeight = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
			float x = view.getPaddingLeft() + (cell % 3 + 0.5f) * cellWidth;
			float y = view.getPaddingTop() + (cell / 3 + 0.5f) * cellHeight;
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}
}
