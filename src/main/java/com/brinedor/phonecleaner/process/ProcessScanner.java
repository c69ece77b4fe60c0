/*
 * Builds lists of ProcessInfo rows, each starting checked, for running processes using at least 1
 * MB of private dirty memory. collectRunningProcesses reads ActivityManager, and
 * collectAppProcesses reads the ProcessManager library. Both cut any ":suffix" from the process
 * name, drop whitelisted packages and names matching fixed substrings, resolve label and icon
 * through PackageManager, and fold processes sharing an app label into one row by summing memory.
 */
package com.brinedor.phonecleaner.process;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.model.ProcessInfo;
import com.jaredrummler.android.processes.ProcessManager;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.List;

public class ProcessScanner {

	public static List<ProcessInfo> collectRunningProcesses(Context context) {

		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningAppProcesses;
		// The whole scan runs under this class lock, which collectAppProcesses also takes around
		// its own process query, so the two never query at the same time.
		synchronized (PhoneCleanerApplication.class) {
			PackageManager pm = context.getPackageManager();
			WhiteProcessManager whiteDao = WhiteProcessManager.getInstance(context);
			runningAppProcesses = activityManager.getRunningAppProcesses();

			List<ProcessInfo> list = new ArrayList<ProcessInfo>();

			List<String> localAppsProcessList = whiteDao.getWhitePackages();

			if (runningAppProcesses != null && runningAppProcesses.size() > 0) {
				processLoop:
				for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
					ProcessInfo processInfo = new ProcessInfo();
					String packageName = runningAppProcessInfo.processName;
					processInfo.setChecked(true);

					// getTotalPrivateDirty is in kilobytes, so multiplying by 1024 gives bytes:
					// 2,048 KB becomes 2,097,152 bytes.
					long memSize = activityManager
							.getProcessMemoryInfo(new int[] { runningAppProcessInfo.pid })[0].getTotalPrivateDirty() * 1024;

					// Processes under 1 MB (1,048,576 bytes) are dropped entirely and never added
					// into a merged row.
					if (memSize >= 1024 * 1024) {
						processInfo.setMemSize(memSize);
						// A sub-process name such as "com.example.app:remote" is cut to
						// "com.example.app" so the filters and lookups use the package name.
						if (packageName.contains(":")) {
							String[] array = packageName.split(":");
							packageName = array[0];
						}
						// The whitelist is matched against the cut name, so whitelisting a package
						// excludes all of its processes.
						if (null != localAppsProcessList && localAppsProcessList.size() > 0) {

							if (packageName != null && localAppsProcessList.contains(packageName)) {
								continue;
							}
						}
						// Matching is by substring, so a name containing any of these pieces
						// anywhere is skipped; "org.example.homework" is dropped because it
						// contains "home".
						if (packageName.contains("com.android") || packageName.contains("cm.security")
								|| packageName.contains("android") || packageName.contains("launcher")
								|| packageName.contains("brinedor") || packageName.contains("input")
								|| packageName.contains("home")
								|| packageName
										.contains(PhoneCleanerApplication.getAppContext().getPackageName())) {
							// skip system, launcher, input and own apps
							continue;
						}
						// A further fixed set of packages is skipped; only the last one needs an
						// exact match.
						if (packageName.contains("com.wantu") || packageName.contains("com.pipcamera")
								|| packageName.contains("cm.du.go.battery")
								|| packageName.equals("com.solo.cm.go.locker")) {
							continue;
						}

						processInfo.setPackName(packageName);
						// get app info by package name
						try {
							// Any lookup failure, such as a process name that is not an installed
							// package, falls back to the package name as the label and the
							// launcher icon.
							ApplicationInfo applicationInfo = pm.getPackageInfo(packageName, 0).applicationInfo;
							Drawable loadIcon = applicationInfo.loadIcon(pm);
							processInfo.setAppIcon(loadIcon);
							String appName = applicationInfo.loadLabel(pm).toString();
							processInfo.setAppName(appName);

						} catch (Exception e) {
							processInfo.setAppName(packageName);
							Drawable icon = context.getResources().getDrawable(R.drawable.ic_launcher);
							processInfo.setAppIcon(icon);
						}

						// merge processes of the same app
						if (null != list && list.size() > 0) {
							// Rows merge by app label, not package: if "pkg" at 30 MB is already
							// listed, "pkg:push" at 5 MB raises it to 35 MB, and continue
							// processLoop moves on without adding a row.
							for (ProcessInfo info : list) {
								if (info.getAppName().equals(processInfo.getAppName())) {
									info.setMemSize(info.getMemSize() + memSize);
									continue processLoop;
								}
							}
						}
						list.add(processInfo);
					}
				}
			}
			// The result is an empty list, never null, when the system reports no running
			// processes.
			return list;
		}
	}

	/**
	 * Applies the same filters, lookup and merging as collectRunningProcesses, but the processes
	 * come from ProcessManager, and the lock covers only fetching the PackageManager and that
	 * query.
	 */
	public static List<ProcessInfo> collectAppProcesses(Context context) {
		WhiteProcessManager whiteDao = WhiteProcessManager.getInstance(context);

		List<String> localAppsProcessList = whiteDao.getWhitePackages();

		List<AndroidAppProcess> runningAppProcesses;

		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		List<ProcessInfo> list;
		PackageManager pm;
		synchronized (PhoneCleanerApplication.class) {
			pm = context.getPackageManager();
			runningAppProcesses = ProcessManager.getRunningAppProcesses();
		}

		list = new ArrayList<ProcessInfo>();
		processLoop:
		for (AndroidAppProcess appProcess : runningAppProcesses) {
			ProcessInfo processInfo = new ProcessInfo();
			String packageName = appProcess.name;
			processInfo.setChecked(true);
			// The long literal makes the kilobyte-to-byte product a long before the
			// multiplication.
			long memSize = activityManager
					.getProcessMemoryInfo(new int[] { appProcess.pid })[0].getTotalPrivateDirty() * 1024L;
			if (memSize >= 1024 * 1024) {

				processInfo.setMemSize(memSize);
				if (packageName.contains(":")) {
					String[] array = packageName.split(":");
					packageName = array[0];
				}

				if (null != localAppsProcessList && localAppsProcessList.size() > 0) {

					if (packageName != null && localAppsProcessList.contains(packageName)) {
						continue;
					}
				}

				if (packageName.contains("com.android") || packageName.contains("cm.security")
						|| packageName.contains("android") || packageName.contains("launcher")
						|| packageName.contains("brinedor") || packageName.contains("input")
						|| packageName.contains("home")
						|| packageName.contains(PhoneCleanerApplication.getAppContext().getPackageName())) {
					// skip system, launcher, input and own apps
					continue;
				}

				if (packageName.contains("com.wantu") || packageName.contains("com.pipcamera")
						|| packageName.contains("cm.du.go.battery") || packageName.equals("com.solo.cm.go.locker")) {
					continue;
				}

				processInfo.setPackName(packageName);
				// get app info by package name
				try {
					// Only NameNotFoundException is caught here; the package name then becomes the
					// label and the launcher icon is tried, leaving the icon null if that also
					// fails.
					ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
					Drawable loadIcon = applicationInfo.loadIcon(pm);
					processInfo.setAppIcon(loadIcon);
					String appName = applicationInfo.loadLabel(pm).toString();
					processInfo.setAppName(appName);

				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
					processInfo.setAppName(packageName);
					Drawable loadIcon = null;
					try {
						loadIcon = context.getResources().getDrawable(R.drawable.ic_launcher);

					} catch (Exception e2) {
						e2.printStackTrace();
					}
					processInfo.setAppIcon(loadIcon);
				}

				// merge processes of the same app
				if (null != list && list.size() > 0) {
					for (ProcessInfo info : list) {
						if (info.getAppName().equals(processInfo.getAppName())) {
							info.setMemSize(memSize + info.getMemSize());
							continue processLoop;
						}
					}
				}

				if (processInfo != null) {
					list.add(processInfo);
				}
			}
		}
		return list;

	}
}
