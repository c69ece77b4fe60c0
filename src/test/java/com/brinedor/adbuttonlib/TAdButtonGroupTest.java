/*
 * Checks how an ad button group picks its ads. Binding a plain activity gives two buttons, and the
 * first slot carries a built-in ad. Parsing server JSON puts local ads ahead of the server ones in
 * each group. An icon adapter over a group builds pages that show each ad's English name. Every
 * step runs on one group, so later assertions see the state that bindActivity and parseAdGroups
 * left behind.
 */
package com.brinedor.adbuttonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TAdButtonGroupTest {

    @Test
    public void buttonsAndPagerComeFromDefaultsPlusStrategy() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = activity.getApplicationContext();
        TAdButtonGroup group = new TAdButtonGroup(context);

        // A host the library does not list gets two buttons; slot 0 gets the built-in lock screen ad.
        group.bindActivity(activity);
        assertEquals(2, group.buttons.size());
        TAdButton button = new TAdButton(activity);
        group.bindButton(button, 0);
        assertEquals("lock_screen", button.currentAd().appId);

        // The first group's ads array is empty and the second holds one server ad; getAdGroup
        // indices follow the order of this JSON array.
        group.parseAdGroups("[{\"ads\":[]},{\"ads\":[{\"appId\":\"s1\",\"nameEn\":\"Server App\","
                + "\"packageName\":\"com.example.server\",\"downloadUrl\":\"http://example.com/s1\"}]}]");
        ArrayList<AdItem> empty = group.getAdGroup(0);
        // A group with no server ads still comes back with three items, all of them local.
        assertEquals(3, empty.size());
        assertTrue(empty.get(0).isLocal && empty.get(1).isLocal && empty.get(2).isLocal);
        ArrayList<AdItem> items = group.getAdGroup(1);
        assertEquals(3, items.size());
        // With one server ad, the two local items come first and the server ad sits last, so the
        // total is still three here.
        assertTrue(items.get(0).isLocal && items.get(1).isLocal);
        assertEquals("com.example.server", items.get(2).getPackageName());

        ViewPager pager = new ViewPager(activity);
        AdIconsAdapter adapter = new AdIconsAdapter(activity, items);
        pager.setAdapter(adapter);
        assertEquals(3, adapter.getCount());
        // Position 2 is the server ad, so the page built for it must show the nameEn value taken
        // from the JSON.
        TAdIcon page = (TAdIcon) adapter.instantiateItem(pager, 2);
        assertEquals("Server App", ((TextView) page.findViewById(R.id.tvAdName)).getText().toString());
    }
}
