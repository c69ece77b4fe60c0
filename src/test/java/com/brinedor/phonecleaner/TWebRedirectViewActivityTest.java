/*
 * Drives the redirect activity under Robolectric: it starts the activity with a URL extra and
 * checks that the WebView loaded exactly that URL. It then asks the installed WebViewClient about
 * two follow-up URLs. An ordinary http address is left to the WebView. A market: address is
 * expected to be claimed, turned into an ACTION_VIEW intent carrying the same URI, and to finish
 * the activity.
 */
package com.brinedor.phonecleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import cm.clean.master.ram.du.speed.booster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TWebRedirectViewActivityTest {

    @Test
    public void loadsTheGivenUrlAndHandsAMarketRedirectToTheMarket() {
        // The application keeps a static context, so it is set before the activity is built; code
        // that reads it then gets the test application.
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TWebRedirectViewActivity.class)
                .putExtra("webUriString", "http://127.0.0.1/app");
        TWebRedirectViewActivity activity = Robolectric.buildActivity(TWebRedirectViewActivity.class, start).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.web_brower);
        assertEquals("http://127.0.0.1/app", shadowOf(web).getLastLoadedUrl());
        // false means the WebView keeps handling this http link itself, so no activity is started
        // for it.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/next"));

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=com.example.app"));
        // The next started activity can only be the market intent because the http case above
        // started nothing.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.app", market.getDataString());
        assertTrue(activity.isFinishing());
    }
}
