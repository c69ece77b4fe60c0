/*
 * Listener attached when a held pager-two second-network ad is shown again. Both a(...) callbacks
 * do nothing, and b(...) sets bdClicked so the next loadBdAdOrShowCache requests a new ad.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.duapps.ad.a_2;
import com.duapps.ad.c_2;
import com.duapps.ad.e;

class PagerTwoBdAdListener implements c_2 {

    final PagerTwoAdManager manager;

    PagerTwoBdAdListener(PagerTwoAdManager manager) {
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
