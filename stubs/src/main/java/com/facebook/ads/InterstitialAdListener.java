// Stand-in for Facebook Audience Network's InterstitialAdListener; a = interstitial displayed,
// b = interstitial dismissed (the names the callers override).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void a(Ad ad);

    void b(Ad ad);
}
