// Stand-in for Google Play services' GoogleApiAvailability. The services the app uses from it
// (instance id, GCM) are the stand-ins beside this one, which are always there: it answers SUCCESS.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Google's version can also answer SERVICE_MISSING; this never does.
        return ConnectionResult.SUCCESS;
    }
}
