// Stand-in for Google Play services' GcmPubSub (topic subscriptions of a GCM token). There is no
// GCM server here: subscribing goes nowhere.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class GcmPubSub {
    private GcmPubSub() {
    }

    public static GcmPubSub getInstance(Context context) {
        return new GcmPubSub();
    }

    /**
     * Never throws IOException here, unlike Play services.
     */
    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
    }
}
