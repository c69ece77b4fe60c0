/*
 * Inflates view_mydesktop into this frame and drives its animations as the service reports each
 * step. The constructor adds up the memory of ProcessManagerActivity.killedProcesses into the
 * static totalMemory and shows it with a "0/n" counter. For each app, showKilling shows the icon
 * and playRemoveAnimation drops it, and ProcessRemoveAnimationListener updates the counters when
 * the drop ends. animateBackgroundColor hands off to DesktopAnimatorListener at the end. The fade
 * helpers run the overlay's exit.
 */
package com.brinedor.phonecleaner.process;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.model.ProcessInfo;

/**
 * Overlay shown while the accessibility service stops the chosen apps one by one: the app being
 * stopped, the memory still to free and a done/total counter.
 */
public class MyDesktopLayout extends FrameLayout {

    public interface OnFinishListener {
        void onFinish();
    }

    /** Memory of the apps not yet stopped, in bytes; static so the service can report it. */
    public static long totalMemory = 0L;

    /**
     * Stays null until setCallback is called.
     */
    OnFinishListener callback;
    RelativeLayout bgLayout;
    View uitLayout;
    TextView countText;
    TextView cleanDisText;
    TextView killProgressText;
    ProgressBar percentBar;
    RelativeLayout animOutLayout;
    private ImageView processIcon;
    private View layoutView;
    int progress = 0;

    public MyDesktopLayout(Context context) {
        super(context);
        layoutView = LayoutInflater.from(context).inflate(R.layout.view_mydesktop, this, true);
        bgLayout = (RelativeLayout) layoutView.findViewById(R.id.rl_my_layout);
        uitLayout = layoutView.findViewById(R.id.ll_mylayout_unit);
        countText = (TextView) layoutView.findViewById(R.id.tv_mylayout_count);
        cleanDisText = (TextView) layoutView.findViewById(R.id.tv_mylayout_clean_dis);
        killProgressText = (TextView) layoutView.findViewById(R.id.tv_mylayout_kill_progress);
        percentBar = (ProgressBar) layoutView.findViewById(R.id.pb_mylayout_percent);
        animOutLayout = (RelativeLayout) layoutView.findViewById(R.id.rl_mylayout_anim_out);
        processIcon = (ImageView) layoutView.findViewById(R.id.iv_mylayout_process_icon);

        // Reset before summing because the field is static. Without the reset, a new overlay would
        // add on top of the previous run's total.
        totalMemory = 0L;
        if (ProcessManagerActivity.killedProcesses != null) {
            for (ProcessInfo info : ProcessManagerActivity.killedProcesses) {
                totalMemory += info.getMemSize();
            }
        }
        // Integer division drops the remainder. For example, 157,286,400 bytes / 1024 / 1024 shows
        // "150", and anything under 1 MB shows "0".
        countText.setText("" + totalMemory / 1024 / 1024);
        // The total is the number of chosen apps, and a null list shows "0/0".
        killProgressText.setText("0/" + (ProcessManagerActivity.killedProcesses != null ? ProcessManagerActivity.killedProcesses.size() : 0));
    }

    public void setCallback(OnFinishListener callback) {
        this.callback = callback;
    }

    /** Shows the app that is being stopped. */
    public void showKilling(ProcessInfo info) {
        // Only sets the icon and makes its area visible. The memory and counter texts change
        // later, when the remove animation ends.
        animOutLayout.setVisibility(View.VISIBLE);
        processIcon.setImageDrawable(info.getAppIcon());
    }

    /** Drops the stopped app's icon out of view; the listener updates the counters. */
    public void playRemoveAnimation(ProcessInfo info) {
        // Passing true shares one interpolator across both parts. Both parts run for 400 ms, so
        // the icon fades out while it moves down.
        AnimationSet set = new AnimationSet(true);
        Animation alpha = new AlphaAnimation(1f, 0f);
        alpha.setDuration(400);
        set.addAnimation(alpha);
        // Y goes from 0 to 1.5 of the icon's own height, so a 48-pixel icon ends 72 pixels lower.
        Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.5f);
        translate.setDuration(400);
        set.addAnimation(translate);
        // A new listener is made per call, so it carries this app's info into the counter update
        // after the drop.
        set.setAnimationListener(new ProcessRemoveAnimationListener(this, info));
        processIcon.startAnimation(set);
    }

    /** Turns the background from blue to green; at the end the callback is told. */
    public void animateBackgroundColor(View view) {
        // Without ArgbEvaluator, the two ints would be interpolated as plain numbers and pass
        // through unrelated colors. Both values are opaque, with alpha FF.
        ObjectAnimator animator = ObjectAnimator.ofInt(view, "backgroundColor", 0xFF367DF1, 0xFF2BC46F);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setDuration(1000);
        animator.addListener(new DesktopAnimatorListener(this));
        animator.start();
    }

    /**
     * An ObjectAnimator on "alpha" changes the view's real alpha, so the view stays at the end
     * value after the run.
     */
    public void fadeView(View view, long duration, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setDuration(duration);
        animator.start();
    }

    /** Fades the whole overlay, e.g. before it is removed. */
    public void fadeBackground(long duration, float from, float to) {
        Animation fade = new AlphaAnimation(from, to);
        fade.setDuration(duration);
        // fillAfter keeps the last frame showing. The real alpha never changes, so without it the
        // overlay would jump back to its starting opacity when the fade ends.
        fade.setFillAfter(true);
        bgLayout.startAnimation(fade);
    }
}
