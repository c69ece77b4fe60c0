/*
 * Checks that the themes screen fetches the online pattern-theme list from a local stub server and
 * shows it. The stub serves a one-theme JSON list at the path the screen requests. The test then
 * polls until that theme heads the pattern tab and confirms that the theme manager cached it in
 * its snapshot.
 */
package com.brinedor.phonecleaner.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.AppLockThemeManager2;
import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;
import com.brinedor.phonecleaner.applock.views.AppLockPatternThemeFramgent;
import com.brinedor.phonecleaner.config.ServerSettings;
import com.brinedor.stubs.MakerServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLockThemesActivityTest {
    private MakerServer server;

    @After
    public void tearDown() {
        server.stop();
        ServerSettings.baseUrl = "";
    }

    @Test
    public void onlineThemeListLoadsFromServerAndShows() throws Exception {
        server = new MakerServer(new File(RuntimeEnvironment.getApplication().getCacheDir(), "store"));
        ServerSettings.baseUrl = server.baseUrl();
        // A status of 1 with one data entry, theme 901, whose zipUrl the displayed item must keep
        // unchanged.
        server.put("/applocker/theme/theme_pattern_list.json", ("{\"status\":1,\"data\":[{\"themeId\":901,\"cateId\":2,"
                + "\"iconUrl\":\"http://cdn.dl.theme-store.example/applocker/theme/p901.png\","
                + "\"zipUrl\":\"http://cdn.dl.theme-store.example/applocker/theme/p901.zip\",\"version\":\"3\"}]}").getBytes("UTF-8"));

        AppLockThemesActivity activity = Robolectric.buildActivity(AppLockThemesActivity.class,
                new Intent().putExtra("THEME_TYPE", 0)).setup().get();
        AppLockPatternThemeInfo first = null;
        // The first row can hold another theme before the fetch lands, so polling goes on until
        // its first item is 901 or about four seconds pass.
        for (int i = 0; i < 200 && (first == null || first.themeId != 901); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            first = firstShownTheme(activity);
        }

        // The online theme heads the pattern tab's list, with the download address the list gave.
        assertEquals(901, first.themeId);
        assertEquals("http://cdn.dl.theme-store.example/applocker/theme/p901.zip", first.zipUrl);
        assertNotNull(AppLockThemeManager2.getInstance().findPatternThemeInSnapshot(901));
    }

    /**
     * Returns null until the pattern fragment is added and has created its view, which keeps the
     * caller's loop going.
     */
    private static AppLockPatternThemeInfo firstShownTheme(AppLockThemesActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppLockPatternThemeFramgent && f.isAdded() && f.getView() != null) {
                ListView list = (ListView) f.getView().findViewById(R.id.theme_simple_list_view);
                // ListView wraps its adapter in a HeaderViewListAdapter when it has header or
                // footer views. Each item of the wrapped adapter is a row holding a List of
                // themes, and index 0 is the first theme of the first row.
                List<?> row = (List<?>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(0);
                return (AppLockPatternThemeInfo) row.get(0);
            }
        }
        return null;
    }
}
