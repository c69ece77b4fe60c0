/*
 * A background service for push registration. onHandleIntent runs TokenRegisterTask on a new
 * thread with the default shared preferences. sendTokenToServer posts the token with device and
 * app details as a UTF-8 form to an endpoint chosen by region. subscribeToTopics subscribes the
 * token to each listed topic under /topics/.
 */
package com.brinedor.phonecleaner.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.brinedor.phonecleaner.config.ServerSettings;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.LogUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.gcm.GcmPubSub;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class RegistrationIntentService extends IntentService {
    /**
     * Each entry becomes /topics/<name> when subscribing, so a name added here is subscribed on
     * the next registration.
     */
    private static final String[] topics = {
            "global"
    };
    String token = "";

    public RegistrationIntentService() {
        super("RegIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The catch sees only failures to create or start the thread; exceptions inside
        // TokenRegisterTask stay on that thread. Such a startup failure marks sentTokenToServer
        // false.
        try {
            (new Thread(new TokenRegisterTask(this, sharedpreferences))).start();
        } catch (Exception exception) {
            Log.d("RegIntentService", "Failed to complete token refresh", exception);
            sharedpreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }
    }

    final void sendTokenToServer(String deviceToken) {
        Context context = getApplicationContext();
        String countryCode = CommonUtils.getCountryCode();
        String serverUrl;
        // Country code cn, in any letter case, picks the China endpoint; every other code uses the
        // default one. Both go through ServerSettings.url.
        if (countryCode.equalsIgnoreCase("cn"))
            serverUrl = "http://push-register-cn.example/pushregist/";
        else
            serverUrl = "http://push-register.example/pushregist/";
        HttpPost request = new HttpPost(ServerSettings.url(serverUrl));
        ArrayList<NameValuePair> arraylist = new ArrayList<>();
        arraylist.add(new BasicNameValuePair("os", "android"));
        // The device ID is the stored deviceUniqueID if present. Otherwise it is the advertising
        // ID, or CommonUtils.getDeviceId when that lookup throws or comes back empty. The result
        // is saved so later calls reuse it.
        String deviceId = PrefsUtils.getString2("deviceUniqueID", "");
        if (TextUtils.isEmpty(deviceId)) {
            try {
                // getAdvertisingIdInfo blocks and refuses to run on the main thread, and the HTTP
                // call below blocks too, so this method needs a worker thread.
                deviceId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            } catch (Exception exception) {
                deviceId = CommonUtils.getDeviceId();
            }
        }
        if (TextUtils.isEmpty(deviceId))
            deviceId = CommonUtils.getDeviceId();
        PrefsUtils.putString("deviceUniqueID", deviceId);
        arraylist.add(new BasicNameValuePair("fotouuid", deviceId));
        arraylist.add(new BasicNameValuePair("appid", CommonUtils.getPackageName2(context)));
        arraylist.add(new BasicNameValuePair("ver", CommonUtils.getVersionName(context)));
        arraylist.add(new BasicNameValuePair("osver", Build.VERSION.RELEASE));
        arraylist.add(new BasicNameValuePair("countrycode", CommonUtils.getCountryCode()));
        arraylist.add(new BasicNameValuePair("prelang", CommonUtils.getLanguageCode()));
        arraylist.add(new BasicNameValuePair("devicetype", Build.DEVICE));
        arraylist.add(new BasicNameValuePair("deviceName", Build.MODEL));
        arraylist.add(new BasicNameValuePair("screenWidth", String.valueOf(CommonUtils.getScreenWidth(context))));
        arraylist.add(new BasicNameValuePair("screenHeight", String.valueOf(CommonUtils.getScreenHeight(context))));
        arraylist.add(new BasicNameValuePair("deviceToken", deviceToken));
        try {
            request.setEntity(new UrlEncodedFormEntity(arraylist, "UTF-8"));
            HttpResponse response = (new DefaultHttpClient()).execute(request);
            // Only a 200 response body is read, and only to log it. Other statuses and exceptions
            // are dropped, and no retry happens here.
            if (response.getStatusLine().getStatusCode() == 200)
                LogUtils.logInfo("aaa", (new StringBuilder()).append("result:").append(EntityUtils.toString(response.getEntity())).toString());
        } catch (Exception exception1) {
            exception1.printStackTrace();
        }

    }

    /**
     * A subscribe failure propagates as IOException and stops the loop, leaving later topics
     * unsubscribed.
     */
    final void subscribeToTopics(String deviceToken) throws IOException {
        GcmPubSub gcmpubsub = GcmPubSub.getInstance(this);
        String topicList[] = topics;
        int count = topicList.length;
        for (int i = 0; i < count; i++) {
            String topic = topicList[i];
            gcmpubsub.subscribe(deviceToken, (new StringBuilder()).append("/topics/").append(topic).toString(), null);
        }

    }
}
