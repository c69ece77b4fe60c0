/*
 * Receives push messages and turns them into notifications. onMessageReceived copies message,
 * title, type, code and url from the bundle into fields, logs the receipt and picks a notice by
 * type. Each notice method builds click and delete broadcasts to NotificationReceiver tagged with
 * its own id (2000 app, 2001 update, 2002 URL). It uses the platform builder on API 16 and later,
 * NotificationCompat before that, and posts the notification under that id. Failures while
 * building a notice, Errors included, are caught and dropped.
 */
package com.brinedor.phonecleaner.message;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cm.clean.master.ram.du.speed.booster.R;

import com.crashlytics.android.Crashlytics;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.receiver.NotificationReceiver;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.LogUtils;
import com.google.android.gms.gcm.GcmListenerService;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;

public class FotoGcmListenerService extends GcmListenerService {
    private Context context;
    /**
     * These fields are instance state written by onMessageReceived and read by the notice methods,
     * so each notice shows the most recent message.
     */
    private String message;
    private String url;
    private String title;
    private int type;
    private String code;


    @Override
    public void onMessageReceived(String from, Bundle bundle) {
        super.onMessageReceived(from, bundle);
        try {
            // Crashlytics setup is attempted on every message; a failure is only logged and
            // handling continues.
            Fabric.with(this, new Crashlytics());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.logInfo("aaa", "onMessageReceived");
        context = this;
        message = bundle.getString("message");
        title = bundle.getString("title");
        // A missing or empty title falls back to the app name string.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.my_app_name);
        }
        try {
            // A missing type makes Integer.valueOf throw NumberFormatException, as does a
            // non-numeric one, so both become type 0 and show the app notice.
            type = Integer.valueOf(bundle.getString("type")).intValue();
        } catch (NumberFormatException numberformatexception) {
            numberformatexception.printStackTrace();
            type = 0;
        }
        code = bundle.getString("code");
        url = bundle.getString("url");
        // count is read only for the log line below.
        int count = bundle.getInt("count");
        LogUtils.logInfo("aaa", (new StringBuilder()).append("//Message: ").append(message).append("//title:").append(title).append("//type:").append(type).append("//code:").append(code).append("//count:").append(count).toString());
        try {
            HashMap<String, String> map = new HashMap();
            map.put("type", String.valueOf(type));
            EventLogger.logEventWithAttributes("Gcm_Message_Received_\u6536\u5230\u8C37\u6B4C\u63A8\u9001", map);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (from.startsWith("/topics/")) {
        }
        // Type 0 shows the app notice. Type 1 shows the update notice only with a non-empty code
        // and the Play Store package installed. Type 2 needs a non-empty url. Any other type posts
        // nothing.
        switch (type) {
            case 0:
                showAppNotice();
                break;

            case 1:
                if (!TextUtils.isEmpty(code) && CommonUtils.isPackageInstalled(context, "com.android.vending")) {
                    String versionCode = CommonUtils.getVersionCode(context);
                    // isVersionNewer is true when the installed version is already at code or above.
                    if (!CommonUtils.isVersionNewer(code, versionCode)) {
                        showUpdateNotice();
                    }
                }
                break;

            case 2:
                if (!TextUtils.isEmpty(url)) {
                    showUrlNotice();
                    break;
                }
                break;
        }
    }

    /**
     * Posts the open-app notice. Because it reuses id 2000, a newer app notice replaces an older
     * one still on screen.
     */
    private void showAppNotice() {
        try {
            Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.superclean_icon)).getBitmap();
            NotificationManager notificationmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent(this, NotificationReceiver.class);
            intent.setAction("online_notice_open_app_click");
            intent.putExtra("type", 2000);
            // Both PendingIntents use request code 0, but their different actions keep them
            // distinct. FLAG_UPDATE_CURRENT refreshes the extras of an existing match.
            PendingIntent pendingintent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Intent intent1 = new Intent(this, NotificationReceiver.class);
            intent1.setAction("online_notice_open_app_cancel");
            intent1.putExtra("type", 2000);
            PendingIntent pendingintent1 = PendingIntent.getBroadcast(this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification;
            // Only the API 16 path adds the bitmap as a large icon.
            if (Build.VERSION.SDK_INT >= 16)
                notification = buildNotification(context, pendingintent, pendingintent1, title, message, R.drawable.superclean_icon, bitmap);
            else
                notification = buildCompatNotification(context, pendingintent, pendingintent1, title, message);
            // 16 is Notification.FLAG_AUTO_CANCEL, so a tap dismisses the notice; 1 is
            // DEFAULT_SOUND.
            notification.flags = 16 | notification.flags;
            notification.defaults = 1 | notification.defaults;
            notificationmanager.notify(2000, notification);
        } catch (Exception exception) {
            exception.printStackTrace();
        } catch (Error error) {
        }
    }

