package carol.applock.myphotoapplock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Draws a bitmap scaled to cover the view and panned inside it, then keeps only the pixels under
 * mask.
 */
public class PanZoomViewDraw extends View {

	public PanZoomViewDraw(Context c){
		super(c);
		init();
	}
	
	public PanZoomViewDraw(Context c, AttributeSet attrs){
		super(c, attrs);
		init();
	}
	
	public PanZoomViewDraw(Context c, AttributeSet attrs, int defaultStyle){
		super(c, attrs, defaultStyle);
		init();
	}
	
    public static final String logTag = PanZoomViewDraw.class.getName();

    private ScaleGestureDetector scaleDetector;
    private Bitmap imageBitmap;
    float canvasHeight, canvasWidth;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    float scale = 1.f;
    private float minScale;
    private float panX, panY, viewWidth, viewHeight;
    private boolean needsInit = true;
    private boolean panEnabled = true;
    private boolean zoomEnabled = true;
    private float lastTouchX, lastTouchY;
    Bitmap mask = null;
	@SuppressLint("NewApi")
	private void init(){
    	scaleDetector = new ScaleGestureDetector(getContext(), new PanZoomScaleListener(this));
        // A software layer makes the DST_IN mask combine with this view's own pixels instead of
        // the window's.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * A pinch zooms; a one-finger drag pans. The image moves by twice the pan times the scale (see
     * onDraw), so the pan takes half the drag over the scale to keep the image under the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	if (zoomEnabled) {
    		scaleDetector.onTouchEvent(event);
    	}
    	if (panEnabled && event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
    		panX += (event.getX() - lastTouchX) / scale / 2;
    		panY += (event.getY() - lastTouchY) / scale / 2;
    		invalidate();
    	}
    	// When the first finger lifts, the next event's first pointer is the second one.
    	int next = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
    	lastTouchX = event.getX(next);
    	lastTouchY = event.getY(next);
    	// Taps still reach the click listener.
    	super.onTouchEvent(event);
    	return true;
    }
    
    /**
     * Crops the image to the visible area using {@link Bitmap#createBitmap(Bitmap, int, int, int, int)}
     * and scales it if both output sizes are given.
     * 
     * @param maxWidth	Width of the output bitmap, or 0 to keep the cropped size
     * @param maxHeight	Height of the output bitmap, or 0 to keep the cropped size
     * @return the cropped Bitmap scaled to maxWidth x maxHeight if both are positive, otherwise the cropped Bitmap.
     */
	public Bitmap cropAndScale(int maxWidth, int maxHeight){
    	// After the clamp in onDraw, pan is never positive, so negating it gives a non-negative
    	// offset.
    	int x = (int) (panX * -1) * 2;
    	int y = (int) (panY *- 1) * 2;
    	// Visible source size. At scale 2, a 1080-pixel-wide view covers 540 image pixels.
    	int width = (int) (viewWidth / scale);
    	int height = (int) (viewHeight / scale);
    	Log.e(logTag,"origX: " + x + " origY: " + y + " width: " + width + " height: " + height + " outputWidth: " + maxWidth + " outputHeight: " + maxHeight + "getLayoutParams().width: " + getLayoutParams().width + " getLayoutParams().height: " + getLayoutParams().height);

    	Bitmap cropped = Bitmap.createBitmap(imageBitmap, x, y, width, height);
    	if(maxWidth > 0 && maxHeight > 0){
	    	return Bitmap.createScaledBitmap(cropped, maxWidth, maxHeight, true);
    	}
    	return cropped;
    }
    public void resetScale(){
    	scale = 1.f;
    }
    
    public void resetPan(){
    	panX = 0;
    	panY = 0;
    }
    
    public Bitmap getBitmap(){
    	return getImageBitmap();
    }
    
    public Bitmap getCroppedBitmap(){
    	return cropAndScale(0, 0);
    }
    
    /**
     * Convenience method that returns the image as a {@link BitmapDrawable}
     */
    public BitmapDrawable getDrawable(){
    	return getImageDrawable();
    }
    
    public Bitmap getImageBitmap(){
    	return imageBitmap;
    }
    
    public BitmapDrawable getImageDrawable(){
    	return new BitmapDrawable(getContext().getResources(), imageBitmap);
    }
    
    @Override
    public void onDraw(Canvas canvas){
    	if(imageBitmap == null){
    		Log.w(logTag, "nothing to draw - bitmap is null");    		
    		super.onDraw(canvas); 
    	}else{
    		
    		// Runs once per new bitmap. Taking the larger ratio makes the image cover the whole
    		// view. For example, a 1080x1920 view and a 2000x2000 bitmap give max(0.54, 0.96) =
    		// 0.96.
    		if(needsInit && imageBitmap.getHeight() > 0 && imageBitmap.getWidth() > 0 ){
    	    	minScale = Math.max( viewWidth / imageBitmap.getWidth(), viewHeight / imageBitmap.getHeight() );
    	    	Log.d(logTag, "minScaleFactor: " + minScale);
    	    	scale = minScale;
    	    	panX = panY = 0;
    	    	needsInit = false;
    		}
    		
    		// Stops a later zoom from shrinking the image below full coverage.
    		scale = Math.max(scale, minScale);
    		
    		canvasHeight = canvas.getHeight();
    		canvasWidth = canvas.getWidth();    		
    		canvas.save();
    	    // Pan limits are in image units. With the numbers above, minX = (1080/0.96 - 2000)/2 =
    	    // (1125 - 2000)/2, about -437.
    	    int  maxX = 0,
    	         maxY = 0,
    	         minX = (int)( (viewWidth / scale - imageBitmap.getWidth() ) / 2.f),
    	    	 minY = (int)( (viewHeight / scale - imageBitmap.getHeight()) / 2.f);
    	    Log.d(logTag, "minX: " + minX + " maxX: " + maxX + " minY: " + minY + " maxY: " + maxY);
    	    if(panX > maxX){
    	    	panX = maxX;
    	    }
    	    
    	    if(panX < minX){
    	    	panX = minX;
    	    }
    	    if(panY > maxY){
    	    	panY = maxY;
    	    }
    	    if(panY < minY){
    	    	panY = minY;
    	    }
    	    // Scaling before translating keeps pan in unscaled image units.
    	    canvas.scale(scale, scale);
    	    canvas.translate(panX, panY);
    	    super.onDraw(canvas);
    	    
    		// Pan is applied by both translate and the draw position, so the image moves twice the
    		// pan. cropAndScale doubles the offset to match.
    		canvas.drawBitmap(imageBitmap, panX, panY, null);
    	    canvas.restore();
    	    
            // Keep only the parts of the drawn image covered by the mask
		    Paint paint = new Paint();
			paint.setFilterBitmap(false);
			// DST_IN keeps the drawn pixels weighted by the mask's alpha. The mask is drawn
			// unscaled at the view origin.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN)); 
			paint.setAntiAlias(true);
		 
			// mask must be set before the first draw that has a bitmap.
			canvas.drawBitmap(mask, 0,0, paint);
			paint.setXfermode(null);
    	}
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH){
    	super.onSizeChanged(w, h, oldW, oldH);
    	viewHeight = h;
    	viewWidth = w;
        
    }
    
    public void setBitmap(Bitmap bitmap){
    	setImageBitmap(bitmap);
    }
    
    public void setImageBitmap(Bitmap bitmap){
    	imageBitmap = bitmap;
    	resetScale();
    	resetPan();
    	// Forces minScale and pan to be recomputed on the next draw.
    	needsInit = true;
    	invalidate();
    }
    
    public void setImageDrawable(Drawable drawable){
    	// The drawable must be a BitmapDrawable, or the cast fails.
    	setImageBitmap( ( (BitmapDrawable) drawable).getBitmap());
    }
    
    public void setMask(Bitmap mask){
    	this.mask = mask;
    }
    
    public void setPanEnabled(boolean enabled){
    	this.panEnabled = enabled;
    }
    
    public void setZoomEnabled(boolean enabled){
    	this.zoomEnabled = enabled;
    }
    
    
}
