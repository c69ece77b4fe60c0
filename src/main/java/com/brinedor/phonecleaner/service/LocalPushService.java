/*
 * Runs reminder checks and posts local notifications, each kind spaced at least a day apart by a
 * timestamp kept in the preferences. Battery and screen-on broadcasts reach the service through
 * receivers that stay registered for its lifetime. An hourly alarm restarts it with the
 * periodic_check action, which runs the boost, junk and memory checks and re-arms the alarm. The
 * junk and CPU checks finish asynchronously through CacheSizeCallback and CpuUsageThread, which
 * call back sendJunkSizePush and sendCpuTempPush. All notifications go through sendPush.
 */
package com.brinedor.phonecleaner.service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.format.Formatter;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.floatingwindow.FloatWindowUtils;
import com.brinedor.phonecleaner.junkclean.CacheCleanUtils;
import com.brinedor.phonecleaner.receiver.NotificationReceiver;
import com.brinedor.phonecleaner.utils.PrefsUtils;

/**
 * Background service that watches battery, screen-on, CPU temperature, memory and junk size and
 * posts local notifications; their click and delete intents go to receiver.NotificationReceiver
 * with the notification id in the "type" extra.
 */
public class LocalPushService extends Service {

    /**
     * Notification ids, which also serve as request codes for the click intents. Delete intents
     * use id + 100 (1101 to 1105), so no two PendingIntents collide.
     */
    static final int ID_LONG_TIME = 1001;
    static final int ID_JUNK = 1002;
    static final int ID_BATTERY_LOW = 1003;
    static final int ID_CPU_HIGH = 1004;
    static final int ID_RAM_HIGH = 1005;

    /** One day between two pushes of the same kind. */
    long pushIntervalMillis = 24 * 3600 * 1000L;
    long hourMillis = 3600 * 1000L;
    /** Hours after the last CPU push before a screen-on arms the next temperature check. */
    int cpuPushHours = 3;

    /** Set by a screen-on, cleared by the next battery broadcast, which then checks the temperature. */
    boolean active = false;
    int pushCount;
    int pushRetries;
    int batteryLevel = 100;
    int tempLimit = 0;
    float cpuTemp;
    /** Cache size of the last junk check, in bytes. */
    long lastCheckTime;

    private BatteryReceiver batteryReceiver;
    private ScreenOnReceiver screenOnReceiver;

