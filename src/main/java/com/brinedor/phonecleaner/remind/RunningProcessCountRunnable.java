/*
 * Runnable that counts distinct running app packages and posts message 4, so RemindHandler shows
 * the count. Packages come from the jaredrummler ProcessManager when RemindView.isLollipop is set,
 * and from ActivityManager otherwise. The count leaves out this app and several listed lock and
 * battery-saver packages.
 */
package com.brinedor.phonecleaner.remind;

import android.app.ActivityManager;
import android.os.Message;

import com.brinedor.phonecleaner.utils.CommonUtils;
import com.jaredrummler.android.processes.ProcessManager;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

class RunningProcessCountRunnable implements Runnable {
    final RemindView view;

    RunningProcessCountRunnable(RemindView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A set, so a package that runs several processes is counted once.
        HashSet<String> pkgs = new HashSet<>();
        ActivityManager manager = (ActivityManager) this.view.context.getSystemService("activity");
        if (RemindView.isLollipop) {
            for (AndroidAppProcess process : ProcessManager.getRunningAppProcesses()) {
                pkgs.add(process.getPackageName());
            }
        } else {
            ArrayList<ActivityManager.RunningAppProcessInfo> RunningAppProcessInfo = (ArrayList) manager.getRunningAppProcesses();
            // A null or empty list leaves the set empty and the count 0.
            if (RunningAppProcessInfo != null && RunningAppProcessInfo.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo appProcess : RunningAppProcessInfo) {
                    // Only the first package of each process is taken.
                    pkgs.add(appProcess.pkgList[0]);
                }
            }
        }
        // Count running packages, excluding this app and the related lock/saver apps
        List<String> appList = new ArrayList<>();
        Iterator<String> it = pkgs.iterator();
        while (it.hasNext()) {
            String packageName = it.next();
            // Matching uses contains, so a name that merely includes an excluded name is dropped
            // too, for example this app's package followed by a process suffix.
            if (!packageName.contains(CommonUtils.getPackageName2(this.view.context)) && !packageName.contains("cm.security.smart.applock") && !packageName.contains("com.brinedor.applock") && !packageName.contains("com.solo.cm.go.locker") && !packageName.contains("com.brinedor.locker") && !packageName.contains("cm.du.go.battery.saver") && !packageName.contains("cm.security.booster.applock")) {
                appList.add(packageName);
            }
        }
        // Written before posting, because the handler reads this field.
        this.view.remindCount = appList.size();
        Message msg3 = Message.obtain();
        msg3.what = 4;
        this.view.handler.sendMessage(msg3);
    }
}
