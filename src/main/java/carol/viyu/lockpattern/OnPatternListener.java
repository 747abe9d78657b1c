package carol.viyu.lockpattern;

import java.util.List;

/**
 * Callbacks for the start, change, completion and clearing of a drawn pattern.
 */
public abstract interface OnPatternListener {

	public abstract void onPatternCellAdded(List list);
	public abstract void onPatternCleared();
	public abstract void onPatternStart();
	public abstract void onPatternDetected(List patternData);
	
}
