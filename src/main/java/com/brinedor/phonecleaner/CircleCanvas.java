/*
 * Draws one filled circle whose colour steps through a fixed five-colour palette each time
 * nextColor is called. Every constructor runs initPaint, which sets the first colour and the
 * centre point, and onDraw then paints the circle with the current paint.
 */
package com.brinedor.phonecleaner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brinedor.phonecleaner.utils.CommonUtils;

/**
 * 循环切换颜色的圆形自定义View
 */
public class CircleCanvas extends View {
    private Paint paint;
    /**
     * Each entry is parsed with Color.parseColor on every switch; the wrap check in nextColor
     * assumes exactly five entries.
     */
    private String[] colors = {"#009688" , "#4caf50" , "#8bc34a" , "#ffc107" , "#ff7043"};
    private int centerX = 0;
    private int centerY = 0;
    private int colorIndex = 0;

    public CircleCanvas( Context context ) {
        super( context );

        initPaint();
    }
    public CircleCanvas( Context context , AttributeSet attrs ) {
        super( context , attrs );

        initPaint();
    }
    public CircleCanvas( Context context , AttributeSet attrs , int defStyleAttr ) {
        super( context , attrs , defStyleAttr );

        initPaint();
    }

    /**
     * init paint
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias( true );
        paint.setColor( Color.parseColor( colors[0] ) );

        // The centre sits 50dp from the top and the left, so with the 30dp radius from onDraw the
        // circle fits a view at least 80dp square.
        centerX = CommonUtils.dpToPx( getContext() , 50f );
        centerY = CommonUtils.dpToPx( getContext() , 50f );
    }

    public void nextColor() {
        // Any exception in this block is swallowed, so a failed switch keeps the old colour and
        // skips the redraw.
        try {
            colorIndex++;
            // The index runs from 0 to 4 and wraps: after the fifth colour (index 4), the next
            // call returns to index 0.
            if ( colorIndex > 4 ) colorIndex = 0;
            paint.setColor( Color.parseColor( colors[ colorIndex ] ) );

            invalidate();
        } catch ( Throwable t ) {

        }
    }

    @Override
    protected void onDraw( Canvas canvas ) {
        super.onDraw( canvas );

        canvas.drawCircle( centerX , centerY , CommonUtils.dpToPx( getContext() , 30f ) , paint );
    }
}
