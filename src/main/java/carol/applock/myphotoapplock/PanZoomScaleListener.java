/*
 * Pinch handler that changes the shared scale field of the pan-zoom view and then redraws the
 * view.
 */
package carol.applock.myphotoapplock;

import android.view.ScaleGestureDetector;

class PanZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final PanZoomViewDraw view;

    PanZoomScaleListener(PanZoomViewDraw view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.scale *= detector.getScaleFactor();
        // For example, scale 4.0 times factor 1.5 gives 6.0, which is clamped to 5.0.
        view.scale = Math.max(0.1f, Math.min(view.scale, 5.0f));
        view.invalidate();
        return true;
    }
}
