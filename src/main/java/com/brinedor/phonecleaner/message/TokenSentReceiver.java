package com.brinedor.phonecleaner.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.brinedor.phonecleaner.utils.PrefsUtils;

class TokenSentReceiver extends BroadcastReceiver {
    final RegistrationManager tokenManager;

TokenSentReceiver(RegistrationManager tokenManager){
    this.tokenManager=tokenManager;
        }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The returned preferences are discarded; the flag check goes through PrefsUtils instead.
        PreferenceManager.getDefaultSharedPreferences(context);
        // Only when the flag is already set does this receiver detach itself through the manager,
        // so an unsent token keeps it listening.
        if (PrefsUtils.getBoolean2("sentTokenToServer", false)) {
            tokenManager.unregisterReceiver2();
        }

    }



}
