/*
 * Turns a threat name into a localized category label. The name must have the form a/b.c.d[e]. The
 * part inside the brackets is split on commas, its first token is the category code, and each
 * known code maps to its own string resource.
 */
package com.cyroza.engine.threat;

import com.cyroza.engine.ui.UiHelper;
import com.cyroza.res.AppResources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ThreatNameParser {
    public static String getThreatLabel(final String name) {
        String category = null;
        String[] tokens = null;
        if (name != null) {
            // The pattern is anchored at both ends, so at most one match exists and the loop stops
            // after it. Example: "A/B.C.D[pay,x]" gives group 5 "pay,x", tokens pay and x, and the
            // pay label.
            Pattern pattern = Pattern.compile(
                    "^(.+?)/(.+?)\\.(.+?)\\.(.+?)\\[(.+?)\\]$", 0);
            Matcher matcher = pattern.matcher(name);
            while (matcher.find()) {
                String temp = matcher.group(5);
                if (temp != null) {
                    tokens = temp.split(",");
                    break;
                }
            }
        }
        // Group 5 needs at least one character, but a leading comma still yields an empty first
        // token. For "[,x]" the category is "", which falls through to the unknown label.
        if (tokens != null && tokens.length > 0) {
            category = tokens[0];
        }
        // A null name, or one that does not match, returns an empty string. A name that matches
        // but has an unlisted code returns the unknown label instead, so the two cases give
        // different results.
        if (category == null) {
            return "";
        } else if (category.equals("prv")) {
            return UiHelper.getInstance().getString(
                    AppResources.StringIds.avl_prv);
        } else if (category.equals("rmt")) {
            return UiHelper.getInstance().getString(
                    AppResources.StringIds.avl_rmt);
        } else if (category.equals("pay")) {
            return UiHelper.getInstance().getString(
                    AppResources.StringIds.avl_pay);
        } else if (category.equals("spr")) {
            return UiHelper.getInstance().getString(
                    AppResources.StringIds.avl_spr);
        } else if (category.equals("exp")) {
            return UiHelper.getInstance().getString(
                    AppResources.StringIds.avl_exp);
        } else if (category.equals("sys")) {
            return UiHelper.getInstance().getString(
                    AppResources.StringIds.avl_sys);
        } else if (category.equals("fra")) {
            return UiHelper.getInstance().getString(
                    AppResources.StringIds.avl_fra);
        } else if (category.equals("rog")) {
            return UiHelper.getInstance().getString(
                    AppResources.StringIds.avl_rog);
        } else if (category.equals("ads")) {
            return UiHelper.getInstance().getString(
                    AppResources.StringIds.avl_ads);
        } else if (category.equals("pack")) {
            return UiHelper.getInstance().getString(
                    AppResources.StringIds.avl_pack);
        } else if (category.equals("sms")) {
            return UiHelper.getInstance().getString(
                    AppResources.StringIds.avl_sms);
        } else if (category.equals("spy")) {
            return UiHelper.getInstance().getString(
                    AppResources.StringIds.avl_spy);
        } else if (category.equals("bkd")) {
            return UiHelper.getInstance().getString(
                    AppResources.StringIds.avl_bkd);
        } else if (category.equals("rtt")) {
            return UiHelper.getInstance().getString(
                    AppResources.StringIds.avl_rtt);
        }
        return UiHelper.getInstance().getString(
                AppResources.StringIds.avl_unknown);
    }
}
