/*
 * Listener that showBdCachedAd puts on a held battery ad; only b() acts, setting bdAdClicked so
 * the next loadBdAd requests a fresh ad.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.duapps.ad.c_2;

class BatteryBdListener implements c_2 {
    final BatteryAdLoader loader;

    BatteryBdListener(BatteryAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(com.duapps.ad.e _e, com.duapps.ad.a_2 error) {

    }

    @Override
    public void a(com.duapps.ad.e _e) {

    }

    @Override
    public void b(com.duapps.ad.e _e) {
        this.loader.bdAdClicked = true;
    }
}
