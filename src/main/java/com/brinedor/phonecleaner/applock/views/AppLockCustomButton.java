/*
 * Draws one themed lock-screen button with a background and centered text, and can animate it
 * larger and back. The background is one of two theme bitmaps, or a filled circle when the button
 * is selected and lacks bitmaps. setInfo copies colour, text, flags and bitmaps from the theme
 * info. setLayoutParams(x, y, w, h) records a base rectangle, and applyLayout resizes the
 * FrameLayout params around that rectangle by the `scale` field. scaleUp and scaleDown run
 * ValueAnimators between 1 and getScale() and pass this view to the listener objects they attach.
 */
package com.brinedor.phonecleaner.applock.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.brinedor.phonecleaner.applock.model.AppLockCustomButtonInfo;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.TypefaceCache;

public class AppLockCustomButton extends View {

	private String defaultText = "";
	private String text = "";
	private boolean drawText = true;
	private AppLockCustomButtonInfo info;
	Paint textPaint;
	float textSize;
	boolean selected;

	private Paint buttonPaint;
	private Bitmap selectedBitmap;
	private Bitmap defaultBitmap;
	boolean colorFilter;

	/**
	 * Base rectangle in the parent FrameLayout before any scaling; applyLayout reads it, so the
	 * int overload of setLayoutParams must run first or the button collapses to zero size at the
	 * origin.
	 */
	private int baseX;
	private int baseY;
	private int baseWidth;
	private int baseHeight;

	public AppLockCustomButton(Context cxt) {
		super(cxt);
		initPaints();
	}

	private void initPaints() {
		buttonPaint = new Paint();
		buttonPaint.setAntiAlias(true);
		buttonPaint.setStyle(Paint.Style.FILL);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(CommonUtils.dpToPx(getContext(), 28));
		textSize = textPaint.getTextSize();
		textPaint.setTypeface(TypefaceCache.getUltraLightTypeface(getContext()));
		textPaint.setColor(Color.WHITE);
	}

	/**
	 * A null info changes nothing. Each bitmap is replaced only when its path is non-empty, so an
	 * earlier bitmap survives an info that has no path for it.
	 */
	public void setInfo(AppLockCustomButtonInfo i) {
		info = i;
		if (info != null) {
			textPaint.setColor(info.textColor);
			text = info.textValue;
			drawText = info.isDrawText;
			colorFilter = info.isColorFilter;
			if (!TextUtils.isEmpty(info.defaultbgfilePath)) {
				defaultBitmap = i.getBitmapByFileName(getContext(), info.defaultbgfilePath);
			}
			if (!TextUtils.isEmpty(info.selectedbgfilePath)) {
				selectedBitmap = i.getBitmapByFileName(getContext(), info.selectedbgfilePath);
			}
		}
	}

	/**
	 * Only stores the base rectangle; the view's real LayoutParams change when applyLayout runs.
	 */
	public void setLayoutParams(int x, int y, int w, int h) {
		baseX = x;
		baseY = y;
		baseWidth = w;
		baseHeight = h;
	}

	public void setNeedDrawNumber(boolean d) {
		drawText = d;
	}

	public void setNumTextColor(int color) {
		if (textPaint != null)
			textPaint.setColor(color);
	}

	/**
	 * Null or empty input is ignored and the previous default is kept.
	 */
	public void setDefaultText(String t) {
		if (!TextUtils.isEmpty(t))
			defaultText = t;
	}

	public String getDefaultText() {
		return defaultText;
	}

	public Paint getButtonPaint() {
		return buttonPaint;
	}

	public int getButtonColor() {
		return buttonPaint != null ? buttonPaint.getColor() : Color.WHITE;
	}

	/**
	 * Both bitmaps are required; a theme with just one is drawn as if it had none.
	 */
	private boolean hasBitmaps() {
		return selectedBitmap != null && defaultBitmap != null;
	}

