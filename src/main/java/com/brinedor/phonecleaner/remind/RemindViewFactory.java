/*
 * Builds a RemindView for the feature named by the tag and hides that feature's own panels.
 * PROCESS_MANAGER hides both the process and the junk panels.
 */
package com.brinedor.phonecleaner.remind;

import android.content.Context;

public class RemindViewFactory {
    public static RemindView createView(Context context, String tag) {
        RemindView remindView = new RemindView(context);
        // An unknown tag leaves every panel shown; a null tag throws NullPointerException from the
        // string switch.
        switch (tag) {
            case "JUNK_CLEAN":
                remindView.hideJunkPanels();
                break;
            case "PICS_CLEAN":
                remindView.hidePicsPanels();
                break;
            case "CPU_COOL":
                remindView.hideCpuPanels();
                break;
            case "BATTERY_SAVER":
                remindView.hideBatteryPanels();
                break;
            case "APP_MANAGER":
                remindView.hideAppManagerPanels();
                break;
            case "PROCESS_MANAGER":
                remindView.hideProcessAndJunkPanels();
                break;
        }
        return remindView;
    }
}
