/*
 * Completes the network branch of CleanerConfig.loadConfig. On a 200 JSON response it parses the
 * body into the owner's config and saves the raw body and the current time in preferences, which
 * later loadConfig calls read back. It then notifies the owner's listener. On failure it only
 * notifies with success false.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.CleanerConfigInfo;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONObject;

class ConfigResponseHandler extends JsonHttpResponseHandler {
   final CleanerConfig owner;

   ConfigResponseHandler(CleanerConfig owner) {
      this.owner = owner;
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
      // Any other status or a null body is dropped: no state changes and the listener is not
      // called.
      if(statusCode == 200 && response != null) {
         CleanerConfigInfo configInfo = this.owner.parseConfig(response);
         // Assigned even when parseConfig returns null; the body is still saved, so the next
         // loadConfig parses it again, gets null and fetches again.
         this.owner.config = configInfo;
         try {
            PrefsUtils.putString(PrefKeys.configJson, response.toString());
            PrefsUtils.putLong(PrefKeys.lastTimeConfigJsonKey, Calendar.getInstance().getTimeInMillis());
         } catch (Throwable e) {
            ;
         }
         if(this.owner.listener != null) {
            this.owner.listener.onConfigLoaded(true, configInfo, response);
         }
      }
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
      if(this.owner.listener != null) {
         this.owner.listener.onConfigLoaded(false, null, null);
      }

   }
}
