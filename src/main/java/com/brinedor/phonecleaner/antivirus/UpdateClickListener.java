/*
 * Starts a virus database update at once. It logs the current database version and passes a
 * completion callback that reaches the activity through this listener.
 */
package com.brinedor.phonecleaner.antivirus;

import android.util.Log;
import android.view.View;

import com.cyroza.engine.AVLEngine;

class UpdateClickListener implements View.OnClickListener {
    
    final AntivirusActivity activity;
    
    UpdateClickListener(AntivirusActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // 直接进行病毒库更新
        Log.i("scandebug", "libVersion:"
                + AVLEngine.GetVirusDatabaseVersion());
        AVLEngine.Update(activity.context,
                        new UpdateCompleteCallback(this));
    }
}
