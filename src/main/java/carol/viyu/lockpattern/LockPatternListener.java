/*
 * Interface the dot view's owner implements; each method gets the grid event of the same meaning
 * through DotViewPatternListener.
 */
package carol.viyu.lockpattern;

import java.util.List;

/**
 * Callbacks of the dot pattern view (LockpatternDotView); the lists hold PatternDot cells.
 */
public interface LockPatternListener {

	void onPatternStart();
	void onPatternCleared();
	void onDotPatternCellAdded(List pattern);
	void onDotPatternDetected(List pattern);

}
