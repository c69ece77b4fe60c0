/*
 * Listener attached when a held second-network ad is shown again. It ignores both a(...)
 * callbacks, and its b(...) only sets the manager's bdClicked, which forces the next
 * loadBdAdOrShowCache to request a new ad.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.duapps.ad.a_2;
import com.duapps.ad.c_2;
import com.duapps.ad.e;

class FloatBdAdListener implements c_2 {

    final FloatAdManager manager;

    FloatBdAdListener(FloatAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(e baiduNative, a_2 errorCode) {

    }

    @Override
    public void a(e baiduNative) {
    }

    @Override
    public void b(e baiduNative) {
        manager.bdClicked = true;
    }
}
