/*
 * Implemented by the host screen. AppActionManager calls canUninstall for apps,
 * canUninstallWithPath for files, and onIgnore after an item has been whitelisted.
 */
package com.cyroza.engine.core.scan.callback;

import com.cyroza.engine.content.AvAppInfo;

/**
 * The screen showing results, asked before and told after the actions on them. canUninstall and
 * canUninstallWithPath return true when the host has handled the uninstall or delete itself.
 */
public interface ScanActionListener {

    void onIgnore();

    boolean canUninstall(AvAppInfo appInfo);

    boolean canUninstallWithPath(AvAppInfo appInfo);
}
