/*
 * Delayed task posted when a button's press animation ends; through the listener it holds, it
 * starts that button's scale-down animation.
 */
package com.brinedor.phonecleaner.applock.views;

class ButtonResetRunnable implements Runnable {
    final ButtonAnimatorListener host;

    ButtonResetRunnable(ButtonAnimatorListener host) {
        this.host = host;
    }

    public void run() {
        this.host.button.animateScaleDown();
    }
}
