/*
 * Handler for the clean-spaces activity: message code 0 loads the big-file list and then displays
 * it, and any other code is ignored.
 */
package com.brinedor.phonecleaner;

import android.os.Handler;
import android.os.Message;

class CleanSpacesHandler extends Handler {
    final CleanSpacesActivity activity;

    CleanSpacesHandler(CleanSpacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0: {

                activity.loadBigFiles();
                activity.showBigFiles();
                break;
            }
        }
    }
}
