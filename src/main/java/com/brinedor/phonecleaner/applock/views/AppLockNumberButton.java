/*
 * A custom view that draws one lock-screen number key as an optional background and centered text,
 * and animates its size when pressed. The background is a stretched bitmap pair when both images
 * are loaded; otherwise it is a filled circle shown only while selected. The text is the theme's
 * textValue, or the key's number when that is empty. Scaling uses the base position and size given
 * to setLayoutParams(int, int, int, int), which applyLayout turns into FrameLayout margins that
 * keep the key centered.
 */
package com.brinedor.phonecleaner.applock.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.brinedor.phonecleaner.applock.model.AppLockNumberButtonInfo;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.TypefaceCache;

public class AppLockNumberButton extends View {

    private Paint fillPaint;
    Paint textPaint;

    /**
     * Current size multiplier, 1 at rest. applyLayout reads it.
     */
    float scale = 1f;
    private String number = "";

    boolean selected = false;
    /**
     * Base position and size at scale 1, used by applyLayout.
     */
    private int layoutX;
    private int layoutY;
    private int layoutWidth;
    private int layoutHeight;
    private String text = "";
    private boolean drawNumber = true;
    private AppLockNumberButtonInfo info;


    float textSize;
    private Bitmap selectedBitmap;
    private Bitmap normalBitmap;
    boolean colorFilter = false;


    public AppLockNumberButton(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(CommonUtils.dpToPx(getContext(), 28));
        textSize = textPaint.getTextSize();
        textPaint.setTypeface(TypefaceCache.getUltraLightTypeface(getContext()));
        textPaint.setColor(Color.WHITE);
    }

    /**
     * Images are replaced only for non-empty paths. With an empty path, any bitmap loaded earlier
     * stays in place.
     */
    public void setInfo(AppLockNumberButtonInfo info) {
        this.info = info;
        if (this.info != null) {
            textPaint.setColor(this.info.textColor);
            text = this.info.textValue;
            drawNumber = this.info.isDrawText;
            colorFilter = this.info.isColorFilter;
            if (!TextUtils.isEmpty(this.info.defaultbgfilePath)) {
                normalBitmap = info.getBitmapByFileName(getContext(), this.info.defaultbgfilePath);
            }
            if (!TextUtils.isEmpty(this.info.selectedbgfilePath)) {
                selectedBitmap = info.getBitmapByFileName(getContext(), this.info.selectedbgfilePath);
            }
        }
    }

    /**
     * Only records the base geometry. The view's real layout params change when applyLayout runs.
     */
    public void setLayoutParams(int layoutX, int layoutY, int layoutWidth, int layoutHeight) {
        this.layoutX = layoutX;
        this.layoutY = layoutY;
        this.layoutWidth = layoutWidth;
        this.layoutHeight = layoutHeight;
    }

    public void setNeedDrawNumber(boolean number) {
        this.drawNumber = number;
    }

    public void setNumTextColor(int numTextColor) {
        if (textPaint != null) {
            textPaint.setColor(numTextColor);
        }
    }

    public void setNumber(String number) {

        // An empty or null number is ignored and the previous value is kept.
        if (!TextUtils.isEmpty(number)) {
            this.number = number;
        }
    }

    public String getNumber() {
        return number;
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    public int getButtonColor() {
        return fillPaint != null ? fillPaint.getColor() : Color.WHITE;
    }

    /**
     * After recycling, hasBitmaps is false, so drawing falls back to the circle and the scale
     * factor falls back to 1.06.
     */
    public void recycleBitmaps() {
        if (selectedBitmap != null && !selectedBitmap.isRecycled()) {
            selectedBitmap.recycle();
            selectedBitmap = null;

        }
        if (normalBitmap != null && !normalBitmap.isRecycled()) {
            normalBitmap.recycle();
            normalBitmap = null;

        }
    }


    private boolean hasBitmaps() {
        // Both images are required. If only one is loaded, the circle style is used.
        return selectedBitmap != null && normalBitmap != null;
    }

    /**
     * Uses info.scaleValue when it is above 1. Otherwise it uses 1.11 with bitmaps or 1.06 without
     * them, and 1.06 when info is null.
     */
    private float getScaleFactor() {
        float factor = 1.06f;
        if (info != null) {
            if (info.scaleValue != 0 && info.scaleValue > 1.0f) {
                factor = info.scaleValue;
            } else if (hasBitmaps()) {
                factor = 1.11f;
            }
        }
        return factor;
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
            // Without bitmaps, an unselected key draws no background at all.
            if (hasBitmaps()) {
                drawBitmapBackground(canvas);
            }

        }
        if (drawNumber) {
            drawNumberText(canvas);
        }
    }

