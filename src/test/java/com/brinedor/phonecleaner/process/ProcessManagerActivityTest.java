/*
 * Drives the process-boost screen end to end under Robolectric. Three fake running processes are
 * registered and one is whitelisted. The test waits for the activity's background scan, unticks
 * one entry and taps boost. The state it checks is static: the application context, the whitelist
 * singleton and the activity's killedProcesses and releasedSize counters all outlive the activity,
 * so assertions read them directly. The memory shadow supplies the per-process size that the
 * released total is summed from.
 */
package com.brinedor.phonecleaner.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import cm.clean.master.ram.du.speed.booster.R;

import java.util.Arrays;

import com.brinedor.phonecleaner.PhoneCleanerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;

/** Phone boost: lists the running apps not on the whitelist and stops the ticked ones. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessManagerActivityTest.MemoryShadow.class)
public class ProcessManagerActivityTest {

    /** Robolectric has no per-process memory: every process holds 30 MB here. */
    @Implements(ActivityManager.class)
    public static class MemoryShadow extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                // dalvikPrivateDirty is in kilobytes, so 30 * 1024 = 30720 kB, that is 30 MB for
                // every pid asked about.
                infos[i].dalvikPrivateDirty = 30 * 1024;
            }
            return infos;
        }
    }

    @Test
    public void listsRunningAppsAndStopsTheTickedOnes() throws Exception {
        // Set before the activity is built, since app code reads this static context rather than
        // receiving one.
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ShadowActivityManager shadowAm = Shadow.extract(am);
        shadowAm.setProcesses(Arrays.asList(process("com.game.one", 11), process("com.chat.two", 12), process("com.keep.three", 13)));
        // Whitelisting the third package drops it from the list, leaving exactly two rows.
        WhiteProcessManager.getInstance(context).addWhitePackage("com.keep.three");

        ProcessManagerActivity activity = Robolectric.buildActivity(ProcessManagerActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_process);
        // The scan fills the adapter off the main thread, so this polls up to 100 times at 50 ms
        // (about 5 s). Each pass drains the main looper so posted updates reach the list.
        for (int i = 0; i < 100 && list.getAdapter().getCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.processes.size());
        assertEquals("com.game.one", activity.processes.get(0).getPackName());
        assertEquals("com.chat.two", activity.processes.get(1).getPackName());

        // Rows start ticked, so unticking the second leaves only com.game.one to be stopped.
        activity.processes.get(1).setChecked(false);
        activity.findViewById(R.id.btn_process_boost).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The shadow records the last package passed to killBackgroundProcesses.
        assertEquals("com.game.one", shadowAm.getBackgroundPackage());
        assertEquals(1, ProcessManagerActivity.killedProcesses.size());
        // One stopped process at 30720 kB gives 30 * 1024 * 1024 = 31457280 bytes, shown as 30MB.
        assertEquals(30L * 1024 * 1024, ProcessManagerActivity.releasedSize);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_process_result).getVisibility());
        assertTrue(((android.widget.TextView) activity.findViewById(R.id.tv_real_release_size)).getText().toString().contains("30MB"));
    }

    private static ActivityManager.RunningAppProcessInfo process(String name, int pid) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = name;
        info.pid = pid;
        info.pkgList = new String[]{name};
        return info;
    }
}
