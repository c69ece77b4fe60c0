/*
 * Drives the local push service through the broadcasts it listens for and reads posted
 * notifications from the notification manager shadow by id. Low battery pushes once a day. Its
 * click goes through NotificationReceiver, which removes the notification and opens the main
 * activity. Screen-on starts a junk scan and arms a temperature check; both finish off the main
 * thread, so those tests poll for the notification instead of asserting at once. Timestamps
 * written to prefs before the service is created set how long ago the last clean or push happened.
 */
package com.brinedor.phonecleaner.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.PIPCleanerMainActivity;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.receiver.NotificationReceiver;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalPushServiceTest {

    /**
     * Scale 100 makes level a percentage. Status uses BatteryManager's codes: 3 for discharging
     * and 2 for charging.
     */
    private static Intent battery(int level, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100)
                .putExtra("status", status);
    }

    @Before
    public void useTheApplication() {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void lowBatteryPushOnceADayAndItsClickOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(LocalPushService.class).create();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // 50 % while discharging posts no low-battery notification.
        app.sendBroadcast(battery(50, 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(LocalPushService.ID_BATTERY_LOW));

        // At 15 % the low-battery notification is posted.
        app.sendBroadcast(battery(15, 3));
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(manager).getNotification(LocalPushService.ID_BATTERY_LOW);
        assertNotNull(notification);

        // The pending intent's saved intent is delivered to the receiver by hand, as a tap would
        // deliver it.
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("local_notification_clicked", click.getAction());
        new NotificationReceiver().onReceive(app, click);
        assertNull(shadowOf(manager).getNotification(LocalPushService.ID_BATTERY_LOW));
        assertEquals(PIPCleanerMainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // 14 % on the same day posts nothing, since today's one push has been used.
        app.sendBroadcast(battery(14, 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(LocalPushService.ID_BATTERY_LOW));
    }

    @Test
    public void screenOnFindsJunkOverTheLimitAndPushesItsSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cache = new File(Environment.getExternalStorageDirectory(), "someapp/cache");
        cache.mkdirs();
        RandomAccessFile junk = new RandomAccessFile(new File(cache, "big.bin"), "rw");
        // 101 MB of cache junk (105906176 bytes), over the push limit.
        junk.setLength(101L * 1024 * 1024);
        junk.close();
        // Last clean two days ago: 2 * 24 * 3600 * 1000 = 172800000 ms.
        PrefsUtils.putLong(PrefKeys.lastJunkClean, System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        Robolectric.buildService(LocalPushService.class).create();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to 100 * 50 ms, about 5 s, for the background scan to post.
        for (int i = 0; i < 100 && shadowOf(manager).getNotification(LocalPushService.ID_JUNK) == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(shadowOf(manager).getNotification(LocalPushService.ID_JUNK));
    }

    @Test
    public void screenOnArmsTheTemperatureCheckAndAHotBatteryPushesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Last CPU push five hours ago: 5 * 3600 * 1000 = 18000000 ms.
        PrefsUtils.putLong(PrefKeys.lastCpuHighPush, System.currentTimeMillis() - 5 * 3600 * 1000L);
        Robolectric.buildService(LocalPushService.class).create();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Temperature is in tenths of a degree Celsius, so 550 is 55.0 °C, sent while charging at
        // 80 %.
        app.sendBroadcast(battery(80, 2).putExtra("temperature", 550));
        shadowOf(Looper.getMainLooper()).idle();
        // The estimate waits for a CPU load above 2 %, so keep the CPUs busy meanwhile.
        long sum = 0;
        for (long end = System.currentTimeMillis() + 20000; shadowOf(manager).getNotification(LocalPushService.ID_CPU_HIGH) == null
                && System.currentTimeMillis() < end; ) {
            // Busy work whose result the loop keeps, raising CPU load for up to 20 s.
            sum += Long.toString(sum).hashCode();
        }
        assertNotNull(shadowOf(manager).getNotification(LocalPushService.ID_CPU_HIGH));
    }
}
