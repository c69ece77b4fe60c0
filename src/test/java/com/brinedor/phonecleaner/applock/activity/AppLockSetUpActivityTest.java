/*
 * Covers the app-lock settings screens when a password is already stored. Toggles on the settings
 * screen must persist to prefs, and turning the lock off must stop the lock service. The lock-mode
 * screen must store a mode and a delay. Changing the password goes from the settings screen to the
 * details screen, started for result, and the new code is stored encrypted.
 */
package com.brinedor.phonecleaner.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.LockerKeyStore;
import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.applock.views.AppLockNumberTotalView;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.service.AppLockService;
import com.brinedor.phonecleaner.utils.DesEncryptor;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppLockSetUpActivityTest {

    @Before
    public void unlocked() {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        // Before each test, sets the static lock-screen flag and stores a type-0, id-0 password
        // whose value is replaced only by the password-change test.
        PhoneCleanerApplication.isLockScreenShowing = true;
        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordType, 0);
        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordId, 0);
        PrefsUtils.putString(PrefKeys.appLockCurrentPassword, "old");
    }

    @Test
    public void switchesPersist() {
        AppLockSetUpActivity activity = Robolectric.setupActivity(AppLockSetUpActivity.class);
        activity.findViewById(R.id.vibration_switch_view).performClick();
        activity.findViewById(R.id.installed_notify_view).performClick();
        activity.findViewById(R.id.switch_view).performClick();
        // After one click each, vibration reads off, the install notice reads on and the lock
        // reads off.
        assertFalse(PrefsUtils.getBoolean2("ClickPasswordVibrate", true));
        assertTrue(PrefsUtils.getBoolean2("OPEN_INSTALLED_NOTIFY", false));
        assertFalse(PrefsUtils.getBoolean2(PrefKeys.lockerOpenKey, true));
        // Turning the lock off stops AppLockService and starts no service.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(AppLockService.class.getName(), stopped.getComponent().getClassName());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void lockModeScreenStoresModeAndDelay() {
        AppLockSettingLockActivity activity = Robolectric.setupActivity(AppLockSettingLockActivity.class);
        activity.findViewById(R.id.rel_lock_delay).performClick();
        // Choosing the delayed mode and then its three-minute entry stores mode 2 and a delay of 3
        // × 60 × 1000 = 180000 ms.
        activity.findViewById(R.id.rel_lock_3m).performClick();
        assertEquals(2, PrefsUtils.getInt2(PrefKeys.appLockMode, 0));
        assertEquals(180000L, PrefsUtils.getLong2(PrefKeys.appLockDelay, 0));
    }

    @Test
    public void changesPasswordThroughDetails() {
        AppLockSetUpActivity setUp = Robolectric.setupActivity(AppLockSetUpActivity.class);
        setUp.findViewById(R.id.update_password_layout).performClick();
        // The details screen is started for result, and its intent is reused to build it.
        ShadowActivity.IntentForResult request = shadowOf(setUp).getNextStartedActivityForResult();
        AppLockPasswordDetailsActivity details = Robolectric.buildActivity(AppLockPasswordDetailsActivity.class, request.intent).setup().get();
        // The number pad is the first child of the content frame.
        AppLockNumberTotalView view = (AppLockNumberTotalView) ((FrameLayout) details.findViewById(R.id.fra_content)).getChildAt(0);
        AppLockNumberTotalView.NumberTotalCallback pad = view.new NumberTotalCallback();
        for (String d : "56785678".split("")) {
            pad.onNumberSelected(d, 0);
        }
        // Same encrypted form as in the guide tests, with spaces and line breaks stripped.
        String expected = DesEncryptor.encrypt(LockerKeyStore.getApiValue("PASSWORD_KEY"), "5678").replace(" ", "").replace("\n", "");
        assertEquals(expected, PrefsUtils.getString2(PrefKeys.appLockCurrentPassword, ""));
        assertTrue(details.isFinishing());
        // The details screen finishes with RESULT_OK once the new code is confirmed.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }
}
