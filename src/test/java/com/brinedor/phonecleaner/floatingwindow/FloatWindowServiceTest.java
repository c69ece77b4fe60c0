/*
 * Checks the floating ball drawn by FloatWindowService. A tap must open the big window in its
 * place. Dragging the ball down and releasing it must kill background apps, count one clear and
 * show the clear-later window. Each test starts from setUp, which enables the floating preference,
 * starts the service and waits for the small view to be added to the window manager. tearDown
 * destroys the service and removes the windows it may leave. Views are looked up by type in the
 * shadow window manager's list, and memory figures come from ProcessManagerActivityTest's shadow.
 */
package com.brinedor.phonecleaner.floatingwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.floatingwindow.BigView.FloatWindowBigView;
import com.brinedor.phonecleaner.process.ProcessManagerActivityTest;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessManagerActivityTest.MemoryShadow.class)
public class FloatWindowServiceTest {
    private ServiceController<FloatWindowService> controller;
    private FloatWindowService service;

    @Before
    public void startServiceUntilTheBallShows() throws Exception {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        // Set before the service is created, so the ball is expected to be shown on start.
        PrefsUtils.putBoolean(PrefKeys.floatingEmploy, true);
        controller = Robolectric.buildService(FloatWindowService.class).create().startCommand(0, 1);
        service = controller.get();
        // Up to 100 polls, 20 ms apart. The assertion after the loop fails the test if the ball
        // never appeared.
        for (int i = 0; i < 100 && window(FloatWindowSmallView.class) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(window(FloatWindowSmallView.class) != null);
    }

    @After
    public void tearDown() {
        controller.destroy();
        // The clear-later window and the launcher can outlive the service, so they are removed
        // explicitly and later tests do not find them in the window list.
        FloatWindowUtils.removeClearLaterWindow(service);
        FloatWindowUtils.removeLauncher(service);
    }

    /**
     * Returns the first attached view of the given type, or null. Only views still held by the
     * window manager are searched.
     */
    private <T extends View> T window(Class<T> type) {
        WindowManager manager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) shadowOf(manager)).getViews()) {
            if (type.isInstance(view)) return type.cast(view);
        }
        return null;
    }

    /**
     * Both the down time and the event time are now, and the last argument 0 is the meta state.
     */
    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    @Test
    public void tapOnTheBallOpensTheBigWindow() {
        FloatWindowSmallView ball = window(FloatWindowSmallView.class);
        // DOWN and then UP at the same point, with no move between them, is handled as a tap.
        ball.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 300, 200));
        ball.onTouchEvent(touch(MotionEvent.ACTION_UP, 300, 200));
        // Idling for one second lets delayed work posted by the tap run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(window(FloatWindowBigView.class) != null);
        // The ball is replaced rather than covered, so it must be gone from the window manager.
        assertEquals(null, window(FloatWindowSmallView.class));
    }

    @Test
    public void rocketDroppedOnThePadKillsBackgroundAppsAndShowsTheResult() throws Exception {
        // One background process with a known package, so the kill has a name to record.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo("com.example.game", 4321, new String[]{"com.example.game"});
        ActivityManager activityManager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setProcesses(new ArrayList<ActivityManager.RunningAppProcessInfo>(Arrays.asList(background)));

        FloatWindowSmallView ball = window(FloatWindowSmallView.class);
        ball.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 300, 200));
        // Moves from (300, 200) to (260, 460), which is 260 px lower, over the pad.
        // isReadyToLaunch must therefore already be true before the release.
        ball.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 260, 460));
        assertTrue(FloatWindowUtils.isReadyToLaunch());
        ball.onTouchEvent(touch(MotionEvent.ACTION_UP, 260, 460));
        // Polls up to 100 times, 30 ms apart, for the result window to be added.
        for (int i = 0; i < 100 && window(FloatWindowClearLaterView.class) == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("com.example.game", shadowOf(activityManager).getBackgroundPackage());
        // One drop gives one count, so the counter goes from the default 0 to 1.
        assertEquals(1, PrefsUtils.getInt2(PrefKeys.clearCountProgress, 0));
        assertTrue(window(FloatWindowClearLaterView.class) != null);
    }
}
