/*
 * Exercises the locked-apps screen. Locked packages are listed first, and a row click toggles the
 * package in the selectedToLocked preference and broadcasts SelectAppForLockDone. Typing into
 * search narrows the list by name.
 */
package com.brinedor.phonecleaner.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.applock.model.AppInfo;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLockedActivityTest {

    @Test
    public void togglesLockAndSearchesByName() {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        AppLockGuideTest.installApp("com.alpha.app");
        AppLockGuideTest.installApp("com.beta.app");
        // The locked list is one preference string: a leading semicolon, then each package
        // followed by a semicolon.
        PrefsUtils.putString(PrefKeys.selectedToLocked, ";com.beta.app;");
        PhoneCleanerApplication.isLockScreenShowing = true;
        AppLockedActivity activity = Robolectric.setupActivity(AppLockedActivity.class);
        ListView list = activity.lockedAppList;
        // Locked apps come first.
        assertEquals("com.beta.app", ((AppInfo) list.getItemAtPosition(0)).getPackageName());
        // Position 1 is com.alpha.app, so locking it appends it, and the stored string goes from
        // ;com.beta.app; to ;com.beta.app;com.alpha.app;.
        list.performItemClick(null, 1, 1);
        assertEquals(";com.beta.app;com.alpha.app;", PrefsUtils.getString2(PrefKeys.selectedToLocked, ""));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("SelectAppForLockDone", sent.get(sent.size() - 1).getAction());

        activity.findViewById(R.id.img_locked_search).performClick();
        activity.searchInput.setText("bet");
        assertEquals(1, list.getAdapter().getCount());
        // Only com.beta.app matches bet, so position 0 is beta, which was locked; clicking unlocks
        // it and leaves ;com.alpha.app;.
        list.performItemClick(null, 0, 0);
        assertEquals(";com.alpha.app;", PrefsUtils.getString2(PrefKeys.selectedToLocked, ""));
    }
}
