/*
 * FrameLayout wrapper for the number keypad. Both constructors call initView, which adds an inner
 * FrameLayout container, attaches an ExplosionField to it and reads the explosion preference. The
 * colour palette, feedback flag and key listener are held in fields that the setters replace.
 */
package com.brinedor.phonecleaner.applock.views.lockpatterns;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;

import com.brinedor.phonecleaner.applock.theme.ButtonColorPalette;
import com.brinedor.phonecleaner.explosionfield.ExplosionField;
import com.brinedor.phonecleaner.utils.PrefsUtils;

public class LockNumberButtonView extends FrameLayout {
    private int[] colors = ButtonColorPalette.getColors();
    private OnKeyClickListener listener;
    FrameLayout container;
    ExplosionField explosionField;
    private boolean tactileFeedbackEnabled = true;

    private boolean clickExplosionEnabled = false;


    public LockNumberButtonView(Context context) {
        super(context);
        initView();
    }

    public LockNumberButtonView(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @SuppressLint("NewApi")
    public void initView() {
        container = new FrameLayout(getContext());
        // The preference is read each time initView runs, so a later change is not seen until it
        // runs again.
        clickExplosionEnabled = PrefsUtils.getBoolean2("CLickPasswordExplosion", false);
        // The explosion field is attached to the inner container before the container is added to
        // this view.
        explosionField = ExplosionField.attachTo(container, getContext());
        addView(container);
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    public void setListener(OnKeyClickListener listener) {
        this.listener = listener;
    }

    public interface OnKeyClickListener {
    }
}
