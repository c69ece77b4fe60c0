/*
 * Listener that showBdCachedAd puts on a held charge ad; only b() acts, setting bdAdClicked so the
 * next loadBdAd requests a fresh ad.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.duapps.ad.c_2;

class ChargeBdSimpleListener implements c_2 {
    final ChargeAdLoader loader;

    ChargeBdSimpleListener(ChargeAdLoader loader) {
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
        loader.bdAdClicked = true;
    }
}
