/*
 * Restarts RegistrationIntentService on every call until the stored flag sentTokenToServer is
 * true; after that, calls do nothing.
 */
package com.brinedor.phonecleaner;

import android.app.Activity;
import android.content.Intent;

import com.brinedor.phonecleaner.message.RegistrationIntentService;
import com.brinedor.phonecleaner.utils.PrefsUtils;

/**
 * Push set-up when the main screen comes back: until the push token has reached the push server
 * ("sentTokenToServer"), the token registration runs again.
 */
public class PushHelper {

    public static void initPush(Activity activity) {
        // false is passed as the default, so a flag that was never stored also triggers
        // registration.
        if (!PrefsUtils.getBoolean2("sentTokenToServer", false)) {
            activity.startService(new Intent(activity, RegistrationIntentService.class));
        }
    }
}
