/*
 * Enumerates three pattern display states: Correct, Animate and Wrong.
 */
package carol.viyu.lockpattern;

public enum PatternDisplayMode {
	
	Correct,
	Animate,
	Wrong;
	
}
