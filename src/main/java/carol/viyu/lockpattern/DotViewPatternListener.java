/*
 * Adapter between the grid and a dot-view listener: cell-added and detected events go to the
 * dot-named methods, while start and cleared keep their names, and each list passes through
 * unchanged.
 */
package carol.viyu.lockpattern;

import java.util.List;

/**
 * Hands the grid's OnPatternListener calls on to a LockpatternDotView's LockPatternListener, under
 * its dot names.
 */
class DotViewPatternListener implements OnPatternListener {

	/**
	 * Every callback calls this without a check, so it must be non-null.
	 */
	final LockPatternListener listener;

	DotViewPatternListener(LockPatternListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPatternCellAdded(List list) {
		listener.onDotPatternCellAdded(list);
	}

	@Override
	public void onPatternCleared() {
		listener.onPatternCleared();
	}

	@Override
	public void onPatternStart() {
		listener.onPatternStart();
	}

	@Override
	public void onPatternDetected(List patternData) {
		listener.onDotPatternDetected(patternData);
	}
}
