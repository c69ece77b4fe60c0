/*
 * Exercises the app lock service without its background timer. Each step fakes the foreground app
 * through the activity manager shadow and runs one AppLockPollTask by hand. A locked app in front
 * must show the lock overlay, and AppLockResultListener stands in for the lock view to unlock it.
 * After the user leaves the app, the relock mode pref decides when the lock returns: at once,
 * after a screen-off broadcast, or once the delay has passed while away. isLockShowing is static
 * and shared by the service and the tests.
 */
package com.brinedor.phonecleaner.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;


import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.applock.intruder.IntruderShowActivity;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppLockServiceTest {

    private Context context;
    private AppLockService service;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        PhoneCleanerApplication.appContext = context;
        for (String pkg : new String[]{"com.locked.app", "com.other.app"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
        // Locked packages are stored as one string with each name between semicolons.
        PrefsUtils.putString(PrefKeys.selectedToLocked, ";com.locked.app;");
        // A current password of type 0 and id 0 is stored before the service is created.
        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordType, 0);
        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordId, 0);
        PrefsUtils.putString(PrefKeys.appLockCurrentPassword, "x");
        PrefsUtils.putBoolean(PrefKeys.lockerOpenKey, false); // no background timer: the test polls
        // Static, so it is reset here, or a lock left showing by an earlier test would leak in.
        AppLockService.isLockShowing = false;
        service = Robolectric.buildService(AppLockService.class).create().get();
    }

    /** Puts pkg in front, as ActivityManager reports it, and runs one poll. */
    private void foreground(String pkg) {
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(pkg, 1, new String[]{pkg});
        p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The single process is the only one reported, so it is the foreground app for the poll.
        shadowOf(am).setProcesses(Collections.singletonList(p));
        new AppLockPollTask(service).run();
        // Draining the main looper runs any work the poll posted, such as adding the overlay.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int overlays() {
        ShadowWindowManagerImpl wm = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        // Counts views added to the window manager, that is, lock overlays on screen.
        return wm.getViews().size();
    }

    @Test
    public void locksOnlyLockedAppInFront() {
        foreground("com.other.app");
        assertFalse(AppLockService.isLockShowing);
        foreground("com.locked.app");
        assertTrue(AppLockService.isLockShowing);
        assertEquals(1, overlays());
    }

    /** Unlocks com.locked.app the way the lock view's listener does, then leaves it. */
    private void unlockAndLeave() {
        foreground("com.locked.app");
        AppLockResultListener l = new AppLockResultListener(service, "com.locked.app");
        // Unlock is accepted, then the lock view reports its visibility change; after both, the
        // lock must be down.
        l.onDismissRequested(true);
        l.onLockVisibilityChanged(true);
        assertFalse(AppLockService.isLockShowing);
        // Coming back while still in the app keeps it unlocked in every mode.
        foreground("com.locked.app");
        assertFalse(AppLockService.isLockShowing);
        foreground("com.other.app");
    }

    @Test
    public void unlockAfterBreakInShowsIntruders() {
        PrefsUtils.putBoolean(PrefKeys.isNewIntruder, true);
        foreground("com.locked.app");
        // Unlocking while the new-intruder flag is set opens the intruder screen and clears the
        // flag, which is checked against a default of true.
        new AppLockResultListener(service, "com.locked.app").onDismissRequested(true);
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IntruderShowActivity.class.getName(), shown.getComponent().getClassName());
        assertFalse(PrefsUtils.getBoolean2(PrefKeys.isNewIntruder, true));
    }

    @Test
    public void everyTimeModeRelocksOnReturn() {
        // Mode 0: leaving the app is enough to relock it.
        PrefsUtils.putInt(PrefKeys.appLockMode, 0);
        unlockAndLeave();
        foreground("com.locked.app");
        assertTrue(AppLockService.isLockShowing);
    }

    @Test
    public void screenOffModeRelocksOnlyAfterScreenOff() {
        // Mode 1: returning stays unlocked until the screen turns off.
        PrefsUtils.putInt(PrefKeys.appLockMode, 1);
        unlockAndLeave();
        foreground("com.locked.app");
        assertFalse(AppLockService.isLockShowing);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        foreground("com.locked.app");
        assertTrue(AppLockService.isLockShowing);
    }

    @Test
    public void delayModeRelocksAfterDelay() {
        // Mode 2 with a 30000 ms (30 s) delay.
        PrefsUtils.putInt(PrefKeys.appLockMode, 2);
        PrefsUtils.putLong(PrefKeys.appLockDelay, 30000L);
        unlockAndLeave();
        foreground("com.locked.app");
        assertFalse(AppLockService.isLockShowing);
        // back within the delay and still in use once the delay has passed: stays unlocked
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        foreground("com.locked.app");
        assertFalse(AppLockService.isLockShowing);
        foreground("com.other.app");
        // 31 s away is past the 30 s delay, so the next return locks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        foreground("com.locked.app");
        assertTrue(AppLockService.isLockShowing);
    }
}
