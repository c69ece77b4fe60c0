/*
 * Reads the default locale on every call, so a locale change in the process is seen on the next
 * call.
 */
package com.brinedor.comlib;

import java.util.Locale;

/**
 * Common helpers of the cross-promotion library.
 */
public class TCommUtil {

    /** True when the device language is simplified Chinese (zh, outside TW/HK/MO). */
    public static boolean WTIsSimpleChinese() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        // zh_CN and plain zh give true; zh_TW, zh_HK and zh_MO give false, as does any non-zh
        // language.
        return "zh".equalsIgnoreCase(locale.getLanguage())
                && !"TW".equalsIgnoreCase(country) && !"HK".equalsIgnoreCase(country) && !"MO".equalsIgnoreCase(country);
    }
}
