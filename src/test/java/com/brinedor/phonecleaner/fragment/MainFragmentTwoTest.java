/*
 * Fakes a memory state in which 30% of total memory is free, so the used share is 70%. The test
 * first waits for the ring's animation to pass that share and come back down to it. It then moves
 * the pager to its second page and clicks each entry in turn, checking the activity that each one
 * starts. The app lock entry is clicked before and after applockInitSet is set, to reach both of
 * its targets. The controller is torn down at the end.
 */
package com.brinedor.phonecleaner.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.AppsRecommActivity;
import com.brinedor.phonecleaner.CleanPhotoActivity;
import com.brinedor.phonecleaner.CleanSpacesActivity;
import com.brinedor.phonecleaner.PIPCleanerMainActivity;
import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.Software.SoftManagerActivity;
import com.brinedor.phonecleaner.antivirus.AntivirusActivity;
import com.brinedor.phonecleaner.applock.activity.AppLockedActivity;
import com.brinedor.phonecleaner.applock.activity.GuideSetupPasswordActivity;
import com.brinedor.phonecleaner.batterysaver.activity.BatteryUsageActivity;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.cpucool.CpuCoolActivity;
import com.brinedor.phonecleaner.floatingwindow.RoundProgressBar;
import com.brinedor.phonecleaner.junkclean.JunkCleanActivity;
import com.brinedor.phonecleaner.process.ProcessManagerActivity;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Main screen: the RAM ring shows the used share; each entry of the Clean and Tools tabs opens its tool; app lock opens the setup
 * guide until the lock is set up, then the locked-app list.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTwoTest {

    @Test
    public void entriesOpenTheirToolsAndAppLockOpensGuideUntilSetUp() throws Exception {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        // Free memory is derived from this same total, so the expected share computed below
        // follows exactly from it.
        long total = CommonUtils.getTotalMemory(RuntimeEnvironment.getApplication());
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = total * 3 / 10;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ActivityController<PIPCleanerMainActivity> controller = Robolectric.buildActivity(PIPCleanerMainActivity.class).setup();
        PIPCleanerMainActivity activity = controller.get();
        // The RAM ring climbs past the used share and settles on it.
        int used = (int) ((total - memory.availMem) * 100 / total);
        RoundProgressBar ring = (RoundProgressBar) activity.findViewById(R.id.rpb_percent_used);
        boolean climbed = false;
        // The loop ends once the ring has gone above used and then come back to or below it, or
        // after 200 turns. Each turn sleeps 50 ms and advances the looper clock by the same 50 ms.
        for (int i = 0; i < 200 && !(climbed && ring.getProgress() <= used); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // climbed becomes true at the first overshoot and stays true, so a ring that never
            // rises above used loops until the limit.
            climbed |= ring.getProgress() > used;
        }
        // Extra real time for any last step to land before the settled value is read.
        Thread.sleep(300);
        assertEquals(used, ring.getProgress());
        ((ViewPager) activity.findViewById(R.id.vp_pip_cleaner_main)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the activities started during setup, so each getNextStartedActivity call below
        // returns the one started by that click.
        shadowOf(activity).clearNextStartedActivities();
        // ids and screens are parallel arrays: the entry at index i must open screens[i].
        int[] ids = {R.id.rl_main_junk_clean, R.id.rl_main_phone_boost, R.id.rl_main_cpu_cool, R.id.rl_tool_antivirus,
                R.id.rl_tool_battery_saver, R.id.rl_tool_photo_clean, R.id.rl_tool_app_manager, R.id.rl_tool_big_files,
                R.id.rl_tool_apps_recomm};
        Class<?>[] screens = {JunkCleanActivity.class, ProcessManagerActivity.class, CpuCoolActivity.class,
                AntivirusActivity.class, BatteryUsageActivity.class, CleanPhotoActivity.class, SoftManagerActivity.class,
                CleanSpacesActivity.class, AppsRecommActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        activity.findViewById(R.id.rl_tool_app_lock).performClick();
        assertEquals(GuideSetupPasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Reading with a default of true shows that the key was actually stored as false, not just
        // absent.
        assertFalse(PrefsUtils.getBoolean2(PrefKeys.haveUseAppLock, true));

        // With the lock marked as set up, the same entry must now open the locked-app list.
        PrefsUtils.putBoolean(PrefKeys.applockInitSet, true);
        activity.findViewById(R.id.rl_tool_app_lock).performClick();
        assertEquals(AppLockedActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // ends the main screen's installed-app scan, which later tests would otherwise share
        controller.pause().stop().destroy();
    }
}
