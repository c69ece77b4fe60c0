/*
 * Runs a float counter on the view's own message queue. start() resets to the start value, shows
 * it and posts the tick runnable; each tick adds the increment, shows the value and posts itself
 * again after timeInterval ms until the end value is reached. Settings must be made before
 * start(). Counting is tied to the window: it starts on attach when autoStart is set and stops on
 * detach.
 */
package com.brinedor.phonecleaner.view.countview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A text view that counts from a start value to an end value, one increment per time interval,
 * showing the value with two decimals, and tells its listener when the end value is reached.
 */
public class CounterView extends TextView {

    public interface OnCountFinishListener {
        void onCountFinish();
    }

    private float startValue;
    private float endValue;
    /**
     * May be negative for counting down; zero ends the count on the first tick.
     */
    private float increment = 1f;
    /**
     * Delay in milliseconds before each tick, including the first one.
     */
    private long timeInterval = 50;
    private boolean autoStart;
    private float currentValue;
    /**
     * True from start() until the end value is shown or the view is detached.
     */
    private boolean counting;
    /**
     * Called once each time a count reaches its end, and not when a detach stops the count.
     */
    private OnCountFinishListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            float next = currentValue + increment;
            // The direction comes from the start and end values, not from the increment's sign.
            boolean up = endValue >= startValue;
            // Overshoot is clamped. With start 0, end 1 and increment 0.3 the view shows 0.00,
            // 0.30, 0.60 and 0.90; the next value, 1.2, passes the end, so 1.00 is shown and the
            // listener is told once. A zero increment would never move, so it ends at once.
            if (increment == 0 || (up ? next >= endValue : next <= endValue)) {
                currentValue = endValue;
                showValue();
                counting = false;
                if (listener != null) {
                    listener.onCountFinish();
                }
                return;
            }
            currentValue = next;
            showValue();
            // Reposts itself; the chain stops only through the finish branch or removeCallbacks.
            postDelayed(this, timeInterval);
        }
    };

    public CounterView(Context context) {
        super(context);
    }

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }

    public void setIncrement(float increment) {
        this.increment = increment;
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    public void setCounterListener(OnCountFinishListener listener) {
        this.listener = listener;
    }

    /** Starts (or restarts) counting from the start value. */
    public void start() {
        // Removing a pending tick first keeps two chains from running side by side after a
        // restart.
        removeCallbacks(tick);
        currentValue = startValue;
        counting = true;
        showValue();
        postDelayed(tick, timeInterval);
    }

    private void showValue() {
        // Locale.US fixes the decimal point as a dot, whatever the device locale.
        setText(String.format(Locale.US, "%.2f", currentValue));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips when start() was already called before the view was attached.
        if (autoStart && !counting) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending tick so no callback runs for a detached view; a later attach with
        // autoStart restarts from the start value.
        removeCallbacks(tick);
        counting = false;
        super.onDetachedFromWindow();
    }
}
