/*
 * Checks that the config loader fetches JSON from a local MakerServer and exposes the parsed
 * fields through CleanerConfigInfo. It also checks that the fetched JSON is cached, so a later
 * instance works with the server stopped. The base URL is a shared static: the test points it at
 * the stub server and sets it back to an empty string at the end.
 */
package com.brinedor.phonecleaner.ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.config.ServerSettings;
import com.brinedor.phonecleaner.model.CleanerConfigInfo;
import com.brinedor.stubs.MakerServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanerConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fetchesTheConfigFromTheServerThenUsesTheCachedOneOffline() throws Exception {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        MakerServer server = new MakerServer(folder.getRoot());
        // The stub serves this path relative to baseUrl: status 1 plus a data object whose values
        // map to the getters below, e.g. "countrys" to get3GAdCountry and theme_number to
        // getaThemeNumber.
        server.put("androidtools/bigpipcleaner_config.json", ("{\"status\":1,\"data\":{\"latest_version\":\"2.0.1\","
                + "\"countrys\":[{\"country\":\"in\"}],\"a_fb_clean_cache_time\":7,\"theme_number\":4,"
                + "\"a_theme_list_cache_time\":99,\"FB_CLEAN_AD_ID\":\"clean-id\"}}").getBytes("UTF-8"));
        ServerSettings.baseUrl = server.baseUrl();
        try {
            CleanerConfig online = new CleanerConfig();
            // Polls at most 200 times 25 ms, about five seconds, running main-looper tasks between
            // sleeps. getConfig stays null until the asynchronous fetch has delivered its result.
            for (int i = 0; i < 200 && online.getConfig() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            CleanerConfigInfo info = online.getConfig();
            assertNotNull(info);
            assertEquals("2.0.1", info.getLatestVersion());
            assertEquals("clean-id", info.getConfig_FB_CLEAN_AD_ID());
            assertEquals(7, info.getaFBCleanCacheTime());
            assertEquals(4, info.getaThemeNumber());
            assertEquals("in", info.get3GAdCountry().get(0));
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running for
            // later tests.
            server.stop();
        }
        // The server is gone: a new instance applies the JSON cached by the fetch at once.
        CleanerConfigInfo cached = new CleanerConfig().getConfig();
        assertEquals("2.0.1", cached.getLatestVersion());
        assertEquals("clean-id", cached.getConfig_FB_CLEAN_AD_ID());
        ServerSettings.baseUrl = "";
    }
}
