/*
 * Custom view for one keypad key. When both bitmaps exist it draws a themed bitmap background.
 * When pressed without bitmaps it draws a filled circle instead. It then draws the key's label
 * centred in its bounds. Paints are built once in the constructor, and the label falls back to
 * defaultText when text is empty.
 */
package com.brinedor.phonecleaner.applock.views.lockpatterns;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.TypefaceCache;

public class LockNumberButton extends View {
    /**
     * Used only when both are non-null; a single loaded bitmap is ignored and the circle or no
     * background is drawn instead.
     */
    private Bitmap pressedBitmap, normalBitmap;
    /**
     * Base label size in pixels taken after applying 28 dp, for example 84 px at density 3.
     */
    private float textSize;
    private boolean pressed;
    private String defaultText = "";
    private String text = "";
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;
    /**
     * When false, onDraw skips the label entirely and only the background is painted.
     */
    private boolean needDrawNumber = true;
    private float pressScale = 1.0f;
    private Paint fillPaint, textPaint;

    public LockNumberButton(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(CommonUtils.dpToPx(getContext(), 28F));
        textSize = textPaint.getTextSize();
        textPaint.setTypeface(TypefaceCache.getUltraLightTypeface(getContext()));
        textPaint.setColor(Color.WHITE);
    }

    /**
     * Only records the four values in fields; it neither changes the view's real layout parameters
     * nor requests a layout.
     */
    public void setLayoutParams(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
    }

    public void setNeedDrawNumber(boolean needDrawNumber) {
        this.needDrawNumber = needDrawNumber;
    }

    public void setNumTextColor(int color) {
      if(textPaint != null) {
          textPaint.setColor(color);
      }
    }

    /**
     * Returns -1 when the fill paint has not been created.
     */
    public int getButtonColor() {
        return fillPaint != null ? fillPaint.getColor() : -1;
    }

    private boolean hasBitmaps() {
        return pressedBitmap != null && normalBitmap != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Not pressed and without bitmaps, no background is drawn at all, so only the label shows.
        if (pressed) {
            if (hasBitmaps()) {
                drawBitmapBackground(canvas);
            } else {
                drawCircleBackground(canvas);
            }
        } else {
            if (hasBitmaps()) {
                drawBitmapBackground(canvas);
            }
        }
        if(needDrawNumber) {
            drawNumberText(canvas);
        }
    }

    private void drawCircleBackground(Canvas canvas) {
        canvas.save();
        // Radius is half the width. On a 200 x 150 view the circle has radius 100 centred at y 75,
        // so it reaches past the top and bottom edges.
        int w = getWidth() / 2;
        int h = getHeight() / 2;
        int r = w;
        canvas.drawCircle(w, h, r, fillPaint);
        canvas.restore();
    }

    private void drawBitmapBackground(Canvas canvas) {
        int mWidth = getWidth();
        int mHeight = getHeight();
        canvas.save();
        if (pressed) {
            RectF pressedRectF = new RectF(0, 0, mWidth, mHeight);
            // A null source rectangle takes the whole bitmap and stretches it to the view bounds,
            // ignoring its aspect ratio.
            canvas.drawBitmap(pressedBitmap, null, pressedRectF, null);
        } else {
            RectF normalRectF = new RectF(0, 0, mWidth, mHeight);
            canvas.drawBitmap(normalBitmap, null, normalRectF, null);
        }
        canvas.restore();
    }

    private void drawNumberText(Canvas canvas) {
        canvas.save();
        Rect bound = new Rect(0, 0, getWidth(), getHeight());

        // With height 100, font top -30 and bottom 8, the baseline is (100 - 8 - 30) / 2 + 30 =
        // 61. That puts the glyph box from 31 to 69, leaving 31 px above and below.
        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();

        // Baseline that centers the text vertically in the view
        int baseline = bound.top + (bound.bottom - bound.top - fmi.bottom + fmi.top) / 2 - fmi.top;

        // Centre alignment makes the x passed to drawText the middle of the string rather than its
        // left edge.
        textPaint.setTextAlign(Paint.Align.CENTER);
        String text = this.text;
        if (TextUtils.isEmpty(text)) {
            text = defaultText;
        }
        canvas.drawText(text, bound.centerX(), baseline, textPaint);
        canvas.restore();
    }

}
