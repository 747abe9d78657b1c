/*
 * Declares four pattern-input callbacks, two of which receive a raw List.
 */
package carol.viyu.lockpattern;

import java.util.List;

public interface OnPatternListener {

	void onPatternCellAdded(List list);
	void onPatternCleared();
	void onPatternStart();
	void onPatternDetected(List patternData);
	
}
