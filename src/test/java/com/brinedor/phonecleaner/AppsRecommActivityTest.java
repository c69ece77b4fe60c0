/*
 * Checks the app recommendation screen in two states. With neither recommended package installed,
 * its button reads Download, and a tap opens the web redirect screen and finishes this one. Once
 * both packages have a launcher activity in the shadow package manager, a freshly built screen
 * reads Open, and tapping its picture starts that app's main activity. Taps are sent as real touch
 * events, so the screen's own touch handling is exercised.
 */
package com.brinedor.phonecleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import cm.clean.master.ram.du.speed.booster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AppsRecommActivityTest {

    /**
     * Sends a down event and then an up event at the view's centre, in window coordinates, through
     * the decor view. It then drains the main looper so that click work posted by the tap has run
     * before the caller asserts. For example, a view at (100, 200) sized 80 by 40 is touched at
     * (140, 220).
     */
    private static void tap(AppsRecommActivity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openButtonDownloadsTheAppOrLaunchesItOnceInstalled() {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        AppsRecommActivity activity = Robolectric.buildActivity(AppsRecommActivity.class).setup().get();
        Button open = (Button) activity.findViewById(R.id.btnOpen);
        assertEquals(activity.getString(R.string.download), open.getText().toString());
        tap(activity, open);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(TWebRedirectViewActivity.class.getName(), web.getComponent().getClassName());
        // The redirect target travels in the webUriString extra, and only its start is checked.
        assertTrue(web.getStringExtra("webUriString").startsWith("https://ad.apps.fm/"));
        assertTrue(activity.isFinishing());

        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // Each package gets an activity named after it plus .Main, with a MAIN/LAUNCHER filter, so
        // that a launch intent for the package resolves.
        for (String app : new String[]{"com.emoji.input.gif.theme.keyboard", "com.brinedor.locker"}) {
            ComponentName main = new ComponentName(app, app + ".Main");
            packages.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packages.addIntentFilterForActivity(main, filter);
        }
        // A new screen is built because the first one is already finishing; this one sets itself
        // up with both packages present.
        activity = Robolectric.buildActivity(AppsRecommActivity.class).setup().get();
        assertEquals(activity.getString(R.string.open), ((Button) activity.findViewById(R.id.btnOpen)).getText().toString());
        tap(activity, activity.findViewById(R.id.ivPic));
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith(".Main"));
    }
}
