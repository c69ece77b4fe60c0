/*
 * Requests an instance-ID token for the sender ID held in resources and hands it to the owning
 * service, which stores it, sends it and subscribes with it. Only after those calls return does it
 * set the "sentTokenToServer" preference and send a local "registrationComplete" broadcast. The
 * token request blocks, so the thread that runs this task waits for it.
 */
package com.brinedor.phonecleaner.message;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cm.clean.master.ram.du.speed.booster.R;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

class TokenRegisterTask implements Runnable {
    final RegistrationIntentService service;
    final SharedPreferences preferences;

    TokenRegisterTask(RegistrationIntentService service,SharedPreferences preferences){
        this.service=service;
        this.preferences=preferences;
    }

    @Override
    public void run() {
        try {
            InstanceID instanceID = InstanceID.getInstance(service);
            service. token = instanceID.getToken(service.getString(R.string.gcm_defaultSenderId),
                    "GCM", null);
            Log.i("aaa","Token received");
            service.sendTokenToServer(service.token);
            service.subscribeToTopics(service.token);
            preferences.edit().putBoolean("sentTokenToServer", true).apply();
            Intent intent = new Intent("registrationComplete");
            LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
        } catch (IOException e) {
            // A failed token request skips both the flag and the broadcast.
            e.printStackTrace();
        }
    }
}
