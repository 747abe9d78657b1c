/*
 * Positions the ten digit slots and their labels on the AppLockApplock4 screen once, just before a
 * draw, scaling each spot from a 720 by 608 design area to the device. Each digit gets its own
 * FrameLayout params sized to the given bitmap. The slot and its label share those params so the
 * two line up, and the bitmap is also passed to the slot's setMask. Digits one to nine run
 * clockwise around a ring starting at the top, with zero near its center.
 */
package carol.applock.myphotoapplock;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class AppLock4PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final AppLockApplock4 activity;
    private final Bitmap bitmap;

    AppLock4PreDrawListener(AppLockApplock4 activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public boolean onPreDraw() {
        // areaHeight is the design area height, 608/1280 of the screen height: a 1920-pixel-tall
        // screen gives 912. areaWidth is the full screen width, because 720/720 cancels out.
        int areaHeight = this.activity.displayMetrics.heightPixels * 608 / 1280;
        int areaWidth = this.activity.displayMetrics.widthPixels * 720 / 720;
        // Only the margins scale with the screen. Width and height are the bitmap's own pixel
        // size, so the slot size does not follow the screen.
        FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        // Worked example on a 1080 by 1920 screen: areaWidth is 1080 and areaHeight is 912. Left
        // is 1080*308/720 = 462 and top is 912*233/608 = 349, with the fraction dropped by integer
        // division.
        mParams.leftMargin = (areaWidth * 308) / 720;
        // Multiplying before dividing keeps precision; dividing first, 233/608 would be 0 in
        // integer math.
        mParams.topMargin = (areaHeight * 233) / 608;
        this.activity.zeroSlot.setLayoutParams(mParams);
        // The slot receives the bitmap as its mask, while the label only receives the params.
        this.activity.zeroSlot.setMask(this.bitmap);
        this.activity.zeroLabel.setLayoutParams(mParams);
        // A fresh params object per digit, since the previous digit's slot and label were given
        // the old one.
        mParams = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        // One is at the top of the ring. Two to five and nine to six mirror each other in pairs
        // across design x of about 308.
        mParams.leftMargin = (areaWidth * 309) / 720;
        mParams.topMargin = (areaHeight * 53) / 608;
        this.activity.oneSlot.setLayoutParams(mParams);
        this.activity.oneSlot.setMask(this.bitmap);
        this.activity.oneLabel.setLayoutParams(mParams);
        mParams = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        mParams.leftMargin = (areaWidth * 429) / 720;
        mParams.topMargin = (areaHeight * 97) / 608;
        this.activity.twoSlot.setLayoutParams(mParams);
        this.activity.twoSlot.setMask(this.bitmap);
        this.activity.twoLabel.setLayoutParams(mParams);
        mParams = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        mParams.leftMargin = (areaWidth * 493) / 720;
        mParams.topMargin = (areaHeight * 212) / 608;
        this.activity.threeSlot.setLayoutParams(mParams);
        this.activity.threeSlot.setMask(this.bitmap);
        this.activity.threeLabel.setLayoutParams(mParams);
        mParams = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        mParams.leftMargin = (areaWidth * 471) / 720;
        mParams.topMargin = (areaHeight * 334) / 608;
        this.activity.fourSlot.setLayoutParams(mParams);
        this.activity.fourSlot.setMask(this.bitmap);
        this.activity.fourLabel.setLayoutParams(mParams);
        mParams = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        mParams.leftMargin = (areaWidth * 373) / 720;
        mParams.topMargin = (areaHeight * 420) / 608;
        this.activity.fiveSlot.setLayoutParams(mParams);
        this.activity.fiveSlot.setMask(this.bitmap);
        this.activity.fiveLabel.setLayoutParams(mParams);
        mParams = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        mParams.leftMargin = (areaWidth * 245) / 720;
        // Five and six share top 420, the lowest row of the ring.
        mParams.topMargin = (areaHeight * 420) / 608;
        this.activity.sixSlot.setLayoutParams(mParams);
        this.activity.sixSlot.setMask(this.bitmap);
        this.activity.sixLabel.setLayoutParams(mParams);
        mParams = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        mParams.leftMargin = (areaWidth * 146) / 720;
        mParams.topMargin = (areaHeight * 334) / 608;
        this.activity.sevenSlot.setLayoutParams(mParams);
        this.activity.sevenSlot.setMask(this.bitmap);
        this.activity.sevenLabel.setLayoutParams(mParams);
        mParams = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        mParams.leftMargin = (areaWidth * 124) / 720;
        mParams.topMargin = (areaHeight * 212) / 608;
        this.activity.eightSlot.setLayoutParams(mParams);
        this.activity.eightSlot.setMask(this.bitmap);
        this.activity.eightLabel.setLayoutParams(mParams);
        mParams = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        mParams.leftMargin = (areaWidth * 188) / 720;
        mParams.topMargin = (areaHeight * 97) / 608;
        this.activity.nineSlot.setLayoutParams(mParams);
        this.activity.nineSlot.setMask(this.bitmap);
        this.activity.nineLabel.setLayoutParams(mParams);
        // Returning true lets the current draw go ahead. The listener removes itself, since the new
        // layout params ask for another layout that would otherwise run it again before every draw.
        this.activity.heartLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
