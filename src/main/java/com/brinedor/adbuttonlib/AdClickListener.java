/*
 * Reads the icon's ad, installed flag and context at click time, so a tap always acts on whatever
 * ad the TAdIcon holds at that moment. Any exception from launching, preferences or logging is
 * printed and swallowed, so a click never propagates an error to the host.
 */
package com.brinedor.adbuttonlib;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.flurry.android.FlurryAgent;

/**
 * Opens the icon's app when it is installed, else its download link, and remembers the app id in
 * the "clickAdappIds" list that TAdIcon reads back.
 */
class AdClickListener implements View.OnClickListener {
    final TAdIcon icon;

    AdClickListener(TAdIcon icon) {
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        AdItem ad = icon.ad;
        if (ad == null) {
            return;
        }
        try {
            Intent intent = null;
            if (icon.installed) {
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity, which lets the download link below take over.
                intent = icon.context.getPackageManager().getLaunchIntentForPackage(ad.getLaunchPackageName());
            }
            if (intent == null && !TextUtils.isEmpty(ad.downloadUrl)) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.downloadUrl));
            }
            if (intent != null) {
                // The context need not be an Activity, and starting an activity from a
                // non-Activity context requires NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                icon.context.startActivity(intent);
            }
            SharedPreferences prefs = icon.context.getSharedPreferences("config", 0);
            String ids = prefs.getString("clickAdappIds", "");
            // The id is recorded even when no intent could be started, and duplicates are kept:
            // clicking app "a" after "a,b" stores "a,b,a". The length check keeps the first id
            // from getting a leading comma.
            prefs.edit().putString("clickAdappIds", ids.length() > 0 ? ids + "," + ad.appId : ad.appId).apply();
            FlurryAgent.logEvent("AdIconClick");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
