/*
 * Fills in the hooks SetLockPatternActivity calls: the controller factory, status display through
 * handleDotStatus, theme number 9 and the crop routing flags. The dot view's finished pattern goes
 * to the same onPatternDetected the line screen uses.
 */
package carol.applock.myphotoapplock;

import carol.viyu.lockpattern.LockPatternListener;
import carol.viyu.lockpattern.LockScreenUiController;
import carol.viyu.lockpattern.SetLockPatternActivity;

import java.util.List;

/**
 * Sets the dot pattern (theme 9) the way SetLockPatternActivity sets the line one, on the dot view.
 * Its PatternDot cells are PatternCells, so the line screen's converters serve them.
 */
public class AppLockPatternLockWithBlackDot extends SetLockPatternActivity implements LockPatternListener {

	/** The same call as the line screen's, but this type picks the controller's dot constructor. */
	@Override
	protected LockScreenUiController newUiController() {
		return new LockScreenUiController(this);
	}

	@Override
	protected void showStatus(int status) {
		uiController.handleDotStatus(status);
	}

	@Override
	protected int theme() {
		return 9;
	}

	@Override
	public void onDotPatternCellAdded(List pattern) {
	}

	@Override
	public void onDotPatternDetected(List patternData) {
		onPatternDetected(patternData);
	}

	@Override
	protected void markCropTarget() {
		// Routes a background crop to this screen's setter and its lock9_bg.jpg.
		AppLockState.forBlackDotPattern = true;
		AppLockState.lock9Selected = true;
	}
}
