/*
 * Declares four pattern callbacks, two of which receive the pattern as a raw List.
 */
package carol.viyu.lockpattern;

import java.util.List;

public interface LockPatternCallback {

	void onPatternStart();
	void onPatternDetected(List patternData);
	void onPatternCleared();
	void onPatternChanged(List patternData);

}
