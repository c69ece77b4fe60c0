/*
 * Click handler that stores the current time under PrefKeys.lastCoolCpu, logs a FlurryAgent event,
 * sends message code 2 to the activity's uiHandler and then disables startCoolBrnt so further
 * clicks do nothing.
 */
package com.brinedor.phonecleaner.cpucool;

import android.os.Message;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class CoolButtonClickListener implements View.OnClickListener {
    final CpuCoolActivity activity;

    CoolButtonClickListener(CpuCoolActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PrefsUtils.putLong(PrefKeys.lastCoolCpu, System.currentTimeMillis());
        // An analytics failure is caught and printed, so it cannot stop the message below from
        // being sent.
        try {
            FlurryAgent.logEvent("CpuCoolActivity_一键降温点击");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Message.obtain takes a message from the shared pool instead of allocating a new one each
        // click.
        Message message = Message.obtain();
        message.what = 2;
        activity.uiHandler.sendMessage(message);
        activity.startCoolBrnt.setEnabled(false);
    }
}
