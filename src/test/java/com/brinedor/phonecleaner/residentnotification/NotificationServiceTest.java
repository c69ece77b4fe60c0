/*
 * Checks the resident notification. Creating the service must post a notification with a custom
 * content view under id 0. Each of its button actions, sent as a broadcast, must open a screen.
 * The settings activity's switch is checked as the other entry point: it writes the on/off pref
 * and starts or stops the service to match.
 */
package com.brinedor.phonecleaner.residentnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.PIPCleanerMainActivity;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.cpucool.CpuCoolActivity;
import com.brinedor.phonecleaner.junkclean.JunkCleanActivity;
import com.brinedor.phonecleaner.process.ProcessManagerActivity;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import cm.clean.master.ram.du.speed.booster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    @Before
    public void useTheApplication() {
        // Set before each test because app code reads this static context.
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void residentNotificationIsPostedAndItsButtonsOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(NotificationService.class).create();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull(notification);
        assertNotNull(notification.contentView);

        // Parallel arrays pairing each broadcast action with the screen it opens.
        String[] actions = {"b", "c", "d", "f"};
        Class<?>[] screens = {ProcessManagerActivity.class, JunkCleanActivity.class, CpuCoolActivity.class, NotificationSettingActivity.class};
        for (int i = 0; i < actions.length; i++) {
            app.sendBroadcast(new Intent(actions[i]));
            // Broadcasts are delivered on the main looper, so it is drained before the queue is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // Each action starts two activities in this order: the target screen, then the main
            // activity. This second read removes the main activity so the next pass starts clean.
            assertEquals(PIPCleanerMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void settingsSwitchStartsAndStopsTheService() {
        NotificationSettingActivity activity = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        CompoundButton toggle = (CompoundButton) activity.findViewById(R.id.SB_notification_set);
        toggle.performClick();
        // Checked with a default of false, so true can only come from the switch.
        assertTrue(PrefsUtils.getBoolean2(PrefKeys.notificationSetOpen, false));
        assertEquals(NotificationService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        toggle.performClick();
        // The default is now true, so false proves the second click wrote it.
        assertFalse(PrefsUtils.getBoolean2(PrefKeys.notificationSetOpen, true));
        assertEquals(NotificationService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }
}
