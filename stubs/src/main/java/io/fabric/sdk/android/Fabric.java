// Stand-in for Fabric (starts the Crashlytics kit). There is no report server here: starting
// does nothing.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    /**
     * Returns void, unlike Fabric's.
     */
    public static void with(Context context, Crashlytics kit) {
    }
}
