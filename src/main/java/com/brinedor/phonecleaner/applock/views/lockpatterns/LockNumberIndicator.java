/*
 * Draws one password-progress dot. When both default and selected images are loaded it draws
 * themed bitmaps, otherwise a plain filled circle. setInfo pulls colour, filter flag and bitmaps
 * from a ThemeIndicatorInfo and redraws. The dot counts as selected while selectedPath is
 * non-empty and is then drawn at radius times scale; clearSelection returns it to the default
 * look.
 */
package com.brinedor.phonecleaner.applock.views.lockpatterns;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.brinedor.phonecleaner.applock.model.ThemeIndicatorInfo;

public class LockNumberIndicator extends View {
    Paint paint;
    /**
     * Radius in pixels for 6 dp, for example 18 px at density 3.
     */
    int radius;
    /**
     * White at alpha 38 of 255, about 15 percent opacity, used until setInfo supplies a colour.
     */
    private int defaultColor = Color.argb(38, 255, 255, 255);
    Bitmap defaultBitmap, selectedBitmap;
    boolean colorFilterEnabled;
    private String selectedPath = "";
    float scale = 1.0f;
    private ThemeIndicatorInfo info;

    public LockNumberIndicator(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setFilterBitmap(true);
        radius = dipToPx(getContext(), 6F);
    }

    public void setInfo(ThemeIndicatorInfo info) {
        this.info = info;
        // A null info is stored but changes nothing else and triggers no redraw.
        if (info != null) {
            defaultColor = this.info.defaultColor;
            colorFilterEnabled = this.info.isColorFilter;
            // An empty path leaves any previously loaded bitmap in place rather than clearing it.
            if (!TextUtils.isEmpty(this.info.defaultbgfilePath)) {
                defaultBitmap = info.getBitmapByFileName(getContext(), this.info.defaultbgfilePath);
            }
            if (!TextUtils.isEmpty(this.info.selectedbgfilePath)) {
                selectedBitmap = info.getBitmapByFileName(getContext(), this.info.selectedbgfilePath);
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectedBitmap != null && defaultBitmap != null) {
            drawBitmapDot(canvas);
        } else {
            drawColorDot(canvas);
        }
    }

    private void drawColorDot(Canvas canvas) {
        // Both centre coordinates use half the width, so the dot is centred correctly only in a
        // square view.
        int w = getWidth() / 2;
        canvas.save();
        if (!TextUtils.isEmpty(selectedPath)) {
            canvas.drawCircle(w, w, radius * scale, paint);
        } else {
            paint.setColor(defaultColor);
            canvas.drawCircle(w, w, radius, paint);
        }
        canvas.restore();
    }

    private void drawBitmapDot(Canvas canvas) {
        int w = getWidth() / 2;
        int h = getHeight() / 2;
        canvas.save();
        if (!TextUtils.isEmpty(selectedPath)) {
            // The selected image fills a square of side 2 * radius * scale around the centre:
            // radius 18 and scale 1.5 give 54 x 54 px.
            float selectVal = radius * scale;
            RectF selectRectF = new RectF(w - selectVal, h - selectVal, w + selectVal, h + selectVal);
            canvas.drawBitmap(selectedBitmap, null, selectRectF, paint);
        } else {
            RectF dfRectF = new RectF(w - radius, h - radius, w + radius, h + radius);
            // Removes any colour filter left on the shared paint so the default image draws in its
            // own colours.
            paint.setColorFilter(null);
            canvas.drawBitmap(defaultBitmap, null, dfRectF, paint);
        }
        canvas.restore();

    }

    public void clearSelection() {
        // TextUtils.isEmpty treats null as empty, so the next draw takes the default branch.
        selectedPath = null;
        invalidate();
    }


    public static int dipToPx(Context ctx, float dip) {
        // Adding 0.5 before truncating rounds to nearest: 6 dp at density 2.625 is 15.75, plus 0.5
        // truncates to 16.
        return (int) (ctx.getResources().getDisplayMetrics().density * dip + 0.5F);
    }

}
