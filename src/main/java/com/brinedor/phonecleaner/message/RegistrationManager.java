/*
 * A process-wide singleton that starts push registration. start() registers a TokenSentReceiver
 * for local registrationComplete broadcasts. Only if Google Play services report SUCCESS does it
 * launch RegistrationIntentService. The registered flag keeps the receiver from being added twice;
 * unregisterReceiver2 removes it and clears the flag.
 */
package com.brinedor.phonecleaner.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.brinedor.phonecleaner.utils.LogUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class RegistrationManager {
    private BroadcastReceiver receiver;
    private boolean registered;
    private Context context;

    private RegistrationManager(Context context) {
        this.context = context;
    }


    private static RegistrationManager instance = null;

    /**
     * The context from the first call is kept for the life of the process; later context arguments
     * are ignored.
     */
    public static RegistrationManager getInstance(Context context) {
        if (instance == null)
            instance = new RegistrationManager(context);
        return instance;
    }

    public void start() {
        receiver = new TokenSentReceiver(this);
        registerReceiver2();
        // Without Play services the receiver stays registered, but no registration is started.
        if (isPlayServicesAvailable()) {
            LogUtils.logInfo("aaa", "RegistrationIntentService start!");
            Intent intent = new Intent(context, RegistrationIntentService.class);
            context.startService(intent);
        }
    }


    private boolean isPlayServicesAvailable() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        return resultCode == ConnectionResult.SUCCESS;
    }

    public void registerReceiver2() {
        if (!registered) {
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                    new IntentFilter("registrationComplete"));
            registered = true;
        }
    }

    /**
     * receiver is assigned only by start(), so this must come after a start() call.
     */
    public void unregisterReceiver2() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        registered = false;
    }

}
