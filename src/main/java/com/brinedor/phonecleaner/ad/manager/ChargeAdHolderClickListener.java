/*
 * Facebook ad listener that ignores errors and loads; on a click it sets the holder's fbAdClicked
 * flag directly, on whatever thread delivers the callback.
 */
package com.brinedor.phonecleaner.ad.manager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class ChargeAdHolderClickListener implements AdListener {
    final ChargeAdLoader holder;

    ChargeAdHolderClickListener(ChargeAdLoader fbHolder) {
        holder = fbHolder;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        holder.fbAdClicked = true;
    }
}
