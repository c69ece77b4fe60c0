/*
 * A singleton, and init must run before the first bind, because bind reads the stored LoadingInfo
 * directly. For an app, bind looks up the package for its icon and, when no name is stored, its
 * label. Files and apps that are no longer installed get the stored name and the configured
 * fallbacks.
 */
package com.cyroza.engine.core.scan.service.loading;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroza.engine.content.AvAppInfo;

/**
 * Fills the label and icon of a result row: an app's own, a file's name, or the configured
 * fallback when the app can no longer be read.
 */
public final class LoadingManager {

    private static final LoadingManager INSTANCE = new LoadingManager();

    private LoadingInfo info;

    private LoadingManager() {
    }

    public static LoadingManager getInstance() {
        return INSTANCE;
    }

    public void init(LoadingInfo info) {
        this.info = info;
    }

    public void bind(AvAppInfo app, ImageView iconView, TextView nameView) {
        LoadingConfig config = info.getConfig();
        String name = app.getAppName();
        Drawable icon = null;
        // Files and items without a package name skip the lookup, so they always get a fallback
        // icon.
        if (!app.isFile() && app.getPackageName() != null) {
            PackageManager pm = info.getContext().getPackageManager();
            try {
                ApplicationInfo appInfo = pm.getApplicationInfo(app.getPackageName(), 0);
                icon = pm.getApplicationIcon(appInfo);
                // A stored name wins over the live label, so an app keeps the name it had when it
                // was scanned.
                if (name == null) {
                    name = String.valueOf(pm.getApplicationLabel(appInfo));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The app is gone: its stored name (else the fallback text) and the fallback icon.
            }
        }
        if (icon == null) {
            // The icon falls back in this order: the app's own icon, then the configured Drawable,
            // then the configured resource id.
            icon = config.getIcon();
        }
        nameView.setText(name == null ? config.getFailText() : name);
        if (icon != null) {
            iconView.setImageDrawable(icon);
        } else {
            // iconRes is 0 when it was never set on the builder.
            iconView.setImageResource(config.getIconRes());
        }
    }
}
