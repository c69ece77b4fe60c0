/*
 * Runs when the notification button's fade-out ends. It hides the button and fades the
 * opened-notification layout in over one second. It then posts a NotificationOpen event of type 8
 * on the default EventBus, so subscribers learn that the notification was enabled.
 */
package com.brinedor.phonecleaner.remind;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.brinedor.phonecleaner.model.MessageEventBus;

import org.greenrobot.eventbus.EventBus;

class NotificationFadeListener extends AnimatorListenerAdapter {
    final NotificationEnableClickListener listener;

    NotificationFadeListener(NotificationEnableClickListener listener) {
        this.listener = listener;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // GONE removes the button from the layout entirely, and the layout is made VISIBLE first
        // so its alpha animation can be seen.
        this.listener.view.notificationButton.setVisibility(View.GONE);
        this.listener.view.openNotificationLayout.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.listener.view.openNotificationLayout, "alpha", 0.0f, 1.0f);
        animator.setDuration(1000L);
        animator.start();
        MessageEventBus messageEventBus = new MessageEventBus();
        messageEventBus.receiveName = "NotificationOpen";
        messageEventBus.type = 8;
        EventBus.getDefault().post(messageEventBus);
    }
}
