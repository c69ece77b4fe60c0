/*
 * Checks push registration and push notices. The first test points ServerSettings.baseUrl at a
 * local MakerServer and starts registration. It then runs the started RegistrationIntentService's
 * work by hand, waits for the sentTokenToServer flag and checks the single post the server
 * received. The second test sends push messages of types 0, 1 and 2 to FotoGcmListenerService and
 * replays each notice's tap through NotificationReceiver. It expects the main screen, a market
 * link for this app, or the web view carrying the url. tearDown clears baseUrl and stops the
 * server, so no later test reaches it.
 */
package com.brinedor.phonecleaner.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import com.brinedor.phonecleaner.PIPCleanerMainActivity;
import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.TWebRedirectViewActivity;
import com.brinedor.phonecleaner.config.ServerSettings;
import com.brinedor.phonecleaner.receiver.NotificationReceiver;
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
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RegistrationIntentServiceTest {
    /**
     * Gives the server a new folder for each test, which is deleted afterwards.
     */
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
        Context app = RuntimeEnvironment.getApplication();
        // Setting the static field to null makes getInstance build a new manager with this test's
        // context.
        ReflectionHelpers.setStaticField(RegistrationManager.class, "instance", null); // made by an earlier test's app
        RegistrationManager.getInstance(app).start();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), start.getComponent().getClassName());
        RegistrationIntentService service = Robolectric.buildService(RegistrationIntentService.class, start).create().get();
        // onHandleIntent is called directly on the test thread, not through the service's own
        // worker.
        service.onHandleIntent(start);
        // Polls up to 100 times, 50 ms apart (about 5 s), for the flag to be stored.
        for (int i = 0; i < 100 && !PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sentTokenToServer", false); i++) {
            Thread.sleep(50);
        }
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sentTokenToServer", false));
        assertEquals(1, server.posts().size());
        String post = server.posts().get(0);
        // The post must go to /pushregist/ and contain the first 8 characters of the token. The
        // whole post is the failure message.
        assertTrue(post, post.startsWith("/pushregist/") && post.contains("deviceToken=" + service.token.substring(0, 8)));
    }

    @Test
    public void pushMessagesPostNoticesWhoseTapsOpenTheAppTheMarketOrTheUrl() {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo market = new PackageInfo();
        market.packageName = "com.android.vending";
        // The type 1 notice must open a market link, so a package with this name is installed
        // before the pushes are sent.
        shadowOf(app.getPackageManager()).installPackage(market);
        String[] types = {"0", "1", "2"};
        // opened[i] is what tapping notice i must open. It is a class name, except for type 1,
        // which is checked by its data string.
        String[] opened = {PIPCleanerMainActivity.class.getName(), "market://details?id=" + app.getPackageName(), TWebRedirectViewActivity.class.getName()};
        for (int i = 0; i < types.length; i++) {
            Intent push = new Intent().putExtra("from", "/topics/global").putExtra("type", types[i])
                    .putExtra("message", "Read this").putExtra("code", "2").putExtra("url", "http://127.0.0.1/page");
            Robolectric.buildService(FotoGcmListenerService.class, push).create().startCommand(0, 1);
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // Each push's notice is looked up under its own id, 2000 + i.
            Notification notification = shadowOf(manager).getNotification(2000 + i);
            // The tap is replayed by passing the intent saved in the notice's PendingIntent
            // straight to the receiver.
            new NotificationReceiver().onReceive(app, shadowOf(notification.contentIntent).getSavedIntent());
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(opened[i], i == 1 ? started.getDataString() : started.getComponent().getClassName());
            // Only the web case carries webUriString, set to the pushed url. The other two must
            // have none.
            assertEquals(i == 2 ? "http://127.0.0.1/page" : null, started.getStringExtra("webUriString"));
        }
    }
}
