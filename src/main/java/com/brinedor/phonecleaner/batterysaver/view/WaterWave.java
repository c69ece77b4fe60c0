/*
 * Draws animated water: two copies of one sine wave, shifted at different speeds, are filled as
 * pixel columns from the bottom edge up to the wave surface plus a water level. onSizeChanged
 * builds the base wave for the current width; onDraw rotates it into the front and back buffers,
 * draws both, advances the offsets and schedules the next frame 30 ms later, so once drawn the
 * view keeps redrawing itself.
 */
package com.brinedor.phonecleaner.batterysaver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import com.brinedor.phonecleaner.utils.CommonUtils;

public class WaterWave extends View {
    private Paint wavePaint;
    private float[] baseWave;
    private float[] frontWave;
    private float[] backWave;
    private float angleStep;
    private int offset1;
    private int offset2;
    private int speed1;
    private int speed2;
    private DrawFilter drawFilter;
    private int waterLevel;
    private int width,height;

    public WaterWave(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Per-frame phase shifts in pixels; the differing speeds make the two layers drift apart.
        speed1 = CommonUtils.dpToPx(context, 7);
        speed2 = CommonUtils.dpToPx(context, 4);

        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(0xff1b5fcf);

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        updateWaveBuffers();
        for (int i = 0; i < width; i++) {
            canvas.drawLine(i, height - frontWave[i]
                    - waterLevel, i, height, wavePaint);
            canvas.drawLine(i, height - backWave[i]
                    - waterLevel, i, height, wavePaint);
        }

        offset1 += speed1;
        offset2 += speed2;

        // Offsets are used before they are advanced, so updateWaveBuffers sees offset1 below width
        // and offset2 at most width; offset2 equal to width gives a zero-length first copy and a
        // full second copy, which is the unshifted wave.
        if (offset1 >= width) {
            offset1 = 0;
        }
        if (offset2 > width) {
            offset2 = 0;
        }
        postInvalidateDelayed(30);
    }

    /*更新波数组*/
    private void updateWaveBuffers() {
        // Rotates baseWave left by offset1: with width 8 and offset 3, elements 3 to 7 go to the
        // front and 0 to 2 to the end.
        int part1Length = baseWave.length - offset1;
        System.arraycopy(baseWave, offset1, frontWave, 0, part1Length);
        System.arraycopy(baseWave, 0, frontWave, part1Length, offset1);

        int part2Length = baseWave.length - offset2;
        System.arraycopy(baseWave, offset2, backWave, 0, part2Length);
        System.arraycopy(baseWave, 0, backWave, part2Length, offset2);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;

        baseWave = new float[width];
        frontWave = new float[width];
        backWave = new float[width];
        // One full period spans the width; with width 360, column 90 is a quarter period and gets
        // the peak height of 16 px.
        angleStep = (float) (Math.PI * 2 / width);
        for (int i = 0; i < width; i++) {
            baseWave[i] = (float) (0 + 16 * Math.sin(angleStep * i));
        }
    }

    /*改变波纹水位面表面海拔*/
    public void setWaterLevel(int pixels) {
        // The argument passes through dpToPx before storage; the running frame loop picks up the
        // new level without an invalidate here.
        this.waterLevel = CommonUtils.dpToPx(getContext(), pixels);
    }

    /*改变波纹的颜色*/
    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }
}
