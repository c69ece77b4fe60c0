/*
 * Receives the online number-button theme list. On HTTP 200 with a body that the fragment's
 * parseThemes accepts, it unregisters the fragment's network receiver and replaces the cached JSON
 * stored under appNumThemeOnlineLibJsonTag. A failure is only logged, and only when it carries an
 * error body.
 */
package com.brinedor.phonecleaner.applock.views;

import android.util.Log;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class AppLockNumBtnThemeHttpHandler extends JsonHttpResponseHandler {

	final AppLockNumBtnThemeFramgent fragment;
	
	AppLockNumBtnThemeHttpHandler(AppLockNumBtnThemeFramgent fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		if (statusCode == 200) {
			if (response != null) {
				if (fragment.parseThemes(response)) {
					try {
						// The receiver may already be unregistered; the exception
						// unregisterReceiver then throws is swallowed so the cache still gets
						// updated.
						fragment.context.unregisterReceiver(fragment.networkReceiver);
					} catch (Exception ex) {}
					// The old entry is removed before the fresh response is stored under the same
					// key.
					fragment.themeCache.remove(PrefKeys.appNumThemeOnlineLibJsonTag);
					fragment.themeCache.put(PrefKeys.appNumThemeOnlineLibJsonTag, response, 600);
				}
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {		
		if (errorResponse != null) {
			Log.v("AppLockNumBtnThemeFramgent", "AppLockNumBtnThemeFramgent"+"onFailure errorResponse:"+errorResponse.toString());
		}
	}
	
}
