/*
 * Runnable that, each time it runs, creates a new CustomToast from the stored context and shows
 * it.
 */
package com.brinedor.phonecleaner.view;

import android.content.Context;

import com.brinedor.phonecleaner.utils.CustomToast;

class ShowToastRunnable implements Runnable{

    final RateFiveStarView view;
    final Context context;

   ShowToastRunnable(RateFiveStarView view, Context context) {
        this.view = view;
        this.context = context;
    }



    @Override
    public void run() {
        // A fresh toast is built on every run, so running the task twice shows two toasts.
        CustomToast toast = new CustomToast(context);
        toast.show();
    }

}
