/*
 * When run, turns off the layer of the listener's view by setting its layer type to none through
 * ViewCompat, undoing SetHardwareLayerRunnable.
 */
package android.support.v4.app;

import android.support.v4.view.ViewCompat;
import android.view.View;

class ClearHardwareLayerRunnable implements Runnable {
    final AnimateOnHWLayerIfNeededListener listener;

    ClearHardwareLayerRunnable(AnimateOnHWLayerIfNeededListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ViewCompat.setLayerType(listener.mView, View.LAYER_TYPE_NONE, null);
    }
}
