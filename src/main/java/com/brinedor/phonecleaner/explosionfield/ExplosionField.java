/*
 * Full-size overlay view that draws particle explosions on top of other views. explodeView
 * measures the target's visible rectangle relative to this field and pads it. It briefly shakes
 * the target, shrinks and fades it, schedules a restore of its scale and alpha after 400 ms, and
 * starts a ParticleAnimator built from a bitmap of the view. Running animators live in
 * particleAnimators, where onDraw draws each one until RemoveAnimatorListener removes it when it
 * ends.
 */
package com.brinedor.phonecleaner.explosionfield;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExplosionField extends View {
    /**
     * Horizontal and vertical padding, both 32 dp, that widens the explosion bounds on each side.
     */
    private int[] insetPadding = new int[2];
    List<ParticleAnimator> particleAnimators = new ArrayList<>();

    private void initPadding() {
        Arrays.fill(this.insetPadding, ExplosionUtils.dpToPx(32));
    }

    public ExplosionField(Context context) {
        super(context);
        initPadding();
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each started animator invalidates this view while drawing, so onDraw keeps being called
        // as long as any animator is running.
        for (ParticleAnimator animator : this.particleAnimators) {
            animator.drawParticles(canvas);
        }
    }

    public void explodeBitmap(Bitmap bitmap, Rect bound, long startDelay, long duration) {
        ParticleAnimator anim = new ParticleAnimator(this, bitmap, bound);
        anim.addListener(new RemoveAnimatorListener(this));
        anim.setStartDelay(startDelay);
        anim.setDuration(duration);
        // The animator goes into the list before start so the draw that start triggers already
        // finds it.
        this.particleAnimators.add(anim);
        anim.start();
    }

    public void explodeView(View view) {
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Shifting by minus this field's on-screen position makes the rectangle relative to the
        // field; for example, left 100 and top 300 with the field at (0, 75) become left 100 and
        // top 225.
        r.offset(-location[0], -location[1]);
        // A negative inset enlarges the rectangle, adding 32 dp on every side so the particles
        // have room to spread.
        r.inset(-this.insetPadding[0], -this.insetPadding[1]);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(150L);
        valueAnimator.addUpdateListener(new ShakeUpdateListener(this, view));
        valueAnimator.start();
        // The shrink and fade starts 100 ms in, during the 150 ms shake, and ends at 250 ms.
        view.animate().setDuration(150L).setStartDelay(100).scaleX(0.0f).scaleY(0.0f).alpha(0.0f).start();
        Handler handler = new Handler();
        // At 400 ms, after the shrink has finished, the view's scale and alpha are set back to 1.
        handler.postDelayed(new ResetViewRunnable(this, view), 400L);
        // The particles start after the same 100 ms delay as the shrink and run for
        // ParticleAnimator.defaultDuration.
        explodeBitmap(ExplosionUtils.createBitmapFromView(view), r, 100L, ParticleAnimator.defaultDuration);
    }

    public static ExplosionField attachTo(FrameLayout container, Context context) {
        ExplosionField explosionField = new ExplosionField(context);
        // -1 is MATCH_PARENT, so the field covers the whole container in both directions.
        container.addView(explosionField, new ViewGroup.LayoutParams(-1, -1));
        return explosionField;
    }
}
