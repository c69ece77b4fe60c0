/*
 * Lists the distinct base package names of running processes, leaving out any name that contains
 * one of a fixed set of substrings or this app's own package name, and one exact name. The two
 * methods share the same filter and duplicate check and differ only in their source:
 * ActivityManager.getRunningAppProcesses or the jaredrummler
 * ProcessManager.getRunningAppProcesses. Each returns a new ArrayList, which is empty when no
 * process passes the filter.
 */
package com.brinedor.phonecleaner.cpucool;

import android.app.ActivityManager;
import android.content.Context;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.jaredrummler.android.processes.ProcessManager;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RunningProcesses {
    public static List<String> listUserProcessNames(Context context) {
        // The string "activity" is the value of Context.ACTIVITY_SERVICE.
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        context.getPackageManager();
        List<ActivityManager.RunningAppProcessInfo> localList = activityManager.getRunningAppProcesses();
        List<String> apps = new ArrayList<>();
        for (ActivityManager.RunningAppProcessInfo ra : localList) {
            String pr = ra.processName;
            // A name such as com.example.app:remote is cut to com.example.app, so the separate
            // processes of one package collapse into a single entry.
            if (pr.contains(":")) {
                pr = pr.split(":")[0];
            }
            // Matching is by substring, so a package with "home" or "input" anywhere in its name
            // is excluded, while the last test compares the whole name.
            if (!pr.contains("com.android") && !pr.contains("cm.security") && !pr.contains("android") && !pr.contains("launcher") && !pr.contains("brinedor") && !pr.contains("input") && !pr.contains("home") && !pr.contains(PhoneCleanerApplication.getAppContext().getPackageName()) && !pr.contains("com.wantu") && !pr.contains("com.pipcamera") && !pr.contains("cm.du.go.battery") && !pr.equals("com.solo.cm.go.locker")) {
                boolean needAdd = true;
                // Linear scan over the names already kept; the first equal name clears needAdd and
                // stops the scan, so each name appears once.
                if (apps != null && apps.size() > 0) {
                    Iterator<String> it = apps.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (it.next().equals(pr)) {
                                needAdd = false;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (needAdd) {
                    apps.add(pr);
                }
            }
        }
        return apps;
    }

    /**
     * Same filter and duplicate check as listUserProcessNames, but the source list comes from
     * ProcessManager and each name is read from AndroidAppProcess.name.
     */
    public static List<String> listUserProcessNamesByManager(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        context.getPackageManager();
        List<AndroidAppProcess> processesLists = ProcessManager.getRunningAppProcesses();
        List<String> apps = new ArrayList<>();
        for (AndroidAppProcess ap : processesLists) {
            // needAdd is reset for every process before the filter and duplicate scan decide on
            // it.
            boolean needAdd = true;
            String pr = ap.name;
            // For example, com.example:push becomes com.example before filtering.
            if (pr.contains(":")) {
                pr = pr.split(":")[0];
            }
            if (!pr.contains("com.android") && !pr.contains("cm.security") && !pr.contains("android") && !pr.contains("launcher") && !pr.contains("brinedor") && !pr.contains("input") && !pr.contains("home") && !pr.contains(PhoneCleanerApplication.getAppContext().getPackageName()) && !pr.contains("com.wantu") && !pr.contains("com.pipcamera") && !pr.contains("cm.du.go.battery") && !pr.equals("com.solo.cm.go.locker")) {
                if (apps != null && apps.size() > 0) {
                    Iterator<String> it = apps.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (it.next().equals(pr)) {
                                needAdd = false;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (needAdd) {
                    apps.add(pr);
                }
            }
        }
        return apps;
    }
}
