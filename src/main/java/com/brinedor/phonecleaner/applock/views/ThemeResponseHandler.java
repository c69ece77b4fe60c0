/*
 * Network callback for the online theme list. A reply has effects only when the status is 200, the
 * body is non-null and parseThemes accepts it. A rejected parse leaves the receiver registered and
 * the cache untouched. Failures only log the error body, when there is one.
 */
package com.brinedor.phonecleaner.applock.views;

import android.util.Log;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles the online theme list response. On a successful parse it drops the network receiver and
 * caches the JSON.
 */
class ThemeResponseHandler
        extends JsonHttpResponseHandler
{
    final AppLockPatternThemeFramgent fragment;

    ThemeResponseHandler(AppLockPatternThemeFramgent fragment)
  {
    this.fragment = fragment;
  }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response)
  {
    if ((statusCode == 200) && (response != null))
    {
      if (this.fragment.parseThemes(response)) {
        try
        {
          // unregisterReceiver throws IllegalArgumentException when the receiver is not
          // registered, for example after a second successful reply. That exception is swallowed
          // here.
          this.fragment.context.unregisterReceiver(this.fragment.networkReceiver);
        }
        catch (Exception localException) {}
        // The old entry is removed before the put, so only the latest accepted response is kept
        // under this key.
        this.fragment.themeCacheManager.remove(PrefKeys.appPatternThemeOnlineLibJsonTag);
        this.fragment.themeCacheManager.put(PrefKeys.appPatternThemeOnlineLibJsonTag, response, 600);
      }
    }
  }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
  {
    // A failure without a JSON error body logs nothing.
    if (errorResponse != null) {
      Log.v("AppLockPatternThemeFramgent", "AppLockPatternThemeFramgentonFailure errorResponse:" +
              errorResponse.toString());
    }
  }
}
