package com.brinedor.phonecleaner.Software;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.PIPCleanerMainActivity;
import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * App manager: installed user apps are listed by size and the ticked ones go to the system
 * uninstaller; APK files on storage are listed as installed or not and the ticked ones deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftManagerActivityTest {

    @Test
    public void listsInstalledAppsBySizeAndUninstallsTheTickedOne() throws Exception {
        SoftManagerActivity activity = open("com.test.alpha", "com.test.beta");
        SoftwareUnloadFragment fragment = unloadTab(activity);
        ListView list = (ListView) fragment.getView().findViewById(R.id.lv_app_uninstall);
        ListAdapter adapter = list.getAdapter();
        int alpha = -1;
        int beta = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            String name = fragment.appList.get(i).getPackName();
            if (name.equals("com.test.alpha")) alpha = i;
            if (name.equals("com.test.beta")) beta = i;
        }
        assertTrue(alpha >= 0 && alpha < beta);

        View row = adapter.getView(alpha, null, list);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.findViewById(R.id.cb_app_multiple_choice).performClick();
        fragment.getView().findViewById(R.id.bt_yes).performClick();
        idle(); // ends Butter Knife's click debounce, which is shared by the tests

        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.test.alpha", uninstall.getDataString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // move to SD: the app's details dialog opens the system screen that moves it
        fragment.mLrGotoMove.performClick();
        idle();
        SoftwareMovetoSDFragment move = (SoftwareMovetoSDFragment) activity.moverPages.get(0);
        assertEquals(View.VISIBLE, move.adapter.getRealChildView(0, 0, false, null, move.listView).getVisibility());
        move.onChildClick(move.listView, null, 0, move.appGroups.get(0).get(0).getPackName().equals("com.test.alpha") ? 0 : 1, 0);
        move.dialog.findViewById(R.id.bt_uninstall).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.test.alpha", details.getDataString());
    }

    @Test
    public void packageManagerListsApksInstalledOrNotAndDeletesTheTickedOnes() throws Exception {
        // the main screen's scans, the APK scan ending before the app scan, find no APK yet
        install("com.test.alpha");
        final PIPCleanerMainActivity main = Robolectric.buildActivity(PIPCleanerMainActivity.class).get();
        Thread scans = new Thread(() -> { main.loadJunkPaths(); main.loadInstalledApps(); });
        scans.start();
        for (int i = 0; i < 100 && scans.isAlive(); i++) {
            idle();
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        File alpha = apk(new File(dir, "alpha.apk"), "com.test.alpha");
        File other = apk(new File(dir, "other.apk"), "com.test.other");
        File keep = apk(new File(dir, "keep.apk"), "com.test.keep");
        SoftManagerActivity activity = open("com.test.alpha");
        activity.findViewById(R.id.bt_package_manager).performClick();
        PackageManagerFragment fragment = (PackageManagerFragment) activity.unloadPages.get(1);
        for (int i = 0; i < 100 && (i == 0 || fragment.adapter == null); i++) {
            idle();
        }
        // the tab shows the main screen's empty result; the list's button scans storage again
        Object emptyList = fragment.adapter;
        assertNotNull(emptyList);
        fragment.mBtYes.performClick();
        for (int i = 0; i < 100 && fragment.adapter == emptyList; i++) {
            idle();
        }
        assertEquals("com.test.alpha", fragment.groups.get(0).get(0).getPackName());
        assertEquals(1, fragment.groups.get(0).size());
        assertEquals(2, fragment.groups.get(1).size());
        int k = fragment.groups.get(1).get(0).getPath().equals(keep.getPath()) ? 0 : 1;
        fragment.adapter.getRealChildView(1, k, false, null, fragment.lv_app_uninstall)
                .findViewById(R.id.cb_app_multiple_choice).performClick();
        fragment.mBtYes.performClick();
        idle();
        assertFalse(alpha.exists() || other.exists());
        assertTrue(keep.exists());
    }

    @Test
    public void anAppInstalledFromThePackageTabJoinsTheListOnTheMainThread() throws Exception {
        SoftwareUnloadFragment fragment = unloadTab(open("com.test.alpha"));
        install("com.test.gamma");
        PackageManagerFragment.selectedApp = AppInfoUtils.getAppInfoByPackage(fragment.context, "com.test.gamma");
        fragment.wasPaused = true;
        int listed = fragment.appList.size();
        AppInfoLoaderThread reload = new AppInfoLoaderThread(fragment);
        reload.start();
        reload.join();
        assertEquals(listed, fragment.appList.size());
        idle();
        assertEquals(listed + 1, fragment.appList.size());
        assertTrue(fragment.appList.stream().anyMatch(app -> app.getPackName().equals("com.test.gamma")));
    }

    @Test
    public void moveTabsListAppsWhileTheMainScreensScanRuns() throws Exception {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        PrefsUtils.putBoolean(PrefKeys.mainOkListOver, false);
        SoftManagerActivity activity = open("com.test.alpha");
        SoftwareMovetoSDFragment move = (SoftwareMovetoSDFragment) activity.moverPages.get(0);
        assertTrue(move.appGroups.get(0).stream().anyMatch(app -> app.getPackName().equals("com.test.alpha")));
        PrefsUtils.putBoolean(PrefKeys.mainOkListOver, true); // the scan ends: the uninstall tab loads
        unloadTab(activity);
    }

    /** The app manager's uninstall tab, once its list is loaded. */
    private static SoftwareUnloadFragment unloadTab(SoftManagerActivity activity) throws InterruptedException {
        SoftwareUnloadFragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SoftwareUnloadFragment) {
                fragment = (SoftwareUnloadFragment) f;
            }
        }
        ListView list = (ListView) fragment.getView().findViewById(R.id.lv_app_uninstall);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            idle();
        }
        return fragment;
    }

    /** Opens the app manager with these apps installed, each 1 MB larger than the next. */
    private static SoftManagerActivity open(String... packages) {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        // the main screen's lists of an earlier test: this one opens the app manager on its own
        PIPCleanerMainActivity.installedAppsStatic = new ArrayList<>();
        PIPCleanerMainActivity.junkPaths = new ArrayList<>();
        PIPCleanerMainActivity.installedAppsCopy = null;
        install(packages);
        return Robolectric.buildActivity(SoftManagerActivity.class).setup().get();
    }

    private static void install(String... packages) {
        for (int i = 0; i < packages.length; i++) {
            PackageStats stats = new PackageStats(packages[i]);
            stats.codeSize = (packages.length - i) << 20;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage(info(packages[i]), stats);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info(packages[i]));
        }
    }

    private static File apk(File file, String packageName) throws Exception {
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(file.getPath(), info(packageName));
        return file;
    }

    private static PackageInfo info(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.installLocation = PackageInfo.INSTALL_LOCATION_AUTO;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = packageName;
        return info;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
