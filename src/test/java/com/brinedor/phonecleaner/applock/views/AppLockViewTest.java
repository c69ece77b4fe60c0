package com.brinedor.phonecleaner.applock.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.LockerKeyStore;
import com.brinedor.phonecleaner.applock.scheduling.AppLockManager;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.DesEncryptor;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppLockViewTest {

    final StringBuilder events = new StringBuilder();

    private AppLockView lockView() {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        String pwd = DesEncryptor.encrypt(LockerKeyStore.getApiValue("PASSWORD_KEY"), "1234");
        PrefsUtils.putString(PrefKeys.appLockCurrentPassword, pwd.replace(" ", "").replace("\n", ""));
        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordType, 0);
        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordId, 0);
        return new AppLockView(RuntimeEnvironment.getApplication(), new AppLockView.LockViewListener() {
            public void onDismissRequested(boolean unlocked) {
                events.append("dismiss:").append(unlocked).append(' ');
            }

            public void onLockVisibilityChanged(boolean hide) {
                events.append("hide ");
            }
        });
    }

    /** Types a code on the number pad, as its keys report it. */
    private void type(AppLockView view, String code) {
        AppLockNumberTotalView.NumberTotalCallback pad = view.numberView.new NumberTotalCallback();
        for (int i = 0; i < code.length(); i++) {
            pad.onNumberSelected(String.valueOf(code.charAt(i)), i);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void rightCodeUnlocksWrongDoesNot() {
        AppLockView view = lockView();
        type(view, "1111");
        assertEquals("", events.toString());
        type(view, "1234");
        assertTrue(events.toString(), events.toString().startsWith("dismiss:true hide"));
    }

    @Test
    public void threeWrongCodesStartCountdown() {
        AppLockView view = lockView();
        PrefsUtils.putBoolean(PrefKeys.openTimer, false);
        type(view, "1111");
        type(view, "2222");
        type(view, "3333");
        assertTrue(PrefsUtils.getBoolean2(PrefKeys.openTimer, false));
        assertTrue(AppLockManager.getSecondsLeft() > 0);
        try {
            Thread.sleep(300); // the countdown timer thread posts its first tick
        } catch (InterruptedException e) {
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.tipText.getText().toString().contains("seconds"));
    }
}
