/*
 * A CompoundButton that draws itself instead of a button drawable. position, from 0 to 1, places
 * the thumb and chooses the track colour. It follows the checked state either at once through
 * setChecked or over 200 ms through an animator started by setCheckedAnimated, and a tap reaches
 * toggle(), which animates.
 */
package com.brinedor.phonecleaner.view.switchbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch: a rounded track with a round thumb, green and thumb at the right when on.
 * A tap toggles it; setCheckedAnimated slides the thumb to the new state.
 */
public class SwitchButton extends CompoundButton {

    /**
     * Opaque ARGB track colours for the two states.
     */
    private static final int ON_COLOR = 0xFF4CAF50;
    private static final int OFF_COLOR = 0xFFBDBDBD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw so that onDraw allocates nothing.
     */
    private final RectF track = new RectF();
    /** Thumb position: 0 at the left (off), 1 at the right (on). */
    private float position;
    /**
     * The last animator started, kept so it can be cancelled and so setChecked can tell whether a
     * slide is running.
     */
    private ValueAnimator animator;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Removes the default check drawable so only the track and thumb drawn in onDraw appear.
        setButtonDrawable(null);
        // Syncs the thumb with the checked state the superclass read from the attributes.
        position = isChecked() ? 1f : 0f;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // While a slide runs, its updates own the position; setting it here would make the thumb
        // jump.
        if (animator == null || !animator.isRunning()) {
            position = checked ? 1f : 0f;
        }
        invalidate();
    }

    /** Like setChecked, with the thumb sliding to its new place. */
    public void setCheckedAnimated(boolean checked) {
        if (animator != null) {
            // Cancelling first leaves only one animator writing position.
            animator.cancel();
        }
        // Starting from the current position lets a second tap mid-slide reverse from wherever the
        // thumb is.
        animator = ValueAnimator.ofFloat(position, checked ? 1f : 0f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        // Called after start() so the animator is already running when setChecked checks it, and
        // the thumb is not snapped.
        setChecked(checked);
    }

    @Override
    public void toggle() {
        // CompoundButton's click handling calls toggle, so taps slide the thumb.
        setCheckedAnimated(!isChecked());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default is 50 x 30 dp, for example 100 x 60 px at density 2; resolveSize keeps exact
        // sizes and caps at an at-most limit.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the height gives round track ends and sets the thumb's size.
        float radius = height / 2;
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        // The colour flips halfway through a slide rather than fading.
        paint.setColor(position > 0.5f ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        // The thumb centre runs from left plus radius to right minus radius. With width 100,
        // height 60 and position 0.5 it sits at 30 + 40 * 0.5 = 50 from the track's left.
        float cx = track.left + radius + (width - 2 * radius) * position;
        // 0.85 of the radius leaves a margin of track around the thumb.
        canvas.drawCircle(cx, track.centerY(), radius * 0.85f, paint);
    }
}
