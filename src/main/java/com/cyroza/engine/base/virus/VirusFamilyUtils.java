/*
 * Classifies a threat name by its family prefix. getFamily cuts the text before the first slash,
 * and getLevel compares that prefix against a short list of risky families.
 */
package com.cyroza.engine.base.virus;

import android.text.TextUtils;

/**
 * Reads a threat name of the form "family/platform.type.var[categories]". Families that only put
 * the user at risk (adware, risk tools) give level 2 (risky); every other named threat level 1
 * (malware); no name, or a "White..." name, level 0 (clean).
 */
public final class VirusFamilyUtils {

    /**
     * Compared with equalsIgnoreCase, so "adware" also counts as risky.
     */
    private static final String[] RISKY_FAMILIES = {"RiskWare", "AdWare", "G-Ware"};

    private VirusFamilyUtils() {
    }

    public static int getLevel(String name) {
        // Checked before the family lookup, so any name starting with "White" is level 0 whatever
        // its family.
        if (TextUtils.isEmpty(name) || name.startsWith("White")) {
            return 0;
        }
        // Example: "AdWare/Android.Gen.a" gives the family "AdWare" and so level 2;
        // "Trojan/Android.Gen.a" gives "Trojan" and so level 1.
        String family = getFamily(name);
        for (String risky : RISKY_FAMILIES) {
            if (risky.equalsIgnoreCase(family)) {
                return 2;
            }
        }
        return 1;
    }

    /** The part before the first "/", or the whole name when there is none; "" for no name. */
    public static String getFamily(String name) {
        if (name == null) {
            return "";
        }
        int slash = name.indexOf('/');
        return slash < 0 ? name : name.substring(0, slash);
    }
}
