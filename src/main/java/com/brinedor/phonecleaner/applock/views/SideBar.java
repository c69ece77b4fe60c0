/*
 * Draws the 27 index letters evenly down its height and turns a touch into a letter by position.
 * Every touch event except the lift is mapped to a slot, so dragging a finger reports each letter
 * it passes. Height is split the same way for drawing and touching, so each letter's drawn band is
 * also its touch band.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Column of index letters (# and A-Z); touching one reports it to the SideBarListener.
 */
public class SideBar extends View {

    public interface SideBarListener {
        void onLetterSelected(Character c);
    }

    /**
     * Order matters: a letter's index here is both its drawn slot and the slot a touch maps to.
     */
    static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private SideBarListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListener(SideBarListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A finger lift reports nothing; every other action, including moves, reports the letter
        // under the finger, and nothing happens before layout or with no listener.
        if (getHeight() > 0 && listener != null && event.getAction() != MotionEvent.ACTION_UP) {
            // Touch height scaled to a slot, e.g. y = 100 in a 540 px bar gives 100 * 27 / 540 =
            // 5, which is 'E'.
            int index = (int) (event.getY() * LETTERS.length() / getHeight());
            // Drags past the bottom give 27 or more and are dropped here; slightly above the top
            // the cast truncates toward zero, giving 0 and so '#'.
            if (index >= 0 && index < LETTERS.length()) {
                listener.onLetterSelected(LETTERS.charAt(index));
            }
        }
        // Always claiming the touch keeps the move events coming for the rest of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            // Baseline a quarter cell above each slot's bottom, e.g. a 540 px bar has 20 px cells
            // and draws '#' at y = 15, centred across the width.
            canvas.drawText(String.valueOf(LETTERS.charAt(i)), getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }
}
