package com.brinedor.phonecleaner.cpucool;

class ViewAnimationRunnable implements Runnable {
    final AnimateViewRunnable parent;

    ViewAnimationRunnable(AnimateViewRunnable parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The view's height is read at run time. If the view has not been laid out yet, it is 0
        // and the end offset collapses to 0.
        com.a.a.k translateAnimator = com.a.a.k.a(this.parent.view, "translationY", new float[]{0.0F, this.parent.view.getHeight() * 4});
        // Alpha is given a single value of 0, and rotation runs through one full turn.
        com.a.a.k fadeAnimator = com.a.a.k.a(this.parent.view, "alpha", new float[]{0.0F});
        com.a.a.k rotateAnimator = com.a.a.k.a(this.parent.view, "rotation", new float[]{0.0F, 360.0F});
        com.a.a.c animatorSet = new com.a.a.c();
        animatorSet.a(new com.a.a.k[]{translateAnimator, fadeAnimator, rotateAnimator});
        // The value passed here is 4000 ms.
        animatorSet.b(4000L);
        animatorSet.a();
    }
}
