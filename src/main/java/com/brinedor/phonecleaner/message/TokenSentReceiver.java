package com.brinedor.phonecleaner.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;


class TokenSentReceiver extends BroadcastReceiver {
    final RegistrationManager tokenManager;

TokenSentReceiver(RegistrationManager tokenManager){
    this.tokenManager=tokenManager;
        }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only when the flag is already set does this receiver detach itself through the manager,
        // so an unsent token keeps it listening. The flag is read from the store it is written to.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sentTokenToServer", false)) {
            tokenManager.unregisterReceiver2();
        }

    }



}
