/*
 * Draws one passcode dot, filled while `text` is non-empty and empty otherwise, as either a circle
 * or a pair of theme bitmaps. startAnimation stores the text and colour, tints bitmaps when the
 * theme asks for it, and animates `scale` from 1 to 1.4 with overshoot. Each animation frame
 * redraws the dot, and the filled dot's radius is multiplied by `scale`. clearText returns the dot
 * to its empty look at the base radius.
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
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.brinedor.phonecleaner.applock.model.AppLockCustomIndicatorInfo;

public class AppLockCustomIndicator extends View {

	private String text = "";
	Paint paint;

	int radius;
	Bitmap selectedBitmap;
	Bitmap defaultBitmap;
	/**
	 * Empty-dot colour: white at alpha 38 of 255, roughly 15% opacity, unless a theme supplies
	 * one.
	 */
	private int defaultColor = Color.argb(38, 255, 255, 255);
	float scale = 1;
	private AppLockCustomIndicatorInfo info;
	boolean colorFilter;

	public AppLockCustomIndicator(Context cxt) {
		super(cxt);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setFilterBitmap(true);
		// Base dot radius of 6 dp, converted to pixels.
		radius = dpToPx(getContext(), 6);
	}

	/**
	 * A null info leaves the current look unchanged; otherwise bitmaps with non-empty paths are
	 * loaded and a redraw is requested.
	 */
	public void setInfo(AppLockCustomIndicatorInfo lockThemeInfo) {
		this.info = lockThemeInfo;
		if (this.info != null) {
			defaultColor = info.defaultColor;
			colorFilter = info.isColorFilter;
			if (!TextUtils.isEmpty(info.defaultbgfilePath)) {
				defaultBitmap = lockThemeInfo.getBitmapByFileName(getContext(), info.defaultbgfilePath);
			}
			if (!TextUtils.isEmpty(info.selectedbgfilePath)) {
				selectedBitmap = lockThemeInfo.getBitmapByFileName(getContext(), info.selectedbgfilePath);
			}
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (selectedBitmap != null && defaultBitmap != null) {
			drawBitmapIndicator(canvas);
		} else {
			drawCircleIndicator(canvas);
		}
	}

	private void drawCircleIndicator(Canvas canvas) {
		int width = this.getWidth();
		int center = width / 2;
		int centery = this.getHeight() / 2;
		canvas.save();
		// The filled circle uses the colour last set by startAnimation. The empty branch
		// overwrites the paint colour with defaultColor, so each later fill depends on
		// startAnimation setting the colour again.
		if (!TextUtils.isEmpty(text)) {
			canvas.drawCircle(center, centery, radius * scale, paint);
		} else {
			paint.setColor(defaultColor);
			canvas.drawCircle(center, centery, radius, paint);
		}

		canvas.restore();
	}

	private void drawBitmapIndicator(Canvas canvas) {
		int width = this.getWidth();
		int height = this.getHeight();
		int centerx = width / 2;
		int centery = height / 2;
		canvas.save();
		if (!TextUtils.isEmpty(text)) {
			RectF r = new RectF(centerx - radius * scale, centery - radius * scale, centerx + radius * scale, centery
					+ radius * scale);
			canvas.drawBitmap(selectedBitmap, null, r, paint);
		} else {
			RectF r = new RectF(centerx - radius, centery - radius, centerx + radius, centery + radius);
			// Clears any tint so the empty bitmap draws untinted; startAnimation reapplies the
			// tint only when colorFilter is set.
			paint.setColorFilter(null);
			canvas.drawBitmap(defaultBitmap, null, r, paint);
		}

		canvas.restore();
	}

	@SuppressLint("NewApi")
	public void startAnimation(String text, int textColor) {
		this.text = text;
		this.paint.setColor(textColor);

		if (paint != null && colorFilter) {
			// SRC_IN keeps the bitmap's alpha shape and replaces its colours with textColor.
			PorterDuffColorFilter colorFilter2 = new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN);
			paint.setColorFilter(colorFilter2);
		}
		ValueAnimator va = ValueAnimator.ofFloat(1, 1.4f);
		va.addUpdateListener(new ScaleUpdateListener());
		va.setDuration(300);
		va.setInterpolator(new OvershootInterpolator(5));
		va.start();

	}

	public void clearText() {
		// Null counts as empty for TextUtils.isEmpty, so the next draw uses the empty branch.
		text = null;
		invalidate();
	}

	@SuppressLint("NewApi")
	private class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			scale = (Float) animation.getAnimatedValue();
			Log.v("LockNumberIndicator", "LockNumberIndicator scale:" + scale);
			invalidate();
		}

	}

	/**
	 * Adds 0.5 before truncating to round to the nearest pixel; for example, 6 dp at density 2.75
	 * gives 16.5 + 0.5, which truncates to 17.
	 */
	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5F);
	}

}
