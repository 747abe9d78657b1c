/*
 * Positions the ten keypad image views of AppLockApplock3 and their text overlays just before the
 * first draw. Each key gets margins computed from fixed reference coordinates, scaled by the
 * screen size read from the activity's displayMetrics. The mask bitmap is handed to each image
 * view, and the same LayoutParams object is set on that key's text view so the text sits over the
 * image. The listener then unregisters itself from heartLayout's view tree observer, so the layout
 * work runs once.
 */
package carol.applock.myphotoapplock;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class MaskPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final AppLockApplock3 applock;
    /**
     * Gives the size of every key's LayoutParams and is the mask passed to each image view, so all
     * ten keys share one bitmap and one size.
     */
    private final Bitmap bitmap;

    MaskPreDrawListener(AppLockApplock3 third, Bitmap bitmap) {
        this.applock = third;
        this.bitmap = bitmap;
    }

    @Override
    public boolean onPreDraw() {
        // Positions are laid out for a 720x608 reference area and scaled to the screen
        int height = this.applock.displayMetrics.heightPixels;
        int width = this.applock.displayMetrics.widthPixels;
        // Multiplying before dividing keeps precision. On a 1080x1920 screen, areaHeight =
        // 912 and areaWidth = 1080.
        int areaHeight = (height * 608) / 1280;
        int areaWidth = (width * 720) / 720;

        // Width and height come from the bitmap itself, so a larger mask makes every key larger,
        // while the margins, which fix each key's top-left corner, stay the same.
        FrameLayout.LayoutParams lp0 = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        lp0.leftMargin = (areaWidth * 303) / 720;
        // Because areaHeight already holds height*608/1280, dividing by 608 here makes each top
        // margin about height*y/1280. On a 1080x1920 screen key zero gets leftMargin 1080*303/720
        // = 454 and topMargin 912*85/608 = 127, both truncated from .5.
        lp0.topMargin = (areaHeight * 85) / 608;
        this.applock.zeroView.setLayoutParams(lp0);
        this.applock.zeroView.setMask(this.bitmap);
        // The text view gets the very same LayoutParams instance as the image view, so both occupy
        // the same rectangle.
        this.applock.zeroText.setLayoutParams(lp0);

        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        // Key one on a 1080x1920 screen: leftMargin 1080*425/720 = 637 and topMargin 912*55/608 =
        // 82, each truncated toward zero.
        lp1.leftMargin = (areaWidth * 425) / 720;
        lp1.topMargin = (areaHeight * 55) / 608;
        this.applock.oneView.setLayoutParams(lp1);
        this.applock.oneView.setMask(this.bitmap);
        this.applock.oneText.setLayoutParams(lp1);

        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        lp2.leftMargin = (areaWidth * 503) / 720;
        lp2.topMargin = (areaHeight * 140) / 608;
        this.applock.twoView.setLayoutParams(lp2);
        this.applock.twoView.setMask(this.bitmap);
        this.applock.twoText.setLayoutParams(lp2);

        FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        lp3.leftMargin = (areaWidth * 487) / 720;
        lp3.topMargin = (areaHeight * 255) / 608;
        this.applock.threeView.setLayoutParams(lp3);
        this.applock.threeView.setMask(this.bitmap);
        this.applock.threeText.setLayoutParams(lp3);

        FrameLayout.LayoutParams lp4 = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        lp4.leftMargin = (areaWidth * 408) / 720;
        lp4.topMargin = (areaHeight * 350) / 608;
        this.applock.fourView.setLayoutParams(lp4);
        this.applock.fourView.setMask(this.bitmap);
        this.applock.fourText.setLayoutParams(lp4);

        FrameLayout.LayoutParams lp5 = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        lp5.leftMargin = (areaWidth * 306) / 720;
        lp5.topMargin = (areaHeight * 440) / 608;
        this.applock.fiveView.setLayoutParams(lp5);
        this.applock.fiveView.setMask(this.bitmap);
        this.applock.fiveText.setLayoutParams(lp5);

        FrameLayout.LayoutParams lp6 = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        lp6.leftMargin = (areaWidth * 206) / 720;
        lp6.topMargin = (areaHeight * 350) / 608;
        this.applock.sixView.setLayoutParams(lp6);
        this.applock.sixView.setMask(this.bitmap);
        this.applock.sixText.setLayoutParams(lp6);

        FrameLayout.LayoutParams lp7 = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        lp7.leftMargin = (areaWidth * 124) / 720;
        lp7.topMargin = (areaHeight * 255) / 608;
        this.applock.sevenView.setLayoutParams(lp7);
        this.applock.sevenView.setMask(this.bitmap);
        this.applock.sevenText.setLayoutParams(lp7);

        FrameLayout.LayoutParams lp8 = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        lp8.leftMargin = (areaWidth * 109) / 720;
        lp8.topMargin = (areaHeight * 140) / 608;
        this.applock.eightView.setLayoutParams(lp8);
        this.applock.eightView.setMask(this.bitmap);
        this.applock.eightText.setLayoutParams(lp8);

        FrameLayout.LayoutParams lp9 = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        lp9.leftMargin = (areaWidth * 189) / 720;
        lp9.topMargin = (areaHeight * 55) / 608;
        this.applock.nineView.setLayoutParams(lp9);
        this.applock.nineView.setMask(this.bitmap);
        this.applock.nineText.setLayoutParams(lp9);
        // Returning true lets the draw proceed. The listener removes itself, since the new layout
        // params ask for another layout that would otherwise run it again before every draw.
        this.applock.heartLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
