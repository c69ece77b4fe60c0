/*
 * Sends the user to the screen that lets the app start at boot, with the app's system details
 * screen as the second choice.
 */
package com.brinedor.phonecleaner.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the system screens where the user grants the app extra rights.
 */
public class AccessSettingsHelper {

    /**
     * Opens MIUI's auto-start manager so the app may start at boot; where it is missing, the app's
     * details screen of the system settings.
     */
    public static void openBootStartSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        // When safeStartActivity reports failure, the app's own details screen is opened instead.
        if (!CommonUtils.safeStartActivity(activity, intent)) {
            Intent details = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Builds the package:<name> data that tells the details screen which app to show.
            details.setData(Uri.fromParts("package", activity.getPackageName(), null));
            CommonUtils.safeStartActivity(activity, details);
        }
    }
}
