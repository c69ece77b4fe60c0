/*
 * Animates the view held by the parent AnimateViewRunnable for four seconds, playing three
 * animators together: a drop of four times the view's height, a fade to zero alpha and one full
 * clockwise turn.
 */
package com.brinedor.phonecleaner.cpucool;

class ViewAnimationRunnable implements Runnable {
    final AnimateViewRunnable parent;

    ViewAnimationRunnable(AnimateViewRunnable parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The height is read when this runs, so a view 50 px tall moves from 0 to 200 px, and a
        // view with height 0 does not move.
        android.animation.ObjectAnimator translateAnimator = android.animation.ObjectAnimator.ofFloat(this.parent.view, "translationY", new float[]{0.0F, this.parent.view.getHeight() * 4});
        // With a single target value the animator starts from the view's current alpha.
        android.animation.ObjectAnimator fadeAnimator = android.animation.ObjectAnimator.ofFloat(this.parent.view, "alpha", new float[]{0.0F});
        android.animation.ObjectAnimator rotateAnimator = android.animation.ObjectAnimator.ofFloat(this.parent.view, "rotation", new float[]{0.0F, 360.0F});
        android.animation.AnimatorSet animatorSet = new android.animation.AnimatorSet();
        animatorSet.playTogether(new android.animation.Animator[]{translateAnimator, fadeAnimator, rotateAnimator});
        animatorSet.setDuration(4000L);
        animatorSet.start();
    }
}
