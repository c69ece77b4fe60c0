/*
 * Updates the mover fragment's screen from messages, keyed only on msg.arg1. A value of 1 shows
 * the no-package view and hides the list. A value of 2 hides that view, shows the list and makes
 * the move button clickable. Any other value changes nothing.
 */
package com.brinedor.phonecleaner.Software;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MoverMessageHandler extends Handler {
    final SoftwareMoverFragment fragment;

    MoverMessageHandler(SoftwareMoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.arg1 == 1) {
            // Any exception from touching the views is printed and swallowed, so one bad message
            // does not stop the handler.
            try {
                fragment.mNoInstallPackage.setVisibility(View.VISIBLE);
                fragment.expandableListView.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (msg.arg1 == 2) {
            try {

                fragment.mNoInstallPackage.setVisibility(View.INVISIBLE);
                fragment.expandableListView.setVisibility(View.VISIBLE);

                fragment.mBtYes.setClickable(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