    private void drawCircleBackground(Canvas canvas) {
        canvas.save();
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // The radius is half the width, so the circle fills a square view edge to edge.
        int radius = getWidth() / 2;
        canvas.drawCircle(cx, cy, radius, fillPaint);
        canvas.restore();
    }

    private void drawBitmapBackground(Canvas canvas) {
        int fillWidth = getWidth();
        int fillHeight = getHeight();
        canvas.save();
        if (selected) {
            RectF target = new RectF(0, 0, fillWidth, fillHeight);
            canvas.drawBitmap(selectedBitmap, null, target, null);
        } else {
            RectF target = new RectF(0, 0, fillWidth, fillHeight);
            canvas.drawBitmap(normalBitmap, null, target, null);
        }
        canvas.restore();
    }

    private void drawNumberText(Canvas canvas) {
        canvas.save();


        Rect bounds = new Rect(0, 0, getWidth(), getHeight());
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Centers the text block vertically. For example, with height 100, top -30 and bottom 8:
        // (100 - 8 - 30) / 2 + 30 = 61.
        int baseline = bounds.top + (bounds.bottom - bounds.top - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
        textPaint.setTextAlign(Paint.Align.CENTER);
        String finaltext = text;
        if (TextUtils.isEmpty(text)) {
            finaltext = number;
        }
        canvas.drawText(finaltext, bounds.centerX(), baseline, textPaint);
        canvas.restore();
    }


    // Grows the view around its original center according to the current scale
    final void applyLayout() {
        // Requires FrameLayout parameters, so the key must sit inside a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.getLayoutParams();
        int normalWidth = layoutWidth;
        int normalHeight = layoutHeight;
        // Half of the added size is taken off the margins. For example, width 100 at scale 1.06
        // gives offset 3, width 106 and leftMargin layoutX - 3, so the center does not move.
        int offsetX = (int) ((scale - 1.0f) * normalWidth / 2.0f);
        int offsetY = (int) ((scale - 1.0f) * normalHeight / 2.0f);
        params.width = (int) (normalWidth * scale);
        params.height = (int) (normalHeight * scale);
        params.leftMargin = layoutX - offsetX;
        params.topMargin = layoutY - offsetY;
        setLayoutParams(params);
    }

    public void animateScaleUp() {
        // Does nothing for a key that is already selected, which avoids growing it twice.
        if (!selected) {
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1.0f, getScaleFactor());
            scaleAnim.addUpdateListener(new ButtonScaleListener(this));
            // Uses info.scaleDuration when it is positive, and 300 ms otherwise.
            scaleAnim.setDuration(info != null && info.scaleDuration > 0L ? info.scaleDuration : 300L);
            // Overshoot tension is 4 with bitmaps and 2 for the circle style.
            scaleAnim.setInterpolator(new OvershootInterpolator(hasBitmaps() ? 4.0f : 2.0f));
            scaleAnim.start();
            scaleAnim.addListener(new ButtonAnimatorListener(this));
        }
    }

    public void animateScaleDown() {
        // Shrinks from the same factor the scale-up used back to 1, over a fixed 100 ms.
        ValueAnimator fontAnim = ValueAnimator.ofFloat(getScaleFactor(), 1f);
        fontAnim.addUpdateListener(new ButtonColorListener(this));
        fontAnim.addListener(new RecoverEndListener(this));
        fontAnim.setDuration(100);
        fontAnim.start();
    }


}
