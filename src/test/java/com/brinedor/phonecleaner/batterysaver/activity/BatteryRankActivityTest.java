/*
 * Tests the battery rank, which lists running apps by CPU ticks. ActivityManager is given a fixed
 * process list, and the pre-Lollipop path that reads that list is forced. The busy process uses
 * this JVM's own pid, so its /proc/<pid>/stat holds real ticks, while the other pids are made up.
 * open() builds the activity and then polls until the list becomes visible, which means the
 * ranking has finished. Both tests then read rows straight from the list's adapter.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.cpucool.CpuCoolActivity;
import com.brinedor.phonecleaner.model.BatteryInfo;

import cm.clean.master.ram.du.speed.booster.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BatteryRankActivityTest {

    /**
     * Narrowed to int because RunningAppProcessInfo takes an int pid.
     */
    private final int busyPid = (int) ProcessHandle.current().pid();

    /** Opens the rank with these running processes; the busy one is this JVM, whose /proc/<pid>/stat gives CPU ticks. */
    private BatteryRankActivity open(RunningAppProcessInfo... processes) throws Exception {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Arrays.asList(processes));
        // Before Lollipop the rank reads the processes from ActivityManager.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        BatteryRankActivity activity;
        try {
            activity = Robolectric.buildActivity(BatteryRankActivity.class).setup().get();
        } finally {
            // Restored in finally, even when setup throws, so code after the build sees SDK 35
            // again instead of 19.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // Polls up to 100 times, 20 ms apart (about 2 s), and idles the main looper each time so
        // results posted from background work are delivered. A list still hidden after that is
        // returned as it is, and the test's assertions then fail.
        for (int i = 0; i < 100 && list.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void ranksTheRunningAppsByCpuTicksAndOffersCpuCool() throws Exception {
        // the idle app's pid does not exist
        BatteryRankActivity activity = open(new RunningAppProcessInfo("com.example.idle", 999999, null),
                new RunningAppProcessInfo("com.example.busy", busyPid, null),
                new RunningAppProcessInfo("com.example.busy:remote", 999998, null));
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // Three processes give two rows, and the busy pid, the only one with real ticks, ranks
        // first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("com.example.busy", ((BatteryInfo) list.getAdapter().getItem(0)).pkgName);

        // The CPU cool button must start CpuCoolActivity, read from the activity shadow's started
        // queue.
        activity.findViewById(R.id.btn_cpuCool).performClick();
        assertEquals(CpuCoolActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoneRunningAppHasAllTheTicks() throws Exception {
        ListView list = (ListView) open(new RunningAppProcessInfo("com.example.busy", busyPid, null)).findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        // The row view is built straight from the adapter, so its text is available without a
        // layout pass.
        View row = list.getAdapter().getView(0, null, list);
        // the total starts at 1 tick (no division by zero), so the share is just under 100 %
        String shown = ((TextView) row.findViewById(R.id.txtProgress)).getText().toString();
        double percent = Double.parseDouble(shown.replace("%", ""));
        // For example, 5000 ticks out of a total of 5001 show about 99.98, which lies inside the
        // accepted range above 99 and up to 100. The shown text is the failure message.
        assertTrue(shown, percent > 99 && percent <= 100);
    }
}
