/*
 * Calls the boot receiver directly and reads the services it starts from the shadow application's
 * queue. Each getNextStartedService call removes one entry from that queue. A first boot with
 * default prefs must start exactly the push and notice services and set the just-booted flag. A
 * second boot after enabling the floating window must also start the floating window service,
 * after the other two.
 */
package com.brinedor.phonecleaner.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.applock.AppLockNoticeService;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.floatingwindow.FloatWindowService;
import com.brinedor.phonecleaner.service.LocalPushService;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootCompletedTest {

    @Before
    public void useTheApplication() {
        // Prefs helpers and receivers read this static context, so it is set before every test.
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void bootStartsThePushAndNoticeServicesAndTheFloatingWindowOnlyWhenEnabled() {
        Application app = RuntimeEnvironment.getApplication();
        new BootCompleted().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(LocalPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(AppLockNoticeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The default of false means a true here was written by the receiver.
        assertTrue(PrefsUtils.getBoolean2(PrefKeys.justBootCompleted, false));
        // Null proves the floating window service was not started while its pref is unset.
        assertNull(shadowOf(app).getNextStartedService());

        PrefsUtils.putBoolean(PrefKeys.floatingEmploy, true);
        new BootCompleted().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(LocalPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(AppLockNoticeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(FloatWindowService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
