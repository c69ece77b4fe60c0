package com.brinedor.phonecleaner.junkclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.process.MyAccessibilityService;
import com.brinedor.phonecleaner.view.MyRelativelayoutScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Junk clean: the scan sorts planted junk into its groups, Clean deletes the ticked groups and
 * shows the size freed.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanActivityTest {

    @Test
    public void scanGroupsPlantedJunkAndCleanDeletesTickedGroups() throws Exception {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        File cache = plant(new File(root, "someapp/cache/a.tmp"), 3000);
        File apk = plant(new File(root, "Download/old.apk"), 2000);
        File log = plant(new File(root, "someapp/logs/b.txt"), 1000);
        File residual = plant(new File(root, "Android/data/com.removed.app/files/c.bin"), 4000);
        File photo = plant(new File(root, "DCIM/photo.jpg"), 500);

        // The scan ends before the window is shown: the header keeps the total it shows.
        ActivityController<JunkCleanActivity> controller = Robolectric.buildActivity(JunkCleanActivity.class).create().start().resume();
        JunkCleanActivity activity = controller.get();
        final View cleanButton = activity.findViewById(R.id.btn_junk_clean);
        waitUntil(new Check() { public boolean ok() { return cleanButton.getVisibility() == View.VISIBLE; } });
        controller.visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(FileUtils.formatSize(10000).replaceAll("[a-zA-Z]", ""),
                ((TextView) activity.findViewById(R.id.tv_clean_size)).getText().toString());

        assertEquals(3000, activity.cleanItems.get(0).getJunkSize());
        assertEquals(1000, activity.cleanItems.get(1).getJunkSize());
        assertEquals(4000, activity.cleanItems.get(2).getJunkSize());
        assertEquals(2000, activity.cleanItems.get(3).getJunkSize());
        assertEquals(10000, activity.cacheCleanUtils.getTotalSize());

        // The log group is unticked: Clean keeps it.
        ((CheckBox) activity.cleanItems.get(1).contentView.findViewById(R.id.cb_junk_group)).setChecked(false);
        cleanButton.performClick();
        final File[] gone = {cache, apk, residual};
        waitUntil(new Check() { public boolean ok() { for (File f : gone) { if (f.exists()) return false; } return true; } });
        assertTrue(log.exists());
        assertTrue(photo.exists());
        assertFalse(residual.getParentFile().exists());
        final TextView freed = (TextView) activity.findViewById(R.id.tv_junk_cleanned_size);
        final String text = activity.getString(R.string.junk_clean_comp, FileUtils.formatSize(9000));
        waitUntil(new Check() { public boolean ok() { return text.equals(freed.getText().toString()); } });
    }

    /**
     * Scans with one app holding 27 MB of cache, runs the accessibility service's cache clean and
     * waits for its result.
     */
    private void cleanSystemCacheOfOneApp(boolean removedSinceScan) throws Exception {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.test.cached";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        PackageStats stats = new PackageStats(info.packageName);
        stats.cacheSize = 27L << 20;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage(info, stats);

        final JunkCleanActivity activity = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        waitUntil(new Check() { public boolean ok() { return activity.progressAnimator != null; } });
        if (removedSinceScan) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(info.packageName);
        }
        // The service opens the app's details page; the app's cache is then cleared there.
        MyAccessibilityService service = Robolectric.buildService(MyAccessibilityService.class,
                new Intent().putExtra("accesstype", 2)).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        if (!removedSinceScan) {
            service.nextCacheItem();
        }
        final TextView over = (TextView) activity.progressAnimator.findViewById(R.id.tv_sys_clean_over);
        final String text = activity.getString(R.string.junk_clean_comp, FileUtils.formatSize(27L << 20));
        waitUntil(new Check() { public boolean ok() { return text.equals(over.getText().toString()); } });
    }

    @Test
    public void dragFromBelowThePanelResizesIt() {
        MyRelativelayoutScrollView view = new MyRelativelayoutScrollView(RuntimeEnvironment.getApplication());
        RelativeLayout panel = new RelativeLayout(view.getContext());
        view.addView(panel, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 50));
        view.setPanel(panel);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 90, 0));
        assertEquals(80, panel.getLayoutParams().height);
    }

    @Test
    public void systemCachesClearedThroughAccessibilityShowTheSizeCleaned() throws Exception {
        cleanSystemCacheOfOneApp(false);
    }

    @Test
    public void systemCacheCleanMovesPastAnAppRemovedSinceTheScan() throws Exception {
        cleanSystemCacheOfOneApp(true);
    }

    interface Check { boolean ok(); }

    static void waitUntil(Check check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.ok(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(check.ok());
    }

    static File plant(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }
}
