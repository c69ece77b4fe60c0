package com.brinedor.phonecleaner.batterysaver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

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

    @Test
    public void ranksTheRunningAppsByCpuTicksAndOffersCpuCool() throws Exception {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        // This JVM's own /proc/<pid>/stat gives the busy app its CPU ticks; the idle app's pid does not exist.
        int busyPid = (int) ProcessHandle.current().pid();
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Arrays.asList(new RunningAppProcessInfo("com.example.idle", 999999, null),
                new RunningAppProcessInfo("com.example.busy", busyPid, null),
                new RunningAppProcessInfo("com.example.busy:remote", 999998, null)));
        // Before Lollipop the rank reads the processes from ActivityManager.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        BatteryRankActivity activity;
        try {
            activity = Robolectric.buildActivity(BatteryRankActivity.class).setup().get();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        ListView list = (ListView) activity.findViewById(R.id.listview);
        for (int i = 0; i < 100 && list.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("com.example.busy", ((BatteryInfo) list.getAdapter().getItem(0)).pkgName);

        activity.findViewById(R.id.btn_cpuCool).performClick();
        assertEquals(CpuCoolActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
