/*
 * Click-only listener for a reused duapps ad: b sets baiduClicked so the next refresh requests a
 * new ad, and both a callbacks do nothing.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.duapps.ad.c_2;

class ToolsBdAdListener implements c_2 {
   final ToolsAdManager manager;

   ToolsBdAdListener(ToolsAdManager manager) {
      this.manager = manager;
   }

   @Override
   public void a(com.duapps.ad.e ad) {
   }

   @Override
   public void a(com.duapps.ad.e ad, com.duapps.ad.a_2 error) {
   }

   @Override
   public void b(com.duapps.ad.e ad) {
      this.manager.baiduClicked = true;
   }
}
