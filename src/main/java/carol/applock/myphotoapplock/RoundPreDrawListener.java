/*
 * Lays out the ten pan views of Round_Round_Activity and their labels once, before the first draw.
 * Each key gets new FrameLayout params the size of the given bitmap, with margins scaled from
 * fixed reference coordinates using the activity's displayMetrics. The pan view also receives the
 * bitmap as its mask, and the label receives the same params instance. The listener then detaches
 * itself from rootLayout's view tree observer.
 */
package carol.applock.myphotoapplock;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class RoundPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final Round_Round_Activity activity;
    /**
     * One bitmap sets the size of every key and is the mask for every pan view, so changing it
     * resizes all ten keys together.
     */
    private final Bitmap bitmap;

    RoundPreDrawListener(Round_Round_Activity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public boolean onPreDraw() {
        // Positions are laid out for a 720x608 reference area and scaled to the screen
        int height = this.activity.displayMetrics.heightPixels;
        int width = this.activity.displayMetrics.widthPixels;
        // Multiply before dividing so integer truncation happens once. On a 1080x1920 screen this
        // gives areaHeight = 1920*608/1280 = 912.
        int areaHeight = (height * 608) / 1280;
        // Multiplying by 720 and dividing by 720 leaves areaWidth equal to the screen width, so x
        // coordinates scale by width/720.
        int areaWidth = (width * 720) / 720;

        FrameLayout.LayoutParams lp0 = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        lp0.leftMargin = (areaWidth * 308) / 720;
        // On a 1080x1920 screen key zero lands at leftMargin 1080*308/720 = 462 and topMargin
        // 912*233/608 = 349, truncated from 349.5.
        lp0.topMargin = (areaHeight * 233) / 608;
        this.activity.zeroPanView.setLayoutParams(lp0);
        this.activity.zeroPanView.setMask(this.bitmap);
        // Sharing the params instance puts the label exactly over its pan view, so editing lp0
        // later would move both.
        this.activity.zeroLabel.setLayoutParams(lp0);

        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        // Keys one to nine sit around key zero and mirror about x≈308: two at 429 and nine at 188,
        // three at 493 and eight at 124, four at 471 and seven at 146, five at 373 and six at 245.
        lp1.leftMargin = (areaWidth * 309) / 720;
        lp1.topMargin = (areaHeight * 53) / 608;
        this.activity.onePanView.setLayoutParams(lp1);
        this.activity.onePanView.setMask(this.bitmap);
        this.activity.oneLabel.setLayoutParams(lp1);

        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        lp2.leftMargin = (areaWidth * 429) / 720;
        lp2.topMargin = (areaHeight * 97) / 608;
        this.activity.twoPanView.setLayoutParams(lp2);
        this.activity.twoPanView.setMask(this.bitmap);
        this.activity.twoLabel.setLayoutParams(lp2);

        FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        lp3.leftMargin = (areaWidth * 493) / 720;
        lp3.topMargin = (areaHeight * 212) / 608;
        this.activity.threePanView.setLayoutParams(lp3);
        this.activity.threePanView.setMask(this.bitmap);
        this.activity.threeLabel.setLayoutParams(lp3);

        FrameLayout.LayoutParams lp4 = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        lp4.leftMargin = (areaWidth * 471) / 720;
        lp4.topMargin = (areaHeight * 334) / 608;
        this.activity.fourPanView.setLayoutParams(lp4);
        this.activity.fourPanView.setMask(this.bitmap);
        this.activity.fourLabel.setLayoutParams(lp4);

        FrameLayout.LayoutParams lp5 = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        lp5.leftMargin = (areaWidth * 373) / 720;
        lp5.topMargin = (areaHeight * 420) / 608;
        this.activity.fivePanView.setLayoutParams(lp5);
        this.activity.fivePanView.setMask(this.bitmap);
        this.activity.fiveLabel.setLayoutParams(lp5);

        FrameLayout.LayoutParams lp6 = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        lp6.leftMargin = (areaWidth * 245) / 720;
        // Five and six share the reference y of 420, the largest used, so they land at the same
        // top margin on any screen.
        lp6.topMargin = (areaHeight * 420) / 608;
        this.activity.sixPanView.setLayoutParams(lp6);
        this.activity.sixPanView.setMask(this.bitmap);
        this.activity.sixLabel.setLayoutParams(lp6);

        FrameLayout.LayoutParams lp7 = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        lp7.leftMargin = (areaWidth * 146) / 720;
        lp7.topMargin = (areaHeight * 334) / 608;
        this.activity.sevenPanView.setLayoutParams(lp7);
        this.activity.sevenPanView.setMask(this.bitmap);
        this.activity.sevenLabel.setLayoutParams(lp7);

        FrameLayout.LayoutParams lp8 = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        lp8.leftMargin = (areaWidth * 124) / 720;
        lp8.topMargin = (areaHeight * 212) / 608;
        this.activity.eightPanView.setLayoutParams(lp8);
        this.activity.eightPanView.setMask(this.bitmap);
        this.activity.eightLabel.setLayoutParams(lp8);

        FrameLayout.LayoutParams lp9 = new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
        lp9.leftMargin = (areaWidth * 188) / 720;
        lp9.topMargin = (areaHeight * 97) / 608;
        this.activity.ninePanView.setLayoutParams(lp9);
        this.activity.ninePanView.setMask(this.bitmap);
        this.activity.nineLabel.setLayoutParams(lp9);
        // Returning true lets the draw go ahead. The listener removes itself, since the new layout
        // params ask for another layout that would otherwise run it again before every draw.
        this.activity.rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
