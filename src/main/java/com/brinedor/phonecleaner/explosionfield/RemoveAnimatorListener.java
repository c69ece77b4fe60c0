/*
 * Removes a finished ParticleAnimator from its ExplosionField's list, so onDraw stops drawing it.
 */
package com.brinedor.phonecleaner.explosionfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RemoveAnimatorListener extends AnimatorListenerAdapter {
    final ExplosionField field;

    RemoveAnimatorListener(ExplosionField field) {
        this.field = field;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.field.particleAnimators.remove(animator);
    }
}
