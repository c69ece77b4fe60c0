/*
 * Checks the ad manager's start-up when every network ad request fails in the test environment.
 * After init, the test polls until no request-task thread is left running. It then expects exactly
 * one event on the default EventBus: the home-wall event for the local ad. The test object
 * subscribes to collect these events and unregisters in finally, because the default bus is
 * shared.
 */
package com.brinedor.phonecleaner.ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brinedor.adbuttonlib.TAdIcon;
import com.brinedor.adbuttonlib.THomewallView;
import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.model.MessageEventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanAdManagerTest {
    /**
     * Filled by onEvent on whatever thread the bus delivers on, and read only after unregistering.
     */
    private final List<MessageEventBus> events = new ArrayList<MessageEventBus>();

    @Subscribe
    public void onEvent(MessageEventBus event) {
        events.add(event);
    }

    /**
     * Scans every live thread's stack for a frame whose class name starts with the manager's
     * package plus ".Clean" and ends with "RequestTask". One such frame means a request is still
     * running or looping.
     */
    private static boolean requestThreadsAlive() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement element : stack) {
                if (element.getClassName().startsWith(CleanAdManager.class.getPackage().getName() + ".Clean")
                        && element.getClassName().endsWith("RequestTask")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void failedAdsLeaveTheLocalWallAndNoLoopingThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhoneCleanerApplication.appContext = app;
        PhoneCleanerApplication.adInitialized = true;
        EventBus.getDefault().register(this);
        try {
            CleanAdManager.getInstance().init(app);
            // Runs up to 100 rounds of 50 ms, about five seconds. Each round runs posted
            // main-looper work and then sleeps, giving worker threads time to end.
            for (int i = 0; i < 100 && requestThreadsAlive(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertFalse(requestThreadsAlive());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Only the home-wall event, for the local ad (type 3): no network ad reached the screen.
        assertEquals(1, events.size());
        assertEquals("CleanViewAd_Home", events.get(0).receiveName);
        assertEquals(3, events.get(0).type);

        // A fresh wall shows the local ad with no network data, and its first child is expected to
        // be a TAdIcon.
        THomewallView wall = new THomewallView(app);
        wall.showLocalAd();
        assertTrue(wall.getChildAt(0) instanceof TAdIcon);
    }
}
