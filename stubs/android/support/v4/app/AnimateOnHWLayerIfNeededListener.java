// Stand-in for the support library's FragmentManagerImpl.AnimateOnHWLayerIfNeededListener, which is
// private to FragmentManagerImpl and so can't be named here: it holds the View (mView) whose layer
// SetHardwareLayerRunnable and ClearHardwareLayerRunnable set and clear.
package android.support.v4.app;

import android.view.View;

/**
 * Unlike the support library's listener, this one implements no AnimationListener and only holds
 * the view.
 */
class AnimateOnHWLayerIfNeededListener {
	View mView;
}
