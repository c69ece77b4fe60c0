/*
 * When the cleaning animation ends, this switches the activity to its result state. It shows the
 * completion layout and fills it with the freed size, formatted into a string resource. It then
 * grows the layout in from zero width and full transparency over 300 ms.
 */
package com.brinedor.phonecleaner.junkclean;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

class CleanCompleteAnimListener implements android.animation.Animator.AnimatorListener {
    final JunkCleanActivity activity;

    CleanCompleteAnimListener(JunkCleanActivity junkcleanactivity) {
        activity = junkcleanactivity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.showCleanResult();
        activity.junkCompLayout.setVisibility(View.VISIBLE);
        String sizeText = FileUtils.formatSize(activity.cleanedBytes);
        String resultText = String.format(activity.getApplicationContext().getResources().getString(R.string.junk_clean_comp), new Object[]{
                sizeText
        });
        activity.cleanedSizeText.setText(resultText);
        if (activity.cleanedBytes == 0L)
            activity.cleanedSizeText.setText(activity.getResources().getString(R.string.phone_boost_second_in));
        // The animator parameter is reused to hold the scaleX animation. The set runs it together
        // with the alpha animation, both from 0 to 1, under the set's 300 ms duration.
        animator = ObjectAnimator.ofFloat(activity.junkCompLayout, "scaleX", new float[]{
                0.0F, 1.0F
        });
        ObjectAnimator objectanimator = ObjectAnimator.ofFloat(activity.junkCompLayout, "alpha", new float[]{
                0.0F, 1.0F
        });
        AnimatorSet animatorset = new AnimatorSet();
        animatorset.setDuration(300L);
        animatorset.play(animator).with(objectanimator);
        animatorset.start();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
