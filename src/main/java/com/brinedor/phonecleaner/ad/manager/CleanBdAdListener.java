/*
 * Listener given to a reused baiduAd: its two a callbacks do nothing, and b sets the manager's
 * bdClicked so the next loadBaiduAd requests a new ad.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.duapps.ad.c_2;

class CleanBdAdListener implements c_2 {
    final CleanAdManager manager;

    CleanBdAdListener(CleanAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(com.duapps.ad.e bdNativeAd, com.duapps.ad.a_2 bdAdError) {
    }

    @Override
    public void a(com.duapps.ad.e bdNativeAd) {
    }

    @Override
    public void b(com.duapps.ad.e bdNativeAd) {
        manager.bdClicked = true;
    }
}
