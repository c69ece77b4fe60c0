/*
 * Sends a GET request, despite the name, to a URL with a 10-second connect timeout. The response
 * code is logged to analytics as "postState". Every exception and error is swallowed, so failures
 * leave no trace beyond the log.
 */
package com.brinedor.adbuttonlib;

import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

final class PostUrlTask implements Runnable {
	final String url;
	
	PostUrlTask(String url) {
		this.url = url;
	}
	
	@Override
	public void run() {
		try {
			Log.e("FullscreenAdView", "post url: " + url);
			URL obj = new URL(url);
			HttpURLConnection con = (HttpURLConnection) obj.openConnection();
			con.setRequestMethod("GET");
			con.setConnectTimeout(10000);
			int responseCode = con.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				Log.e("FullscreenAdView", "post success");
			}
			// The code is recorded whatever it is, not only on HTTP 200.
			Map<String, String> pa = new HashMap<String, String>();
			pa.put("postState", "" + responseCode);
			FlurryAgent.logEvent("PostUrl", pa);
		} catch (Exception | Error e) {
		}
	}
	
}
