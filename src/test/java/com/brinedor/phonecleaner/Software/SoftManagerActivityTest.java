package com.brinedor.phonecleaner.Software;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.PhoneCleanerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App manager: installed user apps are listed; the ticked ones go to the system uninstaller. */
@RunWith(RobolectricTestRunner.class)
public class SoftManagerActivityTest {

    @Test
    public void listsInstalledAppsAndUninstallsTheTickedOne() throws Exception {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        install("com.test.alpha");
        install("com.test.beta");

        SoftManagerActivity activity = Robolectric.buildActivity(SoftManagerActivity.class).setup().get();
        SoftwareUnloadFragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SoftwareUnloadFragment) {
                fragment = (SoftwareUnloadFragment) f;
            }
        }
        ListView list = (ListView) fragment.getView().findViewById(R.id.lv_app_uninstall);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListAdapter adapter = list.getAdapter();
        int alpha = -1;
        int beta = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            String name = fragment.appList.get(i).getPackName();
            if (name.equals("com.test.alpha")) alpha = i;
            if (name.equals("com.test.beta")) beta = i;
        }
        assertTrue(alpha >= 0 && beta >= 0);

        View row = adapter.getView(alpha, null, list);
        row.findViewById(R.id.cb_app_multiple_choice).performClick();
        fragment.getView().findViewById(R.id.bt_yes).performClick();

        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.test.alpha", uninstall.getDataString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
