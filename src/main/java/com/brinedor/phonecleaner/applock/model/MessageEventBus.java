/*
 * Event carrying a type code and receiver name; the codes 0 to 5 are instance fields, so reading
 * them needs an instance.
 */
package com.brinedor.phonecleaner.applock.model;

public class MessageEventBus {
    public int      type;
    public String   receiveName;

    public final int onAdLoaded     = 0;
    public final int onError        = 1;
    public final int onAdClicked    = 2;
    public final int localAd        = 3;
    public final int serverAd        = 4;
    public final int onTouchAd        = 5;
}
