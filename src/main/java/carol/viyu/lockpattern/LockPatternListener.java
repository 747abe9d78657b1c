package carol.viyu.lockpattern;

import java.util.List;

/**
 * Callbacks of the dot pattern view (LockpatternDotView); the lists hold PatternDot cells.
 */
public abstract interface LockPatternListener {

	public abstract void onPatternStart();
	public abstract void onPatternCleared();
	public abstract void onDotPatternCellAdded(List pattern);
	public abstract void onDotPatternDetected(List pattern);

}
