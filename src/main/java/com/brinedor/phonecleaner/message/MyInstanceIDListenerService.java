/*
 * When the instance ID token is refreshed, this starts RegistrationIntentService so registration
 * runs again for the new token.
 */
package com.brinedor.phonecleaner.message;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIDListenerService extends InstanceIDListenerService {
    public MyInstanceIDListenerService() {
    }

    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
