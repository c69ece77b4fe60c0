package com.brinedor.phonecleaner.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.config.ServerSettings;
import com.brinedor.stubs.MakerServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegistrationIntentServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MakerServer server;

    @After
    public void tearDown() {
        ServerSettings.baseUrl = "";
        if (server != null) server.stop();
    }

    @Before
    public void useTheApplication() {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void tokenIsPostedToThePushServerAndMarkedSent() throws Exception {
        server = new MakerServer(folder.getRoot());
        ServerSettings.baseUrl = server.baseUrl();
        RegistrationIntentService service = Robolectric.buildService(RegistrationIntentService.class).create().get();
        service.onHandleIntent(null);
        Context app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100 && !PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sentTokenToServer", false); i++) {
            Thread.sleep(50);
        }
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sentTokenToServer", false));
        assertEquals(1, server.posts().size());
        String post = server.posts().get(0);
        assertTrue(post, post.startsWith("/pushregist/") && post.contains("deviceToken=" + service.token.substring(0, 8)));
    }

    @Test
    public void pushMessageOfTypeUrlPostsANotificationThatOpensTheUrl() {
        Intent push = new Intent().putExtra("from", "/topics/global").putExtra("type", "2")
                .putExtra("message", "Read this").putExtra("url", "http://127.0.0.1/page");
        FotoGcmListenerService service = Robolectric.buildService(FotoGcmListenerService.class, push).create().startCommand(0, 1).get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("online_notice_open_url_click", shadowOf(notification.contentIntent).getSavedIntent().getAction());
        assertEquals("http://127.0.0.1/page", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("webUriString"));
    }
}
