// Stand-in for the DU ad SDK's setup (obfuscated name base.a_2, as the callers use it):
// a(context, placement json) initialises the SDK; there is no ad network here, so it does nothing.
package com.duapps.ad.base;

import android.content.Context;

public class a_2 {
    public static void a(Context context, String placementJson) {
    }
}
