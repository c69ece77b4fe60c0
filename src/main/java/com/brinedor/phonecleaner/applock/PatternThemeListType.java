/*
 * Gson type token for a list of pattern skins, used by AppLockThemeManager2 to restore pattern
 * skins from cached JSON.
 */
package com.brinedor.phonecleaner.applock;

import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * list wrapper type for pattern themes
 * 
 */
class PatternThemeListType extends TypeToken<List<AppLockPatternThemeInfo>> {
    final AppLockThemeManager2 manager;

    PatternThemeListType(AppLockThemeManager2 manager)
    {
        super();
        this.manager = manager;
    }
}
