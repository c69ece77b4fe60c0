/*
 * Captures the generic type List<ThemeInfo> in a Gson TypeToken subclass so that JSON arrays can
 * be read into ThemeInfo lists.
 */
package com.brinedor.phonecleaner.applock.theme;

import com.brinedor.phonecleaner.applock.model.ThemeInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ThemeInfoListType extends TypeToken<List<ThemeInfo>>
{
    final ThemeManager owner;
    
    ThemeInfoListType(ThemeManager themeManager)
    {
        super();
        this.owner = themeManager;
    }
}
