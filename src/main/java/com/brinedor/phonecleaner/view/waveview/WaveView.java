/*
 * Draws a filled, animated sine wave whose resting level sits progress times the height above the
 * bottom, with a fainter second wave behind it in opposite phase. setProgress and setShowWave
 * store state and invalidate; onDraw paints both waves, advances the shared phase and schedules
 * its own next frame, so the animation keeps running while the wave is shown and the view has a
 * size.
 */
package com.brinedor.phonecleaner.view.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water with a moving wave on top, filled from the bottom up to the progress (0 empty, 1 full).
 */
public class WaveView extends View {

    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float progress;
    /**
     * Shift in radians shared by both waves, advanced by 0.15 on every drawn frame.
     */
    private float phase;
    private boolean showWave = true;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frontPaint.setColor(0x66FFFFFF);
        backPaint.setColor(0x33FFFFFF);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Clamped to 0..1, so 1.4 becomes 1 and -0.2 becomes 0 and the level never leaves the
        // view.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning here also skips postInvalidateDelayed, which halts the frame loop until
        // something invalidates again; the size check also keeps drawWave from dividing by a zero
        // width.
        if (!showWave || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The back wave is drawn first so the front one paints over it; the shift of pi puts its
        // crests under the front wave's troughs.
        drawWave(canvas, backPaint, phase + (float) Math.PI);
        drawWave(canvas, frontPaint, phase);
        phase += 0.15f;
        // Each frame schedules the next about 30 ms later, roughly 33 frames a second.
        postInvalidateDelayed(30);
    }

    private void drawWave(Canvas canvas, Paint paint, float offset) {
        int width = getWidth();
        int height = getHeight();
        // Example: height 400 and progress 0.25 give level 300 and amplitude 12, so the crest line
        // swings between y 288 and 312.
        float level = height * (1f - progress);
        float amplitude = height * 0.03f;
        // Both calls in onDraw reuse the one path field, so it has to be cleared before each wave.
        path.reset();
        path.moveTo(0, height);
        // One sine period spans the width, sampled every 4 px; when the width is not a multiple of
        // 4 the last sample falls short of the right edge and the closing line runs from it to the
        // bottom-right corner.
        for (int x = 0; x <= width; x += 4) {
            path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / width + offset));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
