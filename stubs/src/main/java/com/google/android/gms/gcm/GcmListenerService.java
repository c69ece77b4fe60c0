// Stand-in for Google Play services' GcmListenerService: a service that hands each push message
// it is started with (an intent whose extras carry the sender under "from" and the message data)
// to onMessageReceived(from, data).
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle data = intent == null ? null : intent.getExtras();
        if (data != null && data.getString("from") != null) {
            String from = data.getString("from");
            data.remove("from");
            // Called on the main thread here; Google's service calls it on a worker thread.
            onMessageReceived(from, data);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
