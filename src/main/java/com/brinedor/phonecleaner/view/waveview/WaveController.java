/*
 * Drives a WaveView's progress with a ValueAnimator. The setters store the range, duration and
 * listener; start() then replaces any running animator and sets the view's progress on every
 * frame. The end callback sets ready and calls the listener only when the animation was not
 * cancelled.
 */
package com.brinedor.phonecleaner.view.waveview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Animates a WaveView's water level from one progress to another. ready is false while a level
 * change runs and true again once it has ended.
 */
public class WaveController {

    public interface WaveAnimationListener {
        void onFinished();
    }

    /**
     * Public and settable from outside; within this class only the end of an animation sets it,
     * always to true.
     */
    public boolean ready = true;

    private final WaveView waveView;
    private float fromProgress;
    private float toProgress;
    /**
     * Milliseconds; 1000 unless set.
     */
    private long duration = 1000;
    private WaveAnimationListener listener;
    private ValueAnimator animator;

    public WaveController(WaveView waveView) {
        this.waveView = waveView;
    }

    public float getProgress() {
        // Reads the view, so it returns the level the animation last wrote.
        return waveView.getProgress();
    }

    public void setFromProgress(float fromProgress) {
        this.fromProgress = fromProgress;
    }

    public void setToProgress(float toProgress) {
        this.toProgress = toProgress;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAnimatorListener(WaveAnimationListener listener) {
        this.listener = listener;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void start() {
        if (animator != null) {
            // Cancelling the previous animator stops two animations from writing the view at once;
            // its end callback still runs, marks ready and skips the listener.
            animator.cancel();
        }
        // Starts from fromProgress, not from the view's current level, so the level jumps there if
        // the two differ.
        animator = ValueAnimator.ofFloat(fromProgress, toProgress);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                waveView.setProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // A flag per animator, so a cancelled run never reports finished even though
            // onAnimationEnd follows the cancel.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Set after both a natural end and a cancel, since ValueAnimator calls
                // onAnimationEnd after onAnimationCancel.
                ready = true;
                if (!cancelled && listener != null) {
                    listener.onFinished();
                }
            }
        });
        animator.start();
    }
}
