// Stand-in for Google Mobile Ads' AdRequest (an ad request with its Builder); carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /** No network answers, so every request ends in this. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
