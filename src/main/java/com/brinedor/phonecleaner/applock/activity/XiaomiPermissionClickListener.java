/*
 * Sends the user to a vendor permission screen chosen by Build.BRAND. On the first brand it opens
 * the app's settings and posts AccessTipWindowTask after 500 ms. On the second brand, when
 * Build.DISPLAY has the given prefix, it starts that vendor's app security activity with this
 * package's name.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.brinedor.phonecleaner.utils.CommonUtils;

class XiaomiPermissionClickListener implements View.OnClickListener {
    final AppLockNotificationActivity activity;

    XiaomiPermissionClickListener(AppLockNotificationActivity appLockNotificationActivity) {
        this.activity = appLockNotificationActivity;
    }

    @Override
    public void onClick(View view) {
        String str = Build.BRAND;
        if (str.toLowerCase().contains("xiaomi")) {
            try {
                CommonUtils.openAppSettings(view);
                // The 500 ms delay lets the settings launch go out before AccessTipWindowTask
                // runs; a failure is printed and the second brand check still runs.
                new Handler().postDelayed(new AccessTipWindowTask(this), 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The two brand checks are separate ifs, so a brand string containing both names would run
        // both branches.
        if (str.toLowerCase().contains("meizu") && Build.DISPLAY.startsWith("Flyme OS 4")) {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.setComponent(new ComponentName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity"));
            intent.putExtra("packageName", this.activity.getPackageName());
            this.activity.startActivity(intent);
        }
    }
}
