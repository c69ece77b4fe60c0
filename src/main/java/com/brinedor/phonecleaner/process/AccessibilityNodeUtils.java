/*
 * Looks up accessibility nodes in one window by resource view id. The short-name overload turns
 * each name into a full id and passes the list to the full-id overload. That overload queries the
 * root once per id and joins all matches in the order of the ids.
 */
package com.brinedor.phonecleaner.process;

import android.content.Context;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the nodes of a settings window by view id.
 */
public class AccessibilityNodeUtils {

    /** Ids given as short names of the package's resources (e.g. "force_stop"). */
    public static List<AccessibilityNodeInfo> findNodesById(Context context, AccessibilityNodeInfo root,
            String[] ids, String packageName) {
        String[] fullIds = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // With packageName "p" and the name "force_stop", this builds "p:id/force_stop".
            fullIds[i] = packageName + ":id/" + ids[i];
        }
        return findNodesById(context, root, fullIds);
    }

    /** Ids given in full form ("package:id/name"); null when none is found. */
    public static List<AccessibilityNodeInfo> findNodesById(Context context, AccessibilityNodeInfo root,
            String[] fullIds) {
        if (root == null) {
            return null;
        }
        List<AccessibilityNodeInfo> found = new ArrayList<AccessibilityNodeInfo>();
        for (String id : fullIds) {
            List<AccessibilityNodeInfo> nodes = root.findAccessibilityNodeInfosByViewId(id);
            if (nodes != null) {
                found.addAll(nodes);
            }
        }
        // Callers must test for null rather than for an empty list. A null root also returns null.
        return found.isEmpty() ? null : found;
    }
}
