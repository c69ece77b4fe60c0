/*
 * Checks the charge lock screen settings page. Its switch starts unchecked, and one click must
 * turn the showLockScreen battery option on. A second activity built afterwards must read that
 * option back and show the switch checked. The option is stored in preferences that last for the
 * whole test, so the second activity sees what the first one wrote.
 */
package com.brinedor.phonecleaner.chargelockscreen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.battery.core.BatteryPrefs;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import cm.clean.master.ram.du.speed.booster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChargingLockscreenActivityTest {

    @Before
    public void useTheApplication() {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void switchTurnsTheChargeLockScreenOnAndStaysOn() {
        // Sets the charge-lock flag before the page is built, so the page opens in the state the
        // test expects.
        PrefsUtils.putBoolean(PrefKeys.chargeLockNeedChargeLock, true);
        ChargingLockscreenActivity activity = Robolectric.buildActivity(ChargingLockscreenActivity.class).setup().get();
        CompoundButton toggle = (CompoundButton) activity.findViewById(R.id.btn_charging_lockscreen_activity_switch);
        assertFalse(toggle.isChecked());
        // performClick toggles a CompoundButton and fires its listener, so one click goes from
        // unchecked to checked.
        toggle.performClick();
        assertTrue(BatteryPrefs.isBatteryOptionEnabled(activity, "showLockScreen"));

        ChargingLockscreenActivity again = Robolectric.buildActivity(ChargingLockscreenActivity.class).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.btn_charging_lockscreen_activity_switch)).isChecked());
    }
}