    /**
     * Same steps as showAppNotice, with update actions and id 2001.
     */
    private void showUpdateNotice() {
        try {
            Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.superclean_icon)).getBitmap();
            NotificationManager notificationmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent(this, NotificationReceiver.class);
            intent.setAction("online_notice_update_app_click");
            intent.putExtra("type", 2001);
            PendingIntent pendingintent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Intent intent1 = new Intent(this, NotificationReceiver.class);
            intent1.setAction("online_notice_update_app_cancel");
            intent1.putExtra("type", 2001);
            PendingIntent pendingintent1 = PendingIntent.getBroadcast(this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification;
            if (Build.VERSION.SDK_INT >= 16)
                notification = buildNotification(context, pendingintent, pendingintent1, title, message, R.drawable.superclean_icon, bitmap);
            else
                notification = buildCompatNotification(context, pendingintent, pendingintent1, title, message);
            notification.flags = 16 | notification.flags;
            notification.defaults = 1 | notification.defaults;
            notificationmanager.notify(2001, notification);
        } catch (Exception exception) {
            exception.printStackTrace();
        } catch (Error error) {
        }
    }

    /**
     * Same steps with id 2002. The url travels as webUriString only on the click intent; the
     * delete intent carries just the type.
     */
    private void showUrlNotice() {
        if (!TextUtils.isEmpty(url))
        {
            try {
                Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.superclean_icon)).getBitmap();
                NotificationManager notificationmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Intent intent = new Intent(this, NotificationReceiver.class);
                intent.putExtra("webUriString", url);
                intent.setAction("online_notice_open_url_click");
                intent.putExtra("type", 2002);
                PendingIntent pendingintent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent intent1 = new Intent(this, NotificationReceiver.class);
                intent1.setAction("online_notice_open_url_cancel");
                intent1.putExtra("type", 2002);
                PendingIntent pendingintent1 = PendingIntent.getBroadcast(this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification notification;
                if (Build.VERSION.SDK_INT >= 16)
                    notification = buildNotification(context, pendingintent, pendingintent1, title, message, R.drawable.superclean_icon, bitmap);
                else
                    notification = buildCompatNotification(context, pendingintent, pendingintent1, title, message);
                notification.flags = 16 | notification.flags;
                notification.defaults = 1 | notification.defaults;
                notificationmanager.notify(2002, notification);
            } catch (Exception exception) {
                exception.printStackTrace();
            } catch (Error error) {
            }

        }

    }

    @SuppressLint("NewApi")
    @TargetApi(16)
    protected static Notification buildNotification(Context context, PendingIntent pendingintent, PendingIntent pendingintent1, String contentTitle, String contentText, int smallIcon, Bitmap bitmap) {
        return (new Notification.Builder(context)).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(pendingintent).setDeleteIntent(pendingintent1).setSmallIcon(smallIcon).setLargeIcon(bitmap).build();
    }

    /**
     * The pre-16 form always uses superclean_icon and sets no large icon.
     */
    private Notification buildCompatNotification(Context context, PendingIntent pendingintent, PendingIntent pendingintent1, String contentTitle, String contentText) {
        return (new NotificationCompat.Builder(context)).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(pendingintent).setDeleteIntent(pendingintent1).setSmallIcon(R.drawable.superclean_icon).build();
    }
}
