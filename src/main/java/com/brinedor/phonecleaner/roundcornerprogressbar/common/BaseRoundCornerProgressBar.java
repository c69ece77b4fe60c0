/*
 * Draws a pill-shaped progress bar from three nested LinearLayouts in the subclass's layout: a
 * background, a primary layer and a secondary layer. The constructor inflates the layout, looks up
 * the three layers, then lets the subclass read its attributes and build its views. Each size
 * change rebuilds the rounded background, posts the sizing of the layers until after the layout
 * pass, and notifies the subclass. setMax and setProgress clamp the values, then pass each layer
 * to updateProgressLayout with the current size, radius, padding and colour.
 */
package com.brinedor.phonecleaner.roundcornerprogressbar.common;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cm.clean.master.ram.du.speed.booster.R;

/**
 * Base of the rounded progress bars: a rounded background with a secondary and a primary progress
 * layer inside (from getLayoutId()). Subclasses size and colour each layer in
 * updateProgressLayout.
 */
public abstract class BaseRoundCornerProgressBar extends LinearLayout {

    private LinearLayout layoutBackground;
    private LinearLayout layoutProgress;
    private LinearLayout layoutSecondaryProgress;

    private float max = 100;
    private float progress;
    private float secondaryProgress;
    private int radius;
    private int padding;
    private int totalWidth;
    private int backgroundColor = 0xFFE0E0E0;
    private int progressColor = 0xFF4CAF50;
    private int secondaryProgressColor = 0xFFA5D6A7;

    public BaseRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public BaseRoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs);
    }

    private void setup(Context context, AttributeSet attrs) {
        // The inflated layout must contain layout_background, layout_progress and
        // layout_secondary_progress; a missing id leaves its field null, and onSizeChanged then
        // fails on layoutBackground.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        layoutBackground = (LinearLayout) findViewById(R.id.layout_background);
        layoutProgress = (LinearLayout) findViewById(R.id.layout_progress);
        layoutSecondaryProgress = (LinearLayout) findViewById(R.id.layout_secondary_progress);
        // These run from the constructor, so subclass fields with initialisers are not yet set
        // when initAttributes and initViews run.
        initAttributes(context, attrs);
        initViews();
    }

    protected abstract void initAttributes(Context context, AttributeSet attrs);

    protected abstract void initViews();

    protected abstract void onLayoutReady();

    protected abstract void updateProgressLayout(LinearLayout layout, float total, float progress,
                                                 float totalWidth, int radius, int padding, int progressColor,
                                                 boolean indicatorVisibility);

    public abstract int getLayoutId();

    /**
     * A plain filled rectangle; callers add a corner radius where they need one.
     */
    protected GradientDrawable createDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        return drawable;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        totalWidth = w;
        // Half the height rounds both ends fully: a bar 24 px high gets radius 12.
        radius = h / 2;
        GradientDrawable background = createDrawable(backgroundColor);
        background.setCornerRadius(radius);
        layoutBackground.setBackgroundDrawable(background);
        layoutBackground.setPadding(padding, padding, padding, padding);
        // The layers are sized after this layout pass.
        post(new ProgressUpdater(this));
        onLayoutReady();
    }

    void drawPrimaryProgress() {
        updateProgressLayout(layoutProgress, max, progress, totalWidth, radius, padding, progressColor, false);
    }

    void drawSecondaryProgress() {
        updateProgressLayout(layoutSecondaryProgress, max, secondaryProgress, totalWidth, radius, padding,
                secondaryProgressColor, false);
    }

    public void setMax(float max) {
        // A max of zero or less is ignored, but progress is still clamped and both layers are
        // redrawn.
        if (max > 0) {
            this.max = max;
        }
        // Clamps against the max that was kept: progress 80 followed by setMax(50) becomes 50.
        this.progress = Math.min(progress, this.max);
        drawPrimaryProgress();
        drawSecondaryProgress();
    }

    public void setProgress(float progress) {
        // Keeps progress in 0..max: with max 100, -5 becomes 0 and 150 becomes 100. Only the
        // primary layer is redrawn.
        this.progress = Math.max(0, Math.min(progress, max));
        drawPrimaryProgress();
    }
}