    public static void startLocalPushService(Context context) {
        context.startService(new Intent(context, LocalPushService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        batteryReceiver = new BatteryReceiver(this);
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state right
        // after registering.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        screenOnReceiver = new ScreenOnReceiver(this);
        registerReceiver(screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A plain start, or a sticky restart with a null intent, only keeps the receivers
        // registered. The checks and the next alarm run only for the periodic_check action.
        if (intent != null && "periodic_check".equals(intent.getAction())) {
            checkLongTimeNoClean();
            checkJunkCleanTime();
            checkMemory(this);
            checkPeriodicPush(this);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(batteryReceiver);
        unregisterReceiver(screenOnReceiver);
        super.onDestroy();
    }

    /**
     * A key that was never written reads as 0, so the first check of each kind is always due.
     */
    private boolean due(String key) {
        return System.currentTimeMillis() - PrefsUtils.getLong2(key, 0L) > pushIntervalMillis;
    }

    /** Last time the user cleaned or boosted, or the install time when neither happened. */
    private long lastUse(String key) {
        long time = PrefsUtils.getLong2(key, 0L);
        // With neither value stored, the fallback is the current time, giving an age of zero days.
        return time == 0L ? PrefsUtils.getLong2(PrefKeys.appFirstInstallTime, System.currentTimeMillis()) : time;
    }

    /** Boost reminder when the phone has not been boosted for three days. */
    void checkLongTimeNoClean() {
        // Whole days by integer division: 80 hours since the last boost gives 3.
        long days = (System.currentTimeMillis() - lastUse(PrefKeys.lastPhoneBoost)) / (24 * hourMillis);
        if (days >= 3 && due(PrefKeys.lastLongTimePush)) {
            // Stamped before sending, so the next reminder waits a full pushIntervalMillis.
            PrefsUtils.putLong(PrefKeys.lastLongTimePush, System.currentTimeMillis());
            sendPush(ID_LONG_TIME, getString(R.string.push_long_time_title),
                    getString(R.string.push_long_time_content, days));
        }
    }

    /** Starts a cache scan when junk has not been cleaned for a day; CacheSizeCallback pushes its size. */
    void checkJunkCleanTime() {
        // Only sendJunkSizePush writes lastNeedCleanPush, so every periodic check starts a new
        // scan until a scan's size has been pushed.
        if (System.currentTimeMillis() - lastUse(PrefKeys.lastJunkClean) > pushIntervalMillis
                && due(PrefKeys.lastNeedCleanPush)) {
            CacheCleanUtils cacheUtils = new CacheCleanUtils(this);
            cacheUtils.setScanListener(new CacheSizeCallback(this, cacheUtils));
            cacheUtils.scanJunkFiles();
        }
    }

    void checkMemory(Context context) {
        int percent = FloatWindowUtils.getUsedMemoryPercent(context);
        // The test is strictly above 80 percent, so exactly 80 sends nothing.
        if (percent > 80 && due(PrefKeys.lastRamUsedHighPush)) {
            PrefsUtils.putLong(PrefKeys.lastRamUsedHighPush, System.currentTimeMillis());
            sendPush(ID_RAM_HIGH, getString(R.string.push_ram_high_title),
                    getString(R.string.push_ram_high_content, percent));
        }
    }

    /** Arms the next run of the checks an hour from now, so they also run without a screen-on. */
    void checkPeriodicPush(Context context) {
        Intent intent = new Intent(context, LocalPushService.class);
        intent.setAction("periodic_check");
        // The fixed request code 0 with FLAG_UPDATE_CURRENT always yields the same PendingIntent,
        // so each call replaces the pending alarm instead of adding another.
        PendingIntent pending = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device, so the check runs only once the device is awake after the
        // hour has passed.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + hourMillis, pending);
    }

    /** Estimates the CPU temperature from the battery temperature and the load. */
    void checkCpuTemp(Float batteryTemp) {
        // batteryTemp is unboxed here, so a null value throws.
        new CpuUsageThread(this, batteryTemp.floatValue()).start();
    }

    void checkBatteryDischarge() {
        if (due(PrefKeys.lastBatteryLowPush)) {
            PrefsUtils.putLong(PrefKeys.lastBatteryLowPush, System.currentTimeMillis());
            sendPush(ID_BATTERY_LOW, getString(R.string.push_battery_low_title),
                    getString(R.string.push_battery_low_content, batteryLevel));
        }
    }

    void sendCpuTempPush(float temperature) {
        PrefsUtils.putLong(PrefKeys.lastCpuHighPush, System.currentTimeMillis());
        sendPush(ID_CPU_HIGH, getString(R.string.push_cpu_high_title),
                getString(R.string.push_cpu_high_content, String.valueOf(temperature)));
    }

    void sendJunkSizePush(Long size) {
        PrefsUtils.putLong(PrefKeys.lastNeedCleanPush, System.currentTimeMillis());
        sendPush(ID_JUNK, getString(R.string.push_junk_title),
                getString(R.string.push_junk_content, Formatter.formatFileSize(this, size.longValue())));
    }

    private void sendPush(int id, String title, String content) {
        Intent click = new Intent(this, NotificationReceiver.class);
        click.setAction("local_notification_clicked");
        // The receiver tells the notification kinds apart by this extra.
        click.putExtra("type", id);
        Intent cancel = new Intent(this, NotificationReceiver.class);
        cancel.setAction("local_notification_cancelled");
        cancel.putExtra("type", id);
        // Auto-cancel removes the notification when it is clicked; the delete intent fires when
        // the user swipes it away.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.superclean_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(this, id, click, PendingIntent.FLAG_UPDATE_CURRENT))
                .setDeleteIntent(PendingIntent.getBroadcast(this, id + 100, cancel, PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Reusing the kind's id replaces any earlier notification of that kind.
        manager.notify(id, builder.build());
    }
}
