/*
 * Click handler for the result panel that starts PIPCleanerMainActivity from the panel's context
 * and then removes the panel window.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brinedor.phonecleaner.PIPCleanerMainActivity;

/** The result panel's link to the app: opens the main screen and closes the panel. */
class ProcessLoader implements View.OnClickListener {
    final FloatWindowClearLaterView view;
    final Context context;

    ProcessLoader(FloatWindowClearLaterView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, PIPCleanerMainActivity.class);
        // Android requires this flag when startActivity is called from a context that is not an
        // Activity, such as one that backs a floating window.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        FloatWindowUtils.removeClearLaterWindow(context);
    }
}