	/**
	 * A theme value above 1 wins; otherwise a theme with both bitmaps gets 1.11, and everything
	 * else, including a null info, gets 1.06. For example, scaleValue 1.2 gives 1.2, while
	 * scaleValue 0.9 with both bitmaps gives 1.11.
	 */
	private float getScale() {
		float s = 1.06f;
		if (info != null) {
			if (info.scaleValue != 0f && info.scaleValue > 1f) {
				s = info.scaleValue;
			} else if (hasBitmaps()) {
				s = 1.11f;
			}
		}
		return s;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (selected) {
			if (hasBitmaps()) {
				drawBitmapBackground(canvas);
			} else {
				drawCircleBackground(canvas);
			}
		} else {
			// When unselected and without bitmaps, no background is drawn, only the text.
			if (hasBitmaps()) {
				drawBitmapBackground(canvas);
			}
		}
		if (drawText) {
			drawButtonText(canvas);
		}

	}

	private void drawCircleBackground(Canvas canvas) {
		canvas.save();
		// The radius is half the width, so the circle spans the full width and is centred
		// vertically.
		int r = getWidth() / 2;
		canvas.drawCircle(r, getHeight() / 2, r, buttonPaint);
		canvas.restore();

	}

	private void drawBitmapBackground(Canvas canvas) {
		int width = this.getWidth();
		int height = this.getHeight();

		canvas.save();
		Bitmap bitmap = null;
		if (selected) {
			RectF r = new RectF(0, 0, width, height);
			bitmap = selectedBitmap;
			Paint paint = null;
			canvas.drawBitmap(bitmap, null, r, paint);
		} else {
			RectF r = new RectF(0, 0, width, height);

			bitmap = defaultBitmap;
			canvas.drawBitmap(bitmap, null, r, null);
		}
		canvas.restore();

	}

	private void drawButtonText(Canvas canvas) {
		canvas.save();
		Rect r = new Rect(0, 0, getWidth(), getHeight());
		// Worked example with top -30, bottom 8 and height 100: (100 - 8 - 30) / 2 = 31, minus top
		// gives baseline 61, so the glyphs span 31 to 69, centred in 0 to 100.
		FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
		// baseline that centers the text vertically
		int baseline = r.top + (r.bottom - r.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

		textPaint.setTextAlign(Align.CENTER);

		String v = text;

		// Null or empty text falls back to defaultText.
		if (TextUtils.isEmpty(v)) {
			v = defaultText;
		}
		canvas.drawText(v, r.centerX(), baseline, textPaint);
		canvas.restore();

	}

	/**
	 * Factor that applyLayout multiplies the base size by; 1 means the base size.
	 */
	float scale = 1;

	/**
	 * Grows the view around its centre. With base 100x100 at (50, 50) and scale 1.1, the size
	 * becomes 110x110, each offset is 5 and the margins become 45, so the centre stays at 100. The
	 * current params must be FrameLayout.LayoutParams, or the cast throws.
	 */
	final void applyLayout() {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.getLayoutParams();
		int xOffset = (int) ((scale - 1) * baseWidth / 2);
		int yOffset = (int) ((scale - 1) * baseHeight / 2);
		lp.width = (int) (baseWidth * scale);
		lp.height = (int) (baseHeight * scale);
		lp.leftMargin = baseX - xOffset;
		lp.topMargin = baseY - yOffset;
		this.setLayoutParams(lp);
	}

	/**
	 * Does nothing when already selected. Overshoot tension is 4 with bitmaps and 2 without, and
	 * the end listener is attached after start().
	 */
	public void scaleUp() {
		if (!selected) {
			ValueAnimator va = ValueAnimator.ofFloat(1, getScale());
			va.addUpdateListener(new AppLockButtonScaleListener(this));
			va.setDuration(300);
			va.setInterpolator(new OvershootInterpolator(hasBitmaps() ? 4 : 2));
			va.start();
			va.addListener(new AppLockButtonAnimatorListener(this));
		}
	}

	/**
	 * Runs whatever the selection state, over 100 ms, going from getScale() back to 1 with the
	 * default interpolator.
	 */
	public void scaleDown() {
		ValueAnimator va = ValueAnimator.ofFloat(getScale(), 1f);
		va.addUpdateListener(new AppLockButtonResizeListener(this));
		va.addListener(new ButtonScaleDownEndListener(this));
		va.setDuration(100);
		va.start();
	}

}
