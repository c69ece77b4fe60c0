/*
 * Checks the battery usage screen. Pressing save power must kill the listed running packages,
 * store the time under lastSavePower and switch to the after-clean layout. Reopening right after a
 * save must show the saved state with the button row gone. The test reads and writes the
 * activity's fields directly, such as savePowerButton and runningPackages, so their access from
 * this package matters.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import cm.clean.master.ram.du.speed.booster.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BatteryUsageActivityTest {

    @Before
    public void useTheApplication() {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void savePowerKillsTheAppsStoresTheTimeAndShowsTheGain() throws Exception {
        BatteryUsageActivity activity = Robolectric.buildActivity(BatteryUsageActivity.class).setup().get();
        // Waits up to about 2 s for the save button to become clickable, which marks the end of
        // the screen's loading.
        for (int i = 0; i < 100 && !activity.savePowerButton.isClickable(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Replaces whatever the screen found with one known package, so the kill can be checked on
        // the shadow ActivityManager.
        activity.runningPackages = new ArrayList<String>(Arrays.asList("com.example.game"));
        // Taken before the click, so the stored time must be at least this value.
        long before = System.currentTimeMillis();

        activity.savePowerButton.performClick();
        // Each turn advances the main looper clock by 500 ms, so delayed steps and animations run
        // out. There are up to 50 turns.
        for (int i = 0; i < 50 && activity.afterCleanLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }

        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow reports the package last passed to killBackgroundProcesses.
        assertEquals("com.example.game", shadowOf(manager).getBackgroundPackage());
        assertTrue(PrefsUtils.getLong(PrefKeys.lastSavePower, 0L) >= before);
        assertEquals(View.VISIBLE, activity.afterCleanLayout.getVisibility());
        assertEquals(activity.getString(R.string.prolong_use_time), activity.beforeTimeText.getText().toString());
    }

    @Test
    public void reopenedRightAfterSavingShowsTheSavedState() {
        // A save time of now counts as a recent save, so the activity is expected to open straight
        // in the saved state.
        PrefsUtils.putLong(PrefKeys.lastSavePower, System.currentTimeMillis());
        BatteryUsageActivity activity = Robolectric.buildActivity(BatteryUsageActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvHaveSaved).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rlButton).getVisibility());
    }
}
