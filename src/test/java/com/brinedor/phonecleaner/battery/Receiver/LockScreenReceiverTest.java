/*
 * Checks the charge lock screen path in Robolectric. A power-connected broadcast to
 * LockScreenReceiver must start BatteryCoreService marked as plugged in, and
 * OpenChargeDialogService on the first plug-in only. Then, with the showLockScreen battery option
 * on, running BatteryCoreService with that same intent must start LockScreenActivity. Started
 * services and activities are taken from the application shadow's queue in order, so every check
 * depends on the order in which they were started.
 */
package com.brinedor.phonecleaner.battery.Receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.battery.core.BatteryCoreService;
import com.brinedor.phonecleaner.battery.core.BatteryPrefs;
import com.brinedor.phonecleaner.battery.core.LockScreenActivity;
import com.brinedor.phonecleaner.chargelockscreen.OpenChargeDialogService;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LockScreenReceiverTest {

    /**
     * PrefsUtils calls here take no context, so the static appContext is pointed at the fresh
     * Robolectric application before each test.
     */
    @Before
    public void useTheApplication() {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void powerConnectedOffersTheLockScreenOnceThenShowsItWhenOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Turns the charge-lock flag on before the first broadcast, which is the state in which
        // the dialog service is expected to start.
        PrefsUtils.putBoolean(PrefKeys.chargeLockNeedChargeLock, true);
        Intent plugged = new Intent(Intent.ACTION_POWER_CONNECTED);

        new LockScreenReceiver().onReceive(app, plugged);
        Intent core = shadowOf(app).getNextStartedService();
        assertEquals(BatteryCoreService.class.getName(), core.getComponent().getClassName());
        // True marks the plugged-in case, and the default false makes a missing extra fail here.
        assertTrue(core.getBooleanExtra("power_state", false));
        assertEquals(OpenChargeDialogService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // A second plug-in only restarts the core service. Its intent is drained, and the queue
        // must then be empty, so the dialog is not offered twice.
        new LockScreenReceiver().onReceive(app, plugged);
        shadowOf(app).getNextStartedService();
        assertNull(shadowOf(app).getNextStartedService());

        BatteryPrefs.setBatteryOption(app, "showLockScreen", true);
        // Replays the captured core intent, still carrying power_state true, into a real service
        // instance. Idling the main looper for a second lets any posted work start the activity.
        Robolectric.buildService(BatteryCoreService.class, core).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(LockScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
