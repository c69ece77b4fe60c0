/*
 * Reveals the clean-up result once the scan layout has shrunk. It shows the completion panel with
 * the formatted cleaned size, or an alternative message, then grows the panel in with scale and
 * alpha.
 */
package com.brinedor.phonecleaner.floatingwindow.BigView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.junkclean.FileUtils;

class CleanResultAnimListener implements Animator.AnimatorListener {
    final BigViewController controller;

    CleanResultAnimListener(BigViewController bigViewController) {
        controller = bigViewController;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        controller.completeLayout.setVisibility(View.VISIBLE);
        String md = FileUtils.formatSize(controller.totalCleanedSize);
        String completeString = String.format(controller.context.getApplicationContext().getResources()
                .getString(R.string.junk_clean_comp), md);
        controller.completeText.setText(completeString);
        // If nothing was cleaned, or the scan was stopped early, the size text is replaced by the
        // alternative string. Either check alone is enough to trigger it.
        if (controller.totalCleanedSize == 0) {
                controller.completeText.setText(controller.context.getResources().getString(R.string.phone_boost_second_in));
        }
        if (controller.scanStopped){
            controller.completeText.setText(controller.context.getResources().getString(R.string.phone_boost_second_in));
        }
        // Scale and alpha run together from 0 to 1 over 300 ms, matching the 300 ms shrink of the
        // scan layout.
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(controller.completeLayout, "scaleX", new float[] {
                0.0F, 1.0F
        });
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(controller.completeLayout, "alpha", new float[] {
                0.0F, 1.0F
        });
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(300);
        animSet.play(scaleAnim).with(alphaAnim);
        animSet.start();
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }
}
