/*
 * Starts the tip screen the way callers do, through AccessTipActivity.start with a kind string. It
 * checks that the kind "bootStartAccess" shows only the boot start layout and that its confirm
 * button finishes the screen.
 */
package com.brinedor.phonecleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessTipActivityTest {

    @Test
    public void startShowsTheTipOfItsKindAndConfirmClosesIt() {
        // The static appContext is filled in before any activity is built, so it is set by the
        // time the screens under test run.
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AccessTipActivity.start(caller, "bootStartAccess");
        Intent shown = shadowOf(caller).getNextStartedActivity();
        // The tip activity is built from the intent the caller actually started, so the kind
        // string reaches it through the same extras as at runtime.
        AccessTipActivity tip = Robolectric.buildActivity(AccessTipActivity.class, shown).setup().get();
        assertEquals(View.VISIBLE, tip.findViewById(R.id.boot_start_layout).getVisibility());
        assertEquals(View.GONE, tip.findViewById(R.id.open_window_layout).getVisibility());
        tip.findViewById(R.id.btn_boot_start_confirm).performClick();
        assertTrue(tip.isFinishing());
    }
}
