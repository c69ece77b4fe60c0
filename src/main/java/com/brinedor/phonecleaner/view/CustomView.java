/*
 * RelativeLayout whose background colour follows its enabled state, and which keeps redrawing
 * itself for as long as a view animation runs on it.
 */
package com.brinedor.phonecleaner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomView extends RelativeLayout  {


    final int disabledColor = Color.parseColor("#E2E2E2");
    public boolean highlighted = false;
    /**
     * Starts at 0, which as a color int is fully transparent.
     */
    int enabledColor;
    boolean animating = false;

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (enabled)
            setBackgroundColor(enabledColor);
        else
            setBackgroundColor(disabledColor);

        invalidate();
    }

    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();
        animating = true;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        animating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Calling invalidate from onDraw asks for another frame, so drawing repeats frame after
        // frame until onAnimationEnd clears animating.
        if (animating) {
            invalidate();
        }
    }
}
