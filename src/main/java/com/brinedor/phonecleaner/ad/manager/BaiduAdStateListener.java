/*
 * Listener placed on a cached DU ad when publishBaiduAd shows it again. Its only effect is b
 * setting baiduAdClicked, which stops loadBaiduAd from reusing that ad.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.duapps.ad.c_2;

class BaiduAdStateListener implements c_2{
    final LockViewAdManager manager;

    BaiduAdStateListener(LockViewAdManager mediationAdEntry){
        this.manager = mediationAdEntry;
    }

    @Override
    public void a(com.duapps.ad.e adBase, com.duapps.ad.a_2 error) {

    }

    @Override
    public void a(com.duapps.ad.e adBase) {

    }

    @Override
    public void b(com.duapps.ad.e adBase) {
        manager.baiduAdClicked = true;
    }
}
