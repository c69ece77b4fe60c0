/*
 * Drives LockScreenActivity with real broadcasts. A battery-changed intent with level 60 must show
 * "60" in the level text, and a power-disconnected intent must make the activity finish. A sent
 * broadcast is delivered only when the main looper is idled, so every send is followed by an idle
 * before anything is checked.
 */
package com.brinedor.phonecleaner.battery.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brinedor.phonecleaner.PhoneCleanerApplication;

import cm.clean.master.ram.du.speed.booster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {
    @Before
    public void useTheApplication() {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void showsTheChargeLevelAndClosesWhenUnplugged() {
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        // Status 2 is BatteryManager.BATTERY_STATUS_CHARGING, so the screen stays open while its
        // level text is updated.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 60).putExtra("status", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60", ((TextView) activity.findViewById(R.id.tv_level)).getText().toString());
        assertFalse(activity.isFinishing());

        activity.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
