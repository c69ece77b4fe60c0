// Stand-in for the Facebook SDK's AppEventsLogger (app activation events). There is no Facebook
// service here: the events go nowhere.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context) {
    }

    public static void deactivateApp(Context context) {
    }
}
