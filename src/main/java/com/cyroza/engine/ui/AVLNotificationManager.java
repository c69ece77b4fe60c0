package com.cyroza.engine.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.cyroza.engine.content.AvAppInfo;
import com.cyroza.res.AppResources;

/**
 * Sends and updates scan-progress notifications in the status bar.
 *
 * <p>Shows a notification while apps are being scanned, then updates it
 * with the per-app verdict (safe / black / risky).</p>
 */
public class AVLNotificationManager {

    /** Android system notification service handle. */
    NotificationManager manager;
    /** Builder for the notification. */
    private NotificationCompat.Builder builder = null;
    /** Context used for resource lookup and PendingIntent creation. */
    private Context context;
    private int notificationId;
    private RemoteViews remoteViews;

    /**
     * Creates the notification manager and builds a {@link RemoteViews}-based
     * notification layout.
     *
     * <p>{@code System.currentTimeMillis()} (cast to {@code int}) is used
     * as the notification ID.</p>
     */
    public AVLNotificationManager(Context ctx) {
        context = ctx;
        // "notification" is the literal value of Context.NOTIFICATION_SERVICE.
        manager = (NotificationManager) ctx.getSystemService("notification");
        builder = new NotificationCompat.Builder(ctx);
        remoteViews = new RemoteViews(ctx.getPackageName(), AppResources.LayoutIds.avl_notification_bar);
        String title = UiHelper.getContext().getString(AppResources.StringIds.avl_scaning_t);
        remoteViews.setTextViewText(AppResources.ResourceIds.install_notify_title, title);
        builder.setTicker(title);
        builder.setContent(remoteViews);
        builder.setAutoCancel(true);
        builder.setSmallIcon(AppResources.DrawableIds.avl_ic_launcher);
        // The millisecond time truncated to int is reused for every post, so each manager updates
        // a single notification.
        notificationId = (int) System.currentTimeMillis();
    }

    /**
     * Sets the notification's tap intent, based on the scan verdict.
     *
     * <ul>
     *   <li>Level 0 \u2192 empty intent.</li>
     *   <li>Any other level \u2192 {@link ResultActivity}.</li>
     * </ul>
     */
    private void setIntent(int level) {
        Intent intent;
        if(level == 0) {
            // An empty intent makes a tap on the "scanning" notification open nothing.
            intent = new Intent();
        } else {
            intent = new Intent(context, ResultActivity.class);
        }
        // Using notificationId as the request code with FLAG_UPDATE_CURRENT lets each call replace
        // the previous intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
    }

    private void setContent(String content) {
        remoteViews.setTextViewText(AppResources.ResourceIds.install_notify_content, content);
    }

    /**
     * Posts the "scanning" notification with the given text appended.
     */
    public void showNotify(String pkg) {
        StringBuilder content = new StringBuilder();
        String none = UiHelper.getContext().getString(AppResources.StringIds.avl_scaning);
        // The text is placed directly after the label with no separator.
        content.append(none).append(pkg);
        setIntent(0); // level 0 = empty intent
        setContent(content.toString());
        builder.setTicker(content.toString());

        Notification notification = builder.build();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Before Ice Cream Sandwich the custom layout is attached to the notification
            // directly.
            notification.contentView = remoteViews;
        }
        manager.notify(notificationId, notification);
    }

    /**
     * Updates the scan notification with the per-app verdict.
     *
     * <p>Levels 0, 1 and 2 get a verdict text; any other level gets an
     * empty one.</p>
     */
    public void updateNotify(AvAppInfo d) {
        int level  = d.getDangerLevel();
        StringBuilder content = new StringBuilder();
        // Level 0 is shown as safe, but setIntent gives it the empty intent, so only levels other
        // than 0 open ResultActivity.
        content.append(d.getAppName()).append(" "); // app name + space
        String none;
        switch(level) {
            case 0:
                none = UiHelper.getContext().getString(AppResources.StringIds.avl_scan_is_safe);
                break;
            case 1:
                none = UiHelper.getContext().getString(AppResources.StringIds.avl_scan_is_black);
                break;
            case 2:
                none = UiHelper.getContext().getString(AppResources.StringIds.avl_scan_is_risky);
                break;
            default:
                none = "";
        }
        content.append(none);

        setIntent(level);
        setContent(content.toString());
        builder.setTicker(content.toString());

        Notification notification = builder.build();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            notification.contentView = remoteViews;
        }
        manager.notify(notificationId, notification);

        // Safe result: follow-up work for this notification runs on its own thread
        if(level == 0) {
            final int nid = notificationId;
            Thread t = new Thread(new NotifyCleanupTask(this, nid));
            t.start();
        }
    }
}
