/*
 * Places the ten heart-screen digit pads and their labels just before the view tree draws, using
 * the activity's display metrics and the mask bitmap. Each pad is sized to the mask bitmap, gets
 * margins scaled from a fixed design grid and receives the bitmap as its mask. Each label shares
 * its pad's LayoutParams object, so it sits exactly over that pad. The listener then removes
 * itself from the hertlin view's observer.
 */
package carol.applock.myphotoapplock;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class MaskLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    /**
     * The mask bitmap sets both the size of every pad and the shape passed to setMask.
     */
    private final Bitmap bitmap;
    final AppLockHeart_Activity activity;

    MaskLayoutListener(AppLockHeart_Activity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
    /**
     * Called when the view tree is about to be drawn.
     *
     * @return True to proceed with the draw pass or false to cancel it and
     * request another layout pass.
     */
    public boolean onPreDraw() {

        // Layout positions are designed for a 720-wide, 608-high keypad area on a 1280-high screen
        int screenHeight = activity.displayMetrics.heightPixels;
        // This scales the 608-pixel keypad height by screen height over 1280; on a 1920-high
        // screen it gives 1920 * 608 / 1280 = 912.
        int newDpMarginHeight = (screenHeight * 608) / 1280;
        int screenWidth = activity.displayMetrics.widthPixels;
        // Multiplying and dividing by 720 leaves the width unchanged, so each horizontal margin
        // works out to screenWidth * x / 720.
        int newDpMarginWidth = (screenWidth * 720) / 720;
        FrameLayout.LayoutParams layParams = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        // Integer division truncates each margin: on a 1080 by 1920 screen, zero's left margin is
        // 1080 * 303 / 720 = 454 (from 454.5) and its top margin is 912 * 85 / 608 = 127 (from
        // 127.5).
        layParams.leftMargin = (newDpMarginWidth * 303) / 720;
        layParams.topMargin = (newDpMarginHeight * 85) / 608;
        activity.zeroPad.setLayoutParams(layParams);
        activity.zeroPad.setMask(bitmap);
        activity.zeroLabel.setLayoutParams(layParams);
        // Each pad needs its own params object; reusing one object across pads would leave them
        // all with the last margins set.
        FrameLayout.LayoutParams layParams2 = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        // The ten positions trace the heart's outline clockwise: zero at the dip in the top
        // centre, one through four down the right side, five at the bottom point, and six through
        // nine back up the left side.
        layParams2.leftMargin = (newDpMarginWidth * 425) / 720;
        layParams2.topMargin = (newDpMarginHeight * 55) / 608;
        activity.onePad.setLayoutParams(layParams2);
        activity.onePad.setMask(bitmap);
        activity.oneLabel.setLayoutParams(layParams2);
        FrameLayout.LayoutParams layParams3 = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        layParams3.leftMargin = (newDpMarginWidth * 503) / 720;
        layParams3.topMargin = (newDpMarginHeight * 140) / 608;
        activity.twoPad.setLayoutParams(layParams3);
        activity.twoPad.setMask(bitmap);
        activity.twoLabel.setLayoutParams(layParams3);
        FrameLayout.LayoutParams layParams4 = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        layParams4.leftMargin = (newDpMarginWidth * 487) / 720;
        layParams4.topMargin = (newDpMarginHeight * 255) / 608;
        activity.threePad.setLayoutParams(layParams4);
        activity.threePad.setMask(bitmap);
        activity.threeLabel.setLayoutParams(layParams4);
        FrameLayout.LayoutParams layParams5 = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        layParams5.leftMargin = (newDpMarginWidth * 408) / 720;
        layParams5.topMargin = (newDpMarginHeight * 350) / 608;
        activity.fourPad.setLayoutParams(layParams5);
        activity.fourPad.setMask(bitmap);
        activity.fourLabel.setLayoutParams(layParams5);
        FrameLayout.LayoutParams layParams6 = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        layParams6.leftMargin = (newDpMarginWidth * 306) / 720;
        layParams6.topMargin = (newDpMarginHeight * 440) / 608;
        activity.fivePad.setLayoutParams(layParams6);
        activity.fivePad.setMask(bitmap);
        activity.fiveLabel.setLayoutParams(layParams6);
        FrameLayout.LayoutParams layParams7 = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        layParams7.leftMargin = (newDpMarginWidth * 206) / 720;
        layParams7.topMargin = (newDpMarginHeight * 350) / 608;
        activity.sixPad.setLayoutParams(layParams7);
        activity.sixPad.setMask(bitmap);
        activity.sixLabel.setLayoutParams(layParams7);
        FrameLayout.LayoutParams layParams8 = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        layParams8.leftMargin = (newDpMarginWidth * 124) / 720;
        layParams8.topMargin = (newDpMarginHeight * 255) / 608;
        activity.sevenPad.setLayoutParams(layParams8);
        activity.sevenPad.setMask(bitmap);
        activity.sevenLabel.setLayoutParams(layParams8);
        FrameLayout.LayoutParams layParams9 = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        layParams9.leftMargin = (newDpMarginWidth * 109) / 720;
        layParams9.topMargin = (newDpMarginHeight * 140) / 608;
        activity.eightPad.setLayoutParams(layParams9);
        activity.eightPad.setMask(bitmap);
        activity.eightLabel.setLayoutParams(layParams9);
        FrameLayout.LayoutParams layParams10 = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        layParams10.leftMargin = (newDpMarginWidth * 189) / 720;
        layParams10.topMargin = (newDpMarginHeight * 55) / 608;
        activity.ninePad.setLayoutParams(layParams10);
        activity.ninePad.setMask(bitmap);
        activity.nineLabel.setLayoutParams(layParams10);
        // Placed once: the new layout params ask for another layout, which would run this again
        // before every frame.
        activity.findViewById(R.id.hertlin).getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning true lets the current draw go ahead rather than cancelling it.
        return true;
    }
}
