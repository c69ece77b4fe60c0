package com.brinedor.phonecleaner.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.PIPCleanerMainActivity;
import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.applock.activity.AppLockedActivity;
import com.brinedor.phonecleaner.applock.activity.GuideSetupPasswordActivity;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tools tab: app lock opens the setup guide until the lock is set up, then the locked-app list. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTwoTest {

    @Test
    public void appLockEntryOpensGuideUntilSetUp() {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        PIPCleanerMainActivity activity = Robolectric.buildActivity(PIPCleanerMainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.vp_pip_cleaner_main)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clearNextStartedActivities();

        activity.findViewById(R.id.rl_tool_app_lock).performClick();
        assertEquals(GuideSetupPasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PrefsUtils.getBoolean2(PrefKeys.haveUseAppLock, true));

        PrefsUtils.putBoolean(PrefKeys.applockInitSet, true);
        activity.findViewById(R.id.rl_tool_app_lock).performClick();
        assertEquals(AppLockedActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
