/*
 * Draws one passcode indicator dot, either as a plain circle or, when both a default and a
 * selected bitmap are loaded, as one of those bitmaps stretched over the circle. bind takes the
 * colour and images from an info model, select marks the dot and plays a short grow animation that
 * drives the scale field, and clearSelection returns it to the default look. Only the selected
 * look is scaled; the default dot always uses the base radius.
 */
package com.brinedor.phonecleaner.applock.views;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.brinedor.phonecleaner.applock.model.AppLockNumberIndicatorInfo;

public class AppLockNumberIndicator extends View{

	Paint paint;

	/**
	 * Bitmap drawing is used only when both are non-null; recycleBitmaps nulls them, which falls
	 * back to plain circles.
	 */
	Bitmap selectedBitmap, defaultBitmap;
    /**
     * When set, select tints the selected bitmap to its colour with SRC_IN, which keeps the
     * bitmap's alpha shape.
     */
    boolean colorFilterEnabled;
    
	/**
	 * Empty or null both mean unselected, since the draw methods test it with TextUtils.isEmpty.
	 */
	private String selectedValue = "";
	int radius;
	/**
	 * White at alpha 38 of 255, about 15 percent opacity, until bind replaces it.
	 */
	private int defaultColor = Color.argb(38, 255, 255, 255);
	
	private AppLockNumberIndicatorInfo info;
	
	public AppLockNumberIndicator(Context context) {
		super(context);
		init();
	}


	private void init() {
		
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setFilterBitmap(true);

		// 6 dp in pixels, e.g. 17 at density 2.75 after rounding 16.5 up.
		radius = dpToPx(getContext(), 6);

	}
	
	/**
	 * A null info changes nothing; otherwise the colour and filter flag are always taken, but a
	 * bitmap is loaded only for a non-empty path, so an empty path keeps any bitmap already held.
	 */
	public void bind(AppLockNumberIndicatorInfo info) {
		this.info = info;
		
		if (this.info != null) {
			defaultColor = this.info.defaultColor;
			colorFilterEnabled = this.info.isColorFilter;
			if (!TextUtils.isEmpty(this.info.defaultbgfilePath))
			    defaultBitmap = info.getBitmapByFileName(getContext(), this.info.defaultbgfilePath);
			if (!TextUtils.isEmpty(this.info.selectedbgfilePath)) 
			    selectedBitmap = info.getBitmapByFileName(getContext(), this.info.selectedbgfilePath);
			invalidate();
		}
	}
	
	public void recycleBitmaps() {
		if (selectedBitmap != null && !selectedBitmap.isRecycled()) {
			selectedBitmap.recycle();
			selectedBitmap = null;
		}
		if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
			defaultBitmap.recycle();
			defaultBitmap = null;
		}
	}
	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (selectedBitmap != null && defaultBitmap != null) {
			drawBitmapCircle(canvas);
		} else {
			drawPlainCircle(canvas);
		}
	}
	
	private void drawPlainCircle(Canvas canvas) {
		int cx = getWidth() / 2;
		int cy = getHeight() / 2;
		canvas.save();
		
		if (!TextUtils.isEmpty(selectedValue)) {
			// Uses the colour set by select.
			canvas.drawCircle(cx, cy, radius * scale, paint);
		} else {
			paint.setColor(defaultColor);
			canvas.drawCircle(cx, cy, radius, paint);
		}
		canvas.restore();
	}

	private void drawBitmapCircle(Canvas canvas) {
		int cx = getWidth() / 2;
	    int cy = getHeight() / 2;
	    canvas.save();
	    
		if (!TextUtils.isEmpty(selectedValue)) {
			RectF destRectF = new RectF(cx - radius * scale, cy - radius
					* scale, cx + radius * scale, cy + radius * scale);
			canvas.drawBitmap(selectedBitmap, null, destRectF, paint);
		} else {
			RectF destRectF = new RectF(cx - radius, cy - radius, cx + radius,
					cy + radius);
			// Clears the tint that select may have set, so the default image draws in its own
			// colours.
			paint.setColorFilter(null);
			canvas.drawBitmap(defaultBitmap, null, destRectF, paint);
		}
		canvas.restore();
	}
	
	/**
	 * Growth factor for the selected dot; it keeps its last animated value after the animation
	 * ends and restarts from 1.0 on the next select.
	 */
	float scale = 1;
	
	/**
	 * State is set before the animator starts, and each update redraws; the overshoot tension of 5
	 * pushes the scale past 1.4 before it settles there after 300 ms, giving a selected radius of
	 * 6 dp times 1.4.
	 */
	@SuppressLint("NewApi")
	public void select(String value, int color) {

		selectedValue = value;
		paint.setColor(color);
		if (paint != null && colorFilterEnabled) {
			PorterDuffColorFilter filter = new PorterDuffColorFilter(color,
					PorterDuff.Mode.SRC_IN);
			paint.setColorFilter(filter);
		}
		ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.4f);
		animator.addUpdateListener(new ScaleUpdateListener());
		animator.setDuration(300);
		animator.setInterpolator(new OvershootInterpolator(5.0F));
		animator.start();
	}
	
	public void clearSelection() {
		selectedValue = null;
		invalidate();
	}

	/**
	 * Adding 0.5 before truncation rounds positive values to the nearest pixel.
	 */
	public static int dpToPx(Context context, float dp) {  
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();  
		int px = (int) (dp * displayMetrics.density + 0.5f);  
		return px;  
	} 
	
	@SuppressLint("NewApi")
	private class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			scale = ((Float) animation.getAnimatedValue()).floatValue();
			invalidate();
		}
		
	}
	
}
