package com.cyroza.engine.core.action.app.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyroza.engine.content.AvAppInfo;
import com.cyroza.engine.core.action.callback.ResultListener;
import com.cyroza.engine.core.scan.callback.ScanActionListener;
import com.cyroza.engine.db.TextDatabase;
import com.cyroza.engine.log.LogReporter;

import java.io.File;

/**
 * Performs the actions on scan results: uninstall an app (the system uninstaller), delete a file,
 * ignore an item (whitelist). The screen registered last is asked first and told after.
 */
public final class AppActionManager {

    private static final AppActionManager INSTANCE = new AppActionManager();

    private Context context;
    private ScanActionListener actionListener;

    private AppActionManager() {
    }

    public static AppActionManager getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity, ScanActionListener listener) {
        this.context = activity.getApplicationContext();
        this.actionListener = listener;
    }

    /** Forgets the screen when it is the one registered last. */
    public void unregister(ScanActionListener listener) {
        if (actionListener == listener) {
            actionListener = null;
        }
    }

    /** Opens the system uninstaller for the app; the result list drops it once it is gone. */
    public void uninstall(AvAppInfo app, ResultListener listener) {
        if (app == null) {
            return;
        }
        LogReporter.reportAction(2, app.getPath());
        if (actionListener == null || !actionListener.canUninstall(app)) {
            startUninstall(context, app);
        }
    }

    /** Deletes the file and drops it from the results. */
    public void delete(AvAppInfo app, ResultListener listener) {
        if (app == null) {
            return;
        }
        LogReporter.reportAction(2, app.getPath());
        if (actionListener == null || !actionListener.canUninstallWithPath(app)) {
            File file = new File(app.getPath());
            if (!file.exists() || file.delete()) {
                new TextDatabase(context).removeThreat(app.getKey());
                if (listener != null) {
                    listener.onResult(app);
                }
            }
        }
    }

    /** Puts the item on the whitelist: later scans skip it and it leaves the results. */
    public void ignore(AvAppInfo app, ResultListener listener) {
        if (app == null) {
            return;
        }
        LogReporter.reportAction(1, app.getPath());
        new TextDatabase(context).addWhiteList(app);
        if (actionListener != null) {
            actionListener.onIgnore();
        }
        if (listener != null) {
            listener.onResult(app);
        }
    }

    public static void startUninstall(Context context, AvAppInfo app) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
