/*
 * Long-running service that keeps battery notification and lock-screen settings in memory and
 * opens the charge lock screen. onCreate loads the settings from BatteryPrefs and registers an
 * inner receiver that updates them from settings broadcasts. A start with the power_state extra,
 * while showLockScreen is enabled, registers a LockScreenReceiver for screen and power events and
 * posts ShowLockScreenRunnable to open the lock screen one second later. The sticky start mode
 * means a restart after the process is killed calls onStartCommand with a null intent, which the
 * null check passes over.
 */
package com.brinedor.phonecleaner.battery.core;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.battery.Receiver.LockScreenReceiver;

import io.fabric.sdk.android.Fabric;

public class BatteryCoreService extends Service {

    private BatteryStatusReceiver settingsReceiver;

    /**
     * Temperature unit setting, loaded in onCreate and then kept in step by the settings receiver.
     */
    private boolean                 tempUnit;

    private boolean lowPowerNotifyDefault       = true;
    private boolean highTempNotifyDefault       = true;
    private boolean fullChargeNotifyDefault     = true;
    /**
     * Used to cancel notification id 1000 when the notification setting is switched off.
     */
    private NotificationManager     notificationManager;
    private ChargeThresholds batteryStatusHelper;
    private boolean showNotify;
    private boolean lowPowerNotify;
    private boolean highTempNotify;
    private boolean fullChargeNotify;
    /**
     * Created on the first registration and reused on later calls.
     */
    private LockScreenReceiver lockScreenReceiver;
    private boolean showLockScreen;

    @Override
    public void onCreate() {
        super.onCreate();
        android.util.Log.e("BatteryCoreService", "onCreate: ");

        // Analytics start failures are swallowed, so service creation continues without them.
        try {
            Fabric.with(this, new Crashlytics());
            FlurryAgent.onStartSession(this);
        } catch (Exception e) {
        }
        showNotify = BatteryPrefs.isBatteryOptionEnabled(getApplicationContext(), "showNotify");
        lowPowerNotify = BatteryPrefs.isBatteryOptionEnabled(getApplicationContext(), "lowPowerNotify");
        highTempNotify = BatteryPrefs.isBatteryOptionEnabled(getApplicationContext(), "highTempNotify");
        fullChargeNotify = BatteryPrefs.isBatteryOptionEnabled(getApplicationContext(), "fullChargNotify");
        tempUnit = BatteryPrefs.isBatteryOptionEnabled(this, "tempUnit");
        batteryStatusHelper = ChargeThresholds.getInstance(getApplicationContext());
        // 监听电池状态和设置变化
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction("com.brinedor.battery.show.notifycation");
        intentFilter.addAction("com.brinedor.battery.lowpower.prompt");
        intentFilter.addAction("com.brinedor.battery.hightemp.prompt");
        intentFilter.addAction("com.brinedor.battery.fullcharg.prompt");
        intentFilter.addAction("com.brinedor.battery.temp.unit");
        intentFilter.addAction("com.brinedor.battery.lockscreen");

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        settingsReceiver = new BatteryStatusReceiver();
        registerReceiver(settingsReceiver, intentFilter);
    }

    /**
     * Listens for screen on/off, system-dialog close and power disconnection. LockScreenReceiver
     * unregisters itself when power is disconnected.
     */
    public void registerLockScreenReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        // Priority 999 places this receiver ahead of lower-priority receivers for ordered
        // broadcasts.
        filter.setPriority(999);
        if (lockScreenReceiver == null) {
            lockScreenReceiver = new LockScreenReceiver();
        }
        registerReceiver(lockScreenReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Re-read on every start, so a preference change made elsewhere takes effect even when no
        // lockscreen broadcast reached this service.
        showLockScreen = BatteryPrefs.isBatteryOptionEnabled(this,"showLockScreen");

        if (showLockScreen && intent != null) {
            if (intent.getBooleanExtra("power_state",false)) {
                registerLockScreenReceiver();
                FlurryAgent.logEvent("BatteryCoreService onStartCommand接收到插电广播，开启充电锁屏");
                startLockScreenDelayed(this);
            }
        }
        // START_STICKY is passed in place of the incoming flags. The base class returns
        // START_STICKY for current targets, so the system recreates the service if it is killed.
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    /**
     * Registered without a handler, so it runs on the main thread and its writes to the service's
     * flags cannot interleave with onStartCommand.
     */
    class BatteryStatusReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Battery change broadcasts are received but not acted on.
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            } else if (action.equals("com.brinedor.battery.show.notifycation")) {// 通知显示与隐藏
                // A missing extra falls back to true for this action and for lockscreen, and to
                // false for the other toggles.
                showNotify = intent.getBooleanExtra("showNotify", true);
                if (!showNotify) {
                    notificationManager.cancel(1000);
                }
            } else if (action.equals("com.brinedor.battery.temp.unit")) {
                boolean tempUnit = intent.getBooleanExtra("tempUnit", false);
                // The outer class is named explicitly because the local variable shadows the
                // field.
                BatteryCoreService.this.tempUnit = tempUnit;
            } else if (action.equals("com.brinedor.battery.lowpower.prompt")) {
                lowPowerNotify = intent.getBooleanExtra("lowPowerNotify", false);
            } else if (action.equals("com.brinedor.battery.hightemp.prompt")) {
                highTempNotify = intent.getBooleanExtra("highTempNotify", false);
            } else if (action.equals("com.brinedor.battery.fullcharg.prompt")) {
                fullChargeNotify = intent.getBooleanExtra("fullChargNotify", false);
            }
            else if (action.equals("com.brinedor.battery.lockscreen")) {
                showLockScreen = intent.getBooleanExtra("showLockScreen", true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (settingsReceiver != null) {
            unregisterReceiver(settingsReceiver);
        }

        try{
            FlurryAgent.onEndSession(this);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    private void startLockScreenDelayed(final Context context) {
        // The Handler binds to the looper of the thread running onStartCommand, the main thread,
        // so the runnable runs there after 1000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new ShowLockScreenRunnable(this, context), 1000L);
    }

}
