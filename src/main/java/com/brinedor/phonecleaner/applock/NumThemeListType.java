/*
 * Gson type token for a list of number skins, used by AppLockThemeManager2 to restore number skins
 * from cached JSON.
 */
package com.brinedor.phonecleaner.applock;

import com.brinedor.phonecleaner.applock.model.AppLockNumThemeInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * list wrapper type for NumberPassword themes
 * 
 */
class NumThemeListType extends TypeToken<List<AppLockNumThemeInfo>> {
    final AppLockThemeManager2 manager;
    NumThemeListType(AppLockThemeManager2 manager)
    {
        super();
        this.manager = manager;
    }
}
