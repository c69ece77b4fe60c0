/*
 * Listener that CpuAdManager.showBaiduAd attaches to a reused ad. Only b acts: it sets the
 * manager's click flag, so the next loadBaiduCache requests a new ad.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.duapps.ad.c_2;

class BaiduCpuAdListener implements c_2 {

    final CpuAdManager manager;

    BaiduCpuAdListener(CpuAdManager manager){
        this.manager = manager;
    }

    public void a(com.duapps.ad.e ads, com.duapps.ad.a_2 error)
    {

    }

    public void a(com.duapps.ad.e ads)
    {

    }

    public void b(com.duapps.ad.e ads)
    {
        manager.baiduClicked = true;
    }
}
