// Stand-in for the Material Design library's ProgressBarCircularIndeterminate (not served): a View,
// inflatable from XML, that draws a turning arc until it is hidden.
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressBarCircularIndeterminate extends View {

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	int angle;

	/**
	 * The colour and stroke width are fixed, and no custom XML attributes are read, whereas the
	 * library's view takes its colour from its attributes.
	 */
	public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(0x19, 0x76, 0xD2));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(8);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = Math.min(getWidth(), getHeight()) / 2f - 8;
		RectF oval = new RectF(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
		canvas.drawArc(oval, angle, 270, false, paint);
		angle = (angle + 10) % 360;
		postInvalidateDelayed(30);
	}
}
