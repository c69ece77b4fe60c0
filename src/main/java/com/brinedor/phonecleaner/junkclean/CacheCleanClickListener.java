/*
 * Handles taps on the system cache clean button. If the app's accessibility service is already
 * enabled, it starts that service with an accesstype extra of 2. Otherwise it opens the system
 * accessibility settings, shows AccessTipActivity over them and logs an analytics event.
 */
package com.brinedor.phonecleaner.junkclean;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.AccessTipActivity;
import com.brinedor.phonecleaner.process.MyAccessibilityService;

class CacheCleanClickListener implements android.view.View.OnClickListener {
    final SystemCacheItemView itemView;

    CacheCleanClickListener(SystemCacheItemView systemcacheitemview) {
        itemView = systemcacheitemview;
    }

    @Override
    public void onClick(View view) {
        // isAccessibilityEnabled is static; calling it through itemView only borrows that view's
        // stored context.
        if (itemView.isAccessibilityEnabled(itemView.context)) {
            try {
                Intent intent = new Intent(itemView.context, MyAccessibilityService.class);
                intent.putExtra("accesstype", 2);
                itemView.context.startService(intent);
            } catch (Exception exception) {
            }
        } else {
            try {
                // A failure to open the settings screen is swallowed, and the tip activity is
                // still started after it.
                Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                itemView.context.startActivity(intent);
            } catch (Exception exception1) {
            }
            AccessTipActivity.start(itemView.context, "accessibilityServiceAccess");
            try {
                FlurryAgent.logEvent("JunkCleanActivity_Accessibility_\u70B9\u51FB\u5F00\u542F\u8F85\u52A9\u529F\u80FD");
            } catch (Exception exception2) {
                exception2.printStackTrace();
            }
        }
    }
}
