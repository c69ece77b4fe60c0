// Stand-in for the DU ad SDK's native ad (obfuscated name e, as the callers use it). There is no
// ad network here: every load ends in one error callback, the ad is never loaded and its
// assets are null. Names: a(listener) set listener, c() load, a() is loaded, a(view) register
// the view for clicks, b() unregister, d() title, e() description, f() icon url, g() image url,
// h() call to action.
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class e {
    private c_2 listener;

    public e(Context context, int placementId) {
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    /** Loads the ad: the answer, posted to the main looper, is always one "no fill" error. */
    public void c() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(e.this, a_2.NO_FILL);
                }
            }
        });
    }

    public boolean a() {
        return false;
    }

    public void a(View view) {
    }

    public void b() {
    }

    public String d() {
        return null;
    }

    public String e() {
        return null;
    }

    public String f() {
        return null;
    }

    public String g() {
        return null;
    }

    public String h() {
        return null;
    }
}
