/*
 * Checks CPU cool with a sticky battery broadcast that reports a temperature of 380.
 * EXTRA_TEMPERATURE is in tenths of a degree Celsius, so that is 38.0 °C. The scan must end with
 * the Cool button enabled and a temperature ending in ℃. Pressing Cool must then store a last-cool
 * time and show the result, also in ℃.
 */
package com.brinedor.phonecleaner.cpucool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CPU cool: the temperature scan enables Cool, which stops the apps and shows the drop. */
@RunWith(RobolectricTestRunner.class)
public class CpuCoolActivityTest {

    @Test
    public void scanEnablesCoolWhichShowsTheTemperatureDrop() throws Exception {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 380);
        // Sent as sticky so that a receiver registered afterwards, when the activity starts, still
        // gets this intent.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);

        CpuCoolActivity activity = Robolectric.buildActivity(CpuCoolActivity.class).setup().get();
        // Up to 200 polls, 50 ms apart (about 10 s), for the scan to enable the button. The
        // assertion after the loop fails the test if it never does.
        for (int i = 0; i < 200 && !activity.startCoolBrnt.isEnabled(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.startCoolBrnt.isEnabled());
        assertTrue(((TextView) activity.findViewById(R.id.tv_cover_show_temp)).getText().toString().endsWith("℃"));

        activity.startCoolBrnt.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Any stored time above the default 0 shows that the click ran the cool step.
        assertTrue(PrefsUtils.getLong(PrefKeys.lastCoolCpu, 0) > 0);
        assertTrue(((TextView) activity.findViewById(R.id.tv_real_release_size)).getText().toString().endsWith("℃"));
    }
}
