/*
 * Relative layout whose background shows enabledColor when enabled and the fixed disabledColor
 * when disabled, and which redraws itself every frame while a view animation runs. enabledColor
 * stays 0, a transparent color, until something sets it.
 */
package com.brinedor.phonecleaner.Software;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomView extends RelativeLayout {
    final int disabledColor = Color.parseColor("#E2E2E2");
    public boolean selected = false;
    int enabledColor;
    /**
     * True between animation start and end; onDraw reads it to request another draw.
     */
    boolean animating = false;

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setBackgroundColor(enabledColor);
        } else {
            setBackgroundColor(disabledColor);
        }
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
        if (animating) {
            // Invalidating inside onDraw schedules the next frame, so redraws continue until
            // onAnimationEnd clears the flag.
            invalidate();
        }
    }
}
